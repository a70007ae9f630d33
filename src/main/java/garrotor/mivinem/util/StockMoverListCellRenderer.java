/*
 * Renders each row of a stock-moving list as a panel with absolute positioning. The constructor
 * fixes the width, the ID of the stock being moved, the move type and a quantity to deduct.
 * getListCellRendererComponent then rebuilds the same panel and reused labels for every row.
 * Boxed-stock and shelf rows show the quantity of the moved stock, found by scanning their stock
 * list for a matching ID, and can show add and subtract icons. Location rows show only an icon and
 * a name.
 */
package garrotor.mivinem.util;

import garrotor.mivinem.DBObjects.DBLocation;
import garrotor.mivinem.DBObjects.DBShelf;
import garrotor.mivinem.DBObjects.DBStock;
import garrotor.mivinem.entity.MyBoxedStock;

import com.sun.java.swing.SwingUtilities2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

public class StockMoverListCellRenderer extends JPanel implements ListCellRenderer {

    //FIelds
    private int stockBeingMovedGuid = -1;
    /**
     * Compared by identity against the Globals.StockMoveTypeEnum constants; the constructor always
     * overwrites this default.
     */
    private Object moveType = Globals.StockMoveTypeEnum.CHECKIN;
    private int qtyToDeduct = 0;
    /**
     * baseWidth is replaced by width-10 in the constructor, and every right-hand x position is
     * measured back from it; the height of 24 matches the 24-pixel icons.
     */
    int baseWidth = 380, baseHeight = 24;
    public static enum viewEnum {STOCKITEM};
    private JLabel jLabelImage = new JLabel();
    private JLabel jLabelName = new JLabel();
    private JLabel jLabelCount = new JLabel();
    private JLabel jLabelAdd = new JLabel();
    private JLabel jLabelSubtract = new JLabel();
    Font font11Plain = new Font("Arial", Font.PLAIN, 11);
    Font font11Bold = new Font("Arial", Font.BOLD, 11);
    Font font10Plain = new Font("Arial", Font.PLAIN, 10);
    Font font9Plain = new Font("Arial", Font.BOLD, 9);
    
    /**
     * Loaded once when the renderer is constructed and shared by every row it paints.
     */
    ImageIcon num_disc_gray = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/num_disc_gray.png"));
    ImageIcon addIcon = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/add_16.png"));
    ImageIcon subtractIcon = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/delete_16.png"));

    //Constructors
    public StockMoverListCellRenderer(int width, int stockID, Object moveType, int qtyToDeduct){
        // Example: a width of 390 gives baseWidth 380, which puts the count at x 328, subtract at
        // 348 and add at 364.
        this.baseWidth = width-10;

        //Set the stock ID of the stock being moved so that the number
        //used can be found in the container types
        stockBeingMovedGuid = stockID;
        this.moveType = moveType;
        this.qtyToDeduct = qtyToDeduct;

    }

    /**
     * The JList calls this for each visible row and gets back this same panel every time, so any
     * label state not reset here carries over from the previously painted row.
     */
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

        //Set the anti-aliasing on
        this.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabelCount.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabelImage.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        jLabelName.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        // Drops the children added for the previous row; without this, a location row would still
        // show the count and buttons left over from an earlier shelf row.
        this.removeAll();
        this.setPreferredSize(new Dimension(baseWidth, baseHeight));
        // Selected rows are light gray and others white; the name font below also turns bold on
        // selection.
        this.setBackground(isSelected ? Color.LIGHT_GRAY : Color.WHITE);

        //Set the fonts
        jLabelName.setFont(isSelected ? font11Bold : font11Plain);

        //Add
        jLabelAdd.setIcon(addIcon);
        jLabelAdd.setFont(font9Plain);
        jLabelAdd.setHorizontalAlignment(SwingConstants.CENTER);
        jLabelAdd.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabelAdd.setVerticalAlignment(SwingConstants.CENTER);
        jLabelAdd.setVerticalTextPosition(SwingConstants.CENTER);

        //Subtract
        jLabelSubtract.setIcon(subtractIcon);
        jLabelSubtract.setFont(font9Plain);
        jLabelSubtract.setHorizontalAlignment(SwingConstants.CENTER);
        jLabelSubtract.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabelSubtract.setVerticalAlignment(SwingConstants.CENTER);
        jLabelSubtract.setVerticalTextPosition(SwingConstants.CENTER);

        //Count
        jLabelCount.setIcon(num_disc_gray);
        jLabelCount.setFont(font9Plain);
        jLabelCount.setHorizontalAlignment(SwingConstants.CENTER);
        jLabelCount.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabelCount.setVerticalAlignment(SwingConstants.CENTER);
        jLabelCount.setVerticalTextPosition(SwingConstants.CENTER);
        // Placeholder that boxed and shelf rows replace. The count colour set next is only changed
        // for CHECKOUT and MOVE, so under any other type the label keeps whatever foreground it
        // last had.
        jLabelCount.setText("00");

        //Set the absolute layout
        this.setLayout(null);

        //Color the count differently based on the move type.
        if(moveType==Globals.StockMoveTypeEnum.CHECKOUT){
            /* When we are checking stock out, show the count in black,
             * or in red once there is a quantity to deduct
             */
            jLabelCount.setForeground(qtyToDeduct==0 ? Color.BLACK : Color.RED);

        //When we are in a move.
        }else if(moveType==Globals.StockMoveTypeEnum.MOVE){
            /*When we are moving stock, highlight the bottle count when
             * the quantity to deduct is above 0, otherwise
             * set the color back to black
             */
            jLabelCount.setForeground(qtyToDeduct>0 ? Color.BLUE : Color.BLACK);

        }

        //Determine what type of item we are dealing with by its class
        if(value instanceof MyBoxedStock){
            // Boxed-stock row: the icon is loaded fresh on each call and the name is always
            // "Boxed".
            jLabelImage.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/sendbox_24.png")));
            jLabelName.setText("Boxed");
            // -1 means the box holds no stock with the moved ID, and it is displayed as "-".
            int qtyCnt = -1;
            // When a match exists, the list is scanned twice: once for the null test and once to
            // read the quantity.
            if(getMyBoxStock((MyBoxedStock)value)!=null)
                qtyCnt=getMyBoxStock((MyBoxedStock)value).getQtyStock();
            // Pads single digits to two characters to fit the count disc: 7 becomes "07", 0
            // becomes "00", and 12 stays "12".
            jLabelCount.setText(qtyCnt==-1 ? "-" : (qtyCnt>9 ? String.valueOf(qtyCnt) : "0"+qtyCnt ));
            this.add(jLabelImage);
            jLabelImage.setBounds(0, 0, 24, 24);
            this.add(jLabelName);
            // The name label starts at x 34 and ends at baseWidth-61, leaving room for the count.
            // With baseWidth 380 it is 285 wide and ends at 319, before the count at 328.
            jLabelName.setBounds(34, 0, baseWidth-95, baseHeight);
            this.add(jLabelCount);
            jLabelCount.setBounds(baseWidth-52, 0, 24, 24);

            // Boxed rows get the subtract and add labels only for checkout and move; for other
            // types they show just the count.
            if(moveType==Globals.StockMoveTypeEnum.CHECKOUT || moveType==Globals.StockMoveTypeEnum.MOVE){
                this.add(jLabelSubtract);
                // Subtract sits at baseWidth-32 and add at baseWidth-16, so the two 24-wide labels
                // overlap by 8 pixels; y is 2 rather than 0.
                jLabelSubtract.setBounds(baseWidth-32, 2, 24, 24);
                this.add(jLabelAdd);
                jLabelAdd.setBounds(baseWidth-16, 2, 24, 24);
            }

        }else if (value instanceof DBShelf) {
            // Shelf row: laid out like the boxed row, but always shows subtract and add whatever
            // the move type.
            jLabelImage.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/cabinet_24.png")));
            jLabelName.setText(((DBShelf)value).getProperty("name"));
            int qtyCnt = -1;
            if(getShelfStock((DBShelf)value)!=null)
                qtyCnt=getShelfStock((DBShelf)value).getQtyStock();
            jLabelCount.setText(qtyCnt==-1 ? "-" : (qtyCnt>9 ? String.valueOf(qtyCnt) : "0"+qtyCnt ));
            this.add(jLabelImage);
            // Everything is shifted 10 pixels right and the name narrowed by 10, so the name still
            // ends at baseWidth-61, as in the boxed row.
            jLabelImage.setBounds(10, 0, 24, 24);
            this.add(jLabelName);
            jLabelName.setBounds(44, 0, baseWidth-105, baseHeight);
            this.add(jLabelCount);
            jLabelCount.setBounds(baseWidth-52, 0, 24, 24);
            this.add(jLabelSubtract);
            jLabelSubtract.setBounds(baseWidth-32, 2, 24, 24);
            this.add(jLabelAdd);
            jLabelAdd.setBounds(baseWidth-16, 2, 24, 24);

        } else if (value instanceof DBLocation) {
            // Location row: only the image and name are added, so no count or buttons appear.
            jLabelImage.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/home_24.png")));
            jLabelName.setText(((DBLocation)value).getProperty("name"));
            this.add(jLabelImage);
            jLabelImage.setBounds(0, 0, 24, 24);
            this.add(jLabelName);
            jLabelName.setBounds(34, 0, baseWidth-95, baseHeight);

        }

        //Return the reference to this object
        return this;
    }

    /**
     * Linear scan that returns the first stock in the box whose ID equals stockBeingMovedGuid, or
     * null if none matches or the list is empty.
     */
    private DBStock getMyBoxStock(MyBoxedStock myBoxedStock) {
        for(DBStock stock : myBoxedStock.getStock()){
            if(stock.getID()==stockBeingMovedGuid){
                return stock;
            }
        }

        return null;
    }

    /**
     * The same scan as getMyBoxStock, run over a shelf's stock list.
     */
    private DBStock getShelfStock(DBShelf shelf) {
        for(DBStock stock : shelf.getStock()){
            if(stock.getID()==stockBeingMovedGuid){
                return stock;
            }
        }
        return null;
    }

}
