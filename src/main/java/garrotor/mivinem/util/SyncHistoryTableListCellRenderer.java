/*
 * Renders sync-history table cells through one reused JLabel with alternating row shading. A
 * String value is shown as left-aligned text. A two-element Object[] tagged NUMBER shows its
 * second element right-aligned, and one tagged IMAGE shows the ok_16 icon. All label properties
 * are reset at the start of each call because the same label paints every cell.
 */
package garrotor.mivinem.util;

import com.sun.java.swing.SwingUtilities2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class SyncHistoryTableListCellRenderer extends JLabel implements TableCellRenderer {

    //FIelds
    public static enum tableIDEnums {TEXT, NUMBER, RATINGS, ENABLED, DISABLED, IMAGE};

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        //Set the anti-aliasing on
        this.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        this.setFont(new Font("Arial", Font.PLAIN, 11));
        this.setForeground(Color.BLACK);
        // Even rows are shaded #F5F5F5 and odd rows white (row 0 shaded, row 1 white); selection
        // overrides both with light gray.
        if(row%2==0){
            this.setBackground(isSelected ? Color.LIGHT_GRAY : Color.decode("#F5F5F5"));
        }else{
            this.setBackground(isSelected ? Color.LIGHT_GRAY : Color.decode("#FFFFFF"));
        }
        this.setBorder(BorderFactory.createEmptyBorder(1, 3, 1, 1));
        this.setOpaque(true);
        this.setPreferredSize(new Dimension(10, 24));
        this.setHorizontalTextPosition(SwingConstants.LEFT);
        this.setHorizontalAlignment(SwingConstants.LEFT);
        // Clearing the icon and text stops a previous cell's content from leaking in; any value
        // that matches no branch below, null included, shows as an empty cell.
        this.setIcon(null);
        this.setText("");
        this.setVerticalTextPosition(SwingConstants.CENTER);
        this.setVerticalAlignment(SwingConstants.CENTER);
        
        if(value instanceof String){
            this.setText((String)value);

        }else if (value instanceof Object[]) {
            // The tag is compared by identity with the enum constant. For NUMBER the second
            // element must be a String, or the cast throws ClassCastException.
            if(((Object[])value)[0]==tableIDEnums.NUMBER){
                this.setHorizontalTextPosition(SwingConstants.RIGHT);
                this.setHorizontalAlignment(SwingConstants.RIGHT);
                this.setText((String)((Object[])value)[1]);
            }else if(((Object[])value)[0]==tableIDEnums.IMAGE){
                this.setVerticalTextPosition(SwingConstants.CENTER);
                this.setVerticalAlignment(SwingConstants.CENTER);
                this.setEnabled(true);
                this.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/ok_16.png")));
            }
        }

        //Return the reference to this object
        return this;

    }



}
