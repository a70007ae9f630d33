/*
 * Maps rows of the range table to DBRange objects through the DBObject property model. Static
 * getters fill the schema prefix into the query templates. The constructor declares the typed
 * columns and defaults that the two loaders fill from a result set, with guid handled separately
 * through setID. Loaded objects are bound to the caller's connection, which is never closed here.
 */
package garrotor.mivinem.DBObjects;

import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class DBRange extends DBObject {
	private final static String STR_GET = "SELECT * FROM [schema_name].range WHERE guid = ?";
	/**
	 * flag_delete set to 1 marks a soft-deleted range; the list excludes such rows, and the
	 * deleted list returns only them.
	 */
	private final static String STR_GET_LIST = "SELECT * FROM [schema_name].range WHERE flag_delete <> 1";
	private final static String STR_GET_DELETED_LIST = "SELECT * FROM [schema_name].range WHERE flag_delete = 1";
	/**
	 * Sorting on UPPER(NAME) makes the order ignore letter case.
	 */
	private final static String STR_GET_ALL = "SELECT * FROM [schema_name].range order by UPPER(NAME)";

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


	/**
	 * Property types chosen here drive the BLOB branch in both loaders, and the defaults
	 * 1900-01-01 and 0 stay whenever a column comes back NULL or as 0000-00-00.
	 */
	public DBRange(String schemaPrefix) {
		setTableName("range");
		setSchema_prefix(schemaPrefix);
		addProperty("flag_delete", DATATYPES.NUMBER);
		addProperty("name", DATATYPES.TEXT);
		addProperty("description", DATATYPES.BLOB);
		addProperty("dt_record", DATATYPES.DATETIME);
		setProperty("dt_record","1900-01-01");
		setProperty("flag_delete",0);
	}

	/**
	 * Adds one connected DBRange per remaining row of rangeRS, with ID from guid; the caller still
	 * owns and must close rangeRS.
	 */
	public static void loadFromDB(ArrayList<DBRange> ranges,
								  ResultSet rangeRS,
								  final Connection conn,
								  final String schemaPrefix,
								  final Debugger debugger) {
		// IMPORTANT NOTE: This method does not close the conn.
		try {
			while (rangeRS.next()) {
				DBRange newRange = new DBRange(schemaPrefix);
				newRange.setConn(conn);
				newRange.setID(rangeRS.getInt("guid"));
				for (String key : newRange.getProperties().keySet()) {
					if (!key.equalsIgnoreCase("guid")) {
						// NULL or zero-date columns are skipped so defaults survive, for example
						// dt_record 0000-00-00 keeps 1900-01-01.
						if (key == null || rangeRS.getString(key) == null || (rangeRS.getString(key).equalsIgnoreCase("0000-00-00"))) {
							// Do nothing...
						} else if (newRange.getDataType(key) == DATATYPES.BLOB) {
							newRange.getProperties().put(key, new String(rangeRS.getBytes(key)));
						} else {
							// Single quotes are stripped entirely, so l'Anse becomes lAnse.
							newRange.getProperties().put(key,rangeRS.getString(key).replaceAll("'",""));
						}
					}
				}
				ranges.add(newRange);
            }
        } catch (SQLException ex) { ex.printStackTrace(); Debugger.debugForm(ex.getLocalizedMessage(),ex.getStackTrace()); }
    }
		
	/**
	 * Returns null when no row has this guid or the query throws; otherwise the first row fills a
	 * new DBRange, with text passed through Globals.stripOutQuotes.
	 */
	public static DBRange getRangeByID(final int rangeID, final Connection conn, final String schemaPrefix, final Debugger debugger) {
		DBRange dbRange = null;
		try (PreparedStatement prepstat = conn.prepareStatement(getSTR_GET(schemaPrefix))) {
			prepstat.setInt(1, rangeID);
			ResultSet rs = prepstat.executeQuery();
			if (rs.next()) {
				dbRange = new DBRange(schemaPrefix);
				dbRange.setConn(conn);
				dbRange.setID(rs.getInt("guid"));
				String value= "";
		        for (String key :dbRange.getProperties().keySet()) {
		        	if (!key.equalsIgnoreCase("guid")) {
                        if (dbRange.getDataType(key)==DBObject.DATATYPES.BLOB) {
                            byte[] bytes = rs.getBytes(key);
                            // A NULL description is skipped rather than decoded.
                            if (bytes != null) {
                                dbRange.getProperties().put(key, new String(bytes));
                            }
                        } else {
                            if (key != null && (value = rs.getString(key))!=null && !value.equalsIgnoreCase("0000-00-00")) {
                                dbRange.getProperties().put(key, Globals.stripOutQuotes(value));
                            }
                        }
                    }
                }
		        
		    }
		} catch (Exception ex) { ex.printStackTrace(); Debugger.debugForm(ex.getLocalizedMessage(),ex.getStackTrace()); }
		return dbRange;
	}
}
