package garrotor.mivinem.ui;

import garrotor.mivinem.DBObjects.DBBottle;
import garrotor.mivinem.DBObjects.DBFood;
import garrotor.mivinem.DBObjects.DBGrape;
import garrotor.mivinem.DBObjects.DBProducer;
import garrotor.mivinem.DBObjects.DBRegion;
import garrotor.mivinem.DBObjects.DBStock;
import garrotor.mivinem.util.Globals;

import com.sun.java.swing.SwingUtilities2;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

public class Mivinem extends JFrame
{
     private ArrayList<DBProducer> producers = new ArrayList<DBProducer>();
     private ArrayList<DBBottle> bottles = new ArrayList<DBBottle>();
     private garrotor.mivinem.DBObjects.DBStock selectedStockItem = null;
     private Object selectedListObejct = null;
     private garrotor.mivinem.DBObjects.DBProducer selectedProducer = null;
     private garrotor.mivinem.DBObjects.DBBottle selectedBottle = null;    
     private garrotor.mivinem.DBObjects.DBRegion selectedRegion = null;
     private garrotor.mivinem.DBObjects.DBGrape selectedGrape = null;
     private garrotor.mivinem.DBObjects.DBFood selectedFood = null;
     
     private static Font font13Bold = new Font("Arial", Font.BOLD, 13);
     private static Font font11Plain = new Font("Arial", Font.PLAIN, 11);
     private static Font font11Bold = new Font("Arial", Font.BOLD, 11);    
     
     private JPanel jPanelGSFoodsDisplay;
     private JPanel jPanelMain;
     private JTabbedPane jTabbedPane1;
    
   private void buildDashboardNavigator(int width, JPanel parentPanel, int xCord, int yCord, int callingMethod){
    JPanel jPanelDispalyControlPanel = new JPanel();
    jPanelDispalyControlPanel.setPreferredSize(new Dimension(width-15, 24));
    jPanelDispalyControlPanel.setBackground(java.awt.Color.WHITE);
 
    JButton jbuttonFirst = new JButton();
    JButton jbuttonPrev = new JButton();
    JButton jbuttonNext = new JButton();
    JButton jbuttonLast = new JButton();
   
    // The page code is stored as the button name, and each listener parses it back: 0 producers, 1
    // grapes, 2 foods, 3 regions. All four buttons get the same name, so reading any one of them
    // gives the same code.
    jbuttonFirst.setName(String.valueOf(callingMethod));
    jbuttonPrev.setName(String.valueOf(callingMethod));
    jbuttonNext.setName(String.valueOf(callingMethod));
    jbuttonLast.setName(String.valueOf(callingMethod));

    jbuttonFirst.setPreferredSize(new Dimension(24, 24));
    jbuttonFirst.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/first_24.png")));
    jbuttonFirst.setBorder(null);
    jbuttonFirst.setOpaque(false);
    jbuttonFirst.setBackground(Color.WHITE);
    jbuttonFirst.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
               setDispalyXofY(0);
                if(Integer.parseInt(jbuttonFirst.getName())==0){ GSBuildProducersDashBoard(); }
                else if(Integer.parseInt(jbuttonFirst.getName())==1){ GSBuildGrapesDashBoard(); }
                else if(Integer.parseInt(jbuttonFirst.getName())==2){ GSBuildFoodsDashBoard(); }
                else if(Integer.parseInt(jbuttonFirst.getName())==3){ GSBuildRegionsDashBoard(); }
            }
     });

    jbuttonPrev.setPreferredSize(new Dimension(24, 24));
    jbuttonPrev.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/rew_24.png")));
    jbuttonPrev.setBorder(null);
    jbuttonPrev.setOpaque(false);
    jbuttonPrev.setBackground(Color.WHITE);
    jbuttonPrev.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                 setDispalyXofY(getDispalyXofY());
                 // Step back 25 only while the result stays at or above 0. From offset 35 this
                 // lands on 10, not on 0.
                 if((getDispalyXofY()-25)>=0)
                  { setDispalyXofY(getDispalyXofY()-25); }

                if(Integer.parseInt(jbuttonPrev.getName())==0){ GSBuildProducersDashBoard(); }
                else if(Integer.parseInt(jbuttonPrev.getName())==1){ GSBuildGrapesDashBoard(); }
                else if(Integer.parseInt(jbuttonFirst.getName())==2){ GSBuildFoodsDashBoard(); }
                else if(Integer.parseInt(jbuttonFirst.getName())==3){ GSBuildRegionsDashBoard(); }
            }
     });

    jbuttonNext.setPreferredSize(new Dimension(24, 24));
    jbuttonNext.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/forward_24.png")));
    jbuttonNext.setBorder(null);
    jbuttonNext.setOpaque(false);
    jbuttonNext.setBackground(Color.WHITE);
    jbuttonNext.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) 
            {
                setDispalyXofY(getDispalyXofY());
                if(Integer.parseInt(jbuttonNext.getName())==0)
                {
                    // Move forward only if the next page would start on an existing item. With 50
                    // bottles at offset 25, 50 <= 49 fails and the offset stays at 25.
                    if((getDispalyXofY()+25)<=(bottles.size()-1)){ setDispalyXofY(getDispalyXofY()+25); }
                    GSBuildProducersDashBoard();
                } 
                else if(Integer.parseInt(jbuttonNext.getName())==1)
                {    
                    if((getDispalyXofY()+25)<=(bottles.size()-1)){ setDispalyXofY(getDispalyXofY()+25); }
                    GSBuildGrapesDashBoard();
                }
                else if(Integer.parseInt(jbuttonFirst.getName())==2)
                {    
                    if((getDispalyXofY()+25)<=(bottles.size()-1)){ setDispalyXofY(getDispalyXofY()+25); }
                    GSBuildFoodsDashBoard();
                }    
                else if(Integer.parseInt(jbuttonFirst.getName())==3)
                {    
                    if((getDispalyXofY()+25)<=(producers.size()-1)){ setDispalyXofY(getDispalyXofY()+25); }
                    try{
                    GSBuildRegionsDashBoard();
                    }catch(Exception ex){ ex.printStackTrace(); }
                }    
            }
     });

    jbuttonLast.setPreferredSize(new Dimension(24, 24));
    jbuttonLast.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garrotor/mivinem/icons/last_24.png")));
    jbuttonLast.setBorder(null);
    jbuttonLast.setOpaque(false);
    jbuttonLast.setBackground(Color.WHITE);

    jbuttonLast.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                if(Integer.parseInt(jbuttonLast.getName())==0)
                { setDispalyXofY((bottles.size()-25)>0?(bottles.size()-25):0); GSBuildProducersDashBoard();  }
               else if(Integer.parseInt(jbuttonLast.getName())==1)
               { setDispalyXofY((bottles.size()-25)>0?(bottles.size()-25):0); GSBuildGrapesDashBoard();  }
               else if(Integer.parseInt(jbuttonFirst.getName())==2)
               { setDispalyXofY((bottles.size()-25)>0?(bottles.size()-25):0); GSBuildFoodsDashBoard();  }
               else if(Integer.parseInt(jbuttonFirst.getName())==3)
               { setDispalyXofY((producers.size()-25)>0?(producers.size()-25):0); GSBuildRegionsDashBoard();  }
            }
     });


    JLabel jLabelDisplayCount = new JLabel();

    // Regions pages (code 3) count against producers; every other page counts against bottles.
    // With offset 25 and 60 bottles this reads "Showing 26 - 50 of 60", and with offset 50 it
    // reads "Showing 51 - 60 of 60".
    if(Integer.parseInt(jbuttonFirst.getName())==3)
        jLabelDisplayCount.setText("Showing "+(getDispalyXofY()+1)+" - "+((getDispalyXofY()+25)>producers.size()?(producers.size()):(getDispalyXofY()+25))+" of "+producers.size());        
    else    
        jLabelDisplayCount.setText("Showing "+(getDispalyXofY()+1)+" - "+((getDispalyXofY()+25)>bottles.size()?(bottles.size()):(getDispalyXofY()+25))+" of "+bottles.size());

    jLabelDisplayCount.setPreferredSize(new Dimension(150,24));
    jLabelDisplayCount.setVerticalAlignment(SwingConstants.CENTER);
    jLabelDisplayCount.setVerticalTextPosition(SwingConstants.CENTER);
    jLabelDisplayCount.setHorizontalAlignment(SwingConstants.CENTER);
    jLabelDisplayCount.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabelDisplayCount.setFont(font11Bold);
    // Ask for anti-aliased text on this label.
    jLabelDisplayCount.putClientProperty (SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
    
    // The buttons and the label sit in one row in insertion order: first, prev, count, next, last.
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(0, 2, 0, 2/*Set some space between components*/);
    jPanelDispalyControlPanel.setLayout(new GridBagLayout());
    jPanelDispalyControlPanel.add(jbuttonFirst, gbc);
    jPanelDispalyControlPanel.add(jbuttonPrev, gbc);
    jPanelDispalyControlPanel.add(jLabelDisplayCount, gbc);
    jPanelDispalyControlPanel.add(jbuttonNext, gbc);
    jPanelDispalyControlPanel.add(jbuttonLast, gbc);
    parentPanel.add(jPanelDispalyControlPanel);
    // The bar is placed with setBounds, so the parent panel needs a null layout for this position
    // to hold.
    jPanelDispalyControlPanel.setBounds(xCord, yCord, width-15, 24);    
    jPanelDispalyControlPanel.revalidate();
 }
    
     /**
      * Rebuilds the foods tab from scratch and does nothing while no food is selected. Children
      * are stacked with absolute bounds, and totalHeight tracks the next free y position.
      */
     private void GSBuildFoodsDashBoard()
        {

            if(selectedFood != null)
            {           
            //SET INITIAL DIMENSIONS
            jPanelGSFoodsDisplay.removeAll();
            int width = jPanelGSFoodsDisplay.getParent().getWidth();
            // Never narrower than the main panel minus 18, even if the parent has not been laid
            // out yet.
            if(width < jPanelMain.getSize().getWidth()-18) width = jPanelMain.getSize().width - 18;
            int totalHeight = 0;

            ImageIcon image = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/group_48.png"));
            //FOOD HEADER
            JPanel genericHeader = GSGenericHeaderBuilder(image, selectedFood.getProperty("name"), selectedFood.getProperty("description"), width-10);
            jPanelGSFoodsDisplay.add(genericHeader);

            //SIZE CONTROL
            genericHeader.setBounds(0, 0, width, genericHeader.getPreferredSize().height);
            totalHeight += genericHeader.getPreferredSize().height;  
            totalHeight += 5;

           //SEPERATOR
            jPanelGSFoodsDisplay.add(buildSeperator(width-8, 0, totalHeight, 0));
            totalHeight += 5;

       
            //HEADER
            image = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/avalaibity_48.png"));
            JPanel genericDescriptor = GSGenericHeaderBuilder(image, "Wine List", "Below is a list of wines that go well with <b><i>"+selectedFood.getProperty("name")+"</i></b>.", width-10);
            jPanelGSFoodsDisplay.add(genericDescriptor);

            //SIZE CONTROL
            genericDescriptor.setBounds(0, totalHeight, width, genericDescriptor.getPreferredSize().height);
            totalHeight += genericDescriptor.getPreferredSize().height; 
            totalHeight += 5;


            //BUILD DASHBOARD NAVIGATOR
            buildDashboardNavigator(width, jPanelGSFoodsDisplay, 0, totalHeight, 2);
            totalHeight += 24;
            totalHeight += 5;
            
            
            
           //BUILD BOTTLES TABLE
            try 
            { 
                if(bottles.size() > 0)    
                {
                    int rows = 25;
                    // The row count is the number of bottles left on the current page. With 60
                    // bottles at offset 50 it is 25 - (75 - 60) = 10.
                    if(bottles.size() <= 25) rows = bottles.size();
                    else if((getDispalyXofY() + 25) > bottles.size()) rows = 25-((getDispalyXofY() + 25) - bottles.size());
                    // For 10 rows this gives 45 + 200 + 20 = 265 pixels.
                    int containerHeight = /*header:*/45 + /*grid:*/ (rows*20) + /*scorllBar:*/20;
                    jPanelGSFoodsDisplay.add(buildGLOBALSearchBottlesTable(bottles, width-15, containerHeight, totalHeight, 5, this, true));
                    totalHeight += containerHeight;
                    totalHeight += 15;
                }
                else
                {
                   jPanelGSFoodsDisplay.add(GlobalSearchNotFound(image, "There are currently no wines associated with this food!", width-10, 40, totalHeight, 0));
                   totalHeight += 65*1;
                }
            } catch (SQLException ex) { ex.printStackTrace();
            } catch (ParseException ex) { ex.printStackTrace(); }   
            // The preferred size is set last so any enclosing scroll area sees the full stacked
            // height.
            jPanelGSFoodsDisplay.setPreferredSize(new Dimension(width,totalHeight));            
      
            }
        }

    /**
     * Clears every selection before dropping the tabs.
     */
    private void ClearGlobalSearchTabs()
    { 
        setSelectedStockItem(null);
        setSelectedBottle(null);
        setSelectedFood(null);
        setSelectedGrape(null);
        setSelectedRegion(null);
        setSelectedProducer(null); 
        // Tabs are removed from the highest index down, so removing one never shifts the index of
        // a tab still to be removed.
        for(int j=jTabbedPane1.getTabCount()-1; j >= 0 ;j--){ jTabbedPane1.removeTabAt(j); } 
    }
    
   /**
    * Builds a 64x64 icon on the left with the heading and an HTML description to its right, all
    * inside width. The description is wrapped in html tags so that it wraps and so that markup
    * like the bold italic food name renders.
    */
   private JPanel GSGenericHeaderBuilder(ImageIcon image, String heading, String description, int width)
    { 
        JPanel jPanelHeader = new JPanel();
        jPanelHeader.setLayout(null);
        jPanelHeader.setBackground(Color.WHITE);

        JLabel jLabelImage = new JLabel(image);
        JLabel jLabelHeading = new JLabel(heading);
        JLabel jLabelDescription = new JLabel();
        jLabelDescription.setText("<html>"+description+"</html>");

        jLabelImage.setVerticalAlignment(SwingConstants.CENTER);
        jLabelImage.setVerticalTextPosition(SwingConstants.CENTER);
        jLabelImage.setHorizontalAlignment(SwingConstants.CENTER);
        jLabelImage.setHorizontalTextPosition(SwingConstants.CENTER);

        jLabelHeading.putClientProperty (SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabelHeading.setFont(font13Bold);

        jLabelDescription.putClientProperty (SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabelDescription.setFont(font11Plain);
        jLabelDescription.setVerticalAlignment(SwingConstants.TOP);
        jLabelDescription.setVerticalTextPosition(SwingConstants.TOP);


        // The panel is at least 64 high to fit the icon. Otherwise it grows to the description's
        // estimated height plus 22, because the description starts at y 25 and 25 - 3 = 22. An
        // estimate of 80 gives a panel of 102.
        int containerHeight = 64;
        int estimatedHeight = Globals.findLableDynamics(jLabelDescription, width-75).height;
        if((estimatedHeight+(25-3)) > containerHeight)
            containerHeight = (estimatedHeight+(25-3));
        else
            estimatedHeight = containerHeight;


        jPanelHeader.add(jLabelImage);
        jLabelImage.setBounds(0, 0, 64, 64);

        jPanelHeader.add(jLabelHeading);
        // The text column starts at x 70, which leaves 6 pixels after the icon. Its width is width
        // - 75, the same width the height estimate used.
        jLabelHeading.setBounds(70, 2, width-75, 20);

        jPanelHeader.add(jLabelDescription);
        jLabelDescription.setBounds(70, 25, width-75, estimatedHeight);
        // Both size and preferred size are set because callers read getPreferredSize().height to
        // stack the next panel.
        jPanelHeader.setSize(new Dimension(width, containerHeight));
        jPanelHeader.setPreferredSize(new Dimension(width, containerHeight));

      return jPanelHeader;
    }
     
   
  /**
   * orientation takes the SwingConstants values. maxHeight only matters for vertical separators,
   * and horizontal ones ignore it.
   */
  private static JSeparator buildSeperator(int maxWidth, int maxHeight, int yCord, int orientation){
      
      JSeparator seperator = new JSeparator(orientation);
      seperator.setBackground(Color.decode("#F5F5F5"));
      seperator.setForeground(Color.decode("#DFDFDF"));

      if(orientation==SwingConstants.HORIZONTAL)
         {  seperator.setMinimumSize(new Dimension((maxWidth-5), 2));
            seperator.setPreferredSize(new Dimension((maxWidth-5), 2));
            // A horizontal separator is indented 5 pixels and shortened by the same amount, so it
            // ends at maxWidth.
            seperator.setBounds(5, yCord, (maxWidth-5), 2);
         }
      else
         {  seperator.setMinimumSize(new Dimension(2,(maxHeight-10)));
            seperator.setPreferredSize(new Dimension(2,(maxHeight-10)));
             // A vertical separator sits just right of maxWidth at x = maxWidth + 2.
             seperator.setBounds((maxWidth+2), yCord, 4, maxHeight);
         }
                 
    return seperator;      
  }

    public DBStock getSelectedStockItem() {
        return selectedStockItem;
    }

    public void setSelectedStockItem(DBStock selectedStockItem) {
        this.selectedStockItem = selectedStockItem;
    }

    public Object getSelectedListObject() {
        return selectedListObejct;
    }

    public void setSelectedListObject(Object selectedListObejct) {
        this.selectedListObejct = selectedListObejct;
    }

    public DBProducer getSelectedProducer() {
        return selectedProducer;
    }

    public void setSelectedProducer(DBProducer selectedProducer) {
        this.selectedProducer = selectedProducer;
    }

    public DBBottle getSelectedBottle() {
        return selectedBottle;
    }

    public void setSelectedBottle(DBBottle selectedBottle) {
        this.selectedBottle = selectedBottle;
    }

    public DBRegion getSelectedRegion() {
        return selectedRegion;
    }

    public void setSelectedRegion(DBRegion selectedRegion) {
        this.selectedRegion = selectedRegion;
    }

    public DBGrape getSelectedGrape() {
        return selectedGrape;
    }

    public void setSelectedGrape(DBGrape selectedGrape) {
        this.selectedGrape = selectedGrape;
    }

    public DBFood getSelectedFood() {
        return selectedFood;
    }

    public void setSelectedFood(DBFood selectedFood) {
        this.selectedFood = selectedFood;
    }


}
