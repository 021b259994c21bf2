package users.dav.students.lightning.DielectricBreakdownLightning_pkg;

import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * <p>
 * DielectricBreakdownLightning is a simulator that models dielectric
 * breakdown as lightning in the process of striking the earth.
 * </p>
 */
@SuppressWarnings("serial")
public class DielectricBreakdownLightning extends Model {

  /**
   * Constructs the model.
   */
  public DielectricBreakdownLightning() {
    this(null, null, null, null, null, false);
  }

  /**
   * Constructs the model with the given arguments.
   *
   * @param _arglist String[]
   */
  public DielectricBreakdownLightning(String[] _arglist) {
    this(null, null, null, null, _arglist, true);
  }

  /**
   * Constructs the model and the view with the given arguments.
   *
   * @param _desktop String
   * @param _parentFrame Frame
   * @param _codebase URL
   * @param _launcher LauncherApplet
   * @param _arglist String[]
   * @param _visible boolean
   */
  public DielectricBreakdownLightning(String _desktop,
           Frame _parentFrame, URL _codebase, LauncherApplet _launcher,
           String[] _arglist, boolean _visible) {

    // Windows stay hidden while the simulation builds its view and are allowed again once the
    // arguments are processed.
    org.colos.ejs.library.control.swing.ControlWindow.setKeepHidden(true);
    __theArguments = _arglist;
    __theApplet = _launcher;
    NumberFormat _numberFormat = NumberFormat.getInstance();
    if(_numberFormat instanceof DecimalFormat) {
      DecimalFormatSymbols _symbols =((DecimalFormat) _numberFormat).getDecimalFormatSymbols();
      _symbols.setDecimalSeparator('.');
    }
    _simulation = new DielectricBreakdownLightningSimulation(this, _desktop,
          _parentFrame, _codebase, _visible
    );
    _simulation.processArguments(_arglist); // launcher arguments
    org.colos.ejs.library.control.swing.ControlWindow.setKeepHidden(false);
  }

  /**
   * Gets the simulation that controls this model.
   *
   * @return  the instance of the simulation
   */
  public Simulation _getSimulation() {
    return _simulation;
  }

  /**
   * Gets the view of this model.
   *
   * @return                      the view
   */
  public View _getView() {
    return _view;
  }

  /**
   * Resets the variables in the model.
   */
  public void _resetModel() {
// ========== AUTOMATIC CODE BEGINS ==========
    _isEnabled_initialization1=true;
    _isEnabled_evolution1=true;
// ============ AUTOMATIC CODE ENDS ===========
    msg = null;
    gridSize = 201;
    potential = new double[gridSize][gridSize];
    for (int i = 0; i<gridSize; i++) {
      for (int j = 0; j<gridSize; j++) {
        potential[i][j] =0.0;
      }
    }
    isConductor = new boolean[gridSize][gridSize];
    for (int i = 0; i<gridSize; i++) {
      for (int j = 0; j<gridSize; j++) {
        isConductor[i][j] =false;
      }
    }
    q = new double[gridSize][gridSize];
    for (int i = 0; i<gridSize; i++) {
      for (int j = 0; j<gridSize; j++) {
        q[i][j] =0.0;
      }
    }
    // n is the growth exponent used by newSite, e the lead potential, and plus the ground and rod
    // potential.
    n =1.0;
    e =0.0;
    plus =1.0;
    isLead = new boolean[gridSize][gridSize];
    for (int i = 0; i<gridSize; i++) {
      for (int j = 0; j<gridSize; j++) {
        isLead[i][j] =false;
      }
    }
    // midpotential is the starting value of every free cell, between e and plus.
    midpotential =0.5;
    iterations =10.0;
    // For gridSize 201 the seed sits at x 100, y 167, far from the ground plane at y 0 to 2.
    seedx =gridSize/2;
    seedy =(5*gridSize)/6;
    done =false;
    rod1Height =2;
    rod2Height =2;
    showRods =false;
  // end _resetModel
  }
  
  /**
   * Initializes the simulation run.
   */
  public void _initializeModel() {
    __shouldBreak = false; // variable to break own code
// ========== AUTOMATIC CODE BEGINS ==========
    if (_isEnabled_initialization1) {
      _initialization1();
      if (__shouldBreak) return;
    }
// ============ AUTOMATIC CODE ENDS ===========
    _initializeSolvers();
  }

  /**
   * Initializes the internal solvers used by this model.
   */
  public void _initializeSolvers() {}

  /**
   * Asks the solvers to reset themselves.
   */
  public void _automaticResetSolvers() {}

  /**
   * Resets the solvers.
   */
  public void _resetSolvers() {}

  /**
   * Perform the simulation step by iterating the solvers.
   */
  public void _stepModel() {
    __shouldBreak = false;
// ========== AUTOMATIC CODE BEGINS ==========
    if (_isEnabled_evolution1) {
      _evolution1();
      if (__shouldBreak) return;
    }
// ============ AUTOMATIC CODE ENDS ===========
  }

  /**
   * Calculates the model variables after changes due to solvers.
   */
  public void _updateModel() {
    __shouldBreak = false;
  }

  public void _freeMemory() {
    getSimulation().setEnded();
    potential = null;
    isConductor = null;
    q = null;
    isLead = null;
    System.gc();
  }

  /**
   * Gets the path of the ejs model file used by this model.
   *
   * @return the ejs model
   */
  public static String _getEjsModel() {
    return "/users/dav/students/lightning/DielectricBreakdownLightning.xml";
  }

  /**
   * Gets the dir of this model.
   *
   * @return dir
   */
   public static String _getModelDirectory() {
    return "users/dav/students/lightning/";
  }

  /**
   * Gets the preferred dimension of the applet window.
   *
   * @return the dimension
   */
   public static Dimension _getEjsAppletDimension() {
    return new Dimension(814,625);
  }

  /**
   * Gets the preferred number of steps for display.
   *
   * @return the steps
   */
  public int _getPreferredStepsPerDisplay() {
    return 1;
  }

  /**
   * Gets a set of resources used by this model.
   *
   * @return the set of resources as strings
   */
  public static Set<String> _getEjsResources() {
    Set<String> _elements = new HashSet<String>();
// ========== AUTOMATIC CODE BEGINS ==========
    _elements.add("/users/dav/students/lightning/CastleLightningDBM/CastleLightningDBM.html");
    _elements.add("/users/dav/students/lightning/CastleLightningDBM/CastleLightningDBM.html");
    _elements.add("/users/dav/students/lightning/CastleLightningDBM/CastleLightningReport.pdf");
    _elements.add("/users/dav/students/lightning/CastleLightningDBM/LaplaceLightning_n=1.PNG");
    _elements.add("/users/dav/students/lightning/CastleLightningDBM/LaplaceLightning_ProbabilityEquation.PNG");
    _elements.add("/users/dav/students/lightning/CastleLightningDBM/LaplaceLightning_RodsHit.PNG");
// ============ AUTOMATIC CODE ENDS ===========
    return _elements;
  }

  /**
   * Performs common initializations for both application and applet.
   *
   * @param _args
   * @return true if successful
   */
  public static boolean _common_initialization(String[] _args) {
    String _look = null;
    boolean _decorations = true;
    if(_args!=null) { // process look and feel from arguments
      for(int i=0; i<_args.length; i++) {
        // -_lookAndFeel takes the following argument as the look-and-feel name.
        if(_args[i].equals("-_lookAndFeel")) _look = _args[++i];
        else if(_args[i].equals("-_decorateWindows")) _decorations = true;
        else if(_args[i].equals("-_doNotDecorateWindows")) _decorations = false;
      }
    }
    if(_look!=null) org.opensourcephysics.display.OSPRuntime.setLookAndFeel(_decorations, _look);
    ResourceLoader.addSearchPath("users/dav/students/lightning/");
    // Force launcher mode
    try {
      _look = System.getProperty("org.osp.launcher");
      if("true".equals(_look)) org.opensourcephysics.display.OSPRuntime.setLauncherMode(true);
    } catch(Exception exc) {}
    // Test if started from Open Source Physics
    boolean _ejs_environment = false;
    try {
      _look = System.getProperty("osp_ejs");
      if (_look != null) {
        _ejs_environment = true;
        /* Enter path to library here */ Simulation.setPathToLibrary("/Users/ejsuser/Documents/EJS_5.0 beta/bin/config/"); 

      }
    } catch(Exception exc) {
      _ejs_environment = false;
    }

    // Screen size (for full screen applets)
    try {
      // A missing or non-numeric screen property throws and is ignored, which keeps the default
      // screen.
      EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen"))); // set initial screen
    } catch(Exception exc) {}

    if (!_ejs_environment) // if not already set, we set the path locally
      /* Enter path to library here */ Simulation.setPathToLibrary("/Users/ejsuser/Documents/EJS_5.0 beta/bin/config/"); 

// ========== AUTOMATIC CODE BEGINS ==========
    _addHtmlPageInfo("DBM Lightning", "_default_", "DBM Lightning", "/users/dav/students/lightning/CastleLightningDBM/CastleLightningDBM.html");
// ============ AUTOMATIC CODE ENDS ===========
    return true;
  }

  /**
   * main: the application entry point.
   *
   * @param _args args
   */
  public static void main(String[] _args) {
    if(!_common_initialization(_args)) {
      if(org.opensourcephysics.display.OSPRuntime.isLauncherMode()) return;
      else System.exit(-1); // error initializing
    }
    new DielectricBreakdownLightning(_args);
  }

  /**
   * Method to get the model within another application
   *
   * @param _args
   * @param _frame null to create a new frame or your parent's frame
   * @return            the model pane
   */
  public static JComponent getModelPane(String[] _args, JFrame _frame) {
    if(!_common_initialization(_args)) return null;
    DielectricBreakdownLightning _model = new DielectricBreakdownLightning("mainFrame", _frame, null, null, _args, true);
    return (javax.swing.JComponent) _model._getView().getComponent("mainFrame");
  }

/**
 * Gets the ejs model used by this class.
 *
 * @return                      the ejs model XML file
 */
  public String _getClassEjsModel() {
    return _getEjsModel();
  }

/**
 * Gets the Html page info for a specific locale.
 *
 * @param _class                 the html page class name
 * @param _locale                the locale item
 * @return                      the html page info
 */
  public HtmlPageInfo _getHtmlPageInfo(String _class, LocaleItem _locale) {
    return _getHtmlPageClassInfo(_class, _locale);
  }

/**
 * The html page info map. Each entry corresponds to a HTML page (as key),
 * and points to the set of page infos for its locales (as value)
 */
  private static Map<String,Set<HtmlPageInfo>> __htmlPagesMap;
/**
 * Adds a HTML page info.
 *
 * @param _pagekey               the html page name
 * @param _locale                the ISO language code for the attached page
 * @param _pagename              a title for the html page
 * @param _pageurl               the url
 */
  public static void _addHtmlPageInfo(String _pagekey, String _locale, String _pagename, String _pageurl) {
    // The set for a key is created even when the locale turns out unknown and nothing is added.
    Set<HtmlPageInfo> _pageInfos = __htmlPagesMap.get(_pagekey);
    if (_pageInfos==null) {
      _pageInfos = new HashSet<HtmlPageInfo>();
      __htmlPagesMap.put(_pagekey, _pageInfos);
    }
    LocaleItem _item = LocaleItem.getLocaleItem(_locale);
    if (_item==null) return;
    HtmlPageInfo _info = new HtmlPageInfo(_item,_pagename,_pageurl);
    _pageInfos.add(_info);
  }

/**
 * Gets the Html page info for a specific locale.
 *
 * @param _class                 the html page class name
 * @param _locale                the locale item
 * @return                      the html page info
 */
  public static HtmlPageInfo _getHtmlPageClassInfo(String _class, LocaleItem _locale) {
    Set<HtmlPageInfo> _pageInfos = __htmlPagesMap.get(_class);
    if (_pageInfos==null) return null;
    HtmlPageInfo _defaultInfo = null;
    // An exact locale match returns at once; otherwise the default-locale entry is returned, or
    // null if there is none.
    for (HtmlPageInfo _info: _pageInfos) {
      if (_info.getLocaleItem().isDefaultItem()) _defaultInfo = _info;
      if (_info.getLocaleItem().equals(_locale)) return _info;
    }
    return _defaultInfo;
  }

/**
 * Gets the directory used by this model to find resources.
 *
 * @return                      the directory
 */
  public String _getClassModelDirectory() {
    return _getModelDirectory();
  }

/**
 * Gets the set of resources used by this model.
 *
 * @return                      the resources
 */
  public Set<String> _getClassEjsResources() {
    return _getEjsResources();
  }

/**
 * Enables or disables a page of the model.
 *
 * @param _key                    the page name
 * @param _enabled                enabled or not
 */
  public void _setPageEnabled(String _key, boolean _enabled) {
    boolean _match = false;
// ========== AUTOMATIC CODE BEGINS ==========
    if ("Initialize Conductors".equals(_key)) {
      _match = true;
      _isEnabled_initialization1 = _enabled;
    }
    if ("Relaxation Method".equals(_key)) {
      _match = true;
      _isEnabled_evolution1 = _enabled;
    }
// ============ AUTOMATIC CODE ENDS ===========
    if (!_match) System.out.println("_setPageEnabled() warning. Page not found: "+_key);
  }

  public DielectricBreakdownLightningSimulation _simulation = null; // The simulation of this model.
  public DielectricBreakdownLightningView _view = null; // The view of this model
  public DielectricBreakdownLightning _model = this; // Java name for the model.

  // Other variables
  public String msg = null;
  public int gridSize = 201;
  public double [][] potential;
  public boolean [][] isConductor;
  public boolean showDimensionPlot;
  public double [][] q;
  public double n =1.0;
  public double e =0.0;
  public double plus =1.0;
  public boolean [][] isLead;
  public double midpotential =0.5;
  public double iterations =10.0;
  public int seedx =gridSize/2;
  public int seedy =(5*gridSize)/6;
  public boolean threeSources;
  public boolean done =false;
  public int rod1Height =2;
  public int rod2Height =2;
  public boolean showRods =false;
  private boolean _isEnabled_initialization1 = true;

// ========== AUTOMATIC CODE BEGINS ==========
public void _initialization1() {

  _view.dimensionTrail.clear();
  initializeConductors();

}
// ============ AUTOMATIC CODE ENDS ===========

// ========== AUTOMATIC CODE BEGINS ==========
  private boolean _isEnabled_evolution1 = true;
public void _evolution1() {

  // One model step adds 50 sites, each after `iterations` relaxation sweeps of the current field.
  for (int j = 0; j<50; j++) {
    for (int i = 0; i<iterations; i++) {
      // The sweep covers every interior index, 1 to gridSize-2 (1 to 199 for 201); the border cells
      // keep the values that setPotential and the conductors gave them.
      for (int r = 1; r<gridSize-1; r++) {
        for (int c = 1; c<gridSize-1; c++) {
          if (!isConductor[r][c]) {
            // Each free cell becomes the mean of its four neighbours, a discrete Laplace step.
            // Updating in place lets later cells in the same sweep use values already changed;
            // conductor cells keep their fixed values.
            potential[r][c] = (potential[r-1][c]+potential[r+1][c]+potential[r][c-1]+potential[r][c+1])/4.0;
          }
        }
      }
    }
    // computeDimension and checkEdge see the lead as it was before this round's new site is added;
    // once checkEdge ends the run, no further site is added.
    computeDimension();
    checkEdge();
    if (done) break;
    newSite();
  }

}
// ============ AUTOMATIC CODE ENDS ===========

// ========== AUTOMATIC CODE BEGINS ==========
  public void setPotential() {

    msg = null;
    for (int i = 0; i<gridSize; i++) {
      for (int j = 0; j<gridSize; j++) {
        // Conductor cells keep their values; all free cells restart at midpotential.
        if (!isConductor[i][j]) {
          potential[i][j] = midpotential;
        }
      }
    }
    // Four seed cells, y from seedy-2 to seedy+1 (165 to 168 for gridSize 201), form the lead at
    // potential e.
    for (int j = seedy-2; j<(seedy+2); j++) {
      potential[seedx][j] = e;
      isConductor[seedx][j] = true;
      isLead[seedx][j] = true;
      // The side sources sit 40 cells either side of seedx (x 60 and 140). When they are off, the
      // same cells are freed, so a source left from an earlier run is removed.
      if (threeSources) {
        potential[(seedx+40)][j] = e;
        isConductor[(seedx+40)][j] = true;
        isLead[(seedx+40)][j] = true;
        potential[(seedx-40)][j] = e;
        isConductor[(seedx-40)][j] = true;
        isLead[(seedx-40)][j] = true;
      }
      else {
        potential[(seedx+40)][j] = midpotential;
        isConductor[(seedx+40)][j] = false;
        isLead[(seedx+40)][j] = false;
        potential[(seedx-40)][j] = midpotential;
        isConductor[(seedx-40)][j] = false;
        isLead[(seedx-40)][j] = false;
      }
    }

  }
// ============ AUTOMATIC CODE ENDS ===========

// ========== AUTOMATIC CODE BEGINS ==========
  public void reduceRods() {

    for (int j = -2; j<3; j++) {
      // Clears each rod column from the current height upward, so lowering a slider removes the
      // old top; cells of the bolt stay. The caller then rebuilds the part below.
      for (int r = rod1Height; r<gridSize; r++) {
        if (isLead[(gridSize/3)+j][r]) continue;
        isConductor[(gridSize/3)+j][r] = false;
        potential[(gridSize/3)+j][r] = midpotential;
      }
    }

    for (int j = -2; j<3; j++) {
      for (int r = rod2Height; r<gridSize; r++) {
        if (isLead[((2*gridSize)/3)+j][r]) continue;
        isConductor[((2*gridSize)/3)+j][r] = false;
        potential[((2*gridSize)/3)+j][r] = midpotential;
      }
    }
  }
// ============ AUTOMATIC CODE ENDS ===========

// ========== AUTOMATIC CODE BEGINS ==========
  public void initializeConductors() {

    // The ground plane is the first three y indices of every column, held at plus.
    for (int i = 0; i<gridSize; i++) {
      for (int j = 0; j<3; j++) {
        isConductor[i][j] = true;
        potential[i][j] = plus;
      }
    }

    if (showRods) {
      // Rod 1 spans x from gridSize/3-2 to gridSize/3+2 (65 to 69 for 201); rod 2 spans the same
      // width around 2*gridSize/3 (132 to 136).
      for (int j = -2; j<3; j++) {
        // Rods rise from y=0, so a rodHeight of 3 or less stays inside the ground plane; the
        // default of 2 shows no rod.
        for (int r = 0; r<rod1Height; r++) {
          isConductor[(gridSize/3)+j][r] = true;
          potential[(gridSize/3)+j][r] = plus;
        }
      }
    }

    if (showRods) {
      for (int j = -2; j<3; j++) {
        for (int r = 0; r<rod2Height; r++) {
          isConductor[((2*gridSize)/3)+j][r] = true;
          potential[((2*gridSize)/3)+j][r] = plus;
        }
      }
    }

    // Runs last so the seed and side sources are laid over the conductors just placed.
    setPotential();

  }
// ============ AUTOMATIC CODE ENDS ===========

// ========== AUTOMATIC CODE BEGINS ==========
  public void checkEdge() {

    done = false;
    for (int r = 0; r<gridSize; r++) {
      for (int c = 0; c<gridSize; c++) {
        if (isLead[r][c]) {
          // The run ends once any lead cell reaches x=1 or x=gridSize-2 at the sides, or y=4, two
          // rows above the top of the ground plane at y=2.
          if ((r == 1)||(r == (gridSize-2))||(c == 4)) {
            done = true;
          }

        }
      }
    }
    if (done) {
      _pause();
      showLightning();
      msg = "Computation Done";
    }
  }
// ============ AUTOMATIC CODE ENDS ===========

// ========== AUTOMATIC CODE BEGINS ==========
  public void showLightning() {

    // Only the lead keeps its computed values and every other cell goes back to midpotential. The
    // next calls restore the ground plane, rods and seed, leaving the bolt on a uniform
    // background.
    for (int r = 0; r<gridSize; r++) {
      for (int c = 0; c<gridSize; c++) {
        if (!isLead[r][c]) {
          potential[r][c] = midpotential;
        }
      }
    }

    initializeConductors();
    setPotential();
  }
// ============ AUTOMATIC CODE ENDS ===========

// ========== AUTOMATIC CODE BEGINS ==========
  public void newSite() {

    double psite = 0;
    double sum = 0;
    int newx = 0;
    int newy = 0;
    for (int j = 1; j<gridSize-1; j++) {
      for (int k = 1; k<gridSize-1; k++) {
        q[j][k] = 0;
        // A growth candidate is any free cell with lead in one of its eight neighbours; j and k
        // stop one short of each border so every neighbour index stays inside the grid.
        if ((!isConductor[j][k])&&((isLead[j+1][k])||(isLead[j-1][k])||(isLead[j][k+1])||(isLead[j][k-1])||(isLead[j+1][k+1])||(isLead[j-1][k+1])||(isLead[j+1][k-1])||(isLead[j-1][k-1]))) {
          q[j][k] = Math.abs(potential[j][k]);
          double magnitude = Math.abs(potential[j][k]);
          // n works as a repeat count, so q becomes |potential| raised to n rounded up: n=2 gives
          // |p|^2, n=2.5 gives |p|^3, and any n up to 1 leaves |p|.
          for (int i = 1; i<n; i++) {
            q[j][k] *= magnitude;
          }
          sum+= q[j][k];
        }
      }
    }

    for (int j = 1; j<gridSize-1; j++) {
      for (int k = 1; k<gridSize-1; k++) {
        if (!isConductor[j][k]) {
          // Each cell's share of the total weight is scaled by its own random draw, and the
          // largest product wins. Cells of zero weight never beat psite=0, and when sum is zero
          // every p is NaN and no cell wins.
          double p = (q[j][k]/sum)*Math.random();
          // Only cells at y indices below seedy qualify, the side where the ground plane lies.
          if ((p>psite)&&(k<seedy)) {
            psite = p;
            newx = j;
            newy = k;
          }
        }
      }
    }

    // If no cell won, newx and newy stay 0, which is a ground-plane cell holding plus, so the run
    // ends here as in checkEdge; that cell is still marked as lead below.
    if (potential[newx][newy] == plus) {
      _pause();
      showLightning();
      msg = "Computation Done";
    }
    potential[newx][newy] = e;
    isConductor[newx][newy] = true;
    isLead[newx][newy] = true;
  }
// ============ AUTOMATIC CODE ENDS ===========

// ========== AUTOMATIC CODE BEGINS ==========
  public void computeDimension() {

    // Only the single-source lead is measured; with three sources the trail gets no points.
    if (!threeSources) {
      double [][] x  = new double[gridSize][gridSize];
      double [][] y  = new double[gridSize][gridSize];
      double siteCount = 0;
      double xm = 0;
      double ym = 0;

      for (int i = 0; i<gridSize; i++) {
        for (int j = 0; j<gridSize; j++) {
          if (isLead[i][j]) {
            x[i][j] = i - seedx;
            y[i][j] = j - seedy;
            xm+= x[i][j];
            ym+= y[i][j];
            siteCount+= 1;
          }

        }
      }
      xm = xm/siteCount;
      ym = ym/siteCount;

      double sumDist = 0;
      for (int i = 0; i<gridSize; i++) {
        for (int j = 0; j<gridSize; j++) {
          if (isLead[i][j]) {
            sumDist+= (x[i][j]-xm)*(x[i][j]-xm)+(y[i][j]-ym)*(y[i][j]-ym);
          }

        }
      }
      // The radius of gyration is the square root of the mean squared distance from the centroid.
      // Cells at offsets (0,0) and (0,-2) give centroid (0,-1), sumDist 2 and a radius of 1.
      double radiusOfGyration = Math.sqrt(sumDist/siteCount);

      // Plots the log of the site count against the log of the radius. The four seed cells marked by
      // setPotential keep siteCount above zero after initialization.
      _view.dimensionTrail.addPoint(Math.log(siteCount),Math.log(radiusOfGyration));

    }

  }
// ============ AUTOMATIC CODE ENDS ===========

  /**
   * Resets the simulation, keeping the user's settings.
   */
  public void resetTime() {

    // The user's source, rod and exponent settings are kept across _reset and put back before
    // _initialize builds the conductors from them.
    boolean  _threeSources= threeSources; // save variable
    boolean  _showRods= showRods; // save variable
    int  _rod1Height= rod1Height; // save variable
    int  _rod2Height= rod2Height; // save variable
    double  _n= n; // save variable

    _reset();
    threeSources= _threeSources;  // restore saved variable
    showRods= _showRods;  // restore saved variable
    rod1Height= _rod1Height;  // restore saved variable
    rod2Height= _rod2Height;  // restore saved variable
    n= _n;  // restore saved variable
    _initialize();
  }


// ========== AUTOMATIC CODE BEGINS ==========
/**
 * Interface action method
 */
  public void _method_for_rodsCheckBox_action() {
    initializeConductors();
  }

/**
 * Interface drag action method
 */
  public void _method_for_rod1Slider_dragaction() {
    // reduceRods has to run first, because initializeConductors only adds rod cells and never
    // removes them.
    reduceRods();
    initializeConductors();
  }

/**
 * Interface drag action method
 */
  public void _method_for_rod2Slider_dragaction() {
    reduceRods();
    initializeConductors();
  }

/**
 * Interface action method
 */
  public void _method_for_startStopButton_actionOn() {

    // A finished run is rebuilt first; otherwise checkEdge would find the old lead at the edge and
    // stop again on the first step.
    if (done) {
      resetTime();
    }
    _play(); 
  }

/**
 * Interface action method
 */
  public void _method_for_startStopButton_actionOff() {
    _pause();
  }

/**
 * Interface action method
 */
  public void _method_for_stepButton_action() {
    _step();
  }

/**
 * Interface action method
 */
  public void _method_for_resetButton_action() {

    // Same save and restore as in resetTime.
    boolean  _threeSources= threeSources; // save variable
    boolean  _showRods= showRods; // save variable
    int  _rod1Height= rod1Height; // save variable
    int  _rod2Height= rod2Height; // save variable
    double  _n= n; // save variable

    _reset();
    threeSources= _threeSources;  // restore saved variable
    showRods= _showRods;  // restore saved variable
    rod1Height= _rod1Height;  // restore saved variable
    rod2Height= _rod2Height;  // restore saved variable
    n= _n;  // restore saved variable
    _initialize();
  }

/**
 * Interface action method
 */
  public void _method_for_pdfButton_action() {
    _view.showDocument("./CastleLightningDBM/CastleLightningReport.pdf");
  }

/**
 * Interface action method
 */
  public void _method_for_threeSourcesCheckBox_action() {
    // Rebuilds the conductors and seed so the side sources are added or cleared.
    _initialize();
  }

// ============ AUTOMATIC CODE ENDS ===========
 static {
    // Use the full tool for data
  org.opensourcephysics.tools.ToolForData.setTool(new org.opensourcephysics.tools.ToolForDataFull());
  __translatorUtil = new TranslatorUtil();
  // Created at class load, so _addHtmlPageInfo can run from _common_initialization before any
  // model exists.
  __htmlPagesMap = new HashMap<String,Set<HtmlPageInfo>>();
 }
   // end class
}
