/*
 * Shows the trip chosen for cancellation and, on confirmation, sends a wsCancelTrip request
 * through NS_Manager_Call_WEB_API_WithDialogue. onCreate reads the trip from the launching intent
 * into vCurrentTripObject, which the handlers and the receiver use later. A receiver waits for the
 * cancel result; it is built in onCreate, registered in onStart and unregistered in onStop. On
 * success it opens B09_SingleTrip_Cancel_Step_2 with the trip ID and the server's message and
 * finishes this screen; on failure it shows an alert.
 */
package com.obrifen.shah.lmb;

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

public class B06_SingleTrip_Cancel_Step_1  extends Lib_ObrifenActivity {

	TextView vTripDetails;
	/**
	 * Expected in the intent under OBJ_vSingleSelectedTripListObject, as B05_SingleTripAction puts
	 * it there; its trip ID goes into the cancel request and on to the next screen.
	 */
	Object_SingleTrip vCurrentTripObject;
	Button vBtnLogin;
	Button vBtnLogout;
	TextView vtxtLoginLogoutdetails;
	String  vRefreshBtnClickStatus  			= "";
	String vServerResponse = "";
	String vAuthentication_Result = "";

	TextView vtv_Pickup_Time, vtv_Start_Desc, vtv_Start_Addr1, vtv_PickPerform,
	vtv_status, vtv_Dropoff_Time, vtv_Dest_Desc, vtv_Dest_Addr1,
	vtv_DropPerform;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setContentView(R.layout.b06_singletrip_cancel_step_1);
         
		fnCreateMasterPage(this,  (ImageView) findViewById(R.id.btnDriverIcon), (TextView) findViewById(R.id.txtDriverName),  (TextView) findViewById(R.id.CompanyName));
         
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

		// The trip object must be present in the extras, because the display code below reads it
		// directly.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {

			extras.getString("TripID");
			vCurrentTripObject = (Object_SingleTrip) extras.getSerializable("OBJ_vSingleSelectedTripListObject");
		}

		vtv_Pickup_Time.setText(vCurrentTripObject.getPickup_Time_WithPrefix());
		vtv_Start_Desc.setText(vCurrentTripObject.vStart_Desc);
		vtv_Start_Addr1.setText(vCurrentTripObject.vStart_Addr1);
		vtv_PickPerform.setText(vCurrentTripObject.vFlag_PickUpPerformed);
		vtv_Dropoff_Time.setText(vCurrentTripObject.getvDropoff_Time_WithPrefix());
		vtv_Dest_Desc.setText(vCurrentTripObject.vDest_Desc);
		vtv_Dest_Addr1.setText(vCurrentTripObject.vDest_Addr1);

//		        Create the receiver for the cancel API response
        fn_Broadcast_Receiver();
	}
 

	/**
	 * Delegates the cancellation to Manager_AnyTrip with the current trip; fnProceedCancel_WebAPI
	 * is a separate handler that sends the request itself.
	 */
	public void fnProceedCancel (View v) {
		try {
		
			Manager_AnyTrip lManager_AnyTrip = new Manager_AnyTrip(this);
			lManager_AnyTrip.fnProceedCancel(vCurrentTripObject);
		} catch (Exception exce) {
			Log.i("fnDuplicateTrip-exce", " 8 " + exce.getMessage());
		}
	}
	
	public void fnProceedCancel_WebAPI (View v) {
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
			
			NS_JSON_Request_ConfirmCancel inputobj =new NS_JSON_Request_ConfirmCancel();
			// Same envelope as the cancel check in B05_SingleTripAction: passenger client ID and
			// trip ID, wrapped by fn_Get_21_Param_Obj under wsCancelTrip and serialised by Gson.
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
					.fn_Get_21_Param_Obj("wsCancelTrip",inputobj);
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

			// Unlike the cancel check, no trip object is handed to the manager; the receiver takes
			// the trip ID from vCurrentTripObject instead.
			NS_Manager_Call_WEB_API_WithDialogue Mgr_Call_WEB_API_WithDialogue=new NS_Manager_Call_WEB_API_WithDialogue(this);
			Mgr_Call_WEB_API_WithDialogue.vInput_JSON = vJsonString ;
			Mgr_Call_WEB_API_WithDialogue.vInput_WEBAPI_URL = vJSONStringData ;
			Mgr_Call_WEB_API_WithDialogue.vInput_WEBAPI_Name = "wsCancelTrip";

			// Nothing is read back here; this screen reacts only when a BROADCAST_10 action
			// reaches its receiver.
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
	 * Builds the receiver only; it acts on a result only while the activity is between onStart and
	 * onStop.
	 */
	public void fn_Broadcast_Receiver() {
		try {
			All_Possible_Broadcast_Receiver = new BroadcastReceiver() {

				@Override
				public void onReceive(Context context_broadcas, Intent intent) {
					Log.i("fn_Broadcast_Receiver BROADCAST_10_CANCEL_API_RESPONSE_RECEIVED", "2");
					try {
						Log.i("fn_Broadcast_Receiver BROADCAST_10_CANCEL_API_RESPONSE_RECEIVED", "3");
						
if (context_broadcas.getString(R.string.BROADCAST_10_CANCEL_API_RESPONSE_RECEIVED).toString().equals(intent.getAction())) {

							Bundle vBundleWithAllData = intent.getExtras();
							// Each extra is read through getSerializable and toString, so a
							// missing key throws and the catch only logs it.
							String vServerResponse				= vBundleWithAllData.getSerializable("Cancel_WS_Response").toString();
							NS_Object_Response_ConfirmCancel vServerResponseObject_ConfirmCancel			= (NS_Object_Response_ConfirmCancel) vBundleWithAllData.getSerializable("Cancel_WS_Return_Param_Object");
							String vAuthLibMessage				= vBundleWithAllData.getSerializable("DM_AUTH_LIC_LAYER_MSG").toString();
							String vLayerRepsonseMessage		= vBundleWithAllData.getSerializable("LAYER_RESP_SUCCESS_FAILURE").toString();
							String vAuthSuccessFailureMessage	= vBundleWithAllData.getSerializable("API_SUCCESS_FAILURE_MSG").toString();

							if(vServerResponse.equals("SUCCESS"))
							{
								Log.i("fn_Broadcast_Receiver BROADCAST_10_CANCEL_API_RESPONSE_RECEIVED", "4.6");
								
								String vCancel_MESSAGE = vServerResponseObject_ConfirmCancel.getLayer_Response_Return_Params().getCANCEL_MESSAGE();
								
								// The next screen gets only the trip ID and CANCEL_MESSAGE, not
								// the whole trip object; the cast before finish() assumes the
								// receiving context is this activity.
								Intent in = new Intent(context_broadcas,B09_SingleTrip_Cancel_Step_2.class);
								in.putExtra("Selected_Trip_ID", vCurrentTripObject.vTrip_ID);
								in.putExtra("Cancel_WS_Message", vCancel_MESSAGE);

								context_broadcas.startActivity(in);
								((B06_SingleTrip_Cancel_Step_1) context_broadcas).finish();
								
							}
							else if (vServerResponse.equals("FAILED"))
							{
								// The auth/licence layer message is shown when non-empty; only an
								// empty DM_AUTH_LIC_LAYER_MSG lets API_SUCCESS_FAILURE_MSG appear.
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
	 * Created in onCreate before onStart registers it, and unregistered in onStop.
	 */
	private BroadcastReceiver All_Possible_Broadcast_Receiver ;
	@Override
	protected void onStart() {
		super.onStart();
		Log.e("SWIPE_ACTIVITY_LC", "On Start .....");

		try {

			// Create Object for Intent Filter
			IntentFilter All_Possible_Broadcast_filter = new IntentFilter();
			All_Possible_Broadcast_filter.addAction(getString(R.string.BROADCAST_10_CANCEL_API_RESPONSE_RECEIVED).toString());

			// Register Receiver with Intent filter
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				// On TIRAMISU and later registration is marked not exported, so only this app's
				// broadcasts arrive; older versions use the two-argument call.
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
			// Pairs with onStart's registration; unregistering a receiver that was never
			// registered throws and is only logged.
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
