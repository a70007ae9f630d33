/*
 * Reads rows of the colour table into DBColour objects through the DBObject property model. Each
 * query template gets its schema from a static getter that swaps [schema_name] for the caller's
 * prefix, and the name search also takes two escaped fragments. The constructor sets up the typed
 * columns and their defaults, and the static loaders copy column values into those properties
 * while guid goes through setID. Loaded objects hold on to the connection they were read with, and
 * the caller keeps ownership of it.
 */
package garrotor.mivinem.DBObjects;

import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class DBProvince extends DBObject {
    /**
     * [schema_name] is not valid SQL until a getter below fills it in; the guid is bound as the
     * only parameter.
     */
    private final static String STR_GET = "SELECT * FROM [schema_name].colour WHERE guid = ?";
    /**
     * flag_delete = 1 marks a soft-deleted row, and the list and deleted-list queries split the
     * table on that value.
     */
    private final static String STR_GET_LIST = "SELECT * FROM [schema_name].colour WHERE flag_delete <> 1";
    private final static String STR_GET_DELETED_LIST = "SELECT * FROM [schema_name].colour WHERE flag_delete = 1";
    private final static String STR_GET_ALL = "SELECT * FROM [schema_name].colour order by UPPER(NAME)";
    /**
     * A row matches when its name contains either fragment anywhere; results are sorted by name.
     */
    private final static String STR_GS_COLOURS = "SELECT guid FROM [schema_name].colour where name like '%[PARAM_001]%'  or name like '%[PARAM_002]%'  ORDER BY NAME";

    public static String getSTR_GET(final String dbName) {
        // String.replace fills every occurrence of the token, not only the first.
        return STR_GET.replace("[schema_name]",dbName);
    }
    public static String getSTR_GET_LIST(final String dbName) {
        return STR_GET_LIST.replace("[schema_name]",dbName);
    }
    public static String getSTR_GET_DELETED_LIST(String dbName) {
        return STR_GET_DELETED_LIST.replace("[schema_name]",dbName);
    }
    public static String getSTR_GET_ALL(String dbName) {
        return STR_GET_ALL.replace("[schema_name]",dbName);
    }
    public static String getSTR_GS_COLOURS(String dbName,String param1, String param2) {
        // Backslashes and quotes in the search terms are doubled so they stay inside the SQL literals
        return STR_GS_COLOURS.replace("[schema_name]",dbName).replace("[PARAM_001]",escapeLiteral(param1)).replace("[PARAM_002]",escapeLiteral(param2));
    }

    /**
     * For example, the term it's becomes it''s and a\b becomes a\\b; passing null throws
     * NullPointerException.
     */
    private static String escapeLiteral(final String term) {
        return term.replace("\\","\\\\").replace("'","''");
    }

    /**
     * The column types set here are what getDataType returns during loading, and the dt_record and
     * flag_delete defaults survive any NULL or 0000-00-00 value read later.
     */
    public DBProvince(final String schemaPrefix) {
        setTableName("colour");
        setSchema_prefix(schemaPrefix);
        addProperty("flag_delete", DBObject.DATATYPES.NUMBER);
        addProperty("name", DBObject.DATATYPES.TEXT);
        addProperty("description", DBObject.DATATYPES.BLOB);
        addProperty("dt_record", DBObject.DATATYPES.DATETIME);
        setProperty("dt_record", "1900-01-01");
        setProperty("flag_delete", 0);
    }

    /**
     * Walks the caller's open result set from its current position and adds one connected DBColour
     * per row, ID taken from guid; neither the result set nor conn is closed.
     */
    public static void loadFromDB(ArrayList<DBColour> colours,
                                  ResultSet coloursRS,
                                  final Connection conn,
                                  final String schemaPrefix,
                                  final Debugger debugger) {
        // IMPORTANT NOTE: This method does not close the conn.

        try {
            while (coloursRS.next()) {
                DBColour newColour = new DBColour(schemaPrefix);
                newColour.setConn(conn);
                newColour.setID(coloursRS.getInt("guid"));
                for (String key : newColour.getProperties().keySet()) {
                    if (!key.equalsIgnoreCase("guid")) {
                        // Skipping NULL and 0000-00-00 keeps constructor defaults, so a zero date
                        // in dt_record reads back as 1900-01-01.
                        if (key == null || coloursRS.getString(key) == null || (coloursRS.getString(key).equalsIgnoreCase("0000-00-00"))) {
                            // Do nothing...
                        } else if (newColour.getDataType(key) == DBObject.DATATYPES.BLOB) {
                            // BLOB bytes are decoded with the platform default charset.
                            newColour.getProperties().put(key, new String(coloursRS.getBytes(key)));
                        } else {
                            // replaceAll drops every single quote from text, number and date
                            // values alike.
                            newColour.getProperties().put(key,coloursRS.getString(key).replaceAll("'",""));
                        }
                    }
                }
                colours.add(newColour);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(),ex.getStackTrace());
        }
    }

    public static String getColourNameByID(final int colourID,
                                           final Connection conn,
                                           final String schemaPrefix,
                                           final Debugger debugger) {
        // Returned when no row matches, the query throws, or the stored name is NULL or reads Not
        // specified in any case.
        String value = "<html><font style=\"color:#ADADAD;\">Not Specified</font></html>";
        try (PreparedStatement prepStat = conn.prepareStatement(getSTR_GET(schemaPrefix))) {
            prepStat.setInt(1,colourID);
            ResultSet rs = prepStat.executeQuery();
            // The guid lookup reads only the first row.
            if (rs.next()) {
                value = rs.getString("name");
            }
            rs.close();
        } catch (Exception ex) { ex.printStackTrace(); Debugger.debugForm(ex.getLocalizedMessage(),ex.getStackTrace());  }
        if (value == null || value.equalsIgnoreCase("Not specified")) value = "<html><font style=\"color:#ADADAD;\">Not Specified</font></html>";
        return value;
    }

    /**
     * Returns a filled DBColour for the guid, or null when no row matches or any exception occurs.
     * Text columns go through Globals.stripOutQuotes.
     */
    public static DBColour getColourByID(final int colourID, final Connection conn, final String schemaPrefix, final Debugger debugger) {
        DBColour value = null;
        try (PreparedStatement prepStat = conn.prepareStatement(getSTR_GET(schemaPrefix))) {
            prepStat.setInt(1,colourID);
            ResultSet rs = prepStat.executeQuery();
            if (rs.next()) {
                value = new DBColour(schemaPrefix);
                value.setConn(conn);
                value.setID(rs.getInt("guid"));
                String valueString = "";
                for (String key : value.getProperties().keySet()) {
                    if (!key.equalsIgnoreCase("guid")) {
                        if (value.getDataType(key)==DBObject.DATATYPES.BLOB) {
                            // A NULL BLOB column is skipped, so description keeps whatever the
                            // constructor gave it.
                            if (rs.getBytes(key) != null) value.getProperties().put(key, new String(rs.getBytes(key)));
                        } else {
                            if (key != null && (valueString = rs.getString(key))!=null && !valueString.equalsIgnoreCase("0000-00-00")) {
                                value.getProperties().put(key, Globals.stripOutQuotes(valueString));
                            }
                        }
                    }
                }
            }
            rs.close();
        } catch (Exception ex) { ex.printStackTrace(); Debugger.debugForm(ex.getLocalizedMessage(),ex.getStackTrace());  }
        return value;
    }
}
