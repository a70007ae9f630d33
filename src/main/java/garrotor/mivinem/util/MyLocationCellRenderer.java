/*
 * Renders a location, supplier or shelf as a list row on one reused panel. The row shows an icon,
 * a name line, and an HTML-wrapped description below it. The description height is estimated from
 * its text length, and the preferred height grows to fit it. Locations and shelves also show their
 * position in parentheses after the name.
 */
package garrotor.mivinem.util;

import garrotor.mivinem.DBObjects.DBLocation;
import garrotor.mivinem.DBObjects.DBShelf;
import garrotor.mivinem.DBObjects.DBSupplier;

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

public class MyLocationCellRenderer extends JPanel implements ListCellRenderer {

    /**
     * The constructor replaces this with its width minus 10.
     */
    int baseWidth = 380;
    int baseHeight = 26;

    public enum viewEnum{STOCKITEM};

    private JLabel jLabelImage = new JLabel();
    private JLabel jLabelName = new JLabel();
    private JLabel jLabelDescription = new JLabel();

    Font font11Plain=new java.awt.Font("Arial", 0, 11);
    Font font11Bold=new java.awt.Font("Arial", java.awt.Font.BOLD, 11);
    Font font10Plain=new java.awt.Font("Arial", 0, 10);
    Font font9Plain=new java.awt.Font("Arial", java.awt.Font.BOLD, 9);
    /**
     * Icons are loaded once per renderer, not on every row.
     */
    ImageIcon homeIcon = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/home_24.png"));
    ImageIcon supplierIcon = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/truck_24.png"));
    ImageIcon shelfIcon = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/cabinet_24.png"));


    public MyLocationCellRenderer(int width) {

        baseWidth = width - 10;

    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

        this.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabelDescription.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE );
        jLabelImage.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE );
        jLabelName.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE );

        this.setPreferredSize(new Dimension(this.baseWidth, this.baseHeight));
        this.setBackground(isSelected ? Color.LIGHT_GRAY : Color.WHITE);

        jLabelName.setFont(isSelected?font11Bold:font11Plain);
        jLabelDescription.setFont(font11Plain);

        // The shelf icon is the default, so unmatched value types still show it beside the
        // previous row's text.
        jLabelImage.setIcon(shelfIcon);

        jLabelDescription.setVerticalAlignment(SwingConstants.TOP);
        jLabelDescription.setVerticalTextPosition(SwingConstants.TOP);

        this.setLayout(null);

        if (value instanceof DBLocation) {

            jLabelImage.setIcon(homeIcon);
            // Example: name "Cellar" and position "2" give "Cellar(2)".
            jLabelName.setText(((DBLocation) value).getProperty("name")+"("+((DBLocation) value).getProperty("position")+")");
            // Wrapping in html lets the JLabel break the description over several lines.
            jLabelDescription.setText("<html>"+((DBLocation) value).getProperty("description")+"</html>");

        } else if (value instanceof DBSupplier) {

            jLabelImage.setIcon(supplierIcon);
            jLabelName.setText(((DBSupplier) value).getProperty("name"));
            jLabelDescription.setText("<html>"+((DBSupplier) value).getProperty("description") +"</html>");

        } else if (value instanceof DBShelf) {

            jLabelImage.setIcon(shelfIcon);
            jLabelName.setText(((DBShelf) value).getProperty("name")+"("+((DBShelf) value).getProperty("position")+")");
            jLabelDescription.setText("<html>"+((DBShelf) value).getProperty("description")+"</html>");

        }

        // Adding a child the panel already holds first removes it from that parent, so repeated
        // calls leave a single copy of each label.
        this.add(jLabelImage);
        jLabelImage.setBounds(0, 1, 24, 24);

        this.add(jLabelName);
        jLabelName.setBounds(30, 0, this.baseWidth, this.baseHeight/2);

        this.add(jLabelDescription);

        // The length includes the 13 characters of the html tags and is rounded up to 10.
        int textLength=Globals.roundNumberUpToNearsetN(10, jLabelDescription.getText().length());
        // Characters per line are estimated as 10 for every 50 pixels. Example: constructor width
        // 390 gives baseWidth 380 and (350/50)*10 = 70.
        int unitsOfText=(this.baseWidth-30)/50*10;
        int heightDesc=0;

        if(unitsOfText>0){//at least one unit of text
            // Example: a 100-character description gives 113, then 120; 120/70 + 1 = 2 lines of 12
            // pixels, so 24, which rounds up to 30 below.
            heightDesc=(textLength/unitsOfText+1)*12;
        }

        // A zero height, when the width allows no whole unit, becomes 10 after rounding.
        heightDesc=Globals.roundNumberUpToNearsetN(10, heightDesc);
        if(heightDesc<30 && textLength>20){ heightDesc=30;} // minimum height for longer descriptions

        jLabelDescription.setBounds(30, this.baseHeight/2, this.baseWidth-30, heightDesc);

        // The preferred height is the description plus the half-height name line, for example 30 +
        // 13 = 43.
        this.setPreferredSize(new Dimension(this.baseWidth, heightDesc+this.baseHeight/2));

        return this;
    }
}
