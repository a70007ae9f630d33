/*
 * Maps rows of the sync table to DBSync objects. Every list query leaves out the row with guid 1,
 * while the by-guid query can still return it. LoadSyncHistory turns the rows of a caller-executed
 * query into objects. getLatsSucessfullSync runs the completed query itself and keeps only its
 * first row, and saving goes through the base class's saveToDB with false.
 */
package garrotor.mivinem.DBObjects;

import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class DBSync extends DBObject {

	private final static String STR_GET = "SELECT * FROM [schema_name].sync WHERE guid = ?";
	private final static String STR_GET_LIST = "SELECT * FROM [schema_name].sync WHERE guid <> 1 AND flag_delete <> 1";
	/**
	 * A row must be complete, not deleted and not cancelled; a NULL flag_cancel fails "<> 1" and
	 * so also excludes the row. Ties on dt_start go to the higher guid.
	 */
	private final static String STR_GET_LIST_COMPLETED = "SELECT * FROM [schema_name].sync WHERE guid <> 1 AND flag_delete <> 1 AND flag_complete = 1 AND flag_cancel <> 1 order by dt_start DESC, guid DESC";
	private final static String STR_GET_DELETED_LIST = "SELECT * FROM [schema_name].sync WHERE guid <> 1 AND flag_delete = 1";
	private final static String STR_GET_ALL = "SELECT * FROM [schema_name].sync WHERE guid <> 1 order by UPPER(NAME)";

	public DBSync(String schema_prefix) {
		setTableName("sync");
		
		setSchema_prefix(schema_prefix);
		this.addProperty("flag_delete", DATATYPES.NUMBER);
		this.addProperty("dt_start", DATATYPES.DATETIME);
		this.addProperty("dt_end", DATATYPES.DATETIME);
		this.addProperty("duration", DATATYPES.TEXT);
		this.addProperty("stage", DATATYPES.TEXT);
		this.addProperty("last_updated_with", DATATYPES.TEXT);
		
		this.setProperty("flag_cancel", 0);
		this.setProperty("flag_complete", 0);
		this.addProperty("description", DATATYPES.BLOB);

		this.setProperty("flag_delete", 0);
	}

	public static String getSTR_GET(String schemaName){
		return STR_GET.replace("[schema_name]",schemaName);
	}

	public static String getSTR_GET_DELETED_LIST(String schemaName){
		return STR_GET_DELETED_LIST.replace("[schema_name]",schemaName);
	}

	public static String getSTR_GET_LIST(String schemaName){
		return STR_GET_LIST.replace("[schema_name]",schemaName);
	}

	public static String getSTR_GET_ALL(String schemaName){
		return STR_GET_ALL.replace("[schema_name]",schemaName);
	}

	public static String getSTR_GET_LIST_COMPLETED(String schemaName) {
		return STR_GET_LIST_COMPLETED.replace("[schema_name]",schemaName);
	}

	/**
	 * Every no-argument save of a sync record takes the base class's saveToDB(false) path.
	 */
	@Override
	public void saveToDB() throws SQLException {
		super.saveToDB(false);
	}

	/**
	 * Follows the same loading rules as the other loaders: null or "0000-00-00" columns keep
	 * constructor defaults, non-BLOB values lose their single quotes, and an SQLException stops
	 * the loop with earlier rows kept in syncHistory.
	 */
	public static void LoadSyncHistory(ArrayList<DBSync> syncHistory, ResultSet rs, Connection conn,
			String schemaName, Debugger debugger) {
		try {
			while (rs.next()) {

				DBSync newSyncItem = new DBSync(schemaName);
				newSyncItem.setConn(conn);
				newSyncItem.setID(rs.getInt("guid"));
				for (String key : newSyncItem.getProperties().keySet()){
					if (!key.equalsIgnoreCase("guid") && key != null && rs.getString(key) != null && !rs.getString(key).equalsIgnoreCase("0000-00-00")){
						if (newSyncItem.getDataType(key) == DATATYPES.BLOB){
							newSyncItem.getProperties().put(key, new String(rs.getBytes(key)));
						}else{
							newSyncItem.getProperties().put(key, rs.getString(key).replaceAll("'", ""));
						}
					}
				}
				syncHistory.add(newSyncItem);

			}

		} catch (SQLException ex) {
			ex.printStackTrace();
			Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());

		}
	}

	/**
	 * Reads only the first row of the completed query, which is sorted by dt_start descending. The
	 * result is the most recently started sync that completed without being cancelled (the latest
	 * row of that day). Returns
	 * null when there is none or when any exception is caught.
	 */
	public static DBSync getLatsSucessfullSync(Connection conn,String schemaName, Debugger debugger) {
		// No parameters are bound, so a plain Statement is used; both it and the result set close
		// when the block exits.
		try (Statement stmt = conn.createStatement();
				ResultSet rs = stmt.executeQuery(getSTR_GET_LIST_COMPLETED(schemaName))){
			
			// Example: completed rows with guid 7 and guid 9 that share the newest dt_start sort 9
			// first, so guid 9 is returned.
			if (rs.next()){
				DBSync newDBSync = new DBSync(schemaName);
				newDBSync.setConn(conn);
				newDBSync.setID(rs.getInt("guid"));
				String value = "";
				for (String key : newDBSync.getProperties().keySet()){
					if (!key.equalsIgnoreCase("guid")){
						// BLOB columns are read as bytes and skipped when null; other columns pass
						// through Globals.stripOutQuotes unless they are null or the zero date.
						if (newDBSync.getDataType(key) == DATATYPES.BLOB){
							byte[] bytes = rs.getBytes(key);
							if (bytes != null){
								newDBSync.getProperties().put(key, new String(bytes));
							}
						} else if(key != null && (value = rs.getString(key)) != null && !value.equalsIgnoreCase("0000-00-00")){
							newDBSync.getProperties().put(key, Globals.stripOutQuotes(value));
						}
					}
				}
				return newDBSync;
			}else{
				return null;
			}
		}catch(Exception ex){
			ex.printStackTrace();
			Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
			// Also reached if reading a column fails, so a half-built object is never returned.
			return null;
		}
	}
}
