package garrotor.mivinem.ui;

import garrotor.mivinem.DBObjects.DBBottle;
import garrotor.mivinem.DBObjects.DBFood;
import garrotor.mivinem.DBObjects.DBGrape;
import garrotor.mivinem.DBObjects.DBProducer;
import garrotor.mivinem.DBObjects.DBRegion;
import garrotor.mivinem.DBObjects.DBStock;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.ui.dashboards.WineLabelDashboard;
import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;
import garrotor.mivinem.util.PieDrawer;
import garrotor.mivinem.util.PieValue;

import com.sun.java.swing.SwingUtilities2;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class Mivinem extends JFrame {

	private JavaDBDao mivinemDAO = null;
	private Debugger debugger = null;

	private enum EnumViewType {
	
	        //display type
	        ICONIZEDLISTVIEW,
	        DASHBOARDVIEW,
	        LIFEGRIDVIEW,
	        ENCYCLOPEDIAVIEW,
	        JOURNALVIEW,
	        REPORTSVIEW,
	        GLOBALSEARCH,
	        JASPERREPORT
	    }

	private DBBottle selectedBottle = null;
	// THE FONTS OF THE VIEWES

	private static Font font13Bold = new Font("Arial", Font.BOLD, 13);
	private static Font font10Plain = new Font("Arial", Font.PLAIN, 10);

	
	    private ArrayList<DBProducer> producersGS = new ArrayList<DBProducer>();
	    private ArrayList<DBBottle> bottlesGS = new ArrayList<DBBottle>();
	    private ArrayList<DBRegion> regionsGS = new ArrayList<DBRegion>();
	    private ArrayList<DBFood> foodsGS = new ArrayList<DBFood>();
	    private ArrayList<DBGrape> grapesGS = new ArrayList<DBGrape>();
	    private JPanel jPanelDetailsContainer;
    private JPanel jPanelIconozedList;
    private JPanel jPanelMain;
    private JTextField jTextFieldGlobalSearchKey;

	

	private void doGlobalSearch() {
	    if (jTextFieldGlobalSearchKey.getText().length() >= 3) {
	        ClearGlobalSearchTabs();
	        producersGS.removeAll(producersGS);
	        bottlesGS.removeAll(bottlesGS);
	        regionsGS.removeAll(regionsGS);
	        grapesGS.removeAll(grapesGS);
	        foodsGS.removeAll(foodsGS);

	        try {
	            ResultSet rs = mivinemDAO.getDbConnection().createStatement().executeQuery(DBProducer.getSTR_GS_PRODUCERS(
	                    mivinemDAO.getSchema_prefix(),
	                    jTextFieldGlobalSearchKey.getText(),
	                    Globals.getCamcelCaseOf(jTextFieldGlobalSearchKey.getText())));
	            while (rs.next()) {
	                DBProducer newProd = new DBProducer(mivinemDAO.getSchema_prefix());
	                newProd.setConn(mivinemDAO.getDbConnection());
	                newProd.loadFromDB(rs.getInt("guid"));
	                producersGS.add(newProd);
	                if (producersGS.size() == 20) {
	                    break;
	                }
	            }
	            rs.close();


	            ResultSet rsStockBottles = mivinemDAO.getDbConnection().createStatement().executeQuery(DBStock.getSTR_GS_BOTTLES_IN_STOCK(
	                    mivinemDAO.getSchema_prefix(),
	                    jTextFieldGlobalSearchKey.getText(),
	                    Globals.getCamcelCaseOf(jTextFieldGlobalSearchKey.getText())));
	            while (rsStockBottles.next()) {
	                DBBottle newBottle = new DBBottle(mivinemDAO.getSchema_prefix());
	                newBottle.setConn(mivinemDAO.getDbConnection());
	                newBottle.loadFromDB(rsStockBottles.getInt("guid"));
	                newBottle.setProducerName(DBProducer.getProducerNameByID(Integer.parseInt(newBottle.getProperty("fk_producer")),
	                        mivinemDAO.getDbConnection(),
	                        mivinemDAO.getSchema_prefix(),
	                        debugger));
	                bottlesGS.add(newBottle);
	                if (bottlesGS.size() >= 20) {
	                    break;
	                }
	            }
	            rsStockBottles.close();
	            if (bottlesGS.size() < 20) {

	                // fill up with bottles that are not in stock, skipping the ones already found
	                rs = mivinemDAO.getDbConnection().createStatement().executeQuery(DBBottle.getSTR_GS_BOTTLES(
	                        mivinemDAO.getSchema_prefix(),
	                        jTextFieldGlobalSearchKey.getText(),
	                        Globals.getCamcelCaseOf(jTextFieldGlobalSearchKey.getText())));
	                boolean canAdd = false;
	                while (rs.next()) {
	                    canAdd = true;
	                    for (DBBottle dbbottle : bottlesGS) {
	                        if (dbbottle.getID() == rs.getInt("guid")) {
	                            canAdd = false;
	                        }
	                    }
	                    if (canAdd) {
	                        DBBottle newBottle = new DBBottle(mivinemDAO.getSchema_prefix());
	                        newBottle.setConn(mivinemDAO.getDbConnection());
	                        newBottle.loadFromDB(rs.getInt("guid"));
	                        newBottle.setProducerName(DBProducer.getProducerNameByID(Integer.parseInt(newBottle.getProperty("fk_producer")),
	                                mivinemDAO.getDbConnection(),
	                                mivinemDAO.getSchema_prefix(),
	                                debugger));
	                        bottlesGS.add(newBottle);
	                    }
	                    if (bottlesGS.size() >= 20) {
	                        break;
	                    }
	                }
	                rs.close();
	            }
	            rs = mivinemDAO.getDbConnection().createStatement().executeQuery(DBRegion.getSTR_GS_REGIONS(
	                    mivinemDAO.getSchema_prefix(),
	                    jTextFieldGlobalSearchKey.getText(),
	                    Globals.getCamcelCaseOf(jTextFieldGlobalSearchKey.getText())));
	            while (rs.next()) {
	                DBRegion newRegion = new DBRegion(mivinemDAO.getSchema_prefix());
	                newRegion.setConn(mivinemDAO.getDbConnection());
	                newRegion.loadFromDB(rs.getInt("guid"));
	                regionsGS.add(newRegion);
	                if (regionsGS.size() == 20) {
	                    break;
	                }
	            }
	            rs.close();
	            rs = mivinemDAO.getDbConnection().createStatement().executeQuery(DBGrape.getSTR_GS_GRAPES(
	                    mivinemDAO.getSchema_prefix(),
	                    jTextFieldGlobalSearchKey.getText(),
	                    Globals.getCamcelCaseOf(jTextFieldGlobalSearchKey.getText())));
	            while (rs.next()) {
	                DBGrape newGrape = new DBGrape(mivinemDAO.getSchema_prefix());
	                newGrape.setConn(mivinemDAO.getDbConnection());
	                newGrape.loadFromDB(rs.getInt("guid"));
	                grapesGS.add(newGrape);
	                if (grapesGS.size() == 20) {
	                    break;
	                }
	            }
	            rs.close();
	            rs = mivinemDAO.getDbConnection().createStatement().executeQuery(DBFood.getSTR_GS_FOODS(
	                    mivinemDAO.getSchema_prefix(),
	                    jTextFieldGlobalSearchKey.getText(),
	                    Globals.getCamcelCaseOf(jTextFieldGlobalSearchKey.getText())));
	            while (rs.next()) {
	                DBFood newFood = new DBFood(mivinemDAO.getSchema_prefix());
	                newFood.setConn(mivinemDAO.getDbConnection());
	                newFood.loadFromDB(rs.getInt("guid"));
	                foodsGS.add(newFood);
	                if (foodsGS.size() == 20) {
	                    break;
	                }
	            }
	            rs.close();
	        } catch (Exception ex) {
	            ex.printStackTrace();
	        }

	        setViewType(EnumViewType.GLOBALSEARCH);
	        BuildGlobalSearchItemLists(producersGS, bottlesGS, regionsGS, grapesGS, foodsGS, jPanelIconozedList.getParent().getWidth(), jPanelIconozedList.getHeight());

	    }
	}

	public void BuildBottleDashBoard() {
		int width = jPanelDetailsContainer.getParent().getWidth();
		if (width < jPanelMain.getSize().getWidth() - 18) {
			width = jPanelMain.getSize().width - 18;
		}
		ImageIcon image = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/sendbox_48.png"));
		jPanelDetailsContainer.removeAll();

		if (getSelectedBottle() != null) {
			jPanelDetailsContainer.getParent().getHeight();
			ImageIcon starIcon = new ImageIcon(
					getClass().getResource("/garrotor/mivinem/icons/star_16.png"));
			ImageIcon homeIcon = new ImageIcon(getClass()
					.getResource("/garrotor/mivinem/icons/home_24.png"));
			ImageIcon sendBoxIcon = new ImageIcon(getClass().getResource(
					"/garrotor/mivinem/icons/sendbox_24.png"));
			ImageIcon cabinetIcon = new ImageIcon(getClass().getResource(
					"/garrotor/mivinem/icons/cabinet_24.png"));
			int dispalyHeight = 500;
			if (dispalyHeight < 124) {
				dispalyHeight = 124;
			}
			int stockDisplayWidth = width - 10;
			int yCord = 0;

			String description = "<html>" + getSelectedBottle().getProperty("description") + "</html>";
			String tasteNote = "<html>" + getSelectedBottle().getProperty("tasting_notes") + "</html>";
			String review = "";
					if (getSelectedStockItem() != null) {
						 review = "<html>" + getSelectedStockItem().getProperty("review") + "</html>";
					}
			int totalHeight = 0;
			int addHeight = 0;
			int unitsOfText = (stockDisplayWidth/2/100*12);
			int heightDesc = 0;
			if (unitsOfText > 0) {
				heightDesc = description.length()/unitsOfText * 12;
			}
			if (heightDesc < 30 && description.length() > 20) {
				heightDesc = 30;
			}
			heightDesc = Globals.roundNumberUpToNearsetN(10, heightDesc);
			if (unitsOfText > 0) {
				heightDesc = tasteNote.length()/unitsOfText * 12;
			}
			if (heightDesc < 30 && tasteNote.length() > 20) {
				heightDesc = 30;
			}
			heightDesc = Globals.roundNumberUpToNearsetN(10, heightDesc);
			totalHeight += heightDesc;
			if (unitsOfText > 0) {
				heightDesc = review.length()/unitsOfText * 12;
			}
			if (heightDesc < 30 && review.length() > 20) {
				heightDesc = 30;
			}
			heightDesc = Globals.roundNumberUpToNearsetN(10, heightDesc);
			totalHeight += heightDesc;
			if (totalHeight < 320) {
				totalHeight = 320;
			}
			JPanel jPanelstockItem = buildStockItem(stockDisplayWidth / 2, yCord,
					image, starIcon, totalHeight,
					this);
			jPanelDetailsContainer.add(jPanelstockItem);
			jPanelstockItem.setBounds(0, 0, stockDisplayWidth / 2, totalHeight);
			addHeight = totalHeight;
			// second col header line between descriptions and labels
			jPanelDetailsContainer.add(buildSeperator(stockDisplayWidth / 2,
				addHeight + 14, 0, JSeparator.VERTICAL));
			WineLabelDashboard wineLabel = new WineLabelDashboard(selectedBottle);
			jPanelDetailsContainer.add(wineLabel);
			wineLabel.setBounds(stockDisplayWidth/2 +15, 15, (stockDisplayWidth - 30)/2, totalHeight - 15);

			yCord += addHeight;
			// horizonal sperator
			yCord += 15;
			jPanelDetailsContainer.add(buildSeperator(stockDisplayWidth, 0, yCord,
					JSeparator.HORIZONTAL));
			yCord += 15;

			JPanel jPanelbuildStockItem_DescTasteNotes = buildStockItem_DescTasteNotes(stockDisplayWidth, yCord, 0);
			jPanelDetailsContainer.add(jPanelbuildStockItem_DescTasteNotes);
			addHeight = jPanelbuildStockItem_DescTasteNotes.getPreferredSize().height;
			jPanelbuildStockItem_DescTasteNotes.setBounds(0, yCord, stockDisplayWidth, addHeight);
			yCord += addHeight;
			yCord += 15;
			// horizontal seperator
			jPanelDetailsContainer.add(buildSeperator(stockDisplayWidth, 0, yCord, JSeparator.HORIZONTAL));
			yCord += 15;

			// pie chart from grapes
			ArrayList<PieValue> pieValues = new ArrayList<PieValue>();
			ArrayList<PieValue> pieValuesLedgend = new ArrayList<PieValue>();
			ArrayList<String[]> grapeInfo = getSelectedBottle().getGrapeAndMEthodByBottleID(mivinemDAO.getDbConnection(),
					mivinemDAO.getSchema_prefix(),
					debugger);

			for (String[] str : grapeInfo) {
				pieValues.add(new PieValue(Double.valueOf(str[1]), Color.decode(colourKeysNotes[grapeInfo.indexOf(str)]), str[0], ""));
				pieValuesLedgend.add(new PieValue(Double.valueOf(str[1]), Color.decode(colourKeysNotes[grapeInfo.indexOf(str)]), str[0], str[3]));
			}
			if (grapeInfo.size() > 0) {
				JPanel thePiePanel = buildPie(pieValues,"Grape Distribution" , "This graph shows from which persentage of a cultivar this wine is blended.",stockDisplayWidth);
				thePiePanel.setMinimumSize(new Dimension(stockDisplayWidth , thePiePanel.getPreferredSize().height));
				jPanelDetailsContainer.add(thePiePanel);
				thePiePanel.setBounds(10, yCord, stockDisplayWidth, thePiePanel.getPreferredSize().height);
				yCord += thePiePanel.getPreferredSize().height;
				yCord += 15;
				// horizontal seperator
				jPanelDetailsContainer.add(buildSeperator(stockDisplayWidth, 0, yCord, JSeparator.HORIZONTAL));
				yCord += 15;
			} else {
				ImageIcon imageNoFoods = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/database_48.png"));
				jPanelDetailsContainer.add(GlobalSearchNotFound(imageNoFoods,"No grapes are currently associated to this wine!", stockDisplayWidth - 10, 40, yCord,0));
				yCord += 64;
				// horizontal seperator
				jPanelDetailsContainer.add(buildSeperator(stockDisplayWidth, 0, yCord, JSeparator.HORIZONTAL));
				yCord += 15;
			}
			// foods here

			ArrayList<DBFood> food = DBFood.getFoodOFBottle(getSelectedBottle().getID(), mivinemDAO.getDbConnection(),
					mivinemDAO.getSchema_prefix(),
					debugger);
			if (food.size() > 0) {
				int contanerHeight = food.size() * 20 + 20;
				try {
					JPanel jPanelFoodDetails = BuildFoodPanelDetails(DBFood.getFoodOFBottle(getSelectedBottle().getID(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(),
							debugger), stockDisplayWidth);
					addHeight = jPanelFoodDetails.getPreferredSize().height;
					jPanelDetailsContainer.add(jPanelFoodDetails);
					jPanelFoodDetails.setBounds(5, yCord, stockDisplayWidth,addHeight);
					yCord += addHeight;
					
					jPanelDetailsContainer.add(buildGLOBALSearchFoodsTable(food, stockDisplayWidth - 5, contanerHeight, yCord, 5, this));
					yCord += contanerHeight;
				} catch (SQLException ex) {
					ex.printStackTrace();
				} catch (ParseException ex) {
					ex.printStackTrace();
				}
    

			} else {

				ImageIcon imageNoFoods = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/group_48.png"));
				jPanelDetailsContainer.add(GlobalSearchNotFound(imageNoFoods,"No foods are currently associated to this wine!", stockDisplayWidth - 10, 40, yCord,0));
				yCord += 64;
			}
			yCord += 5;

			// horizontal seperator
			jPanelDetailsContainer.add(buildSeperator(stockDisplayWidth, 0, yCord, JSeparator.HORIZONTAL));
			yCord += 15;
			// end of foods
			// journal table here
			if (getSelectedStockItem() != null) {
				try {

					JPanel journalPanel = buildJournalTable(
							getSelectedStockItem(),
							"Stock Movement Journal",
							"This component shows the check-in and check-out movement of the stock item.  The component always shows the quantity you have left after stock movement.",
							stockDisplayWidth / 2 - 10);
					JPanel distrebutionPanel = buildStockDistrebutionPanel(
							getSelectedStockItem(),
							"Stock Distribution",
							"This component displays the distribution of the stock item throughout your collection.",
							stockDisplayWidth / 2, homeIcon, sendBoxIcon,
							cabinetIcon);
					addHeight = 0;
					if (journalPanel.getPreferredSize().height > distrebutionPanel.getPreferredSize().height) {
						addHeight = journalPanel.getPreferredSize().height;
					} else {
						addHeight = distrebutionPanel.getPreferredSize().height;
					}
					journalPanel.setMinimumSize(new Dimension(stockDisplayWidth / 2, addHeight));
					distrebutionPanel.setMinimumSize(new Dimension(stockDisplayWidth / 2, addHeight));

					jPanelDetailsContainer.add(journalPanel);
					journalPanel.setBounds(10, yCord, stockDisplayWidth / 2 - 5,addHeight);
					// col header line between description/tast notes and tables and distrebution 
					jPanelDetailsContainer.add(buildSeperator(stockDisplayWidth / 2 + 5,addHeight + 24, yCord - 15,JSeparator.VERTICAL));
					jPanelDetailsContainer.add(distrebutionPanel);
					distrebutionPanel.setBounds(width - stockDisplayWidth / 2 ,yCord, stockDisplayWidth / 2 + 5, addHeight);
					yCord += addHeight;
					yCord += 10;
					// horizontal seperator
					jPanelDetailsContainer.add(buildSeperator(stockDisplayWidth, 0, yCord, JSeparator.HORIZONTAL));
					yCord += 5;
				} catch (Exception ex) { 
					ex.printStackTrace();
				}

			}
			jPanelDetailsContainer.repaint();
			jPanelDetailsContainer.setPreferredSize(new Dimension(width, yCord + 20));
		} else {

			jPanelDetailsContainer.add(GlobalSearchNotFound(image,
					"No wine details to display!", width - 10, 40, 0, 0));
		}

	}

	private JPanel buildPie(ArrayList<PieValue> pageDistrebutionSlices, String headText, String helptext,int maxWidth) {
		int bound_y = 2;
		JPanel piePanel = new JPanel();
		piePanel.setOpaque(true);
		piePanel.setBackground(Color.WHITE);
		piePanel.setMinimumSize(new Dimension(maxWidth, 180));
		piePanel.setPreferredSize(new Dimension(maxWidth, 180));

		// Header
		piePanel.setLayout(null);
		JLabel jlabelPieHead = new JLabel(headText);
		jlabelPieHead.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
		jlabelPieHead.setVerticalAlignment(SwingConstants.CENTER);
		jlabelPieHead.setVerticalTextPosition(SwingConstants.CENTER);
		jlabelPieHead.setFont(font13Bold);
		piePanel.add(jlabelPieHead);
		jlabelPieHead.setBounds(0, bound_y, maxWidth - 5, 16);
		bound_y += 18; // end

		JLabel jlabelNote = new JLabel(helptext);
		jlabelNote.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
		jlabelNote.setVerticalAlignment(SwingConstants.TOP);
		jlabelNote.setVerticalTextPosition(SwingConstants.TOP);
		jlabelNote.setFont(font10Plain);
		piePanel.add(jlabelNote);
		jlabelNote.setBounds(0, bound_y, maxWidth - 10, 25);
		bound_y += 3; // end
		JPanel newPanel;
		newPanel = new PieDrawer(pageDistrebutionSlices);
		newPanel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
		newPanel.setOpaque(true);
		piePanel.add(newPanel);
		newPanel.setBounds(0, bound_y, 150, 150);
		bound_y += 150;

		ArrayList<DBGrape> grape = new ArrayList<DBGrape>();
		DBBottle.getGrapesByBottleID(selectedBottle.getID(), grape, mivinemDAO.getDbConnection(),
				mivinemDAO.getSchema_prefix(),
				debugger);
		int containerHeight = grape.size() * 20 + 20;
		try {
			piePanel.add(buildGLOBALSearchGrapesTable(grape, maxWidth - 160, containerHeight, 40, 150, this, true));
		} catch (ParseException ex) {
			ex.printStackTrace();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		if (containerHeight > 180) {
			piePanel.setPreferredSize(new Dimension(maxWidth - 10, containerHeight));
			piePanel.setBounds(0, 0, maxWidth - 10, containerHeight);
		} else {
			piePanel.setPreferredSize(new Dimension(maxWidth - 10, 180));
			piePanel.setBounds(0, 0, maxWidth - 10, 180);
		}
		return piePanel;
	}


}
