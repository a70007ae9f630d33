/*
 * Reads rows of the colour table into DBColour objects and provides the SQL strings used for them.
 * The constructor declares the table name, the schema prefix, four typed columns and their
 * defaults on the DBObject base. The static getSTR_ helpers substitute the schema name into fixed
 * templates. The loaders iterate the properties that DBColour registers, copy the matching
 * non-null columns from a ResultSet, and bind each result to the caller's Connection.
 */
package garrotor.mivinem.DBObjects;

import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class DBWebsite extends DBObject
{


    //GET from DB
    private static final String STR_GET =
            "SELECT * FROM [schema_name].colour "
                    + "WHERE guid = ?";

    //GET list from DB
    private static final String STR_GET_LIST =
            "SELECT * FROM [schema_name].colour "
                    + "WHERE flag_delete <> 1";

    //Get Deleted List
    private static final String STR_GET_DELETED_LIST =
            "SELECT * FROM [schema_name].colour"
                    + " WHERE flag_delete = 1";

    //Get Master list
    private static final String STR_GET_ALL =
            "SELECT * FROM [schema_name].colour "
                    + "order by UPPER(NAME)";

    //GS Colour list
    private static final String STR_GS_COLOURS =
            "SELECT guid FROM [schema_name].colour "
                    + "where name like '%[PARAM_001]%' "
                    + " or name like '%[PARAM_002]%' "
                    + " ORDER BY NAME";

    /**
     * Columns are registered with types so the base object can treat each one correctly.
     * flag_delete starts at 0, which the GET_LIST query keeps and the deleted-list query excludes.
     * dt_record starts at the placeholder 1900-01-01.
     */
    public DBWebsite(String schema_prefix)
    {
        //Init vars in superclass
        super();

        //setTableName
        this.setTableName("colour");

        //Set schema prefix
        this.setSchema_prefix(schema_prefix);

        //Add properties to base class
        this.addProperty("flag_delete", DATATYPES.NUMBER);
        this.addProperty("name", DATATYPES.TEXT);
        this.addProperty("description", DATATYPES.BLOB);
        this.addProperty("dt_record", DATATYPES.DATETIME);

        //Init defaults
        this.setProperty("dt_record", "1900-01-01");
        this.setProperty("flag_delete", 0);
    }

    /**
     * The helpers work on a copy of the constant and replace every [schema_name] token. For schema
     * cellar the result is SELECT * FROM cellar.colour WHERE guid = ?.
     */
    public static String getSTR_GET(String schema_name)
    {
        String value = STR_GET;
        value = value.replace("[schema_name]", schema_name);
        return value;
    }

    public static String getSTR_GET_LIST(String schema_name)
    {
        String value = STR_GET_LIST;
        value = value.replace("[schema_name]", schema_name);
        return value;
    }

    public static String getSTR_GET_DELETED_LIST(String schema_name)
    {
        String value = STR_GET_DELETED_LIST;
        value = value.replace("[schema_name]", schema_name);
        return value;
    }

    public static String getSTR_GET_ALL(String schema_name)
    {
        String value = STR_GET_ALL;
        value = value.replace("[schema_name]", schema_name);
        return value;
    }

    /**
     * Both parts land inside %...% LIKE patterns joined by OR. Parts Bl and Gr return the guids of
     * names containing either one, sorted by name. Passing null for either part throws
     * NullPointerException.
     */
    public static String getSTR_GS_COLOURS(String schema_name, String colour_name_part_001, String colour_name_part_002)
    {
        String value = STR_GS_COLOURS;
        value = value.replace("[schema_name]", schema_name);
        //Double single quotes so the search text stays inside the SQL literal
        value = value.replace("[PARAM_001]", colour_name_part_001.replace("'", "''"));
        value = value.replace("[PARAM_002]", colour_name_part_002.replace("'", "''"));
        return value;
    }

    /**
     * Walks the remaining rows of colours_rs and appends one new DBColour per row to the list
     * without clearing it first. The ResultSet stays open for the caller to close.
     */
    public static void loadFromDB(ArrayList<DBColour> colourlist, ResultSet colours_rs, Connection conn, String schema_name, Debugger debugger)
    {
        DBColour newdbColour = null;
        try
        {
            //Loop colours
            while (colours_rs.next())
            {
                newdbColour = new DBColour(schema_name);
                newdbColour.setConn(conn);
                newdbColour.setID(colours_rs.getInt("guid"));
                // The loop is driven by DBColour's registered keys, not by the result set's
                // columns. Extra columns are ignored, and a registered key with no matching column
                // throws SQLException.
                for (String key : newdbColour.getProperties().keySet())
                {
                    // Columns that are NULL or hold the zero date 0000-00-00 are left at the value
                    // the new object already has.
                    if (!key.equalsIgnoreCase("guid")
                            && key != null
                            && colours_rs.getString(key) != null && !colours_rs.getString(key).equalsIgnoreCase("0000-00-00"))
                    {
                        // BLOB columns are decoded with the default charset. Text and other types
                        // lose all single quotes, so It's becomes Its.
                        if (newdbColour.getDataType(key) == DATATYPES.BLOB)
                        {
                            newdbColour.getProperties().put(key, new String(colours_rs.getBytes(key)));
                        } else
                        {
                            //Clear quotes in text
                            newdbColour.getProperties().put(key, colours_rs.getString(key).replaceAll("\'", ""));
                        }
                    }
                }
                colourlist.add(newdbColour);
            }
        } catch (SQLException ex)
        {
            // The exception ends the load early, and earlier rows remain in colourlist.
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }
    }

    /**
     * Fetches the name column for one colour guid. When no row matches or the query throws, the
     * grey HTML "Not Specified" label is returned. A stored name of Not specified, in any case, is
     * replaced by that label too.
     */
    public static String getColourNameByID(int colour_guid, Connection conn, String schema_name, Debugger debugger)
    {
        String value = "<html><font style=\"color:#ADADAD;\">Not Specified</font></html>";
        // Closing the statement at the end of the try block also closes any ResultSet it produced.
        try (PreparedStatement prepStat = conn.prepareStatement(getSTR_GET(schema_name)))
        {
            ResultSet rs_colour = null;
            prepStat.setInt(1, colour_guid);
            rs_colour = prepStat.executeQuery();
            if (rs_colour.next())
            {
                value = rs_colour.getString("name");
            }
            rs_colour.close();
        } catch (Exception ex)
        {
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }

        if (value.equalsIgnoreCase("Not specified"))
        {
            value = "<html><font style=\"color:#ADADAD;\">Not Specified</font></html>";
        }
        return value;
    }

    /**
     * Returns a DBColour filled from the matching row, or null when no row has that guid or an
     * exception occurs before the object is created. Text values pass through
     * Globals.stripOutQuotes.
     */
    public static DBColour getColourByID(int colourID, Connection conn, String schema_name, Debugger debugger)
    {
        DBColour value = null;
        try (PreparedStatement prepStat = conn.prepareStatement(getSTR_GET(schema_name)))
        {
            ResultSet rs_colour = null;
            prepStat.setInt(1, colourID);
            rs_colour = prepStat.executeQuery();
            String valueString = "";
            if (rs_colour.next())
            {
                value = new DBColour(schema_name);
                value.setConn(conn);
                value.setID(rs_colour.getInt("guid"));

                //Loop fields
                for (String key : value.getProperties().keySet())
                {
                    if (!key.equalsIgnoreCase("guid"))
                    {
                        // BLOB columns are read as bytes and decoded with the platform default
                        // charset.
                        if (value.getDataType(key) == DATATYPES.BLOB)
                        {
                            value.getProperties().put(key, new String(rs_colour.getBytes(key)));
                        } else
                        {
                            // Non-BLOB values are kept only when non-null and not 0000-00-00.
                            if (key != null
                                    && (valueString = rs_colour.getString(key)) != null
                                    && !valueString.equalsIgnoreCase("0000-00-00"))
                            {
                                value.getProperties().put(key, Globals.stripOutQuotes(valueString));
                            }
                        }
                    }
                }
            }
            rs_colour.close();
        } catch (Exception ex)
        {
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }
        return value;
    }

    }
