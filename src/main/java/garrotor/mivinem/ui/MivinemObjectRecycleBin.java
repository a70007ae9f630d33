/*
 * Shows a modal-capable Swing dialog listing deleted items, each an Object[] row whose element 0
 * is a Boolean flag, and lets the user toggle those flags one row at a time or all at once. The
 * caller hands in the list through setMyMiVinemObjects, shows the dialog, then reads isCancel and
 * the flags left in that same list. Each toggle rewrites element 0 in place and calls
 * paintRecycleBin, which rebuilds the list model from the shared list. The Cancel and Finish
 * buttons only set the cancel flag and hide the dialog.
 */
package garrotor.mivinem.ui;

import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.MivinemRecycleBinListCellRenderer;

import com.sun.java.swing.SwingUtilities2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class MivinemObjectRecycleBin extends JDialog {

    /**
     * Starts true, so a dialog closed from the title bar reports cancel unless Finish was pressed
     * first.
     */
    private boolean cancel = true;
    /**
     * Remembers the last select-all direction only; clicks on single rows do not update it.
     */
    private boolean allSelected = false;
    private String userFolder = "";
    /**
     * Each entry holds a Boolean selection flag at index 0, toggled by the
     * dialog.
     */
    private ArrayList<Object[]> MyMiVinemObjects = new ArrayList<Object[]>();
    private Debugger debugger = null;
    private JButton jButtonCancel;
    private JButton jButtonFinish;
    private JButton jButtonSelectDeselectAll;
    private JLabel jLabel1;
    private JLabel jLabel2;
    /**
     * Shows the Object[] rows themselves, not copies, so toggling a shown row changes the caller's
     * list.
     */
    private JList jListDeletedObjects;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;

    /**
     * initComponents must run first, because every component field stays null until it is built
     * there.
     */
    public MivinemObjectRecycleBin(Frame parent, boolean modal) {

        super(parent, modal);
        initComponents();
        this.setLocationRelativeTo(this);
        // The client properties ask Swing to draw these components' text anti-aliased.
        jButtonCancel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY,
                Boolean.TRUE);
        jButtonFinish.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY,
                Boolean.TRUE);
        jButtonSelectDeselectAll.putClientProperty(
                SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabel1.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY,
                Boolean.TRUE);
        jLabel2.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY,
                Boolean.TRUE);
        jListDeletedObjects.putClientProperty(
                SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel2 = new JLabel();
        jLabel1 = new JLabel();
        jButtonSelectDeselectAll = new JButton();
        jScrollPane1 = new JScrollPane();
        jListDeletedObjects = new JList();
        jButtonCancel = new JButton();
        jButtonFinish = new JButton();

        // Disposing on close skips both button handlers, so cancel keeps whatever value it had.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("Recycle Bin");
        setResizable(false);

        jPanel1.setBackground(new Color(255, 255, 255));

        // Style 1 is Font.BOLD and style 0 is Font.PLAIN.
        jLabel2.setFont(new Font("Arial", 1, 12));
        jLabel2.setText("mi-vine(m) Recycle Bin");

        jLabel1.setFont(new Font("Arial", 0, 11));
        jLabel1.setText("Select / Deselect All:");

        jButtonSelectDeselectAll.setBackground(new Color(255, 255, 255));
        jButtonSelectDeselectAll.setFont(new Font("Arial", 0, 11));
        // If the icon is not on the classpath, getResource returns null and the ImageIcon
        // constructor fails, so the dialog cannot be built.
        jButtonSelectDeselectAll.setIcon(new ImageIcon(
                getClass().getResource("/garrotor/mivinem/icons/reorder_icon.png")));
        jButtonSelectDeselectAll.setBorder(null);
        jButtonSelectDeselectAll.setMaximumSize(new Dimension(24, 24));
        jButtonSelectDeselectAll.setMinimumSize(new Dimension(24, 24));
        jButtonSelectDeselectAll.setOpaque(false);
        jButtonSelectDeselectAll.setPreferredSize(new Dimension(24, 24));
        jButtonSelectDeselectAll.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButtonSelectDeselectAllActionPerformed(evt);
            }
        });

        jListDeletedObjects.setFont(new Font("Arial", 0, 11));
        jListDeletedObjects.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                jListDeletedObjectsMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(jListDeletedObjects);

        jButtonCancel.setFont(new Font("Arial", 0, 11));
        jButtonCancel.setText("Cancel");
        jButtonCancel.setMaximumSize(new Dimension(80, 24));
        jButtonCancel.setMinimumSize(new Dimension(80, 24));
        jButtonCancel.setPreferredSize(new Dimension(80, 24));
        jButtonCancel.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButtonCancelActionPerformed(evt);
            }
        });

        jButtonFinish.setFont(new Font("Arial", 0, 11));
        jButtonFinish.setText("Finsh");
        jButtonFinish.setMaximumSize(new Dimension(80, 24));
        jButtonFinish.setMinimumSize(new Dimension(80, 24));
        jButtonFinish.setPreferredSize(new Dimension(80, 24));
        jButtonFinish.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButtonFinishActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Puts the title on the left of the header row, where the 124-pixel minimum gap grows to
        // push the label and select-all button right. The scroll pane fills the full width, and
        // Cancel and Finish sit at the right edge.
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().add(jLabel2).addPreferredGap(LayoutStyle.RELATED, 124, Short.MAX_VALUE).add(jLabel1).addPreferredGap(LayoutStyle.RELATED).add(jButtonSelectDeselectAll, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).add(GroupLayout.TRAILING, jScrollPane1, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE).add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup().add(jButtonCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jButtonFinish, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addContainerGap()));
        // Aligns the header row and the button row on their text baselines, with the scroll pane
        // taking all spare height (at least 419) between them.
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(jLabel2).add(jButtonSelectDeselectAll, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(jLabel1)).addPreferredGap(LayoutStyle.RELATED).add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 419, Short.MAX_VALUE).add(5, 5, 5).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(jButtonFinish, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(jButtonCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap()));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        // Packing gives the scroll pane's viewport a real size, which paintRecycleBin later reads
        // for the renderer.
        pack();
    }

    /**
     * Flips allSelected and writes it into every row's flag. For example, rows [false, true,
     * false] with allSelected false all become true, and the next press makes them all false. An
     * empty list still flips the field.
     */
    private void jButtonSelectDeselectAllActionPerformed(ActionEvent evt) {

        allSelected = !allSelected;
        for (Object[] obj : MyMiVinemObjects) {
            obj[0] = allSelected;
        }
        paintRecycleBin();
    }

    /**
     * Toggles the flag of the row the JList currently reports as selected, then rebuilds the view.
     */
    private void jListDeletedObjectsMouseClicked(MouseEvent evt) {

        // Element 0 must already hold a Boolean. A null there fails on unboxing, and any other
        // type fails on the cast.
        if (jListDeletedObjects.getSelectedValue() != null && jListDeletedObjects.getSelectedValue() instanceof Object[]) {
            ((Object[]) jListDeletedObjects.getSelectedValue())[0] = !(Boolean) ((Object[]) jListDeletedObjects.getSelectedValue())[0];
            paintRecycleBin();
        }
    }

    /**
     * Hiding rather than disposing leaves the dialog readable, so a modal caller resumes and can
     * query isCancel and the list.
     */
    private void jButtonCancelActionPerformed(ActionEvent evt) {

        setCancel(true);
        this.setVisible(false);
    }

    /**
     * Records acceptance; the caller decides what to do with the flagged rows.
     */
    private void jButtonFinishActionPerformed(ActionEvent evt) {

        setCancel(false);
        this.setVisible(false);
    }

    /**
     * Builds a fresh model from the shared list on each call instead of editing the old one, so
     * the view always matches the list's current order and flags.
     */
    private void paintRecycleBin() {
        DefaultListModel listMod = new DefaultListModel();
        for (Object[] obj : MyMiVinemObjects) {
            listMod.addElement(obj);
        }
        // Installing a new model clears the list's selection. Because of this, a second click on
        // the same row selects it again and toggles it back.
        jListDeletedObjects.setModel(listMod);
        // The renderer is given the width of the list's parent, the scroll pane viewport, at the
        // moment of this call.
        jListDeletedObjects.setCellRenderer(new MivinemRecycleBinListCellRenderer(jListDeletedObjects.getParent().getWidth()));

    }

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    /**
     * Returns the live list, so the flags the user set are read directly from it after the dialog
     * hides.
     */
    public ArrayList<Object[]> getMyMiVinemObjects() {
        return MyMiVinemObjects;
    }

    /**
     * Keeps the caller's list by reference, without copying it, and repaints at once. Each row
     * must already have its Boolean at index 0 before the user clicks.
     */
    public void setMyMiVinemObjects(ArrayList<Object[]> MyMiVinemObjects) {
        this.MyMiVinemObjects = MyMiVinemObjects;
        paintRecycleBin();
    }

    public Debugger getDebugger() {
        return debugger;
    }

    public void setDebugger(Debugger debugger) {
        this.debugger = debugger;
    }
}
