package garrotor.mivinem.ui;

import garrotor.mivinem.DBObjects.DBBottle;
import garrotor.mivinem.DBObjects.DBColour;
import garrotor.mivinem.DBObjects.DBConfig;
import garrotor.mivinem.DBObjects.DBProducer;
import garrotor.mivinem.DBObjects.DBRegion;
import garrotor.mivinem.DBObjects.DBShelf;
import garrotor.mivinem.DBObjects.DBStyle;
import garrotor.mivinem.DBObjects.DBWine_Country;
import garrotor.mivinem.DBObjects.DBWish;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.entity.MyBoxedStock;
import garrotor.mivinem.entity.MyCollection;
import garrotor.mivinem.util.Debugger;

import com.sun.java.swing.SwingUtilities2;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Main frame. Its DAO, preference, collection and boxed stock fields are passed to the dialogs it
 * opens, so those dialogs work on the same data.
 */
public class Mivinem extends JFrame {

    private JavaDBDao mivinemDAO = null;
    private DBConfig myPreference = null;
    private MyCollection myCollection = new MyCollection();
    private MyBoxedStock myBoxedStock = null;
    private Debugger debugger = null;
    private DBShelf dbShelfWishList = null;
    private DBBottle selectedBottle = null;
    /**
     * These fonts are static, so every label in every instance shares the same three Font objects.
     */
    private static Font font13Bold = new Font("Arial",Font.BOLD,13);
    private static Font font11Plain = new Font("Arial",Font.PLAIN,11);
    private static Font font11Bold = new Font("Arial",Font.BOLD,11);

    /**
     * Builds the detail panel of the selected bottle. If it is in stock the button opens the
     * stock editor, otherwise it offers to add the wine to the wish list.
     */
    private JPanel buildStockItem(int width, int yCord, ImageIcon image, ImageIcon starIcon, int height, final Frame parent) {
        JPanel jpanelStockDispaly = new JPanel();
        jpanelStockDispaly.setMinimumSize(new Dimension(width, height));
        jpanelStockDispaly.setPreferredSize(new Dimension(width, height));
        // With a null layout, every child needs its own setBounds call. A child added without
        // bounds keeps a zero size and never shows.
        jpanelStockDispaly.setLayout(null);
        jpanelStockDispaly.setBackground(Color.WHITE);

        JLabel jLableImage = new JLabel(image);
        JLabel jLableImageInStock = new JLabel(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/user_16.png")));
        final JButton jButtonAccessInfo = new JButton(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/gear_16.png")));
        jButtonAccessInfo.setOpaque(false);
        jButtonAccessInfo.setBorder(null);
        jButtonAccessInfo.setBackground(Color.WHITE);
        // fk_producer must parse as an int, or NumberFormatException is thrown before any part of
        // the panel exists. The producer is used without a null check, so it must exist.
        DBProducer dbProdStockItem = DBProducer.getProducerByID(Integer.parseInt(this.getSelectedBottle().getProperty("fk_producer")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), this.debugger);
        // Wrapping the text in html makes the label wrap long names inside its fixed width instead
        // of clipping them on one line.
        JLabel jLableProducerName = new JLabel("<html>"+dbProdStockItem.getProperty("name").trim()+"</html>");
        JLabel jLableBottleName = new JLabel("<html>"+this.getSelectedBottle().getProperty("name").trim()+"</html>");

        jLableProducerName.setToolTipText("Double click here to edit this wines properties.");
        jLableBottleName.setToolTipText("Double click here to edit this wines properties.");

        jLableImage.setBackground(Color.WHITE);
        jLableProducerName.setBackground(Color.WHITE);
        jLableBottleName.setBackground(Color.WHITE);

        jLableProducerName.setFont(font11Plain);
        jLableProducerName.setVerticalAlignment(SwingConstants.TOP);
        jLableProducerName.setVerticalTextPosition(SwingConstants.TOP);
        jLableProducerName.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLableBottleName.setFont(font13Bold);
        jLableBottleName.setVerticalAlignment(SwingConstants.TOP);
        jLableBottleName.setVerticalTextPosition(SwingConstants.TOP);
        jLableBottleName.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        
        jLableImage.setIcon(image);
        JLabel jLabelYear = new JLabel(this.getSelectedBottle().getProperty("year"));
        JPanel jPanelRatng = new JPanel();
        jPanelRatng.setPreferredSize(new Dimension(100, 20));
        jPanelRatng.setLayout(null);
        jPanelRatng.setBackground(Color.WHITE);
        // xCord is the horizontal offset of each star here. From row 2 on, it holds the vertical
        // position of each row.
        int xCord = 0;
        // A non-null stock item puts the panel in in-stock mode. That mode decides the button's
        // action, the tooltips, and whether the rating and quantity rows are shown.
        if(this.getSelectedStockItem() != null){
            // The rating must parse as an int. Each point adds a 16 px star, so a rating of 3 puts
            // enabled stars at x 0, 16 and 32.
            for(int i=0;i<Integer.parseInt(this.getSelectedStockItem().getProperty("rating"));i++){
                JLabel jLableStar = new JLabel();
                jLableStar.setPreferredSize(new Dimension(16,16));
                jLableStar.setIcon(starIcon);
                jPanelRatng.add(jLableStar);
                jLableStar.setBounds(xCord, 2, 16, 16);
                xCord = xCord + 16;
            }
            // Greyed stars fill the row up to five. A rating of 3 adds two more at x 48 and 64,
            // for 80 px in total. A rating above 5 skips this loop and draws more than five stars.
            for(int i=Integer.parseInt(this.getSelectedStockItem().getProperty("rating"));i<5;i++){
                JLabel jLableStar = new JLabel();
                jLableStar.setPreferredSize(new Dimension(16,16));
                jLableStar.setIcon(starIcon);
                jLableStar.setEnabled(false);
                jPanelRatng.add(jLableStar);
                jLableStar.setBounds(xCord, 2, 16, 16);
                xCord = xCord + 16;
            }
            jButtonAccessInfo.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    // The results are read right after setVisible. That relies on the editor
                    // blocking until it closes.
                    StockEditor se = new StockEditor(parent, true);
                    se.setLocationRelativeTo(parent);
                    // This sets true as the default; the editor may turn it off before it closes.
                    se.setShowDashboardOnClose(true);
                    se.setDebugger(debugger);
                    se.setDao(mivinemDAO);
                    se.setMyCollection(myCollection);
                    se.setMyBoxedStock(myBoxedStock);
                    se.setMyPreference(myPreference);
                    // The stock item is read again when the button is clicked, not when the panel
                    // is built.
                    se.setStockItem(getSelectedStockItem());
                    se.setVisible(true);
                    // Review and rating are copied back only when the edit was not cancelled. If
                    // the save fails, the error is only printed and the in-memory item keeps the
                    // edited values.
                    if(!se.isCancel()){
                        getSelectedStockItem().setProperty("review", se.getReview());
                        getSelectedStockItem().setProperty("rating", se.getRating());
                        try {
                            getSelectedStockItem().saveToDB(false);
                        } catch (SQLException ex) {
                            ex.printStackTrace();
                        }
                    }
                    // The shelves and lists are reloaded only when the editor reports a stock
                    // movement. Review or rating edits alone do not reload them.
                    if(se.isStockMovementOccured()){
                        loadMyShelves();
                        loadSelectedListItemLists();
                    }
                    if(se.isShowDashboardOnClose()){
                        showDashboard();
                    }
                    // The dialog is disposed only after all its results have been read.
                    se.dispose();
                }
            });
            jButtonAccessInfo.setToolTipText("Edit this stock items properties");
            jLableImageInStock.setToolTipText("You have this item in stock");
        }else{
            jLableImageInStock.setEnabled(false);
            // In wish-list mode the wizard icon replaces the gear icon set at construction.
            jButtonAccessInfo.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/wizard_16.png")));
            jButtonAccessInfo.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    try{
                        GarroTorOptionPane garrotorOptionPane = new GarroTorOptionPane(parent, true, "Do you want to add this wine to you wishlist:\n\n"+selectedBottle.getProperty("name")+" "+selectedBottle.getProperty("year"), "mi-vine(m)", 1, 1);
                        // Only option 0 adds the wish. Any other choice leaves everything
                        // unchanged.
                        if(garrotorOptionPane.getSelectedOption() == 0){
                            // The wish is inserted first, and then the wish-list shelf is filled
                            // again from a fresh query. dbShelfWishList must already be set, or
                            // this throws a NullPointerException.
                            DBWish.addWishToDB(selectedBottle.getID(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix());

                            dbShelfWishList.setConn(mivinemDAO.getDbConnection());
                            dbShelfWishList.setDebugger(debugger);
                            ResultSet rsWishList = mivinemDAO.getDbConnection().createStatement().executeQuery(DBWish.getSTR_GET_LIST(mivinemDAO.getSchema_prefix()));
                            dbShelfWishList.setWishlistForShelf(rsWishList);
                            GarroTorOptionPane garrotorOptionPaneDone = new GarroTorOptionPane(parent, true, "This wine has been added to your wishlist!", "mi-vine(m)", 0, 1);
                            garrotorOptionPaneDone.dispose();
                        }
                    } catch (SQLException ex) {
                        ex.printStackTrace();
                        GarroTorOptionPane garrotorOptionPaneError = new GarroTorOptionPane(parent, true, "This winer could not be added to your wishlist at this time!", "mi-vine(m)", 0, 0);
                        garrotorOptionPaneError.dispose();
                    }
                }
            });
            jButtonAccessInfo.setToolTipText("Add this wine to your wish list");
            jLableImageInStock.setToolTipText("You do not have this item in stock");
        }

        xCord = 0;
        JLabel jLabelColour = new JLabel(DBColour.getColourNameByID(Integer.parseInt(this.getSelectedBottle().getProperty("fk_colour")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), this.debugger));
        JLabel jLabelStyle = new JLabel(DBStyle.getStyleNameByID(Integer.parseInt(this.getSelectedBottle().getProperty("fk_style")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), this.debugger));
        JLabel jLabelCountry = new JLabel(DBWine_Country.getCountryNameByID(Integer.parseInt(dbProdStockItem.getProperty("fk_wine_country")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), this.debugger));
        JLabel jLabelRegion = new JLabel();
        // The producer is looked up a second time here. Its fk_region must parse as an int. A
        // missing region returns null and is shown as not specified.
        DBRegion dbRegion = DBRegion.getRegionByID(Integer.parseInt(DBProducer.getProducerByID(Integer.parseInt(this.getSelectedBottle().getProperty("fk_producer")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), this.debugger).getProperty("fk_region")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), this.debugger);
        if(dbRegion != null){
            jLabelRegion.setText(dbRegion.getProperty("name"));
        }else{
            jLabelRegion.setText("<html><font style=\"color:#ADADAD\">Not Specified</font><html>");
        }
        // The text is empty when the item is not in stock. In that case the quantity row is never
        // added.
        JLabel jLabelQty = new JLabel(String.valueOf((this.getSelectedStockItem() != null)?(this.getSelectedStockItem().getQtyStock() > 9?this.getSelectedStockItem().getQtyStock():""+this.getSelectedStockItem().getQtyStock()+""):""));
        JLabel jLabelLife = new JLabel();
        // Both "0" and an empty string mean no shelf life. A null value throws a
        // NullPointerException here.
        if(this.getSelectedBottle().getProperty("life").equalsIgnoreCase("0") || this.getSelectedBottle().getProperty("life").equalsIgnoreCase("")){
            jLabelLife.setText("<html><font style=\"color:#ADADAD\">Not Specified</font></html>");
        }else if(this.getSelectedBottle().getProperty("life").equalsIgnoreCase("1")){
            jLabelLife.setText(this.getSelectedBottle().getProperty("life")+" Year");
        }else{
            jLabelLife.setText(this.getSelectedBottle().getProperty("life")+" Years");
        }
        JLabel jLabelDrinkBy = new JLabel();
        if(this.getSelectedBottle().getProperty("life").equalsIgnoreCase("") || this.getSelectedBottle().getProperty("life").equalsIgnoreCase("0")){
            jLabelDrinkBy.setText("<html><font style=\"color:#ADADAD\">Not Calculated</font></html>");
        }else{
            // The drink-by year is year plus life, so a life of 5 shows the vintage year plus
            // five. Both values must parse as ints.
            jLabelDrinkBy.setText(String.valueOf((Integer.parseInt(this.getSelectedBottle().getProperty("year"))+Integer.parseInt(this.getSelectedBottle().getProperty("life")))));
        }
        JLabel jLabelML = new JLabel(this.getSelectedBottle().getProperty("ml"));
        JLabel jLabelVOL = new JLabel(this.getSelectedBottle().getProperty("vol"));
        JLabel jLabelBarcode = new JLabel(this.getSelectedBottle().getProperty("barcode"));

        JLabel jLabelYearLabel = new JLabel("Year:");
        JLabel jLabelRatingLabel = new JLabel("My Rating:");
        JLabel jLabelColourLabel = new JLabel("Colour:");
        JLabel jLabelStyleLabel = new JLabel("Style:");
        JLabel jLabelCountryLabel = new JLabel("Country:");
        JLabel jLabelRegionLabel = new JLabel("Region:");
        JLabel jLabelQtyLabel = new JLabel("Qty:");
        JLabel jLabelLifeLabel = new JLabel("Shelf Life:");
        JLabel jLabelDrinkByLabel = new JLabel("Drink By:");
        JLabel jLabelMLLabel = new JLabel("Volume ml:");
        JLabel jLabelVOLLabel = new JLabel("Alcohol Vol%:");
        JLabel jLabelBarcodeLabel = new JLabel("Barcode:");

        jLabelYear.setFont(font11Plain);
        jLabelYear.setBackground(Color.WHITE);
        jLabelYear.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelYearLabel.setFont(font11Bold);
        jLabelYearLabel.setBackground(Color.WHITE);
        jLabelYearLabel.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelCountry.setFont(font11Plain);
        jLabelCountry.setBackground(Color.WHITE);
        jLabelCountry.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelCountryLabel.setFont(font11Bold);
        jLabelCountryLabel.setBackground(Color.WHITE);
        jLabelCountryLabel.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelRegion.setFont(font11Plain);
        jLabelRegion.setBackground(Color.WHITE);
        jLabelRegion.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelRegionLabel.setFont(font11Bold);
        jLabelRegionLabel.setBackground(Color.WHITE);
        jLabelRegionLabel.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelQty.setFont(font11Plain);
        jLabelQty.setBackground(Color.WHITE);
        jLabelQty.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelQtyLabel.setFont(font11Bold);
        jLabelQtyLabel.setBackground(Color.WHITE);
        jLabelQtyLabel.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );

        jLabelLife.setFont(font11Plain);
        jLabelDrinkBy.setFont(font11Plain);
        jLabelML.setFont(font11Plain);
        jLabelVOL.setFont(font11Plain);
        jLabelBarcode.setFont(font11Plain);
        jLabelStyle.setFont(font11Plain);
        jLabelColour.setFont(font11Plain);
        jLabelLife.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelDrinkBy.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelML.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelVOL.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelBarcode.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelStyle.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelColour.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );

        jLabelLifeLabel.setFont(font11Bold);
        jLabelDrinkByLabel.setFont(font11Bold);
        jLabelMLLabel.setFont(font11Bold);
        jLabelVOLLabel.setFont(font11Bold);
        jLabelBarcodeLabel.setFont(font11Bold);
        jLabelStyleLabel.setFont(font11Bold);
        jLabelColourLabel.setFont(font11Bold);
        jLabelRatingLabel.setFont(font11Bold);
        jLabelLifeLabel.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelDrinkByLabel.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelMLLabel.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelVOLLabel.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelBarcodeLabel.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelStyleLabel.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelColourLabel.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );
        jLabelRatingLabel.putClientProperty( SwingUtilities2.AA_TEXT_PROPERTY_KEY, true );

        //row 0
        jpanelStockDispaly.add(jLableImage);
        // Row 0 starts at y 0. The 48x48 image covers the height of rows 0 and 1.
        jLableImage.setBounds(10,0,48,48);
        jpanelStockDispaly.add(jLableProducerName);
        // The name starts at x 70, just right of the image. A width of width-100 ends it at
        // width-30, which clears the 16 px icon column starting at width-25.
        jLableProducerName.setBounds(70, 10, width-100, 14);
        jpanelStockDispaly.add(jButtonAccessInfo);
        // The right column sits at width-25 for 16 px icons, leaving a 9 px margin. The button is
        // on row 0 and the stock indicator is on row 1.
        jButtonAccessInfo.setBounds(width-25, 8, 16, 16);
        //row 1
        jpanelStockDispaly.add(jLableBottleName);
        jLableBottleName.setBounds(70, 25, width-100, 20);
        jpanelStockDispaly.add(jLableImageInStock);
        jLableImageInStock.setBounds(width-25, 28, 16, 16);
        //row 2
        xCord = 65;
        jpanelStockDispaly.add(jLabelYearLabel);
        jLabelYearLabel.setBounds(10, xCord, 80, 20);
        jpanelStockDispaly.add(jLabelYear);
        // Values sit at x 100 and are 140 px wide. The panel needs a width of at least 240 to show
        // them in full.
        jLabelYear.setBounds(100, xCord, 140, 20);
        //row 3
        if(this.getSelectedStockItem() != null){
            xCord = xCord+20;
            jpanelStockDispaly.add(jLabelRatingLabel);
            jLabelRatingLabel.setBounds(10, xCord, 80, 20);
            jpanelStockDispaly.add(jPanelRatng);
            jPanelRatng.setBounds(100, xCord, 140, 20);
        }
        //row 4
        xCord = xCord+20;
        jpanelStockDispaly.add(jLabelColourLabel);
        jLabelColourLabel.setBounds(10, xCord, 80, 20);
        jpanelStockDispaly.add(jLabelColour);
        jLabelColour.setBounds(100, xCord, 140, 20);
        //row 5
        xCord = xCord+20;
        jpanelStockDispaly.add(jLabelStyleLabel);
        jLabelStyleLabel.setBounds(10, xCord, 80, 20);
        jpanelStockDispaly.add(jLabelStyle);
        jLabelStyle.setBounds(100, xCord, 140, 20);
        //row 6
        xCord = xCord+20;
        jpanelStockDispaly.add(jLabelCountryLabel);
        jLabelCountryLabel.setBounds(10, xCord, 80, 20);
        jpanelStockDispaly.add(jLabelCountry);
        jLabelCountry.setBounds(100, xCord, 140, 20);
        //row 7
        xCord = xCord+20;
        jpanelStockDispaly.add(jLabelRegionLabel);
        jLabelRegionLabel.setBounds(10, xCord, 80, 20);
        jpanelStockDispaly.add(jLabelRegion);
        jLabelRegion.setBounds(100, xCord, 140, 20);
        //row 8
        if(this.getSelectedStockItem() != null){
            xCord = xCord+20;
            jpanelStockDispaly.add(jLabelQtyLabel);
            jLabelQtyLabel.setBounds(10, xCord, 80, 20);
            jpanelStockDispaly.add(jLabelQty);
            jLabelQty.setBounds(100, xCord, 140, 20);
        }
        //row 9
        xCord = xCord+20;
        jpanelStockDispaly.add(jLabelLifeLabel);
        jLabelLifeLabel.setBounds(10, xCord, 80, 20);
        jpanelStockDispaly.add(jLabelLife);
        jLabelLife.setBounds(100, xCord, 140, 20);
        //row 10
        xCord = xCord+20;
        jpanelStockDispaly.add(jLabelDrinkByLabel);
        jLabelDrinkByLabel.setBounds(10, xCord, 80, 20);
        jpanelStockDispaly.add(jLabelDrinkBy);
        jLabelDrinkBy.setBounds(100, xCord, 140, 20);
        //row 11
        xCord = xCord+20;
        jpanelStockDispaly.add(jLabelMLLabel);
        jLabelMLLabel.setBounds(10, xCord, 80, 20);
        jpanelStockDispaly.add(jLabelML);
        jLabelML.setBounds(100, xCord, 140, 20);
        //row 12
        xCord = xCord+20;
        jpanelStockDispaly.add(jLabelVOLLabel);
        jLabelVOLLabel.setBounds(10, xCord, 80, 20);
        jpanelStockDispaly.add(jLabelVOL);
        jLabelVOL.setBounds(100, xCord, 140, 20);
        //row 13
        xCord = xCord+20;

        jpanelStockDispaly.add(jLabelBarcodeLabel);
        jLabelBarcodeLabel.setBounds(10, xCord, 80, 20);
        jpanelStockDispaly.add(jLabelBarcode);
        jLabelBarcode.setBounds(100, xCord, 140, 20);

        return jpanelStockDispaly;
    }

}
