package users.murcia.fem.ModellingLaboratory.SandPilesAvalanches_pkg;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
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
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class SandPilesAvalanches
    extends Model
{
  public SandPilesAvalanchesSimulation _simulation = null;
  public SandPilesAvalanchesView _view = null;
  public SandPilesAvalanches _model = this;
  static { __translatorUtil = new TranslatorUtil(); }
  /** */
  public static void _addHtmlPageInfo(String className, String localeName, String title, String htmlPageName) {
    // Pages are grouped per class name, and the set is created on first use. An unknown locale
    // name makes getLocaleItem return null, and the page is then silently dropped.
    Set<HtmlPageInfo> set = __htmlPagesMap.get(className);
    if (set==null) {
      set=new HashSet<HtmlPageInfo>();
      __htmlPagesMap.put(className, set);
    }
    LocaleItem locale=LocaleItem.getLocaleItem(localeName);
    if (locale!=null)
      set.add(new HtmlPageInfo(locale,title, htmlPageName));
  }
  /** */
  public static HtmlPageInfo _getHtmlPageClassInfo(String className, LocaleItem locale) {
    // Returns the page whose locale equals the requested one. Failing that, it returns a
    // default-locale page, or null if the class has none. With several defaults, HashSet order
    // decides which is kept.
    Set<HtmlPageInfo> set = __htmlPagesMap.get(className);
    if (set==null) return null;
    HtmlPageInfo defaultPage=null;
    Iterator<HtmlPageInfo> iter = set.iterator();
    while (iter.hasNext()) {
      HtmlPageInfo info=iter.next();
      if (info.getLocaleItem().isDefaultItem()) defaultPage=info;
      if (info.getLocaleItem().equals(locale)) return info;
    }
    return defaultPage;
  }
  /** */  
  public HtmlPageInfo _getHtmlPageInfo(String className, LocaleItem locale) {
    return _getHtmlPageClassInfo(className,locale);
  } // end of method

  // Class constructor
  /**
  * Constructor without arguments. The simulation is not reset first.
  */
  public SandPilesAvalanches() {
    this(null,null,null,null,null,false);
  }
  
  // Static methods
  /**
   * Gets the EJS source file describing the model
   * @return String
   */
  public static String _getEjsModel() {
    return "/users/murcia/fem/ModellingLaboratory/SandPilesAvalanches.ejs";
  }

  /**
   * Gets the directory containing the model
   * @return String
   */
  public static String _getModelDirectory() {
    return "users/murcia/fem/ModellingLaboratory/";
  }


  /**
   * Gets the preferred dimension for the applet version of the model.
   * @return Dimension
   */
  public static java.awt.Dimension _getEjsAppletDimension() {
    return new java.awt.Dimension( 568, 572);
  }

  
  public static java.util.Set<String> _getEjsResources() {
    java.util.Set<String> set  = new java.util.HashSet<String>();
    set.add("/users/murcia/fem/ModellingLaboratory/SandPiles/avalanche.jpg");
    return set;
  }
  

  private static Map<String,Set<HtmlPageInfo>> __htmlPagesMap = new HashMap<String,Set<HtmlPageInfo>>();
  

  public static boolean _common_initialization(String[] arguments) {
    // Set the look and feel
    String theLook = null;
    boolean decorated = true;
    if (arguments != null) for (int i = 0; i < arguments.length; ++i) {
      // "-_lookAndFeel" consumes the following argument as its value, so the loop skips over it.
      if (arguments[i].equals("-_lookAndFeel")) {
        i++;
        theLook = arguments[i];
      } else if (arguments[i].equals("-_decorateWindows"))
        decorated = true;
      else if (arguments[i].equals("-_doNotDecorateWindows"))
        decorated = false;
    }
    if (theLook != null) OSPRuntime.setLookAndFeel(decorated,theLook);
    // Adds the ModellingLaboratory to the search path for loading
    ResourceLoader.addSearchPath(_getModelDirectory());
    // Adds the ModellingLaboratory to the search path for the library folder

    boolean included = false;
    boolean underEjs = false;
    try { 
      underEjs = System.getProperty("osp_ejs") != null; 
      if (underEjs) {
        Simulation.setPathToLibrary("/Users/someuser/Documents/Eclipse Workspaces/EJS_4.3.5/bin/config/");
        included = true;
      }
    } catch (Exception _exc) { included = false; }  
      
    // Set the screen
    try { 
      String screen = System.getProperty("screen"); 
      // If the "screen" property is absent or not numeric, parseInt throws and the default screen
      // stays unchanged.
      EjsControl.setDefaultScreen( Integer.parseInt(screen) );
    } catch (Exception _exc) { /* ignore */ }
    // The library path ends up set whether or not the osp_ejs property is present.
    if (!included) Simulation.setPathToLibrary("/Users/someuser/Documents/Eclipse Workspaces/EJS_4.3.5/bin/config/");
    _addHtmlPageInfo("Avalanches in Sand Piles", "_default_", "Avalanches in Sand Piles", "./SandPilesAvalanches_Intro 1.html");
    
    return true;
  }

  public static void main(String[] arguments) {
    if (!_common_initialization(arguments)) {
      if (OSPRuntime.isLauncherMode()) return;
      System.exit(-1);
    }
    new SandPilesAvalanches(arguments);
  } // end of main method

  public static JComponent getModelPane(String[] arguments, JFrame masterFrame) {
    if (!_common_initialization(arguments)) return null;
    SandPilesAvalanches model = new SandPilesAvalanches("drawingFrame",masterFrame, null, null, arguments, true);
    return (JComponent) model._getView().getComponent("drawingFrame");
  }


  
  /**
  * Constructor with arguments to pass to the Simulation constructor.
  *
  */
  public SandPilesAvalanches(String[] arguments) {
    this(null,null,null,null,arguments,true);
  }

  /**
  * Constructor with arguments to pass to the Simulation constructor.
  *
  */
  public SandPilesAvalanches(String masterWindow, java.awt.Frame masterFrame, java.net.URL _codebase, LauncherApplet applet, String[] arguments, boolean resetFirst) {
    // Set up the internal variables
    __theArguments = arguments;
    __theApplet = applet;
    NumberFormat nf = NumberFormat.getInstance();
    if (nf instanceof DecimalFormat) {
      DecimalFormat df=(DecimalFormat) nf;
      DecimalFormatSymbols symbols = df.getDecimalFormatSymbols();
      symbols.setDecimalSeparator('.');
      df.setDecimalFormatSymbols(symbols);
    }
    // Here is the Main Simulation
    _simulation = new SandPilesAvalanchesSimulation(this, masterWindow, masterFrame, _codebase, resetFirst);
    _view =  (SandPilesAvalanchesView) _simulation.getView();
    _simulation.processArguments(arguments);
  }

  public String _getClassEjsModel() {
    return _getEjsModel();
  }

  public java.util.Set<String> _getClassEjsResources() {
    return _getEjsResources();
  }

  public String _getClassModelDirectory() {
    return _getModelDirectory();
  }

  // View
  public View _getView() {
    return _view;
  } // end of method
  
  public Simulation _getSimulation() {
    return _simulation;
  }

  
  /**
  * Gets the preferred number of steps per display.
  * It can be overriden in the main class
  */
  public int _getPreferredStepsPerDisplay() {
    return 1;
  }

  

  
  /**
  * Resets the model.
  */
  public void _resetModel() {
    _isEnabled_evolution1 = true;
    _isEnabled_evolution2 = true;
    nCells = 30;
    maxPile = 4;
    // The arrays are sized from nCells here, so a new grid size takes effect only through a reset.
    sandPile= new int[nCells][nCells];
    for (int i=0; i<nCells; i++) 
      for (int j=0; j<nCells; j++) 
	sandPile[i][j] = (int) Math.floor(4*Math.random()) % 4;
     
    avalanche= new int[nCells][nCells];
    for (int i=0; i<nCells; i++) 
      for (int j=0; j<nCells; j++) 
	avalanche[i][j] = 0;
    stepCounter = 0;
    avalancheSize = 0;
    histogramStart = 1000;
    highSpeed = false;
  } // end of resetModel method
  
  
  /**
  * Initialize the solvers.
  */
  public void _initializeSolvers() {
    
  } // end of initializeSolvers method
  
  
  /**
  * Initializes the model. Calls the _initializeSolvers method.
  */
  public void _initializeModel() {
    __shouldBreak = false;
    _initializeSolvers();
  } // end of initializeModel method
  
  
  /**
  * Automatically reset the solvers as necessary
  */
  public void _automaticResetSolvers() {
    
  } // end of automaticResetSolvers method
  
  
  /**
  * Resets the solvers.
  * Call this method directly if _automaticResetSolvers is not true.
  */
  public void _resetSolvers() {
    
  } // end of resetSolvers method
  
  
  /**
  * Steps the model.
  */
  public void _stepModel() {
    __shouldBreak = false;
    // evolution1 must run first: evolution2 measures the avalanche array that evolution1 has just
    // filled.
    if (_isEnabled_evolution1) 
      _evolution1();
    if (__shouldBreak) return;
    if (_isEnabled_evolution2) 
      _evolution2();
    if (__shouldBreak) return;
  } // end of stepModel method
  
    
  /**
  * Updates the model.
  */
  public void _updateModel() {
    __shouldBreak = false;
    
  } // end of updateModel method
  
  
  /**
  * Frees the model's memory.
  */
  public void _freeMemory() {
    // After this, stepping fails on the null arrays until _resetModel allocates them again.
    sandPile = null;
    avalanche = null;
    System.gc();
  } // end of freeMemory method
  
  
  /**
  * Enables or disables a page for computing.
  */
  public void _setPageEnabled(String pageName, boolean enabled) {
    boolean found = false;
    if ("Evolution".equals(pageName)) {
      found = true;
      _isEnabled_evolution1 = enabled;
    }
    if ("Histogram".equals(pageName)) {
      found = true;
      _isEnabled_evolution2 = enabled;
    }
    // An unknown page name only prints a warning; both flags stay as they were.
    if (!found) System.out.println("_setPageEnabled() warning. Page not found: "+pageName);
  } // end of setPage method
  
  
  // Variables
  public int nCells=30, maxPile=4;
  public int sandPile[][];
  public int avalanche[][];
  public int stepCounter=0;
  public int avalancheSize=0;
  public int histogramStart=1000;
  public boolean highSpeed=false;
  
  // Methods
  /**
  * Method for evolution action.
  */
  public void _evolution1() {
    // Incremented before evolution2 compares it with histogramStart. With 1000, steps 1..999 are
    // not recorded.
    stepCounter++;
    // clear avalanche array
    for (int i=0; i<nCells; i++)
      for (int j=0; j<nCells; j++) 
	avalanche[i][j] = 0;
    
    // drop a grain of sand
    int i0 = (int) (nCells*Math.random()+.5) % nCells;
    int j0 = (int) (nCells*Math.random()+.5) % nCells;
    sandPile[i0][j0]++;
    // Marks the drop site, so a drop that causes no toppling has size 1.
    avalanche[i0][j0]=1;
    
	// Compute avalanches
	computeAvalanches();
  } // end of evolution method
  
  private boolean _isEnabled_evolution1 = true;
  
  /**
  * Method for evolution action.
  */
  public void _evolution2() {
    // Size counts distinct cells that toppled or received grains, not the number of topplings.
    avalancheSize = 0;
    for (int i=0; i<nCells; i++)
      for (int j=0; j<nCells; j++) 
	if (avalanche[i][j]>0) avalancheSize++;
    
    if (stepCounter<histogramStart) return;
    // Size 1 means the dropped grain toppled nothing; such drops are kept out of the histogram.
    if (avalancheSize>1) _view.histogram.append(avalancheSize);
  } // end of evolution method
  
  private boolean _isEnabled_evolution2 = true;

  
  // MyMethods
  /**
  * Computes avalanches
  */
  public void computeAvalanches() {
	// All cells at or above maxPile topple together in one sweep. Changes are collected in incr
	// and applied afterwards, so scan order has no effect on the result.
	int incr[][] = new int[nCells][nCells];
	boolean unstable = true;	
	while (unstable) { // compute new avalanche array
		unstable = false;
		for (int i=0; i<nCells; i++) {
			for (int j=0; j<nCells; j++) {
				incr[i][j]=0;
			}
		}
    for (int i=0; i<nCells; i++) {
		for (int j=0; j<nCells; j++) {
		// Compute incr matrix and update avalanche array
		if (sandPile[i][j]>=maxPile) {
			unstable = true;
			incr[i][j] -= 4;
			avalanche[i][j]=1;
			// On the border, fewer than 4 grains are passed on while 4 are removed. A corner cell
			// loses 4 and its neighbours gain 2, so grains leave the grid and the loop can end.
			if (i>0)       {incr[i-1][j]++;    avalanche[i-1][j]=1;}
			if (j>0)       {incr[i][j-1]++;    avalanche[i][j-1]=1;}
			if (i<nCells-1){incr[i + 1][j]++;  avalanche[i+1][j]=1;}
			if (j<nCells-1){incr[i][j + 1]++;  avalanche[i][j+1]=1;}
		}
      }
    }
	// update sandPile array
	if (unstable) for (int i=0; i<nCells; i++)
		for (int j=0; j<nCells; j++) {
			sandPile[i][j] += incr[i][j]; 
		 }
	}
}

  
  /**
  * Event handlers
  */
  public void _method_for_playPauseButton_actionOn() {
    _play();
  }
  public void _method_for_playPauseButton_actionOff() {
    _pause();
  }
  public void _method_for_stepButton_action() {
    _step();
  }
  public void _method_for_resetButton_action() {
    _reset();
  }
  public void _method_for_zeroButton_action() {
	  // Empties the pile and restarts the counter, so the histogram again waits histogramStart
	  // steps.
	  stepCounter = 0;
	  avalancheSize = 0;
	  _view.histogram.clear();
	  for (int i=0; i<nCells; i++)
		  for (int j=0; j<nCells; j++) {
			  sandPile[i][j] = 0;
			  avalanche[i][j] = 0;
		  }
  }
  public void _method_for_highSpeedCkeckBox_actionon() {
    // High speed runs 100 model steps per redraw instead of 1.
    _setSPD(100);
  }
  public void _method_for_highSpeedCkeckBox_actionoff() {
	  _setSPD(1);
  }
  
  
  
} // end of class
