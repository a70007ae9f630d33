package garrotor.mivinem.ui;

import garrotor.mivinem.DBObjects.DBBottle;
import garrotor.mivinem.DBObjects.DBFood;
import garrotor.mivinem.DBObjects.DBGrape;
import garrotor.mivinem.DBObjects.DBProducer;
import garrotor.mivinem.DBObjects.DBRegion;
import garrotor.mivinem.DBObjects.DBStock;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.entity.MyCollection;
import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.PieValue;
import garrotor.mivinem.util.TableCellContentRenderer;
import garrotor.mivinem.util.TableHeaderRenderer;

import com.sun.java.swing.SwingUtilities2;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

public class Mivinem
    extends JFrame {

private JavaDBDao mivinemDAO = null;
private MyCollection myCollection = new MyCollection();

private ArrayList<DBProducer> producers = new ArrayList();
private ArrayList<DBBottle> bottles = new ArrayList();
private ArrayList<DBRegion> regions = new ArrayList();
private ArrayList<DBFood> foods = new ArrayList();
private ArrayList<DBGrape> grapes = new ArrayList();
private Debugger debugger = null;

private enum EnumViewType {ICONIZEDLISTVIEW, DASHBOARDVIEW, LIFEGRIDVIEW, ENCYCLOPEDIAVIEW, JOURNALVIEW, REPORTSVIEW, GLOBALSEARCH, JASPERREPORT};
private String[] globalsSearchTableHeaders = {"",  "#", "Name", "Description"};

private DBProducer selectedProducer = null;
private DBBottle selectedBottle = null;

private String[] genericPieValuesTableHeader = {"#",  "", "Denominator", "Stock Count", "%", };

private JPanel jPanelGSBottlesDetails;
private JPanel jPanelGSProducerDetails;
private JPanel jPanelGSRegionsDetails;
private JPanel jPanelIconozedList;
private JPanel jPanelMain;
private JTabbedPane jTabbedPane1;
private JTextField jTextFieldGlobalSearchKey;

private JPanel buildGenericPieValuesTable(ArrayList<PieValue> pieValues, int tableWidth, int containerHeight, int yCord, int xCord, Frame parent, boolean isForDistrebution) throws SQLException, ParseException {

    JPanel jPanelStockTable = new JPanel();
    jPanelStockTable.setPreferredSize(new Dimension(tableWidth, containerHeight));
    JScrollPane jScrollPaneStockTable = new JScrollPane();
    jScrollPaneStockTable.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, Color.WHITE));
    jScrollPaneStockTable.getViewport().setBorder(null);

    //setup the table
    JTable jTableStock = new JTable(new DefaultTableModel(this.genericPieValuesTableHeader, pieValues.size() + 1) {
        // All cells are read-only. Rows can still be selected, and the click handlers rely on that
        // selection.
        @Override
        public boolean isCellEditable(int rowIndex, int mColIndex) {
            return false;
        };
    });

    jTableStock.setRowSelectionAllowed(true);
    jTableStock.setBorder(null);
    jTableStock.setRowHeight(20);
    jTableStock.getTableHeader().setDefaultRenderer(new TableHeaderRenderer());
    jTableStock.setGridColor(Color.decode("#EAECF0"));


    int x  = 0;

    ImageIcon image = new ImageIcon(this.getClass().getResource("/garrotor/mivinem/icons/zoom_16.png"));
    double total = 0;
    for (PieValue pieValue : pieValues) {
        jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.NUMBER, String.valueOf(x + 1)}, x, 0);
        jTableStock.setValueAt(pieValue.getColor(), x, 1);
        // Names carrying the "{^RATINGS^}" marker are stored as an Integer once the marker is
        // stripped. A remainder that is not an integer throws NumberFormatException.
        jTableStock.setValueAt(((pieValue.getName().indexOf("{^RATINGS^}") != -1)?Integer.parseInt(pieValue.getName().replace("{^RATINGS^}", "")):pieValue.getName()), x, 2);
        // The "####" pattern prints a whole number, so 12.6 is shown as "13".
        jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.NUMBER, new DecimalFormat("####").format(pieValue.getValue())}, x, 3);
        // The percentage is taken against the collection's bottle count, not against the total of
        // column 3. For example, a value of 3 with 12 bottles gives "25.00 %". The "####.00"
        // pattern drops the leading zero below 1, so 0.5 prints as ".50 %".
        jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.NUMBER, new DecimalFormat("####.00").format(pieValue.getValue() * 100.0 / myCollection.getBottles().size()) + " %"}, x, 4);
        total += pieValue.getValue();
        x++;
    }

    // Row index x now equals pieValues.size(), which is the extra row reserved by "+ 1" in the
    // model's row count and used for totals.
    jTableStock.setValueAt("", x, 0);
    jTableStock.setValueAt("", x, 1);
    jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.NUMBER, "<html><B>Total: <B></html>"}, x, 2);
    jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.NUMBER, "<html><B>" + new DecimalFormat("####").format(total) + "<B></html>"}, x, 3);
    // The totals row shows a fixed 100.00 % label rather than a sum of column 4.
    jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.NUMBER, "<html><B>100.00 %<B></html>"}, x, 4);

    // Every column gets the custom renderer, since cells hold Object[] arrays tagged with a
    // tableIDEnums value rather than plain strings.
    for (int i = 0; i < jTableStock.getColumnModel().getColumnCount(); i++) {
        jTableStock.getColumnModel().getColumn(i).setCellRenderer(new TableCellContentRenderer());
    }

    jTableStock.getColumnModel().getColumn(0).setMinWidth(30);
    jTableStock.getColumnModel().getColumn(0).setMaxWidth(30);
    jTableStock.getColumnModel().getColumn(0).setPreferredWidth(30);

    jTableStock.getColumnModel().getColumn(1).setMinWidth(30);
    jTableStock.getColumnModel().getColumn(1).setMaxWidth(30);
    jTableStock.getColumnModel().getColumn(1).setPreferredWidth(30);

    // Integer division runs first. With a width of 450, 450 / 100 * 65 = 260, not 292.
    jTableStock.getColumnModel().getColumn(2).setPreferredWidth(tableWidth / 100 * 65);
    jTableStock.getColumnModel().getColumn(3).setPreferredWidth(tableWidth / 100 * 15);
    jTableStock.getColumnModel().getColumn(4).setPreferredWidth(tableWidth / 100 * 10);

    jScrollPaneStockTable.setBackground(Color.WHITE);
    jTableStock.setBackground(Color.WHITE);
    jPanelStockTable.setBackground(Color.WHITE);
    jScrollPaneStockTable.getViewport().setBackground(Color.WHITE);

    jScrollPaneStockTable.setViewportView(jTableStock);

    //add the table to the panel
    jPanelStockTable.setLayout(null);
    jPanelStockTable.add(jScrollPaneStockTable);
    jScrollPaneStockTable.setBounds(0, 0, tableWidth, containerHeight);

    jPanelStockTable.setBounds(xCord, yCord, tableWidth, containerHeight);

    return jPanelStockTable;
}

private void BuildGlobalSearchItemLists(ArrayList<DBProducer> producers, ArrayList<DBBottle> bottles, ArrayList<DBRegion> regions, ArrayList<DBGrape> grapes, ArrayList<DBFood> foods, int width, int height) {
    // This only widens the layout to the main panel's width minus 18. A larger requested width is
    // kept.
    if (width < this.jPanelMain.getSize().getWidth() - 18) {
        width = this.jPanelMain.getSize().width - 18;
    }

    // The panel is emptied first so that repeated searches do not stack results on top of each
    // other.
    this.jPanelIconozedList.removeAll();
    this.jPanelIconozedList.setLayout(null);
    int containerHeight = 0;
    int yCord = 0;

    jPanelIconozedList.add(buildReportIDPanel(new ImageIcon(this.getClass().getResource("/garrotor/mivinem/icons/info_48.png")), width, 0, 0, "General Search Results", "You have preformed a general search on the criteria <b><i>" + jTextFieldGlobalSearchKey.getText() + "</i></b>.  The global search searches through the mi-vine(m) wine catalogue\u00ef\u00bf\u00bds producers, bottles, regions, grapes and foods to find matches to your search criteria.  This search only returns 20 rows so if you don`t see what you are looking for try to elaborate on your search word. E.g. \"Char\" to \"Chardonnay\"."));
    // The header panel occupies the first 95 pixels.
    yCord += 95;

    ImageIcon image = new ImageIcon(this.getClass().getResource("/garrotor/mivinem/icons/avalaibity_48.png"));

    try {
        image = new ImageIcon(this.getClass().getResource("/garrotor/mivinem/icons/industry_48.png"));
        if (producers.size() > 0) {
            // Each row is 20 pixels, plus 20 for the header, with a floor of 120. Three producers
            // give 80, raised to 120, while 10 give 220.
            containerHeight = (producers.size() * 20) + 20;
            if(containerHeight < 120){containerHeight = 120;};
            jPanelIconozedList.add(buildImagePanelForShelf(image, yCord, "Producers", "Producer Count: " + String.valueOf(producers.size())));
            // Tables start at x = 105, to the right of the shelf image panel, and are width - 115
            // wide.
            jPanelIconozedList.add(this.buildGLOBALSearchPRoducersTable(producers, width - 115, containerHeight, yCord, 105, this));

            yCord += containerHeight;
            // A 15-pixel gap separates sections.
            yCord += 15;
        } else {
            jPanelIconozedList.add(GlobalSearchNotFound(image, "No Producer were found that matched your search criteria", width - 10, 40, yCord, 10));
            // A not-found panel is 64 pixels tall, so it advances 65.
            yCord += 65;
        }

        image = new ImageIcon(this.getClass().getResource("/garrotor/mivinem/icons/avalaibity_48.png"));
        //BOTTLES
        if (bottles.size() > 0) {
            // Bottle tables get 65 extra pixels instead of 20, with the same 120 floor.
            containerHeight = (bottles.size() * 20) + 65;
            if(containerHeight < 120){containerHeight = 120;};
            jPanelIconozedList.add(buildImagePanelForShelf(image, yCord, "Bottles", "Bottle Count: " + String.valueOf(bottles.size())));
            jPanelIconozedList.add(this.buildGLOBALSearchBottlesTable(bottles, width - 115, containerHeight, yCord, 105, this, true));

            yCord += containerHeight;
            yCord += 15;
        } else {
            jPanelIconozedList.add(GlobalSearchNotFound(image, "No bottles were found that matched your search criteria", width - 10, 40, yCord, 10));
            yCord += 65;
        }

        //REGIONS
        image = new ImageIcon(this.getClass().getResource("/garrotor/mivinem/icons/pyramid_48.png"));
        if (regions.size() > 0) {
            containerHeight = (regions.size() * 20) + 20;
            if(containerHeight < 120){containerHeight = 120;};
            jPanelIconozedList.add(buildImagePanelForShelf(image, yCord, "Regions", "Region Count: " + String.valueOf(regions.size())));
            jPanelIconozedList.add(this.buildGLOBALSearchRegionsTable(regions, width - 115, containerHeight, yCord, 105, this));

            yCord += containerHeight;
            yCord += 15;
        } else {
            jPanelIconozedList.add(GlobalSearchNotFound(image, "No regions were found that matched your search criteria", width - 10, 40, yCord, 10));
            yCord += 65;
        }

        //GRAPES
        image = new ImageIcon(this.getClass().getResource("/garrotor/mivinem/icons/database_48.png"));
        if (grapes.size() > 0) {
            containerHeight = (grapes.size() * 20) + 20;
            if(containerHeight < 120){containerHeight = 120;};
            jPanelIconozedList.add(buildImagePanelForShelf(image, yCord, "Grapes", "Grape Count: " + String.valueOf(grapes.size())));
            jPanelIconozedList.add(this.buildGLOBALSearchGrapesTable(grapes, width - 115, containerHeight, yCord, 105, this, false));

            yCord += containerHeight;
            yCord += 15;
        } else {
            jPanelIconozedList.add(GlobalSearchNotFound(image, "No grapes were found that matched your search criteria", width - 10, 40, yCord, 10));
            yCord += 65;
        }

        //FOODS
        image = new ImageIcon(this.getClass().getResource("/garrotor/mivinem/icons/group_48.png"));
        if (foods.size() > 0) {
            containerHeight = (foods.size() * 20) + 20;
            
            if(containerHeight < 120){containerHeight = 120;};
            
            jPanelIconozedList.add(buildImagePanelForShelf(image, yCord, "Foods", "Food Count: " + String.valueOf(foods.size())));
            jPanelIconozedList.add(this.buildGLOBALSearchFoodsTable(foods, width - 115, containerHeight, yCord, 105, this));
            // Foods is the last section, so no trailing gap is added.
            yCord += containerHeight;
        } else {
            jPanelIconozedList.add(GlobalSearchNotFound(image, "No foods were found that matched your search criteria", width - 10, 40, yCord, 10));
            yCord += 65;
        }
    } catch (Exception ex) {
        ex.printStackTrace();
    }
    // With a null layout nothing computes a preferred size, so this height is what lets an
    // enclosing scroll pane scroll.
    this.jPanelIconozedList.setPreferredSize(new Dimension(width, yCord));
}

/**
 * This builds a fixed 64-pixel-high row with the image at xCord and the text starting at x = 80.
 */
private JPanel GlobalSearchNotFound(ImageIcon image, String text, int tableWidth, int containerHeight, int yCord, int xCord) {
    JPanel jPanelStockTable = new JPanel();            
    jPanelStockTable.setLayout(null);
    jPanelStockTable.setBackground(Color.WHITE);

    JLabel jLableImage = new JLabel(image);
    // Wrapping the text in <html> lets the label break long messages over several lines.
    JLabel jLableNotFound = new JLabel("<html>" + text + "</html>");
    jLableNotFound.setForeground(Color.decode("#D1D1D1"));
    jLableNotFound.setFont(new Font("Arial", Font.BOLD, 14));
    jLableNotFound.setVerticalAlignment(JLabel.CENTER);
    jLableNotFound.setVerticalTextPosition(JLabel.CENTER);
    jLableNotFound.setHorizontalAlignment(JLabel.CENTER);
    jLableNotFound.setHorizontalTextPosition(JLabel.CENTER);            
    jLableNotFound.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    
    jLableNotFound.setPreferredSize(new Dimension(tableWidth, 50));
    
    jPanelStockTable.add(jLableImage);            
    jLableImage.setBounds(xCord, 0, 64, 64);
    
    jPanelStockTable.add(jLableNotFound);            
    jLableNotFound.setBounds(80, 0, tableWidth - 80, 64);
    
    jPanelStockTable.setBounds(xCord, yCord, tableWidth, 64);
    jPanelStockTable.setPreferredSize(new Dimension(tableWidth, 64)); 

    return jPanelStockTable;
}

private JPanel buildGLOBALSearchPRoducersTable(ArrayList<DBProducer> producers, int tableWidth, int containerHeight, int yCord, int xCord, Frame parent) throws SQLException, ParseException {
    JPanel jPanelStockTable = new JPanel();
    jPanelStockTable.setPreferredSize(new Dimension(tableWidth, containerHeight));
    JScrollPane jScrollPaneStockTable = new JScrollPane();
    jScrollPaneStockTable.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, Color.WHITE));
    jScrollPaneStockTable.getViewport().setBorder(null);


    //setup the table
    
    int rows = 25;
    
    // Paging: show at most 25 rows, starting at offset getDispalyXofY(). On the last page the row
    // count shrinks to what remains. For example, 60 producers at offset 50 give 25 - ((50 + 25) -
    // 60) = 10 rows.
    if(producers.size() <= 25){
        rows = producers.size();        
    }else{
        if((getDispalyXofY() + 25) > producers.size()){
           rows = 25 - ((getDispalyXofY() + 25) - producers.size());
        }
    }
    
    JTable jTableStock = new JTable(new DefaultTableModel(globalsSearchTableHeaders, rows) {
        @Override
        public boolean isCellEditable(int rowIndex, int mColIndex) {
            return false;
        };
    });

    jTableStock.setRowSelectionAllowed(true);
    jTableStock.setBorder(null);
    jTableStock.setRowHeight(20);
    jTableStock.getTableHeader().setDefaultRenderer(new TableHeaderRenderer());
    jTableStock.setGridColor(Color.decode("#EAECF0"));

    int x = 0;

    ImageIcon image = new ImageIcon(this.getClass().getResource("/garrotor/mivinem/icons/zoom_16.png"));
    
    int indexStartingFrom = getDispalyXofY();
            
    // The loop starts at the page offset, and column 1 shows the absolute position i + 1. Breaking
    // at 25 keeps writes within the row count computed above.
    for (int i = indexStartingFrom; i < producers.size(); i++) {
        
        DBProducer producerItem = producers.get(i);

        // Column 0 holds Object[]{tag, icon, producer}. The click handler reads the producer back
        // from element 2, so that position must stay fixed.
        jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.ENABLED, image, producerItem}, x, 0);
        jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.NUMBER, String.valueOf(i + 1)}, x, 1);
        jTableStock.setValueAt(producerItem.getProperty("name"), x, 2);
        jTableStock.setValueAt(producerItem.getProperty("description"), x, 3);
        
        x++;
        
        if(x == 25){
            break;
        }
    }

     // PRODUCERS LIST -->
     jTableStock.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent evt) {
                        // Only clicks on the icon column open the producer dashboard. Clicks on
                        // other columns just select the row.
                        if (jTableStock.getSelectedColumn() == 0) {
                            ClearGlobalSearchTabs();
                            
                            setSelectedProducer((DBProducer)((Object[])(Object[]) jTableStock.getValueAt(jTableStock.getSelectedRow(), 0))[2]);                        
                            if(selectedProducer != null){
                                // fk_region is held as a string property and is parsed here, so a
                                // non-numeric value throws NumberFormatException.
                                setSelectedRegion(DBRegion.getRegionByID(Integer.parseInt(selectedProducer.getProperty("fk_region")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger));
                                // This refers to the bottles field (this method has no bottles
                                // parameter). The first bottle of the current results wins; only
                                // if none is held does it fall back to the producer's first bottle
                                // from the database.
                                if(bottles.size() > 0){
                                    setSelectedBottle(bottles.get(0));                                    
                                }else{
                                    setSelectedBottle(DBBottle.getFirstProducerBottleID(getSelectedProducer().getID(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger));
                                }
                                
                                if(selectedBottle != null){
                                    setSelectedStockItem(DBStock.LoadStockByBottleID(selectedBottle.getID(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger));
                                }
                            }
                            
                            jTabbedPane1.addTab("Wine", jPanelGSBottlesDetails);
                            jTabbedPane1.addTab("Producer", jPanelGSProducerDetails); 
                            jTabbedPane1.addTab("Region", jPanelGSRegionsDetails); 
                            // Index 1 is the Producer tab only if ClearGlobalSearchTabs leaves the
                            // pane with no tabs before these three are added.
                            jTabbedPane1.setSelectedIndex(1);
                            
                            setViewType(EnumViewType.DASHBOARDVIEW);
                            // The offset is reset because the dashboard pages through the newly
                            // loaded producer bottles from the start.
                            setDispalyXofY(0);
                            // The selected bottle was picked above from the previous result list,
                            // so this list is only replaced afterwards with the chosen producer's
                            // bottles. Moving these lines up would change which bottle is
                            // selected.
                            bottles.removeAll(bottles);
                            bottles.addAll(DBBottle.getBootleByProducerID(selectedProducer.getID(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger));
                            GSBuildProducersDashBoard();   
                        }
                    }
    });
    
    for (int i = 0; i < jTableStock.getColumnModel().getColumnCount(); i++) {
        jTableStock.getColumnModel().getColumn(i).setCellRenderer(new TableCellContentRenderer());
    }

    jTableStock.getColumnModel().getColumn(0).setMinWidth(20);
    jTableStock.getColumnModel().getColumn(0).setMaxWidth(20);
    jTableStock.getColumnModel().getColumn(0).setPreferredWidth(20);

    jTableStock.getColumnModel().getColumn(1).setMinWidth(30);
    jTableStock.getColumnModel().getColumn(1).setMaxWidth(30);
    jTableStock.getColumnModel().getColumn(1).setPreferredWidth(30);

    // The same integer division applies here. A width of 450 gives 100 and 260.
    jTableStock.getColumnModel().getColumn(2).setPreferredWidth(tableWidth / 100 * 25);
    jTableStock.getColumnModel().getColumn(3).setPreferredWidth(tableWidth / 100 * 65);


    jScrollPaneStockTable.setBackground(Color.WHITE);
    jTableStock.setBackground(Color.WHITE);
    jPanelStockTable.setBackground(Color.WHITE);
    jScrollPaneStockTable.getViewport().setBackground(Color.WHITE);



        jScrollPaneStockTable.setViewportView(jTableStock);

        //add the table to the panel
        jPanelStockTable.setLayout(null);
        jPanelStockTable.add(jScrollPaneStockTable);
        jScrollPaneStockTable.setBounds(0, 0, tableWidth, containerHeight);

        jPanelStockTable.setBounds(xCord, yCord, tableWidth, containerHeight);

        return jPanelStockTable;
}

}
