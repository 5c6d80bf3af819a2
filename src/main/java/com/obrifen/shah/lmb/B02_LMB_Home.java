/*
 * Runs the passenger home screen. onCreate fills the shared header, greets the passenger by name,
 * and shows each of three feature buttons only when its stored registration flag reads ENABLE.
 * Button handlers do one of three things: open AndroidServerDelegate with an action tag, hand the
 * work to Manager_AnyTrip, or build a JSON request and pass it to
 * NS_Manager_Call_WEB_API_WithDialogue. A single broadcast receiver is built in onCreate and
 * registered only between onStart and onStop. It matches the action of each reply and, on SUCCESS,
 * opens a result screen with the returned fields, or, on FAILED, shows an OK alert. Most handlers
 * catch exceptions and only log them, so a failure leaves the screen unchanged.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

/**
 * Inherits fnCreateMasterPage and MakeSucessToggleBeep from Lib_ObrifenActivity; both are called
 * below with this activity.
 */
public class B02_LMB_Home extends Lib_ObrifenActivity {
	
	/**
	 * The string values of these action tags travel in the intent, not the constant names; for
	 * example, vAction_1_WhereIsMyBus sends "WhereIsMyRide".
	 */
	static final String vAction_1_WhereIsMyBus ="WhereIsMyRide";
	static final String vAction_2_AnyTripsForToday ="AnyTripsForToday";
	static final String vAction_3_LocateMyBus="LocateMyBus";
	static final String vAction_4_GetFareCardBalance ="GetFareCardBalance";
	/**
	 * Extra key under which every action tag is placed when AndroidServerDelegate is started.
	 */
	static final String vCUSTOMTITLE="ActionTaken";	
	String vRefreshBtnClickStatus="";
	String vServerResponse="";
	String vAuthentication_Result="";
	TextView txtWelcomeMsg;
	Button vbtnAnyTrip4Today;
	Button vbtnFarecareBalance;
	Button vbtnWhereIsMyBus;
	Button vBtnLogout;
    EditText vEditText,vUserName,vPassword,vVehicleNum;
    Button vBtnLogin;
    
	/**
	 * Stays null until fn_Broadcast_Receiver runs in onCreate; onStop checks for null before
	 * unregistering.
	 */
	private BroadcastReceiver All_Possible_Broadcast_Receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call, or the lookups return null and the
		// setText and setVisibility calls below throw.
		setContentView(R.layout.b02_lmb_home);
		// Hands the header icon and two text views from this layout to the shared master-page
		// setup.
		fnCreateMasterPage(B02_LMB_Home.this,
				 (ImageView)findViewById(R.id.btnDriverIcon),
				 (TextView)findViewById(R.id.txtDriverName),
				 (TextView)findViewById(R.id.CompanyName));
		// Supplies the signed-in passenger's details; for a passenger named Ana, the greeting
		// reads "Welcome Ana".
		Manager_Passenger mPassenger = new Manager_Passenger(B02_LMB_Home.this);
		 
		this.txtWelcomeMsg=(TextView)findViewById(R.id.txtWelcomeMsg);
		this.txtWelcomeMsg 	.setText("Welcome "+mPassenger.getPASSENGER_FULLNAME());
		vbtnAnyTrip4Today = (Button) findViewById(R.id.btnAnyTrip4Today);
		vbtnFarecareBalance = (Button) findViewById(R.id.btnFarecareBalance);
		vbtnWhereIsMyBus = (Button) findViewById(R.id.btnWhereIsMyBus);
		// Reads per-install feature flags by name from the registration table; each of the three
		// flags below controls one button.
		DatabaseHandler mDatabaseHandler = new DatabaseHandler(getBaseContext());
		
		String FEATURE_1_ANY_TRIP = mDatabaseHandler.GetValueOfNameFromtbl_AndroidRegistration("FEATURE_1_ANY_TRIP");
		String FEATURE_2_FARE_BALANCE = mDatabaseHandler.GetValueOfNameFromtbl_AndroidRegistration("FEATURE_2_FARE_BALANCE");
		String FEATURE_3_WHERE_IS_MY_BUS = mDatabaseHandler.GetValueOfNameFromtbl_AndroidRegistration("FEATURE_3_WHERE_IS_MY_BUS");

				// The comparison ignores case, so "Enable" also shows the button. "DISABLE" and
				// any other value, including an empty string, hide it with GONE, which also
				// removes its space from the layout. The flag must not be null, because
				// equalsIgnoreCase is called on it.
				if (FEATURE_1_ANY_TRIP.equalsIgnoreCase("ENABLE")) {
					vbtnAnyTrip4Today.setVisibility(View.VISIBLE);
				} else if (FEATURE_1_ANY_TRIP.equalsIgnoreCase("DISABLE")) {
					vbtnAnyTrip4Today.setVisibility(View.GONE);
				} else {
					// default 
					vbtnAnyTrip4Today.setVisibility(View.GONE);
				}
				
				// Same rule for the fare-card balance button: only a case-insensitive ENABLE makes
				// it visible.
				if (FEATURE_2_FARE_BALANCE.equalsIgnoreCase("ENABLE")) {
					vbtnFarecareBalance.setVisibility(View.VISIBLE);
				} else if (FEATURE_2_FARE_BALANCE.equalsIgnoreCase("DISABLE")) {
					vbtnFarecareBalance.setVisibility(View.GONE);
				} else {
					// default 
					vbtnFarecareBalance.setVisibility(View.GONE);
				}
				
				// Same rule for the where-is-my-bus button.
				if (FEATURE_3_WHERE_IS_MY_BUS.equalsIgnoreCase("ENABLE")) {
					vbtnWhereIsMyBus.setVisibility(View.VISIBLE);
				} else if (FEATURE_3_WHERE_IS_MY_BUS.equalsIgnoreCase("DISABLE")) {
					vbtnWhereIsMyBus.setVisibility(View.GONE);
				} else {
					// default 
					vbtnWhereIsMyBus.setVisibility(View.GONE);
				}
				
				
		
		fn_Broadcast_Receiver();
	}// /////////// OnCreate End
	
	/**
	 * Its public void (View) signature fits an android:onClick layout attribute. It starts
	 * AndroidServerDelegate tagged AnyTripsForToday and shows the toast as soon as startActivity
	 * returns, without waiting for any result.
	 */
	public void fnAnyTrip(View view) {
	    try{
			 	Intent v = new Intent(getBaseContext(), AndroidServerDelegate.class);
		        v.putExtra(vCUSTOMTITLE, vAction_2_AnyTripsForToday);
		        startActivity(v);
		        
		        Toast.makeText(this, "Any trip!!! =)" ,Toast.LENGTH_LONG).show();
	    }
	    catch(Exception e)
	    {
	    	 // Any exception from building or starting the intent is only logged; no message
	    	 // reaches the user.
	    	 Log.e("Catch "," fnCallJSON msg" + e.getMessage()) ;
	    }
	    finally
	    {
	    	// Runs after both success and failure, so this line is logged on every click.
	    	Log.i("Finally "," fnCallJSON") ;
	    }
	}
	
	/**
	 * Plays the success beep first, then passes all trip lookup work to Manager_AnyTrip, which is
	 * built with this activity as its context.
	 */
	public void fnAnytripListView(View view) {
		try {
			MakeSucessToggleBeep();
			
			Manager_AnyTrip mManagerAnyTrip=new Manager_AnyTrip(B02_LMB_Home.this);
			mManagerAnyTrip.fnAnyTrip();
		
		}catch (Exception e) {
			Log.i("REF_LOG", "msg"+e.getMessage());
		}
	}
	/**
	 * The outer catch only sees failures outside the inner try, which here means the Gson
	 * constructor; everything from the beep to execute is handled by the inner catch.
	 */
	public void fnAnytripListView_WEBAPI(View view) {
		String vJsonString="";
		Gson gson=null;
		try {
			
			
			//data to Gson
			
		    gson=new Gson();
			
			try{
			
			MakeSucessToggleBeep();
			
			Manager_Passenger mPassenger=new Manager_Passenger(B02_LMB_Home.this); 			
			
			NS_JSON_Request_AnyTripForToday mRequest_AnyTripForToday=new NS_JSON_Request_AnyTripForToday();
			
			// The passenger client id is the only field set on the request before it is wrapped.
			mRequest_AnyTripForToday.setPASSENGER_ID(mPassenger.getPASSENGER_CLIENTID());
			
			 
			 Log.i("vJsonString", "Before");
			 NS_JSON_Common_Input_21_Param mCommon_Input=new NS_JSON_Common_Input_21_Param();
			 NS_JSON_Get_21_Param_Obj m21_Params=new NS_JSON_Get_21_Param_Obj(B02_LMB_Home.this);
			 Log.i("vJsonString", " 1 ");
			  // Wraps the request with the service name "wsAnyTripForToday" and replaces the empty
			  // wrapper created two lines above.
			  mCommon_Input=m21_Params.fn_Get_21_Param_Obj("wsAnyTripForToday", mRequest_AnyTripForToday);
			 Log.i("vJsonString", " 2 ");
			  // The JSON text produced from the wrapper is what gets handed to the web call.
			  vJsonString=gson.toJson(mCommon_Input);
			 Log.i("vJsonString", " 3 ");
			//android build json response
			 Log.i("vJsonString", vJsonString);
			 String vHTTP_vServer_WebAPI_URL="";
			 
			 vHTTP_vServer_WebAPI_URL=
					 getString(R.string.app_LMB_WS_Server_HTTP_Protocol).toString()+
					 "://"+
					 getString(R.string.app_LMB_WS_Server_Web_API_URL).toString()+"/";
			 
						 // The async caller receives the JSON, base URL and service name through
						 // public fields, all of which are set before execute. This method returns
						 // right after execute and reads no reply.
						 NS_Manager_Call_WEB_API_WithDialogue mAsy= new NS_Manager_Call_WEB_API_WithDialogue(B02_LMB_Home.this);
			 
			 mAsy.vInput_JSON=vJsonString;
			 mAsy.vInput_WEBAPI_URL=vHTTP_vServer_WebAPI_URL;
			 mAsy.vInput_WEBAPI_Name="wsAnyTripForToday";
			 
			mAsy.execute();
						
			}catch (Exception e) {
				Log.i("REF_LOG", "msg"+e.getMessage());
				Log.i(" vJsonString  REF_LOG", "msg"+e.getMessage());
			}
		
		}catch (Exception e) {
			Log.i("REF_LOG", "msg"+e.getMessage());
		}
		
	}
	
	public void fnFarecardBalance(View view) {
		try{
			MakeSucessToggleBeep();
		Manager_AnyTrip mManagerAnyTrip=new Manager_AnyTrip(B02_LMB_Home.this);
		   mManagerAnyTrip.fnFarecardBalance();
		}catch (Exception e) {
			Log.i("REF_LOG", "msg"+e.getMessage());
		}
	}
	/**
	 * Follows the same steps as fnAnytripListView_WEBAPI, but with a fare-card request and the
	 * service name "wsFareCardBalance". Gson is built before the try, so only one catch is needed.
	 */
	public void fnFarecardBalance_WEBAPI(View view) {
		String vJsonString="";
		Gson gson=null;
		
		//data to Gson
		
		  gson=new Gson();
		
		try {
			
			MakeSucessToggleBeep();
			
			Manager_Passenger mPassenger=new Manager_Passenger(B02_LMB_Home.this); 			
			
			NS_JSON_Request_FarecardBalance mRequest_FarecardBalance=new NS_JSON_Request_FarecardBalance();
			
			// As with the trip request, only the passenger client id is filled in.
			mRequest_FarecardBalance.setPASSENGER_ID(mPassenger.getPASSENGER_CLIENTID());
			
		
			 
			 Log.i("vJsonString", "Before");
			 NS_JSON_Common_Input_21_Param mCommon_Input=new NS_JSON_Common_Input_21_Param();
			 NS_JSON_Get_21_Param_Obj m21_Params=new NS_JSON_Get_21_Param_Obj(B02_LMB_Home.this);
			 Log.i("vJsonString", " 1 ");
			  // The service name passed here has to match the one set on the async caller below.
			  mCommon_Input=m21_Params.fn_Get_21_Param_Obj("wsFareCardBalance", mRequest_FarecardBalance);
			 Log.i("vJsonString", " 2 ");
			  vJsonString=gson.toJson(mCommon_Input);
			 Log.i("vJsonString", " 3 ");
			 Log.i("vJsonString", vJsonString);
			 String vHTTP_vServer_WebAPI_URL="";
			 
			 vHTTP_vServer_WebAPI_URL=
					 getString(R.string.app_LMB_WS_Server_HTTP_Protocol).toString()+
					 "://"+
					 getString(R.string.app_LMB_WS_Server_Web_API_URL).toString()+"/";
			 
			 // A new caller is built on every click, with its three inputs set before execute.
			 NS_Manager_Call_WEB_API_WithDialogue mAsy= new NS_Manager_Call_WEB_API_WithDialogue(B02_LMB_Home.this);
			 
			 mAsy.vInput_JSON=vJsonString;
			 mAsy.vInput_WEBAPI_URL=vHTTP_vServer_WebAPI_URL;
			 mAsy.vInput_WEBAPI_Name="wsFareCardBalance";
			 
			mAsy.execute();
						
			}catch (Exception e) {
				Log.i("REF_LOG", "msg"+e.getMessage());
				Log.i(" vJsonString  REF_LOG", "msg"+e.getMessage());
			}
		
		
		
	}
	
	/**
	 * Beeps, then passes the bus lookup to Manager_AnyTrip.fnWhereIsMyBus.
	 */
	public void fnWhereIsMyBus(View view) {
		try{
			MakeSucessToggleBeep();
		Manager_AnyTrip mManagerAnyTrip=new Manager_AnyTrip(B02_LMB_Home.this);
		mManagerAnyTrip.fnWhereIsMyBus();
		}catch (Exception e) {
			Log.i("REF_LOG", "msg"+e.getMessage());
		}
	}
	
	/**
	 * Opens AndroidServerDelegate tagged "WhereIsMyRide"; a failure to start is only logged.
	 */
	public void ShowMeMap(View view) {
		try{
	Intent v = new Intent(getBaseContext(), AndroidServerDelegate.class); 
      v.putExtra(vCUSTOMTITLE, vAction_1_WhereIsMyBus);
       startActivity(v);
		}catch (Exception e) {
			Log.i("REF_LOG", "msg"+e.getMessage());
		}
	}
	
	/**
	 * Opens AndroidServerDelegate tagged GetFareCardBalance; it sets no other extras.
	 */
	public void getfarecardbalance(View view) {
		try{
		Intent v = new Intent(getBaseContext(), AndroidServerDelegate.class); 
		   v.putExtra(vCUSTOMTITLE, vAction_4_GetFareCardBalance);
	       startActivity(v);			
		}catch (Exception e) {
			Log.i("REF_LOG", "msg"+e.getMessage());
		}
	}
	
	
	
	
	
	// One receiver handles all web API response broadcasts
	
	public void fn_Broadcast_Receiver() {
		
		// This catch only covers building the anonymous receiver; errors while handling a
		// broadcast go to the inner catch in onReceive.
		try {
			
			 // Each instance of this screen builds its own receiver when onCreate runs.
			 // onStart registers it and onStop unregisters it, so it only reacts while this screen
			 // is visible. It must be built before onStart, which onCreate guarantees.
			 All_Possible_Broadcast_Receiver = new BroadcastReceiver() {
			// Runs once for each delivered broadcast. It compares the intent action with three
			// string resources; an action that matches none does nothing. Each branch reads an
			// outcome string, the auth/license layer message and the API message from the extras.
			@Override
			public void onReceive(Context context, Intent intent) {
				
					
					Log.i("fn_Broadcast_Receiver BROADCAST_07_ANYTRIP_FOR_TODAY_API_RESPONSE_RECEIVED", "2");
				
				
	try {
				
				Log.i("fn_Broadcast_Receiver BROADCAST_07_ANYTRIP_FOR_TODAY_API_RESPONSE_RECEIVED", "3");
			

				// Action names come from string resources and must match the ones added to the
				// filter in onStart, or the broadcast is never delivered here.
				if(context.getString(R.string.BROADCAST_07_ANYTRIP_FOR_TODAY_API_RESPONSE_RECEIVED).toString().equals(intent.getAction()))
	    				{	
					Log.i("fn_Broadcast_Receiver BROADCAST_07_ANYTRIP_FOR_TODAY_API_RESPONSE_RECEIVED", "4");
					
	    			 Bundle extras = intent.getExtras();
	    			 
	    			
	    			 // Each value is read with getSerializable(...).toString(), so every key must
	    			 // be present. A missing key throws, and the exception is logged by the catch
	    			 // at the end of onReceive.
	    			 String vAnyTripForToday_WS_Response=extras.getSerializable("AnyTripForToday_WS_Response").toString();
	    			 
	    			 String vDM_AUTH_LIC_LAYER_MSG=extras.getSerializable("DM_AUTH_LIC_LAYER_MSG").toString();
		    		 String vLAYER_RESP_SUCCESS_FAILURE =extras.getSerializable("LAYER_RESP_SUCCESS_FAILURE").toString();
		    		 String vAPI_SUCCESS_FAILURE_MSG =extras.getSerializable("API_SUCCESS_FAILURE_MSG").toString();
	    			 
		    		 // response received .. take it out and process it
		    		 
		    		 Log.i("fn_Broadcast_Receiver BROADCAST_07_ANYTRIP_FOR_TODAY_API_RESPONSE_RECEIVED vAnyTripForToday_WS_Response=", vAnyTripForToday_WS_Response); 
	    			 
	    			 
	    			 
	    			 // Only an exact "SUCCESS" or "FAILED" triggers an action; any other value,
	    			 // such as "success", is ignored.
	    			 if ( vAnyTripForToday_WS_Response.equals("SUCCESS"))
	    			{
	    				
	    				 // On success, the trip list screen is opened with no extras, using the
	    				 // context passed to onReceive.
	    				 Intent mIntent_ExistingTrips = new Intent(context, R01_AnyTripDb.class);
	                        
	    			 context.startActivity(mIntent_ExistingTrips);	
					 
	    			}// If (result == "SUCCESS")
	     			else if (vAnyTripForToday_WS_Response.equals("FAILED")) 
	    			{
	                        
						    // Show Popup or TextView that its failed .. 	    				
	                        
		    				String vAlertMessage="";
		    				
		    				// The alert prefers the auth/license layer message. For example, if
		    				// that message is "" and the API message is "No trips", the alert
		    				// shows "No trips".
		    				if (!vDM_AUTH_LIC_LAYER_MSG.equals("")) {
								vAlertMessage= vDM_AUTH_LIC_LAYER_MSG;
		    				}else
		    				{
		    				vAlertMessage= vAPI_SUCCESS_FAILURE_MSG;
		    				}
		    				

		    				Lib_ObrifenAlert myLib=new Lib_ObrifenAlert(context);
		    				myLib.Build_Show_OK_Alert(context, "Alert ", vAlertMessage, "OK");	
	    		
	    			}// else (result==failed)
	        		
	    		}
				//GetFareCardBalance
				
				else if (context.getString(R.string.BROADCAST_11_FARECARD_BALANCE_API_RESPONSE_RECEIVED).toString().equals(intent.getAction()))
				{
					
					Log.i("fn_Broadcast_Receiver BROADCAST_11_FARECARD_BALANCE_API_RESPONSE_RECEIVED", "4");
					
	    			 Bundle extras = intent.getExtras();
	    			 
	    			
	    			 String vFareCardBalance_WS_Response=extras.getSerializable("FareCardBalance_WS_Response").toString();
	    			 
	    			 
	    			 String vDM_AUTH_LIC_LAYER_MSG=extras.getSerializable("DM_AUTH_LIC_LAYER_MSG").toString();
		    		 String vLAYER_RESP_SUCCESS_FAILURE =extras.getSerializable("LAYER_RESP_SUCCESS_FAILURE").toString();
		    		 String vAPI_SUCCESS_FAILURE_MSG =extras.getSerializable("API_SUCCESS_FAILURE_MSG").toString();
	    			 
		    		 // The cast result object is read on every reply but only used in the SUCCESS
		    		 // branch.
		    		 NS_Object_Farecard_Balance_RecordSet mRecordSet= 
		    					(NS_Object_Farecard_Balance_RecordSet)extras.
		    					getSerializable("FareCardBalance_WS_Return_Param_Object");
		    			
		    		
	    			 
	    			 
	    			 if ( vFareCardBalance_WS_Response.equals("SUCCESS"))
	    			{
	    				
	    				
	    				// Only the server time is passed on, under "FC_Bal_ServerTime", to the
	    				// balance screen.
	    				String vSERVER_DATETIME= mRecordSet.getLayer_Response_Return_Params().getSERVER_DATETIME();		    		

	            			Intent mIntent_ExistingTrips = new Intent(context, B08_FareCardBalance.class);	
	            			    				
		                	mIntent_ExistingTrips.putExtra("FC_Bal_ServerTime",vSERVER_DATETIME);
		           	   
	    		       context.startActivity(mIntent_ExistingTrips);	
					 
	    			}// If (result == "SUCCESS")
	     			else if (vFareCardBalance_WS_Response.equals("FAILED")) 
	    			{
	    				
	    				
						    // Show Popup or TextView that its failed .. 	    				
	                        
		    				String vAlertMessage="";
		    				
		    				// Uses the same fallback as the trip reply: an empty layer message
		    				// means the API message is shown.
		    				if (!vDM_AUTH_LIC_LAYER_MSG.equals("")) {
								vAlertMessage= vDM_AUTH_LIC_LAYER_MSG;
		    				}else
		    				{
		    				vAlertMessage= vAPI_SUCCESS_FAILURE_MSG;
		    				}
		    				

		    				Lib_ObrifenAlert myLib=new Lib_ObrifenAlert(context);
		    				myLib.Build_Show_OK_Alert(context, "Alert ", vAlertMessage, "OK");	
	    		
	    			}// else (result==failed)
	    			 
				}
			
			//WhereIsMyBus
			else if (context.getString(R.string.BROADCAST_13_WhereIsMyBus_API_RESPONSE_RECEIVED).toString().equals(intent.getAction()))
			{
				
				Log.i("fn_Broadcast_Receiver BROADCAST_13_WhereIsMyBus_API_RESPONSE_RECEIVED", "4");
				
    			 Bundle extras = intent.getExtras();
    			 
    			
    			 String vWhereIsMyBus_WS_Response=extras.getSerializable("WhereIsMyBus_WS_Response").toString();
    			 
    			 
    			 String vDM_AUTH_LIC_LAYER_MSG=extras.getSerializable("DM_AUTH_LIC_LAYER_MSG").toString();
	    		 String vLAYER_RESP_SUCCESS_FAILURE =extras.getSerializable("LAYER_RESP_SUCCESS_FAILURE").toString();
	    		 String vAPI_SUCCESS_FAILURE_MSG =extras.getSerializable("API_SUCCESS_FAILURE_MSG").toString();
    			 
	    		 // As with the fare-card reply, this object is only used when the outcome is
	    		 // SUCCESS.
	    		 NS_Object_Response_WhereIsMyBus mRecordSet= 
	    					(NS_Object_Response_WhereIsMyBus)extras.
	    					getSerializable("WhereIsMyBus_WS_Return_Param_Object");
	    			
	    		
    			 
    			 
    			 if ( vWhereIsMyBus_WS_Response.equals("SUCCESS"))
    			{
    				
    				
    				// Four fields from the return parameters are copied into the bus location
    				// intent; the result screen has to read them under the keys MAP_URL, BUS_NO,
    				// BUS_AVL_TIME and DISCLAIMER_TEXT.
    				String vGoogle_Map_URL= mRecordSet.getLayer_Response_Return_Params().getGOOGLE_MAP_IMAGE_URL();
    				String vBUS_NO  =mRecordSet.getLayer_Response_Return_Params().getBUS_NO();
    				String vBUS_AVL_TIME  =mRecordSet.getLayer_Response_Return_Params().getBUS_AVL_TIME();
    				String vDISCLAIMER_TEXT  =mRecordSet.getLayer_Response_Return_Params().getLMB_DISCLAIMER_TEXT();
    				
    				 Intent mIntent_BUS_LOC = new Intent(context, B07_WhereIsBus.class);
            			    				
                        mIntent_BUS_LOC.putExtra("MAP_URL", vGoogle_Map_URL);
                        mIntent_BUS_LOC.putExtra("BUS_NO", vBUS_NO);
                     
                       mIntent_BUS_LOC.putExtra("BUS_AVL_TIME", vBUS_AVL_TIME);
                       
                       mIntent_BUS_LOC.putExtra("DISCLAIMER_TEXT", vDISCLAIMER_TEXT);
                       
                       
       		       context.startActivity(mIntent_BUS_LOC);	
				 
    			}// If (result == "SUCCESS")
     			else if (vWhereIsMyBus_WS_Response.equals("FAILED")) 
    			{
    				
    				
					    // Show Popup or TextView that its failed .. 	    				
                        
	    				String vAlertMessage="";
	    				
	    				// Uses the same alert text choice as the other two FAILED branches.
	    				if (!vDM_AUTH_LIC_LAYER_MSG.equals("")) {
							vAlertMessage= vDM_AUTH_LIC_LAYER_MSG;
	    				}else
	    				{
	    				vAlertMessage= vAPI_SUCCESS_FAILURE_MSG;
	    				}
	    				

	    				Lib_ObrifenAlert myLib=new Lib_ObrifenAlert(context);
	    				myLib.Build_Show_OK_Alert(context, "Alert ", vAlertMessage, "OK");	
    		
    			}// else (result==failed)
    			 
			
			
			}
			}
			catch (Exception e) {
				// Any exception while unpacking or acting on a reply ends up here, and the screen
				// stays as it was.
				Log.e("fn_Broadcast_Receiver Excp_Response01=" ,e.getMessage())	 ;		
			}
			}

			}; 
		}
			catch (Exception e) {
				Log.e("fn_Broadcast_Receiver Excp_Response02=" ,e.getMessage())	 ;		
			}
		//////// End of broadcast
			
	}//fn_Broadcast_Receiver	
	
	
	
	/**
	 * Follows the same path as fnWhereIsMyBus, a beep followed by Manager_AnyTrip.fnWhereIsMyBus,
	 * and builds no JSON of its own.
	 */
	public void fnWhereIsMyBus_WEBAPI(View view) {
		try {
			MakeSucessToggleBeep();
		Manager_AnyTrip mManagerAnyTrip=new Manager_AnyTrip(B02_LMB_Home.this);
		mManagerAnyTrip.fnWhereIsMyBus();
		}catch (Exception e) {
			Log.i("REF_LOG", "msg"+e.getMessage());
		}
	}
	
	
	
	@Override	
	protected void onStart() {
		super.onStart();
	
		  // This is called when the Activity becomes visible.
        Log.e("SWIPE_ACTIVITY_LC", "On Start .....");
        
         
        try {
        	 // The filter holds exactly the three reply actions that onReceive checks for; any
        	 // action not added here never reaches the receiver.
        	 IntentFilter mIntentFilter = new IntentFilter();
        	 
        	 mIntentFilter.addAction(getString(R.string.BROADCAST_07_ANYTRIP_FOR_TODAY_API_RESPONSE_RECEIVED).toString());
        	 mIntentFilter.addAction(getString(R.string.BROADCAST_11_FARECARD_BALANCE_API_RESPONSE_RECEIVED).toString());
        	 mIntentFilter.addAction(getString(R.string.BROADCAST_13_WhereIsMyBus_API_RESPONSE_RECEIVED).toString());
        	 
        	 // From API 33 on, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from
        	 // this receiver; older versions do not have the flag, so the two-argument form is
        	 // used.
        	 if (Build.VERSION.SDK_INT >= 33) {
        		 registerReceiver(All_Possible_Broadcast_Receiver, mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        	 } else {
        		 registerReceiver(All_Possible_Broadcast_Receiver, mIntentFilter);
        	 }
        } catch (Exception e) {
			// If registration fails, the screen still shows, but no web API replies are handled
			// until the next onStart.
			Log.e("SWIPE_ACTIVITY_LC",e.getMessage());
		}	
        
	}

	@Override
	public void onStop() {
		// Together with onStart, this registers the receiver once and unregisters it once for each
		// period the screen is visible.
		super.onStop();
		Log.e("SWIPE_ACTIVITY_LC", "On Stop .....");
		// This is called when the Activity is no longer visible.
		try {
			// The catch also covers unregistering a receiver this activity never registered.
			// Android throws IllegalArgumentException in that case.
			if (All_Possible_Broadcast_Receiver != null)
				unregisterReceiver(All_Possible_Broadcast_Receiver);
		} catch (Exception e) {
			Log.e("SWIPE_ACTIVITY_LC", "On Pause ....." + e.getMessage());
		}
	}
	
	@Override	
	protected void onDestroy() {
		// Only logs; the receiver is already unregistered by onStop, which runs before onDestroy.
		super.onDestroy();
		
		 // The activity is about to be destroyed.
        Log.e("SWIPE_ACTIVITY_LC", "On Destroy .....");
        
	}
	
	@Override	
	protected void onRestart() {
		// Only logs; onStart follows right after and registers the receiver again.
		super.onRestart();
	
        Log.e("SWIPE_ACTIVITY_LC", "On Restart .....");
        
	}
	
	@Override	
	protected void onPause() {
		// The receiver stays registered while the screen is paused, because only onStop removes
		// it, so a reply that arrives while a dialog covers the screen is still handled.
		super.onPause();
		  // This is called when the Activity is paused.
        Log.e("SWIPE_ACTIVITY_LC", "On Pause .....");
        
	}
	
}
