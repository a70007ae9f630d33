/*
 * Exercises three dialogs on their own: ChangeRating, the CSV export wizard and the column view
 * options. Each dialog is built on one shared frame and has its fields set by the action handed to
 * whenShown. It is shown modally on the event thread and disposed, and then the test reads the
 * dialog's result or the database. The export test adds two stock rows, loads them through DBStock
 * into a MyCollection and compares the CSV file line by line. The column test saves the headers
 * itself after the dialog closes, then reloads them from the database.
 */
package garrotor.mivinem;

import static garrotor.mivinem.TestUI.*;
import static org.junit.jupiter.api.Assertions.*;

import garrotor.mivinem.DBObjects.DBStock;
import garrotor.mivinem.DBObjects.DBWish;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.entity.DAOHearder;
import garrotor.mivinem.entity.MyCollection;
import garrotor.mivinem.ui.CSVExportWizzard;
import garrotor.mivinem.ui.ChangeRating;
import garrotor.mivinem.ui.TableHEaderViewOptions;
import garrotor.mivinem.util.Debugger;

import java.io.File;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class DialogsTest {

    static JFrame frame = new JFrame();

    /**
     * Opens ChangeRating with the old rating, selects the chosen one and presses the named button.
     * It returns the dialog so its result can be read after it closes.
     */
    static ChangeRating rate(String old, String chosen, String button) {
        ChangeRating changeRating = new ChangeRating(frame, true);
        changeRating.setRating(old);
        whenShown(ChangeRating.class, w -> {
            ((JComboBox) field(w, "jComboBoxRating")).setSelectedItem(chosen);
            click(w, button);
        });
        onEdt(() -> changeRating.setVisible(true));
        changeRating.dispose();
        return changeRating;
    }

    @Test
    void changeRatingHandsBackTheChosenRatingOnOkAndNothingOnCancel() {
        ChangeRating ok = rate("2", "4", "jButtonOK");
        assertFalse(ok.isCanceled());
        // getRating returns text, so it is parsed before comparing with 4.
        assertEquals(4, Integer.parseInt(ok.getRating()));
        assertTrue(rate("2", "5", "jButtonCancel").isCanceled());
    }

    @Test
    void csvExportWritesAHeaderAndOneLinePerWine() throws Exception {
        JavaDBDao dao = TestCellar.dao();
        TestCellar.seedCatalogue();
        // Bottle 1 is rated 4 with 6 in stock, and bottle 3 is rated 0 with 3; both have an empty
        // review.
        TestCellar.run(dao.getDbConnection(), "INSERT INTO STOCK (FK_BOTTLE, REVIEW, RATING, TOTAL) VALUES (?, ?, ?, ?)", 1, new byte[0], 4, 6);
        TestCellar.run(dao.getDbConnection(), "INSERT INTO STOCK (FK_BOTTLE, REVIEW, RATING, TOTAL) VALUES (?, ?, ?, ?)", 3, new byte[0], 0, 3);
        ArrayList<DBStock> bottles = new ArrayList<DBStock>();
        DBStock.loadFromDB(bottles, dao.getDbConnection().createStatement().executeQuery(DBStock.getSTR_GET_LIST(dao.getSchema_prefix())),
                dao.getDbConnection(), dao.getSchema_prefix(), new Debugger(), false);
        MyCollection collection = new MyCollection();
        collection.setBottles(bottles);
        File file = new File(TestCellar.HOME, "collection.csv");

        CSVExportWizzard export = new CSVExportWizzard(frame, true);
        export.setDebugger(new Debugger());
        export.setDao(dao);
        export.setMyCollection(collection);
        export.setMyWishlist(new ArrayList<DBWish>());
        // OK answers the message the export shows, and chooseFile is given the target file before
        // the dialog opens.
        Thread answers = answerMessages("jButtonOK");
        chooseFile(file);
        whenShown(CSVExportWizzard.class, w -> click(w, "jButtonExport"));
        onEdt(() -> export.setVisible(true));
        answers.interrupt();
        export.dispose();

        List<String> lines = Files.readAllLines(file.toPath());
        // A header comes first, then one line per stock item in the order DBStock loaded them; the
        // unrated wine shows 0.
        assertEquals(List.of("Producer,Wine,Year,Rating,Qty", "Chateau Lacoste,Grand Vin,2018,4,6", "Kloofberg Estate,Pinotage Reserve,2019,0,3"), lines);
    }

    @Test
    void aColumnSwitchedOffIsSaved() throws Exception {
        JavaDBDao dao = TestCellar.dao();
        ArrayList<DAOHearder> headers = load(dao);
        TableHEaderViewOptions options = new TableHEaderViewOptions(frame, true);
        options.setColumnHeardersObjectListDAOs(headers);
        whenShown(TableHEaderViewOptions.class, w -> {
            JPanel columns = field(w, "jPanelColumns");
            for (java.awt.Component box : columns.getComponents()) {
                // Only the Colour box is clicked, so every other box keeps its state.
                if (((JCheckBox) box).getText().equals("Colour")) {
                    ((JCheckBox) box).doClick();
                }
            }
            click(w, "jButtonOK");
        });
        onEdt(() -> options.setVisible(true));
        options.dispose();
        // as the main window's handler does when the dialog closes
        DAOHearder.SaveTODB(headers, dao.getDbConnection(), dao.getSchema_prefix());

        for (DAOHearder header : load(dao)) {
            // After reloading, Colour must be inactive and every other column active.
            assertEquals(!header.getValue().equals("Colour"), header.isActive(), header.getValue());
        }
    }

    /**
     * Reads the column headers stored under the key columnHeardersObjectList, in the form the
     * window uses.
     */
    static ArrayList<DAOHearder> load(JavaDBDao dao) throws Exception {
        ArrayList<DAOHearder> headers = new ArrayList<DAOHearder>();
        PreparedStatement ps = dao.getDbConnection().prepareStatement(DAOHearder.getSTR_GET(dao.getSchema_prefix()));
        ps.setString(1, "columnHeardersObjectList");
        DAOHearder.LoadFromDB(headers, ps.executeQuery(), dao.getDbConnection(), dao.getSchema_prefix());
        return headers;
    }
}
