/*
 * Paints one or more line series on the plot area laid out by Graph_Proxy. Each series is a Vector
 * of GraphItem spread evenly from left to right, and each value is scaled linearly from min..max
 * onto bottom..top. Items with negative values get no dot and no connecting line, leaving a gap in
 * the series. Column titles and light vertical dividers come from the first series only, so every
 * series must have the same number of items for the columns to line up.
 */
package garrotor.mivinem.util;

import com.sun.java.swing.SwingUtilities2;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Vector;

public class LineGraphDrawer extends Graph_Proxy {
   
    /**
     * Horizontal step and current x, reset for each series inside paint.
     */
    int increment, position;
    
    public LineGraphDrawer(String title, int min, int max) {

        super(title, min, max);

        this.setBackground(Color.WHITE);
        this.setFont(new Font("Arial", 0, 11));
        this.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    }

    @Override
    public void paint(Graphics g) {

        super.paint(g);

        boolean isFirstItem = true;

        for (int j = 0; j < getLineItems().size(); j++) {

            Vector lineGraphItems = (Vector) getLineItems().get(j);

            // Columns are spaced evenly. Example: left 40, right 440 and 5 items give 100-pixel
            // steps. A single-item series divides by zero.
            increment = (right - left) / (lineGraphItems.size() - 1);

            position = left;

            Color temp = g.getColor();

            GraphItem firstItem = (GraphItem) lineGraphItems.firstElement();

            // Integer scaling, with the multiply done before the divide. Example: min 0, max 100,
            // top 20, bottom 220 and value 25 give 220 - 25*200/100 = 170.
            int firstAdjustedValue = bottom
                    - (firstItem.getValue() - min) * (bottom - top) / (max - min);

            if (firstItem.getValue() >= 0) {  // draw the first point

                g.setColor(Color.BLACK);
                g.setColor(firstItem.getColor());
                g.fillOval(position - 4, firstAdjustedValue - 4, 8, 8);
            }

            g.setColor(Color.BLACK);

            if (isFirstItem) {

                // Each title is centred on its column and set 20 pixels below the plot.
                g.drawString(firstItem.getTitle(),
                    position + (increment - fm.stringWidth(firstItem.getTitle())) / 2, bottom + 20);
            }

            g.setColor(temp);

            for (int i = 0; i < lineGraphItems.size() - 1; i++) // plot data points
            {

                GraphItem thisItem = (GraphItem) lineGraphItems.elementAt(i);

                int thisAdjustedValue = bottom
                        - (thisItem.getValue() - min) * (bottom - top) / (max - min);

                GraphItem nextItem = (GraphItem) lineGraphItems.elementAt(i + 1);

                int nextAdjustedValue = bottom
                        - (nextItem.getValue() - min) * (bottom - top) / (max - min);

                if (nextItem.getValue() >= 0 && thisItem.getValue()>=0) { //Draw a line to the next

                    g.setColor(nextItem.getColor());
                    // Java evaluates arguments left to right, so the line starts at the old x and
                    // position += increment yields the new x as the end point.
                    g.drawLine(position, thisAdjustedValue,
                        position += increment, nextAdjustedValue);
                } else {

                    // The position still advances, so points after a gap stay in their own
                    // columns.
                    position += increment;
                   
                }

                g.setColor(Color.BLACK);

               if (isFirstItem) {  //draw the item title and a divider

                    g.drawString(nextItem.getTitle(), position + (increment - 
                    fm.stringWidth(nextItem.getTitle())) / 2, bottom + 20);
                    
                    g.setColor(Color.decode("#F3F3F3"));
                     g.drawLine(position, 20, position, bottom-2); // divider

                }

                g.setColor(nextItem.getColor());

                if (nextItem.getValue() >= 0) { // draw the next point

                    g.setColor(Color.BLACK);
                    g.setColor(nextItem.getColor());
                    g.fillOval(position - 4, nextAdjustedValue - 4, 8, 8);
                }

                g.setColor(temp);
            }

            // Later series skip titles and dividers, which the first series has already drawn.
            isFirstItem = false;
        }
    }
}
