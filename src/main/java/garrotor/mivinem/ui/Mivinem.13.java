package garrotor.mivinem.ui;

import garrotor.mivinem.DBObjects.DBBottle;
import garrotor.mivinem.DBObjects.DBColour;
import garrotor.mivinem.DBObjects.DBConfig;
import garrotor.mivinem.DBObjects.DBHistory;
import garrotor.mivinem.DBObjects.DBProducer;
import garrotor.mivinem.DBObjects.DBRegion;
import garrotor.mivinem.DBObjects.DBShelf;
import garrotor.mivinem.DBObjects.DBStock;
import garrotor.mivinem.DBObjects.DBStyle;
import garrotor.mivinem.DBObjects.DBWine_Country;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

public class Mivinem extends JFrame {

    private JavaDBDao mivinemDAO = null;
    private DBConfig myPreference = null;
    private MyCollection myCollection = new MyCollection();
    private MyBoxedStock myBoxedStock = null;
    private Debugger debugger = null;
    private ArrayList<DAOHearder> columnHeardersObjectListDAOs = new ArrayList();
    private DBBottle selectedBottle = null;
    private final ArrayList<JTable> ratingsTables = new ArrayList();
    private JPanel jPanelMain;

    //main panel object builders
    private JPanel buildRecentlyAcquiredStockTable(ArrayList<DBStock> stock, DBShelf shelf, Date markDate, int tableWidth, int containerHeight, final Frame parent) throws ParseException, SQLException {
        JPanel jPanelStockTable = new JPanel();
        // The panel is 50 pixels taller than the scroll pane it holds.
        jPanelStockTable.setPreferredSize(new Dimension(tableWidth, containerHeight + 50));
        JScrollPane jScrollPaneStockTable = new JScrollPane();
        jScrollPaneStockTable.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, Color.WHITE));
        jScrollPaneStockTable.getViewport().setBorder(null);
        // The model has one row per stock item and the columns from getActiveColumns; no cell is
        // editable, so changes go only through the editor opened by a double click.
        final JTable jTableStock = new JTable(new DefaultTableModel(getActiveColumns(),
                getAllowedStockOnQtyOnly(stock)) {
            @Override
            public boolean isCellEditable(int rowIndex, int mColIndex) {
                return false;
            }
        });
        ratingsTables.add(jTableStock);
        jTableStock.setRowSelectionAllowed(true);
        jTableStock.setBorder(null);
        jTableStock.setRowHeight(20);
        jTableStock.getTableHeader().setDefaultRenderer(new TableHeaderRenderer());
        jTableStock.getTableHeader().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                int colIndex = ((JTableHeader) evt.getSource()).getColumnModel().getColumnIndexAtX(evt.getX());
                if (colIndex < ((JTableHeader) evt.getSource()).getColumnModel().getColumnCount() && colIndex > -1) {
                    // A second click on the same column flips the direction; a click on a new
                    // column starts again with true.
                    if (getPreviouslySelectedColumn() == colIndex) {
                        setPreviouslySelectedSortDirection(!isPreviouslySelectedSortDirection());
                    } else {
                        setPreviouslySelectedSortDirection(true);
                    }
                    // Tables are never laid out narrower than 1000 pixels, here and when first
                    // built.
                    int layoutWidth = tableWidth > 1000 ? tableWidth : 1000;
                    // Every table built so far is in ratingsTables, so one header click re-sorts
                    // and re-sizes all of them on the same column and direction.
                    for (JTable jtbl : ratingsTables) {
                        sortAllRowsBy((DefaultTableModel) jtbl.getModel(), colIndex, isPreviouslySelectedSortDirection());
                        setTableColumnWidths(layoutWidth, jtbl);
                        setPreviouslySelectedColumn(colIndex);
                    }
                }
            }
        });

        jTableStock.setGridColor(Color.decode("#EAECF0"));
        // Row labels start at 1 while rowCount is the 0-based model row.
        int rowCount = 0;
        int colCount = 1;
        Object dTMObj = null;
        Object[] stockHistItem = null;
        for (DBStock stockItem : stock) {
            colCount = 0;
            stockHistItem = getStockHistItem(stockItem.getID(), shelf.getStockObjectList());
            dTMObj = new Object[]{TableCellContentRenderer.tableIDEnums.NUMBER, String.valueOf(rowCount + 1), stockItem};
            jTableStock.setValueAt(dTMObj, rowCount, 0);
            colCount++;
            // This loop and the one in setTableColumnWidths both advance colCount once per active
            // header whose name they recognise, in list order, so the two must stay in step for
            // fills and widths to hit the same columns.
            for (DAOHearder daoHI : columnHeardersObjectListDAOs) {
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
                        // Ratings are stored as Integer, not text, and a non-numeric rating throws
                        // NumberFormatException.
                        jTableStock.setValueAt(Integer.parseInt(stockItem.getProperty("rating")), rowCount, colCount);
                        colCount++;
                    } else if (daoHI.getValue().equalsIgnoreCase("Qty")) {
                        dTMObj = new Object[]{TableCellContentRenderer.tableIDEnums.NUMBER, String.valueOf(stockItem.getQtyStock())};
                        jTableStock.setValueAt(dTMObj, rowCount, colCount);
                        colCount++;
                    } else if (daoHI.getValue().equalsIgnoreCase("Colour")) {
                        jTableStock.setValueAt(DBColour.getColourNameByID(Integer.parseInt(stockItem.getStockBottle().getProperty("fk_colour")),
                                mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger), rowCount, colCount);
                        colCount++;
                    } else if (daoHI.getValue().equalsIgnoreCase("Style")) {
                        jTableStock.setValueAt(DBStyle.getStyleNameByID(Integer.parseInt(stockItem.getStockBottle().getProperty("fk_style")),
                                mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger), rowCount, colCount);
                        colCount++;
                    } else if (daoHI.getValue().equalsIgnoreCase("Country")) {
                        jTableStock.setValueAt(DBWine_Country.getCountryNameByBottleID(stockItem.getStockBottle().getID(),
                                mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger), rowCount, colCount);
                        colCount++;
                    } else if (daoHI.getValue().equalsIgnoreCase("Region")) {
                        jTableStock.setValueAt(DBRegion.getRegionNameByBottleID(stockItem.getStockBottle().getID(),
                                mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger), rowCount, colCount);
                        colCount++;
                    } else if (daoHI.getValue().equalsIgnoreCase("Storage Life")) {
                        // A life of "0" is stored as an array with a flag rather than as plain
                        // text, while 1 gives "1 Year" and any other value "N Years".
                        if (stockItem.getStockBottle().getProperty("life").equalsIgnoreCase("0")) {
                            dTMObj = new Object[]{"Not Specified", true};
                            jTableStock.setValueAt(dTMObj, rowCount, colCount);
                        } else if (stockItem.getStockBottle().getProperty("life").equalsIgnoreCase("1")) {
                            jTableStock.setValueAt(stockItem.getStockBottle().getProperty("life") + " Year", rowCount, colCount);
                        } else {
                            jTableStock.setValueAt(stockItem.getStockBottle().getProperty("life") + " Years", rowCount, colCount);
                        }
                        colCount++;
                    } else if (daoHI.getValue().equalsIgnoreCase("Drink By")) {
                        // Drink By is year plus life as integers, e.g. year 2 and life 5 give "7";
                        // a life of "0" gives the flagged "Not Calculated" instead.
                        if (stockItem.getStockBottle().getProperty("life").equalsIgnoreCase("0")) {
                            dTMObj = new Object[]{"Not Calculated", true};
                            jTableStock.setValueAt(dTMObj, rowCount, colCount);
                        } else {
                            jTableStock.setValueAt(String.valueOf(Integer.parseInt(stockItem.getStockBottle().getProperty("year"))
                                    + Integer.parseInt(stockItem.getStockBottle().getProperty("life"))), rowCount, colCount);
                        }
                        colCount++;
                    }

                }
            }
            rowCount++;
        }
        jTableStock.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {

                // Column 0 of every row holds Object[]{NUMBER marker, 1-based row label, DBStock},
                // and index 2 is read back here, so that cell's shape must not change.
                setSelectedStockItem((DBStock) ((Object[]) jTableStock.getValueAt(jTableStock.getSelectedRow(), 0))[2]);
                setSelectedBottle(((DBStock) ((Object[]) jTableStock.getValueAt(jTableStock.getSelectedRow(), 0))[2]).getStockBottle());
                if (getSelectedBottle() != null) {
                    // Once a bottle is selected, the stock item is reloaded by bottle ID, then its
                    // producer, then the region through the producer's fk_region, so each step
                    // needs the one before it.
                    setSelectedStockItem(DBStock.LoadStockByBottleID(selectedBottle.getID(), mivinemDAO.getDbConnection(),
                            mivinemDAO.getSchema_prefix(), debugger));
                    setSelectedProducer(DBProducer.getProducerByID(Integer.parseInt(getSelectedBottle().getProperty("fk_producer")), mivinemDAO.getDbConnection(),
                            mivinemDAO.getSchema_prefix(), debugger));
                    setSelectedRegion(DBRegion.getRegionByID(Integer.parseInt(getSelectedProducer().getProperty("fk_region")), mivinemDAO.getDbConnection(),
                            mivinemDAO.getSchema_prefix(), debugger));
                }
                if (evt.getClickCount() == 2) {
                    StockEditor se = new StockEditor(parent, true);
                    se.setLocationRelativeTo(parent);
                    se.setDebugger(debugger);
                    se.setDao(mivinemDAO);
                    se.setMyCollection(myCollection);
                    se.setMyBoxedStock(myBoxedStock);
                    se.setMyPreference(myPreference);
                    se.setStockItem(getSelectedStockItem());

                    se.setVisible(true);

                    // The results are read right after setVisible returns, which relies on the
                    // editor blocking until it is closed.
                    if (se.isCancel() == false) {
                        // Only review and rating are copied back; a failed save is printed and the
                        // table keeps its old values.
                        getSelectedStockItem().setProperty("review", se.getReview());
                        getSelectedStockItem().setProperty("rating", se.getRating());
                        try {
                            getSelectedStockItem().saveToDB(false);
                        } catch (SQLException ex) {
                            ex.printStackTrace();
                        }
                    }
                    // Stock moves change shelf contents, so shelves and list views are rebuilt,
                    // not just this row.
                    if (se.isStockMovementOccured()) {
                        loadMyShelves();
                        loadSelectedListItemLists();
                    }
                    if (se.isShowDashboardOnClose()) {
                        showDashboard();
                    }
                    se.dispose();
                }
            }
        });
        int layoutWidth = tableWidth > 1000 ? tableWidth : 1000;
        setTableColumnWidths(layoutWidth, jTableStock);
        jScrollPaneStockTable.setBackground(Color.WHITE);
        jTableStock.setBackground(Color.WHITE);
        jPanelStockTable.setBackground(Color.WHITE);
        jScrollPaneStockTable.getViewport().setBackground(Color.WHITE);
        jScrollPaneStockTable.setViewportView(jTableStock);
        // With a null layout, position and size come only from the setBounds calls below; the
        // panel sits 105 pixels from the left.
        jPanelStockTable.setLayout(null);
        jPanelStockTable.add(jScrollPaneStockTable);
        jScrollPaneStockTable.setBounds(0, 0, layoutWidth, containerHeight);
        jPanelStockTable.setBounds(105, 0, layoutWidth, containerHeight);

        return jPanelStockTable;
    }

    /**
     * Every column gets a TableCellContentRenderer, then column 0, the row number, is held at
     * exactly 30 pixels.
     */
    private void setTableColumnWidths(int layoutWidth, final JTable jTableStock) {
        for (int i = 0; i < jTableStock.getColumnModel().getColumnCount(); i++) {
            jTableStock.getColumnModel().getColumn(i).setCellRenderer(new TableCellContentRenderer());
        }
        int colCount = 1;
        jTableStock.getColumnModel().getColumn(0).setMinWidth(30);
        jTableStock.getColumnModel().getColumn(0).setMaxWidth(30);
        jTableStock.getColumnModel().getColumn(0).setPreferredWidth(30);

        for (DAOHearder daoHI : columnHeardersObjectListDAOs) {
            if (daoHI.isActive()) {
                if (daoHI.getValue().equalsIgnoreCase("Producer")) {
                    // Integer division runs first, so widths move in steps of whole hundreds: 1000
                    // gives 10 * 16 = 160, and 1250 gives 12 * 16 = 192, not 200.
                    jTableStock.getColumnModel().getColumn(colCount).setPreferredWidth((layoutWidth / 100) * 16);
                    colCount++;
                } else if (daoHI.getValue().equalsIgnoreCase("Wine")) {
                    jTableStock.getColumnModel().getColumn(colCount).setPreferredWidth((layoutWidth / 100) * 16);
                    colCount++;
                } else if (daoHI.getValue().equalsIgnoreCase("Year")) {
                    // Year and Qty get equal min, max and preferred widths, so users cannot resize
                    // them.
                    jTableStock.getColumnModel().getColumn(colCount).setMinWidth(32);
                    jTableStock.getColumnModel().getColumn(colCount).setMaxWidth(32);
                    jTableStock.getColumnModel().getColumn(colCount).setPreferredWidth(32);
                    colCount++;
                } else if (daoHI.getValue().equalsIgnoreCase("Rating")) {
                    jTableStock.getColumnModel().getColumn(colCount).setPreferredWidth((layoutWidth / 100) * 8);
                    colCount++;
                } else if (daoHI.getValue().equalsIgnoreCase("Qty")) {
                    jTableStock.getColumnModel().getColumn(colCount).setMinWidth(25);
                    jTableStock.getColumnModel().getColumn(colCount).setMaxWidth(25);
                    jTableStock.getColumnModel().getColumn(colCount).setPreferredWidth(25);
                    // TableColumn clamps the preferred width to min and max, so with both at 25
                    // this stays 25, e.g. 1000 / 100 * 3 = 30 is clamped to 25.
                    jTableStock.getColumnModel().getColumn(colCount).setPreferredWidth((layoutWidth / 100) * 3);
                    colCount++;
                } else if (daoHI.getValue().equalsIgnoreCase("Colour")) {
                    jTableStock.getColumnModel().getColumn(colCount).setPreferredWidth((layoutWidth / 100) * 4);
                    colCount++;
                } else if (daoHI.getValue().equalsIgnoreCase("Style")) {
                    jTableStock.getColumnModel().getColumn(colCount).setPreferredWidth((layoutWidth / 100) * 6);
                    colCount++;
                } else if (daoHI.getValue().equalsIgnoreCase("Country")) {
                    jTableStock.getColumnModel().getColumn(colCount).setPreferredWidth((layoutWidth / 100) * 7);
                    colCount++;
                } else if (daoHI.getValue().equalsIgnoreCase("Region")) {
                    jTableStock.getColumnModel().getColumn(colCount).setPreferredWidth((layoutWidth / 100) * 7);
                    colCount++;
                } else if (daoHI.getValue().equalsIgnoreCase("Storage Life")) {
                    jTableStock.getColumnModel().getColumn(colCount).setPreferredWidth((layoutWidth / 100) * 7);
                    colCount++;
                } else if (daoHI.getValue().equalsIgnoreCase("Drink By")) {
                    jTableStock.getColumnModel().getColumn(colCount).setPreferredWidth((layoutWidth / 100) * 8);
                    colCount++;
                } else if (daoHI.getValue().equalsIgnoreCase("Expect to Pay")) {
                    jTableStock.getColumnModel().getColumn(colCount).setPreferredWidth((layoutWidth / 100) * 12);
                    colCount++;
                }
            }
        }

    }

    /**
     * Entries are Object[]{DBStock, history list}; this returns the first whose stock ID matches,
     * or null when none does or the list is empty.
     */
    private Object[] getStockHistItem(int stockID, ArrayList<Object[]> stockHistlist) {
        Object[] value = null;
        for (Object[] stockHistItem : stockHistlist) {
            if (stockID == ((DBStock) stockHistItem[0]).getID()) {
                value = stockHistItem;
                break;
            }
        }

        return value;
    }

    /**
     * The result becomes the table's row count, so it must cover every item written into rows.
     */
    private int getAllowedStockOnQtyOnly(ArrayList<DBStock> stock) {
        int allowed = stock.size();

        return allowed;
    }

    /**
     * A stock item is added at most once, at its first history record dated on markDate.
     */
    private ArrayList<DBStock> getStockForDate(ArrayList<Object[]> stockHistory, Date markDate) {
        ArrayList<DBStock> results = new ArrayList();
        for (Object[] stockHistoryItem : stockHistory) {
            try {
                for (DBHistory dbHistItem : (ArrayList<DBHistory>) stockHistoryItem[1]) {

                    // The parsed date is midnight in the default time zone, so compareTo equals 0
                    // only when markDate is that exact instant, not any time that day.
                    if (new SimpleDateFormat("yyyy-MM-dd").parse(dbHistItem.getProperty("dt_record")).compareTo(markDate) == 0) {
                        results.add((DBStock) stockHistoryItem[0]);
                        break;
                    }
                }
            } catch (Exception exp) {

                exp.printStackTrace();
            }
        }
        return results;
    }

    //rating repeater list handlers
    private boolean getRatingHasStock(ArrayList<DBStock> stock, int rating) {
        for (DBStock stockItme : stock) {
            if (Integer.parseInt(stockItme.getProperty("rating")) == rating) {
                return true;
            }
        }
        return false;
    }

    //rating repeater list handlers
    private ArrayList<DBStock> getStockForRating(ArrayList<DBStock> stock, int rating) {
        ArrayList<DBStock> results = new ArrayList<>();
        for (DBStock stockItme : stock) {
            if (Integer.parseInt(stockItme.getProperty("rating")) == rating) {
                results.add(stockItme);
            }
        }
        return results;
    }

    /**
     * Clears the panel and lays out fixed rows from the top: each entry is 85 pixels and each
     * separator 5.
     */
    public void BuildInfoPanelSmartShelves(int width, int height, JPanel dispalyPanel, ImageIcon smartShelImage, ImageIcon CabinetImage) throws SQLException, ParseException {
        dispalyPanel.removeAll();
        // The panel is widened to the main panel's width less 18, never narrowed.
        if (width < jPanelMain.getSize().getWidth() - 18) {
            width = jPanelMain.getSize().width - 18;
        }
        int yCord = 0;
        dispalyPanel.add(buildReportIDPanel(smartShelImage, width, 0, yCord, "Smart Shelves", "Smart shelves are pre-constructed groupings of your collection created for you by mi-vine(m).  Some of the smart shelves can have their behaviour changed by adjusting values in the mi-vine(m) application settings.  Below is a description of each."));
        yCord += 85;
        dispalyPanel.add(buildSeperator(width - 10, 0, yCord, JSeparator.HORIZONTAL));
        yCord += 5;

        dispalyPanel.add(buildReportIDPanel(CabinetImage, width, 0, yCord, "Drink Now", "The Drink Now smart shelf show you the wines in your collection that have been matured to their potential and can be enjoyed now."));
        yCord += 85;
        dispalyPanel.add(buildReportIDPanel(CabinetImage, width, 0, yCord, "Recently Aquired", "The Recently Acquired smart shelf shows you the wines in your collection that have been acquired in the last week,  however by changing the 'Recently acquired range:' system variable in the application settings you can show more or less of your collection. The deafult is one week."));
        yCord += 85;
        dispalyPanel.add(buildReportIDPanel(CabinetImage, width, 0, yCord, "Stock Levels", "The Stock Level smart shelf show you the wines in your collection that you don\u00ef\u00bf\u00bdt have any of any more or that are close to being finished.  By changing the 'Stock level:' system variable in the application settings you can change the level being watched. The Default is 3 items."));
        yCord += 85;

        dispalyPanel.add(buildSeperator(width - 10, 0, yCord, JSeparator.HORIZONTAL));
        yCord += 5;
        // The final yCord is the content height, 85 + 5 + 3 * 85 + 5 = 350, and becomes the
        // preferred size so a scroll pane can size to it.
        dispalyPanel.setPreferredSize(new Dimension(width, yCord));
        dispalyPanel.setBounds(0, 0, width, yCord);
    }

    /**
     * Same layout as the smart shelves panel: a heading, a separator, three entries and a closing
     * separator, 350 pixels in all.
     */
    public void BuildInfoPanelReports(int width, int height, JPanel dispalyPanel, ImageIcon smartShelImage, ImageIcon CabinetImage) throws SQLException, ParseException {
        dispalyPanel.removeAll();
        if (width < jPanelMain.getSize().getWidth() - 18) {
            width = jPanelMain.getSize().width - 18;
        }
        int yCord = 0;
        dispalyPanel.add(buildReportIDPanel(smartShelImage, width, 0, yCord, "Reports", "mi-vine(m) has a selection of pre-created reports.  Each of the reports addresses a different area of interest for any budding wine collector.  Below is a description of each."));
        yCord += 85;
        dispalyPanel.add(buildSeperator(width - 10, 0, yCord, JSeparator.HORIZONTAL));
        yCord += 5;

        dispalyPanel.add(buildReportIDPanel(CabinetImage, width, 0, yCord, "Financial Report", "The Financial report show you a summery of your collection,  how many bottles you have and what their estimated value is.  This report is an easy way of knowing what you collection is worth and how much to have it insured for."));
        yCord += 85;
        dispalyPanel.add(buildReportIDPanel(CabinetImage, width, 0, yCord, "Rating and Review Report", "The Rating and Review Report shows you a list view of how you have rated your wines  as well as the review you have written."));
        yCord += 85;
        dispalyPanel.add(buildReportIDPanel(CabinetImage, width, 0, yCord, "Wishlist Report", "The Wishlist Report shows you a combination of your wish list and stock levels.  Firstly the wish list shows you the items you want and an estimated cost to obtaining them, and secondly shows you the wines in your collection that are finished or close to being finished and an estimated cost to replace or replenish them."));
        yCord += 85;
        dispalyPanel.add(buildSeperator(width - 10, 0, yCord, JSeparator.HORIZONTAL));
        yCord += 5;
        dispalyPanel.setPreferredSize(new Dimension(width, yCord));
        dispalyPanel.setBounds(0, 0, width, yCord);
    }

}
