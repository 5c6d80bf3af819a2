/*
 * Wraps one local SQLite database file named "shahfarecard", which holds fare card, scan
 * transaction, driver, vehicle, trip, registration and NFC stamp tables, with one method per
 * insert, count, lookup, delete or drop. Most methods open the database through the inherited
 * SQLiteOpenHelper, run a single statement or query, and close the database again in a finally
 * block, so no connection stays open between calls. Failures are caught and logged rather than
 * thrown. Callers learn of them only through returned status strings such as "SUCCESS", "FAILED -
 * ..." and "FAILED##...", through sentinel values such as "-1" and "0", or not at all for the void
 * inserts. onCreate and onUpgrade are empty, so schema statements reach the file as text through
 * Create_Specified_Struct, and the positional inserts depend on the column order those statements
 * define. Rows written to AndroidFCScanTXN by InsertScanTableRecords feed the counts, totals and
 * computed balance that the query methods read back.
 */
package com.obrifen.shah.lmb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

/**
 * Uses SQLiteOpenHelper only to open and close the file by name and version; both lifecycle
 * callbacks are empty, so neither a first open nor a version change runs any schema code.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
	/**
	 * The helper compares this number with the version stored in the file; raising it would call
	 * the empty onUpgrade, leaving existing tables unchanged.
	 */
	private static final int DATABASE_VERSION = 1;
	/**
	 * The same name serves as the helper's file name, as the name deleteSSDatabase removes, and as
	 * the base of the export path, where exportDB adds ".sql" to name the backup.
	 */
	static final String DATABASE_NAME = "shahfarecard";

	/**
	 * Read only by exportDB, for the package name and the app-specific external files folder;
	 * deleteSSDatabase uses the context passed to it instead.
	 */
	private final Context context;

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	/**
	 * Left empty, so a newly created database file has no tables until schema SQL is run, for
	 * example through Create_Specified_Struct.
	 */
	@Override
	public void onCreate(SQLiteDatabase database) {
	}

	/**
	 * Empty, so raising DATABASE_VERSION updates the stored version number but alters no table.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	// Copies the database file to the app's own folder on external storage.
	public void exportDB() {

		// getExternalFilesDir(null) is the app's own top-level folder on external storage;
		// Environment.getDataDirectory() is the device's data partition, usually "/data".
		File sd = context.getExternalFilesDir(null);
		File data = Environment.getDataDirectory();
		FileChannel source = null;
		FileChannel destination = null;

		// Joined to the data directory, this names the helper's own file, e.g. "/data" +
		// "/data/com.obrifen.shah.lmb/databases/shahfarecard" for an app whose package name is
		// com.obrifen.shah.lmb.
		String currentDBPath = "/data/" + context.getPackageName() + "/databases/"
				+ DATABASE_NAME;
		// The backup is a byte-for-byte copy of the SQLite file, not SQL text; ".sql" is only part
		// of its name, giving "shahfarecard.sql".
		String backupDBPath = DATABASE_NAME + ".sql";

		File currentDB = new File(data, currentDBPath);
		File backupDB = new File(sd, backupDBPath);

		try {
			// FileOutputStream opens the backup without append, so each export replaces the
			// previous copy; transferFrom then writes source.size() bytes into the destination
			// starting at position 0.
			source = new FileInputStream(currentDB).getChannel();
			destination = new FileOutputStream(backupDB).getChannel();
			destination.transferFrom(source, 0, source.size());
			source.close();
			destination.close();

		} catch (IOException e) {
			// The stack trace is printed and nothing is rethrown, so callers of this void method
			// get no signal that the copy failed.
			e.printStackTrace();
			// A failed copy still releases whatever it opened.
			try { if (source != null) source.close(); if (destination != null) destination.close(); } catch (IOException e2) { }
		}
	}

	/**
	 * Returns true whenever Context.deleteDatabase throws nothing; the boolean that deleteDatabase
	 * itself returns is not read here. The database is opened before the delete and closed in
	 * finally afterwards.
	 */
	Boolean deleteSSDatabase(Context ssContext) {
		SQLiteDatabase db = null;
		Boolean IsDrpSuccess = false;
		// Opened outside the try, so a failure to open the database propagates to the caller
		// instead of producing false, and the finally block never runs with a null db.
		db = this.getWritableDatabase();
		try {
			ssContext.deleteDatabase(DATABASE_NAME);
			IsDrpSuccess = true;
		} catch (Exception e) {
			Log.i("catch deleteDatabase ", "1" + e.getMessage());
			IsDrpSuccess = false;
		} finally {
			db.close();
			Log.i("finally isTableExists ", "2");
		}
		
		return IsDrpSuccess;
	}
	
	/**
	 * Looks the name up in sqlite_master, with both the type and the name bound as parameters. For
	 * example, "AndroidFCScanTXN" gives a count of 1 and true when that table exists, and 0 and
	 * false otherwise. A null name skips the query and returns false, and any exception also
	 * leaves false.
	 */
	boolean isTableExists(String tableName) {
		Boolean bRet = false;
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			if(tableName != null && db != null){
				if(db.isOpen()){
					Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", 
					                            new String[] {"table", tableName});
					if (cursor != null) {
						if(cursor.moveToFirst()){
							// COUNT(*) always yields exactly one row, so moveToFirst succeeds and
							// the count alone decides the result.
							bRet = cursor.getInt(0) > 0 ? true : false;
						}
						cursor.close();
					}
				}
			}
			
		} catch (Exception e) {
			Log.i("catch isTableExists ", "1");
		} finally {
			db.close();
			Log.i("finally isTableExists ", "2");
		}
		return bRet;
	}

	/**
	 * Runs the passed text with execSQL, which executes one non-SELECT statement, so each table or
	 * index needs its own call. Returns "Success in Environment Setup." or a failure text that
	 * embeds the SQLite error message; nothing is thrown.
	 */
	public String Create_Specified_Struct(Context constext, String t_qry) {
		String tmp = null;
		final SQLiteDatabase db = this.getWritableDatabase();
		try {
			Log.i("Start FareData Structure Query is ", "");
			db.execSQL(t_qry);
			tmp = "Success in Environment Setup.";
			Log.i("End FareData Structure Query is ", "");
		} catch (Exception e) {
			tmp = "Failed in Environment Setup. reason (" + e.getMessage();
			Log.i("For ", "22");
		} finally {
			db.close();
		}
		return tmp;
	}

	/**
	 * Inserts three values by position into tbl_FarecardBalance, so they land in the table's
	 * columns in declaration order and the table must have exactly three columns; a count mismatch
	 * or constraint error is only logged.
	 */
	public void InsertSingleFareBalanceRecord(String c_fcid, String c_fcbal, String p_prefvalue) {
		String tmp = " ";
		Log.i(" InsertSingleAnyTrip RC=" + c_fcid, "  1");
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Log.i(" InsertSingleAnyTrip  RC=" + c_fcid, "  2");
			tmp = " insert into tbl_FarecardBalance values (?, ?, ?)  ";
			Log.i(" InsertSingleAnyTrip =" + c_fcid + "query = ", tmp);
			db.execSQL(tmp, new Object[] {c_fcid, c_fcbal, p_prefvalue});
			Log.i(" InsertSingleAnyTrip =" + c_fcid, "  3");
		} catch (Exception e) {
			Log.e(" InsertSingleAnyTrip =" + c_fcid, e.getMessage());
		} finally {
			db.close();
		}
	}

	/**
	 * Forwards only the name and value to InsertSingleRecord_tbl_AndroidRegistration, which
	 * catches its own errors; c_fcid appears only in the log tags.
	 */
	public void InsertSinglePrefInRegTable(String c_fcid, String p_prefname, String p_prefvalue) {
		try {
			Log.i(" InsertSinglePrefInRegTable  RC=" + c_fcid, "  2");
			InsertSingleRecord_tbl_AndroidRegistration(p_prefname, p_prefvalue);
			Log.i(" InsertSinglePrefInRegTable =" + c_fcid, "  3");
		} catch (Exception e) {
			Log.e(" InsertSinglePrefInRegTable =" + c_fcid, e.getMessage());
		}
	}
	
	/**
	 * Columns are named through ContentValues, so, unlike the positional inserts, the argument
	 * order here need not follow the table's column order. db.insert reports a rejected row by
	 * returning -1 rather than throwing, and the catch below handles only thrown errors.
	 */
	public void InsertSingleAnyTrip(String c_seq_no, String c_Clnt_No,
			String c_Trip_ID, String c_CID, String c_dt_Start,
			String c_Pickup_Time, String c_Dropoff_Time, String c_Start_Desc,
			String c_Start_Addr1, String c_Dest_Desc, String c_Dest_Addr1, String actPickupTime, 
			String actDropoffTime, String flagPickPerformed, String flagDropPerformed) {

		Log.i(" InsertSingleAnyTrip RC=" + c_seq_no, "  1");
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Log.i(" InsertSingleAnyTrip  RC=" + c_seq_no, "  2");
			
			ContentValues vcv = new ContentValues();
		    // AT_SeqNo and CID are stored here, but getTripsArrayOfSingleTripObjects does not read
		    // them back; the other thirteen columns map one to one onto its setters.
		    vcv.put("AT_SeqNo",c_seq_no);
		    vcv.put("Clnt_No",c_Clnt_No);
		    vcv.put("Trip_ID",c_Trip_ID);
		    vcv.put("CID",c_CID);
		    vcv.put("dt_Start",c_dt_Start);
		    vcv.put("Pickup_Time",c_Pickup_Time);
		    vcv.put("Dropoff_Time",c_Dropoff_Time);
		    vcv.put("Start_Desc",c_Start_Desc);
		    vcv.put("Start_Addr1",c_Start_Addr1);
		    vcv.put("Dest_Desc",c_Dest_Desc);
		    vcv.put("Dest_Addr1",c_Dest_Addr1);
		    vcv.put("Actual_Pickup_Time",actPickupTime);
		    vcv.put("Actual_Dropoff_Time",actDropoffTime);
		    vcv.put("Flag_PickUpPerformed",flagPickPerformed);
		    vcv.put("Flag_DropOffPerformed",flagDropPerformed);
		    db.insert("tbl_AnyTrip", null,vcv);
		    
			Log.i(" InsertSingleAnyTrip =" + c_seq_no, "  3");

		} catch (Exception e) {
			Log.e(" InsertSingleAnyTrip =" + c_seq_no, e.getMessage());
		} finally {
			db.close();
		}
	}

	/**
	 * Removes every row but keeps the table. Table names cannot be bound as SQL parameters, so
	 * p_tblname is spliced into the statement text as given. Returns "SUCCESS", or "FAILED - "
	 * plus the SQLite message; the return inside catch still runs the finally close.
	 */
	public String DeleteRecordsFromSpecifiedTable(String p_tblname) {
		String tmp = " ";
		Log.i(" DeleteRecordsFromSpecifiedTable =" + p_tblname, "  1");
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Log.i(" DeleteRecordsFromSpecifiedTable =" + p_tblname, "  2");
			tmp = " delete from  " + p_tblname;
			Log.i(" DeleteRecordsFromSpecifiedTable =" + p_tblname, "  3");
			db.execSQL(tmp);
			Log.i(" DeleteRecordsFromSpecifiedTable =" + p_tblname, "  4");
		} catch (Exception e) {
			Log.i(" DeleteRecordsFromSpecifiedTable - exce =" + p_tblname,
					e.getMessage());
			return "FAILED - " + e.getMessage();
		} finally {
			db.close();
		}
		return "SUCCESS";
	}

	/**
	 * Same pattern with DROP TABLE and no IF EXISTS, so dropping a table that is not there, such
	 * as on a second call with the same name, returns a "FAILED - " string rather than "SUCCESS".
	 */
	public String DropSpecifiedTable(String p_tblname) {
		String tmp = " ";
		Log.i(" DropSpecifiedTable =" + p_tblname, "  1");
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Log.i(" DropSpecifiedTable =" + p_tblname, "  2");
			tmp = " drop table  " + p_tblname;
			Log.i(" DropSpecifiedTable =" + p_tblname, "  3");
			db.execSQL(tmp);
			Log.i(" DropSpecifiedTable =" + p_tblname, "  4");
		} catch (Exception e) {
			Log.i(" DropSpecifiedTable - exce =" + p_tblname, e.getMessage());
			return "FAILED - " + e.getMessage();
		} finally {
			db.close();
		}
		return "SUCCESS";
	}

	// Day-of-month difference between today and the oldest scan transaction.
	public String fnCheckForPreviousDayTXNCount(String p_txn_type) {
		String tmp = "0";
		Log.i("fnCheckForPreviousDayTXNCleared", "11");
		Log.i("fnCheckForPreviousDayTXNCleared-type ", p_txn_type);
		// strftime('%d', ...) gives the day of the month as text, and the subtraction turns both
		// sides into numbers. With today the 15th and the oldest ScanUpdatedTime on the 12th, the
		// result is "3". An empty table makes Min() NULL, ifnull substitutes today, and the result
		// is "0". Month and year are not compared, so today the 2nd and the oldest on the 28th
		// give "-26".
		String query = " select  strftime('%d', date('now', 'localtime')) - strftime('%d', ifnull(Min(ScanUpdatedTime),date('now', 'localtime')))  as DayDiff from AndroidFCScanTXN";
		Log.i("fnCheckForPreviousDayTXNCleared-qry", query);
		Log.i("fnCheckForPreviousDayTXNCleared", "12");
		SQLiteDatabase db = this.getReadableDatabase();
		Log.i("fnCheckForPreviousDayTXNCleared", "13");
		try {
			Log.i("fnCheckForPreviousDayTXNCleared", "14");
			Cursor cursor = db.rawQuery(query, null);
			if (cursor.moveToFirst()) {
				Log.i("fnCheckForPreviousDayTXNCleared", "15");
				tmp = cursor.getString(0);
			}
			cursor.close();
		} catch (Exception e) {
			Log.i("Catch-fnCheckForPreviousDayTXNCleared",
					"exception" + e.getMessage());
		} finally {
			Log.i("Finally-fnCheckForPreviousDayTXNCleared", "16");
			db.close();
		}
		Log.i("fnCheckForPreviousDayTXNCleared-QueryOutput", tmp);
		Log.i("fnCheckForPreviousDayTXNCleared", "17");
		return tmp;
	}
	
	/**
	 * Sums FareAmount over the rows whose TXNType equals the bound type, returned as text. For
	 * example, two 'SCAN' rows of 2.5 and 1.0 give "3.5".
	 */
	public String TotalAmount_GivneTXNType(String p_Txn_Type) {
		String tmp = "0";
		Log.i("TotalAmount_GivneTXNType", "11");
		Log.i("TotalAmount_GivneTXNType-type ", p_Txn_Type);
		String query = " select sum(FareAmount) from AndroidFCScanTXN where TXNType=? ";
		Log.i("TotalAmount_GivneTXNType-qry", query);
		Log.i("TotalAmount_GivneTXNType", "12");
		SQLiteDatabase db = this.getReadableDatabase();
		Log.i("TotalAmount_GivneTXNType", "13");
		try {
			Log.i("TotalAmount_GivneTXNType", "14");
			Cursor cursor = db.rawQuery(query, new String[] {p_Txn_Type});
			// With no rows of this type the sum is NULL, and the total stays "0".
			if (cursor.moveToFirst() && !cursor.isNull(0)) {
				Log.i("TotalAmount_GivneTXNType", "15");
				tmp = cursor.getString(0);
			}
			cursor.close();
		} catch (Exception e) {
			Log.i("Catch-TotalAmount_GivneTXNType",
					"exception" + e.getMessage());
		} finally {
			Log.i("Finally-TotalAmount_GivneTXNType", "16");
			db.close();
		}
		Log.i("TotalAmount_GivneTXNType", tmp);
		Log.i("TotalAmount_GivneTXNType", "17");
		return tmp;
	}
	
	/**
	 * Counts the rows of the given TXNType. Because COUNT(*) always yields one row, "-1" comes
	 * back only when the query fails, for example when AndroidFCScanTXN does not exist, while "0"
	 * means no matching rows.
	 */
	public String Rec_Count_GivneTXNType(String p_Txn_Type) {
		String tmp = "-1";
		Log.i("Rec_Count_GivneTXNType", "11");
		Log.i("Rec_Count_GivneTXNType-type ", p_Txn_Type);
		String query = " select count(*) from AndroidFCScanTXN where TXNType=? ";
		Log.i("Rec_Count_GivneTXNType-qry", query);
		Log.i("Rec_Count_GivneTXNType", "12");
		SQLiteDatabase db = this.getReadableDatabase();
		Log.i("Rec_Count_GivneTXNType", "13");
		try {
			Log.i("Rec_Count_GivneTXNType", "14");
			Cursor cursor = db.rawQuery(query, new String[] {p_Txn_Type});
			if (cursor.moveToFirst()) {
				Log.i("Rec_Count_GivneTXNType", "15");
				tmp = cursor.getString(0);
			}
			cursor.close();
		} catch (Exception e) {
			Log.i("Catch-Rec_Count_GivneTXNType",
					"exception" + e.getMessage());
		} finally {
			Log.i("Finally-Rec_Count_GivneTXNType", "16");
			db.close();
		}
		Log.i("Rec_Count_GivneTXNType", tmp);
		Log.i("Rec_Count_GivneTXNType", "17");
		return tmp;
	}
	
	/**
	 * Same contract as Rec_Count_GivneTXNType, but filtered on the literal 'UNPROCESSED', the same
	 * value getScannedFarecardDetails uses to select pending amounts.
	 */
	public String Rec_Count_UnProcessedScanTXN() {
		String tmp = "-1";
		Log.i("Rec_Count_From_SpecifiedTable", "11");
		String query = " select count(*) from AndroidFCScanTXN where ProcessedUnprocessed='UNPROCESSED' ";
		Log.i("Rec_Count_From_SpecifiedTable-qry", query);
		Log.i("Rec_Count_From_SpecifiedTable", "12");
		SQLiteDatabase db = this.getReadableDatabase();
		Log.i("Rec_Count_From_SpecifiedTable", "13");
		try {
			Log.i("Rec_Count_From_SpecifiedTable", "14");
			Cursor cursor = db.rawQuery(query, null);
			if (cursor.moveToFirst()) {
				Log.i("Rec_Count_From_SpecifiedTable", "15");
				tmp = cursor.getString(0);
			}
			cursor.close();
		} catch (Exception e) {
			Log.i("Catch-Rec_Count_From_SpecifiedTable",
					"exception" + e.getMessage());
		} finally {
			Log.i("Finally-Rec_Count_From_SpecifiedTable", "16");
			db.close();
		}
		Log.i("Setup_Retn_Cnt", tmp);
		Log.i("Setup", "17");
		return tmp;
	}
	
	/**
	 * The table name is spliced into the text because identifiers cannot be bound. "-1" means the
	 * query failed, e.g. no such table, while an empty table gives "0".
	 */
	public String Rec_Count_From_SpecifiedTable(String p_tblname) {
		String tmp = "-1";
		Log.i("Rec_Count_From_SpecifiedTable", "11");
		String query = " select count(*) from "+p_tblname;
		Log.i("Rec_Count_From_SpecifiedTable-qry", query);
		Log.i("Rec_Count_From_SpecifiedTable", "12");
		SQLiteDatabase db = this.getReadableDatabase();
		Log.i("Rec_Count_From_SpecifiedTable", "13");
		try {
			Log.i("Rec_Count_From_SpecifiedTable", "14");
			Cursor cursor = db.rawQuery(query, null);
			if (cursor.moveToFirst()) {
				Log.i("Rec_Count_From_SpecifiedTable", "15");
				tmp = cursor.getString(0);
			}
			cursor.close();
		} catch (Exception e) {
			Log.i("Catch-Rec_Count_From_SpecifiedTable",
					"exception" + e.getMessage());
		} finally {
			Log.i("Finally-Rec_Count_From_SpecifiedTable", "16");
			db.close();
		}
		Log.i("Setup_Retn_Cnt", tmp);
		Log.i("Setup", "17");
		return tmp;
	}	
	
	/**
	 * For ("tblA", "ts") this builds " select max(ts) as Max_ts from tblA". Text values are
	 * compared character by character, so text timestamps order correctly only in a fixed-width
	 * form with the most significant part first. The largest value is returned trimmed of
	 * surrounding whitespace.
	 */
	public String Max_TimeStamp_SpecifiedTable(String p_tblname, String p_coumn_name) {
		String tmp = "-1";
		Log.i("Max_TimeStamp_SpecifiedTable", "11");
		String query = " select max("+p_coumn_name+") as Max_"+p_coumn_name+" from "+p_tblname;
		Log.i("Max_TimeStamp_SpecifiedTable-qry", query);
		Log.i("Max_TimeStamp_SpecifiedTable", "12");
		SQLiteDatabase db = this.getReadableDatabase();
		Log.i("Max_TimeStamp_SpecifiedTable", "13");
		try {
			Log.i("Max_TimeStamp_SpecifiedTable", "14");
			Cursor cursor = db.rawQuery(query, null);
			// An empty table or an all-NULL column gives NULL, and the result stays "-1".
			if (cursor.moveToFirst() && !cursor.isNull(0)) {
				Log.i("Max_TimeStamp_SpecifiedTable", "15");
				tmp = cursor.getString(0).toString().trim();
			}
			cursor.close();
		} catch (Exception e) {
			Log.i("Catch-Max_TimeStamp_SpecifiedTable",
					"exception" + e.getMessage());
		} finally {
			Log.i("Finally-Max_TimeStamp_SpecifiedTable", "16");
			db.close();
		}
		Log.i("Setup_Retn_Cnt", tmp);
		Log.i("Setup", "17");
		return tmp;
	}	
	
	/**
	 * Five values by position into AndroidFCVehicleLkup, so the table needs exactly five columns
	 * in matching order; errors are only logged. FCRecCnt serves as both the first value and the
	 * log tag.
	 */
	public void InsertVehicleTableRecords(String FCRecCnt, String VehicleID, String Licenseplate, String PaxCapacity, String isDeleted) {
		String tmp = " ";
		Log.i(" FCRecCnt =" + FCRecCnt, "  1");
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Log.i(" FCRecCnt =" + FCRecCnt, "  2");
			tmp = " insert into AndroidFCVehicleLkup " + " values ( ?, ?, ?, ?, ? )  ";
			Log.i(" FCRecCnt =" + FCRecCnt + "query = ", tmp);
			db.execSQL(tmp, new Object[] {FCRecCnt, VehicleID, Licenseplate, PaxCapacity, isDeleted});
			Log.i(" FCRecCnt =" + FCRecCnt, "  3");
		} catch (Exception e) {
			Log.e(" FCRecCnt =" + FCRecCnt, e.getMessage());
		} finally {
			db.close();
		}
	}
	
	/**
	 * Seven positional values into AndroidFCDriverLkup; getScannedTAGDriverDetails and
	 * GetValud_DriverColumn_FromDriverTable_BasedOn_ColumnName later look rows up by its Driver_ID
	 * column.
	 */
	public void InsertDriverTableRecords(String FCRecCnt, String Driver_ID, String FirstName, String LastName, String CID, String IsDeleted, String Updated_Time) {
		String tmp = " ";
		Log.i(" FCRecCnt =" + FCRecCnt, "  1");
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Log.i(" FCRecCnt =" + FCRecCnt, "  2");
			tmp = " insert into AndroidFCDriverLkup" + " values ( ?, ?, ?, ?, ?, ?, ? )  ";
			Log.i(" FCRecCnt =" + FCRecCnt + "query = ", tmp);
			db.execSQL(tmp, new Object[] {FCRecCnt, Driver_ID, FirstName, LastName, CID, IsDeleted, Updated_Time});
			Log.i(" FCRecCnt =" + FCRecCnt, "  3");
		} catch (Exception e) {
			Log.e(" FCRecCnt =" + FCRecCnt, e.getMessage());
		} finally {
			db.close();
		}
	}
	/**
	 * Five positional values into tbl_NFC_StampTXN, with the Double bound as a floating-point
	 * value. Returns "SUCCESS", or "FAILED##" followed by the error message.
	 * getNext_Pending_FareCardID_For_Stamping skips every card id found in this table's farecardid
	 * column, so a stamp row takes its card out of that queue.
	 */
	public String InsertNFC_Stamping(String FareCardID, String nfc_id,String updateTime, Double newFarecardamt, String ticketData) {
		String tmp = " ";
		String retStatus="";
		Log.i(" InsertNFC_Stamping =" , "  1");
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Log.i(" InsertNFC_Stamping =" , "  2");
			tmp = " insert into tbl_NFC_StampTXN"
				+ " values ( ?, ?,?,  ? , ?)  ";
			Log.i(" InsertNFC_Stamping = query = ", tmp);
			db.execSQL(tmp, new Object[] {FareCardID, nfc_id, updateTime, newFarecardamt, ticketData});
			retStatus="SUCCESS";
			Log.i(" InsertNFC_Stamping =" , "  3");
		} catch (Exception e) {
			Log.e(" InsertNFC_Stamping =" , e.getMessage());
			retStatus="FAILED##"+e.getMessage();
		} finally {
			db.close();
		}
		return retStatus;
	}	
	
	/**
	 * Ten positional values into AndroidFCScanTXN, with the same "SUCCESS" or "FAILED##message"
	 * result as InsertNFC_Stamping. Queries in this class select these rows by the TXNType values
	 * 'SCAN' and 'RELOAD' and by ProcessedUnprocessed 'UNPROCESSED', so a row counts toward totals
	 * and balances only when its stored strings are spelled the same way.
	 */
	public String InsertScanTableRecords(String FCRecCnt, String FCFareCardID, Double oldFarecardamt, Double newFarecardamt, String ScannedTime, String Txntype, String Driver_ID, String SyncGenRecCountFromServer, String ProcessedUnprocessed, String FC_RecStatus) {
		String tmp = " ";
		String retStatus="";
		Log.i(" FCRecCnt =" + FCRecCnt, "  1");
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Log.i(" FCRecCnt =" + FCRecCnt, "  2");
			tmp = " insert into AndroidFCScanTXN" + " values ( ?, ?,  ? ,  ? , ?, ?, ?, ?, ?, ?)  ";
			Log.i(" FCRecCnt =" + FCRecCnt + "query = ", tmp);
			db.execSQL(tmp, new Object[] {FCRecCnt, FCFareCardID, oldFarecardamt, newFarecardamt, ScannedTime,
					Txntype, Driver_ID, SyncGenRecCountFromServer, ProcessedUnprocessed, FC_RecStatus});
			retStatus="SUCCESS";
			Log.i(" FCRecCnt =" + FCRecCnt, "  3");
		} catch (Exception e) {
			Log.e(" FCRecCnt =" + FCRecCnt, e.getMessage());
			retStatus="FAILED##"+e.getMessage();
		} finally {
			db.close();
		}
		return retStatus;
	}
	
	/**
	 * Eight positional values into AndroidSyncPreference; here the amounts arrive as strings,
	 * unlike the Double amounts of the scan insert.
	 */
	public void InsertSyncPreferenceTableRecords(String FCRecCnt, String SyncID,
			String SyncDT, String DataSyncStatus, String SyncCloud, String Old_Farecardamt, String New_Farecardamt, String Error_Info) {
		String tmp = " ";
		Log.i(" FCRecCnt =" + FCRecCnt, "  1");
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Log.i(" FCRecCnt =" + FCRecCnt, "  2");
			tmp = " insert into AndroidSyncPreference " + " values ( ?, ?, ?, ?, ?, ?, ?, ? )  ";
			Log.i(" FCRecCnt =" + FCRecCnt + "query = ", tmp);
			db.execSQL(tmp, new Object[] {FCRecCnt, SyncID, SyncDT, DataSyncStatus, SyncCloud,
					Old_Farecardamt, New_Farecardamt, Error_Info});
			Log.i(" FCRecCnt =" + FCRecCnt, "  3");
		} catch (Exception e) {
			Log.e(" FCRecCnt =" + FCRecCnt, e.getMessage());
		} finally {
			db.close();
		}
	}
	

	/**
	 * Appends one Name/Value pair and removes no earlier row for that name;
	 * DeleteSingleRecord_tbl_AndroidRegistration does that removal.
	 */
	public void InsertSingleRecord_tbl_AndroidRegistration(String sName, String sValue) {
		String tmp = " ";
		Log.i(" Value =" + sValue, "  1");
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Log.i(" Value =" + sValue, "  2");
			tmp = " insert into tbl_AndroidRegistration " + " values (?, ? )  ";
			Log.i(" Value =" + sValue + "query = ", tmp);
			db.execSQL(tmp, new Object[] {sName, sValue});
			Log.i(" Value =" + sValue, "  3");
		} catch (Exception e) {
			Log.e(" Value =" + sValue, e.getMessage());
		} finally {
			db.close();
		}
	}
	
	/**
	 * Deletes every row with that Name; a name with no rows changes nothing and raises no error.
	 */
	public void DeleteSingleRecord_tbl_AndroidRegistration(String sName) {
		String tmp = " ";
		Log.i(" Value =" + sName, "  1");
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Log.i(" Value =" + sName, "  2");
			tmp = " delete from tbl_AndroidRegistration where Name =?";
			Log.i(" Value =" + sName + "query = ", tmp);
			db.execSQL(tmp, new Object[] {sName});
			Log.i(" Value =" + sName, "  3");
		} catch (Exception e) {
			Log.e(" Value =" + sName, e.getMessage());
		} finally {
			db.close();
		}
	}	
	
	/**
	 * Returns the count as text: e.g. "1" when one row for the name has a non-NULL Value, "0" when
	 * none does, and "-1" only if the query fails, since COUNT(*) always returns a row.
	 */
	public String DoesNameExistIntbl_AndroidRegistration(String p_name) {
		String tmp = "-1";
		Log.i("DoesNameExistIntbl_AndroidRegistration", "11");
		String query = " select count(*) from tbl_AndroidRegistration  where (Name = ? and Value is not null) OR  (Name = ? and Value <> '') ";
		Log.i("DoesNameExistIntbl_AndroidRegistration-qry", query);
		Log.i("DoesNameExistIntbl_AndroidRegistration", "12");
		SQLiteDatabase db = this.getReadableDatabase();
		Log.i("DoesNameExistIntbl_AndroidRegistration", "13");
		try {
			Log.i("DoesNameExistIntbl_AndroidRegistration", "14");
			Cursor cursor = db.rawQuery(query, new String[] {p_name, p_name});
			if (cursor.moveToFirst()) {
				Log.i("DoesNameExistIntbl_AndroidRegistration", "15");
				tmp = cursor.getString(0);
			}
			cursor.close();
		} catch (Exception e) {
			Log.i("Catch-DoesNameExistIntbl_AndroidRegistration",
					"exception" + e.getMessage());
		} finally {
			Log.i("Finally-DoesNameExistIntbl_AndroidRegistration", "16");
			db.close();
		}
		Log.i("Setup_Retn_Cnt", tmp);
		Log.i("Setup", "17");
		return tmp;
	}	
	
	/**
	 * Returns the Value column of the first matching row, using the same WHERE clause as
	 * DoesNameExistIntbl_AndroidRegistration. With no match it returns "-1", which looks the same
	 * as a stored "-1". With several rows for one name, no ORDER BY fixes which value comes back.
	 */
	public String GetNameFromtbl_AndroidRegistration(String p_name) {
		String tmp = "-1";
		Log.i("GetNameFromtbl_AndroidRegistration", "11");
		String query = " select Value from tbl_AndroidRegistration  where (Name = ? and Value is not null) OR  (Name = ? and Value <> '') ";
		Log.i("GetNameFromtbl_AndroidRegistration-qry", query);
		Log.i("GetNameFromtbl_AndroidRegistration", "12");
		SQLiteDatabase db = this.getReadableDatabase();
		Log.i("GetNameFromtbl_AndroidRegistration", "13");
		try {
			Log.i("GetNameFromtbl_AndroidRegistration", "14");
			Cursor cursor = db.rawQuery(query, new String[] {p_name, p_name});
			if (cursor.moveToFirst()) {
				Log.i("GetNameFromtbl_AndroidRegistration", "15");
				tmp = cursor.getString(0);
			}
			cursor.close();
		} catch (Exception e) {
			Log.i("Catch-GetNameFromtbl_AndroidRegistration",
					"exception" + e.getMessage());
		} finally {
			Log.i("Finally-GetNameFromtbl_AndroidRegistration", "16");
			db.close();
		}
		Log.i("Setup_Retn_Cnt", tmp);
		Log.i("Setup", "17");
		return tmp;
	}	
	/**
	 * columnName is spliced into the SELECT list because identifiers cannot be bound, while
	 * driverId is bound. Returns that column of the first row with this Driver_ID as text, or "-1"
	 * when there is none. The outer try also covers the database open, which the inner one does
	 * not.
	 */
	public String GetValud_DriverColumn_FromDriverTable_BasedOn_ColumnName(String columnName, String driverId) {
		String tmp="-1";
		Log.i("GetDriverName_FromDriverTable_BasedOnID", "13");
		try{
		Log.i("GetDriverName_FromDriverTable_BasedOnID", "11");
		 String query = "";
		query= " select "+columnName+" from AndroidFCDriverLkup  where (Driver_ID = ?) ";
		Log.i("GetDriverName_FromDriverTable_BasedOnID-qry", query);
		Log.i("GetDriverName_FromDriverTable_BasedOnID", "12");
		SQLiteDatabase db = this.getReadableDatabase();
		Log.i("GetDriverName_FromDriverTable_BasedOnID", "13");
		try {
			Log.i("GetDriverName_FromDriverTable_BasedOnID", "14");
			Cursor cursor = db.rawQuery(query, new String[] {driverId});
			if (cursor.moveToFirst()) {
				Log.i("GetDriverName_FromDriverTable_BasedOnID", "15");
				tmp = cursor.getString(0);
			}
			cursor.close();
		} catch (Exception e) {
			Log.i("Catch-inner-GetDriverName_FromDriverTable_BasedOnID",
					"exception" + e.getMessage());
		} finally {
			Log.i("Finally-GetDriverName_FromDriverTable_BasedOnID", "16");
			db.close();
		}
		Log.i("Setup_Retn_Cnt", tmp);
		Log.i("Setup", "17");
		
		}catch (Exception e) {
			Log.i("Catch-outer-GetDriverName_FromDriverTable_BasedOnID",
					"exception" + e.getMessage());
		}
		return tmp;
	}	
	
	/**
	 * Same query and result as GetNameFromtbl_AndroidRegistration; the only difference is the
	 * outer try, which also turns a failure to open the database into the "-1" result.
	 */
	public String GetValueOfNameFromtbl_AndroidRegistration(String p_name) {
		String tmp="-1";
		Log.i("GetNameFromtbl_AndroidRegistration", "13");
		try{
		Log.i("GetNameFromtbl_AndroidRegistration", "11");
		String query = " select Value from tbl_AndroidRegistration  where (Name = ? and Value is not null) OR  (Name = ? and Value <> '') ";
		Log.i("GetNameFromtbl_AndroidRegistration-qry", query);
		Log.i("GetNameFromtbl_AndroidRegistration", "12");
		SQLiteDatabase db = this.getReadableDatabase();
		Log.i("GetNameFromtbl_AndroidRegistration", "13");
		try {
			Log.i("GetNameFromtbl_AndroidRegistration", "14");
			Cursor cursor = db.rawQuery(query, new String[] {p_name, p_name});
			if (cursor.moveToFirst()) {
				Log.i("GetNameFromtbl_AndroidRegistration", "15");
				tmp = cursor.getString(0);
			}
			cursor.close();
		} catch (Exception e) {
			Log.i("Catch-inner-GetNameFromtbl_AndroidRegistration",
					"exception" + e.getMessage());
		} finally {
			Log.i("Finally-GetNameFromtbl_AndroidRegistration", "16");
			db.close();
		}
		Log.i("Setup_Retn_Cnt", tmp);
		Log.i("Setup", "17");
		
		}catch (Exception e) {
			Log.i("Catch-outer-GetNameFromtbl_AndroidRegistration",
					"exception" + e.getMessage());
		}
		return tmp;
	}		
	
	/**
	 * Returns two parallel arrays for the first matching row: [0] holds the values and [1] the
	 * column names, index by index. Both are sized for the 17 selected columns, so adding a column
	 * to the SELECT needs larger arrays. An unknown card leaves every entry null.
	 */
	public String[][] getScannedFarecardDetails(String fc_uniqueid){
		String colval[] = new String[17];
		String colname[] = new String[17];
		
		Log.i("getScannedFarecardDetails", "11");
		// FC_Farebalance is computed, not read: the stored balance plus unprocessed RELOAD amounts
		// minus unprocessed SCAN amounts for the card, matched against the trimmed FarecardId.
		// E.g. stored 20, one pending reload of 10 and pending scans of 2.5 and 1.5 give 26. A
		// NULL stored balance makes the whole sum NULL, and the outer IFNULL reports 0.
		// LastTxnTime is the largest scanUpdatedTime for the card in any processing state, with
		// every '.' removed, or '' when there is none.
		String tmp="SELECT FClient_FirstNm,FClient_LastNm, FClient_MI, "
				+ "IFNULL((FC_Farebalance +  ( IFNULL( ( SELECT SUM(FareAmount) FROM AndroidFCScanTXN WHERE TXNType='RELOAD'  AND ProcessedUnprocessed='UNPROCESSED' AND "
				+ "Fareclientdata.FC_FareCardUniqueID =TRIM(AndroidFCScanTXN.FarecardId) ),0)   - IFNULL( ( SELECT SUM(FareAmount) FROM AndroidFCScanTXN WHERE TXNType='SCAN' AND ProcessedUnprocessed='UNPROCESSED' AND "
				+ "Fareclientdata.FC_FareCardUniqueID =TRIM(AndroidFCScanTXN.FarecardId) ) ,0) ))"
				+ ",0) AS FC_Farebalance ,"
				+ "FC_Fare_Swipe, "
				+ "FC_FareCardUniqueID,FC_FareAmount,FC_Stolen,FC_IsActive,FC_IsDeleted,FClient_Inactive,FC_IsSelfPay,FC_NotifyBal,FC_IsDateExpired,FC_CardTransactionID, FC_AllowNegativeBalance as 'FC_AllowNegativeBalance', "
				+ "( select replace(  IFNULL(max(AndroidFCScanTXN.scanUpdatedTime),'')   ,'.','') from AndroidFCScanTXN where Fareclientdata.FC_FareCardUniqueID =TRIM(AndroidFCScanTXN.FarecardId)  ) as 'LastTxnTime'"
				+ " FROM Fareclientdata WHERE FC_FarecardUniqueid=? ";
		
		Log.i("getScannedFarecardDetails-qry", tmp);
		
		Log.i("getScannedFarecardDetails", "12");
		SQLiteDatabase db = this.getReadableDatabase();
		Log.i("getScannedFarecardDetails", "13");
		try {
			Log.i("getScannedFarecardDetails", "14");
			Cursor cursor = db.rawQuery(tmp, new String[] {fc_uniqueid});
			if (cursor.moveToFirst()) {
				Log.i("getScannedFarecardDetails", "15");
			
				for (int i=0;i<cursor.getColumnCount();i++){
					colval[i]=cursor.getString(i);
					Log.i("getScannedFarecardDetails", "col name " + i + "---" + cursor.getColumnName(i));
					colname[i]=cursor.getColumnName(i);
				}
			}
			cursor.close();
		} catch (Exception e) {
			Log.i("Catch-getScannedFarecardDetails",
					"exception" + e.getMessage());
		} finally {
			Log.i("Finally-getScannedFarecardDetails", "16");
			db.close();
		}
		Log.i("Setup_Retn_Cnt", "-1");
		Log.i("Setup", "17");
		
		String values[][] = new String[][]{colval,colname};
		
		return values;
	}
	
/**
 * Same two-array shape as getScannedFarecardDetails, sized for the five selected driver columns;
 * tag_id is matched against Driver_ID, and an unknown id leaves every entry null.
 */
public String[][] getScannedTAGDriverDetails(String tag_id){
	String colval[] = new String[5];
	String colname[] = new String[5];
	
	Log.i("getScannedTAGDriverDetails", "11");
	String tmp="SELECT Driver_ID,Driver_FirstName,Driver_LastName, Driver_IsDeleted,Driver_CID FROM AndroidFCDriverLkup WHERE Driver_ID=? ";
	
	Log.i("getScannedTAGDriverDetails-qry", tmp);
	
	Log.i("getScannedTAGDriverDetails", "12");
	SQLiteDatabase db = this.getReadableDatabase();
	Log.i("getScannedTAGDriverDetails", "13");
	try {
		Log.i("getScannedTAGDriverDetails", "14");
		Cursor cursor = db.rawQuery(tmp, new String[] {tag_id});
		if (cursor.moveToFirst()) {
			Log.i("getScannedTAGDriverDetails", "15");
		
			for (int i=0;i<cursor.getColumnCount();i++){
				colval[i]=cursor.getString(i);
				Log.i("getScannedTAGDriverDetails", "col name " + i + "---" + cursor.getColumnName(i));
				colname[i]=cursor.getColumnName(i);
			}
		}
		cursor.close();
	} catch (Exception e) {
		Log.i("Catch-getScannedTAGDriverDetails",
				"exception" + e.getMessage());
	} finally {
		Log.i("Finally-getScannedTAGDriverDetails", "16");
		db.close();
	}
	Log.i("Setup_Retn_Cnt", "-1");
	Log.i("Setup", "17");
	
	String values[][] = new String[][]{colval,colname};
	
	return values;
}
	
	/**
	 * Trims the scanned id in SQL before comparing, so " X1 " matches a stored "X1", though stored
	 * ids are not trimmed. Of the fourteen selected columns, only the five named below are copied,
	 * by name, into slots 0 to 4; with no match all five stay null. SQLite table names are
	 * case-insensitive, so FareClientData here and Fareclientdata elsewhere name one table.
	 */
	public String[] ValidateScannedFarecard(String fc_uniqueid) {
		String values[] = new String[5];
		Log.i("ValidateScannedFarecard", "11");
		String tmp="SELECT FC_FareCardUniqueID,FC_FareAmount,FC_Stolen,FC_IsActive,FC_IsDeleted,FClient_Inactive,FC_IsSelfPay,FC_NotifyBal,FC_IsDateExpired,FClient_FirstNm,FClient_LastNm,FClient_MI,FClient_EmailID,FC_CardTransactionID FROM FareClientData where  FC_FareCardUniqueID =TRIM(?)  ";
		Log.i("ValidateScannedFarecard-qry", tmp);
		
		Log.i("ValidateScannedFarecard", "12");
		SQLiteDatabase db = this.getReadableDatabase();
		Log.i("ValidateScannedFarecard", "13");
		try {
			Log.i("ValidateScannedFarecard", "14");
			Cursor cursor = db.rawQuery(tmp, new String[] {fc_uniqueid});
			if (cursor.moveToFirst()) {
				Log.i("ValidateScannedFarecard", "15");
				
				values[0]=cursor.getString(cursor.getColumnIndex("FC_FareCardUniqueID"));
				Log.i("ValidateScannedFarecard", "16");
				values[1]=cursor.getString(cursor.getColumnIndex("FC_FareAmount"));
				values[2]=cursor.getString(cursor.getColumnIndex("FC_Stolen"));
				values[3]=cursor.getString(cursor.getColumnIndex("FC_IsActive"));
				values[4]=cursor.getString(cursor.getColumnIndex("FC_IsDeleted"));
				
				Log.i("ValidateScannedFarecard",values[0]+values[1]+values[2]+values[3]+values[4]);
				
			}
			cursor.close();
		} catch (Exception e) {
			Log.i("Catch-ValidateScannedFarecard",
					"exception" + e.getMessage());
		} finally {
			Log.i("Finally-ValidateScannedFarecard", "16");
			db.close();
		}
		Log.i("Setup_Retn_Cnt", "-1");
		Log.i("Setup", "17");
		return values;
	}
	
	
	
	
	/**
	 * Returns the id of one card whose flags match FC_Isactive 'Y', FC_stolen 'N', and 'F' for
	 * FC_isdeleted, Fclient_Inactive and FC_IsdateExpired, and which has no row in
	 * tbl_NFC_StampTXN; returns "-1" when none is left. LIMIT 1 without ORDER BY leaves the choice
	 * among matching cards to SQLite. Under NOT IN, a NULL farecardid in the stamp table makes the
	 * test unknown for every card, so the query then returns nothing.
	 */
	public String getNext_Pending_FareCardID_For_Stamping() {
		String tmp = "-1";
		Log.i("getNext_Pending_FareCardID_For_Stamping", "13");
		try {
			Log.i("getNext_Pending_FareCardID_For_Stamping", "11");
			String query = " select FC_FareCardUniqueID from fareClientData "
				    + "where fareClientData.fc_FareCardUniqueID not in ("
				  +" select farecardid from tbl_NFC_StampTXN) "
				+ " and FC_Isactive='Y' "
				+ "and FC_stolen ='N' "
				+ "and FC_isdeleted='F' "
				+ "and Fclient_Inactive='F' "
				+  "and  FC_IsdateExpired='F' limit 1 ";
			Log.i("getNext_Pending_FareCardID_For_Stamping-qry", query);
			Log.i("getNext_Pending_FareCardID_For_Stamping", "12");
			SQLiteDatabase db = this.getReadableDatabase();
			Log.i("getNext_Pending_FareCardID_For_Stamping", "13");
			try {
				Log.i("getNext_Pending_FareCardID_For_Stamping", "14");
				Cursor cursor = db.rawQuery(query, null);
				if (cursor.moveToFirst()) {
					Log.i("getNext_Pending_FareCardID_For_Stamping", "15");
					tmp = cursor.getString(0);
				}
				cursor.close();
			} catch (Exception e) {
				Log.i("Catch-inner-getNext_Pending_FareCardID_For_Stamping",
						"exception" + e.getMessage());
			} finally {
				Log.i("Finally-getNext_Pending_FareCardID_For_Stamping", "16");
				db.close();
			}
			Log.i("Setup_Retn_Cnt", tmp);
			Log.i("Setup", "17");
			
			}catch (Exception e) {
				Log.i("Catch-outer-getNext_Pending_FareCardID_For_Stamping",
						"exception" + e.getMessage());
			}
			return tmp;
		}		
	
	
	/**
	 * Runs the caller's complete query and returns the first column of the first row as text; "-1"
	 * means there was no row or the query failed.
	 */
	public String GetValueOfSingleColumnFromQuery(String qry) {
		String tmp = "-1";
		Log.i("GetValueOfSingleColumnFromQuery", "13");
		try {
			Log.i("GetValueOfSingleColumnFromQuery", "11");
			Log.i("GetValueOfSingleColumnFromQuery-qry", qry);
			Log.i("GetValueOfSingleColumnFromQuery", "12");
			SQLiteDatabase db = this.getReadableDatabase();
			Log.i("GetValueOfSingleColumnFromQuery", "13");
			try {
				Log.i("GetValueOfSingleColumnFromQuery", "14");
				Cursor cursor = db.rawQuery(qry, null);
				if (cursor.moveToFirst()) {
					Log.i("GetValueOfSingleColumnFromQuery", "15");
					tmp = cursor.getString(0);
				}
				cursor.close();
			} catch (Exception e) {
				Log.i("Catch-inner-GetValueOfSingleColumnFromQuery",
						"exception" + e.getMessage());
			} finally {
				Log.i("Finally-GetValueOfSingleColumnFromQuery", "16");
				db.close();
			}
			Log.i("Setup_Retn_Cnt", tmp);
			Log.i("Setup", "17");
			
			}catch (Exception e) {
				Log.i("Catch-outer-GetValueOfSingleColumnFromQuery",
						"exception" + e.getMessage());
			}
			return tmp;
		}
	
	
	/**
	 * Builds one Object_SingleTrip per row of tbl_AnyTrip, calling moveToNext once for each row
	 * that getCount reported. An empty table gives an empty list, and if reading fails partway,
	 * the rows already added are still returned.
	 */
	public ArrayList<Object_SingleTrip> getTripsArrayOfSingleTripObjects() {
		ArrayList<Object_SingleTrip> list = new ArrayList<Object_SingleTrip>();
		String tmp = "SELECT * from tbl_AnyTrip";
		int colcngot;
		SQLiteDatabase db = this.getReadableDatabase();
		try {
			Log.i("getTripsArrayOfSingleTripObjects", "14");
			Cursor cursor = db.rawQuery(tmp, null);
			if (cursor.moveToFirst()) {
				colcngot=cursor.getCount();
				Log.i("getTripsArrayOfSingleTripObjects", "15");
				for(int x=0;x<colcngot;x++) {
					Object_SingleTrip vObjSingleTrip = new Object_SingleTrip();
					vObjSingleTrip.setvClnt_No(cursor.getString(cursor.getColumnIndex("Clnt_No")));
					vObjSingleTrip.setvDest_Addr1(cursor.getString(cursor.getColumnIndex("Dest_Addr1")));
					vObjSingleTrip.setvDest_Desc(cursor.getString(cursor.getColumnIndex("Dest_Desc")));
					vObjSingleTrip.setvDropoff_Time(cursor.getString(cursor.getColumnIndex("Dropoff_Time")));
					vObjSingleTrip.setVdt_Start(cursor.getString(cursor.getColumnIndex("dt_Start")));
					vObjSingleTrip.setvPickup_Time(cursor.getString(cursor.getColumnIndex("Pickup_Time")));
					vObjSingleTrip.setvStart_Addr1(cursor.getString(cursor.getColumnIndex("Start_Addr1")));
					vObjSingleTrip.setvStart_Desc(cursor.getString(cursor.getColumnIndex("Start_Desc")));
					vObjSingleTrip.setvTrip_ID(cursor.getString(cursor.getColumnIndex("Trip_ID")));
					vObjSingleTrip.setvActual_Pickup_Time(cursor.getString(cursor.getColumnIndex("Actual_Pickup_Time")));
					vObjSingleTrip.setvActual_Dropoff_Time(cursor.getString(cursor.getColumnIndex("Actual_Dropoff_Time")));
					vObjSingleTrip.setvFlag_PickUpPerformed(cursor.getString(cursor.getColumnIndex("Flag_PickUpPerformed")));
					vObjSingleTrip.setvFlag_DropOffPerformed(cursor.getString(cursor.getColumnIndex("Flag_DropOffPerformed")));
					list.add  (vObjSingleTrip);
					
					Log.i("getTripsArrayOfSingleTripObjects", "row " + x);
					cursor.moveToNext();
				}
			}
			cursor.close();
		} catch (Exception e) {
			Log.i("Catch-getTripsArrayOfSingleTripObjects",
					"exception" + e.getMessage());
		} finally {
			Log.i("Finally-getTripsArrayOfSingleTripObjects", "16");
			db.close();
		}
		
		return list;

	}
	
	/**
	 * Same walk over tbl_FarecardBalance, copying only the Fc_id and Fc_bal columns into each
	 * record; an empty table, or an error before the first row, yields an empty list.
	 */
	public ArrayList<Object_SingleFarecardBalanceRecord> getTripsArrayOfSingleFCBalObjects() {
		ArrayList<Object_SingleFarecardBalanceRecord> list = new ArrayList<Object_SingleFarecardBalanceRecord>();
		String tmp = "SELECT * from tbl_FarecardBalance";
		int colcngot;
		SQLiteDatabase db = this.getReadableDatabase();
		try {
			Log.i("getTripsArrayOfSingleFCBalObjects", "14");
			Cursor cursor = db.rawQuery(tmp, null);
			if (cursor.moveToFirst()) {
				colcngot=cursor.getCount();
				Log.i("getTripsArrayOfSingleFCBalObjects", "15");
				for(int x=0;x<colcngot;x++) {
					Object_SingleFarecardBalanceRecord vObjSingleFCBalance = new Object_SingleFarecardBalanceRecord();
					vObjSingleFCBalance.setvFC_ID(cursor.getString(cursor.getColumnIndex("Fc_id")));
					vObjSingleFCBalance.setvFC_BALANCE(cursor.getString(cursor.getColumnIndex("Fc_bal")));
					list.add  (vObjSingleFCBalance);
					cursor.moveToNext();
				}
			}
			cursor.close();
		} catch (Exception e) {
			Log.i("Catch-getTripsArrayOfSingleTripObjects",
					"exception" + e.getMessage());
		} finally {
			Log.i("Finally-getTripsArrayOfSingleTripObjects", "16");
			db.close();
		}
		
		return list;

	}

}
