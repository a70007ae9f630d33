/*
 * Reads the colour table and builds DBColour objects from its rows. The static getters insert the
 * schema name into each template, and getSTR_GS_COLOURS also inserts two search terms. loadFromDB
 * converts the rows of a caller-executed query, while getColourNameByID and getColourByID run the
 * by-guid query themselves.
 */
package garrotor.mivinem.DBObjects;

import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class DBVintage extends DBObject {

	private final static String STR_GET = "SELECT * FROM [schema_name].colour WHERE guid = ?";
	private final static String STR_GET_LIST = "SELECT * FROM [schema_name].colour WHERE flag_delete <> 1";
	private final static String STR_GET_DELETED_LIST = "SELECT * FROM [schema_name].colour WHERE flag_delete = 1";
	private final static String STR_GET_ALL = "SELECT * FROM [schema_name].colour order by UPPER(NAME)";
	/**
	 * Returns only the guid of each colour whose name contains either term, sorted by name.
	 */
	private static final String STR_GS_COLOURS = "SELECT guid FROM [schema_name].colour where name like '%[PARAM_001]%' "
			+ " or name like '%[PARAM_002]%' "
			+ " ORDER BY NAME";

	public DBVintage(String schema_prefix) {
		setTableName("colour");
		setSchema_prefix(schema_prefix);
		this.addProperty("flag_delete", DATATYPES.NUMBER);
		this.addProperty("name", DATATYPES.TEXT);
		this.addProperty("description", DATATYPES.BLOB);
		this.addProperty("dt_record", DATATYPES.DATETIME);

		// This default is kept when the row's dt_record is null or "0000-00-00".
		this.setProperty("dt_record", "1900-01-01");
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
	 * For the terms "red" and "ros" the text becomes name like '%red%' or name like '%ros%'; a
	 * null term throws NullPointerException before any SQL is built.
	 */
	public static String getSTR_GS_COLOURS(String schemaName, String param1, String param2){
		// Search terms go inside quoted literals, so their quotes are doubled
		return STR_GS_COLOURS.replace("[schema_name]",schemaName)
				.replace("[PARAM_001]", param1.replace("'", "''"))
				.replace("[PARAM_002]", param2.replace("'", "''"));
	}
	/**
	 * Appends a DBColour for each remaining row of coloursRS; an SQLException stops the loop and
	 * keeps the colours added so far.
	 */
	public static void loadFromDB(ArrayList<DBColour> colours,
			ResultSet coloursRS, Connection conn, String schemaName,
			Debugger debugger) {
		try {
			while (coloursRS.next()) {
				DBColour newColour = new DBColour(schemaName);
				newColour.setConn(conn);
				newColour.setID(coloursRS.getInt("guid"));
				for (String key : newColour.getProperties().keySet()){
					// Null or zero-date columns are skipped, leaving them as DBColour's
					// constructor set them; BLOB bytes decode with the platform charset, and other
					// values lose their single quotes.
					if (!key.equalsIgnoreCase("guid") && key != null && coloursRS.getString(key) != null && !coloursRS.getString(key).equalsIgnoreCase("0000-00-00")){
						if (newColour.getDataType(key) == DATATYPES.BLOB){
							newColour.getProperties().put(key, new String(coloursRS.getBytes(key)));
						}else{
							newColour.getProperties().put(key, coloursRS.getString(key).replaceAll("'", ""));
						}
					}
				}
				colours.add(newColour);
			}

		} catch (SQLException ex) {
			ex.printStackTrace();
			Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
		}
	}

	/**
	 * Yields the grey HTML "Not Specified" text when no row matches, when the query fails, or when
	 * the name is null or reads "not specified" in any letter case.
	 */
	public static String getColourNameByID(int colourID, Connection conn, String schemaName, Debugger debugger) {
		String value = "<html><font style=\"color:#ADADAD;\">Not Specified</font></html>";
		try(PreparedStatement prepStat = conn
					.prepareStatement(getSTR_GET(schemaName))){
			prepStat.setInt(1, colourID);
			// The result set is closed explicitly below; if an exception is thrown first, closing
			// the statement still closes it.
			ResultSet rs = prepStat.executeQuery();
			if(rs.next()){
				value = rs.getString("name");
			}
			rs.close();
		} catch(Exception ex){
			ex.printStackTrace();
			Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
		}
		if (value == null || value.equalsIgnoreCase("Not specified")){
			value = "<html><font style=\"color:#ADADAD;\">Not Specified</font></html>";
		}
		return value;
	}

	/**
	 * Returns null if no row matches or the query fails before a row is read; a failure among the
	 * columns returns a partly filled DBColour.
	 */
	public static DBColour getColourByID(int colourID, Connection conn, String schemaName, Debugger debugger) {
		DBColour value = null;
		try(PreparedStatement prepStat = conn
					.prepareStatement(getSTR_GET(schemaName))){
			prepStat.setInt(1, colourID);
			ResultSet rs = prepStat.executeQuery();
			if(rs.next()){
				value = new DBColour(schemaName);
				value.setConn(conn);
				value.setID(rs.getInt("guid"));
				String valueString = "";
				for(String key : value.getProperties().keySet()){
					if (!key.equalsIgnoreCase("guid")){
						if (value.getDataType(key) == DATATYPES.BLOB){
							byte[] blobBytes = rs.getBytes(key);
							// A null BLOB leaves the property as DBColour's constructor left it.
							if (blobBytes != null){
								value.getProperties().put(key, new String(blobBytes));
							}
						} else if(key != null && (valueString = rs.getString(key)) != null && !valueString.equalsIgnoreCase("0000-00-00")){
							value.getProperties().put(key, Globals.stripOutQuotes(valueString));
						}
					}
				}
			}
			rs.close();
		} catch(Exception ex){
			ex.printStackTrace();
			Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
		}
		return value;
	}

}
