/*
 * Lets the user export either the collection or the wishlist to a CSV file in UTF-8. The owner
 * must hand over the data with setMyCollection and setMyWishlist before showing the dialog. The
 * wishlist starts as an empty list, so exporting it without a setter call writes only the header;
 * the collection has no such default. Export asks for a file, writeCSV writes it, and a
 * GarroTorOptionPane reports the outcome. The dialog closes only when the write succeeds, so after
 * an error the user can pick another file.
 */
package garrotor.mivinem.ui;

import garrotor.mivinem.DBObjects.DBBottle;
import garrotor.mivinem.DBObjects.DBStock;
import garrotor.mivinem.DBObjects.DBWish;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.entity.MyCollection;
import garrotor.mivinem.util.Debugger;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * Exports the collection or the wishlist to a CSV file that the user picks: a header line, then one
 * line per item.
 */
public class CSVExportWizzard extends javax.swing.JDialog {

    /**
     * Owner of the message panes raised on success and on failure.
     */
    private java.awt.Frame parent = null;
    private Debugger debugger = null;
    private JavaDBDao dao = null;
    /**
     * Must be set before a collection export, since writeCSV reads its bottles directly.
     */
    private MyCollection myCollection = null;
    /**
     * Holds the wishlist items written by an export of the wishlist.
     */
    private ArrayList<DBWish> myWishlist = new ArrayList<DBWish>();

    /** Creates new form CSVExportWizzard */
    public CSVExportWizzard(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        this.parent = parent;
        initComponents();
        // Turns on anti-aliased text for each label and button that shows text.
        this.jLabel3.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        this.jLabel45.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        this.jRadioButtonCollection.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        this.jRadioButtonWishlist.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        this.jButtonExport.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        this.jButtonCancel.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    }

    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents() {

        buttonGroupExport = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jLabelIcon = new javax.swing.JLabel();
        jLabel45 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jRadioButtonCollection = new javax.swing.JRadioButton();
        jRadioButtonWishlist = new javax.swing.JRadioButton();
        jButtonExport = new javax.swing.JButton();
        jButtonCancel = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Export to CSV");
        setResizable(false);

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        // With no layout manager, every child is placed by its own setBounds call.
        jPanel1.setLayout(null);

        jLabelIcon.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/spread_sheet_48.png")));
        jPanel1.add(jLabelIcon);
        jLabelIcon.setBounds(10, 10, 48, 48);

        jLabel45.setFont(new java.awt.Font("Arial", 1, 16));
        jLabel45.setText("Export to CSV");
        jPanel1.add(jLabel45);
        jLabel45.setBounds(70, 10, 320, 30);

        jLabel3.setFont(new java.awt.Font("Arial", 0, 12));
        jLabel3.setText("<html>Choose what to export, then click Export and pick the file to write.</html>");
        jLabel3.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jPanel1.add(jLabel3);
        jLabel3.setBounds(70, 45, 320, 40);

        // The button group keeps the two choices exclusive. With My Collection preselected, one of
        // them is always chosen, so a false isSelected on it means the wishlist.
        buttonGroupExport.add(jRadioButtonCollection);
        jRadioButtonCollection.setBackground(new java.awt.Color(255, 255, 255));
        jRadioButtonCollection.setFont(new java.awt.Font("Arial", 0, 12));
        jRadioButtonCollection.setSelected(true);
        jRadioButtonCollection.setText("My Collection");
        jPanel1.add(jRadioButtonCollection);
        jRadioButtonCollection.setBounds(70, 95, 320, 22);

        buttonGroupExport.add(jRadioButtonWishlist);
        jRadioButtonWishlist.setBackground(new java.awt.Color(255, 255, 255));
        jRadioButtonWishlist.setFont(new java.awt.Font("Arial", 0, 12));
        jRadioButtonWishlist.setText("My Wishlist");
        jPanel1.add(jRadioButtonWishlist);
        jRadioButtonWishlist.setBounds(70, 120, 320, 22);

        jButtonCancel.setFont(new java.awt.Font("Arial", 0, 11));
        jButtonCancel.setText("Cancel");
        jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCancelActionPerformed(evt);
            }
        });
        jPanel1.add(jButtonCancel);
        jButtonCancel.setBounds(10, 166, 80, 24);

        jButtonExport.setFont(new java.awt.Font("Arial", 0, 11));
        jButtonExport.setText("Export");
        jButtonExport.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonExportActionPerformed(evt);
            }
        });
        jPanel1.add(jButtonExport);
        jButtonExport.setBounds(310, 166, 80, 24);

        // Fixes the content pane to the panel's 400 by 200 preferred size, which pack then uses
        // for the dialog.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 400, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 200, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );

        pack();
    }// </editor-fold>

    private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) {
        // Only hides the dialog; it is not disposed here, so the owner can still use it.
        setVisible(false);
    }

    private void jButtonExportActionPerformed(java.awt.event.ActionEvent evt) {
        javax.swing.JFileChooser chooser = new javax.swing.JFileChooser();
        // Suggests a file name that matches the chosen export; the user may change it in the
        // chooser.
        chooser.setSelectedFile(new File(jRadioButtonCollection.isSelected() ? "my_collection.csv" : "my_wishlist.csv"));
        // Cancelling or closing the chooser returns without writing anything.
        if (chooser.showSaveDialog(this) != javax.swing.JFileChooser.APPROVE_OPTION) {
            return;
        }
        try {
            writeCSV(chooser.getSelectedFile(), jRadioButtonCollection.isSelected());
            new GarroTorOptionPane(parent, true, "The export was written to " + chooser.getSelectedFile().getPath() + ".", "mi-vine(m)", GarroTorOptionPane.OK_OPTION, GarroTorOptionPane.INFORMATION_MESSAGE).dispose();
            // The dialog is hidden only after a successful write. On failure the catch below
            // reports the error and leaves it open.
            setVisible(false);
        } catch (IOException ex) {
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
            new GarroTorOptionPane(parent, true, "The export could not be written: " + ex.getLocalizedMessage(), "mi-vine(m)", GarroTorOptionPane.OK_OPTION, GarroTorOptionPane.ERROR_MESSAGE).dispose();
        }
    }

    /**
     * Writes the header line and one line per item: producer, wine, year, rating and, for the
     * collection, the quantity.
     */
    void writeCSV(File file, boolean collection) throws IOException {
        // Creates the file or truncates an existing one. If it cannot be opened, the constructor
        // throws FileNotFoundException, an IOException that the Export handler reports.
        PrintWriter out = new PrintWriter(file, "UTF-8");
        try {
            if (collection) {
                out.println("Producer,Wine,Year,Rating,Qty");
                for (DBStock stock : myCollection.getBottles()) {
                    // The quantity is appended without going through field, as a fifth column
                    // after the four that line builds.
                    out.println(line(stock.getStockBottle(), stock.getProperty("rating")) + "," + stock.getQtyStock());
                }
            } else {
                out.println("Producer,Wine,Year,Rating");
                for (DBWish wish : myWishlist) {
                    out.println(line(wish.getWishBottleItem(), wish.getProperty("rating")));
                }
            }
        } finally {
            // Closing in finally releases the file even when reading an item throws.
            out.close();
        }
        // PrintWriter does not throw on write errors; it only records them. Calling checkError
        // after close is how a failed write becomes the IOException that the caller shows.
        if (out.checkError()) {
            throw new IOException("Could not write " + file.getPath());
        }
    }

    private static String line(DBBottle bottle, String rating) {
        // Each item yields four fields in header order, each passed through field. A null property
        // becomes an empty field, so the column count stays fixed.
        return field(bottle.getProducerName()) + "," + field(bottle.getProperty("name")) + "," + field(bottle.getProperty("year")) + "," + field(rating);
    }

    /**
     * A value holding a comma, a quote or a line break is quoted, with its quotes doubled.
     */
    private static String field(String value) {
        if (value == null) {
            return "";
        }
        // (?s) lets . match line breaks, and matches must cover the whole value, hence .* on both
        // sides. Worked case: A "B", C becomes "A ""B"", C", while Merlot stays as it is.
        if (value.matches("(?s).*[,\"\\r\\n].*")) {
            return "\"" + value.replace("\"", "\"\"") + "\"";
        }
        return value;
    }

    public void setDebugger(Debugger debugger) {
        this.debugger = debugger;
    }

    public void setDao(JavaDBDao dao) {
        this.dao = dao;
    }

    public void setMyCollection(MyCollection myCollection) {
        this.myCollection = myCollection;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so items added to it later appear in the
     * next export.
     */
    public void setMyWishlist(ArrayList<DBWish> myWishlist) {
        this.myWishlist = myWishlist;
    }

    // Variables declaration - do not modify
    private javax.swing.ButtonGroup buttonGroupExport;
    private javax.swing.JButton jButtonCancel;
    private javax.swing.JButton jButtonExport;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel45;
    private javax.swing.JLabel jLabelIcon;
    private javax.swing.JRadioButton jRadioButtonCollection;
    private javax.swing.JRadioButton jRadioButtonWishlist;
    private javax.swing.JPanel jPanel1;
    // End of variables declaration

}
