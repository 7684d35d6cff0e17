/*
 * Builds the sand-pile window and connects its controls to the model. Each field is created and
 * registered under its name through addElement, which returns the same object, so the field and
 * the named element refer to one component. The constructor nests the panels and routes all five
 * controls through one listener that calls the model's handler and then the simulation's update.
 * update then copies the model's piles, avalanche, counters and run state into the elements, and
 * reset clears the histogram.
 */
package users.murcia.fem.ModellingLaboratory.SandPilesAvalanches_pkg;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.opensourcephysics.display.CellLattice;
import org.opensourcephysics.display.DrawingPanel;
import org.opensourcephysics.display.Histogram;

/**
* The view. Texts, images, sizes and formats are set by the simulation's setViewLocale.
*/
public class SandPilesAvalanchesView extends EjsControl implements View {
  /**
   * Set once in the constructor from the simulation. The cast requires the simulation's model to
   * be a SandPilesAvalanches.
   */
  private SandPilesAvalanches _model;

  // Elements, each registered under its name
  public JFrame drawingFrame = addElement("drawingFrame", new JFrame());
  public JPanel centerPanel = addElement("centerPanel", new JPanel(new GridLayout(2, 1)));
  public JPanel cellsPanel = addElement("cellsPanel", new JPanel(new GridLayout(1, 2)));
  public DrawingPanel pilesDrawingPanel = addElement("pilesDrawingPanel", new DrawingPanel());
  public CellLattice pilesCellLattice = addElement("pilesCellLattice", new CellLattice());
  public DrawingPanel avalanchesDrawingPanel = addElement("avalanchesDrawingPanel", new DrawingPanel());
  public CellLattice avalanchesLattice = addElement("avalanchesLattice", new CellLattice());
  public DrawingPanel histogramPlottingPanel = addElement("histogramPlottingPanel", new DrawingPanel());
  public Histogram histogram = addElement("histogram", new Histogram());
  public JPanel buttonsPanel = addElement("buttonsPanel", new JPanel());
  public JToggleButton playPauseButton = addElement("playPauseButton", new JToggleButton());
  public JButton stepButton = addElement("stepButton", new JButton());
  public JButton resetButton = addElement("resetButton", new JButton());
  public JButton zeroButton = addElement("zeroButton", new JButton());
  public JPanel stepPanel = addElement("stepPanel", new JPanel(new BorderLayout()));
  public JLabel stepLabel = addElement("stepLabel", new JLabel());
  public JTextField stepField = addElement("stepField", new JTextField(5));
  public JPanel sizePanel = addElement("sizePanel", new JPanel(new BorderLayout()));
  public JLabel sizeLabel = addElement("sizeLabel", new JLabel());
  public JTextField sizeField = addElement("sizeField", new JTextField(5));
  public JCheckBox highSpeedCkeckBox = addElement("highSpeedCkeckBox", new JCheckBox());

  public SandPilesAvalanchesView(SandPilesAvalanchesSimulation _sim, String _replaceName, java.awt.Frame _replaceOwnerFrame) {
    super(_replaceName, _replaceOwnerFrame);
    _model = (SandPilesAvalanches) _sim.getModel();
    drawingFrame.getContentPane().add(centerPanel, BorderLayout.CENTER);
    drawingFrame.getContentPane().add(buttonsPanel, BorderLayout.SOUTH);
    // GridLayout(2, 1) fills by rows, so the lattices sit on top and the histogram below. In
    // cellsPanel's GridLayout(1, 2) the piles come left and the avalanches right.
    centerPanel.add(cellsPanel);
    centerPanel.add(histogramPlottingPanel);
    cellsPanel.add(pilesDrawingPanel);
    cellsPanel.add(avalanchesDrawingPanel);
    // A DrawingPanel draws only the drawables added to it, so without these calls the lattices and
    // histogram would never appear.
    pilesDrawingPanel.addDrawable(pilesCellLattice);
    avalanchesDrawingPanel.addDrawable(avalanchesLattice);
    histogramPlottingPanel.addDrawable(histogram);
    // X_AXIS keeps the buttons, the two counters and the check box on one row, in the order they
    // are added.
    buttonsPanel.setLayout(new BoxLayout(buttonsPanel, BoxLayout.X_AXIS));
    buttonsPanel.add(playPauseButton);
    buttonsPanel.add(stepButton);
    buttonsPanel.add(resetButton);
    buttonsPanel.add(zeroButton);
    buttonsPanel.add(stepPanel);
    buttonsPanel.add(sizePanel);
    buttonsPanel.add(highSpeedCkeckBox);
    // The label goes WEST and the field into the default CENTER slot, so the field takes the width
    // left over.
    stepPanel.add(stepLabel, BorderLayout.WEST);
    stepPanel.add(stepField);
    sizePanel.add(sizeLabel, BorderLayout.WEST);
    sizePanel.add(sizeField);
    // Each control calls its handler in the model, then updates the view
    ActionListener listener = new ActionListener() {
      // The button's selection has already flipped when this runs, so a selected toggle means it
      // was just switched on and the run should start.
      public void actionPerformed(ActionEvent _e) {
        Object source = _e.getSource();
        if (source == playPauseButton && playPauseButton.isSelected()) _model._method_for_playPauseButton_actionOn();
        else if (source == playPauseButton) _model._method_for_playPauseButton_actionOff();
        else if (source == stepButton) _model._method_for_stepButton_action();
        else if (source == resetButton) _model._method_for_resetButton_action();
        else if (source == zeroButton) _model._method_for_zeroButton_action();
        else {
          // The check box is the only other source the listener is given, so this branch handles
          // it alone. highSpeed is written before the handler runs so the handler sees the new
          // value.
          _model.highSpeed = highSpeedCkeckBox.isSelected();
          if (_model.highSpeed) _model._method_for_highSpeedCkeckBox_actionon();
          else _model._method_for_highSpeedCkeckBox_actionoff();
        }
        // Refreshes the model and this view after every control, so the counters and lattices show
        // the handler's result at once.
        _model._simulation.update();
      }
    };
    // Only these five controls get the listener. The two text fields get none here.
    playPauseButton.addActionListener(listener);
    stepButton.addActionListener(listener);
    resetButton.addActionListener(listener);
    zeroButton.addActionListener(listener);
    highSpeedCkeckBox.addActionListener(listener);
  }

  /**
   * Reads the model state on every refresh. The two counters go through their named elements, so
   * each is shown in its element's number format.
   */
  public void update() {
    pilesCellLattice.setData(_model.sandPile);
    avalanchesLattice.setData(_model.avalanche);
    getElement("stepField").setValue(_model.stepCounter);
    getElement("sizeField").setValue(_model.avalancheSize);
    // setSelected fires no action event, so writing the model's state back here does not call the
    // listener again.
    highSpeedCkeckBox.setSelected(_model.highSpeed);
    // Keeps the toggle in step with the simulation when something other than a click, such as a
    // reset, stops or starts the run.
    playPauseButton.setSelected(!_model._simulation.isPaused());
    // Repainting the center panel also repaints its children: both lattices and the histogram.
    centerPanel.repaint();
  }

  /**
   * Only the histogram is cleared here. The lattices and fields are refreshed by the next update.
   */
  public void reset() {
    histogram.clear();
  }
}
