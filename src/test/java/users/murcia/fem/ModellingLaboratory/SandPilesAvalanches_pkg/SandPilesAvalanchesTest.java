/*
 * JUnit tests that run the sand-pile model with its view. They drive it through the Swing
 * controls, the applet host, the model pane and the static start-up options. Results are read from
 * the model's public fields and, by reflection, from private library fields such as the
 * histogram's counts and the simulation's steps per display. Each test builds a fresh model with
 * start() or applet(), and close() disposes every window afterwards. The look and feel, system
 * properties and registered pages are static, so they carry over from one test to the next.
 */
package users.murcia.fem.ModellingLaboratory.SandPilesAvalanches_pkg;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Window;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import host.Host;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.MoodleConnection;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.utils.LocaleItem;
import org.junit.After;
import org.junit.Test;
import org.opensourcephysics.display.DrawingPanel;
import org.opensourcephysics.display.Histogram;

public class SandPilesAvalanchesTest {
  SandPilesAvalanches model;
  SandPilesAvalanchesView view;
  /**
   * Applet parameters, read by name through the applet's stub. JUnit creates a new instance for
   * each test, so each test starts with an empty map.
   */
  Map<String, String> parameters = new HashMap<String, String>();

  /**
   * getDeclaredField does not search superclasses, so callers pass the declaring class. Pass a
   * null object for a static field.
   */
  static Object field(Object object, Class<?> type, String name) throws Exception {
    java.lang.reflect.Field field = type.getDeclaredField(name);
    field.setAccessible(true);
    return field.get(object);
  }

  /**
   * Total grains or marks in a grid. It is used to check emptiness and how many grains are kept
   * after toppling.
   */
  static int sum(int[][] cells) {
    int sum = 0;
    for (int[] row : cells) for (int cell : row) sum += cell;
    return sum;
  }

  void start() {
    // No arguments are passed, so the model starts as a standalone program and shows its own
    // window.
    model = new SandPilesAvalanches(new String[0]);
    view = model._view;
  }

  int histogramBins() throws Exception {
    // The size of the histogram's private counts map, which is the number of distinct bins, not
    // the number of values recorded.
    return ((Map<?, ?>) field(view.histogram, Histogram.class, "counts")).size();
  }

  void bigAvalancheAt1000() {
    // With every cell at 3, the grain dropped by the step makes a cell reach 4, and the toppling
    // spreads across the lattice.
    for (int[] row : model.sandPile) Arrays.fill(row, 3);
    // The step raises the counter to 1000, the first step at which histogramAndSize sees sizes
    // being counted.
    model.stepCounter = 999;
    view.stepButton.doClick();
  }

  // The applet as the host starts it
  LauncherApplet applet(JFrame frame) throws Exception {
    LauncherApplet applet = Host.applet(frame, parameters);
    // The applet keeps its model in a protected field, so the test reads it by reflection.
    model = (SandPilesAvalanches) field(applet, LauncherApplet.class, "_model");
    view = model._view;
    return applet;
  }

  // Pressed on the event thread, as the timer steps
  static void click(final javax.swing.AbstractButton button) throws Exception {
    // invokeAndWait returns only after the click is handled, so the assertions that follow see its
    // effect.
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        button.doClick();
      }
    });
  }

  @After public void close() {
    // Also disposes the description pages opened from the pop-up, so no window carries over into
    // the next test.
    for (Window window : Window.getWindows()) window.dispose();
  }

  @Test public void startsWithWindowLatticesAndHistogram() {
    start();
    assertTrue(view.drawingFrame.isShowing());
    assertEquals("Avalanches in Sand Piles", view.drawingFrame.getTitle());
    assertEquals(new java.awt.Dimension(568, 572), view.drawingFrame.getSize());
    // Start cells may hold 0 to 3 grains, and no avalanche is marked before the first step.
    for (int[] row : model.sandPile) for (int cell : row) assertTrue(cell >= 0 && cell < 4);
    assertEquals(0, sum(model.avalanche));
    // Axis titles are read back as client properties of the plotting panel.
    assertEquals("Histogram", view.histogramPlottingPanel.getClientProperty("title"));
    assertEquals("Avalanche size", view.histogramPlottingPanel.getClientProperty("titleX"));
    assertEquals("Frequency", view.histogramPlottingPanel.getClientProperty("titleY"));
  }

  @Test public void playAndPause() throws Exception {
    start();
    click(view.playPauseButton);
    // The panel runs for half a second, long enough for several timed steps, and steps > 1 checks
    // that more than one happened.
    Thread.sleep(500);
    click(view.playPauseButton);
    int steps = model.stepCounter;
    // An unchanged counter 200 ms after the pause shows that the timer has stopped.
    Thread.sleep(200);
    assertTrue(model._simulation.isPaused() && steps > 1 && steps == model.stepCounter);
  }

  @Test public void stepDropsOneGrain() {
    start();
    view.stepButton.doClick();
    assertEquals("1", view.stepField.getText());
    // A single step already marks cells in the avalanche grid.
    assertTrue(sum(model.avalanche) > 0);
  }

  Object stepsPerDisplay() throws Exception {
    return field(model._simulation, Simulation.class, "stepsPerDisplay");
  }

  @Test public void highSpeedAndReset() throws Exception {
    start();
    view.highSpeedCkeckBox.doClick();
    // High speed gives 100 steps per display, and switching it off restores 1.
    assertEquals(100, stepsPerDisplay());
    view.highSpeedCkeckBox.doClick();
    assertEquals(1, stepsPerDisplay());
    view.highSpeedCkeckBox.doClick();
    bigAvalancheAt1000();
    // Play and reset are clicked on the event thread, because the timer steps the model there
    // while it runs.
    click(view.playPauseButton);
    click(view.resetButton);
    // The reset stops the run, clears the check box and the histogram, restores 1 step per display
    // and zeroes the step counter.
    assertTrue(model._simulation.isPaused() && !view.highSpeedCkeckBox.isSelected() && histogramBins() == 0);
    assertEquals(1, stepsPerDisplay());
    assertEquals("0", view.stepField.getText());
  }

  // Counted from histogramStart on, and only above size 1
  @Test public void histogramAndSize() throws Exception {
    start();
    bigAvalancheAt1000();
    assertEquals(1, histogramBins());
    assertEquals("" + model.avalancheSize, view.sizeField.getText());
    view.zeroButton.doClick();
    // _evolution2 is called directly so the test can record avalanches of chosen sizes at chosen
    // counter values.
    model.avalanche[0][0] = model.avalanche[0][1] = 1;
    model.stepCounter = 999;
    model._evolution2();
    // A size-2 avalanche at counter 999 adds no bin.
    assertEquals(0, histogramBins());
    model.stepCounter = 1000;
    model._evolution2();
    model.avalanche[0][1] = 0;
    model._evolution2();
    // Reaching just 1 bin after the size-2 avalanche at 1000 and the size-1 one that follows
    // agrees with the comment above: size 1 is not counted.
    assertEquals(1, histogramBins());
  }

  @Test public void cleanEmptiesEverything() throws Exception {
    start();
    bigAvalancheAt1000();
    view.zeroButton.doClick();
    assertEquals(0, sum(model.sandPile) + sum(model.avalanche) + histogramBins());
    assertEquals("0", view.stepField.getText());
    assertEquals("0", view.sizeField.getText());
  }

  @Test public void publicCalls() {
    // The no-argument constructor builds a model with 30 rows without starting a window.
    assertEquals(30, new SandPilesAvalanches().sandPile.length);
    start();
    model._setPageEnabled("Evolution", false);
    model._step();
    // With the Evolution page off, _step does nothing, so the counter stays at 0.
    assertEquals(0, model.stepCounter);
    model._setPageEnabled("Evolution", true);
    model._setPageEnabled("Histogram", false);
    model._setPageEnabled("Nothing", false);
    model._step();
    assertEquals(1, model.stepCounter);
    // Turning off Histogram, or a page name the model does not have, does not stop the step, but
    // avalancheSize stays at 0.
    assertEquals(0, model.avalancheSize);
    model._freeMemory();
    assertNull(model.sandPile);
  }

  // A cell at maxPile gives a grain to each neighbour; grains leave at the border
  @Test public void topplingRules() {
    start();
    view.zeroButton.doClick();
    // Worked example: 8 grains to start with. The inner cell's 4 grains go one to each neighbour.
    // The corner's 4 go two inward and two off the border. That leaves 6.
    model.sandPile[5][5] = model.sandPile[0][0] = 4;
    model.computeAvalanches();
    assertEquals(1, model.sandPile[4][5] * model.sandPile[6][5] * model.sandPile[5][4] * model.sandPile[5][6]);
    assertEquals(6, sum(model.sandPile));
    assertEquals(8, sum(model.avalanche));
    bigAvalancheAt1000();
    // After a full avalanche has settled, no cell is left at maxPile or above.
    for (int[] row : model.sandPile) for (int cell : row) assertTrue(cell < model.maxPile);
  }

  @Test public void appletHoldsTheSimulation() throws Exception {
    LauncherApplet applet = applet(new JFrame());
    // Inside the applet, the view's panels hang under the applet and the frame is never made
    // displayable.
    assertTrue(SwingUtilities.isDescendingFrom(view.centerPanel, applet) && !view.drawingFrame.isDisplayable());
    view.stepButton.doClick();
    applet._reset();
    assertEquals(0, model.stepCounter);
    // With no frame, the view's panels still end up under the applet.
    applet = applet(null);
    assertTrue(SwingUtilities.isDescendingFrom(view.centerPanel, applet) && !view.drawingFrame.isDisplayable());
  }

  @Test public void localeAndMoodleParameters() throws Exception {
    parameters.put("locale", "es");
    parameters.put("MoodleURL", "http://localhost/moodle");
    applet(new JFrame());
    LocaleItem spanish = model._simulation.getLocaleItem();
    // xx is no available locale, so the call changes nothing and the Spanish item stays in place.
    model._simulation.setLocaleItem(LocaleItem.getLocaleItem("xx"), false);
    assertTrue(spanish.equals(LocaleItem.getLocaleItem("es")) && spanish == model._simulation.getLocaleItem());
    Object moodle = field(model._simulation, Simulation.class, "eMersion");
    // The MoodleURL parameter makes the simulation open a Moodle connection with that server.
    assertEquals("http://localhost/moodle", field(moodle, MoodleConnection.class, "server"));
  }

  @Test public void appletStopPausesAndFrees() throws Exception {
    LauncherApplet applet = applet(new JFrame());
    // Without MoodleURL no connection is made.
    assertNull(field(model._simulation, Simulation.class, "eMersion"));
    model._play();
    applet.stop();
    // Stopping the applet pauses the run and frees the model's arrays.
    assertTrue(model._simulation.isPaused() && model.sandPile == null);
  }

  @Test public void paneHoldsTheLattices() {
    JComponent pane = SandPilesAvalanches.getModelPane(new String[0], new JFrame());
    // The pane holds the center panel. Its first child is the lattice row, whose second child is
    // the avalanche drawing panel.
    assertTrue(((JComponent) ((JComponent) pane.getComponent(0)).getComponent(0)).getComponent(1) instanceof DrawingPanel);
    // Building a model pane shows no window.
    for (Window window : Window.getWindows()) assertFalse(window.isShowing());
  }

  @Test public void lookAndFeelOptions() {
    SandPilesAvalanches._common_initialization(new String[] {"-_lookAndFeel", "Nimbus", "-_doNotDecorateWindows"});
    // The options are read from the argument array. Nimbus is set, and -_doNotDecorateWindows
    // turns off decoration for JFrames.
    assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
    assertFalse(JFrame.isDefaultLookAndFeelDecorated());
    SandPilesAvalanches._common_initialization(new String[] {"-_decorateWindows", "-_lookAndFeel", "metal"});
    assertTrue(JFrame.isDefaultLookAndFeelDecorated());
    SandPilesAvalanches._common_initialization(new String[] {"-_lookAndFeel", "Unknown"});
    // After the unknown name the look and feel is Metal.
    assertEquals("Metal", UIManager.getLookAndFeel().getName());
  }

  @Test public void ejsAndScreenProperties() throws Exception {
    System.setProperty("osp_ejs", "true");
    System.setProperty("screen", "5");
    SandPilesAvalanches._common_initialization(new String[0]);
    // Screen 5 is outside the range of screens that is available, so the default screen stays 0.
    assertEquals(0, field(null, EjsControl.class, "defaultScreen"));
    start();
    // With osp_ejs set, closing the main window disposes it. Without osp_ejs, closing it ends the
    // program.
    assertEquals(JFrame.DISPOSE_ON_CLOSE, view.drawingFrame.getDefaultCloseOperation());
    System.clearProperty("osp_ejs");
    System.clearProperty("screen");
    start();
    assertEquals(JFrame.EXIT_ON_CLOSE, view.drawingFrame.getDefaultCloseOperation());
  }

  @Test public void descriptionPageFromThePopUp() throws Exception {
    SandPilesAvalanches._common_initialization(new String[0]);
    start();
    // The panel inherits the pop-up menu that its window's content pane holds.
    JMenuItem item = (JMenuItem) view.pilesDrawingPanel.getComponentPopupMenu().getComponent(0);
    assertEquals("Avalanches in Sand Piles", item.getText());
    item.doClick();
    // The newest frame is taken to be the page that the click just opened.
    JFrame page = (JFrame) Frame.getFrames()[Frame.getFrames().length - 1];
    assertEquals(new java.awt.Dimension(851, 422), page.getSize());
    JEditorPane pane = (JEditorPane) ((JScrollPane) page.getContentPane().getComponent(0)).getViewport().getView();
    // The space in the page's file name appears as %20 in the URL.
    assertTrue(pane.getPage().toString().endsWith("/SandPilesAvalanches_Intro%201.html"));
  }

  @Test public void pageForTheLocale() {
    SandPilesAvalanches._addHtmlPageInfo("Page", "es", "Page", "es.html");
    SandPilesAvalanches._addHtmlPageInfo("Page", "_default_", "Page", "default.html");
    SandPilesAvalanches._addHtmlPageInfo("Other", "xx", "Other", "xx.html");
    // A page registered for the exact locale wins. Other locales fall back to the _default_ entry.
    assertEquals("es.html", SandPilesAvalanches._getHtmlPageClassInfo("Page", LocaleItem.getLocaleItem("es")).getLink());
    assertEquals("default.html", SandPilesAvalanches._getHtmlPageClassInfo("Page", LocaleItem.getLocaleItem("en")).getLink());
    // Other has only an xx entry, and a null locale finds no page for it.
    assertNull(SandPilesAvalanches._getHtmlPageClassInfo("Other", null));
    assertNull(SandPilesAvalanches._getHtmlPageClassInfo("Unknown", null));
  }
}
