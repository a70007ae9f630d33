package garrotor.mivinem.ui;

import garrotor.mivinem.DBObjects.DBConfig;
import garrotor.mivinem.DBObjects.DBStock;
import garrotor.mivinem.DBObjects.DBWish;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.entity.MyCollection;
import garrotor.mivinem.entity.SyncDIO;
import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.jdesktop.swingworker.SwingWorker;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

 /** Launches The Update Process*/
public class SourceXMLUpdater extends JDialog {
    /** Flags Whether To Upload To System*/
    private boolean uploadToSystem = true;
    /** Flags Whether To Download From System*/
    private boolean downloadFromSystem = true;
    private JavaDBDao dao = null;
    /** Parsing Object*/
    private DocumentBuilder documentBuilder = null;
    /** Parsing Object*/
    private Document doc = null;

    private Debugger debugger = new Debugger();
    /** Xpath object*/
    private XPath xpath = XPathFactory.newInstance().newXPath();
    /** My Collection Obj*/
    private MyCollection myCollection = null;
    /** Column/value pairs for sync record updates*/
    private ArrayList<String[]> colVals = new ArrayList<String[]>();
    /** Actual Start time*/
    long startTime = new Date().getTime();
    /** Actual End time*/
    long endTime = new Date().getTime();
    /** Appliction Preferences*/
    private DBConfig appprefs = null;
    /** Parent Window*/
    private Frame parent=null;
    /** Flags Whether To Process Weekly Files*/
    private boolean processWeeks = false;

    /** Manges Update Process*/
    class UpdateOnlyTask extends SwingWorker<Void, Void> {

        @Override
        public Void doInBackground() throws Exception {
            //Initialize progress property.
            int progress = 0;
            long bytesDownloaded = 0;
            long fileSize = -1;
            String dateOfUpdateFile = "";
            int ansOption = 0;
            try {
               if(uploadToSystem){
                   HttpURLConnection httpUrlCon = null;
               try {
                    String connectionString="http://www.cellarsync.example/system_mvms/";
                    StringBuffer uploadStream=new StringBuffer();

                    buildAndWriteUploadStream(uploadStream);

                    progress = 0;
                    setProgressValue(progress);
                    jLabelInfoMain.setText("Connection To Online Resource.");

                    connectionString+="upload.php";
                     Debugger.debugFormSecure("~Connection String Upload Results: "+connectionString);
                    StringBuffer sbContent = new StringBuffer();
                    sbContent.append("xml=");
                    sbContent.append(URLEncoder.encode(uploadStream.toString(), "UTF-8"));

                    httpUrlCon = (HttpURLConnection) new URL(connectionString).openConnection();
                    httpUrlCon.setRequestMethod("POST");
                    httpUrlCon.setUseCaches(false);
                    httpUrlCon.setDoOutput(true);
                    httpUrlCon.setDoInput(true);


                    setProgressValue(10);
                    jLabelInfoMain.setText("Writing To Online Resource.");

                    httpUrlCon.connect();
                    DataOutputStream dos = new DataOutputStream(httpUrlCon.getOutputStream());
                    dos.writeBytes(sbContent.toString());
                    dos.flush();
                    dos.close();

                    setProgressValue(30);
                    jLabelInfoMain.setText("Getting Responce From Online Resource.");

                    BufferedReader bufReader = new BufferedReader(new InputStreamReader(httpUrlCon.getInputStream()));

                    setProgressValue(70);
                    String line = "";
                    StringBuffer strBuf = new StringBuffer();
                    
                    setProgressValue(progress);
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
                                        
                    String xmlText=strBuf.toString();
                     Debugger.debugFormSecure("~Connection String Upload Results: "+xmlText);
                    xmlText=xmlText.replaceAll("&lt;","<");
                    xmlText=xmlText.replaceAll("&gt;",">");
                    xmlText=xmlText.replace('\'', ' ');

                    doc = documentBuilder.parse(new ByteArrayInputStream(xmlText.getBytes("UTF8")));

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

                            GarroTorOptionPane inf=new GarroTorOptionPane(parent,true,errorMsg,"mi-vine(m)",0,0);
                                inf.dispose();
                                ErrorNode=null;
                        }
                     
                    }
                             errors=null;
                             errorMsg=null;
                    }

                    
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    if (httpUrlCon != null) {
                        httpUrlCon.disconnect();
                    }
                }
                jLabelInfoMain.setText("Upload Complete.");
                }
                if(downloadFromSystem){

                // Parser for downloaded files, with external entities disabled
                DocumentBuilderFactory safeFactory = DocumentBuilderFactory.newInstance();
                safeFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                safeFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

                if (GetTableStructureXML()) {
                    File xmlSourceFile007 = new File(Globals.getUserEnv() + "/mymi-vine(m)/mi-vine(m)_downloads/structure.xml");
                    Document doc007 = safeFactory.newDocumentBuilder().parse(xmlSourceFile007);
                    Node rootNode007 = (Node) xpath.evaluate("MivinemStructure", doc007, XPathConstants.NODE);
                    if (rootNode007 != null) {
                        int rootNodeChildCount = rootNode007.getChildNodes().getLength();

                        for (int i = 0; i < rootNodeChildCount; ++i) {
                            Node childNode = rootNode007.getChildNodes().item(i);
                            if (!childNode.getNodeName().equalsIgnoreCase("collector")) {
                                for (int j = 0; j < childNode.getChildNodes().getLength(); ++j) {
                                    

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

                if (getTableDownload()) {

                    jLabelInfoMain.setText("Updating Database");



                    File weeklysLoc = new File( Globals.getUserEnv() + "/mymi-vine(m)/mi-vine(m)_downloads/weeklys");
                    if (!weeklysLoc.exists()) {
                        weeklysLoc.mkdir();
                    }
                    int fileNow = 1;
                    int filecount = weeklysLoc.listFiles().length;
                    String weekFileName="";
                    if (processWeeks) {
                        for (File weekFile : weeklysLoc.listFiles()) {

                            jLabelInfoMain.setText("Updating Database: Source " + fileNow + " of " + filecount);
                           
                            try {
                                Document doc = safeFactory.newDocumentBuilder().parse(weekFile);
                                Node rootNode = (Node) xpath.evaluate("MivinemDATA ", doc, XPathConstants.NODE);
                                setProgressValue(65);

                                jLabelInfoSub.setVisible(true);
                                jProgressBarSubSystem.setVisible(true);

                                if (rootNode != null) {
                                     dateOfUpdateFile = xpath.evaluate("@datetime", rootNode);

                                    dateOfUpdateFile = dateOfUpdateFile.substring(0, dateOfUpdateFile.indexOf(" ")).trim();

                                    int rootNodeChildCount = rootNode.getChildNodes().getLength();

                                    for (int i = 0; i < rootNodeChildCount; ++i) {
                                        Node childNode = rootNode.getChildNodes().item(i);

                                        for (int j = 0; j < childNode.getChildNodes().getLength(); ++j) {
                                            fillTableWithNodeDataWhereRequired(childNode.getChildNodes().item(j));
                                            setProgressValueSubSystem(100 * j / childNode.getChildNodes().getLength());
                                        }
                                    }



                                }
                                
                                fileNow++;

                                weekFileName=weekFile.getName();
                                weekFile.delete();

                                
                                SyncDIO.createSyncRecord(dao.getDbConnection(),dao.getSchema_prefix(),debugger);
                                
                                //filter filename if with mivinem_data filter and format
                                if((weekFileName.indexOf("mivinem_data_")!=-1)&&(weekFileName.indexOf(".xml")!=-1)){
                                    String yearWeek=weekFileName.substring(weekFileName.indexOf(".xml")-6,weekFileName.indexOf(".xml"));
                                    weekFileName="WEEK|"+yearWeek.substring(0,4)+"|"+yearWeek.substring(4,yearWeek.length());
                                }

                                colVals.removeAll(colVals);
                                colVals.add(new String[]{"stage", "'PROCESS'"});
                                colVals.add(new String[]{"dt_end", "'"+java.sql.Date.valueOf(Globals.getDateyyyymmdd())+"'"});
                                endTime=new Date().getTime();
                                colVals.add(new String[]{"duration", "'"+String.valueOf(endTime-startTime)+"'"});
                                colVals.add(new String[]{"flag_complete",  "1" });
                                colVals.add(new String[]{"flag_cancel",  "0" });

                                colVals.add(new String[]{"last_updated_with",  "'" +weekFileName+ "'" });

                                SyncDIO.updateSyncRecord(colVals,dao.getDbConnection(),dao.getSchema_prefix(),debugger);
                                

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }

                    }

                    weeklysLoc.delete();
                    doc = null;

                    setProgressValue(70);
                    jLabelInfoSub.setVisible(false);
                    jProgressBarSubSystem.setVisible(false);
                    jLabelInfoMain.setText("Cleanup");

                    int clearCash = 0;
                    if (appprefs.isConfirmSyncCashClear()) {
                        GarroTorOptionPane bop = new GarroTorOptionPane(parent, true, "The system is about to clear the download cache.\n\n" +
                                "Continue?\n\n" +
                                "The download cache is a location on your computer that the system uses as a storage area for downloaded files. " +
                                "You can safely have this area cleared without any loss to data in the application.", "mi-vime(m)", 1, 3, 0, 1);
                        appprefs.setConfirmSyncCashClear(bop.getSettingValueNotDisposed().equalsIgnoreCase("TRUE"));
                        appprefs.setClearCache(bop.getSelectedOption() == 0);

                        DBConfig.updatePreference("Confirm Sync Cash Clear", appprefs.isConfirmSyncCashClear(), dao.getDbConnection(), dao.getSchema_prefix(), getDebugger());
                        DBConfig.updatePreference("ClearCache", appprefs.isClearCache(), dao.getDbConnection(), dao.getSchema_prefix(), getDebugger());

                        clearCash = bop.getSelectedOption();
                        bop.dispose();
                    }

                    if (clearCash == 0 || appprefs.isClearCache()) {
                        Globals.markForDeleteOnExit(new File(Globals.getUserEnv() + "/mymi-vine(m)/mi-vine(m)_downloads/"));
                    }

                    setProgressValue(100);
                } else {
                    setCancel(true);
                }

            }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        /**
         * Executed in event dispatching thread
         */
        @Override
        public void done() {
            jButtonCancel.setEnabled(false);
            setVisible(false);
            SourceXMLUpdater.this.dispose();

        }
    }
        private void buildAndWriteUploadStream(StringBuffer uploadStream) throws SQLException {
            // Build Upload Stream
                    setProgressValue(30);
                    uploadStream.append("<MivinemUpload date=\"" + Globals.getDateyyyymmddhhmmss() + "\">");

                    uploadStream.append("<license>");
                        uploadStream.append("<serial_number>"+getUser().getBasn_number()+"</serial_number>");
                    uploadStream.append("</license>");

                    uploadStream.append("<ratings>");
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
                        Statement statWish = dao.getDbConnection().createStatement();
                        ResultSet rsWish = statWish.executeQuery(DBWish.getSTR_GET_LIST_ALL(dao.getSchema_prefix()));
                        while (rsWish.next()) {
                            uploadStream.append("<entry><fk_bottel>"+rsWish.getString("fk_bottle")+"</fk_bottel>");
                            uploadStream.append("<flag_delete>"+rsWish.getString("flag_delete")+"</flag_delete>");
                            uploadStream.append("<rating>"+ rsWish.getString("rating")+"</rating>");
                            uploadStream.append("<review>"+ (rsWish.getString("review")!=null?new String(rsWish.getBytes("review")):"") +"</review>");

                            uploadStream.append("</entry>");
                        }
                    }
                    uploadStream.append("</wishlist>");
                    uploadStream.append("</MivinemUpload>");
        }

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

            if (childNode.getChildNodes().getLength() == 0) {
                String type = Globals.getNodeAttribute(childNode, "type");
                String defaultValue = Globals.getNodeAttribute(childNode, "default");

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
                columns.add(new String[]{childNode.getNodeName().toUpperCase(), type, Globals.getNodeAttribute(childNode, "size"), defaultValue});
            } else {
                for (int j = 0; j < childNode.getChildNodes().getLength(); ++j) {
                    updateTableWhereRequired(childNode.getChildNodes().item(j));
                }
            }
        }

        // Check With Database
        try {
            ResultSet rs = dao.getDbConnection().getMetaData().getColumns(null, null, node.getNodeName().toUpperCase(), null);

            while (rs.next()) {
                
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

        if(columns.size()>0){

            UpdateTable(columns,node.getNodeName().toUpperCase());
        }
        
    }

    private void UpdateTable(ArrayList<String[]> columns,String tableName) {
       // ALTER TABLE table ADD COLUMN column type

        
        for(String[] str:columns){
            // 0 name 1 type 2 size 3 default
            String type = str[1];
            String size = str[2];
            String defaultValue = str[3];
             String sqlStatement = "ALTER TABLE "+tableName+" ADD COLUMN \""+str[0]+"\" ";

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
                    Statement stat = dao.getDbConnection().createStatement();

                    stat.executeUpdate(sqlStatement);
                    } catch (SQLException ex) {
                    ex.printStackTrace();
                    }
        }
    }

     private void UpdateRecord(ArrayList<String[]> columns,String tableName,String guid) {
    // UPDATE table SET column = value, ... WHERE guid = id
     String sqlStatement = "UPDATE " + tableName + " SET ";
                String cols="";
               for(String[] str:columns){
                   cols+=str[0];
                   cols+=" = ";
                   cols+= str[1].indexOf(" ")!=-1?" '":"";
                   cols+=str[1];
                   cols+=str[1].indexOf(" ")!=-1?"' ":"";
                   cols+= " ,";
                         }
                cols=cols.substring(0,cols.length()-1);
                sqlStatement+=cols;
                sqlStatement+=" WHERE guid = "+guid;
                    // Issue sql statements
                    try {
                        Statement stat = dao.getDbConnection().createStatement();

                    stat.executeUpdate(sqlStatement);
                    } catch (SQLException ex) {
                    ex.printStackTrace();
                    }
    }

    private JButton jButtonCancel;
    private JLabel jLabelInfoMain;
    private JLabel jLabelInfoSub;
    private JProgressBar jProgressBarSubSystem;
}
