// Stand-in for the authoring tool's run-time library (not served by any registry): the base class of a
// generated applet, which holds the model, its simulation and its view.
package org.colos.ejs.library;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JApplet;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

@SuppressWarnings({"serial", "removal"})
public class LauncherApplet extends JApplet {
  public Model _model;
  public Simulation _simulation;
  public View _view;

  /** The frame that holds this applet, or null. */
  public Frame getParentFrame() { return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this); }

  /** Shows the view's main panel in the applet when the view was built embedded. */
  public void start() {
    Component main = _view.getComponent("mainFrame");
    if (main instanceof JPanel) {
      getContentPane().add(main);
      validate();
    }
  }
}
