package garrotor.mivinem.ui;

import garrotor.mivinem.DBObjects.DBConfig;
import garrotor.mivinem.DBObjects.DBSync;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.entity.MyCollection;
import garrotor.mivinem.entity.SyncDIO;
import garrotor.mivinem.entity.User;
import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;
import garrotor.mivinem.util.RandomGUID;

import java.awt.Frame;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SourceXMLUpdater extends javax.swing.JDialog {

    private UpdateOnlyTask updateOnlyTask = null;
    private boolean uploadToSystem = true;
    private boolean downloadFromSystem = true;
    private boolean uploadWishlist = true;
    private String fileContent = null;
    private XPath xpath = XPathFactory.newInstance().newXPath();
    private String userFolder = "";
    private User user = null;
    private Debugger debugger = new Debugger();
    private JavaDBDao dao = null;
    private MyCollection myCollection = null;
    private ArrayList<String[]> colVals = new ArrayList<String[]>();
    long startTime = new Date().getTime();
    long endTime = new Date().getTime();
    private DBConfig appprefs = null;
    private Frame parent = null;
    private boolean cancel = false;
    private boolean exceptionOccured = false;   
    private String debugFileName = "";
    private boolean processWeeks = false;  
    private DocumentBuilder documentBuilder = null;
    private Document doc = null;

    public SourceXMLUpdater(Frame parent, boolean modal, String userFolder,
            User user, DBConfig appprefs, JavaDBDao bluefoxDAO,
            java.sql.Connection dbConnection, boolean uploadToSystem, boolean uploadWishlist, boolean downloadFromSystem,
            MyCollection myCollection) {
        super(parent, modal);
        initComponents();
        this.parent = parent;
        jLabelInfoMain.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabelInfoSub.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonCancel.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jProgressBarMain.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jProgressBarSubSystem.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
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
        jLabelInfoSub.setVisible(false);
        jProgressBarSubSystem.setVisible(false);

        SimpleDateFormat smpdtfrm = null;
        smpdtfrm = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat smpdtfrmTimeEntry = new SimpleDateFormat("HH-mm-ss");
        debugFileName = "mi-vine(m)_SYNC_" +
                smpdtfrm.format(new Date(System.currentTimeMillis())) + "_" +
                smpdtfrmTimeEntry.format(new Date(System.currentTimeMillis()));
    }

    protected void setProgressValue(final int value) {
        Runnable runner = new Runnable() {

            public void run() {
                jProgressBarMain.setValue(value);
            }
        };
        javax.swing.SwingUtilities.invokeLater(runner);

    }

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

        getContentPane().setLayout(null);

        jLabelInfoMain.setFont(new java.awt.Font("Arial", 0, 11));
        jLabelInfoMain.setMaximumSize(new java.awt.Dimension(380, 14));
        jLabelInfoMain.setMinimumSize(new java.awt.Dimension(380, 14));
        jLabelInfoMain.setPreferredSize(new java.awt.Dimension(380, 14));
        getContentPane().add(jLabelInfoMain);
        jLabelInfoMain.setBounds(10, 10, 380, 14);

        jProgressBarMain.setFont(new java.awt.Font("Arial", 0, 11));
        jProgressBarMain.setStringPainted(true);
        getContentPane().add(jProgressBarMain);
        jProgressBarMain.setBounds(10, 30, 380, 20);

        jLabelInfoSub.setFont(new java.awt.Font("Arial", 0, 10));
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
        jProgressBarSubSystem.setBounds(10, 80, 180, 15);

        jButtonCancel.setFont(new java.awt.Font("Arial", 0, 11));
        jButtonCancel.setText("Cancel");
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
        setBounds((screenSize.width - 416) / 2, (screenSize.height - 166) / 2,
                416, 166);
    }//GEN-END:initComponents

    private void formWindowOpened(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
        updateOnlyTask = new UpdateOnlyTask();
        updateOnlyTask.execute();
    }//GEN-LAST:event_formWindowOpened

    private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCancelActionPerformed
        colVals.removeAll(colVals);
        colVals.add(new String[]{"stage", null});
        colVals.add(new String[]{"dt_end", "'" + java.sql.Date.valueOf(Globals.getDateyyyymmdd()) + "'"});


        this.endTime = new Date().getTime();
        colVals.add(new String[]{"duration", "'" + String.valueOf(this.endTime - this.startTime) + "'"});

        colVals.add(new String[]{"flag_complete", "0"});
        colVals.add(new String[]{"flag_cancel", "1"});
        colVals.add(new String[]{"last_updated_with", ""});

        SyncDIO.updateSyncRecord(colVals, this.dao.getDbConnection(), dao.getSchema_prefix(), debugger);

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
            SyncDIO.createSyncRecord(this.dao.getDbConnection(), dao.getSchema_prefix(), debugger);

            this.getDebugger().debugFormSecure("~Connection String File Download: " + connectionString);

            httpUrlCon =
                    (HttpURLConnection) new URL(connectionString).openConnection();

            httpUrlCon.connect();

            InputStream in = httpUrlCon.getInputStream();

            new RandomGUID().toShortString();
            String fileName = "";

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

            InputStreamReader isr = new InputStreamReader(in);
            BufferedReader bufReader = new BufferedReader(isr);
            String line = "";
            StringBuffer strBuf = new StringBuffer();
            fileSize = httpUrlCon.getContentLength();
            setProgressValue(7);
            jLabelInfoMain.setText("Downloading");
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
            colVals.add(new String[]{"stage", "'DOWNLOAD'"});
            SyncDIO.updateSyncRecord(colVals, this.dao.getDbConnection(), dao.getSchema_prefix(), debugger);

            // strip XML comments from the downloaded content
            String temp = "";
            int startIndex = 0;
            int EndIndex = 0;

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

            fileContent = temp;
            fileContent = fileContent.replace("{errors}", "");

            OutputStream outPutSTR = new FileOutputStream(fileName);
            outPutSTR.write(getFileContent().getBytes());

            outPutSTR.close();

            //close the server network connection
            bufReader.close();
            in.close();
            httpUrlCon.disconnect();
            isr.close();

            this.getDebugger().debugFormSecure("~Connection String File Download: " + getFileContent());
            setProgressValue(14);


            File xmlSourceFile = new File(Globals.getUserEnv() + "/mymi-vine(m)/mi-vine(m)_downloads/downlaod.xml");
            DocumentBuilderFactory sourceFactory = DocumentBuilderFactory.newInstance();
            // no external entities or DTDs in downloaded XML
            sourceFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            sourceFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            sourceFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Document doc = sourceFactory.newDocumentBuilder().parse(xmlSourceFile);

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
                int week = 1;
                boolean takerest = false;

                if (syncRecord != null) {
                    new GregorianCalendar();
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

                NodeList downloadFilesNodeList = (NodeList) xpath.evaluate("MivinemDownload/files/file", doc, XPathConstants.NODESET);

                ArrayList<String[]> filesToDownload = new ArrayList<String[]>();
                String filename = "mivinem_data_" + year + ((week > 9) ? week : "0" + week) + ".xml";
                boolean fileWasFound = false;

                //get a list of files that are available for download
                for (int i = 0; i < downloadFilesNodeList.getLength(); i++) {
                    String name = xpath.evaluate("name", downloadFilesNodeList.item(i));

                    //if it is a weekly update & bigger than the last succesful upload then download it!
                    if (xpath.evaluate("data", downloadFilesNodeList.item(i)).equalsIgnoreCase("week"))
                        filesToDownload.add(new String[]{xpath.evaluate("name", downloadFilesNodeList.item(i)), xpath.evaluate("path", downloadFilesNodeList.item(i)), xpath.evaluate("size", downloadFilesNodeList.item(i)), ((takerest) ? "true" : "false")});
                    if (takerest)
                        if (xpath.evaluate("data", downloadFilesNodeList.item(i)).equalsIgnoreCase("week"))
                            filesToDownload.get(filesToDownload.size() - 1)[3] = "true";
                    if (name.equalsIgnoreCase(filename)) {
                        takerest = true;
                    }
                }

                //if the last synced file was not in the list, take all the weekly files
                if (!takerest) {
                    for (String[] fileToDownload : filesToDownload) {
                        fileToDownload[3] = "true";
                    }
                }

                //get a list of the files to download
                ArrayList<String[]> filesToDWNLTemp = new ArrayList<String[]>();
                for (String[] fileToDownload : filesToDownload) {
                    if (fileToDownload[3].equalsIgnoreCase("true")) {
                        filesToDWNLTemp.add(fileToDownload);

                    }
                }
                filesToDownload.retainAll(filesToDWNLTemp);
                //now download the files
                if (filesToDownload.size() > 0) {
                    processWeeks = true;
                    for (String[] fileToDownload : filesToDownload) {
                        if (fileToDownload[3].equalsIgnoreCase("true")) {
                            long fileLnegth = new Long(fileToDownload[2]);
                            saveWeeklyFileToDisk(fileToDownload[1] + fileToDownload[0], fileLnegth, fileToDownload[0], filesToDownload.indexOf(fileToDownload) + 1, filesToDownload.size());
                        }
                    }

                } else {
                    processWeeks = false;
                    //all ready up to date
                    new garrotor.mivinem.ui.GarroTorOptionPane(parent, true, "Your mi-vine(m) wine catalogue is up to date with the latest online version!\n\n", "mi-vine(m)", 0, 1).dispose();

                }
                return true;

            } else {
                return false;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            setExceptionOccured(true);
            new garrotor.mivinem.ui.GarroTorOptionPane(parent, true, "mi-vine(m) was unable to connect to the internet.\n\nPlease ensure that you are connected to the internet and try again later.  If the problem persists contact the mi-vine(m) support team via e-mail on:\n\nsupport@catalogue-sync.example", "mi-vine(m)", 0, 0).dispose();
            return false;
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButtonCancel;
    private javax.swing.JLabel jLabelInfoMain;
    private javax.swing.JLabel jLabelInfoSub;
    private javax.swing.JProgressBar jProgressBarMain;
    private javax.swing.JProgressBar jProgressBarSubSystem;
    // End of variables declaration//GEN-END:variables

}
