// Stand-in for the simulation framework's description page record.
package org.colos.ejs.library.utils;

public class HtmlPageInfo {
  private LocaleItem localeItem;
  private String link;

  public HtmlPageInfo(LocaleItem localeItem, String title, String link) {
    this.localeItem = localeItem;
    this.link = link;
  }

  public LocaleItem getLocaleItem() {
    return localeItem;
  }

  public String getLink() {
    return link;
  }
}
