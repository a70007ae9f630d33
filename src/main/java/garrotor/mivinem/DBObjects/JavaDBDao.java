/*
 * Opens and maintains an embedded Derby database under the user's home directory, steered by
 * property files read from the classpath. The constructor sets derby.system.home, then loads the
 * connection settings and the driver. When the database directory is missing, it builds tables and
 * seed rows from the create file and ends the process if that fails. It then opens the long-lived
 * connection kept in dbConnection and applies the update file's steps, a HISTORY move repair and a
 * pass that converts FK_ columns to INTEGER. The one dbProperties object is passed to every
 * getConnection call and briefly carries create or shutdown entries, which are removed after use.
 */
package garrotor.mivinem.DBObjects;

import garrotor.mivinem.entity.User;
import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

import java.awt.Frame;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.derby.catalog.types.TypeDescriptorImpl;

/**
 * The Class JavaDBDao is a Data Access Object for interactiong with the
 * datbase.
 */
public class JavaDBDao {

    /** The db connection. */
    private Connection dbConnection;

    /** The db properties. */
    private Properties dbProperties;

    /** The create db resources. */
    private Properties createDBResources;

    /** The update db resources. */
    private Properties updateDBResources;

    /**
     * Database connection state flag
     */
    private boolean isConnected;

    /** Database schema name (prefix). */
    private String schema_prefix;

    /** Debugger */
    private Debugger debugger = null;

    /** User configuration */
    private User user = null;

    /** Parent form */
    private Frame parent = null;

    /** Application refs in database */
    private DBConfig appprefs = null;

    /**
     * Instantiates a new java db dao.
     *
     * @param schema_prefix
     *            the schema_prefix
     * @param debugger
     *            the debugger
     * @param user
     *            the user
     * @param appprefs
     *            the appprefs
     * @param parent
     *            the parent
     */
    public JavaDBDao(String schema_prefix, Debugger debugger, User user,
            DBConfig appprefs, Frame parent) {
        // Debugger and user are stored first because the failure path below clears the user's basn
        // number and saves the user through Globals.
        setDebugger(debugger);
        setUser(user);

        // The appprefs given here is replaced inside createDatabase by a DBConfig built on the new
        // database, so it is kept as passed only when the database already exists.
        this.parent = parent;
        this.appprefs = appprefs;

        // This must run before anything builds a path or URL, because getDatabaseLocation and
        // getDatabaseUrl read the derby.system.home system property that this call sets.
        setDBSystemDir();
        // Properties file to read from
        setDbProperties(loadDBProperties("/garrotor/mivinem/properties/" + schema_prefix + "_Configuration.properties"));

        // Extract the schema_prefix
        setSchema_prefix(getDbProperties().getProperty("db.schema"));

        // The driver class name comes from derby.driver in the configuration file; the driver is
        // loaded before createDatabase or connect asks DriverManager for a connection.
        String driverName = getDbProperties().getProperty("derby.driver");

        // Load the Java DB driver
        loadDatabaseDriver(driverName);

        // The create and update file names use the constructor's schema_prefix argument, while the
        // field of the same name now holds db.schema. Existence means only that the database
        // directory is on disk, so a leftover directory without a usable database still skips
        // creation.
        if (!dbExists()) {
            // Load the create database properties.
            createDBResources = loadDBProperties("/garrotor/mivinem/properties/"
                    + schema_prefix + "_CreateDatabase.properties");
            // When creation reports false, this calls disconnect, hands the whole mivinem
            // directory to Globals.markForDeleteOnExit, clears the user's basn number and saves
            // the user, then ends the process with status 1.
            if (!createDatabase()) {
                disconnect();
                Globals.markForDeleteOnExit(new File(Globals.getUserEnv() + "/mivinem/"));
                getUser().setBasn_number(null);
                try {
                    Globals.saveUser(Globals.getUserEnv(), getUser());
                } catch (FileNotFoundException ex) {
                    // A failed save is only reported; the exit that follows still happens.
                    ex.printStackTrace();
                    Debugger.debugForm(ex.getLocalizedMessage(),
                            ex.getStackTrace());
                }
                System.exit(1);
            }
        }

        // Reached after a successful create or when the directory already existed. If the
        // connection cannot be opened, connect ends the process itself, so the code below can use
        // dbConnection.
        connect();

        // Checked again so that a just-created database also goes through UpdateDB; each acting
        // step type in the update file tests the current tables, columns or rows before it changes
        // anything.
        if (dbExists()) {
            updateDBResources = loadDBProperties("/garrotor/mivinem/properties/"
                    + schema_prefix + "_Update_DB.properties");
            // UpdateDB works only through getDbConnection, so it has to follow connect.
            UpdateDB();
        }
    }

    /**
     * Db exists.
     *
     * @return true if schema exists
     */
    private boolean dbExists() {
        // The result is true when derby.system.home/db.schema exists; with home H/mivinem and
        // schema S, the checked path is H/mivinem/S.
        boolean bExists = false;

        String dbLocation = getDatabaseLocation();

        // File.exists is also true when a plain file has that name, not only a directory.
        File dbFileDir = new File(dbLocation);
        if (dbFileDir.exists()) {
            bExists = true;
        }

        return bExists;
    }

    /**
     * Sets the db system dir. This tells the derby driver where to
     * find the database files.
     */
    private void setDBSystemDir() {
        // Decide on the db system directory: <userhome>/mivinem/
        String userHomeDir = Globals.getUserEnv();
        // java.io.File accepts forward slashes on every platform, Windows included.
        userHomeDir += "/mivinem";

        // **** THIS IS VERY IMPORTANT!!!! ********
        // This is how the Derby (aka JavaDB) driver determines where to create
        // the database.
        System.setProperty("derby.system.home", userHomeDir);

        // Create the directory if it doesn't exist
        File fileSystemDir = new File(userHomeDir);
        // mkdir creates only this last level, and its false result is ignored, so an existing
        // directory is not an error; a missing parent is not created.
        fileSystemDir.mkdir();
    }

    /**
     * Load database driver.
     *
     * @param driverName
     *            the driver name
     */
    private void loadDatabaseDriver(String driverName) {
        // A missing driver class is reported and construction carries on; the problem then shows
        // up as an SQLException when a connection is requested.
        try {
            Class.forName(driverName);
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
            Debugger
                    .debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }
    }

    /**
     * Load db properties.
     *
     * @param propertiesFileName
     */
    private Properties loadDBProperties(String propertiesFileName) {

        InputStream dbPropInputStream = null;

        // A path that starts with a slash is resolved from the classpath root, and an absent
        // resource gives null rather than an exception.
        dbPropInputStream = JavaDBDao.class.getResourceAsStream(propertiesFileName);

        // try-with-resources closes the stream after loading, whether load returns or throws.
        try (InputStream propStream = dbPropInputStream) {
            Properties props = new Properties();
            props.load(propStream);

            return props;
        } catch (IOException ex) {
            ex.printStackTrace();
            Debugger
                    .debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }
        // null comes back only after an IOException during load, which has already been reported.
        return null;
    }

    /**
     * Create tables based on a passed create table sql statement
     * string.
     *
     * @param dbConnection
     *            the db connection
     * @param sql_statement
     *            the sql_statement
     * @return true if check succeeds and table is created
     */
    private boolean createTable(Connection dbConnection, String sql_statement) {
        // The result is true only when execute finishes without an SQLException. A failure is
        // reported through Debugger and turned into false, and the caller decides whether to
        // continue.
        boolean bCreatedTables = false;

        Statement statement = null;
        try {
            statement = dbConnection.createStatement();
            statement.execute(sql_statement);
            bCreatedTables = true;

            statement.close();
        } catch (SQLException ex) {
            ex.printStackTrace();
            Debugger
                    .debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }

        return bCreatedTables;
    }

    /**
     * Create tables based on a passed create table sql statement
     * string.
     *
     * @param dbConnection
     *            the db connection
     * @param sql_statement
     *            the sql_statement
     * @param debugger
     * @return true if check succeeds and table is created
     */
    public static boolean createTable(Connection dbConnection,
            String sql_statement, Debugger debugger) {
        // Performs the same execute-and-report steps as the private overload, but as a static
        // method it needs no JavaDBDao instance, only an open connection.
        boolean bCreatedTables = false;

        Statement statement = null;
        try {
            statement = dbConnection.createStatement();
            statement.execute(sql_statement);
            bCreatedTables = true;

            statement.close();
        } catch (SQLException ex) {
            ex.printStackTrace();
            Debugger
                    .debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }

        return bCreatedTables;
    }

    /**
     * Creates the database. This uses a DBConnection, but it is not
     * meant for long term use. After the database is created, then
     * the connect method is used to connect to the db.
     *
     * @return true if the database was created
     */
    private boolean createDatabase() {
        // Builds the schema from the create file. table_count gives N, and each table_j from 1 to
        // N runs after [schema_name] is replaced by db.schema. When insert_count_j is present and
        // not 0, rows insertvalues_j_1 onward are added through insert_statement_j, with types
        // from insert_set_values_j. The result is true once the connection has opened and DBConfig
        // has loaded, even if single tables or rows failed, since those failures are caught and
        // reported inside the loop.
        String sql_statement;

        boolean dbCreated = false;

        // Create a separate DB connection to the Derby Embedded database. This
        // is used to create the database and create/init the data tables, etc.
        Connection dbLocalConnection = null;

        // The URL is derby.url followed by derby.system.home and db.schema, built as
        // getDatabaseUrl shows.
        String dbUrl = getDatabaseUrl();

        // add this property so that Derby will create the database
        getDbProperties().put("create", "true");

        // The create=true entry in the shared properties makes Derby build the database on this
        // connection. The entry is removed after the try, so the later connect opens the database
        // instead of creating it again.
        try {
            dbLocalConnection = DriverManager.getConnection(dbUrl,
                    getDbProperties());

            // Create tables if needed
            if (createDBResources.getProperty("table_count") != null) {
                // Tables are numbered from 1, so a table_count of 3 reads table_1, table_2 and
                // table_3 in that order, which matters when one table's statement refers to
                // another.
                int tableCount = Integer.valueOf(createDBResources
                        .getProperty("table_count"));
                // Loop through the tables;
                for (int j = 1; j <= tableCount; j++) {
                    // Get the sql statement
                    sql_statement = createDBResources.getProperty("table_" + j);
                    // Replace the parameter
                    sql_statement = sql_statement
                            .replace("[schema_name]", getDbProperties()
                                    .getProperty("db.schema"));

                    // Create the table
                    dbCreated = createTable(dbLocalConnection, sql_statement);

                    // Prepare for mass inserts
                    PreparedStatement insertStatement = null;

                    // Seed rows are tried only for a table whose create succeeded, and only when
                    // insert_count_j exists and is not the text 0.
                    if (dbCreated) {
                        if ((createDBResources.getProperty("insert_count_" + j) != null)
                                && !createDBResources.getProperty(
                                        "insert_count_" + j).equalsIgnoreCase(
                                        "0")) {

                            // Prepare the insert statement
                            insertStatement = dbLocalConnection
                                    .prepareStatement(
                                            createDBResources
                                                    .getProperty(
                                                            "insert_statement_"
                                                                    + j)
                                                    .replace(
                                                            "[schema_name]",
                                                            getDbProperties()
                                                                    .getProperty(
                                                                            "db.schema")),
                                            Statement.NO_GENERATED_KEYS);

                            // Get the number of record inserts
                            int insertCount = Integer
                                    .parseInt(createDBResources
                                            .getProperty("insert_count_" + j));
                            String set_values = "";
                            // Get the types for the set of insert values
                            ArrayList<String> setValues = new ArrayList<>();
                            // A negative insert_count also skips this parsing and the row loop
                            // below, leaving only the close of the prepared statement.
                            if (insertCount > 0) {

                                // insert_set_values_j is a bracketed list such as [VARCHAR,
                                // INTEGER]. The first and last characters are dropped and a comma
                                // is appended, giving "VARCHAR, INTEGER," so every name ends in a
                                // comma.
                                set_values = createDBResources
                                        .getProperty("insert_set_values_" + j);
                                set_values = set_values.substring(1,
                                        set_values.length() - 1);
                                set_values += ",";

                                // Each pass takes the text before the next comma, trims it and
                                // cuts it off, and the loop stops when only the final comma is
                                // left. The example yields VARCHAR then INTEGER, and an empty []
                                // yields no types.
                                while (set_values.length() > 1) {
                                    setValues.add(set_values.substring(0,
                                            set_values.indexOf(",")).trim());
                                    set_values = set_values.substring(set_values
                                            .indexOf(",") + 1, set_values.length());
                                }
                            }

                            String insertValues;

                            // Loop through the insert values to add
                            for (int i = 1; i <= insertCount; i++) {
                                // Get the next set of values to insert
                                insertValues = createDBResources
                                        .getProperty("insertvalues_" + j + "_"
                                                + i);
                                // Adjust length and add a comma
                                insertValues = insertValues.substring(1,
                                        insertValues.length() - 1);
                                // A row entry such as [abc,5] becomes abc,5 plus a trailing comma
                                // and is consumed left to right. Values are not trimmed, so a
                                // space after a comma stays in the value, and no value can contain
                                // a comma.
                                insertValues += ",";

                                // Parse the values to insert
                                int getCnt = 0;
                                // getCnt indexes the type list from 0, while insertCnt is the
                                // 1-based JDBC parameter index. Both step together, so the k-th
                                // value is bound with the k-th type at parameter k. With the types
                                // above, abc is set as a string at 1 and 5 as an int at 2.
                                int insertCnt = 1;
                                String description = "";
                                try {
                                    while (insertValues.length() > 1) {
                                        // Type names are compared case-insensitively, and DATE
                                        // values are parsed as yyyy-MM-dd in the default time
                                        // zone. A type name outside the handled set binds nothing
                                        // but still consumes its value.
                                        if (setValues.get(getCnt)
                                                .equalsIgnoreCase("VARCHAR"))
                                            insertStatement.setString(insertCnt, insertValues.substring(0, insertValues.indexOf(",")));
                                        else if (setValues.get(getCnt)
                                                .equalsIgnoreCase("SMALLINT")
                                                || setValues.get(getCnt)
                                                        .equalsIgnoreCase(
                                                                "INTEGER"))
                                            insertStatement.setInt(insertCnt, Integer.parseInt(insertValues.substring(0, insertValues.indexOf(","))));
                                        
                                        else if (setValues.get(getCnt)
                                                .equalsIgnoreCase("DOUBLE"))
                                            insertStatement.setDouble(insertCnt, Double.parseDouble(insertValues.substring(0, insertValues.indexOf(","))));
                                        else if (setValues.get(getCnt)
                                                .equalsIgnoreCase("FLOAT"))
                                            insertStatement.setFloat(insertCnt, Float.parseFloat(insertValues.substring(0, insertValues.indexOf(","))));
                                         
                                        else if (setValues.get(getCnt)
                                                .equalsIgnoreCase("BLOB")) {
                                            // A BLOB value is the bytes of the literal text in the
                                            // platform default charset, streamed with that byte
                                            // count as the length.
                                            description = insertValues.substring(0, insertValues.indexOf(","));
                                            ByteArrayInputStream inStream1 = new ByteArrayInputStream(description.getBytes());    
                                            
                                            insertStatement.setBinaryStream(insertCnt, inStream1, description.getBytes().length);
                                        }
                                        
                                        else if (setValues.get(getCnt)
                                                .equalsIgnoreCase("DATE"))
                                            insertStatement
                                                    .setDate(
                                                            insertCnt,
                                                            new java.sql.Date(
                                                                    new SimpleDateFormat(
                                                                            "yyyy-MM-dd")
                                                                            .parse(insertValues
                                                                                    .substring(
                                                                                            0,
                                                                                            insertValues
                                                                                                    .indexOf(","))).getTime()));
                                        
                                        // Cut this value
                                        insertValues = insertValues.substring(
                                                insertValues.indexOf(",") + 1,
                                                insertValues.length());
                                        getCnt++;
                                        insertCnt++;
                                    }
                                    // Execute the insert
                                    insertStatement.executeUpdate();
                                } catch (ParseException ex) {
                                    // A parse or SQL failure is reported, and only this row is
                                    // lost. The loop moves on with the same prepared statement,
                                    // and parameters bound for the failed row stay set until the
                                    // next row overwrites them.
                                    ex.printStackTrace();
                                    Debugger.debugForm(
                                            ex.getLocalizedMessage(),
                                            ex.getStackTrace());
                                } catch (SQLException ex) {
                                    ex.printStackTrace();
                                    Debugger.debugForm(
                                            ex.getLocalizedMessage(),
                                            ex.getStackTrace());
                                }
                            }

                            // Close the prepared statement
                            insertStatement.close();
                        }
                    }
                }
            }

            // Load config
            appprefs = new DBConfig(schema_prefix);
            // The DBConfig is built with the db.schema value held in the field and reads its
            // settings through the creation connection, replacing the appprefs given to the
            // constructor.
            appprefs.setConn(dbLocalConnection);
            appprefs.loadFromDB(debugger);

            dbCreated = true;
        } catch (SQLException ex) {
            // An SQLException from opening the connection, or from preparing or closing an insert
            // statement, ends creation here and is reported.
            ex.printStackTrace();
            Debugger
                    .debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
        }

        // Fianlly, remove the create db property
        getDbProperties().remove("create");

        return dbCreated;
    }

    /**
     * Executes SQL statement against database
     *
     * @param statement
     *            SQL Statement
     * @throws java.sql.SQLException
     */
    public void ExecuteStatement(String statement) throws SQLException {
        // Runs one SQL text on the long-lived connection, so connect must have succeeded. The
        // Statement is closed in finally even when execute throws, and the exception passes on to
        // the caller.
        Connection conn = getDbConnection();
        Statement st;
        st = conn.createStatement();
        try {
            st.execute(statement);
        } finally {
            st.close();
        }
    }

    /**
     * Fixes Foreign keys in tables
     *
     * @param tablename
     *            table name to fix
     * @param columnName
     *            column name to fix
     * @throws java.sql.SQLException
     */
    private void FixForeignKeyType(String tablename, String columnName) throws SQLException {
        // Changes a column's type to INTEGER by copying through a temporary column: add
        // <col>_TEMP, copy into it, drop the original, re-add it as INTEGER, copy back, then drop
        // the temp. The copy into the temp must come before the drop, or the data is lost. The
        // schema name is fixed to GARROTOR_MIVINEM and is not taken from db.schema. Each statement
        // runs on its own, so a failure part way, such as a value that will not convert to
        // INTEGER, leaves the earlier steps in place. The re-added column is nullable, has no
        // default, and is appended after the table's other columns.
        ExecuteStatement(String.format("ALTER TABLE GARROTOR_MIVINEM.%1$s ADD COLUMN %2$s_TEMP INTEGER", tablename, columnName));
        // With table T and column FK_A, this sets FK_A_TEMP = FK_A on GARROTOR_MIVINEM.T, so the
        // old values are converted to INTEGER as they are copied.
        ExecuteStatement(String.format("UPDATE GARROTOR_MIVINEM.%1$s SET %2$s_TEMP = %2$s", tablename, columnName));
        ExecuteStatement(String.format("ALTER TABLE GARROTOR_MIVINEM.%1$s DROP COLUMN %2$s", tablename, columnName));
        ExecuteStatement(String.format("ALTER TABLE GARROTOR_MIVINEM.%1$s ADD COLUMN %2$s INTEGER", tablename, columnName));
        // The copy back refills the new FK_A column row by row from FK_A_TEMP before the temporary
        // column is dropped.
        ExecuteStatement(String.format("UPDATE GARROTOR_MIVINEM.%1$s SET %2$s = %2$s_TEMP", tablename, columnName));
        ExecuteStatement(String.format("ALTER TABLE GARROTOR_MIVINEM.%1$s DROP COLUMN  %2$s_TEMP", tablename, columnName));
    }

    /**
     * Finds and fixes foreign keys
     *
     */
    private void FixForeignKeys() throws SQLException {
        // Converts every column whose name matches FK_% and whose type is not INTEGER. In LIKE the
        // underscore matches any single character, so FKX1 matches as well as FK_1. The catalog
        // query covers all schemas, while FixForeignKeyType always alters GARROTOR_MIVINEM.
        Connection conn = getDbConnection();
        Statement st;
        st = conn.createStatement();
        // The join links each column row to its table through REFERENCEID = TABLEID, giving the
        // table name, column name and type descriptor for each matching column.
        ResultSet rs = st.executeQuery("SELECT TABLENAME, COLUMNNAME, COLUMNDATATYPE FROM SYS.SYSCOLUMNS  "
                + "INNER JOIN SYS.SYSTABLES ON REFERENCEID = TABLEID "
                + "WHERE COLUMNNAME LIKE 'FK_%'");
        // Columns are altered while this catalog result set is still open on the same connection.
        while (rs.next()) {
            // The cast expects Derby to return its TypeDescriptorImpl for COLUMNDATATYPE. The
            // check compares that type's SQL name with INTEGER case-insensitively, so SMALLINT or
            // VARCHAR columns are converted.
            TypeDescriptorImpl dataType = (TypeDescriptorImpl) rs.getObject("COLUMNDATATYPE");
            if (dataType.getTypeId().getSQLTypeName().equalsIgnoreCase("INTEGER") == false) {
                // Fix this column type
                FixForeignKeyType(rs.getString("TABLENAME"), rs.getString("COLUMNNAME"));
            }
        }
        rs.close();
    }

    /**
     * Update the db schema, create tables, set values, etc...
     * depending on input from the _Update_DB properties file.
     */
    private void UpdateDB() {
        // Applies the update file: update_count gives N, and update_type_1 to update_type_N are
        // handled in order. Each type is matched case-insensitively against ADD_ROWS, ADD_COLUMN,
        // CREATE_TABLE, ALTER_COLUMN, UPDATE_ROW and RECREATE_TABLE, and other values do nothing.
        // The HISTORY move repair and FixForeignKeys then run after the file's steps, whether or
        // not the file lists any updates.
        String updateType;


        // Pairs of test value and type name parsed from an ADD_ROWS test entry; emptied before
        // each row's test.
        ArrayList<String[]> columnCheck = new ArrayList<>();
        String fieldTypes;
        String columnIndex;

        // Type names for the current step's insert columns, shared by ADD_ROWS and CREATE_TABLE
        // and emptied before each refill.
        ArrayList<String> insertSetValuesTypesList = new ArrayList<>();

        // Raw value strings for the row being inserted; emptied before each row.
        ArrayList<String> insertSetValuesList = new ArrayList<>();

        // Does the update file have any updates?
        if (updateDBResources.getProperty("update_count") != null) {
            int updateCount = (Integer.parseInt(updateDBResources
                    .getProperty("update_count")));
            // Loop through the updates
            for (int i = 1; i <= updateCount; i++) {
                // Get the type of update to do
                updateType = updateDBResources.getProperty("update_type_" + i);
                // ADD_ROWS adds rows to an existing table. Row j is inserted only when
                // insert_set_test_i_j exists and its query returns no row, so a row without a test
                // entry is never inserted.
                if (updateType.equalsIgnoreCase("ADD_ROWS")) {
                    // The test value
                    String test_value;
                    // Do we have any records to insert?
                    if (updateDBResources.getProperty("insert_count_" + i) != null) {
                        // Get the number of record inserts
                        int insertCount = Integer.parseInt(updateDBResources
                                .getProperty("insert_count_" + i));
                        // If the insert statement is not null, continue
                        if (updateDBResources.getProperty("insert_statement_"
                                + i) != null) {
                            // Kept with [schema_name] still in it; the placeholder is replaced
                            // each time a row's insert is prepared.
                            String insertStamentSQL = updateDBResources
                                    .getProperty("insert_statement_" + i);

                            // Parameter values
                            // Get and parse the set values
                            String insertSetValuesTypes = updateDBResources
                                    .getProperty("insert_set_values_" + i);
                            
                            // Uses the same bracket stripping as createDatabase, but the names are
                            // not trimmed. The file must therefore write types without spaces
                            // after commas, as in [VARCHAR,INTEGER]; otherwise a name such as "
                            // INTEGER" matches no type check.
                            insertSetValuesTypes = insertSetValuesTypes
                                    .substring(1, insertSetValuesTypes.length() - 1);
                            insertSetValuesTypes += ",";

                            // removeAll with the list itself as argument empties it, with the same
                            // effect as clear.
                            insertSetValuesTypesList.removeAll(insertSetValuesTypesList);

                            while (insertSetValuesTypes.length() > 1) {
                                insertSetValuesTypesList
                                        .add(insertSetValuesTypes
                                                .substring(
                                                        0,
                                                        insertSetValuesTypes
                                                                .indexOf(",")));
                                insertSetValuesTypes = insertSetValuesTypes
                                        .substring(
                                                insertSetValuesTypes
                                                        .indexOf(",") + 1,
                                                insertSetValuesTypes.length());
                            }

                            String insertValues;

                            // Loop through the insert values to add
                            // Get the next insert value set
                            int rowCount = insertCount;
                            // rowCount keeps the row total because insertCount is reused below as
                            // the parameter index and would otherwise change the loop bound.
                            for (int j = 1; j <= rowCount; j++) {

                                // Get the test value
                                if (updateDBResources.getProperty("insert_set_test_"
                                        + i + "_" + j) != null) {

                                    // A test entry has the form SQL|[v1,v2]|[TYPE1,TYPE2]. The
                                    // text before the first | is the query, the first bracketed
                                    // list gives its parameter values, and the second gives their
                                    // types. For example, ...|[x,3]|[VARCHAR,INTEGER] gives the
                                    // pairs x/VARCHAR and 3/INTEGER. The query itself cannot
                                    // contain |.
                                    test_value = updateDBResources
                                            .getProperty("insert_set_test_" + i
                                                    + "_" + j);
                                    // Split the test_value

                                    String sql = test_value.substring(0,
                                            test_value.indexOf("|"));
                                    test_value = test_value.substring(test_value.indexOf("|") + 1,
                                            test_value.length());

                                    // The values part is trimmed before its brackets are stripped,
                                    // so spaces around it are allowed.
                                    columnIndex = test_value.substring(0,
                                            test_value.indexOf("|")).trim();
                                    // The values run from after the leading [ to the first ], so
                                    // no value can contain ].
                                    columnIndex = columnIndex.substring(1, columnIndex.indexOf("]"));
                                    columnIndex += ",";
                                    test_value = test_value.substring(
                                            test_value.indexOf("|") + 1,
                                            test_value.length());

                                    fieldTypes = test_value;
                                    // The types part is not trimmed, so it must start directly
                                    // with [. It ends at the first ], and any text after that ] is
                                    // ignored.
                                    fieldTypes = fieldTypes.substring(1, fieldTypes.indexOf("]"));
                                    fieldTypes += ",";

                                    columnCheck.removeAll(columnCheck);
                                    // Get column index and fieldType
                                    while (columnIndex.length() > 1) {
                                        // Pairs are formed by position while the values list
                                        // drives the loop, so the types list needs at least as
                                        // many entries as there are values.
                                        columnCheck
                                                .add(new String[]{
                                            columnIndex.substring(0,
                                            columnIndex.indexOf(",")),
                                            fieldTypes.substring(0,
                                            fieldTypes.indexOf(","))});
                                        columnIndex = columnIndex.substring(
                                                columnIndex.indexOf(",") + 1,
                                                columnIndex.length());
                                        fieldTypes = fieldTypes.substring(
                                                fieldTypes.indexOf(",") + 1,
                                                fieldTypes.length());
                                    }

                                    // Test to see if the row already exists
                                    ResultSet rsReturn = null;

                                    try {
                                        // Prepared on the long-lived connection after
                                        // [schema_name] is replaced by the db.schema value held in
                                        // schema_prefix.
                                        PreparedStatement prepStat = getDbConnection()
                                                .prepareStatement(
                                                        sql.replace(
                                                                "[schema_name]",
                                                                getSchema_prefix()));

                                        // indexOf on a list of arrays matches by identity, since
                                        // arrays do not override equals, so each pair's parameter
                                        // index is its own position plus one. VARCHAR values are
                                        // bound trimmed, and SMALLINT and INTEGER values as parsed
                                        // ints.
                                        for (String[] columnPair : columnCheck) {
                                            if (columnPair[1]
                                                    .equalsIgnoreCase("VARCHAR")) {
                                                prepStat.setString(columnCheck
                                                        .indexOf(columnPair) + 1, columnPair[0].trim());
                                            } else if (columnPair[1].equalsIgnoreCase("SMALLINT") || columnPair[1].equalsIgnoreCase("INTEGER")) {
                                                prepStat.setInt(columnCheck
                                                        .indexOf(columnPair) + 1, Integer.parseInt(columnPair[0].trim()));
                                            } else if (columnPair[1].equalsIgnoreCase("TIMESTAMP") || columnPair[1].equalsIgnoreCase("BLOB")
                                                    || columnPair[1].equalsIgnoreCase("DOUBLE") || columnPair[1].equalsIgnoreCase("FLOAT")
                                                    || columnPair[1].equalsIgnoreCase("DATE")) {
                                            }
                                        }

                                        // Any returned row means the data is already there, and
                                        // the insert is skipped; this is what lets ADD_ROWS run
                                        // again on each construction.
                                        rsReturn = prepStat
                                                .executeQuery();
                                        // Check to see if we have a return
                                        // value
                                        if (rsReturn.next() == false) {
                                            // We have no return value, so go
                                            // ahead and insert the values

                                            // Loop through the insert values to
                                            // add
                                            insertSetValuesList
                                                    .removeAll(insertSetValuesList);

                                            // Get the values to insert
                                            insertValues = updateDBResources
                                                    .getProperty("insertvalues_"
                                                            + i + "_" + j);
                                            // Row values use the same bracket stripping and comma
                                            // splitting without trimming, so values keep any
                                            // spaces written in the file.
                                            insertValues = insertValues
                                                    .substring(1,
                                                            insertValues.length() - 1);
                                            insertValues += ",";

                                            while (insertValues.length() > 1) {
                                                insertSetValuesList
                                                        .add(insertValues
                                                                .substring(
                                                                        0,
                                                                        insertValues
                                                                                .indexOf(",")));
                                                insertValues = insertValues
                                                        .substring(
                                                                insertValues
                                                                        .indexOf(",") + 1,
                                                                insertValues.length());
                                            }

                                            // Prepared statement to insert
                                            // values
                                            PreparedStatement prepStatInsert = getDbConnection()
                                                    .prepareStatement(
                                                            insertStamentSQL
                                                                    .replace(
                                                                            "[schema_name]",
                                                                            getSchema_prefix()));

                                            int isetValue;
                                            double dsetValue;
                                            String ssetValue;
                                            String description = "";

                                            // From here, insertCount is the 1-based parameter
                                            // index and, minus one, the position of the matching
                                            // raw value.
                                            insertCount = 1;
                                            // Get the insert values
                                            for (String strType : insertSetValuesTypesList) {
                                                // Each raw value goes through getInsertValueOF,
                                                // which leaves plain text unchanged and turns a
                                                // {table|column|value|type|return_column} reference
                                                // into a value read from the database.
                                                String insertValue = getInsertValueOF(insertSetValuesList
                                                        .get(insertCount - 1));
                                                if (strType
                                                        .equalsIgnoreCase("VARCHAR")) {
                                                    ssetValue = insertValue;
                                                    prepStatInsert.setString(
                                                            insertCount,
                                                            ssetValue);
                                                } else if (strType
                                                        .equalsIgnoreCase("SMALLINT")
                                                        || strType
                                                                .equalsIgnoreCase("INTEGER")) {
                                                    isetValue = Integer.parseInt(insertValue);
                                                    prepStatInsert.setInt(insertCount, isetValue);

                                                } else if (strType.equalsIgnoreCase("TIMESTAMP")) {
                                                    // TIMESTAMP text is parsed with the pattern
                                                    // yyyy-MM-dd hh:mm:ss in the default time zone.
                                                    Timestamp tsTimestamp = new Timestamp(new SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
                                                            .parse(insertValue).getTime());
                                                    prepStatInsert.setTimestamp(insertCount, tsTimestamp);
                                                } else if (strType.equalsIgnoreCase("DOUBLE")) {
                                                    dsetValue = Double.parseDouble(insertValue);
                                                    prepStatInsert.setDouble(insertCount, dsetValue);
                                                } else if (strType.equalsIgnoreCase("FLOAT")) {
                                                    Float fsetValue = Float.parseFloat(insertValue);
                                                    prepStatInsert.setFloat(insertCount, fsetValue);
                                                } else if (strType.equalsIgnoreCase("BLOB")) {
                                                    description = insertSetValuesList
                                                            .get(insertSetValuesTypesList
                                                                    .indexOf(strType));
                                                    // BLOB binds the bytes of the resolved value in the
                                                    // platform default charset, with their count as the
                                                    // stream length.
                                                    ByteArrayInputStream inStream1 = new ByteArrayInputStream(insertValue.getBytes());
                                                    prepStatInsert.setBinaryStream(insertCount, inStream1, insertValue
                                                            .getBytes().length);
                                                } else if (strType.equalsIgnoreCase("DATE")) {
                                                    // DATE uses the same date-and-time pattern as
                                                    // TIMESTAMP here, so a date written without a time
                                                    // part fails to parse, unlike in createDatabase.
                                                    java.sql.Date dtDate = new java.sql.Date(new SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
                                                            .parse(insertValue).getTime());
                                                    prepStatInsert.setDate(insertCount, dtDate);
                                                }
                                                insertCount++;
                                            }

                                            // A new insert statement is prepared, executed and
                                            // closed for each row that passes its test.
                                            prepStatInsert.executeUpdate();

                                            prepStatInsert.close();

                                        }
                                        rsReturn.close();
                                        prepStat.close();
                                    } catch (Exception ex) {
                                        // Any exception in this row's test or insert, including
                                        // parse and number format errors, is reported, and the
                                        // next row is tried.
                                        ex.printStackTrace();
                                        Debugger
                                                .debugForm(
                                                        ex.getLocalizedMessage(),
                                                        ex.getStackTrace());
                                    }
                                }
                            }
                        }
                    }
                } else if (updateType.equalsIgnoreCase("ADD_COLUMN")) {
                    // The test value

                    String test_value = updateDBResources
                            .getProperty("update_test_" + i);
                    // ADD_COLUMN reads update_test_i as the column name, update_statement_i as the
                    // statement that adds it, and update_table_i as the table. The table and
                    // statement have [schema_name] replaced before use.
                    String updateStatement = updateDBResources
                            .getProperty("update_statement_" + i);

                    String tableToUpdate = updateDBResources
                            .getProperty("update_table_" + i);

                    try {

                        // Check to see if the column exists in the table to
                        // update
                        ResultSet rsTableTest = getDbConnection()
                                .createStatement()
                                .executeQuery(
                                        "SELECT  * FROM "
                                        + tableToUpdate
                                                .replace("[schema_name]",
                                                        getSchema_prefix()));

                        // Did we have a value?
                        boolean columnExists = false;
                        // The column list comes from the metadata of SELECT * on the table, whose
                        // columns are numbered from 1. Names are compared case-insensitively, so a
                        // column stored in upper case matches a lower-case test value.
                        for (int k = 1; k <= rsTableTest.getMetaData()
                                .getColumnCount(); k++) {
                            if (rsTableTest.getMetaData().getColumnName(k)
                                    .equalsIgnoreCase(test_value)) {
                                columnExists = true;
                                break;
                            }
                        }

                        // Closing the statement also closes its result set.
                        rsTableTest.getStatement().close();

                        // The add statement runs only when no column matched, so repeating this
                        // step leaves an existing column alone.
                        if (columnExists == false) {
                            Statement updateSt = getDbConnection()
                                    .createStatement();
                            updateSt.executeUpdate(
                                            updateStatement.replace(
                                                    "[schema_name]",
                                                    getSchema_prefix()));
                            updateSt.close();
                        }

                        // Now verify again if column exists
                        rsTableTest = getDbConnection()
                                .createStatement()
                                .executeQuery(
                                        "SELECT  * FROM "
                                        + tableToUpdate
                                                .replace("[schema_name]",
                                                        getSchema_prefix()));

                        for (int k = 1; k < rsTableTest.getMetaData()
                                .getColumnCount(); k++) {
                            if (rsTableTest.getMetaData().getColumnName(k)
                                    .equalsIgnoreCase(test_value)) {
                                columnExists = true;
                                break;
                            }
                        }

                        rsTableTest.getStatement().close();

                    } catch (SQLException ex) {
                        ex.printStackTrace();
                        Debugger
                                .debugForm(ex.getLocalizedMessage(),
                                        ex.getStackTrace());
                    }
                } else if (updateType.equalsIgnoreCase("CREATE_TABLE")) // Create
                // the  table specified in update_table_  if it does not exist.
                {
                    try {
                        // CREATE_TABLE looks for update_table_name_i among all tables the
                        // connection's metadata lists, in any schema, case-insensitively, and runs
                        // update_table_i only when none matches. Its rows are then checked and
                        // inserted whether or not the table was new.
                        String tableName = updateDBResources
                                .getProperty("update_table_name_" + i);
                        // null arguments to getTables mean no filter on catalog, schema, name or
                        // table type.
                        ResultSet rsTeable = getDbConnection().getMetaData().getTables(null, null, null, null);

                        boolean tableFound = false;

                        // Loop through the tables
                        while (rsTeable.next()) {
                            if (rsTeable.getString("TABLE_NAME")
                                    .equalsIgnoreCase(tableName)) {
                                tableFound = true;
                                break;
                            }
                        }

                        rsTeable.close();

                        if (tableFound == false) {
                            // Table not found... create it
                            String createStatement = updateDBResources
                                    .getProperty("update_table_" + i);
                            getDbConnection()
                                    .createStatement()
                                    .executeUpdate(
                                            createStatement.replace(
                                                    "[schema_name]",
                                                    getSchema_prefix()));
                        }

                        // Now import the data
                        String insertStatement = updateDBResources
                                .getProperty("insert_statement_" + i);
                        insertStatement = insertStatement
                                .replace("[schema_name]", getSchema_prefix());

                        // insert_count_i must be present here; without it, parseInt throws, and
                        // the catch below ends this step after the table check.
                        int insertExecuteCount = Integer
                                .parseInt(updateDBResources
                                        .getProperty("insert_count_" + i));

                        if (insertExecuteCount > 0) {
                            String insertValuesTypes = updateDBResources
                                    .getProperty("insert_set_values_" + i);
                            // Here brackets are removed anywhere with replace rather than by
                            // position, and the names are not trimmed, so types again need no
                            // spaces after commas.
                            insertValuesTypes = insertValuesTypes.replace("[", "").replace("]", "");
                            insertValuesTypes += ",";

                            insertSetValuesTypesList
                                    .removeAll(insertSetValuesTypesList);

                            while (insertValuesTypes.length() > 1) {
                                insertSetValuesTypesList
                                        .add(insertValuesTypes
                                                .substring(
                                                        0,
                                                        insertValuesTypes
                                                                .indexOf(",")));
                                insertValuesTypes = insertValuesTypes
                                        .substring(
                                                insertValuesTypes
                                                        .indexOf(",") + 1,
                                                insertValuesTypes.length());
                            }

                            String insertValueSet = "";
                            String insertValueSetTest = "";
                            String insertTestSatement = "";

                            // HANDLE THE TABLE DATA
                            for (int h = 1; h <= insertExecuteCount; h++) {
                                // Check to see if the insert set value tests
                                // return.
                                // If they do, then we do not need to insert
                                // these values.
                                insertValueSetTest = updateDBResources
                                        .getProperty("insert_set_test_" + i
                                                + "_" + h);
                                // A test entry has the form SQL|{[v1|TYPE1],[v2|TYPE2]}, with
                                // [schema_name] replaced in the whole entry. For example,
                                // ...|{[x|VARCHAR],[y|VARCHAR]} gives the query, then x and y once
                                // braces and brackets are removed and each part is split at its
                                // own |. The +2 step skips the ] and the comma between the two
                                // parts.
                                insertValueSetTest = insertValueSetTest
                                        .replace("[schema_name]",
                                                getSchema_prefix());

                                insertTestSatement = insertValueSetTest
                                        .substring(0,
                                                insertValueSetTest
                                                        .indexOf("|"));
                                insertValueSetTest = insertValueSetTest
                                        .substring(insertValueSetTest
                                                .indexOf("|") + 1,
                                                insertValueSetTest.length());

                                insertValueSetTest = insertValueSetTest.replace("{", "").replace("}", "");

                                String testValue1 = insertValueSetTest.substring(0, insertValueSetTest.indexOf("]"));
                                insertValueSetTest = insertValueSetTest.substring(insertValueSetTest.indexOf("]") + 2, insertValueSetTest.length());

                                testValue1 = testValue1.replace("[", "").replace("]", "");
                                String testValue1Type = testValue1.substring(testValue1.indexOf("|") + 1, testValue1.length()).trim();
                                testValue1 = testValue1.substring(0, testValue1.indexOf("|")).trim();

                                String testValue2 = insertValueSetTest.substring(0, insertValueSetTest.indexOf("]"));
                                insertValueSetTest = insertValueSetTest.substring(insertValueSetTest.indexOf("]") + 1, insertValueSetTest.length());

                                testValue2 = testValue2.replace("[", "").replace("]", "");
                                String testValue2Type = testValue2.substring(testValue2.indexOf("|") + 1, testValue2.length()).trim();
                                testValue2 = testValue2.substring(0, testValue2.indexOf("|")).trim();

                                // Exactly two parameters are bound, both with setString, so the
                                // test query must take two placeholders that accept strings.
                                PreparedStatement prepStatTest = getDbConnection().prepareStatement(insertTestSatement);

                                prepStatTest.setString(1, testValue1);
                                prepStatTest.setString(2, testValue2);

                                ResultSet rsTestExist = prepStatTest.executeQuery();
                                if (rsTestExist.next() == false) {
                                    insertSetValuesList.removeAll(insertSetValuesList);

                                    insertValueSet = updateDBResources.getProperty("insertvalues_" + i + "_" + h);
                                    // Values are used as written, with no lookup through
                                    // getInsertValueOF as in ADD_ROWS. Brackets are removed
                                    // anywhere, so a value cannot contain [ or ].
                                    insertValueSet = insertValueSet.replace("[", "").replace("]", "");
                                    insertValueSet += ",";

                                    while (insertValueSet.length() > 1) {
                                        insertSetValuesList.add(insertValueSet.substring(0, insertValueSet.indexOf(",")));
                                        insertValueSet = insertValueSet.substring(insertValueSet.indexOf(",") + 1, insertValueSet.length());
                                    }

                                    PreparedStatement prepStatInsert = getDbConnection().prepareStatement(insertStatement);

                                    int isetValue;
                                    double dsetValue;
                                    String ssetValue;

                                    String description = "";

                                    int insertCount = 1;
                                    String insertValue = "";
                                    // Uses the same per-type binding as ADD_ROWS, pairing the k-th
                                    // type with the k-th raw value at parameter k.
                                    for (String strType : insertSetValuesTypesList) {
                                        insertValue = insertSetValuesList.get(insertCount - 1);
                                        if (strType.equalsIgnoreCase("VARCHAR")) {
                                            ssetValue = insertValue;
                                            prepStatInsert.setString(insertCount, ssetValue);
                                        } else if (strType.equalsIgnoreCase("SMALLINT") || strType.equalsIgnoreCase("INTEGER")) {
                                            isetValue = Integer.parseInt(insertValue);
                                            prepStatInsert.setInt(insertCount, isetValue);

                                        } else if (strType.equalsIgnoreCase("TIMESTAMP")) {
                                            Timestamp tsTimestamp = new Timestamp(new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(insertValue).getTime());
                                            prepStatInsert.setTimestamp(insertCount, tsTimestamp);
                                        } else if (strType.equalsIgnoreCase("DOUBLE")) {
                                            dsetValue = Double.parseDouble(insertValue);
                                            prepStatInsert.setDouble(insertCount, dsetValue);
                                        } else if (strType.equalsIgnoreCase("FLOAT")) {
                                            Float fsetValue = Float.parseFloat(insertValue);
                                            prepStatInsert.setFloat(insertCount, fsetValue);
                                        } else if (strType.equalsIgnoreCase("BLOB")) {
                                            description = insertSetValuesList
                                                    .get(insertSetValuesTypesList
                                                            .indexOf(strType));
                                            ByteArrayInputStream inStream = new ByteArrayInputStream(insertValue.getBytes());
                                            prepStatInsert.setBinaryStream(insertCount, inStream, insertValue
                                                    .getBytes().length);
                                        } else if (strType.equalsIgnoreCase("DATE")) {
                                            java.sql.Date dtDate = new java.sql.Date(new SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
                                                    .parse(insertValue).getTime());
                                            prepStatInsert.setDate(insertCount, dtDate);
                                        }
                                        insertCount++;
                                    }

                                    prepStatInsert.executeUpdate();
                                    prepStatInsert.close();
                                }
                                rsTestExist.close();
                                prepStatTest.close();
                            }
                        }

                    } catch (Exception ex) {
                        // A failure is only printed to standard error. It ends the whole
                        // CREATE_TABLE step, including rows not yet reached, because the try
                        // covers the row loop.
                        ex.printStackTrace();
                    }

                } else if (updateType.equalsIgnoreCase("ALTER_COLUMN")) {
                    try {

                        // ALTER_COLUMN strips the [schema_name]. prefix from update_table_i
                        // because the metadata lookup below takes a bare table name.
                        String tableName = updateDBResources.getProperty("update_table_" + i).replace("[schema_name].", "");

                        // Chech to see if we should update this column
                        String alterTest = updateDBResources
                                .getProperty("update_test_" + i);
                        // The test has the form [COLUMN|TYPE]; with [C|INTEGER], the column is C
                        // and the expected current type is INTEGER.
                        alterTest = alterTest.replace("[", "").trim().replace("]", "").trim();

                        String columnName = alterTest.substring(0, alterTest.indexOf("|")).trim();
                        // Both parts are trimmed, so [C | INTEGER] gives the same result.
                        String testDataType = alterTest.substring(alterTest.indexOf("|") + 1, alterTest.length()).trim();

                        String alterStatement = updateDBResources
                                .getProperty("update_statement_" + i);

                        alterStatement = alterStatement.replace("[schema_name]", getSchema_prefix());

                        // Names are upper-cased because Derby stores unquoted identifiers in upper
                        // case. The schema is not filtered, and only the first matching column row
                        // is checked.
                        ResultSet rsTeable = getDbConnection().getMetaData().getColumns(null, null, tableName.toUpperCase(), columnName.toUpperCase());

                        // update_statement_i runs only when the column exists and its current
                        // TYPE_NAME equals the test type, so a statement that changes the column
                        // to another type will not match on later runs.
                        if (rsTeable.next()) {
                            // We have the table and column...
                            // Check to see if the data type exists... if it
                            // does
                            // perform the alter column statement...
                            if (rsTeable.getString("TYPE_NAME").equalsIgnoreCase(testDataType)) {
                                // The data type exists, so we should perform an
                                // update...
                                getDbConnection().createStatement().executeUpdate(alterStatement);
                            }
                        }
                    } catch (Exception ex) {
                        // Failures here are printed to standard error only.
                        ex.printStackTrace();
                    }

                } else if (updateType.equalsIgnoreCase("UPDATE_ROW")) {
                    try {

                        // UPDATE_ROW runs update_test_i exactly as written, with no [schema_name]
                        // replacement, and runs update_statement_i only if that query returns at
                        // least one row.
                        String tableName = updateDBResources
                                .getProperty("update_table_" + i).replace(
                                        "[schema_name].", "");

                        // Chech to see if we should update this column
                        String alterTest = updateDBResources
                                .getProperty("update_test_" + i);

                        String alterStatement = updateDBResources
                                .getProperty("update_statement_" + i);

                        alterStatement = alterStatement.replace(
                                "[schema_name]", getSchema_prefix());

                        ResultSet rsTeable = getDbConnection()
                                .createStatement().executeQuery(alterTest);

                        if (rsTeable.next()) {
                            // The table row exists, so let's update it as we
                            // are told....
                            getDbConnection().createStatement()
                                    .executeUpdate(alterStatement);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                } else if (updateType.equalsIgnoreCase("RECREATE_TABLE")) {
                }
            }
        }

        // Here we can do other table updates without the need to edit the 
        // propertes
        try {
            // This repair is fixed in code rather than listed in the update file. If any HISTORY
            // row has a null move, move and flag_checkin are recomputed across the history of each
            // stock item. The schema comes from the field, which holds db.schema.
            ResultSet rsTableTest = getDbConnection().createStatement().executeQuery("SELECT move FROM " + schema_prefix + ".HISTORY");

            boolean doUpdate = false;
            // Scanning stops at the first null move.
            while (rsTableTest.next()) {
                if (rsTableTest.getString(1) == null) {
                    doUpdate = true;
                    break;
                }
            }
            rsTableTest.close();

            if (doUpdate) {
                // Implement update record by record
                ArrayList<DBStock> myStockItems = new ArrayList<>();
                // Stock items are listed with DBStock's list query and loaded into myStockItems
                // over the long-lived connection.
                ResultSet rsMyStock = getDbConnection().createStatement().executeQuery(DBStock.getSTR_GET_LIST(getSchema_prefix()));
                DBStock.loadFromDB(myStockItems, rsMyStock, getDbConnection(), getSchema_prefix(), debugger, true);

                rsMyStock.close();

                for (DBStock stockItem : myStockItems) {
                    ArrayList<DBHistory> histiryItems = new ArrayList<>();
                    // History rows for one stock item are selected by its ID, in the order
                    // DBHistory's query returns them; the qty comparisons below work on neighbours
                    // in that order.
                    PreparedStatement prepStat = getDbConnection().prepareStatement(DBHistory.getSTR_GET(schema_prefix));
                    prepStat.setInt(1, stockItem.getID());
                    ResultSet rsHistItems = prepStat.executeQuery();
                    DBHistory.loadFromDB(histiryItems, rsHistItems, getDbConnection(), getSchema_prefix(), debugger);
                    rsHistItems.close();
                    prepStat.close();
                    // Stock items without history are skipped, and their total is left as it was.
                    if (histiryItems.isEmpty()) {
                        continue;
                    }

                    // if one element then IN set total move to qty
                    if (histiryItems.size() == 1) {
                        // A single entry becomes an IN entry whose move equals its qty.
                        histiryItems.get(0).setProperty("flag_checkin", "1");
                        histiryItems.get(0).setProperty("move", histiryItems.get(0).getProperty("qty"));
                        histiryItems.get(0).saveToDB(true);
                    } else {
                        // For neighbours i and i+1, a larger qty at i makes entry i IN with move
                        // qty(i) - qty(i+1); otherwise i is OUT with move qty(i+1) - qty(i). For
                        // example, qty 10 then 7 gives IN with move 3, 7 then 10 gives OUT with
                        // move 3, and equal qty gives OUT with move 0. Move is never negative.
                        for (int i = 0; i < histiryItems.size() - 1; i++) {
                            if (Integer.parseInt(histiryItems.get(i).getProperty("qty")) > Integer.parseInt(histiryItems.get(i + 1).getProperty("qty"))) {
                                histiryItems.get(i).setProperty("flag_checkin", "1"); // IN
                                histiryItems.get(i).setProperty("move", String.valueOf(Integer.parseInt(histiryItems.get(i).getProperty("qty"))
                                        - Integer.parseInt(histiryItems.get(i + 1).getProperty("qty"))));
                                histiryItems.get(i).saveToDB(true);

                            } else {
                                histiryItems.get(i).setProperty("flag_checkin", "0"); // OUT
                                histiryItems.get(i).setProperty("move", String.valueOf(Integer.parseInt(histiryItems.get(i + 1).getProperty("qty"))
                                        - Integer.parseInt(histiryItems.get(i).getProperty("qty"))));
                                histiryItems.get(i).saveToDB(true);
                            }
                        }
                        // last element should be always IN set total move to qty
                        histiryItems.get(histiryItems.size() - 1).setProperty("flag_checkin", "1");
                        histiryItems.get(histiryItems.size() - 1).setProperty("move",
                                String.valueOf(Integer.parseInt(histiryItems.get(histiryItems.size() - 1).getProperty("qty"))));
                        histiryItems.get(histiryItems.size() - 1).saveToDB(true);
                    }
                    // The stock item's total is then set from DBHistory.getLastHistoryQTY and
                    // saved.
                    stockItem.setProperty("total", DBHistory.getLastHistoryQTY(stockItem.getID(), getDbConnection(), getSchema_prefix()));
                    stockItem.saveToDB(true);
                }
            }
        } catch (Exception ex) {
            // Any exception ends the repair for the remaining stock items; entries saved before it
            // are not rolled back here.
            ex.printStackTrace();
        }
        try {
            // The FK_ type conversion runs last, after the file steps and the history repair. Its
            // SQLException is logged at SEVERE through java.util.logging rather than through
            // Debugger.
            FixForeignKeys();
        } catch (SQLException ex) {
            Logger.getLogger(JavaDBDao.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Returns value unchanged when it has no {. Otherwise value must be
     * {table|column|value|type|return_column}, and the method runs SELECT return_column FROM
     * schema.table WHERE column = ?, binding the value by its type. It returns the first row's
     * return_column as text. For example, {T|C|abc|VARCHAR|R} reads R from T where C = abc. When
     * no row matches or the query fails, the leftover after parsing, an empty string, comes back.
     */
    private String getInsertValueOF(String value) {
        if (value.indexOf("{") != -1) {
            // Query value from database
            value = value.substring(1, value.length() - 1);
            // The added | makes every field, the last included, end with |, so each field is read
            // the same way: take the text up to the next | and cut past it.
            value = value + "|";
            // Format: {table|column|value|type|return_column}

            String tableName = value.substring(0, value.indexOf("|"));
            value = value.substring(value.indexOf("|") + 1, value.length());
            String columnName = value.substring(0, value.indexOf("|"));
            value = value.substring(value.indexOf("|") + 1, value.length());
            String columnValue = value.substring(0, value.indexOf("|"));
            value = value.substring(value.indexOf("|") + 1, value.length());
            String columnType = value.substring(0, value.indexOf("|"));
            value = value.substring(value.indexOf("|") + 1, value.length());
            String returnValue = value.substring(0, value.indexOf("|"));
            // After the fifth field, value is empty, and that empty text is what falls through to
            // the final return.
            value = value.substring(value.indexOf("|") + 1, value.length());

            try {
                // The table, column and return column are placed into the SQL text; only the
                // compared value is a bound parameter.
                PreparedStatement prepStat = getDbConnection()
                        .prepareStatement(
                                "SELECT " + returnValue + " FROM " + getSchema_prefix()
                                + "." + tableName + " WHERE " + columnName
                                + " = ?");

                if (columnType.equalsIgnoreCase("VARCHAR")) {
                    prepStat.setString(1, columnValue);
                } else if (columnType.equalsIgnoreCase("SMALLINT") || columnType.equalsIgnoreCase("INTEGER")) {
                    prepStat.setInt(1, Integer.parseInt(columnValue));
                } else if (columnType.equalsIgnoreCase("TIMESTAMP")) {
                    java.sql.Timestamp timeStamp = new java.sql.Timestamp(new SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
                            .parse(columnValue).getTime());
                    prepStat.setTimestamp(1, timeStamp);
                } else if (columnType.equalsIgnoreCase("DOUBLE")) {
                    prepStat.setDouble(1, Double.parseDouble(columnValue));
                } else if (columnType.equalsIgnoreCase("FLOAT")) {
                    prepStat.setFloat(1, Float.parseFloat(columnValue));
                } else if (columnType.equalsIgnoreCase("BLOB")) {
                    java.io.ByteArrayInputStream inStream1 = new java.io.ByteArrayInputStream(columnValue.getBytes());
                    prepStat.setBinaryStream(1, inStream1, columnValue.getBytes().length);
                } else if (columnType.equalsIgnoreCase("DATE")) {
                    java.sql.Date dtDate = new java.sql.Date(new SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
                            .parse(columnValue).getTime());
                    prepStat.setDate(1, dtDate);
                }

                ResultSet rsGetValue = prepStat.executeQuery();

                if (rsGetValue.next()) {
                    // The result column is read by its label, the return_column name, so that name
                    // must match the selected column.
                    String result = rsGetValue.getString(returnValue);
                    prepStat.close();
                    return result;
                }
                // When no row matches, the statement is closed and the empty leftover is returned.
                prepStat.close();
            } catch (Exception ex) {
                ex.printStackTrace();
                Debugger
                        .debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
            }
        }

        return value;
    }

    /**
     * Connect to the database.
     *
     * @return true if connection successful.
     */
    public boolean connect() {
        // Opens the long-lived connection with the shared properties. An SQLException is reported
        // and the process exits with status 1, so a caller that gets control back has the
        // connection in dbConnection.
        String dbUrl = getDatabaseUrl();
        try {
            setDbConnection(DriverManager.getConnection(dbUrl, getDbProperties()));
            isConnected = (getDbConnection() != null);
        } catch (SQLException ex) {
            ex.printStackTrace();
            Debugger
                    .debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
            System.exit(1);
            isConnected = false;
        }

        return isConnected;
    }

    /**
     * Disconnect from the database.
     */
    public void disconnect() {
        // Shuts down this Derby database by connecting with shutdown=true. Derby signals a
        // completed shutdown by throwing an SQLException, so the catch is the expected path. The
        // shutdown entry is removed again, so a later connect() opens the database.
        String dbUrl;
        // Only connect sets isConnected, so with no connection opened there, this does nothing.
        if (isConnected) {
            dbUrl = getDatabaseUrl();

            getDbProperties().put("shutdown", "true");
            try {
                DriverManager.getConnection(dbUrl, getDbProperties());
            } catch (SQLException ex) {
                // isConnected turns false when Derby's shutdown exception arrives.
                isConnected = false;
            }
            getDbProperties().remove("shutdown");
        }
    }

    /**
     * Gets the database location where the database files reside
     *
     * @return The database location
     *
     */
    public String getDatabaseLocation() {
        // This is the same path that dbExists checks; derby.system.home must be set first, or the
        // location starts with the text null.
        return System.getProperty("derby.system.home") + "/"
                + getDbProperties().getProperty("db.schema");
    }

    /**
     * Gets the database URL.
     *
     * @return The database URL string
     */
    public String getDatabaseUrl() {
        // derby.url supplies the prefix with no separator added, followed by the database
        // directory: prefix P, home H/mivinem and schema S give PH/mivinem/S.
        return getDbProperties().getProperty("derby.url")
                + System.getProperty("derby.system.home") + "/"
                + getDbProperties().getProperty("db.schema");
    }

    public Debugger getDebugger() {
        return debugger;
    }

    public void setDebugger(Debugger debugger) {
        this.debugger = debugger;
    }

    /**
     * Gets the db connection.
     *
     * @return the db connection
     */
    public Connection getDbConnection() {
        // null until connect succeeds; createDatabase uses its own local connection and does not
        // set this field.
        return dbConnection;
    }

    /**
     * Sets the db connection.
     *
     * @param dbConnection
     *            the new db connection
     */
    public void setDbConnection(Connection dbConnection) {
        this.dbConnection = dbConnection;
    }

    /**
     * Gets the schema_prefix.
     *
     * @return the schema_prefix
     */
    public String getSchema_prefix() {
        return schema_prefix;
    }

    /**
     * Sets the schema_prefix.
     *
     * @param schema_prefix
     *            the new schema_prefix
     */
    public void setSchema_prefix(String schema_prefix) {
        // After construction, this holds db.schema from the configuration file, not the
        // constructor's argument, and it is the value that replaces [schema_name] in update
        // statements.
        this.schema_prefix = schema_prefix;
    }

    /**
     * Gets the db properties.
     *
     * @return the db properties
     */
    public Properties getDbProperties() {
        // The same Properties object is passed to every getConnection call here, so entries added
        // to it, such as create or shutdown, change how those calls behave until they are removed.
        return dbProperties;
    }

    /**
     * Sets the db properties.
     *
     * @param dbProperties
     *            the new db properties
     */
    public void setDbProperties(Properties dbProperties) {
        this.dbProperties = dbProperties;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * true after connect succeeds, and false again after disconnect's shutdown.
     */
    public boolean isIsConnected() {
        return isConnected;
    }
}
