/*
 * Maps rows of the stock table to DBStock objects held in DBObject's property map, and gathers the
 * static queries, loaders and XML reports built on them. Each query is a constant holding a
 * "[schema_name]" placeholder, and a getter replaces it with the schema prefix before the
 * statement is prepared. Loaders fill a DBStock by copying each registered column from the current
 * row, then attach a DBBottle and a quantity. Depending on the loader, that quantity is
 * stock.TOTAL or the sum of the stock's live stock2shelf rows. Shelf placements live in
 * stock2shelf, where shelf 1 is the boxed shelf that MoveExcessStockToBoxed fills with whatever
 * part of TOTAL is not placed elsewhere.
 */
package garrotor.mivinem.DBObjects;

import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;
import garrotor.mivinem.util.GraphItem;

import java.awt.Color;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * Removal is a soft delete: a row gets flag_delete = 1 and most list and count queries keep only
 * rows with flag_delete = 0.
 */
public class DBStock extends DBObject {
    /**
     * Bottle attached by the loaders; saveToDB reads its ID into fk_bottle, so it must be set
     * before saving.
     */
    private DBBottle stockBottle = null;
    /**
     * In-memory quantity, filled from s.TOTAL by setStockBottleDetails and from the summed live
     * shelf placements by LoadStockByID, LoadStockByBottleID and LoadStockByBottleBarcode.
     */
    private int qtyStock = 0;
    /**
     * Has no flag_delete filter, so a bottle's deleted stock rows are returned too.
     */
    private static final String STR_GET_BY_BOTTLEID = "SELECT * FROM [schema_name].stock WHERE fk_bottle = ?";
    /**
     * Lists live stock ordered by producer name, bottle name and year; "YEAR" is double-quoted so
     * the database reads it as a column identifier.
     */
    private static final String STR_GET_LIST = " SELECT s.* FROM [schema_name].stock as s "+
                                                " inner join [schema_name].bottle as b on s.fk_bottle = b.guid "+
                                                " inner join [schema_name].producer as p on b.fk_producer = p.guid " +
                                                " WHERE s.flag_delete = 0 order by p.NAME, b.NAME, b.\"YEAR\"";

    private static final String STR_GET_DELETED_LIST = "SELECT * FROM [schema_name].stock WHERE flag_delete = 1";
    private static final String STR_GET_ALL = "SELECT * FROM [schema_name].stock";
    /**
     * This query names the GARROTOR_MIVINEM schema itself and has no placeholder, so the schema
     * argument of its getter does not change it; UPPER makes the country ordering
     * case-insensitive.
     */
    private static final String STR_GET_SORTEDCOUNTRIES = "SELECT s.* FROM GARROTOR_MIVINEM.STOCK s" +
                                        "     INNER JOIN GARROTOR_MIVINEM.BOTTLE b ON s.FK_BOTTLE = b.GUID" +
                                        "     INNER JOIN GARROTOR_MIVINEM.PRODUCER p ON b.FK_PRODUCER = p.GUID" +
                                        "     INNER JOIN GARROTOR_MIVINEM.WINE_COUNTRY wc ON p.FK_WINE_COUNTRY = wc.GUID" +
                                        "     INNER JOIN GARROTOR_MIVINEM.COUNTRY co ON co.GUID = wc.FK_COUNTRY" +
                                        " WHERE s.FLAG_DELETE = 0 ORDER BY UPPER(co.NAME)";
    /**
     * Only filters out deleted rows; it has no join and no ORDER BY.
     */
    private static final String STR_GET_SORTEDREGIONS = " SELECT s.* FROM [schema_name].stock as s " +
                                        " WHERE s.FLAG_DELETE = 0 ";
    /**
     * Each result row is (count of live stock rows, country name); ORDER BY 1 desc puts the
     * country with the most stock entries first.
     */
    private static final String STR_GET_COUNT_COUNTRY = " SELECT count(distinct(s.GUID)), c.NAME FROM [schema_name].stock as s "+
                                        " inner join [schema_name].bottle as b on s.fk_bottle = b.guid "+
                                        " inner join [schema_name].producer as p on b.fk_producer = p.guid " +
                                        " inner join [schema_name].wine_country as wc on p.fk_wine_country = wc.guid " +
                                        " inner join [schema_name].country as c on wc.fk_country = c.guid " +
                                        " WHERE s.FLAG_DELETE = 0  "+
                                        " group by c.NAME order by 1 desc";
    /**
     * Same shape as the country count, but grouped by the producer's region: column 1 is the count
     * and column 2 the region name.
     */
    private static final String STR_GET_COUNT_REGION = " SELECT count(distinct(s.GUID)), r.NAME FROM [schema_name].stock as s "+
                                        " inner join [schema_name].bottle as b on s.fk_bottle = b.guid "+
                                        " inner join [schema_name].producer as p on b.fk_producer = p.guid " +
                                        " inner join [schema_name].region as r on p.fk_region = r.guid " +
                                        " WHERE s.FLAG_DELETE = 0 "+
                                        " group by r.NAME "+
                                        " order by 1 desc ";
    /**
     * Same shape again, grouped by the bottle's style name, with the largest count first.
     */
    private static final String STR_GET_COUNT_STYLES = " SELECT count(distinct(s.GUID)), st.NAME FROM [schema_name].stock as s " +
                                        " inner join [schema_name].bottle as b on s.fk_bottle = b.guid "+
                                        " inner join [schema_name].producer as p on b.fk_producer = p.guid " +
                                        " inner join [schema_name].style as st on b.fk_style = st.guid " +
                                        " WHERE s.FLAG_DELETE = 0 "+
                                        " group by st.NAME "+
                                        " order by 1 desc ";
    /**
     * Grouped by the rating value itself and ordered by column 2, so rows come highest rating
     * first rather than by count.
     */
    private static final String STR_GET_COUNT_RATING = " SELECT count(distinct(s.GUID)), s.RATING"+
                                        " FROM [schema_name].stock as s " +
                                        " WHERE s.FLAG_DELETE = 0 "+
                                        " group by s.RATING " +
                                        " order by 2 desc ";
    /**
     * The parameter is the stock id; each returned row is one live placement of that stock on a
     * shelf, with its qty and fk_shelf.
     */
    private static final String STR_GET_STOCK2SHELFQTY = "SELECT * FROM [schema_name].stock2shelf WHERE flag_delete=0 and fk_stock = ?";
    /**
     * Column 2 is s.TOTAL (alias cntqty), which setStockBottleDetails reads by index; b.* supplies
     * the bottle columns, and pname the producer name.
     */
    private static final String STR_GET_STOCK_AND_BOTTLE_JOIN = " SELECT p.name as pname, s.TOTAL as cntqty, b.* FROM [schema_name].stock as s "+
                                                                " inner join [schema_name].bottle as b on b.guid = s.fk_bottle "+
                                                                " inner join [schema_name].producer as p on p.guid = b.fk_producer "+
                                                                " WHERE s.flag_delete=0 and s.guid = ? ";
    /**
     * The SQL text is the same as the join above, so the ignoreQty flag selects an identical
     * query.
     */
    private static final String STR_GET_STOCK_AND_BOTTLE_JOIN_IGNORE_QTY = " SELECT p.name as pname, s.TOTAL as cntqty, b.* FROM [schema_name].stock as s "+
                                                                " inner join [schema_name].bottle as b on b.guid = s.fk_bottle "+
                                                                " inner join [schema_name].producer as p on p.guid = b.fk_producer "+
                                                                " WHERE s.flag_delete=0 and s.guid = ?";

    /**
     * The two parameters are written into the LIKE patterns as text rather than bound; only stock
     * with a non-zero total is matched, best rated first.
     */
    private static final String STR_GS_BOTTLES_IN_STOCK = "SELECT b.GUID FROM [schema_name].stock as s "+
                                                          " inner join [schema_name].BOTTLE as b on b.guid = s.fk_bottle "+
                                                          " inner join [schema_name].producer as p on p.guid = b.fk_producer "+
                                                          " where (b.name like '%[PARAM_001]%' "+
                                                          " or b.name like '%[PARAM_002]%') "+
                                                          " and s.total <> 0 "+
                                                          " order by s.RATING desc, p.NAME, b.NAME, b.\"YEAR\"";

    /**
     * The parameter is a year: a bottle is listed when YEAR + LIFE is at or below it, so a bottle
     * with YEAR 2015 and LIFE 8 (sum 2023) appears once the parameter is 2023 or later.
     */
    private static final String STR_STOCK_LIST_DRINK_NOW = "SELECT s.* FROM [schema_name].stock AS s " +
                                                           " INNER JOIN [schema_name].bottle AS b ON b.guid = s.fk_bottle" +
                                                           " INNER JOIN [schema_name].producer AS p ON p.guid = b.fk_producer" +
                                                           " WHERE b.\"YEAR\"+b.LIFE <= ? "+
                                                           " AND s.FLAG_DELETE = 0 "+
                                                           " order by p.name, b.name, b.\"YEAR\"";

    /**
     * For each live stock row with no live placement on shelf 1, inserts a shelf-1 row with qty 0;
     * the NOT EXISTS keeps repeated runs from adding duplicates.
     */
    private static final String STR_RECOVER_STOCK = "INSERT INTO [schema_name].STOCK2SHELF (" +
                                                    "        FK_STOCK, FK_SHELF, QTY" +
                                                    "    ) SELECT s.GUID, 1, 0 FROM [schema_name].STOCK s" +
                                                    "    WHERE NOT EXISTS (" +
                                                    "        SELECT 1 FROM [schema_name].STOCK2SHELF ss" +
                                                    "        WHERE ss.FK_STOCK = s.GUID " +
                                                    "           AND ss.FLAG_DELETE = 0"+
                                                    "           AND ss.FK_SHELF = 1"+
                                                    "       ) AND s.FLAG_DELETE = 0";


    /**
     * Sets the stock's live shelf-1 qty to TOTAL minus the sum of its live placements on other
     * shelves: TOTAL 12 with 5 on shelf 3 and 2 on shelf 4 gives 12 - 7 = 5. MAX(s.TOTAL) is
     * needed because SUM makes this an aggregate query. With no other placements the left join
     * yields one null row, COALESCE turns it into 0, and shelf 1 receives all of TOTAL. Both ?
     * take the same stock id.
     */
    private static final String STR_MOVE_EXCESS_STOCK = "UPDATE [schema_name].STOCK2SHELF SET QTY = ("+
                                                        "     SELECT MAX(s.TOTAL) - SUM(COALESCE(s2s.QTY, 0))"+
                                                        "         FROM [schema_name].STOCK s"+
                                                        "             LEFT OUTER JOIN [schema_name].STOCK2SHELF s2s"+
                                                        "                 ON s.GUID = s2s.FK_STOCK AND s2s.FLAG_DELETE = 0 AND s2s.FK_SHELF != 1"+
                                                        "         WHERE s.FLAG_DELETE = 0"+
                                                        "             AND s.GUID = ?"+
                                                        "     ) WHERE FK_STOCK = ?"+
                                                        "         AND FK_SHELF = 1"+
                                                        "         AND FLAG_DELETE = 0";


    /**
     * Joins check-in history rows recorded after the cutoff to their live stock rows, so a stock
     * checked in several times in the window comes back once per check-in.
     */
    private static final String STR_GET_RECENTLY_ACQUIRED = "SELECT * FROM [schema_name].HISTORY h" +
                                                            "    INNER JOIN [schema_name].STOCK s" +
                                                            "        ON h.FK_STOCK = s.GUID WHERE FLAG_CHECKIN = 1" +
                                                            "    AND DT_RECORD > ?" +
                                                            "    AND s.FLAG_DELETE = 0";
    
    
    
    /**
     * Registers the stock columns that the loaders copy and saveToDB writes, and marks a new stock
     * as not deleted.
     */
    public DBStock(String schemaPrefix){
        setTableName("stock");
        setSchema_prefix(schemaPrefix);
        addProperty("flag_delete", DBObject.DATATYPES.NUMBER);
        addProperty("fk_bottle", DBObject.DATATYPES.NUMBER);
        addProperty("review", DBObject.DATATYPES.BLOB);
        addProperty("rating", DBObject.DATATYPES.NUMBER);
        addProperty("total", DBObject.DATATYPES.NUMBER);
        setProperty("flag_delete", 0);
    }


    /**
     * @return the sTR_GET_BY_BOTTLEID
     */
    public static String getSTR_GET_BY_BOTTLEID(String dbName) {
        // This getter and the ones below return their constant with every "[schema_name]"
        // occurrence replaced by dbName, since String.replace replaces all matches.
        return STR_GET_BY_BOTTLEID.replace("[schema_name]", dbName);
    }

    /**
     * @return the sTR_GET_LIST
     */
    public static String getSTR_GET_LIST(String dbName) {

        return STR_GET_LIST.replace("[schema_name]", dbName);
    }



    /**
     * @return the STR_GET_STOCK2SHELFQTY
     */
    public static String getSTR_GET_STOCK2SHELFQTY(String dbName) {
        return STR_GET_STOCK2SHELFQTY.replace("[schema_name]", dbName);
    }

    /**
     * @return the STR_GET_DELETED_LIST
     */
    public static String getSTR_GET_DELETED_LIST(String dbName) {
        return STR_GET_DELETED_LIST.replace("[schema_name]", dbName);
    }

    /**
     * @return the STR_GET_ALL
     */
    public static String getSTR_GET_ALL(String dbName) {
        return STR_GET_ALL.replace("[schema_name]", dbName);
    }

    /**
     * @return the STR_GET_SORTEDCOUNTRIES
     */
    public static String getSTR_GET_SORTEDCOUNTRIES(String dbName) {
        return STR_GET_SORTEDCOUNTRIES.replace("[schema_name]", dbName);
    }

    /**
     * @return the STR_GET_SORTEDREGIONS
     */
    public static String getSTR_GET_SORTEDREGIONS(String dbName) {
        return STR_GET_SORTEDREGIONS.replace("[schema_name]", dbName);
    }
    
    public static String getSTR_GET_COUNT_REGION(String dbName) {
        return STR_GET_COUNT_REGION.replace("[schema_name]", dbName);
    }

    /**
     * @return the STR_GET_COUNT_COUNTRY
     */
    public static String getSTR_GET_COUNT_COUNTRY(String dbName) {
        return STR_GET_COUNT_COUNTRY.replace("[schema_name]", dbName);
    }

    /**
     * @return the STR_GET_COUNT_STYLES
     */
    public static String getSTR_GET_COUNT_STYLES(String dbName) {
        return STR_GET_COUNT_STYLES.replace("[schema_name]", dbName);
    }



    /**
     * @return the STR_GET_COUNT_RATING
     */
    public static String getSTR_GET_COUNT_RATING(String dbName) {
        return STR_GET_COUNT_RATING.replace("[schema_name]", dbName);
    }


    /**
     * Returns the stock and bottle join query
     * @param dbName the database name
     * @return  stock and bottle join query string
     */
    public static String getSTR_GET_STOCK_AND_BOTTLE_JOIN(String dbName) {
        return STR_GET_STOCK_AND_BOTTLE_JOIN.replace("[schema_name]", dbName);
    }

    /**
     * Returns the stock and bottle join query that ignores the quantity
     * @param dbName the database name
     * @return  stock and bottle join query string
     */
    public static String getSTR_GET_STOCK_AND_BOTTLE_JOIN_IGNORE_QTY(String dbName) {
        return STR_GET_STOCK_AND_BOTTLE_JOIN_IGNORE_QTY.replace("[schema_name]", dbName);
    }

    public static String getSTR_GS_BOTTLES_IN_STOCK(String dbName, String param1, String param2) {
        // The schema is substituted first, then each parameter after quoteLiteral; a null
        // parameter throws NullPointerException inside quoteLiteral.
        return STR_GS_BOTTLES_IN_STOCK.replace("[schema_name]", dbName).replace("[PARAM_001]", quoteLiteral(param1)).replace("[PARAM_002]", quoteLiteral(param2));
    }

    private static String quoteLiteral(String value) {
        // Doubles each single quote, so a value such as d'Or becomes d''Or and stays within the
        // SQL string literal that surrounds it.
        return value.replace("'", "''");
    }

    /**
     * Gets the query to return the "drink now" stock list
     * @param dbName the database name
     * @return  the "drink now" stock list query
     */
    public static String getSTR_STOCK_LIST_DRINK_NOW(String dbName) {
        return STR_STOCK_LIST_DRINK_NOW.replace("[schema_name]", dbName);
    }


    /**
     * Gets the query to recover misplaced stock entries
     *
     * @param dbName the database name
     * @return  the query to recover misplaced stock entries
     */
    public static String getSTR_RECOVER_STOCK(String dbName) {
        return STR_RECOVER_STOCK.replace("[schema_name]", dbName);
    }


    /**
     * Gets the query to move the excess quantity of a stock item to the boxed shelf
     * @param dbName the database name
     * @return  the query to move stock entries to boxed
     */
    public static String getMOVE_EXCESS_STOCK(String dbName) {
        return STR_MOVE_EXCESS_STOCK.replace("[schema_name]", dbName);
    }


    public static String getSTR_GET_RECENTLY_ACQUIRED(String dbName) {
        return STR_GET_RECENTLY_ACQUIRED.replace("[schema_name]", dbName);
    }

    @Override
    public void saveToDB() throws SQLException{
        // Takes fk_bottle from the attached bottle, so a stock with no bottle fails here with
        // NullPointerException before anything is written.
        this.setProperty("fk_bottle", this.getStockBottle().getID());
        super.saveToDB(false);
    }



    /**
     * Update a stock entity
     * @param shelfID - the shelf id to which the stock object is on
     * @param StockID - the stock id to update
     * @param qty - the new quantity
     * @param conn - the database connection
     * @param schemaPrefix - the schema prefix
     * @param debugger - the debugging forms
     */
    public static void updateStockQty(int shelfID, int StockID, int qty, Connection conn, String schemaPrefix, Debugger debugger){

        // Reads every placement of the shelf and scans for the stock. If none is found, a new row
        // is inserted with qty as given. If the row is deleted and qty > 0, it is updated and
        // revived. Otherwise qty > 0 only updates qty, and qty <= 0 sets qty and flags the row
        // deleted. For example, a deleted row with qty 0 takes the last branch and stays deleted.
        try (PreparedStatement prepstat = conn.prepareStatement(DBShelf.getSTR_GET_STOCK2SHELF(schemaPrefix));
                Statement stmt = conn.createStatement()){
            prepstat.setInt(1, shelfID);
            ResultSet rs = prepstat.executeQuery();
            boolean stockItemExists = false;
            boolean undelete = false;
            while(rs.next()){
                if(rs.getInt("fk_stock") == StockID){
                    stockItemExists = true;
                    // flag_delete is compared as text, so only a value whose string form is "1"
                    // counts as deleted.
                    if (rs.getString("flag_delete").equalsIgnoreCase("1")){
                        undelete = true;
                    }
                    // Stops at the first row for this stock, so only that row's delete flag
                    // decides the branch.
                    break;
                }
            }
            rs.close();
            if (!stockItemExists){
                // The shelf, stock and qty values are concatenated into the SQL as ints; the
                // insert relies on column defaults for flag_delete.
                stmt.executeUpdate("INSERT INTO " + schemaPrefix + ".STOCK2SHELF (fk_shelf, fk_stock, qty) VALUES "+
                                                    "("+shelfID +", "+StockID+", "+qty+")");
            }
            else{
                if (undelete && qty > 0){
                    stmt.executeUpdate("UPDATE " + schemaPrefix + ".STOCK2SHELF SET qty ="+qty+" , flag_delete = 0 WHERE fk_shelf = "+ shelfID +" AND fk_stock = " + StockID);
                }
                else{
                    if (qty > 0){
                        stmt.executeUpdate("UPDATE " + schemaPrefix + ".STOCK2SHELF SET qty ="+qty+" WHERE fk_shelf = "+ shelfID +" AND fk_stock = " + StockID);
                    }else{
                        stmt.executeUpdate("UPDATE " + schemaPrefix + ".STOCK2SHELF SET qty ="+qty+" , flag_delete = 1 WHERE fk_shelf = "+ shelfID +" AND fk_stock = " + StockID);
                    }
                }
            }
        }
        catch(Exception ex){
            // Failures are printed and shown in the debug form but not rethrown, so callers cannot
            // tell that the update did not happen.
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }

    }


    /**
     * Builds a stock from the current row by copying each registered column. A null or
     * "0000-00-00" value is skipped and leaves the constructor default, for example flag_delete 0.
     * BLOB bytes are decoded with the platform charset, and other values have every single quote
     * removed.
     */
    private static DBStock loadFromRecordSet(ResultSet stockRS, Connection conn, String schemaPrefix) throws SQLException{
        DBStock newStock = new DBStock(schemaPrefix);
        newStock.setConn(conn);
        newStock.setID(stockRS.getInt("guid"));

        for(String key : newStock.getProperties().keySet()){
            if (!key.equalsIgnoreCase("guid")){
                // The BLOB branch sits inside this check, so a null review is skipped before
                // getBytes is reached.
                if (key != null && stockRS.getString(key) != null && !stockRS.getString(key).equalsIgnoreCase("0000-00-00")){
                    if (newStock.getDataType(key) == DATATYPES.BLOB){
                        newStock.getProperties().put(key, new String(stockRS.getBytes(key)));
                    }
                    else{
                        newStock.getProperties().put(key, stockRS.getString(key).replaceAll("'", ""));
                    }
                }
            }
        }

        return newStock;

    }


    /**
     * Loads an entire ResultSet from a query into an ArrayList
     * @param stock the ArrayList to which to store the stock objects
     * @param stockRS ResultSet of stock objects
     * @param conn the database connection
     * @param schemaPrefix the schema prefix
     * @param debugger the debugging forms
     * @param ignoreQty whether to use the join query that ignores the quantity
     */
    public static void loadFromDB(ArrayList<DBStock> stock, ResultSet stockRS, Connection conn, String schemaPrefix, Debugger debugger, boolean ignoreQty){

        // Clears the target list first; each row then runs one more query for its bottle, and if
        // an exception occurs the list keeps the stock loaded before it.
        try{
            DBStock newStock;
            stock.clear();
            while (stockRS.next()){
                newStock = loadFromRecordSet(stockRS, conn, schemaPrefix);
                setStockBottleDetails(newStock, conn, schemaPrefix, debugger, ignoreQty);
                stock.add(newStock);
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }
    }

    /**
     * Populates the full bottle details for a given stock object
     * @param newStock the stock object for which details should be populated
     * @param conn the database conneciton
     * @param schemaPrefix the schema prefix
     * @param debugger the debugging forms
     * @throws SQLException
     */
    public static void setStockBottleDetails(DBStock newStock, Connection conn, String schemaPrefix, Debugger debugger, boolean IgnoreQty) throws SQLException{
        // Both branches give the same SQL text. If the join finds no row, for a deleted stock or a
        // missing bottle or producer, the stock keeps no bottle and its quantity is left
        // unchanged.
        PreparedStatement prepStat = conn.prepareStatement(IgnoreQty ? getSTR_GET_STOCK_AND_BOTTLE_JOIN_IGNORE_QTY(schemaPrefix) : getSTR_GET_STOCK_AND_BOTTLE_JOIN(schemaPrefix));
        prepStat.setInt(1, newStock.getID());
        ResultSet rsDetails = prepStat.executeQuery();

        if (rsDetails.next()){
            // Index 2 is cntqty, so qtyStock here is s.TOTAL and not the shelved sum.
            newStock.setQtyStock(rsDetails.getInt(2)); //total items owned
            DBBottle dbbottle = new DBBottle(schemaPrefix);
            dbbottle.setConn(conn);
            // Only b.* contributes a guid column, so this is the bottle's id.
            dbbottle.setID(rsDetails.getInt("guid"));
            String value = "";
            for(String key : dbbottle.getProperties().keySet()){
                if (!key.equalsIgnoreCase("guid")){
                    // A null BLOB falls through to the else branch, where getString is also null,
                    // so the key is skipped.
                    if (dbbottle.getDataType(key) == DBObject.DATATYPES.BLOB && rsDetails.getBytes(key) != null){
                        dbbottle.getProperties().put(key, new String(rsDetails.getBytes(key)));
                    }
                    else{
                        if (key != null && (value=rsDetails.getString(key)) != null && !value.equalsIgnoreCase("0000-00-00")){
                            dbbottle.getProperties().put(key, Globals.stripOutQuotes(value));
                        }
                    }
                }
            }
            // pname is the producer name aliased in the join query.
            dbbottle.setProducerName(rsDetails.getString("pname"));
            newStock.setStockBottle(dbbottle);
        }
    }


    /**
     * Load a stock item by its own ID not the bottle ID!
     */
    public static DBStock LoadStockByID(int stockID, Connection conn, String schemaPrefix, Debugger debugger){
        // Looks the row up with a plain Statement and the id concatenated into the SQL, then loads
        // the bottle and the shelved quantity with separate queries.
        try{
            DBStock dbStock = new DBStock(schemaPrefix);
            dbStock.setConn(conn);
            ResultSet resultset = conn.createStatement().executeQuery("select * from "+ dbStock.getTableName() + " where GUID = "+String.valueOf(stockID));

            if (resultset.next()){
                dbStock.setID(stockID);
                String value = "";
                for (String key : dbStock.getProperties().keySet()){
                    if (!key.equalsIgnoreCase("guid")){
                        if (dbStock.getDataType(key) == DBObject.DATATYPES.BLOB){
                            dbStock.getProperties().put(key, new String(resultset.getBytes(key)));
                        }else{
                            if (key != null && (value=resultset.getString(key)) != null && !value.equalsIgnoreCase("0000-00-00")){
                                dbStock.getProperties().put(key, Globals.stripOutQuotes(value));
                            }
                        }
                    }
                }
            }
            resultset.close();


            // A missing or non-numeric fk_bottle makes parseInt throw, which the catch turns into
            // a null return.
            dbStock.setStockBottle(DBBottle.LoadStockBottleByID(Integer.parseInt(dbStock.getProperty("fk_bottle")), conn, schemaPrefix, debugger));

            // The quantity here is the sum of live shelf placements, unlike setStockBottleDetails,
            // which uses TOTAL.
            dbStock.setQtyStock(getShelvedQTY(dbStock.getID(), conn, schemaPrefix));

            return dbStock;
        }
        catch(Exception ex){
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
            return null;
        }
    }


    /**
     * Loads the first stock item of the given bottle, or null if there is none
     */
    public static DBStock LoadStockByBottleID(int bottleID, Connection conn, String schemaPrefix, Debugger debugger){
        // Only the first matching row is used, and since the query has no flag_delete filter it
        // may be a deleted stock; no row returns null.
        try{
            PreparedStatement prepstat = conn.prepareStatement(DBStock.getSTR_GET_BY_BOTTLEID(schemaPrefix));
            prepstat.setLong(1, bottleID);
            ResultSet rs = prepstat.executeQuery();
            if (!rs.next()){
                return null;
            }

            DBStock dbStock = new DBStock(schemaPrefix);
            dbStock.setConn(conn);
            dbStock.setID(rs.getInt("guid"));
            String value = "";
            for (String key : dbStock.getProperties().keySet()){
                if (!key.equalsIgnoreCase("guid")){
                    if (dbStock.getDataType(key) == DBObject.DATATYPES.BLOB){
                        dbStock.getProperties().put(key, new String(rs.getBytes(key)));
                    }else{
                        if (key != null && (value=rs.getString(key)) != null && !value.equalsIgnoreCase("0000-00-00")){
                            dbStock.getProperties().put(key, Globals.stripOutQuotes(value));
                        }
                    }
                }
            }

            dbStock.setStockBottle(DBBottle.LoadStockBottleByID(Integer.parseInt(dbStock.getProperty("fk_bottle")), conn, schemaPrefix, debugger));

            dbStock.setQtyStock(getShelvedQTY(dbStock.getID(), conn, schemaPrefix));

            return dbStock;
        }
        catch(Exception ex){
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
            return null;
        }
    }

    /**
     * Returns every stock row, deleted ones included, for each bottle matching the barcode. The
     * matched DBBottle object is attached as it is, not reloaded. An error stops the loop and
     * returns the stock collected so far.
     */
    public static ArrayList<DBStock> LoadStockByBottleBarcode(String barcode, Connection conn, String schemaPrefix, Debugger debugger){
        ArrayList<DBStock> stock = new ArrayList<DBStock>();
        try{
            ArrayList<DBBottle> bottles = new  ArrayList<DBBottle>();
            bottles.addAll(DBBottle.getBootleByBarCode(barcode, conn, schemaPrefix, debugger));
            for(DBBottle bot : bottles){
                PreparedStatement prepstat = conn.prepareStatement(DBStock.getSTR_GET_BY_BOTTLEID(schemaPrefix));
                prepstat.setInt(1, bot.getID());
                ResultSet rs = prepstat.executeQuery();
                while(rs.next()){
                    DBStock dbStock = new DBStock(schemaPrefix);
                    dbStock.setConn(conn);
                    dbStock.setID(rs.getInt("guid"));
                    String value = "";
                    for (String key : dbStock.getProperties().keySet()){
                        if (!key.equalsIgnoreCase("guid")){
                            if (dbStock.getDataType(key) == DBObject.DATATYPES.BLOB){
                                dbStock.getProperties().put(key, new String(rs.getBytes(key)));
                            }else{
                                if (key != null && (value=rs.getString(key)) != null && !value.equalsIgnoreCase("0000-00-00")){
                                    dbStock.getProperties().put(key, Globals.stripOutQuotes(value));
                                }
                            }
                        }
                    }
                    dbStock.setStockBottle(bot);
                    dbStock.setQtyStock(getShelvedQTY(dbStock.getID(), conn, schemaPrefix));
                    stock.add(dbStock);
                }
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }
        return stock;
    }

    
    /**
     * Sums qty over the stock's live placements, giving 0 when there are none: rows of 5, 2 and 0
     * give 7.
     */
    public static int getShelvedQTY(int stockID, Connection conn, String schemaPrefix) throws SQLException{
        PreparedStatement prepStat = conn.prepareStatement(DBStock.getSTR_GET_STOCK2SHELFQTY(schemaPrefix));
        prepStat.setInt(1, stockID);
        int qty = 0;
        ResultSet rs = prepStat.executeQuery();
        while(rs.next()){
            qty += rs.getInt("qty");
        }
        return qty;
    }

    /**
     * Each entry is {shelf name, shelf id, fk_location, qty} for a live placement whose qty text
     * is not "0"; on error the entries built so far are returned.
     */
    public static ArrayList<String[]> getShelvedQTYAndShelfnames(int stockID, Connection conn, String schemaPrefix, Debugger debugger){
        ArrayList<String[]> Values = new ArrayList<String[]>();

        try{
            PreparedStatement prepStat = conn.prepareStatement(DBStock.getSTR_GET_STOCK2SHELFQTY(schemaPrefix));
            prepStat.setInt(1, stockID);

            ResultSet rs = prepStat.executeQuery();

            while(rs.next()){
                if (!rs.getString("qty").equalsIgnoreCase("0")){
                    DBShelf shelfLoaded = DBShelf.getShelfNameByIDWithBoxed(rs.getInt("fk_shelf"), conn, schemaPrefix, debugger);
                    Values.add(new String[]{shelfLoaded.getProperty("name"), String.valueOf(shelfLoaded.getID()), shelfLoaded.getProperty("fk_location"), rs.getString("qty")});
                }
            }

        }
        catch(Exception ex){
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }

        return Values;

    }

    /**
     * Loads the stock's history rows through DBHistory's query, copying each registered column
     * under the same null, zero-date and quote rules as the stock loaders.
     */
    public static ArrayList<DBHistory> getStockHistory(int stockID, Connection conn, String schemaPrefix) throws SQLException{
        ArrayList<DBHistory> stockHistory = new ArrayList<DBHistory>();
        PreparedStatement prepstat = conn.prepareStatement(DBHistory.getSTR_GET(schemaPrefix));
        prepstat.setInt(1, stockID);
        ResultSet rs = prepstat.executeQuery();
        while(rs.next()){
            DBHistory dbHist = new DBHistory(schemaPrefix);
            dbHist.setConn(conn);
            dbHist.setID(rs.getInt("guid"));
            String value = "";
            for (String key : dbHist.getProperties().keySet()){
                if (!key.equalsIgnoreCase("guid")){
                    if (dbHist.getDataType(key) == DBObject.DATATYPES.BLOB){
                        dbHist.getProperties().put(key, new String(rs.getBytes(key)));
                    }else{
                        if (key != null && (value=rs.getString(key)) != null && !value.equalsIgnoreCase("0000-00-00")){
                            dbHist.getProperties().put(key, Globals.stripOutQuotes(value));
                        }
                    }
                }
            }

            stockHistory.add(dbHist);
        }
        return stockHistory;
    }

    /**
     * Loads live stock with bottles and the price from DBHistory.getLastHistoryPrice, writing one
     * stock_item per entry. In text fields each & becomes "and" so it cannot start an XML entity
     * reference. A null property such as an unset review throws, which ends the item loop.
     */
    public static String getFinacialReportXML(Connection conn, String schemaPrefix, Debugger debugger){
        String xmlText = "<mivinem_financial_report>";
        try{
            // set the stock
            ArrayList<DBStock> myStock = new ArrayList<DBStock>();
            ResultSet rsStock = conn.createStatement().executeQuery(DBStock.getSTR_GET_LIST(schemaPrefix));
            DBStock.loadFromDB(myStock, rsStock, conn, schemaPrefix, debugger, false);
            for(DBStock stockItem : myStock){
                xmlText += "<stock_item>" +
                        "<producer>"+stockItem.getStockBottle().getProducerName().replace("&", "and")+"</producer>" +
                        "<bottle>"+stockItem.getStockBottle().getProperty("name").replace("&", "and")+"</bottle>" +
                        "<year>"+stockItem.getStockBottle().getProperty("year")+"</year>" +
                        "<ipaid>"+DBHistory.getLastHistoryPrice(stockItem.getID(), conn, schemaPrefix)+"</ipaid>" +
                        "<qty>"+stockItem.getProperty("total")+"</qty>" +
                        "<rating>"+stockItem.getProperty("rating").replace("&", "and")+"</rating>" +
                        "<review>"+stockItem.getProperty("review").replace("&", "and")+"</review>" +
                        
                        "<description>"+stockItem.getStockBottle().getProperty("description").replace("&", "and")+"</description>" +
                        "<tastenote>"+stockItem.getStockBottle().getProperty("tasting_notes").replace("&", "and")+"</tastenote>" +

                        "</stock_item>";
            }



        }
        catch(Exception ex){
            // On an exception the text built so far is still closed with the root tag and
            // returned.
            ex.printStackTrace();
            // do nothing if an exception occurs
        }

        xmlText += "</mivinem_financial_report>";
        return xmlText;
    }


    /**
     * Takes the newest and oldest history dates and walks month by month from January of the
     * oldest year through the newest month. For each month it counts check-ins and check-outs into
     * graph items and keeps a running balance. It then writes one XML entry per month, newest year
     * first.
     */
    public static String getStockMoveXML(Connection conn, String schemaPrefix, Debugger debugger){
        int yearMin;
        int yearMax;
        int monthMin;
        int monthMax;
        int dayMin;
        int dayMax;
        try{
            GregorianCalendar gregCal = new GregorianCalendar();
            yearMax = 0;
            monthMax = 0;
            dayMax = 0;
            yearMin = 0;
            monthMin = 0;
            dayMin = 0;

            ResultSet rsDates = conn.createStatement().executeQuery(DBHistory.getSTR_GET_MAX_MIN_DATES(schemaPrefix));
            // With no history rows MAX and MIN are null, and the report gets no entries.
            if (rsDates.next() && rsDates.getString(1) != null){
                String maxDate = rsDates.getString(1);
                String minDate = rsDates.getString(2);

                // The date text is split on dashes: the part before the first dash is the year,
                // the next part the month, and the rest the day.
                yearMax = Integer.parseInt(maxDate.substring(0, maxDate.indexOf("-")));
                maxDate = maxDate.substring(maxDate.indexOf("-")+1, maxDate.length());

                monthMax = Integer.parseInt(maxDate.substring(0, maxDate.indexOf("-")));
                maxDate = maxDate.substring(maxDate.indexOf("-")+1, maxDate.length());
                dayMax = Integer.parseInt(maxDate);

                yearMin = Integer.parseInt(minDate.substring(0, minDate.indexOf("-")));
                minDate = minDate.substring(minDate.indexOf("-")+1, minDate.length());
                monthMin = Integer.parseInt(minDate.substring(0, minDate.indexOf("-")));
                minDate = minDate.substring(minDate.indexOf("-")+1, minDate.length());
                dayMin = Integer.parseInt(minDate);

            }

            // Each element is {year, check-in items, check-out items, balance items, highest count
            // so far, balance at year end}; highestValue and prevAvg carry across years.
            ArrayList<Object[]> lineGraphItmes = new ArrayList<Object[]>();
            int highestValue = 0;
            int prevAvg = 0;

            for(int y = yearMin; y<=yearMax;y++){
                Vector<GraphItem> gpiIN = new Vector<GraphItem>();
                Vector<GraphItem> gpiOUT = new Vector<GraphItem>();
                Vector<GraphItem> gpiAVG = new Vector<GraphItem>();

                for (int i = 1; i<= 12; i++){
                    int checkin = 0;
                    // Only the final year stops early, after its last month with history; every
                    // earlier year runs all 12 months.
                    if (yearMax == y && i > monthMax){
                        break;
                    }
                    // The calendar is set to the first of the month so getActualMaximum below
                    // gives that month's day count, for example 29 for February of a leap year.
                    gregCal.setTime( new SimpleDateFormat("yyyy-MM-dd").parse(String.valueOf(y) + "-"+(i > 9 ?  i: ("0"+i))+"-01"));
                    /*
                    * now to set 2 dates string in the DB date format for
                    * the first and the last day of the month...
                    */

                    PreparedStatement prepStat = conn.prepareStatement(DBHistory.getSTR_GET_CHECKIN_ALL_FOR_DATE_SPAN(schemaPrefix));

                    // The span runs from day 1 to the month's actual last day, both as
                    // java.sql.Date.
                    prepStat.setDate(1, new Date(new SimpleDateFormat("yyyy-MM-dd").parse(String.valueOf(y) + "-"+(i > 9 ?  i: ("0"+i))+"-01").getTime()));
                    prepStat.setDate(2, new Date(new SimpleDateFormat("yyyy-MM-dd").parse(String.valueOf(y) + "-"+(i > 9 ?  i: ("0"+i))+"-"+gregCal.getActualMaximum(Calendar.DATE)).getTime()));

                    ResultSet rs = prepStat.executeQuery();
                    boolean monthhasItems = false;
                    // A month with a positive count gets a green item, and with zero a white one;
                    // checkin keeps the last row's count for the balance below.
                    while(rs.next()){
                        if (rs.getInt(1) > 0){
                            // highestValue is the largest monthly in or out count seen so far, so
                            // each year's stored value is the running maximum across all years
                            // before it too.
                            if (highestValue < rs.getInt(1)){
                                highestValue = rs.getInt(1);
                            }
                            monthhasItems = true;
                            gpiIN.add(new GraphItem(Globals.getMonthName(gregCal.get(Calendar.MONTH)), rs.getInt(1), Color.decode("#38883A")));
                        }
                        else{
                            gpiIN.add(new GraphItem(Globals.getMonthName(gregCal.get(Calendar.MONTH)), 0, Color.WHITE));
                        }
                        checkin = rs.getInt(1);
                    }
                    rs.close();

                    // checkouts
                    prepStat = conn.prepareStatement(DBHistory.getSTR_GET_CHECKOUT_ALL_FOR_DATE_SPAN(schemaPrefix));
                    prepStat.setDate(1, new Date(new SimpleDateFormat("yyyy-MM-dd").parse(String.valueOf(y) + "-"+(i > 9 ?  i: ("0"+i))+"-01").getTime()));
                    prepStat.setDate(2, new Date(new SimpleDateFormat("yyyy-MM-dd").parse(String.valueOf(y) + "-"+(i > 9 ?  i: ("0"+i))+"-"+gregCal.getActualMaximum(Calendar.DATE)).getTime()));

                    rs = prepStat.executeQuery();
                    while(rs.next()){

                        if (rs.getInt(1) > 0){
                            if (highestValue < rs.getInt(1)){
                                highestValue = rs.getInt(1);
                            }
                            monthhasItems = true;
                            gpiOUT.add(new GraphItem(Globals.getMonthName(gregCal.get(Calendar.MONTH)), rs.getInt(1), Color.decode("#E22828")));
                        }
                        else{
                            gpiOUT.add(new GraphItem(Globals.getMonthName(gregCal.get(Calendar.MONTH)), 0, Color.WHITE));
                        }
                        // The balance adds this month's check-ins minus check-outs: a balance of
                        // 10 with 4 in and 6 out becomes 8; a month whose check-out query returns
                        // no row leaves it unchanged.
                        prevAvg = prevAvg + ((checkin) - rs.getInt(1)) ;// average out remaining qty

                    }
                    rs.close();

                    // A month with no movement still gets a balance item carrying the unchanged
                    // balance, only coloured white.
                    if (!monthhasItems){
                        gpiAVG.add(new GraphItem(Globals.getMonthName(gregCal.get(Calendar.MONTH)), prevAvg, Color.WHITE));
                    }
                    else{
                        gpiAVG.add(new GraphItem(Globals.getMonthName(gregCal.get(Calendar.MONTH)), prevAvg, Color.decode("#536BE7")));
                    }

                }
                lineGraphItmes.add(new Object[]{y, gpiIN, gpiOUT, gpiAVG, highestValue, prevAvg});
            }

            // build XML
            String xmlText = "<mivinem>";
            xmlText += "<entries>";
            // Years are written newest first, and within a year the months stay in calendar order,
            // indexed by the check-in vector's size.
            for(int i = lineGraphItmes.size()-1; i>=0;i--){
                Object[] objItme = lineGraphItmes.get(i);
                for(int j =0; j<((Vector<GraphItem>)objItme[1]).size();j++){
                    GraphItem gpiIN = ((Vector<GraphItem>)objItme[1]).get(j);
                    GraphItem gpiOUT = ((Vector<GraphItem>)objItme[2]).get(j);
                    GraphItem gpiAVG = ((Vector<GraphItem>)objItme[3]).get(j);

                    xmlText += "<entry><year_value>"+((Integer) objItme[0])+"</year_value>"+
                                "<title>"+gpiIN.getTitle()+"</title>"+

                                "<value_in>"+gpiIN.getValue()+"</value_in>"+
                                "<value_out>"+gpiOUT.getValue()+"</value_out>"+
                                "<value_avg>"+gpiAVG.getValue()+"</value_avg>"+
                                "</entry>";
                }
            }
            xmlText += "</entries>";
            xmlText += "</mivinem>";
            return xmlText;

        }
        catch(Exception ex){
            ex.printStackTrace();
            // Any failure, including a date that does not parse, gives an empty string instead of
            // XML.
            return "";
        }
    }

    /**
     * @return the stockBottle
     */
    public DBBottle getStockBottle() {
        return stockBottle;
    }

    /**
     * @param stockBottle the stockBottle to set
     */
    public void setStockBottle(DBBottle stockBottle) {
        this.stockBottle = stockBottle;
    }

    public int getQtyStock(){
        return qtyStock;

    }
    /**
     * @param qtyStock the qtyStock to set
     */
    public void setQtyStock(int qtyStock) {
        this.qtyStock = qtyStock;
    }

    /**
     * The first statement adds missing shelf-1 rows for all live stock, not only stockID, because
     * the following UPDATE only changes an existing shelf-1 row; with the steps reversed, a stock
     * with no shelf-1 row would be left unchanged.
     */
    public static void MoveExcessStockToBoxed(int stockID, Connection conn, String schemaPrefix) throws SQLException{
        PreparedStatement prepstat = conn.prepareStatement(DBStock.getSTR_RECOVER_STOCK(schemaPrefix));

        // move all stock that is NOT in a box some where into the boexed
        prepstat.execute();

        // now move the excess stock into the boxed
        prepstat = conn.prepareStatement(DBStock.getMOVE_EXCESS_STOCK(schemaPrefix));
        prepstat.setInt(1, stockID);
        prepstat.setInt(2, stockID);
        prepstat.execute();
    }

    /**
     * Marks the stock deleted with total 0 and saves it, then zeroes each live placement whose qty
     * is not "0". updateStockQty with qty 0 also flags each such placement deleted. Last, the
     * stock's history is removed.
     */
    public void delete(Connection conn, String schemaPrefix, Debugger debugger) throws SQLException{
        // set all shelf locations for this item to 0 qty
        this.qtyStock = 0;
        this.setProperty("total", 0);
        this.setProperty("flag_delete", 1);
        this.saveToDB(false);

        PreparedStatement prepStat = conn.prepareStatement(DBStock.getSTR_GET_STOCK2SHELFQTY(schemaPrefix));
        prepStat.setInt(1, this.getID());
        ResultSet rs = prepStat.executeQuery();
        while(rs.next()){
            if (!rs.getString("qty").equalsIgnoreCase("0")){
                DBStock.updateStockQty(rs.getInt("fk_shelf"), this.getID(), 0, conn, schemaPrefix, debugger);
            }
        }
        DBHistory.deleteAllByStock(this.getID(), conn, schemaPrefix);

    }

    /**
     * The cutoff is now minus days, so days = 30 keeps check-ins recorded after the moment 30 days
     * back. loadFromDB handles its own errors, so only preparing or running the query can throw
     * from here.
     */
    public static ArrayList<DBStock> getRecentlyAcquired(int days, Connection conn, String schemaPrefix, Debugger debugger) throws SQLException{
        ArrayList<DBStock> result = new ArrayList<DBStock>();
        PreparedStatement prepStat = conn.prepareStatement(DBStock.getSTR_GET_RECENTLY_ACQUIRED(schemaPrefix));
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1 * days);
        Date date = new Date(cal.getTimeInMillis());
        prepStat.setDate(1, date);
        ResultSet rs = prepStat.executeQuery();
        loadFromDB(result, rs, conn, schemaPrefix, debugger, false);
        return result;
    }
}
