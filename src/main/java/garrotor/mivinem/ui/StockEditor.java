/*
 * Shows one stock item in a dialog: the producer and wine name, where the stock is held, a star
 * rating and a review. From it the user can check stock in or out, move it, add it to the
 * wishlist, delete it, pick a label or ask for a dashboard. The caller must set the DAO, debugger
 * and preferences before calling setStockItem, because painting the header and building the
 * distribution panel both query through the DAO. Each stock action opens a modal wizard and, if
 * that wizard was not cancelled, a StockDistibutor; the handler then reloads the item from the
 * database and passes it back through setStockItem. When the dialog closes, the caller reads the
 * outcome from cancel, stockMovementOccured, showDashboardOnClose, rating and review.
 */
package garrotor.mivinem.ui;

import garrotor.mivinem.DBObjects.DBConfig;
import garrotor.mivinem.DBObjects.DBProducer;
import garrotor.mivinem.DBObjects.DBStock;
import garrotor.mivinem.DBObjects.DBWish;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.entity.MyBoxedStock;
import garrotor.mivinem.entity.MyCollection;
import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;
import garrotor.mivinem.util.WineDetailsDashBoardBuilder;
import garrotor.mivinem.util.WineLabelChooser;

import com.sun.java.swing.SwingUtilities2;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.sql.SQLException;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The class declares itself an ActionListener and ItemListener, but every button here is wired to
 * its own anonymous listener in initComponents, which forwards to the matching private handler
 * below.
 */
public class StockEditor extends javax.swing.JDialog implements java.awt.event.ActionListener, java.awt.event.ItemListener {

    /**
     * Owner frame, reused as the parent of every child wizard, distributor, rating dialog and
     * option pane this dialog opens.
     */
    private java.awt.Frame parent = null;
    /**
     * Database access used by paintBottle, the distribution panel, reloads, the wishlist insert
     * and delete; it is dereferenced without a null check, so it must be set before setStockItem
     * or any action runs.
     */
    private JavaDBDao dao = null;
    private Debugger debugger = null;
    /**
     * The stock row being edited; setStockItem assigns it and every action handler dereferences
     * it, so it must be set before the dialog is shown.
     */
    private DBStock stockItem = null;
    /**
     * Rating kept as a decimal string so setRating can turn it into a star count; the default "0"
     * parses to zero stars.
     */
    private String rating = "0";
    /**
     * Review returned to the caller; it only takes the text area's contents when Finish is
     * pressed.
     */
    private String review = "";
    /**
     * Starts true, so a window closed by its frame button (which disposes without touching this
     * flag) reads as cancelled; only View, Finish and a successful delete set it false.
     */
    private boolean cancel = true;
    /**
     * When true, Check-In shows a limit warning instead of opening the wizard.
     */
    private boolean userDemo = false;
    /**
     * Set true by any action that changed stored data and never reset in this class; while true,
     * setStockItem no longer copies rating and review from the item, so reloads after a movement
     * keep the rating chosen in this dialog.
     */
    private boolean stockMovementOccured = false;
    /**
     * Set only by the View button, telling the caller to open a dashboard for this item after the
     * dialog closes.
     */
    private boolean showDashboardOnClose = false;
    /**
     * Starts as a fresh instance, so the distributors receive a non-null collection even if
     * setMyCollection is never called.
     */
    private MyCollection myCollection = new MyCollection();
    /**
     * Boxed stock and preferences are only forwarded to the wizards and StockDistibutor; nothing
     * in this class reads them directly.
     */
    private MyBoxedStock myBoxedStock = null;
    private DBConfig myPreference = null;

    /** Creates new form StockEditor */
    public StockEditor(java.awt.Frame parent, boolean modal) {
        super(parent, modal);

        this.parent = parent;

        // Every component is created here, so the client properties below must come after this
        // call or they would be set on null fields.
        initComponents();

        //setup special labels
        jButtonCancel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        // A TRUE value for AA_TEXT_PROPERTY_KEY asks Swing to draw the component's text
        // anti-aliased; the key comes from an internal com.sun class, so this code needs a JDK
        // that still ships it.
        jButtonFinish.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonRatings.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonCheckIn.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonCheckOut.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonNMoveStock.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonRatings.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel1.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel2.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel3.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel10.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel11.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel12.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel13.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel14.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel15.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel16.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel17.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabelProducer.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabelWine.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jTextAreaReview.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);

    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroupRating = new javax.swing.ButtonGroup();
        // jPanel1 is the single content panel; every visible control sits on it, either directly
        // at fixed bounds or inside jPanel2, jPanel3 or the two scroll panes.
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        jLabel10 = new javax.swing.JLabel();
        jLabelProducer = new javax.swing.JLabel();
        jLabelWine = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        jPanelCurrentRating = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        jButtonCheckIn = new javax.swing.JButton();
        jLabel11 = new javax.swing.JLabel();
        jButtonCheckOut = new javax.swing.JButton();
        jLabel12 = new javax.swing.JLabel();
        jButtonNMoveStock = new javax.swing.JButton();
        jLabel13 = new javax.swing.JLabel();
        jButtonAddToWishlist = new javax.swing.JButton();
        jLabel14 = new javax.swing.JLabel();
        jButtonOpenThisDashboard = new javax.swing.JButton();
        jLabel17 = new javax.swing.JLabel();
        jButtonRemoveFromStock = new javax.swing.JButton();
        jLabel16 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jLabel18 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jPanelDistrebutionInfo = new javax.swing.JPanel();
        jButtonCancel = new javax.swing.JButton();
        jButtonFinish = new javax.swing.JButton();
        jButtonRatings = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTextAreaReview = new javax.swing.JTextArea();

        // Closing from the window frame disposes the dialog without running any handler, so cancel
        // stays true and no flag is changed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Stock Properties Editor");
        setResizable(false);

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        // With a null layout nothing is positioned automatically; each child added below needs its
        // own setBounds call, or it keeps a zero size and does not appear.
        jPanel1.setLayout(null);

        jLabel1.setFont(new java.awt.Font("Arial", 1, 16)); // NOI18N
        jLabel1.setText("Stock Editor");
        jLabel1.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jPanel1.add(jLabel1);
        // The title occupies x 10 to 210 and y 10 to 40; the header panel below starts at y 40,
        // directly beneath it.
        jLabel1.setBounds(10, 10, 200, 30);

        jPanel2.setBackground(new java.awt.Color(255, 255, 255));
        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.setMaximumSize(new java.awt.Dimension(380, 40));
        jPanel2.setMinimumSize(new java.awt.Dimension(380, 40));
        jPanel2.setPreferredSize(new java.awt.Dimension(380, 40));
        // The size limits set on jPanel2 have no effect on its placement, because its parent uses
        // a null layout; the setBounds call further down, 580 by 50, decides its real size.
        jPanel2.setLayout(null);

        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // getResource returns null for a missing icon path, and the ImageIcon constructor then
        // fails, so each icon path here must exist on the classpath.
        jLabel10.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/sendbox_48.png"))); // NOI18N
        jLabel10.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jLabel10.setMaximumSize(new java.awt.Dimension(40, 40));
        jLabel10.setMinimumSize(new java.awt.Dimension(40, 40));
        jLabel10.setPreferredSize(new java.awt.Dimension(40, 40));
        jPanel2.add(jLabel10);
        // The icon gets 48 by 48 bounds, larger than its 40 by 40 preferred size; under a null
        // layout the bounds win, so the icon fills most of the 50-pixel-high header.
        jLabel10.setBounds(0, 0, 48, 48);

        jLabelProducer.setFont(new java.awt.Font("Arial", 0, 12)); // NOI18N
        jLabelProducer.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        jLabelProducer.setMaximumSize(new java.awt.Dimension(240, 20));
        jLabelProducer.setMinimumSize(new java.awt.Dimension(240, 20));
        jLabelProducer.setPreferredSize(new java.awt.Dimension(240, 20));
        jLabelProducer.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jPanel2.add(jLabelProducer);
        // The producer line starts at x 60, to the right of the icon; the form gives it no text,
        // and paintBottle fills it in.
        jLabelProducer.setBounds(60, 5, 400, 16);

        jLabelWine.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        jLabelWine.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jLabelWine.setMaximumSize(new java.awt.Dimension(240, 20));
        jLabelWine.setMinimumSize(new java.awt.Dimension(240, 20));
        jLabelWine.setPreferredSize(new java.awt.Dimension(240, 20));
        jLabelWine.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
        jPanel2.add(jLabelWine);
        // The wine line sits 20 pixels below the producer line; paintBottle sets it to the
        // bottle's name and year.
        jLabelWine.setBounds(60, 25, 400, 20);

        jPanel1.add(jPanel2);
        jPanel2.setBounds(10, 40, 580, 50);

        jLabel15.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        jLabel15.setText("My Rating:");
        jLabel15.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jPanel1.add(jLabel15);
        jLabel15.setBounds(10, 190, 100, 20);

        jPanelCurrentRating.setBackground(new java.awt.Color(255, 255, 255));
        jPanelCurrentRating.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(230, 230, 230), 1, true));
        jPanelCurrentRating.setMaximumSize(new java.awt.Dimension(500, 24));
        jPanelCurrentRating.setMinimumSize(new java.awt.Dimension(24, 24));
        jPanelCurrentRating.setPreferredSize(new java.awt.Dimension(180, 24));
        jPanelCurrentRating.setLayout(null);
        jPanel1.add(jPanelCurrentRating);
        // The star strip is 180 pixels wide, so seven 24-pixel stars fit completely (7 × 24 = 168)
        // and an eighth would run to 192.
        jPanelCurrentRating.setBounds(10, 210, 180, 24);

        jPanel3.setBackground(new java.awt.Color(255, 255, 255));
        // In this grid each button takes the next column of row 0, and its caption, added with
        // gridy 1, takes the next column of row 1, so each button and its caption line up by
        // column.
        jPanel3.setLayout(new java.awt.GridBagLayout());

        jButtonCheckIn.setBackground(new java.awt.Color(255, 255, 255));
        jButtonCheckIn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/avalaibity_add_48.png"))); // NOI18N
        jButtonCheckIn.setBorder(null);
        jButtonCheckIn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCheckInActionPerformed(evt);
            }
        });
        // A new constraints object is made for every component, so the insets and gridy of one
        // entry never carry over to the next.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        jPanel3.add(jButtonCheckIn, gridBagConstraints);

        jLabel11.setFont(new java.awt.Font("Arial", 0, 10)); // NOI18N
        jLabel11.setText("Check-In");
        gridBagConstraints = new java.awt.GridBagConstraints();
        // Row 1 holds the small caption that belongs to the button above it.
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
        jPanel3.add(jLabel11, gridBagConstraints);

        jButtonCheckOut.setBackground(new java.awt.Color(255, 255, 255));
        jButtonCheckOut.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/avalaibity_delete_48.png"))); // NOI18N
        jButtonCheckOut.setBorder(null);
        jButtonCheckOut.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCheckOutActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        jPanel3.add(jButtonCheckOut, gridBagConstraints);

        jLabel12.setFont(new java.awt.Font("Arial", 0, 10)); // NOI18N
        jLabel12.setText("Check-Out");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
        jPanel3.add(jLabel12, gridBagConstraints);

        jButtonNMoveStock.setBackground(new java.awt.Color(255, 255, 255));
        jButtonNMoveStock.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/avalaibity_refresh_48.png"))); // NOI18N
        jButtonNMoveStock.setBorder(null);
        jButtonNMoveStock.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonNMoveStockActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        jPanel3.add(jButtonNMoveStock, gridBagConstraints);

        jLabel13.setFont(new java.awt.Font("Arial", 0, 10)); // NOI18N
        jLabel13.setText("Move");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
        jPanel3.add(jLabel13, gridBagConstraints);

        jButtonAddToWishlist.setBackground(new java.awt.Color(255, 255, 255));
        jButtonAddToWishlist.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/wizard_48.png"))); // NOI18N
        jButtonAddToWishlist.setBorder(null);
        jButtonAddToWishlist.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonAddToWishlistActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        jPanel3.add(jButtonAddToWishlist, gridBagConstraints);

        jLabel14.setFont(new java.awt.Font("Arial", 0, 10)); // NOI18N
        jLabel14.setText("Wishlist");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
        jPanel3.add(jLabel14, gridBagConstraints);

        jButtonOpenThisDashboard.setBackground(new java.awt.Color(255, 255, 255));
        jButtonOpenThisDashboard.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/system_48.png"))); // NOI18N
        jButtonOpenThisDashboard.setBorder(null);
        jButtonOpenThisDashboard.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonOpenThisDashboardActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        jPanel3.add(jButtonOpenThisDashboard, gridBagConstraints);

        jLabel17.setFont(new java.awt.Font("Arial", 0, 10)); // NOI18N
        jLabel17.setText("View");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
        jPanel3.add(jLabel17, gridBagConstraints);

        jButtonRemoveFromStock.setBackground(new java.awt.Color(255, 255, 255));
        jButtonRemoveFromStock.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/trash_48.png"))); // NOI18N
        jButtonRemoveFromStock.setBorder(null);
        jButtonRemoveFromStock.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRemoveFromStockActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        jPanel3.add(jButtonRemoveFromStock, gridBagConstraints);

        jLabel16.setFont(new java.awt.Font("Arial", 0, 10)); // NOI18N
        jLabel16.setText("Delete");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
        jPanel3.add(jLabel16, gridBagConstraints);

        jButton1.setBackground(new java.awt.Color(255, 255, 255));
        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/image_field_48.png"))); // NOI18N
        jButton1.setBorder(null);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        jPanel3.add(jButton1, gridBagConstraints);

        jLabel18.setFont(new java.awt.Font("Arial", 0, 10)); // NOI18N
        jLabel18.setText("Label");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
        jPanel3.add(jLabel18, gridBagConstraints);

        jPanel1.add(jPanel3);
        // The whole action strip, seven buttons with captions, is placed at 420 by 80 under the
        // header.
        jPanel3.setBounds(10, 90, 420, 80);

        jLabel2.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        jLabel2.setText("My Review:");
        jLabel2.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jPanel1.add(jLabel2);
        jLabel2.setBounds(10, 240, 100, 20);

        jLabel3.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        jLabel3.setText("Distribution:");
        jLabel3.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jPanel1.add(jLabel3);
        jLabel3.setBounds(310, 190, 100, 20);

        jScrollPane2.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        // The vertical bar is always shown and the horizontal one never, so the distribution
        // content must fit the viewport width and may only grow downward.
        jScrollPane2.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane2.setMaximumSize(new java.awt.Dimension(220, 1000));
        jScrollPane2.setMinimumSize(new java.awt.Dimension(220, 20));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(220, 220));

        jPanelDistrebutionInfo.setBackground(new java.awt.Color(255, 255, 255));
        jPanelDistrebutionInfo.setMaximumSize(new java.awt.Dimension(220, 1000));
        jPanelDistrebutionInfo.setMinimumSize(new java.awt.Dimension(220, 150));
        jPanelDistrebutionInfo.setPreferredSize(new java.awt.Dimension(220, 150));
        // The distribution panel also uses a null layout; setStockItem adds one built child to it
        // and gives that child explicit bounds.
        jPanelDistrebutionInfo.setLayout(null);
        // Because this panel is the viewport view, its getParent() in setStockItem is the scroll
        // pane's viewport, whose width is passed to the panel builder.
        jScrollPane2.setViewportView(jPanelDistrebutionInfo);

        jPanel1.add(jScrollPane2);
        // Under jPanel1's null layout these 280 by 160 bounds replace the 220-pixel preferred
        // width given above.
        jScrollPane2.setBounds(310, 210, 280, 160);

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
        jPanel1.add(jButtonCancel);
        // Cancel sits at the left edge and Finish at x 510, so each ends 10 pixels inside the
        // 600-pixel-wide panel.
        jButtonCancel.setBounds(10, 380, 80, 24);

        jButtonFinish.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jButtonFinish.setText("Finish");
        jButtonFinish.setMaximumSize(new java.awt.Dimension(80, 24));
        jButtonFinish.setMinimumSize(new java.awt.Dimension(80, 24));
        jButtonFinish.setPreferredSize(new java.awt.Dimension(80, 24));
        jButtonFinish.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonFinishActionPerformed(evt);
            }
        });
        jPanel1.add(jButtonFinish);
        jButtonFinish.setBounds(510, 380, 80, 24);

        jButtonRatings.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jButtonRatings.setText("Change");
        jButtonRatings.setToolTipText("Click here to change the rating of this wine");
        jButtonRatings.setMaximumSize(new java.awt.Dimension(80, 24));
        jButtonRatings.setMinimumSize(new java.awt.Dimension(80, 24));
        jButtonRatings.setPreferredSize(new java.awt.Dimension(80, 24));
        jButtonRatings.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRatingsActionPerformed(evt);
            }
        });
        jPanel1.add(jButtonRatings);
        // The Change button sits next to the star strip and opens the rating dialog.
        jButtonRatings.setBounds(210, 210, 80, 24);

        jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        jTextAreaReview.setColumns(20);
        jTextAreaReview.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jTextAreaReview.setLineWrap(true);
        jTextAreaReview.setRows(5);
        // Line wrap with word style, together with no horizontal scroll bar, wraps long reviews at
        // word boundaries instead of letting them scroll sideways.
        jTextAreaReview.setWrapStyleWord(true);
        jScrollPane1.setViewportView(jTextAreaReview);

        jPanel1.add(jScrollPane1);
        jScrollPane1.setBounds(10, 260, 280, 110);

        // The content pane uses GroupLayout from the org.jdesktop.layout library and holds only
        // jPanel1, fixed at 600 wide and 420 high.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 600, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 420, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        // pack sizes the dialog to fit the 600 by 420 panel; since setResizable(false) was called,
        // the user cannot change that size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Ends the dialog as a non-cancelled result with showDashboardOnClose set; hiding it returns
     * control to a caller waiting on a modal setVisible(true), and the caller can then read the
     * flags.
     */
    private void jButtonOpenThisDashboardActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonOpenThisDashboardActionPerformed
        this.setShowDashboardOnClose(true);
        this.setCancel(false);
        this.setVisible(false);
    }//GEN-LAST:event_jButtonOpenThisDashboardActionPerformed

    private void jButtonRemoveFromStockActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonRemoveFromStockActionPerformed
        // The confirmation uses a yes/no option set with a question icon; the user's choice is
        // read immediately after the pane is constructed.
        GarroTorOptionPane rateOkCancel = new GarroTorOptionPane(parent, true, "By choosing this option you will remove this stock item form your collection!\n\nDo you want to continue ?", "mi-vine(m)", GarroTorOptionPane.YES_NO_OPTION, GarroTorOptionPane.QUESTION_MESSAGE);
        // Only YES in the confirmation deletes. Any other choice leaves the dialog open and
        // unchanged.
        if (rateOkCancel.getSelectedOption() == GarroTorOptionPane.YES) {
            try {
                // Deletes the stored row through the DAO's connection and schema prefix; an
                // SQLException skips the flag updates that follow.
                this.stockItem.delete(this.dao.getDbConnection(), this.dao.getSchema_prefix(), this.debugger);
                // These run only when the delete succeeds, so the caller then sees a movement
                // and a non-cancelled close.
                this.setStockMovementOccured(true);
                this.setCancel(false);
                this.setVisible(false);
            } catch (SQLException ex) {
                ex.printStackTrace();
                // On failure the stack trace is printed and an error pane is shown; the flags and
                // visibility are left alone, so the dialog stays open on the same item.
                GarroTorOptionPane deleteError = new GarroTorOptionPane(parent, true, "This stock item could not be removed at this time!", "mi-vine(m)", GarroTorOptionPane.OK_OPTION, GarroTorOptionPane.ERROR_MESSAGE);
                deleteError.dispose();
            }
        }
    }//GEN-LAST:event_jButtonRemoveFromStockActionPerformed

    /**
     * Adds the wine to the wishlist by the bottle's ID, not the stock row's ID, and keeps the
     * dialog open whether or not the insert succeeds.
     */
    private void jButtonAddToWishlistActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonAddToWishlistActionPerformed
        try {
            DBWish.addWishToDB(this.stockItem.getStockBottle().getID(), this.dao.getDbConnection(), this.dao.getSchema_prefix());
            GarroTorOptionPane rateOkCancel = new GarroTorOptionPane(parent, true, "This wine has been added to your wishlist!", "mi-vine(m)", GarroTorOptionPane.OK_OPTION, GarroTorOptionPane.INFORMATION_MESSAGE);
            rateOkCancel.dispose();
            // Set only after the insert succeeded and the confirmation was dismissed, so the
            // caller knows stored data changed.
            this.setStockMovementOccured(true);

        } catch (SQLException ex) {
            ex.printStackTrace();
            GarroTorOptionPane rateOkCancel = new GarroTorOptionPane(parent, true, "This wine could not be added to your wishlist at this time!", "mi-vine(m)", GarroTorOptionPane.OK_OPTION, GarroTorOptionPane.ERROR_MESSAGE);
            rateOkCancel.dispose();
        }
    }//GEN-LAST:event_jButtonAddToWishlistActionPerformed

    /**
     * Opens the rating dialog preset with the current rating and accepts a new value only when the
     * user does not cancel; nothing is written to the database here.
     */
    private void jButtonRatingsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonRatingsActionPerformed

        ChangeRating changeRAting = new ChangeRating(this.parent, true);
        // Passing null to setLocationRelativeTo centres the rating dialog on the screen instead of
        // over this dialog.
        changeRAting.setLocationRelativeTo(null);
        changeRAting.setRating(this.getRating());
        changeRAting.setVisible(true);
        if (!changeRAting.isCanceled()) {
            // setRating both stores the string and redraws the stars, so the new rating shows at
            // once.
            this.setRating(changeRAting.getRating());
        }
        // The rating dialog is disposed whether or not it was cancelled, after its value has been
        // read.
        changeRAting.dispose();
    }//GEN-LAST:event_jButtonRatingsActionPerformed

    private void jButtonNMoveStockActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonNMoveStockActionPerformed
        //remove the stock from the older to the newer
        //choose the location to move it to 'StockMoveWizzard'

        StockMoveWizzard smw = new StockMoveWizzard(this.parent, true);
        // Wizard and distributor are placed over this dialog and receive the same debugger, DAO
        // and preferences, so they work on the same database and settings.
        smw.setLocationRelativeTo(this);
        smw.setDebugger(this.getDebugger());
        smw.setDao(this.getDao());
        smw.setAppPrefs(this.myPreference);
        // Hands this stock row to the wizard, which is flagged as opened from the editor.
        smw.setFromStockEditor(true, this.stockItem);
        // The wizard is modal, so this call returns only after it closes; isCancel and
        // getStockMove are read after that.
        smw.setVisible(true);

        if (!smw.isCancel()) {
            //distribute the moved stock
            StockDistibutor move = new StockDistibutor(this.parent, true);
            move.setLocationRelativeTo(this);
            move.setMyPreferences(this.myPreference);
            move.setDebugger(this.getDebugger());
            // The MOVE type tells the distributor that the wizard's stock is being moved to
            // another place, as opposed to a check-in or check-out.
            move.setMoveType(Globals.StockMoveTypeEnum.MOVE);
            move.setMyCollection(this.myCollection);
            move.setMyBoxedStock(this.myBoxedStock);
            move.setDao(this.getDao());
            // The distributor works on the movement built by the wizard, not directly on this
            // dialog's stock row.
            move.setStockBeingMoved(smw.getStockMove());
            move.setVisible(true);
            // Marked after the modal distributor closes, so the caller refreshes its own view of
            // the stock.
            this.setStockMovementOccured(true);

            // The item is reloaded from the database only when the wizard was not cancelled. It is
            // then passed back through setStockItem so the labels and distribution show the stored
            // state.
            try {
                //after the stock has been moved to the new location reload the modifed stock
                this.stockItem.loadFromDB(this.stockItem.getID());
                // After loadFromDB refreshes the row, the shelved quantity is fetched by a
                // separate query and stored with setQtyStock.
                this.stockItem.setQtyStock(DBStock.getShelvedQTY(this.stockItem.getID(), this.dao.getDbConnection(), this.dao.getSchema_prefix()));
                // Passing the same object back through setStockItem redraws the header and
                // rebuilds the distribution panel; because the movement flag is already true,
                // rating and review are not overwritten.
                this.setStockItem(this.getStockItem());
            } catch (SQLException ex) {
                ex.printStackTrace();
                // A failed reload only reports an error; the dialog keeps showing the values from
                // before the move.
                GarroTorOptionPane reloadError = new GarroTorOptionPane(parent, true, "The moved stock could not be reloaded at this time!", "mi-vine(m)", GarroTorOptionPane.OK_OPTION, GarroTorOptionPane.ERROR_MESSAGE);
                reloadError.dispose();
            }
        }
    }//GEN-LAST:event_jButtonNMoveStockActionPerformed

    /**
     * Same wizard-then-distributor sequence as Move, using the CHECKOUT type and also passing the
     * quantity the wizard chose to deduct.
     */
    private void jButtonCheckOutActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCheckOutActionPerformed
        StockOutWizzard sow = new StockOutWizzard(this.parent, true);
        sow.setLocationRelativeTo(this);
        sow.setDebugger(this.getDebugger());
        sow.setDao(this.getDao());
        sow.setAppPrefs(this.myPreference);
        // The wizard gets this stock row, so the check-out is taken from this item.
        sow.setFromStockEditor(true, this.stockItem);
        sow.setVisible(true);
        if (!sow.isCancel()) {
            StockDistibutor move = new StockDistibutor(this.parent, true);
            move.setLocationRelativeTo(this);
            move.setMyPreferences(this.myPreference);
            move.setDebugger(this.getDebugger());
            move.setMoveType(Globals.StockMoveTypeEnum.CHECKOUT);
            move.setMyCollection(this.myCollection);
            move.setMyBoxedStock(this.myBoxedStock);
            move.setDao(this.getDao());
            // The quantity to deduct must be set before setVisible, because the modal distributor
            // runs as soon as it is shown.
            move.setQtyToDeduct(sow.getQtyDeduct());
            move.setStockBeingMoved(sow.getStockMove());
            move.setVisible(true);
            this.setStockMovementOccured(true);
        }
        // The reload runs whether or not the wizard was cancelled; if no movement has happened
        // yet, setStockItem also resets rating and review from the stored row.
        try {
            //after the stock has been checked out reload the modifed stock
            this.stockItem.loadFromDB(this.stockItem.getID());
            this.stockItem.setQtyStock(DBStock.getShelvedQTY(this.stockItem.getID(), this.dao.getDbConnection(), this.dao.getSchema_prefix()));
            this.setStockItem(this.getStockItem());
        } catch (SQLException ex) {
            // A failed reload here is only printed; no error pane is shown and the old values stay
            // on screen.
            ex.printStackTrace();
        }
    }//GEN-LAST:event_jButtonCheckOutActionPerformed

    /**
     * Demo users are stopped before any wizard opens; other users get the wizard-then-distributor
     * sequence with the CHECKIN type.
     */
    private void jButtonCheckInActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCheckInActionPerformed
        if (!this.isUserDemo()) {


            StockInWizzard siw = new StockInWizzard(this.parent, true);
            siw.setLocationRelativeTo(this);
            siw.setDebugger(this.getDebugger());
            siw.setDao(this.getDao());
            // Unlike Move and Check-Out, the check-in wizard also receives the boxed stock.
            siw.setMyBoxedStock(this.getMyBoxedStock());
            siw.setAppPrefs(this.getMyPreference());
            //load bottle from an existing stock non newly added stock
            siw.setFromStockEditor(true, this.stockItem.getStockBottle());
            siw.setVisible(true);

            if (!siw.isCancel()) {
                StockDistibutor move = new StockDistibutor(this.parent, true);
                move.setLocationRelativeTo(this);
                move.setMyPreferences(this.getMyPreference());
                // CHECKIN tells the distributor to place the stock the wizard created.
                move.setMoveType(Globals.StockMoveTypeEnum.CHECKIN);
                move.setDebugger(this.getDebugger());
                move.setMyCollection(this.getMyCollection());
                move.setMyBoxedStock(this.getMyBoxedStock());
                move.setDao(this.getDao());
                move.setStockBeingMoved(siw.getStockMove());
                move.setVisible(true);
                this.setStockMovementOccured(true);

            }
            // As with Check-Out, the reload runs whether or not the wizard was cancelled.
            try {
                this.stockItem.loadFromDB(this.stockItem.getID());
                this.stockItem.setQtyStock(DBStock.getShelvedQTY(this.stockItem.getID(), this.dao.getDbConnection(), this.dao.getSchema_prefix()));
                this.setStockItem(this.getStockItem());
            } catch (SQLException ex) {
                ex.printStackTrace();
            }

        } else {
            //tell the user the demo serial number has reached its stock limit
            GarroTorOptionPane demoLimit = new GarroTorOptionPane(parent, true, "Your demo serial number has reached it's stock addition limit of 5.\n\nIf you wish to continue using the GarroTor mi-vine(m) application please send an email to: help@cellar-app.example to get information on how to purchase a full functioning serial number.", "mi-vine(m)", GarroTorOptionPane.OK_OPTION, GarroTorOptionPane.WARNING_MESSAGE);
            demoLimit.dispose();

        }
    }//GEN-LAST:event_jButtonCheckInActionPerformed

    /**
     * Finish copies the text area into review and always reports a movement, so the caller treats
     * Finish as a change even when nothing was edited.
     */
    private void jButtonFinishActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonFinishActionPerformed
        // setReview also writes the same text back into the area, which leaves it unchanged.
        this.setReview(jTextAreaReview.getText());
        this.setStockMovementOccured(true);
        this.setCancel(false);
        this.setVisible(false);
    }//GEN-LAST:event_jButtonFinishActionPerformed

    /**
     * Cancel only sets the flag and hides the dialog; rows already changed by Check-In, Check-Out,
     * Move or Wishlist stay changed, and stockMovementOccured keeps whatever value those actions
     * set.
     */
    private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCancelActionPerformed
        this.setCancel(true);
        this.setVisible(false);
    }//GEN-LAST:event_jButtonCancelActionPerformed

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed

        // Hands the bottle to WineLabelChooser and passes this dialog to chooseLabel; this handler
        // changes no flag.
        WineLabelChooser loader = new WineLabelChooser(this.stockItem.getStockBottle());
        loader.chooseLabel(this);
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Fills the two header lines: the producer name is looked up in the database by the bottle's
     * fk_producer property, and the wine line is the name and year properties joined by one space.
     */
    private void paintBottle() {
        // fk_producer must hold a decimal integer; otherwise Integer.parseInt throws
        // NumberFormatException before either label is updated.
        jLabelProducer.setText(DBProducer.getProducerNameByID(Integer.parseInt(this.stockItem.getStockBottle().getProperty("fk_producer")),
                this.dao.getDbConnection(),
                this.dao.getSchema_prefix(),
                this.getDebugger()));
        jLabelWine.setText(this.stockItem.getStockBottle().getProperty("name") + " " + this.stockItem.getStockBottle().getProperty("year"));


    }

    public JavaDBDao getDao() {
        return dao;
    }

    /**
     * Must be set before setStockItem and before any button is used, because both depend on this
     * DAO.
     */
    public void setDao(JavaDBDao dao) {
        this.dao = dao;
    }

    public Debugger getDebugger() {
        return debugger;
    }

    public void setDebugger(Debugger debugger) {
        this.debugger = debugger;
    }

    /**
     * True until Finish, View or a successful delete sets it false; Cancel and closing from the
     * window frame leave it true.
     */
    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    /**
     * Returns the same object that was passed in; reloads update it in place rather than replacing
     * it.
     */
    public DBStock getStockItem() {
        return stockItem;
    }

    /**
     * Stores the item, repaints the header, rebuilds the distribution panel and, until a movement
     * has occurred, copies rating and review into the dialog; the action handlers call it again
     * after each reload.
     */
    public void setStockItem(DBStock stockItem) {
        this.stockItem = stockItem;
        // The header is repainted only when a bottle is attached; otherwise the producer and wine
        // lines keep their previous text.
        if (this.stockItem.getStockBottle() != null) {
            paintBottle();
        }
        //create dstrebution for the user
        try {
            // The old distribution panel is removed first, so repeated calls do not stack panels
            // on top of each other.
            jPanelDistrebutionInfo.removeAll();
            jPanelDistrebutionInfo.repaint();
            // The builder receives the stock row, the DAO, two empty strings, the debugger, the
            // viewport width and three 24-pixel icons.
            JPanel newDistrebutionPanel = WineDetailsDashBoardBuilder.buildStockDistrebutionPanel(this.stockItem,
                    this.getDao(),
                    "",
                    "",
                    this.debugger,
                    jPanelDistrebutionInfo.getParent().getWidth(),
                    new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/home_24.png")),
                    new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/sendbox_24.png")),
                    new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/cabinet_24.png")));

            jPanelDistrebutionInfo.add(newDistrebutionPanel);
            // The parent uses a null layout, so the new panel gets its own preferred size as its
            // bounds; without this it would stay 0 by 0 and not be drawn.
            newDistrebutionPanel.setBounds(0, 0, newDistrebutionPanel.getPreferredSize().width, newDistrebutionPanel.getPreferredSize().height);
            jPanelDistrebutionInfo.setMinimumSize(new Dimension(newDistrebutionPanel.getPreferredSize().width, newDistrebutionPanel.getPreferredSize().height));
            jPanelDistrebutionInfo.repaint();
        } catch (SQLException ex) {
            // Because removeAll already ran, a failure here leaves the distribution area empty
            // instead of showing the old layout.
            ex.printStackTrace();
        }



        // An empty stored rating is replaced with "0", so setRating's parseInt gets a number;
        // Integer.parseInt("") would throw NumberFormatException.
        if (this.stockItem.getProperty("rating").equalsIgnoreCase("")) {
            this.stockItem.setProperty("rating", "0");
        }

        // Rating and review are taken from the item only while no movement has occurred; after a
        // movement, reloads keep what the user set in this dialog.
        if (!this.isStockMovementOccured()) {
            this.setRating(this.stockItem.getProperty("rating"));
            this.setReview(this.stockItem.getProperty("review"));
        }



    }

    public String getRating() {
        return rating;
    }

    /**
     * Stores the rating string and redraws one star per point; for example "3" adds stars at x 0,
     * 24 and 48, while "0" or a negative value leaves the strip empty.
     */
    public void setRating(String rating) {
        this.rating = rating;
        // The field is assigned before parsing, so a non-numeric string stays in rating even
        // though parseInt then throws and the stars are not redrawn.
        int ratingInt = Integer.parseInt(rating);

        // Existing stars are cleared first, so lowering a rating from 4 to 2 leaves only two
        // stars.
        jPanelCurrentRating.removeAll();
        int xcord = 0;
        for (int i = 1; i <= ratingInt; i++) {
            JLabel jLableStar = new JLabel();
            jLableStar.setPreferredSize(new Dimension(24, 24));
            jLableStar.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/star_24.png")));
            jPanelCurrentRating.add(jLableStar);
            // The star panel has a null layout, so each star needs explicit bounds; xcord moves
            // each one 24 pixels to the right of the previous one.
            jLableStar.setBounds(xcord, 0, 24, 24);
            xcord += 24;
        }
        jPanelCurrentRating.repaint();
    }

    public String getReview() {
        return review;
    }

    /**
     * Keeps the field and the text area in step; Finish later reads the area back into this field.
     */
    public void setReview(String review) {
        this.review = review;
        jTextAreaReview.setText(review);
    }

    public MyCollection getMyCollection() {
        return myCollection;
    }

    public void setMyCollection(MyCollection myCollection) {
        // Forwarded to every StockDistibutor opened from this dialog.
        this.myCollection = myCollection;
    }

    public MyBoxedStock getMyBoxedStock() {
        return myBoxedStock;
    }

    public void setMyBoxedStock(MyBoxedStock myBoxedStock) {
        // Forwarded to the distributors and to the check-in wizard.
        this.myBoxedStock = myBoxedStock;
    }

    public DBConfig getMyPreference() {
        return myPreference;
    }

    public void setMyPreference(DBConfig myPreference) {
        // Forwarded as preferences to all three wizards and the distributors.
        this.myPreference = myPreference;
    }

    public boolean isUserDemo() {
        return userDemo;
    }

    public void setUserDemo(boolean userDemo) {
        // Must be set before the user presses Check-In, since that handler reads it to choose
        // between the wizard and the demo warning.
        this.userDemo = userDemo;
    }

    public boolean isStockMovementOccured() {
        return stockMovementOccured;
    }

    /**
     * Besides reporting to the caller, a true value stops later setStockItem calls from resetting
     * rating and review.
     */
    public void setStockMovementOccured(boolean stockMovementOccured) {
        this.stockMovementOccured = stockMovementOccured;
    }

    /**
     * No component in this class registers the dialog itself as a listener, so neither interface
     * method receives events from these controls.
     */
    public void actionPerformed(ActionEvent e) {
    }

    public void itemStateChanged(ItemEvent e) {
    }

    /**
     * @return the showDashboardOnClose
     */
    public boolean isShowDashboardOnClose() {
        // Read by the caller after close; only the View button sets it.
        return showDashboardOnClose;
    }

    /**
     * @param showDashboardOnClose the showDashboardOnClose to set
     */
    public void setShowDashboardOnClose(boolean showDashboardOnClose) {
        this.showDashboardOnClose = showDashboardOnClose;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroupRating;
    /**
     * The button captioned "Label", which opens WineLabelChooser for the bottle.
     */
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButtonAddToWishlist;
    private javax.swing.JButton jButtonCancel;
    private javax.swing.JButton jButtonCheckIn;
    private javax.swing.JButton jButtonCheckOut;
    private javax.swing.JButton jButtonFinish;
    private javax.swing.JButton jButtonNMoveStock;
    private javax.swing.JButton jButtonOpenThisDashboard;
    private javax.swing.JButton jButtonRatings;
    private javax.swing.JButton jButtonRemoveFromStock;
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
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabelProducer;
    private javax.swing.JLabel jLabelWine;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    /**
     * Holds the star labels that setRating rebuilds.
     */
    private javax.swing.JPanel jPanelCurrentRating;
    /**
     * Holds the single panel built by setStockItem, shown inside jScrollPane2.
     */
    private javax.swing.JPanel jPanelDistrebutionInfo;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTextArea jTextAreaReview;
    // End of variables declaration//GEN-END:variables
}
