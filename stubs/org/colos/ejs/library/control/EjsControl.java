// Stand-in for the simulation framework's view control: the named elements of a view.
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.RootPaneContainer;

public class EjsControl {
  private static int defaultScreen = 0;
  private String replaceName;
  private Map<String, ControlElement> elements = new HashMap<String, ControlElement>();

  // The screen on which windows open. An index that no screen has is ignored
  public static void setDefaultScreen(int screen) {
    if (screen >= 0 && screen < GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices().length) defaultScreen = screen;
  }

  // The owner frame would own the view's dialogs; this view has none
  public EjsControl(String replaceName, Frame replaceOwnerFrame) {
    this.replaceName = replaceName;
  }

  // Registers an element. The window to replace stands for its content and is never shown; any
  // other window is placed on the default screen
  public <T> T addElement(String name, T object) {
    Object element = object;
    if (object instanceof JComponent) ((JComponent) object).setInheritsPopupMenu(true);
    if (object instanceof RootPaneContainer && name.equals(replaceName)) element = ((RootPaneContainer) object).getContentPane();
    else if (object instanceof Window) {
      Rectangle bounds = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()[defaultScreen].getDefaultConfiguration().getBounds();
      ((Window) object).setLocation(bounds.x, bounds.y);
    }
    elements.put(name, new ControlElement(element));
    return object;
  }

  public ControlElement getElement(String name) {
    return elements.get(name);
  }

  public Component getComponent(String name) {
    return elements.get(name).getComponent();
  }
}
