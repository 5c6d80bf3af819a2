/*
 * Stores a passenger's first name, last name, mobile number and client id as name/value rows in
 * tbl_AndroidRegistration, and reads each one back with its own getter. RegisterPassenger writes
 * the four rows and then reopens the home screen. isPassengerLogin treats the passenger as logged
 * in when all four rows hold text. PassengerLogin joins three input fields into one '#'-separated
 * string and sends it to the wsPassengerLogin service, passing this instance as the callback. A
 * string reply from the server is only logged, and a JSON reply is ignored.
 */
package com.obrifen.shah.lmb;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONObject;

public class Manager_Passenger_JSON extends JarTask4CallBack {

	public Context ctxt;
	/**
	 * Activity that RegisterPassenger restarts and finishes; only the two-argument constructor
	 * sets it, so with the one-argument constructor it stays null.
	 */
	public B02_LMB_Home myCaller;
	/**
	 * Alert text that PassengerLogin shows when any of its three fields is empty.
	 */
	String vBlankString = "Please fill required information";
	

	public Manager_Passenger_JSON(B02_LMB_Home vipCaller,Context vipContext) {
		Log.i("Manager_Registration",	" 1 ");
		this.ctxt = vipContext;
		this.myCaller = vipCaller;
	}

	public Manager_Passenger_JSON(Context vipContext) {
		Log.i("Manager_Registration with context",	" 1 ");
		this.ctxt = vipContext;
	}
 
	/**
	 * The body is empty, so a JSON reply handed to this callback is dropped without being stored
	 * or shown.
	 */
	public void ProcessServerJsonResponse(Context context,
			JSONObject jobj_Traveller) {
		
		
	}
	
	/**
	 * The string reply is only logged; nothing is saved and no screen changes, whether the login
	 * succeeded or failed.
	 */
	public void ProcessServerResponse(Context context, String response_JSON) {
		try {
			Log.i("ProcessServerResponse-JSON",	"1");
			Log.i("DevUser-ProcessServerResponse-response_JSON",	response_JSON);
			Log.i("ProcessServerResponse-JSON",	"2");
		} catch (Exception e) {
			new Lib_ObrifenAlert(context).Build_Show_OK_Alert(context,
					"Catch Exception @ ProcessServerResponse ",
					"details are : " + e.getMessage(), "OK");

		}
	}

	
	public void CheckForClient_JSON(){
		Log.i( "Finally-fnGetAndCreateREGDataSturcture ", " 1");
	}
	

	
	/**
	 * Writes the four passenger rows one insert at a time, then reads each back through its getter
	 * purely for logging. If an insert throws, the catch only logs the error, the later steps are
	 * skipped and the screen does not change.
	 */
	public void RegisterPassenger(String vFName,String vLName,String vMobile,String vClientId) {
		
		try {
			DatabaseHandler mDatabaseHandler;
			
			mDatabaseHandler = new DatabaseHandler(ctxt);
			Log.i("RegisterPassenger", "01");
			
			mDatabaseHandler.InsertSingleRecord_tbl_AndroidRegistration("P_FIRSTNAME",vFName);
			mDatabaseHandler.InsertSingleRecord_tbl_AndroidRegistration("P_LASTNAME", vLName);
			mDatabaseHandler.InsertSingleRecord_tbl_AndroidRegistration("P_MOBILENO", vMobile);		
			mDatabaseHandler.InsertSingleRecord_tbl_AndroidRegistration("P_CLIENTID", vClientId);
			
			Log.i("RegisterPassenger-FName",	getPASSENGER_FIRSTNAME());		
			Log.i("RegisterPassenger-LName",	getPASSENGER_LASTNAME());
			Log.i("RegisterPassenger-Mobile",	getPASSENGER_MOBILE());
			Log.i("RegisterPassenger-CLIENTID",	getPASSENGER_CLIENT());
			
			Toast.makeText(ctxt," Valid client & now redirecting to LMB home page. ",Toast.LENGTH_SHORT).show();
			
			// Opens a fresh B02_LMB_Home and finishes the calling one so the home screen is
			// rebuilt from the stored rows; this needs myCaller, and if it is null the exception
			// is only logged.
			Intent vMyIntent = new Intent(myCaller,	B02_LMB_Home.class);
			myCaller.startActivity(vMyIntent);
			myCaller.finish();
	
		} 
		catch (Exception e) {
			
			Log.e( " Catch - RegisterMe =",e.getMessage() );
			
		} finally {
			Log.i( " finally - RegisterMe =", "01" );
		}
		
	}
	
	/**
	 * Each getter opens its own DatabaseHandler and returns the stored value for one key exactly
	 * as the handler gives it, without mapping missing values.
	 */
	public String getPASSENGER_FIRSTNAME (){
		DatabaseHandler mDatabaseHandler = new DatabaseHandler(ctxt);		 		
		return mDatabaseHandler.GetValueOfNameFromtbl_AndroidRegistration("P_FIRSTNAME");		
	}
	
	
	
	public String getPASSENGER_LASTNAME (){
		DatabaseHandler mDatabaseHandler = new DatabaseHandler(ctxt);		 		
		return mDatabaseHandler.GetValueOfNameFromtbl_AndroidRegistration("P_LASTNAME");		
	}
	
	public String getPASSENGER_MOBILE (){
		DatabaseHandler mDatabaseHandler = new DatabaseHandler(ctxt);		 		
		return mDatabaseHandler.GetValueOfNameFromtbl_AndroidRegistration("P_MOBILENO");		
	}
	
	public String getPASSENGER_CLIENT (){
		DatabaseHandler mDatabaseHandler = new DatabaseHandler(ctxt);		 		
		return mDatabaseHandler.GetValueOfNameFromtbl_AndroidRegistration("P_CLIENTID");		
	}
	
	public void PassengerLogin(EditText txtDriverUN, EditText txtDriverPSW,EditText txtVNO) {
		try {

			Log.i("PassengerLogin ", " 1");
			// The request goes out only when all three fields are non-empty; otherwise the method
			// shows the blank-field alert and sends nothing.
			if ((txtDriverUN.getText().length() > 0) && (txtDriverPSW.getText().length() > 0)
					&& (txtVNO.getText().length() > 0) ) {
				// For example, user "d1", password "p" and vehicle "MH12" give
				// "DRIVERUN:d1#DRIVERPSW:p#VEHICLENO:MH12".
				String vPROTOCAL_DATA = "DRIVERUN:" + txtDriverUN.getText().toString()
						+ "#DRIVERPSW:" + txtDriverPSW.getText().toString()+ "#VEHICLENO:" + txtVNO.getText().toString() ;
				// The password is masked in the log
				Log.i("PassengerLogin send data", "DRIVERUN:" + txtDriverUN.getText().toString() + "#DRIVERPSW:****#VEHICLENO:" + txtVNO.getText().toString());
				
				
				JarTask4All_PreProcessing PreProcessor = new JarTask4All_PreProcessing(ctxt);
				
				// PreProcessing is given this instance as the callback, plus the progress text,
				// the payload and the service name, before processRequest sends the request.
				PreProcessor.PreProcessing(this,"Login :  Driver / User ....",vPROTOCAL_DATA,"wsPassengerLogin");
				PreProcessor.processRequest();
				Log.i("PassengerLogin ", " 2");
				
			} else {

				Log.i("PassengerLogin", " 2 ");

				new Lib_ObrifenAlert(ctxt).Build_Show_OK_Alert(ctxt, "Information" , vBlankString, "OK");
			}

		} catch (Exception e) {
			Log.e("Catch-PassengerLogin ", " 1" + e.getMessage());

		} finally {
			Log.i("Finally-PassengerLogin ", " 1");
		}
	}
	
	
	/**
	 * Returns true only when all four passenger values are non-empty. Any exception, such as a
	 * getter returning null, makes it return false.
	 */
	public boolean isPassengerLogin() {
		try {
			String 	vPFName=this.getPASSENGER_FIRSTNAME(),
					vPLName=this.getPASSENGER_LASTNAME(),
					vPMobileNo=this.getPASSENGER_MOBILE(),
					vPClientID=this.getPASSENGER_CLIENT();
			
			if (vPFName.equals("") || vPLName.equals("") || vPMobileNo.equals("") 
					|| vPClientID.equals("")) {
				
				return false;
				
			} else {

				return true;
			}

		} catch (Exception e) {
			
			Log.e(" Catch - isPassengerLogin =", e.getMessage());
			return false;

		} finally {
			Log.i(" finally - RegisterMe =", "01");
		}
	}

}
