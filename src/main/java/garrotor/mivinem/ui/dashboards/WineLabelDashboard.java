/*
 * Shows a bottle's label image, read in the background from the file path in the bottle's
 * "image_url" property, then scaled down to fit the panel and centred. Until an image is loaded, a
 * centred "No Image Specified" label covers the panel. The constructor stores the bottle, builds
 * the label and layout, and then starts the first load. The loader's background step writes the
 * shared image field, and its done step toggles the label and repaints. A right-click on the panel
 * or on the label opens WineLabelChooser and reloads the image when a label was chosen.
 */
package garrotor.mivinem.ui.dashboards;

import garrotor.mivinem.DBObjects.DBBottle;
import garrotor.mivinem.util.WineLabelChooser;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import org.jdesktop.swingworker.SwingWorker;

public class WineLabelDashboard extends javax.swing.JPanel {

    private DBBottle bottle;
    private Image image;

    /**
     * A SwingWorker runs only once, so each load creates a new ImageLoader. doInBackground runs
     * off the event thread, and done then runs on the event thread.
     */
    private class ImageLoader extends SwingWorker<Image, String> {

        @Override
        protected Image doInBackground() throws Exception {
            String imageURL = bottle.getProperty("image_url");
            // Clearing the image first means a missing, unset or unreadable file leaves it null,
            // so done shows the placeholder text instead of an older image.
            image = null;
            // The existence check skips ImageIO when the path points at nothing. A read failure is
            // logged and leaves the image null.
            if (imageURL != null && new File(imageURL).exists()) {
                try {
                    image = ImageIO.read(new File(imageURL));
                } catch (IOException ex) {
                    Logger.getLogger(WineLabelDashboard.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            return image;
        }

        /**
         * The placeholder label is visible only when no image was loaded, and repaint makes
         * paintComponent draw the new image.
         */
        protected void done() {
            jLabel1.setVisible(image == null);
            repaint();
        }
    }

    /**
     * Creates new form WineLabelDashboard
     */
    public WineLabelDashboard(DBBottle bottle) {
        // The bottle must be assigned before loadLabelImage, because the background step reads its
        // property.
        this.bottle = bottle;
        initComponents();
        loadLabelImage();
    }

    private void loadLabelImage() {
        new ImageLoader().execute();
    }

    @Override
    protected void paintComponent(Graphics g) {
        if (image != null) {
            int drawHeight = image.getHeight(null);
            int drawWidth = image.getWidth(null);
            // The image is fitted in two steps that keep its aspect ratio. For example, an 800x400
            // image in a 400x300 panel has aspect 2.0, so its width is clamped to 400 and its
            // height becomes 200, and it is drawn at (0,50). A 300x600 image passes the width
            // check, then its height is clamped to 300 and its width becomes 150, so it is drawn
            // at x=125.
            float aspect = ((float) drawWidth) / ((float) drawHeight);
            if (drawWidth > getWidth()) {
                drawWidth = getWidth();
                drawHeight = Math.round(drawWidth * (1f / aspect));
            }
            if (drawHeight > getHeight()) {
                drawHeight = getHeight();
                drawWidth = Math.round(drawHeight * aspect);
            }
            g.drawImage(image, (getWidth() - drawWidth) / 2, (getHeight() - drawHeight) / 2, drawWidth, drawHeight, null);
        }
    }

    private void handleMouseClicked(MouseEvent evt) {
        // Only the right mouse button (BUTTON3) opens the chooser, and the image reloads only when
        // chooseLabel returns true.
        if (evt.getButton() == MouseEvent.BUTTON3) {
            WineLabelChooser loader = new WineLabelChooser(bottle);
            if (loader.chooseLabel(this)) {
                loadLabelImage();
            }
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();

        setOpaque(false);
        // Listeners sit on both the panel and the label, because the label fills nearly all of the
        // panel and would otherwise take most clicks.
        addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                formMouseClicked(evt);
            }
        });

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("No Image Specified");
        jLabel1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel1MouseClicked(evt);
            }
        });

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 276, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    private void jLabel1MouseClicked(MouseEvent evt) {//GEN-FIRST:event_jLabel1MouseClicked
        handleMouseClicked(evt);
    }//GEN-LAST:event_jLabel1MouseClicked

    private void formMouseClicked(MouseEvent evt) {//GEN-FIRST:event_formMouseClicked
        handleMouseClicked(evt);
    }//GEN-LAST:event_formMouseClicked
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JLabel jLabel1;
    // End of variables declaration//GEN-END:variables
}
