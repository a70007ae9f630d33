/*
 * Maps rows of the method table and looks up a method's name, either by GUID or through the
 * bottle2grape link table for a given bottle and grape pair. Query strings hold a [schema_name]
 * placeholder that the static getters fill in, and the join query holds it twice. The lookup
 * helpers catch every exception, print it and report it through Debugger.debugForm, then return
 * their default. That default is an empty string for names and null for the method object.
 */
package garrotor.mivinem.DBObjects;

import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class DBMethod extends DBObject {

    //command strings
    private static final String STR_GET =
            "SELECT * FROM [schema_name].method WHERE guid = ?";
    /**
     * No ORDER BY, so the order of listed methods is left to the database.
     */
    private static final String STR_GET_LIST =
            "SELECT * FROM [schema_name].method WHERE flag_delete <> 1";
    private static final String STR_GET_DELETED_LIST =
            "SELECT * FROM [schema_name].method WHERE flag_delete = 1";
    private static final String STR_GET_ALL =
            "SELECT * FROM [schema_name].method order by UPPER(NAME)";
    /**
     * Joins on bottle2grape.fk_method. A bottle and grape pair with several link rows yields
     * several names, and the lookup reads only the first.
     */
    private static final String STR_GET_NAME_BY_BOTTLE_GRAPE_ID =
            " SELECT name FROM [schema_name].method as m "
            + "inner join [schema_name].bottle2grape as b2g on b2g.fk_method = m.guid "
            + " WHERE  b2g.FK_BOTTLE = ? and b2g.FK_GRAPE = ?";

    /**
     * The property names must match method columns, because loadFromDB reads them by name. The
     * defaults give a new method flag_delete 0 and a fixed dt_record.
     */
    public DBMethod(String schemaPrefix) {
        setTableName("method"); 
        setSchema_prefix(schemaPrefix); 
        addProperty("flag_delete", DBObject.DATATYPES.NUMBER);
        addProperty("name", DBObject.DATATYPES.TEXT);
        addProperty("description", DBObject.DATATYPES.BLOB);
        addProperty("dt_record", DBObject.DATATYPES.DATETIME);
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
     * Both placeholders in the join are replaced, since String.replace covers every occurrence.
     */
    public static String getSTR_GET_NAME_BY_BOTTLE_GRAPE_ID(String dbName) {
        return STR_GET_NAME_BY_BOTTLE_GRAPE_ID.replace("[schema_name]", dbName);
    }

    public static void loadFromDB(ArrayList<DBMethod> methods,
            ResultSet methodsRS, Connection conn, 
            String schemaPrefix, Debugger debugger) {
        // An SQLException stops the loop, leaving the methods read before it in the list.
        try {
            while (methodsRS.next()) {
                DBMethod newMethod = new DBMethod(schemaPrefix);
                newMethod.setConn(conn);
                newMethod.setID(methodsRS.getInt("guid"));
                for (String key : newMethod.getProperties().keySet()) {
                    if (!key.equalsIgnoreCase("guid")
                            && key != null
                            && methodsRS.getString(key) != null
                            && !methodsRS.getString(key).equalsIgnoreCase("0000-00-00")) {
                        // BLOB bytes are decoded with the platform default charset. Other values
                        // are stored with single quotes removed.
                        if (newMethod.getDataType(key) == DBObject.DATATYPES.BLOB) {
                            newMethod.getProperties().put(key, new String(methodsRS.getBytes(key)));
                        } else {
                            newMethod.getProperties().put(key, methodsRS.getString(key).replaceAll("'", ""));
                        }
                    }
                }
                methods.add(newMethod);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }
    }

    public static String getMethodNameByID(int methodID, Connection conn,
            String schemaPrefix, Debugger debugger) {
        // Stays empty when no row has the GUID or when the lookup fails.
        String value = "";
        try (PreparedStatement prepStat =
                    conn.prepareStatement(getSTR_GET(schemaPrefix))) {
            prepStat.setInt(1, methodID);
            ResultSet rs = prepStat.executeQuery();
            if (rs.next()) {
                value = rs.getString("name");
            }
            // Closed by hand. If an exception skips this line, the try-with-resources still closes
            // the statement, which under JDBC also closes its result set.
            rs.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }
        return value;
    }

    public static String getMethodNameByBottleGrapeID(int bottleID, int grapeID, 
            Connection conn, String schemaPrefix, Debugger debugger) {
        String value = "";
        try (PreparedStatement prepStat =
                    conn.prepareStatement(getSTR_GET_NAME_BY_BOTTLE_GRAPE_ID(schemaPrefix))) {
            prepStat.setInt(1, bottleID);
            prepStat.setInt(2, grapeID);
            ResultSet rs = prepStat.executeQuery();
            // Only the first joined row is read.
            if (rs.next()) {
                value = rs.getString("name");
            }
            rs.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }
        return value;
    }

    public static DBMethod getMethodByID(int methodID, Connection conn,
            String schemaPrefix, Debugger debugger) {
        // Stays null when no row matches or the query fails, so callers must test for null.
        DBMethod value = null;
        try (PreparedStatement prepStat =
                    conn.prepareStatement(getSTR_GET(schemaPrefix))) {
            prepStat.setInt(1, methodID);
            ResultSet rs = prepStat.executeQuery();
            if (rs.next()) {
                value = new DBMethod(schemaPrefix);
                value.setConn(conn);
                value.setID(rs.getInt("guid"));
                // Holds the column text so it is read once and reused in both the checks and the
                // stored value.
                String valueString = "";
                for (String key : value.getProperties().keySet()) {
                    if (!key.equalsIgnoreCase("guid")) {
                        // A BLOB is checked only for NULL, unlike the other columns.
                        if (value.getDataType(key) == DBObject.DATATYPES.BLOB) {
                            byte[] blobBytes = rs.getBytes(key);
                            if (blobBytes != null) {
                                value.getProperties().put(key, new String(blobBytes));
                            }
                        } else if (key != null
                                && (valueString = rs.getString(key)) != null
                                && !valueString.equalsIgnoreCase("0000-00-00")) {
                            // Non-BLOB text goes through Globals.stripOutQuotes, while the list
                            // loaders use replaceAll on single quotes.
                            value.getProperties().put(key,
                                    Globals.stripOutQuotes(valueString));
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
