// Stand-in for the authoring tool's run-time library (not served by any registry): keeps the screen
// on which windows open.
package org.colos.ejs.library.control;

public class EjsControl {
  private static int defaultScreen;

  public static void setDefaultScreen(int screen) { defaultScreen = screen; }

  public static int getDefaultScreen() { return defaultScreen; }
}
