/*
 * Maps rows of the food table to DBFood objects and reads the links between foods and bottles
 * through the BOTTLE2FOOD table. Each SQL text holds a [schema_name] placeholder, and a static
 * getter swaps in the caller's schema before the text is prepared. The loaders build a fresh
 * DBFood for each row, set its ID from guid, and then copy every registered property except guid
 * from the matching column. Failures in the read methods are printed and sent to the Debugger.
 * getBottlesForFoodID instead lets an SQLException reach the caller.
 */
package garrotor.mivinem.DBObjects;

import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * DBObject for food
 * @see DBObject
 */
public class DBFood extends DBObject {
    /**
     * Bound to one food guid by getFoodByID, which reads only the first row returned.
     */
    private static final String STR_GET =
            "SELECT * FROM [schema_name].food WHERE guid = ?";
    /**
     * Excludes soft-deleted rows. In SQL a NULL flag_delete makes the comparison unknown rather
     * than true, so such rows are excluded as well.
     */
    private static final String STR_GET_LIST =
            "SELECT * FROM [schema_name].food WHERE flag_delete <> 1";
    /**
     * Returns the link rows of one bottle. getFoodOFBottle reads only fk_food from each row and
     * then loads that food separately.
     */
    private static final String STR_GET_LIST_BOTTLE2FOOD =
            "SELECT * FROM [schema_name].BOTTLE2FOOD WHERE flag_delete <> 1 AND fk_bottle = ?";
    /**
     * The inner join with stock keeps only bottles that have at least one stock row. Because the
     * order starts with s.RATING DESC, the best-rated stock comes first. A bottle with several
     * stock rows yields one row per stock row.
     */
    private static final String STR_GET_LIST_BOTTLEBYFOODID_OF_STOCK =
            " SELECT * FROM [schema_name].BOTTLE2FOOD as b2f inner join [schema_name].bottle as b on b.guid = b2f.fk_bottle  "
            + "inner join [schema_name].producer as p on p.guid = b.fk_producer  "
            + "inner join [schema_name].stock as s on s.fk_bottle = b.guid  "
            + "WHERE b2f.flag_delete <> 1 AND b2f.fk_food = ? order by s.RATING DESC ,p.NAME, b.NAME, b.\"YEAR\"";

    /**
     * Same link and producer join without stock. Used as the second pass of getBottlesForFoodID,
     * which skips bottles the first pass already added.
     */
    private static final String STR_GET_LIST_BOTTLEBYFOODID =
            " SELECT * FROM [schema_name].BOTTLE2FOOD as b2f inner join [schema_name].bottle as b on b.guid = b2f.fk_bottle  "
            + "inner join [schema_name].producer as p on p.guid = b.fk_producer  "
            + "WHERE b2f.flag_delete <> 1 AND b2f.fk_food = ? order by p.NAME, b.NAME, b.\"YEAR\"";

    /**
     * Lists only soft-deleted foods, the complement of STR_GET_LIST for rows whose flag is 1.
     */
    private static final String STR_GET_DELETED_LIST =
            "SELECT * FROM [schema_name].food WHERE flag_delete = 1";
    /**
     * Includes deleted rows. Sorting on UPPER(NAME) puts "apple" and "Apple" next to each other
     * whatever their case.
     */
    private static final String STR_GET_ALL =
            "SELECT * FROM [schema_name].food order by UPPER(NAME)";
    /**
     * Returns only guid values. A name matches if it contains either search term, because each
     * term sits inside '%...%'. A % or _ inside a term also acts as a LIKE wildcard.
     */
    private final static String STR_GS_FOODS =
            "SELECT guid FROM [schema_name].food where name like '%[PARAM_001]%'  or name like '%[PARAM_002]%'  ORDER BY NAME";

    /**
     * Default contructor
     * @param schemaPrefix the database schema
     */
    public DBFood(String schemaPrefix) {
        // Init DBObject
        setTableName("food");
        // guid is never registered as a property. The loaders set it through setID and skip any
        // key named guid.
        setSchema_prefix(schemaPrefix);

        // Define Columns
        addProperty("flag_delete", DATATYPES.NUMBER);               // is already deleted
        // These keys drive the loaders: each registered property is read from the column of the
        // same name.
        addProperty("name", DATATYPES.TEXT);                      // food name
        addProperty("description", DATATYPES.BLOB);              // food description

        // setup logging columns
        addProperty("dt_record", DATATYPES.DATETIME);

        // Set default value
        setProperty("dt_record", "1900-01-01");
        // A new food starts as not deleted with a placeholder record date. The loaders keep these
        // defaults when a column is NULL or reads "0000-00-00".
        setProperty("flag_delete", 0);
    }

    /**
     * return STR_GET with the specified database
     * @param dbName
     * @return STR_GET
     */
    public static String getSTR_GET(String dbName) {
        // String.replace swaps every occurrence, and the schema name is inserted as is, so it must
        // already be a valid SQL identifier.
        return STR_GET.replace("[schema_name]", dbName);
    }

    /**
     * return STR_GET_LIST with the specified database
     * @param dbName
     * @return STR_GET_LIST
     */
    public static String getSTR_GET_LIST(String dbName) {
        return STR_GET_LIST.replace("[schema_name]", dbName);
    }

    public static String getSTR_GET_LIST_BOTTLE2FOOD(String dbName) {
        return STR_GET_LIST_BOTTLE2FOOD.replace("[schema_name]", dbName);
    }

    public static String getSTR_GET_LIST_BOTTLEBYFOODID(String dbName) {
        return STR_GET_LIST_BOTTLEBYFOODID.replace("[schema_name]", dbName);
    }

    public static String getSTR_GET_LIST_BOTTLEBYFOODID_OF_STOCK(String dbName) {
        return STR_GET_LIST_BOTTLEBYFOODID_OF_STOCK.replace("[schema_name]", dbName);
    }


    /**
     * return STR_GET_DELETED_LIST with the specified database
     * @param dbName name of the database
     * @return STR_GET_DELETED_LIST
     */
    public static String getSTR_GET_DELETED_LIST(String dbName) {
        return STR_GET_DELETED_LIST.replace("[schema_name]", dbName);
    }

    public static String getSTR_GET_ALL(String dbName) {
        return STR_GET_ALL.replace("[schema_name]", dbName);
    }

    /**
     * A null param1 or param2 throws NullPointerException before any SQL is built.
     */
    public static String getSTR_GS_FOODS(String dbName, String param1, String param2) {
        String newSQL = STR_GS_FOODS.replace("[schema_name]", dbName);
        // Doubling quotes keeps each term inside its literal: "O'Neil" becomes O''Neil, so the
        // clause reads like '%O''Neil%'.
        newSQL = newSQL.replace("[PARAM_001]", param1.replace("'", "''"));
        newSQL = newSQL.replace("[PARAM_002]", param2.replace("'", "''"));
        return newSQL;
    }

    /**
    * Get a specific DBObject from the database
    * @param foodID the ID of the food
    * @param conn connection to the database
    * @param schemaPrefix name of the schema
    * @return DBObject got from the databank with given id and table
     */
    public static DBFood getFoodByID(int foodID, Connection conn, String schemaPrefix, Debugger debugger) {
        // Stays null when no row has this guid or when any exception occurs, so callers must check
        // for null.
        DBFood value = null;
        try (PreparedStatement prepStat = conn.prepareStatement(getSTR_GET(schemaPrefix))) {
            prepStat.setInt(1, foodID);
            ResultSet rs = prepStat.executeQuery();
            // Only the first row is used. guid is expected to be unique.
            if (rs.next()) {
                value = new DBFood(schemaPrefix);
                value.setConn(conn);
                value.setID(rs.getInt("guid"));
                String valueString = "";
                for (String key : value.getProperties().keySet()) {
                    if (!key.equalsIgnoreCase("guid")) {
                        if (value.getDataType(key) == DATATYPES.BLOB) {
                            byte[] bytes = rs.getBytes(key);
                            if (bytes != null) {
                                // Bytes are decoded with the platform default charset. A NULL BLOB
                                // is skipped, so the property keeps what the constructor gave it.
                                value.getProperties().put(key, new String(bytes));
                            }
                        } else if (key != null && (valueString = rs.getString(key)) != null
                                && !valueString.equalsIgnoreCase("0000-00-00")) {
                            // A NULL value or the zero date "0000-00-00" is skipped. For example,
                            // dt_record then stays "1900-01-01" from the constructor.
                            value.getProperties().put(key,
                                    Globals.stripOutQuotes(valueString));
                        }
                    }
                }
            }
            // If an exception occurs earlier, this line is skipped. Closing the PreparedStatement
            // at the end of the try block also closes its ResultSet under JDBC.
            rs.close();
        } catch (Exception ex) {
            // The error is written to stderr and shown through the Debugger, and the method goes
            // on to return whatever value holds.
            ex.printStackTrace();
            debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }
        return value;
    }

    /**
     * filles the given ArrayList with all objects from the given ResultSet
     * @param foods the ArrayList that should be filles
     * @param foodsRS the RS
     * @param conn connection to the database
     * @param schemaPrefix name of the schema
     */
    public static void loadFromDB(ArrayList<DBFood> foods, ResultSet foodsRS, Connection conn, String schemaPrefix, Debugger debugger) {
        // The caller owns the ResultSet, executes it beforehand and closes it afterwards. Foods
        // are appended, so any existing entries in the list stay.
        try {
            while (foodsRS.next()) {
                DBFood newFood = new DBFood(schemaPrefix);
                newFood.setConn(conn);
                newFood.setID(foodsRS.getInt("guid"));
                for (String key : newFood.getProperties().keySet()) {
                    // getString is also called for BLOB keys. It only serves as a NULL and
                    // zero-date check before getBytes reads the actual content.
                    if (!key.equalsIgnoreCase("guid") && key != null
                            && foodsRS.getString(key) != null
                            && !foodsRS.getString(key).equalsIgnoreCase("0000-00-00")) {
                        if (newFood.getDataType(key) == DATATYPES.BLOB) {
                            // The row is decoded with the platform default charset.
                            newFood.getProperties().put(key, new String(foodsRS.getBytes(key)));
                        } else {
                            // Removes every single quote instead of calling
                            // Globals.stripOutQuotes: "Chef's pick" is stored as "Chefs pick".
                            newFood.getProperties().put(key,
                                    foodsRS.getString(key).replaceAll("'", ""));
                        }
                    }
                }
                // Each row becomes one DBFood. An SQLException ends the loop, and the foods added
                // so far remain in the list.
                foods.add(newFood);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
            debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }
    }

        /**
         * Returns the foods linked to a bottle in link-table order. On error the list holds the
         * foods loaded before the failure.
         */
        public static ArrayList<DBFood> getFoodOFBottle(int bottleID, Connection conn, String schemaPrefix, Debugger debugger) {
        //Lade komplette Liste
        ArrayList<DBFood> foods = new ArrayList<DBFood>();
        try (PreparedStatement prepStat = conn.prepareStatement(DBFood.getSTR_GET_LIST_BOTTLE2FOOD(schemaPrefix))) {
            prepStat.setInt(1, bottleID);
            ResultSet rs = prepStat.executeQuery();
            while (rs.next()) {
                DBFood newDBFood = new DBFood(schemaPrefix);
                newDBFood.setConn(conn);
                // The ID comes from fk_food, because the link row's own guid belongs to
                // BOTTLE2FOOD rather than to the food.
                newDBFood.setID(rs.getInt("fk_food"));
                // A second statement runs for each link row while rs is still open, so the driver
                // must allow several open statements on one connection.
                ResultSet resultset = conn.createStatement().executeQuery("select * from " + newDBFood.getTableName() + " where GUID = " + String.valueOf(newDBFood.getID()));
                if (resultset.next()) {
                    String value = "";
                    for (String key : newDBFood.getProperties().keySet()) {
                        if (!key.equalsIgnoreCase("guid")) {
                            if (newDBFood.getDataType(key) == DATATYPES.BLOB) {
                                byte[] bytes = resultset.getBytes(key);
                                if (bytes != null) {
                                    newDBFood.getProperties().put(key, new String(bytes));
                                }
                            } else if (key != null && (value = resultset.getString(key)) != null
                                    && !value.equalsIgnoreCase("0000-00-00")) {
                                newDBFood.getProperties().put(key, Globals.stripOutQuotes(value));
                            }
                        }
                    }
                }
                // Closing the helper statement also closes resultset. The food is added even if no
                // food row matched, in which case it carries only its ID and the defaults.
                resultset.getStatement().close();
                foods.add(newDBFood);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }
        return foods;
    }

    /**
     * Clears the list first, then fills it in two passes: stocked bottles ordered by rating, then
     * the remaining linked bottles ordered by producer, name and year. SQLException is not caught,
     * so a failure leaves the list partly filled.
     */
    public static void getBottlesForFoodID(int foodID, ArrayList<DBBottle> bottles, Connection conn, String schemaPrefix, Debugger debugger) throws SQLException {
        // Bottles in stock first, then the remaining bottles linked to the food
        bottles.removeAll(bottles);
        // First pass: one bottle is added for each joined stock row, in rating order.
        try (PreparedStatement prepStat = conn.prepareStatement(getSTR_GET_LIST_BOTTLEBYFOODID_OF_STOCK(schemaPrefix))) {
            prepStat.setInt(1, foodID);
            ResultSet rs = prepStat.executeQuery();
            while (rs.next()) {
                DBBottle newDBbottle = new DBBottle(schemaPrefix);
                newDBbottle.setConn(conn);
                // fk_bottle from the link row identifies the bottle. The full bottle row is then
                // read through a separate statement.
                newDBbottle.setID(rs.getInt("fk_bottle"));
                ResultSet resultset = conn.createStatement().executeQuery("select * from " + newDBbottle.getTableName() + " where GUID = " + String.valueOf(newDBbottle.getID()));
                if (resultset.next()) {
                    String value = "";
                    for (String key : newDBbottle.getProperties().keySet()) {
                        if (!key.equalsIgnoreCase("guid")) {
                            if (newDBbottle.getDataType(key) == DBObject.DATATYPES.BLOB && resultset.getBytes(key) != null) {
                                newDBbottle.getProperties().put(key, new String(resultset.getBytes(key)));
                            } else if (key != null && (value = resultset.getString(key)) != null
                                    && !value.equalsIgnoreCase("0000-00-00")) {
                                newDBbottle.getProperties().put(key, Globals.stripOutQuotes(value));
                            }
                        }
                    }
                }
                resultset.getStatement().close();
                bottles.add(newDBbottle);
            }
        }

        // Second pass: bottles that are linked to the food but not yet in the list are appended.
        try (PreparedStatement prepStat = conn.prepareStatement(getSTR_GET_LIST_BOTTLEBYFOODID(schemaPrefix))) {
            prepStat.setInt(1, foodID);
            ResultSet rs = prepStat.executeQuery();
            // The flag is reset for each row. A linear scan over the list decides whether the
            // bottle is already present. For example, if the first pass gives 7, 3 and the links
            // give 3, 5, 7, the final order is 7, 3, 5.
            boolean addToList = true;
            while (rs.next()) {
                addToList = true;
                for (DBBottle dbBotttle : bottles) {
                    if (dbBotttle.getID() == rs.getInt("fk_bottle")) {
                        addToList = false;
                        break;
                    }
                }
                if (addToList) {
                    DBBottle newDBbottle = new DBBottle(schemaPrefix);
                    newDBbottle.setConn(conn);
                    newDBbottle.setID(rs.getInt("fk_bottle"));
                    ResultSet resultset = conn.createStatement().executeQuery("select * from " + newDBbottle.getTableName() + " where GUID = " + String.valueOf(newDBbottle.getID()));
                    if (resultset.next()) {
                        String value = "";
                        for (String key : newDBbottle.getProperties().keySet()) {
                            if (!key.equalsIgnoreCase("guid")) {
                                if (newDBbottle.getDataType(key) == DBObject.DATATYPES.BLOB && resultset.getBytes(key) != null) {
                                    newDBbottle.getProperties().put(key, new String(resultset.getBytes(key)));
                                } else if (key != null && (value = resultset.getString(key)) != null
                                        && !value.equalsIgnoreCase("0000-00-00")) {
                                    newDBbottle.getProperties().put(key, Globals.stripOutQuotes(value));
                                }
                            }
                        }
                    }
                    resultset.getStatement().close();
                    // A bottle added here is also seen by the scan for later rows, so a duplicate
                    // link row does not add the bottle twice.
                    bottles.add(newDBbottle);
                }
            }
        }
    }

}
