package garrotor.mivinem.ui;

/**
 * The acknowledgements of the Help menu: the libraries the program is built on.
 */
public class Aknowledgements extends InformationDialog {

    public Aknowledgements(java.awt.Frame parent, boolean modal) {
        super(parent, modal, "Acknowledgements", "Acknowledgements", "group_48.png",
                "mi-vine(m) is built with the help of:<br><br>"
                + "Apache Derby, the embedded database that keeps your cellar;<br>"
                + "JasperReports, which fills and shows the reports;<br>"
                + "SwingLabs swing-layout, swing-worker and SwingX, for the forms and the date picker.");
    }
}
