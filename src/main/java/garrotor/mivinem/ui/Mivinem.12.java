package garrotor.mivinem.ui;

import garrotor.mivinem.DBObjects.DBBottle;
import garrotor.mivinem.DBObjects.DBColour;
import garrotor.mivinem.DBObjects.DBConfig;
import garrotor.mivinem.DBObjects.DBProducer;
import garrotor.mivinem.DBObjects.DBRegion;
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
import java.util.ArrayList;

import javax.swing.BorderFactory;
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
     * The order of the active entries decides the order in which cell values are written across
     * each row.
     */
    private ArrayList<DAOHearder> columnHeardersObjectListDAOs = new ArrayList<>();
    
    private DBBottle selectedBottle = null;
    
	/**
	 * Holds every ratings table built, so that header sorting can act on all of them together.
	 */
	private final ArrayList<JTable> ratingsTables = new ArrayList<JTable>();
    
	/**
	 * Builds the drink now stock table to be displayed
	 *
	 * @param stock             ArrayList of stock items
	 * @param tableWidth        Panel width to be used for the table
	 * @param containerHeight   Panel height to be used for the table
	 * @param parent            Parent frame of the stock editor dialog
	 * @return Stock table
	 */
    @SuppressWarnings("unchecked")
	private JPanel buildDrinkNowStockTable(final ArrayList<DBStock> stock, final int tableWidth, final int containerHeight, final Frame parent) {
        
        final int thisParent_tableWidth = tableWidth;
        final JPanel thisParent_jPanelStockTable = new JPanel();
        // The preferred height is 50 above containerHeight, while the bounds set later use
        // containerHeight. The ratings panel uses containerHeight for both.
        thisParent_jPanelStockTable.setPreferredSize(new Dimension(tableWidth, containerHeight + 50));
        
        final JScrollPane jScrollPaneStockTable = new javax.swing.JScrollPane();
        
        // A matte border with zero thickness on every side replaces the scroll pane's default
        // border, leaving no visible edge.
        jScrollPaneStockTable.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, Color.white));
        jScrollPaneStockTable.getViewport().setBorder(null);       
        
        // The model is created with column names from getActiveColumns() and the number of empty
        // rows given by getAllowedStockOnQtyOnly(stock). The fill loop below writes one row per
        // element of stock, so that row count must be at least stock.size(), or setValueAt goes
        // out of range.
        final JTable jTableStock = new JTable(new DefaultTableModel(this.getActiveColumns(), this.getAllowedStockOnQtyOnly(stock)) {
            @Override
            public boolean isCellEditable(int rowIndex, int mColIndex) {
                // Cells hold marker arrays and converted values for the renderer, so editing in
                // place is blocked. Changes go through the stock editor instead.
                return false;
            }
        });
        
        jTableStock.setRowSelectionAllowed(true);
        jTableStock.setBorder(null);
        jTableStock.setRowHeight(20);
        jTableStock.getTableHeader().setDefaultRenderer(new TableHeaderRenderer());
        
        jTableStock.getTableHeader().addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent evt) {
                    int col = ((JTableHeader) evt.getSource()).getColumnModel().getColumnIndexAtX(evt.getX());
                    // getColumnIndexAtX returns -1 when the click falls right of the last column,
                    // so such clicks are ignored.
                    if (col < ((JTableHeader) evt.getSource()).getColumnModel().getColumnCount() && col > -1) {
                        // Clicking the same column again flips the direction. Clicking a new
                        // column always starts with direction true.
                        if (getPreviouslySelectedColumn() == col) {
                            setPreviouslySelectedSortDirection(!isPreviouslySelectedSortDirection());
                        } else {
                            setPreviouslySelectedSortDirection(true);
                        }
                        sortAllRowsBy((DefaultTableModel) jTableStock.getModel(), col, isPreviouslySelectedSortDirection());
                        // The layout width has a floor of 1000. For example, a width of 800 lays
                        // out at 1000, while 1200 stays 1200. Column widths are reapplied after
                        // every sort.
                        int layoutWidth = thisParent_tableWidth > 1000 ? thisParent_tableWidth : 1000;
                        setTableColumnWidths(layoutWidth, jTableStock);
                        // This is recorded only after sorting, so the comparison above always sees
                        // the column from the previous click.
                        setPreviouslySelectedColumn(col);
                    }
                }
            });
        jTableStock.setGridColor(Color.decode("#EAECF0"));
        
        //Add stock to table
        int rowCount = 0;
        int colCount = 1;
        
        for (DBStock stockItem : stock) {
            
            // Each row starts again at column 0, which holds the running number.
            colCount = 0;
            
            //SET RUNNING NUMBER
            jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.NUMBER, String.valueOf(rowCount + 1), stockItem}, rowCount, 0);
            colCount++;
            
            //SETTING THE REST OF THE SELECTED COLUMNS DATA
            for (DAOHearder daoHI : columnHeardersObjectListDAOs) {
                
                if (daoHI.isActive()) {
                    
                    if (daoHI.getValue().equalsIgnoreCase("Producer")) {                        
                        jTableStock.setValueAt(stockItem.getStockBottle().getProducerName(), rowCount, colCount);
                        colCount++;   
                    }
                    else if (daoHI.getValue().equalsIgnoreCase("Wine")) {
                        jTableStock.setValueAt(stockItem.getStockBottle().getProperty("name"), rowCount, colCount);
                        colCount++;                           
                    }
                    else if (daoHI.getValue().equalsIgnoreCase("Year")) {
                        jTableStock.setValueAt(stockItem.getStockBottle().getProperty("year"), rowCount, colCount);
                        colCount++;                          
                    } 
                    else if (daoHI.getValue().equalsIgnoreCase("Rating")) {
                        // Stored as an Integer, not the raw string. Integer.parseInt throws
                        // NumberFormatException if the rating property is not numeric, and that
                        // aborts the whole table build.
                        jTableStock.setValueAt(Integer.parseInt(stockItem.getProperty("rating")), rowCount, colCount);
                        colCount++;                          
                    } 
                    else if (daoHI.getValue().equalsIgnoreCase("Qty")) {
                        // A two-element marker array, unlike column 0, which adds the stock item
                        // as a third element.
                        jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.NUMBER, String.valueOf(stockItem.getQtyStock())}, rowCount, colCount);
                        colCount++;                          
                    }
                    else if (daoHI.getValue().equalsIgnoreCase("Colour")) {
                        
                        // Each row makes its own lookup by foreign key. fk_colour must parse as an
                        // int, or the build throws.
                        jTableStock.setValueAt(DBColour.getColourNameByID(Integer.parseInt(stockItem.getStockBottle().getProperty("fk_colour")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger), rowCount, colCount);
                        colCount++;    
                        
                    }                    
                    else if (daoHI.getValue().equalsIgnoreCase("Style")) {
                        
                        jTableStock.setValueAt(DBStyle.getStyleNameByID(Integer.parseInt(stockItem.getStockBottle().getProperty("fk_style")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger), rowCount, colCount);
                        colCount++;    
                        
                    }
                    else if (daoHI.getValue().equalsIgnoreCase("Country")) {
                        
                        jTableStock.setValueAt(DBWine_Country.getCountryNameByBottleID(stockItem.getStockBottle().getID(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger), rowCount, colCount);
                        colCount++;    
                        
                    }      
                    else if (daoHI.getValue().equalsIgnoreCase("Region")) {
                        
                        jTableStock.setValueAt(DBRegion.getRegionNameByBottleID(stockItem.getStockBottle().getID(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger), rowCount, colCount);
                        colCount++;    
                        
                    }                        
                    else if (daoHI.getValue().equalsIgnoreCase("Storage Life")) {
                         
                        // A life of "0" means no storage life. The {text, true} array marks the
                        // cell for the renderer instead of showing "0 Years".
                        if (stockItem.getStockBottle().getProperty("life").equalsIgnoreCase("0")) {
                            jTableStock.setValueAt(new Object[]{"Not Specified", true}, rowCount, colCount);
                        }
                        else if (stockItem.getStockBottle().getProperty("life").equalsIgnoreCase("1")) {
                            jTableStock.setValueAt((String)stockItem.getStockBottle().getProperty("life") + " Year", rowCount, colCount);
                        }else{
                            jTableStock.setValueAt((String)stockItem.getStockBottle().getProperty("life") + " Years" , rowCount, colCount);
                        }                        

                        colCount++;
                    }  
                    else if (daoHI.getValue().equalsIgnoreCase("Drink By")) {
                        
                        // With no storage life there is nothing to add, so the cell is marked "Not
                        // Calculated" instead of showing the vintage year alone.
                        if (stockItem.getStockBottle().getProperty("life").equalsIgnoreCase("0")) {
                            jTableStock.setValueAt(new Object[]{"Not Calculated", true}, rowCount, colCount);
                        }
                        else {
                            // The drink-by year is the vintage plus the storage life. For example,
                            // year "2015" and life "8" give "2023". Both properties must parse as
                            // ints.
                            jTableStock.setValueAt(String.valueOf(Integer.parseInt(stockItem.getStockBottle().getProperty("year")) + Integer.parseInt(stockItem.getStockBottle().getProperty("life"))), rowCount, colCount);
                        }                        

                        colCount++;
                        
                    }                                          
                                        
                }
                
            }            
                        
            rowCount++;
        }
        
        jTableStock.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                
                // Column 0 holds {NUMBER, running number, stock item}, and index 2 is the only way
                // a click maps a row back to its DBStock. Any change to the column-0 cell layout
                // must keep the stock item at index 2, or this cast fails.
                setSelectedStockItem((DBStock)((Object[])jTableStock.getValueAt(jTableStock.getSelectedRow(), 0))[2]);
                setSelectedBottle(((DBStock)((Object[])jTableStock.getValueAt(jTableStock.getSelectedRow(), 0))[2]).getStockBottle());
                
                if (getSelectedBottle() != null) {                        

                    // Replaces the row's stock object with a fresh load by bottle ID, so the
                    // editor works on the stored state rather than the copy held in the table.
                    setSelectedStockItem(DBStock.LoadStockByBottleID(selectedBottle.getID(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger));
                    setSelectedProducer(DBProducer.getProducerByID(Integer.parseInt(getSelectedBottle().getProperty("fk_producer")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger));
                    // The region is read from the producer's fk_region, so it must be loaded after
                    // the producer. If the producer lookup comes first in the order, this line
                    // breaks.
                    setSelectedRegion(DBRegion.getRegionByID(Integer.parseInt(getSelectedProducer().getProperty("fk_region")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger));
                    
                }
                
                // Every click also runs the selection loading above, so by the time a double-click
                // opens the editor, the stock item, producer and region are already set.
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
                    // The checks after setVisible read results from the editor, so they rely on
                    // setVisible returning only once the dialog is closed.
                    if(!se.isCancel()) {

                        // Review and rating are set on the in-memory item before saving. If
                        // saveToDB throws, the trace is printed and the item keeps the new values
                        // without them being stored.
                        getSelectedStockItem().setProperty("review", se.getReview());
                        getSelectedStockItem().setProperty("rating", se.getRating());
                        try {
                            getSelectedStockItem().saveToDB(false);
                        } catch (SQLException ex) {
                            ex.printStackTrace();
                        }

                    }
                    
                    // A stock movement changes quantities that the shelves and lists were built
                    // from, so they are reloaded.
                    if(se.isStockMovementOccured()) {

                        loadMyShelves();
                        loadSelectedListItemLists();

                    }
                    
                    if(se.isShowDashboardOnClose()) {

                        showDashboard();

                    }

                    // The editor is released only after all of its results have been read.
                    se.dispose();
                                       
                }
            }
            
        });
        
        // The same floor of 1000 as in the header sort, so the initial layout and the re-sorted
        // layout match.
        int layoutWidth = tableWidth > 1000 ? tableWidth : 1000;
        
        setTableColumnWidths(layoutWidth, jTableStock);
        
        jScrollPaneStockTable.setBackground(java.awt.Color.WHITE);
        jTableStock.setBackground(java.awt.Color.WHITE);
        thisParent_jPanelStockTable.setBackground(Color.WHITE);
        jScrollPaneStockTable.getViewport().setBackground(Color.WHITE);
        jScrollPaneStockTable.setViewportView(jTableStock);
        // With a null layout nothing is sized automatically, so the explicit setBounds calls below
        // are what make the scroll pane and panel visible.
        thisParent_jPanelStockTable.setLayout(null);
        thisParent_jPanelStockTable.add(jScrollPaneStockTable);
        
        // The scroll pane fills the panel from its top-left corner. The panel itself is placed at
        // x 105 inside whatever container holds it.
        jScrollPaneStockTable.setBounds(0, 0, layoutWidth, containerHeight);
        thisParent_jPanelStockTable.setBounds(105, 0, layoutWidth, containerHeight);
        
        return thisParent_jPanelStockTable;
    }
    
	/**
	 * Builds the Ratings  stock table to be displayed
	 *
	 * @param stock             ArrayList of stock items
	 * @param tableWidth        Panel width to be used for the table
	 * @param containerHeight   Panel height to be used for the table
	 * @param parent            Parent frame of the stock editor dialog
	 * @return Stock table
	 */
    @SuppressWarnings("unchecked")
	private JPanel buildRatingsStockTable(final ArrayList<DBStock> stock, final int tableWidth, final int containerHeight, final Frame parent) {		
        
        final int thisParent_tableWidth = tableWidth;
        final JPanel thisParent_jPanelStockTable = new JPanel();
        thisParent_jPanelStockTable.setPreferredSize(new Dimension(tableWidth, containerHeight));
        final JScrollPane jScrollPaneStockTable = new javax.swing.JScrollPane();
        
        jScrollPaneStockTable.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, Color.white));
        jScrollPaneStockTable.getViewport().setBorder(null);        
        
        // The same row-count rule applies as in the drink-now table: the loop writes one row per
        // element of stock.
        final JTable jTableStock = new JTable(new DefaultTableModel(this.getActiveColumns(), this.getAllowedStockOnQtyOnly(stock)) {
            @Override
            public boolean isCellEditable(int rowIndex, int mColIndex) {
                return false;
            }
        });
        
        // Every ratings table built is added to this shared list, so a header click on any one of
        // them sorts all of them.
        ratingsTables.add(jTableStock);
        
        jTableStock.setRowSelectionAllowed(true);
        jTableStock.setBorder(null);
        jTableStock.setRowHeight(20);
        jTableStock.getTableHeader().setDefaultRenderer(new TableHeaderRenderer());
        
        jTableStock.getTableHeader().addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent evt) {
                    int col = ((JTableHeader) evt.getSource()).getColumnModel().getColumnIndexAtX(evt.getX());
                    if (col < ((JTableHeader) evt.getSource()).getColumnModel().getColumnCount() && col > -1) {
                        if (getPreviouslySelectedColumn() == col) {
                            setPreviouslySelectedSortDirection(!isPreviouslySelectedSortDirection());
                        } else {
                            setPreviouslySelectedSortDirection(true);
                        }                        
                        
                        int layoutWidth = thisParent_tableWidth > 1000 ? thisParent_tableWidth : 1000;
                        
                        // Sort every ratings table together so they stay aligned
                        for (JTable jtbl: ratingsTables) {
                        
                            sortAllRowsBy((DefaultTableModel) jtbl.getModel(), col, isPreviouslySelectedSortDirection());
                            setTableColumnWidths(layoutWidth, jtbl);
                            // Every pass sets the same column, so the value stored after the loop
                            // is the clicked column.
                            setPreviouslySelectedColumn(col);
                            
                        }
                        
                    }
                }
            });
        jTableStock.setGridColor(Color.decode("#EAECF0"));
        
        //Add stock to table
        int rowCount = 0;
        int colCount = 1;
        
        for (DBStock stockItem : stock) {
            
            colCount = 0;
            
            //SET RUNNING NUMBER
            jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.NUMBER, String.valueOf(rowCount + 1), stockItem}, rowCount, 0);
            colCount++;
            
            //SETTING THE REST OF THE SELECTED COLUMNS DATA
            for (DAOHearder daoHI : columnHeardersObjectListDAOs) {
                
                if (daoHI.isActive()) {
                    
                    if (daoHI.getValue().equalsIgnoreCase("Producer")) {                        
                        jTableStock.setValueAt(stockItem.getStockBottle().getProducerName(), rowCount, colCount);
                        colCount++;   
                    }
                    else if (daoHI.getValue().equalsIgnoreCase("Wine")) {
                        jTableStock.setValueAt(stockItem.getStockBottle().getProperty("name"), rowCount, colCount);
                        colCount++;                           
                    }
                    else if (daoHI.getValue().equalsIgnoreCase("Year")) {
                        jTableStock.setValueAt(stockItem.getStockBottle().getProperty("year"), rowCount, colCount);
                        colCount++;                          
                    } 
                    else if (daoHI.getValue().equalsIgnoreCase("Rating")) {
                        jTableStock.setValueAt(Integer.parseInt(stockItem.getProperty("rating")), rowCount, colCount);
                        colCount++;                          
                    } 
                    else if (daoHI.getValue().equalsIgnoreCase("Qty")) {
                        jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.NUMBER, String.valueOf(stockItem.getQtyStock())}, rowCount, colCount);
                        colCount++;                          
                    }
                    else if (daoHI.getValue().equalsIgnoreCase("Colour")) {
                        
                        jTableStock.setValueAt(DBColour.getColourNameByID(Integer.parseInt(stockItem.getStockBottle().getProperty("fk_colour")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger), rowCount, colCount);
                        colCount++;    
                        
                    }                    
                    else if (daoHI.getValue().equalsIgnoreCase("Style")) {
                        
                        jTableStock.setValueAt(DBStyle.getStyleNameByID(Integer.parseInt(stockItem.getStockBottle().getProperty("fk_style")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger), rowCount, colCount);
                        colCount++;    
                        
                    }
                    else if (daoHI.getValue().equalsIgnoreCase("Country")) {
                        
                        jTableStock.setValueAt(DBWine_Country.getCountryNameByBottleID(stockItem.getStockBottle().getID(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger), rowCount, colCount);
                        colCount++;    
                        
                    }      
                    else if (daoHI.getValue().equalsIgnoreCase("Region")) {
                        
                        jTableStock.setValueAt(DBRegion.getRegionNameByBottleID(stockItem.getStockBottle().getID(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger), rowCount, colCount);
                        colCount++;    
                        
                    }                        
                    else if (daoHI.getValue().equalsIgnoreCase("Storage Life")) {
                         
                        if (stockItem.getStockBottle().getProperty("life").equalsIgnoreCase("0")) {
                            jTableStock.setValueAt(new Object[]{"Not Specified", true}, rowCount, colCount);
                        }
                        else if (stockItem.getStockBottle().getProperty("life").equalsIgnoreCase("1")) {
                            jTableStock.setValueAt((String)stockItem.getStockBottle().getProperty("life") + " Year", rowCount, colCount);
                        }else{
                            jTableStock.setValueAt((String)stockItem.getStockBottle().getProperty("life") + " Years" , rowCount, colCount);
                        }                        

                        colCount++;
                    }  
                    else if (daoHI.getValue().equalsIgnoreCase("Drink By")) {
                        
                        if (stockItem.getStockBottle().getProperty("life").equalsIgnoreCase("0")) {
                            jTableStock.setValueAt(new Object[]{"Not Calculated", true}, rowCount, colCount);
                        }
                        else {
                            jTableStock.setValueAt(String.valueOf(Integer.parseInt(stockItem.getStockBottle().getProperty("year")) + Integer.parseInt(stockItem.getStockBottle().getProperty("life"))), rowCount, colCount);
                        }                        

                        colCount++;
                        
                    }                                          
                                        
                }
                
            }            
                        
            rowCount++;
        }
        
        jTableStock.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                
                // Column 0 must keep the stock item at index 2. After a header sort the row index
                // still finds the right item, because the item moves with its cell.
                setSelectedStockItem((DBStock)((Object[])jTableStock.getValueAt(jTableStock.getSelectedRow(), 0))[2]);
                setSelectedBottle(((DBStock)((Object[])jTableStock.getValueAt(jTableStock.getSelectedRow(), 0))[2]).getStockBottle());
                
                if (getSelectedBottle() != null) {                        

                    setSelectedStockItem(DBStock.LoadStockByBottleID(selectedBottle.getID(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger));
                    setSelectedProducer(DBProducer.getProducerByID(Integer.parseInt(getSelectedBottle().getProperty("fk_producer")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger));
                    // The region depends on the producer loaded on the line above, so these two
                    // loads keep their order.
                    setSelectedRegion(DBRegion.getRegionByID(Integer.parseInt(getSelectedProducer().getProperty("fk_region")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger));
                    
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
                    if(!se.isCancel()) {

                        getSelectedStockItem().setProperty("review", se.getReview());
                        getSelectedStockItem().setProperty("rating", se.getRating());
                        try {
                            getSelectedStockItem().saveToDB(false);
                        } catch (SQLException ex) {
                            ex.printStackTrace();
                        }

                    }
                    
                    if(se.isStockMovementOccured()) {

                        loadMyShelves();
                        loadSelectedListItemLists();

                    }
                    
                    if(se.isShowDashboardOnClose()) {

                        showDashboard();

                    }

                    se.dispose();
                                       
                }
            }
            
        });
        
        int layoutWidth = tableWidth > 1000 ? tableWidth : 1000;
        
        setTableColumnWidths(layoutWidth, jTableStock);
        
        jScrollPaneStockTable.setBackground(java.awt.Color.WHITE);
        jTableStock.setBackground(java.awt.Color.WHITE);
        thisParent_jPanelStockTable.setBackground(Color.WHITE);
        jScrollPaneStockTable.getViewport().setBackground(Color.WHITE);
        jScrollPaneStockTable.setViewportView(jTableStock);
        thisParent_jPanelStockTable.setLayout(null);
        thisParent_jPanelStockTable.add(jScrollPaneStockTable);
        
        jScrollPaneStockTable.setBounds(0, 0, layoutWidth, containerHeight);
        thisParent_jPanelStockTable.setBounds(105, 0, layoutWidth, containerHeight);
        
        return thisParent_jPanelStockTable;
    }
	
}
