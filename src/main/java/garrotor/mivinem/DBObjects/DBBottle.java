/*
 * Loads rows of the bottle table into DBBottle objects and provides the SQL used to query bottles
 * by id, barcode, producer, deleted flag and name search. Every SQL template holds a [schema_name]
 * marker, which its getter replaces with the caller's schema prefix before the statement is
 * prepared. Each loader creates a fresh DBBottle and fills every registered property from the
 * matching column of the current row. Rows with null or "0000-00-00" values are skipped. It then
 * looks up the producer name through DBProducer. Failures are printed and passed to
 * Debugger.debugForm instead of being thrown, so callers get an empty or shorter list, null, or
 * whatever was built before the error.
 */
package garrotor.mivinem.DBObjects;

import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * A bottle record whose column values are held in the properties map inherited from DBObject. The
 * keys registered in the constructor decide which columns every loader reads. The producer name is
 * kept apart, in its own field.
 */
public class DBBottle extends DBObject {

    /**
     * Registers fifteen columns with their data types, then sets dt_record to "1900-01-01" and
     * flag_delete to 0. The loaders never overwrite a property for a null or "0000-00-00" column,
     * so these two defaults stay in place when a row has no value for them.
     */
    public DBBottle(String _schemaPrefix) {
        super();
        setTableName("bottle");
        setSchema_prefix(_schemaPrefix);
        addProperty("fk_producer", DBObject.DATATYPES.NUMBER);
        addProperty("flag_delete", DBObject.DATATYPES.NUMBER);
        addProperty("year", DBObject.DATATYPES.NUMBER);
        addProperty("ml", DBObject.DATATYPES.NUMBER);
        addProperty("vol", DBObject.DATATYPES.DOUBLE);
        addProperty("name", DBObject.DATATYPES.TEXT);
        addProperty("description", DBObject.DATATYPES.BLOB);
        addProperty("barcode", DBObject.DATATYPES.TEXT);
        addProperty("flag_sulphites", DBObject.DATATYPES.NUMBER);
        addProperty("life", DBObject.DATATYPES.NUMBER);
        addProperty("fk_style", DBObject.DATATYPES.NUMBER);
        addProperty("fk_colour", DBObject.DATATYPES.NUMBER);
        addProperty("dt_record", DBObject.DATATYPES.DATETIME);
        addProperty("tasting_notes", DBObject.DATATYPES.BLOB);
        addProperty("image_url", DBObject.DATATYPES.TEXT);
        setProperty("dt_record", "1900-01-01");
        setProperty("flag_delete", 0);
    }

    private static final String STR_GET = "SELECT * FROM [schema_name].bottle WHERE guid = ? order by UPPER(NAME)";

    /**
     * Plain text substitution: a prefix of "cellar" turns "[schema_name].bottle" into
     * "cellar.bottle". The same pattern is used by every getter below.
     */
    public static String getSTR_GET(String _in_schema) {
        return STR_GET.replace("[schema_name]", _in_schema);
    }

    /**
     * Only flag_delete = 1 marks a row as deleted. A NULL flag_delete is also left out here,
     * because NULL <> 1 does not evaluate to true in SQL.
     */
    private static final String STR_GET_LIST = "SELECT * FROM [schema_name].bottle WHERE flag_delete <> 1 order by UPPER(NAME)";

    public static String getSTR_GET_LIST(String _in_schema) {
        return STR_GET_LIST.replace("[schema_name]", _in_schema);
    }

    private static final String STR_GET_BY_BARCODE = "SELECT * FROM [schema_name].bottle WHERE barcode = ? order by UPPER(NAME)";

    public static String getSTR_GET_BY_BARCODE(String _in_schema) {
        return STR_GET_BY_BARCODE.replace("[schema_name]", _in_schema);
    }

    /**
     * YEAR is double-quoted so the database reads it as a column identifier. Rows are sorted
     * case-insensitively by name, then by year.
     */
    private static final String STR_GET_PRODUCER_BOTTLES =
            "SELECT * FROM [schema_name].bottle WHERE FK_PRODUCER = ? order by UPPER(NAME), \"YEAR\"";

    public static String getSTR_GET_PRODUCER_BOTTLES(String _in_schema) {
        return STR_GET_PRODUCER_BOTTLES.replace("[schema_name]", _in_schema);
    }

    /**
     * Joins through stock, so only bottles with at least one stock row are returned. The highest
     * stock rating comes first, then bottle name and year. A bottle with several stock rows comes
     * back once for each of them.
     */
    private static final String STR_GET_PRODUCER_BOTTLES_OF_STOCK =
            " SELECT b.* FROM [schema_name].stock as s " +
            " inner join [schema_name].bottle as b on b.guid = s.fk_bottle " +
            "WHERE b.FK_PRODUCER = ? " +
            " order by s.RATING DESC, b.NAME, b.\"YEAR\"";

    public static String getSTR_GET_PRODUCER_BOTTLES_OF_STOCK(String _in_schema) {
        return STR_GET_PRODUCER_BOTTLES_OF_STOCK.replace("[schema_name]", _in_schema);
    }

    /**
     * The counterpart of STR_GET_LIST: it returns only the rows whose flag_delete is exactly 1.
     */
    private static final String STR_GET_DELETED_LIST = "SELECT * FROM [schema_name].bottle WHERE flag_delete = 1 order by UPPER(NAME)";

    public static String getSTR_GET_DELETED_LIST(String _in_schema) {
        return STR_GET_DELETED_LIST.replace("[schema_name]", _in_schema);
    }

    private static final String STR_GET_ALL = "SELECT * FROM [schema_name].bottle order by UPPER(NAME)";

    public static String getSTR_GET_ALL(String _in_schema) {
        return STR_GET_ALL.replace("[schema_name]", _in_schema);
    }

    /**
     * Reads the bottle-to-grape link rows. The callers below use the fk_grape, percentage and
     * fk_method columns of each row.
     */
    private static final String STR_GET_GRAPEMETHOD = "SELECT * FROM [schema_name].bottle2Grape where fk_bottle = ?";

    public static String getSTR_GET_GRAPEMETHOD(String _in_schema) {
        return STR_GET_GRAPEMETHOD.replace("[schema_name]", _in_schema);
    }

    /**
     * Returns only bottle GUIDs, matching rows whose name contains either of two search terms. The
     * inner join drops bottles with no matching producer row. Results are sorted by producer name,
     * then bottle name, then year.
     */
    private static final String STR_GS_BOTTLES =
            "SELECT b.GUID FROM [schema_name].bottle as b " +
            " inner join [schema_name].producer as p on p.guid = b.fk_producer " +
            " where b.name like '%[PARAM_001]%' " +
            " or b.name like '%[PARAM_002]%' " +
            " order by p.NAME, b.NAME, b.\"YEAR\"";

    /**
     * The schema is substituted first, then each term. For example, a term d'Or becomes d''Or, so
     * the condition reads like '%d''Or%'. A null term throws NullPointerException from replace.
     */
    public static String getSTR_GS_BOTTLES(String _in_schema, String param1, String param2) {
        // single quotes are doubled so the search terms stay inside the LIKE literals
        return STR_GS_BOTTLES.replace("[schema_name]", _in_schema).replace("[PARAM_001]", param1.replace("'", "''")).replace("[PARAM_002]", param2.replace("'", "''"));
    }

    /**
     * Reads the caller's ResultSet to its end and appends one bottle per row to the caller's list,
     * which is not cleared first. The caller keeps ownership of the ResultSet and the Connection.
     */
    public static void loadFromDB(ArrayList<DBBottle> bottles, ResultSet bottlesRS, Connection _conn, String _schemaPrefix, Debugger debugger) {
        try {
            while (bottlesRS.next()) {
                DBBottle newBottle = new DBBottle(_schemaPrefix);
                newBottle.setConn(_conn);
                newBottle.setID(bottlesRS.getInt("guid"));

                for (String key : newBottle.getProperties().keySet()) {
                    if (!key.equalsIgnoreCase("guid")) {
                        // getString is checked before the BLOB branch, so a null BLOB column is
                        // also skipped here. Unlike the other loaders, non-BLOB values have every
                        // apostrophe removed with replaceAll instead of going through
                        // Globals.stripOutQuotes.
                        if (key != null && bottlesRS.getString(key) != null && !bottlesRS.getString(key).equalsIgnoreCase("0000-00-00")) {
                            if (newBottle.getDataType(key) == DBObject.DATATYPES.BLOB) {
                                // The BLOB bytes become a String through the platform default
                                // charset.
                                newBottle.getProperties().put(key, new String(bottlesRS.getBytes(key)));
                            } else {
                                newBottle.getProperties().put(key, bottlesRS.getString(key).replaceAll("'", ""));
                            }
                        }
                    }
                }
                // fk_producer must hold an integer. A non-numeric value throws
                // NumberFormatException, which is not a SQLException, so it leaves this method
                // uncaught.
                newBottle.setProducerName(DBProducer.getProducerNameByID(Integer.parseInt(newBottle.getProperty("fk_producer")), _conn, _schemaPrefix, debugger));

                bottles.add(newBottle);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }
    }

    /**
     * Barcodes are matched by equality and can match several bottles, so a list is returned. It is
     * empty when nothing matches. The try-with-resources closes the statement, and the finally
     * block returns the list even after an exception has been logged.
     */
    public static ArrayList<DBBottle> getBootleByBarCode(String barCode, Connection _conn, String _schemaPrefix, Debugger debugger) {
        ArrayList<DBBottle> bottles = new ArrayList();
        try {
            try (PreparedStatement prepstat = _conn.prepareStatement(getSTR_GET_BY_BARCODE(_schemaPrefix))) {
                prepstat.setString(1, barCode);
                ResultSet rs = prepstat.executeQuery();
                // Holds the current column's string so that it is read only once per key in the
                // else-if below.
                String value = "";
                while (rs.next()) {
                    DBBottle newDBBottle = new DBBottle(_schemaPrefix);
                    newDBBottle.setConn(_conn);
                    newDBBottle.setID(rs.getInt("guid"));

                    for (String key : newDBBottle.getProperties().keySet()) {
                        if (!key.equalsIgnoreCase("guid")) {
                            // BLOBs are handled by their own branch, so a BLOB column never
                            // reaches the string path, even when it is null.
                            if (newDBBottle.getDataType(key) == DBObject.DATATYPES.BLOB) {
                                byte[] blob = rs.getBytes(key);
                                if (blob != null) {
                                    newDBBottle.getProperties().put(key, new String(blob));
                                }
                            } else if (key != null && (value = rs.getString(key)) != null && !value.equalsIgnoreCase("0000-00-00")) {
                                newDBBottle.getProperties().put(key, Globals.stripOutQuotes(value));
                            }
                        }
                    }
                    newDBBottle.setProducerName(DBProducer.getProducerNameByID(Integer.parseInt(newDBBottle.getProperty("fk_producer")), _conn, _schemaPrefix, debugger));
                    bottles.add(newDBBottle);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
            }
        } finally {
            return bottles;
        }
    }

    /**
     * Runs two queries and merges them. First come the stock bottles in rating order, then the
     * producer's other bottles in name and year order. Example: if stock holds bottle 7 and the
     * producer owns 5, 7 and 9, the result is 7, 5, 9.
     */
    public static ArrayList<DBBottle> getBootleByProducerID(int prodID, Connection _conn, String _schemaPrefix, Debugger debugger) {
        // All bottles of the producer, with the ones in the stock first.

        ArrayList<DBBottle> bottles = new ArrayList();
        try {
            try {
                // The stock query must run first. The second pass only skips bottles already in
                // the list, so swapping the queries would lose the rating order.
                PreparedStatement prepstat = _conn.prepareStatement(getSTR_GET_PRODUCER_BOTTLES_OF_STOCK(_schemaPrefix));
                prepstat.setInt(1, prodID);
                ResultSet rs = prepstat.executeQuery();

                String value = "";
                while (rs.next()) {
                    DBBottle newDBBottle = new DBBottle(_schemaPrefix);
                    newDBBottle.setConn(_conn);
                    newDBBottle.setID(rs.getInt("guid"));

                    for (String key : newDBBottle.getProperties().keySet()) {
                        if (!key.equalsIgnoreCase("guid")) {
                            if (newDBBottle.getDataType(key) == DBObject.DATATYPES.BLOB && rs.getBytes(key) != null) {
                                newDBBottle.getProperties().put(key, new String(rs.getBytes(key)));
                            } else if (key != null && (value = rs.getString(key)) != null && !value.equalsIgnoreCase("0000-00-00")) {
                                newDBBottle.getProperties().put(key, Globals.stripOutQuotes(value));
                            }
                        }
                    }
                    // The producer id is already known here, so it is passed in directly instead
                    // of parsing fk_producer.
                    newDBBottle.setProducerName(DBProducer.getProducerNameByID(prodID, _conn, _schemaPrefix, debugger));
                    bottles.add(newDBBottle);
                }

                prepstat = _conn.prepareStatement(getSTR_GET_PRODUCER_BOTTLES(_schemaPrefix));
                prepstat.setInt(1, prodID);
                rs = prepstat.executeQuery();

                // Reset for every row. It ends up false when the row's guid matches a bottle
                // loaded in the first pass.
                boolean addToList = true;
                while (rs.next()) {
                    addToList = true;
                    // A linear scan of the bottles gathered so far, which makes the merge cost
                    // grow with the number of stock bottles times the number of producer bottles.
                    for (DBBottle dbBottle : bottles) {
                        if (dbBottle.getID() == rs.getInt("guid")) {
                            addToList = false;
                            break;
                        }
                    }

                    if (addToList == true) {
                        DBBottle newDBBottle = new DBBottle(_schemaPrefix);
                        newDBBottle.setConn(_conn);
                        newDBBottle.setID(rs.getInt("guid"));

                        for (String key : newDBBottle.getProperties().keySet()) {
                            if (!key.equalsIgnoreCase("guid")) {
                                if (newDBBottle.getDataType(key) == DBObject.DATATYPES.BLOB && rs.getBytes(key) != null) {
                                    newDBBottle.getProperties().put(key, new String(rs.getBytes(key)));
                                } else if (key != null && (value = rs.getString(key)) != null && !value.equalsIgnoreCase("0000-00-00")) {
                                    newDBBottle.getProperties().put(key, Globals.stripOutQuotes(value));
                                }
                            }
                        }
                        // Bottles added in this second pass keep the name and year order of
                        // STR_GET_PRODUCER_BOTTLES, after all stock bottles.
                        newDBBottle.setProducerName(DBProducer.getProducerNameByID(prodID, _conn, _schemaPrefix, debugger));

                        bottles.add(newDBBottle);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
            }
        } finally {
            return bottles;
        }
    }

    /**
     * Get the first bottle of a producer, preferring one in the stock.
     */
    public static DBBottle getFirstProducerBottleID(int prodID, Connection _conn, String _schemaPrefix, Debugger debugger) {
        DBBottle newDBBottle = null;

        try {
            // First check if there is a bottle in the stock
            PreparedStatement prepstat = _conn.prepareStatement(getSTR_GET_PRODUCER_BOTTLES_OF_STOCK(_schemaPrefix));
            prepstat.setInt(1, prodID);
            ResultSet rs = prepstat.executeQuery();

            String value = "";
            // Only the first row is read. The rest of the result set is ignored.
            if (rs.next()) {
                newDBBottle = new DBBottle(_schemaPrefix);
                newDBBottle.setConn(_conn);
                newDBBottle.setID(rs.getInt("guid"));

                for (String key : newDBBottle.getProperties().keySet()) {
                    if (!key.equalsIgnoreCase("guid")) {
                        if (newDBBottle.getDataType(key) == DBObject.DATATYPES.BLOB && rs.getBytes(key) != null) {
                            newDBBottle.getProperties().put(key, new String(rs.getBytes(key)));
                        } else if (key != null && (value = rs.getString(key)) != null && !value.equalsIgnoreCase("0000-00-00")) {
                            newDBBottle.getProperties().put(key, Globals.stripOutQuotes(value));
                        }
                    }
                }
                newDBBottle.setProducerName(DBProducer.getProducerNameByID(prodID, _conn, _schemaPrefix, debugger));
                // Returning here skips the fallback query entirely.
                return newDBBottle;
            }
            // No bottle in the stock, fall back to all bottles of the producer
            prepstat = _conn.prepareStatement(getSTR_GET_PRODUCER_BOTTLES(_schemaPrefix));
            prepstat.setInt(1, prodID);
            rs = prepstat.executeQuery();

            // The producer's bottles are sorted by UPPER(NAME) and then year, so the first row is
            // the alphabetically first bottle.
            if (rs.next()) {
                newDBBottle = new DBBottle(_schemaPrefix);
                newDBBottle.setConn(_conn);
                newDBBottle.setID(rs.getInt("guid"));

                for (String key : newDBBottle.getProperties().keySet()) {
                    if (!key.equalsIgnoreCase("guid")) {
                        if (newDBBottle.getDataType(key) == DBObject.DATATYPES.BLOB && rs.getBytes(key) != null) {
                            newDBBottle.getProperties().put(key, new String(rs.getBytes(key)));
                        } else if (key != null && (value = rs.getString(key)) != null && !value.equalsIgnoreCase("0000-00-00")) {
                            newDBBottle.getProperties().put(key, Globals.stripOutQuotes(value));
                        }
                    }
                }
            } else {
                // The producer has no bottles at all, in stock or otherwise.
                return null;
            }
            newDBBottle.setProducerName(DBProducer.getProducerNameByID(prodID, _conn, _schemaPrefix, debugger));
            return newDBBottle;
        } catch (Exception ex) {
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
            return null;
        }
    }

    /**
     * Looks up one bottle by its guid. Returns null when no row matches. If an exception is thrown
     * after the bottle was created, the partly filled bottle is still returned by the finally
     * block.
     */
    public static DBBottle getBootleByID(int bottleID, Connection _conn, String _schemaPrefix, Debugger debugger) {
        DBBottle newDBBottle = null;
        try {
            try {
                PreparedStatement prepstat = _conn.prepareStatement(getSTR_GET(_schemaPrefix));
                prepstat.setInt(1, bottleID);
                ResultSet rs = prepstat.executeQuery();

                String value = "";
                if (rs.next()) {
                    newDBBottle = new DBBottle(_schemaPrefix);
                    newDBBottle.setConn(_conn);
                    newDBBottle.setID(rs.getInt("guid"));

                    for (String key : newDBBottle.getProperties().keySet()) {
                        if (!key.equalsIgnoreCase("guid")) {
                            if (newDBBottle.getDataType(key) == DBObject.DATATYPES.BLOB && rs.getBytes(key) != null) {
                                newDBBottle.getProperties().put(key, new String(rs.getBytes(key)));
                            } else if (key != null && (value = rs.getString(key)) != null && !value.equalsIgnoreCase("0000-00-00")) {
                                newDBBottle.getProperties().put(key, Globals.stripOutQuotes(value));
                            }
                        }
                    }
                    // The producer name comes from the row's own fk_producer, which has to parse
                    // as an integer.
                    newDBBottle.setProducerName(DBProducer.getProducerNameByID(Integer.parseInt(newDBBottle.getProperty("fk_producer")), _conn, _schemaPrefix, debugger));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
            }
        } finally {
            return newDBBottle;
        }
    }

    /**
     * An instance method that reads the link rows for this bottle's id. Each row produces a
     * five-element array: [0] grape name, [1] percentage, [2] method name, [3] grape description,
     * [4] grape id as text. Each row needs two extra lookups, one through DBGrape and one through
     * DBMethod.
     */
    public ArrayList<String[]> getGrapeAndMEthodByBottleID(Connection _conn, String _schemaPrefix, Debugger debugger) {
        ArrayList<String[]> values = new ArrayList();
        try {
            PreparedStatement prepstat = _conn.prepareStatement(getSTR_GET_GRAPEMETHOD(_schemaPrefix));
            prepstat.setInt(1, this.getID());
            ResultSet rs = prepstat.executeQuery();
            DBGrape grapeItem;
            while (rs.next()) {
                // fk_grape is read as a string and parsed, so a non-integer value throws and is
                // caught below. The rows gathered before it stay in the list.
                grapeItem = DBGrape.getGrapeByID(Integer.parseInt(rs.getString("fk_grape")), _conn, _schemaPrefix, debugger);
                values.add(new String[]{
                            grapeItem.getProperty("name"),
                            rs.getString("percentage"),
                            DBMethod.getMethodNameByID(Integer.parseInt(rs.getString("fk_method")), _conn, _schemaPrefix, debugger),
                            grapeItem.getProperty("description"),
                            String.valueOf(grapeItem.getID())
                        });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }
        return values;
    }

    /**
     * Fills the caller's list with one DBGrape per link row of the given bottle. A grape linked
     * twice appears twice.
     */
    public static void getGrapesByBottleID(int bottleID, ArrayList<DBGrape> grapse, Connection _conn, String _schemaPrefix, Debugger debugger) {
        // Removing a list's own elements empties it, so the results never mix with the list's
        // earlier contents.
        grapse.removeAll(grapse);
        try {
            PreparedStatement prepstat = _conn.prepareStatement(getSTR_GET_GRAPEMETHOD(_schemaPrefix));
            prepstat.setInt(1, bottleID);
            ResultSet rs = prepstat.executeQuery();
            while (rs.next()) {
                grapse.add(DBGrape.getGrapeByID(Integer.parseInt(rs.getString("fk_grape")), _conn, _schemaPrefix, debugger));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }
    }

    /**
     * Builds the query from the object's table name and the numeric id. It always returns a bottle
     * unless an exception occurs. When no row matches, the bottle holds only the constructor
     * defaults and setID has not been called on it.
     */
    public static DBBottle LoadStockBottleByID(int bottleID, Connection _conn, String _schemaPrefix, Debugger debugger) {
        try (Statement statement = _conn.createStatement()) {
            DBBottle dbbottle = new DBBottle(_schemaPrefix);
            dbbottle.setConn(_conn);
            ResultSet resultset = statement.executeQuery("select * from " + dbbottle.getTableName() + " where GUID = " + String.valueOf(bottleID));
            // Only the first matching row is used, since guid identifies a single bottle.
            if (resultset.next()) {
                dbbottle.setID(bottleID);
                String value;
                for (String key : dbbottle.getProperties().keySet()) {
                    if (!key.equalsIgnoreCase("guid")) {
                        if (dbbottle.getDataType(key) == DBObject.DATATYPES.BLOB && resultset.getBytes(key) != null) {
                            dbbottle.getProperties().put(key, new String(resultset.getBytes(key)));
                        } else if (key != null && (value = resultset.getString(key)) != null && !value.equalsIgnoreCase("0000-00-00")) {
                            dbbottle.getProperties().put(key, Globals.stripOutQuotes(value));
                        }
                    }
                }
                // The producer name is loaded only when a row was found, so a not-found bottle
                // keeps the empty producerName.
                dbbottle.setProducerName(DBProducer.getProducerNameByID(Integer.parseInt(dbbottle.getProperty("fk_producer")), _conn, _schemaPrefix, debugger));
            }
            // The result set is closed by hand here. The Statement itself is closed by the
            // try-with-resources.
            resultset.close();
            return dbbottle;
        } catch (Exception exception) {
            exception.printStackTrace();
            Debugger.debugForm(exception.getLocalizedMessage(), exception.getStackTrace());
            return null;
        }
    }

    /**
     * Not a column, so it is not part of the properties map. It starts empty and is filled in by
     * the loaders through setProducerName.
     */
    private String producerName = "";

    public String getProducerName() {
        return producerName;
    }

    public void setProducerName(String producerName) {
        this.producerName = producerName;
    }
}
