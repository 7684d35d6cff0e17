// Stand-in for the simulation framework's view element: a component or a drawable.
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.text.DecimalFormat;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import org.opensourcephysics.display.DrawingPanel;
import org.opensourcephysics.tools.ResourceLoader;

public class ControlElement {
  private Object object;
  private DecimalFormat format = new DecimalFormat();

  public ControlElement(Object object) {
    this.object = object;
  }

  public Component getComponent() {
    return (Component) object;
  }

  public ControlElement setProperty(String property, String value) {
    if (property.startsWith("title") && object instanceof DrawingPanel) ((DrawingPanel) object).putClientProperty(property, value);
    else if (property.equals("title") && object instanceof Frame) ((Frame) object).setTitle(value);
    else if (property.equals("size")) {
      String[] size = value.split(",");
      Dimension dimension = new Dimension(Integer.parseInt(size[0]), Integer.parseInt(size[1]));
      if (object instanceof Window) ((Window) object).setSize(dimension);
      else ((Component) object).setPreferredSize(dimension);
    }
    else if (property.equals("text") && object instanceof JLabel) ((JLabel) object).setText(value);
    else if (property.equals("text")) ((AbstractButton) object).setText(value);
    else if (property.equals("image") || property.equals("imageOn")) ((AbstractButton) object).setIcon(new ImageIcon(ResourceLoader.getResource(value)));
    else if (property.equals("imageOff")) ((AbstractButton) object).setSelectedIcon(new ImageIcon(ResourceLoader.getResource(value)));
    else if (property.equals("format")) format = new DecimalFormat(value);
    return this;
  }

  // Shows a value in a number field
  public void setValue(double value) {
    ((JTextComponent) object).setText(format.format(value));
  }
}
