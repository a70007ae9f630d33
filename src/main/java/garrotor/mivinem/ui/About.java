package garrotor.mivinem.ui;

/**
 * The About dialog of the Help menu: the program and its version.
 */
public class About extends InformationDialog {

    public About(java.awt.Frame parent, boolean modal) {
        super(parent, modal, "About mi-vine(m)", "mi-vine(m) " + garrotor.mivinem.util.Globals.APPLICATION_VERSION, "info_48.png",
                "mi-vine(m) keeps your wine cellar: the stock you check in, out and between shelves and locations, "
                + "your suppliers, your wishlist and journal, with dashboards, an encyclopedia and reports.<br><br>"
                + "Version " + garrotor.mivinem.util.Globals.APPLICATION_VERSION);
    }
}
