package garrotor.mivinem.ui;

import garrotor.mivinem.DBObjects.DBBottle;
import garrotor.mivinem.DBObjects.DBFood;
import garrotor.mivinem.DBObjects.DBSync;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

import com.sun.java.swing.SwingUtilities2;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class Mivinem extends JFrame {

	private JavaDBDao mivinemDAO = null;

	//rember the previously sorted column, so we can sort accordingly on next sort on that column
	private int previouslySelectedColumn		= 0;
	/**
	 * Kept together with previouslySelectedColumn, so a repeat sort on the same column can use the
	 * other direction.
	 */
	private boolean previouslySelectedSortDirection = false;
	private Debugger debugger = null;
	private boolean showCompleteJournal = true;

	private int dispalyXofY = 0;
	private DBBottle selectedBottle = null;
	//font sizes used across the UI
	private static Font font13Bold	= new Font("Arial", Font.BOLD, 13);
	private static Font font11Plain	= new Font("Arial", Font.PLAIN, 11);
	private static Font font11Bold	= new Font("Arial", Font.BOLD, 11);
	private static Font font9Plain	= new Font("Arial", Font.PLAIN, 9);
	private JLabel jLabelDate;



	//build a JPanel for the Stock item Description, Tasting Notes and Review
	private JPanel buildStockItem_DescTasteNotes(int width, int yCord, int totalHeight)
	{
		JPanel jpanelStockDispaly = new JPanel();
		// The panel ends up 10 px narrower than the width passed in. For example, 400 in gives
		// width 395, a 390 px panel, value labels at x=100 and 275 px wide.
		width = width-5;
		jpanelStockDispaly.setMinimumSize(new Dimension(width-5, totalHeight));
		jpanelStockDispaly.setPreferredSize(new Dimension(width-5, totalHeight));
		jpanelStockDispaly.setLayout(null);
		jpanelStockDispaly.setBackground(Color.WHITE);		

		JLabel jLabelDescription = new JLabel();
		// Needs a non-null selectedBottle. A value of 3 characters or fewer counts as empty and
		// shows a grey placeholder instead.
		if (selectedBottle.getProperty("description").length() > 3)
			jLabelDescription.setText("<html>"+selectedBottle.getProperty("description") +"</html>");
		else
			jLabelDescription.setText("<html><font style=\"color:#ADADAD;\">No Description</font></html>");
		JLabel jLabelTatseNote = new JLabel();
		if (selectedBottle.getProperty("tasting_notes").length() > 3)
			jLabelTatseNote.setText("<html>"+selectedBottle.getProperty("tasting_notes") +"</html>");
		else
			jLabelTatseNote.setText("<html><font style=\"color:#ADADAD;\">No Taste Notes</font></html>");
		String myReview = "";
		// Starts empty, so with no stock item selected the review falls through to the placeholder
		// text.
		if (getSelectedStockItem() != null)		myReview = getSelectedStockItem().getProperty("review");
		JLabel jLabelReview = new JLabel();
		if (myReview.length() > 3)
			jLabelReview.setText("<html>"+myReview +"</html>");
		else
			jLabelReview.setText("<html><font style=\"color:#ADADAD;\">No Review</font></html>");




		JLabel jLabelDescriptionLabel	= new JLabel("Description:");
		JLabel jLabelTatseNoteLabel		= new JLabel("Taste Notes:");
		JLabel jLabelReviewLabel		= new JLabel("My Review:");

		int estimatedHeight;

		jLabelDescription.setFont(font11Plain);
		jLabelTatseNote.setFont(font11Plain);
		jLabelReview.setFont(font11Plain);

		jLabelDescription.setBackground(Color.WHITE);
		jLabelTatseNote.setBackground(Color.WHITE);
		jLabelReview.setBackground(Color.WHITE);

		// Turns on anti-aliased text for this label.
		jLabelDescription.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
		jLabelTatseNote.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
		jLabelReview.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);

		jLabelDescription.setVerticalAlignment(SwingConstants.TOP);
		jLabelDescription.setVerticalTextPosition(SwingConstants.TOP);

		jLabelTatseNote.setVerticalAlignment(SwingConstants.TOP);
		jLabelTatseNote.setVerticalTextPosition(SwingConstants.TOP);

		jLabelReview.setVerticalAlignment(SwingConstants.TOP);
		jLabelReview.setVerticalTextPosition(SwingConstants.TOP);

		//making the headings bold
		jLabelDescriptionLabel.setFont(font11Bold);
		jLabelTatseNoteLabel.setFont(font11Bold);
		jLabelReviewLabel.setFont(font11Bold);

		jLabelDescriptionLabel.setBackground(Color.WHITE);
		jLabelTatseNoteLabel.setBackground(Color.WHITE);
		jLabelReviewLabel.setBackground(Color.WHITE);	
		
		//anti aliasing
		jLabelDescriptionLabel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
		jLabelTatseNoteLabel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
		jLabelReviewLabel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);

		//setting to the top north
		jLabelDescriptionLabel.setVerticalAlignment(SwingConstants.TOP);
		jLabelDescriptionLabel.setVerticalTextPosition(SwingConstants.TOP);

		jLabelTatseNoteLabel.setVerticalAlignment(SwingConstants.TOP);
		jLabelTatseNoteLabel.setVerticalTextPosition(SwingConstants.TOP);

		jLabelReviewLabel.setVerticalAlignment(SwingConstants.TOP);
		jLabelReviewLabel.setVerticalTextPosition(SwingConstants.TOP);


		int headerIndent = 10;
		int labelIndent  = 80;

		estimatedHeight = Globals.findLableDynamics(jLabelDescription, width-100).height;
		// The passed totalHeight only sizes the panel at first; from here it counts the laid-out
		// height, and the panel is resized to it at the end.
		totalHeight = 0;
		//depending on how multiline this element is, increment total
		if (estimatedHeight				< 20)	totalHeight 	+= 20;
		else									totalHeight 	+= estimatedHeight;

		jpanelStockDispaly.add(jLabelDescriptionLabel);
		jLabelDescriptionLabel.setBounds(headerIndent, 5 , labelIndent, 20);
		jpanelStockDispaly.add(jLabelDescription);
		jLabelDescription.setBounds(labelIndent+20, 	5 , width-(labelIndent+40), estimatedHeight);

		estimatedHeight = Globals.findLableDynamics(jLabelTatseNote, width-100).height;
		jpanelStockDispaly.add(jLabelTatseNoteLabel);
		jLabelTatseNoteLabel.setBounds(headerIndent, totalHeight+5, labelIndent, 20);
		jpanelStockDispaly.add(jLabelTatseNote);
		jLabelTatseNote.setBounds(labelIndent+20, 	totalHeight+5, width-(labelIndent+40), estimatedHeight);

		//depending on how multiline this element is, increment total
		if (estimatedHeight				< 20)	totalHeight 	+= 20;
		else									totalHeight 	+= estimatedHeight;
		// The review label is always built, but it is only placed, and only adds height, when a
		// stock item is selected.
		if (getSelectedStockItem() != null)
		{
			estimatedHeight = Globals.findLableDynamics(jLabelReview, width-100).height;
			jpanelStockDispaly.add(jLabelReviewLabel);
			jLabelReviewLabel.setBounds(headerIndent, totalHeight+5, labelIndent, 20);
			jpanelStockDispaly.add(jLabelReview);
			jLabelReview.setBounds(labelIndent+20, 	totalHeight+5, width-(labelIndent+40), estimatedHeight);

			//depending on how multiline this element is, increment total
			if (estimatedHeight				< 20)	totalHeight 	+= 20;
			else									totalHeight 	+= estimatedHeight;
		}

		jpanelStockDispaly.setMinimumSize(new Dimension(width-5, totalHeight));
		jpanelStockDispaly.setPreferredSize(new Dimension(width-5, totalHeight));

		return jpanelStockDispaly;
	}


	//the heading area for the foods that go well with the wine
	private JPanel BuildFoodPanelDetails(ArrayList<DBFood> foodItems, int width)
	{
		int yCord = 0;
		JPanel jpanelStockDispaly = new JPanel();
		width = width-5;
		jpanelStockDispaly.setMinimumSize(new Dimension(width-5, 50));
		jpanelStockDispaly.setPreferredSize(new Dimension(width-5, 50));
		jpanelStockDispaly.setLayout(null);
		jpanelStockDispaly.setBackground(Color.WHITE);



		JLabel jlabelheadText = new JLabel("Foods that go well with this wine.");
		jlabelheadText.setFont(font13Bold);
		jlabelheadText.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
		jpanelStockDispaly.add(jlabelheadText);
		jlabelheadText.setBounds(5, 0, width, 16);
		yCord = yCord+18;

		JLabel jlabelNoteText = new JLabel("<html>This component shows a list of the foods that go well with this wine.</html>");
		jlabelNoteText.setVerticalAlignment(SwingConstants.TOP);
		jlabelNoteText.setVerticalTextPosition(SwingConstants.TOP);
		jlabelNoteText.setFont(font9Plain);
		jlabelNoteText.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
		jpanelStockDispaly.add(jlabelNoteText);
		jlabelNoteText.setBounds(5, yCord, width, 20);
		yCord = yCord+20;



		// The final height is 38 px (18 for the heading, 20 for the note). This replaces the 50 px
		// set at the start.
		jpanelStockDispaly.setMinimumSize(new Dimension(width, yCord));
		jpanelStockDispaly.setPreferredSize(new Dimension(width, yCord));
		return jpanelStockDispaly;
	}


	public boolean showCompleteJournal() {
		return showCompleteJournal;
	}


	public void setShowCompleteJournal(boolean showCompleteJournal) {
		this.showCompleteJournal = showCompleteJournal;
	}



	public int getPreviouslySelectedColumn() {
		return previouslySelectedColumn;
	}

	public void setPreviouslySelectedColumn(int previouslySelectedColumn) {
		this.previouslySelectedColumn = previouslySelectedColumn;
	}

	public boolean isPreviouslySelectedSortDirection() {
		return previouslySelectedSortDirection;
	}

	public void setPreviouslySelectedSortDirection(
			boolean previouslySelectedSortDirection) {
		this.previouslySelectedSortDirection = previouslySelectedSortDirection;
	}


	public int getDispalyXofY() {
		return dispalyXofY;
	}


	public void setDispalyXofY(int dispalyXofY) {
		this.dispalyXofY = dispalyXofY;
	}


	private void setLastSyncInfo()
	{
		// mivinemDAO and jLabelDate must already be set before this is called.
		DBSync dbsync = DBSync.getLatsSucessfullSync(mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger);
		// With no successful sync on record, the label reads Unknown instead of showing a date.
		if (dbsync != null)
		{
			try {
				// dt_end must be in yyyy-MM-dd form and is shown as day, full month name and year.
				// A parse error or a missing value is caught below and shown as Unknown.
				jLabelDate.setText("Last Updated: "+(new SimpleDateFormat("dd MMMM yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(dbsync.getProperty("dt_end")))));
			} catch (Exception ex) {
				ex.printStackTrace();
				jLabelDate.setText("Last Updated: Unknown");
			}
		}
		else
			jLabelDate.setText("Last Updated: Unknown");
	}



	@Override
	public void dispose() {
		//clean up database connection
		mivinemDAO.disconnect();
		super.dispose();
	}





}
