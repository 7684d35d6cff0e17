package users.murcia.fem.ModellingLaboratory.SandPilesAvalanches_pkg;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class SandPilesAvalanchesApplet
    extends LauncherApplet
{ 
	
	  static {
		    // Runs once, before any applet instance is created, so the optional tools are off
		    // before init.
		    OSPRuntime.loadTranslatorTool = false;
		    OSPRuntime.loadVideoTool = false;
		    OSPRuntime.loadDataTool = false;
		    OSPRuntime.loadFourierTool = false;
		    OSPRuntime.loadExportTool = false;
		  }


  // Method to initialize the applet
  public void init() {
    super.init();
    ResourceLoader.addAppletSearchPath("/users/murcia/fem/ModellingLaboratory/");
    // Resources are searched both under the codebase URL and relative to it.
    ResourceLoader.addSearchPath(getCodeBase()+SandPilesAvalanches._getModelDirectory());
    ResourceLoader.addSearchPath(SandPilesAvalanches._getModelDirectory());
    SandPilesAvalanches._addHtmlPageInfo("Avalanches in Sand Piles", "_default_", "Avalanches in Sand Piles", "./SandPilesAvalanches_Intro 1.html");
    // With a parent frame, the view is built around "drawingFrame". Otherwise no master window is
    // passed.
    if (getParentFrame()!=null) {
      _model = new SandPilesAvalanches("drawingFrame",getParentFrame(), getCodeBase(), this, null, true);
      _simulation = _model._getSimulation();
      _view =  _model._getView();
    } else {
      _model = new SandPilesAvalanches(null,null, getCodeBase(), this, null, true);
      _simulation = _model._getSimulation();
      _view =  _model._getView();
    }
    // Called after the simulation exists, because initEmersion runs on it.
    _simulation.initEmersion();
  } // end of init method


  // Method to run the simulation after the applet's components have been instantiated
  public void _initialize() {
    _model._initialize();
  } // end of initialize method


  // Method to reset the applet
  public void _reset() {
    _model._reset();
  } // end of reset method
  
  /**
   * Leaving the page runs the model's exit handling.
   */
  public void stop() {
    _model._onExit();
  }

} // end of class
