package garrotor.mivinem.ui;

import garrotor.mivinem.DBObjects.DBBottle;
import garrotor.mivinem.DBObjects.DBColour;
import garrotor.mivinem.DBObjects.DBConfig;
import garrotor.mivinem.DBObjects.DBCountry;
import garrotor.mivinem.DBObjects.DBProducer;
import garrotor.mivinem.DBObjects.DBRegion;
import garrotor.mivinem.DBObjects.DBStock;
import garrotor.mivinem.DBObjects.DBStyle;
import garrotor.mivinem.DBObjects.DBWine_Country;
import garrotor.mivinem.DBObjects.DBWish;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.entity.DAOHearder;
import garrotor.mivinem.entity.MyBoxedStock;
import garrotor.mivinem.entity.MyCollection;
import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.TableCellContentRenderer;
import garrotor.mivinem.util.TableHeaderRenderer;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

public class Mivinem extends JFrame {

    private JavaDBDao mivinemDAO = null;
    private DBConfig myPreference = null;
    private MyCollection myCollection = new MyCollection();
    private MyBoxedStock myBoxedStock = null;
    private Debugger debugger = null;

    /**
     * The order of this list sets the order of the stock table columns after the number column.
     */
    private ArrayList<DAOHearder> columnHeardersObjectListDAOs = new ArrayList<>();
    // Column headers of the wish list table
    private String[] columnHeardersWishListTable = {"",
                                                    "#",
                                                    "Producer",
                                                    "Wine",
                                                    "Year",
                                                    "Rating",
                                                    "Country",
                                                    "Style"};
    // Instance of selected objects
    private DBBottle selectedBottle = null;

    // Tables that are sorted together on a header click
    private final ArrayList<JTable> ratingsTables = new ArrayList<>();

    /**
     * Builds the read-only wish list table inside a white panel sized tableWidth by
     * containerHeight. Each row keeps its DBWish in column 1 for the click listener.
     */
    private JPanel buildWishTable(ArrayList<DBWish> myWishList, int tableWidth, int containerHeight, Frame parent) throws SQLException, ParseException {

        JPanel jPanelStockTable = new JPanel();
        // Set width and height of table
        jPanelStockTable.setPreferredSize(new Dimension(tableWidth, containerHeight));
        JScrollPane jScrollPaneStockTable = new JScrollPane();
        // Set the border to be white
        jScrollPaneStockTable.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, Color.WHITE));
        jScrollPaneStockTable.getViewport().setBorder(null);

        // Create new table 
        JTable jTableStock = new JTable(new DefaultTableModel(this.columnHeardersWishListTable, myWishList.size()) {
            // Only user edits are blocked. DefaultTableModel.setValueAt does not consult
            // isCellEditable, so the fill loops below still write cells.
            @Override
            public boolean isCellEditable(int rowIndex, int mColIndex) {
                // dont allow normal editing
                return false;
            }
        });

        // Set table properties
        jTableStock.setRowSelectionAllowed(true);
        jTableStock.setRowHeight(20);
        jTableStock.setBorder(null);

        // Set the headers as a custom style
        jTableStock.getTableHeader().setDefaultRenderer(new TableHeaderRenderer());
        jTableStock.setGridColor(Color.decode("#EAECF0"));
        int rowCount = 0;

        // One icon instance is shared by all rows, and the file must be on the classpath under
        // this path.
        ImageIcon imageUser = new ImageIcon(this.getClass().getResource("/garrotor/mivinem/icons/" + "user_16.png"));

        // insert values row at a time 
        for (DBWish wish : myWishList) {
            // In-stock wishes get the user icon and the rest get a null icon. Both are tagged
            // ENABLED for the renderer.
            jTableStock.setValueAt((wish.isInStock()) ? new Object[]{TableCellContentRenderer.tableIDEnums.ENABLED, imageUser} : new Object[]{TableCellContentRenderer.tableIDEnums.ENABLED, null}, rowCount, 0);
            jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.NUMBER, String.valueOf(rowCount + 1), wish}, rowCount, 1);
            // Each lookup cell runs its own query per row, so build time grows with rows times
            // lookup columns.
            jTableStock.setValueAt(DBProducer.getProducerNameByID(Integer.parseInt(wish.getWishBottleItem().getProperty("fk_producer")), this.mivinemDAO.getDbConnection(), this.mivinemDAO.getSchema_prefix(), this.debugger), rowCount, 2);
            jTableStock.setValueAt(wish.getWishBottleItem().getProperty("name"), rowCount, 3);
            jTableStock.setValueAt(wish.getWishBottleItem().getProperty("year"), rowCount, 4);
            // A missing rating is shown as 0. Any other value must parse as an integer.
            jTableStock.setValueAt(Integer.parseInt((wish.getProperty("rating") == null) ? "0" : wish.getProperty("rating")), rowCount, 5);
            jTableStock.setValueAt(DBCountry.getCountryNameByBottleID(wish.getWishBottleItem().getID(), this.mivinemDAO.getDbConnection(), this.mivinemDAO.getSchema_prefix(), this.debugger), rowCount, 6);
            jTableStock.setValueAt(DBStyle.getStyleNameByID(Integer.parseInt(wish.getWishBottleItem().getProperty("fk_style")), this.mivinemDAO.getDbConnection(), this.mivinemDAO.getSchema_prefix(), this.debugger), rowCount, 7);
            rowCount++;
        }

        // Add the mouselistener to show the wish list items editor 
        jTableStock.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                // The DBWish is read back from element 2 of the column 1 cell, so the array order
                // set when the row is filled must be kept. Swing updates the selection on the
                // press, before mouseClicked fires, so getSelectedRow is the clicked row.
                DBWish wish = (DBWish) ((Object[]) jTableStock.getValueAt(jTableStock.getSelectedRow(), 1))[2];
                // Clearing the stock item marks the current selection as a wish rather than a
                // stock entry.
                setSelectedStockItem(null); // not stock item
                // The bottle is reloaded from the database on every single click, not only on
                // double clicks.
                setSelectedBottle(DBBottle.getBootleByID(Integer.parseInt(wish.getProperty("fk_bottle")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger));
                if (evt.getClickCount() == 2) {
                    // Display wishlist item
                    WishWeaver wishWeaver = new WishWeaver(parent, true);
                    wishWeaver.setLocationRelativeTo(parent);
                    wishWeaver.setDebugger(debugger);
                    wishWeaver.setDao(mivinemDAO);

                    wishWeaver.setSelectedWish((DBWish) ((Object[]) jTableStock.getValueAt(jTableStock.getSelectedRow(), 1))[2]);
                    wishWeaver.setVisible(true);

                    // if oked the view refresh
                    if (!wishWeaver.isCancel()) {
                        loadMyShelves();
                        loadSelectedListItemLists();
                    }
                }
            }
        });

        // Set the cell renderer for every column
        for (int i = 0; i < jTableStock.getColumnModel().getColumnCount(); i++) {
            jTableStock.getColumnModel().getColumn(i).setCellRenderer(new TableCellContentRenderer());
        }

        // Fix the width of the icon and number columns to 30
        jTableStock.getColumnModel().getColumn(0).setMinWidth(30);
        jTableStock.getColumnModel().getColumn(0).setMaxWidth(30);
        jTableStock.getColumnModel().getColumn(0).setPreferredWidth(30);
        jTableStock.getColumnModel().getColumn(1).setMinWidth(30);
        jTableStock.getColumnModel().getColumn(1).setMaxWidth(30);
        jTableStock.getColumnModel().getColumn(1).setPreferredWidth(30);

        // Remaining columns get a percentage of tableWidth
        jTableStock.getColumnModel().getColumn(2).setPreferredWidth(tableWidth / 100 * 20);
        jTableStock.getColumnModel().getColumn(3).setPreferredWidth(tableWidth / 100 * 20);
        jTableStock.getColumnModel().getColumn(4).setPreferredWidth(tableWidth / 100 * 5);
        jTableStock.getColumnModel().getColumn(5).setPreferredWidth(tableWidth / 100 * 14);
        jTableStock.getColumnModel().getColumn(6).setPreferredWidth(tableWidth / 100 * 17);
        jTableStock.getColumnModel().getColumn(7).setPreferredWidth(tableWidth / 100 * 17);

        // Set table color to white
        jScrollPaneStockTable.setBackground(Color.WHITE);
        jTableStock.setBackground(Color.WHITE);
        jPanelStockTable.setBackground(Color.WHITE);
        jScrollPaneStockTable.getViewport().setBackground(Color.WHITE);
        jScrollPaneStockTable.setViewportView(jTableStock);

        // With a null layout, setBounds alone places the scroll pane and the panel. The panel sits
        // 105 px from its parent's left edge.
        jPanelStockTable.setLayout(null);

        //Finall sort out the layout and add the finalised jpanel
        jPanelStockTable.add(jScrollPaneStockTable);
        // Position of scroll pane on parent
        jScrollPaneStockTable.setBounds(0, 0, tableWidth - 5, containerHeight);
        // Position of the panel on its parent
        jPanelStockTable.setBounds(105, 0, tableWidth, containerHeight);

        // return the newly build jpanel 
        return jPanelStockTable;
    }

    /**
     * Builds a read-only stock table whose columns after the number column follow the active
     * headers. It also registers the table for grouped header sorting.
     */
    private JPanel buildStockTableObjectList(ArrayList<DBStock> stock, int tableWidth, int containerHeight, Frame parent, boolean ignoreQtyCheck) throws SQLException, ParseException {

        JPanel jPanelStockTable = new JPanel();
        // Set width and height of table
        jPanelStockTable.setPreferredSize(new Dimension(tableWidth, containerHeight));
        JScrollPane jScrollPaneStockTable = new JScrollPane();
        // Set the border to be white
        jScrollPaneStockTable.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, Color.WHITE));
        jScrollPaneStockTable.getViewport().setBorder(null);

        // Create new table 
        JTable jTableStock = new JTable(new DefaultTableModel(getActiveColumns(), stock.size()) {
            // Create a custom model handler
            @Override
            public boolean isCellEditable(int rowIndex, int mColIndex) {
                // dont allow normal editing
                return false;
            }
        });
        // Every stock table built here joins ratingsTables. A header click on any of them sorts
        // all tables in the list with the same column and direction.
        this.ratingsTables.add(jTableStock);

        // Set table properties
        jTableStock.setRowSelectionAllowed(true);
        jTableStock.setBorder(null);
        jTableStock.setRowHeight(20);

        // Set the headers as a custom style
        jTableStock.getTableHeader().setDefaultRenderer(new TableHeaderRenderer());
        jTableStock.getTableHeader().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                // Get the clicked column from the header's x position
                int colIndex = ((JTableHeader) evt.getSource()).getColumnModel().getColumnIndexAtX(evt.getX());
                // Only act on a valid column index
                if ((colIndex < ((JTableHeader) evt.getSource()).getColumnModel().getColumnCount()) && colIndex > -1) {
                    // Clicking the same column again flips the sort direction
                    if (getPreviouslySelectedColumn() == colIndex) {
                        setPreviouslySelectedSortDirection(!isPreviouslySelectedSortDirection());
                    } else {
                        setPreviouslySelectedSortDirection(true);
                    }

                    // Sort every table in the group and reset its column widths
                    int layoutWidth = tableWidth > 1000 ? tableWidth : 1000;
                    for (JTable jtbl : ratingsTables) {
                        sortAllRowsBy((DefaultTableModel) jtbl.getModel(), colIndex, isPreviouslySelectedSortDirection());
                        setTableColumnWidths(layoutWidth, jtbl);
                        setPreviouslySelectedColumn(colIndex);
                    }
                }
            }
        });

        jTableStock.setGridColor(Color.decode("#EAECF0"));
        int rowCount = 0;
        int colCount = 0;

        // insert values row at a time 
        for (DBStock stockItem : stock) {
            // Reset column number
            colCount = 0;
            // Column 0 always holds the number cell, and element 2 carries the DBStock that the
            // click listener reads back, so the array order must be kept.
            jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.NUMBER, String.valueOf(rowCount + 1), stockItem}, rowCount, 0);
            colCount++;
            // loop through col dao list and only map active columns
            for (DAOHearder daoHI : this.columnHeardersObjectListDAOs) {
                if (daoHI.isActive()) {
                    if (daoHI.getValue().equalsIgnoreCase("Producer")) {
                        jTableStock.setValueAt(stockItem.getStockBottle().getProducerName(), rowCount, colCount);
                        colCount++;
                    } else if (daoHI.getValue().equalsIgnoreCase("Wine")) {
                        jTableStock.setValueAt(stockItem.getStockBottle().getProperty("name"), rowCount, colCount);
                        colCount++;
                    } else if (daoHI.getValue().equalsIgnoreCase("Year")) {
                        jTableStock.setValueAt(stockItem.getStockBottle().getProperty("year"), rowCount, colCount);
                        colCount++;
                    } else if (daoHI.getValue().equalsIgnoreCase("Rating")) {
                        // The rating is stored as an Integer, and the property must parse as one.
                        jTableStock.setValueAt(Integer.parseInt(stockItem.getProperty("rating")), rowCount, colCount);
                        colCount++;
                    } else if (daoHI.getValue().equalsIgnoreCase("Qty")) {
                        // Qty is tagged NUMBER like the row number column so the same renderer
                        // branch draws it.
                        jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.NUMBER, String.valueOf(stockItem.getQtyStock())}, rowCount, colCount);
                        colCount++;
                    } else if (daoHI.getValue().equalsIgnoreCase("Colour")) {
                        jTableStock.setValueAt(DBColour.getColourNameByID(Integer.parseInt(stockItem.getStockBottle().getProperty("fk_colour")), this.mivinemDAO.getDbConnection(), this.mivinemDAO.getSchema_prefix(), this.debugger), rowCount, colCount);
                        colCount++;
                    } else if (daoHI.getValue().equalsIgnoreCase("Style")) {
                        jTableStock.setValueAt(DBStyle.getStyleNameByID(Integer.parseInt(stockItem.getStockBottle().getProperty("fk_style")), this.mivinemDAO.getDbConnection(), this.mivinemDAO.getSchema_prefix(), this.debugger), rowCount, colCount);
                        colCount++;
                    } else if (daoHI.getValue().equalsIgnoreCase("Country")) {
                        jTableStock.setValueAt(DBWine_Country.getCountryNameByBottleID(stockItem.getStockBottle().getID(), this.mivinemDAO.getDbConnection(), this.mivinemDAO.getSchema_prefix(), this.debugger), rowCount, colCount);
                        colCount++;
                    } else if (daoHI.getValue().equalsIgnoreCase("Region")) {
                        jTableStock.setValueAt(DBRegion.getRegionNameByBottleID(stockItem.getStockBottle().getID(), this.mivinemDAO.getDbConnection(), this.mivinemDAO.getSchema_prefix(), this.debugger), rowCount, colCount);
                        colCount++;
                    } else if (daoHI.getValue().equalsIgnoreCase("Storage Life")) {
                        // A life of 0 means no storage life was given
                        if (stockItem.getStockBottle().getProperty("life").equalsIgnoreCase("0")) {
                            jTableStock.setValueAt(new Object[]{"Not Specified", true}, rowCount, colCount);
                        } else if (stockItem.getStockBottle().getProperty("life").equalsIgnoreCase("1")) {
                            jTableStock.setValueAt(stockItem.getStockBottle().getProperty("life") + " Year", rowCount, colCount);
                        } else {
                            jTableStock.setValueAt(stockItem.getStockBottle().getProperty("life") + " Years", rowCount, colCount);
                        }
                        colCount++;
                    } else if (daoHI.getValue().equalsIgnoreCase("Drink By")) {
                        // Drink-by year is the vintage plus the storage life
                        if (stockItem.getStockBottle().getProperty("life").equalsIgnoreCase("0")) {
                            jTableStock.setValueAt(new Object[]{"Not Calculated", true}, rowCount, colCount);
                        } else {
                            // The drink-by value is year plus life, stored as a String. For
                            // example, year "2015" and life "8" give "2023". Both properties must
                            // parse as integers.
                            jTableStock.setValueAt(String.valueOf(Integer.parseInt(stockItem.getStockBottle().getProperty("year")) + Integer.parseInt(stockItem.getStockBottle().getProperty("life"))), rowCount, colCount);
                        }
                        colCount++;
                    }
                }
            }
            rowCount++;
        }

        // Add the mouselistener to show the selected editor 
        jTableStock.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                setSelectedStockItem((DBStock) ((Object[]) jTableStock.getValueAt(jTableStock.getSelectedRow(), 0))[2]);
                setSelectedBottle(((DBStock) ((Object[]) jTableStock.getValueAt(jTableStock.getSelectedRow(), 0))[2]).getStockBottle());
                if (getSelectedBottle() != null) {
                    // The stock item taken from the row is replaced by one reloaded by bottle ID,
                    // so the editor gets the stored state rather than the row's copy.
                    setSelectedStockItem(DBStock.LoadStockByBottleID(selectedBottle.getID(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger));
                    setSelectedProducer(DBProducer.getProducerByID(Integer.parseInt(getSelectedBottle().getProperty("fk_producer")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger));
                    // The region comes from the producer's fk_region, so the producer must be set
                    // on the line before.
                    setSelectedRegion(DBRegion.getRegionByID(Integer.parseInt(getSelectedProducer().getProperty("fk_region")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger));
                }
                if (evt.getClickCount() == 2) {
                    // Display selected editor
                    StockEditor se = new StockEditor(parent, true);
                    se.setLocationRelativeTo(parent);
                    se.setDebugger(debugger);
                    se.setDao(mivinemDAO);
                    se.setMyCollection(myCollection);
                    se.setMyBoxedStock(myBoxedStock);
                    se.setMyPreference(myPreference);
                    se.setStockItem(getSelectedStockItem());
                    se.setVisible(true);
                    // Review and rating are written back only when the editor was not cancelled. A
                    // failed save is printed and not rethrown, so the table still shows the old
                    // values until the next reload.
                    if (!se.isCancel()) {
                        getSelectedStockItem().setProperty("review", se.getReview());
                        getSelectedStockItem().setProperty("rating", se.getRating());
                        try {
                            getSelectedStockItem().saveToDB(false);
                        } catch (SQLException ex) {
                            ex.printStackTrace();
                        }
                    }
                    // The shelves reload only after a stock movement, whether or not the edit was
                    // cancelled.
                    if (se.isStockMovementOccured()){
                        loadMyShelves();
                        loadSelectedListItemLists();
                    }
                    if (se.isShowDashboardOnClose()){
                        showDashboard();
                    }
                    // The dialog is disposed only after all its results have been read.
                    se.dispose();
                }
            }
        });

        // Layout width is at least 1000
        int layoutWidth = tableWidth > 1000 ? tableWidth : 1000;

        setTableColumnWidths(layoutWidth, jTableStock);
        // Set table color to white
        jScrollPaneStockTable.setBackground(Color.WHITE);
        jTableStock.setBackground(Color.WHITE);
        jPanelStockTable.setBackground(Color.WHITE);
        jScrollPaneStockTable.getViewport().setBackground(Color.WHITE);
        jScrollPaneStockTable.setViewportView(jTableStock);
        jPanelStockTable.setLayout(null);

        //Finall sort out the layout and add the finalised jpanel
        jPanelStockTable.add(jScrollPaneStockTable);

        // Position of scroll pane on parent
        jScrollPaneStockTable.setBounds(0, 0, layoutWidth, containerHeight);

        // Position of the panel on its parent
        jPanelStockTable.setBounds(105, 0, layoutWidth, containerHeight);

        // return the newly build jpanel 
        return jPanelStockTable;
    }

    
}
