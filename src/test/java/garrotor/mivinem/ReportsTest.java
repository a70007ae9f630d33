/*
 * Fills each report through the loader the main window uses, against the shared test database, and
 * checks the text it prints. The texts helper calls one private build method by name, pulls the
 * filled JasperPrint out of the viewer and flattens its text elements into a list. The test runs
 * it on an empty database and again after seeding stock, a rating and a wishlist entry.
 */
package garrotor.mivinem;

import static org.junit.jupiter.api.Assertions.*;

import garrotor.mivinem.DBObjects.DBConfig;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.ui.JasperReportLoaderProgress;
import garrotor.mivinem.util.Debugger;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewerController;

import org.junit.jupiter.api.Test;

/** The four JasperReports reports, compiled and filled through the loader the main window uses. */
class ReportsTest {

    /**
     * The build method is looked up by name and argument count, so the three arguments 800, 600
     * and a panel must match its signature exactly; it runs on this thread, not the event thread.
     */
    static List<String> texts(String method) {
        JavaDBDao dao = TestCellar.dao();
        DBConfig prefs = new DBConfig(dao.getSchema_prefix());
        prefs.setConn(dao.getDbConnection());
        prefs.loadFromDB(new Debugger());
        JasperReportLoaderProgress loader = new JasperReportLoaderProgress(new JFrame(), true, "", dao, TestCellar.demoUser(), new JPanel(), prefs, new Debugger());
        TestUI.call(loader, method, 800, 600, new JPanel());
        assertNotNull(loader.getTheJRV(), method + " built no viewer");
        // The viewer's private viewerContext field holds the controller that owns the filled
        // print. Texts are gathered page by page in print order, and repeated values stay in the
        // list.
        JasperPrint print = ((JRViewerController) TestUI.field(loader.getTheJRV(), "viewerContext")).getJasperPrint();
        List<String> texts = new ArrayList<String>();
        for (JRPrintPage page : print.getPages()) {
            for (JRPrintElement element : page.getElements()) {
                if (element instanceof JRPrintText) {
                    texts.add(((JRPrintText) element).getFullText());
                }
            }
        }
        loader.dispose();
        return texts;
    }

    @Test
    void everyReportFillsAndTheFinancialTotalIsRight() throws Exception {
        // with no stock at all each report opens with its empty form
        assertTrue(texts("BuildReportFinacial").contains("Financial Report"));
        assertTrue(texts("BuildReportStockMonitor").contains("Stock Monitor Report"));

        TestCellar.seedCatalogue();
        TestCellar.addStock(1, 6, 250, "2026-12-01");
        TestCellar.addStock(3, 3, 180, "2026-12-02");
        TestCellar.run(TestCellar.dao().getDbConnection(), "UPDATE STOCK SET RATING = 4, REVIEW = ? WHERE FK_BOTTLE = 1", "Firm tannins".getBytes());
        TestCellar.run(TestCellar.dao().getDbConnection(), "INSERT INTO WISHLIST (FK_BOTTLE, REVIEW, RATING) VALUES (?, ?, ?)", 2, "Older vintage".getBytes(), 3);

        List<String> financial = texts("BuildReportFinacial");
        // Worked figures: 6 bottles at 250 give 1,500.00 and 3 at 180 give 540.00, which is 9
        // bottles in all and a grand total of 1,500 + 540 = R 2,040.00.
        assertTrue(financial.containsAll(List.of("Grand Vin", "Pinotage Reserve", "1,500.00", "540.00", "9", "R 2,040.00")), financial.toString());
        List<String> ratings = texts("BuildReportRatings");
        assertTrue(ratings.containsAll(List.of("Grand Vin", "4 / 5", "Firm tannins")), ratings.toString());
        List<String> wishlist = texts("BuildReportMyWishlist");
        assertTrue(wishlist.containsAll(List.of("Second Vin", "3 / 5", "Older vintage")), wishlist.toString());
        List<String> monitor = texts("BuildReportStockMonitor");
        // Both check-ins fall in the same month, so the monitor shows that month's label and the 9
        // bottles held.
        assertTrue(monitor.containsAll(List.of("Dec", "9")), monitor.toString());
    }
}
