/*
 * Draws each DBStock cell of a JTable grid as a 120 by 120 tile. The tile holds a 48 px box icon
 * with a quantity disc overlapping its lower right, the producer's name, and the bottle's name and
 * year below. The producer name is looked up through DBProducer with the connection and schema
 * prefix of the JavaDBDao given to the constructor, so rendering one tile queries that source.
 * Text turns bold for the focused cell or for the row and column stored through the setters, which
 * the caller must keep current. Values that are not DBStock render as an empty tile.
 */
package garrotor.mivinem.util;

import garrotor.mivinem.DBObjects.DBProducer;
import garrotor.mivinem.DBObjects.DBStock;
import garrotor.mivinem.DBObjects.JavaDBDao;

import com.sun.java.swing.SwingUtilities2;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class MyStockItemGridTableCellRenderer extends JPanel implements TableCellRenderer
{

    JLabel imageLabel = new JLabel();
    JLabel titleLabel = new JLabel();
    JLabel wineLabel = new JLabel();
    JLabel qtyLabel = new JLabel();

    int baseWidth = 120;
    int baseHeight = 120;
    private String viewType = "list";

    Font font11Bold = new Font("Arial", Font.BOLD, 11);
    Font font11Plain = new Font("Arial", Font.PLAIN, 11);
    Font font10Bold = new Font("Arial", Font.BOLD, 10);
    Font font10Plain = new Font("Arial", Font.PLAIN, 10);

    /**
     * -1 matches no real row or column, so until the setters are called only the focused cell is
     * bold.
     */
    private int selectedRow = -1;
    private int selectedColumn = -1;

    private Debugger debbuger = null;
    private JavaDBDao dao = null;

    public MyStockItemGridTableCellRenderer(Debugger debbuger, JavaDBDao dao) {
        this.debbuger = debbuger;
        this.dao = dao;
    }

    public Component getTableCellRendererComponent(JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column) {

        // Starts each call with no children, which is what leaves non-DBStock cells blank.
        this.removeAll();

        this.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        imageLabel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        qtyLabel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        titleLabel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
        wineLabel.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);

        setPreferredSize(new Dimension(baseWidth, baseHeight));
        setSize(new Dimension(baseWidth, baseHeight));
        imageLabel.setPreferredSize(new Dimension(64, 64));
        titleLabel.setPreferredSize(new Dimension(baseWidth, 20));
        wineLabel.setPreferredSize(new Dimension(baseWidth, 20));

        qtyLabel.setFont(font10Plain);
        // bold when the cell has focus or is the remembered selected cell
        titleLabel.setFont((!hasFocus && (row!=getSelectedRow() || column!=getSelectedColumn()))?font11Plain:font11Bold);
        wineLabel.setFont((!hasFocus  && (row!=getSelectedRow() || column!=getSelectedColumn()))?font11Plain:font11Bold);

        if (value instanceof DBStock) {

            DBStock stockItem = (DBStock) value;
            // Both icons are read from the classpath afresh on every call.
            imageLabel.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/sendbox_48.png")));
            
            qtyLabel.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/num_disc_gray.png")));
            
            qtyLabel.setHorizontalAlignment(SwingConstants.CENTER);
            qtyLabel.setHorizontalTextPosition(SwingConstants.CENTER);
            qtyLabel.setVerticalAlignment(SwingConstants.CENTER);
            qtyLabel.setVerticalTextPosition(SwingConstants.CENTER);
            
            titleLabel.setVerticalAlignment(SwingConstants.BOTTOM);
            titleLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
            wineLabel.setVerticalAlignment(SwingConstants.TOP);
            wineLabel.setVerticalTextPosition(SwingConstants.TOP);


            // fk_producer must hold an integer string, or Integer.parseInt throws
            // NumberFormatException. Wrapping the text in html lets the label break long names
            // across lines.
            titleLabel.setText(
                    "<html>" + DBProducer.getProducerNameByID(Integer.parseInt(stockItem.getStockBottle().getProperty("fk_producer")), dao.getDbConnection(), dao.getSchema_prefix(), debbuger) + "</html>");
            wineLabel.setText(
                    "<html>"+stockItem.getStockBottle().getProperty("name") +" "+
                    stockItem.getStockBottle().getProperty("year") +
                    "</html>");
            qtyLabel.setText(String.valueOf(stockItem.getQtyStock()));

            this.setLayout(null);
            // The image spans x 36 to 84, centred in the 120 px tile, and the 24 px disc at (65,
            // 35) overlaps its lower right corner. The producer line is at y 58 and the wine line
            // at y 80, both 110 px wide.
            this.add(qtyLabel);qtyLabel.setBounds(65, 35, 24, 24);
            this.add(imageLabel);imageLabel.setBounds(36, 5, 48, 48);
            this.add(titleLabel);titleLabel.setBounds(5, 58, baseWidth-10, 20);
            this.add(wineLabel);wineLabel.setBounds(5, 80, baseWidth-10, 30);

        }


        return this;
    }
    
    public int getSelectedRow() {
        return selectedRow;
    }

    /**
     * The caller sets this together with setSelectedColumn so the chosen cell stays bold without
     * focus; the change shows the next time the table paints the cell.
     */
    public void setSelectedRow(int selectedRow) {
        this.selectedRow = selectedRow;
    }

    public int getSelectedColumn() {
        return selectedColumn;
    }

    public void setSelectedColumn(int selectedColumn) {
        this.selectedColumn = selectedColumn;
    }
    
}
