/*
 * Runs the wish dialogs against the catalogue database that is seeded once for the class, the same
 * way the main window opens them. Each dialog is built with the shared dao, and its clicks are
 * registered through whenShown before setVisible is called on the event thread. The tests then
 * read the result back from the WISHLIST table or from the producer list the dialog was given.
 */
package garrotor.mivinem;

import static garrotor.mivinem.TestUI.*;
import static org.junit.jupiter.api.Assertions.*;

import garrotor.mivinem.DBObjects.DBCountry;
import garrotor.mivinem.DBObjects.DBProducer;
import garrotor.mivinem.DBObjects.DBWish;
import garrotor.mivinem.DBObjects.DBWine_Country;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.ui.WishMaker;
import garrotor.mivinem.ui.WishWeaver;
import garrotor.mivinem.util.Debugger;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Wishes made through WishMaker and removed through WishWeaver, as the main window opens them. */
class WishlistTest {

    static JavaDBDao dao;
    static JFrame frame = new JFrame();

    /**
     * Seeding happens once for all tests, so the two producers counted in the second test come
     * from this seed.
     */
    @BeforeAll
    static void catalogue() throws Exception {
        dao = TestCellar.dao();
        TestCellar.seedCatalogue();
    }

    /**
     * The list passed in is the dialog's own producer list, so any change the dialog makes to it
     * is visible to the caller.
     */
    static WishMaker wishMaker(ArrayList<DBProducer> producers) {
        WishMaker wm = new WishMaker(frame, true);
        wm.setDebugger(new Debugger());
        wm.setDao(dao);
        wm.setProducers(producers);
        return wm;
    }

    static void wishByBarcode(String barcode) {
        WishMaker wm = wishMaker(new ArrayList<DBProducer>());
        // The steps are registered before the dialog is shown: the barcode search, then the
        // barcode, then Next, then Finish.
        whenShown(WishMaker.class, w -> {
            click(w, "jButtonSearchByBarcode");
            ((JTextField) field(w, "jTextFieldBarcode")).setText(barcode);
            click(w, "jButtonNextFromBarcode");
            click(w, "jButtonNextFinish");
        });
        onEdt(() -> wm.setVisible(true));
        // Dispose runs once setVisible has returned, after the scripted Finish.
        wm.dispose();
    }

    /**
     * Reloads every wish with the dialogs' own list query and keeps only each wish's bottle name,
     * in the order the query returns them.
     */
    static List<String> wishes() throws Exception {
        ArrayList<DBWish> list = new ArrayList<DBWish>();
        DBWish.loadFromDB(list, dao.getDbConnection().createStatement().executeQuery(DBWish.getSTR_GET_LIST(dao.getSchema_prefix())),
                dao.getDbConnection(), dao.getSchema_prefix(), new Debugger());
        List<String> names = new ArrayList<String>();
        for (DBWish wish : list) {
            names.add(wish.getWishBottleItem().getProperty("name"));
        }
        return names;
    }

    @Test
    void aWishIsWrittenRemovedAndBroughtBackAsTheSameRow() throws Exception {
        wishByBarcode("6001000000059");
        assertEquals(List.of("Pinotage Reserve"), wishes());

        ArrayList<DBWish> list = new ArrayList<DBWish>();
        DBWish.loadFromDB(list, dao.getDbConnection().createStatement().executeQuery(DBWish.getSTR_GET_LIST(dao.getSchema_prefix())),
                dao.getDbConnection(), dao.getSchema_prefix(), new Debugger());
        WishWeaver weaver = new WishWeaver(frame, true);
        weaver.setDebugger(new Debugger());
        weaver.setDao(dao);
        // The only wish on the list is the Pinotage added just above.
        weaver.setSelectedWish(list.get(0));
        whenShown(WishWeaver.class, w -> {
            ((JCheckBox) field(w, "jCheckBoxRemoveFromWishList")).setSelected(true);
            click(w, "jButtonFinish");
        });
        onEdt(() -> weaver.setVisible(true));
        weaver.dispose();
        // An empty list shows that the Remove box plus Finish took the wish off the list.
        assertEquals(List.of(), wishes());

        wishByBarcode("6001000000059");
        assertEquals(List.of("Pinotage Reserve"), wishes());
        // After adding, removing and adding again, the table still holds a single row, so the
        // second add does not insert a new row beside the first.
        assertEquals(1, TestCellar.count("SELECT COUNT(*) FROM WISHLIST"));
    }

    @Test
    void choosingACountryListsOnlyItsProducers() throws Exception {
        // the main window hands the wish maker every producer
        ArrayList<DBProducer> all = new ArrayList<DBProducer>();
        DBProducer.loadFromDB(all, dao.getDbConnection().createStatement().executeQuery(DBProducer.getSTR_GET_LIST(dao.getSchema_prefix())),
                dao.getDbConnection(), dao.getSchema_prefix(), new Debugger());
        assertEquals(2, all.size());
        WishMaker wm = wishMaker(all);
        whenShown(WishMaker.class, w -> {
            click(w, "jButtonSearchByDetails");
            // The panel's shown handler is called directly with a null argument, which fills the
            // country box.
            call(w, "jPanelDetailsSaerchComponentShown", (Object) null);
            JComboBox countries = field(w, "jComboBoxCountry");
            for (int i = 0; i < countries.getItemCount(); i++) {
                DBWine_Country country = (DBWine_Country) countries.getItemAt(i);
                // Each country item holds only an fk_country id, so its name is looked up in the
                // database; if several items match, the last one stays selected.
                if (DBCountry.getCountryNameByID(Integer.parseInt(country.getProperty("fk_country")), dao.getDbConnection(), dao.getSchema_prefix(), null).equals("South Africa")) {
                    countries.setSelectedIndex(i);
                }
            }
            click(w, "jButtonCancel");
        });
        onEdt(() -> wm.setVisible(true));
        wm.dispose();
        // the list it was handed now holds the chosen country's producers alone
        assertEquals(1, all.size());
        assertEquals("Kloofberg Estate", all.get(0).getProperty("name"));
    }
}
