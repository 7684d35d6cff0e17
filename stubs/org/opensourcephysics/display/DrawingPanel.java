// Stand-in for the simulation framework's drawing and plotting panels: plain Swing painting.
package org.opensourcephysics.display;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class DrawingPanel extends JPanel {
  private static final int MARGIN = 20;
  private List<Drawable> drawables = new ArrayList<Drawable>();

  public void addDrawable(Drawable drawable) {
    drawables.add(drawable);
  }

  // The area inside the margins, in which the drawables draw
  public Rectangle getDrawingArea() {
    return new Rectangle(MARGIN, MARGIN, getWidth() - 2 * MARGIN, getHeight() - 2 * MARGIN);
  }

  // The title and the axis titles are the client properties title, titleX and titleY
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    String title = (String) getClientProperty("title"), titleX = (String) getClientProperty("titleX"), titleY = (String) getClientProperty("titleY");
    for (int i = 0; i < drawables.size(); i++) drawables.get(i).draw(this, g);
    g.setColor(Color.BLACK);
    Rectangle area = getDrawingArea();
    g.drawRect(area.x, area.y, area.width, area.height);
    if (title != null) g.drawString(title, (getWidth() - g.getFontMetrics().stringWidth(title)) / 2, MARGIN - 5);
    if (titleX != null) g.drawString(titleX, (getWidth() - g.getFontMetrics().stringWidth(titleX)) / 2, getHeight() - 5);
    if (titleY != null) g.drawString(titleY, 2, MARGIN - 5);
  }
}
