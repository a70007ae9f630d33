/*
 * Works on the colour table: it builds schema-qualified SQL for it and turns its rows into
 * DBColour objects. Each query template has a [schema_name] placeholder that a static getter
 * replaces with the caller's prefix, and the name search also fills in two search terms.
 * loadFromDB walks a ResultSet the caller supplies. getColourNameByID and getColourByID each run
 * STR_GET on a statement that try-with-resources closes. Errors are printed and passed to
 * Debugger.debugForm instead of being thrown.
 */
package garrotor.mivinem.DBObjects;

import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

/**
 * Record for the colour table with four declared columns; the static loaders below create DBColour
 * instances, not instances of this class.
 */
public class DBDistrict extends DBObject
{
    private static final String STR_GET =
    "SELECT * FROM [schema_name].colour WHERE guid = ?";

    /**
     * No ORDER BY, so the database decides the row order; STR_GET_ALL is the only sorted list
     * query.
     */
    private static final String STR_GET_LIST =
    "SELECT * FROM [schema_name].colour WHERE flag_delete <> 1";

    private static final String STR_GET_DELETED_LIST =
    "SELECT * FROM [schema_name].colour WHERE flag_delete = 1";

    private static final String STR_GET_ALL =
    "SELECT * FROM [schema_name].colour order by UPPER(NAME)";


    /**
     * Returns only guids of colours whose name contains either term. The terms are pasted into the
     * SQL text rather than bound, so a % or _ inside a term still acts as a LIKE wildcard.
     */
    private static final String STR_GS_COLOURS = "SELECT guid FROM [schema_name].colour"
            + " where name like '%[PARAM_001]%'"
            + "  or name like '%[PARAM_002]%'"
            + "  ORDER BY NAME";;

    /**
     * Property names double as column names, because loaders read each one by name; dt_record and
     * flag_delete get defaults.
     */
    public DBDistrict(String schemaPrefix)
    {
        super();
        this.setTableName("colour");
        this.setSchema_prefix(schemaPrefix);
        this.addProperty("flag_delete", DATATYPES.NUMBER);
        this.addProperty("name", DATATYPES.TEXT);
        this.addProperty("description", DATATYPES.BLOB);
        this.addProperty("dt_record", DATATYPES.DATETIME);


        this.setProperty("dt_record", "1900-01-01");
        this.setProperty("flag_delete", 0);
    }

    public static String getSTR_GET(String dbName)
    {
        return DBDistrict.STR_GET.replace("[schema_name]",dbName);
    }

    public static String getSTR_GET_LIST(String dbName)
    {
        return DBDistrict.STR_GET_LIST.replace("[schema_name]",dbName);
    }

    public static String getSTR_GET_DELETED_LIST(String dbName)
    {
        return DBDistrict.STR_GET_DELETED_LIST.replace("[schema_name]",dbName);
    }

    public static String getSTR_GET_ALL(String dbName)
    {
        return DBDistrict.STR_GET_ALL.replace("[schema_name]",dbName);
    }

    /**
     * Example: dbName "cellar", param1 "ro" and param2 "d'or" give ... FROM cellar.colour where
     * name like '%ro%' or name like '%d''or%'. A null term throws NullPointerException at its
     * replace call.
     */
    public static String getSTR_GS_COLOURS(String dbName,String param1, String param2)
    {
        //quotes in the search terms are doubled so they stay inside the literals
        return DBDistrict.STR_GS_COLOURS.replace("[schema_name]",dbName).replace("[PARAM_001]",param1.replace("'","''")).replace("[PARAM_002]",param2.replace("'","''"));
    }

    /**
     * Appends one DBColour per remaining row, copying each property the DBColour declares from the
     * column of the same name unless the value is null or the zero date. BLOB bytes use the
     * platform charset, and text loses every single quote. The caller keeps ownership of the
     * ResultSet, and rows appended before an SQLException stay in the list.
     */
    public static void loadFromDB(ArrayList <garrotor.mivinem.DBObjects.DBColour> colours,
            ResultSet coloursRS,
            Connection conn, String schemaPrefix, garrotor.mivinem.util.Debugger debugger)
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
                    // getString runs before getBytes, so a NULL description is skipped here as
                    // well.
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
     * Returns the raw name column of the colour with this guid. The grey placeholder is returned
     * instead when no row matches, an exception occurs, the name is NULL, or the stored name
     * equals "Not specified" in any case. So "NOT SPECIFIED" in the table also shows as the grey
     * label.
     */
    public static String getColourNameByID(int colourID, Connection conn,
            String schemaPrefix, Debugger debugger)
    {
        String value = "<html><font style=\"color:#ADADAD;\">Not Specified</font></html>";
        try (PreparedStatement prepStat = conn.prepareStatement(getSTR_GET(schemaPrefix)))
        {
            prepStat.setInt(1, colourID);

            ResultSet rs = prepStat.executeQuery();
            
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

        // Runs after the try, so the error path and a NULL name both end in the same placeholder.
        if(value == null || value.equalsIgnoreCase("Not specified"))
        {
            value = "<html><font style=\"color:#ADADAD;\">Not Specified</font></html>";
        }

        return value;
    }

    /**
     * Returns a DBColour for this guid, or null when no row matches or on any exception. Text
     * columns go through Globals.stripOutQuotes.
     */
    public static DBColour getColourByID(int colourID, Connection conn,
            String schemaPrefix, Debugger debugger)
    {
        DBColour value = null;
        try (PreparedStatement prepStat = conn.prepareStatement(getSTR_GET(schemaPrefix)))
        {
            prepStat.setInt(1, colourID);

            ResultSet rs = prepStat.executeQuery();

            if(rs.next())
            {

                value = new DBColour(schemaPrefix);
                value.setConn(conn);
                value.setID(rs.getInt("guid"));
                
                String valueString = "";
                for(String key:value.getProperties().keySet())
                {   //if the key isn't the ID
                    if(!key.equalsIgnoreCase("guid"))
                    {
                        if(value.getDataType(key)==DATATYPES.BLOB)
                        {


                                // getBytes is read once and tested, so a NULL description leaves
                                // that property as the DBColour constructor set it, unlike the
                                // country lookups, which store "".
                                byte[] bytes = rs.getBytes(key);
                                if(bytes!=null)
                                {
                                    value.getProperties().put(key, new String(bytes));
                                }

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
