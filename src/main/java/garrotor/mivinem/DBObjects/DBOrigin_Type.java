/*
 * Loads colour-table rows from one schema as DBColour objects and builds the SQL text for that
 * table with the schema filled in. Every constant carries a [schema_name] token that its getter
 * replaces. The lookups prepare STR_GET and bind the id as its only parameter. loadFromDB consumes
 * an already-run result set row by row. Errors are printed and shown through Debugger.debugForm
 * instead of being thrown.
 */
package garrotor.mivinem.DBObjects;

import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class DBOrigin_Type extends garrotor.mivinem.DBObjects.DBObject {

    /**
     * After the prefix is swapped in, the single ? is set to the id; e.g. prefix "cellar" gives
     * SELECT * FROM cellar.colour WHERE guid = ?.
     */
    private static final String STR_GET = "SELECT * FROM [schema_name].colour WHERE guid = ?";
    /**
     * Only flag_delete = 1 counts as deleted, so a NULL or 0 flag lands here, while the next query
     * returns just the 1s.
     */
    private static final String STR_GET_LIST = "SELECT * FROM [schema_name].colour WHERE flag_delete <> 1";
    private static final String STR_GET_DELETED_LIST = "SELECT * FROM [schema_name].colour WHERE flag_delete = 1";
    /**
     * Every row, deleted or not, sorted case-insensitively by name.
     */
    private static final String STR_GET_ALL = "SELECT * FROM [schema_name].colour order by UPPER(NAME)";
    /**
     * Returns only guid values; the two search terms are written into the literal text rather than
     * bound.
     */
    private static final String STR_GS_COLOURS = "SELECT guid FROM [schema_name].colour where name like '%[PARAM_001]%' "
            + " or name like '%[PARAM_002]%' "
            + " ORDER BY NAME";

    /**
     * Declares the column types and sets dt_record to 1900-01-01 and flag_delete to 0 so a new
     * instance has values for both.
     */
    public DBOrigin_Type(String schema_prefix) {
        super();

        this.setTableName("colour");
        this.setSchema_prefix(schema_prefix);

        this.addProperty("flag_delete", DBObject.DATATYPES.NUMBER);
        this.addProperty("name", DBObject.DATATYPES.TEXT);
        this.addProperty("description", DBObject.DATATYPES.BLOB);
        this.addProperty("dt_record", DBObject.DATATYPES.DATETIME);

        this.setProperty("dt_record", "1900-01-01");
        this.setProperty("flag_delete", 0);
    }

    /**
     * The prefix is inserted verbatim into the SQL text.
     */
    public static String getSTR_GET(String schema_prefix) {
        return STR_GET.replace("[schema_name]", schema_prefix);
    }

    public static String getSTR_GET_LIST(String schema_prefix) {
        return STR_GET_LIST.replace("[schema_name]", schema_prefix);
    }

    public static String getSTR_GET_DELETED_LIST(String schema_prefix) {
        return STR_GET_DELETED_LIST.replace("[schema_name]", schema_prefix);
    }

    public static String getSTR_GET_ALL(String schema_prefix) {
        return STR_GET_ALL.replace("[schema_name]", schema_prefix);
    }

    /**
     * Doubling turns O'Hara into O''Hara and a\b into a\\b. A null term throws
     * NullPointerException, and % or _ still act as LIKE wildcards.
     */
    public static String getSTR_GS_COLOURS(String schema_prefix, String param01, String param02) {
        // search terms are escaped so they stay inside the quoted literals
        return STR_GS_COLOURS.replace("[schema_name]", schema_prefix)
                .replace("[PARAM_001]", param01.replace("\\", "\\\\").replace("'", "''"))
                .replace("[PARAM_002]", param02.replace("\\", "\\\\").replace("'", "''"));
    }

    /**
     * Reads every remaining row of coloursRS into a new DBColour and appends it to colours; the
     * result set is not closed here.
     */
    public static void loadFromDB(ArrayList<DBColour> colours, ResultSet coloursRS, Connection conn, String schema_prefix, Debugger debugger) {
        try {
            while (coloursRS.next()) {
                DBColour newColour = new DBColour(schema_prefix);
                newColour.setConn(conn);
                // The id is taken from guid directly, and the loop below leaves any guid key
                // alone.
                newColour.setID(coloursRS.getInt("guid"));
                // Each key must name a column in the result set; a missing one throws and stops
                // the whole load.
                for (String key : newColour.getProperties().keySet()) {
                    if (!key.equalsIgnoreCase("guid")) {
                        // NULLs and the zero date 0000-00-00 are skipped, so those properties keep
                        // their prior values.
                        if (key != null
                                && coloursRS.getString(key) != null
                                && !coloursRS.getString(key).equalsIgnoreCase("0000-00-00")) {
                            if (newColour.getDataType(key) == DATATYPES.BLOB) {
                                // The default charset is used to turn the blob bytes into a
                                // String.
                                newColour.getProperties().put(key, new String(coloursRS.getBytes(key)));
                            } else {
                                // All single quotes are removed, e.g. d'Or becomes dOr.
                                newColour.getProperties().put(key, coloursRS.getString(key).replaceAll("'", ""));
                            }
                        }
                    }
                }
                colours.add(newColour);
            }
        } catch (SQLException ex) {
            // Rows added before the exception stay in colours, and reading stops at the failing
            // row.
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }
    }

    public static String getColourNameByID(int colourID, Connection conn, String schema_prefix, Debugger debugger) {
        // The grey label is kept if no row matches, if the name is NULL or if the query throws
        // first.
        String value = "<html><font style=\"color:#ADADAD;\">Not Specified</font></html>";

        try (PreparedStatement prepStat = conn.prepareStatement(getSTR_GET(schema_prefix))) {
            prepStat.setInt(1, colourID);
            ResultSet rs = prepStat.executeQuery();
            if (rs.next()) {
                String name = rs.getString("name");
                // Skipping a NULL name keeps value non-null, so the check below can call
                // equalsIgnoreCase directly.
                if (name != null) {
                    value = name;
                }
            }

            // If an exception bypasses this call, closing prepStat at the end of the try still
            // closes the result set under JDBC rules.
            rs.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }

        //if the stored name is "Not Specified" show it greyed out
        if (value.equalsIgnoreCase("Not specified")) {
            value = "<html><font style=\"color:#ADADAD;\">Not Specified</font></html>";
        }

        return value;
    }

    /**
     * Null means no row matched or the query failed before reading a row; if copying fails
     * partway, the half-filled colour is returned.
     */
    public static DBColour getColourByID(int colourID, Connection conn, String schema_prefix, Debugger debugger) {
        DBColour value = null;

        try (PreparedStatement prepStat = conn.prepareStatement(getSTR_GET(schema_prefix))) {
            prepStat.setInt(1, colourID);
            ResultSet rs = prepStat.executeQuery();
            if (rs.next()) {
                value = new DBColour(schema_prefix);
                value.setConn(conn);
                value.setID(rs.getInt("guid"));
                String valueString = "";
                for (String key : value.getProperties().keySet()) {
                    if (!key.equalsIgnoreCase("guid")) {
                        if (value.getDataType(key) == DATATYPES.BLOB) {
                            // The blob is decoded with the platform default charset.
                            value.getProperties().put(key, new String(rs.getBytes(key)));
                        } else {
                            if (key != null
                                    && (valueString = rs.getString(key)) != null
                                    && !valueString.equalsIgnoreCase("0000-00-00")) {
                                // Non-blob values that are not NULL or a zero date are stored
                                // after Globals.stripOutQuotes.
                                value.getProperties().put(key, Globals.stripOutQuotes(valueString));
                            }
                        }
                    }
                }
            }

            rs.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }

        return value;
    }
}
