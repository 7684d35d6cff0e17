// Stand-in for the simulation framework's applet base class.
package org.colos.ejs.library;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JApplet;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

public abstract class LauncherApplet extends JApplet {
  protected Model _model;
  protected Simulation _simulation;
  protected View _view;

  public Frame getParentFrame() {
    Window window = SwingUtilities.getWindowAncestor(this);
    return window instanceof Frame ? (Frame) window : null;
  }

  // Shows the element in the applet: a window's content (the window is disposed) or the replacement
  public void captureWindow(Model model, String name) {
    Component component = model._getView().getComponent(name);
    if (component instanceof RootPaneContainer) {
      Container content = ((RootPaneContainer) component).getContentPane();
      ((Window) component).dispose();
      component = content;
    }
    setContentPane((Container) component);
  }

  public void start() {
    _initialize();
  }

  public abstract void _initialize();

  public abstract void _reset();
}
