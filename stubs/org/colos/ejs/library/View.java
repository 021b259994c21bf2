// Stand-in for the authoring tool's run-time library (not served by any registry): the base class of a
// generated view, which finds its elements by name and opens documents.
package org.colos.ejs.library;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.Window;
import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.opensourcephysics.tools.ResourceLoader;

public abstract class View {
  private final Map<String, Component> elements = new HashMap<>();

  protected void addElement(String name, Component element) { elements.put(name, element); }

  public Component getComponent(String name) { return elements.get(name); }

  /** Sets every element from its model variable. */
  public abstract void update();

  void disposeWindows() {
    for (Component element : elements.values()) {
      if (element instanceof Window) ((Window) element).dispose();
    }
  }

  /** Opens a document found through the ResourceLoader with the desktop's program for it. */
  public void showDocument(String name) {
    URL url = ResourceLoader.getResource(name);
    if (url == null) {
      System.err.println("Document not found: " + name);
      return;
    }
    try {
      if ("file".equals(url.getProtocol())) Desktop.getDesktop().open(new File(url.toURI()));
      else Desktop.getDesktop().browse(url.toURI());
    } catch (Exception exc) { // no desktop here, or no program for the document
      System.out.println("Document: " + url);
    }
  }
}
