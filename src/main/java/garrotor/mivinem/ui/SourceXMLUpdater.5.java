package garrotor.mivinem.ui;

import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.entity.User;
import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;
import java.io.ByteArrayInputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;
import org.w3c.dom.Node;

public class SourceXMLUpdater extends JDialog {

	private boolean										uploadToSystem		= true;
	private boolean										downloadFromSystem	= true;
	private boolean										uploadWishlist		= true;

	private String										fileContent			= null;

	private XPath										xpath				= XPathFactory.newInstance().newXPath();
	private String										userFolder			= "";

	private User										user				= null;

	private Debugger									debugger			= new Debugger();

	private JavaDBDao									dao					= null;

	private JLabel										jLabelInfoSub;

	private boolean		cancel				= false;

	private boolean		exceptionOccured	= false;

	/*
	 * will handle the update process of entry to such tables that make use of : name,description,guid,dt_record and flag_delete.
	 * nodes are singular and have no subnodes
	 */
	private void processBasicEntry(Node node) throws SQLException, XPathExpressionException, ParseException {

	    boolean entityFound = false;
	    boolean doInsert = false;

	    String valueSet = "";
	    String sql = "";

	    PreparedStatement updateStatement = null;
	    PreparedStatement insertStatement = null;
	    
	    jLabelInfoSub.setText("Updating Encylopedia Entries");
	    
	    entityFound = false;

	    int cntItem = 0;
	    int nodeLength = node.getChildNodes().getLength();

	    insertStatement = setInsertSatement(insertStatement,Globals.getNodeAttribute(node, "name"));
	    updateStatement = setUpdateSatement(updateStatement,Globals.getNodeAttribute(node, "name"));

	    Node basicNode = null;

	    /*
	     * each processed child node is removed, so the first child is always the next one
	     */
	    while (node.getChildNodes().getLength() > 0) {

		cntItem++;
		doInsert = false;
		
		setProgressValueSubSystem(cntItem * 100 / nodeLength);
		jLabelInfoSub.setText("Updating "+Globals.getNodeAttribute(node, "name")+" Entries: " + cntItem + " of " + nodeLength);

		basicNode = node.getChildNodes().item(0);

		PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM " + Globals.getNodeAttribute(node, "name") + " WHERE guid = ?");
		selectStatement.setString(1, xpath.evaluate("@guid", basicNode));
		ResultSet rsDTRecord = selectStatement.executeQuery();

		/*
		 * an entry exists: only write it if the incoming record is newer
		 */
		if (rsDTRecord.next()) {
		    String dtRecord = xpath.evaluate("dt_record", basicNode).trim();

		    if (new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
			doInsert = true;
		    }
		} else {
		    doInsert = true;
		}
		rsDTRecord.close();

		if (doInsert) {
		    /*
		     * try an update first
		     */
		    updateStatement.setDate(1, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record", basicNode))));
		    updateStatement.setBinaryStream(2, new ByteArrayInputStream(xpath.evaluate("description", basicNode).getBytes()), xpath.evaluate("description", basicNode).getBytes().length);
		    updateStatement.setInt(3, Integer.valueOf(xpath.evaluate("@guid", basicNode)));
		    updateStatement.setInt(4, 0);
		    updateStatement.setString(5, xpath.evaluate("name", basicNode));
		    
		    updateStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid", basicNode)));

		    int updateCount = updateStatement.executeUpdate();
		    updateStatement.clearParameters();

		    if (updateCount == 0) {
			/*
			 * nothing was updated, so let's insert it
			 */
			insertStatement.setDate(1, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record", basicNode))));
			insertStatement.setBinaryStream(2, new ByteArrayInputStream(xpath.evaluate("description", basicNode).getBytes()), xpath.evaluate("description", basicNode).getBytes().length);
			insertStatement.setInt(3, Integer.valueOf(xpath.evaluate("@guid", basicNode)));
			insertStatement.setInt(4, 0);
			insertStatement.setString(5, xpath.evaluate("name", basicNode));

			insertStatement.executeUpdate();
			insertStatement.clearParameters();

		    }
		}

		node.removeChild(basicNode);
	    }
	}

	private PreparedStatement setInsertSatement(PreparedStatement insertStatement,String tableName) throws SQLException {
	    insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + "." + tableName + 
	    	" (" + "\"DT_RECORD\" ," + "\"DESCRIPTION\"," + "\"GUID\" ," + "\"FLAG_DELETE\" ," + "\"NAME\"" + ") values (?,?,?,?,?)",1);
	    
	    return insertStatement;
	}

	private PreparedStatement setUpdateSatement(PreparedStatement updateStatement,String tableName) throws SQLException {
	    updateStatement = dao.getDbConnection().prepareStatement("update " + dao.getSchema_prefix() + "." + tableName + 
	    	" set " + "\"DT_RECORD\" = ?, " + "\"DESCRIPTION\" = ?, " + "\"GUID\" = ?, " + "\"FLAG_DELETE\" = ?, " +"\"NAME\" = ? " +
	    	" where GUID = ?",2);

	    return updateStatement;
	}

	/*
	 * builds and executes an INSERT statement from the given column/value pairs
	 */
	private void insertDataIntoTable(String tableName, ArrayList<String[]> columns) {
	    String sqlStatement = "INSERT INTO " + tableName + " (";

	    String cols = "";
	    String vals = "(";

	    for (String[] column : columns) {
		cols += column[0];
		cols += " ,";

		vals += column[1];
		vals += " ,";
	    }

	    /*
	     * remove last ,
	     */
	    cols = cols.substring(0, cols.length() - 1);
	    cols += ")";
	    sqlStatement += cols;

	    sqlStatement += " VALUES ";

	    vals = vals.substring(0, vals.length() - 1);
	    vals += ")";
	    sqlStatement += vals;

	    try {
		dao.getDbConnection().createStatement().executeUpdate(sqlStatement);
	    } catch (SQLException ex) {
		ex.printStackTrace();
	    }
	}

	private boolean checkThatTableExists(Node node) {
	    boolean tableExists = false;

	    try {
		ResultSet rs = dao.getDbConnection().getMetaData().getTables(null, null, null, null);

		while (rs.next()) {
		    if (rs.getString("TABLE_TYPE").equalsIgnoreCase("table") && rs.getString("TABLE_NAME").equalsIgnoreCase(node.getNodeName())) {
			tableExists = true;
			break;
		    }
		}
	    } catch (Exception ex) {
		ex.getStackTrace();
	    }

	    return tableExists;
	}

	private void checkTableForField(Node node, String tableName) {
	    try {
		for (int i = 0; i < node.getChildNodes().getLength(); i++) {
		    if (node.getChildNodes().getLength() == 0) {
			ResultSet rs = dao.getDbConnection().getMetaData().getColumns(null, null, tableName, null);

			boolean columnFound = false;

			while (rs.next()) {
			    if (rs.getString("COLUMN_NAME").equalsIgnoreCase(node.getNodeName())) {
				columnFound = true;
				break;
			    }
			}

			if (columnFound == false) {
			    String type = Globals.getNodeAttribute(node, "type");
			    String size = Globals.getNodeAttribute(node, "size");
			    String defaultValue = Globals.getNodeAttribute(node, "default");

			    String sqlStatement = "ALTER TABLE " + tableName + " ADD COLUMN " + node.getNodeName() + " ";
			    if (type.equalsIgnoreCase("varchar")) {
				type = "VARCHAR";
				sqlStatement += type + "(" + size + ")";
			    } else if (type.equalsIgnoreCase("text")) {
				type = "BLOB";
				size = "";
				sqlStatement += type;
			    } else if (type.equalsIgnoreCase("tinyint")) {
				type = "SMALLINT";
				sqlStatement += type;
			    } else if (type.equalsIgnoreCase("data")) {
				type = "BLOB";
				size = "";
				sqlStatement += type;
			    } else if (type.equalsIgnoreCase("datetime")) {
				type = "DATE";
				size = "";
				defaultValue = "'1900-01-01'";

				sqlStatement += type + " " + size;
			    } else {
				type = type.toUpperCase();
				sqlStatement += type;
			    }

			    dao.getDbConnection().createStatement().executeUpdate(sqlStatement);
			}
		    }
		}
	    } catch (Exception ex) {
		ex.getStackTrace();
	    }
	}

	/*
	 * will create a new table from the given node
	 */
	private void createTableFromNode(Node node) {
	    String tableName = "";
	    String sqlStatement = "";

	    ArrayList<String[]> columns = new ArrayList<String[]>();

	    if (node.getChildNodes().getLength() > 0) {

		tableName = node.getNodeName();

		for (int i = 0; i < node.getChildNodes().getLength(); i++) {

		    Node entityNode = node.getChildNodes().item(i);

		    if (Globals.getNodeAttribute(entityNode, "type").equalsIgnoreCase("-1") || Globals.getNodeAttribute(entityNode, "default").equalsIgnoreCase("-1")) {
			if (entityNode.getChildNodes().getLength() > 0) {
			    createTableFromNode(entityNode, tableName);
			}
		    } else {
			columns.add(new String[] { entityNode.getNodeName(), Globals.getNodeAttribute(entityNode, "type"), Globals.getNodeAttribute(entityNode, "size").equalsIgnoreCase("-1") ? "" : Globals.getNodeAttribute(entityNode, "size"), Globals.getNodeAttribute(entityNode, "default") });
		    }
		}

		if (columns.size() > 0) {
		    sqlStatement = "CREATE TABLE " + this.dao.getSchema_prefix() + "." + tableName + "(guid INTEGER NOT NULL PRIMARY KEY ,";

		    for (String[] column : columns) {
			sqlStatement += "\"" + column[0].toUpperCase() + "\" ";

			if (column[1].equalsIgnoreCase("varchar")) {
			    column[1] = "VARCHAR";
			    sqlStatement += column[1] + "(" + column[2] + ")";
			} else if (column[1].equalsIgnoreCase("text")) {
			    column[1] = "BLOB";
			    column[2] = "";
			    sqlStatement += column[1];
			} else if (column[1].equalsIgnoreCase("tinyint")) {
			    column[1] = "SMALLINT";
			    sqlStatement += column[1];
			} else if (column[1].equalsIgnoreCase("data")) {
			    column[1] = "BLOB";
			    column[2] = "";
			    sqlStatement += column[1];
			} else if (column[1].equalsIgnoreCase("datetime")) {
			    column[1] = "DATE";
			    column[2] = "";
			    column[3] = "'1900-01-01'";
			    sqlStatement += column[1] + " " + column[2];
			} else {
			    column[1] = column[1].toUpperCase();
			    sqlStatement += column[1];
			}

			if (!column[3].equalsIgnoreCase("NULL")) {
			    sqlStatement += " DEFAULT " + column[3];
			}

			sqlStatement += ",";
		    }

		    sqlStatement = sqlStatement.substring(0, sqlStatement.length() - 1);
		    sqlStatement += ")";

		    JavaDBDao.createTable(this.dao.getDbConnection(), sqlStatement, getDebugger());
		}
	    }
	}

	/*
	 * will create a table from the first child node of the given node, with a foreign key column to the parent table
	 */
	private void createTableFromNode(Node node, String parentTableName) {
	    String tableName = "";
	    String sqlStatement = "";

	    ArrayList<String[]> columns = new ArrayList<String[]>();

	    if (node.getChildNodes().getLength() > 0) {
		Node childNode = node.getChildNodes().item(0);
		tableName = childNode.getNodeName();

		for (int i = 0; i < childNode.getChildNodes().getLength(); i++) {

		    Node entityNode = childNode.getChildNodes().item(i);

		    if (Globals.getNodeAttribute(entityNode, "type").equalsIgnoreCase("-1") || Globals.getNodeAttribute(entityNode, "size").equalsIgnoreCase("-1") || Globals.getNodeAttribute(entityNode, "default").equalsIgnoreCase("-1")) {
			if (entityNode.getChildNodes().getLength() > 0) {
			    createTableFromNode(entityNode, childNode.getNodeName());
			}

		    } else {
			columns.add(new String[] { entityNode.getNodeName(), Globals.getNodeAttribute(entityNode, "type"), Globals.getNodeAttribute(entityNode, "size"), Globals.getNodeAttribute(entityNode, "default") });
		    }
		}

		if (columns.size() > 0) {
		    sqlStatement = "CREATE TABLE " + this.dao.getSchema_prefix() + "." + tableName + 
			"(guid INTEGER NOT NULL PRIMARY KEY ," + 
			"flag_delete SMALLINT DEFAULT 0," + 
			"fk_" + parentTableName + " SMALLINT DEFAULT 0,";

		    for (String[] column : columns) {
			sqlStatement += "\"" + column[0].toUpperCase() + "\" ";

			/*
			 * some datatypes are not supported or need to be converted
			 */
			if (column[1].equalsIgnoreCase("varchar")) {
			    column[1] = "VARCHAR";
			    sqlStatement += column[1] + "(" + column[2] + ")";
			} else if (column[1].equalsIgnoreCase("text")) {
			    column[1] = "BLOB";
			    column[2] = "";
			    sqlStatement += column[1];
			} else if (column[1].equalsIgnoreCase("tinyint")) {
			    column[1] = "SMALLINT";
			    sqlStatement += column[1];
			} else if (column[1].equalsIgnoreCase("data")) {
			    column[1] = "BLOB";
			    column[2] = "";
			    sqlStatement += column[1] + " " + column[2];
			} else if (column[1].equalsIgnoreCase("datetime")) {
			    column[1] = "DATE";
			    column[2] = "";
			    column[3] = "'1900-01-01'";
			    sqlStatement += column[1] + " " + column[2];
			} else {
			    column[1] = column[1].toUpperCase();
			    sqlStatement += column[1];
			}

			if (!column[3].equalsIgnoreCase("NULL")) {
			    sqlStatement += " DEFAULT " + column[3];
			}

			sqlStatement += ",";
		    }

		    sqlStatement = sqlStatement.substring(0, sqlStatement.length() - 1);
		    sqlStatement += ")";
		    JavaDBDao.createTable(this.dao.getDbConnection(), sqlStatement, getDebugger());
		}
	    }

	}

	public String getUserFolder() {
	    return userFolder;
	}

	public void setUserFolder(String userFolder) {
	    this.userFolder = userFolder;
	}

	public XPath getXpath() {
	    return xpath;
	}

	public void setXpath(XPath xpath) {
	    this.xpath = xpath;
	}

	public Debugger getDebugger() {
	    return debugger;
	}

	public void setDebugger(Debugger debugger) {
	    this.debugger = debugger;
	}

	public String getFileContent() {
	    return fileContent;
	}

	public void setFileContent(String fileContent) {
	    this.fileContent = fileContent;
	}

	public User getUser() {
	    return user;
	}

	public void setUser(User user) {
	    this.user = user;
	}

	public boolean isCancel() {
	    return cancel;
	}

	public void setCancel(boolean cancel) {
	    this.cancel = cancel;
	}

	public boolean isUploadToSystem() {
	    return uploadToSystem;
	}

	public void setUploadToSystem(boolean uploadToSystem) {
	    this.uploadToSystem = uploadToSystem;
	}

	public boolean isDownloadFromSystem() {
	    return downloadFromSystem;
	}

	public void setDownloadFromSystem(boolean downloadFromSystem) {
	    this.downloadFromSystem = downloadFromSystem;
	}

	public boolean isUploadWishlist() {
	    return uploadWishlist;
	}

	public void setUploadWishlist(boolean uploadWishlist) {
	    this.uploadWishlist = uploadWishlist;
	}

	public boolean isExceptionOccured() {
	    return exceptionOccured;
	}

	public void setExceptionOccured(boolean exceptionOccured) {
	    this.exceptionOccured = exceptionOccured;
	}
}
