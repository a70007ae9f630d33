package garrotor.mivinem.DBObjects;

import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DBShelf extends DBObject {

	private ArrayList<DBStock> stock = new ArrayList<DBStock>();
	private ArrayList<Object[]> stockObjectList = new ArrayList<Object[]>();
	private ArrayList<DBWish> wishList = new ArrayList<DBWish>();
	private String qtyOfStock = "0";

	private static final String STR_GET_STOCK2SHELF = "SELECT * FROM [schema_name].stock2shelf WHERE flag_delete <> 1 AND fk_shelf = ?";
	/**
	 * Bottle and producer are joined only for the ORDER BY (producer name, bottle name, year).
	 * Stock whose bottle or producer row is missing is therefore left out of the result.
	 */
	private static final String STR_GET_STOCK2SHELF_JOIN = "SELECT sts.QTY, s.* FROM [schema_name].stock2shelf as sts "
			+ " inner join [schema_name].stock as s on s.guid = sts.fk_stock "
			+ " inner join [schema_name].bottle as b on s.fk_bottle = b.guid "
			+ " inner join [schema_name].producer as p on b.fk_producer = p.guid "
			+ " WHERE sts.fk_shelf <> 1 AND sts.fk_shelf = ? AND sts.flag_delete <> 1 AND s.flag_delete <> 1"
			+ " order by p.NAME, b.NAME, b.\"YEAR\"";
	/**
	 * The text matches STR_GET_STOCK2SHELF_JOIN, so choosing it returns the same rows. ignoreRule
	 * still changes what loadShelfStock passes to setStockBottleDetails.
	 */
	private static final String STR_GET_STOCK2SHELF_JOIN_IGNORERULE = "SELECT sts.QTY, s.* FROM [schema_name].stock2shelf as sts "
			+ " inner join [schema_name].stock as s on s.guid = sts.fk_stock "
			+ " inner join [schema_name].bottle as b on s.fk_bottle = b.guid "
			+ " inner join [schema_name].producer as p on b.fk_producer = p.guid "
			+ " WHERE sts.fk_shelf <> 1 AND sts.fk_shelf = ? AND sts.flag_delete <> 1 AND s.flag_delete <> 1"
			+ " order by p.NAME, b.NAME, b.\"YEAR\"";

	/**
	 * The schema name is put into the SQL text as given.
	 */
	private static final String STR_GET_WITHBOXED = "SELECT * FROM [schema_name].shelf WHERE guid = ? order by UPPER(NAME)";
	public static String getSTR_GET_WITHBOXED(String dbName) {
		return STR_GET_WITHBOXED.replace("[schema_name]", dbName);
	}

	/**
	 * The shelf with guid 1 is never listed. The stock joins likewise exclude fk_shelf 1.
	 */
	private static final String STR_GET_LIST = "SELECT * FROM [schema_name].shelf WHERE guid <> 1 AND flag_delete <> 1 order by UPPER(NAME)";
	public static String getSTR_GET_LIST(String dbName) {
		return STR_GET_LIST.replace("[schema_name]", dbName);
	}

	public static String getSTR_GETLOCATION_SHELVES(String dbName) {
		return STR_GETLOCATION_SHELVES.replace("[schema_name]", dbName);
	}
	private static final String STR_GETLOCATION_SHELVES = "SELECT * FROM [schema_name].shelf WHERE guid <> 1 AND fk_location = ? AND flag_delete <> 1 order by position, UPPER(NAME)";

	public static String getSTR_GET_STOCK2SHELF(String dbName) {
		return STR_GET_STOCK2SHELF.replace("[schema_name]", dbName);
	}
	public static String getSTR_GET_STOCK2SHELF_JOIN(String dbName) {
		return STR_GET_STOCK2SHELF_JOIN.replace("[schema_name]", dbName);
	}
	public static String getSTR_GET_STOCK2SHELF_JOIN_IGNORERULE(String dbName) {
		return STR_GET_STOCK2SHELF_JOIN_IGNORERULE.replace("[schema_name]", dbName);
	}

	public DBShelf(String schemaPrefix) {
		super();

		this.setTableName("shelf");
		this.setSchema_prefix(schemaPrefix);

		this.addProperty("flag_delete", DATATYPES.NUMBER);
		this.addProperty("fk_location", DATATYPES.NUMBER);
		this.addProperty("name", DATATYPES.TEXT);
		this.addProperty("description", DATATYPES.BLOB);
		this.addProperty("position", DATATYPES.NUMBER);

		this.setProperty("flag_delete", 0);
	}

	/**
	 * Unlike the one-argument constructor, no position property is registered here.
	 */
	public DBShelf(String schemaPrefix, String name, String description) {
		super();

		this.setTableName("shelf");
		this.setSchema_prefix(schemaPrefix);

		this.addProperty("flag_delete", DATATYPES.NUMBER);
		this.addProperty("fk_location", DATATYPES.NUMBER);
		this.addProperty("name", DATATYPES.TEXT);
		this.addProperty("description", DATATYPES.BLOB);

		this.setProperty("flag_delete", 0);
		this.setProperty("name", name);
		this.setProperty("description", description);
	}

	@Override
	public void saveToDB() throws SQLException {

		// The shelf row is written before its stock. Each stock item is saved before its link row,
		// so stockItem.getID() is read only after that item's own save.
		super.saveToDB(false);

		for (DBStock stockItem : stock) {
			// save stock to db
			stockItem.saveToDB();
			saveStock2Shelf(stockItem, getConn(), this.getID(), getSchema_prefix());
		}
	}

	public static DBShelf getShelfNameByIDWithBoxed(int shelfID, Connection conn, String schemaPrefix, Debugger debugger) {
		DBShelf value = null;
		try {
			PreparedStatement prepstat = conn.prepareStatement(getSTR_GET_WITHBOXED(schemaPrefix));
			prepstat.setInt(1, shelfID);

			ResultSet rs = prepstat.executeQuery();
			if (rs.next()) {
				value = new DBShelf(schemaPrefix);
				value.setConn(conn);
				value.setID(rs.getInt("guid"));
				String valueString = "";
				for (String key : value.getProperties().keySet()) {

					// do not save the GUID
					if (key.equalsIgnoreCase("guid"))
						continue;

					// A null BLOB column is skipped, so the property keeps its default.
					if (value.getDataType(key) == DATATYPES.BLOB) {
						if (rs.getBytes(key) != null)
							value.getProperties().put(key, new String(rs.getBytes(key)));
					} else {
						if (key != null && (valueString = rs.getString(key)) != null && !valueString.equalsIgnoreCase("0000-00-00")) {
							value.getProperties().put(key, Globals.stripOutQuotes(valueString));
						}
					}
				}
			}
			rs.close();
			prepstat.close();

		} catch (Exception ex) {
			ex.printStackTrace();
			Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
			// Returns null both when no row matches and on any exception. Only the first row is
			// used, and flag_delete is not checked, so deleted shelves are returned too.
			value = null;
		}
		return value;
	}

	/**
	 * Puts the stock of a deleted shelf back on Boxed (shelf 1): its quantity is added to what Boxed
	 * already holds of the same stock, and the deleted shelf's link to it is emptied.
	 */
	public static void returnStockToBoxed(DBStock stockItem, int fromShelfID, Connection conn, String schemaPrefix) throws SQLException {
		PreparedStatement prepstat = conn.prepareStatement(getSTR_GET_STOCK2SHELF(schemaPrefix) + " AND fk_stock = ?");
		prepstat.setInt(1, 1);
		prepstat.setInt(2, stockItem.getID());
		ResultSet rs = prepstat.executeQuery();
		stockItem.setQtyStock(stockItem.getQtyStock() + (rs.next() ? rs.getInt("qty") : 0));
		rs.close();
		prepstat.close();
		saveStock2Shelf(stockItem, conn, 1, schemaPrefix);
		DBStock.updateStockQty(fromShelfID, stockItem.getID(), 0, conn, schemaPrefix, null);
	}

	/**
	 * Looks for an existing link row by scanning all of the shelf's links whose flag_delete is not
	 * 1. A link with flag_delete = 1 does not count, so that pair gets a new INSERT instead of an
	 * UPDATE.
	 */
	public static void saveStock2Shelf(DBStock stockItem, Connection conn, int shelfID,
			String schemaPrefix) throws SQLException {

		// check to see if the record exists in the stock2shelf table
		PreparedStatement prepstat = conn.prepareStatement(getSTR_GET_STOCK2SHELF(schemaPrefix));
		prepstat.setInt(1, shelfID);

		ResultSet rs = prepstat.executeQuery();

		boolean stockItemExists = false;

		while (rs.next()) {
			if (rs.getInt("fk_stock") == stockItem.getID()) {
				stockItemExists = true;
				break;
			}
		}

		rs.close();
		prepstat.close();

		// insert a new record, or update the qty if the record already exists
		Statement stmt = conn.createStatement();
		if (!stockItemExists) {
			// The INSERT and UPDATE name STOCK2SHELF with the schema prefix, like the lookup
			// above. The numbers are joined straight into the SQL text.
			stmt
					.executeUpdate("INSERT INTO " + schemaPrefix + ".STOCK2SHELF (fk_shelf, fk_stock, qty) VALUES (" + shelfID + ", " + stockItem.getID() + ", " + stockItem.getQtyStock() + ")");
		} else {
			stmt
					.executeUpdate("UPDATE " + schemaPrefix + ".STOCK2SHELF SET qty =" + stockItem.getQtyStock() + " WHERE fk_shelf = " + shelfID + " AND fk_stock = " + stockItem.getID());
		}
		stmt.close();

	}

	public static void loadLocationShelves(ArrayList<DBShelf> shelves, ResultSet rs, Connection conn, String schemaPrefix, Debugger debugger,
			boolean withStock) {
		try {
			while (rs.next()) {
				DBShelf newShelf = new DBShelf(schemaPrefix);
				newShelf.setConn(conn);
				newShelf.setID(rs.getInt("guid"));

				for (String key : newShelf.getProperties().keySet()) {
					// do not save the GUID
					if (key.equalsIgnoreCase("guid"))
						continue;

					// Null and "0000-00-00" values are skipped, so the property keeps its default.
					// BLOBs go through the null check first here, unlike
					// getShelfNameByIDWithBoxed.
					if (key != null && rs.getString(key) != null && !rs.getString(key).equalsIgnoreCase("0000-00-00")) {
						if (newShelf.getDataType(key) == DATATYPES.BLOB) {
							newShelf.getProperties().put(key, new String(rs.getBytes(key)));
						} else {
							// Removes every single quote from the value.
							newShelf.getProperties().put(key, rs.getString(key).replaceAll("'", ""));
						}
					}
				}

				// need to load the stock for the shelf
				if (withStock) {
					loadShelfStock(newShelf.getID(), newShelf.getStock(), conn, schemaPrefix, debugger, false);
				}

				shelves.add(newShelf);
			}

		} catch (SQLException ex) {
			ex.printStackTrace();
			Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
		}

	}

	public static void loadFromDB(ArrayList<DBShelf> shelves, ResultSet shelvesRS, Connection conn, String schemaPrefix, Debugger debugger, boolean withStock) {
		try {
			while (shelvesRS.next()) {
				DBShelf newWineRack = new DBShelf(schemaPrefix);
				newWineRack.setConn(conn);
				newWineRack.setID(shelvesRS.getInt("guid"));

				for (String key : newWineRack.getProperties().keySet()) {
					// do not save the GUID
					if (key.equalsIgnoreCase("guid"))
						continue;

					if (key != null && shelvesRS.getString(key) != null && !shelvesRS.getString(key).equalsIgnoreCase("0000-00-00")) {
						if (newWineRack.getDataType(key) == DATATYPES.BLOB) {
							newWineRack.getProperties().put(key, new String(shelvesRS.getBytes(key)));
						} else {
							newWineRack.getProperties().put(key, shelvesRS.getString(key).replaceAll("'", ""));
						}
					}
				}

				// need to load the stock for the shelf
				if (withStock) {
					loadShelfStock(newWineRack.getID(), newWineRack.getStock(), conn, schemaPrefix, debugger, false);
				}

				shelves.add(newWineRack);
			}

		} catch (SQLException ex) {
			ex.printStackTrace();
			Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
		}
	}

	public static void loadShelfStock(int shelfID, ArrayList<DBStock> stock, Connection conn, String schemaPrefix, Debugger debugger, boolean ignoreRule) {
		try {
			PreparedStatement prepStat = null;
			if (!ignoreRule)
				prepStat = conn.prepareStatement(getSTR_GET_STOCK2SHELF_JOIN(schemaPrefix));
			else
				prepStat = conn.prepareStatement(getSTR_GET_STOCK2SHELF_JOIN_IGNORERULE(schemaPrefix));
			
			prepStat.setInt(1, shelfID);
			
			ResultSet rs = prepStat.executeQuery();
			
			DBStock dbStock;
			String value = "";
			
			while (rs.next()) {
				// get the stock details
				dbStock = new DBStock(schemaPrefix);
				dbStock.setConn(conn);
				dbStock.setID(rs.getInt("guid"));
				
				for (String key : dbStock.getProperties().keySet()) {
					
					value = "";
					
					// do not save the GUID
					if (key.equalsIgnoreCase("guid"))
						continue;
					
					if (dbStock.getDataType(key) == DATATYPES.BLOB) {
						dbStock.getProperties().put(key, new String(rs.getBytes(key)));
					} else {
						if (key != null && (value = rs.getString(key)) != null && !value.equalsIgnoreCase("0000-00-00")) {
							dbStock.getProperties().put(key, Globals.stripOutQuotes(value));
						}
					}
				}
				
				// add the bottle details to the stock item
				DBStock.setStockBottleDetails(dbStock, conn, schemaPrefix, debugger, ignoreRule);
				// Column 1 is sts.QTY because it is listed before s.*, so the per-shelf quantity
				// comes from the link row, not from the stock row. It is set after
				// setStockBottleDetails, so that call cannot overwrite it.
				dbStock.setQtyStock(rs.getInt(1));
				stock.add(dbStock);
			}
			rs.close();
			prepStat.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
		}
	}

	public void setStockForCountries(Debugger debugger) throws SQLException {
		ArrayList<Object[]> StockByCountries = new ArrayList<Object[]>();

		Statement stmtRSL = getConn().createStatement();
		ResultSet rsRSL = stmtRSL.executeQuery(DBStock.getSTR_GET_SORTEDCOUNTRIES(getSchema_prefix()));
		// loadFromDB appends to the existing stock list without clearing it. Items already on the
		// shelf are grouped together with the loaded ones.
		DBStock.loadFromDB(getStock(), rsRSL, getConn(), getSchema_prefix(), debugger, false);
		rsRSL.close();
		stmtRSL.close();

		for (DBStock stockItem : stock) {
			boolean stockAddedToProducer = false;

			// check to see if the stock has a country
			DBCountry regForBot = DBCountry.getCountryByBottleID(stockItem.getStockBottle().getID(), getConn(),
					getSchema_prefix(), getDebugger());

			for (Object[] obj : StockByCountries) {
				// if the country exists in the list then add the stock item to
				// the country
				if (regForBot != null && ((DBCountry) obj[0]).getID() == regForBot.getID()) {
					((ArrayList<DBStock>) obj[1]).add(stockItem);
					stockAddedToProducer = true;
					break;
				}
			}

			// Stock with no country is left out of every group. Groups keep the order in which
			// their country was first seen.
			if (!stockAddedToProducer && regForBot != null) {
				ArrayList<DBStock> temp = new ArrayList<DBStock>();
				temp.add(stockItem);

				StockByCountries.add(new Object[] { regForBot, temp });
			}
		}

		this.setStockObjectList(StockByCountries);
	}

	public void setStockForRegions(Debugger debugger) throws SQLException {
		ArrayList<Object[]> StockByRegions = new ArrayList<Object[]>();

		Statement stmtRSL = getConn().createStatement();
		ResultSet rsRSL = stmtRSL.executeQuery(DBStock.getSTR_GET_SORTEDREGIONS(getSchema_prefix()));
		// Appends to the existing stock list like setStockForCountries. Items with no region are
		// left out of the groups.
		DBStock.loadFromDB(getStock(), rsRSL, getConn(), getSchema_prefix(), debugger, false);
		rsRSL.close();
		stmtRSL.close();

		for (DBStock stockItem : stock) {
			boolean stockAddedToProducer = false;

			// check to see if the stock has a region
			DBRegion regForBot = DBRegion.getRegionByBottleID(stockItem.getStockBottle().getID(), getConn(),
					getSchema_prefix(), getDebugger());

			for (Object[] obj : StockByRegions) {
				// if the region exists in the list then add the stock item to
				// the region
				if (regForBot != null && ((DBRegion) obj[0]).getID() == regForBot.getID()) {
					((ArrayList<DBStock>) obj[1]).add(stockItem);
					stockAddedToProducer = true;
					break;
				}
			}

			if (!stockAddedToProducer && regForBot != null) {
				ArrayList<DBStock> temp = new ArrayList<DBStock>();
				temp.add(stockItem);

				StockByRegions.add(new Object[] { regForBot, temp });
			}
		}

		this.setStockObjectList(StockByRegions);
	}

	public void setStockForProducers(ArrayList<DBStock> stock) {
		ArrayList<Object[]> StockByProducer = new ArrayList<Object[]>();

		for (DBStock stockItem : stock) {
			boolean stockAddedToProducer = false;

			// fk_producer must parse as an int, or NumberFormatException leaves this method. Each
			// group key is dereferenced for every later item, so it must not be null.
			for (Object[] obj : StockByProducer) {
				// if the producer exists in the list then add the stock item to
				// the producer
				if (((DBProducer) obj[0]).getID() == Integer.parseInt(stockItem.getStockBottle().getProperty("fk_producer"))) {
					((ArrayList<DBStock>) obj[1]).add(stockItem);
					stockAddedToProducer = true;
					break;
				}
			}

			// The producer is looked up once per group, when that producer is first seen.
			if (!stockAddedToProducer) {
				ArrayList<DBStock> temp = new ArrayList<DBStock>();
				temp.add(stockItem);

				StockByProducer.add(new Object[] { DBProducer.getProducerByID(
						Integer.parseInt(stockItem.getStockBottle().getProperty("fk_producer")), getConn(), getSchema_prefix(), getDebugger()), temp });
			}
		}

		this.setStockObjectList(StockByProducer);
	}

	public void setStockForStyles(ArrayList<DBStock> stock) {
		ArrayList<Object[]> StockByStyles = new ArrayList<Object[]>();

		for (DBStock stockItem : stock) {
			boolean stockAddedToProducer = false;

			for (Object[] obj : StockByStyles) {
				// A failed comparison is printed and the search moves on to the next group. A null
				// style key never matches.
				try {
					if (obj[0] != null && (((DBStyle) obj[0]).getID() == Integer.parseInt(stockItem.getStockBottle().getProperty("fk_style")))) {
						((ArrayList<DBStock>) obj[1]).add(stockItem);
						stockAddedToProducer = true;

						break;
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			if (!stockAddedToProducer) {
				ArrayList<DBStock> temp = new ArrayList<DBStock>();
				temp.add(stockItem);

				// fk_style "0" puts the item in no group.
				if (!stockItem.getStockBottle().getProperty("fk_style").equalsIgnoreCase("0"))
					StockByStyles.add(new Object[] { DBStyle.getStyleByID(
							Integer.parseInt(stockItem.getStockBottle().getProperty("fk_style")), getConn(), getSchema_prefix(), getDebugger()), temp });
			}
		}

		this.setStockObjectList(StockByStyles);

	}

	public ArrayList<DBStock> getStock() {
		return stock;
	}

	public void setStock(ArrayList<DBStock> stock) {
		this.stock = stock;
	}

	/**
	 * set the stock to only items under or equal to the watch level filter
	 * 
	 * @param watchLevel
	 */
	public void setStockForWatch(int watchLevel) {
		ArrayList<DBStock> stockForwatchLevel = new ArrayList<DBStock>();

		for (DBStock stockItem : stock) {

			// Keeps quantities at or below the level, including 0. The shelf's stock list is
			// replaced with a new list, not filtered in place.
			if (stockItem.getQtyStock() <= watchLevel) {
				stockForwatchLevel.add(stockItem);
			}
		}
		this.setStock(stockForwatchLevel);
	}

	public void sortStockByRatings(ArrayList<DBStock> bottles) {
		// The shelf's list is emptied before bottles is copied. Passing this shelf's own stock
		// list as bottles therefore leaves it empty.
		getStock().removeAll(getStock());

		// need to clone the stock list so we don't destroy the actual original
		// list
		// just the duplicated objects within that list that we are processing
		ArrayList<DBStock> tempStockList = new ArrayList<DBStock>();
		for (DBStock stockItem : bottles)
			tempStockList.add(stockItem);
		getStock().addAll(tempStockList);

		// bubble sort, highest rating first
		DBStock tempStock = null;
		boolean sortChangePosition = false;
		int n = getStock().size();
		// Swaps only when the left rating is strictly lower, so equal ratings keep their input
		// order. For example, ratings 3, 5, 4 become 5, 4, 3. Every rating must parse as an int.
		for (int pass = 1; pass < n; pass++) {
			// This next loop becomes shorter and shorter
			for (int i = 0; i < n - pass; i++) {
				// if you change the < to > then you reverse the order
				if (Integer.parseInt(getStock().get(i).getProperty("rating")) < Integer
						.parseInt(getStock().get(i + 1).getProperty("rating"))) {
					sortChangePosition = true;
				}

				if (sortChangePosition) {
					tempStock = getStock().get(i);
					getStock().set(i, getStock().get(i + 1));
					getStock().set(i + 1, tempStock);

					sortChangePosition = false;
				}
			}
		}
	}

	public void refactorStockToDrinkNow(Connection conn, String schemaPrefix, Debugger debugger) throws SQLException {
		getStock().removeAll(getStock());

		// The year comes from the system clock's default time zone.
		String thisYear = new SimpleDateFormat("yyyy").format(new Date());
		PreparedStatement prepStat = conn.prepareStatement(DBStock.getSTR_STOCK_LIST_DRINK_NOW(schemaPrefix));
		prepStat.setInt(1, Integer.parseInt(thisYear));
		
		ResultSet rsStock = prepStat.executeQuery();
		
		while (rsStock.next()) {
			
			DBStock dbStock = new DBStock(schemaPrefix);
			dbStock.setConn(conn);
			
			dbStock.setID(rsStock.getInt("guid"));
			
			String value = "";
			for (String key : dbStock.getProperties().keySet()) {
				// do not save the GUID
				if (key.equalsIgnoreCase("guid"))
					continue;
				
				if (dbStock.getDataType(key) == DATATYPES.BLOB) {
					dbStock.getProperties().put(key, new String(rsStock.getBytes(key)));
				} else {
					if (key != null && (value = rsStock.getString(key)) != null && !value.equalsIgnoreCase("0000-00-00")) {
						dbStock.getProperties().put(key, Globals.stripOutQuotes(value));
					}
				}
			}
			
			// set the bottle details
			dbStock.setStockBottle(DBBottle.LoadStockBottleByID(Integer.parseInt(dbStock.getProperty("fk_bottle")), conn, schemaPrefix, debugger));
			// Quantity is read from the "total" property, which the drink-now query must return,
			// and fk_bottle must be numeric.
			dbStock.setQtyStock(Integer.parseInt(dbStock.getProperty("total")));
			
			getStock().add(dbStock);
			
		}
		
		rsStock.close();
		prepStat.close();
	}

	public void refactorStockToDrinkNow(ArrayList<DBStock> stock) throws SQLException {
		ArrayList<DBStock> stockSort = new ArrayList<DBStock>();
		String thisYear = new SimpleDateFormat("yyyy").format(new Date());

		// need to find all bottles where the sell by date has come and Gone.
		for (DBStock stockItem : stock) {
			// A life of "0" or "" means the bottle never becomes due. Otherwise it is due once
			// year + life <= the current year, e.g. 2015 + 5 is due from 2020 on.
			if (!stockItem.getStockBottle().getProperty("life").equalsIgnoreCase("0") && !stockItem.getStockBottle().getProperty("life").equalsIgnoreCase("")) {
				if (Integer.parseInt(stockItem.getStockBottle().getProperty("year"))
						+ Integer.parseInt(stockItem.getStockBottle().getProperty("life")) <= Integer
							.parseInt(thisYear)) {

					// need to get the qty of stock for the stock item. before
					// it gets assigned.
					DBStock newStock = new DBStock(getSchema_prefix());
					newStock.setConn(getConn());

					ResultSet resultset = this.getConn().createStatement()
							.executeQuery("select * from " + newStock.getTableName() + " where GUID = " + String.valueOf(stockItem.getID()));

					if (resultset.next()) {
						newStock.setID(stockItem.getID());

						// loop through and set the properties for the stock
						String value = "";
						for (String key : newStock.getProperties().keySet()) {
							// do not save the GUID
							if (key.equalsIgnoreCase("guid"))
								continue;

							if (newStock.getDataType(key) == DATATYPES.BLOB) {
								newStock.getProperties().put(key, new String(resultset.getBytes(key)));
							} else {
								if (key != null && (value = resultset.getString(key)) != null && !value.equalsIgnoreCase("0000-00-00")) {
									newStock.getProperties().put(key, Globals.stripOutQuotes(value));
								}
							}
						}
					}
					resultset.close();

					// If no row matched the GUID, "total" keeps its default and must still parse
					// as an int. Items with a total of 0 or less are dropped.
					newStock.setQtyStock(Integer.parseInt(newStock.getProperty("total")));

					if (newStock.getQtyStock() > 0) {
						newStock.setStockBottle(DBBottle.LoadStockBottleByID(stockItem.getStockBottle().getID(), getConn(), getSchema_prefix(), null));
						stockSort.add(newStock);
					}
				}
			}

		}

		// The stock list is cleared only after the loop, so the argument may be this shelf's own
		// stock list.
		this.getStock().clear();
		this.getStock().addAll(stockSort);
	}

	public void getStockRecentlyAquired(ArrayList<DBStock> stock, int days) throws ParseException, SQLException {
		ArrayList<Object[]> stockHistory = new ArrayList<Object[]>();

		for (DBStock stockItem : stock) {

			// if the stock quantity is greater than 0. we need to check the
			// stock history
			if (stockItem.getQtyStock() > 0) {

				// need to check the stockhistory to see if there is a record
				// of the that day.
				ArrayList<DBHistory> itemHistory = DBStock.getStockHistory(stockItem.getID(), getConn(), getSchema_prefix());
				stockHistory.add(new Object[] { stockItem, itemHistory });
			}
		}

		// Window runs from today back to days - 1 days ago, both ends inclusive. For example, days
		// = 7 keeps today plus the six days before it.
		FilterOutStockHistory(stockHistory, new SimpleDateFormat("yyyy-MM-dd").format(new Date(Globals.getDateMinus_N_Days(0))),
				new SimpleDateFormat("yyyy-MM-dd").format(new Date(Globals.getDateMinus_N_Days(days - 1))));

		// loop through the filtered list of stock items and assign these to the
		// stock
		this.getStock().removeAll(getStock());
		// Empties the previous list object in place, so anyone still holding it sees it empty.
		this.getStockObjectList().removeAll(this.getStockObjectList());
		for (Object[] stockHistObj : stockHistory) {
			this.getStock().add((DBStock) stockHistObj[0]);
		}

		// From here on, each stockObjectList entry is {DBStock, ArrayList<DBHistory>}, not a
		// {group, stock list} pair.
		this.setStockObjectList(stockHistory);
	}

	public void setWishlistForShelf(ResultSet rs) {
		this.getWishList().removeAll(this.getWishList());
		DBWish.loadFromDB(this.getWishList(), rs, this.getConn(), this.getSchema_prefix(), this.getDebugger());
	}

	/**
	 * get all the stock with a quantity amount greater than 0
	 */
	public ArrayList<DBStock> getStockWithQTY() {
		ArrayList<DBStock> result = new ArrayList<DBStock>();

		for (DBStock stockItem : getStock()) {
			if (stockItem.getQtyStock() > 0)
				result.add(stockItem);
		}

		return result;
	}

	/**
	 * filters the supplied stock history list in place. history records with a lower qty than the record before them are removed, then only history records
	 * dated between endDate and startDate are kept, and stock items without any remaining records are dropped.
	 * 
	 * @param startDate
	 * @param endDate
	 * @throws ParseException
	 */
	private void FilterOutStockHistory(ArrayList<Object[]> stockHistory, String startDate, String endDate) throws ParseException {

		// loop through the stock history stop items with negative quantity
		for (Object[] stockHistObj : stockHistory) {
			int cnt = 0;

			ArrayList<DBHistory> removeItems = new ArrayList<DBHistory>();
			// A record with a lower qty than the one compared before it is marked for removal,
			// e.g. qtys 5, 3, 7 become 5, 7. Removals are collected and applied after the loop,
			// because removing from the list being iterated would throw
			// ConcurrentModificationException.
			for (DBHistory dbHist : (ArrayList<DBHistory>) stockHistObj[1]) {

				if (cnt != 0) {
					if (Integer.parseInt(dbHist.getProperty("qty")) < Integer.parseInt(((ArrayList<DBHistory>) stockHistObj[1]).get(cnt - 1)
							.getProperty("qty")))
						removeItems.add(dbHist);
				}
				cnt++;
			}

			((ArrayList<DBHistory>) stockHistObj[1]).removeAll(removeItems);
		}

		// filter out all items that fall outside of the date range
		ArrayList<Object[]> tempHistList = new ArrayList<Object[]>();
		// SimpleDateFormat.parse reads only the leading yyyy-MM-dd, so any time part of dt_record
		// is ignored and records compare by day. A stock item with no records left in range is
		// dropped.
		for (Object[] stockHistObj : stockHistory) {

			// temp Array List to store the filter key history items
			ArrayList<DBHistory> tempList = new ArrayList<DBHistory>();

			// loop through all the history record for each stock item.
			for (DBHistory dbHist : (ArrayList<DBHistory>) stockHistObj[1]) {
				// keep the record if endDate <= day <= startDate
				if (new SimpleDateFormat("yyyy-MM-dd").parse(dbHist.getProperty("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(startDate)) <= 0
						&& new SimpleDateFormat("yyyy-MM-dd").parse(dbHist.getProperty("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(endDate)) >= 0) {
					tempList.add(dbHist);
				}
			}

			// remove all elements from list and add the temp list
			((ArrayList<DBHistory>) stockHistObj[1]).removeAll((ArrayList<DBHistory>) stockHistObj[1]);
			((ArrayList<DBHistory>) stockHistObj[1]).addAll(tempList);

			if (tempList.size() > 0)
				tempHistList.add(stockHistObj);

		}

		// remove all elements from stockHistory then add tempHistList to
		// stockHistory
		stockHistory.removeAll(stockHistory);
		// stockHistory is refilled in place because the caller keeps using the same list object.
		stockHistory.addAll(tempHistList);
	}

	public String getQtyOfStock() {
		return qtyOfStock;
	}

	public void setQtyOfStock(String qtyOfStock) {
		this.qtyOfStock = qtyOfStock;
	}

	public ArrayList<Object[]> getStockObjectList() {
		return stockObjectList;
	}

	public void setStockObjectList(ArrayList<Object[]> stockObjectList) {
		this.stockObjectList = stockObjectList;
	}

	public ArrayList<DBWish> getWishList() {
		return wishList;
	}

	/**
	 * Casts each obj[1] to a list of DBStock, which holds only after a grouping method (producers,
	 * styles, regions, countries). After getStockRecentlyAquired, obj[1] holds DBHistory records.
	 */
	public ArrayList<DBStock> getStockObjectItemsWithQTY() {
		ArrayList<DBStock> result = new ArrayList<DBStock>();

		for (Object[] obj : stockObjectList) {
			for (DBStock stockItem : (ArrayList<DBStock>) obj[1]) {
				result.add(stockItem);
			}
		}

		return result;
	}

}
