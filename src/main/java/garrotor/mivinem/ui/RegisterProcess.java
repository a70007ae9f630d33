/*
 * The caller passes the User to edit, the folder for user.xml, an optional message that replaces
 * the introduction, and whether cancelling ends the program. After the dialog returns, the caller
 * reads getRegisterdUserText, which stays empty unless a registration or a demo start finished.
 * Register and Continue as Demo both check namesGiven and then call finish. finish writes the
 * trimmed names and the serial onto the caller's User object itself, saves it and hides the
 * dialog. Register gets its serial from licenceserver.LicenceServer.requestSerial; Demo uses
 * DEMO_SERIAL.
 */
package garrotor.mivinem.ui;

import garrotor.mivinem.entity.User;
import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

/**
 * Registers the user: it takes the first name and surname, then either asks the licence server for a
 * full registration or continues as a demo copy, which sets the demo serial and saves user.xml. A
 * refused registration leaves the serial as it was. Closing the dialog with exitOnClose ends the program.
 */
public class RegisterProcess extends javax.swing.JDialog {

    /**
     * The serial stored for every copy that continues as a demo.
     */
    private static final String DEMO_SERIAL = "9a5e278d-3a9e-102b-93bb-fcf3cd2a6787";
    private java.awt.Frame parent = null;
    /**
     * Folder passed to Globals.saveUser when the dialog finishes.
     */
    private String userFolder = "";
    private User user = null;
    /**
     * When true, Cancel and the window's close box call System.exit(0) instead of only hiding the
     * dialog.
     */
    private boolean exitOnClose = false;
    /**
     * Holds the two trimmed names joined by one space once finish has run. An empty string tells
     * the caller that nothing was saved.
     */
    private String registerdUserText = "";

    /** Creates new form RegisterProcess */
    public RegisterProcess(java.awt.Frame parent, boolean modal, String userFolder, User user, String message, Debugger debugger, boolean exitOnClose) {
        super(parent, modal);
        this.parent = parent;
        this.userFolder = userFolder;
        this.user = user;
        this.exitOnClose = exitOnClose;
        initComponents();
        // A null or empty message keeps the default introduction set in initComponents, which
        // therefore has to run first.
        if (message != null && message.length() > 0) {
            jLabel3.setText("<html>" + message + "</html>");
        }
        // Null names from a fresh User show as empty fields.
        jTextFieldFirstName.setText(user.getFirstName() == null ? "" : user.getFirstName());
        jTextFieldSurname.setText(user.getSurname() == null ? "" : user.getSurname());
        // Turns on anti-aliased text for the introduction, the heading and the three buttons.
        this.jLabel3.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        this.jLabel45.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        this.jButtonRegister.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        this.jButtonDemo.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        this.jButtonCancel.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        // Centres the dialog after pack has sized it.
        setLocationRelativeTo(parent);
    }

    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jLabelIcon = new javax.swing.JLabel();
        jLabel45 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabelFirstName = new javax.swing.JLabel();
        jTextFieldFirstName = new javax.swing.JTextField();
        jLabelSurname = new javax.swing.JLabel();
        jTextFieldSurname = new javax.swing.JTextField();
        jButtonRegister = new javax.swing.JButton();
        jButtonDemo = new javax.swing.JButton();
        jButtonCancel = new javax.swing.JButton();

        // The close box does nothing by itself, so the window listener below can route it through
        // the Cancel handler and its exit rule.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("mi-vine(m) Registration");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                // A null event is fine because the handler never reads it.
                jButtonCancelActionPerformed(null);
            }
        });

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setLayout(null);

        jLabelIcon.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/user_48.png")));
        jPanel1.add(jLabelIcon);
        jLabelIcon.setBounds(10, 10, 48, 48);

        jLabel45.setFont(new java.awt.Font("Arial", 1, 16));
        jLabel45.setText("Register mi-vine(m)");
        jPanel1.add(jLabel45);
        jLabel45.setBounds(70, 10, 320, 30);

        jLabel3.setFont(new java.awt.Font("Arial", 0, 12));
        jLabel3.setText("<html>Enter your name. Register asks for a full licence; Continue as Demo lets you try mi-vine(m) with up to five stock items.</html>");
        jLabel3.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jPanel1.add(jLabel3);
        jLabel3.setBounds(70, 45, 320, 60);

        jLabelFirstName.setFont(new java.awt.Font("Arial", 1, 11));
        jLabelFirstName.setText("First Name");
        jPanel1.add(jLabelFirstName);
        jLabelFirstName.setBounds(70, 115, 90, 22);

        jTextFieldFirstName.setFont(new java.awt.Font("Arial", 0, 12));
        jPanel1.add(jTextFieldFirstName);
        jTextFieldFirstName.setBounds(160, 115, 230, 22);

        jLabelSurname.setFont(new java.awt.Font("Arial", 1, 11));
        jLabelSurname.setText("Surname");
        jPanel1.add(jLabelSurname);
        jLabelSurname.setBounds(70, 145, 90, 22);

        jTextFieldSurname.setFont(new java.awt.Font("Arial", 0, 12));
        jPanel1.add(jTextFieldSurname);
        jTextFieldSurname.setBounds(160, 145, 230, 22);

        jButtonCancel.setFont(new java.awt.Font("Arial", 0, 11));
        jButtonCancel.setText("Cancel");
        jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCancelActionPerformed(evt);
            }
        });
        jPanel1.add(jButtonCancel);
        jButtonCancel.setBounds(10, 196, 80, 24);

        jButtonDemo.setFont(new java.awt.Font("Arial", 0, 11));
        jButtonDemo.setText("Continue as Demo");
        jButtonDemo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonDemoActionPerformed(evt);
            }
        });
        jPanel1.add(jButtonDemo);
        jButtonDemo.setBounds(150, 196, 140, 24);

        jButtonRegister.setFont(new java.awt.Font("Arial", 0, 11));
        jButtonRegister.setText("Register");
        jButtonRegister.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRegisterActionPerformed(evt);
            }
        });
        jPanel1.add(jButtonRegister);
        jButtonRegister.setBounds(300, 196, 90, 24);

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 400, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 230, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );

        pack();
    }// </editor-fold>

    /**
     * Both names are needed; an empty one is refused with a message.
     */
    private boolean namesGiven() {
        // Trimming first means a name of only spaces counts as empty. The warning pane comes up
        // and the user stays in the dialog.
        if (jTextFieldFirstName.getText().trim().length() == 0 || jTextFieldSurname.getText().trim().length() == 0) {
            new GarroTorOptionPane(parent, true, "Please enter your first name and surname.", "mi-vine(m)", GarroTorOptionPane.OK_OPTION, GarroTorOptionPane.WARNING_MESSAGE).dispose();
            return false;
        }
        return true;
    }

    private void jButtonRegisterActionPerformed(java.awt.event.ActionEvent evt) {
        if (!namesGiven()) {
            return;
        }
        // Runs directly in the button handler on the Swing event thread, so the dialog does not
        // respond until the call returns.
        String serial = licenceserver.LicenceServer.requestSerial(jTextFieldFirstName.getText().trim(), jTextFieldSurname.getText().trim());
        // A null serial counts as a refusal. The User object is left untouched and the dialog
        // stays open for another try.
        if (serial == null) {
            new GarroTorOptionPane(parent, true, "Your registration was refused by the licence server. Your copy stays as it was.", "mi-vine(m)", GarroTorOptionPane.OK_OPTION, GarroTorOptionPane.ERROR_MESSAGE).dispose();
            return;
        }
        finish(serial);
    }

    private void jButtonDemoActionPerformed(java.awt.event.ActionEvent evt) {
        if (namesGiven()) {
            // Same path as Register, but with the fixed demo serial and no call to the licence
            // server.
            finish(DEMO_SERIAL);
        }
    }

    private void finish(String serial) {
        // The caller's User is changed before saving, so it holds the new names and serial even
        // when the save below fails.
        user.setFirstName(jTextFieldFirstName.getText().trim());
        user.setSurname(jTextFieldSurname.getText().trim());
        user.setBasn_number(serial);
        try {
            Globals.saveUser(userFolder, user);
        } catch (java.io.FileNotFoundException ex) {
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }
        registerdUserText = user.getFirstName() + " " + user.getSurname();
        setVisible(false);
    }

    private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) {
        if (exitOnClose) {
            // Ends the whole program at once, so nothing after the dialog's show call runs.
            System.exit(0);
        }
        // Without exitOnClose the dialog only hides, and the User and registerdUserText stay as
        // they were.
        setVisible(false);
    }

    public String getRegisterdUserText() {
        return registerdUserText;
    }

    // Variables declaration - do not modify
    private javax.swing.JButton jButtonCancel;
    private javax.swing.JButton jButtonDemo;
    private javax.swing.JButton jButtonRegister;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel45;
    private javax.swing.JLabel jLabelFirstName;
    private javax.swing.JLabel jLabelIcon;
    private javax.swing.JLabel jLabelSurname;
    private javax.swing.JTextField jTextFieldFirstName;
    private javax.swing.JTextField jTextFieldSurname;
    private javax.swing.JPanel jPanel1;
    // End of variables declaration

}
