// Stand-in for the authoring tool's run-time library (not served by any registry): a description
// page of a model, for one locale.
package org.colos.ejs.library.utils;

public class HtmlPageInfo {
  private final LocaleItem item;
  private final String title;
  private final String link;

  public HtmlPageInfo(LocaleItem item, String title, String link) {
    this.item = item;
    this.title = title;
    this.link = link;
  }

  public LocaleItem getLocaleItem() { return item; }

  public String getLink() { return link; }
}
