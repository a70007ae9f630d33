package garrotor.mivinem.ui;
import garrotor.mivinem.DBObjects.DBHistory;
import garrotor.mivinem.DBObjects.DBLocation;
import garrotor.mivinem.DBObjects.DBStock;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.PieDrawer;
import garrotor.mivinem.util.PieValue;

import com.sun.java.swing.SwingUtilities2;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Mivinem extends javax.swing.JFrame {

    private Debugger debugger = null;

    private static Font font13Bold = new Font("Arial", Font.BOLD, 13);
    private static Font font10Plain = new Font("Arial", Font.PLAIN, 10);

    private JPanel buildGenereicPieGraph(ArrayList<PieValue> pageDistrebutionSlices, String headText,
	    String helptext, int maxWidth) {
	/** counters. */
	int bound_x = 0, bound_y = 2, bound_with = 0, bound_height = 0;

	JPanel piePanel = new JPanel();
	piePanel.setOpaque(true);
	piePanel.setBackground(Color.WHITE);
	piePanel.setMinimumSize(new java.awt.Dimension(maxWidth, 180));
	piePanel.setPreferredSize(new java.awt.Dimension(maxWidth, 180));
	// Null layout means every child must get setBounds and the panel size must be set by hand,
	// since children give it no size.
	piePanel.setLayout(null);

	JLabel jlabelPieHead = new JLabel(headText);
	// Requests anti-aliased text through an internal Swing key.
	jlabelPieHead.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
	jlabelPieHead.setVerticalAlignment(JLabel.CENTER);
	jlabelPieHead.setVerticalTextPosition(JLabel.CENTER);
	jlabelPieHead.setFont(font13Bold);
	piePanel.add(jlabelPieHead);

	jlabelPieHead.setBounds(bound_x, bound_y, maxWidth - 5, 16);
	bound_y += 18;

	// The html wrapper lets the label wrap over lines, so markup in the text is rendered.
	JLabel jlabelNote = new JLabel("<html>" + helptext + "</html>");
	jlabelNote.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
	jlabelNote.setVerticalAlignment(JLabel.TOP);
	jlabelNote.setVerticalTextPosition(JLabel.TOP);
	jlabelNote.setFont(font10Plain);
	piePanel.add(jlabelNote);

	jlabelNote.setBounds(bound_x, bound_y, maxWidth - 10, 40);
	bound_y += 10;

	JPanel newPanel = new PieDrawer(pageDistrebutionSlices);
	newPanel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
	newPanel.setOpaque(true);
	piePanel.add(newPanel);

	bound_x = 0;
	bound_with = 150;
	bound_height = 150;
	newPanel.setBounds(bound_x, bound_y, bound_with, bound_height);

	bound_y += 150;

	// Table rows need 45 pixels plus 20 per slice, e.g. 3 slices give 105.
	int containerHeight = 45 + (pageDistrebutionSlices.size() * 20);

	try {
	    // Width leaves 165 pixels for the 150-wide pie on the left. On a parse or database failure
	    // the table is left out and the panel is still returned.
	    piePanel.add(buildGenericPieValuesTable(pageDistrebutionSlices, maxWidth - 165, containerHeight, 50, 150,
		    this, true));
	} catch (ParseException ex) {
        ex.printStackTrace();

	} catch (SQLException ex) {
        ex.printStackTrace();

	}

	// Grows past the default 180 only from 3 slices on: 45 + 3*20 + 50 = 155 > 150, while 2 slices
	// (135) keep 180.
	if (containerHeight + 50 > 150) {
	    piePanel.setPreferredSize(new java.awt.Dimension(maxWidth - 10, containerHeight + 50));
	    piePanel.setBounds(0, 0, maxWidth - 10, containerHeight + 50);
	} else {
	    piePanel.setPreferredSize(new java.awt.Dimension(maxWidth - 10, 180));
	    piePanel.setBounds(0, 0, maxWidth - 10, 180);
	}
	return piePanel;
    }

    private JPanel buildJournalTable(DBStock stockItem, String headText, String description, int maxWidth)
	    throws SQLException, ParseException {

	/** counters. */
	int bound_y = 2;

	ArrayList<PieValue> journalSlices = new ArrayList<PieValue>();
	ArrayList<DBHistory> stockHistory = DBStock.getStockHistory(stockItem.getID(), mivinemDAO.getDbConnection(),
		mivinemDAO.getSchema_prefix());
	for (DBHistory histItem : stockHistory) {
	    // A qty that is not numeric throws NumberFormatException out of this method.
	    journalSlices.add(new PieValue(Double.valueOf(histItem.getProperty("qty")).doubleValue(), Color.BLACK,
		    histItem.getProperty("dt_record"), histItem.getProperty("pirce")));
	}

	JPanel piePanel = new JPanel();
	piePanel.setOpaque(true);
	piePanel.setBackground(Color.WHITE);
	piePanel.setMinimumSize(new java.awt.Dimension(maxWidth, maxWidth));
	piePanel.setPreferredSize(new java.awt.Dimension(maxWidth, maxWidth));
	piePanel.setLayout(null);

	JLabel jlabelPieHead = new JLabel(headText);
	jlabelPieHead.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
	jlabelPieHead.setVerticalAlignment(JLabel.CENTER);
	jlabelPieHead.setVerticalTextPosition(JLabel.CENTER);
	jlabelPieHead.setFont(font13Bold);
	piePanel.add(jlabelPieHead);

	jlabelPieHead.setBounds(0, bound_y, maxWidth - 5, 16);
	bound_y += 18;

	JLabel jLabelDescription = new JLabel("<html>" + description + "</html>");
	jLabelDescription.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
	jLabelDescription.setFont(font10Plain);
	jLabelDescription.setVerticalAlignment(JLabel.TOP);
	jLabelDescription.setVerticalTextPosition(JLabel.TOP);
	piePanel.add(jLabelDescription);

	jLabelDescription.setBounds(0, bound_y, maxWidth, 40);
	bound_y += 45;

	// 20 pixels plus 20 per history row, e.g. 4 rows give 100 and a final height of
	// 2+18+45+100+10+20 = 195.
	int containerHeight = 20 + (stockHistory.size() * 20);
	piePanel.add(buildStockJournalTable(stockHistory, maxWidth, containerHeight, bound_y, 0, this));

	bound_y += (containerHeight);

	bound_y += 10;
	piePanel.setMinimumSize(new java.awt.Dimension(maxWidth - 5, bound_y + 20));
	piePanel.setPreferredSize(new java.awt.Dimension(maxWidth - 5, bound_y + 20));

	return piePanel;
    }

    public JPanel buildStockDistrebutionPanel(DBStock stockItem, String headText, String description, int maxWidth,
	    ImageIcon homeIcon, ImageIcon sendBoxIcon, ImageIcon cabinetIcon) throws SQLException, ParseException {

	/** counters. */
	int bound_X = 5, bound_y = 2;
	// Content width is 15 less than passed and the panel 5 less, e.g. 300 gives 285 and 295.
	maxWidth -= 15;

	JPanel jPanelStockDistrebutionPanel = new JPanel();
	jPanelStockDistrebutionPanel.setLayout(null);
	jPanelStockDistrebutionPanel.setMinimumSize(new java.awt.Dimension(maxWidth + 10, 180));
	jPanelStockDistrebutionPanel.setPreferredSize(new java.awt.Dimension(maxWidth + 10, 180));
	jPanelStockDistrebutionPanel.setBackground(Color.WHITE);

	// An empty head skips the label and its 18-pixel shift; a null head throws.
	if (!headText.equalsIgnoreCase("")) {
	    /** head label */
	    JLabel jLabelHeadLabel = new JLabel(headText);
	    jLabelHeadLabel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
	    jLabelHeadLabel.setFont(font13Bold);
	    jPanelStockDistrebutionPanel.add(jLabelHeadLabel);

	    jLabelHeadLabel.setBounds(bound_X, 0, maxWidth, 16);

	    bound_y += 18;
	}

	if (!description.equalsIgnoreCase("")) {
	    JLabel jLabelDescription = new JLabel("<html>" + description + "</html>");
	    jLabelDescription.setVerticalAlignment(JLabel.TOP);
	    jLabelDescription.setVerticalTextPosition(JLabel.TOP);
	    jLabelDescription.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
	    jLabelDescription.setFont(font10Plain);
	    jPanelStockDistrebutionPanel.add(jLabelDescription);

	    jLabelDescription.setBounds(bound_X, bound_y, maxWidth, 40);
	    bound_y += 45;
	}

	ArrayList<DBLocation> locationsOfStock = new ArrayList<DBLocation>();
	/** shelved quantities and shelf names of the selected stock item. */
	ArrayList<String[]> stockShelvedQtys = DBStock.getShelvedQTYAndShelfnames(getSelectedStockItem().getID(),
		mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger);

	// 40 pixels plus 20 per shelf row.
	int containerHeight = 40 + (stockShelvedQtys.size() * 20);
	jPanelStockDistrebutionPanel.add(buildStockDistributionTable(locationsOfStock, stockShelvedQtys, maxWidth,
		containerHeight, bound_y, 5, this));

	bound_y += containerHeight;

	// Height ends at the table bottom with no padding below.
	jPanelStockDistrebutionPanel.setMinimumSize(new java.awt.Dimension(maxWidth + 10, bound_y));
	jPanelStockDistrebutionPanel.setPreferredSize(new java.awt.Dimension(maxWidth + 10, bound_y));

	return jPanelStockDistrebutionPanel;
    }

    private boolean isInLocationList(ArrayList<DBLocation> locationsOfStock, int id) {
	// Returns on the first match; an empty list gives false.
	for (DBLocation loc : locationsOfStock) {
	    if (loc.getID() == id)
		return true;
	}
	return false;
    }

    private JavaDBDao mivinemDAO = null;

}
