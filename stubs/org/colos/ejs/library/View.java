// Stand-in for the simulation framework's view interface.
package org.colos.ejs.library;

import java.awt.Component;

import org.colos.ejs.library.control.ControlElement;

public interface View {
  public ControlElement getElement(String name);

  public Component getComponent(String name);

  public void update();

  public void reset();
}
