/*
 * Maps rows of the region table to DBRegion objects through the DBObject property model, and finds
 * the region of a bottle by joining bottle to producer to region. Static getters put the schema
 * prefix into the query templates, and the name search also takes two escaped fragments. The
 * constructor declares typed columns and defaults, and each loader copies a row into those
 * properties with guid set through setID. Objects keep the caller's connection, which no method
 * here closes.
 */
package garrotor.mivinem.DBObjects;

import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class DBRegion extends DBObject {
	private final static String STR_GET = "SELECT * FROM [schema_name].region WHERE guid = ?";
    /**
     * Finds the region through the bottle's producer: bottle.fk_producer gives the producer, and
     * producer.fk_region gives the region. Every [schema_name] token in the three table names is
     * replaced.
     */
    private final static String STR_GET_BY_BOTTLE_ID = " SELECT r.* FROM [schema_name].region as r " +
															" inner join [schema_name].producer as p on p.fk_region = r.guid " +
															" inner join [schema_name].bottle as b on b.fk_producer = p.guid WHERE b.GUID = ?";
	/**
	 * Unlike the plain table scan, both list queries sort by UPPER(NAME), so Alsace and alsace
	 * sort together.
	 */
	private final static String STR_GET_LIST = "SELECT * FROM [schema_name].region WHERE flag_delete <> 1 order by UPPER(NAME)";
	private final static String STR_GET_DELETED_LIST = "SELECT * FROM [schema_name].region WHERE flag_delete = 1 order by UPPER(NAME)";
	private final static String STR_GET_ALL = "SELECT * FROM [schema_name].region order by UPPER(NAME)";
    /**
     * Matches a region whose name contains either fragment, such as '%loire%' or '%rhone%'.
     */
    private final static String STR_GS_REGIONS = "SELECT guid FROM [schema_name].region where name like '%[PARAM_001]%'  or name like '%[PARAM_002]%'  ORDER BY NAME";

	public static String getSTR_GET(String dbName) {
		return STR_GET.replace("[schema_name]",dbName);
	}
	public static String getSTR_GET_LIST(String dbName) {
		return STR_GET_LIST.replace("[schema_name]",dbName);
	}
	public static String getSTR_GET_DELETED_LIST(String dbName) {
		return STR_GET_DELETED_LIST.replace("[schema_name]",dbName);
	}
	public static String getSTR_GET_ALL(String dbName) {
		return STR_GET_ALL.replace("[schema_name]",dbName);
	}
    public static String getSTR_GET_BY_BOTTLE_ID(String dbName) {
        return STR_GET_BY_BOTTLE_ID.replace("[schema_name]",dbName);
    }
    public static String getSTR_GS_REGIONS(String dbName,String param1, String param2) {
        // Backslashes and quotes in the search terms are doubled so they stay inside the SQL literals
        return STR_GS_REGIONS.replace("[schema_name]",dbName).replace("[PARAM_001]",escapeLiteral(param1)).replace("[PARAM_002]",escapeLiteral(param2));
    }

    /**
     * Both replacements change every match; Côte d'Or becomes Côte d''Or, and a null term throws
     * NullPointerException.
     */
    private static String escapeLiteral(final String term) {
        return term.replace("\\","\\\\").replace("'","''");
    }


    /**
     * getDataType returns these types to pick between byte and string reads, and the defaults
     * 1900-01-01 and 0 remain for any NULL or 0000-00-00 column.
     */
    public DBRegion(String schemaPrefix) {
		setTableName("region");
		setSchema_prefix(schemaPrefix);
		addProperty("flag_delete", DATATYPES.NUMBER);
		addProperty("name", DATATYPES.TEXT);
		addProperty("description", DATATYPES.BLOB);
		addProperty("dt_record", DATATYPES.DATETIME);
		setProperty("dt_record","1900-01-01");
		setProperty("flag_delete",0);
	}

    // STATIC

    public static void loadFromDB(ArrayList<DBRegion> regions,
                                  ResultSet regionsRS,
                                  final Connection conn,
                                  final String schemaPrefix,
                                  final Debugger debugger) {
        // IMPORTANT NOTE: This method does not close the conn.
        try {
            // Each remaining row becomes one connected DBRegion with its guid as the ID; the
            // result set is left open for the caller.
            while (regionsRS.next()) {
                DBRegion newRegion = new DBRegion(schemaPrefix);
                newRegion.setConn(conn);
                newRegion.setID(regionsRS.getInt("guid"));
                for (String key : newRegion.getProperties().keySet()) {
                    if (!key.equalsIgnoreCase("guid")) {
                        // NULL and 0000-00-00 values are ignored so constructor defaults stay in
                        // place.
                        if (key == null || regionsRS.getString(key) == null || (regionsRS.getString(key).equalsIgnoreCase("0000-00-00"))) {
                            // Do nothing...
                        } else if (newRegion.getDataType(key) == DATATYPES.BLOB) {
                            newRegion.getProperties().put(key, new String(regionsRS.getBytes(key)));
                        } else {
                            // Every single quote is deleted from non-BLOB values; an SQLException
                            // stops the loop, but regions added before it stay in the list.
                            newRegion.getProperties().put(key,regionsRS.getString(key).replaceAll("'",""));
                        }
                    }
                }
                regions.add(newRegion);
            }
        } catch (SQLException ex) { ex.printStackTrace(); Debugger.debugForm(ex.getLocalizedMessage(),ex.getStackTrace()); }
    }

	/**
	 * Returns null if no region has this guid or if the query throws; text columns pass through
	 * Globals.stripOutQuotes and a NULL BLOB is skipped.
	 */
	public static DBRegion getRegionByID(final int regionID, final Connection conn, final String schemaPrefix, final Debugger debugger) {
		DBRegion dbRegion = null;
		try (PreparedStatement prepstat = conn.prepareStatement(getSTR_GET(schemaPrefix))) {
			prepstat.setInt(1, regionID);
			ResultSet rs = prepstat.executeQuery();
			if (rs.next()) {
				dbRegion = new DBRegion(schemaPrefix);
				dbRegion.setConn(conn);
				dbRegion.setID(rs.getInt("guid"));
				String value= "";
		        for (String key :dbRegion.getProperties().keySet()) {
		        	if (!key.equalsIgnoreCase("guid")) {
                        if (dbRegion.getDataType(key)==DATATYPES.BLOB) {
                            byte[] bytes = rs.getBytes(key);
                            if (bytes != null) dbRegion.getProperties().put(key, new String(bytes));
                        } else {
                            if (key != null && (value = rs.getString(key))!=null && !value.equalsIgnoreCase("0000-00-00")) {
                                dbRegion.getProperties().put(key, Globals.stripOutQuotes(value));
                            }
                        }
                    }
                }		        
		    }
		} catch (Exception ex) { ex.printStackTrace(); Debugger.debugForm(ex.getLocalizedMessage(),ex.getStackTrace()); }
		return dbRegion;
	}

    /**
     * Returns the region of the bottle's producer, or null when the bottle, its producer or the
     * region is missing, or when the query fails. Only the first joined row is used.
     */
    public static DBRegion getRegionByBottleID(final int bottleID, final Connection conn, final String schemaPrefix, final Debugger debugger) {
        DBRegion dbRegion = null;
        try (PreparedStatement prepstat = conn.prepareStatement(getSTR_GET_BY_BOTTLE_ID(schemaPrefix))) {
            prepstat.setInt(1, bottleID);
            ResultSet rs = prepstat.executeQuery();
            if (rs.next()) {
                dbRegion = new DBRegion(schemaPrefix);
                dbRegion.setConn(conn);
                dbRegion.setID(rs.getInt("guid"));
                String value= "";
                for (String key :dbRegion.getProperties().keySet()) {
                    if (!key.equalsIgnoreCase("guid")) {
                        if (dbRegion.getDataType(key)==DATATYPES.BLOB) {
                            byte[] bytes = rs.getBytes(key);
                            if (bytes != null) dbRegion.getProperties().put(key, new String(bytes));
                        } else {
                            if (key != null && (value = rs.getString(key))!=null && !value.equalsIgnoreCase("0000-00-00")) {
                                dbRegion.getProperties().put(key, Globals.stripOutQuotes(value));
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) { ex.printStackTrace(); Debugger.debugForm(ex.getLocalizedMessage(),ex.getStackTrace()); }
        return dbRegion;
    }

    /**
     * Returns the name of the first joined row exactly as stored. The grey HTML placeholder comes
     * back only when the join finds no row or an exception is caught.
     */
    public static String getRegionNameByBottleID(final int bottleID, final Connection conn, final String schemaPrefix, final Debugger debugger) {
        String name = "<html><font style=\"color:#ADADAD;\">Not Specified</font></html>";
        try (PreparedStatement prepstat = conn.prepareStatement(getSTR_GET_BY_BOTTLE_ID(schemaPrefix))) {
            prepstat.setInt(1, bottleID);
            ResultSet rs = prepstat.executeQuery();
            if (rs.next()) {
                return rs.getString("name");
            } else {
                return name;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(),ex.getStackTrace());
            return name;
        }
    }
}
