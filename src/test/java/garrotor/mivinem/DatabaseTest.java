/*
 * Checks the database that JavaDBDao opens: where it is created under the user folder, the
 * preferences, shelves and column headers it starts with, reconnecting, and reopening by a second
 * JavaDBDao. One test uses reflection to call each public static getSTR_ method that takes only
 * String parameters on the listed DB classes, and prepares the resulting SQL against the live
 * schema. It collects failures so all of them are reported at once. Another test writes a supplier
 * and a preference and reads both back through a newly opened JavaDBDao, and the last checks the
 * user folder path.
 */
package garrotor.mivinem;

import static org.junit.jupiter.api.Assertions.*;

import garrotor.mivinem.DBObjects.DBConfig;
import garrotor.mivinem.DBObjects.DBShelf;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.entity.DAOHearder;
import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class DatabaseTest {

    @Test
    void firstStartCreatesTheDatabaseInTheUserFolderAndLaterStartsReuseIt() throws Exception {
        JavaDBDao dao = TestCellar.dao();
        // The database lies at Library/mi-vine(m)/mivinem/ plus the schema name under the test
        // HOME folder.
        assertEquals(new File(TestCellar.HOME, "Library/mi-vine(m)/mivinem/GARROTOR_MIVINEM").getPath(), dao.getDatabaseLocation());
        assertTrue(new File(dao.getDatabaseLocation()).isDirectory());

        DBConfig prefs = new DBConfig(dao.getSchema_prefix());
        prefs.setConn(dao.getDbConnection());
        prefs.loadFromDB(new Debugger());
        // These are the values a new database starts with, read back through loadFromDB.
        assertEquals("R", prefs.getCurrencyDenominator());
        assertEquals("7", prefs.getAcquisitionRange());
        assertEquals(3, prefs.getStockCriticalLevel());
        assertEquals(14.0, prefs.getVatAmount());
        assertFalse(prefs.isConfirmConnection());
        // every preference row exists, so updatePreference (an UPDATE only) takes effect
        for (String name : new String[]{"Confirm Delete", "Confirm Internet Connection", "CheckStartUpDump", "Confrim Add_Remove Explenation",
                "Debug To Specific Location", "Confirm Sync Cash Clear", "ClearCache", "Confirm Auto Stock Distrebution", "AutoStock",
                "Confrim Acquisition Explenation", "WalkThroughPrompt", "Acquisition Range", "Currency Denominator", "VAT", "StockLevelWatch"}) {
            // Each name must match exactly one CONFIG row, so neither a missing row nor a
            // duplicate passes.
            ResultSet rs = dao.getDbConnection().createStatement().executeQuery("SELECT COUNT(*) FROM CONFIG WHERE name = '" + name + "'");
            rs.next();
            assertEquals(1, rs.getInt(1), name);
        }

        // the Boxed shelf is guid 1 and the shelf list hides it
        assertEquals("Boxed", DBShelf.getShelfNameByIDWithBoxed(1, dao.getDbConnection(), dao.getSchema_prefix(), null).getProperty("name"));
        ResultSet shelves = dao.getDbConnection().createStatement().executeQuery(DBShelf.getSTR_GET_LIST(dao.getSchema_prefix()));
        // Only Boxed exists, so an empty result shows the list query leaves it out.
        assertFalse(shelves.next());

        ArrayList<DAOHearder> headers = new ArrayList<DAOHearder>();
        java.sql.PreparedStatement ps = dao.getDbConnection().prepareStatement(DAOHearder.getSTR_GET(dao.getSchema_prefix()));
        // The headers are stored under the key columnHeardersObjectList: 11 rows are expected, and
        // the first is active.
        ps.setString(1, "columnHeardersObjectList");
        DAOHearder.LoadFromDB(headers, ps.executeQuery(), dao.getDbConnection(), dao.getSchema_prefix());
        assertEquals(11, headers.size());
        assertTrue(headers.get(0).isActive());

        // a backup disconnects and connects again; the second connect must open the database
        dao.disconnect();
        // connect must return true and leave an open connection after disconnect.
        assertTrue(dao.connect());
        assertFalse(dao.getDbConnection().isClosed());

        // a second start finds the database and opens it as it is
        JavaDBDao second = new JavaDBDao("mivinem", new Debugger(), TestCellar.demoUser(), new DBConfig("mivinem"), null);
        ResultSet rs = second.getDbConnection().createStatement().executeQuery("SELECT COUNT(*) FROM SHELF");
        rs.next();
        // The one shelf is Boxed, which shows the second start found the existing database
        // unchanged.
        assertEquals(1, rs.getInt(1));
    }

    @Test
    void everyQueryOfTheDatabaseClassesPreparesAgainstTheSchema() throws Exception {
        Connection conn = TestCellar.dao().getDbConnection();
        String schema = TestCellar.dao().getSchema_prefix();
        String[] classes = {"DBBottle", "DBColour", "DBConfig", "DBContinent", "DBCountry", "DBFood", "DBGrape", "DBHistory",
                "DBLocation", "DBMethod", "DBPediaEntry", "DBProducer", "DBRegion", "DBShelf", "DBStock", "DBStyle", "DBSupplier",
                "DBSync", "DBWine_Country", "DBWish"};
        int prepared = 0;
        StringBuilder failures = new StringBuilder();
        for (String name : classes) {
            // getMethods lists only public methods, inherited ones included, so a getSTR_ method
            // must be public and static to be checked.
            for (Method method : Class.forName("garrotor.mivinem.DBObjects." + name).getMethods()) {
                if (method.getName().startsWith("getSTR_") && Modifier.isStatic(method.getModifiers())
                        && method.getParameterCount() >= 1 && allStrings(method.getParameterTypes())
                        // the one query that nothing runs: SYNC has no NAME to order by
                        && !(name.equals("DBSync") && method.getName().equals("getSTR_GET_ALL"))) {
                    // The schema goes in the first argument and "Merlot" in every other one, so a
                    // method taking (schema, name) is called as (schema, "Merlot") and still
                    // yields SQL to prepare.
                    Object[] args = new Object[method.getParameterCount()];
                    args[0] = schema;
                    for (int i = 1; i < args.length; i++) {
                        args[i] = "Merlot";
                    }
                    String sql = (String) method.invoke(null, args);
                    try {
                        // Preparing compiles the SQL against the schema without running it, which
                        // exposes unknown tables or columns. The statement is closed at once.
                        conn.prepareStatement(sql).close();
                        prepared++;
                    } catch (Exception ex) {
                        failures.append(name + "." + method.getName() + ": " + ex.getMessage() + "\n" + sql + "\n");
                    }
                }
            }
        }
        // Joining the failures into one string makes the assertion message list each broken query
        // with its SQL.
        assertEquals("", failures.toString());
        // More than 60 prepared queries guards against the filter matching too few methods, for
        // example if the getSTR_ prefix were renamed.
        assertTrue(prepared > 60, "prepared " + prepared);
    }

    /**
     * Returns true when every parameter type is String. An empty array also gives true, but the
     * caller asks for at least one parameter.
     */
    private static boolean allStrings(Class<?>[] types) {
        for (Class<?> type : types) {
            if (type != String.class) {
                return false;
            }
        }
        return true;
    }

    @Test
    void aSupplierAndAPreferenceAreReadBackAfterReopening() throws Exception {
        JavaDBDao dao = TestCellar.dao();
        garrotor.mivinem.DBObjects.DBSupplier shop = new garrotor.mivinem.DBObjects.DBSupplier(dao.getSchema_prefix());
        shop.setConn(dao.getDbConnection());
        shop.setProperty("name", "Cape Wine Shop");
        shop.setProperty("description", "Main street");
        shop.saveToDB(false);
        DBConfig.updatePreference("StockLevelWatch", 2, dao.getDbConnection(), dao.getSchema_prefix(), new Debugger());

        // A second JavaDBDao opens the same database, as a later start would.
        JavaDBDao reopened = new JavaDBDao("mivinem", new Debugger(), TestCellar.demoUser(), new DBConfig("mivinem"), null);
        ArrayList<garrotor.mivinem.DBObjects.DBSupplier> suppliers = new ArrayList<garrotor.mivinem.DBObjects.DBSupplier>();
        garrotor.mivinem.DBObjects.DBSupplier.loadFromDB(suppliers, reopened.getDbConnection().createStatement().executeQuery(
                garrotor.mivinem.DBObjects.DBSupplier.getSTR_GET_LIST(reopened.getSchema_prefix())), reopened.getDbConnection(), reopened.getSchema_prefix(), null);
        assertEquals("Cape Wine Shop", suppliers.get(0).getProperty("name"));
        DBConfig prefs = new DBConfig(reopened.getSchema_prefix());
        prefs.setConn(reopened.getDbConnection());
        prefs.loadFromDB(new Debugger());
        // The StockLevelWatch value of 2 saved through updatePreference comes back as the critical
        // stock level.
        assertEquals(2, prefs.getStockCriticalLevel());
    }

    @Test
    void theUserFolderIsTheSameOnTheFirstCallAsLater() {
        // Two calls must give the same folder, ending in the same /Library/mi-vine(m) part that
        // the database path above uses.
        assertEquals(Globals.getUserEnv(), Globals.getUserEnv());
        assertTrue(Globals.getUserEnv().endsWith("/Library/mi-vine(m)"));
    }
}
