/*
 * Reads rows of the colour table from a schema the caller names, producing DBColour objects, and
 * builds the SQL text used against that table. The constructor registers four typed columns and
 * their defaults with the DBObject base. The static getters insert the schema into fixed
 * templates. loadFromDB, getColourNameByID and getColourByID read a result set, or query through a
 * Connection the caller supplies, creating DBColour instances, not DBCompany ones. Errors are
 * printed and passed to the Debugger, not thrown, so callers see a partial list, the placeholder
 * name or null.
 */
package garrotor.mivinem.DBObjects;

import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class DBCompany extends DBObject {
//***********************************************************************************************************
    private static final String STR_GET = "SELECT * FROM [schema_name].colour WHERE guid = ?";
//***********************************************************************************************************
    private static final String STR_GET_LIST = "SELECT * FROM [schema_name].colour WHERE flag_delete <> 1";
//***********************************************************************************************************
    private static final String STR_GET_DELETED_LIST = "SELECT * FROM [schema_name].colour WHERE flag_delete = 1";
//***********************************************************************************************************
    private static final String STR_GET_ALL = "SELECT * FROM [schema_name].colour order by UPPER(NAME)";
//***********************************************************************************************************
    private static final String STR_GS_COLOURS = "SELECT guid FROM [schema_name].colour where name like '%[PARAM_001]%' " +
                                            " or name like '%[PARAM_002]%' " +
                                            " ORDER BY NAME";
//***********************************************************************************************************
    //basic constructor ---------------------------------------------------------------------------------------------------------------
    public DBCompany(String schemaPrefix) {
        super();

        // The instance holds table and schema; the static templates carry their own table name and
        // take the schema only via the getters.
        setTableName("colour");
        setSchema_prefix(schemaPrefix);
        // The loaders fetch a column named after each key in getProperties(), so anything
        // registered here needs a matching column in colour.
        addProperty("flag_delete", DATATYPES.NUMBER);
        addProperty("name", DATATYPES.TEXT);
        // BLOB type makes the loaders read description as bytes and decode it.
        addProperty("description", DATATYPES.BLOB);
        addProperty("dt_record", DATATYPES.DATETIME);

        // Defaults persist when a loaded column is null or 0000-00-00, as the put is skipped; a
        // zero date therefore loads as 1900-01-01.
        setProperty("dt_record", "1900-01-01");
        setProperty("flag_delete", 0);
    }
    //getters-------------------------------------------------------------------------------------------------------------------------
    public static String getSTR_GET(String dbName) {
        // Literal replacement of every placeholder: dbName "cellar" gives SELECT * FROM
        // cellar.colour WHERE guid = ?, leaving ? for the caller to bind.
        return STR_GET.replace("[schema_name]", dbName);
    }
    //---------------------------------------------------------------------------------------------------------------------------------
    public static String getSTR_GET_LIST(String dbName) {
        // Rows with a NULL flag_delete fail "<> 1" under SQL's three-valued logic, so they appear
        // in neither this list nor the deleted list.
        return STR_GET_LIST.replace("[schema_name]", dbName);
    }
    //---------------------------------------------------------------------------------------------------------------------------------
    public static String getSTR_GET_DELETED_LIST(String dbName) {
        return STR_GET_DELETED_LIST.replace("[schema_name]", dbName);
    }
    //---------------------------------------------------------------------------------------------------------------------------------
    public static String getSTR_GET_ALL(String dbName) {
        // All rows, live and deleted, sorted by name without regard to case through UPPER.
        return STR_GET_ALL.replace("[schema_name]", dbName);
    }
    //---------------------------------------------------------------------------------------------------------------------------------
    public static String getSTR_GS_COLOURS(String dbName, String param1, String param2) {
        //search terms are escaped because they are placed inside quoted SQL literals
        return STR_GS_COLOURS.replace("[schema_name]", dbName)
                .replace("[PARAM_001]", param1.replace("\\", "\\\\").replace("'", "''"))
                .replace("[PARAM_002]", param2.replace("\\", "\\\\").replace("'", "''"));
    }

    //static methods------------------------------------------------------------------------------------------------------------------
    public static void loadFromDB(ArrayList<DBColour> colours, ResultSet coloursRS, Connection conn, String schemaPrefix, Debugger debugger) {
        // Consumes the caller's result set from its current row onwards, appending a DBColour per
        // row; the set is not closed here.
        try {
            //while we're not at the end of the colours result set, add a colour
            while (coloursRS.next()) {
                //create colour
                DBColour newColour = new DBColour(schemaPrefix);
                //set connection to link with database
                newColour.setConn(conn);
                //set id from database record
                newColour.setID(coloursRS.getInt("guid"));

                //fill out colour details -----------------------------------------------------
                for (String key : newColour.getProperties().keySet()) {
                    // guid was taken by setID already; getInt reports SQL NULL as 0.
                    if (!key.equalsIgnoreCase("guid")) {
                        // Null columns and 0000-00-00 in any case are left out, keeping the
                        // constructor default. getString also runs on BLOB columns here, only as
                        // this test.
                        if ((key != null) && (coloursRS.getString(key) != null) && (!(coloursRS.getString(key).equalsIgnoreCase("0000-00-00")))) {
                            if (newColour.getDataType(key) == DATATYPES.BLOB){
                                // new String(byte[]) uses the platform default charset.
                                newColour.getProperties().put(key, new String (coloursRS.getBytes(key)));
                            } else {
                                // replaceAll with a single quote as pattern strips every quote,
                                // since that character has no regex meaning: l'Ile is stored as
                                // lIle.
                                newColour.getProperties().put(key, coloursRS.getString(key).replaceAll("'", ""));
                            }
                        }//if
                    }//if
                }//forkey

                //add colour to colours list
                colours.add(newColour);
                //next colour
            }//while
        }catch (SQLException ex) {
            // Not rethrown; the loop stops and the caller keeps whatever rows came before the
            // failure.
            ex.printStackTrace();
            debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }//try
    }//loadFromDB

    //---------------------------------------------------------------------------------------------------------------------------------
    public static String getColourNameByID(int colourID, Connection conn, String schemaPrefix, Debugger debugger) {
        // Returned when no row matches, on any exception, or when name is null or reads Not
        // specified.
        String value = "<html><font style=\"color:#ADADAD;\">Not Specified</font></html>";
        //create SQL command
        try (PreparedStatement prepStat = conn.prepareStatement(getSTR_GET(schemaPrefix))) {
            // The id goes in as a bound parameter.
            prepStat.setInt(1, colourID);
            //execute statement
            ResultSet rs = prepStat.executeQuery();
            // Only the first row is taken.
            if (rs.next()) {
                value = rs.getString("name");
            }//if
            //close resultset
            rs.close();
        } catch (Exception ex) {
            // Closing the statement via try-with-resources closes its ResultSet under JDBC,
            // covering the case where rs.close() is skipped.
            ex.printStackTrace();
            debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }//try
        //Make it look pretty
        if (value == null || value.equalsIgnoreCase("Not specified")) {
            // Null names and a stored Not specified display as the same HTML placeholder; the
            // placeholder never matches this test itself.
            value = "<html><font style=\"color:#ADADAD;\">Not Specified</font></html>";
        }
        //return value
        return value;
    }//getColourNameByID
    
    //---------------------------------------------------------------------------------------------------------------------------------
    public static DBColour getColourByID(int colourID, Connection conn, String schemaPrefix, Debugger debugger) {
        // Null is returned for no matching row or a failure before creation; an exception during
        // filling returns the partly filled object.
        DBColour value = null;
        //create SQL command
        try (PreparedStatement prepStat = conn.prepareStatement(getSTR_GET(schemaPrefix))) {
            prepStat.setInt(1, colourID);
            //execute statement
            ResultSet rs = prepStat.executeQuery();
            if (rs.next()) {
                // Starts with the constructor defaults, kept for skipped columns.
                value = new DBColour(schemaPrefix);
                value.setConn(conn);
                value.setID(rs.getInt("guid"));
                // Assigned inside the condition below so getString runs once per text column.
                String valueString = "";

                //fill out colour details -----------------------------------------------------
                for (String key : value.getProperties().keySet()) {
                    if (!key.equalsIgnoreCase("guid")) {
                        // For BLOBs only a null byte array is skipped; there is no 0000-00-00
                        // check, unlike in loadFromDB.
                        if (value.getDataType(key) == DATATYPES.BLOB){
                            byte[] blobBytes = rs.getBytes(key);
                            if (blobBytes != null) {
                                // Decoded with the platform default charset.
                                value.getProperties().put(key, new String (blobBytes));
                            }
                        } else {
                            if ((key != null) && ((valueString = rs.getString(key)) != null) && (!(valueString.equalsIgnoreCase("0000-00-00")))) {
                                // Uses Globals.stripOutQuotes, whereas loadFromDB strips quotes
                                // with replaceAll.
                                value.getProperties().put(key, Globals.stripOutQuotes(valueString));
                            }//if
                        }
                    }//if
                }//forkey

            }//if
            //close resultset
            rs.close();
        } catch (Exception ex) {
            // Reported, not thrown; a null return covers both a missing row and an early failure.
            ex.printStackTrace();
            debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }//try
        //return object
        return value;
    }//getColourByID
}//class
