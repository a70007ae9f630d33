package garrotor.mivinem.ui;
import garrotor.mivinem.DBObjects.DBConfig;
import garrotor.mivinem.DBObjects.DBLocation;
import garrotor.mivinem.DBObjects.DBShelf;
import garrotor.mivinem.DBObjects.DBStock;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.entity.DAOHearder;
import garrotor.mivinem.entity.MyBoxedStock;
import garrotor.mivinem.entity.MyCollection;
import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.StockExplorerCellRenderer;
import java.awt.Point;
import java.awt.Rectangle;
import java.text.ParseException;
import java.util.ArrayList;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class Mivinem extends JFrame {

    private JavaDBDao mivinemDAO=null;
    private DBConfig myPreference = null;
    private Debugger debugger = null;
    private enum EnumViewType {ICONIZEDLISTVIEW, DASHBOARDVIEW, LIFEGRIDVIEW, ENCYCLOPEDIAVIEW,JOURNALVIEW, REPORTSVIEW, GLOBALSEARCH, JASPERREPORT};
    private ArrayList <DBStock> selectedStockItems = new ArrayList();
    private DBShelf dbShelfWishList=null;
    private ArrayList <DAOHearder> columnHeardersObjectListDAOs = new ArrayList();
    private String selectedReport = "";
    private final ArrayList <JTable> ratingsTables = new ArrayList<JTable>();

    private JButton jButtonGridView;
    private JButton jButtonLifeView;
    private JPanel jPanelIconizedListMainDispaly;
    private JPanel jPanelIconozedList;
    private JPanel jPanelMain;
    private JScrollPane jScrollPaneEmcyclopediaContainmentUnit;

    //#region loadSelectedListItemLists
    //_______________________________________________________________________________________
        private void loadSelectedListItemLists(){
            // Rebuilds the display for the current selection. Nothing happens when nothing is
            // selected. Any exception raised inside the branches is printed, and the panel is left
            // as far as it was built.
            if (getSelectedListObject() != null){
                // Re-applies the current view type before the branches below read it.
                setViewType(getViewType());
                // The list is cleared here and refilled by exactly one branch below, so it only
                // ever holds the current selection's stock.
                selectedStockItems.clear();
                try {
                    // Object[] selections carry the payload in [0] and its kind in [1]. Kinds are
                    // compared by identity with the renderer's enum constants.
                    if (getSelectedListObject() != null && getSelectedListObject() instanceof DBShelf){
                        // Grid view is turned on for real shelves; other branches leave the button
                        // as it was.
                        jButtonGridView.setEnabled(true);
                        jPanelIconozedList.removeAll();
                        selectedStockItems.addAll(((DBShelf)getSelectedListObject()).getStock());

                        if (getViewType() == EnumViewType.ICONIZEDLISTVIEW){
                            // Width comes from the list panel's parent and height from the panel
                            // itself. The same sizing is used by the other list builders in this
                            // method.
                            BuildDisplayShelfListItems(((DBShelf)getSelectedListObject()).getStock(), (DBShelf)getSelectedListObject(),  jPanelIconozedList.getParent().getWidth(),jPanelIconozedList.getHeight(), jPanelIconozedList, new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/cabinet_48.png")));
                            jPanelIconozedList.revalidate();
                        } else if (getViewType() == EnumViewType.LIFEGRIDVIEW){
                            BuildLifeView();
                        }


                    } else if (getSelectedListObject() != null && getSelectedListObject() instanceof Object[]){
                        // Reports stuff
                        if (((Object[]) getSelectedListObject())[1] == StockExplorerCellRenderer.ListObjectEnum.REPORT){
                            // If this is a report load the report....
                            if (getViewType() != EnumViewType.REPORTSVIEW){
                            	// Default for any report. The named branches below override it, so
                            	// an unmatched report name stays in REPORTSVIEW with only
                            	// selectedReport updated.
                            	setViewType(EnumViewType.REPORTSVIEW);
                            }

                            selectedReport = (String) ((Object[]) getSelectedListObject())[0];
                            // Report names are matched ignoring case. Only "Distribution Report"
                            // is drawn in-panel as pie graphs; the others go through the Jasper
                            // loader.
                            if (selectedReport.equalsIgnoreCase("Financial Report")){
                                setViewType(EnumViewType.JASPERREPORT);
                                JasperReportLoaderProgress jrpl = new JasperReportLoaderProgress(this, true, "Financial Report", mivinemDAO, getUser(), jPanelIconozedList, myPreference, debugger);
                                jrpl.setVisible(true);
                                // The viewer is taken from the loader and added to jPanelMain
                                // before the loader is disposed, so it stays on screen afterwards.
                                // It is sized to fill jPanelMain at its current size.
                                jPanelMain.add(jrpl.getTheJRV());
                                jrpl.getTheJRV().setBounds(0, 0, jPanelMain.getWidth(), jPanelMain.getHeight());
                                jPanelMain.revalidate();
                                jrpl.dispose();
                            } else if (selectedReport.equalsIgnoreCase("Rating and Review Report")){
                                setViewType(EnumViewType.JASPERREPORT);
                                JasperReportLoaderProgress jrpl = new JasperReportLoaderProgress(this, true, "Rating and Review Report", mivinemDAO, getUser(), jPanelIconozedList, myPreference, debugger);
                                jrpl.setVisible(true);
                                jPanelMain.add(jrpl.getTheJRV());
                                jrpl.getTheJRV().setBounds(0, 0, jPanelMain.getWidth(), jPanelMain.getHeight());
                                jPanelMain.revalidate();
                                jrpl.dispose();

                            } else if (selectedReport.equalsIgnoreCase("Wishlist Report")){
                               setViewType(EnumViewType.JASPERREPORT);
                               JasperReportLoaderProgress jrpl = new JasperReportLoaderProgress(this, true, "Wishlist Report", mivinemDAO, getUser(), jPanelIconozedList, myPreference, debugger);
                                jrpl.setVisible(true);
                                jPanelMain.add(jrpl.getTheJRV());
                                jrpl.getTheJRV().setBounds(0, 0, jPanelMain.getWidth(), jPanelMain.getHeight());
                                jPanelMain.revalidate();
                                jrpl.dispose();

                            } else if (selectedReport.equalsIgnoreCase("Distribution Report")){
                               setViewType(EnumViewType.REPORTSVIEW);
                               BuildReportPieGraphs(jPanelIconozedList.getParent().getWidth(), jPanelIconozedList.getParent().getHeight(), jPanelIconozedList, new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/spread_sheet_48.png")));

                            } else if (selectedReport.equalsIgnoreCase("Stock Monitor Report")){
                                setViewType(EnumViewType.JASPERREPORT);
                                JasperReportLoaderProgress jrpl = new JasperReportLoaderProgress(this, true, "Stock Monitor Report", mivinemDAO, getUser(), jPanelIconozedList, myPreference, debugger);
                                jrpl.setVisible(true);
                                jPanelMain.add(jrpl.getTheJRV());
                                jrpl.getTheJRV().setBounds(0, 0, jPanelMain.getWidth(), jPanelMain.getHeight());
                                jPanelMain.revalidate();
                                jrpl.dispose();


                            }
                        } else if (((Object[]) getSelectedListObject())[1] == StockExplorerCellRenderer.ListObjectEnum.SMARTSHELFHEADER){
                        	BuildInfoPanelSmartShelves(jPanelIconozedList.getParent().getWidth(), jPanelIconozedList.getParent().getHeight(), jPanelIconozedList, new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/gear_48.png")), new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/cabinet_config_48.png")));
                        } else if (((Object[]) getSelectedListObject())[1] == StockExplorerCellRenderer.ListObjectEnum.REPORTHEADER){
                        	BuildInfoPanelReports(jPanelIconozedList.getParent().getWidth(), jPanelIconozedList.getParent().getHeight(), jPanelIconozedList, new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/system_48.png")), new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/spread_sheet_48.png")));
                        } else if ((((Object[]) getSelectedListObject())[1] instanceof Integer) && (((Object[]) getSelectedListObject())[0] instanceof String)){
                        	// Nothing to display for a String/Integer entry
                        } else {
                            // From here [0] must be a DBShelf with a "name" property. Any other
                            // payload throws, and the outer catch prints the exception. Shelf
                            // names are matched ignoring case.
                            if (((DBShelf)((Object[])getSelectedListObject())[0]).getProperty("name").equalsIgnoreCase("ratings")){
                                selectedStockItems.addAll(((DBShelf)((Object[])getSelectedListObject())[0]).getStock());
                                if (getViewType() == EnumViewType.ICONIZEDLISTVIEW){
                                    jPanelIconozedList.removeAll();
                                    // Empties the ratings table list before it is rebuilt, so no
                                    // tables are kept from an earlier view.
                                    ratingsTables.removeAll(ratingsTables);
                                    BuildDisplayListItemsSmartShelvesRatings(((DBShelf)((Object[])getSelectedListObject())[0]).getStock(), (DBShelf)((Object[])getSelectedListObject())[0], jPanelIconozedList.getParent().getWidth(), jPanelIconozedList.getHeight(), jPanelIconozedList, new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/star_a_48.png")), new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/star_16.png")));
                                    jPanelIconozedList.revalidate();
                                } else if (getViewType() == EnumViewType.LIFEGRIDVIEW){
                                	BuildLifeView();
                                }

                            } else if (((DBShelf)((Object[])getSelectedListObject())[0]).getProperty("name").equalsIgnoreCase("Recently Acquired")){
                                jPanelIconozedList.removeAll();

                                try {
                                    // The explanation shows only while the preference is on. The
                                    // dialog's setting value decides, ignoring case, whether it
                                    // shows next time, and that choice is saved at once under the
                                    // "Confrim Acquisition Explenation" key.
                                    if (myPreference.isConfrimAcquisitionExplenation()){
                                        GarroTorOptionPane bop = new GarroTorOptionPane(this, true, "You are about to view the stock that you acquired in the " + myPreference.getAcquisitionRangeText() + ".\n\nIf you want to change the range you can do so by opening the application preferences and changing the \"Recently Acquired Range\" value in the System Variable tab." , "mi-vine(m)", javax.swing.JOptionPane.OK_OPTION, javax.swing.JOptionPane.INFORMATION_MESSAGE, true);
                                        myPreference.setConfrimAcquisitionExplenation(bop.getSettingValueNotDisposed().equalsIgnoreCase("TRUE"));
                                        DBConfig.updatePreference("Confrim Acquisition Explenation", myPreference.isConfrimAcquisitionExplenation(), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), getDebugger());
                                        bop.dispose();
                                    }

                                    ratingsTables.removeAll(ratingsTables);
                                    selectedStockItems.addAll(((DBShelf)((Object[])getSelectedListObject())[0]).getStock());
                                    if (getViewType() == EnumViewType.ICONIZEDLISTVIEW){
                                        BuildDisplayListItemsSmartShelvesRecentlyAcquired(((DBShelf)((Object[])getSelectedListObject())[0]).getStock(), (DBShelf)((Object[])getSelectedListObject())[0], jPanelIconozedList.getParent().getWidth(), jPanelIconozedList.getHeight(), jPanelIconozedList , new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/cabinet_config_48.png")));
                                    } else if (getViewType() == EnumViewType.LIFEGRIDVIEW){
                                    	BuildLifeView();
                                    }

                                } catch (ParseException ex) {
                                    ex.printStackTrace();
                                }

                                jPanelIconozedList.revalidate();
                            } else if (((DBShelf)((Object[])getSelectedListObject())[0]).getProperty("name").equalsIgnoreCase("Stock Levels")){
                                jPanelIconozedList.removeAll();
                                try {
                                    selectedStockItems.addAll(((DBShelf)((Object[])getSelectedListObject())[0]).getStock());
                                    if (getViewType() == EnumViewType.ICONIZEDLISTVIEW){
                                        BuildDisplayListItemsSmartShelfStockLevelWatch(((DBShelf)((Object[])getSelectedListObject())[0]).getStock(), (DBShelf)((Object[])getSelectedListObject())[0], jPanelIconozedList.getParent().getWidth(), jPanelIconozedList.getHeight(), jPanelIconozedList , new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/cabinet_config_48.png")));
                                    } else if (getViewType() == EnumViewType.LIFEGRIDVIEW){
                                    	BuildLifeView();
                                    }
                                } catch (ParseException ex) {
                                    ex.printStackTrace();
                                }
                                jPanelIconozedList.revalidate();
                            }  else if (((DBShelf)((Object[])getSelectedListObject())[0]).getProperty("name").equalsIgnoreCase("Regions")
                                       ||
                                      ((DBShelf)((Object[])getSelectedListObject())[0]).getProperty("name").equalsIgnoreCase("Countries")
                                       ||
                                      ((DBShelf)((Object[])getSelectedListObject())[0]).getProperty("name").equalsIgnoreCase("Producers")
                                       ||
                                      ((DBShelf)((Object[])getSelectedListObject())[0]).getProperty("name").equalsIgnoreCase("Styles")
                                       ){

                                jPanelIconozedList.removeAll();

                                try {
                                    ImageIcon image = null;
                                    if (((DBShelf)((Object[])getSelectedListObject())[0]).getProperty("name").equalsIgnoreCase("Regions")){
                                        image = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/pyramid_48.png"));
                                    } else if (((DBShelf)((Object[])getSelectedListObject())[0]).getProperty("name").equalsIgnoreCase("Countries")){
                                             image = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/world_48.png"));
                                    } else if (((DBShelf)((Object[])getSelectedListObject())[0]).getProperty("name").equalsIgnoreCase("Producers")){
                                        image = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/industry_48.png"));
                                    }else if (((DBShelf)((Object[])getSelectedListObject())[0]).getProperty("name").equalsIgnoreCase("Styles")){
                                         image = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/gear_48.png"));
                                    } else {
                                        image = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/cabinet_config_48.png"));
                                    }

                                    ratingsTables.removeAll(ratingsTables);
                                    // The selection takes the items with quantity, while the icon
                                    // view is built from the object list. The two lists come from
                                    // different shelf calls.
                                    selectedStockItems.addAll(((DBShelf)((Object[])getSelectedListObject())[0]).getStockObjectItemsWithQTY());
                                    if (getViewType() == EnumViewType.ICONIZEDLISTVIEW){
                                        BuildDisplayListItemsForObjectList(((DBShelf)((Object[])getSelectedListObject())[0]).getStockObjectList(), jPanelIconozedList.getParent().getWidth(), jPanelIconozedList.getHeight(), jPanelIconozedList, image);
                                    } else if (getViewType() == EnumViewType.LIFEGRIDVIEW){
                                    	BuildLifeView();
                                    }

                                } catch (ParseException ex) {
                                    ex.printStackTrace();
                                }
                                jPanelIconozedList.revalidate();


                            } else if (((DBShelf)((Object[])getSelectedListObject())[0]).getProperty("name").equalsIgnoreCase("Wishlist")){
                                jPanelIconozedList.removeAll();
                                // Life view is turned off for the wishlist. It is drawn from
                                // dbShelfWishList rather than the selected shelf, 20 pixels
                                // narrower than the main display's parent.
                                jButtonLifeView.setEnabled(false);
                                BuildDisplayMyWishListItems(dbShelfWishList.getWishList(), jPanelIconizedListMainDispaly.getParent().getWidth() -20, jPanelIconozedList.getHeight(), jPanelIconozedList, new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/wizard_48.png")));

                            } else {
                                jPanelIconozedList.removeAll();
                                selectedStockItems.addAll(((DBShelf)((Object[])getSelectedListObject())[0]).getStock());

                                if (getViewType() == EnumViewType.ICONIZEDLISTVIEW){
                                    BuildDisplayListItemsSmartShelvesDrinkNow(((DBShelf)((Object[])getSelectedListObject())[0]).getStock(), (DBShelf)((Object[])getSelectedListObject())[0], jPanelIconozedList.getParent().getWidth(), jPanelIconozedList.getHeight(), jPanelIconozedList, new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/cabinet_config_48.png")));
                                    jPanelIconozedList.revalidate();
                                } else if (getViewType() == EnumViewType.LIFEGRIDVIEW){
                                	BuildLifeView();
                                }
                            }
                        }
                    } else if (getSelectedListObject() != null && getSelectedListObject() instanceof DBLocation) {
                        jPanelIconozedList.removeAll();
                        // A location selects the stock of all its shelves together.
                        for (DBShelf shelfInloc: ((DBLocation)getSelectedListObject()).getShelves()){
                            selectedStockItems.addAll(shelfInloc.getStock());
                        }


                        if (getViewType() == EnumViewType.ICONIZEDLISTVIEW){
                            BuildDisplayLocationListItems((DBLocation)getSelectedListObject(),  jPanelIconozedList.getParent().getWidth(), jPanelIconozedList.getHeight(), jPanelIconozedList, new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/cabinet_48.png")));
                            jPanelIconozedList.revalidate();

                        } else if (getViewType() == EnumViewType.LIFEGRIDVIEW){
                            BuildLifeView();
                        }
                    } else if (getSelectedListObject() != null && getSelectedListObject() instanceof MyBoxedStock) {
                        // Only ICONIZEDLISTVIEW and LIFEGRIDVIEW redraw here. In any other view
                        // type, only selectedStockItems changes.
                        selectedStockItems.addAll(((MyBoxedStock)getSelectedListObject()).getStock());


                        if (getViewType() == EnumViewType.ICONIZEDLISTVIEW){
                            jPanelIconozedList.removeAll();
                            BuildDisplayMyBoxedStockListItems(((MyBoxedStock)getSelectedListObject()).getStock(), (MyBoxedStock)getSelectedListObject(),  jPanelIconozedList.getParent().getWidth(), jPanelIconozedList.getHeight(), jPanelIconozedList , new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/sendbox_48.png")));
                            jPanelIconozedList.revalidate();
                        } else if (getViewType() == EnumViewType.LIFEGRIDVIEW){
                            BuildLifeView();
                        }

                    } else if (getSelectedListObject() != null && getSelectedListObject() instanceof MyCollection) {
                        selectedStockItems.addAll(((MyCollection)getSelectedListObject()).getBottles());


                        if (getViewType() == EnumViewType.ICONIZEDLISTVIEW){
                            jPanelIconozedList.removeAll();
                            BuildDisplayMyCollectionStockListItems(((MyCollection)getSelectedListObject()), jPanelIconozedList.getParent().getWidth(), jPanelIconozedList.getHeight(), jPanelIconozedList , new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/user_48.png")));
                            jPanelIconozedList.revalidate();
                        } else if (getViewType() == EnumViewType.LIFEGRIDVIEW){
                            BuildLifeView();
                        }

                    }
                } catch (Exception ex) {

                    ex.printStackTrace();
                }
            }
        }
        //_______________________________________________________________________________________
    //#endregion


	//#region getActiveColumns
    //_______________________________________________________________________________________
        private String[] getActiveColumns(){
            // Starts at 1 to reserve the leading "#" column. For example, five headers with two
            // active give an array of 3: "#" followed by the two active values in list order. An
            // empty header list gives just {"#"}.
            int row = 1;
            for (DAOHearder hi : columnHeardersObjectListDAOs){
                if (hi.isActive()){
                	row ++;
                }
            }

            String[] columnHeads = new String[row];
            columnHeads[0] = "#";


            // The second pass must use the same isActive test as the count above, or the array is
            // sized wrong for the values written into it.
            row = 1;
            for (DAOHearder hi : columnHeardersObjectListDAOs){
                if (hi.isActive()){
                    columnHeads[row] = hi.getValue();
                    row ++;
                }
            }
            return columnHeads;
        }
    //_______________________________________________________________________________________
    //#endregion

    private void scrollTo(String index){
        // "*" means back to the top. Any other value is looked up as a letter, ignoring case.
        if (!index.equalsIgnoreCase("*")){

            // Each entry holds a letter in [0] and a y coordinate as text in [1]. The first usable
            // match wins.
            for (String[] alphaIndexItem : alphabetIdnexed){
                if (alphaIndexItem[0].equalsIgnoreCase(index.toLowerCase())){

                    // An empty second element means the letter has no position, so the search goes
                    // on to later entries. A non-empty value must be a whole number, or parseInt
                    // throws NumberFormatException.
                    if (!alphaIndexItem[1].equalsIgnoreCase("")){
                        // we have a new position...
                        int yCord = Integer.parseInt(alphaIndexItem[1]);
                        // Reset to the top first so the scroll below always runs downward from 0.
                        // Otherwise, from a position further down, the target point could already
                        // be visible and yCord would not reach the top.
                        jScrollPaneEmcyclopediaContainmentUnit.getViewport().scrollRectToVisible(new Rectangle(new Point(1, 1)));
                        jScrollPaneEmcyclopediaContainmentUnit.getViewport().setViewPosition(new Point(0, 0));
                        // Starting from the top, the viewport scrolls only as far as needed to
                        // show a point at yCord plus the viewport height, which leaves yCord at
                        // the top edge. For example, with a height of 400 and yCord 1200 the
                        // target is 1600, so the view ends at position 1200.
                        jScrollPaneEmcyclopediaContainmentUnit.getViewport().scrollRectToVisible(new Rectangle(new Point(0, yCord + (int) jScrollPaneEmcyclopediaContainmentUnit.getViewport().getHeight())));
                        break;
                    }
                }
            }
        } else {
            jScrollPaneEmcyclopediaContainmentUnit.getViewport().scrollRectToVisible(new Rectangle(new Point(1, 1)));
            jScrollPaneEmcyclopediaContainmentUnit.getViewport().setViewPosition(new Point(0, 0));
        }

    }

}
