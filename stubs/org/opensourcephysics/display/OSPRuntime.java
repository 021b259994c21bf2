// Stand-in for the run-time library's OSPRuntime (not served by any registry): the run-time switches
// a model sets, and the look and feel.
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class OSPRuntime {
  public static boolean loadTranslatorTool = true;
  public static boolean loadExportTool = true;
  private static boolean launcherMode;

  public static void setLauncherMode(boolean mode) { launcherMode = mode; }

  /** In launcher mode the program is one of several in this JVM and must not end it. */
  public static boolean isLauncherMode() { return launcherMode; }

  /** Installs the installed look and feel of that name (in any case) or class, and the window decorations. */
  public static void setLookAndFeel(boolean decorated, String name) {
    JFrame.setDefaultLookAndFeelDecorated(decorated);
    JDialog.setDefaultLookAndFeelDecorated(decorated);
    for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
      if (info.getName().equalsIgnoreCase(name)) name = info.getClassName();
    }
    try {
      UIManager.setLookAndFeel(name);
    } catch (Exception exc) {
      System.err.println("Look and feel not found, the current one is kept: " + name);
    }
  }
}
