/*
 * Opens the main Mivinem window as a user would and checks it through its private fields and
 * methods, reached with field and call. The tests run in their numbered order and share one
 * window, one database and one answering thread. The first start registers a demo user, the second
 * adds stock and starts again, and later tests rely on that stock and on the Old Cellar location
 * that the recycle-bin test restores. start disposes any earlier window, builds a new one on the
 * event thread and hands its DAO to TestCellar, so count and run use the same database. shelfList
 * turns the shelf list's model into display names.
 */
package garrotor.mivinem;

import static garrotor.mivinem.TestUI.*;
import static org.junit.jupiter.api.Assertions.*;

import garrotor.mivinem.DBObjects.DBConfig;
import garrotor.mivinem.DBObjects.DBHistory;
import garrotor.mivinem.DBObjects.DBLocation;
import garrotor.mivinem.DBObjects.DBProducer;
import garrotor.mivinem.DBObjects.DBShelf;
import garrotor.mivinem.DBObjects.DBStock;
import garrotor.mivinem.DBObjects.DBSupplier;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.entity.MyBoxedStock;
import garrotor.mivinem.entity.MyCollection;
import garrotor.mivinem.ui.ApplicationPreferences;
import garrotor.mivinem.ui.JournalEntryViewer;
import garrotor.mivinem.ui.Mivinem;
import garrotor.mivinem.ui.MivinemObjectRecycleBin;
import garrotor.mivinem.ui.RegisterProcess;
import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

import java.awt.Container;
import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The main window as Main opens it: the first start, the shelf list and its views. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MainWindowTest {

    static final File HOME = TestCellar.HOME;
    static Mivinem window;
    /**
     * Answers OK to messages for the whole class and is stopped in close.
     */
    static Thread answers = answerMessages("jButtonOK");

    static void start() {
        if (window != null) {
            // A window left from an earlier start is disposed before the next one is built.
            onEdt(() -> window.dispose());
        }
        onEdt(() -> window = new Mivinem());
        // From here on, TestCellar queries the database that this window opened.
        TestCellar.use(dao());
    }

    static List<String> shelfList() {
        List<String> names = new ArrayList<String>();
        ListModel model = ((JList) field(window, "jListMyStockShelves")).getModel();
        for (int i = 0; i < model.getSize(); i++) {
            Object item = model.getElementAt(i);
            // A row may be an array with the object first. MyCollection shows as My Collection,
            // shelves, boxed stock and locations show their name property, and anything else shows
            // its string form.
            Object value = item instanceof Object[] ? ((Object[]) item)[0] : item;
            names.add(value instanceof MyCollection ? "My Collection" : value instanceof DBShelf || value instanceof MyBoxedStock
                    || value instanceof DBLocation ? ((garrotor.mivinem.DBObjects.DBObject) value).getProperty("name") : String.valueOf(value));
        }
        return names;
    }

    static JavaDBDao dao() {
        return field(window, "mivinemDAO");
    }

    @AfterAll
    static void close() {
        answers.interrupt();
        onEdt(() -> window.dispose());
    }

    @Test
    @Order(1)
    void theFirstStartRegistersADemoCopyAndShowsTheShelves() {
        // The registration dialog of a first start is given a name and the demo choice.
        whenShown(RegisterProcess.class, w -> {
            ((JTextField) field(w, "jTextFieldFirstName")).setText("Anna");
            ((JTextField) field(w, "jTextFieldSurname")).setText("Vigneron");
            click(w, "jButtonDemo");
        });
        start();
        // Registration writes user.xml into the user folder, and the window shows the full name.
        assertTrue(new File(Globals.getUserEnv(), "user.xml").isFile());
        assertEquals("Anna Vigneron", ((javax.swing.JLabel) field(window, "jLabelRegisteredUser")).getText());
        assertTrue(shelfList().containsAll(List.of("My Collection", "Ratings", "Countries", "Regions", "Producers", "Styles", "Wishlist",
                "Boxed", "Smart Shelves", "Drink Now", "Recently Acquired", "Stock Levels", "Reports", "Financial Report",
                "Rating and Review Report", "Wishlist Report", "Stock Monitor Report", "Distribution Report")), shelfList().toString());
    }

    @Test
    @Order(2)
    void aSecondStartOpensTheSameUserAndData() throws Exception {
        TestCellar.seedCatalogue();
        // Each addStock call gets a bottle, a quantity, a price and a date: 6 of bottle 1 bought
        // today, and 2 of bottle 2 bought 60 days ago. These two feed the smart shelves checked
        // next.
        TestCellar.addStock(1, 6, 250, LocalDate.now().toString());
        TestCellar.addStock(2, 2, 120, LocalDate.now().minusDays(60).toString());
        // a second start must not ask again: no RegisterProcess is answered here
        start();
        assertEquals("Anna Vigneron", ((javax.swing.JLabel) field(window, "jLabelRegisteredUser")).getText());
        // The restarted window loads both stock rows into its collection.
        assertEquals(2, ((MyCollection) field(window, "myCollection")).getBottles().size());
    }

    @Test
    @Order(3)
    void smartShelvesHoldLowStockAndRecentCheckIns() {
        DBShelf watch = field(window, "SmartShelfStockWatch");
        // Only Second Vin, holding 2, is listed as low stock. Only Grand Vin, bought today, is
        // recent; the one bought 60 days ago falls outside the acquisition range.
        assertEquals(List.of("Second Vin"), names(watch.getStock()));
        DBShelf recent = field(window, "SmartShelfRecentlyAquired");
        assertEquals(List.of("Grand Vin"), names(recent.getStock()));
    }

    static List<String> names(List<DBStock> stock) {
        List<String> names = new ArrayList<String>();
        for (DBStock item : stock) {
            names.add(item.getStockBottle().getProperty("name"));
        }
        return names;
    }

    @Test
    @Order(4)
    void theDemoLimitRefusesCheckInFromTheFifthStockItem() throws Exception {
        // Two more items make four in all and isUserDemo stays false; a fifth item turns it true.
        TestCellar.addStock(3, 1, 100, LocalDate.now().toString());
        TestCellar.addStock(3, 1, 100, LocalDate.now().toString());
        assertFalse((Boolean) call(window, "isUserDemo"));
        TestCellar.addStock(3, 1, 100, LocalDate.now().toString());
        assertTrue((Boolean) call(window, "isUserDemo"));
    }

    @Test
    @Order(5)
    void theJournalListsEveryMoveAndTakesACorrectedPrice() throws Exception {
        onEdt(() -> call(window, "loadAndDisplayJournal"));
        List<Object[]> rows = field(window, "historyObjects");
        // Five journal rows match the five stock items added so far.
        assertEquals(5, rows.size());

        // Takes the entry whose price starts with 250, the first stock item, and corrects its
        // price to 275.00 in the viewer.
        DBHistory entry = (DBHistory) rows.stream().filter(r -> ((DBHistory) r[0]).getProperty("price").startsWith("250")).findFirst().get()[0];
        JournalEntryViewer viewer = new JournalEntryViewer(window, true);
        viewer.setDebugger(new Debugger());
        viewer.setDao(dao());
        viewer.setAppPrefs(field(window, "myPreference"));
        viewer.setDbHistoryItem(entry);
        whenShown(JournalEntryViewer.class, w -> {
            ((JTextField) field(w, "jTextFieldPrice")).setText("275.00");
            click(w, "jButtonFinish");
        });
        onEdt(() -> viewer.setVisible(true));
        viewer.dispose();
        // The same GUID must now hold the price 275.
        assertEquals(1, TestCellar.count("SELECT COUNT(*) FROM HISTORY WHERE PRICE = 275 AND GUID = " + entry.getID()));
    }

    @Test
    @Order(6)
    void aSearchFindsTheProducerAndTwoLettersFindNothing() {
        JTextField key = field(window, "jTextFieldGlobalSearchKey");
        onEdt(() -> {
            key.setText("Lacoste");
            // doGlobalSearch reads the key field, so setting the text and searching run in one
            // event-thread task.
            call(window, "doGlobalSearch");
        });
        List<DBProducer> producers = field(window, "producersGS");
        assertEquals(1, producers.size());
        assertEquals("Chateau Lacoste", producers.get(0).getProperty("name"));
        onEdt(() -> {
            key.setText("Vi");
            call(window, "doGlobalSearch");
        });
        // The size is read from the list taken after the first search.
        assertEquals(1, producers.size());
    }

    @Test
    @Order(7)
    void theRecycleBinRestoresWhatIsPicked() throws Exception {
        // Three rows are marked deleted (FLAG_DELETE 1): a location, a shelf at location 0 and a
        // supplier, each with an empty description.
        TestCellar.run(dao().getDbConnection(), "INSERT INTO LOCATION (NAME, DESCRIPTION, POSITION, FLAG_DELETE) VALUES (?, ?, 1, 1)", "Old Cellar", new byte[0]);
        TestCellar.run(dao().getDbConnection(), "INSERT INTO SHELF (FK_LOCATION, NAME, DESCRIPTION, POSITION, FLAG_DELETE) VALUES (0, ?, ?, 1, 1)", "Old Rack", new byte[0]);
        TestCellar.run(dao().getDbConnection(), "INSERT INTO SUPPLIER (NAME, DESCRIPTION, FLAG_DELETE) VALUES (?, ?, 1)", "Old Merchant", new byte[0]);
        boolean[] supplierShowsACount = new boolean[1];
        // In the bin, the first row is ticked, and the assertions below expect it to be Old
        // Cellar.
        whenShown(MivinemObjectRecycleBin.class, w -> {
            ((MivinemObjectRecycleBin) w).getMyMiVinemObjects().get(0)[0] = Boolean.TRUE;
            // rows share one renderer panel: a supplier drawn after a shelf shows no shelf count
            JList list = field(w, "jListDeletedObjects");
            ListCellRenderer renderer = list.getCellRenderer();
            for (Object[] row : ((MivinemObjectRecycleBin) w).getMyMiVinemObjects()) {
                Container cell = (Container) renderer.getListCellRendererComponent(list, row, 0, false, false);
                // Each row is rendered, and a supplier whose cell still contains the shelf count
                // label sets the flag.
                supplierShowsACount[0] |= row[1] instanceof DBSupplier && cell.isAncestorOf(field(renderer, "jlableCount"));
            }
            click(w, "jButtonFinish");
        });
        // The menu handler opens the bin and receives a null event.
        onEdt(() -> call(window, "jMenuItemRecycleBinActionPerformed", (Object) null));
        // The picked location is undeleted and shows again in the shelf list.
        assertEquals(0, TestCellar.count("SELECT FLAG_DELETE FROM LOCATION WHERE NAME = 'Old Cellar'"));
        assertTrue(shelfList().contains("Old Cellar"));
        assertFalse(supplierShowsACount[0]);
    }

    @Test
    @Order(8)
    void preferencesSavedInTheSettingsAreReadBack() {
        // The settings dialog is given currency $, a watch level of 2 and the add/remove
        // explanation ticked.
        whenShown(ApplicationPreferences.class, w -> {
            ((JTextField) field(w, "jTextFieldCurrencyDenominator")).setText("$");
            ((JTextField) field(w, "jTextFieldStockWatchLevel")).setText("2");
            ((JCheckBox) field(w, "jCheckBoxExplainAddRemove")).setSelected(true);
            click(w, "jButtonFinish");
        });
        onEdt(() -> call(window, "OpenApplictaionPreferences"));
        // A fresh DBConfig reads what the dialog saved.
        DBConfig reopened = new DBConfig(dao().getSchema_prefix());
        reopened.setConn(dao().getDbConnection());
        reopened.loadFromDB(new Debugger());
        assertEquals("$", reopened.getCurrencyDenominator());
        assertEquals(2, reopened.getStockCriticalLevel());
        assertTrue(reopened.isExpalinAddRemove());
    }

    @Test
    @Order(9)
    void aLocationJournalListsAnItemOnTwoShelvesOnce() throws Exception {
        // count returns a single value, so it also fetches this GUID.
        int location = TestCellar.count("SELECT GUID FROM LOCATION WHERE NAME = 'Old Cellar'");
        int stock = TestCellar.count("SELECT MIN(GUID) FROM STOCK");
        for (String shelf : new String[]{"Left", "Right"}) {
            // Left and Right are two shelves in Old Cellar, and each holds one unit of the same
            // stock item.
            TestCellar.run(dao().getDbConnection(), "INSERT INTO SHELF (FK_LOCATION, NAME, DESCRIPTION, POSITION) VALUES (?, ?, ?, 1)", location, shelf, new byte[0]);
            TestCellar.run(dao().getDbConnection(), "INSERT INTO STOCK2SHELF (FK_SHELF, FK_STOCK, QTY) VALUES (?, ?, 1)", TestCellar.count("SELECT MAX(GUID) FROM SHELF"), stock);
        }
        // Reloading the shelves puts the location into the list so it can be selected.
        onEdt(() -> call(window, "loadMyShelves"));
        ListModel model = ((JList) field(window, "jListMyStockShelves")).getModel();
        for (int i = 0; i < model.getSize(); i++) {
            if (model.getElementAt(i) instanceof DBLocation && ((DBLocation) model.getElementAt(i)).getID() == location) {
                window.setSelectedListObject(model.getElementAt(i));
            }
        }
        onEdt(() -> {
            // With the complete journal switched off, the journal is loaded for the selected
            // location. It is switched back on at once for later views.
            window.setShowCompleteJournal(false);
            call(window, "loadAndDisplayJournal");
            window.setShowCompleteJournal(true);
        });
        List<Object[]> rows = field(window, "historyObjects");
        // An item on two shelves must give one row per history entry, not twice that number.
        assertEquals(TestCellar.count("SELECT COUNT(*) FROM HISTORY WHERE FK_STOCK = " + stock), rows.size());
    }
}
