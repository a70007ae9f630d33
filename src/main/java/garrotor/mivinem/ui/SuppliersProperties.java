/*
 * Shows a fixed-size dialog for creating, editing and marking supplier records for deletion, with
 * an editor on the left and the supplier list on the right. The caller must pass a JavaDBDao
 * through setDao before use. That call queries the database into the suppliers list and paints the
 * JList from it. Save and Delete read the same dao for its connection and schema prefix. The
 * newSupplier flag and selectedSupplier together choose between insert and update, and changedMade
 * lets the opener learn after Finish whether a save succeeded.
 */
package garrotor.mivinem.ui;

import garrotor.mivinem.DBObjects.DBSupplier;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.MyLocationCellRenderer;

import com.sun.java.swing.SwingUtilities2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;

/**
 * A JDialog whose widgets are built in initComponents; the data fields below hold the editor's
 * state between button and list events.
 */
public class SuppliersProperties extends javax.swing.JDialog {

    /**
     * Backing field for the overridden getName and setName, so those accessors return this string
     * rather than the name AWT keeps for the component; starts empty.
     */
    private String name = "";
    private String description = "";
    /**
     * Supplies the connection and schema prefix for every load, insert, update and delete. It
     * stays null until setDao is called, and the constructor never loads anything on its own.
     */
    private JavaDBDao dao = null;
    /**
     * Handed to DBSupplier.loadFromDB on each reload and read at that moment, so set it before
     * setDao if the first load should receive it.
     */
    private Debugger debugger = null;
    /**
     * Chooses the Save branch: true inserts a new DBSupplier and false updates selectedSupplier.
     * It starts true, so a Save before any list click inserts.
     */
    private boolean newSupplier = true;
    /**
     * The supplier the editor is bound to; a list click or Delete sets it, and New and the end of
     * Delete clear it.
     */
    private DBSupplier selectedSupplier = null;
    private Frame parent = null;
    /**
     * Holds the DBSupplier objects the list model is painted from. LoadSuppliers empties and
     * refills this same instance, so a list passed to setSuppliers is itself cleared on the next
     * reload.
     */
    private ArrayList<DBSupplier> suppliers = new ArrayList<DBSupplier>();
    /**
     * Only a successful Save sets this to true; Delete does not change it.
     */
    private boolean changedMade = false;

    /** Creates new form Suppliers */
    public SuppliersProperties(java.awt.Frame parent, boolean modal) {
        // initComponents creates every widget, so the client properties below can only be set
        // after it has run and those fields are non-null.
        super(parent, modal);
        initComponents();
        this.parent = parent;
        // Sets the internal Swing anti-aliased-text key to TRUE on each listed component; the
        // title label jLabel5 is not among them and keeps default text rendering.
        jButtonAddStock.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonDeleteLocation.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonSave.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel1.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel2.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel3.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel4.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jListLocations.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jTextAreaLocationDescription.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jTextFieldLocationName.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonClose.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel5 = new JLabel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jTextFieldLocationName = new JTextField();
        jScrollPane1 = new JScrollPane();
        jTextAreaLocationDescription = new JTextArea();
        jButtonAddStock = new JButton();
        jButtonSave = new JButton();
        jLabel4 = new JLabel();
        jScrollPane2 = new JScrollPane();
        jListLocations = new JList();
        jButtonDeleteLocation = new JButton();
        jButtonClose = new JButton();

        // Closing with the window button disposes the dialog, whereas Finish only hides it.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Suppliers Properties");
        setResizable(false);

        // White panel fixed at 550x320 with a null layout, so each child below is placed only by
        // its setBounds call and the set*Size calls do not decide placement.
        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setMaximumSize(new Dimension(550, 320));
        jPanel1.setMinimumSize(new Dimension(550, 320));
        jPanel1.setPreferredSize(new Dimension(550, 320));
        jPanel1.setLayout(null);

        // Font style 1 is Font.BOLD; the editor fields and buttons below use 0, Font.PLAIN.
        jLabel5.setFont(new Font("Arial", 1, 16));
        jLabel5.setText("Supplier Management");
        jLabel5.setVerticalAlignment(SwingConstants.TOP);
        jLabel5.setMaximumSize(new Dimension(200, 30));
        jLabel5.setMinimumSize(new Dimension(200, 30));
        jLabel5.setPreferredSize(new Dimension(200, 30));
        jPanel1.add(jLabel5);
        jLabel5.setBounds(10, 10, 290, 30);

        jLabel1.setFont(new Font("Arial", 1, 12));
        jLabel1.setText("Supplier Editor:");
        jLabel1.setMaximumSize(new Dimension(100, 20));
        jLabel1.setMinimumSize(new Dimension(100, 20));
        jLabel1.setPreferredSize(new Dimension(100, 20));
        jPanel1.add(jLabel1);
        jLabel1.setBounds(10, 40, 100, 20);

        jLabel2.setFont(new Font("Arial", 1, 12));
        jLabel2.setText("Name:");
        jLabel2.setPreferredSize(new Dimension(80, 20));
        jPanel1.add(jLabel2);
        jLabel2.setBounds(10, 70, 80, 20);

        jLabel3.setFont(new Font("Arial", 1, 12));
        jLabel3.setText("Description:");
        jLabel3.setPreferredSize(new Dimension(80, 20));
        jPanel1.add(jLabel3);
        jLabel3.setBounds(10, 100, 80, 20);

        jTextFieldLocationName.setFont(new Font("Arial", 0, 11));
        jTextFieldLocationName.setBorder(BorderFactory.createLineBorder(Color.gray));
        jTextFieldLocationName.setMaximumSize(new Dimension(200, 20));
        jTextFieldLocationName.setMinimumSize(new Dimension(200, 20));
        jTextFieldLocationName.setPreferredSize(new Dimension(200, 20));
        jPanel1.add(jTextFieldLocationName);
        jTextFieldLocationName.setBounds(100, 70, 200, 20);

        jScrollPane1.setMaximumSize(new Dimension(200, 160));
        jScrollPane1.setMinimumSize(new Dimension(200, 160));
        jScrollPane1.setPreferredSize(new Dimension(200, 160));

        // Word wrapping keeps long descriptions within the area's width instead of running on one
        // line.
        jTextAreaLocationDescription.setColumns(20);
        jTextAreaLocationDescription.setFont(new Font("Arial", 0, 11));
        jTextAreaLocationDescription.setLineWrap(true);
        jTextAreaLocationDescription.setRows(5);
        jTextAreaLocationDescription.setWrapStyleWord(true);
        jTextAreaLocationDescription.setMaximumSize(new Dimension(200, 160));
        jTextAreaLocationDescription.setMinimumSize(new Dimension(200, 160));
        jTextAreaLocationDescription.setPreferredSize(new Dimension(200, 160));
        jScrollPane1.setViewportView(jTextAreaLocationDescription);

        jPanel1.add(jScrollPane1);
        jScrollPane1.setBounds(100, 100, 200, 160);

        jButtonAddStock.setFont(new Font("Arial", 0, 11));
        jButtonAddStock.setText("New");
        jButtonAddStock.setMaximumSize(new Dimension(80, 24));
        jButtonAddStock.setMinimumSize(new Dimension(80, 24));
        jButtonAddStock.setPreferredSize(new Dimension(80, 24));
        // Each button's anonymous listener only forwards to a private handler further down.
        jButtonAddStock.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonAddStockActionPerformed(evt);
            }
        });
        jPanel1.add(jButtonAddStock);
        jButtonAddStock.setBounds(100, 280, 80, 24);

        jButtonSave.setFont(new Font("Arial", 0, 11));
        jButtonSave.setText("Save");
        jButtonSave.setMaximumSize(new Dimension(80, 24));
        jButtonSave.setMinimumSize(new Dimension(80, 24));
        jButtonSave.setPreferredSize(new Dimension(80, 24));
        jButtonSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonSaveActionPerformed(evt);
            }
        });
        jPanel1.add(jButtonSave);
        jButtonSave.setBounds(220, 280, 80, 24);

        jLabel4.setFont(new Font("Arial", 1, 12));
        jLabel4.setText("Supplier List:");
        jLabel4.setPreferredSize(new Dimension(100, 20));
        jPanel1.add(jLabel4);
        jLabel4.setBounds(330, 40, 100, 20);

        jScrollPane2.setMaximumSize(new Dimension(200, 190));
        jScrollPane2.setMinimumSize(new Dimension(200, 190));
        jScrollPane2.setPreferredSize(new Dimension(200, 190));
        // Clicks on the scroll pane go to jScrollPane2MouseClicked, while clicks on the list
        // itself reach jListLocationsMouseClicked through the listener on jListLocations.
        jScrollPane2.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jScrollPane2MouseClicked(evt);
            }
        });

        // No model is set here; the list stays empty until paintSuppliersList installs one.
        jListLocations.setFont(new Font("Arial", 0, 11));
        jListLocations.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jListLocationsMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(jListLocations);

        jPanel1.add(jScrollPane2);
        jScrollPane2.setBounds(330, 70, 200, 190);

        jButtonDeleteLocation.setFont(new Font("Arial", 0, 11));
        jButtonDeleteLocation.setText("Delete");
        jButtonDeleteLocation.setToolTipText("");
        jButtonDeleteLocation.setMaximumSize(new Dimension(80, 24));
        jButtonDeleteLocation.setMinimumSize(new Dimension(80, 24));
        jButtonDeleteLocation.setPreferredSize(new Dimension(80, 24));
        jButtonDeleteLocation.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonDeleteLocationActionPerformed(evt);
            }
        });
        jPanel1.add(jButtonDeleteLocation);
        jButtonDeleteLocation.setBounds(330, 280, 80, 24);
        jButtonDeleteLocation.getAccessibleContext().setAccessibleDescription(null);

        jButtonClose.setFont(new Font("Arial", 0, 11));
        jButtonClose.setText("Finish");
        jButtonClose.setMaximumSize(new Dimension(80, 24));
        jButtonClose.setMinimumSize(new Dimension(80, 24));
        jButtonClose.setPreferredSize(new Dimension(80, 24));
        jButtonClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonCloseActionPerformed(evt);
            }
        });
        jPanel1.add(jButtonClose);
        jButtonClose.setBounds(450, 280, 80, 24);

        // GroupLayout only fixes the content pane to the panel's 550x320 in both directions; with
        // setResizable(false) the dialog keeps that size after pack.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1, GroupLayout.PREFERRED_SIZE, 550, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE)
        );
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Puts the editor into insert mode: empty fields and a null selectedSupplier make the next
     * Save build a new DBSupplier. setNewSupplier(true) clears the same two fields again.
     */
    private void jButtonAddStockActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonAddStockActionPerformed
        jTextAreaLocationDescription.setText("");
        jTextFieldLocationName.setText("");
        selectedSupplier = null;
        setNewSupplier(true);
    }//GEN-LAST:event_jButtonAddStockActionPerformed

    /**
     * Only hides the dialog; for a modal dialog this returns control to the opener, which can then
     * read isChangedMade.
     */
    private void jButtonCloseActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonCloseActionPerformed
        setVisible(false);
    }//GEN-LAST:event_jButtonCloseActionPerformed

    /**
     * Does nothing while no entry is selected; otherwise binds the editor to the selected
     * DBSupplier in update mode.
     */
    private void jListLocationsMouseClicked(MouseEvent evt) {//GEN-FIRST:event_jListLocationsMouseClicked
        if (jListLocations.getSelectedValue() != null) {
            // setNewSupplier(false) leaves the fields untouched, so the name and description
            // copied below stay in place.
            setNewSupplier(false);
            // The list model holds DBSupplier objects, so the selected value is cast back and its
            // "description" and "name" properties fill the editor.
            jTextAreaLocationDescription.setText(((DBSupplier) jListLocations.getSelectedValue()).getProperty("description"));
            jTextFieldLocationName.setText(((DBSupplier) jListLocations.getSelectedValue()).getProperty("name"));
            selectedSupplier = (DBSupplier) jListLocations.getSelectedValue();
            setNewSupplier(false);
        }
    }//GEN-LAST:event_jListLocationsMouseClicked

    /**
     * Sets flag_delete to 1 on the selected supplier and saves it, rather than removing a row
     * here, then reloads the list from the database.
     */
    private void jButtonDeleteLocationActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonDeleteLocationActionPerformed
        if (jListLocations.getSelectedValue() != null) {
            selectedSupplier = (DBSupplier) jListLocations.getSelectedValue();
            selectedSupplier.setProperty("flag_delete", 1);
            try {
                selectedSupplier.saveToDB(false);
                // The in-memory removal runs only if saveToDB did not throw; on failure the trace
                // is printed and no message box appears.
                getSuppliers().remove(selectedSupplier);
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
            // The reload runs even after a failed save, so the list then shows whatever the
            // database query returns.
            LoadSuppliers();
            paintSuppliersList();
            selectedSupplier = null;
            // Returns the editor to insert mode with empty fields, since no supplier is selected
            // any more.
            setNewSupplier(true);
        }
    }//GEN-LAST:event_jButtonDeleteLocationActionPerformed

    private void jScrollPane2MouseClicked(MouseEvent evt) {//GEN-FIRST:event_jScrollPane2MouseClicked
    }//GEN-LAST:event_jScrollPane2MouseClicked

    /**
     * Inserts or updates according to isNewSupplier. The check rejects only an empty name; a name
     * made of spaces passes.
     */
    private void jButtonSaveActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonSaveActionPerformed
        if (jTextFieldLocationName.getText().equalsIgnoreCase(""))
            return;
        if (isNewSupplier()) {
            // Built with the dao's schema prefix and connection; it joins the in-memory list only
            // after saveToDB succeeds, so a failed insert leaves the list unchanged.
            DBSupplier newSup = new DBSupplier(dao.getSchema_prefix());
            newSup.setConn(dao.getDbConnection());
            newSup.setProperty("name", jTextFieldLocationName.getText());
            newSup.setProperty("description", jTextAreaLocationDescription.getText());
            try {
                newSup.saveToDB(false);
                getSuppliers().add(newSup);
            } catch (SQLException ex) {
                ex.printStackTrace();
                JOptionPane.showMessageDialog(this, "Could not save the supplier.", "mi-vine(m)", JOptionPane.ERROR_MESSAGE);
                return;
            }
        } else {
            // The old values are kept so that a failed update restores them, and the listed
            // supplier does not go on showing text that was never saved.
            String oldName = selectedSupplier.getProperty("name");
            String oldDescription = selectedSupplier.getProperty("description");
            selectedSupplier.setProperty("name", jTextFieldLocationName.getText());
            selectedSupplier.setProperty("description", jTextAreaLocationDescription.getText());
            try {
                selectedSupplier.saveToDB(false);
            } catch (SQLException ex) {
                ex.printStackTrace();
                selectedSupplier.setProperty("name", oldName);
                selectedSupplier.setProperty("description", oldDescription);
                JOptionPane.showMessageDialog(this, "Could not save the supplier.", "mi-vine(m)", JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
        // Repaints from the in-memory list without a reload; an updated supplier shows its new
        // text because its object was changed in place.
        paintSuppliersList();
        jTextAreaLocationDescription.setText("");
        jTextFieldLocationName.setText("");
        // Set whenever a non-empty name was saved without saveToDB throwing.
        setChangedMade(true);
    }//GEN-LAST:event_jButtonSaveActionPerformed

    /**
     * Replaces the contents of suppliers with the rows from DBSupplier's list query for the dao's
     * schema prefix. Try-with-resources closes the Statement, and under JDBC its ResultSet with
     * it, after loadFromDB has read the rows. Any exception, a null dao included, is printed and
     * shown in a message box, and the list keeps whatever had been added by then.
     */
    private void LoadSuppliers() {
        try (Statement st = dao.getDbConnection().createStatement()) {
            // Clears in place rather than assigning a new list, so getSuppliers() below hands this
            // same instance to loadFromDB to fill.
            suppliers.removeAll(suppliers);
            ResultSet rs = st.executeQuery(DBSupplier.getSTR_GET_LIST(dao.getSchema_prefix()));
            DBSupplier.loadFromDB(getSuppliers(), rs, dao.getDbConnection(), dao.getSchema_prefix(), getDebugger());
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this, "Could not load the suppliers.", "mi-vine(m)", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Builds a fresh DefaultListModel from suppliers in list order and installs it, so each
     * repaint shows the current list contents. The cell renderer is recreated each time from the
     * current width of the list's parent, the scroll pane's viewport.
     */
    private void paintSuppliersList() {
        DefaultListModel listMod = new DefaultListModel();
        for (DBSupplier sup : suppliers) {
            listMod.addElement(sup);
        }
        jListLocations.setModel(listMod);
        jListLocations.setCellRenderer(new MyLocationCellRenderer(jListLocations.getParent().getWidth()));
    }

    /**
     * Overrides Component.getName to return this class's own field.
     */
    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public JavaDBDao getDao() {
        return dao;
    }

    /**
     * Besides storing the dao, this at once loads and paints the supplier list, so the dialog
     * shows data only after this call.
     */
    public void setDao(JavaDBDao dao) {
        this.dao = dao;
        LoadSuppliers();
        paintSuppliersList();
    }

    public Debugger getDebugger() {
        return debugger;
    }

    public void setDebugger(Debugger debugger) {
        this.debugger = debugger;
    }

    public boolean isNewSupplier() {
        return newSupplier;
    }

    /**
     * Switching to insert mode also clears both editor fields; switching to update mode leaves
     * them as they are.
     */
    public void setNewSupplier(boolean newSupplier) {
        this.newSupplier = newSupplier;
        if (newSupplier) {
            jTextAreaLocationDescription.setText("");
            jTextFieldLocationName.setText("");
        }
    }

    public ArrayList<DBSupplier> getSuppliers() {
        return suppliers;
    }

    /**
     * Replaces the list reference without repainting; the new list is shown after the next
     * paintSuppliersList and is cleared and refilled by the next reload.
     */
    public void setSuppliers(ArrayList<DBSupplier> suppliers) {
        this.suppliers = suppliers;
    }

    public boolean isChangedMade() {
        return changedMade;
    }

    public void setChangedMade(boolean changedMade) {
        this.changedMade = changedMade;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton jButtonAddStock;
    private JButton jButtonClose;
    private JButton jButtonDeleteLocation;
    private JButton jButtonSave;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    /**
     * Its model elements are DBSupplier objects, which the click and delete handlers cast back.
     */
    private JList jListLocations;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTextArea jTextAreaLocationDescription;
    private JTextField jTextFieldLocationName;
    // End of variables declaration//GEN-END:variables
}
