package garrotor.mivinem.ui;

import garrotor.mivinem.DBObjects.DBBottle;
import garrotor.mivinem.DBObjects.DBColour;
import garrotor.mivinem.DBObjects.DBConfig;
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
import garrotor.mivinem.DBObjects.DBStyle;
import garrotor.mivinem.DBObjects.DBWine_Country;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.entity.DAOHearder;
import garrotor.mivinem.entity.MyBoxedStock;
import garrotor.mivinem.entity.MyCollection;
import garrotor.mivinem.entity.User;
import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;
import java.awt.Font;
import java.beans.XMLDecoder;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.ResultSet;
import java.util.ArrayList;
import javax.swing.ButtonGroup;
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
    private String[] reports = {"Financial Report", "Rating and Review Report", "Wishlist Report"};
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
            new GarroTorOptionPane((JFrame) this.getParent(), true, message, "mi-vine(m)", 0, 0).dispose();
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

        int confrimAns = 1;
        /*
         * offer the online catalogue sync at startup if the preference
         * is set; ask for confirmation first if required
         */
        if (myPreference.isConfirmStartupDump()) {
            if (myPreference.isConfirmConnection()) {
                String message = "The system is about to synchronize with the online mi-vine(m) "
                        + "wine catalogue.\n\n"
                        + "This may take a few minutes depending on your internet connection speed.";
                confrimAns = new GarroTorOptionPane(this, true, message, "mi-vine(m)", 1, 1).getSelectedOption();
            }
            if (confrimAns == 0) {
                SourceXMLUpdater xmlUpdater = new SourceXMLUpdater(this, true, Globals.getUserEnv(), getUser(), myPreference, mivinemDAO, mivinemDAO.getDbConnection(), false, false, true, myCollection);
                xmlUpdater.setLocationRelativeTo(this);
                xmlUpdater.setVisible(true);
                if (!xmlUpdater.isCancel()) {
                    //update the smart shelves
                    loadMyShelves();
                    String message = "Your mi-vine(m) wine catalogue has successfully been updated!";
                    new GarroTorOptionPane(this, true, message, "mi-vine(m)", 0, 1).dispose();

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
            GarroTorOptionPane bop = new GarroTorOptionPane(this, true, "Welcome to mi-vine(m).\n\nTo learn more about how mi-vine(m) works click on the \"Help\" button to open the mi-vine(m) guide which will explain the basics of using the mi-vine(m) tool.", "mi-vime(m)", 0, 1, 0, 1);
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
}
