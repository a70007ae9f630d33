/*
 * A Swing dialog that leads the user to one stock record to move. It has a start page that chooses
 * barcode or details search, a search page, and a results page that shows producer, wine, quantity
 * and a harvest-year choice. The four page panels share one area of the content pane. SetAllFalse
 * hides them all and a handler then shows one; showing the details or results page fires a
 * componentShown handler that reloads that page's data. The details page builds linked country,
 * producer, wine and year combos from the full stock list in myStock, while the barcode page fills
 * stockSearchResults from a barcode lookup. The caller sets the dao and debugger, shows the
 * dialog, then reads isCancel and getStockMove once Cancel or Finish hides it.
 */
package garrotor.mivinem.ui;

import garrotor.mivinem.DBObjects.DBBottle;
import garrotor.mivinem.DBObjects.DBConfig;
import garrotor.mivinem.DBObjects.DBProducer;
import garrotor.mivinem.DBObjects.DBStock;
import garrotor.mivinem.DBObjects.DBSupplier;
import garrotor.mivinem.DBObjects.DBWine_Country;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.util.ComboboxCellRenderer;
import garrotor.mivinem.util.Debugger;

import com.sun.java.swing.SwingUtilities2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class StockMoveWizzard extends javax.swing.JDialog {

    
    /**
     * The mode picked on the start page: true for barcode, false for details. The Back handler on
     * the results page, the years handler, the results page painter and the combo listeners all
     * branch on it. A failed barcode search answered with YES switches it to false.
     */
    private boolean searchByBarcode = true;
    /**
     * True after setFromStockEditor was called with true. The results page then lists only that
     * record's year, and its Back button is hidden, so the search pages are skipped.
     */
    private boolean fromStockEditor=false;
    /**
     * Starts true and only the Finish handler sets it false, so Cancel and closing the window both
     * leave the caller seeing a cancelled wizard.
     */
    private boolean cancel = true;
    /**
     * Set after the first LoadCountries that does not throw; later calls then skip the query for
     * the rest of this dialog's life.
     */
    private boolean countriesLoaded = false;
    /**
     * Cache flag for loadProducers. It is cleared whenever the country choice changes or the
     * details page is shown, so the producer list is rebuilt for the current country and stock.
     */
    private boolean producersLoaded = false;
    private String qtyText = "";
    /**
     * Owner frame, reused as the parent of the question dialog raised when a barcode finds
     * nothing.
     */
    private java.awt.Frame parent = null;
    private Debugger debugger = null;
    /**
     * Every query in this class goes through this object's connection and schema prefix, so it
     * must be set with setDao before either search page or the results labels are used.
     */
    private JavaDBDao dao = null;
    private DBBottle resultBottle=null;
    private ArrayList<DBSupplier> suppliers = new ArrayList<DBSupplier>();
    private ArrayList<DBProducer> producers = new ArrayList<DBProducer>();
    private ArrayList<DBWine_Country> countries = new ArrayList<DBWine_Country>();
    /**
     * Distinct bottles gathered from myStock by loadBottles; paintBottlesComboBox reads wine names
     * and producer ids from it.
     */
    private ArrayList<DBBottle> bottles = new ArrayList<DBBottle>();
    /**
     * Stock records matching the current search: the barcode lookup result, or the producer and
     * wine matches from getStockByDetails. The barcode years list and the barcode branch of the
     * years handler read it.
     */
    private ArrayList<DBStock> stockSearchResults= new ArrayList<DBStock>();
    /**
     * Every stock record, reloaded from the database by loadBottles. The country, producer, wine
     * and year combos and the details branch of the years handler are all derived from this list.
     */
    private ArrayList<DBStock> myStock= new ArrayList<DBStock>();
    private DBConfig appPrefs = null;
    /**
     * The record the wizard ends on. It is set from the search results, changed by the years
     * combo, or supplied by setFromStockEditor, and the caller reads it through getStockMove.
     */
    private DBStock stockMove=null;
    private int qtyDeduct=0;
    /**
     * Country object last seen by the country listener, compared by reference to tell a new choice
     * from a repeated event.
     */
    private DBWine_Country lastSelectedCountry=null;
    
    
    
    /**
     * Builds every page, asks for anti-aliased text on the listed components, then leaves only the
     * start page showing with the multiple-years notice hidden.
     */
    public StockMoveWizzard(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        this.parent=parent;
        // initComponents creates every component that the following lines touch, so it has to run
        // before them.
        initComponents();
        
        //Set up some fonts
        jButtonBackFromDetails.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        // SwingUtilities2.AA_TEXT_PROPERTY_KEY is an internal Swing client property; setting it to
        // TRUE asks for that component's text to be drawn anti-aliased.
        jButtonBackFromResults.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonBackFrombarCode.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonCancel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonNextFinish.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonNextFromBarcode.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonNextFromDetails.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonSearchByBarcode.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonSearchByDetails.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel3.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel4.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel5.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel6.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel7.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel8.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel9.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel10.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel11.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel12.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel13.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel14.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel15.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel16.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel17.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel18.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel19.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        
        jLabel20.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel21.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel22.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel23.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel24.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel25.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel26.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel27.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel28.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel29.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel30.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel37.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel38.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel39.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel38.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel40.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel41.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel42.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        
        
        jLabelBottle.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabelInformAtion.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabelProducer.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
       
        jLabelStcokQty.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabelHarvestYearNotice.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        
        jTextFieldBarcode.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jTextFieldSmartSearch.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        //End setup
        
        
        jComboBoxBottles.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jComboBoxProducers.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jComboBoxYears.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        
         // All four pages are visible after initComponents. Hiding them all and then showing the
         // start page leaves exactly one page on screen.
         SetAllFalse();
        jPanelStartUp.setVisible(true);
        // The notice stays hidden until the results page counts the listed years and decides
        // whether to show it.
        jLabelHarvestYearNotice.setVisible(false);
       
    }
    
    /**
     * Replaces both the dialog title and the start page heading with the same text, overriding the
     * defaults set in initComponents.
     */
    public void setLableInfo(String lableInfo){
        jLabelInformAtion.setText(lableInfo);
        setTitle(lableInfo);
    }

    public boolean isSearchByBarcode() {
        return searchByBarcode;
    }

    public void setSearchByBarcode(boolean searchByBarcode) {
        this.searchByBarcode = searchByBarcode;
    }

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    



    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroupSearch = new ButtonGroup();
        jPanelStartUp = new JPanel();
        jLabelInformAtion = new JLabel();
        jLabel16 = new JLabel();
        jLabel21 = new JLabel();
        jSeparator1 = new JSeparator();
        jLabel42 = new JLabel();
        jPanel11 = new JPanel();
        jButtonSearchByDetails = new JButton();
        jLabel39 = new JLabel();
        jLabel40 = new JLabel();
        jLabel41 = new JLabel();
        jPanel10 = new JPanel();
        jButtonSearchByBarcode = new JButton();
        jLabel37 = new JLabel();
        jLabel38 = new JLabel();
        jButtonCancel = new JButton();
        jPanelBarcodeSaerch = new JPanel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jPanel2 = new JPanel();
        jLabel5 = new JLabel();
        jTextFieldBarcode = new JTextField();
        jLabel12 = new JLabel();
        jLabel24 = new JLabel();
        jPanel5 = new JPanel();
        jLabel19 = new JLabel();
        jButtonBackFrombarCode = new JButton();
        jLabel20 = new JLabel();
        jButtonNextFromBarcode = new JButton();
        jPanelDetailsSaerch = new JPanel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jPanel3 = new JPanel();
        jLabel8 = new JLabel();
        jComboBoxProducers = new JComboBox<String>();
        jLabel9 = new JLabel();
        jComboBoxBottles = new JComboBox<String>();
        jLabel30 = new JLabel();
        jComboBoxCountries = new JComboBox<String>();
        jTextFieldSmartSearch = new JTextField();
        jLabel11 = new JLabel();
        jLabel25 = new JLabel();
        jPanel4 = new JPanel();
        jButtonBackFromDetails = new JButton();
        jLabel22 = new JLabel();
        jLabel26 = new JLabel();
        jButtonNextFromDetails = new JButton();
        jPanelResults = new JPanel();
        jLabel14 = new JLabel();
        jLabel15 = new JLabel();
        jLabel13 = new JLabel();
        jLabel29 = new JLabel();
        jLabel17 = new JLabel();
        jLabelProducer = new JLabel();
        jLabel18 = new JLabel();
        jLabelBottle = new JLabel();
        jLabel23 = new JLabel();
        jLabelStcokQty = new JLabel();
        jLabel10 = new JLabel();
        jComboBoxYears = new JComboBox<String>();
        jPanel1 = new JPanel();
        jButtonBackFromResults = new JButton();
        jLabel27 = new JLabel();
        jLabel28 = new JLabel();
        jButtonNextFinish = new JButton();
        jLabelHarvestYearNotice = new JLabel();

        // DISPOSE_ON_CLOSE hides and releases the dialog without touching cancel, so closing the
        // window reads as a cancel to the caller.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Stock Distribution Wizard");
        setResizable(false);

        // With a null layout each child is placed by its own setBounds call, so the pixel
        // coordinates below are the whole layout of this 400 by 400 page.
        jPanelStartUp.setLayout(null);

        jPanelStartUp.setBackground(new Color(255, 255, 255));
        jPanelStartUp.setMaximumSize(new Dimension(400, 400));
        jPanelStartUp.setMinimumSize(new Dimension(400, 400));
        jLabelInformAtion.setFont(new Font("Arial", 1, 12));
        jLabelInformAtion.setText("Stock Move Wizard");
        jLabelInformAtion.setPreferredSize(new Dimension(380, 15));
        jPanelStartUp.add(jLabelInformAtion);
        jLabelInformAtion.setBounds(10, 10, 380, 15);

        jLabel16.setFont(new Font("Arial", 0, 11));
        // The icon files must be on the classpath at these paths: getResource returns null for a
        // missing file, and ImageIcon does not accept a null URL.
        jLabel16.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/bullet_blue_1.png")));
        jLabel16.setText("Step 1 of 3");
        jLabel16.setMaximumSize(new Dimension(100, 30));
        jLabel16.setMinimumSize(new Dimension(100, 30));
        jLabel16.setPreferredSize(new Dimension(100, 30));
        jPanelStartUp.add(jLabel16);
        jLabel16.setBounds(10, 30, 100, 30);

        jLabel21.setFont(new Font("Arial", 0, 11));
        jLabel21.setText("<html>You are about to start the stock move wizard.  Below are two search options: Barcode Searching or Details Searching.</html>");
        jLabel21.setVerticalAlignment(SwingConstants.TOP);
        jLabel21.setMaximumSize(new Dimension(380, 70));
        jLabel21.setMinimumSize(new Dimension(380, 70));
        jLabel21.setPreferredSize(new Dimension(380, 70));
        jPanelStartUp.add(jLabel21);
        jLabel21.setBounds(10, 70, 380, 70);

        jSeparator1.setForeground(new Color(0, 0, 0));
        jSeparator1.setOrientation(SwingConstants.VERTICAL);
        jPanelStartUp.add(jSeparator1);
        jSeparator1.setBounds(198, 140, 2, 200);

        jLabel42.setFont(new Font("Arial", 1, 11));
        jLabel42.setText("Option 2:");
        jPanelStartUp.add(jLabel42);
        jLabel42.setBounds(210, 150, 110, 14);

        jPanel11.setLayout(new GridBagLayout());

        jPanel11.setBackground(new Color(255, 255, 255));
        jPanel11.setMaximumSize(new Dimension(180, 75));
        jPanel11.setMinimumSize(new Dimension(180, 75));
        jPanel11.setPreferredSize(new Dimension(180, 75));
        jButtonSearchByDetails.setBackground(new Color(255, 255, 255));
        jButtonSearchByDetails.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/binoculars_64.png")));
        jButtonSearchByDetails.setBorder(null);
        jButtonSearchByDetails.setMaximumSize(new Dimension(64, 64));
        jButtonSearchByDetails.setMinimumSize(new Dimension(64, 64));
        jButtonSearchByDetails.setOpaque(false);
        jButtonSearchByDetails.setPreferredSize(new Dimension(64, 64));
        // The details choice only switches pages here; the data for that page is loaded by its
        // componentShown handler.
        jButtonSearchByDetails.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonSearchByDetailsActionPerformed(evt);
            }
        });

        jPanel11.add(jButtonSearchByDetails, new GridBagConstraints());

        jPanelStartUp.add(jPanel11);
        jPanel11.setBounds(210, 170, 180, 75);

        jLabel39.setFont(new Font("Arial", 1, 11));
        jLabel39.setText("Detail Searching:");
        jPanelStartUp.add(jLabel39);
        jLabel39.setBounds(210, 250, 91, 14);

        jLabel40.setFont(new Font("Arial", 0, 11));
        jLabel40.setText("<html>This search method allows the user to look for a specific wine based on the country of origin, producer name and wine name.</html>");
        jLabel40.setVerticalAlignment(SwingConstants.TOP);
        jLabel40.setMaximumSize(new Dimension(170, 80));
        jLabel40.setMinimumSize(new Dimension(170, 80));
        jLabel40.setPreferredSize(new Dimension(170, 80));
        jPanelStartUp.add(jLabel40);
        jLabel40.setBounds(210, 270, 170, 80);

        jLabel41.setFont(new Font("Arial", 1, 11));
        jLabel41.setText("Option 1:");
        jPanelStartUp.add(jLabel41);
        jLabel41.setBounds(10, 150, 120, 14);

        jPanel10.setLayout(new GridBagLayout());

        jPanel10.setBackground(new Color(255, 255, 255));
        jPanel10.setMaximumSize(new Dimension(180, 75));
        jPanel10.setMinimumSize(new Dimension(180, 75));
        jPanel10.setPreferredSize(new Dimension(180, 75));
        jButtonSearchByBarcode.setBackground(new Color(255, 255, 255));
        jButtonSearchByBarcode.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/barcode_64.png")));
        jButtonSearchByBarcode.setBorder(null);
        jButtonSearchByBarcode.setMaximumSize(new Dimension(64, 64));
        jButtonSearchByBarcode.setMinimumSize(new Dimension(64, 64));
        jButtonSearchByBarcode.setOpaque(false);
        jButtonSearchByBarcode.setPreferredSize(new Dimension(64, 64));
        // The barcode choice switches to the barcode page; nothing is queried until Next is
        // pressed there.
        jButtonSearchByBarcode.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonSearchByBarcodeActionPerformed(evt);
            }
        });

        jPanel10.add(jButtonSearchByBarcode, new GridBagConstraints());

        jPanelStartUp.add(jPanel10);
        jPanel10.setBounds(10, 170, 180, 75);

        jLabel37.setFont(new Font("Arial", 1, 11));
        jLabel37.setText("Barcode Searching:");
        jPanelStartUp.add(jLabel37);
        jLabel37.setBounds(10, 250, 106, 14);

        jLabel38.setFont(new Font("Arial", 0, 11));
        jLabel38.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel38.setText("<html>This search method allows the user to search for a wine by supplying only the bottle's barcode.</html>");
        jLabel38.setVerticalAlignment(SwingConstants.TOP);
        jLabel38.setMaximumSize(new Dimension(170, 80));
        jLabel38.setMinimumSize(new Dimension(170, 80));
        jLabel38.setPreferredSize(new Dimension(170, 80));
        jPanelStartUp.add(jLabel38);
        jLabel38.setBounds(10, 270, 170, 80);

        jButtonCancel.setFont(new Font("Arial", 0, 11));
        jButtonCancel.setText("Cancel");
        jButtonCancel.setMaximumSize(new Dimension(80, 24));
        jButtonCancel.setMinimumSize(new Dimension(80, 24));
        jButtonCancel.setPreferredSize(new Dimension(80, 24));
        jButtonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonCancelActionPerformed(evt);
            }
        });
        jPanelStartUp.add(jButtonCancel);
        jButtonCancel.setBounds(310, 365, 80, 24);

        // The barcode page is also placed by pixel bounds; its text field is read only when Next
        // is pressed.
        jPanelBarcodeSaerch.setLayout(null);

        jPanelBarcodeSaerch.setBackground(new Color(255, 255, 255));
        jPanelBarcodeSaerch.setMaximumSize(new Dimension(400, 400));
        jPanelBarcodeSaerch.setMinimumSize(new Dimension(400, 400));
        jPanelBarcodeSaerch.setPreferredSize(new Dimension(400, 400));
        jLabel3.setFont(new Font("Arial", 1, 12));
        jLabel3.setText("Barcode Search:");
        jPanelBarcodeSaerch.add(jLabel3);
        jLabel3.setBounds(10, 10, 290, 15);

        jLabel4.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/barcode_64.png")));
        jPanelBarcodeSaerch.add(jLabel4);
        jLabel4.setBounds(325, 10, 64, 64);

        jPanel2.setLayout(new GridBagLayout());

        jPanel2.setBackground(new Color(255, 255, 255));
        jLabel5.setFont(new Font("Arial", 1, 11));
        jLabel5.setText("Barcode:");
        jLabel5.setMaximumSize(new Dimension(65, 14));
        jLabel5.setMinimumSize(new Dimension(65, 14));
        jLabel5.setPreferredSize(new Dimension(65, 14));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 2, 5, 2);
        jPanel2.add(jLabel5, gridBagConstraints);

        jTextFieldBarcode.setFont(new Font("Arial", 0, 11));
        jTextFieldBarcode.setMaximumSize(new Dimension(150, 20));
        jTextFieldBarcode.setMinimumSize(new Dimension(150, 20));
        jTextFieldBarcode.setPreferredSize(new Dimension(150, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 2, 5, 2);
        jPanel2.add(jTextFieldBarcode, gridBagConstraints);

        jPanelBarcodeSaerch.add(jPanel2);
        jPanel2.setBounds(10, 160, 380, 30);

        jLabel12.setFont(new Font("Arial", 0, 11));
        jLabel12.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/bullet_blue_2.png")));
        jLabel12.setText("Step 2 of 3");
        jLabel12.setMaximumSize(new Dimension(100, 30));
        jLabel12.setMinimumSize(new Dimension(100, 30));
        jLabel12.setPreferredSize(new Dimension(100, 30));
        jPanelBarcodeSaerch.add(jLabel12);
        jLabel12.setBounds(10, 30, 100, 30);

        jLabel24.setFont(new Font("Arial", 0, 11));
        jLabel24.setText("<html>Enter the wine bottle's barcode below and click next to continue. If a wine matching the barcode is found the result will be shown if mutliple wines were found their years will be listed in the next step.</html>");
        jPanelBarcodeSaerch.add(jLabel24);
        jLabel24.setBounds(10, 70, 380, 80);

        jPanel5.setBackground(new Color(255, 255, 255));
        jPanel5.setMaximumSize(new Dimension(400, 24));
        jPanel5.setMinimumSize(new Dimension(400, 24));
        jPanel5.setPreferredSize(new Dimension(400, 24));
        jLabel19.setFont(new Font("Arial", 0, 11));
        jLabel19.setText("Back");

        jButtonBackFrombarCode.setBackground(new Color(255, 255, 255));
        jButtonBackFrombarCode.setFont(new Font("Arial", 0, 11));
        jButtonBackFrombarCode.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/back_24.png")));
        jButtonBackFrombarCode.setToolTipText("Back");
        jButtonBackFrombarCode.setBorder(null);
        jButtonBackFrombarCode.setMaximumSize(new Dimension(24, 24));
        jButtonBackFrombarCode.setMinimumSize(new Dimension(24, 24));
        jButtonBackFrombarCode.setOpaque(false);
        jButtonBackFrombarCode.setPreferredSize(new Dimension(24, 24));
        jButtonBackFrombarCode.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonBackFrombarCodeActionPerformed(evt);
            }
        });

        jLabel20.setFont(new Font("Arial", 0, 11));
        jLabel20.setText("Next");

        jButtonNextFromBarcode.setBackground(new Color(255, 255, 255));
        jButtonNextFromBarcode.setFont(new Font("Arial", 0, 11));
        jButtonNextFromBarcode.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/next_24.png")));
        jButtonNextFromBarcode.setToolTipText("Next");
        jButtonNextFromBarcode.setBorder(null);
        jButtonNextFromBarcode.setMaximumSize(new Dimension(24, 24));
        jButtonNextFromBarcode.setMinimumSize(new Dimension(24, 24));
        jButtonNextFromBarcode.setOpaque(false);
        jButtonNextFromBarcode.setPreferredSize(new Dimension(24, 24));
        jButtonNextFromBarcode.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonNextFromBarcodeActionPerformed(evt);
            }
        });

        // The bottom bar puts Back and its label at the left and the Next label and button at the
        // right, with a gap between them that prefers 278 pixels and may grow.
        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .add(jButtonBackFrombarCode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel19)
                .addPreferredGap(LayoutStyle.RELATED, 278, Short.MAX_VALUE)
                .add(jLabel20)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jButtonNextFromBarcode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel5Layout.createSequentialGroup()
                .add(jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jButtonBackFrombarCode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel19, GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
                    .add(jButtonNextFromBarcode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel20, GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE))
                .addContainerGap())
        );

        jPanelBarcodeSaerch.add(jPanel5);
        jPanel5.setBounds(0, 370, 400, 24);

        jPanelDetailsSaerch.setLayout(null);

        jPanelDetailsSaerch.setBackground(new Color(255, 255, 255));
        jPanelDetailsSaerch.setMaximumSize(new Dimension(400, 400));
        jPanelDetailsSaerch.setMinimumSize(new Dimension(400, 400));
        jPanelDetailsSaerch.setPreferredSize(new Dimension(400, 400));
        // Showing the details page is what loads stock, countries, producers, wines and years, so
        // every return to this page refreshes them from the database.
        jPanelDetailsSaerch.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent evt) {
                jPanelDetailsSaerchComponentShown(evt);
            }
        });

        jLabel6.setFont(new Font("Arial", 1, 12));
        jLabel6.setText("Details Search:");
        jPanelDetailsSaerch.add(jLabel6);
        jLabel6.setBounds(10, 10, 290, 15);

        jLabel7.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/binoculars_64.png")));
        jPanelDetailsSaerch.add(jLabel7);
        jLabel7.setBounds(325, 10, 64, 64);

        jPanel3.setLayout(new GridBagLayout());

        jPanel3.setBackground(new Color(255, 255, 255));
        jLabel8.setFont(new Font("Arial", 1, 11));
        jLabel8.setText("Producer:");
        jLabel8.setMaximumSize(new Dimension(60, 20));
        jLabel8.setMinimumSize(new Dimension(60, 20));
        jLabel8.setPreferredSize(new Dimension(60, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 2, 5, 2);
        jPanel3.add(jLabel8, gridBagConstraints);

        jComboBoxProducers.setFont(new Font("Arial", 0, 11));
        // paintProducersComboBox replaces this placeholder string model with a model of DBProducer
        // objects; the producer listener and the other handlers cast the selection to DBProducer.
        jComboBoxProducers.setModel(new DefaultComboBoxModel<String>(new String[] { "Loading..." }));
        jComboBoxProducers.setMaximumSize(new Dimension(200, 20));
        jComboBoxProducers.setMinimumSize(new Dimension(200, 20));
        jComboBoxProducers.setPreferredSize(new Dimension(200, 20));
        jComboBoxProducers.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBoxProducersActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 2, 5, 2);
        jPanel3.add(jComboBoxProducers, gridBagConstraints);

        jLabel9.setFont(new Font("Arial", 1, 11));
        jLabel9.setText("Wine:");
        jLabel9.setMaximumSize(new Dimension(60, 20));
        jLabel9.setMinimumSize(new Dimension(60, 20));
        jLabel9.setPreferredSize(new Dimension(60, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(5, 2, 5, 2);
        jPanel3.add(jLabel9, gridBagConstraints);

        jComboBoxBottles.setFont(new Font("Arial", 0, 11));
        // After paintBottlesComboBox this combo holds plain wine names as strings, which the year
        // lookups compare ignoring case.
        jComboBoxBottles.setModel(new DefaultComboBoxModel<String>(new String[] { "Loading..." }));
        jComboBoxBottles.setMaximumSize(new Dimension(200, 20));
        jComboBoxBottles.setMinimumSize(new Dimension(200, 20));
        jComboBoxBottles.setPreferredSize(new Dimension(200, 20));
        jComboBoxBottles.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBoxBottlesActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(5, 2, 5, 2);
        jPanel3.add(jComboBoxBottles, gridBagConstraints);

        jLabel30.setFont(new Font("Arial", 1, 11));
        jLabel30.setText("Country:");
        jLabel30.setMaximumSize(new Dimension(60, 20));
        jLabel30.setMinimumSize(new Dimension(60, 20));
        jLabel30.setPreferredSize(new Dimension(60, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 2, 5, 2);
        jPanel3.add(jLabel30, gridBagConstraints);

        jComboBoxCountries.setFont(new Font("Arial", 0, 11));
        // After paintCountriesComboBox this combo holds DBWine_Country objects, and the country
        // listener reads the selected object's ID.
        jComboBoxCountries.setModel(new DefaultComboBoxModel<String>(new String[] { "Loading..." }));
        jComboBoxCountries.setMaximumSize(new Dimension(200, 20));
        jComboBoxCountries.setMinimumSize(new Dimension(200, 20));
        jComboBoxCountries.setPreferredSize(new Dimension(200, 20));
        jComboBoxCountries.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBoxCountriesActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 2, 5, 2);
        jPanel3.add(jComboBoxCountries, gridBagConstraints);

        // The smart search field sits in the row above the producer combo and picks a producer
        // through prefix completion.
        jTextFieldSmartSearch.setFont(new Font("Arial", 0, 11));
        jTextFieldSmartSearch.setMaximumSize(new Dimension(200, 20));
        jTextFieldSmartSearch.setMinimumSize(new Dimension(200, 20));
        jTextFieldSmartSearch.setPreferredSize(new Dimension(200, 20));
        // Key events drive producer completion: pressing Delete or Backspace empties the field,
        // and releasing a key completes the typed prefix to a producer name.
        jTextFieldSmartSearch.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                jTextFieldSmartSearchKeyPressed(evt);
            }
            @Override
            public void keyReleased(KeyEvent evt) {
                jTextFieldSmartSearchKeyReleased(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        jPanel3.add(jTextFieldSmartSearch, gridBagConstraints);

        jPanelDetailsSaerch.add(jPanel3);
        jPanel3.setBounds(10, 160, 380, 120);

        jLabel11.setFont(new Font("Arial", 0, 11));
        jLabel11.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/bullet_blue_2.png")));
        jLabel11.setText("Step 2 of 3");
        jLabel11.setMaximumSize(new Dimension(100, 30));
        jLabel11.setMinimumSize(new Dimension(100, 30));
        jLabel11.setPreferredSize(new Dimension(100, 30));
        jPanelDetailsSaerch.add(jLabel11);
        jLabel11.setBounds(10, 30, 100, 30);

        jLabel25.setFont(new Font("Arial", 0, 11));
        jLabel25.setText("<html>Select the country, producer and wine name from the available list below and click next to continue. If multiple years of the selected wine is found they will be listed in the next step.</html>");
        jPanelDetailsSaerch.add(jLabel25);
        jLabel25.setBounds(10, 70, 380, 80);

        jPanel4.setBackground(new Color(255, 255, 255));
        jPanel4.setMaximumSize(new Dimension(400, 24));
        jPanel4.setMinimumSize(new Dimension(400, 24));
        jPanel4.setPreferredSize(new Dimension(400, 24));
        jButtonBackFromDetails.setBackground(new Color(255, 255, 255));
        jButtonBackFromDetails.setFont(new Font("Arial", 0, 11));
        jButtonBackFromDetails.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/back_24.png")));
        jButtonBackFromDetails.setToolTipText("Back");
        jButtonBackFromDetails.setBorder(null);
        jButtonBackFromDetails.setMaximumSize(new Dimension(24, 24));
        jButtonBackFromDetails.setMinimumSize(new Dimension(24, 24));
        jButtonBackFromDetails.setOpaque(false);
        jButtonBackFromDetails.setPreferredSize(new Dimension(24, 24));
        jButtonBackFromDetails.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonBackFromDetailsActionPerformed(evt);
            }
        });

        jLabel22.setFont(new Font("Arial", 0, 11));
        jLabel22.setText("Back");
        jLabel26.setFont(new Font("Arial", 0, 11));
        jLabel26.setText("Next");

        jButtonNextFromDetails.setBackground(new Color(255, 255, 255));
        jButtonNextFromDetails.setFont(new Font("Arial", 0, 11));
        jButtonNextFromDetails.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/next_24.png")));
        jButtonNextFromDetails.setToolTipText("Next");
        jButtonNextFromDetails.setBorder(null);
        jButtonNextFromDetails.setMaximumSize(new Dimension(24, 24));
        jButtonNextFromDetails.setMinimumSize(new Dimension(24, 24));
        jButtonNextFromDetails.setOpaque(false);
        jButtonNextFromDetails.setPreferredSize(new Dimension(24, 24));
        jButtonNextFromDetails.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonNextFromDetailsActionPerformed(evt);
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .add(jButtonBackFromDetails, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel22)
                .addPreferredGap(LayoutStyle.RELATED, 278, Short.MAX_VALUE)
                .add(jLabel26)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jButtonNextFromDetails, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel4Layout.createSequentialGroup()
                .add(jPanel4Layout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(jButtonBackFromDetails, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jLabel22, GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
                    .add(jButtonNextFromDetails, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jLabel26, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanelDetailsSaerch.add(jPanel4);
        jPanel4.setBounds(0, 370, 400, 24);

        jPanelResults.setLayout(null);

        jPanelResults.setBackground(new Color(255, 255, 255));
        jPanelResults.setMaximumSize(new Dimension(400, 400));
        jPanelResults.setMinimumSize(new Dimension(400, 400));
        jPanelResults.setPreferredSize(new Dimension(400, 400));
        // Showing the results page fills the years list and the detail labels from stockMove, so
        // stockMove must be set before this page is made visible.
        jPanelResults.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent evt) {
                jPanelResultsComponentShown(evt);
            }
        });

        jLabel14.setFont(new Font("Arial", 1, 12));
        jLabel14.setText("Wine Found:");
        jPanelResults.add(jLabel14);
        jLabel14.setBounds(10, 10, 290, 15);

        jLabel15.setFont(new Font("Arial", 0, 11));
        jLabel15.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/bullet_blue_3.png")));
        jLabel15.setText("Step 3 of 3");
        jLabel15.setMaximumSize(new Dimension(100, 30));
        jLabel15.setMinimumSize(new Dimension(100, 30));
        jLabel15.setPreferredSize(new Dimension(100, 30));
        jPanelResults.add(jLabel15);
        jLabel15.setBounds(10, 30, 100, 30);

        jLabel13.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/avalaibity_64.png")));
        jPanelResults.add(jLabel13);
        jLabel13.setBounds(325, 10, 64, 64);

        jLabel29.setFont(new Font("Arial", 0, 11));
        jLabel29.setText("<html>The details of the selected wine is below, ensure that these are the details of the wine that you want to move.  If not click on back and search of a different wine.</html>");
        jPanelResults.add(jLabel29);
        jLabel29.setBounds(10, 75, 380, 40);

        jLabel17.setFont(new Font("Arial", 0, 11));
        jLabel17.setText("Producer:");
        jPanelResults.add(jLabel17);
        jLabel17.setBounds(10, 120, 60, 20);

        jLabelProducer.setFont(new Font("Arial", 1, 11));
        jLabelProducer.setMaximumSize(new Dimension(200, 14));
        jLabelProducer.setMinimumSize(new Dimension(200, 14));
        jLabelProducer.setPreferredSize(new Dimension(200, 14));
        jPanelResults.add(jLabelProducer);
        jLabelProducer.setBounds(80, 120, 200, 20);

        jLabel18.setFont(new Font("Arial", 0, 11));
        jLabel18.setText("Wine:");
        jPanelResults.add(jLabel18);
        jLabel18.setBounds(10, 145, 60, 20);

        jLabelBottle.setFont(new Font("Arial", 1, 11));
        jLabelBottle.setMaximumSize(new Dimension(200, 14));
        jLabelBottle.setMinimumSize(new Dimension(200, 14));
        jLabelBottle.setPreferredSize(new Dimension(200, 14));
        jPanelResults.add(jLabelBottle);
        jLabelBottle.setBounds(80, 145, 200, 20);

        jLabel23.setFont(new Font("Arial", 0, 11));
        jLabel23.setText("Stock Qty:");
        jLabel23.setMaximumSize(new Dimension(60, 14));
        jLabel23.setMinimumSize(new Dimension(60, 14));
        jLabel23.setPreferredSize(new Dimension(60, 14));
        jPanelResults.add(jLabel23);
        jLabel23.setBounds(10, 200, 60, 20);

        jLabelStcokQty.setFont(new Font("Arial", 1, 11));
        jLabelStcokQty.setMaximumSize(new Dimension(200, 14));
        jLabelStcokQty.setMinimumSize(new Dimension(200, 14));
        jLabelStcokQty.setPreferredSize(new Dimension(200, 14));
        jPanelResults.add(jLabelStcokQty);
        jLabelStcokQty.setBounds(80, 200, 70, 20);

        jLabel10.setFont(new Font("Arial", 0, 11));
        jLabel10.setText("Year:");
        jLabel10.setMaximumSize(new Dimension(30, 14));
        jLabel10.setMinimumSize(new Dimension(30, 14));
        jLabel10.setPreferredSize(new Dimension(30, 14));
        jPanelResults.add(jLabel10);
        jLabel10.setBounds(10, 170, 60, 22);

        // The years combo lists harvest years as strings; changing it points stockMove at the
        // record for the chosen year.
        jComboBoxYears.setFont(new Font("Arial", 0, 11));
        jComboBoxYears.setMaximumSize(new Dimension(70, 20));
        jComboBoxYears.setMinimumSize(new Dimension(70, 20));
        jComboBoxYears.setPreferredSize(new Dimension(70, 20));
        jComboBoxYears.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBoxYearsActionPerformed(evt);
            }
        });

        jPanelResults.add(jComboBoxYears);
        jComboBoxYears.setBounds(80, 170, 70, 22);

        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setMaximumSize(new Dimension(400, 24));
        jPanel1.setMinimumSize(new Dimension(400, 24));
        jPanel1.setPreferredSize(new Dimension(400, 24));
        jButtonBackFromResults.setBackground(new Color(255, 255, 255));
        jButtonBackFromResults.setFont(new Font("Arial", 0, 11));
        jButtonBackFromResults.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/back_24.png")));
        jButtonBackFromResults.setToolTipText("Back");
        jButtonBackFromResults.setBorder(null);
        jButtonBackFromResults.setMaximumSize(new Dimension(24, 24));
        jButtonBackFromResults.setMinimumSize(new Dimension(24, 24));
        jButtonBackFromResults.setOpaque(false);
        jButtonBackFromResults.setPreferredSize(new Dimension(24, 24));
        jButtonBackFromResults.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonBackFromResultsActionPerformed(evt);
            }
        });

        jLabel27.setFont(new Font("Arial", 0, 11));
        jLabel27.setText("Back");
        jLabel28.setFont(new Font("Arial", 0, 11));
        jLabel28.setText("Next");

        jButtonNextFinish.setBackground(new Color(255, 255, 255));
        jButtonNextFinish.setFont(new Font("Arial", 0, 11));
        jButtonNextFinish.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/next_24.png")));
        jButtonNextFinish.setToolTipText("Next");
        jButtonNextFinish.setBorder(null);
        jButtonNextFinish.setMaximumSize(new Dimension(24, 24));
        jButtonNextFinish.setMinimumSize(new Dimension(24, 24));
        jButtonNextFinish.setOpaque(false);
        jButtonNextFinish.setPreferredSize(new Dimension(24, 24));
        jButtonNextFinish.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonNextFinishActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jButtonBackFromResults, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel27)
                .addPreferredGap(LayoutStyle.RELATED, 278, Short.MAX_VALUE)
                .add(jLabel28)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jButtonNextFinish, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(jButtonBackFromResults, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jLabel28, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jButtonNextFinish, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jLabel27, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanelResults.add(jPanel1);
        jPanel1.setBounds(0, 370, 400, 24);

        // The results handler shows this notice only when the years combo holds more than one
        // entry.
        jLabelHarvestYearNotice.setFont(new Font("Arial", 0, 11));
        jLabelHarvestYearNotice.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/info_16.png")));
        jLabelHarvestYearNotice.setText("There are multiple harvest years listed!");
        jLabelHarvestYearNotice.setVerticalAlignment(SwingConstants.TOP);
        jPanelResults.add(jLabelHarvestYearNotice);
        jLabelHarvestYearNotice.setBounds(160, 170, 206, 50);

        // All four page panels sit in the same parallel groups on both axes, so they overlap in
        // one area and the visible one forms the current page.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanelStartUp, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
            .add(jPanelBarcodeSaerch, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jPanelDetailsSaerch, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jPanelResults, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanelStartUp, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
            .add(jPanelBarcodeSaerch, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jPanelDetailsSaerch, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jPanelResults, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // pack sizes the dialog from the panels' preferred sizes, and with resizing turned off
        // that size stays fixed.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Completes a producer name once more than two characters are typed. The first producer in the
     * sorted list whose lower-cased name starts with the typed lower-cased prefix is selected in
     * the combo. Its full name is then written back with the completed tail selected. Example:
     * typing cha with producers Chablis Estate and Champ Vineyards picks Chablis Estate, because b
     * sorts before m. Changing the combo selection also fires the producer listener, which reloads
     * the wine list.
     */
    private void jTextFieldSmartSearchKeyReleased(KeyEvent evt) {//GEN-FIRST:event_jTextFieldSmartSearchKeyReleased
      
       if (jTextFieldSmartSearch.getText().length() > 2) {

         // Keeping only the text before the caret removes the completion left by the previous
         // match; for example, Chablis Estate with the caret at 4 becomes Chab before the search
         // runs.
         int caretPos=jTextFieldSmartSearch.getCaretPosition();

         jTextFieldSmartSearch.setText(jTextFieldSmartSearch.getText().substring(0, caretPos));
            for (DBProducer dbProd : producers) {
                 if (dbProd.getProperty("name").toLowerCase().indexOf(jTextFieldSmartSearch.getText().toLowerCase())==0) {
                         jComboBoxProducers.setSelectedIndex(producers.indexOf( dbProd));
                         jTextFieldSmartSearch.setText(dbProd.getProperty("name"));
                         // The range from the caret to the end is the part the completion added,
                         // and the caret is put back where the user was typing.
                         jTextFieldSmartSearch.select(caretPos,jTextFieldSmartSearch.getText().length());
                         jTextFieldSmartSearch.setCaretPosition(caretPos);
                         break;
                 }
              }
          }

       
    }//GEN-LAST:event_jTextFieldSmartSearchKeyReleased

    /**
     * Delete or Backspace wipes the whole field rather than one character. The following key
     * release then sees fewer than three characters and does not complete the name again.
     */
    private void jTextFieldSmartSearchKeyPressed(KeyEvent evt) {//GEN-FIRST:event_jTextFieldSmartSearchKeyPressed
        if((evt.getKeyCode() == KeyEvent.VK_DELETE) || (evt.getKeyCode() == KeyEvent.VK_BACK_SPACE) ){
           jTextFieldSmartSearch.setText("");
       }
    }//GEN-LAST:event_jTextFieldSmartSearchKeyPressed

    /**
     * Hides the dialog with cancel set. For a modal dialog, hiding it returns control from the
     * caller's setVisible(true). The dialog is hidden, not disposed.
     */
    private void jButtonCancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonCancelActionPerformed
       setCancel(true);
       setVisible(false);
    }//GEN-LAST:event_jButtonCancelActionPerformed

    /**
     * The mode is set before the page switch so that Back from the results page returns here.
     */
    private void jButtonSearchByBarcodeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonSearchByBarcodeActionPerformed
        setSearchByBarcode(true);
        SetAllFalse();
       jPanelBarcodeSaerch.setVisible(true);
    }//GEN-LAST:event_jButtonSearchByBarcodeActionPerformed

    /**
     * The mode has to be details before the page is shown, because the combo listeners act only in
     * details mode while this page is visible.
     */
    private void jButtonSearchByDetailsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonSearchByDetailsActionPerformed
        setSearchByBarcode(false);
        SetAllFalse();
       jPanelDetailsSaerch.setVisible(true);
    }//GEN-LAST:event_jButtonSearchByDetailsActionPerformed

    /**
     * Rebuilds producers, wines and years for the chosen country. It acts only in details mode
     * with the details page showing. The selection is compared to lastSelectedCountry by
     * reference: any different object clears producersLoaded so loadProducers rebuilds the list,
     * while a repeated event for the same object reuses the cached producers.
     */
    private void jComboBoxCountriesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jComboBoxCountriesActionPerformed
			if (!isSearchByBarcode() && jPanelDetailsSaerch.isVisible()) {
                              if(lastSelectedCountry==null|| ((DBWine_Country)jComboBoxCountries.getSelectedItem())!=lastSelectedCountry){
                                  producersLoaded=false;
                              }

			 // The new selection is stored before loading, and its ID is the filter loadProducers
			 // applies to the producers of stocked bottles.
			 lastSelectedCountry=(DBWine_Country) jComboBoxCountries.getSelectedItem();
		
				loadProducers(lastSelectedCountry.getID());
				paintProducersComboBox();
				if (jComboBoxProducers.getSelectedItem() != null) {
					paintBottlesComboBox(((DBProducer)jComboBoxProducers.getSelectedItem()).getID());
					if (jComboBoxBottles.getSelectedItem() != null) {
						paintBottlesYearsComboBox((String) jComboBoxBottles.getSelectedItem());
					}
				}else{
					// With no producer for this country the wine list is emptied: bottles is
					// cleared and the combo is painted for producer id 0, which leaves it with no
					// names.
					bottles.removeAll(bottles);
					paintBottlesComboBox(0);
				}
					
			}
    }//GEN-LAST:event_jComboBoxCountriesActionPerformed

    /**
     * In details mode a producer change writes the producer's full name into the smart search
     * field, reloads all stock through loadBottles, and repaints the wine and year combos for that
     * producer. A DBProducer must be selected when this runs.
     */
    private void jComboBoxProducersActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jComboBoxProducersActionPerformed
       if (!isSearchByBarcode() && jPanelDetailsSaerch.isVisible()) {
           jTextFieldSmartSearch.setText(((DBProducer)jComboBoxProducers.getSelectedItem()).getProperty("name"));
            loadBottles();
            paintBottlesComboBox(((DBProducer)jComboBoxProducers.getSelectedItem()).getID());
            if(jComboBoxBottles.getSelectedItem()!=null){
                paintBottlesYearsComboBox((String) jComboBoxBottles.getSelectedItem());
            }
	}
    }//GEN-LAST:event_jComboBoxProducersActionPerformed

    private void jComboBoxBottlesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jComboBoxBottlesActionPerformed
        
    }//GEN-LAST:event_jComboBoxBottlesActionPerformed

    private void jComboBoxYearsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jComboBoxYearsActionPerformed
       
         // Barcode mode picks from the barcode results by year alone. Details mode matches the
         // selected producer, the wine name selected in the wine combo and the year across all stock. The first match
         // wins; if nothing matches, stockMove keeps its previous value.
         if (searchByBarcode) {
              for (DBStock dbBot : stockSearchResults) {
             // The barcode branch compares years as text, ignoring case, against the selected
             // combo string.
             if (dbBot.getStockBottle().getProperty("year").equalsIgnoreCase((String) jComboBoxYears.getSelectedItem())) {
		stockMove=dbBot;
		break;
             }
               }
         }else{
             for (DBStock dbBot : myStock) {
			if (dbBot.getStockBottle().getProperty("name").equalsIgnoreCase((String) jComboBoxBottles.getSelectedItem()) && dbBot.getStockBottle().getProperty("year").equalsIgnoreCase((String) jComboBoxYears.getSelectedItem())
					&& ((DBProducer)jComboBoxProducers.getSelectedItem()).getID()==Integer.parseInt(dbBot.getStockBottle().getProperty("fk_producer"))) {
				stockMove=dbBot;
				break;
			}
		}
         }
        paintResultsDetails();
    }//GEN-LAST:event_jComboBoxYearsActionPerformed

    /**
     * Finish clears cancel before hiding, so the caller treats the wizard as completed and takes
     * stockMove as the chosen record.
     */
    private void jButtonNextFinishActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonNextFinishActionPerformed
      setCancel(false);
      setVisible(false);
    }//GEN-LAST:event_jButtonNextFinishActionPerformed

    /**
     * Reloads the details page each time it is shown. Stock is loaded first because countries,
     * producers and wines are all derived from myStock. Each combo is filled only when the one
     * above it has a selection; DefaultComboBoxModel selects the first element added, so an empty
     * list stops the chain.
     */
    private void jPanelDetailsSaerchComponentShown(ComponentEvent evt) {//GEN-FIRST:event_jPanelDetailsSaerchComponentShown
    loadBottles();
    LoadCountries();
    paintCountriesComboBox();
    if(jComboBoxCountries.getSelectedItem()!=null){
        // producersLoaded is cleared so the producer list reflects the stock just reloaded rather
        // than an earlier visit.
        producersLoaded=false;
        loadProducers(((DBWine_Country)jComboBoxCountries.getSelectedItem()).getID());
        paintProducersComboBox();
        if(jComboBoxProducers.getSelectedItem()!=null){
             paintBottlesComboBox(((DBProducer)jComboBoxProducers.getSelectedItem()).getID());
             if(jComboBoxBottles.getSelectedItem()!=null){
            paintBottlesYearsComboBox((String) jComboBoxBottles.getSelectedItem());
            }
        }
        
    }
    }//GEN-LAST:event_jPanelDetailsSaerchComponentShown
           
    /**
     * Fills the years list for the route that led here. That is the single year of a record
     * supplied by the stock editor, the sorted years of the selected wine for details search, or
     * the distinct years of the barcode matches. The labels are then painted from stockMove, and
     * the notice is recomputed on every showing.
     */
    private void jPanelResultsComponentShown(ComponentEvent evt) {//GEN-FIRST:event_jPanelResultsComponentShown

        if(isFromStockEditor()){
             // A record supplied by the stock editor is the only candidate, so the list holds just
             // its year.
             DefaultComboBoxModel yearsMod = new DefaultComboBoxModel<String>();
             yearsMod.addElement(getStockMove().getStockBottle().getProperty("year"));
             jComboBoxYears.setModel(yearsMod);
             jComboBoxYears.setRenderer(new ComboboxCellRenderer());
        }else{
        if (!isSearchByBarcode()) {
            // Details mode rebuilds the years from myStock for the selected producer and wine,
            // sorted ascending. Its first entry therefore matches the earliest-year record picked
            // by Next.
            paintBottlesYearsComboBox((String) jComboBoxBottles.getSelectedItem());
        }else{
           paintResultsList();
        }
        }
        paintResultsDetails();

        // Recomputed on each showing, so coming back with a single-year wine hides a notice left
        // from an earlier wine.
        if(jComboBoxYears.getItemCount()>1){
            jLabelHarvestYearNotice.setVisible(true);
        }else{
             jLabelHarvestYearNotice.setVisible(false);
        }
        
    }//GEN-LAST:event_jPanelResultsComponentShown

    /**
     * Runs the barcode lookup. If anything matches, the first record returned becomes stockMove
     * and the results page opens, where the years combo chooses among the matches.
     */
    private void jButtonNextFromBarcodeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonNextFromBarcodeActionPerformed
        if (getStockBottleByBarcode()) {
            stockMove=stockSearchResults.get(0);
            SetAllFalse();
        jPanelResults.setVisible(true);
        }else{
        GarroTorOptionPane  opt=new GarroTorOptionPane(parent,true,
                "mi-vine(m) could not find any wine matching the barcode that you supplied.\n\nIf you are certain that the barcode is correct click \"Yes\" "
                + "to go to the details search area.\n\nClick \"No\" to re-enter a barcode.","mi-vine(m)",GarroTorOptionPane.YES_NO_OPTION,GarroTorOptionPane.QUESTION_MESSAGE);
        // YES switches to details search, as the message offers for "Yes". Any other answer
        // stays on the barcode page for another try.
        if(opt.getSelectedOption()==GarroTorOptionPane.YES){
             SetAllFalse();
             setSearchByBarcode(false);
             jPanelDetailsSaerch.setVisible(true);
        }
        }
    }//GEN-LAST:event_jButtonNextFromBarcodeActionPerformed

    /**
     * Moves on only when getStockByDetails finds stock for the selected producer and wine. With no
     * match the details page stays as it is and no message is shown.
     */
    private void jButtonNextFromDetailsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonNextFromDetailsActionPerformed
        if (getStockByDetails()) {
           SetAllFalse();
           // The match with the earliest year is the default, as the years list shows it first.
           // It is set before the results page is shown and painted.
           stockMove=stockSearchResults.get(0);
           for (DBStock stock : stockSearchResults) {
               // Years are parsed as integers. For matches from 2017, 2015 and 2019, stockMove
               // ends on the 2015 record. On equal years the earlier record in the list is kept,
               // since only a strictly smaller year replaces it.
               if (Integer.parseInt(stock.getStockBottle().getProperty("year")) < Integer.parseInt(stockMove.getStockBottle().getProperty("year"))) {
                   stockMove=stock;
               }
           }
           
           jPanelResults.setVisible(true);
        } 
    }//GEN-LAST:event_jButtonNextFromDetailsActionPerformed

    /**
     * Back goes to the search page for the current mode. After a barcode miss has switched the
     * mode to details, Back leads to the details page.
     */
    private void jButtonBackFromResultsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonBackFromResultsActionPerformed
        SetAllFalse();
        if (isSearchByBarcode()) {
             jPanelBarcodeSaerch.setVisible(true);
        } else {
            jPanelDetailsSaerch.setVisible(true);
        }
    }//GEN-LAST:event_jButtonBackFromResultsActionPerformed

    /**
     * Back from either search page returns to the start page. The mode flag stays as it is until a
     * search button is pressed again.
     */
    private void jButtonBackFromDetailsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonBackFromDetailsActionPerformed
        SetAllFalse();
        jPanelStartUp.setVisible(true);
    }//GEN-LAST:event_jButtonBackFromDetailsActionPerformed

    private void jButtonBackFrombarCodeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonBackFrombarCodeActionPerformed

              SetAllFalse();
              jPanelStartUp.setVisible(true);
      
    }//GEN-LAST:event_jButtonBackFrombarCodeActionPerformed

    /**
     * Fills the producer, wine and quantity labels from stockMove; the producer name is fetched
     * from the database by the parsed fk_producer id. With no stockMove the labels keep whatever
     * they already showed.
     */
    private void paintResultsDetails() {
        if(stockMove!=null){
       jLabelProducer.setText(DBProducer.getProducerNameByID(Integer.parseInt(stockMove.getStockBottle().getProperty("fk_producer")), dao.getDbConnection(), dao.getSchema_prefix(), getDebugger()));
	jLabelBottle.setText(stockMove.getStockBottle().getProperty("name"));
        jLabelStcokQty.setText(String.valueOf(stockMove.getQtyStock()));
        }
    }

    /**
     * Builds the years list for barcode results. Each result's year is added once, compared
     * ignoring case, in the order the results came back and without sorting. Example: results with
     * years 2018, 2016, 2018 give the list 2018, 2016.
     */
    private void paintResultsList() {
      DefaultComboBoxModel yearsMod = new DefaultComboBoxModel<String>();
        boolean botFound=false;
         for (DBStock bots : stockSearchResults) {
         botFound=false;
         for(int i=0;i<yearsMod.getSize();i++){
             if(((String)yearsMod.getElementAt(i)).equalsIgnoreCase(bots.getStockBottle().getProperty("year"))){
                 botFound=true;
                 break;
             }
         }
         if(!botFound){
                 yearsMod.addElement(bots.getStockBottle().getProperty("year"));
                 botFound=false;
         }
             
           }
         jComboBoxYears.setModel(yearsMod);
        jComboBoxYears.setRenderer(new ComboboxCellRenderer());
    }
    
    /**
     * Collects every record of myStock whose bottle has the selected producer id and the selected
     * wine name. The id is compared as text against fk_producer, so 12 matches 12 but not 012, and
     * the name is compared ignoring case. Returns true when at least one record matched. With no
     * producer selected it returns false and leaves stockSearchResults untouched.
     */
    private boolean getStockByDetails() {

            if(jComboBoxProducers.getSelectedItem()!=null){
		String prodID = String.valueOf( ((DBProducer)jComboBoxProducers.getSelectedItem()).getID());
		String bottleName = (String) jComboBoxBottles.getSelectedItem();
		String bottleYear = (String) jComboBoxYears.getSelectedItem();
                // The list is emptied first so matches from an earlier search or from the barcode
                // route do not carry over.
                stockSearchResults.removeAll(stockSearchResults);
                  for (DBStock stock : myStock) {
                      if(stock.getStockBottle().getProperty("fk_producer").equalsIgnoreCase(prodID)){
                          if(stock.getStockBottle().getProperty("name").equalsIgnoreCase(bottleName)){
                            stockSearchResults.add(stock);
                          }
                      }
                  }
		
                  if(stockSearchResults.size()>0){

                   return true;
                  }
            }

            return false; 
        
    }
    
    
    /**
     * Sets stockSearchResults to the list of records whose bottle has the typed barcode and
     * reports whether any came back. Any exception is printed and treated as no match, so the
     * caller then asks whether to switch to the details search.
     */
    private boolean getStockBottleByBarcode() {
        try {
            stockSearchResults.removeAll(stockSearchResults);
            stockSearchResults=DBStock.LoadStockByBottleBarcode(jTextFieldBarcode.getText(), dao.getDbConnection(), dao.getSchema_prefix(), getDebugger());
            
            if(stockSearchResults.size()>0){
                return true;
            }else{
            return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
        
         
        return false;
    }
    
    /**
     * Loads the full country list once per dialog; later calls skip the query because
     * countriesLoaded stays true. If the query throws, the flag stays false and the next call
     * tries again.
     */
    private void LoadCountries(){
        try{
         if(!countriesLoaded){
         countries.removeAll(countries);
          ResultSet rs=dao.getDbConnection().createStatement().executeQuery(DBWine_Country.getSTR_GET_LIST(dao.getSchema_prefix()));
          DBWine_Country.loadFromDB(countries,rs, dao.getDbConnection(), dao.getSchema_prefix(), getDebugger());
          countriesLoaded=true;
         }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
    
    
     /**
      * Builds the country combo from the countries of producers that have stock, so a country with
      * no stocked bottle never appears. Each stock record costs a producer lookup and a country
      * lookup, so 40 records mean 80 lookups. The list is then sorted by country name, ignoring
      * case.
      */
     private void paintCountriesComboBox() {
      
        DefaultComboBoxModel comMod = new DefaultComboBoxModel<DBWine_Country>();
        boolean countryFound=false;
        ArrayList<DBWine_Country>countriesToLoad=new ArrayList<DBWine_Country>();
        for (DBStock stockItem : myStock) {
            DBProducer dbProd=DBProducer.getProducerByID(Integer.parseInt(stockItem.getStockBottle().getProperty("fk_producer")), dao.getDbConnection(),dao.getSchema_prefix(), debugger);
           
            DBWine_Country dbCountry=DBWine_Country.getCountryByID(Integer.parseInt(dbProd.getProperty("fk_wine_country")), dao.getDbConnection(), dao.getSchema_prefix(), debugger);
              countryFound=false;
            // Countries are matched by ID, so two objects for the same country are listed once.
            for (DBWine_Country dbCountryInList : countriesToLoad) {
            if(dbCountryInList.getID()==dbCountry.getID()){
                countryFound=true;
            }
            
        }
            if(!countryFound){
                countriesToLoad.add(dbCountry);
            }
            
        }

         
          DBWine_Country tempCountry=null;
          boolean sortChangePosition=false;
            final int n = countriesToLoad.size();
             // Bubble sort: pass p compares neighbours up to index n minus p and moves the largest
             // remaining name to the end. For example, France, Chile, Spain becomes Chile, France,
             // Spain after the first pass.
             for (int pass=1; pass < n; pass++) {  // count how many times
        		       for (int i=0; i < n - pass; i++) {
					if (countriesToLoad.get(i).getDbCountry().getProperty("name").compareToIgnoreCase(countriesToLoad.get(i+1).getDbCountry().getProperty("name")) > 0) 
					    sortChangePosition=true;
						
					// The flag marks one out-of-order pair and is cleared after the swap, so it
					// affects only the current pair.
					if(sortChangePosition){					
						tempCountry = countriesToLoad.get(i);
						countriesToLoad.set(i,countriesToLoad.get(i+1));
						countriesToLoad.set(i+1,tempCountry);
                                                sortChangePosition=false;
					}
        		}
    		}
            
        for (DBWine_Country dbCountry : countriesToLoad) {
            comMod.addElement(dbCountry);
        }
      
        jComboBoxCountries.setModel(comMod);
        jComboBoxCountries.setRenderer(new ComboboxCellRenderer());
    }
    
    /**
     * Rebuilds the producer list for one country from the producers of stocked bottles, unless
     * producersLoaded says the list is current. A producer qualifies when its fk_wine_country text
     * equals the country ID as text, and it is kept once by ID. The list is sorted by name
     * ignoring case, which is why completion picks the first match in alphabetical order. It reads
     * myStock, so loadBottles must have run first.
     */
    private void loadProducers(int CountryID) {
		try {
                    if(!producersLoaded){
			producers.removeAll(producers);

			// Each stock record costs one producer lookup, so a producer with several stocked
			// bottles is fetched again and then dropped by the ID check.
			for(DBStock dbStock:myStock){
				DBProducer dbProd = DBProducer.getProducerByID(Integer.parseInt(dbStock.getStockBottle().getProperty("fk_producer")),dao.getDbConnection(),dao.getSchema_prefix(),debugger);
				boolean foundProdd = false;
				if (dbProd.getProperty("fk_wine_country").equalsIgnoreCase(String.valueOf(CountryID))) {
					for (DBProducer prodItem : producers) {
						if (prodItem.getID()==dbProd.getID()) {
							foundProdd = true;
							break;
						}
					}
					if (!foundProdd) {
						producers.add(dbProd);
					}
				}
			}
                       
            DBProducer tempPord=null;
            boolean sortChangePosition=false;
            final int n = producers.size();
             for (int pass=1; pass < n; pass++) {  // count how many times
        		       for (int i=0; i < n - pass; i++) {
					if (producers.get(i).getProperty("name").compareToIgnoreCase(producers.get(i+1).getProperty("name")) > 0) 
					    sortChangePosition=true;
						
					if(sortChangePosition){					
						tempPord = producers.get(i);
						producers.set(i, producers.get(i+1));
						producers.set(i+1, tempPord);
                                                sortChangePosition=false;
					}
        		}
    		}
                        // Set only once the list is built and sorted. An exception before this
                        // point leaves the flag false, so the next call rebuilds the list.
                        producersLoaded=true;
                   }
                  
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
    
    /**
     * Reloads every stock record from the database into myStock, then gathers the distinct bottles
     * through ArrayList.contains, which uses DBBottle's equals. The statement is closed in the
     * finally block even if reading the rows fails. Any exception is printed, and the lists keep
     * whatever was added before it.
     */
    private void loadBottles() {
		try { 
                        myStock.removeAll(myStock);
			bottles.removeAll(bottles);
                    PreparedStatement  prepstat=dao.getDbConnection().prepareStatement(
                                            DBStock.getSTR_GET_LIST(dao.getSchema_prefix()));
                    try {
                    ResultSet rs=prepstat.executeQuery();
                    DBStock.loadFromDB(myStock, rs, dao.getDbConnection(), dao.getSchema_prefix(), getDebugger(),false);
                    } finally {
                        prepstat.close();
                    }
			
			// A bottle shared by several stock records is added to bottles once.
			for(DBStock stockItem:myStock){
				if(!bottles.contains(stockItem.getStockBottle())){
					bottles.add(stockItem.getStockBottle());
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
    
    /**
     * Wraps the sorted producers in a new model. DefaultComboBoxModel selects the first element
     * added, so the alphabetically first producer becomes the selection.
     */
    private void paintProducersComboBox() {
      
        DefaultComboBoxModel comMod = new DefaultComboBoxModel<DBProducer>();
        for (DBProducer prods : producers) {
            comMod.addElement(prods);
        }
       
        jComboBoxProducers.setModel(comMod);
        jComboBoxProducers.setRenderer(new ComboboxCellRenderer());
    }
    
    /**
     * Lists the distinct wine names of one producer, sorted ignoring case. A name is skipped when
     * an equal name, ignoring case, is already listed, so the first spelling seen is the one
     * shown. Names of other producers are never added. Example: producer 7 with bottles Merlot,
     * Shiraz and merlot gives Merlot, Shiraz.
     */
    private void paintBottlesComboBox(int producerID) {
      
        ArrayList<String> bottleNames=new ArrayList<String>();
        boolean botFound=false;
         for (DBBottle bots : bottles) {
			botFound=false;
			for(int i=0;i<bottleNames.size();i++){
				if(bottleNames.get(i).equalsIgnoreCase(bots.getProperty("name"))){
					botFound=true;
					break;
				}
			}
			if(!botFound){
				// fk_producer is parsed as an int, so it must hold numeric text.
				if (Integer.parseInt(bots.getProperty("fk_producer")) == producerID) {
					bottleNames.add(bots.getProperty("name"));
				}
				botFound=false;
			}
           }
         
        String temp=null;
            boolean sortChangePosition=false;
            final int n = bottleNames.size();
             for (int pass=1; pass < n; pass++) {  // count how many times
        		       for (int i=0; i < n - pass; i++) {
					if (bottleNames.get(i).compareToIgnoreCase(bottleNames.get(i+1)) > 0) 
					    sortChangePosition=true;
						
					if(sortChangePosition){					
						temp = bottleNames.get(i);
						bottleNames.set(i, bottleNames.get(i+1));
						bottleNames.set(i+1, temp);
                                                sortChangePosition=false;
					}
        		}
    		}
        
        
         
        DefaultComboBoxModel comMod = new DefaultComboBoxModel<String>();
        for (String bottleName : bottleNames) {
            comMod.addElement(bottleName);
        }
        jComboBoxBottles.setModel(comMod);
        jComboBoxBottles.setRenderer(new ComboboxCellRenderer());
       
    }
    
    /**
     * Lists the distinct harvest years of the named wine for the selected producer, sorted
     * ascending by number. Years are deduplicated as exact strings, so stock years 2018, 2015,
     * 2018 give 2015, 2018. The selected producer must be a DBProducer, since its ID is read
     * straight from the combo.
     */
    private void paintBottlesYearsComboBox(String name) {

        DefaultComboBoxModel yearsMod = new DefaultComboBoxModel<String>();
        boolean botFound=false;
        ArrayList<String>years=new ArrayList<String>();
         for (DBStock bots : myStock) {

            if (bots.getStockBottle().getProperty("name").equalsIgnoreCase(name)) {
            if(((DBProducer)jComboBoxProducers.getSelectedItem()).getID()==Integer.parseInt(bots.getStockBottle().getProperty("fk_producer"))){
				botFound=false;
				if(years.contains(bots.getStockBottle().getProperty("year"))){
				   botFound=true;
                                }
				 if(!botFound){
                                      years.add(bots.getStockBottle().getProperty("year"));
				      botFound=false;
				}
            		} 
            	   }
               }
       
     
        
         String tempYear=null;
        boolean sortChangePosition=false;
          final int n = years.size();
          for (int pass=1; pass < n; pass++) {  // count how many times
             for (int i=0; i < n - pass; i++) {
                 // Comparing parsed integers orders years by value: text order would put 2001
                 // before 999, numeric order puts 999 first. Every year must parse as an int.
                 if (Integer.parseInt(years.get(i)) >Integer.parseInt(years.get(i+1)) ) 
                     sortChangePosition=true;

                 if(sortChangePosition){
				tempYear = years.get(i);
				years.set(i, years.get(i+1));
				years.set(i+1, tempYear);
                    sortChangePosition=false;
				}
        		}
    		}
        
        for (String year : years) {
            yearsMod.addElement(year);
        }
         jComboBoxYears.setModel(yearsMod);
        jComboBoxYears.setRenderer(new ComboboxCellRenderer());
    }

    /**
     * Hides all four pages. A caller then shows one, and because that page goes from hidden to
     * shown, its componentShown handler fires.
     */
    private void SetAllFalse() {
        jPanelStartUp.setVisible(false);
        jPanelDetailsSaerch.setVisible(false);
        jPanelBarcodeSaerch.setVisible(false);
        jPanelResults.setVisible(false);
       
    }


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
     * Read by the caller after the dialog hides; it is still null if no search matched and no
     * record was supplied.
     */
    public DBStock getStockMove() {
        return stockMove;
    }

    public void setStockMove(DBStock stockMove) {
        this.stockMove = stockMove;
    }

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
     * With true, opens the results page for the given record. stockMove is set before the page is
     * made visible so its shown handler can read the record's year. Back and its label are hidden,
     * leaving Finish or Cancel. With false only the flag is stored.
     */
    public void setFromStockEditor(boolean fromStockEditor,DBStock stockItem) {
        this.fromStockEditor = fromStockEditor;
        if(fromStockEditor){
            SetAllFalse();
            setStockMove(stockItem);
            resultBottle=stockItem.getStockBottle();
            jButtonBackFromResults.setVisible(false);
            jLabel27.setVisible(false);
            jPanelResults.setVisible(true);
        }
    }

   
    // Variables declaration//GEN-BEGIN:variables
    private ButtonGroup buttonGroupSearch;
    private JButton jButtonBackFromDetails;
    private JButton jButtonBackFromResults;
    private JButton jButtonBackFrombarCode;
    private JButton jButtonCancel;
    private JButton jButtonNextFinish;
    private JButton jButtonNextFromBarcode;
    private JButton jButtonNextFromDetails;
    private JButton jButtonSearchByBarcode;
    private JButton jButtonSearchByDetails;
    /**
     * These combos are declared raw and hold different item types: DBWine_Country and DBProducer
     * objects in the country and producer combos, and strings in the wine and year combos, which
     * is why the handlers cast their selections.
     */
    private JComboBox jComboBoxBottles;
    private JComboBox jComboBoxCountries;
    private JComboBox jComboBoxProducers;
    private JComboBox jComboBoxYears;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel25;
    private JLabel jLabel26;
    private JLabel jLabel27;
    private JLabel jLabel28;
    private JLabel jLabel29;
    private JLabel jLabel3;
    private JLabel jLabel30;
    private JLabel jLabel37;
    private JLabel jLabel38;
    private JLabel jLabel39;
    private JLabel jLabel4;
    private JLabel jLabel40;
    private JLabel jLabel41;
    private JLabel jLabel42;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JLabel jLabelBottle;
    private JLabel jLabelHarvestYearNotice;
    private JLabel jLabelInformAtion;
    private JLabel jLabelProducer;
    private JLabel jLabelStcokQty;
    private JPanel jPanel1;
    private JPanel jPanel10;
    private JPanel jPanel11;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    /**
     * The four page panels. SetAllFalse hides all of them and the navigation handlers then show
     * one.
     */
    private JPanel jPanelBarcodeSaerch;
    private JPanel jPanelDetailsSaerch;
    private JPanel jPanelResults;
    private JPanel jPanelStartUp;
    private JSeparator jSeparator1;
    private JTextField jTextFieldBarcode;
    private JTextField jTextFieldSmartSearch;
    // End of variables declaration//GEN-END:variables

}
