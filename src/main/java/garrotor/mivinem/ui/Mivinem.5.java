package garrotor.mivinem.ui;

import garrotor.mivinem.DBObjects.DBProducer;
import garrotor.mivinem.DBObjects.DBStock;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.MyStockItemCellRenderer;
import garrotor.mivinem.util.TableLifeGridCellContentRenderer;
import garrotor.mivinem.util.TableLifeHeaderRenderer;

import java.awt.Adjustable;
import java.awt.Color;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class Mivinem extends JFrame {

    // <editor-fold defaultstate="collapsed" desc=" Line header vars ">
    private JavaDBDao mivinemDAO = null;
    private Debugger debugger = null;
    private ArrayList<DBStock> selectedStockItems = new ArrayList<DBStock>();
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" GUI variables ">
    private JList jListSelectedStock;
    private JScrollPane jScrollPane5;
    private JTable jTableLifeView;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" Methods ">
    // <editor-fold defaultstate="collapsed" desc="MyAdjustmentListener">
    // Keeps the vertical scroll position of jScrollPane4 in step with jScrollPane5
    class MyAdjustmentListener implements AdjustmentListener {

        public void adjustmentValueChanged(AdjustmentEvent evt) {
            Adjustable source = evt.getAdjustable();
            // While a drag is in progress the value is copied and the method returns, so the
            // orientation check below only applies to finished adjustments.
            if (evt.getValueIsAdjusting()) {
                jScrollPane4.getVerticalScrollBar().setValue(jScrollPane5.getVerticalScrollBar().getValue());
                return;
            }
            int orient = source.getOrientation();
            // Horizontal adjustments that are not part of a drag leave jScrollPane4 untouched.
            // Only vertical ones copy the position across.
            if (orient != Adjustable.HORIZONTAL) {
                jScrollPane4.getVerticalScrollBar().setValue(jScrollPane5.getVerticalScrollBar().getValue());
            }
            int type = evt.getAdjustmentType();
            switch (type) {
                default:
                    int value = evt.getValue();
            }
        }
    }
// </editor-fold>

    private void BuildLifeView(){
        // <editor-fold defaultstate="collapsed" desc=" Build the List ">
        ArrayList<Object[]> StockByProducer = new ArrayList<Object[]>(); //Arrayal of Object[] => index0 - producerobject, index1 - Arraylist fof stock
        for (DBStock stockItem: selectedStockItems){
            boolean stockAddedToProducer = false;
            for (Object obj[]: StockByProducer){
                // Groups stock by the producer ID parsed from the bottle's "fk_producer" property.
                // Integer.parseInt throws NumberFormatException if that property is not numeric.
                if (((DBProducer)obj[0]).getID()==Integer.parseInt(stockItem.getStockBottle().getProperty("fk_producer"))) {
                    ((ArrayList)obj[1]).add(stockItem);
                    stockAddedToProducer = true;
                    break;
                }
            }
            // The producer is fetched from the database only once per distinct ID, when its first
            // stock item is seen.
            if (!stockAddedToProducer){
                ArrayList<DBStock> temp = new ArrayList<DBStock>();
                temp.add(stockItem);
                StockByProducer.add(new Object[] {
                            DBProducer.getProducerByID
                                (Integer.parseInt(stockItem.getStockBottle().getProperty("fk_producer")), mivinemDAO.getDbConnection(), mivinemDAO.getSchema_prefix(), debugger),
                            temp
                            });
            }
        }
        //Bubble sort the objects
        Object[] tempPord = null;
        boolean sortChangePosition = false;
        int n = StockByProducer.size();
        for (int i=1; i < n; i++){
            for (int j=0; j < (n-i); j++){
                // Producers are ordered by name, ignoring case. A swap happens only when the left
                // name is strictly greater, so producers with equal names keep their insertion
                // order.
                if (((DBProducer)((Object[])StockByProducer.get(j))[0]).getProperty("name").compareToIgnoreCase(((DBProducer)((Object[])StockByProducer.get(j+1))[0]).getProperty("name")) > 0) {
                    sortChangePosition = true;
                }
                if (sortChangePosition) {
                    tempPord = (Object[])StockByProducer.get(j);
                    StockByProducer.set(j, StockByProducer.get(j+1));
                    StockByProducer.set(j+1, tempPord);
                    sortChangePosition = false;
                }
            }
        }
        //Bubble sort the stock list now
        for (Object[] obj: StockByProducer){
            ArrayList<DBStock> stockList = (ArrayList<DBStock>)obj[1];
            DBStock tempStock = null;
            sortChangePosition = false;
            n = stockList.size();
            for (int i=1; i < n; i++){
                for (int j=0; j < (n-i); j++){
                    // Stock within a producer is ordered by bottle name, then by year. Both are
                    // compared as case-insensitive strings, not as numbers.
                    if (stockList.get(j).getStockBottle().getProperty("name").compareToIgnoreCase(stockList.get(j+1).getStockBottle().getProperty("name")) > 0) {
                        sortChangePosition = true;
                    } else if ((stockList.get(j).getStockBottle().getProperty("name").compareToIgnoreCase(stockList.get(j+1).getStockBottle().getProperty("name")) == 0) &&
                                (stockList.get(j).getStockBottle().getProperty("year").compareToIgnoreCase(stockList.get(j+1).getStockBottle().getProperty("year")) > 0)) {
                        sortChangePosition = true;
                    }
                    if (sortChangePosition) {
                        tempStock = stockList.get(j);
                        stockList.set(j, stockList.get(j+1));
                        stockList.set(j+1, tempStock);
                        sortChangePosition = false;
                    }
                }
            }
        }

        //Now we have the collection build up the ListModel
        DefaultListModel listMod = new DefaultListModel();
        // The list model interleaves each producer with the stock items that follow it. The cell
        // renderer therefore receives both DBProducer and DBStock elements.
        for (Object[] objItem : StockByProducer) {
            listMod.addElement((DBProducer)objItem[0]);
            for (DBStock stockItem: (ArrayList<DBStock>) (objItem[1])){
                listMod.addElement(stockItem);
            }
        }
        jListSelectedStock.setModel(listMod);
        // The renderer is given the parent's width at the moment this method runs.
        jListSelectedStock.setCellRenderer(new MyStockItemCellRenderer(jListSelectedStock.getParent().getWidth()));
// </editor-fold>
        String[] yearRange = getYearRange();
        Object[][] cellContents = getCellContentsProxy(StockByProducer, yearRange);
        String thisYear = new SimpleDateFormat("yyyy").format(new Date());
        // If the current year is not in yearRange, the index stays 0 and the first column is
        // tested instead.
        int indexOfThisYear = 0;
        //find the column of the current year, then flag every entry of the
        //rows that have no entry in that column
        for (int i=0; i<yearRange.length; i++){
            if (thisYear.equalsIgnoreCase(yearRange[i])) {
                indexOfThisYear = i;
                break;
            }
        }
        // For any row with no entry in the current-year column, every non-null cell gets element 1
        // set to 1. Each cell is assumed to be an Object[] with at least two elements.
        for (int i=0; i<cellContents.length; i++){
            if (cellContents[i][indexOfThisYear]==null){
                for (int j=0; j<cellContents[i].length; j++){
                    if (cellContents[i][j] != null) {
                        ((Object[])cellContents[i][j])[1] = 1;
                    }
                }
            }
        }
        // yearRange becomes the column headers, so there is one column per year.
        jTableLifeView.setModel(new DefaultTableModel(cellContents, yearRange));
        for (int i=0; i<jTableLifeView.getColumnModel().getColumnCount();i++){
            jTableLifeView.getColumnModel().getColumn(i).setPreferredWidth(50);
            // Each column's renderer is told whether its header equals the current year, along
            // with the column's index.
            jTableLifeView.getColumnModel().getColumn(i).setCellRenderer(new TableLifeGridCellContentRenderer
                    (((String)jTableLifeView.getColumnModel().getColumn(i).getHeaderValue()).equalsIgnoreCase(thisYear), i));
        }
        jScrollPane5.getViewport().setBackground(Color.WHITE);
        jTableLifeView.setBackground(Color.WHITE);
        jTableLifeView.setRowHeight(26);
        jTableLifeView.getTableHeader().setDefaultRenderer(new TableLifeHeaderRenderer(thisYear));
        jTableLifeView.setGridColor(Color.decode("#F5F5F5"));
        jTableLifeView.setShowVerticalLines(false);
        jTableLifeView.getColumnModel().setColumnMargin(0);
        // One listener instance handles both scroll bars of jScrollPane5.
        AdjustmentListener listener = new MyAdjustmentListener();
        jScrollPane5.getHorizontalScrollBar().addAdjustmentListener(listener);
        jScrollPane5.getVerticalScrollBar().addAdjustmentListener(listener);
    }/// </editor-fold>
}
