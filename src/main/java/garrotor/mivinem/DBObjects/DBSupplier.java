/*
 * Maps rows of the supplier table to DBSupplier objects with the same template-and-load pattern as
 * the other DBObject subclasses here. The static getters fill in the schema name, loadFromDB turns
 * the rows of a caller-executed query into objects, and getSupplierNameByID runs its own
 * single-row query. Unlike style, supplier registers no dt_record property.
 */
package garrotor.mivinem.DBObjects;

import garrotor.mivinem.util.Debugger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class DBSupplier extends DBObject{
	
	private final static String STR_GET = "SELECT * FROM [schema_name].supplier WHERE guid = ?";
	private final static String STR_GET_LIST = "SELECT * FROM [schema_name].supplier WHERE flag_delete <> 1";
	private final static String STR_GET_DELETED_LIST = "SELECT * FROM [schema_name].supplier WHERE flag_delete = 1";
	private final static String STR_GET_ALL = "SELECT * FROM [schema_name].supplier order by UPPER(NAME)";
	
	public DBSupplier(String schema_prefix) {
		setTableName("supplier");
		setSchema_prefix(schema_prefix);
		this.addProperty("flag_delete", DATATYPES.NUMBER);
		this.addProperty("name", DATATYPES.TEXT);
		this.addProperty("description", DATATYPES.BLOB);

		// This default is kept when the flag_delete column is null.
		this.setProperty("flag_delete", 0);
	}
	
	public static String getSTR_GET(String schemaName){
		return STR_GET.replace("[schema_name]",schemaName);
	}

	public static String getSTR_GET_LIST(String schemaName){
		return STR_GET_LIST.replace("[schema_name]",schemaName);
	}

	public static String getSTR_GET_DELETED_LIST(String schemaName){
		return STR_GET_DELETED_LIST.replace("[schema_name]",schemaName);
	}

	public static String getSTR_GET_ALL(String schemaName){
		return STR_GET_ALL.replace("[schema_name]",schemaName);
	}
	
	/**
	 * Appends one object per remaining row; an SQLException ends the loop and keeps the suppliers
	 * added before it.
	 */
	public static void loadFromDB(ArrayList<DBSupplier> supplier, ResultSet rs, Connection conn, String schemaName, Debugger debugger) {
		try {
			while (rs.next()) {
				DBSupplier newSup = new DBSupplier(schemaName);
				newSup.setConn(conn);
				newSup.setID(rs.getInt("guid"));
				for (String key : newSup.getProperties().keySet()){
					// Null or zero-date columns keep their constructor defaults; single quotes are
					// stripped from non-BLOB values below.
					if (!key.equalsIgnoreCase("guid") && key != null && rs.getString(key) != null && !rs.getString(key).equalsIgnoreCase("0000-00-00")){
						if (newSup.getDataType(key) == DATATYPES.BLOB){
							newSup.getProperties().put(key, new String(rs.getBytes(key)));
						}else{
							newSup.getProperties().put(key, rs.getString(key).replaceAll("'", ""));
						}
					}
				}
				supplier.add(newSup);
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
			Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
		}
	}

	/**
	 * SQL errors propagate to the caller rather than being logged, and a missing row or a null
	 * name yields "Unknown.".
	 */
	public static String getSupplierNameByID(int id, Connection conn, String schemaName, Debugger debugger) throws SQLException {
		String name = "Unknown.";
		// Closing the statement at the end of this block also closes its result set, as JDBC
		// requires.
		try (PreparedStatement prepStat = conn.prepareStatement(getSTR_GET(schemaName))) {
			prepStat.setInt(1, id);
			ResultSet rs = prepStat.executeQuery();
			if(rs.next() && rs.getString("name") != null){
				name = rs.getString("name");
			}
		}
		// Quotes are removed from the returned name too, so "Smith's" comes back as "Smiths".
		return name.replaceAll("'","");
	}
	
}
