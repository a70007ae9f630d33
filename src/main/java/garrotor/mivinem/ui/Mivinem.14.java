package garrotor.mivinem.ui;

import garrotor.mivinem.DBObjects.DBConfig;
import garrotor.mivinem.DBObjects.DBHistory;
import garrotor.mivinem.DBObjects.DBLocation;
import garrotor.mivinem.DBObjects.DBProducer;
import garrotor.mivinem.DBObjects.DBShelf;
import garrotor.mivinem.DBObjects.DBStock;
import garrotor.mivinem.DBObjects.DBSupplier;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.entity.MyBoxedStock;
import garrotor.mivinem.entity.MyCollection;
import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.TableCellContentRenderer;
import garrotor.mivinem.util.TableHeaderRenderer;

import com.sun.java.swing.SwingUtilities2;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

public class Mivinem extends JFrame
{
	private JavaDBDao mivinemDAO = null;
	private DBConfig myPreference = null;
	
	private Debugger debugger = null;
		
	/**
	 * Column order is relied on by the setValueAt indices and the double-click handler.
	 */
	private String[] columnHeardersJournalTable =  new String[]{"","#","Date","Producer","Wine","Year","Supplier","Action","Amount","Qty"};
	private ArrayList<DBHistory> mivinemHistory = new ArrayList<DBHistory>();
	private ArrayList<Object[]> historyObjects = new ArrayList<Object[]>();
	
	private boolean showCompleteJournal = true;

    private static Font font13Bold = new Font("Arial", Font.BOLD, 13);
    private static Font font11Plain = new Font("Arial", Font.PLAIN, 11);
    private static Font font11Bold = new Font("Arial", Font.BOLD, 11);

	private JPanel jPanelIconozedList;
	
	/**
	 * Rebuilds the journal: either the full history or only the history of the stock behind the
	 * current selection, with an action and quantity change worked out per entry.
	 */
	private void loadAndDisplayJournal()
	{
		// The panel is emptied before anything loads. Any exception caught below, such as a
		// non-numeric qty or fk_stock, leaves it empty.
		this.jPanelIconozedList.removeAll();
		try 
		{		
			this.historyObjects.removeAll(this.historyObjects);
			this.mivinemHistory.removeAll(this.mivinemHistory);			
			
			String exstraText = "-1";
			
			if (!showCompleteJournal())
			{
				ArrayList<DBStock> tempStock = new ArrayList<DBStock>();
				
				if (this.getSelectedListObject() != null)
				{									
					if (this.getSelectedListObject() instanceof DBShelf)
					{
						exstraText = ((DBShelf)this.getSelectedListObject()).getProperty("name") + " Journal";
						tempStock.addAll(((DBShelf)this.getSelectedListObject()).getStock());				
					}
					else if (this.getSelectedListObject() instanceof Object[])
					{
						// For an Object[] selection, element 0 is read as a DBShelf, and its name
						// (case-insensitive) picks the loader. "ratings" uses getStockWithQTY.
						// Regions, Producers and Styles use getStockObjectItemsWithQTY. "Stock
						// Levels" uses getStock, and any other name uses getStockWithQTY.
						if (((DBShelf)((Object[])this.getSelectedListObject())[0]).getProperty("name").equalsIgnoreCase("ratings"))
						{				
							tempStock.addAll(((DBShelf)((Object[])this.getSelectedListObject())[0]).getStockWithQTY());	
							exstraText = "Ratings Journal";
						}
						else if (!((DBShelf)((Object[])this.getSelectedListObject())[0]).getProperty("name").equalsIgnoreCase("Regions") && !((DBShelf)((Object[])this.getSelectedListObject())[0]).getProperty("name").equalsIgnoreCase("Producers") && !((DBShelf)((Object[])this.getSelectedListObject())[0]).getProperty("name").equalsIgnoreCase("Styles"))
						{
							if (((DBShelf)((Object[])this.getSelectedListObject())[0]).getProperty("name").equalsIgnoreCase("Stock Levels"))
							{
								tempStock.addAll(((DBShelf)((Object[])this.getSelectedListObject())[0]).getStock());	
								exstraText = ((DBShelf)((Object[])this.getSelectedListObject())[0]).getProperty("name") + " Journal";
							}
							else
							{
								tempStock.addAll(((DBShelf)((Object[])this.getSelectedListObject())[0]).getStockWithQTY());	
								exstraText = ((DBShelf)((Object[])this.getSelectedListObject())[0]).getProperty("name") + " Journal";
							}
						}
						else
						{
							tempStock.addAll(((DBShelf)((Object[])this.getSelectedListObject())[0]).getStockObjectItemsWithQTY());				
							exstraText = ((DBShelf)((Object[])this.getSelectedListObject())[0]).getProperty("name") + " Journal";
						}
					}
					else if (this.getSelectedListObject() instanceof DBLocation)
					{				
						// Shelves of one location can hold the same stock item, so contains()
						// keeps each item once and its history is queried once.
						for (DBShelf dbShelf : ((DBLocation)this.getSelectedListObject()).getShelves()) 
						{
							for (DBStock dbStock : dbShelf.getStock()) 
							{
								if (!tempStock.contains(dbStock))
								{
									tempStock.add(dbStock);
								}						
							}
						}					
						exstraText = ((DBLocation)this.getSelectedListObject()).getProperty("name") + " Journal";
					}
					else if (this.getSelectedListObject() instanceof MyBoxedStock)
					{					
						tempStock.addAll(((MyBoxedStock)this.getSelectedListObject()).getStock());	
						exstraText = "Boxed Journal";
					}
					else if (this.getSelectedListObject() instanceof MyCollection)
					{
						tempStock.addAll(((MyCollection)this.getSelectedListObject()).getBottles());	
						exstraText = "My Collection Journal";
					}		
				}
				
				// One query per stock item, and all results are appended to mivinemHistory.
				// History is therefore grouped by stock item, not sorted by date.
				for (DBStock dbStock : tempStock) 
				{
					PreparedStatement prepStat = mivinemDAO.getDbConnection().prepareStatement(DBHistory.getSTR_GET(mivinemDAO.getSchema_prefix()));						
					prepStat.setInt(1, dbStock.getID());					
					ResultSet rs = prepStat.executeQuery();
					DBHistory.loadFromDB(mivinemHistory, rs, mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger);
				}				
			}
			else
			{
				ResultSet rs = mivinemDAO.getDbConnection().createStatement().executeQuery(DBHistory.getSTR_GET_LIST(mivinemDAO.getSchema_prefix()));
				DBHistory.loadFromDB(mivinemHistory, rs, mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger);
			}
			historyObjects = new ArrayList<Object[]>();
			
			boolean found = false;
			boolean isCheckin = false;
			String checkinOrOutWith = "";
			
			for (DBHistory histItem : mivinemHistory)
			{
				found = false;
				isCheckin = false;
				checkinOrOutWith = "";
				
				// compare with the next history entry of the same stock item to tell check-in from check-out
				for (int i = mivinemHistory.indexOf(histItem) + 1; i < mivinemHistory.size(); i++)
				{
					// Only the next later entry for the same stock row counts; a higher qty here
					// than there is a check-in of the difference. For example, qty 6 followed by 4
					// gives Check-In 2, and 4 followed by 6 gives Check-Out 2.
					if (mivinemHistory.get(i).getProperty("fk_stock").equalsIgnoreCase(histItem.getProperty("fk_stock")))
					{
						found = true;
						if (Integer.parseInt(histItem.getProperty("qty")) > Integer.parseInt(mivinemHistory.get(i).getProperty("qty")))
						{
							isCheckin = true;
							checkinOrOutWith = String.valueOf(Integer.parseInt(histItem.getProperty("qty")) - Integer.parseInt(mivinemHistory.get(i).getProperty("qty")));
						}
						else
						{
							// Equal quantities fall into this branch and show as Check-Out 0.
							isCheckin = false;
							checkinOrOutWith = String.valueOf(Integer.parseInt(mivinemHistory.get(i).getProperty("qty")) - Integer.parseInt(histItem.getProperty("qty")));
						}
						break;
					}
				}
				// With no later entry for this stock, the whole recorded qty counts as a check-in.
				if (!found)
				{
					isCheckin = true;
					checkinOrOutWith = histItem.getProperty("qty");
				}
				
				DBStock newStockItem = new DBStock(mivinemDAO.getSchema_prefix());			
				newStockItem.setConn(mivinemDAO.getDbConnection());
				newStockItem = DBStock.LoadStockByID(Integer.parseInt(histItem.getProperty("fk_stock")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger);	
				DBProducer stockProducer = DBProducer.getProducerByID(Integer.parseInt(newStockItem.getStockBottle().getProperty("fk_producer")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger);
				String stockSupplier = DBSupplier.getSupplierNameByID(Integer.parseInt(histItem.getProperty("fk_supplier")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger);		
				
				historyObjects.add(new Object[]{histItem, newStockItem, stockProducer, ((isCheckin) ? "Check-In" : "Check-Out"), checkinOrOutWith, stockSupplier});
			}
			
			BuildDisplayPanelJournalItems(this.historyObjects, exstraText, this.jPanelIconozedList.getParent().getWidth(),this.jPanelIconozedList.getParent().getHeight(), this.jPanelIconozedList, new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/book_48.png")), new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/add_16.png")),new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/delete_16.png")));
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

    /**
     * Splits historyObjects into year/month blocks, each shown as an ID panel plus a table, and
     * lays them out top to bottom in dispalyPanel.
     */
    public void BuildDisplayPanelJournalItems(ArrayList<Object[]> historyObjects, String exstraText, int width, int height, JPanel dispalyPanel, ImageIcon image, ImageIcon addIcon, ImageIcon deductIcon) throws SQLException, ParseException
	{
		dispalyPanel.removeAll();
		
		int itemCnt = 0;
		String year = "";
		String month = "";
		int yearAmnt = 0;
		int monthAmnt = 0;
		int containerHeight = 120;
		int yCord = 0;
		boolean listDone = true;
		
		// Blocks are built from runs of consecutive entries only. A month that shows up again
		// after a different month starts a new block.
		while (itemCnt < historyObjects.size())
		{
			listDone = true;
			Object[] hitsItem = (Object[])historyObjects.get(itemCnt);
			
			GregorianCalendar gregCal = new GregorianCalendar();
			// dt_record must parse as yyyy-MM-dd. A ParseException leaves this method, and the
			// caller's catch then abandons the whole display.
			gregCal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(((DBHistory)hitsItem[0]).getProperty("dt_record")));
			yearAmnt = gregCal.get(GregorianCalendar.YEAR);
			monthAmnt = gregCal.get(GregorianCalendar.MONTH);
			
			year = String.valueOf(yearAmnt);
			month = String.valueOf(monthAmnt+1);
			 
			ArrayList<Object[]> subListHistoryObejcts = new ArrayList<Object[]>();
			
			// collect the entries of the same year and month
			for(int i=itemCnt; i < historyObjects.size();i++)
			{		
		        String dtRecord = ((DBHistory)(((Object[])historyObjects.get(i))[0])).getProperty("dt_record");
		        		        
		        if (!new SimpleDateFormat("yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)).equalsIgnoreCase(year) || !new SimpleDateFormat("MM").format(new SimpleDateFormat("yyyy-MM-dd").parse(dtRecord)).equalsIgnoreCase((month.length() == 1) ? "0" + month : month))
				{
		        	itemCnt = i;
					listDone = false;
					break;
				} 

				subListHistoryObejcts.add(historyObjects.get(i));			
			}
			// The inner loop reached the end without a month change, so itemCnt is pushed past the
			// end to stop the outer loop.
			if (listDone)
			{
				itemCnt = historyObjects.size()+ 1;
			}
			
			// 20 px per row plus 20 for the header, never below 120. So 3 rows give 80, raised to
			// 120, and 10 rows give 220.
			containerHeight = (subListHistoryObejcts.size()*20)+20;
			int tableWidth = width - 110;
			
			if (containerHeight < 120)
			{
				containerHeight = 120;
			}
			
			JPanel jPanelDispaly = new JPanel();	
			jPanelDispaly.setLayout(null);
			jPanelDispaly.setPreferredSize(new Dimension (width,containerHeight));
			
			// Heading is the optional prefix, then the month name, then the year.
			jPanelDispaly.add(buildJournalIDPanel(image, 0,((exstraText.equalsIgnoreCase("-1") ? "" : exstraText + " ") + new SimpleDateFormat("MMMM").format(gregCal.getTime())) + " " + year));
			jPanelDispaly.add(buildJournalHistoryTable(subListHistoryObejcts, addIcon, deductIcon, tableWidth, containerHeight, this));
			
			jPanelDispaly.setBackground(java.awt.Color.WHITE);

			dispalyPanel.add(jPanelDispaly);			
			// With the null layout each month block needs explicit bounds. Blocks are stacked down
			// the panel with a 20 px gap.
			jPanelDispaly.setBounds(0,yCord,1110,containerHeight);			
			
			yCord = yCord + containerHeight;
			yCord = yCord + 20;
		}
		
		// The total stacked height is set as the preferred size so an enclosing scroll pane can
		// scroll the whole journal.
		dispalyPanel.setPreferredSize(new Dimension (1110,yCord));
		dispalyPanel.setBounds(0,0,1110,yCord);
	}
    
	private JPanel buildJournalIDPanel(ImageIcon image, int yCord, String journalEntry)
	{		
		JPanel jPanleImageDispaly = new JPanel();
		jPanleImageDispaly.setPreferredSize(new Dimension(100,150));
		
		JLabel jLableImage = new JLabel(image);
		JLabel jLableName = new JLabel("<html>" + "<center>" + journalEntry + "</center>" + "</html>");

		
		jPanleImageDispaly.setBackground(java.awt.Color.WHITE);
		jLableName.setBackground(java.awt.Color.WHITE);
		jLableName.setOpaque(true);
		
		jLableImage.setBackground(java.awt.Color.WHITE);
		jLableName.setFont(font11Bold);
		jLableName.setHorizontalAlignment(SwingConstants.CENTER);
		jLableName.setHorizontalTextPosition(SwingConstants.CENTER);
		jLableName.setVerticalAlignment(SwingConstants.TOP);
		jLableName.setVerticalTextPosition(SwingConstants.TOP);
		
		// Asks Swing to anti-alias this label's text.
		jLableName.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY,
	            Boolean.TRUE);
		
		jLableImage.setIcon(image);
		
		jPanleImageDispaly.setLayout(null);
		
		jPanleImageDispaly.add(jLableImage);
		jLableImage.setBounds(18,5,64,64);
		
		jPanleImageDispaly.add(jLableName);
		jLableName.setBounds(8,70,92,76);
		
		jPanleImageDispaly.setBounds(0,yCord,100,150);
		
		return jPanleImageDispaly;
	}
	
	private JPanel buildJournalHistoryTable(ArrayList<Object[]> historyObjects, ImageIcon addIcon, ImageIcon deductIcon, int tableWidth, int containerHeight, Frame parent) throws SQLException, ParseException
	{	
		JPanel jPanelStockTable = new JPanel();	
		jPanelStockTable.setPreferredSize(new Dimension (tableWidth,containerHeight));
		
		JScrollPane jScrollPaneStockTable = new JScrollPane();		
		jScrollPaneStockTable.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, Color.WHITE));
        jScrollPaneStockTable.getViewport().setBorder(null);     
		
		// One empty row per entry, filled below. Cells are never editable, so double-clicks reach
		// the mouse listener.
		JTable jTableStock = new JTable(new DefaultTableModel(columnHeardersJournalTable, historyObjects.size())
		{
			@Override
			public boolean isCellEditable(int rowIndex, int mColIndex)
			{
				return false;
			}
		});			
				
		jTableStock.setRowSelectionAllowed(true);
		jTableStock.setBorder(null);
		jTableStock.setRowHeight(20);      	
		jTableStock.getTableHeader().setDefaultRenderer(new TableHeaderRenderer());   
		jTableStock.setGridColor(Color.decode("#EAECF0"));
		
		int rowCount =0;
		for (Object[] histItem : historyObjects) 
		{        	     
			// Column 0 holds a tag plus the add or deduct icon, which the shared cell renderer
			// draws.
			if (((String)histItem[3]).equalsIgnoreCase("Check-In"))
        	{
	    		jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.ENABLED, addIcon}, rowCount, 0);
        	}
        	else
        	{
	    		jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.ENABLED, deductIcon}, rowCount, 0);
        	}
        	
	    	// Column 1 also carries the DBHistory at index 2; the double-click handler reads it
	    	// back from there.
	    	jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.NUMBER, String.valueOf(rowCount+1), (DBHistory)histItem[0]}, rowCount, 1);
	    	jTableStock.setValueAt(((DBHistory)histItem[0]).getProperty("dt_record"), rowCount, 2);
	    	jTableStock.setValueAt(((DBProducer)histItem[2]).getProperty("name"), rowCount, 3);
	    	jTableStock.setValueAt(((DBStock)histItem[1]).getStockBottle().getProperty("name"), rowCount, 4);
	    	jTableStock.setValueAt(((DBStock)histItem[1]).getStockBottle().getProperty("year"), rowCount, 5);
	    	jTableStock.setValueAt((String)histItem[5], rowCount, 6);
	    	jTableStock.setValueAt((String)histItem[3], rowCount, 7);
	    	
	    	// Column 8 shows the change signed by action, while column 9 shows the qty recorded in
	    	// the history row.
	    	if (((String)histItem[3]).equalsIgnoreCase("Check-In"))
        	{
	    		jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.NUMBER, "+" + (String)histItem[4]}, rowCount, 8);
	    	}
        	else
        	{
	    		jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.NUMBER, "-" + (String)histItem[4]}, rowCount, 8);
        	}
	    	
	    	jTableStock.setValueAt(new Object[]{TableCellContentRenderer.tableIDEnums.NUMBER, ((DBHistory)histItem[0]).getProperty("qty")}, rowCount, 9);
	    	rowCount++;
		} 
        
		jTableStock.addMouseListener(new MouseAdapter() 
		{
		    @Override
		    public void mouseClicked(MouseEvent evt) 
		    {		
		        // Only double-clicks open the viewer. It is filled from columns 3, 4, 5 and 7 of
		        // the selected row, so those column positions must match
		        // columnHeardersJournalTable.
		        if (evt.getClickCount() == 2)
		        {	
		    		JournalEntryViewer jev = new JournalEntryViewer(parent, true);
	            	jev.setLocationRelativeTo(parent);
	    	       	jev.setDebugger(getDebugger());
	    	       	jev.setDao(mivinemDAO);
	    	       	jev.setAppPrefs(myPreference);	    	       	
	    	       	jev.setProducerName((String)jTableStock.getValueAt(jTableStock.getSelectedRow(), 3));		    	       	
	    	       	jev.setWineName((String)jTableStock.getValueAt(jTableStock.getSelectedRow(), 4));
	    	       	jev.setWineYear((String)jTableStock.getValueAt(jTableStock.getSelectedRow(), 5));
	    	       	jev.setAction((String)jTableStock.getValueAt(jTableStock.getSelectedRow(), 7));
	    	       	jev.setDbHistoryItem((DBHistory)(((Object[])jTableStock.getValueAt(jTableStock.getSelectedRow(), 1))[2]));
	    	       	jev.setVisible(true);	
	    	       	
	    	       	// Unless the viewer reports cancel, the journal, shelves and list items are
	    	       	// reloaded, which rebuilds this table.
	    	       	if (!jev.isCancel())
	    	       	{
	    	       		loadAndDisplayJournal();
	    	       		loadMyShelves();
	    	       		loadSelectedListItemLists();	    	       		
	    	       	}	    	      	
		    		jev.dispose();
		        }
		    }
		});
		
        // Every column uses TableCellContentRenderer, since several cells hold tagged Object[]
        // values instead of plain text.
        for (int i=0; i < jTableStock.getColumnModel().getColumnCount(); i++)
        {
        	jTableStock.getColumnModel().getColumn(i).setCellRenderer(new garrotor.mivinem.util.TableCellContentRenderer());     	
        } 
        
        // The icon and row-number columns are fixed at 20 and 30 px; the other widths are
        // preferences only.
        jTableStock.getColumnModel().getColumn(0).setMinWidth(20);
        jTableStock.getColumnModel().getColumn(0).setMaxWidth(20);
        jTableStock.getColumnModel().getColumn(0).setPreferredWidth(20);
	
        jTableStock.getColumnModel().getColumn(1).setMinWidth(30);
        jTableStock.getColumnModel().getColumn(1).setMaxWidth(30);
        jTableStock.getColumnModel().getColumn(1).setPreferredWidth(30);

        jTableStock.getColumnModel().getColumn(2).setPreferredWidth(80);

        jTableStock.getColumnModel().getColumn(3).setPreferredWidth(200);

        jTableStock.getColumnModel().getColumn(4).setPreferredWidth(200);

        jTableStock.getColumnModel().getColumn(5).setPreferredWidth(60);

        jTableStock.getColumnModel().getColumn(6).setPreferredWidth(200);

        jTableStock.getColumnModel().getColumn(7).setPreferredWidth(100);

        jTableStock.getColumnModel().getColumn(8).setPreferredWidth(60);

        jTableStock.getColumnModel().getColumn(9).setPreferredWidth(60);  
        
        jScrollPaneStockTable.setBackground(java.awt.Color.WHITE);
        jTableStock.setBackground(java.awt.Color.WHITE);   
        jPanelStockTable.setBackground(java.awt.Color.WHITE);
        jScrollPaneStockTable.getViewport().setBackground(java.awt.Color.WHITE);
                
        jScrollPaneStockTable.setViewportView(jTableStock);
        
        jPanelStockTable.setLayout(null);
        jPanelStockTable.add(jScrollPaneStockTable);
        
        jScrollPaneStockTable.setBounds(0,0,1000,containerHeight);
        // x = 105 places the table just right of the 100 px wide ID panel from
        // buildJournalIDPanel.
        jPanelStockTable.setBounds(105,0,1000,containerHeight);
        
        	
		return jPanelStockTable;
	}
	
	private JPanel buildReportIDPanel(ImageIcon image, int width, int xCord, int yCord, String journalEntry, String description)
	{		
		JPanel jPanleImageDispaly = new JPanel();
		jPanleImageDispaly.setPreferredSize(new Dimension(width, 80));
		
		JLabel jLableImage = new JLabel(image);
		JLabel jLableName = new JLabel("<html>" + "<center>" + journalEntry + "</center>" + "</html>");
		JLabel jLabelDescription = new JLabel("<html>" + description + "</html>");
		
		jPanleImageDispaly.setBackground(java.awt.Color.WHITE);
		jLableName.setBackground(java.awt.Color.WHITE);
		jLableName.setOpaque(true);
		
		jLableImage.setBackground(java.awt.Color.WHITE);
		jLableName.setFont(font13Bold);
		jLableName.setVerticalAlignment(SwingConstants.TOP);
		jLableName.setVerticalTextPosition(SwingConstants.TOP);
		
		jLableName.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY,
	            Boolean.TRUE);
		
		jLabelDescription.setFont(font11Plain);
		jLabelDescription.setVerticalAlignment(SwingConstants.TOP);
		jLabelDescription.setVerticalTextPosition(SwingConstants.TOP);
		
		jLabelDescription.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY,
	            Boolean.TRUE);
		
		jLableImage.setIcon(image);
		
		jPanleImageDispaly.setLayout(null);
		
		jPanleImageDispaly.add(jLableImage);
		jLableImage.setBounds(0,8,64,64);
		
		jPanleImageDispaly.add(jLableName);
		// Text starts at 65 px plus xCord. For xCord 5 that is 70, just right of the 64 px icon.
		jLableName.setBounds(70 + (xCord - 5),5,200,20);
		
		jPanleImageDispaly.add(jLabelDescription);
		jLabelDescription.setBounds(70 + (xCord - 5),25,width - 100,55);
		
		jPanleImageDispaly.setBounds(xCord,yCord,width,80);
		
		return jPanleImageDispaly;
	}
    
}
