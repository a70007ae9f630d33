/*
 * Drives the stock dialogs end to end against the shared test database, in a fixed order where
 * each test starts from the shelves and totals the previous one left. Setup adds a location with
 * one shelf, Rack A, and a supplier. The first test checks in six bottles and records the new
 * stock id, which every later test reads. Each modal dialog is answered by arming a watcher with
 * whenShown or pick before showing it through onEdt, which blocks until the dialog closes.
 * Quantities are read straight from STOCK2SHELF, where shelf 1 is the Boxed stock.
 */
package garrotor.mivinem;

import static garrotor.mivinem.TestUI.*;
import static org.junit.jupiter.api.Assertions.*;

import garrotor.mivinem.DBObjects.DBBottle;
import garrotor.mivinem.DBObjects.DBConfig;
import garrotor.mivinem.DBObjects.DBLocation;
import garrotor.mivinem.DBObjects.DBShelf;
import garrotor.mivinem.DBObjects.DBStock;
import garrotor.mivinem.DBObjects.DBSupplier;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.entity.MyBoxedStock;
import garrotor.mivinem.entity.MyCollection;
import garrotor.mivinem.ui.StockDistibutor;
import garrotor.mivinem.ui.StockEditor;
import garrotor.mivinem.ui.StockInWizzard;
import garrotor.mivinem.ui.StockOutWizzard;
import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Check-in, distribution, check-out, move and the wine label, through the wizards and the chooser as the stock editor opens them. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StockTest {

    static JavaDBDao dao;
    static DBConfig prefs;
    /**
     * Loaded once in setup and handed to every wizard and distributor, so all of them work on the
     * same instance.
     */
    static MyBoxedStock boxed;
    static DBShelf rack;
    /**
     * One parent frame for every modal dialog in the class.
     */
    static JFrame frame = new JFrame();
    /**
     * Set by the check-in test and 0 until then, so the later tests depend on it having run first.
     */
    static int stockId;

    @BeforeAll
    static void cellar() throws Exception {
        dao = TestCellar.dao();
        TestCellar.seedCatalogue();
        prefs = new DBConfig(dao.getSchema_prefix());
        prefs.setConn(dao.getDbConnection());
        prefs.loadFromDB(new Debugger());
        DBLocation cellar = new DBLocation(dao.getSchema_prefix());
        cellar.setConn(dao.getDbConnection());
        cellar.setProperty("name", "Cellar");
        cellar.setProperty("description", "Under the house");
        cellar.setProperty("position", 1);
        // The location is saved first so that its generated id can be set as the shelf's
        // fk_location below.
        cellar.saveToDB(false);
        rack = new DBShelf(dao.getSchema_prefix());
        rack.setConn(dao.getDbConnection());
        rack.setProperty("fk_location", cellar.getID());
        rack.setProperty("name", "Rack A");
        rack.setProperty("description", "Left wall");
        rack.setProperty("position", 1);
        rack.saveToDB(false);
        DBSupplier shop = new DBSupplier(dao.getSchema_prefix());
        shop.setConn(dao.getDbConnection());
        shop.setProperty("name", "Cape Wine Shop");
        shop.setProperty("description", "Main street");
        shop.saveToDB(false);
        boxed = new MyBoxedStock(dao.getSchema_prefix());
        // Loaded after the shelf and supplier exist. The quantity queries below count this stock
        // as shelf 1.
        MyBoxedStock.loadFromDB(boxed, dao.getDbConnection(), dao.getSchema_prefix(), new Debugger());
    }

    static int boxedQty() throws Exception {
        // Sums the bottles of the current stock item on shelf 1, the Boxed stock, ignoring rows
        // flagged as deleted. COALESCE turns the no-row case into 0 instead of null.
        return TestCellar.count("SELECT COALESCE(SUM(QTY), 0) FROM STOCK2SHELF WHERE FK_SHELF = 1 AND FLAG_DELETE = 0 AND FK_STOCK = " + stockId);
    }

    static int rackQty() throws Exception {
        // The same sum for Rack A, whose id is only known after setup saved it.
        return TestCellar.count("SELECT COALESCE(SUM(QTY), 0) FROM STOCK2SHELF WHERE FK_SHELF = " + rack.getID() + " AND FLAG_DELETE = 0 AND FK_STOCK = " + stockId);
    }

    static DBStock stock() {
        // Reloads the item from the database on each call, so assertions see what the dialogs
        // wrote rather than a stale object.
        return DBStock.LoadStockByID(stockId, dao.getDbConnection(), dao.getSchema_prefix(), new Debugger());
    }

    /** Opens the distributor as the stock editor does and clicks the rows' icons: "Rack A+" is a plus, "Boxed-" a minus. */
    static void distribute(Object moveType, int qtyToDeduct, String... clicks) {
        StockDistibutor move = new StockDistibutor(frame, true);
        move.setMyPreferences(prefs);
        move.setDebugger(new Debugger());
        move.setMoveType(moveType);
        move.setMyCollection(new MyCollection());
        move.setMyBoxedStock(boxed);
        move.setDao(dao);
        // qtyToDeduct carries the count a check-out must take off the shelves; check-in and move
        // pass 0.
        move.setQtyToDeduct(qtyToDeduct);
        move.setStockBeingMoved(stock());
        // The watcher is armed before the dialog shows, because setVisible on a modal dialog does
        // not return until it closes. The Finish click in pick closes the dialog and lets onEdt
        // return.
        pick(clicks);
        onEdt(() -> move.setVisible(true));
        move.dispose();
    }

    /** Clicks the icons in the next distributor that shows, then finishes it. */
    static void pick(String... clicks) {
        whenShown(StockDistibutor.class, w -> {
            JList list = field(w, "jListLocationsAndShelves");
            for (String icon : clicks) {
                // Each click string is a row name plus one sign: "Rack A+" gives the row "Rack A"
                // and a plus.
                String row = icon.substring(0, icon.length() - 1);
                boolean plus = icon.endsWith("+");
                for (int i = 0; i < list.getModel().getSize(); i++) {
                    Object value = list.getModel().getElementAt(i);
                    boolean isBoxed = value instanceof MyBoxedStock;
                    // Rows are matched by label: the Boxed entry as "Boxed", a shelf by its name,
                    // and any other row by an empty label that no click name matches. The first
                    // match wins, so each string clicks one row.
                    if (row.equals(isBoxed ? "Boxed" : value instanceof DBShelf ? ((DBShelf) value).getProperty("name") : "")) {
                        int width = list.getParent().getWidth();
                        list.setSelectedIndex(i);
                        // The click lands at y 5, at an x measured back from the width of the
                        // list's parent. A plus is at width - 10, a minus on Boxed at width - 36,
                        // and a minus on a shelf at width - 30. With a width of 300, a shelf minus
                        // is at x 270.
                        call(w, "jListLocationsAndShelvesMouseClicked", new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0,
                                plus ? width - 10 : isBoxed ? width - 36 : width - 30, 5, 1, false));
                        break;
                    }
                }
            }
            // Finish is pressed once, after all the clicks, so a whole distribution happens within
            // one showing of the dialog.
            click(w, "jButtonNextFinish");
        });
    }

    @Test
    @Order(1)
    void checkInWritesTheStockItsHistoryAndBoxed() throws Exception {
        StockInWizzard siw = new StockInWizzard(frame, true);
        siw.setDebugger(new Debugger());
        siw.setDao(dao);
        siw.setMyBoxedStock(boxed);
        siw.setAppPrefs(prefs);
        siw.setFromStockEditor(true, DBBottle.getBootleByID(1, dao.getDbConnection(), dao.getSchema_prefix(), new Debugger()));
        // The wizard is opened as from the stock editor, with bottle 1 already chosen. Supplier
        // index 1 is expected to be the supplier saved in setup; the history check below confirms
        // this through FK_SUPPLIER > 0.
        whenShown(StockInWizzard.class, w -> {
            ((JTextField) field(w, "jTextFieldQty")).setText("6");
            ((JTextField) field(w, "jTextFieldPrice")).setText("250.00");
            ((JComboBox) field(w, "jComboBoxSuppliers")).setSelectedIndex(1);
            ((JTextComponent) field(w, "jTextAreaNote")).setText("Birthday case");
            click(w, "jButtonNextFinish");
        });
        onEdt(() -> siw.setVisible(true));
        assertFalse(siw.isCancel());
        stockId = siw.getStockMove().getID();
        siw.dispose();

        assertEquals("6", stock().getProperty("total"));
        assertEquals(6, boxedQty());
        // The check-in row has both QTY and MOVE equal to 6. QTY is the count held after the move
        // and MOVE is the number of bottles moved, as the later check-out row with QTY 4 and MOVE
        // 2 shows.
        assertEquals(1, TestCellar.count("SELECT COUNT(*) FROM HISTORY WHERE FLAG_CHECKIN = 1 AND QTY = 6 AND MOVE = 6 AND PRICE = 250 AND FK_SUPPLIER > 0 AND FK_STOCK = " + stockId));
    }

    @Test
    @Order(2)
    void distributionPlacesBottlesOnAShelf() throws Exception {
        // Four plus clicks on Rack A place four of the six bottles there.
        distribute(Globals.StockMoveTypeEnum.CHECKIN, 0, "Rack A+", "Rack A+", "Rack A+", "Rack A+");
        assertEquals(4, rackQty());
        // After this call, Boxed holds the 6 bottles less the 4 on the rack, which is 2.
        DBStock.MoveExcessStockToBoxed(stockId, dao.getDbConnection(), dao.getSchema_prefix());
        assertEquals(2, boxedQty());
    }

    @Test
    @Order(3)
    void checkOutLowersTheQuantityAndWritesHistory() throws Exception {
        StockOutWizzard sow = new StockOutWizzard(frame, true);
        sow.setDebugger(new Debugger());
        sow.setDao(dao);
        sow.setAppPrefs(prefs);
        sow.setFromStockEditor(true, stock());
        whenShown(StockOutWizzard.class, w -> {
            ((JTextField) field(w, "jTextFieldQuantity")).setText("2");
            click(w, "jButtonNextFinish");
        });
        onEdt(() -> sow.setVisible(true));
        assertFalse(sow.isCancel());
        // The count chosen in the wizard goes to the distributor, which must take that many
        // bottles off the shelves.
        int deduct = sow.getQtyDeduct();
        sow.dispose();
        // the bottles come off the Boxed stock, as the user picks them in the distributor
        distribute(Globals.StockMoveTypeEnum.CHECKOUT, deduct, "Boxed-", "Boxed-");

        // 6 - 2 leaves 4 held: Boxed goes from 2 to 0 and the rack keeps its 4.
        assertEquals("4", stock().getProperty("total"));
        assertEquals(0, boxedQty());
        assertEquals(4, rackQty());
        assertEquals(1, TestCellar.count("SELECT COUNT(*) FROM HISTORY WHERE FLAG_CHECKIN = 0 AND MOVE = 2 AND QTY = 4 AND FK_STOCK = " + stockId));
    }

    @Test
    @Order(4)
    void aMoveKeepsTheTotalAndChangesTheShelves() throws Exception {
        // A move takes one bottle from Rack A and adds one to Boxed: the rack goes from 4 to 3,
        // Boxed from 0 to 1, and the total is unchanged.
        distribute(Globals.StockMoveTypeEnum.MOVE, 0, "Rack A-", "Boxed+");
        assertEquals(3, rackQty());
        assertEquals(1, boxedQty());
        assertEquals("4", stock().getProperty("total"));
    }

    @Test
    @Order(5)
    void checkOutCannotBeRaisedAboveTheBottlesHeld() {
        StockOutWizzard sow = new StockOutWizzard(frame, true);
        sow.setDebugger(new Debugger());
        sow.setDao(dao);
        sow.setAppPrefs(prefs);
        sow.setFromStockEditor(true, stock());
        JTextField quantity = field(sow, "jTextFieldQuantity");
        // The wizard is never shown; its field and buttons are driven directly on the event
        // thread.
        onEdt(() -> {
            quantity.setText("3");
            click(sow, "jButtonIncreaseQTY");
            click(sow, "jButtonIncreaseQTY");
        });
        // Starting from 3, the first increase reaches 4, the number of bottles held, and the
        // second is refused, so the field stays at 4.
        assertEquals("4", quantity.getText());
        sow.dispose();
    }

    @Test
    @Order(6)
    void aSecondCheckOutInOneEditorSessionStartsFromTheNewCount() throws Exception {
        StockEditor editor = new StockEditor(frame, true);
        editor.setDebugger(new Debugger());
        editor.setDao(dao);
        editor.setMyCollection(new MyCollection());
        editor.setMyBoxedStock(boxed);
        editor.setMyPreference(prefs);
        editor.setStockItem(stock());
        // Makes two check-outs of one bottle in a single editor, first from Boxed and then from
        // Rack A. Both watchers are armed before the handler call, because the handler opens the
        // out wizard and then the distributor, each one modally.
        for (String shelf : new String[]{"Boxed-", "Rack A-"}) {
            whenShown(StockOutWizzard.class, w -> {
                ((JTextField) field(w, "jTextFieldQuantity")).setText("1");
                click(w, "jButtonNextFinish");
            });
            pick(shelf);
            // The private handler is invoked on the event thread with a null event.
            onEdt(() -> call(editor, "jButtonCheckOutActionPerformed", (Object) null));
        }
        editor.dispose();

        // 4 - 1 - 1 = 2.
        assertEquals("2", stock().getProperty("total"));
        assertEquals(1, TestCellar.count("SELECT COUNT(*) FROM HISTORY WHERE FLAG_CHECKIN = 0 AND MOVE = 1 AND QTY = 3 AND FK_STOCK = " + stockId));
        // A second row with QTY 2 shows that the second check-out counted down from 3, not from
        // the 4 the editor was opened with.
        assertEquals(1, TestCellar.count("SELECT COUNT(*) FROM HISTORY WHERE FLAG_CHECKIN = 0 AND MOVE = 1 AND QTY = 2 AND FK_STOCK = " + stockId));
    }

    @Test
    @Order(7)
    void aWineWithNoBottlesLeftIsNotCheckedOut() throws Exception {
        // Creates a stock item with a total of 0, written by the helper rather than through the
        // wizard.
        int empty = TestCellar.addStock(2, 0, 90, "2026-12-01");
        StockOutWizzard sow = new StockOutWizzard(frame, true);
        sow.setDebugger(new Debugger());
        sow.setDao(dao);
        sow.setAppPrefs(prefs);
        sow.setFromStockEditor(true, DBStock.LoadStockByID(empty, dao.getDbConnection(), dao.getSchema_prefix(), new Debugger()));
        whenShown(StockOutWizzard.class, w -> {
            // Finish is pressed and then the window is hidden, so the modal call returns even if
            // Finish leaves the wizard open.
            click(w, "jButtonNextFinish");
            w.setVisible(false);
        });
        onEdt(() -> sow.setVisible(true));
        // With no bottles to take, the wizard ends as cancelled, and neither the total nor the
        // history changes.
        assertTrue(sow.isCancel());
        sow.dispose();

        assertEquals("0", DBStock.LoadStockByID(empty, dao.getDbConnection(), dao.getSchema_prefix(), new Debugger()).getProperty("total"));
        assertEquals(0, TestCellar.count("SELECT COUNT(*) FROM HISTORY WHERE FLAG_CHECKIN = 0 AND FK_STOCK = " + empty));
    }

    @Test
    @Order(8)
    void aLabelIsCopiedAndKeptWhenTheChooserIsCancelled() throws Exception {
        // Three known bytes let the copied label be compared byte for byte.
        File png = File.createTempFile("label", ".png");
        Files.write(png.toPath(), new byte[]{1, 2, 3});
        StockEditor editor = new StockEditor(frame, true);
        editor.setDebugger(new Debugger());
        editor.setDao(dao);
        editor.setStockItem(stock());
        // The chooser watcher is armed before the handler opens the chooser. The handler is called
        // on the event thread with a null event.
        chooseFile(png);
        onEdt(() -> call(editor, "jButton1ActionPerformed", (Object) null));
        // The label path is read back from the bottle's image_url, so the check follows wherever
        // the editor put the copy.
        String label = stock().getStockBottle().getProperty("image_url");
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(label).toPath()));

        File other = File.createTempFile("other", ".png");
        // A different file is selected and then cancelled, so the label must keep the first file's
        // bytes.
        whenShown(w -> find(w, JFileChooser.class) != null, w -> {
            JFileChooser chooser = find(w, JFileChooser.class);
            chooser.setSelectedFile(other);
            chooser.cancelSelection();
        });
        onEdt(() -> call(editor, "jButton1ActionPerformed", (Object) null));
        editor.dispose();
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(label).toPath()));
    }
}
