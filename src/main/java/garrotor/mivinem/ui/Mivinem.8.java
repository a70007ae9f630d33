package garrotor.mivinem.ui;
import garrotor.mivinem.DBObjects.DBColour;
import garrotor.mivinem.DBObjects.DBConfig;
import garrotor.mivinem.DBObjects.DBFood;
import garrotor.mivinem.DBObjects.DBGrape;
import garrotor.mivinem.DBObjects.DBLocation;
import garrotor.mivinem.DBObjects.DBMethod;
import garrotor.mivinem.DBObjects.DBPediaEntry;
import garrotor.mivinem.DBObjects.DBRegion;
import garrotor.mivinem.DBObjects.DBShelf;
import garrotor.mivinem.DBObjects.DBStyle;
import garrotor.mivinem.DBObjects.DBWine_Country;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.entity.MyBoxedStock;
import garrotor.mivinem.entity.MyCollection;
import garrotor.mivinem.entity.User;
import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;
import garrotor.mivinem.util.StockExplorerCellRenderer;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;

public class Mivinem extends JFrame {

    private JLabel jLabelRegisteredUser;
    private JList jListMyStockShelves;

    /**
     * Shows the preferences dialog over this frame. If it was not canceled, the changed values are
     * applied and then written back through DBConfig.updatePreference.
     */
    private void OpenApplictaionPreferences() {
        ApplicationPreferences appPrefsProps = new ApplicationPreferences(this, true);
        appPrefsProps.setLocationRelativeTo(this);
        appPrefsProps.setDebugger(this.getDebugger());
        appPrefsProps.setAppPref(myPreference);
        appPrefsProps.setVisible(true);

        // This runs after setVisible returns. If the dialog was canceled, nothing is applied or
        // stored, but the dialog is still disposed below.
        if (!appPrefsProps.isCanceled()) {
            // The debug preference holds either "FALSE" (any case) or a location. "FALSE" turns
            // debugging off and sets the file path to "-1". Any other value, for example
            // "C:/logs", turns debugging on and uses "C:/logs" as the path.
            Debugger.setDebug((!myPreference.getDebug().equalsIgnoreCase("FALSE")) ? true : false);
            Debugger.setFilePath((myPreference.getDebug().equalsIgnoreCase("FALSE")) ? "-1" : myPreference.getDebug());

            // Each call stores one value under the literal key string shown. Keep the spelling of
            // these keys exactly as it is.
            DBConfig.updatePreference("Confirm Auto Stock Distrebution", myPreference.isConfirmAutoStock(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), getDebugger());
            DBConfig.updatePreference("AutoStock", myPreference.isAutostock(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), getDebugger());
            DBConfig.updatePreference("Confirm Internet Connection", myPreference.isConfirmConnection(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), getDebugger());
            DBConfig.updatePreference("Confirm Delete", myPreference.isConfirmDelete(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), getDebugger());
            DBConfig.updatePreference("Confirm Sync Cash Clear", myPreference.isConfirmSyncCashClear(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), getDebugger());
            DBConfig.updatePreference("ClearCache", myPreference.isClearCache(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), getDebugger());
            DBConfig.updatePreference("CheckStartUpDump", myPreference.isConfirmStartupDump(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), getDebugger());
            DBConfig.updatePreference("Confrim Acquisition Explenation", myPreference.isConfrimAcquisitionExplenation(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), getDebugger());
            DBConfig.updatePreference("Acquisition Range", myPreference.getAcquisitionRange(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), getDebugger());
            // The raw debug string is stored, so "FALSE" is stored as well as a path.
            DBConfig.updatePreference("Debug To Specific Location", myPreference.getDebug(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), getDebugger());
            DBConfig.updatePreference("Currency Denominator", myPreference.getCurrencyDenominator(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), getDebugger());
            DBConfig.updatePreference("VAT", myPreference.getVatAmount(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), getDebugger());
            DBConfig.updatePreference("StockLevelWatch", myPreference.getStockCriticalLevel(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), getDebugger());
            DBConfig.updatePreference("WalkThroughPrompt", myPreference.isPromptWalkthroughOnStartup(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), getDebugger());
        }

        appPrefsProps.dispose();
        appPrefsProps = null;

    }

    /**
     * A registration dialog opens only when the user has no basn number. exitOnClose is passed on
     * to it unchanged.
     */
    public void register(boolean exitOnClose) {
        // Open register in case there is no basn number
        if (getUser().getBasn_number() == null) {

            RegisterProcess registerProcess = new RegisterProcess(this, true, Globals.getUserEnv(), this.getUser(), "", this.getDebugger(), exitOnClose);
            registerProcess.setVisible(true);

            // This text is shown only briefly, because the label is always overwritten below.
            jLabelRegisteredUser.setText(registerProcess.getRegisterdUserText());
            registerProcess.dispose();
            registerProcess = null;

        }
        // This always runs, whether or not registration happened, so the label ends up as "<first
        // name> <surname>".
        jLabelRegisteredUser.setText(this.getUser().getFirstName() + " " + this.getUser().getSurname());
    }

    /**
     * mkdir creates one level only, so the parent of the user environment must already exist.
     * After that, the environment folder is created before its "mymi-vine(m)" child.
     */
    private void createRequiredFolderStructure() {

        // Create the user environment and its mymi-vine(m) folder
        String[] folder_Names = {"mymi-vine(m)"};
        String outputSource = Globals.getUserEnv();

        if (!(new File(outputSource)).exists()) {
            File newDir = new File(outputSource);
            newDir.mkdir();
        }

        for (String folderName : folder_Names) {
            if (!(new File(outputSource, folderName)).exists()) {
                File newDir = new File(outputSource + "/" + folderName);
                newDir.mkdir();
            }
        }
        folder_Names = null;
    }

    // Copies the bundled connection, report and database files into the user environment.
    private void generateUserEnvironment() {
        String filePath = System.getProperty("user.dir");

        // Backslashes become "/" first, so the "/dist" and "/Java" searches also work on Windows
        // paths.
        filePath = filePath.replace("\\", "/");
        // Cuts at the first "/dist", for example "C:/apps/mivinem/dist" becomes "C:/apps/mivinem".
        // A "/distX" folder would also match.
        if (filePath.indexOf("/dist") != -1) {
            filePath = filePath.substring(0, filePath.indexOf("/dist"));
        }

        if (filePath.indexOf("/Java") != -1) {
            filePath = filePath.substring(0, filePath.indexOf("/Java"));
            filePath += "/DATA";
        }

        filePath = filePath + "/mi-vine(m)/";

        File systemConnectionsDitrectory = new File(filePath + "mymi-vine(m)/Connections");

        // The isDirectory check keeps list() from returning null below.
        if (systemConnectionsDitrectory.exists() && systemConnectionsDitrectory.isDirectory()) {
            File userEVDitrectory = new File(Globals.getUserEnv() + "/mymi-vine(m)/Connections/");

            if (!new File(Globals.getUserEnv() + "/mymi-vine(m)/Connections").exists()) {
                new File(Globals.getUserEnv() + "/mymi-vine(m)/Connections").mkdir();
            }

            String[] arrFiles = systemConnectionsDitrectory.list();

            for (String fileName : arrFiles) {
                // Only a top-level ".svn" entry is skipped. A failed copy is printed and the other
                // files are still copied.
                if (!fileName.equalsIgnoreCase(".svn")) {
                    File fileIn = new File(filePath + "mymi-vine(m)/Connections/" + fileName);
                    File fileOut = new File(Globals.getUserEnv() + "/mymi-vine(m)/Connections/" + fileName);

                    try {
                        Globals.copyFile(fileIn, fileOut, this.getDebugger());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }

        //===================JRXML Reports======================
        File jrxmlDir = new File(filePath + "mymi-vine(m)/JRXML");

        if (jrxmlDir.exists() && jrxmlDir.isDirectory()) {
            File userEVDitrectory = new File(Globals.getUserEnv() + "/mymi-vine(m)/JRXML/");

            if (!new File(Globals.getUserEnv() + "/mymi-vine(m)/JRXML").exists()) {
                new File(Globals.getUserEnv() + "/mymi-vine(m)/JRXML").mkdir();
            }

            String[] arrFiles = jrxmlDir.list();

            for (String fileName : arrFiles) {
                if (!fileName.equalsIgnoreCase(".svn")) {
                    File fileIn = new File(filePath + "mymi-vine(m)/JRXML/" + fileName);
                    File fileOut = new File(Globals.getUserEnv() + "/mymi-vine(m)/JRXML/" + fileName);

                    try {
                        Globals.copyFile(fileIn, fileOut, this.getDebugger());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }

        //===================Database======================
        File sourceMivinemDBDir = new File(filePath + "mymi-vine(m)/DB/mivinem/");

        // When the source DB folder is missing, the user database is not created at all.
        if (sourceMivinemDBDir.exists() && sourceMivinemDBDir.isDirectory()) {
            File userEVDitrectory = new File(Globals.getUserEnv() + "/mivinem/");

            if (!new File(Globals.getUserEnv() + "/mivinem/").exists()) {
                new File(Globals.getUserEnv() + "/mivinem/").mkdir();
                sourceMivinemDBDir = new File(filePath + "mymi-vine(m)/DB/mivinem/");

                // Each child is copied recursively, so subfolders are rebuilt under the user's
                // "/mivinem".
                for (File fileChild : sourceMivinemDBDir.listFiles()) {
                    if (!fileChild.getName().equalsIgnoreCase(".svn")) {
                        File fileIn = fileChild;
                        File fileOut = new File(Globals.getUserEnv() + "/mivinem/" + fileChild.getName());

                        try {
                            copyFileDBCreate(fileIn, Globals.getUserEnv() + "/mivinem/", fileOut, this.getDebugger());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies a file, or a whole directory tree, to out. outputPath must be the folder that will
     * contain out. ".svn" entries are not skipped at this level.
     */
    public void copyFileDBCreate(File in, String outputPath, File out, Debugger debugger) {
        try {
            if (in.isDirectory()) {
                out.mkdir();
                // This builds the child folder path. With "U/mivinem/" and a folder "seg0" it
                // becomes "U/mivinem//seg0/", and File accepts the doubled slash.
                outputPath += "/";
                outputPath += out.getName();
                outputPath += "/";

                for (File fileChild : in.listFiles()) {
                    File fileIn = fileChild;
                    File fileOut = new File(outputPath + fileChild.getName());

                    // A failure in one child is printed and does not stop its siblings.
                    try {
                        copyFileDBCreate(fileIn, outputPath, fileOut, debugger);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else {

                FileChannel sourceChannel = new FileInputStream(in).getChannel();
                FileChannel destinationChannel = new FileOutputStream(out).getChannel();
                // The whole file is transferred in one call starting at offset 0.
                sourceChannel.transferTo(0, sourceChannel.size(), destinationChannel);
                sourceChannel.close();
                destinationChannel.close();

            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    private void loadMyShelves() {
        // Load stock information and populate jListMyStockShelves with Locations, Stock Shelves, Wish List Shelves,
        // Wine Collection Shelves resultant of the stock information retrieved.
        if (!mivinemDAO.isIsConnected()) {
            // Blocks until connect() returns true, retrying every 100 ms. An interrupt is only
            // logged, and the retries continue.
            while (!mivinemDAO.connect())
            {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ex) {
                    Logger.getLogger(Mivinem.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }

        /**
         * Load shelves.................................................
         */
        MyShelvesLoaderPrgressBar mslpb = new MyShelvesLoaderPrgressBar(this, true,
                myShelves, myLocations,
                myPreference,
                myCollection,
                myBoxedStock,
                mivinemDAO,
                debugger,
                SmartShelfRecentlyAquired, SmartShelfDrinkNow, SmartShelfStockWatch,
                dbShelfCollectionRatings, dbShelfCollectionCountry, dbShelfCollectionRegion, dbShelfCollectionProducer, dbShelfCollectionStyle,
                dbShelfWishList);
        mslpb.setVisible(true);
        mslpb.dispose();

        paintMyShelvesList();

    }

    /**
     * Rebuilds the whole list model. The order of addElement calls is the display order: the
     * collection group, boxed stock, each location followed by its shelves, smart shelves, and
     * reports.
     */
    private void paintMyShelvesList() {
        DefaultListModel listMod = new DefaultListModel();

        // Rows of the form {"", n} carry no data object and only separate the groups.
        listMod.addElement(new Object[]{"", 5});
        listMod.addElement(myCollection);
        listMod.addElement(new Object[]{dbShelfCollectionRatings, StockExplorerCellRenderer.ListObjectEnum.RATINGSHELFS});
        listMod.addElement(new Object[]{dbShelfCollectionCountry, StockExplorerCellRenderer.ListObjectEnum.COUNTRYSHELF});
        listMod.addElement(new Object[]{dbShelfCollectionRegion, StockExplorerCellRenderer.ListObjectEnum.REGIONSHELF});
        listMod.addElement(new Object[]{dbShelfCollectionProducer, StockExplorerCellRenderer.ListObjectEnum.PRODUCERSHELF});
        listMod.addElement(new Object[]{dbShelfCollectionStyle, StockExplorerCellRenderer.ListObjectEnum.STYLESHELF});
        listMod.addElement(new Object[]{dbShelfWishList, StockExplorerCellRenderer.ListObjectEnum.WISHLIST});
        listMod.addElement(new Object[]{"", 5});

        listMod.addElement(myBoxedStock);
        listMod.addElement(new Object[]{"", 10});

        // Every location gets a trailing {"", 5} row, even when it has no shelves.
        for (DBLocation loc : myLocations) {
            listMod.addElement(loc);

            for (DBShelf shelf : loc.getShelves()) {
                listMod.addElement(shelf);
            }
            listMod.addElement(new Object[]{"", 5});
        }

        listMod.addElement(new Object[]{"", 5});
        listMod.addElement(new Object[]{"Smart Shelves", StockExplorerCellRenderer.ListObjectEnum.SMARTSHELFHEADER});

        // Smart shelves are left out while they are still null. The "Smart Shelves" header is
        // added in any case.
        if (SmartShelfDrinkNow != null) {
            listMod.addElement(new Object[]{SmartShelfDrinkNow, StockExplorerCellRenderer.ListObjectEnum.SMARTSHELF});
        }
        if (SmartShelfRecentlyAquired != null) {
            listMod.addElement(new Object[]{SmartShelfRecentlyAquired, StockExplorerCellRenderer.ListObjectEnum.SMARTSHELF});
        }
        if (SmartShelfStockWatch != null) {
            listMod.addElement(new Object[]{SmartShelfStockWatch, StockExplorerCellRenderer.ListObjectEnum.SMARTSHELF});
        }

        listMod.addElement(new Object[]{"", 10});

        listMod.addElement(new Object[]{"Reports", StockExplorerCellRenderer.ListObjectEnum.REPORTHEADER});
        for (String reportName : reports) {
            listMod.addElement(new Object[]{reportName, StockExplorerCellRenderer.ListObjectEnum.REPORT});
        }

        listMod.addElement(new Object[]{"", 40});

        jListMyStockShelves.setModel(listMod);
        // The renderer takes the parent's width at the time of painting. If the list has not been
        // laid out yet, that width is 0.
        jListMyStockShelves.setCellRenderer(new StockExplorerCellRenderer(jListMyStockShelves.getParent().getWidth()));
    }

    /**
     * Load the Foods within the Foods table.
     */
    private void loadFoods() {
        try {
            foods.removeAll(foods);
            String SQLStr = DBFood.getSTR_GET_ALL(mivinemDAO.getSchema_prefix());
            ResultSet rs = mivinemDAO.getDbConnection().createStatement().executeQuery(SQLStr);
            DBFood.loadFromDB(foods, rs, mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), this.getDebugger());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Load the Countries within the Countries table.
     */
    private void loadCountries() {
        try {
            countries.removeAll(countries);
            String SQLStr = DBWine_Country.getSTR_GET_ALL_FOR_LOADCOUNTRIES(mivinemDAO.getSchema_prefix());
            ResultSet rs = mivinemDAO.getDbConnection().createStatement().executeQuery(SQLStr);
            DBWine_Country.loadFromDB(countries, rs, mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), this.getDebugger());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Load the Regions within the Regions table.
     */
    private void loadRegions() {
        try {
            regions.removeAll(regions);
            String SQLStr = DBRegion.getSTR_GET_LIST(mivinemDAO.getSchema_prefix());
            ResultSet rs = mivinemDAO.getDbConnection().createStatement().executeQuery(SQLStr);
            DBRegion.loadFromDB(regions, rs, mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), this.getDebugger());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Load the Colours within the Colours table.
     */
    private void loadColours() {
        try {
            colours.removeAll(colours);
            String SQLStr = DBColour.getSTR_GET_ALL(mivinemDAO.getSchema_prefix());
            ResultSet rs = mivinemDAO.getDbConnection().createStatement().executeQuery(SQLStr);
            DBColour.loadFromDB(colours, rs, mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), this.getDebugger());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Load the Methods within the Methods table.
     */
    private void loadMethods() {
        try {
            methods.removeAll(methods);
            String SQLStr = DBMethod.getSTR_GET_ALL(mivinemDAO.getSchema_prefix());
            ResultSet rs = mivinemDAO.getDbConnection().createStatement().executeQuery(SQLStr);
            DBMethod.loadFromDB(methods, rs, mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), this.getDebugger());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Load the Styles within the Styles table.
     */
    private void loadStyles() {
        try {
            styles.removeAll(styles);
            String SQLStr = DBStyle.getSTR_GET_ALL(mivinemDAO.getSchema_prefix());
            ResultSet rs = mivinemDAO.getDbConnection().createStatement().executeQuery(SQLStr);
            DBStyle.loadFromDB(styles, rs, mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), this.getDebugger());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Load the Grapes within the Grapes table.
     */
    private void loadGrapes() {
        try {
            grapes.removeAll(grapes);
            String SQLStr = DBGrape.getSTR_GET_ALL(mivinemDAO.getSchema_prefix());
            ResultSet rs = mivinemDAO.getDbConnection().createStatement().executeQuery(SQLStr);
            DBGrape.loadFromDB(grapes, rs, mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), this.getDebugger());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Load the Pedia entries within the Pedia entries table.
     */
    private void loadPediaEntries() {
        try {
            pediaEntries.removeAll(pediaEntries);
            String SQLStr = DBPediaEntry.getSTR_GET_ALL(mivinemDAO.getSchema_prefix());
            ResultSet rs = mivinemDAO.getDbConnection().createStatement().executeQuery(SQLStr);
            DBPediaEntry.loadFromDB(pediaEntries, rs, mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), this.getDebugger());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces the previous preference object. This needs a connected DAO, and the connection must
     * be set before loadFromDB.
     */
    private void loadApplicationpreferences() {
        myPreference = new DBConfig(mivinemDAO.getSchema_prefix());
        myPreference.setConn(mivinemDAO.getDbConnection());
        myPreference.loadFromDB(this.getDebugger());
    }

    public Debugger getDebugger() {
        return debugger;
    }

    public void setDebugger(final Debugger debugger) {
        this.debugger = debugger;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Object getViewType() {
        return viewType;
    }

    private JavaDBDao mivinemDAO = null;
    private DBConfig myPreference = null;

    private MyCollection myCollection = new MyCollection();

    // store all boxed stock list
    private MyBoxedStock myBoxedStock = null;

    //Stores all the Shelves
    private ArrayList<DBShelf> myShelves = new ArrayList<>();

    //Stores all the Locations
    private ArrayList<DBLocation> myLocations = new ArrayList<>();

    //Stores all the Colours
    private ArrayList<DBColour> colours = new ArrayList<>();

    //Stores all the Countries
    private ArrayList<DBWine_Country> countries = new ArrayList<>();

    //Stores all the Regions
    private ArrayList<DBRegion> regions = new ArrayList<>();
    //Stores all the Styles
    private ArrayList<DBStyle> styles = new ArrayList<>();
    //Stores all the Methods
    private ArrayList<DBMethod> methods = new ArrayList<>();
    //Stores all the Foods
    private ArrayList<DBFood> foods = new ArrayList<>();
    //Stores all the Grapes
    private ArrayList<DBGrape> grapes = new ArrayList<>();
    //Stores all the  PediaEntries
    private ArrayList<DBPediaEntry> pediaEntries = new ArrayList<>();

    private Debugger debugger = null;

    /**
     * The default view is the iconized list view.
     */
    private Object viewType = EnumViewType.ICONIZEDLISTVIEW;
    private User user = null;

    /**
     * These fields stay null until the shelf loader sets them. The list then omits any that are
     * still null.
     */
    private DBShelf SmartShelfRecentlyAquired = null;
    private DBShelf SmartShelfDrinkNow = null;
    private DBShelf SmartShelfStockWatch = null;

    private DBShelf dbShelfCollectionRatings = null;
    private DBShelf dbShelfCollectionCountry = null;
    private DBShelf dbShelfCollectionRegion = null;
    private DBShelf dbShelfCollectionProducer = null;
    private DBShelf dbShelfCollectionStyle = null;

    private DBShelf dbShelfWishList = null;
    /**
     * Each name becomes one REPORT row, in this order.
     */
    private String[] reports = {"Financial Report", "Rating and Review Report", "Wishlist Report"};
}
