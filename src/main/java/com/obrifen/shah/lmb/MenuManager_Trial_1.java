/*
 * An Android activity whose button handlers work on a local SQLite fare table and check this
 * client against a SOAP web service. Database handlers create, count, empty or drop the
 * FareClientData table through DatabaseHandler, or fill a ListView from it through BindDB_List.
 * fnTempActionButton starts AsyncTask4ValidateClient. Its background step runs CheckNRefresh,
 * which tests connectivity, calls isValidClient and writes three status fields. onPostExecute then
 * reads those fields on the UI thread and opens MainActivity, shows the stored list with an alert,
 * or reports that there is no internet.
 */
package com.obrifen.shah.lmb;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class MenuManager_Trial_1 extends Activity {

	/**
	 * These three fields are written by CheckNRefresh on the background thread and read by
	 * onPostExecute afterwards. They start empty, and if CheckNRefresh throws before setting the
	 * status, no branch in onPostExecute matches and only the progress dialog closes.
	 */
	String vRefreshBtnClickStatus = ""; // tells the status set by CheckNRefresh()
	String vServerResponse = "";
	String vAuthentication_Result = "";
	
	/**
	 * Looked up again on each BindDB_List call, so it holds no state of its own between calls.
	 */
	private ListView m_listview;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menumanager_trial_1);
	}
	
	/**
	 * Builds a CREATE statement from the fare table name and its column-name array, then has
	 * DatabaseHandler run it. Failures are only logged; the user sees nothing.
	 */
	public void fnGetAndCreateFareDataSturcture(View pView){		
		try {
				pView.startAnimation(new AlphaAnimation(1F, 0.8F)); // The View, alphaFrom, alphaTo
				new DatabaseHandler(getApplicationContext()).Create_Specified_Struct(getApplicationContext(),
						new Lib_Obrifen_Common_Util().getCreateQueryFromArry(Lib_Util_Database.vFC_TableName, Lib_Util_Database.vFC_Columns_Ary_Name));
		} catch (Exception e) {
			Log.e("Catch-fnGetAndCreateFareDataSturcture "," 1" + e.getMessage());	
		} finally{
			Log.i("Finally-fnGetAndCreateFareDataSturcture "," 1");
		}

	}
	
	/**
	 * Starts a fresh instance of this same activity and finishes the current one. In effect the
	 * screen restarts, which resets the status fields and clears the list.
	 */
	public void fnSettingWithIcon(View pView){		
		try {
			Intent intTemp = new Intent(MenuManager_Trial_1.this, MenuManager_Trial_1.class);
			startActivity(intTemp);
			finish();
		} catch (Exception e) {
			Log.e("Catch ", " Start_fnSettingWithIcon msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " Start_fnSettingWithIcon");
		}
	}
	
	public void fnGetDataFromServer(View pView){		
		try {
			Log.i("fnGetDataFromServer "," 1");
			Log.i("fnGetDataFromServer "," 2");
				
		} catch (Exception e) {
			Log.e("Catch-fnGetDataFromServer "," 1" + e.getMessage());	
		} finally{
			Log.i("Finally-fnGetDataFromServer "," 1");
		}

	}
	
	public void fnShowStoredData(View pView){		
		try {
			Log.i("fnShowStoredData "," 1");
			
				BindDB_List();
				
		} catch (Exception e) {
			Log.e("Catch-fnShowStoredData "," 1" + e.getMessage());	
		} finally{
			Log.i("Finally-fnShowStoredData "," 1");
		}

	}
	
	/**
	 * The count comes back as a String and is placed at the front of the toast text, so a result
	 * of "12" shows "12 records are found in Fareclient table".
	 */
	public void fnFareDataRecordCount(View pView){
		pView.startAnimation(new AlphaAnimation(1F, 0.8F)); // The View, alphaFrom, alphaTo
		
		try {			
			DatabaseHandler vDBHandler_FareData = new DatabaseHandler(getApplicationContext());
			
			Log.i("Setup", "01");
			String vRecordCount = vDBHandler_FareData.Rec_Count_From_SpecifiedTable("FareClientData");
			
			Log.i("RecordCount", vRecordCount);
			Toast.makeText(getApplicationContext(), vRecordCount + " records are found in Fareclient table  ", Toast.LENGTH_SHORT).show();
			
			
			Log.i("fnFareDataRecordCount "," 1");
		} catch (Exception e) {
			Log.e("Catch-fnFareDataRecordCount "," 1" + e.getMessage());	
		} finally{
			Log.i("Finally-fnFareDataRecordCount "," 1");
		}
	}
	
	public void fnDeleteFareDataTable(View pView) {		// to delete all records of the FareClientData table
		try {			
			DatabaseHandler vDBHandler_FareData = new DatabaseHandler(getApplicationContext());
			String vDeletion_Result = "";
			
			Log.i( "fnDeleteFareDataTable", "01");			
			vDeletion_Result = vDBHandler_FareData.DeleteRecordsFromSpecifiedTable("FareClientData");			
			// Whatever text DatabaseHandler returns is shown as is, success or error.
			Toast.makeText(getApplicationContext(), " Deletion operation result : \n" + vDeletion_Result + " ", Toast.LENGTH_SHORT).show();
			
			Log.i("fnDeleteFareDataTable "," 1");
		} catch (Exception e) {
			Log.e("Catch-fnDeleteFareDataTable "," 1" + e.getMessage());	
		} finally{
			Log.i("Finally-fnDeleteFareDataTable "," 1");
		}
	}
	

	public void fnDeleteEntireFareClientTable(View pView) {		// to drop the entire FareClientData table
		
		try {			
			DatabaseHandler vDBHandler_FareData = new DatabaseHandler(getApplicationContext());
			String vDeletion_Result = "";
			
			Log.i( "fnDeleteEntireFareClientTable", "01");			
			vDeletion_Result = vDBHandler_FareData.DropSpecifiedTable("FareClientData");			
			Toast.makeText(getApplicationContext(), " Deletion operation result : \n" + vDeletion_Result + " ", Toast.LENGTH_SHORT).show();
			
			Log.i("fnDeleteEntireFareClientTable "," 1");
		} catch (Exception e) {
			Log.e("Catch-fnDeleteEntireFareClientTable "," 1" + e.getMessage());	
		} finally{
			Log.i("Finally-fnDeleteEntireFareClientTable "," 1");
		}
		
	}
	
	
	public void fnTempActionButton(View pView){		// starts the client validation task
			try {
				new AsyncTask4ValidateClient().execute();
			} catch (Exception e) {
				Log.i("REF_LOG","msg" + e.getMessage());
			}
	}
	
	/**
	 * Opens the "shahfarecard" database directly rather than through DatabaseHandler. It reads
	 * every column of rows whose sequence number is above 200 and turns each row into a map for a
	 * SimpleAdapter. Both callers run it on the UI thread.
	 */
	public void BindDB_List() {
		
		m_listview = (ListView) findViewById(R.id.list_item);

		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

		SQLiteDatabase db = openOrCreateDatabase("shahfarecard",
				SQLiteDatabase.CREATE_IF_NECESSARY, null);
		// The cast makes the filter numeric whatever the stored type, so a sequence number of
		// "1000" is kept and "99" or "200" is dropped.
		Cursor cursor = db.query("fareclientdata", null,
				" cast(FC_FCLient_SeqNo as Integer)>200 ", null, null, null,
				null);
		// On an empty result moveToFirst leaves the cursor after the last row, so the loop body
		// never runs and the list is bound empty.
		cursor.moveToFirst();
		while (cursor.isAfterLast() == false) {

			HashMap<String, String> temp = new HashMap<String, String>();
			// Columns are read by position because the projection is null, which selects all
			// columns. If the table's column order changes, these indexes pick up different
			// values.
			temp.put("Pref_Name", cursor.getString(16));
			temp.put("Pref_Value", cursor.getString(17));
			temp.put("Pref_Desc", cursor.getString(1));
			temp.put("Pref_LSName", cursor.getString(0));
			list.add(temp);
			cursor.moveToNext();

		}

		cursor.close();
		db.close();

		// Keys and view ids pair up by position: Pref_Name goes to name, Pref_Value to desciption,
		// and Pref_Desc to cost. Pref_LSName is stored in each map but is never displayed.
		SimpleAdapter myAdapter = new SimpleAdapter(this, list,
				R.layout.list_item, new String[] { "Pref_Name", "Pref_Value",
						"Pref_Desc" }, new int[] { R.id.name, R.id.desciption,
						R.id.cost });

		// Assign adapter to ListView
		m_listview.setAdapter(myAdapter);

	}	
	
	/**
	 * Runs from doInBackground because isValidClient makes a blocking network call. When offline,
	 * only the status is set and the authentication fields keep earlier values. When online, the
	 * status is always INTERNET_AVAILABLE_REQUIRED_REFRESH and only the authentication result
	 * varies.
	 */
	public void CheckNRefresh() {

		Log.i("CNR", "1");

		if (new InternetChecker().isOnline(getApplicationContext()) == false) {
			Log.i("CNR", "2");
			// OFFLINE MODE
			vRefreshBtnClickStatus = "INTERNET_NOT_AVAILABLE";
		} else {

			Log.i("CNR", "3");
			// ONLINE MODE

			String vCID = getString(R.string.app_CID);
			String vResponseFromServer = isValidClient(vCID);
			vServerResponse = vResponseFromServer;
			Log.i("CNR-Response", vResponseFromServer);

			// This is a case-sensitive substring test. Because isValidClient returns "0" on any
			// failure, a failed call ends as AUTHENTICATION_FAILED.
			if (vResponseFromServer.contains("SUCCESS")) {
				Log.i("CNR", "4");
				vRefreshBtnClickStatus = "INTERNET_AVAILABLE_REQUIRED_REFRESH";

				vAuthentication_Result = "AUTHENTICATION_SUCCESS";
			} else {
				vRefreshBtnClickStatus = "INTERNET_AVAILABLE_REQUIRED_REFRESH";
				vAuthentication_Result = "AUTHENTICATION_FAILED";

				Log.i("CNR", "5");
			}

			Log.i("CNR", "6");
		}
	}
	
	public String isValidClient(String vCID) {		// this will validate whether user is already registered or not.
			
			final String SOAP_ACTION = "http://tempuri.org/" + "wsGetFarecardWithClientData";
			final String SOAP_METHOD_NAME = "wsGetFarecardWithClientData"; // this is actual function or method name to be called
			
			String SOAP_ADDRESS = "";
			SOAP_ADDRESS = getString(R.string.app_FC_WS_Server_HTTP_Protocol).toString() + "://" + getString(R.string.app_FC_WS_Server_IP).toString() + "/" + getString(R.string.app_FC_WS_Website_Name).toString() + "/" + getString(R.string.app_FC_WS_asmx_file_Name);
			
			
			Log.i("SOAP_ADDRESS", SOAP_ADDRESS);				
			
			// Create request
			SoapObject request = new SoapObject("http://tempuri.org/",SOAP_METHOD_NAME); // this is actual function or method name to be called
			
			
			// Property which holds input parameters
			PropertyInfo unameProp = new PropertyInfo();
			
			// The parameter name comes from a string resource and must match the name the service
			// expects, or the service will not receive the id.
			unameProp.setName(getString(R.string.app_FC_Param_1_wsGetPreferenceTable_Structure_vCID_String));
			unameProp.setValue(vCID);
			// Set Type
			unameProp.setType(String.class);
			// Add the property to request object
			request.addProperty(unameProp);
			
	
			// Create envelope
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			
			// Makes ksoap2 serialize the request in the form expected by .NET ASMX services.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			
			// making and calling the HTTP
			HttpTransportSE androidHttpTransport = new HttpTransportSE(
					SOAP_ADDRESS);

			String vResult;
						
			try	{
				Log.i("SOAP", "1");
				
				// A blocking HTTP call. On Android's main thread it would throw, and here that
				// exception would be caught and turned into "0".
				androidHttpTransport.call(SOAP_ACTION, envelope);	// actual call
				Log.i("SOAP", "2");
				
				// getResponse returns the first value in the response body. A SOAP fault or any
				// transport error lands in the catch below instead.
				String strTmp = envelope.getResponse().toString();
				Log.i("SOAP-Response", strTmp);
				vResult = strTmp.toString();		// the output of webservice.
			}
			catch (Exception e)	{
				Log.e("SOAP-Exc", "2");				
				Log.i("SOAP-Exc-Msg", e.toString());
				vResult = "0";
			}			
			
			Log.i("SOAP-Exc", "3");
			return vResult;
	}

	
	
	/**
	 * onPreExecute shows a modal dialog on the UI thread. doInBackground runs CheckNRefresh off
	 * that thread, and onPostExecute closes the dialog. onPostExecute chooses its outcome from the
	 * activity's status fields and ignores the returned string.
	 */
	private class AsyncTask4ValidateClient extends AsyncTask<String,Void,String>{
		
		String response="";
		/**
		 * Created in onPreExecute and cleared in onPostExecute, so each task instance owns its own
		 * dialog.
		 */
		private ProgressDialog Dialog ;
		
        @Override
        protected String doInBackground(String... params){
        	Log.i("LB", "6.1");        
            try{
            	       	
            	Log.i("BG", "1");
            	CheckNRefresh();        	// run the webservice to check authentication
            	Log.i("BG", "2");        	
        	    response="Success";        	    
        	    Log.i("BG", "3");
            } 
            catch(Exception e){
            	Log.e("BG-Exc", "1");
                // The returned text is not used for branching; onPostExecute goes by whatever
                // fields CheckNRefresh set before the exception.
                response="Failed";
                Log.e("BG-Exc-Msg", e.getMessage());
            }
            return response;
            
         }
         @Override
         protected void onPreExecute(){         	
         	Log.i("LB", "1");
             Dialog = new ProgressDialog(MenuManager_Trial_1.this);
             Log.i("LB", "2");
             Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
			 Log.i("LB", "3");
             Dialog.setMessage("Authenticating...");
             Log.i("LB", "4");
             // Not cancelable, so the user cannot dismiss the dialog while the web call runs; only
             // onPostExecute closes it.
             Dialog.setCancelable(false);
             Log.i("LB", "5");
             Dialog.show();
             Log.i("LB", "6");
             
         }
         
         @Override
         protected void onPostExecute(String result){
        	 Log.i("PE", "1");           	
        	 Log.i("PE-vRefreshBtnClickStatus", vRefreshBtnClickStatus);
        	 
          	Dialog.dismiss();
         	
     		// The status is checked first, so when there is no internet the authentication fields,
     		// which may be left over from an earlier run, are never consulted.
     		if (vRefreshBtnClickStatus.equalsIgnoreCase("INTERNET_NOT_AVAILABLE")) {
     			new AlertDialog.Builder(MenuManager_Trial_1.this)
     					.setTitle("Information")
     					.setMessage(
     							"\n No internet. Please check your network settings.")
     					.setPositiveButton("OK",
     							new DialogInterface.OnClickListener() {

     								public void onClick(DialogInterface dialog,
     										int which) {

     									Log.i("Refresh", "4");
     									
     								}
     							}).show();
     		} else if (vRefreshBtnClickStatus
     				.equalsIgnoreCase("INTERNET_AVAILABLE_REQUIRED_REFRESH")) {
     			Log.i("PE", "2");

     			Log.i("Auth", "1");

     			if (vAuthentication_Result
     					.equalsIgnoreCase("AUTHENTICATION_SUCCESS")) {

     				Log.i("Auth", "2");
     				
     				Log.i("vServerResponse", vServerResponse);
     				
     				// Opens MainActivity and finishes this screen, so pressing back does not
     				// return to the validation screen.
     				Intent intMainActivity = new Intent(
    						 MenuManager_Trial_1.this.getApplicationContext(),
    						 MainActivity.class);
     				
    					MenuManager_Trial_1.this.startActivity(intMainActivity);
    					MenuManager_Trial_1.this.finish();
     					
     			} else if (vAuthentication_Result
     					.equalsIgnoreCase("AUTHENTICATION_FAILED")) {

     				// Runs on the UI thread, which BindDB_List needs, so the stored rows appear
     				// behind the failure alert.
     				MenuManager_Trial_1.this.BindDB_List(); 	// as authentication is failed now need to bind the list
     				
     				
     				Log.i("Auth", "3");

     				new AlertDialog.Builder(MenuManager_Trial_1.this)
     						.setTitle("Information")
     						.setMessage(
     								"\n User information is not found in the database. \n Please retry with correct information")
     						.setPositiveButton("OK",
     								new DialogInterface.OnClickListener() {

     									public void onClick(
     											DialogInterface dialog,
     											int which) {

     										Log.i("Refresh", "4");
     										
     									}
     								}).show();

     			}

     		} else if (vRefreshBtnClickStatus
     				.equalsIgnoreCase("INTERNET_AVAILABLE_NO_NEED_REQUIRED_REFRESH")) {

     			Log.i("PE", "3");
     		}
     		Log.i("PE", "4");
         	
             // Cleared after dismissal; a later run of the task creates a new dialog in
             // onPreExecute.
             Dialog = null;
             Log.i("PE", "5");
         }
	}

}
