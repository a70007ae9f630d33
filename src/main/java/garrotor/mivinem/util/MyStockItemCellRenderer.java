/*
 * Renders the rows of a JList that mixes DBProducer header rows with DBStock entries. A stock row
 * shows a box icon, the bottle's name over its year, and a gray disc on the right holding the
 * quantity as at least two digits. A producer row shows only the producer name in 12 pt bold on
 * white, with an empty count label and no disc. One panel and its four labels serve every cell, so
 * each call first restores the shared defaults (disc icon, fonts, "00" text) that the producer
 * branch may have cleared. The branch matching the value's type then sets texts and bounds.
 */
package garrotor.mivinem.util;

import garrotor.mivinem.DBObjects.DBProducer;
import garrotor.mivinem.DBObjects.DBStock;

import com.sun.java.swing.SwingUtilities2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

public class MyStockItemCellRenderer extends JPanel implements ListCellRenderer {

    int baseWidth = 380;
    int baseHeight = 26;

    public enum viewEnum {

        STOCKITEM
    };
    private JLabel jLabelImage = new JLabel();
    private JLabel jLabelName = new JLabel();
    private JLabel jLabelDescription = new JLabel();
    private JLabel jLabelCount = new JLabel();
    Font font12Bold = new Font("Arial", Font.BOLD, 12);
    Font font11Plain = new Font("Arial", Font.PLAIN, 11);
    Font font11Bold = new Font("Arial", Font.BOLD, 11);
    Font font10Plain = new Font("Arial", Font.PLAIN, 10);
    Font font9Plain = new Font("Arial", Font.BOLD, 9);
    ImageIcon num_disc_gray = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/num_disc_gray.png"));
    ImageIcon shelfIcon = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/sendbox_24.png"));

    public MyStockItemCellRenderer(int width) {
        // baseWidth is the given width minus 10; the label widths and the right-hand count disc
        // are placed relative to it.
        baseWidth = width - 10;
    }

    public Component getListCellRendererComponent(JList list,
                                                  Object value,
                                                  int index,
                                                  boolean isSelected,
                                                  boolean cellHasFocus) {

        this.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jLabelCount.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jLabelDescription.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jLabelImage.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jLabelName.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);

        setPreferredSize(new Dimension(baseWidth, baseHeight));
        setBackground(isSelected ? Color.LIGHT_GRAY : Color.WHITE);
        jLabelDescription.setFont(font10Plain);

        jLabelImage.setIcon(shelfIcon);
        // Restored on every call because the producer branch sets this icon to null.
        jLabelCount.setIcon(num_disc_gray);
        jLabelCount.setFont(font9Plain);
        jLabelCount.setHorizontalAlignment(SwingConstants.CENTER);
        jLabelCount.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabelCount.setVerticalAlignment(SwingConstants.CENTER);
        jLabelCount.setVerticalTextPosition(SwingConstants.CENTER);
        // Placeholder text that is replaced with the quantity for stock rows and blanked for
        // producer rows.
        jLabelCount.setText("00");

        this.setLayout(null);

        if (value instanceof DBStock) {
            
            // Border flags: only the first row (index 0) gets a top edge, and left and right are
            // always off, so those sides have zero width.
            boolean top = (index==0);
            boolean bottom = (index<=list.getModel().getSize()-1);
            boolean left = false;
            boolean right = false;
                
            this.setBackground(isSelected ? Color.LIGHT_GRAY : Color.WHITE);
            jLabelName.setFont((isSelected) ? font11Bold : font11Plain);
            this.setBorder(BorderFactory.createMatteBorder((top?1:0),(left?2:0),(bottom?1:0),(right?2:0), Color.decode("#F5F5F5")));
            
            jLabelName.setText(((DBStock) value).getStockBottle().getProperty("name"));
            jLabelDescription.setText( ((DBStock) value).getStockBottle().getProperty("year") );
            int count = ((DBStock) value).getQtyStock();
            // Pads single-digit quantities with one zero: 7 becomes "07", while 12 stays "12".
            jLabelCount.setText( String.valueOf((count>9)?count:"0"+count) );
            
            // There is no removeAll in this branch. Re-adding a label already in the panel moves
            // it instead of duplicating it, and this also brings back the icon and year labels
            // that a producer row removed. Name and year start at x 45 and are baseWidth-75 wide,
            // e.g. 315 for a 390 row.
            this.add(jLabelImage);jLabelImage.setBounds(15, 1, 24, 24);
            this.add(jLabelName);jLabelName.setBounds(45, 0, baseWidth-75, baseHeight/2);
            this.add(jLabelDescription);jLabelDescription.setBounds(45, baseHeight/2, baseWidth-75, baseHeight/2);
            // The disc sits at x baseWidth-14, e.g. 376 for a 390 row.
            this.add(jLabelCount);jLabelCount.setBounds(baseWidth-14, 1, 24, 24);
            
        } else if (value instanceof DBProducer) {
            
            boolean top = (index==0);
            boolean bottom = (index<=list.getModel().getSize()-1);
            boolean left = false;
            boolean right = false;
            jLabelName.setVerticalTextPosition(SwingConstants.BOTTOM);
            jLabelName.setVerticalAlignment(SwingConstants.BOTTOM);
            
            // Producer rows ignore selection: the background is always white and the name always
            // bold.
            this.setBackground(Color.WHITE);
            jLabelName.setFont(font12Bold);
            // Clears every child so that only the name and the empty count label are added back,
            // which keeps the box icon and year out of the header row.
            this.removeAll();
            this.setBorder(BorderFactory.createMatteBorder((top?1:0),(left?2:0),(bottom?1:0),(right?2:0), Color.decode("#F5F5F5")));
            
            jLabelName.setText(((DBProducer) value).getProperty("name"));
            jLabelCount.setText("");
            this.add(jLabelName);jLabelName.setBounds(5, 0, baseWidth-60, baseHeight);
            jLabelCount.setIcon(null);
            this.add(jLabelCount);jLabelCount.setBounds(baseWidth-14, 1, 24, 24);
            
        }

        return this;

    }
}
