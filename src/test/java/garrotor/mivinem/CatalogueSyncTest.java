/*
 * Runs the catalogue synchronisation of SourceXMLUpdater against a local CatalogueServer and
 * checks the tables it fills and the XML it uploads. start picks a free port, starts the server
 * there with the catalogue XML and an uploads folder, and points the http.proxyHost and
 * http.proxyPort system properties at it, so the updater's plain HTTP requests reach the local
 * server; stop undoes both. One message-answering thread clicks OK for the whole class. sync loads
 * the stored preferences and shows the updater modally with the ratings, wishlist and download
 * flags and the collection to report.
 */
package garrotor.mivinem;

import static garrotor.mivinem.TestUI.*;
import static org.junit.jupiter.api.Assertions.*;

import cataloguestub.CatalogueServer;

import com.sun.net.httpserver.HttpServer;

import garrotor.mivinem.DBObjects.DBConfig;
import garrotor.mivinem.DBObjects.DBStock;
import garrotor.mivinem.DBObjects.DBWish;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.entity.MyCollection;
import garrotor.mivinem.ui.SourceXMLUpdater;
import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;

import javax.swing.JFrame;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The catalogue sync of the Synchronize button, against the stand-in started on a free port. */
class CatalogueSyncTest {

    static HttpServer server;
    static CatalogueServer catalogue;
    static Thread answers;

    @BeforeAll
    static void start() throws Exception {
        int port;
        // Port 0 lets the system pick a free port. The socket is closed before the server binds
        // it, so the port is only known to be free at that moment.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        catalogue = new CatalogueServer(new File("stubs/cataloguestub/catalogue.xml"), new File(TestCellar.HOME, "uploads"));
        server = CatalogueServer.start(port, catalogue);
        // A proxy at the local server sends every plain HTTP request there, whatever host the
        // updater names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        answers = answerMessages("jButtonOK");
    }

    @AfterAll
    static void stop() {
        // Stopping the answering thread and clearing the proxy properties keeps later test classes
        // free of both.
        answers.interrupt();
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    static void sync(MyCollection collection, boolean ratings, boolean wishlist, boolean download) {
        JavaDBDao dao = TestCellar.dao();
        // The updater gets the preferences stored in the database rather than defaults.
        DBConfig prefs = new DBConfig(dao.getSchema_prefix());
        prefs.setConn(dao.getDbConnection());
        prefs.loadFromDB(new Debugger());
        SourceXMLUpdater updater = new SourceXMLUpdater(new JFrame(), true, Globals.getUserEnv(), TestCellar.demoUser(), prefs, dao,
                dao.getDbConnection(), ratings, wishlist, download, collection);
        // setVisible blocks until the modal updater has finished and closed.
        onEdt(() -> updater.setVisible(true));
        updater.dispose();
    }

    @Test
    void aSyncFillsTheCatalogueAndASecondOneDownloadsNothing() throws Exception {
        // The first sync runs with an empty collection. The expected counts are the catalogue's 3
        // producers, 6 bottles, 2 pedia entries and 7 grape links, and one complete, uncancelled
        // SYNC row tagged with the week the server reports.
        sync(new MyCollection(), true, true, true);
        assertEquals(3, TestCellar.count("SELECT COUNT(*) FROM PRODUCER"));
        assertEquals(6, TestCellar.count("SELECT COUNT(*) FROM BOTTLE"));
        assertEquals(2, TestCellar.count("SELECT COUNT(*) FROM PEDIA"));
        assertEquals(7, TestCellar.count("SELECT COUNT(*) FROM BOTTLE2GRAPE"));
        assertEquals(1, TestCellar.count("SELECT COUNT(*) FROM SYNC WHERE FLAG_COMPLETE = 1 AND FLAG_CANCEL = 0 AND LAST_UPDATED_WITH = 'WEEK|2026|02'"));
        // The number of PROCESS stages is kept so the second sync can be shown to add none.
        int processed = TestCellar.count("SELECT COUNT(*) FROM SYNC WHERE STAGE = 'PROCESS'");

        // a rated wine in the collection is uploaded with the second sync
        TestCellar.run(TestCellar.dao().getDbConnection(), "INSERT INTO STOCK (FK_BOTTLE, REVIEW, RATING, TOTAL) VALUES (?, ?, ?, ?)", 5, "Big and ripe".getBytes(), 4, 2);
        ArrayList<DBStock> bottles = new ArrayList<DBStock>();
        JavaDBDao dao = TestCellar.dao();
        DBStock.loadFromDB(bottles, dao.getDbConnection().createStatement().executeQuery(DBStock.getSTR_GET_LIST(dao.getSchema_prefix())),
                dao.getDbConnection(), dao.getSchema_prefix(), new Debugger(), false);
        MyCollection collection = new MyCollection();
        collection.setBottles(bottles);
        sync(collection, true, true, true);

        // Unchanged PROCESS and bottle counts show the second sync downloaded nothing new.
        assertEquals(processed, TestCellar.count("SELECT COUNT(*) FROM SYNC WHERE STAGE = 'PROCESS'"));
        assertEquals(6, TestCellar.count("SELECT COUNT(*) FROM BOTTLE"));
        // The server keeps an upload per user number, and the entry for bottle 5 must carry its
        // rating and review.
        String upload = catalogue.getUpload(TestCellar.demoUser().getBasn_number());
        assertTrue(upload.contains("<entry><fk_bottel>5</fk_bottel><rating>4</rating><review>Big and ripe</review>"), upload);
    }

    @Test
    void aWishlistOnlySyncUploadsTheWishlist() throws Exception {
        JavaDBDao dao = TestCellar.dao();
        // Bottle 3 goes on the wishlist, and the sync runs with ratings and download switched off.
        DBWish.addWishToDB(3, dao.getDbConnection(), dao.getSchema_prefix());
        sync(new MyCollection(), false, true, false);
        String upload = catalogue.getUpload(TestCellar.demoUser().getBasn_number());
        assertNotNull(upload);
        // The ratings element is empty, and the wishlist holds bottle 3.
        assertTrue(upload.contains("<ratings></ratings><wishlist><entry><fk_bottel>3</fk_bottel>"), upload);
    }
}
