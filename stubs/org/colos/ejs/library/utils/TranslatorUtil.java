// Stand-in for the simulation framework's translation tool: the program has one language.
package org.colos.ejs.library.utils;

public class TranslatorUtil {
}
