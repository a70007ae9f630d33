/*
 * Maps rows of the history table, one stock movement each with quantity, move, price, supplier and
 * check-in flag, and holds the SQL used to query it. Each query keeps a [schema_name] placeholder,
 * and the matching static getter swaps it for the schema prefix before the query is prepared.
 * loadFromRecordset turns a row into a DBHistory, and both the list loader and the next/previous
 * navigation use it. Quantity and price lookups read one stock's rows newest GUID first.
 * updateHistory uses that newest quantity to carry a running total into a check-in before saving
 * it.
 */
package garrotor.mivinem.DBObjects;

import garrotor.mivinem.util.Debugger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.util.ArrayList;

public class DBHistory extends DBObject {

    //command strings
    private static final String STR_GET =
            "SELECT * FROM [schema_name].history WHERE fk_stock = ? AND flag_delete <> 1 ORDER BY GUID DESC, dt_record DESC ";
    /**
     * A row counts as deleted only when flag_delete is exactly 1. Listing sorts by newest record
     * date and breaks ties by the higher GUID.
     */
    private static final String STR_GET_LIST =
            "SELECT * FROM [schema_name].history WHERE flag_delete <> 1 ORDER BY dt_record DESC, GUID DESC";
    private static final String STR_GET_DELETED_LIST =
            "SELECT * FROM [schema_name].history WHERE flag_delete = 1 ORDER BY dt_record DESC, GUID DESC";
    private static final String STR_GET_ALL =
            "SELECT * FROM [schema_name].history ORDER BY dt_record DESC, GUID DESC";
    /**
     * Both bounds are inclusive, so a row dated exactly on either end is returned.
     */
    private static final String STR_GET_ALL_FOR_DATE_SPAN =
            " SELECT * FROM [schema_name].history  WHERE dt_record >= ? AND dt_record <= ? AND flag_delete <> 1 ORDER BY dt_record DESC, GUID DESC";
    /**
     * Sums MOVE over the check-in rows in the span. With no matching rows, SQL SUM yields NULL
     * rather than zero.
     */
    private static final String STR_GET_CHECKIN_ALL_FOR_DATE_SPAN =
            " SELECT SUM(MOVE) FROM [schema_name].history  WHERE FLAG_CHECKIN = 1 AND flag_delete <> 1 AND dt_record >= ? AND dt_record <= ? ";
    /**
     * Same sum for the rows with FLAG_CHECKIN = 0.
     */
    private static final String STR_GET_CHECKOUT_ALL_FOR_DATE_SPAN =
            " SELECT SUM(MOVE) FROM [schema_name].history  WHERE FLAG_CHECKIN = 0 AND flag_delete <> 1 AND dt_record >= ? AND dt_record <= ? ";
    /**
     * MAX and MIN over a table with no undeleted rows give NULLs, which getMinMaxDates tests for.
     */
    private static final String STR_GET_MAX_MIN_DATES =
            "SELECT MAX(dt_record), MIN(dt_record) FROM [schema_name].history WHERE flag_delete <> 1 ";
    /**
     * FLAG_CHECKIN DESC puts check-in rows ahead of the rest. The first row is therefore the
     * newest check-in when the stock has one, and otherwise the newest other row.
     */
    private static final String STR_GET_LASTCHECKIN =
            "SELECT * FROM [schema_name].history WHERE fk_stock = ? AND flag_delete <> 1  ORDER BY FLAG_CHECKIN DESC, dt_record DESC, GUID DESC";
    /**
     * Removes rows outright whatever their flag_delete, unlike the flag that the list queries
     * filter on.
     */
    private static final String STR_DELETE_ALL_BY_STOCK =
            "DELETE FROM [schema_name].history WHERE fk_stock = ?";
    /**
     * The subquery finds the largest GUID below the given one for the same stock among undeleted
     * rows, so the outer query returns at most that one neighbour. The flag test here is = 0,
     * while the list queries use <> 1.
     */
    private static final String STR_GET_PREVIOUS_JOURNAL =
            "SELECT * FROM [schema_name].HISTORY AS HP "
                    + "WHERE GUID = ( SELECT MAX(GUID) FROM [schema_name].HISTORY "
                    + "     WHERE FK_STOCK = ? AND GUID < ? AND FLAG_DELETE = 0 ) "
                    + "AND FLAG_DELETE = 0";
    /**
     * Mirrors the previous query with MIN and >, giving the closest later GUID for the stock.
     */
    private static final String STR_GET_NEXT_JOURNAL =
            "SELECT * FROM [schema_name].HISTORY AS HP "
                    + "WHERE GUID = ( SELECT MIN(GUID) FROM [schema_name].HISTORY "
                    + "     WHERE FK_STOCK = ? AND GUID > ? AND FLAG_DELETE = 0 ) "
                    + "AND FLAG_DELETE = 0";

    /**
     * Each property registered here is later read by name from result sets, so each must be a
     * history column. flag_delete starts at 0 and dt_record gets a fixed default, so a new record
     * is undeleted and has a date before any value is set.
     */
    public DBHistory(String schemaPrefix) {
        setTableName("history"); 
        setSchema_prefix(schemaPrefix); 
        addProperty("flag_delete", DBObject.DATATYPES.NUMBER);
        addProperty("fk_stock", DBObject.DATATYPES.NUMBER);
        addProperty("fk_supplier", DBObject.DATATYPES.NUMBER);
        addProperty("flag_vat", DBObject.DATATYPES.NUMBER);
        addProperty("dt_record", DBObject.DATATYPES.DATETIME);
        addProperty("qty", DBObject.DATATYPES.NUMBER);
        addProperty("move", DBObject.DATATYPES.NUMBER);
        addProperty("price", DBObject.DATATYPES.DOUBLE);
        addProperty("note", DBObject.DATATYPES.BLOB);
        addProperty("flag_checkin", DBObject.DATATYPES.NUMBER);
        setProperty("flag_delete", 0);
        setProperty("dt_record", "1900-01-01");
    }

    /**
     * This query sorts GUID DESC first, so its first row is the stock's entry with the highest
     * GUID. getLastHistoryQTY, getLastHistoryPrice and updateHistory all rely on that order.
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

    public static String getSTR_GET_ALL_FOR_DATE_SPAN(String dbName) {
        return STR_GET_ALL_FOR_DATE_SPAN.replace("[schema_name]", dbName);
    }

    public static String getSTR_GET_MAX_MIN_DATES(String dbName) {
        return STR_GET_MAX_MIN_DATES.replace("[schema_name]", dbName);
    }

    public static String getSTR_GET_LASTCHECKIN(String dbName) {
        return STR_GET_LASTCHECKIN.replace("[schema_name]", dbName);
    }

    public static String getSTR_DELETE_ALL_BY_STOCK(String dbName) {
        return STR_DELETE_ALL_BY_STOCK.replace("[schema_name]", dbName);
    }

    public static String getSTR_GET_CHECKIN_ALL_FOR_DATE_SPAN(String dbName) {
        return STR_GET_CHECKIN_ALL_FOR_DATE_SPAN.replace("[schema_name]", dbName);
    }

    public static String getSTR_GET_CHECKOUT_ALL_FOR_DATE_SPAN(String dbName) {
        return STR_GET_CHECKOUT_ALL_FOR_DATE_SPAN.replace("[schema_name]", dbName);
    }

    /**
     * The query holds the placeholder twice, and String.replace swaps every occurrence.
     */
    public static String getSTR_GET_PREVIOUS_JOURNAL(String dbName) {
        return STR_GET_PREVIOUS_JOURNAL.replace("[schema_name]", dbName);
    }

    public static String getSTR_GET_NEXT_JOURNAL(String dbName) {
        return STR_GET_NEXT_JOURNAL.replace("[schema_name]", dbName);
    }

    /**
     * Returns {yearMax, monthMax, dayMax, yearMin, monthMin, dayMin} of the journal's dates. With
     * no dates, the values passed in come back unchanged.
     */
    public static int[] getMinMaxDates(int yearMax, int monthMax, int dayMax,
            int yearMin, int monthMin, int dayMin, Connection conn,
            String schemaPrefix, Debugger debugger) throws SQLException {
        //get max and min record dates
        Statement stmt = conn.createStatement();
        try {
            ResultSet rsDates = stmt.executeQuery(getSTR_GET_MAX_MIN_DATES(schemaPrefix));
            if (rsDates.next()) {
                String maxDate = rsDates.getString(1);
                String minDate = rsDates.getString(2);
                // A NULL from either aggregate means no rows were counted, so the caller's values
                // are echoed back.
                if (maxDate == null || minDate == null) {
                    return new int[] {yearMax, monthMax, dayMax, yearMin, monthMin, dayMin};
                }
                // Each date string is cut at hyphens: the text before the first is the year and
                // the next segment is the month. The remainder is split on whitespace, so any time
                // part after the day is dropped. Text not in this year-month-day form throws
                // NumberFormatException or StringIndexOutOfBoundsException.
                yearMax = Integer.parseInt(maxDate.substring(0, maxDate.indexOf("-")));
                maxDate = maxDate.substring(maxDate.indexOf("-") + 1, maxDate.length());
                monthMax = Integer.parseInt(maxDate.substring(0, maxDate.indexOf("-")));
                maxDate = maxDate.substring(maxDate.indexOf("-") + 1, maxDate.length());
                dayMax = Integer.parseInt(maxDate.trim().split("\\s+")[0]);
                yearMin = Integer.parseInt(minDate.substring(0, minDate.indexOf("-")));
                minDate = minDate.substring(minDate.indexOf("-") + 1, minDate.length());
                monthMin = Integer.parseInt(minDate.substring(0, minDate.indexOf("-")));
                minDate = minDate.substring(minDate.indexOf("-") + 1, minDate.length());
                dayMin = Integer.parseInt(minDate.trim().split("\\s+")[0]);
            }
        } finally {
            // Runs even when parsing throws, and under JDBC closing the statement also closes
            // rsDates.
            stmt.close();
        }
        // Holds the parsed values when a row was read, or the inputs unchanged when the query gave
        // no row.
        return new int[] {yearMax, monthMax, dayMax, yearMin, monthMin, dayMin};
    }

    /**
     * Builds one DBHistory from the current row without moving the cursor; the caller positions
     * it. A property is copied only when its column is non-NULL and not the text 0000-00-00, so
     * skipped keys keep the constructor defaults.
     */
    private static DBHistory loadFromRecordset(ResultSet historyRS, Connection conn, 
            String schemaPrefix) throws SQLException {
        DBHistory newHistory = new DBHistory(schemaPrefix);
            newHistory.setConn(conn);
            newHistory.setID(historyRS.getInt("guid"));
            for (String key : newHistory.getProperties().keySet()) {
                if (!key.equalsIgnoreCase("guid")
                        && key != null
                        && historyRS.getString(key) != null
                        && !historyRS.getString(key).equalsIgnoreCase("0000-00-00")) {
                    if (newHistory.getDataType(key) == DBObject.DATATYPES.BLOB) {
                        // BLOB bytes become a String through the platform default charset.
                        newHistory.getProperties().put(key, new String(historyRS.getBytes(key)));
                    } else {
                        // Other values are stored as text with every single quote removed.
                        newHistory.getProperties().put(key, historyRS.getString(key).replaceAll("'", ""));
                    }
                }
            }
        return newHistory;
    }
    
    //load all history items by passed resultset
    public static void loadFromDB(ArrayList<DBHistory> histories, ResultSet historyRS, 
            Connection conn, String schemaPrefix, Debugger debugger) {
        // Appends one object per remaining row. On an SQLException the error is printed and passed
        // to Debugger.debugForm, and the list keeps the rows added before it.
        try {
            while (historyRS.next()) {
                DBHistory newHistory = loadFromRecordset(historyRS, conn, schemaPrefix);
                histories.add(newHistory);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }
    }

    /**
     * For a check-in, the saved qty is a running total: the stock's newest stored qty plus this
     * entry's qty. For example, a newest qty of 10 and an entry qty of 3 store 13. The read runs
     * before saveToDB. Any other entry is saved as is. The fk_stock and qty properties must parse
     * as integers.
     */
    public static void updateHistory(DBHistory hist, boolean checkin) throws
            SQLException, ParseException {
        if (checkin) {
            //get current qty
            PreparedStatement prepStat = hist.getConn().prepareStatement(getSTR_GET(hist.getSchema_prefix()));
            int qty = -1;
            try {
                prepStat.setInt(1, Integer.parseInt(hist.getProperty("fk_stock")));
                ResultSet rs = prepStat.executeQuery();
                if (rs.next()) {
                    qty = rs.getInt("qty");
                }
            } finally {
                prepStat.close();
            }
            // With no row for the stock the -1 marker is left, and it becomes a starting total of
            // 0.
            if (qty == -1) {
                qty = 0;
            }
            qty = qty + Integer.parseInt(hist.getProperty("qty"));
            hist.setProperty("qty", qty);
            hist.saveToDB(false);
        } else {
            hist.saveToDB(false);
        }
    }

    /**
     * Returns the qty of the stock's undeleted row with the highest GUID, or 0 when the stock has
     * none.
     */
    public static int getLastHistoryQTY(int stockID, Connection conn,
            String schemaPrefix) throws
            SQLException, ParseException {
        //get current qty
        PreparedStatement prepStat = conn.prepareStatement(getSTR_GET(schemaPrefix));
        int qty = -1;
        try {
            prepStat.setInt(1, stockID);
            ResultSet rs = prepStat.executeQuery();
            if (rs.next()) {
                qty = rs.getInt("qty");
            }
        } finally {
            prepStat.close();
        }
        if (qty == -1) {
            qty = 0;
        }
        return qty;
    }

    /**
     * Walks the rows newest GUID first and returns the first price above zero, so zero or negative
     * prices are skipped. For example, prices 0, 4.5, 3 yield 4.5. Returns 0 when no price is
     * positive.
     */
    public static double getLastHistoryPrice(int stockID, Connection conn,
            String schemaPrefix) throws
            SQLException, ParseException {
        //get most recent price above zero
        PreparedStatement prepStat =
                conn.prepareStatement(getSTR_GET(schemaPrefix));
        double qty = -1;
        try {
            prepStat.setInt(1, stockID);
            ResultSet rs = prepStat.executeQuery();
            while (rs.next()) {
                if (rs.getDouble("price") > 0) {
                    qty = rs.getDouble("price");
                    break;
                }
            }
        } finally {
            prepStat.close();
        }

        if (qty == -1) {
            qty = 0;
        }

        return qty;
    }

    /**
     * Runs one DELETE, and a stock with no rows is not an error.
     */
    public static void deleteAllByStock(int stockID, Connection conn,
            String schemaPrefix) throws
            SQLException {
        //get rid of all history items with that stockID
        PreparedStatement prepStat = conn.prepareStatement(getSTR_DELETE_ALL_BY_STOCK(schemaPrefix));
        try {
            prepStat.setInt(1, stockID);
            prepStat.execute();
        } finally {
            prepStat.close();
        }
    }
    
    //load next history item by id
    public DBHistory getNextHistoryItem() throws SQLException {
        // Needs fk_stock and guid properties that hold integers, or parseInt throws, though the
        // finally block still closes the statement. Returns null when the stock has no later
        // undeleted row.
        DBHistory result = null;
        Connection connection = getConn();
        PreparedStatement prepStat =
                connection.prepareStatement(getSTR_GET_NEXT_JOURNAL(getSchema_prefix()));
        try {
            prepStat.setInt(1, Integer.parseInt(getProperty("fk_stock")));
            prepStat.setInt(2, Integer.parseInt(getProperty("guid")));
            ResultSet rs = prepStat.executeQuery();
            try {
                if (rs.next()) {
                    result = loadFromRecordset(rs, connection, getSchema_prefix());
                }
            } finally {
                // The result set closes before its statement, and both close even if loading the
                // row throws.
                rs.close();
            }
        } finally {
            prepStat.close();
        }
        return result;
    }
    
    //load previous history item by id
    public DBHistory getPreviousHistoryItem() throws SQLException {
        // Same contract as getNextHistoryItem, but steps to the closest lower GUID. Returns null
        // at the stock's first undeleted entry.
        DBHistory result = null;
        Connection connection = getConn();
        PreparedStatement prepStat =
                connection.prepareStatement(getSTR_GET_PREVIOUS_JOURNAL(getSchema_prefix()));
        try {
            prepStat.setInt(1, Integer.parseInt(getProperty("fk_stock")));
            prepStat.setInt(2, Integer.parseInt(getProperty("guid")));
            ResultSet rs = prepStat.executeQuery();
            try {
                if (rs.next()) {
                    result = loadFromRecordset(rs,connection, getSchema_prefix());
                }
            } finally {
                rs.close();
            }
        } finally {
            prepStat.close();
        }
       return result;
    }
}
