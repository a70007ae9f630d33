/*
 * Help guide dialog with a task list on the left and the selected task's heading and explanation
 * on the right. The tasks array is the single source: the constructor builds list entries from
 * columns 0 and 1, and the selection listener reads columns 2 and 3 at the same index. List order
 * and array order must therefore stay identical. Selecting index 0 in the constructor fires the
 * listener, which was installed in initComponents, so the right side is filled before the dialog
 * first shows.
 */
package garrotor.mivinem.ui;

import garrotor.mivinem.util.MyWalkThroughCellRenderer;

import javax.swing.ImageIcon;

/**
 * The mi-vine(m) guide from the Help menu: the main tasks in a list, and the explanation of the
 * selected task beside it.
 */
public class WalkThrough extends javax.swing.JDialog {

    /**
     * One row per task: its name, its icon and its explanation.
     */
    private final String[][] tasks = {
        {"Synchronize", "network_refresh_48.png", "Synchronize the wine catalogue",
            "The wines, producers, regions, grapes and foods you choose from come from the online wine catalogue. "
            + "Click Synchronize on the toolbar to download the latest catalogue "
            + "and upload your ratings, reviews and wishlist."},
        {"Locations", "home_48.png", "Locations",
            "A location is a place where you keep wine, such as your cellar or a wine fridge. Click Locations on the toolbar "
            + "to create, edit or delete one."},
        {"Shelves", "cabinet_48.png", "Shelves",
            "Each location holds shelves. Click Shelves on the toolbar to add a shelf to a location. Wine that is on no shelf "
            + "stays Boxed."},
        {"Suppliers", "truck_48.png", "Suppliers",
            "Click Suppliers on the toolbar to keep the shops and producers you buy from. You choose one when you check in stock."},
        {"Check-In", "avalaibity_add_48.png", "Checking in stock",
            "Click Check-In on the toolbar. Find the wine by its barcode or by its country, producer and name, then enter "
            + "the quantity, the supplier, the price and a note. Then place the bottles on your shelves."},
        {"Stock Editor", "avalaibity_48.png", "Editing stock",
            "Double-click a wine in the stock table to open the stock editor. There you rate it, write a review, check bottles "
            + "out, move them between shelves, check in more and choose a label image."},
        {"Wishlist", "star_a_48.png", "Your wishlist",
            "Click Wishlist on the toolbar to add the wines you would like to have. They are listed in the Wishlist smart "
            + "shelf, where a double-click lets you rate, review or remove them."},
        {"Journal", "book_48.png", "The journal",
            "The journal lists every check-in, check-out and move. Double-click an entry to correct its date, price or note."},
        {"Encyclopedia", "world_48.png", "The encyclopedia",
            "Click Winepedia on the toolbar to open the encyclopedia. It explains the countries, regions, producers, grapes, "
            + "methods, styles, colours and foods of the catalogue."},
        {"Reports", "spread_sheet_48.png", "Reports",
            "The reports at the bottom of the shelf list show what your collection is worth, your ratings and reviews, your "
            + "wishlist, your stock movements and how your collection is distributed."},
        {"Backup", "database_48.png", "Backup and restore",
            "Use Backup and Restore in the mi-vine(m) menu to save your whole cellar to a file and restore it later."}
    };

    /** Creates new form WalkThrough */
    public WalkThrough() {
        // Must run first: the list, the labels and the selection listener are created here.
        initComponents();
        javax.swing.DefaultListModel listMod = new javax.swing.DefaultListModel();
        for (String[] task : tasks) {
            // Each entry is an Object[] of the task name and its icon, read back by
            // MyWalkThroughCellRenderer. A file name missing from the icons folder makes
            // getResource return null, and ImageIcon then throws a NullPointerException.
            listMod.addElement(new Object[]{task[0], new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/" + task[1]))});
        }
        jListTasks.setModel(listMod);
        jListTasks.setCellRenderer(new MyWalkThroughCellRenderer());
        // Fires jListTasksValueChanged, which sets the heading and text for the first task.
        jListTasks.setSelectedIndex(0);
        this.jLabel45.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        this.jLabelText.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    }

    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jListTasks = new javax.swing.JList();
        jLabel45 = new javax.swing.JLabel();
        jLabelText = new javax.swing.JLabel();
        jButtonClose = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("mi-vine(m) Guide");
        setResizable(false);

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setLayout(null);

        // Single selection means getSelectedIndex names exactly one task, the one the labels
        // describe.
        jListTasks.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jListTasks.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                jListTasksValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(jListTasks);
        jPanel1.add(jScrollPane1);
        // The list is a fixed 120 px wide, so long task names are cut off by the renderer's space.
        jScrollPane1.setBounds(10, 10, 120, 400);

        jLabel45.setFont(new java.awt.Font("Arial", 1, 16));
        jPanel1.add(jLabel45);
        jLabel45.setBounds(145, 10, 400, 30);

        jLabelText.setFont(new java.awt.Font("Arial", 0, 12));
        jLabelText.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jPanel1.add(jLabelText);
        // The fixed 400 by 320 box is the width the HTML text wraps to; an explanation that runs
        // longer is clipped at the bottom.
        jLabelText.setBounds(145, 50, 400, 320);

        jButtonClose.setFont(new java.awt.Font("Arial", 0, 11));
        jButtonClose.setText("Close");
        jButtonClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Disposes, unlike the hide-only buttons of the other dialogs, so the guide is
                // released each time it closes.
                dispose();
            }
        });
        jPanel1.add(jButtonClose);
        jButtonClose.setBounds(465, 386, 80, 24);

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 560, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 420, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );

        pack();
    }// </editor-fold>

    private void jListTasksValueChanged(javax.swing.event.ListSelectionEvent evt) {
        int index = jListTasks.getSelectedIndex();
        // The index is -1 when the selection is cleared; the guard keeps the last task's text
        // instead of indexing out of range.
        if (index >= 0) {
            jLabel45.setText(tasks[index][2]);
            // Wrapping in html lets the JLabel word-wrap the long explanation across lines.
            jLabelText.setText("<html>" + tasks[index][3] + "</html>");
        }
    }

    // Variables declaration - do not modify
    private javax.swing.JButton jButtonClose;
    private javax.swing.JLabel jLabel45;
    private javax.swing.JLabel jLabelText;
    private javax.swing.JList jListTasks;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JPanel jPanel1;
    // End of variables declaration

}
