/*
 * Maps rows of the grape table to DBGrape objects and reads per-bottle data from the bottle2Grape
 * link table. SQL texts hold a [schema_name] placeholder, which static getters replace before the
 * statement is prepared. The loaders create a DBGrape for each row, set its ID from guid, and copy
 * each registered property from the column of the same name, leaving constructor defaults where a
 * value is NULL or the zero date. Read methods print and report failures to the Debugger.
 * getBottlesForGrapeID lets an SQLException through after clearing and partly filling the caller's
 * list.
 */
package garrotor.mivinem.DBObjects;

import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/*
 * DBObject for grape
 */
public class DBGrape extends DBObject {
    /**
     * Selected by grape guid. getGrapeByID and getGrapeNameByID both bind the ID and read only the
     * first row.
     */
    private static final String STR_GET =
            "SELECT * FROM [schema_name].grape WHERE guid = ?";
    /**
     * Rows whose flag_delete is 1 or NULL are left out, since NULL <> 1 is not true in SQL.
     */
    private static final String STR_GET_LIST =
            "SELECT * FROM [schema_name].grape WHERE flag_delete <> 1";
    /**
     * Returns only rows explicitly flagged 1.
     */
    private static final String STR_GET_DELETED_LIST =
            "SELECT * FROM [schema_name].grape WHERE flag_delete = 1";
    /**
     * Lists every grape, deleted ones included, sorted by name without regard to case.
     */
    private static final String STR_GET_ALL =
            "SELECT * FROM [schema_name].grape order by UPPER(NAME)";
    /**
     * The stock inner join drops bottles that have no stock row and repeats a bottle once for each
     * of its stock rows. The highest rating sorts first.
     */
    private static final String STR_GET_BOTTLESFORGRAPEID_OF_STOCK =
            " SELECT * FROM [schema_name].bottle2Grape as b2g inner join [schema_name].bottle as b on b.guid = b2g.fk_bottle  "
            + "inner join [schema_name].producer as p on p.guid = b.fk_producer  "
            + "inner join [schema_name].stock as s on s.fk_bottle = b.guid  "
            + "where b2g.flag_delete <> 1 and b2g.fk_grape = ?  order by s.RATING DESC ,p.NAME, b.NAME, b.\"YEAR\"";

    /**
     * Drops the stock join, so every linked bottle with a matching producer appears, sorted by
     * producer, bottle name and year.
     */
    private static final String STR_GET_BOTTLESFORGRAPEID =
            " SELECT * FROM [schema_name].bottle2Grape as b2g inner join [schema_name].bottle as b on b.guid = b2g.fk_bottle  "
            + "inner join [schema_name].producer as p on p.guid = b.fk_producer  "
            + "where b2g.flag_delete <> 1 and b2g.fk_grape = ?  order by p.NAME, b.NAME, b.\"YEAR\"";

    /**
     * Has no flag_delete filter, so a soft-deleted link row still supplies its percentage.
     */
    private static final String STR_GET_GRAPEPERSFORBOTTLE =
            "SELECT * FROM [schema_name].bottle2Grape where fk_bottle = ? AND fk_grape = ?";
    /**
     * Returns guids of grapes whose name contains either term. % and _ inside a term behave as
     * LIKE wildcards.
     */
    private final static String STR_GS_GRAPES =
            "SELECT guid FROM [schema_name].grape where name like '%[PARAM_001]%'  or name like '%[PARAM_002]%'  ORDER BY NAME";

    /**
     * Default contructor
     * @param schemaPrefix the database schema
     */
    public DBGrape(String schemaPrefix) {
        // Init DBObject
        setTableName("grape");
        // guid is not a registered property. Loaders set it with setID and skip any key named
        // guid.
        setSchema_prefix(schemaPrefix);

        // Define Colums
        addProperty("flag_delete", DATATYPES.NUMBER);               // is already deleted
        addProperty("name", DATATYPES.TEXT);                      // Grape name
        // Each registered key is read from the column of the same name by the loaders in this
        // file.
        addProperty("description", DATATYPES.BLOB);              // Grape description

        // setup logging columns
        addProperty("dt_record", DATATYPES.DATETIME);

        // Set default value
        setProperty("dt_record", "1900-01-01");
        // A new grape is not deleted and carries a placeholder record date. That date survives a
        // load when the column is NULL or "0000-00-00".
        setProperty("flag_delete", 0);

    }

    /**
     * return STR_GET with the specified database
     * @param dbName
     * @return STR_GET
     */
    public static String getSTR_GET(String dbName) {
        // Every [schema_name] occurrence is replaced with the argument exactly as given.
        return STR_GET.replace("[schema_name]", dbName);
    }

    /**
     * return STR_GET_LIST with the specified database
     * @param dbName
     * @return STR_GET_LIST
     */
    public static String getSTR_GET_LIST(String dbName) {
        return STR_GET_LIST.replace("[schema_name]", dbName);
    }

    /**
     * return STR_GET_DELETED_LIST with the specified database
     * @param dbName name of the database
     * @return STR_GET_DELETED_LIST
     */
    public static String getSTR_GET_DELETED_LIST(String dbName) {
        return STR_GET_DELETED_LIST.replace("[schema_name]", dbName);
    }

    public static String getSTR_GET_ALL(String dbName) {
        return STR_GET_ALL.replace("[schema_name]", dbName);
    }

    public static String getSTR_GET_BOTTLESFORGRAPEID(String dbName) {
        return STR_GET_BOTTLESFORGRAPEID.replace("[schema_name]", dbName);
    }

    public static String getSTR_GET_BOTTLESFORGRAPEID_OF_STOCK(String dbName) {
        return STR_GET_BOTTLESFORGRAPEID_OF_STOCK.replace("[schema_name]", dbName);
    }

    public static String getSTR_GET_GRAPEPERSFORBOTTLE(String dbName) {
        return STR_GET_GRAPEPERSFORBOTTLE.replace("[schema_name]", dbName);
    }

    /**
     * A null term throws NullPointerException when its quotes are doubled.
     */
    public static String getSTR_GS_GRAPES(String dbName, String param1, String param2) {
        String newSQL = STR_GS_GRAPES.replace("[schema_name]", dbName);
        // Doubling single quotes keeps the term inside its literal: "d'Ar" becomes d''Ar in like
        // '%d''Ar%'.
        newSQL = newSQL.replace("[PARAM_001]", param1.replace("'", "''"));
        newSQL = newSQL.replace("[PARAM_002]", param2.replace("'", "''"));
        return newSQL;
    }

    /**
     * filles the given ArrayList with all objects from the given ResultSet
     * @param grapes the ArrayList that should be filles
     * @param grapesRS the RS
     * @param conn connection to the database
     * @param schemaPrefix name of the schema
     */
    public static void loadFromDB(ArrayList<DBGrape> grapes, ResultSet grapesRS, Connection conn, String schemaPrefix, Debugger debugger) {
        // The caller executes and closes grapesRS. Grapes are appended, and existing list entries
        // are kept.
        try {
            while (grapesRS.next()) {
                DBGrape newRegion = new DBGrape(schemaPrefix);
                newRegion.setConn(conn);
                newRegion.setID(grapesRS.getInt("guid"));
                for (String key : newRegion.getProperties().keySet()) {
                    // For BLOB columns getString serves only as a NULL and zero-date test before
                    // getBytes supplies the content.
                    if (!key.equalsIgnoreCase("guid") && key != null
                            && grapesRS.getString(key) != null
                            && !grapesRS.getString(key).equalsIgnoreCase("0000-00-00")) {
                        if (newRegion.getDataType(key) == DATATYPES.BLOB) {
                            // Decoded with the platform default charset.
                            newRegion.getProperties().put(key, new String(grapesRS.getBytes(key)));
                        } else {
                            // Text values are passed through Globals.stripOutQuotes, as in
                            // getGrapeByID.
                            newRegion.getProperties().put(key,
                                    Globals.stripOutQuotes(grapesRS.getString(key)));
                        }
                    }
                }
                // An SQLException stops the loop, and the grapes added before it remain in the
                // list.
                grapes.add(newRegion);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
            debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }
    }

    /**
     * Get a specific DBObject from the database
     * @param grapeID the ID of the grape
     * @param conn connection
     * @param schemaPrefix
     * @return DBObject got from the databank with given id and table
     */
    public static DBGrape getGrapeByID(int grapeID, Connection conn, String schemaPrefix, Debugger debugger) {
        // null signals both "no such guid" and "an exception occurred".
        DBGrape value = null;
        try (PreparedStatement prepStat = conn.prepareStatement(getSTR_GET(schemaPrefix))) {
            prepStat.setInt(1, grapeID);
            ResultSet rs = prepStat.executeQuery();
            // Only the first matching row is read.
            if (rs.next()) {
                value = new DBGrape(schemaPrefix);
                value.setConn(conn);
                value.setID(rs.getInt("guid"));
                String valueString = "";
                for (String key : value.getProperties().keySet()) {
                    if (!key.equalsIgnoreCase("guid")) {
                        // The BLOB is decoded with the platform default charset. A null BLOB is
                        // skipped, so the constructor default remains.
                        if (value.getDataType(key) == DATATYPES.BLOB) {
                            byte[] blob = rs.getBytes(key);
                            if (blob != null) {
                                value.getProperties().put(key, new String(blob));
                            }
                        } else if (key != null && (valueString = rs.getString(key)) != null
                                && !valueString.equalsIgnoreCase("0000-00-00")) {
                            // Values that are NULL or equal to "0000-00-00" in any case are
                            // skipped, so for instance dt_record keeps "1900-01-01".
                            value.getProperties().put(key,
                                    Globals.stripOutQuotes(valueString));
                        }
                    }
                }
            }
            // On an exception this close is skipped. Closing the PreparedStatement at the end of
            // try closes the ResultSet as well.
            rs.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }
        return value;
    }

    /**
     * Get the name of a grape from the database
     * @param grapeID the ID of the grape
     * @param conn connection
     * @param schemaPrefix name of the schema
     * @return String name of the grape for the given ID
     */
    public static String getGrapeNameByID(int grapeID, Connection conn, String schemaPrefix, Debugger debugger) {
        // Returns "" when no row matches or on error. A row whose name is NULL returns null
        // instead.
        String value = "";
        try (PreparedStatement prepStat = conn.prepareStatement(getSTR_GET(schemaPrefix))) {
            prepStat.setInt(1, grapeID);
            ResultSet rs = prepStat.executeQuery();
            if (rs.next()) {
                value = rs.getString("name");
            }
            rs.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }
        return value;


    }

    /**
     * Get a percentage by BottleID and GrapeID
     * @param bottleID           the ID of the bottle in table bottle
     * @param grapeID            the ID of the grape in table grape
     * @param conn               connection
     * @return value of the specific entry
     */
    public static String getGrapePersentageByID(int bottleID, int grapeID, Connection conn, String schemaPrefix, Debugger debugger) {
        // The percentage column is returned as text: "" when the bottle and grape are not linked,
        // or null when the column is NULL.
        String value = "";
        try (PreparedStatement prepStat = conn.prepareStatement(getSTR_GET_GRAPEPERSFORBOTTLE(schemaPrefix))) {
            prepStat.setInt(1, bottleID);
            prepStat.setInt(2, grapeID);
            ResultSet rs = prepStat.executeQuery();
            if (rs.next()) {
                value = rs.getString("percentage");
            }
            rs.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }
        return value;
    }

    /**
     * Empties the list, adds stocked bottles in rating order, then appends the remaining linked
     * bottles in producer, name and year order. The exception is not caught, so the list can be
     * left partly filled.
     */
    public static void getBottlesForGrapeID(int grapeID, ArrayList<DBBottle> bottles, Connection conn, String schemaPrefix, Debugger debugger) throws SQLException {
        // Bottles in stock first, then the remaining bottles linked to the grape
        bottles.removeAll(bottles);
        try (PreparedStatement prepStat = conn.prepareStatement(getSTR_GET_BOTTLESFORGRAPEID_OF_STOCK(schemaPrefix))) {
            prepStat.setInt(1, grapeID);
            ResultSet rs = prepStat.executeQuery();
            while (rs.next()) {
                DBBottle newDBbottle = new DBBottle(schemaPrefix);
                newDBbottle.setConn(conn);
                // The bottle ID comes from fk_bottle. Its full row is then fetched through a
                // second statement while rs is still open.
                newDBbottle.setID(rs.getInt("fk_bottle"));
                ResultSet resultset = conn.createStatement().executeQuery("select * from " + newDBbottle.getTableName() + " where GUID = " + String.valueOf(newDBbottle.getID()));
                if (resultset.next()) {
                    String value = "";
                    for (String key : newDBbottle.getProperties().keySet()) {
                        if (!key.equalsIgnoreCase("guid")) {
                            if (newDBbottle.getDataType(key) == DBObject.DATATYPES.BLOB && resultset.getBytes(key) != null) {
                                newDBbottle.getProperties().put(key, new String(resultset.getBytes(key)));
                            } else if (key != null && (value = resultset.getString(key)) != null
                                    && !value.equalsIgnoreCase("0000-00-00")) {
                                newDBbottle.getProperties().put(key, Globals.stripOutQuotes(value));
                            }
                        }
                    }
                }
                // Closing the helper statement releases its ResultSet. The bottle is added even if
                // no bottle row matched, in which case it carries only its ID and defaults.
                resultset.getStatement().close();
                bottles.add(newDBbottle);
            }
        }

        // Second pass over all linked bottles, adding only those the stock pass did not add.
        try (PreparedStatement prepStat = conn.prepareStatement(getSTR_GET_BOTTLESFORGRAPEID(schemaPrefix))) {
            prepStat.setInt(1, grapeID);
            ResultSet rs = prepStat.executeQuery();
            boolean addToList = true;
            while (rs.next()) {
                // Reset for each row and cleared by a linear ID scan. With stocked bottles 4, 2
                // and linked bottles 2, 9, 4, the result is 4, 2, 9.
                addToList = true;
                for (DBBottle dbBotttle : bottles) {
                    if (dbBotttle.getID() == rs.getInt("fk_bottle")) {
                        addToList = false;
                        break;
                    }
                }
                if (addToList) {
                    DBBottle newDBbottle = new DBBottle(schemaPrefix);
                    newDBbottle.setConn(conn);
                    newDBbottle.setID(rs.getInt("fk_bottle"));
                    ResultSet resultset = conn.createStatement().executeQuery("select * from " + newDBbottle.getTableName() + " where GUID = " + String.valueOf(newDBbottle.getID()));
                    if (resultset.next()) {
                        String value = "";
                        for (String key : newDBbottle.getProperties().keySet()) {
                            if (!key.equalsIgnoreCase("guid")) {
                                if (newDBbottle.getDataType(key) == DBObject.DATATYPES.BLOB && resultset.getBytes(key) != null) {
                                    newDBbottle.getProperties().put(key, new String(resultset.getBytes(key)));
                                } else if (key != null && (value = resultset.getString(key)) != null
                                        && !value.equalsIgnoreCase("0000-00-00")) {
                                    newDBbottle.getProperties().put(key, Globals.stripOutQuotes(value));
                                }
                            }
                        }
                    }
                    resultset.getStatement().close();
                    // Bottles added here also take part in later scans, so repeated link rows for
                    // one bottle add it once.
                    bottles.add(newDBbottle);
                }
            }
        }
    }
}
