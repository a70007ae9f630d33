/*
 * Shows a combo box entry as a single reused opaque JLabel. A String array shows its first
 * element, and a String is shown as it is. Each listed DB type shows its "name" property, except
 * DBWine_Country, which shows the name of its country. An unmatched value keeps the text of the
 * previously rendered entry, because setText is not called for it.
 */
package garrotor.mivinem.util;

import garrotor.mivinem.DBObjects.DBBottle;
import garrotor.mivinem.DBObjects.DBCountry;
import garrotor.mivinem.DBObjects.DBLocation;
import garrotor.mivinem.DBObjects.DBProducer;
import garrotor.mivinem.DBObjects.DBShelf;
import garrotor.mivinem.DBObjects.DBSupplier;
import garrotor.mivinem.DBObjects.DBWine_Country;

import com.sun.java.swing.SwingUtilities2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class ComboboxCellRenderer extends JLabel implements ListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList list, Object obj, int index, boolean isSelected, boolean hasFocus) {

        putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);

        // A selected entry gets a gray background and other entries light gray. setOpaque(true) is
        // needed for a JLabel to paint that background at all.
        setBackground(isSelected ? Color.GRAY : Color.LIGHT_GRAY);
        setFont(new Font("Arial", Font.PLAIN, 11));
        setOpaque(true);
        if (obj instanceof String[]) {
            this.setText(((String[]) obj)[0]);
        } else if(obj instanceof String){
            this.setText((String) obj);
        } else if (obj instanceof DBShelf) {
            this.setText(((DBShelf) obj).getProperty("name"));
        } else if (obj instanceof DBLocation) {
            this.setText(((DBLocation) obj).getProperty("name"));
        } else if (obj instanceof DBSupplier) {
            this.setText(((DBSupplier) obj).getProperty("name"));
        } else if (obj instanceof DBProducer) {
            this.setText(((DBProducer) obj).getProperty("name"));
        } else if (obj instanceof DBBottle) {
            this.setText(((DBBottle) obj).getProperty("name"));
        } else if (obj instanceof DBWine_Country) {
            // DBWine_Country shows the name from its country object rather than a name property of
            // its own.
            this.setText(((DBWine_Country) obj).getDbCountry().getProperty("name"));
        } else if (obj instanceof DBCountry) {
            this.setText(((DBCountry) obj).getProperty("name"));
        }
        return this;
    }
}
