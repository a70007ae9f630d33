package garrotor.mivinem.ui;

import com.sun.java.swing.SwingUtilities2;
import garrotor.mivinem.DBObjects.DBBottle;
import garrotor.mivinem.DBObjects.DBColour;
import garrotor.mivinem.DBObjects.DBConfig;
import garrotor.mivinem.DBObjects.DBCountry;
import garrotor.mivinem.DBObjects.DBFood;
import garrotor.mivinem.DBObjects.DBGrape;
import garrotor.mivinem.DBObjects.DBHistory;
import garrotor.mivinem.DBObjects.DBLocation;
import garrotor.mivinem.DBObjects.DBMethod;
import garrotor.mivinem.DBObjects.DBPediaEntry;
import garrotor.mivinem.DBObjects.DBProducer;
import garrotor.mivinem.DBObjects.DBRegion;
import garrotor.mivinem.DBObjects.DBShelf;
import garrotor.mivinem.DBObjects.DBStock;
import garrotor.mivinem.DBObjects.DBObject;
import garrotor.mivinem.DBObjects.DBStyle;
import garrotor.mivinem.DBObjects.DBSupplier;
import garrotor.mivinem.DBObjects.DBSync;
import garrotor.mivinem.DBObjects.DBWine_Country;
import garrotor.mivinem.DBObjects.DBWish;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.entity.DAOHearder;
import garrotor.mivinem.entity.MyBoxedStock;
import garrotor.mivinem.entity.MyCollection;
import garrotor.mivinem.entity.User;
import garrotor.mivinem.ui.dashboards.WineLabelDashboard;
import garrotor.mivinem.util.BarChart;
import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;
import garrotor.mivinem.util.GraphItem;
import garrotor.mivinem.util.MyStockItemCellRenderer;
import garrotor.mivinem.util.MymivinemDetailsListCellRenderer;
import garrotor.mivinem.util.PieDrawer;
import garrotor.mivinem.util.PieValue;
import garrotor.mivinem.util.StockExplorerCellRenderer;
import garrotor.mivinem.util.TableCellContentRenderer;
import garrotor.mivinem.util.TableHeaderRenderer;
import garrotor.mivinem.util.TableLifeGridCellContentRenderer;
import garrotor.mivinem.util.TableLifeHeaderRenderer;
import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.XMLDecoder;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

/**
 * This the MAIN application window class, which will hold all of the application
 * components.
 *
 * This is the main application window. It holds the DAO, preferences, collection and current
 * selection shared by all views.
 *
 * Main window. Holds the DAO, the user's preferences, the stock collection and shelves, and the
 * header list that decides which table columns are filled. It builds the stock table and the shelf
 * tiles.
 *
 * DESCRIPTION: Main Application Form
 *
 * Main frame; its dashboard builders fill panels for the selected producer, region or grape using
 * absolute bounds.
 *
 * Main frame. Its DAO, preference, collection and boxed stock fields are passed to the dialogs it
 * opens, so those dialogs work on the same data.
 */
public class Mivinem extends JFrame {

    private JavaDBDao mivinemDAO = null;
    private DBConfig myPreference = null;
    private MyCollection myCollection = new MyCollection();
    private MyBoxedStock myBoxedStock = null;
    private ArrayList<DBShelf> myShelves = new ArrayList<DBShelf>();
    private ArrayList<DBLocation> myLocations = new ArrayList<DBLocation>();
    private ArrayList<DBProducer> producersForCheckIn = new ArrayList<DBProducer>();
    private ArrayList<DBProducer> producers = new ArrayList<DBProducer>();
    private ArrayList<DBBottle> bottles = new ArrayList<DBBottle>();
    private ArrayList<DBColour> colours = new ArrayList<DBColour>();
    private ArrayList<DBWine_Country> countries = new ArrayList<DBWine_Country>();
    private ArrayList<DBRegion> regions = new ArrayList<DBRegion>();
    private ArrayList<DBStyle> styles = new ArrayList<DBStyle>();
    private ArrayList<DBMethod> methods = new ArrayList<DBMethod>();
    private ArrayList<DBFood> foods = new ArrayList<DBFood>();
    private ArrayList<DBGrape> grapes = new ArrayList<DBGrape>();
    private ArrayList<DBPediaEntry> pediaEntries = new ArrayList<DBPediaEntry>();
    private int previouslySelectedColumn = 0;
    private boolean previouslySelectedSortDirection = false;
    private Debugger debugger = null;

    /*
     * the encyclopedia detail that was selected last
     */
    private enum EnumLastSelectedMivinemDetail {

        PEDIA, COUNTRIES, REGIONS, PRODUCERS, GARPES, METHODS, STYLES, COLOURS, FOODS
    };

    private Object lastSelectedMivinemDetail = EnumLastSelectedMivinemDetail.PEDIA;
    private DBStock selectedStockItem = null;

    private enum EnumViewType {

        ICONIZEDLISTVIEW, DASHBOARDVIEW, LIFEGRIDVIEW, ENCYCLOPEDIAVIEW, JOURNALVIEW, REPORTSVIEW, GLOBALSEARCH, JASPERREPORT
    }
    private Object viewType = EnumViewType.ICONIZEDLISTVIEW;
    private User user = null;
    private boolean registered = false;
    private ArrayList<DBStock> selectedStockItems = new ArrayList<DBStock>();
    private String[][] alphabetIdnexed = {{"a", ""}, {"b", ""}, {"c", ""}, {"d", ""}, {"e", ""}, {"f", ""}, {"g", ""},
            {"h", ""}, {"i", ""}, {"j", ""}, {"k", ""}, {"l", ""}, {"m", ""}, {"n", ""}, {"o", ""}, {"p", ""},
            {"q", ""}, {"r", ""}, {"s", ""}, {"t", ""}, {"u", ""}, {"v", ""}, {"w", ""}, {"x", ""}, {"y", ""},
            {"z", ""}};
    ArrayList<String[]> listData = new ArrayList<String[]>();
    private String selectedSearchTsring = "";
    private DBShelf SmartShelfRecentlyAquired = null;
    private DBShelf SmartShelfDrinkNow = null;
    private DBShelf SmartShelfStockWatch = null;
    private DBShelf dbShelfCollectionRatings = null;
    private DBShelf dbShelfCollectionCountry = null;
    private DBShelf dbShelfCollectionRegion = null;
    private DBShelf dbShelfCollectionProducer = null;
    private DBShelf dbShelfCollectionStyle = null;
    private DBShelf dbShelfWishList = null;
    private Object selectedListObejct = null;
    // <editor-fold defaultstate="collapsed" desc="OBJECT LIST VARIABLE DECLARATIONS">
    private boolean ignoreQty = false;
    private ArrayList<DAOHearder> columnHeardersObjectListDAOs = new ArrayList<DAOHearder>();
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="JOURNAL VARIABLE DECLARATIONS">
    private String[] columnHeardersJournalTable = {"", "#", "Date", "Producer", "Wine", "Year", "Supplier", "Action", "Amount", "Qty"};
    private ArrayList<DBHistory> mivinemHistory = new ArrayList<DBHistory>();
    private ArrayList<Object[]> historyObjects = new ArrayList<Object[]>();
    private boolean showCompleteJournal = true;
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="REPORTS VARIABLE DECLARATIONS">
    private String[] columnHeardersReportFinancialTable = {"#", "Producer", "Wine", "Year", "You Paid", "Qty", "Total"};
    private String[] columnHeardersReportStockLevelsTable = {"#", "Producer", "Wine", "Year", "Qty"};
    private String[] reports = {"Financial Report", "Rating and Review Report", "Wishlist Report", "Stock Monitor Report", "Distribution Report"};
    private String selectedReport = "";
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="WISHLIST VARIABLE DECLARATIONS">
    private String[] columnHeardersWishListTable = {"", "#", "Producer", "Wine", "Year", "Rating", "Country", "Style"};
    // </editor-fold>  
    // <editor-fold defaultstate="collapsed" desc="DASHBOARD VARIABLE DECLARATIONS">
    private int dispalyXofY = 0;
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="GLOBAL SEARCH VARIABLE DECLARATIONS">
    private String[] globalsSearchTableHeaders = {"", "#", "Name", "Description"};
    private String[] grapeTableHeaders = {"", "#", "", "%", "Name", "Method"};
    private String[] globalsBottlesTableHeaders = {"", "#", "Producer", "Wine", "Year", "Description"};
    private static String[] globalsBottlesTableHeaders_SHOWPRODUCER = {"", "", "#", "Producer", "Wine", "Year", "Rating", "Qty", "Colour", "Style"};
    private static String[] globalsBottlesTableHeaders_NOPRODUCER = {"", "", "#", "Wine", "Year", "Rating", "Qty", "Colour", "Style"};
    private String[] columnHeardersDistributionTableForDashboard = {"#", "Location", "Shelf", "Qty"};
    private String[] columnHeardersJournalTableForDashboard = {"", "", "#", "Date", "Action", "Amount", "Qty"};
    private DBProducer selectedProducer = null;
    private DBBottle selectedBottle = null;
    private DBRegion selectedRegion = null;
    private DBGrape selectedGrape = null;
    private DBFood selectedFood = null;
    private static Font font13Bold = new Font("Arial", Font.BOLD, 13);
    private static Font font11Plain = new Font("Arial", Font.PLAIN, 11);
    private static Font font11Bold = new Font("Arial", Font.BOLD, 11);
    private static Font font10Plain = new Font("Arial", Font.PLAIN, 10);
    private static Font font10Bold = new Font("Arial", Font.BOLD, 10);
    private static Font font9Plain = new Font("Arial", Font.PLAIN, 9);
    private static Font font9Bold = new Font("Arial", Font.BOLD, 9);
    private static Font font8Plain = new Font("Arial", Font.PLAIN, 8);
    private static Font font8Bold = new Font("Arial", Font.BOLD, 8);
    private ArrayList<DBProducer> producersGS = new ArrayList<DBProducer>();
    private ArrayList<DBBottle> bottlesGS = new ArrayList<DBBottle>();
    private ArrayList<DBRegion> regionsGS = new ArrayList<DBRegion>();
    private ArrayList<DBFood> foodsGS = new ArrayList<DBFood>();
    private ArrayList<DBGrape> grapesGS = new ArrayList<DBGrape>();
    /**
     * The colour keys used for notes
     */
    private static String[] colourKeysNotes = new String[]{"#4CC417", "#82CAFA", "#C031C7", "#F87431", "#C8B560", "#6FFD17", "#7FCFDA", "#FF00FF", "#E66C2C", "#ECD672", "#52D017", "#87AFC7", "#F433FF", "#F88017", "#FFE87C", "#4CC552", "#82CAFF", "#E238EC", "#F87217", "#ECE5B6", "#54C571", "#79BAEC", "#F535AA", "#E56717", "#FAF8CC"};

    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="VARIABLES USED TO OPTIMISE QUERIES">
    private final ArrayList<JTable> ratingsTables = new ArrayList<JTable>();
    /**
     * Headers for the pie chart value tables.
     */
    private String[] genericPieValuesTableHeader = {"#", "", "Denominator", "Stock Count", "%"};
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="UI COMPONENT DECLARATIONS">
    private JMenuBar Menu;
    private JPanel Owner_Information;
    private JPanel Toolbar;
    private JPanel Tree;
    private ButtonGroup buttonGroupFilterLEtterGRoup;
    private JButton jButtonCheckIn;
    private JButton jButtonClearSearch;
    private JButton jButtonEncyclopedia;
    private JButton jButtonGridView;
    private JButton jButtonJournal;
    private JButton jButtonLifeView;
    private JButton jButtonNewLocation;
    private JButton jButtonNewSupplier;
    private JButton jButtonNewWineRack;
    private JButton jButtonSearchForKeyWords;
    private JButton jButtonSyncDB;
    private JButton jButtonWishList;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel3;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JLabel jLabelAppletInfo;
    private JLabel jLabelDate;
    private JLabel jLabelRegisteredUser;
    private JList jListMivinemDetailsExplorer;
    private JList jListMyStockShelves;
    private JList jListSelectedStock;
    private JMenu jMenuHelp;
    private JMenuItem jMenuItemAbout;
    private JMenuItem jMenuItemAcknowledgements;
    private JMenuItem jMenuItemApplictaionPreferences;
    private JMenuItem jMenuItemBackupRestore;
    private JMenuItem jMenuItemExit;
    private JMenuItem jMenuItemExportToCSV;
    private JMenuItem jMenuItemHelpHelp;
    private JMenuItem jMenuItemHelpRequest;
    private JMenuItem jMenuItemRegister;
    private JMenuItem jMenuItemSupport;
    private JMenuItem jMenuItemViewLicence;
    private JMenuItem jMenuItemViewOptionEditor;
    private JMenuItem jMenuItemViewSyncHistory;
    private JMenu jMenuMiVinem;
    private JMenu jMenuViewOptions;
    private JPanel jPanel1;
    private JPanel jPanel10;
    private JPanel jPanel11;
    private JPanel jPanel12;
    private JPanel jPanel18;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel8;
    private JPanel jPanel9;
    private JPanel jPanelDashboardDisplay;
    private JPanel jPanelDetailsContainer;
    private JPanel jPanelEncyclopediaExplorer;
    private JPanel jPanelEncyclopediaPanel;
    private JPanel jPanelGSBottlesDetails;
    private JPanel jPanelGSFoodsDetails;
    private JPanel jPanelGSFoodsDisplay;
    private JPanel jPanelGSGrapesDetails;
    private JPanel jPanelGSGrapesDisplay;
    private JPanel jPanelGSProducerDetails;
    private JPanel jPanelGSRegionsDetails;
    private JPanel jPanelGSRegionsDisplay;
    private JPanel jPanelGlobalSearch;
    private JPanel jPanelIconizedListMainDispaly;
    private JPanel jPanelIconozedList;
    private JPanel jPanelLifeViewMianDisplay;
    private JPanel jPanelMain;
    private JPanel jPanelMainDisplayContainer;
    private JPanel jPanelProducerDetailsContainer;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane17;
    private JScrollPane jScrollPane18;
    private JScrollPane jScrollPane19;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPaneEmcyclopediaContainmentUnit;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;
    private JSeparator jSeparator4;
    private JTabbedPane jTabbedPane1;
    private JTable jTableLifeView;
    private JTextField jTextFieldGlobalSearchKey;
    private JToggleButton jToggleButton10;
    private JToggleButton jToggleButton11;
    private JToggleButton jToggleButton12;
    private JToggleButton jToggleButton13;
    private JToggleButton jToggleButton14;
    private JToggleButton jToggleButton15;
    private JToggleButton jToggleButton16;
    private JToggleButton jToggleButton17;
    private JToggleButton jToggleButton18;
    private JToggleButton jToggleButton19;
    private JToggleButton jToggleButton2;
    private JToggleButton jToggleButton20;
    private JToggleButton jToggleButton21;
    private JToggleButton jToggleButton22;
    private JToggleButton jToggleButton23;
    private JToggleButton jToggleButton24;
    private JToggleButton jToggleButton25;
    private JToggleButton jToggleButton26;
    private JToggleButton jToggleButton27;
    private JToggleButton jToggleButton3;
    private JToggleButton jToggleButton4;
    private JToggleButton jToggleButton5;
    private JToggleButton jToggleButton6;
    private JToggleButton jToggleButton7;
    private JToggleButton jToggleButton8;
    private JToggleButton jToggleButton9;
    // </editor-fold>

    /** Creates the main application window */
    public Mivinem() {
        initComponents();
        setIconImage(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/avalaibity_16.png")).getImage());
        jScrollPane4.setBorder(null);
        //speed up scrolling in the scroll panes
        jScrollPaneEmcyclopediaContainmentUnit.getVerticalScrollBar().setUnitIncrement(10);
        jScrollPaneEmcyclopediaContainmentUnit.getHorizontalScrollBar().setUnitIncrement(10);
        jScrollPane2.getVerticalScrollBar().setUnitIncrement(10);
        jScrollPane2.getHorizontalScrollBar().setUnitIncrement(10);
        jScrollPane3.getVerticalScrollBar().setUnitIncrement(10);
        jScrollPane3.getHorizontalScrollBar().setUnitIncrement(10);
        jScrollPane7.getVerticalScrollBar().setUnitIncrement(10);
        jScrollPane7.getHorizontalScrollBar().setUnitIncrement(10);
        jScrollPane6.getVerticalScrollBar().setUnitIncrement(10);
        jScrollPane6.getHorizontalScrollBar().setUnitIncrement(10);
        jScrollPane17.getVerticalScrollBar().setUnitIncrement(10);
        jScrollPane17.getHorizontalScrollBar().setUnitIncrement(10);
        jScrollPane18.getVerticalScrollBar().setUnitIncrement(10);
        jScrollPane18.getHorizontalScrollBar().setUnitIncrement(10);
        jScrollPane19.getVerticalScrollBar().setUnitIncrement(10);
        jScrollPane19.getHorizontalScrollBar().setUnitIncrement(10);

        setDebugger(new Debugger());
        createRequiredFolderStructure();
        generateUserEnvironment();

        setUser(new User());
        XMLDecoder xmlDecoder = null;

        try {
            FileInputStream fins = new FileInputStream(Globals.getUserEnv() + "/user.xml");
            xmlDecoder = new XMLDecoder(fins);
            setUser((User) xmlDecoder.readObject());
            xmlDecoder.close();
            fins.close();
            jLabelRegisteredUser.setText(getUser().getFirstName() + " " + getUser().getSurname());
        } catch (FileNotFoundException ex) {
            if (xmlDecoder != null) {
                xmlDecoder.close();
            }
        } catch (IOException ex) {
            String message = "Your user file seems to be corrupt or incompatible with this version of mi-vine(m).  "
                    + "Contact the mi-vine(m) support team on: support@cellar-app.example for "
                    + "assistance.\n";
            new GarroTorOptionPane((JFrame) this.getParent(), true, message, "mi-vine(m)", GarroTorOptionPane.OK_OPTION, GarroTorOptionPane.ERROR_MESSAGE).dispose();
        }

        // check if the register class needs to be loaded
        register(true);

        mivinemDAO = new JavaDBDao("mivinem", getDebugger(), getUser(), myPreference, this);
        loadApplicationpreferences();
        Debugger.setFilePath(myPreference.getDebug());

        myBoxedStock = new MyBoxedStock(mivinemDAO.getSchema_prefix());

        SmartShelfDrinkNow = new DBShelf(mivinemDAO.getSchema_prefix(), "Drink Now", "This smart shelf will list all of your wines that have reached the end of their shelf lives.");
        SmartShelfRecentlyAquired = new DBShelf(mivinemDAO.getSchema_prefix(), "Recently Acquired", "This smart shelf shows all the wines that you have acquired in the last " + myPreference.getAcquisitionRange() + " day(s).");
        SmartShelfStockWatch = new DBShelf(mivinemDAO.getSchema_prefix(), "Stock Levels", "This smart shelf will list your stock items and the stock level");
        dbShelfCollectionRatings = new DBShelf(mivinemDAO.getSchema_prefix(), "Ratings", "A Smart shelf that shows your collection sorted by rating.");
        dbShelfCollectionCountry = new DBShelf(mivinemDAO.getSchema_prefix(), "Countries", "A Smart shelf that shows your collection sorted by country.");
        dbShelfCollectionRegion = new DBShelf(mivinemDAO.getSchema_prefix(), "Regions", "A Smart shelf that shows your collection sorted by region.");
        dbShelfCollectionProducer = new DBShelf(mivinemDAO.getSchema_prefix(), "Producers", "A Smart shelf that shows your collection sorted by producer.");
        dbShelfCollectionStyle = new DBShelf(mivinemDAO.getSchema_prefix(), "Styles", "A Smart shelf that shows your collection sorted by style.");
        dbShelfWishList = new DBShelf(mivinemDAO.getSchema_prefix(), "Wishlist", "A Smart shelf that will display the user`s wish list to them.");
        loadObjectListHeaders();
        loadMyShelves();
        jListMyStockShelves.setSelectedIndex(1);
        if (jListMyStockShelves.getSelectedValue() != null) {
            setSelectedListObject((MyCollection) jListMyStockShelves.getSelectedValue());
            loadSelectedListItemLists();
        }
        setTitle(getTitle() + " " + Globals.APPLICATION_VERSION);
        setLastSyncInfo();
        jLabelAppletInfo.setText(jLabelAppletInfo.getText() + " " + Globals.APPLICATION_VERSION);

        // only show the registration menu option for unregistered users
        if (!getUser().getBasn_number().equalsIgnoreCase("9a5e278d-3a9e-102b-93bb-fcf3cd2a6787")) {
            this.jMenuItemRegister.setVisible(false);
        }

        // set view to iconized list
        setViewType(EnumViewType.ICONIZEDLISTVIEW);
        jPanelIconizedListMainDispaly.setVisible(true);

        int confrimAns = GarroTorOptionPane.YES;
        /*
         * offer the online catalogue sync at startup if the preference
         * is set; ask for confirmation first if required
         */
        if (myPreference.isConfirmStartupDump()) {
            if (myPreference.isConfirmConnection()) {
                String message = "The system is about to synchronize with the online mi-vine(m) "
                        + "wine catalogue.\n\n"
                        + "This may take a few minutes depending on your internet connection speed.";
                confrimAns = new GarroTorOptionPane(this, true, message, "mi-vine(m)", GarroTorOptionPane.YES_NO_OPTION, GarroTorOptionPane.INFORMATION_MESSAGE).getSelectedOption();
            }
            if (confrimAns == GarroTorOptionPane.YES) {
                SourceXMLUpdater xmlUpdater = new SourceXMLUpdater(this, true, Globals.getUserEnv(), getUser(), myPreference, mivinemDAO, mivinemDAO.getDbConnection(), false, false, true, myCollection);
                xmlUpdater.setLocationRelativeTo(this);
                xmlUpdater.setVisible(true);
                if (!xmlUpdater.isCancel()) {
                    //update the smart shelves
                    loadMyShelves();
                    String message = "Your mi-vine(m) wine catalogue has successfully been updated!";
                    new GarroTorOptionPane(this, true, message, "mi-vine(m)", GarroTorOptionPane.OK_OPTION, GarroTorOptionPane.INFORMATION_MESSAGE).dispose();

                    SyncRecordViewer srv = new SyncRecordViewer(this, true);
                    srv.setLocationRelativeTo(this);
                    srv.setDebugger(getDebugger());
                    srv.setDao(mivinemDAO);
                    srv.setVisible(true);
                }
                xmlUpdater.dispose();
            }
        }
        ClearGlobalSearchTabs();

        if (myPreference.isPromptWalkthroughOnStartup()) {
            GarroTorOptionPane bop = new GarroTorOptionPane(this, true, "Welcome to mi-vine(m).\n\nTo learn more about how mi-vine(m) works click on the \"Help\" button to open the mi-vine(m) guide which will explain the basics of using the mi-vine(m) tool.", "mi-vime(m)", GarroTorOptionPane.OK_OPTION, GarroTorOptionPane.INFORMATION_MESSAGE, GarroTorOptionPane.YES, GarroTorOptionPane.SHOW_SWITCH);
            myPreference.setPromptWalkthroughOnStartup(bop.getSettingValueNotDisposed().equalsIgnoreCase("TRUE"));
            DBConfig.updatePreference("WalkThroughPrompt", myPreference.isPromptWalkthroughOnStartup(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), getDebugger());
            bop.dispose();
        }

        // load the active producers used for checking in stock
        try {
            producersForCheckIn.removeAll(producersForCheckIn);

            ResultSet rs = mivinemDAO.getDbConnection().createStatement().executeQuery(DBProducer.getSTR_GET_LIST_ACTIVE_PRODS(mivinemDAO.getSchema_prefix()));

            DBProducer.loadFromDB(producersForCheckIn, rs, mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), getDebugger());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /*
     * This method is called to create, configure and lay out
     * all of the components of the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Every component is constructed first, then each one is configured and placed container
        // by container. All fields are therefore non-null before any configuration runs. Order
        // still matters wherever a listener is attached before a call that fires it; the tab pane
        // is the case here.
        buttonGroupFilterLEtterGRoup = new javax.swing.ButtonGroup();
        Toolbar = new javax.swing.JPanel();
        jButtonCheckIn = new javax.swing.JButton();
        jLabel10 = new javax.swing.JLabel();
        jButtonWishList = new javax.swing.JButton();
        jLabel20 = new javax.swing.JLabel();
        jButtonNewSupplier = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jButtonNewLocation = new javax.swing.JButton();
        jLabel9 = new javax.swing.JLabel();
        jButtonNewWineRack = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        jButtonJournal = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        jButtonEncyclopedia = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        jButtonSyncDB = new javax.swing.JButton();
        jLabel8 = new javax.swing.JLabel();
        Owner_Information = new javax.swing.JPanel();
        jLabelRegisteredUser = new javax.swing.JLabel();
        jLabelDate = new javax.swing.JLabel();
        Tree = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jListMyStockShelves = new javax.swing.JList();
        jPanelMainDisplayContainer = new javax.swing.JPanel();
        jButtonLifeView = new javax.swing.JButton();
        jLabel6 = new javax.swing.JLabel();
        jButtonGridView = new javax.swing.JButton();
        jLabel11 = new javax.swing.JLabel();
        jPanelGlobalSearch = new javax.swing.JPanel();
        jLabel17 = new javax.swing.JLabel();
        jTextFieldGlobalSearchKey = new javax.swing.JTextField();
        jButtonSearchForKeyWords = new javax.swing.JButton();
        jButtonClearSearch = new javax.swing.JButton();
        jPanelMain = new javax.swing.JPanel();
        jPanelLifeViewMianDisplay = new javax.swing.JPanel();
        jPanel9 = new javax.swing.JPanel();
        jLabel14 = new javax.swing.JLabel();
        jPanel10 = new javax.swing.JPanel();
        jLabel15 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        jPanel12 = new javax.swing.JPanel();
        jLabel18 = new javax.swing.JLabel();
        jLabel19 = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane5 = new javax.swing.JScrollPane();
        jTableLifeView = new javax.swing.JTable();
        jPanel18 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        jListSelectedStock = new javax.swing.JList();
        jPanel5 = new javax.swing.JPanel();
        jPanelEncyclopediaExplorer = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jPanel11 = new javax.swing.JPanel();
        jToggleButton2 = new javax.swing.JToggleButton();
        jToggleButton3 = new javax.swing.JToggleButton();
        jToggleButton4 = new javax.swing.JToggleButton();
        jToggleButton5 = new javax.swing.JToggleButton();
        jToggleButton6 = new javax.swing.JToggleButton();
        jToggleButton7 = new javax.swing.JToggleButton();
        jToggleButton8 = new javax.swing.JToggleButton();
        jToggleButton9 = new javax.swing.JToggleButton();
        jToggleButton10 = new javax.swing.JToggleButton();
        jToggleButton11 = new javax.swing.JToggleButton();
        jToggleButton12 = new javax.swing.JToggleButton();
        jToggleButton13 = new javax.swing.JToggleButton();
        jToggleButton14 = new javax.swing.JToggleButton();
        jToggleButton15 = new javax.swing.JToggleButton();
        jToggleButton16 = new javax.swing.JToggleButton();
        jToggleButton17 = new javax.swing.JToggleButton();
        jToggleButton18 = new javax.swing.JToggleButton();
        jToggleButton19 = new javax.swing.JToggleButton();
        jToggleButton20 = new javax.swing.JToggleButton();
        jToggleButton21 = new javax.swing.JToggleButton();
        jToggleButton22 = new javax.swing.JToggleButton();
        jToggleButton23 = new javax.swing.JToggleButton();
        jToggleButton24 = new javax.swing.JToggleButton();
        jToggleButton25 = new javax.swing.JToggleButton();
        jToggleButton26 = new javax.swing.JToggleButton();
        jToggleButton27 = new javax.swing.JToggleButton();
        jPanel8 = new javax.swing.JPanel();
        jScrollPaneEmcyclopediaContainmentUnit = new javax.swing.JScrollPane();
        jPanelEncyclopediaPanel = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        jScrollPane6 = new javax.swing.JScrollPane();
        jListMivinemDetailsExplorer = new javax.swing.JList();
        jPanelIconizedListMainDispaly = new javax.swing.JPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        jPanelIconozedList = new javax.swing.JPanel();
        jPanelDashboardDisplay = new javax.swing.JPanel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanelGSBottlesDetails = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jPanelDetailsContainer = new javax.swing.JPanel();
        jPanelGSProducerDetails = new javax.swing.JPanel();
        jScrollPane7 = new javax.swing.JScrollPane();
        jPanelProducerDetailsContainer = new javax.swing.JPanel();
        jPanelGSRegionsDetails = new javax.swing.JPanel();
        jScrollPane17 = new javax.swing.JScrollPane();
        jPanelGSRegionsDisplay = new javax.swing.JPanel();
        jPanelGSGrapesDetails = new javax.swing.JPanel();
        jScrollPane18 = new javax.swing.JScrollPane();
        jPanelGSGrapesDisplay = new javax.swing.JPanel();
        jPanelGSFoodsDetails = new javax.swing.JPanel();
        jScrollPane19 = new javax.swing.JScrollPane();
        jPanelGSFoodsDisplay = new javax.swing.JPanel();
        jLabelAppletInfo = new javax.swing.JLabel();
        Menu = new javax.swing.JMenuBar();
        jMenuMiVinem = new javax.swing.JMenu();
        jMenuItemApplictaionPreferences = new javax.swing.JMenuItem();
        jMenuItemBackupRestore = new javax.swing.JMenuItem();
        jMenuItemExportToCSV = new javax.swing.JMenuItem();
        jMenuItemViewSyncHistory = new javax.swing.JMenuItem();
        jSeparator1 = new javax.swing.JSeparator();
        jMenuItemViewLicence = new javax.swing.JMenuItem();
        jMenuItemRegister = new javax.swing.JMenuItem();
        jSeparator2 = new javax.swing.JSeparator();
        jMenuItemExit = new javax.swing.JMenuItem();
        jMenuViewOptions = new javax.swing.JMenu();
        jMenuItemViewOptionEditor = new javax.swing.JMenuItem();
        jMenuHelp = new javax.swing.JMenu();
        jMenuItemHelpHelp = new javax.swing.JMenuItem();
        jMenuItemSupport = new javax.swing.JMenuItem();
        jSeparator3 = new javax.swing.JSeparator();
        jMenuItemHelpRequest = new javax.swing.JMenuItem();
        jSeparator4 = new javax.swing.JSeparator();
        jMenuItemAcknowledgements = new javax.swing.JMenuItem();
        jMenuItemAbout = new javax.swing.JMenuItem();

        // DISPOSE_ON_CLOSE releases this frame alone. The JVM can end by itself only once no
        // displayable window and no other non-daemon thread remain.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("mi-vine(m)");

        // Each toolbar button is added with default constraints, so GridBagLayout puts it in the
        // next free cell of row 0. Each caption sets only gridy = 1, so it lands in the next free
        // cell of row 1. A caption sits under its button only because buttons and captions are
        // added in matching order and number: Check-In in column 0, Wishlist 1, Suppliers 2,
        // Locations 3, Shelves 4, Journal 5, Winepedia 6, Synchronize 7. Adding a button without a
        // caption shifts every later caption one column to the left of its button.
        Toolbar.setLayout(new java.awt.GridBagLayout());

        // Font style 0 is Font.PLAIN. Style 1, used for the user name and the letter buttons, is
        // Font.BOLD.
        jButtonCheckIn.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        // The leading slash resolves the path from the classpath root. getResource returns null
        // when the file is absent, and the ImageIcon constructor then throws a
        // NullPointerException, so the window cannot be built. The same applies to every icon path
        // in this method.
        jButtonCheckIn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/avalaibity_add_48.png"))); // NOI18N
        // Border, content area, focus ring and rollover are all switched off, and the button is
        // non-opaque. Only the icon is drawn, and the Toolbar background shows around it.
        jButtonCheckIn.setBorderPainted(false);
        jButtonCheckIn.setContentAreaFilled(false);
        jButtonCheckIn.setFocusPainted(false);
        // A non-focusable button is skipped by Tab traversal, so these toolbar buttons respond to
        // the mouse alone.
        jButtonCheckIn.setFocusable(false);
        jButtonCheckIn.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        // Minimum, preferred and maximum are all 48 × 48, so GridBagLayout can neither stretch nor
        // squeeze the button.
        jButtonCheckIn.setMaximumSize(new java.awt.Dimension(48, 48));
        jButtonCheckIn.setMinimumSize(new java.awt.Dimension(48, 48));
        jButtonCheckIn.setOpaque(false);
        jButtonCheckIn.setPreferredSize(new java.awt.Dimension(48, 48));
        jButtonCheckIn.setRequestFocusEnabled(false);
        jButtonCheckIn.setRolloverEnabled(false);
        // The click action is wired separately from the enter/exit pair below. The hover handlers
        // can change appearance without affecting what a click does.
        jButtonCheckIn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCheckInActionPerformed(evt);
            }
        });
        jButtonCheckIn.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                jButtonCheckInMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                jButtonCheckInMouseExited(evt);
            }
        });
        // The layout stores a copy of the constraints handed to add. Replacing or changing
        // gridBagConstraints afterwards does not move a component already added.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        // Buttons get 5 px left and right; captions get 2 px. With a 48 px button each column is
        // at least 48 + 5 + 5 = 58 px wide. It is wider only where a caption's width plus 2 + 2
        // exceeds 58.
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        Toolbar.add(jButtonCheckIn, gridBagConstraints);

        jLabel10.setFont(new java.awt.Font("Arial", 0, 10)); // NOI18N
        jLabel10.setText("Check-In");
        gridBagConstraints = new java.awt.GridBagConstraints();
        // Only this first caption names column 0 explicitly. Every later caption relies on its
        // place in the add order to reach the right column of row 1.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
        Toolbar.add(jLabel10, gridBagConstraints);

        // Column 1 of row 0; its caption "Wishlist" takes column 1 of row 1.
        jButtonWishList.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jButtonWishList.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/wizard_48.png"))); // NOI18N
        jButtonWishList.setBorderPainted(false);
        jButtonWishList.setContentAreaFilled(false);
        jButtonWishList.setFocusPainted(false);
        jButtonWishList.setFocusable(false);
        jButtonWishList.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButtonWishList.setMaximumSize(new java.awt.Dimension(48, 48));
        jButtonWishList.setMinimumSize(new java.awt.Dimension(48, 48));
        jButtonWishList.setOpaque(false);
        jButtonWishList.setPreferredSize(new java.awt.Dimension(48, 48));
        jButtonWishList.setRequestFocusEnabled(false);
        jButtonWishList.setRolloverEnabled(false);
        jButtonWishList.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonWishListActionPerformed(evt);
            }
        });
        jButtonWishList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                jButtonWishListMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                jButtonWishListMouseExited(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        Toolbar.add(jButtonWishList, gridBagConstraints);

        jLabel20.setFont(new java.awt.Font("Arial", 0, 10)); // NOI18N
        jLabel20.setText("Wishlist");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
        Toolbar.add(jLabel20, gridBagConstraints);

        // Column 2 of row 0, above the "Suppliers" caption.
        jButtonNewSupplier.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jButtonNewSupplier.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/truck_48.png"))); // NOI18N
        jButtonNewSupplier.setBorderPainted(false);
        jButtonNewSupplier.setContentAreaFilled(false);
        jButtonNewSupplier.setFocusPainted(false);
        jButtonNewSupplier.setFocusable(false);
        jButtonNewSupplier.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButtonNewSupplier.setMaximumSize(new java.awt.Dimension(48, 48));
        jButtonNewSupplier.setMinimumSize(new java.awt.Dimension(48, 48));
        jButtonNewSupplier.setOpaque(false);
        jButtonNewSupplier.setPreferredSize(new java.awt.Dimension(48, 48));
        jButtonNewSupplier.setRequestFocusEnabled(false);
        jButtonNewSupplier.setRolloverEnabled(false);
        jButtonNewSupplier.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonNewSupplierActionPerformed(evt);
            }
        });
        jButtonNewSupplier.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                jButtonNewSupplierMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                jButtonNewSupplierMouseExited(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        Toolbar.add(jButtonNewSupplier, gridBagConstraints);

        jLabel1.setFont(new java.awt.Font("Arial", 0, 10)); // NOI18N
        jLabel1.setText("Suppliers");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
        Toolbar.add(jLabel1, gridBagConstraints);

        // Column 3 of row 0, above "Locations".
        jButtonNewLocation.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/home_48.png"))); // NOI18N
        jButtonNewLocation.setBorderPainted(false);
        jButtonNewLocation.setContentAreaFilled(false);
        jButtonNewLocation.setFocusPainted(false);
        jButtonNewLocation.setFocusable(false);
        jButtonNewLocation.setMaximumSize(new java.awt.Dimension(48, 48));
        jButtonNewLocation.setMinimumSize(new java.awt.Dimension(48, 48));
        jButtonNewLocation.setOpaque(false);
        jButtonNewLocation.setPreferredSize(new java.awt.Dimension(48, 48));
        jButtonNewLocation.setRequestFocusEnabled(false);
        jButtonNewLocation.setRolloverEnabled(false);
        jButtonNewLocation.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonNewLocationActionPerformed(evt);
            }
        });
        jButtonNewLocation.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                jButtonNewLocationMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                jButtonNewLocationMouseExited(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        Toolbar.add(jButtonNewLocation, gridBagConstraints);

        jLabel9.setFont(new java.awt.Font("Arial", 0, 10)); // NOI18N
        jLabel9.setText("Locations");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
        Toolbar.add(jLabel9, gridBagConstraints);

        // Column 4 of row 0, above "Shelves".
        jButtonNewWineRack.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jButtonNewWineRack.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/cabinet_48.png"))); // NOI18N
        jButtonNewWineRack.setBorderPainted(false);
        jButtonNewWineRack.setContentAreaFilled(false);
        jButtonNewWineRack.setFocusPainted(false);
        jButtonNewWineRack.setFocusable(false);
        jButtonNewWineRack.setMaximumSize(new java.awt.Dimension(48, 48));
        jButtonNewWineRack.setMinimumSize(new java.awt.Dimension(48, 48));
        jButtonNewWineRack.setOpaque(false);
        jButtonNewWineRack.setPreferredSize(new java.awt.Dimension(48, 48));
        jButtonNewWineRack.setRequestFocusEnabled(false);
        jButtonNewWineRack.setRolloverEnabled(false);
        jButtonNewWineRack.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonNewWineRackActionPerformed(evt);
            }
        });
        jButtonNewWineRack.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                jButtonNewWineRackMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                jButtonNewWineRackMouseExited(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        Toolbar.add(jButtonNewWineRack, gridBagConstraints);

        jLabel2.setFont(new java.awt.Font("Arial", 0, 10)); // NOI18N
        jLabel2.setText("Shelves");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
        Toolbar.add(jLabel2, gridBagConstraints);

        // Column 5 of row 0, above "Journal".
        jButtonJournal.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jButtonJournal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/book_48.png"))); // NOI18N
        jButtonJournal.setBorderPainted(false);
        jButtonJournal.setContentAreaFilled(false);
        jButtonJournal.setFocusPainted(false);
        jButtonJournal.setFocusable(false);
        jButtonJournal.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButtonJournal.setMaximumSize(new java.awt.Dimension(48, 48));
        jButtonJournal.setMinimumSize(new java.awt.Dimension(48, 48));
        jButtonJournal.setOpaque(false);
        jButtonJournal.setPreferredSize(new java.awt.Dimension(48, 48));
        jButtonJournal.setRequestFocusEnabled(false);
        jButtonJournal.setRolloverEnabled(false);
        jButtonJournal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonJournalActionPerformed(evt);
            }
        });
        jButtonJournal.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                jButtonJournalMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                jButtonJournalMouseExited(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        Toolbar.add(jButtonJournal, gridBagConstraints);

        jLabel5.setFont(new java.awt.Font("Arial", 0, 10)); // NOI18N
        jLabel5.setText("Journal");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
        Toolbar.add(jLabel5, gridBagConstraints);

        // Column 6 of row 0, above "Winepedia".
        jButtonEncyclopedia.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jButtonEncyclopedia.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/cd_catalogue_48.png"))); // NOI18N
        jButtonEncyclopedia.setBorderPainted(false);
        jButtonEncyclopedia.setContentAreaFilled(false);
        jButtonEncyclopedia.setFocusPainted(false);
        jButtonEncyclopedia.setFocusable(false);
        jButtonEncyclopedia.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButtonEncyclopedia.setMaximumSize(new java.awt.Dimension(48, 48));
        jButtonEncyclopedia.setMinimumSize(new java.awt.Dimension(48, 48));
        jButtonEncyclopedia.setOpaque(false);
        jButtonEncyclopedia.setPreferredSize(new java.awt.Dimension(48, 48));
        jButtonEncyclopedia.setRequestFocusEnabled(false);
        jButtonEncyclopedia.setRolloverEnabled(false);
        jButtonEncyclopedia.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonEncyclopediaActionPerformed(evt);
            }
        });
        jButtonEncyclopedia.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                jButtonEncyclopediaMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                jButtonEncyclopediaMouseExited(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        Toolbar.add(jButtonEncyclopedia, gridBagConstraints);

        jLabel3.setFont(new java.awt.Font("Arial", 0, 10)); // NOI18N
        jLabel3.setText("Winepedia");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
        Toolbar.add(jLabel3, gridBagConstraints);

        // Column 7 of row 0, the last one, above "Synchronize".
        jButtonSyncDB.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jButtonSyncDB.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/network_refresh_48.png"))); // NOI18N
        jButtonSyncDB.setBorderPainted(false);
        jButtonSyncDB.setContentAreaFilled(false);
        jButtonSyncDB.setFocusPainted(false);
        jButtonSyncDB.setFocusable(false);
        jButtonSyncDB.setMaximumSize(new java.awt.Dimension(48, 48));
        jButtonSyncDB.setMinimumSize(new java.awt.Dimension(48, 48));
        jButtonSyncDB.setOpaque(false);
        jButtonSyncDB.setPreferredSize(new java.awt.Dimension(48, 48));
        jButtonSyncDB.setRequestFocusEnabled(false);
        jButtonSyncDB.setRolloverEnabled(false);
        jButtonSyncDB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSyncDBActionPerformed(evt);
            }
        });
        jButtonSyncDB.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                jButtonSyncDBMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                jButtonSyncDBMouseExited(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        Toolbar.add(jButtonSyncDB, gridBagConstraints);

        jLabel8.setFont(new java.awt.Font("Arial", 0, 10)); // NOI18N
        jLabel8.setText("Synchronize");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
        Toolbar.add(jLabel8, gridBagConstraints);

        Owner_Information.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        // In the content-pane layout only the 230 minimum width applies, because that layout
        // supplies its own preferred width (526) and unbounded maximum. Vertically the panel is
        // added at preferred size, so it is 70 high.
        Owner_Information.setMaximumSize(new java.awt.Dimension(230, 70));
        Owner_Information.setMinimumSize(new java.awt.Dimension(230, 70));
        Owner_Information.setPreferredSize(new java.awt.Dimension(230, 70));

        jLabelRegisteredUser.setBackground(new java.awt.Color(255, 255, 255));
        // Bold 14 pt, against the plain 10 pt date below it.
        jLabelRegisteredUser.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        jLabelRegisteredUser.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabelRegisteredUser.setText("mi-vine(m)");
        jLabelRegisteredUser.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        jLabelRegisteredUser.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        // Clicking the user label is handled; the date label has no listener.
        jLabelRegisteredUser.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabelRegisteredUserMouseClicked(evt);
            }
        });

        jLabelDate.setBackground(new java.awt.Color(255, 255, 255));
        jLabelDate.setFont(new java.awt.Font("Arial", 0, 10)); // NOI18N
        jLabelDate.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabelDate.setText("  ");
        jLabelDate.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jLabelDate.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        org.jdesktop.layout.GroupLayout Owner_InformationLayout = new org.jdesktop.layout.GroupLayout(Owner_Information);
        Owner_Information.setLayout(Owner_InformationLayout);
        // The leading container gap grows without limit, so all spare width goes to the left and
        // both labels stay flush right. The preferred widths add up to 304 + 222 = 526, the same
        // preferred width the content pane gives this panel. The user label is fixed at 152 px and
        // the date at 222 px, each right-aligned in the 222 px column.
        Owner_InformationLayout.setHorizontalGroup(
            Owner_InformationLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(Owner_InformationLayout.createSequentialGroup()
                .addContainerGap(304, Short.MAX_VALUE)
                .add(Owner_InformationLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jLabelRegisteredUser, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 152, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jLabelDate, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 222, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
        );
        // Two fixed 20 px rows separated by a related gap, with a fixed 13 px below. The remaining
        // height falls above the rows, so the labels sit toward the bottom of the 70 px panel.
        Owner_InformationLayout.setVerticalGroup(
            Owner_InformationLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(Owner_InformationLayout.createSequentialGroup()
                .addContainerGap()
                .add(jLabelRegisteredUser, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabelDate, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(13, 13, 13))
        );

        // Width is pinned at 250: the content pane adds this panel at its preferred width, and min
        // and max match that. Height may range from 250 up to 32767.
        Tree.setMaximumSize(new java.awt.Dimension(250, 32767));
        Tree.setMinimumSize(new java.awt.Dimension(250, 250));
        Tree.setPreferredSize(new java.awt.Dimension(250, 467));

        // No horizontal bar, so entries wider than the 250 px column are clipped rather than
        // scrolled. The vertical bar stays visible even when empty, which keeps the list's width
        // constant as items come and go.
        jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        jListMyStockShelves.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        // Only mouse clicks reach this handler. Selection changes made with the arrow keys arrive
        // through the key handler below instead.
        jListMyStockShelves.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jListMyStockShelvesMouseClicked(evt);
            }
        });
        jListMyStockShelves.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jListMyStockShelvesKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(jListMyStockShelves);

        org.jdesktop.layout.GroupLayout TreeLayout = new org.jdesktop.layout.GroupLayout(Tree);
        Tree.setLayout(TreeLayout);
        // The scroll pane fills the panel: preferred 250 × 548, growing to whatever the content
        // pane gives the Tree panel.
        TreeLayout.setHorizontalGroup(
            TreeLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
        );
        TreeLayout.setVerticalGroup(
            TreeLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 548, Short.MAX_VALUE)
        );

        // Resize events are queued on the event thread. This handler therefore runs after
        // initComponents returns, including after the first sizing done by pack().
        jPanelMainDisplayContainer.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                jPanelMainDisplayContainerComponentResized(evt);
            }
        });

        // Placed in the top bar at a fixed 24 px width by the container layout. The gap that
        // follows is a related gap, then the "Maturity Chart" label.
        jButtonLifeView.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jButtonLifeView.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/sandclock_24.png"))); // NOI18N
        jButtonLifeView.setToolTipText("Switch to life view");
        jButtonLifeView.setBorderPainted(false);
        jButtonLifeView.setContentAreaFilled(false);
        jButtonLifeView.setFocusPainted(false);
        jButtonLifeView.setFocusable(false);
        jButtonLifeView.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButtonLifeView.setIconTextGap(2);
        jButtonLifeView.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonLifeViewActionPerformed(evt);
            }
        });
        jButtonLifeView.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                jButtonLifeViewMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                jButtonLifeViewMouseExited(evt);
            }
        });

        jLabel6.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jLabel6.setText("Maturity Chart");
        jLabel6.setIconTextGap(2);
        // This label paints its own background; the "Wine Dashboard" label beside the grid button
        // does not.
        jLabel6.setOpaque(true);

        jButtonGridView.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jButtonGridView.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/system_24.png"))); // NOI18N
        jButtonGridView.setToolTipText("Switch to dashboard view");
        jButtonGridView.setBorderPainted(false);
        jButtonGridView.setContentAreaFilled(false);
        jButtonGridView.setFocusPainted(false);
        jButtonGridView.setFocusable(false);
        jButtonGridView.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButtonGridView.setMargin(new java.awt.Insets(2, 2, 2, 2));
        jButtonGridView.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonGridViewActionPerformed(evt);
            }
        });
        jButtonGridView.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                jButtonGridViewMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                jButtonGridViewMouseExited(evt);
            }
        });

        jLabel11.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jLabel11.setText("Wine Dashboard");

        // A null layout computes no size from its children, so the panel's size must be set here.
        // The children's widths fill it exactly: label 5..45, field 50..165, search button
        // 170..190, clear button 190..210.
        jPanelGlobalSearch.setMaximumSize(new java.awt.Dimension(210, 24));
        jPanelGlobalSearch.setMinimumSize(new java.awt.Dimension(210, 24));
        jPanelGlobalSearch.setPreferredSize(new java.awt.Dimension(210, 24));
        // Under a null layout only setBounds places and sizes the children. Their own minimum,
        // maximum and preferred sizes play no part. Changing a child's size means changing its
        // setBounds call.
        jPanelGlobalSearch.setLayout(null);

        jLabel17.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jLabel17.setText("Search:");
        jPanelGlobalSearch.add(jLabel17);
        // A 14 px label at y 5 is centered in the 24 px height: (24 − 14) / 2 = 5.
        jLabel17.setBounds(5, 5, 40, 14);

        jTextFieldGlobalSearchKey.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jTextFieldGlobalSearchKey.setToolTipText("Enter a keyword here to search for in the details");
        jTextFieldGlobalSearchKey.setMaximumSize(new java.awt.Dimension(115, 20));
        jTextFieldGlobalSearchKey.setMinimumSize(new java.awt.Dimension(115, 20));
        jTextFieldGlobalSearchKey.setPreferredSize(new java.awt.Dimension(115, 20));

        // keyReleased fires after the typed character has reached the document, so getText here
        // already includes it. keyPressed would still see the old text.
        jTextFieldGlobalSearchKey.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldGlobalSearchKeyKeyReleased(evt);
            }
        });
        jTextFieldGlobalSearchKey.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTextFieldGlobalSearchKeyMouseClicked(evt);
            }
        });

        jPanelGlobalSearch.add(jTextFieldGlobalSearchKey);
        // A 20 px field at y 2 is centered in 24 px: (24 − 20) / 2 = 2. The 115 px width ends at x
        // 165, 5 px before the search button.
        jTextFieldGlobalSearchKey.setBounds(50, 2, 115, 20);

        jButtonSearchForKeyWords.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/binoculars_16.png"))); // NOI18N
        jButtonSearchForKeyWords.setToolTipText("Click here to search the current details for the supplied key word");
        jButtonSearchForKeyWords.setBorderPainted(false);
        jButtonSearchForKeyWords.setContentAreaFilled(false);
        jButtonSearchForKeyWords.setFocusPainted(false);
        jButtonSearchForKeyWords.setFocusable(false);
        jButtonSearchForKeyWords.setMargin(new java.awt.Insets(2, 2, 2, 2));
        jButtonSearchForKeyWords.setMaximumSize(new java.awt.Dimension(20, 20));
        jButtonSearchForKeyWords.setMinimumSize(new java.awt.Dimension(20, 20));
        jButtonSearchForKeyWords.setPreferredSize(new java.awt.Dimension(20, 20));
        jButtonSearchForKeyWords.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSearchForKeyWordsActionPerformed(evt);
            }
        });
        jButtonSearchForKeyWords.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                jButtonSearchForKeyWordsMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                jButtonSearchForKeyWordsMouseExited(evt);
            }
        });
        jPanelGlobalSearch.add(jButtonSearchForKeyWords);
        // The two 20 px buttons touch, 170..190 and 190..210, with no gap between them.
        jButtonSearchForKeyWords.setBounds(170, 2, 20, 20);

        jButtonClearSearch.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/cancel_16.png"))); // NOI18N
        jButtonClearSearch.setToolTipText("Click here to clear the search text");
        jButtonClearSearch.setBorderPainted(false);
        jButtonClearSearch.setContentAreaFilled(false);
        jButtonClearSearch.setFocusPainted(false);
        jButtonClearSearch.setFocusable(false);
        jButtonClearSearch.setMargin(new java.awt.Insets(2, 2, 2, 2));
        jButtonClearSearch.setMaximumSize(new java.awt.Dimension(20, 20));
        jButtonClearSearch.setMinimumSize(new java.awt.Dimension(20, 20));
        jButtonClearSearch.setPreferredSize(new java.awt.Dimension(20, 20));
        jButtonClearSearch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonClearSearchActionPerformed(evt);
            }
        });
        jButtonClearSearch.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                jButtonClearSearchMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                jButtonClearSearchMouseExited(evt);
            }
        });
        jPanelGlobalSearch.add(jButtonClearSearch);
        jButtonClearSearch.setBounds(190, 2, 20, 20);

        // Legend row above the maturity table. Its height is held at 24 by the child layout below.
        jPanel9.setMaximumSize(new java.awt.Dimension(32767, 24));
        jPanel9.setMinimumSize(new java.awt.Dimension(100, 24));
        jPanel9.setPreferredSize(new java.awt.Dimension(100, 24));

        // The jPanel9 layout gives this label 99 px, so its own 90 px sizes are not used there.
        jLabel14.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jLabel14.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/num_disc_gray.png"))); // NOI18N
        jLabel14.setText("  Not specified.");
        jLabel14.setMaximumSize(new java.awt.Dimension(90, 24));
        jLabel14.setMinimumSize(new java.awt.Dimension(90, 24));
        jLabel14.setPreferredSize(new java.awt.Dimension(90, 24));

        jPanel10.setMaximumSize(new java.awt.Dimension(170, 24));
        jPanel10.setMinimumSize(new java.awt.Dimension(24, 24));
        jPanel10.setPreferredSize(new java.awt.Dimension(170, 24));
        // Null layout. The parent layout gives this panel 193 px of width, not the 170 set above.
        // That is what lets the text label, which spans x 12..192, fit inside.
        jPanel10.setLayout(null);

        jLabel15.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jLabel15.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/red_03.png"))); // NOI18N
        jLabel15.setMaximumSize(new java.awt.Dimension(10, 24));
        jLabel15.setMinimumSize(new java.awt.Dimension(10, 24));
        jLabel15.setPreferredSize(new java.awt.Dimension(10, 24));
        jPanel10.add(jLabel15);
        // A 10 px icon at x 2..12; the text label starts right at x 12, with no gap.
        jLabel15.setBounds(2, 0, 10, 24);

        jLabel16.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jLabel16.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/red_06.png"))); // NOI18N
        jLabel16.setText("<html><b>&nbsp;&nbsp;Matured:</b> Drink now and enjoy.</html>");
        jLabel16.setMaximumSize(new java.awt.Dimension(150, 24));
        jLabel16.setMinimumSize(new java.awt.Dimension(150, 24));
        jLabel16.setPreferredSize(new java.awt.Dimension(150, 24));
        jPanel10.add(jLabel16);
        // The bounds width of 180 overrides the 150 sizes set above. 12 + 180 = 192 is within the
        // 193 px the panel receives.
        jLabel16.setBounds(12, 0, 180, 24);

        jPanel12.setMaximumSize(new java.awt.Dimension(280, 24));
        jPanel12.setMinimumSize(new java.awt.Dimension(280, 24));
        jPanel12.setPreferredSize(new java.awt.Dimension(280, 24));
        // Laid out the same way as jPanel10. The parent layout gives it 208 px, enough for its
        // text label ending at 12 + 180 = 192.
        jPanel12.setLayout(null);

        jLabel18.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jLabel18.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/green_03.png"))); // NOI18N
        jLabel18.setMaximumSize(new java.awt.Dimension(10, 24));
        jLabel18.setMinimumSize(new java.awt.Dimension(10, 24));
        jLabel18.setPreferredSize(new java.awt.Dimension(10, 24));
        jPanel12.add(jLabel18);
        jLabel18.setBounds(2, 0, 10, 24);

        jLabel19.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jLabel19.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/green_06.png"))); // NOI18N
        jLabel19.setText("<html>&nbsp;&nbsp;<b>Maturing:</b> Drink now or later.</html>");
        jLabel19.setMaximumSize(new java.awt.Dimension(150, 24));
        jLabel19.setMinimumSize(new java.awt.Dimension(150, 24));
        jLabel19.setPreferredSize(new java.awt.Dimension(150, 24));
        jPanel12.add(jLabel19);
        jLabel19.setBounds(12, 0, 180, 24);

        org.jdesktop.layout.GroupLayout jPanel9Layout = new org.jdesktop.layout.GroupLayout(jPanel9);
        jPanel9.setLayout(jPanel9Layout);
        // The fixed pieces add up to 99 + 193 + 208 = 500 px, plus two related gaps. The trailing
        // gap (preferred 92) takes any extra width, so the legend stays left-aligned.
        jPanel9Layout.setHorizontalGroup(
            jPanel9Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel9Layout.createSequentialGroup()
                .add(jLabel14, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 99, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel10, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 193, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel12, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 208, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(92, Short.MAX_VALUE))
        );
        // All three pieces share the row with preferred height 24 and may grow. A container gap
        // sits below them.
        jPanel9Layout.setVerticalGroup(
            jPanel9Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel9Layout.createSequentialGroup()
                .add(jPanel9Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(jPanel12, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, jPanel10, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, jLabel14, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE))
                .addContainerGap())
        );

        // Both bars always shown. The horizontal one is needed because the table below does not
        // shrink its columns to the viewport.
        jScrollPane5.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        jScrollPane5.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        // Placeholder content: four rows of nulls, which the default renderer shows as empty
        // cells. A DefaultTableModel reports every cell as editable.
        jTableLifeView.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        // With AUTO_RESIZE_OFF, columns keep their own widths and the table can be wider than the
        // viewport. Under any other mode the table tracks the viewport width and the horizontal
        // bar above would never have anything to scroll.
        jTableLifeView.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        jScrollPane5.setViewportView(jTableLifeView);

        // White, etched box beside the table. From top to bottom it holds a 13 px spacer, the
        // selected-stock list and a 9 px spacer.
        jPanel18.setBackground(new java.awt.Color(255, 255, 255));
        jPanel18.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        // Empty white spacer. It only takes space, 200 × 13, and sets the column width.
        jPanel4.setBackground(new java.awt.Color(255, 255, 255));
        jPanel4.setMaximumSize(new java.awt.Dimension(200, 13));
        jPanel4.setMinimumSize(new java.awt.Dimension(200, 13));
        jPanel4.setPreferredSize(new java.awt.Dimension(200, 13));

        org.jdesktop.layout.GroupLayout jPanel4Layout = new org.jdesktop.layout.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 200, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 13, Short.MAX_VALUE)
        );

        // Both bars are off. Rows beyond the visible height get no scroll bar, and entries wider
        // than the column are clipped.
        jScrollPane4.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane4.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane4.setViewportView(jListSelectedStock);

        // Empty white spacer, 200 × 9, below the list.
        jPanel5.setBackground(new java.awt.Color(255, 255, 255));
        jPanel5.setMaximumSize(new java.awt.Dimension(200, 9));
        jPanel5.setMinimumSize(new java.awt.Dimension(200, 9));
        jPanel5.setPreferredSize(new java.awt.Dimension(200, 9));

        org.jdesktop.layout.GroupLayout jPanel5Layout = new org.jdesktop.layout.GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 200, Short.MAX_VALUE)
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 9, Short.MAX_VALUE)
        );

        org.jdesktop.layout.GroupLayout jPanel18Layout = new org.jdesktop.layout.GroupLayout(jPanel18);
        jPanel18.setLayout(jPanel18Layout);
        // The list's scroll pane is added with minimum and preferred width 0. The box's width
        // therefore comes from the 200 px spacers and does not follow the list's contents.
        jPanel18Layout.setHorizontalGroup(
            jPanel18Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel5, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jPanel4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jScrollPane4, 0, 0, Short.MAX_VALUE)
        );
        // Spacers stay at their preferred 13 and 9 px. The list takes the rest of the height
        // (preferred 449).
        jPanel18Layout.setVerticalGroup(
            jPanel18Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel18Layout.createSequentialGroup()
                .add(jPanel4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jScrollPane4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The side box stays at its preferred width (200 plus the etched border), and the table's
        // scroll pane takes the remaining width.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(jPanel18, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jScrollPane5, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 535, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jScrollPane5, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 487, Short.MAX_VALUE)
            .add(jPanel18, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        org.jdesktop.layout.GroupLayout jPanelLifeViewMianDisplayLayout = new org.jdesktop.layout.GroupLayout(jPanelLifeViewMianDisplay);
        jPanelLifeViewMianDisplay.setLayout(jPanelLifeViewMianDisplayLayout);
        // The table area fills the width. The legend row is fixed at 602 px, with a flexible gap
        // (preferred 143) to its right.
        jPanelLifeViewMianDisplayLayout.setHorizontalGroup(
            jPanelLifeViewMianDisplayLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jPanelLifeViewMianDisplayLayout.createSequentialGroup()
                .add(jPanel9, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 602, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(143, Short.MAX_VALUE))
        );
        // Legend at its own preferred height, then the table area takes all remaining height.
        jPanelLifeViewMianDisplayLayout.setVerticalGroup(
            jPanelLifeViewMianDisplayLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanelLifeViewMianDisplayLayout.createSequentialGroup()
                .add(jPanel9, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Bar holding the letter buttons. The explorer layout gives it 650 × 24, so the sizes set
        // here are overridden.
        jPanel2.setMaximumSize(new java.awt.Dimension(32767, 54));
        jPanel2.setMinimumSize(new java.awt.Dimension(650, 54));
        jPanel2.setPreferredSize(new java.awt.Dimension(680, 54));

        jPanel11.setPreferredSize(new java.awt.Dimension(650, 24));
        // Null layout for the 26 letter buttons. Each is 24 px wide and starts 25 px after the
        // previous one, leaving 1 px between neighbours. The row spans 0..649 inside the 650 px
        // panel.
        jPanel11.setLayout(null);

        // Membership in one ButtonGroup lets at most one letter be selected at a time. Once a
        // letter is selected, clicking it again keeps it selected. Through the buttons alone the
        // group can move to another letter but never back to none.
        buttonGroupFilterLEtterGRoup.add(jToggleButton2);
        jToggleButton2.setFont(new java.awt.Font("Arial", 1, 10));
        jToggleButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/num_disc_gray.png"))); // NOI18N
        jToggleButton2.setText("A");
        // A null border leaves no insets, so the 24 × 24 icon fills the whole button.
        jToggleButton2.setBorder(null);
        jToggleButton2.setBorderPainted(false);
        jToggleButton2.setContentAreaFilled(false);
        jToggleButton2.setFocusPainted(false);
        jToggleButton2.setFocusable(false);
        // Horizontal text position CENTER, with the default vertical CENTER, draws the letter on
        // top of the icon instead of beside it.
        jToggleButton2.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton2.setMaximumSize(new java.awt.Dimension(24, 24));
        jToggleButton2.setMinimumSize(new java.awt.Dimension(24, 24));
        jToggleButton2.setPreferredSize(new java.awt.Dimension(24, 24));
        jToggleButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton2ActionPerformed(evt);
            }
        });
        jPanel11.add(jToggleButton2);
        // A at x = 0 × 25 = 0.
        jToggleButton2.setBounds(0, 0, 24, 24);

        buttonGroupFilterLEtterGRoup.add(jToggleButton3);
        jToggleButton3.setFont(new java.awt.Font("Arial", 1, 10));
        jToggleButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/num_disc_gray.png"))); // NOI18N
        jToggleButton3.setText("B");
        jToggleButton3.setBorder(null);
        jToggleButton3.setBorderPainted(false);
        jToggleButton3.setContentAreaFilled(false);
        jToggleButton3.setFocusPainted(false);
        jToggleButton3.setFocusable(false);
        jToggleButton3.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton3.setMaximumSize(new java.awt.Dimension(24, 24));
        jToggleButton3.setMinimumSize(new java.awt.Dimension(24, 24));
        jToggleButton3.setPreferredSize(new java.awt.Dimension(24, 24));
        jToggleButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton3ActionPerformed(evt);
            }
        });
        jPanel11.add(jToggleButton3);
        // B at x = 1 × 25 = 25; each later letter adds 25.
        jToggleButton3.setBounds(25, 0, 24, 24);

        buttonGroupFilterLEtterGRoup.add(jToggleButton4);
        jToggleButton4.setFont(new java.awt.Font("Arial", 1, 10));
        jToggleButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/num_disc_gray.png"))); // NOI18N
        jToggleButton4.setText("C");
        jToggleButton4.setBorder(null);
        jToggleButton4.setBorderPainted(false);
        jToggleButton4.setContentAreaFilled(false);
        jToggleButton4.setFocusPainted(false);
        jToggleButton4.setFocusable(false);
        jToggleButton4.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton4.setMaximumSize(new java.awt.Dimension(24, 24));
        jToggleButton4.setMinimumSize(new java.awt.Dimension(24, 24));
        jToggleButton4.setPreferredSize(new java.awt.Dimension(24, 24));
        jToggleButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton4ActionPerformed(evt);
            }
        });
        jPanel11.add(jToggleButton4);
        jToggleButton4.setBounds(50, 0, 24, 24);

        buttonGroupFilterLEtterGRoup.add(jToggleButton5);
        jToggleButton5.setFont(new java.awt.Font("Arial", 1, 10));
        jToggleButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/num_disc_gray.png"))); // NOI18N
        jToggleButton5.setText("D");
        jToggleButton5.setBorder(null);
        jToggleButton5.setBorderPainted(false);
        jToggleButton5.setContentAreaFilled(false);
        jToggleButton5.setFocusPainted(false);
        jToggleButton5.setFocusable(false);
        jToggleButton5.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton5.setMaximumSize(new java.awt.Dimension(24, 24));
        jToggleButton5.setMinimumSize(new java.awt.Dimension(24, 24));
        jToggleButton5.setPreferredSize(new java.awt.Dimension(24, 24));
        jToggleButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton5ActionPerformed(evt);
            }
        });
        jPanel11.add(jToggleButton5);
        jToggleButton5.setBounds(75, 0, 24, 24);

        buttonGroupFilterLEtterGRoup.add(jToggleButton6);
        jToggleButton6.setFont(new java.awt.Font("Arial", 1, 10));
        jToggleButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/num_disc_gray.png"))); // NOI18N
        jToggleButton6.setText("E");
        jToggleButton6.setBorder(null);
        jToggleButton6.setBorderPainted(false);
        jToggleButton6.setContentAreaFilled(false);
        jToggleButton6.setFocusPainted(false);
        jToggleButton6.setFocusable(false);
        jToggleButton6.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton6.setMaximumSize(new java.awt.Dimension(24, 24));
        jToggleButton6.setMinimumSize(new java.awt.Dimension(24, 24));
        jToggleButton6.setPreferredSize(new java.awt.Dimension(24, 24));
        jToggleButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton6ActionPerformed(evt);
            }
        });
        jPanel11.add(jToggleButton6);
        // E at x = 4 × 25 = 100.
        jToggleButton6.setBounds(100, 0, 24, 24);

        buttonGroupFilterLEtterGRoup.add(jToggleButton7);
        jToggleButton7.setFont(new java.awt.Font("Arial", 1, 10));
        jToggleButton7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/num_disc_gray.png"))); // NOI18N
        jToggleButton7.setText("F");
        jToggleButton7.setBorder(null);
        jToggleButton7.setBorderPainted(false);
        jToggleButton7.setContentAreaFilled(false);
        jToggleButton7.setFocusPainted(false);
        jToggleButton7.setFocusable(false);
        jToggleButton7.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton7.setMaximumSize(new java.awt.Dimension(24, 24));
        jToggleButton7.setMinimumSize(new java.awt.Dimension(24, 24));
        jToggleButton7.setPreferredSize(new java.awt.Dimension(24, 24));
        jToggleButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton7ActionPerformed(evt);
            }
        });
        jPanel11.add(jToggleButton7);
        jToggleButton7.setBounds(125, 0, 24, 24);

        buttonGroupFilterLEtterGRoup.add(jToggleButton8);
        jToggleButton8.setFont(new java.awt.Font("Arial", 1, 10));
        jToggleButton8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/num_disc_gray.png"))); // NOI18N
        jToggleButton8.setText("G");
        jToggleButton8.setBorder(null);
        jToggleButton8.setBorderPainted(false);
        jToggleButton8.setContentAreaFilled(false);
        jToggleButton8.setFocusPainted(false);
        jToggleButton8.setFocusable(false);
        jToggleButton8.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton8.setMaximumSize(new java.awt.Dimension(24, 24));
        jToggleButton8.setMinimumSize(new java.awt.Dimension(24, 24));
        jToggleButton8.setPreferredSize(new java.awt.Dimension(24, 24));
        jToggleButton8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton8ActionPerformed(evt);
            }
        });
        jPanel11.add(jToggleButton8);
        jToggleButton8.setBounds(150, 0, 24, 24);

        buttonGroupFilterLEtterGRoup.add(jToggleButton9);
        jToggleButton9.setFont(new java.awt.Font("Arial", 1, 10));
        jToggleButton9.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/num_disc_gray.png"))); // NOI18N
        jToggleButton9.setText("H");
        jToggleButton9.setBorder(null);
        jToggleButton9.setBorderPainted(false);
        jToggleButton9.setContentAreaFilled(false);
        jToggleButton9.setFocusPainted(false);
        jToggleButton9.setFocusable(false);
        jToggleButton9.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton9.setMaximumSize(new java.awt.Dimension(24, 24));
        jToggleButton9.setMinimumSize(new java.awt.Dimension(24, 24));
        jToggleButton9.setPreferredSize(new java.awt.Dimension(24, 24));
        jToggleButton9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton9ActionPerformed(evt);
            }
        });
        jPanel11.add(jToggleButton9);
        jToggleButton9.setBounds(175, 0, 24, 24);

        buttonGroupFilterLEtterGRoup.add(jToggleButton10);
        jToggleButton10.setFont(new java.awt.Font("Arial", 1, 10));
        jToggleButton10.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/num_disc_gray.png"))); // NOI18N
        jToggleButton10.setText("I");
        jToggleButton10.setBorder(null);
        jToggleButton10.setBorderPainted(false);
        jToggleButton10.setContentAreaFilled(false);
        jToggleButton10.setFocusPainted(false);
        jToggleButton10.setFocusable(false);
        jToggleButton10.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton10.setMaximumSize(new java.awt.Dimension(24, 24));
        jToggleButton10.setMinimumSize(new java.awt.Dimension(24, 24));
        jToggleButton10.setPreferredSize(new java.awt.Dimension(24, 24));
        jToggleButton10.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton10ActionPerformed(evt);
            }
        });
        jPanel11.add(jToggleButton10);
        jToggleButton10.setBounds(200, 0, 24, 24);

        buttonGroupFilterLEtterGRoup.add(jToggleButton11);
        jToggleButton11.setFont(new java.awt.Font("Arial", 1, 10));
        jToggleButton11.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/num_disc_gray.png"))); // NOI18N
        jToggleButton11.setText("J");
        jToggleButton11.setBorder(null);
        jToggleButton11.setBorderPainted(false);
        jToggleButton11.setContentAreaFilled(false);
        jToggleButton11.setFocusPainted(false);
        jToggleButton11.setFocusable(false);
        jToggleButton11.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton11.setMaximumSize(new java.awt.Dimension(24, 24));
        jToggleButton11.setMinimumSize(new java.awt.Dimension(24, 24));
        jToggleButton11.setPreferredSize(new java.awt.Dimension(24, 24));
        jToggleButton11.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton11ActionPerformed(evt);
            }
        });
        jPanel11.add(jToggleButton11);
        jToggleButton11.setBounds(225, 0, 24, 24);

        buttonGroupFilterLEtterGRoup.add(jToggleButton12);
        jToggleButton12.setFont(new java.awt.Font("Arial", 1, 10));
        jToggleButton12.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/num_disc_gray.png"))); // NOI18N
        jToggleButton12.setText("K");
        jToggleButton12.setBorder(null);
        jToggleButton12.setBorderPainted(false);
        jToggleButton12.setContentAreaFilled(false);
        jToggleButton12.setFocusPainted(false);
        jToggleButton12.setFocusable(false);
        jToggleButton12.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton12.setMaximumSize(new java.awt.Dimension(24, 24));
        jToggleButton12.setMinimumSize(new java.awt.Dimension(24, 24));
        jToggleButton12.setPreferredSize(new java.awt.Dimension(24, 24));
        jToggleButton12.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton12ActionPerformed(evt);
            }
        });
        jPanel11.add(jToggleButton12);
        // K at x = 10 × 25 = 250.
        jToggleButton12.setBounds(250, 0, 24, 24);

        buttonGroupFilterLEtterGRoup.add(jToggleButton13);
        jToggleButton13.setFont(new java.awt.Font("Arial", 1, 10));
        jToggleButton13.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/num_disc_gray.png"))); // NOI18N
        jToggleButton13.setText("L");
        jToggleButton13.setBorder(null);
        jToggleButton13.setBorderPainted(false);
        jToggleButton13.setContentAreaFilled(false);
        jToggleButton13.setFocusPainted(false);
        jToggleButton13.setFocusable(false);
        jToggleButton13.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton13.setMaximumSize(new java.awt.Dimension(24, 24));
        jToggleButton13.setMinimumSize(new java.awt.Dimension(24, 24));
        jToggleButton13.setPreferredSize(new java.awt.Dimension(24, 24));
        jToggleButton13.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton13ActionPerformed(evt);
            }
        });
        jPanel11.add(jToggleButton13);
        jToggleButton13.setBounds(275, 0, 24, 24);

        buttonGroupFilterLEtterGRoup.add(jToggleButton14);
        jToggleButton14.setFont(new java.awt.Font("Arial", 1, 10));
        jToggleButton14.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/num_disc_gray.png"))); // NOI18N
        jToggleButton14.setText("M");
        jToggleButton14.setBorder(null);
        jToggleButton14.setBorderPainted(false);
        jToggleButton14.setContentAreaFilled(false);
        jToggleButton14.setFocusPainted(false);
        jToggleButton14.setFocusable(false);
        jToggleButton14.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton14.setMaximumSize(new java.awt.Dimension(24, 24));
        jToggleButton14.setMinimumSize(new java.awt.Dimension(24, 24));
        jToggleButton14.setPreferredSize(new java.awt.Dimension(24, 24));
        jToggleButton14.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton14ActionPerformed(evt);
            }
        });
        jPanel11.add(jToggleButton14);
        jToggleButton14.setBounds(300, 0, 24, 24);

        buttonGroupFilterLEtterGRoup.add(jToggleButton15);
        jToggleButton15.setFont(new java.awt.Font("Arial", 1, 10));
        jToggleButton15.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/num_disc_gray.png"))); // NOI18N
        jToggleButton15.setText("N");
        jToggleButton15.setBorder(null);
        jToggleButton15.setBorderPainted(false);
        jToggleButton15.setContentAreaFilled(false);
        jToggleButton15.setFocusPainted(false);
        jToggleButton15.setFocusable(false);
        jToggleButton15.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton15.setMaximumSize(new java.awt.Dimension(24, 24));
        jToggleButton15.setMinimumSize(new java.awt.Dimension(24, 24));
        jToggleButton15.setPreferredSize(new java.awt.Dimension(24, 24));
        jToggleButton15.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton15ActionPerformed(evt);
            }
        });
        jPanel11.add(jToggleButton15);
        jToggleButton15.setBounds(325, 0, 24, 24);

        buttonGroupFilterLEtterGRoup.add(jToggleButton16);
        jToggleButton16.setFont(new java.awt.Font("Arial", 1, 10));
        jToggleButton16.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/num_disc_gray.png"))); // NOI18N
        jToggleButton16.setText("O");
        jToggleButton16.setBorder(null);
        jToggleButton16.setBorderPainted(false);
        jToggleButton16.setContentAreaFilled(false);
        jToggleButton16.setFocusPainted(false);
        jToggleButton16.setFocusable(false);
        jToggleButton16.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton16.setMaximumSize(new java.awt.Dimension(24, 24));
        jToggleButton16.setMinimumSize(new java.awt.Dimension(24, 24));
        jToggleButton16.setPreferredSize(new java.awt.Dimension(24, 24));
        jToggleButton16.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton16ActionPerformed(evt);
            }
        });
        jPanel11.add(jToggleButton16);
        jToggleButton16.setBounds(350, 0, 24, 24);

        buttonGroupFilterLEtterGRoup.add(jToggleButton17);
        jToggleButton17.setFont(new java.awt.Font("Arial", 1, 10));
        jToggleButton17.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/num_disc_gray.png"))); // NOI18N
        jToggleButton17.setText("P");
        jToggleButton17.setBorder(null);
        jToggleButton17.setBorderPainted(false);
        jToggleButton17.setContentAreaFilled(false);
        jToggleButton17.setFocusPainted(false);
        jToggleButton17.setFocusable(false);
        jToggleButton17.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton17.setMaximumSize(new java.awt.Dimension(24, 24));
        jToggleButton17.setMinimumSize(new java.awt.Dimension(24, 24));
        jToggleButton17.setPreferredSize(new java.awt.Dimension(24, 24));
        jToggleButton17.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton17ActionPerformed(evt);
            }
        });
        jPanel11.add(jToggleButton17);
        jToggleButton17.setBounds(375, 0, 24, 24);

        buttonGroupFilterLEtterGRoup.add(jToggleButton18);
        jToggleButton18.setFont(new java.awt.Font("Arial", 1, 10));
        jToggleButton18.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/num_disc_gray.png"))); // NOI18N
        jToggleButton18.setText("Q");
        jToggleButton18.setBorder(null);
        jToggleButton18.setBorderPainted(false);
        jToggleButton18.setContentAreaFilled(false);
        jToggleButton18.setFocusPainted(false);
        jToggleButton18.setFocusable(false);
        jToggleButton18.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton18.setMaximumSize(new java.awt.Dimension(24, 24));
        jToggleButton18.setMinimumSize(new java.awt.Dimension(24, 24));
        jToggleButton18.setPreferredSize(new java.awt.Dimension(24, 24));
        jToggleButton18.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton18ActionPerformed(evt);
            }
        });
        jPanel11.add(jToggleButton18);
        // Q at x = 16 × 25 = 400.
        jToggleButton18.setBounds(400, 0, 24, 24);

        buttonGroupFilterLEtterGRoup.add(jToggleButton19);
        jToggleButton19.setFont(new java.awt.Font("Arial", 1, 10));
        jToggleButton19.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/num_disc_gray.png"))); // NOI18N
        jToggleButton19.setText("R");
        jToggleButton19.setBorder(null);
        jToggleButton19.setBorderPainted(false);
        jToggleButton19.setContentAreaFilled(false);
        jToggleButton19.setFocusPainted(false);
        jToggleButton19.setFocusable(false);
        jToggleButton19.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton19.setMaximumSize(new java.awt.Dimension(24, 24));
        jToggleButton19.setMinimumSize(new java.awt.Dimension(24, 24));
        jToggleButton19.setPreferredSize(new java.awt.Dimension(24, 24));
        jToggleButton19.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton19ActionPerformed(evt);
            }
        });
        jPanel11.add(jToggleButton19);
        jToggleButton19.setBounds(425, 0, 24, 24);

        buttonGroupFilterLEtterGRoup.add(jToggleButton20);
        jToggleButton20.setFont(new java.awt.Font("Arial", 1, 10));
        jToggleButton20.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/num_disc_gray.png"))); // NOI18N
        jToggleButton20.setText("S");
        jToggleButton20.setBorder(null);
        jToggleButton20.setBorderPainted(false);
        jToggleButton20.setContentAreaFilled(false);
        jToggleButton20.setFocusPainted(false);
        jToggleButton20.setFocusable(false);
        jToggleButton20.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton20.setMaximumSize(new java.awt.Dimension(24, 24));
        jToggleButton20.setMinimumSize(new java.awt.Dimension(24, 24));
        jToggleButton20.setPreferredSize(new java.awt.Dimension(24, 24));
        jToggleButton20.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton20ActionPerformed(evt);
            }
        });
        jPanel11.add(jToggleButton20);
        jToggleButton20.setBounds(450, 0, 24, 24);

        buttonGroupFilterLEtterGRoup.add(jToggleButton21);
        jToggleButton21.setFont(new java.awt.Font("Arial", 1, 10));
        jToggleButton21.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/num_disc_gray.png"))); // NOI18N
        jToggleButton21.setText("T");
        jToggleButton21.setBorder(null);
        jToggleButton21.setBorderPainted(false);
        jToggleButton21.setContentAreaFilled(false);
        jToggleButton21.setFocusPainted(false);
        jToggleButton21.setFocusable(false);
        jToggleButton21.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton21.setMaximumSize(new java.awt.Dimension(24, 24));
        jToggleButton21.setMinimumSize(new java.awt.Dimension(24, 24));
        jToggleButton21.setPreferredSize(new java.awt.Dimension(24, 24));
        jToggleButton21.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton21ActionPerformed(evt);
            }
        });
        jPanel11.add(jToggleButton21);
        jToggleButton21.setBounds(475, 0, 24, 24);

        buttonGroupFilterLEtterGRoup.add(jToggleButton22);
        jToggleButton22.setFont(new java.awt.Font("Arial", 1, 10));
        jToggleButton22.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/num_disc_gray.png"))); // NOI18N
        jToggleButton22.setText("U");
        jToggleButton22.setBorder(null);
        jToggleButton22.setBorderPainted(false);
        jToggleButton22.setContentAreaFilled(false);
        jToggleButton22.setFocusPainted(false);
        jToggleButton22.setFocusable(false);
        jToggleButton22.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton22.setMaximumSize(new java.awt.Dimension(24, 24));
        jToggleButton22.setMinimumSize(new java.awt.Dimension(24, 24));
        jToggleButton22.setPreferredSize(new java.awt.Dimension(24, 24));
        jToggleButton22.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton22ActionPerformed(evt);
            }
        });
        jPanel11.add(jToggleButton22);
        jToggleButton22.setBounds(500, 0, 24, 24);

        buttonGroupFilterLEtterGRoup.add(jToggleButton23);
        jToggleButton23.setFont(new java.awt.Font("Arial", 1, 10));
        jToggleButton23.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/num_disc_gray.png"))); // NOI18N
        jToggleButton23.setText("V");
        jToggleButton23.setBorder(null);
        jToggleButton23.setBorderPainted(false);
        jToggleButton23.setContentAreaFilled(false);
        jToggleButton23.setFocusPainted(false);
        jToggleButton23.setFocusable(false);
        jToggleButton23.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton23.setMaximumSize(new java.awt.Dimension(24, 24));
        jToggleButton23.setMinimumSize(new java.awt.Dimension(24, 24));
        jToggleButton23.setPreferredSize(new java.awt.Dimension(24, 24));
        jToggleButton23.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton23ActionPerformed(evt);
            }
        });
        jPanel11.add(jToggleButton23);
        jToggleButton23.setBounds(525, 0, 24, 24);

        buttonGroupFilterLEtterGRoup.add(jToggleButton24);
        jToggleButton24.setFont(new java.awt.Font("Arial", 1, 10));
        jToggleButton24.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/num_disc_gray.png"))); // NOI18N
        jToggleButton24.setText("W");
        jToggleButton24.setBorder(null);
        jToggleButton24.setBorderPainted(false);
        jToggleButton24.setContentAreaFilled(false);
        jToggleButton24.setFocusPainted(false);
        jToggleButton24.setFocusable(false);
        jToggleButton24.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton24.setMaximumSize(new java.awt.Dimension(24, 24));
        jToggleButton24.setMinimumSize(new java.awt.Dimension(24, 24));
        jToggleButton24.setPreferredSize(new java.awt.Dimension(24, 24));
        jToggleButton24.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton24ActionPerformed(evt);
            }
        });
        jPanel11.add(jToggleButton24);
        jToggleButton24.setBounds(550, 0, 24, 24);

        buttonGroupFilterLEtterGRoup.add(jToggleButton25);
        jToggleButton25.setFont(new java.awt.Font("Arial", 1, 10));
        jToggleButton25.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/num_disc_gray.png"))); // NOI18N
        jToggleButton25.setText("X");
        jToggleButton25.setBorder(null);
        jToggleButton25.setBorderPainted(false);
        jToggleButton25.setContentAreaFilled(false);
        jToggleButton25.setFocusPainted(false);
        jToggleButton25.setFocusable(false);
        jToggleButton25.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton25.setMaximumSize(new java.awt.Dimension(24, 24));
        jToggleButton25.setMinimumSize(new java.awt.Dimension(24, 24));
        jToggleButton25.setPreferredSize(new java.awt.Dimension(24, 24));
        jToggleButton25.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton25ActionPerformed(evt);
            }
        });
        jPanel11.add(jToggleButton25);
        jToggleButton25.setBounds(575, 0, 24, 24);

        buttonGroupFilterLEtterGRoup.add(jToggleButton26);
        jToggleButton26.setFont(new java.awt.Font("Arial", 1, 10));
        jToggleButton26.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/num_disc_gray.png"))); // NOI18N
        jToggleButton26.setText("Y");
        jToggleButton26.setBorder(null);
        jToggleButton26.setBorderPainted(false);
        jToggleButton26.setContentAreaFilled(false);
        jToggleButton26.setFocusPainted(false);
        jToggleButton26.setFocusable(false);
        jToggleButton26.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton26.setMaximumSize(new java.awt.Dimension(24, 24));
        jToggleButton26.setMinimumSize(new java.awt.Dimension(24, 24));
        jToggleButton26.setPreferredSize(new java.awt.Dimension(24, 24));
        jToggleButton26.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton26ActionPerformed(evt);
            }
        });
        jPanel11.add(jToggleButton26);
        jToggleButton26.setBounds(600, 0, 24, 24);

        buttonGroupFilterLEtterGRoup.add(jToggleButton27);
        jToggleButton27.setFont(new java.awt.Font("Arial", 1, 10));
        jToggleButton27.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/num_disc_gray.png"))); // NOI18N
        jToggleButton27.setText("Z");
        jToggleButton27.setBorder(null);
        jToggleButton27.setBorderPainted(false);
        jToggleButton27.setContentAreaFilled(false);
        jToggleButton27.setFocusPainted(false);
        jToggleButton27.setFocusable(false);
        jToggleButton27.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton27.setMaximumSize(new java.awt.Dimension(24, 24));
        jToggleButton27.setMinimumSize(new java.awt.Dimension(24, 24));
        jToggleButton27.setPreferredSize(new java.awt.Dimension(24, 24));
        jToggleButton27.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton27ActionPerformed(evt);
            }
        });
        jPanel11.add(jToggleButton27);
        // Z, the 26th letter, at x = 25 × 25 = 625. It ends at 649, one pixel short of the panel's
        // 650 width.
        jToggleButton27.setBounds(625, 0, 24, 24);

        // The letter panel stays at its preferred width, 650 × 24.
        org.jdesktop.layout.GroupLayout jPanel2Layout = new org.jdesktop.layout.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel11, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel11, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // No horizontal scrolling. The 1000 px wide content is clipped on the right when the
        // viewport is narrower than that.
        jScrollPaneEmcyclopediaContainmentUnit.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPaneEmcyclopediaContainmentUnit.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        jPanelEncyclopediaPanel.setBackground(new java.awt.Color(255, 255, 255));
        // A plain panel is not Scrollable, so the viewport uses this preferred size. The
        // scrollable height is therefore 1000 whatever is placed inside.
        jPanelEncyclopediaPanel.setPreferredSize(new java.awt.Dimension(1000, 1000));

        org.jdesktop.layout.GroupLayout jPanelEncyclopediaPanelLayout = new org.jdesktop.layout.GroupLayout(jPanelEncyclopediaPanel);
        jPanelEncyclopediaPanel.setLayout(jPanelEncyclopediaPanelLayout);
        jPanelEncyclopediaPanelLayout.setHorizontalGroup(
            jPanelEncyclopediaPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 1000, Short.MAX_VALUE)
        );
        jPanelEncyclopediaPanelLayout.setVerticalGroup(
            jPanelEncyclopediaPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 1000, Short.MAX_VALUE)
        );

        jScrollPaneEmcyclopediaContainmentUnit.setViewportView(jPanelEncyclopediaPanel);

        org.jdesktop.layout.GroupLayout jPanel8Layout = new org.jdesktop.layout.GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jScrollPaneEmcyclopediaContainmentUnit, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 539, Short.MAX_VALUE)
        );
        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jScrollPaneEmcyclopediaContainmentUnit, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 487, Short.MAX_VALUE)
        );

        // The explorer layout keeps this column at its preferred 200 px width.
        jPanel6.setMinimumSize(new java.awt.Dimension(200, 100));
        jPanel6.setPreferredSize(new java.awt.Dimension(200, 466));

        jScrollPane6.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane6.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        // The 200 px width is what the jPanel6 layout uses. The 130 height gives way to the 487
        // set in that layout.
        jScrollPane6.setPreferredSize(new java.awt.Dimension(200, 130));

        // Only mouse clicks are handled on this list. A keyboard selection does not reach this
        // handler.
        jListMivinemDetailsExplorer.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jListMivinemDetailsExplorerMouseClicked(evt);
            }
        });
        jScrollPane6.setViewportView(jListMivinemDetailsExplorer);

        org.jdesktop.layout.GroupLayout jPanel6Layout = new org.jdesktop.layout.GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jScrollPane6, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jScrollPane6, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 487, Short.MAX_VALUE)
        );

        org.jdesktop.layout.GroupLayout jPanelEncyclopediaExplorerLayout = new org.jdesktop.layout.GroupLayout(jPanelEncyclopediaExplorer);
        jPanelEncyclopediaExplorer.setLayout(jPanelEncyclopediaExplorerLayout);
        // Two alternative rows share the width. The encyclopedia area grows beside the fixed 200
        // px explorer column, while the 650 px letter bar sits above with a flexible gap
        // (preferred 95) to its right.
        jPanelEncyclopediaExplorerLayout.setHorizontalGroup(
            jPanelEncyclopediaExplorerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanelEncyclopediaExplorerLayout.createSequentialGroup()
                .add(jPanel8, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel6, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
            .add(jPanelEncyclopediaExplorerLayout.createSequentialGroup()
                .add(jPanel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 650, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(95, Short.MAX_VALUE))
        );
        // The letter bar is fixed at 24 px, the same height as its buttons. Both panels below it
        // take the remaining height.
        jPanelEncyclopediaExplorerLayout.setVerticalGroup(
            jPanelEncyclopediaExplorerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanelEncyclopediaExplorerLayout.createSequentialGroup()
                .add(jPanel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 24, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanelEncyclopediaExplorerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(jPanel6, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 487, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, jPanel8, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );

        // This minimum feeds the main container's minimum size through the layouts, since it is
        // added with default sizes.
        jPanelIconizedListMainDispaly.setMinimumSize(new java.awt.Dimension(700, 480));

        // Both bars always visible, even when the content fits.
        jScrollPane3.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        jScrollPane3.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        jPanelIconozedList.setBackground(new java.awt.Color(255, 255, 255));
        // The preferred size overrides the 726 × 5000 in this panel's own layout. The scrollable
        // height is fixed at 5000. When the viewport is wider than 400, the panel is stretched to
        // fill it.
        jPanelIconozedList.setPreferredSize(new java.awt.Dimension(400, 5000));

        org.jdesktop.layout.GroupLayout jPanelIconozedListLayout = new org.jdesktop.layout.GroupLayout(jPanelIconozedList);
        jPanelIconozedList.setLayout(jPanelIconozedListLayout);
        jPanelIconozedListLayout.setHorizontalGroup(
            jPanelIconozedListLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 726, Short.MAX_VALUE)
        );
        jPanelIconozedListLayout.setVerticalGroup(
            jPanelIconozedListLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 5000, Short.MAX_VALUE)
        );

        jScrollPane3.setViewportView(jPanelIconozedList);

        org.jdesktop.layout.GroupLayout jPanelIconizedListMainDispalyLayout = new org.jdesktop.layout.GroupLayout(jPanelIconizedListMainDispaly);
        jPanelIconizedListMainDispaly.setLayout(jPanelIconizedListMainDispalyLayout);
        jPanelIconizedListMainDispalyLayout.setHorizontalGroup(
            jPanelIconizedListMainDispalyLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jScrollPane3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 745, Short.MAX_VALUE)
        );
        jPanelIconizedListMainDispalyLayout.setVerticalGroup(
            jPanelIconizedListMainDispalyLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jScrollPane3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 517, Short.MAX_VALUE)
        );

        // Queued like the other resize listener, so it runs after construction. It also runs when
        // the window is resized.
        jPanelDashboardDisplay.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                jPanelDashboardDisplayComponentResized(evt);
            }
        });

        // An empty border removes the tab pane's own outline so it sits flush in its panel.
        jTabbedPane1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jTabbedPane1.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        // This listener is attached before any tab exists. The first addTab below makes
        // JTabbedPane select index 0, which fires this listener while initComponents is still
        // running. At that point only the Wine tab is present and pack() has not run, so every
        // component still has zero size. jTabbedPane1StateChanged must cope with that state.
        // Moving this registration below the addTab calls would drop that first call.
        jTabbedPane1.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jTabbedPane1StateChanged(evt);
            }
        });

        jPanelGSBottlesDetails.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N

        // Empty border, no horizontal bar, vertical bar always shown. The other four tabs use the
        // same scroll pane set-up.
        jScrollPane2.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jScrollPane2.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane2.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane2.setPreferredSize(new java.awt.Dimension(730, 480));

        jPanelDetailsContainer.setBackground(new java.awt.Color(255, 255, 255));
        jPanelDetailsContainer.setMinimumSize(new java.awt.Dimension(150, 150));
        jPanelDetailsContainer.setPreferredSize(new java.awt.Dimension(1000, 1000));
        // Null layout. Anything added here needs explicit bounds to appear. The 1000 × 1000
        // preferred size, not the children, sets the scrollable area.
        jPanelDetailsContainer.setLayout(null);
        jScrollPane2.setViewportView(jPanelDetailsContainer);

        org.jdesktop.layout.GroupLayout jPanelGSBottlesDetailsLayout = new org.jdesktop.layout.GroupLayout(jPanelGSBottlesDetails);
        jPanelGSBottlesDetails.setLayout(jPanelGSBottlesDetailsLayout);
        jPanelGSBottlesDetailsLayout.setHorizontalGroup(
            jPanelGSBottlesDetailsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jScrollPane2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 740, Short.MAX_VALUE)
        );
        jPanelGSBottlesDetailsLayout.setVerticalGroup(
            jPanelGSBottlesDetailsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jScrollPane2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 489, Short.MAX_VALUE)
        );

        // Tab indices follow the order of these addTab calls: Wine 0, Producer 1, Region 2, Grape
        // 3, Food 4. Reordering the blocks changes the index each tab is reached by. Because this
        // is the first tab added, the pane selects it and fires the change listener registered
        // above.
        jTabbedPane1.addTab("Wine", jPanelGSBottlesDetails);

        jPanelGSProducerDetails.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N

        jScrollPane7.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jScrollPane7.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane7.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        jPanelProducerDetailsContainer.setBackground(new java.awt.Color(255, 255, 255));
        jPanelProducerDetailsContainer.setPreferredSize(new java.awt.Dimension(1000, 1000));
        // Null layout with a fixed 1000 × 1000 preferred size, as for the Wine tab.
        jPanelProducerDetailsContainer.setLayout(null);
        jScrollPane7.setViewportView(jPanelProducerDetailsContainer);

        org.jdesktop.layout.GroupLayout jPanelGSProducerDetailsLayout = new org.jdesktop.layout.GroupLayout(jPanelGSProducerDetails);
        jPanelGSProducerDetails.setLayout(jPanelGSProducerDetailsLayout);
        jPanelGSProducerDetailsLayout.setHorizontalGroup(
            jPanelGSProducerDetailsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jScrollPane7, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 740, Short.MAX_VALUE)
        );
        jPanelGSProducerDetailsLayout.setVerticalGroup(
            jPanelGSProducerDetailsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jScrollPane7, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 489, Short.MAX_VALUE)
        );

        jTabbedPane1.addTab("Producer", jPanelGSProducerDetails);

        jPanelGSRegionsDetails.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N

        jScrollPane17.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jScrollPane17.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane17.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane17.setPreferredSize(new java.awt.Dimension(728, 473));

        jPanelGSRegionsDisplay.setBackground(new java.awt.Color(255, 255, 255));
        // Null layout with no preferred size set here, so the scrollable area is whatever
        // preferred size this panel is given.
        jPanelGSRegionsDisplay.setLayout(null);
        jScrollPane17.setViewportView(jPanelGSRegionsDisplay);

        org.jdesktop.layout.GroupLayout jPanelGSRegionsDetailsLayout = new org.jdesktop.layout.GroupLayout(jPanelGSRegionsDetails);
        jPanelGSRegionsDetails.setLayout(jPanelGSRegionsDetailsLayout);
        jPanelGSRegionsDetailsLayout.setHorizontalGroup(
            jPanelGSRegionsDetailsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jScrollPane17, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 740, Short.MAX_VALUE)
        );
        jPanelGSRegionsDetailsLayout.setVerticalGroup(
            jPanelGSRegionsDetailsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jScrollPane17, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 489, Short.MAX_VALUE)
        );

        jTabbedPane1.addTab("Region", jPanelGSRegionsDetails);

        jPanelGSGrapesDetails.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N

        jScrollPane18.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jScrollPane18.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane18.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane18.setPreferredSize(new java.awt.Dimension(728, 473));

        jPanelGSGrapesDisplay.setBackground(new java.awt.Color(255, 255, 255));
        jPanelGSGrapesDisplay.setLayout(null);
        jScrollPane18.setViewportView(jPanelGSGrapesDisplay);

        org.jdesktop.layout.GroupLayout jPanelGSGrapesDetailsLayout = new org.jdesktop.layout.GroupLayout(jPanelGSGrapesDetails);
        jPanelGSGrapesDetails.setLayout(jPanelGSGrapesDetailsLayout);
        jPanelGSGrapesDetailsLayout.setHorizontalGroup(
            jPanelGSGrapesDetailsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jScrollPane18, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 740, Short.MAX_VALUE)
        );
        jPanelGSGrapesDetailsLayout.setVerticalGroup(
            jPanelGSGrapesDetailsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jScrollPane18, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 489, Short.MAX_VALUE)
        );

        jTabbedPane1.addTab("Grape", jPanelGSGrapesDetails);

        jPanelGSFoodsDetails.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N

        jScrollPane19.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jScrollPane19.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane19.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane19.setPreferredSize(new java.awt.Dimension(728, 473));

        jPanelGSFoodsDisplay.setBackground(new java.awt.Color(255, 255, 255));
        jPanelGSFoodsDisplay.setLayout(null);
        jScrollPane19.setViewportView(jPanelGSFoodsDisplay);

        org.jdesktop.layout.GroupLayout jPanelGSFoodsDetailsLayout = new org.jdesktop.layout.GroupLayout(jPanelGSFoodsDetails);
        jPanelGSFoodsDetails.setLayout(jPanelGSFoodsDetailsLayout);
        jPanelGSFoodsDetailsLayout.setHorizontalGroup(
            jPanelGSFoodsDetailsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jScrollPane19, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 740, Short.MAX_VALUE)
        );
        jPanelGSFoodsDetailsLayout.setVerticalGroup(
            jPanelGSFoodsDetailsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jScrollPane19, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 489, Short.MAX_VALUE)
        );

        jTabbedPane1.addTab("Food", jPanelGSFoodsDetails);

        org.jdesktop.layout.GroupLayout jPanelDashboardDisplayLayout = new org.jdesktop.layout.GroupLayout(jPanelDashboardDisplay);
        jPanelDashboardDisplay.setLayout(jPanelDashboardDisplayLayout);
        jPanelDashboardDisplayLayout.setHorizontalGroup(
            jPanelDashboardDisplayLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jTabbedPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 745, Short.MAX_VALUE)
        );
        jPanelDashboardDisplayLayout.setVerticalGroup(
            jPanelDashboardDisplayLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jTabbedPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 517, Short.MAX_VALUE)
        );

        org.jdesktop.layout.GroupLayout jPanelMainLayout = new org.jdesktop.layout.GroupLayout(jPanelMain);
        jPanelMain.setLayout(jPanelMainLayout);
        // All four view panels occupy the same area in one parallel group, both horizontally and
        // vertically. If more than one is visible they overlap, and the one painted last covers
        // the others.
        jPanelMainLayout.setHorizontalGroup(
            jPanelMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanelLifeViewMianDisplay, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jPanelEncyclopediaExplorer, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jPanelIconizedListMainDispaly, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jPanelDashboardDisplay, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        jPanelMainLayout.setVerticalGroup(
            jPanelMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanelLifeViewMianDisplay, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jPanelEncyclopediaExplorer, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jPanelIconizedListMainDispaly, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jPanelDashboardDisplay, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        org.jdesktop.layout.GroupLayout jPanelMainDisplayContainerLayout = new org.jdesktop.layout.GroupLayout(jPanelMainDisplayContainer);
        jPanelMainDisplayContainer.setLayout(jPanelMainDisplayContainerLayout);
        // Top bar: the two 24 px view buttons, each with its label. Then a flexible gap (preferred
        // 320) pushes the search panel to the right edge, and the main view area fills the width
        // below.
        jPanelMainDisplayContainerLayout.setHorizontalGroup(
            jPanelMainDisplayContainerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanelMainDisplayContainerLayout.createSequentialGroup()
                .add(jButtonLifeView, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 24, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel6)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jButtonGridView, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 24, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel11)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 320, Short.MAX_VALUE)
                .add(jPanelGlobalSearch, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
            .add(jPanelMain, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // The search panel is moved down 1 px. The view buttons and labels are baseline-aligned
        // beside it, and the main area takes all remaining height.
        jPanelMainDisplayContainerLayout.setVerticalGroup(
            jPanelMainDisplayContainerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanelMainDisplayContainerLayout.createSequentialGroup()
                .add(jPanelMainDisplayContainerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanelMainDisplayContainerLayout.createSequentialGroup()
                        .add(1, 1, 1)
                        .add(jPanelGlobalSearch, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 24, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(jPanelMainDisplayContainerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(jButtonLifeView, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 24, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(jLabel6)
                        .add(jButtonGridView, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 24, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(jLabel11)))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanelMain, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jLabelAppletInfo.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jLabelAppletInfo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabelAppletInfo.setText("Acme Studio | mi-vine(m)");
        jLabelAppletInfo.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jLabelAppletInfo.setMaximumSize(new java.awt.Dimension(32000, 20));
        // The footer's 900 px minimum becomes part of the content pane's minimum width, because
        // the content layout adds it with a default minimum.
        jLabelAppletInfo.setMinimumSize(new java.awt.Dimension(900, 20));
        jLabelAppletInfo.setPreferredSize(new java.awt.Dimension(900, 20));

        jMenuMiVinem.setText("mi-vine(m)");
        jMenuMiVinem.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N

        jMenuItemApplictaionPreferences.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        // setLabel sets the same text that setText sets on the other items.
        jMenuItemApplictaionPreferences.setLabel("Application Settings");
        jMenuItemApplictaionPreferences.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemApplictaionPreferencesActionPerformed(evt);
            }
        });
        jMenuMiVinem.add(jMenuItemApplictaionPreferences);

        jMenuItemBackupRestore.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jMenuItemBackupRestore.setText("Backup and Restore");
        jMenuItemBackupRestore.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemBackupRestoreActionPerformed(evt);
            }
        });
        jMenuMiVinem.add(jMenuItemBackupRestore);

        JMenuItem jMenuItemRecycleBin = new JMenuItem("Recycle Bin");
        jMenuItemRecycleBin.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jMenuItemRecycleBin.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemRecycleBinActionPerformed(evt);
            }
        });
        jMenuMiVinem.add(jMenuItemRecycleBin);

        jMenuItemExportToCSV.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jMenuItemExportToCSV.setText("Export To CSV");
        jMenuItemExportToCSV.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemExportToCSVActionPerformed(evt);
            }
        });
        jMenuMiVinem.add(jMenuItemExportToCSV);

        jMenuItemViewSyncHistory.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jMenuItemViewSyncHistory.setText("View Synchronize History");
        jMenuItemViewSyncHistory.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemViewSyncHistoryActionPerformed(evt);
            }
        });
        jMenuMiVinem.add(jMenuItemViewSyncHistory);
        // Separators split settings, backup, export and sync history from licence and register,
        // and those from Exit.
        jMenuMiVinem.add(jSeparator1);

        jMenuItemViewLicence.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jMenuItemViewLicence.setText("View Licence Agreement");
        jMenuItemViewLicence.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemViewLicenceActionPerformed(evt);
            }
        });
        jMenuMiVinem.add(jMenuItemViewLicence);

        jMenuItemRegister.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jMenuItemRegister.setText("Register");
        jMenuItemRegister.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemRegisterActionPerformed(evt);
            }
        });
        jMenuMiVinem.add(jMenuItemRegister);
        jMenuMiVinem.add(jSeparator2);

        jMenuItemExit.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jMenuItemExit.setText("Exit");
        jMenuItemExit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemExitActionPerformed(evt);
            }
        });
        jMenuMiVinem.add(jMenuItemExit);

        // Menus appear on the bar in the order added: mi-vine(m), View Options, Help.
        Menu.add(jMenuMiVinem);

        jMenuViewOptions.setText("View Options");
        jMenuViewOptions.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N

        jMenuItemViewOptionEditor.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jMenuItemViewOptionEditor.setText("View Option Editor");
        jMenuItemViewOptionEditor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemViewOptionEditorActionPerformed(evt);
            }
        });
        jMenuViewOptions.add(jMenuItemViewOptionEditor);

        Menu.add(jMenuViewOptions);

        jMenuHelp.setText("Help");
        jMenuHelp.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N

        jMenuItemHelpHelp.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jMenuItemHelpHelp.setText("Help");
        jMenuItemHelpHelp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemHelpHelpActionPerformed(evt);
            }
        });
        jMenuHelp.add(jMenuItemHelpHelp);

        jMenuItemSupport.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jMenuItemSupport.setText("Support");
        jMenuItemSupport.setToolTipText("Get support for mi-vine(m)");
        jMenuItemSupport.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemSupportActionPerformed(evt);
            }
        });
        jMenuHelp.add(jMenuItemSupport);
        jMenuHelp.add(jSeparator3);

        jMenuItemHelpRequest.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jMenuItemHelpRequest.setText("Request");
        jMenuItemHelpRequest.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemHelpRequestActionPerformed(evt);
            }
        });
        jMenuHelp.add(jMenuItemHelpRequest);
        jMenuHelp.add(jSeparator4);

        jMenuItemAcknowledgements.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jMenuItemAcknowledgements.setText("Acknowledgements");
        jMenuItemAcknowledgements.setToolTipText("Check out the acknowledgements of mi-vine(m)");
        jMenuItemAcknowledgements.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemAcknowledgementsActionPerformed(evt);
            }
        });
        jMenuHelp.add(jMenuItemAcknowledgements);

        jMenuItemAbout.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jMenuItemAbout.setText("About");
        jMenuItemAbout.setToolTipText("Get more information about mi-vine(m)");
        jMenuItemAbout.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemAboutActionPerformed(evt);
            }
        });
        jMenuHelp.add(jMenuItemAbout);

        Menu.add(jMenuHelp);

        // The menu bar must be set before pack() so that its height is counted in the window size.
        setJMenuBar(Menu);

        // Two rows share the width between container gaps. The toolbar sits at its preferred width
        // with the owner panel filling the rest, and the 250 px shelf column sits beside the main
        // display container, which fills the rest. The footer spans the full width with no gaps.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(Toolbar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(Owner_Information, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 526, Short.MAX_VALUE))
                    .add(layout.createSequentialGroup()
                        .add(Tree, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jPanelMainDisplayContainer, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
            .add(jLabelAppletInfo, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 1021, Short.MAX_VALUE)
        );
        // The toolbar is fixed at 70 px, matching the owner panel's height. The middle row
        // (preferred 548) takes all extra height, and the footer stays at its preferred height.
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(Toolbar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(Owner_Information, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanelMainDisplayContainer, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(Tree, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 548, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabelAppletInfo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        // pack() sizes the frame to the preferred sizes computed above, including the menu bar. It
        // must stay after all layouts are installed.
        pack();
    }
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
            new GarroTorOptionPane(this, true, "Your demo serial number has reached it's stock addition limit of 5.\n\nIf you wish to continue using the GarroTor mi-vine(m) application please send an email to: support@shop.example to get information on how to purchase a full functioning serial number.", "mi-vine(m)", GarroTorOptionPane.OK_OPTION, GarroTorOptionPane.WARNING_MESSAGE).dispose();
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
    //#region METHODS
    /**
     * This method synchronizes the local database with the online wine catalogue
     * @param evt
     */
    private void jButtonSyncDBActionPerformed(ActionEvent evt) {
        //depending on user preferences skip or display confirmation form
        int confrimAns = GarroTorOptionPane.YES;
        // When confirmation is turned off, confrimAns stays YES and the flow goes straight to the
        // upload/download form.
        if (this.myPreference.isConfirmConnection()) {
            //display confirmation options dialog
            GarroTorOptionPane optionPane = new GarroTorOptionPane(this, true,
                    "The system is about to synchronize with the online mi-vine(m) wine catalogue.\n\nThis may take a few minutes depending on your internet connection speed.",
                    "mi-vine(m)",
                    GarroTorOptionPane.YES_NO_OPTION,
                    GarroTorOptionPane.INFORMATION_MESSAGE);
            confrimAns = optionPane.getSelectedOption();
        }
        // Only YES continues. Any other answer skips both the sync and the last-sync update.
        if (confrimAns == GarroTorOptionPane.YES) {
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
                            GarroTorOptionPane.OK_OPTION,
                            GarroTorOptionPane.INFORMATION_MESSAGE);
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
            // setLastSyncInfo runs whenever YES was chosen, even if the upload/download form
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

    /**
     * Opens the recycle bin with the deleted locations, shelves, suppliers and wine countries.
     * What the user picks is restored (flag_delete back to 0) and the shelf list is reloaded.
     */
    private void jMenuItemRecycleBinActionPerformed(ActionEvent evt) {
        java.sql.Connection conn = mivinemDAO.getDbConnection();
        String schema = mivinemDAO.getSchema_prefix();
        ArrayList<Object[]> deletedObjects = new ArrayList<Object[]>();
        try {
            ArrayList<DBLocation> locations = new ArrayList<DBLocation>();
            DBLocation.loadFromDB(locations, conn.createStatement().executeQuery(DBLocation.getSTR_GET_DELETED_LIST(schema)), conn, schema, debugger);
            ArrayList<DBShelf> shelves = new ArrayList<DBShelf>();
            DBShelf.loadFromDB(shelves, conn.createStatement().executeQuery("SELECT * FROM " + schema + ".shelf WHERE guid <> 1 AND flag_delete = 1 order by UPPER(NAME)"), conn, schema, debugger, true);
            ArrayList<DBSupplier> suppliers = new ArrayList<DBSupplier>();
            DBSupplier.loadFromDB(suppliers, conn.createStatement().executeQuery(DBSupplier.getSTR_GET_DELETED_LIST(schema)), conn, schema, debugger);
            ArrayList<DBWine_Country> wineCountries = new ArrayList<DBWine_Country>();
            DBWine_Country.loadFromDB(wineCountries, conn.createStatement().executeQuery(DBWine_Country.getSTR_GET_DELETED_LIST(schema)), conn, schema, debugger);
            ArrayList<Object> all = new ArrayList<Object>(locations);
            all.addAll(shelves);
            all.addAll(suppliers);
            all.addAll(wineCountries);
            for (Object deleted : all) {
                deletedObjects.add(new Object[]{Boolean.FALSE, deleted});
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        MivinemObjectRecycleBin recycleBin = new MivinemObjectRecycleBin(this, true);
        recycleBin.setLocationRelativeTo(this);
        recycleBin.setDebugger(debugger);
        recycleBin.setMyMiVinemObjects(deletedObjects);
        recycleBin.setVisible(true);
        if (!recycleBin.isCancel()) {
            for (Object[] deleted : recycleBin.getMyMiVinemObjects()) {
                if ((Boolean) deleted[0]) {
                    try {
                        ((DBObject) deleted[1]).setProperty("flag_delete", 0);
                        ((DBObject) deleted[1]).saveToDB(false);
                    } catch (SQLException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            loadMyShelves();
        }
        recycleBin.dispose();
    }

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
                    GarroTorOptionPane optionPane = new GarroTorOptionPane(this, true, "The restore was successful for the changes to take effect the application must be closed and reopened.\n\nThe application will now close!", "mi-vine(m)", GarroTorOptionPane.OK_OPTION, GarroTorOptionPane.INFORMATION_MESSAGE);
                    optionPane.dispose();
                    // The application exits so the restored environment is loaded on the next
                    // start.
                    System.exit(0);
                } else {
                    GarroTorOptionPane optionPane = new GarroTorOptionPane(this, true, "The system was unable to restore your user environment please try again if the problem persists contact the mi-vine(m) support team on: helpdesk@support.example!", "mi-vine(m)", GarroTorOptionPane.OK_OPTION, GarroTorOptionPane.ERROR_MESSAGE);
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
                    GarroTorOptionPane.OK_OPTION,
                    GarroTorOptionPane.INFORMATION_MESSAGE);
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
// </editor-fold>

    private void BuildLifeView(){
        // <editor-fold defaultstate="collapsed" desc=" Build the List ">
        ArrayList<Object[]> StockByProducer = new ArrayList<Object[]>(); //Arrayal of Object[] => index0 - producerobject, index1 - Arraylist fof stock
        for (DBStock stockItem: selectedStockItems){
            boolean stockAddedToProducer = false;
            for (Object obj[]: StockByProducer){
                // Groups stock by the producer ID parsed from the bottle's "fk_producer" property.
                // Integer.parseInt throws NumberFormatException if that property is not numeric.
                if (((DBProducer)obj[0]).getID()==Integer.parseInt(stockItem.getStockBottle().getProperty("fk_producer"))) {
                    ((ArrayList)obj[1]).add(stockItem);
                    stockAddedToProducer = true;
                    break;
                }
            }
            // The producer is fetched from the database only once per distinct ID, when its first
            // stock item is seen.
            if (!stockAddedToProducer){
                ArrayList<DBStock> temp = new ArrayList<DBStock>();
                temp.add(stockItem);
                StockByProducer.add(new Object[] {
                            DBProducer.getProducerByID
                                (Integer.parseInt(stockItem.getStockBottle().getProperty("fk_producer")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger),
                            temp
                            });
            }
        }
        //Bubble sort the objects
        Object[] tempPord = null;
        boolean sortChangePosition = false;
        int n = StockByProducer.size();
        for (int i=1; i < n; i++){
            for (int j=0; j < (n-i); j++){
                // Producers are ordered by name, ignoring case. A swap happens only when the left
                // name is strictly greater, so producers with equal names keep their insertion
                // order.
                if (((DBProducer)StockByProducer.get(j)[0]).getProperty("name").compareToIgnoreCase(((DBProducer)StockByProducer.get(j+1)[0]).getProperty("name")) > 0) {
                    sortChangePosition = true;
                }
                if (sortChangePosition) {
                    tempPord = StockByProducer.get(j);
                    StockByProducer.set(j, StockByProducer.get(j+1));
                    StockByProducer.set(j+1, tempPord);
                    sortChangePosition = false;
                }
            }
        }
        //Bubble sort the stock list now
        for (Object[] obj: StockByProducer){
            ArrayList<DBStock> stockList = (ArrayList<DBStock>)obj[1];
            DBStock tempStock = null;
            sortChangePosition = false;
            n = stockList.size();
            for (int i=1; i < n; i++){
                for (int j=0; j < (n-i); j++){
                    // Stock within a producer is ordered by bottle name, then by year. Both are
                    // compared as case-insensitive strings, not as numbers.
                    if (stockList.get(j).getStockBottle().getProperty("name").compareToIgnoreCase(stockList.get(j+1).getStockBottle().getProperty("name")) > 0) {
                        sortChangePosition = true;
                    } else if ((stockList.get(j).getStockBottle().getProperty("name").compareToIgnoreCase(stockList.get(j+1).getStockBottle().getProperty("name")) == 0) &&
                                (stockList.get(j).getStockBottle().getProperty("year").compareToIgnoreCase(stockList.get(j+1).getStockBottle().getProperty("year")) > 0)) {
                        sortChangePosition = true;
                    }
                    if (sortChangePosition) {
                        tempStock = stockList.get(j);
                        stockList.set(j, stockList.get(j+1));
                        stockList.set(j+1, tempStock);
                        sortChangePosition = false;
                    }
                }
            }
        }

        //Now we have the collection build up the ListModel
        DefaultListModel listMod = new DefaultListModel();
        // The list model interleaves each producer with the stock items that follow it. The cell
        // renderer therefore receives both DBProducer and DBStock elements.
        for (Object[] objItem : StockByProducer) {
            listMod.addElement((DBProducer)objItem[0]);
            for (DBStock stockItem: (ArrayList<DBStock>) (objItem[1])){
                listMod.addElement(stockItem);
            }
        }
        jListSelectedStock.setModel(listMod);
        // The renderer is given the parent's width at the moment this method runs.
        jListSelectedStock.setCellRenderer(new MyStockItemCellRenderer(jListSelectedStock.getParent().getWidth()));
// </editor-fold>
        String[] yearRange = getYearRange();
        Object[][] cellContents = getCellContentsProxy(StockByProducer, yearRange);
        String thisYear = new SimpleDateFormat("yyyy").format(new Date());
        // If the current year is not in yearRange, the index stays 0 and the first column is
        // tested instead.
        int indexOfThisYear = 0;
        //find the column of the current year, then flag every entry of the
        //rows that have no entry in that column
        for (int i=0; i<yearRange.length; i++){
            if (thisYear.equalsIgnoreCase(yearRange[i])) {
                indexOfThisYear = i;
                break;
            }
        }
        // For any row with no entry in the current-year column, every non-null cell gets element 1
        // set to 1. Each cell is assumed to be an Object[] with at least two elements.
        for (int i=0; i<cellContents.length; i++){
            if (cellContents[i][indexOfThisYear]==null){
                for (int j=0; j<cellContents[i].length; j++){
                    if (cellContents[i][j] != null) {
                        ((Object[])cellContents[i][j])[1] = 1;
                    }
                }
            }
        }
        // yearRange becomes the column headers, so there is one column per year.
        jTableLifeView.setModel(new DefaultTableModel(cellContents, yearRange));
        for (int i=0; i<jTableLifeView.getColumnModel().getColumnCount();i++){
            jTableLifeView.getColumnModel().getColumn(i).setPreferredWidth(50);
            // Each column's renderer is told whether its header equals the current year, along
            // with the column's index.
            jTableLifeView.getColumnModel().getColumn(i).setCellRenderer(new TableLifeGridCellContentRenderer
                    (((String)jTableLifeView.getColumnModel().getColumn(i).getHeaderValue()).equalsIgnoreCase(thisYear), i));
        }
        jScrollPane5.getViewport().setBackground(Color.WHITE);
        jTableLifeView.setBackground(Color.WHITE);
        jTableLifeView.setRowHeight(26);
        jTableLifeView.getTableHeader().setDefaultRenderer(new TableLifeHeaderRenderer(thisYear));
        jTableLifeView.setGridColor(Color.decode("#F5F5F5"));
        jTableLifeView.setShowVerticalLines(false);
        jTableLifeView.getColumnModel().setColumnMargin(0);
        // One listener instance handles both scroll bars of jScrollPane5.
        AdjustmentListener listener = new MyAdjustmentListener();
        jScrollPane5.getHorizontalScrollBar().addAdjustmentListener(listener);
        jScrollPane5.getVerticalScrollBar().addAdjustmentListener(listener);
    }/// </editor-fold>

    //#region loadSelectedListItemLists
    //_______________________________________________________________________________________
        private void loadSelectedListItemLists(){
            // Rebuilds the display for the current selection. Nothing happens when nothing is
            // selected. Any exception raised inside the branches is printed, and the panel is left
            // as far as it was built.
            if (getSelectedListObject() != null){
                // Re-applies the current view type before the branches below read it.
                setViewType(getViewType());
                // The list is cleared here and refilled by exactly one branch below, so it only
                // ever holds the current selection's stock.
                selectedStockItems.clear();
                try {
                    // Object[] selections carry the payload in [0] and its kind in [1]. Kinds are
                    // compared by identity with the renderer's enum constants.
                    if (getSelectedListObject() != null && getSelectedListObject() instanceof DBShelf){
                        // Grid view is turned on for real shelves; other branches leave the button
                        // as it was.
                        jButtonGridView.setEnabled(true);
                        jPanelIconozedList.removeAll();
                        selectedStockItems.addAll(((DBShelf)getSelectedListObject()).getStock());

                        if (getViewType() == EnumViewType.ICONIZEDLISTVIEW){
                            // Width comes from the list panel's parent and height from the panel
                            // itself. The same sizing is used by the other list builders in this
                            // method.
                            BuildDisplayShelfListItems(((DBShelf)getSelectedListObject()).getStock(), (DBShelf)getSelectedListObject(),  jPanelIconozedList.getParent().getWidth(),jPanelIconozedList.getHeight(), jPanelIconozedList, new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/cabinet_48.png")));
                            jPanelIconozedList.revalidate();
                        } else if (getViewType() == EnumViewType.LIFEGRIDVIEW){
                            BuildLifeView();
                        }


                    } else if (getSelectedListObject() != null && getSelectedListObject() instanceof Object[]){
                        // Reports stuff
                        if (((Object[]) getSelectedListObject())[1] == StockExplorerCellRenderer.ListObjectEnum.REPORT){
                            // If this is a report load the report....
                            if (getViewType() != EnumViewType.REPORTSVIEW){
                            	// Default for any report. The named branches below override it, so
                            	// an unmatched report name stays in REPORTSVIEW with only
                            	// selectedReport updated.
                            	setViewType(EnumViewType.REPORTSVIEW);
                            }

                            selectedReport = (String) ((Object[]) getSelectedListObject())[0];
                            // Report names are matched ignoring case. Only "Distribution Report"
                            // is drawn in-panel as pie graphs; the others go through the Jasper
                            // loader.
                            if (selectedReport.equalsIgnoreCase("Financial Report")){
                                setViewType(EnumViewType.JASPERREPORT);
                                JasperReportLoaderProgress jrpl = new JasperReportLoaderProgress(this, true, "Financial Report", mivinemDAO, getUser(), jPanelIconozedList, myPreference, debugger);
                                jrpl.setVisible(true);
                                // The viewer is taken from the loader and added to jPanelMain
                                // before the loader is disposed, so it stays on screen afterwards.
                                // It is sized to fill jPanelMain at its current size.
                                jPanelMain.add(jrpl.getTheJRV());
                                jrpl.getTheJRV().setBounds(0, 0, jPanelMain.getWidth(), jPanelMain.getHeight());
                                jPanelMain.revalidate();
                                jrpl.dispose();
                            } else if (selectedReport.equalsIgnoreCase("Rating and Review Report")){
                                setViewType(EnumViewType.JASPERREPORT);
                                JasperReportLoaderProgress jrpl = new JasperReportLoaderProgress(this, true, "Rating and Review Report", mivinemDAO, getUser(), jPanelIconozedList, myPreference, debugger);
                                jrpl.setVisible(true);
                                jPanelMain.add(jrpl.getTheJRV());
                                jrpl.getTheJRV().setBounds(0, 0, jPanelMain.getWidth(), jPanelMain.getHeight());
                                jPanelMain.revalidate();
                                jrpl.dispose();

                            } else if (selectedReport.equalsIgnoreCase("Wishlist Report")){
                               setViewType(EnumViewType.JASPERREPORT);
                               JasperReportLoaderProgress jrpl = new JasperReportLoaderProgress(this, true, "Wishlist Report", mivinemDAO, getUser(), jPanelIconozedList, myPreference, debugger);
                                jrpl.setVisible(true);
                                jPanelMain.add(jrpl.getTheJRV());
                                jrpl.getTheJRV().setBounds(0, 0, jPanelMain.getWidth(), jPanelMain.getHeight());
                                jPanelMain.revalidate();
                                jrpl.dispose();

                            } else if (selectedReport.equalsIgnoreCase("Distribution Report")){
                               setViewType(EnumViewType.REPORTSVIEW);
                               BuildReportPieGraphs(jPanelIconozedList.getParent().getWidth(), jPanelIconozedList.getParent().getHeight(), jPanelIconozedList, new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/spread_sheet_48.png")));

                            } else if (selectedReport.equalsIgnoreCase("Stock Monitor Report")){
                                setViewType(EnumViewType.JASPERREPORT);
                                JasperReportLoaderProgress jrpl = new JasperReportLoaderProgress(this, true, "Stock Monitor Report", mivinemDAO, getUser(), jPanelIconozedList, myPreference, debugger);
                                jrpl.setVisible(true);
                                jPanelMain.add(jrpl.getTheJRV());
                                jrpl.getTheJRV().setBounds(0, 0, jPanelMain.getWidth(), jPanelMain.getHeight());
                                jPanelMain.revalidate();
                                jrpl.dispose();


                            }
                        } else if (((Object[]) getSelectedListObject())[1] == StockExplorerCellRenderer.ListObjectEnum.SMARTSHELFHEADER){
                        	BuildInfoPanelSmartShelves(jPanelIconozedList.getParent().getWidth(), jPanelIconozedList.getParent().getHeight(), jPanelIconozedList, new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/gear_48.png")), new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/cabinet_config_48.png")));
                        } else if (((Object[]) getSelectedListObject())[1] == StockExplorerCellRenderer.ListObjectEnum.REPORTHEADER){
                        	BuildInfoPanelReports(jPanelIconozedList.getParent().getWidth(), jPanelIconozedList.getParent().getHeight(), jPanelIconozedList, new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/system_48.png")), new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/spread_sheet_48.png")));
                        } else if ((((Object[]) getSelectedListObject())[1] instanceof Integer) && (((Object[]) getSelectedListObject())[0] instanceof String)){
                        	// Nothing to display for a String/Integer entry
                        } else {
                            // From here [0] must be a DBShelf with a "name" property. Any other
                            // payload throws, and the outer catch prints the exception. Shelf
                            // names are matched ignoring case.
                            if (((DBShelf)((Object[])getSelectedListObject())[0]).getProperty("name").equalsIgnoreCase("ratings")){
                                selectedStockItems.addAll(((DBShelf)((Object[])getSelectedListObject())[0]).getStock());
                                if (getViewType() == EnumViewType.ICONIZEDLISTVIEW){
                                    jPanelIconozedList.removeAll();
                                    // Empties the ratings table list before it is rebuilt, so no
                                    // tables are kept from an earlier view.
                                    ratingsTables.removeAll(ratingsTables);
                                    BuildDisplayListItemsSmartShelvesRatings(((DBShelf)((Object[])getSelectedListObject())[0]).getStock(), (DBShelf)((Object[])getSelectedListObject())[0], jPanelIconozedList.getParent().getWidth(), jPanelIconozedList.getHeight(), jPanelIconozedList, new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/star_a_48.png")), new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/star_16.png")));
                                    jPanelIconozedList.revalidate();
                                } else if (getViewType() == EnumViewType.LIFEGRIDVIEW){
                                	BuildLifeView();
                                }

                            } else if (((DBShelf)((Object[])getSelectedListObject())[0]).getProperty("name").equalsIgnoreCase("Recently Acquired")){
                                jPanelIconozedList.removeAll();

                                try {
                                    // The explanation shows only while the preference is on. The
                                    // dialog's setting value decides, ignoring case, whether it
                                    // shows next time, and that choice is saved at once under the
                                    // "Confrim Acquisition Explenation" key.
                                    if (myPreference.isConfrimAcquisitionExplenation()){
                                        GarroTorOptionPane bop = new GarroTorOptionPane(this, true, "You are about to view the stock that you acquired in the " + myPreference.getAcquisitionRangeText() + ".\n\nIf you want to change the range you can do so by opening the application preferences and changing the \"Recently Acquired Range\" value in the System Variable tab." , "mi-vine(m)", javax.swing.JOptionPane.OK_OPTION, javax.swing.JOptionPane.INFORMATION_MESSAGE, true);
                                        myPreference.setConfrimAcquisitionExplenation(bop.getSettingValueNotDisposed().equalsIgnoreCase("TRUE"));
                                        DBConfig.updatePreference("Confrim Acquisition Explenation", myPreference.isConfrimAcquisitionExplenation(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), getDebugger());
                                        bop.dispose();
                                    }

                                    ratingsTables.removeAll(ratingsTables);
                                    selectedStockItems.addAll(((DBShelf)((Object[])getSelectedListObject())[0]).getStock());
                                    if (getViewType() == EnumViewType.ICONIZEDLISTVIEW){
                                        BuildDisplayListItemsSmartShelvesRecentlyAcquired(((DBShelf)((Object[])getSelectedListObject())[0]).getStock(), (DBShelf)((Object[])getSelectedListObject())[0], jPanelIconozedList.getParent().getWidth(), jPanelIconozedList.getHeight(), jPanelIconozedList , new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/cabinet_config_48.png")));
                                    } else if (getViewType() == EnumViewType.LIFEGRIDVIEW){
                                    	BuildLifeView();
                                    }

                                } catch (ParseException ex) {
                                    ex.printStackTrace();
                                }

                                jPanelIconozedList.revalidate();
                            } else if (((DBShelf)((Object[])getSelectedListObject())[0]).getProperty("name").equalsIgnoreCase("Stock Levels")){
                                jPanelIconozedList.removeAll();
                                try {
                                    selectedStockItems.addAll(((DBShelf)((Object[])getSelectedListObject())[0]).getStock());
                                    if (getViewType() == EnumViewType.ICONIZEDLISTVIEW){
                                        BuildDisplayListItemsSmartShelfStockLevelWatch(((DBShelf)((Object[])getSelectedListObject())[0]).getStock(), (DBShelf)((Object[])getSelectedListObject())[0], jPanelIconozedList.getParent().getWidth(), jPanelIconozedList.getHeight(), jPanelIconozedList , new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/cabinet_config_48.png")));
                                    } else if (getViewType() == EnumViewType.LIFEGRIDVIEW){
                                    	BuildLifeView();
                                    }
                                } catch (ParseException ex) {
                                    ex.printStackTrace();
                                }
                                jPanelIconozedList.revalidate();
                            }  else if (((DBShelf)((Object[])getSelectedListObject())[0]).getProperty("name").equalsIgnoreCase("Regions")
                                       ||
                                      ((DBShelf)((Object[])getSelectedListObject())[0]).getProperty("name").equalsIgnoreCase("Countries")
                                       ||
                                      ((DBShelf)((Object[])getSelectedListObject())[0]).getProperty("name").equalsIgnoreCase("Producers")
                                       ||
                                      ((DBShelf)((Object[])getSelectedListObject())[0]).getProperty("name").equalsIgnoreCase("Styles")
                                       ){

                                jPanelIconozedList.removeAll();

                                try {
                                    ImageIcon image = null;
                                    if (((DBShelf)((Object[])getSelectedListObject())[0]).getProperty("name").equalsIgnoreCase("Regions")){
                                        image = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/pyramid_48.png"));
                                    } else if (((DBShelf)((Object[])getSelectedListObject())[0]).getProperty("name").equalsIgnoreCase("Countries")){
                                             image = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/world_48.png"));
                                    } else if (((DBShelf)((Object[])getSelectedListObject())[0]).getProperty("name").equalsIgnoreCase("Producers")){
                                        image = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/industry_48.png"));
                                    }else if (((DBShelf)((Object[])getSelectedListObject())[0]).getProperty("name").equalsIgnoreCase("Styles")){
                                         image = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/gear_48.png"));
                                    } else {
                                        image = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/cabinet_config_48.png"));
                                    }

                                    ratingsTables.removeAll(ratingsTables);
                                    // The selection takes the items with quantity, while the icon
                                    // view is built from the object list. The two lists come from
                                    // different shelf calls.
                                    selectedStockItems.addAll(((DBShelf)((Object[])getSelectedListObject())[0]).getStockObjectItemsWithQTY());
                                    if (getViewType() == EnumViewType.ICONIZEDLISTVIEW){
                                        BuildDisplayListItemsForObjectList(((DBShelf)((Object[])getSelectedListObject())[0]).getStockObjectList(), jPanelIconozedList.getParent().getWidth(), jPanelIconozedList.getHeight(), jPanelIconozedList, image);
                                    } else if (getViewType() == EnumViewType.LIFEGRIDVIEW){
                                    	BuildLifeView();
                                    }

                                } catch (ParseException ex) {
                                    ex.printStackTrace();
                                }
                                jPanelIconozedList.revalidate();


                            } else if (((DBShelf)((Object[])getSelectedListObject())[0]).getProperty("name").equalsIgnoreCase("Wishlist")){
                                jPanelIconozedList.removeAll();
                                // Life view is turned off for the wishlist. It is drawn from
                                // dbShelfWishList rather than the selected shelf, 20 pixels
                                // narrower than the main display's parent.
                                jButtonLifeView.setEnabled(false);
                                BuildDisplayMyWishListItems(dbShelfWishList.getWishList(), jPanelIconizedListMainDispaly.getParent().getWidth() -20, jPanelIconozedList.getHeight(), jPanelIconozedList, new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/wizard_48.png")));

                            } else {
                                jPanelIconozedList.removeAll();
                                selectedStockItems.addAll(((DBShelf)((Object[])getSelectedListObject())[0]).getStock());

                                if (getViewType() == EnumViewType.ICONIZEDLISTVIEW){
                                    BuildDisplayListItemsSmartShelvesDrinkNow(((DBShelf)((Object[])getSelectedListObject())[0]).getStock(), (DBShelf)((Object[])getSelectedListObject())[0], jPanelIconozedList.getParent().getWidth(), jPanelIconozedList.getHeight(), jPanelIconozedList, new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/cabinet_config_48.png")));
                                    jPanelIconozedList.revalidate();
                                } else if (getViewType() == EnumViewType.LIFEGRIDVIEW){
                                	BuildLifeView();
                                }
                            }
                        }
                    } else if (getSelectedListObject() != null && getSelectedListObject() instanceof DBLocation) {
                        jPanelIconozedList.removeAll();
                        // A location selects the stock of all its shelves together.
                        for (DBShelf shelfInloc: ((DBLocation)getSelectedListObject()).getShelves()){
                            selectedStockItems.addAll(shelfInloc.getStock());
                        }


                        if (getViewType() == EnumViewType.ICONIZEDLISTVIEW){
                            BuildDisplayLocationListItems((DBLocation)getSelectedListObject(),  jPanelIconozedList.getParent().getWidth(), jPanelIconozedList.getHeight(), jPanelIconozedList, new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/cabinet_48.png")));
                            jPanelIconozedList.revalidate();

                        } else if (getViewType() == EnumViewType.LIFEGRIDVIEW){
                            BuildLifeView();
                        }
                    } else if (getSelectedListObject() != null && getSelectedListObject() instanceof MyBoxedStock) {
                        // Only ICONIZEDLISTVIEW and LIFEGRIDVIEW redraw here. In any other view
                        // type, only selectedStockItems changes.
                        selectedStockItems.addAll(((MyBoxedStock)getSelectedListObject()).getStock());


                        if (getViewType() == EnumViewType.ICONIZEDLISTVIEW){
                            jPanelIconozedList.removeAll();
                            BuildDisplayMyBoxedStockListItems(((MyBoxedStock)getSelectedListObject()).getStock(), (MyBoxedStock)getSelectedListObject(),  jPanelIconozedList.getParent().getWidth(), jPanelIconozedList.getHeight(), jPanelIconozedList , new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/sendbox_48.png")));
                            jPanelIconozedList.revalidate();
                        } else if (getViewType() == EnumViewType.LIFEGRIDVIEW){
                            BuildLifeView();
                        }

                    } else if (getSelectedListObject() != null && getSelectedListObject() instanceof MyCollection) {
                        selectedStockItems.addAll(((MyCollection)getSelectedListObject()).getBottles());


                        if (getViewType() == EnumViewType.ICONIZEDLISTVIEW){
                            jPanelIconozedList.removeAll();
                            BuildDisplayMyCollectionStockListItems(((MyCollection)getSelectedListObject()), jPanelIconozedList.getParent().getWidth(), jPanelIconozedList.getHeight(), jPanelIconozedList , new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/user_48.png")));
                            jPanelIconozedList.revalidate();
                        } else if (getViewType() == EnumViewType.LIFEGRIDVIEW){
                            BuildLifeView();
                        }

                    }
                } catch (Exception ex) {

                    ex.printStackTrace();
                }
            }
        }
        //_______________________________________________________________________________________
    //#endregion


	//#region getActiveColumns
    //_______________________________________________________________________________________
        private String[] getActiveColumns(){
            // Starts at 1 to reserve the leading "#" column. For example, five headers with two
            // active give an array of 3: "#" followed by the two active values in list order. An
            // empty header list gives just {"#"}.
            int row = 1;
            for (DAOHearder hi : columnHeardersObjectListDAOs){
                if (hi.isActive()){
                	row ++;
                }
            }

            String[] columnHeads = new String[row];
            columnHeads[0] = "#";


            // The second pass must use the same isActive test as the count above, or the array is
            // sized wrong for the values written into it.
            row = 1;
            for (DAOHearder hi : columnHeardersObjectListDAOs){
                if (hi.isActive()){
                    columnHeads[row] = hi.getValue();
                    row ++;
                }
            }
            return columnHeads;
        }
    //_______________________________________________________________________________________
    //#endregion

    private void scrollTo(String index){
        // "*" means back to the top. Any other value is looked up as a letter, ignoring case.
        if (!index.equalsIgnoreCase("*")){

            // Each entry holds a letter in [0] and a y coordinate as text in [1]. The first usable
            // match wins.
            for (String[] alphaIndexItem : alphabetIdnexed){
                if (alphaIndexItem[0].equalsIgnoreCase(index.toLowerCase())){

                    // An empty second element means the letter has no position, so the search goes
                    // on to later entries. A non-empty value must be a whole number, or parseInt
                    // throws NumberFormatException.
                    if (!alphaIndexItem[1].equalsIgnoreCase("")){
                        // we have a new position...
                        int yCord = Integer.parseInt(alphaIndexItem[1]);
                        // Reset to the top first so the scroll below always runs downward from 0.
                        // Otherwise, from a position further down, the target point could already
                        // be visible and yCord would not reach the top.
                        jScrollPaneEmcyclopediaContainmentUnit.getViewport().scrollRectToVisible(new Rectangle(new Point(1, 1)));
                        jScrollPaneEmcyclopediaContainmentUnit.getViewport().setViewPosition(new Point(0, 0));
                        // Starting from the top, the viewport scrolls only as far as needed to
                        // show a point at yCord plus the viewport height, which leaves yCord at
                        // the top edge. For example, with a height of 400 and yCord 1200 the
                        // target is 1600, so the view ends at position 1200.
                        jScrollPaneEmcyclopediaContainmentUnit.getViewport().scrollRectToVisible(new Rectangle(new Point(0, yCord + jScrollPaneEmcyclopediaContainmentUnit.getViewport().getHeight())));
                        break;
                    }
                }
            }
        } else {
            jScrollPaneEmcyclopediaContainmentUnit.getViewport().scrollRectToVisible(new Rectangle(new Point(1, 1)));
            jScrollPaneEmcyclopediaContainmentUnit.getViewport().setViewPosition(new Point(0, 0));
        }

    }

	private void buildPanelLists() {
		jPanelEncyclopediaPanel.removeAll();

		int xCord = 0;
		int yCord = 0;
		int width = jPanelEncyclopediaPanel.getParent().getWidth();
		int height = 0;

		for(String[] strDataItem: listData) {
			JPanel newPanelListObejct = new JPanel();
			JLabel indexLabel = new JLabel(strDataItem[0]);
			JLabel namelabel = new JLabel();
			JLabel dataLabel = new JLabel();

			indexLabel.setForeground(Color.decode("#D0EEEE"));
			indexLabel.setFont(new Font("Arial", Font.BOLD, 28));
			namelabel.setFont(font11Bold);
			dataLabel.setFont(font11Plain);

			newPanelListObejct.setBackground(Color.WHITE);
			indexLabel.setBackground(Color.WHITE);
			namelabel.setBackground(Color.WHITE);
			dataLabel.setBackground(Color.WHITE);

			indexLabel.getInsets().set(0, 0, 0, 0);
			indexLabel.setVerticalAlignment(SwingConstants.CENTER);
			indexLabel.setVerticalTextPosition(SwingConstants.CENTER);
			indexLabel.setHorizontalAlignment(SwingConstants.CENTER);
			indexLabel.setHorizontalTextPosition(SwingConstants.CENTER);
			namelabel.setVerticalAlignment(SwingConstants.TOP);
			namelabel.setVerticalTextPosition(SwingConstants.TOP);
			dataLabel.setVerticalAlignment(SwingConstants.TOP);
			dataLabel.setVerticalTextPosition(SwingConstants.TOP);

			// Highlighting only runs for a non-empty key, because replaceWithSearchKey throws on
			// an empty one.
			if(selectedSearchTsring.equalsIgnoreCase("")) {
				namelabel.setText("<html>"+strDataItem[1]+"</html>");
				dataLabel.setText("<html>"+strDataItem[2]+"</html>");
			}else {
				namelabel.setText("<html>"+replaceWithSearchKey(strDataItem[1], selectedSearchTsring)+"</html>");
				dataLabel.setText("<html>"+replaceWithSearchKey(strDataItem[2], selectedSearchTsring)+"</html>");
			}

			// Turns on antialiased text for each label.
			indexLabel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
			namelabel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
			dataLabel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);

			// A null layout is needed so the setBounds calls below place the labels.
			newPanelListObejct.setLayout(null);

			newPanelListObejct.setBorder( BorderFactory.createMatteBorder(0, 0, 1, 0, Color.decode("#E5E5E5")));

			indexLabel.setPreferredSize(new Dimension(30, 30));
			namelabel.setPreferredSize(new Dimension(120, 20));

			// Row height grows with description length: each 70 pixels of text width is taken to
			// hold one character. Example: width 870 gives (870-170)/70 = 10, so a 300 character
			// description gives 300/10 + 30 = 60. The parent must be at least 240 pixels wide, or
			// the divisor is zero and this throws ArithmeticException.
			height = strDataItem[2].length()/((width-170)/70);
			height +=30;
			// Never shorter than one 30 pixel row. This also covers a negative divisor when the
			// parent is under 170 pixels wide.
			if(height < 30) {
				height =30;
			}
			dataLabel.setPreferredSize(new Dimension(width, height));
			indexLabel.setBorder(null);

			// Only the first row of a letter group carries a letter. Its y offset is stored next
			// to that letter so a letter button can jump to it. Letters with no rows keep whatever
			// offset they already hold.
			if(!strDataItem[0].equalsIgnoreCase("")){
				for(String[] strAlphItem: alphabetIdnexed) {
					if(strAlphItem[0].equalsIgnoreCase(strDataItem[0].toLowerCase())) {
						strAlphItem[1] = String.valueOf(yCord);
					}
				}
			}

			newPanelListObejct.add(indexLabel);
			// Horizontal layout: letter at 5 to 35, name at 40 to 160, description from 165 to
			// width-5.
			indexLabel.setBounds(5, 2, 30, 30);
			newPanelListObejct.add(namelabel);
			namelabel.setBounds(40, 2, 120, 30);
			newPanelListObejct.add(dataLabel);
			dataLabel.setBounds(165, 2, width-170, height);

			newPanelListObejct.setPreferredSize(new Dimension(width, height));

			jPanelEncyclopediaPanel.add(newPanelListObejct);
			// Rows are stacked top to bottom, and yCord is the running total of row heights.
			newPanelListObejct.setBounds(0, yCord, width, height);
			yCord += height;

			// Preferred height is the sum of all rows, so the parent can size to the whole list.
			jPanelEncyclopediaPanel.setPreferredSize(new Dimension(width, yCord));
		}

	}

	/**
	 * listGiven is compared by identity with the enum constants. Any other value adds no rows, but
	 * the panel is still rebuilt and the buttons refreshed.
	 */
	private void buildDetailsListFor(Object listGiven, String searchKey) {
		ArrayList<String[]> nameAndValue = new  ArrayList<String[]>();
		if(listGiven==EnumLastSelectedMivinemDetail.PEDIA) {
			for(DBPediaEntry value:pediaEntries) {
				nameAndValue.add(new String[]{value.getProperty("name"),value.getProperty("description")});
			}
		}else if(listGiven==EnumLastSelectedMivinemDetail.COUNTRIES) {
			for(DBWine_Country value:countries) {
				// Entries without a linked country are skipped. The name comes from the linked
				// country and the description from the wine-country entry.
				if(value != null && value.getDbCountry() != null) {
					nameAndValue.add(new String[]{value.getDbCountry().getProperty("name"),value.getProperty("description")});
				}
			}
		}else if(listGiven==EnumLastSelectedMivinemDetail.REGIONS) {
			for(DBRegion value: regions) {
				nameAndValue.add(new String[]{value.getProperty("name"),value.getProperty("description")});
			}
		}else if(listGiven==EnumLastSelectedMivinemDetail.PRODUCERS) {
			for(DBProducer value: producers) {
				nameAndValue.add(new String[]{value.getProperty("name"),value.getProperty("description")});
			}
		}else if(listGiven==EnumLastSelectedMivinemDetail.GARPES) {
			for(DBGrape value: grapes) {
				nameAndValue.add(new String[]{value.getProperty("name"),value.getProperty("description")});
			}
		}else if(listGiven==EnumLastSelectedMivinemDetail.METHODS) {
			for(DBMethod value: methods) {
				nameAndValue.add(new String[]{value.getProperty("name"),value.getProperty("description")});
			}
		}else if(listGiven==EnumLastSelectedMivinemDetail.STYLES) {
			for(DBStyle value: styles) {
				nameAndValue.add(new String[]{value.getProperty("name"),value.getProperty("description")});
			}
		}else if(listGiven==EnumLastSelectedMivinemDetail.COLOURS) {
			for(DBColour value: colours) {
				nameAndValue.add(new String[]{value.getProperty("name"),value.getProperty("description")});
			}
		}else if(listGiven==EnumLastSelectedMivinemDetail.FOODS) {
			for(DBFood value: foods) {
				nameAndValue.add(new String[]{value.getProperty("name"),value.getProperty("description")});
			}
		}

		// Groups rows by the first letter of the name, ignoring case. This assumes the list is
		// sorted by name; otherwise a letter can label several groups and only its last offset is
		// kept. Names must be non-empty and non-null, or substring throws.
		boolean alphabertCracterInsert = false;
		int alphabetIndex = 0;
		// The starting value "-" never matches a lowercased name letter, so the first row always
		// gets a letter label.
		String charcter="-";

		for(String[] str: nameAndValue) {
			if(!charcter.equalsIgnoreCase(str[0].substring(0, 1).toLowerCase())) {
				charcter =  str[0].substring(0, 1).toLowerCase();
				alphabertCracterInsert = true;
			}
			if(alphabertCracterInsert) {
				alphabertCracterInsert = false;
				// New rows are appended to listData, after any rows already in it.
				listData.add(new String[]{charcter.toUpperCase(),str[0],str[1]});
			}
			else {
				listData.add(new String[]{"",str[0],str[1]});
			}
		}

		buildPanelLists();
		enableDisableGotoButtons();
	}

	/**
	 * Enables a letter button only when its letter has a stored offset. It then selects the first
	 * enabled button, in A to Z order. Buttons 2 to 27 map to A to Z, and each is touched only if
	 * its row of alphabetIdnexed holds that letter.
	 */
	private void enableDisableGotoButtons(){
		// Enabling/Disabling the encyclopedia navigation icon buttons
		boolean selectableItemFound=false;
		if(alphabetIdnexed[0][0].equalsIgnoreCase("A")) {
			jToggleButton2.setEnabled(!alphabetIdnexed[0][1].equalsIgnoreCase(""));
			if(jToggleButton2.isEnabled() && !selectableItemFound) {
				jToggleButton2.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[1][0].equalsIgnoreCase("B")) {
			jToggleButton3.setEnabled(!alphabetIdnexed[1][1].equalsIgnoreCase(""));
			if(jToggleButton3.isEnabled() && !selectableItemFound) {
				jToggleButton3.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[2][0].equalsIgnoreCase("C")) {
			jToggleButton4.setEnabled(!alphabetIdnexed[2][1].equalsIgnoreCase(""));
			if(jToggleButton4.isEnabled() && !selectableItemFound) {
				jToggleButton4.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[3][0].equalsIgnoreCase("D")) {
			jToggleButton5.setEnabled(!alphabetIdnexed[3][1].equalsIgnoreCase(""));
			if(jToggleButton5.isEnabled() && !selectableItemFound) {
				jToggleButton5.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[4][0].equalsIgnoreCase("E")) {
			jToggleButton6.setEnabled(!alphabetIdnexed[4][1].equalsIgnoreCase(""));
			if(jToggleButton6.isEnabled() && !selectableItemFound) {
				jToggleButton6.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[5][0].equalsIgnoreCase("F")) {
			jToggleButton7.setEnabled(!alphabetIdnexed[5][1].equalsIgnoreCase(""));
			if(jToggleButton7.isEnabled() && !selectableItemFound) {
				jToggleButton7.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[6][0].equalsIgnoreCase("G")) {
			jToggleButton8.setEnabled(!alphabetIdnexed[6][1].equalsIgnoreCase(""));
			if(jToggleButton8.isEnabled() && !selectableItemFound) {
				jToggleButton8.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[7][0].equalsIgnoreCase("H")) {
			jToggleButton9.setEnabled(!alphabetIdnexed[7][1].equalsIgnoreCase(""));
			if(jToggleButton9.isEnabled() && !selectableItemFound) {
				jToggleButton9.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[8][0].equalsIgnoreCase("I")) {
			jToggleButton10.setEnabled(!alphabetIdnexed[8][1].equalsIgnoreCase(""));
			if(jToggleButton10.isEnabled() && !selectableItemFound) {
				jToggleButton10.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[9][0].equalsIgnoreCase("J")) {
			jToggleButton11.setEnabled(!alphabetIdnexed[9][1].equalsIgnoreCase(""));
			if(jToggleButton11.isEnabled() && !selectableItemFound) {
				jToggleButton11.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[10][0].equalsIgnoreCase("K")) {
			jToggleButton12.setEnabled(!alphabetIdnexed[10][1].equalsIgnoreCase(""));
			if(jToggleButton12.isEnabled() && !selectableItemFound) {
				jToggleButton12.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[11][0].equalsIgnoreCase("L")) {
			jToggleButton13.setEnabled(!alphabetIdnexed[11][1].equalsIgnoreCase(""));
			if(jToggleButton13.isEnabled() && !selectableItemFound) {
				jToggleButton13.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[12][0].equalsIgnoreCase("M")) {
			jToggleButton14.setEnabled(!alphabetIdnexed[12][1].equalsIgnoreCase(""));
			if(jToggleButton14.isEnabled() && !selectableItemFound) {
				jToggleButton14.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[13][0].equalsIgnoreCase("N")) {
			jToggleButton15.setEnabled(!alphabetIdnexed[13][1].equalsIgnoreCase(""));
			if(jToggleButton15.isEnabled() && !selectableItemFound) {
				jToggleButton15.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[14][0].equalsIgnoreCase("O")) {
			jToggleButton16.setEnabled(!alphabetIdnexed[14][1].equalsIgnoreCase(""));
			if(jToggleButton16.isEnabled() && !selectableItemFound) {
				jToggleButton16.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[15][0].equalsIgnoreCase("P")) {
			jToggleButton17.setEnabled(!alphabetIdnexed[15][1].equalsIgnoreCase(""));
			if(jToggleButton17.isEnabled() && !selectableItemFound) {
				jToggleButton17.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[16][0].equalsIgnoreCase("Q")) {
			jToggleButton18.setEnabled(!alphabetIdnexed[16][1].equalsIgnoreCase(""));
			if(jToggleButton18.isEnabled() && !selectableItemFound) {
				jToggleButton18.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[17][0].equalsIgnoreCase("R")) {
			jToggleButton19.setEnabled(!alphabetIdnexed[17][1].equalsIgnoreCase(""));
			if(jToggleButton19.isEnabled() && !selectableItemFound) {
				jToggleButton19.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[18][0].equalsIgnoreCase("S")) {
			jToggleButton20.setEnabled(!alphabetIdnexed[18][1].equalsIgnoreCase(""));
			if(jToggleButton20.isEnabled() && !selectableItemFound) {
				jToggleButton20.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[19][0].equalsIgnoreCase("T")) {
			jToggleButton21.setEnabled(!alphabetIdnexed[19][1].equalsIgnoreCase(""));
			if(jToggleButton21.isEnabled() && !selectableItemFound) {
				jToggleButton21.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[20][0].equalsIgnoreCase("U")) {
			jToggleButton22.setEnabled(!alphabetIdnexed[20][1].equalsIgnoreCase(""));
			if(jToggleButton22.isEnabled() && !selectableItemFound) {
				jToggleButton22.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[21][0].equalsIgnoreCase("V")) {
			jToggleButton23.setEnabled(!alphabetIdnexed[21][1].equalsIgnoreCase(""));
			if(jToggleButton23.isEnabled() && !selectableItemFound) {
				jToggleButton23.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[22][0].equalsIgnoreCase("W")) {
			jToggleButton24.setEnabled(!alphabetIdnexed[22][1].equalsIgnoreCase(""));
			if(jToggleButton24.isEnabled() && !selectableItemFound) {
				jToggleButton24.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[23][0].equalsIgnoreCase("X")) {
			jToggleButton25.setEnabled(!alphabetIdnexed[23][1].equalsIgnoreCase(""));
			if(jToggleButton25.isEnabled() && !selectableItemFound) {
				jToggleButton25.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[24][0].equalsIgnoreCase("Y")) {
			jToggleButton26.setEnabled(!alphabetIdnexed[24][1].equalsIgnoreCase(""));
			if(jToggleButton26.isEnabled() && !selectableItemFound) {
				jToggleButton26.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[25][0].equalsIgnoreCase("Z")) {
			jToggleButton27.setEnabled(!alphabetIdnexed[25][1].equalsIgnoreCase(""));
			if(jToggleButton27.isEnabled() && !selectableItemFound) {
				jToggleButton27.setSelected(true);selectableItemFound=true;
			}
		}
	}

	/**
	 * Highlights the search key in three casings, because String.replace is case-sensitive.
	 * Example: "red wine" is tried as "red wine", then "Red wine", then "Red Wine". The key must
	 * be non-empty, with single spaces between words, or substring(0, 1) throws on an empty word.
	 */
	private String replaceWithSearchKey(String text, String searchKey) {
		String toggleCase = searchKey;
		// The trailing space lets the split loop below take the last word the same way as the
		// others.
		toggleCase = toggleCase+" ";

		String temp ="";
		temp = searchKey.substring(0, 1);
		temp= temp.toUpperCase();
		searchKey = temp+searchKey.substring(1, searchKey.length());

		int indexlastfounAt =  0;

		// split the search key into its space separated words
		temp =toggleCase;
		ArrayList<String> words = new ArrayList<String>();
		// Stops when one character or none is left, which is the trailing space, so no empty word
		// is added for it.
		while (temp.length() > 1) {
			words.add(temp.substring(0, temp.indexOf(" ")));
			temp =temp.substring( temp.indexOf(" ")+1 ,temp.length());
		}



		toggleCase ="";

		for(String word:words) {
			temp = word.substring(0, 1);
			temp= temp.toUpperCase();
			word= temp+word.substring(1, word.length());
			toggleCase=toggleCase+word;

			toggleCase=toggleCase+" ";
		}

		toggleCase = toggleCase.trim();

		text = text.replace(searchKey.toLowerCase(), "<font style=\"color:#0000FF\"><b>"+searchKey.toLowerCase()+"</b></font>");
		text = text.replace(searchKey, "<font style=\"color:#0000FF\"><b>"+searchKey+"</b></font>");
		text = text.replace(toggleCase, "<font style=\"color:#0000FF\"><b>"+toggleCase+"</b></font>");

		return text;
	}

	private boolean isUserDemo() {
		try {
			int stockCount=0;
		     
			ResultSet rs = mivinemDAO.getDbConnection().createStatement().executeQuery(
						DBStock.getSTR_GET_ALL(mivinemDAO.getSchema_prefix() ));
			
			
			
			// Counts rows by walking the whole result set, since a plain ResultSet has no size.
			while(rs.next()) {
				stockCount++;
			}
			
			
			
			// Returns true only when the stock table has at least 5 rows and the user's number
			// matches this fixed identifier, ignoring case.
			if(stockCount<5 || !getUser().getBasn_number().equalsIgnoreCase("9a5e278d-3a9e-102b-93bb-fcf3cd2a6787")) return false;
			else return true;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Reached only after an exception, so any failure in the query or the user lookup counts
		// as true.
		return true;
	}

    /**
     * Shows the preferences dialog over this frame. If it was not canceled, the changed values are
     * applied and then written back through DBConfig.updatePreference.
     */
    private void OpenApplictaionPreferences() {
        ApplicationPreferences appPrefsProps = new ApplicationPreferences(this, true);
        appPrefsProps.setLocationRelativeTo(this);
        appPrefsProps.setDebugger(this.getDebugger());
        appPrefsProps.setAppPref(myPreference);
        appPrefsProps.setVisible(true);

        // This runs after setVisible returns. If the dialog was canceled, nothing is applied or
        // stored, but the dialog is still disposed below.
        if (!appPrefsProps.isCanceled()) {
            // The debug preference holds either "FALSE" (any case) or a location. "FALSE" turns
            // debugging off and sets the file path to "-1". Any other value, for example
            // "C:/logs", turns debugging on and uses "C:/logs" as the path.
            Debugger.setDebug((!myPreference.getDebug().equalsIgnoreCase("FALSE")) ? true : false);
            Debugger.setFilePath((myPreference.getDebug().equalsIgnoreCase("FALSE")) ? "-1" : myPreference.getDebug());

            // Each call stores one value under the literal key string shown. Keep the spelling of
            // these keys exactly as it is.
            DBConfig.updatePreference("Confirm Auto Stock Distrebution", myPreference.isConfirmAutoStock(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), getDebugger());
            DBConfig.updatePreference("AutoStock", myPreference.isAutostock(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), getDebugger());
            DBConfig.updatePreference("Confirm Internet Connection", myPreference.isConfirmConnection(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), getDebugger());
            DBConfig.updatePreference("Confirm Delete", myPreference.isConfirmDelete(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), getDebugger());
            DBConfig.updatePreference("Confirm Sync Cash Clear", myPreference.isConfirmSyncCashClear(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), getDebugger());
            DBConfig.updatePreference("ClearCache", myPreference.isClearCache(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), getDebugger());
            DBConfig.updatePreference("CheckStartUpDump", myPreference.isConfirmStartupDump(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), getDebugger());
            DBConfig.updatePreference("Confrim Acquisition Explenation", myPreference.isConfrimAcquisitionExplenation(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), getDebugger());
            DBConfig.updatePreference("Confrim Add_Remove Explenation", myPreference.isExpalinAddRemove(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), getDebugger());
            DBConfig.updatePreference("Acquisition Range", myPreference.getAcquisitionRange(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), getDebugger());
            // The raw debug string is stored, so "FALSE" is stored as well as a path.
            DBConfig.updatePreference("Debug To Specific Location", myPreference.getDebug(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), getDebugger());
            DBConfig.updatePreference("Currency Denominator", myPreference.getCurrencyDenominator(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), getDebugger());
            DBConfig.updatePreference("VAT", myPreference.getVatAmount(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), getDebugger());
            DBConfig.updatePreference("StockLevelWatch", myPreference.getStockCriticalLevel(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), getDebugger());
            DBConfig.updatePreference("WalkThroughPrompt", myPreference.isPromptWalkthroughOnStartup(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), getDebugger());
        }

        appPrefsProps.dispose();
        appPrefsProps = null;

    }

    /**
     * A registration dialog opens only when the user has no basn number. exitOnClose is passed on
     * to it unchanged.
     */
    public void register(boolean exitOnClose) {
        // Open register in case there is no basn number
        if (getUser().getBasn_number() == null) {

            RegisterProcess registerProcess = new RegisterProcess(this, true, Globals.getUserEnv(), this.getUser(), "", this.getDebugger(), exitOnClose);
            registerProcess.setVisible(true);

            // This text is shown only briefly, because the label is always overwritten below.
            jLabelRegisteredUser.setText(registerProcess.getRegisterdUserText());
            registerProcess.dispose();
            registerProcess = null;

        }
        // This always runs, whether or not registration happened, so the label ends up as "<first
        // name> <surname>".
        jLabelRegisteredUser.setText(this.getUser().getFirstName() + " " + this.getUser().getSurname());
    }

    /**
     * mkdir creates one level only, so the parent of the user environment must already exist.
     * After that, the environment folder is created before its "mymi-vine(m)" child.
     */
    private void createRequiredFolderStructure() {

        // Create the user environment and its mymi-vine(m) folder
        String[] folder_Names = {"mymi-vine(m)"};
        String outputSource = Globals.getUserEnv();

        if (!(new File(outputSource)).exists()) {
            File newDir = new File(outputSource);
            newDir.mkdir();
        }

        for (String folderName : folder_Names) {
            if (!(new File(outputSource, folderName)).exists()) {
                File newDir = new File(outputSource + "/" + folderName);
                newDir.mkdir();
            }
        }
        folder_Names = null;
    }

    // Copies the bundled connection, report and database files into the user environment.
    private void generateUserEnvironment() {
        String filePath = System.getProperty("user.dir");

        // Backslashes become "/" first, so the "/dist" and "/Java" searches also work on Windows
        // paths.
        filePath = filePath.replace("\\", "/");
        // Cuts at the first "/dist", for example "C:/apps/mivinem/dist" becomes "C:/apps/mivinem".
        // A "/distX" folder would also match.
        if (filePath.indexOf("/dist") != -1) {
            filePath = filePath.substring(0, filePath.indexOf("/dist"));
        }

        if (filePath.indexOf("/Java") != -1) {
            filePath = filePath.substring(0, filePath.indexOf("/Java"));
            filePath += "/DATA";
        }

        filePath = filePath + "/mi-vine(m)/";

        File systemConnectionsDitrectory = new File(filePath + "mymi-vine(m)/Connections");

        // The isDirectory check keeps list() from returning null below.
        if (systemConnectionsDitrectory.exists() && systemConnectionsDitrectory.isDirectory()) {
            File userEVDitrectory = new File(Globals.getUserEnv() + "/mymi-vine(m)/Connections/");

            if (!new File(Globals.getUserEnv() + "/mymi-vine(m)/Connections").exists()) {
                new File(Globals.getUserEnv() + "/mymi-vine(m)/Connections").mkdir();
            }

            String[] arrFiles = systemConnectionsDitrectory.list();

            for (String fileName : arrFiles) {
                // Only a top-level ".svn" entry is skipped. A failed copy is printed and the other
                // files are still copied.
                if (!fileName.equalsIgnoreCase(".svn")) {
                    File fileIn = new File(filePath + "mymi-vine(m)/Connections/" + fileName);
                    File fileOut = new File(Globals.getUserEnv() + "/mymi-vine(m)/Connections/" + fileName);

                    try {
                        Globals.copyFile(fileIn, fileOut, this.getDebugger());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }

        //===================JRXML Reports======================
        File jrxmlDir = new File(filePath + "mymi-vine(m)/JRXML");

        if (jrxmlDir.exists() && jrxmlDir.isDirectory()) {
            File userEVDitrectory = new File(Globals.getUserEnv() + "/mymi-vine(m)/JRXML/");

            if (!new File(Globals.getUserEnv() + "/mymi-vine(m)/JRXML").exists()) {
                new File(Globals.getUserEnv() + "/mymi-vine(m)/JRXML").mkdir();
            }

            String[] arrFiles = jrxmlDir.list();

            for (String fileName : arrFiles) {
                if (!fileName.equalsIgnoreCase(".svn")) {
                    File fileIn = new File(filePath + "mymi-vine(m)/JRXML/" + fileName);
                    File fileOut = new File(Globals.getUserEnv() + "/mymi-vine(m)/JRXML/" + fileName);

                    try {
                        Globals.copyFile(fileIn, fileOut, this.getDebugger());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }

        //===================Database======================
        File sourceMivinemDBDir = new File(filePath + "mymi-vine(m)/DB/mivinem/");

        // When the source DB folder is missing, the user database is not created at all.
        if (sourceMivinemDBDir.exists() && sourceMivinemDBDir.isDirectory()) {
            File userEVDitrectory = new File(Globals.getUserEnv() + "/mivinem/");

            if (!new File(Globals.getUserEnv() + "/mivinem/").exists()) {
                new File(Globals.getUserEnv() + "/mivinem/").mkdir();
                sourceMivinemDBDir = new File(filePath + "mymi-vine(m)/DB/mivinem/");

                // Each child is copied recursively, so subfolders are rebuilt under the user's
                // "/mivinem".
                for (File fileChild : sourceMivinemDBDir.listFiles()) {
                    if (!fileChild.getName().equalsIgnoreCase(".svn")) {
                        File fileIn = fileChild;
                        File fileOut = new File(Globals.getUserEnv() + "/mivinem/" + fileChild.getName());

                        try {
                            copyFileDBCreate(fileIn, Globals.getUserEnv() + "/mivinem/", fileOut, this.getDebugger());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies a file, or a whole directory tree, to out. outputPath must be the folder that will
     * contain out. ".svn" entries are not skipped at this level.
     */
    public void copyFileDBCreate(File in, String outputPath, File out, Debugger debugger) {
        try {
            if (in.isDirectory()) {
                out.mkdir();
                // This builds the child folder path. With "U/mivinem/" and a folder "seg0" it
                // becomes "U/mivinem//seg0/", and File accepts the doubled slash.
                outputPath += "/";
                outputPath += out.getName();
                outputPath += "/";

                for (File fileChild : in.listFiles()) {
                    File fileIn = fileChild;
                    File fileOut = new File(outputPath + fileChild.getName());

                    // A failure in one child is printed and does not stop its siblings.
                    try {
                        copyFileDBCreate(fileIn, outputPath, fileOut, debugger);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else {

                FileChannel sourceChannel = new FileInputStream(in).getChannel();
                FileChannel destinationChannel = new FileOutputStream(out).getChannel();
                // The whole file is transferred in one call starting at offset 0.
                sourceChannel.transferTo(0, sourceChannel.size(), destinationChannel);
                sourceChannel.close();
                destinationChannel.close();

            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    private void loadMyShelves() {
        // Load stock information and populate jListMyStockShelves with Locations, Stock Shelves, Wish List Shelves,
        // Wine Collection Shelves resultant of the stock information retrieved.
        if (!mivinemDAO.isIsConnected()) {
            // Blocks until connect() returns true, retrying every 100 ms. An interrupt is only
            // logged, and the retries continue.
            while (!mivinemDAO.connect())
            {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ex) {
                    Logger.getLogger(Mivinem.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }

        /**
         * Load shelves.................................................
         */
        MyShelvesLoaderPrgressBar mslpb = new MyShelvesLoaderPrgressBar(this, true,
                myShelves, myLocations,
                myPreference,
                myCollection,
                myBoxedStock,
                mivinemDAO,
                debugger,
                SmartShelfRecentlyAquired, SmartShelfDrinkNow, SmartShelfStockWatch,
                dbShelfCollectionRatings, dbShelfCollectionCountry, dbShelfCollectionRegion, dbShelfCollectionProducer, dbShelfCollectionStyle,
                dbShelfWishList);
        mslpb.setVisible(true);
        mslpb.dispose();

        paintMyShelvesList();

    }

    /**
     * Rebuilds the whole list model. The order of addElement calls is the display order: the
     * collection group, boxed stock, each location followed by its shelves, smart shelves, and
     * reports.
     */
    private void paintMyShelvesList() {
        DefaultListModel listMod = new DefaultListModel();

        // Rows of the form {"", n} carry no data object and only separate the groups.
        listMod.addElement(new Object[]{"", 5});
        listMod.addElement(myCollection);
        listMod.addElement(new Object[]{dbShelfCollectionRatings, StockExplorerCellRenderer.ListObjectEnum.RATINGSHELFS});
        listMod.addElement(new Object[]{dbShelfCollectionCountry, StockExplorerCellRenderer.ListObjectEnum.COUNTRYSHELF});
        listMod.addElement(new Object[]{dbShelfCollectionRegion, StockExplorerCellRenderer.ListObjectEnum.REGIONSHELF});
        listMod.addElement(new Object[]{dbShelfCollectionProducer, StockExplorerCellRenderer.ListObjectEnum.PRODUCERSHELF});
        listMod.addElement(new Object[]{dbShelfCollectionStyle, StockExplorerCellRenderer.ListObjectEnum.STYLESHELF});
        listMod.addElement(new Object[]{dbShelfWishList, StockExplorerCellRenderer.ListObjectEnum.WISHLIST});
        listMod.addElement(new Object[]{"", 5});

        listMod.addElement(myBoxedStock);
        listMod.addElement(new Object[]{"", 10});

        // Every location gets a trailing {"", 5} row, even when it has no shelves.
        for (DBLocation loc : myLocations) {
            listMod.addElement(loc);

            for (DBShelf shelf : loc.getShelves()) {
                listMod.addElement(shelf);
            }
            listMod.addElement(new Object[]{"", 5});
        }

        listMod.addElement(new Object[]{"", 5});
        listMod.addElement(new Object[]{"Smart Shelves", StockExplorerCellRenderer.ListObjectEnum.SMARTSHELFHEADER});

        // Smart shelves are left out while they are still null. The "Smart Shelves" header is
        // added in any case.
        if (SmartShelfDrinkNow != null) {
            listMod.addElement(new Object[]{SmartShelfDrinkNow, StockExplorerCellRenderer.ListObjectEnum.SMARTSHELF});
        }
        if (SmartShelfRecentlyAquired != null) {
            listMod.addElement(new Object[]{SmartShelfRecentlyAquired, StockExplorerCellRenderer.ListObjectEnum.SMARTSHELF});
        }
        if (SmartShelfStockWatch != null) {
            listMod.addElement(new Object[]{SmartShelfStockWatch, StockExplorerCellRenderer.ListObjectEnum.SMARTSHELF});
        }

        listMod.addElement(new Object[]{"", 10});

        listMod.addElement(new Object[]{"Reports", StockExplorerCellRenderer.ListObjectEnum.REPORTHEADER});
        for (String reportName : reports) {
            listMod.addElement(new Object[]{reportName, StockExplorerCellRenderer.ListObjectEnum.REPORT});
        }

        listMod.addElement(new Object[]{"", 40});

        jListMyStockShelves.setModel(listMod);
        // The renderer takes the parent's width at the time of painting. If the list has not been
        // laid out yet, that width is 0.
        jListMyStockShelves.setCellRenderer(new StockExplorerCellRenderer(jListMyStockShelves.getParent().getWidth()));
    }

    /**
     * Load the Foods within the Foods table.
     */
    private void loadFoods() {
        try {
            foods.removeAll(foods);
            String SQLStr = DBFood.getSTR_GET_ALL(mivinemDAO.getSchema_prefix());
            ResultSet rs = mivinemDAO.getDbConnection().createStatement().executeQuery(SQLStr);
            DBFood.loadFromDB(foods, rs, mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), this.getDebugger());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Load the Countries within the Countries table.
     */
    private void loadCountries() {
        try {
            countries.removeAll(countries);
            String SQLStr = DBWine_Country.getSTR_GET_ALL_FOR_LOADCOUNTRIES(mivinemDAO.getSchema_prefix());
            ResultSet rs = mivinemDAO.getDbConnection().createStatement().executeQuery(SQLStr);
            DBWine_Country.loadFromDB(countries, rs, mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), this.getDebugger());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Load the Regions within the Regions table.
     */
    private void loadRegions() {
        try {
            regions.removeAll(regions);
            String SQLStr = DBRegion.getSTR_GET_LIST(mivinemDAO.getSchema_prefix());
            ResultSet rs = mivinemDAO.getDbConnection().createStatement().executeQuery(SQLStr);
            DBRegion.loadFromDB(regions, rs, mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), this.getDebugger());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Load the Colours within the Colours table.
     */
    private void loadColours() {
        try {
            colours.removeAll(colours);
            String SQLStr = DBColour.getSTR_GET_ALL(mivinemDAO.getSchema_prefix());
            ResultSet rs = mivinemDAO.getDbConnection().createStatement().executeQuery(SQLStr);
            DBColour.loadFromDB(colours, rs, mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), this.getDebugger());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Load the Methods within the Methods table.
     */
    private void loadMethods() {
        try {
            methods.removeAll(methods);
            String SQLStr = DBMethod.getSTR_GET_ALL(mivinemDAO.getSchema_prefix());
            ResultSet rs = mivinemDAO.getDbConnection().createStatement().executeQuery(SQLStr);
            DBMethod.loadFromDB(methods, rs, mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), this.getDebugger());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Load the Styles within the Styles table.
     */
    private void loadStyles() {
        try {
            styles.removeAll(styles);
            String SQLStr = DBStyle.getSTR_GET_ALL(mivinemDAO.getSchema_prefix());
            ResultSet rs = mivinemDAO.getDbConnection().createStatement().executeQuery(SQLStr);
            DBStyle.loadFromDB(styles, rs, mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), this.getDebugger());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Load the Grapes within the Grapes table.
     */
    private void loadGrapes() {
        try {
            grapes.removeAll(grapes);
            String SQLStr = DBGrape.getSTR_GET_ALL(mivinemDAO.getSchema_prefix());
            ResultSet rs = mivinemDAO.getDbConnection().createStatement().executeQuery(SQLStr);
            DBGrape.loadFromDB(grapes, rs, mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), this.getDebugger());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Load the Pedia entries within the Pedia entries table.
     */
    private void loadPediaEntries() {
        try {
            pediaEntries.removeAll(pediaEntries);
            String SQLStr = DBPediaEntry.getSTR_GET_ALL(mivinemDAO.getSchema_prefix());
            ResultSet rs = mivinemDAO.getDbConnection().createStatement().executeQuery(SQLStr);
            DBPediaEntry.loadFromDB(pediaEntries, rs, mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), this.getDebugger());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces the previous preference object. This needs a connected DAO, and the connection must
     * be set before loadFromDB.
     */
    private void loadApplicationpreferences() {
        myPreference = new DBConfig(mivinemDAO.getSchema_prefix());
        myPreference.setConn(mivinemDAO.getDbConnection());
        myPreference.loadFromDB(this.getDebugger());
    }

    public Debugger getDebugger() {
        return debugger;
    }

    public void setDebugger(final Debugger debugger) {
        this.debugger = debugger;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Object getViewType() {
        return viewType;
    }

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
        JPanel noStockPanel = new JPanel();
        noStockPanel.setLayout(null);
        //Set shelf panel background colour
        noStockPanel.setBackground(java.awt.Color.WHITE);
        noStockPanel.setPreferredSize(new Dimension(width, containerHeight));
        //Add criticle level image label
        noStockPanel.add(buildImagePanelForShelf(image, 0, "No Stock", "Stock Count: " + qtyNoStock));
        //Add stock object table
        noStockPanel.add(buildStockTableObjectList(stockEmtpy, width - 105, containerHeight, this, true));
        //Add shelf panel to display panel
        dispalyPanel.add(noStockPanel);
        noStockPanel.setBounds(0, yCord, layoutWidth, containerHeight);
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
        JPanel lowStockPanel = new JPanel();
        lowStockPanel.setLayout(null);
        //Set shelf panel background colour
        lowStockPanel.setBackground(java.awt.Color.WHITE);
        //Set Preffered Size 
        lowStockPanel.setPreferredSize(new Dimension(layoutWidth, containerHeight));
        //Add criticle level image label
        lowStockPanel.add(buildImagePanelForShelf(image, 0, "Low Stock", "Stock Count: " + qtyLowStock));
        //Add stock object table
        lowStockPanel.add(buildStockTableObjectList(stockInLevelWatch, width - 105, containerHeight, this, true));
        //Add shelf panel to display panel
        dispalyPanel.add(lowStockPanel);
        lowStockPanel.setBounds(0, yCord, layoutWidth, containerHeight);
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
                    se.setUserDemo(isUserDemo());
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
                    se.setUserDemo(isUserDemo());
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
                            jTableStock.setValueAt(stockItem.getStockBottle().getProperty("life") + " Year", rowCount, colCount);
                        }else{
                            jTableStock.setValueAt(stockItem.getStockBottle().getProperty("life") + " Years" , rowCount, colCount);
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
                    se.setUserDemo(isUserDemo());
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
                            jTableStock.setValueAt(stockItem.getStockBottle().getProperty("life") + " Year", rowCount, colCount);
                        }else{
                            jTableStock.setValueAt(stockItem.getStockBottle().getProperty("life") + " Years" , rowCount, colCount);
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
                    se.setUserDemo(isUserDemo());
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
                    se.setUserDemo(isUserDemo());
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
        return stock.size();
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
	
	/**
	 * Rebuilds the journal: either the full history or only the history of the stock behind the
	 * current selection, with an action and quantity change worked out per entry.
	 */
	private void loadAndDisplayJournal()
	{
		// The panel is emptied before anything loads. Any exception caught below, such as a
		// non-numeric qty or fk_stock, leaves it empty.
		this.jPanelIconozedList.removeAll();
		try 
		{		
			this.historyObjects.removeAll(this.historyObjects);
			this.mivinemHistory.removeAll(this.mivinemHistory);			
			
			String exstraText = "-1";
			
			if (!showCompleteJournal())
			{
				ArrayList<DBStock> tempStock = new ArrayList<DBStock>();
				
				if (this.getSelectedListObject() != null)
				{									
					if (this.getSelectedListObject() instanceof DBShelf)
					{
						exstraText = ((DBShelf)this.getSelectedListObject()).getProperty("name") + " Journal";
						tempStock.addAll(((DBShelf)this.getSelectedListObject()).getStock());				
					}
					else if (this.getSelectedListObject() instanceof Object[])
					{
						// For an Object[] selection, element 0 is read as a DBShelf, and its name
						// (case-insensitive) picks the loader. "ratings" uses getStockWithQTY.
						// Regions, Producers and Styles use getStockObjectItemsWithQTY. "Stock
						// Levels" uses getStock, and any other name uses getStockWithQTY.
						if (((DBShelf)((Object[])this.getSelectedListObject())[0]).getProperty("name").equalsIgnoreCase("ratings"))
						{				
							tempStock.addAll(((DBShelf)((Object[])this.getSelectedListObject())[0]).getStockWithQTY());	
							exstraText = "Ratings Journal";
						}
						else if (!((DBShelf)((Object[])this.getSelectedListObject())[0]).getProperty("name").equalsIgnoreCase("Regions") && !((DBShelf)((Object[])this.getSelectedListObject())[0]).getProperty("name").equalsIgnoreCase("Producers") && !((DBShelf)((Object[])this.getSelectedListObject())[0]).getProperty("name").equalsIgnoreCase("Styles"))
						{
							if (((DBShelf)((Object[])this.getSelectedListObject())[0]).getProperty("name").equalsIgnoreCase("Stock Levels"))
							{
								tempStock.addAll(((DBShelf)((Object[])this.getSelectedListObject())[0]).getStock());	
								exstraText = ((DBShelf)((Object[])this.getSelectedListObject())[0]).getProperty("name") + " Journal";
							}
							else
							{
								tempStock.addAll(((DBShelf)((Object[])this.getSelectedListObject())[0]).getStockWithQTY());	
								exstraText = ((DBShelf)((Object[])this.getSelectedListObject())[0]).getProperty("name") + " Journal";
							}
						}
						else
						{
							tempStock.addAll(((DBShelf)((Object[])this.getSelectedListObject())[0]).getStockObjectItemsWithQTY());				
							exstraText = ((DBShelf)((Object[])this.getSelectedListObject())[0]).getProperty("name") + " Journal";
						}
					}
					else if (this.getSelectedListObject() instanceof DBLocation)
					{				
						// Shelves of one location can hold the same stock item, so contains()
						// keeps each item once and its history is queried once.
						for (DBShelf dbShelf : ((DBLocation)this.getSelectedListObject()).getShelves()) 
						{
							for (DBStock dbStock : dbShelf.getStock()) 
							{
								if (!tempStock.contains(dbStock))
								{
									tempStock.add(dbStock);
								}						
							}
						}					
						exstraText = ((DBLocation)this.getSelectedListObject()).getProperty("name") + " Journal";
					}
					else if (this.getSelectedListObject() instanceof MyBoxedStock)
					{					
						tempStock.addAll(((MyBoxedStock)this.getSelectedListObject()).getStock());	
						exstraText = "Boxed Journal";
					}
					else if (this.getSelectedListObject() instanceof MyCollection)
					{
						tempStock.addAll(((MyCollection)this.getSelectedListObject()).getBottles());	
						exstraText = "My Collection Journal";
					}		
				}
				
				// One query per stock item, and all results are appended to mivinemHistory.
				// History is therefore grouped by stock item, not sorted by date.
				for (DBStock dbStock : tempStock) 
				{
					PreparedStatement prepStat = mivinemDAO.getDbConnection().prepareStatement(DBHistory.getSTR_GET(mivinemDAO.getSchema_prefix()));						
					prepStat.setInt(1, dbStock.getID());					
					ResultSet rs = prepStat.executeQuery();
					DBHistory.loadFromDB(mivinemHistory, rs, mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger);
				}				
			}
			else
			{
				ResultSet rs = mivinemDAO.getDbConnection().createStatement().executeQuery(DBHistory.getSTR_GET_LIST(mivinemDAO.getSchema_prefix()));
				DBHistory.loadFromDB(mivinemHistory, rs, mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger);
			}
			historyObjects = new ArrayList<Object[]>();
			
			boolean found = false;
			boolean isCheckin = false;
			String checkinOrOutWith = "";
			
			for (DBHistory histItem : mivinemHistory)
			{
				found = false;
				isCheckin = false;
				checkinOrOutWith = "";
				
				// compare with the next history entry of the same stock item to tell check-in from check-out
				for (int i = mivinemHistory.indexOf(histItem) + 1; i < mivinemHistory.size(); i++)
				{
					// Only the next later entry for the same stock row counts; a higher qty here
					// than there is a check-in of the difference. For example, qty 6 followed by 4
					// gives Check-In 2, and 4 followed by 6 gives Check-Out 2.
					if (mivinemHistory.get(i).getProperty("fk_stock").equalsIgnoreCase(histItem.getProperty("fk_stock")))
					{
						found = true;
						if (Integer.parseInt(histItem.getProperty("qty")) > Integer.parseInt(mivinemHistory.get(i).getProperty("qty")))
						{
							isCheckin = true;
							checkinOrOutWith = String.valueOf(Integer.parseInt(histItem.getProperty("qty")) - Integer.parseInt(mivinemHistory.get(i).getProperty("qty")));
						}
						else
						{
							// Equal quantities fall into this branch and show as Check-Out 0.
							isCheckin = false;
							checkinOrOutWith = String.valueOf(Integer.parseInt(mivinemHistory.get(i).getProperty("qty")) - Integer.parseInt(histItem.getProperty("qty")));
						}
						break;
					}
				}
				// With no later entry for this stock, the whole recorded qty counts as a check-in.
				if (!found)
				{
					isCheckin = true;
					checkinOrOutWith = histItem.getProperty("qty");
				}
				
				DBStock newStockItem = new DBStock(mivinemDAO.getSchema_prefix());			
				newStockItem.setConn(mivinemDAO.getDbConnection());
				newStockItem = DBStock.LoadStockByID(Integer.parseInt(histItem.getProperty("fk_stock")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger);	
				DBProducer stockProducer = DBProducer.getProducerByID(Integer.parseInt(newStockItem.getStockBottle().getProperty("fk_producer")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger);
				String stockSupplier = DBSupplier.getSupplierNameByID(Integer.parseInt(histItem.getProperty("fk_supplier")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger);		
				
				historyObjects.add(new Object[]{histItem, newStockItem, stockProducer, ((isCheckin) ? "Check-In" : "Check-Out"), checkinOrOutWith, stockSupplier});
			}
			
			BuildDisplayPanelJournalItems(this.historyObjects, exstraText, this.jPanelIconozedList.getParent().getWidth(),this.jPanelIconozedList.getParent().getHeight(), this.jPanelIconozedList, new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/book_48.png")), new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/add_16.png")),new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/delete_16.png")));
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

    /**
     * Splits historyObjects into year/month blocks, each shown as an ID panel plus a table, and
     * lays them out top to bottom in dispalyPanel.
     */
    public void BuildDisplayPanelJournalItems(ArrayList<Object[]> historyObjects, String exstraText, int width, int height, JPanel dispalyPanel, ImageIcon image, ImageIcon addIcon, ImageIcon deductIcon) throws SQLException, ParseException
	{
		dispalyPanel.removeAll();
		
		int itemCnt = 0;
		String year = "";
		String month = "";
		int yearAmnt = 0;
		int monthAmnt = 0;
		int containerHeight = 120;
		int yCord = 0;
		boolean listDone = true;
		
		// Blocks are built from runs of consecutive entries only. A month that shows up again
		// after a different month starts a new block.
		while (itemCnt < historyObjects.size())
		{
			listDone = true;
			Object[] hitsItem = historyObjects.get(itemCnt);
			
			GregorianCalendar gregCal = new GregorianCalendar();
			// dt_record must parse as yyyy-MM-dd. A ParseException leaves this method, and the
			// caller's catch then abandons the whole display.
			gregCal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(((DBHistory)hitsItem[0]).getProperty("dt_record")));
			yearAmnt = gregCal.get(GregorianCalendar.YEAR);
			monthAmnt = gregCal.get(GregorianCalendar.MONTH);
			
			year = String.valueOf(yearAmnt);
			month = String.valueOf(monthAmnt+1);
			 
			ArrayList<Object[]> subListHistoryObejcts = new ArrayList<Object[]>();
			
			// collect the entries of the same year and month
			for(int i=itemCnt; i < historyObjects.size();i++)
			{		
		        String dtRecord = ((DBHistory)historyObjects.get(i)[0]).getProperty("dt_record");
		        		        
		        if (!new SimpleDateFormat("yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)).equalsIgnoreCase(year) || !new SimpleDateFormat("MM").format(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)).equalsIgnoreCase((month.length() == 1) ? "0" + month : month))
				{
		        	itemCnt = i;
					listDone = false;
					break;
				} 

				subListHistoryObejcts.add(historyObjects.get(i));			
			}
			// The inner loop reached the end without a month change, so itemCnt is pushed past the
			// end to stop the outer loop.
			if (listDone)
			{
				itemCnt = historyObjects.size()+ 1;
			}
			
			// 20 px per row plus 20 for the header, never below 120. So 3 rows give 80, raised to
			// 120, and 10 rows give 220.
			containerHeight = (subListHistoryObejcts.size()*20)+20;
			int tableWidth = width - 110;
			
			if (containerHeight < 120)
			{
				containerHeight = 120;
			}
			
			JPanel jPanelDispaly = new JPanel();	
			jPanelDispaly.setLayout(null);
			jPanelDispaly.setPreferredSize(new Dimension (width,containerHeight));
			
			// Heading is the optional prefix, then the month name, then the year.
			jPanelDispaly.add(buildJournalIDPanel(image, 0,((exstraText.equalsIgnoreCase("-1") ? "" : exstraText + " ") + new SimpleDateFormat("MMMM").format(gregCal.getTime())) + " " + year));
			jPanelDispaly.add(buildJournalHistoryTable(subListHistoryObejcts, addIcon, deductIcon, tableWidth, containerHeight, this));
			
			jPanelDispaly.setBackground(java.awt.Color.WHITE);

			dispalyPanel.add(jPanelDispaly);			
			// With the null layout each month block needs explicit bounds. Blocks are stacked down
			// the panel with a 20 px gap.
			jPanelDispaly.setBounds(0,yCord,1110,containerHeight);			
			
			yCord = yCord + containerHeight;
			yCord = yCord + 20;
		}
		
		// The total stacked height is set as the preferred size so an enclosing scroll pane can
		// scroll the whole journal.
		dispalyPanel.setPreferredSize(new Dimension (1110,yCord));
		dispalyPanel.setBounds(0,0,1110,yCord);
	}
    
	private JPanel buildJournalIDPanel(ImageIcon image, int yCord, String journalEntry)
	{		
		JPanel jPanleImageDispaly = new JPanel();
		jPanleImageDispaly.setPreferredSize(new Dimension(100,150));
		
		JLabel jLableImage = new JLabel(image);
		JLabel jLableName = new JLabel("<html>" + "<center>" + journalEntry + "</center>" + "</html>");

		
		jPanleImageDispaly.setBackground(java.awt.Color.WHITE);
		jLableName.setBackground(java.awt.Color.WHITE);
		jLableName.setOpaque(true);
		
		jLableImage.setBackground(java.awt.Color.WHITE);
		jLableName.setFont(font11Bold);
		jLableName.setHorizontalAlignment(SwingConstants.CENTER);
		jLableName.setHorizontalTextPosition(SwingConstants.CENTER);
		jLableName.setVerticalAlignment(SwingConstants.TOP);
		jLableName.setVerticalTextPosition(SwingConstants.TOP);
		
		// Asks Swing to anti-alias this label's text.
		jLableName.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY,
	            Boolean.TRUE);
		
		jLableImage.setIcon(image);
		
		jPanleImageDispaly.setLayout(null);
		
		jPanleImageDispaly.add(jLableImage);
		jLableImage.setBounds(18,5,64,64);
		
		jPanleImageDispaly.add(jLableName);
		jLableName.setBounds(8,70,92,76);
		
		jPanleImageDispaly.setBounds(0,yCord,100,150);
		
		return jPanleImageDispaly;
	}
	
	private JPanel buildJournalHistoryTable(ArrayList<Object[]> historyObjects, ImageIcon addIcon, ImageIcon deductIcon, int tableWidth, int containerHeight, Frame parent) throws SQLException, ParseException
	{	
		JPanel jPanelStockTable = new JPanel();	
		jPanelStockTable.setPreferredSize(new Dimension (tableWidth,containerHeight));
		
		JScrollPane jScrollPaneStockTable = new JScrollPane();		
		jScrollPaneStockTable.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, Color.WHITE));
        jScrollPaneStockTable.getViewport().setBorder(null);     
		
		// One empty row per entry, filled below. Cells are never editable, so double-clicks reach
		// the mouse listener.
		JTable jTableStock = new JTable(new DefaultTableModel(columnHeardersJournalTable, historyObjects.size())
		{
			@Override
			public boolean isCellEditable(int rowIndex, int mColIndex)
			{
				return false;
			}
		});			
				
		jTableStock.setRowSelectionAllowed(true);
		jTableStock.setBorder(null);
		jTableStock.setRowHeight(20);      	
		jTableStock.getTableHeader().setDefaultRenderer(new TableHeaderRenderer());   
		jTableStock.setGridColor(Color.decode("#EAECF0"));
		
		int rowCount =0;
		for (Object[] histItem : historyObjects) 
		{        	     
			// Column 0 holds a tag plus the add or deduct icon, which the shared cell renderer
			// draws.
			if (((String)histItem[3]).equalsIgnoreCase("Check-In"))
        	{
	    		jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.ENABLED, addIcon}, rowCount, 0);
        	}
        	else
        	{
	    		jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.ENABLED, deductIcon}, rowCount, 0);
        	}
        	
	    	// Column 1 also carries the DBHistory at index 2; the double-click handler reads it
	    	// back from there.
	    	jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.NUMBER, String.valueOf(rowCount+1), (DBHistory)histItem[0]}, rowCount, 1);
	    	jTableStock.setValueAt(((DBHistory)histItem[0]).getProperty("dt_record"), rowCount, 2);
	    	jTableStock.setValueAt(((DBProducer)histItem[2]).getProperty("name"), rowCount, 3);
	    	jTableStock.setValueAt(((DBStock)histItem[1]).getStockBottle().getProperty("name"), rowCount, 4);
	    	jTableStock.setValueAt(((DBStock)histItem[1]).getStockBottle().getProperty("year"), rowCount, 5);
	    	jTableStock.setValueAt((String)histItem[5], rowCount, 6);
	    	jTableStock.setValueAt((String)histItem[3], rowCount, 7);
	    	
	    	// Column 8 shows the change signed by action, while column 9 shows the qty recorded in
	    	// the history row.
	    	if (((String)histItem[3]).equalsIgnoreCase("Check-In"))
        	{
	    		jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.NUMBER, "+" + (String)histItem[4]}, rowCount, 8);
	    	}
        	else
        	{
	    		jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.NUMBER, "-" + (String)histItem[4]}, rowCount, 8);
        	}
	    	
	    	jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.NUMBER, ((DBHistory)histItem[0]).getProperty("qty")}, rowCount, 9);
	    	rowCount++;
		} 
        
		jTableStock.addMouseListener(new MouseAdapter() 
		{
		    @Override
		    public void mouseClicked(MouseEvent evt) 
		    {		
		        // Only double-clicks open the viewer. It is filled from columns 3, 4, 5 and 7 of
		        // the selected row, so those column positions must match
		        // columnHeardersJournalTable.
		        if (evt.getClickCount() == 2)
		        {	
		    		JournalEntryViewer jev = new JournalEntryViewer(parent, true);
	            	jev.setLocationRelativeTo(parent);
	    	       	jev.setDebugger(getDebugger());
	    	       	jev.setDao(mivinemDAO);
	    	       	jev.setAppPrefs(myPreference);	    	       	
	    	       	jev.setProducerName((String)jTableStock.getValueAt(jTableStock.getSelectedRow(), 3));		    	       	
	    	       	jev.setWineName((String)jTableStock.getValueAt(jTableStock.getSelectedRow(), 4));
	    	       	jev.setWineYear((String)jTableStock.getValueAt(jTableStock.getSelectedRow(), 5));
	    	       	jev.setAction((String)jTableStock.getValueAt(jTableStock.getSelectedRow(), 7));
	    	       	jev.setDbHistoryItem((DBHistory)(((Object[])jTableStock.getValueAt(jTableStock.getSelectedRow(), 1))[2]));
	    	       	jev.setVisible(true);	
	    	       	
	    	       	// Unless the viewer reports cancel, the journal, shelves and list items are
	    	       	// reloaded, which rebuilds this table.
	    	       	if (!jev.isCancel())
	    	       	{
	    	       		loadAndDisplayJournal();
	    	       		loadMyShelves();
	    	       		loadSelectedListItemLists();	    	       		
	    	       	}	    	      	
		    		jev.dispose();
		        }
		    }
		});
		
        // Every column uses TableCellContentRenderer, since several cells hold tagged Object[]
        // values instead of plain text.
        for (int i=0; i < jTableStock.getColumnModel().getColumnCount(); i++)
        {
        	jTableStock.getColumnModel().getColumn(i).setCellRenderer(new garrotor.mivinem.util.TableCellContentRenderer());     	
        } 
        
        // The icon and row-number columns are fixed at 20 and 30 px; the other widths are
        // preferences only.
        jTableStock.getColumnModel().getColumn(0).setMinWidth(20);
        jTableStock.getColumnModel().getColumn(0).setMaxWidth(20);
        jTableStock.getColumnModel().getColumn(0).setPreferredWidth(20);
	
        jTableStock.getColumnModel().getColumn(1).setMinWidth(30);
        jTableStock.getColumnModel().getColumn(1).setMaxWidth(30);
        jTableStock.getColumnModel().getColumn(1).setPreferredWidth(30);

        jTableStock.getColumnModel().getColumn(2).setPreferredWidth(80);

        jTableStock.getColumnModel().getColumn(3).setPreferredWidth(200);

        jTableStock.getColumnModel().getColumn(4).setPreferredWidth(200);

        jTableStock.getColumnModel().getColumn(5).setPreferredWidth(60);

        jTableStock.getColumnModel().getColumn(6).setPreferredWidth(200);

        jTableStock.getColumnModel().getColumn(7).setPreferredWidth(100);

        jTableStock.getColumnModel().getColumn(8).setPreferredWidth(60);

        jTableStock.getColumnModel().getColumn(9).setPreferredWidth(60);  
        
        jScrollPaneStockTable.setBackground(java.awt.Color.WHITE);
        jTableStock.setBackground(java.awt.Color.WHITE);   
        jPanelStockTable.setBackground(java.awt.Color.WHITE);
        jScrollPaneStockTable.getViewport().setBackground(java.awt.Color.WHITE);
                
        jScrollPaneStockTable.setViewportView(jTableStock);
        
        jPanelStockTable.setLayout(null);
        jPanelStockTable.add(jScrollPaneStockTable);
        
        jScrollPaneStockTable.setBounds(0,0,1000,containerHeight);
        // x = 105 places the table just right of the 100 px wide ID panel from
        // buildJournalIDPanel.
        jPanelStockTable.setBounds(105,0,1000,containerHeight);
        
        	
		return jPanelStockTable;
	}
	
	private JPanel buildReportIDPanel(ImageIcon image, int width, int xCord, int yCord, String journalEntry, String description)
	{		
		JPanel jPanleImageDispaly = new JPanel();
		jPanleImageDispaly.setPreferredSize(new Dimension(width, 80));
		
		JLabel jLableImage = new JLabel(image);
		JLabel jLableName = new JLabel("<html>" + "<center>" + journalEntry + "</center>" + "</html>");
		JLabel jLabelDescription = new JLabel("<html>" + description + "</html>");
		
		jPanleImageDispaly.setBackground(java.awt.Color.WHITE);
		jLableName.setBackground(java.awt.Color.WHITE);
		jLableName.setOpaque(true);
		
		jLableImage.setBackground(java.awt.Color.WHITE);
		jLableName.setFont(font13Bold);
		jLableName.setVerticalAlignment(SwingConstants.TOP);
		jLableName.setVerticalTextPosition(SwingConstants.TOP);
		
		jLableName.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY,
	            Boolean.TRUE);
		
		jLabelDescription.setFont(font11Plain);
		jLabelDescription.setVerticalAlignment(SwingConstants.TOP);
		jLabelDescription.setVerticalTextPosition(SwingConstants.TOP);
		
		jLabelDescription.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY,
	            Boolean.TRUE);
		
		jLableImage.setIcon(image);
		
		jPanleImageDispaly.setLayout(null);
		
		jPanleImageDispaly.add(jLableImage);
		jLableImage.setBounds(0,8,64,64);
		
		jPanleImageDispaly.add(jLableName);
		// Text starts at 65 px plus xCord. For xCord 5 that is 70, just right of the 64 px icon.
		jLableName.setBounds(70 + (xCord - 5),5,200,20);
		
		jPanleImageDispaly.add(jLabelDescription);
		jLabelDescription.setBounds(70 + (xCord - 5),25,width - 100,55);
		
		jPanleImageDispaly.setBounds(xCord,yCord,width,80);
		
		return jPanleImageDispaly;
	}

	public void BuildReportStockMovement(int width, int height, JPanel dispalyPanel, ImageIcon image, ImageIcon imageSecond) {
		
		// Children are placed with setBounds at a running yCord, so the panel is cleared before
		// each rebuild.
		dispalyPanel.removeAll();

		try{


			int yCord = 0;
			dispalyPanel.add(buildReportIDPanel(image, width, 0, 0, "Stock Monitor Report",
					"The Stock Monitor Report show you what your "
							+ "<b>Check-In</b>, <b>Check-Out</b> and <b>In Stock</b> behaviour was for a given year measured from the first day of "
							+ "January to the last day of December. The <b>Collection Acquisition Graph</b> shows you what your collections growth and decline was for each month of a specific year."
					+ " The <b>Stock Movement Graph</b> shows you how many items you Checked-In to or Checked-Out of your collection in a specific month of a given year."			
					));
			// The header panel takes 85 pixels, followed by a separator and a 5-pixel gap.
			yCord +=85;
			// seperator
			dispalyPanel.add(buildSeperator(width-10, 0, yCord, javax.swing.SwingConstants.HORIZONTAL));

			yCord +=5;

			GregorianCalendar gregCal = new GregorianCalendar();
			Date startDate, endDate;
			startDate = new Date();
			endDate = new Date();
			int yearMax = 0;
			int monthMax = 0;
			int dayMax = 0;
			int yearMin = 0;
			int monthMin = 0;
			int dayMin = 0;

			ResultSet rsDates = mivinemDAO.getDbConnection().createStatement().executeQuery(
					DBHistory.getSTR_GET_MAX_MIN_DATES(mivinemDAO.getSchema_prefix()));
			// The dates arrive as yyyy-MM-dd strings and are split on '-', e.g. "2013-07-04" gives
			// 2013, 7 and 4. With no row, yearMin and yearMax stay 0 and the year loop runs once
			// for year 0. A null date throws inside the try and ends at the catch.
			if(rsDates.next()){

				String maxDate = rsDates.getString(1);
				String minDate = rsDates.getString(2);
				yearMax = Integer.parseInt(maxDate.substring(0, maxDate.indexOf("-")));
				maxDate = maxDate.substring(maxDate.indexOf("-") + 1, maxDate.length());
				monthMax = Integer.parseInt(maxDate.substring(0, maxDate.indexOf("-")));
				maxDate = maxDate.substring(maxDate.indexOf("-") + 1, maxDate.length());
				dayMax = Integer.parseInt(maxDate);

				yearMin = Integer.parseInt(minDate.substring(0, minDate.indexOf("-")));
				minDate = minDate.substring(minDate.indexOf("-") + 1, minDate.length());
				monthMin = Integer.parseInt(minDate.substring(0, minDate.indexOf("-")));
				minDate = minDate.substring(minDate.indexOf("-") + 1, minDate.length());
				dayMin = Integer.parseInt(minDate);
			}	
			
			ArrayList<Object[]> lineGraphItmes = new ArrayList<Object[]>();
			// highestValue is also never reset per year. Index 4 holds the largest monthly
			// check-in or check-out count seen up to and including that year.
			int highestValue = 0;
			int prevAvg = 0;
			for(int i=yearMin;i<=yearMax;i++){
								
				Vector<GraphItem> graphItemsIN  = new Vector<GraphItem>();
				Vector<GraphItem> graphItemsOUT  = new Vector<GraphItem>();
				Vector<GraphItem> graphItemsAVG  = new Vector<GraphItem>();
				
                 // The month is zero-padded to match yyyy-MM-dd, e.g. 3 becomes "03".
                 for(int x=1; x <= 12; x++){                                        
                     
                     int checkin  = 0;                     
                     // The calendar is set to the 1st of the month so getActualMaximum gives that
                     // month's length, e.g. 29 for February 2012. The calendar's MONTH is 0-based,
                     // so getMonthName receives 0 to 11.
                     gregCal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(i + "-" + (x > 9 ? x : "0"+x) + "-" +  "01"));
                     
                     PreparedStatement prepStat = mivinemDAO.getDbConnection().prepareStatement(DBHistory.getSTR_GET_CHECKIN_ALL_FOR_DATE_SPAN(mivinemDAO.getSchema_prefix()));
                     // The bound span runs from the 1st to the last day of month x in year i.
                     prepStat.setDate(1 , new java.sql.Date(new SimpleDateFormat("yyyy-MM-dd").parse(i + "-" + (x > 9 ? x : "0"+x) + "-" +  "01").getTime()));
                     prepStat.setDate(2 , new java.sql.Date(new SimpleDateFormat("yyyy-MM-dd").parse(i + "-" + (x > 9 ? x : "0"+x) + "-" + gregCal.getActualMaximum(GregorianCalendar.DAY_OF_MONTH) ).getTime()));
                                         
                     ResultSet rs = prepStat.executeQuery();
                     boolean monthhasItems = false;                     
                     
                     // The XML and chart code read the IN, OUT and AVG vectors by the same index.
                     // Each count query therefore has to yield exactly one row per month to keep
                     // all three vectors at twelve entries.
                     while(rs.next()){
                          
                    	 if(rs.getInt(1) > 0){
                    		 
                    		 
                    		 if(highestValue < rs.getInt(1))
                    			 highestValue = rs.getInt(1);
                    		 
                    		 monthhasItems = true;                    		 
                    		 graphItemsIN.add(new GraphItem(Globals.getMonthName(gregCal.get(GregorianCalendar.MONTH)), rs.getInt(1), Color.decode("#38883A")));
                    		 
                    	 }else{
                    		 // A month with a zero count is stored as -1 in white, the same marker
                    		 // used for AVG months without movement.
                    		 graphItemsIN.add(new GraphItem(Globals.getMonthName(gregCal.get(
                        			 GregorianCalendar.MONTH)), -1, Color.WHITE));
                    	 }
                    
                    	 // This is kept for the net calculation after the check-out query. It
                    	 // stays 0 if the check-in query returns no row.
                    	 checkin = rs.getInt(1);
                                          
                     }
                     
                     rs.close();
                     
                     prepStat = mivinemDAO.getDbConnection().prepareStatement(DBHistory.getSTR_GET_CHECKOUT_ALL_FOR_DATE_SPAN(mivinemDAO.getSchema_prefix()));
                     prepStat.setDate(1 , new java.sql.Date(new SimpleDateFormat("yyyy-MM-dd").parse(i + "-" + (x > 9 ? x : "0"+x) + "-" +  "01").getTime()));
                     prepStat.setDate(2 , new java.sql.Date(new SimpleDateFormat("yyyy-MM-dd").parse(i + "-" + (x > 9 ? x : "0"+x) + "-" + gregCal.getActualMaximum(GregorianCalendar.DAY_OF_MONTH) ).getTime()));
                     
                     rs = prepStat.executeQuery();                     
                     
                     while(rs.next()){
                          
                    	 if(rs.getInt(1) > 0){
                    		 
                    		 if(highestValue < rs.getInt(1))
                    			 highestValue = rs.getInt(1);
                    		 
                    		 monthhasItems = true;                    		 
                        	 graphItemsOUT.add(new GraphItem(Globals.getMonthName(gregCal.get(GregorianCalendar.MONTH)), rs.getInt(1), Color.decode("#E22828")));
                    		 
                    	 }else{
                    		 graphItemsOUT.add(new GraphItem(Globals.getMonthName(gregCal.get(
                        			 GregorianCalendar.MONTH)), -1, Color.WHITE));
                    	 }                    	
                    	 
                    	 // prevAvg is never reset, so it is a running balance of check-ins minus
                    	 // check-outs across every month and year so far. For example, Jan in 5
                    	 // and out 2 gives 3, then Feb in 0 and out 1 gives 2. Index 5 of each
                    	 // year's row is therefore the balance at that December.
                    	 prevAvg = prevAvg + (checkin - rs.getInt(1));
                                         
                     }
                     
                     rs.close();
                     
                    // A month with neither check-ins nor check-outs gets -1 even though the
                    // running balance still carries over unchanged.
                    if(!monthhasItems)
                    	 graphItemsAVG.add(new GraphItem(Globals.getMonthName(gregCal.get(
                      			 GregorianCalendar.MONTH)), -1, Color.WHITE));
                     else
                    	 graphItemsAVG.add(new GraphItem(Globals.getMonthName(gregCal.get(
      		        			 GregorianCalendar.MONTH)), prevAvg, Color.decode("#536BE7")));
                    
                 }	
				
         
                // Row layout is {year, IN, OUT, AVG, highestValue, prevAvg}. The casts below read
                // these slots by index, so the order must stay as it is.
                lineGraphItmes.add(new Object[]{i, graphItemsIN, graphItemsOUT, graphItemsAVG, highestValue, prevAvg});                
			}
			
			
			String xmlText = "<mivinem>";
			xmlText+= "<entries>";
			 
            for(int i=lineGraphItmes.size()-1; i >= 0; i--){
                Object[] objItme = lineGraphItmes.get(i);
                
                for(int j=0; j < ((Vector<GraphItem>)objItme[1]).size(); j++){

                	GraphItem gpiIN = ((Vector<GraphItem>)objItme[1]).get(j);
                	GraphItem gpiOUT = ((Vector<GraphItem>)objItme[2]).get(j);
                	GraphItem gpiAVG = ((Vector<GraphItem>)objItme[3]).get(j);
                	
            	    xmlText+= "<entry>" +
        	    		  	  "<year_value>" + ((Integer)objItme[0]) + "</year_value>" +
        	    			  "<title>" + gpiIN.getTitle() + "</title>" +        			  
        	    			  "<value_in>" + gpiIN.getValue() + "</value_in>" +
        	    			  "<value_out>" + gpiOUT.getValue() + "</value_out>" +
        	    			  "<value_avg>" + gpiAVG.getValue() + "</value_avg>" +
        	    		  	  "</entry>";                	

                } 

            }
			
			 xmlText+= "</entries>";
			 xmlText+= "</mivinem>";	
					
			 			 
				 // Years are laid out newest first, so the latest year sits at the top of the
				 // panel.
				 for(int i=lineGraphItmes.size()-1; i >= 0; i--){
					 
					Object[] objLGI = lineGraphItmes.get(i);					
					
					// Each year gets two half-width columns: acquisition at x 0 and stock movement
					// at x width/2.
					dispalyPanel.add(buildReportIDPanel(imageSecond, width/2-5, 0, yCord, "Collection Acquisition: " + String.valueOf(objLGI[0]), "The graph below shows your collection growth and decline for the period of January 1st "
							+ String.valueOf(objLGI[0]) + " to December 31st " + String.valueOf(objLGI[0]) + "."
					));
					
					dispalyPanel.add(buildReportIDPanel(imageSecond, width/2-5, width/2, yCord, "Stock Movement: " + String.valueOf(objLGI[0]), "The graph below shows your stock movement for the period of January 1st "
							+ String.valueOf(objLGI[0]) + " to December 31st " + String.valueOf(objLGI[0]) + ".<font style=\"color:#38883A;\"> <b>Green</b></font> bars indicate Check -Ins "
					+ "and <font style=\"color:#E22828;\"><b>Red</b></font> "
					+ "bars indicate Check -Outs."			
					));
					
					yCord +=85;						
							
					// The acquisition axis is scaled from the year-end balance in index 5, passed
					// through roundNumberUpToNearsetN with 50.
					highestValue = Globals.roundNumberUpToNearsetN(50, (Integer)objLGI[5]);
					
					 BarChart bcdAVG = new BarChart("Collection Acquisition: " + String.valueOf(objLGI[0]), 0, highestValue);							
							
							
					 bcdAVG.getLineItems().add((Vector<GraphItem>)objLGI[3]);
											
					 JPanel ldgPanelAVG = new javax.swing.JPanel();
					 ldgPanelAVG.setBackground(Color.WHITE);
					 ldgPanelAVG.setLayout(null);
					 ldgPanelAVG.add(bcdAVG);
					 
					 bcdAVG.setBounds(5, 0, width/2 - 5, bcdAVG.getPreferredSize().height );
					 						 
					 dispalyPanel.add(ldgPanelAVG);
					 ldgPanelAVG.setBounds(0, yCord, width/2, bcdAVG.getPreferredSize().height );
					 
					 
					 // The stock movement axis is scaled from index 4, the highest monthly count
					 // so far.
					 highestValue = Globals.roundNumberUpToNearsetN(50, (Integer)objLGI[4]);
					 
					 BarChart lgd = new BarChart("Stock Movement: " + String.valueOf(objLGI[0]), 0, highestValue);							
							
					 							
					 lgd.getLineItems().add((Vector<GraphItem>)objLGI[1]);
					 lgd.getLineItems().add((Vector<GraphItem>)objLGI[2]);
					 
					 
					 JPanel ldgPanel = new javax.swing.JPanel();
					 ldgPanel.setBackground(Color.WHITE);
					 ldgPanel.setLayout(null);
					 ldgPanel.add(lgd);
					 
					 lgd.setBounds(0, 0, width/2 - 5, lgd.getPreferredSize().height );
					 						 
					 dispalyPanel.add(ldgPanel);
					 ldgPanel.setBounds(width/2, yCord, width/2, lgd.getPreferredSize().height );	
					 
					 // yCord advances by the right-hand chart's height only; the left panel is
					 // sized from its own chart.
					 yCord +=lgd.getPreferredSize().height ;
					 
					 yCord+=15;
					 // seperator
					 dispalyPanel.add(buildSeperator(width-10, 0, yCord, javax.swing.SwingConstants.HORIZONTAL));
					 yCord +=5;
					 						
				 } //END FOR
			
			 		 			
			// The final yCord is the total content height, so the panel's preferred size covers
			// every year block.
			dispalyPanel.setPreferredSize(new java.awt.Dimension(width, yCord));
			dispalyPanel.setBounds(0, 0, width, yCord);
	       

		}catch(Exception ex){
			// Any failure stops the build here and leaves the panel with only the parts added so
			// far.
			ex.printStackTrace();
		}

	}

	/**
	 * Unlike the stock report, SQL and parse errors propagate to the caller.
	 */
	public void BuildReportPieGraphs(int width, int height, JPanel dispalyPanel, ImageIcon image) throws SQLException, ParseException{
		
		dispalyPanel.removeAll();
		// The width is only ever widened, to the main panel's width minus 18, and never narrowed.
		if(width < jPanelMain.getSize().getWidth()-18){
			width = jPanelMain.getSize().width-18;
		}
		int yCord = 0;
		dispalyPanel.add(buildReportIDPanel(image, width, 0, 0, "Distribution Report",
				"The Distribution report shows you "
						+ "how your collection is broken up by the following denominators: <b>Countries</b>, <b>Regions</b>,<b>Styles</b> and <b>Ratings</b>. A pie graph of each "
						+ "of the denominators is created with a legend explaining what percentage a denominator is occupying on the graph."			
				));

		yCord +=85;
		// seperator
		dispalyPanel.add(buildSeperator(width, 0, yCord, javax.swing.SwingConstants.HORIZONTAL));

		yCord +=15;

		JPanel thePiePanel = null;

		// Column 1 is the count used as the slice value, and column 2 is the label.
		ResultSet rsCounts = mivinemDAO.getDbConnection().createStatement().executeQuery(DBStock.getSTR_GET_COUNT_COUNTRY(mivinemDAO.getSchema_prefix()));
		@SuppressWarnings("rawtypes")
		ArrayList<PieValue> countriesPieValues = new ArrayList<PieValue>();
		int rowCnt = 0;
		while (rsCounts.next()){
			// colourKeysNotes is indexed by row number. A query returning more rows than it has
			// entries throws an ArrayIndexOutOfBoundsException, which is not caught here.
			countriesPieValues.add(new PieValue(rsCounts.getDouble(1), Color.decode(colourKeysNotes[rowCnt]), rsCounts.getString(2), ""));
			rowCnt++;
		}
		int containerHeight = (countriesPieValues.size() * 20) + 20;

		thePiePanel =
				buildGenereicPieGraph(countriesPieValues, "Country Distribution", "The Countries Distribution graph shows you from which countries in the world you collect wines and what percentage"
						+ " a country is representing in relation to you collection.", width);
		thePiePanel.setMinimumSize(new Dimension(width, thePiePanel.getPreferredSize().height));
		dispalyPanel.add(thePiePanel);
		// Pie panels are offset 10 pixels from the left. Each is followed by 15 pixels, a
		// separator and another 15 pixels.
		thePiePanel.setBounds(10, yCord, width, thePiePanel.getPreferredSize().height);

		yCord +=thePiePanel.getPreferredSize().height;

		yCord+=15;
		// seperator
		dispalyPanel.add(buildSeperator(width, 0, yCord, javax.swing.SwingConstants.HORIZONTAL));

		yCord +=15;

		rsCounts = mivinemDAO.getDbConnection().createStatement().executeQuery(DBStock.getSTR_GET_COUNT_REGION(mivinemDAO.getSchema_prefix()));
		@SuppressWarnings("rawtypes")
		ArrayList<PieValue> regionsPieValues = new ArrayList<PieValue>();
		rowCnt = 0;
		while (rsCounts.next()){
			regionsPieValues.add(new PieValue(rsCounts.getDouble(1), Color.decode(colourKeysNotes[rowCnt]), rsCounts.getString(2), ""));
			rowCnt++;
		}
		containerHeight = (regionsPieValues.size() * 20) + 20;

		thePiePanel =
				buildGenereicPieGraph(regionsPieValues, "Region Distribution", "The Regions Distribution graph shows you from which regions in the world you collect wines and what percentage"
						+ " a region is representing in relation to you collection.", width);
		thePiePanel.setMinimumSize(new Dimension(width, thePiePanel.getPreferredSize().height));
		dispalyPanel.add(thePiePanel);
		thePiePanel.setBounds(10, yCord, width, thePiePanel.getPreferredSize().height);

		yCord +=thePiePanel.getPreferredSize().height;

		yCord+=15;
		// seperator
		dispalyPanel.add(buildSeperator(width, 0, yCord, javax.swing.SwingConstants.HORIZONTAL));

		yCord +=15;

		rsCounts = mivinemDAO.getDbConnection().createStatement().executeQuery(DBStock.getSTR_GET_COUNT_STYLES(mivinemDAO.getSchema_prefix()));
		@SuppressWarnings("rawtypes")
		ArrayList<PieValue> stylesPieValues = new ArrayList<PieValue>();
		rowCnt = 0;
		while (rsCounts.next()){
			stylesPieValues.add(new PieValue(rsCounts.getDouble(1), Color.decode(colourKeysNotes[rowCnt]), rsCounts.getString(2), ""));
			rowCnt++;
		}
		containerHeight = (stylesPieValues.size() * 20) + 20;

		thePiePanel =
				buildGenereicPieGraph(stylesPieValues, "Style Distribution", "The Styles Distribution graph shows you which styles of wine you collect and what percentage"
						+ " a style is representing in relation to you collection.", width);
		thePiePanel.setMinimumSize(new Dimension(width, thePiePanel.getPreferredSize().height));
		dispalyPanel.add(thePiePanel);
		thePiePanel.setBounds(10, yCord, width, thePiePanel.getPreferredSize().height);

		yCord +=thePiePanel.getPreferredSize().height;

		yCord+=15;
		// seperator
		dispalyPanel.add(buildSeperator(width, 0, yCord, javax.swing.SwingConstants.HORIZONTAL));

		yCord +=15;

		rsCounts = mivinemDAO.getDbConnection().createStatement().executeQuery(DBStock.getSTR_GET_COUNT_RATING(mivinemDAO.getSchema_prefix()));
		@SuppressWarnings("rawtypes")
		ArrayList<PieValue> ratingsPieGraph = new ArrayList<PieValue>();
		rowCnt = 0;
		while (rsCounts.next()){
			// Only the rating labels carry this prefix, so anything reading these labels must
			// expect it.
			ratingsPieGraph.add(new PieValue(rsCounts.getDouble(1), Color.decode(colourKeysNotes[rowCnt]), "{^RATINGS^}" + rsCounts.getString(2), ""));
			rowCnt++;
		}
		containerHeight = (ratingsPieGraph.size() * 20) + 20;

		thePiePanel =
				buildGenereicPieGraph(ratingsPieGraph, "Rating Distribution", "The Ratings Distribution graph shows you how you rated your wines from an unrated wine to mi-vine(m) 5 star rated wine"
						+ " and what percentage a ratings value is representing in your collection.", width);
		thePiePanel.setMinimumSize(new Dimension(width, thePiePanel.getPreferredSize().height));
		dispalyPanel.add(thePiePanel);
		thePiePanel.setBounds(10, yCord, width, thePiePanel.getPreferredSize().height);

		yCord +=thePiePanel.getPreferredSize().height;

		yCord+=15;
		// seperator
		dispalyPanel.add(buildSeperator(width, 0, yCord, javax.swing.SwingConstants.HORIZONTAL));

		yCord +=15;


		// The final yCord is the total content height of all four pie sections.
		dispalyPanel.setPreferredSize(new java.awt.Dimension(width, yCord));
		dispalyPanel.setBounds(0, 0, width, yCord);

	}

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
                            
                            setSelectedProducer((DBProducer)((Object[]) jTableStock.getValueAt(jTableStock.getSelectedRow(), 0))[2]);                        
                            if(selectedProducer != null){
                                // fk_region is held as a string property and is parsed here, so a
                                // non-numeric value throws NumberFormatException.
                                setSelectedRegion(DBRegion.getRegionByID(Integer.parseInt(selectedProducer.getProperty("fk_region")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger));
                                // This refers to the bottles field (this method has no bottles
                                // parameter). It is first refilled with the chosen producer's
                                // bottles, and the first of them wins; only if there is none does
                                // it fall back to the producer's first bottle from the database.
                                bottles.removeAll(bottles);
                                bottles.addAll(DBBottle.getBootleByProducerID(selectedProducer.getID(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger));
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


	/**
	 * Build the jtable for display the stock distribution
	 * 
	 * @param locationsOfStock
	 * @param stockShelvedQtys
	 * @param tableWidth
	 * @param containerHeight
	 * @param yCord
	 * @param xCord
	 * @param parent
	 * @return
	 * @throws SQLException
	 * @throws ParseException 
	 */
	private JPanel buildStockDistributionTable(ArrayList<DBLocation> locationsOfStock, ArrayList<String[]> stockShelvedQtys, int tableWidth, int containerHeight, int yCord, int xCord, Frame parent) throws SQLException, ParseException {
		JPanel jPanelStockTable = new JPanel();
		jPanelStockTable.setPreferredSize(new Dimension(tableWidth, containerHeight));

		JScrollPane jScrollPaneStockTable = new JScrollPane();
		jScrollPaneStockTable.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, Color.WHITE));
		jScrollPaneStockTable.getViewport().setBorder(null);

		//build the table
		int rowSize = -1;
		// Each entry is read as {kind, shelf id, location id, quantity}, all strings. Ids and
		// quantities go through Integer.parseInt, so a non-numeric value throws
		// NumberFormatException.
		for (String[] strItem : stockShelvedQtys) {
			if (strItem[0].equalsIgnoreCase("Boxed") && !strItem[3].equalsIgnoreCase("0")) {
				rowSize = stockShelvedQtys.size();
				break;
			}
		}

		if (rowSize == -1)
			rowSize = stockShelvedQtys.size();


		// The model gets one row beyond the stock entries to hold the Total line. Both branches
		// above yield stockShelvedQtys.size(), so it always has size + 1 rows.
		JTable jTableStock = new JTable(new DefaultTableModel(columnHeardersDistributionTableForDashboard, rowSize + 1) {

			// The table is display-only; no cell can be edited.
			@Override
			public boolean isCellEditable(int rowIndex, int mColIndex) {
				return false;
			}
		});

		jTableStock.setRowSelectionAllowed(true);
		jTableStock.setBorder(null);
		jTableStock.setRowHeight(20);

		//borders and colours
		jTableStock.getTableHeader().setDefaultRenderer(new TableHeaderRenderer());
		jTableStock.setGridColor(Color.decode("#EAECF0"));

		int rowCount = 0;
		ImageIcon icon = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/zoom_16.png"));

		int totalValue = 0;
		//load the locations with their shelves
		for (String[] strItem : stockShelvedQtys) {
			// The total counts every entry, boxed stock included.
			totalValue += Integer.parseInt(strItem[3]);

			// Location 0 is never loaded from the database. A "Boxed" entry with location 0 and a
			// non-zero quantity is always written to row 0, and rowCount becomes 1 so the shelf
			// rows start after it.
			if (!isInLocationList(locationsOfStock, Integer.parseInt(strItem[2]) )  && Integer.parseInt(strItem[2]) != 0) {
				DBLocation newDBLoc = new DBLocation(mivinemDAO.getSchema_prefix());
				newDBLoc.setConn(mivinemDAO.getDbConnection());
				newDBLoc.loadFromDB(Integer.parseInt(strItem[2]));

				// This adds to the caller's list, so locationsOfStock comes back holding every
				// location met here, each with its shelves appended below.
				locationsOfStock.add(newDBLoc);
			} else if (strItem[0].equalsIgnoreCase("Boxed") && strItem[2].equalsIgnoreCase("0") && !strItem[3].equalsIgnoreCase("0")) {
				JLabel jLabelIcon = new JLabel(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/sendbox_24.png")));
				JLabel jLabelLoc = new JLabel("Boxed");
				JLabel jLabelQty = new JLabel(strItem[3]);

				// The Object[] pairs tag cells for TableCellContentRenderer, which is installed on
				// every column further down.
				jTableStock.setValueAt(new Object[] {TableCellContentRenderer.tableIDEnums.NUMBER, String.valueOf(1) }, 0, 0);
				jTableStock.setValueAt("", 0, 1);
				jTableStock.setValueAt("Boxed", 0, 2);
				jTableStock.setValueAt(new Object[] {TableCellContentRenderer.tableIDEnums.NUMBER, String.valueOf(strItem[3]) }, 0, 3);
				rowCount = 1;
			}

			for (DBLocation loc : locationsOfStock) {
				// A quantity of "0" is matched as text, so that shelf gets no row, though it still
				// adds 0 to the total. Locations already in the list when passed in also collect
				// shelves here.
				if (loc.getID() == Integer.parseInt(strItem[2]) && !strItem[3].equalsIgnoreCase("0")) {
					DBShelf newDBShelf = new DBShelf(mivinemDAO.getSchema_prefix());
					newDBShelf.setConn(mivinemDAO.getDbConnection());
					newDBShelf.loadFromDB(Integer.parseInt(strItem[1]));
					newDBShelf.setQtyOfStock(strItem[3]);

					loc.getShelves().add(newDBShelf);
				}
			}

		}


		//draw the table from the shelved stock list
		for (DBLocation loc : locationsOfStock) {
			for (DBShelf dbShelf : loc.getShelves()) {

				// Row numbers are shown one-based, following on from any Boxed row.
				jTableStock.setValueAt(new Object[] {TableCellContentRenderer.tableIDEnums.NUMBER, String.valueOf(rowCount + 1) }, rowCount, 0);
				jTableStock.setValueAt(loc.getProperty("name"), rowCount, 1);
				jTableStock.setValueAt(dbShelf.getProperty("name"), rowCount, 2);
				jTableStock.setValueAt(new Object[] {TableCellContentRenderer.tableIDEnums.NUMBER, String.valueOf(dbShelf.getQtyOfStock()) }, rowCount, 3);

				rowCount++;
			}
		}

		//the total row
		jTableStock.setValueAt("", rowCount, 0);
		jTableStock.setValueAt("", rowCount, 1);
		jTableStock.setValueAt("Total", rowCount, 2);
		jTableStock.setValueAt(new Object[] {TableCellContentRenderer.tableIDEnums.NUMBER, String.valueOf(totalValue) }, rowCount, 3);

		for (int i = 0; i < jTableStock.getColumnModel().getColumnCount(); i++) {
			jTableStock.getColumnModel().getColumn(i).setCellRenderer(new TableCellContentRenderer());
		}

		// Min, max and preferred are all 30 so the number column keeps a fixed width.
		jTableStock.getColumnModel().getColumn(0).setMinWidth(30);
		jTableStock.getColumnModel().getColumn(0).setMaxWidth(30);
		jTableStock.getColumnModel().getColumn(0).setPreferredWidth(30);
		// Integer division runs before the multiply: a width of 450 gives 450/100 = 4, times 35 =
		// 140 px rather than 157, and any width under 100 gives 0.
		jTableStock.getColumnModel().getColumn(1).setPreferredWidth(tableWidth/100 * 35);
		jTableStock.getColumnModel().getColumn(2).setPreferredWidth(tableWidth/100 * 35);
		jTableStock.getColumnModel().getColumn(3).setPreferredWidth(tableWidth/100 * 15);

		jScrollPaneStockTable.setBackground(Color.WHITE);
		jTableStock.setBackground(Color.WHITE);
		jPanelStockTable.setBackground(Color.WHITE);
		jScrollPaneStockTable.getViewport().setBackground(Color.WHITE);

		jScrollPaneStockTable.setViewportView(jTableStock);

		// With no layout manager the scroll pane shows only because of the setBounds below. The
		// returned panel likewise needs a parent that honours xCord and yCord.
		jPanelStockTable.setLayout(null);
		jPanelStockTable.add(jScrollPaneStockTable);

		jScrollPaneStockTable.setBounds(0, 0, tableWidth, containerHeight);
		jPanelStockTable.setBounds(xCord, yCord, tableWidth, containerHeight);

		return jPanelStockTable;

	}


	private void GSBuildProducersDashBoard() {
		jPanelProducerDetailsContainer.removeAll();
		
		//get the size of the scroller panel that we are holding the data in
		int width = jPanelProducerDetailsContainer.getParent().getWidth();
		// Width is the larger of the parent width and the main panel width less 18, so content
		// still gets a usable width while the parent reports 0 before layout.
		if (width < (jPanelMain.getSize().getWidth() - 18) )
			width = jPanelMain.getSize().width - 18;


		ImageIcon image = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/industry_48.png"));


		if (selectedProducer != null) {
			// totalHeight is the running y offset. Each step places its component at it and then
			// adds its height, so the order of the steps is the vertical order on screen.
			int totalHeight = 0;

			JPanel genericHeader = GSGenericHeaderBuilder(image, selectedProducer.getProperty("name"), selectedProducer.getProperty("description"), width - 10);

			image = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/pyramid_48.png"));
			JPanel genericRegion = GSGenericHeaderBuilder(image, (selectedRegion != null ? selectedRegion.getProperty("name") : "Not Specified"), (selectedRegion != null ? selectedRegion.getProperty("description") : ""), width - 10);

			//build the header
			totalHeight += genericHeader.getPreferredSize().height;
			jPanelProducerDetailsContainer.add(genericHeader);
			genericHeader.setBounds(5, 0, width - 10, totalHeight);

			//add seperator
			jPanelProducerDetailsContainer.add(buildSeperator(width - 8, 0, totalHeight, JSeparator.HORIZONTAL));
			totalHeight += 5;

			//add the region of the producer
			jPanelProducerDetailsContainer.add(genericRegion);
			genericRegion.setBounds(5, totalHeight, width - 10, genericRegion.getPreferredSize().height);
			totalHeight += genericRegion.getPreferredSize().height;
			totalHeight += 10;

			//add seperator
			jPanelProducerDetailsContainer.add(buildSeperator(width - 8, 0, totalHeight, JSeparator.HORIZONTAL));
			totalHeight += 5;

			image = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/avalaibity_48.png"));
			JPanel genericDescriptor = GSGenericHeaderBuilder(image, "Wine List", "Below is a list of wines that are produced by <b><i>" + selectedProducer.getProperty("name") + "</i></b>." , width - 10);
			jPanelProducerDetailsContainer.add(genericDescriptor);
			genericDescriptor.setBounds(0, totalHeight, width, genericDescriptor.getPreferredSize().height);
			totalHeight += genericDescriptor.getPreferredSize().height;
			totalHeight += 5;

			//add a navigator
			buildDashboardNavigator(width, jPanelProducerDetailsContainer, 0, totalHeight, 0); // 0 is for producers
			totalHeight += 24;
			totalHeight += 5; // padding

			//build the wines jtable for the selected producer
			try {
				if (bottles.size() > 0) {
					int rows = 0;
					if (bottles.size() <= 25) {
						rows = bottles.size();
					} else {
						// With more than 25 bottles at most 25 rows show. Fewer show when the
						// offset from getDispalyXofY() leaves less: 60 bottles at 50 gives 25 -
						// (75 - 60) = 10 rows.
						if ((getDispalyXofY() + 25) > bottles.size())
							rows = 25 - ((getDispalyXofY() + 25) - bottles.size());
						else
							rows = 25;
					}
					
					// The height grows 20 px per row plus 65, so 25 rows take 565 px.
					int containerHeight = rows * 20 + 65;

					jPanelProducerDetailsContainer.add(buildGLOBALSearchBottlesTable(bottles, width - 15, containerHeight, totalHeight, 5, this, false));
					totalHeight += containerHeight;
					totalHeight += 15;
				} else {
					jPanelProducerDetailsContainer.add(GlobalSearchNotFound(image, "There are currently no wines associated with this producer!", width - 10, 40, totalHeight, 0));
					totalHeight += 65;
				}
			} catch (SQLException ex) {
				ex.printStackTrace();
			} catch (ParseException ex) {
				ex.printStackTrace();
			}

			// The preferred size comes from the final totalHeight so a scrolling parent covers all
			// the content.
			jPanelProducerDetailsContainer.setPreferredSize(new Dimension(width, totalHeight));
			jPanelProducerDetailsContainer.repaint();
		} else {
			// With no producer only the message is added; the preferred size is not changed.
			jPanelProducerDetailsContainer.add(GlobalSearchNotFound(image, "No producer details to display!", width - 10, 40, 0, 0));
		}

	}


	private void GSBuildRegionsDashBoard() {
		ImageIcon image = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/pyramid_48.png"));


		jPanelGSRegionsDisplay.removeAll();

		//get the size of the scroller panel that we are holding the data in
		int width = jPanelGSRegionsDisplay.getParent().getWidth();
		if (width < (jPanelMain.getSize().getWidth() - 18) )
			width = jPanelMain.getSize().width - 18;


		if (selectedRegion != null) {
			int totalHeight = 0;

			image = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/pyramid_48.png"));
			JPanel genericRegion = GSGenericHeaderBuilder(image, (selectedRegion != null ? selectedRegion.getProperty("name") : "Not Specified"), (selectedRegion != null ? selectedRegion.getProperty("description") : ""), width - 10);

			JPanel genericCountry = new JPanel();
			if (selectedProducer != null) {
				image = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/internet_48.png"));
				// The country comes from the selected producer's fk_wine_country, not from the
				// region. The parse is outside the try, so a non-numeric key propagates out of
				// this method.
				DBWine_Country selectedCountry = DBWine_Country.getCountryByID(Integer.parseInt(selectedProducer.getProperty("fk_wine_country")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger);

				if (selectedCountry != null) {
					genericCountry = GSGenericHeaderBuilder(image, selectedCountry.getDbCountry().getProperty("name"), selectedCountry.getProperty("description"), width - 10);
				} else {
					genericCountry = GlobalSearchNotFound(image, "No Country details were found to display!", width - 10, 40, totalHeight, 0);
				}
			} else {
				genericCountry = GlobalSearchNotFound(image, "No Country details were found to display!", width - 10, 40, totalHeight, 0);
			}

			//build the header
			jPanelGSRegionsDisplay.add(genericRegion);
			genericRegion.setBounds(5, 0, width - 10, genericRegion.getPreferredSize().height);
			totalHeight += genericRegion.getPreferredSize().height;

			//add seperator
			jPanelGSRegionsDisplay.add(buildSeperator(width - 8, 0, totalHeight, JSeparator.HORIZONTAL));
			totalHeight += 5;

			//add the country
			jPanelGSRegionsDisplay.add(genericCountry);
			genericCountry.setBounds(5, totalHeight, width - 10, genericCountry.getPreferredSize().height);
			totalHeight += genericCountry.getPreferredSize().height;

			//add seperator
			jPanelGSRegionsDisplay.add(buildSeperator(width - 8, 0, totalHeight, JSeparator.HORIZONTAL));
			totalHeight += 5;

			image = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/industry_48.png"));
			JPanel genericDescriptor = GSGenericHeaderBuilder(image, "Producer List", "Below is a list of producers that are also form the <b><i>" + (selectedRegion != null ? selectedRegion.getProperty("name") : "Not Specified") + "</i></b> region." , width - 10);
			jPanelGSRegionsDisplay.add(genericDescriptor);
			genericDescriptor.setBounds(0, totalHeight, width, genericDescriptor.getPreferredSize().height);
			totalHeight += genericDescriptor.getPreferredSize().height;
			totalHeight += 5;

			buildDashboardNavigator(width, jPanelGSRegionsDisplay, 0, totalHeight, 3); // 3 is for regions
			totalHeight += 24;
			totalHeight += 5; // padding
			try {
				if (selectedRegion != null) {
					if (producers.size() > 0) {

						int rows = 0;
						if (producers.size() <= 25) {
							rows = producers.size();
						} else {
							if ((getDispalyXofY() + 25) > producers.size())
								rows = 25 - ((getDispalyXofY() + 25) - producers.size());
							else
								rows = 25;
						}
						
						int containerHeight = rows * 20 + 65;

						jPanelGSRegionsDisplay.add(buildGLOBALSearchPRoducersTable(producers, width - 15, containerHeight, totalHeight, 5, this));
						totalHeight += containerHeight;
						totalHeight += 15;
					} else {
						jPanelGSRegionsDisplay.add(GlobalSearchNotFound(image, "There is currently are producers associated with this region!", width - 10, 40, totalHeight, 0));
						totalHeight += 65;
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			jPanelGSRegionsDisplay.setPreferredSize(new Dimension(width, totalHeight));
			jPanelGSRegionsDisplay.revalidate();
		} else {
			jPanelGSRegionsDisplay.add(GlobalSearchNotFound(image, "No region details to display!", width - 10, 40, 0, 0));
		}
	}

	private void GSBuildGrapesDashBoard() {
		// With no grape selected nothing is cleared, so the panel keeps its previous content.
		if (selectedGrape != null) {
			jPanelGSGrapesDisplay.removeAll();
			
			//get the size of the scroller panel that we are holding the data in
			int width = jPanelGSGrapesDisplay.getParent().getWidth();
			if (width < (jPanelMain.getSize().getWidth() - 18) )
				width = jPanelMain.getSize().width - 18;

			int totalHeight = 0;

			// Build Header
			ImageIcon image = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/database_48.png"));
			JPanel genericHeader = GSGenericHeaderBuilder(image, selectedGrape.getProperty("name"), selectedGrape.getProperty("description"), width - 10);
			jPanelGSGrapesDisplay.add(genericHeader);
			genericHeader.setBounds(0, 0, width, genericHeader.getPreferredSize().height);
			totalHeight += genericHeader.getPreferredSize().height;
			totalHeight += 5;

			// Build seperator
			jPanelGSGrapesDisplay.add(buildSeperator(width - 8,0,totalHeight,JSeparator.HORIZONTAL));
			totalHeight += 5;

			image = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/avalaibity_48.png"));
			JPanel genericDescriptor = GSGenericHeaderBuilder(image, "Wine List", "Below is a list of wines that contain <b><i>" + selectedGrape.getProperty("name") + "</i></b>." , width - 10);
			jPanelGSGrapesDisplay.add(genericDescriptor);
			genericDescriptor.setBounds(0, totalHeight, width, genericDescriptor.getPreferredSize().height);
			totalHeight += genericDescriptor.getPreferredSize().height;
			totalHeight += 5;

			buildDashboardNavigator(width, jPanelGSGrapesDisplay, 0, totalHeight, 1); // 1 is for grapes
			totalHeight += 24;
			totalHeight += 5; // padding

			//build the bottles table on to the grape selector panel
			try {
				if (bottles.size() > 0) {
					
					int rows = 0;
					if (bottles.size() <= 25) {
						rows = bottles.size();
					} else {
						if ((getDispalyXofY() + 25) > bottles.size())
							rows = 25 - ((getDispalyXofY() + 25) - bottles.size());
						else
							rows = 25;
					}
					
					int containerHeight = rows * 20 + 65;
					
					jPanelGSGrapesDisplay.add(buildGLOBALSearchBottlesTable(bottles, width - 15, containerHeight, totalHeight, 5, this, true));
					totalHeight += containerHeight;
					totalHeight += 15;
				} else {
					jPanelGSGrapesDisplay.add(GlobalSearchNotFound(image, "There are currently no wines associated with this grape!", width - 10, 40, totalHeight, 0));
					totalHeight += 65;
				}
			} catch (SQLException ex) {
				ex.printStackTrace();
			} catch (ParseException ex) {
				ex.printStackTrace();
			}

			jPanelGSGrapesDisplay.setPreferredSize(new Dimension(width, totalHeight));
		}
	}
    
   private void buildDashboardNavigator(int width, JPanel parentPanel, int xCord, int yCord, int callingMethod){
    JPanel jPanelDispalyControlPanel = new JPanel();
    jPanelDispalyControlPanel.setPreferredSize(new Dimension(width-15, 24));
    jPanelDispalyControlPanel.setBackground(java.awt.Color.WHITE);
 
    JButton jbuttonFirst = new JButton();
    JButton jbuttonPrev = new JButton();
    JButton jbuttonNext = new JButton();
    JButton jbuttonLast = new JButton();
   
    // The page code is stored as the button name, and each listener parses it back: 0 producers, 1
    // grapes, 2 foods, 3 regions. All four buttons get the same name, so reading any one of them
    // gives the same code.
    jbuttonFirst.setName(String.valueOf(callingMethod));
    jbuttonPrev.setName(String.valueOf(callingMethod));
    jbuttonNext.setName(String.valueOf(callingMethod));
    jbuttonLast.setName(String.valueOf(callingMethod));

    jbuttonFirst.setPreferredSize(new Dimension(24, 24));
    jbuttonFirst.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/first_24.png")));
    jbuttonFirst.setBorder(null);
    jbuttonFirst.setOpaque(false);
    jbuttonFirst.setBackground(Color.WHITE);
    jbuttonFirst.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
               setDispalyXofY(0);
                if(Integer.parseInt(jbuttonFirst.getName())==0){ GSBuildProducersDashBoard(); }
                else if(Integer.parseInt(jbuttonFirst.getName())==1){ GSBuildGrapesDashBoard(); }
                else if(Integer.parseInt(jbuttonFirst.getName())==2){ GSBuildFoodsDashBoard(); }
                else if(Integer.parseInt(jbuttonFirst.getName())==3){ GSBuildRegionsDashBoard(); }
            }
     });

    jbuttonPrev.setPreferredSize(new Dimension(24, 24));
    jbuttonPrev.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/rew_24.png")));
    jbuttonPrev.setBorder(null);
    jbuttonPrev.setOpaque(false);
    jbuttonPrev.setBackground(Color.WHITE);
    jbuttonPrev.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                 setDispalyXofY(getDispalyXofY());
                 // Step back 25 only while the result stays at or above 0. From offset 35 this
                 // lands on 10, not on 0.
                 if((getDispalyXofY()-25)>=0)
                  { setDispalyXofY(getDispalyXofY()-25); }

                if(Integer.parseInt(jbuttonPrev.getName())==0){ GSBuildProducersDashBoard(); }
                else if(Integer.parseInt(jbuttonPrev.getName())==1){ GSBuildGrapesDashBoard(); }
                else if(Integer.parseInt(jbuttonFirst.getName())==2){ GSBuildFoodsDashBoard(); }
                else if(Integer.parseInt(jbuttonFirst.getName())==3){ GSBuildRegionsDashBoard(); }
            }
     });

    jbuttonNext.setPreferredSize(new Dimension(24, 24));
    jbuttonNext.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/forward_24.png")));
    jbuttonNext.setBorder(null);
    jbuttonNext.setOpaque(false);
    jbuttonNext.setBackground(Color.WHITE);
    jbuttonNext.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) 
            {
                setDispalyXofY(getDispalyXofY());
                if(Integer.parseInt(jbuttonNext.getName())==0)
                {
                    // Move forward only if the next page would start on an existing item. With 50
                    // bottles at offset 25, 50 <= 49 fails and the offset stays at 25.
                    if((getDispalyXofY()+25)<=(bottles.size()-1)){ setDispalyXofY(getDispalyXofY()+25); }
                    GSBuildProducersDashBoard();
                } 
                else if(Integer.parseInt(jbuttonNext.getName())==1)
                {    
                    if((getDispalyXofY()+25)<=(bottles.size()-1)){ setDispalyXofY(getDispalyXofY()+25); }
                    GSBuildGrapesDashBoard();
                }
                else if(Integer.parseInt(jbuttonFirst.getName())==2)
                {    
                    if((getDispalyXofY()+25)<=(bottles.size()-1)){ setDispalyXofY(getDispalyXofY()+25); }
                    GSBuildFoodsDashBoard();
                }    
                else if(Integer.parseInt(jbuttonFirst.getName())==3)
                {    
                    if((getDispalyXofY()+25)<=(producers.size()-1)){ setDispalyXofY(getDispalyXofY()+25); }
                    try{
                    GSBuildRegionsDashBoard();
                    }catch(Exception ex){ ex.printStackTrace(); }
                }    
            }
     });

    jbuttonLast.setPreferredSize(new Dimension(24, 24));
    jbuttonLast.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/last_24.png")));
    jbuttonLast.setBorder(null);
    jbuttonLast.setOpaque(false);
    jbuttonLast.setBackground(Color.WHITE);

    jbuttonLast.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                if(Integer.parseInt(jbuttonLast.getName())==0)
                { setDispalyXofY((bottles.size()-25)>0?(bottles.size()-25):0); GSBuildProducersDashBoard();  }
               else if(Integer.parseInt(jbuttonLast.getName())==1)
               { setDispalyXofY((bottles.size()-25)>0?(bottles.size()-25):0); GSBuildGrapesDashBoard();  }
               else if(Integer.parseInt(jbuttonFirst.getName())==2)
               { setDispalyXofY((bottles.size()-25)>0?(bottles.size()-25):0); GSBuildFoodsDashBoard();  }
               else if(Integer.parseInt(jbuttonFirst.getName())==3)
               { setDispalyXofY((producers.size()-25)>0?(producers.size()-25):0); GSBuildRegionsDashBoard();  }
            }
     });


    JLabel jLabelDisplayCount = new JLabel();

    // Regions pages (code 3) count against producers; every other page counts against bottles.
    // With offset 25 and 60 bottles this reads "Showing 26 - 50 of 60", and with offset 50 it
    // reads "Showing 51 - 60 of 60".
    if(Integer.parseInt(jbuttonFirst.getName())==3)
        jLabelDisplayCount.setText("Showing "+(getDispalyXofY()+1)+" - "+((getDispalyXofY()+25)>producers.size()?(producers.size()):(getDispalyXofY()+25))+" of "+producers.size());        
    else    
        jLabelDisplayCount.setText("Showing "+(getDispalyXofY()+1)+" - "+((getDispalyXofY()+25)>bottles.size()?(bottles.size()):(getDispalyXofY()+25))+" of "+bottles.size());

    jLabelDisplayCount.setPreferredSize(new Dimension(150,24));
    jLabelDisplayCount.setVerticalAlignment(SwingConstants.CENTER);
    jLabelDisplayCount.setVerticalTextPosition(SwingConstants.CENTER);
    jLabelDisplayCount.setHorizontalAlignment(SwingConstants.CENTER);
    jLabelDisplayCount.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabelDisplayCount.setFont(font11Bold);
    // Ask for anti-aliased text on this label.
    jLabelDisplayCount.putClientProperty (SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    
    // The buttons and the label sit in one row in insertion order: first, prev, count, next, last.
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(0, 2, 0, 2/*Set some space between components*/);
    jPanelDispalyControlPanel.setLayout(new GridBagLayout());
    jPanelDispalyControlPanel.add(jbuttonFirst, gbc);
    jPanelDispalyControlPanel.add(jbuttonPrev, gbc);
    jPanelDispalyControlPanel.add(jLabelDisplayCount, gbc);
    jPanelDispalyControlPanel.add(jbuttonNext, gbc);
    jPanelDispalyControlPanel.add(jbuttonLast, gbc);
    parentPanel.add(jPanelDispalyControlPanel);
    // The bar is placed with setBounds, so the parent panel needs a null layout for this position
    // to hold.
    jPanelDispalyControlPanel.setBounds(xCord, yCord, width-15, 24);    
    jPanelDispalyControlPanel.revalidate();
 }
    
     /**
      * Rebuilds the foods tab from scratch and does nothing while no food is selected. Children
      * are stacked with absolute bounds, and totalHeight tracks the next free y position.
      */
     private void GSBuildFoodsDashBoard()
        {

            if(selectedFood != null)
            {           
            //SET INITIAL DIMENSIONS
            jPanelGSFoodsDisplay.removeAll();
            int width = jPanelGSFoodsDisplay.getParent().getWidth();
            // Never narrower than the main panel minus 18, even if the parent has not been laid
            // out yet.
            if(width < jPanelMain.getSize().getWidth()-18) width = jPanelMain.getSize().width - 18;
            int totalHeight = 0;

            ImageIcon image = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/group_48.png"));
            //FOOD HEADER
            JPanel genericHeader = GSGenericHeaderBuilder(image, selectedFood.getProperty("name"), selectedFood.getProperty("description"), width-10);
            jPanelGSFoodsDisplay.add(genericHeader);

            //SIZE CONTROL
            genericHeader.setBounds(0, 0, width, genericHeader.getPreferredSize().height);
            totalHeight += genericHeader.getPreferredSize().height;  
            totalHeight += 5;

           //SEPERATOR
            jPanelGSFoodsDisplay.add(buildSeperator(width-8, 0, totalHeight, 0));
            totalHeight += 5;

       
            //HEADER
            image = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/avalaibity_48.png"));
            JPanel genericDescriptor = GSGenericHeaderBuilder(image, "Wine List", "Below is a list of wines that go well with <b><i>"+selectedFood.getProperty("name")+"</i></b>.", width-10);
            jPanelGSFoodsDisplay.add(genericDescriptor);

            //SIZE CONTROL
            genericDescriptor.setBounds(0, totalHeight, width, genericDescriptor.getPreferredSize().height);
            totalHeight += genericDescriptor.getPreferredSize().height; 
            totalHeight += 5;


            //BUILD DASHBOARD NAVIGATOR
            buildDashboardNavigator(width, jPanelGSFoodsDisplay, 0, totalHeight, 2);
            totalHeight += 24;
            totalHeight += 5;
            
            
            
           //BUILD BOTTLES TABLE
            try 
            { 
                if(bottles.size() > 0)    
                {
                    int rows = 25;
                    // The row count is the number of bottles left on the current page. With 60
                    // bottles at offset 50 it is 25 - (75 - 60) = 10.
                    if(bottles.size() <= 25) rows = bottles.size();
                    else if((getDispalyXofY() + 25) > bottles.size()) rows = 25-((getDispalyXofY() + 25) - bottles.size());
                    // For 10 rows this gives 45 + 200 + 20 = 265 pixels.
                    int containerHeight = /*header:*/45 + /*grid:*/ (rows*20) + /*scorllBar:*/20;
                    jPanelGSFoodsDisplay.add(buildGLOBALSearchBottlesTable(bottles, width-15, containerHeight, totalHeight, 5, this, true));
                    totalHeight += containerHeight;
                    totalHeight += 15;
                }
                else
                {
                   jPanelGSFoodsDisplay.add(GlobalSearchNotFound(image, "There are currently no wines associated with this food!", width-10, 40, totalHeight, 0));
                   totalHeight += 65*1;
                }
            } catch (SQLException ex) { ex.printStackTrace();
            } catch (ParseException ex) { ex.printStackTrace(); }   
            // The preferred size is set last so any enclosing scroll area sees the full stacked
            // height.
            jPanelGSFoodsDisplay.setPreferredSize(new Dimension(width,totalHeight));            
      
            }
        }

    /**
     * Clears every selection before dropping the tabs.
     */
    private void ClearGlobalSearchTabs()
    { 
        setSelectedStockItem(null);
        setSelectedBottle(null);
        setSelectedFood(null);
        setSelectedGrape(null);
        setSelectedRegion(null);
        setSelectedProducer(null); 
        // Tabs are removed from the highest index down, so removing one never shifts the index of
        // a tab still to be removed.
        for(int j=jTabbedPane1.getTabCount()-1; j >= 0 ;j--){ jTabbedPane1.removeTabAt(j); } 
    }
    
   /**
    * Builds a 64x64 icon on the left with the heading and an HTML description to its right, all
    * inside width. The description is wrapped in html tags so that it wraps and so that markup
    * like the bold italic food name renders.
    */
   private JPanel GSGenericHeaderBuilder(ImageIcon image, String heading, String description, int width)
    { 
        JPanel jPanelHeader = new JPanel();
        jPanelHeader.setLayout(null);
        jPanelHeader.setBackground(Color.WHITE);

        JLabel jLabelImage = new JLabel(image);
        JLabel jLabelHeading = new JLabel(heading);
        JLabel jLabelDescription = new JLabel();
        jLabelDescription.setText("<html>"+description+"</html>");

        jLabelImage.setVerticalAlignment(SwingConstants.CENTER);
        jLabelImage.setVerticalTextPosition(SwingConstants.CENTER);
        jLabelImage.setHorizontalAlignment(SwingConstants.CENTER);
        jLabelImage.setHorizontalTextPosition(SwingConstants.CENTER);

        jLabelHeading.putClientProperty (SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabelHeading.setFont(font13Bold);

        jLabelDescription.putClientProperty (SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabelDescription.setFont(font11Plain);
        jLabelDescription.setVerticalAlignment(SwingConstants.TOP);
        jLabelDescription.setVerticalTextPosition(SwingConstants.TOP);


        // The panel is at least 64 high to fit the icon. Otherwise it grows to the description's
        // estimated height plus 22, because the description starts at y 25 and 25 - 3 = 22. An
        // estimate of 80 gives a panel of 102.
        int containerHeight = 64;
        int estimatedHeight = Globals.findLableDynamics(jLabelDescription, width-75).height;
        if((estimatedHeight+(25-3)) > containerHeight)
            containerHeight = (estimatedHeight+(25-3));
        else
            estimatedHeight = containerHeight;


        jPanelHeader.add(jLabelImage);
        jLabelImage.setBounds(0, 0, 64, 64);

        jPanelHeader.add(jLabelHeading);
        // The text column starts at x 70, which leaves 6 pixels after the icon. Its width is width
        // - 75, the same width the height estimate used.
        jLabelHeading.setBounds(70, 2, width-75, 20);

        jPanelHeader.add(jLabelDescription);
        jLabelDescription.setBounds(70, 25, width-75, estimatedHeight);
        // Both size and preferred size are set because callers read getPreferredSize().height to
        // stack the next panel.
        jPanelHeader.setSize(new Dimension(width, containerHeight));
        jPanelHeader.setPreferredSize(new Dimension(width, containerHeight));

      return jPanelHeader;
    }
     
   
  /**
   * orientation takes the SwingConstants values. maxHeight only matters for vertical separators,
   * and horizontal ones ignore it.
   */
  private static JSeparator buildSeperator(int maxWidth, int maxHeight, int yCord, int orientation){
      
      JSeparator seperator = new JSeparator(orientation);
      seperator.setBackground(Color.decode("#F5F5F5"));
      seperator.setForeground(Color.decode("#DFDFDF"));

      if(orientation==SwingConstants.HORIZONTAL)
         {  seperator.setMinimumSize(new Dimension((maxWidth-5), 2));
            seperator.setPreferredSize(new Dimension((maxWidth-5), 2));
            // A horizontal separator is indented 5 pixels and shortened by the same amount, so it
            // ends at maxWidth.
            seperator.setBounds(5, yCord, (maxWidth-5), 2);
         }
      else
         {  seperator.setMinimumSize(new Dimension(2,(maxHeight-10)));
            seperator.setPreferredSize(new Dimension(2,(maxHeight-10)));
             // A vertical separator sits just right of maxWidth at x = maxWidth + 2.
             seperator.setBounds((maxWidth+2), yCord, 4, maxHeight);
         }
                 
    return seperator;      
  }

    public DBStock getSelectedStockItem() {
        return selectedStockItem;
    }

    public void setSelectedStockItem(DBStock selectedStockItem) {
        this.selectedStockItem = selectedStockItem;
    }

    public Object getSelectedListObject() {
        return selectedListObejct;
    }

    public void setSelectedListObject(Object selectedListObejct) {
        this.selectedListObejct = selectedListObejct;
    }

    public DBProducer getSelectedProducer() {
        return selectedProducer;
    }

    public void setSelectedProducer(DBProducer selectedProducer) {
        this.selectedProducer = selectedProducer;
    }

    public DBBottle getSelectedBottle() {
        return selectedBottle;
    }

    public void setSelectedBottle(DBBottle selectedBottle) {
        this.selectedBottle = selectedBottle;
    }

    public DBRegion getSelectedRegion() {
        return selectedRegion;
    }

    public void setSelectedRegion(DBRegion selectedRegion) {
        this.selectedRegion = selectedRegion;
    }

    public DBGrape getSelectedGrape() {
        return selectedGrape;
    }

    public void setSelectedGrape(DBGrape selectedGrape) {
        this.selectedGrape = selectedGrape;
    }

    public DBFood getSelectedFood() {
        return selectedFood;
    }

    public void setSelectedFood(DBFood selectedFood) {
        this.selectedFood = selectedFood;
    }

	

	private void doGlobalSearch() {
	    if (jTextFieldGlobalSearchKey.getText().length() >= 3) {
	        ClearGlobalSearchTabs();
	        producersGS.removeAll(producersGS);
	        bottlesGS.removeAll(bottlesGS);
	        regionsGS.removeAll(regionsGS);
	        grapesGS.removeAll(grapesGS);
	        foodsGS.removeAll(foodsGS);

	        try {
	            ResultSet rs = mivinemDAO.getDbConnection().createStatement().executeQuery(DBProducer.getSTR_GS_PRODUCERS(
	                    mivinemDAO.getSchema_prefix(),
	                    jTextFieldGlobalSearchKey.getText(),
	                    Globals.getCamcelCaseOf(jTextFieldGlobalSearchKey.getText())));
	            while (rs.next()) {
	                DBProducer newProd = new DBProducer(mivinemDAO.getSchema_prefix());
	                newProd.setConn(mivinemDAO.getDbConnection());
	                newProd.loadFromDB(rs.getInt("guid"));
	                producersGS.add(newProd);
	                if (producersGS.size() == 20) {
	                    break;
	                }
	            }
	            rs.close();


	            ResultSet rsStockBottles = mivinemDAO.getDbConnection().createStatement().executeQuery(DBStock.getSTR_GS_BOTTLES_IN_STOCK(
	                    mivinemDAO.getSchema_prefix(),
	                    jTextFieldGlobalSearchKey.getText(),
	                    Globals.getCamcelCaseOf(jTextFieldGlobalSearchKey.getText())));
	            while (rsStockBottles.next()) {
	                DBBottle newBottle = new DBBottle(mivinemDAO.getSchema_prefix());
	                newBottle.setConn(mivinemDAO.getDbConnection());
	                newBottle.loadFromDB(rsStockBottles.getInt("guid"));
	                newBottle.setProducerName(DBProducer.getProducerNameByID(Integer.parseInt(newBottle.getProperty("fk_producer")),
	                        mivinemDAO.getDbConnection(),
	                        mivinemDAO.getSchema_prefix(),
	                        debugger));
	                bottlesGS.add(newBottle);
	                if (bottlesGS.size() >= 20) {
	                    break;
	                }
	            }
	            rsStockBottles.close();
	            if (bottlesGS.size() < 20) {

	                // fill up with bottles that are not in stock, skipping the ones already found
	                rs = mivinemDAO.getDbConnection().createStatement().executeQuery(DBBottle.getSTR_GS_BOTTLES(
	                        mivinemDAO.getSchema_prefix(),
	                        jTextFieldGlobalSearchKey.getText(),
	                        Globals.getCamcelCaseOf(jTextFieldGlobalSearchKey.getText())));
	                boolean canAdd = false;
	                while (rs.next()) {
	                    canAdd = true;
	                    for (DBBottle dbbottle : bottlesGS) {
	                        if (dbbottle.getID() == rs.getInt("guid")) {
	                            canAdd = false;
	                        }
	                    }
	                    if (canAdd) {
	                        DBBottle newBottle = new DBBottle(mivinemDAO.getSchema_prefix());
	                        newBottle.setConn(mivinemDAO.getDbConnection());
	                        newBottle.loadFromDB(rs.getInt("guid"));
	                        newBottle.setProducerName(DBProducer.getProducerNameByID(Integer.parseInt(newBottle.getProperty("fk_producer")),
	                                mivinemDAO.getDbConnection(),
	                                mivinemDAO.getSchema_prefix(),
	                                debugger));
	                        bottlesGS.add(newBottle);
	                    }
	                    if (bottlesGS.size() >= 20) {
	                        break;
	                    }
	                }
	                rs.close();
	            }
	            rs = mivinemDAO.getDbConnection().createStatement().executeQuery(DBRegion.getSTR_GS_REGIONS(
	                    mivinemDAO.getSchema_prefix(),
	                    jTextFieldGlobalSearchKey.getText(),
	                    Globals.getCamcelCaseOf(jTextFieldGlobalSearchKey.getText())));
	            while (rs.next()) {
	                DBRegion newRegion = new DBRegion(mivinemDAO.getSchema_prefix());
	                newRegion.setConn(mivinemDAO.getDbConnection());
	                newRegion.loadFromDB(rs.getInt("guid"));
	                regionsGS.add(newRegion);
	                if (regionsGS.size() == 20) {
	                    break;
	                }
	            }
	            rs.close();
	            rs = mivinemDAO.getDbConnection().createStatement().executeQuery(DBGrape.getSTR_GS_GRAPES(
	                    mivinemDAO.getSchema_prefix(),
	                    jTextFieldGlobalSearchKey.getText(),
	                    Globals.getCamcelCaseOf(jTextFieldGlobalSearchKey.getText())));
	            while (rs.next()) {
	                DBGrape newGrape = new DBGrape(mivinemDAO.getSchema_prefix());
	                newGrape.setConn(mivinemDAO.getDbConnection());
	                newGrape.loadFromDB(rs.getInt("guid"));
	                grapesGS.add(newGrape);
	                if (grapesGS.size() == 20) {
	                    break;
	                }
	            }
	            rs.close();
	            rs = mivinemDAO.getDbConnection().createStatement().executeQuery(DBFood.getSTR_GS_FOODS(
	                    mivinemDAO.getSchema_prefix(),
	                    jTextFieldGlobalSearchKey.getText(),
	                    Globals.getCamcelCaseOf(jTextFieldGlobalSearchKey.getText())));
	            while (rs.next()) {
	                DBFood newFood = new DBFood(mivinemDAO.getSchema_prefix());
	                newFood.setConn(mivinemDAO.getDbConnection());
	                newFood.loadFromDB(rs.getInt("guid"));
	                foodsGS.add(newFood);
	                if (foodsGS.size() == 20) {
	                    break;
	                }
	            }
	            rs.close();
	        } catch (Exception ex) {
	            ex.printStackTrace();
	        }

	        setViewType(EnumViewType.GLOBALSEARCH);
	        BuildGlobalSearchItemLists(producersGS, bottlesGS, regionsGS, grapesGS, foodsGS, jPanelIconozedList.getParent().getWidth(), jPanelIconozedList.getHeight());

	    }
	}

	public void BuildBottleDashBoard() {
		int width = jPanelDetailsContainer.getParent().getWidth();
		if (width < jPanelMain.getSize().getWidth() - 18) {
			width = jPanelMain.getSize().width - 18;
		}
		ImageIcon image = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/sendbox_48.png"));
		jPanelDetailsContainer.removeAll();

		if (getSelectedBottle() != null) {
			jPanelDetailsContainer.getParent().getHeight();
			ImageIcon starIcon = new ImageIcon(
					getClass().getResource("/garrotor/mivinem/icons/star_16.png"));
			ImageIcon homeIcon = new ImageIcon(getClass()
					.getResource("/garrotor/mivinem/icons/home_24.png"));
			ImageIcon sendBoxIcon = new ImageIcon(getClass().getResource(
					"/garrotor/mivinem/icons/sendbox_24.png"));
			ImageIcon cabinetIcon = new ImageIcon(getClass().getResource(
					"/garrotor/mivinem/icons/cabinet_24.png"));
			int dispalyHeight = 500;
			if (dispalyHeight < 124) {
				dispalyHeight = 124;
			}
			int stockDisplayWidth = width - 10;
			int yCord = 0;

			String description = "<html>" + getSelectedBottle().getProperty("description") + "</html>";
			String tasteNote = "<html>" + getSelectedBottle().getProperty("tasting_notes") + "</html>";
			String review = "";
					if (getSelectedStockItem() != null) {
						 review = "<html>" + getSelectedStockItem().getProperty("review") + "</html>";
					}
			int totalHeight = 0;
			int addHeight = 0;
			int unitsOfText = (stockDisplayWidth/2/100*12);
			int heightDesc = 0;
			if (unitsOfText > 0) {
				heightDesc = description.length()/unitsOfText * 12;
			}
			if (heightDesc < 30 && description.length() > 20) {
				heightDesc = 30;
			}
			heightDesc = Globals.roundNumberUpToNearsetN(10, heightDesc);
			if (unitsOfText > 0) {
				heightDesc = tasteNote.length()/unitsOfText * 12;
			}
			if (heightDesc < 30 && tasteNote.length() > 20) {
				heightDesc = 30;
			}
			heightDesc = Globals.roundNumberUpToNearsetN(10, heightDesc);
			totalHeight += heightDesc;
			if (unitsOfText > 0) {
				heightDesc = review.length()/unitsOfText * 12;
			}
			if (heightDesc < 30 && review.length() > 20) {
				heightDesc = 30;
			}
			heightDesc = Globals.roundNumberUpToNearsetN(10, heightDesc);
			totalHeight += heightDesc;
			if (totalHeight < 320) {
				totalHeight = 320;
			}
			JPanel jPanelstockItem = buildStockItem(stockDisplayWidth / 2, yCord,
					image, starIcon, totalHeight,
					this);
			jPanelDetailsContainer.add(jPanelstockItem);
			jPanelstockItem.setBounds(0, 0, stockDisplayWidth / 2, totalHeight);
			addHeight = totalHeight;
			// second col header line between descriptions and labels
			jPanelDetailsContainer.add(buildSeperator(stockDisplayWidth / 2,
				addHeight + 14, 0, JSeparator.VERTICAL));
			WineLabelDashboard wineLabel = new WineLabelDashboard(selectedBottle);
			jPanelDetailsContainer.add(wineLabel);
			wineLabel.setBounds(stockDisplayWidth/2 +15, 15, (stockDisplayWidth - 30)/2, totalHeight - 15);

			yCord += addHeight;
			// horizonal sperator
			yCord += 15;
			jPanelDetailsContainer.add(buildSeperator(stockDisplayWidth, 0, yCord,
					JSeparator.HORIZONTAL));
			yCord += 15;

			JPanel jPanelbuildStockItem_DescTasteNotes = buildStockItem_DescTasteNotes(stockDisplayWidth, yCord, 0);
			jPanelDetailsContainer.add(jPanelbuildStockItem_DescTasteNotes);
			addHeight = jPanelbuildStockItem_DescTasteNotes.getPreferredSize().height;
			jPanelbuildStockItem_DescTasteNotes.setBounds(0, yCord, stockDisplayWidth, addHeight);
			yCord += addHeight;
			yCord += 15;
			// horizontal seperator
			jPanelDetailsContainer.add(buildSeperator(stockDisplayWidth, 0, yCord, JSeparator.HORIZONTAL));
			yCord += 15;

			// pie chart from grapes
			ArrayList<PieValue> pieValues = new ArrayList<PieValue>();
			ArrayList<PieValue> pieValuesLedgend = new ArrayList<PieValue>();
			ArrayList<String[]> grapeInfo = getSelectedBottle().getGrapeAndMEthodByBottleID(mivinemDAO.getDbConnection(),
					mivinemDAO.getSchema_prefix(),
					debugger);

			for (String[] str : grapeInfo) {
				pieValues.add(new PieValue(Double.valueOf(str[1]), Color.decode(colourKeysNotes[grapeInfo.indexOf(str)]), str[0], ""));
				pieValuesLedgend.add(new PieValue(Double.valueOf(str[1]), Color.decode(colourKeysNotes[grapeInfo.indexOf(str)]), str[0], str[3]));
			}
			if (grapeInfo.size() > 0) {
				JPanel thePiePanel = buildPie(pieValues,"Grape Distribution" , "This graph shows from which persentage of a cultivar this wine is blended.",stockDisplayWidth);
				thePiePanel.setMinimumSize(new Dimension(stockDisplayWidth , thePiePanel.getPreferredSize().height));
				jPanelDetailsContainer.add(thePiePanel);
				thePiePanel.setBounds(10, yCord, stockDisplayWidth, thePiePanel.getPreferredSize().height);
				yCord += thePiePanel.getPreferredSize().height;
				yCord += 15;
				// horizontal seperator
				jPanelDetailsContainer.add(buildSeperator(stockDisplayWidth, 0, yCord, JSeparator.HORIZONTAL));
				yCord += 15;
			} else {
				ImageIcon imageNoFoods = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/database_48.png"));
				jPanelDetailsContainer.add(GlobalSearchNotFound(imageNoFoods,"No grapes are currently associated to this wine!", stockDisplayWidth - 10, 40, yCord,0));
				yCord += 64;
				// horizontal seperator
				jPanelDetailsContainer.add(buildSeperator(stockDisplayWidth, 0, yCord, JSeparator.HORIZONTAL));
				yCord += 15;
			}
			// foods here

			ArrayList<DBFood> food = DBFood.getFoodOFBottle(getSelectedBottle().getID(), mivinemDAO.getDbConnection(),
					mivinemDAO.getSchema_prefix(),
					debugger);
			if (food.size() > 0) {
				int contanerHeight = food.size() * 20 + 20;
				try {
					JPanel jPanelFoodDetails = BuildFoodPanelDetails(DBFood.getFoodOFBottle(getSelectedBottle().getID(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(),
							debugger), stockDisplayWidth);
					addHeight = jPanelFoodDetails.getPreferredSize().height;
					jPanelDetailsContainer.add(jPanelFoodDetails);
					jPanelFoodDetails.setBounds(5, yCord, stockDisplayWidth,addHeight);
					yCord += addHeight;
					
					jPanelDetailsContainer.add(buildGLOBALSearchFoodsTable(food, stockDisplayWidth - 5, contanerHeight, yCord, 5, this));
					yCord += contanerHeight;
				} catch (SQLException ex) {
					ex.printStackTrace();
				} catch (ParseException ex) {
					ex.printStackTrace();
				}
    

			} else {

				ImageIcon imageNoFoods = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/group_48.png"));
				jPanelDetailsContainer.add(GlobalSearchNotFound(imageNoFoods,"No foods are currently associated to this wine!", stockDisplayWidth - 10, 40, yCord,0));
				yCord += 64;
			}
			yCord += 5;

			// horizontal seperator
			jPanelDetailsContainer.add(buildSeperator(stockDisplayWidth, 0, yCord, JSeparator.HORIZONTAL));
			yCord += 15;
			// end of foods
			// journal table here
			if (getSelectedStockItem() != null) {
				try {

					JPanel journalPanel = buildJournalTable(
							getSelectedStockItem(),
							"Stock Movement Journal",
							"This component shows the check-in and check-out movement of the stock item.  The component always shows the quantity you have left after stock movement.",
							stockDisplayWidth / 2 - 10);
					JPanel distrebutionPanel = buildStockDistrebutionPanel(
							getSelectedStockItem(),
							"Stock Distribution",
							"This component displays the distribution of the stock item throughout your collection.",
							stockDisplayWidth / 2, homeIcon, sendBoxIcon,
							cabinetIcon);
					addHeight = 0;
					if (journalPanel.getPreferredSize().height > distrebutionPanel.getPreferredSize().height) {
						addHeight = journalPanel.getPreferredSize().height;
					} else {
						addHeight = distrebutionPanel.getPreferredSize().height;
					}
					journalPanel.setMinimumSize(new Dimension(stockDisplayWidth / 2, addHeight));
					distrebutionPanel.setMinimumSize(new Dimension(stockDisplayWidth / 2, addHeight));

					jPanelDetailsContainer.add(journalPanel);
					journalPanel.setBounds(10, yCord, stockDisplayWidth / 2 - 5,addHeight);
					// col header line between description/tast notes and tables and distrebution 
					jPanelDetailsContainer.add(buildSeperator(stockDisplayWidth / 2 + 5,addHeight + 24, yCord - 15,JSeparator.VERTICAL));
					jPanelDetailsContainer.add(distrebutionPanel);
					distrebutionPanel.setBounds(width - stockDisplayWidth / 2 ,yCord, stockDisplayWidth / 2 + 5, addHeight);
					yCord += addHeight;
					yCord += 10;
					// horizontal seperator
					jPanelDetailsContainer.add(buildSeperator(stockDisplayWidth, 0, yCord, JSeparator.HORIZONTAL));
					yCord += 5;
				} catch (Exception ex) { 
					ex.printStackTrace();
				}

			}
			jPanelDetailsContainer.repaint();
			jPanelDetailsContainer.setPreferredSize(new Dimension(width, yCord + 20));
		} else {

			jPanelDetailsContainer.add(GlobalSearchNotFound(image,
					"No wine details to display!", width - 10, 40, 0, 0));
		}

	}

	private JPanel buildPie(ArrayList<PieValue> pageDistrebutionSlices, String headText, String helptext,int maxWidth) {
		int bound_y = 2;
		JPanel piePanel = new JPanel();
		piePanel.setOpaque(true);
		piePanel.setBackground(Color.WHITE);
		piePanel.setMinimumSize(new Dimension(maxWidth, 180));
		piePanel.setPreferredSize(new Dimension(maxWidth, 180));

		// Header
		piePanel.setLayout(null);
		JLabel jlabelPieHead = new JLabel(headText);
		jlabelPieHead.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
		jlabelPieHead.setVerticalAlignment(SwingConstants.CENTER);
		jlabelPieHead.setVerticalTextPosition(SwingConstants.CENTER);
		jlabelPieHead.setFont(font13Bold);
		piePanel.add(jlabelPieHead);
		jlabelPieHead.setBounds(0, bound_y, maxWidth - 5, 16);
		bound_y += 18; // end

		JLabel jlabelNote = new JLabel(helptext);
		jlabelNote.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
		jlabelNote.setVerticalAlignment(SwingConstants.TOP);
		jlabelNote.setVerticalTextPosition(SwingConstants.TOP);
		jlabelNote.setFont(font10Plain);
		piePanel.add(jlabelNote);
		jlabelNote.setBounds(0, bound_y, maxWidth - 10, 25);
		bound_y += 3; // end
		JPanel newPanel;
		newPanel = new PieDrawer(pageDistrebutionSlices);
		newPanel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
		newPanel.setOpaque(true);
		piePanel.add(newPanel);
		newPanel.setBounds(0, bound_y, 150, 150);
		bound_y += 150;

		ArrayList<DBGrape> grape = new ArrayList<DBGrape>();
		DBBottle.getGrapesByBottleID(selectedBottle.getID(), grape, mivinemDAO.getDbConnection(),
				mivinemDAO.getSchema_prefix(),
				debugger);
		int containerHeight = grape.size() * 20 + 20;
		try {
			piePanel.add(buildGLOBALSearchGrapesTable(grape, maxWidth - 160, containerHeight, 40, 150, this, true));
		} catch (ParseException ex) {
			ex.printStackTrace();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		if (containerHeight > 180) {
			piePanel.setPreferredSize(new Dimension(maxWidth - 10, containerHeight));
			piePanel.setBounds(0, 0, maxWidth - 10, containerHeight);
		} else {
			piePanel.setPreferredSize(new Dimension(maxWidth - 10, 180));
			piePanel.setBounds(0, 0, maxWidth - 10, 180);
		}
		return piePanel;
	}

    private JPanel buildGenereicPieGraph(ArrayList<PieValue> pageDistrebutionSlices, String headText,
	    String helptext, int maxWidth) {
	/** counters. */
	int bound_x = 0, bound_y = 2, bound_with = 0, bound_height = 0;

	JPanel piePanel = new JPanel();
	piePanel.setOpaque(true);
	piePanel.setBackground(Color.WHITE);
	piePanel.setMinimumSize(new java.awt.Dimension(maxWidth, 180));
	piePanel.setPreferredSize(new java.awt.Dimension(maxWidth, 180));
	// Null layout means every child must get setBounds and the panel size must be set by hand,
	// since children give it no size.
	piePanel.setLayout(null);

	JLabel jlabelPieHead = new JLabel(headText);
	// Requests anti-aliased text through an internal Swing key.
	jlabelPieHead.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
	jlabelPieHead.setVerticalAlignment(JLabel.CENTER);
	jlabelPieHead.setVerticalTextPosition(JLabel.CENTER);
	jlabelPieHead.setFont(font13Bold);
	piePanel.add(jlabelPieHead);

	jlabelPieHead.setBounds(bound_x, bound_y, maxWidth - 5, 16);
	bound_y += 18;

	// The html wrapper lets the label wrap over lines, so markup in the text is rendered.
	JLabel jlabelNote = new JLabel("<html>" + helptext + "</html>");
	jlabelNote.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
	jlabelNote.setVerticalAlignment(JLabel.TOP);
	jlabelNote.setVerticalTextPosition(JLabel.TOP);
	jlabelNote.setFont(font10Plain);
	piePanel.add(jlabelNote);

	jlabelNote.setBounds(bound_x, bound_y, maxWidth - 10, 40);
	bound_y += 10;

	JPanel newPanel = new PieDrawer(pageDistrebutionSlices);
	newPanel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
	newPanel.setOpaque(true);
	piePanel.add(newPanel);

	bound_x = 0;
	bound_with = 150;
	bound_height = 150;
	newPanel.setBounds(bound_x, bound_y, bound_with, bound_height);

	bound_y += 150;

	// Table rows need 45 pixels plus 20 per slice, e.g. 3 slices give 105.
	int containerHeight = 45 + (pageDistrebutionSlices.size() * 20);

	try {
	    // Width leaves 165 pixels for the 150-wide pie on the left. On a parse or database failure
	    // the table is left out and the panel is still returned.
	    piePanel.add(buildGenericPieValuesTable(pageDistrebutionSlices, maxWidth - 165, containerHeight, 50, 150,
		    this, true));
	} catch (ParseException ex) {
        ex.printStackTrace();

	} catch (SQLException ex) {
        ex.printStackTrace();

	}

	// Grows past the default 180 only from 3 slices on: 45 + 3*20 + 50 = 155 > 150, while 2 slices
	// (135) keep 180.
	if (containerHeight + 50 > 150) {
	    piePanel.setPreferredSize(new java.awt.Dimension(maxWidth - 10, containerHeight + 50));
	    piePanel.setBounds(0, 0, maxWidth - 10, containerHeight + 50);
	} else {
	    piePanel.setPreferredSize(new java.awt.Dimension(maxWidth - 10, 180));
	    piePanel.setBounds(0, 0, maxWidth - 10, 180);
	}
	return piePanel;
    }

    private JPanel buildJournalTable(DBStock stockItem, String headText, String description, int maxWidth)
	    throws SQLException, ParseException {

	/** counters. */
	int bound_y = 2;

	ArrayList<PieValue> journalSlices = new ArrayList<PieValue>();
	ArrayList<DBHistory> stockHistory = DBStock.getStockHistory(stockItem.getID(), mivinemDAO.getDbConnection(),
		mivinemDAO.getSchema_prefix());
	for (DBHistory histItem : stockHistory) {
	    // A qty that is not numeric throws NumberFormatException out of this method.
	    journalSlices.add(new PieValue(Double.valueOf(histItem.getProperty("qty")).doubleValue(), Color.BLACK,
		    histItem.getProperty("dt_record"), histItem.getProperty("price")));
	}

	JPanel piePanel = new JPanel();
	piePanel.setOpaque(true);
	piePanel.setBackground(Color.WHITE);
	piePanel.setMinimumSize(new java.awt.Dimension(maxWidth, maxWidth));
	piePanel.setPreferredSize(new java.awt.Dimension(maxWidth, maxWidth));
	piePanel.setLayout(null);

	JLabel jlabelPieHead = new JLabel(headText);
	jlabelPieHead.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
	jlabelPieHead.setVerticalAlignment(JLabel.CENTER);
	jlabelPieHead.setVerticalTextPosition(JLabel.CENTER);
	jlabelPieHead.setFont(font13Bold);
	piePanel.add(jlabelPieHead);

	jlabelPieHead.setBounds(0, bound_y, maxWidth - 5, 16);
	bound_y += 18;

	JLabel jLabelDescription = new JLabel("<html>" + description + "</html>");
	jLabelDescription.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
	jLabelDescription.setFont(font10Plain);
	jLabelDescription.setVerticalAlignment(JLabel.TOP);
	jLabelDescription.setVerticalTextPosition(JLabel.TOP);
	piePanel.add(jLabelDescription);

	jLabelDescription.setBounds(0, bound_y, maxWidth, 40);
	bound_y += 45;

	// 20 pixels plus 20 per history row, e.g. 4 rows give 100 and a final height of
	// 2+18+45+100+10+20 = 195.
	int containerHeight = 20 + (stockHistory.size() * 20);
	piePanel.add(buildStockJournalTable(stockHistory, maxWidth, containerHeight, bound_y, 0, this));

	bound_y += (containerHeight);

	bound_y += 10;
	piePanel.setMinimumSize(new java.awt.Dimension(maxWidth - 5, bound_y + 20));
	piePanel.setPreferredSize(new java.awt.Dimension(maxWidth - 5, bound_y + 20));

	return piePanel;
    }

    public JPanel buildStockDistrebutionPanel(DBStock stockItem, String headText, String description, int maxWidth,
	    ImageIcon homeIcon, ImageIcon sendBoxIcon, ImageIcon cabinetIcon) throws SQLException, ParseException {

	/** counters. */
	int bound_X = 5, bound_y = 2;
	// Content width is 15 less than passed and the panel 5 less, e.g. 300 gives 285 and 295.
	maxWidth -= 15;

	JPanel jPanelStockDistrebutionPanel = new JPanel();
	jPanelStockDistrebutionPanel.setLayout(null);
	jPanelStockDistrebutionPanel.setMinimumSize(new java.awt.Dimension(maxWidth + 10, 180));
	jPanelStockDistrebutionPanel.setPreferredSize(new java.awt.Dimension(maxWidth + 10, 180));
	jPanelStockDistrebutionPanel.setBackground(Color.WHITE);

	// An empty head skips the label and its 18-pixel shift; a null head throws.
	if (!headText.equalsIgnoreCase("")) {
	    /** head label */
	    JLabel jLabelHeadLabel = new JLabel(headText);
	    jLabelHeadLabel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
	    jLabelHeadLabel.setFont(font13Bold);
	    jPanelStockDistrebutionPanel.add(jLabelHeadLabel);

	    jLabelHeadLabel.setBounds(bound_X, 0, maxWidth, 16);

	    bound_y += 18;
	}

	if (!description.equalsIgnoreCase("")) {
	    JLabel jLabelDescription = new JLabel("<html>" + description + "</html>");
	    jLabelDescription.setVerticalAlignment(JLabel.TOP);
	    jLabelDescription.setVerticalTextPosition(JLabel.TOP);
	    jLabelDescription.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
	    jLabelDescription.setFont(font10Plain);
	    jPanelStockDistrebutionPanel.add(jLabelDescription);

	    jLabelDescription.setBounds(bound_X, bound_y, maxWidth, 40);
	    bound_y += 45;
	}

	ArrayList<DBLocation> locationsOfStock = new ArrayList<DBLocation>();
	/** shelved quantities and shelf names of the selected stock item. */
	ArrayList<String[]> stockShelvedQtys = DBStock.getShelvedQTYAndShelfnames(getSelectedStockItem().getID(),
		mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger);

	// 40 pixels plus 20 per shelf row.
	int containerHeight = 40 + (stockShelvedQtys.size() * 20);
	jPanelStockDistrebutionPanel.add(buildStockDistributionTable(locationsOfStock, stockShelvedQtys, maxWidth,
		containerHeight, bound_y, 5, this));

	bound_y += containerHeight;

	// Height ends at the table bottom with no padding below.
	jPanelStockDistrebutionPanel.setMinimumSize(new java.awt.Dimension(maxWidth + 10, bound_y));
	jPanelStockDistrebutionPanel.setPreferredSize(new java.awt.Dimension(maxWidth + 10, bound_y));

	return jPanelStockDistrebutionPanel;
    }

    private boolean isInLocationList(ArrayList<DBLocation> locationsOfStock, int id) {
	// Returns on the first match; an empty list gives false.
	for (DBLocation loc : locationsOfStock) {
	    if (loc.getID() == id)
		return true;
	}
	return false;
    }

    /**
     * Builds the detail panel of the selected bottle. If it is in stock the button opens the
     * stock editor, otherwise it offers to add the wine to the wish list.
     */
    private JPanel buildStockItem(int width, int yCord, ImageIcon image, ImageIcon starIcon, int height, final Frame parent) {
        JPanel jpanelStockDispaly = new JPanel();
        jpanelStockDispaly.setMinimumSize(new Dimension(width, height));
        jpanelStockDispaly.setPreferredSize(new Dimension(width, height));
        // With a null layout, every child needs its own setBounds call. A child added without
        // bounds keeps a zero size and never shows.
        jpanelStockDispaly.setLayout(null);
        jpanelStockDispaly.setBackground(Color.WHITE);

        JLabel jLableImage = new JLabel(image);
        JLabel jLableImageInStock = new JLabel(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/user_16.png")));
        final JButton jButtonAccessInfo = new JButton(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/gear_16.png")));
        jButtonAccessInfo.setOpaque(false);
        jButtonAccessInfo.setBorder(null);
        jButtonAccessInfo.setBackground(Color.WHITE);
        // fk_producer must parse as an int, or NumberFormatException is thrown before any part of
        // the panel exists. The producer is used without a null check, so it must exist.
        DBProducer dbProdStockItem = DBProducer.getProducerByID(Integer.parseInt(this.getSelectedBottle().getProperty("fk_producer")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), this.debugger);
        // Wrapping the text in html makes the label wrap long names inside its fixed width instead
        // of clipping them on one line.
        JLabel jLableProducerName = new JLabel("<html>"+dbProdStockItem.getProperty("name").trim()+"</html>");
        JLabel jLableBottleName = new JLabel("<html>"+this.getSelectedBottle().getProperty("name").trim()+"</html>");

        jLableProducerName.setToolTipText("Double click here to edit this wines properties.");
        jLableBottleName.setToolTipText("Double click here to edit this wines properties.");

        jLableImage.setBackground(Color.WHITE);
        jLableProducerName.setBackground(Color.WHITE);
        jLableBottleName.setBackground(Color.WHITE);

        jLableProducerName.setFont(font11Plain);
        jLableProducerName.setVerticalAlignment(SwingConstants.TOP);
        jLableProducerName.setVerticalTextPosition(SwingConstants.TOP);
        jLableProducerName.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLableBottleName.setFont(font13Bold);
        jLableBottleName.setVerticalAlignment(SwingConstants.TOP);
        jLableBottleName.setVerticalTextPosition(SwingConstants.TOP);
        jLableBottleName.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        
        jLableImage.setIcon(image);
        JLabel jLabelYear = new JLabel(this.getSelectedBottle().getProperty("year"));
        JPanel jPanelRatng = new JPanel();
        jPanelRatng.setPreferredSize(new Dimension(100, 20));
        jPanelRatng.setLayout(null);
        jPanelRatng.setBackground(Color.WHITE);
        // xCord is the horizontal offset of each star here. From row 2 on, it holds the vertical
        // position of each row.
        int xCord = 0;
        // A non-null stock item puts the panel in in-stock mode. That mode decides the button's
        // action, the tooltips, and whether the rating and quantity rows are shown.
        if(this.getSelectedStockItem() != null){
            // The rating must parse as an int. Each point adds a 16 px star, so a rating of 3 puts
            // enabled stars at x 0, 16 and 32.
            for(int i=0;i<Integer.parseInt(this.getSelectedStockItem().getProperty("rating"));i++){
                JLabel jLableStar = new JLabel();
                jLableStar.setPreferredSize(new Dimension(16,16));
                jLableStar.setIcon(starIcon);
                jPanelRatng.add(jLableStar);
                jLableStar.setBounds(xCord, 2, 16, 16);
                xCord = xCord + 16;
            }
            // Greyed stars fill the row up to five. A rating of 3 adds two more at x 48 and 64,
            // for 80 px in total. A rating above 5 skips this loop and draws more than five stars.
            for(int i=Integer.parseInt(this.getSelectedStockItem().getProperty("rating"));i<5;i++){
                JLabel jLableStar = new JLabel();
                jLableStar.setPreferredSize(new Dimension(16,16));
                jLableStar.setIcon(starIcon);
                jLableStar.setEnabled(false);
                jPanelRatng.add(jLableStar);
                jLableStar.setBounds(xCord, 2, 16, 16);
                xCord = xCord + 16;
            }
            jButtonAccessInfo.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    // The results are read right after setVisible. That relies on the editor
                    // blocking until it closes.
                    StockEditor se = new StockEditor(parent, true);
                    se.setLocationRelativeTo(parent);
                    // This sets true as the default; the editor may turn it off before it closes.
                    se.setShowDashboardOnClose(true);
                    se.setDebugger(debugger);
                    se.setDao(mivinemDAO);
                    se.setMyCollection(myCollection);
                    se.setMyBoxedStock(myBoxedStock);
                    se.setMyPreference(myPreference);
                    se.setUserDemo(isUserDemo());
                    // The stock item is read again when the button is clicked, not when the panel
                    // is built.
                    se.setStockItem(getSelectedStockItem());
                    se.setVisible(true);
                    // Review and rating are copied back only when the edit was not cancelled. If
                    // the save fails, the error is only printed and the in-memory item keeps the
                    // edited values.
                    if(!se.isCancel()){
                        getSelectedStockItem().setProperty("review", se.getReview());
                        getSelectedStockItem().setProperty("rating", se.getRating());
                        try {
                            getSelectedStockItem().saveToDB(false);
                        } catch (SQLException ex) {
                            ex.printStackTrace();
                        }
                    }
                    // The shelves and lists are reloaded only when the editor reports a stock
                    // movement. Review or rating edits alone do not reload them.
                    if(se.isStockMovementOccured()){
                        loadMyShelves();
                        loadSelectedListItemLists();
                    }
                    if(se.isShowDashboardOnClose()){
                        showDashboard();
                    }
                    // The dialog is disposed only after all its results have been read.
                    se.dispose();
                }
            });
            jButtonAccessInfo.setToolTipText("Edit this stock items properties");
            jLableImageInStock.setToolTipText("You have this item in stock");
        }else{
            jLableImageInStock.setEnabled(false);
            // In wish-list mode the wizard icon replaces the gear icon set at construction.
            jButtonAccessInfo.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/wizard_16.png")));
            jButtonAccessInfo.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    try{
                        GarroTorOptionPane garrotorOptionPane = new GarroTorOptionPane(parent, true, "Do you want to add this wine to you wishlist:\n\n"+selectedBottle.getProperty("name")+" "+selectedBottle.getProperty("year"), "mi-vine(m)", GarroTorOptionPane.YES_NO_OPTION, GarroTorOptionPane.INFORMATION_MESSAGE);
                        // Only YES adds the wish. Any other choice leaves everything
                        // unchanged.
                        if(garrotorOptionPane.getSelectedOption() == GarroTorOptionPane.YES){
                            // The wish is inserted first, and then the wish-list shelf is filled
                            // again from a fresh query. dbShelfWishList must already be set, or
                            // this throws a NullPointerException.
                            DBWish.addWishToDB(selectedBottle.getID(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix());

                            dbShelfWishList.setConn(mivinemDAO.getDbConnection());
                            dbShelfWishList.setDebugger(debugger);
                            ResultSet rsWishList = mivinemDAO.getDbConnection().createStatement().executeQuery(DBWish.getSTR_GET_LIST(mivinemDAO.getSchema_prefix()));
                            dbShelfWishList.setWishlistForShelf(rsWishList);
                            GarroTorOptionPane garrotorOptionPaneDone = new GarroTorOptionPane(parent, true, "This wine has been added to your wishlist!", "mi-vine(m)", GarroTorOptionPane.OK_OPTION, GarroTorOptionPane.INFORMATION_MESSAGE);
                            garrotorOptionPaneDone.dispose();
                        }
                    } catch (SQLException ex) {
                        ex.printStackTrace();
                        GarroTorOptionPane garrotorOptionPaneError = new GarroTorOptionPane(parent, true, "This winer could not be added to your wishlist at this time!", "mi-vine(m)", GarroTorOptionPane.OK_OPTION, GarroTorOptionPane.ERROR_MESSAGE);
                        garrotorOptionPaneError.dispose();
                    }
                }
            });
            jButtonAccessInfo.setToolTipText("Add this wine to your wish list");
            jLableImageInStock.setToolTipText("You do not have this item in stock");
        }

        xCord = 0;
        JLabel jLabelColour = new JLabel(DBColour.getColourNameByID(Integer.parseInt(this.getSelectedBottle().getProperty("fk_colour")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), this.debugger));
        JLabel jLabelStyle = new JLabel(DBStyle.getStyleNameByID(Integer.parseInt(this.getSelectedBottle().getProperty("fk_style")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), this.debugger));
        JLabel jLabelCountry = new JLabel(DBWine_Country.getCountryNameByID(Integer.parseInt(dbProdStockItem.getProperty("fk_wine_country")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), this.debugger));
        JLabel jLabelRegion = new JLabel();
        // The producer is looked up a second time here. Its fk_region must parse as an int. A
        // missing region returns null and is shown as not specified.
        DBRegion dbRegion = DBRegion.getRegionByID(Integer.parseInt(DBProducer.getProducerByID(Integer.parseInt(this.getSelectedBottle().getProperty("fk_producer")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), this.debugger).getProperty("fk_region")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), this.debugger);
        if(dbRegion != null){
            jLabelRegion.setText(dbRegion.getProperty("name"));
        }else{
            jLabelRegion.setText("<html><font style=\"color:#ADADAD\">Not Specified</font><html>");
        }
        // The text is empty when the item is not in stock. In that case the quantity row is never
        // added.
        JLabel jLabelQty = new JLabel(String.valueOf((this.getSelectedStockItem() != null)?(this.getSelectedStockItem().getQtyStock() > 9?this.getSelectedStockItem().getQtyStock():""+this.getSelectedStockItem().getQtyStock()+""):""));
        JLabel jLabelLife = new JLabel();
        // Both "0" and an empty string mean no shelf life. A null value throws a
        // NullPointerException here.
        if(this.getSelectedBottle().getProperty("life").equalsIgnoreCase("0") || this.getSelectedBottle().getProperty("life").equalsIgnoreCase("")){
            jLabelLife.setText("<html><font style=\"color:#ADADAD\">Not Specified</font></html>");
        }else if(this.getSelectedBottle().getProperty("life").equalsIgnoreCase("1")){
            jLabelLife.setText(this.getSelectedBottle().getProperty("life")+" Year");
        }else{
            jLabelLife.setText(this.getSelectedBottle().getProperty("life")+" Years");
        }
        JLabel jLabelDrinkBy = new JLabel();
        if(this.getSelectedBottle().getProperty("life").equalsIgnoreCase("") || this.getSelectedBottle().getProperty("life").equalsIgnoreCase("0")){
            jLabelDrinkBy.setText("<html><font style=\"color:#ADADAD\">Not Calculated</font></html>");
        }else{
            // The drink-by year is year plus life, so a life of 5 shows the vintage year plus
            // five. Both values must parse as ints.
            jLabelDrinkBy.setText(String.valueOf((Integer.parseInt(this.getSelectedBottle().getProperty("year"))+Integer.parseInt(this.getSelectedBottle().getProperty("life")))));
        }
        JLabel jLabelML = new JLabel(this.getSelectedBottle().getProperty("ml"));
        JLabel jLabelVOL = new JLabel(this.getSelectedBottle().getProperty("vol"));
        JLabel jLabelBarcode = new JLabel(this.getSelectedBottle().getProperty("barcode"));

        JLabel jLabelYearLabel = new JLabel("Year:");
        JLabel jLabelRatingLabel = new JLabel("My Rating:");
        JLabel jLabelColourLabel = new JLabel("Colour:");
        JLabel jLabelStyleLabel = new JLabel("Style:");
        JLabel jLabelCountryLabel = new JLabel("Country:");
        JLabel jLabelRegionLabel = new JLabel("Region:");
        JLabel jLabelQtyLabel = new JLabel("Qty:");
        JLabel jLabelLifeLabel = new JLabel("Shelf Life:");
        JLabel jLabelDrinkByLabel = new JLabel("Drink By:");
        JLabel jLabelMLLabel = new JLabel("Volume ml:");
        JLabel jLabelVOLLabel = new JLabel("Alcohol Vol%:");
        JLabel jLabelBarcodeLabel = new JLabel("Barcode:");

        jLabelYear.setFont(font11Plain);
        jLabelYear.setBackground(Color.WHITE);
        jLabelYear.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelYearLabel.setFont(font11Bold);
        jLabelYearLabel.setBackground(Color.WHITE);
        jLabelYearLabel.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelCountry.setFont(font11Plain);
        jLabelCountry.setBackground(Color.WHITE);
        jLabelCountry.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelCountryLabel.setFont(font11Bold);
        jLabelCountryLabel.setBackground(Color.WHITE);
        jLabelCountryLabel.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelRegion.setFont(font11Plain);
        jLabelRegion.setBackground(Color.WHITE);
        jLabelRegion.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelRegionLabel.setFont(font11Bold);
        jLabelRegionLabel.setBackground(Color.WHITE);
        jLabelRegionLabel.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelQty.setFont(font11Plain);
        jLabelQty.setBackground(Color.WHITE);
        jLabelQty.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelQtyLabel.setFont(font11Bold);
        jLabelQtyLabel.setBackground(Color.WHITE);
        jLabelQtyLabel.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );

        jLabelLife.setFont(font11Plain);
        jLabelDrinkBy.setFont(font11Plain);
        jLabelML.setFont(font11Plain);
        jLabelVOL.setFont(font11Plain);
        jLabelBarcode.setFont(font11Plain);
        jLabelStyle.setFont(font11Plain);
        jLabelColour.setFont(font11Plain);
        jLabelLife.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelDrinkBy.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelML.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelVOL.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelBarcode.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelStyle.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelColour.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );

        jLabelLifeLabel.setFont(font11Bold);
        jLabelDrinkByLabel.setFont(font11Bold);
        jLabelMLLabel.setFont(font11Bold);
        jLabelVOLLabel.setFont(font11Bold);
        jLabelBarcodeLabel.setFont(font11Bold);
        jLabelStyleLabel.setFont(font11Bold);
        jLabelColourLabel.setFont(font11Bold);
        jLabelRatingLabel.setFont(font11Bold);
        jLabelLifeLabel.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelDrinkByLabel.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelMLLabel.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelVOLLabel.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelBarcodeLabel.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelStyleLabel.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelColourLabel.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelRatingLabel.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );

        //row 0
        jpanelStockDispaly.add(jLableImage);
        // Row 0 starts at y 0. The 48x48 image covers the height of rows 0 and 1.
        jLableImage.setBounds(10,0,48,48);
        jpanelStockDispaly.add(jLableProducerName);
        // The name starts at x 70, just right of the image. A width of width-100 ends it at
        // width-30, which clears the 16 px icon column starting at width-25.
        jLableProducerName.setBounds(70, 10, width-100, 14);
        jpanelStockDispaly.add(jButtonAccessInfo);
        // The right column sits at width-25 for 16 px icons, leaving a 9 px margin. The button is
        // on row 0 and the stock indicator is on row 1.
        jButtonAccessInfo.setBounds(width-25, 8, 16, 16);
        //row 1
        jpanelStockDispaly.add(jLableBottleName);
        jLableBottleName.setBounds(70, 25, width-100, 20);
        jpanelStockDispaly.add(jLableImageInStock);
        jLableImageInStock.setBounds(width-25, 28, 16, 16);
        //row 2
        xCord = 65;
        jpanelStockDispaly.add(jLabelYearLabel);
        jLabelYearLabel.setBounds(10, xCord, 80, 20);
        jpanelStockDispaly.add(jLabelYear);
        // Values sit at x 100 and are 140 px wide. The panel needs a width of at least 240 to show
        // them in full.
        jLabelYear.setBounds(100, xCord, 140, 20);
        //row 3
        if(this.getSelectedStockItem() != null){
            xCord = xCord+20;
            jpanelStockDispaly.add(jLabelRatingLabel);
            jLabelRatingLabel.setBounds(10, xCord, 80, 20);
            jpanelStockDispaly.add(jPanelRatng);
            jPanelRatng.setBounds(100, xCord, 140, 20);
        }
        //row 4
        xCord = xCord+20;
        jpanelStockDispaly.add(jLabelColourLabel);
        jLabelColourLabel.setBounds(10, xCord, 80, 20);
        jpanelStockDispaly.add(jLabelColour);
        jLabelColour.setBounds(100, xCord, 140, 20);
        //row 5
        xCord = xCord+20;
        jpanelStockDispaly.add(jLabelStyleLabel);
        jLabelStyleLabel.setBounds(10, xCord, 80, 20);
        jpanelStockDispaly.add(jLabelStyle);
        jLabelStyle.setBounds(100, xCord, 140, 20);
        //row 6
        xCord = xCord+20;
        jpanelStockDispaly.add(jLabelCountryLabel);
        jLabelCountryLabel.setBounds(10, xCord, 80, 20);
        jpanelStockDispaly.add(jLabelCountry);
        jLabelCountry.setBounds(100, xCord, 140, 20);
        //row 7
        xCord = xCord+20;
        jpanelStockDispaly.add(jLabelRegionLabel);
        jLabelRegionLabel.setBounds(10, xCord, 80, 20);
        jpanelStockDispaly.add(jLabelRegion);
        jLabelRegion.setBounds(100, xCord, 140, 20);
        //row 8
        if(this.getSelectedStockItem() != null){
            xCord = xCord+20;
            jpanelStockDispaly.add(jLabelQtyLabel);
            jLabelQtyLabel.setBounds(10, xCord, 80, 20);
            jpanelStockDispaly.add(jLabelQty);
            jLabelQty.setBounds(100, xCord, 140, 20);
        }
        //row 9
        xCord = xCord+20;
        jpanelStockDispaly.add(jLabelLifeLabel);
        jLabelLifeLabel.setBounds(10, xCord, 80, 20);
        jpanelStockDispaly.add(jLabelLife);
        jLabelLife.setBounds(100, xCord, 140, 20);
        //row 10
        xCord = xCord+20;
        jpanelStockDispaly.add(jLabelDrinkByLabel);
        jLabelDrinkByLabel.setBounds(10, xCord, 80, 20);
        jpanelStockDispaly.add(jLabelDrinkBy);
        jLabelDrinkBy.setBounds(100, xCord, 140, 20);
        //row 11
        xCord = xCord+20;
        jpanelStockDispaly.add(jLabelMLLabel);
        jLabelMLLabel.setBounds(10, xCord, 80, 20);
        jpanelStockDispaly.add(jLabelML);
        jLabelML.setBounds(100, xCord, 140, 20);
        //row 12
        xCord = xCord+20;
        jpanelStockDispaly.add(jLabelVOLLabel);
        jLabelVOLLabel.setBounds(10, xCord, 80, 20);
        jpanelStockDispaly.add(jLabelVOL);
        jLabelVOL.setBounds(100, xCord, 140, 20);
        //row 13
        xCord = xCord+20;

        jpanelStockDispaly.add(jLabelBarcodeLabel);
        jLabelBarcodeLabel.setBounds(10, xCord, 80, 20);
        jpanelStockDispaly.add(jLabelBarcode);
        jLabelBarcode.setBounds(100, xCord, 140, 20);

        return jpanelStockDispaly;
    }



	//build a JPanel for the Stock item Description, Tasting Notes and Review
	private JPanel buildStockItem_DescTasteNotes(int width, int yCord, int totalHeight)
	{
		JPanel jpanelStockDispaly = new JPanel();
		// The panel ends up 10 px narrower than the width passed in. For example, 400 in gives
		// width 395, a 390 px panel, value labels at x=100 and 275 px wide.
		width = width-5;
		jpanelStockDispaly.setMinimumSize(new Dimension(width-5, totalHeight));
		jpanelStockDispaly.setPreferredSize(new Dimension(width-5, totalHeight));
		jpanelStockDispaly.setLayout(null);
		jpanelStockDispaly.setBackground(Color.WHITE);		

		JLabel jLabelDescription = new JLabel();
		// Needs a non-null selectedBottle. A value of 3 characters or fewer counts as empty and
		// shows a grey placeholder instead.
		if (selectedBottle.getProperty("description").length() > 3)
			jLabelDescription.setText("<html>"+selectedBottle.getProperty("description") +"</html>");
		else
			jLabelDescription.setText("<html><font style=\"color:#ADADAD;\">No Description</font></html>");
		JLabel jLabelTatseNote = new JLabel();
		if (selectedBottle.getProperty("tasting_notes").length() > 3)
			jLabelTatseNote.setText("<html>"+selectedBottle.getProperty("tasting_notes") +"</html>");
		else
			jLabelTatseNote.setText("<html><font style=\"color:#ADADAD;\">No Taste Notes</font></html>");
		String myReview = "";
		// Starts empty, so with no stock item selected the review falls through to the placeholder
		// text.
		if (getSelectedStockItem() != null)		myReview = getSelectedStockItem().getProperty("review");
		JLabel jLabelReview = new JLabel();
		if (myReview.length() > 3)
			jLabelReview.setText("<html>"+myReview +"</html>");
		else
			jLabelReview.setText("<html><font style=\"color:#ADADAD;\">No Review</font></html>");




		JLabel jLabelDescriptionLabel	= new JLabel("Description:");
		JLabel jLabelTatseNoteLabel		= new JLabel("Taste Notes:");
		JLabel jLabelReviewLabel		= new JLabel("My Review:");

		int estimatedHeight;

		jLabelDescription.setFont(font11Plain);
		jLabelTatseNote.setFont(font11Plain);
		jLabelReview.setFont(font11Plain);

		jLabelDescription.setBackground(Color.WHITE);
		jLabelTatseNote.setBackground(Color.WHITE);
		jLabelReview.setBackground(Color.WHITE);

		// Turns on anti-aliased text for this label.
		jLabelDescription.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
		jLabelTatseNote.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
		jLabelReview.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);

		jLabelDescription.setVerticalAlignment(SwingConstants.TOP);
		jLabelDescription.setVerticalTextPosition(SwingConstants.TOP);

		jLabelTatseNote.setVerticalAlignment(SwingConstants.TOP);
		jLabelTatseNote.setVerticalTextPosition(SwingConstants.TOP);

		jLabelReview.setVerticalAlignment(SwingConstants.TOP);
		jLabelReview.setVerticalTextPosition(SwingConstants.TOP);

		//making the headings bold
		jLabelDescriptionLabel.setFont(font11Bold);
		jLabelTatseNoteLabel.setFont(font11Bold);
		jLabelReviewLabel.setFont(font11Bold);

		jLabelDescriptionLabel.setBackground(Color.WHITE);
		jLabelTatseNoteLabel.setBackground(Color.WHITE);
		jLabelReviewLabel.setBackground(Color.WHITE);	
		
		//anti aliasing
		jLabelDescriptionLabel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
		jLabelTatseNoteLabel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
		jLabelReviewLabel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);

		//setting to the top north
		jLabelDescriptionLabel.setVerticalAlignment(SwingConstants.TOP);
		jLabelDescriptionLabel.setVerticalTextPosition(SwingConstants.TOP);

		jLabelTatseNoteLabel.setVerticalAlignment(SwingConstants.TOP);
		jLabelTatseNoteLabel.setVerticalTextPosition(SwingConstants.TOP);

		jLabelReviewLabel.setVerticalAlignment(SwingConstants.TOP);
		jLabelReviewLabel.setVerticalTextPosition(SwingConstants.TOP);


		int headerIndent = 10;
		int labelIndent  = 80;

		estimatedHeight = Globals.findLableDynamics(jLabelDescription, width-100).height;
		// The passed totalHeight only sizes the panel at first; from here it counts the laid-out
		// height, and the panel is resized to it at the end.
		totalHeight = 0;
		//depending on how multiline this element is, increment total
		if (estimatedHeight				< 20)	totalHeight 	+= 20;
		else									totalHeight 	+= estimatedHeight;

		jpanelStockDispaly.add(jLabelDescriptionLabel);
		jLabelDescriptionLabel.setBounds(headerIndent, 5 , labelIndent, 20);
		jpanelStockDispaly.add(jLabelDescription);
		jLabelDescription.setBounds(labelIndent+20, 	5 , width-(labelIndent+40), estimatedHeight);

		estimatedHeight = Globals.findLableDynamics(jLabelTatseNote, width-100).height;
		jpanelStockDispaly.add(jLabelTatseNoteLabel);
		jLabelTatseNoteLabel.setBounds(headerIndent, totalHeight+5, labelIndent, 20);
		jpanelStockDispaly.add(jLabelTatseNote);
		jLabelTatseNote.setBounds(labelIndent+20, 	totalHeight+5, width-(labelIndent+40), estimatedHeight);

		//depending on how multiline this element is, increment total
		if (estimatedHeight				< 20)	totalHeight 	+= 20;
		else									totalHeight 	+= estimatedHeight;
		// The review label is always built, but it is only placed, and only adds height, when a
		// stock item is selected.
		if (getSelectedStockItem() != null)
		{
			estimatedHeight = Globals.findLableDynamics(jLabelReview, width-100).height;
			jpanelStockDispaly.add(jLabelReviewLabel);
			jLabelReviewLabel.setBounds(headerIndent, totalHeight+5, labelIndent, 20);
			jpanelStockDispaly.add(jLabelReview);
			jLabelReview.setBounds(labelIndent+20, 	totalHeight+5, width-(labelIndent+40), estimatedHeight);

			//depending on how multiline this element is, increment total
			if (estimatedHeight				< 20)	totalHeight 	+= 20;
			else									totalHeight 	+= estimatedHeight;
		}

		jpanelStockDispaly.setMinimumSize(new Dimension(width-5, totalHeight));
		jpanelStockDispaly.setPreferredSize(new Dimension(width-5, totalHeight));

		return jpanelStockDispaly;
	}


	//the heading area for the foods that go well with the wine
	private JPanel BuildFoodPanelDetails(ArrayList<DBFood> foodItems, int width)
	{
		int yCord = 0;
		JPanel jpanelStockDispaly = new JPanel();
		width = width-5;
		jpanelStockDispaly.setMinimumSize(new Dimension(width-5, 50));
		jpanelStockDispaly.setPreferredSize(new Dimension(width-5, 50));
		jpanelStockDispaly.setLayout(null);
		jpanelStockDispaly.setBackground(Color.WHITE);



		JLabel jlabelheadText = new JLabel("Foods that go well with this wine.");
		jlabelheadText.setFont(font13Bold);
		jlabelheadText.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
		jpanelStockDispaly.add(jlabelheadText);
		jlabelheadText.setBounds(5, 0, width, 16);
		yCord = yCord+18;

		JLabel jlabelNoteText = new JLabel("<html>This component shows a list of the foods that go well with this wine.</html>");
		jlabelNoteText.setVerticalAlignment(SwingConstants.TOP);
		jlabelNoteText.setVerticalTextPosition(SwingConstants.TOP);
		jlabelNoteText.setFont(font9Plain);
		jlabelNoteText.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
		jpanelStockDispaly.add(jlabelNoteText);
		jlabelNoteText.setBounds(5, yCord, width, 20);
		yCord = yCord+20;



		// The final height is 38 px (18 for the heading, 20 for the note). This replaces the 50 px
		// set at the start.
		jpanelStockDispaly.setMinimumSize(new Dimension(width, yCord));
		jpanelStockDispaly.setPreferredSize(new Dimension(width, yCord));
		return jpanelStockDispaly;
	}


	public boolean showCompleteJournal() {
		return showCompleteJournal;
	}


	public void setShowCompleteJournal(boolean showCompleteJournal) {
		this.showCompleteJournal = showCompleteJournal;
	}



	public int getPreviouslySelectedColumn() {
		return previouslySelectedColumn;
	}

	public void setPreviouslySelectedColumn(int previouslySelectedColumn) {
		this.previouslySelectedColumn = previouslySelectedColumn;
	}

	public boolean isPreviouslySelectedSortDirection() {
		return previouslySelectedSortDirection;
	}

	public void setPreviouslySelectedSortDirection(
			boolean previouslySelectedSortDirection) {
		this.previouslySelectedSortDirection = previouslySelectedSortDirection;
	}


	public int getDispalyXofY() {
		return dispalyXofY;
	}


	public void setDispalyXofY(int dispalyXofY) {
		this.dispalyXofY = dispalyXofY;
	}


	private void setLastSyncInfo()
	{
		// mivinemDAO and jLabelDate must already be set before this is called.
		DBSync dbsync = DBSync.getLatsSucessfullSync(mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger);
		// With no successful sync on record, the label reads Unknown instead of showing a date.
		if (dbsync != null)
		{
			try {
				// dt_end must be in yyyy-MM-dd form and is shown as day, full month name and year.
				// A parse error or a missing value is caught below and shown as Unknown.
				jLabelDate.setText("Last Updated: "+(new SimpleDateFormat("dd MMMM yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(dbsync.getProperty("dt_end")))));
			} catch (Exception ex) {
				ex.printStackTrace();
				jLabelDate.setText("Last Updated: Unknown");
			}
		}
		else
			jLabelDate.setText("Last Updated: Unknown");
	}



	@Override
	public void dispose() {
		//clean up database connection
		mivinemDAO.disconnect();
		super.dispose();
	}
}
