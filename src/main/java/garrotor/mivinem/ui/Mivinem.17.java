package garrotor.mivinem.ui;

import garrotor.mivinem.DBObjects.DBBottle;
import garrotor.mivinem.DBObjects.DBColour;
import garrotor.mivinem.DBObjects.DBProducer;
import garrotor.mivinem.DBObjects.DBRegion;
import garrotor.mivinem.DBObjects.DBStock;
import garrotor.mivinem.DBObjects.DBStyle;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.TableCellContentRenderer;
import garrotor.mivinem.util.TableHeaderRenderer;

import com.sun.java.swing.SwingUtilities2;
import java.awt.Color;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

public class Mivinem extends javax.swing.JFrame {
    
    private JavaDBDao mivinemDAO = null;  //DAO for generic access to all data

    private ArrayList<DBProducer> producers = new ArrayList<>();
    private ArrayList<DBBottle> bottles = new ArrayList<>();
    private ArrayList<DBRegion> regions = new ArrayList<>();

    private Debugger debugger = null;
    
    private enum EnumViewType{ICONIZEDLISTVIEW, 
        DASHBOARDVIEW, 
        LIFEGRIDVIEW, 
        ENCYCLOPEDIAVIEW, 
        JOURNALVIEW, 
        REPORTSVIEW, 
        GLOBALSEARCH,
        JASPERREPORT
    };
    
    //
    //GlobalSearch
    //Used for search by presented values to user
    //
    private String[] globalsSearchTableHeaders = {"","#", "Name", "Description"};
    /**
     * The column order here must match the order in which cells are filled and widths are set
     * below. The two blank headers are the view and ownership icon columns.
     */
    private static String[] globalsBottlesTableHeaders_SHOWPRODUCER = {"", "", "#", "Producer", "Wine", "Year", "Rating", "Qty", "Colour", "Style"};
    private static String[] globalsBottlesTableHeaders_NOPRODUCER = {"", "", "#", "Wine", "Year", "Rating", "Qty", "Colour", "Style"};
 
    private DBProducer selectedProducer = null;
    private DBBottle selectedBottle = null;
    private DBRegion selectedRegion = null;
    
    private static java.awt.Font font10Plain = new java.awt.Font("Arial", 0, 10);

    private JPanel jPanelGSBottlesDetails;
    private JPanel jPanelGSProducerDetails;
    private JPanel jPanelGSRegionsDetails;
    private JTabbedPane jTabbedPane1;
               
    /**
     * Builds one page of the bottle search results, placed at the given coordinates. It queries
     * stock, producer, colour and style for each row, so any SQLException from those lookups
     * propagates to the caller.
     */
    private JPanel buildGLOBALSearchBottlesTable(ArrayList<DBBottle> bottles, int tableWidth, int containerHeight, int yCord, int xCord, java.awt.Frame parent, boolean alsoShowProducer) throws SQLException, ParseException {
        JPanel jPanelStockTable = new JPanel();
        jPanelStockTable.setPreferredSize(new java.awt.Dimension(tableWidth, containerHeight));

        JLabel JlabelInformation = new JLabel("<html>Bottles are sorted alphabetically by name then ascending by harvest year.  Read detailed information on the bottle by clicking on the magnifying glass.  The My Collection icon indicates that the bottle is or has been in your collection.</html>");
        jPanelStockTable.add(JlabelInformation);
        JlabelInformation.setFont(font10Plain);
        JlabelInformation.setVerticalAlignment(SwingConstants.TOP);
        JlabelInformation.setVerticalTextPosition(SwingConstants.TOP);
        // This client property asks Swing to antialias the label's text.
        JlabelInformation.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        JlabelInformation.setBounds(0, 0, tableWidth - 10, 35);

        JScrollPane jScrollPaneStockTable = new JScrollPane();
        jScrollPaneStockTable.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, Color.WHITE));
        jScrollPaneStockTable.getViewport().setBorder(null);

        int rows = 25;
        //Scrolling effect should do whole 25 lines
        //If less than 25 then be flexible otherwise need to do some maths
        if (bottles.size() <= 25) {
            rows = bottles.size();
        } else {
            if ((this.getDispalyXofY() + 25) > bottles.size()) {
                // Past the first page, the last page may hold fewer than 25 bottles, so the row
                // count is trimmed to what remains after the offset. With 60 bottles and an offset
                // of 50, rows = 25 - (75 - 60) = 10; with an offset of 25, the row count stays at
                // 25.
                rows = 25 - ((this.getDispalyXofY() + 25) - bottles.size());
            }
        }
        // The model is read-only, so a click only selects a cell and never starts an editor. That
        // lets the column-0 click act as a button.
        JTable jTableStock = new javax.swing.JTable(new DefaultTableModel(((alsoShowProducer == true) ? globalsBottlesTableHeaders_SHOWPRODUCER : globalsBottlesTableHeaders_NOPRODUCER), rows) {
            @Override
            public boolean isCellEditable(int rowIndex, int mColIndex) {
                return false;
            }
        });
        jTableStock.setRowSelectionAllowed(true);
        jTableStock.setBorder(null);
        jTableStock.setRowHeight(20);
        jTableStock.getTableHeader().setDefaultRenderer(new TableHeaderRenderer());
        jTableStock.setGridColor(Color.decode("#EAECF0"));


        int rowCount = 0;
        ImageIcon image = new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/zoom_16.png"));
        ImageIcon imageUser = new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/user_16.png"));

        int colCount = 0;
        int indexStartingFrom = this.getDispalyXofY();
        // Fills one page at most, starting at the current display offset. The loop stops at the
        // list's end or after 25 rows, whichever comes first.
        for (int i = indexStartingFrom; i < bottles.size(); i++) {
            DBBottle bottleItem = bottles.get(i);
            colCount = 0;

            // A null stock item means the bottle has never been in the collection. The quantity is
            // then replaced with the shelved quantity, which decides the ownership icon and the
            // Qty cell.
            DBStock stockItem = DBStock.LoadStockByBottleID(bottleItem.getID(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger);

            if (stockItem != null) {
                stockItem.setQtyStock(DBStock.getShelvedQTY(stockItem.getID(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix()));
            }

            //
            //View icon
            //
            jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.ENABLED, image, bottleItem}, rowCount, colCount);
            colCount++;
            //
            //Icon indicating ownership
            //
            if (stockItem != null) {
                // Matches the label text. A positive quantity means the bottle is in the
                // collection now; zero means it has been in the collection before. With no stock
                // record, the cell has no icon at all.
                if (stockItem.getQtyStock() > 0) {
                    jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.ENABLED, imageUser}, rowCount, colCount);
                } else {
                    jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.DISABLED, imageUser}, rowCount, colCount);
                }
            } else {
                jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.DISABLED, null}, rowCount, colCount);
            }
            colCount++;

            // The row number is the bottle's position in the whole list, not on the page. With an
            // offset of 25, the first row shows 26.
            jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.NUMBER, String.valueOf((i + 1))}, rowCount, colCount);
            colCount++;

            //Display Producer
            if (alsoShowProducer == true) {
                // The foreign keys are stored as text and parsed here. A non-numeric value throws
                // NumberFormatException and aborts building the table.
                jTableStock.setValueAt(DBProducer.getProducerNameByID(Integer.parseInt(bottleItem.getProperty("fk_producer")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger), rowCount, colCount);
                colCount++;
            }
                                        
            jTableStock.setValueAt(bottleItem.getProperty("name"), rowCount, colCount);

            colCount++;
            jTableStock.setValueAt(bottleItem.getProperty("year"), rowCount, colCount);

            colCount++;
            if (stockItem != null) {
                jTableStock.setValueAt(Integer.parseInt(stockItem.getProperty("rating")), rowCount, colCount);
            } else {
                jTableStock.setValueAt("", rowCount, colCount);
            }
            colCount++;
            if (stockItem != null) {
                jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.NUMBER, String.valueOf(stockItem.getQtyStock())}, rowCount, colCount);
            } else {
                jTableStock.setValueAt("", rowCount, colCount);
            }

            colCount++;
            jTableStock.setValueAt(DBColour.getColourNameByID(Integer.parseInt(bottleItem.getProperty("fk_colour")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger), rowCount, colCount);

            colCount++;
            jTableStock.setValueAt(DBStyle.getStyleNameByID(Integer.parseInt(bottleItem.getProperty("fk_style")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger), rowCount, colCount);
            colCount++;

            rowCount++;
            // This keeps the table to the 25-row page size that the row count above was based on.
            if (rowCount == 25) {
                break;
            }

        }

        jTableStock.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                //Top of the bottle column (view bottle details)
                if (jTableStock.getSelectedColumn() == 0) {
                                                    
                    //Tidy up before launching dashboard
                    ClearGlobalSearchTabs();
                                                    
                    // Each lookup depends on the one before it. Stock and producer come from the
                    // bottle, and the region comes from the producer's fk_region, so this order
                    // must be kept.
                    setSelectedBottle((DBBottle) ((Object[]) jTableStock.getValueAt(jTableStock.getSelectedRow(), 0))[2]);
                    setSelectedStockItem(DBStock.LoadStockByBottleID(selectedBottle.getID(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger));
                    setSelectedProducer(DBProducer.getProducerByID(Integer.parseInt(getSelectedBottle().getProperty("fk_producer")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger));
                    setSelectedRegion(DBRegion.getRegionByID(Integer.parseInt(selectedProducer.getProperty("fk_region")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger));
                    
                    // Tabs are re-added after ClearGlobalSearchTabs, so index 0 is always Wine
                    // here.
                    jTabbedPane1.addTab("Wine", jPanelGSBottlesDetails);
                    jTabbedPane1.addTab("Producer", jPanelGSProducerDetails);
                    jTabbedPane1.addTab("Region", jPanelGSRegionsDetails);
                    jTabbedPane1.setSelectedIndex(0);
                    
                    setViewType(EnumViewType.DASHBOARDVIEW);
                    BuildBottleDashBoard();
                }
            }

        });

        //Set Cell Renderers
        for (int i = 0; i < jTableStock.getColumnModel().getColumnCount(); i++) {
            // Cells hold Object arrays tagged with tableIDEnums rather than plain values, so every
            // column needs this renderer to draw them.
            jTableStock.getColumnModel().getColumn(i).setCellRenderer(new TableCellContentRenderer());
        }

        colCount = 0;
        //Magnifying glass
        jTableStock.getColumnModel().getColumn(colCount).setMinWidth(20);
        jTableStock.getColumnModel().getColumn(colCount).setMaxWidth(20);
        jTableStock.getColumnModel().getColumn(colCount).setPreferredWidth(20);
        colCount++;
        //MY Collection
        jTableStock.getColumnModel().getColumn(colCount).setMinWidth(20);
        jTableStock.getColumnModel().getColumn(colCount).setMaxWidth(20);
        jTableStock.getColumnModel().getColumn(colCount).setPreferredWidth(20);
        colCount++;
        //#
        jTableStock.getColumnModel().getColumn(colCount).setMinWidth(30);
        jTableStock.getColumnModel().getColumn(colCount).setMaxWidth(30);
        jTableStock.getColumnModel().getColumn(colCount).setPreferredWidth(30);
        colCount++;
        
        //Producer
        int columMultiplier=26;
        if(alsoShowProducer==true){
            // Integer division happens before the multiplication, so the remainder is lost. For
            // example, tableWidth 850 gives 8 * 26 = 208, not 221.
            jTableStock.getColumnModel().getColumn(colCount).setPreferredWidth((tableWidth / 100) * 26);
            colCount++;
        }
        else{
            columMultiplier=52;
        }
            
        //Bottle Name
        jTableStock.getColumnModel().getColumn(colCount).setPreferredWidth((tableWidth / 100) * 26);
        colCount++;
        //Bottle Year
        jTableStock.getColumnModel().getColumn(colCount).setPreferredWidth(30);

        colCount++;
        //Rating
        jTableStock.getColumnModel().getColumn(colCount).setPreferredWidth((tableWidth / 100) * 12);

        colCount++;
        //Quantity
        jTableStock.getColumnModel().getColumn(colCount).setPreferredWidth((tableWidth / 100) * 4);

        colCount++;
        //Colour
        jTableStock.getColumnModel().getColumn(colCount).setPreferredWidth((tableWidth / 100) * 6);

        colCount++;
        //Style
        jTableStock.getColumnModel().getColumn(colCount).setPreferredWidth((tableWidth / 100) * 12);
        colCount++;

        jScrollPaneStockTable.setBackground(Color.WHITE);
        jTableStock.setBackground(Color.WHITE);
        jPanelStockTable.setBackground(Color.WHITE);
        jScrollPaneStockTable.getViewport().setBackground(Color.WHITE);

        jScrollPaneStockTable.setViewportView(jTableStock);

        // With no layout manager, the setBounds calls decide placement. The label fills the top 35
        // pixels and the table starts at y = 40.
        jPanelStockTable.setLayout(null);

        jPanelStockTable.add(jScrollPaneStockTable);
        jScrollPaneStockTable.setBounds(0, 40, tableWidth, containerHeight);

        jPanelStockTable.setBounds(xCord, yCord, tableWidth, containerHeight);
        return jPanelStockTable;
    }

    /**
     * Builds the region search results. Unlike the bottle table, every region gets a row and there
     * is no paging.
     */
    private JPanel buildGLOBALSearchRegionsTable(ArrayList<DBRegion> regions, int tableWidth, int containerHeight, int yCord, int xCord, java.awt.Frame parent) throws SQLException, ParseException {
        JPanel jPanelStockTable = new JPanel();
        jPanelStockTable.setPreferredSize(new java.awt.Dimension(tableWidth, containerHeight));

        JScrollPane jScrollPaneStockTable = new JScrollPane();
        jScrollPaneStockTable.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, Color.WHITE));
        jScrollPaneStockTable.getViewport().setBorder(null);

        // The row count equals the number of regions, so an empty list gives an empty table.
        JTable jTableStock = new javax.swing.JTable(new DefaultTableModel(globalsSearchTableHeaders, regions.size()) {
            @Override
            public boolean isCellEditable(int rowIndex, int mColIndex) {
                return false;
            }
        });
        jTableStock.setRowSelectionAllowed(true);
        jTableStock.setBorder(null);
        jTableStock.setRowHeight(20);
        jTableStock.getTableHeader().setDefaultRenderer(new TableHeaderRenderer());
        jTableStock.setGridColor(Color.decode("#EAECF0"));

        int rowCount = 0;
        ImageIcon image = new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/zoom_16.png"));

        for (DBRegion regionItem : regions) {
            jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.ENABLED, image, regionItem}, rowCount, 0);
            jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.NUMBER, String.valueOf((rowCount + 1))}, rowCount, 1);
            jTableStock.setValueAt(regionItem.getProperty("name"), rowCount, 2);
            jTableStock.setValueAt(regionItem.getProperty("description"), rowCount, 3);
            rowCount++;
        }

        jTableStock.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                //First column (view region details)
                if (jTableStock.getSelectedColumn() == 0) {
                                                    
                    //Tidy up before launching dashboard
                    ClearGlobalSearchTabs();
                                                        
                    setSelectedRegion((DBRegion) ((Object[]) jTableStock.getValueAt(jTableStock.getSelectedRow(), 0))[2]);
                    //Preselect producer and wine
                    setSelectedProducer(DBProducer.getFirstProducersForRegionID(getSelectedRegion().getID(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger));
                    
                    if(getSelectedProducer()!=null){
                        setSelectedBottle(DBBottle.getFirstProducerBottleID(getSelectedProducer().getID(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger));

                    }
                    else{
                        setSelectedBottle(null);
                    }
                    
                    jTabbedPane1.addTab("Wine", jPanelGSBottlesDetails);
                    jTabbedPane1.addTab("Producer", jPanelGSProducerDetails);
                    jTabbedPane1.addTab("Region", jPanelGSRegionsDetails);                    
                    // Index 2 is the Region tab, given the order in which the tabs were just
                    // added.
                    jTabbedPane1.setSelectedIndex(2);
                    
                    setViewType(EnumViewType.DASHBOARDVIEW);                          

                    //To ensure scrolling works for single producers that 
                    //will not fill scrolling container
                    setDispalyXofY(0);
                    
                    //Load producers
                    try {
                        // This fills the shared producers field. On an SQLException the trace is
                        // printed and the dashboard is still built with whatever the list holds.
                        DBProducer.getProducersForRegionID(selectedRegion.getID(), producers, mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger);
                    } catch (SQLException ex) {                        
                        ex.printStackTrace();
                    }
                    
                    GSBuildRegionsDashBoard();
 
                }
            }

        });

        //Set Cell Renderers
        for (int i = 0; i < jTableStock.getColumnModel().getColumnCount(); i++) {
            jTableStock.getColumnModel().getColumn(i).setCellRenderer(new TableCellContentRenderer());
        }

        jTableStock.getColumnModel().getColumn(0).setMinWidth(20);
        jTableStock.getColumnModel().getColumn(0).setMaxWidth(20);
        jTableStock.getColumnModel().getColumn(0).setPreferredWidth(20);

        jTableStock.getColumnModel().getColumn(1).setMinWidth(30);
        jTableStock.getColumnModel().getColumn(1).setMaxWidth(30);
        jTableStock.getColumnModel().getColumn(1).setPreferredWidth(30);

        // Name gets about 10% and description about 85% of the width, after integer division. For
        // example, 850 gives 80 and 680.
        jTableStock.getColumnModel().getColumn(2).setPreferredWidth((tableWidth / 100) * 10);

        jTableStock.getColumnModel().getColumn(3).setPreferredWidth((tableWidth / 100) * 85);

        jScrollPaneStockTable.setBackground(Color.WHITE);
        jTableStock.setBackground(Color.WHITE);
        jPanelStockTable.setBackground(Color.WHITE);
        jScrollPaneStockTable.getViewport().setBackground(Color.WHITE);

        jScrollPaneStockTable.setViewportView(jTableStock);

        jPanelStockTable.setLayout(null);

        jPanelStockTable.add(jScrollPaneStockTable);
        jScrollPaneStockTable.setBounds(0, 0, tableWidth, containerHeight);

        jPanelStockTable.setBounds(xCord, yCord, tableWidth, containerHeight);
        return jPanelStockTable;
    }


}
