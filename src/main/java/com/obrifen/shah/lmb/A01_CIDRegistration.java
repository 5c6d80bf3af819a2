/*
 * Decides at start which screen the user goes to, and otherwise shows the code and sticker
 * registration form. onCreate walks through the registration, login and OTP checks to pick the
 * next activity. When the device is not registered, it deletes the local database and rebuilds the
 * registration data instead. The broadcast receiver built in onCreate is registered in onStart and
 * removed in onStop, so register API results are handled only while the screen is visible. A
 * SUCCESS result opens passenger login and a FAILED result shows the error in an OK alert.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class A01_CIDRegistration extends Lib_ObrifenActivity 
{
    	/**
    	 * Built once in onCreate and reused by every onStart and onStop pair; it stays null only
    	 * if building it threw.
    	 */
    	private BroadcastReceiver All_Possible_Broadcast_Receiver; 
	String vRefreshBtnClickStatus = ""; 
	EditText vCode,vSticker;
	String vServerResponse = "";
	String vAuthentication_Result = "";
    
    	@Override
    	protected void onCreate(Bundle savedInstanceState) 
    	{
	   super.onCreate(savedInstanceState);
	   
	   Manager_Passenger_Registration reg_obj = new Manager_Passenger_Registration(this,this);
	   Manager_Passenger passenger_obj = new Manager_Passenger(this);
	   Manager_DeviceDetails mDeviceDetails=new Manager_DeviceDetails(this);
	    
	   Log.i("A01","1");
	   
	   // Registered devices are routed by nested checks. For example, logged in with an OTP
	   // created but not validated goes to B04_OTP_Step2, while logged in with no OTP created goes
	   // to B03_OTP_Step1. Each branch finishes this screen.
	   if ((reg_obj.isRegistered()) == true)
	   {
	     Log.e("A01A01A01A01A01A01A01A01A01A01","2");  
	   	  if((passenger_obj.isPassengerLogin() == true))
	   	  {
	   	  Log.e("A01A01A01A01A01A01A01","2.1");    
		   	  if((reg_obj.isOTPCreated()))
		   	  {
		   	       if (reg_obj.isOTPValidated())
			   {
				Intent intent = new Intent(this,B02_LMB_Home.class);	
		   	       	startActivity(intent);	
		   	       	finish();  
			   }
		   	       else
		   	      {
		   	       	Intent intent = new Intent(this,B04_OTP_Step2.class);	
		   	       	startActivity(intent);	
		   	       	finish();    
		   	      }  
		   	  }
		   	  else
		   	  {
		   	  	Intent intent = new Intent(this,B03_OTP_Step1.class);	
		   	    startActivity(intent);	
		   	    finish();  
		   	  }   
	   	  }
	   	  else if(!passenger_obj.isPassengerLogin()== true) 
	   	  {
	   	    // Reached when (!isPassengerLogin()) == true, that is, when the passenger is not
	   	    // logged in.
	   	    Intent intent = new Intent(this,B01_PassengerLogin.class);	
	   	    startActivity(intent);
			   finish();
	   	  }   
	   }
		   else  if((reg_obj.isRegistered() == false))
		   {
		       Log.i("A01","3");
			   // An unregistered device starts from a fresh database: it is deleted and the
			   // registration structure is rebuilt through a second
			   // Manager_Passenger_Registration. If deletion fails, only a log line is written.
			   DatabaseHandler db = new DatabaseHandler(this);
			   
			   
			   if(db.deleteSSDatabase(this) == true)
			   { 
				   Log.i("A01","4");
				   Log.i("Database deleted","SUCCESS");
				   Manager_Passenger_Registration Mgr_ob = new Manager_Passenger_Registration(this);
				   Mgr_ob.fnGetAndCreateREGDataSturcture();    
			   }
			   else
			   {
				   Log.i("Database deleted","FAILED");   
			   }   
		   }
    	    
    	    //Setting the content view to be the layout of the registration page
    	    setContentView( R.layout.a01_cidregistration);
    	    
		// Runs after every branch above, since finish() does not return from onCreate, so a screen
		// that has just redirected still inflates the form and builds its receiver.
		vCode     		= (EditText)(findViewById(R.id.Code));
		vSticker     	= (EditText)(findViewById(R.id.Sticker));	
		
		fnCreateMasterPage(this, (ImageView)findViewById(R.id.btnDriverIcon), (TextView)findViewById(R.id.txtDriverName), (TextView)findViewById(R.id.CompanyName));
	    
	    fn_Broadcast_Receiver();   
    	    
    	} // onCreate
    
	
	 /**
	  * Builds the handler for the register API result. Each instance of the screen keeps its own
	  * receiver.
	  */
	 public void fn_Broadcast_Receiver() 
	 {
	    try
	    {
		    All_Possible_Broadcast_Receiver = new BroadcastReceiver() 
		    {@Override public void onReceive(Context context, Intent intent) 
		    {
	
			Log.i("fn_Broadcast_Receiver BROADCAST_04_REGISTER_API_RESPONSE_RECEIVED", "2");
			   
			try
			{
			    Log.i("fn_Broadcast_Receiver BROADCAST_04_REGISTER_API_RESPONSE_RECEIVED", "3");
			      
				// The action is checked again inside onReceive, so an intent with any other action
				// is ignored.
				if (context.getString(R.string.BROADCAST_04_REGISTER_API_RESPONSE_RECEIVED).toString().equals(intent.getAction())) 
				{
				    Log.i("fn_Broadcast_Receiver BROADCAST_04_REGISTER_API_RESPONSE_RECEIVED", "4");
				    
				    Bundle extras = intent.getExtras();
				    // All four extras must be present: a missing one makes getSerializable return
				    // null, toString() then throws, and the catch below only logs it, so neither a
				    // screen change nor an alert happens.
				    String vRegister_WS_Response = extras.getSerializable("Register_WS_Response").toString();
				    String vDM_AUTH_LIC_LAYER_MSG = extras.getSerializable("DM_AUTH_LIC_LAYER_MSG").toString();
				    String vLAYER_RESP_SUCCESS_FAILURE = extras.getSerializable("LAYER_RESP_SUCCESS_FAILURE").toString();
				    String vAPI_SUCCESS_FAILURE_MSG = extras.getSerializable("API_SUCCESS_FAILURE_MSG").toString();
		
				    
				    Log.i("fn_Broadcast_Receiver BROADCAST_04_REGISTER_API_RESPONSE_RECEIVED vRegister_WS_Response=", vRegister_WS_Response);
				    
				    // Responses other than exactly SUCCESS or FAILED, including ones in another
				    // letter case, fall through and do nothing.
				    if (vRegister_WS_Response.equals("SUCCESS"))
				    {
					// This screen is not finished here, so it stays in the back stack below
					// passenger login.
					Intent intent1 = new Intent(context, B01_PassengerLogin.class);
		    		    	context.startActivity(intent1);  
				    }
				    else if (vRegister_WS_Response.equals("FAILED"))
				    {
				    	   String vSTRING_TO_DISPLAY="";
				    	   
				     	   // An empty layer message lets the API message through: layer message ""
				     	   // with API message "Bad code" shows "Bad code"; any non-empty layer
				     	   // message is shown instead.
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
    
// ---------------
public void exitApp()
{
	try
	{
		// System.exit(0) ends the process, so the catch and finally logs run only if exit itself
		// throws.
		System.exit(0);
	}
	catch (Exception exp1)
	{
		Log.i("Catch REF_LOG","01-"+exp1.getMessage());  
	}
	finally
	{
		Log.i("Finally exit","01");
	}
}
   
//---------------

	public void fnRegisterCID(View view)
	{
		final AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
	    	view.startAnimation(buttonClick);
		
		try 
		{
			 // Builds a create-table query for AndroidFCVehicleLkup from the vehicle column names
			 // and writes it to the log.
			 String vMessage =  new Lib_Obrifen_Common_Util().getCreateQueryFromArry("AndroidFCVehicleLkup", Lib_Util_Database.vVehicle_Columns_Ary_Name);
			 Log.e("Queeeery",vMessage);
			 
			 Log.i("fnRegisterCID"," 1 ");
			 Manager_Passenger_Registration reg_obj = new Manager_Passenger_Registration(this,this);
			 Log.i("fnRegisterCID"," 2 ");
			 // The validator gets the code and sticker EditText views found in onCreate, not their
			 // text.
			 String vCID_Validation = reg_obj.ValidateRegistrationInput(vCode , vSticker); 
			 Log.i("fnRegisterCID"," 3 ");
			 vCID_Validation.equalsIgnoreCase("");
			 Log.i("fnRegisterCID"," 4 ");
		} 
		catch (Exception exp1) 
		{
		    Log.e("Catch ", " Start_RegisterCID msg"+ exp1.getMessage());
		}
		finally 
		{
		    Log.i("Finally ", " Start_RegisterCID");
		}
	}
	
	//-----------------------------------------------------------------
	
    	@Override
	protected void onStart() 
    	{
		super.onStart();

		Log.e("SWIPE_ACTIVITY_LC","On Start .....");

		try 
		{
			IntentFilter myFilter = new IntentFilter();
			myFilter.addAction(getString(R.string.BROADCAST_04_REGISTER_API_RESPONSE_RECEIVED).toString());
			// From API 33 the receiver is registered as not exported, so broadcasts from other
			// apps cannot reach it; older versions use the two-argument form.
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
		  // Paired with registration in onStart. If that registration failed, unregisterReceiver
		  // throws IllegalArgumentException, which is only logged. Results broadcast while the
		  // screen is stopped are not received.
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
