/*
 * Builds the "Boxed" pseudo-shelf as a shelf-table object. It fills the object's stock list from
 * the stock2shelf links of shelf id 1, joined to stock, bottle and producer. updateStockQty keeps
 * a single stock2shelf link in step with a requested quantity, choosing between insert, update and
 * delete. Both methods catch every exception and report it through Debugger.debugForm instead of
 * throwing it to the caller.
 */
package garrotor.mivinem.entity;

import garrotor.mivinem.DBObjects.DBBottle;
import garrotor.mivinem.DBObjects.DBObject;
import garrotor.mivinem.DBObjects.DBStock;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public class MyBoxedStock extends DBObject {

	private ArrayList<DBStock> stock = new ArrayList<DBStock>();
	
	private JavaDBDao dao = null;
	
	/**
	 * Returns link rows plus the stock's fk_bottle, limited to rows where neither the stock nor
	 * the link is flagged deleted.
	 */
	private static final String STR_GET_STOCKINSHELVES_BYSHELFID = 	" SELECT s2s.*, s.fk_bottle FROM [schema_name].stock2shelf as s2s" +
																	" inner join [schema_name].stock as s on s.guid = s2s.fk_stock " +
																	" inner join [schema_name].bottle as b on b.guid = s.fk_bottle " + 
																	" inner join [schema_name].producer as p on p.guid = b.fk_producer " +
																	" WHERE fk_shelf = ? " +
																	" AND s.flag_delete = 0 AND s2s.flag_delete = 0" +
																	" order by p.NAME, b.NAME, b.\"YEAR\""; 
	/**
	 * Selects all stock columns plus the link's QTY, so DBStock properties come from stock while
	 * the per-shelf quantity comes from the link.
	 */
	private static final String PROXY = 	" SELECT s.*, s2s.QTY FROM [schema_name].stock2shelf as s2s" +
											" inner join [schema_name].stock as s on s.guid = s2s.fk_stock " +
											" inner join [schema_name].bottle as b on b.guid = s.fk_bottle " + 
											" inner join [schema_name].producer as p on p.guid = b.fk_producer " +
											" WHERE fk_shelf = ? " +
											" AND s.flag_delete = 0 AND s2s.flag_delete = 0" +
											" order by p.NAME, b.NAME, b.\"YEAR\""; 
	
	public MyBoxedStock(String schemaPrefix) {
		
		this.setTableName("shelf");
		setSchema_prefix(schemaPrefix);
		this.addProperty("flag_delete", DBObject.DATATYPES.NUMBER);
		this.addProperty("fk_location", DBObject.DATATYPES.NUMBER);
		this.addProperty("name", DBObject.DATATYPES.TEXT);
		this.addProperty("description", DBObject.DATATYPES.BLOB);
		
		this.setProperty("flag_delete", 0);
		
	}

	public static String getSTR_GET_STOCKINSHELVES_BYSHELFID(String dbName) {
		return STR_GET_STOCKINSHELVES_BYSHELFID.replace("[schema_name]", dbName);		
	}
	
	public static String getPROXY(String dbName) {
		return PROXY.replace("[schema_name]", dbName);		
	}

	public static MyBoxedStock loadFromDB(MyBoxedStock myBoxedStock, Connection conn,
			String schemaPrefix, Debugger debugger) {
		
		try {
			
			// The shelf id is fixed at 1, so the lookup below always uses fk_shelf = 1.
			int guid = 1;
			
			if(guid != -1){
			
				myBoxedStock.setConn(conn);				
				myBoxedStock.setID(guid);
				myBoxedStock.setProperty("name", "Boxed");
				myBoxedStock.setProperty("description", "");
				
				// Clears the existing list first, so repeated loads replace the contents rather
				// than append.
				myBoxedStock.getStock().clear();
				
				try (PreparedStatement prepStatStock = conn.prepareStatement(getPROXY(schemaPrefix))) {
				
				prepStatStock.setInt(1, myBoxedStock.getID());
				
				ResultSet rsStock = prepStatStock.executeQuery();
				
				while(rsStock.next()){
					
					DBStock newDBStock = new DBStock(schemaPrefix);
					newDBStock.setConn(conn);
					
					// GUID here is the stock row's id from s.*, not the link's id.
					newDBStock.setID(rsStock.getInt("GUID"));
					
					String value = "";
					
					for(String key : newDBStock.getProperties().keySet()){
						
						if (!key.equalsIgnoreCase("guid")){
							
							if (newDBStock.getDataType(key) == DATATYPES.BLOB){
								
								// BLOB columns are decoded with the platform default charset.
								newDBStock.getProperties().put(key, new String(rsStock.getBytes(key)));
								
							} else 	if (key!=null && (value=rsStock.getString(key))!=null && !value.equalsIgnoreCase("0000-00-00")){
								
								newDBStock.getProperties().put(key, Globals.stripOutQuotes(value));
								
							}
						
						}
						
					}
					
					// Overrides the stock quantity with the amount placed on this shelf.
					newDBStock.setQtyStock(rsStock.getInt("qty"));
					
					
					
					// Loads the bottle by fk_bottle for every row, which means one extra lookup
					// per stock item.
					newDBStock.setStockBottle(DBBottle.LoadStockBottleByID(rsStock.getInt("fk_bottle"), conn, schemaPrefix, debugger));
					
					myBoxedStock.getStock().add(newDBStock);
					
				}
				
				rsStock.close();
				}
				
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
			Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
		}
		
		
		// Returns the object that was passed in; on failure it holds whatever rows were added
		// before the exception.
		return myBoxedStock;
		
	}
	
	public static void updateStockQty(int shelfID, int StockID, int qty, Connection conn, String schemaPrefix, Debugger debugger){
		
		try {
			
			
			// Both statements close automatically, but the result set is closed by hand after the
			// scan.
			try (PreparedStatement prepstat = conn.prepareStatement(getSTR_GET_STOCKINSHELVES_BYSHELFID(schemaPrefix));
					Statement stmt = conn.createStatement()) {
			prepstat.setInt(1, shelfID);
			
			ResultSet rs = prepstat.executeQuery();
			
			boolean stockItemExists = false;
			boolean undelete = false;
			
			while(rs.next()){
				
				// Finds the first link whose fk_stock equals StockID; break stops at that match.
				if(rs.getInt("fk_stock")==StockID){
					
					stockItemExists = true;
					
					if (rs.getString("flag_delete").equalsIgnoreCase("1"))
						undelete = true;
					
					
					break;
					
				}
				
			}
			
			rs.close();
			
			// if stockItem doesn't exist insert a new record
			// else if stockItem is marked for deletion and qty > 0 then undelete.
			// else if qty > 0 update the existing qty.
			// else remove the stockItem from the shelf.
			
			if(!stockItemExists){
				
				// shelfID, StockID and qty are ints joined straight into the SQL text. This branch
				// runs whatever qty is given, including 0.
				stmt.executeUpdate(	"INSERT INTO " + schemaPrefix + ".STOCK2SHELF (fk_shelf, fk_stock, qty) " +
						"VALUES (" + shelfID + ", " + StockID + ", " + qty + ")");
				
			} else if(undelete && qty > 0) { // undelete
				
				stmt.executeUpdate(	"UPDATE " + schemaPrefix + ".STOCK2SHELF SET qty =" + qty + " , flag_delete = 0 " +
						"WHERE fk_shelf = " + shelfID + " AND fk_stock = " + StockID);
				
			} else if (qty > 0){
				
				stmt.executeUpdate(	"UPDATE " + schemaPrefix + ".STOCK2SHELF SET qty =" + qty + " " +
						"WHERE fk_shelf = " + shelfID + " AND fk_stock = " + StockID);
				
			} else {
				
				// Example: an existing link with qty 0 is deleted outright rather than flagged.
				stmt.executeUpdate(	"DELETE FROM " + schemaPrefix + ".STOCK2SHELF " +
						"WHERE fk_shelf = " + shelfID + " AND fk_stock = " + StockID);
				
			}
				
			}
			
			
		} catch (Exception ex) {
			
			ex.printStackTrace();
			Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
			
		}
	}

	public void setDao(JavaDBDao dao) {
		this.dao = dao;
	}

	public ArrayList<DBStock> getStock() {
		return stock;
	}

	public void setStock(ArrayList<DBStock> stock) {
		this.stock = stock;
	}

}
