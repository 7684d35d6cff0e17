// Stand-in for the simulation framework's cell lattice: a colour a value, 0 lightest.
package org.opensourcephysics.display;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public class CellLattice implements Drawable {
  private static final Color[] PALETTE = {Color.WHITE, Color.YELLOW, Color.ORANGE, Color.RED};
  private int[][] data;

  public void setData(int[][] data) {
    this.data = data;
  }

  public void draw(DrawingPanel panel, Graphics g) {
    if (data == null) return;
    Rectangle area = panel.getDrawingArea();
    int width = area.width / data.length, height = area.height / data[0].length;
    for (int i = 0; i < data.length; i++)
      for (int j = 0; j < data[i].length; j++) {
        g.setColor(PALETTE[Math.min(data[i][j], PALETTE.length - 1)]);
        g.fillRect(area.x + i * width, area.y + j * height, width, height);
      }
  }
}
