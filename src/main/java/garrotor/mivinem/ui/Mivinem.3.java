package garrotor.mivinem.ui;

import garrotor.mivinem.DBObjects.DBBottle;
import garrotor.mivinem.DBObjects.DBConfig;
import garrotor.mivinem.DBObjects.DBFood;
import garrotor.mivinem.DBObjects.DBGrape;
import garrotor.mivinem.DBObjects.DBProducer;
import garrotor.mivinem.DBObjects.DBRegion;
import garrotor.mivinem.DBObjects.DBShelf;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.entity.DAOHearder;
import garrotor.mivinem.entity.MyBoxedStock;
import garrotor.mivinem.entity.MyCollection;
import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;
import garrotor.mivinem.util.MymivinemDetailsListCellRenderer;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;

public class Mivinem
extends JFrame {

    /**
     * This stays null until it is assigned, and every dialog opened here is handed this same DAO.
     */
    private JavaDBDao mivinemDAO = null;
    private DBConfig myPreference = null;
    private MyCollection myCollection = new MyCollection();
    private MyBoxedStock myBoxedStock = null;

    /**
     * This list is separate from producers, which the region tab refills, so the check-in and wish
     * dialogs keep their own producer list.
     */
    private ArrayList<DBProducer> producersForCheckIn = new ArrayList<DBProducer>();
    private ArrayList<DBProducer> producers = new ArrayList<DBProducer>();
    private ArrayList<DBBottle> bottles = new ArrayList<DBBottle>();

    private Debugger debugger = null;

    //Mi-vine(m) Entyclopedia constants:
    private enum EnumLastSelectedMivinemDetail {

        PEDIA,
        COUNTRIES,
        REGIONS,
        PRODUCERS,
        GARPES,
        METHODS,
        STYLES,
        COLOURS,
        FOODS
    }    
    /**
     * This field is typed Object but only holds EnumLastSelectedMivinemDetail values, starting at
     * PEDIA.
     */
    private Object lastSelectedMivinemDetail = EnumLastSelectedMivinemDetail.PEDIA;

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
    ArrayList<String[]> listData = new ArrayList<String[]>();

    //Stocks Wishlist:
    private DBShelf dbShelfWishList = null;
    private ArrayList<DAOHearder> columnHeardersObjectListDAOs = new ArrayList<DAOHearder>();

    //My-vine(m):
    private DBProducer selectedProducer = null;
    private DBRegion selectedRegion = null;
    private DBGrape selectedGrape = null;
    private DBFood selectedFood = null;

    /**
     * These lists keep the last global-search results so that a resize can rebuild the view
     * without searching again.
     */
    private ArrayList<DBProducer> producersGS = new ArrayList<DBProducer>();
    private ArrayList<DBBottle> bottlesGS = new ArrayList<DBBottle>();
    private ArrayList<DBRegion> regionsGS = new ArrayList<DBRegion>();
    private ArrayList<DBFood> foodsGS = new ArrayList<DBFood>();
    private ArrayList<DBGrape> grapesGS = new ArrayList<DBGrape>();

    //Controls variables declaration:
    private JList jListMivinemDetailsExplorer;
    private JMenuItem jMenuItemRegister;
    private JPanel jPanelEncyclopediaExplorer;
    private JPanel jPanelEncyclopediaPanel;
    private JPanel jPanelIconizedListMainDispaly;
    private JPanel jPanelIconozedList;
    private JScrollPane jScrollPane17;
    private JScrollPane jScrollPane18;
    private JScrollPane jScrollPane19;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane7;
    private JTabbedPane jTabbedPane1;
    private JTextField jTextFieldGlobalSearchKey;
    //End of variables declaration

    private void jLabelRegisteredUserMouseClicked(MouseEvent evt) {
        
        // nothing to do here:
    }

    private void jMenuItemViewSyncHistoryActionPerformed(ActionEvent evt) {
        SyncRecordViewer srv = new SyncRecordViewer(this, true);
        srv.setLocationRelativeTo(this);
        srv.setDebugger(debugger);
        srv.setDao(mivinemDAO);
        srv.setVisible(true);
    }

    private void jMenuItemExportToCSVActionPerformed(ActionEvent evt) {

        CSVExportWizzard csvWiz = new CSVExportWizzard(this, true);
        csvWiz.setLocationRelativeTo(this);
        csvWiz.setDebugger(debugger);
        csvWiz.setDao(mivinemDAO);
        csvWiz.setMyCollection(myCollection);
        // dbShelfWishList starts out null, so this needs loadMyShelves to have run before the
        // export is opened.
        csvWiz.setMyWishlist(this.dbShelfWishList.getWishList());
        csvWiz.setVisible(true);
        // This dispose only takes effect once setVisible returns, so the wizard must be modal for
        // the export to finish first.
        csvWiz.dispose();
    }

    /**
     * Every hover handler calls setTheCursor with true on enter and false on exit, so adding a
     * button means adding both.
     */
    private void jButtonClearSearchMouseExited(MouseEvent evt) {
        this.setTheCursor(false);
    }

    private void jButtonClearSearchMouseEntered(MouseEvent evt) {
        this.setTheCursor(true);
    }

    private void jButtonClearSearchActionPerformed(ActionEvent evt) {
        // Clearing the text does not rerun the search or clear the current results.
        this.jTextFieldGlobalSearchKey.setText("");
    }

    private void jTextFieldGlobalSearchKeyMouseClicked(MouseEvent evt) {
        
        // nothing to do here:
    }

    private void jButtonSearchForKeyWordsMouseExited(MouseEvent evt) {
        this.setTheCursor(false);
    }

    private void jButtonSearchForKeyWordsMouseEntered(MouseEvent evt) {
        this.setTheCursor(true);
    }

    private void jButtonGridViewMouseExited(MouseEvent evt) {
        this.setTheCursor(false);
    }

    private void jButtonLifeViewMouseExited(MouseEvent evt) {
        this.setTheCursor(false);
    }

    private void jButtonGridViewMouseEntered(MouseEvent evt) {
        this.setTheCursor(true);
    }

    private void jButtonLifeViewMouseEntered(MouseEvent evt) {
        this.setTheCursor(true);
    }

    private void jButtonJournalMouseExited(MouseEvent evt) {
        this.setTheCursor(false);
    }

    private void jButtonJournalMouseEntered(MouseEvent evt) {
        this.setTheCursor(true);
    }

    private void jButtonEncyclopediaMouseExited(MouseEvent evt) {
        this.setTheCursor(false);
    }

    private void jButtonEncyclopediaMouseEntered(MouseEvent evt) {
        this.setTheCursor(true);
    }

    private void jButtonSyncDBMouseExited(MouseEvent evt) {
        this.setTheCursor(false);
    }

    private void jButtonSyncDBMouseEntered(MouseEvent evt) {
        this.setTheCursor(true);
    }

    private void jButtonNewWineRackMouseExited(MouseEvent evt) {
        this.setTheCursor(false);
    }

    private void jButtonNewWineRackMouseEntered(MouseEvent evt) {
        this.setTheCursor(true);
    }

    private void jButtonNewLocationMouseExited(MouseEvent evt) {
        this.setTheCursor(false);
    }

    private void jButtonNewLocationMouseEntered(MouseEvent evt) {
        this.setTheCursor(true);
    }

    private void jButtonNewSupplierMouseExited(MouseEvent evt) {
        this.setTheCursor(false);
    }

    private void jButtonNewSupplierMouseEntered(MouseEvent evt) {
        this.setTheCursor(true);
    }

    private void jButtonWishListMouseExited(MouseEvent evt) {
        this.setTheCursor(false);
    }

    private void jButtonWishListMouseEntered(MouseEvent evt) {
        this.setTheCursor(true);
    }

    private void jButtonCheckInMouseExited(MouseEvent evt) {
        this.setTheCursor(false);
    }

    private void jButtonCheckInMouseEntered(MouseEvent evt) {
        this.setTheCursor(true);
    }

    /**
     * The search runs on the release of Enter only. Other keys just edit the text.
     */
    private void jTextFieldGlobalSearchKeyKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            this.doGlobalSearch();
        }
    }

    /**
     * Each view rebuilds from state it already holds. Global search reuses the stored result lists
     * instead of searching again.
     */
    private void jPanelMainDisplayContainerComponentResized(ComponentEvent evt) {
        //Rebuild the current view so it fits the new size:
        if (getViewType() == EnumViewType.GLOBALSEARCH) {
            // The available size is read from the list panel's parent, so the layout follows the
            // container and not the panel itself.
            BuildGlobalSearchItemLists(this.producersGS, this.bottlesGS, this.regionsGS, this.grapesGS, this.foodsGS, jPanelIconozedList.getParent().getWidth(), jPanelIconozedList.getParent().getHeight());
        }
        else if (getViewType() == EnumViewType.JOURNALVIEW) {
            // The journal is always reloaded in full on resize, whatever portion was shown before.
            setViewType(EnumViewType.JOURNALVIEW);
            setShowCompleteJournal(true);
            loadAndDisplayJournal();
        }
        else {
            loadSelectedListItemLists();
        }
    }

    private void jButtonWishListActionPerformed(ActionEvent evt) {

        WishMaker wm = new WishMaker(this, true);
        wm.setLocationRelativeTo(this);
        wm.setDebugger(getDebugger());
        wm.setDao(mivinemDAO);
        wm.setProducers(this.producersForCheckIn);
        wm.setAppPrefs(myPreference);
        wm.setVisible(true);
        // The shelves and grid are reloaded only when the wish was not cancelled.
        if (!wm.isCancel()) {
            loadMyShelves();
            loadSelectedListItemLists();
        }
        wm.dispose();
    }

    private void jPanelDashboardDisplayComponentResized(ComponentEvent evt) {
        // Resizing with no selected bottle leaves the dashboard as it is.
        if (getViewType() == EnumViewType.DASHBOARDVIEW && getSelectedBottle() != null) {

            // This re-applies the current view type unchanged before the dashboard is rebuilt.
            setViewType(getViewType());

            // Only the first tab (bottle) and the second tab (producers) are rebuilt on resize.
            // The other tabs keep their old layout.
            if (this.jTabbedPane1.getSelectedIndex() == 0 && getSelectedBottle() != null) {
                BuildBottleDashBoard();
            }
            else {
                if (this.jTabbedPane1.getSelectedIndex() == 1) {
                    GSBuildProducersDashBoard();
                }
            }
        }
    }

    private void jMenuItemViewOptionEditorActionPerformed(ActionEvent evt) {

        TableHEaderViewOptions thvo = new TableHEaderViewOptions(this, true);
        thvo.setLocationRelativeTo(this);
        thvo.setColumnHeardersObjectListDAOs(columnHeardersObjectListDAOs);
        thvo.setVisible(true);
        thvo.dispose();
        // The header list is saved whether or not the dialog changed it. A failed save is only
        // printed, and the reload below still uses the headers in memory.
        try {
            DAOHearder.SaveTODB(columnHeardersObjectListDAOs, mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix());
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }
        loadSelectedListItemLists();
    }

    private void jButtonJournalActionPerformed(ActionEvent evt) {
        setViewType(EnumViewType.JOURNALVIEW);
        setShowCompleteJournal(true);
        loadAndDisplayJournal();
    }

    private void jTabbedPane1StateChanged(ChangeEvent evt) {
        // Any tab switch resets the displayed position to 0 before the new tab is built.
        setDispalyXofY(0);

        // getSelectedIndex returns -1 when no tab is selected, so this check keeps getTitleAt from
        // getting an invalid index.
        if (getViewType() == EnumViewType.DASHBOARDVIEW && this.jTabbedPane1.getSelectedIndex() >= 0) {
            // Tabs are matched by title, ignoring case, so renaming a tab title stops its
            // dashboard from being built here.
            if (this.jTabbedPane1.getTitleAt(this.jTabbedPane1.getSelectedIndex()).equalsIgnoreCase("Wine")) {
                this.jScrollPane2.getVerticalScrollBar().setValue(0);
                BuildBottleDashBoard();
            }
            else if (this.jTabbedPane1.getTitleAt(this.jTabbedPane1.getSelectedIndex()).equalsIgnoreCase("Producer")) {
                this.jScrollPane7.getVerticalScrollBar().setValue(0);
                // With no producer selected, the bottles from the previous tab stay in the list
                // and the producer dashboard shows them.
                if (selectedProducer != null) {
                    // The list is emptied in place, because the dashboard builders read this same
                    // list object.
                    bottles.removeAll(bottles);
                    bottles.addAll(DBBottle.getBootleByProducerID(selectedProducer.getID(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger));
                }
                GSBuildProducersDashBoard();
            }
            else if (this.jTabbedPane1.getTitleAt(this.jTabbedPane1.getSelectedIndex()).equalsIgnoreCase("Region")) {
                this.jScrollPane17.getVerticalScrollBar().setValue(0);
                if (selectedRegion != null) {
                    try {
                        // The region's producers are written into the shared producers list passed
                        // in. On an SQL error the list keeps whatever it held and the dashboard is
                        // still built.
                        DBProducer.getProducersForRegionID(selectedRegion.getID(),
                                producers,
                                mivinemDAO.getDbConnection(),
                                mivinemDAO.getSchema_prefix(),
                                debugger);
                    }
                    catch (SQLException ex) {
                        ex.printStackTrace();
                    }
                }
                GSBuildRegionsDashBoard();
            }
            else if (this.jTabbedPane1.getTitleAt(this.jTabbedPane1.getSelectedIndex()).equalsIgnoreCase("Grape")) {
                this.jScrollPane18.getVerticalScrollBar().setValue(0);
                try {
                    // selectedGrape is dereferenced without a check, so a grape must be selected
                    // whenever this tab is shown in dashboard view.
                    DBGrape.getBottlesForGrapeID(selectedGrape.getID(), bottles, mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger);
                }
                catch (SQLException ex) {
                    ex.printStackTrace();
                }
                GSBuildGrapesDashBoard();
            }
            else if (this.jTabbedPane1.getTitleAt(this.jTabbedPane1.getSelectedIndex()).equalsIgnoreCase("Food")) {
                this.jScrollPane19.getVerticalScrollBar().setValue(0);
                try {
                    // selectedFood is dereferenced without a check, so a food must be selected
                    // whenever this tab is shown in dashboard view.
                    DBFood.getBottlesForFoodID(selectedFood.getID(), bottles, mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger);
                }
                catch (SQLException ex) {
                    ex.printStackTrace();
                }
                GSBuildFoodsDashBoard();
            }
        }
    }

    private void jButtonSearchForKeyWordsActionPerformed(ActionEvent evt) {
        this.doGlobalSearch();
    }

    private void jButtonLifeViewActionPerformed(ActionEvent evt) {
        setViewType(EnumViewType.LIFEGRIDVIEW);
        BuildLifeView();
    }

    private void jButtonGridViewActionPerformed(ActionEvent evt) {
        showDashboard();
    }

    /**
     * Buttons 2 to 27 map in order to the letters "a" to "z".
     */
    private void jToggleButton27ActionPerformed(ActionEvent evt) {
        scrollTo("z");
    }

    private void jToggleButton26ActionPerformed(ActionEvent evt) {
        scrollTo("y");
    }

    private void jToggleButton25ActionPerformed(ActionEvent evt) {
        scrollTo("x");
    }

    private void jToggleButton24ActionPerformed(ActionEvent evt) {
        scrollTo("w");
    }

    private void jToggleButton23ActionPerformed(ActionEvent evt) {
        scrollTo("v");
    }

    private void jToggleButton22ActionPerformed(ActionEvent evt) {
        scrollTo("u");
    }

    private void jToggleButton21ActionPerformed(ActionEvent evt) {
        scrollTo("t");
    }

    private void jToggleButton20ActionPerformed(ActionEvent evt) {
        scrollTo("s");
    }

    private void jToggleButton19ActionPerformed(ActionEvent evt) {
        scrollTo("r");
    }

    private void jToggleButton18ActionPerformed(ActionEvent evt) {
        scrollTo("q");
    }

    private void jToggleButton17ActionPerformed(ActionEvent evt) {
        scrollTo("p");
    }

    private void jToggleButton16ActionPerformed(ActionEvent evt) {
        scrollTo("o");
    }

    private void jToggleButton15ActionPerformed(ActionEvent evt) {
        scrollTo("n");
    }

    private void jToggleButton14ActionPerformed(ActionEvent evt) {
        scrollTo("m");
    }

    private void jToggleButton13ActionPerformed(ActionEvent evt) {
        scrollTo("l");
    }

    private void jToggleButton12ActionPerformed(ActionEvent evt) {
        scrollTo("k");
    }

    private void jToggleButton11ActionPerformed(ActionEvent evt) {
        scrollTo("j");
    }

    private void jToggleButton10ActionPerformed(ActionEvent evt) {
        scrollTo("i");
    }

    private void jToggleButton9ActionPerformed(ActionEvent evt) {
        scrollTo("h");
    }

    private void jToggleButton8ActionPerformed(ActionEvent evt) {
        scrollTo("g");
    }

    private void jToggleButton7ActionPerformed(ActionEvent evt) {
        scrollTo("f");
    }

    private void jToggleButton6ActionPerformed(ActionEvent evt) {
        scrollTo("e");
    }

    private void jToggleButton5ActionPerformed(ActionEvent evt) {
        scrollTo("d");
    }

    private void jToggleButton4ActionPerformed(ActionEvent evt) {
        scrollTo("c");
    }

    private void jToggleButton3ActionPerformed(ActionEvent evt) {
        scrollTo("b");
    }

    private void jToggleButton2ActionPerformed(ActionEvent evt) {
        scrollTo("a");
    }

    private void jListMivinemDetailsExplorerMouseClicked(MouseEvent evt) {
        // Labels are compared ignoring case. A label that matches none keeps the previous detail
        // selection.
        if (jListMivinemDetailsExplorer.getSelectedValue() != null) {
            String selectedDetails = (String) jListMivinemDetailsExplorer.getSelectedValue();
            if (selectedDetails.equalsIgnoreCase("Encyclopedia")) {
                lastSelectedMivinemDetail = EnumLastSelectedMivinemDetail.PEDIA;
            }
            else {
                if (selectedDetails.equalsIgnoreCase("Wine Countries")) {
                    lastSelectedMivinemDetail = EnumLastSelectedMivinemDetail.COUNTRIES;
                }
                else {
                    if (selectedDetails.equalsIgnoreCase("Regions")) {
                        lastSelectedMivinemDetail = EnumLastSelectedMivinemDetail.REGIONS;
                    }
                    else {
                        if (selectedDetails.equalsIgnoreCase("Producers")) {
                            lastSelectedMivinemDetail = EnumLastSelectedMivinemDetail.PRODUCERS;
                        }
                        else {
                            if (selectedDetails.equalsIgnoreCase("Grapes")) {
                                lastSelectedMivinemDetail = EnumLastSelectedMivinemDetail.GARPES;
                            }
                            else {
                                if (selectedDetails.equalsIgnoreCase("Methods")) {
                                    lastSelectedMivinemDetail = EnumLastSelectedMivinemDetail.METHODS;
                                }
                                else {
                                    if (selectedDetails.equalsIgnoreCase("Styles")) {
                                        lastSelectedMivinemDetail = EnumLastSelectedMivinemDetail.STYLES;
                                    }
                                    else {
                                        if (selectedDetails.equalsIgnoreCase("Colours")) {
                                            lastSelectedMivinemDetail = EnumLastSelectedMivinemDetail.COLOURS;
                                        }
                                        else {
                                            if (selectedDetails.equalsIgnoreCase("Foods")) {
                                                lastSelectedMivinemDetail = EnumLastSelectedMivinemDetail.FOODS;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            //Reset alpha index:
            for (String[] strItem : alphabetIdnexed) {
                // Column 1 of each alphabet index row is blanked so no letter stays marked from
                // the previous list.
                strItem[1] = "";
            }
            // "*" is not one of the letter buttons' keys, so this scroll resets the position
            // instead of jumping to a letter.
            this.scrollTo("*");

            this.jPanelEncyclopediaPanel.removeAll();
            this.jPanelEncyclopediaPanel.repaint();

            // The rows are cleared before rebuilding so the new list does not add to the old
            // entries.
            listData.removeAll(listData);
            
            // An empty filter builds the full list for the chosen detail.
            this.buildDetailsListFor(lastSelectedMivinemDetail, "");
        }
    }

    private void jButtonEncyclopediaActionPerformed(ActionEvent evt) {
        // The same button toggles between the encyclopedia and the iconized list.
        if (this.jPanelEncyclopediaExplorer.isVisible()) {
            setViewType(EnumViewType.ICONIZEDLISTVIEW);
            this.jPanelIconizedListMainDispaly.setVisible(true);
        }
        else {
            setViewType(EnumViewType.ENCYCLOPEDIAVIEW);

            // All encyclopedia data is loaded before the explorer list is shown, so every entry in
            // it has data behind it.
            loadPediaEntries();
            loadCountries();
            loadRegions();
            loadGrapes();
            loadMethods();
            loadStyles();
            loadColours();
            loadFoods();

            // The order added here is the order shown in the explorer list.
            DefaultListModel listMod = new DefaultListModel();
            listMod.addElement("Colours");
            listMod.addElement("Wine Countries");
            listMod.addElement("Encyclopedia");
            listMod.addElement("Foods");
            listMod.addElement("Methods");
            listMod.addElement("Regions");
            listMod.addElement("Styles");

            jListMivinemDetailsExplorer.setModel(listMod);
            // The renderer takes the parent's width at the moment the list is built. It is fixed
            // at that width and is not updated on later resizes.
            jListMivinemDetailsExplorer.setCellRenderer(new MymivinemDetailsListCellRenderer(jListMivinemDetailsExplorer.getParent().getWidth()));
            this.jPanelEncyclopediaExplorer.setVisible(true);
        }
    }

    private void jMenuItemRegisterActionPerformed(ActionEvent evt) {

        //Only the demo serial number can be replaced by registering:
        if (getUser().getBasn_number().equalsIgnoreCase("9a5e278d-3a9e-102b-93bb-fcf3cd2a6787")) {
            // The serial is cleared before registering so that a null afterwards means
            // registration did not set a new one.
            getUser().setBasn_number(null);
            register(false);
            // If registration left no serial, the demo serial is put back so the user keeps the
            // demo state instead of having none.
            if (getUser().getBasn_number() == null) {
                getUser().setBasn_number("9a5e278d-3a9e-102b-93bb-fcf3cd2a6787");
            }
            else {
                // The menu item is hidden only when a new serial replaced the demo one, so a
                // failed attempt can be retried.
                this.jMenuItemRegister.setVisible(false);
            }
        }
    }

    private void jButtonNewSupplierActionPerformed(ActionEvent evt) {
        SuppliersProperties supProps = new SuppliersProperties(this, true);
        supProps.setLocationRelativeTo(this);
        supProps.setDebugger(getDebugger());
        supProps.setDao(mivinemDAO);
        supProps.setVisible(true);
        supProps.dispose();
    }

    private void jButtonCheckInActionPerformed(ActionEvent evt) {

        //Demo users may not check in further stock:
        if (!isUserDemo()) {
            StockInWizzard siw = new StockInWizzard(this, true);
            siw.setLocationRelativeTo(this);
            siw.setDebugger(getDebugger());
            siw.setDao(mivinemDAO);
            siw.setProducers(producersForCheckIn);
            siw.setMyBoxedStock(myBoxedStock);
            siw.setAppPrefs(myPreference);
            siw.setVisible(true);

            // Reading isCancel right after setVisible relies on the wizard being modal; the
            // distributor only runs for a stock move the wizard confirmed.
            if (!siw.isCancel()) {
                StockDistibutor move = new StockDistibutor(this, true);
                move.setLocationRelativeTo(this);
                move.setMyPreferences(myPreference);
                move.setMoveType(Globals.StockMoveTypeEnum.CHECKIN);
                move.setDebugger(getDebugger());
                move.setMyCollection(myCollection);
                move.setMyBoxedStock(myBoxedStock);
                move.setDao(mivinemDAO);
                // The distributor places the stock move the check-in wizard just built, with
                // CHECKIN as the move type.
                move.setStockBeingMoved(siw.getStockMove());
                move.setVisible(true);

                //Reload wineracks, may have new racks built by now:
                loadMyShelves();

                //Reload current grid to show the new boxes and bottles:
                loadSelectedListItemLists();
            }
        }
        else {
            // Only the constructor runs before dispose, so showing the message must happen inside
            // it.
            new GarroTorOptionPane(this, true, "Your demo serial number has reached it's stock addition limit of 5.\n\nIf you wish to continue using the GarroTor mi-vine(m) application please send an email to: support@shop.example to get information on how to purchase a full functioning serial number.", "mi-vine(m)", 0, 2).dispose();
        }
    }

    private void jButtonNewLocationActionPerformed(ActionEvent evt) {
        LocationProperties lp = new LocationProperties(this, true);
        lp.setLocationRelativeTo(this);
        lp.setDebugger(getDebugger());
        lp.setDao(mivinemDAO);
        lp.setNewLocation(true);
        lp.setVisible(true);

        // The shelves are reloaded only when the dialog reports a change.
        if (lp.isChangedMade()) {
            //Reload wineracks, may have new rack added:
            this.loadMyShelves();
        }
        lp.dispose();
    }
}
