/*
 * Synchronises a local wine catalogue database with remote HTTP services behind a small progress
 * dialog. It can post the user's ratings and wishlist as XML, then download a structure file that
 * drives CREATE TABLE and ALTER TABLE statements, an index of weekly data files, and each weekly
 * file not yet applied. Opening the window starts an UpdateOnlyTask SwingWorker whose
 * doInBackground calls buildAndWriteUploadStream, GetTableStructureXML, getTableDownload and
 * saveWeeklyFileToDisk in that order, then passes each entity node of each weekly file to
 * fillTableWithNodeDataWhereRequired. Records are matched by guid and written only when missing
 * locally or when the incoming dt_record date is later, using an update-then-insert sequence. The
 * steps share state through instance fields such as fileContent, colVals, processWeeks and the two
 * progress bars, and each applied weekly file is stamped into the sync record so the next run can
 * skip the files before it.
 */
package garrotor.mivinem.ui;

import garrotor.mivinem.DBObjects.DBConfig;
import garrotor.mivinem.DBObjects.DBStock;
import garrotor.mivinem.DBObjects.DBSync;
import garrotor.mivinem.DBObjects.DBWish;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.entity.MyCollection;
import garrotor.mivinem.entity.SyncDIO;
import garrotor.mivinem.entity.User;
import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;
import garrotor.mivinem.util.RandomGUID;
import java.awt.Frame;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;
import org.jdesktop.swingworker.SwingWorker;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** Launches The Update Process*/
public class SourceXMLUpdater extends javax.swing.JDialog {

    /**
     * The running SwingWorker, created in formWindowOpened. The Cancel handler calls cancel(true)
     * and done() on it, and the catch at the end of fillTableWithNodeDataWhereRequired calls
     * done(), so those paths expect the window to have opened already.
     */
    private UpdateOnlyTask updateOnlyTask = null;
    /**
     * When true and myCollection is non-null, buildAndWriteUploadStream fills the ratings section
     * from the collection's bottles; doInBackground posts an upload when this flag or
     * uploadWishlist is set.
     */
    private boolean uploadToSystem = true;
    /**
     * Gates the whole download half of doInBackground: structure sync, index download, weekly file
     * processing and cache cleanup.
     */
    private boolean downloadFromSystem = true;
    /**
     * When true, buildAndWriteUploadStream reads every row returned by the wishlist query into the
     * wishlist section of the upload document.
     */
    private boolean uploadWishlist = true;
    /**
     * Holds the text of the most recently downloaded index or structure file. getTableDownload and
     * GetTableStructureXML both fill it, unescape it and strip comments from it before saving it
     * to disk, so each call overwrites what the other left here.
     */
    private String fileContent = null;
    /**
     * One XPath instance serves all parsing and entity loops; XPath objects are not thread-safe,
     * and every evaluation in this class runs on the worker thread.
     */
    private XPath xpath = XPathFactory.newInstance().newXPath();
    /**
     * Stored through setUserFolder and returned by getUserFolder; the download paths in this class
     * are built from Globals.getUserEnv() instead.
     */
    private String userFolder = "";
    /**
     * Supplies getBasn_number(), which is appended as the bison query parameter to every download
     * URL and written as serial_number in the upload XML.
     */
    private User user = null;
    /**
     * Passed to SyncDIO, DBSync, DBConfig and JavaDBDao calls; the debug messages themselves go
     * through the static Debugger.debugFormSecure.
     */
    private Debugger debugger = new Debugger();
    /**
     * Every SQL statement and metadata query goes through dao.getDbConnection(), and
     * dao.getSchema_prefix() qualifies the table names in the CREATE, INSERT and UPDATE statements
     * built here.
     */
    private JavaDBDao dao = null;
    /**
     * Source of the ratings entries in the upload; when it is null the ratings element is still
     * written, but empty.
     */
    private MyCollection myCollection = null;
    /**
     * Reusable list of column/value pairs handed to SyncDIO.updateSyncRecord. Each use clears it
     * first. Values are SQL literal text, so strings carry their own single quotes, as in
     * "'DOWNLOAD'", while numbers such as "0" do not.
     */
    private ArrayList<String[]> colVals = new ArrayList<String[]>();
    /**
     * Taken when the dialog object is constructed; the duration written to the sync record is
     * endTime minus this value, in milliseconds.
     */
    long startTime = new Date().getTime();
    /**
     * Refreshed just before each duration is written: on cancel and after every applied weekly
     * file.
     */
    long endTime = new Date().getTime();
    /**
     * Application preferences; only the confirm-cache-clear and clear-cache settings are read and
     * changed here, and both are saved with DBConfig.updatePreference.
     */
    private DBConfig appprefs = null;
    /**
     * Owner of the dialog and of every GarroTorOptionPane message shown during the sync.
     */
    private Frame parent = null;
    /**
     * Set when the user cancels or when getTableDownload returns false; callers read it through
     * isCancel().
     */
    private boolean cancel = false;
    /**
     * Set by the download methods whenever they catch an exception; callers read it through
     * isExceptionOccured().
     */
    private boolean exceptionOccured = false;   
    /**
     * Built once in the constructor from the current date and time.
     */
    private String debugFileName = "";
    /**
     * Set by getTableDownload: true when at least one weekly file was selected, which makes
     * doInBackground apply the files in the weeklys folder.
     */
    private boolean processWeeks = false;  
    /**
     * Parser for the upload response, built in the constructor. If configuring the factory throws,
     * this stays null and the later parse throws a NullPointerException, which the upload catch in
     * doInBackground prints.
     */
    private DocumentBuilder documentBuilder = null;
    /**
     * Last parsed upload response; doInBackground sets it back to null after weekly processing.
     */
    private Document doc = null;

    /**
     * Stores the sync options and collaborators, configures the widgets and prepares the response
     * parser; nothing is sent or downloaded until the window opens and formWindowOpened starts the
     * worker. The supplied dbConnection is handed to the dao, and every later query in this class
     * reaches the database through dao.getDbConnection().
     */
    public SourceXMLUpdater(Frame parent, boolean modal, String userFolder,
            User user, DBConfig appprefs, JavaDBDao bluefoxDAO,
            java.sql.Connection dbConnection, boolean uploadToSystem, boolean uploadWishlist, boolean downloadFromSystem,
            MyCollection myCollection) {
        // When modal is true, setVisible(true) on this dialog blocks the caller until the worker's
        // done() hides and disposes it.
        super(parent, modal);
        // Must run first: the client-property and visibility calls below dereference the label,
        // bar and button fields that initComponents creates.
        initComponents();
        this.parent = parent;
        // Sets the JDK's internal anti-aliased-text client property on both labels, the button and
        // both bars so their text is drawn smoothed.
        jLabelInfoMain.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabelInfoSub.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonCancel.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jProgressBarMain.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jProgressBarSubSystem.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        // Both bars keep the default JProgressBar maximum of 100, so the values passed to
        // setProgressValue and setProgressValueSubSystem act as percentages.
        jProgressBarMain.setMinimum(0);
        jProgressBarSubSystem.setMinimum(0);
        setUserFolder(userFolder);
        setUser(user);
        this.dao = bluefoxDAO;
        dao.setDbConnection(dbConnection);
        setUploadToSystem(uploadToSystem);
        setDownloadFromSystem(downloadFromSystem);
        setUploadWishlist(uploadWishlist);
        this.appprefs = appprefs;
        this.myCollection = myCollection;

        try {

            // If the parser does not recognise one of the three feature names below, setFeature
            // throws ParserConfigurationException, the catch prints it and documentBuilder stays
            // null.
            DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
            // no external entities or DTDs in downloaded XML
            builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            documentBuilder = builderFactory
                    .newDocumentBuilder();

        } catch (ParserConfigurationException ex) {
            ex.printStackTrace();
        }
        // The secondary label and bar stay hidden until a weekly download or weekly processing
        // needs them; saveWeeklyFileToDisk and doInBackground make them visible.
        jLabelInfoSub.setVisible(false);
        jProgressBarSubSystem.setVisible(false);

        SimpleDateFormat smpdtfrm = null;
        smpdtfrm = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat smpdtfrmTimeEntry = new SimpleDateFormat("HH-mm-ss");
        // Gives a name of the form mi-vine(m)_SYNC_ followed by the date as yyyy-MM-dd, an
        // underscore, and the time as HH-mm-ss with hyphens instead of colons.
        debugFileName = "mi-vine(m)_SYNC_" +
                smpdtfrm.format(new Date(System.currentTimeMillis())) + "_" +
                smpdtfrmTimeEntry.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Posts the update with invokeLater because the callers run on the SwingWorker thread and
     * Swing components are meant to be changed on the event dispatch thread; value is captured as
     * a final local for the Runnable. Calls queue in order, so the bar ends on the last value
     * posted.
     */
    protected void setProgressValue(final int value) {
        Runnable runner = new Runnable() {

            public void run() {
                jProgressBarMain.setValue(value);
            }
        };
        javax.swing.SwingUtilities.invokeLater(runner);

    }

    /**
     * Same pattern as setProgressValue for the secondary bar; the entity handlers call it once per
     * record, so a large entity queues one Runnable per record.
     */
    protected void setProgressValueSubSystem(final int value) {
        Runnable runner = new Runnable() {

            public void run() {
                jProgressBarSubSystem.setValue(value);
            }
        };
        javax.swing.SwingUtilities.invokeLater(runner);

    }

    /**
     * Creates and lays out the dialog's components.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jLabelInfoMain = new javax.swing.JLabel();
        jProgressBarMain = new javax.swing.JProgressBar();
        jLabelInfoSub = new javax.swing.JLabel();
        jProgressBarSubSystem = new javax.swing.JProgressBar();
        jButtonCancel = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("mi-vine(m) Wine Catalogue Synchronization");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {

            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        // The content pane has no layout manager, so every component is placed by setBounds; the
        // 380-pixel widths start at x 10 and end at 390, inside the 416-pixel dialog.
        getContentPane().setLayout(null);

        jLabelInfoMain.setFont(new java.awt.Font("Arial", 0, 11));
        jLabelInfoMain.setMaximumSize(new java.awt.Dimension(380, 14));
        jLabelInfoMain.setMinimumSize(new java.awt.Dimension(380, 14));
        jLabelInfoMain.setPreferredSize(new java.awt.Dimension(380, 14));
        getContentPane().add(jLabelInfoMain);
        jLabelInfoMain.setBounds(10, 10, 380, 14);

        jProgressBarMain.setFont(new java.awt.Font("Arial", 0, 11));
        // setStringPainted shows the percentage text on the bar.
        jProgressBarMain.setStringPainted(true);
        getContentPane().add(jProgressBarMain);
        jProgressBarMain.setBounds(10, 30, 380, 20);

        jLabelInfoSub.setFont(new java.awt.Font("Arial", 0, 10));
        // Bottom alignment keeps the sub label's text near the secondary bar that sits just below
        // it at y 80.
        jLabelInfoSub.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        jLabelInfoSub.setMaximumSize(new java.awt.Dimension(380, 14));
        jLabelInfoSub.setMinimumSize(new java.awt.Dimension(380, 14));
        jLabelInfoSub.setPreferredSize(new java.awt.Dimension(380, 14));
        getContentPane().add(jLabelInfoSub);
        jLabelInfoSub.setBounds(10, 60, 380, 14);

        jProgressBarSubSystem.setFont(new java.awt.Font("Arial", 0, 10));
        jProgressBarSubSystem.setMaximumSize(new java.awt.Dimension(200, 15));
        jProgressBarSubSystem.setMinimumSize(new java.awt.Dimension(200, 15));
        jProgressBarSubSystem.setPreferredSize(new java.awt.Dimension(200, 15));
        jProgressBarSubSystem.setStringPainted(true);
        getContentPane().add(jProgressBarSubSystem);
        // The bar is drawn 180 pixels wide although its preferred size says 200; with a null
        // layout the setBounds size is the one used.
        jProgressBarSubSystem.setBounds(10, 80, 180, 15);

        jButtonCancel.setFont(new java.awt.Font("Arial", 0, 11));
        jButtonCancel.setText("Cancel");
        // The button is created disabled; done() disables it again when the worker finishes.
        jButtonCancel.setEnabled(false);
        jButtonCancel.setMaximumSize(new java.awt.Dimension(80, 24));
        jButtonCancel.setMinimumSize(new java.awt.Dimension(80, 24));
        jButtonCancel.setPreferredSize(new java.awt.Dimension(80, 24));
        jButtonCancel.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCancelActionPerformed(evt);
            }
        });
        getContentPane().add(jButtonCancel);
        jButtonCancel.setBounds(310, 98, 80, 24);

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().
                getScreenSize();
        // Centres a 416 by 166 dialog on the screen; on a 1280 by 1024 screen the origin is
        // ((1280-416)/2, (1024-166)/2) = (432, 429).
        setBounds((screenSize.width - 416) / 2, (screenSize.height - 166) / 2,
                416, 166);
    }//GEN-END:initComponents

    private void formWindowOpened(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
        // A new worker is made each time the window opens; execute() runs doInBackground on a
        // worker thread and later done() on the event dispatch thread.
        updateOnlyTask = new UpdateOnlyTask();
        updateOnlyTask.execute();
    }//GEN-LAST:event_formWindowOpened

    /**
     * Records the cancellation in the sync record before stopping the worker: stage is paired with
     * a Java null, dt_end gets today's date in quotes, duration gets the elapsed milliseconds, and
     * the complete and cancel flags are written as 0 and 1.
     */
    private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCancelActionPerformed
        colVals.removeAll(colVals);
        colVals.add(new String[]{"stage", null});
        colVals.add(new String[]{"dt_end", "'" + java.sql.Date.valueOf(Globals.getDateyyyymmdd()) + "'"});


        this.endTime = new Date().getTime();
        // Example: an object built at 1,000,000 ms and cancelled at 1,045,500 ms gives a duration
        // of '45500'.
        colVals.add(new String[]{"duration", "'" + String.valueOf(this.endTime - this.startTime) + "'"});

        colVals.add(new String[]{"flag_complete", "0"});
        colVals.add(new String[]{"flag_cancel", "1"});
        colVals.add(new String[]{"last_updated_with", "''"});

        SyncDIO.updateSyncRecord(colVals, this.dao.getDbConnection(), dao.getSchema_prefix(), debugger);

        // cancel(true) interrupts the worker thread if it is running; done() is then called
        // straight away so the dialog is disabled, hidden and disposed without waiting for the
        // worker to stop.
        updateOnlyTask.cancel(true);
        updateOnlyTask.done();
        setCancel(true);
        this.setVisible(false);

    }//GEN-LAST:event_jButtonCancelActionPerformed

    /**
     * This method opens the connection to the server & downloads the downlaod xml
     * @return boolean true if nothing goes wrong & false if anything goes wrong
     */
    private boolean getTableDownload() {
        // Downloads the index of available files, saves it as downlaod.xml, works out which weekly
        // data files follow the last applied one, and downloads each of them through
        // saveWeeklyFileToDisk. It returns true both when files were fetched and when everything
        // is already current; processWeeks tells the caller which. Any exception shows the
        // connection message, sets exceptionOccured and returns false, which doInBackground turns
        // into setCancel(true).
        try {
            int progress = 0;
            long bytesDownloaded = 0;
            long fileSize = -1;
            HttpURLConnection httpUrlCon = null;
            String connectionString =
                    "http://www.catalogue-sync.example/system_mvms/download.php?bison=" +
                    getUser().getBasn_number();
            jLabelInfoMain.setText("Downloading");
            setProgressValue(5);
            // Each download method opens its own sync record at the start; the DOWNLOAD stage is
            // later written through SyncDIO.updateSyncRecord.
            SyncDIO.createSyncRecord(this.dao.getDbConnection(), dao.getSchema_prefix(), debugger);

            this.getDebugger().debugFormSecure("~Connection String File Download: " + connectionString);

            httpUrlCon =
                    (HttpURLConnection) new URL(connectionString).openConnection();

            // getInputStream would connect on its own; for an HTTP error status it throws an
            // IOException, which sends control to the catch at the end of this method.
            httpUrlCon.connect();

            InputStream in = httpUrlCon.getInputStream();

            new RandomGUID().toShortString();
            String fileName = "";

            // mkdirs also creates any missing parent folders; saveWeeklyFileToDisk later creates
            // weeklys with plain mkdir and relies on this folder already existing.
            fileName = Globals.getUserEnv() + "/mymi-vine(m)/mi-vine(m)_downloads";
            File outputFile = new File(fileName);
            if (!outputFile.exists()) {
                outputFile.mkdirs();
            }

            fileName = fileName = fileName + "/downlaod.xml";
            outputFile = new File(fileName);
            if (!outputFile.exists()) {
                outputFile.createNewFile();
            }

            fileSize = httpUrlCon.getContentLength();
            progress = 0;

            // No charset is given, so the response bytes are decoded with the platform default
            // charset.
            InputStreamReader isr = new InputStreamReader(in);
            BufferedReader bufReader = new BufferedReader(isr);
            String line = "";
            StringBuffer strBuf = new StringBuffer();
            fileSize = httpUrlCon.getContentLength();
            setProgressValue(7);
            jLabelInfoMain.setText("Downloading");
            // Reads line by line and trims each line before appending, so line breaks and
            // surrounding spaces vanish: "<a>\n  <b>x</b>\n</a>" becomes "<a><b>x</b></a>", and
            // text that spans lines is joined without a separator.
            do {
                line = bufReader.readLine();
                if (line != null) {
                    strBuf.append(line.trim());
                }
            } while (line != null);
            setProgressValue(9);

            setFileContent(strBuf.toString());
            setFileContent(getFileContent().replaceAll("&lt;", "<"));
            setFileContent(getFileContent().replaceAll("&gt;", ">"));

            //update the synch record
            colVals.removeAll(colVals);
            // The stage value is stored as a quoted SQL string literal.
            colVals.add(new String[]{"stage", "'DOWNLOAD'"});
            SyncDIO.updateSyncRecord(colVals, this.dao.getDbConnection(), dao.getSchema_prefix(), debugger);

            // strip XML comments from the downloaded content
            String temp = "";
            int startIndex = 0;
            int EndIndex = 0;

            // Removes <!-- ... --> comments: the text before each opening marker is appended to
            // temp and the content is cut to just after the first closing marker, then the search
            // repeats. Example: "a<!--x-->bb<!--y-->cc" yields "a", then "bb", then "cc", giving
            // "abbcc"; the loop ends at the break once no opening marker is left.
            while (fileContent.length() > 1) {
                startIndex = fileContent.indexOf("<!--");
                EndIndex = fileContent.indexOf("-->");

                if (startIndex == -1) {
                    temp += fileContent.substring(0, fileContent.length());
                    break;
                } else {
                    temp += fileContent.substring(0, startIndex);
                    if (EndIndex != -1) {
                        fileContent =
                                fileContent.substring(EndIndex +
                                new String("-->").length(),
                                fileContent.length());
                    } else {
                        fileContent = fileContent.substring(0, fileContent.length());
                    }
                }
            }

            setProgressValue(11);

            // The comment-free text replaces fileContent, and every "{errors}" placeholder is
            // removed before the text is written to disk.
            fileContent = temp;
            fileContent = fileContent.replace("{errors}", "");

            // FileOutputStream truncates any earlier downlaod.xml; getBytes encodes with the
            // platform default charset.
            OutputStream outPutSTR = new FileOutputStream(fileName);
            outPutSTR.write(getFileContent().getBytes());

            outPutSTR.close();

            //close the server network connection
            bufReader.close();
            in.close();
            httpUrlCon.disconnect();
            isr.close();

            // Logs the whole processed index text.
            this.getDebugger().debugFormSecure("~Connection String File Download: " + getFileContent());
            setProgressValue(14);


            // The index is parsed again from the file just written rather than from fileContent,
            // and this local doc is separate from the doc field used for the upload response.
            File xmlSourceFile = new File(Globals.getUserEnv() + "/mymi-vine(m)/mi-vine(m)_downloads/downlaod.xml");
            DocumentBuilderFactory sourceFactory = DocumentBuilderFactory.newInstance();
            // no external entities or DTDs in downloaded XML
            sourceFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            sourceFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            sourceFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Document doc = sourceFactory.newDocumentBuilder().parse(xmlSourceFile);

            // The file list below is found by its own path from the document root, so it does not
            // depend on rootNode.
            Node rootNode = (Node) xpath.evaluate("MivinemDownload", doc, XPathConstants.NODE);

            String path = "";
            int ansOption = 0;
            //check the last successfull download!
            DBSync syncRecord = DBSync.getLatsSucessfullSync(this.dao.getDbConnection(), dao.getSchema_prefix(), debugger);

            if (rootNode != null) {
                String dateOfUpdateFile = "";
                dateOfUpdateFile = xpath.evaluate("@datetime", rootNode);
            }

            if (ansOption == 0) {
                //get the last successfull update file!

                int year = 2008;
                // Defaults used when a sync record exists but its last_updated_with holds no WEEK|
                // marker: the search then looks for the file of week 1 of the default year.
                int week = 1;
                // Says whether the files met so far in the index come after the last applied one;
                // it starts false and becomes true either when there is no earlier sync or once
                // the loop passes the file named by year and week.
                boolean takerest = false;

                if (syncRecord != null) {
                    new GregorianCalendar();
                    // Parses a value such as "WEEK|1234|05": the text after "WEEK|" is "1234|05",
                    // removing the first "|" gives "123405", so year becomes 1234 and week 5. A
                    // value with no second "|" makes indexOf return -1, substring throws, and the
                    // outer catch reports a connection failure.
                    if (syncRecord.getProperty("last_updated_with").indexOf("WEEK|") != -1) {
                        //get the file name back to a week format
                        String t = syncRecord.getProperty("last_updated_with");
                        String yearWeek = t.substring(t.indexOf("WEEK|") + 5, t.length());
                        yearWeek = yearWeek.substring(0, yearWeek.indexOf("|")) + yearWeek.substring(yearWeek.indexOf("|") + 1, yearWeek.length());
                        year = Integer.parseInt(yearWeek.substring(0, 4));
                        week = Integer.parseInt(yearWeek.substring(4, yearWeek.length()));
                    }

                } else {
                    //no earlier sync, so take every weekly file
                    takerest = true;
                }

                // Each file element is read through its name, path, data and size children; only
                // elements whose data text equals "week", ignoring case, become download
                // candidates.
                NodeList downloadFilesNodeList = (NodeList) xpath.evaluate("MivinemDownload/files/file", doc, XPathConstants.NODESET);

                ArrayList<String[]> filesToDownload = new ArrayList<String[]>();
                // Rebuilds the name of the last applied weekly file, zero-padding weeks below 10:
                // year 1234 with week 5 gives "mivinem_data_123405.xml", week 12 gives
                // "mivinem_data_123412.xml". This is the reverse of the WEEK| value written in
                // doInBackground.
                String filename = "mivinem_data_" + year + ((week > 9) ? week : "0" + week) + ".xml";
                boolean fileWasFound = false;

                //get a list of files that are available for download
                for (int i = 0; i < downloadFilesNodeList.getLength(); i++) {
                    // Each candidate is stored as {name, path, size, flag}, where the flag records
                    // whether takerest was already true when it was added. Example: the index
                    // lists weeks 04, 05 and 06 and the last applied is 05; 04 and 05 are added
                    // with "false", the name match then sets takerest, and 06 is added with
                    // "true".
                    String name = xpath.evaluate("name", downloadFilesNodeList.item(i));

                    //if it is a weekly update & bigger than the last succesful upload then download it!
                    if (xpath.evaluate("data", downloadFilesNodeList.item(i)).equalsIgnoreCase("week"))
                        filesToDownload.add(new String[]{xpath.evaluate("name", downloadFilesNodeList.item(i)), xpath.evaluate("path", downloadFilesNodeList.item(i)), xpath.evaluate("size", downloadFilesNodeList.item(i)), ((takerest) ? "true" : "false")});
                    // Sets the flag on the entry just added; the repeated data check keeps this
                    // from touching the previous entry when the current element is not a week file
                    // and so added nothing.
                    if (takerest)
                        if (xpath.evaluate("data", downloadFilesNodeList.item(i)).equalsIgnoreCase("week"))
                            filesToDownload.get(filesToDownload.size() - 1)[3] = "true";
                    // The name test runs after the add above, so the matched file itself keeps
                    // "false" and only the files listed after it are selected; the comparison
                    // ignores case.
                    if (name.equalsIgnoreCase(filename)) {
                        takerest = true;
                    }
                }

                //if the last synced file was not in the list, take all the weekly files
                if (!takerest) {
                    // Reached when a sync record exists but its file was not found in the index:
                    // takerest is still false, so every week candidate is marked for download.
                    for (String[] fileToDownload : filesToDownload) {
                        fileToDownload[3] = "true";
                    }
                }

                //get a list of the files to download
                ArrayList<String[]> filesToDWNLTemp = new ArrayList<String[]>();
                // Collects the marked entries; retainAll then drops the unmarked ones from
                // filesToDownload while keeping the index order.
                for (String[] fileToDownload : filesToDownload) {
                    if (fileToDownload[3].equalsIgnoreCase("true")) {
                        filesToDWNLTemp.add(fileToDownload);

                    }
                }
                // retainAll compares arrays with equals, which for arrays is identity; that
                // matches here because filesToDWNLTemp holds the very same array objects.
                filesToDownload.retainAll(filesToDWNLTemp);
                //now download the files
                if (filesToDownload.size() > 0) {
                    // Tells doInBackground to apply the files in the weeklys folder after this
                    // method returns.
                    processWeeks = true;
                    for (String[] fileToDownload : filesToDownload) {
                        if (fileToDownload[3].equalsIgnoreCase("true")) {
                            // The size text is parsed as a long, so a non-numeric size throws and
                            // the whole method reports a connection failure. The request path is
                            // the entry's path followed by its name, and the progress text counts
                            // from 1 using the entry's position in the list.
                            long fileLnegth = new Long(fileToDownload[2]);
                            saveWeeklyFileToDisk(fileToDownload[1] + fileToDownload[0], fileLnegth, fileToDownload[0], filesToDownload.indexOf(fileToDownload) + 1, filesToDownload.size());
                        }
                    }

                } else {
                    // Nothing newer than the last applied week file: with processWeeks false,
                    // doInBackground skips weekly processing but still runs the cleanup step.
                    processWeeks = false;
                    //all ready up to date
                    new garrotor.mivinem.ui.GarroTorOptionPane(parent, true, "Your mi-vine(m) wine catalogue is up to date with the latest online version!\n\n", "mi-vine(m)", GarroTorOptionPane.OK_OPTION, GarroTorOptionPane.INFORMATION_MESSAGE).dispose();

                }
                // Returns true whether files were downloaded or the catalogue was current;
                // failures inside saveWeeklyFileToDisk are reported there and do not change this
                // result.
                return true;

            } else {
                return false;
            }

        } catch (Exception ex) {
            // Every exception in this method, including parse, SQL and number-format errors, ends
            // with the same internet-connection message.
            ex.printStackTrace();
            setExceptionOccured(true);
            new garrotor.mivinem.ui.GarroTorOptionPane(parent, true, "mi-vine(m) was unable to connect to the internet.\n\nPlease ensure that you are connected to the internet and try again later.  If the problem persists contact the mi-vine(m) support team via e-mail on:\n\nsupport@catalogue-sync.example", "mi-vine(m)", GarroTorOptionPane.OK_OPTION, GarroTorOptionPane.ERROR_MESSAGE).dispose();
            return false;
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButtonCancel;
    /**
     * Main status line; the worker sets its text directly from its own thread.
     */
    private javax.swing.JLabel jLabelInfoMain;
    /**
     * Secondary status line for per-file download sizes and per-record counters.
     */
    private javax.swing.JLabel jLabelInfoSub;
    /**
     * Overall progress, changed only through setProgressValue.
     */
    private javax.swing.JProgressBar jProgressBarMain;
    /**
     * Per-file and per-record progress; setProgressValueSubSystem updates it, and
     * saveWeeklyFileToDisk also sets it directly while copying.
     */
    private javax.swing.JProgressBar jProgressBarSubSystem;
    // End of variables declaration//GEN-END:variables




    /** this method is used to download a weekly wine catalogue file and save it into the weeklys downloads folder.
     *
     */
    private boolean saveWeeklyFileToDisk(String path, long fileLnegth, String xmlFileName, int fileOf, int filesTotal) {
        // Downloads one weekly data file into the weeklys folder, showing file fileOf of
        // filesTotal in the main label and the kilobyte count in the sub label. fileLnegth is the
        // size taken from the index and is shown as kilobytes. The target name must resolve inside
        // the weeklys folder, otherwise an IOException is thrown and reported as a connection
        // failure and false is returned.
        try {

            jLabelInfoMain.setText("Downloading new wine catalogue file: " + fileOf + " of " + filesTotal);

            jLabelInfoSub.setVisible(true);
            jLabelInfoSub.setText("Downloading: ");

            // A listed size of zero or less returns true without fetching or creating anything, so
            // doInBackground will not find that week in the folder.
            if (fileLnegth <= 0) {
                return true;
            }

            HttpURLConnection httpUrlCon = null;
            // The request path comes from the index entry (its path followed by its name), with
            // the user's number appended as the bison parameter.
            String connectionString = "http://www.wine-catalogue.example" + path + "?bison=" + this.getUser().getBasn_number();
            jLabelInfoMain.setText("Downloading");
            this.setProgressValue(16);

            // Each weekly file opens its own sync record.
            SyncDIO.createSyncRecord(dao.getDbConnection(), dao.getSchema_prefix(),this.debugger);


            // DEBUG LOGGING
            getDebugger();
            // debugFormSecure is called statically; the getDebugger() result above is not used.
            Debugger.debugFormSecure("~Connection String File Download: " + connectionString);
            httpUrlCon = (HttpURLConnection) new URL(connectionString).openConnection();
            httpUrlCon.connect();
            InputStream in = httpUrlCon.getInputStream();
            // create the folder for the HTTP content, etc.
            String fileName = "";
            // Plain mkdir creates only the last folder; this works because getTableDownload has
            // created the downloads folder with mkdirs before calling this method.
            fileName = Globals.getUserEnv() + "/mymi-vine(m)/mi-vine(m)_downloads/weeklys";
            File outputFile = new File(fileName);
            if (!outputFile.exists()) {
                outputFile.mkdir();
            }
            File weeklyFolder = outputFile;
            // xmlFileName comes from the name element of the index, so the resulting path is
            // checked below before anything is written.
            fileName = fileName = fileName + "/" + xmlFileName;
            outputFile = new File(fileName);
            // Rejects names that resolve outside the weeklys folder, such as "../x.xml"; the input
            // stream and connection are closed first because the throw skips the normal close
            // calls further down.
            if (!isInsideFolder(weeklyFolder, outputFile)) {
                in.close();
                httpUrlCon.disconnect();
                throw new IOException("Invalid catalogue file name: " + xmlFileName);
            }
            if (!outputFile.exists()) {
                outputFile.createNewFile();
            }

            this.jLabelInfoMain.setText("Downloading new wine catalogue file: " + fileOf + " of " + filesTotal);
            this.jLabelInfoSub.setVisible(true);
            this.jLabelInfoSub.setText("Downloading: ");
            // The secondary bar appears only once a real download starts.
            this.jProgressBarSubSystem.setVisible(true);

            OutputStream out = null;
            try {
                // Copies the response in 1024-byte chunks; FileOutputStream truncates any earlier
                // copy of the same week file.
                out = new BufferedOutputStream(new FileOutputStream(outputFile));
                byte[] buffer = new byte[1024];
                int numRead;
                long numWritten = 0;
                while ((numRead = in.read(buffer)) != -1) {
                    out.write(buffer, 0, numRead);
                    numWritten += numRead;
                    // The label divides the bytes written by 1024 but prints fileLnegth as given,
                    // so the size from the index is read as kilobytes.
                    this.jLabelInfoSub.setText("Downloading: " + numWritten / 1024 + " KB of " + fileLnegth + " KB");
                    // Percentage of the listed size: 300 KB written of 600 KB gives (300*100)/600
                    // = 50. Values above 100 are clamped by the bar's model to its maximum.
                    this.jProgressBarSubSystem.setValue(Integer.parseInt(String.valueOf(((numWritten / 1024) * 100) / fileLnegth)));
                }
            } catch (Exception exception) {
                 // A failure during the copy shows an error and sets exceptionOccured; execution
                 // then continues past the finally to the stage update, and the method still
                 // returns true.
                 exception.printStackTrace();
                this.setExceptionOccured(true);
                GarroTorOptionPane b = new GarroTorOptionPane(this.parent, true, "mi-vine(m) was unable to download the master wine catalogue.\n"
                        + "\nPlease try agian later, if the problem persists contact the mivinem support team via e-mail on:\n\n"
                        + "support@wine-catalogue.example ", "mi-vine(m)", GarroTorOptionPane.OK_OPTION, GarroTorOptionPane.ERROR_MESSAGE);
                b.dispose();
            } finally {
                // Closes both streams whether or not the copy succeeded; a failure while closing
                // gets the same download error message.
                try {
                    if (in != null) {
                        in.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException ioe) {
                    this.setExceptionOccured(true);
                    GarroTorOptionPane b = new GarroTorOptionPane(this.parent, true, "mi-vine(m) was unable to download the master wine catalogue.\n"
                            + "\nPlease try agian later, if the problem persists contact the mivinem support team via e-mail on:\n\n"
                            + "support@wine-catalogue.example ", "mi-vine(m)", GarroTorOptionPane.OK_OPTION, GarroTorOptionPane.ERROR_MESSAGE);
                    b.dispose();
                }
            }



            // update the stage in sync control
            this.colVals.removeAll(colVals);
            // Writes the DOWNLOAD stage once the file is on disk.
            this.colVals.add(new String[]{"stage", "'DOWNLOAD'"});
            SyncDIO.updateSyncRecord(this.colVals, dao.getDbConnection(), dao.getSchema_prefix(), this.debugger);

            String temp = "";
            this.setProgressValue(30);
            in.close();
            httpUrlCon.disconnect();
            // DEBUG LOGGING
            getDebugger();
            // Logs the fileContent field, which at this point still holds the index text prepared
            // by getTableDownload.
            Debugger.debugFormSecure("~Connection String File Download: " + this.getFileContent());
            this.setProgressValue(35);
            // The main bar is set to 16, 30 and 35 for every file, so with several files it moves
            // back and forth between those values.
            return true;
        } catch (Exception ex) {
             ex.printStackTrace();
            this.setExceptionOccured(true);
            // Connection, URL, folder and name-check failures all end here, with exceptionOccured
            // set and false returned.
            GarroTorOptionPane b = new GarroTorOptionPane(this.parent, true, "mi-vine(m) was unable to connect to the internet.\n"
                    + "\nPlease ensure that you are connected to the internet and try again later."
                    + "  If the problem persists contact the mi-vine(m) support team via e-mail on:\n\n"
                    + "support@wine-catalogue.example", "mi-vine(m)", GarroTorOptionPane.OK_OPTION, GarroTorOptionPane.ERROR_MESSAGE);
            b.dispose();
            return false;
        }
    }

    /**
     * Compares canonical paths, which resolve "." and ".." and symbolic links: "weeklys/../x.xml"
     * becomes x.xml in the downloads folder and fails the prefix test. The separator is appended
     * so that a sibling such as weeklys2/a.xml does not pass just because its path begins with the
     * characters of weeklys.
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    /** this method is used to download the structure XML from MVMS system web server and to store it in the downloads folder.
     */
    private boolean GetTableStructureXML() {
        // Fetches the table-structure document, unescapes it, strips comments and "{errors}", and
        // saves it as structure.xml in the downloads folder, reusing the fileContent field. It
        // does not parse the file; doInBackground does that when this returns true. On any
        // exception it shows the connection message, sets exceptionOccured and returns false, and
        // doInBackground then skips table maintenance but still runs the data download.
        try {
            int progress = 0;
            long bytesDownloaded = 0;
            long fileSize = -1;
            // download the structure XML from MVMS system
            HttpURLConnection httpUrlCon = null;
            String connectionString = "http://www.wine-catalogue.example/system_mvms/structure.php?bison=" + this.getUser().getBasn_number();


            jLabelInfoMain.setText("Downloading mi-vine(m) structure");
            this.setProgressValue(40);
            // Opens a sync record for the structure download, like the other download methods.
            SyncDIO.createSyncRecord(dao.getDbConnection(), dao.getSchema_prefix(),this.debugger);

            // DEBUG LOGGING
            getDebugger();
            Debugger.debugFormSecure("~Connection String File Download: " + connectionString);
            httpUrlCon = (HttpURLConnection) new URL(connectionString).openConnection();

            httpUrlCon.connect();
            InputStream in = httpUrlCon.getInputStream();
            new RandomGUID().toShortString();
            
            // create the folder for the HTTP content, etc.
            String fileName = "";
            this.setProgressValue(41);
            // mkdirs creates the downloads folder and any missing parents.
            fileName = Globals.getUserEnv() + "/mymi-vine(m)/mi-vine(m)_downloads";
            File outputFile = new File(fileName);
            if (!outputFile.exists()) {
                outputFile.mkdirs();
            }
            fileName = fileName = fileName + "/structure.xml";
            outputFile = new File(fileName);
            this.setProgressValue(43);
            if (!outputFile.exists()) {
                outputFile.createNewFile();
            }
            
            fileSize = httpUrlCon.getContentLength();
            progress = 0;
            InputStreamReader isr=new InputStreamReader(in);
            BufferedReader bufReader=new BufferedReader(isr);
            String line="";
            this.setProgressValue(44);
            StringBuffer strBuf=new StringBuffer();
            fileSize=httpUrlCon.getContentLength();
            this.setProgressValue(45);
            jLabelInfoMain.setText("Processing mi-vine(m) structure");
            do
            {
                line=bufReader.readLine();
                if(line!=null)
                {
                    // Counts the characters of each line as a running total; the removed line
                    // terminators are not counted.
                    bytesDownloaded +=line.length();
                    // getContentLength gives -1 when the server sends no length, which selects the
                    // halving branch where each line moves the figure halfway towards 100.
                    if(fileSize>0)
                    {
                    progress = Math.round( bytesDownloaded / fileSize *100);
                    }else
                    {
                        progress+= Math.round((100-progress)/2);
                    }

                    // Each line is trimmed and appended without a separator, exactly as in
                    // getTableDownload.
                    strBuf.append(line.trim());
                }
               
            }while(line!=null);

             this.setProgressValue(50);
            // unescape the XML markup
            this.setFileContent( strBuf.toString());
            // Turns "&lt;" and "&gt;" back into angle brackets before comments are removed.
            this.setFileContent(this.getFileContent().replaceAll("&lt;", "<"));
            this.setFileContent(this.getFileContent().replaceAll("&gt;", ">"));
            
              // update the stage in sync control
            this.colVals.removeAll(colVals);
            this.colVals.add(new String[]{"stage", "'DOWNLOAD'"});
            SyncDIO.updateSyncRecord(this.colVals, dao.getDbConnection(), dao.getSchema_prefix(), this.debugger);

            
            
            
            String temp = "";
            int startIndex=0;
            int EndIndex=0;
            // Same comment stripping as getTableDownload, except that an opening marker with no
            // closing marker ends the loop and only the text before it is kept: "ab<!--cd" gives
            // "ab".
            while(this.fileContent.length()>1 )
            {
               // find the position of the start comments
               startIndex=this.fileContent.indexOf("<!--");
               EndIndex=this.fileContent.indexOf("-->");
               if(startIndex==-1)
               {
                 temp+=this.fileContent.substring(0,this.fileContent.length());
                 break;
               }
               temp+=this.fileContent.substring(0,startIndex);
             
               // check if there is an end tag
               if(EndIndex!=-1)
               {
                   this.fileContent=this.fileContent.substring(EndIndex+new String("-->").length(),this.fileContent.length());
               }else // if not then we have to stop coz there wont be any other comments
               {
                   this.fileContent=this.fileContent.substring(0,this.fileContent.length());
                   break;
               }
            }// end while

            this.setProgressValue(55);
            // The stripped text replaces fileContent and "{errors}" placeholders are removed.
            this.fileContent=temp;
            this.fileContent=fileContent.replace("{errors}","");


            // Overwrites structure.xml with the processed text, encoded with the platform default
            // charset.
            OutputStream outPutSTR = new FileOutputStream(fileName);
            outPutSTR.write(this.getFileContent().getBytes());
            outPutSTR.close();
            bufReader.close();
            in.close();
            isr.close();

            // DEBUG LOGGING
            getDebugger();
            // Logs the processed structure text before reporting success.
            Debugger.debugFormSecure("~Connection String File Download: " + this.getFileContent());
            this.setProgressValue(60);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            this.setExceptionOccured(true);
            GarroTorOptionPane b = new GarroTorOptionPane(this.parent, true, "mi-vine(m) was unable to connect to the internet.\n"
                    + "\nPlease ensure that you are connected to the internet and try again later."
                    + "  If the problem persists contact the mi-vine(m) support team via e-mail on:\n\n"
                    + "support@wine-catalogue.example", "mi-vine(m)", GarroTorOptionPane.OK_OPTION, GarroTorOptionPane.ERROR_MESSAGE);
            b.dispose();
            return false;
        }
    }

    /** Manges Update Process*/
    class UpdateOnlyTask extends SwingWorker<Void, Void> {

        /**
         * Runs the whole sync off the event dispatch thread in two optional halves: an upload when
         * uploadToSystem or uploadWishlist is set, then, when downloadFromSystem is set, table
         * maintenance, the index and weekly downloads, the application of each weekly file, and
         * cache cleanup. Upload errors are printed and do not stop the download half. Anything
         * that escapes the inner handlers is printed by the outer catch, and the method returns
         * null, after which done() closes the dialog.
         */
        @Override
        public Void doInBackground() throws Exception {
            //Initialize progress property.
            int progress = 0;
            long bytesDownloaded = 0;
            // fileSize stays -1 throughout this method, so the response loop below always takes
            // the halving branch.
            long fileSize = -1;
            String dateOfUpdateFile = "";
            int ansOption = 0;
            try {
               // The upload is sent when either flag is set; buildAndWriteUploadStream leaves the
               // section of the unset flag empty.
               if(uploadToSystem || uploadWishlist){
                   HttpURLConnection httpUrlCon = null;
               try {
                    String connectionString="http://www.cellarsync.example/system_mvms/";
                    StringBuffer uploadStream=new StringBuffer();

                    // Fills uploadStream with the MivinemUpload document; a SQLException from the
                    // wishlist query lands in the catch below and nothing is posted.
                    buildAndWriteUploadStream(uploadStream);

                    progress = 0;
                    setProgressValue(progress);
                    jLabelInfoMain.setText("Connection To Online Resource.");

                    connectionString+="upload.php";
                     Debugger.debugFormSecure("~Connection String Upload Results: "+connectionString);
                    StringBuffer sbContent = new StringBuffer();
                    sbContent.append("xml=");
                    // The XML becomes one form field named xml, URL-encoded as UTF-8, so the body
                    // starts "xml=%3CMivinemUpload+date%3D%22".
                    sbContent.append(URLEncoder.encode(uploadStream.toString(), "UTF-8"));

                    httpUrlCon = (HttpURLConnection) new URL(connectionString).openConnection();
                    httpUrlCon.setRequestMethod("POST");
                    // POST with output enabled and caching turned off for this connection.
                    httpUrlCon.setUseCaches(false);
                    httpUrlCon.setDoOutput(true);
                    httpUrlCon.setDoInput(true);


                    setProgressValue(10);
                    jLabelInfoMain.setText("Writing To Online Resource.");

                    httpUrlCon.connect();
                    // writeBytes writes only the low byte of each char; the URL-encoded body is
                    // plain ASCII, so no information is lost.
                    DataOutputStream dos = new DataOutputStream(httpUrlCon.getOutputStream());
                    dos.writeBytes(sbContent.toString());
                    dos.flush();
                    dos.close();

                    setProgressValue(30);
                    jLabelInfoMain.setText("Getting Responce From Online Resource.");

                    // Reading the response completes the request; an HTTP error status makes
                    // getInputStream throw into the catch below.
                    BufferedReader bufReader = new BufferedReader(new InputStreamReader(httpUrlCon.getInputStream()));

                    setProgressValue(70);
                    String line = "";
                    StringBuffer strBuf = new StringBuffer();
                    
                    setProgressValue(progress);
                    // With fileSize at -1 each line moves progress halfway to 100 using integer
                    // division: 0, 50, 75, 87, 93, 96, 98, 99, after which (100-99)/2 is 0 and it
                    // stays at 99.
                    while (true) {
                        line = bufReader.readLine();
                        if (line == null) {
                            break;
                        }
                        bytesDownloaded +=  line.length();
                        if (fileSize > 0) {
                            progress = Math.round(((bytesDownloaded / fileSize) * 100));
                        } else {
                            progress += Math.round(((100 - progress) / 2));
                        }
                        setProgressValue(progress);

                        strBuf.append(line.trim());
                    }
                    bufReader.close();
                    jLabelInfoMain.setText("Responce Processed.");
                                        
                    // Logs the raw response before it is unescaped.
                    String xmlText=strBuf.toString();
                     Debugger.debugFormSecure("~Connection String Upload Results: "+xmlText);
                    xmlText=xmlText.replaceAll("&lt;","<");
                    xmlText=xmlText.replaceAll("&gt;",">");
                    // Every apostrophe in the response becomes a space before parsing, so the
                    // error texts shown below never contain one.
                    xmlText=xmlText.replace('\'', ' ');

                    // Parsed with the constructor's documentBuilder into the doc field; "UTF8" is
                    // an accepted alias of UTF-8 in Java.
                    doc = documentBuilder.parse(new ByteArrayInputStream(xmlText.getBytes("UTF8")));

                    // Expects a CentralLibrary root with an optional errors element; each
                    // errors/error child produces its own message built as "Code: " plus the code,
                    // a line break, then the description, for example "Code: 12 \nunknown serial".
                    Node replyNode=(Node)xpath.evaluate("CentralLibrary", doc, XPathConstants.NODE);

                    if((replyNode!=null)&&(xpath.evaluate("errors",replyNode, XPathConstants.NODE)!=null)){
                        String errorMsg="";
                        NodeList errors=(NodeList) xpath.evaluate("errors/error",replyNode, XPathConstants.NODESET);

                         if ((errors!=null)&&(errors.getLength()>0)) {

                         Node ErrorNode=null;
                        for(int i=0;i<errors.getLength();++i){
                            ErrorNode=errors.item(i);
                             errorMsg="Code: ";
                             errorMsg+=   xpath.evaluate("code",ErrorNode);
                             errorMsg+=" \n";
                             errorMsg+=   xpath.evaluate("description",ErrorNode);

                            GarroTorOptionPane inf=new GarroTorOptionPane(parent,true,errorMsg,"mi-vine(m)",GarroTorOptionPane.OK_OPTION,GarroTorOptionPane.ERROR_MESSAGE);
                                inf.dispose();
                                ErrorNode=null;
                        }
                     
                    }
                             // The error list and message are dropped once all messages have been
                             // shown.
                             errors=null;
                             errorMsg=null;
                    }

                    
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    // The connection is released whether the upload succeeded or not.
                    if (httpUrlCon != null) {
                        httpUrlCon.disconnect();
                    }
                }
                // Shown even after a failed upload, because the catch above only prints the
                // exception.
                jLabelInfoMain.setText("Upload Complete.");
                }
                // The download half runs independently of whether the upload worked.
                if(downloadFromSystem){

                // Parser for downloaded files, with external entities disabled
                DocumentBuilderFactory safeFactory = DocumentBuilderFactory.newInstance();
                // Only the two external-entity features are switched off on this factory, which
                // parses structure.xml and every weekly file below.
                safeFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                safeFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

                // A failed structure download skips table maintenance only; the data download
                // below still runs.
                if (GetTableStructureXML()) {
                    File structureFile = new File(Globals.getUserEnv() + "/mymi-vine(m)/mi-vine(m)_downloads/structure.xml");
                    Document structureDoc = safeFactory.newDocumentBuilder().parse(structureFile);
                    // Each child of MivinemStructure except one named collector groups table
                    // definitions; each grandchild is one table named by its element, whose leaf
                    // children describe columns through type, size and default attributes.
                    Node structureRootNode = (Node) xpath.evaluate("MivinemStructure", structureDoc, XPathConstants.NODE);
                    if (structureRootNode != null) {
                        int rootNodeChildCount = structureRootNode.getChildNodes().getLength();

                        for (int i = 0; i < rootNodeChildCount; ++i) {
                            Node childNode = structureRootNode.getChildNodes().item(i);
                            if (!childNode.getNodeName().equalsIgnoreCase("collector")) {
                                for (int j = 0; j < childNode.getChildNodes().getLength(); ++j) {
                                    

                                    // Missing tables are created from the definition; existing
                                    // ones are handed to updateTableWhereRequired, which adds any
                                    // columns they lack.
                                    if (checkThatTableExists(childNode.getChildNodes().item(j)) == false) {
                                        createTableFromNode(childNode.getChildNodes().item(j));
                                    } else {
                                        updateTableWhereRequired(childNode.getChildNodes().item(j));
                                    }
                                    
                                }
                            }
                        }
                    }
                    
                }

                // getTableDownload returns false only after an exception, in which case the else
                // branch marks the sync as cancelled.
                if (getTableDownload()) {

                    jLabelInfoMain.setText("Updating Database");



                    // The weeklys folder is created here too, in case no file was downloaded, so
                    // listFiles below does not return null.
                    File weeklysLoc = new File( Globals.getUserEnv() + "/mymi-vine(m)/mi-vine(m)_downloads/weeklys");
                    if (!weeklysLoc.exists()) {
                        weeklysLoc.mkdir();
                    }
                    int fileNow = 1;
                    // Counts every file in the folder, including any left over from earlier runs,
                    // for the "Source n of m" label.
                    int filecount = weeklysLoc.listFiles().length;
                    String weekFileName="";
                    // Files are applied only when the index selected new weeks; any leftover files
                    // in the folder are applied along with them.
                    if (processWeeks) {
                        File[] weekFiles = weeklysLoc.listFiles();
                        // in week order, so the newest file is the last one recorded as processed
                        java.util.Arrays.sort(weekFiles);
                        for (File weekFile : weekFiles) {

                            jLabelInfoMain.setText("Updating Database: Source " + fileNow + " of " + filecount);
                           
                            try {
                                // Each file is parsed on its own; an exception here is printed by
                                // the catch at the end of the loop body and the next file is still
                                // processed, but the failing file is neither deleted nor recorded.
                                Document doc = safeFactory.newDocumentBuilder().parse(weekFile);
                                Node rootNode = (Node) xpath.evaluate("MivinemDATA ", doc, XPathConstants.NODE);
                                setProgressValue(65);

                                jLabelInfoSub.setVisible(true);
                                jProgressBarSubSystem.setVisible(true);

                                if (rootNode != null) {
                                     dateOfUpdateFile = xpath.evaluate("@datetime", rootNode);

                                    // Keeps the text before the first space of the root's datetime
                                    // attribute; a value with no space makes substring(0, -1)
                                    // throw, sending the file to the catch.
                                    dateOfUpdateFile = dateOfUpdateFile.substring(0, dateOfUpdateFile.indexOf(" ")).trim();

                                    // Each child of the root is a group and each grandchild an
                                    // entity node whose name attribute selects the table; the
                                    // handlers empty each entity node as they apply its records.
                                    int rootNodeChildCount = rootNode.getChildNodes().getLength();

                                    for (int i = 0; i < rootNodeChildCount; ++i) {
                                        Node childNode = rootNode.getChildNodes().item(i);

                                        for (int j = 0; j < childNode.getChildNodes().getLength(); ++j) {
                                            fillTableWithNodeDataWhereRequired(childNode.getChildNodes().item(j));
                                            // Progress after each entity: with four entities it
                                            // shows 0, 25, 50 and 75 per cent, and the entity
                                            // handlers overwrite it with per-record values in
                                            // between.
                                            setProgressValueSubSystem(100 * j / childNode.getChildNodes().getLength());
                                        }
                                    }



                                }
                                
                                fileNow++;

                                weekFileName=weekFile.getName();
                                // The file is deleted before it is recorded, so a later run no
                                // longer finds it in the weeklys folder even if the record update
                                // below fails.
                                weekFile.delete();

                                
                                // A new sync record is opened for each applied file, followed by
                                // the update below.
                                SyncDIO.createSyncRecord(dao.getDbConnection(),dao.getSchema_prefix(),debugger);
                                
                                //filter filename if with mivinem_data filter and format
                                if((weekFileName.indexOf("mivinem_data_")!=-1)&&(weekFileName.indexOf(".xml")!=-1)){
                                    // Turns mivinem_data_123405.xml into WEEK|1234|05: the six
                                    // characters before ".xml" are year and week, which
                                    // getTableDownload parses back on the next run. Names that do
                                    // not contain both markers are stored unchanged.
                                    String yearWeek=weekFileName.substring(weekFileName.indexOf(".xml")-6,weekFileName.indexOf(".xml"));
                                    weekFileName="WEEK|"+yearWeek.substring(0,4)+"|"+yearWeek.substring(4,yearWeek.length());
                                }

                                colVals.removeAll(colVals);
                                colVals.add(new String[]{"stage", "'PROCESS'"});
                                colVals.add(new String[]{"dt_end", "'"+java.sql.Date.valueOf(Globals.getDateyyyymmdd())+"'"});
                                endTime=new Date().getTime();
                                colVals.add(new String[]{"duration", "'"+String.valueOf(endTime-startTime)+"'"});
                                // Marks the record complete and not cancelled, with the time since
                                // the dialog object was built.
                                colVals.add(new String[]{"flag_complete",  "1" });
                                colVals.add(new String[]{"flag_cancel",  "0" });

                                // The file or week text is wrapped in quotes to form a SQL string
                                // literal.
                                colVals.add(new String[]{"last_updated_with",  "'" +weekFileName+ "'" });

                                SyncDIO.updateSyncRecord(colVals,dao.getDbConnection(),dao.getSchema_prefix(),debugger);
                                

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }

                    }

                    // File.delete removes only an empty folder, so weeklys stays on disk if any
                    // file failed to parse.
                    weeklysLoc.delete();
                    doc = null;

                    setProgressValue(70);
                    jLabelInfoSub.setVisible(false);
                    jProgressBarSubSystem.setVisible(false);
                    jLabelInfoMain.setText("Cleanup");

                    // clearCash stays 0 when no prompt is shown, so with confirmation turned off
                    // the downloads folder is always passed on for removal.
                    int clearCash = 0;
                    if (appprefs.isConfirmSyncCashClear()) {
                        GarroTorOptionPane bop = new GarroTorOptionPane(parent, true, "The system is about to clear the download cache.\n\n" +
                                "Continue?\n\n" +
                                "The download cache is a location on your computer that the system uses as a storage area for downloaded files. " +
                                "You can safely have this area cleared without any loss to data in the application.", "mi-vime(m)", GarroTorOptionPane.YES_NO_OPTION, GarroTorOptionPane.QUESTION_MESSAGE, GarroTorOptionPane.YES, GarroTorOptionPane.SHOW_SWITCH);
                        // The dialog's switch value decides whether the prompt appears next time,
                        // and the answer becomes the ClearCache preference; both are saved right
                        // away.
                        appprefs.setConfirmSyncCashClear(bop.getSettingValueNotDisposed().equalsIgnoreCase("TRUE"));
                        appprefs.setClearCache(bop.getSelectedOption() == GarroTorOptionPane.YES);

                        DBConfig.updatePreference("Confirm Sync Cash Clear", appprefs.isConfirmSyncCashClear(), dao.getDbConnection(), dao.getSchema_prefix(), getDebugger());
                        DBConfig.updatePreference("ClearCache", appprefs.isClearCache(), dao.getDbConnection(), dao.getSchema_prefix(), getDebugger());

                        // The selected option is compared with 0 below, alongside the ClearCache
                        // preference just set from the same answer.
                        clearCash = bop.getSelectedOption();
                        bop.dispose();
                    }

                    if (clearCash == 0 || appprefs.isClearCache()) {
                        // Passes the whole downloads folder, including structure.xml and
                        // downlaod.xml, to Globals.markForDeleteOnExit rather than deleting it
                        // now.
                        Globals.markForDeleteOnExit(new File(Globals.getUserEnv() + "/mymi-vine(m)/mi-vine(m)_downloads/"));
                    }

                    setProgressValue(100);
                } else {
                    // Reached when getTableDownload failed; callers see it through isCancel().
                    setCancel(true);
                }

            }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The Void result carries nothing, so null is returned on every path.
            return null;
        }

        /**
         * Executed in event dispatching thread
         */
        @Override
        public void done() {
            // The Cancel handler and the catch in fillTableWithNodeDataWhereRequired also call
            // this method directly, so it can run more than once per sync.
            jButtonCancel.setEnabled(false);
            setVisible(false);
            SourceXMLUpdater.this.dispose();

        }
    }
        /**
         * Builds the upload document by string concatenation, in the shape <MivinemUpload
         * date="..."><license><serial_number>N</serial_number></license><ratings>entries</ratings><wishlist>entries</wishlist></MivinemUpload>.
         * Values are appended as they are, and the ratings and wishlist elements are always
         * present even when empty.
         */
        private void buildAndWriteUploadStream(StringBuffer uploadStream) throws SQLException {
            // Build Upload Stream
                    setProgressValue(30);
                    uploadStream.append("<MivinemUpload date=\"" + Globals.getDateyyyymmddhhmmss() + "\">");

                    uploadStream.append("<license>");
                        uploadStream.append("<serial_number>"+getUser().getBasn_number()+"</serial_number>");
                    uploadStream.append("</license>");

                    uploadStream.append("<ratings>");
                    // Ratings come from the in-memory collection only when it exists and
                    // uploadToSystem is set; each bottle contributes its ID and its rating, review
                    // and flag_delete properties.
                    if (myCollection != null&&isUploadToSystem()) {
                        for (DBStock dbStockItem : myCollection.getBottles()) {
                            uploadStream.append("<entry><fk_bottel>"+ dbStockItem.getStockBottle().getID()+"</fk_bottel>");
                            uploadStream.append("<rating>"+dbStockItem.getProperty("rating")+"</rating>");
                            uploadStream.append("<review>"+dbStockItem.getProperty("review")+"</review>");
                            uploadStream.append("<flag_delete>"+dbStockItem.getProperty("flag_delete")+"</flag_delete>");                            
                            uploadStream.append("</entry>");
                        }
                    }
                    uploadStream.append("</ratings>");
                    uploadStream.append("<wishlist>");
                    
                    if (isUploadWishlist()) {
                        // Runs the wishlist query through a plain Statement; each row becomes an
                        // entry with fk_bottel, flag_delete, rating and review elements.
                        Statement statWish = dao.getDbConnection().createStatement();
                        ResultSet rsWish = statWish.executeQuery(DBWish.getSTR_GET_LIST_ALL(dao.getSchema_prefix()));
                        while (rsWish.next()) {
                            uploadStream.append("<entry><fk_bottel>"+rsWish.getString("fk_bottle")+"</fk_bottel>");
                            uploadStream.append("<flag_delete>"+rsWish.getString("flag_delete")+"</flag_delete>");
                            uploadStream.append("<rating>"+ rsWish.getString("rating")+"</rating>");
                            // A non-null review is read again as raw bytes and decoded with the
                            // platform default charset; a null review becomes an empty element
                            // rather than the text null.
                            uploadStream.append("<review>"+ (rsWish.getString("review")!=null?new String(rsWish.getBytes("review")):"") +"</review>");

                            uploadStream.append("</entry>");
                        }
                    }
                    uploadStream.append("</wishlist>");
                    uploadStream.append("</MivinemUpload>");
        }

    /**
     * Brings an existing table in line with its structure definition. It gathers the leaf children
     * as {upper-case name, type, size, default}, drops every column the database already reports
     * for the upper-cased element name, and passes the rest to UpdateTable. A child that has
     * children of its own is not a column; each of its children is processed as a table in its own
     * right.
     */
    private void updateTableWhereRequired( Node node) {
        // check if table exists
        if (checkThatTableExists(node) == false) {
            // create table if not exists
            createTableFromNode(node);
        }
        // loop all columns
        ArrayList<String[]> columns=new ArrayList<String[]>();
        for (int i = 0; i < node.getChildNodes().getLength(); ++i) {
            Node childNode = node.getChildNodes().item(i);

            // A child with no children is read as a column definition; otherwise its children are
            // handled by a recursive call.
            if (childNode.getChildNodes().getLength() == 0) {
                String type = Globals.getNodeAttribute(childNode, "type");
                String defaultValue = Globals.getNodeAttribute(childNode, "default");

                // Maps source types to database types: varchar to VARCHAR, text and data to BLOB,
                // tinyint to SMALLINT, datetime to DATE with a fixed default date, anything else
                // upper-cased, so int becomes INT.
                if (type.equalsIgnoreCase("varchar")) {
                    type = "VARCHAR";
                } else if (type.equalsIgnoreCase("text")) {
                    type = "BLOB";
                } else if (type.equalsIgnoreCase("tinyint")) {
                    type = "SMALLINT";
                } else if (type.equalsIgnoreCase("data")) {
                    type = "BLOB";
                } else if (type.equalsIgnoreCase("datetime")) {
                    type = "DATE";
                    defaultValue = "1900-01-01";
                } else {
                    type = type.toUpperCase();
                }
                // The column name is upper-cased so it can be compared with the metadata names
                // below.
                columns.add(new String[]{childNode.getNodeName().toUpperCase(), type, Globals.getNodeAttribute(childNode, "size"), defaultValue});
            } else {
                for (int j = 0; j < childNode.getChildNodes().getLength(); ++j) {
                    updateTableWhereRequired(childNode.getChildNodes().item(j));
                }
            }
        }

        // Check With Database
        try {
            // Column metadata is requested for the upper-case table name with null catalog and
            // schema, which the JDBC API treats as no filter on those parts.
            ResultSet rs = dao.getDbConnection().getMetaData().getColumns(null, null, node.getNodeName().toUpperCase(), null);

            while (rs.next()) {
                
                // Removing inside the for-each is followed at once by break, which leaves the loop
                // before the iterator can detect the change and throw
                // ConcurrentModificationException; at most one definition is removed per metadata
                // row.
                for(String[] str:columns){
                    if(rs.getString("COLUMN_NAME").equalsIgnoreCase(str[0].toUpperCase())){
                            columns.remove(str);
                            break;
                    }
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Only missing columns are added; existing columns with a different type stay as they are.
        if(columns.size()>0){

            UpdateTable(columns,node.getNodeName().toUpperCase());
        }
        
    }

    /**
     * Issues one ALTER TABLE ... ADD COLUMN per entry with the column name in double quotes;
     * {"VINTAGE_NOTE", "VARCHAR", "200", ...} on BOTTLE gives ALTER TABLE BOTTLE ADD COLUMN
     * "VINTAGE_NOTE" VARCHAR(200). Only name, type and size shape the statement, and a failing
     * statement is printed while the next column is still tried.
     */
    private void UpdateTable(ArrayList<String[]> columns,String tableName) {
       // ALTER TABLE table ADD COLUMN column type

        
        for(String[] str:columns){
            // 0 name 1 type 2 size 3 default
            String type = str[1];
            String size = str[2];
            String defaultValue = str[3];
             String sqlStatement = "ALTER TABLE "+tableName+" ADD COLUMN \""+str[0]+"\" ";

            // Entries from updateTableWhereRequired are already mapped: VARCHAR matches this
            // case-insensitive check again and gets its size appended, while BLOB, SMALLINT and
            // DATE fall through to the else branch unchanged.
            if (type.equalsIgnoreCase("varchar")) {
                type = "VARCHAR";
                sqlStatement+= type + "(" + size + ")";
                    } else if (type.equalsIgnoreCase("text")) {
                        type = "BLOB";
                        size = "";
                    sqlStatement+= type;
                    } else if (type.equalsIgnoreCase("tinyint")) {
                        type = "SMALLINT";                        
                    sqlStatement+= type;
                    } else if (type.equalsIgnoreCase("data")) {
                        type = "BLOB";
                        size = "";
                    sqlStatement+= type;
                    } else {
                        type = type.toUpperCase();
                    sqlStatement+= type;
                    }
                    // Issue sql statements
                    try {
                    // A new Statement is created for every column.
                    Statement stat = dao.getDbConnection().createStatement();

                    stat.executeUpdate(sqlStatement);
                    } catch (SQLException ex) {
                    ex.printStackTrace();
                    }
        }
    }

     /**
      * Builds an UPDATE from name/value pairs, quoting a value only when it contains a space;
      * other values, including dates that the callers have already quoted, go in as they are.
      * Example: [("fk_food","3"), ("fk_bottle","7")] with guid 12 on BOTTLE2FOOD gives "UPDATE
      * BOTTLE2FOOD SET fk_food = 3 ,fk_bottle = 7  WHERE guid = 12".
      */
     private void UpdateRecord(ArrayList<String[]> columns,String tableName,String guid) {
    // UPDATE table SET column = value, ... WHERE guid = id
     String sqlStatement = "UPDATE " + tableName + " SET ";
                String cols="";
               for(String[] str:columns){
                   cols+=str[0];
                   cols+=" = ";
                   // A value such as "red wine" becomes " 'red wine' " in the SET list.
                   cols+= str[1].indexOf(" ")!=-1?" '":"";
                   cols+=str[1];
                   cols+=str[1].indexOf(" ")!=-1?"' ":"";
                   cols+= " ,";
                         }
                // Drops the comma left after the last pair; with an empty list cols is empty and
                // substring(0, -1) throws StringIndexOutOfBoundsException to the caller.
                cols=cols.substring(0,cols.length()-1);
                sqlStatement+=cols;
                // The guid is appended as given, unquoted.
                sqlStatement+=" WHERE guid = "+guid;
                    // Issue sql statements
                    try {
                        Statement stat = dao.getDbConnection().createStatement();

                    stat.executeUpdate(sqlStatement);
                    } catch (SQLException ex) {
                    ex.printStackTrace();
                    }
    }
    
    /*
     * Reads the child records of an entity node and, per entity type, inserts or updates each
     * record in the database when it is missing or older than the record in the XML.
     */
    private void fillTableWithNodeDataWhereRequired(Node node) {

        // Dispatches on the entity node's name attribute, ignoring case. The named branches handle
        // child records one at a time and remove each from the DOM afterwards, so item(0) is
        // always the next record; the association branches walk their children by index. Any
        // exception ends the current entity, prints the trace and calls done(), which closes the
        // dialog while doInBackground moves on to the next entity.
        try {
            boolean entityFound = false;
            boolean doInsert = false;
            String valueSet = "";
            String sql = "";
            PreparedStatement updateStatement = null;
            PreparedStatement insertStatement = null;

            // Producer branch: the insert and update are prepared once per entity node and reused
            // for every record, with clearParameters after each use. The update has nine
            // parameters, the ninth being the guid for the WHERE clause, so the GUID column is
            // rewritten with its own value.
            if (Globals.getNodeAttribute(node, "name").equalsIgnoreCase("producer")) {
                //Update Producers
                jLabelInfoSub.setText("Updating Producers");
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".producer (" +
                        "\"FK_COMPANY\" , " +
                        "\"NAME\" , " +
                        "\"DESCRIPTION\" , " +
                        "\"FK_WINE_COUNTRY\" , " +
                        "\"FK_REGION\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".producer set " +
                                "\"FK_COMPANY\" = ?, " +
                                "\"NAME\" = ?, " +
                                "\"DESCRIPTION\" = ?, " +
                                "\"FK_WINE_COUNTRY\" = ?, " +
                                "\"FK_REGION\" = ?, " +
                                "\"DT_RECORD\" = ?, " +
                                "\"FLAG_DELETE\" = ?, " +
                                "\"GUID\" = ? " +
                                " WHERE GUID = ?", Statement.NO_GENERATED_KEYS);
                Node dbProdNode = null;
                int cntItem = 0;
                // nodeCount is taken before any child is removed, so the label runs from 1 of N to
                // N of N while the live child list shrinks to zero.
                int nodeCount = node.getChildNodes().getLength();
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    // Example: the 3rd of 12 records gives 3*100/12 = 25 per cent; inside the loop
                    // nodeCount is at least 1, so there is no division by zero.
                    setProgressValueSubSystem(cntItem * 100 / nodeCount);
                    jLabelInfoSub.setText("Updating Producers: " + cntItem + " of " + nodeCount);
                    dbProdNode = node.getChildNodes().item(0);
                    // Records without a guid attribute are skipped but still removed at the bottom
                    // of the loop.
                    if (!xpath.evaluate("@guid", dbProdNode).equalsIgnoreCase("")) {
                        // The lookup names the table without the schema prefix that the insert and
                        // update use, so it resolves against the connection's current schema.
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM producer WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid", dbProdNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if (rsDTRecord.next()) {
                            // Both dates are parsed with yyyy-MM-dd, and DateFormat.parse stops
                            // after the pattern, so a trailing time part is ignored. A write
                            // happens only when the stored date is strictly earlier; equal dates
                            // leave the row as it is, and a guid with no row is always written.
                            String dtRecord = xpath.evaluate("dt_record", dbProdNode).trim();
                            if (new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord))<0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            // Empty fk_company and fk_wine_country become 0, while fk_region,
                            // flag_delete and guid must be numeric or Integer.valueOf throws
                            // NumberFormatException to the catch at the end.
                            updateStatement.setInt(1,(xpath.evaluate("fk_company",dbProdNode).equalsIgnoreCase("")?0:Integer.valueOf(xpath.evaluate("fk_company",dbProdNode))));
                            updateStatement.setString(2,xpath.evaluate("name",dbProdNode));
                            // The description is bound as a stream of its platform-charset bytes
                            // with the byte count as length, so a multi-byte character counts by
                            // its encoded size.
                            updateStatement.setBinaryStream(3,new ByteArrayInputStream(xpath.evaluate("description",dbProdNode).getBytes()),xpath.evaluate("description",dbProdNode).getBytes().length);
                            updateStatement.setInt(4,(xpath.evaluate("fk_wine_country",dbProdNode).equalsIgnoreCase("")?0:Integer.valueOf(xpath.evaluate("fk_wine_country",dbProdNode))));
                            updateStatement.setInt(5,Integer.valueOf(xpath.evaluate("fk_region",dbProdNode)));
                            // The text returned by Globals.formatDateToCorrectType must be in the
                            // yyyy-[m]m-[d]d form that java.sql.Date.valueOf accepts, or an
                            // IllegalArgumentException ends the entity.
                            updateStatement.setDate(6,java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",dbProdNode))));
                            updateStatement.setInt(7,Integer.valueOf(xpath.evaluate("flag_delete",dbProdNode)));
                            updateStatement.setInt(8,Integer.valueOf(xpath.evaluate("@guid",dbProdNode)));
                            updateStatement.setInt(9,Integer.valueOf(xpath.evaluate("@guid",dbProdNode)));

                            // Update first; an update count of 0 means no row has this guid yet,
                            // so the same values are inserted with the guid as the eighth column.
                            if (updateStatement.executeUpdate() == 0) {
                                insertStatement.setInt(1,(xpath.evaluate("fk_company",dbProdNode).equalsIgnoreCase("")?0:Integer.valueOf(xpath.evaluate("fk_company",dbProdNode))));
                                insertStatement.setString(2,xpath.evaluate("name",dbProdNode));
                                insertStatement.setBinaryStream(3,new ByteArrayInputStream(xpath.evaluate("description",dbProdNode).getBytes()),xpath.evaluate("description",dbProdNode).getBytes().length);
                                insertStatement.setInt(4,(xpath.evaluate("fk_wine_country",dbProdNode).equalsIgnoreCase("")?0:Integer.valueOf(xpath.evaluate("fk_wine_country",dbProdNode))));
                                insertStatement.setInt(5,Integer.valueOf(xpath.evaluate("fk_region",dbProdNode)));
                                insertStatement.setDate(6,java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",dbProdNode))));
                                insertStatement.setInt(7,Integer.valueOf(xpath.evaluate("flag_delete",dbProdNode)));
                                insertStatement.setInt(8,Integer.valueOf(xpath.evaluate("@guid",dbProdNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }

                            updateStatement.clearParameters();
                        }
                    }
                    // Removing the handled child shrinks the live child list, which is what ends
                    // the while loop.
                    node.removeChild(dbProdNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("bottle")){
                //Update bottle
                entityFound = false;
                if (node != null) {
                    jLabelInfoSub.setText("Updating Wines");

                    // Bottle branch: seventeen columns, with vol read as a double and the two long
                    // texts, description and tasting_notes, bound as byte streams.
                    int nodeCount = node.getChildNodes().getLength();
                    Node bottleChildNode = null;
                    ResultSet rsDTRecord = null;
                    String dtRecord = "";

                    insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".bottle (" +
                            "\"FK_PRODUCER\", " +
                            "\"YEAR\" , " +
                            "\"ML\" , " +
                            "\"VOL\" , " +
                            "\"NAME\" , " +
                            "\"DESCRIPTION\" , " +
                            "\"BARCODE\" , " +
                            "\"FLAG_SULPHITES\" , " +
                            "\"LIFE\" , " +
                            "\"FK_STYLE\" , " +
                            "\"FK_COLOUR\" , " +
                            "\"TASTING_NOTES\" , " +
                            "\"FK_ORIGIN_TYPE\" , " +
                            "\"FK_ORIGIN_KEY\" , " +
                            "\"DT_RECORD\" , " +
                            "\"FLAG_DELETE\" , " +
                            "\"GUID\" " +
                            ") values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                    updateStatement = dao.getDbConnection().prepareStatement(
                            "update " + dao.getSchema_prefix() + ".bottle set " +
                                    "\"FK_PRODUCER\" = ?, " +
                                    "\"YEAR\" = ? , " +
                                    "\"ML\" = ? , " +
                                    "\"VOL\" = ? , " +
                                    "\"NAME\" = ? , " +
                                    "\"DESCRIPTION\" = ? , " +
                                    "\"BARCODE\" = ? , " +
                                    "\"FLAG_SULPHITES\" = ? , " +
                                    "\"LIFE\" = ? , " +
                                    "\"FK_STYLE\" = ? , " +
                                    "\"FK_COLOUR\" = ? , " +
                                    "\"TASTING_NOTES\" = ? , " +
                                    "\"FK_ORIGIN_TYPE\" = ? , " +
                                    "\"FK_ORIGIN_KEY\" = ? , " +
                                    "\"DT_RECORD\" = ? , " +
                                    "\"FLAG_DELETE\" = ? , " +
                                    "\"GUID\" = ? " +
                                    " WHERE GUID = ?", Statement.NO_GENERATED_KEYS);

                    int cnt = 0;
                    NodeList nodeListRoot = node.getChildNodes();
                    // nodeListRoot is the live child list of the entity node, so its length drops
                    // each time a bottle is removed from its parent at the end of the loop body.
                    while (nodeListRoot.getLength() > 0) {
                        cnt++;
                        doInsert = false;
                        setProgressValueSubSystem(cnt*100/nodeCount);
                        jLabelInfoSub.setText("Updating Wines: " + cnt + " of " + nodeCount);
                        bottleChildNode = nodeListRoot.item(0);
                        if (!xpath.evaluate("@guid",bottleChildNode).equalsIgnoreCase("")) {
                            PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM bottle WHERE guid = ?");
                            selectStatement.setString(1, xpath.evaluate("@guid",bottleChildNode));
                            rsDTRecord = selectStatement.executeQuery();
                            if(rsDTRecord.next()) {
                                dtRecord = xpath.evaluate("dt_record",bottleChildNode).trim();
                                if(new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                    doInsert = true;
                                }
                            } else {
                                doInsert = true;
                            }
                            rsDTRecord.close();

                            if (doInsert) {
                                // Every numeric field, including fk_producer, year, ml, life and
                                // the foreign keys, must be present and numeric; no empty-value
                                // default applies in this branch.
                                updateStatement.setInt(1,Integer.valueOf(xpath.evaluate("fk_producer",bottleChildNode)));
                                updateStatement.setInt(2,Integer.valueOf(xpath.evaluate("year",bottleChildNode)));
                                updateStatement.setInt(3,Integer.valueOf(xpath.evaluate("ml",bottleChildNode)));
                                // vol goes through Double.valueOf, so decimal text such as 13.5 is
                                // kept.
                                updateStatement.setDouble(4,Double.valueOf(xpath.evaluate("vol",bottleChildNode)));
                                updateStatement.setString(5,xpath.evaluate("name",bottleChildNode));
                                updateStatement.setBinaryStream(6,new ByteArrayInputStream(xpath.evaluate("description",bottleChildNode).getBytes()),xpath.evaluate("description",bottleChildNode).getBytes().length);
                                updateStatement.setString(7,xpath.evaluate("barcode",bottleChildNode));
                                updateStatement.setInt(8,Integer.valueOf(xpath.evaluate("flag_sulphites",bottleChildNode)));
                                updateStatement.setInt(9,Integer.valueOf(xpath.evaluate("life",bottleChildNode)));
                                updateStatement.setInt(10,Integer.valueOf(xpath.evaluate("fk_style",bottleChildNode)));
                                updateStatement.setInt(11,Integer.valueOf(xpath.evaluate("fk_colour",bottleChildNode)));
                                updateStatement.setBinaryStream(12,new ByteArrayInputStream(xpath.evaluate("tasting_notes",bottleChildNode).getBytes()),xpath.evaluate("tasting_notes",bottleChildNode).getBytes().length);
                                updateStatement.setInt(13,Integer.valueOf(xpath.evaluate("fk_origin_type",bottleChildNode)));
                                updateStatement.setInt(14,Integer.valueOf(xpath.evaluate("fk_origin_key",bottleChildNode)));
                                updateStatement.setDate(15,java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",bottleChildNode))));
                                updateStatement.setInt(16,Integer.valueOf(xpath.evaluate("flag_delete",bottleChildNode)));
                                updateStatement.setInt(17,Integer.valueOf(xpath.evaluate("@guid",bottleChildNode)));
                                updateStatement.setInt(18,Integer.valueOf(xpath.evaluate("@guid",bottleChildNode)));

                                // Zero updated rows means the bottle is new, and the same
                                // seventeen values are inserted.
                                if (updateStatement.executeUpdate()==0) {
                                    insertStatement.setInt(1,Integer.valueOf(xpath.evaluate("fk_producer",bottleChildNode)));
                                    insertStatement.setInt(2,Integer.valueOf(xpath.evaluate("year",bottleChildNode)));
                                    insertStatement.setInt(3,Integer.valueOf(xpath.evaluate("ml",bottleChildNode)));
                                    insertStatement.setDouble(4,Double.valueOf(xpath.evaluate("vol",bottleChildNode)));
                                    insertStatement.setString(5,xpath.evaluate("name",bottleChildNode));
                                    insertStatement.setBinaryStream(6,new ByteArrayInputStream(xpath.evaluate("description",bottleChildNode).getBytes()),xpath.evaluate("description",bottleChildNode).getBytes().length);
                                    insertStatement.setString(7,xpath.evaluate("barcode",bottleChildNode));
                                    insertStatement.setInt(8,Integer.valueOf(xpath.evaluate("flag_sulphites",bottleChildNode)));
                                    insertStatement.setInt(9,Integer.valueOf(xpath.evaluate("life",bottleChildNode)));
                                    insertStatement.setInt(10,Integer.valueOf(xpath.evaluate("fk_style",bottleChildNode)));
                                    insertStatement.setInt(11,Integer.valueOf(xpath.evaluate("fk_colour",bottleChildNode)));
                                    insertStatement.setBinaryStream(12,new ByteArrayInputStream(xpath.evaluate("tasting_notes",bottleChildNode).getBytes()),xpath.evaluate("tasting_notes",bottleChildNode).getBytes().length);
                                    insertStatement.setInt(13,Integer.valueOf(xpath.evaluate("fk_origin_type",bottleChildNode)));
                                    insertStatement.setInt(14,Integer.valueOf(xpath.evaluate("fk_origin_key",bottleChildNode)));
                                    insertStatement.setDate(15,java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",bottleChildNode))));
                                    insertStatement.setInt(16,Integer.valueOf(xpath.evaluate("flag_delete",bottleChildNode)));
                                    insertStatement.setInt(17,Integer.valueOf(xpath.evaluate("@guid",bottleChildNode)));
                                    insertStatement.executeUpdate();
                                    insertStatement.clearParameters();
                                }

                                updateStatement.clearParameters();
                                entityFound = false;
                            }
                        }
                        // Removes the child through its parent, which here is the entity node
                        // itself.
                        bottleChildNode.getParentNode().removeChild(bottleChildNode);
                    }
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("range")){
                //Update Ranges
                jLabelInfoSub.setText("Updating Ranges");
                entityFound = false;
                // Range branch: the records sit one level deeper, under the first child element
                // named range, and that element is emptied instead of the entity node; without
                // such a child nothing is written.
                Node rangesNode = (Node)xpath.evaluate("range",node,XPathConstants.NODE);
                if (rangesNode!=null) {
                    int cntItem = 0;
                    int nodeLength = rangesNode.getChildNodes().getLength();
                    Node rangeChildNode = null;
                    insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".range (" +
                            "\"FK_PRODUCER\", " +
                            "\"NAME\" , " +
                            "\"DESCRIPTION\" , " +
                            "\"DT_RECORD\" , " +
                            "\"FLAG_DELETE\" , " +
                            "\"GUID\"" +
                            ") values (?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                    updateStatement = dao.getDbConnection().prepareStatement(
                            "update " + dao.getSchema_prefix() + ".range set " +
                                    "\"FK_PRODUCER\" = ?, " +
                                    "\"NAME\" = ?, " +
                                    "\"DESCRIPTION\" = ?, " +
                                    "\"DT_RECORD\" = ?, " +
                                    "\"FLAG_DELETE\" = ? ," +
                                    "\"GUID\" = ? " +
                                    " where GUID = ?", Statement.NO_GENERATED_KEYS);
                    // The loop ends once the range element has no children left, because each
                    // handled record is removed from it.
                    while (rangesNode.getChildNodes().getLength() > 0) {
                        cntItem++;
                        doInsert = false;
                        setProgressValueSubSystem(cntItem * 100 / nodeLength);
                        jLabelInfoSub.setText("Updating Ranges: " + cntItem + " of " + nodeLength);
                        rangeChildNode = rangesNode.getChildNodes().item(0);
                        if(!xpath.evaluate("@guid", rangeChildNode).equalsIgnoreCase("")) {
                            PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM range WHERE guid = ?");
                            selectStatement.setString(1, xpath.evaluate("@guid",rangeChildNode));
                            ResultSet rsDTRecord = selectStatement.executeQuery();
                            if(rsDTRecord.next()) {
                                String dtRecord = xpath.evaluate("dt_record",rangeChildNode).trim();
                                if(new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                    doInsert = true;
                                }
                            } else {
                                doInsert = true;
                            }
                            rsDTRecord.close();

                            if (doInsert) {
                                updateStatement.setInt(1,Integer.valueOf(xpath.evaluate("fk_producer",rangeChildNode)));
                                updateStatement.setString(2,xpath.evaluate("name",rangeChildNode));
                                updateStatement.setBinaryStream(3,new ByteArrayInputStream(xpath.evaluate("description",rangeChildNode).getBytes()),xpath.evaluate("description",rangeChildNode).getBytes().length);
                                updateStatement.setDate(4,java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",rangeChildNode))));
                                updateStatement.setInt(5,Integer.valueOf(xpath.evaluate("flag_delete",rangeChildNode)));
                                updateStatement.setInt(6,Integer.valueOf(xpath.evaluate("@guid",rangeChildNode)));
                                updateStatement.setInt(7,Integer.valueOf(xpath.evaluate("@guid",rangeChildNode)));
                                // Parameters are cleared right after the update runs; the saved
                                // update count decides whether the insert follows.
                                int updateCount = updateStatement.executeUpdate();
                                updateStatement.clearParameters();
                                if (updateCount == 0) {
                                    insertStatement.setInt(1,Integer.valueOf(xpath.evaluate("fk_producer",rangeChildNode)));
                                    insertStatement.setString(2,xpath.evaluate("name",rangeChildNode));
                                    insertStatement.setBinaryStream(3,new ByteArrayInputStream(xpath.evaluate("description",rangeChildNode).getBytes()),xpath.evaluate("description",rangeChildNode).getBytes().length);
                                    insertStatement.setDate(4,java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",rangeChildNode))));
                                    insertStatement.setInt(5,Integer.valueOf(xpath.evaluate("flag_delete",rangeChildNode)));
                                    insertStatement.setInt(6,Integer.valueOf(xpath.evaluate("@guid",rangeChildNode)));
                                    insertStatement.executeUpdate();
                                    insertStatement.clearParameters();
                                }
                            }
                        }
                        rangesNode.removeChild(rangeChildNode);
                    }
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("country")){
                //Update Countries
                jLabelInfoSub.setText("Updating Countries");
                entityFound = false;
                int cntItem = 0;
                // Country branch: same lookup, date test and update-then-insert sequence, with
                // fk_continent, name, description, dt_record, flag_delete and guid.
                int nodeLength = node.getChildNodes().getLength();
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".country (" +
                        "\"FK_CONTINENT\", " +
                        "\"NAME\" , " +
                        "\"DESCRIPTION\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".country set " +
                                "\"FK_CONTINENT\" = ?, " +
                                "\"NAME\" = ?, " +
                                "\"DESCRIPTION\" = ?, " +
                                "\"DT_RECORD\" = ?, " +
                                "\"FLAG_DELETE\" = ? ," +
                                "\"GUID\" = ? " +
                                " where GUID = ?", Statement.NO_GENERATED_KEYS);
                Node countryNode = null;
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    setProgressValueSubSystem(cntItem * 100 / nodeLength);
                    jLabelInfoSub.setText("Updating Countries: " + cntItem + " of " + nodeLength);
                    countryNode = node.getChildNodes().item(0);
                    // Records without a guid are skipped and removed like the others.
                    if (!xpath.evaluate("@guid", countryNode).equalsIgnoreCase("")) {
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM country WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid", countryNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if(rsDTRecord.next()) {
                            String dtRecord = xpath.evaluate("dt_record",countryNode).trim();
                            if(new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            updateStatement.setInt(1,Integer.valueOf(xpath.evaluate("fk_continent",countryNode)));
                            updateStatement.setString(2,xpath.evaluate("name",countryNode));
                            updateStatement.setBinaryStream(3,new ByteArrayInputStream(xpath.evaluate("description",countryNode).getBytes()),xpath.evaluate("description",countryNode).getBytes().length);
                            updateStatement.setDate(4,java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",countryNode))));
                            updateStatement.setInt(5,Integer.valueOf(xpath.evaluate("flag_delete",countryNode)));
                            updateStatement.setInt(6,Integer.valueOf(xpath.evaluate("@guid",countryNode)));
                            updateStatement.setInt(7,Integer.valueOf(xpath.evaluate("@guid",countryNode)));
                            // Zero updated rows sends the same six values to the insert.
                            int updateCount = updateStatement.executeUpdate();
                            updateStatement.clearParameters();
                            if (updateCount == 0) {
                                insertStatement.setInt(1,Integer.valueOf(xpath.evaluate("fk_continent",countryNode)));
                                insertStatement.setString(2,xpath.evaluate("name",countryNode));
                                insertStatement.setBinaryStream(3,new ByteArrayInputStream(xpath.evaluate("description",countryNode).getBytes()),xpath.evaluate("description",countryNode).getBytes().length);
                                insertStatement.setDate(4,java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",countryNode))));
                                insertStatement.setInt(5,Integer.valueOf(xpath.evaluate("flag_delete",countryNode)));
                                insertStatement.setInt(6,Integer.valueOf(xpath.evaluate("@guid",countryNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }
                        }
                    }
                    node.removeChild(countryNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("region")){
                //Update Regions
                jLabelInfoSub.setText("Updating Regions");
                entityFound = false;
                int cntItem = 0;
                // Region branch: keyed by fk_wine_country, with the same six-column layout as
                // country.
                int nodeLength = node.getChildNodes().getLength();
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".region (" +
                        "\"FK_WINE_COUNTRY\", " +
                        "\"NAME\" , " +
                        "\"DESCRIPTION\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".region set " +
                                "\"FK_WINE_COUNTRY\" = ?, " +
                                "\"NAME\" = ?, " +
                                "\"DESCRIPTION\" = ?, " +
                                "\"DT_RECORD\" = ?, " +
                                "\"FLAG_DELETE\" = ? ," +
                                "\"GUID\" = ? " +
                                " WHERE GUID = ?", Statement.NO_GENERATED_KEYS);

                Node regionNode = null;
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    setProgressValueSubSystem(cntItem * 100 / nodeLength);
                    jLabelInfoSub.setText("Updating Regions: " + cntItem + " of " + nodeLength);
                    regionNode = node.getChildNodes().item(0);
                    if (!xpath.evaluate("@guid",regionNode).equalsIgnoreCase("")) {
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM region WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid",regionNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if(rsDTRecord.next()) {
                            String dtRecord = xpath.evaluate("dt_record",regionNode).trim();
                            if(new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            updateStatement.setInt(1,Integer.valueOf(xpath.evaluate("fk_wine_country",regionNode)));
                            updateStatement.setString(2,xpath.evaluate("name",regionNode));
                            updateStatement.setBinaryStream(3,new ByteArrayInputStream(xpath.evaluate("description",regionNode).getBytes()),xpath.evaluate("description",regionNode).getBytes().length);
                            updateStatement.setDate(4,java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",regionNode))));
                            updateStatement.setInt(5,Integer.valueOf(xpath.evaluate("flag_delete",regionNode)));
                            updateStatement.setInt(6,Integer.valueOf(xpath.evaluate("@guid",regionNode)));
                            updateStatement.setInt(7,Integer.valueOf(xpath.evaluate("@guid",regionNode)));
                            int updateCount = updateStatement.executeUpdate();
                            updateStatement.clearParameters();
                            if (updateCount == 0) {
                                insertStatement.setInt(1,Integer.valueOf(xpath.evaluate("fk_wine_country",regionNode)));
                                insertStatement.setString(2,xpath.evaluate("name",regionNode));
                                insertStatement.setBinaryStream(3,new ByteArrayInputStream(xpath.evaluate("description",regionNode).getBytes()),xpath.evaluate("description",regionNode).getBytes().length);
                                insertStatement.setDate(4,java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",regionNode))));
                                insertStatement.setInt(5,Integer.valueOf(xpath.evaluate("flag_delete",regionNode)));
                                insertStatement.setInt(6,Integer.valueOf(xpath.evaluate("@guid",regionNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }
                        }
                    }
                    node.removeChild(regionNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("grape")){
                //Update Grapes
                jLabelInfoSub.setText("Updating Grapes");
                entityFound = false;
                int cntItem = 0;
                // Grape branch: name comes first in both statements, followed by description,
                // fk_grape_type and flag_synonym; the insert has seven columns and the update
                // eight parameters.
                int nodeLength = node.getChildNodes().getLength();
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".grape (" +
                        "\"NAME\", " +
                        "\"DESCRIPTION\" , " +
                        "\"FK_GRAPE_TYPE\" , " +
                        "\"FLAG_SYNONYM\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".grape set " +
                                "\"NAME\" = ?, " +
                                "\"DESCRIPTION\" = ?, " +
                                "\"FK_GRAPE_TYPE\" = ?, " +
                                "\"FLAG_SYNONYM\" = ?, " +
                                "\"DT_RECORD\" = ?, " +
                                "\"FLAG_DELETE\" = ? ," +
                                "\"GUID\" = ? " +
                                " where GUID = ?", Statement.NO_GENERATED_KEYS);
                Node grapeNode = null;
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    setProgressValueSubSystem(cntItem * 100 / nodeLength);
                    jLabelInfoSub.setText("Updating Grapes: " + cntItem + " of " + nodeLength);
                    grapeNode = node.getChildNodes().item(0);
                    if (!xpath.evaluate("@guid", grapeNode).equalsIgnoreCase("")) {
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM grape WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid", grapeNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if (rsDTRecord.next()) {
                            String dtRecord = xpath.evaluate("dt_record",grapeNode).trim();
                            if (new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord))<0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            updateStatement.setString(1, xpath.evaluate("name",grapeNode));
                            updateStatement.setBinaryStream(2, new ByteArrayInputStream(xpath.evaluate("description",grapeNode).getBytes()), xpath.evaluate("description",grapeNode).getBytes().length);
                            updateStatement.setInt(3, Integer.valueOf(xpath.evaluate("fk_grape_type",grapeNode)));
                            updateStatement.setInt(4, Integer.valueOf(xpath.evaluate("flag_synonym",grapeNode)));
                            updateStatement.setDate(5, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record", grapeNode))));
                            updateStatement.setInt(6, Integer.valueOf(xpath.evaluate("flag_delete",grapeNode)));
                            updateStatement.setInt(7, Integer.valueOf(xpath.evaluate("@guid",grapeNode)));
                            updateStatement.setInt(8, Integer.valueOf(xpath.evaluate("@guid",grapeNode)));
                            int updateCount = updateStatement.executeUpdate();
                            updateStatement.clearParameters();
                            if (updateCount == 0) {
                                insertStatement.setString(1, xpath.evaluate("name",grapeNode));
                                insertStatement.setBinaryStream(2, new ByteArrayInputStream(xpath.evaluate("description",grapeNode).getBytes()), xpath.evaluate("description",grapeNode).getBytes().length);
                                insertStatement.setInt(3, Integer.valueOf(xpath.evaluate("fk_grape_type",grapeNode)));
                                insertStatement.setInt(4, Integer.valueOf(xpath.evaluate("flag_synonym",grapeNode)));
                                insertStatement.setDate(5, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record", grapeNode))));
                                insertStatement.setInt(6, Integer.valueOf(xpath.evaluate("flag_delete",grapeNode)));
                                insertStatement.setInt(7, Integer.valueOf(xpath.evaluate("@guid",grapeNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }
                        }
                    }
                    node.removeChild(grapeNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("address")){
                //Update Addresses
                jLabelInfoSub.setText("Updating Addresses");
                entityFound = false;
                int cntItem = 0;
                // Address branch: the four address lines and address_code are bound as plain
                // strings rather than byte streams.
                int nodeLength = node.getChildNodes().getLength();
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".address (" +
                        "\"FK_COMPANY\", " +
                        "\"FK_ADDRESS_TYPE\" , " +
                        "\"ADDRESS_LINE1\" , " +
                        "\"ADDRESS_LINE2\" , " +
                        "\"ADDRESS_LINE3\" , " +
                        "\"ADDRESS_LINE4\" , " +
                        "\"ADDRESS_CODE\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".address set " +
                                "\"FK_COMPANY\" = ?, " +
                                "\"FK_ADDRESS_TYPE\" = ?, " +
                                "\"ADDRESS_LINE1\" = ?, " +
                                "\"ADDRESS_LINE2\" = ?, " +
                                "\"ADDRESS_LINE3\" = ?, " +
                                "\"ADDRESS_LINE4\" = ? ," +
                                "\"ADDRESS_CODE\" = ? ," +
                                "\"DT_RECORD\" = ? ," +
                                "\"FLAG_DELETE\" = ? ," +
                                "\"GUID\" = ? " +
                                " WHERE GUID = ?", Statement.NO_GENERATED_KEYS);

                Node addressNode = null;
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    setProgressValueSubSystem(cntItem * 100 / nodeLength);
                    jLabelInfoSub.setText("Updating Addresses: " + cntItem + " of " + nodeLength);
                    addressNode = node.getChildNodes().item(0);
                    if (!xpath.evaluate("@guid", addressNode).equalsIgnoreCase("")) {
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM address WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid", addressNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if (rsDTRecord.next()) {
                            String dtRecord = xpath.evaluate("dt_record",addressNode).trim();
                            if (new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            // fk_company and fk_address_type must be numeric; empty values are not
                            // defaulted here.
                            updateStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_company",addressNode)));
                            updateStatement.setInt(2, Integer.valueOf(xpath.evaluate("fk_address_type",addressNode)));
                            updateStatement.setString(3, xpath.evaluate("address_line1",addressNode));
                            updateStatement.setString(4, xpath.evaluate("address_line2",addressNode));
                            updateStatement.setString(5, xpath.evaluate("address_line3",addressNode));
                            updateStatement.setString(6, xpath.evaluate("address_line4",addressNode));
                            updateStatement.setString(7, xpath.evaluate("address_code",addressNode));
                            updateStatement.setDate(8, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",addressNode))));
                            updateStatement.setInt(9, Integer.valueOf(xpath.evaluate("flag_delete",addressNode)));
                            updateStatement.setInt(10, Integer.valueOf(xpath.evaluate("@guid",addressNode)));
                            updateStatement.setInt(11, Integer.valueOf(xpath.evaluate("@guid",addressNode)));
                            if (updateStatement.executeUpdate() == 0) {
                                insertStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_company",addressNode)));
                                insertStatement.setInt(2, Integer.valueOf(xpath.evaluate("fk_address_type",addressNode)));
                                insertStatement.setString(3, xpath.evaluate("address_line1",addressNode));
                                insertStatement.setString(4, xpath.evaluate("address_line2",addressNode));
                                insertStatement.setString(5, xpath.evaluate("address_line3",addressNode));
                                insertStatement.setString(6, xpath.evaluate("address_line4",addressNode));
                                insertStatement.setString(7, xpath.evaluate("address_code",addressNode));
                                insertStatement.setDate(8, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",addressNode))));
                                insertStatement.setInt(9, Integer.valueOf(xpath.evaluate("flag_delete",addressNode)));
                                insertStatement.setInt(10, Integer.valueOf(xpath.evaluate("@guid",addressNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }
                            updateStatement.clearParameters();
                        }
                    }
                    node.removeChild(addressNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("bottle_rating")){
                //Update Wine ratings
                jLabelInfoSub.setText("Updating Wine Ratings");
                entityFound = false;
                int cntItem = 0;
                // Bottle rating branch: rating is read as a double and votes as an integer.
                int nodeLength = node.getChildNodes().getLength();
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".bottle_rating (" +
                        "\"FK_BOTTLE\", " +
                        "\"RATING\" , " +
                        "\"VOTES\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".bottle_rating set " +
                                "\"FK_BOTTLE\" = ?, " +
                                "\"RATING\" = ?, " +
                                "\"VOTES\" = ?, " +
                                "\"DT_RECORD\" = ? ," +
                                "\"FLAG_DELETE\" = ? ," +
                                "\"GUID\" = ? " +
                                " WHERE GUID = ?", Statement.NO_GENERATED_KEYS);

                Node bottle_ratingNode = null;
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    setProgressValueSubSystem(cntItem * 100 / nodeLength);
                    jLabelInfoSub.setText("Updating Wine Ratings: " + cntItem + " of " + nodeLength);
                    bottle_ratingNode = node.getChildNodes().item(0);
                    if (!xpath.evaluate("@guid", bottle_ratingNode).equalsIgnoreCase("")) {
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM bottle_rating WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid", bottle_ratingNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if (rsDTRecord.next()) {
                            String dtRecord = xpath.evaluate("dt_record",bottle_ratingNode).trim();
                            if (new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            updateStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_bottle",bottle_ratingNode)));
                            // Double.valueOf keeps fractional ratings such as 4.5.
                            updateStatement.setDouble(2, Double.valueOf(xpath.evaluate("rating",bottle_ratingNode)));
                            updateStatement.setInt(3, Integer.valueOf(xpath.evaluate("votes",bottle_ratingNode)));
                            updateStatement.setDate(4, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",bottle_ratingNode))));
                            updateStatement.setInt(5, Integer.valueOf(xpath.evaluate("flag_delete",bottle_ratingNode)));
                            updateStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",bottle_ratingNode)));
                            updateStatement.setInt(7, Integer.valueOf(xpath.evaluate("@guid",bottle_ratingNode)));
                            if (updateStatement.executeUpdate() == 0) {
                                insertStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_bottle",bottle_ratingNode)));
                                insertStatement.setDouble(2, Double.valueOf(xpath.evaluate("rating",bottle_ratingNode)));
                                insertStatement.setInt(3, Integer.valueOf(xpath.evaluate("votes",bottle_ratingNode)));
                                insertStatement.setDate(4, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",bottle_ratingNode))));
                                insertStatement.setInt(5, Integer.valueOf(xpath.evaluate("flag_delete",bottle_ratingNode)));
                                insertStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",bottle_ratingNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }
                            updateStatement.clearParameters();
                        }
                    }
                    node.removeChild(bottle_ratingNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("company")){
                //Update companies
                jLabelInfoSub.setText("Updating Companies");
                entityFound = false;
                int cntItem = 0;
                // Company branch: there is no description column, and fk_country and fk_province
                // must be numeric.
                int nodeLength = node.getChildNodes().getLength();
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".company (" +
                        "\"FK_COUNTRY\", " +
                        "\"FK_PROVINCE\" , " +
                        "\"NAME\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".company set " +
                                "\"FK_COUNTRY\" = ?, " +
                                "\"FK_PROVINCE\" = ?, " +
                                "\"NAME\" = ?, " +
                                "\"DT_RECORD\" = ?, " +
                                "\"FLAG_DELETE\" = ?, " +
                                "\"GUID\" = ? " +
                                " WHERE GUID = ?", Statement.NO_GENERATED_KEYS);

                Node companyNode = null;
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    setProgressValueSubSystem(cntItem * 100 / nodeLength);
                    jLabelInfoSub.setText("Updating Companies: " + cntItem + " of " + nodeLength);
                    companyNode = node.getChildNodes().item(0);
                    if (!xpath.evaluate("@guid", companyNode).equalsIgnoreCase("")) {
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM company WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid", companyNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if (rsDTRecord.next()) {
                            String dtRecord = xpath.evaluate("dt_record",companyNode).trim();
                            if (new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            updateStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_country",companyNode)));
                            updateStatement.setInt(2, Integer.valueOf(xpath.evaluate("fk_province",companyNode)));
                            updateStatement.setString(3, xpath.evaluate("name",companyNode));
                            updateStatement.setDate(4, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",companyNode))));
                            updateStatement.setInt(5, Integer.valueOf(xpath.evaluate("flag_delete",companyNode)));
                            updateStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",companyNode)));
                            updateStatement.setInt(7, Integer.valueOf(xpath.evaluate("@guid",companyNode)));
                            if (updateStatement.executeUpdate() == 0) {
                                insertStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_country",companyNode)));
                                insertStatement.setInt(2, Integer.valueOf(xpath.evaluate("fk_province",companyNode)));
                                insertStatement.setString(3, xpath.evaluate("name",companyNode));
                                insertStatement.setDate(4, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",companyNode))));
                                insertStatement.setInt(5, Integer.valueOf(xpath.evaluate("flag_delete",companyNode)));
                                insertStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",companyNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }
                            updateStatement.clearParameters();
                        }
                    }
                    node.removeChild(companyNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("district")){
                //Update districts
                jLabelInfoSub.setText("Updating Districts");
                entityFound = false;
                int cntItem = 0;
                // District branch: keyed by fk_region, with a byte-stream description.
                int nodeLength = node.getChildNodes().getLength();
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".district (" +
                        "\"FK_REGION\", " +
                        "\"NAME\" , " +
                        "\"DESCRIPTION\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".district set " +
                                "\"FK_REGION\" = ?, " +
                                "\"NAME\" = ?, " +
                                "\"DESCRIPTION\" = ?, " +
                                "\"DT_RECORD\" = ? ," +
                                "\"FLAG_DELETE\" = ? ," +
                                "\"GUID\" = ? " +
                                " WHERE GUID = ?", Statement.NO_GENERATED_KEYS);

                Node districtNode = null;
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    setProgressValueSubSystem(cntItem * 100 / nodeLength);
                    jLabelInfoSub.setText("Updating Districts: " + cntItem + " of " + nodeLength);
                    districtNode = node.getChildNodes().item(0);
                    if (!xpath.evaluate("@guid", districtNode).equalsIgnoreCase("")) {
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM district WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid", districtNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if (rsDTRecord.next()) {
                            String dtRecord = xpath.evaluate("dt_record",districtNode).trim();
                            if (new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            updateStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_region",districtNode)));
                            updateStatement.setString(2, xpath.evaluate("name",districtNode));
                            updateStatement.setBinaryStream(3, new ByteArrayInputStream(xpath.evaluate("description",districtNode).getBytes()),xpath.evaluate("description",districtNode).getBytes().length);
                            updateStatement.setDate(4, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",districtNode))));
                            updateStatement.setInt(5, Integer.valueOf(xpath.evaluate("flag_delete",districtNode)));
                            updateStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",districtNode)));
                            updateStatement.setInt(7, Integer.valueOf(xpath.evaluate("@guid",districtNode)));
                            if (updateStatement.executeUpdate() == 0) {
                                insertStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_region",districtNode)));
                                insertStatement.setString(2, xpath.evaluate("name",districtNode));
                                insertStatement.setBinaryStream(3, new ByteArrayInputStream(xpath.evaluate("description",districtNode).getBytes()),xpath.evaluate("description",districtNode).getBytes().length);
                                insertStatement.setDate(4, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",districtNode))));
                                insertStatement.setInt(5, Integer.valueOf(xpath.evaluate("flag_delete",districtNode)));
                                insertStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",districtNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }
                            updateStatement.clearParameters();
                        }
                    }
                    node.removeChild(districtNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("email")){
                //Update emails
                jLabelInfoSub.setText("Updating Email Addresses");
                entityFound = false;
                int cntItem = 0;
                // Email branch: email_address is bound as a plain string.
                int nodeLength = node.getChildNodes().getLength();
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".email (" +
                        "\"FK_COMPANY\", " +
                        "\"FK_EMAIL_TYPE\" , " +
                        "\"EMAIL_ADDRESS\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".email set " +
                                "\"FK_COMPANY\" = ?, " +
                                "\"FK_EMAIL_TYPE\" = ?, " +
                                "\"EMAIL_ADDRESS\" = ?, " +
                                "\"DT_RECORD\" = ? ," +
                                "\"FLAG_DELETE\" = ? ," +
                                "\"GUID\" = ? " +
                                " WHERE GUID = ?", Statement.NO_GENERATED_KEYS);

                Node emailNode = null;
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    setProgressValueSubSystem(cntItem * 100 / nodeLength);
                    jLabelInfoSub.setText("Updating Email Addresses: " + cntItem + " of " + nodeLength);
                    emailNode = node.getChildNodes().item(0);
                    if (!xpath.evaluate("@guid",emailNode).equalsIgnoreCase("")) {
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM email WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid",emailNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if (rsDTRecord.next()) {
                            String dtRecord = xpath.evaluate("dt_record",emailNode).trim();
                            if (new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            updateStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_company", emailNode)));
                            updateStatement.setInt(2, Integer.valueOf(xpath.evaluate("fk_email_type",emailNode)));
                            // The address text is stored as given, without any checks.
                            updateStatement.setString(3, xpath.evaluate("email_address", emailNode));
                            updateStatement.setDate(4, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record", emailNode))));
                            updateStatement.setInt(5, Integer.valueOf(xpath.evaluate("flag_delete",emailNode)));
                            updateStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",emailNode)));
                            updateStatement.setInt(7, Integer.valueOf(xpath.evaluate("@guid",emailNode)));
                            if (updateStatement.executeUpdate() == 0) {
                                insertStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_company", emailNode)));
                                insertStatement.setInt(2, Integer.valueOf(xpath.evaluate("fk_email_type",emailNode)));
                                insertStatement.setString(3,  xpath.evaluate("email_address", emailNode));
                                insertStatement.setDate(4,  java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record", emailNode))));
                                insertStatement.setInt(5,  Integer.valueOf(xpath.evaluate("flag_delete",emailNode)));
                                insertStatement.setInt(6,  Integer.valueOf(xpath.evaluate("@guid",emailNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }
                            updateStatement.clearParameters();
                        }
                    }
                    node.removeChild(emailNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("factor")){
                //Update factors
                jLabelInfoSub.setText("Updating Wine Country Factors");
                entityFound = false;
                int cntItem = 0;
                // Factor branch: keyed by fk_wine_country and fk_factor_type, with a byte-stream
                // description.
                int nodeLength = node.getChildNodes().getLength();
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".factor (" +
                        "\"FK_WINE_COUNTRY\", " +
                        "\"FK_FACTOR_TYPE\" , " +
                        "\"DESCRIPTION\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".factor set " +
                                "\"FK_WINE_COUNTRY\" = ?, " +
                                "\"FK_FACTOR_TYPE\" = ?, " +
                                "\"DESCRIPTION\" = ?, " +
                                "\"DT_RECORD\" = ? ," +
                                "\"FLAG_DELETE\" = ? ," +
                                "\"GUID\" = ? " +
                                " WHERE GUID = ?", Statement.NO_GENERATED_KEYS);

                Node factorNode = null;
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    setProgressValueSubSystem(cntItem * 100 / nodeLength);
                    jLabelInfoSub.setText("Updating Wine Country Factors: " + cntItem + " of " + nodeLength);
                    factorNode = node.getChildNodes().item(0);
                    if (!xpath.evaluate("@guid",factorNode).equalsIgnoreCase("")) {
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM factor WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid",factorNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if (rsDTRecord.next()) {
                            String dtRecord = xpath.evaluate("dt_record",factorNode).trim();
                            if (new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            updateStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_wine_country",factorNode)));
                            updateStatement.setInt(2, Integer.valueOf(xpath.evaluate("fk_factor_type",factorNode)));
                            updateStatement.setBinaryStream(3, new ByteArrayInputStream(xpath.evaluate("description",factorNode).getBytes()),xpath.evaluate("description",factorNode).getBytes().length);
                            updateStatement.setDate(4, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record", factorNode))));
                            updateStatement.setInt(5, Integer.valueOf(xpath.evaluate("flag_delete",factorNode)));
                            updateStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",factorNode)));
                            updateStatement.setInt(7, Integer.valueOf(xpath.evaluate("@guid",factorNode)));
                            if (updateStatement.executeUpdate() == 0) {
                                insertStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_wine_country",factorNode)));
                                insertStatement.setInt(2, Integer.valueOf(xpath.evaluate("fk_factor_type",factorNode)));
                                insertStatement.setBinaryStream(3, new ByteArrayInputStream(xpath.evaluate("description",factorNode).getBytes()),xpath.evaluate("description",factorNode).getBytes().length);
                                insertStatement.setDate(4,  java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record", factorNode))));
                                insertStatement.setInt(5,  Integer.valueOf(xpath.evaluate("flag_delete",factorNode)));
                                insertStatement.setInt(6,  Integer.valueOf(xpath.evaluate("@guid",factorNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }
                            updateStatement.clearParameters();
                        }
                    }
                    node.removeChild(factorNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("grape_synonym")){
                //Update grape synonyms
                jLabelInfoSub.setText("Updating Grape Synonyms");
                entityFound = false;
                int cntItem = 0;
                // Grape synonym branch: five insert columns linking fk_grape to fk_synonym, with
                // no name or description.
                int nodeLength = node.getChildNodes().getLength();
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".grape_synonym (" +
                        "\"FK_GRAPE\", " +
                        "\"FK_SYNONYM\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".grape_synonym set " +
                                "\"FK_GRAPE\" = ?, " +
                                "\"FK_SYNONYM\" = ?, " +
                                "\"DT_RECORD\" = ? ," +
                                "\"FLAG_DELETE\" = ? ," +
                                "\"GUID\" = ? " +
                                " WHERE GUID = ?", Statement.NO_GENERATED_KEYS);

                Node grape_synonymNode = null;
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    setProgressValueSubSystem(cntItem * 100 / nodeLength);
                    jLabelInfoSub.setText("Updating Grape Synonyms: " + cntItem + " of " + nodeLength);
                    grape_synonymNode = node.getChildNodes().item(0);
                    if (!xpath.evaluate("@guid",grape_synonymNode).equalsIgnoreCase("")) {
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM grape_synonym WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid",grape_synonymNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if (rsDTRecord.next()) {
                            String dtRecord = xpath.evaluate("dt_record",grape_synonymNode).trim();
                            if (new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            updateStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_grape",grape_synonymNode)));
                            updateStatement.setInt(2, Integer.valueOf(xpath.evaluate("fk_synonym",grape_synonymNode)));
                            updateStatement.setDate(3,  java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record", grape_synonymNode))));
                            updateStatement.setInt(4,  Integer.valueOf(xpath.evaluate("flag_delete",grape_synonymNode)));
                            updateStatement.setInt(5,  Integer.valueOf(xpath.evaluate("@guid",grape_synonymNode)));
                            updateStatement.setInt(6,  Integer.valueOf(xpath.evaluate("@guid",grape_synonymNode)));
                            if (updateStatement.executeUpdate() == 0) {
                                insertStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_grape",grape_synonymNode)));
                                insertStatement.setInt(2,  Integer.valueOf(xpath.evaluate("fk_synonym",grape_synonymNode)));
                                insertStatement.setDate(3,  java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record", grape_synonymNode))));
                                insertStatement.setInt(4,  Integer.valueOf(xpath.evaluate("flag_delete",grape_synonymNode)));
                                insertStatement.setInt(5,  Integer.valueOf(xpath.evaluate("@guid",grape_synonymNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }
                            updateStatement.clearParameters();
                        }
                    }
                    node.removeChild(grape_synonymNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("offering_rating")) {
                //Update offering ratings
                jLabelInfoSub.setText("Updating Offering Ratings");
                entityFound = false;
                int cntItem = 0;
                // Offering rating branch: same layout as bottle ratings, keyed by fk_offering.
                int nodeLength = node.getChildNodes().getLength();
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".offering_rating (" +
                        "\"FK_OFFERING\", " +
                        "\"RATING\" , " +
                        "\"VOTES\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".offering_rating set " +
                                "\"FK_OFFERING\" = ?, " +
                                "\"RATING\" = ?, " +
                                "\"VOTES\" = ?, " +
                                "\"DT_RECORD\" = ? ," +
                                "\"FLAG_DELETE\" = ? ," +
                                "\"GUID\" = ? " +
                                " WHERE GUID = ?", Statement.NO_GENERATED_KEYS);

                Node offering_ratingNode = null;
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    setProgressValueSubSystem(cntItem * 100 / nodeLength);
                    jLabelInfoSub.setText("Updating Offering Ratings: " + cntItem + " of " + nodeLength);
                    offering_ratingNode = node.getChildNodes().item(0);
                    if (!xpath.evaluate("@guid",offering_ratingNode).equalsIgnoreCase("")) {
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM offering_rating WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid",offering_ratingNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if (rsDTRecord.next()) {
                            String dtRecord = xpath.evaluate("dt_record",offering_ratingNode).trim();
                            if (new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            updateStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_offering", offering_ratingNode)));
                            updateStatement.setDouble(2, Double.valueOf(xpath.evaluate("rating",offering_ratingNode)));
                            updateStatement.setInt(3, Integer.valueOf(xpath.evaluate("votes",offering_ratingNode)));
                            updateStatement.setDate(4, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",offering_ratingNode))));
                            updateStatement.setInt(5, Integer.valueOf(xpath.evaluate("flag_delete",offering_ratingNode)));
                            updateStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",offering_ratingNode)));
                            updateStatement.setInt(7, Integer.valueOf(xpath.evaluate("@guid",offering_ratingNode)));
                            if (updateStatement.executeUpdate() == 0) {
                                insertStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_offering", offering_ratingNode)));
                                insertStatement.setDouble(2, Double.valueOf(xpath.evaluate("rating",offering_ratingNode)));
                                insertStatement.setInt(3, Integer.valueOf(xpath.evaluate("votes",offering_ratingNode)));
                                insertStatement.setDate(4, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",offering_ratingNode))));
                                insertStatement.setInt(5, Integer.valueOf(xpath.evaluate("flag_delete",offering_ratingNode)));
                                insertStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",offering_ratingNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }

                            updateStatement.clearParameters();
                        }
                    }
                    node.removeChild(offering_ratingNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("phone")){
                //Update phone numbers
                jLabelInfoSub.setText("Updating Phone Numbers");
                entityFound = false;
                int cntItem = 0;
                // Phone branch: country_code, state_code and phone_number are bound as strings, so
                // leading zeros are kept.
                int nodeLength = node.getChildNodes().getLength();
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".phone (" +
                        "\"FK_COMPANY\", " +
                        "\"FK_PHONE_TYPE\" , " +
                        "\"COUNTRY_CODE\" , " +
                        "\"STATE_CODE\" , " +
                        "\"PHONE_NUMBER\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".phone set " +
                                "\"FK_COMPANY\" = ?, " +
                                "\"FK_PHONE_TYPE\" = ?, " +
                                "\"COUNTRY_CODE\" = ?, " +
                                "\"STATE_CODE\" = ?, " +
                                "\"PHONE_NUMBER\" = ?, " +
                                "\"DT_RECORD\" = ? ," +
                                "\"FLAG_DELETE\" = ? ," +
                                "\"GUID\" = ? " +
                                " WHERE GUID = ?", Statement.NO_GENERATED_KEYS);

                Node phoneNode = null;
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    setProgressValueSubSystem(cntItem * 100 / nodeLength);
                    jLabelInfoSub.setText("Updating Phone Numbers: " + cntItem + " of " + nodeLength);
                    phoneNode = node.getChildNodes().item(0);
                    if (!xpath.evaluate("@guid",phoneNode).equalsIgnoreCase("")) {
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM phone WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid",phoneNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if (rsDTRecord.next()) {
                            String dtRecord = xpath.evaluate("dt_record",phoneNode).trim();
                            if (new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            updateStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_company",phoneNode)));
                            updateStatement.setInt(2, Integer.valueOf(xpath.evaluate("fk_phone_type",phoneNode)));
                            // Binding as a string keeps a code such as "021" intact, where an
                            // integer binding would drop the zero.
                            updateStatement.setString(3, xpath.evaluate("country_code",phoneNode));
                            updateStatement.setString(4, xpath.evaluate("state_code",phoneNode));
                            updateStatement.setString(5, xpath.evaluate("phone_number",phoneNode));
                            updateStatement.setDate(6, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",phoneNode))));
                            updateStatement.setInt(7, Integer.valueOf(xpath.evaluate("flag_delete",phoneNode)));
                            updateStatement.setInt(8, Integer.valueOf(xpath.evaluate("@guid",phoneNode)));
                            updateStatement.setInt(9, Integer.valueOf(xpath.evaluate("@guid",phoneNode)));
                            if (updateStatement.executeUpdate() == 0) {
                                insertStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_company", phoneNode)));
                                insertStatement.setInt(2, Integer.valueOf(xpath.evaluate("fk_phone_type",phoneNode)));
                                insertStatement.setString(3, xpath.evaluate("country_code",phoneNode));
                                insertStatement.setString(4, xpath.evaluate("state_code",phoneNode));
                                insertStatement.setString(5, xpath.evaluate("phone_number",phoneNode));
                                insertStatement.setDate(6, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",phoneNode))));
                                insertStatement.setInt(7, Integer.valueOf(xpath.evaluate("flag_delete",phoneNode)));
                                insertStatement.setInt(8, Integer.valueOf(xpath.evaluate("@guid",phoneNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }

                            updateStatement.clearParameters();
                        }
                    }
                    node.removeChild(phoneNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("producer_rating")){
                //Update producer ratings
                jLabelInfoSub.setText("Updating Producer Rating");
                entityFound = false;
                int cntItem = 0;
                // Producer rating branch: same layout as bottle ratings, keyed by fk_producer.
                int nodeLength = node.getChildNodes().getLength();
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".producer_rating (" +
                        "\"FK_PRODUCER\", " +
                        "\"RATING\" , " +
                        "\"VOTES\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".producer_rating set " +
                                "\"FK_PRODUCER\" = ?, " +
                                "\"RATING\" = ?, " +
                                "\"VOTES\" = ?, " +
                                "\"DT_RECORD\" = ? ," +
                                "\"FLAG_DELETE\" = ? ," +
                                "\"GUID\" = ? " +
                                " WHERE GUID = ?", Statement.NO_GENERATED_KEYS);

                Node producer_ratingNode = null;
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    setProgressValueSubSystem(cntItem * 100 / nodeLength);
                    jLabelInfoSub.setText("Updating Producer Rating: " + cntItem + " of " + nodeLength);
                    producer_ratingNode = node.getChildNodes().item(0);
                    if (!xpath.evaluate("@guid",producer_ratingNode).equalsIgnoreCase("")) {
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM producer_rating WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid",producer_ratingNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if (rsDTRecord.next()) {
                            String dtRecord = xpath.evaluate("dt_record",producer_ratingNode).trim();
                            if (new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            updateStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_producer",producer_ratingNode)));
                            updateStatement.setDouble(2, Double.valueOf(xpath.evaluate("rating",producer_ratingNode)));
                            updateStatement.setInt(3, Integer.valueOf(xpath.evaluate("votes",producer_ratingNode)));
                            updateStatement.setDate(4, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",producer_ratingNode))));
                            updateStatement.setInt(5, Integer.valueOf(xpath.evaluate("flag_delete",producer_ratingNode)));
                            updateStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",producer_ratingNode)));
                            updateStatement.setInt(7, Integer.valueOf(xpath.evaluate("@guid",producer_ratingNode)));
                            if (updateStatement.executeUpdate() == 0) {
                                insertStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_producer",producer_ratingNode)));
                                insertStatement.setDouble(2, Double.valueOf(xpath.evaluate("rating",producer_ratingNode)));
                                insertStatement.setInt(3, Integer.valueOf(xpath.evaluate("votes",producer_ratingNode)));
                                insertStatement.setDate(4, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",producer_ratingNode))));
                                insertStatement.setInt(5, Integer.valueOf(xpath.evaluate("flag_delete",producer_ratingNode)));
                                insertStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",producer_ratingNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }
                            updateStatement.clearParameters();
                        }
                    }
                    node.removeChild(producer_ratingNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("province")){
                //Update provinces
                jLabelInfoSub.setText("Updating Provinces");
                entityFound = false;
                int cntItem = 0;
                // Province branch: keyed by fk_country, with a byte-stream description.
                int nodeLength = node.getChildNodes().getLength();
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".province (" +
                        "\"FK_COUNTRY\", " +
                        "\"NAME\" , " +
                        "\"DESCRIPTION\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".province set " +
                                "\"FK_COUNTRY\" = ?, " +
                                "\"NAME\" = ?, " +
                                "\"DESCRIPTION\" = ?, " +
                                "\"DT_RECORD\" = ? ," +
                                "\"FLAG_DELETE\" = ? ," +
                                "\"GUID\" = ? " +
                                " WHERE GUID = ?", Statement.NO_GENERATED_KEYS);

                Node provinceNode = null;
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    setProgressValueSubSystem(cntItem * 100 / nodeLength);
                    jLabelInfoSub.setText("Updating Provinces: " + cntItem + " of " + nodeLength);
                    provinceNode = node.getChildNodes().item(0);
                    if (!xpath.evaluate("@guid",provinceNode).equalsIgnoreCase("")) {
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM province WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid",provinceNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if (rsDTRecord.next()) {
                            String dtRecord = xpath.evaluate("dt_record",provinceNode).trim();
                            if (new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            updateStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_country",provinceNode)));
                            updateStatement.setString(2, xpath.evaluate("name",provinceNode));
                            updateStatement.setBinaryStream(3, new ByteArrayInputStream(xpath.evaluate("description",provinceNode).getBytes()),xpath.evaluate("description",provinceNode).getBytes().length);
                            updateStatement.setDate(4, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",provinceNode))));
                            updateStatement.setInt(5, Integer.valueOf(xpath.evaluate("flag_delete",provinceNode)));
                            updateStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",provinceNode)));
                            updateStatement.setInt(7, Integer.valueOf(xpath.evaluate("@guid",provinceNode)));
                            if (updateStatement.executeUpdate() == 0) {
                                insertStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_country",provinceNode)));
                                insertStatement.setString(2, xpath.evaluate("name",provinceNode));
                                insertStatement.setBinaryStream(3, new ByteArrayInputStream(xpath.evaluate("description",provinceNode).getBytes()),xpath.evaluate("description",provinceNode).getBytes().length);
                                insertStatement.setDate(4, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",provinceNode))));
                                insertStatement.setInt(5, Integer.valueOf(xpath.evaluate("flag_delete",provinceNode)));
                                insertStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",provinceNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }
                            updateStatement.clearParameters();
                        }
                    }
                    node.removeChild(provinceNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("vintage")){
                //Update vintages
                jLabelInfoSub.setText("Updating Vintages");
                entityFound = false;
                int cntItem = 0;
                // Vintage branch: keyed by fk_wine_country, with year stored as an integer.
                int nodeLength = node.getChildNodes().getLength();
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".vintage (" +
                        "\"FK_WINE_COUNTRY\", " +
                        "\"YEAR\" , " +
                        "\"DESCRIPTION\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".vintage set " +
                                "\"FK_WINE_COUNTRY\" = ?, " +
                                "\"YEAR\" = ?, " +
                                "\"DESCRIPTION\" = ?, " +
                                "\"DT_RECORD\" = ? ," +
                                "\"FLAG_DELETE\" = ? ," +
                                "\"GUID\" = ? " +
                                " WHERE GUID = ?", Statement.NO_GENERATED_KEYS);

                Node vintageNode = null;
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    setProgressValueSubSystem(cntItem * 100 / nodeLength);
                    jLabelInfoSub.setText("Updating Vintages: " + cntItem + " of " + nodeLength);
                    vintageNode = node.getChildNodes().item(0);
                    if (!xpath.evaluate("@guid",vintageNode).equalsIgnoreCase("")) {
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM vintage WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid",vintageNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if (rsDTRecord.next()) {
                            String dtRecord = xpath.evaluate("dt_record",vintageNode).trim();
                            if (new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            updateStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_wine_country",vintageNode)));
                            // A non-numeric year throws NumberFormatException and ends the entity.
                            updateStatement.setInt(2, Integer.valueOf(xpath.evaluate("year",vintageNode)));
                            updateStatement.setBinaryStream(3, new ByteArrayInputStream(xpath.evaluate("description",vintageNode).getBytes()),xpath.evaluate("description",vintageNode).getBytes().length);
                            updateStatement.setDate(4, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",vintageNode))));
                            updateStatement.setInt(5, Integer.valueOf(xpath.evaluate("flag_delete",vintageNode)));
                            updateStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",vintageNode)));
                            updateStatement.setInt(7, Integer.valueOf(xpath.evaluate("@guid",vintageNode)));
                            if (updateStatement.executeUpdate() == 0) {
                                insertStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_wine_country",vintageNode)));
                                insertStatement.setInt(2, Integer.valueOf(xpath.evaluate("year",vintageNode)));
                                insertStatement.setBinaryStream(3, new ByteArrayInputStream(xpath.evaluate("description",vintageNode).getBytes()),xpath.evaluate("description",vintageNode).getBytes().length);
                                insertStatement.setDate(4, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",vintageNode))));
                                insertStatement.setInt(5, Integer.valueOf(xpath.evaluate("flag_delete",vintageNode)));
                                insertStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",vintageNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }
                            updateStatement.clearParameters();
                        }
                    }
                    node.removeChild(vintageNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("ward")){
                //Update wards
                jLabelInfoSub.setText("Updating Wards");
                entityFound = false;
                int cntItem = 0;
                // Ward branch: keyed by fk_district, with a byte-stream description.
                int nodeLength = node.getChildNodes().getLength();
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".ward (" +
                        "\"FK_DISTRICT\", " +
                        "\"NAME\" , " +
                        "\"DESCRIPTION\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".ward set " +
                                "\"FK_DISTRICT\" = ?, " +
                                "\"NAME\" = ?, " +
                                "\"DESCRIPTION\" = ?, " +
                                "\"DT_RECORD\" = ? ," +
                                "\"FLAG_DELETE\" = ? ," +
                                "\"GUID\" = ? " +
                                " WHERE GUID = ?", Statement.NO_GENERATED_KEYS);

                Node wardNode = null;
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    setProgressValueSubSystem(cntItem * 100 / nodeLength);
                    jLabelInfoSub.setText("Updating Wards: " + cntItem + " of " + nodeLength);
                    wardNode = node.getChildNodes().item(0);
                    if (!xpath.evaluate("@guid",wardNode).equalsIgnoreCase("")) {
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM ward WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid",wardNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if (rsDTRecord.next()) {
                            String dtRecord = xpath.evaluate("dt_record",wardNode).trim();
                            if (new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            updateStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_district",wardNode)));
                            updateStatement.setString(2, xpath.evaluate("name",wardNode));
                            updateStatement.setBinaryStream(3, new ByteArrayInputStream(xpath.evaluate("description",wardNode).getBytes()),xpath.evaluate("description",wardNode).getBytes().length);
                            updateStatement.setDate(4, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",wardNode))));
                            updateStatement.setInt(5, Integer.valueOf(xpath.evaluate("flag_delete",wardNode)));
                            updateStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",wardNode)));
                            updateStatement.setInt(7, Integer.valueOf(xpath.evaluate("@guid",wardNode)));
                            if (updateStatement.executeUpdate() == 0) {
                                insertStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_district",wardNode)));
                                insertStatement.setString(2, xpath.evaluate("name",wardNode));
                                insertStatement.setBinaryStream(3, new ByteArrayInputStream(xpath.evaluate("description",wardNode).getBytes()),xpath.evaluate("description",wardNode).getBytes().length);
                                insertStatement.setDate(4, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",wardNode))));
                                insertStatement.setInt(5, Integer.valueOf(xpath.evaluate("flag_delete",wardNode)));
                                insertStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",wardNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }
                            updateStatement.clearParameters();
                        }
                    }
                    node.removeChild(wardNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("website")){
                //Update websites
                jLabelInfoSub.setText("Updating Websites");
                entityFound = false;
                int cntItem = 0;
                // Website branch: name and url are plain strings and description is a byte stream.
                int nodeLength = node.getChildNodes().getLength();
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".website (" +
                        "\"FK_COMPANY\", " +
                        "\"NAME\" , " +
                        "\"URL\" , " +
                        "\"DESCRIPTION\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".website set " +
                                "\"FK_COMPANY\" = ?, " +
                                "\"NAME\" = ?, " +
                                "\"URL\" = ?, " +
                                "\"DESCRIPTION\" = ?, " +
                                "\"DT_RECORD\" = ? ," +
                                "\"FLAG_DELETE\" = ? ," +
                                "\"GUID\" = ? " +
                                " where GUID = ?", Statement.NO_GENERATED_KEYS);

                Node websiteNode = null;
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    setProgressValueSubSystem(cntItem * 100 / nodeLength);
                    jLabelInfoSub.setText("Updating Websites: " + cntItem + " of " + nodeLength);
                    websiteNode = node.getChildNodes().item(0);
                    if (!xpath.evaluate("@guid",websiteNode).equalsIgnoreCase("")) {
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM website WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid",websiteNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if (rsDTRecord.next()) {
                            String dtRecord = xpath.evaluate("dt_record",websiteNode).trim();
                            if (new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            updateStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_company",websiteNode)));
                            updateStatement.setString(2, xpath.evaluate("name",websiteNode));
                            // The url text is stored as given.
                            updateStatement.setString(3, xpath.evaluate("url",websiteNode));
                            updateStatement.setBinaryStream(4, new ByteArrayInputStream(xpath.evaluate("description",websiteNode).getBytes()),xpath.evaluate("description",websiteNode).getBytes().length);
                            updateStatement.setDate(5, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",websiteNode))));
                            updateStatement.setInt(6, Integer.valueOf(xpath.evaluate("flag_delete",websiteNode)));
                            updateStatement.setInt(7, Integer.valueOf(xpath.evaluate("@guid",websiteNode)));
                            updateStatement.setInt(8, Integer.valueOf(xpath.evaluate("@guid",websiteNode)));
                            if (updateStatement.executeUpdate() == 0) {
                                insertStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_company",websiteNode)));
                                insertStatement.setString(2, xpath.evaluate("name",websiteNode));
                                insertStatement.setString(3, xpath.evaluate("url",websiteNode));
                                insertStatement.setBinaryStream(4, new ByteArrayInputStream(xpath.evaluate("description",websiteNode).getBytes()),xpath.evaluate("description",websiteNode).getBytes().length);
                                insertStatement.setDate(5, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",websiteNode))));
                                insertStatement.setInt(6, Integer.valueOf(xpath.evaluate("flag_delete",websiteNode)));
                                insertStatement.setInt(7, Integer.valueOf(xpath.evaluate("@guid",websiteNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }
                            updateStatement.clearParameters();
                        }
                    }
                    node.removeChild(websiteNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("wine_country")){
                //Update wine countries
                jLabelInfoSub.setText("Updating Wine Countries");
                entityFound = false;
                int cntItem = 0;
                // Wine country branch: five columns, with an empty fk_country first replaced by
                // "0" before parsing.
                int nodeLength = node.getChildNodes().getLength();
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".wine_country (" +
                        "\"FK_COUNTRY\", " +
                        "\"DESCRIPTION\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".wine_country set " +
                                "\"FK_COUNTRY\" = ?, " +
                                "\"DESCRIPTION\" = ?, " +
                                "\"DT_RECORD\" = ? ," +
                                "\"FLAG_DELETE\" = ? ," +
                                "\"GUID\" = ? " +
                                " WHERE GUID = ?", Statement.NO_GENERATED_KEYS);

                Node wine_countryNode = null;
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    setProgressValueSubSystem(cntItem * 100 / nodeLength);
                    jLabelInfoSub.setText("Updating Wine Countries: " + cntItem + " of " + nodeLength);
                    wine_countryNode = node.getChildNodes().item(0);
                    if (!xpath.evaluate("@guid",wine_countryNode).equalsIgnoreCase("")) {
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM wine_country WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid",wine_countryNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if (rsDTRecord.next()) {
                            String dtRecord = xpath.evaluate("dt_record",wine_countryNode).trim();
                            if (new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            // An empty fk_country becomes the string "0", so it is stored as 0
                            // instead of throwing.
                            updateStatement.setInt(1, Integer.valueOf((xpath.evaluate("fk_country",wine_countryNode).equalsIgnoreCase("")?"0":xpath.evaluate("fk_country",wine_countryNode))));
                            updateStatement.setBinaryStream(2, new ByteArrayInputStream(xpath.evaluate("description",wine_countryNode).getBytes()),xpath.evaluate("description",wine_countryNode).getBytes().length);
                            updateStatement.setDate(3, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",wine_countryNode))));
                            updateStatement.setInt(4, Integer.valueOf(xpath.evaluate("flag_delete",wine_countryNode)));
                            updateStatement.setInt(5, Integer.valueOf(xpath.evaluate("@guid",wine_countryNode)));
                            updateStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",wine_countryNode)));
                            if (updateStatement.executeUpdate() == 0) {
                                insertStatement.setInt(1, Integer.valueOf((xpath.evaluate("fk_country",wine_countryNode).equalsIgnoreCase("")?"0":xpath.evaluate("fk_country",wine_countryNode))));
                                insertStatement.setBinaryStream(2, new ByteArrayInputStream(xpath.evaluate("description",wine_countryNode).getBytes()),xpath.evaluate("description",wine_countryNode).getBytes().length);
                                insertStatement.setDate(3, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",wine_countryNode))));
                                insertStatement.setInt(4, Integer.valueOf(xpath.evaluate("flag_delete",wine_countryNode)));
                                insertStatement.setInt(5, Integer.valueOf(xpath.evaluate("@guid",wine_countryNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }
                            updateStatement.clearParameters();
                        }
                    }
                    node.removeChild(wine_countryNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("food")){
                // Lookup tables sharing the dt_record, description, guid, flag_delete and name
                // columns are handed to processBasicEntry, which uses the name attribute as the
                // table name.
                processBasicEntry(node);
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("style")){
                processBasicEntry(node);
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("colour")){
                processBasicEntry(node);
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("method")){
                processBasicEntry(node);
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("pedia")){
                processBasicEntry(node);
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("ADDRESS_TYPE")){
                // Upper-case names match here too, because every comparison in this chain ignores
                // case.
                processBasicEntry(node);
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("AWARD")){
                processBasicEntry(node);
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("AWARD_TYPE")){
                processBasicEntry(node);
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("CONTINENT")){
                processBasicEntry(node);
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("EMAIL_TYPE")){
                processBasicEntry(node);
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("FACTOR_TYPE")){
                processBasicEntry(node);
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("GRAPE_TYPE")){
                processBasicEntry(node);
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("OFFERING")){
                processBasicEntry(node);
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("offering_type")){
                processBasicEntry(node);
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("ORIGIN_TYPE")){
                processBasicEntry(node);
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("PHONE_TYPE")){
                processBasicEntry(node);
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("range2bottle")){
                // Association branch: requires a child element named range2bottles, then walks
                // every child by index without removing any. A pair of fk_bottle and fk_range
                // already present is left alone; otherwise the guid and both keys are inserted
                // into the table named after the child element.
                entityFound = false;
                //Update Ranges associations with bottles
                if (xpath.evaluate("range2bottles",node,XPathConstants.NODE)!=null) {
                    jLabelInfoSub.setText("Associating wines with ranges");
                    for (int j = 0; j < node.getChildNodes().getLength(); j++) {
                        doInsert = false;
                        setProgressValueSubSystem(j*100/node.getChildNodes().getLength());
                        Node r2bNode = node.getChildNodes().item(j);
                        // Both foreign keys are bound as strings; the loop below compares them
                        // again, ignoring case, before treating a row as a match.
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT * FROM RANGE2BOTTLE where FK_BOTTLE = ? AND FK_RANGE = ?");
                        selectStatement.setString(1, xpath.evaluate("fk_bottle", r2bNode));
                        selectStatement.setString(2, xpath.evaluate("fk_range", r2bNode));
                        ResultSet rs = selectStatement.executeQuery();
                        entityFound = false;
                        while (rs.next()) {
                            // The first matching row ends the scan.
                            if (rs.getString("fk_bottle").equalsIgnoreCase(xpath.evaluate("fk_bottle", r2bNode)) && rs.getString("fk_range").equalsIgnoreCase(xpath.evaluate("fk_range", r2bNode))) {
                                entityFound = true;
                                break;
                            }
                        }
                        if (!entityFound) {
                            ArrayList<String[]> columns = new ArrayList<>();
                            columns.add(new String[]{"guid",xpath.evaluate("@guid", r2bNode)});
                            columns.add(new String[]{"fk_bottle",xpath.evaluate("fk_bottle", r2bNode)});
                            columns.add(new String[]{"fk_range",xpath.evaluate("fk_range", r2bNode)});
                            // insertDataIntoTable places the values into the SQL text as they are.
                            insertDataIntoTable(r2bNode.getNodeName(), columns);
                        }
                        entityFound = false;
                    }
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("BOTTLE2AWARD")){
                // Association by guid: an existing row is rewritten through UpdateRecord when its
                // stored dt_record is null or earlier than the incoming one, and a guid with no
                // row is inserted through insertDataIntoTable. dt_record is wrapped in quotes
                // because both helpers insert values verbatim.
                entityFound = false;
                //Update wine bottle awards
                if (xpath.evaluate("BOTTLE2AWARD",node,XPathConstants.NODE)!=null) {
                    jLabelInfoSub.setText("Associating wine bottles with wards");
                    for (int j = 0; j < node.getChildNodes().getLength(); j++) {
                        doInsert = false;
                        setProgressValueSubSystem(j*100/node.getChildNodes().getLength());
                        Node b2aNode = node.getChildNodes().item(j);
                        // An element without dt_record gives an empty string, and parsing it
                        // throws ParseException when a stored date has to be compared.
                        String dtRecord = xpath.evaluate("dt_record",b2aNode).trim();
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT * FROM BOTTLE2AWARD where guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid", b2aNode));
                        ResultSet rs = selectStatement.executeQuery();
                        entityFound = false;
                        if (rs.next()) {
                            // the row exists: it is updated when it is older, and never inserted again
                            entityFound = true;
                            // The null test comes first, so a row with no stored date is updated
                            // without parsing anything.
                            if (rs.getString("dt_record") == null || new SimpleDateFormat("yyyy-MM-dd").parse(rs.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                entityFound = true;
                                //Update field data
                                ArrayList<String[]> columns = new ArrayList<>();
                                columns.add(new String[]{"fk_bottle",xpath.evaluate("fk_bottle", b2aNode)});
                                columns.add(new String[]{"fk_award",xpath.evaluate("fk_award", b2aNode)});
                                columns.add(new String[]{"fk_award_type",xpath.evaluate("fk_award_type", b2aNode)});
                                columns.add(new String[]{"value",xpath.evaluate("value", b2aNode)});
                                columns.add(new String[]{"dt_record","'" + dtRecord + "'"});
                                columns.add(new String[]{"flag_delete",xpath.evaluate("flag_delete", b2aNode)});
                                // The WHERE clause uses the guid read back from the database row.
                                UpdateRecord(columns, b2aNode.getNodeName(), rs.getString("guid"));
                            }
                        }
                        if (!entityFound) {
                            ArrayList<String[]> columns = new ArrayList<>();
                            columns.add(new String[]{"fk_bottle",xpath.evaluate("fk_bottle", b2aNode)});
                            columns.add(new String[]{"fk_award",xpath.evaluate("fk_award", b2aNode)});
                            columns.add(new String[]{"fk_award_type",xpath.evaluate("fk_award_type", b2aNode)});
                            columns.add(new String[]{"value",xpath.evaluate("value", b2aNode)});
                            columns.add(new String[]{"dt_record","'" + dtRecord + "'"});
                            columns.add(new String[]{"flag_delete",xpath.evaluate("flag_delete", b2aNode)});
                            insertDataIntoTable(b2aNode.getNodeName(), columns);
                        }
                        entityFound = false;
                    }
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("WINE_COUNTRY2GRAPE")){
                // Same guid-and-date handling as BOTTLE2AWARD, with fk_wine_country, fk_grape and
                // description.
                entityFound = false;
                //Update wine country grapes
                if (xpath.evaluate("WINE_COUNTRY2GRAPE",node,XPathConstants.NODE)!=null) {
                    jLabelInfoSub.setText("Associating countries with grapes");
                    for (int j = 0; j < node.getChildNodes().getLength(); j++) {
                        doInsert = false;
                        setProgressValueSubSystem(j*100/node.getChildNodes().getLength());
                        Node wc2gNode = node.getChildNodes().item(j);
                        String dtRecord = xpath.evaluate("dt_record",wc2gNode).trim();
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT * FROM WINE_COUNTRY2GRAPE where guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid", wc2gNode));
                        ResultSet rs = selectStatement.executeQuery();
                        entityFound = false;
                        if (rs.next()) {
                            // the row exists: it is updated when it is older, and never inserted again
                            entityFound = true;
                            // A null stored date or an earlier one triggers the update; a later or
                            // equal stored date leaves the row untouched.
                            if (rs.getString("dt_record") == null || new SimpleDateFormat("yyyy-MM-dd").parse(rs.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                entityFound = true;
                                //Update field data
                                ArrayList<String[]> columns = new ArrayList<>();
                                columns.add(new String[]{"fk_wine_country",xpath.evaluate("fk_wine_country", wc2gNode)});
                                columns.add(new String[]{"fk_grape",xpath.evaluate("fk_grape", wc2gNode)});
                                columns.add(new String[]{"description",xpath.evaluate("description", wc2gNode)});
                                columns.add(new String[]{"dt_record","'" + dtRecord + "'"});
                                columns.add(new String[]{"flag_delete",xpath.evaluate("flag_delete", wc2gNode)});
                                UpdateRecord(columns, wc2gNode.getNodeName(), rs.getString("guid"));
                            }
                        }
                        if (!entityFound) {
                            ArrayList<String[]> columns = new ArrayList<>();
                            columns.add(new String[]{"fk_wine_country",xpath.evaluate("fk_wine_country", wc2gNode)});
                            columns.add(new String[]{"fk_grape",xpath.evaluate("fk_grape", wc2gNode)});
                            columns.add(new String[]{"description",xpath.evaluate("description", wc2gNode)});
                            columns.add(new String[]{"dt_record","'" + dtRecord + "'"});
                            columns.add(new String[]{"flag_delete",xpath.evaluate("flag_delete", wc2gNode)});
                            insertDataIntoTable(wc2gNode.getNodeName(), columns);
                        }
                        entityFound = false;
                    }
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("WINE_COUNTRY2STYLE")){
                // Same guid-and-date handling again, with fk_style instead of fk_grape.
                entityFound = false;
                //Update wine country styles
                if (xpath.evaluate("WINE_COUNTRY2STYLE",node,XPathConstants.NODE)!=null) {
                    // This label text is the same one used by the WINE_COUNTRY2GRAPE branch.
                    jLabelInfoSub.setText("Associating countries with grapes");
                    for (int j = 0; j < node.getChildNodes().getLength(); j++) {
                        doInsert = false;
                        setProgressValueSubSystem(j*100/node.getChildNodes().getLength());
                        Node wc2sNode = node.getChildNodes().item(j);
                        String dtRecord = xpath.evaluate("dt_record",wc2sNode).trim();
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT * FROM WINE_COUNTRY2STYLE where guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid", wc2sNode));
                        ResultSet rs = selectStatement.executeQuery();
                        entityFound = false;
                        if (rs.next()) {
                            // the row exists: it is updated when it is older, and never inserted again
                            entityFound = true;
                            if (rs.getString("dt_record") == null || new SimpleDateFormat("yyyy-MM-dd").parse(rs.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                entityFound = true;
                                //Update field data
                                ArrayList<String[]> columns = new ArrayList<>();
                                columns.add(new String[]{"fk_wine_country",xpath.evaluate("fk_wine_country", wc2sNode)});
                                columns.add(new String[]{"fk_style",xpath.evaluate("fk_style", wc2sNode)});
                                columns.add(new String[]{"description",xpath.evaluate("description", wc2sNode)});
                                columns.add(new String[]{"dt_record","'" + dtRecord + "'"});
                                columns.add(new String[]{"flag_delete",xpath.evaluate("flag_delete", wc2sNode)});
                                UpdateRecord(columns, wc2sNode.getNodeName(), rs.getString("guid"));
                            }
                        }
                        if (!entityFound) {
                            ArrayList<String[]> columns = new ArrayList<>();
                            columns.add(new String[]{"fk_wine_country",xpath.evaluate("fk_wine_country", wc2sNode)});
                            columns.add(new String[]{"fk_style",xpath.evaluate("fk_style", wc2sNode)});
                            columns.add(new String[]{"description",xpath.evaluate("description", wc2sNode)});
                            columns.add(new String[]{"dt_record","'" + dtRecord + "'"});
                            columns.add(new String[]{"flag_delete",xpath.evaluate("flag_delete", wc2sNode)});
                            insertDataIntoTable(wc2sNode.getNodeName(), columns);
                        }
                        entityFound = false;
                    }
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("bottle2food")) {
                // The date test is written the other way round here: a row whose stored date is
                // present and not earlier is left alone, otherwise it is updated. Both paths set
                // entityFound, so only an unknown guid reaches the insert, which includes the guid
                // column.
                entityFound = false;
                // Update Wine bottle food
                if (xpath.evaluate("bottle2food",node,XPathConstants.NODE)!=null) {
                    jLabelInfoSub.setText("Associating wines with foods");
                    for (int j = 0; j < node.getChildNodes().getLength(); j++) {
                        entityFound = false;
                        setProgressValueSubSystem(j*100/node.getChildNodes().getLength());
                        Node b2fNode = node.getChildNodes().item(j);
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT * FROM BOTTLE2FOOD WHERE GUID = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid", b2fNode));
                        ResultSet rs = selectStatement.executeQuery();
                        String dtRecord = xpath.evaluate("dt_record",b2fNode).trim();
                        if (rs.next()) {
                            // For equal dates compareTo returns 0, which counts as current, so
                            // nothing is written.
                            if (rs.getString("dt_record") != null && new SimpleDateFormat("yyyy-MM-dd").parse(rs.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) >= 0) {
                                entityFound = true;
                            } else {
                                entityFound = true;
                                //Update field data
                                ArrayList<String[]> columns = new ArrayList<>();
                                columns.add(new String[]{"fk_food",xpath.evaluate("fk_food", b2fNode)});
                                columns.add(new String[]{"fk_bottle",xpath.evaluate("fk_bottle", b2fNode)});
                                columns.add(new String[]{"dt_record","'" + dtRecord + "'"});
                                // The update rewrites fk_food, fk_bottle and dt_record only.
                                UpdateRecord(columns, b2fNode.getNodeName(), rs.getString("guid"));
                            }
                        }
                        if (!entityFound) {
                            ArrayList<String[]> columns = new ArrayList<>();
                            columns.add(new String[]{"guid",xpath.evaluate("@guid", b2fNode)});
                            columns.add(new String[]{"fk_food",xpath.evaluate("fk_food", b2fNode)});
                            columns.add(new String[]{"fk_bottle",xpath.evaluate("fk_bottle", b2fNode)});
                            columns.add(new String[]{"dt_record","'" + dtRecord + "'"});
                            insertDataIntoTable(b2fNode.getNodeName(), columns);
                        }
                        entityFound = false;
                    }
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("bottle2grape")){
                // Same handling as bottle2food, with percentage and fk_method in addition to
                // fk_grape and fk_bottle.
                entityFound = false;
                // Update Wine Bottle Grapes
                if (xpath.evaluate("bottle2grape",node,XPathConstants.NODE)!=null) {
                    jLabelInfoSub.setText("Associating wines with grapes");
                    for (int j = 0; j < node.getChildNodes().getLength(); j++) {
                        entityFound = false;
                        setProgressValueSubSystem(j*100/node.getChildNodes().getLength());
                        Node b2gNode = node.getChildNodes().item(j);
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT * FROM BOTTLE2GRAPE WHERE GUID = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid", b2gNode));
                        ResultSet rs = selectStatement.executeQuery();
                        String dtRecord = xpath.evaluate("dt_record",b2gNode).trim();
                        if (rs.next()) {
                            if (rs.getString("dt_record") != null && new SimpleDateFormat("yyyy-MM-dd").parse(rs.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) >= 0) {
                                entityFound = true;
                            } else {
                                entityFound = true;
                                //Update field data
                                ArrayList<String[]> columns = new ArrayList<>();
                                // The update rewrites percentage, fk_grape, fk_bottle, fk_method
                                // and dt_record.
                                columns.add(new String[]{"percentage",xpath.evaluate("percentage", b2gNode)});
                                columns.add(new String[]{"fk_grape",xpath.evaluate("fk_grape", b2gNode)});
                                columns.add(new String[]{"fk_bottle",xpath.evaluate("fk_bottle", b2gNode)});
                                columns.add(new String[]{"fk_method",xpath.evaluate("fk_method", b2gNode)});
                                columns.add(new String[]{"dt_record","'" + dtRecord + "'"});
                                UpdateRecord(columns, b2gNode.getNodeName(), rs.getString("guid"));
                            }
                        }
                        if (!entityFound) {
                            ArrayList<String[]> columns = new ArrayList<>();
                            columns.add(new String[]{"guid",xpath.evaluate("@guid", b2gNode)});
                            columns.add(new String[]{"fk_grape",xpath.evaluate("fk_grape", b2gNode)});
                            columns.add(new String[]{"percentage",xpath.evaluate("percentage", b2gNode)});
                            columns.add(new String[]{"fk_method",xpath.evaluate("fk_method", b2gNode)});
                            columns.add(new String[]{"fk_bottle",xpath.evaluate("fk_bottle", b2gNode)});
                            columns.add(new String[]{"dt_record","'" + dtRecord + "'"});
                            insertDataIntoTable(b2gNode.getNodeName(), columns);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception from any branch ends up here: the rest of this entity is skipped, its
            // remaining children stay in the DOM, and done() closes the dialog.
            ex.printStackTrace();
            updateOnlyTask.done();
        }

    }

	/*
	 * will handle the update process of entry to such tables that make use of : name,description,guid,dt_record and flag_delete.
	 * nodes are singular and have no subnodes
	 */
	private void processBasicEntry(Node node) throws SQLException, XPathExpressionException, ParseException {

	    // Applies the records of a lookup entity to the table named by the node's name attribute,
	    // with the same lookup, date test and update-then-insert sequence as the named branches.
	    // It writes dt_record, description, guid, flag_delete and name, with flag_delete set to 0
	    // for every record. There is no empty-guid skip here, so a record without a guid reaches
	    // Integer.valueOf("") and throws to the caller.
	    boolean entityFound = false;
	    boolean doInsert = false;

	    String valueSet = "";
	    String sql = "";

	    PreparedStatement updateStatement = null;
	    PreparedStatement insertStatement = null;
	    
	    // The label starts generic and is replaced for each record with the table name and a
	    // counter.
	    jLabelInfoSub.setText("Updating Encylopedia Entries");
	    
	    entityFound = false;

	    int cntItem = 0;
	    int nodeLength = node.getChildNodes().getLength();

	    // Both statement texts list dt_record, description, guid, flag_delete and name in that
	    // order, and the update adds the guid a second time for its WHERE clause.
	    insertStatement = setInsertSatement(insertStatement,Globals.getNodeAttribute(node, "name"));
	    updateStatement = setUpdateSatement(updateStatement,Globals.getNodeAttribute(node, "name"));

	    Node basicNode = null;

	    /*
	     * each processed child node is removed, so the first child is always the next one
	     */
	    while (node.getChildNodes().getLength() > 0) {

		cntItem++;
		doInsert = false;
		
		// Example: the 5th of 20 records gives 5*100/20 = 25 per cent.
		setProgressValueSubSystem(cntItem * 100 / nodeLength);
		jLabelInfoSub.setText("Updating "+Globals.getNodeAttribute(node, "name")+" Entries: " + cntItem + " of " + nodeLength);

		basicNode = node.getChildNodes().item(0);

		// The table name goes straight into the query text and is not schema-qualified, unlike the
		// prepared insert and update.
		PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM " + Globals.getNodeAttribute(node, "name") + " WHERE guid = ?");
		selectStatement.setString(1, xpath.evaluate("@guid", basicNode));
		ResultSet rsDTRecord = selectStatement.executeQuery();

		/*
		 * an entry exists: only write it if the incoming record is newer
		 */
		if (rsDTRecord.next()) {
		    String dtRecord = xpath.evaluate("dt_record", basicNode).trim();

		    // Only a strictly earlier stored date leads to a write.
		    if (new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
			doInsert = true;
		    }
		} else {
		    doInsert = true;
		}
		rsDTRecord.close();

		if (doInsert) {
		    /*
		     * try an update first
		     */
		    updateStatement.setDate(1, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record", basicNode))));
		    updateStatement.setBinaryStream(2, new ByteArrayInputStream(xpath.evaluate("description", basicNode).getBytes()), xpath.evaluate("description", basicNode).getBytes().length);
		    updateStatement.setInt(3, Integer.valueOf(xpath.evaluate("@guid", basicNode)));
		    // flag_delete is bound as 0 whatever the incoming record holds.
		    updateStatement.setInt(4, 0);
		    updateStatement.setString(5, xpath.evaluate("name", basicNode));
		    
		    updateStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid", basicNode)));

		    // Parameters are cleared right after the update runs; the saved count decides whether
		    // to insert.
		    int updateCount = updateStatement.executeUpdate();
		    updateStatement.clearParameters();

		    if (updateCount == 0) {
			/*
			 * nothing was updated, so let's insert it
			 */
			insertStatement.setDate(1, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record", basicNode))));
			insertStatement.setBinaryStream(2, new ByteArrayInputStream(xpath.evaluate("description", basicNode).getBytes()), xpath.evaluate("description", basicNode).getBytes().length);
			insertStatement.setInt(3, Integer.valueOf(xpath.evaluate("@guid", basicNode)));
			insertStatement.setInt(4, 0);
			insertStatement.setString(5, xpath.evaluate("name", basicNode));

			insertStatement.executeUpdate();
			insertStatement.clearParameters();

		    }
		}

		// Removing the handled child ends the loop once none remain.
		node.removeChild(basicNode);
	    }
	}

	/**
	 * The incoming statement argument is replaced, not used, so callers keep the returned value.
	 * For table food the text is insert into <prefix>.food ("DT_RECORD" ,"DESCRIPTION","GUID"
	 * ,"FLAG_DELETE" ,"NAME") values (?,?,?,?,?); the int second argument selects the
	 * generated-keys mode of prepareStatement.
	 */
	private PreparedStatement setInsertSatement(PreparedStatement insertStatement,String tableName) throws SQLException {
	    insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + "." + tableName + 
	    	" (" + "\"DT_RECORD\" ," + "\"DESCRIPTION\"," + "\"GUID\" ," + "\"FLAG_DELETE\" ," + "\"NAME\"" + ") values (?,?,?,?,?)",1);
	    
	    return insertStatement;
	}

	/**
	 * Same pattern as setInsertSatement: the parameter is replaced by a new statement whose SET
	 * list has five placeholders and whose WHERE clause matches GUID against a sixth.
	 */
	private PreparedStatement setUpdateSatement(PreparedStatement updateStatement,String tableName) throws SQLException {
	    updateStatement = dao.getDbConnection().prepareStatement("update " + dao.getSchema_prefix() + "." + tableName + 
	    	" set " + "\"DT_RECORD\" = ?, " + "\"DESCRIPTION\" = ?, " + "\"GUID\" = ?, " + "\"FLAG_DELETE\" = ?, " +"\"NAME\" = ? " +
	    	" where GUID = ?",2);

	    return updateStatement;
	}

	/*
	 * builds and executes an INSERT statement from the given column/value pairs
	 */
	private void insertDataIntoTable(String tableName, ArrayList<String[]> columns) {
	    // Example: table BOTTLE2FOOD with [("guid","12"), ("fk_food","3")] produces INSERT INTO
	    // BOTTLE2FOOD (guid ,fk_food ) VALUES (12 ,3 ). The table name is not schema-qualified,
	    // and an SQL error is printed rather than thrown, so the caller carries on.
	    String sqlStatement = "INSERT INTO " + tableName + " (";

	    String cols = "";
	    String vals = "(";

	    for (String[] column : columns) {
		cols += column[0];
		cols += " ,";

		vals += column[1];
		vals += " ,";
	    }

	    /*
	     * remove last ,
	     */
	    cols = cols.substring(0, cols.length() - 1);
	    cols += ")";
	    sqlStatement += cols;

	    sqlStatement += " VALUES ";

	    // Drops the comma left after the last value before closing the parenthesis.
	    vals = vals.substring(0, vals.length() - 1);
	    vals += ")";
	    sqlStatement += vals;

	    try {
		// A new Statement is created for every insert.
		dao.getDbConnection().createStatement().executeUpdate(sqlStatement);
	    } catch (SQLException ex) {
		ex.printStackTrace();
	    }
	}

	/**
	 * Scans every table the metadata reports, in any catalog and schema, for one whose type is
	 * TABLE and whose name matches the element name ignoring case. A metadata failure leaves the
	 * result false, so the caller goes on to create the table.
	 */
	private boolean checkThatTableExists(Node node) {
	    boolean tableExists = false;

	    try {
		ResultSet rs = dao.getDbConnection().getMetaData().getTables(null, null, null, null);

		while (rs.next()) {
		    // The first match ends the scan.
		    if (rs.getString("TABLE_TYPE").equalsIgnoreCase("table") && rs.getString("TABLE_NAME").equalsIgnoreCase(node.getNodeName())) {
			tableExists = true;
			break;
		    }
		}
	    } catch (Exception ex) {
		ex.getStackTrace();
	    }

	    return tableExists;
	}

	private void checkTableForField(Node node, String tableName) {
	    try {
		for (int i = 0; i < node.getChildNodes().getLength(); i++) {
		    if (node.getChildNodes().getLength() == 0) {
			ResultSet rs = dao.getDbConnection().getMetaData().getColumns(null, null, tableName, null);

			boolean columnFound = false;

			while (rs.next()) {
			    if (rs.getString("COLUMN_NAME").equalsIgnoreCase(node.getNodeName())) {
				columnFound = true;
				break;
			    }
			}

			if (columnFound == false) {
			    String type = Globals.getNodeAttribute(node, "type");
			    String size = Globals.getNodeAttribute(node, "size");
			    String defaultValue = Globals.getNodeAttribute(node, "default");

			    // The column name is inserted without quotes here, unlike UpdateTable and
			    // createTableFromNode.
			    String sqlStatement = "ALTER TABLE " + tableName + " ADD COLUMN " + node.getNodeName() + " ";
			    if (type.equalsIgnoreCase("varchar")) {
				type = "VARCHAR";
				sqlStatement += type + "(" + size + ")";
			    } else if (type.equalsIgnoreCase("text")) {
				type = "BLOB";
				size = "";
				sqlStatement += type;
			    } else if (type.equalsIgnoreCase("tinyint")) {
				type = "SMALLINT";
				sqlStatement += type;
			    } else if (type.equalsIgnoreCase("data")) {
				type = "BLOB";
				size = "";
				sqlStatement += type;
			    } else if (type.equalsIgnoreCase("datetime")) {
				type = "DATE";
				size = "";
				defaultValue = "'1900-01-01'";

				sqlStatement += type + " " + size;
			    } else {
				type = type.toUpperCase();
				sqlStatement += type;
			    }

			    dao.getDbConnection().createStatement().executeUpdate(sqlStatement);
			}
		    }
		}
	    } catch (Exception ex) {
		ex.getStackTrace();
	    }
	}

	/*
	 * will create a new table from the given node
	 */
	private void createTableFromNode(Node node) {
	    // Builds a CREATE TABLE for the element name, starting with an integer guid primary key.
	    // Leaf children become columns; a child whose type or default attribute is the text -1 is
	    // not a column and, when it has children, is passed to the two-argument overload to make a
	    // child table. No statement is issued when the element yields no columns.
	    String tableName = "";
	    String sqlStatement = "";

	    ArrayList<String[]> columns = new ArrayList<String[]>();

	    if (node.getChildNodes().getLength() > 0) {

		tableName = node.getNodeName();

		for (int i = 0; i < node.getChildNodes().getLength(); i++) {

		    Node entityNode = node.getChildNodes().item(i);

		    // The size attribute is not part of this test, unlike in the two-argument overload.
		    if (Globals.getNodeAttribute(entityNode, "type").equalsIgnoreCase("-1") || Globals.getNodeAttribute(entityNode, "default").equalsIgnoreCase("-1")) {
			if (entityNode.getChildNodes().getLength() > 0) {
			    createTableFromNode(entityNode, tableName);
			}
		    } else {
			// A size of -1 becomes empty; each entry is {name, type, size, default}.
			columns.add(new String[] { entityNode.getNodeName(), Globals.getNodeAttribute(entityNode, "type"), Globals.getNodeAttribute(entityNode, "size").equalsIgnoreCase("-1") ? "" : Globals.getNodeAttribute(entityNode, "size"), Globals.getNodeAttribute(entityNode, "default") });
		    }
		}

		if (columns.size() > 0) {
		    // Example: a definition food with name (varchar, size 50, default NULL) and
		    // description (text, default NULL) gives CREATE TABLE <prefix>.food(guid INTEGER NOT
		    // NULL PRIMARY KEY ,"NAME" VARCHAR(50),"DESCRIPTION" BLOB).
		    sqlStatement = "CREATE TABLE " + this.dao.getSchema_prefix() + "." + tableName + "(guid INTEGER NOT NULL PRIMARY KEY ,";

		    for (String[] column : columns) {
			sqlStatement += "\"" + column[0].toUpperCase() + "\" ";

			if (column[1].equalsIgnoreCase("varchar")) {
			    column[1] = "VARCHAR";
			    sqlStatement += column[1] + "(" + column[2] + ")";
			} else if (column[1].equalsIgnoreCase("text")) {
			    column[1] = "BLOB";
			    column[2] = "";
			    sqlStatement += column[1];
			} else if (column[1].equalsIgnoreCase("tinyint")) {
			    column[1] = "SMALLINT";
			    sqlStatement += column[1];
			} else if (column[1].equalsIgnoreCase("data")) {
			    column[1] = "BLOB";
			    column[2] = "";
			    sqlStatement += column[1];
			} else if (column[1].equalsIgnoreCase("datetime")) {
			    column[1] = "DATE";
			    column[2] = "";
			    // The datetime case sets a fixed quoted default date, so such a column always gets
			    // a DEFAULT clause, whatever the definition says; the empty size leaves "DATE " in
			    // the text.
			    column[3] = "'1900-01-01'";
			    sqlStatement += column[1] + " " + column[2];
			} else {
			    column[1] = column[1].toUpperCase();
			    sqlStatement += column[1];
			}

			// A default of NULL, in any case, adds no clause; any other default text is appended
			// as written, so a string default is only valid SQL when the structure file supplies
			// its quotes.
			if (!column[3].equalsIgnoreCase("NULL")) {
			    sqlStatement += " DEFAULT " + column[3];
			}

			sqlStatement += ",";
		    }

		    // Drops the comma after the last column before closing the column list.
		    sqlStatement = sqlStatement.substring(0, sqlStatement.length() - 1);
		    sqlStatement += ")";

		    // JavaDBDao.createTable runs the statement with the dao's connection.
		    JavaDBDao.createTable(this.dao.getDbConnection(), sqlStatement, getDebugger());
		}
	    }
	}

	/*
	 * will create a table from the first child node of the given node, with a foreign key column to the parent table
	 */
	private void createTableFromNode(Node node, String parentTableName) {
	    // Creates a child table from the first child of the nested element, adding flag_delete and
	    // an fk_<parent> column, both SMALLINT with default 0; for parent bottle the key column is
	    // fk_bottle. A field whose type, size or default is -1 nests again, with this child's name
	    // as the next parent.
	    String tableName = "";
	    String sqlStatement = "";

	    ArrayList<String[]> columns = new ArrayList<String[]>();

	    if (node.getChildNodes().getLength() > 0) {
		// Only the first child is read as the template for the table's columns; any later siblings
		// are not examined.
		Node childNode = node.getChildNodes().item(0);
		tableName = childNode.getNodeName();

		for (int i = 0; i < childNode.getChildNodes().getLength(); i++) {

		    Node entityNode = childNode.getChildNodes().item(i);

		    // Unlike the one-argument version, a size of -1 also marks a nested definition.
		    if (Globals.getNodeAttribute(entityNode, "type").equalsIgnoreCase("-1") || Globals.getNodeAttribute(entityNode, "size").equalsIgnoreCase("-1") || Globals.getNodeAttribute(entityNode, "default").equalsIgnoreCase("-1")) {
			if (entityNode.getChildNodes().getLength() > 0) {
			    createTableFromNode(entityNode, childNode.getNodeName());
			}

		    } else {
			columns.add(new String[] { entityNode.getNodeName(), Globals.getNodeAttribute(entityNode, "type"), Globals.getNodeAttribute(entityNode, "size"), Globals.getNodeAttribute(entityNode, "default") });
		    }
		}

		if (columns.size() > 0) {
		    // The prefix is written before the column loop, so every table made here starts with
		    // guid, flag_delete and the foreign key.
		    sqlStatement = "CREATE TABLE " + this.dao.getSchema_prefix() + "." + tableName + 
			"(guid INTEGER NOT NULL PRIMARY KEY ," + 
			"flag_delete SMALLINT DEFAULT 0," + 
			"fk_" + parentTableName + " SMALLINT DEFAULT 0,";

		    for (String[] column : columns) {
			sqlStatement += "\"" + column[0].toUpperCase() + "\" ";

			/*
			 * some datatypes are not supported or need to be converted
			 */
			if (column[1].equalsIgnoreCase("varchar")) {
			    column[1] = "VARCHAR";
			    sqlStatement += column[1] + "(" + column[2] + ")";
			} else if (column[1].equalsIgnoreCase("text")) {
			    column[1] = "BLOB";
			    column[2] = "";
			    sqlStatement += column[1];
			} else if (column[1].equalsIgnoreCase("tinyint")) {
			    column[1] = "SMALLINT";
			    sqlStatement += column[1];
			} else if (column[1].equalsIgnoreCase("data")) {
			    column[1] = "BLOB";
			    column[2] = "";
			    // data maps to BLOB followed by a space here.
			    sqlStatement += column[1] + " " + column[2];
			} else if (column[1].equalsIgnoreCase("datetime")) {
			    column[1] = "DATE";
			    column[2] = "";
			    column[3] = "'1900-01-01'";
			    sqlStatement += column[1] + " " + column[2];
			} else {
			    column[1] = column[1].toUpperCase();
			    sqlStatement += column[1];
			}

			if (!column[3].equalsIgnoreCase("NULL")) {
			    sqlStatement += " DEFAULT " + column[3];
			}

			sqlStatement += ",";
		    }

		    sqlStatement = sqlStatement.substring(0, sqlStatement.length() - 1);
		    sqlStatement += ")";
		    JavaDBDao.createTable(this.dao.getDbConnection(), sqlStatement, getDebugger());
		}
	    }

	}

	/**
	 * Returns the folder stored by setUserFolder.
	 */
	public String getUserFolder() {
	    return userFolder;
	}

	public void setUserFolder(String userFolder) {
	    this.userFolder = userFolder;
	}

	/**
	 * Every evaluation in this class uses this one XPath, so a replacement affects all parsing
	 * that follows.
	 */
	public XPath getXpath() {
	    return xpath;
	}

	public void setXpath(XPath xpath) {
	    this.xpath = xpath;
	}

	/**
	 * The debugger returned here is the one passed to SyncDIO, DBSync, DBConfig and JavaDBDao
	 * calls.
	 */
	public Debugger getDebugger() {
	    return debugger;
	}

	public void setDebugger(Debugger debugger) {
	    this.debugger = debugger;
	}

	/**
	 * Holds whichever of the index or structure text was processed last.
	 */
	public String getFileContent() {
	    return fileContent;
	}

	/**
	 * The download methods set the content through this setter as well as by assigning the field
	 * directly.
	 */
	public void setFileContent(String fileContent) {
	    this.fileContent = fileContent;
	}

	/**
	 * Supplies the number used in every request URL and in the upload XML.
	 */
	public User getUser() {
	    return user;
	}

	public void setUser(User user) {
	    this.user = user;
	}

	/**
	 * True after a cancel or a failed index download.
	 */
	public boolean isCancel() {
	    return cancel;
	}

	/**
	 * Set by the Cancel handler and by doInBackground when getTableDownload fails.
	 */
	public void setCancel(boolean cancel) {
	    this.cancel = cancel;
	}

	/**
	 * Read by buildAndWriteUploadStream to decide whether ratings are included.
	 */
	public boolean isUploadToSystem() {
	    return uploadToSystem;
	}

	public void setUploadToSystem(boolean uploadToSystem) {
	    this.uploadToSystem = uploadToSystem;
	}

	/**
	 * Mirrors the flag that gates the download half of doInBackground.
	 */
	public boolean isDownloadFromSystem() {
	    return downloadFromSystem;
	}

	public void setDownloadFromSystem(boolean downloadFromSystem) {
	    this.downloadFromSystem = downloadFromSystem;
	}

	/**
	 * Read by buildAndWriteUploadStream to decide whether wishlist rows are included.
	 */
	public boolean isUploadWishlist() {
	    return uploadWishlist;
	}

	public void setUploadWishlist(boolean uploadWishlist) {
	    this.uploadWishlist = uploadWishlist;
	}

	/**
	 * True if any download method caught an exception during this sync.
	 */
	public boolean isExceptionOccured() {
	    return exceptionOccured;
	}

	/**
	 * Set by the download methods; nothing in this class resets it to false.
	 */
	public void setExceptionOccured(boolean exceptionOccured) {
	    this.exceptionOccured = exceptionOccured;
	}
}
