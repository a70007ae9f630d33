/*
 * Maps rows of the location table and attaches to each location the shelves placed in it.
 * loadFromDB copies each location row's columns into properties. It then runs a second query per
 * location through DBShelf to fill that location's shelf list, and only then adds the location to
 * the caller's list. The query strings hold a [schema_name] placeholder that the static getters
 * replace.
 */
package garrotor.mivinem.DBObjects;

import garrotor.mivinem.util.Debugger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class DBLocation extends DBObject {

    /**
     * Starts empty, so loadFromDB can have DBShelf append this location's shelves to it.
     */
    private ArrayList<DBShelf> shelves = new ArrayList<DBShelf>();
    //command strings
    private static final String STR_GET =
            "SELECT * FROM [schema_name].location WHERE guid = ?";
    /**
     * Active locations sort by position first, then by name ignoring case.
     */
    private static final String STR_GET_LIST =
            "SELECT * FROM [schema_name].location WHERE flag_delete = 0 order by position, UPPER(NAME)";
    private static final String STR_GET_DELETED_LIST =
            "SELECT * FROM [schema_name].location WHERE flag_delete = 1 order by UPPER(NAME)";
    private static final String STR_GET_ALL =
            "SELECT * FROM [schema_name].location order by UPPER(NAME)";
    
    public DBLocation(String schemaPrefix) {
        setTableName("location");
        setSchema_prefix(schemaPrefix);
        addProperty("flag_delete", DBObject.DATATYPES.NUMBER);
        addProperty("name", DBObject.DATATYPES.TEXT);
        addProperty("description", DBObject.DATATYPES.BLOB);
        addProperty("position", DBObject.DATATYPES.NUMBER);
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

    public static void loadFromDB(ArrayList<DBLocation> locations,
            ResultSet rs, Connection conn, String schemaPrefix, Debugger debugger) {
        // The shelf query is prepared only after setID, because it binds the location's GUID. Any
        // SQLException from either query ends the whole loop. It is printed and sent to
        // Debugger.debugForm, and locations added earlier stay in the list.
        try {
            while (rs.next()) {
                DBLocation newLocation = new DBLocation(schemaPrefix);
                newLocation.setConn(conn);
                newLocation.setID(rs.getInt("guid"));
                for (String key : newLocation.getProperties().keySet()) {
                    if (!key.equalsIgnoreCase("guid")
                            && key != null
                            && rs.getString(key) != null
                            && !rs.getString(key).equalsIgnoreCase("0000-00-00")) {
                        // As in the other loaders, NULL values and the text 0000-00-00 are
                        // skipped. BLOBs are decoded with the default charset and other values
                        // lose their single quotes.
                        if (newLocation.getDataType(key) == DBObject.DATATYPES.BLOB) {
                            newLocation.getProperties().put(key, new String(rs.getBytes(key)));
                        } else {
                            newLocation.getProperties().put(key, rs.getString(key).replaceAll("'", ""));
                        }
                    }
                }
                //get related shelves
                PreparedStatement prepStat =
                        conn.prepareStatement(DBShelf.getSTR_GETLOCATION_SHELVES(schemaPrefix));
                try {
                    prepStat.setInt(1, newLocation.getID());
                    ResultSet rsLS = prepStat.executeQuery();
                    try {
                        DBShelf.loadLocationShelves(newLocation.getShelves(),
                                rsLS, conn, schemaPrefix, debugger, true);
                    } finally {
                        rsLS.close();
                    }
                } finally {
                    prepStat.close();
                }
                // Added only after its shelves are loaded, so a failing shelf query leaves this
                // location out of the list.
                locations.add(newLocation);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }
    }

    public ArrayList<DBShelf> getShelves() {
        return shelves;
    }

    /**
     * Replaces the list reference instead of copying its items.
     */
    public void setShelves(ArrayList<DBShelf> shelves) {
        this.shelves = shelves;
    }
}
