package garrotor.mivinem.ui;

import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.entity.SyncDIO;
import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;
import garrotor.mivinem.util.RandomGUID;
import java.awt.Frame;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class SourceXMLUpdater extends JDialog {

    private String fileContent = null;
    private Debugger debugger = new Debugger();
    private JavaDBDao dao = null;
    private ArrayList<String[]> colVals = new ArrayList<String[]>();
    private Frame parent = null;
     private JLabel jLabelInfoMain;
    private JLabel jLabelInfoSub;
    private JProgressBar jProgressBarSubSystem;



    /** this method is used to download a weekly wine catalogue file and save it into the weeklys downloads folder.
     *
     */
    private boolean saveWeeklyFileToDisk(String path, long fileLnegth, String xmlFileName, int fileOf, int filesTotal) {
        try {

            jLabelInfoMain.setText("Downloading new wine catalogue file: " + fileOf + " of " + filesTotal);

            jLabelInfoSub.setVisible(true);
            jLabelInfoSub.setText("Downloading: ");

            if (fileLnegth <= 0) {
                return true;
            }

            HttpURLConnection httpUrlCon = null;
            String connectionString = "http://www.wine-catalogue.example" + path + "?bison=" + this.getUser().getBasn_number();
            jLabelInfoMain.setText("Downloading");
            this.setProgressValue(16);

            SyncDIO.createSyncRecord(dao.getDbConnection(), dao.getSchema_prefix(),this.debugger);


            // DEBUG LOGGING
            getDebugger();
            Debugger.debugFormSecure("~Connection String File Download: " + connectionString);
            httpUrlCon = (HttpURLConnection) new URL(connectionString).openConnection();
            httpUrlCon.connect();
            InputStream in = httpUrlCon.getInputStream();
            // create the folder for the HTTP content, etc.
            String fileName = "";
            fileName = Globals.getUserEnv() + "/mymi-vine(m)/mi-vine(m)_downloads/weeklys";
            File outputFile = new File(fileName);
            if (!outputFile.exists()) {
                outputFile.mkdir();
            }
            File weeklyFolder = outputFile;
            fileName = fileName = fileName + "/" + xmlFileName;
            outputFile = new File(fileName);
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
            this.jProgressBarSubSystem.setVisible(true);

            OutputStream out = null;
            try {
                out = new BufferedOutputStream(new FileOutputStream(outputFile));
                byte[] buffer = new byte[1024];
                int numRead;
                long numWritten = 0;
                while ((numRead = in.read(buffer)) != -1) {
                    out.write(buffer, 0, numRead);
                    numWritten += numRead;
                    this.jLabelInfoSub.setText("Downloading: " + numWritten / 1024 + " KB of " + fileLnegth + " KB");
                    this.jProgressBarSubSystem.setValue(Integer.parseInt(String.valueOf(((numWritten / 1024) * 100) / fileLnegth)));
                }
            } catch (Exception exception) {
                 exception.printStackTrace();
                this.setExceptionOccured(true);
                GarroTorOptionPane b = new GarroTorOptionPane(this.parent, true, "mi-vine(m) was unable to download the master wine catalogue.\n"
                        + "\nPlease try agian later, if the problem persists contact the mivinem support team via e-mail on:\n\n"
                        + "support@wine-catalogue.example ", "mi-vine(m)", 0, 0);
                b.dispose();
            } finally {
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
                            + "support@wine-catalogue.example ", "mi-vine(m)", 0, 0);
                    b.dispose();
                }
            }



            // update the stage in sync control
            this.colVals.removeAll(colVals);
            this.colVals.add(new String[]{"stage", "'DOWNLOAD'"});
            SyncDIO.updateSyncRecord(this.colVals, dao.getDbConnection(), dao.getSchema_prefix(), this.debugger);

            String temp = "";
            this.setProgressValue(30);
            in.close();
            httpUrlCon.disconnect();
            // DEBUG LOGGING
            getDebugger();
            Debugger.debugFormSecure("~Connection String File Download: " + this.getFileContent());
            this.setProgressValue(35);
            return true;
        } catch (Exception ex) {
             ex.printStackTrace();
            this.setExceptionOccured(true);
            GarroTorOptionPane b = new GarroTorOptionPane(this.parent, true, "mi-vine(m) was unable to connect to the internet.\n"
                    + "\nPlease ensure that you are connected to the internet and try again later."
                    + "  If the problem persists contact the mi-vine(m) support team via e-mail on:\n\n"
                    + "support@wine-catalogue.example", "mi-vine(m)", 0, 0);
            b.dispose();
            return false;
        }
    }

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
        try {
            int progress = 0;
            long bytesDownloaded = 0;
            long fileSize = -1;
            // download the structure XML from MVMS system
            HttpURLConnection httpUrlCon = null;
            String connectionString = "http://www.wine-catalogue.example/system_mvms/structure.php?bison=" + this.getUser().getBasn_number();


            jLabelInfoMain.setText("Downloading mi-vine(m) structure");
            this.setProgressValue(40);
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
                    bytesDownloaded +=line.length();
                    if(fileSize>0)
                    {
                    progress = Math.round( bytesDownloaded / fileSize *100);
                    }else
                    {
                        progress+= Math.round((100-progress)/2);
                    }

                    strBuf.append(line.trim());
                }
               
            }while(line!=null);

             this.setProgressValue(50);
            // unescape the XML markup
            this.setFileContent( strBuf.toString());
            this.setFileContent(this.getFileContent().replaceAll("&lt;", "<"));
            this.setFileContent(this.getFileContent().replaceAll("&gt;", ">"));
            
              // update the stage in sync control
            this.colVals.removeAll(colVals);
            this.colVals.add(new String[]{"stage", "'DOWNLOAD'"});
            SyncDIO.updateSyncRecord(this.colVals, dao.getDbConnection(), dao.getSchema_prefix(), this.debugger);

            
            
            
            String temp = "";
            int startIndex=0;
            int EndIndex=0;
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
            this.fileContent=temp;
            this.fileContent=fileContent.replace("{errors}","");


            OutputStream outPutSTR = new FileOutputStream(fileName);
            outPutSTR.write(this.getFileContent().getBytes());
            outPutSTR.close();
            bufReader.close();
            in.close();
            isr.close();

            // DEBUG LOGGING
            getDebugger();
            Debugger.debugFormSecure("~Connection String File Download: " + this.getFileContent());
            this.setProgressValue(60);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            this.setExceptionOccured(true);
            GarroTorOptionPane b = new GarroTorOptionPane(this.parent, true, "mi-vine(m) was unable to connect to the internet.\n"
                    + "\nPlease ensure that you are connected to the internet and try again later."
                    + "  If the problem persists contact the mi-vine(m) support team via e-mail on:\n\n"
                    + "support@wine-catalogue.example", "mi-vine(m)", 0, 0);
            b.dispose();
            return false;
        }
    }


}
