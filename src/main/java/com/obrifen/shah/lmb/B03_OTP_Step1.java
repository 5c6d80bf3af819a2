/*
 * Runs the first step of an OTP flow: it asks the server to create an OTP, then waits for the
 * answer before opening the code-entry screen. onCreate builds the layout and the receiver object.
 * onStart registers that receiver for one broadcast action, and onStop unregisters it, so answers
 * are handled only while the activity is started. Each tap handler either hands the work to
 * Manager_OTP_Step_1 or sends a wsCreateOTP JSON request itself. A SUCCESS answer opens
 * B04_OTP_Step2 and closes this screen, and a FAILED answer shows an alert.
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
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

public class B03_OTP_Step1 extends Lib_ObrifenActivity
{
	
	String vRefreshBtnClickStatus="";
	String vServerResponse = "";
	String vAuthentication_Result="";
	Button vBtnLogin;
	Button vBtnLogout;
	TextView vtxtLoginLogoutdetails;
	/**
	 * fn_Broadcast_Receiver creates this in onCreate, onStart registers it and onStop unregisters
	 * it. It is null until that creation succeeds.
	 */
	private BroadcastReceiver All_Possible_Broadcast_Receiver= null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		
		super.onCreate(savedInstanceState);
		
				setContentView(R.layout.b03_otp_step1);
			
			// setContentView must run first, because findViewById returns null before a layout is
			// set.
			fnCreateMasterPage(this,(ImageView)findViewById(R.id.btnDriverIcon),
					(TextView)findViewById(R.id.txtDriverName),(TextView)findViewById(R.id.CompanyName));
			
			vtxtLoginLogoutdetails=(TextView)findViewById(R.id.txtLoginLogoutDetails); 
			
			
		// The receiver has to exist before onStart registers it, and onCreate always runs before
		// onStart.
		fn_Broadcast_Receiver();
		
	}//onCreate
	
	/**
	 * Tap handler that passes this activity twice to Manager_OTP_Step_1. Any exception it throws
	 * is only logged, so the screen stays as it is.
	 */
	public void fnOTP_Step_1_Create_OTP (View v)
	{
	    // Fades the tapped view from alpha 1.0 to 0.8 as feedback for the tap.
	    Animation anima = new AlphaAnimation(1.0f, 0.8f) ;
	    v.startAnimation(anima) ;
	    
		try 
		{
			Manager_OTP_Step_1 vManager_OTP_Step_1 = new Manager_OTP_Step_1(this, this);
			
			vManager_OTP_Step_1.fnOTP_Step_1_Create_OTP ();
		}
		catch(Exception eMsg)
		{
			Log.e("Catch ", " fnDriverLogin msg"+eMsg.getMessage());
		}
		finally
		{
			Log.i("Finally ", " fnDriverLogin");
		}
	}
	
	/**
	 * Tap handler that builds and sends the request directly. Nothing comes back to this method:
	 * the screen changes only when the matching broadcast reaches fn_Broadcast_Receiver. The
	 * nested try blocks all log and swallow exceptions, so a failure at any step leaves the user
	 * here with no message.
	 */
	public void fnOTP_Step_1_Create_OTP_WebApi(View v)
    {
                   Animation anima = new AlphaAnimation(1.0f, 0.8f) ;
                    v.startAnimation(anima) ;
                    
                 try
                 {
                                Gson gson = new Gson();
                                try
                                {
                                    String vJsonString="";
                                   
                                    try
                                    {
                                              MakeSucessToggleBeep();
                                              Manager_Passenger vManager_Passenger = new Manager_Passenger(this);
                                              NS_Manager_Passenger vNS_Manager_Passenger = new NS_Manager_Passenger(this);
     
                                              NS_JSON_Request_CreateOTP vNS_JSON_Request_CreateOTP = new NS_JSON_Request_CreateOTP ();
                                              
                                              // The request carries only the passenger client id
                                              // and mobile number from Manager_Passenger. No OTP
                                              // value is sent at this step.
                                              vNS_JSON_Request_CreateOTP.setPASSENGER_ID(vManager_Passenger.getPASSENGER_CLIENTID());
                                              vNS_JSON_Request_CreateOTP.setPASSENGER_MOBILENO(vManager_Passenger.getPASSENGER_MOBILE());

                                              Log.i("vJsonString", "Before");
                                              
                                             NS_JSON_Common_Input_21_Param vToChange = new NS_JSON_Common_Input_21_Param ();
                                            NS_JSON_Get_21_Param_Obj vNS_JSON_Get_21_Param_Obj = new NS_JSON_Get_21_Param_Obj (this);
                                           
                                            Log.i("vJsonString", " 1 ");
                                            // fn_Get_21_Param_Obj wraps the request in the common
                                            // envelope for the wsCreateOTP service name, the same
                                            // name given to the caller below.
                                            vToChange = vNS_JSON_Get_21_Param_Obj.fn_Get_21_Param_Obj("wsCreateOTP",vNS_JSON_Request_CreateOTP);
                                           
                                            Log.i("vJsonString", " 2 ");
                                           
                                                        
                                              vJsonString = gson.toJson (vToChange);
                                              Log.i("vJsonString", " 3 ");
                                              
                                              Log.i("vJsonString", vJsonString+"");              
                                              String vLMB_WS_Server_HTTP_Protocol = getString(R.string.app_LMB_WS_Server_HTTP_Protocol).toString();
                                              String vLMB_WS_Server_Web_API_URL = getString(R.string.app_LMB_WS_Server_Web_API_URL).toString();
                                              // Base URL is the protocol resource, then "://",
                                              // then the host resource, then "/". The resources
                                              // must therefore hold the protocol without "://" and
                                              // the host without slashes at either end.
                                              String vWEB_API_Complete_URL  = vLMB_WS_Server_HTTP_Protocol+"://"+vLMB_WS_Server_Web_API_URL+"/";
                                              
                                              NS_Manager_Call_WEB_API_WithDialogue vNS_Manager_Call_WEB_API_WithDialogue = new NS_Manager_Call_WEB_API_WithDialogue(this);
                                              // All three inputs must be set before execute(). The
                                              // server's answer is not read from execute() here.
                                              vNS_Manager_Call_WEB_API_WithDialogue.vInput_JSON = vJsonString;
                                              vNS_Manager_Call_WEB_API_WithDialogue.vInput_WEBAPI_URL = vWEB_API_Complete_URL;  
                                              vNS_Manager_Call_WEB_API_WithDialogue.vInput_WEBAPI_Name    = "wsCreateOTP";
                                              vNS_Manager_Call_WEB_API_WithDialogue.execute();
                                    }
                                    catch(Exception eMsg)
                                    {
                                               Log.i("REF_LOG", "msg"+eMsg.getMessage());
                                               Log.i(" vJsonString  REF_LOG", "msg"+eMsg.getMessage());
                                    }
                                }
                                
                                catch(Exception eMsg)
                                {
                                               Log.i("REF_LOG", "msg"+eMsg.getMessage());
                                }
                                
                 }
                 catch(Exception eMsg) 
                 {
                               Log.i("fnDuplicateTrip-exce", " 8 "+ eMsg.getMessage());
                 }
    }   
	
    
       public void fn_Broadcast_Receiver()
       {
       	  try
       	  {
       		All_Possible_Broadcast_Receiver =new BroadcastReceiver()
       		 {
       		       @Override
       		       public void onReceive(Context context, Intent intent)
       		       {
       		    	   Log.i("fn_Broadcast_Receiver BROADCAST_05_OTP_API_RESPONSE_RECEIVED", "2");
       		           try
       		           {
       		        	   Log.i("fn_Broadcast_Receiver BROADCAST_05_OTP_API_RESPONSE_RECEIVED", "3");
       		               String vServerResponse_ACTION = context.getString(R.string.BROADCAST_05_OTP_API_RESPONSE_RECEIVED).toString();
       		               // Other actions are ignored. The filter set in onStart admits only this
       		               // one, so this check is a second guard.
       		               if (vServerResponse_ACTION.equals(intent.getAction()))
       		               {
       		            	   Log.i("fn_Broadcast_Receiver BROADCAST_05_OTP_API_RESPONSE_RECEIVED", "4");
       		               	  Bundle b = intent.getExtras();
       		               	  
       		               	  // Each extra is read with getSerializable(...).toString(). If one is
       		               	  // absent, the call on null throws, the catch below logs it, and
       		               	  // nothing is shown.
       		               	  String vOTP_WS_Response = b.getSerializable("OTP_WS_Response").toString();
       		               	  String vDM_AUTH_LIC_LAYER_MSG = b.getSerializable("DM_AUTH_LIC_LAYER_MSG").toString();
       		               	  String vLAYER_RESP_SUCCESS_FAILURE = b.getSerializable("LAYER_RESP_SUCCESS_FAILURE").toString();
       		               	  String vAPI_SUCCESS_FAILURE_MSG = b.getSerializable("API_SUCCESS_FAILURE_MSG").toString();
       		               	  
       		               	  //vOTP_WS_Response  ==> will have SUCCESS or FAILED
       		               	  //vAPI_SUCCESS_FAILURE_MSG ==> This will have message of Web API WS to show
       		               	  //vDM_AUTH_LIC_LAYER_MSG ==> This will have message of ErrorWSResponse to Show

	       		              Log.i("fn_Broadcast_Receiver BROADCAST_05_OTP_API_RESPONSE_RECEIVED vOTP_WS_Response=", vOTP_WS_Response);
	   		               	  
       		               	  // Exact, case-sensitive match: "SUCCESS" moves on, "FAILED" shows an
       		               	  // alert, and any other value does nothing.
       		               	  if (vOTP_WS_Response.equals("SUCCESS"))
       		               	  {
       		               		Intent vIntent = new Intent(context,B04_OTP_Step2.class);
       		   					
       		   				     // finish() drops this screen, so going back from B04_OTP_Step2
       		   				     // does not return here. The cast assumes the receiving context is
       		   				     // this activity; if it is not, the exception is logged after the
       		   				     // next screen has already started.
       		   				     context.startActivity(vIntent);		   				     
       		   				    ((B03_OTP_Step1)context).finish ();
       		               	  }
       		               	  else if (vOTP_WS_Response.equals("FAILED"))
       		               	  {
       		               		String vAlertMsgToDisplay = "";
       		               		// A non-empty layer message wins. For example, with
       		               		// DM_AUTH_LIC_LAYER_MSG "" and API_SUCCESS_FAILURE_MSG "Invalid
       		               		// number", the alert shows "Invalid number".
       		               		if (vDM_AUTH_LIC_LAYER_MSG.equals(""))
       		               		{
       		               			vAlertMsgToDisplay = vAPI_SUCCESS_FAILURE_MSG;
       		               		}
       		               		else
       		               		{
       		               			vAlertMsgToDisplay =vDM_AUTH_LIC_LAYER_MSG;
       		               		}

       		               		String vTitleOfTheDisplay="Alert ";
       							String vOkDisplay="OK";
       						    Lib_ObrifenAlert vLib_ObrifenAlert = new Lib_ObrifenAlert (context);
       					    	
       						    vLib_ObrifenAlert.Build_Show_OK_Alert(context,vTitleOfTheDisplay,vAlertMsgToDisplay,vOkDisplay);

       		               	  }
       		               }  
       		         }
       		         catch(Exception eMsg)
       		         {
       		        	 Log.e("fn_Broadcast_Receiver Excp_Response01=", eMsg.getMessage());
       		         }
       		       }  
       		};
       	 }
       	 catch(Exception eMsg)
       	 {
	       	 Log.e("fn_Broadcast_Receiver Excp_Response02=", eMsg.getMessage());
       	 }
       }
       
       
	 /***************************************************************************************************************************/
		//CHAPTER ==> ANDROID ACTIVITY LIFECYCLE
		 /***************************************************************************************************************************/
			@Override
			protected void onStart()
			{
				super.onStart();
				Log.e("SWIPE_ACTIVITY_LC", "On Start .....");
				try
		    	 {
					    // Registers for only the OTP-response action. This is paired with the
					    // unregister in onStop, once per start/stop cycle.
					    IntentFilter filter = new IntentFilter();
					    filter.addAction(getString(R.string.BROADCAST_05_OTP_API_RESPONSE_RECEIVED).toString());
					    // The flag form exists from API 33, and RECEIVER_NOT_EXPORTED keeps
					    // broadcasts from other apps out. Older versions only offer the
					    // two-argument call.
					    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
					    {
					        registerReceiver(All_Possible_Broadcast_Receiver, filter, Context.RECEIVER_NOT_EXPORTED);
					    }
					    else
					    {
					        registerReceiver(All_Possible_Broadcast_Receiver, filter);
					    }
		         }
		         catch (Exception eMsg)
		         {
		        	 Log.e("SWIPE_ACTIVITY_LC", eMsg.getMessage());
		         }
			}//void onStart()
			@Override
			public void onStop()
			{
				super.onStop();
				Log.e("SWIPE_ACTIVITY_LC", "On Stop .....");
		    	
				try
				{
					// After this, an answer arriving while stopped reaches no receiver of this
					// screen. If registration in onStart had failed, unregisterReceiver throws
					// IllegalArgumentException, which the catch only logs.
					if (All_Possible_Broadcast_Receiver != null)
					{
					        unregisterReceiver(All_Possible_Broadcast_Receiver);
					}
				}
		        catch (Exception eMsg)
		        {
		       	      Log.e("SWIPE_ACTIVITY_LC", "On Pause ....."+eMsg.getMessage());
		        }
		    }
			
			@Override
			protected void onDestroy()
			{
				super.onDestroy();
				Log.e("SWIPE_ACTIVITY_LC", "On Destroy .....");
			}
			
			@Override
			protected void onRestart()
			{
				super.onRestart();
				Log.e("SWIPE_ACTIVITY_LC", "On Restart .....");
		    }
			
			@Override
			protected void onPause()
			{
				super.onPause();
				Log.e("SWIPE_ACTIVITY_LC", "On Pause .....");
		    }
	
	
}
