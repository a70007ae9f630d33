package garrotor.mivinem.ui;

import garrotor.mivinem.DBObjects.DBColour;
import garrotor.mivinem.DBObjects.DBFood;
import garrotor.mivinem.DBObjects.DBGrape;
import garrotor.mivinem.DBObjects.DBMethod;
import garrotor.mivinem.DBObjects.DBPediaEntry;
import garrotor.mivinem.DBObjects.DBProducer;
import garrotor.mivinem.DBObjects.DBRegion;
import garrotor.mivinem.DBObjects.DBStock;
import garrotor.mivinem.DBObjects.DBStyle;
import garrotor.mivinem.DBObjects.DBWine_Country;
import garrotor.mivinem.DBObjects.JavaDBDao;

import com.sun.java.swing.SwingUtilities2;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

public class Mivinem extends JFrame {

	private JavaDBDao mivinemDAO = null;

	private ArrayList<DBProducer> producers = new ArrayList<DBProducer>();
	private ArrayList<DBColour> colours = new  ArrayList<DBColour>();
	private ArrayList<DBWine_Country> countries = new ArrayList<DBWine_Country>();
	private ArrayList<DBRegion> regions = new ArrayList<DBRegion>();
	private ArrayList<DBStyle> styles = new ArrayList<DBStyle>();
	private ArrayList<DBMethod> methods = new ArrayList<DBMethod>();
	private ArrayList<DBFood> foods = new ArrayList<DBFood>();
	private ArrayList<DBGrape> grapes = new ArrayList<DBGrape>();
	private ArrayList<DBPediaEntry> pediaEntries = new ArrayList<DBPediaEntry>();

	/**
	 * Selects which cached list buildDetailsListFor reads.
	 */
	private enum EnumLastSelectedMivinemDetail{
		PEDIA,COUNTRIES,REGIONS,PRODUCERS,GARPES,METHODS,STYLES,COLOURS,FOODS
	}

	/**
	 * Each row is {letter or "", name, description}. Only the first row of each letter group has a
	 * letter.
	 */
	ArrayList<String[]> listData = new ArrayList<String[]>();
	/**
	 * An empty string turns highlighting off.
	 */
	private String selectedSearchTsring = "";



	private static Font font11Plain = new Font("Arial", Font.PLAIN, 11);
	private static Font font11Bold = new Font("Arial", Font.BOLD, 11);

	private JPanel jPanelEncyclopediaPanel;
	private JToggleButton jToggleButton10;
	private JToggleButton jToggleButton11;
	private JToggleButton jToggleButton12;
	private JToggleButton jToggleButton13;
	private JToggleButton jToggleButton14;
	private JToggleButton jToggleButton15;
	private JToggleButton jToggleButton16;
	private JToggleButton jToggleButton17;
	private JToggleButton jToggleButton18;
	private JToggleButton jToggleButton19;
	private JToggleButton jToggleButton2;
	private JToggleButton jToggleButton20;
	private JToggleButton jToggleButton21;
	private JToggleButton jToggleButton22;
	private JToggleButton jToggleButton23;
	private JToggleButton jToggleButton24;
	private JToggleButton jToggleButton25;
	private JToggleButton jToggleButton26;
	private JToggleButton jToggleButton27;
	private JToggleButton jToggleButton3;
	private JToggleButton jToggleButton4;
	private JToggleButton jToggleButton5;
	private JToggleButton jToggleButton6;
	private JToggleButton jToggleButton7;
	private JToggleButton jToggleButton8;
	private JToggleButton jToggleButton9;

	private void buildPanelLists() {
		jPanelEncyclopediaPanel.removeAll();

		int xCord = 0;
		int yCord = 0;
		int width = jPanelEncyclopediaPanel.getParent().getWidth();
		int height = 0;

		for(String[] strDataItem: listData) {
			JPanel newPanelListObejct = new JPanel();
			JLabel indexLabel = new JLabel(strDataItem[0]);
			JLabel namelabel = new JLabel();
			JLabel dataLabel = new JLabel();

			indexLabel.setForeground(Color.decode("#D0EEEE"));
			indexLabel.setFont(new Font("Arial", Font.BOLD, 28));
			namelabel.setFont(font11Bold);
			dataLabel.setFont(font11Plain);

			newPanelListObejct.setBackground(Color.WHITE);
			indexLabel.setBackground(Color.WHITE);
			namelabel.setBackground(Color.WHITE);
			dataLabel.setBackground(Color.WHITE);

			indexLabel.getInsets().set(0, 0, 0, 0);
			indexLabel.setVerticalAlignment(SwingConstants.CENTER);
			indexLabel.setVerticalTextPosition(SwingConstants.CENTER);
			indexLabel.setHorizontalAlignment(SwingConstants.CENTER);
			indexLabel.setHorizontalTextPosition(SwingConstants.CENTER);
			namelabel.setVerticalAlignment(SwingConstants.TOP);
			namelabel.setVerticalTextPosition(SwingConstants.TOP);
			dataLabel.setVerticalAlignment(SwingConstants.TOP);
			dataLabel.setVerticalTextPosition(SwingConstants.TOP);

			// Highlighting only runs for a non-empty key, because replaceWithSearchKey throws on
			// an empty one.
			if(selectedSearchTsring.equalsIgnoreCase("")) {
				namelabel.setText("<html>"+strDataItem[1]+"</html>");
				dataLabel.setText("<html>"+strDataItem[2]+"</html>");
			}else {
				namelabel.setText("<html>"+replaceWithSearchKey(strDataItem[1], selectedSearchTsring)+"</html>");
				dataLabel.setText("<html>"+replaceWithSearchKey(strDataItem[2], selectedSearchTsring)+"</html>");
			}

			// Turns on antialiased text for each label.
			indexLabel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
			namelabel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
			dataLabel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);

			// A null layout is needed so the setBounds calls below place the labels.
			newPanelListObejct.setLayout(null);

			newPanelListObejct.setBorder( BorderFactory.createMatteBorder(0, 0, 1, 0, Color.decode("#E5E5E5")));

			indexLabel.setPreferredSize(new Dimension(30, 30));
			namelabel.setPreferredSize(new Dimension(120, 20));

			// Row height grows with description length: each 70 pixels of text width is taken to
			// hold one character. Example: width 870 gives (870-170)/70 = 10, so a 300 character
			// description gives 300/10 + 30 = 60. The parent must be at least 240 pixels wide, or
			// the divisor is zero and this throws ArithmeticException.
			height = strDataItem[2].length()/((width-170)/70);
			height +=30;
			// Never shorter than one 30 pixel row. This also covers a negative divisor when the
			// parent is under 170 pixels wide.
			if(height < 30) {
				height =30;
			}
			dataLabel.setPreferredSize(new Dimension(width, height));
			indexLabel.setBorder(null);

			// Only the first row of a letter group carries a letter. Its y offset is stored next
			// to that letter so a letter button can jump to it. Letters with no rows keep whatever
			// offset they already hold.
			if(!strDataItem[0].equalsIgnoreCase("")){
				for(String[] strAlphItem: alphabetIdnexed) {
					if(strAlphItem[0].equalsIgnoreCase(strDataItem[0].toLowerCase())) {
						strAlphItem[1] = String.valueOf(yCord);
					}
				}
			}

			newPanelListObejct.add(indexLabel);
			// Horizontal layout: letter at 5 to 35, name at 40 to 160, description from 165 to
			// width-5.
			indexLabel.setBounds(5, 2, 30, 30);
			newPanelListObejct.add(namelabel);
			namelabel.setBounds(40, 2, 120, 30);
			newPanelListObejct.add(dataLabel);
			dataLabel.setBounds(165, 2, width-170, height);

			setPreferredSize(new Dimension(width, height));

			jPanelEncyclopediaPanel.add(newPanelListObejct);
			// Rows are stacked top to bottom, and yCord is the running total of row heights.
			newPanelListObejct.setBounds(0, yCord, width, height);
			yCord += height;

			// Preferred height is the sum of all rows, so the parent can size to the whole list.
			jPanelEncyclopediaPanel.setPreferredSize(new Dimension(width, yCord));
		}

	}

	/**
	 * listGiven is compared by identity with the enum constants. Any other value adds no rows, but
	 * the panel is still rebuilt and the buttons refreshed.
	 */
	private void buildDetailsListFor(Object listGiven, String searchKey) {
		ArrayList<String[]> nameAndValue = new  ArrayList<String[]>();
		if(listGiven==EnumLastSelectedMivinemDetail.PEDIA) {
			for(DBPediaEntry value:pediaEntries) {
				nameAndValue.add(new String[]{value.getProperty("name"),value.getProperty("description")});
			}
		}else if(listGiven==EnumLastSelectedMivinemDetail.COUNTRIES) {
			for(DBWine_Country value:countries) {
				// Entries without a linked country are skipped. The name comes from the linked
				// country and the description from the wine-country entry.
				if(value != null && value.getDbCountry() != null) {
					nameAndValue.add(new String[]{value.getDbCountry().getProperty("name"),value.getProperty("description")});
				}
			}
		}else if(listGiven==EnumLastSelectedMivinemDetail.REGIONS) {
			for(DBRegion value: regions) {
				nameAndValue.add(new String[]{value.getProperty("name"),value.getProperty("description")});
			}
		}else if(listGiven==EnumLastSelectedMivinemDetail.PRODUCERS) {
			for(DBProducer value: producers) {
				nameAndValue.add(new String[]{value.getProperty("name"),value.getProperty("description")});
			}
		}else if(listGiven==EnumLastSelectedMivinemDetail.GARPES) {
			for(DBGrape value: grapes) {
				nameAndValue.add(new String[]{value.getProperty("name"),value.getProperty("description")});
			}
		}else if(listGiven==EnumLastSelectedMivinemDetail.METHODS) {
			for(DBMethod value: methods) {
				nameAndValue.add(new String[]{value.getProperty("name"),value.getProperty("description")});
			}
		}else if(listGiven==EnumLastSelectedMivinemDetail.STYLES) {
			for(DBStyle value: styles) {
				nameAndValue.add(new String[]{value.getProperty("name"),value.getProperty("description")});
			}
		}else if(listGiven==EnumLastSelectedMivinemDetail.COLOURS) {
			for(DBColour value: colours) {
				nameAndValue.add(new String[]{value.getProperty("name"),value.getProperty("description")});
			}
		}else if(listGiven==EnumLastSelectedMivinemDetail.FOODS) {
			for(DBFood value: foods) {
				nameAndValue.add(new String[]{value.getProperty("name"),value.getProperty("description")});
			}
		}

		// Groups rows by the first letter of the name, ignoring case. This assumes the list is
		// sorted by name; otherwise a letter can label several groups and only its last offset is
		// kept. Names must be non-empty and non-null, or substring throws.
		boolean alphabertCracterInsert = false;
		int alphabetIndex = 0;
		// The starting value "-" never matches a lowercased name letter, so the first row always
		// gets a letter label.
		String charcter="-";

		for(String[] str: nameAndValue) {
			if(!charcter.equalsIgnoreCase(str[0].substring(0, 1).toLowerCase())) {
				charcter =  str[0].substring(0, 1).toLowerCase();
				alphabertCracterInsert = true;
			}
			if(alphabertCracterInsert) {
				alphabertCracterInsert = false;
				// New rows are appended to listData, after any rows already in it.
				listData.add(new String[]{charcter.toUpperCase(),str[0],str[1]});
			}
			else {
				listData.add(new String[]{"",str[0],str[1]});
			}
		}

		buildPanelLists();
		enableDisableGotoButtons();
	}

	/**
	 * Enables a letter button only when its letter has a stored offset. It then selects the first
	 * enabled button, in A to Z order. Buttons 2 to 27 map to A to Z, and each is touched only if
	 * its row of alphabetIdnexed holds that letter.
	 */
	private void enableDisableGotoButtons(){
		// Enabling/Disabling the encyclopedia navigation icon buttons
		boolean selectableItemFound=false;
		if(alphabetIdnexed[0][0].equalsIgnoreCase("A")) {
			jToggleButton2.setEnabled(!alphabetIdnexed[0][1].equalsIgnoreCase(""));
			if(jToggleButton2.isEnabled() && !selectableItemFound) {
				jToggleButton2.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[1][0].equalsIgnoreCase("B")) {
			jToggleButton3.setEnabled(!alphabetIdnexed[1][1].equalsIgnoreCase(""));
			if(jToggleButton3.isEnabled() && !selectableItemFound) {
				jToggleButton3.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[2][0].equalsIgnoreCase("C")) {
			jToggleButton4.setEnabled(!alphabetIdnexed[2][1].equalsIgnoreCase(""));
			if(jToggleButton4.isEnabled() && !selectableItemFound) {
				jToggleButton4.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[3][0].equalsIgnoreCase("D")) {
			jToggleButton5.setEnabled(!alphabetIdnexed[3][1].equalsIgnoreCase(""));
			if(jToggleButton5.isEnabled() && !selectableItemFound) {
				jToggleButton5.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[4][0].equalsIgnoreCase("E")) {
			jToggleButton6.setEnabled(!alphabetIdnexed[4][1].equalsIgnoreCase(""));
			if(jToggleButton6.isEnabled() && !selectableItemFound) {
				jToggleButton6.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[5][0].equalsIgnoreCase("F")) {
			jToggleButton7.setEnabled(!alphabetIdnexed[5][1].equalsIgnoreCase(""));
			if(jToggleButton7.isEnabled() && !selectableItemFound) {
				jToggleButton7.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[6][0].equalsIgnoreCase("G")) {
			jToggleButton8.setEnabled(!alphabetIdnexed[6][1].equalsIgnoreCase(""));
			if(jToggleButton8.isEnabled() && !selectableItemFound) {
				jToggleButton8.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[7][0].equalsIgnoreCase("H")) {
			jToggleButton9.setEnabled(!alphabetIdnexed[7][1].equalsIgnoreCase(""));
			if(jToggleButton9.isEnabled() && !selectableItemFound) {
				jToggleButton9.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[8][0].equalsIgnoreCase("I")) {
			jToggleButton10.setEnabled(!alphabetIdnexed[8][1].equalsIgnoreCase(""));
			if(jToggleButton10.isEnabled() && !selectableItemFound) {
				jToggleButton10.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[9][0].equalsIgnoreCase("J")) {
			jToggleButton11.setEnabled(!alphabetIdnexed[9][1].equalsIgnoreCase(""));
			if(jToggleButton11.isEnabled() && !selectableItemFound) {
				jToggleButton11.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[10][0].equalsIgnoreCase("K")) {
			jToggleButton12.setEnabled(!alphabetIdnexed[10][1].equalsIgnoreCase(""));
			if(jToggleButton12.isEnabled() && !selectableItemFound) {
				jToggleButton12.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[11][0].equalsIgnoreCase("L")) {
			jToggleButton13.setEnabled(!alphabetIdnexed[11][1].equalsIgnoreCase(""));
			if(jToggleButton13.isEnabled() && !selectableItemFound) {
				jToggleButton13.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[12][0].equalsIgnoreCase("M")) {
			jToggleButton14.setEnabled(!alphabetIdnexed[12][1].equalsIgnoreCase(""));
			if(jToggleButton14.isEnabled() && !selectableItemFound) {
				jToggleButton14.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[13][0].equalsIgnoreCase("N")) {
			jToggleButton15.setEnabled(!alphabetIdnexed[13][1].equalsIgnoreCase(""));
			if(jToggleButton15.isEnabled() && !selectableItemFound) {
				jToggleButton15.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[14][0].equalsIgnoreCase("O")) {
			jToggleButton16.setEnabled(!alphabetIdnexed[14][1].equalsIgnoreCase(""));
			if(jToggleButton16.isEnabled() && !selectableItemFound) {
				jToggleButton16.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[15][0].equalsIgnoreCase("P")) {
			jToggleButton17.setEnabled(!alphabetIdnexed[15][1].equalsIgnoreCase(""));
			if(jToggleButton17.isEnabled() && !selectableItemFound) {
				jToggleButton17.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[16][0].equalsIgnoreCase("Q")) {
			jToggleButton18.setEnabled(!alphabetIdnexed[16][1].equalsIgnoreCase(""));
			if(jToggleButton18.isEnabled() && !selectableItemFound) {
				jToggleButton18.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[17][0].equalsIgnoreCase("R")) {
			jToggleButton19.setEnabled(!alphabetIdnexed[17][1].equalsIgnoreCase(""));
			if(jToggleButton19.isEnabled() && !selectableItemFound) {
				jToggleButton19.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[18][0].equalsIgnoreCase("S")) {
			jToggleButton20.setEnabled(!alphabetIdnexed[18][1].equalsIgnoreCase(""));
			if(jToggleButton20.isEnabled() && !selectableItemFound) {
				jToggleButton20.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[19][0].equalsIgnoreCase("T")) {
			jToggleButton21.setEnabled(!alphabetIdnexed[19][1].equalsIgnoreCase(""));
			if(jToggleButton21.isEnabled() && !selectableItemFound) {
				jToggleButton21.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[20][0].equalsIgnoreCase("U")) {
			jToggleButton22.setEnabled(!alphabetIdnexed[20][1].equalsIgnoreCase(""));
			if(jToggleButton22.isEnabled() && !selectableItemFound) {
				jToggleButton22.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[21][0].equalsIgnoreCase("V")) {
			jToggleButton23.setEnabled(!alphabetIdnexed[21][1].equalsIgnoreCase(""));
			if(jToggleButton23.isEnabled() && !selectableItemFound) {
				jToggleButton23.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[22][0].equalsIgnoreCase("W")) {
			jToggleButton24.setEnabled(!alphabetIdnexed[22][1].equalsIgnoreCase(""));
			if(jToggleButton24.isEnabled() && !selectableItemFound) {
				jToggleButton24.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[23][0].equalsIgnoreCase("X")) {
			jToggleButton25.setEnabled(!alphabetIdnexed[23][1].equalsIgnoreCase(""));
			if(jToggleButton25.isEnabled() && !selectableItemFound) {
				jToggleButton25.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[24][0].equalsIgnoreCase("Y")) {
			jToggleButton26.setEnabled(!alphabetIdnexed[24][1].equalsIgnoreCase(""));
			if(jToggleButton26.isEnabled() && !selectableItemFound) {
				jToggleButton26.setSelected(true);selectableItemFound=true;
			}
		}
		if(alphabetIdnexed[25][0].equalsIgnoreCase("Z")) {
			jToggleButton27.setEnabled(!alphabetIdnexed[25][1].equalsIgnoreCase(""));
			if(jToggleButton27.isEnabled() && !selectableItemFound) {
				jToggleButton27.setSelected(true);selectableItemFound=true;
			}
		}
	}

	/**
	 * Highlights the search key in three casings, because String.replace is case-sensitive.
	 * Example: "red wine" is tried as "red wine", then "Red wine", then "Red Wine". The key must
	 * be non-empty, with single spaces between words, or substring(0, 1) throws on an empty word.
	 */
	private String replaceWithSearchKey(String text, String searchKey) {
		String toggleCase = searchKey;
		// The trailing space lets the split loop below take the last word the same way as the
		// others.
		toggleCase = toggleCase+" ";

		String temp ="";
		temp = searchKey.substring(0, 1);
		temp= temp.toUpperCase();
		searchKey = temp+searchKey.substring(1, searchKey.length());

		int indexlastfounAt =  0;

		// split the search key into its space separated words
		temp =toggleCase;
		ArrayList<String> words = new ArrayList<String>();
		// Stops when one character or none is left, which is the trailing space, so no empty word
		// is added for it.
		while (temp.length() > 1) {
			words.add(temp.substring(0, temp.indexOf(" ")));
			temp =temp.substring( temp.indexOf(" ")+1 ,temp.length());
		}



		toggleCase ="";

		for(String word:words) {
			temp = word.substring(0, 1);
			temp= temp.toUpperCase();
			word= temp+word.substring(1, word.length());
			toggleCase=toggleCase+word;

			toggleCase=toggleCase+" ";
		}

		toggleCase = toggleCase.trim();

		text = text.replace(searchKey.toLowerCase(), "<font style=\"color:#0000FF\"><b>"+searchKey.toLowerCase()+"</b></font>");
		text = text.replace(searchKey, "<font style=\"color:#0000FF\"><b>"+searchKey+"</b></font>");
		text = text.replace(toggleCase, "<font style=\"color:#0000FF\"><b>"+toggleCase+"</b></font>");

		return text;
	}

	private boolean isUserDemo() {
		try {
			int stockCount=0;
		     
			ResultSet rs = mivinemDAO.getDbConnection().createStatement().executeQuery(
						DBStock.getSTR_GET_ALL(mivinemDAO.getSchema_prefix() ));
			
			
			
			// Counts rows by walking the whole result set, since a plain ResultSet has no size.
			while(rs.next()) {
				stockCount++;
			}
			
			
			
			// Returns true only when the stock table has at least 5 rows and the user's number
			// matches this fixed identifier, ignoring case.
			if(stockCount<5 || !getUser().getBasn_number().equalsIgnoreCase("9a5e278d-3a9e-102b-93bb-fcf3cd2a6787")) return false;
			else return true;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Reached only after an exception, so any failure in the query or the user lookup counts
		// as true.
		return true;
	}
	
}
