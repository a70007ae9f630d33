/*
 * Represents a row of the continent table and turns query results into such objects. The static
 * loadFromDB walks a ResultSet the caller has already executed and builds one object per row, each
 * bound to the caller's connection, copying every registered column into its property map. The
 * by-ID lookups run the single-row guid query themselves. Values are cleaned as they are copied.
 * BLOB columns are decoded from bytes and quotes are removed from text. Null values and the zero
 * date 0000-00-00 are skipped, so the constructor defaults stay in place.
 */
package garrotor.mivinem.DBObjects;

import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class DBContinent extends DBObject {

    private static final String STR_GET = "SELECT * FROM [schema_name].continent WHERE guid = ?";
    private static final String STR_GET_LIST = "SELECT * FROM [schema_name].continent WHERE flag_delete <> 1";
    private static final String STR_GET_DELETED_LIST = "SELECT * FROM [schema_name].continent WHERE flag_delete = 1";
    private static final String STR_GET_ALL = "SELECT * FROM [schema_name].continent order by UPPER(NAME)";

    public DBContinent(String schemaPrefix) {
        super();
        this.setTableName("continent");
        this.setSchema_prefix(schemaPrefix);

        addProperty("flag_delete", DATATYPES.NUMBER);
        addProperty("name", DATATYPES.TEXT);
        addProperty("description", DATATYPES.BLOB);

        //DEFAULTS------------------------------------------------
        addProperty("dt_record", DATATYPES.DATETIME);
        // Every new object carries dt_record as 1900-01-01 until a loaded value replaces it.
        setProperty("dt_record", "1900-01-01");

        setProperty("flag_delete", 0);
    }

    public static String getSTR_GET(String dbName) {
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
     * Reads the caller's result set from its current position to the end and appends to the given
     * list; the caller still owns the set and must close it. An SQLException stops reading, and
     * the continents already added stay in the list.
     */
    public static void loadFromDB(ArrayList<DBContinent> continets,
            ResultSet continetsRS,
            Connection conn,
            String schemaPrefix,
            Debugger debugger) {
        try {
            while (continetsRS.next()) {
                DBContinent newContinet = new DBContinent(schemaPrefix);
                newContinet.setConn(conn);
                newContinet.setID(continetsRS.getInt("guid"));

                for (String key : newContinet.getProperties().keySet()) {
                    // Skips guid, which is set above, and skips null values and zero dates, so
                    // dt_record keeps 1900-01-01 when the column holds 0000-00-00. Every
                    // registered column must be in the result set, or getString throws and reading
                    // stops.
                    if (!key.equalsIgnoreCase("guid") && key != null && continetsRS.getString(key) != null && !continetsRS.getString(key).equalsIgnoreCase("0000-00-00")) {
                        if (newContinet.getDataType(key) == DATATYPES.BLOB) {
                            //read the bytes and store them into the property Object directly
                            newContinet.getProperties().put(key, new String(continetsRS.getBytes(key)));
                        } else {
                            // Every single quote is removed, e.g. O'Hare is stored as OHare.
                            newContinet.getProperties().put(key, continetsRS.getString(key).replaceAll("'", ""));
                        }
                    }
                }
                continets.add(newContinet);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }
    }

    /**
     * Returns the continent's name. It returns a grey HTML Not Specified label instead when no row
     * matches, when the name is null or reads Not specified in any case, or when the lookup
     * throws.
     */
    public static String getContinetNameByID(int continetID, Connection conn, String schemaPrefix, Debugger debugger) {
        String value = "<html><font style=\"color:#ADADAD;\">Not Specified</font></html>";
        try (PreparedStatement prepStat = conn.prepareStatement(getSTR_GET(schemaPrefix))) {
            prepStat.setInt(1, continetID);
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
     * Returns a fully loaded continent for the guid, or null when no row matches or the query
     * fails. BLOB columns are read without a null check, so a NULL there throws inside the try.
     * The error is reported and the partly filled object is returned.
     */
    public static DBContinent getContinetByID(int continetID, Connection conn, String schemaPrefix, Debugger debugger) {
        DBContinent value = null;
        try (PreparedStatement prepStat = conn.prepareStatement(getSTR_GET(schemaPrefix))) {
            prepStat.setInt(1, continetID);
            ResultSet rs = prepStat.executeQuery();

            if (rs.next()) {
                value = new DBContinent(schemaPrefix);
                value.setConn(conn);
                value.setID(rs.getInt("guid"));
                String valueString = "";
                for (String key : value.getProperties().keySet()) {
                    if (!key.equalsIgnoreCase("guid")) {
                        if (value.getDataType(key) == DATATYPES.BLOB) {
                            //read the bytes and store them into the property Object directly
                            value.getProperties().put(key, new String(rs.getBytes(key)));
                        } else {
                            // The assignment keeps the column text so the zero-date test and
                            // stripOutQuotes reuse it without reading the column again.
                            if (key != null && (valueString = rs.getString(key)) != null && !valueString.equalsIgnoreCase("0000-00-00")) {
                                value.getProperties().put(key, Globals.stripOutQuotes(valueString));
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
