package garrotor.mivinem.util;

import com.sun.java.swing.SwingUtilities2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Draws a row as a pill across its non-null cells: a cap in the first and last occupied cell, and
 * a stretched middle piece in between. One panel is reused, so it is cleared on every call.
 */
public class TableLifeGridCellContentRenderer extends JPanel implements TableCellRenderer {

    //FIelds
    private boolean thisYear = false;
    private int columnThisYear = 0;


    /**
     * Constructor
     * @param isThisYear
     * @param columnIndex
     */
    public TableLifeGridCellContentRenderer(boolean isThisYear, int columnIndex) {
        thisYear = isThisYear;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        //Design the pill images
        boolean isRed = false;

        isRed = rowHasValueInThisYear(table, row, column);


        // Grey pill pieces are the default, kept for values that are not arrays.
        ImageIcon pillStart = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/pill_03.png"));
        ImageIcon pillMiddle = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/pill_04.png"));
        ImageIcon pillEnd = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/pill_06.png"));

        if(value instanceof Object[]){            
            // A String.valueOf of element 1 equal to "1" (ignoring case) picks the red pieces;
            // anything else, including null, picks green.
            if(String.valueOf(((Object[])value)[1]).equalsIgnoreCase("1")){
                pillStart = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/red_03.png"));
                pillMiddle = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/red_04.png"));
                pillEnd = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/red_06.png"));
            }else{
                pillStart = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/green_03.png"));
                pillMiddle = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/green_04.png"));
                pillEnd = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/green_06.png"));
            }
        }

        this.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        //Get the width and height of the cell
        int colWidth = table.getColumnModel().getColumn(column).getWidth();
        int colHeight = table.getRowHeight();

        //Boolean to tack of column position
        boolean wasFirstOrLast = false;

        //Clear the previous contents
        this.removeAll();
        
        //Set the panel
        this.setPreferredSize(new Dimension(colWidth, colHeight));

        //Set the anti-aliasing on
        this.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        

        //Create new JLaels
        JLabel capLable = new JLabel();
        JLabel stretchLabel = new JLabel();

        //Set antialiasing on
        capLable.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        stretchLabel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);

        capLable.setFont(new Font("Arial", Font.PLAIN, 11));
        capLable.setForeground(Color.BLACK);
        capLable.setOpaque(true);
        capLable.setPreferredSize(new Dimension(colWidth, 20));

        stretchLabel.setOpaque(true);
        stretchLabel.setPreferredSize(new Dimension(colWidth, 20));

        // When constructed with isThisYear true, every cell this renderer paints gets the
        // highlight background instead of white.
        if(thisYear){
            this.setBackground(Color.decode("#FFF8DC"));
            capLable.setBackground(Color.decode("#FFF8DC"));
            stretchLabel.setBackground(Color.decode("#FFF8DC"));
        }else{
            this.setBackground(Color.decode("#FFFFFF"));
            capLable.setBackground(Color.decode("#FFFFFF"));
            stretchLabel.setBackground(Color.decode("#FFFFFF"));
        }

        //Set the absolute layout
        this.setLayout(null);

        if(value!=null){   
                //Determine where the cell falls in the parent
                if( isFirstOccuranceInRow(table, row, column)  && islastOccuranceInRow(table, row, column) ){   
                    capLable.setIcon(pillStart);
                    stretchLabel.setIcon(pillEnd);
                    capLable.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/num_disc_gray.png")));
                    this.add(capLable);
                    // For example, colWidth 60 puts the disc at x=20.
                    capLable.setBounds((colWidth/2)-10, 1, 24, 24);               

                }else if( isFirstOccuranceInRow(table, row, column)  ){

                    capLable.setIcon(pillStart);
                    
                    this.add(capLable);
                    // First cell: the pill starts mid-cell. With colWidth 60 the cap sits at x=21
                    // with width 10, and the middle runs from x=31 with width 30.
                    capLable.setBounds((colWidth/2)-10+1, 3, 10, 20);
                    
                    //get the available space remaining
                    int remiaindierWidth = ((colWidth/2));

                    //Resize the MiddleImage
                    Image scaledImage = pillMiddle.getImage().getScaledInstance( remiaindierWidth, 20, java.awt.Image.SCALE_DEFAULT);
                    ImageIcon scaledIcon = new ImageIcon( scaledImage );                    
                    stretchLabel.setIcon(scaledIcon);

                    this.add(stretchLabel);
                    stretchLabel.setBounds((colWidth/2)+1, 3, colWidth/2, 20);

                }else if( islastOccuranceInRow(table, row, column)  ){

                    capLable.setIcon(pillEnd);

                    this.add(capLable);
                    // Last cell: the middle fills the left half and the cap starts at the centre.
                    // With colWidth 60 the middle runs from x=0 to 30 and the cap sits at x=30.
                    capLable.setBounds((colWidth/2), 3, 10, 20);

                    //get the available space remaining
                    int remiaindierWidth = ((colWidth/2));
                    
                    //Resize the MiddleImage
                    Image scaledImage = pillMiddle.getImage().getScaledInstance( remiaindierWidth, 20, java.awt.Image.SCALE_DEFAULT);
                    ImageIcon scaledIcon = new ImageIcon( scaledImage );                    
                    stretchLabel.setIcon(scaledIcon);
                    
                    this.add(stretchLabel);
                    stretchLabel.setBounds(0, 3, colWidth/2, 20);

                }else{
                    //Resize the MiddleImage
                    Image scaledImage = pillMiddle.getImage().getScaledInstance( colWidth, 20, java.awt.Image.SCALE_DEFAULT);
                    ImageIcon scaledIcon = new ImageIcon( scaledImage );
                    
                    stretchLabel.setIcon(scaledIcon);

                    this.add(stretchLabel);
                    stretchLabel.setBounds(0, 3, colWidth, 20);
                    
                }

        }else{
            // Empty cells get no children, so only the background shows.
            capLable.setPreferredSize(new Dimension(colWidth,colHeight));
            stretchLabel.setPreferredSize(new Dimension(colWidth,colHeight));
        }

        return this;
        
    }

    
    /**
     * Only the column just left of col decides the result. It returns false when that cell is
     * non-null and its header reads "2008", and true otherwise, including when col is 0. Headers
     * must be Strings.
     */
    private boolean rowHasValueInThisYear(JTable table, int row, int col) {
        boolean paintRed = true;
        for(int i = 0; i < col; i++){
            
            if(table.getValueAt(row, i)==null || !(( (String) table.getColumnModel().getColumn(i).getHeaderValue()).equalsIgnoreCase("2008"))       ){
                paintRed = true;
            }else{
                paintRed = false;
            }
        }
        return paintRed;
    }
    
    /**
     * Determine if we are the first occurance in the current row.  THis method
     * checks every column to the "left" of "col".
     * @param table
     * @param row
     * @param col
     * @return boolean value telling if this column is first occurance in the current row. 
     */
    private boolean isFirstOccuranceInRow(JTable table, int row, int col) {
        // True when every cell to the left of col in this row is null.
        for(int i = 0; i < col; i++){
            if(table.getValueAt(row, i)!=null){
                return false;
            }               
        }
        return true;
    }

    /**
     * Determine if we are the last occurance in the current row.  THis method
     * checks every column to the "right" of "col".
     * @param table
     * @param row
     * @param col
     * @return boolean value telling if this column is last occurance in the current row.
     */
    private boolean islastOccuranceInRow(JTable table, int row, int col) {
        // True when every cell to the right of col in this row is null.
        for(int i = col+1; i < table.getColumnCount(); i++){
            if(table.getValueAt(row, i)!=null)
                return false;
        }
        return true;
    }

}
