package garrotor.mivinem.my_jasper;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * The report viewer that the main window shows in its report view.
 */
public class JRViewer extends net.sf.jasperreports.swing.JRViewer {

    public JRViewer(JasperPrint jasperPrint) {
        super(jasperPrint);
    }
}
