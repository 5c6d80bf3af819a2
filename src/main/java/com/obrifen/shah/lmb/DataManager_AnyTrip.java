/*
 * Maintenance screen for the tbl_AnyTrip table, with one button handler per action: create the
 * structure, show rows in a table, count rows, delete all rows or drop the table. Creation goes
 * through Manager_AnyTrip; the other actions go through DatabaseHandler or Lib_TableDataBinder and
 * report results in a toast or on screen. Every handler catches and logs its own exceptions, so a
 * failed action leaves the screen open.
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

public class DataManager_AnyTrip extends Lib_ObrifenActivity {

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
		setContentView(R.layout.datamanager_anytrip);
		fnCreateMasterPage(this, (ImageView) findViewById(R.id.btnDriverIcon), (TextView) findViewById(R.id.txtDriverName), (TextView) findViewById(R.id.CompanyName));
		table_layout = (TableLayout) findViewById(R.id.tableLayout1);
	

	}

	/**
	 * Delegates creation of the any-trip storage to Manager_AnyTrip.CreateDBStructure_4_AnyTrip;
	 * this screen shows no result of its own.
	 */
	public void fnGetAndCreateAnyTripDataSturcture(View v) {
		try {

			AlphaAnimation alpha = new AlphaAnimation(1F, 0.8F); // change
			// values
			// as you
			// want
			v.startAnimation(alpha);
			
			Manager_AnyTrip Manager_AnyTrip_ = new Manager_AnyTrip(this);
			Manager_AnyTrip_.CreateDBStructure_4_AnyTrip();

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

			// Takes column 0 of the two-dimensional column-definition array as the header names
			// for the displayed table.
			String[] Columnnames = (new Lib_Obrifen_Common_Util()).get_i_Th_Column_from_MD_Arry(0, Lib_Util_Database.vAT_Columns_Ary_Name);
			// Pass all the data into the class by constructor. This data will
			// be used for building the table
			Lib_TableDataBinder TableDataBinder_Object_tbl_AnyTrip = new Lib_TableDataBinder(DataManager_AnyTrip.this, Columnnames, "tbl_AnyTrip");

			// The binder builds rows into table_layout, so onCreate must have bound the layout
			// first.
			TableDataBinder_Object_tbl_AnyTrip.BuildTable(table_layout);

		} catch (Exception e) {
			Log.i("fnShowStoredData", e.getMessage());

		}
		Log.i("fnShowStoredData ", " 1");
	}

	public void fnAnyTripRecordCount(View v) {
		AlphaAnimation alpha = new AlphaAnimation(1F, 0.8F); // change values
																// as you want
		v.startAnimation(alpha);
		try {

			String ret = "";
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("Setup", "01");
			// The count comes back as a String and is shown as is, e.g. "5 records are found in
			// Any Trip table".
			ret = db.Rec_Count_From_SpecifiedTable("tbl_AnyTrip");
			Log.i("RecordCount", ret);
			Toast.makeText(getApplicationContext(), ret + " records are found in Any Trip table  ", Toast.LENGTH_SHORT).show();
			Log.i("fnAnyTripRecordCount ", " 1");

		} catch (Exception e) {
			Log.e("Catch-fnAnyTripRecordCount ", " 1" + e.getMessage());
		} finally {

			Log.i("Finally-fnAnyTripRecordCount ", " 1");
		}
	}

	/**
	 * Removes the rows through DeleteRecordsFromSpecifiedTable and shows the returned result text;
	 * compare fnDeleteEntireAnyTripTable, which drops the table itself.
	 */
	public void fnDeleteAnyTripDataTable(View v) {
		try {

			String ret = "";
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("fnDeleteAnyTripDataTable", "01");
			ret = "";
			ret = db.DeleteRecordsFromSpecifiedTable("tbl_AnyTrip");
			Toast.makeText(getApplicationContext(), " Deletion operation result : \n" + ret + " ", Toast.LENGTH_SHORT).show();
			Log.i("fnDeleteAnyTripDataTable ", " 1");

		} catch (Exception e) {
			Log.e("Catch-fnDeleteAnyTripDataTable ", " 1" + e.getMessage());
		} finally {

			Log.i("Finally-fnDeleteAnyTripDataTable ", " 1");
		}
	}

	public void fnDeleteEntireAnyTripTable(View v) {
		try {

			String ret = "";
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			Log.i("fnDeleteEntireAnyTripTable", "01");
			ret = "";
			// After the table is dropped, fnGetAndCreateAnyTripDataSturcture is the handler that
			// creates the structure again.
			ret = db.DropSpecifiedTable("tbl_AnyTrip");
			Toast.makeText(getApplicationContext(), " Deletion operation result : \n" + ret + " ", Toast.LENGTH_SHORT).show();
			Log.i("fnDeleteEntireAnyTripTable ", " 1");

		} catch (Exception e) {
			Log.e("Catch-fnDeleteEntireAnyTripTable ", " 1" + e.getMessage());
		} finally {

			Log.i("Finally-fnDeleteEntireAnyTripTable ", " 1");
		}
	}

}
