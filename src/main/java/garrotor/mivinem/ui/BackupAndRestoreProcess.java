package garrotor.mivinem.ui;

import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.ResourceReaderWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

/**
 * This class is dedicated to performing user environment backup and
 * restoration.
 */
public class BackupAndRestoreProcess extends javax.swing.JDialog {

    private String fileContent = null;
    private String userFolder = null;
    private String sourcingFilePath = null;
    private Task task = null;
    private java.awt.Frame parent = null;
    private garrotor.mivinem.util.ResourceReaderWriter rrw = new ResourceReaderWriter();
    private garrotor.mivinem.util.Debugger debugger = new Debugger();
    private boolean isBackup = false;
    /**
     * Stays false until the background task sets it. Callers read it through isSucessfull once the
     * modal dialog has been hidden.
     */
    private boolean sucessfull = false;
    private garrotor.mivinem.DBObjects.JavaDBDao dao = null;

    /**
     * Creates new form BackupAndRestoreProcess
     */
    public BackupAndRestoreProcess(java.awt.Frame parent, boolean modal, boolean isBackup, String userFolder, String sourcingFilePath, garrotor.mivinem.util.Debugger debugger,garrotor.mivinem.DBObjects.JavaDBDao dao) {
        super(parent, modal);
        initComponents();
        // This overrides the screen-centred bounds set in initComponents. With a null parent the
        // dialog stays centred on the screen.
        this.setLocationRelativeTo(parent);
        // Client properties can only be set after initComponents has created the components.
        this.jLabelInfo.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        this.jButtonCancel.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        this.jProgressBarMain.putClientProperty(com.sun.java.swing.SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jProgressBarMain.setMinimum(0);
        this.setTitle("Starting process.");
        // The Task reads these fields, and it starts only when the window opens, so they are all
        // set before any work begins.
        this.parent = parent;
        this.setUserFolder(userFolder);
        this.setIsBackup(isBackup);
        this.setSourcingFilePath(sourcingFilePath);
        this.setDebugger(debugger);
        this.dao = dao;
    }

    /**
     * Restores from an mbf file that has been selected from a FileDialog.
     *
     * @param parent -> Frame or Dialog on which the FileDialog is based on.
     * @return true -> if the selected file has been successfuly unzipped.
     */
    private boolean RestoreFromFile(Object parent) {
        boolean uploaded = false;
        java.awt.FileDialog fileDialog = null;

        // Only a Dialog or a Frame owner gets a file dialog. Any other parent leaves fileDialog
        // null, and the method returns false.
        if (parent instanceof java.awt.Dialog) {
            fileDialog = new java.awt.FileDialog((java.awt.Dialog) parent, "Select File", java.awt.FileDialog.LOAD);
        } else if (parent instanceof java.awt.Frame) {
            fileDialog = new java.awt.FileDialog((java.awt.Frame) parent, "Select File", java.awt.FileDialog.LOAD);
        }

        //Displays the files.
        if (fileDialog != null) {
            fileDialog.setFile("*.mbf");
            fileDialog.setLocationRelativeTo(null);
            // FileDialog is modal, so this blocks until the user picks a file or cancels. getFile
            // returns null on cancel.
            fileDialog.setVisible(true);

            //If the file is successfuly chosen 
            if (fileDialog.getFile() != null) {
                debugger.debugFormNoWrappers("~~Restoring from Path: " + fileDialog.getDirectory() + fileDialog.getFile());
                uploaded = unzipDir(fileDialog.getDirectory() + fileDialog.getFile());
            }
        }

        return uploaded;
    }

    /**
     * Unzip a specified unzip file.
     *
     * @param zipFile -> the name of the zip file including the absoulte path.
     * @return bool if it performed its work sucessfuly.
     */
    private boolean unzipDir(String zipFile) {
        boolean sucess = false;
        FileInputStream fin = null;
        ZipInputStream zin = null;

        try {
            // Windows separators become forward slashes, which the Java file APIs accept on every
            // platform.
            zipFile = zipFile.replace("\\", "/");
            setProgressValue(30);

            fin = new FileInputStream(zipFile);
            zin = new ZipInputStream(fin);
            ZipEntry entry = null;

            // The database is disconnected before any file is overwritten, but only when a dao was
            // supplied. It is not reconnected in this method.
            setProgressValue(50);
            //Unzip and return values
            if (dao != null)
                dao.disconnect();

            // getNextEntry returns null after the last entry. The inner read loop stops at -1 at
            // the end of the current entry, not at the end of the archive.
            while ((entry = zin.getNextEntry()) != null) {
                debugger.debugFormNoWrappers("**Creating directory named : " + entry.getName().substring(0, entry.getName().replace("\\", "/").lastIndexOf("/")));
                debugger.debugFormNoWrappers("**Creating file named      : " + entry.getName());

                // Every entry is checked against the user folder before anything is written. A
                // rejected entry throws, so the restore returns false, and files already written
                // for earlier entries stay on disk.
                File target = resolveEntry(entry.getName());
                File parentDir = target.getParentFile();
                if (parentDir != null)
                    parentDir.mkdirs();
                // The FileOutputStream below truncates an existing file, so an entry always
                // replaces the old contents.
                target.createNewFile();
                FileOutputStream out = new FileOutputStream(target);

                try {
                    byte[] b = new byte[2056];
                    int len = 0;

                    while ((len = zin.read(b)) != -1) {
                        out.write(b, 0, len);
                    }
                } finally {
                    out.close();
                }
            }

            zin.close();
            fin.close();
            setProgressValue(70);
            sucess = true;
            debugger.debugFormNoWrappers("Backup opened  Sucessfuly !");
        } catch (Exception ex) {
            ex.printStackTrace();
            debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        } finally {
            closeQuietly(zin);
            closeQuietly(fin);
        }

        return sucess;
    }

    /**
     * Closes a stream, ignoring a failure to close.
     */
    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Resolves a zip entry name to a file that lies inside the user folder.
     */
    private File resolveEntry(String name) throws IOException {
        // A null userFolder falls back to the working directory. Canonical paths resolve .. and
        // symbolic links before the comparison.
        File base = new File(userFolder != null ? userFolder : "").getCanonicalFile();
        // The name is resolved on its own, not against base. Relative names land under the working
        // directory and absolute names stay absolute, which matches how zipDir names its entries.
        File target = new File(name).getCanonicalFile();
        // The trailing separator keeps sibling folders out. For base /data/u the prefix is
        // /data/u/, so /data/u2/x fails and /data/u/x passes. The base folder itself also fails.
        String prefix = base.getPath().endsWith(File.separator) ? base.getPath() : base.getPath() + File.separator;
        if (!target.getPath().startsWith(prefix)) {
            throw new IOException("Zip entry outside of the user folder: " + name);
        }
        return target;
    }

    /**
     * Backup the user environment to file.
     *
     * @return boolean.
     */
    private boolean backupUserEnvironment(String userFolder, String backupLocation) {
        boolean sucess = false;
        ZipOutputStream out = null;

        try {
            debugger.debugFormNoWrappers("Backing up the location: " + backupLocation);
            // This creates or truncates the backup file before any data is read.
            out = new ZipOutputStream(new FileOutputStream(backupLocation));
            setProgressValue(20);

            // dao must be non-null here, unlike in unzipDir. A null dao throws, the catch below
            // handles it, and the backup reports false.
            dao.disconnect();

            //Zip up the user folder.
            zipDir(userFolder, out);
            setProgressValue(80);
            out.close();
            setProgressValue(90);
            sucess = true;

            debugger.debugFormNoWrappers("Backup Sucessfull !");

            //Connect the database.
            dao.connect();
        } catch (Exception ex) {
            ex.printStackTrace();
            debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
            closeQuietly(out);
            // A backup that failed after the disconnect still leaves the database connected.
            if (dao != null && !dao.isIsConnected()) {
                dao.connect();
            }
        }

        return sucess;
    }

    /**
     * Adds every regular file under dir2zip and recurses into subdirectories. Entry names are the
     * paths as built from dir2zip, so an absolute userFolder gives absolute names and a relative
     * one gives names relative to the working directory; resolveEntry checks these names on
     * restore. Directories get no entry of their own, so empty ones are not kept. Exceptions are
     * logged here and thrown on, so a folder or file that can't be read fails the backup.
     */
    private void zipDir(String dir2zip, ZipOutputStream zos) throws Exception {
        try {
            //create a new File object based on the directory we have to zip
            File zipDir = new File(dir2zip);
            //get a listing of the directory content
            String[] dirList = zipDir.list();
            byte[] readBuffer = new byte[2156];
            int bytesIn = 0;
            // The bar moves to fixed marks, 30 for each directory and 70 for each file, not scaled
            // to the number of files.
            setProgressValue(30);

            debugger.debugFormNoWrappers("~~Starting to add files to zip folder for: " + dir2zip);
            //loop through dirList, and zip the files
            for (int i = 0; i < dirList.length; i++) {
                File f = new File(zipDir, dirList[i]);
                debugger.debugFormNoWrappers("~~Adding object: " + f.getAbsolutePath() + " to zip file");

                if (f.isDirectory()) {
                    //if the File object is a directory, call this
                    //function again to add its content recursively
                    String filePath = f.getPath();
                    zipDir(filePath, zos);
                    //loop again
                    continue;
                }//if

                //if we reached here, the File object f was not a directory
                //create a FileInputStream on top of f
                FileInputStream fis = new FileInputStream(f);
                //create a new zip entry
                ZipEntry anEntry = new ZipEntry(f.getPath());
                //place the zip entry in the ZipOutputStream object
                zos.putNextEntry(anEntry);
                //now write the content of the file to the ZipOutputStream

                while ((bytesIn = fis.read(readBuffer)) != -1) {
                    zos.write(readBuffer, 0, bytesIn);
                }
                setProgressValue(70);
                //close the Stream
                fis.close();

                debugger.debugFormNoWrappers("Backup created Sucessfuly !");
            }//for
        } catch (Exception ex) {
            ex.printStackTrace();
            debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
            throw ex;
        }
    }

    public String getFileContent() {
        return fileContent;
    }

    public void setFileContent(String fileContent) {
        this.fileContent = fileContent;
    }

    /**
     * Set the progress value of the progress bar dialog.
     *
     * @param value -> integer representing progress.
     */
    protected void setProgressValue(final int value) {
        // The task calls this from its worker thread. Swing components may only be changed on the
        // event dispatch thread, so the update is queued there. It runs after this method returns,
        // in call order.
        Runnable runner = new Runnable() {
            public void run() {
                jProgressBarMain.setValue(value);
            }
        };//Runnable

        //Make sure that it is done on the AWT thread.
        SwingUtilities.invokeLater(runner);
    }

    /**
     * Set the maximum progress value of the progress bar dialog.
     *
     * @param value -> integer representing progress.
     */
    protected void setProgressMaximum(final int value) {
        // The same event-thread rule applies as in setProgressValue.
        Runnable runner = new Runnable() {

            public void run() {
                jProgressBarMain.setMaximum(value);
            }
        };

        //Make sure that it is done on the AWT thread.
        SwingUtilities.invokeLater(runner);
    }

    /**
     * Set the progress string to be displayed.
     *
     * @param stringVal -> String value to be displayed.
     */
    protected void setProgressString(final String stringVal) {
        // The same event-thread rule applies as in setProgressValue.
        Runnable runner = new Runnable() {

            public void run() {
                jProgressBarMain.setString(stringVal);
            }
        };

        //Make sure that it is done on the AWT thread.
        SwingUtilities.invokeLater(runner);
    }

    /**
     * Set the dialog title (when not null) and the info label on the AWT thread.
     */
    private void setStatus(final String title, final String info) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (title != null)
                    setTitle(title);
                jLabelInfo.setText(info);
            }
        });
    }

    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        jProgressBarMain = new javax.swing.JProgressBar();
        jButtonCancel = new javax.swing.JButton();
        jLabelInfo = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Backup and Restore");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        jProgressBarMain.setFont(new java.awt.Font("Arial", 0, 11));
        jProgressBarMain.setStringPainted(true);

        jButtonCancel.setFont(new java.awt.Font("Arial", 0, 11));
        jButtonCancel.setText("Cancel");
        jButtonCancel.setMaximumSize(new java.awt.Dimension(80, 24));
        jButtonCancel.setMinimumSize(new java.awt.Dimension(80, 24));
        jButtonCancel.setPreferredSize(new java.awt.Dimension(80, 24));
        jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCancelActionPerformed(evt);
            }
        });

        jLabelInfo.setFont(new java.awt.Font("Arial", 0, 11));
        jLabelInfo.setMaximumSize(new java.awt.Dimension(380, 14));
        jLabelInfo.setMinimumSize(new java.awt.Dimension(380, 14));
        jLabelInfo.setPreferredSize(new java.awt.Dimension(380, 14));

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jButtonCancel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabelInfo, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                    .add(jProgressBarMain, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabelInfo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 16, Short.MAX_VALUE)
                .add(jProgressBarMain, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jButtonCancel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a 408 x 134 window. On a 1920 x 1080 screen this gives x = 756, y = 473.
        setBounds((screenSize.width-408)/2, (screenSize.height-134)/2, 408, 134);
    }// </editor-fold>//GEN-END:initComponents

private void formWindowOpened(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
    //Start the job.
    task = new Task();
    // Starting here means the dialog is already on screen. The work runs off the event thread, so
    // the modal dialog keeps repainting.
    task.execute();
}//GEN-LAST:event_formWindowOpened

private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCancelActionPerformed
    // cancel(true) interrupts the worker thread. In doInBackground only Thread.sleep reacts to
    // that, and the zip loops keep running. done runs once the task is cancelled.
    task.cancel(true);
    setVisible(false);
}//GEN-LAST:event_jButtonCancelActionPerformed

    class Task extends SwingWorker<Void, Void> {

        /*
         * Main task. Executed in background thread.
         */
        @Override
        public Void doInBackground() {
            int progress = 0;
            long bytesDownloaded = 0;
            long fileSize = -1;
            HttpURLConnection httpUrlCon = null;

            //Initialize progress property.
            try {
                progress = 0;
                setProgressValue(progress);
                // The pause lets the dialog show the empty bar. An interrupt from Cancel arrives
                // here as InterruptedException and skips the work.
                Thread.sleep(500);

                if (isBackup) {
                    //Set the operation name.
                    setStatus("Backing up.", "Backing up user environment.");

                    //Backup user environment to file.
                    setSucessfull(backupUserEnvironment(getUserFolder(), getSourcingFilePath()));
                    setProgressValue(100);
                    Thread.sleep(500);
                } else {
                    //Set the operation name.
                    setStatus("Restoring.", "Restoring user environment.");

                    //Restore the user environemnt from file.
                    setSucessfull(unzipDir(getSourcingFilePath()));
                    setProgressValue(100);
                    Thread.sleep(500);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
            }

            // This runs whether or not the work succeeded. The outcome is kept only in sucessfull.
            if (isBackup) {
                setStatus(null, "Backup Complete.");
            } else {
                setStatus(null, "Restore Complete.");
            }

            return null;
        }

        /*
         * Executed in event dispatching thread
         */
        @Override
        public void done() {
            // Runs on the event dispatch thread after doInBackground returns or the task is
            // cancelled. Hiding the modal dialog returns control to the code that showed it.
            jButtonCancel.setEnabled(false);
            setVisible(false);
        }
    }

    private String getUserFolder() {
        return userFolder;
    }

    public void setUserFolder(String userFolder) {
        this.userFolder = userFolder;
    }

    public garrotor.mivinem.util.Debugger getDebugger() {
        return debugger;
    }

    public void setDebugger(garrotor.mivinem.util.Debugger debugger) {
        this.debugger = debugger;
    }

    public boolean isIsBackup() {
        return isBackup;
    }

    public void setIsBackup(boolean isBackup) {
        this.isBackup = isBackup;
    }

    public String getSourcingFilePath() {
        return sourcingFilePath;
    }

    public void setSourcingFilePath(String sourcingFilePath) {
        this.sourcingFilePath = sourcingFilePath;
    }

    public boolean isSucessfull() {
        return sucessfull;
    }

    public void setSucessfull(boolean sucessfull) {
        this.sucessfull = sucessfull;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButtonCancel;
    private javax.swing.JLabel jLabelInfo;
    private javax.swing.JProgressBar jProgressBarMain;
    // End of variables declaration//GEN-END:variables

}
