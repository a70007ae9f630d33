/*
 * Shows the licence terms, including the current Globals.APPLICATION_VERSION, in an
 * InformationDialog with the book icon.
 */
package garrotor.mivinem.ui;

/**
 * The licence agreement, shown from the menu.
 */
public class LicenceAgreement extends InformationDialog {

    /**
     * The five-item demo limit appears here only as text; nothing in this class checks it.
     */
    public LicenceAgreement(java.awt.Frame parent, boolean modal) {
        super(parent, modal, "Licence Agreement", "mi-vine(m) Licence Agreement", "book_48.png",
                "mi-vine(m) " + garrotor.mivinem.util.Globals.APPLICATION_VERSION + " is licensed, not sold, to its user.<br><br>"
                + "You may install and use one copy for your own wine collection. A demo copy may be used to try the "
                + "program and holds at most five stock items until it is registered.<br><br>"
                + "You may not copy, change, rent or pass on the program, nor remove its registration. "
                + "The program is given as it is, without warranty of any kind.");
    }
}
