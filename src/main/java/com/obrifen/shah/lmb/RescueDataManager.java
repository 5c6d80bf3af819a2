package com.obrifen.shah.lmb;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.widget.TableLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

/**
 * Maintenance screen whose public methods taking a View are shaped as button click handlers. They
 * copy the database file shahfarecard to the app's external files folder, export it through
 * DatabaseHandler, create the scan table from Lib_Util_Database definitions, and count, list,
 * empty or drop the AndroidFCScanTXN table. The list action draws rows into table_layout through
 * Lib_grivview, and the count and delete actions report results in a toast. Each handler catches
 * its own exceptions and only logs them, so a failure shows nothing to the user.
 */
public class RescueDataManager extends Activity {
	String vRefreshBtnClickStatus = "";
	String vServerResponse = "";
	String vAuthentication_Result = "";
	/**
	 * Set in onCreate; fnShowStoredData builds its rows into this layout, so it has to be assigned
	 * before that handler runs.
	 */
	public TableLayout table_layout = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rescuedatamanager);

		table_layout = (TableLayout) findViewById(R.id.tableLayout1);
	}

	// Copies the app database into the app's own folder on external storage
	public void fnBackupDB(android.view.View lbtn) {
		try {

			// Fades the pressed button from full opacity to 0.8 as click feedback before the copy
			// starts.
			lbtn.startAnimation(new AlphaAnimation(1.0F, 0.8F)) ;

			Log.i("DBBack ", " 1");
			try {
				// getExternalFilesDir(null) can return null when shared storage is unavailable;
				// the call on sd below then throws, and the inner catch logs it.
				File sd = getExternalFilesDir(null);
				File data = Environment.getDataDirectory();
				Log.i("DBBack ", " 2");
				if (sd.canWrite()) {
					Log.i("DBBack ", " 3");
					// Resolved against the data directory, giving a path like
					// /data/data/<package>/databases/shahfarecard; File collapses the doubled
					// slashes into single separators.
					String currentDBPath = "data//"
							+ getApplicationContext().getPackageName()
							+ "//databases//shahfarecard";
					// The copy keeps the same file name, and FileOutputStream truncates an
					// existing file, so each backup replaces the previous one in that folder.
					String backupDBPath = "shahfarecard";
					Log.i("currentDBPath ", currentDBPath);
					Log.i("backupDBPath ", backupDBPath);
					File currentDB = new File(data, currentDBPath);
					File backupDB = new File(sd, backupDBPath);
					Log.i("backupDBPath_backupDB ", backupDB.getAbsolutePath());
					Log.i("DBBack ", " 4");
					if (currentDB.exists()) {
						Log.i("DBBack ", " 5");
						FileChannel src = new FileInputStream(currentDB)
								.getChannel();
						Log.i("DBBack ", " 6");
						FileChannel dst = new FileOutputStream(backupDB)
								.getChannel();
						Log.i("DBBack ", " 7");
						// Copies the file's current size in bytes, starting at position 0 of the
						// destination.
						dst.transferFrom(src, 0, src.size());
						Log.i("DBBack ", " 8");
						src.close();
						dst.close();
					} else {
						Log.i("DBBack ", " 9 - currentDB not exists");
					}
				}
			} catch (Exception e) {
				Log.e("Catch-fnBackupDB ", " 1" + e.getMessage());
				 
			}
			 
		} catch (Exception e) {
			Log.e("Catch-fnBackupDB ", " 1" + e.getMessage());
		} finally {
			Log.i("Finally-fnBackupDB ", " 1");
		}
	}

	public void fnGetAndCreateScanStructure22222(android.view.View lbtn) {

		try {

			new DatabaseHandler(getApplicationContext()).exportDB();
			Log.e("Catch ", " export donnnnnnne msg");

		} catch (Exception e) {
			Log.e("Catch ", " fnDriverLoginLogout msg" + e.getMessage());

		}
	}

	public void fnGetAndCreateScanStructure(android.view.View lbtn) {

		try {

			lbtn.startAnimation(new AlphaAnimation(1.0F, 0.8F)) ;
			// Passes the string that getCreateQueryFromArry builds from the scan table name and
			// column array to Create_Specified_Struct, using the application context.
			new DatabaseHandler(getApplicationContext()).Create_Specified_Struct(getApplicationContext(),
					new Lib_Obrifen_Common_Util().getCreateQueryFromArry(Lib_Util_Database.vScan_TableName, Lib_Util_Database.vScan_Columns_Ary_Name));

		} catch (Exception e) {
			Log.e("Catch-fnGetAndCreateScanStructure ", " 1" + e.getMessage());
		} finally {
			Log.i("Finally-fnGetAndCreateScanStructure ", " 1");
		}
	}

	public void fnGetDataFromServer(android.view.View lbtn) {

		try {

			 Log.i("fnGetDataFromServer ", " 2");

		} catch (Exception e) {
			Log.e("Catch-fnGetDataFromServer ", " 1" + e.getMessage());
		} finally {
			Log.i("Finally-fnGetDataFromServer ", " 1");
		}
	}

	public void fnScanDataRecordCount(android.view.View lbtn) {

		lbtn.startAnimation(new AlphaAnimation(1.0F, 0.8F)) ;

		try {
			DatabaseHandler lDatabaseHandler = new DatabaseHandler(
					getApplicationContext());

			Log.i("Setup", "01");
			// The count comes back as a String and goes straight into the toast, for example "12
			// records are found in Scan table".
			String vReturnValue1 = lDatabaseHandler
					.Rec_Count_From_SpecifiedTable("AndroidFCScanTXN");

			Log.i("RecordCount", vReturnValue1);
			Toast.makeText(getApplicationContext(),
					vReturnValue1 + " records are found in Scan table  ",
					Toast.LENGTH_SHORT).show();

			Log.i("fnScanDataRecordCount ", " 1");
		} catch (Exception e) {
			Log.e("Catch-fnScanDataRecordCount ", " 1" + e.getMessage());
		} finally {
			Log.i("Finally-fnScanDataRecordCount ", " 1");
		}
	}

	public void fnShowStoredData(android.view.View lbtn) {

		try {

			Log.i("fnShowStoredData", "1");

			Log.i("fnShowStoredData", "2");

			Lib_Obrifen_Common_Util reuseObrifenCommonUtilMethods = new Lib_Obrifen_Common_Util();

			// Index 0 picks one column out of the vScan_Columns_Ary_Name array, and those strings
			// become the column list Lib_grivview reads.
			String[] columns = reuseObrifenCommonUtilMethods.get_i_Th_Column_from_MD_Arry(0,
					Lib_Util_Database.vScan_Columns_Ary_Name);
			// The table name is written out here and in the count, delete and drop handlers, while
			// the create handler uses Lib_Util_Database.vScan_TableName, so both must name the
			// same table.
			new Lib_grivview(this, columns, "AndroidFCScanTXN").BuildTable(table_layout);

		}

		catch (Exception e) {
			Log.i("fnShowStoredData", e.getMessage());
		}

		Log.i("fnShowStoredData ", " 1");
	}

	public void fnDeleteScanTableRecords(android.view.View lbtn) {
		try {
			DatabaseHandler lDatabaseHandler = new DatabaseHandler(
					getApplicationContext());

			Log.i("fnDeleteScanTableRecords", "01");
			// Whatever string DeleteRecordsFromSpecifiedTable returns is shown on a new line after
			// "Deletion operation result :".
			String vReturnValue1 = lDatabaseHandler
					.DeleteRecordsFromSpecifiedTable("AndroidFCScanTXN");

			Toast.makeText(getApplicationContext(),
					" Deletion operation result : \n" + vReturnValue1 + " ",
					Toast.LENGTH_SHORT).show();

			Log.i("fnDeleteScanTableRecords ", " 1");
		} catch (Exception e) {
			Log.e("Catch-fnDeleteScanTableRecords ", " 1" + e.getMessage());
		} finally {
			Log.i("Finally-fnDeleteScanTableRecords ", " 1");
		}
	}

	public void fnDeleteEntireScanTable(android.view.View lbtn) {
		try {
			DatabaseHandler lDatabaseHandler = new DatabaseHandler(
					getApplicationContext());

			Log.i("fnDeleteEntireScanTable", "01");
			// Drops the whole table, not just its rows; fnGetAndCreateScanStructure is the handler
			// here that builds the scan structure again.
			String vReturnValue1 = lDatabaseHandler
					.DropSpecifiedTable("AndroidFCScanTXN");

			Toast.makeText(getApplicationContext(),
					" Deletion operation result : \n" + vReturnValue1 + " ",
					Toast.LENGTH_SHORT).show();

			Log.i("fnDeleteEntireScanTable ", " 1");
		} catch (Exception e) {
			Log.e("Catch-fnDeleteEntireScanTable ", " 1" + e.getMessage());
		} finally {
			Log.i("Finally-fnDeleteEntireScanTable ", " 1");
		}
	}
}
