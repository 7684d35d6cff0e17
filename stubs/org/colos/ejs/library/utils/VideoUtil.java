// Stand-in for the simulation framework's video tool: the program records no video.
package org.colos.ejs.library.utils;

public class VideoUtil {
}
