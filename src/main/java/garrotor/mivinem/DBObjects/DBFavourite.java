/*
 * Generates the colour table's SQL for a given schema and builds DBColour objects from its rows.
 * The getSTR_ methods substitute the schema into fixed templates; the constructor sets up the
 * DBObject base with the table, schema, four typed columns and defaults for dt_record and
 * flag_delete. loadFromDB appends one DBColour per row of a result set the caller already
 * executed, and getColourNameByID and getColourByID each prepare the by-guid query for one id. In
 * these two lookups the statement is closed in a finally block through closeStatement, and
 * database errors are logged through printStackTrace and Debugger.debugForm rather than thrown.
 */
package garrotor.mivinem.DBObjects;

import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class DBFavourite extends DBObject
{

    // complete sql query strings for this table to be kept in a central place.
    private static final String STR_GET = "SELECT * FROM [schema_name].colour WHERE guid = ?";
    /**
     * Anything other than flag_delete = 1 is live, except NULL, which matches neither this nor the
     * deleted-list query.
     */
    private static final String STR_GET_LIST = "SELECT * FROM [schema_name].colour WHERE flag_delete <> 1";
    private static final String STR_GET_DELETED_LIST = "SELECT * FROM [schema_name].colour WHERE flag_delete = 1";
    /**
     * Sorting by UPPER(NAME) ignores case, and deleted rows are returned along with live ones.
     */
    private static final String STR_GET_ALL = "SELECT * FROM [schema_name].colour order by UPPER(NAME)";
    /**
     * Returns guids only; each term is pasted into a LIKE pattern and a row matches if its name
     * contains either term.
     */
    private static final String STR_GS_COLOURS = "SELECT guid FROM [schema_name].colour where name like '%[PARAM_001]%'  or name like '%[PARAM_002]%'  ORDER BY NAME";


    /**
     * Example: dbName "shop" yields SELECT * FROM shop.colour WHERE guid = ?, leaving the
     * parameter for the caller.
     */
    public static String getSTR_GET(String dbName)
    {
        return STR_GET.replace("[schema_name]",dbName);
    }



    public static String getSTR_GET_LIST(String dbName)
    {
        return STR_GET_LIST.replace("[schema_name]",dbName);
    }


    public static String getSTR_GET_DELETED_LIST(String dbName)
    {
        return STR_GET_DELETED_LIST.replace("[schema_name]",dbName);
    }


    public static String getSTR_GET_ALL(String dbName)
    {
        return STR_GET_ALL.replace("[schema_name]",dbName);
    }


    /**
     * Example: "grey" and "l'eau" become '%grey%' and '%l''eau%'; a null term throws
     * NullPointerException.
     */
    public static String getSTR_GS_COLOURS(String dbName,String param1,String param2)
    {
        // quotes are doubled so the search terms stay inside the SQL string literals
        return STR_GS_COLOURS.replace("[schema_name]",dbName) .replace("[PARAM_001]",param1.replace("'", "''")) .replace("[PARAM_002]",param2.replace("'", "''"));
    }



    /**
     * Class constructor
     */
    public DBFavourite(String schemaPrefix)
    {
        super();

        this.setTableName("colour");


        this.setSchema_prefix(schemaPrefix);

        // guid is left out of the properties and set through setID when rows are loaded.
        addProperty("flag_delete", DBObject.DATATYPES.NUMBER);
        addProperty("name", DBObject.DATATYPES.TEXT);
        addProperty("description", DBObject.DATATYPES.BLOB);
        addProperty("dt_record", DBObject.DATATYPES.DATETIME);

        // A new object therefore reads dt_record 1900-01-01 and flag_delete 0 until a load
        // replaces them.
        setProperty("dt_record", "1900-01-01");
        setProperty("flag_delete", 0);


    }


    /**
     * Used to load a resultset from a query into a provided ArrayList object
     *
     * @param colours ArrayList object into which the records extracted from the provided resultset will be loaded.
     * @param coloursRS ResultSet of the colour table containing all the records matching whatever query was used to get the resultset.
     * @param conn Connection object allowing the newly creating DBColour object to work with the database.
     * @param schemaPrefix String parameter giving the schema name used by the newly created DBColour objects.
     */
    public static void loadFromDB(ArrayList<DBColour> colours, ResultSet coloursRS, Connection conn, String schemaPrefix, Debugger debugger)
    {

        try
        {
            // Reads forward from the cursor's current position and never closes the result set,
            // which stays with its owner.
            while (coloursRS.next())
            {


                DBColour newColour = new DBColour(schemaPrefix);


                newColour.setConn(conn);
                newColour.setID(coloursRS.getInt("guid"));

                // Every DBColour property name is requested as a column; one absent from the
                // result set raises SQLException and halts the whole load.
                for (String key : newColour.getProperties().keySet())
                {
                    if (!key.equalsIgnoreCase("guid"))
                    {
                        // NULL values and the zero date 0000-00-00 are passed over, so DBColour's
                        // default remains.
                        if (key != null && coloursRS.getString(key)!=null && !coloursRS.getString(key).equalsIgnoreCase("0000-00-00"))
                        {

                            if (newColour.getDataType(key)==DBObject.DATATYPES.BLOB)
                            {

                                // Converts the BLOB to text using the platform default charset.
                                newColour.getProperties().put(key, new String(coloursRS.getBytes(key)));

                            } else
                            {
                                // Single quotes are stripped, not escaped, so l'eau is stored as
                                // leau.
                                newColour.getProperties().put(key, coloursRS.getString(key).replaceAll("'", ""));
                            }
                        }
                    }
                }

                // Only fully read rows are appended; on an exception the earlier rows remain and
                // the rest of the result set is not read.
                colours.add(newColour);

            }

        } catch (SQLException ex)
        {
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }


    }



    public static String getColourNameByID(int colourID, Connection conn, String schemaPrefix, Debugger debugger)
    {
        // Returned as-is when the guid has no row or an exception occurs before the name is read.
        String value = "<html><font style=\"color:#ADADAD;\">Not Specified</font></html>";
        // Declared outside the try so the finally block can close it; it stays null if
        // prepareStatement fails, which closeStatement allows for.
        PreparedStatement prepStat = null;

        try
        {
            prepStat = conn.prepareStatement(getSTR_GET(schemaPrefix));

            prepStat.setInt(1, colourID);

            ResultSet rs = prepStat.executeQuery();

            if (rs.next())
            {

                value = rs.getString("name");
            }

            rs.close();

        } catch (Exception ex)
        {
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        } finally
        {
            // Runs on success and failure alike; closing the statement also closes a result set an
            // exception left open.
            closeStatement(prepStat);
        }


        // A NULL name or a stored name of Not specified, in any case, gets the same grey placeholder.
        if (value == null || value.equalsIgnoreCase("Not specified"))
        {
            // Example: NULL, Not specified and NOT SPECIFIED all become this placeholder, while
            // any other stored name is returned untouched.
            value = "<html><font style=\"color:#ADADAD;\">Not Specified</font></html>";
        }


        return value;
    }


    public static DBColour getColourByID(int colourID, Connection conn, String schemaPrefix, Debugger debugger)
    {
        // A null result means no row for this guid or a failure before the row was read.
        DBColour value = null;
        PreparedStatement prepStat = null;

        try
        {
            prepStat = conn.prepareStatement(getSTR_GET(schemaPrefix));

            prepStat.setInt(1, colourID);

            ResultSet rs = prepStat.executeQuery();

            if (rs.next())
            {

                // Created before the columns are read, so an exception in the loop hands back a
                // partly filled object instead of null.
                value = new DBColour(schemaPrefix);

                value.setConn(conn);
                value.setID(rs.getInt("guid"));

                String valueString = "";

                for (String key : value.getProperties().keySet())
                {
                    if (!key.equalsIgnoreCase("guid"))
                    {
                        if (value.getDataType(key)==DBObject.DATATYPES.BLOB)
                        {
                            // Fetched once and reused, then decoded with the platform default
                            // charset.
                            byte[] bytes = rs.getBytes(key);
                            if (bytes != null)
                            {
                                value.getProperties().put(key, new String(bytes));
                            }

                        } else
                        {
                            // NULL and 0000-00-00 text columns keep their defaults; BLOB columns
                            // are only skipped when NULL.
                            if (key != null && (valueString = rs.getString(key)) != null && !valueString.equalsIgnoreCase("0000-00-00"))
                            {
                                // Text values pass through Globals.stripOutQuotes, unlike
                                // loadFromDB, which uses replaceAll to remove quotes.
                                value.getProperties().put(key, Globals.stripOutQuotes(valueString));
                            }
                        }
                    }
                }

            }

            rs.close();

        } catch (Exception ex)
        {
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        } finally
        {
            // Always reached, so the statement is released whether the lookup returned a row,
            // found none or threw.
            closeStatement(prepStat);
        }


        return value;
    }


    /**
     * Null-safe close used by both lookups' finally blocks; a close failure is only printed, never
     * sent to Debugger or thrown, so it cannot change the value the lookup returns.
     */
    private static void closeStatement(PreparedStatement prepStat)
    {
        if (prepStat != null)
        {
            try
            {
                prepStat.close();
            } catch (SQLException ex)
            {
                ex.printStackTrace();
            }
        }
    }

}
