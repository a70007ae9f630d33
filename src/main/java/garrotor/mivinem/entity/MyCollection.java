/*
 * Holds a list of DBStock items for the collection, along with a dao and a debugger supplied
 * through setters. Callers hand in the stock list, and a private routine can reorder it in place
 * by producer and bottle name.
 */
package garrotor.mivinem.entity;

import garrotor.mivinem.DBObjects.DBStock;
import garrotor.mivinem.DBObjects.JavaDBDao;
import garrotor.mivinem.util.Debugger;

import java.sql.Connection;
import java.util.ArrayList;

public class MyCollection {
	
	private ArrayList<DBStock> bottles = new ArrayList<DBStock>();
	private JavaDBDao dao = null;
	private Debugger debugger = null;
	
	public ArrayList<DBStock> getBottles() {
		return bottles;
	}
	
	public void setBottles(ArrayList<DBStock> bottles) {
		this.bottles = bottles;
	}
	
	public JavaDBDao getDao() {
		return dao;
	}
	public void setDao(JavaDBDao dao) {
		this.dao = dao;
	}
	public Debugger getDebugger() {
		return debugger;
	}

	public void setDebugger(Debugger debugger) {
		this.debugger = debugger;
	}

	public void setMyCollectionBottles(ArrayList<DBStock> stockItems,
			Connection conn, String schemaPrefix, Debugger debugger) {

		// Stores the given list itself, not a copy, so later changes made through either reference
		// are shared. The connection, schema and debugger arguments are not used.
		setBottles(stockItems);
		
	}

	private void SortBottles(){
		
		// i stays below size - 2, so lists of two or fewer items are left unchanged. Each pass
		// swaps the element found at minIndex into position i.
		for(int i=0; i< getBottles().size()-2; i++){
			
			int minIndex = i;
			
			for(int j=i+1; j<getBottles().size(); j++){
				
				// minIndex stays on the current pick only when the producer names are equal and
				// its bottle name does not sort after j's. Any difference in producer name moves
				// minIndex to j.
				if(this.getBottles().get(minIndex).getStockBottle().getProducerName().compareTo(this.getBottles().get(j).getStockBottle().getProducerName()) == 0){
					
					if(this.getBottles().get(minIndex).getStockBottle().getProperty("name").compareTo(this.getBottles().get(j).getStockBottle().getProperty("name")) > 0	){
							
							minIndex = j;
							
					}
						
					} else {
					
					minIndex = j;
						
				}
				
			}
			
			if (minIndex != i){
				
				DBStock temp = this.getBottles().get(i);
				this.getBottles().set(i, this.getBottles().get(minIndex));
				this.getBottles().set(minIndex, temp);
				
			}			
			
			
		}
		
	}
	
}
