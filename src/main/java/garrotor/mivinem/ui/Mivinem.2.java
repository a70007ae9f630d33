package garrotor.mivinem.ui;

/**
 * This the MAIN application window class, which will hold all of the application
 * components.
 *
 */
public class Mivinem extends javax.swing.JFrame {

    /**
     * The frame's menu bar, installed with setJMenuBar in initComponents.
     */
    private javax.swing.JMenuBar Menu;
    private javax.swing.JPanel Owner_Information;
    private javax.swing.JPanel Toolbar;
    /**
     * A JPanel holding the scrollable shelf list.
     */
    private javax.swing.JPanel Tree;
    /**
     * Groups the 26 letter toggle buttons A to Z so that at most one is selected.
     */
    private javax.swing.ButtonGroup buttonGroupFilterLEtterGRoup;
    private javax.swing.JButton jButtonCheckIn;
    private javax.swing.JButton jButtonClearSearch;
    private javax.swing.JButton jButtonEncyclopedia;
    private javax.swing.JButton jButtonGridView;
    private javax.swing.JButton jButtonJournal;
    private javax.swing.JButton jButtonLifeView;
    private javax.swing.JButton jButtonNewLocation;
    private javax.swing.JButton jButtonNewSupplier;
    private javax.swing.JButton jButtonNewWineRack;
    private javax.swing.JButton jButtonSearchForKeyWords;
    private javax.swing.JButton jButtonSyncDB;
    private javax.swing.JButton jButtonWishList;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JLabel jLabelAppletInfo;
    private javax.swing.JLabel jLabelDate;
    private javax.swing.JLabel jLabelRegisteredUser;
    /**
     * The list in the explorer column beside the encyclopedia panel.
     */
    private javax.swing.JList jListMivinemDetailsExplorer;
    /**
     * jListMyStockShelves - This is the list which holds the stock shelves.
     */
    private javax.swing.JList jListMyStockShelves;
    /**
     * The list inside the white box beside the maturity table. It is shown without scroll bars.
     */
    private javax.swing.JList jListSelectedStock;
    private javax.swing.JMenu jMenuHelp;
    private javax.swing.JMenuItem jMenuItemAbout;
    private javax.swing.JMenuItem jMenuItemAcknowledgements;
    private javax.swing.JMenuItem jMenuItemApplictaionPreferences;
    private javax.swing.JMenuItem jMenuItemBackupRestore;
    private javax.swing.JMenuItem jMenuItemExit;
    private javax.swing.JMenuItem jMenuItemExportToCSV;
    private javax.swing.JMenuItem jMenuItemHelpHelp;
    private javax.swing.JMenuItem jMenuItemHelpRequest;
    private javax.swing.JMenuItem jMenuItemRegister;
    private javax.swing.JMenuItem jMenuItemSupport;
    private javax.swing.JMenuItem jMenuItemViewLicence;
    private javax.swing.JMenuItem jMenuItemViewOptionEditor;
    private javax.swing.JMenuItem jMenuItemViewSyncHistory;
    private javax.swing.JMenu jMenuMiVinem;
    private javax.swing.JMenu jMenuViewOptions;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JPanel jPanel18;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JPanel jPanelDashboardDisplay;
    private javax.swing.JPanel jPanelDetailsContainer;
    private javax.swing.JPanel jPanelEncyclopediaExplorer;
    private javax.swing.JPanel jPanelEncyclopediaPanel;
    private javax.swing.JPanel jPanelGSBottlesDetails;
    private javax.swing.JPanel jPanelGSFoodsDetails;
    private javax.swing.JPanel jPanelGSFoodsDisplay;
    private javax.swing.JPanel jPanelGSGrapesDetails;
    private javax.swing.JPanel jPanelGSGrapesDisplay;
    private javax.swing.JPanel jPanelGSProducerDetails;
    private javax.swing.JPanel jPanelGSRegionsDetails;
    private javax.swing.JPanel jPanelGSRegionsDisplay;
    private javax.swing.JPanel jPanelGlobalSearch;
    private javax.swing.JPanel jPanelIconizedListMainDispaly;
    private javax.swing.JPanel jPanelIconozedList;
    private javax.swing.JPanel jPanelLifeViewMianDisplay;
    private javax.swing.JPanel jPanelMain;
    private javax.swing.JPanel jPanelMainDisplayContainer;
    private javax.swing.JPanel jPanelProducerDetailsContainer;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane17;
    private javax.swing.JScrollPane jScrollPane18;
    private javax.swing.JScrollPane jScrollPane19;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JScrollPane jScrollPane5;
    private javax.swing.JScrollPane jScrollPane6;
    private javax.swing.JScrollPane jScrollPane7;
    private javax.swing.JScrollPane jScrollPaneEmcyclopediaContainmentUnit;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JSeparator jSeparator4;
    /**
     * The tabs Wine, Producer, Region, Grape and Food, at indices 0 to 4.
     */
    private javax.swing.JTabbedPane jTabbedPane1;
    /**
     * The maturity table. Its columns keep their own widths and scroll horizontally.
     */
    private javax.swing.JTable jTableLifeView;
    /**
     * The search field, placed by explicit bounds inside jPanelGlobalSearch.
     */
    private javax.swing.JTextField jTextFieldGlobalSearchKey;
    private javax.swing.JToggleButton jToggleButton10;
    private javax.swing.JToggleButton jToggleButton11;
    private javax.swing.JToggleButton jToggleButton12;
    private javax.swing.JToggleButton jToggleButton13;
    private javax.swing.JToggleButton jToggleButton14;
    private javax.swing.JToggleButton jToggleButton15;
    private javax.swing.JToggleButton jToggleButton16;
    private javax.swing.JToggleButton jToggleButton17;
    private javax.swing.JToggleButton jToggleButton18;
    private javax.swing.JToggleButton jToggleButton19;
    private javax.swing.JToggleButton jToggleButton2;
    private javax.swing.JToggleButton jToggleButton20;
    private javax.swing.JToggleButton jToggleButton21;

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
}
