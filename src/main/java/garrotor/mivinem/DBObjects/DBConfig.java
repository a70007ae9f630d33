/*
 * Keeps the application's preferences as typed fields with built-in defaults, and moves them to
 * and from a CONFIG table of name/value rows under a given schema. loadFromDB scans the rows not
 * flagged deleted. It matches each row's name column against the setting names, ignoring case, and
 * converts the value into the matching field; rows with other names leave every field untouched.
 * updatePreference works the other way: it writes one named value through a connection the caller
 * supplies, without reading or changing any instance. The SQL templates carry a [schema_name]
 * token that the static getters replace with the schema prefix. loadFromDB needs getConn() to
 * return an open connection first.
 */
package garrotor.mivinem.DBObjects;

import garrotor.mivinem.util.Debugger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The field defaults below stay in force for any setting that has no live row, since loadFromDB
 * only assigns fields whose name it finds.
 */
public class DBConfig extends DBObject {

    /**
     * Each flag starts false and becomes true only when loadFromDB reads the text true, in any
     * case, from its row; any other text, such as yes or 1, sets it false.
     */
    private boolean confirmDelete = false;
    private boolean confirmConnection = false;
    private boolean confirmSyncCashClear = false;
    private boolean clearCache = false;
    private boolean confirmAutoStock = false;
    private boolean autostock = false;
    private boolean expalinAddRemove = false;
    private boolean confirmStartupDump = false;
    private boolean promptWalkthroughOnStartup = false;
    private boolean confrimAcquisitionExplenation = false;
    /**
     * Filled from the StockLevelWatch row with getInt; stays 3 when that row is absent.
     */
    private int stockCriticalLevel = 3;
    /**
     * Kept as text; getAcquisitionRangeText maps 7, 31 and 365 to wording and sends anything else,
     * this default of 5 included, to last week.
     */
    private String acquisitionRange = "5";
    /**
     * Holds the raw value of the Debug To Specific Location row, copied without any conversion.
     */
    private String debug = "FALSE";
    private String currencyDenominator = "R";
    /**
     * Filled from the VAT row with getDouble, which under JDBC yields 0.0 rather than null when
     * the stored value is SQL NULL.
     */
    private Double vatAmount = 14.0d;
    /**
     * The guid parameter is bound by the caller after the schema token has been replaced.
     */
    private static final String STR_GET = "SELECT * FROM [schema_name].CONFIG WHERE guid = ?";
    /**
     * A NULL flag_delete fails the <> test in SQL, so such rows are left out along with deleted
     * ones; loadFromDB reads only this query.
     */
    private static final String STR_GET_LIST = "SELECT * FROM [schema_name].CONFIG WHERE flag_delete <> 1";
    private static final String STR_GET_DELETED_LIST = "SELECT * FROM [schema_name].CONFIG WHERE flag_delete = 1";
    /**
     * Sorting on UPPER(NAME) makes the order ignore letter case.
     */
    private static final String STR_GET_ALL = "SELECT * FROM [schema_name].CONFIG order by UPPER(NAME)";

    public DBConfig(String schemaPrefix) {
        super();
        this.setTableName("CONFIG");
        this.setSchema_prefix(schemaPrefix);

        // Declares the table's columns and their types to the inherited property store;
        // DBContinent's loaders show the type deciding how a column is read, with BLOB columns
        // read as bytes.
        addProperty("flag_delete", DATATYPES.NUMBER);
        addProperty("name", DATATYPES.TEXT);
        addProperty("value", DATATYPES.TEXT);
        addProperty("description", DATATYPES.BLOB);

        //DEFAULTS------------------------------------------------
        setProperty("description", "");
        // New records start as not deleted, so they fall under STR_GET_LIST rather than
        // STR_GET_DELETED_LIST.
        setProperty("flag_delete", 0);
    }

    /**
     * Example: prefix shop gives SELECT * FROM shop.CONFIG WHERE guid = ?.
     */
    public static String getSTR_GET(String dbName) {
        return STR_GET.replace("[schema_name]", dbName);
    }

    public static String getSTR_GET_LIST(String dbName) {
        return STR_GET_LIST.replace("[schema_name]", dbName);
    }

    public static String getSTR_GET_DELETED_LIST(String dbName) {
        return STR_GET_DELETED_LIST.replace("[schema_name]", dbName);
    }

    public static String getSTR_GET_ALL(String dbName) {
        return STR_GET_ALL.replace("[schema_name]", dbName);
    }

    /**
     * Applies the live CONFIG rows to this object's fields in the order the database returns them,
     * so if two rows share a name the later one wins. A SQLException stops the scan and keeps the
     * fields already set. It is reported through Debugger.debugForm and not rethrown.
     */
    public void loadFromDB(Debugger debugger) {
        //get config details
        try (Statement stat_config = getConn().createStatement()) {
            ResultSet rs_config;
            rs_config = stat_config.executeQuery(getSTR_GET_LIST(this.getSchema_prefix()));

            // Names are compared ignoring case, so CONFIRM DELETE picks the same branch as Confirm
            // Delete. A null name or value raises a NullPointerException, which leaves this method
            // because only SQLException is caught.
            while (rs_config.next()) {
                if (rs_config.getString("name").equalsIgnoreCase("Confirm Delete")) {
                    if (rs_config.getString("value").equalsIgnoreCase("true")) {
                        setConfirmDelete(true);
                    } else {
                        setConfirmDelete(false);
                    }
                } else if (rs_config.getString("name").equalsIgnoreCase("Confirm Internet Connection")) {
                    if (rs_config.getString("value").equalsIgnoreCase("true")) {
                        setConfirmConnection(true);
                    } else {
                        setConfirmConnection(false);
                    }
                } else if (rs_config.getString("name").equalsIgnoreCase("CheckStartUpDump")) {
                    if (rs_config.getString("value").equalsIgnoreCase("true")) {
                        setConfirmStartupDump(true);
                    } else {
                        setConfirmStartupDump(false);
                    }
                } else if (rs_config.getString("name").equalsIgnoreCase("Confrim Add_Remove Explenation")) {
                    // Same test as the other flags, written as a ternary: a value of TRUE or true
                    // sets the flag and anything else clears it.
                    setExpalinAddRemove(rs_config.getString("value").equalsIgnoreCase("TRUE") ? true : false);
                } else if (rs_config.getString("name").equalsIgnoreCase("Debug To Specific Location")) {
                    // Copied as text without checks, replacing the FALSE default.
                    setDebug(rs_config.getString("value"));
                } else if (rs_config.getString("name").equalsIgnoreCase("Confirm Sync Cash Clear")) {
                    if (rs_config.getString("value").equalsIgnoreCase("true")) {
                        setConfirmSyncCashClear(true);
                    } else {
                        setConfirmSyncCashClear(false);
                    }
                } else if (rs_config.getString("name").equalsIgnoreCase("ClearCache")) {
                    if (rs_config.getString("value").equalsIgnoreCase("true")) {
                        setClearCache(true);
                    } else {
                        setClearCache(false);
                    }
                } else if (rs_config.getString("name").equalsIgnoreCase("Confirm Auto Stock Distrebution")) {
                    if (rs_config.getString("value").equalsIgnoreCase("true")) {
                        setConfirmAutoStock(true);
                    } else {
                        setConfirmAutoStock(false);
                    }
                } else if (rs_config.getString("name").equalsIgnoreCase("AutoStock")) {
                    if (rs_config.getString("value").equalsIgnoreCase("true")) {
                        setAutostock(true);
                    } else {
                        setAutostock(false);
                    }
                } else if (rs_config.getString("name").equalsIgnoreCase("Confrim Acquisition Explenation")) {
                    if (rs_config.getString("value").equalsIgnoreCase("true")) {
                        setConfrimAcquisitionExplenation(true);
                    } else {
                        setConfrimAcquisitionExplenation(false);
                    }
                } else if (rs_config.getString("name").equalsIgnoreCase("Acquisition Range")) {
                    // Stored as the text read; getAcquisitionRangeText gives it meaning.
                    setAcquisitionRange(rs_config.getString("value"));
                } else if (rs_config.getString("name").equalsIgnoreCase("Currency Denominator")) {
                    setCurrencyDenominator(rs_config.getString("value"));
                } else if (rs_config.getString("name").equalsIgnoreCase("VAT")) {
                    // getDouble converts the stored text, so a row value of 15 sets the rate to
                    // 15.0.
                    setVatAmount(rs_config.getDouble("value"));
                } else if (rs_config.getString("name").equalsIgnoreCase("StockLevelWatch")) {
                    // getInt converts the stored text, so a value of 5 makes 5 the critical stock
                    // level.
                    setStockCriticalLevel(rs_config.getInt("value"));
                } else if (rs_config.getString("name").equalsIgnoreCase("WalkThroughPrompt")) {
                    setPromptWalkthroughOnStartup(rs_config.getString("value").equalsIgnoreCase("true"));
                }

            }
            // Closed here explicitly; the try-with-resources on the statement would also close it,
            // since closing a Statement closes its ResultSet.
            rs_config.close();

        } catch (SQLException ex) {
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }
    }

    /**
     * Writes one preference by name; the name picks the branch and so decides how value is cast
     * and formatted. Only rows whose name column equals name are updated, and a name with no
     * branch does nothing. Boolean settings are stored as TRUE or FALSE. value must have the type
     * its branch casts to: a wrong type throws ClassCastException and a null Boolean throws on
     * unboxing. Both are caught and reported rather than thrown.
     */
    public static void updatePreference(String name, Object value, Connection conn, String schemaPrefix, Debugger debugger) {
        try {
            if (name.equalsIgnoreCase("Confirm Delete")) {
                // The branch match ignores case, but the name goes into the WHERE clause as
                // passed, so whether the row matches in another case depends on the database's
                // collation.
                executeAndClose(conn, "UPDATE " + schemaPrefix + ".CONFIG SET value = '" + ((Boolean) value ? "TRUE" : "FALSE") + "' WHERE name = '" + name + "'");
            } else if (name.equalsIgnoreCase("Confirm Internet Connection")) {
                executeAndClose(conn, "UPDATE " + schemaPrefix + ".CONFIG SET value = '" + ((Boolean) value ? "TRUE" : "FALSE") + "'" + " WHERE name = '" + name + "'");
            } else if (name.equalsIgnoreCase("Debug To Specific Location")) {
                // Text settings are bound as PreparedStatement parameters, so quotes inside the
                // value don't alter the SQL.
                try (PreparedStatement prepStat = conn.prepareStatement("UPDATE " + schemaPrefix + ".CONFIG SET value = ? WHERE name = ?")) {
                    prepStat.setString(1, (String) value);
                    prepStat.setString(2, name);
                    prepStat.executeUpdate();
                }
            } else if (name.equalsIgnoreCase("Confirm Sync Cash Clear")) {
                executeAndClose(conn, "UPDATE " + schemaPrefix + ".CONFIG SET value = '" + ((Boolean) value ? "TRUE" : "FALSE") + "'" + " WHERE name = '" + name + "'");
            } else if (name.equalsIgnoreCase("ClearCache")) {
                executeAndClose(conn, "UPDATE " + schemaPrefix + ".CONFIG SET value = '" + ((Boolean) value ? "TRUE" : "FALSE") + "'" + " WHERE name = '" + name + "'");
            } else if (name.equalsIgnoreCase("ClearCache")) {
                executeAndClose(conn, "UPDATE " + schemaPrefix + ".CONFIG SET value = '" + ((Boolean) value ? "TRUE" : "FALSE") + "'" + " WHERE name = '" + name + "'");
            } else if (name.equalsIgnoreCase("CheckStartUpDump")) {
                executeAndClose(conn, "UPDATE " + schemaPrefix + ".CONFIG SET value = '" + ((Boolean) value ? "TRUE" : "FALSE") + "'" + " WHERE name = '" + name + "'");
            } else if (name.equalsIgnoreCase("Confirm Auto Stock Distrebution")) {
                executeAndClose(conn, "UPDATE " + schemaPrefix + ".CONFIG SET value = '" + ((Boolean) value ? "TRUE" : "FALSE") + "'" + " WHERE name = '" + name + "'");
            } else if (name.equalsIgnoreCase("AutoStock")) {
                executeAndClose(conn, "UPDATE " + schemaPrefix + ".CONFIG SET value = '" + ((Boolean) value ? "TRUE" : "FALSE") + "'" + " WHERE name = '" + name + "'");
            } else if (name.equalsIgnoreCase("Confrim Acquisition Explenation")) {
                executeAndClose(conn, "UPDATE " + schemaPrefix + ".CONFIG SET value = '" + ((Boolean) value ? "TRUE" : "FALSE") + "'" + " WHERE name = '" + name + "'");
            } else if (name.equalsIgnoreCase("Acquisition Range")) {
                try (PreparedStatement prepStat = conn.prepareStatement("UPDATE " + schemaPrefix + ".CONFIG SET value = ? WHERE name = ?")) {
                    prepStat.setString(1, (String) value);
                    prepStat.setString(2, name);
                    prepStat.executeUpdate();
                }
            } else if (name.equalsIgnoreCase("Currency Denominator")) {
                try (PreparedStatement prepStat = conn.prepareStatement("UPDATE " + schemaPrefix + ".CONFIG SET value = ? WHERE name = ?")) {
                    prepStat.setString(1, (String) value);
                    prepStat.setString(2, name);
                    prepStat.executeUpdate();
                }
            } else if (name.equalsIgnoreCase("VAT")) {
                // Double.toString formats the number, e.g. 15.5 is stored as 15.5, which
                // loadFromDB reads back with getDouble.
                executeAndClose(conn, "UPDATE " + schemaPrefix + ".CONFIG SET value = '" + ((Double) value).toString() + "'" + " WHERE name = '" + name + "'");
            } else if (name.equalsIgnoreCase("StockLevelWatch")) {
                // An Integer 4 is stored as 4 and read back by loadFromDB with getInt.
                executeAndClose(conn, "UPDATE " + schemaPrefix + ".CONFIG SET value = '" + ((Integer) value).toString() + "'" + " WHERE name = '" + name + "'");
            } else if (name.equalsIgnoreCase("Confrim Add_Remove Explenation")) {
                executeAndClose(conn, "UPDATE " + schemaPrefix + ".CONFIG SET value = '" + ((Boolean) value ? "TRUE" : "FALSE") + "'" + " WHERE name = '" + name + "'");
            } else if (name.equalsIgnoreCase("WalkThroughPrompt")) {
                executeAndClose(conn, "UPDATE " + schemaPrefix + ".CONFIG SET value = '" + ((Boolean) value ? "TRUE" : "FALSE") + "'" + " WHERE name = '" + name + "'");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }
    }

    /**
     * Runs one update and closes its statement via try-with-resources; an SQLException passes up
     * to updatePreference's handler.
     */
    private static void executeAndClose(Connection conn, String sql) throws SQLException {
        try (Statement stat = conn.createStatement()) {
            stat.executeUpdate(sql);
        }
    }

    public boolean isConfirmDelete() {
        return confirmDelete;
    }

    public void setConfirmDelete(boolean confirmDelete) {
        this.confirmDelete = confirmDelete;
    }

    public boolean isConfirmConnection() {
        return confirmConnection;
    }

    public void setConfirmConnection(boolean confirmConnection) {
        this.confirmConnection = confirmConnection;
    }

    public String getDebug() {
        return debug;
    }

    public void setDebug(String debug) {
        this.debug = debug;
    }

    public String getCurrencyDenominator() {
        return currencyDenominator;
    }

    public void setCurrencyDenominator(String currencyDenominator) {
        this.currencyDenominator = currencyDenominator;
    }

    public Double getVatAmount() {
        return vatAmount;
    }

    public void setVatAmount(Double vatAmount) {
        this.vatAmount = vatAmount;
    }

    public boolean isConfirmSyncCashClear() {
        return confirmSyncCashClear;
    }

    public void setConfirmSyncCashClear(boolean confirmSyncCashClear) {
        this.confirmSyncCashClear = confirmSyncCashClear;
    }

    public boolean isConfirmAutoStock() {
        return confirmAutoStock;
    }

    public void setConfirmAutoStock(boolean confirmAutoStock) {
        this.confirmAutoStock = confirmAutoStock;
    }

    public boolean isExpalinAddRemove() {
        return expalinAddRemove;
    }

    public void setExpalinAddRemove(boolean expalinAddRemove) {
        this.expalinAddRemove = expalinAddRemove;
    }

    public boolean isConfrimAcquisitionExplenation() {
        return confrimAcquisitionExplenation;
    }

    public void setConfrimAcquisitionExplenation(boolean confrimAcquisitionExplenation) {
        this.confrimAcquisitionExplenation = confrimAcquisitionExplenation;
    }

    public String getAcquisitionRange() {
        return acquisitionRange;
    }

    /**
     * Maps the stored day count to a phrase: 7 gives last week, 31 last month and 365 last year.
     * Any other value, the default 5 included, falls back to last week. A null range, as set from
     * a row with a NULL value, throws NullPointerException.
     */
    public String getAcquisitionRangeText() {
        if (acquisitionRange.equalsIgnoreCase("7")) {
            return "last week";
        } else if (acquisitionRange.equalsIgnoreCase("31")) {
            return "last month";
        } else if (acquisitionRange.equalsIgnoreCase("365")) {
            return "last year";
        }
        return "last week";
    }

    public void setAcquisitionRange(String acquisitionRange) {
        this.acquisitionRange = acquisitionRange;
    }

    public boolean isConfirmStartupDump() {
        return confirmStartupDump;
    }

    public void setConfirmStartupDump(boolean confirmStartupDump) {
        this.confirmStartupDump = confirmStartupDump;
    }

    public boolean isClearCache() {
        return clearCache;
    }

    public void setClearCache(boolean clearCache) {
        this.clearCache = clearCache;
    }

    public boolean isAutostock() {
        return autostock;
    }

    public void setAutostock(boolean autostock) {
        this.autostock = autostock;
    }

    public int getStockCriticalLevel() {
        return stockCriticalLevel;
    }

    public void setStockCriticalLevel(int stockCriticalLevel) {
        this.stockCriticalLevel = stockCriticalLevel;
    }

    public boolean isPromptWalkthroughOnStartup() {
        return promptWalkthroughOnStartup;
    }

    public void setPromptWalkthroughOnStartup(boolean promptWalkthroughOnStartup) {
        this.promptWalkthroughOnStartup = promptWalkthroughOnStartup;
    }
}
