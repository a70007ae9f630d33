/*
 * List cell renderer for the shelf list that reuses one panel holding three absolutely placed
 * labels: icon, name and a smaller description. getListCellRendererComponent chooses the icon,
 * name, description and height from the value's type, then resets every visual property. Object[]
 * rows are {value, kind}. An Integer kind makes a blank spacer of that height. A header kind draws
 * grey bold text with no icon, and REPORT gets the report icon. Any other kind shows a shelf only
 * when slot 0 is a DBShelf.
 */
package garrotor.mivinem.util;

import garrotor.mivinem.DBObjects.DBLocation;
import garrotor.mivinem.DBObjects.DBShelf;
import garrotor.mivinem.entity.MyBoxedStock;
import garrotor.mivinem.entity.MyCollection;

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

/**
 * Renders the main window's shelf list: My Collection, Boxed, locations and their shelves, and the
 * Object[]{value, kind} rows, where kind is a ListObjectEnum or, for a blank spacer, its height.
 * One panel draws every row, so each call resets its state.
 */
public class StockExplorerCellRenderer extends JPanel implements ListCellRenderer {

    /**
     * Kinds for slot 1 of Object[] rows. COUNTRYSHELF, REGIONSHELF, PRODUCERSHELF and STYLESHELF
     * are never tested by name, so with a DBShelf they fall to the plain shelf icon.
     */
    public enum ListObjectEnum {RATINGSHELFS, COUNTRYSHELF, REGIONSHELF, PRODUCERSHELF, STYLESHELF, WISHLIST, SMARTSHELFHEADER, SMARTSHELF, REPORTHEADER, REPORT}

    /**
     * The minimum row width; the constructor only ever raises it.
     */
    int baseWidth = 200;
    /**
     * Default row height, room for the 24 px icon placed at y 1.
     */
    int baseHeight = 26;

    private JLabel jLabelImage = new JLabel();
    private JLabel jLabelName = new JLabel();
    private JLabel jLabelDescription = new JLabel();
    Font font11Plain = new Font("Arial", Font.PLAIN, 11);
    Font font11Bold = new Font("Arial", Font.BOLD, 11);
    Font font10Plain = new Font("Arial", Font.PLAIN, 10);
    ImageIcon collectionIcon = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/book_24.png"));
    ImageIcon boxedIcon = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/sendbox_24.png"));
    ImageIcon homeIcon = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/home_24.png"));
    ImageIcon shelfIcon = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/cabinet_24.png"));
    ImageIcon starIcon = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/star_24.png"));
    ImageIcon smartIcon = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/sandclock_24.png"));
    ImageIcon reportIcon = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/spread_sheet_config_24.png"));

    public StockExplorerCellRenderer(int width) {
        // before the list is laid out its parent is 0 wide
        baseWidth = Math.max(width - 10, baseWidth);
        // Null layout: the labels are placed with setBounds on every render call.
        setLayout(null);
        add(jLabelImage);
        add(jLabelName);
        add(jLabelDescription);
        putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jLabelName.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        jLabelDescription.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        ImageIcon icon = null;
        String name = "";
        String description = "";
        // Defaults for every call, so an unrecognised value renders as a blank 26 px row.
        int height = baseHeight;
        boolean header = false;

        if (value instanceof MyCollection) {
            icon = collectionIcon;
            name = "My Collection";
            // Counts entries in getBottles, so the figure counts items in that collection,
            // whatever it holds.
            description = ((MyCollection) value).getBottles().size() + " wine(s)";
        } else if (value instanceof MyBoxedStock) {
            icon = boxedIcon;
            name = ((MyBoxedStock) value).getProperty("name");
            description = ((MyBoxedStock) value).getStock().size() + " wine(s)";
        } else if (value instanceof DBLocation) {
            icon = homeIcon;
            name = ((DBLocation) value).getProperty("name");
            description = ((DBLocation) value).getProperty("description");
        } else if (value instanceof DBShelf) {
            icon = shelfIcon;
            name = ((DBShelf) value).getProperty("name");
            description = ((DBShelf) value).getStock().size() + " wine(s)";
        } else if (value instanceof Object[]) {
            Object[] item = (Object[]) value;
            if (item[1] instanceof Integer) {
                // A spacer keeps an empty name, which also keeps it white and unhighlighted when
                // selected.
                height = (Integer) item[1];
            } else if (item[1] == ListObjectEnum.SMARTSHELFHEADER || item[1] == ListObjectEnum.REPORTHEADER) {
                name = String.valueOf(item[0]);
                header = true;
            } else if (item[1] == ListObjectEnum.REPORT) {
                icon = reportIcon;
                name = String.valueOf(item[0]);
            } else if (item[0] instanceof DBShelf) {
                // SMARTSHELF gets the sand clock, RATINGSHELFS and WISHLIST get the star, and
                // every other kind gets the shelf icon.
                icon = item[1] == ListObjectEnum.SMARTSHELF ? smartIcon : item[1] == ListObjectEnum.RATINGSHELFS || item[1] == ListObjectEnum.WISHLIST ? starIcon : shelfIcon;
                name = ((DBShelf) item[0]).getProperty("name");
                description = ((DBShelf) item[0]).getProperty("description");
            }
        }

        setPreferredSize(new Dimension(baseWidth, height));
        // Only named, non-header rows turn grey when selected; spacers and headers stay white.
        setBackground(isSelected && !header && name.length() > 0 ? Color.LIGHT_GRAY : Color.WHITE);
        jLabelImage.setIcon(icon);
        jLabelName.setText(name);
        jLabelName.setFont(header || isSelected ? font11Bold : font11Plain);
        // Every property is set on every call, because the shared panel would otherwise keep the
        // previous row's look.
        jLabelName.setForeground(header ? Color.GRAY : Color.BLACK);
        jLabelDescription.setText(description);
        jLabelDescription.setFont(font10Plain);

        // Headers start at x 2 with no icon; other rows start at x 30, just past the 24 px icon at
        // x 2.
        int indent = header ? 2 : 30;
        jLabelImage.setBounds(2, 1, 24, 24);
        // With a description, the name takes the top half and the description the bottom: a 26 px
        // row gives both 13 px. Without one, the name spans the full height and is centred
        // vertically by JLabel's default.
        jLabelName.setBounds(indent, 0, baseWidth - indent, description.length() > 0 ? height / 2 : height);
        jLabelDescription.setBounds(indent, height / 2, baseWidth - indent, height / 2);
        // The same panel is returned for every row; the list paints it at once, before the next
        // call changes it.
        return this;
    }
}
