/*
 * Dialog of check boxes, one per stock-table column header. setColumnHeardersObjectListDAOs
 * rebuilds the box panel from the caller's list. Each box's listener writes its state straight
 * into its own DAOHearder, so a change reaches the caller's objects on the click itself. There is
 * no cancel path: OK and the title-bar close only end the dialog, and the caller reads the headers
 * afterwards.
 */
package garrotor.mivinem.ui;

import garrotor.mivinem.entity.DAOHearder;

import java.util.ArrayList;

/**
 * Lets the user switch the stock table's columns on and off. Each box sets isActive of its header;
 * the main window saves the headers when the dialog closes.
 */
public class TableHEaderViewOptions extends javax.swing.JDialog {

    /**
     * Holds the caller's list reference as assigned, not a copy; it starts empty until the setter
     * runs.
     */
    private ArrayList<DAOHearder> columnHeardersObjectListDAOs = new ArrayList<DAOHearder>();

    /** Creates new form TableHEaderViewOptions */
    public TableHEaderViewOptions(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Anti-aliased text for the title and the button.
        this.jLabel45.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        this.jButtonOK.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    }

    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jLabelIcon = new javax.swing.JLabel();
        jLabel45 = new javax.swing.JLabel();
        jPanelColumns = new javax.swing.JPanel();
        jButtonOK = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("View Option Editor");
        setResizable(false);

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setLayout(null);

        jLabelIcon.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/spread_sheet_config_24.png")));
        jPanel1.add(jLabelIcon);
        jLabelIcon.setBounds(10, 10, 24, 24);

        jLabel45.setFont(new java.awt.Font("Arial", 1, 16));
        jLabel45.setText("Stock Table Columns");
        jPanel1.add(jLabel45);
        jLabel45.setBounds(45, 8, 250, 30);

        jPanelColumns.setBackground(new java.awt.Color(255, 255, 255));
        // A GridLayout with zero rows and one column gives one row per box, and all rows share the
        // 330 px height: 11 boxes get 30 px each, and more boxes shrink every row.
        jPanelColumns.setLayout(new java.awt.GridLayout(0, 1));
        jPanel1.add(jPanelColumns);
        jPanelColumns.setBounds(45, 45, 250, 330);

        jButtonOK.setFont(new java.awt.Font("Arial", 0, 11));
        jButtonOK.setText("OK");
        jButtonOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonOKActionPerformed(evt);
            }
        });
        jPanel1.add(jButtonOK);
        jButtonOK.setBounds(210, 386, 80, 24);

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 300, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 420, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );

        pack();
    }// </editor-fold>

    private void jButtonOKActionPerformed(java.awt.event.ActionEvent evt) {
        // Only hides; every header change was already written by the box listeners.
        setVisible(false);
    }

    /**
     * One check box per column, ticked when the column is shown.
     */
    public void setColumnHeardersObjectListDAOs(ArrayList<DAOHearder> columnHeardersObjectListDAOs) {
        this.columnHeardersObjectListDAOs = columnHeardersObjectListDAOs;
        // Clearing first means a repeated call replaces the boxes instead of stacking duplicates.
        jPanelColumns.removeAll();
        // header and box are final so the anonymous listener can capture them.
        for (final DAOHearder header : columnHeardersObjectListDAOs) {
            // The header's value is the label, and isActive decides whether the box starts ticked.
            final javax.swing.JCheckBox box = new javax.swing.JCheckBox(header.getValue(), header.isActive());
            box.setBackground(java.awt.Color.WHITE);
            box.setFont(new java.awt.Font("Arial", 0, 12));
            box.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
            box.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    // Runs on every click, so the header always mirrors the box.
                    header.setActive(box.isSelected());
                }
            });
            jPanelColumns.add(box);
        }
        // The panel may already be laid out, so revalidate is needed for the new boxes to be
        // placed.
        jPanelColumns.revalidate();
    }

    // Variables declaration - do not modify
    private javax.swing.JButton jButtonOK;
    private javax.swing.JLabel jLabel45;
    private javax.swing.JLabel jLabelIcon;
    private javax.swing.JPanel jPanelColumns;
    private javax.swing.JPanel jPanel1;
    // End of variables declaration

}
