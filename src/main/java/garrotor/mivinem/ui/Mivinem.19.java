package garrotor.mivinem.ui;

import garrotor.mivinem.DBObjects.DBBottle;
import garrotor.mivinem.DBObjects.DBGrape;
import garrotor.mivinem.DBObjects.DBLocation;
import garrotor.mivinem.DBObjects.DBProducer;
import garrotor.mivinem.DBObjects.DBRegion;
import garrotor.mivinem.DBObjects.DBShelf;
import garrotor.mivinem.DBObjects.DBWine_Country;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.TableCellContentRenderer;
import garrotor.mivinem.util.TableHeaderRenderer;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Main frame; its dashboard builders fill panels for the selected producer, region or grape using
 * absolute bounds.
 */
public class Mivinem extends JFrame {

	private JavaDBDao mivinemDAO = null;
	private ArrayList<DBProducer> producers = new ArrayList<DBProducer>();
	private ArrayList<DBBottle> bottles = new ArrayList<DBBottle>();

	private Debugger debugger = null;

	private String[] columnHeardersDistributionTableForDashboard = { "#", "Location", "Shelf", "Qty" };
	/**
	 * These selections drive the dashboards; a null selection shows a "not found" message instead.
	 */
	private DBProducer selectedProducer = null;
	private DBRegion selectedRegion = null;
	private DBGrape selectedGrape = null;

	//dashboard components
	private JPanel jPanelGSGrapesDisplay;	
	private JPanel jPanelGSRegionsDisplay;
	private JPanel jPanelMain;
	private JPanel jPanelProducerDetailsContainer;


	/**
	 * Build the jtable for display the stock distribution
	 * 
	 * @param locationsOfStock
	 * @param stockShelvedQtys
	 * @param tableWidth
	 * @param containerHeight
	 * @param yCord
	 * @param xCord
	 * @param parent
	 * @return
	 * @throws SQLException
	 * @throws ParseException 
	 */
	private JPanel buildStockDistributionTable(ArrayList<DBLocation> locationsOfStock, ArrayList<String[]> stockShelvedQtys, int tableWidth, int containerHeight, int yCord, int xCord, Frame parent) throws SQLException, ParseException {
		JPanel jPanelStockTable = new JPanel();
		jPanelStockTable.setPreferredSize(new Dimension(tableWidth, containerHeight));

		JScrollPane jScrollPaneStockTable = new JScrollPane();
		jScrollPaneStockTable.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, Color.WHITE));
		jScrollPaneStockTable.getViewport().setBorder(null);

		//build the table
		int rowSize = -1;
		// Each entry is read as {kind, shelf id, location id, quantity}, all strings. Ids and
		// quantities go through Integer.parseInt, so a non-numeric value throws
		// NumberFormatException.
		for (String[] strItem : stockShelvedQtys) {
			if (strItem[0].equalsIgnoreCase("Boxed") && !strItem[3].equalsIgnoreCase("0")) {
				rowSize = stockShelvedQtys.size();
				break;
			}
		}

		if (rowSize == -1)
			rowSize = stockShelvedQtys.size();


		// The model gets one row beyond the stock entries to hold the Total line. Both branches
		// above yield stockShelvedQtys.size(), so it always has size + 1 rows.
		JTable jTableStock = new JTable(new DefaultTableModel(columnHeardersDistributionTableForDashboard, rowSize + 1) {

			// The table is display-only; no cell can be edited.
			@Override
			public boolean isCellEditable(int rowIndex, int mColIndex) {
				return false;
			}
		});

		jTableStock.setRowSelectionAllowed(true);
		jTableStock.setBorder(null);
		jTableStock.setRowHeight(20);

		//borders and colours
		jTableStock.getTableHeader().setDefaultRenderer(new TableHeaderRenderer());
		jTableStock.setGridColor(Color.decode("#EAECF0"));

		int rowCount = 0;
		ImageIcon icon = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/zoom_16.png"));

		int totalValue = 0;
		//load the locations with their shelves
		for (String[] strItem : stockShelvedQtys) {
			// The total counts every entry, boxed stock included.
			totalValue += Integer.parseInt(strItem[3]);

			// Location 0 is never loaded from the database. A "Boxed" entry with location 0 and a
			// non-zero quantity is always written to row 0, and rowCount becomes 1 so the shelf
			// rows start after it.
			if (!isInLocationList(locationsOfStock, Integer.parseInt(strItem[2]) )  && Integer.parseInt(strItem[2]) != 0) {
				DBLocation newDBLoc = new DBLocation(mivinemDAO.getSchema_prefix());
				newDBLoc.setConn(mivinemDAO.getDbConnection());
				newDBLoc.loadFromDB(Integer.parseInt(strItem[2]));

				// This adds to the caller's list, so locationsOfStock comes back holding every
				// location met here, each with its shelves appended below.
				locationsOfStock.add(newDBLoc);
			} else if (strItem[0].equalsIgnoreCase("Boxed") && strItem[2].equalsIgnoreCase("0") && !strItem[3].equalsIgnoreCase("0")) {
				JLabel jLabelIcon = new JLabel(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/sendbox_24.png")));
				JLabel jLabelLoc = new JLabel("Boxed");
				JLabel jLabelQty = new JLabel(strItem[3]);

				// The Object[] pairs tag cells for TableCellContentRenderer, which is installed on
				// every column further down.
				jTableStock.setValueAt(new Object[] {TableCellContentRenderer.tableIDEnums.NUMBER, String.valueOf(1) }, 0, 0);
				jTableStock.setValueAt("", 0, 1);
				jTableStock.setValueAt("Boxed", 0, 2);
				jTableStock.setValueAt(new Object[] {TableCellContentRenderer.tableIDEnums.NUMBER, String.valueOf(strItem[3]) }, 0, 3);
				rowCount = 1;
			}

			for (DBLocation loc : locationsOfStock) {
				// A quantity of "0" is matched as text, so that shelf gets no row, though it still
				// adds 0 to the total. Locations already in the list when passed in also collect
				// shelves here.
				if (loc.getID() == Integer.parseInt(strItem[2]) && !strItem[3].equalsIgnoreCase("0")) {
					DBShelf newDBShelf = new DBShelf(mivinemDAO.getSchema_prefix());
					newDBShelf.setConn(mivinemDAO.getDbConnection());
					newDBShelf.loadFromDB(Integer.parseInt(strItem[1]));
					newDBShelf.setQtyOfStock(strItem[3]);

					loc.getShelves().add(newDBShelf);
				}
			}

		}


		//draw the table from the shelved stock list
		for (DBLocation loc : locationsOfStock) {
			for (DBShelf dbShelf : loc.getShelves()) {

				// Row numbers are shown one-based, following on from any Boxed row.
				jTableStock.setValueAt(new Object[] {TableCellContentRenderer.tableIDEnums.NUMBER, String.valueOf(rowCount + 1) }, rowCount, 0);
				jTableStock.setValueAt(loc.getProperty("name"), rowCount, 1);
				jTableStock.setValueAt(dbShelf.getProperty("name"), rowCount, 2);
				jTableStock.setValueAt(new Object[] {TableCellContentRenderer.tableIDEnums.NUMBER, String.valueOf(dbShelf.getQtyOfStock()) }, rowCount, 3);

				rowCount++;
			}
		}

		//the total row
		jTableStock.setValueAt("", rowCount, 0);
		jTableStock.setValueAt("", rowCount, 1);
		jTableStock.setValueAt("Total", rowCount, 2);
		jTableStock.setValueAt(new Object[] {TableCellContentRenderer.tableIDEnums.NUMBER, String.valueOf(totalValue) }, rowCount, 3);

		for (int i = 0; i < jTableStock.getColumnModel().getColumnCount(); i++) {
			jTableStock.getColumnModel().getColumn(i).setCellRenderer(new TableCellContentRenderer());
		}

		// Min, max and preferred are all 30 so the number column keeps a fixed width.
		jTableStock.getColumnModel().getColumn(0).setMinWidth(30);
		jTableStock.getColumnModel().getColumn(0).setMaxWidth(30);
		jTableStock.getColumnModel().getColumn(0).setPreferredWidth(30);
		// Integer division runs before the multiply: a width of 450 gives 450/100 = 4, times 35 =
		// 140 px rather than 157, and any width under 100 gives 0.
		jTableStock.getColumnModel().getColumn(2).setPreferredWidth(tableWidth/100 * 35);
		jTableStock.getColumnModel().getColumn(2).setPreferredWidth(tableWidth/100 * 35);
		jTableStock.getColumnModel().getColumn(3).setPreferredWidth(tableWidth/100 * 15);

		jScrollPaneStockTable.setBackground(Color.WHITE);
		jTableStock.setBackground(Color.WHITE);
		jPanelStockTable.setBackground(Color.WHITE);
		jScrollPaneStockTable.getViewport().setBackground(Color.WHITE);

		jScrollPaneStockTable.setViewportView(jTableStock);

		// With no layout manager the scroll pane shows only because of the setBounds below. The
		// returned panel likewise needs a parent that honours xCord and yCord.
		jPanelStockTable.setLayout(null);
		jPanelStockTable.add(jScrollPaneStockTable);

		jScrollPaneStockTable.setBounds(0, 0, tableWidth, containerHeight);
		jPanelStockTable.setBounds(xCord, yCord, tableWidth, containerHeight);

		return jPanelStockTable;

	}


	private void GSBuildProducersDashBoard() {
		jPanelProducerDetailsContainer.removeAll();
		
		//get the size of the scroller panel that we are holding the data in
		int width = jPanelProducerDetailsContainer.getParent().getWidth();
		// Width is the larger of the parent width and the main panel width less 18, so content
		// still gets a usable width while the parent reports 0 before layout.
		if (width < (jPanelMain.getSize().getWidth() - 18) )
			width = jPanelMain.getSize().width - 18;


		ImageIcon image = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/industry_48.png"));


		if (selectedProducer != null) {
			// totalHeight is the running y offset. Each step places its component at it and then
			// adds its height, so the order of the steps is the vertical order on screen.
			int totalHeight = 0;

			JPanel genericHeader = GSGenericHeaderBuilder(image, selectedProducer.getProperty("name"), selectedProducer.getProperty("description"), width - 10);

			image = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/pyramid_48.png"));
			JPanel genericRegion = GSGenericHeaderBuilder(image, (selectedRegion != null ? selectedRegion.getProperty("name") : "Not Specified"), (selectedRegion != null ? selectedRegion.getProperty("description") : ""), width - 10);

			//build the header
			totalHeight += genericHeader.getPreferredSize().height;
			jPanelProducerDetailsContainer.add(genericHeader);
			genericHeader.setBounds(5, 0, width - 10, totalHeight);

			//add seperator
			jPanelProducerDetailsContainer.add(buildSeperator(width - 8, 0, totalHeight, JSeparator.HORIZONTAL));
			totalHeight += 5;

			//add the region of the producer
			jPanelProducerDetailsContainer.add(genericRegion);
			genericRegion.setBounds(5, totalHeight, width - 10, genericRegion.getPreferredSize().height);
			totalHeight += genericRegion.getPreferredSize().height;
			totalHeight += 10;

			//add seperator
			jPanelProducerDetailsContainer.add(buildSeperator(width - 8, 0, totalHeight, JSeparator.HORIZONTAL));
			totalHeight += 5;

			image = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/avalaibity_48.png"));
			JPanel genericDescriptor = GSGenericHeaderBuilder(image, "Wine List", "Below is a list of wines that are produced by <b><i>" + selectedProducer.getProperty("name") + "</i></b>." , width - 10);
			jPanelProducerDetailsContainer.add(genericDescriptor);
			genericDescriptor.setBounds(0, totalHeight, width, genericDescriptor.getPreferredSize().height);
			totalHeight += genericDescriptor.getPreferredSize().height;
			totalHeight += 5;

			//add a navigator
			buildDashboardNavigator(width, jPanelProducerDetailsContainer, 0, totalHeight, 0); // 0 is for producers
			totalHeight += 24;
			totalHeight += 5; // padding

			//build the wines jtable for the selected producer
			try {
				if (bottles.size() > 0) {
					int rows = 0;
					if (bottles.size() <= 25) {
						rows = bottles.size();
					} else {
						// With more than 25 bottles at most 25 rows show. Fewer show when the
						// offset from getDispalyXofY() leaves less: 60 bottles at 50 gives 25 -
						// (75 - 60) = 10 rows.
						if ((getDispalyXofY() + 25) > bottles.size())
							rows = 25 - ((getDispalyXofY() + 25) - bottles.size());
						else
							rows = 25;
					}
					
					// The height grows 20 px per row plus 65, so 25 rows take 565 px.
					int containerHeight = rows * 20 + 65;

					jPanelProducerDetailsContainer.add(buildGLOBALSearchBottlesTable(bottles, width - 15, containerHeight, totalHeight, 5, this, false));
					totalHeight += containerHeight;
					totalHeight += 15;
				} else {
					jPanelProducerDetailsContainer.add(GlobalSearchNotFound(image, "There are currently no wines associated with this producer!", width - 10, 40, totalHeight, 0));
					totalHeight += 65;
				}
			} catch (SQLException ex) {
				ex.printStackTrace();
			} catch (ParseException ex) {
				ex.printStackTrace();
			}

			// The preferred size comes from the final totalHeight so a scrolling parent covers all
			// the content.
			jPanelProducerDetailsContainer.setPreferredSize(new Dimension(width, totalHeight));
			jPanelProducerDetailsContainer.repaint();
		} else {
			// With no producer only the message is added; the preferred size is not changed.
			jPanelProducerDetailsContainer.add(GlobalSearchNotFound(image, "No producer details to display!", width - 10, 40, 0, 0));
		}

	}


	private void GSBuildRegionsDashBoard() {
		ImageIcon image = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/pyramid_48.png"));


		jPanelGSRegionsDisplay.removeAll();

		//get the size of the scroller panel that we are holding the data in
		int width = jPanelGSRegionsDisplay.getParent().getWidth();
		if (width < (jPanelMain.getSize().getWidth() - 18) )
			width = jPanelMain.getSize().width - 18;


		if (selectedRegion != null) {
			int totalHeight = 0;

			image = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/pyramid_48.png"));
			JPanel genericRegion = GSGenericHeaderBuilder(image, (selectedRegion != null ? selectedRegion.getProperty("name") : "Not Specified"), (selectedRegion != null ? selectedRegion.getProperty("description") : ""), width - 10);

			JPanel genericCountry = new JPanel();
			if (selectedProducer != null) {
				image = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/internet_48.png"));
				// The country comes from the selected producer's fk_wine_country, not from the
				// region. The parse is outside the try, so a non-numeric key propagates out of
				// this method.
				DBWine_Country selectedCountry = DBWine_Country.getCountryByID(Integer.parseInt(selectedProducer.getProperty("fk_wine_country")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger);

				if (selectedCountry != null) {
					genericCountry = GSGenericHeaderBuilder(image, selectedCountry.getDbCountry().getProperty("name"), selectedCountry.getProperty("description"), width - 10);
				} else {
					genericCountry = GlobalSearchNotFound(image, "No Country details were found to display!", width - 10, 40, totalHeight, 0);
				}
			} else {
				genericCountry = GlobalSearchNotFound(image, "No Country details were found to display!", width - 10, 40, totalHeight, 0);
			}

			//build the header
			jPanelGSRegionsDisplay.add(genericRegion);
			genericRegion.setBounds(5, 0, width - 10, genericRegion.getPreferredSize().height);
			totalHeight += genericRegion.getPreferredSize().height;

			//add seperator
			jPanelGSRegionsDisplay.add(buildSeperator(width - 8, 0, totalHeight, JSeparator.HORIZONTAL));
			totalHeight += 5;

			//add the country
			jPanelGSRegionsDisplay.add(genericCountry);
			genericCountry.setBounds(5, totalHeight, width - 10, genericCountry.getPreferredSize().height);
			totalHeight += genericCountry.getPreferredSize().height;

			//add seperator
			jPanelGSRegionsDisplay.add(buildSeperator(width - 8, 0, totalHeight, JSeparator.HORIZONTAL));
			totalHeight += 5;

			image = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/industry_48.png"));
			JPanel genericDescriptor = GSGenericHeaderBuilder(image, "Producer List", "Below is a list of producers that are also form the <b><i>" + (selectedRegion != null ? selectedRegion.getProperty("name") : "Not Specified") + "</i></b> region." , width - 10);
			jPanelGSRegionsDisplay.add(genericDescriptor);
			genericDescriptor.setBounds(0, totalHeight, width, genericDescriptor.getPreferredSize().height);
			totalHeight += genericDescriptor.getPreferredSize().height;
			totalHeight += 5;

			buildDashboardNavigator(width, jPanelGSRegionsDisplay, 0, totalHeight, 3); // 3 is for regions
			totalHeight += 24;
			totalHeight += 5; // padding
			try {
				if (selectedRegion != null) {
					if (producers.size() > 0) {

						int rows = 0;
						if (producers.size() <= 25) {
							rows = producers.size();
						} else {
							if ((getDispalyXofY() + 25) > producers.size())
								rows = 25 - ((getDispalyXofY() + 25) - producers.size());
							else
								rows = 25;
						}
						
						int containerHeight = rows * 20 + 65;

						jPanelGSRegionsDisplay.add(buildGLOBALSearchPRoducersTable(producers, width - 15, containerHeight, totalHeight, 5, this));
						totalHeight += containerHeight;
						totalHeight += 15;
					} else {
						jPanelGSRegionsDisplay.add(GlobalSearchNotFound(image, "There is currently are producers associated with this region!", width - 10, 40, totalHeight, 0));
						totalHeight += 65;
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			jPanelGSRegionsDisplay.setPreferredSize(new Dimension(width, totalHeight));
			jPanelGSRegionsDisplay.revalidate();
		} else {
			jPanelGSRegionsDisplay.add(GlobalSearchNotFound(image, "No region details to display!", width - 10, 40, 0, 0));
		}
	}

	private void GSBuildGrapesDashBoard() {
		// With no grape selected nothing is cleared, so the panel keeps its previous content.
		if (selectedGrape != null) {
			jPanelGSGrapesDisplay.removeAll();
			
			//get the size of the scroller panel that we are holding the data in
			int width = jPanelGSGrapesDisplay.getParent().getWidth();
			if (width < (jPanelMain.getSize().getWidth() - 18) )
				width = jPanelMain.getSize().width - 18;

			int totalHeight = 0;

			// Build Header
			ImageIcon image = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/database_48.png"));
			JPanel genericHeader = GSGenericHeaderBuilder(image, selectedGrape.getProperty("name"), selectedGrape.getProperty("description"), width - 10);
			jPanelGSGrapesDisplay.add(genericHeader);
			genericHeader.setBounds(0, 0, width, genericHeader.getPreferredSize().height);
			totalHeight += genericHeader.getPreferredSize().height;
			totalHeight += 5;

			// Build seperator
			jPanelGSGrapesDisplay.add(buildSeperator(width - 8,0,totalHeight,JSeparator.HORIZONTAL));
			totalHeight += 5;

			image = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/avalaibity_48.png"));
			JPanel genericDescriptor = GSGenericHeaderBuilder(image, "Wine List", "Below is a list of wines that contain <b><i>" + selectedGrape.getProperty("name") + "</i></b>." , width - 10);
			jPanelGSGrapesDisplay.add(genericDescriptor);
			genericDescriptor.setBounds(0, totalHeight, width, genericDescriptor.getPreferredSize().height);
			totalHeight += genericDescriptor.getPreferredSize().height;
			totalHeight += 5;

			buildDashboardNavigator(width, jPanelGSGrapesDisplay, 0, totalHeight, 1); // 1 is for grapes
			totalHeight += 24;
			totalHeight += 5; // padding

			//build the bottles table on to the grape selector panel
			try {
				if (bottles.size() > 0) {
					
					int rows = 0;
					if (bottles.size() <= 25) {
						rows = bottles.size();
					} else {
						if ((getDispalyXofY() + 25) > bottles.size())
							rows = 25 - ((getDispalyXofY() + 25) - bottles.size());
						else
							rows = 25;
					}
					
					int containerHeight = rows * 20 + 65;
					
					jPanelGSGrapesDisplay.add(buildGLOBALSearchBottlesTable(bottles, width - 15, containerHeight, totalHeight, 5, this, true));
					totalHeight += containerHeight;
					totalHeight += 15;
				} else {
					jPanelGSGrapesDisplay.add(GlobalSearchNotFound(image, "There are currently no wines associated with this grape!", width - 10, 40, totalHeight, 0));
					totalHeight += 65;
				}
			} catch (SQLException ex) {
				ex.printStackTrace();
			} catch (ParseException ex) {
				ex.printStackTrace();
			}

			jPanelGSGrapesDisplay.setPreferredSize(new Dimension(width, totalHeight));
		}
	}
}
