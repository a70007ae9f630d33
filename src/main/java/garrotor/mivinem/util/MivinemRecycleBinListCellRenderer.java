/*
 * Renders one list row as a reused panel, expecting each value to be an Object[] whose index 0 is
 * a Boolean and index 1 an entity. The Boolean picks a green or a red icon at the right edge. The
 * entity type picks the left icon and name text, and shelves also show their stock count in a grey
 * disc. Placement is absolute under a null layout, derived from baseWidth. For values that are not
 * Object[], only the size, background and layout are set.
 */
package garrotor.mivinem.util;

import garrotor.mivinem.DBObjects.DBLocation;
import garrotor.mivinem.DBObjects.DBShelf;
import garrotor.mivinem.DBObjects.DBSupplier;
import garrotor.mivinem.DBObjects.DBWine_Country;

import com.sun.java.swing.SwingUtilities2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

public class MivinemRecycleBinListCellRenderer extends JPanel implements ListCellRenderer {

    /**
     * These labels are shared by every row and only move or change text; they are never rebuilt
     * per call.
     */
    private JLabel jlableImage = new javax.swing.JLabel();
    private JLabel jlableName = new javax.swing.JLabel();
    private JLabel jlableCount = new javax.swing.JLabel();
    private JLabel jLabelDeleted = new javax.swing.JLabel();
    private String strCount = "00";
    /**
     * Row width used for all bounds; the int constructor replaces the default.
     */
    int baseWidth = 280;
    int baseHeight = 26;
    private Font fontPlain11 = new Font("Arial", 0, 11);
    private Font fontBold11 = new Font("Arial", 1, 11);
    private Font fontPlain10 = new Font("Arial", 0, 10);
    private Font fontPlain9 = new Font("Arial", 0, 9);


    public MivinemRecycleBinListCellRenderer() {


    }

    public MivinemRecycleBinListCellRenderer(int width) {

        this.baseWidth = width;
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

        this.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jlableImage.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jlableName.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jlableCount.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabelDeleted.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);

        // Every row gets the same fixed height, whatever the entity type.
        setPreferredSize(new Dimension(baseWidth, baseHeight));
        setSize(new Dimension(baseWidth, baseHeight));
        this.setBackground(Color.white);

        this.setBackground(isSelected ? Color.LIGHT_GRAY : Color.WHITE);
        // A null layout makes the setBounds calls below decide where each label sits.
        this.setLayout(null);
        
        if (value instanceof Object[]) {

            this.setBackground(isSelected ? Color.LIGHT_GRAY : Color.WHITE);
            this.setPreferredSize(new Dimension(baseWidth, baseHeight));
            // The selected row shows its name in bold.
            this.jlableName.setFont(isSelected ? fontBold11 : fontPlain11);
            this.jlableCount.setFont(fontPlain10);

            Object valObj = ((Object[]) value)[1];

            jlableCount.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/num_disc_gray.png")));
            jlableCount.setHorizontalAlignment(SwingConstants.CENTER);
            jlableCount.setHorizontalTextPosition(SwingConstants.CENTER);
            // This replaces the 10-point font set above, so the count renders at 9 points.
            jlableCount.setFont(fontPlain9);

            // Index 0 must be a Boolean: true shows green_okay and false shows red_cancel. A null
            // or another type there throws.
            if (((Boolean) ((Object[]) value)[0]).booleanValue()) {

                jLabelDeleted.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/green_okay.png")));

            }else{
                
                jLabelDeleted.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/red_cancel.png")));

            }

            // The panel is shared by every row, so the count a shelf row added is taken off again.
            this.remove(jlableCount);

           if (valObj instanceof DBWine_Country) {

                jlableImage.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/cabinet_24.png")));
                jlableName.setText(((DBWine_Country) valObj).getDbCountry().getProperty("name"));
                // The count text is set, but the count label stays off the panel for countries.
                jlableCount.setText("00");

                this.add(jlableImage);
                jlableImage.setBounds(0, 0, 24, 24);

                this.add(jlableName);
                // The name label spans the middle of the row. Example: baseWidth 280 gives 190
                // pixels, starting after the 24-pixel icon and a 6-pixel gap.
                jlableName.setBounds(30, 0, baseWidth-90, baseHeight);

                this.add(jLabelDeleted);
                // Example: baseWidth 280 places the deleted-state icon at x 256, flush with the
                // right edge.
                jLabelDeleted.setBounds(baseWidth-24, 0, 24, 24);

            } else if (valObj instanceof DBLocation) {

                jlableImage.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/home_24.png")));
                jlableName.setText(((DBLocation) valObj).getProperty("name"));
                jlableCount.setText( "00");

                this.add(jlableImage);
                jlableImage.setBounds(0, 0, 24, 24);

                this.add(jlableName);
                jlableName.setBounds(30, 0, baseWidth-90, baseHeight);

                this.add(jLabelDeleted);
                jLabelDeleted.setBounds(baseWidth-24, 0, 24, 24);

            } else if (valObj instanceof DBShelf) {

                jlableImage.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/cabinet_24.png")));
                jlableName.setText(((DBShelf) valObj).getProperty("name"));
                // The stock size is padded to two digits: 7 gives "07", 12 gives "12". The
                // conditional yields either an Integer or a String, and String.valueOf prints
                // both.
                jlableCount.setText(String.valueOf((((DBShelf) valObj).getStock().size()>9)?((DBShelf) valObj).getStock().size():("0"+((DBShelf) valObj).getStock().size())));

                this.add(jlableImage);
                jlableImage.setBounds(0, 0, 24, 24);

                this.add(jlableName);
                jlableName.setBounds(30, 0, baseWidth-90, baseHeight);

                this.add(jlableCount);
                // The count disc sits 40 pixels left of the deleted-state icon; at width 280 that
                // is x 216.
                jlableCount.setBounds(baseWidth-64, 0, 24, 24);

                this.add(jLabelDeleted);
                jLabelDeleted.setBounds(baseWidth-24, 0, 24, 24);


            } else if (valObj instanceof DBSupplier) {

                jlableImage.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/truck_24.png")));
                jlableName.setText(((DBSupplier) valObj).getProperty("name"));
                jlableCount.setText("00" );

                this.add(jlableImage);
                jlableImage.setBounds(0, 0, 24, 24);

                this.add(jlableName);
                jlableName.setBounds(30, 0, baseWidth-90, baseHeight);

                this.add(jLabelDeleted);
                jLabelDeleted.setBounds(baseWidth-24, 0, 24, 24);

            }

        }

        return this;
    }

      /**
       * Pads the same way as the shelf count: 5 gives "05" and 10 gives "10".
       */
      private String getObjectCount(int num) {

        strCount = "00";

        if (num < 10) {

            strCount = "0";
            strCount += String.valueOf(num);

        } else {

            strCount = String.valueOf(num);

        }

        return strCount;
    }
}
