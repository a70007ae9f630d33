/*
 * Draws a grouped bar chart over what Graph_Proxy paints, using the inherited left, right, top,
 * bottom, min, max and fm. Each vector in getLineItems is one series. Every item index gets a slot
 * of width (right-left)/size, and series j draws in the j-th sub-slot of that slot. A first pass
 * draws all bars, plus item titles under the axis from the first series only. A second pass writes
 * values above the bars so that no later bar covers them.
 */
package garrotor.mivinem.util;

import com.sun.java.swing.SwingUtilities2;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.Vector;

public class BarChart extends Graph_Proxy {

    int increment, position;

    public BarChart(String xAxisTitle, int minimum, int maximum) {
        super(xAxisTitle, minimum, maximum);
        setBackground(Color.WHITE);
        setFont(new Font("Arial", Font.PLAIN, 11));
        putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);

        ((Graphics2D) g).setRenderingHint(
                RenderingHints.KEY_TEXT_ANTIALIASING,
                RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

        Vector lineGraphItems;
        GraphItem item;
        int i, j, adjustedValue;
        boolean isFirst = true;

        int barsPerCol = getLineItems().size();

        for (j = 0; j < getLineItems().size(); j++) {
            lineGraphItems = (Vector) getLineItems().get(j);
            increment = (right - left) / lineGraphItems.size();
            position = left;
            Color temp = g.getColor();
            for (i = 0; i < lineGraphItems.size(); i++) {
                item = (GraphItem) lineGraphItems.elementAt(i);
                // Values map linearly onto pixel rows. With min 0, max 100, top 20 and bottom 220,
                // a value of 50 gives 220 - 50*200/100 = 120.
                adjustedValue = bottom - ((item.getValue() - min) * (bottom - top) / (max - min));

                //draw the item's name (only once, for the first line)
                if (isFirst) {
                    g.drawString(item.getTitle(), position + (increment - fm.stringWidth(item.getTitle())) / 2, bottom + 20);
                }

                //draw the item's rectangle
                g.setColor(item.getColor());

                // With increment 100 and two series, each sub-slot is 50 wide. Series 1 then
                // starts at position+52 with width 48, so the 2 px offset leaves a gap between
                // bars.
                g.fillRect((position + (increment / barsPerCol) * j + 2), adjustedValue, (increment / barsPerCol) - 2, bottom - adjustedValue);


                //calculate the next item's basic draw position
                position += increment;
                g.setColor(temp);
            }
            isFirst = false;
        }

        barsPerCol = getLineItems().size();

        // This pass repeats the slot and height arithmetic of the first pass, so value texts line
        // up with their bars.
        for (j = 0; j < getLineItems().size(); j++) {
            lineGraphItems = (Vector) getLineItems().get(j);
            increment = (right - left) / lineGraphItems.size();
            position = left;
            Color temp = g.getColor();
            for (i = 0; i < lineGraphItems.size(); i++) {
                item = (GraphItem) lineGraphItems.elementAt(i);
                adjustedValue = bottom - ((item.getValue() - min) * (bottom - top) / (max - min));

                //draw the item's value
                if (item.getValue() > 0) {
                    // The 8-point font stays set on g for the rest of this paint.
                    g.setFont(new Font("Arial", Font.PLAIN, 8));
                    g.drawString(String.valueOf(item.getValue()), position + ((increment / barsPerCol) * j) + 1, adjustedValue - 2);
                }

                //calculate the next item's basic draw position
                position += increment;

                g.setColor(temp);
            }
        }
    }
}
