package garrotor.mivinem.ui;

import garrotor.mivinem.DBObjects.DBBottle;
import garrotor.mivinem.DBObjects.DBConfig;
import garrotor.mivinem.DBObjects.DBLocation;
import garrotor.mivinem.DBObjects.DBProducer;
import garrotor.mivinem.DBObjects.DBRegion;
import garrotor.mivinem.DBObjects.DBShelf;
import garrotor.mivinem.DBObjects.DBStock;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.entity.DAOHearder;
import garrotor.mivinem.entity.MyBoxedStock;
import garrotor.mivinem.entity.MyCollection;
import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;
import garrotor.mivinem.util.StockExplorerCellRenderer;

import java.awt.Adjustable;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * This is the main application window. It holds the DAO, preferences, collection and current
 * selection shared by all views.
 */
public class Mivinem extends JFrame {

    //#region INNER CLASSES

    /**
     * This inner class keeps the vertical scroll position of jScrollPane4 in step with jScrollPane5.
     */
    class MyAdjustmentListener implements AdjustmentListener {

        /**
         * This method is called when the scrollbar moves
         * @param evt
         */
        public void adjustmentValueChanged(AdjustmentEvent evt) {
            Adjustable source = evt.getAdjustable();
            // While the knob is being dragged, jScrollPane4 follows jScrollPane5 and the rest is
            // skipped. The position is always read from jScrollPane5, whichever scrollbar fired
            // the event.
            if (evt.getValueIsAdjusting()) {
                // The user is dragging the knob
                //Scroll value to the updates
                jScrollPane4.getVerticalScrollBar().setValue(jScrollPane5.getVerticalScrollBar().getValue());
                return;
            }
            int orient = source.getOrientation();
            // Any non-horizontal event copies the vertical position again, so both panes end at
            // the same offset once dragging stops.
            if (orient != Adjustable.HORIZONTAL) {
                jScrollPane4.getVerticalScrollBar().setValue(jScrollPane5.getVerticalScrollBar().getValue());
            }
            int type = evt.getAdjustmentType();
            switch (type) {
                case AdjustmentEvent.UNIT_INCREMENT:
                    //Scroll down
                    break;
                case AdjustmentEvent.UNIT_DECREMENT:
                    //Scroll up
                    break;
                case AdjustmentEvent.BLOCK_INCREMENT:
                    //Scroll down large
                    break;
                case AdjustmentEvent.BLOCK_DECREMENT:
                    //Scroll up large
                    break;
                case AdjustmentEvent.TRACK:
                    break;
                default:
            }
            int value = evt.getValue();
        }
    }
    //#endregion
    //#region GLOBAL MEMBERS
    private JavaDBDao mivinemDAO = null;
    private DBConfig myPreference = null;
    private MyCollection myCollection = new MyCollection();
    private ArrayList<DBProducer> producersForCheckIn = new ArrayList<>();
    //debugger
    private Debugger debugger = null;
    /**
     * The current view type decides which branch the shelf click and showDashboard take.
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
    private ArrayList<DBStock> selectedStockItems = new ArrayList<DBStock>();
    private boolean ignoreQty = false;
    private ArrayList<DAOHearder> columnHeardersObjectListDAOs = new ArrayList<DAOHearder>();
    // This export an object to seamlessly switch between views displaying the same object.
    private DBBottle selectedBottle = null;
    //#endregion
    //#region GUI VARIABLE DECLARATION
    private JList jListMyStockShelves;
    private JList jListSelectedStock;

    private JPanel jPanelDetailsContainer;
    private JPanel jPanelGSBottlesDetails;
    private JPanel jPanelGSProducerDetails;
    private JPanel jPanelGSRegionsDetails;
    private JPanel jPanelIconizedListMainDispaly;
    private JPanel jPanelLifeViewMianDisplay;
    private JPanel jPanelProducerDetailsContainer;

    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JTabbedPane jTabbedPane1;
    //#endregion
    //#region METHODS
    /**
     * This method synchronizes the local database with the online wine catalogue
     * @param evt
     */
    private void jButtonSyncDBActionPerformed(ActionEvent evt) {
        //depending on user preferences skip or display confirmation form
        int confrimAns = 0;
        // When confirmation is turned off, confrimAns stays 0 and the flow goes straight to the
        // upload/download form.
        if (this.myPreference.isConfirmConnection()) {
            //display confirmation options dialog
            GarroTorOptionPane optionPane = new GarroTorOptionPane(this, true,
                    "The system is about to synchronize with the online mi-vine(m) wine catalogue.\n\nThis may take a few minutes depending on your internet connection speed.",
                    "mi-vine(m)",
                    1,
                    1);
            confrimAns = optionPane.getSelectedOption();
        }
        // Only option 0 continues. Any other answer skips both the sync and the last-sync update.
        if (confrimAns == 0) {
            //open confrim form
            ConfirmUploadDownload cud = new ConfirmUploadDownload(this, true);
            cud.setLocationRelativeTo(this);
            cud.setVisible(true);
            if (!cud.isCancel()) {
                //call sync form
                SourceXMLUpdater xmlUpdater = new SourceXMLUpdater(this,
                        true,
                        Globals.getUserEnv(),
                        getUser(),
                        this.myPreference,
                        this.mivinemDAO,
                        this.mivinemDAO.getDbConnection(),
                        cud.isUpload(),
                        cud.isUploadWishlist(),
                        cud.isDownload(),
                        this.myCollection);
                xmlUpdater.setLocationRelativeTo(this);
                xmlUpdater.setVisible(true);
                // The success message and the download record viewer appear only when the updater
                // was not cancelled. The producer list and shelves are reloaded either way.
                if (!xmlUpdater.isCancel()) {
                    GarroTorOptionPane optionPane = new GarroTorOptionPane(this, true,
                            "Your mi-vine(m) wine catalogue has successfully been updated!",
                            "mi-vine(m)",
                            0,
                            1);
                    optionPane.dispose();
                    if (cud.isDownload()) {
                        SyncRecordViewer srv = new SyncRecordViewer(this, true);
                        srv.setLocationRelativeTo(this);
                        srv.setDebugger(this.getDebugger());
                        srv.setDao(this.mivinemDAO);
                        srv.setVisible(true);
                    }
                }
                try {
                    // The list is emptied before reloading so producers are not listed twice. A
                    // failed query leaves it empty and only prints the stack trace.
                    this.producersForCheckIn.removeAll(this.producersForCheckIn);
                    ResultSet rs = this.mivinemDAO.getDbConnection().createStatement().executeQuery(DBProducer.getSTR_GET_LIST(this.mivinemDAO.getSchema_prefix()));
                    DBProducer.loadFromDB(this.producersForCheckIn, rs, this.mivinemDAO.getDbConnection(), this.mivinemDAO.getSchema_prefix(), this.getDebugger());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                loadMyShelves();
                xmlUpdater.dispose();
            }
            // setLastSyncInfo runs whenever option 0 was chosen, even if the upload/download form
            // was cancelled.
            cud.dispose();
            //update last sync info
            setLastSyncInfo();
        }
    }

    /**
     * This method displays the licence file, this will provide an overview of the licence agreement and what can and cant be done
     * @param evt
     */
    private void jMenuItemViewLicenceActionPerformed(ActionEvent evt) {
        LicenceAgreement licenceAgreement = new LicenceAgreement(this, true);
        licenceAgreement.setLocationRelativeTo(this);
        licenceAgreement.setVisible(true);
        licenceAgreement.dispose();
    }

    private void jListMyStockShelvesKeyPressed(KeyEvent evt) {
    }
    //This menu item opens the back up and restore form - this allows the user to create backups and bak out to a previous point if required

    private void jMenuItemBackupRestoreActionPerformed(ActionEvent evt) {
        BackupAndRestore backupAndRestore = new BackupAndRestore(this, true);
        backupAndRestore.setDebugger(this.getDebugger());
        backupAndRestore.setDao(this.mivinemDAO);
        backupAndRestore.setUserFolder(Globals.getUserEnv());
        backupAndRestore.setVisible(true);
        if (!backupAndRestore.isCancel()) {
            // Only a successful restore ends the application. A backup just reloads the shelves,
            // and a failed restore only shows a message.
            if (!backupAndRestore.wasBackup()) {
                if (backupAndRestore.isSuccessful()) {
                    GarroTorOptionPane optionPane = new GarroTorOptionPane(this, true, "The restore was successful for the changes to take effect the application must be closed and reopened.\n\nThe application will now close!", "mi-vine(m)", 0, 1);
                    optionPane.dispose();
                    // The application exits so the restored environment is loaded on the next
                    // start.
                    System.exit(0);
                } else {
                    GarroTorOptionPane optionPane = new GarroTorOptionPane(this, true, "The system was unable to restore your user environment please try again if the problem persists contact the mi-vine(m) support team on: helpdesk@support.example!", "mi-vine(m)", 0, 0);
                    optionPane.dispose();
                }
            } else {
                this.loadMyShelves();
            }

        }
        backupAndRestore.dispose();
    }
    //This menu item shows the users preferences and opens it up

    private void jMenuItemApplictaionPreferencesActionPerformed(ActionEvent evt) {
        //open the preferences form...
        OpenApplictaionPreferences();
        // Shelves and the selected list are reloaded so changes made in the preferences form are
        // shown.
        this.loadMyShelves();
        this.loadSelectedListItemLists();
    }
    //This menu item will close and exit the applicaiton

    private void jMenuItemExitActionPerformed(ActionEvent evt) {
        System.exit(0);
    }
    //This menu item shows the projects acknowledgements

    private void jMenuItemAcknowledgementsActionPerformed(ActionEvent evt) {
        new Aknowledgements(this, true).setVisible(true);
    }
    //This menu item shows the project support information

    private void jMenuItemSupportActionPerformed(ActionEvent evt) {
        new SupportInformation(this, true).setVisible(true);
    }
    //This menu item shows the about information for the project

    private void jMenuItemAboutActionPerformed(ActionEvent evt) {
        new About(this, true).setVisible(true);
    }
    //This property determines what value was entered into the stock containers jlist box the toggles the corresponding property

    private void jListMyStockShelvesMouseClicked(MouseEvent evt) {
        //determine if currently displayed view is not the iconized list view - if so change it to the stock container view
        if (this.getViewType() == EnumViewType.REPORTSVIEW
                || this.getViewType() == EnumViewType.DASHBOARDVIEW
                || this.getViewType() == EnumViewType.ENCYCLOPEDIAVIEW
                || this.getViewType() == EnumViewType.JOURNALVIEW
                || this.getViewType() == EnumViewType.LIFEGRIDVIEW
                || this.getViewType() == EnumViewType.GLOBALSEARCH
                || this.getViewType() == EnumViewType.JASPERREPORT) {
            //Set the current view type to iconized view and show...
        this.setViewType(EnumViewType.ICONIZEDLISTVIEW);
            this.jPanelIconizedListMainDispaly.setVisible(true);
        }
        //clear up lists
        this.selectedStockItems.removeAll(this.selectedStockItems);
        if (this.jListMyStockShelves.getSelectedValue() != null && this.jListMyStockShelves.getSelectedValue() instanceof DBShelf) {
            //reset the ignore quantity flag
            this.ignoreQty = false;
        this.setSelectedListObject((DBShelf) this.jListMyStockShelves.getSelectedValue());
        } else if (this.jListMyStockShelves.getSelectedValue() != null && this.jListMyStockShelves.getSelectedValue() instanceof Object[]) {
            this.ignoreQty = false;
            this.setSelectedListObject((Object[]) this.jListMyStockShelves.getSelectedValue());
            this.enableDisableCommands();
        } else if (this.jListMyStockShelves.getSelectedValue() != null && this.jListMyStockShelves.getSelectedValue() instanceof DBLocation) {
            this.ignoreQty = false;
            this.setSelectedListObject((DBLocation) this.jListMyStockShelves.getSelectedValue());
        } else if (this.jListMyStockShelves.getSelectedValue() != null && this.jListMyStockShelves.getSelectedValue() instanceof MyBoxedStock) {
            this.ignoreQty = false;
            this.setSelectedListObject((MyBoxedStock) this.jListMyStockShelves.getSelectedValue());
        } else if (this.jListMyStockShelves.getSelectedValue() != null && this.jListMyStockShelves.getSelectedValue() instanceof MyCollection) {
            // set the details for my collection
            this.ignoreQty = false;
            this.setSelectedListObject((MyCollection) this.jListMyStockShelves.getSelectedValue());
        }
        this.loadSelectedListItemLists();
    }

    /**
     * This method allows the user to open the form allowing him to create a new wine-rack/container
     * @param evt
     */
    private void jButtonNewWineRackActionPerformed(ActionEvent evt) {
        ShelfProperties shelfProps = new ShelfProperties(this, true);
        shelfProps.setLocationRelativeTo(this);
        shelfProps.setDebugger(this.getDebugger());
        shelfProps.setDao(this.mivinemDAO);
        shelfProps.setNewShelf(true);
        shelfProps.setVisible(true);
        if (shelfProps.isChangedMade()) {
            loadMyShelves();
        }
        shelfProps.dispose();
    }

    private void jMenuItemHelpRequestActionPerformed(ActionEvent evt) {
        //open the wine request info form
        WineRequestInfo wri = new WineRequestInfo(this, true);
        wri.setLocationRelativeTo(this);
        wri.setVisible(true);
        wri.dispose();
    }

    private void jMenuItemHelpHelpActionPerformed(ActionEvent evt) {
        WalkThrough wt = new WalkThrough();
        wt.setLocationRelativeTo(this);
        wt.setVisible(true);
    }

    /**
     * This method displays the bottle dashboard
     */
    private void showDashboard() {
        //Remove tabs and readd...
        for (int j = this.jTabbedPane1.getTabCount() - 1; j >= 0; j--) {
            this.jTabbedPane1.removeTabAt(j);
        }
        //re-add the detail panels
        this.jTabbedPane1.addTab("Wine", this.jPanelGSBottlesDetails);
        this.jTabbedPane1.addTab("Producer", this.jPanelGSProducerDetails);
        this.jTabbedPane1.addTab("Region", this.jPanelGSRegionsDetails);
        //set to first tab
        this.jTabbedPane1.setSelectedIndex(0);
        //clean up
        this.jPanelDetailsContainer.removeAll();
        this.jPanelProducerDetailsContainer.removeAll();
        //Get the stock item based on the current view....
        if (this.getSelectedStockItem() != null && this.getViewType() == EnumViewType.DASHBOARDVIEW) {
            //build the dashboard for the selected bottle
            this.setViewType(EnumViewType.DASHBOARDVIEW);
            BuildBottleDashBoard();
        } else if (this.getViewType() == EnumViewType.LIFEGRIDVIEW && this.jPanelLifeViewMianDisplay.isVisible() && this.jListSelectedStock.getSelectedValue() != null && this.jListSelectedStock.getSelectedValue() instanceof DBStock) {
            //set the view type to dashbvard
            this.setViewType(EnumViewType.DASHBOARDVIEW);
            //retrieve the selected stock item
            this.setSelectedStockItem((DBStock) this.jListSelectedStock.getSelectedValue());
            //Config values for the class memebers
            this.setSelectedBottle(((DBStock) this.jListSelectedStock.getSelectedValue()).getStockBottle());
            // The producer comes from the bottle's fk_producer, and the region from the producer
            // just set, so these calls must keep this order. A non-numeric key throws
            // NumberFormatException.
            if (this.getSelectedBottle() != null) {
                this.setSelectedStockItem(DBStock.LoadStockByBottleID(selectedBottle.getID(),
                        this.mivinemDAO.getDbConnection(),
                        this.mivinemDAO.getSchema_prefix(), this.debugger));
                this.setSelectedProducer(DBProducer.getProducerByID(
                        Integer.parseInt(this.getSelectedBottle().getProperty("fk_producer")),
                        this.mivinemDAO.getDbConnection(),
                        this.mivinemDAO.getSchema_prefix(),
                        this.debugger));
                this.setSelectedRegion(DBRegion.getRegionByID(
                        Integer.parseInt(this.getSelectedProducer().getProperty("fk_region")),
                        this.mivinemDAO.getDbConnection(),
                        this.mivinemDAO.getSchema_prefix(), this.debugger));
            }
        } else if (this.jListMyStockShelves.getSelectedValue() != null && this.getSelectedStockItem() != null && this.getViewType() == EnumViewType.ICONIZEDLISTVIEW) {
            //We simply refresh the view type
            this.setViewType(EnumViewType.DASHBOARDVIEW);
        } else if (this.getSelectedBottle() != null && this.getViewType() == EnumViewType.ICONIZEDLISTVIEW) {
            //switch to the dashboard and load the stock, producer and region of the selected bottle
            this.setViewType(EnumViewType.DASHBOARDVIEW);
            this.setSelectedStockItem(DBStock.LoadStockByBottleID(selectedBottle.getID(),
                    this.mivinemDAO.getDbConnection(),
                    this.mivinemDAO.getSchema_prefix(), this.debugger));
            // This uses the same lookups as the life-grid branch. The region depends on the
            // producer set on the line above.
            this.setSelectedProducer(DBProducer.getProducerByID(
                    Integer.parseInt(this.getSelectedBottle().getProperty("fk_producer")),
                    this.mivinemDAO.getDbConnection(),
                    this.mivinemDAO.getSchema_prefix(),
                    this.debugger));
            this.setSelectedRegion(DBRegion.getRegionByID(
                    Integer.parseInt(this.getSelectedProducer().getProperty("fk_region")),
                    this.mivinemDAO.getDbConnection(),
                    this.mivinemDAO.getSchema_prefix(), this.debugger));
        } else {
            // With no stock item to show, the selection is cleared so the dashboard is not opened
            // on stale data.
            GarroTorOptionPane optionPane = new GarroTorOptionPane(this,
                    true,
                    "You must select a stock item to switch to the dashboard view!",
                    "mi-vine(m)",
                    0,
                    1);
            optionPane.dispose();
            this.setSelectedStockItem(null);
        }

    }

    /**
     * This method is used to customize the cursor itself over the jlist boxes
     * @param mouseEnetered
     */
    private void setTheCursor(boolean mouseEnetered) {
        // The hand cursor shows while the mouse is over a list, and the default cursor shows
        // otherwise.
        if (mouseEnetered) {
            this.setCursor(new Cursor(Cursor.HAND_CURSOR));
        } else {
            this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * This acts only on Object[] entries that are not report headers, smart-shelf headers or
     * reports, and that are not a String and Integer pair. Element 0 is then cast to DBShelf, so
     * any other type there throws ClassCastException. Shelf names are matched ignoring case.
     */
    private void enableDisableCommands() {
        //check which shelf entry was selected
        if (!(this.getSelectedListObject() instanceof String)
                && this.getSelectedListObject() != null
                && this.getSelectedListObject() instanceof Object[]
                && (!(((Object[]) this.getSelectedListObject())[1] instanceof Integer)
                || !(((Object[]) this.getSelectedListObject())[0] instanceof String))
                && ((Object[]) this.getSelectedListObject())[1] !=
                StockExplorerCellRenderer.ListObjectEnum.REPORTHEADER
                && ((Object[]) this.getSelectedListObject())[1] !=
                StockExplorerCellRenderer.ListObjectEnum.SMARTSHELFHEADER
                && ((Object[]) this.getSelectedListObject())[1] !=
                StockExplorerCellRenderer.ListObjectEnum.REPORT) {

            //determine if the stock levels series title was selected - if so
            //set the boolean flag to true this will ignore the qty available test
            if (((DBShelf) ((Object[]) this.getSelectedListObject())[0]).getProperty("name").equalsIgnoreCase("Stock Levels")) {
                this.ignoreQty = true;
            }
            if (((DBShelf) ((Object[]) this.getSelectedListObject())[0]).getProperty("name").equalsIgnoreCase("Wishlist")) {
                this.setViewType(EnumViewType.ICONIZEDLISTVIEW);
                this.jPanelIconizedListMainDispaly.setVisible(true);
            }
        }

    }

    /**
     * This method loads the object header descriptors
     */
    private void loadObjectListHeaders() {
        try {
            // Headers are looked up by the key columnHeardersObjectList and added to
            // columnHeardersObjectListDAOs. Any failure only prints the stack trace.
            PreparedStatement prepStat = this.mivinemDAO.getDbConnection().prepareStatement(DAOHearder.getSTR_GET(this.mivinemDAO.getSchema_prefix()));
            prepStat.setString(1, "columnHeardersObjectList");
            ResultSet rsHeaders = prepStat.executeQuery();
            DAOHearder.LoadFromDB(this.columnHeardersObjectListDAOs,
                    rsHeaders,
                    this.mivinemDAO.getDbConnection(),
                    this.mivinemDAO.getSchema_prefix());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

//    This method returns the y range, extended to match the current year
    private String[] getYearRange() {
        //this arraylist will be used to temporarily store the values
        ArrayList<String> yearRange = new ArrayList<String>();
        //iterate over the current selected stock items
        for (DBStock stockItem : this.selectedStockItems) {
            if (!yearRange.contains(stockItem.getStockBottle().getProperty("year"))) {
                yearRange.add(stockItem.getStockBottle().getProperty("year"));
            }
            //We need to determine the drinkability range - hence we add the year + the drink life
            if (!yearRange.contains(String.valueOf(Integer.parseInt(stockItem.getStockBottle().getProperty("year")) + Integer.parseInt(stockItem.getStockBottle().getProperty("life"))))) {
                yearRange.add(String.valueOf(Integer.parseInt(stockItem.getStockBottle().getProperty("year")) + Integer.parseInt(stockItem.getStockBottle().getProperty("life"))));
            }
        }
        //Add current system year - this is to ensure that the year range always tops up to the maximum
        String stockYearTemp = new SimpleDateFormat("yyyy").format(new Date());
        // With no selected stock items, the result holds only the current year.
        if (!yearRange.contains(stockYearTemp)) {
            yearRange.add(stockYearTemp);
        }
        stockYearTemp = null;
        //bubble sort the years
        boolean sortChangePosition = false;
        int n = yearRange.size();
        // This sorts by numeric value, not string order. Each of the n-1 passes moves the largest
        // remaining year to the end. For example, [2023, 2015, 2026] becomes [2015, 2023, 2026].
        for (int pass = 1; pass < n; pass++) {
            for (int i = 0; i < n - pass; i++) {
                //If the current value is great then the current forwards then swop those
                //values around and set the bollean to true...
                if (Integer.parseInt(yearRange.get(i)) > Integer.parseInt(yearRange.get(i + 1))) {
                    // The flag only marks this one pair as out of order. It is cleared after the
                    // swap, so each pair is judged on its own.
                    sortChangePosition = true;
                }
                if (sortChangePosition) {
                    stockYearTemp = yearRange.get(i);
                    yearRange.set(i, yearRange.get(i + 1));
                    yearRange.set(i + 1, stockYearTemp);
                    //reset boolean
                    sortChangePosition = false;
                }
            }
        }
        //convert arraylist to string array
        String[] yearRangeStr = new String[yearRange.size()];
        int index = 0;
        for (String str : yearRange) {
            yearRangeStr[index] = str;
            index++;
        }
        //return the string array
        return yearRangeStr;
    }

    /**
     * This method returns the cell contients for the given object item list
     */
    private Object[][] getCellContentsProxy(ArrayList<Object[]> stockByProducer, String[] yearRange) {
        //Object arraylists used to temporarily hold the ranges
        ArrayList<Object[]> cellContents = new ArrayList<Object[]>();
        //Used in calculation
        int year = 0;
        int stockYear = 0;
        int stockLife = 0;
        //iterate over the values to populate the range
        for (Object[] objItem : stockByProducer) {
            // Each producer adds one leading row with every cell null, then one row per stock
            // item. For example, two producers with 3 and 1 items give 2 + 3 + 1 = 6 rows.
            Object[] cellrowEmpty = new Object[yearRange.length];
            cellContents.add(cellrowEmpty);
            // Element 1 of each entry must be the producer's stock list. Any other type there
            // throws ClassCastException.
            for (DBStock stockItem : (ArrayList<DBStock>) objItem[1]) {
                //We need to determine the range to on the row
                Object[] cellrow = new Object[yearRange.length];
                int index = 0;
                for (String str : yearRange) {
                    // A cell is filled when the column year falls between the vintage and the
                    // vintage plus life, both ends included. For example, vintage 2015 with life 5
                    // fills the 2015 to 2020 columns, six cells. A non-numeric year or life throws
                    // NumberFormatException.
                    year = Integer.parseInt(str);
                    stockYear =
                            Integer.parseInt(stockItem.getStockBottle().getProperty("year"));
                    stockLife =
                            Integer.parseInt(stockItem.getStockBottle().getProperty("life")) + stockYear;
                    //Test if the current year range is within a date range
                    if (year >= stockYear && year <= stockLife) {

                        // A filled cell holds the two-element array {true, 0}, and an empty cell
                        // stays null, so a renderer has to check for null first.
                        cellrow[index] = new Object[]{true, 0};
                    } else {
                        //cell shoyuld be empty
                        cellrow[index] = null;
                    }
                    index++;
                }
                //add the cell row
                cellContents.add(cellrow);
            }
        }
        //create persistent memeber to hold vals
        Object[][] cellRanges = new Object[cellContents.size()][yearRange.length];
        // This copies into a rectangular array. Every row already has yearRange.length cells, so
        // nothing is cut or padded. An empty producer list gives an array with no rows.
        int i = 0;
        for (Object[] cellcontent : cellContents) {
            for (int j = 0; j < yearRange.length; j++) {
                cellRanges[i][j] = cellContents.get(i)[j];
            }
            i++;
        }
        //return the populated 2d array
        return cellRanges;
    }
}
//#endregion
