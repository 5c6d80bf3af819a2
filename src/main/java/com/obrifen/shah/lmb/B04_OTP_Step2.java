/*
 * Runs the second OTP step: the user types the code, it is sent to the wsValidateOTP service, and
 * the screen waits for the answer. onCreate binds the layout and the OTP field and creates the
 * receiver. onStart registers it for the validate-response action, and onStop removes it, so only
 * answers during the started period are acted on. Either tap handler can start validation, through
 * Manager_OTP_Step_2 or by building the JSON request directly. SUCCESS opens B02_LMB_Home and
 * closes this screen, and FAILED shows an alert with the best available message.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

public class B04_OTP_Step2   extends Lib_ObrifenActivity
{
	
	String vRefreshBtnClickStatus="";
	String vServerResponse = "";
	String vAuthentication_Result="";
	TextView vtxtLoginLogoutdetails;
	/**
	 * Built once by fn_Broadcast_Receiver in onCreate and registered between onStart and onStop.
	 * It remains null if building it failed.
	 */
	private BroadcastReceiver All_Possible_Broadcast_Receiver= null;
	
	/**
	 * The code-entry field. Both tap handlers read it, so it must be bound in onCreate before any
	 * tap.
	 */
	EditText vOTP;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b04_otp_step2);
		// Needs the layout set above, because findViewById returns null before setContentView.
		fnCreateMasterPage(this,(ImageView)findViewById(R.id.btnDriverIcon),
				(TextView)findViewById(R.id.txtDriverName),(TextView)findViewById(R.id.CompanyName));
			
		vtxtLoginLogoutdetails=(TextView)findViewById(R.id.txtLoginLogoutDetails); 
		vOTP = (EditText)findViewById(R.id.txtOTP);	
		
		// Must run before onStart so that there is a receiver object to register.
		fn_Broadcast_Receiver();
	}//onCreate
	
	//==================================================================
	public void btnOTPStep_2_Validate (View v)
	{
		// Tap feedback: the view fades from alpha 1.0 to 0.8.
		Animation anima = new AlphaAnimation(1.0f, 0.8f) ;
	    v.startAnimation(anima) ;
	    
		try 
		{
			Manager_OTP_Step_2 vManager_OTP_Step_2 = new Manager_OTP_Step_2(this, this);
			
			vManager_OTP_Step_2.btnOTPStep_2_Validate (vOTP);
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
	//==================================================================
	public void btnOTPStep_2_Validate_WebAPI(View v)
    {
                   Animation anima = new AlphaAnimation(1.0f, 0.8f) ;
                    v.startAnimation(anima) ;
                    
                	 // Only an empty field is stopped here. A field holding just " " has length 1,
                	 // so it passes and is sent.
                	 if  ((vOTP.getText().length() <= 0))
                     {   
                		Log.i("btnOTPStep_2_Validate", " 2 ");
                         Lib_ObrifenAlert vLib_ObrifenAlert = new Lib_ObrifenAlert (this);
                         vLib_ObrifenAlert.Build_Show_OK_Alert(this,"Information","Please fill required information","OK");
                     }
                     else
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
     
                                              NS_JSON_Request_ValidateOTP vNS_JSON_Request_ValidateOTP = new NS_JSON_Request_ValidateOTP ();
                                              
                                              // The passenger client id and mobile number come
                                              // from Manager_Passenger, as in the first step, and
                                              // the typed OTP is added to them.
                                              vNS_JSON_Request_ValidateOTP.setPASSENGER_ID(vManager_Passenger.getPASSENGER_CLIENTID());
                                              vNS_JSON_Request_ValidateOTP.setPASSENGER_MOBILENO(vManager_Passenger.getPASSENGER_MOBILE());
                                              // The text is sent exactly as typed, with no
                                              // trimming, so "1234 " goes out with its trailing
                                              // space.
                                              vNS_JSON_Request_ValidateOTP.setOTP(vOTP.getText().toString());
                                              
                                              Log.i("vJsonString", "Before");
                                              
                                             NS_JSON_Common_Input_21_Param vToChange = new NS_JSON_Common_Input_21_Param ();
                                            NS_JSON_Get_21_Param_Obj vNS_JSON_Get_21_Param_Obj = new NS_JSON_Get_21_Param_Obj (this);
                                           
                                            Log.i("vJsonString", " 1 ");
                                            // fn_Get_21_Param_Obj builds the common envelope for
                                            // the service name wsValidateOTP, the same name set as
                                            // vInput_WEBAPI_Name below.
                                            vToChange = vNS_JSON_Get_21_Param_Obj.fn_Get_21_Param_Obj("wsValidateOTP",vNS_JSON_Request_ValidateOTP);
                                           
                                            Log.i("vJsonString", " 2 ");
                                           
                                                        
                                              // Gson turns the envelope into the JSON body passed
                                              // to the caller.
                                              vJsonString = gson.toJson (vToChange);
                                              Log.i("vJsonString", " 3 ");
                                              
                                              String vLMB_WS_Server_HTTP_Protocol = getString(R.string.app_LMB_WS_Server_HTTP_Protocol).toString();
                                              String vLMB_WS_Server_Web_API_URL = getString(R.string.app_LMB_WS_Server_Web_API_URL).toString();
                                              // Joins protocol, "://", host and "/". The two
                                              // resources must not already contain these
                                              // separators.
                                              String vWEB_API_Complete_URL  = vLMB_WS_Server_HTTP_Protocol+"://"+vLMB_WS_Server_Web_API_URL+"/";
                                              
                                              // The caller's three inputs must be set before
                                              // execute(). No answer is read back from it here.
                                              NS_Manager_Call_WEB_API_WithDialogue vNS_Manager_Call_WEB_API_WithDialogue = new NS_Manager_Call_WEB_API_WithDialogue(this);
                                              vNS_Manager_Call_WEB_API_WithDialogue.vInput_JSON = vJsonString;
                                              vNS_Manager_Call_WEB_API_WithDialogue.vInput_WEBAPI_URL = vWEB_API_Complete_URL;  
                                              vNS_Manager_Call_WEB_API_WithDialogue.vInput_WEBAPI_Name    = "wsValidateOTP";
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
    }   
	//==================================================================
	
    
       public void fn_Broadcast_Receiver()
       {
       	  try
       	  {
       		All_Possible_Broadcast_Receiver =new BroadcastReceiver()
       		 {
       		       @Override
       		       public void onReceive(Context context, Intent intent)
       		       {
       		    	   Log.i("fn_Broadcast_Receiver BROADCAST_06_VALIDATE_OTP_API_RESPONSE_RECEIVED", "2");
       		           try
       		           {
       		        	   Log.i("fn_Broadcast_Receiver BROADCAST_06_VALIDATE_OTP_API_RESPONSE_RECEIVED", "3");
       		               String vServerResponse_ACTION = context.getString(R.string.BROADCAST_06_VALIDATE_OTP_API_RESPONSE_RECEIVED).toString();
       		               // Only the validate-response action is handled. The onStart filter
       		               // should already limit delivery to it.
       		               if (vServerResponse_ACTION.equals(intent.getAction()))
       		               {
       		            	   Log.i("fn_Broadcast_Receiver BROADCAST_06_VALIDATE_OTP_API_RESPONSE_RECEIVED", "4");
       		               	  Bundle b = intent.getExtras();
       		               	  
       		               	  // Every extra is read through getSerializable(...).toString(). A
       		               	  // missing one throws on null, the catch logs it, and the user sees
       		               	  // nothing.
       		               	  String vVALIDATE_OTP_WS_Response = b.getSerializable("VALIDATE_OTP_WS_Response").toString();
       		               	  String vDM_AUTH_LIC_LAYER_MSG = b.getSerializable("DM_AUTH_LIC_LAYER_MSG").toString();
       		               	  String vLAYER_RESP_SUCCESS_FAILURE = b.getSerializable("LAYER_RESP_SUCCESS_FAILURE").toString();
       		               	  String vAPI_SUCCESS_FAILURE_MSG = b.getSerializable("API_SUCCESS_FAILURE_MSG").toString();
       		               	  
       		               	  //vVALIDATE_OTP_WS_Response  ==> will have SUCCESS or FAILED
       		               	  //vAPI_SUCCESS_FAILURE_MSG ==> This will have message of Web API WS to show
       		               	  //vDM_AUTH_LIC_LAYER_MSG ==> This will have message of ErrorWSResponse to Show

	       		              Log.i("fn_Broadcast_Receiver BROADCAST_06_VALIDATE_OTP_API_RESPONSE_RECEIVED vVALIDATE_OTP_WS_Response=", vVALIDATE_OTP_WS_Response);
	   		               	  
       		               	  // Case-sensitive outcome: "SUCCESS" leaves the flow, "FAILED"
       		               	  // alerts, and any other value is ignored.
       		               	  if (vVALIDATE_OTP_WS_Response.equals("SUCCESS"))
       		               	  {
       		               		Intent vIntent = new Intent(context,B02_LMB_Home.class);
       		   					
       		   				     // The home screen starts first, then finish() removes this screen
       		   				     // so back does not return to code entry. The cast requires the
       		   				     // receiving context to be this activity; otherwise the exception
       		   				     // is only logged.
       		   				     context.startActivity(vIntent);		   				     
       		   				    ((B04_OTP_Step2)context).finish ();
       		               	  }
       		               	  else if (vVALIDATE_OTP_WS_Response.equals("FAILED"))
       		               	  {
       		               		String vAlertMsgToDisplay = "";
       		               		// The layer message is preferred when non-empty. For example, with
       		               		// DM_AUTH_LIC_LAYER_MSG "Licence expired" and
       		               		// API_SUCCESS_FAILURE_MSG "Wrong OTP", the alert shows "Licence
       		               		// expired".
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
					    IntentFilter filter = new IntentFilter();
					    // Registers for only the validate-response action, balanced by the
					    // unregister in onStop.
					    filter.addAction(getString(R.string.BROADCAST_06_VALIDATE_OTP_API_RESPONSE_RECEIVED).toString());
					    // API 33 and later take the flag form, where RECEIVER_NOT_EXPORTED refuses
					    // broadcasts from other apps. Earlier versions use the two-argument call.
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
					// From here on, a validation answer that arrives before the next onStart is
					// not handled by this screen. unregisterReceiver throws
					// IllegalArgumentException if onStart never registered the receiver, and the
					// catch only logs it.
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
				// Only logs. Receiver cleanup is done in onStop, not here.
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
