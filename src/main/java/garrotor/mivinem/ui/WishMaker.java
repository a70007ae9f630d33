/*
 * Lets the user pick one catalogue bottle and save it as a wish, either by typing a barcode or by
 * stepping through country, producer, wine name and year lists loaded from the database. All five
 * panes sit in the same spot of the content pane, and SetAllFalse hides them so each navigation
 * handler can show just the one it needs. The barcode path fills bottleSearchResults with one
 * query. The details path fills countries, producers and bottles as panes appear and combos
 * change. The shared year combo then picks resultBottle, and the add button saves it through
 * DBWish and clears the cancel flag.
 */
package garrotor.mivinem.ui;

import garrotor.mivinem.DBObjects.DBBottle;
import garrotor.mivinem.DBObjects.DBProducer;
import garrotor.mivinem.DBObjects.DBWine_Country;
import garrotor.mivinem.DBObjects.DBWish;

import com.sun.java.swing.SwingUtilities2;

import java.awt.event.KeyEvent;
import java.sql.PreparedStatement;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;

/**
 * The wish maker wizard. display various search option for finding the bottle
 * details for a wish to be added. This wizard can also be launch from the stock
 * editor to reset the associated wish bottle with the selected stock item. 
 *
 */
public class WishMaker extends javax.swing.JDialog {

  /**
   * Which search path is active. It decides which pane the Back buttons on the results and request
   * panes return to, and whether a year change searches bottleSearchResults (true) or bottles by
   * wine name (false). It starts true, so a stock-editor launch takes the barcode branch unless
   * the details option was picked earlier.
   */
  private boolean searchByBarcode = true;
  /**
   * Reset to false at the start of every barcode search and set to true only when that query
   * throws, so the Next handler can tell an error apart from an empty result.
   */
  private boolean barcodeSearchFailed = false;
  /**
   * Recorded by setFromStockEditor; this class only stores and returns it.
   */
  private boolean fromStockEditor = false;
  /**
   * Starts true and turns false only after a wish has been saved. Closing through the window
   * frame, Cancel or Finish therefore leaves it true for a caller that reads isCancel once the
   * dialog is gone.
   */
  private boolean cancel = true;
  /**
   * Holds an empty string and is not read anywhere in this class.
   */
  private String qtyText = "";
  // The parent
  private java.awt.Frame parent = null;
  /**
   * Passed to every database helper call and to the producer-name lookup; stays null until
   * setDebugger is called.
   */
  private garrotor.mivinem.util.Debugger debugger = null;
  /**
   * Source of the connection and schema prefix for every query. It must be set with setDao before
   * a search pane, the results pane or the add button is used, since all of them read it.
   */
  private garrotor.mivinem.DBObjects.JavaDBDao dao = null;
  /**
   * The bottle shown on the results pane and saved as the wish. It is set by both Next handlers,
   * by year changes on the results pane and by setFromStockEditor.
   */
  private garrotor.mivinem.DBObjects.DBBottle resultBottle = null;
  /**
   * Producers of the selected country in query order. The producer combo is built from this list
   * in the same order, so a list index is also a combo index; the typing search relies on that.
   */
  private ArrayList<DBProducer> producers = new ArrayList();
  /**
   * Countries from the last LoadCountries call. The country combo holds these same objects, and
   * the handlers cast selections back to DBWine_Country.
   */
  private ArrayList<DBWine_Country> countries = new ArrayList();
  /**
   * All bottles of the selected producer, one entry per vintage. The wine-name combo and the year
   * combo are distinct, case-insensitive views of this list.
   */
  private ArrayList<DBBottle> bottles = new ArrayList();
  /**
   * Bottles matched by the last barcode search, details search or stock-editor launch. The Next
   * handlers take element 0 as the first result, and the results pane can list the years of all
   * entries.
   */
  private ArrayList<DBBottle> bottleSearchResults = new ArrayList();
  /**
   * Starts empty and is not read anywhere in this class.
   */
  private ArrayList<String> years = new ArrayList();
  private garrotor.mivinem.DBObjects.DBConfig appPrefs = null;


  /**
   * Creates the wish maker wizard dialog.
   */
  public WishMaker(java.awt.Frame parent, boolean modal) {
    // The owner frame is also kept in parent, because the barcode not-found prompt is built with
    // it as its owner.
    super(parent, modal);
    this.parent = parent;
    // initComponents must run before anything else here, since every component field used below is
    // null until it builds them.
    initComponents();

    // Turn on anti aliasing for java.swing components.
    jButtonBackFromDetails.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jButtonBackFromRequest.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jButtonBackFromResults.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jButtonBackFrombarCode.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jButtonCancel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jButtonNextFinish.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jButtonNextFromBarcode.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jButtonNextFromDetails.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jButtonFinishCancel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jButtonSearchByBarcode.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jButtonSearchByDetails.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jComboBoxBottles.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jComboBoxProducers.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jComboBoxYears.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jLabel1.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jLabel2.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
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
    jLabel20.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jLabel21.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jLabel22.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jLabel23.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jLabel24.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jLabel25.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jLabel26.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jLabel28.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jLabel29.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jLabel30.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jLabel31.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jLabel32.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jLabel33.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jLabel34.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jLabel35.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jLabel36.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jLabel37.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jLabel38.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jLabel39.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jLabel40.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jLabel41.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jLabel42.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jLabelProducer.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jLabelInformAtion.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jLabelBottle.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jLabelDescription.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jLabelTatseNote.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jTextArea3.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jTextFieldBarcode.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    jTextFieldSmartSearch.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);

    // Every pane is visible once initComponents has added it, so all five are hidden first and
    // only the start pane is shown. A later setFromStockEditor(true) call swaps to the results
    // pane instead.
    this.SetAllFalse();
    jPanelStartUp.setVisible(true);
  }

  /**
   * Set the lable information to the information passed to this method.
   * 
   * @param lableInfo A <code>String</code> value
   */
  public void setLableInfo(String lableInfo) {
    // jLabelInformAtion is the bold heading at the top of the start pane; it reads " Wishlist
    // Wizard" until this is called.
    jLabelInformAtion.setText(lableInfo);
  }

  /**
   * searchByBarcode is true if the wish wizard is currently
   * using barcoding to find the wish bottle details.
   * @return a true or false
   */
  public boolean isSearchByBarcode() {
    return searchByBarcode;
  }

  /**
   * Set if the barcode is currently used to find the wish details.
   * 
   * @param searchByBarcode A <code>boolean</code> value
   */
  public void setSearchByBarcode(boolean searchByBarcode) {
    // Inside the class only the two start-pane option buttons call this. Changing it while a
    // search pane is open changes where Back returns and which list a year change searches.
    this.searchByBarcode = searchByBarcode;
  }

  /**
   * Is the return action a cancel from the wish maker wizard.
   * 
   * @return a <code>boolean</code> value
   */
  public boolean isCancel() {
    // Reads true unless jButtonNextFinishActionPerformed has saved a wish since the last
    // setCancel(true).
    return cancel;
  }

  /**
   * If the return action from the wish maker is a cancle then
   * <code>true</code> is passed ele <code>fale</code> is the return 
   * action is associated ith adding the wish details.
   * 
   * @param cancel A <code>boolean</code> value
   */
  public void setCancel(boolean cancel) {
    // The Cancel and Finish buttons set this to true and the add button sets it to false, each
    // just before hiding the dialog.
    this.cancel = cancel;
  }

  /**
   * This method is called from within the constructor to initialize the form.
   */
  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    // Builds five 400 by 400 panes: start, barcode search, details search, request and results.
    // Each has its own Back/Next bar, and all five are stacked on the content pane. The component
    // fields declared at the end of the class are all created here, before any of them is
    // configured.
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
    jLabel32 = new javax.swing.JLabel();
    jButtonOpenRequest1 = new javax.swing.JButton();
    jPanel7 = new javax.swing.JPanel();
    jButtonBackFrombarCode = new javax.swing.JButton();
    jLabel30 = new javax.swing.JLabel();
    jButtonNextFromBarcode = new javax.swing.JButton();
    jLabel35 = new javax.swing.JLabel();
    jPanelDetailsSaerch = new javax.swing.JPanel();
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
    jLabelDescription = new javax.swing.JLabel();
    jLabel20 = new javax.swing.JLabel();
    jLabelTatseNote = new javax.swing.JLabel();
    jPanel9 = new javax.swing.JPanel();
    jLabel23 = new javax.swing.JLabel();
    jButtonNextFinish = new javax.swing.JButton();
    jLabel22 = new javax.swing.JLabel();
    jButtonBackFromResults = new javax.swing.JButton();

    // Closing through the window frame disposes the dialog without calling setCancel, so cancel
    // keeps its true default.
    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    setTitle(" Wish Maker Wizard");
    // Each pane is fixed at 400 by 400 and the results pane uses absolute bounds, so the dialog
    // stays at the size that pack gives it.
    setResizable(false);

    // The white background and fixed size repeat on every main pane, so a switch between panes
    // does not resize or recolour the dialog.
    jPanelStartUp.setBackground(new java.awt.Color(255, 255, 255));
    jPanelStartUp.setMaximumSize(new java.awt.Dimension(400, 400));
    jPanelStartUp.setMinimumSize(new java.awt.Dimension(400, 400));
    jPanelStartUp.setPreferredSize(new java.awt.Dimension(400, 400));

    jLabelInformAtion.setFont(new java.awt.Font("Arial", 1, 12));
    jLabelInformAtion.setText(" Wishlist Wizard");
    jLabelInformAtion.setPreferredSize(new java.awt.Dimension(380, 15));

    jLabel16.setFont(new java.awt.Font("Arial", 0, 11));
    // Icons are loaded from classpath resources under the garrotor/mivinem/icons package, relative
    // to this class's loader.
    jLabel16.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/bullet_blue_1.png"))); // NOI18N
    jLabel16.setText("Step 1 of 3");

    jLabel21.setFont(new java.awt.Font("Arial", 0, 11));
    jLabel21.setText("<html>You are about to start the wish maker wizard.  Below are two search options: Barcode Searching or Details Searching.</html>");
    jLabel21.setVerticalAlignment(javax.swing.SwingConstants.TOP);
    jLabel21.setMaximumSize(new java.awt.Dimension(380, 70));
    jLabel21.setMinimumSize(new java.awt.Dimension(380, 70));
    jLabel21.setPreferredSize(new java.awt.Dimension(380, 70));

    jSeparator1.setForeground(new java.awt.Color(0, 0, 0));
    jSeparator1.setOrientation(javax.swing.SwingConstants.VERTICAL);

    jLabel42.setFont(new java.awt.Font("Arial", 1, 11));
    jLabel42.setText("Option 2:");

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
    // Start-pane option 2 switches to the details search pane and the country/producer/wine lists.
    jButtonSearchByDetails.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonSearchByDetailsActionPerformed(evt);
      }
    });
    jPanel11.add(jButtonSearchByDetails, new java.awt.GridBagConstraints());

    jLabel39.setFont(new java.awt.Font("Arial", 1, 11));
    jLabel39.setText("Detail Searching:");

    jLabel40.setFont(new java.awt.Font("Arial", 0, 11));
    jLabel40.setText("<html>This search method allows the user to look for a specific wine based on the country of origin, producer name and wine name.</html>");
    jLabel40.setVerticalAlignment(javax.swing.SwingConstants.TOP);
    jLabel40.setMaximumSize(new java.awt.Dimension(170, 80));
    jLabel40.setMinimumSize(new java.awt.Dimension(170, 80));
    jLabel40.setPreferredSize(new java.awt.Dimension(170, 80));

    jLabel41.setFont(new java.awt.Font("Arial", 1, 11));
    jLabel41.setText("Option 1:");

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
    // Start-pane option 1 switches to the barcode search pane.
    jButtonSearchByBarcode.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonSearchByBarcodeActionPerformed(evt);
      }
    });
    jPanel10.add(jButtonSearchByBarcode, new java.awt.GridBagConstraints());

    jLabel37.setFont(new java.awt.Font("Arial", 1, 11));
    jLabel37.setText("Barcode Searching:");

    jLabel38.setFont(new java.awt.Font("Arial", 0, 11));
    jLabel38.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
    jLabel38.setText("<html>This search method allows the user to search for a wine by supplying only the bottle's barcode.</html>");
    jLabel38.setVerticalAlignment(javax.swing.SwingConstants.TOP);
    jLabel38.setMaximumSize(new java.awt.Dimension(170, 80));
    jLabel38.setMinimumSize(new java.awt.Dimension(170, 80));
    jLabel38.setPreferredSize(new java.awt.Dimension(170, 80));

    jButtonCancel.setFont(new java.awt.Font("Arial", 0, 11));
    jButtonCancel.setText("Cancel");
    jButtonCancel.setMaximumSize(new java.awt.Dimension(80, 24));
    jButtonCancel.setMinimumSize(new java.awt.Dimension(80, 24));
    jButtonCancel.setPreferredSize(new java.awt.Dimension(80, 24));
    // The start pane's Cancel sets cancel to true and hides the dialog.
    jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonCancelActionPerformed(evt);
      }
    });

    // Start pane layout: the heading, step line and intro run across the top. Below them the
    // barcode option column and the details option column sit on either side of a 2 px vertical
    // separator, with Cancel beneath them.
    org.jdesktop.layout.GroupLayout jPanelStartUpLayout = new org.jdesktop.layout.GroupLayout(jPanelStartUp);
    jPanelStartUp.setLayout(jPanelStartUpLayout);
    jPanelStartUpLayout.setHorizontalGroup(
      jPanelStartUpLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(jPanelStartUpLayout.createSequentialGroup()
      .addContainerGap()
      .add(jPanelStartUpLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(jLabel21, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
      .add(jLabelInformAtion, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      .add(jLabel16)
      .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanelStartUpLayout.createSequentialGroup()
      .add(jPanelStartUpLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(jLabel41)
      .add(jPanel10, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
      .add(jLabel37)
      .add(jLabel38, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(jSeparator1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
      .add(16, 16, 16)
      .add(jPanelStartUpLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(jLabel39)
      .add(jLabel40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
      .add(jLabel42)
      .add(jPanel11, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 176, Short.MAX_VALUE))
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED))
      .add(2, jButtonCancel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
      .addContainerGap())
    );
    // Vertically, the separator spans the height of both option columns, and a gap that can
    // stretch from 18 px pushes Cancel to the bottom.
    jPanelStartUpLayout.setVerticalGroup(
      jPanelStartUpLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(jPanelStartUpLayout.createSequentialGroup()
      .addContainerGap()
      .add(jLabelInformAtion, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(jLabel16)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(jLabel21, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(jPanelStartUpLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
      .add(jSeparator1)
      .add(jPanelStartUpLayout.createSequentialGroup()
      .add(jLabel42)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(jPanel11, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(jLabel39, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 14, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(jLabel40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
      .add(jPanelStartUpLayout.createSequentialGroup()
      .add(jLabel41)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(jPanel10, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(jLabel37)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(jLabel38, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 18, Short.MAX_VALUE)
      .add(jButtonCancel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
      .addContainerGap())
    );

    // Barcode pane: a heading with the barcode icon, instructions, the barcode field, the request
    // hint box and the Back/Next bar.
    jPanelBarcodeSaerch.setBackground(new java.awt.Color(255, 255, 255));
    jPanelBarcodeSaerch.setMaximumSize(new java.awt.Dimension(400, 400));
    jPanelBarcodeSaerch.setMinimumSize(new java.awt.Dimension(400, 400));
    jPanelBarcodeSaerch.setPreferredSize(new java.awt.Dimension(400, 400));

    jLabel3.setFont(new java.awt.Font("Arial", 1, 12));
    jLabel3.setText("Barcode Search:");

    jLabel4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/barcode_64.png"))); // NOI18N

    jPanel2.setLayout(new java.awt.GridBagLayout());

    jPanel2.setBackground(new java.awt.Color(255, 255, 255));

    jLabel5.setFont(new java.awt.Font("Arial", 1, 11));
    jLabel5.setText("Barcode:");
    // One GridBagConstraints variable is reassigned with a fresh object for each component, so
    // each one gets its own insets (5 px top and bottom, 2 px at the sides here) without sharing
    // state.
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

    jLabel12.setFont(new java.awt.Font("Arial", 0, 11));
    jLabel12.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/bullet_blue_2.png"))); // NOI18N
    jLabel12.setText("Step 2 of 3");

    jLabel24.setFont(new java.awt.Font("Arial", 0, 11));
    jLabel24.setText("<html>Enter the wine bottle's barcode below and click next to continue. If a wine matching the barcode is found the result will be shown if mutliple wines were found their years will be listed in the next step.</html>");

    jPanel4.setLayout(new java.awt.GridBagLayout());

    jPanel4.setBackground(new java.awt.Color(255, 255, 255));
    // A blue-bordered box pairs the request hint with a "?" button; the details pane has a
    // matching box built the same way.
    jPanel4.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(51, 102, 255)));
    jPanel4.setMaximumSize(new java.awt.Dimension(380, 53));
    jPanel4.setMinimumSize(new java.awt.Dimension(380, 53));
    jPanel4.setPreferredSize(new java.awt.Dimension(380, 53));

    jLabel32.setFont(new java.awt.Font("Arial", 0, 11));
    jLabel32.setForeground(new java.awt.Color(51, 102, 255));
    jLabel32.setText("<html>Could not find what you are wishing for? Click on the \"?\" to make a request for a wine to be added into the wine catalogue.</html>");
    jLabel32.setMinimumSize(new java.awt.Dimension(220, 40));
    jLabel32.setPreferredSize(new java.awt.Dimension(220, 40));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
    jPanel4.add(jLabel32, gridBagConstraints);

    jButtonOpenRequest1.setBackground(new java.awt.Color(255, 255, 255));
    jButtonOpenRequest1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/help_48.png"))); // NOI18N
    jButtonOpenRequest1.setBorder(null);
    jButtonOpenRequest1.setOpaque(false);
    // The "?" button on the barcode pane opens the request pane, and that pane's Back returns here
    // because searchByBarcode is true.
    jButtonOpenRequest1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonOpenRequest1ActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
    jPanel4.add(jButtonOpenRequest1, gridBagConstraints);

    jPanel7.setBackground(new java.awt.Color(255, 255, 255));
    jPanel7.setMaximumSize(new java.awt.Dimension(400, 24));
    jPanel7.setMinimumSize(new java.awt.Dimension(400, 24));
    jPanel7.setPreferredSize(new java.awt.Dimension(400, 24));

    jButtonBackFrombarCode.setBackground(new java.awt.Color(255, 255, 255));
    jButtonBackFrombarCode.setFont(new java.awt.Font("Arial", 0, 11));
    jButtonBackFrombarCode.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/back_24.png"))); // NOI18N
    jButtonBackFrombarCode.setToolTipText("Back");
    jButtonBackFrombarCode.setBorder(null);
    jButtonBackFrombarCode.setMaximumSize(new java.awt.Dimension(24, 24));
    jButtonBackFrombarCode.setMinimumSize(new java.awt.Dimension(24, 24));
    jButtonBackFrombarCode.setOpaque(false);
    jButtonBackFrombarCode.setPreferredSize(new java.awt.Dimension(24, 24));
    // Back from the barcode pane returns to the start pane and keeps the typed barcode in the
    // field.
    jButtonBackFrombarCode.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonBackFrombarCodeActionPerformed(evt);
      }
    });

    jLabel30.setFont(new java.awt.Font("Arial", 0, 11));
    jLabel30.setText("Back");

    jButtonNextFromBarcode.setBackground(new java.awt.Color(255, 255, 255));
    jButtonNextFromBarcode.setFont(new java.awt.Font("Arial", 0, 11));
    jButtonNextFromBarcode.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/next_24.png"))); // NOI18N
    jButtonNextFromBarcode.setToolTipText("Next");
    jButtonNextFromBarcode.setBorder(null);
    jButtonNextFromBarcode.setMaximumSize(new java.awt.Dimension(24, 24));
    jButtonNextFromBarcode.setMinimumSize(new java.awt.Dimension(24, 24));
    jButtonNextFromBarcode.setOpaque(false);
    jButtonNextFromBarcode.setPreferredSize(new java.awt.Dimension(24, 24));
    // Next runs the barcode search and moves on to the results pane or the request pane.
    jButtonNextFromBarcode.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonNextFromBarcodeActionPerformed(evt);
      }
    });

    jLabel35.setFont(new java.awt.Font("Arial", 0, 11));
    jLabel35.setText("Next");

    // Back bar layout: the Back button and label at the left, Next label and button at the right,
    // with a gap that can stretch from 278 px between them.
    org.jdesktop.layout.GroupLayout jPanel7Layout = new org.jdesktop.layout.GroupLayout(jPanel7);
    jPanel7.setLayout(jPanel7Layout);
    jPanel7Layout.setHorizontalGroup(
      jPanel7Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(jPanel7Layout.createSequentialGroup()
      .addContainerGap()
      .add(jButtonBackFrombarCode, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(jLabel30)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 278, Short.MAX_VALUE)
      .add(jLabel35)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(jButtonNextFromBarcode, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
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
      .add(org.jdesktop.layout.GroupLayout.LEADING, jButtonNextFromBarcode, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
      .add(jButtonBackFrombarCode, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
      .addContainerGap())
    );

    // The barcode pane stacks heading, instructions, the barcode field row, a gap that can stretch
    // from 147 px, the hint box and the Back/Next bar.
    org.jdesktop.layout.GroupLayout jPanelBarcodeSaerchLayout = new org.jdesktop.layout.GroupLayout(jPanelBarcodeSaerch);
    jPanelBarcodeSaerch.setLayout(jPanelBarcodeSaerchLayout);
    jPanelBarcodeSaerchLayout.setHorizontalGroup(
      jPanelBarcodeSaerchLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(jPanel7, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
      .add(jPanelBarcodeSaerchLayout.createSequentialGroup()
      .addContainerGap()
      .add(jPanel4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
      .addContainerGap())
      .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanelBarcodeSaerchLayout.createSequentialGroup()
      .addContainerGap()
      .add(jPanelBarcodeSaerchLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
      .add(org.jdesktop.layout.GroupLayout.LEADING, jPanel2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
      .add(org.jdesktop.layout.GroupLayout.LEADING, jLabel24, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
      .add(org.jdesktop.layout.GroupLayout.LEADING, jPanelBarcodeSaerchLayout.createSequentialGroup()
      .add(jPanelBarcodeSaerchLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(jLabel3)
      .add(jLabel12))
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 221, Short.MAX_VALUE)
      .add(jLabel4)))
      .addContainerGap())
    );
    jPanelBarcodeSaerchLayout.setVerticalGroup(
      jPanelBarcodeSaerchLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(jPanelBarcodeSaerchLayout.createSequentialGroup()
      .addContainerGap()
      .add(jPanelBarcodeSaerchLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(jPanelBarcodeSaerchLayout.createSequentialGroup()
      .add(jLabel3)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(jLabel12))
      .add(jLabel4))
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(jLabel24)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(jPanel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 147, Short.MAX_VALUE)
      .add(jPanel4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 53, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(jPanel7, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
      .addContainerGap())
    );

    // Details pane: the country, producer and wine combos, a typing field for producer names, the
    // request hint box and a Back/Next bar.
    jPanelDetailsSaerch.setBackground(new java.awt.Color(255, 255, 255));
    jPanelDetailsSaerch.setMaximumSize(new java.awt.Dimension(400, 400));
    jPanelDetailsSaerch.setMinimumSize(new java.awt.Dimension(400, 400));
    jPanelDetailsSaerch.setPreferredSize(new java.awt.Dimension(400, 400));
    // This listener runs each time the pane turns visible, including on Back from the results or
    // request pane. Each time it reloads every list from the database and resets the selections.
    jPanelDetailsSaerch.addComponentListener(new java.awt.event.ComponentAdapter() {
      public void componentShown(java.awt.event.ComponentEvent evt) {
        jPanelDetailsSaerchComponentShown(evt);
      }
    });

    jLabel6.setFont(new java.awt.Font("Arial", 1, 12));
    jLabel6.setText("Details Search:");

    jLabel7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/binoculars_64.png"))); // NOI18N

    jPanel3.setLayout(new java.awt.GridBagLayout());

    jPanel3.setBackground(new java.awt.Color(255, 255, 255));

    jLabel36.setFont(new java.awt.Font("Arial", 1, 11));
    jLabel36.setText("Country:");
    jLabel36.setMaximumSize(new java.awt.Dimension(60, 20));
    jLabel36.setMinimumSize(new java.awt.Dimension(60, 20));
    jLabel36.setPreferredSize(new java.awt.Dimension(60, 20));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new java.awt.Insets(5, 2, 5, 2);
    jPanel3.add(jLabel36, gridBagConstraints);

    jComboBoxCountry.setFont(new java.awt.Font("Arial", 0, 11));
    // Placeholder models like this one stay until the details pane is first shown and its listener
    // replaces them with real lists.
    jComboBoxCountry.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Loading..." }));
    jComboBoxCountry.setMaximumSize(new java.awt.Dimension(200, 20));
    jComboBoxCountry.setMinimumSize(new java.awt.Dimension(200, 20));
    jComboBoxCountry.setPreferredSize(new java.awt.Dimension(200, 20));
    // Country, producer and wine combo changes each cascade into the lists that depend on them.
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
    jLabel8.setMaximumSize(new java.awt.Dimension(60, 20));
    jLabel8.setMinimumSize(new java.awt.Dimension(60, 20));
    jLabel8.setPreferredSize(new java.awt.Dimension(60, 20));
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
    // The producer combo's key-release handler has an empty body.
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
    jLabel9.setMaximumSize(new java.awt.Dimension(60, 20));
    jLabel9.setMinimumSize(new java.awt.Dimension(60, 20));
    jLabel9.setPreferredSize(new java.awt.Dimension(60, 20));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridy = 3;
    gridBagConstraints.insets = new java.awt.Insets(5, 2, 5, 2);
    jPanel3.add(jLabel9, gridBagConstraints);

    jComboBoxBottles.setFont(new java.awt.Font("Arial", 0, 11));
    jComboBoxBottles.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Loading..." }));
    jComboBoxBottles.setMaximumSize(new java.awt.Dimension(200, 20));
    jComboBoxBottles.setMinimumSize(new java.awt.Dimension(200, 20));
    jComboBoxBottles.setPreferredSize(new java.awt.Dimension(200, 20));
    // Choosing another wine name rebuilds the year list for that name.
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
    // Key press clears the field on Delete or Backspace, and key release runs the prefix
    // completion.
    jTextFieldSmartSearch.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(java.awt.event.KeyEvent evt) {
        jTextFieldSmartSearchKeyPressed(evt);
      }
      public void keyReleased(java.awt.event.KeyEvent evt) {
        jTextFieldSmartSearchKeyReleased(evt);
      }
    });
    // Grid row 1 puts the typing field beside the Producer label, while the producer combo sits on
    // row 2 below it.
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridy = 1;
    jPanel3.add(jTextFieldSmartSearch, gridBagConstraints);

    jLabel11.setFont(new java.awt.Font("Arial", 0, 11));
    jLabel11.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/bullet_blue_2.png"))); // NOI18N
    jLabel11.setText("Step 2 of 3");

    jLabel25.setFont(new java.awt.Font("Arial", 0, 11));
    jLabel25.setText("<html>Select the country, producer and wine name from the available list below and click next to continue. If multiple years of the selected wine is found they will be listed in the next step.</html>");

    jPanel5.setLayout(new java.awt.GridBagLayout());

    jPanel5.setBackground(new java.awt.Color(255, 255, 255));
    jPanel5.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(51, 102, 255)));
    jPanel5.setMaximumSize(new java.awt.Dimension(380, 53));
    jPanel5.setMinimumSize(new java.awt.Dimension(380, 53));
    jPanel5.setPreferredSize(new java.awt.Dimension(380, 53));

    jLabel34.setFont(new java.awt.Font("Arial", 0, 11));
    jLabel34.setForeground(new java.awt.Color(51, 102, 255));
    jLabel34.setText("<html>Could not find what you are wishing for? Click on the \"?\" to make a request for a wine to be added into the wine catalogue.</html>");
    jLabel34.setMinimumSize(new java.awt.Dimension(220, 40));
    jLabel34.setPreferredSize(new java.awt.Dimension(220, 40));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
    jPanel5.add(jLabel34, gridBagConstraints);

    // The details pane's "?" button opens the same request pane, and that pane's Back returns here
    // because searchByBarcode is false.
    jButtonOpenRequest2.setBackground(new java.awt.Color(255, 255, 255));
    jButtonOpenRequest2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/help_48.png"))); // NOI18N
    jButtonOpenRequest2.setBorder(null);
    jButtonOpenRequest2.setOpaque(false);
    jButtonOpenRequest2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonOpenRequest2ActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
    jPanel5.add(jButtonOpenRequest2, gridBagConstraints);

    jPanel6.setBackground(new java.awt.Color(255, 255, 255));
    jPanel6.setMaximumSize(new java.awt.Dimension(400, 24));
    jPanel6.setMinimumSize(new java.awt.Dimension(400, 24));
    jPanel6.setPreferredSize(new java.awt.Dimension(400, 24));

    jButtonBackFromDetails.setBackground(new java.awt.Color(255, 255, 255));
    jButtonBackFromDetails.setFont(new java.awt.Font("Arial", 0, 11));
    jButtonBackFromDetails.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/back_24.png"))); // NOI18N
    jButtonBackFromDetails.setToolTipText("Back");
    jButtonBackFromDetails.setBorder(null);
    jButtonBackFromDetails.setMaximumSize(new java.awt.Dimension(24, 24));
    jButtonBackFromDetails.setMinimumSize(new java.awt.Dimension(24, 24));
    jButtonBackFromDetails.setOpaque(false);
    jButtonBackFromDetails.setPreferredSize(new java.awt.Dimension(24, 24));
    // Back from the details pane returns to the start pane. Showing the details pane again reloads
    // and resets every combo.
    jButtonBackFromDetails.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonBackFromDetailsActionPerformed(evt);
      }
    });

    jLabel28.setFont(new java.awt.Font("Arial", 0, 11));
    jLabel28.setText("Back");

    jButtonNextFromDetails.setBackground(new java.awt.Color(255, 255, 255));
    jButtonNextFromDetails.setFont(new java.awt.Font("Arial", 0, 11));
    jButtonNextFromDetails.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/next_24.png"))); // NOI18N
    jButtonNextFromDetails.setToolTipText("Next");
    jButtonNextFromDetails.setBorder(null);
    jButtonNextFromDetails.setMaximumSize(new java.awt.Dimension(24, 24));
    jButtonNextFromDetails.setMinimumSize(new java.awt.Dimension(24, 24));
    jButtonNextFromDetails.setOpaque(false);
    jButtonNextFromDetails.setPreferredSize(new java.awt.Dimension(24, 24));
    // Next checks the current producer, wine name and year against the loaded bottles before it
    // moves to the results pane.
    jButtonNextFromDetails.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonNextFromDetailsActionPerformed(evt);
      }
    });

    jLabel29.setFont(new java.awt.Font("Arial", 0, 11));
    jLabel29.setText("Next");

    org.jdesktop.layout.GroupLayout jPanel6Layout = new org.jdesktop.layout.GroupLayout(jPanel6);
    jPanel6.setLayout(jPanel6Layout);
    // Same bar layout as the barcode pane: Back at the left, Next at the right, with a gap that
    // can stretch from 278 px between them.
    jPanel6Layout.setHorizontalGroup(
      jPanel6Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(jPanel6Layout.createSequentialGroup()
      .addContainerGap()
      .add(jButtonBackFromDetails, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(jLabel28)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 278, Short.MAX_VALUE)
      .add(jLabel29)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(jButtonNextFromDetails, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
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

    org.jdesktop.layout.GroupLayout jPanelDetailsSaerchLayout = new org.jdesktop.layout.GroupLayout(jPanelDetailsSaerch);
    jPanelDetailsSaerch.setLayout(jPanelDetailsSaerchLayout);
    // The details pane stacks heading, instructions, the combo grid, a gap that can stretch from
    // 57 px, the hint box and the bar.
    jPanelDetailsSaerchLayout.setHorizontalGroup(
      jPanelDetailsSaerchLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(jPanel6, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
      .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanelDetailsSaerchLayout.createSequentialGroup()
      .addContainerGap()
      .add(jPanel5, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      .addContainerGap())
      .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanelDetailsSaerchLayout.createSequentialGroup()
      .addContainerGap()
      .add(jPanelDetailsSaerchLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
      .add(org.jdesktop.layout.GroupLayout.LEADING, jPanel3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
      .add(org.jdesktop.layout.GroupLayout.LEADING, jLabel25, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
      .add(org.jdesktop.layout.GroupLayout.LEADING, jPanelDetailsSaerchLayout.createSequentialGroup()
      .add(jPanelDetailsSaerchLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(jLabel6)
      .add(jLabel11))
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 227, Short.MAX_VALUE)
      .add(jLabel7)))
      .addContainerGap())
    );
    jPanelDetailsSaerchLayout.setVerticalGroup(
      jPanelDetailsSaerchLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(jPanelDetailsSaerchLayout.createSequentialGroup()
      .addContainerGap()
      .add(jPanelDetailsSaerchLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(jPanelDetailsSaerchLayout.createSequentialGroup()
      .add(jLabel6)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(jLabel11))
      .add(jLabel7))
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(jLabel25)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(jPanel3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 57, Short.MAX_VALUE)
      .add(jPanel5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(jPanel6, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
      .addContainerGap())
    );

    // Request pane: a heading with a mailbox icon, a scrolling read-only text and a bar with Back
    // and Finish.
    jPanelRequestPane.setBackground(new java.awt.Color(255, 255, 255));
    jPanelRequestPane.setMaximumSize(new java.awt.Dimension(400, 400));
    jPanelRequestPane.setMinimumSize(new java.awt.Dimension(400, 400));
    jPanelRequestPane.setPreferredSize(new java.awt.Dimension(400, 400));

    jLabel31.setFont(new java.awt.Font("Arial", 1, 12));
    jLabel31.setText("Request a wine to be added.");

    jLabel33.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/mailbox_48.png"))); // NOI18N

    jScrollPane4.setBorder(null);

    // The text area is read-only and wraps at word boundaries inside a borderless scroll pane, so
    // the long message fits the 380 px width.
    jTextArea3.setColumns(20);
    jTextArea3.setEditable(false);
    jTextArea3.setFont(new java.awt.Font("Arial", 0, 11));
    jTextArea3.setLineWrap(true);
    jTextArea3.setRows(5);
    jTextArea3.setText("To make a request for a wine to be added to the mi-vine(m) wine catalogue please send an email to request@wine-catalogue.example. With as much as possible details about the wine including producer name, wine name and harvest year.  \n\nTo help our mi-vine(m) community members give us the most comprehensive information about a wine we have a downloadable form on the mi-vine(m) website (www.wine-catalogue.example) that will show you what information would be helpful.\n\nWines are added to the mi-vine(m) wine catalogue on a daily basis and wine catalogues are available on a weekly basis for downloading.");
    jTextArea3.setWrapStyleWord(true);
    jScrollPane4.setViewportView(jTextArea3);

    jPanel8.setBackground(new java.awt.Color(255, 255, 255));
    jPanel8.setMaximumSize(new java.awt.Dimension(400, 24));
    jPanel8.setMinimumSize(new java.awt.Dimension(400, 24));
    jPanel8.setPreferredSize(new java.awt.Dimension(400, 24));

    jButtonBackFromRequest.setBackground(new java.awt.Color(255, 255, 255));
    jButtonBackFromRequest.setFont(new java.awt.Font("Arial", 0, 11));
    jButtonBackFromRequest.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/back_24.png"))); // NOI18N
    jButtonBackFromRequest.setToolTipText("Back");
    jButtonBackFromRequest.setBorder(null);
    jButtonBackFromRequest.setMaximumSize(new java.awt.Dimension(24, 24));
    jButtonBackFromRequest.setMinimumSize(new java.awt.Dimension(24, 24));
    jButtonBackFromRequest.setOpaque(false);
    jButtonBackFromRequest.setPreferredSize(new java.awt.Dimension(24, 24));
    jButtonBackFromRequest.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonBackFromRequestActionPerformed(evt);
      }
    });

    jLabel26.setFont(new java.awt.Font("Arial", 0, 11));
    jLabel26.setText("Back");

    // Despite its Finish text, this button ends the dialog as a cancel.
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
    // Back sits at the left and Finish at the right, with a gap that can stretch from 248 px
    // between them.
    jPanel8Layout.setHorizontalGroup(
      jPanel8Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(jPanel8Layout.createSequentialGroup()
      .addContainerGap()
      .add(jButtonBackFromRequest, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(jLabel26)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 248, Short.MAX_VALUE)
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

    org.jdesktop.layout.GroupLayout jPanelRequestPaneLayout = new org.jdesktop.layout.GroupLayout(jPanelRequestPane);
    jPanelRequestPane.setLayout(jPanelRequestPaneLayout);
    jPanelRequestPaneLayout.setHorizontalGroup(
      jPanelRequestPaneLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(jPanelRequestPaneLayout.createSequentialGroup()
      .addContainerGap()
      .add(jLabel31)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 173, Short.MAX_VALUE)
      .add(jLabel33)
      .addContainerGap())
      .add(jPanel8, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      .add(jPanelRequestPaneLayout.createSequentialGroup()
      .addContainerGap()
      .add(jScrollPane4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
      .addContainerGap())
    );
    // The scroll pane takes the space left over (294 px preferred) between the heading row and the
    // bar.
    jPanelRequestPaneLayout.setVerticalGroup(
      jPanelRequestPaneLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(jPanelRequestPaneLayout.createSequentialGroup()
      .addContainerGap()
      .add(jPanelRequestPaneLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(jLabel31)
      .add(jLabel33))
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(jScrollPane4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 294, Short.MAX_VALUE)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(jPanel8, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
      .addContainerGap())
    );

    // The results pane uses absolute positioning: each child is placed with setBounds right after
    // it is added, so moving a label means editing its bounds.
    jPanelResults.setLayout(null);

    jPanelResults.setBackground(new java.awt.Color(255, 255, 255));
    jPanelResults.setMaximumSize(new java.awt.Dimension(400, 400));
    jPanelResults.setMinimumSize(new java.awt.Dimension(400, 400));
    jPanelResults.setPreferredSize(new java.awt.Dimension(400, 400));
    // This listener rebuilds the year list and repaints the bottle details each time the results
    // pane appears.
    jPanelResults.addComponentListener(new java.awt.event.ComponentAdapter() {
      public void componentShown(java.awt.event.ComponentEvent evt) {
        jPanelResultsComponentShown(evt);
      }
    });

    jLabel13.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/avalaibity_64.png"))); // NOI18N
    jPanelResults.add(jLabel13);
    jLabel13.setBounds(325, 10, 64, 64);

    jLabel14.setFont(new java.awt.Font("Arial", 1, 12));
    jLabel14.setText("Wine Found:");
    jPanelResults.add(jLabel14);
    jLabel14.setBounds(10, 10, 220, 15);

    jLabel15.setFont(new java.awt.Font("Arial", 0, 11));
    jLabel15.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/bullet_blue_3.png"))); // NOI18N
    jLabel15.setText("Step 3 of 3");
    jPanelResults.add(jLabel15);
    jLabel15.setBounds(10, 30, 89, 32);

    // The instruction label spans the full 380 px width at y 75, above the Producer, Wine and Year
    // rows.
    jLabel1.setFont(new java.awt.Font("Arial", 0, 11));
    jLabel1.setText("<html>Select the desired year click \"Add to my Wishlist\" to add this wine to your wish list. </html>");
    jPanelResults.add(jLabel1);
    jLabel1.setBounds(10, 75, 380, 30);

    jLabel2.setFont(new java.awt.Font("Arial", 0, 11));
    jLabel2.setText("Producer:");
    jLabel2.setMaximumSize(new java.awt.Dimension(70, 14));
    jLabel2.setMinimumSize(new java.awt.Dimension(70, 14));
    jLabel2.setPreferredSize(new java.awt.Dimension(70, 14));
    jPanelResults.add(jLabel2);
    jLabel2.setBounds(10, 110, 70, 14);

    // The producer and wine value labels are bold and empty until paintResultsDetails fills them.
    jLabelProducer.setBackground(new java.awt.Color(255, 255, 255));
    jLabelProducer.setFont(new java.awt.Font("Arial", 1, 11));
    jPanelResults.add(jLabelProducer);
    jLabelProducer.setBounds(90, 110, 280, 14);

    jLabel10.setFont(new java.awt.Font("Arial", 0, 11));
    jLabel10.setText("Wine:");
    jLabel10.setMaximumSize(new java.awt.Dimension(70, 14));
    jLabel10.setMinimumSize(new java.awt.Dimension(70, 14));
    jLabel10.setPreferredSize(new java.awt.Dimension(70, 14));
    jPanelResults.add(jLabel10);
    jLabel10.setBounds(10, 130, 70, 14);

    jLabelBottle.setBackground(new java.awt.Color(255, 255, 255));
    jLabelBottle.setFont(new java.awt.Font("Arial", 1, 11));
    jPanelResults.add(jLabelBottle);
    jLabelBottle.setBounds(90, 130, 280, 14);

    jLabel17.setFont(new java.awt.Font("Arial", 0, 11));
    jLabel17.setText("Year:");
    jLabel17.setMaximumSize(new java.awt.Dimension(70, 14));
    jLabel17.setMinimumSize(new java.awt.Dimension(70, 14));
    jLabel17.setPreferredSize(new java.awt.Dimension(70, 14));
    jPanelResults.add(jLabel17);
    jLabel17.setBounds(10, 150, 70, 14);

    // The year combo starts with an empty model and is filled by paintResultsList or
    // paintBottlesYearsComboBox. It sits on the results pane, but the details pane fills it ahead
    // of time, and getBottleByDetails reads its selection.
    jComboBoxYears.setFont(new java.awt.Font("Arial", 0, 11));
    jComboBoxYears.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jComboBoxYearsActionPerformed(evt);
      }
    });
    jPanelResults.add(jComboBoxYears);
    jComboBoxYears.setBounds(90, 150, 70, 22);

    jLabel18.setFont(new java.awt.Font("Arial", 0, 11));
    jLabel18.setText("Description:");
    jLabel18.setMaximumSize(new java.awt.Dimension(70, 14));
    jLabel18.setMinimumSize(new java.awt.Dimension(70, 14));
    jLabel18.setPreferredSize(new java.awt.Dimension(70, 14));
    jPanelResults.add(jLabel18);
    jLabel18.setBounds(10, 190, 70, 14);

    // The description and tasting-note labels are 280 by 80 px, aligned top-left. Their text is
    // cut by getSizedText and wrapped as HTML.
    jLabelDescription.setBackground(new java.awt.Color(255, 255, 255));
    jLabelDescription.setFont(new java.awt.Font("Arial", 0, 11));
    jLabelDescription.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
    jLabelDescription.setVerticalAlignment(javax.swing.SwingConstants.TOP);
    jPanelResults.add(jLabelDescription);
    jLabelDescription.setBounds(90, 190, 280, 80);

    jLabel20.setFont(new java.awt.Font("Arial", 0, 11));
    jLabel20.setText("Taste Notes:");
    jLabel20.setMaximumSize(new java.awt.Dimension(70, 14));
    jLabel20.setMinimumSize(new java.awt.Dimension(70, 14));
    jLabel20.setPreferredSize(new java.awt.Dimension(70, 14));
    jPanelResults.add(jLabel20);
    jLabel20.setBounds(10, 280, 70, 14);

    jLabelTatseNote.setBackground(new java.awt.Color(255, 255, 255));
    jLabelTatseNote.setFont(new java.awt.Font("Arial", 0, 11));
    jLabelTatseNote.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
    jLabelTatseNote.setVerticalAlignment(javax.swing.SwingConstants.TOP);
    jPanelResults.add(jLabelTatseNote);
    jLabelTatseNote.setBounds(90, 280, 280, 80);

    jPanel9.setBackground(new java.awt.Color(255, 255, 255));
    jPanel9.setMaximumSize(new java.awt.Dimension(400, 24));
    jPanel9.setMinimumSize(new java.awt.Dimension(400, 24));
    jPanel9.setPreferredSize(new java.awt.Dimension(400, 24));

    jLabel23.setFont(new java.awt.Font("Arial", 0, 11));
    jLabel23.setText("Add to my Wishlist:");

    jButtonNextFinish.setBackground(new java.awt.Color(255, 255, 255));
    jButtonNextFinish.setFont(new java.awt.Font("Arial", 0, 11));
    // The add button on the results pane saves resultBottle as a wish; its tooltip reads Next.
    jButtonNextFinish.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/add_24.png"))); // NOI18N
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

    jLabel22.setFont(new java.awt.Font("Arial", 0, 11));
    jLabel22.setText("Back");

    // The results pane's Back button is hidden, along with its label, when the dialog is opened
    // from the stock editor.
    jButtonBackFromResults.setBackground(new java.awt.Color(255, 255, 255));
    jButtonBackFromResults.setFont(new java.awt.Font("Arial", 0, 11));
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

    org.jdesktop.layout.GroupLayout jPanel9Layout = new org.jdesktop.layout.GroupLayout(jPanel9);
    jPanel9.setLayout(jPanel9Layout);
    jPanel9Layout.setHorizontalGroup(
      jPanel9Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(jPanel9Layout.createSequentialGroup()
      .addContainerGap()
      .add(jButtonBackFromResults, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(jLabel22)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 208, Short.MAX_VALUE)
      .add(jLabel23)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(jButtonNextFinish, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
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
      .add(jButtonNextFinish, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
      .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    // The button bar is placed at y 364, below the tasting-note label, which ends at y 360.
    jPanelResults.add(jPanel9);
    jPanel9.setBounds(0, 364, 400, 24);

    // All five panes share one parallel group on both axes. They cover the same area, and only
    // their visibility decides which one is seen.
    org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
    getContentPane().setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(jPanelStartUp, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      .add(jPanelBarcodeSaerch, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      .add(jPanelDetailsSaerch, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      .add(jPanelRequestPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      .add(jPanelResults, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(jPanelStartUp, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      .add(jPanelBarcodeSaerch, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      .add(jPanelDetailsSaerch, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      .add(jPanelRequestPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      .add(jPanelResults, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
    );

    // pack sizes the dialog to the panes' preferred 400 by 400 plus the frame decorations.
    pack();
  }// </editor-fold>//GEN-END:initComponents

  /**
   * When delete or backspace is pressed on the jTextFieldSmartSearch the
   * field is cleared.
   */
  private void jTextFieldSmartSearchKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldSmartSearchKeyPressed

    // Delete or Backspace wipes the whole field rather than one character, so the next keystrokes
    // start a new prefix. The key-release handler then sees an empty field and does nothing.
    if(evt.getKeyCode() == KeyEvent.VK_DELETE ||
            evt.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
      jTextFieldSmartSearch.setText("");
    }
  }//GEN-LAST:event_jTextFieldSmartSearchKeyPressed

  private void jComboBoxProducersKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jComboBoxProducersKeyReleased
  }//GEN-LAST:event_jComboBoxProducersKeyReleased

  /**
   * When keys are released on the jTextFieldSmartSearch.
   */
  private void jTextFieldSmartSearchKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldSmartSearchKeyReleased

    // Completion runs only from the third character on: "al" does nothing, while "alp" scans the
    // producers.
    if (jTextFieldSmartSearch.getText().length() > 2) {
      // Text to the right of the caret is dropped first. That tail is normally the completion
      // added by the last keystroke, so the prefix becomes what the user typed.
      int caretPos = jTextFieldSmartSearch.getCaretPosition();
      jTextFieldSmartSearch.setText(jTextFieldSmartSearch.getText().substring(0, caretPos));

      // The first producer in list order whose lowercase name starts with the lowercase prefix
      // wins. For example, "alp" matches "Alpha Estate" ahead of "Alpine Cellars" when it comes
      // first in producers.
      for (DBProducer dbProd : producers) {
        if (dbProd.getProperty("name").toLowerCase().indexOf(
                jTextFieldSmartSearch.getText().toLowerCase()) == 0) {
          // producers and the combo model share the same order, so the list index picks the same
          // entry in the combo. setSelectedIndex fires the producer combo's action handler, which
          // on the details pane writes the name into this field and reloads that producer's
          // bottles.
          jComboBoxProducers.setSelectedIndex(getProducers().indexOf(dbProd));
          // The field then gets the full name, and the added tail from caretPos to the end is
          // selected. For example, caret 3 in "Alpha Estate" covers characters 3 to 12. The caret
          // is then put back at caretPos.
          jTextFieldSmartSearch.setText(dbProd.getProperty("name"));
          jTextFieldSmartSearch.select(caretPos, jTextFieldSmartSearch.getText().length());
          jTextFieldSmartSearch.setCaretPosition(caretPos);
          break;
        }
      }
    }
  }//GEN-LAST:event_jTextFieldSmartSearchKeyReleased

  /**
   * The dialog is hidden rather than disposed, so the caller can still read isCancel and the other
   * state afterwards.
   */
  private void jButtonFinishCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonFinishCancelActionPerformed
    this.setCancel(true);
    this.setVisible(false);
  }//GEN-LAST:event_jButtonFinishCancelActionPerformed

  private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCancelActionPerformed
    this.setCancel(true);
    this.setVisible(false);
  }//GEN-LAST:event_jButtonCancelActionPerformed

  /**
   * Runs only while the details path is active and its pane is showing. Outside those conditions
   * it does not cast the "Loading..." placeholder string, which is not a DBWine_Country.
   */
  private void jComboBoxCountryActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxCountryActionPerformed
    if (!isSearchByBarcode() && jPanelDetailsSaerch.isVisible()) {

        // The selected country's fk_country text is parsed as the int key for the producer query;
        // for example, "7" loads the producers of country 7. The producer combo is rebuilt, and
        // its first producer then drives the bottle and year lists.
        loadProducers(Integer.parseInt(((DBWine_Country) jComboBoxCountry.getSelectedItem()).getProperty("fk_country")));
        paintProducersComboBox();
        if (jComboBoxProducers.getSelectedItem() != null) {
          loadBottles(((DBProducer) jComboBoxProducers.getSelectedItem()).getID());
          paintBottlesComboBox();
          if (jComboBoxBottles.getSelectedItem() != null) {
            paintBottlesYearsComboBox((String) jComboBoxBottles.getSelectedItem());
          }
        } else {
          // When the country has no producer, the bottle list is emptied and the wine combo is
          // repainted with no names.
          bottles.removeAll(bottles);
          paintBottlesComboBox();
        }
    }
  }//GEN-LAST:event_jComboBoxCountryActionPerformed

  /**
   * The "?" on the details pane opens the request pane; that pane's Back returns here because
   * searchByBarcode is false.
   */
  private void jButtonOpenRequest2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonOpenRequest2ActionPerformed
    SetAllFalse();
    jPanelRequestPane.setVisible(true);
  }//GEN-LAST:event_jButtonOpenRequest2ActionPerformed

  /**
   * The "?" on the barcode pane opens the request pane; that pane's Back returns here because
   * searchByBarcode is true.
   */
  private void jButtonOpenRequest1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonOpenRequest1ActionPerformed
    SetAllFalse();
    jPanelRequestPane.setVisible(true);
  }//GEN-LAST:event_jButtonOpenRequest1ActionPerformed

  /**
   * Picks resultBottle for the chosen year, comparing without case. On the barcode path (also the
   * usual stock-editor path) it takes the first bottleSearchResults entry with that year.
   * Otherwise it takes the first bottle with the chosen wine name and that year. If nothing
   * matches, resultBottle keeps its previous value and the same details are repainted.
   */
  private void jComboBoxYearsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxYearsActionPerformed
    if (searchByBarcode) {
      for (DBBottle dbBot : bottleSearchResults) {
        if(dbBot.getProperty("year").equalsIgnoreCase((String)jComboBoxYears.getSelectedItem())) {
          resultBottle = dbBot;
          break;
        }
      }
    } else {
      for (DBBottle dbBot : bottles) {
        if (dbBot.getProperty("name").equalsIgnoreCase((String) jComboBoxBottles.getSelectedItem()) &&
                dbBot.getProperty("year").equalsIgnoreCase((String) jComboBoxYears.getSelectedItem())) {
          resultBottle = dbBot;
          break;
        }
      }
    }
    paintResultsDetails();
  }//GEN-LAST:event_jComboBoxYearsActionPerformed

  private void jButtonNextFinishActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonNextFinishActionPerformed

    try {
      // An existing wish for this bottle is reused, so picking a bottle that already has a wish
      // updates that row instead of adding a second one. A new DBWish on the dao's connection and
      // schema prefix is built only when the lookup returns null.
      DBWish newWish = null;
      newWish = DBWish.getWishByBottleID(resultBottle.getID(), this.dao.getDbConnection(), this.dao.getSchema_prefix(), this.debugger);
      if(newWish == null) {
        newWish = new DBWish(this.dao.getSchema_prefix());
        newWish.setConn(this.dao.getDbConnection());
      }

      // flag_delete is reset to 0 on both new and reused wishes. The bottle is attached both as an
      // object and as the fk_bottle key before the save.
      newWish.setProperty("flag_delete", 0);
      newWish.setWishBottleItem(resultBottle);
      newWish.setProperty("fk_bottle", resultBottle.getID());
      newWish.saveToDB(true);
      // cancel is cleared only after saveToDB returns. A save that throws therefore leaves it true
      // and keeps the dialog open.
      this.setCancel(false);
      this.setVisible(false);

    } catch (Exception ex) {
      // Any failure here, including one from the lookup, prints the trace and shows an error while
      // the results pane stays up for another try.
      ex.printStackTrace();
      JOptionPane.showMessageDialog(this, "mi-vine(m) could not save the wish.", "mi-vine(m)", JOptionPane.ERROR_MESSAGE);
    }
  }//GEN-LAST:event_jButtonNextFinishActionPerformed

  /**
   * Back from the results pane goes to whichever search pane matches searchByBarcode. Returning to
   * the details pane reloads all of its lists.
   */
  private void jButtonBackFromResultsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonBackFromResultsActionPerformed
    SetAllFalse();
    if(isSearchByBarcode()) {
      jPanelBarcodeSaerch.setVisible(true);
    } else {
      jPanelDetailsSaerch.setVisible(true);
    }
  }//GEN-LAST:event_jButtonBackFromResultsActionPerformed

  /**
   * Builds the year list each time this pane appears. On the details path with a wine name
   * selected, the years come from bottles of that name; otherwise they come from
   * bottleSearchResults (barcode or stock-editor launch). The details of resultBottle, already set
   * by the caller, are then painted. The new year model selects its first year without changing
   * resultBottle.
   */
  private void jPanelResultsComponentShown(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_jPanelResultsComponentShown
    
    if(!isSearchByBarcode() && jComboBoxBottles.getSelectedItem() != null) {
      paintBottlesYearsComboBox((String) jComboBoxBottles.getSelectedItem());
    } else {
      paintResultsList();
    }

    paintResultsDetails();
  }//GEN-LAST:event_jPanelResultsComponentShown

  /**
   * Back from the request pane uses the same searchByBarcode rule, so it returns to the search
   * pane that opened it.
   */
  private void jButtonBackFromRequestActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonBackFromRequestActionPerformed
    SetAllFalse();
    if (isSearchByBarcode()) {
      jPanelBarcodeSaerch.setVisible(true);
    } else {
      jPanelDetailsSaerch.setVisible(true);
    }
  }//GEN-LAST:event_jButtonBackFromRequestActionPerformed

  /**
   * Runs only on the details path while its pane is visible. It rebuilds the year list for the new
   * wine name, and getBottleByDetails later reads that list's selection.
   */
  private void jComboBoxBottlesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxBottlesActionPerformed
    if (!isSearchByBarcode() && jPanelDetailsSaerch.isVisible()) {
      paintBottlesYearsComboBox((String) jComboBoxBottles.getSelectedItem());
    }
  }//GEN-LAST:event_jComboBoxBottlesActionPerformed

  /**
   * Rebuilds the whole cascade from the database on each show: countries, then producers of the
   * selected country, bottles of the first producer and years of the first wine name. Each step
   * runs only if the previous combo has a selection. An empty country list therefore leaves the
   * later combos on their old models, which are the "Loading..." placeholders on the first show.
   */
  private void jPanelDetailsSaerchComponentShown(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_jPanelDetailsSaerchComponentShown
    LoadCountries();
    // paintCountriesComboBox preselects South Africa when it is present and otherwise leaves the
    // first country selected.
    paintCountriesComboBox();
    if (jComboBoxCountry.getSelectedItem() != null) {
      // The same fk_country parsing as the country handler; for example, "7" queries the producers
      // of country 7.
      loadProducers(Integer.parseInt(((DBWine_Country) jComboBoxCountry.getSelectedItem()).getProperty("fk_country")));
      paintProducersComboBox();
      if (jComboBoxProducers.getSelectedItem() != null) {
        loadBottles(((DBProducer) jComboBoxProducers.getSelectedItem()).getID());
        paintBottlesComboBox();
        if(jComboBoxBottles.getSelectedItem() != null) {
          paintBottlesYearsComboBox((String)jComboBoxBottles.getSelectedItem());
        }
      }
    }
  }//GEN-LAST:event_jPanelDetailsSaerchComponentShown

  /**
   * Fires on user selection and on the typing search's setSelectedIndex. It copies the producer
   * name into the typing field, then reloads that producer's bottles, wine names and years.
   */
  private void jComboBoxProducersActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxProducersActionPerformed
    if (!isSearchByBarcode() && jPanelDetailsSaerch.isVisible()) {

      jTextFieldSmartSearch.setText(((DBProducer) jComboBoxProducers.getSelectedItem()).getProperty("name"));
      loadBottles(((DBProducer) jComboBoxProducers.getSelectedItem()).getID());
      paintBottlesComboBox();
      if(jComboBoxBottles.getSelectedItem() != null) {
        paintBottlesYearsComboBox((String)jComboBoxBottles.getSelectedItem());
      }
    }
  }//GEN-LAST:event_jComboBoxProducersActionPerformed

  /**
   * The flag is set before the pane is shown, so the combo handlers fired while the pane loads see
   * the details path and run their cascades.
   */
  private void jButtonSearchByDetailsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonSearchByDetailsActionPerformed
    setSearchByBarcode(false);
    SetAllFalse();
    jPanelDetailsSaerch.setVisible(true);
  }//GEN-LAST:event_jButtonSearchByDetailsActionPerformed

  /**
   * The flag is set before the pane is shown, so Back from the results or request pane returns to
   * the barcode pane.
   */
  private void jButtonSearchByBarcodeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonSearchByBarcodeActionPerformed
    setSearchByBarcode(true);
    SetAllFalse();
    jPanelBarcodeSaerch.setVisible(true);
  }//GEN-LAST:event_jButtonSearchByBarcodeActionPerformed

  private void jButtonNextFromBarcodeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonNextFromBarcodeActionPerformed

    // On a hit, the first barcode match becomes resultBottle. When several vintages share the
    // barcode, the results pane lists their years and a year change picks among them.
    if (getBottleByBarcode()) {
      resultBottle = bottleSearchResults.get(0);
      SetAllFalse();
      jPanelResults.setVisible(true);
    } else if (!barcodeSearchFailed && new GarroTorOptionPane(this.parent, true, "mi-vine(m) could not find any wine matching the barcode that you supplied.\n\n"
            + "If you are certain that the barcode is correct click \"Yes\" to get more information on how to request that a wine be added to the mi-vine(m) system.\n\n"
            + "Click \"No\" to re-enter a barcode.",
            "mi-vine(m)", GarroTorOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE).getSelectedOption() == JOptionPane.YES_OPTION) {
      // Reached only when the search ran without error, found nothing and the user answered Yes.
      // Answering No leaves the barcode pane up so another barcode can be typed.
      SetAllFalse();
      jPanelRequestPane.setVisible(true);
    }
  }//GEN-LAST:event_jButtonNextFromBarcodeActionPerformed

  private void jButtonNextFromDetailsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonNextFromDetailsActionPerformed

    // The match needs the producer, the wine name and a year. The details pane has already written
    // the year list into the results pane's combo. With no match nothing happens and the details
    // pane stays up.
    if (getBottleByDetails()) {
      SetAllFalse();
      // The first match in bottles order becomes resultBottle before the results pane is shown.
      // The pane's listener then paints it.
      resultBottle = bottleSearchResults.get(0);
      this.repaint();
      jPanelResults.setVisible(true);
    }

    
  }//GEN-LAST:event_jButtonNextFromDetailsActionPerformed

  /**
   * Back from the details pane shows the start pane, which is never reloaded, so its texts stay as
   * they were.
   */
  private void jButtonBackFromDetailsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonBackFromDetailsActionPerformed
    SetAllFalse();
    jPanelStartUp.setVisible(true);
  }//GEN-LAST:event_jButtonBackFromDetailsActionPerformed

  /**
   * Back from the barcode pane shows the start pane; the barcode field keeps its text for the next
   * visit.
   */
  private void jButtonBackFrombarCodeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonBackFrombarCodeActionPerformed
    SetAllFalse();
    jPanelStartUp.setVisible(true);
  }//GEN-LAST:event_jButtonBackFrombarCodeActionPerformed

  private void paintResultsDetails() {

    // Nothing is painted while resultBottle is null, so the labels keep whatever they last showed.
    if (resultBottle != null) {

      // The producer name comes from a separate database lookup, keyed by the bottle's fk_producer
      // text parsed as an int. The description and tasting notes go through getSizedText.
      jLabelProducer.setText(garrotor.mivinem.DBObjects.DBProducer.getProducerNameByID(Integer.parseInt(resultBottle.getProperty("fk_producer")),
              dao.getDbConnection(), dao.getSchema_prefix(), getDebugger()));
      jLabelBottle.setText(resultBottle.getProperty("name"));
      jLabelDescription.setText(getSizedText(resultBottle.getProperty("description")));
      jLabelTatseNote.setText(getSizedText(resultBottle.getProperty("tasting_notes")));
    }
  }

  private String getSizedText(String text) {

    // Text longer than 280 characters is cut to its first 280 and gets "...", so a 300-character
    // description becomes 283 characters; shorter text passes through unchanged. The result is
    // wrapped in html tags so the fixed-size labels wrap it over several lines.
    String sizedText = text;

    if (sizedText.length() > 280) {
      sizedText = sizedText.substring(0, 280);
      sizedText += "...";
    }

    return "<html>" + sizedText + "</html>";
  }

  private void paintResultsList() {

    // Collects the distinct years of bottleSearchResults in first-seen order, comparing without
    // case; years 2001, 2003, 2001 give 2001 then 2003. The model selects the first year added. An
    // empty result list gives an empty combo.
    DefaultComboBoxModel yearsMod = new DefaultComboBoxModel();
    boolean botFound = false;

    for (DBBottle bots : bottleSearchResults) {
      botFound = false;

      for (int i = 0; i < yearsMod.getSize(); i++) {
        if (((String) yearsMod.getElementAt(i)).equalsIgnoreCase(bots.getProperty("year"))) {
          botFound = true;
          break;
        }
      }

      if (!botFound) {
        yearsMod.addElement(bots.getProperty("year"));
        botFound = false;
      }
    }

    jComboBoxYears.setModel(yearsMod);
    jComboBoxYears.setRenderer(new garrotor.mivinem.util.ComboboxCellRenderer());
  }

  /**
   * Load the bottle that match the selected producer, bottle name and year.
   * @return <code>true</code> if items were found. False if this call failed, 
   * or could not find and bottles that match these properties. 
   */
  private boolean getBottleByDetails() {
    // The producer ID is turned into text and compared with each bottle's fk_producer text, so
    // "12" matches only "12". With no producer selected nothing is found.
    if (jComboBoxProducers.getSelectedItem() == null) {
      return false;
    }
    // The producer ID becomes text for the comparison, while the name and year come straight from
    // the combos. A null name or year can't match, since equalsIgnoreCase returns false for null.
    String prodID = String.valueOf(((DBProducer) jComboBoxProducers.getSelectedItem()).getID());
    String bottleName = (String) jComboBoxBottles.getSelectedItem();
    String bottleYear = (String) jComboBoxYears.getSelectedItem();

    // Old results are cleared in place, so a miss leaves the list empty and the caller stays on
    // the details pane.
    bottleSearchResults.removeAll(bottleSearchResults);

    // Only the in-memory bottles of the current producer are scanned; no query runs here.
    for (DBBottle bot : bottles) {
      if (bot.getProperty("fk_producer").equalsIgnoreCase(prodID) &&
              bot.getProperty("name").equalsIgnoreCase(bottleName) &&
              bot.getProperty("year").equalsIgnoreCase(bottleYear)) {
        bottleSearchResults.add(bot);
      }
    }

    if (bottleSearchResults.size() > 0) {
      return true;
    }

    return false;
  }

  /**
   * Get the bottles that has its barcode matching the barcode that was
   * supplied by the user.
   * @return <code>true</code> if any bottles were found.
   */
  private boolean getBottleByBarcode() {

    try {
      // The flag is reset first, so an error from an earlier search does not suppress the
      // not-found prompt for this one.
      barcodeSearchFailed = false;
      bottleSearchResults.removeAll(bottleSearchResults);
      // The field is replaced by the list the lookup returns, and the barcode text is passed
      // exactly as typed, surrounding spaces included.
      bottleSearchResults = garrotor.mivinem.DBObjects.DBBottle.getBootleByBarCode(jTextFieldBarcode.getText(),
              this.dao.getDbConnection(), this.dao.getSchema_prefix(), getDebugger());
      // One or more matches count as found; element 0 is taken as the first result by the caller.
      if (bottleSearchResults.size() > 0) {
        return true;
      }

      return false;

    } catch (Exception ex) {
      // On any exception the trace is printed, an error is shown and the search reports no
      // bottles; the caller then skips the barcode not found prompt.
      ex.printStackTrace();
      barcodeSearchFailed = true;
      JOptionPane.showMessageDialog(this, "mi-vine(m) could not search for the barcode.", "mi-vine(m)", JOptionPane.ERROR_MESSAGE);
    }

    return false;
  }

  /**
   * Load the list of country/ countries of origin into the ArrayList
   * <code>countries</code>.
   */
  private void LoadCountries() {

    try {

      // The list is cleared before the query, so the old rows are gone even if the query fails.
      countries.removeAll(countries);
      // A plain Statement serves the list query, which binds no parameters. It is closed in
      // finally, and under JDBC that also closes its result set.
      java.sql.Statement stat = this.dao.getDbConnection().createStatement();
      try {
        java.sql.ResultSet rs = stat.executeQuery(garrotor.mivinem.DBObjects.DBWine_Country.getSTR_GET_LIST(dao.getSchema_prefix()));
        garrotor.mivinem.DBObjects.DBWine_Country.loadFromDB(countries, rs, this.dao.getDbConnection(), this.dao.getSchema_prefix(), getDebugger());
      } finally {
        stat.close();
      }

    } catch (Exception ex) {
      // Errors are only printed; the caller then paints whatever the list holds, which may be
      // nothing.
      ex.printStackTrace();
    }
  }

  /**
   * Load the <code>ArrayList countries</code> data the jComboBox. Set the
   * default value to be'South Africa'.
   */
  private void paintCountriesComboBox() {
    // The DBWine_Country objects themselves go into the model, and the handlers cast selections
    // back to that type. The model selects the first country automatically.
    DefaultComboBoxModel comMod = new DefaultComboBoxModel();


    for (garrotor.mivinem.DBObjects.DBWine_Country country : countries) {
      comMod.addElement(country);
    }

    jComboBoxCountry.setModel(comMod);
    jComboBoxCountry.setRenderer(new garrotor.mivinem.util.ComboboxCellRenderer());

    // The countries are scanned for South Africa, matched by the linked country's name without
    // case, and it is selected if present. setSelectedIndex also fires the country combo's action
    // handler.
    for (int i = 0; i < jComboBoxCountry.getModel().getSize(); i++) {
      if (((DBWine_Country) jComboBoxCountry.getModel().getElementAt(i)).getDbCountry().getProperty("name").equalsIgnoreCase("South Africa")) {
        jComboBoxCountry.setSelectedIndex(i);
        break;
      }
    }
  }

  /**
   * Load all the producer items into the <code>ArrayList producers</code>
   * 
   * @param countryID An <code>int</code> containing the country's 
   * database ID.
   */
  private void loadProducers(int countryID) {

    try {

      // getProducers returns the producers field itself, so this clears that list in place. If
      // setProducers swapped in another list, that list is the one refilled.
      getProducers().removeAll(getProducers());
      PreparedStatement prepStat = this.dao.getDbConnection().prepareStatement(garrotor.mivinem.DBObjects.DBProducer.getSTR_GET_BYCOUNTRY_ID(dao.getSchema_prefix()));
      try {
        // The country key is bound to the query's first parameter before it runs. The statement is
        // closed in finally, with or without an error.
        prepStat.setInt(1, countryID);
        java.sql.ResultSet rs = prepStat.executeQuery();
        garrotor.mivinem.DBObjects.DBProducer.loadFromDB(getProducers(), rs, this.dao.getDbConnection(), this.dao.getSchema_prefix(), getDebugger());
      } finally {
        prepStat.close();
      }

    } catch (Exception ex) {
      // On failure the trace is printed and producers may be empty, which leaves the producer
      // combo with nothing to select.
      ex.printStackTrace();
    }
  }

  /**
   * Load all the producer items into jComboBoxProducers.
   *  
   */
  private void paintProducersComboBox() {

    // Producer objects go into the model in list order, so a model index equals a list index. The
    // first producer becomes selected automatically.
    DefaultComboBoxModel comMod = new DefaultComboBoxModel();

    for (garrotor.mivinem.DBObjects.DBProducer prods : producers) {
      comMod.addElement(prods);
    }

    jComboBoxProducers.setModel(comMod);
    jComboBoxProducers.setRenderer(new garrotor.mivinem.util.ComboboxCellRenderer());
  }

  /**
   * Load the producer's bottles from the database into the ArrayList
   * bottles.
   * 
   * @param producerID An <code>int</code> containing the producer's
   * database ID.
   */
  private void loadBottles(int producerID) {

    try {
      // bottles is cleared first, so a failed query leaves the wine and year combos with nothing
      // to list.
      bottles.removeAll(bottles);
      PreparedStatement prepstat = this.dao.getDbConnection().prepareStatement(garrotor.mivinem.DBObjects.DBBottle.getSTR_GET_PRODUCER_BOTTLES(dao.getSchema_prefix()));
      try {
        // The producer ID is bound to the query's first parameter. The statement is closed in
        // finally even if loading the rows throws.
        prepstat.setInt(1, producerID);
        java.sql.ResultSet rs = prepstat.executeQuery();
        garrotor.mivinem.DBObjects.DBBottle.loadFromDB(bottles, rs, this.dao.getDbConnection(), this.dao.getSchema_prefix(), getDebugger());
      } finally {
        prepstat.close();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Load all the bottle name items into the jComboBoxBottles.
   *  
   */
  private void paintBottlesComboBox() {
    // Collects distinct wine names from bottles, comparing without case and keeping the first
    // spelling seen. Shiraz 2001, SHIRAZ 2003 and Merlot 2002 give "Shiraz" then "Merlot", and
    // "Shiraz" is selected.
    DefaultComboBoxModel comMod = new DefaultComboBoxModel();

    boolean botFound = false;

    for (DBBottle bots : bottles) {
      botFound = false;

      for (int i = 0; i < comMod.getSize(); i++) {
        if (((String) comMod.getElementAt(i)).equalsIgnoreCase(bots.getProperty("name"))) {
          botFound = true;
          break;
        }
      }

      if (!botFound) {
        comMod.addElement(bots.getProperty("name"));
        botFound = false;
      }
    }

    jComboBoxBottles.setModel(comMod);
    jComboBoxBottles.setRenderer(new garrotor.mivinem.util.ComboboxCellRenderer());
  }

  private void paintBottlesYearsComboBox(String name) {

    // Collects the distinct years of bottles whose name matches the given name without case, in
    // first-seen order. For "shiraz", the bottles Shiraz 2001, Shiraz 2003 and Merlot 2001 give
    // 2001 then 2003. A null name matches nothing and gives an empty list.
    DefaultComboBoxModel yearsMod = new DefaultComboBoxModel();


    boolean botFound = false;

    for (DBBottle bots : bottles) {
      if (bots.getProperty("name").equalsIgnoreCase(name)) {
        botFound = false;

        for (int i = 0; i < yearsMod.getSize(); i++) {
          if (((String) yearsMod.getElementAt(i)).equalsIgnoreCase(bots.getProperty("year"))) {
            botFound = true;
            break;
          }
        }

        if (!botFound) {
          yearsMod.addElement(bots.getProperty("year"));
          botFound = false;
        }
      }
    }

    jComboBoxYears.setModel(yearsMod);
    jComboBoxYears.setRenderer(new garrotor.mivinem.util.ComboboxCellRenderer());
  }

  /**
   * Set all the main panels to false. This method is used to hide all the
   * panels on the wish wizard in order to 'turn off' a pane. Good when pane
   * transition.
   */
  private void SetAllFalse() {
    // Hiding the panes reloads nothing; only showing the details or results pane does, through
    // their componentShown listeners.
    jPanelStartUp.setVisible(false);
    jPanelDetailsSaerch.setVisible(false);
    jPanelBarcodeSaerch.setVisible(false);
    jPanelResults.setVisible(false);
    jPanelRequestPane.setVisible(false);
  }

  /**
   * Get the application's Debugger Object
   * 
   * @return The debugger object
   */
  public garrotor.mivinem.util.Debugger getDebugger() {
    return debugger;
  }

  /**
   * Set the application's debugger object.
   * 
   * @param debugger The debugger object.
   */
  public void setDebugger(garrotor.mivinem.util.Debugger debugger) {
    // The debugger is passed on to every database helper call made by this dialog.
    this.debugger = debugger;
  }

  /**
   * Get the Java Derby database access object.
   * 
   * @return A garrotor.mivinem.DBObjects.JavaDBDao object reference.
   */
  public garrotor.mivinem.DBObjects.JavaDBDao getDao() {
    return dao;
  }

  /**
   * Set the Java Derby database access object.
   * 
   * @param dao A garrotor.mivinem.DBObjects.JavaDBDao object reference.
   */
  public void setDao(garrotor.mivinem.DBObjects.JavaDBDao dao) {
    // Every search, list load, detail paint and save reads its connection and schema prefix from
    // this object.
    this.dao = dao;
  }

  /**
   * Get the application's configuration properties object.
   * 
   * @return A garrotor.mivinem.DBObjects.DBConfig object reference.
   */
  public garrotor.mivinem.DBObjects.DBConfig getAppPrefs() {
    return appPrefs;
  }

  /**
   * Set the application's configuration properties object.
   * 
   * @param appPrefs A garrotor.mivinem.DBObjects.DBConfig object reference.
   */
  public void setAppPrefs(garrotor.mivinem.DBObjects.DBConfig appPrefs) {
    this.appPrefs = appPrefs;
  }

  /**
   * Is the bottle search was initiated form the list you created in your 
   * stock editor. This will create a search pane with the associated bottle
   * details and some option to select the add the wish for that bottle.
   * 
   * @return a <code>true</code> or <code>false</code> value
   */
  public boolean isFromStockEditor() {
    return fromStockEditor;
  }

  /**
   * Is the wish wizard initiated from the stock editor.
   * @param fromStockEditor A <code>boolean</code> value
   * @param bottle the DBBottle object that is about to be saved to the Wish list
   */
  public void setFromStockEditor(boolean fromStockEditor, DBBottle bottle) {
    // Passing false only records the flag. Passing true skips to the results pane, with the given
    // bottle as the only result and as resultBottle.
    this.fromStockEditor = fromStockEditor;

    if(fromStockEditor) {
      SetAllFalse();
      // The results list is cleared and then holds just this bottle, so the results pane's year
      // list shows only that bottle's year.
      bottleSearchResults.removeAll(bottleSearchResults);
      bottleSearchResults.add(bottle);
      this.resultBottle = bottle;
      // The Back button and its label are hidden, so the user can only add the wish or close the
      // dialog; nothing in this class shows them again.
      jButtonBackFromResults.setVisible(false);
      jLabel22.setVisible(false);
      // Showing the pane fires its componentShown listener. While searchByBarcode keeps its
      // default true, that lists years from bottleSearchResults and paints this bottle's details.
      jPanelResults.setVisible(true);
    }
  }

  public ArrayList<DBProducer> getProducers() {
    // Returns the live list rather than a copy, so changes made by a caller show up in the next
    // completion scan.
    return producers;
  }

  public void setProducers(ArrayList<DBProducer> producers) {
    // The next loadProducers call clears and refills whichever list was set here.
    this.producers = producers;
  }

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JButton jButtonBackFromDetails;
  private javax.swing.JButton jButtonBackFromRequest;
  /**
   * Hidden together with the Back label by setFromStockEditor(true).
   */
  private javax.swing.JButton jButtonBackFromResults;
  private javax.swing.JButton jButtonBackFrombarCode;
  private javax.swing.JButton jButtonCancel;
  private javax.swing.JButton jButtonFinishCancel;
  private javax.swing.JButton jButtonNextFinish;
  private javax.swing.JButton jButtonNextFromBarcode;
  private javax.swing.JButton jButtonNextFromDetails;
  private javax.swing.JButton jButtonOpenRequest1;
  private javax.swing.JButton jButtonOpenRequest2;
  private javax.swing.JButton jButtonSearchByBarcode;
  private javax.swing.JButton jButtonSearchByDetails;
  private javax.swing.JComboBox jComboBoxBottles;
  private javax.swing.JComboBox jComboBoxCountry;
  private javax.swing.JComboBox jComboBoxProducers;
  /**
   * Shared between panes: the details pane fills it, getBottleByDetails reads it, and the results
   * pane lets the user change it.
   */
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
  private javax.swing.JLabel jLabelDescription;
  private javax.swing.JLabel jLabelInformAtion;
  private javax.swing.JLabel jLabelProducer;
  private javax.swing.JLabel jLabelTatseNote;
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
  /**
   * jPanelBarcodeSaerch is one of the five main panes that SetAllFalse hides.
   */
  private javax.swing.JPanel jPanelBarcodeSaerch;
  private javax.swing.JPanel jPanelDetailsSaerch;
  private javax.swing.JPanel jPanelRequestPane;
  private javax.swing.JPanel jPanelResults;
  private javax.swing.JPanel jPanelStartUp;
  private javax.swing.JScrollPane jScrollPane4;
  private javax.swing.JSeparator jSeparator1;
  private javax.swing.JTextArea jTextArea3;
  private javax.swing.JTextField jTextFieldBarcode;
  /**
   * Typing field for producer-name completion on the details pane; the producer combo's action
   * handler also writes the selected name into it.
   */
  private javax.swing.JTextField jTextFieldSmartSearch;
  // End of variables declaration//GEN-END:variables
}
