/*
 * Runs a three-step wizard dialog that takes bottles out of stock. A start panel offers barcode or
 * details search, a search panel finds matching stock items, and a results panel picks a harvest
 * year and a quantity. Finishing writes a check-out history record and lowers the chosen stock
 * item's total. The four panels share one content area, and handlers call SetAllFalse before
 * showing the next one, so one panel is shown at a time. Shared fields carry the state between
 * steps: myStock and bottles are rebuilt by loadBottles, producers is filtered per country, and
 * stockSearchResults and stockMove hand the chosen item to the results panel. The caller must set
 * the dao first and reads isCancel and getQtyDeduct once the dialog hides.
 */
package garrotor.mivinem.ui;

import garrotor.mivinem.DBObjects.DBBottle;
import garrotor.mivinem.DBObjects.DBConfig;
import garrotor.mivinem.DBObjects.DBHistory;
import garrotor.mivinem.DBObjects.DBProducer;
import garrotor.mivinem.DBObjects.DBStock;
import garrotor.mivinem.DBObjects.DBSupplier;
import garrotor.mivinem.DBObjects.DBWine_Country;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.util.ComboboxCellRenderer;
import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

import com.sun.java.swing.SwingUtilities2;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;

/**
 * Check Out Wizzard Screen
 *
 * Bottle ---> Ckech by Barcode
 *          |-> by Details
 */
public class StockOutWizzard extends javax.swing.JDialog {

    /**
     * Selects the branch taken by the years handler, the results-shown handler and the back button
     * from results. The country, producer and bottle combo handlers do nothing while it is true.
     * It starts true and is changed only by the two search buttons and by the "Yes" answer after a
     * failed barcode search.
     */
    private boolean searchByBarcode = true;
    /**
     * Set only through setFromStockEditor. When true, the results panel lists just the year of the
     * stock item that was passed in, instead of building years from a search.
     */
    private boolean fromStockEditor = false;
    /**
     * Starts true, so any way of closing other than a completed finish reads as cancelled. Only
     * the finish handler sets it to false, and only after both database calls return without an
     * exception.
     */
    private boolean cancel = true;
    /**
     * Once true, loadCountries returns at once for the rest of this dialog's life. It is set only
     * after the query succeeds, so a failed load is retried the next time the details panel is
     * shown.
     */
    private boolean countriesLoaded = false;
    /**
     * Guards loadProducers(int). The country handler clears it when the selected country changes,
     * and each showing of the details panel clears it, so the producer list is rebuilt at those
     * points only.
     */
    private boolean producersLoaded = false;   
    private String qtyText = "";
    //<editor-fold defaultstate="collapsed" desc="Private Variables">
    private Frame parent = null;
    /**
     * Passed to every database helper call. It stays null unless setDebugger is called.
     */
    private Debugger debugger = null;
    /**
     * Supplies the connection and schema prefix for every query and save in this dialog. It must
     * be set before the details panel, the results panel or a barcode search runs, because those
     * paths dereference it.
     */
    private JavaDBDao dao = null;
    private DBBottle resultBottle = null;
    private ArrayList<DBSupplier> suppliers = new ArrayList<DBSupplier>();
    /**
     * Producers of the selected country that have at least one stock item with positive stock,
     * sorted by name. paintProducersComboBox adds them in this order, so an index in this list is
     * also an index in the producer combo. The smart search relies on that when it calls
     * setSelectedIndex with indexOf.
     */
    private ArrayList<DBProducer> producers = new ArrayList<DBProducer>();
    /**
     * Filled once by loadCountries from the country list query. The country combo itself is built
     * separately in paintCountriesComboBox, from the countries that stock items point to.
     */
    private ArrayList<DBWine_Country> countries = new ArrayList<DBWine_Country>();
    /**
     * Distinct bottles that have positive stock, rebuilt by loadBottles from myStock.
     * paintBottlesComboBox reads it to list wine names per producer.
     */
    private ArrayList<DBBottle> bottles = new ArrayList<DBBottle>();
    /**
     * Matches from the last barcode or details search; its first element becomes stockMove. The
     * barcode search replaces this list object with the one returned by DBStock, while the details
     * search clears and refills it in place.
     */
    private ArrayList<DBStock> stockSearchResults = new ArrayList<DBStock>();
    /**
     * Every stock row loaded by loadBottles, including rows with zero stock. Details matching,
     * year lists and the country combo all filter this list rather than querying again.
     */
    private ArrayList<DBStock> myStock = new ArrayList<DBStock>();
    private DBConfig appPrefs = null;
    /**
     * The stock item being checked out. It is set from a search result, from a year selection, or
     * by setFromStockEditor. The finish handler records history against its ID and then lowers its
     * "total" and saves it.
     */
    private DBStock stockMove = null;
    /**
     * Quantity taken out by the last successful finish. It stays 0 when the dialog is cancelled,
     * so a caller can read it without first checking isCancel.
     */
    private int qtyDeduct = 0;
    /**
     * Compared by reference with the country combo selection to detect a change of country. A
     * change forces loadProducers to rebuild the producer list.
     */
    private DBWine_Country lastSelectedCountry = null;
    //</editor-fold>

    /** Creates the check out wizard dialog. */
    public StockOutWizzard(Frame parent, boolean modal) {
        super(parent, modal);
        this.parent = parent;
        // initComponents creates every widget, so it has to run before the client properties below
        // are put on them. Each following line sets the text anti-aliasing client property from
        // SwingUtilities2 on one label, button, text field or combo.
        initComponents();
        //<editor-fold defaultstate="collapsed" desc="Enable AntiAliasing For All Fonts">
        this.jButtonBackFromDetails.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jButtonBackFromResults.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jButtonBackFrombarCode.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jButtonCancel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jButtonDecreseQty.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jButtonIncreaseQTY.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jButtonNextFinish.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jButtonNextFromBarcode.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jButtonNextFromDetails.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jButtonSearchByBarcode.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jButtonSearchByDetails.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabel3.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabel4.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabel5.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabel6.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabel7.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabel8.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabel9.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabel10.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabel11.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabel12.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabel13.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabel14.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabel15.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabel16.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabel17.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabel18.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabel19.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabel20.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabel21.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabel22.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabel23.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabel24.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabel25.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabel26.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabel27.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabel28.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabel29.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabel30.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabel31.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabel32.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabel37.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabel38.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabel39.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabel38.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabel40.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabel41.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabel42.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabelBottle.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabelInformAtion.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabelProducer.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabelStcokQty.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jLabelHarvestYearNotice.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jTextFieldBarcode.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jTextFieldQuantity.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jTextFieldSmartSearch.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jTextAreaNote.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jComboBoxBottles.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jComboBoxProducers.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        this.jComboBoxYears.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE); // pedantic but I would
        //</editor-fold>
        this.SetAllFalse();
        this.jPanelStartUp.setVisible(true);
        this.jLabelHarvestYearNotice.setVisible(false);
    }

    /**
     * Writes the same text to the start panel heading and to the window title, replacing the
     * defaults set in initComponents.
     */
    public void setLableInfo(String lableInfo) {
        this.jLabelInformAtion.setText(lableInfo);
        this.setTitle(lableInfo);
    }

    public boolean isSearchByBarcode() {
        return searchByBarcode;
    }

    public void setSearchByBarcode(boolean searchByBarcode) {
        this.searchByBarcode = searchByBarcode;
    }

    /**
     * True unless the finish handler completed both database calls. Callers check it after the
     * dialog hides to decide whether stock changed.
     */
    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated form code: each widget is created first, then configured and added to its
        // panel below.
        buttonGroupSearch = new javax.swing.ButtonGroup();
        jPanelStartUp = new javax.swing.JPanel();
        jLabelInformAtion = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        jLabel21 = new javax.swing.JLabel();
        jSeparator1 = new javax.swing.JSeparator();
        jLabel42 = new javax.swing.JLabel();
        jPanel11 = new javax.swing.JPanel();
        jButtonSearchByDetails = new javax.swing.JButton();
        jLabel39 = new javax.swing.JLabel();
        jLabel40 = new javax.swing.JLabel();
        jLabel41 = new javax.swing.JLabel();
        jPanel10 = new javax.swing.JPanel();
        jButtonSearchByBarcode = new javax.swing.JButton();
        jLabel37 = new javax.swing.JLabel();
        jLabel38 = new javax.swing.JLabel();
        jButtonCancel = new javax.swing.JButton();
        jPanelBarcodeSaerch = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        jTextFieldBarcode = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        jLabel24 = new javax.swing.JLabel();
        jPanel4 = new javax.swing.JPanel();
        jButtonBackFrombarCode = new javax.swing.JButton();
        jLabel19 = new javax.swing.JLabel();
        jLabel20 = new javax.swing.JLabel();
        jButtonNextFromBarcode = new javax.swing.JButton();
        jPanelDetailsSaerch = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        jLabel8 = new javax.swing.JLabel();
        jComboBoxProducers = new javax.swing.JComboBox<>();
        jLabel9 = new javax.swing.JLabel();
        jComboBoxBottles = new javax.swing.JComboBox<>();
        jLabel32 = new javax.swing.JLabel();
        jComboBoxCountries = new javax.swing.JComboBox<>();
        jTextFieldSmartSearch = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        jLabel25 = new javax.swing.JLabel();
        jPanel5 = new javax.swing.JPanel();
        jLabel28 = new javax.swing.JLabel();
        jButtonNextFromDetails = new javax.swing.JButton();
        jButtonBackFromDetails = new javax.swing.JButton();
        jLabel22 = new javax.swing.JLabel();
        jPanelResults = new javax.swing.JPanel();
        jLabel14 = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        jLabel29 = new javax.swing.JLabel();
        jLabel17 = new javax.swing.JLabel();
        jLabel18 = new javax.swing.JLabel();
        jLabelProducer = new javax.swing.JLabel();
        jLabelBottle = new javax.swing.JLabel();
        jLabel26 = new javax.swing.JLabel();
        jLabel27 = new javax.swing.JLabel();
        jTextFieldQuantity = new javax.swing.JTextField();
        jPanel1 = new javax.swing.JPanel();
        jButtonDecreseQty = new javax.swing.JButton();
        jButtonIncreaseQTY = new javax.swing.JButton();
        jScrollPane4 = new javax.swing.JScrollPane();
        jTextAreaNote = new javax.swing.JTextArea();
        jLabel23 = new javax.swing.JLabel();
        jLabelStcokQty = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jComboBoxYears = new javax.swing.JComboBox<>();
        jPanel6 = new javax.swing.JPanel();
        jButtonBackFromResults = new javax.swing.JButton();
        jLabel30 = new javax.swing.JLabel();
        jLabel31 = new javax.swing.JLabel();
        jButtonNextFinish = new javax.swing.JButton();
        jLabelHarvestYearNotice = new javax.swing.JLabel();

        // Closing with the window control disposes the dialog without running any handler here, so
        // cancel keeps its value of true.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Stock Check Out Wizard");
        setResizable(false);

        // The four main panels use no layout manager. Every child is placed with setBounds in
        // pixels inside a 400 by 400 area, so moving a widget means editing its bounds.
        jPanelStartUp.setLayout(null);

        jPanelStartUp.setBackground(new java.awt.Color(255, 255, 255));
        jPanelStartUp.setMaximumSize(new java.awt.Dimension(400, 400));
        jPanelStartUp.setMinimumSize(new java.awt.Dimension(400, 400));

        jLabelInformAtion.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        jLabelInformAtion.setText("Check Out Wizard");
        jLabelInformAtion.setPreferredSize(new java.awt.Dimension(380, 15));
        jPanelStartUp.add(jLabelInformAtion);
        jLabelInformAtion.setBounds(10, 10, 380, 15);

        jLabel16.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jLabel16.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/bullet_blue_1.png"))); // NOI18N
        jLabel16.setText("Step 1 of 3");
        jLabel16.setMaximumSize(new java.awt.Dimension(100, 30));
        jLabel16.setMinimumSize(new java.awt.Dimension(100, 30));
        jLabel16.setPreferredSize(new java.awt.Dimension(100, 30));
        jPanelStartUp.add(jLabel16);
        jLabel16.setBounds(10, 30, 100, 30);

        jLabel21.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jLabel21.setText("<html>You are about to start the check-out wizard.  Below are two search options: Barcode Searching or Details Searching.</html>");
        jLabel21.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jLabel21.setMaximumSize(new java.awt.Dimension(380, 70));
        jLabel21.setMinimumSize(new java.awt.Dimension(380, 70));
        jLabel21.setPreferredSize(new java.awt.Dimension(380, 70));
        jPanelStartUp.add(jLabel21);
        jLabel21.setBounds(10, 70, 380, 70);

        jSeparator1.setForeground(new java.awt.Color(0, 0, 0));
        jSeparator1.setOrientation(javax.swing.SwingConstants.VERTICAL);
        jPanelStartUp.add(jSeparator1);
        jSeparator1.setBounds(198, 140, 2, 200);

        jLabel42.setFont(new java.awt.Font("Arial", 1, 11)); // NOI18N
        jLabel42.setText("Option 2:");
        jPanelStartUp.add(jLabel42);
        jLabel42.setBounds(210, 150, 100, 14);

        jPanel11.setLayout(new java.awt.GridBagLayout());

        jPanel11.setBackground(new java.awt.Color(255, 255, 255));
        jPanel11.setMaximumSize(new java.awt.Dimension(180, 75));
        jPanel11.setMinimumSize(new java.awt.Dimension(180, 75));
        jPanel11.setPreferredSize(new java.awt.Dimension(180, 75));

        jButtonSearchByDetails.setBackground(new java.awt.Color(255, 255, 255));
        jButtonSearchByDetails.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/binoculars_64.png"))); // NOI18N
        jButtonSearchByDetails.setBorder(null);
        jButtonSearchByDetails.setMaximumSize(new java.awt.Dimension(64, 64));
        jButtonSearchByDetails.setMinimumSize(new java.awt.Dimension(64, 64));
        jButtonSearchByDetails.setOpaque(false);
        jButtonSearchByDetails.setPreferredSize(new java.awt.Dimension(64, 64));
        // Each button forwards to a private handler further down this class. Those handlers drive
        // the step changes.
        jButtonSearchByDetails.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSearchByDetailsActionPerformed(evt);
            }
        });
        jPanel11.add(jButtonSearchByDetails, new java.awt.GridBagConstraints());

        jPanelStartUp.add(jPanel11);
        jPanel11.setBounds(210, 170, 180, 75);

        jLabel39.setFont(new java.awt.Font("Arial", 1, 11)); // NOI18N
        jLabel39.setText("Detail Searching:");
        jPanelStartUp.add(jLabel39);
        jLabel39.setBounds(210, 250, 91, 14);

        jLabel40.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jLabel40.setText("<html>This search method allows the user to look for a specific wine based on the country of origin, producer name and wine name.</html>");
        jLabel40.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jLabel40.setMaximumSize(new java.awt.Dimension(170, 80));
        jLabel40.setMinimumSize(new java.awt.Dimension(170, 80));
        jLabel40.setPreferredSize(new java.awt.Dimension(170, 80));
        jPanelStartUp.add(jLabel40);
        jLabel40.setBounds(210, 270, 170, 80);

        jLabel41.setFont(new java.awt.Font("Arial", 1, 11)); // NOI18N
        jLabel41.setText("Option 1:");
        jPanelStartUp.add(jLabel41);
        jLabel41.setBounds(10, 150, 130, 14);

        jPanel10.setLayout(new java.awt.GridBagLayout());

        jPanel10.setBackground(new java.awt.Color(255, 255, 255));
        jPanel10.setMaximumSize(new java.awt.Dimension(180, 75));
        jPanel10.setMinimumSize(new java.awt.Dimension(180, 75));
        jPanel10.setPreferredSize(new java.awt.Dimension(180, 75));

        jButtonSearchByBarcode.setBackground(new java.awt.Color(255, 255, 255));
        jButtonSearchByBarcode.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/barcode_64.png"))); // NOI18N
        jButtonSearchByBarcode.setBorder(null);
        jButtonSearchByBarcode.setMaximumSize(new java.awt.Dimension(64, 64));
        jButtonSearchByBarcode.setMinimumSize(new java.awt.Dimension(64, 64));
        jButtonSearchByBarcode.setOpaque(false);
        jButtonSearchByBarcode.setPreferredSize(new java.awt.Dimension(64, 64));
        jButtonSearchByBarcode.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSearchByBarcodeActionPerformed(evt);
            }
        });
        jPanel10.add(jButtonSearchByBarcode, new java.awt.GridBagConstraints());

        jPanelStartUp.add(jPanel10);
        jPanel10.setBounds(10, 170, 180, 75);

        jLabel37.setFont(new java.awt.Font("Arial", 1, 11)); // NOI18N
        jLabel37.setText("Barcode Searching:");
        jPanelStartUp.add(jLabel37);
        jLabel37.setBounds(10, 250, 106, 14);

        jLabel38.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jLabel38.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel38.setText("<html>This search method allows the user to search for a wine by supplying only the bottle's barcode.</html>");
        jLabel38.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jLabel38.setMaximumSize(new java.awt.Dimension(170, 80));
        jLabel38.setMinimumSize(new java.awt.Dimension(170, 80));
        jLabel38.setPreferredSize(new java.awt.Dimension(170, 80));
        jPanelStartUp.add(jLabel38);
        jLabel38.setBounds(10, 270, 170, 80);

        jButtonCancel.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jButtonCancel.setText("Cancel");
        jButtonCancel.setMaximumSize(new java.awt.Dimension(80, 24));
        jButtonCancel.setMinimumSize(new java.awt.Dimension(80, 24));
        jButtonCancel.setPreferredSize(new java.awt.Dimension(80, 24));
        jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCancelActionPerformed(evt);
            }
        });
        jPanelStartUp.add(jButtonCancel);
        jButtonCancel.setBounds(310, 365, 80, 24);

        jPanelBarcodeSaerch.setLayout(null);

        jPanelBarcodeSaerch.setBackground(new java.awt.Color(255, 255, 255));
        jPanelBarcodeSaerch.setMaximumSize(new java.awt.Dimension(400, 400));
        jPanelBarcodeSaerch.setMinimumSize(new java.awt.Dimension(400, 400));
        jPanelBarcodeSaerch.setPreferredSize(new java.awt.Dimension(400, 400));

        jLabel3.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        jLabel3.setText("Barcode Search:");
        jPanelBarcodeSaerch.add(jLabel3);
        jLabel3.setBounds(10, 10, 290, 15);

        jLabel4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/barcode_64.png"))); // NOI18N
        jPanelBarcodeSaerch.add(jLabel4);
        jLabel4.setBounds(325, 10, 64, 64);

        jPanel2.setLayout(new java.awt.GridBagLayout());

        jPanel2.setBackground(new java.awt.Color(255, 255, 255));

        jLabel5.setFont(new java.awt.Font("Arial", 1, 11)); // NOI18N
        jLabel5.setText("Barcode:");
        jLabel5.setMaximumSize(new java.awt.Dimension(65, 14));
        jLabel5.setMinimumSize(new java.awt.Dimension(65, 14));
        jLabel5.setPreferredSize(new java.awt.Dimension(65, 14));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 2, 5, 2);
        jPanel2.add(jLabel5, gridBagConstraints);

        jTextFieldBarcode.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jTextFieldBarcode.setMaximumSize(new java.awt.Dimension(150, 20));
        jTextFieldBarcode.setMinimumSize(new java.awt.Dimension(150, 20));
        jTextFieldBarcode.setPreferredSize(new java.awt.Dimension(150, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 2, 5, 2);
        jPanel2.add(jTextFieldBarcode, gridBagConstraints);

        jPanelBarcodeSaerch.add(jPanel2);
        jPanel2.setBounds(10, 160, 380, 30);

        jLabel12.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jLabel12.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/bullet_blue_2.png"))); // NOI18N
        jLabel12.setText("Step 2 of 3.");
        jLabel12.setMaximumSize(new java.awt.Dimension(100, 30));
        jLabel12.setMinimumSize(new java.awt.Dimension(100, 30));
        jLabel12.setPreferredSize(new java.awt.Dimension(100, 30));
        jPanelBarcodeSaerch.add(jLabel12);
        jLabel12.setBounds(10, 30, 100, 30);

        jLabel24.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jLabel24.setText("<html>Enter the wine bottle's barcode below and click next to continue. If a wine matching the barcode is found the result will be shown if mutliple wine were found their years will be listed in the next step.</html>");
        jPanelBarcodeSaerch.add(jLabel24);
        jLabel24.setBounds(10, 70, 380, 80);

        jPanel4.setBackground(new java.awt.Color(255, 255, 255));
        jPanel4.setMaximumSize(new java.awt.Dimension(400, 24));
        jPanel4.setMinimumSize(new java.awt.Dimension(400, 24));
        jPanel4.setPreferredSize(new java.awt.Dimension(400, 24));

        jButtonBackFrombarCode.setBackground(new java.awt.Color(255, 255, 255));
        jButtonBackFrombarCode.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jButtonBackFrombarCode.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/back_24.png"))); // NOI18N
        jButtonBackFrombarCode.setToolTipText("Back");
        jButtonBackFrombarCode.setBorder(null);
        jButtonBackFrombarCode.setMaximumSize(new java.awt.Dimension(24, 24));
        jButtonBackFrombarCode.setMinimumSize(new java.awt.Dimension(24, 24));
        jButtonBackFrombarCode.setOpaque(false);
        jButtonBackFrombarCode.setPreferredSize(new java.awt.Dimension(24, 24));
        jButtonBackFrombarCode.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBackFrombarCodeActionPerformed(evt);
            }
        });

        jLabel19.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jLabel19.setText("Back");

        jLabel20.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jLabel20.setText("Next");

        jButtonNextFromBarcode.setBackground(new java.awt.Color(255, 255, 255));
        jButtonNextFromBarcode.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jButtonNextFromBarcode.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/next_24.png"))); // NOI18N
        jButtonNextFromBarcode.setToolTipText("Next");
        jButtonNextFromBarcode.setBorder(null);
        jButtonNextFromBarcode.setMaximumSize(new java.awt.Dimension(24, 24));
        jButtonNextFromBarcode.setMinimumSize(new java.awt.Dimension(24, 24));
        jButtonNextFromBarcode.setOpaque(false);
        jButtonNextFromBarcode.setPreferredSize(new java.awt.Dimension(24, 24));
        jButtonNextFromBarcode.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonNextFromBarcodeActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout jPanel4Layout = new org.jdesktop.layout.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .add(jButtonBackFrombarCode, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel19)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 278, Short.MAX_VALUE)
                .add(jLabel20)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jButtonNextFromBarcode, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel4Layout.createSequentialGroup()
                .add(jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jButtonNextFromBarcode, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel20, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
                    .add(jButtonBackFrombarCode, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel19, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanelBarcodeSaerch.add(jPanel4);
        jPanel4.setBounds(0, 370, 400, 24);

        jPanelDetailsSaerch.setLayout(null);

        jPanelDetailsSaerch.setBackground(new java.awt.Color(255, 255, 255));
        jPanelDetailsSaerch.setMaximumSize(new java.awt.Dimension(400, 400));
        jPanelDetailsSaerch.setMinimumSize(new java.awt.Dimension(400, 400));
        jPanelDetailsSaerch.setPreferredSize(new java.awt.Dimension(400, 400));
        // componentShown runs whenever the details panel is made visible. That is where stock,
        // countries, producers, wine names and years get loaded, so every switch to this panel
        // reloads stock from the database.
        jPanelDetailsSaerch.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                jPanelDetailsSaerchComponentShown(evt);
            }
        });

        jLabel6.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        jLabel6.setText("Details Search:");
        jPanelDetailsSaerch.add(jLabel6);
        jLabel6.setBounds(10, 10, 290, 15);

        jLabel7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/binoculars_64.png"))); // NOI18N
        jPanelDetailsSaerch.add(jLabel7);
        jLabel7.setBounds(325, 10, 64, 64);

        jPanel3.setLayout(new java.awt.GridBagLayout());

        jPanel3.setBackground(new java.awt.Color(255, 255, 255));

        jLabel8.setFont(new java.awt.Font("Arial", 1, 11)); // NOI18N
        jLabel8.setText("Producer:");
        jLabel8.setMaximumSize(new java.awt.Dimension(60, 20));
        jLabel8.setMinimumSize(new java.awt.Dimension(60, 20));
        jLabel8.setPreferredSize(new java.awt.Dimension(60, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 2, 5, 2);
        jPanel3.add(jLabel8, gridBagConstraints);

        jComboBoxProducers.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        // The "Loading..." string model is replaced by paintProducersComboBox. Until then the
        // selection is a String and not a DBProducer, which is why the handlers check the search
        // mode and panel visibility before casting.
        jComboBoxProducers.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Loading..." }));
        jComboBoxProducers.setMaximumSize(new java.awt.Dimension(200, 20));
        jComboBoxProducers.setMinimumSize(new java.awt.Dimension(200, 20));
        jComboBoxProducers.setPreferredSize(new java.awt.Dimension(200, 20));
        jComboBoxProducers.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxProducersActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 2, 5, 2);
        jPanel3.add(jComboBoxProducers, gridBagConstraints);

        jLabel9.setFont(new java.awt.Font("Arial", 1, 11)); // NOI18N
        jLabel9.setText("Wine:");
        jLabel9.setMaximumSize(new java.awt.Dimension(60, 20));
        jLabel9.setMinimumSize(new java.awt.Dimension(60, 20));
        jLabel9.setPreferredSize(new java.awt.Dimension(60, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 2, 5, 2);
        jPanel3.add(jLabel9, gridBagConstraints);

        jComboBoxBottles.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jComboBoxBottles.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Loading..." }));
        jComboBoxBottles.setMaximumSize(new java.awt.Dimension(200, 20));
        jComboBoxBottles.setMinimumSize(new java.awt.Dimension(200, 20));
        jComboBoxBottles.setPreferredSize(new java.awt.Dimension(200, 20));
        jComboBoxBottles.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxBottlesActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 2, 5, 2);
        jPanel3.add(jComboBoxBottles, gridBagConstraints);

        jLabel32.setFont(new java.awt.Font("Arial", 1, 11)); // NOI18N
        jLabel32.setText("Country:");
        jLabel32.setMaximumSize(new java.awt.Dimension(60, 20));
        jLabel32.setMinimumSize(new java.awt.Dimension(60, 20));
        jLabel32.setPreferredSize(new java.awt.Dimension(60, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 2, 5, 2);
        jPanel3.add(jLabel32, gridBagConstraints);

        jComboBoxCountries.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jComboBoxCountries.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Loading..." }));
        jComboBoxCountries.setMaximumSize(new java.awt.Dimension(200, 20));
        jComboBoxCountries.setMinimumSize(new java.awt.Dimension(200, 20));
        jComboBoxCountries.setPreferredSize(new java.awt.Dimension(200, 20));
        // The country combo drives the cascade: a new country reloads producers, which refills
        // wine names, which refills years.
        jComboBoxCountries.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxCountriesActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 2, 5, 2);
        jPanel3.add(jComboBoxCountries, gridBagConstraints);

        jTextFieldSmartSearch.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jTextFieldSmartSearch.setMaximumSize(new java.awt.Dimension(200, 20));
        jTextFieldSmartSearch.setMinimumSize(new java.awt.Dimension(200, 20));
        jTextFieldSmartSearch.setPreferredSize(new java.awt.Dimension(200, 20));
        // Key press clears the field on Delete or Backspace. Key release runs the producer
        // auto-completion.
        jTextFieldSmartSearch.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTextFieldSmartSearchKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldSmartSearchKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        jPanel3.add(jTextFieldSmartSearch, gridBagConstraints);

        jPanelDetailsSaerch.add(jPanel3);
        jPanel3.setBounds(10, 160, 380, 120);

        jLabel11.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jLabel11.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/bullet_blue_2.png"))); // NOI18N
        jLabel11.setText("Step 2 of 3");
        jLabel11.setMaximumSize(new java.awt.Dimension(100, 30));
        jLabel11.setMinimumSize(new java.awt.Dimension(100, 30));
        jLabel11.setPreferredSize(new java.awt.Dimension(100, 30));
        jPanelDetailsSaerch.add(jLabel11);
        jLabel11.setBounds(10, 30, 100, 30);

        jLabel25.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jLabel25.setText("<html>Select the country, producer and wine name from the available list below and click next to continue. If multiple years of the selected wine is found they will be listed in the next step.</html>");
        jPanelDetailsSaerch.add(jLabel25);
        jLabel25.setBounds(10, 70, 380, 80);

        jPanel5.setBackground(new java.awt.Color(255, 255, 255));
        jPanel5.setMaximumSize(new java.awt.Dimension(400, 24));
        jPanel5.setMinimumSize(new java.awt.Dimension(400, 24));
        jPanel5.setPreferredSize(new java.awt.Dimension(400, 24));

        jLabel28.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jLabel28.setText("Next");

        jButtonNextFromDetails.setBackground(new java.awt.Color(255, 255, 255));
        jButtonNextFromDetails.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jButtonNextFromDetails.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/next_24.png"))); // NOI18N
        jButtonNextFromDetails.setToolTipText("Next");
        jButtonNextFromDetails.setBorder(null);
        jButtonNextFromDetails.setMaximumSize(new java.awt.Dimension(24, 24));
        jButtonNextFromDetails.setMinimumSize(new java.awt.Dimension(24, 24));
        jButtonNextFromDetails.setOpaque(false);
        jButtonNextFromDetails.setPreferredSize(new java.awt.Dimension(24, 24));
        jButtonNextFromDetails.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonNextFromDetailsActionPerformed(evt);
            }
        });

        jButtonBackFromDetails.setBackground(new java.awt.Color(255, 255, 255));
        jButtonBackFromDetails.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jButtonBackFromDetails.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/back_24.png"))); // NOI18N
        jButtonBackFromDetails.setToolTipText("Back");
        jButtonBackFromDetails.setBorder(null);
        jButtonBackFromDetails.setMaximumSize(new java.awt.Dimension(24, 24));
        jButtonBackFromDetails.setMinimumSize(new java.awt.Dimension(24, 24));
        jButtonBackFromDetails.setOpaque(false);
        jButtonBackFromDetails.setPreferredSize(new java.awt.Dimension(24, 24));
        jButtonBackFromDetails.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBackFromDetailsActionPerformed(evt);
            }
        });

        jLabel22.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jLabel22.setText("Back");

        org.jdesktop.layout.GroupLayout jPanel5Layout = new org.jdesktop.layout.GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .add(jButtonBackFromDetails, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel22)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 278, Short.MAX_VALUE)
                .add(jLabel28)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jButtonNextFromDetails, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel5Layout.createSequentialGroup()
                .add(jPanel5Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel5Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                        .add(jLabel22, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(jButtonBackFromDetails, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(jPanel5Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                        .add(jLabel28, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(jButtonNextFromDetails, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanelDetailsSaerch.add(jPanel5);
        jPanel5.setBounds(0, 370, 400, 24);

        jPanelResults.setLayout(null);

        jPanelResults.setBackground(new java.awt.Color(255, 255, 255));
        jPanelResults.setMaximumSize(new java.awt.Dimension(400, 400));
        jPanelResults.setMinimumSize(new java.awt.Dimension(400, 400));
        jPanelResults.setPreferredSize(new java.awt.Dimension(400, 400));
        // componentShown on the results panel fills the years combo and the stock details each
        // time the panel becomes visible.
        jPanelResults.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                jPanelResultsComponentShown(evt);
            }
        });

        jLabel14.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        jLabel14.setText("Wine Found:");
        jPanelResults.add(jLabel14);
        jLabel14.setBounds(10, 10, 290, 15);

        jLabel15.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jLabel15.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/bullet_blue_3.png"))); // NOI18N
        jLabel15.setText("Step 3 of 3");
        jLabel15.setMaximumSize(new java.awt.Dimension(100, 30));
        jLabel15.setMinimumSize(new java.awt.Dimension(100, 30));
        jLabel15.setPreferredSize(new java.awt.Dimension(100, 30));
        jPanelResults.add(jLabel15);
        jLabel15.setBounds(10, 30, 100, 30);

        jLabel13.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/avalaibity_64.png"))); // NOI18N
        jPanelResults.add(jLabel13);
        jLabel13.setBounds(325, 10, 64, 64);

        jLabel29.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jLabel29.setText("<html>Enter the required details and click next.  This opens the next form allowing you to deduct stock from your collection.</html>");
        jLabel29.setPreferredSize(new java.awt.Dimension(280, 30));
        jPanelResults.add(jLabel29);
        jLabel29.setBounds(10, 70, 380, 35);

        jLabel17.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jLabel17.setText("Producer:");
        jLabel17.setMaximumSize(new java.awt.Dimension(70, 20));
        jLabel17.setMinimumSize(new java.awt.Dimension(70, 20));
        jLabel17.setPreferredSize(new java.awt.Dimension(70, 20));
        jPanelResults.add(jLabel17);
        jLabel17.setBounds(10, 110, 70, 20);

        jLabel18.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jLabel18.setText("Wine:");
        jLabel18.setMaximumSize(new java.awt.Dimension(70, 20));
        jLabel18.setMinimumSize(new java.awt.Dimension(70, 20));
        jLabel18.setPreferredSize(new java.awt.Dimension(70, 20));
        jPanelResults.add(jLabel18);
        jLabel18.setBounds(10, 135, 70, 20);

        jLabelProducer.setFont(new java.awt.Font("Arial", 1, 11)); // NOI18N
        jLabelProducer.setMaximumSize(new java.awt.Dimension(200, 14));
        jLabelProducer.setMinimumSize(new java.awt.Dimension(200, 14));
        jLabelProducer.setPreferredSize(new java.awt.Dimension(200, 14));
        jPanelResults.add(jLabelProducer);
        jLabelProducer.setBounds(80, 110, 200, 20);

        jLabelBottle.setFont(new java.awt.Font("Arial", 1, 11)); // NOI18N
        jLabelBottle.setMaximumSize(new java.awt.Dimension(200, 14));
        jLabelBottle.setMinimumSize(new java.awt.Dimension(200, 14));
        jLabelBottle.setPreferredSize(new java.awt.Dimension(200, 14));
        jPanelResults.add(jLabelBottle);
        jLabelBottle.setBounds(80, 135, 200, 20);

        jLabel26.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jLabel26.setText("Notes:");
        jLabel26.setMaximumSize(new java.awt.Dimension(70, 20));
        jLabel26.setMinimumSize(new java.awt.Dimension(70, 20));
        jLabel26.setPreferredSize(new java.awt.Dimension(70, 20));
        jPanelResults.add(jLabel26);
        jLabel26.setBounds(10, 240, 70, 20);

        jLabel27.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jLabel27.setText("Checking out:");
        jLabel27.setMaximumSize(new java.awt.Dimension(70, 20));
        jLabel27.setMinimumSize(new java.awt.Dimension(70, 20));
        jLabel27.setPreferredSize(new java.awt.Dimension(70, 20));
        jPanelResults.add(jLabel27);
        jLabel27.setBounds(10, 210, 70, 20);

        jTextFieldQuantity.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jTextFieldQuantity.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        // This "6" is only a starting value; paintResultsDetails overwrites it with 6, 3, 1 or
        // empty based on the stock quantity.
        jTextFieldQuantity.setText("6");
        jTextFieldQuantity.setMaximumSize(new java.awt.Dimension(40, 20));
        jTextFieldQuantity.setMinimumSize(new java.awt.Dimension(40, 20));
        jTextFieldQuantity.setPreferredSize(new java.awt.Dimension(40, 20));
        // Three key listeners are attached. Only keyReleased does work: it strips the released
        // non-digit character and caps the value at the stock quantity.
        jTextFieldQuantity.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTextFieldQuantityKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldQuantityKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jTextFieldQuantityKeyTyped(evt);
            }
        });
        jPanelResults.add(jTextFieldQuantity);
        jTextFieldQuantity.setBounds(85, 210, 40, 20);

        jPanel1.setLayout(new java.awt.GridBagLayout());

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setMaximumSize(new java.awt.Dimension(35, 20));
        jPanel1.setMinimumSize(new java.awt.Dimension(35, 20));
        jPanel1.setPreferredSize(new java.awt.Dimension(35, 20));

        jButtonDecreseQty.setBackground(new java.awt.Color(255, 255, 255));
        jButtonDecreseQty.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/delete_16.png"))); // NOI18N
        jButtonDecreseQty.setBorder(null);
        jButtonDecreseQty.setMaximumSize(new java.awt.Dimension(16, 16));
        jButtonDecreseQty.setMinimumSize(new java.awt.Dimension(16, 16));
        jButtonDecreseQty.setOpaque(false);
        jButtonDecreseQty.setPreferredSize(new java.awt.Dimension(16, 16));
        jButtonDecreseQty.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonDecreseQtyActionPerformed(evt);
            }
        });
        jPanel1.add(jButtonDecreseQty, new java.awt.GridBagConstraints());

        jButtonIncreaseQTY.setBackground(new java.awt.Color(255, 255, 255));
        jButtonIncreaseQTY.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/add_16.png"))); // NOI18N
        jButtonIncreaseQTY.setBorder(null);
        jButtonIncreaseQTY.setMaximumSize(new java.awt.Dimension(16, 16));
        jButtonIncreaseQTY.setMinimumSize(new java.awt.Dimension(16, 16));
        jButtonIncreaseQTY.setOpaque(false);
        jButtonIncreaseQTY.setPreferredSize(new java.awt.Dimension(16, 16));
        jButtonIncreaseQTY.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonIncreaseQTYActionPerformed(evt);
            }
        });
        jPanel1.add(jButtonIncreaseQTY, new java.awt.GridBagConstraints());

        jPanelResults.add(jPanel1);
        jPanel1.setBounds(130, 210, 35, 20);

        jScrollPane4.setPreferredSize(new java.awt.Dimension(324, 43));

        jTextAreaNote.setColumns(20);
        jTextAreaNote.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jTextAreaNote.setLineWrap(true);
        jTextAreaNote.setRows(5);
        jTextAreaNote.setWrapStyleWord(true);
        jScrollPane4.setViewportView(jTextAreaNote);

        jPanelResults.add(jScrollPane4);
        jScrollPane4.setBounds(85, 240, 305, 120);

        jLabel23.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jLabel23.setText("Stock Qty:");
        jLabel23.setMaximumSize(new java.awt.Dimension(70, 20));
        jLabel23.setMinimumSize(new java.awt.Dimension(70, 20));
        jLabel23.setPreferredSize(new java.awt.Dimension(70, 20));
        jPanelResults.add(jLabel23);
        jLabel23.setBounds(10, 185, 70, 20);

        jLabelStcokQty.setFont(new java.awt.Font("Arial", 1, 11)); // NOI18N
        jLabelStcokQty.setMaximumSize(new java.awt.Dimension(200, 14));
        jLabelStcokQty.setMinimumSize(new java.awt.Dimension(200, 14));
        jLabelStcokQty.setPreferredSize(new java.awt.Dimension(200, 14));
        jPanelResults.add(jLabelStcokQty);
        jLabelStcokQty.setBounds(85, 185, 70, 20);

        jLabel10.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jLabel10.setText("Year:");
        jLabel10.setMaximumSize(new java.awt.Dimension(70, 20));
        jLabel10.setMinimumSize(new java.awt.Dimension(70, 20));
        jLabel10.setPreferredSize(new java.awt.Dimension(70, 20));
        jPanelResults.add(jLabel10);
        jLabel10.setBounds(10, 160, 70, 22);

        jComboBoxYears.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jComboBoxYears.setMaximumSize(new java.awt.Dimension(70, 20));
        jComboBoxYears.setMinimumSize(new java.awt.Dimension(70, 20));
        jComboBoxYears.setPreferredSize(new java.awt.Dimension(70, 20));
        // Changing the year picks the matching stock item as stockMove and refreshes the producer,
        // wine, stock and default quantity shown.
        jComboBoxYears.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxYearsActionPerformed(evt);
            }
        });
        jPanelResults.add(jComboBoxYears);
        jComboBoxYears.setBounds(85, 160, 70, 20);

        jPanel6.setBackground(new java.awt.Color(255, 255, 255));
        jPanel6.setMaximumSize(new java.awt.Dimension(400, 24));
        jPanel6.setMinimumSize(new java.awt.Dimension(400, 24));
        jPanel6.setPreferredSize(new java.awt.Dimension(400, 24));

        jButtonBackFromResults.setBackground(new java.awt.Color(255, 255, 255));
        jButtonBackFromResults.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jButtonBackFromResults.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/back_24.png"))); // NOI18N
        jButtonBackFromResults.setToolTipText("Back");
        jButtonBackFromResults.setBorder(null);
        jButtonBackFromResults.setMaximumSize(new java.awt.Dimension(24, 24));
        jButtonBackFromResults.setMinimumSize(new java.awt.Dimension(24, 24));
        jButtonBackFromResults.setOpaque(false);
        jButtonBackFromResults.setPreferredSize(new java.awt.Dimension(24, 24));
        jButtonBackFromResults.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBackFromResultsActionPerformed(evt);
            }
        });

        jLabel30.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jLabel30.setText("Back");

        jLabel31.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jLabel31.setText("Next");

        jButtonNextFinish.setBackground(new java.awt.Color(255, 255, 255));
        jButtonNextFinish.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jButtonNextFinish.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/next_24.png"))); // NOI18N
        jButtonNextFinish.setToolTipText("Next");
        jButtonNextFinish.setBorder(null);
        jButtonNextFinish.setMaximumSize(new java.awt.Dimension(24, 24));
        jButtonNextFinish.setMinimumSize(new java.awt.Dimension(24, 24));
        jButtonNextFinish.setOpaque(false);
        jButtonNextFinish.setPreferredSize(new java.awt.Dimension(24, 24));
        jButtonNextFinish.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonNextFinishActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout jPanel6Layout = new org.jdesktop.layout.GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .add(jButtonBackFromResults, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel30)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 278, Short.MAX_VALUE)
                .add(jLabel31)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jButtonNextFinish, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel6Layout.createSequentialGroup()
                .add(jButtonBackFromResults, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(11, 11, 11))
            .add(jPanel6Layout.createSequentialGroup()
                .add(jPanel6Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel30, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
                    .add(jLabel31, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
            .add(jPanel6Layout.createSequentialGroup()
                .add(jButtonNextFinish, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanelResults.add(jPanel6);
        jPanel6.setBounds(0, 370, 400, 24);

        jLabelHarvestYearNotice.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jLabelHarvestYearNotice.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/info_16.png"))); // NOI18N
        jLabelHarvestYearNotice.setText("<html>There are multiple harvest years listed!</html>");
        jLabelHarvestYearNotice.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jPanelResults.add(jLabelHarvestYearNotice);
        jLabelHarvestYearNotice.setBounds(160, 160, 230, 40);

        // All four panels sit in the same parallel groups, so they overlap in one area. Which one
        // is seen depends only on the setVisible calls made through SetAllFalse and the handlers.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanelStartUp, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
            .add(jPanelResults, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jPanelDetailsSaerch, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jPanelBarcodeSaerch, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanelStartUp, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
            .add(jPanelResults, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jPanelDetailsSaerch, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jPanelBarcodeSaerch, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Sizes the dialog to the preferred sizes of the stacked panels, 400 by 400.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Auto-completes producer names once the field holds three or more characters. It first cuts
     * the text at the caret, dropping any tail added by an earlier completion. It then takes the
     * first producer in list order whose name starts with the typed text, ignoring case. Selecting
     * that index in the combo fires the producer handler, which also reloads the wine names. The
     * field then gets the full name, with the caret left after the typed part. Example: typing
     * "cha" with the caret at 3 and a producer "Champs Estate" gives that full name, with the
     * caret at 3.
     */
    private void jTextFieldSmartSearchKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldSmartSearchKeyReleased

        if (this.jTextFieldSmartSearch.getText().length() > 2) {

            int caretPos = this.jTextFieldSmartSearch.getCaretPosition();
            this.jTextFieldSmartSearch.setText(this.jTextFieldSmartSearch.getText().substring(0, caretPos));
            for (DBProducer dbProd : this.producers) {

                if (dbProd.getProperty("name").toLowerCase().indexOf(this.jTextFieldSmartSearch.getText().toLowerCase()) == 0) {

                    // This works only because producers and the producer combo hold the same items
                    // in the same order; see paintProducersComboBox.
                    this.jComboBoxProducers.setSelectedIndex(this.producers.indexOf(dbProd));
                    this.jTextFieldSmartSearch.setText(dbProd.getProperty("name"));
                    this.jTextFieldSmartSearch.select(caretPos, this.jTextFieldSmartSearch.getText().length());
                    this.jTextFieldSmartSearch.setCaretPosition(caretPos);
                    break;
                }
            }
        }
    }//GEN-LAST:event_jTextFieldSmartSearchKeyReleased

    private void jTextFieldSmartSearchKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldSmartSearchKeyPressed

        // Delete or Backspace wipes the whole field before the key acts. The released-key handler
        // then sees fewer than three characters and does no completion, so completion starts again
        // from fresh typing.
        if (evt.getKeyCode() == KeyEvent.VK_DELETE || evt.getKeyCode() == KeyEvent.VK_BACK_SPACE) {

            this.jTextFieldSmartSearch.setText("");
        }
    }//GEN-LAST:event_jTextFieldSmartSearchKeyPressed

    /**
     * Marks the wizard as cancelled and hides it. When the dialog is modal, the hide returns
     * control to the code that opened it, which then reads isCancel.
     */
    private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCancelActionPerformed
        this.setCancel(true);
        this.setVisible(false);
    }//GEN-LAST:event_jButtonCancelActionPerformed

    private void jButtonSearchByBarcodeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonSearchByBarcodeActionPerformed

        // The mode flag is set before the panel switch, so the back button and the results handler
        // later take the barcode branch.
        this.setSearchByBarcode(true);
        this.SetAllFalse();
        this.jPanelBarcodeSaerch.setVisible(true);
    }//GEN-LAST:event_jButtonSearchByBarcodeActionPerformed

    private void jButtonSearchByDetailsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonSearchByDetailsActionPerformed

        // Clearing the flag enables the country, producer and bottle combo handlers, which act
        // only in details mode while the details panel is visible. Showing the panel then runs its
        // componentShown loading.
        this.setSearchByBarcode(false);
        this.SetAllFalse();
        this.jPanelDetailsSaerch.setVisible(true);

    }//GEN-LAST:event_jButtonSearchByDetailsActionPerformed

    /**
     * Reacts to a country choice only on the visible details panel; otherwise combo model changes
     * made elsewhere are ignored. It rebuilds producers for the chosen country, then wine names
     * for the first producer, then years for the first wine.
     */
    private void jComboBoxCountriesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxCountriesActionPerformed

        if (this.isSearchByBarcode() == false && this.jPanelDetailsSaerch.isVisible() == true) {

            // This is a reference comparison. Each repaint of the country combo creates new
            // country objects, so after the details panel is shown again any selection counts as a
            // change. That panel clears producersLoaded itself anyway.
            if (this.lastSelectedCountry == null || (DBWine_Country) this.jComboBoxCountries.getSelectedItem() != this.lastSelectedCountry) {

                this.producersLoaded = false;
            }

            this.lastSelectedCountry = (DBWine_Country) this.jComboBoxCountries.getSelectedItem();
            // After the flag handling above, loadProducers rebuilds the list only when the country
            // changed; otherwise it keeps the list already built.
            this.loadProducers(this.lastSelectedCountry.getID());
            this.paintProducersComboBox();

            if (this.jComboBoxProducers.getSelectedItem() != null) {

                this.paintBottlesComboBox(((DBProducer) this.jComboBoxProducers.getSelectedItem()).getID());

                if (this.jComboBoxBottles.getSelectedItem() != null) {

                    this.paintBottlesYearsComboBox((String) this.jComboBoxBottles.getSelectedItem());
                }
            } else {

                // No producer of this country has stock, so the bottle list is emptied.
                // paintBottlesComboBox(0) then finds no names and leaves an empty wine combo. The
                // list is filled again by loadBottles, which runs from the producer handler and
                // when the details panel is shown.
                this.bottles.removeAll(this.bottles);
                this.paintBottlesComboBox(0);
            }
        }
    }//GEN-LAST:event_jComboBoxCountriesActionPerformed

    /**
     * Finds the stock item for the chosen year and makes it stockMove, then refreshes the details
     * shown. If nothing matches, stockMove keeps its previous value.
     */
    private void jComboBoxYearsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxYearsActionPerformed

        if (this.searchByBarcode == true) {

            // Barcode path: the first search result whose bottle year equals the selected year,
            // ignoring case, is used. All results came from one barcode, so the year is the only
            // thing that tells them apart.
            for (DBStock dbBot : this.stockSearchResults) {

                if (dbBot.getStockBottle().getProperty("year").equalsIgnoreCase((String) this.jComboBoxYears.getSelectedItem())) {

                    this.stockMove = dbBot;
                    break;
                }
            }
        } else {

            // On the details path the match is on the selected producer, wine name and year across
            // the whole stock list, compared without case.
            for (DBStock dbBot : this.myStock) {

                // The instanceof test keeps the casts from running while the producer combo still
                // holds something other than a producer, such as the initial "Loading..." string.
                if (this.jComboBoxProducers.getSelectedItem() instanceof DBProducer
                        && dbBot.getStockBottle().getProperty("fk_producer").equalsIgnoreCase(String.valueOf(((DBProducer) this.jComboBoxProducers.getSelectedItem()).getID()))
                        && dbBot.getStockBottle().getProperty("name").equalsIgnoreCase((String) this.jComboBoxBottles.getSelectedItem())
                        && dbBot.getStockBottle().getProperty("year").equalsIgnoreCase((String) this.jComboBoxYears.getSelectedItem())) {

                    this.stockMove = dbBot;
                    break;
                }
            }
        }
        // Runs on both paths, so the producer name, stock label and default quantity follow the
        // chosen year's stock item.
        this.paintResultsDetails();
    }//GEN-LAST:event_jComboBoxYearsActionPerformed

    private void jTextFieldQuantityKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldQuantityKeyPressed
    }//GEN-LAST:event_jTextFieldQuantityKeyPressed

    /**
     * Runs for every released key, including Backspace and arrows, since their key characters are
     * not digits either. All copies of the released character are replaced with spaces and the
     * ends are trimmed, which removes a typed letter at either end of the value.
     */
    private void jTextFieldQuantityKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldQuantityKeyReleased

        if (Character.isDigit(evt.getKeyChar()) == false) {

            this.jTextFieldQuantity.setText(this.jTextFieldQuantity.getText().replace(evt.getKeyChar(), ' '));
            this.jTextFieldQuantity.setText(this.jTextFieldQuantity.getText().trim());
        }
        // Caps the value at the number shown in the stock label. Example: with 4 in stock, typing
        // "7" leaves "4" in the field. An empty field is allowed and is what makes the finish
        // button return without doing anything.
        if (!this.jTextFieldQuantity.getText().equalsIgnoreCase("") 
            && Integer.parseInt(this.jTextFieldQuantity.getText()) > Integer.parseInt(this.jLabelStcokQty.getText())) {
            
            this.jTextFieldQuantity.setText(this.jLabelStcokQty.getText());
        }
    }//GEN-LAST:event_jTextFieldQuantityKeyReleased

    private void jTextFieldQuantityKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldQuantityKeyTyped
    }//GEN-LAST:event_jTextFieldQuantityKeyTyped

    /**
     * Adds one to the quantity, but never beyond the stock label. An empty field becomes "1".
     * Example: with 3 in stock, "2" becomes "3", and pressing again at "3" leaves it, since 4 is
     * more than 3.
     */
    private void jButtonIncreaseQTYActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonIncreaseQTYActionPerformed
        
        if(this.jTextFieldQuantity.getText().equalsIgnoreCase("")
                || Integer.parseInt(this.jTextFieldQuantity.getText()) +1 <= Integer.parseInt(this.jLabelStcokQty.getText())){
            
            if (this.jTextFieldQuantity.getText().equalsIgnoreCase("")) {

                this.jTextFieldQuantity.setText("1");
            } else {

                int count = Integer.parseInt(this.jTextFieldQuantity.getText());
                count++;
                this.jTextFieldQuantity.setText(String.valueOf(count));
            }
        }
    }//GEN-LAST:event_jButtonIncreaseQTYActionPerformed

    /**
     * Subtracts one but keeps the value at 1 or more: "3" becomes "2", while "1" and "0" both
     * become "1". Only an empty field is turned into "0".
     */
    private void jButtonDecreseQtyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonDecreseQtyActionPerformed

        if (this.jTextFieldQuantity.getText().equalsIgnoreCase("")) {

            this.jTextFieldQuantity.setText("0");
        } else {

            int count = Integer.parseInt(this.jTextFieldQuantity.getText());

            if (count - 1 > 0) {

                count--;
                this.jTextFieldQuantity.setText(String.valueOf(count));
            } else {

                this.jTextFieldQuantity.setText("1");
            }
        }
    }//GEN-LAST:event_jButtonDecreseQtyActionPerformed

    /**
     * Completes the check-out: it writes a history record, lowers the stock item's total, then
     * hides the dialog with cancel cleared.
     */
    private void jButtonNextFinishActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonNextFinishActionPerformed

        //if no quantity was entered stop here
        if (this.jTextFieldQuantity.getText().equalsIgnoreCase("")) {

            return;
        }
        try {

            //Creat the history record
            DBHistory newDBhistory = new DBHistory(dao.getSchema_prefix());
            // The history record uses the same connection and schema prefix as the dao, so it
            // lands in the same schema that the stock item is saved to.
            newDBhistory.setConn(dao.getDbConnection());
            newDBhistory.setProperty("fk_stock", this.stockMove.getID());
            // Supplier 0, VAT flag 0 and price "0.00" are fixed values for a check-out, which has
            // no purchase behind it.
            newDBhistory.setProperty("fk_supplier", 0);
            newDBhistory.setProperty("flag_vat", 0);
            newDBhistory.setProperty("dt_record", Globals.getDateyyyymmdd());
            // "qty" stores the stock left after this move and "move" stores the amount taken.
            // Example: the stock label reads 10 and the field holds 6, so qty is "4" and move is
            // "6".
            newDBhistory.setProperty("qty", String.valueOf(Integer.parseInt(this.jLabelStcokQty.getText()) - Integer.parseInt(this.jTextFieldQuantity.getText())));
            newDBhistory.setProperty("move", String.valueOf(Integer.parseInt(this.jTextFieldQuantity.getText())));
            newDBhistory.setProperty("price", "0.00");
            newDBhistory.setProperty("note", this.jTextAreaNote.getText());
            // flag_checkin 0 marks this record as an outgoing movement rather than a check-in.
            newDBhistory.setProperty("flag_checkin", 0);
            DBHistory.updateHistory(newDBhistory, false); //Throws the insert to the database

            //Set the total qty deducted from stock
            this.setQtyDeduct(Integer.parseInt(this.jTextFieldQuantity.getText()));
            //Create the updated stock record
            this.stockMove.setProperty("total", String.valueOf(Integer.parseInt(this.stockMove.getProperty("total")) - Integer.parseInt(this.jTextFieldQuantity.getText())));

            // The stock item's "total" property is lowered by the same quantity, separately from
            // the getQtyStock value shown in the label. Example: total "12" minus 6 gives "6".
            this.stockMove.saveToDB(true); //Throws the update to the database

            // Cleared only after both database calls return, so a caller that sees cancel false
            // can rely on qtyDeduct holding the amount taken.
            this.setCancel(false);
            this.setVisible(false);
        } catch (Exception ex) {

            // Any parsing or database exception lands here. The dialog stays open with cancel
            // still true, and the message asks the user to check both the stock quantity and the
            // history of the wine.
            ex.printStackTrace();
            javax.swing.JOptionPane.showMessageDialog(this, "mi-vine(m) could not complete the check-out.\n\nPlease verify the stock quantity and history of this wine.", "mi-vine(m)", javax.swing.JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_jButtonNextFinishActionPerformed

    private void jComboBoxBottlesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxBottlesActionPerformed

        // The same guard as the country and producer handlers: wine name changes count only on the
        // visible details panel in details mode.
        if (this.isSearchByBarcode() == false && this.jPanelDetailsSaerch.isVisible() == true) {

            this.paintBottlesYearsComboBox((String) this.jComboBoxBottles.getSelectedItem());
        }
    }//GEN-LAST:event_jComboBoxBottlesActionPerformed

    /**
     * Loads everything the details search needs. The order matters: loadBottles must fill myStock
     * first, because the country combo, the producer list and the year list are all built from it.
     */
    private void jPanelDetailsSaerchComponentShown(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_jPanelDetailsSaerchComponentShown

        this.loadBottles();
        this.loadCountries();
        this.paintCountriesComboBox();

        if (this.jComboBoxCountries.getSelectedItem() != null) {

            // The producer list is forced to rebuild here, so producers reflect the stock that
            // loadBottles just reloaded.
            this.producersLoaded = false;
            this.loadProducers(((DBWine_Country) this.jComboBoxCountries.getSelectedItem()).getID());
            this.paintProducersComboBox();

            if (this.jComboBoxProducers.getSelectedItem() != null) {

                this.paintBottlesComboBox(((DBProducer) this.jComboBoxProducers.getSelectedItem()).getID());

                if (this.jComboBoxBottles.getSelectedItem() != null) {

                    this.paintBottlesYearsComboBox((String) this.jComboBoxBottles.getSelectedItem());
                }
            }
        }
    }//GEN-LAST:event_jPanelDetailsSaerchComponentShown

    /**
     * Keeps the smart-search field in step with the combo, so the field shows the selected
     * producer's full name. It then reloads stock from the database and refills wine names and
     * years for that producer. The cast expects a DBProducer in the combo.
     */
    private void jComboBoxProducersActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxProducersActionPerformed

        if (this.isSearchByBarcode() == false && this.jPanelDetailsSaerch.isVisible() == true) {

            this.jTextFieldSmartSearch.setText(((DBProducer) this.jComboBoxProducers.getSelectedItem()).getProperty("name"));
            this.loadBottles();
            this.paintBottlesComboBox(((DBProducer) this.jComboBoxProducers.getSelectedItem()).getID());

            if (this.jComboBoxBottles.getSelectedItem() != null) {

                this.paintBottlesYearsComboBox((String) this.jComboBoxBottles.getSelectedItem());
            }
        }
    }//GEN-LAST:event_jComboBoxProducersActionPerformed

    /**
     * Fills the years combo in one of three ways. From the stock editor, only the given item's
     * year is listed. On the details path, the years come from myStock for the selected wine. On
     * the barcode path, the distinct years come from the search results.
     */
    private void jPanelResultsComponentShown(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_jPanelResultsComponentShown

        // We might be starting this wizzard from the stock editor form
        if (this.isFromStockEditor()) {
            
            DefaultComboBoxModel yearsMod = new DefaultComboBoxModel();
            // Only the single stock item passed to setFromStockEditor is offered, so the year
            // cannot switch the wizard to another stock item.
            yearsMod.addElement(this.getStockMove().getStockBottle().getProperty("year"));
            this.jComboBoxYears.setModel(yearsMod);
            jComboBoxYears.setRenderer(new ComboboxCellRenderer());            
        } else if (this.searchByBarcode == false && this.jComboBoxBottles.getSelectedItem() != null) {

            this.paintBottlesYearsComboBox((String) this.jComboBoxBottles.getSelectedItem());
        } else {
            
            this.paintResultsList();
        }
        // Runs after the years combo is filled and uses the stockMove already set by the search or
        // by setFromStockEditor.
        this.paintResultsDetails();
        // if we have multiple years show that the user should be carefull on his selection
        if (this.jComboBoxYears.getItemCount() > 1) {
        
            this.jLabelHarvestYearNotice.setVisible(true);
        } else {
            
            this.jLabelHarvestYearNotice.setVisible(false);
        }
        
    }//GEN-LAST:event_jPanelResultsComponentShown

    /**
     * Searches stock by the entered barcode. On a hit, the first result becomes stockMove and the
     * results panel opens, listing every year found for that barcode.
     */
    private void jButtonNextFromBarcodeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonNextFromBarcodeActionPerformed

        if (this.getStockBottleByBarcode() == true) {

            // The first result is only a default; picking another year in the results panel
            // replaces stockMove.
            this.stockMove = this.stockSearchResults.get(0);
            this.SetAllFalse();
            this.jPanelResults.setVisible(true);
        } else {

            GarroTorOptionPane notice = new GarroTorOptionPane(parent, true, "mi-vine(m) could not find any wine matching the barcode that you supplied."
                    + "\n\nIf you are certain that the barcode is correct click \"Yes\" to go to the details search area."
                    + "\n\nClick \"No\" to re-enter a barcode.", "mi-vine(m)", GarroTorOptionPane.YES_NO_OPTION, GarroTorOptionPane.QUESTION_MESSAGE);

            // YES leads to the details search, as the message describes for "Yes". Any other
            // choice leaves the barcode panel open for another try.
            if (notice.getSelectedOption() == GarroTorOptionPane.YES) {

                this.SetAllFalse();
                this.setSearchByBarcode(false);
                this.jPanelDetailsSaerch.setVisible(true);
            }
        }
    }//GEN-LAST:event_jButtonNextFromBarcodeActionPerformed

    private void jButtonNextFromDetailsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonNextFromDetailsActionPerformed

        // Moves on only when at least one stock item matches the selected producer, wine name and
        // year. Otherwise the details panel stays as it is and nothing is shown to the user.
        if (this.getStockByDetails() == true) {

            this.SetAllFalse();

            // stockMove is set before the results panel is made visible, because that panel's
            // componentShown handler reads it.
            this.stockMove = this.stockSearchResults.get(0);

            this.jPanelResults.setVisible(true);
        }
    }//GEN-LAST:event_jButtonNextFromDetailsActionPerformed

    /**
     * Goes back to whichever search panel matches the current mode. In stock-editor mode this
     * button and its label are hidden, so this runs only after a search.
     */
    private void jButtonBackFromResultsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonBackFromResultsActionPerformed

        this.SetAllFalse();

        if (this.isSearchByBarcode() == true) {

            this.jPanelBarcodeSaerch.setVisible(true);
        } else {

            this.jPanelDetailsSaerch.setVisible(true);
        }
    }//GEN-LAST:event_jButtonBackFromResultsActionPerformed

    /**
     * Returns to the start panel; the search mode flag keeps its value until one of the search
     * buttons is pressed again.
     */
    private void jButtonBackFromDetailsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonBackFromDetailsActionPerformed

        this.SetAllFalse();
        this.jPanelStartUp.setVisible(true);
    }//GEN-LAST:event_jButtonBackFromDetailsActionPerformed

    private void jButtonBackFrombarCodeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonBackFrombarCodeActionPerformed

        this.SetAllFalse();
        this.jPanelStartUp.setVisible(true);
    }//GEN-LAST:event_jButtonBackFrombarCodeActionPerformed

    /** Paint the results from a search result into the details fields */
    private void paintResultsDetails() {

        if (this.stockMove != null) {

            // The producer name is fetched from the database by the bottle's fk_producer on every
            // call, rather than taken from the producers list.
            this.jLabelProducer.setText(DBProducer.getProducerNameByID(Integer.parseInt(this.stockMove.getStockBottle().getProperty("fk_producer")), this.dao.getDbConnection(), this.dao.getSchema_prefix(), this.getDebugger()));
            this.jLabelBottle.setText(this.stockMove.getStockBottle().getProperty("name"));

            // getQtyStock sets both the stock label and the default quantity. Above 6 gives 6, 4
            // to 6 gives 3, 1 to 3 gives 1, and no stock leaves the field empty. For example, 5 in
            // stock gives 3.
            int lastHistStockQty = this.stockMove.getQtyStock();
            
            // This label's text is the upper limit for the quantity field. The key handler, the
            // increase button and the finish handler all parse it back as an integer.
            this.jLabelStcokQty.setText(String.valueOf(lastHistStockQty));

            //the default check out qty is 6, 3 or 1 depending on the stock
            if (lastHistStockQty > 6) {

                this.jTextFieldQuantity.setText("6");
            } else if (lastHistStockQty > 3) {

                this.jTextFieldQuantity.setText("3");
            } else if (lastHistStockQty > 0) {

                this.jTextFieldQuantity.setText("1");
            } else {

                this.jTextFieldQuantity.setText("");
            }
        }
    }

    /**
     * This creates the unique list that shows the different harvest years
     * that we have of the searched wine
     */
    private void paintResultsList() {

        DefaultComboBoxModel yearsMod = new DefaultComboBoxModel();
        boolean botFound = false;

        for (DBStock bots : this.stockSearchResults) {

            botFound = false;

            for (int i = 0; i < yearsMod.getSize(); i++) {

                if (((String) yearsMod.getElementAt(i)).equalsIgnoreCase(bots.getStockBottle().getProperty("year"))) {

                    botFound = true;
                    break;
                }
            }
            if (!botFound) {

                //Add the item to the combo box
                yearsMod.addElement(bots.getStockBottle().getProperty("year"));
                //reset the flag
                botFound = false;
            }
        }
        //Add the list to the combo box
        this.jComboBoxYears.setModel(yearsMod);
        // ComboboxCellRenderer is set each time the model is replaced, on every combo that this
        // class fills.
        this.jComboBoxYears.setRenderer(new ComboboxCellRenderer());
    }

    /**
     * Collects the stock items matching the selected producer, wine and year
     *
     * @return true if at least one stock item matched
     */
    private boolean getStockByDetails() {

        // Without a producer selection nothing matches. Its id is compared as text with the
        // bottle's fk_producer.
        if (this.jComboBoxProducers.getSelectedItem() == null) {

            return false;
        }
        // The selected wine name and year are read as plain strings. If the years combo is empty,
        // its selection is null, equalsIgnoreCase(null) is false for every row, and the method
        // returns false.
        String prodID = String.valueOf(((DBProducer) this.jComboBoxProducers.getSelectedItem()).getID());
        String bottleName = ((String) this.jComboBoxBottles.getSelectedItem());
        String bottleYear = ((String) this.jComboBoxYears.getSelectedItem());

        // The previous results are cleared in place, so only matches from this call remain.
        this.stockSearchResults.removeAll(this.stockSearchResults);

        // Checks every loaded stock row, including rows with zero stock, so a row matches on
        // producer, wine name and year alone.
        for (DBStock stock : this.myStock) {

            if (stock.getStockBottle().getProperty("fk_producer").equalsIgnoreCase(prodID)
                    && stock.getStockBottle().getProperty("name").equalsIgnoreCase(bottleName)
                    && stock.getStockBottle().getProperty("year").equalsIgnoreCase(bottleYear)) {

                this.stockSearchResults.add(stock);
            }
        }

        if (this.stockSearchResults.size() > 0) {

            return true;
        } else {

            return false;
        }
    }

    /**
     * Loads the stock items of the entered barcode from DB to this object
     * and returns true if at least one was found.
     */
    private boolean getStockBottleByBarcode() {

        try {

            // The old results are cleared before the new list takes their place. If the lookup
            // throws, the field is left holding the emptied list.
            this.stockSearchResults.removeAll(this.stockSearchResults);
            this.stockSearchResults = DBStock.LoadStockByBottleBarcode(this.jTextFieldBarcode.getText(), this.dao.getDbConnection(), this.dao.getSchema_prefix(), this.getDebugger());

            if (this.stockSearchResults.size() > 0) {

                return true;
            } else {

                return false;
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }
        return false;
    }

    /** Loads the countries from db to object for further filtering */
    private void loadCountries() {

        try {

            //Loads countries list
            if (this.countriesLoaded == false) {

                this.countries.removeAll(countries);
                try (Statement stmt = this.dao.getDbConnection().createStatement();
                        ResultSet rs = stmt.executeQuery(DBWine_Country.getSTR_GET_LIST(this.dao.getSchema_prefix()))) {
                    DBWine_Country.loadFromDB(countries, rs, this.dao.getDbConnection(), this.dao.getSchema_prefix(), this.getDebugger());
                }
                this.countriesLoaded = true;
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    /** Populates the combox of countries */
    private void paintCountriesComboBox() {
        
        DefaultComboBoxModel comMod = new DefaultComboBoxModel();
        boolean countryFound = false;
        ArrayList<DBWine_Country> countriesToLoad = new ArrayList<>();
        
        // Loop the stock and get only the countries of wine that we have in stock
        for(DBStock stockItem : this.myStock){
            
            DBProducer dbProd = DBProducer.getProducerByID(Integer.parseInt(stockItem.getStockBottle().getProperty("fk_producer")), this.dao.getDbConnection(), this.dao.getSchema_prefix(), this.debugger);
            DBWine_Country dbCountry = DBWine_Country.getCountryByID(Integer.parseInt(dbProd.getProperty("fk_wine_country")), this.dao.getDbConnection(), this.dao.getSchema_prefix(), this.debugger);
            
            countryFound = false;
            for(DBWine_Country dbCountryInList : countriesToLoad){
                
                // Countries are compared by ID, because each lookup returns a new object for the
                // same country.
                if(dbCountryInList.getID() == dbCountry.getID()){
                    
                    countryFound = true;
                }
            }
            
            if(countryFound == false){
                
                countriesToLoad.add(dbCountry);
            }
        }
        //sort the list
        DBWine_Country tempCountry = null;
        boolean sortChangePosition = false;
        int n = countriesToLoad.size();
        // An in-place bubble sort by country name, ignoring case: each pass swaps adjacent
        // out-of-order pairs, and n minus 1 passes leave the list ordered. Example: Spain, France,
        // Italy becomes France, Italy, Spain after the first pass, and the second pass swaps
        // nothing.
        for (int pass = 1; pass < n; pass++) {
            for (int i = 0; i < n - pass; i++) {
                if ((countriesToLoad.get(i).getDbCountry().getProperty("name").compareToIgnoreCase(countriesToLoad.get(i + 1).getDbCountry().getProperty("name"))) > 0) {
                    sortChangePosition = true;
                }
                if (sortChangePosition) {
                    tempCountry = countriesToLoad.get(i);
                    countriesToLoad.set(i, countriesToLoad.get(i + 1));
                    countriesToLoad.set(i + 1, tempCountry);
                    sortChangePosition = false;
                }
            }
        }
        //add all of the loaded countries to the combo box
        for (DBWine_Country dbCountry : countriesToLoad) {

            comMod.addElement(dbCountry);
        }
        //set the combo from the memory cache
        this.jComboBoxCountries.setModel(comMod);
        this.jComboBoxCountries.setRenderer(new ComboboxCellRenderer());
    }

    /** Loads the producers from the db to memory memory */
    private void loadProducers(int CountryID) {

        try {

            // The list is rebuilt only while producersLoaded is false. The country handler clears
            // it on a change of country, and each showing of the details panel clears it too.
            if (this.producersLoaded == false) {
                
                // Emptied first, so producers from the previous country do not remain in the list.
                this.producers.removeAll(this.producers);

                //Loads producers list from the stock
                for (DBStock dbStock : this.myStock) {
                    
                    // Stock rows with no bottles left are skipped, so a producer with only empty
                    // stock is not offered.
                    if (dbStock.getQtyStock() > 0) {
                        
                        DBProducer dbProd = DBProducer.getProducerByID(Integer.parseInt(dbStock.getStockBottle().getProperty("fk_producer")), this.dao.getDbConnection(), this.dao.getSchema_prefix(), debugger);
                        boolean foundProdd = false;
                        
                        if (dbProd.getProperty("fk_wine_country").equalsIgnoreCase(String.valueOf(CountryID))) {
                            
                            for (DBProducer prodItem : this.producers) {
                                
                                if (prodItem.getID() == dbProd.getID()) {
                                    
                                    foundProdd = true;
                                    break;
                                }
                            }
                            if (!foundProdd) {
                                
                                this.producers.add(dbProd);
                            }
                        }
                    }
                }
                //sort the list
                DBProducer tempPord = null;
                boolean sortChangePosition = false;
                int n = producers.size();
                // The same bubble sort as for countries, ordering producers by name so the combo
                // and this list share one order.
                for (int pass = 1; pass < n; pass++) {
                    for (int i = 0; i < n - pass; i++) {
                        if ((producers.get(i).getProperty("name").compareToIgnoreCase(producers.get(i + 1).getProperty("name"))) > 0) {
                            sortChangePosition = true;
                        }
                        if (sortChangePosition) {
                            tempPord = producers.get(i);
                            producers.set(i, producers.get(i + 1));
                            producers.set(i + 1, tempPord);
                            sortChangePosition = false;
                        }
                    }
                }
                //set flag so that we don't reload every time
                this.producersLoaded = true;
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    /** Loads the Bottles from the db to memory memory */
    private void loadBottles() {

        try {
            this.myStock.removeAll(this.myStock);
            this.bottles.removeAll(this.bottles);

            try (PreparedStatement prepstat = this.dao.getDbConnection().prepareStatement(DBStock.getSTR_GET_LIST(this.dao.getSchema_prefix()));
                    ResultSet rs = prepstat.executeQuery()) {

                DBStock.loadFromDB(this.myStock, rs, this.dao.getDbConnection(), this.dao.getSchema_prefix(), this.getDebugger(), false);
            }
            
            //populate the list of bottles that we have in stock 
            for (DBStock stockItem : this.myStock) {
                // only take bottles that we have at least one of in stock
                if (stockItem.getQtyStock() > 0 && !this.bottles.contains(stockItem.getStockBottle())) {

                    this.bottles.add(stockItem.getStockBottle());
                }
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    /** Populates the combox of producers */
    private void paintProducersComboBox() {

        DefaultComboBoxModel comMod = new DefaultComboBoxModel();
               
        for (DBProducer prods : this.producers) {

            comMod.addElement(prods);
        }
        this.jComboBoxProducers.setModel(comMod);
        this.jComboBoxProducers.setRenderer(new ComboboxCellRenderer());
    }

    /**
     * Fills the wine combo with the distinct names, ignoring case, of the bottles in stock that
     * belong to the given producer, sorted without case. An ID that matches no bottle, such as 0,
     * gives an empty combo with no selection. Example: for one producer, bottles named "Brut",
     * "Rose" and "rose" give Brut then Rose.
     */
    private void paintBottlesComboBox(int producerID) {
        
        ArrayList<String> bottleNames = new ArrayList<>();
        boolean botFound = false;

        for (DBBottle bots : this.bottles) {

            botFound = false;
            
            for (int i = 0; i < bottleNames.size(); i++) {

                // A name already listed is skipped before the producer check, so only the first
                // spelling of a name is kept.
                if (bottleNames.get(i).equalsIgnoreCase(bots.getProperty("name"))) {

                    botFound = true;
                    break;
                }
            }
            if (botFound == false) {
                
                if (Integer.parseInt(bots.getProperty("fk_producer")) == producerID) {
                    //Add the item to the combo box
                    bottleNames.add(bots.getProperty("name"));
                }
                //reset the flag
                botFound = false;
            }
        }

        //sort the list
        String temp = null;
        boolean sortChangePosition = false;
        int n = bottleNames.size();
        // The same bubble sort, here over plain wine names, ignoring case.
        for (int pass = 1; pass < n; pass++) {
            for (int i = 0; i < n - pass; i++) {
                if ((bottleNames.get(i).compareToIgnoreCase(bottleNames.get(i + 1))) > 0) {
                    sortChangePosition = true;
                }
                if (sortChangePosition) {
                    temp = bottleNames.get(i);
                    bottleNames.set(i, bottleNames.get(i + 1));
                    bottleNames.set(i + 1, temp);
                    sortChangePosition = false;
                }
            }
        }
        //Add the list to the combo box
        DefaultComboBoxModel comMod = new DefaultComboBoxModel();

        for (String str : bottleNames) {

            comMod.addElement(str);
        }
        this.jComboBoxBottles.setModel(comMod);
        this.jComboBoxBottles.setRenderer(new ComboboxCellRenderer());
    }

    /**
     * This creates the unique list that shows the different harvest years
     * that we have of the searched wine
     */
    private void paintBottlesYearsComboBox(String name) {

        DefaultComboBoxModel yearsMod = new DefaultComboBoxModel();
        boolean botFound = false;
        ArrayList<String> years = new ArrayList<>();

        for (DBStock bots : this.myStock) {

            // Check if it is the requested name and that is in the requested producer
            if (bots.getStockBottle().getProperty("name").equalsIgnoreCase(name)
                    && ((DBProducer)this.jComboBoxProducers.getSelectedItem()).getID() == Integer.parseInt(bots.getStockBottle().getProperty("fk_producer"))) {

                botFound = false;

                // Years are de-duplicated with an exact String match, unlike the case-insensitive
                // match used for names.
                if (years.contains(bots.getStockBottle().getProperty("year"))) {

                    botFound = true;
                }
                if (!botFound) {

                    //Add the item to the combo box
                    years.add(bots.getStockBottle().getProperty("year"));
                    //reset the flag
                    botFound = false;
                }
            }
        }
        //Sort the list of years
        String tempYear = null;
        boolean sortChangePosition = false;
        int n = years.size();
        for (int pass = 1; pass < n; pass++) {
            for (int i = 0; i < n - pass; i++) {
                // Compares years as integers, so a year text that is not a number makes parseInt
                // throw here.
                if (Integer.parseInt((years.get(i))) > Integer.parseInt((years.get(i + 1)))) {
                    sortChangePosition = true;
                }
                if (sortChangePosition) {
                    tempYear = years.get(i);
                    years.set(i, years.get(i + 1));
                    years.set(i + 1, tempYear);
                    sortChangePosition = false;
                }
            }
        }
        //Add the list to the combo box
        for (String str : years) {

            yearsMod.addElement(str);
        }
        this.jComboBoxYears.setModel(yearsMod);
        this.jComboBoxYears.setRenderer(new ComboboxCellRenderer());
    }

    /** Loads the producers from the db to memory memory */
    private void loadProducers() {

        try {

            //Loads producers list from the stock
            //We query the stock rather than the producers table so that
            //only the producers that we have wine for is listed.
            for (DBStock dbStock : this.myStock) {

                DBProducer dbProd = DBProducer.getProducerByID(Integer.parseInt(dbStock.getStockBottle().getProperty("fk_producer")), this.dao.getDbConnection(), this.dao.getSchema_prefix(), debugger);
                boolean foundProdd = false;

                for (DBProducer prod : this.producers) {

                    if (prod.getID() == dbProd.getID()) {

                        foundProdd = true;
                        break;
                    }
                }
                if (!foundProdd) {

                    this.producers.add(dbProd);
                }
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    /** clears all the panels */
    private void SetAllFalse() {
        
        this.jPanelStartUp.setVisible(false);
        this.jPanelDetailsSaerch.setVisible(false);
        this.jPanelBarcodeSaerch.setVisible(false);
        this.jPanelResults.setVisible(false);
    }

    //<editor-fold defaultstate="collapsed" desc="Setters and Getters">
    public Debugger getDebugger() {
        return debugger;
    }

    public void setDebugger(Debugger debugger) {
        this.debugger = debugger;
    }

    public JavaDBDao getDao() {
        return dao;
    }

    public void setDao(JavaDBDao dao) {
        this.dao = dao;
    }

    public ArrayList<DBSupplier> getSuppliers() {
        return suppliers;
    }

    public void setSuppliers(ArrayList<DBSupplier> suppliers) {
        this.suppliers = suppliers;
    }

    public DBConfig getAppPrefs() {
        return appPrefs;
    }

    public void setAppPrefs(DBConfig appPrefs) {
        this.appPrefs = appPrefs;
    }

    /**
     * After a successful finish this is the stock item that was checked out, with its total
     * already lowered.
     */
    public DBStock getStockMove() {
        return stockMove;
    }

    public void setStockMove(DBStock stockMove) {
        this.stockMove = stockMove;
    }

    /**
     * Read by the caller after the dialog closes; it is 0 unless the finish handler completed.
     */
    public int getQtyDeduct() {
        return qtyDeduct;
    }

    public void setQtyDeduct(int qtyDeduct) {
        this.qtyDeduct = qtyDeduct;
    }

    public boolean isFromStockEditor() {
        return fromStockEditor;
    }

    /**
     * Set this to true if we come from the stock menu and we want to checkout 
     * a bottle, also we define which stock item we come from
     * 
     * @param fromStockEditor
     * @param stockItem 
     */
    public void setFromStockEditor(boolean fromStockEditor, DBStock stockItem) {
        
        this.fromStockEditor = fromStockEditor;
        
        if (fromStockEditor){
            
            this.SetAllFalse();
            this.setStockMove(stockItem);
            this.resultBottle = stockItem.getStockBottle();
            // Hides the back button and its label, since there is no search panel to return to in
            // this mode.
            this.jButtonBackFromResults.setVisible(false);
            this.jLabel30.setVisible(false);
            // Shown last, after stockMove is set, because the results panel's componentShown
            // handler reads that field.
            this.jPanelResults.setVisible(true);
        }
    }
    //</editor-fold>
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroupSearch;
    private javax.swing.JButton jButtonBackFromDetails;
    private javax.swing.JButton jButtonBackFromResults;
    private javax.swing.JButton jButtonBackFrombarCode;
    private javax.swing.JButton jButtonCancel;
    private javax.swing.JButton jButtonDecreseQty;
    private javax.swing.JButton jButtonIncreaseQTY;
    private javax.swing.JButton jButtonNextFinish;
    private javax.swing.JButton jButtonNextFromBarcode;
    private javax.swing.JButton jButtonNextFromDetails;
    private javax.swing.JButton jButtonSearchByBarcode;
    private javax.swing.JButton jButtonSearchByDetails;
    /**
     * Raw combo types. The code casts their selections to DBWine_Country, DBProducer or String
     * depending on the combo, so each model must hold items of the matching type.
     */
    private javax.swing.JComboBox jComboBoxBottles;
    private javax.swing.JComboBox jComboBoxCountries;
    private javax.swing.JComboBox jComboBoxProducers;
    private javax.swing.JComboBox jComboBoxYears;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel32;
    private javax.swing.JLabel jLabel37;
    private javax.swing.JLabel jLabel38;
    private javax.swing.JLabel jLabel39;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel40;
    private javax.swing.JLabel jLabel41;
    private javax.swing.JLabel jLabel42;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JLabel jLabelBottle;
    private javax.swing.JLabel jLabelHarvestYearNotice;
    private javax.swing.JLabel jLabelInformAtion;
    private javax.swing.JLabel jLabelProducer;
    /**
     * Holds the stock count as text. The quantity handlers and the finish handler parse it back as
     * the stock on hand.
     */
    private javax.swing.JLabel jLabelStcokQty;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanelBarcodeSaerch;
    private javax.swing.JPanel jPanelDetailsSaerch;
    private javax.swing.JPanel jPanelResults;
    private javax.swing.JPanel jPanelStartUp;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JTextArea jTextAreaNote;
    private javax.swing.JTextField jTextFieldBarcode;
    private javax.swing.JTextField jTextFieldQuantity;
    private javax.swing.JTextField jTextFieldSmartSearch;
    // End of variables declaration//GEN-END:variables
}
