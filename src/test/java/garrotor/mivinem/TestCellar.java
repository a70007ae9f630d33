/*
 * Shared fixtures for the test classes: a temporary user home, one database access object reused
 * by every test, fixed catalogue rows, and small JDBC helpers for writing rows and reading single
 * numbers. When the class is first used, the static initializer points user.home at a new
 * temporary directory. The DAO that dao() builds afterwards is therefore created in that
 * directory, and all test classes share one database for the run.
 */
package garrotor.mivinem;

import garrotor.mivinem.DBObjects.DBConfig;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.entity.User;
import garrotor.mivinem.util.Debugger;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;

/**
 * Test helper: one fresh user home for the whole test run, and the database the program opens in it.
 */
public final class TestCellar {

    public static final File HOME;
    private static JavaDBDao dao;

    static {
        try {
            HOME = Files.createTempDirectory("mivinem-home").toFile();
        } catch (Exception ex) {
            // If the temporary directory cannot be made, class initialization fails, and so does
            // every test that touches this class.
            throw new IllegalStateException(ex);
        }
        // Set once the directory exists and before this class builds any DAO.
        System.setProperty("user.home", HOME.getPath());
    }

    private TestCellar() {
    }

    public static User demoUser() {
        User user = new User();
        user.setFirstName("Anna");
        user.setSurname("Vigneron");
        user.setBasn_number("9a5e278d-3a9e-102b-93bb-fcf3cd2a6787");
        return user;
    }

    /** The DAO as Mivinem builds it; the first call creates the database. */
    public static synchronized JavaDBDao dao() {
        // Built only on the first call. The method is synchronized so that concurrent callers get
        // one instance.
        if (dao == null) {
            dao = new JavaDBDao("mivinem", new Debugger(), demoUser(), new DBConfig("mivinem"), null);
        }
        return dao;
    }

    /** Work on the database through the program's own DAO (closing a main window shuts the database down). */
    public static synchronized void use(JavaDBDao programDao) {
        // Later calls to dao(), count(), seedCatalogue() and addStock() then work on this DAO's
        // connection.
        dao = programDao;
    }

    /**
     * Empty bytes for the description and note columns, which the inserts bind as binary values.
     */
    private static final byte[] NONE = new byte[0];

    /** A small catalogue: France and South Africa, two producers, three red wines. */
    public static void seedCatalogue() throws Exception {
        Connection c = dao().getDbConnection();
        // Keys are fixed so that tests can refer to rows by number, such as bottles 1 to 3. Wine
        // countries 11 and 12 link to countries 1 and 2, and regions and producers point at those.
        run(c, "INSERT INTO COUNTRY (GUID, NAME, DESCRIPTION, DT_RECORD) VALUES (?, ?, ?, DATE('2026-01-05'))", 1, "France", NONE);
        run(c, "INSERT INTO COUNTRY (GUID, NAME, DESCRIPTION, DT_RECORD) VALUES (?, ?, ?, DATE('2026-01-05'))", 2, "South Africa", NONE);
        run(c, "INSERT INTO WINE_COUNTRY (GUID, FK_COUNTRY, DESCRIPTION, DT_RECORD) VALUES (?, ?, ?, DATE('2026-01-05'))", 11, 1, NONE);
        run(c, "INSERT INTO WINE_COUNTRY (GUID, FK_COUNTRY, DESCRIPTION, DT_RECORD) VALUES (?, ?, ?, DATE('2026-01-05'))", 12, 2, NONE);
        run(c, "INSERT INTO REGION (GUID, FK_WINE_COUNTRY, NAME, DESCRIPTION, DT_RECORD) VALUES (?, ?, ?, ?, DATE('2026-01-05'))", 1, 11, "Bordeaux", NONE);
        run(c, "INSERT INTO REGION (GUID, FK_WINE_COUNTRY, NAME, DESCRIPTION, DT_RECORD) VALUES (?, ?, ?, ?, DATE('2026-01-05'))", 2, 12, "Stellenbosch", NONE);
        run(c, "INSERT INTO COLOUR (GUID, NAME, DESCRIPTION, DT_RECORD) VALUES (?, ?, ?, DATE('2026-01-05'))", 1, "Red", NONE);
        run(c, "INSERT INTO STYLE (GUID, NAME, DESCRIPTION, DT_RECORD) VALUES (?, ?, ?, DATE('2026-01-05'))", 1, "Dry", NONE);
        run(c, "INSERT INTO PRODUCER (GUID, NAME, DESCRIPTION, FK_WINE_COUNTRY, FK_REGION, DT_RECORD) VALUES (?, ?, ?, ?, ?, DATE('2026-01-05'))", 1, "Chateau Lacoste", NONE, 11, 1);
        run(c, "INSERT INTO PRODUCER (GUID, NAME, DESCRIPTION, FK_WINE_COUNTRY, FK_REGION, DT_RECORD) VALUES (?, ?, ?, ?, ?, DATE('2026-01-05'))", 2, "Kloofberg Estate", NONE, 12, 2);
        // YEAR is quoted as an identifier. Every bottle is 750 ml with style 1 and colour 1;
        // bottles 1 and 2 belong to producer 1 and bottle 3 to producer 2.
        String bottle = "INSERT INTO BOTTLE (GUID, FK_PRODUCER, \"YEAR\", ML, NAME, DESCRIPTION, BARCODE, LIFE, FK_STYLE, FK_COLOUR, TASTING_NOTES, DT_RECORD) VALUES (?, ?, ?, 750, ?, ?, ?, ?, 1, 1, ?, DATE('2026-01-05'))";
        run(c, bottle, 1, 1, 2018, "Grand Vin", NONE, "6001000000011", 10, NONE);
        run(c, bottle, 2, 1, 2015, "Second Vin", NONE, "6001000000028", 5, NONE);
        run(c, bottle, 3, 2, 2019, "Pinotage Reserve", NONE, "6001000000059", 12, NONE);
    }

    public static void run(Connection c, String sql, Object... values) throws Exception {
        PreparedStatement statement = c.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            // Values are bound by position starting from parameter 1, and the driver picks each
            // SQL type from the Java type of the value.
            statement.setObject(i + 1, values[i]);
        }
        statement.executeUpdate();
        statement.close();
    }

    public static int count(String sql) throws Exception {
        // Reads column 1 of the first row. The aggregate queries the tests pass always return one
        // row, and a null aggregate reads as 0 through getInt.
        java.sql.ResultSet rs = dao().getDbConnection().createStatement().executeQuery(sql);
        rs.next();
        int n = rs.getInt(1);
        rs.close();
        return n;
    }

    /** A stock item checked in on the date: its stock row, its history row and its place on Boxed. */
    public static int addStock(int bottle, int qty, double price, String date) throws Exception {
        Connection c = dao().getDbConnection();
        // TOTAL is the number held; the review is empty and the rating is 0 until a test updates
        // them.
        run(c, "INSERT INTO STOCK (FK_BOTTLE, REVIEW, RATING, TOTAL) VALUES (?, ?, ?, ?)", bottle, new byte[0], 0, qty);
        // The new item's key is taken as the highest GUID, which holds only while no other stock
        // row is inserted in between.
        int stock = count("SELECT MAX(GUID) FROM STOCK");
        // Writes a check-in history row with QTY and MOVE both equal to qty, supplier 0 and no
        // VAT; addStock(3, 3, 180, ...) gives QTY 3, MOVE 3 and PRICE 180. Date.valueOf needs the
        // date in yyyy-mm-dd form and throws IllegalArgumentException otherwise.
        run(c, "INSERT INTO HISTORY (FK_STOCK, FK_SUPPLIER, FLAG_VAT, DT_RECORD, QTY, MOVE, PRICE, NOTE, FLAG_CHECKIN) VALUES (?, 0, 0, ?, ?, ?, ?, ?, 1)",
                stock, java.sql.Date.valueOf(date), qty, qty, price, new byte[0]);
        // All the bottles go on shelf 1, the Boxed stock, which is where the stock tests count
        // Boxed quantities.
        run(c, "INSERT INTO STOCK2SHELF (FK_SHELF, FK_STOCK, QTY) VALUES (1, ?, ?)", stock, qty);
        return stock;
    }
}
