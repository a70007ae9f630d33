/*
 * Builds a white, absolutely positioned Swing panel that shows where one stock item is stored,
 * with a total quantity at the bottom. The public method reads rows of shelved quantities for the
 * item and loads each distinct nonzero location once, using isInLocationList. It attaches each
 * shelf with a nonzero quantity to its location, and draws boxed rows with location 0 straight
 * away. It then draws every location with its shelves beneath it. The local bound_y holds the
 * running vertical offset, so every label is placed below the previous one, and the final offset
 * becomes the panel height.
 */
package garrotor.mivinem.util;

import garrotor.mivinem.DBObjects.DBLocation;
import garrotor.mivinem.DBObjects.DBShelf;
import garrotor.mivinem.DBObjects.DBStock;
import garrotor.mivinem.DBObjects.JavaDBDao;

import com.sun.java.swing.SwingUtilities2;

import java.awt.Color;
import java.awt.Font;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class WineDetailsDashBoardBuilder {


    /**
     * @throws SQLException 
     */
    public static JPanel buildStockDistrebutionPanel(DBStock stockItem, JavaDBDao dao, String headLabel, String description, Debugger debugger, int maxWidth, ImageIcon icon_home, ImageIcon icon_storageWSend, ImageIcon icon_storageWO) throws SQLException {
        int bound_X = 5;
        int bound_y = 2;
        // Every later x position and width is derived from this reduced value, so the right-hand
        // quantity column lines up across boxed, shelf and total rows.
        maxWidth=maxWidth-20;
        JPanel jPanelStockDistrebutionPanel = new javax.swing.JPanel();
        // A null layout means nothing moves unless setBounds is called, which is why each add is
        // followed by an explicit setBounds.
        jPanelStockDistrebutionPanel.setLayout(null);

        // The height of 180 is provisional and is replaced at the end by the measured bound_y.
        jPanelStockDistrebutionPanel.setMinimumSize(new java.awt.Dimension(maxWidth+10, 180));
        jPanelStockDistrebutionPanel.setPreferredSize(new java.awt.Dimension(maxWidth+10, 180));
        jPanelStockDistrebutionPanel.setBackground(Color.WHITE);

        if (!headLabel.equalsIgnoreCase("")) {
            JLabel jLabelHeadLabel = new javax.swing.JLabel(headLabel);
            // Asks Swing for anti-aliased text on this label; the same client property is set on
            // every label below.
            jLabelHeadLabel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
            jLabelHeadLabel.setFont(font13Bold);
            jPanelStockDistrebutionPanel.add(jLabelHeadLabel);
            jLabelHeadLabel.setBounds(0, 0, maxWidth, 16);
            // Moves the running offset from 2 to 20, leaving two pixels under the 16-pixel
            // heading.
            bound_y = bound_y + 18;
        }

        if (!description.equalsIgnoreCase("")) {
            // Wrapping in html lets the label wrap long text over its 30-pixel-tall box instead of
            // cutting it to one line.
            JLabel jLabelDescription = new javax.swing.JLabel("<html>"+description+"</html>");
            jLabelDescription.setVerticalAlignment(SwingConstants.TOP);
            jLabelDescription.setVerticalTextPosition(SwingConstants.TOP);
            jLabelDescription.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
            jLabelDescription.setFont(font10Plain);
            jPanelStockDistrebutionPanel.add(jLabelDescription);
            jLabelDescription.setBounds(0, bound_y, maxWidth, 30);
            bound_y += 30;
        }

        ArrayList<DBLocation> locationsOfStock = new ArrayList<DBLocation>();
        // Each row is read as [0] a kind compared with "Boxed", [1] a shelf id, [2] a location id,
        // and [3] a quantity, all as strings and parsed where needed.
        ArrayList<String[]> stockShelvedQtys = DBStock.getShelvedQTYAndShelfnames(stockItem.getID(), dao.getDbConnection(), dao.getSchema_prefix(), debugger);
        int totalValue = 0;
        for (String[] strItem : stockShelvedQtys) {
            // The total sums every row's quantity, including boxed and zero rows, so it can exceed
            // what the shelf lines show.
            totalValue += Integer.parseInt(strItem[3]);
            // Location id 0 is never loaded as a location. A location is added even when its row
            // quantity is 0, so it can be drawn with no shelves under it.
            if (!isInLocationList(locationsOfStock, Integer.parseInt(strItem[2])) && (Integer.parseInt(strItem[2]) != 0)) {
                DBLocation newDBLoc = new DBLocation(dao.getSchema_prefix());
                newDBLoc.setConn(dao.getDbConnection());
                newDBLoc.loadFromDB(Integer.parseInt(strItem[2]));
                locationsOfStock.add(newDBLoc);
            }else if(strItem[0].equalsIgnoreCase("Boxed") && strItem[2].equalsIgnoreCase("0") && !strItem[3].equalsIgnoreCase("0")){
                JLabel jLabelBoxedIcn = new javax.swing.JLabel(icon_storageWSend);
                JLabel boxedLabel = new javax.swing.JLabel("Boxed");
                JLabel boxedQty = new javax.swing.JLabel(strItem[3]);
                jLabelBoxedIcn.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
                boxedLabel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
                boxedQty.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
                boxedLabel.setFont(font10Bold);
                boxedQty.setFont(font10Plain);
                boxedQty.setHorizontalAlignment(SwingConstants.RIGHT);
                boxedQty.setHorizontalTextPosition(SwingConstants.RIGHT);
                jPanelStockDistrebutionPanel.add(jLabelBoxedIcn);
                jLabelBoxedIcn.setBounds(0, bound_y, 24, 24);
                jPanelStockDistrebutionPanel.add(boxedLabel);
                boxedLabel.setBounds(26, bound_y, maxWidth-46, 24);
                jPanelStockDistrebutionPanel.add(boxedQty);
                boxedQty.setBounds(maxWidth-20, bound_y, 20, 24);
                bound_y += 30;
            }
            // Runs after the add above, so the row that first introduced a location also gets its
            // shelf attached in the same pass.
            for (DBLocation loc : locationsOfStock) {
                if (loc.getID() == Integer.parseInt(strItem[2]) && !strItem[3].equalsIgnoreCase("0")) {
                    DBShelf newDBShelf = new DBShelf(dao.getSchema_prefix());
                    newDBShelf.setConn(dao.getDbConnection());
                    newDBShelf.loadFromDB(Integer.parseInt(strItem[1]));
                    // The quantity is kept as the raw string so it can be shown in the label
                    // unchanged.
                    newDBShelf.setQtyOfStock(strItem[3]);
                    loc.getShelves().add(newDBShelf);
                }
            }
        }

        for (DBLocation loc : locationsOfStock) {
            JLabel jLabelLocationIcn = new javax.swing.JLabel(icon_home);
            JLabel jLabelLocName = new javax.swing.JLabel(loc.getProperty("name"));
            jLabelLocationIcn.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
            jLabelLocationIcn.setFont(font10Bold);
            jLabelLocName.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
            jLabelLocName.setFont(font10Bold);
            jPanelStockDistrebutionPanel.add(jLabelLocationIcn);
            jLabelLocationIcn.setBounds(0, bound_y, 24, 24);
            jPanelStockDistrebutionPanel.add(jLabelLocName);
            jLabelLocName.setBounds(26, bound_y, maxWidth, 24);
            bound_y += 24;
            for (DBShelf locShlef : loc.getShelves()) {
                JLabel jLabelShelfName = new javax.swing.JLabel(locShlef.getProperty("name"));
                JLabel jLabelShelfQty = new javax.swing.JLabel(locShlef.getQtyOfStock());
                JLabel jLabelShelfIcn = new javax.swing.JLabel(icon_storageWO);
                jLabelShelfIcn.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
                jLabelShelfIcn.setFont(font10Bold);
                jLabelShelfName.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
                jLabelShelfName.setFont(font10Plain);
                jLabelShelfQty.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
                jLabelShelfQty.setFont(font10Plain);
                jLabelShelfQty.setHorizontalAlignment(SwingConstants.RIGHT);
                jLabelShelfQty.setHorizontalTextPosition(SwingConstants.RIGHT);
                jPanelStockDistrebutionPanel.add(jLabelShelfIcn);
                jLabelShelfIcn.setBounds(10, bound_y, 24, 24);
                jPanelStockDistrebutionPanel.add(jLabelShelfName);
                jLabelShelfName.setBounds(36, bound_y, maxWidth-66, 24);
                jPanelStockDistrebutionPanel.add(jLabelShelfQty);
                jLabelShelfQty.setBounds(maxWidth-20, bound_y, 20, 24);
                bound_y += 28;
            }
        }

        //total values
        JLabel jLabelTotalText = new javax.swing.JLabel("Total:");
        // Example of the final height: a heading and description bring bound_y to 50, and one
        // boxed row makes it 80. One location with two shelves adds 24 + 56 to reach 160, and the
        // total row ends at 188.
        JLabel jLabelTotalValue = new javax.swing.JLabel(String.valueOf(totalValue));
        jLabelTotalText.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelTotalText.setHorizontalTextPosition(SwingConstants.RIGHT);
        jLabelTotalValue.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelTotalValue.setHorizontalTextPosition(SwingConstants.RIGHT);
        jLabelTotalText.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabelTotalText.setFont(font11Bold);
        jLabelTotalValue.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabelTotalValue.setFont(font11Bold);
        jPanelStockDistrebutionPanel.add(jLabelTotalText);
        jLabelTotalText.setBounds(0, bound_y, maxWidth-22, 24);
        jPanelStockDistrebutionPanel.add(jLabelTotalValue);
        jLabelTotalValue.setBounds(maxWidth-20, bound_y, 20, 24);
        bound_y += 28;

        // Sets the real size so an enclosing scroll pane or layout reserves exactly the drawn
        // height.
        jPanelStockDistrebutionPanel.setMinimumSize(new java.awt.Dimension(maxWidth+10, bound_y));
        jPanelStockDistrebutionPanel.setPreferredSize(new java.awt.Dimension(maxWidth+10, bound_y));
        return jPanelStockDistrebutionPanel;
    }

    /**
     * A linear scan by ID that keeps each location loaded and listed only once per panel.
     */
    private static boolean isInLocationList(ArrayList<DBLocation> locationsOfStock, int id) {
        for (DBLocation loc : locationsOfStock) {
            if (loc.getID() == id) {
                return true;
            }
        }
        return false;
    }

    private static String[] colourKeysNotes = {"#4CC417","#82CAFA","#C031C7","#F87431","#C8B560","#6CC417","#A0CFEC","#FF00FF","#E66C2C","#ECD672","#52D017","#87AFC7","#F433FF","#F88017","#FFE87C","#4CC552","#82CAFF","#E238EC","#F87217","#ECE5B6","#54C571","#79BAEC","#F535AA","#E56717","#FAF8CC"};
    private static Font font13Bold = new Font("Arial", Font.BOLD, 13);
    private static Font font11Plain = new Font("Arial", Font.PLAIN, 11);
    private static Font font11Bold = new Font("Arial", Font.BOLD, 11);
    private static Font font10Plain = new Font("Arial", Font.PLAIN, 10);
    private static Font font10Bold = new Font("Arial", Font.BOLD, 10);
    private static Font font9Plain = new Font("Arial", Font.PLAIN, 9);
    private static Font font9Bold = new Font("Arial", Font.BOLD, 9);
    private static Font font8Plain = new Font("Arial", Font.PLAIN, 8);
    private static Font font8Bold = new Font("Arial", Font.BOLD, 8);

}
