/*
 * A Swing dialog for listing, creating, editing and deleting storage locations kept in a database
 * reached through a JavaDBDao. Nothing is loaded until setDao is called. That call reloads the
 * shared locations list from the database and repaints the on-screen list sorted by numeric
 * position. Clicking a row copies that location into the editor fields and switches to edit mode,
 * New switches back to create mode, and Save inserts or updates depending on the newLocation flag.
 * Delete flags the location and its shelves for deletion, hands their stock to
 * DBShelf.returnStockToBoxed, then reloads; Save and Delete both set changedMade for the caller to
 * read after Finish hides the dialog.
 */
package garrotor.mivinem.ui;

import garrotor.mivinem.DBObjects.DBLocation;
import garrotor.mivinem.DBObjects.DBShelf;
import garrotor.mivinem.DBObjects.DBStock;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.MyLocationCellRenderer;

import java.awt.Frame;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultListModel;

public class LocationProperties extends javax.swing.JDialog
{

    /**
     * In-memory list of locations. LoadLocations empties and refills this same object, and
     * paintLocationList reorders it in place, so a list obtained from getLocations sees both
     * changes.
     */
    private ArrayList<DBLocation> locations = new ArrayList<DBLocation>();
    private String name = "";
    private String description = "";
    /**
     * Supplies the connection and schema prefix for every query and save. It is null until setDao,
     * and LoadLocations, Save and Delete all dereference it.
     */
    private  JavaDBDao dao = null;
    /**
     * Passed to DBLocation.loadFromDB on each reload. Call setDebugger before setDao, or the first
     * load receives null.
     */
    private  Debugger debugger = null;
    /**
     * When true, Save inserts a new DBLocation; when false, Save updates selectedLocation. A list
     * click sets it false, and New and Delete set it true.
     */
    private boolean newLocation = true;
    /**
     * The location last clicked in the list, or null after New or Delete. Save dereferences it
     * whenever newLocation is false.
     */
    private DBLocation selectedLocation = null;
    private Frame parent = null;

    public LocationProperties(java.awt.Frame parent, boolean modal)
    {
        super(parent, modal);
        initComponents();
        this.parent = parent;
        // Each text-bearing component gets the AA_TEXT_PROPERTY_KEY client property set to true,
        // which asks the look and feel to draw its text anti-aliased. These calls come after
        // initComponents because the components are created there.
        this.jButtonAddStock.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        this.jButtonDeleteLocation.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        this.jButtonSave.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        this.jTextAreaLocationDescription.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        this.jTextFieldLocationName.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        this.jLabel1.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);      
        this.jLabel2.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        this.jLabel3.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        this.jLabel5.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);    
        this.jLabel6.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        this.jLabel9.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        this.jSpinnerShelfPos.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        this.jButton1.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);  
        this.jListLocations.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, true); 
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents()
    {

        jPanel5 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jTextFieldLocationName = new javax.swing.JTextField();
        jSpinnerShelfPos = new javax.swing.JSpinner();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTextAreaLocationDescription = new javax.swing.JTextArea();
        jButtonAddStock = new javax.swing.JButton();
        jButtonSave = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jListLocations = new javax.swing.JList();
        jButtonDeleteLocation = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();

        // Closing from the window frame disposes the dialog, whereas Finish only hides it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Location Properties Editor");
        setResizable(false);

        jPanel5.setBackground(new java.awt.Color(255, 255, 255));
        jPanel5.setMaximumSize(new java.awt.Dimension(550, 320));
        jPanel5.setMinimumSize(new java.awt.Dimension(550, 320));
        jPanel5.setPreferredSize(new java.awt.Dimension(550, 320));
        // With a null layout nothing is placed automatically, so each child appears only where its
        // setBounds call puts it; the size hints set on the children have no effect inside this
        // panel.
        jPanel5.setLayout(null);

        jLabel1.setFont(new java.awt.Font("Arial", 1, 16)); // NOI18N
        jLabel1.setText("Location Management");
        jLabel1.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jLabel1.setMaximumSize(new java.awt.Dimension(200, 30));
        jLabel1.setMinimumSize(new java.awt.Dimension(200, 30));
        jLabel1.setPreferredSize(new java.awt.Dimension(200, 30));
        jPanel5.add(jLabel1);
        jLabel1.setBounds(10, 10, 200, 30);

        jLabel6.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        jLabel6.setText("Location Editor:");
        jLabel6.setMaximumSize(new java.awt.Dimension(100, 20));
        jLabel6.setMinimumSize(new java.awt.Dimension(100, 20));
        jLabel6.setPreferredSize(new java.awt.Dimension(100, 20));
        jPanel5.add(jLabel6);
        jLabel6.setBounds(10, 40, 100, 20);

        jLabel2.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        jLabel2.setText("Name:");
        jLabel2.setMaximumSize(new java.awt.Dimension(80, 20));
        jLabel2.setMinimumSize(new java.awt.Dimension(80, 20));
        jLabel2.setPreferredSize(new java.awt.Dimension(80, 20));
        jPanel5.add(jLabel2);
        jLabel2.setBounds(10, 70, 60, 13);

        jLabel9.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        jLabel9.setText("Position:");
        jLabel9.setMaximumSize(new java.awt.Dimension(80, 20));
        jLabel9.setMinimumSize(new java.awt.Dimension(80, 20));
        jLabel9.setPreferredSize(new java.awt.Dimension(80, 20));
        jPanel5.add(jLabel9);
        jLabel9.setBounds(10, 100, 60, 20);

        jLabel3.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        jLabel3.setText("Description:");
        jLabel3.setMaximumSize(new java.awt.Dimension(80, 20));
        jLabel3.setMinimumSize(new java.awt.Dimension(80, 20));
        jLabel3.setPreferredSize(new java.awt.Dimension(80, 20));
        jPanel5.add(jLabel3);
        jLabel3.setBounds(10, 130, 70, 13);

        jTextFieldLocationName.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jTextFieldLocationName.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.Color.gray));
        jTextFieldLocationName.setMaximumSize(new java.awt.Dimension(200, 20));
        jTextFieldLocationName.setMinimumSize(new java.awt.Dimension(200, 20));
        jTextFieldLocationName.setPreferredSize(new java.awt.Dimension(200, 20));
        jPanel5.add(jTextFieldLocationName);
        jTextFieldLocationName.setBounds(100, 70, 200, 20);

        jSpinnerShelfPos.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jSpinnerShelfPos.setMaximumSize(new java.awt.Dimension(200, 20));
        jSpinnerShelfPos.setMinimumSize(new java.awt.Dimension(200, 20));
        jSpinnerShelfPos.setPreferredSize(new java.awt.Dimension(200, 20));
        // Every spinner change, typed or arrowed, goes through the range clamp in
        // jSpinnerShelfPosStateChanged.
        jSpinnerShelfPos.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSpinnerShelfPosStateChanged(evt);
            }
        });
        jSpinnerShelfPos.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jSpinnerShelfPosMouseClicked(evt);
            }
        });
        jPanel5.add(jSpinnerShelfPos);
        jSpinnerShelfPos.setBounds(100, 100, 200, 20);

        jScrollPane1.setMaximumSize(new java.awt.Dimension(200, 130));
        jScrollPane1.setMinimumSize(new java.awt.Dimension(200, 130));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(200, 130));

        jTextAreaLocationDescription.setColumns(20);
        jTextAreaLocationDescription.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jTextAreaLocationDescription.setLineWrap(true);
        jTextAreaLocationDescription.setRows(5);
        jTextAreaLocationDescription.setWrapStyleWord(true);
        jTextAreaLocationDescription.setMaximumSize(new java.awt.Dimension(200, 130));
        jTextAreaLocationDescription.setMinimumSize(new java.awt.Dimension(200, 130));
        jTextAreaLocationDescription.setPreferredSize(new java.awt.Dimension(200, 130));
        jScrollPane1.setViewportView(jTextAreaLocationDescription);

        jPanel5.add(jScrollPane1);
        jScrollPane1.setBounds(100, 130, 200, 130);

        jButtonAddStock.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jButtonAddStock.setText("New");
        jButtonAddStock.setMaximumSize(new java.awt.Dimension(80, 24));
        jButtonAddStock.setMinimumSize(new java.awt.Dimension(80, 24));
        jButtonAddStock.setPreferredSize(new java.awt.Dimension(80, 24));
        jButtonAddStock.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonAddStockActionPerformed(evt);
            }
        });
        jPanel5.add(jButtonAddStock);
        jButtonAddStock.setBounds(100, 280, 80, 24);

        jButtonSave.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jButtonSave.setText("Save");
        jButtonSave.setMaximumSize(new java.awt.Dimension(80, 24));
        jButtonSave.setMinimumSize(new java.awt.Dimension(80, 24));
        jButtonSave.setPreferredSize(new java.awt.Dimension(80, 24));
        jButtonSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSaveActionPerformed(evt);
            }
        });
        jPanel5.add(jButtonSave);
        jButtonSave.setBounds(220, 280, 80, 24);

        jLabel5.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        jLabel5.setText("Location List:");
        jLabel5.setMaximumSize(new java.awt.Dimension(100, 20));
        jLabel5.setMinimumSize(new java.awt.Dimension(100, 20));
        jLabel5.setPreferredSize(new java.awt.Dimension(100, 20));
        jPanel5.add(jLabel5);
        jLabel5.setBounds(330, 40, 100, 20);

        jScrollPane2.setMaximumSize(new java.awt.Dimension(200, 190));
        jScrollPane2.setMinimumSize(new java.awt.Dimension(200, 190));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(200, 190));
        jScrollPane2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jScrollPane2MouseClicked(evt);
            }
        });

        jListLocations.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        // Only mouse clicks load a row into the editor. Moving the selection with the keyboard
        // changes the highlight but leaves the fields and selectedLocation as they were.
        jListLocations.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jListLocationsMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(jListLocations);

        jPanel5.add(jScrollPane2);
        jScrollPane2.setBounds(330, 70, 200, 190);

        jButtonDeleteLocation.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jButtonDeleteLocation.setText("Delete");
        jButtonDeleteLocation.setToolTipText("click here to delete the selected location");
        jButtonDeleteLocation.setMaximumSize(new java.awt.Dimension(80, 24));
        jButtonDeleteLocation.setMinimumSize(new java.awt.Dimension(80, 24));
        jButtonDeleteLocation.setPreferredSize(new java.awt.Dimension(80, 24));
        jButtonDeleteLocation.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonDeleteLocationActionPerformed(evt);
            }
        });
        jPanel5.add(jButtonDeleteLocation);
        jButtonDeleteLocation.setBounds(330, 280, 80, 24);

        jButton1.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jButton1.setText("Finish");
        jButton1.setMaximumSize(new java.awt.Dimension(80, 24));
        jButton1.setMinimumSize(new java.awt.Dimension(80, 24));
        jButton1.setPreferredSize(new java.awt.Dimension(80, 24));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel5.add(jButton1);
        jButton1.setBounds(450, 280, 80, 24);

        // The content pane holds the panel at exactly 550 by 320, and pack then sizes the
        // non-resizable dialog around it.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 550, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 320, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );
        pack();
    }

    private void jSpinnerShelfPosMouseClicked(java.awt.event.MouseEvent evt) {
    }

    private void jSpinnerShelfPosStateChanged(javax.swing.event.ChangeEvent evt)
    {
        // Keeps the position within 1 to locations.size(). The cast works because a default
        // JSpinner uses a number model holding Integer values. Example: with 3 locations, typing 5
        // resets the value to 3.
        if ((Integer) this.jSpinnerShelfPos.getValue() <= 0 || (Integer) this.jSpinnerShelfPos.getValue() > this.locations.size())
        {
            if ((Integer) this.jSpinnerShelfPos.getValue() <= 0)
            {
                // The setValue call fires stateChanged again, and the new value passes the check.
                // With an empty list the re-entry sets the same value 1 a second time; the number
                // model reports no change for an unchanged value, so the handler does not loop.
                this.jSpinnerShelfPos.setValue(1);
            } else
            {
                // never go below 1, even when the list is empty
                this.jSpinnerShelfPos.setValue(Math.max(1, this.locations.size()));
            }

        }
    }

    /**
     * The New button clears the editor and drops the selection so that the next Save inserts. The
     * spinner keeps its current value.
     */
    private void jButtonAddStockActionPerformed(java.awt.event.ActionEvent evt)
    {

        this.jTextAreaLocationDescription.setText("");
        this.jTextFieldLocationName.setText("");

        selectedLocation = null;
        this.setNewLocation(true);
    }




    /**
     * Hides rather than disposes, so the locations list and changedMade stay readable on this
     * instance afterwards.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt)
    {
        this.setVisible(false);

    }

    /**
     * A click on empty space with no selection does nothing. Otherwise the selected location's
     * name, description and position are copied into the editor and the dialog enters edit mode.
     */
    private void jListLocationsMouseClicked(java.awt.event.MouseEvent evt)
    {
        if (this.jListLocations.getSelectedValue() != null)
        {
            jTextAreaLocationDescription.setText(((DBLocation) this.jListLocations.getSelectedValue()).getProperty("description"));
            jTextFieldLocationName.setText(((DBLocation) this.jListLocations.getSelectedValue()).getProperty("name"));
            // The stored position is parsed with Integer.valueOf, so a non-numeric value throws
            // NumberFormatException here. Setting the spinner then runs the range clamp against
            // the current list size.
            jSpinnerShelfPos.setValue(Integer.valueOf(((DBLocation) this.jListLocations.getSelectedValue()).getProperty("position")));
            this.selectedLocation = (DBLocation) this.jListLocations.getSelectedValue();
            this.setNewLocation(false);
        }
    }

    /**
     * Marks the selected location for deletion and saves it. Each of its shelves is then flagged
     * and saved, and its stock is returned to Boxed (returnStockToBoxed). Nothing happens
     * when no row is selected.
     */
    private void jButtonDeleteLocationActionPerformed(java.awt.event.ActionEvent evt)
    {

        // The location is marked rather than removed: flag_delete is set to 1 and the row is
        // saved.
        if (this.jListLocations.getSelectedValue() != null)
        {
            this.selectedLocation = (DBLocation) this.jListLocations.getSelectedValue();
            this.selectedLocation.setProperty("flag_delete", 1);
            try
            {
                this.selectedLocation.saveToDB(false);
                // Removal from the in-memory list is only temporary, because LoadLocations below
                // rebuilds the list from whatever the database list query returns.
                this.locations.remove(this.selectedLocation);
                for (DBShelf shelf : selectedLocation.getShelves())
                {
                    shelf.setProperty("flag_delete", 1);
                    shelf.saveToDB();
                    for (DBStock stock : shelf.getStock())
                    {
                        // Each stock entry on a flagged shelf is passed with that shelf's ID and
                        // the DAO's connection and schema prefix.
                        DBShelf.returnStockToBoxed(stock, shelf.getID(), dao.getDbConnection(), dao.getSchema_prefix());
                    }
                }
            } catch (SQLException ex)
            {
                ex.printStackTrace();
            }
            this.LoadLocations();
            this.paintLocationList();
            // changedMade is set even if a save above failed.
            this.setChangedMade(true);
            this.selectedLocation = null;
            // This resets to create mode, which also clears the editor fields.
            this.setNewLocation(true);
        }
    }

    private void jScrollPane2MouseClicked(java.awt.event.MouseEvent evt)
    {
    }

    /**
     * Save writes either a new location or the selected one, based on isNewLocation, then re-sorts
     * the list and clears the text fields.
     */
    private void jButtonSaveActionPerformed(java.awt.event.ActionEvent evt)
    {

        // An empty name silently skips the save. A name made only of spaces is not empty, so it is
        // saved.
        if (this.jTextFieldLocationName.getText().equalsIgnoreCase(""))
        {
            return;
        }

        if (this.isNewLocation() == true)
        {
            DBLocation newDbLocation = new DBLocation(this.dao.getSchema_prefix());
            // The connection is attached before saveToDB, which needs it to write the row.
            newDbLocation.setConn(this.dao.getDbConnection());
            newDbLocation.setProperty("name", this.jTextFieldLocationName.getText());
            newDbLocation.setProperty("description", this.jTextAreaLocationDescription.getText());
            // Position is stored as text, e.g. Integer 2 becomes "2", and paintLocationList parses
            // it back to sort.
            newDbLocation.setProperty("position", this.jSpinnerShelfPos.getValue().toString());
            try
            {
                newDbLocation.saveToDB(false);
                // The new location joins the list only if saveToDB did not throw, so a failed
                // insert never shows up on screen.
                this.locations.add(newDbLocation);
            } catch (SQLException ex)
            {
                ex.printStackTrace();
            }
        } else
        {
            // Edits are applied to the same DBLocation object that sits in the list, so the
            // repaint below shows them without a reload.
            this.selectedLocation.setProperty("name", this.jTextFieldLocationName.getText());
            this.selectedLocation.setProperty("description", this.jTextAreaLocationDescription.getText());
            this.selectedLocation.setProperty("position", this.jSpinnerShelfPos.getValue().toString());
            try
            {
                this.selectedLocation.saveToDB(false);
            } catch (SQLException ex)
            {
                ex.printStackTrace();
            }
        }
        // Only the text fields are cleared. newLocation and selectedLocation stay as they were, so
        // after an edit a second Save without New or a click updates the same location again.
        this.paintLocationList();
        this.jTextAreaLocationDescription.setText("");
        this.jTextFieldLocationName.setText("");
        this.setChangedMade(true);
    }

    /**
     * Replaces the contents of locations with the rows returned by DBLocation's list query. On
     * SQLException the error is logged and the list may be left empty or partly filled.
     */
    private void LoadLocations()
    {

        try
        {
            // Removing all of the list's own elements empties it while keeping the same object, so
            // references held elsewhere stay valid.
            this.locations.removeAll(locations);
            ResultSet rs = dao.getDbConnection().createStatement().executeQuery(DBLocation.getSTR_GET_LIST(dao.getSchema_prefix()));
            DBLocation.loadFromDB(this.locations, rs, this.dao.getDbConnection(), this.dao.getSchema_prefix(), this.getDebugger());
        } catch (SQLException ex)
        {
            Logger.getLogger(LocationProperties.class.getName()).log(Level.SEVERE, null, ex);
        }


    }

    /**
     * Sorts locations ascending by numeric position with a bubble sort, then shows them in a fresh
     * list model. The sort throws NumberFormatException if any position is not an integer.
     */
    private void paintLocationList()
    {
        DBLocation tempLoc = null;

        boolean sortChangePosition = false;

        int n = this.locations.size();
        for (int pass = 1;
                pass < n;
                ++pass) // count how many times
        {
            // This next loop becomes shorter and shorter
            for (int i = 0; i < n - pass; ++i)
            {
                // Only a strictly greater left neighbour triggers a swap, so locations with equal
                // positions keep their relative order. Example: positions 3,1,2 become 1,3,2 and
                // then 1,2,3 on the first pass, and the second pass changes nothing.
                if (Integer.parseInt(this.locations.get(i).getProperty("position")) > Integer.parseInt(this.locations.get(i + 1).getProperty("position")))
                {
                    sortChangePosition = true;
                }

                if (sortChangePosition == true)
                {
                    tempLoc = this.locations.get(i);
                    this.locations.set(i, this.locations.get(i + 1));
                    this.locations.set(i + 1, tempLoc);
                    sortChangePosition = false;
                }

            }
        }
        // A new model replaces the old one on every repaint, which also drops the current
        // selection.
        DefaultListModel listMod = new DefaultListModel();
        for (DBLocation loc : this.locations)
        {
            listMod.addElement(loc);
        }

        jListLocations.setModel(listMod);
        // The renderer is built with the width of the list's parent, the scroll pane viewport, as
        // it is at the moment of the call.
        jListLocations.setCellRenderer(new MyLocationCellRenderer(jListLocations.getParent().getWidth()));
    }

    /**
     * @return the locations
     */
    public ArrayList<DBLocation> getLocations()
    {
        return locations;
    }

    /**
     * @param locations the locations to set
     */
    public void setLocations(ArrayList<DBLocation> locations)
    {
        // This only swaps the reference. The next LoadLocations empties and refills whichever list
        // was passed in.
        this.locations = locations;
    }

    /**
     * @return the name
     */
    public String getName()
    {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * @return the description
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * @return the dao
     */
    public JavaDBDao getDao()
    {
        return dao;
    }


    /**
     * @param dao the dao to set
     */
    public void setDao(JavaDBDao dao)
    {

        // Setting the DAO immediately loads and repaints, so the list is empty until this is
        // called, and the debugger should be set beforehand.
        this.dao = dao;
        LoadLocations();
        paintLocationList();

    }

    /**
     * @return the debugger
     */
    public Debugger getDebugger()
    {
        return debugger;
    }

    /**
     * @param debugger the debugger to set
     */
    public void setDebugger(Debugger debugger)
    {
        this.debugger = debugger;
    }

    /**
     * @return the newLocation
     */
    public boolean isNewLocation()
    {
        return newLocation;
    }

    /**
     * @param newLocation the newLocation to set
     */
    public void setNewLocation(boolean newLocation)
    {
        // Entering create mode clears the name and description fields. Leaving it changes only the
        // flag.
        this.newLocation = newLocation;
        if (newLocation == true)
        {
            this.jTextAreaLocationDescription.setText("");
            this.jTextFieldLocationName.setText("");
        }
    }
    /**
     * Becomes true after any Save or Delete, even one whose database write failed. Within this
     * class only setChangedMade can set it back to false.
     */
    private boolean changedMade = false;

    /**
     * @return the changedMade
     */
    public boolean isChangedMade()
    {
        return changedMade;
    }

    /**
     * @param changedMade the changedMade to set
     */
    public void setChangedMade(boolean changedMade)
    {
        this.changedMade = changedMade;
    }
    /**
     * These components are created in initComponents; the constructor and every handler assume
     * they already exist.
     */
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButtonAddStock;
    private javax.swing.JButton jButtonDeleteLocation;
    private javax.swing.JButton jButtonSave;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JList jListLocations;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JSpinner jSpinnerShelfPos;
    private javax.swing.JTextArea jTextAreaLocationDescription;
    private javax.swing.JTextField jTextFieldLocationName;
}
