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
import garrotor.mivinem.util.Globals;
import garrotor.mivinem.util.TableCellContentRenderer;
import garrotor.mivinem.util.TableHeaderRenderer;

import com.sun.java.swing.SwingUtilities2;
import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Main window. Holds the DAO, the user's preferences, the stock collection and shelves, and the
 * header list that decides which table columns are filled. It builds the stock table and the shelf
 * tiles.
 */
public class Mivinem extends javax.swing.JFrame {
    
    //The Java DB Data Access Object (DAO)
    private JavaDBDao mivinemDAO = null;
    //User configuration
    private DBConfig myPreference = null;
    //My wines in stock
    private MyCollection myCollection = new MyCollection();
    //My Shelves
    private MyBoxedStock myBoxedStock = null;
    //Debugger
    private Debugger debugger = null;
    //Active columns in main view
    private ArrayList<DAOHearder> columnHeardersObjectListDAOs = new ArrayList<DAOHearder>();
    //Selected Bottle (wine) in view
    private DBBottle selectedBottle = null;
    
    //Fonts
    private static java.awt.Font font11Bold = new java.awt.Font("Arial", 1, 11);
    private static java.awt.Font font10Plain = new java.awt.Font("Arial", 0, 10);
    
    //Builds the view of the entire stock in an automatically sized table
    //Based on the selected view in the user's preferences.
    private JPanel buildStockTable(java.util.ArrayList<DBStock> stock, int tableWidth, int containerHeight, java.awt.Frame parent, boolean canSort) throws SQLException, ParseException {
        
        // Builds a read-only table with one row per stock item and the item number in column 0.
        // Header-click sorting is added only when canSort is true. A double click opens the stock
        // editor.
        JPanel jPanelStockTable = new javax.swing.JPanel();
        jPanelStockTable.setPreferredSize(new java.awt.Dimension(tableWidth, containerHeight));
        
        //Build scroll panel
        JScrollPane jScrollPaneStockTable = new JScrollPane();
        jScrollPaneStockTable.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, Color.WHITE));
        jScrollPaneStockTable.getViewport().setBorder(null);
        
        //Build the table bind via the scrolll panel and definte the model.
        final JTable jTableStock = new JTable(new DefaultTableModel(getActiveColumns(), stock.size()) {
            // Read-only cells stop JTable starting an in-cell edit on double click, leaving the
            // double click to the StockEditor listener below.
            @Override
            public boolean isCellEditable(int rowIndex, int mColIndex) {
                //Cells are read only
                return false;
            }
        });
        jTableStock.setToolTipText("Double click an entry to edit it's properties");
        jTableStock.setRowSelectionAllowed(true);
        jTableStock.setRowHeight(20);
        jTableStock.setBorder(null);
        
        //Sets the column header collour scheme
        jTableStock.getTableHeader().setDefaultRenderer(new TableHeaderRenderer());
        
        if (canSort == true) {
            //Add the listener
            jTableStock.getTableHeader().addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent evt) {
                    
                    //Handles sorting when a user clicks on a column heard

                    //Get the click column
                    int colIndex = ((javax.swing.table.JTableHeader) evt.getSource()).getColumnModel().getColumnIndexAtX(evt.getX());
                    
                    //Check this is valid
                    if (colIndex < ((javax.swing.table.JTableHeader) evt.getSource()).getColumnModel().getColumnCount() && colIndex > -1) {
                        
                        //If the previous sort was the same column... flip the sort direction
                        if (getPreviouslySelectedColumn() == colIndex) {
                            // Clicking the column already sorted flips the direction. Clicking a
                            // new column always starts ascending.
                            setPreviouslySelectedSortDirection(!isPreviouslySelectedSortDirection());
                        } else {
                            setPreviouslySelectedSortDirection(true); /*sort direction*/
                        }
                        
                        //Sort all rows, by this column, in the set direction
                        sortAllRowsBy((DefaultTableModel) jTableStock.getModel(), colIndex, isPreviouslySelectedSortDirection());
                        
                        //resize columns
                        int layoutWidth = 0;
                        // Column widths are laid out over at least 1000 pixels. A 800 table width
                        // gives 1000; 1200 stays 1200.
                        if (tableWidth > 1000) {
                            layoutWidth = tableWidth;
                        } else {
                            layoutWidth = 1000;
                        }
                        // Widths are reapplied after every sort because the sort rebuilds the
                        // table's columns.
                        setTableColumnWidths(layoutWidth, jTableStock);
                        
                        //Store this columns index for future use
                        setPreviouslySelectedColumn(colIndex);
                    }
                }
            });
        }
        
        jTableStock.setGridColor(Color.decode("#EAECF0"));
        int rowCount = 0;
        int colCount = 0;
        //Now build the table data using the populated stock list
        for (DBStock stockItem : stock) {
            colCount = 0;
            
            //Add the item number (the typed object handles number sorting)
            jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.NUMBER, String.valueOf(rowCount + 1), stockItem}, rowCount, colCount);
            
            colCount++;
            
            //Enumerate the active columns and populate the table dynamically
            for (DAOHearder daoHI : columnHeardersObjectListDAOs) {
                
                //Only process active columns
                if (daoHI.isActive() == true) {
    
                    //Get the column value specified by the DAO entry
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
                        // Stored as an Integer so the sorter takes its numeric path rather than
                        // comparing text. A non-numeric rating throws NumberFormatException here.
                        jTableStock.setValueAt(Integer.parseInt(stockItem.getProperty("rating")), rowCount, colCount);
                        colCount++;
                    } else if (daoHI.getValue().equalsIgnoreCase("Qty")) {      
                        // Wrapped like the item number so the quantity sorts numerically; a bare
                        // string would sort 10 before 9.
                        jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.NUMBER, String.valueOf(stockItem.getQtyStock())}, rowCount, colCount);
                        colCount++;
                    } else if (daoHI.getValue().equalsIgnoreCase("Colour")) {
                        jTableStock.setValueAt(DBColour.getColourNameByID(Integer.parseInt(stockItem.getStockBottle().getProperty("fk_colour")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger), rowCount, colCount);
                        colCount++;
                    } else if (daoHI.getValue().equalsIgnoreCase("Style")) {
                        jTableStock.setValueAt(DBStyle.getStyleNameByID(Integer.parseInt(stockItem.getStockBottle().getProperty("fk_style")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger), rowCount, colCount);
                        colCount++;
                    } else if (daoHI.getValue().equalsIgnoreCase("Country")) {
                        jTableStock.setValueAt(DBWine_Country.getCountryNameByBottleID(stockItem.getStockBottle().getID(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger), rowCount, colCount);
                        colCount++;
                    } else if (daoHI.getValue().equalsIgnoreCase("Region")) {
                        jTableStock.setValueAt(DBRegion.getRegionNameByBottleID(stockItem.getStockBottle().getID(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger), rowCount, colCount);
                        colCount++;
                    } else if (daoHI.getValue().equalsIgnoreCase("Storage Life")) {
                        // A life of "0" means no storage life was set. "1" gets the singular
                        // "Year".
                        if (stockItem.getStockBottle().getProperty("life").equalsIgnoreCase("0")) {
                            jTableStock.setValueAt(new Object[]{"Not Specified", true}, rowCount, colCount);
                        } else {
                            if (stockItem.getStockBottle().getProperty("life").equalsIgnoreCase("1")) {
                                jTableStock.setValueAt(stockItem.getStockBottle().getProperty("life") + " Year", rowCount, colCount);
                            } else {
                                jTableStock.setValueAt(stockItem.getStockBottle().getProperty("life") + " Years", rowCount, colCount);
                            }
                        }
                        colCount++;
                    } else if (daoHI.getValue().equalsIgnoreCase("Drink By")) {
                        if (stockItem.getStockBottle().getProperty("life").equalsIgnoreCase("0")) {
                            jTableStock.setValueAt(new Object[]{"Not Calculated", true}, rowCount, colCount);
                        } else {
                            // Drink-by year is vintage plus storage life, e.g. 2015 + 10 shows
                            // "2025". Both properties must parse as integers.
                            jTableStock.setValueAt(String.valueOf(Integer.parseInt(stockItem.getStockBottle().getProperty("year"))+Integer.parseInt(stockItem.getStockBottle().getProperty("life"))), rowCount, colCount);
                        }
                        colCount++;
                    }
                }
            }
            rowCount++;
        }
        
        //Add a mouse click listener to the table (for edititng record details)
        jTableStock.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                
                //Select the stock item of the clicked row
                setSelectedStockItem(((DBStock) ((Object[]) jTableStock.getValueAt(jTableStock.getSelectedRow(), 0))[2]));
                
                //Reset selection values
                setSelectedBottle(((DBStock) ((Object[]) jTableStock.getValueAt(jTableStock.getSelectedRow(), 0))[2]).getStockBottle());
                if (getSelectedBottle() != null) {
                    // The row's stock item is replaced by a fresh load by bottle ID, so the editor
                    // sees database state rather than the object held in the table.
                    setSelectedStockItem(DBStock.LoadStockByBottleID(selectedBottle.getID(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger));
                    setSelectedProducer(DBProducer.getProducerByID(Integer.parseInt(getSelectedBottle().getProperty("fk_producer")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger));

                    // The region comes from the producer's fk_region, so the producer must be
                    // selected before this line.
                    setSelectedRegion(DBRegion.getRegionByID(Integer.parseInt(getSelectedProducer().getProperty("fk_region")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger));
                }

                if (evt.getClickCount() == 2) {
                    //Edit
                    StockEditor se = new StockEditor(parent, true);
                    se.setLocationRelativeTo(parent);
                    se.setDebugger(debugger);
                    se.setDao(mivinemDAO);
                    se.setMyCollection(myCollection);
                    se.setMyBoxedStock(myBoxedStock);
                    se.setMyPreference(myPreference);
                    se.setStockItem(getSelectedStockItem());
                    se.setVisible(true);

                    //Save any data updated from this dialog
                    if (se.isCancel() == false) {
                        //Update review and rating of the stock item
                        getSelectedStockItem().setProperty("review", se.getReview());
                        getSelectedStockItem().setProperty("rating", se.getRating());
                        try {
                            //Update DB
                            getSelectedStockItem().saveToDB(false);
                        } catch(SQLException ex) {
                            // On a failed save the stack trace is only printed; the in-memory
                            // review and rating keep their new values.
                            ex.printStackTrace();
                        }
                    }

                    //Determine if we need to reload all entries from the database
                    if (se.isStockMovementOccured() == true) {
                        //Fix up the collection views to reflect stock changes
                        loadMyShelves();
                        loadSelectedListItemLists();
                    }

                    //Redraw the dashboard
                    if (se.isShowDashboardOnClose() == true) {
                        showDashboard();
                    }

                    se.dispose();
                    
                    //Re-apply the previous sort and column widths
                    sortAllRowsBy((DefaultTableModel) jTableStock.getModel(), getPreviouslySelectedColumn(), isPreviouslySelectedSortDirection());
                    // Uses the parent's current width, without the 1000 minimum applied when the
                    // table was first built.
                    setTableColumnWidths(jTableStock.getParent().getWidth(), jTableStock);
                }
            }
        });
        
        colCount = 1; //skip ID;
        int layoutWidth = 0;
        if (tableWidth>1000) {
            layoutWidth=tableWidth;
        } else {
            layoutWidth=1000;
        }
        setTableColumnWidths(layoutWidth, jTableStock);

        //White background
        jScrollPaneStockTable.setBackground(Color.WHITE);
        jTableStock.setBackground(Color.WHITE);
        jPanelStockTable.setBackground(Color.WHITE);
        jScrollPaneStockTable.getViewport().setBackground(Color.WHITE);
        
        jScrollPaneStockTable.setViewportView(jTableStock);
        
        // With a null layout nothing sizes the children, so each one needs the explicit bounds set
        // below.
        jPanelStockTable.setLayout(null);
        jPanelStockTable.add(jScrollPaneStockTable);
        jScrollPaneStockTable.setBounds(0,0,layoutWidth, containerHeight);
        // The panel sits 105 pixels from the left, sized to the same width and height as its
        // scroll pane.
        jPanelStockTable.setBounds(105, 0, layoutWidth, containerHeight);
        return jPanelStockTable;
    }
    
    //sorts table by collumn index
    public void sortAllRowsBy(DefaultTableModel model, int colIndex, boolean ascending) {
            Vector data = model.getDataVector();
            Collections.sort(data, new ColumnSorter(colIndex, ascending));
            // The data vector is sorted in place. A structure change makes the view reload but
            // also rebuilds the columns, which is why callers reapply column widths after every
            // sort.
            model.fireTableStructureChanged();
    }
    
    //Comparator code for sorting
    public class ColumnSorter implements Comparator {
        int colIndex;
        boolean ascending;

        ColumnSorter(int colIndex, boolean ascending) {
            this.colIndex = colIndex;
            this.ascending = ascending;
        }

        public int compare(Object a, Object b) {
            Vector v1 = (Vector) a;
            Vector v2 = (Vector) b;
            Object o1 = v1.get(colIndex);
            Object o2 = v2.get(colIndex);

            boolean isInteger = false;
            boolean isObject = false;
            
            // Any Object[] cell is sorted by parsing its element [1] as an int, so such cells must
            // carry a numeric string there. Only o1 is type-checked, so every cell in a sorted
            // column must share one type.
            if (o1 instanceof Object[]) {
                //Force convert object back to int for sort if the object contains a numerical value
                o1 = Integer.parseInt(((Object[]) o1)[1].toString());
                o2 = Integer.parseInt(((Object[]) o2)[1].toString());
            }
            
            if (o1 instanceof Integer) {
                //Integer comparitor
                isInteger = true;
            } else {
                // Empty strings are turned into null so they fall to the end with missing values.
                if (o1 instanceof String && ((String) o1).length() == 0) {
                    o1 = null;
                }
            }

            if (isInteger == false && isObject == false) {
                if (o2 instanceof String && ((String) o2).length() == 0) {
                    o2 = null;
                }
            }

            if (isInteger == true) {
                if (o1 != null) {
                    if (o2 != null) {
                        //Equal values keep the comparator consistent
                        if (o1.equals(o2)) {
                            return 0;
                        }
                        if (ascending == true) {
                            if ((Integer) o1 > (Integer) o2) {
                                return 1;
                            } else {
                                return -1;
                            }
                        } else {
                            if ((Integer) o2 > (Integer) o1) {
                                return 1;
                            } else {
                                return -1;
                            }
                        }
                    } else {
                        // A missing o2 puts o1 first whichever direction is chosen.
                        return -1;
                    }
                } else {
                    return 1;
                }
            } else if (o1 == null && o2 == null) {
                return 0;
            } else if (o1 == null) {
                return 1;
            } else if (o2 == null) {
                return -1;
            } else if (o1 instanceof Comparable) {
                if (ascending == true) {
                    return ((Comparable) o1).compareTo(o2);
                } else {
                    return ((Comparable) o2).compareTo(o1);
                }
            } else {
                if (ascending == true) {
                    return o1.toString().compareTo(o2.toString());
                } else {
                    return o2.toString().compareTo(o1.toString());
                }
            }
        }
    }
    
    //Builds a panel for JLabels (used for shelf viewer)
    private JPanel buildImagePanelForShelf(ImageIcon image, int yCord, String shelfName, String countText) {
        // Builds a 100x120 shelf tile: a 50x50 icon centred at the top, the bold name below it,
        // and a grey count line under the name.
        JPanel jPanleImageDispaly = new javax.swing.JPanel();
        jPanleImageDispaly.setPreferredSize(new java.awt.Dimension(100, 120));
        
        // Names over 28 characters are cut to 26 plus "...", giving 29 characters in all.
        if (shelfName.length()>28) {
            shelfName = shelfName.substring(0,26)+"...";
        }
        
        JLabel jLableImage = new javax.swing.JLabel(image);
        JLabel jLableName = new javax.swing.JLabel("<html><center>"+shelfName.trim()+"</center></html>");
        JLabel jLableCount = new javax.swing.JLabel("<html><center>"+countText.trim()+"</center></html>");
        
        jPanleImageDispaly.setBackground(Color.WHITE);
        jLableName.setBackground(Color.WHITE);
        jLableName.setOpaque(true);
        jLableImage.setBackground(Color.WHITE);

        jLableName.setFont(font11Bold);
        jLableName.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLableName.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jLableName.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        jLableName.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jLableName.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        
        jLableCount.setFont(font10Plain);
        jLableCount.setForeground(Color.decode("#C1C1C1"));
        jLableCount.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLableCount.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jLableCount.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jLableCount.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
        jLableCount.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        
        jLableImage.setIcon(image);

        //Add everything to the image panel
        jPanleImageDispaly.setLayout(null);

        jPanleImageDispaly.add(jLableImage);
        jLableImage.setBounds(25, 5, 50, 50);
        
        int heightDesc = 0;
        // The name's height grows with its length: 12 pixels per 6 characters (integer division).
        // A 29-character name gives 4 * 12 = 48 before rounding by roundNumberUpToNearsetN. Names
        // under 6 characters give 0, which the floor below raises to 15.
        heightDesc = (shelfName.length()/6)*12;
        heightDesc = Globals.roundNumberUpToNearsetN(10, heightDesc);
        
        if (heightDesc < 15) {
            heightDesc = 15;
        }
        
        heightDesc = Globals.roundNumberUpToNearsetN(10, heightDesc);
        
        jPanleImageDispaly.add(jLableName);
        jLableName.setBounds(0,55,100,heightDesc);
        //Add count
        jPanleImageDispaly.add(jLableCount);
        // The count line starts directly under the name, so it moves down as the name wraps.
        jLableCount.setBounds(0,55+heightDesc,100,14);
        
        jPanleImageDispaly.setBounds(0, yCord, 100, 120);
        return jPanleImageDispaly;
    }

    /**
     * Builds a 100x120 smart-shelf tile: icon, a centred row of stars, then the grey name
     * underneath.
     */
    private JPanel buildImagePanelForSmartShelfRatings(ImageIcon image, ImageIcon starIcon, int yCord, String shelfName, int rating) {
        JPanel jPanleImageDispaly = new javax.swing.JPanel();
        jPanleImageDispaly.setPreferredSize(new java.awt.Dimension(100, 120));

        JLabel jLableImage = new javax.swing.JLabel(image);
        JLabel jLableName = new javax.swing.JLabel("<html>" + shelfName + "</html>");

        jPanleImageDispaly.setBackground(Color.WHITE);
        jLableImage.setBackground(Color.WHITE);

        jLableName.setBackground(Color.WHITE);
        jLableName.setFont(font10Plain);
        jLableName.setForeground(Color.decode("#C1C1C1"));
        jLableName.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLableName.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jLableName.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jLableName.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
        jLableName.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);

        jLableImage.setIcon(image);

        //Add everything to the image panel
        jPanleImageDispaly.setLayout(null);
        jPanleImageDispaly.add(jLableImage);
        jLableImage.setBounds(25, 5, 50, 50);
        
        
        JPanel starPanel = new javax.swing.JPanel();
        starPanel.setBackground(Color.WHITE);
        starPanel.setPreferredSize(new java.awt.Dimension(100, 20));
        // With no constraints, GridBagLayout puts the stars in one row centred in the 100x20
        // panel.
        starPanel.setLayout(new java.awt.GridBagLayout());
    
        int xcord = 2;
        // Adds one star label per rating point; a rating of zero or less shows no stars.
        for (int i=1; i<=rating; i++) {
            JLabel starLabel = new javax.swing.JLabel();
            starLabel.setIcon(starIcon);
            starPanel.add(starLabel);
            xcord=xcord+16;
        }
        jPanleImageDispaly.add(starPanel);
        starPanel.setBounds(0, 55, 100, 20);

        jPanleImageDispaly.add(jLableName);
        jLableName.setBounds(0, 75, 100, 20);

        jPanleImageDispaly.setBounds(0, yCord, 100, 120);
        return jPanleImageDispaly;
    }

}
