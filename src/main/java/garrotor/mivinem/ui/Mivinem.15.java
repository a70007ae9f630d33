package garrotor.mivinem.ui;
import garrotor.mivinem.DBObjects.DBHistory;
import garrotor.mivinem.DBObjects.DBStock;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.util.BarChart;
import garrotor.mivinem.util.Globals;
import garrotor.mivinem.util.GraphItem;
import garrotor.mivinem.util.PieValue;
import java.awt.Color;
import java.awt.Dimension;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class Mivinem extends JFrame {
	private JavaDBDao mivinemDAO = null;
	private javax.swing.JPanel jPanelMain;

	public void BuildReportStockMovement(int width, int height, JPanel dispalyPanel, ImageIcon image, ImageIcon imageSecond) {
		
		// Children are placed with setBounds at a running yCord, so the panel is cleared before
		// each rebuild.
		dispalyPanel.removeAll();

		try{


			int yCord = 0;
			dispalyPanel.add(buildReportIDPanel(image, width, 0, 0, "Stock Monitor Report",
					"The Stock Monitor Report show you what your "
							+ "<b>Check-In</b>, <b>Check-Out</b> and <b>In Stock</b> behaviour was for a given year measured from the first day of "
							+ "January to the last day of December. The <b>Collection Acquisition Graph</b> shows you what your collections growth and decline was for each month of a specific year."
					+ " The <b>Stock Movement Graph</b> shows you how many items you Checked-In to or Checked-Out of your collection in a specific month of a given year."			
					));
			// The header panel takes 85 pixels, followed by a separator and a 5-pixel gap.
			yCord +=85;
			// seperator
			dispalyPanel.add(buildSeperator(width-10, 0, yCord, javax.swing.SwingConstants.HORIZONTAL));

			yCord +=5;

			GregorianCalendar gregCal = new GregorianCalendar();
			Date startDate, endDate;
			startDate = new Date();
			endDate = new Date();
			int yearMax = 0;
			int monthMax = 0;
			int dayMax = 0;
			int yearMin = 0;
			int monthMin = 0;
			int dayMin = 0;

			ResultSet rsDates = mivinemDAO.getDbConnection().createStatement().executeQuery(
					DBHistory.getSTR_GET_MAX_MIN_DATES(mivinemDAO.getSchema_prefix()));
			// The dates arrive as yyyy-MM-dd strings and are split on '-', e.g. "2013-07-04" gives
			// 2013, 7 and 4. With no row, yearMin and yearMax stay 0 and the year loop runs once
			// for year 0. A null date throws inside the try and ends at the catch.
			if(rsDates.next()){

				String maxDate = rsDates.getString(1);
				String minDate = rsDates.getString(2);
				yearMax = Integer.parseInt(maxDate.substring(0, maxDate.indexOf("-")));
				maxDate = maxDate.substring(maxDate.indexOf("-") + 1, maxDate.length());
				monthMax = Integer.parseInt(maxDate.substring(0, maxDate.indexOf("-")));
				maxDate = maxDate.substring(maxDate.indexOf("-") + 1, maxDate.length());
				dayMax = Integer.parseInt(maxDate);

				yearMin = Integer.parseInt(minDate.substring(0, minDate.indexOf("-")));
				minDate = minDate.substring(minDate.indexOf("-") + 1, minDate.length());
				monthMin = Integer.parseInt(minDate.substring(0, minDate.indexOf("-")));
				minDate = minDate.substring(minDate.indexOf("-") + 1, minDate.length());
				dayMin = Integer.parseInt(minDate);
			}	
			
			ArrayList<Object[]> lineGraphItmes = new ArrayList<Object[]>();
			// highestValue is also never reset per year. Index 4 holds the largest monthly
			// check-in or check-out count seen up to and including that year.
			int highestValue = 0;
			int prevAvg = 0;
			for(int i=yearMin;i<=yearMax;i++){
								
				Vector<GraphItem> graphItemsIN  = new Vector<GraphItem>();
				Vector<GraphItem> graphItemsOUT  = new Vector<GraphItem>();
				Vector<GraphItem> graphItemsAVG  = new Vector<GraphItem>();
				
                 // The month is zero-padded to match yyyy-MM-dd, e.g. 3 becomes "03".
                 for(int x=1; x <= 12; x++){                                        
                     
                     int checkin  = 0;                     
                     // The calendar is set to the 1st of the month so getActualMaximum gives that
                     // month's length, e.g. 29 for February 2012. The calendar's MONTH is 0-based,
                     // so getMonthName receives 0 to 11.
                     gregCal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(i + "-" + (x > 9 ? x : "0"+x) + "-" +  "01"));
                     
                     PreparedStatement prepStat = mivinemDAO.getDbConnection().prepareStatement(DBHistory.getSTR_GET_CHECKIN_ALL_FOR_DATE_SPAN(mivinemDAO.getSchema_prefix()));
                     // The bound span runs from the 1st to the last day of month x in year i.
                     prepStat.setDate(1 , new java.sql.Date(new SimpleDateFormat("yyyy-MM-dd").parse(i + "-" + (x > 9 ? x : "0"+x) + "-" +  "01").getTime()));
                     prepStat.setDate(2 , new java.sql.Date(new SimpleDateFormat("yyyy-MM-dd").parse(i + "-" + (x > 9 ? x : "0"+x) + "-" + gregCal.getActualMaximum(GregorianCalendar.DAY_OF_MONTH) ).getTime()));
                                         
                     ResultSet rs = prepStat.executeQuery();
                     boolean monthhasItems = false;                     
                     
                     // The XML and chart code read the IN, OUT and AVG vectors by the same index.
                     // Each count query therefore has to yield exactly one row per month to keep
                     // all three vectors at twelve entries.
                     while(rs.next()){
                          
                    	 if(rs.getInt(1) > 0){
                    		 
                    		 
                    		 if(highestValue < rs.getInt(1))
                    			 highestValue = rs.getInt(1);
                    		 
                    		 monthhasItems = true;                    		 
                    		 graphItemsIN.add(new GraphItem(Globals.getMonthName(gregCal.get(GregorianCalendar.MONTH)), rs.getInt(1), Color.decode("#38883A")));
                    		 
                    	 }else{
                    		 // A month with a zero count is stored as -1 in white, the same marker
                    		 // used for AVG months without movement.
                    		 graphItemsIN.add(new GraphItem(Globals.getMonthName(gregCal.get(
                        			 GregorianCalendar.MONTH)), -1, Color.WHITE));
                    	 }
                    
                    	 // This is kept for the net calculation after the check-out query. It
                    	 // stays 0 if the check-in query returns no row.
                    	 checkin = rs.getInt(1);
                                          
                     }
                     
                     rs.close();
                     
                     prepStat = mivinemDAO.getDbConnection().prepareStatement(DBHistory.getSTR_GET_CHECKOUT_ALL_FOR_DATE_SPAN(mivinemDAO.getSchema_prefix()));
                     prepStat.setDate(1 , new java.sql.Date(new SimpleDateFormat("yyyy-MM-dd").parse(i + "-" + (x > 9 ? x : "0"+x) + "-" +  "01").getTime()));
                     prepStat.setDate(2 , new java.sql.Date(new SimpleDateFormat("yyyy-MM-dd").parse(i + "-" + (x > 9 ? x : "0"+x) + "-" + gregCal.getActualMaximum(GregorianCalendar.DAY_OF_MONTH) ).getTime()));
                     
                     rs = prepStat.executeQuery();                     
                     
                     while(rs.next()){
                          
                    	 if(rs.getInt(1) > 0){
                    		 
                    		 if(highestValue < rs.getInt(1))
                    			 highestValue = rs.getInt(1);
                    		 
                    		 monthhasItems = true;                    		 
                        	 graphItemsOUT.add(new GraphItem(Globals.getMonthName(gregCal.get(GregorianCalendar.MONTH)), rs.getInt(1), Color.decode("#E22828")));
                    		 
                    	 }else{
                    		 graphItemsOUT.add(new GraphItem(Globals.getMonthName(gregCal.get(
                        			 GregorianCalendar.MONTH)), -1, Color.WHITE));
                    	 }                    	
                    	 
                    	 // prevAvg is never reset, so it is a running balance of check-ins minus
                    	 // check-outs across every month and year so far. For example, Jan in 5
                    	 // and out 2 gives 3, then Feb in 0 and out 1 gives 2. Index 5 of each
                    	 // year's row is therefore the balance at that December.
                    	 prevAvg = prevAvg + (checkin - rs.getInt(1));
                                         
                     }
                     
                     rs.close();
                     
                    // A month with neither check-ins nor check-outs gets -1 even though the
                    // running balance still carries over unchanged.
                    if(!monthhasItems)
                    	 graphItemsAVG.add(new GraphItem(Globals.getMonthName(gregCal.get(
                      			 GregorianCalendar.MONTH)), -1, Color.WHITE));
                     else
                    	 graphItemsAVG.add(new GraphItem(Globals.getMonthName(gregCal.get(
      		        			 GregorianCalendar.MONTH)), prevAvg, Color.decode("#536BE7")));
                    
                 }	
				
         
                // Row layout is {year, IN, OUT, AVG, highestValue, prevAvg}. The casts below read
                // these slots by index, so the order must stay as it is.
                lineGraphItmes.add(new Object[]{i, graphItemsIN, graphItemsOUT, graphItemsAVG, highestValue, prevAvg});                
			}
			
			
			String xmlText = "<mivinem>";
			xmlText+= "<entries>";
			 
            for(int i=lineGraphItmes.size()-1; i >= 0; i--){
                Object[] objItme = lineGraphItmes.get(i);
                
                for(int j=0; j < ((Vector<GraphItem>)objItme[1]).size(); j++){

                	GraphItem gpiIN = ((Vector<GraphItem>)objItme[1]).get(j);
                	GraphItem gpiOUT = ((Vector<GraphItem>)objItme[2]).get(j);
                	GraphItem gpiAVG = ((Vector<GraphItem>)objItme[3]).get(j);
                	
            	    xmlText+= "<entry>" +
        	    		  	  "<year_value>" + ((Integer)objItme[0]) + "</year_value>" +
        	    			  "<title>" + gpiIN.getTitle() + "</title>" +        			  
        	    			  "<value_in>" + gpiIN.getValue() + "</value_in>" +
        	    			  "<value_out>" + gpiOUT.getValue() + "</value_out>" +
        	    			  "<value_avg>" + gpiAVG.getValue() + "</value_avg>" +
        	    		  	  "</entry>";                	

                } 

            }
			
			 xmlText+= "</entries>";
			 xmlText+= "</mivinem>";	
					
			 			 
				 // Years are laid out newest first, so the latest year sits at the top of the
				 // panel.
				 for(int i=lineGraphItmes.size()-1; i >= 0; i--){
					 
					Object[] objLGI = lineGraphItmes.get(i);					
					
					// Each year gets two half-width columns: acquisition at x 0 and stock movement
					// at x width/2.
					dispalyPanel.add(buildReportIDPanel(imageSecond, width/2-5, 0, yCord, "Collection Acquisition: " + String.valueOf(objLGI[0]), "The graph below shows your collection growth and decline for the period of January 1st "
							+ String.valueOf(objLGI[0]) + " to December 31st " + String.valueOf(objLGI[0]) + "."
					));
					
					dispalyPanel.add(buildReportIDPanel(imageSecond, width/2-5, width/2, yCord, "Stock Movement: " + String.valueOf(objLGI[0]), "The graph below shows your stock movement for the period of January 1st "
							+ String.valueOf(objLGI[0]) + " to December 31st " + String.valueOf(objLGI[0]) + ".<font style=\"color:#38883A;\"> <b>Green</b></font> bars indicate Check -Ins "
					+ "and <font style=\"color:#E22828;\"><b>Red</b></font> "
					+ "bars indicate Check -Outs."			
					));
					
					yCord +=85;						
							
					// The acquisition axis is scaled from the year-end balance in index 5, passed
					// through roundNumberUpToNearsetN with 50.
					highestValue = Globals.roundNumberUpToNearsetN(50, (Integer)objLGI[5]);
					
					 BarChart bcdAVG = new BarChart("Collection Acquisition: " + String.valueOf(objLGI[0]), 0, highestValue);							
							
							
					 bcdAVG.getLineItems().add((Vector<GraphItem>)objLGI[3]);
											
					 JPanel ldgPanelAVG = new javax.swing.JPanel();
					 ldgPanelAVG.setBackground(Color.WHITE);
					 ldgPanelAVG.setLayout(null);
					 ldgPanelAVG.add(bcdAVG);
					 
					 bcdAVG.setBounds(5, 0, width/2 - 5, bcdAVG.getPreferredSize().height );
					 						 
					 dispalyPanel.add(ldgPanelAVG);
					 ldgPanelAVG.setBounds(0, yCord, width/2, bcdAVG.getPreferredSize().height );
					 
					 
					 // The stock movement axis is scaled from index 4, the highest monthly count
					 // so far.
					 highestValue = Globals.roundNumberUpToNearsetN(50, (Integer)objLGI[4]);
					 
					 BarChart lgd = new BarChart("Stock Movement: " + String.valueOf(objLGI[0]), 0, highestValue);							
							
					 							
					 lgd.getLineItems().add((Vector<GraphItem>)objLGI[1]);
					 lgd.getLineItems().add((Vector<GraphItem>)objLGI[2]);
					 
					 
					 JPanel ldgPanel = new javax.swing.JPanel();
					 ldgPanel.setBackground(Color.WHITE);
					 ldgPanel.setLayout(null);
					 ldgPanel.add(lgd);
					 
					 lgd.setBounds(0, 0, width/2 - 5, lgd.getPreferredSize().height );
					 						 
					 dispalyPanel.add(ldgPanel);
					 ldgPanel.setBounds(width/2, yCord, width/2, lgd.getPreferredSize().height );	
					 
					 // yCord advances by the right-hand chart's height only; the left panel is
					 // sized from its own chart.
					 yCord +=lgd.getPreferredSize().height ;
					 
					 yCord+=15;
					 // seperator
					 dispalyPanel.add(buildSeperator(width-10, 0, yCord, javax.swing.SwingConstants.HORIZONTAL));
					 yCord +=5;
					 						
				 } //END FOR
			
			 		 			
			// The final yCord is the total content height, so the panel's preferred size covers
			// every year block.
			dispalyPanel.setPreferredSize(new java.awt.Dimension(width, yCord));
			dispalyPanel.setBounds(0, 0, width, yCord);
	       

		}catch(Exception ex){
			// Any failure stops the build here and leaves the panel with only the parts added so
			// far.
			ex.printStackTrace();
		}

	}

	/**
	 * Unlike the stock report, SQL and parse errors propagate to the caller.
	 */
	public void BuildReportPieGraphs(int width, int height, JPanel dispalyPanel, ImageIcon image) throws SQLException, ParseException{
		
		dispalyPanel.removeAll();
		// The width is only ever widened, to the main panel's width minus 18, and never narrowed.
		if(width < jPanelMain.getSize().getWidth()-18){
			width = (int) (jPanelMain.getSize().width-18);
		}
		int yCord = 0;
		dispalyPanel.add(buildReportIDPanel(image, width, 0, 0, "Distribution Report",
				"The Distribution report shows you "
						+ "how your collection is broken up by the following denominators: <b>Countries</b>, <b>Regions</b>,<b>Styles</b> and <b>Ratings</b>. A pie graph of each "
						+ "of the denominators is created with a legend explaining what percentage a denominator is occupying on the graph."			
				));

		yCord +=85;
		// seperator
		dispalyPanel.add(buildSeperator(width, 0, yCord, javax.swing.SwingConstants.HORIZONTAL));

		yCord +=15;

		JPanel thePiePanel = null;

		// Column 1 is the count used as the slice value, and column 2 is the label.
		ResultSet rsCounts = mivinemDAO.getDbConnection().createStatement().executeQuery(DBStock.getSTR_GET_COUNT_COUNTRY(mivinemDAO.getSchema_prefix()));
		@SuppressWarnings("rawtypes")
		ArrayList<PieValue> countriesPieValues = new ArrayList<PieValue>();
		int rowCnt = 0;
		while (rsCounts.next()){
			// colourKeysNotes is indexed by row number. A query returning more rows than it has
			// entries throws an ArrayIndexOutOfBoundsException, which is not caught here.
			countriesPieValues.add(new PieValue(rsCounts.getDouble(1), Color.decode(colourKeysNotes[rowCnt]), rsCounts.getString(2), ""));
			rowCnt++;
		}
		int containerHeight = (countriesPieValues.size() * 20) + 20;

		thePiePanel =
				buildGenereicPieGraph(countriesPieValues, "Country Distribution", "The Countries Distribution graph shows you from which countries in the world you collect wines and what percentage"
						+ " a country is representing in relation to you collection.", width);
		thePiePanel.setMinimumSize(new Dimension(width, thePiePanel.getPreferredSize().height));
		dispalyPanel.add(thePiePanel);
		// Pie panels are offset 10 pixels from the left. Each is followed by 15 pixels, a
		// separator and another 15 pixels.
		thePiePanel.setBounds(10, yCord, width, thePiePanel.getPreferredSize().height);

		yCord +=thePiePanel.getPreferredSize().height;

		yCord+=15;
		// seperator
		dispalyPanel.add(buildSeperator(width, 0, yCord, javax.swing.SwingConstants.HORIZONTAL));

		yCord +=15;

		rsCounts = mivinemDAO.getDbConnection().createStatement().executeQuery(DBStock.getSTR_GET_COUNT_REGION(mivinemDAO.getSchema_prefix()));
		@SuppressWarnings("rawtypes")
		ArrayList<PieValue> regionsPieValues = new ArrayList<PieValue>();
		rowCnt = 0;
		while (rsCounts.next()){
			regionsPieValues.add(new PieValue(rsCounts.getDouble(1), Color.decode(colourKeysNotes[rowCnt]), rsCounts.getString(2), ""));
			rowCnt++;
		}
		containerHeight = (regionsPieValues.size() * 20) + 20;

		thePiePanel =
				buildGenereicPieGraph(regionsPieValues, "Region Distribution", "The Regions Distribution graph shows you from which regions in the world you collect wines and what percentage"
						+ " a region is representing in relation to you collection.", width);
		thePiePanel.setMinimumSize(new Dimension(width, thePiePanel.getPreferredSize().height));
		dispalyPanel.add(thePiePanel);
		thePiePanel.setBounds(10, yCord, width, thePiePanel.getPreferredSize().height);

		yCord +=thePiePanel.getPreferredSize().height;

		yCord+=15;
		// seperator
		dispalyPanel.add(buildSeperator(width, 0, yCord, javax.swing.SwingConstants.HORIZONTAL));

		yCord +=15;

		rsCounts = mivinemDAO.getDbConnection().createStatement().executeQuery(DBStock.getSTR_GET_COUNT_STYLES(mivinemDAO.getSchema_prefix()));
		@SuppressWarnings("rawtypes")
		ArrayList<PieValue> stylesPieValues = new ArrayList<PieValue>();
		rowCnt = 0;
		while (rsCounts.next()){
			stylesPieValues.add(new PieValue(rsCounts.getDouble(1), Color.decode(colourKeysNotes[rowCnt]), rsCounts.getString(2), ""));
			rowCnt++;
		}
		containerHeight = (stylesPieValues.size() * 20) + 20;

		thePiePanel =
				buildGenereicPieGraph(stylesPieValues, "Style Distribution", "The Styles Distribution graph shows you which styles of wine you collect and what percentage"
						+ " a style is representing in relation to you collection.", width);
		thePiePanel.setMinimumSize(new Dimension(width, thePiePanel.getPreferredSize().height));
		dispalyPanel.add(thePiePanel);
		thePiePanel.setBounds(10, yCord, width, thePiePanel.getPreferredSize().height);

		yCord +=thePiePanel.getPreferredSize().height;

		yCord+=15;
		// seperator
		dispalyPanel.add(buildSeperator(width, 0, yCord, javax.swing.SwingConstants.HORIZONTAL));

		yCord +=15;

		rsCounts = mivinemDAO.getDbConnection().createStatement().executeQuery(DBStock.getSTR_GET_COUNT_RATING(mivinemDAO.getSchema_prefix()));
		@SuppressWarnings("rawtypes")
		ArrayList<PieValue> ratingsPieGraph = new ArrayList<PieValue>();
		rowCnt = 0;
		while (rsCounts.next()){
			// Only the rating labels carry this prefix, so anything reading these labels must
			// expect it.
			ratingsPieGraph.add(new PieValue(rsCounts.getDouble(1), Color.decode(colourKeysNotes[rowCnt]), "{^RATINGS^}" + rsCounts.getString(2), ""));
			rowCnt++;
		}
		containerHeight = (ratingsPieGraph.size() * 20) + 20;

		thePiePanel =
				buildGenereicPieGraph(ratingsPieGraph, "Rating Distribution", "The Ratings Distribution graph shows you how you rated your wines from an unrated wine to mi-vine(m) 5 star rated wine"
						+ " and what percentage a ratings value is representing in your collection.", width);
		thePiePanel.setMinimumSize(new Dimension(width, thePiePanel.getPreferredSize().height));
		dispalyPanel.add(thePiePanel);
		thePiePanel.setBounds(10, yCord, width, thePiePanel.getPreferredSize().height);

		yCord +=thePiePanel.getPreferredSize().height;

		yCord+=15;
		// seperator
		dispalyPanel.add(buildSeperator(width, 0, yCord, javax.swing.SwingConstants.HORIZONTAL));

		yCord +=15;


		// The final yCord is the total content height of all four pie sections.
		dispalyPanel.setPreferredSize(new java.awt.Dimension(width, yCord));
		dispalyPanel.setBounds(0, 0, width, yCord);

	}

}
