/*
 * Draws every table header cell as the same bold label on a fixed background with a thin matte
 * border. One space is prefixed to the text as left padding.
 */
package garrotor.mivinem.util;

import com.sun.java.swing.SwingUtilities2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class TableHeaderRenderer extends JLabel implements TableCellRenderer {
    //Fields
     private boolean addSortIcon = true;

    /**
     * Draws the header cell with our own styling
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        
        //Set the anti-aliasing on
        this.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        this.setFont(new Font("Arial", Font.BOLD, 11));
        // The cast requires a String header value; a null value is shown as " null".
        this.setText(" "+(String)value);
        this.setBackground(Color.decode("#D2D8E2"));
        // Insets are top 1, left 0, bottom 1, right 1, so neighbouring headers meet at a single
        // vertical line because each draws only its right edge.
        this.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 1, Color.decode("#EAECF0")));
        this.setOpaque(true);
        this.setPreferredSize(new Dimension(10, 20));

        //Return the reference to this object
        return this;
        
    }

}
