/*
 * Maps rows of the style table to DBStyle objects, each a set of typed, named properties held by
 * DBObject. The static getters turn the SQL templates into runnable text by replacing the
 * [schema_name] marker. Callers either run those queries and pass the rows to loadFromDB, or use
 * the by-ID lookups, which run the single-row query themselves. Constructor defaults stay in place
 * for any column that comes back null or as the date "0000-00-00".
 */
package garrotor.mivinem.DBObjects;

import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class DBStyle extends DBObject {

	/**
	 * Looks a row up by guid, bound as parameter 1; the by-ID methods below use only the first row
	 * returned.
	 */
	private final static String STR_GET = "SELECT * FROM [schema_name].style WHERE guid = ?";
	/**
	 * Under SQL comparison rules a NULL flag_delete fails both "<> 1" and "= 1", so such a row is
	 * in neither this list nor the deleted list, only in STR_GET_ALL.
	 */
	private final static String STR_GET_LIST = "SELECT * FROM [schema_name].style WHERE flag_delete <> 1";
	private final static String STR_GET_DELETED_LIST = "SELECT * FROM [schema_name].style WHERE flag_delete = 1";
	private final static String STR_GET_ALL = "SELECT * FROM [schema_name].style order by UPPER(NAME)";

	public DBStyle(String schema_prefix) {
		setTableName("style");
		setSchema_prefix(schema_prefix);
		this.addProperty("flag_delete", DATATYPES.NUMBER);
		this.addProperty("name", DATATYPES.TEXT);
		this.addProperty("description", DATATYPES.BLOB);
		this.addProperty("dt_record", DATATYPES.DATETIME);

		// These defaults survive loading whenever the matching column is null or "0000-00-00"; for
		// example, a row with dt_record "0000-00-00" leaves "1900-01-01" here.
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
	 * Appends one DBStyle per remaining row of a result set the caller executed and still owns;
	 * styles already in the list are kept.
	 */
	public static void loadFromDB(ArrayList<DBStyle> styles,
			ResultSet stylesRS, Connection conn, String schemaName,
			Debugger debugger) {
		try {
			while (stylesRS.next()) {
				DBStyle newStyle = new DBStyle(schemaName);
				newStyle.setConn(conn);
				newStyle.setID(stylesRS.getInt("guid"));
				for (String key : newStyle.getProperties().keySet()){
					// A column that is null or the zero date is skipped so its constructor default
					// remains; BLOB columns pass the same string test before their bytes are read.
					if (!key.equalsIgnoreCase("guid") && key != null && stylesRS.getString(key) != null && !stylesRS.getString(key).equalsIgnoreCase("0000-00-00")){
						if (newStyle.getDataType(key) == DATATYPES.BLOB){
							// BLOB bytes are decoded with the platform default charset.
							newStyle.getProperties().put(key, new String(stylesRS.getBytes(key)));
						}else{
							// Single quotes are removed, so a stored name "Tom's" loads as "Toms".
							newStyle.getProperties().put(key, stylesRS.getString(key).replaceAll("'", ""));
						}
					}
				}
				// The style is added only after all its columns are read, so an SQLException keeps
				// the rows already processed and drops the row in progress.
				styles.add(newStyle);
			}

		} catch (SQLException ex) {
			ex.printStackTrace();
			Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
		}
	}

	public static String getStyleNameByID(int StyleID, Connection conn,
			String schemaName, Debugger debugger) {
		// Returned when no row matches, when the query fails, or when the stored name is null or
		// reads "not specified" in any letter case; the HTML markup shows the text in grey.
		String style = "<html><font style=\"color:#ADADAD;\">Not Specified</font></html>";
		try (PreparedStatement prepStat = conn
					.prepareStatement(getSTR_GET(schemaName))){
			prepStat.setInt(1, StyleID);
			ResultSet rs = prepStat.executeQuery();
			if(rs.next()){
				style = rs.getString("name");
			}
			rs.close();
		} catch(Exception ex){
			ex.printStackTrace();
			Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
		}
		if (style == null || style.equalsIgnoreCase("Not specified")){
			style = "<html><font style=\"color:#ADADAD;\">Not Specified</font></html>";
		}
		return style;
	}

	/**
	 * Returns null when no row matches or the query fails before a row is read; a failure partway
	 * through the columns returns a partly filled object.
	 */
	public static DBStyle getStyleByID(int StyleID, Connection conn,
			String schemaName, Debugger debugger) {
		DBStyle style = null;
		try (PreparedStatement prepStat = conn
					.prepareStatement(getSTR_GET(schemaName))){
			prepStat.setInt(1, StyleID);
			ResultSet rs = prepStat.executeQuery();
			if(rs.next()){
				style = new DBStyle(schemaName);
				style.setConn(conn);
				style.setID(rs.getInt("guid"));
				String value = "";
				for(String key : style.getProperties().keySet()){
					if (!key.equalsIgnoreCase("guid")){
						if (style.getDataType(key) == DATATYPES.BLOB){
							byte[] bytes = rs.getBytes(key);
							// A null BLOB is skipped here, whereas loadFromDB tests the column as
							// a string first.
							if (bytes != null){
								style.getProperties().put(key, new String(bytes));
							}
						} else if(key != null && (value = rs.getString(key)) != null && !value.equalsIgnoreCase("0000-00-00")){
							style.getProperties().put(key, Globals.stripOutQuotes(value));
						}
					}
				}
			}
			rs.close();
		} catch(Exception ex){
			ex.printStackTrace();
			Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
		}
		return style;
	}

}
