/*
 * Support dialog: passes the InformationDialog parent a window title, heading, icon file and a
 * message that uses <br> breaks and embeds the application version from Globals.
 */
package garrotor.mivinem.ui;

/**
 * Where the user gets support.
 */
public class SupportInformation extends InformationDialog {

    public SupportInformation(java.awt.Frame parent, boolean modal) {
        // The version is concatenated into the text when the dialog is built.
        super(parent, modal, "Support", "mi-vine(m) Support", "help_48.png",
                "For help with mi-vine(m) " + garrotor.mivinem.util.Globals.APPLICATION_VERSION + " open the guide from the Help menu.<br><br>"
                + "For anything else contact the mi-vine(m) support team on support@cellar-app.example, "
                + "and tell us your version number and what you were doing when the problem came up.");
    }
}
