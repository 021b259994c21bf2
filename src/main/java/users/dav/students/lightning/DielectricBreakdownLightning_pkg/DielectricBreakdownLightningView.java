/*
 * Puts the lightning model on screen and passes each user action back to it. The constructor binds
 * every widget to a model field, so an action writes the widget's value into the model, runs the
 * model's method for it, and then calls update(). update() is the one path back: it copies the
 * play state and model fields onto the widgets and repaints the potential image and the dimension
 * plot. The widgets either sit in their own closing frame or form one panel for a host to embed.
 * They are also registered by name for the simulation to find and dispose.
 */
package users.dav.students.lightning.DielectricBreakdownLightning_pkg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import org.colos.ejs.library.View;
import org.opensourcephysics.display.OSPRuntime;

/**
 * DielectricBreakdownLightningView is the view of DielectricBreakdownLightning. Each user action writes
 * its widget's value into the model, runs the model's action method and updates the view.
 */
public class DielectricBreakdownLightningView extends View {
  private final DielectricBreakdownLightningSimulation _simulation;
  private final DielectricBreakdownLightning _model;

  public final Container mainFrame;
  public final JComponent drawingPanel = new JComponent() {
    protected void paintComponent(Graphics _g) { paintPotential(_g); }
  };
  public final JToggleButton startStopButton = new JToggleButton("Start");
  public final JButton stepButton = new JButton("Step");
  public final JButton resetButton = new JButton("Reset");
  public final JButton pdfButton = new JButton("Report");
  public final JCheckBox threeSourcesCheckBox = new JCheckBox("Three sources");
  public final JCheckBox rodsCheckBox = new JCheckBox("Rods");
  public final JSlider rod1Slider;
  public final JSlider rod2Slider;
  public final JTextField nField = new JTextField(5);
  public final JCheckBox dimensionCheckBox = new JCheckBox("Dimension plot");
  public final JLabel msgLabel = new JLabel(" ");
  public final JDialog dimensionDialog;
  public final Trail dimensionTrail = new Trail();

  public DielectricBreakdownLightningView(DielectricBreakdownLightningSimulation _sim,
           DielectricBreakdownLightning _theModel, String _replaceName, Frame _replaceOwnerFrame) {
    _simulation = _sim;
    _model = _theModel;
    // Each rod slider holds its model height through a getter and setter, so the same slider code
    // serves both rods.
    rod1Slider = slider(() -> _model.rod1Height, _h -> _model.rod1Height = _h, _model::_method_for_rod1Slider_dragaction);
    rod2Slider = slider(() -> _model.rod2Height, _h -> _model.rod2Height = _h, _model::_method_for_rod2Slider_dragaction);
    // The toggle's new selection picks between the model's on and off actions. update() then sets
    // the selection and text again from whether the simulation is actually playing.
    on(startStopButton, () -> {
      if (startStopButton.isSelected()) _model._method_for_startStopButton_actionOn();
      else _model._method_for_startStopButton_actionOff();
    });
    on(stepButton, _model::_method_for_stepButton_action);
    on(resetButton, _model::_method_for_resetButton_action);
    on(pdfButton, _model::_method_for_pdfButton_action);
    on(threeSourcesCheckBox, () -> {
      _model.threeSources = threeSourcesCheckBox.isSelected();
      _model._method_for_threeSourcesCheckBox_action();
    });
    on(rodsCheckBox, () -> {
      _model.showRods = rodsCheckBox.isSelected();
      _model._method_for_rodsCheckBox_action();
    });
    on(dimensionCheckBox, () -> _model.showDimensionPlot = dimensionCheckBox.isSelected());
    // Pressing Enter in the field commits it. After a refused value the field still shows the
    // model's n, so text like "two" is replaced by the old value, for example "2.0".
    nField.addActionListener(_event -> {
      try {
        _model.n = Double.parseDouble(nField.getText().trim());
      } catch (NumberFormatException _exc) {} // refused: n keeps its value
      nField.setText(String.valueOf(_model.n));
      update();
    });

    JPanel _content = new JPanel(new BorderLayout());
    JPanel _controls = new JPanel(new GridLayout(2, 1));
    JPanel _buttons = new JPanel();
    JPanel _settings = new JPanel();
    for (JComponent _c : new JComponent[] {startStopButton, stepButton, resetButton, pdfButton, dimensionCheckBox, msgLabel}) _buttons.add(_c);
    for (JComponent _c : new JComponent[] {threeSourcesCheckBox, rodsCheckBox, rod1Slider, rod2Slider, new JLabel("n"), nField}) _settings.add(_c);
    _controls.add(_buttons);
    _controls.add(_settings);
    _content.add(drawingPanel, BorderLayout.CENTER);
    _content.add(_controls, BorderLayout.SOUTH);

    // When embedded, the bare panel is the main element, and the host's frame, which may be null,
    // owns the dialog.
    if ("mainFrame".equals(_replaceName)) mainFrame = _content;
    else {
      JFrame _frame = new JFrame("DBM Lightning");
      _frame.setContentPane(_content);
      _frame.setSize(DielectricBreakdownLightning._getEjsAppletDimension());
      _frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      // Closing pauses the run, disposes the registered windows and frees the model's memory
      // through onExit. The process exits only outside launcher mode, so a launcher keeps running.
      _frame.addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent _event) {
          _simulation.onExit();
          if (!OSPRuntime.isLauncherMode()) System.exit(0);
        }
      });
      mainFrame = _frame;
      // From here on the dialog is owned by the frame just built.
      _replaceOwnerFrame = _frame;
    }
    dimensionDialog = new JDialog(_replaceOwnerFrame, "Dimension plot: ln R against ln N");
    dimensionDialog.add(dimensionTrail);
    dimensionDialog.setSize(400, 400);
    // Clearing the model flag keeps update() from showing the dialog again after the user closes
    // it.
    dimensionDialog.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent _event) {
        _model.showDimensionPlot = false;
        update();
      }
    });

    // The simulation looks up "mainFrame" by this name to show it, and onExit disposes every
    // registered element that is a Window.
    addElement("mainFrame", mainFrame);
    addElement("drawingPanel", drawingPanel);
    addElement("startStopButton", startStopButton);
    addElement("stepButton", stepButton);
    addElement("resetButton", resetButton);
    addElement("pdfButton", pdfButton);
    addElement("threeSourcesCheckBox", threeSourcesCheckBox);
    addElement("rodsCheckBox", rodsCheckBox);
    addElement("rod1Slider", rod1Slider);
    addElement("rod2Slider", rod2Slider);
    addElement("nField", nField);
    addElement("dimensionCheckBox", dimensionCheckBox);
    addElement("msgLabel", msgLabel);
    addElement("dimensionDialog", dimensionDialog);
    addElement("dimensionTrail", dimensionTrail);
  }

  /** Runs the action when the button is pressed, then updates the view. */
  private void on(AbstractButton _button, Runnable _action) {
    _button.addActionListener(_event -> {
      _action.run();
      update();
    });
  }

  /** A rod height slider, from 2 (no rod) to half the grid, which runs the drag action as it moves. */
  private JSlider slider(IntSupplier _height, IntConsumer _setHeight, Runnable _dragAction) {
    // The slider's upper end is gridSize / 2, so a grid of 200 gives heights from 2 to 100.
    JSlider _slider = new JSlider(2, _model.gridSize / 2, _height.getAsInt());
    _slider.addChangeListener(_event -> {
      // update() sets the slider to the model's height, which fires this listener. The check skips
      // that echo so the drag action and another update() do not run again.
      if (_slider.getValue() == _height.getAsInt()) return; // set by update()
      _setHeight.accept(_slider.getValue());
      _dragAction.run();
      update();
    });
    return _slider;
  }

  public void update() {
    boolean _playing = _simulation.isPlaying();
    startStopButton.setSelected(_playing);
    startStopButton.setText(_playing ? "Stop" : "Start");
    threeSourcesCheckBox.setSelected(_model.threeSources);
    rodsCheckBox.setSelected(_model.showRods);
    rod1Slider.setValue(_model.rod1Height);
    rod2Slider.setValue(_model.rod2Height);
    // The text is left alone while the field has focus so that an update from the running timer
    // does not overwrite what is being typed.
    if (!nField.isFocusOwner()) nField.setText(String.valueOf(_model.n));
    dimensionCheckBox.setSelected(_model.showDimensionPlot);
    msgLabel.setText(_model.msg == null ? "" : _model.msg);
    // The dialog is changed only when its visibility differs from the model flag, so a repeated
    // update() does not show it again or move it to the front.
    if (dimensionDialog.isVisible() != _model.showDimensionPlot) dimensionDialog.setVisible(_model.showDimensionPlot);
    drawingPanel.repaint();
    dimensionTrail.repaint();
  }

  /** Draws potential[i][j], i to the right and j upward, from red at e (the bolt) to blue at plus (the ground). */
  private void paintPotential(Graphics _g) {
    double[][] _potential = _model.potential;
    if (_potential == null) return; // the model's memory is freed
    int _size = _potential.length;
    BufferedImage _image = new BufferedImage(_size, _size, BufferedImage.TYPE_INT_RGB);
    for (int i = 0; i < _size; i++) {
      for (int j = 0; j < _size; j++) {
        // The potential is scaled so that e maps to 0 and plus maps to 1, clamped to that range.
        // The hue is 0.67 times this value, so 0 gives red and 1 gives blue.
        double _v = Math.max(0, Math.min(1, (_potential[i][j] - _model.e) / (_model.plus - _model.e)));
        // Image rows count downward, so j = 0 goes to the bottom row, size - 1.
        _image.setRGB(i, _size - 1 - j, Color.HSBtoRGB((float) (0.67 * _v), 1f, 1f));
      }
    }
    // The square image is stretched to the panel's shorter side and centred. An 800 by 600 panel
    // gets a 600-pixel square starting at x 100.
    int _side = Math.min(drawingPanel.getWidth(), drawingPanel.getHeight());
    _g.drawImage(_image, (drawingPanel.getWidth() - _side) / 2, (drawingPanel.getHeight() - _side) / 2, _side, _side, null);
  }

  /** A line through its points, drawn scaled to them. */
  public static class Trail extends JComponent {
    final List<double[]> points = new ArrayList<>();

    public void addPoint(double _x, double _y) { points.add(new double[] {_x, _y}); }

    public void clear() { points.clear(); }

    protected void paintComponent(Graphics _g) {
      if (points.isEmpty()) return;
      double _xmin = Double.MAX_VALUE, _xmax = -Double.MAX_VALUE, _ymin = Double.MAX_VALUE, _ymax = -Double.MAX_VALUE;
      for (double[] _p : points) {
        _xmin = Math.min(_xmin, _p[0]);
        _xmax = Math.max(_xmax, _p[0]);
        _ymin = Math.min(_ymin, _p[1]);
        _ymax = Math.max(_ymax, _p[1]);
      }
      // A 20-pixel margin is kept on every side, and the range label sits in the top margin.
      int _w = getWidth() - 40, _h = getHeight() - 40;
      _g.drawString(String.format("ln N %.2f to %.2f, ln R %.2f to %.2f", _xmin, _xmax, _ymin, _ymax), 5, 15);
      int _lastX = 0, _lastY = 0;
      for (int i = 0; i < points.size(); i++) {
        // Each range has a floor of 1e-9, so a single point or equal values do not divide by zero
        // and put every point on the left or bottom margin. A 440-pixel-wide trail from x 0 to 2
        // puts x 2 at pixel 20 + 400 = 420.
        int _x = 20 + (int) (_w * (points.get(i)[0] - _xmin) / Math.max(_xmax - _xmin, 1e-9));
        // Screen y grows downward, so the value is subtracted from the bottom margin to make ln R
        // rise upward.
        int _y = getHeight() - 20 - (int) (_h * (points.get(i)[1] - _ymin) / Math.max(_ymax - _ymin, 1e-9));
        if (i > 0) _g.drawLine(_lastX, _lastY, _x, _y);
        _lastX = _x;
        _lastY = _y;
      }
    }
  }
}
