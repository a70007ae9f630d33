/*
 * Renders bottle list rows by reconfiguring and returning the same panel for every cell. A cell
 * value must be an Object[] holding a String prefix, a DBBottle and a Boolean. It shows a shelf
 * icon, then "prefix | bottle name" above the bottle's year, and a green or red status icon at the
 * right. Any other value only resets the background, the fonts and the preferred size of baseWidth
 * by 30.
 */
package garrotor.mivinem.util;

import garrotor.mivinem.DBObjects.DBBottle;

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

public class BottleSelectorListCellRenderer extends JPanel implements ListCellRenderer {

    public enum viewEnum {

        STOCKITEM
    };
    int baseWidth = 380;
    int baseHeight = 30;
    private JLabel jLabelImage = new JLabel();
    private JLabel jLabelName = new JLabel();
    private JLabel jLabelDescription = new JLabel();
    private JLabel jLabelActive = new JLabel();
    Font font11Plain = new Font("Arial", Font.PLAIN, 11);
    Font font11Bold = new Font("Arial", Font.BOLD, 11);
    Font font10Plain = new Font("Arial", Font.PLAIN, 10);
    Font font9Plain = new Font("Arial", Font.BOLD, 9);
    /**
     * These icons are loaded once per renderer from the classpath, while the status icons below
     * are loaded again on every matching call.
     */
    ImageIcon num_disc_gray = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/num_disc_gray.png"));
    ImageIcon shelfIcon = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/sendbox_24.png"));
    ImageIcon addIcon = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/up_icon.png"));
    ImageIcon subtractIcon = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/down_icon.png"));

    public BottleSelectorListCellRenderer(int cellWidth) {
        // For example, a cellWidth of 400 gives a baseWidth of 390, a text width of 330 and a
        // status icon at x=376.
        baseWidth = cellWidth - 10;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object obj, int index, boolean isSelected, boolean hasFocus) {
        putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jLabelActive.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jLabelDescription.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jLabelImage.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jLabelName.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);

        this.setPreferredSize(new Dimension(baseWidth, baseHeight));
        // Selection changes the row background to light gray and makes the name bold.
        this.setBackground(isSelected ? Color.LIGHT_GRAY : Color.WHITE);
        jLabelName.setFont(isSelected ? font11Bold : font11Plain);
        jLabelDescription.setFont(font10Plain);
        jLabelImage.setIcon(shelfIcon);
        jLabelActive.setIcon(num_disc_gray);
        jLabelActive.setFont(font9Plain);
        jLabelActive.setHorizontalAlignment(JLabel.CENTER);
        jLabelActive.setHorizontalTextPosition(JLabel.CENTER);
        jLabelActive.setVerticalAlignment(JLabel.CENTER);
        jLabelActive.setVerticalTextPosition(JLabel.CENTER);

        // The layout is null, so the setBounds calls below place each label absolutely inside the
        // 30-pixel-high row.
        this.setLayout(null);

        // Only elements 0 and 1 are type-checked, and element 2 is cast straight to Boolean, so it
        // must hold a Boolean.
        if (obj instanceof Object[] && ((Object[]) obj)[1] instanceof DBBottle && ((Object[]) obj)[0] instanceof String) {
            if ((Boolean) ((Object[]) obj)[2]) {
                jLabelActive.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/green_okay.png")));
            } else {
                jLabelActive.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/red_cancel.png")));
            }
            jLabelName.setText(((String) ((Object[]) obj)[0]) + " | " + ((DBBottle) ((Object[]) obj)[1]).getProperty("name"));
            jLabelDescription.setText(((DBBottle) ((Object[]) obj)[1]).getProperty("year"));
            this.add(jLabelImage);
            jLabelImage.setBounds(0, 3, 24, 24);
            this.add(jLabelName);
            // The name takes the top half of the row (0 to 15) and the description the bottom half
            // (15 to 30), both starting 30 px in, after the 24 px icon.
            jLabelName.setBounds(30, 0, baseWidth - 60, baseHeight / 2);
            this.add(jLabelDescription);
            jLabelDescription.setBounds(30, baseHeight / 2, baseWidth - 60, baseHeight / 2);
            this.add(jLabelActive);
            jLabelActive.setBounds(baseWidth - 14, 3, 24, 24);
        }

        return this;
    }
}
