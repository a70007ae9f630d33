/*
 * Paints a pie chart whose slices are proportional to the values in a list of PieValue items, each
 * filled in that item's colour. paint hands the panel's bounds to drawPie. drawPie sums all values
 * and then walks the list once, turning each running total into a start angle. An empty list draws
 * nothing.
 */
package garrotor.mivinem.util;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.ArrayList;

import javax.swing.JPanel;

public class PieDrawer extends JPanel {
  ArrayList<PieValue> slices = new ArrayList<PieValue>();
  public PieDrawer(ArrayList<PieValue> slices) {
    this.slices=slices;
  }
  @Override
  public void paint(Graphics g) {
    drawPie((Graphics2D) g, getBounds(), slices);
  }
  public void drawPie(Graphics2D g, Rectangle area, ArrayList<PieValue> slices) {
    
    g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                       RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    
    double total = 0.0D;
    for (PieValue slice : slices) {
      total += slice.getValue();
    }
    
    double curValue = 0.0D;
    int startAngle = 0;
    for (PieValue slice : slices) {
      
      // Angles are truncated to whole degrees. For example, values 2, 2, 3 (total 7) give starts
      // 0, 102 and 205 and arcs 102, 102 and, by the rule below, 155.
      startAngle = (int) (curValue * 360 / total);
      int arcAngle = (int) (slice.getValue() * 360 / total);
      // last slice closes the circle to absorb rounding gaps
      if(slices.indexOf(slice)==slices.size()-1) arcAngle=360-startAngle;
      
      g.setColor(slice.getColor());
        
        // Arcs run counter-clockwise from three o'clock, and the oval is 40 px narrower and 40 px
        // shorter than the area.
        g.fillArc(area.x, area.y, area.width - 40, area.height - 40, startAngle, arcAngle);
        
      curValue += slice.getValue();
    }

  }
  
}
