package garrotor.mivinem.ui;

import garrotor.mivinem.DBObjects.DBBottle;
import garrotor.mivinem.DBObjects.DBFood;
import garrotor.mivinem.DBObjects.DBGrape;
import garrotor.mivinem.DBObjects.DBHistory;
import garrotor.mivinem.DBObjects.DBMethod;
import garrotor.mivinem.DBObjects.DBProducer;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.TableCellContentRenderer;
import garrotor.mivinem.util.TableHeaderRenderer;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * DESCRIPTION: Main Application Form
*/

public class Mivinem extends JFrame {
    private JavaDBDao mivinemDAO = null;
    private ArrayList<DBBottle> bottles = new ArrayList<>();
    private ArrayList<DBFood> foods = new ArrayList<>();
    private ArrayList<DBGrape> grapes = new ArrayList<>();
    private Debugger debugger = null;
    
    /** VIEW TYPES THE MAIN FORM CAN SHOW */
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
    
    /** TABLE HEADERS NEEDED FOR EACH TABLE */
    private String[] globalsSearchTableHeaders = new String[] {
        "","#","Name", "Description"
    };
    private String[] grapeTableHeaders = new String[] {
        "","#","", "%","Name","Method"
    };
    private String[] columnHeardersJournalTableForDashboard = new String[] {
        "","","#","Date","Action","Amount","Qty"
    };
    
    /** CURRENTLY SELECTED ITEM HOLDERS (CLASS OBJECTS) */
    private DBBottle selectedBottle = null;
    private DBGrape selectedGrape = null;
    private DBFood selectedFood = null;
    
    private JPanel jPanelGSFoodsDetails;
    private JPanel jPanelGSGrapesDetails;
    private JTabbedPane jTabbedPane1;

    /** BUILD GRAPE TABLE BASED ON PASSED GRAPE ARRAYLIST */
    private JPanel buildGLOBALSearchGrapesTable(ArrayList<DBGrape> grapes, final int tableWidth, final int containerHeight, final int yCord, final int xCord, final Frame parent, final boolean isForDistrebution) throws SQLException, ParseException {
        JPanel jPanelStockTable = new JPanel();
        jPanelStockTable.setPreferredSize(new Dimension(tableWidth, containerHeight));
        JScrollPane jScrollPaneStockTable = new JScrollPane();
        jScrollPaneStockTable.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, Color.WHITE));
        jScrollPaneStockTable.getViewport().setBorder(null);
        final JTable jTableStock = new JTable(
        new DefaultTableModel((isForDistrebution?grapeTableHeaders:globalsSearchTableHeaders), grapes.size()){
        @Override
        public boolean isCellEditable(int rowIndex, int mColIndex){
        // Cells are read-only, so a click selects a row instead of starting an edit.
        return false;
        }});
        jTableStock.setRowSelectionAllowed(true);
        jTableStock.setBorder(null);
        jTableStock.setRowHeight(20);
        jTableStock.getTableHeader().setDefaultRenderer(new TableHeaderRenderer());
        jTableStock.setGridColor(Color.decode("#EAECF0"));
        // The model was created with one row per item, so every setValueAt call up to size-1 is in
        // range. An empty list gives a table with headers only.
        int rowCount = 0;
        ImageIcon image = new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/zoom_16.png"));
        int colCount = 2;
        /** ADDING ROWDATA TO RESULTS TABLE */
        for(DBGrape grapeItem : grapes) {
            // colCount restarts at 2 for every row because columns 0 and 1 are always the icon and
            // the row number.
            colCount = 2;
            // The cell array carries the render mode, the icon and the item itself. The click
            // handler reads the item back from index 2.
            jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.ENABLED,image, grapeItem}, rowCount, 0);
            jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.NUMBER, String.valueOf(rowCount+1)}, rowCount, 1);
            if(isForDistrebution) {
                // One colour entry is read per row, so colourKeysNotes must hold at least as many
                // entries as there are grapes.
                jTableStock.setValueAt(Color.decode(colourKeysNotes[rowCount]), rowCount, colCount);
                colCount++;
                // Distribution mode reads selectedBottle, so a bottle must be selected before this
                // table is built with isForDistrebution true.
                jTableStock.setValueAt(DBGrape.getGrapePersentageByID(selectedBottle.getID(),grapeItem.getID(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger)+"%", rowCount, colCount);
                colCount++;
            }
            jTableStock.setValueAt(grapeItem.getProperty("name"), rowCount, colCount);
            colCount++;
            if(isForDistrebution) {
                jTableStock.setValueAt(DBMethod.getMethodNameByBottleGrapeID(selectedBottle.getID(),grapeItem.getID(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger), rowCount, colCount);
            } else {
                jTableStock.setValueAt(grapeItem.getProperty("description"), rowCount, colCount);
            }
            colCount++;
            rowCount ++;
        }
        /** ADDING ACTION LISTENER TO RESULTS TABLE */
        jTableStock.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                   // Only a click in the icon column opens the details; clicks elsewhere just
                   // select the row.
                   if(jTableStock.getSelectedColumn() == 0) {
                       ClearGlobalSearchTabs();
                       setSelectedGrape((DBGrape)((Object[])jTableStock.getValueAt(jTableStock.getSelectedRow(), 0))[2]);
                       jTabbedPane1.addTab("Grape", jPanelGSGrapesDetails);
                       // Index 0 assumes the tab just added is the first one after the clear.
                       jTabbedPane1.setSelectedIndex(0);
                       setViewType(EnumViewType.DASHBOARDVIEW);
                       setDispalyXofY(0);
                       try {
                          // A failed lookup is only printed. The dashboard below is still built
                          // from whatever the bottles list holds.
                          DBGrape.getBottlesForGrapeID(selectedGrape.getID(), bottles, mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger);
                       } catch (SQLException ex) {
                           ex.printStackTrace();
                       }
                       // Builds from the bottles list filled above, so it must follow the lookup.
                       GSBuildGrapesDashBoard();
                   }
               }
        });
        // Every column gets the custom renderer because cells hold Object[] arrays and Color
        // values, not just text.
        for (int i=0; i<jTableStock.getColumnModel().getColumnCount(); i++) { 
            jTableStock.getColumnModel().getColumn(i).setCellRenderer(new TableCellContentRenderer());
        }
        jTableStock.getColumnModel().getColumn(0).setMinWidth(20);
        jTableStock.getColumnModel().getColumn(0).setMaxWidth(20);
        jTableStock.getColumnModel().getColumn(0).setPreferredWidth(20);
        jTableStock.getColumnModel().getColumn(1).setMinWidth(30);
        jTableStock.getColumnModel().getColumn(1).setMaxWidth(30);
        jTableStock.getColumnModel().getColumn(1).setPreferredWidth(30);
        if(isForDistrebution) {
            // Integer division runs before the multiply. A width of 750 gives 7*5 = 35, not 37,
            // and any width under 100 gives 0 for every percentage column.
            jTableStock.getColumnModel().getColumn(2).setPreferredWidth((tableWidth/100)*5);
            jTableStock.getColumnModel().getColumn(3).setPreferredWidth((tableWidth/100)*8);
            jTableStock.getColumnModel().getColumn(4).setPreferredWidth((tableWidth/100)*50);
            jTableStock.getColumnModel().getColumn(5).setPreferredWidth((tableWidth/100)*25);
        } else {
            jTableStock.getColumnModel().getColumn(2).setPreferredWidth((tableWidth/100)*20);
            jTableStock.getColumnModel().getColumn(3).setPreferredWidth((tableWidth/100)*75);
        }
        jScrollPaneStockTable.setBackground(Color.WHITE);
        jTableStock.setBackground(Color.WHITE);
        jPanelStockTable.setBackground(Color.WHITE);
        jScrollPaneStockTable.getViewport().setBackground(Color.WHITE);
        jScrollPaneStockTable.setViewportView(jTableStock);
        // With a null layout nothing is sized automatically. The scroll pane needs its own bounds
        // or it would have zero size.
        jPanelStockTable.setLayout(null);
        jPanelStockTable.add(jScrollPaneStockTable);
        jScrollPaneStockTable.setBounds(0, 0, tableWidth, containerHeight);
        // The caller positions the returned panel by these coordinates, so its parent also needs a
        // null layout for them to apply.
        jPanelStockTable.setBounds(xCord, yCord, tableWidth, containerHeight);
        return jPanelStockTable;
    }
    
    /** BUILD FOOD TABLE BASED ON PASSED DBFOOD ARRAYLIST */
    private JPanel buildGLOBALSearchFoodsTable(ArrayList<DBFood> foods, final int tableWidth, final int containerHeight, final int yCord, final int xCord, final Frame parent) throws SQLException, ParseException {
        JPanel jPanelStockTable = new JPanel();
        jPanelStockTable.setPreferredSize(new Dimension(tableWidth, containerHeight));
        JScrollPane jScrollPaneStockTable = new JScrollPane();
        jScrollPaneStockTable.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, Color.WHITE));
        jScrollPaneStockTable.getViewport().setBorder(null);
        final JTable jTableStock = new JTable(
        new DefaultTableModel(globalsSearchTableHeaders, foods.size()){
        @Override
        public boolean isCellEditable(int rowIndex, int mColIndex){
        return false;
        }});
        jTableStock.setRowSelectionAllowed(true);
        jTableStock.setBorder(null);
        jTableStock.setRowHeight(20);
        jTableStock.getTableHeader().setDefaultRenderer(new TableHeaderRenderer());
        jTableStock.setGridColor(Color.decode("#EAECF0"));
        int rowCount = 0;
        ImageIcon image = new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/zoom_16.png"));
        /** ADDING ROWDATA TO RESULTS TABLE */
        for(DBFood foodItem : foods) {
            jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.ENABLED,image, foodItem}, rowCount, 0);
            jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.NUMBER, String.valueOf(rowCount+1)}, rowCount, 1);
            jTableStock.setValueAt(foodItem.getProperty("name"), rowCount, 2);
            jTableStock.setValueAt(foodItem.getProperty("description"), rowCount, 3);
            rowCount ++;
        }
        /** ADDING ACTION LISTENER TO RESULTS TABLE */
        jTableStock.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                   if(jTableStock.getSelectedColumn() == 0) {
                       ClearGlobalSearchTabs();
                       // Column 0 stores the DBFood at index 2 of its cell array.
                       setSelectedFood((DBFood)((Object[])jTableStock.getValueAt(jTableStock.getSelectedRow(), 0))[2]);
                       jTabbedPane1.addTab("Food", jPanelGSFoodsDetails);
                       jTabbedPane1.setSelectedIndex(0);
                       setViewType(EnumViewType.DASHBOARDVIEW);
                       setDispalyXofY(0);
                       try {
                          // A failed lookup is only printed. The dashboard below is still built
                          // from whatever the bottles list holds.
                          DBFood.getBottlesForFoodID(selectedFood.getID(), bottles, mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger);
                       } catch (SQLException ex) {
                           ex.printStackTrace();
                       }
                       GSBuildFoodsDashBoard();
                   }
               }
        });
        for (int i=0; i<jTableStock.getColumnModel().getColumnCount(); i++) { 
            jTableStock.getColumnModel().getColumn(i).setCellRenderer(new TableCellContentRenderer());
        }
        jTableStock.getColumnModel().getColumn(0).setMinWidth(20);
        jTableStock.getColumnModel().getColumn(0).setMaxWidth(20);
        jTableStock.getColumnModel().getColumn(0).setPreferredWidth(20);
        jTableStock.getColumnModel().getColumn(1).setMinWidth(30);
        jTableStock.getColumnModel().getColumn(1).setMaxWidth(30);
        jTableStock.getColumnModel().getColumn(1).setPreferredWidth(30);
        // Name takes 10% and description 85%, after the fixed 20 and 30 pixel columns.
        jTableStock.getColumnModel().getColumn(2).setPreferredWidth((tableWidth/100)*10);
        jTableStock.getColumnModel().getColumn(3).setPreferredWidth((tableWidth/100)*85);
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
    
    /** BUILD STOCK JOURNAL TABLE */
    private JPanel buildStockJournalTable(ArrayList<DBHistory> journal, final int tableWidth, final int containerHeight, final int yCord, final int xCord, final Frame parent) throws SQLException, ParseException {
        JPanel jPanelStockTable = new JPanel();
        jPanelStockTable.setPreferredSize(new Dimension(tableWidth, containerHeight));
        JScrollPane jScrollPaneStockTable = new JScrollPane();
        jScrollPaneStockTable.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, Color.WHITE));
        jScrollPaneStockTable.getViewport().setBorder(null);
        final JTable jTableStock = new JTable(
        new DefaultTableModel(columnHeardersJournalTableForDashboard, journal.size()){
        @Override
        public boolean isCellEditable(int rowIndex, int mColIndex){
        return false;
        }});
        jTableStock.setRowSelectionAllowed(true);
        jTableStock.setBorder(null);
        jTableStock.setRowHeight(20);
        jTableStock.getTableHeader().setDefaultRenderer(new TableHeaderRenderer());
        jTableStock.setGridColor(Color.decode("#EAECF0"));
        int rowCount = 0;
        ImageIcon image = new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/zoom_16.png"));
        // "#0" prints whole numbers only. A fractional movement is rounded, so 1.6 shows as "2".
        DecimalFormat numberFormatter = new DecimalFormat("#0");
        Double prevVal = 0.0;
        boolean isCheckout = false;
        String amountMove = "";
        /** ADDING ROWDATA TO RESULTS TABLE */
        for(int i = 0; i <= journal.size() -1; i++) {
            amountMove = "";
            isCheckout = false;
            // Entry i+1 is treated as the state before entry i: a lower qty now than in the next
            // entry means a check-out. The last row has no next entry, so it is always shown as
            // Check-In.
            if(i+1 <= journal.size()-1) {
                // qty is parsed as a Double. A non-numeric value throws NumberFormatException and
                // a null value throws NullPointerException, which aborts building the whole table.
                if(Double.valueOf(journal.get(i).getProperty("qty")) < Double.valueOf(journal.get(i+1).getProperty("qty"))) {
                    isCheckout = true;
                } else {
                    isCheckout = false;
                }
            } else {
                isCheckout = false;
            }
            jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.ENABLED,image, journal.get(i)}, rowCount, 0);
            if(isCheckout) {
                jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.ENABLED, 
                    new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/delete_16.png")), journal.get(i)}, rowCount, 1);
            } else {
                jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.ENABLED, 
                    new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/add_16.png")), journal.get(i)}, rowCount, 1);
            }
            jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.NUMBER, String.valueOf(rowCount+1)}, rowCount, 2);
            jTableStock.setValueAt(journal.get(i).getProperty("dt_record"), rowCount, 3);
            if(isCheckout) {
                jTableStock.setValueAt("Check-Out", rowCount, 4);
            } else {
                jTableStock.setValueAt("Check-In", rowCount, 4);
            }
            if(isCheckout) {
                if(i+1 <= journal.size()-1) {
                    // Movement is the difference between neighbouring quantities. For example, qty
                    // 4 here and 6 in the next entry gives "-2". Equal quantities give a Check-In
                    // of "+0".
                    amountMove = "-"+String.valueOf(numberFormatter.format(Double.valueOf(journal.get(i+1).getProperty("qty")) - Double.valueOf(journal.get(i).getProperty("qty"))));
                } else {
                    amountMove = "-"+String.valueOf(numberFormatter.format(Double.valueOf(journal.get(i).getProperty("qty"))));
                }
            } else {
                if(i+1 <= journal.size()-1) {
                    amountMove = "+"+String.valueOf(numberFormatter.format(Double.valueOf(journal.get(i).getProperty("qty")) - Double.valueOf(journal.get(i+1).getProperty("qty"))));
                } else {
                    // On the last row the whole quantity counts as the movement, so qty 6 shows
                    // "+6".
                    amountMove = "+"+String.valueOf(numberFormatter.format(Double.valueOf(journal.get(i).getProperty("qty"))));
                }
            }
            jTableStock.setValueAt(amountMove, rowCount, 5);
            jTableStock.setValueAt(journal.get(i).getProperty("qty"), rowCount, 6);
            prevVal = Double.valueOf(journal.get(i).getProperty("qty"));
            rowCount ++;
        }
        /** ADDING ACTION LISTENER TO RESULTS TABLE */
        jTableStock.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                   if(jTableStock.getSelectedColumn() == 0) {
                       JournalEntryViewer jev = new JournalEntryViewer(parent,true);
                       jev.setLocationRelativeTo(parent);
                       jev.setDebugger(getDebugger());
                       jev.setDao(mivinemDAO);
                       // Needs selectedBottle to be set and its fk_producer to be an integer
                       // string, otherwise Integer.parseInt throws here.
                       jev.setProducerName(DBProducer.getProducerNameByID(Integer.parseInt(selectedBottle.getProperty("fk_producer")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger));
                       jev.setWineName(selectedBottle.getProperty("name"));
                       jev.setWineYear(selectedBottle.getProperty("year"));
                       // Column 4 holds the plain "Check-In"/"Check-Out" text set while filling
                       // the rows.
                       jev.setAction((String)jTableStock.getValueAt(jTableStock.getSelectedRow(), 4));
                       // The DBHistory is read from index 2 of the column 1 cell array. Columns 0
                       // and 1 both carry the same entry at that index.
                       jev.setDbHistoryItem((DBHistory)((Object[])jTableStock.getValueAt(jTableStock.getSelectedRow(), 1))[2]);
                       jev.setVisible(true);
                       // dispose runs only after setVisible returns.
                       jev.dispose();
                   }
               }
        });
        for (int i=0; i<jTableStock.getColumnModel().getColumnCount(); i++) { 
            jTableStock.getColumnModel().getColumn(i).setCellRenderer(new TableCellContentRenderer());
        }
        jTableStock.getColumnModel().getColumn(0).setMinWidth(20);
        jTableStock.getColumnModel().getColumn(0).setMaxWidth(20);
        jTableStock.getColumnModel().getColumn(0).setPreferredWidth(20);
        jTableStock.getColumnModel().getColumn(1).setMinWidth(20);
        jTableStock.getColumnModel().getColumn(1).setMaxWidth(20);
        jTableStock.getColumnModel().getColumn(1).setPreferredWidth(20);
        jTableStock.getColumnModel().getColumn(2).setMinWidth(30);
        jTableStock.getColumnModel().getColumn(2).setMaxWidth(30);
        jTableStock.getColumnModel().getColumn(2).setPreferredWidth(30);
        jTableStock.getColumnModel().getColumn(3).setPreferredWidth((tableWidth/100)*20);
        jTableStock.getColumnModel().getColumn(4).setPreferredWidth((tableWidth/100)*20);
        jTableStock.getColumnModel().getColumn(5).setPreferredWidth((tableWidth/100)*15);
        jTableStock.getColumnModel().getColumn(6).setPreferredWidth((tableWidth/100)*15);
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
