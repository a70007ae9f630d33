/*
 * A modal Swing dialog that shows one wishlist entry's producer, wine name and vintage. It lets
 * the user change the star rating through a nested ChangeRating dialog, write a review, and tick
 * the entry for removal. The dao, and the debugger if one is wanted, must be set before
 * setSelectedWish, because that setter looks up the producer name through the dao's connection.
 * The rating and review fields mirror the star panel and the text area. Finish copies them and the
 * removal flag into the wish and saves it, and the cancel flag then tells the caller, after
 * setVisible returns, whether a save went through.
 */
package garrotor.mivinem.ui;

import garrotor.mivinem.DBObjects.DBProducer;
import garrotor.mivinem.DBObjects.DBWish;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.util.Debugger;

import com.sun.java.swing.SwingUtilities2;

import java.awt.Dimension;
import java.awt.Frame;
import java.sql.SQLException;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class WishWeaver extends javax.swing.JDialog {

    /**
     * Passed unchanged to the producer-name lookup in setSelectedWish; nothing else here reads it,
     * so it may stay null if that lookup accepts null.
     */
    private Debugger debugger = null;
    /**
     * Read only in setSelectedWish, for its connection and schema prefix, so it must be set before
     * a wish is selected or that call throws a NullPointerException.
     */
    private JavaDBDao dao = null;
    /**
     * The wish being edited; Finish dereferences it without a check, so it must be set before the
     * dialog is shown.
     */
    private DBWish selectedWish = null;
    /**
     * Starts true so that a dialog closed by Cancel or by the window's close box reports a cancel;
     * only a successful save in Finish sets it to false.
     */
    private boolean cancel = true;
    
    /**
     * Kept as a numeric string, the same form the wish stores; "0" draws no stars.
     */
    private String rating = "0";
    /**
     * Updated only through setReview, so text typed into the area reaches this field only when
     * Finish runs.
     */
    private String review = "";
    
    /**
     * Kept so the nested ChangeRating dialog can be owned by the same frame as this one.
     */
    private Frame parent = null;
    
    /** Creates new form WishWeaver */
    public WishWeaver(java.awt.Frame parent, boolean modal) {
        super(parent, modal);

        // Must run before the client properties below, because the components they touch are
        // created here.
        initComponents();
        
        this.parent = parent;
        
        // The SwingUtilities2 client property turns on antialiased text for each listed component.
        jButtonCancel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonFinish.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel2.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel3.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel4.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel5.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel15.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabelBottleName.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabelBottleYear.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabelProducer.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonRatings.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jTextAreaReview.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jCheckBoxRemoveFromWishList.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        
    }

    /**
     * Get the value of debugger
     *
     * @return the value of debugger
     */
    public Debugger getDebugger() {
        return debugger;
    }

    /**
     * Set the value of debugger
     *
     * @param debugger new value of debugger
     */
    public void setDebugger(Debugger debugger) {
        this.debugger = debugger;
    }

    /**
     * Get the value of dao
     *
     * @return the value of dao
     */
    public JavaDBDao getDao() {
        return dao;
    }

    /**
     * Set the value of dao
     *
     * @param dao new value of dao
     */
    public void setDao(JavaDBDao dao) {
        this.dao = dao;
    }

    /**
     * Get the value of selectedWish
     *
     * @return the value of selectedWish
     */
    public DBWish getSelectedWish() {
        return selectedWish;
    }

    /**
     * Set the value of selectedWish
     *
     * @param selectedWish new value of selectedWish
     */
    public void setSelectedWish(DBWish selectedWish) {

        // The field is stored even when null, but a null wish leaves the labels, stars and review
        // from the previous selection on screen.
        this.selectedWish = selectedWish;


        if (selectedWish != null) {

            // The producer key is parsed as an int, so a missing or non-numeric fk_producer value
            // throws a NumberFormatException before any label changes.
            jLabelProducer.setText(DBProducer.getProducerNameByID(Integer.parseInt(selectedWish.getWishBottleItem().getProperty("fk_producer")), dao.getDbConnection(), dao.getSchema_prefix(), debugger));
            jLabelBottleName.setText(selectedWish.getWishBottleItem().getProperty("name"));
            jLabelBottleYear.setText(selectedWish.getWishBottleItem().getProperty("year"));

            // Routing through the setters redraws the stars and fills the text area, so the form
            // shows the stored values rather than only updating the fields.
            setRating(selectedWish.getProperty("rating"));

            setReview(selectedWish.getProperty("review"));

        }
    }

    /**
     * Get the value of cancel
     *
     * @return the value of cancel
     */
    public boolean isCancel() {
        return cancel;
    }

    /**
     * Set the value of cancel
     *
     * @param cancel new value of cancel
     */
    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    /**
     * Get the value of rating
     *
     * @return the value of rating
     */
    public String getRating() {
        return rating;
    }

    /**
     * Set the value of rating
     *
     * @param rating new value of rating
     */
    public void setRating(String rating) {
        this.rating = rating;

        // Null or empty input is normalised to "0" so the parse below cannot fail on it; any other
        // non-numeric text still throws a NumberFormatException from parseInt.
        if (rating == null || rating.equalsIgnoreCase("")) {

            this.rating = "0";

        }

        int ratingInt = Integer.parseInt(this.rating);

        // Clears the previous stars first, so lowering the rating from 5 to 2 leaves two labels,
        // not five.
        jPanelCurrentRating.removeAll();

        int xcord = 0;

        // One 24-pixel star per point, with zero or a negative rating drawing none. For example,
        // "3" places stars at x = 0, 24 and 48; the 180-pixel panel fits seven whole stars, and an
        // eighth would be cut off at x = 168.
        for (int i = 1; i <= ratingInt; i++) {
            JLabel jLableStar = new JLabel();

            jLableStar.setPreferredSize(new Dimension(24, 24));
            jLableStar.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/star_24.png")));
            jPanelCurrentRating.add(jLableStar);


            // The star panel has a null layout, so each label's bounds must be set here; the
            // preferred size alone would leave it zero-sized and invisible.
            jLableStar.setBounds(
                    xcord, 0,
                    24, 24);

            xcord += 24;
        }

        // removeAll does not repaint on its own, so this call is what makes removed stars
        // disappear.
        jPanelCurrentRating.repaint();

    }

    /**
     * Get the value of review
     *
     * @return the value of review
     */
    public String getReview() {
        return review;
    }

    /**
     * Set the value of review
     *
     * @param review new value of review
     */
    public void setReview(String review) {
        // Stores the value as given, null included, while the text area shows an empty string for
        // null.
        this.review = review;

        if (review == null) {

            jTextAreaReview.setText("");

        } else {

            jTextAreaReview.setText(review);

        }

    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabelProducer = new javax.swing.JLabel();
        jLabelBottleName = new javax.swing.JLabel();
        jLabelBottleYear = new javax.swing.JLabel();
        jButtonFinish = new javax.swing.JButton();
        jButtonCancel = new javax.swing.JButton();
        jCheckBoxRemoveFromWishList = new javax.swing.JCheckBox();
        jLabel15 = new javax.swing.JLabel();
        jPanelCurrentRating = new javax.swing.JPanel();
        jButtonRatings = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTextAreaReview = new javax.swing.JTextArea();
        jLabel6 = new javax.swing.JLabel();

        // Closing by the window's close box disposes the dialog without touching cancel, so the
        // caller sees whatever value cancel last had, true by default.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Wishlist Item Properties");
        setResizable(false);

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setMaximumSize(new java.awt.Dimension(400, 300));
        jPanel1.setMinimumSize(new java.awt.Dimension(400, 300));
        jPanel1.setPreferredSize(new java.awt.Dimension(400, 300));
        // Null layout: every child below is placed by absolute setBounds inside this fixed 400x300
        // panel.
        jPanel1.setLayout(null);

        jLabel2.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        jLabel2.setText("Producer:");
        jPanel1.add(jLabel2);
        jLabel2.setBounds(10, 40, 100, 20);

        jLabel3.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        jLabel3.setText("Wine:");
        jPanel1.add(jLabel3);
        jLabel3.setBounds(10, 70, 100, 20);

        jLabel4.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        jLabel4.setText("Vintage:");
        jPanel1.add(jLabel4);
        jLabel4.setBounds(10, 100, 100, 20);

        jLabelProducer.setFont(new java.awt.Font("Arial", 0, 12)); // NOI18N
        jLabelProducer.setMaximumSize(new java.awt.Dimension(200, 14));
        jLabelProducer.setMinimumSize(new java.awt.Dimension(200, 14));
        jLabelProducer.setPreferredSize(new java.awt.Dimension(200, 14));
        jPanel1.add(jLabelProducer);
        jLabelProducer.setBounds(100, 40, 280, 20);

        jLabelBottleName.setFont(new java.awt.Font("Arial", 0, 12)); // NOI18N
        jLabelBottleName.setMaximumSize(new java.awt.Dimension(200, 14));
        jLabelBottleName.setMinimumSize(new java.awt.Dimension(200, 14));
        jLabelBottleName.setPreferredSize(new java.awt.Dimension(200, 14));
        jPanel1.add(jLabelBottleName);
        jLabelBottleName.setBounds(100, 70, 280, 20);

        jLabelBottleYear.setFont(new java.awt.Font("Arial", 0, 12)); // NOI18N
        jLabelBottleYear.setMaximumSize(new java.awt.Dimension(200, 14));
        jLabelBottleYear.setMinimumSize(new java.awt.Dimension(200, 14));
        jLabelBottleYear.setPreferredSize(new java.awt.Dimension(200, 14));
        jPanel1.add(jLabelBottleYear);
        jLabelBottleYear.setBounds(100, 100, 180, 20);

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
        jButtonFinish.setBounds(300, 260, 80, 24);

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
        jButtonCancel.setBounds(10, 260, 80, 24);

        jCheckBoxRemoveFromWishList.setBackground(new java.awt.Color(255, 255, 255));
        jCheckBoxRemoveFromWishList.setFont(new java.awt.Font("Arial", 0, 12)); // NOI18N
        jCheckBoxRemoveFromWishList.setText("Remove from my Wishlist.");
        jCheckBoxRemoveFromWishList.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jPanel1.add(jCheckBoxRemoveFromWishList);
        jCheckBoxRemoveFromWishList.setBounds(100, 260, 180, 22);

        jLabel15.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        jLabel15.setText("My Rating:");
        jPanel1.add(jLabel15);
        jLabel15.setBounds(10, 130, 100, 20);

        jPanelCurrentRating.setBackground(new java.awt.Color(255, 255, 255));
        jPanelCurrentRating.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(230, 230, 230), 1, true));
        jPanelCurrentRating.setMaximumSize(new java.awt.Dimension(500, 24));
        jPanelCurrentRating.setMinimumSize(new java.awt.Dimension(24, 24));
        jPanelCurrentRating.setPreferredSize(new java.awt.Dimension(180, 24));
        jPanelCurrentRating.setLayout(null);
        jPanel1.add(jPanelCurrentRating);
        jPanelCurrentRating.setBounds(100, 130, 180, 24);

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
        jButtonRatings.setBounds(300, 130, 80, 24);

        jLabel5.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        jLabel5.setText("My Review:");
        jPanel1.add(jLabel5);
        jLabel5.setBounds(10, 160, 100, 20);

        jTextAreaReview.setColumns(20);
        jTextAreaReview.setFont(new java.awt.Font("Arial", 0, 12)); // NOI18N
        jTextAreaReview.setLineWrap(true);
        jTextAreaReview.setRows(5);
        jTextAreaReview.setWrapStyleWord(true);
        jScrollPane1.setViewportView(jTextAreaReview);

        jPanel1.add(jScrollPane1);
        jScrollPane1.setBounds(100, 160, 280, 74);

        jLabel6.setFont(new java.awt.Font("Arial", 1, 16)); // NOI18N
        jLabel6.setText("Wish Management");
        jLabel6.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jLabel6.setMaximumSize(new java.awt.Dimension(200, 30));
        jLabel6.setMinimumSize(new java.awt.Dimension(200, 30));
        jLabel6.setPreferredSize(new java.awt.Dimension(200, 30));
        jPanel1.add(jLabel6);
        jLabel6.setBounds(10, 10, 200, 30);

        // GroupLayout from org.jdesktop.layout stretches the single panel over the whole content
        // pane in both directions.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Sizes the dialog to the panel's preferred 400x300 plus the window decorations; together
        // with setResizable(false) above, this fixes the dialog's size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButtonRatingsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonRatingsActionPerformed

        // A modal child dialog, so setVisible below blocks until it is hidden, and its result can
        // be read right after that call.
        ChangeRating changeRAting = new ChangeRating(parent, true);

        // A null reference centres the dialog on the screen rather than over this dialog.
        changeRAting.setLocationRelativeTo(null);

        // Seeded with the current rating so the picker starts from it; the picked value is applied
        // only when the picker was not cancelled, and the picker is disposed only after it has
        // been read.
        changeRAting.setRating(getRating());
        changeRAting.setVisible(true);

        if (!changeRAting.isCanceled()) {
            setRating(changeRAting.getRating());
        }

        changeRAting.dispose();

    }//GEN-LAST:event_jButtonRatingsActionPerformed

    private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCancelActionPerformed
        // Hiding instead of disposing ends a modal setVisible call in the caller and leaves the
        // dialog's fields readable afterwards.
        setCancel(true);
        setVisible(false);
    }//GEN-LAST:event_jButtonCancelActionPerformed

    private void jButtonFinishActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonFinishActionPerformed

        // Copies the typed text into the review field first, so getReview below returns what is on
        // screen.
        setReview(jTextAreaReview.getText());


        // The removal checkbox is stored as 1 when ticked and 0 otherwise; the rating and review
        // follow as strings taken from the fields.
        selectedWish.setProperty("flag_delete", (jCheckBoxRemoveFromWishList.isSelected() ? 1 : 0));
        selectedWish.setProperty("rating", getRating());
        selectedWish.setProperty("review", getReview());

        try {
            // A SQLException is printed and the dialog stays open, still reporting a cancel, so
            // the caller never treats a failed save as saved.
            selectedWish.saveToDB(true);
        } catch (SQLException ex) {
            ex.printStackTrace();
            setCancel(true);
            return;
        }

        // Cleared only after saveToDB returns, so a caller that reads isCancel after setVisible
        // returns sees false only for a completed save.
        setCancel(false);
        setVisible(false);
    }//GEN-LAST:event_jButtonFinishActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButtonCancel;
    private javax.swing.JButton jButtonFinish;
    private javax.swing.JButton jButtonRatings;
    private javax.swing.JCheckBox jCheckBoxRemoveFromWishList;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabelBottleName;
    private javax.swing.JLabel jLabelBottleYear;
    private javax.swing.JLabel jLabelProducer;
    private javax.swing.JPanel jPanel1;
    /**
     * Holds the star labels that setRating removes and rebuilds on each call.
     */
    private javax.swing.JPanel jPanelCurrentRating;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Source of the review text; Finish reads it, and setReview writes it.
     */
    private javax.swing.JTextArea jTextAreaReview;
    // End of variables declaration//GEN-END:variables
}
