// Stand-in for the authoring tool's run-time library (not served by any registry): one item for the
// default locale and one for each ISO language code.
package org.colos.ejs.library.utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LocaleItem {
  private static final String DEFAULT = "_default_";
  private static final Map<String, LocaleItem> items = new HashMap<>();
  private final String code;

  private LocaleItem(String code) { this.code = code; }

  /** The item for "_default_" or an ISO language code, else null. */
  public static synchronized LocaleItem getLocaleItem(String code) {
    if (!DEFAULT.equals(code) && !Arrays.asList(Locale.getISOLanguages()).contains(code)) return null;
    return items.computeIfAbsent(code, LocaleItem::new);
  }

  public boolean isDefaultItem() { return DEFAULT.equals(code); }
}
