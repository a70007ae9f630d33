package garrotor.mivinem.DBObjects;

import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * DBAward_Type
 * This is a template for the 'colour' table
 */
public class DBAward_Type extends DBObject {
    
    // This constanst is used for the Standard Query when trying to get 1 database record as a resultset    
    private static final String STR_GET = "SELECT * FROM [schema_name].colour WHERE guid = ?";
        
    // this query gets a list of all active records from the database
    // flag_delete <> 1
    private static final String STR_GET_LIST = "SELECT * FROM [schema_name].colour WHERE flag_delete <> 1";

    // this query gets a list of all deleted records from the database
    // flag_delete = 1
    private static final String STR_GET_DELETED_LIST = "SELECT * FROM [schema_name].colour WHERE flag_delete = 1";
    
    // this query gets a list of all records from the database
    private static final String STR_GET_ALL = "SELECT * FROM [schema_name].colour order by UPPER(NAME)";
    
    // searches the records by name for either of two terms
    private static final String STR_GS_COLOURS = "SELECT guid FROM [schema_name].colour where name like '%[PARAM_001]%'  or name like '%[PARAM_002]%'  ORDER BY NAME";

    
    /**
     * Constructor
     * @param schemaPrefix
     */
    public DBAward_Type(String schemaPrefix)
    {
        // Define Table Name in DB
        setTableName("colour");
        
        // Define Schema Prefix
        setSchema_prefix(schemaPrefix);
        
        // Standard Columns
        addProperty("flag_delete", DBObject.DATATYPES.NUMBER); //flag_delete
        addProperty("name", DBObject.DATATYPES.TEXT); //name
        // description is typed BLOB, so both loaders read it with getBytes and build a String in
        // the platform default charset instead of using getString.
        addProperty("description", DBObject.DATATYPES.BLOB); //description
        addProperty("dt_record", DBObject.DATATYPES.DATETIME); //dt_record
        
        // Set the defaults for those fields
        setProperty("dt_record", "1900-01-01"); // DATE    
        // With flag_delete at 0 a new record counts as active, because STR_GET_LIST keeps rows
        // where flag_delete <> 1.
        setProperty("flag_delete", 0);
    }
    
            
    /**
     * Every [schema_name] token is replaced by dbName, so dbName "app" gives SELECT * FROM
     * app.colour WHERE guid = ?.
     */
    public static String getSTR_GET(String dbName)
    {
        return STR_GET.replace("[schema_name]", dbName);
    }
    
    public static String getSTR_GET_LIST(String dbName)
    {
        return STR_GET_LIST.replace("[schema_name]", dbName);
    }
    
    public static String getSTR_GET_DELETED_LIST(String dbName)
    {
        return STR_GET_DELETED_LIST.replace("[schema_name]", dbName);
    }

    /**
     * UPPER(NAME) sorts names without regard to case, so "blue" and "Blue" sort next to each
     * other.
     */
    public static String getSTR_GET_ALL(String dbName)
    {
        return STR_GET_ALL.replace("[schema_name]", dbName);
    }    
    
    /**
     * Neither term may be null, since replace is called on it. For example, param1 O'Neil becomes
     * name like '%O''Neil%'.
     */
    public static String getSTR_GS_COLOURS(String dbName, String param1, String param2)
    {
        // single quotes in the search terms are doubled so they stay inside the SQL string literal
        return STR_GS_COLOURS.replace("[schema_name]", dbName).replace("[PARAM_001]", param1.replace("'", "''")).replace("[PARAM_002]", param2.replace("'", "''"));
    }    
    
    /**
     * Appends one DBColour per remaining row of coloursRS to colours without clearing the list,
     * and leaves coloursRS open. On an SQLException the rows already added stay in the list.
     */
    public static void loadFromDB(ArrayList<DBColour> colours, ResultSet coloursRS, Connection conn, String schemaPrefix, Debugger debugger)
    {
        try
        {
            while (coloursRS.next())
            {
                DBColour newColour = new DBColour(schemaPrefix);
                newColour.setConn(conn);
                newColour.setID(coloursRS.getInt("guid"));
                
                for (String key : newColour.getProperties().keySet() )
                {
                    if (key.equalsIgnoreCase("guid"))
                    {
                        // Do Nothing, guid is loaded in the 'setID' method line above
                    }
                    else if ((key == null) || (coloursRS.getString(key) == null) || (coloursRS.getString(key).equalsIgnoreCase("0000-00-00")))
                    {
                        // don't load anything
                    }
                    else
                    {
                        // Only reached when getString gave a non-null value other than
                        // "0000-00-00", so null columns and zero dates keep the constructor
                        // defaults, e.g. dt_record stays "1900-01-01".
                        if (newColour.getDataType(key) == DBObject.DATATYPES.BLOB)
                        {
                            newColour.getProperties().put(key, new String(coloursRS.getBytes(key)));
                        }
                        else
                        {
                            // Take out the quotes
                            newColour.getProperties().put(key, coloursRS.getString(key).replaceAll("'", ""));
                        }
                    }
                }                         

                colours.add(newColour);
            }
        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }    
    }    

    /**
     * This static method returns just the 'name' of the record
     * @param colourID
     * @param conn
     * @param schemaPrefix
     * @param debugger
     * @return the name, or a grey "Not Specified" html label
     */
    public static String getColourNameByID(int colourID, Connection conn, String schemaPrefix, Debugger debugger)
    {
        // Returned unchanged when no row has this guid or the query throws.
        String value = "<html><font style=\"color:#ADADAD;\">Not Specified</font></html>";
        
        try (PreparedStatement prepStat = conn.prepareStatement(getSTR_GET(schemaPrefix)))
        {
            prepStat.setInt(1, colourID);

            ResultSet rs = prepStat.executeQuery();

            if (rs.next())
            {
                value = rs.getString("name");
            }
            
            rs.close();               
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }    
        // A stored name of "Not specified", in any case, gets the same grey label, so it looks the
        // same as a missing name.
        if (value == null || value.equalsIgnoreCase("Not specified"))
        {
            // this is needed to make the table render correctly when the value is not specified
            value = "<html><font style=\"color:#ADADAD;\">Not Specified</font></html>";
        }
        
        return value;
    }    
    
    /**
     * Returns null when no row has this guid or any exception is thrown, so callers must check for
     * null.
     */
    public static DBColour getColourByID(int colourID, Connection conn, String schemaPrefix, Debugger debugger)
    {
        DBColour value = null;
        
        try (PreparedStatement prepStat = conn.prepareStatement(getSTR_GET(schemaPrefix)))
        {
            prepStat.setInt(1, colourID);

            ResultSet rs = prepStat.executeQuery();

            if (rs.next())
            {
                value = new DBColour(schemaPrefix);
                value.setConn(conn);
                value.setID(rs.getInt("guid"));
                
                String valueString = "";
                for (String key : value.getProperties().keySet()) 
                {
                    if (key.equalsIgnoreCase("guid"))
                    {
                        // Do Nothing, guid is loaded in the 'setID' method line above
                    }
                    else 
                    {
                        if (value.getDataType(key) == DBObject.DATATYPES.BLOB)
                        {
                            // BLOB columns are read as bytes before any getString call; a null
                            // BLOB leaves the property at its constructor value.
                            byte[] blobBytes = rs.getBytes(key);
                            if (blobBytes != null)
                            {
                                value.getProperties().put(key, new String(blobBytes));
                            }
                        }
                        else if (key == null)
                        {
                            // do not set objects that end up == with a null pointer
                        }
                        else if (((valueString = rs.getString(key)) ==null))
                        {
                            // do not set objects that end up == with a null pointer
                        }
                        else if ((valueString.equalsIgnoreCase("0000-00-00")))
                        {
                            // do not set empty dates
                        }
                        else
                        {
                            // Reached only for non-null values other than the zero date
                            // "0000-00-00"; skipped columns keep their constructor defaults.
                            value.getProperties().put(key, Globals.stripOutQuotes(valueString));                                
                        }
                    }
                }
            }
                
            rs.close();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }    
        return value;
    }
}
