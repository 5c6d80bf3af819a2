/*
 * Handles registration of the app against a client code and a sticker, and reads the values stored
 * in the local tbl_AndroidRegistration name/value table. fnGetAndCreateREGDataSturcture creates
 * that table from a column list. ValidateRegistrationInput sends the code and sticker as JSON to
 * the wsAndroidLMBRegister web API. The reply, either as a delimited string or as a JSON object,
 * is split into four fields; on SUCCESS, RegisterMe stores those fields and control moves to
 * B01_PassengerLogin. Other methods check registration, OTP and initialization state from the same
 * table, and read renewal and service-interval settings stored there.
 */
package com.obrifen.shah.lmb;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;

import org.json.JSONObject;

public class Manager_Passenger_Registration extends JarTask4CallBack {

	public Context ctxt;
	/**
	 * Registration screen that RegisterMe's error alert and the success navigation use; only the
	 * two-argument constructor sets it.
	 */
	public A01_CIDRegistration myCaller;
	String vBlankString = "Please fill required information";
	

	public Manager_Passenger_Registration(A01_CIDRegistration vipCaller,Context vipContext) {
		Log.i("Manager_Registration",	" 1 ");
		this.ctxt = vipContext;
		this.myCaller = vipCaller;
	}
 
	public Manager_Passenger_Registration(Context vipContext) {
		Log.i("Manager_Registration with context",	" 1 ");
		this.ctxt = vipContext;
	}
	
	
	/**
	 * Builds a CREATE statement for tbl_AndroidRegistration from
	 * Lib_Util_Database.vReg_Columns_Ary_Name and runs it through DatabaseHandler. A failure is
	 * only logged, so callers cannot tell whether the table was created.
	 */
	public void fnGetAndCreateREGDataSturcture(){
		String vQry = null;
		try {			
			Lib_Obrifen_Common_Util vLib_Obrifen_Common_Util =  new Lib_Obrifen_Common_Util();	
			
			vQry = vLib_Obrifen_Common_Util.getCreateQueryFromArry("tbl_AndroidRegistration",
					Lib_Util_Database.vReg_Columns_Ary_Name);
			
			Log.e("fnGetAndCreateREGDataSturcture", vQry);
			
			DatabaseHandler dbHandler = new DatabaseHandler(ctxt);
			Log.i("fnGetAndCreateREGDataSturcture", "2");
			dbHandler.Create_Specified_Struct(ctxt, vQry);			
			return;
		
		}catch(Exception e){
			Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1" + e.getMessage());
		}
		finally {
			Log.i( "Finally-fnGetAndCreateREGDataSturcture ", " 1");
		}
	}
	
	
	/**
	 * Reads Layer_Response and Layer_SuccessFailure from the JSON reply. All four fields are
	 * parsed before the status is checked, so a reply with too few segments ends in the exception
	 * alert rather than the FAILED alert.
	 */
	public void ProcessServerJsonResponse(Context context,
			JSONObject jobj_Traveller) {
		String vDouble = null, vSuccFail = null;
		String[] vDblHash;
		try {

			Log.i("DevUser-ProcessServerResponse-response",
					jobj_Traveller.toString());
			Log.i("ProcessServerResponse", " 3 ");
			vDouble = jobj_Traveller.getString("Layer_Response").toString();
			
			// The pattern splits on runs of one or more '+'. For example "a+b+x#C1+y#S1+z#Co+w#PK"
			// gives segments 2 to 5 as "x#C1", "y#S1", "z#Co" and "w#PK", and taking index 1 after
			// splitting each on '#' yields C1, S1, Co and PK.
			vDblHash = vDouble.split("\\++");
			
			Log.i("ProcessServerResponse-vDblHash", vDblHash[2]);
			Log.i("ProcessServerResponse-vDblHash", vDblHash[3]);
			
			String[] vSingleHash1 = vDblHash[2].split("#");
			String[] vSingleHash2 = vDblHash[3].split("#");
			String[] vSingleHash3 = vDblHash[4].split("#");
			String[] vSingleHash4 = vDblHash[5].split("#");

			vSuccFail = jobj_Traveller.getString("Layer_SuccessFailure").toString();

			// Check Success Failure
			if (vSuccFail.equalsIgnoreCase("SUCCESS")) {

				Log.i("ProcessServerResponse", " 3 ");
				// Register Me
				RegisterMe(vSingleHash1[1], vSingleHash2[1],vSingleHash3[1],vSingleHash4[1]);
			
				// Forward Control to Other page 
				Intent vMyIntent = new Intent(myCaller,	B01_PassengerLogin.class);
				myCaller.startActivity(vMyIntent);
				myCaller.finish();

			}

			else {

				Log.i("ProcessServerResponse", " 4 ");

				// On failure the alert shows segment 1 of the '+'-split response as the detail.
				new Lib_ObrifenAlert(context).Build_Show_OK_Alert(context,
						"FAILED @ ProcessServerResponse ",
						"details are : " + vDblHash[1], "OK");
			}

		} catch (Exception e) {
			new Lib_ObrifenAlert(context).Build_Show_OK_Alert(context,
					"Catch Exception @ ProcessServerResponse ",
					"details are : " + e.getMessage(), "OK");

		}
	}
	
	
	
	/**
	 * String form of the same reply. It removes every '[' and ']', splits on "##" into status, a
	 * middle part and payload, then parses the payload the way ProcessServerJsonResponse does. For
	 * example "[SUCCESS##m##a+b+x#C1+y#S1+z#Co+w#PK]" stores C1, S1, Co and PK.
	 */
	public void ProcessServerResponse(Context context, String response_JSON) {
		String[] vDblHash;
		try {

			Log.i("ProcessServerResponse-response", response_JSON);

			response_JSON=response_JSON.replace("[", "").replace("]", "");
			
			
			Log.i("ProcessServerResponse", " 1 ");

			Log.i("ProcessServerResponse", " 2 ");
			// At least three "##" parts are needed; a shorter reply throws here and is reported by
			// the catch alert.
			vDblHash = response_JSON.split("##");

			Log.i("ProcessServerResponse-vDblHash", vDblHash[0]);
			Log.i("ProcessServerResponse-vDblHash", vDblHash[1]);
			Log.i("ProcessServerResponse-vDblHash", vDblHash[2]);

			Log.i("ProcessServerResponse", " 3 ");
			String[] vPlusHash = vDblHash[2].split("\\++");

			Log.i("ProcessServerResponse-vDblHash", vPlusHash[2]);
			Log.i("ProcessServerResponse-vDblHash", vPlusHash[3]);

			String[] vSingleHash1 = vPlusHash[2].split("#");
			String[] vSingleHash2 = vPlusHash[3].split("#");
			String[] vSingleHash3 = vPlusHash[4].split("#");
			String[] vSingleHash4 = vPlusHash[5].split("#");

			// Check Success Failure
			if (vDblHash[0].equalsIgnoreCase("SUCCESS")) {

				Log.i("ProcessServerResponse", " 3 ");
				// Register Me
				RegisterMe(vSingleHash1[1], vSingleHash2[1],vSingleHash3[1],vSingleHash4[1]);
			
				// Forward Control to Other page 
				Intent vMyIntent = new Intent(myCaller,	B01_PassengerLogin.class);
				myCaller.startActivity(vMyIntent);
				myCaller.finish();

			}

			else {

				Log.i("ProcessServerResponse", " 4 ");

				// The failure detail is segment 1 of the '+'-split payload, not the "##" part.
				new Lib_ObrifenAlert(context).Build_Show_OK_Alert(context,
						"FAILED @ ProcessServerResponse ",
						"details are : " + vPlusHash[1], "OK");
			}

		} catch (Exception e) {
			new Lib_ObrifenAlert(context).Build_Show_OK_Alert(context,
					"Catch Exception @ ProcessServerResponse ",
					"details are : " + e.getMessage(), "OK");

		}
	}

	/**
	 * If either field is empty it shows an alert and returns "FALSE|CID cannot be blank".
	 * Otherwise it starts the web API call and returns null, so the return value never carries the
	 * server's outcome.
	 */
	public String ValidateRegistrationInput(EditText txtCid, EditText txtSticker) {
		Gson gson = new Gson(); //Instantiate JSON Object
		
		Log.i("ValidateRegistrationInput", " 1 ");
		if (!((txtCid.getText().length() > 0)
				&& (txtSticker.getText().length() > 0))) {

			Log.i("ValidateRegistrationInput", " 2 ");

			new Lib_ObrifenAlert(ctxt).Build_Show_OK_Alert(ctxt, "Alert" ,vBlankString,"OK");
			return "FALSE|CID cannot be blank";
		}

		if ((txtCid.getText().length() > 0)
				&& (txtSticker.getText().length() > 0)) {
			Log.i("ValidateRegistrationInput", " 3 ");

			Log.i("ValidateRegistrationInput", " 4 ");				
			
			Log.i("Reg vJsonString", "1");				
			NS_JSON_Request_Register 		vNS_JSON_Request_Register = new NS_JSON_Request_Register();
			vNS_JSON_Request_Register.setvCode(txtCid.getText().toString());
			vNS_JSON_Request_Register.setvSTICKER(txtSticker.getText().toString());
			
			
			Log.i("Reg vJsonString", "Before");
			
			NS_JSON_Common_Input_21_Param  v21ParamData = new NS_JSON_Common_Input_21_Param();
			
			NS_JSON_Get_21_Param_Obj	o21_Data = new NS_JSON_Get_21_Param_Obj(ctxt);
			
			Log.i("Reg vJsonString", " 1 ");
			
			// Wraps the code and sticker request into the common 21-parameter object for
			// wsAndroidLMBRegister, which Gson then turns into the JSON body.
			v21ParamData = o21_Data.fn_Get_21_Param_Obj("wsAndroidLMBRegister",vNS_JSON_Request_Register);
			
			Log.i("Reg vJsonString", " 2 ");
			
			String vJsonString = gson.toJson(v21ParamData);
			
			Log.i("Reg vJsonString", " 3 ");
			
			
			Log.i("Reg vJsonString", vJsonString);
			
			final String vWebapi_Url = ctxt.getString(R.string.app_LMB_WS_Server_HTTP_Protocol).toString() + "://"
					+ ctxt.getString(R.string.app_LMB_WS_Server_Web_API_URL).toString() + "/";
					
			
			Log.i("Reg vJsonString URL ", vWebapi_Url);

			
			// This local myCaller is the web API caller and hides the activity field of the same
			// name inside this block.
			NS_Manager_Call_WEB_API_WithDialogue 	myCaller = new NS_Manager_Call_WEB_API_WithDialogue(ctxt);
			myCaller.vInput_JSON = vJsonString;
			myCaller.vInput_WEBAPI_URL = vWebapi_Url;
			myCaller.vInput_WEBAPI_Name = "wsAndroidLMBRegister";
			myCaller.execute();
			
			Log.i("ValidateRegistrationInput", " 4 ");

		}

		return null;
	}
	
	
	/**
	 * Stores the four registration values under CODE, STICKER, COMPANY and SHAH_DEV_PK. On an
	 * exception the alert is built on myCaller, so it relies on the two-argument constructor.
	 */
	public void RegisterMe(String vCID,String vSticker,String vCompany ,String vDeveloperPK) {
		
		try {
			DatabaseHandler mDatabaseHandler;
			
			mDatabaseHandler = new DatabaseHandler(ctxt);
			Log.i("RegisterMe", "01");
			mDatabaseHandler.InsertSingleRecord_tbl_AndroidRegistration("CODE",vCID);
			mDatabaseHandler.InsertSingleRecord_tbl_AndroidRegistration("STICKER", vSticker);
			mDatabaseHandler.InsertSingleRecord_tbl_AndroidRegistration("COMPANY", vCompany);		
			mDatabaseHandler.InsertSingleRecord_tbl_AndroidRegistration("SHAH_DEV_PK", vDeveloperPK);
			
			
			
			Toast.makeText(ctxt," Application is successfully registered. ",	Toast.LENGTH_SHORT).show();
	
		} 
		catch (Exception e) {
			
			Log.e( " Catch - RegisterMe =",e.getMessage() );
			new Lib_ObrifenAlert(myCaller).Build_Show_OK_Alert(myCaller ,"Exception",e.getMessage(), "Try again");
			
		} finally {
			Log.i( " finally - RegisterMe =", "01" );
		}
		
	}
	
	/**
	 * Sends wsAndroidLMBUnRegister with an empty payload, then drops tbl_AndroidRegistration
	 * locally in the same call without using the server's reply. Returns true only when the table
	 * existed and the drop result matched "SUCCESS"; a missing table returns false.
	 */
	public Boolean unRegisterMe() {
		// UnRegister application

		Boolean vReturn = false;
		Log.i("fnGetDataFromServer ", " 3");
		JarTask4All_PreProcessing PreProcessor = new JarTask4All_PreProcessing(ctxt);
		
		PreProcessor.PreProcessing(this,"Unregistration :  in process....","","wsAndroidLMBUnRegister");
		PreProcessor.processRequest();
		vReturn = false;	

		Boolean vIsTbl = false;
		String vMgs = "";
		DatabaseHandler db = new DatabaseHandler(ctxt);

		vIsTbl = db.isTableExists("tbl_AndroidRegistration");

		
		if (vIsTbl) {
			vMgs = db.DropSpecifiedTable("tbl_AndroidRegistration");
			if (vMgs == "SUCCESS") {
				vReturn = true;
			}
		} else {
			Log.i(" Registeration Table does not exist ", "");
		}

		Log.i(" UnRegister Result = ", vReturn.toString());
		return vReturn;
	}
	
	/**
	 * True when DoesNameExist reports "1" for both CODE and STICKER, false for any other count
	 * such as "0" or "2". If an exception occurs it returns null rather than false, so unboxing
	 * the result without a check would throw.
	 */
	public Boolean isRegistered() {
		Boolean vResult  = null;
		try {
			
			String countCid="",countSticker="";
			DatabaseHandler mDatabaseHandler;
			
			mDatabaseHandler = new DatabaseHandler(ctxt);
			Log.i("IsRegistered", "01");
			countCid=mDatabaseHandler.DoesNameExistIntbl_AndroidRegistration("CODE");
			countSticker=mDatabaseHandler.DoesNameExistIntbl_AndroidRegistration("STICKER");
	
			Log.i(" countCid =", countCid);
			Log.i(" countSticker =", countSticker);
			
			if ( countSticker.equals("1") && countCid.equals("1")){
				vResult = true;	
			}else
			{
				vResult = false;
			}
			
		} catch (Exception e) {
			
			Log.e(" Catch - IsRegistered =",e.getMessage());
			
		} finally {
			Log.i(" finally - IsRegistered =", "01" );
			Log.i(" finally - Result =", String.valueOf(vResult) );
		}
		return vResult;
			
	}
	
	/**
	 * Same check as isRegistered, using the single key SHAH_OTP_VALIDATED; it returns null on an
	 * exception.
	 */
	public Boolean isOTPValidated() {
		Boolean vResult  = null;
		try {
			
			String countCid="";
			DatabaseHandler mDatabaseHandler;
			
			mDatabaseHandler = new DatabaseHandler(ctxt);
			Log.i("isOTPValidated", "01");
			countCid=mDatabaseHandler.DoesNameExistIntbl_AndroidRegistration("SHAH_OTP_VALIDATED");
	
			Log.i(" OTPValidatedcountCid =", countCid);
			
			if ( countCid.equals("1")){
				vResult = true;	
			}else
			{
				vResult = false;
			}
			
		} catch (Exception e) {
			
			Log.e(" Catch - OTPValidatedcountCid =",e.getMessage());
			
		} finally {
			Log.i(" finally - OTPValidatedcountCid =", "01" );
			Log.i(" finally - Result =", String.valueOf(vResult) );
		}
		return vResult;
			
	}
	
	/**
	 * Same check for SHAH_OTP_CREATED, also returning null on an exception.
	 */
	public Boolean isOTPCreated() {
		Boolean vResult  = null;
		try {
			
			String countCid="";
			DatabaseHandler mDatabaseHandler;
			
			mDatabaseHandler = new DatabaseHandler(ctxt);
			Log.i("isOTPCreated", "01");
			countCid=mDatabaseHandler.DoesNameExistIntbl_AndroidRegistration("SHAH_OTP_CREATED");
	
			Log.i(" OTPcountCid =", countCid);
			
			if ( countCid.equals("1")){
				vResult = true;	
			}else
			{
				vResult = false;
			}
			
		} catch (Exception e) {
			
			Log.e(" Catch - isOTPCreated =",e.getMessage());
			
		} finally {
			Log.i(" finally - isOTPCreated =", "01" );
			Log.i(" finally - Result =", String.valueOf(vResult) );
		}
		return vResult;
			
	}
	
	/**
	 * Counts the listed tables that exist and hold at least one record, and returns true only when
	 * that count equals the list length. With the single entry FareClientData, true means that
	 * table exists and is not empty.
	 */
	public Boolean isInitialized() {
		/*
		 * Check which tables to validate
		 */
		String[] vAryList = new String[] { 
				
				"FareClientData",
				
				};

		
		Boolean vReturn = false;
		Boolean vResult = false;
		DatabaseHandler db = new DatabaseHandler(ctxt);
		int vReturnHolder = 0;
		for (int i = 0; i < vAryList.length; i++) {
			vReturn = false;

			vReturn = db.isTableExists(vAryList[i]);
			if (vReturn) {

				// The record count comes back as a string; a value that is not a number throws
				// NumberFormatException, which this method does not catch.
				if (Integer.valueOf(db.Rec_Count_From_SpecifiedTable(vAryList[i])) < 1) {
					Log.i(" No Records in ", vAryList[i]);
				} else {
					vReturnHolder++;
				}
			} else {
				Log.i("Table does not exist ", vAryList[i]);
			}

		}

		if (vReturnHolder == vAryList.length) {
			vResult = true;
		} else if (vReturnHolder != vAryList.length) {
			vResult = false;
		}

		Log.i("Result is ", vResult.toString());
		return vResult;
	}
	
	/**
	 * Turns the handler's "-1" result into an empty string, so callers test for "" instead.
	 */
	public String GetValueOfNameFromtbl_AndroidRegistration(String vName) {
		DatabaseHandler mDatabaseHandler = new DatabaseHandler(ctxt);		 		
		String vResult  = mDatabaseHandler.GetValueOfNameFromtbl_AndroidRegistration(vName);		
		if (vResult.equalsIgnoreCase("-1")){
			vResult = "";
		}
		return vResult ;		
	}
	
	/**
	 * Returns the absolute whole-day gap between now and DRIVER_RENEWAL_DATE when it is within
	 * DRIVER_RENEWAL_NOTIFY_DAYS, otherwise "-1". For example, a renewal 10 days away with notify
	 * days "15" returns the gap, because 10 <= 15. Because of abs(), past dates are measured the
	 * same way.
	 */
	public String CheckWhetherToShowRenewalNotification() {

		String vResult = "-1";

		String vRenewalDate = GetValueOfNameFromtbl_AndroidRegistration("DRIVER_RENEWAL_DATE");
		String vRenewal_DateDiff = GetValueOfNameFromtbl_AndroidRegistration("DRIVER_RENEWAL_NOTIFY_DAYS");

		// sqlEscapeString quotes the date so it is passed to julianday() as a literal.
		String vQry = "SELECT abs(round(julianday() - julianday(" + DatabaseUtils.sqlEscapeString(vRenewalDate) + "),0)) as daydiff ";

		String vDate_Diff = new Lib_Obrifen_Common_Util()
				.GetValueOfSingleColumnFromQuery(ctxt, vQry);

		if (vDate_Diff == "-1") {
			Log.e("eeeeeeeeeeeeeee - CheckWhetherToShowRenewalNotification",
					"No output from query");
		} else {
			// An empty or non-numeric value here makes parseDouble throw, and this method does not
			// catch it.
			if (Double.parseDouble(vDate_Diff) <= Double
					.parseDouble(vRenewal_DateDiff)) {
				vResult = vDate_Diff; // Show renewal Alert
			} 
			Log.e("eeeeeeeeeeeeeee - CheckWhetherToShowRenewalNotification",
					"Day Diff " + vDate_Diff);
		}

		return vResult;
	}
	
	
	/**
	 * Parses the stored value as whole seconds; for example "300" returns 300.
	 */
	public int GetValueBackgroundServiceTimeInterval() {
		// ANDROIDBACKGROUNDPROCESSREPEATFREQINSECONDS
		int Result = 0;
		String visRegistered;

		visRegistered = GetValueOfNameFromtbl_AndroidRegistration("ANDROIDBACKGROUNDPROCESSREPEATFREQINSECONDS");

		// A value that is not stored, or not a number, leaves 0.
		try { Result = Integer.valueOf(visRegistered); } catch (NumberFormatException e) { }

		Log.i("GetValueBackgroundServiceTimeInterval ",	String.valueOf(Result));

		return Result;
	}
	
	
	/**
	 * Same parsing as GetValueBackgroundServiceTimeInterval, for the receive interval key.
	 */
	public int GetValueReceiving_ServiceTimeInterval() {
		// ANDROIDBGRECEIVETIMEFREQINSECONDS
		int Result = 0;
		String visRegistered;

		visRegistered = GetValueOfNameFromtbl_AndroidRegistration("ANDROIDBGRECEIVETIMEFREQINSECONDS");

		// A value that is not stored, or not a number, leaves 0.
		try { Result = Integer.valueOf(visRegistered); } catch (NumberFormatException e) { }

		Log.i("GetValueReceiving_ServiceTimeInterval ",	String.valueOf(Result));

		return Result;
	}
	
	/**
	 * Same parsing again, for the force-unlock interval key.
	 */
	public int GetValueForceUnlock_ServiceTimeInterval() {
		// ANDROIDFORCEUNLOCKTIMEFREQINSECONDS
		int Result = 0;
		String visRegistered;

		visRegistered = GetValueOfNameFromtbl_AndroidRegistration("ANDROIDFORCEUNLOCKTIMEFREQINSECONDS");

		// A value that is not stored, or not a number, leaves 0.
		try { Result = Integer.valueOf(visRegistered); } catch (NumberFormatException e) { }

		Log.i("GetValueForceUnlock_ServiceTimeInterval ",	String.valueOf(Result));

		return Result;
	}

	

}
