/*
 * Dialog listing past catalogue synchronizations in a read-only table. Nothing is loaded until
 * setDao is called. setDao stores the DAO and at once runs loadSyncHistory, which queries through
 * the DAO's connection and schema prefix, lets DBSync turn the result set into DBSync objects, and
 * swaps in a new table model. setDebugger must therefore come before setDao if the loader is to
 * receive a debugger. The Close button only hides the dialog.
 */
package garrotor.mivinem.ui;

import garrotor.mivinem.DBObjects.DBSync;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.SyncHistoryTableListCellRenderer;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * Lists the history of the online catalogue synchronizations, newest first. The list is loaded
 * when setDao is called.
 */
public class SyncRecordViewer extends javax.swing.JDialog {

    private Debugger debugger = null;
    private JavaDBDao dao = null;
    /**
     * Seven headers, indices 0 to 6, matching the seven setValueAt columns in loadSyncHistory;
     * adding a header means filling the new column there too, or its cells stay null.
     */
    private String[] columnHeaders = {"#", "Started", "Ended", "Duration", "Stage", "Updated With", "Complete"};

    /** Creates new form SyncRecordViewer */
    public SyncRecordViewer(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // The SwingUtilities2 key asks for anti-aliased text on the title label and the button.
        this.jLabel45.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        this.jButtonClose.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    }

    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jLabelIcon = new javax.swing.JLabel();
        jLabel45 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTableSyncHistory = new javax.swing.JTable();
        jButtonClose = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Synchronize History");
        setResizable(false);

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        // Null layout: every child is placed with setBounds in absolute pixels inside the 700 by
        // 400 panel set in the GroupLayout below.
        jPanel1.setLayout(null);

        jLabelIcon.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/network_refresh_48.png")));
        jPanel1.add(jLabelIcon);
        jLabelIcon.setBounds(10, 10, 48, 48);

        jLabel45.setFont(new java.awt.Font("Arial", 1, 16));
        jLabel45.setText("Synchronize History");
        jPanel1.add(jLabel45);
        jLabel45.setBounds(70, 10, 400, 30);

        jTableSyncHistory.setFont(new java.awt.Font("Arial", 0, 11));
        jTableSyncHistory.setRowHeight(24);
        // One renderer handles every Object cell, including the Object[] pairs tagged
        // tableIDEnums.NUMBER that loadSyncHistory puts in column 0.
        jTableSyncHistory.setDefaultRenderer(Object.class, new SyncHistoryTableListCellRenderer());
        jScrollPane1.setViewportView(jTableSyncHistory);
        jScrollPane1.getViewport().setBackground(java.awt.Color.WHITE);
        jPanel1.add(jScrollPane1);
        jScrollPane1.setBounds(10, 65, 680, 290);

        jButtonClose.setFont(new java.awt.Font("Arial", 0, 11));
        jButtonClose.setText("Close");
        jButtonClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCloseActionPerformed(evt);
            }
        });
        jPanel1.add(jButtonClose);
        jButtonClose.setBounds(610, 366, 80, 24);

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 700, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 400, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );

        pack();
    }// </editor-fold>

    private void jButtonCloseActionPerformed(java.awt.event.ActionEvent evt) {
        // Hides without disposing; closing from the title bar disposes instead, through
        // DISPOSE_ON_CLOSE.
        setVisible(false);
    }

    /**
     * Fills the table from the sync table, newest first.
     */
    private void loadSyncHistory() {
        ArrayList<DBSync> syncHistory = new ArrayList<DBSync>();
        // try-with-resources closes the statement; the connection belongs to the DAO and is left
        // open.
        try (Statement stmt = dao.getDbConnection().createStatement()) {
            // The ordering is appended to the SQL string DBSync returns, so that string must end
            // where an ORDER BY clause is legal.
            ResultSet rs = stmt.executeQuery(DBSync.getSTR_GET_LIST(dao.getSchema_prefix()) + " order by guid DESC");
            DBSync.LoadSyncHistory(syncHistory, rs, dao.getDbConnection(), dao.getSchema_prefix(), debugger);
            // If an exception skips this close, closing the statement still closes its result set
            // under JDBC.
            rs.close();
        } catch (Exception ex) {
            // Errors are printed and reported, and the method goes on with whatever was loaded; a
            // null DAO also ends up here, leaving an empty table.
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }
        // The row count comes from the list size, and the anonymous subclass makes every cell
        // read-only.
        javax.swing.table.DefaultTableModel model = new javax.swing.table.DefaultTableModel(columnHeaders, syncHistory.size()) {
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        int row = 0;
        for (DBSync sync : syncHistory) {
            // The number is the display position, not the guid: with three syncs, the newest shows
            // as 1 and the oldest as 3.
            model.setValueAt(new Object[]{SyncHistoryTableListCellRenderer.tableIDEnums.NUMBER, String.valueOf(row + 1)}, row, 0);
            model.setValueAt(sync.getProperty("dt_start"), row, 1);
            model.setValueAt(sync.getProperty("dt_end"), row, 2);
            model.setValueAt(sync.getProperty("duration"), row, 3);
            model.setValueAt(sync.getProperty("stage"), row, 4);
            model.setValueAt(sync.getProperty("last_updated_with"), row, 5);
            // Yes only when flag_complete is "1" and flag_cancel is not. Comparing from the
            // literal makes a null property give No. A run with both flags "1" shows No.
            model.setValueAt("1".equals(sync.getProperty("flag_complete")) && !"1".equals(sync.getProperty("flag_cancel")) ? "Yes" : "No", row, 6);
            row++;
        }
        jTableSyncHistory.setModel(model);
        // Set after setModel, because a new model rebuilds the column model by default and would
        // drop an earlier width.
        jTableSyncHistory.getColumnModel().getColumn(0).setPreferredWidth(30);
    }

    public void setDebugger(Debugger debugger) {
        this.debugger = debugger;
    }

    public void setDao(JavaDBDao dao) {
        this.dao = dao;
        // Every call reloads from the database and replaces the model.
        loadSyncHistory();
    }

    // Variables declaration - do not modify
    private javax.swing.JButton jButtonClose;
    private javax.swing.JLabel jLabel45;
    private javax.swing.JLabel jLabelIcon;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable jTableSyncHistory;
    private javax.swing.JPanel jPanel1;
    // End of variables declaration

}
