/*
 * Checks connectivity and validates the app's client ID against a SOAP web service, then either
 * opens MainActivity or lists locally stored preferences with an error dialog. fnTempActionButton
 * starts AsyncTask4ValidateClient. Its background step calls CheckNRefresh, which calls
 * isValidClient. CheckNRefresh records its outcome in the fields vRefreshBtnClickStatus,
 * vAuthentication_Result and vServerResponse, and onPostExecute reads those fields on the UI
 * thread to choose the next screen. fnGetStructure separately asks DatabaseHandler to create a
 * structure named by a Lib_Util_Database setting.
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
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SystemSetting extends Activity {
	
	/**
	 * Outcome of the last CheckNRefresh, either INTERNET_NOT_AVAILABLE or
	 * INTERNET_AVAILABLE_REQUIRED_REFRESH, and empty until the first check. It is written on the
	 * background thread and read in onPostExecute.
	 */
	String vRefreshBtnClickStatus="";
	/**
	 * Raw string that isValidClient returned on the last online check; it is only logged.
	 */
	String vServerResponse="";
	/**
	 * Holds AUTHENTICATION_SUCCESS or AUTHENTICATION_FAILED. It is set only when the device is
	 * online, so it can still hold a value from an earlier run.
	 */
	String vAuthentication_Result = "";
	
	
	 /**
	  * Assigned in BindDB_List, not in onCreate.
	  */
	 private ListView m_listview;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_setting);
	}
	
	/**
	 * Has the public void (View) signature that a layout onClick attribute needs. Any exception
	 * from building the structure is logged and swallowed, so the caller gets no failure signal.
	 */
	public void fnGetStructure(View view){
		
		try {
			Log.i("fnGetStructure ", " 1");
			new DatabaseHandler(getApplicationContext()).Create_Specified_Struct(getApplicationContext(), Lib_Util_Database.vPref_CreateStructure);
			
		} catch (Exception exce) {
			Log.e("Catch ", " Start_System_Setting msg" + exce.getMessage());
		} finally {
			Log.i("Finally ", " Start_System_Setting");
		}		
	}
	
	public void fnTempActionButton(View view){
		try {
			// Validation runs off the UI thread because isValidClient makes a blocking network
			// call.
			new AsyncTask4ValidateClient().execute();
			
		 } 
		 
		 catch(Exception exce) 
		 {
			Log.i("REF_LOG","msg"+exce.getMessage()); 
		 }
	}
	

	 
	 /**
	  * Reads every row of AndroidFCPref_Avl from the shahfarecard database, creating the database
	  * file if it is absent, and shows the rows in the list view. It sets an adapter, so it must
	  * run on the UI thread; it is called from onPostExecute.
	  */
	 public void BindDB_List(){
		 
		 m_listview = (ListView) findViewById(R.id.list_item); 
		 ArrayList < HashMap < String, String >> MyArrList = new ArrayList < HashMap < String, String >> ();
		 SQLiteDatabase mydatabase = openOrCreateDatabase("shahfarecard", SQLiteDatabase.CREATE_IF_NECESSARY, null);
		 
         Cursor cursorSetting = mydatabase.query("AndroidFCPref_Avl", null, "", null, null, null, null);
         // On an empty table moveToFirst leaves the cursor after the last row, so the loop adds
         // nothing and the list shows no rows.
         cursorSetting.moveToFirst();
         while (cursorSetting.isAfterLast() == false) {
             HashMap < String, String > map = new HashMap < String, String > ();
	         map.put("Pref_Name", cursorSetting.getString(0));
	         map.put("Pref_Value", cursorSetting.getString(1));
	         // Pref_Desc is filled from column 0, the same column as Pref_Name.
	         map.put("Pref_Desc", cursorSetting.getString(0));
	         map.put("Pref_LSName", cursorSetting.getString(2));	         
	         MyArrList.add(map);
             cursorSetting.moveToNext();
         }
         cursorSetting.close();
         mydatabase.close();
         
		 // Only Pref_Name, Pref_Value and Pref_Desc are bound, in that order, to the name,
		 // desciption and cost views of list_item. Pref_LSName stays in the map without being
		 // bound.
		 SimpleAdapter ListAdapter = new SimpleAdapter(SystemSetting.this, MyArrList, R.layout.list_item,
		                new String[] {
		                "Pref_Name","Pref_Value","Pref_Desc"}, new int[] {
		                R.id.name, R.id.desciption, R.id.cost});
		            m_listview.setAdapter(ListAdapter); 
		 
		 
	 }

	/**
	 * Runs on the background thread from doInBackground and reports only through the three fields.
	 * When online, the status is INTERNET_AVAILABLE_REQUIRED_REFRESH either way, and only the
	 * authentication result depends on the server reply.
	 */
	public void CheckNRefresh(){
		
		Log.i("CNR","1");
		
		InternetChecker oIC = new InternetChecker();
		
		if(!oIC.isOnline(getApplicationContext())){
			Log.i("CNR","2");
			vRefreshBtnClickStatus = "INTERNET_NOT_AVAILABLE";
		}
		else{
			
			Log.i("CNR","3");
			
			String vResponse = isValidClient(getString(R.string.app_CID));
			vServerResponse = vResponse;
			Log.i("CNR-Response",vResponse);
			
			// This is a case-sensitive substring test. A reply of "0", which isValidClient returns
			// on any failure, counts as AUTHENTICATION_FAILED.
			if(vResponse.contains("SUCCESS")){
				Log.i("CNR","4");
				vRefreshBtnClickStatus = "INTERNET_AVAILABLE_REQUIRED_REFRESH";
				vAuthentication_Result = "AUTHENTICATION_SUCCESS";
			}
			else{
				vRefreshBtnClickStatus = "INTERNET_AVAILABLE_REQUIRED_REFRESH";
				vAuthentication_Result = "AUTHENTICATION_FAILED";
				Log.i("CNR","5");
			}
			
			
			Log.i("CNR","6");
			
		}
	}
	 
	/**
	 * Calls the SOAP operation wsGetFarecardWithClientData with one string argument and returns
	 * the reply as text, or "0" if the call or reading the response throws. The parameter name
	 * comes from a string resource, so it must match the service's argument name.
	 */
	public String isValidClient(String vUsername)
	{
		String SOAP_ADDRESS = getString(R.string.app_FC_WS_Server_HTTP_Protocol).toString() 
				+ "://" + getString(R.string.app_FC_WS_Server_IP).toString() 
				+ "/" + getString(R.string.app_FC_WS_Website_Name).toString() + "/" 
				+ getString(R.string.app_FC_WS_asmx_file_Name);
		
		Log.i("SOAP_ADDRESS",SOAP_ADDRESS);
		
		String METHOD_NAME ="wsGetFarecardWithClientData";
		String PARAMETER_NAME = getString(R.string.app_FC_Param_1_wsGetPreferenceTable_Structure_vCID_String);

		String vResult = "0";

		String NAMESPACE = "http://tempuri.org/";
		// The SOAP 1.1 action is the namespace followed directly by the method name, with no
		// separator.
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;

		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		PropertyInfo param =new PropertyInfo();
		param.setName(PARAMETER_NAME);
		param.setValue(vUsername);
		param.setType(String.class);
		request.addProperty(param);

		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// Sets ksoap2's dotNet flag, which adjusts request serialization for .NET web services.
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);

		try 
		{
			Log.i("SOAP","1");
			
			androidHttpTransport.call(SOAP_ACTION, soapEnvelope);
			
			Log.i("SOAP","2");
			
			// If getResponse returns null, toString throws, the exception is caught, and vResult
			// stays "0".
			Object result = soapEnvelope.getResponse();
			vResult = result.toString();			
			
			Log.i("SOAP-Response",vResult);
			
		} 
		catch (Exception e)
		{
			Log.e("SOAP-Exc","2");
			Log.i("SOAP-Exc-Msg",e.toString());
		}
		Log.i("SOAP-Exc","3");
		return vResult.toString();
	}

	/**
	 * Shows a non-cancelable progress dialog, runs CheckNRefresh in the background, then routes on
	 * the activity fields in onPostExecute. The String result is not used to choose the route.
	 */
	private class AsyncTask4ValidateClient extends AsyncTask<String,Void,String>{

	    private ProgressDialog Dialog;
	    String response = "";

	    @Override
	    protected void onPreExecute() {
	    	
	    	Log.i("LB","1");
	    	Dialog = new ProgressDialog(SystemSetting.this);
	    	Log.i("LB","2");
	    	Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    	Log.i("LB","3");
	        Dialog.setMessage("Authenticating...");
	        Log.i("LB","4");
	        Dialog.setCancelable(false);
	        Log.i("LB","5");
	        	        
	        Dialog.show();
	        Log.i("LB","6");	                
	                
	    }

	    @Override
	    protected String doInBackground(String... params) {
	        
	        try{
	        	
	        	Log.i("LB","6.1");
	    		
	        	Log.i("BG","1");
				CheckNRefresh();
				Log.i("BG","2");						
				// Set only if CheckNRefresh returns without throwing. Network failures inside
				// isValidClient are caught there and never reach this catch.
				response ="Success";
				Log.i("BG","3");
			} catch (Exception exc) {
				Log.e("BG-Exc","1");
				response ="Failed";
				Log.e("BG-Exc-Msg",exc.getMessage());	
			}
	         
	         return response;
	     }

	    @Override
	    protected void onPostExecute(String result) {
	        
	        Log.i("PE","1");
	    	
	    	Log.i("PE-vRefreshBtnClickStatus",vRefreshBtnClickStatus);
	    	// Dismissed first, on every path. This includes a status that matches no branch, for
	    	// example one still empty because CheckNRefresh threw before assigning it.
	    	Dialog.dismiss();
	    	
	    	if(vRefreshBtnClickStatus.equalsIgnoreCase("INTERNET_NOT_AVAILABLE")){
				new AlertDialog.Builder(SystemSetting.this)
	    		 .setTitle("Information")
	    	    .setMessage("\n No internet. Please check your network settings.")
	    	     .setPositiveButton("OK", new DialogInterface.OnClickListener() {
	    			
	    			@Override
	    			public void onClick(DialogInterface dialog, int which){
	    				
	    				Log.i("Refresh","4");
	    			}

	    		}).show();
			}
			else if(vRefreshBtnClickStatus.equalsIgnoreCase("INTERNET_AVAILABLE_REQUIRED_REFRESH")){
				
				Log.i("PE","2");
				Log.i("Auth","1");
				if(vAuthentication_Result.equalsIgnoreCase("AUTHENTICATION_SUCCESS")){
					Log.i("Auth","2");
					Log.i("vServerResponse",vServerResponse);
					// On success MainActivity opens, and finish() removes this screen from the
					// back stack.
					Intent intent = new Intent(SystemSetting.this.getApplicationContext(), MainActivity.class);
					startActivity(intent);
					finish();
				}
				else if(vAuthentication_Result.equalsIgnoreCase("AUTHENTICATION_FAILED")){
					
					// On failure the local preference list is filled before the alert is shown.
					BindDB_List();					
					Log.i("Auth","3");
					
					new AlertDialog.Builder(SystemSetting.this)
		    		 .setTitle("Information")
		    	    .setMessage("\n User information is not found in the database. \n Please retry with correct information")
		    	     .setPositiveButton("OK", new DialogInterface.OnClickListener() {
		    			
		    			@Override
		    			public void onClick(DialogInterface dialog, int which){
		    				
		    				Log.i("Refresh","4");
		    			}
	
		    		}).show();
				}
				
			}			
			else if(vRefreshBtnClickStatus.equalsIgnoreCase("INTERNET_AVAILABLE_NO_NEED_REQUIRED_REFRESH")){
				Log.i("PE","3");
			}
			
			Log.i("PE","4");
			Dialog = null;
			Log.i("PE","5");
			
		   }
	    }
	
}
