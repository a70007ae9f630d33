/*
 * Checks wine stock in: the user finds a bottle by barcode or by country, producer and wine name,
 * enters year, quantity, price, supplier and note, and a stock record plus a check-in history
 * record are saved. Five full-size pages share the content pane, and SetAllFalse hides them all
 * before a handler shows the next one. Query results flow into the producers, bottles and
 * bottleSearchResults lists and from there into resultBottle, which the save reads. dao and
 * appPrefs must be set before pages that query or price a bottle are shown, and isCancel and
 * getStockMove report the outcome once the dialog hides.
 */
package garrotor.mivinem.ui;

import garrotor.mivinem.DBObjects.DBBottle;
import garrotor.mivinem.DBObjects.DBConfig;
import garrotor.mivinem.DBObjects.DBCountry;
import garrotor.mivinem.DBObjects.DBHistory;
import garrotor.mivinem.DBObjects.DBProducer;
import garrotor.mivinem.DBObjects.DBStock;
import garrotor.mivinem.DBObjects.DBSupplier;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.entity.MyBoxedStock;
import garrotor.mivinem.util.ComboboxCellRenderer;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;

/**
 * A JDialog whose constructor passes the owner frame and modal flag to the superclass; when modal,
 * setVisible(true) blocks the caller until one of the handlers below hides the dialog, so the
 * outcome is read after that call returns.
 */
public class StockInWizzard extends javax.swing.JDialog {

	/**
	 * Chooses which search path feeds the results page: true reads bottleSearchResults, false
	 * reads bottles and the detail combos. The start-page buttons set it, and the Back buttons,
	 * combo handlers, year handler and results-shown handler all branch on it.
	 */
	private boolean searchByBarcode = true;
	/**
	 * Stored by setFromStockEditor; inside this class it is only read back through
	 * isFromStockEditor, while the effect of that setter comes from the page switch it performs.
	 */
	private boolean fromStockEditor = false;
	/**
	 * Starts true, and within this class only a completed save sets it to false, so pressing
	 * Cancel, pressing Finish on the request page or closing the window leaves it true unless a
	 * caller changed it.
	 */
	private boolean cancel = true;
	/**
	 * Makes loadCountries query once per dialog instance; it is set only after a successful load,
	 * so a failed query is tried again the next time the details page is shown.
	 */
	private boolean countriesLoaded = false;
	/**
	 * Cleared when the first country is chosen or the country changes, and set by loadProducers
	 * after its query succeeds; loadProducers itself queries on every call whatever its value.
	 */
	private boolean producersLoaded = false;
	private String qtyText = "";
	/**
	 * Owner frame kept for the child dialogs this wizard opens, so the supplier editor and the
	 * not-found notice belong to the same frame as the wizard.
	 */
	private java.awt.Frame parent = null;
	private garrotor.mivinem.util.Debugger debugger = null;
	/**
	 * Supplies the connection and schema prefix to every query and save here; it is null until
	 * setDao is called, and any page that touches the database needs it set first.
	 */
	private JavaDBDao dao = null;
	/**
	 * The bottle being checked in. It is taken from element 0 of bottleSearchResults when a search
	 * succeeds, replaced when another year is picked, or given directly by setFromStockEditor; the
	 * save step reads its ID.
	 */
	private DBBottle resultBottle = null;
	/**
	 * Suppliers read by loadSuppliers; paintSuppliersComboBox shows them after a leading "No
	 * Supplier" string entry.
	 */
	private java.util.ArrayList<DBSupplier> suppliers = new java.util.ArrayList<DBSupplier>();
	/**
	 * Producers of the selected country, in query order. The producer combo model is built in this
	 * same order, so an index in this list is also the combo index, which the smart search relies
	 * on.
	 */
	private java.util.ArrayList<DBProducer> producers = new java.util.ArrayList<DBProducer>();
	/**
	 * Countries that have wines in the catalogue, filled once per dialog by loadCountries.
	 */
	private java.util.ArrayList<DBCountry> countries = new java.util.ArrayList<DBCountry>();
	/**
	 * Every bottle row of the selected producer; one wine name can appear several times, once per
	 * year, so both the name combo and the year combo are derived from it.
	 */
	private java.util.ArrayList<DBBottle> bottles = new java.util.ArrayList<DBBottle>();
	/**
	 * Matches of the last search. A barcode hit can hold several rows that differ by year; a
	 * details hit holds rows with the chosen producer, name and year. Element 0 is taken as
	 * resultBottle.
	 */
	private java.util.ArrayList<DBBottle> bottleSearchResults = new java.util.ArrayList<DBBottle>();
	private java.util.ArrayList<String> years = new java.util.ArrayList<String>();
	/**
	 * Set by getBottleByBarcode when the lookup itself failed rather than finding no match.
	 */
	private boolean barcodeLookupFailed = false;
	/**
	 * Application settings; paintResultsDetails reads its currency denominator for the price
	 * label, so it must be set before a bottle is shown.
	 */
	private DBConfig appPrefs = null;
	/**
	 * The stock record saved by the last completed check-in, set just before the dialog hides; it
	 * is read together with isCancel.
	 */
	private DBStock stockMove = null;
	/**
	 * Boxed-stock object given through setMyBoxedStock and reloaded in place from the database
	 * after each save, once excess stock has been moved into boxes.
	 */
	private MyBoxedStock myBoxedStock = null;
	/**
	 * Country chosen on the previous country event, compared by reference with the new selection
	 * to decide whether producersLoaded is cleared.
	 */
	private DBCountry lastSelectedCountry = null;

    /**
     * Builds the components, then hides every page and shows only the start page, so a new wizard
     * opens at step 1 unless setFromStockEditor switches it to the results page afterwards.
     */
    public StockInWizzard(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        this.parent = parent;
        // Must run before SetAllFalse and the visibility calls below, because it creates the
        // panels and labels they touch.
        initComponents();
        
        /*
         * set all panels to false
         */
        SetAllFalse();
        
        /*
         * set the start up panel to true  
         */
        jPanelStartUp.setVisible(true);
        
        /*
         * hide the year notism on load
         */
        jLabelHarvestYearNotice.setVisible(false);
        
    }

    /**
     * Replaces the bold heading on the start page, whose initial text is "Check In Wizard".
     */
    public void setLableInfo(String lableInfo){
    	jLabelInformAtion.setText(lableInfo);
    }
    
    /**
	 * @return the searchByBarcode
	 */
	public boolean isSearchByBarcode() {
		return searchByBarcode;
	}

	/**
	 * @param searchByBarcode
	 *            the searchByBarcode to set
	 */
	public void setSearchByBarcode(boolean searchByBarcode) {
		// Also set by the two start-page buttons; changing it while a page is showing changes
		// which list the year combo uses and where the Back buttons return.
		this.searchByBarcode = searchByBarcode;
	}
    
    
    /**
	 * @return the cancel
	 */
	public boolean isCancel() {
		return cancel;
	}

	/**
	 * @param cancel
	 *            the cancel to set
	 */
	public void setCancel(boolean cancel) {
		// The wizard's own handlers call this with true on Cancel and Finish and with false only
		// after a successful save.
		this.cancel = cancel;
	}

    
    // the GUI
	@SuppressWarnings("unchecked")
    private void initComponents() {

        // Creates and lays out the five 400 by 400 pages: start, barcode search, details search,
        // request and results. Each page places its children at absolute positions, with small
        // GridBag or GroupLayout sub-panels for grouped controls, and every button, combo and text
        // field with behaviour is wired to one named handler below. Nothing is read from the
        // database here; the combos start with placeholder models.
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
        jPanelBarcodeSearch = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        jTextFieldBarcode = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        jLabel24 = new javax.swing.JLabel();
        jPanel4 = new javax.swing.JPanel();
        jLabel32 = new javax.swing.JLabel();
        jButtonOpenRequest1 = new javax.swing.JButton();
        jPanel7 = new javax.swing.JPanel();
        jButtonBackFrombarCode = new javax.swing.JButton();
        jLabel30 = new javax.swing.JLabel();
        jButtonNextFromBarcode = new javax.swing.JButton();
        jLabel35 = new javax.swing.JLabel();
        jPanelDetailsSearch = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        jLabel36 = new javax.swing.JLabel();
        jComboBoxCountry = new javax.swing.JComboBox();
        jLabel8 = new javax.swing.JLabel();
        jComboBoxProducers = new javax.swing.JComboBox();
        jLabel9 = new javax.swing.JLabel();
        jComboBoxBottles = new javax.swing.JComboBox();
        jTextFieldSmartSearch = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        jLabel25 = new javax.swing.JLabel();
        jPanel5 = new javax.swing.JPanel();
        jLabel34 = new javax.swing.JLabel();
        jButtonOpenRequest2 = new javax.swing.JButton();
        jPanel6 = new javax.swing.JPanel();
        jButtonBackFromDetails = new javax.swing.JButton();
        jLabel28 = new javax.swing.JLabel();
        jButtonNextFromDetails = new javax.swing.JButton();
        jLabel29 = new javax.swing.JLabel();
        jPanelRequestPane = new javax.swing.JPanel();
        jLabel31 = new javax.swing.JLabel();
        jLabel33 = new javax.swing.JLabel();
        jScrollPane4 = new javax.swing.JScrollPane();
        jTextArea3 = new javax.swing.JTextArea();
        jPanel8 = new javax.swing.JPanel();
        jButtonBackFromRequest = new javax.swing.JButton();
        jLabel26 = new javax.swing.JLabel();
        jButtonFinishCancel = new javax.swing.JButton();
        jPanelResults = new javax.swing.JPanel();
        jLabel13 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabelProducer = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jLabelBottle = new javax.swing.JLabel();
        jLabel17 = new javax.swing.JLabel();
        jComboBoxYears = new javax.swing.JComboBox();
        jLabel18 = new javax.swing.JLabel();
        jTextFieldQty = new javax.swing.JTextField();
        jLabelPrice = new javax.swing.JLabel();
        jTextFieldPrice = new javax.swing.JTextField();
        jCheckBoxInclusiveVAT = new javax.swing.JCheckBox();
        jComboBoxSuppliers = new javax.swing.JComboBox();
        jButtonAddSupplier = new javax.swing.JButton();
        jLabel19 = new javax.swing.JLabel();
        jLabel20 = new javax.swing.JLabel();
        jScrollPane3 = new javax.swing.JScrollPane();
        jTextAreaNote = new javax.swing.JTextArea();
        jPanel1 = new javax.swing.JPanel();
        jButtonDecreseQty = new javax.swing.JButton();
        jButtonIncreaseQTY = new javax.swing.JButton();
        jPanel9 = new javax.swing.JPanel();
        jLabel23 = new javax.swing.JLabel();
        jButtonNextFinish = new javax.swing.JButton();
        jLabel22 = new javax.swing.JLabel();
        jButtonBackFromResults = new javax.swing.JButton();
        jCheckBoxPriceIsPerUnit = new javax.swing.JCheckBox();
        jLabelHarvestYearNotice = new javax.swing.JLabel();

        // Closing the window disposes the dialog without calling setCancel, so cancel keeps its
        // current value, which is true unless a save has completed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Stock Check-In Wizard");
        setResizable(false);

        // Each page is white, fixed at 400 by 400 and uses a null layout, so the setBounds call
        // after every add decides where each child sits; moving a control means editing those
        // pixel values.
        jPanelStartUp.setBackground(new java.awt.Color(255, 255, 255));
        jPanelStartUp.setMaximumSize(new java.awt.Dimension(400, 400));
        jPanelStartUp.setMinimumSize(new java.awt.Dimension(400, 400));
        jPanelStartUp.setPreferredSize(new java.awt.Dimension(400, 400));
        jPanelStartUp.setLayout(null);

        // Font style 1 is bold and 0 is plain throughout this method.
        jLabelInformAtion.setFont(new java.awt.Font("Arial", 1, 12));
        jLabelInformAtion.setText("Check In Wizard");
        jLabelInformAtion.setPreferredSize(new java.awt.Dimension(380, 15));
        jPanelStartUp.add(jLabelInformAtion);
        jLabelInformAtion.setBounds(10, 10, 380, 15);

        jLabel16.setFont(new java.awt.Font("Arial", 0, 11));
        // Icons are read from the classpath; getResource returns null for a missing file and the
        // ImageIcon constructor then throws, so every listed icon path has to exist for the dialog
        // to be built.
        jLabel16.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/bullet_blue_1.png")));
        jLabel16.setText("Step 1 of 3");
        jLabel16.setMaximumSize(new java.awt.Dimension(100, 30));
        jLabel16.setMinimumSize(new java.awt.Dimension(100, 30));
        jLabel16.setPreferredSize(new java.awt.Dimension(100, 30));
        jPanelStartUp.add(jLabel16);
        jLabel16.setBounds(10, 30, 100, 30);

        jLabel21.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel21.setText("<html>You are about to start the check-in wizard.  Below are two search options: Barcode Searching or Details Searching.</html>");
        jLabel21.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jLabel21.setMaximumSize(new java.awt.Dimension(380, 70));
        jLabel21.setMinimumSize(new java.awt.Dimension(380, 70));
        jLabel21.setPreferredSize(new java.awt.Dimension(380, 70));
        jPanelStartUp.add(jLabel21);
        jLabel21.setBounds(10, 70, 380, 70);

        // Vertical line at x 198 splitting the start page into the barcode option on the left and
        // the details option on the right.
        jSeparator1.setOrientation(javax.swing.SwingConstants.VERTICAL);
        jPanelStartUp.add(jSeparator1);
        jSeparator1.setBounds(198, 140, 6, 200);

        jLabel42.setFont(new java.awt.Font("Arial", 1, 11));
        jLabel42.setText("Option 2:");
        jPanelStartUp.add(jLabel42);
        jLabel42.setBounds(210, 150, 150, 14);

        jPanel11.setBackground(new java.awt.Color(255, 255, 255));
        jPanel11.setMaximumSize(new java.awt.Dimension(180, 75));
        jPanel11.setMinimumSize(new java.awt.Dimension(180, 75));
        jPanel11.setPreferredSize(new java.awt.Dimension(180, 75));
        jPanel11.setLayout(new java.awt.GridBagLayout());

        jButtonSearchByDetails.setBackground(new java.awt.Color(255, 255, 255));
        jButtonSearchByDetails.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/binoculars_64.png")));
        jButtonSearchByDetails.setBorder(null);
        // Each listener is an anonymous adapter that only forwards the event to a private handler,
        // so the behaviour lives in the handlers further down.
        jButtonSearchByDetails.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSearchByDetailsActionPerformed(evt);
            }
        });
        jPanel11.add(jButtonSearchByDetails, new java.awt.GridBagConstraints());

        jPanelStartUp.add(jPanel11);
        jPanel11.setBounds(210, 170, 180, 75);

        jLabel39.setFont(new java.awt.Font("Arial", 1, 11));
        jLabel39.setText("Detail Searching:");
        jPanelStartUp.add(jLabel39);
        jLabel39.setBounds(210, 250, 94, 14);

        jLabel40.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel40.setText("<html>This search method allows the user to look for a specific wine based on the country of origin, producer name and wine name.</html>");
        jLabel40.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jLabel40.setMaximumSize(new java.awt.Dimension(170, 80));
        jLabel40.setMinimumSize(new java.awt.Dimension(170, 80));
        jLabel40.setPreferredSize(new java.awt.Dimension(170, 80));
        jPanelStartUp.add(jLabel40);
        jLabel40.setBounds(210, 270, 170, 80);

        jLabel41.setFont(new java.awt.Font("Arial", 1, 11));
        jLabel41.setText("Option 1:");
        jPanelStartUp.add(jLabel41);
        jLabel41.setBounds(10, 150, 160, 14);

        jPanel10.setBackground(new java.awt.Color(255, 255, 255));
        jPanel10.setMaximumSize(new java.awt.Dimension(180, 75));
        jPanel10.setMinimumSize(new java.awt.Dimension(180, 75));
        jPanel10.setPreferredSize(new java.awt.Dimension(180, 75));
        jPanel10.setLayout(new java.awt.GridBagLayout());

        jButtonSearchByBarcode.setBackground(new java.awt.Color(255, 255, 255));
        jButtonSearchByBarcode.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/barcode_64.png")));
        jButtonSearchByBarcode.setBorder(null);
        jButtonSearchByBarcode.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSearchByBarcodeActionPerformed(evt);
            }
        });
        jPanel10.add(jButtonSearchByBarcode, new java.awt.GridBagConstraints());

        jPanelStartUp.add(jPanel10);
        jPanel10.setBounds(10, 170, 180, 75);

        jLabel37.setFont(new java.awt.Font("Arial", 1, 11));
        jLabel37.setText("Barcode Searching:");
        jPanelStartUp.add(jLabel37);
        jLabel37.setBounds(10, 250, 105, 14);

        jLabel38.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel38.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel38.setText("<html>This search method allows the user to search for a wine by supplying only the bottle barcode.</html>");
        jLabel38.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jLabel38.setMaximumSize(new java.awt.Dimension(170, 80));
        jLabel38.setMinimumSize(new java.awt.Dimension(170, 80));
        jLabel38.setPreferredSize(new java.awt.Dimension(170, 80));
        jPanelStartUp.add(jLabel38);
        jLabel38.setBounds(10, 270, 170, 80);

        jButtonCancel.setFont(new java.awt.Font("Arial", 0, 11));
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

        jPanelBarcodeSearch.setBackground(new java.awt.Color(255, 255, 255));
        jPanelBarcodeSearch.setMaximumSize(new java.awt.Dimension(400, 400));
        jPanelBarcodeSearch.setMinimumSize(new java.awt.Dimension(400, 400));
        jPanelBarcodeSearch.setPreferredSize(new java.awt.Dimension(400, 400));
        jPanelBarcodeSearch.setLayout(null);

        jLabel3.setFont(new java.awt.Font("Arial", 1, 12));
        jLabel3.setText("Barcode Search:");
        jPanelBarcodeSearch.add(jLabel3);
        jLabel3.setBounds(10, 10, 290, 15);

        jLabel4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/barcode_64.png")));
        jPanelBarcodeSearch.add(jLabel4);
        jLabel4.setBounds(325, 10, 64, 64);

        jPanel2.setBackground(new java.awt.Color(255, 255, 255));
        jPanel2.setLayout(new java.awt.GridBagLayout());

        jLabel5.setFont(new java.awt.Font("Arial", 1, 11));
        jLabel5.setText("Barcode:");
        jLabel5.setMaximumSize(new java.awt.Dimension(65, 14));
        jLabel5.setMinimumSize(new java.awt.Dimension(65, 14));
        jLabel5.setPreferredSize(new java.awt.Dimension(65, 14));
        // A fresh GridBagConstraints is created for each component; reusing one instance would
        // carry gridx, gridy or insets over to the next component added.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 2, 5, 2);
        jPanel2.add(jLabel5, gridBagConstraints);

        jTextFieldBarcode.setFont(new java.awt.Font("Arial", 0, 11));
        jTextFieldBarcode.setMaximumSize(new java.awt.Dimension(150, 20));
        jTextFieldBarcode.setMinimumSize(new java.awt.Dimension(150, 20));
        jTextFieldBarcode.setPreferredSize(new java.awt.Dimension(150, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 2, 5, 2);
        jPanel2.add(jTextFieldBarcode, gridBagConstraints);

        jPanelBarcodeSearch.add(jPanel2);
        jPanel2.setBounds(10, 160, 380, 30);

        jLabel12.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel12.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/bullet_blue_2.png")));
        jLabel12.setText("Step 2 of 3");
        jLabel12.setMaximumSize(new java.awt.Dimension(100, 30));
        jLabel12.setMinimumSize(new java.awt.Dimension(100, 30));
        jLabel12.setPreferredSize(new java.awt.Dimension(100, 30));
        jPanelBarcodeSearch.add(jLabel12);
        jLabel12.setBounds(10, 30, 100, 30);

        jLabel24.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel24.setText("<html>Enter the wine bottle's barcode below and click next to continue. If a wine matching the barcode is found the result will be shown if mutliple bottles were found their years will be listed in the next step.</html>");
        jPanelBarcodeSearch.add(jLabel24);
        jLabel24.setBounds(10, 70, 380, 80);

        jPanel4.setBackground(new java.awt.Color(255, 255, 255));
        jPanel4.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(51, 102, 255)));
        jPanel4.setMaximumSize(new java.awt.Dimension(380, 53));
        jPanel4.setMinimumSize(new java.awt.Dimension(380, 53));
        jPanel4.setPreferredSize(new java.awt.Dimension(380, 53));
        jPanel4.setLayout(new java.awt.GridBagLayout());

        jLabel32.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel32.setForeground(new java.awt.Color(51, 102, 255));
        jLabel32.setText("<html>Could not find what you are looking for? Click on the \"?\" to make a request for a wine to be added into the wine catalogue.</html>");
        jLabel32.setMinimumSize(new java.awt.Dimension(220, 40));
        jLabel32.setPreferredSize(new java.awt.Dimension(220, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        jPanel4.add(jLabel32, gridBagConstraints);

        jButtonOpenRequest1.setBackground(new java.awt.Color(255, 255, 255));
        jButtonOpenRequest1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/help_48.png")));
        jButtonOpenRequest1.setBorder(null);
        jButtonOpenRequest1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonOpenRequest1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        jPanel4.add(jButtonOpenRequest1, gridBagConstraints);

        jPanelBarcodeSearch.add(jPanel4);
        jPanel4.setBounds(10, 300, 380, 53);

        jPanel7.setBackground(new java.awt.Color(255, 255, 255));
        jPanel7.setMaximumSize(new java.awt.Dimension(400, 24));
        jPanel7.setMinimumSize(new java.awt.Dimension(400, 24));
        jPanel7.setPreferredSize(new java.awt.Dimension(400, 24));

        jButtonBackFrombarCode.setBackground(new java.awt.Color(255, 255, 255));
        jButtonBackFrombarCode.setFont(new java.awt.Font("Arial", 0, 11));
        jButtonBackFrombarCode.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/back_24.png")));
        jButtonBackFrombarCode.setToolTipText("Back");
        jButtonBackFrombarCode.setBorder(null);
        jButtonBackFrombarCode.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBackFrombarCodeActionPerformed(evt);
            }
        });

        jLabel30.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel30.setText("Back");

        jButtonNextFromBarcode.setBackground(new java.awt.Color(255, 255, 255));
        jButtonNextFromBarcode.setFont(new java.awt.Font("Arial", 0, 11));
        jButtonNextFromBarcode.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/next_24.png")));
        jButtonNextFromBarcode.setToolTipText("Next");
        jButtonNextFromBarcode.setBorder(null);
        jButtonNextFromBarcode.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonNextFromBarcodeActionPerformed(evt);
            }
        });

        jLabel35.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel35.setText("Next");

        // The swing-layout GroupLayout places Back and its label at the left edge and the Next
        // label and button at the right; the gap between them prefers 255 pixels and can grow
        // without limit, which keeps Next against the right side.
        org.jdesktop.layout.GroupLayout jPanel7Layout = new org.jdesktop.layout.GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .add(jButtonBackFrombarCode, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 24, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel30)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 255, Short.MAX_VALUE)
                .add(jLabel35)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jButtonNextFromBarcode, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 24, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel7Layout.createSequentialGroup()
                .add(jPanel7Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel7Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                        .add(org.jdesktop.layout.GroupLayout.LEADING, jPanel7Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(jLabel35, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(jLabel30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .add(org.jdesktop.layout.GroupLayout.LEADING, jButtonNextFromBarcode, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 24, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(jButtonBackFrombarCode, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 24, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        jPanelBarcodeSearch.add(jPanel7);
        jPanel7.setBounds(0, 370, 400, 24);

        jPanelDetailsSearch.setBackground(new java.awt.Color(255, 255, 255));
        jPanelDetailsSearch.setMaximumSize(new java.awt.Dimension(400, 400));
        jPanelDetailsSearch.setMinimumSize(new java.awt.Dimension(400, 400));
        jPanelDetailsSearch.setPreferredSize(new java.awt.Dimension(400, 400));
        // Runs each time the details page goes from hidden to shown, which is what fills the
        // country combo; since SetAllFalse hides the page first, every return to it runs this
        // again.
        jPanelDetailsSearch.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                jPanelDetailsSearchComponentShown(evt);
            }
        });
        jPanelDetailsSearch.setLayout(null);

        jLabel6.setFont(new java.awt.Font("Arial", 1, 12));
        jLabel6.setText("Details Search:");
        jPanelDetailsSearch.add(jLabel6);
        jLabel6.setBounds(10, 10, 290, 15);

        jLabel7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/binoculars_64.png")));
        jPanelDetailsSearch.add(jLabel7);
        jLabel7.setBounds(325, 10, 64, 64);

        jPanel3.setBackground(new java.awt.Color(255, 255, 255));
        jPanel3.setLayout(new java.awt.GridBagLayout());

        jLabel36.setFont(new java.awt.Font("Arial", 1, 11));
        jLabel36.setText("Country:");
        jLabel36.setMaximumSize(new java.awt.Dimension(65, 20));
        jLabel36.setMinimumSize(new java.awt.Dimension(65, 20));
        jLabel36.setPreferredSize(new java.awt.Dimension(65, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 2, 5, 2);
        jPanel3.add(jLabel36, gridBagConstraints);

        jComboBoxCountry.setFont(new java.awt.Font("Arial", 0, 11));
        // The "Loading..." strings are placeholders; the paint methods replace each model with one
        // holding DBCountry objects, DBProducer objects or wine-name strings.
        jComboBoxCountry.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Loading..." }));
        jComboBoxCountry.setMaximumSize(new java.awt.Dimension(200, 20));
        jComboBoxCountry.setMinimumSize(new java.awt.Dimension(200, 20));
        jComboBoxCountry.setPreferredSize(new java.awt.Dimension(200, 20));
        jComboBoxCountry.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxCountryActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 2, 5, 2);
        jPanel3.add(jComboBoxCountry, gridBagConstraints);

        jLabel8.setFont(new java.awt.Font("Arial", 1, 11));
        jLabel8.setText("Producer:");
        jLabel8.setMaximumSize(new java.awt.Dimension(65, 20));
        jLabel8.setMinimumSize(new java.awt.Dimension(65, 20));
        jLabel8.setPreferredSize(new java.awt.Dimension(65, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 2, 5, 2);
        jPanel3.add(jLabel8, gridBagConstraints);

        jComboBoxProducers.setFont(new java.awt.Font("Arial", 0, 11));
        jComboBoxProducers.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Loading..." }));
        jComboBoxProducers.setMaximumSize(new java.awt.Dimension(200, 20));
        jComboBoxProducers.setMinimumSize(new java.awt.Dimension(200, 20));
        jComboBoxProducers.setPreferredSize(new java.awt.Dimension(200, 20));
        jComboBoxProducers.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxProducersActionPerformed(evt);
            }
        });
        jComboBoxProducers.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jComboBoxProducersKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 2, 5, 2);
        jPanel3.add(jComboBoxProducers, gridBagConstraints);

        jLabel9.setFont(new java.awt.Font("Arial", 1, 11));
        jLabel9.setText("Wine:");
        jLabel9.setMaximumSize(new java.awt.Dimension(65, 20));
        jLabel9.setMinimumSize(new java.awt.Dimension(65, 20));
        jLabel9.setPreferredSize(new java.awt.Dimension(65, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 2, 5, 2);
        jPanel3.add(jLabel9, gridBagConstraints);

        jComboBoxBottles.setFont(new java.awt.Font("Arial", 0, 11));
        jComboBoxBottles.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Loading..." }));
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

        jTextFieldSmartSearch.setFont(new java.awt.Font("Arial", 0, 11));
        jTextFieldSmartSearch.setMaximumSize(new java.awt.Dimension(200, 20));
        jTextFieldSmartSearch.setMinimumSize(new java.awt.Dimension(200, 20));
        jTextFieldSmartSearch.setPreferredSize(new java.awt.Dimension(200, 20));
        jTextFieldSmartSearch.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTextFieldSmartSearchKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldSmartSearchKeyReleased(evt);
            }
        });
        // The smart search field sits in row 1 next to the Producer label, with the producer combo
        // in row 2 under it, so typing in the field drives the combo beneath.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 1;
        jPanel3.add(jTextFieldSmartSearch, gridBagConstraints);

        jPanelDetailsSearch.add(jPanel3);
        jPanel3.setBounds(10, 160, 380, 120);

        jLabel11.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel11.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/bullet_blue_2.png")));
        jLabel11.setText("Step 2 of 3");
        jLabel11.setMaximumSize(new java.awt.Dimension(100, 30));
        jLabel11.setMinimumSize(new java.awt.Dimension(100, 30));
        jLabel11.setPreferredSize(new java.awt.Dimension(100, 30));
        jPanelDetailsSearch.add(jLabel11);
        jLabel11.setBounds(10, 30, 100, 30);

        jLabel25.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel25.setText("<html>Select the country, producer and wine name from the available list below and click next to continue. If multiple years of the selected wine is found they will be listed in the next step.</html>");
        jPanelDetailsSearch.add(jLabel25);
        jLabel25.setBounds(10, 70, 380, 80);

        jPanel5.setBackground(new java.awt.Color(255, 255, 255));
        jPanel5.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(51, 102, 255)));
        jPanel5.setMaximumSize(new java.awt.Dimension(380, 53));
        jPanel5.setMinimumSize(new java.awt.Dimension(380, 53));
        jPanel5.setPreferredSize(new java.awt.Dimension(380, 53));
        jPanel5.setLayout(new java.awt.GridBagLayout());

        jLabel34.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel34.setForeground(new java.awt.Color(51, 102, 255));
        jLabel34.setText("<html>Could not find what you are looking for? Click on the \"?\" to make a request for a wine to be added into the wine catalogue.</html>");
        jLabel34.setMinimumSize(new java.awt.Dimension(220, 40));
        jLabel34.setPreferredSize(new java.awt.Dimension(220, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        jPanel5.add(jLabel34, gridBagConstraints);

        jButtonOpenRequest2.setBackground(new java.awt.Color(255, 255, 255));
        jButtonOpenRequest2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/help_48.png")));
        jButtonOpenRequest2.setBorder(null);
        jButtonOpenRequest2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonOpenRequest2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        jPanel5.add(jButtonOpenRequest2, gridBagConstraints);

        jPanelDetailsSearch.add(jPanel5);
        jPanel5.setBounds(10, 300, 380, 53);

        jPanel6.setBackground(new java.awt.Color(255, 255, 255));
        jPanel6.setMaximumSize(new java.awt.Dimension(400, 24));
        jPanel6.setMinimumSize(new java.awt.Dimension(400, 24));
        jPanel6.setPreferredSize(new java.awt.Dimension(400, 24));

        jButtonBackFromDetails.setBackground(new java.awt.Color(255, 255, 255));
        jButtonBackFromDetails.setFont(new java.awt.Font("Arial", 0, 11));
        jButtonBackFromDetails.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/back_24.png")));
        jButtonBackFromDetails.setToolTipText("Back");
        jButtonBackFromDetails.setBorder(null);
        jButtonBackFromDetails.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBackFromDetailsActionPerformed(evt);
            }
        });

        jLabel28.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel28.setText("Back");

        jButtonNextFromDetails.setBackground(new java.awt.Color(255, 255, 255));
        jButtonNextFromDetails.setFont(new java.awt.Font("Arial", 0, 11));
        jButtonNextFromDetails.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/next_24.png")));
        jButtonNextFromDetails.setToolTipText("Next");
        jButtonNextFromDetails.setBorder(null);
        jButtonNextFromDetails.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonNextFromDetailsActionPerformed(evt);
            }
        });

        jLabel29.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel29.setText("Next");

        org.jdesktop.layout.GroupLayout jPanel6Layout = new org.jdesktop.layout.GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .add(jButtonBackFromDetails)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel28)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 255, Short.MAX_VALUE)
                .add(jLabel29)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jButtonNextFromDetails)
                .addContainerGap())
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel6Layout.createSequentialGroup()
                .add(jPanel6Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jButtonNextFromDetails, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jButtonBackFromDetails, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jPanel6Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(jLabel28, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
                        .add(jLabel29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );

        jPanelDetailsSearch.add(jPanel6);
        jPanel6.setBounds(0, 370, 400, 24);

        jPanelRequestPane.setBackground(new java.awt.Color(255, 255, 255));
        jPanelRequestPane.setMaximumSize(new java.awt.Dimension(400, 400));
        jPanelRequestPane.setMinimumSize(new java.awt.Dimension(400, 400));
        jPanelRequestPane.setPreferredSize(new java.awt.Dimension(400, 400));
        jPanelRequestPane.setLayout(null);

        jLabel31.setFont(new java.awt.Font("Arial", 1, 12));
        jLabel31.setText("Request a wine to be added.");
        jPanelRequestPane.add(jLabel31);
        jLabel31.setBounds(10, 10, 290, 15);

        jLabel33.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/mailbox_48.png")));
        jPanelRequestPane.add(jLabel33);
        jLabel33.setBounds(340, 10, 48, 48);

        jScrollPane4.setBorder(null);

        jTextArea3.setColumns(20);
        // The request text is read-only and word-wrapped inside a borderless scroll pane.
        jTextArea3.setEditable(false);
        jTextArea3.setFont(new java.awt.Font("Arial", 0, 11));
        jTextArea3.setLineWrap(true);
        jTextArea3.setRows(5);
        jTextArea3.setText("To make a request for a wine to be added to the mi-vine(m) wine catalogue please send an email to request@vinecellar.example. With as much as possible details about the wine including producer name, wine name and harvest year.  \n\nTo help our mi-vine(m) community members give us the most comprehensive information about a wine we have a downloadable form on the mi-vine(m) website (www.vinecellar.example) that will show you what information would be helpful.\n\nWines are added to the mi-vine(m) wine catalogue on a daily basis and wine catalogues are available on a weekly basis for downloading.");
        jTextArea3.setWrapStyleWord(true);
        jScrollPane4.setViewportView(jTextArea3);

        jPanelRequestPane.add(jScrollPane4);
        jScrollPane4.setBounds(10, 70, 380, 250);

        jPanel8.setBackground(new java.awt.Color(255, 255, 255));
        jPanel8.setMaximumSize(new java.awt.Dimension(400, 24));
        jPanel8.setMinimumSize(new java.awt.Dimension(400, 24));
        jPanel8.setPreferredSize(new java.awt.Dimension(400, 24));

        jButtonBackFromRequest.setBackground(new java.awt.Color(255, 255, 255));
        jButtonBackFromRequest.setFont(new java.awt.Font("Arial", 0, 11));
        jButtonBackFromRequest.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/back_24.png")));
        jButtonBackFromRequest.setToolTipText("Back");
        jButtonBackFromRequest.setBorder(null);
        jButtonBackFromRequest.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBackFromRequestActionPerformed(evt);
            }
        });

        jLabel26.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel26.setText("Back");

        jButtonFinishCancel.setFont(new java.awt.Font("Arial", 0, 11));
        jButtonFinishCancel.setText("Finish");
        jButtonFinishCancel.setMaximumSize(new java.awt.Dimension(80, 24));
        jButtonFinishCancel.setMinimumSize(new java.awt.Dimension(80, 24));
        jButtonFinishCancel.setPreferredSize(new java.awt.Dimension(80, 24));
        jButtonFinishCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonFinishCancelActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout jPanel8Layout = new org.jdesktop.layout.GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel8Layout.createSequentialGroup()
                .addContainerGap()
                .add(jButtonBackFromRequest)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel26)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 236, Short.MAX_VALUE)
                .add(jButtonFinishCancel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel8Layout.createSequentialGroup()
                .add(jPanel8Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(jButtonBackFromRequest, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jPanel8Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(jLabel26, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(jButtonFinishCancel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanelRequestPane.add(jPanel8);
        jPanel8.setBounds(0, 370, 400, 24);

        jPanelResults.setBackground(new java.awt.Color(255, 255, 255));
        jPanelResults.setMaximumSize(new java.awt.Dimension(400, 400));
        jPanelResults.setMinimumSize(new java.awt.Dimension(400, 400));
        jPanelResults.setPreferredSize(new java.awt.Dimension(400, 400));
        // Like the details page, this listener refills suppliers and years every time the results
        // page becomes visible.
        jPanelResults.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                jPanelResultsComponentShown(evt);
            }
        });
        jPanelResults.setLayout(null);

        jLabel13.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/avalaibity_64.png")));
        jPanelResults.add(jLabel13);
        jLabel13.setBounds(325, 10, 64, 64);

        jLabel14.setFont(new java.awt.Font("Arial", 1, 12));
        jLabel14.setText("Wine Found:");
        jPanelResults.add(jLabel14);
        jLabel14.setBounds(10, 10, 290, 15);

        jLabel15.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel15.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/bullet_blue_3.png")));
        jLabel15.setText("Step 3 of 3");
        jLabel15.setMaximumSize(new java.awt.Dimension(100, 30));
        jLabel15.setMinimumSize(new java.awt.Dimension(100, 30));
        jLabel15.setPreferredSize(new java.awt.Dimension(100, 30));
        jPanelResults.add(jLabel15);
        jLabel15.setBounds(10, 30, 100, 30);

        jLabel1.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel1.setText("<html>Enter the required details of the wine and click next.  This will open the next form allowing you to distribute your new stock into shelves.</html>");
        jPanelResults.add(jLabel1);
        jLabel1.setBounds(10, 70, 380, 35);

        jLabel2.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel2.setText("Producer:");
        jLabel2.setMaximumSize(new java.awt.Dimension(60, 50));
        jLabel2.setMinimumSize(new java.awt.Dimension(60, 50));
        jLabel2.setPreferredSize(new java.awt.Dimension(60, 50));
        jPanelResults.add(jLabel2);
        jLabel2.setBounds(10, 110, 60, 20);

        jLabelProducer.setFont(new java.awt.Font("Arial", 1, 11));
        jPanelResults.add(jLabelProducer);
        jLabelProducer.setBounds(80, 110, 200, 20);

        jLabel10.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel10.setText("Wine:");
        jLabel10.setMaximumSize(new java.awt.Dimension(60, 50));
        jLabel10.setMinimumSize(new java.awt.Dimension(60, 50));
        jLabel10.setPreferredSize(new java.awt.Dimension(60, 50));
        jPanelResults.add(jLabel10);
        jLabel10.setBounds(10, 135, 60, 20);

        jLabelBottle.setFont(new java.awt.Font("Arial", 1, 11));
        jPanelResults.add(jLabelBottle);
        jLabelBottle.setBounds(80, 135, 200, 20);

        jLabel17.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel17.setText("Year:");
        jLabel17.setMaximumSize(new java.awt.Dimension(60, 50));
        jLabel17.setMinimumSize(new java.awt.Dimension(60, 50));
        jLabel17.setPreferredSize(new java.awt.Dimension(60, 50));
        jPanelResults.add(jLabel17);
        jLabel17.setBounds(10, 160, 60, 22);

        jComboBoxYears.setFont(new java.awt.Font("Arial", 0, 11));
        // Picking a year swaps resultBottle to the bottle of that year before the save.
        jComboBoxYears.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxYearsActionPerformed(evt);
            }
        });
        jPanelResults.add(jComboBoxYears);
        jComboBoxYears.setBounds(80, 160, 70, 22);

        jLabel18.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel18.setText("Quantity:");
        jLabel18.setMaximumSize(new java.awt.Dimension(60, 50));
        jLabel18.setMinimumSize(new java.awt.Dimension(60, 50));
        jLabel18.setPreferredSize(new java.awt.Dimension(60, 50));
        jPanelResults.add(jLabel18);
        jLabel18.setBounds(10, 190, 60, 20);

        jTextFieldQty.setFont(new java.awt.Font("Arial", 0, 11));
        jTextFieldQty.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        // Quantity starts at 6; the key filter keeps it to digits and the plus and minus buttons
        // keep it at 1 or more.
        jTextFieldQty.setText("6");
        jTextFieldQty.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldQtyKeyReleased(evt);
            }
        });
        jPanelResults.add(jTextFieldQty);
        jTextFieldQty.setBounds(80, 190, 40, 20);

        jLabelPrice.setFont(new java.awt.Font("Arial", 0, 11));
        jLabelPrice.setText("Price: R");
        jLabelPrice.setMaximumSize(new java.awt.Dimension(60, 50));
        jLabelPrice.setMinimumSize(new java.awt.Dimension(60, 50));
        jLabelPrice.setPreferredSize(new java.awt.Dimension(60, 50));
        jPanelResults.add(jLabelPrice);
        jLabelPrice.setBounds(10, 215, 60, 20);

        jTextFieldPrice.setFont(new java.awt.Font("Arial", 0, 11));
        jTextFieldPrice.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        // Price starts at "0.00"; an empty field is replaced with this same text by the Next
        // handler on the results page.
        jTextFieldPrice.setText("0.00");
        jTextFieldPrice.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldPriceKeyReleased(evt);
            }
        });
        jPanelResults.add(jTextFieldPrice);
        jTextFieldPrice.setBounds(80, 215, 60, 20);

        jCheckBoxInclusiveVAT.setBackground(new java.awt.Color(255, 255, 255));
        jCheckBoxInclusiveVAT.setFont(new java.awt.Font("Arial", 0, 11));
        jCheckBoxInclusiveVAT.setText("Price is VAT Inclusive");
        jCheckBoxInclusiveVAT.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jPanelResults.add(jCheckBoxInclusiveVAT);
        jCheckBoxInclusiveVAT.setBounds(80, 240, 134, 18);

        jComboBoxSuppliers.setFont(new java.awt.Font("Arial", 0, 11));
        jComboBoxSuppliers.setMaximumSize(new java.awt.Dimension(32767, 20));
        jComboBoxSuppliers.setMinimumSize(new java.awt.Dimension(23, 20));
        jPanelResults.add(jComboBoxSuppliers);
        jComboBoxSuppliers.setBounds(80, 260, 280, 24);

        jButtonAddSupplier.setBackground(new java.awt.Color(255, 255, 255));
        jButtonAddSupplier.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/add_24.png")));
        jButtonAddSupplier.setBorder(null);
        jButtonAddSupplier.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonAddSupplierActionPerformed(evt);
            }
        });
        jPanelResults.add(jButtonAddSupplier);
        jButtonAddSupplier.setBounds(365, 259, 24, 24);

        jLabel19.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel19.setText("Supplier:");
        jLabel19.setMaximumSize(new java.awt.Dimension(60, 50));
        jLabel19.setMinimumSize(new java.awt.Dimension(60, 50));
        jLabel19.setPreferredSize(new java.awt.Dimension(60, 50));
        jPanelResults.add(jLabel19);
        jLabel19.setBounds(10, 260, 60, 20);

        jLabel20.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel20.setText("Notes:");
        jLabel20.setMaximumSize(new java.awt.Dimension(60, 50));
        jLabel20.setMinimumSize(new java.awt.Dimension(60, 50));
        jLabel20.setPreferredSize(new java.awt.Dimension(60, 50));
        jPanelResults.add(jLabel20);
        jLabel20.setBounds(10, 290, 60, 20);

        jScrollPane3.setMaximumSize(new java.awt.Dimension(327, 81));

        jTextAreaNote.setColumns(20);
        jTextAreaNote.setFont(new java.awt.Font("Arial", 0, 11));
        jTextAreaNote.setLineWrap(true);
        jTextAreaNote.setRows(5);
        jTextAreaNote.setWrapStyleWord(true);
        jScrollPane3.setViewportView(jTextAreaNote);

        jPanelResults.add(jScrollPane3);
        jScrollPane3.setBounds(80, 290, 310, 72);

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setMaximumSize(new java.awt.Dimension(35, 20));
        jPanel1.setMinimumSize(new java.awt.Dimension(35, 20));
        jPanel1.setPreferredSize(new java.awt.Dimension(35, 20));
        jPanel1.setLayout(new java.awt.GridBagLayout());

        jButtonDecreseQty.setBackground(new java.awt.Color(255, 255, 255));
        jButtonDecreseQty.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/delete_16.png")));
        jButtonDecreseQty.setBorder(null);
        jButtonDecreseQty.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonDecreseQtyActionPerformed(evt);
            }
        });
        jPanel1.add(jButtonDecreseQty, new java.awt.GridBagConstraints());

        jButtonIncreaseQTY.setBackground(new java.awt.Color(255, 255, 255));
        jButtonIncreaseQTY.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/add_16.png")));
        jButtonIncreaseQTY.setBorder(null);
        jButtonIncreaseQTY.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonIncreaseQTYActionPerformed(evt);
            }
        });
        jPanel1.add(jButtonIncreaseQTY, new java.awt.GridBagConstraints());

        jPanelResults.add(jPanel1);
        jPanel1.setBounds(125, 190, 35, 20);

        jPanel9.setBackground(new java.awt.Color(255, 255, 255));
        jPanel9.setMaximumSize(new java.awt.Dimension(400, 24));
        jPanel9.setMinimumSize(new java.awt.Dimension(400, 24));
        jPanel9.setPreferredSize(new java.awt.Dimension(400, 24));

        jLabel23.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel23.setText("Next");

        jButtonNextFinish.setBackground(new java.awt.Color(255, 255, 255));
        jButtonNextFinish.setFont(new java.awt.Font("Arial", 0, 11));
        jButtonNextFinish.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/next_24.png")));
        jButtonNextFinish.setToolTipText("Next");
        jButtonNextFinish.setBorder(null);
        jButtonNextFinish.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonNextFinishActionPerformed(evt);
            }
        });

        jLabel22.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel22.setText("Back");

        jButtonBackFromResults.setBackground(new java.awt.Color(255, 255, 255));
        jButtonBackFromResults.setFont(new java.awt.Font("Arial", 0, 11));
        jButtonBackFromResults.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/back_24.png")));
        jButtonBackFromResults.setToolTipText("Back");
        jButtonBackFromResults.setBorder(null);
        jButtonBackFromResults.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBackFromResultsActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout jPanel9Layout = new org.jdesktop.layout.GroupLayout(jPanel9);
        jPanel9.setLayout(jPanel9Layout);
        jPanel9Layout.setHorizontalGroup(
            jPanel9Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel9Layout.createSequentialGroup()
                .addContainerGap()
                .add(jButtonBackFromResults)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel22)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 255, Short.MAX_VALUE)
                .add(jLabel23)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jButtonNextFinish)
                .addContainerGap())
        );
        jPanel9Layout.setVerticalGroup(
            jPanel9Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel9Layout.createSequentialGroup()
                .add(jPanel9Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel9Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                        .add(jLabel22, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(jButtonBackFromResults, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 24, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(jPanel9Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                        .add(jLabel23, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(jButtonNextFinish)))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanelResults.add(jPanel9);
        jPanel9.setBounds(0, 370, 400, 24);

        jCheckBoxPriceIsPerUnit.setBackground(new java.awt.Color(255, 255, 255));
        jCheckBoxPriceIsPerUnit.setFont(new java.awt.Font("Arial", 0, 11));
        // Per-unit pricing is ticked by default, so the typed price is stored unchanged unless the
        // user clears this box.
        jCheckBoxPriceIsPerUnit.setSelected(true);
        jCheckBoxPriceIsPerUnit.setText("Price is per unit");
        jCheckBoxPriceIsPerUnit.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCheckBoxPriceIsPerUnit.setMaximumSize(new java.awt.Dimension(100, 15));
        jCheckBoxPriceIsPerUnit.setMinimumSize(new java.awt.Dimension(100, 15));
        jCheckBoxPriceIsPerUnit.setPreferredSize(new java.awt.Dimension(100, 15));
        jPanelResults.add(jCheckBoxPriceIsPerUnit);
        jCheckBoxPriceIsPerUnit.setBounds(225, 240, 100, 15);

        jLabelHarvestYearNotice.setFont(new java.awt.Font("Arial", 0, 11));
        jLabelHarvestYearNotice.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/info_16.png")));
        jLabelHarvestYearNotice.setText("<html>There are multiple harvest years listed!</html>");
        jLabelHarvestYearNotice.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jLabelHarvestYearNotice.setMaximumSize(new java.awt.Dimension(215, 22));
        jLabelHarvestYearNotice.setMinimumSize(new java.awt.Dimension(215, 22));
        jLabelHarvestYearNotice.setPreferredSize(new java.awt.Dimension(215, 22));
        jPanelResults.add(jLabelHarvestYearNotice);
        // The multiple-years notice sits right of the year combo and is hidden in the constructor;
        // the results-shown handler shows it when the year combo holds more than one entry.
        jLabelHarvestYearNotice.setBounds(160, 160, 215, 50);

        // All five pages are added to the same parallel groups in both directions, so they occupy
        // the same area and only their visibility decides which one the user sees.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanelStartUp, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jPanelBarcodeSearch, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jPanelDetailsSearch, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jPanelRequestPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jPanelResults, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanelStartUp, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jPanelBarcodeSearch, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jPanelDetailsSearch, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jPanelRequestPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jPanelResults, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // pack sizes the dialog to the pages' preferred 400 by 400 size; with resizing turned off
        // above, that size stays fixed.
        pack();
    }

    /**
     * Clearing on press empties the field before the key acts, and the release handler then does
     * nothing because the text is under three characters, so the producer combo keeps its current
     * selection.
     */
    private void jTextFieldSmartSearchKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldSmartSearchKeyPressed
        /*
         * delete or backspace clears the search text
         */
        if (evt.getKeyCode() == 127 || evt.getKeyCode() == 8) {
            jTextFieldSmartSearch.setText("");
        }
    }//GEN-LAST:event_jTextFieldSmartSearchKeyPressed

    private void jComboBoxProducersKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jComboBoxProducersKeyReleased
    }//GEN-LAST:event_jComboBoxProducersKeyReleased

    /**
     * Autocompletes a producer name. Once the field holds three or more characters it drops
     * everything after the caret, then selects the first producer whose name starts with the typed
     * text, ignoring case. Example: typing "abc" with a producer "Abcdef" in the list selects it,
     * fills "Abcdef" and leaves the caret at 3; typing "x" next gives "Abcxdef" with the caret at
     * 4, and the cut at the caret turns that into "Abcx" before the search runs again.
     */
    private void jTextFieldSmartSearchKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldSmartSearchKeyReleased
        if(jTextFieldSmartSearch.getText().length() > 2){
            int caretPos = jTextFieldSmartSearch.getCaretPosition();
            jTextFieldSmartSearch.setText(jTextFieldSmartSearch.getText().substring(0, caretPos));
            
            /*
             * find the match in the producer list
             */
            for (DBProducer dbProd : producers){
                // indexOf equal to 0 means the name starts with the typed text; a match later in
                // the name, or no match, skips the producer.
                if (dbProd.getProperty("name").toLowerCase().indexOf(jTextFieldSmartSearch.getText().toLowerCase()) != 0){
                    continue;
                }
                else{
                    // The combo index equals the list index because paintProducersComboBox adds
                    // producers in list order. Selecting it runs the producer handler, which loads
                    // that producer's wines and overwrites this field.
                    jComboBoxProducers.setSelectedIndex(getProducers().indexOf(dbProd));
                    // Replaces the text set by the producer handler with the matched name, so the
                    // caret position taken before the selection still points into the typed part.
                    jTextFieldSmartSearch.setText(dbProd.getProperty("name"));
                    jTextFieldSmartSearch.select(caretPos, jTextFieldSmartSearch.getText().length());
                    jTextFieldSmartSearch.setCaretPosition(caretPos);
                    break;
                }
            }
        }
    }//GEN-LAST:event_jTextFieldSmartSearchKeyReleased

    /**
     * Finish on the request page ends the wizard as a cancelled run: cancel is set true and
     * getStockMove is left as it was.
     */
    private void jButtonFinishCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonFinishCancelActionPerformed
        setCancel(true);
        setVisible(false);
    }//GEN-LAST:event_jButtonFinishCancelActionPerformed

    /**
     * Start-page Cancel has the same effect as Finish on the request page.
     */
    private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCancelActionPerformed
        setCancel(true);
        setVisible(false);
    }//GEN-LAST:event_jButtonCancelActionPerformed

    /**
     * Rebuilds the producer, wine and year combos for the chosen country. The guard skips the work
     * during a barcode search or while the details page is hidden, so selection events raised
     * elsewhere do not start database queries.
     */
    private void jComboBoxCountryActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxCountryActionPerformed
        if(!isSearchByBarcode() && jPanelDetailsSearch.isVisible()){
            /*
             * a first or changed country selection marks the producers
             * as not loaded
             */
            if(lastSelectedCountry == null){
                // No earlier country means this is the first selection since the dialog was built.
                producersLoaded = false;
            }
            else{
                // Reference comparison. Countries are loaded once, so each repaint puts the same
                // DBCountry objects in the model and reselecting a country compares equal.
                if(((DBCountry)jComboBoxCountry.getSelectedItem()) == lastSelectedCountry){
                    /*
                     * no need to reload
                     */
                    ;
                }
                else{
                    producersLoaded = false;
                }
            }
            
            // The selected item is cast to DBCountry, so this relies on paintCountriesComboBox
            // having replaced the "Loading..." model first.
            lastSelectedCountry = (DBCountry)jComboBoxCountry.getSelectedItem();
            
            /*
             * load and paint the producers based on the selected country
             */
            loadProducers(lastSelectedCountry.getID());
            // Producers are queried on every country event; a new DefaultComboBoxModel selects its
            // first element as it is filled, so after painting the first producer is selected, or
            // nothing when the country has none.
            paintProducersComboBox();
            
            /*
             * if the selected item is null then there are no producers
             * for this country
             */
            if(jComboBoxProducers.getSelectedItem() == null){
                // With no producer the wine list is emptied and the wine combo repainted empty.
                bottles.clear();
                paintBottlesComboBox();
            }
            else{
                /*
                 * load bottles for that producer
                 */
                
                loadBottles(((DBProducer)jComboBoxProducers.getSelectedItem()).getID());
                // The first wine name becomes selected the same way, so its years can be listed at
                // once.
                paintBottlesComboBox();
                
                /*
                 * if there are bottles for that producer selected then
                 * load the menu for that bottle name
                 */
                if(jComboBoxBottles.getSelectedItem() == null){
                    ;
                }
                else{
                    // Years are filtered by this name and by the producer just selected.
                    paintBottlesYearsComboBox((String)jComboBoxBottles.getSelectedItem());
                }
            }
        }
    }//GEN-LAST:event_jComboBoxCountryActionPerformed

    /**
     * Both request buttons lead to the same page; its Back button uses searchByBarcode to return
     * to whichever search page was in use.
     */
    private void jButtonOpenRequest2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonOpenRequest2ActionPerformed
    	SetAllFalse();
        jPanelRequestPane.setVisible(true);
    }//GEN-LAST:event_jButtonOpenRequest2ActionPerformed

    private void jButtonOpenRequest1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonOpenRequest1ActionPerformed
    	SetAllFalse();
        jPanelRequestPane.setVisible(true);
    }//GEN-LAST:event_jButtonOpenRequest1ActionPerformed

    /**
     * Picks resultBottle for the chosen year. A barcode search matches only on year within
     * bottleSearchResults; a details search also needs the wine name from the name combo and scans
     * bottles. If nothing matches, resultBottle keeps its previous value, and the labels are
     * repainted either way.
     */
    private void jComboBoxYearsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxYearsActionPerformed
        /*
         * if this seach is by barcode use the bottle list in the
         * bottleSearchResults otherwise use the normal bottles
         */
        
        if(searchByBarcode){
            for(DBBottle dbBot : bottleSearchResults){
                // Years compare as text ignoring case; a null selection, as with an empty year
                // model, matches nothing because equalsIgnoreCase(null) is false.
                if(dbBot.getProperty("year").equalsIgnoreCase((String)jComboBoxYears.getSelectedItem())){
                    resultBottle = dbBot;
                    break;
                }
            }
        }   
        else{
            for(DBBottle dbBot : bottles){
                if(dbBot.getProperty("name").equalsIgnoreCase((String)jComboBoxBottles.getSelectedItem()) && dbBot.getProperty("year").equalsIgnoreCase((String)jComboBoxYears.getSelectedItem())){
                    resultBottle = dbBot;
                    break;
                }
            }
        }
        /*
         * paint the final results panel
         */
        paintResultsDetails();
    }//GEN-LAST:event_jComboBoxYearsActionPerformed

    /**
     * Opens the supplier editor in new-supplier mode as a modal dialog, so setVisible(true)
     * returns only once it closes. The supplier list is then read again and the combo rebuilt,
     * which also puts the selection back on "No Supplier".
     */
    private void jButtonAddSupplierActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonAddSupplierActionPerformed
        SuppliersProperties supProps = new SuppliersProperties(parent, true);
        supProps.setLocationRelativeTo(parent);
        supProps.setDebugger(getDebugger());
        supProps.setDao(getDao());
        supProps.setNewSupplier(true);
        supProps.setVisible(true);
        
        /*
         * reload the supplier list and repaint
         */
        loadSuppliers();
        paintSuppliersComboBox();
        
        /*
         * dipose of the object
         */
        supProps.dispose();
    }//GEN-LAST:event_jButtonAddSupplierActionPerformed

    /**
     * Empty text becomes 1, otherwise the value goes up by one, for example 6 to 7. Text that is
     * not an integer, such as a pasted value, makes parseInt throw out of the handler and the
     * field stays as it was.
     */
    private void jButtonIncreaseQTYActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonIncreaseQTYActionPerformed
        if(jTextFieldQty.getText().equalsIgnoreCase("")){
            jTextFieldQty.setText("1");
        }
        else{
           int count = Integer.parseInt(jTextFieldQty.getText());
           count++;
           jTextFieldQty.setText(String.valueOf(count));
        }
    }//GEN-LAST:event_jButtonIncreaseQTYActionPerformed

    /**
     * Runs after each key release. A key whose character is not a digit has every copy of that
     * character replaced by a space, then outer spaces are trimmed: typing "a" after "6" gives
     * "6a", then "6 ", then "6". Keys such as Backspace carry a character not present in the text,
     * so nothing changes.
     */
    private void jTextFieldQtyKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldQtyKeyReleased
        if(!Character.isDigit(evt.getKeyChar())){
            jTextFieldQty.setText(jTextFieldQty.getText().replace(evt.getKeyChar(), ' '));
            jTextFieldQty.setText(jTextFieldQty.getText().trim());
        }
    }//GEN-LAST:event_jTextFieldQtyKeyReleased

    /**
     * Same filter as quantity but a dot is also allowed, so "12.5x" becomes "12.5"; more than one
     * dot passes this filter and is left for the parse in the save step, which then throws and is
     * caught there.
     */
    private void jTextFieldPriceKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldPriceKeyReleased
        if(!Character.isDigit(evt.getKeyChar()) && evt.getKeyChar() != '.'){
            jTextFieldPrice.setText(jTextFieldPrice.getText().replace(evt.getKeyChar(), ' '));
            jTextFieldPrice.setText(jTextFieldPrice.getText().trim());
        }
    }//GEN-LAST:event_jTextFieldPriceKeyReleased

    /**
     * Never goes below 1: "3" becomes "2", "1" stays "1" because 0 is not above zero, and "0" or
     * an empty field becomes "1".
     */
    private void jButtonDecreseQtyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonDecreseQtyActionPerformed
        if(jTextFieldQty.getText().equalsIgnoreCase("")){
            jTextFieldQty.setText("1");
        }
        else{
           int count = Integer.parseInt(jTextFieldQty.getText());
           if((count -1) > 0){
                count--;
                jTextFieldQty.setText(String.valueOf(count));
           }
           else{
               jTextFieldQty.setText("1");
           }
        }
    }//GEN-LAST:event_jButtonDecreseQtyActionPerformed

    /**
     * Saves the check-in. It finds or creates the stock record for resultBottle, adds the quantity
     * to its stock and total, saves it, moves excess stock into boxes and reloads the boxed stock,
     * then writes a history record with supplier, VAT flag, date, quantity, price and note. Only
     * after all of that does it set cancel to false, keep the stock record for getStockMove and
     * hide the dialog.
     */
    private void jButtonNextFinishActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonNextFinishActionPerformed
        // An empty quantity ends the click silently, with nothing saved and no message.
        if (jTextFieldQty.getText().equalsIgnoreCase("")) {
            return;
        }

        // An empty price is filled with "0.00" and the click ends there, since the save sits in
        // the else branch; a second click then saves with a zero price.
        if (jTextFieldPrice.getText().equalsIgnoreCase("")) {
            jTextFieldPrice.setText("0.00");
        } else {
            // The supplier model always starts with the "No Supplier" string, so this guard only
            // stops the save when the combo has no selection at all.
            if (jComboBoxSuppliers.getSelectedItem() == null) {
                return;
            }

            /*
			 * create a DBStock object if the bottle is unknown then a new
			 * DBStock record will be created otherwise the existing record for
			 * that bottle will be used
			 */
            DBStock newDBStock = null;
            // The lookup needs resultBottle to be set. When it returns null a new record is built
            // below; on both paths flag_delete is then set to 0, so a reused record that had it
            // set is saved with it cleared.
            if ((newDBStock = DBStock.LoadStockByBottleID(resultBottle.getID(),
                    dao.getDbConnection(), dao.getSchema_prefix(), getDebugger())) == null) {
                // Built with the schema prefix and, next, the dao connection, the same pair the
                // loaded path receives through LoadStockByBottleID.
                newDBStock = new DBStock(dao.getSchema_prefix());
                newDBStock.setConn(dao.getDbConnection());

                /*
				 * bottle ID
				 */
                newDBStock.setProperty("fk_bottle", resultBottle.getID());

                /*
				 * empty review
				 */
                newDBStock.setProperty("review", "");

                /*
				 * no rating
				 */
                newDBStock.setProperty("rating", "0");

                /*
				 * add the bottle to the stock object
				 */
                newDBStock.setStockBottle(resultBottle);
            }

            /*
			 * set the delete flag to false
			 */
            newDBStock.setProperty("flag_delete", 0);

            /*
			 * add the qty entered into the text field to the total stock
			 */
            try {
                /*
				 * parse the quantity first
				 */
                int qtyAdded = Integer.parseInt(jTextFieldQty.getText());
                // price is the typed total divided by the quantity as a double, so a typed
                // quantity of 0 does not throw here but gives infinity, or NaN for a zero price.
                double price = Double.parseDouble(jTextFieldPrice.getText()) / qtyAdded;
                // The quantity and the price are parsed before anything changes. A non-numeric
                // value therefore throws here, is caught below, and nothing is saved. Worked
                // example: qtyStock 4 with 6 added becomes 10.
                newDBStock.setQtyStock(newDBStock.getQtyStock() + qtyAdded);

                /*
				 * if the total attribute of the stock record is not blank the
				 * parse it other wise just record the new stock in it
				 */
                if (newDBStock.getProperty("total") != null) {
                    // A stored total is parsed and increased: "12" with 6 added is saved as "18".
                    // A null total starts at the added quantity. A total that is not an integer
                    // throws and is caught below before the record is saved.
                    newDBStock.setProperty("total", String.valueOf(Integer
                            .parseInt(newDBStock.getProperty("total"))
                            + qtyAdded));
                } else {
                    newDBStock.setProperty("total", String.valueOf(qtyAdded));
                }

                /*
				 * save the changes
				 */
                newDBStock.saveToDB();

                /*
				 * check and move excess stock into the boxed stock
				 */
                DBStock.MoveExcessStockToBoxed(newDBStock.getID(), dao
                        .getDbConnection(), dao.getSchema_prefix());
                // MoveExcessStockToBoxed is given the saved record's ID, so it runs after
                // saveToDB; the boxed-stock object from setMyBoxedStock is then reloaded in place
                // through the same connection.
                MyBoxedStock.loadFromDB(myBoxedStock, dao.getDbConnection(), dao
                        .getSchema_prefix(), debugger);

                /*
				 * insert new history object
				 */
                DBHistory newDBhistory = new DBHistory(dao.getSchema_prefix());
                // The history row uses the same connection and schema prefix as the stock row and
                // points at it through fk_stock.
                newDBhistory.setConn(dao.getDbConnection());

                /*
				 * stock obj pointer
				 */
                newDBhistory.setProperty("fk_stock", newDBStock.getID());

                /*
				 * supplier obj pointer
				 */
                if (jComboBoxSuppliers.getSelectedItem() instanceof String) {
                    // The "No Supplier" string entry is stored as supplier 0; a DBSupplier entry
                    // stores its own ID.
                    newDBhistory.setProperty("fk_supplier", 0);
                } else {
                    newDBhistory.setProperty("fk_supplier",
                            ((DBSupplier) jComboBoxSuppliers.getSelectedItem())
                                    .getID());
                }

                /*
				 * VAT checkbox to flag
				 */
                newDBhistory.setProperty("flag_vat",
                        jCheckBoxInclusiveVAT.isSelected() ? "1" : "0");

                /*
				 * set the checkin flag
				 */
                newDBhistory.setProperty("flag_checkin", 1);

                /*
				 * set the date of the record
				 */
                newDBhistory.setProperty("dt_record", garrotor.mivinem.util.Globals.getDateyyyymmdd());

                /*
				 * quantity entered becomes the qts attribute of the history
				 * record
				 */
                newDBhistory.setProperty("qty", jTextFieldQty.getText());

                /*
				 * the stock movement is automatically set to be the quantity
				 * added
				 */
                newDBhistory.setProperty("move", jTextFieldQty.getText());

                /*
				 * The price attribute (cost per bottle) is automatically set by
				 * taking the total price entered and dividing it by the qty
				 * entered
				 */
                // Worked price: 120 entered with a quantity of 6 gives 20.0. With "Price is per
                // unit" ticked, which is the default, the typed value is stored as it is and this
                // quotient is not used. Unticked, the field is overwritten with the quotient in
                // the ####.00 pattern, so 20.0 becomes "20.00". A quotient below one loses its
                // leading zero: 3 over 6 gives ".50".
                if (jCheckBoxPriceIsPerUnit.isSelected()) {
                    // The empty statement keeps the typed price when it is already per unit.
                    ;
                } else {
                    // The computed per-bottle value is written into the visible field, so the user
                    // sees the stored figure if the dialog stays open after a later failure.
                    jTextFieldPrice.setText(new DecimalFormat("####.00")
                            .format(price));
                }
                // Whatever text is in the field now becomes the stored price; the VAT flag set
                // above is recorded beside it and does not change the number.
                newDBhistory.setProperty("price", jTextFieldPrice.getText());

                /*
				 * set the notes field of the history
				 */
                newDBhistory.setProperty("note", jTextAreaNote.getText());

                /*
				 * save the history record
				 */
                DBHistory.updateHistory(newDBhistory, true);

                /*
				 * set the stock move for return
				 */
                setStockMove(newDBStock);

                /*
				 * disable the cancel of the wizard
				 */
                setCancel(false);

                /*
				 * hide
				 */
                setVisible(false);
            } catch (Exception ex) {
                // Any failure inside the block ends up here. The trace is printed, the user is
                // told, the dialog stays open and cancel stays true. The caller reads the run as
                // cancelled, even though steps that ran before the failure may already be stored.
                ex.printStackTrace();
                javax.swing.JOptionPane.showMessageDialog(this, "The stock check-in could not be completed. Some of the changes may already have been saved.", "mi-vine(m)", javax.swing.JOptionPane.ERROR_MESSAGE);
            }
        }
    }//GEN-LAST:event_jButtonNextFinishActionPerformed

    /**
     * Returns to the search page that was in use; when the wizard was opened through
     * setFromStockEditor this button and its label are hidden, so there is no search page to
     * return to.
     */
    private void jButtonBackFromResultsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonBackFromResultsActionPerformed
    	SetAllFalse();
        if(isSearchByBarcode()){
            jPanelBarcodeSearch.setVisible(true);
        }
        else{
            jPanelDetailsSearch.setVisible(true);
        }
    }//GEN-LAST:event_jButtonBackFromResultsActionPerformed

    /**
     * Refreshes the results page each time it is shown. Suppliers are reloaded first; then the
     * year combo is rebuilt from the selected wine in a details search, or from
     * bottleSearchResults otherwise; then the labels are painted from resultBottle. The
     * multiple-years notice is decided last, because it reads the item count of the combo just
     * rebuilt.
     */
    private void jPanelResultsComponentShown(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_jPanelResultsComponentShown
        /*
         * load all the suppliers
         */
        loadSuppliers();
        paintSuppliersComboBox();
        
        /*
         * if the search by barconde variable is not true and a bottle
         * is selected then repaint the combo box for years
         */
        if(!isSearchByBarcode() && jComboBoxBottles.getSelectedItem() != null){
            /*
             * paint the years of this bottle
             */
            paintBottlesYearsComboBox((String)jComboBoxBottles.getSelectedItem());
        }
        else{
            /*
             * paint the year list of the bottles listed
             */
            paintResultsList();
        }
        
        /*
         * show the result details of the bottle in the resultBottle
         * object
         */
        paintResultsDetails();
        
        /*
         * show the multibottle able notice
         */
        if(jComboBoxYears.getItemCount() > 1){
            // Example: a wine held in 2003 and 2005 gives two entries and shows the notice; a
            // single year hides it.
            jLabelHarvestYearNotice.setVisible(true);
        }
        else{
            jLabelHarvestYearNotice.setVisible(false);
        }
    }//GEN-LAST:event_jPanelResultsComponentShown

    /**
     * Same return rule as Back on the results page: the page is chosen by searchByBarcode.
     */
    private void jButtonBackFromRequestActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonBackFromRequestActionPerformed
    	SetAllFalse();
        if(isSearchByBarcode()){
            jPanelBarcodeSearch.setVisible(true);
        }
        else{
            jPanelDetailsSearch.setVisible(true);
        }
    }//GEN-LAST:event_jButtonBackFromRequestActionPerformed

    /**
     * Rebuilds the years for the newly chosen wine name; the guard limits this to a details search
     * with its page showing.
     */
    private void jComboBoxBottlesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxBottlesActionPerformed
        if(!isSearchByBarcode() && jPanelDetailsSearch.isVisible()){
            paintBottlesYearsComboBox((String)jComboBoxBottles.getSelectedItem());
        }
    }//GEN-LAST:event_jComboBoxBottlesActionPerformed

    /**
     * Countries are queried only on the first showing, but the combo is repainted every time, and
     * selecting the default country in paintCountriesComboBox runs the country handler, which
     * loads producers, wines and years while this page is visible.
     */
    private void jPanelDetailsSearchComponentShown(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_jPanelDetailsSearchComponentShown
        /*
         * load the countries
         */
        loadCountries();
        paintCountriesComboBox();
    }//GEN-LAST:event_jPanelDetailsSearchComponentShown

    /**
     * Keeps the smart search text in step with the chosen producer and reloads that producer's
     * wines and the years of the first wine. The cast assumes a DBProducer is selected, which
     * holds once paintProducersComboBox has run for a country with producers.
     */
    private void jComboBoxProducersActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxProducersActionPerformed
        if(!isSearchByBarcode() && jPanelDetailsSearch.isVisible()){
            
            /*
             * set the selected producer name as the text in the smart search
             */
            jTextFieldSmartSearch.setText(((DBProducer)jComboBoxProducers.getSelectedItem()).getProperty("name"));
            
            /*
             * load bottles for that producer
             */
            loadBottles(((DBProducer)jComboBoxProducers.getSelectedItem()).getID());
            paintBottlesComboBox();
            
            /*
             * if there are bottles for that producer selected then
             * load the menu for that bottle name
             */
            if(jComboBoxBottles.getSelectedItem() == null){
                ;
            }
            else{
                paintBottlesYearsComboBox((String)jComboBoxBottles.getSelectedItem());
            }
        }
    }//GEN-LAST:event_jComboBoxProducersActionPerformed

    /**
     * The flag is cleared before the details page is shown because the page's shown handler leads
     * into the country handler, which does nothing while searchByBarcode is true.
     */
    private void jButtonSearchByDetailsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonSearchByDetailsActionPerformed
        /*
         * set all panels to false
         */
        setSearchByBarcode(false);
        SetAllFalse();
        
        /*
         * show detailed search panel
         */
        jPanelDetailsSearch.setVisible(true);
    }//GEN-LAST:event_jButtonSearchByDetailsActionPerformed

    /**
     * Setting the flag to true makes the year and Back logic use bottleSearchResults and return to
     * this page.
     */
    private void jButtonSearchByBarcodeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonSearchByBarcodeActionPerformed
        /*
         * set all panels to false
         */
        setSearchByBarcode(true);
        SetAllFalse();
        
        /*
         * show barcode search panel
         */
        jPanelBarcodeSearch.setVisible(true);
    }//GEN-LAST:event_jButtonSearchByBarcodeActionPerformed

    /**
     * On a barcode hit the first result becomes resultBottle. Results with other years stay in
     * bottleSearchResults so the year combo can switch between them. On a miss a notice is shown.
     * YES opens the request pane; any other option leaves the barcode panel up for a new
     * entry.
     */
    private void jButtonNextFromBarcodeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonNextFromBarcodeActionPerformed
        /*
         * call the method to load wines
         */
        if(getBottleByBarcode()){
            /*
             * get the result
             */
            resultBottle = bottleSearchResults.get(0);
            SetAllFalse();
            jPanelResults.setVisible(true);
        }
        else{
            /*
             * create a notice and if the user selects yes show the request pane other wise cancel 
             */
            if(barcodeLookupFailed){
                // A database error gets its own message and keeps the barcode page up without
                // offering the request page, because the lookup did not complete.
                javax.swing.JOptionPane.showMessageDialog(this, "mi-vine(m) could not search for the barcode because of a database error.", "mi-vine(m)", javax.swing.JOptionPane.ERROR_MESSAGE);
                return;
            }
            GarroTorOptionPane notice = new GarroTorOptionPane(parent, true, "mi-vine(m) could not find any wine matching the barcode that you supplied.\n\nIf you are certain that the barcode is correct click \"Yes\" to get more information on how to request that a wine be added to the mi-vine(m) system.\n\nClick \"No\" to re-enter a barcode.", "mi-vine(m)", GarroTorOptionPane.YES_NO_OPTION, GarroTorOptionPane.QUESTION_MESSAGE);
            
            if(notice.getSelectedOption() == GarroTorOptionPane.YES){
                /*
                 * open the request pane
                 */
                SetAllFalse();
                jPanelRequestPane.setVisible(true);
            }
            else{
                /*
                 * don't do anything
                 */
                ;
            }
        }
    }//GEN-LAST:event_jButtonNextFromBarcodeActionPerformed

    /**
     * Runs the details match and, only on success, moves to the results page with the first match
     * as resultBottle; on failure the page stays as it is and no message is shown. Suppliers
     * loaded here are loaded again by the results page's shown handler.
     */
    private void jButtonNextFromDetailsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonNextFromDetailsActionPerformed
        if(getBottleByDetails()){
            /*
             * hide all panes
             */
            SetAllFalse();
            
            /*
             * store the result
             */
            resultBottle = bottleSearchResults.get(0);
            
            /*
             * load the suppliers from the database
             */
            loadSuppliers();
            paintSuppliersComboBox();
            
            /*
             * repaint the dialog
             */
            repaint();
            
            /*
             * show the next page
             */
            jPanelResults.setVisible(true);
        }
    }//GEN-LAST:event_jButtonNextFromDetailsActionPerformed

    /**
     * Back from a search page always returns to the start page; searchByBarcode keeps its value
     * until the user picks an option again.
     */
    private void jButtonBackFromDetailsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonBackFromDetailsActionPerformed
        /*
         * hide all panes
         */
        SetAllFalse();
        
        /*
         * show start up pane
         */
        jPanelStartUp.setVisible(true);
    }//GEN-LAST:event_jButtonBackFromDetailsActionPerformed

    /**
     * Same as Back from the details page.
     */
    private void jButtonBackFrombarCodeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonBackFrombarCodeActionPerformed
        /*
         * hide all panes
         */
        SetAllFalse();
        
        /*
         * show start up pane
         */
        jPanelStartUp.setVisible(true);
    }//GEN-LAST:event_jButtonBackFrombarCodeActionPerformed

    /**
     * Fills the producer and wine labels from resultBottle and sets the price label to "Price: "
     * plus the configured currency denominator. The producer name is looked up by the integer
     * fk_producer, so dao must be set, and appPrefs must be set for the label. With no bottle
     * chosen the labels keep their old text.
     */
    private void paintResultsDetails(){
        if(resultBottle == null){
            ;
        }
        else{
            jLabelProducer.setText(DBProducer.getProducerNameByID(Integer.parseInt(resultBottle.getProperty("fk_producer")), dao.getDbConnection(), dao.getSchema_prefix(), getDebugger()));
            jLabelBottle.setText(resultBottle.getProperty("name"));
            jLabelPrice.setText("Price: " + getAppPrefs().getCurrencyDenominator());
        }
    }
    
    /**
     * Lists the distinct years of bottleSearchResults in the order they first appear, without
     * sorting: results with years 2006, 2004 and 2006 give the entries 2006 and 2004.
     */
    private void paintResultsList(){
        /*
         * paint the years of the bottles
         */
        DefaultComboBoxModel yearsMod = new DefaultComboBoxModel();
        boolean botFound = false;
        for(DBBottle bots : bottleSearchResults){
            botFound = false;
            for(int i = 0; i < yearsMod.getSize(); i++){
                // equalsIgnoreCase keeps one entry per year even when stored texts differ only in
                // case.
                if(((String)yearsMod.getElementAt(i)).equalsIgnoreCase(bots.getProperty("year"))){
                    botFound = true;
                    break;
                }
            }
            if(!botFound){
                yearsMod.addElement(bots.getProperty("year"));
                botFound = false;
            }
        }
        jComboBoxYears.setModel(yearsMod);
        jComboBoxYears.setRenderer(new ComboboxCellRenderer());
    }
    
    /**
     * Collects every bottle of the selected producer whose name and year equal the selections,
     * ignoring case; the producer ID is compared as text with fk_producer. An empty wine or year
     * combo gives null, which matches nothing, so the method returns false. It reads the year
     * combo, so years must already be painted for the chosen wine.
     */
    private boolean getBottleByDetails(){
        /*
         * with no producer selected nothing is found
         */
        if(jComboBoxProducers.getSelectedItem() == null){
            return false;
        }
        /*
         * data fields to process
         */
        String prodID = String.valueOf(((DBProducer)jComboBoxProducers.getSelectedItem()).getID());
        String bottleName = (String)jComboBoxBottles.getSelectedItem();
        String bottleYear = (String)jComboBoxYears.getSelectedItem();
        
        /*
         * clear the results table
         */
        bottleSearchResults.clear();
        
        /*
         * loop through the bottles for the name of the
         * wine and the year selected
         */
        for(DBBottle bot : bottles){
            if(bot.getProperty("fk_producer").equalsIgnoreCase(prodID) && bot.getProperty("name").equalsIgnoreCase(bottleName) && bot.getProperty("year").equalsIgnoreCase(bottleYear)){
                bottleSearchResults.add(bot);                
            }
        }
        
        /*
         * if found store the result
         */
        if(bottleSearchResults.size() > 0){
            return true;
        }
        else{
            return false;
        }
    }
    /**
     * Resets the failure flag, then asks DBBottle for the rows with the typed barcode. The field
     * is reassigned to the returned list, so the clear before it only empties the previous list.
     * Any exception sets barcodeLookupFailed, which lets the caller tell a database error from a
     * plain miss.
     */
    private boolean getBottleByBarcode(){
        barcodeLookupFailed = false;
        try{
            /*
             * clear the result table
             */
            bottleSearchResults.clear();
            
            /*
             * get the result
             */
            bottleSearchResults = DBBottle.getBootleByBarCode(jTextFieldBarcode.getText(), dao.getDbConnection(), dao.getSchema_prefix(), getDebugger());
        
            /*
             * if found store the result
             */
            if(bottleSearchResults.size() > 0){
                return true;
            }
            else{
                return false;
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
            barcodeLookupFailed = true;
        }
        return false;
    }
    
    /**
     * Loads the countries that have wines only once; on an exception the trace is printed and
     * countriesLoaded stays false, so the next showing of the details page queries again.
     */
    private void loadCountries(){
        /*
         * load the country list and call the import method
         * where the list is painted to the combo boxes
         */
        try{
            if(!countriesLoaded){
                long start = System.currentTimeMillis();
                
                /*
                 * clear the list
                 */
                getCountries().clear();
                
                /*
                 * make query for countries that have
                 * wine in the wine catalogue
                 */
                ResultSet rs = dao.getDbConnection().createStatement().executeQuery(DBCountry.getSTR_GET_COUNTRY_GUIDS_FOR_WINECOUNTRIES(dao.getSchema_prefix()));

                /*
                 * load the cuntries
                 */
                DBCountry.loadFromDBByIDs(getCountries(), rs, dao.getDbConnection(), dao.getSchema_prefix(), getDebugger());
                
                /*
                 * mark countries as loaded
                 */
                countriesLoaded = true;
                
                long end = System.currentTimeMillis();
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }
    
    /**
     * Rebuilds the country combo from the cached list and selects the entry named "South Africa",
     * ignoring case. Without such an entry the first country stays selected, since
     * DefaultComboBoxModel selects the first element added.
     */
    private void paintCountriesComboBox(){
        /*
         * set the model of the combo box
         */
        DefaultComboBoxModel comMod = new DefaultComboBoxModel();
        for(DBCountry country : countries){
            comMod.addElement(country);
        }
        
        /*
         * add the countries model to the combo box
         * and set the custom cell renderer to show
         * the name rather than the object location
         */
        jComboBoxCountry.setModel(comMod);
        jComboBoxCountry.setRenderer(new ComboboxCellRenderer());
        
        /*
         * select south africa as default
         */
        for(int i = 0; i < jComboBoxCountry.getModel().getSize(); i++){
            if(((DBCountry)jComboBoxCountry.getModel().getElementAt(i)).getProperty("name").equalsIgnoreCase("South Africa")){
                jComboBoxCountry.setSelectedIndex(i);
                break;
            }
        }
    }
    
    /**
     * Clears the producer list and refills it with one country's producers, binding the country ID
     * to the statement's first parameter. On an exception the trace is printed, producersLoaded is
     * not set, and the list keeps only what was read before the error, so the combo painted next
     * may show no producers.
     */
    private void loadProducers(int countryID){
        /*
         * get the producers for that country
         */
        try{
            long start = System.currentTimeMillis();
            /*
             * clear the producers list
             */
            getProducers().clear();
            
            /*
             * set the query hat loads producers by country id 
             */
            PreparedStatement prepStat = dao.getDbConnection().prepareStatement(DBProducer.getSTR_GET_BYCOUNTRY_ID(dao.getSchema_prefix()));
            prepStat.setInt(1, countryID);
            
            /*
             * run the query and load the producers
             */
            ResultSet rs = prepStat.executeQuery();
            DBProducer.loadFromDB(getProducers(), rs, dao.getDbConnection(), dao.getSchema_prefix(), getDebugger());
            producersLoaded = true;
            
            long end = System.currentTimeMillis();
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }
    
    /**
     * Copies producers into a fresh model in list order; that order is what lets the smart search
     * use a list index as a combo index. The first producer becomes selected as it is added.
     */
    private void paintProducersComboBox(){
        /*
         * set the model of the combo box
         */
        DefaultComboBoxModel comMod = new DefaultComboBoxModel();
        for(DBProducer prods : producers){
            comMod.addElement(prods);
        }
        
        /*
         * add the producers model to the combo box
         * and set the custom cell renderer to show
         * the name rather than the object location
         */
        jComboBoxProducers.setModel(comMod);
        jComboBoxProducers.setRenderer(new ComboboxCellRenderer());
    }
    
    /**
     * Replaces the bottle list with all rows of one producer, one row per wine and year, using the
     * same prepare, bind and execute steps as loadProducers. Errors are printed and the list keeps
     * whatever was read before them.
     */
    private void loadBottles(int producerID){
        /*
         * get the name of wines for a particular producer
         */
        try{
            /*
             * clear any previous list
             */
            bottles.clear();
            
            /*
             * set the query for the select for wine by producer ID
             */
            PreparedStatement prepstat = dao.getDbConnection().prepareStatement(DBBottle.getSTR_GET_PRODUCER_BOTTLES(dao.getSchema_prefix()));
            prepstat.setInt(1, producerID);
            
            /*
             * run the query
             */
            ResultSet rs = prepstat.executeQuery();
            
            /*
             * load the wines
             */
            DBBottle.loadFromDB(bottles, rs, dao.getDbConnection(), dao.getSchema_prefix(), getDebugger());
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }
    
    /**
     * Lists each wine name once, in first-seen order, comparing case-insensitively and keeping the
     * first spelling: rows named "Rose", "ROSE" and "Brut" give the entries "Rose" and "Brut".
     */
    private void paintBottlesComboBox(){
        /*
         * load the bottles to the combo-boxes
         */
        DefaultComboBoxModel comMod = new DefaultComboBoxModel();
        boolean botFound = false;
        for(DBBottle bots : bottles){
            botFound = false;
            for(int i = 0; i < comMod.getSize(); i++){
                if(((String)comMod.getElementAt(i)).equalsIgnoreCase(bots.getProperty("name"))){
                    botFound = true;
                    break;
                }
            }
            if(!botFound){
                comMod.addElement(bots.getProperty("name"));
                botFound = false;
            }
        }
        jComboBoxBottles.setModel(comMod);
        jComboBoxBottles.setRenderer(new ComboboxCellRenderer());
    }
    
    /**
     * Builds the year combo for one wine name of the selected producer. Rows are kept when the
     * name matches ignoring case and fk_producer equals the selected producer's ID; each year is
     * added once; the years are then sorted into ascending numeric order. The selected producer
     * must be a DBProducer whenever a name matches, and every kept year must parse as an integer
     * or the sort throws.
     */
    private void paintBottlesYearsComboBox(String name){
        /*
         * set the model of the combo box
         */
        DefaultComboBoxModel yearsMod = new DefaultComboBoxModel();
        boolean botFound = false;
        // This local list hides the field with the same name; only the local one is filled and
        // read here.
        ArrayList<String> years = new ArrayList<String>();
        for(DBBottle bots : bottles){
            if(bots.getProperty("name").equalsIgnoreCase(name)){
                // fk_producer is parsed to an int for the comparison, so a non-numeric value
                // throws here.
                if(((DBProducer)jComboBoxProducers.getSelectedItem()).getID() == Integer.parseInt(bots.getProperty("fk_producer"))){
                    botFound = false;
                    // Duplicates are found with contains, an exact comparison, unlike the
                    // case-insensitive checks used for names.
                    if(years.contains(bots.getProperty("year"))){
                        botFound = true;
                    }
                    if(!botFound){
                        years.add(bots.getProperty("year"));
                        botFound = false;
                    }
                }
            }  
        }
        /*
         * sort the years
         */
        /*********************************************************************/
        String tempYear = null;
        boolean sortChangePosition = false;
        int n = years.size();
        // Exchange sort where each pass moves the largest remaining year to the end. Example:
        // 2005, 2003, 2004 becomes 2003, 2005, 2004 and then 2003, 2004, 2005 within pass 1; pass
        // 2 makes no swap.
        for(int pass = 1; pass < n; pass++) {
            for(int i = 0; i < n - pass; i++) {
                if(Integer.parseInt(years.get(i)) > Integer.parseInt(years.get(i + 1))) {
                    sortChangePosition = true;
        	}
                    /*
                     * change the position of the two entry
                     */
                    if(sortChangePosition){
                        tempYear = years.get(i);
                        years.set(i, years.get(i + 1));
                        years.set(i + 1, tempYear);
                        sortChangePosition = false;
                    }
            }
        }
        /*********************************************************************/

        for(String year : years){
            yearsMod.addElement(year);
        }
        // The new model selects its first, lowest year, which is the year shown when the results
        // page opens.
        jComboBoxYears.setModel(yearsMod);
        jComboBoxYears.setRenderer(new ComboboxCellRenderer());
    }
    
    /**
     * Reads all suppliers into the list; a query that fails before any row is read leaves the list
     * empty, and the combo then offers only "No Supplier".
     */
    private void loadSuppliers(){
        /*
         * load the suppliers into java objects
         */
        try{
            /*
             * clear any previous list
             */
            suppliers.clear();
            
            /*
             * set the query for the supplier list
             */
            ResultSet rs = dao.getDbConnection().createStatement().executeQuery(DBSupplier.getSTR_GET_LIST(dao.getSchema_prefix()));
            
            /*
             * run the query
             */
            DBSupplier.loadFromDB(getSuppliers(), rs, dao.getDbConnection(), dao.getSchema_prefix(), debugger);
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }
    
    /**
     * "No Supplier" is added first, so it is the default selection and maps to supplier 0 when
     * saving; real suppliers follow in query order, drawn by ComboboxCellRenderer.
     */
    private void paintSuppliersComboBox(){
        /*
         * set the model of the combo box
         */
        DefaultComboBoxModel comMod = new DefaultComboBoxModel();
        comMod.addElement("No Supplier");
        for(DBSupplier sup : suppliers){
            comMod.addElement(sup);
        }
        
        /*
         * add the suppliers model to the combo box
         * and set the custom cell renderer to show
         * the name rather than the object location
         */
        jComboBoxSuppliers.setModel(comMod);
        jComboBoxSuppliers.setRenderer(new ComboboxCellRenderer());
    }
    
    /*
     * sets all the display panels to false
     */
    private void SetAllFalse(){
    	// Hides all five pages; every navigation handler calls this before showing one page. A
    	// page that goes from hidden to shown fires its componentShown listener again, so the
    	// details and results pages reload their data on each visit.
    	jPanelStartUp.setVisible(false);
    	jPanelDetailsSearch.setVisible(false);
    	jPanelBarcodeSearch.setVisible(false);
    	jPanelResults.setVisible(false);
    	jPanelRequestPane.setVisible(false);
    }
    
    /**
	 * @return the debugger
	 */
	public garrotor.mivinem.util.Debugger getDebugger() {
		return debugger;
	}

	/**
	 * @param debugger
	 *            the debugger to set
	 */
	public void setDebugger(garrotor.mivinem.util.Debugger debugger) {
		this.debugger = debugger;
	}

	/**
	 * @return the dao
	 */
	public JavaDBDao getDao() {
		return dao;
	}

	/**
	 * @param dao
	 *            the dao to set
	 */
	public void setDao(JavaDBDao dao) {
		// Must be called before the details or results pages are shown, since their handlers query
		// through this dao.
		this.dao = dao;
	}

	/**
	 * @return the suppliers
	 */
	public java.util.ArrayList<DBSupplier> getSuppliers() {
		return suppliers;
	}

	/**
	 * @param suppliers the suppliers to set
	 */
	public void setSuppliers(java.util.ArrayList<DBSupplier> suppliers) {
		// loadSuppliers clears and refills whatever list is set here, so a list passed in is
		// emptied by the next load.
		this.suppliers = suppliers;
	}

    // Variables declaration - do not modify                     
    private javax.swing.JButton jButtonAddSupplier;
    private javax.swing.JButton jButtonBackFromDetails;
    private javax.swing.JButton jButtonBackFromRequest;
    private javax.swing.JButton jButtonBackFromResults;
    private javax.swing.JButton jButtonBackFrombarCode;
    private javax.swing.JButton jButtonCancel;
    private javax.swing.JButton jButtonDecreseQty;
    private javax.swing.JButton jButtonFinishCancel;
    private javax.swing.JButton jButtonIncreaseQTY;
    private javax.swing.JButton jButtonNextFinish;
    private javax.swing.JButton jButtonNextFromBarcode;
    private javax.swing.JButton jButtonNextFromDetails;
    private javax.swing.JButton jButtonOpenRequest1;
    private javax.swing.JButton jButtonOpenRequest2;
    private javax.swing.JButton jButtonSearchByBarcode;
    private javax.swing.JButton jButtonSearchByDetails;
    private javax.swing.JCheckBox jCheckBoxInclusiveVAT;
    private javax.swing.JCheckBox jCheckBoxPriceIsPerUnit;
    private javax.swing.JComboBox jComboBoxBottles;
    private javax.swing.JComboBox jComboBoxCountry;
    private javax.swing.JComboBox jComboBoxProducers;
    private javax.swing.JComboBox jComboBoxSuppliers;
    private javax.swing.JComboBox jComboBoxYears;
    private javax.swing.JLabel jLabel1;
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
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel32;
    private javax.swing.JLabel jLabel33;
    private javax.swing.JLabel jLabel34;
    private javax.swing.JLabel jLabel35;
    private javax.swing.JLabel jLabel36;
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
    private javax.swing.JLabel jLabelPrice;
    private javax.swing.JLabel jLabelProducer;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JPanel jPanelBarcodeSearch;
    private javax.swing.JPanel jPanelDetailsSearch;
    private javax.swing.JPanel jPanelRequestPane;
    private javax.swing.JPanel jPanelResults;
    private javax.swing.JPanel jPanelStartUp;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JTextArea jTextArea3;
    private javax.swing.JTextArea jTextAreaNote;
    private javax.swing.JTextField jTextFieldBarcode;
    private javax.swing.JTextField jTextFieldPrice;
    private javax.swing.JTextField jTextFieldQty;
    private javax.swing.JTextField jTextFieldSmartSearch;
    // End of variables declaration//GEN-END:variables

	/**
	 * @return the appPrefs
	 */
	public DBConfig getAppPrefs() {
		return appPrefs;
	}

	/**
	 * @param appPrefs the appPrefs to set
	 */
	public void setAppPrefs(DBConfig appPrefs) {
		this.appPrefs = appPrefs;
	}

	/**
	 * @return the stockMove
	 */
	public DBStock getStockMove() {
		// Null until a save completes here, unless set from outside; after a save it is the stock
		// record just written, whose quantity already includes the added bottles.
		return stockMove;
	}

	/**
	 * @param stockMove the stockMove to set
	 */
	public void setStockMove(DBStock stockMove) {
		this.stockMove = stockMove;
	}

	/**
	 * @return the myBoxedStock
	 */
	public MyBoxedStock getMyBoxedStock() {
		return myBoxedStock;
	}

	/**
	 * @param myBoxedStock the myBoxedStock to set
	 */
	public void setMyBoxedStock(MyBoxedStock myBoxedStock) {
		// The object given here is the one reloaded in place after each save; if none is set, null
		// is passed to that reload.
		this.myBoxedStock = myBoxedStock;
	}
	
	/**
	 * @return the fromStockEditor
	 */
	public boolean isFromStockEditor() {
		return fromStockEditor;
	}

	/**
	 * @param fromStockEditor the fromStockEditor to set
	 */
	public void setFromStockEditor(boolean fromStockEditor, DBBottle bottle) {
		// With true, skips both search pages: the given bottle becomes the only search result and
		// resultBottle, the Back button and its label are hidden, and the results page is shown.
		// With false it only stores the flag. On a modal dialog it has to be called before
		// setVisible(true), which blocks until the dialog hides.
		this.fromStockEditor = fromStockEditor;
		
		if(fromStockEditor == true){
			/*
			 * set all panels to invisible
			 */
			SetAllFalse();
			
			/*
			 * remove all elements in the result table
			 */
			bottleSearchResults.clear();
			
			/*
			 * add the wine from the stock detailed view
			 */
			bottleSearchResults.add(bottle);
			
			/*
			 * set this as the result
			 */
			resultBottle = bottle;
			
			/*
			 * hide the back button
			 */
			jButtonBackFromResults.setVisible(false);
			jLabel22.setVisible(false);
			
			/*
			 * show the results panel
			 */
			jPanelResults.setVisible(true);
		}
	}

	/**
	 * @return the countries
	 */
	public java.util.ArrayList<DBCountry> getCountries() {
		return countries;
	}

	/**
	 * @param countries the countries to set
	 */
	public void setCountries(java.util.ArrayList<DBCountry> countries) {
		// loadCountries fills whatever list is set here, but only while countriesLoaded is false.
		this.countries = countries;
	}

	/**
	 * @return the producers
	 */
	public java.util.ArrayList<DBProducer> getProducers() {
		// The list handed out is the same one loadProducers clears and refills, so a held
		// reference changes with each country selection.
		return producers;
	}

	/**
	 * @param producers the producers to set
	 */
	public void setProducers(java.util.ArrayList<DBProducer> producers) {
		// The smart search maps list indexes to combo indexes, so a list set here lines up with
		// the combo only after paintProducersComboBox runs again.
		this.producers = producers;
	}
}
