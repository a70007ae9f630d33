/*
 * Holds one database record as a map from column name to string value, with a second map giving
 * each column's type, and moves that record to and from a table over JDBC. Subclasses declare
 * their columns with addProperty and set the table and schema. A connection must be given through
 * setConn before loadFromDB or saveToDB is called. loadFromDB copies one row, found by guid, into
 * the value map. Both saveToDB forms first try an UPDATE keyed on the current guid and run an
 * INSERT only when no row changed, then take the new guid. Equality and hash code depend only on
 * the guid.
 */
package garrotor.mivinem.DBObjects;

import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;

public class DBObject {

    /**
     * Column types; in saveToDB each type picks the JDBC setter used for that column's
     * placeholder.
     */
    public enum DATATYPES {
        TEXT, NUMBER, BLOB, DATETIME, DOUBLE, FLOAT
    }
    private String tableName = "";
    private String schema_prefix = "";
    private Connection conn = null;
    private int userID = 0;
    private int authorID = 0;
    /**
     * Column name to value as text, where null means no value; the key set also fixes which
     * columns appear in the generated SQL and in what order.
     */
    private HashMap<String, String> properties = new HashMap<String, String>();
    /**
     * Column name to type; addProperty fills this map and the value map together, and saveToDB
     * picks a setter from it for each key of the value map.
     */
    private HashMap<String, DATATYPES> dataTypes = new HashMap<String, DBObject.DATATYPES>();
    private Debugger debugger = null;

    /**
     * Every record starts with a NUMBER guid of -1, so the first saveToDB on a new object runs an
     * UPDATE with "where guid = -1" before it inserts.
     */
    public DBObject() {
        this.addProperty("guid", DATATYPES.NUMBER);
        setProperty("guid", "-1");
        setConn(null);
        setUserID(0);
    }

    /**
     * Stores the id as decimal text and sets the guid type back to NUMBER.
     */
    public void setID(int newId) {
        this.setProperty("guid", String.valueOf(newId));
        this.setDataType("guid", DATATYPES.NUMBER);
    }

    /**
     * Parses the stored guid text, so a null or non-numeric guid makes this throw
     * NumberFormatException.
     */
    public int getID() {
        return Integer.parseInt(this.getProperty("guid"));
    }

    public DATATYPES getDataType(String propertyName) {
        return getDataTypes().get(propertyName);
    }

    public void setDataType(String propertyName, DATATYPES value) {
        getDataTypes().put(propertyName, value);
    }

    /**
     * Registers a column with a null value; calling it again for an existing column resets that
     * value to null.
     */
    protected void addProperty(String propertyName, DATATYPES value) {
        getProperties().put(propertyName, null);
        getDataTypes().put(propertyName, value);
    }

    public String getProperty(String propertyName) {
        return getProperties().get(propertyName);
    }

    /**
     * Rewrites the text before storing it: apostrophes become backticks, the entity &lsquo;
     * becomes an apostrophe, any remaining & becomes "and", and a fixed character sequence becomes
     * an apostrophe. The order matters; for example "Tom's &lsquo;A&B" becomes "Tom`s &lsquo;A&B",
     * then "Tom`s 'A&B", then "Tom`s 'AandB". A null value throws NullPointerException.
     */
    public void setProperty(String propertyName, String value) {
        getProperties().put(propertyName, value.replaceAll("'", "`").replaceAll("&lsquo;", "'").replaceAll("&", "and").replaceAll("\u00ef\u00bf\u00bd", "'").replaceAll("\u00ef\u00bf\u00bd", "'"));
    }

    /**
     * Stores the number as plain decimal text, with none of the rewriting done by the String
     * overload.
     */
    public void setProperty(String propertyName, int value) {
        this.getProperties().put(propertyName, String.valueOf(value));
    }

    @Override
    public boolean equals(Object other) {
        // Sends any DBObject to the typed overload, so only guids are compared.
        return other instanceof DBObject && equals((DBObject) other);
    }

    @Override
    public int hashCode() {
        // Uses the guid, which keeps the hash consistent with equals.
        return getID();
    }

    /**
     * Records match when their guids match, whatever their other values or tables; two unsaved
     * objects, both at -1, therefore compare equal.
     */
    public boolean equals(DBObject other) {
        if (this.getID() == other.getID()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Selects by guid from the bare table name and reads only the first row; if no row comes back,
     * the object is left unchanged. Each declared column other than guid must exist in the result
     * set, or the read throws SQLException.
     */
    public void loadFromDB(int guid) throws SQLException {
        String query = "select * from " + this.getTableName() + " where GUID = " + String.valueOf(guid);
        Statement statement = getConn().createStatement();
        try {
        ResultSet resultset = statement.executeQuery(query);
        if (resultset.next()) {
            // guid is taken from the argument, not read from the row.
            this.setID(guid);
            String value = "";
            for (String key : this.getProperties().keySet()) {
                if (!key.equalsIgnoreCase("guid")) {
                    // BLOB columns are read as raw bytes and decoded with the platform charset; a
                    // null column stores null.
                    if (this.getDataType(key) == DATATYPES.BLOB) {
                        byte[] bytes = resultset.getBytes(key);
                        this.getProperties().put(key, bytes == null ? null : new String(bytes));
                    } else {
                        if (key != null) {
                            value = resultset.getString(key);
                            // Null values and the zero date "0000-00-00" are skipped, so the
                            // column keeps its earlier value, such as a default set by a subclass
                            // constructor.
                            if (value != null && !value.equalsIgnoreCase("0000-00-00")) {
                                this.getProperties().put(key, Globals.stripOutQuotes(value));
                            }
                        }
                    }
                }
            }
        }
        resultset.close();
        } finally {
            // The statement is closed even when the query or a read throws.
            statement.close();
        }
    }

    /**
     * Upserts every property, guid included, using quoted upper-case column names. For keys guid
     * and name the SET list is "GUID" = ?, "NAME" = ?. The bind loop walks the same unchanged key
     * set, so placeholder n always lines up with the n-th key.
     */
    public void saveToDB() throws SQLException {
        String valueSet = "";
        String sql = "";
        String fieldSet = "";
        PreparedStatement updateStatement;
        PreparedStatement insertStatement;
        for (String key : getProperties().keySet()) {
            valueSet += (valueSet.length() == 0 ? "" : ", ") + "\"" + key.toUpperCase() + "\"" + " = ?";
        }

        // The UPDATE is qualified as schema_prefix.tableName; guid is both filtered on and set to
        // its own value.
        sql = "update " + schema_prefix + "." + tableName + " set "
                + valueSet + " "
                + "where guid = " + String.valueOf(this.getID());

        updateStatement = getConn().prepareStatement(sql, PreparedStatement.NO_GENERATED_KEYS);
        // JDBC placeholders are numbered from 1, and cnt advances once per key whatever its type.
        int cnt = 1;
        int updateCount;
        try {
        for (String key : getProperties().keySet()) {
            if (this.getDataType(key) == DATATYPES.TEXT) {
                updateStatement.setString(cnt, Globals.stripOutQuotes(getProperties().get(key)));
            } else if (this.getDataType(key) == DATATYPES.NUMBER) {
                // A null NUMBER is bound as 0; non-numeric text throws NumberFormatException.
                if (this.getProperties().get(key) != null) {
                    updateStatement.setInt(cnt, Integer.valueOf(this.getProperties().get(key)));
                } else {
                    updateStatement.setInt(cnt, 0);
                }
            } else if (this.getDataType(key) == DATATYPES.DOUBLE) {
                // DOUBLE and FLOAT values are parsed from the text; a null value throws instead of
                // binding.
                updateStatement.setDouble(cnt, Double.valueOf(this.getProperties().get(key)));
            } else if (this.getDataType(key) == DATATYPES.FLOAT) {
                updateStatement.setFloat(cnt, Float.valueOf(this.getProperties().get(key)));
            } else if (this.getDataType(key) == DATATYPES.BLOB) {
                // The BLOB text is turned into platform-charset bytes, and the stream length is
                // their count.
                updateStatement.setBinaryStream(cnt, new ByteArrayInputStream(this.getProperties().get(key).getBytes()), this.getProperties().get(key).getBytes().length);
            } else if (this.getDataType(key) == DATATYPES.DATETIME) {
                try {
                    // Date.valueOf expects yyyy-mm-dd, such as 1900-01-01; a SQLException from
                    // setDate is logged and the loop goes on to the next column.
                    updateStatement.setDate(cnt, Date.valueOf(this.getProperties().get(key)));
                } catch (SQLException ex) {
                    ex.printStackTrace();
                    Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
                }
            }
            cnt++;
        }
        // updateCount is the number of rows the UPDATE changed; 0 leads to the insert below.
        updateCount = updateStatement.executeUpdate();
        } finally {
            updateStatement.close();
        }
        // no existing row was updated, so insert a new one
        if (updateCount == 0) {
            fieldSet = "";
            valueSet = "";
            for (String key : this.getProperties().keySet()) {
                // guid is part of the column list, so the INSERT sends the current guid value, for
                // example -1 on a new object.
                fieldSet += (fieldSet.length() == 0 ? "" : ",") + "\"" + key.toUpperCase() + "\"";
                valueSet += (valueSet.length() == 0 ? "" : ", ") + "?";
            }
            // The INSERT names the bare tableName without schema_prefix, so it resolves against
            // the connection's default schema.
            sql = "insert into "
                    + tableName + " ("
                    + "   " + fieldSet + " "
                    + ") values ( "
                    + "   " + valueSet + " "
                    + ")";
            insertStatement = getConn().prepareStatement(sql, PreparedStatement.RETURN_GENERATED_KEYS);
            try {
            cnt = 1;
            for (String key : getProperties().keySet()) {
                if (this.getDataType(key) == DATATYPES.TEXT) {
                    // On insert, TEXT values are bound as stored, without the
                    // Globals.stripOutQuotes pass used by the UPDATE.
                    insertStatement.setString(cnt, this.getProperties().get(key));
                } else if (this.getDataType(key) == DATATYPES.NUMBER) {
                    if (this.getProperties().get(key) != null) {
                        insertStatement.setInt(cnt, Integer.valueOf(this.getProperties().get(key)));
                    } else {
                        insertStatement.setInt(cnt, 0);
                    }
                } else if (this.getDataType(key) == DATATYPES.DOUBLE) {
                    insertStatement.setDouble(cnt, Double.valueOf(this.getProperties().get(key)));
                } else if (this.getDataType(key) == DATATYPES.FLOAT) {
                    insertStatement.setFloat(cnt, Float.valueOf(this.getProperties().get(key)));
                } else if (this.getDataType(key) == DATATYPES.BLOB) {
                    if (this.getProperties().get(key) != null) {
                        insertStatement.setBinaryStream(cnt, new ByteArrayInputStream(this.getProperties().get(key).getBytes()), this.getProperties().get(key).getBytes().length);
                    } else {
                        // A null BLOB is bound as a null stream of length 0.
                        insertStatement.setBinaryStream(cnt, null, 0);
                    }
                } else if (this.getDataType(key) == DATATYPES.DATETIME) {
                    try {
                        insertStatement.setDate(cnt, Date.valueOf(this.getProperties().get(key)));
                    } catch (SQLException ex) {
                        ex.printStackTrace();
                        Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
                    }
                }
                cnt++;
            }
            insertStatement.executeUpdate();
            // If the driver returns a generated key, its first column becomes the guid; otherwise
            // the guid stays as it was.
            ResultSet resultSet = insertStatement.getGeneratedKeys();
            if (resultSet.next()) {
                this.setID(resultSet.getInt(1));
            }
            resultSet.close();
            } finally {
                insertStatement.close();
            }
        }
    }

    /**
     * Same upsert as saveToDB(), but guid is left out of the SET list and the INSERT columns, and
     * names are used unquoted and as stored. The database therefore supplies the guid on insert.
     */
    public void saveToDB(boolean ignoreGUID) throws SQLException {
        String valueSet = "";
        String sql = "";
        String fieldSet = "";
        PreparedStatement updateStatement;
        PreparedStatement insertStatement;
        for (String key : this.getProperties().keySet()) {
            if (!key.equalsIgnoreCase("guid")) {
                valueSet += (valueSet.length() == 0 ? "" : ", ") + key + " = ?";
            }
        }

        sql = "update " + schema_prefix + "." + tableName + " set "
                + valueSet + " "
                + "where guid = " + String.valueOf(this.getID());

        updateStatement = getConn().prepareStatement(sql, PreparedStatement.NO_GENERATED_KEYS);
        int cnt = 1;
        int updateCount;
        try {
        for (String key : getProperties().keySet()) {
            // cnt advances only for non-guid keys, which keeps it in step with the SET list. For
            // keys guid, name and flag_delete, name binds at 1 and flag_delete at 2.
            if (!key.equalsIgnoreCase("guid")) {
                if (this.getDataType(key) == DATATYPES.TEXT) {
                    updateStatement.setString(cnt, this.getProperties().get(key));
                } else if (this.getDataType(key) == DATATYPES.NUMBER) {
                    if (this.getProperties().get(key) != null) {
                        updateStatement.setInt(cnt, Integer.valueOf(this.getProperties().get(key)));
                    } else {
                        updateStatement.setInt(cnt, 0);
                    }
                } else if (this.getDataType(key) == DATATYPES.DOUBLE) {
                    updateStatement.setDouble(cnt, Double.valueOf(this.getProperties().get(key)));
                } else if (this.getDataType(key) == DATATYPES.FLOAT) {
                    updateStatement.setFloat(cnt, Float.valueOf(this.getProperties().get(key)));
                } else if (this.getDataType(key) == DATATYPES.BLOB) {
                    if (this.getProperties().get(key) != null) {
                        updateStatement.setBinaryStream(cnt, new ByteArrayInputStream(this.getProperties().get(key).getBytes()), this.getProperties().get(key).getBytes().length);
                    } else {
                        updateStatement.setBinaryStream(cnt, null, 0);
                    }
                } else if (this.getDataType(key) == DATATYPES.DATETIME) {
                    try {
                        updateStatement.setDate(cnt, Date.valueOf(this.getProperties().get(key)));
                    } catch (SQLException ex) {
                        Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
                        ex.printStackTrace();
                    }
                }
                cnt++;
            }
        }
        updateCount = updateStatement.executeUpdate();
        } finally {
            updateStatement.close();
        }
        // no existing row was updated, so insert a new one
        if (updateCount == 0) {
            fieldSet = "";
            valueSet = "";
            for (String key : this.getProperties().keySet()) {
                if (!key.equalsIgnoreCase("guid")) {
                    fieldSet += (fieldSet.length() == 0 ? "" : ",") + key;
                    valueSet += (valueSet.length() == 0 ? "" : ", ") + "?";
                }
            }
            sql = "insert into "
                    + tableName + " ("
                    + "   " + fieldSet + " "
                    + ") values ( "
                    + "   " + valueSet + " "
                    + ")";
            insertStatement = getConn().prepareStatement(sql, PreparedStatement.RETURN_GENERATED_KEYS);
            try {
            cnt = 1;
            for (String key : getProperties().keySet()) {
                if (!key.equalsIgnoreCase("guid")) {
                    if (this.getDataType(key) == DATATYPES.TEXT) {
                        insertStatement.setString(cnt, this.getProperties().get(key));
                    } else if (this.getDataType(key) == DATATYPES.NUMBER) {
                        if (this.getProperties().get(key) != null) {
                            insertStatement.setInt(cnt, Integer.valueOf(this.getProperties().get(key)));
                        } else {
                            insertStatement.setInt(cnt, 0);
                        }
                    } else if (this.getDataType(key) == DATATYPES.DOUBLE) {
                        insertStatement.setDouble(cnt, Double.valueOf(this.getProperties().get(key)));
                    } else if (this.getDataType(key) == DATATYPES.FLOAT) {
                        insertStatement.setFloat(cnt, Float.valueOf(this.getProperties().get(key)));
                    } else if (this.getDataType(key) == DATATYPES.BLOB) {
                        if (this.getProperties().get(key) != null) {
                            insertStatement.setBinaryStream(cnt, new ByteArrayInputStream(this.getProperties().get(key).getBytes()), this.getProperties().get(key).getBytes().length);
                        } else {
                            insertStatement.setBinaryStream(cnt, null, 0);
                        }
                    } else if (this.getDataType(key) == DATATYPES.DATETIME) {
                        try {
                            insertStatement.setDate(cnt, Date.valueOf(this.getProperties().get(key)));
                        } catch (SQLException ex) {
                            ex.printStackTrace();
                            Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
                        }
                    }
                    cnt++;
                }
            }
            insertStatement.executeUpdate();
            // After the insert, the guid is set to the largest guid in the table at the time of
            // this query, read from the first row in descending order.
            ResultSet resultSet = getConn().createStatement().executeQuery("select guid from " + this.getTableName() + " ORDER BY guid DESC");
            if (resultSet.next()) {
                this.setID(resultSet.getInt(1));
            }
            // Closing the statement that produced the result set also closes the result set under
            // JDBC.
            resultSet.getStatement().close();
            } finally {
                insertStatement.close();
            }
        }
    }

    public void setDeleted(boolean status) throws SQLException {
    }

    public void setDeletedCascade(boolean status) throws SQLException {
    }

    /**
     * @return the tableName
     */
    public String getTableName() {
        return tableName;
    }

    /**
     * @param tableName the tableName to set
     */
    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    /**
     * @return the conn
     */
    public Connection getConn() {
        return conn;
    }

    /**
     * @param conn the conn to set
     */
    public void setConn(Connection conn) {
        this.conn = conn;
    }

    /**
     * @return the userID
     */
    public int getUserID() {
        return userID;
    }

    /**
     * @param userID the userID to set
     */
    public void setUserID(int userID) {
        this.userID = userID;
    }

    /**
     * @return the authorID
     */
    public int getAuthorID() {
        return authorID;
    }

    /**
     * @param authorID the authorID to set
     */
    public void setAuthorID(int authorID) {
        this.authorID = authorID;
    }

    /**
     * @return the debugger
     */
    public Debugger getDebugger() {
        return debugger;
    }

    /**
     * @param debugger the debugger to set
     */
    public void setDebugger(Debugger debugger) {
        this.debugger = debugger;
    }

    /**
     * @return the schema_prefix
     */
    public String getSchema_prefix() {
        return schema_prefix;
    }

    /**
     * @param schema_prefix the schema_prefix to set
     */
    public void setSchema_prefix(String schema_prefix) {
        this.schema_prefix = schema_prefix;
    }

    /**
     * @return the properties
     */
    public HashMap<String, String> getProperties() {
        // Returns the live map; direct puts into it, as the loaders below do, skip the text
        // rewriting done by setProperty.
        return properties;
    }

    /**
     * @param properties the properties to set
     */
    public void setProperties(HashMap<String, String> properties) {
        this.properties = properties;
    }

    /**
     * @return the dataTypes
     */
    public HashMap<String, DATATYPES> getDataTypes() {
        return dataTypes;
    }

    /**
     * @param dataTypes the dataTypes to set
     */
    public void setDataTypes(HashMap<String, DATATYPES> dataTypes) {
        this.dataTypes = dataTypes;
    }
}
