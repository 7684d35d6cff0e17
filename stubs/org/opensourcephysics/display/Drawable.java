// Stand-in for the simulation framework's drawable.
package org.opensourcephysics.display;

import java.awt.Graphics;

public interface Drawable {
  public void draw(DrawingPanel panel, Graphics g);
}
