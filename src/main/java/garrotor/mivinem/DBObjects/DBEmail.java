/*
 * Works on the colour table in the same way as DBDistrict: query templates with a [schema_name]
 * placeholder, a two-term name search, and static loaders that build DBColour objects from rows.
 * loadFromDB walks a ResultSet the caller owns and copies each declared property from the column
 * of the same name. The two lookups by guid run STR_GET on a statement that try-with-resources
 * closes. getColourNameByID maps a missing or "Not specified" name to a grey HTML label. Errors
 * are printed and passed to Debugger.debugForm rather than thrown.
 */
package garrotor.mivinem.DBObjects;

import garrotor.mivinem.util.Globals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;

/**
 * Record for the colour table with four declared columns; the loaders below create DBColour
 * instances, not instances of this class.
 */
public class DBEmail extends DBObject 
{
		
    private static final String STR_GET = 
    "SELECT * FROM [schema_name].colour WHERE guid = ?";
    
    /**
     * No ORDER BY, so the database decides the row order; only STR_GET_ALL is sorted.
     */
    private static final String STR_GET_LIST = 
    "SELECT * FROM [schema_name].colour WHERE flag_delete <> 1";
    
    private static final String STR_GET_DELETED_LIST = 
    "SELECT * FROM [schema_name].colour WHERE flag_delete = 1";
 
    private static final String STR_GET_ALL = 
    "SELECT * FROM [schema_name].colour order by UPPER(NAME)";
    
       
    /**
     * Only guids are returned, for names that contain either term. A % or _ inside a term still
     * acts as a wildcard, because the terms are pasted into the text.
     */
    private static final String STR_GS_COLOURS = "SELECT guid FROM [schema_name].colour" +
            " where name like '%[PARAM_001]%'" +
            "  or name like '%[PARAM_002]%'" +
            "  ORDER BY NAME";;
        
    /**
     * Each property name must match a colour column, because loaders read values back by that
     * name.
     */
    public DBEmail(String schemaPrefix)
    {
    	super();
        this.setTableName("colour");
        this.setSchema_prefix(schemaPrefix);
        this.addProperty("flag_delete",DATATYPES.NUMBER);
        this.addProperty("name",DATATYPES.TEXT);
        this.addProperty("description", DATATYPES.BLOB);
        this.addProperty("dt_record", DATATYPES.DATETIME);
        
 
        this.setProperty("dt_record", "1900-01-01");
        this.setProperty("flag_delete", 0);
    }

    public static String getSTR_GET(String dbName)
    {
        return DBEmail.STR_GET.replace("[schema_name]",dbName);
    }
 
    public static String getSTR_GET_LIST(String dbName)
    {
        return DBEmail.STR_GET_LIST.replace("[schema_name]",dbName);
    }

    public static String getSTR_GET_DELETED_LIST(String dbName)
    {
        return DBEmail.STR_GET_DELETED_LIST.replace("[schema_name]",dbName);
    }

    public static String getSTR_GET_ALL(String dbName)
    {
        return DBEmail.STR_GET_ALL.replace("[schema_name]",dbName);
    }

    /**
     * Example: param1 "ro" and param2 "d'or" become name like '%ro%' or name like '%d''or%'. A
     * null term throws NullPointerException.
     */
    public static String getSTR_GS_COLOURS(String dbName,String param1, String param2)
    {
        //quotes in the search terms are doubled so they stay inside the literals
        return DBEmail.STR_GS_COLOURS.replace("[schema_name]",dbName).
                                                                replace("[PARAM_001]",param1.replace("'","''")).
                                                                replace("[PARAM_002]",param2.replace("'","''"));
    }

    /**
     * Appends one DBColour per remaining row, skipping NULL columns and the zero date. BLOB bytes
     * use the platform charset, and text loses every single quote. Rows appended before an
     * SQLException stay in the list, and the ResultSet stays open for the caller.
     */
    public static void loadFromDB(ArrayList <garrotor.mivinem.DBObjects.DBColour> colours,
            java.sql.ResultSet coloursRS,
            java.sql.Connection conn, String schemaPrefix, garrotor.mivinem.util.Debugger debugger)
    {
        try
        {
            while(coloursRS.next())
            {
                garrotor.mivinem.DBObjects.DBColour newColour = new garrotor.mivinem.DBObjects.DBColour(schemaPrefix);
                newColour.setConn(conn);
                newColour.setID(coloursRS.getInt("guid"));

                for(String key:newColour.getProperties().keySet())
                {   if(!key.equalsIgnoreCase("guid")) //if the key isn't the ID
                    {

                            if(key!=null && coloursRS.getString(key)!=null
                                    && !coloursRS.getString(key).equalsIgnoreCase("0000-00-00"))
                            {
                                    if(newColour.getDataType(key)==DATATYPES.BLOB)
                                    {
                                            newColour.getProperties().put(key, new String(coloursRS.getBytes(key)));
                                    }
                            else
                            {

                                    newColour.getProperties().put(key, coloursRS.getString(key).replaceAll("'",""));

                            }
                        }
                    }
                }
                colours.add(newColour);
            }
        }
        catch(java.sql.SQLException ex)
        {
            ex.printStackTrace();
            garrotor.mivinem.util.Debugger.debugForm(ex.getLocalizedMessage(),ex.getStackTrace());
        }
    }

    /**
     * Returns the name column of the colour with this guid. No row, an exception, a NULL name, or
     * a name equal to "Not specified" in any case all yield the grey placeholder.
     */
    public static String getColourNameByID(int colourID, java.sql.Connection conn,
            String schemaPrefix, garrotor.mivinem.util.Debugger debugger)
    {
        String value = "<html><font style=\"color:#ADADAD;\">Not Specified</font></html>";
        try (PreparedStatement prepStat = conn.prepareStatement(getSTR_GET(schemaPrefix)))
        {
            prepStat.setInt(1, colourID);

            java.sql.ResultSet rs = prepStat.executeQuery();

            if(rs.next())
            {
                value = rs.getString("name");
            }
            rs.close();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            garrotor.mivinem.util.Debugger.debugForm(ex.getLocalizedMessage(),ex.getStackTrace());
        }

        // Example: a stored "not Specified" is returned as the grey HTML label, not as the raw
        // text.
        if(value == null || value.equalsIgnoreCase("Not specified"))
        {
            value = "<html><font style=\"color:#ADADAD;\">Not Specified</font></html>";
        }

        return value;
    }

    /**
     * Returns a DBColour for this guid, or null when no row matches or on any exception; text
     * columns pass through Globals.stripOutQuotes.
     */
    public static garrotor.mivinem.DBObjects.DBColour getColourByID(int colourID, Connection conn,
            String schemaPrefix, garrotor.mivinem.util.Debugger debugger)
    {
        garrotor.mivinem.DBObjects.DBColour value = null;
        try (PreparedStatement prepStat = conn.prepareStatement(getSTR_GET(schemaPrefix)))
        {
            prepStat.setInt(1, colourID);

            java.sql.ResultSet rs = prepStat.executeQuery();

            if(rs.next())
            {
                value = new garrotor.mivinem.DBObjects.DBColour(schemaPrefix);
                value.setConn(conn);
                value.setID(rs.getInt("guid"));

                String valueString = "";
                for(String key:value.getProperties().keySet())
                {   //if the key isn't the ID
                    if(!key.equalsIgnoreCase("guid"))
                    {
                        // A NULL description fails this test and falls into the text branch, where
                        // getString returns null and nothing is stored, so the property keeps its
                        // constructor value. A non-null BLOB is fetched twice through getBytes.
                        if(value.getDataType(key)==DATATYPES.BLOB && rs.getBytes(key)!=null)
                        {
                            value.getProperties().put(key, new String(rs.getBytes(key)));
                        }
                        else
                        {
                            if(key!=null && (valueString = rs.getString(key))!=null && !valueString.equalsIgnoreCase("0000-00-00"))
                            {
                                value.getProperties().put(key, Globals.stripOutQuotes(valueString));
                            }
                        }
                    }

                }

            }
            rs.close();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            garrotor.mivinem.util.Debugger.debugForm(ex.getLocalizedMessage(),ex.getStackTrace());
        }

        return value;
    }
 
}
