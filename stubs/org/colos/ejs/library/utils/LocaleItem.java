// Stand-in for the simulation framework's locale item.
package org.colos.ejs.library.utils;

import java.util.Locale;

public class LocaleItem {
  private String name;

  private LocaleItem(String name) {
    this.name = name;
  }

  // The item for "_default_" or for an available locale's name (es, en_GB), else null
  public static LocaleItem getLocaleItem(String name) {
    if ("_default_".equals(name)) return new LocaleItem(name);
    Locale[] locales = Locale.getAvailableLocales();
    for (int i = 0; i < locales.length; i++)
      if (locales[i].toString().equals(name)) return new LocaleItem(name);
    return null;
  }

  public boolean isDefaultItem() {
    return "_default_".equals(name);
  }

  public boolean equals(Object object) {
    return object instanceof LocaleItem && ((LocaleItem) object).name.equals(name);
  }

  public int hashCode() {
    return name.hashCode();
  }
}
