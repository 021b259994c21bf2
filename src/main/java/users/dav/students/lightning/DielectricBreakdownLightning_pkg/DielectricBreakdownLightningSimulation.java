package users.dav.students.lightning.DielectricBreakdownLightning_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.net.URL;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.control.swing.ControlWindow;

/**
 * DielectricBreakdownLightningSimulation joins the model DielectricBreakdownLightning to its view.
 */
public class DielectricBreakdownLightningSimulation extends Simulation {

  /**
   * Builds the view, resets the model and shows the main window.
   *
   * @param _model the model
   * @param _replaceName "mainFrame" to build the main window as a panel for another window, else null
   * @param _replaceOwnerFrame the frame that owns the view's dialogs, or null
   * @param _codebase the code base of an applet, or null
   * @param _visible whether to show the main window
   */
  public DielectricBreakdownLightningSimulation(DielectricBreakdownLightning _model, String _replaceName,
           Frame _replaceOwnerFrame, URL _codebase, boolean _visible) {
    super(_model);
    _model._simulation = this;
    _model._view = new DielectricBreakdownLightningView(this, _model, _replaceName, _replaceOwnerFrame);
    setView(_model._view);
    reset(); // runs the initialization, which uses the view
    Component _main = _model._view.getComponent("mainFrame");
    if (_visible && _main instanceof Window) ControlWindow.showWindow((Window) _main);
  }

}
