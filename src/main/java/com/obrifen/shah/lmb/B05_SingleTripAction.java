/*
 * Shows one selected trip's pickup and drop-off details and lets the user duplicate it or ask the
 * server whether it may be cancelled. onCreate reads the trip from the launching intent into
 * vCurrentTripObject, which the click handlers and the broadcast receiver all read later. It shows
 * the Duplicate and Cancel buttons only when the matching licence feature value is ENABLE. The
 * cancel check builds a JSON request and runs it through NS_Manager_Call_WEB_API_WithDialogue. A
 * receiver, built in onCreate, registered in onStart and unregistered in onStop, handles the
 * result broadcast and either opens B06_SingleTrip_Cancel_Step_1 or shows an alert.
 */
package com.obrifen.shah.lmb;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

public class B05_SingleTripAction extends Lib_ObrifenActivity {

	TextView vTripDetails;
	/**
	 * Trip passed in by the previous screen under OBJ_vSingleSelectedTripListObject; it is shown
	 * in onCreate and then handed on to the next screen or to the web API manager.
	 */
	Object_SingleTrip vCurrentTripObject;
	Button vBtnLogin;
	Button vBtnLogout;
	Button vbtnDuplicate;
	Button vbtnCancelTrip;
	TextView vtxtLoginLogoutdetails;
	String  vRefreshBtnClickStatus  			= "";
	String vServerResponse = "";
	String vAuthentication_Result = "";

	TextView vtv_Pickup_Time, vtv_Start_Desc, vtv_Start_Addr1,
			vtv_PickPerform, 
			vtv_status, vtv_Dropoff_Time, vtv_Dest_Desc, vtv_Dest_Addr1,
			vtv_DropPerform;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.b05_singletripaction);

		fnCreateMasterPage(this, 
				(ImageView) findViewById(R.id.btnDriverIcon), 
				(TextView) findViewById(R.id.txtDriverName), 
				(TextView) findViewById(R.id.CompanyName));

		vtxtLoginLogoutdetails = (TextView) findViewById(R.id.txtLoginLogoutDetails);

		vtv_Pickup_Time = (TextView) findViewById(R.id.tv_Pickup_Time);
		vtv_Start_Desc = (TextView) findViewById(R.id.tv_Start_Desc);
		vtv_Start_Addr1 = (TextView) findViewById(R.id.tv_Start_Addr1);
		vtv_PickPerform = (TextView) findViewById(R.id.tv_PickPerform);
		vtv_status = (TextView) findViewById(R.id.tv_status);

		vtv_Dropoff_Time = (TextView) findViewById(R.id.tv_Dropoff_Time);
		vtv_Dest_Desc = (TextView) findViewById(R.id.tv_Dest_Desc);
		vtv_Dest_Addr1 = (TextView) findViewById(R.id.tv_Dest_Addr1);
		vtv_DropPerform = (TextView) findViewById(R.id.tv_DropPerform);

		vbtnDuplicate = (Button) findViewById(R.id.btnDuplicate);		
		vbtnCancelTrip = (Button) findViewById(R.id.btnCancelTrip);

		DatabaseHandler objDatabaseHandler  = new DatabaseHandler(getBaseContext());
		//Show or hide Duplicate and Cancel buttons based on licence 
		String vDuplicate_Feature = objDatabaseHandler.GetValueOfNameFromtbl_AndroidRegistration("FEATURE_4_DUPLICATE_TRIP");
		String vCancelTrip_Feature = objDatabaseHandler.GetValueOfNameFromtbl_AndroidRegistration("FEATURE_5_CANCEL_TRIP");
		
		if(vDuplicate_Feature.equalsIgnoreCase("ENABLE"))
		{		
			vbtnDuplicate.setVisibility(View.VISIBLE);
		}
		else if(vDuplicate_Feature.equalsIgnoreCase("DISABLE"))
		{
			vbtnDuplicate.setVisibility(View.GONE);
		}
		else
		{
			// Any other value hides the button
			vbtnDuplicate.setVisibility(View.GONE);
		}

		if(vCancelTrip_Feature.equalsIgnoreCase("ENABLE"))
		{		
			vbtnCancelTrip.setVisibility(View.VISIBLE);
		}
		else if(vCancelTrip_Feature.equalsIgnoreCase("DISABLE"))
		{
			vbtnCancelTrip.setVisibility(View.GONE);
		}
		else
		{
			// Any other value hides the button
			vbtnCancelTrip.setVisibility(View.GONE);
		} 

		// The trip object must be present in the extras, because the setText calls below read it
		// directly.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {

			extras.getString("TripID");
			vCurrentTripObject = (Object_SingleTrip) extras.getSerializable("OBJ_vSingleSelectedTripListObject");
		}

		// Times come from the object's prefixed getters, while descriptions, addresses and the
		// pickup flag are shown as stored fields.
		vtv_Pickup_Time.setText(vCurrentTripObject.getPickup_Time_WithPrefix());
		vtv_Start_Desc.setText(vCurrentTripObject.vStart_Desc);
		vtv_Start_Addr1.setText(vCurrentTripObject.vStart_Addr1);
		vtv_PickPerform.setText(vCurrentTripObject.vFlag_PickUpPerformed);
		vtv_Dropoff_Time.setText(vCurrentTripObject.getvDropoff_Time_WithPrefix());
		vtv_Dest_Desc.setText(vCurrentTripObject.vDest_Desc);
		vtv_Dest_Addr1.setText(vCurrentTripObject.vDest_Addr1);

		// Create the receiver for the "can we cancel" API response
		fn_Broadcast_Receiver();
	}

	/**
	 * Opens B10_Duplicate_Step_1 with the same trip object and finishes this activity, so Back
	 * from the duplicate flow does not return here; any exception is only logged.
	 */
	public void fnDuplicateTrip(View v) {
		try {
			String vTrip_ID = vCurrentTripObject.vTrip_ID;
			Intent in = new Intent(this,
					B10_Duplicate_Step_1.class);
			// Pass the selected trip object to the next activity
			in.putExtra("OBJ_vSingleSelectedTripListObject", vCurrentTripObject);

			startActivity(in);
			finish();

		} catch (Exception exce) {
			Log.i("fnDuplicateTrip-exce", " 8 " + exce.getMessage());
		}
	}

	/**
	 * Hands the cancel check to Manager_AnyTrip with the current trip;
	 * fnCheckCanWeCanelTrip_WebAPI below is a separate handler that builds and sends the request
	 * itself.
	 */
	public void fnCheckCanWeCanelTrip (View v) {
		try {
		
			Manager_AnyTrip lManager_AnyTrip = new Manager_AnyTrip(this);
			lManager_AnyTrip.fnCheckCanWeCanelTrip(vCurrentTripObject);
		} catch (Exception exce) {
			Log.i("fnDuplicateTrip-exce", " 8 " + exce.getMessage());
		}
	}
	
	public void fnCheckCanWeCanelTrip_WebAPI (View v) {
		try {
	 
			
			Gson gson=new Gson();
		    String vJsonString = null;
		    
		    // The inner try catches failures while building or sending the request; the outer one
		    // only covers creating the Gson instance.
		    try {

		    MakeSucessToggleBeep();

			/**
			 * 1.0 Getting Passenger Object from DB	 
			 * */

		Manager_Passenger vPassengerManagerObject = new Manager_Passenger(this); 
		NS_Manager_Passenger Mgr_Passenger=new NS_Manager_Passenger(this);
			
			NS_JSON_Request_CanWeCancelTrip inputobj =new NS_JSON_Request_CanWeCancelTrip();
			// The request carries just the passenger client ID from Manager_Passenger and the trip
			// ID; fn_Get_21_Param_Obj then wraps it under the API name wsCanWeCancelGivenTrip, and
			// Gson serialises the wrapper, not the bare request.
			inputobj.setPASSENGER_ID(vPassengerManagerObject.getPASSENGER_CLIENTID());  
			inputobj.setTripID(vCurrentTripObject.vTrip_ID) ;
												
			/*
			 * Wrap the request object in the common 21-parameter object
			 * and convert it to JSON
			 */
			Log.i("vJsonString", "Before");
			NS_JSON_Common_Input_21_Param inputobjForAuthentication = new NS_JSON_Common_Input_21_Param();
			NS_JSON_Get_21_Param_Obj getInputParam21 = new NS_JSON_Get_21_Param_Obj(
					this);
			Log.i("vJsonString", " 1 ");
			inputobjForAuthentication = getInputParam21
					.fn_Get_21_Param_Obj("wsCanWeCancelGivenTrip",inputobj);
			Log.i("vJsonString", " 2 ");
			vJsonString = gson.toJson(inputobjForAuthentication);
			Log.i("vJsonString", " 3 ");
			Log.i("vJsonString", vJsonString);
			
			/**
			 * Constructing the complete URL, creating the
			 * AsyncTask object and executing it
			 */ 
			
			String vJSONStringData = getString(R.string.app_LMB_WS_Server_HTTP_Protocol).toString()  
										+ "://"
										+ getString(R.string.app_LMB_WS_Server_Web_API_URL).toString()
										+ "/";

			NS_Manager_Call_WEB_API_WithDialogue Mgr_Call_WEB_API_WithDialogue=new NS_Manager_Call_WEB_API_WithDialogue(this);
			Mgr_Call_WEB_API_WithDialogue.vInput_JSON = vJsonString ;
			Mgr_Call_WEB_API_WithDialogue.vInput_WEBAPI_URL = vJSONStringData ;
			Mgr_Call_WEB_API_WithDialogue.vInput_WEBAPI_Name = "wsCanWeCancelGivenTrip";
			
//			Pass this Instance of Trip, which user has selected, to Manager => to pass trip ID to next activity			
//			Make it available in ReceiverMethod, to pass it to next activity
			Mgr_Call_WEB_API_WithDialogue.Mgr_vCurrentTripObject = vCurrentTripObject ;

			// Nothing is read back here; the screen reacts only through the receiver built in
			// fn_Broadcast_Receiver, when a BROADCAST_09 action arrives.
			Mgr_Call_WEB_API_WithDialogue.execute() ;

		} catch (Exception e) {
			Log.i("REF_LOG", "msg" + e.getMessage()); 
			Log.i(" vJsonString  REF_LOG", "msg" + e.getMessage());
		}
	
		} catch (Exception exce) {
			Log.i("fnDuplicateTrip-exce", " 8 " + exce.getMessage());
		}
	}
	
	/**
	 * Builds the receiver only; because it is registered in onStart and unregistered in onStop, a
	 * response is acted on only while the activity is started.
	 */
	public void fn_Broadcast_Receiver() {
		try {
			All_Possible_Broadcast_Receiver = new BroadcastReceiver() {

				@Override
				public void onReceive(Context context_broadcas, Intent intent) {
					Log.i("fn_Broadcast_Receiver BROADCAST_09_CANWECANCEL_API_RESPONSE_RECEIVED", "2");
					try {
						Log.i("fn_Broadcast_Receiver BROADCAST_09_CANWECANCEL_API_RESPONSE_RECEIVED", "3");
						
// Any broadcast whose action differs from the BROADCAST_09 string resource is ignored.
if (context_broadcas.getString(R.string.BROADCAST_09_CANWECANCEL_API_RESPONSE_RECEIVED).toString().equals(intent.getAction())) {

							Log.i("fn_Broadcast_Receiver BROADCAST_09_CANWECANCEL_API_RESPONSE_RECEIVED", "4");
							
							Bundle vBundleWithAllData = intent.getExtras();
							// Every extra is read with getSerializable and toString, so a missing
							// key throws and the catch below only logs it, leaving the screen
							// unchanged.
							String vServerResponse				= vBundleWithAllData.getSerializable("CanWeCancel_WS_Response").toString();
							NS_Object_Response_CanWeCancel vServerResponseObject_CanWeCancel			= (NS_Object_Response_CanWeCancel) vBundleWithAllData.getSerializable("CanWeCancel_WS_Return_Param_Object");
							String vAuthLibMessage				= vBundleWithAllData.getSerializable("DM_AUTH_LIC_LAYER_MSG").toString();
							String vLayerRepsonseMessage		= vBundleWithAllData.getSerializable("LAYER_RESP_SUCCESS_FAILURE").toString();
							String vAuthSuccessFailureMessage	= vBundleWithAllData.getSerializable("API_SUCCESS_FAILURE_MSG").toString();

							if(vServerResponse.equals("SUCCESS"))
							{
								String vIS_CANCELLATION_ALLOWED = vServerResponseObject_CanWeCancel.getLayer_Response_Return_Params().getIS_CANCELLATION_ALLOWED();
								//Here  Possible 2 values are CANCELLATION_ALLOWED or CANCELLATION_NOT_ALLOWED
								String vCancel_MESSAGE = vServerResponseObject_CanWeCancel.getLayer_Response_Return_Params().getCANCEL_MESSAGE();
								
								// On CANCELLATION_ALLOWED the same trip object goes to
								// B06_SingleTrip_Cancel_Step_1 and this activity is finished, the
								// cast assuming onReceive gets this activity as its context; on
								// CANCELLATION_NOT_ALLOWED the server's CANCEL_MESSAGE is shown,
								// and any other value does nothing.
								if(vIS_CANCELLATION_ALLOWED.equals("CANCELLATION_ALLOWED"))
								{
									Intent in = new Intent(context_broadcas, B06_SingleTrip_Cancel_Step_1.class)
									.putExtra("OBJ_vSingleSelectedTripListObject", vCurrentTripObject);
									context_broadcas.startActivity(in);
									((Activity) context_broadcas).finish();
								}
								else if(vIS_CANCELLATION_ALLOWED.equals("CANCELLATION_NOT_ALLOWED"))
								{
									new Lib_ObrifenAlert(context_broadcas).Build_Show_OK_Alert(context_broadcas, "Alert ", vCancel_MESSAGE, "OK");
								}
								
							}
							else if (vServerResponse.equals("FAILED"))
							{
								// A non-empty auth/licence layer message takes priority; for
								// example, an empty DM_AUTH_LIC_LAYER_MSG with
								// API_SUCCESS_FAILURE_MSG "Invalid trip" shows "Invalid trip".
								String vMsgToDisplay = vAuthLibMessage.equals("") ? vAuthSuccessFailureMessage : vAuthLibMessage ; 
								new Lib_ObrifenAlert(context_broadcas).Build_Show_OK_Alert(context_broadcas, "Alert ", vMsgToDisplay, "OK");
							}
						}

					} catch (Exception e) {
						Log.e("fn_Broadcast_Receiver Excp_Response01=", e.getMessage());
					}
				}
			};
		} catch (Exception e) {
			Log.e("fn_Broadcast_Receiver Excp_Response02=", e.getMessage());
		}
	}
	
	/**
	 * Set by fn_Broadcast_Receiver in onCreate, so it exists before onStart registers it and
	 * onStop unregisters it.
	 */
	private BroadcastReceiver All_Possible_Broadcast_Receiver ;
	@Override
	protected void onStart() {
		super.onStart();
		Log.e("SWIPE_ACTIVITY_LC", "On Start .....");

		try {

			// Create Object for Intent Filter
			IntentFilter All_Possible_Broadcast_filter = new IntentFilter();
			All_Possible_Broadcast_filter.addAction(getString(R.string.BROADCAST_09_CANWECANCEL_API_RESPONSE_RECEIVED).toString());

			// Register Receiver with Intent filter
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				// On TIRAMISU and later the receiver is registered as not exported, so only this
				// app's broadcasts reach it; earlier versions have no such flag and use the
				// two-argument call.
				registerReceiver(All_Possible_Broadcast_Receiver, All_Possible_Broadcast_filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				registerReceiver(All_Possible_Broadcast_Receiver, All_Possible_Broadcast_filter);
			}

		} catch (Exception exce) {
			Log.e("SWIPE_ACTIVITY_LC", exce.getMessage());
		}

	}

	@Override
	public void onStop() {
		super.onStop();
		Log.e("SWIPE_ACTIVITY_LC", "On Stop .....");
		try {
			// Pairs with the registration in onStart; if that registration failed,
			// unregisterReceiver throws and the catch only logs it.
			if (All_Possible_Broadcast_Receiver != null) {
				unregisterReceiver(All_Possible_Broadcast_Receiver);
			}
		} catch (Exception exce) {
			Log.e("SWIPE_ACTIVITY_LC", "On Pause ....." + exce.getMessage());
		}
	}
	

	@Override
	protected void onDestroy() {
		// Only logs; receiver cleanup is done in onStop.
		super.onDestroy();
		Log.e("SWIPE_ACTIVITY_LC", "On Destroy .....");
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		Log.e("SWIPE_ACTIVITY_LC", "On Restart .....");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Log.e("SWIPE_ACTIVITY_LC", "On Pause .....");
	}

}
