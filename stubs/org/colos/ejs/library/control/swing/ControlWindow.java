// Stand-in for the authoring tool's run-time library (not served by any registry): shows windows on
// the default screen, holding them back while windows are kept hidden.
package org.colos.ejs.library.control.swing;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.control.EjsControl;

public class ControlWindow {
  private static boolean keepHidden;
  private static final List<Window> held = new ArrayList<>();

  public static void setKeepHidden(boolean keep) {
    keepHidden = keep;
    if (keep) return;
    List<Window> windows = new ArrayList<>(held);
    held.clear();
    for (Window window : windows) showWindow(window);
  }

  public static void showWindow(Window window) {
    if (keepHidden) {
      held.add(window);
      return;
    }
    GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    int screen = EjsControl.getDefaultScreen();
    if (screen >= 0 && screen < screens.length) {
      Rectangle bounds = screens[screen].getDefaultConfiguration().getBounds();
      window.setLocation(bounds.x + Math.max(0, (bounds.width - window.getWidth()) / 2),
          bounds.y + Math.max(0, (bounds.height - window.getHeight()) / 2));
    }
    window.setVisible(true);
  }
}
