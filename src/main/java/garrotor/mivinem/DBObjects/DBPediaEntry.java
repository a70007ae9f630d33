/*
 * Represents a row of a schema's pedia table and turns query results into DBPediaEntry objects.
 * The class supplies that table's SQL text with the schema prefix filled in. The constructor
 * registers name, description, flag_delete and dt_record with their types and seeds defaults.
 * loadFromDB fills a caller's list from a result set the caller has already run. getEntryByID
 * prepares STR_GET, binds the id and copies one row. Both report SQLExceptions through the stack
 * trace and Debugger.debugForm rather than throwing.
 */
package garrotor.mivinem.DBObjects;

import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class DBPediaEntry extends garrotor.mivinem.DBObjects.DBObject {

    /**
     * The ? takes the entry id, bound in getEntryByID after the prefix is inserted.
     */
    private static final String STR_GET = "SELECT * FROM [schema_name].pedia WHERE guid = ?";
    /**
     * Live entries are those whose flag_delete is not 1; the following query returns only the 1s.
     */
    private static final String STR_GET_LIST = "SELECT * FROM [schema_name].pedia WHERE flag_delete <> 1";
    private static final String STR_GET_DELETED_LIST = "SELECT * FROM [schema_name].pedia WHERE flag_delete = 1";
    /**
     * Includes deleted entries and sorts by name without regard to case.
     */
    private static final String STR_GET_ALL = "SELECT * FROM [schema_name].pedia order by UPPER(NAME)";

    /**
     * The defaults matter to loading: a property whose column is NULL or a zero date keeps
     * 1900-01-01 or 0.
     */
    public DBPediaEntry(String schema_prefix) {
        super();

        this.setTableName("pedia");
        this.setSchema_prefix(schema_prefix);

        this.addProperty("flag_delete", DBObject.DATATYPES.NUMBER);
        this.addProperty("name", DBObject.DATATYPES.TEXT);
        this.addProperty("description", DBObject.DATATYPES.BLOB);
        this.addProperty("dt_record", DBObject.DATATYPES.DATETIME);

        this.setProperty("dt_record", "1900-01-01");
        this.setProperty("flag_delete", 0);
    }

    /**
     * Replaces each [schema_name] token with the prefix; the three getters below do the same for
     * their queries.
     */
    public static String getSTR_GET(String schema_prefix) {
        return STR_GET.replace("[schema_name]", schema_prefix);
    }

    public static String getSTR_GET_LIST(String schema_prefix) {
        return STR_GET_LIST.replace("[schema_name]", schema_prefix);
    }

    public static String getSTR_GET_DELETED_LIST(String schema_prefix) {
        return STR_GET_DELETED_LIST.replace("[schema_name]", schema_prefix);
    }

    public static String getSTR_GET_ALL(String schema_prefix) {
        return STR_GET_ALL.replace("[schema_name]", schema_prefix);
    }

    /**
     * Reads each remaining row of PedaEntriesRS into a new DBPediaEntry and appends it to
     * pediaEntries; the caller owns and closes the result set.
     */
    public static void loadFromDB(ArrayList<DBPediaEntry> pediaEntries, ResultSet PedaEntriesRS, Connection conn, String schema_prefix, Debugger debugger) {
        try {
            while (PedaEntriesRS.next()) {
                DBPediaEntry newEntry = new DBPediaEntry(schema_prefix);
                newEntry.setConn(conn);
                newEntry.setID(PedaEntriesRS.getInt("guid"));
                // Property keys are used as column labels, so each registered key needs a matching
                // column.
                for (String key : newEntry.getProperties().keySet()) {
                    if (!key.equalsIgnoreCase("guid")) {
                        // For example, a dt_record of 0000-00-00 is skipped, and the entry keeps
                        // 1900-01-01.
                        if (key != null
                                && PedaEntriesRS.getString(key) != null
                                && !PedaEntriesRS.getString(key).equalsIgnoreCase("0000-00-00")) {
                            if (newEntry.getDataType(key) == DATATYPES.BLOB) {
                                newEntry.getProperties().put(key, new String(PedaEntriesRS.getBytes(key)));
                            } else {
                                // Single quotes are dropped, e.g. Châteauneuf-du-Pape's becomes
                                // Châteauneuf-du-Papes.
                                newEntry.getProperties().put(key, PedaEntriesRS.getString(key).replaceAll("'", ""));
                            }
                        }
                    }
                }
                pediaEntries.add(newEntry);
            }
        } catch (SQLException ex) {
            // A SQLException ends the load, keeping entries added before the failing row.
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }
    }

    /**
     * Returns null when no row has the id or the query fails before a row is read; a failure
     * during copying yields a partly filled entry.
     */
    public static DBPediaEntry getEntryByID(int grapeID, Connection conn, String schema_prefix, Debugger debugger) {
        DBPediaEntry value = null;

        try (PreparedStatement prepStat = conn.prepareStatement(getSTR_GET(schema_prefix))) {
            prepStat.setInt(1, grapeID);
            ResultSet rs = prepStat.executeQuery();
            if (rs.next()) {
                value = new DBPediaEntry(schema_prefix);
                value.setConn(conn);
                value.setID(rs.getInt("guid"));
                String valueString = "";
                for (String key : value.getProperties().keySet()) {
                    if (!key.equalsIgnoreCase("guid")) {
                        if (value.getDataType(key) == DATATYPES.BLOB) {
                            byte[] bytes = rs.getBytes(key);
                            // A NULL description leaves the property unset rather than being
                            // decoded with the default charset.
                            if (bytes != null) {
                                value.getProperties().put(key, new String(bytes));
                            }
                        } else {
                            if (key != null
                                    && (valueString = rs.getString(key)) != null
                                    && !valueString.equalsIgnoreCase("0000-00-00")) {
                                // Non-blob columns are stored through Globals.stripOutQuotes, and
                                // NULLs and zero dates keep the constructor defaults.
                                value.getProperties().put(key, Globals.stripOutQuotes(valueString));
                            }
                        }
                    }
                }
            }

            // If an exception skips this close, closing prepStat at the end of the try still
            // closes the result set.
            rs.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }

        return value;
    }
}
