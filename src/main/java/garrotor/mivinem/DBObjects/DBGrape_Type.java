/*
 * Holds a colour-table row as a DBObject and supplies static methods that build schema-qualified
 * SQL and convert result rows into DBColour instances. Construction registers four typed columns
 * and gives two of them defaults. The getSTR_ helpers substitute the caller's schema for
 * [schema_name]; getColourByID and getColourNameByID use STR_GET with a bound guid, and loadFromDB
 * consumes an already executed result set. Errors go to printStackTrace and Debugger.debugForm
 * instead of propagating, so the outcome is null, the grey placeholder name or a list holding the
 * rows read before the failure.
 */
package garrotor.mivinem.DBObjects;

import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class DBGrape_Type extends DBObject {

    /**
     * The guid is bound with setInt to the "?", not concatenated into the query.
     */
    private final static String STR_GET                = "SELECT * FROM [schema_name].colour WHERE guid = ?";
    /**
     * A NULL flag_delete satisfies neither "<> 1" nor "= 1" in SQL, so such rows show up in
     * neither list.
     */
    private final static String STR_GET_LIST           = "SELECT * FROM [schema_name].colour WHERE flag_delete <> 1";
    private final static String STR_GET_DELETED_LIST   = "SELECT * FROM [schema_name].colour WHERE flag_delete = 1";
    /**
     * Includes deleted rows; UPPER makes the name ordering ignore letter case.
     */
    private final static String STR_GET_ALL            = "SELECT * FROM [schema_name].colour order by UPPER(NAME)";

    /**
     * Selects guids whose name contains either fragment; because the fragments are spliced into
     * the text, an empty one yields '%%' and matches every non-null name.
     */
    private final static String STR_GS_COLOURS         =
                                  "SELECT guid " +
                                  "FROM [schema_name].colour " +
                                  "where name like '%[PARAM_001]%' " +
                                  " or name like '%[PARAM_002]%' " +
                                  " ORDER BY NAME";

    /**
     * Every literal [schema_name] is replaced, e.g. "cellar" yields "SELECT * FROM cellar.colour
     * WHERE guid = ?".
     */
    public static String getSTR_GET(String schemaName) {return STR_GET.replace("[schema_name]", schemaName);}
    public static String getSTR_GET_LIST(String schemaName) {return STR_GET_LIST.replace("[schema_name]", schemaName);}
    public static String getSTR_GET_DELETED_LIST(String schemaName) {return STR_GET_DELETED_LIST.replace("[schema_name]", schemaName);}
    public static String getSTR_GET_ALL(String schemaName) {return STR_GET_ALL.replace("[schema_name]", schemaName);}
    /**
     * For example "O'Neil" is inserted as "ONeil"; passing null for either colour raises
     * NullPointerException.
     */
    public static String getSTR_GS_COLOURS(String schemaName,
                                              String colour_01,
                                              String colour_02) {
        // quotes are stripped so the values cannot break out of the LIKE patterns
        return STR_GS_COLOURS.replace("[schema_name]", schemaName).
                              replace("[PARAM_001]", colour_01.replace("'", "")).
                              replace("[PARAM_002]", colour_02.replace("'", ""));
    }

    public DBGrape_Type(String schemaPrefix) {

        
        // default values
        super.setTableName("colour");
        // Table and schema prefix are assigned first so the object knows where it lives before its
        // columns exist.
        super.setSchema_prefix(schemaPrefix);

        // field description
        addProperty("flag_delete", DATATYPES.NUMBER);
        addProperty("name", DATATYPES.TEXT);
        // Loaders test for BLOB to read this column as bytes rather than as a string.
        addProperty("description", DATATYPES.BLOB);
        addProperty("dt_record", DATATYPES.DATETIME);

        // default values
        setProperty("dt_record", "1900-01-01");
        // A fresh object has flag_delete 0, which STR_GET_LIST treats as live, and a placeholder
        // date.
        setProperty("flag_delete", 0);
    }

    /**
     * Advances the cursor until it is exhausted, adding one DBColour per row; closing the result
     * set is left to the caller.
     */
    public static void loadFromDB(ArrayList<DBColour> colours, ResultSet coloursRS, Connection conn, String schema_prefix, Debugger debugger) {
        try {
            while (coloursRS.next()) {
                DBColour newColour = new DBColour(schema_prefix);
                newColour.setConn(conn);
                // The guid is stored via setID and excluded from the property loop so it is not
                // written twice.
                newColour.setID(coloursRS.getInt("guid"));
                for (String key : newColour.getProperties().keySet()) {
                    // Values that are NULL or the text "0000-00-00" are skipped, leaving the
                    // DBColour constructor's default in place.
                    if ( !key.equalsIgnoreCase("guid")
                            && key != null
                            && coloursRS.getString(key) != null
                            && !coloursRS.getString(key).equalsIgnoreCase("0000-00-00")) {
                        if (newColour.getDataType(key) == DATATYPES.BLOB) {
                            // Decoded using the platform default charset.
                            newColour.getProperties().put(key, new String(coloursRS.getBytes(key)));
                        } else {
                            // All single quotes are dropped from non-BLOB text, e.g. "l'Étoile"
                            // becomes "lÉtoile".
                            newColour.getProperties().put(key, coloursRS.getString(key).replaceAll("'", ""));
                        }
                    }
                }
                colours.add(newColour);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
            // After an SQLException the loop stops and the list keeps whatever was added so far.
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }
    }

    /**
     * Gives the row's name, or grey HTML "Not Specified" text for a missing row, a null name or an
     * error.
     */
    public static String getColourNameByID(int colourID,
                                           Connection conn,
                                           String schema_name,
                                           Debugger debugger) {
        // Starting with the placeholder means a failure or an empty result still yields it.
        String value = "<html><font style=\"color:#ADADAD;\">Not Specified</font></html>";
        // prepare the query statement
        try (PreparedStatement prepStat = conn.prepareStatement(getSTR_GET(schema_name))) {
            prepStat.setInt(1, colourID);
            ResultSet rs = prepStat.executeQuery();
            if (rs.next()) {
                value = rs.getString("name");
            }
            rs.close();
         } catch (Exception ex) {
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }
        // Null and a stored "Not specified" in any case are both replaced by the HTML placeholder,
        // so callers display one form.
        if (value == null || value.equalsIgnoreCase("Not specified")) {
            value = "<html><font style=\"color:#ADADAD;\">Not Specified</font></html>";
        }
        return value;
    }

    /**
     * Yields null if the guid has no row or any exception is thrown; otherwise a DBColour whose
     * connection is set to conn.
     */
    public static DBColour getColourByID(int colourID,
                                          Connection conn, 
                                          String schema_name,
                                          Debugger debugger) {
        DBColour value = null;
        ResultSet rs;        
        // prepare the query statement
        try (PreparedStatement prepStat =
                    conn.prepareStatement(
                    getSTR_GET(schema_name))) {
            prepStat.setInt(1, colourID);
            rs = prepStat.executeQuery();

            if (rs.next()) {
                value = new DBColour(schema_name);
                value.setConn(conn);
                value.setID(rs.getInt("guid"));
                String valueString = "";
                // get the properties one by one
                for (String key : value.getProperties().keySet()) {
                    if (!key.equalsIgnoreCase("guid")) {
                        if (value.getDataType(key) == DATATYPES.BLOB) {
                            byte[] bytes = rs.getBytes(key);
                            // A NULL BLOB is not copied, so the constructor default stays.
                            if (bytes != null) {
                                value.getProperties().put(key, new String(bytes));
                            }
                        } else {
                            if (key != null && (valueString = rs.getString(key)) != null && !valueString.equalsIgnoreCase("0000-00-00")) {
                                // Uses Globals.stripOutQuotes here, unlike the inline replaceAll
                                // in loadFromDB.
                                value.getProperties().put(key, Globals.stripOutQuotes(valueString));
                            }
                        }
                    }
                }
            }
            // Runs only when no exception occurred; try-with-resources closes the statement either
            // way, and JDBC closes its result set with it.
            rs.close();


        } catch (Exception ex) {
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }
        return value;
    }


}
