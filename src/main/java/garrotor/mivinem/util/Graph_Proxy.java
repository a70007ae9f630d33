package garrotor.mivinem.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * Base of the bar and line graphs. paint clears the component, sets the plot box
 * (top, bottom, left, right) from the size, and draws the axes, the title and the scale from min
 * to max. Subclasses call super.paint(g) first, then draw each series of getLineItems().
 */
public class Graph_Proxy extends JComponent {

    protected int top, bottom, left, right;
    protected int min, max;
    protected FontMetrics fm;
    private final String title;
    private final Vector<Vector<GraphItem>> lineItems = new Vector<Vector<GraphItem>>();

    public Graph_Proxy(String xAxisTitle, int min, int max) {
        this.title = xAxisTitle;
        this.min = min;
        this.max = max;
        setPreferredSize(new Dimension(300, 250));
    }

    public Vector<Vector<GraphItem>> getLineItems() {
        return lineItems;
    }

    @Override
    public void paint(Graphics g) {
        fm = g.getFontMetrics(getFont());
        g.setFont(getFont());
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());

        top = fm.getHeight() + 10;
        bottom = getHeight() - 2 * fm.getHeight() - 10;
        left = fm.stringWidth(String.valueOf(max)) + 10;
        right = getWidth() - 10;

        g.setColor(Color.BLACK);
        g.drawString(title, left + (right - left - fm.stringWidth(title)) / 2, fm.getAscent() + 2);
        g.drawLine(left, top, left, bottom);
        g.drawLine(left, bottom, right, bottom);

        // five steps on the scale, each labelled with its value
        for (int i = 0; i <= 5; i++) {
            int value = min + (max - min) * i / 5;
            int y = bottom - (bottom - top) * i / 5;
            g.drawLine(left - 3, y, left, y);
            g.drawString(String.valueOf(value), left - 5 - fm.stringWidth(String.valueOf(value)), y + fm.getAscent() / 2);
        }
    }
}
