/*
 * Creates, edits and deletes locations, shelves and suppliers through their properties dialogs and
 * checks the rows by SQL. open registers the user's actions for the dialog's class, shows the
 * dialog modally on the event thread and disposes it. type sets a text component found by its
 * field name, and pick selects a list row by its name property and calls the list's handler as a
 * mouse click would. All three tests share one frame and one DAO from TestCellar. The shelf test
 * expects the Boxed shelf, guid 1, to take the bottles of a deleted shelf.
 */
package garrotor.mivinem;

import static garrotor.mivinem.TestUI.*;
import static org.junit.jupiter.api.Assertions.*;

import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.ui.LocationProperties;
import garrotor.mivinem.ui.ShelfProperties;
import garrotor.mivinem.ui.SuppliersProperties;
import garrotor.mivinem.util.Debugger;

import java.awt.Window;
import java.util.function.Consumer;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

/** Locations, shelves and suppliers through their properties dialogs, as the toolbar opens them. */
class PlacesTest {

    static JFrame frame = new JFrame();
    /**
     * The DAO is taken once, when the class loads, and serves every test.
     */
    static JavaDBDao dao = TestCellar.dao();

    static void open(JDialog dialog, Consumer<Window> user) {
        whenShown(dialog.getClass(), user);
        onEdt(() -> dialog.setVisible(true));
        dialog.dispose();
    }

    /**
     * The named field must be a text component, such as a text field or text area.
     */
    static void type(Window w, String field, String text) {
        ((JTextComponent) field(w, field)).setText(text);
    }

    /** Selects the row of that name and runs the list's click handler. */
    static void pick(Window w, String list, String handler, String name) {
        JList rows = field(w, list);
        // Each row whose name matches is selected in turn, so with duplicates the last one stays
        // selected. Each row must be a DBObject with a name.
        for (int i = 0; i < rows.getModel().getSize(); i++) {
            if (((garrotor.mivinem.DBObjects.DBObject) rows.getModel().getElementAt(i)).getProperty("name").equals(name)) {
                rows.setSelectedIndex(i);
            }
        }
        // The handler is called with a null event.
        call(w, handler, (Object) null);
    }

    @Test
    void aLocationIsSavedEditedWithoutLosingItsPositionAndDeleted() throws Exception {
        LocationProperties create = new LocationProperties(frame, true);
        create.setDebugger(new Debugger());
        create.setDao(dao);
        create.setNewLocation(true);
        open(create, w -> {
            // Saves Cellar, starts a new entry with jButtonAddStock and saves it as Garage, then
            // closes with jButton1.
            type(w, "jTextFieldLocationName", "Cellar");
            type(w, "jTextAreaLocationDescription", "Under the house");
            click(w, "jButtonSave");
            click(w, "jButtonAddStock");
            type(w, "jTextFieldLocationName", "Garage");
            click(w, "jButtonSave");
            click(w, "jButton1");
        });
        // a new row holds the name as typed
        TestCellar.run(dao.getDbConnection(), "UPDATE LOCATION SET POSITION = ? WHERE NAME = ?", 2, "Cellar");

        // Position 2 was just set in SQL, and this edit must keep it.
        LocationProperties edit = new LocationProperties(frame, true);
        edit.setDebugger(new Debugger());
        edit.setDao(dao);
        open(edit, w -> {
            pick(w, "jListLocations", "jListLocationsMouseClicked", "Cellar");
            // Only the description changes, and the check below expects name, position 2 and flag
            // unchanged.
            type(w, "jTextAreaLocationDescription", "Under the stairs");
            click(w, "jButtonSave");
            click(w, "jButton1");
        });
        assertEquals(1, TestCellar.count("SELECT COUNT(*) FROM LOCATION WHERE NAME = 'Cellar' AND POSITION = 2 AND FLAG_DELETE = 0"));

        LocationProperties delete = new LocationProperties(frame, true);
        delete.setDebugger(new Debugger());
        delete.setDao(dao);
        open(delete, w -> {
            pick(w, "jListLocations", "jListLocationsMouseClicked", "Cellar");
            click(w, "jButtonDeleteLocation");
            // a Save after the delete makes a new location and leaves the deleted one as it was
            type(w, "jTextFieldLocationName", "Loft");
            click(w, "jButtonSave");
            click(w, "jButton1");
        });
        // Cellar stays flagged deleted, and Loft is a separate new row.
        assertEquals(1, TestCellar.count("SELECT FLAG_DELETE FROM LOCATION WHERE NAME = 'Cellar'"));
        assertEquals(1, TestCellar.count("SELECT COUNT(*) FROM LOCATION WHERE NAME = 'Loft' AND FLAG_DELETE = 0"));
    }

    @Test
    void deletingAShelfAddsItsBottlesToBoxed() throws Exception {
        TestCellar.run(dao.getDbConnection(), "INSERT INTO LOCATION (NAME, DESCRIPTION, POSITION) VALUES (?, ?, 1)", "Fridge", new byte[0]);
        // OK answers any message. The first dialog saves with nothing filled in, and the SHELF
        // count staying at 1, the Boxed shelf, shows nothing was saved.
        Thread answers = answerMessages("jButtonOK");
        ShelfProperties refused = new ShelfProperties(frame, true);
        refused.setDebugger(new Debugger());
        refused.setDao(dao);
        refused.setNewShelf(true);
        open(refused, w -> {
            click(w, "jButtonSave");
            click(w, "jButton1");
        });
        answers.interrupt();
        assertEquals(1, TestCellar.count("SELECT COUNT(*) FROM SHELF"));

        ShelfProperties create = new ShelfProperties(frame, true);
        create.setDebugger(new Debugger());
        create.setDao(dao);
        create.setNewShelf(true);
        // Index 0 selects the first location, Fridge, inserted above.
        open(create, w -> {
            ((JComboBox) field(w, "jComboBoxLocation")).setSelectedIndex(0);
            type(w, "jTextName", "Top");
            type(w, "jTextAreaDescription", "Whites");
            click(w, "jButtonSave");
            click(w, "jButton1");
        });
        int shelf = TestCellar.count("SELECT GUID FROM SHELF WHERE NAME = 'Top'");
        TestCellar.seedCatalogue();
        // addStock returns the stock GUID, and its 5 bottles are split as 2 on shelf 1 (Boxed) and
        // 3 on Top.
        int stock = TestCellar.addStock(1, 5, 100, "2026-12-01");
        TestCellar.run(dao.getDbConnection(), "UPDATE STOCK2SHELF SET QTY = ? WHERE FK_SHELF = 1 AND FK_STOCK = ?", 2, stock);
        TestCellar.run(dao.getDbConnection(), "INSERT INTO STOCK2SHELF (FK_SHELF, FK_STOCK, QTY) VALUES (?, ?, ?)", shelf, stock, 3);

        ShelfProperties delete = new ShelfProperties(frame, true);
        delete.setDebugger(new Debugger());
        delete.setDao(dao);
        open(delete, w -> {
            ((JComboBox) field(w, "jComboBoxLocation")).setSelectedIndex(0);
            pick(w, "jListShelves", "jListShelvesMouseClicked", "Top");
            // Deleting Top and then saving with a new name creates Bottom as a new shelf and
            // leaves Top deleted.
            click(w, "jButtonDeleteStock");
            type(w, "jTextName", "Bottom");
            click(w, "jButtonSave");
            click(w, "jButton1");
        });
        assertEquals(1, TestCellar.count("SELECT FLAG_DELETE FROM SHELF WHERE GUID = " + shelf));
        assertEquals(1, TestCellar.count("SELECT COUNT(*) FROM SHELF WHERE NAME = 'Top'"));
        assertEquals(1, TestCellar.count("SELECT COUNT(*) FROM SHELF WHERE NAME = 'Bottom' AND FLAG_DELETE = 0"));
        // Boxed now holds all 5 bottles, its 2 plus the 3 from Top, and Top's quantity reads 0.
        assertEquals(5, TestCellar.count("SELECT QTY FROM STOCK2SHELF WHERE FK_SHELF = 1 AND FK_STOCK = " + stock));
        assertEquals(0, TestCellar.count("SELECT QTY FROM STOCK2SHELF WHERE FK_SHELF = " + shelf));
    }

    @Test
    void aSupplierIsSavedRenamedAndDeleted() throws Exception {
        SuppliersProperties suppliers = new SuppliersProperties(frame, true);
        suppliers.setDebugger(new Debugger());
        suppliers.setDao(dao);
        open(suppliers, w -> {
            click(w, "jButtonAddStock");
            // The supplier dialog uses fields and buttons with location names.
            type(w, "jTextFieldLocationName", "Vino Direct");
            type(w, "jTextAreaLocationDescription", "Online orders");
            click(w, "jButtonSave");
            // Picking the saved supplier and saving a new name must leave one Vino Direct Ltd row,
            // as the count below checks.
            pick(w, "jListLocations", "jListLocationsMouseClicked", "Vino Direct");
            type(w, "jTextFieldLocationName", "Vino Direct Ltd");
            click(w, "jButtonSave");
            click(w, "jButtonClose");
        });
        assertEquals(1, TestCellar.count("SELECT COUNT(*) FROM SUPPLIER WHERE NAME = 'Vino Direct Ltd' AND FLAG_DELETE = 0"));

        SuppliersProperties delete = new SuppliersProperties(frame, true);
        delete.setDebugger(new Debugger());
        delete.setDao(dao);
        open(delete, w -> {
            pick(w, "jListLocations", "jListLocationsMouseClicked", "Vino Direct Ltd");
            click(w, "jButtonDeleteLocation");
            click(w, "jButtonClose");
        });
        // Deleting sets FLAG_DELETE to 1 on the supplier row.
        assertEquals(1, TestCellar.count("SELECT FLAG_DELETE FROM SUPPLIER WHERE NAME = 'Vino Direct Ltd'"));
    }
}
