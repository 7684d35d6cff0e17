/*
 * Builds and configures the simulation that drives the sand pile model: the constructor creates
 * the view, links model, view and simulation to one another, sets the frame rate and steps per
 * display, resets, and picks a locale. setViewLocale fills the titles, labels, images and formats
 * of the named view elements, and initEmersion may attach a Moodle connection when run from an
 * applet launcher.
 */
package users.murcia.fem.ModellingLaboratory.SandPilesAvalanches_pkg;

import org.colos.ejs.library.MoodleConnection;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;

class SandPilesAvalanchesSimulation
    extends Simulation
{
  public SandPilesAvalanchesSimulation(SandPilesAvalanches _model, String _master, java.awt.Frame _masterFrame, java.net.URL _codebase, boolean _resetFirst) {
    videoUtil = new VideoUtil();
    // Only the exact value "true" sets the flag, and a missing property gives false; the catch
    // covers getProperty throwing, for instance a SecurityException.
    try { setUnderEjs("true".equals(System.getProperty("osp_ejs"))); } 
    catch (Exception _exc) { setUnderEjs(false); }
    setCodebase(_codebase);
    setModel(_model);
    // The model's fields are set here so they are already in place during the reset() call below,
    // before the model's constructor assigns them again from this object.
    _model._simulation = this;
    _model._view = new SandPilesAvalanchesView(this, _master, _masterFrame);
    setView(_model._view);
    if (_model._isApplet()) _model._getApplet().captureWindow(_model,"drawingFrame");
    setFPS(20);
    // The model returns 1, so each displayed frame shows one step until the high speed box calls
    // _setSPD(100).
    setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
    // Only the order differs: with _resetFirst autoplay is switched off before reset(), otherwise
    // after it; the model's no-argument constructor passes false.
    if(_resetFirst) {
      setAutoplay(false);
      reset();
    } else {
      reset();
      setAutoplay(false);
    }
    addDescriptionPage("Avalanches in Sand Piles",851,422);
    // An applet "locale" parameter chooses the locale; otherwise the simulation's current locale
    // item is kept.
    if (_model._getApplet()!=null && _model._getApplet().getParameter("locale")!=null)
      setLocaleItem(LocaleItem.getLocaleItem(_model._getApplet().getParameter("locale")),false);
    else
      setLocaleItem(this.getLocaleItem(),false);
  }

  public java.util.List<String> getWindowsList() {
    java.util.List<String> list=new java.util.ArrayList<String>();
    list.add("drawingFrame");
    return list;
  }

  public String getMainWindow() {
    return "drawingFrame";
  }

  protected void setViewLocale() {
    getView().getElement("drawingFrame")
      .setProperty("title", "Avalanches in Sand Piles")
      .setProperty("size", "568,572");
    // Lines like this one fetch an element but set no property on it.
    getView().getElement("centerPanel");
    getView().getElement("cellsPanel");
    getView().getElement("pilesDrawingPanel");
    getView().getElement("pilesCellLattice");
    getView().getElement("avalanchesDrawingPanel");
    getView().getElement("avalanchesLattice");
    getView().getElement("histogramPlottingPanel")
      .setProperty("title", "Histogram")
      .setProperty("titleX", "Avalanche size")
      .setProperty("titleY", "Frequency");
    getView().getElement("histogram");
    getView().getElement("buttonsPanel");
    getView().getElement("playPauseButton")
      .setProperty("imageOn", "/org/opensourcephysics/resources/controls/images/play.gif")
      .setProperty("imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif");
    getView().getElement("stepButton")
      .setProperty("image", "/org/opensourcephysics/resources/controls/images/stepforward.gif");
    getView().getElement("resetButton")
      .setProperty("image", "/org/opensourcephysics/resources/controls/images/reset.gif");
    getView().getElement("zeroButton")
      .setProperty("text", "Clean");
    getView().getElement("stepPanel");
    getView().getElement("stepLabel")
      .setProperty("text", " Step:");
    getView().getElement("stepField")
      .setProperty("format", "0");
    getView().getElement("sizePanel");
    getView().getElement("sizeLabel")
      .setProperty("text", " Size:");
    getView().getElement("sizeField")
      .setProperty("format", "0");
    getView().getElement("highSpeedCkeckBox")
      .setProperty("text", "High speed");
    super.setViewLocale();
  }
  
  public org.colos.ejs.library.LauncherApplet initEmersion() {
    org.colos.ejs.library.LauncherApplet launcher = super.initEmersion();
    // eMersion is only assigned when a launcher is returned and it has a MoodleURL parameter.
    if (launcher!=null) {
      String server = launcher.getParameter("MoodleURL");
      if (server!=null) {
        eMersion = new MoodleConnection(launcher,this);
      }
    }
    return launcher;
 }

}
