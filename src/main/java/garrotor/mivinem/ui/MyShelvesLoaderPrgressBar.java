/*
 * Runs a modal loading dialog that reloads the caller's shelf data from the database on a
 * background worker while a progress bar advances. The caller passes in lists, collection objects,
 * the DAO and a set of shelf objects, which are kept in fields and filled in place. Opening the
 * window starts a SwingWorker, and its doInBackground clears the shared lists, then loads boxed
 * stock, locations, stock and the collection. It then builds each smart and collection shelf in a
 * fixed order. Progress and cancel state cross threads through invokeLater and a volatile flag,
 * and done() closes the dialog on the event thread.
 */
package garrotor.mivinem.ui;

import garrotor.mivinem.DBObjects.DBConfig;
import garrotor.mivinem.DBObjects.DBLocation;
import garrotor.mivinem.DBObjects.DBShelf;
import garrotor.mivinem.DBObjects.DBStock;
import garrotor.mivinem.DBObjects.DBWish;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.entity.MyBoxedStock;
import garrotor.mivinem.entity.MyCollection;
import garrotor.mivinem.util.Debugger;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jdesktop.swingworker.SwingWorker;

public class MyShelvesLoaderPrgressBar extends JDialog {

    /**
     * Worker that does the load; a new one is created and started each time the window-opened
     * event fires.
     */
    private Task task = null;
    /**
     * Written by the Cancel button on the event thread and read by the worker thread; volatile
     * makes the write visible to the worker without locking.
     */
    private volatile boolean cancelRequested = false;

    /**
     * Lists and collections owned by the caller; the worker empties and refills them in place, so
     * the caller's own references see the reloaded data.
     */
    private ArrayList <DBShelf> myShelves = null;
    private ArrayList <DBLocation> myLocations = null;
    private DBConfig myPreference = null;
    private MyCollection myCollection = null;
    private MyBoxedStock myBoxedStock = null;
    private JavaDBDao dao = null;
    private Debugger debugger = null;
    
    /**
     * Smart shelves, each filled by its own build call in the worker.
     */
    private DBShelf SmartShelfRecentlyAquired = null;
    private DBShelf SmartShelfDrinkNow = null;
    private DBShelf SmartShelfStockWatch = null;
    
    /**
     * Collection shelves grouped by rating, country, region, producer and style, plus the wish
     * list shelf; all are rebuilt on every load.
     */
    private DBShelf dbShelfCollectionRatings = null;
    private DBShelf dbShelfCollectionCountry = null;
    private DBShelf dbShelfCollectionRegion = null;
    private DBShelf dbShelfCollectionProducer = null;
    private DBShelf dbShelfCollectionStyle = null;
    private DBShelf dbShelfWishList = null;
    
    private Frame parent = null;

    /** Creates new form MyShelvesLoaderPrgressBar */
    public MyShelvesLoaderPrgressBar(java.awt.Frame parent, boolean modal,
            ArrayList <DBShelf> myShelves,
            ArrayList <DBLocation> myLocations,
            DBConfig myPreference,
            MyCollection myCollection,
            MyBoxedStock myBoxedStock,
            JavaDBDao dao,
            Debugger debugger,
            
            DBShelf SmartShelfRecentlyAquired,
            DBShelf SmartShelfDrinkNow,
            DBShelf SmartShelfStockWatch,
            
            DBShelf dbShelfCollectionRatings,
            DBShelf dbShelfCollectionCountry,
            DBShelf dbShelfCollectionRegion,
            DBShelf dbShelfCollectionProducer,
            DBShelf dbShelfCollectionStyle,
            DBShelf dbShelfWishList
            ) {
            // The superclass call must come first; when modal is true, the caller's
            // setVisible(true) blocks until done() disposes the dialog.
            super(parent, modal);
        
        // Creates the progress bar and other components, so it must run before any field access on
        // jProgressBarMain below.
        initComponents();
        
        // The maximum keeps JProgressBar's default of 100, so the worker's values 20 through 95
        // read as percentages.
        this.jProgressBarMain.setMinimum(0);
        
        this.myShelves = myShelves;
        this.myLocations = myLocations;
        
        this.myPreference = myPreference;
        this.myCollection = myCollection;
        this.myBoxedStock = myBoxedStock;
        this.dao = dao;
        this.debugger = debugger;
        
        this.SmartShelfRecentlyAquired = SmartShelfRecentlyAquired;
        this.SmartShelfDrinkNow = SmartShelfDrinkNow;
        this.SmartShelfStockWatch = SmartShelfStockWatch;

        this.dbShelfCollectionRatings = dbShelfCollectionRatings;
        this.dbShelfCollectionCountry = dbShelfCollectionCountry;
        this.dbShelfCollectionRegion = dbShelfCollectionRegion;
        this.dbShelfCollectionProducer = dbShelfCollectionProducer;
        this.dbShelfCollectionStyle = dbShelfCollectionStyle;
        this.dbShelfWishList = dbShelfWishList;

    }
    
    /**
     * Hands the update to the event thread because the worker thread must not touch Swing
     * components. invokeLater queues runnables in order, so successive values show in the order
     * they were set.
     */
    protected void setProgressValue(final int value) {

        Runnable runner = new Runnable() {
            public void run() {
                    jProgressBarMain.setValue(value);
            }
        };  

        SwingUtilities.invokeLater(runner);

    }

    /**
     * Like setProgressValue, but it changes the bar's upper bound on the event thread.
     */
    protected void setProgressMaximum(final int value) {

        Runnable runner = new Runnable() {
            public void run() {
                    jProgressBarMain.setMaximum(value);
            }
        };  

        SwingUtilities.invokeLater(runner);

    }
    
    /**
     * Sets the painted text on the event thread; while no string has been set, the bar paints its
     * percentage instead.
     */
    protected void setProgressString(final String string) {

        Runnable runner = new Runnable() {
            public void run() {
                    jProgressBarMain.setString(string);
            }
        };  

        SwingUtilities.invokeLater(runner);

    }
    

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        jProgressBarMain = new JProgressBar();
        jButtonCancel = new JButton();
        jLabelInfo = new JLabel();
        jLabelSubInfo = new JLabel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("MyShelves Loader");
        setResizable(false);
        // Starting the worker from windowOpened means loading begins only once the dialog is
        // showing, after a modal caller has already blocked.
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        jProgressBarMain.setFont(new Font("Arial", 0, 11));
        // Turns on text painting so the percentage, or a string from setProgressString, is drawn
        // inside the bar.
        jProgressBarMain.setStringPainted(true);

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

        jLabelInfo.setFont(new Font("Arial", 0, 11));
        jLabelInfo.setMaximumSize(new Dimension(380, 14));
        jLabelInfo.setMinimumSize(new Dimension(380, 14));
        jLabelInfo.setPreferredSize(new Dimension(380, 14));

        jLabelSubInfo.setFont(new Font("Arial", 0, 11));
        jLabelSubInfo.setText("Loading...");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the sub-info label and the fixed 80 px Cancel button share one row, while
        // the info label and progress bar span the full width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                        .add(jLabelSubInfo, GroupLayout.DEFAULT_SIZE, 296, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jButtonCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(jLabelInfo, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                    .add(jProgressBarMain, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically, the info label is stacked above the bar, and below them the Cancel button
        // and sub-info label sit side by side.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabelInfo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jProgressBarMain, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.RELATED, 16, Short.MAX_VALUE)
                        .add(jButtonCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
                    .add(layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jLabelSubInfo)
                        .addContainerGap())))
        );
        
        //Get the screen dimension
        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension screenSize = tk.getScreenSize();
        
        //Center the window on the screen
        this.setBounds((screenSize.width -416)/2,(screenSize.height -136)/2, 416, 136);
        
    }// </editor-fold>//GEN-END:initComponents

    private void formWindowOpened(WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
        task = new Task();
        task.execute();
    }//GEN-LAST:event_formWindowOpened

    /**
     * Cancel asks the worker to stop at its next check point. The dialog stays open until the
     * worker has returned, and done() then disposes it.
     */
    private void jButtonCancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonCancelActionPerformed
        // The worker checks this flag at only two points, after the boxed stock load and after the
        // collection load. Cancel takes effect at the next of those, and the disabled button stops
        // repeat clicks.
        cancelRequested = true;
        jButtonCancel.setEnabled(false);
    }//GEN-LAST:event_jButtonCancelActionPerformed

    /**
     * Task class.
     */
    class Task extends SwingWorker<Void, Void> {

        /**
         * Main task. Executed in separated thread.
         */
        @Override
        public Void doInBackground() throws Exception {
            int progress = 0;
            long bytesDownloaded = 0;
            long fileSize = -1;

            long startTime = System.currentTimeMillis();
            long endTime = 0;

            try {
                // Title changes mark the phase: plain shelf data first, then "Loading Smart
                // Shelves..." for the derived shelves.
                setTitle("Loading My Shelves...");

                // removeAll with the list itself as argument empties it in place instead of
                // replacing it, keeping the caller's reference valid.
                myShelves.removeAll(myShelves);
                myLocations.removeAll(myLocations);
                setProgressValue(20);
                myCollection.getBottles().removeAll(myCollection.getBottles());
                
                startTime = System.currentTimeMillis();
                // Boxed stock is cleared only when the object exists, before loadFromDB refills
                // it.
                if (myBoxedStock!=null)
                    myBoxedStock.getStock().removeAll(myBoxedStock.getStock());
                MyBoxedStock.loadFromDB(myBoxedStock, dao.getDbConnection(), dao.getSchema_prefix(), debugger);
                endTime = System.currentTimeMillis();
                setProgressValue(30);
                // First cancel point: returning here skips every later load, and done() still runs
                // and closes the dialog.
                if (cancelRequested)
                    return null;
                // Declared outside the inner try so the finally block can close whichever of them
                // were created before a failure.
                Statement myLocationsST = null;
                Statement stockST = null;
                Statement stockLevelST = null;
                Statement wishListST = null;
                
                try {

                    startTime = System.currentTimeMillis();
 
                    myLocationsST = dao.getDbConnection().createStatement();
                    // The query text is built from the schema prefix, and the rows are loaded into
                    // the shared locations list.
                    ResultSet myLocationsRS = myLocationsST.executeQuery(DBLocation.getSTR_GET_LIST(dao.getSchema_prefix()));
                    DBLocation.loadFromDB(myLocations, myLocationsRS, dao.getDbConnection(), dao.getSchema_prefix(), getDebugger());
                    myLocationsRS.close();
                    
                    endTime = System.currentTimeMillis();
                    setProgressValue(50);

                    startTime = System.currentTimeMillis();
                    // Local stock list loaded once here and reused by the collection, ratings,
                    // recently acquired, producer and style steps, so it must be filled before any
                    // of them.
                    ArrayList <DBStock> stockItems = new ArrayList<DBStock>();
                    stockST = dao.getDbConnection().createStatement();
                    ResultSet rs = stockST.executeQuery(DBStock.getSTR_GET_LIST(dao.getSchema_prefix()));
                    DBStock.loadFromDB(stockItems, rs, dao.getDbConnection(), dao.getSchema_prefix(), getDebugger(), false);
                    
                    endTime = System.currentTimeMillis();
                    rs.close();
                    setProgressValue(60);
                    
                    startTime = System.currentTimeMillis();
                    // Rebuilds the collection's bottles from the stock just loaded; progress moves
                    // from 60 to 80 when this returns.
                    myCollection.setMyCollectionBottles(stockItems, dao.getDbConnection(), dao.getSchema_prefix(), debugger);
                    endTime = System.currentTimeMillis();
                    setProgressValue(80);
                    // Second cancel point: the plain data is loaded, but none of the smart or
                    // collection shelves are rebuilt.
                    if (cancelRequested)
                        return null;
                    
 /* Build SmartShelfs Elements                   */
                    
                    setTitle("Loading Smart Shelves...");

                    //All Collection  Ratings
                    startTime = System.currentTimeMillis();
                    // Each shelf gets the connection and debugger before its build call, which may
                    // run its own queries.
                    dbShelfCollectionRatings.setConn(dao.getDbConnection());
                    dbShelfCollectionRatings.setDebugger(debugger);
                    dbShelfCollectionRatings.sortStockByRatings(stockItems);
                    endTime = System.currentTimeMillis();

                    //Drink Now !
                    startTime = System.currentTimeMillis();
                    SmartShelfDrinkNow.setConn(dao.getDbConnection());
                    SmartShelfDrinkNow.setDebugger(debugger);
                    SmartShelfDrinkNow.refactorStockToDrinkNow(dao.getDbConnection(), dao.getSchema_prefix(), debugger);      
                    endTime = System.currentTimeMillis();

                    //Recently Acquired
                    startTime = System.currentTimeMillis();
                    SmartShelfRecentlyAquired.setConn(dao.getDbConnection());
                    SmartShelfRecentlyAquired.setDebugger(debugger);
                    // The acquisition range is kept as text and parsed here. A non-numeric value
                    // throws NumberFormatException, which the catch below takes, leaving the later
                    // shelves unbuilt.
                    SmartShelfRecentlyAquired.getStockRecentlyAquired(stockItems, Integer.parseInt(myPreference.getAcquisitionRange()));
                    
                    setProgressValue(90);
                    endTime = System.currentTimeMillis();

                    //Stock Levels
                    startTime = System.currentTimeMillis();
                    SmartShelfStockWatch.setConn(dao.getDbConnection());
                    SmartShelfStockWatch.setDebugger(debugger);
                    // A separate statement runs the same stock query again, with a final argument
                    // of true, into the stock-watch shelf's own list rather than the shared one.
                    stockLevelST = dao.getDbConnection().createStatement();
                    ResultSet stockLevelRS = stockLevelST.executeQuery(DBStock.getSTR_GET_LIST(dao.getSchema_prefix()));
                    DBStock.loadFromDB(SmartShelfStockWatch.getStock(), stockLevelRS, dao.getDbConnection(),  dao.getSchema_prefix(), debugger, true);
                    // The critical level from preferences is passed exactly as stored.
                    SmartShelfStockWatch.setStockForWatch(myPreference.getStockCriticalLevel());
                    endTime = System.currentTimeMillis();
                    
                    //Countries
                    startTime = System.currentTimeMillis();
                    dbShelfCollectionCountry.setConn(dao.getDbConnection());
                    dbShelfCollectionCountry.setDebugger(getDebugger());
                    dbShelfCollectionCountry.setStockForCountries(debugger);
                    endTime = System.currentTimeMillis();

                    //Regions
                    startTime = System.currentTimeMillis();
                    dbShelfCollectionRegion.setConn(dao.getDbConnection());
                    dbShelfCollectionRegion.setDebugger(getDebugger());
                    dbShelfCollectionRegion.setStockForRegions(debugger);
                    endTime = System.currentTimeMillis();
                    
                    //Producers
                    startTime = System.currentTimeMillis();
                    dbShelfCollectionProducer.setConn(dao.getDbConnection());
                    dbShelfCollectionProducer.setDebugger(getDebugger());
                    dbShelfCollectionProducer.setStockForProducers(stockItems);
                    endTime = System.currentTimeMillis();

                    setProgressValue(95);
                    
                    //Styles
                    startTime = System.currentTimeMillis();
                    dbShelfCollectionStyle.setConn(dao.getDbConnection());
                    dbShelfCollectionStyle.setDebugger(getDebugger());
                    dbShelfCollectionStyle.setStockForStyles(stockItems);
                    endTime = System.currentTimeMillis();
                    
                    //WishList
                    startTime = System.currentTimeMillis();
                    dbShelfWishList.setConn(dao.getDbConnection());
                    dbShelfWishList.setDebugger(debugger);
                    wishListST = dao.getDbConnection().createStatement();
                    // This result set is not closed explicitly; closing wishListST in the finally
                    // block also closes it under JDBC rules.
                    ResultSet rsWishList = wishListST.executeQuery(DBWish.getSTR_GET_LIST(dao.getSchema_prefix()));
                    dbShelfWishList.setWishlistForShelf(rsWishList);
                    endTime = System.currentTimeMillis();
                    
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    // Each statement is closed in its own call, and closeStatement catches
                    // SQLException, so one close failing does not stop the others.
                    closeStatement(myLocationsST);
                    closeStatement(stockST);
                    closeStatement(stockLevelST);
                    closeStatement(wishListST);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            
            // The result is Void, so null is the only value returned.
            return null;
        }

        /**
         * Executed in event dispatching thread
         */
        @Override
        public void done() {
            // SwingWorker runs done() on the event thread after doInBackground returns or throws.
            // Disposing here is what releases a modal caller's blocked setVisible call.
            jButtonCancel.setEnabled(false);
            setVisible(false);
            
            dispose();
            
        }
    }


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton jButtonCancel;
    private JLabel jLabelInfo;
    private JLabel jLabelSubInfo;
    private JProgressBar jProgressBarMain;
    // End of variables declaration//GEN-END:variables

    /**
     * @return the debugger
     */
    public Debugger getDebugger() {
        // Used by the worker when loading locations, stock and the collection shelves.
        return debugger;
    }
    
    public void setDebugger(Debugger debugger) {
        this.debugger = debugger;
    }

    /**
     * Null-safe close, so statements that were never created because an earlier step failed are
     * skipped.
     */
    private void closeStatement(Statement st) {
        if (st == null)
            return;
        try {
            st.close();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }
    
    

}
