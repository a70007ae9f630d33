/*
 * Keeps the SYNC table's run records. createSyncRecord inserts a new row, and updateSyncRecord
 * later changes columns on whichever row has the highest GUID. The updated row is therefore the
 * one created last, so create must come before update. Errors are printed and passed to
 * Debugger.debugForm, never thrown.
 */
package garrotor.mivinem.entity;

import garrotor.mivinem.util.Debugger;
import garrotor.mivinem.util.Globals;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public class SyncDIO {

	private enum EnumStage{
		DOWNLOAD, PROCESS, CLEANUP
	};
	
	/**
	 * Newest first, so the first row returned is the record with the highest GUID.
	 */
	private static final String LAST_SYNC_RECORD = "SELECT * FROM [schema_prefix].SYNC ORDER BY GUID DESC";
	private static final String UPDATE_SYNC_RECORD = "UPDATE [schema_prefix].SYNC SET [col_val_set] WHERE GUID = ?";
	private static final String INSERT_SYNC_RECORD = 	"INSERT INTO [schema_prefix].SYNC " +
														"(flag_delete, dt_start, dt_end, duration, " + 
														"stage, flag_cancel, flag_complete, description, last_updated_with) " +
														"VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";

	public static String getLAST_SYNC_RECORD(String dbName) {
		return LAST_SYNC_RECORD.replace("[schema_prefix]", dbName);		
	}

	public static String getUPDATE_SYNC_RECORD(String dbName, String colValSet) {
		return 	UPDATE_SYNC_RECORD
					.replace("[schema_prefix]", dbName)
					.replace("[col_val_set]", colValSet);		
	}

	public static String getINSERT_SYNC_RECORD(String dbName) {
		return INSERT_SYNC_RECORD.replace("[schema_prefix]", dbName);		
	}
	
	public static void createSyncRecord(Connection conn, String schemaPrefix,
			Debugger debugger) {

		try {
			
			try (PreparedStatement prepStat = conn.prepareStatement(getINSERT_SYNC_RECORD(schemaPrefix))) {
			
			// Order: flag_delete 0, start and end both today, empty duration and stage,
			// flag_cancel 1, flag_complete 1.
			prepStat.setInt(1, 0);	
					
			// Date.valueOf needs yyyy-[m]m-[d]d text; any other format throws, and the catch below
			// reports it.
			prepStat.setDate(2, Date.valueOf(Globals.getDateyyyymmdd()));
			prepStat.setDate(3, Date.valueOf(Globals.getDateyyyymmdd()));
			prepStat.setString(4, "");
			prepStat.setString(5, "");
			prepStat.setInt(6, 1);
			prepStat.setInt(7, 1);
			
			// The description is written as an empty binary stream of length 0.
			prepStat.setBinaryStream(8, new ByteArrayInputStream(new String("").getBytes()), new String("").getBytes().length);
			prepStat.setString(9, "");					
			
			prepStat.executeUpdate();
			}
			
		} catch (Exception ex){
			ex.printStackTrace();
			Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
		}

	}

	public static void updateSyncRecord(ArrayList<String[]> columns, Connection conn,
			String schemaPrefix, Debugger debugger) {

		try {
			String values = "";
			
			// Values are pasted in verbatim, so text values must carry their own SQL quotes:
			// {"stage","'PROCESS'"} and {"flag_complete","1"} give "stage = 'PROCESS',
			// flag_complete = 1".
			for(String[] colVal : columns){
				
				values+= colVal[0];
				values+= " = ";
				values+= colVal[1];
				
				if (columns.indexOf(colVal) != (columns.size()-1))
					values+=", ";
				
			}
			
			int guid = -1;
			
			try (Statement stLastSync = conn.createStatement();
					ResultSet rsLastSync = stLastSync.executeQuery(getLAST_SYNC_RECORD(schemaPrefix))) {

			// guid stays -1 when the SYNC table is empty, and then no update is sent.
			if (rsLastSync.next()){
				
				guid = rsLastSync.getInt("guid");
				
			}
		
			rsLastSync.close(); 
			
			}
			
			if (guid != -1){
			
				try (PreparedStatement prepstat = conn.prepareStatement(getUPDATE_SYNC_RECORD(schemaPrefix, values))) {
				prepstat.setInt(1, guid);
				prepstat.executeUpdate();
				}
				
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
			Debugger.debugForm(ex.getLocalizedMessage(), ex.getStackTrace());
		}
		
	}


}
