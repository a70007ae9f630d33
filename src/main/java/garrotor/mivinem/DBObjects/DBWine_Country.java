/*
 * Represents a row of the wine_country table, which points through fk_country at a row of the
 * country table, and loads such rows together with their linked DBCountry. The static getSTR_
 * helpers fill the schema name into query templates; most of them join COUNTRY so they can sort by
 * country name in upper case. loadFromDB, getCountryByID and getCountryByBottleID copy the
 * registered columns from a ResultSet. Each then parses fk_country and calls
 * DBCountry.getCountryByID to attach the linked record. The name lookups read through that record
 * or through DBCountry, and they fall back to a grey HTML "Not Specified" label when an exception
 * is thrown.
 */
package garrotor.mivinem.DBObjects;

import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class DBWine_Country extends DBObject
{
    /**
     * The linked country record, set by the loaders after the properties are copied. It stays null
     * on a freshly constructed object until setDbCountry is called.
     */
    private DBCountry dbCountry = null;


    //GET from DB
    private static final String STR_GET =
          "SELECT * FROM [schema_name].wine_country "
        + "WHERE guid = ?";

    /**
     * The inner join drops wine_country rows whose fk_country has no matching country. Only rows
     * with FLAG_DELETE = 0 come back, ordered by country name without regard to case.
     */
    private static final String STR_GET_ALL =
          "SELECT wc.* FROM [schema_name].WINE_COUNTRY wc "
        + "    INNER JOIN [schema_name].COUNTRY co ON co.GUID = wc.FK_COUNTRY"
        + " WHERE wc.FLAG_DELETE = 0"
        + " ORDER BY UPPER(co.NAME)";

    /**
     * Follows bottle to producer to wine_country, with the bottle guid bound as the only
     * parameter. A bottle whose producer has no wine country, or whose wine country is deleted or
     * has no country row, yields no row.
     */
    private static final String STR_GET_BY_BOTTLEID =
        "SELECT wc.* FROM [schema_name].WINE_COUNTRY wc "
    +   "    INNER JOIN [schema_name].PRODUCER p ON p.FK_WINE_COUNTRY = wc.GUID "
    +   "     INNER JOIN [schema_name].BOTTLE b ON b.FK_PRODUCER = p.GUID "
    +   "     INNER JOIN [schema_name].COUNTRY co ON co.GUID = wc.FK_COUNTRY "
    +   " WHERE wc.FLAG_DELETE = 0 "
    +   "     AND b.GUID = ? "
    +   " ORDER BY UPPER(co.NAME)";


    //GET list from DB
    private static final String STR_GET_LIST =
              "SELECT wc.* FROM [schema_name].WINE_COUNTRY wc "
            + "    INNER JOIN [schema_name].COUNTRY co ON co.GUID = wc.FK_COUNTRY"
            + " WHERE wc.FLAG_DELETE = 0"
            + " ORDER BY UPPER(co.NAME)";

    /**
     * This text is identical to STR_GET_ALL, STR_GET_LIST and STR_GET_ALL_FOR_LOADCOUNTRIES, so
     * changing one leaves the others as they were.
     */
    private static final String STR_GET_LIST_DISTINCT =
            "SELECT wc.* FROM [schema_name].WINE_COUNTRY wc "
                    + "    INNER JOIN [schema_name].COUNTRY co ON co.GUID = wc.FK_COUNTRY"
                    + " WHERE wc.FLAG_DELETE = 0"
                    + " ORDER BY UPPER(co.NAME)";


    //Get Deleted List
    private static final String STR_GET_DELETED_LIST =
              "SELECT wc.* FROM [schema_name].WINE_COUNTRY wc "
            + "    INNER JOIN [schema_name].COUNTRY co ON co.GUID = wc.FK_COUNTRY"
            + " WHERE wc.FLAG_DELETE = 1"
            + " ORDER BY UPPER(co.NAME)";

    //GET list from DB
    private static final String STR_GET_ALL_FOR_LOADCOUNTRIES =
            "SELECT wc.* FROM [schema_name].WINE_COUNTRY wc "
                    + "    INNER JOIN [schema_name].COUNTRY co ON co.GUID = wc.FK_COUNTRY"
                    + " WHERE wc.FLAG_DELETE = 0"
                    + " ORDER BY UPPER(co.NAME)";


    /**
     * Registers the four columns. fk_country is a NUMBER because the loaders later pass its value
     * to Integer.parseInt. The defaults mark a new record as not deleted, with a dt_record of
     * 1900-01-01.
     */
    public DBWine_Country(String schema_prefix)
    {
        //Init vars in superclass
        super();

        //setTableName
        this.setTableName("wine_country");

        //Set schema prefix
        this.setSchema_prefix(schema_prefix);

        //Add properties to base class
        this.addProperty("flag_delete", DATATYPES.NUMBER);
        this.addProperty("fk_country", DATATYPES.NUMBER);
        this.addProperty("description", DATATYPES.BLOB);
        this.addProperty("dt_record", DATATYPES.DATETIME);

        //Init defaults
        this.setProperty("dt_record", "1900-01-01");
        this.setProperty("flag_delete", 0);
    }

    /**
     * Every getSTR_ helper replaces all [schema_name] tokens in a copy of its template. The joined
     * queries contain the token two to four times, and each occurrence is filled. For schema
     * cellar, FROM [schema_name].WINE_COUNTRY becomes FROM cellar.WINE_COUNTRY.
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

    public static String getSTR_GET_BY_BOTTLEID(String schema_name)
    {
        String value = STR_GET_BY_BOTTLEID;
        value = value.replace("[schema_name]", schema_name);
        return value;
    }

    public static String getSTR_GET_LIST_DISTINCT(String schema_name)
    {
        String value = STR_GET_LIST_DISTINCT;
        value = value.replace("[schema_name]", schema_name);
        return value;
    }

    public static String getSTR_GET_ALL_FOR_LOADCOUNTRIES(String schema_name)
    {
        String value = STR_GET_ALL_FOR_LOADCOUNTRIES;
        value = value.replace("[schema_name]", schema_name);
        return value;
    }

    /**
     * Appends one DBWine_Country per remaining row of countries_rs to countrylist, without
     * clearing the list or closing the ResultSet. Each row also triggers a
     * DBCountry.getCountryByID call on the same connection.
     */
    public static void loadFromDB(ArrayList<DBWine_Country> countrylist, ResultSet countries_rs, Connection conn, String schema_name, Debugger debugger)
    {
        DBWine_Country newdbCountry = null;

        try
        {
            //Loop countries
            while (countries_rs.next())
            {
                newdbCountry = new DBWine_Country(schema_name);
                newdbCountry.setConn(conn);
                newdbCountry.setID(countries_rs.getInt("guid"));
                // The loop is driven by the registered keys. A registered column that is absent
                // from the result set throws SQLException and ends the load.
                for (String key : newdbCountry.getProperties().keySet())
                {
                    // NULL values and the zero date 0000-00-00 are skipped, so those keys keep
                    // their constructor defaults, such as dt_record 1900-01-01.
                    if (!key.equalsIgnoreCase("guid")
                            && key != null
                            && countries_rs.getString(key) != null && !countries_rs.getString(key).equalsIgnoreCase("0000-00-00"))
                    {
                        // BLOBs are decoded with the platform default charset. Other values have
                        // all single quotes removed, so Côte d'Or becomes Côte dOr.
                        if (newdbCountry.getDataType(key) == DATATYPES.BLOB)
                        {
                            newdbCountry.getProperties().put(key, new String(countries_rs.getBytes(key)));
                        } else
                        {
                            //Clear quotes in text
                            newdbCountry.getProperties().put(key, countries_rs.getString(key).replaceAll("\'", ""));
                        }
                    }
                }
                // fk_country must hold an integer string. A non-numeric value throws
                // NumberFormatException, which the SQLException catch below does not handle, so it
                // leaves this method and discards the current row.
                newdbCountry.setDbCountry(DBCountry.getCountryByID(Integer.parseInt(newdbCountry.getProperty("fk_country")), conn, schema_name, debugger));
                countrylist.add(newdbCountry);
            }
        } catch (SQLException ex)
        {
            // Only SQL failures are caught here, and rows already appended stay in countrylist.
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }
    }

    /**
     * Returns null when no row has that guid. If an exception occurs after the row was found, for
     * example a non-numeric fk_country, the partly filled object is returned with its linked
     * country still null.
     */
    public static DBWine_Country getCountryByID(int countryID, Connection conn, String schema_name, Debugger debugger)
    {
        DBWine_Country dbCountry = null;

        // Closing the statement in try-with-resources also closes the ResultSet it returned.
        try (PreparedStatement prepstat = conn.prepareStatement(getSTR_GET(schema_name)))
        {
            prepstat.setInt(1, countryID);
            ResultSet rs = prepstat.executeQuery();
            if (rs.next())
            {
                dbCountry = new DBWine_Country(schema_name);
                dbCountry.setConn(conn);
                dbCountry.setID(rs.getInt("guid"));

                //Loop fields
                String value = "";
                for (String key : dbCountry.getProperties().keySet())
                {
                    if (!key.equalsIgnoreCase("guid"))
                    {
                        if (dbCountry.getDataType(key) == DATATYPES.BLOB)
                        {
                            // A NULL BLOB is stored as the empty string, so description always
                            // holds a string after a row is found.
                            if (rs.getBytes(key) == null)
                            {
                                dbCountry.getProperties().put(key, "");
                            }
                            else
                            {
                                dbCountry.getProperties().put(key, new String(rs.getBytes(key)));
                            }
                        } else
                        {
                            // Non-BLOB values are kept only when non-null and not 0000-00-00,
                            // after Globals.stripOutQuotes.
                            if (key != null
                                    && (value = rs.getString(key)) != null
                                    && !value.equalsIgnoreCase("0000-00-00"))
                            {
                                dbCountry.getProperties().put(key, Globals.stripOutQuotes(value));
                            }
                        }
                    }
                }

                //Get linked country record
                dbCountry.setDbCountry(DBCountry.getCountryByID(Integer.parseInt(dbCountry.getProperty("fk_country")), conn, schema_name, debugger));
            }

        } catch (Exception ex)
        {
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }
        return dbCountry;
    }

    /**
     * Chains getCountryByID and getDbCountry. If no row matches, getCountryByID returns null and
     * the chained call throws NullPointerException. The catch turns that into the grey label. A
     * found row without a linked country fails in the same way at getProperty.
     */
    public static String getCountryNameByID(int countryID, Connection conn, String schema_name, Debugger debugger)
    {
        DBCountry dbCountry;
        String countryName = "<html><font style=\"color:#ADADAD;\">Not Specified</font></html>";

        try
        {
            dbCountry = getCountryByID(countryID, conn, schema_name, debugger).getDbCountry();
            return dbCountry.getProperty("name");
        } catch (Exception ex)
        {
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
            return countryName;
        }
    }

    /**
     * Uses only the first row of the bottle query. If several rows come back, the one whose
     * country name sorts first in upper case wins. Returns null when the bottle has no reachable
     * wine country.
     */
    public static DBWine_Country getCountryByBottleID(int bottleID, Connection conn, String schema_name, Debugger debugger)
    {
        DBWine_Country dbCountry = null;

        try (PreparedStatement prepstat = conn.prepareStatement(getSTR_GET_BY_BOTTLEID(schema_name)))
        {
            prepstat.setInt(1, bottleID);
            ResultSet rs = prepstat.executeQuery();
            if (rs.next())
            {
                dbCountry = new DBWine_Country(schema_name);
                dbCountry.setConn(conn);
                dbCountry.setID(rs.getInt("guid"));
                //Loop fields
                String value = "";
                // Same field copy as getCountryByID: NULL BLOBs become empty strings, and other
                // columns skip NULL and 0000-00-00 values.
                for (String key : dbCountry.getProperties().keySet())
                {
                    if (!key.equalsIgnoreCase("guid"))
                    {
                        if (dbCountry.getDataType(key) == DATATYPES.BLOB)
                        {
                            if (rs.getBytes(key) == null)
                            {
                                dbCountry.getProperties().put(key, "");
                            }
                            else
                            {
                                dbCountry.getProperties().put(key, new String(rs.getBytes(key)));
                            }
                        } else
                        {
                            if (key != null
                                    && (value = rs.getString(key)) != null
                                    && !value.equalsIgnoreCase("0000-00-00"))
                            {
                                dbCountry.getProperties().put(key, Globals.stripOutQuotes(value));
                            }
                        }
                    }
                }
                //Get linked country record
                dbCountry.setDbCountry(DBCountry.getCountryByID(Integer.parseInt(dbCountry.getProperty("fk_country")), conn, schema_name, debugger));
            }

        } catch (Exception ex)
        {
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }
        return dbCountry;
    }

    /**
     * Hands the bottle id straight to DBCountry.getCountryNameByBottleID and does not use this
     * class's queries. The grey label is returned only when that call throws.
     */
    public static String getCountryNameByBottleID(int bottleID, Connection conn, String schema_name, Debugger debugger)
    {
        String name = "<html><font style=\"color:#ADADAD;\">Not Specified</font></html>";

        try
        {
            return DBCountry.getCountryNameByBottleID(bottleID, conn, schema_name, debugger);
        } catch (Exception ex)
        {
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
            return name;
        }
    }

    /**
     * Returns whatever the loaders or setDbCountry stored, and null if neither ran or the linked
     * lookup failed.
     */
    public DBCountry getDbCountry()
    {
        return dbCountry;
    }

    public void setDbCountry(DBCountry dbCountry)
    {
        this.dbCountry = dbCountry;
    }

}
