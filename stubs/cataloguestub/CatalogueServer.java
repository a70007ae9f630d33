/*
 * Stand-in for the online wine catalogue server that the catalogue sync (ui/SourceXMLUpdater) calls.
 * The real server cannot be had, so this small HTTP server answers its four requests on this machine:
 *   GET  /system_mvms/structure.php    the tables and columns of the catalogue data
 *   GET  /system_mvms/download.php     the list of weekly files, in week order
 *   GET  /system_mvms/weekly/<name>    one weekly file with that week's records
 *   POST /system_mvms/upload.php       the user's ratings and wishlist, kept per serial
 * Every answer is built from the data file catalogue.xml beside this file (read again for each
 * request) and from the request.
 * The program reaches it through the JVM settings -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT,
 * so requests arrive with the absolute URL as their target and are routed on the path alone.
 * Start: java stubs/cataloguestub/CatalogueServer.java [port] [data file] [upload folder]
 */
package cataloguestub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class CatalogueServer {

    private static final String WEEKLY_PATH = "/system_mvms/weekly/";

    private final File dataFile;
    private Document data;
    private final File uploadFolder;
    /** The last upload of each serial. */
    private final Map<String, String> uploads = new LinkedHashMap<String, String>();

    public CatalogueServer(File dataFile, File uploadFolder) throws Exception {
        this.dataFile = dataFile;
        this.uploadFolder = uploadFolder;
        this.data = readData();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File dataFile = new File(args.length > 1 ? args[1] : "stubs/cataloguestub/catalogue.xml");
        File uploadFolder = new File(args.length > 2 ? args[2] : "target/catalogue-uploads");
        start(port, new CatalogueServer(dataFile, uploadFolder));
        System.out.println("Catalogue stand-in listening on 127.0.0.1:" + port);
    }

    public static HttpServer start(int port, final CatalogueServer catalogue) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                catalogue.handle(exchange);
            } catch (Exception ex) {
                ex.printStackTrace();
                reply(exchange, 500, "");
            }
        });
        server.start();
        return server;
    }

    private Document readData() throws Exception {
        return parse(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
    }

    /**
     * The data file is read again for every request, so a week added to it is served at once.
     */
    private synchronized void handle(HttpExchange exchange) throws Exception {
        data = readData();
        String path = exchange.getRequestURI().getPath();
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
        if (path.endsWith("/system_mvms/structure.php")) {
            reply(exchange, 200, structure());
        } else if (path.endsWith("/system_mvms/download.php")) {
            reply(exchange, 200, download());
        } else if (path.contains(WEEKLY_PATH)) {
            Element week = weekByFileName(path.substring(path.lastIndexOf('/') + 1));
            reply(exchange, week == null ? 404 : 200, week == null ? "" : weeklyFile(week));
        } else if (path.endsWith("/system_mvms/upload.php") && "POST".equals(exchange.getRequestMethod())) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reply(exchange, 200, upload(body));
        } else {
            reply(exchange, 404, "");
        }
    }

    /**
     * One table element per table of the data, one child per field with its type, size and default.
     */
    String structure() {
        Map<String, Map<String, String>> tables = new LinkedHashMap<String, Map<String, String>>();
        for (Element table : elements(data.getDocumentElement(), "table")) {
            Map<String, String> columns = tables.computeIfAbsent(table.getAttribute("name"), k -> new LinkedHashMap<String, String>());
            for (Element record : elements(table, "record")) {
                for (Element field : children(record)) {
                    columns.put(field.getTagName(), type(field.getTagName()));
                }
            }
        }
        StringBuilder xml = new StringBuilder("<MivinemStructure><group>");
        for (Map.Entry<String, Map<String, String>> table : tables.entrySet()) {
            xml.append('<').append(table.getKey()).append('>');
            for (Map.Entry<String, String> column : table.getValue().entrySet()) {
                String type = column.getValue();
                xml.append('<').append(column.getKey()).append(" type=\"").append(type).append("\" size=\"")
                        .append(type.equals("varchar") ? "255" : "-1").append("\" default=\"")
                        .append(type.equals("int") || type.equals("double") ? "0" : "NULL").append("\"/>");
            }
            xml.append("</").append(table.getKey()).append('>');
        }
        return xml.append("</group></MivinemStructure>").toString();
    }

    private static String type(String field) {
        if (field.equals("dt_record")) {
            return "datetime";
        } else if (field.equals("description") || field.equals("tasting_notes")) {
            return "text";
        } else if (field.equals("vol")) {
            return "double";
        } else if (field.startsWith("fk_") || field.startsWith("flag_") || field.matches("year|ml|life|percentage")) {
            return "int";
        }
        return "varchar";
    }

    /**
     * The weekly files in week order, each with its size in KB (at least 1).
     */
    String download() {
        StringBuilder xml = new StringBuilder("<MivinemDownload datetime=\"" + escape(lastWeek().getAttribute("datetime")) + "\"><files>");
        for (Element week : elements(data.getDocumentElement(), "week")) {
            int kb = weeklyFile(week).getBytes(StandardCharsets.UTF_8).length / 1024 + 1;
            xml.append("<file><name>").append(fileName(week)).append("</name><path>").append(WEEKLY_PATH)
                    .append("</path><size>").append(kb).append("</size><data>week</data></file>");
        }
        return xml.append("</files></MivinemDownload>").toString();
    }

    /**
     * A week's records: one entity element per table, one element named after the table per record.
     */
    String weeklyFile(Element week) {
        StringBuilder xml = new StringBuilder("<MivinemDATA datetime=\"" + escape(week.getAttribute("datetime")) + "\"><catalogue>");
        for (Element table : elements(week, "table")) {
            String name = table.getAttribute("name");
            xml.append("<entity name=\"").append(name).append("\">");
            for (Element record : elements(table, "record")) {
                xml.append('<').append(name).append(" guid=\"").append(record.getAttribute("guid")).append("\">");
                for (Element field : children(record)) {
                    xml.append('<').append(field.getTagName()).append('>').append(escape(field.getTextContent().trim()))
                            .append("</").append(field.getTagName()).append('>');
                }
                xml.append("</").append(name).append('>');
            }
            xml.append("</entity>");
        }
        return xml.append("</catalogue></MivinemDATA>").toString();
    }

    /**
     * Keeps an upload that names its serial, and answers an error for one it cannot read.
     */
    synchronized String upload(String body) {
        try {
            String xml = URLDecoder.decode(body.startsWith("xml=") ? body.substring(4) : body, "UTF-8");
            Element root = parse(xml).getDocumentElement();
            String serial = root.getElementsByTagName("serial_number").getLength() > 0
                    ? root.getElementsByTagName("serial_number").item(0).getTextContent().trim() : "";
            if (!root.getTagName().equals("MivinemUpload") || serial.isEmpty()) {
                return error(101, "The upload names no licence serial number.");
            }
            uploads.put(serial, xml);
            uploadFolder.mkdirs();
            Files.write(new File(uploadFolder, serial.replaceAll("[^A-Za-z0-9-]", "_") + ".xml").toPath(), xml.getBytes(StandardCharsets.UTF_8));
            return "<CentralLibrary/>";
        } catch (Exception ex) {
            return error(100, "The upload could not be read: " + ex.getMessage());
        }
    }

    public synchronized String getUpload(String serial) {
        return uploads.get(serial);
    }

    private static String error(int code, String description) {
        return "<CentralLibrary><errors><error><code>" + code + "</code><description>" + escape(description)
                + "</description></error></errors></CentralLibrary>";
    }

    private Element weekByFileName(String name) {
        for (Element week : elements(data.getDocumentElement(), "week")) {
            if (fileName(week).equals(name)) {
                return week;
            }
        }
        return null;
    }

    private Element lastWeek() {
        NodeList weeks = data.getDocumentElement().getElementsByTagName("week");
        return (Element) weeks.item(weeks.getLength() - 1);
    }

    private static String fileName(Element week) {
        return "mivinem_data_" + week.getAttribute("year") + String.format("%02d", Integer.parseInt(week.getAttribute("number"))) + ".xml";
    }

    private static Iterable<Element> elements(Element parent, String tag) {
        java.util.List<Element> list = new java.util.ArrayList<Element>();
        NodeList nodes = parent.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++) {
            list.add((Element) nodes.item(i));
        }
        return list;
    }

    private static Iterable<Element> children(Element parent) {
        java.util.List<Element> list = new java.util.ArrayList<Element>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                list.add((Element) node);
            }
        }
        return list;
    }

    private static Document parse(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }
}
