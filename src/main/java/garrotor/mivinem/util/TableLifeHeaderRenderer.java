/*
 * Draws header cells for a table whose headers are compared with a year string given at
 * construction. The matching header is shaded #FFF9CC and every other one #F5F5F5, with bold
 * centred text. The same label is reused for every header, which is why both branches set the
 * background.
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
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class TableLifeHeaderRenderer extends JLabel implements TableCellRenderer {
    //Fields
    private String thisYear = "";

    /**
     * Constructor
     * @param thisYear header text of the column to highlight
     */
    public TableLifeHeaderRenderer(String thisYear) {
        this.thisYear = thisYear;
    }

    /**
     * Draws the header cell, highlighting the column of this year
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        
        //Set the anti-aliasing on
        this.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        this.setFont(new Font("Arial", Font.BOLD, 11));
        this.setText(" "+(String)value);
        
        // The comparison ignores case and uses the raw value, not the space-prefixed text; the
        // value must be a non-null String, or the cast or the call fails.
        if(((String)value).equalsIgnoreCase(thisYear)){
            this.setBackground(Color.decode("#FFF9CC"));
        }else{
            this.setBackground(Color.decode("#F5F5F5"));
        }

        this.setHorizontalAlignment(SwingConstants.CENTER);
        this.setHorizontalTextPosition(SwingConstants.CENTER);
        this.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 1, Color.decode("#EAECF0")));
        this.setOpaque(true);
        // The width of 10 is only a minimum hint, while the height of 20 sets how tall the header
        // draws.
        this.setPreferredSize(new Dimension(10, 20));
        return this;
        
    }

}
