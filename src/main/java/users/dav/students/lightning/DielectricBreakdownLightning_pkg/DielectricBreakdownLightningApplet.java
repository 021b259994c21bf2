package users.dav.students.lightning.DielectricBreakdownLightning_pkg;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * DielectricBreakdownLightningApplet is an applet for DielectricBreakdownLightning
 */
@SuppressWarnings("serial")
public class DielectricBreakdownLightningApplet extends LauncherApplet {

    static { // Initialization code
    // Set in a static block, so these tools are off before any model or window is created.
    org.opensourcephysics.display.OSPRuntime.loadTranslatorTool = false;
    org.opensourcephysics.display.OSPRuntime.loadExportTool = false;
    }

  /**
   * Initializes the applet.
   */
  public void init() {
    super.init();
    ResourceLoader.addAppletSearchPath("/users/dav/students/lightning/");
    // Search paths are added before the model is built so its resources resolve under the applet's
    // codebase.
    ResourceLoader.addSearchPath(getCodeBase() + "users/dav/students/lightning/");
    ResourceLoader.addSearchPath("users/dav/students/lightning/");
// ========== AUTOMATIC CODE BEGINS ==========
    DielectricBreakdownLightning._addHtmlPageInfo("DBM Lightning", "_default_", "DBM Lightning", "/users/dav/students/lightning/CastleLightningDBM/CastleLightningDBM.html");
// ============ AUTOMATIC CODE ENDS ===========
    if(getParentFrame()!=null) { // this applet is part of another application
        // When embedded in another application, the view is built as "mainFrame" under that frame.
        _model = new DielectricBreakdownLightning("mainFrame", getParentFrame(), getCodeBase(), this, null, true);
        _simulation = _model._getSimulation();
        _view = _model._getView();
    } else { // this applet is free to run
        _model = new DielectricBreakdownLightning(null, null, getCodeBase(), this, null, true);
        _simulation = _model._getSimulation();
        _view = _model._getView();
    }
    _simulation.initMoodle();
  } // End of init method

  /**
   * Resets the model.
   */
  public void _reset(){
      _model._reset();
  } // end of _reset

  /**
   * Initializes the model
   */
  public void _initialize(){
      _model._initialize();
  } // end of _initialize


  /**
   * Notifies the simulation that the applet stops.
   */
  public void stop(){
    _model.getSimulation().onExit(); // notify the simulation
  } // end of stop

} // end of Applet
