// Stand-in for the authoring tool's run-time library (not served by any registry): runs a model on a
// javax.swing.Timer, so that all model code runs on the event thread, and updates its view.
package org.colos.ejs.library;

import javax.swing.Timer;

public abstract class Simulation {
  private static String pathToLibrary;
  private final Model model;
  private View view;
  private final Timer timer = new Timer(10, event -> tick());
  private boolean ended;

  protected Simulation(Model model) { this.model = model; }

  protected void setView(View view) { this.view = view; }

  /** The library's configuration folder; this stand-in keeps it and reads nothing from it. */
  public static void setPathToLibrary(String path) { pathToLibrary = path; }

  /** Takes the simulation arguments from a command line; this model defines none. */
  public static void processArguments(String[] args) {}

  /** Stand-in for the connection to a learning server, which is not rebuilt: does nothing. */
  public static void initMoodle() {}

  public boolean isPlaying() { return timer.isRunning(); }

  public void play() { if (!ended) timer.start(); }

  public void pause() { timer.stop(); }

  private void tick() {
    for (int i = 0; i < model._getPreferredStepsPerDisplay() && timer.isRunning(); i++) {
      model._stepModel();
      model._updateModel();
    }
    view.update();
  }

  public void step() {
    pause();
    if (ended) return;
    model._stepModel();
    model._updateModel();
    view.update();
  }

  public void reset() {
    pause();
    model._resetModel();
    model._initializeModel();
    view.update();
  }

  public void initialize() {
    model._initializeModel();
    view.update();
  }

  public void onExit() {
    pause();
    view.disposeWindows();
    model._freeMemory();
  }

  public void setEnded() { ended = true; }
}
