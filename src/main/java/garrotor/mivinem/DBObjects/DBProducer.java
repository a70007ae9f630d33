/*
 * Maps rows of the producer table to DBProducer objects and builds the producer queries by putting
 * the schema prefix in place of the [schema_name] placeholder. The constructor declares each
 * column with its type and default. fromRow fills a new object from the current row of a
 * ResultSet, and loadFromDB calls it for every remaining row. The lookups by ID and by region run
 * prepared statements through those two methods. The Connection passed in is set on every object
 * built and is never closed here.
 */
package garrotor.mivinem.DBObjects;

import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class DBProducer extends DBObject {
	private final static String STR_GET = "SELECT * FROM [schema_name].producer WHERE guid = ?";
	/**
	 * Drops only rows whose flag is 1, so a flag such as 2 still shows here but not in the active
	 * list below. Under SQL rules a NULL flag fails both tests and shows in neither.
	 */
	private final static String STR_GET_LIST = "SELECT * FROM [schema_name].producer WHERE flag_delete <> 1 order by UPPER(NAME)";
	private final static String STR_GET_LIST_ACTIVE_PRODS = "SELECT * FROM [schema_name].producer WHERE flag_delete = 0 order by UPPER(NAME)";
	/**
	 * The subquery turns the country guid into the guids of its wine_country rows, and a producer
	 * under any of them matches.
	 */
	private final static String STR_GET_BYCOUNTRY_ID = "SELECT * FROM [schema_name].producer WHERE flag_delete <> 1 AND fk_wine_country IN (SELECT guid FROM [schema_name].wine_country WHERE fk_country = ?) order by UPPER(NAME)";
	private final static String STR_GET_BY_REGION_ID = "SELECT * FROM [schema_name].producer WHERE flag_delete <> 1 AND fk_region = ? order by UPPER(NAME)";
	/**
	 * Each placeholder sits between % signs, so a name matches when it contains either term
	 * anywhere.
	 */
	private final static String STR_GS_PRODUCERS = "SELECT guid FROM [schema_name].producer where name like '%[PARAM_001]%' or name like '%[PARAM_002]%' ORDER BY NAME";

	public static String getSTR_GET(String dbName) {
		// String.replace swaps every occurrence, so the country query, which holds the placeholder
		// twice, also gets the prefix in its subquery.
		return STR_GET.replace("[schema_name]",dbName);
	}
	public static String getSTR_GET_LIST(String dbName) {
		return STR_GET_LIST.replace("[schema_name]",dbName);
	}
	public static String getSTR_GET_LIST_ACTIVE_PRODS(String dbName) {
		return STR_GET_LIST_ACTIVE_PRODS.replace("[schema_name]",dbName);
	}
	/**
	 * One parameter: the guid of the COUNTRY whose wine countries the producers belong to.
	 */
	public static String getSTR_GET_BYCOUNTRY_ID(String dbName) {
		return STR_GET_BYCOUNTRY_ID.replace("[schema_name]",dbName);
	}
	/**
	 * The caller runs this with a plain Statement, so the two terms go in as literals with their quotes doubled.
	 */
	public static String getSTR_GS_PRODUCERS(String dbName, String param1, String param2) {
		// Worked case: the term O'Neil goes in as name like '%O''Neil%'. A null term throws
		// NullPointerException.
		return STR_GS_PRODUCERS.replace("[schema_name]",dbName).replace("[PARAM_001]",param1.replace("'","''")).replace("[PARAM_002]",param2.replace("'","''"));
	}

	public DBProducer(String schemaPrefix) {
		setTableName("producer");
		setSchema_prefix(schemaPrefix);
		addProperty("flag_delete", DATATYPES.NUMBER);
		addProperty("fk_company", DATATYPES.NUMBER);
		addProperty("name", DATATYPES.TEXT);
		addProperty("description", DATATYPES.BLOB);
		addProperty("fk_wine_country", DATATYPES.NUMBER);
		addProperty("fk_region", DATATYPES.NUMBER);
		addProperty("dt_record", DATATYPES.DATETIME);
		// These defaults stay on an object read from the database whenever its column is NULL or
		// holds 0000-00-00, because fromRow only overwrites a property with a value it accepts.
		setProperty("dt_record","1900-01-01");
		setProperty("flag_delete",0);
		setProperty("fk_company",0);
		setProperty("fk_wine_country",0);
		setProperty("fk_region",0);
	}

	// STATIC

	public static void loadFromDB(ArrayList<DBProducer> producers,
								  ResultSet producersRS,
								  final Connection conn,
								  final String schemaPrefix,
								  final Debugger debugger) {
		// IMPORTANT NOTE: This method does not close the conn.
		try {
			// A failure part-way leaves the rows read so far in the list. The ResultSet itself is
			// not closed here; closing the statement that produced it does that.
			while (producersRS.next()) {
				producers.add(fromRow(producersRS, conn, schemaPrefix));
			}
		} catch (SQLException ex) { ex.printStackTrace(); Debugger.debugForm(ex.getLocalizedMessage(),ex.getStackTrace()); }
	}

	/**
	 * Reads the row the cursor is on, so the caller must already have moved it with next(). BLOB
	 * columns are read as bytes and turned into a String with the platform's default charset.
	 * Other columns are read as text and passed through Globals.stripOutQuotes.
	 */
	private static DBProducer fromRow(ResultSet rs, final Connection conn, final String schemaPrefix) throws SQLException {
		DBProducer producer = new DBProducer(schemaPrefix);
		producer.setConn(conn);
		// JDBC getInt gives 0 for a NULL guid.
		producer.setID(rs.getInt("guid"));
		String value;
		for (String key : producer.getProperties().keySet()) {
			if (!key.equalsIgnoreCase("guid")) {
				if (producer.getDataType(key) == DATATYPES.BLOB) {
					byte[] bytes = rs.getBytes(key);
					if (bytes != null) producer.getProperties().put(key, new String(bytes));
				} else if ((value = rs.getString(key)) != null && !value.equalsIgnoreCase("0000-00-00")) {
					producer.getProperties().put(key, Globals.stripOutQuotes(value));
				}
			}
		}
		return producer;
	}

	/**
	 * Returns null when no row matches or when the query fails.
	 */
	public static DBProducer getProducerByID(final int producerID, final Connection conn, final String schemaPrefix, final Debugger debugger) {
		try {
			// Closing the statement in finally also closes its ResultSet, even on the early
			// return, so fromRow has to copy every value out first.
			PreparedStatement prepstat = conn.prepareStatement(getSTR_GET(schemaPrefix));
			try {
				prepstat.setInt(1, producerID);
				ResultSet rs = prepstat.executeQuery();
				if (rs.next()) {
					return fromRow(rs, conn, schemaPrefix);
				}
			} finally { prepstat.close(); }
		} catch (Exception ex) { ex.printStackTrace(); Debugger.debugForm(ex.getLocalizedMessage(),ex.getStackTrace()); }
		return null;
	}

	public static String getProducerNameByID(final int producerID, final Connection conn, final String schemaPrefix, final Debugger debugger) {
		DBProducer producer = getProducerByID(producerID, conn, schemaPrefix, debugger);
		if (producer == null) {
			// A grey HTML placeholder for a Swing label, returned in place of a name.
			return "<html><font style=\"color:#ADADAD;\">Not Specified</font></html>";
		}
		return producer.getProperty("name");
	}

	/**
	 * Empties the list, then fills it with the producers of the region.
	 */
	public static void getProducersForRegionID(final int regionID, ArrayList<DBProducer> producers, final Connection conn, final String schemaPrefix, final Debugger debugger) throws SQLException {
		// The list is cleared first so it holds only this region's producers. If prepareStatement
		// fails, the SQLException reaches the caller with the list already empty.
		producers.clear();
		PreparedStatement prepstat = conn.prepareStatement(STR_GET_BY_REGION_ID.replace("[schema_name]", schemaPrefix));
		try {
			prepstat.setInt(1, regionID);
			loadFromDB(producers, prepstat.executeQuery(), conn, schemaPrefix, debugger);
		} finally { prepstat.close(); }
	}

	/**
	 * Gives the producer whose name sorts first without regard to case. It returns null both when
	 * the region has none and when the query throws.
	 */
	public static DBProducer getFirstProducersForRegionID(final int regionID, final Connection conn, final String schemaPrefix, final Debugger debugger) {
		ArrayList<DBProducer> producers = new ArrayList<DBProducer>();
		try {
			getProducersForRegionID(regionID, producers, conn, schemaPrefix, debugger);
		} catch (SQLException ex) { ex.printStackTrace(); }
		return producers.isEmpty() ? null : producers.get(0);
	}
}
