package users.dav.students.lightning.DielectricBreakdownLightning_pkg;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import appletviewer.AppletViewer;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.display.OSPRuntime;

/** The jobs of the model, driven through its view as the program joins them. */
class DielectricBreakdownLightningTest {
  /**
   * JUnit builds a new test object for each test, so every test starts with a fresh model and
   * view.
   */
  private final DielectricBreakdownLightning model = new DielectricBreakdownLightning();
  /**
   * The view is read as soon as the model exists, so these tests depend on the model having its
   * view by then.
   */
  private final DielectricBreakdownLightningView view = model._view;

  private int leadCount() {
    int count = 0;
    // A fresh run has 4 lead sites, or 12 with three sources, and each step adds 50. Most tests
    // check these counts.
    for (boolean[] column : model.isLead) for (boolean lead : column) if (lead) count++;
    return count;
  }

  private static void onEdt(Runnable action) throws Throwable {
    try {
      SwingUtilities.invokeAndWait(action);
    } catch (InvocationTargetException exc) {
      // The cause is rethrown so that an assertion failing on the event thread fails the test with
      // its own message, not wrapped.
      throw exc.getCause();
    }
  }

  private static String printed(Runnable action) {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buffer, true));
    try {
      action.run();
    } finally {
      // Output is restored in finally, so a failing action still gives System.out back.
      System.setOut(out);
    }
    return buffer.toString();
  }

  private static AbstractButton startButtonIn(Container container) {
    for (Component child : container.getComponents()) {
      if (child instanceof AbstractButton && "Start".equals(((AbstractButton) child).getText())) return (AbstractButton) child;
      // The search is depth first and returns the first button labelled "Start" at any depth, or
      // null.
      AbstractButton found = child instanceof Container ? startButtonIn((Container) child) : null;
      if (found != null) return found;
    }
    return null;
  }

  /**
   * The event runs the window's closing listeners and its default close operation, as a user's
   * close would.
   */
  private static void close(Window window) { window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)); }

  @Test
  void mainOpensTheWindowAndTakesTheLauncherArguments() throws Exception {
    System.setProperty("screen", "1");
    // Setting launcher mode before main keeps the frame's close from calling System.exit during
    // the test.
    System.setProperty("org.osp.launcher", "true");
    DielectricBreakdownLightning.main(new String[] {"-_lookAndFeel", "nimbus", "-_doNotDecorateWindows"});
    JFrame frame = (JFrame) Arrays.stream(Frame.getFrames())
        .filter(f -> f.isVisible() && "DBM Lightning".equals(f.getTitle())).findFirst().orElseThrow();
    assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
    assertFalse(JFrame.isDefaultLookAndFeelDecorated());
    assertEquals(1, EjsControl.getDefaultScreen());
    assertTrue(OSPRuntime.isLauncherMode());
    close(frame); // in launcher mode the program goes on
    assertFalse(frame.isDisplayable());

    DielectricBreakdownLightning._common_initialization(new String[] {"-_lookAndFeel", "Metal", "-_decorateWindows"});
    assertEquals("Metal", UIManager.getLookAndFeel().getName());
    assertTrue(JFrame.isDefaultLookAndFeelDecorated());
    // An unknown look and feel name is ignored, so the earlier Metal setting stays.
    DielectricBreakdownLightning._common_initialization(new String[] {"-_lookAndFeel", "NoSuchLook"});
    assertEquals("Metal", UIManager.getLookAndFeel().getName());
  }

  @Test
  void startGrowsTheBoltUntilTheRunEndsAndStartsAgain() throws Throwable {
    onEdt(view.startStopButton::doClick);
    onEdt(() -> assertEquals("Stop", view.startStopButton.getText()));
    // The loop polls every 200 ms for up to five minutes until the timer stops, checking isPlaying
    // on the event thread where the timer runs.
    long end = System.currentTimeMillis() + 300_000;
    boolean[] playing = {true};
    while (playing[0] && System.currentTimeMillis() < end) {
      Thread.sleep(200);
      onEdt(() -> playing[0] = model._simulation.isPlaying());
    }
    onEdt(() -> {
      assertEquals("Computation Done", view.msgLabel.getText());
      assertEquals("Start", view.startStopButton.getText());
      int edge = 0;
      for (int i = 0; i < model.gridSize; i++) {
        for (int j = 0; j < model.gridSize; j++) {
          if (!model.isConductor[i][j]) assertEquals(model.midpotential, model.potential[i][j]); // the bolt alone
          // The run must end with at least one lead site on column 1, column gridSize - 2 or row
          // 4.
          if (model.isLead[i][j] && (i == 1 || i == model.gridSize - 2 || j == 4)) edge++;
        }
      }
      assertTrue(edge > 0);
      int sites = leadCount();
      // Once the run has ended, stepping adds no sites; after it, pressing Start begins a new run.
      view.stepButton.doClick(); // the ended run grows no further
      assertEquals(sites, leadCount());
      view.startStopButton.doClick();
      assertTrue(model._simulation.isPlaying());
      assertEquals(4, leadCount()); // a new run
      assertEquals("", view.msgLabel.getText());
      view.startStopButton.doClick();
      assertFalse(model._simulation.isPlaying());
    });
  }

  @Test
  void stepAddsFiftySites() {
    view.stepButton.doClick();
    assertEquals(54, leadCount());
    assertFalse(model._simulation.isPlaying());
  }

  @Test
  void resetStartsANewRunKeepingTheSettings() {
    view.threeSourcesCheckBox.doClick();
    view.rodsCheckBox.doClick();
    view.rod1Slider.setValue(30);
    view.rod2Slider.setValue(40);
    view.nField.setText("2");
    view.nField.postActionEvent();
    view.stepButton.doClick();
    view.resetButton.doClick();
    // Reset starts from 12 sites, the count for three sources, which shows the setting was kept.
    assertEquals(12, leadCount());
    assertTrue(model.threeSources && model.showRods && view.rodsCheckBox.isSelected());
    assertEquals(30, model.rod1Height);
    assertEquals(40, view.rod2Slider.getValue());
    assertEquals(2.0, model.n);
    // Rods stand at columns gridSize / 3 and 2 * gridSize / 3 and fill rows below their height, so
    // heights 30 and 40 end at rows 29 and 39.
    assertTrue(model.isConductor[model.gridSize / 3][29]);
    assertTrue(model.isConductor[2 * model.gridSize / 3][39]);
  }

  @Test
  void rodsStandAtTheSliderHeightsAndShrinkWhenLowered() {
    int rod1 = model.gridSize / 3, rod2 = 2 * model.gridSize / 3;
    view.rod1Slider.setValue(50);
    // Setting a height with rods off builds nothing, but the height is kept for when rods are
    // turned on.
    assertFalse(model.isConductor[rod1][10]); // no rods yet
    view.rodsCheckBox.doClick();
    view.rod2Slider.setValue(30);
    // At height 50 the rod is conductor two columns either side of its centre at its top row 49.
    assertTrue(model.isConductor[rod1 - 2][49] && model.isConductor[rod1 + 2][49]);
    assertFalse(model.isConductor[rod1][50]);
    assertTrue(model.isConductor[rod2][29]);
    assertFalse(model.isConductor[rod2][30]);
    view.rod1Slider.setValue(20);
    assertTrue(model.isConductor[rod1][19]);
    assertFalse(model.isConductor[rod1][20] || model.isConductor[rod1][49]);
    // Lowering the rod to 20 clears its cells above row 19, and its old top gets midpotential
    // again.
    assertEquals(model.midpotential, model.potential[rod1][49]);
  }

  @Test
  void threeSourcesAddTwoSeedsFortyCellsEitherSide() {
    view.threeSourcesCheckBox.doClick();
    assertTrue(model.isLead[model.seedx - 40][model.seedy] && model.isLead[model.seedx + 40][model.seedy]);
    assertEquals(12, leadCount());
    view.threeSourcesCheckBox.doClick();
    // Turning three sources off removes both extra seeds and returns to the 4-site start.
    assertFalse(model.isLead[model.seedx - 40][model.seedy] || model.isConductor[model.seedx + 40][model.seedy]);
    assertEquals(4, leadCount());
  }

  @Test
  void nFieldSetsTheGrowthExponentAndRefusesText() {
    view.nField.setText("2");
    view.nField.postActionEvent();
    view.nField.setText("two");
    view.nField.postActionEvent();
    assertEquals(2.0, model.n);
    // The refused text was replaced by String.valueOf(2.0), which is "2.0".
    assertEquals("2.0", view.nField.getText());
    model.newSite();
    assertEquals(0.25, model.q[model.seedx + 1][model.seedy], 1e-12); // midpotential squared
  }

  @Test
  void dimensionPlotGetsAPointASiteAndNoneWithThreeSources() {
    view.dimensionCheckBox.doClick();
    assertTrue(view.dimensionDialog.isVisible());
    close(view.dimensionDialog);
    // Closing the dialog clears the model flag, the checkbox and the dialog together.
    assertFalse(model.showDimensionPlot || view.dimensionCheckBox.isSelected() || view.dimensionDialog.isVisible());
    view.stepButton.doClick();
    // One step of 50 sites adds 50 points, and the first point's ln N is ln 4, the 4 sites a fresh
    // run starts with.
    assertEquals(50, view.dimensionTrail.points.size());
    assertEquals(Math.log(4), view.dimensionTrail.points.get(0)[0], 1e-12);
    view.threeSourcesCheckBox.doClick();
    view.stepButton.doClick();
    // After three sources are turned on and a step is taken, the trail holds no points.
    assertEquals(0, view.dimensionTrail.points.size());
  }

  @Test
  void pagesTurnTheInitializationAndTheRelaxationOffAndOn() {
    model._setPageEnabled("Relaxation Method", false);
    view.stepButton.doClick();
    // With the relaxation page off a step adds no sites; with it back on, the same step adds 50.
    assertEquals(4, leadCount());
    model._setPageEnabled("Relaxation Method", true);
    view.stepButton.doClick();
    assertEquals(54, leadCount());
    model._setPageEnabled("Initialize Conductors", false);
    model._initialize();
    // With the conductor page off, initializing keeps the trail's 50 points; with it on, the trail
    // is cleared.
    assertEquals(50, view.dimensionTrail.points.size());
    model._setPageEnabled("Initialize Conductors", true);
    model._initialize();
    assertEquals(0, view.dimensionTrail.points.size());
    assertTrue(printed(() -> model._setPageEnabled("Nope", true)).contains("Page not found: Nope"));
  }

  @Test
  void dimensionPlotOfAStraightLeadHasSlopeOne() {
    double[][] ends = new double[2][];
    for (int k = 0; k < 2; k++) {
      for (boolean[] column : model.isLead) Arrays.fill(column, false);
      int sites = k == 0 ? 10 : 100;
      // Each pass clears every lead and lays a straight vertical lead of 10 or 100 sites down from
      // the seed, then keeps the last dimension point.
      for (int j = 0; j < sites; j++) model.isLead[model.seedx][model.seedy - j] = true;
      model.computeDimension();
      ends[k] = view.dimensionTrail.points.get(view.dimensionTrail.points.size() - 1);
    }
    // For a line, ten times the sites gives ten times the radius, so both logs rise by ln 10,
    // about 2.303, and the slope is 1.
    assertEquals(1.0, (ends[1][1] - ends[0][1]) / (ends[1][0] - ends[0][0]), 0.01);
  }

  @Test
  void relaxationReachesTheCellsBesideTheRightAndTopBorders() {
    view.stepButton.doClick();
    // After one step, the cells next to the right and top borders differ from midpotential, so the
    // relaxation reaches index gridSize - 2.
    assertNotEquals(model.midpotential, model.potential[model.gridSize - 2][3]);
    assertNotEquals(model.midpotential, model.potential[model.seedx][model.gridSize - 2]);
  }

  @Test
  void reportButtonOpensTheReport() {
    DielectricBreakdownLightning._common_initialization(null);
    String out = printed(view.pdfButton::doClick); // this machine has no desktop to open it with
    // With no desktop program, showDocument prints the document's URL. The pattern lets the path
    // start anywhere under file: and allows a trailing line break.
    assertTrue(out.matches("(?s)Document: file:.*/CastleLightningDBM/CastleLightningReport.pdf\\s*"), out);
  }

  @Test
  void descriptionPageIsTheLocalesOrTheDefault() {
    DielectricBreakdownLightning._common_initialization(null);
    HtmlPageInfo page = model._getHtmlPageInfo("DBM Lightning", LocaleItem.getLocaleItem("es"));
    // The page has no Spanish entry, so the default locale item is returned.
    assertTrue(page.getLocaleItem().isDefaultItem());
    assertNotNull(getClass().getResource(page.getLink()));
    DielectricBreakdownLightning._addHtmlPageInfo("Page", "es", "Página", "/es.html");
    DielectricBreakdownLightning._addHtmlPageInfo("Page", "_default_", "Page", "/page.html");
    // The entry for an unknown locale does not replace the "_default_" one, which French falls
    // back to.
    DielectricBreakdownLightning._addHtmlPageInfo("Page", "no such locale", "Page", "/other.html");
    assertEquals("/es.html", model._getHtmlPageInfo("Page", LocaleItem.getLocaleItem("es")).getLink());
    assertEquals("/page.html", model._getHtmlPageInfo("Page", LocaleItem.getLocaleItem("fr")).getLink());
    assertNull(model._getHtmlPageInfo("No page", LocaleItem.getLocaleItem("es")));
  }

  @Test
  void appletRunsInsideTheAppletHostUntilItStops() {
    DielectricBreakdownLightningApplet applet = new DielectricBreakdownLightningApplet();
    Dimension size = DielectricBreakdownLightning._getEjsAppletDimension();
    JFrame host = AppletViewer.open(applet, size.width, size.height);
    DielectricBreakdownLightning appletModel = (DielectricBreakdownLightning) applet._model;
    assertSame(applet, SwingUtilities.getAncestorOfClass(JApplet.class, appletModel._view.drawingPanel));
    appletModel._view.stepButton.doClick();
    applet._initialize();
    assertEquals(0, appletModel._view.dimensionTrail.points.size());
    applet._reset();
    assertNull(appletModel.msg);
    close(host);
    // Closing the host stops and destroys the applet, which frees the model's potential and
    // disposes its dialog.
    assertNull(appletModel.potential);
    assertFalse(appletModel._view.dimensionDialog.isDisplayable());
    appletModel._play();
    // Playing after the close leaves the simulation stopped.
    assertFalse(appletModel._simulation.isPlaying());
  }

  @Test
  void modelPaneWorksInsideAnotherFrame() {
    JFrame host = new JFrame("Host");
    JComponent pane = DielectricBreakdownLightning.getModelPane(new String[0], host);
    host.setContentPane(pane);
    host.pack();
    host.setVisible(true);
    // The embedded pane gives no handle to its button, so it is found by its label and followed as
    // the label changes.
    AbstractButton start = startButtonIn(pane);
    start.doClick();
    assertEquals("Stop", start.getText());
    start.doClick();
    assertEquals("Start", start.getText());
    host.dispose();
  }
}
