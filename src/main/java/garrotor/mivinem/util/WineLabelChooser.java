/*
 * Lets a user pick an image file as a bottle's label, copies it into a per-user label folder and
 * stores the copy's path on the bottle. chooseLabel drives the flow: it shows a filtered file
 * dialog, calls copyImageToLibrary, sets image_url and saves the bottle. The copy is named from
 * the bottle's guid, so each bottle has one label file that a new choice overwrites. getProducer
 * loads a producer name through the bottle's connection and returns an empty string if loading
 * throws SQLException.
 */
package garrotor.mivinem.util;

import garrotor.mivinem.DBObjects.DBBottle;
import garrotor.mivinem.DBObjects.DBProducer;
import garrotor.mivinem.ui.dashboards.WineLabelDashboard;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;

public class WineLabelChooser {

    /**
     * The bottle whose schema prefix, connection, guid and image_url all operations here read or
     * write.
     */
    private DBBottle bottle = null;

    private class FileFilterImpl extends javax.swing.filechooser.FileFilter {

        public FileFilterImpl(){
            super();
        }
        
        /**
         * Extension matching is case-sensitive, so a file named with ".JPG" is hidden, while
         * directories always pass so the user can browse.
         */
        @Override
        public boolean accept(File f) {
            return (f.isDirectory() ||
                    f.getName().endsWith(".png") ||
                    f.getName().endsWith(".gif") ||
                    f.getName().endsWith(".jpg"));
        }

        @Override
        public String getDescription() {
            return "Image Files (*.gif|*.png|*.jpg)";

        }
    
    }
    
    public WineLabelChooser(DBBottle bottle){
        this.bottle = bottle;
    }
    
    private String getProducer(int producerKey) {
        String name = "";
        DBProducer producer = new DBProducer(bottle.getSchema_prefix());
        producer.setConn(bottle.getConn());
        try {
            producer.loadFromDB(producerKey);
            name = producer.getProperty("name");
        } catch (SQLException ex) {
            Logger.getLogger(WineLabelDashboard.class.getName()).log(Level.SEVERE, null, ex);
        }
        return name;
    }

    public String copyImageToLibrary(File sourceFile){
        String separator = System.getProperty("file.separator");
        getProducer(Integer.parseInt(bottle.getProperty("fk_producer")));
        // For a user environment of /home/u and a guid of " abc ", the target becomes
        // /home/u/winelables/abc.mwl after the trim below.
        String newFilename = Globals.getUserEnv() + separator + "winelables" + separator;
        // Creates the label folder and any missing parents before the output stream opens, since
        // opening would fail without it.
        new File(newFilename).mkdirs();
        newFilename = newFilename + bottle.getProperty("guid").trim() + ".mwl";

        FileInputStream fin = null;
        FileOutputStream fout = null;
        byte[] buffer;
        int bytesRead;
        try{
            fin = new FileInputStream(sourceFile);
            // Opening the output stream truncates an existing file of the same name, which is how
            // a re-chosen label replaces the old one.
            fout = new FileOutputStream(newFilename);
            buffer = new byte[1024];
            // read returns -1 at end of file, so the loop copies in chunks of up to 1024 bytes
            // until then.
            while ((bytesRead = fin.read(buffer)) > 0) {
               fout.write(buffer,0,bytesRead);
            }
        }catch(FileNotFoundException ex){
            Logger.getLogger(WineLabelDashboard.class.getName()).log(Level.SEVERE, null, ex);
            newFilename = null;
        }catch(IOException ex){
            Logger.getLogger(WineLabelDashboard.class.getName()).log(Level.SEVERE, null, ex);
            newFilename = null;
        }finally{
            try{
            if(fin != null){fin.close();}
            if(fout != null){fout.close();}
            }catch(IOException ioe){
               Logger.getLogger(WineLabelDashboard.class.getName()).log(Level.SEVERE, null, ioe);}

        }
        // Copy errors are logged and null is returned, so no path to a missing or partial file escapes.
        return newFilename;
    }

    /**
     * Returns true only when an existing regular file was chosen and the bottle saved without
     * SQLException. Cancelling returns false.
     */
    public boolean chooseLabel(Component parent){
        boolean result = false;

        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new FileFilterImpl());
        int option = chooser.showOpenDialog(parent);
        // Cancelling or closing the dialog yields null, which skips all copying and saving.
        File imageFile = option == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
        if(imageFile != null && imageFile.exists() && imageFile.isFile()){
            //copy the imageFile into the WineLabel library and add the url to the dbBottle
            //if everything went okay and the dbBottle has saved the label link to the bottle,
            //return true
            try {
                String imageUrl = copyImageToLibrary(imageFile);
                if(imageUrl != null){
                    // The property is set in memory before saving, so if saveToDB throws, the
                    // bottle object still carries the new path while the method returns false.
                    bottle.setProperty("image_url", imageUrl);
                    bottle.saveToDB();
                    result = true;
                }
            }catch (SQLException ex) {
                Logger.getLogger(WineLabelDashboard.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        return result;

    }

}
