/*
 * Builds SQL text for a schema's colour table and describes a colour record with flag_delete,
 * name, description and dt_record columns. Each query string carries a [schema_name] marker that
 * its getSTR_ method replaces; the search query also takes two search terms. Static helpers run
 * these queries, or read a result set supplied by the caller, and build DBColour objects by
 * copying each declared column from the row into the object's value map. Failures are printed and
 * passed to Debugger.debugForm instead of being thrown.
 */
package garrotor.mivinem.DBObjects;

import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class DBOffering extends DBObject {

    private static final String STR_GET = "SELECT * FROM [schema_name].colour WHERE guid = ?";
    private static final String STR_GET_LIST = "SELECT * FROM [schema_name].colour WHERE flag_delete <> 1";
    private static final String STR_GET_DELETED_LIST = "SELECT * FROM [schema_name].colour WHERE flag_delete = 1";
    private static final String STR_GET_ALL = "SELECT * FROM [schema_name].colour order by UPPER(NAME)";
    private static final String STR_GS_COLOURS = "SELECT guid FROM [schema_name].colour where name like '%[PARAM_001]%' "
            + " or name like '%[PARAM_002]%' "
            + " ORDER BY NAME";

    /**
     * dt_record defaults to 1900-01-01 so that saveToDB always has a date Date.valueOf can parse;
     * description starts as null.
     */
    public DBOffering(String schemaPrefix) {
        this.setTableName("colour");
        this.setSchema_prefix(schemaPrefix);
        this.addProperty("flag_delete", DBObject.DATATYPES.NUMBER);
        this.addProperty("name", DBObject.DATATYPES.TEXT);
        this.addProperty("description", DBObject.DATATYPES.BLOB);
        this.addProperty("dt_record", DBObject.DATATYPES.DATETIME);
        this.setProperty("dt_record", "1900-01-01");
        this.setProperty("flag_delete", 0);
    }

    public static String getSTR_GET(String dbName) {
        // String.replace works on literal text and replaces every occurrence of the marker.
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
     * Matches names that contain either term. For example, dbName "s" with terms "red" and
     * "O'Neil" gives name like '%red%' or name like '%O''Neil%' against s.colour. A % or _ inside
     * a term still acts as a LIKE wildcard.
     */
    public static String getSTR_GS_COLOURS(String dbName, String param1, String param2) {
        // search terms are placed inside quoted literals, so their quotes are doubled
        return STR_GS_COLOURS.replace("[schema_name]", dbName).replace("[PARAM_001]", param1.replace("'", "''")).replace("[PARAM_002]", param2.replace("'", "''"));
    }

    /**
     * Adds one DBColour to the caller's list for each remaining row of the caller's result set,
     * which this method neither rewinds nor closes. Non-BLOB values have every apostrophe removed.
     * A SQLException ends the loop, and colours built from earlier rows stay in the list.
     */
    public static void loadFromDB(ArrayList<DBColour> colours, ResultSet coloursRS, Connection conn, String schemaPrefix, Debugger debugger) {
        try {
            while (coloursRS.next()) {
                DBColour newColour = new DBColour(schemaPrefix);
                newColour.setConn(conn);
                newColour.setID(coloursRS.getInt("guid"));
                for (String key : newColour.getProperties().keySet()) {
                    if (!key.equalsIgnoreCase("guid")) {
                        if (key != null) {
                            // Null and zero-date values leave the new object's defaults in place,
                            // for example dt_record 1900-01-01.
                            if ((coloursRS.getString(key) != null) && !(coloursRS.getString(key).equalsIgnoreCase("0000-00-00"))) {
                                if (newColour.getDataType(key) == DATATYPES.BLOB) {
                                    newColour.getProperties().put(key, new String(coloursRS.getBytes(key)));
                                } else {
                                    newColour.getProperties().put(key, coloursRS.getString(key).replaceAll("'", ""));
                                }
                            }
                        }
                    }
                }
                colours.add(newColour);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }
    }

    /**
     * Returns the colour's name, or a grey HTML "Not Specified" label when there is no such row,
     * the name is null, the name equals "Not specified" in any case, or the lookup throws.
     */
    public static String getColourNameByID(int colourID, Connection conn, String schemaPrefix, Debugger debugger) {
        String value = "<html><font style=\"color:#ADADAD;\">Not Specified</font></html>";
        // try-with-resources closes the prepared statement, and with it the result set, even when
        // an exception is caught below.
        try (PreparedStatement prepStat = conn.prepareStatement(getSTR_GET(schemaPrefix))) {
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
        if (value == null || value.equalsIgnoreCase("Not specified")) {
            value = "<html><font style=\"color:#ADADAD;\">Not Specified</font></html>";
        }
        return value;
    }

    /**
     * Returns a DBColour filled from the row, or null when no row matches or the lookup throws. A
     * null BLOB here keeps the object's earlier value instead of storing null as
     * DBObject.loadFromDB does.
     */
    public static DBColour getColourByID(int colourID, Connection conn, String schemaPrefix, Debugger debugger) {
        DBColour value = null;
        try (PreparedStatement prepStat = conn.prepareStatement(getSTR_GET(schemaPrefix))) {
            prepStat.setInt(1, colourID);
            ResultSet rs = prepStat.executeQuery();
            if (rs.next()) {
                value = new DBColour(schemaPrefix);
                value.setConn(conn);
                value.setID(rs.getInt("guid"));
                String valueString = "";
                for (String key : value.getProperties().keySet()) {
                    if (!key.equalsIgnoreCase("guid")) {
                        if (value.getDataType(key) == DATATYPES.BLOB) {
                            byte[] bytes = rs.getBytes(key);
                            if (bytes != null) {
                                value.getProperties().put(key, new String(bytes));
                            }
                        } else {
                            if (key != null) {
                                valueString = rs.getString(key);
                                if (valueString != null && !valueString.equalsIgnoreCase("0000-00-00")) {
                                    value.getProperties().put(key, Globals.stripOutQuotes(valueString));
                                }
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
