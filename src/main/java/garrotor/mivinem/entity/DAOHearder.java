/*
 * Reads and writes the COLUMN_HEADERS table, turning each row into a DAOHearder that holds the
 * column name and an active flag. LoadFromDB builds the objects from a result set, and SaveTODB
 * writes the active flags back. The stored flag_active is inverted: 0 means active and 1 means
 * inactive, in both directions.
 */
package garrotor.mivinem.entity;

import garrotor.mivinem.DBObjects.DBObject;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class DAOHearder extends DBObject{

	private String value = "";
	private boolean active = true;
	
	private static final String STR_GET = "SELECT * FROM [schema_name].COLUMN_HEADERS WHERE identifyer = ?";

	public DAOHearder(){
		
		this.setTableName("COLUMN_HEADERS");
		this.addProperty("flag_delete", DBObject.DATATYPES.NUMBER);
		this.addProperty("identifyer", DBObject.DATATYPES.TEXT);
		this.addProperty("column_name", DBObject.DATATYPES.TEXT);
		this.addProperty("flag_active", DBObject.DATATYPES.NUMBER);
		
	}

	public DAOHearder(String value, boolean active) {
		
		this.setValue(value);
		this.setActive(active);
		
		this.setTableName("COLUMN_HEADERS");
		
		this.addProperty("flag_delete", DBObject.DATATYPES.NUMBER);
		this.addProperty("identifyer", DBObject.DATATYPES.TEXT);
		this.addProperty("column_name", DBObject.DATATYPES.TEXT);
		this.addProperty("flag_active", DBObject.DATATYPES.NUMBER);
	}

	public static String getSTR_GET(String dbName) {
		return STR_GET.replace("[schema_name]", dbName);	
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public static void LoadFromDB(ArrayList<DAOHearder> headers,
			ResultSet rsHeaders, Connection conn, String schemaPrefix) throws SQLException {

		while(rsHeaders.next()){
			
			// Headers named "Expect to Pay" in any letter case are skipped and never reach the
			// list.
			if (!rsHeaders.getString("column_name").equalsIgnoreCase("Expect to Pay")){
			
				// flag_active "0" becomes active = true; any other value becomes false.
				DAOHearder daoHeaderItem = new DAOHearder(
							rsHeaders.getString("column_name"), 
							rsHeaders.getString("flag_active").equalsIgnoreCase("0") ?
									true : false
						);
				
				daoHeaderItem.setSchema_prefix(schemaPrefix);
				daoHeaderItem.setConn(conn);
				// The schema prefix and connection must be set first, since the inherited
				// loadFromDB is called with the row guid.
				daoHeaderItem.loadFromDB(rsHeaders.getInt("guid"));
				
				headers.add(daoHeaderItem);
				
			}
			
		}
		
	}

	public static void SaveTODB(ArrayList<DAOHearder> headers, Connection conn,
			String schemaPrefix) throws SQLException {
	
		for(DAOHearder daoHearderItem : headers){
			
			// Writes 0 for active and 1 for inactive, matching how LoadFromDB reads the flag.
			daoHearderItem.setProperty("flag_active", daoHearderItem.isActive() ? 0 : 1);
			daoHearderItem.saveToDB(true);
			
		}

	}
	

}
