package garrotor.mivinem.ui;

/**
 * Tells the user how to ask for a wine that the online catalogue lacks.
 */
public class WineRequestInfo extends InformationDialog {

    public WineRequestInfo(java.awt.Frame parent, boolean modal) {
        super(parent, modal, "Wine Request", "Requesting a Wine", "mailbox_48.png",
                "Can you not find a wine in the mi-vine(m) catalogue?<br><br>"
                + "Send its producer, name, year and, if you have it, its barcode to the catalogue team at "
                + "support@cellar-app.example. Once the wine is added to the online wine catalogue it reaches "
                + "your cellar with the next synchronization (the Synchronize button on the toolbar).");
    }
}
