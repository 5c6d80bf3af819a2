/*
 * Maintenance screen for the tbl_FarecardBalance table, with the same five actions as the any-trip
 * screen: create the structure, show rows, count rows, delete all rows or drop the table. The
 * structure is created through Manager_AnyTrip.CreateDBStructure_4_FarecardBalance, and the other
 * actions use DatabaseHandler or Lib_TableDataBinder. Each handler catches and logs its own
 * exceptions.
 */
package com.obrifen.shah.lmb;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

public class DataManager_FarecardBalance extends Lib_ObrifenActivity {

	String vRefreshBtnClickStatus = "";
	String vServerResponse = "";
	String vAuthentication_Result = "";

	/**
	 * Bound in onCreate and filled by fnShowStoredData; it is null until onCreate has run.
	 */
	public TableLayout table_layout = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.datamanager_farecardbalance);
		fnCreateMasterPage(this, (ImageView) findViewById(R.id.btnDriverIcon), (TextView) findViewById(R.id.txtDriverName), (TextView) findViewById(R.id.CompanyName));
		table_layout = (TableLayout) findViewById(R.id.tableLayout1);
	

	}

	/**
	 * Its log tags carry the any-trip names, so logcat output from this screen appears under those
	 * tags.
	 */
	public void fnGetAndCreateFarecardBalanceDataSturcture(View v) {
		try {

			AlphaAnimation alpha = new AlphaAnimation(1F, 0.8F); // change
			// values
			// as you
			// want
			v.startAnimation(alpha);
			
			Manager_AnyTrip Manager_AnyTrip_ = new Manager_AnyTrip(this);
			Manager_AnyTrip_.CreateDBStructure_4_FarecardBalance();

		} catch (Exception e) {
			Log.e("Catch-fnGetAndCreateAnyTripDataSturcture ", " 1" + e.getMessage());
		} finally {

			Log.i("Finally-fnGetAndCreateAnyTripDataSturcture ", " 1");
		}
	}

	public void fnShowStoredData(View v) {
		try {

			Log.i("fnShowStoredData", "1");
			Log.i("fnShowStoredData", "2");

			// Column 0 of the farecard-balance column-definition array supplies the header names
			// for the displayed table.
			String[] Columnnames = (new Lib_Obrifen_Common_Util()).get_i_Th_Column_from_MD_Arry(0, Lib_Util_Database.vFB_Columns_Ary_Name);
			// Pass all the data into the class by constructor. This data will
			// be used for building the table
			Lib_TableDataBinder TableDataBinder_Object_tbl_FarecardBalance = new Lib_TableDataBinder(DataManager_FarecardBalance.this, Columnnames, "tbl_FarecardBalance");

			// Rows are built into table_layout, which onCreate must have bound first.
			TableDataBinder_Object_tbl_FarecardBalance.BuildTable(table_layout);

		} catch (Exception e) {
			Log.i("fnShowStoredData", e.getMessage());

		}
		Log.i("fnShowStoredData ", " 1");
	}

	/**
	 * The count is returned as a String and shown as is; the log tags reuse the any-trip handler's
	 * name.
	 */
	public void fnFarecardBalanceRecordCount(View v) {
		AlphaAnimation alpha = new AlphaAnimation(1F, 0.8F); // change values
																// as you want
		v.startAnimation(alpha);
		try {

			String ret = "";
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("Setup", "01");
			ret = db.Rec_Count_From_SpecifiedTable("tbl_FarecardBalance");
			Log.i("RecordCount", ret);
			Toast.makeText(getApplicationContext(), ret + " records are found in Farecard Balance table  ", Toast.LENGTH_SHORT).show();
			Log.i("fnAnyTripRecordCount ", " 1");

		} catch (Exception e) {
			Log.e("Catch-fnAnyTripRecordCount ", " 1" + e.getMessage());
		} finally {

			Log.i("Finally-fnAnyTripRecordCount ", " 1");
		}
	}

	/**
	 * Removes all rows from the farecard-balance table but keeps the table; the result text from
	 * DeleteRecordsFromSpecifiedTable is shown unchanged in the toast.
	 */
	public void fnDeleteFareCardBalanceDataTable(View v) {
		try {

			String ret = "";
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("fnDeleteAnyTripDataTable", "01");
			ret = "";
			ret = db.DeleteRecordsFromSpecifiedTable("tbl_FarecardBalance");
			Toast.makeText(getApplicationContext(), " Deletion operation result : \n" + ret + " ", Toast.LENGTH_SHORT).show();
			Log.i("fnDeleteAnyTripDataTable ", " 1");

		} catch (Exception e) {
			Log.e("Catch-fnDeleteAnyTripDataTable ", " 1" + e.getMessage());
		} finally {

			Log.i("Finally-fnDeleteAnyTripDataTable ", " 1");
		}
	}

	/**
	 * Drops the whole farecard-balance table; fnGetAndCreateFarecardBalanceDataSturcture creates
	 * it again afterwards.
	 */
	public void fnDeleteEntireFarecardBalanceTable(View v) {
		try {

			String ret = "";
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("fnDeleteEntireAnyTripTable", "01");
			ret = "";
			ret = db.DropSpecifiedTable("tbl_FarecardBalance");
			Toast.makeText(getApplicationContext(), " Deletion operation result : \n" + ret + " ", Toast.LENGTH_SHORT).show();
			Log.i("fnDeleteEntireAnyTripTable ", " 1");

		} catch (Exception e) {
			Log.e("Catch-fnDeleteEntireAnyTripTable ", " 1" + e.getMessage());
		} finally {

			Log.i("Finally-fnDeleteEntireAnyTripTable ", " 1");
		}
	}
}
