/*
 * Maps rows of the country table onto DBCountry objects and builds the SQL used to find them. Each
 * query is a template whose [schema_name] placeholder the matching static getter swaps for the
 * caller's schema prefix. The static loaders run those queries, or walk a caller's ResultSet, on a
 * Connection the caller owns. The loaders that build objects fill them the same way: the guid
 * column becomes the ID, then each declared property is copied from the column of the same name,
 * skipping null text values and the zero date "0000-00-00". Only loadFromDB also resolves the
 * parent continent, with one extra query per row. SQL failures are caught, printed and passed to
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
 * A country record with five declared columns, an ID set through setID, and an optional continent
 * object.
 */
public class DBCountry extends DBObject
{
    /**
     * Parent continent. In the code shown only loadFromDB fills it, so objects from the other
     * loaders keep null here until setDbContinet is called.
     */
    private DBContinent dbContinet = null;

    /**
     * Single country by primary key; the one ? is bound to the guid.
     */
    private static final String STR_GET =
    "SELECT * FROM [schema_name].country WHERE guid = ?";

    /**
     * Follows bottle to producer to wine_country to country, so the result is the country of the
     * bottle's producer's wine country. Rows are sorted by upper-cased name, so callers that take
     * the first row get a stable pick if the joins yield several rows.
     */
    private static final String STR_GET_BY_BOTTLEID =
    " SELECT c.* FROM [schema_name].wine_country as wc" +
    "  inner join [schema_name].producer as p on p.fk_wine_country = wc.guid" +
    "  inner join [schema_name].bottle as b on b.fk_producer = p.guid" +
    " inner join [schema_name].country as c on c.guid = wc.fk_country" +
    " WHERE b.GUID = ?" +
    " order by UPPER(c.NAME)";

    /**
     * Active countries only. In SQL a NULL flag_delete also fails the <> 1 test, so such rows
     * appear in neither this list nor the deleted list, only in STR_GET_ALL.
     */
    private static final String STR_GET_LIST =
    "SELECT * FROM [schema_name].country WHERE flag_delete <> 1 order by UPPER(NAME)";

    private static final String STR_GET_DELETED_LIST =
    "SELECT * FROM [schema_name].country WHERE flag_delete = 1 order by UPPER(NAME)";

    private static final String STR_GET_ALL =
    "SELECT * FROM [schema_name].country order by UPPER(NAME)";

    /**
     * Non-deleted countries with at least one non-deleted wine_country row. The guid is the first
     * column, which is the column loadFromDBByIDs reads by position.
     */
    private static final String STR_GET_COUNTRY_GUIDS_FOR_WINECOUNTRIES =
    "SELECT CO.GUID,CO.NAME FROM [schema_name].COUNTRY CO WHERE CO.FLAG_DELETE <> 1" +
    "     AND EXISTS (SELECT 1 FROM [schema_name].WINE_COUNTRY WC" +
      "         WHERE WC.FK_COUNTRY = CO.GUID" +
      "             AND WC.FLAG_DELETE <> 1)" +
    " ORDER BY UPPER(CO.NAME)";

    /**
     * Declares the columns the loaders copy. Each property name must match a country column,
     * because the loaders read it back by that name. dt_record and flag_delete get defaults here,
     * which a loader overwrites only when the column holds a usable value.
     */
    public DBCountry(String schemaPrefix)
    {
        super();
        this.setTableName("country");
        this.setSchema_prefix(schemaPrefix);
        this.addProperty("fk_continent", DATATYPES.NUMBER);
        this.addProperty("name",DATATYPES.TEXT);
        this.addProperty("description", DATATYPES.BLOB);
        this.addProperty("dt_record", DATATYPES.DATETIME);
        this.addProperty("flag_delete", DATATYPES.NUMBER);

        this.setProperty("dt_record", "1900-01-01");
        this.setProperty("flag_delete", 0);
    }

    /**
     * Example: with dbName "cellar" the result is SELECT * FROM cellar.country WHERE guid = ?.
     */
    public static String getSTR_GET(String dbName)
    {
        return DBCountry.STR_GET.replace("[schema_name]",dbName);
    }

   
    public static String getSTR_GET_LIST(String dbName)
    {
        return DBCountry.STR_GET_LIST.replace("[schema_name]",dbName);
    }

    public static String getSTR_GET_DELETED_LIST(String dbName)
    {
        return DBCountry.STR_GET_DELETED_LIST.replace("[schema_name]",dbName);
    }

    public static String getSTR_GET_ALL(String dbName)
    {
        return DBCountry.STR_GET_ALL.replace("[schema_name]",dbName);
    }

    /**
     * String.replace changes every occurrence, so all four tables in the join are taken from the
     * same schema.
     */
    public static String getSTR_GET_BY_BOTTLEID(String dbName)
    {
        return DBCountry.STR_GET_BY_BOTTLEID.replace("[schema_name]",dbName);
    }

    public static String getSTR_GET_COUNTRY_GUIDS_FOR_WINECOUNTRIES(String dbName)
    {
        return DBCountry.STR_GET_COUNTRY_GUIDS_FOR_WINECOUNTRIES.replace("[schema_name]",dbName);
    }

    /**
     * Appends one DBCountry per remaining row of countriesRS and leaves the cursor after the last
     * row; the caller still owns and closes the ResultSet. Rows appended before an SQLException
     * stay in the list.
     */
    public static void loadFromDB(ArrayList <DBCountry> countries, ResultSet countriesRS,
            Connection conn, String schemaPrefix, garrotor.mivinem.util.Debugger debugger)
    {
        try
        {
            while(countriesRS.next())
            {
                DBCountry newCountry = new DBCountry(schemaPrefix);
                newCountry.setConn(conn);

                newCountry.setID(countriesRS.getInt("guid"));

                // Keys come from the properties declared in the constructor, so only those columns
                // are read. A key with no matching column makes getString throw, which ends the
                // whole load.
                for(String key:newCountry.getProperties().keySet())
                {
                    if(!key.equalsIgnoreCase("guid")) //if the key isn't the ID
                    {
                        
                        // A null column or the zero date leaves the property untouched. getString
                        // runs before getBytes, so a NULL description is caught here too.
                        if(key!=null && countriesRS.getString(key)!=null
                            && !countriesRS.getString(key).equalsIgnoreCase("0000-00-00"))
                        {
                            if(newCountry.getDataType(key)==DATATYPES.BLOB)
                            {
                                // BLOB bytes become text in the platform default charset.
                                newCountry.getProperties().put(key,
                                        new String(countriesRS.getBytes(key)));
                        }
                        else
                        {
                            // replaceAll drops every single quote. Example: Côte d'Ivoire is
                            // stored as Côte dIvoire.
                            newCountry.getProperties().put(key,
                                countriesRS.getString(key).replaceAll("'",""));
                            }
                        }
                    }
                }
                //now load the parent objects
                if(countriesRS.getString("fk_continent")!=null)
                {
                    // Parses fk_continent from the property just copied, not from the column, and
                    // runs one continent query per country row on the same connection. Example:
                    // "3" parses to 3 and loads continent 3.
                    newCountry.setDbContinet(DBContinent.getContinetByID(
                            Integer.parseInt(newCountry.getProperty("fk_continent")),
                            conn, schemaPrefix,debugger));
                }
                
                // Added only after its continent, if any, is set. A NumberFormatException from fk_continent
                // is not caught by the SQLException handler.
                countries.add(newCountry);
            }
        }
        catch(java.sql.SQLException ex)
        {
            // The exception is printed and shown but not rethrown, so the caller cannot tell a
            // partial list from a complete one.
            ex.printStackTrace();
            garrotor.mivinem.util.Debugger.debugForm(ex.getLocalizedMessage(),ex.getStackTrace());
        }
    }

    /**
     * For each guid in column 1 of countryGuidsRS, runs STR_GET on a fresh statement and appends
     * the country if a row is found; a guid with no row is skipped silently. Unlike loadFromDB,
     * this method does not load the continent. It pairs with
     * STR_GET_COUNTRY_GUIDS_FOR_WINECOUNTRIES, whose first column is the guid.
     */
    public static void loadFromDBByIDs(ArrayList<DBCountry> countries,
            ResultSet countryGuidsRS,
            Connection conn, String schemaPrefix, Debugger debugger)
    {
        //the input ResultSet only holds the guids, so each country
        //is read again in full by its guid.
        try
        {
            while(countryGuidsRS.next())
            {
                PreparedStatement prepstat = conn.prepareStatement(getSTR_GET(schemaPrefix));
                prepstat.setInt(1,countryGuidsRS.getInt(1));
                ResultSet rs = prepstat.executeQuery();
                if(rs.next())
                {
                    DBCountry newCountry = new DBCountry(schemaPrefix);
                    newCountry.setConn(conn);
                    newCountry.setID(rs.getInt("guid"));

                    for(String key:newCountry.getProperties().keySet())
                    {
                        //if the key isn't the ID
                        if(!key.equalsIgnoreCase("guid") && key!=null
                            && rs.getString(key)!=null && !rs.getString(key).equalsIgnoreCase("0000-00-00"))
                        {
                            if(newCountry.getDataType(key)==DATATYPES.BLOB)
                            {
                                newCountry.getProperties().put(key,
                                        new String(rs.getBytes(key)));
                            }
                            else
                            {
                                newCountry.getProperties().put(key,
                                        rs.getString(key).replaceAll("'",""));
                            }
                        }
                    }
                    
                    countries.add(newCountry);
                }
                // Each pass closes its own ResultSet and statement before the next guid, so only
                // one per-guid statement is open at a time.
                rs.close();
                prepstat.close();
            }
        }
        catch(java.sql.SQLException ex)
        {
            ex.printStackTrace();
            garrotor.mivinem.util.Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }
        
    }

    /**
     * Returns the country with this guid, or null when no row matches or any exception occurs; the
     * continent is not loaded. A NULL description is stored as an empty string instead of being
     * skipped.
     */
    public static DBCountry getCountryByID(int countryID, Connection conn,
            String schemaPrefix, Debugger debugger)
    {
        DBCountry dbCountry = null;

        try
        {
            PreparedStatement prepstat = conn.prepareStatement(getSTR_GET(schemaPrefix));
            prepstat.setInt(1, countryID);
            java.sql.ResultSet rs = prepstat.executeQuery();

            if(rs.next())
            {
                dbCountry = new DBCountry(schemaPrefix);
                dbCountry.setConn(conn);
                dbCountry.setID(rs.getInt("guid"));
                String value = "";
                for(String key:dbCountry.getProperties().keySet())
                {   //if the key isn't the ID
                    if(!key.equalsIgnoreCase("guid"))
                    {
                        if(dbCountry.getDataType(key)==DATATYPES.BLOB)
                        {
                            if(rs.getBytes(key) == null)
                            {
                                dbCountry.getProperties().put(key, "");
                            }
                            else
                            {
                                dbCountry.getProperties().put(key, new String(rs.getBytes(key)));
                            }
                        }
                        else
                        {
                            // Reads each text column once into value, then stores it through
                            // Globals.stripOutQuotes unless it is null or the zero date.
                            if(key!=null && (value = rs.getString(key))!=null && !value.equalsIgnoreCase("0000-00-00"))
                            {
                                dbCountry.getProperties().put(key, Globals.stripOutQuotes(value));
                            }
                        }
                    }
                }
            }
            rs.close();
            prepstat.close();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            garrotor.mivinem.util.Debugger.debugForm(ex.getLocalizedMessage(),ex.getStackTrace());
        }

        return dbCountry;
    }

    /**
     * Returns the name of the country with this guid, or a grey HTML "Not Specified" label when no
     * row matches or an exception occurs. It first builds a full DBCountry the same way
     * getCountryByID does and then reads only its name property, so the name has passed through
     * Globals.stripOutQuotes.
     */
    public static String getCountryNameByID(int countryID, Connection conn,
            String schemaPrefix, Debugger debugger)
    {
        DBCountry dbCountry = null;
        
        // The html wrapper lets a component that renders HTML show the placeholder in grey
        // (#ADADAD).
        String countryName = "<html><font style=\"color:#ADADAD;\">Not Specified</font></html>";

        try
        {
            PreparedStatement prepstat = conn.prepareStatement(getSTR_GET(schemaPrefix));
            prepstat.setInt(1, countryID);
            java.sql.ResultSet rs = prepstat.executeQuery();

            if(rs.next())
            {
                dbCountry = new DBCountry(schemaPrefix);
                dbCountry.setConn(conn);
                dbCountry.setID(rs.getInt("guid"));
                String value = "";
                for(String key:dbCountry.getProperties().keySet())
                {   //if the key isn't the ID
                    if(!key.equalsIgnoreCase("guid"))
                    {
                        if(dbCountry.getDataType(key)==DATATYPES.BLOB)
                        {
                            if(rs.getBytes(key) == null)
                            {
                                dbCountry.getProperties().put(key, "");
                            }
                            else
                            {
                                dbCountry.getProperties().put(key, new String(rs.getBytes(key)));
                            }
                        }
                        else
                        {
                            if(key!=null && (value = rs.getString(key))!=null && !value.equalsIgnoreCase("0000-00-00"))
                            {
                                dbCountry.getProperties().put(key, Globals.stripOutQuotes(value));
                            }
                        }
                    }

                }
            }
            else
            {
                // This path returns early, so it closes the resources itself.
                rs.close();
                prepstat.close();
                return countryName;
            }
            rs.close();
            prepstat.close();
            // Reaching this line means a row was found, so dbCountry is set.
            return dbCountry.getProperty("name");
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            garrotor.mivinem.util.Debugger.debugForm(ex.getLocalizedMessage(),ex.getStackTrace());
            return countryName;
        }
    }

    /**
     * Returns the country reached from the bottle through producer and wine_country. It returns
     * null if no bottle matches, if any join finds no partner, or on an exception. Only the first
     * row, the one with the lowest upper-cased name, is used.
     */
    public static DBCountry getCountryByBottleID(int bottleID, Connection conn,
            String schemaPrefix, Debugger debugger)
    {
        DBCountry dbCountry = null;

        try
        {
            PreparedStatement prepstat = conn.prepareStatement(getSTR_GET_BY_BOTTLEID(schemaPrefix));
            prepstat.setInt(1, bottleID);
            java.sql.ResultSet rs = prepstat.executeQuery();

            if(rs.next())
            {
                dbCountry = new DBCountry(schemaPrefix);
                dbCountry.setConn(conn);
                dbCountry.setID(rs.getInt("guid"));
                String value = "";
                for(String key:dbCountry.getProperties().keySet())
                {   //if the key isn't the ID
                    if(!key.equalsIgnoreCase("guid"))
                    {
                        if(dbCountry.getDataType(key)==DATATYPES.BLOB)
                        {
                            // Both arms of the conditional store a value, so description always
                            // gets an entry: "" for NULL.
                            dbCountry.getProperties().put(key, rs.getBytes(key) == null ? "" : new String(rs.getBytes(key)));
                        }
                        else
                        {
                            if(key!=null && (value = rs.getString(key))!=null && !value.equalsIgnoreCase("0000-00-00"))
                            {
                                dbCountry.getProperties().put(key, Globals.stripOutQuotes(value));
                            }
                        }
                    }

                }
            }
            rs.close();
            prepstat.close();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            garrotor.mivinem.util.Debugger.debugForm(ex.getLocalizedMessage(),ex.getStackTrace());
        }

        return dbCountry;
    }

    /**
     * Reads only the name column of the first row of the bottle query; it builds no object and,
     * unlike getCountryNameByID, strips no quotes. A matching row whose name is NULL returns null,
     * because getString gives null for SQL NULL. No row, or an exception, returns the grey
     * placeholder.
     */
    public static String getCountryNameByBottleID(int bottleID, Connection conn,
            String schemaPrefix, Debugger debugger)
    {
        String name = "<html><font style=\"color:#ADADAD;\">Not Specified</font></html>";

        try
        {
            PreparedStatement prepstat = conn.prepareStatement(getSTR_GET_BY_BOTTLEID(schemaPrefix));
            prepstat.setInt(1, bottleID);
            java.sql.ResultSet rs = prepstat.executeQuery();

            if(rs.next())
            {
                // The name is read before closing, because reading a closed ResultSet fails.
                String found = rs.getString("name");
                rs.close();
                prepstat.close();
                return found;
            }
            else
            {
                rs.close();
                prepstat.close();
                return name;
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            garrotor.mivinem.util.Debugger.debugForm(ex.getLocalizedMessage(),ex.getStackTrace());
            return name;
        }
    }

    /**
     * @return the dbContinet
     */
    public DBContinent getDbContinet() {
        return dbContinet;
    }

    /**
     * @param dbContinet the dbContinet to set
     */
    public void setDbContinet(DBContinent dbContinet) {
        // Only stores the reference; no query runs.
        this.dbContinet = dbContinet;
    }

}
