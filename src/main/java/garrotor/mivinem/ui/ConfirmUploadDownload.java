/*
 * Asks the user which synchronization steps to run (uploading ratings and reviews, uploading
 * wishlist items, downloading the catalogue) and keeps the answer for the caller to read once the
 * dialog is hidden. All three check boxes start selected, but their states are copied into the
 * boolean fields only when OK is pressed. Until then the fields keep their defaults. On a fresh
 * dialog, Cancel and the window's close control both leave cancel true, so a caller should test
 * isCancel before acting on the other getters. When built with modal true, setVisible(true) blocks
 * the caller until the dialog is hidden.
 */
package garrotor.mivinem.ui;

/**
 * Dialog for managing Uplooading and downloading functionality.
 *
 */
public class ConfirmUploadDownload extends javax.swing.JDialog {

    /**
     * Together with download and uploadWishlist, this stays false until OK is pressed, even though
     * every check box starts checked. After OK it holds the matching box's state.
     */
    private boolean upload = false;
    private boolean download = false;
    private boolean uploadWishlist = false;
    /**
     * Starts true, so that any exit other than the OK button counts as a cancellation. That
     * includes closing the window, which sets nothing here.
     */
    private boolean cancel = true;

    /** Creates new form ConfirmUploadDownload */
    public ConfirmUploadDownload(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Turns on anti-aliased text for each text component through a client property key from
        // the JDK-internal SwingUtilities2 class. The code depends on that class being present
        // when it is compiled and run. jLabel45 is not given the property.
        this.jLabel3.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        this.jCheckBoxDownload.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY,Boolean.TRUE);
        this.jCheckBoxUpload.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY,Boolean.TRUE);
        this.jCheckBoxUploadMyWishList.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY,Boolean.TRUE);
        this.jButtonNextFinish.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY,Boolean.TRUE);
        this.jButtonCancel.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY,Boolean.TRUE);
    }

    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jCheckBoxUpload = new javax.swing.JCheckBox();
        jCheckBoxDownload = new javax.swing.JCheckBox();
        jLabel3 = new javax.swing.JLabel();
        jCheckBoxUploadMyWishList = new javax.swing.JCheckBox();
        jButtonNextFinish = new javax.swing.JButton();
        jButtonCancel = new javax.swing.JButton();
        jLabel45 = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Attention");
        setResizable(false);

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setPreferredSize(new java.awt.Dimension(400, 300));
        // With a null layout, every child is placed only by its setBounds call below. Moving or
        // resizing a control therefore means editing its bounds, and nothing reflows when the text
        // changes.
        jPanel1.setLayout(null);

        jCheckBoxUpload.setBackground(new java.awt.Color(255, 255, 255));
        jCheckBoxUpload.setFont(new java.awt.Font("Arial", 0, 12));
        jCheckBoxUpload.setSelected(true);
        jCheckBoxUpload.setText("Upload my ratings and reviews.");
        jCheckBoxUpload.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jCheckBoxUpload.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxUploadActionPerformed(evt);
            }
        });
        jPanel1.add(jCheckBoxUpload);
        // Upload sits at y=150, below Download at y=120. The order on screen is therefore
        // Download, Upload, Wishlist, which differs from the order in which the boxes are created.
        jCheckBoxUpload.setBounds(10, 150, 370, 22);

        jCheckBoxDownload.setBackground(new java.awt.Color(255, 255, 255));
        jCheckBoxDownload.setFont(new java.awt.Font("Arial", 0, 12));
        jCheckBoxDownload.setSelected(true);
        jCheckBoxDownload.setText("Download the latest wine catalogue.");
        jCheckBoxDownload.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jPanel1.add(jCheckBoxDownload);
        jCheckBoxDownload.setBounds(10, 120, 370, 22);

        jLabel3.setFont(new java.awt.Font("Arial", 0, 12));
        jLabel3.setText("<html>You are about to exchange information with the online wine catalogue.<br><br>Use the options below and have your ratings, reviews and wishlist items uploaded to your personal online wine collector profile.</html>");
        jLabel3.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jLabel3.setPreferredSize(new java.awt.Dimension(200, 13));
        jPanel1.add(jLabel3);
        // The label spans 370x80 starting at y=40, so it ends where the first check box begins at
        // y=120. Longer text than this would be clipped, not wrapped onto the boxes.
        jLabel3.setBounds(10, 40, 370, 80);

        jCheckBoxUploadMyWishList.setBackground(new java.awt.Color(255, 255, 255));
        jCheckBoxUploadMyWishList.setFont(new java.awt.Font("Arial", 0, 12));
        jCheckBoxUploadMyWishList.setSelected(true);
        jCheckBoxUploadMyWishList.setText("Upload my wishlist items.");
        jCheckBoxUploadMyWishList.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jCheckBoxUploadMyWishList.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxUploadMyWishListActionPerformed(evt);
            }
        });
        jPanel1.add(jCheckBoxUploadMyWishList);
        jCheckBoxUploadMyWishList.setBounds(10, 180, 370, 22);

        jButtonNextFinish.setFont(new java.awt.Font("Arial", 0, 11));
        jButtonNextFinish.setText("OK");
        jButtonNextFinish.setMaximumSize(new java.awt.Dimension(80, 24));
        jButtonNextFinish.setMinimumSize(new java.awt.Dimension(80, 24));
        jButtonNextFinish.setPreferredSize(new java.awt.Dimension(80, 24));
        jButtonNextFinish.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonNextFinishActionPerformed(evt);
            }
        });
        jPanel1.add(jButtonNextFinish);
        jButtonNextFinish.setBounds(300, 260, 80, 24);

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
        jPanel1.add(jButtonCancel);
        jButtonCancel.setBounds(10, 260, 80, 24);

        jLabel45.setFont(new java.awt.Font("Arial", 1, 16));
        jLabel45.setText("Synchronization Management");
        jLabel45.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jLabel45.setMaximumSize(new java.awt.Dimension(200, 30));
        jLabel45.setMinimumSize(new java.awt.Dimension(200, 30));
        jLabel45.setPreferredSize(new java.awt.Dimension(200, 30));
        jPanel1.add(jLabel45);
        jLabel45.setBounds(10, 10, 380, 30);

        // The group layout pins jPanel1 at exactly its 400x300 preferred size in both directions.
        // pack() then sizes the dialog around it, and setResizable(false) above keeps it at that
        // size.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 400, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 300, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

/**
 * Sets cancel explicitly rather than relying on its initial true. This keeps the answer right if
 * the same dialog is shown again after an earlier OK cleared it.
 */
private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCancelActionPerformed
    setCancel(true);
    setVisible(false);
}//GEN-LAST:event_jButtonCancelActionPerformed

/**
 * Does nothing. The wishlist box's state is read only when OK is pressed.
 */
private void jCheckBoxUploadMyWishListActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxUploadMyWishListActionPerformed
}//GEN-LAST:event_jCheckBoxUploadMyWishListActionPerformed

/**
 * Every field is written before setVisible(false), so a modal caller that resumes after the dialog
 * hides already sees the complete answer. Clearing cancel here is the only path that makes
 * isCancel return false.
 */
private void jButtonNextFinishActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonNextFinishActionPerformed
    this.setUpload(jCheckBoxUpload.isSelected());
    this.setUploadWishlist(jCheckBoxUploadMyWishList.isSelected());
    this.setDownload(jCheckBoxDownload.isSelected());
    this.setCancel(false);
    setVisible(false);
}//GEN-LAST:event_jButtonNextFinishActionPerformed

/**
 * Does nothing. The upload box's state is read only when OK is pressed.
 */
private void jCheckBoxUploadActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxUploadActionPerformed
}//GEN-LAST:event_jCheckBoxUploadActionPerformed

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public boolean isUploadWishlist() {
        return uploadWishlist;
    }

    public void setUploadWishlist(boolean uploadWishlist) {
        this.uploadWishlist = uploadWishlist;
    }

    /**
     * True unless the last button pressed was OK. When it is true, isUpload, isDownload and
     * isUploadWishlist keep whatever values they held before, false on a fresh dialog.
     */
    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButtonCancel;
    private javax.swing.JButton jButtonNextFinish;
    private javax.swing.JCheckBox jCheckBoxDownload;
    private javax.swing.JCheckBox jCheckBoxUpload;
    private javax.swing.JCheckBox jCheckBoxUploadMyWishList;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel45;
    private javax.swing.JPanel jPanel1;
    // End of variables declaration//GEN-END:variables

}
