package garrotor.mivinem.ui;
import garrotor.mivinem.DBObjects.DBConfig;
import garrotor.mivinem.DBObjects.DBCountry;
import garrotor.mivinem.DBObjects.DBLocation;
import garrotor.mivinem.DBObjects.DBProducer;
import garrotor.mivinem.DBObjects.DBRegion;
import garrotor.mivinem.DBObjects.DBShelf;
import garrotor.mivinem.DBObjects.DBStock;
import garrotor.mivinem.DBObjects.DBStyle;
import garrotor.mivinem.DBObjects.DBWish;
import garrotor.mivinem.entity.MyBoxedStock;
import garrotor.mivinem.entity.MyCollection;
import garrotor.mivinem.util.Globals;
import java.awt.Dimension;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

public class Mivinem extends javax.swing.JFrame {

    private DBConfig myPreference = null;

    /**
     * Constants are compared by identity in setViewType, so only these values select a panel; any
     * other object passed in hides every panel.
     */
    private enum EnumViewType {
        ICONIZEDLISTVIEW,
        DASHBOARDVIEW,
        LIFEGRIDVIEW,
        ENCYCLOPEDIAVIEW,
        JOURNALVIEW,
        REPORTSVIEW,
        GLOBALSEARCH,
        JASPERREPORT
    }

    private Object viewType = EnumViewType.ICONIZEDLISTVIEW;
    private String selectedReport = "";
    private JButton jButtonGridView;
    private JButton jButtonLifeView;
    private JPanel jPanelDashboardDisplay;
    private JPanel jPanelEncyclopediaExplorer;
    private JPanel jPanelIconizedListMainDispaly;
    private JPanel jPanelLifeViewMianDisplay;
    private JPanel jPanelMain;

    public void setViewType(Object viewType) {
        //Check to see if we have and embedded report loaded
        if (this.viewType == EnumViewType.JASPERREPORT) {
            //Find it, remove it, then break
            for (java.awt.Component comp : jPanelMain.getComponents()) {
                // Only the first component with this name is removed. Components without a name
                // are skipped so the comparison never runs on null.
                if (comp.getName() != null && comp.getName().equalsIgnoreCase("jrv_panel")) {
                    jPanelMain.remove(comp);
                    break;
                }
            }
        }
        this.viewType = viewType;
        // Changing the view always clears the selected report, even when the same view is chosen
        // again.
        selectedReport = "";
        //toggle display panels
        jPanelDashboardDisplay.setVisible(false);
        jPanelIconizedListMainDispaly.setVisible(false);
        jPanelEncyclopediaExplorer.setVisible(false);
        jPanelLifeViewMianDisplay.setVisible(false);
        //reset buttons
        jButtonLifeView.setEnabled(true);
        jButtonGridView.setEnabled(true);
        if (viewType == EnumViewType.ICONIZEDLISTVIEW) {
            jPanelIconizedListMainDispaly.setVisible(true);
        } else if (viewType == EnumViewType.DASHBOARDVIEW) {
            jPanelDashboardDisplay.setVisible(true);
            // The dashboard, journal and report views disable the grid and life buttons. The list
            // and search views keep them enabled.
            jButtonGridView.setEnabled(false);
            jButtonLifeView.setEnabled(false);
        } else if (viewType == EnumViewType.LIFEGRIDVIEW) {
            jPanelLifeViewMianDisplay.setVisible(true);
        } else if (viewType == EnumViewType.ENCYCLOPEDIAVIEW) {
            jPanelEncyclopediaExplorer.setVisible(true);
        } else if (viewType == EnumViewType.JOURNALVIEW) {
            jPanelIconizedListMainDispaly.setVisible(true);
            jButtonLifeView.setEnabled(false);
            jButtonGridView.setEnabled(false);
        } else if (viewType == EnumViewType.REPORTSVIEW) {
            jPanelIconizedListMainDispaly.setVisible(true);
            jButtonLifeView.setEnabled(false);
            jButtonGridView.setEnabled(false);
        } else if (viewType == EnumViewType.GLOBALSEARCH) {
            jPanelIconizedListMainDispaly.setVisible(true);
        } else if (viewType == EnumViewType.JASPERREPORT) {
        }
    }

    public void BuildDisplayLocationListItems(DBLocation dbLoctaion, int width, int height, JPanel dispalyPanel, ImageIcon image) throws SQLException, ParseException {

        int yCord = 0;
        // Content is never laid out narrower than 1110 pixels. For example, a width of 900 gives
        // 1110, and 1300 stays 1300.
        int layoutWidth = (width > 1110 ? width : 1110);
        // The header row takes 85 pixels and each separator takes 5. With two shelves the final
        // height is 85 + 5 + 2 * 85 + 5 = 265.
        dispalyPanel.add(buildReportIDPanel(new ImageIcon(this.getClass().getResource("/garrotor/mivinem/icons/home_48.png")), layoutWidth, 0, 0, "Location: " + dbLoctaion.getProperty("name"), dbLoctaion.getProperty("description")));
        //Adjust y for next item
        yCord += 85;
        dispalyPanel.add(this.buildSeperator(width - 10, 0, yCord, 0));
        yCord = yCord + 5;
        for (DBShelf dbShelf : dbLoctaion.getShelves()) {
            //build shelf items
            dispalyPanel.add(this.buildReportIDPanel(new ImageIcon(this.getClass().getResource("/garrotor/mivinem/icons/cabinet_48.png")), width, 0, yCord, dbShelf.getProperty("name"), dbShelf.getProperty("description")));
            yCord += 85;
        }

        //Build seperator
        dispalyPanel.add(this.buildSeperator(width - 10, 0, yCord, 0));
        yCord = yCord + 5;

        //Set dispay panel on object list view
        dispalyPanel.setPreferredSize(new Dimension(layoutWidth, yCord));
        dispalyPanel.setBounds(0, 0, layoutWidth, yCord);
    }

    @SuppressWarnings("static-access")
    public void BuildDisplayShelfListItems(ArrayList<DBStock> stock, DBShelf shelf, int width, int height, JPanel dispalyPanel, ImageIcon image) throws SQLException, ParseException {

        // Each table row is given 20 pixels plus 20 for the header, with a floor of 120. For
        // example, 3 rows gives 80, which is raised to 120, and 10 rows gives 220.
        int containerHeight = (20 * getAllowedStockOnQtyOnly(stock)) + 20;
        int tableWidth = width - 110;

        //Set minimum object hight
        if (containerHeight < 120) {
            containerHeight = 120;
        }

        // The count shown is the sum of stock quantities, not the number of rows in the table.
        int qtyCount = 0;
        for (DBStock stockItem : stock) {
            qtyCount += stockItem.getQtyStock();
        }
        //Create shelf panel for object display
        JPanel jPanelDispaly = new JPanel();
        // With a null layout, children are positioned only by the bounds they are given, so
        // setBounds below is required for the panel to show.
        jPanelDispaly.setLayout(null);
        jPanelDispaly.setPreferredSize(new Dimension(width, containerHeight));
        //Add shelf image label
        jPanelDispaly.add(buildImagePanelForShelf(image, 0, shelf.getProperty("name"), "Count: " + qtyCount));
        //Add stock object table
        jPanelDispaly.add(buildStockTable(stock, width - 105, containerHeight, this, true));
        //Set shelf panel background colour
        jPanelDispaly.setBackground(java.awt.Color.WHITE);
        //Add shelf panel to display panel
        dispalyPanel.add(jPanelDispaly);
        int layoutWidth = (width > 1110 ? width : 1110);
        jPanelDispaly.setBounds(0, 0, layoutWidth, containerHeight);
        dispalyPanel.setPreferredSize(new Dimension(layoutWidth, containerHeight));
        dispalyPanel.setBounds(0, 0, layoutWidth, containerHeight);
    }

    @SuppressWarnings("static-access")
    public void BuildDisplayListItemsForObjectList(ArrayList<Object[]> objectList, int width, int height, JPanel dispalyPanel, ImageIcon image) throws SQLException, ParseException {

        int yCord = 0;
        int layoutWidth = (width > 1110 ? width : 1110);
        // Each entry is a pair: element 0 is the grouping object and element 1 is an ArrayList of
        // DBStock. The casts below throw if element 1 is anything else.
        for (Object[] obj : objectList) {
            // Height here follows the list size, not getAllowedStockOnQtyOnly as in the shelf
            // view.
            int containerHeight = (20 * ((ArrayList<DBStock>) obj[1]).size()) + 20;
            int tableWidth = width - 105;

            //Set minimum object hight
            if (containerHeight < 120) {
                containerHeight = 120;
            }

            int qtyCount = 0;
            for (DBStock stockItem : (ArrayList<DBStock>) obj[1]) {
                qtyCount += stockItem.getQtyStock();
            }
            //Create shelf panel for object display
            JPanel jPanelDispaly = new JPanel();
            jPanelDispaly.setLayout(null);
            jPanelDispaly.setPreferredSize(new Dimension(width, containerHeight));
            jPanelDispaly.setBackground(java.awt.Color.WHITE);
            //Add shelf image label
            if (obj[0] instanceof DBRegion) {
                jPanelDispaly.add(buildImagePanelForShelf(image, 0, ((DBRegion) obj[0]).getProperty("name"), "Count: " + qtyCount));
            } else if (obj[0] instanceof DBCountry) {
                jPanelDispaly.add(buildImagePanelForShelf(image, 0, ((DBCountry) obj[0]).getProperty("name"), "Count: " + qtyCount));
            } else if (obj[0] instanceof DBProducer) {
                jPanelDispaly.add(buildImagePanelForShelf(image, 0, ((DBProducer) obj[0]).getProperty("name"), "Count: " + qtyCount));
            } else if (obj[0] instanceof DBStyle) {
                jPanelDispaly.add(buildImagePanelForShelf(image, 0, ((DBStyle) obj[0]).getProperty("name"), "Count: " + qtyCount));
            }
            //Add stock object table
            jPanelDispaly.add(buildStockTableObjectList((ArrayList<DBStock>) obj[1], width - 105, containerHeight, this, false));
            //Add shelf panel to display panel
            dispalyPanel.add(jPanelDispaly);
            // Groups are stacked vertically, each followed by a 25 pixel gap. The sizes set inside
            // the loop are overwritten once the loop ends.
            jPanelDispaly.setBounds(0, yCord, layoutWidth, containerHeight);
            dispalyPanel.setPreferredSize(new Dimension(layoutWidth, containerHeight));
            dispalyPanel.setBounds(0, 0, layoutWidth, containerHeight);
            //Adjust y for next item
            yCord += containerHeight;
            yCord += 25;
        }
        //Set dispay panel on object list view
        dispalyPanel.setPreferredSize(new Dimension(layoutWidth, yCord));
        dispalyPanel.setBounds(0, 0, layoutWidth, yCord);
    }
    
    @SuppressWarnings("static-access")
    public void BuildDisplayListItemsSmartShelvesDrinkNow(ArrayList<DBStock> stock, DBShelf shelf, int width, int height, JPanel dispalyPanel, ImageIcon image) {

        int containerHeight = (20 * getAllowedStockOnQtyOnly(stock)) + 20;
        int tableWidth = width - 110;

        //Set minimum object hight
        if (containerHeight < 120) {
            containerHeight = 120;
        }

        int qtyCount = 0;
        for (DBStock stockItem : stock) {
            qtyCount += stockItem.getQtyStock();
        }
        //Create shelf panel for object display
        JPanel jPanelDispaly = new JPanel();
        jPanelDispaly.setLayout(null);
        jPanelDispaly.setPreferredSize(new Dimension(width, containerHeight));
        //Add shelf image label
        jPanelDispaly.add(buildImagePanelForShelf(image, 0, shelf.getProperty("name"), "Count: " + qtyCount));
        //Add stock object table
        jPanelDispaly.add(buildDrinkNowStockTable(stock, width - 105, containerHeight, this));
        //Set shelf panel background colour
        jPanelDispaly.setBackground(java.awt.Color.WHITE);
        //Add shelf panel to display panel
        dispalyPanel.add(jPanelDispaly);
        int layoutWidth = (width > 1110 ? width : 1110);
        jPanelDispaly.setBounds(0, 0, layoutWidth, containerHeight);
        dispalyPanel.setPreferredSize(new Dimension(layoutWidth, containerHeight));
        dispalyPanel.setBounds(0, 0, layoutWidth, containerHeight);
    }

    @SuppressWarnings("static-access")
    public void BuildDisplayListItemsSmartShelvesRatings(ArrayList<DBStock> stock, DBShelf shelf, int width, int height, JPanel dispalyPanel, ImageIcon image, ImageIcon starImage) {

        int containerHeight = (20 * getAllowedStockOnQtyOnly(stock)) + 20;
        int tableWidth = width - 110;
        int yCord = 0;

        //Set minimum object hight
        if (containerHeight < 120) {
            containerHeight = 120;
        }

        int layoutWidth = (width > 1110 ? width : 1110);

        //Check each rating for stock items with the rating
        for (int i = 5; i >= 0; i--) {
            //Loop through the current stock for this shelf
            int qtyCount = 0;
            for (DBStock stockItme : stock) {
                //Check if this rating matches current
                if (Integer.parseInt(stockItme.getProperty("rating")) == i) {
                    qtyCount += stockItme.getQtyStock();
                }
            }
            //Create shelf panel for object display
            JPanel jPanelDispaly = new JPanel();
            jPanelDispaly.setLayout(null);
            jPanelDispaly.setPreferredSize(new Dimension(width, containerHeight));
            // A panel is created for every rating, but only ratings that have stock are added to
            // the display and take up space.
            if (getRatingHasStock(stock, i)) {
                //Add rating image label
                if (i == 0) {
                    jPanelDispaly.add(buildImagePanelForShelf(image, 0, "Unrated Wines", "Count: " + qtyCount));
                } else {
                    jPanelDispaly.add(buildImagePanelForSmartShelfRatings(image, starImage, 0, "Count: " + qtyCount, i));
                }
                //Reset container hight for content
                containerHeight = (20 * getStockForRating(stock, i).size()) + 20;
                if (containerHeight < 120) {
                    containerHeight = 120;
                }
                //Add stock object table for this rating
                jPanelDispaly.add(buildRatingsStockTable(getStockForRating(stock, i), width - 105, containerHeight, this));
                //Set shelf panel background colour
                jPanelDispaly.setBackground(java.awt.Color.WHITE);
                //Add shelf panel to display panel
                dispalyPanel.add(jPanelDispaly);
                jPanelDispaly.setBounds(0, yCord, layoutWidth, containerHeight);
                //Adjust y for next item
                yCord += containerHeight;
                yCord += 25;
            }
        }
        //Set dispay panel on object list view
        dispalyPanel.setPreferredSize(new Dimension(layoutWidth, yCord));
        dispalyPanel.setBounds(0, 0, layoutWidth, yCord);
    }
    
    @SuppressWarnings("static-access")
    public void BuildDisplayListItemsSmartShelvesRecentlyAcquired(ArrayList<DBStock> stock, DBShelf shelf, int width, int height, JPanel dispalyPanel, ImageIcon image) throws ParseException, SQLException {

        int containerHeight = (20 * getAllowedStockOnQtyOnly(stock)) + 20;
        int tableWidth = width - 110;
        int yCord = 0;
        //Set minimum object hight
        if (containerHeight < 120) {
            containerHeight = 120;
        }

        int layoutWidth = (width > 1110 ? width : 1110);

        //Check dates and display stock from history accordingly
        for (int i = 0; i < Integer.parseInt(myPreference.getAcquisitionRange()); i++) {

            //Get date to display stock for
            Date markDate = new SimpleDateFormat("yyyy-MM-dd").parse(new SimpleDateFormat("yyyy-MM-dd").format(new Date(Globals.getDateMinus_N_Days(i))));
            //Loop through the current stock for this shelf
            ArrayList<DBStock> stockForDisplay = getStockForDate(shelf.getStockObjectList(),markDate);

            int qtyCount = 0;
            for (DBStock stockItem : stockForDisplay) {
                qtyCount += stockItem.getQtyStock();
            }
            
            //Only show dates that have stock
            if(stockForDisplay.size() > 0) {
                //Create shelf panel for object display
                JPanel jPanelDisplay = new JPanel();
                jPanelDisplay.setLayout(null);
                jPanelDisplay.setPreferredSize(new Dimension(width, containerHeight));
                //Add date image label
                jPanelDisplay.add(buildImagePanelForShelf(image, 0,i==0?"Today":(i==1?"Yesterday":new SimpleDateFormat("EEEE, dd MMMM yyyy").format(markDate)), "Count: " + qtyCount));
                //Reset container hight for content
                containerHeight = (20 * stockForDisplay.size()) + 20;
                if (containerHeight < 120) {
                    containerHeight = 120;
                }
                //Add stock object table for this date
                jPanelDisplay.add(buildRecentlyAcquiredStockTable(
                        stockForDisplay,
                        shelf,
                        markDate,
                        width - 105, containerHeight,
                        this));
                //Set shelf panel background colour
                jPanelDisplay.setBackground(java.awt.Color.WHITE);
                //Add shelf panel to display panel
                dispalyPanel.add(jPanelDisplay);
                jPanelDisplay.setBounds(0, yCord, layoutWidth, containerHeight);
                //Adjust y for next item
                yCord += containerHeight;
                yCord += 25;
            }
        }
        //Set dispay panel on object list view
        dispalyPanel.setPreferredSize(new Dimension(layoutWidth, yCord));
        dispalyPanel.setBounds(0, 0, layoutWidth, yCord);
    }
    
    @SuppressWarnings("static-access")
    public void BuildDisplayListItemsSmartShelfStockLevelWatch(ArrayList<DBStock> stock, DBShelf shelf, int width, int height, JPanel dispalyPanel, ImageIcon image) throws ParseException, SQLException {

        ArrayList<DBStock> stockEmtpy = new ArrayList<DBStock>();
        ArrayList<DBStock> stockInLevelWatch = new ArrayList<DBStock>();

        int qtyNoStock = 0;
        int qtyLowStock = 0;

        int layoutWidth = (width > 1110 ? width : 1110);

        //Loop through stock items and split stock into critical level and no stock groups
        for (DBStock stockItem : stock) {
            //Check for no stock
            if (stockItem.getQtyStock() == 0) {
                //Add to qrray list
                stockEmtpy.add(stockItem);
                qtyNoStock++;
            }
            //check if the number of items in stock is <= stock level watch option
            if (stockItem.getQtyStock() > 0 && stockItem.getQtyStock() <= myPreference.getStockCriticalLevel()) {
                //Add to qrray list
                stockInLevelWatch.add(stockItem);
                qtyLowStock++;
            }
        }
        //Hight of tab
        int containerHeight = (20 * stockEmtpy.size()) + 20;
        //Width of tab
        int tableWidth = width - 110;
        int yCord = 0;
        //Set minimum object hight
        if (containerHeight < 120) {
            containerHeight = 120;
        }

        //Create shelf panel for object display
        JPanel item001 = new JPanel();
        item001.setLayout(null);
        //Set shelf panel background colour
        item001.setBackground(java.awt.Color.WHITE);
        item001.setPreferredSize(new Dimension(width, containerHeight));
        //Add criticle level image label
        item001.add(buildImagePanelForShelf(image, 0, "No Stock", "Stock Count: " + qtyNoStock));
        //Add stock object table
        item001.add(buildStockTableObjectList(stockEmtpy, width - 105, containerHeight, this, true));
        //Add shelf panel to display panel
        dispalyPanel.add(item001);
        item001.setBounds(0, yCord, layoutWidth, containerHeight);
        //Adjust y for next item
        yCord += containerHeight;
        yCord += 25;

        //Hight of tab
        containerHeight = (20 * stockInLevelWatch.size()) + 20;
        //Width of tab
        tableWidth = width - 110;
        //Set minimum object hight
        if (containerHeight < 120) {
            containerHeight = 120;
        }
        //Create shelf panel for object display
        JPanel item002 = new JPanel();
        item002.setLayout(null);
        //Set shelf panel background colour
        item002.setBackground(java.awt.Color.WHITE);
        //Set Preffered Size 
        item002.setPreferredSize(new Dimension(layoutWidth, containerHeight));
        //Add criticle level image label
        item002.add(buildImagePanelForShelf(image, 0, "Low Stock", "Stock Count: " + qtyLowStock));
        //Add stock object table
        item002.add(buildStockTableObjectList(stockInLevelWatch, width - 105, containerHeight, this, true));
        //Add shelf panel to display panel
        dispalyPanel.add(item002);
        item002.setBounds(0, yCord, layoutWidth, containerHeight);
        yCord += containerHeight;
        yCord += 25;

        //Set dispay panel on object list view
        dispalyPanel.setPreferredSize(new Dimension(layoutWidth, yCord));
        dispalyPanel.setBounds(0, 0, layoutWidth, yCord);
    }
    public void BuildDisplayMyBoxedStockListItems(ArrayList<DBStock> stock, MyBoxedStock myBoxedStock,int width, int height, JPanel dispalyPanel, ImageIcon image) throws SQLException, ParseException {

        int containerHeight = (20 * getAllowedStockOnQtyOnly(stock)) + 20;
        int tableWidth = width - 110;

        //Set minimum object hight
        if (containerHeight < 120) {
            containerHeight = 120;
        }

        int qtyCount = 0;
        for (DBStock stockItem : stock) {
            qtyCount += stockItem.getQtyStock();
        }
        //Create shelf panel for object display
        JPanel jPanelDispaly = new JPanel();
        jPanelDispaly.setLayout(null);
        jPanelDispaly.setPreferredSize(new Dimension(width, containerHeight));
        //Add shelf image label
        jPanelDispaly.add(buildImagePanelForShelf(image, 0, myBoxedStock.getProperty("name"), "Count: " + qtyCount));
        //Add stock object table
        jPanelDispaly.add(buildStockTable(stock, width - 105, containerHeight, this, true));
        //Set shelf panel background colour
        jPanelDispaly.setBackground(java.awt.Color.WHITE);
        //Add shelf panel to display panel
        dispalyPanel.add(jPanelDispaly);
        int layoutWidth = (width > 1110 ? width : 1110);
        jPanelDispaly.setBounds(0, 0, layoutWidth, containerHeight);
        // The 10 extra pixels pad below the single panel. For example, a height of 120 gives a
        // display height of 130.
        containerHeight += 10;
        //Set dispay panel on object list view
        dispalyPanel.setPreferredSize(new Dimension(layoutWidth, containerHeight));
        dispalyPanel.setBounds(0, 0, layoutWidth, containerHeight);
    }
    

    public void BuildDisplayMyCollectionStockListItems(MyCollection myCollection, int width, int height, JPanel dispalyPanel, ImageIcon image) throws SQLException, ParseException {

        // The collection's bottle list is read once for the height, once for the count and once
        // for the table.
        int containerHeight = (20 * getAllowedStockOnQtyOnly(myCollection.getBottles())) + 20;
        int tableWidth = width - 110;

        //Set minimum object hight
        if (containerHeight < 120) {
            containerHeight = 120;
        }

        int qtyCount = 0;
        for (DBStock stockItem : myCollection.getBottles()) {
            qtyCount += stockItem.getQtyStock();
        }
        //Create shelf panel for object display
        JPanel jPanelDispaly = new JPanel();
        jPanelDispaly.setLayout(null);
        jPanelDispaly.setPreferredSize(new Dimension(width, containerHeight));
        //Add shelf image label
        jPanelDispaly.add(buildImagePanelForShelf(image, 0, "My Collection", "Count: " + qtyCount));
        //Add stock object table
        jPanelDispaly.add(buildStockTable(myCollection.getBottles(), width - 105, containerHeight, this, true));
        //Set shelf panel background colour
        jPanelDispaly.setBackground(java.awt.Color.WHITE);
        //Add shelf panel to display panel
        dispalyPanel.add(jPanelDispaly);
        int layoutWidth = (width > 1110 ? width : 1110);
        jPanelDispaly.setBounds(0, 0, layoutWidth, containerHeight);
        containerHeight += 10;
        //Set dispay panel on object list view
        dispalyPanel.setPreferredSize(new Dimension(layoutWidth, containerHeight));
        dispalyPanel.setBounds(0, 0, layoutWidth, containerHeight);
    }

    public void BuildDisplayMyWishListItems(ArrayList<DBWish> myWishes, int width, int height, JPanel dispalyPanel, ImageIcon image) throws SQLException, ParseException {

        // Wishes are counted by entries, not by quantity, in both the height and the count label.
        int containerHeight = (20 * myWishes.size()) + 20;
        int tableWidth = width - 105;

        //Set minimum object hight
        if (containerHeight < 120) {
            containerHeight = 120;
        }

        //Create shelf panel for object display
        JPanel jPanelDispaly = new JPanel();
        jPanelDispaly.setLayout(null);
        jPanelDispaly.setPreferredSize(new Dimension(width, containerHeight));
        //Add shelf image label
        jPanelDispaly.add(buildImagePanelForShelf(image, 0, "Wishlist", "Count: " + myWishes.size()));
        //Add wish table
        jPanelDispaly.add(buildWishTable(myWishes, width - 105, containerHeight, this));
        //Set shelf panel background colour
        jPanelDispaly.setBackground(java.awt.Color.WHITE);
        //Add shelf panel to display panel
        dispalyPanel.add(jPanelDispaly);
        // Unlike the stock views, the wish list uses the raw width with no 1110 pixel minimum.
        jPanelDispaly.setBounds(0, 0, width, containerHeight);
        containerHeight += 10;
        //Set dispay panel on object list view
        dispalyPanel.setPreferredSize(new Dimension(width, containerHeight));
        dispalyPanel.setBounds(0, 0, width, containerHeight);
    }
}
