// Stand-in for the run-time library's resource loader (not served by any registry): finds a resource
// on the class path, as a file or as a URL, as named and under each search path.
package org.opensourcephysics.tools;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ResourceLoader {
  private static final Set<String> searchPaths = new LinkedHashSet<>();

  public static synchronized void addSearchPath(String path) { searchPaths.add(path); }

  public static void addAppletSearchPath(String path) { addSearchPath(path); }

  /** The URL of the named resource, a leading "./" dropped, or null when it is nowhere. */
  public static synchronized URL getResource(String name) {
    if (name.startsWith("./")) name = name.substring(2);
    List<String> candidates = new ArrayList<>();
    candidates.add(name);
    for (String path : searchPaths) candidates.add(path.endsWith("/") ? path + name : path + "/" + name);
    for (String candidate : candidates) {
      URL url = ResourceLoader.class.getResource(candidate.startsWith("/") ? candidate : "/" + candidate);
      if (url == null && new File(candidate).isFile()) url = toURL(new File(candidate).toURI().toString());
      if (url == null && candidate.contains(":")) url = toURL(candidate);
      if (url != null) return url;
    }
    return null;
  }

  private static URL toURL(String spec) {
    try (InputStream in = new URL(spec).openStream()) {
      return new URL(spec);
    } catch (Exception exc) { // not a URL, or nothing there
      return null;
    }
  }
}
