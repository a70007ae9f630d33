/*
 * Builds one of four JasperReports reports on a SwingWorker thread while this dialog shows a
 * status label, a progress bar and a Cancel button. Opening the window starts a Task. The Task
 * picks a builder by matching loadreport, ignoring case. Each builder clears the target panel,
 * compiles a bundled JRXML template, fills it with parameters plus either an XML document from
 * DBStock or the DAO's database connection, then wraps the print in a JRViewer stored in theJRV.
 * Nothing here adds the viewer to the panel; it is only exposed through getTheJRV. Label and
 * progress updates are posted to the event thread with invokeLater.
 */
package garrotor.mivinem.ui;

import garrotor.mivinem.DBObjects.DBConfig;
import garrotor.mivinem.DBObjects.DBStock;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.entity.User;
import garrotor.mivinem.my_jasper.JRViewer;
import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

import com.sun.java.swing.SwingUtilities2;

import java.awt.Dimension;
import java.awt.Frame;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRXmlUtils;

import org.jdesktop.swingworker.SwingWorker;
import org.w3c.dom.Document;

public class JasperReportLoaderProgress extends javax.swing.JDialog {

    /**
     * Created in formWindowOpened, so it stays null until the window has been shown once.
     */
    private Task task = null;
    private User user = null;
    private Debugger debugger = new Debugger();
    private JavaDBDao dao = null;
    /**
     * The constructor always overwrites this default with its loadreport argument.
     */
    private String loadreport = "Financial Report";
    private JPanel jpanelMain = null;
    private Frame parent = null;
    private  DBConfig myPreference =null;
    /**
     * Holds the viewer from the last build that succeeded; a failed build leaves the earlier
     * value, which may still be null.
     */
    private JRViewer theJRV =null;

    public JasperReportLoaderProgress(Frame parent, boolean modal,String loadreport,JavaDBDao dao, User user,JPanel jpanelMain,DBConfig myPreference,Debugger debugger) {
       super(parent, modal);
        this.parent = parent;
        initComponents();
        // This client property turns on antialiased text for each component it is set on.
        jLabelInfo.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jButtonCancel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jProgressBarMain.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        // The maximum keeps JProgressBar's default of 100 unless setProgressMaximum changes it, so
        // the values the builders pass (10 to 100) read as percentages.
        jProgressBarMain.setMinimum(0);
        this.loadreport = loadreport;
        this.dao = dao;
        this.user = user;
        this.jpanelMain = jpanelMain;
        this.myPreference = myPreference;
        this.debugger = debugger;
    }
    /**
     * Can be called from the worker thread, since the update is queued on the event thread;
     * invokeLater runs queued updates in the order they were posted.
     */
    protected void setProgressValue(final int value) {
        Runnable runner =  new Runnable() {

            public void run() {
                jProgressBarMain.setValue(value);
            }
        };
        javax.swing.SwingUtilities.invokeLater(runner);
    }
    protected void setProgressMaximum(final int value) {
        Runnable runner =  new Runnable() {

            public void run() {

               jProgressBarMain.setMaximum(value);
            }
        };
        javax.swing.SwingUtilities.invokeLater(runner);
    }
    protected void setProgressString(final String string) {
        Runnable runner =  new Runnable() {

            public void run() {

                jProgressBarMain.setString(string);
            }
        };
        javax.swing.SwingUtilities.invokeLater(runner);
    }
    private void setInfoText(final String text) {
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                jLabelInfo.setText(text);
            }
        });
    }
    /**
     * When called on the event thread the panel is emptied at once. From the Task's worker thread
     * it is only queued, so the removal can happen after the build has already started.
     */
    private void clearPanel(final JPanel panel) {
        Runnable runner = new Runnable() {
            public void run() {
                panel.removeAll();
            }
        };
        if (javax.swing.SwingUtilities.isEventDispatchThread()) {
            runner.run();
        } else {
            javax.swing.SwingUtilities.invokeLater(runner);
        }
    }
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents() {//GEN-BEGIN:initComponents
        jProgressBarMain = new javax.swing.JProgressBar();
        jButtonCancel = new javax.swing.JButton();
        jLabelInfo = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Report Loader");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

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
                    .add(jLabelInfo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 372, Short.MAX_VALUE)
                    .add(jProgressBarMain, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 372, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jButtonCancel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabelInfo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jProgressBarMain, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jButtonCancel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the fixed 408x125 dialog on the screen, e.g. a 1920x1080 screen gives x =
        // (1920-408)/2 = 756 and y = (1080-125)/2 = 477.
        setBounds((screenSize.width-408)/2, (screenSize.height-125)/2, 408, 125);
    }//GEN-END:initComponents

    private void formWindowOpened(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
        // A SwingWorker runs only once, so each opening of the window gets a new Task.
        task = new Task();
        task.execute();
    }//GEN-LAST:event_formWindowOpened

    private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCancelActionPerformed
        // cancel(true) asks for the worker thread to be interrupted; whether a running compile or
        // fill stops depends on it reacting to the interrupt. The dialog is hidden at once rather
        // than waiting for done.
        task.cancel(true);
        setVisible(false);
}//GEN-LAST:event_jButtonCancelActionPerformed


    class Task extends SwingWorker<Void, Void> {
        /*
         * Main task. Executed in background thread.
         */

        @Override
        public Void doInBackground() throws Exception {

            int progress = 0;
            long bytesDownloaded = 0L;
            long fileSize = -1L;

          try{
            // Only these four titles are recognised. Any other string runs no builder, and done
            // hides the dialog with the bar still at 0.
            if (loadreport.equalsIgnoreCase("Financial Report")){
                setInfoText("Loading Report: "+loadreport);
                setProgressValue(10);

                // The viewer is sized to the width and height of jpanelMain's parent container. If
                // jpanelMain has no parent, the exception reaches the catch below before any
                // builder runs.
                BuildReportFinacial((jpanelMain.getParent().getWidth()), jpanelMain.getParent().getHeight(),jpanelMain);
                setProgressValue(100);
            }else if (loadreport.equalsIgnoreCase("Rating and Review Report")){
                setInfoText("Loading Report: "+loadreport);
                setProgressValue(10);

                BuildReportRatings((jpanelMain.getParent().getWidth()), jpanelMain.getParent().getHeight(),jpanelMain);
                setProgressValue(100);
            }else if (loadreport.equalsIgnoreCase("Wishlist Report")){
                setInfoText("Loading Report: "+loadreport);
                setProgressValue(10);

                BuildReportMyWishlist((jpanelMain.getParent().getWidth()), jpanelMain.getParent().getHeight(),jpanelMain);
                setProgressValue(100);
            }else if (loadreport.equalsIgnoreCase("Stock Monitor Report")){
                setInfoText("Loading Report: "+loadreport);
                setProgressValue(10);

                BuildReportStockMonitor((jpanelMain.getParent().getWidth()), jpanelMain.getParent().getHeight(),jpanelMain);
                setProgressValue(100);
            }
        } catch (Exception ex) {
              // The builders catch their own exceptions, so this mainly sees failures raised
              // before a builder is entered, such as reading the parent's size. Either way the
              // method returns null and done still runs.
              ex.printStackTrace();
                getDebugger();
                Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }
          return null;
        }

        /*
         * Executed in event dispatching thread
         */
        @Override
        public void done() {
            // Runs on the event thread after doInBackground finishes, fails or is cancelled.
            // Hiding the dialog also releases a caller blocked in setVisible(true) when the dialog
            // is modal.
            jButtonCancel.setEnabled( false );
            setVisible(false);
           }


    }
     public Debugger getDebugger() {
        return debugger;
    }

    /**
     * @param debugger the debugger to set
     */
    public void setDebugger(Debugger debugger) {
        this.debugger = debugger;
    }

    /**
     * @return the user
     */
    public User getUser() {
        return user;
    }

    /**
     * @param user the user to set
     */
    public void setUser(User user) {
        this.user = user;
    }

     /**
      * The display panel is cleared first, so the old report disappears even when this build
      * fails. A failure is printed and passed to Debugger.debugForm, and theJRV keeps whatever it held before, which may be
      * null. Progress goes 20, 30, 50, 60, 90, and Task then sets 100.
      */
     public void BuildReportFinacial( int width, int height, JPanel dispalyPanel){

            clearPanel(dispalyPanel);

            try {

                setProgressValue(20);
                // The template is read from the classpath and compiled on every call; no compiled
                // report is kept between builds.
                InputStream dbPropInputStream = getClass().getResourceAsStream("/garrotor/mivinem/jrxml/fin_rep_xml.jrxml");
                JasperReport jasperReport = JasperCompileManager.compileReport(dbPropInputStream);
                setProgressValue(30);
                // Create parameters map.
                Map<String, Object> params = new HashMap<String, Object>();
                // These keys must match parameter names declared in the JRXML. The image paths sit
                // under the directory returned by Globals.getUserEnv.
                params.put("imageLocation", Globals.getUserEnv() + "/mymi-vine(m)/JRXML/system_48.png");
                params.put("logoLocation",Globals.getUserEnv()+ "/mymi-vine(m)/JRXML/logo.jpg");
                // The name shown on the report is first name, a space, then surname; getUser must
                // be non-null here or the build fails into the catch.
                params.put("userName", (getUser().getFirstName()+" "+getUser().getSurname()));
                params.put("versionNumber", Globals.APPLICATION_VERSION);
                params.put("currencyIndicator", myPreference.getCurrencyDenominator());

                // create the JRXML data source
                Document document = JRXmlUtils.parse(
                new ByteArrayInputStream(DBStock.getFinacialReportXML(dao.getDbConnection(), dao.getSchema_prefix(), getDebugger()).getBytes("UTF-8")));

                // place the data source in the parameter.
                params.put("XML_DATA_DOCUMENT", document);
                // The XML text is encoded as UTF-8 bytes and parsed into a DOM. The fill call that
                // follows is given no connection, so the template's XML query reads its rows from
                // XML_DATA_DOCUMENT.
                setProgressValue(50);
                // Fill the report.
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params);


                JRViewer jrv = new JRViewer(jasperPrint);
                jrv.setName ("jrv_panel");
                setProgressValue(60);
                jrv.setPreferredSize(new Dimension(width,height));
                // Stores the viewer from the worker thread; the panel cleared above is not
                // refilled here.
                setTheJRV(jrv);
                setProgressValue(90);
            } catch (Exception ex) {
                ex.printStackTrace();
                Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
            }

     }
     /**
      * Builds the rating and review report the same way as BuildReportFinacial, with header, star
      * and logo images and no currency parameter. Its data document comes from the same
      * DBStock.getFinacialReportXML call the financial report uses. Progress goes 20, 20, 40, 60,
      * 80, and Task then sets 100. A failure is printed and passed to Debugger.debugForm, leaving
      * theJRV as it was.
      */
     public void BuildReportRatings( int width, int height, JPanel dispalyPanel){

            clearPanel(dispalyPanel);

            try {
                setProgressValue(20);
                InputStream dbPropInputStream = getClass().getResourceAsStream("/garrotor/mivinem/jrxml/rating_review_report.jrxml");
                JasperReport jasperReport = JasperCompileManager.compileReport(dbPropInputStream);
                // Progress stays at 20 here, so the bar does not move between reading the template
                // and compiling it.
                setProgressValue(20);
                // Create parameters map.
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("headerImage",Globals.getUserEnv()+ "/mymi-vine(m)/JRXML/star_a_48.png");
                params.put("starImage",Globals.getUserEnv()+ "/mymi-vine(m)/JRXML/star_24.png");
                params.put("logoLocation",Globals.getUserEnv()+ "/mymi-vine(m)/JRXML/logo.jpg");
                params.put("userName", (getUser().getFirstName()+" "+getUser().getSurname()));
                params.put("versionNumber", Globals.APPLICATION_VERSION);
                // create the JRXML data source
                Document document = JRXmlUtils.parse(
                new ByteArrayInputStream(DBStock.getFinacialReportXML(dao.getDbConnection(), dao.getSchema_prefix(), getDebugger()).getBytes("UTF-8")));
                // place the data source in the parameter.
                params.put("XML_DATA_DOCUMENT", document);
                setProgressValue(40);
                // Fill the report.
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params);
                // Create a wrapper for a viewer.
                JRViewer jrv = new JRViewer(jasperPrint);
                jrv.setName ("jrv_panel");
                setProgressValue(60);
                jrv.setPreferredSize(new Dimension(width,height));
                setTheJRV(jrv);
                setProgressValue(80);
            } catch (Exception ex) {
                ex.printStackTrace();
                Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
            }

     }
     /**
      * Builds the wishlist report from the template's own query, run over the DAO's database
      * connection instead of an XML document. There is no progress update before the compile.
      * Progress goes 20, 60, 80, and Task then sets 100. Failures are printed and passed to
      * Debugger.debugForm, and theJRV keeps its earlier value.
      */
     public void BuildReportMyWishlist( int width, int height, JPanel dispalyPanel){

                    clearPanel(dispalyPanel);

            try {

                InputStream dbPropInputStream = getClass().getResourceAsStream("/garrotor/mivinem/jrxml/whishlist_report.jrxml");
                JasperReport jasperReport = JasperCompileManager.compileReport(dbPropInputStream);
                setProgressValue(20);
                // Create parameters map.
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("imageLocation",Globals.getUserEnv()+ "/mymi-vine(m)/JRXML/wizard_48.png");
                params.put("logoLocation",Globals.getUserEnv()+"/mymi-vine(m)/JRXML/logo.jpg");
                params.put("versionNumber", Globals.APPLICATION_VERSION);
                params.put("userName", getUser().getFirstName()+" "+getUser().getSurname());
                setProgressValue(60);
                // Fill the report.
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, dao.getDbConnection());

                // Create a wrapper for a viewer.
                JRViewer jrv = new JRViewer(jasperPrint);
                jrv.setName ("jrv_panel");
                setProgressValue(80);
                jrv.setPreferredSize(new Dimension(width,height));
                setTheJRV(jrv);
            } catch (Exception ex) {
                ex.printStackTrace();
                Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
            }

     }
      /**
       * Builds the stock monitor report exactly as BuildReportFinacial does, including the
       * currencyIndicator parameter. Its data document comes from DBStock.getStockMoveXML and its
       * header image differs. Progress goes 20, 30, 50, 60, 90, and Task then sets 100. On failure
       * the panel is still cleared and theJRV is left unchanged.
       */
      public void BuildReportStockMonitor( int width, int height, JPanel dispalyPanel){

            clearPanel(dispalyPanel);

            try {

                setProgressValue(20);
                InputStream dbPropInputStream = getClass().getResourceAsStream("/garrotor/mivinem/jrxml/stock_move_rep.jrxml");
                JasperReport jasperReport = JasperCompileManager.compileReport(dbPropInputStream);
                setProgressValue(30);
                // Create parameters map.
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("imageLocation", Globals.getUserEnv() + "/mymi-vine(m)/JRXML/sendbox_refresh_48.png");
                params.put("logoLocation",Globals.getUserEnv()+ "/mymi-vine(m)/JRXML/logo.jpg");
                params.put("userName", (getUser().getFirstName()+" "+getUser().getSurname()));
                params.put("versionNumber", Globals.APPLICATION_VERSION);
                params.put("currencyIndicator", myPreference.getCurrencyDenominator());

                // create the JRXML data source
                Document document = JRXmlUtils.parse(
                new ByteArrayInputStream(DBStock.getStockMoveXML(dao.getDbConnection(), dao.getSchema_prefix(), getDebugger()).getBytes("UTF-8")));

                // place the data source in the parameter.
                params.put("XML_DATA_DOCUMENT", document);
                setProgressValue(50);
                // Fill the report.
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params);


                JRViewer jrv = new JRViewer(jasperPrint);
                jrv.setName ("jrv_panel");
                setProgressValue(60);
                jrv.setPreferredSize(new Dimension(width,height));
                // Replaces any viewer from an earlier report; when an earlier step throws, this
                // line is skipped and the old viewer stays.
                setTheJRV(jrv);
                setProgressValue(90);
            } catch (Exception ex) {
                ex.printStackTrace();
                Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
            }

     }

    /**
     * @return the theJRV
     */
    public JRViewer getTheJRV() {
        // Returns null until a build succeeds, and after a failed build returns the viewer from
        // the last successful one.
        return theJRV;
    }

    /**
     * @param theJRV the theJRV to set
     */
    public void setTheJRV(JRViewer theJRV) {
        // Called from the worker thread by each builder when its report has been filled.
        this.theJRV = theJRV;
    }

   // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButtonCancel;
    private javax.swing.JLabel jLabelInfo;
    private javax.swing.JProgressBar jProgressBarMain;

    // End of variables declaration//GEN-END:variables

}
