// Stand-in for the simulation framework's resource loader.
package org.opensourcephysics.tools;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ResourceLoader {
  private static List<String> searchPaths = new ArrayList<String>();

  public static void addSearchPath(String path) {
    searchPaths.add(path);
  }

  public static void addAppletSearchPath(String path) {
    addSearchPath(path);
  }

  // Gets the resource: the name itself, else a search path and the name (without a leading "./")
  public static URL getResource(String name) {
    URL url = find(name);
    if (name.startsWith("./")) name = name.substring(2);
    for (int i = 0; url == null && i < searchPaths.size(); i++) url = find(searchPaths.get(i) + name);
    return url;
  }

  // A class-path resource, an existing file, or a URL that can be read
  private static URL find(String path) {
    URL url = ResourceLoader.class.getResource(path.startsWith("/") ? path : "/" + path);
    try {
      if (url == null && new File(path).exists()) url = new File(path).toURI().toURL();
      if (url == null) {
        url = new URL(path);
        url.openStream().close();
      }
      return url;
    } catch (Exception _exc) { return null; }
  }
}
