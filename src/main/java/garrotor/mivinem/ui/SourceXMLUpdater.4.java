package garrotor.mivinem.ui;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.util.Globals;
import java.io.ByteArrayInputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SourceXMLUpdater extends JDialog {
    private UpdateOnlyTask updateOnlyTask = null;

    private XPath xpath = XPathFactory.newInstance().newXPath();

    private JavaDBDao dao = null;

    private JLabel jLabelInfoSub;
    
    /*
     * Reads the child records of an entity node and, per entity type, inserts or updates each
     * record in the database when it is missing or older than the record in the XML.
     */
    private void fillTableWithNodeDataWhereRequired(Node node) {

        try {
            boolean entityFound = false;
            boolean doInsert = false;
            String valueSet = "";
            String sql = "";
            PreparedStatement updateStatement = null;
            PreparedStatement insertStatement = null;

            if (Globals.getNodeAttribute(node, "name").equalsIgnoreCase("producer")) {
                //Update Producers
                jLabelInfoSub.setText("Updating Producers");
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".producer (" +
                        "\"FK_COMPANY\" , " +
                        "\"NAME\" , " +
                        "\"DESCRIPTION\" , " +
                        "\"FK_WINE_COUNTRY\" , " +
                        "\"FK_REGION\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".producer set " +
                                "\"FK_COMPANY\" = ?, " +
                                "\"NAME\" = ?, " +
                                "\"DESCRIPTION\" = ?, " +
                                "\"FK_WINE_COUNTRY\" = ?, " +
                                "\"FK_REGION\" = ?, " +
                                "\"DT_RECORD\" = ?, " +
                                "\"FLAG_DELETE\" = ?, " +
                                "\"GUID\" = ? " +
                                " WHERE GUID = ?", Statement.NO_GENERATED_KEYS);
                Node dbProdNode = null;
                int cntItem = 0;
                int nodeCount = node.getChildNodes().getLength();
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    setProgressValueSubSystem(cntItem * 100 / nodeCount);
                    jLabelInfoSub.setText("Updating Producers: " + cntItem + " of " + nodeCount);
                    dbProdNode = node.getChildNodes().item(0);
                    if (!xpath.evaluate("@guid", dbProdNode).equalsIgnoreCase("")) {
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM producer WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid", dbProdNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if (rsDTRecord.next()) {
                            String dtRecord = xpath.evaluate("dt_record", dbProdNode).trim();
                            if (new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord))<0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            updateStatement.setInt(1,(xpath.evaluate("fk_company",dbProdNode).equalsIgnoreCase("")?0:Integer.valueOf(xpath.evaluate("fk_company",dbProdNode))));
                            updateStatement.setString(2,xpath.evaluate("name",dbProdNode));
                            updateStatement.setBinaryStream(3,new ByteArrayInputStream(xpath.evaluate("description",dbProdNode).getBytes()),xpath.evaluate("description",dbProdNode).getBytes().length);
                            updateStatement.setInt(4,(xpath.evaluate("fk_wine_country",dbProdNode).equalsIgnoreCase("")?0:Integer.valueOf(xpath.evaluate("fk_wine_country",dbProdNode))));
                            updateStatement.setInt(5,Integer.valueOf(xpath.evaluate("fk_region",dbProdNode)));
                            updateStatement.setDate(6,java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",dbProdNode))));
                            updateStatement.setInt(7,Integer.valueOf(xpath.evaluate("flag_delete",dbProdNode)));
                            updateStatement.setInt(8,Integer.valueOf(xpath.evaluate("@guid",dbProdNode)));
                            updateStatement.setInt(9,Integer.valueOf(xpath.evaluate("@guid",dbProdNode)));

                            if (updateStatement.executeUpdate() == 0) {
                                insertStatement.setInt(1,(xpath.evaluate("fk_company",dbProdNode).equalsIgnoreCase("")?0:Integer.valueOf(xpath.evaluate("fk_company",dbProdNode))));
                                insertStatement.setString(2,xpath.evaluate("name",dbProdNode));
                                insertStatement.setBinaryStream(3,new ByteArrayInputStream(xpath.evaluate("description",dbProdNode).getBytes()),xpath.evaluate("description",dbProdNode).getBytes().length);
                                insertStatement.setInt(4,(xpath.evaluate("fk_wine_country",dbProdNode).equalsIgnoreCase("")?0:Integer.valueOf(xpath.evaluate("fk_wine_country",dbProdNode))));
                                insertStatement.setInt(5,Integer.valueOf(xpath.evaluate("fk_region",dbProdNode)));
                                insertStatement.setDate(6,java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",dbProdNode))));
                                insertStatement.setInt(7,Integer.valueOf(xpath.evaluate("flag_delete",dbProdNode)));
                                insertStatement.setInt(8,Integer.valueOf(xpath.evaluate("@guid",dbProdNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }

                            updateStatement.clearParameters();
                        }
                    }
                    node.removeChild(dbProdNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("bottle")){
                //Update bottle
                entityFound = false;
                if (node != null) {
                    jLabelInfoSub.setText("Updating Wines");

                    int nodeCount = node.getChildNodes().getLength();
                    Node bottleChildNode = null;
                    ResultSet rsDTRecord = null;
                    String dtRecord = "";

                    insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".bottle (" +
                            "\"FK_PRODUCER\", " +
                            "\"YEAR\" , " +
                            "\"ML\" , " +
                            "\"VOL\" , " +
                            "\"NAME\" , " +
                            "\"DESCRIPTION\" , " +
                            "\"BARCODE\" , " +
                            "\"FLAG_SULPHITES\" , " +
                            "\"LIFE\" , " +
                            "\"FK_STYLE\" , " +
                            "\"FK_COLOUR\" , " +
                            "\"TASTING_NOTES\" , " +
                            "\"FK_ORIGIN_TYPE\" , " +
                            "\"FK_ORIGIN_KEY\" , " +
                            "\"DT_RECORD\" , " +
                            "\"FLAG_DELETE\" , " +
                            "\"GUID\" " +
                            ") values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                    updateStatement = dao.getDbConnection().prepareStatement(
                            "update " + dao.getSchema_prefix() + ".bottle set " +
                                    "\"FK_PRODUCER\" = ?, " +
                                    "\"YEAR\" = ? , " +
                                    "\"ML\" = ? , " +
                                    "\"VOL\" = ? , " +
                                    "\"NAME\" = ? , " +
                                    "\"DESCRIPTION\" = ? , " +
                                    "\"BARCODE\" = ? , " +
                                    "\"FLAG_SULPHITES\" = ? , " +
                                    "\"LIFE\" = ? , " +
                                    "\"FK_STYLE\" = ? , " +
                                    "\"FK_COLOUR\" = ? , " +
                                    "\"TASTING_NOTES\" = ? , " +
                                    "\"FK_ORIGIN_TYPE\" = ? , " +
                                    "\"FK_ORIGIN_KEY\" = ? , " +
                                    "\"DT_RECORD\" = ? , " +
                                    "\"FLAG_DELETE\" = ? , " +
                                    "\"GUID\" = ? " +
                                    " WHERE GUID = ?", Statement.NO_GENERATED_KEYS);

                    int cnt = 0;
                    NodeList nodeListRoot = node.getChildNodes();
                    while (nodeListRoot.getLength() > 0) {
                        cnt++;
                        doInsert = false;
                        setProgressValueSubSystem(cnt*100/nodeCount);
                        jLabelInfoSub.setText("Updating Wines: " + cnt + " of " + nodeCount);
                        bottleChildNode = nodeListRoot.item(0);
                        if (!xpath.evaluate("@guid",bottleChildNode).equalsIgnoreCase("")) {
                            PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM bottle WHERE guid = ?");
                            selectStatement.setString(1, xpath.evaluate("@guid",bottleChildNode));
                            rsDTRecord = selectStatement.executeQuery();
                            if(rsDTRecord.next()) {
                                dtRecord = xpath.evaluate("dt_record",bottleChildNode).trim();
                                if(new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                    doInsert = true;
                                }
                            } else {
                                doInsert = true;
                            }
                            rsDTRecord.close();

                            if (doInsert) {
                                updateStatement.setInt(1,Integer.valueOf(xpath.evaluate("fk_producer",bottleChildNode)));
                                updateStatement.setInt(2,Integer.valueOf(xpath.evaluate("year",bottleChildNode)));
                                updateStatement.setInt(3,Integer.valueOf(xpath.evaluate("ml",bottleChildNode)));
                                updateStatement.setDouble(4,Double.valueOf(xpath.evaluate("vol",bottleChildNode)));
                                updateStatement.setString(5,xpath.evaluate("name",bottleChildNode));
                                updateStatement.setBinaryStream(6,new ByteArrayInputStream(xpath.evaluate("description",bottleChildNode).getBytes()),xpath.evaluate("description",bottleChildNode).getBytes().length);
                                updateStatement.setString(7,xpath.evaluate("barcode",bottleChildNode));
                                updateStatement.setInt(8,Integer.valueOf(xpath.evaluate("flag_sulphites",bottleChildNode)));
                                updateStatement.setInt(9,Integer.valueOf(xpath.evaluate("life",bottleChildNode)));
                                updateStatement.setInt(10,Integer.valueOf(xpath.evaluate("fk_style",bottleChildNode)));
                                updateStatement.setInt(11,Integer.valueOf(xpath.evaluate("fk_colour",bottleChildNode)));
                                updateStatement.setBinaryStream(12,new ByteArrayInputStream(xpath.evaluate("tasting_notes",bottleChildNode).getBytes()),xpath.evaluate("tasting_notes",bottleChildNode).getBytes().length);
                                updateStatement.setInt(13,Integer.valueOf(xpath.evaluate("fk_origin_type",bottleChildNode)));
                                updateStatement.setInt(14,Integer.valueOf(xpath.evaluate("fk_origin_key",bottleChildNode)));
                                updateStatement.setDate(15,java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",bottleChildNode))));
                                updateStatement.setInt(16,Integer.valueOf(xpath.evaluate("flag_delete",bottleChildNode)));
                                updateStatement.setInt(17,Integer.valueOf(xpath.evaluate("@guid",bottleChildNode)));
                                updateStatement.setInt(18,Integer.valueOf(xpath.evaluate("@guid",bottleChildNode)));

                                if (updateStatement.executeUpdate()==0) {
                                    insertStatement.setInt(1,Integer.valueOf(xpath.evaluate("fk_producer",bottleChildNode)));
                                    insertStatement.setInt(2,Integer.valueOf(xpath.evaluate("year",bottleChildNode)));
                                    insertStatement.setInt(3,Integer.valueOf(xpath.evaluate("ml",bottleChildNode)));
                                    insertStatement.setDouble(4,Double.valueOf(xpath.evaluate("vol",bottleChildNode)));
                                    insertStatement.setString(5,xpath.evaluate("name",bottleChildNode));
                                    insertStatement.setBinaryStream(6,new ByteArrayInputStream(xpath.evaluate("description",bottleChildNode).getBytes()),xpath.evaluate("description",bottleChildNode).getBytes().length);
                                    insertStatement.setString(7,xpath.evaluate("barcode",bottleChildNode));
                                    insertStatement.setInt(8,Integer.valueOf(xpath.evaluate("flag_sulphites",bottleChildNode)));
                                    insertStatement.setInt(9,Integer.valueOf(xpath.evaluate("life",bottleChildNode)));
                                    insertStatement.setInt(10,Integer.valueOf(xpath.evaluate("fk_style",bottleChildNode)));
                                    insertStatement.setInt(11,Integer.valueOf(xpath.evaluate("fk_colour",bottleChildNode)));
                                    insertStatement.setBinaryStream(12,new ByteArrayInputStream(xpath.evaluate("tasting_notes",bottleChildNode).getBytes()),xpath.evaluate("tasting_notes",bottleChildNode).getBytes().length);
                                    insertStatement.setInt(13,Integer.valueOf(xpath.evaluate("fk_origin_type",bottleChildNode)));
                                    insertStatement.setInt(14,Integer.valueOf(xpath.evaluate("fk_origin_key",bottleChildNode)));
                                    insertStatement.setDate(15,java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",bottleChildNode))));
                                    insertStatement.setInt(16,Integer.valueOf(xpath.evaluate("flag_delete",bottleChildNode)));
                                    insertStatement.setInt(17,Integer.valueOf(xpath.evaluate("@guid",bottleChildNode)));
                                    insertStatement.executeUpdate();
                                    insertStatement.clearParameters();
                                }

                                updateStatement.clearParameters();
                                entityFound = false;
                            }
                        }
                        bottleChildNode.getParentNode().removeChild(bottleChildNode);
                    }
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("range")){
                //Update Ranges
                jLabelInfoSub.setText("Updating Ranges");
                entityFound = false;
                Node rangesNode = (Node)xpath.evaluate("range",node,XPathConstants.NODE);
                if (rangesNode!=null) {
                    int cntItem = 0;
                    int nodeLength = rangesNode.getChildNodes().getLength();
                    Node rangeChildNode = null;
                    insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".range (" +
                            "\"FK_PRODUCER\", " +
                            "\"NAME\" , " +
                            "\"DESCRIPTION\" , " +
                            "\"DT_RECORD\" , " +
                            "\"FLAG_DELETE\" , " +
                            "\"GUID\"" +
                            ") values (?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                    updateStatement = dao.getDbConnection().prepareStatement(
                            "update " + dao.getSchema_prefix() + ".range set " +
                                    "\"FK_PRODUCER\" = ?, " +
                                    "\"NAME\" = ?, " +
                                    "\"DESCRIPTION\" = ?, " +
                                    "\"DT_RECORD\" = ?, " +
                                    "\"FLAG_DELETE\" = ? ," +
                                    "\"GUID\" = ? " +
                                    " where GUID = ?", Statement.NO_GENERATED_KEYS);
                    while (rangesNode.getChildNodes().getLength() > 0) {
                        cntItem++;
                        doInsert = false;
                        setProgressValueSubSystem(cntItem * 100 / nodeLength);
                        jLabelInfoSub.setText("Updating Ranges: " + cntItem + " of " + nodeLength);
                        rangeChildNode = rangesNode.getChildNodes().item(0);
                        if(!xpath.evaluate("@guid", rangeChildNode).equalsIgnoreCase("")) {
                            PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM range WHERE guid = ?");
                            selectStatement.setString(1, xpath.evaluate("@guid",rangeChildNode));
                            ResultSet rsDTRecord = selectStatement.executeQuery();
                            if(rsDTRecord.next()) {
                                String dtRecord = xpath.evaluate("dt_record",rangeChildNode).trim();
                                if(new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                    doInsert = true;
                                }
                            } else {
                                doInsert = true;
                            }
                            rsDTRecord.close();

                            if (doInsert) {
                                updateStatement.setInt(1,Integer.valueOf(xpath.evaluate("fk_producer",rangeChildNode)));
                                updateStatement.setString(2,xpath.evaluate("name",rangeChildNode));
                                updateStatement.setBinaryStream(3,new ByteArrayInputStream(xpath.evaluate("description",rangeChildNode).getBytes()),xpath.evaluate("description",rangeChildNode).getBytes().length);
                                updateStatement.setDate(4,java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",rangeChildNode))));
                                updateStatement.setInt(5,Integer.valueOf(xpath.evaluate("flag_delete",rangeChildNode)));
                                updateStatement.setInt(6,Integer.valueOf(xpath.evaluate("@guid",rangeChildNode)));
                                updateStatement.setInt(7,Integer.valueOf(xpath.evaluate("@guid",rangeChildNode)));
                                int updateCount = updateStatement.executeUpdate();
                                updateStatement.clearParameters();
                                if (updateCount == 0) {
                                    insertStatement.setInt(1,Integer.valueOf(xpath.evaluate("fk_producer",rangeChildNode)));
                                    insertStatement.setString(2,xpath.evaluate("name",rangeChildNode));
                                    insertStatement.setBinaryStream(3,new ByteArrayInputStream(xpath.evaluate("description",rangeChildNode).getBytes()),xpath.evaluate("description",rangeChildNode).getBytes().length);
                                    insertStatement.setDate(4,java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",rangeChildNode))));
                                    insertStatement.setInt(5,Integer.valueOf(xpath.evaluate("flag_delete",rangeChildNode)));
                                    insertStatement.setInt(6,Integer.valueOf(xpath.evaluate("@guid",rangeChildNode)));
                                    insertStatement.executeUpdate();
                                    insertStatement.clearParameters();
                                }
                            }
                        }
                        rangesNode.removeChild(rangeChildNode);
                    }
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("country")){
                //Update Countries
                jLabelInfoSub.setText("Updating Countries");
                entityFound = false;
                int cntItem = 0;
                int nodeLength = node.getChildNodes().getLength();
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".country (" +
                        "\"FK_CONTINENT\", " +
                        "\"NAME\" , " +
                        "\"DESCRIPTION\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".country set " +
                                "\"FK_CONTINENT\" = ?, " +
                                "\"NAME\" = ?, " +
                                "\"DESCRIPTION\" = ?, " +
                                "\"DT_RECORD\" = ?, " +
                                "\"FLAG_DELETE\" = ? ," +
                                "\"GUID\" = ? " +
                                " where GUID = ?", Statement.NO_GENERATED_KEYS);
                Node countryNode = null;
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    setProgressValueSubSystem(cntItem * 100 / nodeLength);
                    jLabelInfoSub.setText("Updating Countries: " + cntItem + " of " + nodeLength);
                    countryNode = node.getChildNodes().item(0);
                    if (!xpath.evaluate("@guid", countryNode).equalsIgnoreCase("")) {
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM country WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid", countryNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if(rsDTRecord.next()) {
                            String dtRecord = xpath.evaluate("dt_record",countryNode).trim();
                            if(new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            updateStatement.setInt(1,Integer.valueOf(xpath.evaluate("fk_continent",countryNode)));
                            updateStatement.setString(2,xpath.evaluate("name",countryNode));
                            updateStatement.setBinaryStream(3,new ByteArrayInputStream(xpath.evaluate("description",countryNode).getBytes()),xpath.evaluate("description",countryNode).getBytes().length);
                            updateStatement.setDate(4,java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",countryNode))));
                            updateStatement.setInt(5,Integer.valueOf(xpath.evaluate("flag_delete",countryNode)));
                            updateStatement.setInt(6,Integer.valueOf(xpath.evaluate("@guid",countryNode)));
                            updateStatement.setInt(7,Integer.valueOf(xpath.evaluate("@guid",countryNode)));
                            int updateCount = updateStatement.executeUpdate();
                            updateStatement.clearParameters();
                            if (updateCount == 0) {
                                insertStatement.setInt(1,Integer.valueOf(xpath.evaluate("fk_continent",countryNode)));
                                insertStatement.setString(2,xpath.evaluate("name",countryNode));
                                insertStatement.setBinaryStream(3,new ByteArrayInputStream(xpath.evaluate("description",countryNode).getBytes()),xpath.evaluate("description",countryNode).getBytes().length);
                                insertStatement.setDate(4,java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",countryNode))));
                                insertStatement.setInt(5,Integer.valueOf(xpath.evaluate("flag_delete",countryNode)));
                                insertStatement.setInt(6,Integer.valueOf(xpath.evaluate("@guid",countryNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }
                        }
                    }
                    node.removeChild(countryNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("region")){
                //Update Regions
                jLabelInfoSub.setText("Updating Regions");
                entityFound = false;
                int cntItem = 0;
                int nodeLength = node.getChildNodes().getLength();
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".region (" +
                        "\"FK_WINE_COUNTRY\", " +
                        "\"NAME\" , " +
                        "\"DESCRIPTION\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".region set " +
                                "\"FK_WINE_COUNTRY\" = ?, " +
                                "\"NAME\" = ?, " +
                                "\"DESCRIPTION\" = ?, " +
                                "\"DT_RECORD\" = ?, " +
                                "\"FLAG_DELETE\" = ? ," +
                                "\"GUID\" = ? " +
                                " WHERE GUID = ?", Statement.NO_GENERATED_KEYS);

                Node regionNode = null;
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    setProgressValueSubSystem(cntItem * 100 / nodeLength);
                    jLabelInfoSub.setText("Updating Regions: " + cntItem + " of " + nodeLength);
                    regionNode = node.getChildNodes().item(0);
                    if (!xpath.evaluate("@guid",regionNode).equalsIgnoreCase("")) {
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM region WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid",regionNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if(rsDTRecord.next()) {
                            String dtRecord = xpath.evaluate("dt_record",regionNode).trim();
                            if(new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            updateStatement.setInt(1,Integer.valueOf(xpath.evaluate("fk_wine_country",regionNode)));
                            updateStatement.setString(2,xpath.evaluate("name",regionNode));
                            updateStatement.setBinaryStream(3,new ByteArrayInputStream(xpath.evaluate("description",regionNode).getBytes()),xpath.evaluate("description",regionNode).getBytes().length);
                            updateStatement.setDate(4,java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",regionNode))));
                            updateStatement.setInt(5,Integer.valueOf(xpath.evaluate("flag_delete",regionNode)));
                            updateStatement.setInt(6,Integer.valueOf(xpath.evaluate("@guid",regionNode)));
                            updateStatement.setInt(7,Integer.valueOf(xpath.evaluate("@guid",regionNode)));
                            int updateCount = updateStatement.executeUpdate();
                            updateStatement.clearParameters();
                            if (updateCount == 0) {
                                insertStatement.setInt(1,Integer.valueOf(xpath.evaluate("fk_wine_country",regionNode)));
                                insertStatement.setString(2,xpath.evaluate("name",regionNode));
                                insertStatement.setBinaryStream(3,new ByteArrayInputStream(xpath.evaluate("description",regionNode).getBytes()),xpath.evaluate("description",regionNode).getBytes().length);
                                insertStatement.setDate(4,java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",regionNode))));
                                insertStatement.setInt(5,Integer.valueOf(xpath.evaluate("flag_delete",regionNode)));
                                insertStatement.setInt(6,Integer.valueOf(xpath.evaluate("@guid",regionNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }
                        }
                    }
                    node.removeChild(regionNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("grape")){
                //Update Grapes
                jLabelInfoSub.setText("Updating Grapes");
                entityFound = false;
                int cntItem = 0;
                int nodeLength = node.getChildNodes().getLength();
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".grape (" +
                        "\"NAME\", " +
                        "\"DESCRIPTION\" , " +
                        "\"FK_GRAPE_TYPE\" , " +
                        "\"FLAG_SYNONYM\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".grape set " +
                                "\"NAME\" = ?, " +
                                "\"DESCRIPTION\" = ?, " +
                                "\"FK_GRAPE_TYPE\" = ?, " +
                                "\"FLAG_SYNONYM\" = ?, " +
                                "\"DT_RECORD\" = ?, " +
                                "\"FLAG_DELETE\" = ? ," +
                                "\"GUID\" = ? " +
                                " where GUID = ?", Statement.NO_GENERATED_KEYS);
                Node grapeNode = null;
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    setProgressValueSubSystem(cntItem * 100 / nodeLength);
                    jLabelInfoSub.setText("Updating Grapes: " + cntItem + " of " + nodeLength);
                    grapeNode = node.getChildNodes().item(0);
                    if (!xpath.evaluate("@guid", grapeNode).equalsIgnoreCase("")) {
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM grape WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid", grapeNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if (rsDTRecord.next()) {
                            String dtRecord = xpath.evaluate("dt_record",grapeNode).trim();
                            if (new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord))<0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            updateStatement.setString(1, xpath.evaluate("name",grapeNode));
                            updateStatement.setBinaryStream(2, new ByteArrayInputStream(xpath.evaluate("description",grapeNode).getBytes()), xpath.evaluate("description",grapeNode).getBytes().length);
                            updateStatement.setInt(3, Integer.valueOf(xpath.evaluate("fk_grape_type",grapeNode)));
                            updateStatement.setInt(4, Integer.valueOf(xpath.evaluate("flag_synonym",grapeNode)));
                            updateStatement.setDate(5, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record", grapeNode))));
                            updateStatement.setInt(6, Integer.valueOf(xpath.evaluate("flag_delete",grapeNode)));
                            updateStatement.setInt(7, Integer.valueOf(xpath.evaluate("@guid",grapeNode)));
                            updateStatement.setInt(8, Integer.valueOf(xpath.evaluate("@guid",grapeNode)));
                            int updateCount = updateStatement.executeUpdate();
                            updateStatement.clearParameters();
                            if (updateCount == 0) {
                                insertStatement.setString(1, xpath.evaluate("name",grapeNode));
                                insertStatement.setBinaryStream(2, new ByteArrayInputStream(xpath.evaluate("description",grapeNode).getBytes()), xpath.evaluate("description",grapeNode).getBytes().length);
                                insertStatement.setInt(3, Integer.valueOf(xpath.evaluate("fk_grape_type",grapeNode)));
                                insertStatement.setInt(4, Integer.valueOf(xpath.evaluate("flag_synonym",grapeNode)));
                                insertStatement.setDate(5, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record", grapeNode))));
                                insertStatement.setInt(6, Integer.valueOf(xpath.evaluate("flag_delete",grapeNode)));
                                insertStatement.setInt(7, Integer.valueOf(xpath.evaluate("@guid",grapeNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }
                        }
                    }
                    node.removeChild(grapeNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("address")){
                //Update Addresses
                jLabelInfoSub.setText("Updating Addresses");
                entityFound = false;
                int cntItem = 0;
                int nodeLength = node.getChildNodes().getLength();
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".address (" +
                        "\"FK_COMPANY\", " +
                        "\"FK_ADDRESS_TYPE\" , " +
                        "\"ADDRESS_LINE1\" , " +
                        "\"ADDRESS_LINE2\" , " +
                        "\"ADDRESS_LINE3\" , " +
                        "\"ADDRESS_LINE4\" , " +
                        "\"ADDRESS_CODE\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".address set " +
                                "\"FK_COMPANY\" = ?, " +
                                "\"FK_ADDRESS_TYPE\" = ?, " +
                                "\"ADDRESS_LINE1\" = ?, " +
                                "\"ADDRESS_LINE2\" = ?, " +
                                "\"ADDRESS_LINE3\" = ?, " +
                                "\"ADDRESS_LINE4\" = ? ," +
                                "\"ADDRESS_CODE\" = ? ," +
                                "\"DT_RECORD\" = ? ," +
                                "\"FLAG_DELETE\" = ? ," +
                                "\"GUID\" = ? " +
                                " WHERE GUID = ?", Statement.NO_GENERATED_KEYS);

                Node addressNode = null;
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    setProgressValueSubSystem(cntItem * 100 / nodeLength);
                    jLabelInfoSub.setText("Updating Addresses: " + cntItem + " of " + nodeLength);
                    addressNode = node.getChildNodes().item(0);
                    if (!xpath.evaluate("@guid", addressNode).equalsIgnoreCase("")) {
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM address WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid", addressNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if (rsDTRecord.next()) {
                            String dtRecord = xpath.evaluate("dt_record",addressNode).trim();
                            if (new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            updateStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_company",addressNode)));
                            updateStatement.setInt(2, Integer.valueOf(xpath.evaluate("fk_address_type",addressNode)));
                            updateStatement.setString(3, xpath.evaluate("address_line1",addressNode));
                            updateStatement.setString(4, xpath.evaluate("address_line2",addressNode));
                            updateStatement.setString(5, xpath.evaluate("address_line3",addressNode));
                            updateStatement.setString(6, xpath.evaluate("address_line4",addressNode));
                            updateStatement.setString(7, xpath.evaluate("address_code",addressNode));
                            updateStatement.setDate(8, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",addressNode))));
                            updateStatement.setInt(9, Integer.valueOf(xpath.evaluate("flag_delete",addressNode)));
                            updateStatement.setInt(10, Integer.valueOf(xpath.evaluate("@guid",addressNode)));
                            updateStatement.setInt(11, Integer.valueOf(xpath.evaluate("@guid",addressNode)));
                            if (updateStatement.executeUpdate() == 0) {
                                insertStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_company",addressNode)));
                                insertStatement.setInt(2, Integer.valueOf(xpath.evaluate("fk_address_type",addressNode)));
                                insertStatement.setString(3, xpath.evaluate("address_line1",addressNode));
                                insertStatement.setString(4, xpath.evaluate("address_line2",addressNode));
                                insertStatement.setString(5, xpath.evaluate("address_line3",addressNode));
                                insertStatement.setString(6, xpath.evaluate("address_line4",addressNode));
                                insertStatement.setString(7, xpath.evaluate("address_code",addressNode));
                                insertStatement.setDate(8, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",addressNode))));
                                insertStatement.setInt(9, Integer.valueOf(xpath.evaluate("flag_delete",addressNode)));
                                insertStatement.setInt(10, Integer.valueOf(xpath.evaluate("@guid",addressNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }
                            updateStatement.clearParameters();
                        }
                    }
                    node.removeChild(addressNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("bottle_rating")){
                //Update Wine ratings
                jLabelInfoSub.setText("Updating Wine Ratings");
                entityFound = false;
                int cntItem = 0;
                int nodeLength = node.getChildNodes().getLength();
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".bottle_rating (" +
                        "\"FK_BOTTLE\", " +
                        "\"RATING\" , " +
                        "\"VOTES\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".bottle_rating set " +
                                "\"FK_BOTTLE\" = ?, " +
                                "\"RATING\" = ?, " +
                                "\"VOTES\" = ?, " +
                                "\"DT_RECORD\" = ? ," +
                                "\"FLAG_DELETE\" = ? ," +
                                "\"GUID\" = ? " +
                                " WHERE GUID = ?", Statement.NO_GENERATED_KEYS);

                Node bottle_ratingNode = null;
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    setProgressValueSubSystem(cntItem * 100 / nodeLength);
                    jLabelInfoSub.setText("Updating Wine Ratings: " + cntItem + " of " + nodeLength);
                    bottle_ratingNode = node.getChildNodes().item(0);
                    if (!xpath.evaluate("@guid", bottle_ratingNode).equalsIgnoreCase("")) {
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM bottle_rating WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid", bottle_ratingNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if (rsDTRecord.next()) {
                            String dtRecord = xpath.evaluate("dt_record",bottle_ratingNode).trim();
                            if (new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            updateStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_bottle",bottle_ratingNode)));
                            updateStatement.setDouble(2, Double.valueOf(xpath.evaluate("rating",bottle_ratingNode)));
                            updateStatement.setInt(3, Integer.valueOf(xpath.evaluate("votes",bottle_ratingNode)));
                            updateStatement.setDate(4, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",bottle_ratingNode))));
                            updateStatement.setInt(5, Integer.valueOf(xpath.evaluate("flag_delete",bottle_ratingNode)));
                            updateStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",bottle_ratingNode)));
                            updateStatement.setInt(7, Integer.valueOf(xpath.evaluate("@guid",bottle_ratingNode)));
                            if (updateStatement.executeUpdate() == 0) {
                                insertStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_bottle",bottle_ratingNode)));
                                insertStatement.setDouble(2, Double.valueOf(xpath.evaluate("rating",bottle_ratingNode)));
                                insertStatement.setInt(3, Integer.valueOf(xpath.evaluate("votes",bottle_ratingNode)));
                                insertStatement.setDate(4, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",bottle_ratingNode))));
                                insertStatement.setInt(5, Integer.valueOf(xpath.evaluate("flag_delete",bottle_ratingNode)));
                                insertStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",bottle_ratingNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }
                            updateStatement.clearParameters();
                        }
                    }
                    node.removeChild(bottle_ratingNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("company")){
                //Update companies
                jLabelInfoSub.setText("Updating Companies");
                entityFound = false;
                int cntItem = 0;
                int nodeLength = node.getChildNodes().getLength();
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".company (" +
                        "\"FK_COUNTRY\", " +
                        "\"FK_PROVINCE\" , " +
                        "\"NAME\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".company set " +
                                "\"FK_COUNTRY\" = ?, " +
                                "\"FK_PROVINCE\" = ?, " +
                                "\"NAME\" = ?, " +
                                "\"DT_RECORD\" = ?, " +
                                "\"FLAG_DELETE\" = ?, " +
                                "\"GUID\" = ? " +
                                " WHERE GUID = ?", Statement.NO_GENERATED_KEYS);

                Node companyNode = null;
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    setProgressValueSubSystem(cntItem * 100 / nodeLength);
                    jLabelInfoSub.setText("Updating Companies: " + cntItem + " of " + nodeLength);
                    companyNode = node.getChildNodes().item(0);
                    if (!xpath.evaluate("@guid", companyNode).equalsIgnoreCase("")) {
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM company WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid", companyNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if (rsDTRecord.next()) {
                            String dtRecord = xpath.evaluate("dt_record",companyNode).trim();
                            if (new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            updateStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_country",companyNode)));
                            updateStatement.setInt(2, Integer.valueOf(xpath.evaluate("fk_province",companyNode)));
                            updateStatement.setString(3, xpath.evaluate("name",companyNode));
                            updateStatement.setDate(4, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",companyNode))));
                            updateStatement.setInt(5, Integer.valueOf(xpath.evaluate("flag_delete",companyNode)));
                            updateStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",companyNode)));
                            updateStatement.setInt(7, Integer.valueOf(xpath.evaluate("@guid",companyNode)));
                            if (updateStatement.executeUpdate() == 0) {
                                insertStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_country",companyNode)));
                                insertStatement.setInt(2, Integer.valueOf(xpath.evaluate("fk_province",companyNode)));
                                insertStatement.setString(3, xpath.evaluate("name",companyNode));
                                insertStatement.setDate(4, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",companyNode))));
                                insertStatement.setInt(5, Integer.valueOf(xpath.evaluate("flag_delete",companyNode)));
                                insertStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",companyNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }
                            updateStatement.clearParameters();
                        }
                    }
                    node.removeChild(companyNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("district")){
                //Update districts
                jLabelInfoSub.setText("Updating Districts");
                entityFound = false;
                int cntItem = 0;
                int nodeLength = node.getChildNodes().getLength();
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".district (" +
                        "\"FK_REGION\", " +
                        "\"NAME\" , " +
                        "\"DESCRIPTION\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".district set " +
                                "\"FK_REGION\" = ?, " +
                                "\"NAME\" = ?, " +
                                "\"DESCRIPTION\" = ?, " +
                                "\"DT_RECORD\" = ? ," +
                                "\"FLAG_DELETE\" = ? ," +
                                "\"GUID\" = ? " +
                                " WHERE GUID = ?", Statement.NO_GENERATED_KEYS);

                Node districtNode = null;
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    setProgressValueSubSystem(cntItem * 100 / nodeLength);
                    jLabelInfoSub.setText("Updating Districts: " + cntItem + " of " + nodeLength);
                    districtNode = node.getChildNodes().item(0);
                    if (!xpath.evaluate("@guid", districtNode).equalsIgnoreCase("")) {
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM district WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid", districtNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if (rsDTRecord.next()) {
                            String dtRecord = xpath.evaluate("dt_record",districtNode).trim();
                            if (new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            updateStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_region",districtNode)));
                            updateStatement.setString(2, xpath.evaluate("name",districtNode));
                            updateStatement.setBinaryStream(3, new ByteArrayInputStream(xpath.evaluate("description",districtNode).getBytes()),xpath.evaluate("description",districtNode).getBytes().length);
                            updateStatement.setDate(4, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",districtNode))));
                            updateStatement.setInt(5, Integer.valueOf(xpath.evaluate("flag_delete",districtNode)));
                            updateStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",districtNode)));
                            updateStatement.setInt(7, Integer.valueOf(xpath.evaluate("@guid",districtNode)));
                            if (updateStatement.executeUpdate() == 0) {
                                insertStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_region",districtNode)));
                                insertStatement.setString(2, xpath.evaluate("name",districtNode));
                                insertStatement.setBinaryStream(3, new ByteArrayInputStream(xpath.evaluate("description",districtNode).getBytes()),xpath.evaluate("description",districtNode).getBytes().length);
                                insertStatement.setDate(4, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",districtNode))));
                                insertStatement.setInt(5, Integer.valueOf(xpath.evaluate("flag_delete",districtNode)));
                                insertStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",districtNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }
                            updateStatement.clearParameters();
                        }
                    }
                    node.removeChild(districtNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("email")){
                //Update emails
                jLabelInfoSub.setText("Updating Email Addresses");
                entityFound = false;
                int cntItem = 0;
                int nodeLength = node.getChildNodes().getLength();
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".email (" +
                        "\"FK_COMPANY\", " +
                        "\"FK_EMAIL_TYPE\" , " +
                        "\"EMAIL_ADDRESS\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".email set " +
                                "\"FK_COMPANY\" = ?, " +
                                "\"FK_EMAIL_TYPE\" = ?, " +
                                "\"EMAIL_ADDRESS\" = ?, " +
                                "\"DT_RECORD\" = ? ," +
                                "\"FLAG_DELETE\" = ? ," +
                                "\"GUID\" = ? " +
                                " WHERE GUID = ?", Statement.NO_GENERATED_KEYS);

                Node emailNode = null;
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    setProgressValueSubSystem(cntItem * 100 / nodeLength);
                    jLabelInfoSub.setText("Updating Email Addresses: " + cntItem + " of " + nodeLength);
                    emailNode = node.getChildNodes().item(0);
                    if (!xpath.evaluate("@guid",emailNode).equalsIgnoreCase("")) {
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM email WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid",emailNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if (rsDTRecord.next()) {
                            String dtRecord = xpath.evaluate("dt_record",emailNode).trim();
                            if (new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            updateStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_company", emailNode)));
                            updateStatement.setInt(2, Integer.valueOf(xpath.evaluate("fk_email_type",emailNode)));
                            updateStatement.setString(3, xpath.evaluate("email_address", emailNode));
                            updateStatement.setDate(4, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record", emailNode))));
                            updateStatement.setInt(5, Integer.valueOf(xpath.evaluate("flag_delete",emailNode)));
                            updateStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",emailNode)));
                            updateStatement.setInt(7, Integer.valueOf(xpath.evaluate("@guid",emailNode)));
                            if (updateStatement.executeUpdate() == 0) {
                                insertStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_company", emailNode)));
                                insertStatement.setInt(2, Integer.valueOf(xpath.evaluate("fk_email_type",emailNode)));
                                insertStatement.setString(3,  xpath.evaluate("email_address", emailNode));
                                insertStatement.setDate(4,  java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record", emailNode))));
                                insertStatement.setInt(5,  Integer.valueOf(xpath.evaluate("flag_delete",emailNode)));
                                insertStatement.setInt(6,  Integer.valueOf(xpath.evaluate("@guid",emailNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }
                            updateStatement.clearParameters();
                        }
                    }
                    node.removeChild(emailNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("factor")){
                //Update factors
                jLabelInfoSub.setText("Updating Wine Country Factors");
                entityFound = false;
                int cntItem = 0;
                int nodeLength = node.getChildNodes().getLength();
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".factor (" +
                        "\"FK_WINE_COUNTRY\", " +
                        "\"FK_FACTOR_TYPE\" , " +
                        "\"DESCRIPTION\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".factor set " +
                                "\"FK_WINE_COUNTRY\" = ?, " +
                                "\"FK_FACTOR_TYPE\" = ?, " +
                                "\"DESCRIPTION\" = ?, " +
                                "\"DT_RECORD\" = ? ," +
                                "\"FLAG_DELETE\" = ? ," +
                                "\"GUID\" = ? " +
                                " WHERE GUID = ?", Statement.NO_GENERATED_KEYS);

                Node factorNode = null;
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    setProgressValueSubSystem(cntItem * 100 / nodeLength);
                    jLabelInfoSub.setText("Updating Wine Country Factors: " + cntItem + " of " + nodeLength);
                    factorNode = node.getChildNodes().item(0);
                    if (!xpath.evaluate("@guid",factorNode).equalsIgnoreCase("")) {
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM factor WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid",factorNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if (rsDTRecord.next()) {
                            String dtRecord = xpath.evaluate("dt_record",factorNode).trim();
                            if (new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            updateStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_wine_country",factorNode)));
                            updateStatement.setInt(2, Integer.valueOf(xpath.evaluate("fk_factor_type",factorNode)));
                            updateStatement.setBinaryStream(3, new ByteArrayInputStream(xpath.evaluate("description",factorNode).getBytes()),xpath.evaluate("description",factorNode).getBytes().length);
                            updateStatement.setDate(4, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record", factorNode))));
                            updateStatement.setInt(5, Integer.valueOf(xpath.evaluate("flag_delete",factorNode)));
                            updateStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",factorNode)));
                            updateStatement.setInt(7, Integer.valueOf(xpath.evaluate("@guid",factorNode)));
                            if (updateStatement.executeUpdate() == 0) {
                                insertStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_wine_country",factorNode)));
                                insertStatement.setInt(2, Integer.valueOf(xpath.evaluate("fk_factor_type",factorNode)));
                                insertStatement.setBinaryStream(3, new ByteArrayInputStream(xpath.evaluate("description",factorNode).getBytes()),xpath.evaluate("description",factorNode).getBytes().length);
                                insertStatement.setDate(4,  java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record", factorNode))));
                                insertStatement.setInt(5,  Integer.valueOf(xpath.evaluate("flag_delete",factorNode)));
                                insertStatement.setInt(6,  Integer.valueOf(xpath.evaluate("@guid",factorNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }
                            updateStatement.clearParameters();
                        }
                    }
                    node.removeChild(factorNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("grape_synonym")){
                //Update grape synonyms
                jLabelInfoSub.setText("Updating Grape Synonyms");
                entityFound = false;
                int cntItem = 0;
                int nodeLength = node.getChildNodes().getLength();
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".grape_synonym (" +
                        "\"FK_GRAPE\", " +
                        "\"FK_SYNONYM\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".grape_synonym set " +
                                "\"FK_GRAPE\" = ?, " +
                                "\"FK_SYNONYM\" = ?, " +
                                "\"DT_RECORD\" = ? ," +
                                "\"FLAG_DELETE\" = ? ," +
                                "\"GUID\" = ? " +
                                " WHERE GUID = ?", Statement.NO_GENERATED_KEYS);

                Node grape_synonymNode = null;
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    setProgressValueSubSystem(cntItem * 100 / nodeLength);
                    jLabelInfoSub.setText("Updating Grape Synonyms: " + cntItem + " of " + nodeLength);
                    grape_synonymNode = node.getChildNodes().item(0);
                    if (!xpath.evaluate("@guid",grape_synonymNode).equalsIgnoreCase("")) {
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM grape_synonym WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid",grape_synonymNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if (rsDTRecord.next()) {
                            String dtRecord = xpath.evaluate("dt_record",grape_synonymNode).trim();
                            if (new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            updateStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_grape",grape_synonymNode)));
                            updateStatement.setInt(2, Integer.valueOf(xpath.evaluate("fk_synonym",grape_synonymNode)));
                            updateStatement.setDate(3,  java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record", grape_synonymNode))));
                            updateStatement.setInt(4,  Integer.valueOf(xpath.evaluate("flag_delete",grape_synonymNode)));
                            updateStatement.setInt(5,  Integer.valueOf(xpath.evaluate("@guid",grape_synonymNode)));
                            updateStatement.setInt(6,  Integer.valueOf(xpath.evaluate("@guid",grape_synonymNode)));
                            if (updateStatement.executeUpdate() == 0) {
                                insertStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_grape",grape_synonymNode)));
                                insertStatement.setInt(2,  Integer.valueOf(xpath.evaluate("fk_synonym",grape_synonymNode)));
                                insertStatement.setDate(3,  java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record", grape_synonymNode))));
                                insertStatement.setInt(4,  Integer.valueOf(xpath.evaluate("flag_delete",grape_synonymNode)));
                                insertStatement.setInt(5,  Integer.valueOf(xpath.evaluate("@guid",grape_synonymNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }
                            updateStatement.clearParameters();
                        }
                    }
                    node.removeChild(grape_synonymNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("offering_rating")) {
                //Update offering ratings
                jLabelInfoSub.setText("Updating Offering Ratings");
                entityFound = false;
                int cntItem = 0;
                int nodeLength = node.getChildNodes().getLength();
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".offering_rating (" +
                        "\"FK_OFFERING\", " +
                        "\"RATING\" , " +
                        "\"VOTES\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".offering_rating set " +
                                "\"FK_OFFERING\" = ?, " +
                                "\"RATING\" = ?, " +
                                "\"VOTES\" = ?, " +
                                "\"DT_RECORD\" = ? ," +
                                "\"FLAG_DELETE\" = ? ," +
                                "\"GUID\" = ? " +
                                " WHERE GUID = ?", Statement.NO_GENERATED_KEYS);

                Node offering_ratingNode = null;
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    setProgressValueSubSystem(cntItem * 100 / nodeLength);
                    jLabelInfoSub.setText("Updating Offering Ratings: " + cntItem + " of " + nodeLength);
                    offering_ratingNode = node.getChildNodes().item(0);
                    if (!xpath.evaluate("@guid",offering_ratingNode).equalsIgnoreCase("")) {
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM offering_rating WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid",offering_ratingNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if (rsDTRecord.next()) {
                            String dtRecord = xpath.evaluate("dt_record",offering_ratingNode).trim();
                            if (new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            updateStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_offering", offering_ratingNode)));
                            updateStatement.setDouble(2, Double.valueOf(xpath.evaluate("rating",offering_ratingNode)));
                            updateStatement.setInt(3, Integer.valueOf(xpath.evaluate("votes",offering_ratingNode)));
                            updateStatement.setDate(4, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",offering_ratingNode))));
                            updateStatement.setInt(5, Integer.valueOf(xpath.evaluate("flag_delete",offering_ratingNode)));
                            updateStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",offering_ratingNode)));
                            updateStatement.setInt(7, Integer.valueOf(xpath.evaluate("@guid",offering_ratingNode)));
                            if (updateStatement.executeUpdate() == 0) {
                                insertStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_offering", offering_ratingNode)));
                                insertStatement.setDouble(2, Double.valueOf(xpath.evaluate("rating",offering_ratingNode)));
                                insertStatement.setInt(3, Integer.valueOf(xpath.evaluate("votes",offering_ratingNode)));
                                insertStatement.setDate(4, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",offering_ratingNode))));
                                insertStatement.setInt(5, Integer.valueOf(xpath.evaluate("flag_delete",offering_ratingNode)));
                                insertStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",offering_ratingNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }

                            updateStatement.clearParameters();
                        }
                    }
                    node.removeChild(offering_ratingNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("phone")){
                //Update phone numbers
                jLabelInfoSub.setText("Updating Phone Numbers");
                entityFound = false;
                int cntItem = 0;
                int nodeLength = node.getChildNodes().getLength();
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".phone (" +
                        "\"FK_COMPANY\", " +
                        "\"FK_PHONE_TYPE\" , " +
                        "\"COUNTRY_CODE\" , " +
                        "\"STATE_CODE\" , " +
                        "\"PHONE_NUMBER\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".phone set " +
                                "\"FK_COMPANY\" = ?, " +
                                "\"FK_PHONE_TYPE\" = ?, " +
                                "\"COUNTRY_CODE\" = ?, " +
                                "\"STATE_CODE\" = ?, " +
                                "\"PHONE_NUMBER\" = ?, " +
                                "\"DT_RECORD\" = ? ," +
                                "\"FLAG_DELETE\" = ? ," +
                                "\"GUID\" = ? " +
                                " WHERE GUID = ?", Statement.NO_GENERATED_KEYS);

                Node phoneNode = null;
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    setProgressValueSubSystem(cntItem * 100 / nodeLength);
                    jLabelInfoSub.setText("Updating Phone Numbers: " + cntItem + " of " + nodeLength);
                    phoneNode = node.getChildNodes().item(0);
                    if (!xpath.evaluate("@guid",phoneNode).equalsIgnoreCase("")) {
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM phone WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid",phoneNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if (rsDTRecord.next()) {
                            String dtRecord = xpath.evaluate("dt_record",phoneNode).trim();
                            if (new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            updateStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_company",phoneNode)));
                            updateStatement.setInt(2, Integer.valueOf(xpath.evaluate("fk_phone_type",phoneNode)));
                            updateStatement.setString(3, xpath.evaluate("country_code",phoneNode));
                            updateStatement.setString(4, xpath.evaluate("state_code",phoneNode));
                            updateStatement.setString(5, xpath.evaluate("phone_number",phoneNode));
                            updateStatement.setDate(6, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",phoneNode))));
                            updateStatement.setInt(7, Integer.valueOf(xpath.evaluate("flag_delete",phoneNode)));
                            updateStatement.setInt(8, Integer.valueOf(xpath.evaluate("@guid",phoneNode)));
                            updateStatement.setInt(9, Integer.valueOf(xpath.evaluate("@guid",phoneNode)));
                            if (updateStatement.executeUpdate() == 0) {
                                insertStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_company", phoneNode)));
                                insertStatement.setInt(2, Integer.valueOf(xpath.evaluate("fk_phone_type",phoneNode)));
                                insertStatement.setString(3, xpath.evaluate("country_code",phoneNode));
                                insertStatement.setString(4, xpath.evaluate("state_code",phoneNode));
                                insertStatement.setString(5, xpath.evaluate("phone_number",phoneNode));
                                insertStatement.setDate(6, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",phoneNode))));
                                insertStatement.setInt(7, Integer.valueOf(xpath.evaluate("flag_delete",phoneNode)));
                                insertStatement.setInt(8, Integer.valueOf(xpath.evaluate("@guid",phoneNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }

                            updateStatement.clearParameters();
                        }
                    }
                    node.removeChild(phoneNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("producer_rating")){
                //Update producer ratings
                jLabelInfoSub.setText("Updating Producer Rating");
                entityFound = false;
                int cntItem = 0;
                int nodeLength = node.getChildNodes().getLength();
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".producer_rating (" +
                        "\"FK_PRODUCER\", " +
                        "\"RATING\" , " +
                        "\"VOTES\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".producer_rating set " +
                                "\"FK_PRODUCER\" = ?, " +
                                "\"RATING\" = ?, " +
                                "\"VOTES\" = ?, " +
                                "\"DT_RECORD\" = ? ," +
                                "\"FLAG_DELETE\" = ? ," +
                                "\"GUID\" = ? " +
                                " WHERE GUID = ?", Statement.NO_GENERATED_KEYS);

                Node producer_ratingNode = null;
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    setProgressValueSubSystem(cntItem * 100 / nodeLength);
                    jLabelInfoSub.setText("Updating Producer Rating: " + cntItem + " of " + nodeLength);
                    producer_ratingNode = node.getChildNodes().item(0);
                    if (!xpath.evaluate("@guid",producer_ratingNode).equalsIgnoreCase("")) {
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM producer_rating WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid",producer_ratingNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if (rsDTRecord.next()) {
                            String dtRecord = xpath.evaluate("dt_record",producer_ratingNode).trim();
                            if (new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            updateStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_producer",producer_ratingNode)));
                            updateStatement.setDouble(2, Double.valueOf(xpath.evaluate("rating",producer_ratingNode)));
                            updateStatement.setInt(3, Integer.valueOf(xpath.evaluate("votes",producer_ratingNode)));
                            updateStatement.setDate(4, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",producer_ratingNode))));
                            updateStatement.setInt(5, Integer.valueOf(xpath.evaluate("flag_delete",producer_ratingNode)));
                            updateStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",producer_ratingNode)));
                            updateStatement.setInt(7, Integer.valueOf(xpath.evaluate("@guid",producer_ratingNode)));
                            if (updateStatement.executeUpdate() == 0) {
                                insertStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_producer",producer_ratingNode)));
                                insertStatement.setDouble(2, Double.valueOf(xpath.evaluate("rating",producer_ratingNode)));
                                insertStatement.setInt(3, Integer.valueOf(xpath.evaluate("votes",producer_ratingNode)));
                                insertStatement.setDate(4, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",producer_ratingNode))));
                                insertStatement.setInt(5, Integer.valueOf(xpath.evaluate("flag_delete",producer_ratingNode)));
                                insertStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",producer_ratingNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }
                            updateStatement.clearParameters();
                        }
                    }
                    node.removeChild(producer_ratingNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("province")){
                //Update provinces
                jLabelInfoSub.setText("Updating Provinces");
                entityFound = false;
                int cntItem = 0;
                int nodeLength = node.getChildNodes().getLength();
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".province (" +
                        "\"FK_COUNTRY\", " +
                        "\"NAME\" , " +
                        "\"DESCRIPTION\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".province set " +
                                "\"FK_COUNTRY\" = ?, " +
                                "\"NAME\" = ?, " +
                                "\"DESCRIPTION\" = ?, " +
                                "\"DT_RECORD\" = ? ," +
                                "\"FLAG_DELETE\" = ? ," +
                                "\"GUID\" = ? " +
                                " WHERE GUID = ?", Statement.NO_GENERATED_KEYS);

                Node provinceNode = null;
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    setProgressValueSubSystem(cntItem * 100 / nodeLength);
                    jLabelInfoSub.setText("Updating Provinces: " + cntItem + " of " + nodeLength);
                    provinceNode = node.getChildNodes().item(0);
                    if (!xpath.evaluate("@guid",provinceNode).equalsIgnoreCase("")) {
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM province WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid",provinceNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if (rsDTRecord.next()) {
                            String dtRecord = xpath.evaluate("dt_record",provinceNode).trim();
                            if (new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            updateStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_country",provinceNode)));
                            updateStatement.setString(2, xpath.evaluate("name",provinceNode));
                            updateStatement.setBinaryStream(3, new ByteArrayInputStream(xpath.evaluate("description",provinceNode).getBytes()),xpath.evaluate("description",provinceNode).getBytes().length);
                            updateStatement.setDate(4, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",provinceNode))));
                            updateStatement.setInt(5, Integer.valueOf(xpath.evaluate("flag_delete",provinceNode)));
                            updateStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",provinceNode)));
                            updateStatement.setInt(7, Integer.valueOf(xpath.evaluate("@guid",provinceNode)));
                            if (updateStatement.executeUpdate() == 0) {
                                insertStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_country",provinceNode)));
                                insertStatement.setString(2, xpath.evaluate("name",provinceNode));
                                insertStatement.setBinaryStream(3, new ByteArrayInputStream(xpath.evaluate("description",provinceNode).getBytes()),xpath.evaluate("description",provinceNode).getBytes().length);
                                insertStatement.setDate(4, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",provinceNode))));
                                insertStatement.setInt(5, Integer.valueOf(xpath.evaluate("flag_delete",provinceNode)));
                                insertStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",provinceNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }
                            updateStatement.clearParameters();
                        }
                    }
                    node.removeChild(provinceNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("vintage")){
                //Update vintages
                jLabelInfoSub.setText("Updating Vintages");
                entityFound = false;
                int cntItem = 0;
                int nodeLength = node.getChildNodes().getLength();
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".vintage (" +
                        "\"FK_WINE_COUNTRY\", " +
                        "\"YEAR\" , " +
                        "\"DESCRIPTION\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".vintage set " +
                                "\"FK_WINE_COUNTRY\" = ?, " +
                                "\"YEAR\" = ?, " +
                                "\"DESCRIPTION\" = ?, " +
                                "\"DT_RECORD\" = ? ," +
                                "\"FLAG_DELETE\" = ? ," +
                                "\"GUID\" = ? " +
                                " WHERE GUID = ?", Statement.NO_GENERATED_KEYS);

                Node vintageNode = null;
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    setProgressValueSubSystem(cntItem * 100 / nodeLength);
                    jLabelInfoSub.setText("Updating Vintages: " + cntItem + " of " + nodeLength);
                    vintageNode = node.getChildNodes().item(0);
                    if (!xpath.evaluate("@guid",vintageNode).equalsIgnoreCase("")) {
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM vintage WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid",vintageNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if (rsDTRecord.next()) {
                            String dtRecord = xpath.evaluate("dt_record",vintageNode).trim();
                            if (new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            updateStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_wine_country",vintageNode)));
                            updateStatement.setInt(2, Integer.valueOf(xpath.evaluate("year",vintageNode)));
                            updateStatement.setBinaryStream(3, new ByteArrayInputStream(xpath.evaluate("description",vintageNode).getBytes()),xpath.evaluate("description",vintageNode).getBytes().length);
                            updateStatement.setDate(4, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",vintageNode))));
                            updateStatement.setInt(5, Integer.valueOf(xpath.evaluate("flag_delete",vintageNode)));
                            updateStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",vintageNode)));
                            updateStatement.setInt(7, Integer.valueOf(xpath.evaluate("@guid",vintageNode)));
                            if (updateStatement.executeUpdate() == 0) {
                                insertStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_wine_country",vintageNode)));
                                insertStatement.setInt(2, Integer.valueOf(xpath.evaluate("year",vintageNode)));
                                insertStatement.setBinaryStream(3, new ByteArrayInputStream(xpath.evaluate("description",vintageNode).getBytes()),xpath.evaluate("description",vintageNode).getBytes().length);
                                insertStatement.setDate(4, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",vintageNode))));
                                insertStatement.setInt(5, Integer.valueOf(xpath.evaluate("flag_delete",vintageNode)));
                                insertStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",vintageNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }
                            updateStatement.clearParameters();
                        }
                    }
                    node.removeChild(vintageNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("ward")){
                //Update wards
                jLabelInfoSub.setText("Updating Wards");
                entityFound = false;
                int cntItem = 0;
                int nodeLength = node.getChildNodes().getLength();
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".ward (" +
                        "\"FK_DISTRICT\", " +
                        "\"NAME\" , " +
                        "\"DESCRIPTION\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".ward set " +
                                "\"FK_DISTRICT\" = ?, " +
                                "\"NAME\" = ?, " +
                                "\"DESCRIPTION\" = ?, " +
                                "\"DT_RECORD\" = ? ," +
                                "\"FLAG_DELETE\" = ? ," +
                                "\"GUID\" = ? " +
                                " WHERE GUID = ?", Statement.NO_GENERATED_KEYS);

                Node wardNode = null;
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    setProgressValueSubSystem(cntItem * 100 / nodeLength);
                    jLabelInfoSub.setText("Updating Wards: " + cntItem + " of " + nodeLength);
                    wardNode = node.getChildNodes().item(0);
                    if (!xpath.evaluate("@guid",wardNode).equalsIgnoreCase("")) {
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM ward WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid",wardNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if (rsDTRecord.next()) {
                            String dtRecord = xpath.evaluate("dt_record",wardNode).trim();
                            if (new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            updateStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_district",wardNode)));
                            updateStatement.setString(2, xpath.evaluate("name",wardNode));
                            updateStatement.setBinaryStream(3, new ByteArrayInputStream(xpath.evaluate("description",wardNode).getBytes()),xpath.evaluate("description",wardNode).getBytes().length);
                            updateStatement.setDate(4, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",wardNode))));
                            updateStatement.setInt(5, Integer.valueOf(xpath.evaluate("flag_delete",wardNode)));
                            updateStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",wardNode)));
                            updateStatement.setInt(7, Integer.valueOf(xpath.evaluate("@guid",wardNode)));
                            if (updateStatement.executeUpdate() == 0) {
                                insertStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_district",wardNode)));
                                insertStatement.setString(2, xpath.evaluate("name",wardNode));
                                insertStatement.setBinaryStream(3, new ByteArrayInputStream(xpath.evaluate("description",wardNode).getBytes()),xpath.evaluate("description",wardNode).getBytes().length);
                                insertStatement.setDate(4, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",wardNode))));
                                insertStatement.setInt(5, Integer.valueOf(xpath.evaluate("flag_delete",wardNode)));
                                insertStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",wardNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }
                            updateStatement.clearParameters();
                        }
                    }
                    node.removeChild(wardNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("website")){
                //Update websites
                jLabelInfoSub.setText("Updating Websites");
                entityFound = false;
                int cntItem = 0;
                int nodeLength = node.getChildNodes().getLength();
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".website (" +
                        "\"FK_COMPANY\", " +
                        "\"NAME\" , " +
                        "\"URL\" , " +
                        "\"DESCRIPTION\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".website set " +
                                "\"FK_COMPANY\" = ?, " +
                                "\"NAME\" = ?, " +
                                "\"URL\" = ?, " +
                                "\"DESCRIPTION\" = ?, " +
                                "\"DT_RECORD\" = ? ," +
                                "\"FLAG_DELETE\" = ? ," +
                                "\"GUID\" = ? " +
                                " where GUID = ?", Statement.NO_GENERATED_KEYS);

                Node websiteNode = null;
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    setProgressValueSubSystem(cntItem * 100 / nodeLength);
                    jLabelInfoSub.setText("Updating Websites: " + cntItem + " of " + nodeLength);
                    websiteNode = node.getChildNodes().item(0);
                    if (!xpath.evaluate("@guid",websiteNode).equalsIgnoreCase("")) {
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM website WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid",websiteNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if (rsDTRecord.next()) {
                            String dtRecord = xpath.evaluate("dt_record",websiteNode).trim();
                            if (new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            updateStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_company",websiteNode)));
                            updateStatement.setString(2, xpath.evaluate("name",websiteNode));
                            updateStatement.setString(3, xpath.evaluate("url",websiteNode));
                            updateStatement.setBinaryStream(4, new ByteArrayInputStream(xpath.evaluate("description",websiteNode).getBytes()),xpath.evaluate("description",websiteNode).getBytes().length);
                            updateStatement.setDate(5, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",websiteNode))));
                            updateStatement.setInt(6, Integer.valueOf(xpath.evaluate("flag_delete",websiteNode)));
                            updateStatement.setInt(7, Integer.valueOf(xpath.evaluate("@guid",websiteNode)));
                            updateStatement.setInt(8, Integer.valueOf(xpath.evaluate("@guid",websiteNode)));
                            if (updateStatement.executeUpdate() == 0) {
                                insertStatement.setInt(1, Integer.valueOf(xpath.evaluate("fk_company",websiteNode)));
                                insertStatement.setString(2, xpath.evaluate("name",websiteNode));
                                insertStatement.setString(3, xpath.evaluate("url",websiteNode));
                                insertStatement.setBinaryStream(4, new ByteArrayInputStream(xpath.evaluate("description",websiteNode).getBytes()),xpath.evaluate("description",websiteNode).getBytes().length);
                                insertStatement.setDate(5, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",websiteNode))));
                                insertStatement.setInt(6, Integer.valueOf(xpath.evaluate("flag_delete",websiteNode)));
                                insertStatement.setInt(7, Integer.valueOf(xpath.evaluate("@guid",websiteNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }
                            updateStatement.clearParameters();
                        }
                    }
                    node.removeChild(websiteNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("wine_country")){
                //Update wine countries
                jLabelInfoSub.setText("Updating Wine Countries");
                entityFound = false;
                int cntItem = 0;
                int nodeLength = node.getChildNodes().getLength();
                insertStatement = dao.getDbConnection().prepareStatement("insert into " + dao.getSchema_prefix() + ".wine_country (" +
                        "\"FK_COUNTRY\", " +
                        "\"DESCRIPTION\" , " +
                        "\"DT_RECORD\" , " +
                        "\"FLAG_DELETE\" , " +
                        "\"GUID\"" +
                        ") values (?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                updateStatement = dao.getDbConnection().prepareStatement(
                        "update " + dao.getSchema_prefix() + ".wine_country set " +
                                "\"FK_COUNTRY\" = ?, " +
                                "\"DESCRIPTION\" = ?, " +
                                "\"DT_RECORD\" = ? ," +
                                "\"FLAG_DELETE\" = ? ," +
                                "\"GUID\" = ? " +
                                " WHERE GUID = ?", Statement.NO_GENERATED_KEYS);

                Node wine_countryNode = null;
                while (node.getChildNodes().getLength() > 0) {
                    cntItem++;
                    doInsert = false;
                    setProgressValueSubSystem(cntItem * 100 / nodeLength);
                    jLabelInfoSub.setText("Updating Wine Countries: " + cntItem + " of " + nodeLength);
                    wine_countryNode = node.getChildNodes().item(0);
                    if (!xpath.evaluate("@guid",wine_countryNode).equalsIgnoreCase("")) {
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT dt_record FROM wine_country WHERE guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid",wine_countryNode));
                        ResultSet rsDTRecord = selectStatement.executeQuery();
                        if (rsDTRecord.next()) {
                            String dtRecord = xpath.evaluate("dt_record",wine_countryNode).trim();
                            if (new SimpleDateFormat("yyyy-MM-dd").parse(rsDTRecord.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                doInsert = true;
                            }
                        } else {
                            doInsert = true;
                        }
                        rsDTRecord.close();

                        if (doInsert) {
                            updateStatement.setInt(1, Integer.valueOf((xpath.evaluate("fk_country",wine_countryNode).equalsIgnoreCase("")?"0":xpath.evaluate("fk_country",wine_countryNode))));
                            updateStatement.setBinaryStream(2, new ByteArrayInputStream(xpath.evaluate("description",wine_countryNode).getBytes()),xpath.evaluate("description",wine_countryNode).getBytes().length);
                            updateStatement.setDate(3, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",wine_countryNode))));
                            updateStatement.setInt(4, Integer.valueOf(xpath.evaluate("flag_delete",wine_countryNode)));
                            updateStatement.setInt(5, Integer.valueOf(xpath.evaluate("@guid",wine_countryNode)));
                            updateStatement.setInt(6, Integer.valueOf(xpath.evaluate("@guid",wine_countryNode)));
                            if (updateStatement.executeUpdate() == 0) {
                                insertStatement.setInt(1, Integer.valueOf((xpath.evaluate("fk_country",wine_countryNode).equalsIgnoreCase("")?"0":xpath.evaluate("fk_country",wine_countryNode))));
                                insertStatement.setBinaryStream(2, new ByteArrayInputStream(xpath.evaluate("description",wine_countryNode).getBytes()),xpath.evaluate("description",wine_countryNode).getBytes().length);
                                insertStatement.setDate(3, java.sql.Date.valueOf(Globals.formatDateToCorrectType(xpath.evaluate("dt_record",wine_countryNode))));
                                insertStatement.setInt(4, Integer.valueOf(xpath.evaluate("flag_delete",wine_countryNode)));
                                insertStatement.setInt(5, Integer.valueOf(xpath.evaluate("@guid",wine_countryNode)));
                                insertStatement.executeUpdate();
                                insertStatement.clearParameters();
                            }
                            updateStatement.clearParameters();
                        }
                    }
                    node.removeChild(wine_countryNode);
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("food")){
                processBasicEntry(node);
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("style")){
                processBasicEntry(node);
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("colour")){
                processBasicEntry(node);
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("method")){
                processBasicEntry(node);
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("pedia")){
                processBasicEntry(node);
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("ADDRESS_TYPE")){
                processBasicEntry(node);
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("AWARD")){
                processBasicEntry(node);
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("AWARD_TYPE")){
                processBasicEntry(node);
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("CONTINENT")){
                processBasicEntry(node);
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("EMAIL_TYPE")){
                processBasicEntry(node);
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("FACTOR_TYPE")){
                processBasicEntry(node);
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("GRAPE_TYPE")){
                processBasicEntry(node);
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("OFFERING")){
                processBasicEntry(node);
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("offering_type")){
                processBasicEntry(node);
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("ORIGIN_TYPE")){
                processBasicEntry(node);
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("PHONE_TYPE")){
                processBasicEntry(node);
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("range2bottle")){
                entityFound = false;
                //Update Ranges associations with bottles
                if (xpath.evaluate("range2bottles",node,XPathConstants.NODE)!=null) {
                    jLabelInfoSub.setText("Associating wines with ranges");
                    for (int j = 0; j < node.getChildNodes().getLength(); j++) {
                        doInsert = false;
                        setProgressValueSubSystem(j*100/node.getChildNodes().getLength());
                        Node r2bNode = node.getChildNodes().item(j);
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT * FROM RANGE2BOTTLE where FK_BOTTLE = ? AND FK_RANGE = ?");
                        selectStatement.setString(1, xpath.evaluate("fk_bottle", r2bNode));
                        selectStatement.setString(2, xpath.evaluate("fk_range", r2bNode));
                        ResultSet rs = selectStatement.executeQuery();
                        entityFound = false;
                        while (rs.next()) {
                            if (rs.getString("fk_bottle").equalsIgnoreCase(xpath.evaluate("fk_bottle", r2bNode)) && rs.getString("fk_range").equalsIgnoreCase(xpath.evaluate("fk_range", r2bNode))) {
                                entityFound = true;
                                break;
                            }
                        }
                        if (!entityFound) {
                            ArrayList<String[]> columns = new ArrayList<>();
                            columns.add(new String[]{"guid",xpath.evaluate("@guid", r2bNode)});
                            columns.add(new String[]{"fk_bottle",xpath.evaluate("fk_bottle", r2bNode)});
                            columns.add(new String[]{"fk_range",xpath.evaluate("fk_range", r2bNode)});
                            insertDataIntoTable(r2bNode.getNodeName(), columns);
                        }
                        entityFound = false;
                    }
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("BOTTLE2AWARD")){
                entityFound = false;
                //Update wine bottle awards
                if (xpath.evaluate("BOTTLE2AWARD",node,XPathConstants.NODE)!=null) {
                    jLabelInfoSub.setText("Associating wine bottles with wards");
                    for (int j = 0; j < node.getChildNodes().getLength(); j++) {
                        doInsert = false;
                        setProgressValueSubSystem(j*100/node.getChildNodes().getLength());
                        Node b2aNode = node.getChildNodes().item(j);
                        String dtRecord = xpath.evaluate("dt_record",b2aNode).trim();
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT * FROM BOTTLE2AWARD where guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid", b2aNode));
                        ResultSet rs = selectStatement.executeQuery();
                        entityFound = false;
                        if (rs.next()) {
                            if (rs.getString("dt_record") == null || new SimpleDateFormat("yyyy-MM-dd").parse(rs.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                entityFound = true;
                                //Update field data
                                ArrayList<String[]> columns = new ArrayList<>();
                                columns.add(new String[]{"fk_bottle",xpath.evaluate("fk_bottle", b2aNode)});
                                columns.add(new String[]{"fk_award",xpath.evaluate("fk_award", b2aNode)});
                                columns.add(new String[]{"fk_award_type",xpath.evaluate("fk_award_type", b2aNode)});
                                columns.add(new String[]{"value",xpath.evaluate("value", b2aNode)});
                                columns.add(new String[]{"dt_record","'" + dtRecord + "'"});
                                columns.add(new String[]{"flag_delete",xpath.evaluate("flag_delete", b2aNode)});
                                UpdateRecord(columns, b2aNode.getNodeName(), rs.getString("guid"));
                            }
                        }
                        if (!entityFound) {
                            ArrayList<String[]> columns = new ArrayList<>();
                            columns.add(new String[]{"fk_bottle",xpath.evaluate("fk_bottle", b2aNode)});
                            columns.add(new String[]{"fk_award",xpath.evaluate("fk_award", b2aNode)});
                            columns.add(new String[]{"fk_award_type",xpath.evaluate("fk_award_type", b2aNode)});
                            columns.add(new String[]{"value",xpath.evaluate("value", b2aNode)});
                            columns.add(new String[]{"dt_record","'" + dtRecord + "'"});
                            columns.add(new String[]{"flag_delete",xpath.evaluate("flag_delete", b2aNode)});
                            insertDataIntoTable(b2aNode.getNodeName(), columns);
                        }
                        entityFound = false;
                    }
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("WINE_COUNTRY2GRAPE")){
                entityFound = false;
                //Update wine country grapes
                if (xpath.evaluate("WINE_COUNTRY2GRAPE",node,XPathConstants.NODE)!=null) {
                    jLabelInfoSub.setText("Associating countries with grapes");
                    for (int j = 0; j < node.getChildNodes().getLength(); j++) {
                        doInsert = false;
                        setProgressValueSubSystem(j*100/node.getChildNodes().getLength());
                        Node wc2gNode = node.getChildNodes().item(j);
                        String dtRecord = xpath.evaluate("dt_record",wc2gNode).trim();
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT * FROM WINE_COUNTRY2GRAPE where guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid", wc2gNode));
                        ResultSet rs = selectStatement.executeQuery();
                        entityFound = false;
                        if (rs.next()) {
                            if (rs.getString("dt_record") == null || new SimpleDateFormat("yyyy-MM-dd").parse(rs.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                entityFound = true;
                                //Update field data
                                ArrayList<String[]> columns = new ArrayList<>();
                                columns.add(new String[]{"fk_wine_country",xpath.evaluate("fk_wine_country", wc2gNode)});
                                columns.add(new String[]{"fk_grape",xpath.evaluate("fk_grape", wc2gNode)});
                                columns.add(new String[]{"description",xpath.evaluate("description", wc2gNode)});
                                columns.add(new String[]{"dt_record","'" + dtRecord + "'"});
                                columns.add(new String[]{"flag_delete",xpath.evaluate("flag_delete", wc2gNode)});
                                UpdateRecord(columns, wc2gNode.getNodeName(), rs.getString("guid"));
                            }
                        }
                        if (!entityFound) {
                            ArrayList<String[]> columns = new ArrayList<>();
                            columns.add(new String[]{"fk_wine_country",xpath.evaluate("fk_wine_country", wc2gNode)});
                            columns.add(new String[]{"fk_grape",xpath.evaluate("fk_grape", wc2gNode)});
                            columns.add(new String[]{"description",xpath.evaluate("description", wc2gNode)});
                            columns.add(new String[]{"dt_record","'" + dtRecord + "'"});
                            columns.add(new String[]{"flag_delete",xpath.evaluate("flag_delete", wc2gNode)});
                            insertDataIntoTable(wc2gNode.getNodeName(), columns);
                        }
                        entityFound = false;
                    }
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("WINE_COUNTRY2STYLE")){
                entityFound = false;
                //Update wine country styles
                if (xpath.evaluate("WINE_COUNTRY2STYLE",node,XPathConstants.NODE)!=null) {
                    jLabelInfoSub.setText("Associating countries with grapes");
                    for (int j = 0; j < node.getChildNodes().getLength(); j++) {
                        doInsert = false;
                        setProgressValueSubSystem(j*100/node.getChildNodes().getLength());
                        Node wc2sNode = node.getChildNodes().item(j);
                        String dtRecord = xpath.evaluate("dt_record",wc2sNode).trim();
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT * FROM WINE_COUNTRY2STYLE where guid = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid", wc2sNode));
                        ResultSet rs = selectStatement.executeQuery();
                        entityFound = false;
                        if (rs.next()) {
                            if (rs.getString("dt_record") == null || new SimpleDateFormat("yyyy-MM-dd").parse(rs.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) < 0) {
                                entityFound = true;
                                //Update field data
                                ArrayList<String[]> columns = new ArrayList<>();
                                columns.add(new String[]{"fk_wine_country",xpath.evaluate("fk_wine_country", wc2sNode)});
                                columns.add(new String[]{"fk_style",xpath.evaluate("fk_style", wc2sNode)});
                                columns.add(new String[]{"description",xpath.evaluate("description", wc2sNode)});
                                columns.add(new String[]{"dt_record","'" + dtRecord + "'"});
                                columns.add(new String[]{"flag_delete",xpath.evaluate("flag_delete", wc2sNode)});
                                UpdateRecord(columns, wc2sNode.getNodeName(), rs.getString("guid"));
                            }
                        }
                        if (!entityFound) {
                            ArrayList<String[]> columns = new ArrayList<>();
                            columns.add(new String[]{"fk_wine_country",xpath.evaluate("fk_wine_country", wc2sNode)});
                            columns.add(new String[]{"fk_style",xpath.evaluate("fk_style", wc2sNode)});
                            columns.add(new String[]{"description",xpath.evaluate("description", wc2sNode)});
                            columns.add(new String[]{"dt_record","'" + dtRecord + "'"});
                            columns.add(new String[]{"flag_delete",xpath.evaluate("flag_delete", wc2sNode)});
                            insertDataIntoTable(wc2sNode.getNodeName(), columns);
                        }
                        entityFound = false;
                    }
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("bottle2food")) {
                entityFound = false;
                // Update Wine bottle food
                if (xpath.evaluate("bottle2food",node,XPathConstants.NODE)!=null) {
                    jLabelInfoSub.setText("Associating wines with foods");
                    for (int j = 0; j < node.getChildNodes().getLength(); j++) {
                        entityFound = false;
                        setProgressValueSubSystem(j*100/node.getChildNodes().getLength());
                        Node b2fNode = node.getChildNodes().item(j);
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT * FROM BOTTLE2FOOD WHERE GUID = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid", b2fNode));
                        ResultSet rs = selectStatement.executeQuery();
                        String dtRecord = xpath.evaluate("dt_record",b2fNode).trim();
                        if (rs.next()) {
                            if (rs.getString("dt_record") != null && new SimpleDateFormat("yyyy-MM-dd").parse(rs.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) >= 0) {
                                entityFound = true;
                            } else {
                                entityFound = true;
                                //Update field data
                                ArrayList<String[]> columns = new ArrayList<>();
                                columns.add(new String[]{"fk_food",xpath.evaluate("fk_food", b2fNode)});
                                columns.add(new String[]{"fk_bottle",xpath.evaluate("fk_bottle", b2fNode)});
                                columns.add(new String[]{"dt_record","'" + dtRecord + "'"});
                                UpdateRecord(columns, b2fNode.getNodeName(), rs.getString("guid"));
                            }
                        }
                        if (!entityFound) {
                            ArrayList<String[]> columns = new ArrayList<>();
                            columns.add(new String[]{"guid",xpath.evaluate("@guid", b2fNode)});
                            columns.add(new String[]{"fk_food",xpath.evaluate("fk_food", b2fNode)});
                            columns.add(new String[]{"fk_bottle",xpath.evaluate("fk_bottle", b2fNode)});
                            columns.add(new String[]{"dt_record","'" + dtRecord + "'"});
                            insertDataIntoTable(b2fNode.getNodeName(), columns);
                        }
                        entityFound = false;
                    }
                }
            } else if (Globals.getNodeAttribute(node,"name").equalsIgnoreCase("bottle2grape")){
                entityFound = false;
                // Update Wine Bottle Grapes
                if (xpath.evaluate("bottle2grape",node,XPathConstants.NODE)!=null) {
                    jLabelInfoSub.setText("Associating wines with grapes");
                    for (int j = 0; j < node.getChildNodes().getLength(); j++) {
                        entityFound = false;
                        setProgressValueSubSystem(j*100/node.getChildNodes().getLength());
                        Node b2gNode = node.getChildNodes().item(j);
                        PreparedStatement selectStatement = dao.getDbConnection().prepareStatement("SELECT * FROM BOTTLE2GRAPE WHERE GUID = ?");
                        selectStatement.setString(1, xpath.evaluate("@guid", b2gNode));
                        ResultSet rs = selectStatement.executeQuery();
                        String dtRecord = xpath.evaluate("dt_record",b2gNode).trim();
                        if (rs.next()) {
                            if (rs.getString("dt_record") != null && new SimpleDateFormat("yyyy-MM-dd").parse(rs.getString("dt_record")).compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)) >= 0) {
                                entityFound = true;
                            } else {
                                entityFound = true;
                                //Update field data
                                ArrayList<String[]> columns = new ArrayList<>();
                                columns.add(new String[]{"percentage",xpath.evaluate("percentage", b2gNode)});
                                columns.add(new String[]{"fk_grape",xpath.evaluate("fk_grape", b2gNode)});
                                columns.add(new String[]{"fk_bottle",xpath.evaluate("fk_bottle", b2gNode)});
                                columns.add(new String[]{"fk_method",xpath.evaluate("fk_method", b2gNode)});
                                columns.add(new String[]{"dt_record","'" + dtRecord + "'"});
                                UpdateRecord(columns, b2gNode.getNodeName(), rs.getString("guid"));
                            }
                        }
                        if (!entityFound) {
                            ArrayList<String[]> columns = new ArrayList<>();
                            columns.add(new String[]{"guid",xpath.evaluate("@guid", b2gNode)});
                            columns.add(new String[]{"fk_grape",xpath.evaluate("fk_grape", b2gNode)});
                            columns.add(new String[]{"percentage",xpath.evaluate("percentage", b2gNode)});
                            columns.add(new String[]{"fk_method",xpath.evaluate("fk_method", b2gNode)});
                            columns.add(new String[]{"fk_bottle",xpath.evaluate("fk_bottle", b2gNode)});
                            columns.add(new String[]{"dt_record","'" + dtRecord + "'"});
                            insertDataIntoTable(b2gNode.getNodeName(), columns);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            updateOnlyTask.done();
        }

    }
}
