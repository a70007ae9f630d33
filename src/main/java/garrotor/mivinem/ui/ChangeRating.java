/*
 * The caller may preset the choice with setRating, shows the dialog, then reads isCanceled and
 * getRating once it returns. OK copies the listed choice into rating and clears canceled. Every
 * other way out leaves canceled true, and rating stays as it was.
 */
package garrotor.mivinem.ui;

/**
 * Lets the user pick a rating from 0 to 5 stars. OK hands the rating back through getRating();
 * Cancel, or closing the window, leaves isCanceled() true so the caller keeps its old rating.
 */
public class ChangeRating extends javax.swing.JDialog {

    /**
     * Starts true because closing the window runs no handler here, so only OK can make it false.
     */
    private boolean canceled = true;
    /**
     * Returned unchanged when the user cancels, so it is either this default or whatever setRating
     * stored.
     */
    private String rating = "0";

    /** Creates new form ChangeRating */
    public ChangeRating(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Turns on anti-aliased text for the heading, the list and the buttons.
        this.jLabel45.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        this.jComboBoxRating.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        this.jButtonOK.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        this.jButtonCancel.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    }

    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jLabelIcon = new javax.swing.JLabel();
        jLabel45 = new javax.swing.JLabel();
        jComboBoxRating = new javax.swing.JComboBox();
        jButtonOK = new javax.swing.JButton();
        jButtonCancel = new javax.swing.JButton();

        // Closing disposes the window, but canceled and rating are plain fields and can still be
        // read afterwards.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Rating");
        setResizable(false);

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setLayout(null);

        jLabelIcon.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/star_a_48.png")));
        jPanel1.add(jLabelIcon);
        jLabelIcon.setBounds(10, 10, 48, 48);

        jLabel45.setFont(new java.awt.Font("Arial", 1, 16));
        jLabel45.setText("Change the Rating");
        jPanel1.add(jLabel45);
        jLabel45.setBounds(70, 10, 220, 30);

        jComboBoxRating.setFont(new java.awt.Font("Arial", 0, 12));
        // The model starts with its first item, 0, selected, so OK without any change gives "0".
        jComboBoxRating.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "0", "1", "2", "3", "4", "5" }));
        jPanel1.add(jComboBoxRating);
        jComboBoxRating.setBounds(70, 50, 80, 24);

        jButtonOK.setFont(new java.awt.Font("Arial", 0, 11));
        jButtonOK.setText("OK");
        jButtonOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonOKActionPerformed(evt);
            }
        });
        jPanel1.add(jButtonOK);
        jButtonOK.setBounds(210, 96, 80, 24);

        jButtonCancel.setFont(new java.awt.Font("Arial", 0, 11));
        jButtonCancel.setText("Cancel");
        jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCancelActionPerformed(evt);
            }
        });
        jPanel1.add(jButtonCancel);
        jButtonCancel.setBounds(10, 96, 80, 24);

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 300, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 130, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );

        pack();
    }// </editor-fold>

    private void jButtonOKActionPerformed(java.awt.event.ActionEvent evt) {
        // The selection is never null, since the list always holds its six items, so the value is
        // one of "0" to "5".
        this.rating = String.valueOf(jComboBoxRating.getSelectedItem());
        this.canceled = false;
        setVisible(false);
    }

    private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) {
        // Set again explicitly so that a dialog shown a second time after an OK still reports a
        // cancel.
        this.canceled = true;
        setVisible(false);
    }

    public boolean isCanceled() {
        return canceled;
    }

    public String getRating() {
        return rating;
    }

    /**
     * @param rating "0" to "5"; anything else leaves the list at 0
     */
    public void setRating(String rating) {
        // The field takes the given string even when the list has no such item, so setRating("7")
        // followed by Cancel makes getRating return "7".
        this.rating = rating;
        // A non-editable JComboBox changes its selection only when the item is in the list;
        // otherwise it keeps its current one.
        jComboBoxRating.setSelectedItem(rating);
    }

    // Variables declaration - do not modify
    private javax.swing.JButton jButtonCancel;
    private javax.swing.JButton jButtonOK;
    private javax.swing.JComboBox jComboBoxRating;
    private javax.swing.JLabel jLabel45;
    private javax.swing.JLabel jLabelIcon;
    private javax.swing.JPanel jPanel1;
    // End of variables declaration

}
