/*
 * Builds a fixed-size dialog from the title, heading, icon file name and HTML body that its
 * subclass passes in, and centres it on the owner. OK hides and disposes it, and so does closing
 * the window.
 */
package garrotor.mivinem.ui;

/**
 * The plain information dialogs of the menus: a heading, an icon, a text and an OK button.
 * Each subclass gives its own title, heading, icon and text.
 */
public class InformationDialog extends javax.swing.JDialog {

    /**
     * Protected, so it is created only through a subclass or from this package.
     */
    protected InformationDialog(java.awt.Frame parent, boolean modal, String title, String heading, String iconName, String html) {
        super(parent, modal);
        initComponents(title, heading, iconName, html);
        this.jLabelHeading.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        this.jLabelText.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        this.jButtonOK.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        // Comes after initComponents, whose pack gives the dialog its final size, so the centring
        // uses that size.
        setLocationRelativeTo(parent);
    }

    private void initComponents(String title, String heading, String iconName, String html) {

        jPanel1 = new javax.swing.JPanel();
        jLabelIcon = new javax.swing.JLabel();
        jLabelHeading = new javax.swing.JLabel();
        jLabelText = new javax.swing.JLabel();
        jButtonOK = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(title);
        setResizable(false);

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setLayout(null);

        // The icon name must be a file under /garrotor/mivinem/icons/. For a missing file
        // getResource returns null and building the ImageIcon throws NullPointerException.
        jLabelIcon.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/" + iconName)));
        jPanel1.add(jLabelIcon);
        jLabelIcon.setBounds(10, 10, 48, 48);

        jLabelHeading.setFont(new java.awt.Font("Arial", 1, 16));
        jLabelHeading.setText(heading);
        jLabelHeading.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jPanel1.add(jLabelHeading);
        jLabelHeading.setBounds(70, 10, 370, 30);

        jLabelText.setFont(new java.awt.Font("Arial", 0, 12));
        // The body is wrapped in html tags here, so subclasses pass a fragment that may use <br>.
        // The label wraps lines within its 370-pixel width, and text taller than its 210 pixels is
        // cut off.
        jLabelText.setText("<html>" + html + "</html>");
        jLabelText.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jPanel1.add(jLabelText);
        jLabelText.setBounds(70, 45, 370, 210);

        jButtonOK.setFont(new java.awt.Font("Arial", 0, 11));
        jButtonOK.setText("OK");
        jButtonOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonOKActionPerformed(evt);
            }
        });
        jPanel1.add(jButtonOK);
        // Placed by fixed bounds inside the 450 by 300 panel set below.
        jButtonOK.setBounds(360, 266, 80, 24);

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 450, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 300, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );

        pack();
    }

    private void jButtonOKActionPerformed(java.awt.event.ActionEvent evt) {
        setVisible(false);
        // Dispose releases the window's native resources; a disposed dialog can still be shown
        // again, which rebuilds them.
        dispose();
    }

    private javax.swing.JButton jButtonOK;
    private javax.swing.JLabel jLabelHeading;
    private javax.swing.JLabel jLabelIcon;
    private javax.swing.JLabel jLabelText;
    private javax.swing.JPanel jPanel1;
}
