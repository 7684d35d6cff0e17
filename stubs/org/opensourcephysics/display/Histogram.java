// Stand-in for the simulation framework's histogram: bins of width 1, a bar a bin.
package org.opensourcephysics.display;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public class Histogram implements Drawable {
  private TreeMap<Integer, Integer> counts = new TreeMap<Integer, Integer>();

  public void append(double value) {
    // Bins here always have width 1 and offset 0, while the framework's Histogram lets callers set
    // the bin width.
    int bin = (int) Math.floor(value);
    Integer count = counts.get(bin);
    counts.put(bin, count == null ? 1 : count + 1);
  }

  public void clear() {
    counts.clear();
  }

  public void draw(DrawingPanel panel, Graphics g) {
    if (counts.isEmpty()) return;
    Rectangle area = panel.getDrawingArea();
    int first = counts.firstKey(), bins = counts.lastKey() - first + 1, highest = Collections.max(counts.values());
    g.setColor(Color.BLUE);
    for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
      int height = entry.getValue() * area.height / highest;
      g.fillRect(area.x + (entry.getKey() - first) * area.width / bins, area.y + area.height - height, Math.max(1, area.width / bins), height);
    }
  }
}
