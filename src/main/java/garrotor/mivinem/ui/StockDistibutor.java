package garrotor.mivinem.ui;

import garrotor.mivinem.DBObjects.DBConfig;
import garrotor.mivinem.DBObjects.DBLocation;
import garrotor.mivinem.DBObjects.DBProducer;
import garrotor.mivinem.DBObjects.DBShelf;
import garrotor.mivinem.DBObjects.DBStock;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.entity.MyBoxedStock;
import garrotor.mivinem.entity.MyCollection;
import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;
import garrotor.mivinem.util.StockMoverListCellRenderer;

import java.awt.Frame;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;

/**
 * Modal dialog that spreads one stock item across the boxed stock and the shelves. Every plus or
 * minus click is written to the database at once. qtyToDeduct tracks the bottles still open, and
 * closeForm settles them.
 */
public class StockDistibutor extends javax.swing.JDialog {

    private Debugger debugger = null;
    private JavaDBDao dao = null;
    private DBStock stockBeingMoved = null;
    private MyCollection myCollection = null;
    /**
     * Boxed stock holding the bottles that are not assigned to a shelf.
     */
    private MyBoxedStock myBoxedStock = null;
    private ArrayList<DBShelf> myShelves = new ArrayList<DBShelf>();
    /**
     * Used to draw the two level list of Locations with shelves contained in
     * them.
     */
    private ArrayList<DBLocation> myLocations = new ArrayList<DBLocation>();
    
    private DBConfig myPreferences = null;
    /**
     * Set by the calling form: check in, check out or move stock.
     */
    private Object moveType = Globals.StockMoveTypeEnum.CHECKIN;
    /**
     * Total quantity of the stock being moved.
     */
    private int stockQTY = 0;
    /**
     * This variable is used to keep track of the QTY still to deduct or
     * distribute when someone A)checks in,B)checks out or C)Moves stock to
     * different locations or from different locations to the Boxed Stock
     *
     * Set to 0 by default until setQtyToDeduct is called.
     */
    private int qtyToDeduct = 0;
    /**
     * Holds the value given to setQtyToDeduct. It is the upper bound for qtyToDeduct when bottles
     * are put back in CHECKOUT.
     */
    private int originalQtyToDeduct = 0;
    /**
     * Set to true by shelf clicks on the CHECKIN path that change a quantity.
     */
    private boolean movementMade = false;
    private Frame parent = null;
    // Variables declaration - do not modify
    private javax.swing.JButton jButtonNextFinish;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabelBottle;
    private javax.swing.JLabel jLabelBottleYear;
    private javax.swing.JTextArea jLabelInfoText;
    private javax.swing.JLabel jLabelProducer;
    private javax.swing.JLabel jLabelStpockQty;
    private javax.swing.JList jListLocationsAndShelves;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    // End of variables declaration

    /** Creates new form StockDistibutor */
    public StockDistibutor(java.awt.Frame parent, boolean modal) {

        super(parent, modal);
        this.parent = parent;
        initComponents();
        this.addWindowListener(new java.awt.event.WindowAdapter() {

            public void windowClosing(java.awt.event.WindowEvent e) {
                closeForm();
            }
        });
        // The close button must go through closeForm, which can keep the dialog open. The default
        // close action would hide it regardless.
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents() {
        jPanel1 = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabelProducer = new javax.swing.JLabel();
        jLabelBottle = new javax.swing.JLabel();
        jLabelBottleYear = new javax.swing.JLabel();
        jLabelStpockQty = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jListLocationsAndShelves = new javax.swing.JList();
        jButtonNextFinish = new javax.swing.JButton();
        jLabel7 = new javax.swing.JLabel();
        jLabelInfoText = new javax.swing.JTextArea();
        jLabel2 = new javax.swing.JLabel();
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Stock Distributor");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });
        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setLayout(null);
        jLabel4.setFont(new java.awt.Font("Arial", 1, 12));
        jLabel4.setText("Wine:");
        jPanel1.add(jLabel4);
        jLabel4.setBounds(10, 70, 100, 20);
        jLabel3.setFont(new java.awt.Font("Arial", 1, 12));
        jLabel3.setText("Producer:");
        jPanel1.add(jLabel3);
        jLabel3.setBounds(10, 40, 100, 20);
        jLabel5.setFont(new java.awt.Font("Arial", 1, 12));
        jLabel5.setText("Year:");
        jPanel1.add(jLabel5);
        jLabel5.setBounds(10, 100, 100, 20);
        jLabel6.setFont(new java.awt.Font("Arial", 1, 12));
        jLabel6.setText("Quantity:");
        jPanel1.add(jLabel6);
        jLabel6.setBounds(10, 130, 100, 20);
        jLabelProducer.setFont(new java.awt.Font("Arial", 0, 12));
        jLabelProducer.setMaximumSize(new java.awt.Dimension(405, 14));
        jLabelProducer.setMinimumSize(new java.awt.Dimension(405, 14));
        jLabelProducer.setPreferredSize(new java.awt.Dimension(405, 14));
        jPanel1.add(jLabelProducer);
        jLabelProducer.setBounds(100, 40, 280, 20);
        jLabelBottle.setFont(new java.awt.Font("Arial", 0, 12));
        jLabelBottle.setMaximumSize(new java.awt.Dimension(405, 14));
        jLabelBottle.setMinimumSize(new java.awt.Dimension(405, 14));
        jLabelBottle.setPreferredSize(new java.awt.Dimension(405, 14));
        jPanel1.add(jLabelBottle);
        jLabelBottle.setBounds(100, 70, 280, 20);
        jLabelBottleYear.setFont(new java.awt.Font("Arial", 0, 12));
        jLabelBottleYear.setMaximumSize(new java.awt.Dimension(405, 14));
        jLabelBottleYear.setMinimumSize(new java.awt.Dimension(405, 14));
        jLabelBottleYear.setPreferredSize(new java.awt.Dimension(405, 14));
        jPanel1.add(jLabelBottleYear);
        jLabelBottleYear.setBounds(100, 100, 280, 20);
        jLabelStpockQty.setFont(new java.awt.Font("Arial", 0, 12));
        jLabelStpockQty.setMaximumSize(new java.awt.Dimension(405, 14));
        jLabelStpockQty.setMinimumSize(new java.awt.Dimension(405, 14));
        jLabelStpockQty.setPreferredSize(new java.awt.Dimension(405, 14));
        jPanel1.add(jLabelStpockQty);
        jLabelStpockQty.setBounds(100, 130, 280, 20);
        jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        // With the vertical scrollbar always shown, the viewport width stays the same whether or
        // not the list overflows, so the icon zones measured from it do not move.
        jScrollPane1.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jListLocationsAndShelves.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jListLocationsAndShelvesMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(jListLocationsAndShelves);
        jPanel1.add(jScrollPane1);
        jScrollPane1.setBounds(10, 240, 380, 160);
        jButtonNextFinish.setFont(new java.awt.Font("Arial", 0, 11));
        jButtonNextFinish.setText("Finish");
        jButtonNextFinish.setMaximumSize(new java.awt.Dimension(80, 24));
        jButtonNextFinish.setMinimumSize(new java.awt.Dimension(80, 24));
        jButtonNextFinish.setPreferredSize(new java.awt.Dimension(80, 24));
        jButtonNextFinish.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonNextFinishActionPerformed(evt);
            }
        });
        jPanel1.add(jButtonNextFinish);
        jButtonNextFinish.setBounds(310, 410, 80, 24);
        jLabel7.setFont(new java.awt.Font("Arial", 1, 12));
        jLabel7.setText("Locations and Shelves:");
        jPanel1.add(jLabel7);
        jLabel7.setBounds(10, 210, 200, 20);
        jLabelInfoText.setColumns(20);
        jLabelInfoText.setEditable(false);
        jLabelInfoText.setFont(new java.awt.Font("Arial", 0, 11));
        jLabelInfoText.setLineWrap(true);
        jLabelInfoText.setRows(5);
        jLabelInfoText.setWrapStyleWord(true);
        jLabelInfoText.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(180, 180, 180), 1, true));
        jPanel1.add(jLabelInfoText);
        jLabelInfoText.setBounds(10, 160, 380, 40);
        jLabel2.setFont(new java.awt.Font("Arial", 1, 16));
        jLabel2.setText("Stock Distributor");
        jLabel2.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jPanel1.add(jLabel2);
        jLabel2.setBounds(10, 10, 200, 30);
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 400, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE));
        layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 450, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE));
        pack();
    }// </editor-fold>

    private void formWindowOpened(java.awt.event.WindowEvent evt) {
        // myPreferences and dao must be set before the dialog is shown, or this fails.
        if (myPreferences.isExpalinAddRemove()) {
            GarroTorOptionPane bop = new GarroTorOptionPane(parent, true,
                    "To add or remove stock from shelves or your boxed stock simply click on the minus icon (-) to deduct stock or the plus icon (+) to add stock.",
                    "mi-vine(m)",
                    JOptionPane.OK_OPTION,
                    JOptionPane.INFORMATION_MESSAGE,
                    true);
            String settingValue = bop.getSettingValue();
            bop.dispose();
            if (settingValue.equalsIgnoreCase("false")) {
                // The key must match the stored preference name exactly. A setting value of
                // "false" turns this explanation off for later openings.
                DBConfig.updatePreference("Confrim Add_Remove Explenation", false, dao.getDbConnection(), dao.getSchema_prefix(), debugger);
                myPreferences.setExpalinAddRemove(false);
            }
        }

    }

    private void jButtonNextFinishActionPerformed(java.awt.event.ActionEvent evt) {
        closeForm();
    }

    /**
     * MOVE: qtyToDeduct counts bottles taken off a slot and not yet placed. A plus needs one such
     * bottle and keeps any single slot at or below stockQTY; for example, with stockQTY 6 and 2
     * unplaced, a shelf already at 6 refuses the plus. CHECKOUT: qtyToDeduct counts bottles still
     * to remove. A minus needs one left to remove and a bottle in the slot. A plus may raise
     * qtyToDeduct only up to originalQtyToDeduct; for example, checking out 3 and removing 2
     * leaves 1, two plus clicks bring it back to 3, and a third is refused. The boxed stock row
     * reacts only in MOVE and CHECKOUT. In CHECKIN, clicks on it change nothing.
     */
    private void jListLocationsAndShelvesMouseClicked(java.awt.event.MouseEvent evt) {
        // Clicks on a shelf or on the boxed stock repaint the list.
        // Check if we hit the plus or minus for this particular line
        try {
            // Icon zones are measured from the right edge of the list's viewport and must match
            // where StockMoverListCellRenderer draws them, since it gets the same width. On shelf
            // rows, plus is x width-23..width and minus is width-36..width-24. For a 360 wide
            // viewport that is 337..360 and 324..336, with no gap between them. The boxed stock
            // row uses minus width-46..width-27, so on that row clicks at width-26..width-24 hit
            // neither icon.
            if (jListLocationsAndShelves.getSelectedValue() != null && jListLocationsAndShelves.getSelectedValue() instanceof DBShelf) {
                // If we are on the plus icon 
                if ((evt.getX() <= jListLocationsAndShelves.getParent().getWidth()) && (evt.getX() >= (jListLocationsAndShelves.getParent().getWidth() - 23))) {
                    // WE are moving stock from one shelve to other shelves
                    if (moveType == Globals.StockMoveTypeEnum.MOVE) {
                        //adding a bottle to a shelf lowers the qty still to distribute by one.
                        if (((qtyToDeduct - 1) >= 0) && ((getShelfStock((DBShelf) jListLocationsAndShelves.getSelectedValue()).getQtyStock() + 1) <= stockQTY)) {
                            //one less bottle to distribute
                            qtyToDeduct--;
                            //add one to the selected shelf
                            getShelfStock((DBShelf) jListLocationsAndShelves.getSelectedValue()).setQtyStock(getShelfStock((DBShelf) jListLocationsAndShelves.getSelectedValue()).getQtyStock() + 1);
                            DBStock.updateStockQty(((DBShelf) jListLocationsAndShelves.getSelectedValue()).getID(),
                                    stockBeingMoved.getID(),
                                    getShelfStock((DBShelf) jListLocationsAndShelves.getSelectedValue()).getQtyStock(),
                                    dao.getDbConnection(),
                                    dao.getSchema_prefix(),
                                    getDebugger());
                        }
                    } else if (moveType == Globals.StockMoveTypeEnum.CHECKOUT) {
                        //putting a bottle back on a shelf raises the qty to deduct by one.
                        if ((qtyToDeduct + 1) <= originalQtyToDeduct) {
                            //add one to the selected shelf
                            getShelfStock((DBShelf) jListLocationsAndShelves.getSelectedValue()).setQtyStock(getShelfStock((DBShelf) jListLocationsAndShelves.getSelectedValue()).getQtyStock() + 1);
                            DBStock.updateStockQty(((DBShelf) jListLocationsAndShelves.getSelectedValue()).getID(), stockBeingMoved.getID(), getShelfStock((DBShelf) jListLocationsAndShelves.getSelectedValue()).getQtyStock(), dao.getDbConnection(), dao.getSchema_prefix(), getDebugger());
                            // The counter changes only after the write returns, so an exception
                            // from the write leaves it unchanged.
                            qtyToDeduct++;
                        }
                    } else {
                        // WE are moving stock from the Boxed Stock to other shelves
                        if ((getMyBoxStock().getQtyStock() - 1) >= 0) {
                            // This covers any mode other than MOVE and CHECKOUT, CHECKIN included.
                            // Each plus moves one bottle from the boxed stock to the shelf and is
                            // refused when the boxed stock is empty.
                            movementMade = true;
                            //deduct 1 from the boxed stock
                            getMyBoxStock().setQtyStock(getMyBoxStock().getQtyStock() - 1);
                            //add one to the selected shelf
                            getShelfStock((DBShelf) jListLocationsAndShelves.getSelectedValue()).setQtyStock(getShelfStock((DBShelf) jListLocationsAndShelves.getSelectedValue()).getQtyStock() + 1);
                            //updatedb
                            MyBoxedStock.updateStockQty(myBoxedStock.getID(),
                                    getMyBoxStock().getID(),
                                    getMyBoxStock().getQtyStock(),
                                    dao.getDbConnection(),
                                    dao.getSchema_prefix(),
                                    debugger);
                            DBStock.updateStockQty(((DBShelf) jListLocationsAndShelves.getSelectedValue()).getID(),
                                    stockBeingMoved.getID(),
                                    getShelfStock((DBShelf) jListLocationsAndShelves.getSelectedValue()).getQtyStock(),
                                    dao.getDbConnection(),
                                    dao.getSchema_prefix(),
                                    getDebugger());
                        }
                    }
                } // IF we are on the minus icon
                else if ((evt.getX() <= (jListLocationsAndShelves.getParent().getWidth() - 24)) && (evt.getX() >= (jListLocationsAndShelves.getParent().getWidth() - 36))) {
                    // WE are moving stock from one shelve to other shelves
                    if (moveType == Globals.StockMoveTypeEnum.MOVE) {
                        //removing a bottle form a shelf will increase the qty to distribute by one.
                        if ((getShelfStock((DBShelf) jListLocationsAndShelves.getSelectedValue()).getQtyStock() - 1) >= 0) {
                            //one more bottle to distribute
                            qtyToDeduct++;
                            //remove one from the selected shelf
                            getShelfStock((DBShelf) jListLocationsAndShelves.getSelectedValue()).setQtyStock(getShelfStock((DBShelf) jListLocationsAndShelves.getSelectedValue()).getQtyStock() - 1);
                            DBStock.updateStockQty(((DBShelf) jListLocationsAndShelves.getSelectedValue()).getID(),
                                    stockBeingMoved.getID(),
                                    getShelfStock((DBShelf) jListLocationsAndShelves.getSelectedValue()).getQtyStock(), dao.getDbConnection(),
                                    dao.getSchema_prefix(),
                                    getDebugger());
                        }
                    } else if (moveType == Globals.StockMoveTypeEnum.CHECKOUT) {
                        //removing a bottle form a shelf will lower the qty to deduct by one.
                        if (((qtyToDeduct - 1) >= 0) && (getShelfStock((DBShelf) jListLocationsAndShelves.getSelectedValue()).getQtyStock() > 0)) {
                            //remove one from the selected shelf
                            getShelfStock((DBShelf) jListLocationsAndShelves.getSelectedValue()).setQtyStock(getShelfStock((DBShelf) jListLocationsAndShelves.getSelectedValue()).getQtyStock() - 1);
                            DBStock.updateStockQty(((DBShelf) jListLocationsAndShelves.getSelectedValue()).getID(),
                                    stockBeingMoved.getID(),
                                    getShelfStock((DBShelf) jListLocationsAndShelves.getSelectedValue()).getQtyStock(),
                                    dao.getDbConnection(),
                                    dao.getSchema_prefix(),
                                    getDebugger());
                            qtyToDeduct--;
                        }
                    } else {
                        // WE are moving stock from the other shelves to the Boxed Stock
                        if (((DBShelf) jListLocationsAndShelves.getSelectedValue()).getStock().size() > 0) {
                            // Shelves with no stock rows at all are skipped before getShelfStock,
                            // which would otherwise insert a zero row only to find nothing to
                            // remove.
                            if (getShelfStock((DBShelf) jListLocationsAndShelves.getSelectedValue()).getQtyStock() > 0) {
                                movementMade = true;
                                //add 1 to the boxed stock
                                getMyBoxStock().setQtyStock(getMyBoxStock().getQtyStock() + 1);
                                //remove one from the selected shelf
                                getShelfStock((DBShelf) jListLocationsAndShelves.getSelectedValue()).setQtyStock(getShelfStock((DBShelf) jListLocationsAndShelves.getSelectedValue()).getQtyStock() - 1);
                                //updatedb
                                MyBoxedStock.updateStockQty(myBoxedStock.getID(),
                                        getMyBoxStock().getID(),
                                        getMyBoxStock().getQtyStock(),
                                        dao.getDbConnection(),
                                        dao.getSchema_prefix(),
                                        debugger);
                                DBStock.updateStockQty(((DBShelf) jListLocationsAndShelves.getSelectedValue()).getID(),
                                        stockBeingMoved.getID(),
                                        getShelfStock((DBShelf) jListLocationsAndShelves.getSelectedValue()).getQtyStock(),
                                        dao.getDbConnection(),
                                        dao.getSchema_prefix(),
                                        getDebugger());
                            }

                        }
                    }
                }
                // The repaint builds a new renderer with the current qtyToDeduct. A click on a
                // location header matches neither branch and repaints nothing.
                paintMyShelvesList();
            } else if (jListLocationsAndShelves.getSelectedValue() != null && jListLocationsAndShelves.getSelectedValue() instanceof MyBoxedStock) {
                // if we click on a Boxed stock block//
                if (moveType == Globals.StockMoveTypeEnum.MOVE) {
                    // If we are on the plus icon
                    if ((evt.getX() <= jListLocationsAndShelves.getParent().getWidth()) && (evt.getX() >= (jListLocationsAndShelves.getParent().getWidth() - 23))) {
                        // WE are moving stock into the Boxed stock.
                        if (((qtyToDeduct - 1) >= 0) && ((getMyBoxStock().getQtyStock() + 1) <= stockQTY)) {
                            //one less bottle to distribute
                            qtyToDeduct--;
                            //add one to the boxed shelf
                            getMyBoxStock().setQtyStock(getMyBoxStock().getQtyStock() + 1);
                            //updatedb
                            MyBoxedStock.updateStockQty(myBoxedStock.getID(),
                                    getMyBoxStock().getID(),
                                    getMyBoxStock().getQtyStock(), dao.getDbConnection(),
                                    dao.getSchema_prefix(),
                                    debugger);
                        }
                    } // IF we are on the minus icon
                    else if ((evt.getX() <= (jListLocationsAndShelves.getParent().getWidth() - 27)) && (evt.getX() >= (jListLocationsAndShelves.getParent().getWidth() - 46))) {
                        // WE are moving stock out of the Boxed stock
                        if ((getMyBoxStock().getQtyStock() - 1) >= 0) {
                            //one more bottle to distribute
                            qtyToDeduct++;
                            //remove one from the boxed shelf
                            getMyBoxStock().setQtyStock(getMyBoxStock().getQtyStock() - 1);
                            //updatedb
                            MyBoxedStock.updateStockQty(myBoxedStock.getID(),
                                    getMyBoxStock().getID(),
                                    getMyBoxStock().getQtyStock(),
                                    dao.getDbConnection(),
                                    dao.getSchema_prefix(),
                                    debugger);
                        }
                    }
                } else if (moveType == Globals.StockMoveTypeEnum.CHECKOUT) {
                    // If we are on the plus icon
                    if ((evt.getX() <= jListLocationsAndShelves.getParent().getWidth()) && (evt.getX() >= (jListLocationsAndShelves.getParent().getWidth() - 23))) {
                        // putting a bottle back in the Boxed stock raises the qty to deduct by one.
                        if ((qtyToDeduct + 1) <= originalQtyToDeduct) {
                            //add one to the boxed stock
                            getMyBoxStock().setQtyStock(getMyBoxStock().getQtyStock() + 1);
                            //updatedb
                            MyBoxedStock.updateStockQty(myBoxedStock.getID(),
                                    getMyBoxStock().getID(),
                                    getMyBoxStock().getQtyStock(), dao.getDbConnection(),
                                    dao.getSchema_prefix(),
                                    debugger);
                            qtyToDeduct++;
                        }
                    } // IF we are on the minus icon
                    else if ((evt.getX() <= (jListLocationsAndShelves.getParent().getWidth() - 27)) && (evt.getX() >= (jListLocationsAndShelves.getParent().getWidth() - 46))) {
                        // taking a bottle from the Boxed stock lowers the qty to deduct by one.
                        if (((qtyToDeduct - 1) >= 0) && ((getMyBoxStock().getQtyStock() - 1) >= 0)) {
                            qtyToDeduct--;
                            //deduct 1 form boxed stock
                            getMyBoxStock().setQtyStock(getMyBoxStock().getQtyStock() - 1);
                            //updatedb
                            MyBoxedStock.updateStockQty(myBoxedStock.getID(),
                                    getMyBoxStock().getID(),
                                    getMyBoxStock().getQtyStock(), dao.getDbConnection(),
                                    dao.getSchema_prefix(),
                                    debugger);
                        }
                    }
                }
                paintMyShelvesList();
            }
        }
        catch (java.lang.Exception ex) {
            // Any failure, SQL included, is printed and the list is not repainted, so the display
            // may lag behind the in-memory quantities.
            ex.printStackTrace();
        }
    }

    /**
     * Runs for both Finish and the window close button. The dialog stays visible only in CHECKOUT
     * or MOVE when bottles remain and no automatic handling was chosen.
     */
    private void closeForm() {
        if (moveType == Globals.StockMoveTypeEnum.CHECKOUT) { // If we are checking out stock
            if (qtyToDeduct > 0) {// If we still have stock to deduct
                // This starts at 0, which equals JOptionPane.OK_OPTION. So when the confirmation
                // prompt is switched off, the automatic deduction below still runs whenever the
                // stored AutoStock preference is true. The answer only decides it when the prompt
                // is actually shown.
                int autoStockDeduct = 0;
                if (getMyPreferences().isConfirmAutoStock()) {
                    GarroTorOptionPane bop = new GarroTorOptionPane(parent, true,
                            "Youe have " + qtyToDeduct + " bottles of " + jLabelProducer.getText() +
                            " " + jLabelBottle.getText() + " " + jLabelBottleYear.getText() +
                            " to deduct from your collection.\n\n" +
                            "Do you want the system to automatically deduct the remaining bottles form your collection starting with the Boxed stock and continuing  on to the first available shelf?",
                            "mi-vine(m)",
                            JOptionPane.YES_NO_CANCEL_OPTION,
                            JOptionPane.QUESTION_MESSAGE,
                            GarroTorOptionPane.YES, GarroTorOptionPane.SHOW_SWITCH);

                    // Preferences are updated from the prompt before acting. Unticking the setting
                    // box stops future prompts, and the chosen option becomes the stored AutoStock
                    // value.
                    getMyPreferences().setConfirmAutoStock(bop.getSettingValue().equalsIgnoreCase("true"));
                    getMyPreferences().setAutostock(bop.getSelectedOption() == JOptionPane.OK_OPTION);

                    // These preference names are stored strings, so their exact spelling must be
                    // kept.
                    DBConfig.updatePreference("Confirm Auto Stock Distrebution", myPreferences.isConfirmAutoStock(), dao.getDbConnection(), dao.getSchema_prefix(), getDebugger());
                    DBConfig.updatePreference("AutoStock", myPreferences.isAutostock(), dao.getDbConnection(), dao.getSchema_prefix(), getDebugger());


                    autoStockDeduct = bop.getSelectedOption();
                    bop.dispose();
                }

                /*
                 ****************************
                 * AUTOSTOCK MOVEMENT CHECKOUT
                 ****************************
                 */
                if (autoStockDeduct == JOptionPane.OK_OPTION && getMyPreferences().isAutostock()) {
                    //check if we have enough qty in our boxed stock
                    if (getMyBoxStock().getQtyStock() < qtyToDeduct) {
                        // empty the boxed stock and deduct the rest from the shelves
                        qtyToDeduct = qtyToDeduct - getMyBoxStock().getQtyStock();
                        // The boxed stock is emptied first. Only the remainder is taken from the
                        // shelves.
                        getMyBoxStock().setQtyStock(0);
                        MyBoxedStock.updateStockQty(myBoxedStock.getID(),
                                getMyBoxStock().getID(),
                                getMyBoxStock().getQtyStock(), dao.getDbConnection(),
                                dao.getSchema_prefix(),
                                debugger);

                        //loop the locations
                        for (DBLocation loc : myLocations) {
                            // The breaks below leave only the shelf loop. This check stops the
                            // location loop once the total is reached.
                            if (qtyToDeduct == 0) {//If we have removed all or QTY
                                break;
                            }
                            // Locations and their shelves are drained in list order. For example,
                            // with 5 to deduct, boxed 2, first shelf 1 and second shelf 4: boxed
                            // becomes 0, the first shelf 0, the second shelf 2, and 0 remain. If
                            // every shelf is drained while bottles remain, the loop ends with
                            // qtyToDeduct above zero and the dialog still hides.
                            for (DBShelf shelf : loc.getShelves()) {

                                // getShelfStock inserts a zero row for this bottle on any shelf
                                // that lacks one, so the walk can add rows to every shelf it
                                // passes.
                                try {//Can throw an sql exception

                                    //do we have enough on this shelf?
                                    if (getShelfStock(shelf).getQtyStock() >= qtyToDeduct) {
                                        //remove qty amount and exit the loop

                                        getShelfStock(shelf).
                                                setQtyStock(getShelfStock(shelf).getQtyStock() - qtyToDeduct);
                                        DBStock.updateStockQty(
                                                shelf.getID(),
                                                getShelfStock(shelf).getID(),
                                                getShelfStock(shelf).getQtyStock(), dao.getDbConnection(),
                                                dao.getSchema_prefix(),
                                                debugger);

                                        qtyToDeduct = 0;
                                        break;
                                    } else { // stock on this shelf is less than qty to be removed
                                        // remove the stock amount and keep looping through the rest of the shelfs/locations to deduct stock
                                        qtyToDeduct = qtyToDeduct - getShelfStock(shelf).getQtyStock();
                                        // The database row for this shelf is written as 0. The
                                        // in-memory quantity is not changed on this path.
                                        DBStock.updateStockQty(
                                                shelf.getID(),
                                                getShelfStock(shelf).getID(),
                                                0, dao.getDbConnection(),
                                                dao.getSchema_prefix(),
                                                debugger);

                                        if (qtyToDeduct == 0) {
                                            break;
                                        }
                                    }
                                } catch (Exception ex) {
                                    // A failure on one shelf is printed, and the walk goes on to
                                    // the next shelf with the same remaining quantity.
                                    ex.printStackTrace();
                                }
                            }
                        }
                    } else { // the boxed stock covers the qty to deduct
                        // The boxed stock alone covers the rest. For example, 3 to deduct with
                        // boxed 7 leaves boxed at 4.
                        getMyBoxStock().setQtyStock(getMyBoxStock().getQtyStock() - qtyToDeduct);
                        MyBoxedStock.updateStockQty(myBoxedStock.getID(), getMyBoxStock().getID(), getMyBoxStock().getQtyStock(), dao.getDbConnection(), dao.getSchema_prefix(), debugger);

                    }
                    this.setVisible(false);
                }
                /*
                 ************************************
                 * USERINPUT MOVEMENT CHECKOUT NOT AUTOSTOCK
                 ************************************
                 */
                else { // keep the dialog open so the user can deduct the rest
                    this.setVisible(true);
                }
            }

            else {
                this.setVisible(false);
            }// NO Stock to deduct
            /*
             *************************************
             * MOVE MODE
             *************************************
             */
        } else if (moveType == Globals.StockMoveTypeEnum.MOVE) { // If we are moving stock between shelves and/or the Boxed Stock
            if (qtyToDeduct > 0) {// If we still have stock to assign to another shelf or boxed
                // As in checkout, 0 equals JOptionPane.OK_OPTION. With the prompt switched off,
                // the stored AutoStock preference alone decides whether the remainder goes to the
                // boxed stock.
                int autoStockDeduct = 0;
                if (getMyPreferences().isConfirmAutoStock()) {
                    GarroTorOptionPane bop = new GarroTorOptionPane(parent, true,
                            "Youe have " + qtyToDeduct + " bottles of " + jLabelProducer.getText() +
                            " " + jLabelBottle.getText() + " " + jLabelBottleYear.getText() +
                            " to reassign to your collection.\n\n" +
                            "Do you want the system to automatically reassign the remaining bottles to your Boxed stock?",
                            "mi-vine(m)",
                            JOptionPane.YES_NO_CANCEL_OPTION,
                            JOptionPane.QUESTION_MESSAGE,
                            GarroTorOptionPane.YES, GarroTorOptionPane.SHOW_SWITCH);

                    getMyPreferences().setConfirmAutoStock(bop.getSettingValue().equalsIgnoreCase("true"));
                    getMyPreferences().setAutostock(bop.getSelectedOption() == JOptionPane.OK_OPTION);

                    DBConfig.updatePreference("Confirm Auto Stock Distrebution", myPreferences.isConfirmAutoStock(), dao.getDbConnection(), dao.getSchema_prefix(), getDebugger());
                    DBConfig.updatePreference("AutoStock", myPreferences.isAutostock(), dao.getDbConnection(), dao.getSchema_prefix(), getDebugger());


                    autoStockDeduct = bop.getSelectedOption();
                    bop.dispose();
                }

                /*
                 ***************************************
                 * AUTOSTOCK MOVEMENT MODE MOVE
                 ***************************************
                 */
                if (autoStockDeduct == JOptionPane.OK_OPTION && getMyPreferences().isAutostock()) {
                    //assign the remaining bottles to the boxed stock
                    getMyBoxStock().setQtyStock(getMyBoxStock().getQtyStock() + qtyToDeduct);
                    // In MOVE, all unplaced bottles go to the boxed stock. For example, 2 unplaced
                    // with boxed 3 gives 5.
                    MyBoxedStock.updateStockQty(myBoxedStock.getID(),
                            getMyBoxStock().getID(),
                            getMyBoxStock().getQtyStock(), dao.getDbConnection(),
                            dao.getSchema_prefix(),
                            debugger);

                    this.setVisible(false);
                }
                /*
                 *************************************
                 * USERINPUT MOVEMENT MODE MOVE NOT AUTOSTOCK
                 *************************************
                 */
                else { // keep the dialog open so the user can distribute the rest
                    this.setVisible(true);
                }
            }
            else {//Closing the form
                this.setVisible(false);
            }// NO Stock to deduct
        }

        else { // performing a check in movement from Boxed Stock to Shelves
            // CHECKIN closes without any check, since every click has already been written.
            this.setVisible(false);
        }
    }

    /**
     * Finds this stock item's row in the boxed stock, matched by stock ID. If it is absent, a zero
     * row is written and reloaded, then the search runs again. The recursion ends only when the
     * reload contains a row with that ID.
     */
    private DBStock getMyBoxStock() {
        for (DBStock stock : myBoxedStock.getStock()) {// loop through each stock property
            if (stock.getID() == stockBeingMoved.getID()) {
                return stock;
            }
        }
        //not in the boxed stock yet: create it with a zero qty and reload
        MyBoxedStock.updateStockQty(myBoxedStock.getID(),
                stockBeingMoved.getID(),
                0, dao.getDbConnection(), dao.getSchema_prefix(), getDebugger());
        MyBoxedStock.loadFromDB(getMyBoxedStock(),
                dao.getDbConnection(),
                dao.getSchema_prefix(), getDebugger());
        return getMyBoxStock();
    }

    /**
     * Finds the shelf row for the bottle being moved, matched by bottle ID rather than stock ID.
     * If it is absent, a zero row keyed by the moved stock's ID is written, the shelf and its
     * stock are reloaded, and the search runs again. The recursion ends only once such a row
     * appears.
     */
    private DBStock getShelfStock(DBShelf shelf) throws SQLException {
        DBStock dbstockToReturn = null;
        for (DBStock stock : shelf.getStock()) {// loop through each stock property
            if ((stock.getStockBottle()).getID() == (stockBeingMoved.getStockBottle()).getID()) {
                dbstockToReturn = stock;
                break;
            }
        }
        if (dbstockToReturn != null) {
            return dbstockToReturn;
        }
        //not on this shelf yet: create it with a zero qty
        DBStock.updateStockQty(shelf.getID(),
                stockBeingMoved.getID(),
                0, dao.getDbConnection(), dao.getSchema_prefix(), getDebugger());
        //reload the shelf
        shelf.loadFromDB(shelf.getID());
        DBShelf.loadShelfStock(shelf.getID(),
                shelf.getStock(),
                dao.getDbConnection(),
                dao.getSchema_prefix(), getDebugger(), true);
        return getShelfStock(shelf);
    }

    /**
     * Loads the locations and shelves from the database
     */
    private void loadMyShelves() {
        //first clear the shelves and locations
        getMyShelves().removeAll(getMyShelves());
        // Every list is emptied first so repeated loads do not duplicate entries. myShelves is
        // only cleared here, never refilled.
        getMyLocations().removeAll(myLocations);

        //clear the collection bottles, they are reloaded from the DB below
        getMyCollection().getBottles().removeAll(getMyCollection().getBottles());

        MyBoxedStock.loadFromDB(getMyBoxedStock(),
                dao.getDbConnection(),
                dao.getSchema_prefix(), getDebugger());

        //then load form the sql query
        try {
            //Get the list of locations
            Statement locStmt = getDao().getDbConnection().createStatement();
            try {
                ResultSet myLocationsRS = locStmt.
                        executeQuery(DBLocation.getSTR_GET_LIST(getDao().getSchema_prefix()));
                // Locations are loaded together with their shelves. The shelf rows in the list come
                // only from these.
                DBLocation.loadFromDB(getMyLocations(), myLocationsRS, getDao().getDbConnection(), getDao().getSchema_prefix(), getDebugger());
                myLocationsRS.close();
            } finally {
                locStmt.close();
            }

            //Get the list of stock bottles
            ArrayList<DBStock> bottles = new ArrayList<DBStock>();
            Statement stockStmt = getDao().getDbConnection().createStatement();
            try {
                ResultSet rs = stockStmt.
                        executeQuery(DBStock.getSTR_GET_LIST(getDao().getSchema_prefix()));

                DBStock.loadFromDB(bottles, rs, getDao().getDbConnection(), getDao().getSchema_prefix(), getDebugger(), false);
                rs.close();
            } finally {
                stockStmt.close();
            }
            for (DBStock stockBot : bottles) {
                getMyCollection().getBottles().add(stockBot);

            }

        } catch (SQLException ex) {
            // A failure leaves the lists emptied or only partly loaded.
            ex.printStackTrace();
        }
    }

    private void paintMyShelvesList() {
        // Row order is the boxed stock first, then each location that has shelves, followed by its
        // shelves. Locations without shelves are left out.
        DefaultListModel listMod = new DefaultListModel();
        //add the box stock
        listMod.addElement(getMyBoxedStock());

        for (DBLocation loc : myLocations) {
            if (loc.getShelves().size() > 0) {
                listMod.addElement(loc);
                for (DBShelf shelf : loc.getShelves()) {
                    listMod.addElement(shelf);
                }
            }
        }


        jListLocationsAndShelves.setModel(listMod);
        // A new renderer is built on each repaint because it takes qtyToDeduct and the width when
        // constructed.
        jListLocationsAndShelves.setCellRenderer(new StockMoverListCellRenderer(jListLocationsAndShelves.getParent().getWidth(), stockBeingMoved.getID(), moveType, qtyToDeduct));
        if (moveType == Globals.StockMoveTypeEnum.CHECKIN) {
            setInfoTextCHECKIN();
        } else if (moveType == Globals.StockMoveTypeEnum.CHECKOUT) {
            setInfoTextCHECKOUT();
        } else if (moveType == Globals.StockMoveTypeEnum.MOVE) {
            setInfoTextMove();
        }
    }

    /**
     * @return the debugger
     */
    public Debugger getDebugger() {
        return debugger;
    }

    /**
     * @param debugger the debugger to set
     */
    public void setDebugger(Debugger debugger) {
        this.debugger = debugger;
    }

    /**
     * @return the dao
     */
    public JavaDBDao getDao() {
        return dao;
    }

    /**
     * @param dao the dao to set
     */
    public void setDao(JavaDBDao dao) {
        this.dao = dao;
    }

    /**
     * @return the stockBeingMoved
     */
    public DBStock getStockBeingMoved() {
        return stockBeingMoved;
    }

    /**
     * @param stockBeingMoved the stockBeingMoved to set
     */
    public void setStockBeingMoved(DBStock stockBeingMoved) {
        // Call this after setDao, setMyBoxedStock, setMyCollection, setMoveType and
        // setQtyToDeduct. It writes to the database, chooses the info text by moveType, reads the
        // boxed stock and reloads the lists. The bottle's fk_producer property must parse as an
        // int, or Integer.parseInt throws NumberFormatException out of this setter.
        this.stockBeingMoved = stockBeingMoved;
        if (stockBeingMoved != null) {

            //move any excess stock of this bottle to the Boxed stock
            try {
                // This runs before the lists are loaded, so the quantities read below already
                // reflect the move to the boxed stock. An SQLException here is printed and loading
                // goes ahead. A check-out has already lowered the total, and the user takes the
                // bottles off the Boxed stock and the shelves here, so Boxed is left as it is.
                if (moveType != Globals.StockMoveTypeEnum.CHECKOUT) {
                    DBStock.MoveExcessStockToBoxed(this.stockBeingMoved.getID(), dao.getDbConnection(), dao.getSchema_prefix());
                }
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
            if (moveType == Globals.StockMoveTypeEnum.CHECKIN) {
                setInfoTextCHECKIN();
            } else if (moveType == Globals.StockMoveTypeEnum.CHECKOUT) {
                setInfoTextCHECKOUT();
            } else if (moveType == Globals.StockMoveTypeEnum.MOVE) {
                setInfoTextMove();
            }
            // get the producer name by id;
            jLabelProducer.setText(DBProducer.getProducerNameByID(Integer.parseInt(this.stockBeingMoved.getStockBottle().getProperty("fk_producer")), dao.getDbConnection(), dao.getSchema_prefix(), getDebugger()));
            jLabelBottle.setText(this.stockBeingMoved.getStockBottle().getProperty("name"));
            jLabelBottleYear.setText(this.stockBeingMoved.getStockBottle().getProperty("year"));
            // A snapshot taken when the stock is set. It caps the quantity of any single slot in
            // MOVE mode.
            stockQTY = this.stockBeingMoved.getQtyStock();
            jLabelStpockQty.setText(String.valueOf(stockQTY));
        }
        // This runs even when null was passed. Only the labels and the info text are skipped.
        loadMyShelves();
        paintMyShelvesList();
    }


    /**
     * @return the myCollection
     */
    public MyCollection getMyCollection() {
        return myCollection;
    }

    /**
     * @param myCollection the myCollection to set
     */
    public void setMyCollection(MyCollection myCollection) {
        this.myCollection = myCollection;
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
        this.myBoxedStock = myBoxedStock;
    }

    /**
     * @return the myShelves
     */
    public ArrayList<DBShelf> getMyShelves() {
        return myShelves;
    }

    /**
     * @param myShelves the myShelves to set
     */
    public void setMyShelves(ArrayList<DBShelf> myShelves) {
        this.myShelves = myShelves;
    }

    /**
     * @return the myLocations
     */
    public ArrayList<DBLocation> getMyLocations() {
        return myLocations;
    }

    /**
     * @param myLocations the myLocations to set
     */
    public void setMyLocations(ArrayList<DBLocation> myLocations) {
        this.myLocations = myLocations;
    }

    /**
     * @return the moveType
     */
    public Object getMoveType() {
        return moveType;
    }

    /**
     * @param moveType the moveType to set
     */
    public void setMoveType(Object moveType) {
        // This is compared with == against the Globals.StockMoveTypeEnum constants. Any other
        // value takes the CHECKIN paths for shelf clicks and closing.
        this.moveType = moveType;
    }

    private void setInfoTextCHECKOUT() {
        jLabelInfoText.setText("You have to move " + getQtyToDeduct() + " wine bottles either form your Boxed stock or from your other shelves.");
    }

    /**
     * Calls getMyBoxStock, which may insert a zero row for this stock in the boxed stock.
     */
    private void setInfoTextCHECKIN() {
        jLabelInfoText.setText("You have " + getMyBoxStock().getQtyStock() + " wine bottles to move from you Boxed stock to your other shelves.");
    }

    private void setInfoTextMove() {
        if (getQtyToDeduct() == 0) {
            jLabelInfoText.setText("You have distributed all the available wine bottles.  If you want to move stock you have to deduct the stock form one location and add it to another.");
        } else {
            jLabelInfoText.setText("You have " + getQtyToDeduct() + " wine bottles to distribute either between you Boxed stock or your shelves.");
        }
    }

    /**
     * @return the qtyToDeduct
     */
    public int getQtyToDeduct() {
        return qtyToDeduct;
    }

    /**
     * @param qtyToDeduct the qtyToDeduct to set
     */
    public void setQtyToDeduct(int qtyToDeduct) {
        // This also sets the ceiling for CHECKOUT plus clicks. Calling it again resets both
        // values.
        this.qtyToDeduct = qtyToDeduct;
        this.originalQtyToDeduct = qtyToDeduct;

    }

    /**
     * @return the myPreferences
     */
    public DBConfig getMyPreferences() {
        return myPreferences;
    }

    /**
     * @param myPreferences the myPreferences to set
     */
    public void setMyPreferences(DBConfig myPreferences) {
        this.myPreferences = myPreferences;
    }
}
