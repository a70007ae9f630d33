/*
 * Maps rows of the wishlist table to DBWish objects, each holding its DBBottle and a flag for
 * whether any non-deleted stock row exists for that bottle. The SQL templates carry a
 * [schema_name] placeholder that the static getters replace before a statement is prepared.
 * loadFromDB walks a result set the caller supplies. For each row it fills the properties, loads
 * the bottle and its producer name, and runs the stock count query on the same connection.
 * getWishByBottleID reads a single wish by bottle, and addWishToDB inserts a wish only when no row
 * for that bottle exists yet.
 */
package garrotor.mivinem.DBObjects;

import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class DBWish extends DBObject {

	/**
	 * Bottle referenced by fk_bottle; it is set only by loadFromDB, so wishes from
	 * getWishByBottleID keep null here.
	 */
	private DBBottle wishBottleItem = null;
	/**
	 * True when the stock count query found at least one row with flag_delete <> 1 for this
	 * bottle.
	 */
	private boolean inStock = false;
	
	/**
	 * No flag_delete filter, so soft-deleted wishes match too.
	 */
	private static final String STR_GET_BY_BOTTLEID = "SELECT * FROM [schema_name].wishlist WHERE fk_bottle = ?"; 
	/**
	 * Inner joins drop any wish whose bottle or producer row is missing; rows sort by producer
	 * name, bottle name, then the quoted YEAR column.
	 */
	private static final String STR_GET_LIST = 	" SELECT wl.* FROM [schema_name].wishlist as wl " +
												" inner join [schema_name].bottle as b on b.guid = wl.fk_bottle " +
												" inner join [schema_name].producer as p on p.guid = b.fk_producer " +
												" WHERE wl.flag_delete <> 1 " +
												"order by p.NAME, b.NAME, b.\"YEAR\"";
	
	/**
	 * Same joins and order as STR_GET_LIST but without the flag_delete filter, so deleted wishes
	 * are included.
	 */
	private static final String STR_GET_LIST_ALL = " SELECT wl.* FROM [schema_name].wishlist as wl " +
												" inner join [schema_name].bottle as b on b.guid = wl.fk_bottle " +
												" inner join [schema_name].producer as p on p.guid = b.fk_producer " +
												" order by p.NAME, b.NAME, b.\"YEAR\"";

	/**
	 * Counts non-deleted stock rows for one bottle id; a count above 0 marks the wish as in stock.
	 */
	private static final String STR_GET_LIST_WITH_INSTOCK_INDICATOR = 	" SELECT count(1) FROM [schema_name].stock as s " +
															" WHERE s.flag_delete <> 1 AND s.fk_bottle = ?";
	
	public DBWish(String schemaPrefix){
		
		this.setTableName("wishlist");
		setSchema_prefix(schemaPrefix);
		this.addProperty("flag_delete", DBObject.DATATYPES.NUMBER);
		this.addProperty("fk_bottle", DBObject.DATATYPES.NUMBER);
		this.addProperty("review", DBObject.DATATYPES.BLOB);
		this.addProperty("rating", DBObject.DATATYPES.NUMBER);
		
		// New wishes start with flag_delete 0, so addWishToDB inserts them as not deleted.
		this.setProperty("flag_delete", 0);
	}

	/**
	 * Plain text replacement of every [schema_name] occurrence; the same pattern is used by the
	 * three getters below.
	 */
	public static String getSTR_GET_BY_BOTTLEID(String dbName) {
		return STR_GET_BY_BOTTLEID.replace("[schema_name]", dbName);		
	}

	public static String getSTR_GET_LIST(String dbName) {
		return STR_GET_LIST.replace("[schema_name]", dbName);	
	}

	public static String getSTR_GET_LIST_WITH_INSTOCK_INDICATOR(String dbName) {
		return STR_GET_LIST_WITH_INSTOCK_INDICATOR.replace("[schema_name]", dbName);	
	}
	
	public static String getSTR_GET_LIST_ALL(String dbName) {
		return STR_GET_LIST_ALL.replace("[schema_name]", dbName);	
	}

	public static void testQuery(Connection conn, String schemaPrefix,
			Debugger debugger) throws SQLException {
		
		PreparedStatement stat;
		
			stat = conn.prepareStatement(getSTR_GET_LIST_WITH_INSTOCK_INDICATOR(schemaPrefix));
			try {
			// Runs the count for bottle id 0; the finally block closes the statement even when the
			// query throws.
			stat.setInt(1, 0);
			ResultSet rs = stat.executeQuery();
			
			String nameSet = "";
			
			while (rs.next()){
			
				for (int i = 1; i<= rs.getMetaData().getColumnCount(); i++){
					
					nameSet+=rs.getString(i);
					nameSet+=" | ";
					
				}
				nameSet = "";
				
			}
			} finally {
				stat.close();
			}
	
		
	}
	
	/**
	 * Loads all wishes of the given result set into the wish list.
	 */
	public static ArrayList<DBWish> loadFromDB(ArrayList<DBWish> wishList, ResultSet wishLisrSR, Connection conn, String schemaPrefix, Debugger debugger) {

		try {
			
			// An SQLException at any row ends the loop; the wishes added before it stay in the
			// list that is returned.
			while (wishLisrSR.next()){
				
				DBWish newWish = new DBWish(schemaPrefix);
				newWish.setConn(conn);
				
				newWish.setID(wishLisrSR.getInt("guid"));
				
				String value = "";
				// Copies each registered property except guid from the column of the same name.
				for(String key : newWish.getProperties().keySet()){
					
					if (!key.equalsIgnoreCase("guid")){
						
						if (newWish.getDataType(key) == DATATYPES.BLOB){
							
							// BLOB columns are read as bytes and decoded with the platform default
							// charset; a null column leaves the property unset.
							if ((value=wishLisrSR.getString(key))!=null){
							
								newWish.getProperties().put(key, new String(wishLisrSR.getBytes(key)));
								
							}
							
						} else 	if (key!=null && (value=wishLisrSR.getString(key))!=null && !value.equalsIgnoreCase("0000-00-00")){
							
							// Other columns skip null and the "0000-00-00" date text, and pass
							// through Globals.stripOutQuotes.
							newWish.getProperties().put(key, Globals.stripOutQuotes(value));
							
						}
					
					}
					
				}
				
				// get the bottle item
				DBBottle wishBottle = new DBBottle(schemaPrefix);
				wishBottle.setConn(conn);
				wishBottle.loadFromDB(wishLisrSR.getInt("fk_bottle"));
				// fk_producer must hold an integer string here, because it goes through
				// Integer.parseInt before the producer lookup.
				wishBottle.setProducerName(DBProducer.getProducerNameByID(Integer.parseInt(wishBottle.getProperty("fk_producer")), conn, schemaPrefix, debugger));
				newWish.setWishBottleItem(wishBottle);
				
				PreparedStatement prepStat = conn.prepareStatement(getSTR_GET_LIST_WITH_INSTOCK_INDICATOR(schemaPrefix));
				prepStat.setInt(1, wishBottle.getID());
				
				ResultSet rsInStock = prepStat.executeQuery();
				
				if (rsInStock.next()){
					
					// The count row always exists; only a value of 1 or more flips inStock, so the
					// default false stands for 0.
					if(rsInStock.getInt(1) > 0)
						newWish.setInStock(true);
					
				}
				
				rsInStock.close();
				prepStat.close();
				
				wishList.add(newWish);
				
			}

		} catch (SQLException ex) {
					
			ex.printStackTrace();
			
		}
		
		// Returns the same list that was passed in, now holding the appended wishes.
		return wishList;
		
	}

	/**
	 * Returns null when no row matches or any exception occurs; if several rows match, only the
	 * first is used.
	 */
	public static DBWish getWishByBottleID(int bottleID, Connection conn, String schemaPrefix, Debugger debugger) {
		
		DBWish wish = null;
		
		try {

			PreparedStatement prepStat = conn.prepareStatement(getSTR_GET_BY_BOTTLEID(schemaPrefix));
			
			prepStat.setInt(1, bottleID);
			
			ResultSet rs = prepStat.executeQuery();
			
			if (rs.next()){
				
				wish = new DBWish(schemaPrefix);
				wish.setConn(conn);
				
				wish.setID(rs.getInt("guid"));
				
				String value = "";
				for(String key : wish.getProperties().keySet()){
					
					if (!key.equalsIgnoreCase("guid")){
						
						if (wish.getDataType(key) == DATATYPES.BLOB){
							
							// Here the null check reads the bytes directly, and a null BLOB leaves
							// the property unset.
							if (rs.getBytes(key)!=null)
								wish.getProperties().put(key, new String(rs.getBytes(key)));
							
						} else 	if (key!=null && (value=rs.getString(key))!=null && !value.equalsIgnoreCase("0000-00-00")){
							
							wish.getProperties().put(key, Globals.stripOutQuotes(value));
							
						}
					
					}
					
				}
				
			}
			
			rs.close();
			prepStat.close();
			
		} catch (Exception ex){
			
			ex.printStackTrace();
			
		}
		
		return wish;
				
	}
	
	public DBBottle getWishBottleItem() {
		return wishBottleItem;
	}

	public void setWishBottleItem(DBBottle wishBottleItem) {
		this.wishBottleItem = wishBottleItem;
	}

	public boolean isInStock() {
		return inStock;
	}

	public void setInStock(boolean inStock) {
		this.inStock = inStock;
	}

	public static void addWishToDB(int bottleID, Connection conn, String schemaPrefix) throws SQLException {

		PreparedStatement prepStat = conn.prepareStatement(getSTR_GET_BY_BOTTLEID(schemaPrefix));
		prepStat.setInt(1, bottleID);
		
		ResultSet rs = prepStat.executeQuery();
		
		// Any existing row counts as found, including a soft-deleted one, because the lookup
		// ignores flag_delete.
		boolean found = rs.next();
		rs.close();
		prepStat.close();
		// Adding a wish twice for bottle 7 therefore inserts only on the first call.
		if (!found){

			DBWish newWish = new DBWish(schemaPrefix);
			newWish.setConn(conn);
			
			newWish.setProperty("fk_bottle", bottleID);
			
			newWish.saveToDB(false);
			
		} 
		
	}

}
