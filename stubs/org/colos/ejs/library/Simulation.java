// Stand-in for the simulation framework's simulation base class.
package org.colos.ejs.library;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.RootPaneContainer;
import javax.swing.Timer;

import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;
import org.opensourcephysics.tools.ResourceLoader;

public abstract class Simulation {
  protected VideoUtil videoUtil;
  protected MoodleConnection eMersion;
  private boolean underEjs, autoplay;
  private Model model;
  private View view;
  private int stepsPerDisplay = 1;
  private LocaleItem localeItem = LocaleItem.getLocaleItem("_default_");
  private JPopupMenu popupMenu = new JPopupMenu();
  private Timer timer = new Timer(50, new ActionListener() {
    public void actionPerformed(ActionEvent _e) {
      for (int i = 0; i < stepsPerDisplay; i++) model._stepModel();
      update();
    }
  });

  // No library and no code base are read here
  public static void setPathToLibrary(String path) {
  }

  public void setCodebase(URL codebase) {
  }

  public void setUnderEjs(boolean underEjs) {
    this.underEjs = underEjs;
  }

  public void setModel(Model model) {
    this.model = model;
  }

  public Model getModel() {
    return model;
  }

  public View getView() {
    return view;
  }

  public abstract String getMainWindow();

  // Closing the main window ends the program (under EJS, disposes it). Its content shows the pop-up
  public void setView(View view) {
    this.view = view;
    Component window = view.getComponent(getMainWindow());
    if (window instanceof JFrame) ((JFrame) window).setDefaultCloseOperation(underEjs ? JFrame.DISPOSE_ON_CLOSE : JFrame.EXIT_ON_CLOSE);
    if (window instanceof RootPaneContainer) window = ((RootPaneContainer) window).getContentPane();
    ((JComponent) window).setComponentPopupMenu(popupMenu);
  }

  public void setFPS(int fps) {
    timer.setDelay(1000 / fps);
  }

  public void setStepsPerDisplay(int stepsPerDisplay) {
    this.stepsPerDisplay = stepsPerDisplay;
  }

  public void setAutoplay(boolean autoplay) {
    this.autoplay = autoplay;
  }

  public void play() {
    timer.start();
  }

  public void pause() {
    timer.stop();
  }

  public boolean isPaused() {
    return !timer.isRunning();
  }

  public void step() {
    model._stepModel();
    update();
  }

  public void update() {
    model._updateModel();
    view.update();
  }

  public void reset() {
    pause();
    model._resetModel();
    model._initializeModel();
    stepsPerDisplay = model._getPreferredStepsPerDisplay();
    view.reset();
    update();
    if (autoplay) play();
  }

  public void initialize() {
    model._initializeModel();
    update();
  }

  // A pop-up menu item that opens the model's page for this title, if it has one
  public void addDescriptionPage(final String title, final int width, final int height) {
    if (model._getHtmlPageInfo(title, localeItem) == null) return;
    JMenuItem item = new JMenuItem(title);
    item.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent _e) {
        HtmlPageInfo info = model._getHtmlPageInfo(title, localeItem);
        JEditorPane pane = new JEditorPane();
        pane.setEditable(false);
        try { pane.setPage(ResourceLoader.getResource(info.getLink())); }
        catch (Exception _exc) { pane.setText("Page not found: " + info.getLink()); }
        JFrame frame = new JFrame(title);
        frame.getContentPane().add(new JScrollPane(pane));
        frame.setSize(width, height);
        frame.setVisible(true);
      }
    });
    popupMenu.add(item);
  }

  public LocaleItem getLocaleItem() {
    return localeItem;
  }

  public void setLocaleItem(LocaleItem item, boolean _notUsed) {
    if (item != null) localeItem = item;
    setViewLocale();
  }

  // Shows the main window at its size, unless replaced or in an applet
  protected void setViewLocale() {
    Component window = view.getComponent(getMainWindow());
    if (window instanceof Window && !model._isApplet()) window.setVisible(true);
  }

  public LauncherApplet initEmersion() {
    return model._getApplet();
  }

  // The arguments are all read by the model's initialization
  public void processArguments(String[] arguments) {
  }
}
