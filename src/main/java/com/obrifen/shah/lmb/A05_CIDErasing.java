/*
 * Unregisters the device from the erase screen in one of two ways. RegisterCID hands the whole job
 * to Manager_Unregister. RegisterCID_WebAPI refuses while a passenger is logged in; otherwise it
 * builds a JSON request for wsAndroidLMBUnRegister and runs it through
 * NS_Manager_Call_WEB_API_WithDialogue. The result comes back as a broadcast, which the receiver
 * built in onCreate handles only between onStart and onStop. SUCCESS returns to
 * A01_CIDRegistration with clear-top; FAILED shows the error in an OK alert.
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
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

public class A05_CIDErasing extends Lib_ObrifenActivity 
{
    	/**
    	 * Built once in onCreate and reused by every onStart and onStop pair; it stays null only
    	 * if building it threw.
    	 */
    	private BroadcastReceiver All_Possible_Broadcast_Receiver; 
	String vRefreshBtnClickStatus = ""; 
	TextView vtxtUnregisterDetails;
	String vServerResponse = "";
	String vAuthentication_Result = "";
    
    	@Override
    	protected void onCreate(Bundle savedInstanceState)
    	{
    	    super.onCreate(savedInstanceState);

    	    //Setting the content view to be the layout of the erasing page
    	    setContentView(R.layout.a05_ciderasing );
    	    fnCreateMasterPage(this, (ImageView)findViewById(R.id.btnDriverIcon), (TextView)findViewById(R.id.txtDriverName), (TextView)findViewById(R.id.CompanyName));
    	    
    	    vtxtUnregisterDetails = (TextView)(findViewById(R.id.txtUnregisterDetails));
    	    
    	    // Built here so that onStart, which runs after onCreate, always has a receiver to
    	    // register.
    	    fn_Broadcast_Receiver(); 
    	    
    	} // onCreate
    

//---------------
   
	public void RegisterCID(View view)
	{
		final AlphaAnimation RegisterCID = new AlphaAnimation(1F, 0.8F);
		view.startAnimation(RegisterCID);
		
		try 
		{
			 // Manager_Unregister receives the details TextView so it can write its own messages
			 // there.
			 new Manager_Unregister(this).fnGetDataFromServer(vtxtUnregisterDetails);
		} 
		catch (Exception exp1) 
		{
		    Log.e("Catch ", " Start_RegisterCID msg"+ exp1.getMessage());
		}
		finally 
		{
		    Log.i("Finally ", " Start_RegisterCID");
		}
	} // RegisterCID

  public void RegisterCID_WebAPI(View view)
  {
	  final AlphaAnimation RegisterCID = new AlphaAnimation(1F, 0.8F);
	  view.startAnimation(RegisterCID);

	  try
	  {
		  Log.i("fnGetDataFromServer ", " 1");
		  // Cleared first so an earlier message does not remain on screen while this click is
		  // handled.
		  vtxtUnregisterDetails.setText("");
		  Lib_Obrifen_Common_Util cu01 = new Lib_Obrifen_Common_Util();
		  // Counts records in AndroidFCScanTXN on every click, before and regardless of the login
		  // check.
		  cu01.Get_Records_Cnt_for_GivenTable("AndroidFCScanTXN",this);

		  Manager_Passenger mpp = new Manager_Passenger(this);

		  // A logged-in passenger blocks unregistering: only the message is shown and no request
		  // is sent. isPassengerLogin() is called again for the else branch.
		  if (mpp.isPassengerLogin() == true)
		  {
			  vtxtUnregisterDetails.setText("You need to first logout from application. ");
		  }
		  else if(mpp.isPassengerLogin() == false)
		  {
			  try
			  {
				  try
				  {

					  Gson gson = new Gson();

					  try
					  {
						  super.MakeSucessToggleBeep();
						  NS_JSON_Request_UnRegister  vUnregister = new NS_JSON_Request_UnRegister();

						  String vJsonString = "";

						  Log.i("vJsonString", "Before");
						  NS_JSON_Common_Input_21_Param objHeader = new NS_JSON_Common_Input_21_Param();
						  NS_JSON_Get_21_Param_Obj obj21 = new NS_JSON_Get_21_Param_Obj(this);
						  Log.i("vJsonString", " 1 ");
						  // fn_Get_21_Param_Obj wraps the new unregister request with the API name
						  // and replaces the header object created just above; Gson then
						  // serializes that result.
						  objHeader = obj21.fn_Get_21_Param_Obj("wsAndroidLMBUnRegister", vUnregister);
						  Log.i("vJsonString", " 2 ");
						  vJsonString = gson.toJson(objHeader);

						  Log.i("vJsonString", " 3 ");
						  Log.i("vJsonString", vJsonString);


						  String vCIDRegister_Web_API_URL = getString(R.string.app_LMB_WS_Server_HTTP_Protocol) + "://"
								  + getString(R.string.app_LMB_WS_Server_Web_API_URL) + "/";
						  String vCIDRegister_Web_API_Name = "wsAndroidLMBUnRegister";

						  //Call  Web API
						  NS_Manager_Call_WEB_API_WithDialogue RunAPI = new NS_Manager_Call_WEB_API_WithDialogue(this);
						  // The three input fields are assigned before execute(), so they are in
						  // place when the request runs.
						  RunAPI.vInput_JSON = vJsonString;
						  RunAPI.vInput_WEBAPI_URL = vCIDRegister_Web_API_URL;
						  RunAPI.vInput_WEBAPI_Name = vCIDRegister_Web_API_Name;
						  RunAPI.execute();
					  }
					  catch(Exception exp1)
					  {
						  // These nested catches only log, so a failure before execute() ends the
						  // click with no request and no message to the user.
						  Log.i("REF_LOG", "msg" + exp1.getMessage());    
						  Log.i(" vJsonString  REF_LOG", "msg" + exp1.getMessage());
					  }
				  }
				  catch(Exception exp11)
				  {
					  Log.i("REF_LOG", "msg" + exp11.getMessage());    
				  }
			  }
			  catch(Exception exp12)
			  {
				  Log.i("fnDuplicateTrip-exce", " 8 " + exp12.getMessage());
			  }
		  }

		  Log.i("fnGetDataFromServer ", " 2");
	  }
	  catch(Exception exp1)
	  {
		  Log.e("Catch-fnGetDataFromServer ", " 1" + exp1.getMessage());
	  }
	  finally
	  {
		  Log.i("Finally-fnGetDataFromServer ", " 1");    
	  }
  }//con 
  
  
	/**
	 * Builds the handler for the unregister API result. Each instance of the screen keeps its own
	 * receiver.
	 */
	public void fn_Broadcast_Receiver() 
	 {
	    try
	    {
		    All_Possible_Broadcast_Receiver = new BroadcastReceiver() 
		    {@Override public void onReceive(Context context, Intent intent) 
		    {
	
			Log.i("fn_Broadcast_Receiver BROADCAST_03_UNREGISTER_API_RESPONSE_RECEIVED", "2");
			   
			try
			{
			    Log.i("fn_Broadcast_Receiver BROADCAST_03_UNREGISTER_API_RESPONSE_RECEIVED", "3");
			      
				// The action is checked again inside onReceive, so an intent with any other action
				// is ignored.
				if (context.getString(R.string.BROADCAST_03_UNREGISTER_API_RESPONSE_RECEIVED).toString().equals(intent.getAction())) 
				{
				    Log.i("fn_Broadcast_Receiver BROADCAST_03_UNREGISTER_API_RESPONSE_RECEIVED", "4");
				    Bundle extras = intent.getExtras();
				    // All four extras must be present: a missing one makes toString() throw on
				    // null, and the catch below only logs it.
				    String vUnRegister_WS_Response = extras.getSerializable("UnRegister_WS_Response").toString();
				    String vDM_AUTH_LIC_LAYER_MSG = extras.getSerializable("DM_AUTH_LIC_LAYER_MSG").toString();
				    String vLAYER_RESP_SUCCESS_FAILURE = extras.getSerializable("LAYER_RESP_SUCCESS_FAILURE").toString();
				    String vAPI_SUCCESS_FAILURE_MSG = extras.getSerializable("API_SUCCESS_FAILURE_MSG").toString();
		
				    
				    Log.i("fn_Broadcast_Receiver BROADCAST_03_UNREGISTER_API_RESPONSE_RECEIVED vUnRegister_WS_Response=", vUnRegister_WS_Response);
				    
				    // Responses other than exactly SUCCESS or FAILED fall through and do nothing.
				    if (vUnRegister_WS_Response.equals("SUCCESS"))
				    {
						Intent intent1 = new Intent(context, A01_CIDRegistration.class);
						// FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing
						// A01_CIDRegistration in the task, including this screen, rather than
						// stacking a new registration screen on top.
						intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent1.putExtra("EXIT", true);
			    	    context.startActivity(intent1);
				    }
				    else if (vUnRegister_WS_Response.equals("FAILED"))
				    {
				    	   String vSTRING_TO_DISPLAY="";
				    	   
				     	   // An empty layer message lets the API message through; any non-empty
				     	   // layer message is shown instead.
				     	   if(vDM_AUTH_LIC_LAYER_MSG.equals(""))
                        			   vSTRING_TO_DISPLAY = vAPI_SUCCESS_FAILURE_MSG;
                     			   else
                        			   vSTRING_TO_DISPLAY = vDM_AUTH_LIC_LAYER_MSG;
                     			   
                    			   Lib_ObrifenAlert msgbox = new Lib_ObrifenAlert(context);
                                           msgbox.Build_Show_OK_Alert(context,"Alert ", vSTRING_TO_DISPLAY,"OK");      		   
				    }
				}
				    }
			 catch (Exception exp1) 
			 {
				    Log.e("fn_Broadcast_Receiver Excp_Response01=", exp1.getMessage());
			  }
			}};}catch (Exception exp2) {Log.e("fn_Broadcast_Receiver Excp_Response02=", exp2.getMessage());}
	}
    
    	@Override
	protected void onStart() 
    	{
		super.onStart();

		Log.e("SWIPE_ACTIVITY_LC","On Start .....");

		try 
		{
			IntentFilter myFilter = new IntentFilter();
			myFilter.addAction(getString(R.string.BROADCAST_03_UNREGISTER_API_RESPONSE_RECEIVED).toString());
			// From API 33 the receiver is registered as not exported, so broadcasts from other
			// apps cannot reach it.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
				registerReceiver(All_Possible_Broadcast_Receiver,myFilter,Context.RECEIVER_NOT_EXPORTED);
			else
				registerReceiver(All_Possible_Broadcast_Receiver,myFilter);
		} 
		catch (Exception exp1) 
		{
		    Log.e("SWIPE_ACTIVITY_LC", exp1.getMessage());
		}

    	} // onStart
	
	@Override
	public void onStop() 
	{
	    super.onStop();
	    Log.e("SWIPE_ACTIVITY_LC","On Stop .....");

	    try 
	    {
		  // If registration in onStart failed, unregisterReceiver throws IllegalArgumentException,
		  // which is only logged.
		  if(All_Possible_Broadcast_Receiver != null)
		  { unregisterReceiver(All_Possible_Broadcast_Receiver); }    
	    } 
	    catch (Exception exp1) 
	    {
		Log.e("SWIPE_ACTIVITY_LC","On Pause ....." + exp1.getMessage());
	    } 
	}

	/**
	 * The remaining lifecycle overrides only log after calling the superclass.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		Log.e("SWIPE_ACTIVITY_LC","On Destroy .....");
	}

	@Override
	protected void onRestart() {
	    super.onRestart();
	    Log.e("SWIPE_ACTIVITY_LC","On Restart .....");
	}

	@Override
	protected void onPause() {
	    super.onPause();
	    Log.e("SWIPE_ACTIVITY_LC","On Pause .....");
	}
	
	 
}
