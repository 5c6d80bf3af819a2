/*
 * Runs the first OTP step. fnOTP_Step_1_Create_OTP sends the passenger's client ID and mobile
 * number as a "wsCreateOTP" request and passes this object as the callback. The two overridden
 * handlers parse the server's reply, which comes either as JSON or as "##"-delimited text. On a
 * SUCCESS reply for wsCreateOTP they store an OTP-created marker in the registration table, open
 * B04_OTP_Step2 and finish the calling screen. A FAILED reply shows an alert with the server's
 * detail text.
 */
package com.obrifen.shah.lmb;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONObject;

public class Manager_OTP_Step_1 extends JarTask4CallBack  
{
	String 			vBlankString ="Please fill required information";
	    
	public Context 	ctxt; 
	/**
	 * Only the two-argument constructor sets this. The handlers' success path and the alert in
	 * MarkOTPCreated_On_Android use it, so those need that constructor.
	 */
	public B03_OTP_Step1		myCaller;
	 
	//  -  Constructor
	public Manager_OTP_Step_1(Context p_CallingActivityObj)
	{
	   Log.i("Manager_OTP with context"," 1 ");
	   ctxt		=p_CallingActivityObj;
	}	

	public Manager_OTP_Step_1(B03_OTP_Step1 p_CallingActivityObj ,Context p_CallingActivityObj1)
	{
	   Log.i("Manager_Registration"," 1 ");
	   ctxt		=p_CallingActivityObj1;
	   myCaller=p_CallingActivityObj;
		   
	}
	
	//  -  Getter
	public String getPASSENGER_FIRSTNAME()
	{
		DatabaseHandler fnObject_tbl_keyvalue = new DatabaseHandler(ctxt);
		return fnObject_tbl_keyvalue.GetValueOfNameFromtbl_AndroidRegistration("P_FIRSTNAME");		
	}
	public String getPASSENGER_LASTNAME()
	{
		DatabaseHandler fnObject_tbl_keyvalue = new DatabaseHandler(ctxt);
		return fnObject_tbl_keyvalue.GetValueOfNameFromtbl_AndroidRegistration("P_LASTNAME");		
	}
	public String getPASSENGER_MOBILE()
	{
		DatabaseHandler fnObject_tbl_keyvalue = new DatabaseHandler(ctxt);
		return fnObject_tbl_keyvalue.GetValueOfNameFromtbl_AndroidRegistration("P_MOBILENO");		
	}
	public String getPASSENGER_CLIENTID()
	{
		DatabaseHandler fnObject_tbl_keyvalue = new DatabaseHandler(ctxt);
		return fnObject_tbl_keyvalue.GetValueOfNameFromtbl_AndroidRegistration("P_CLIENTID");		
	}
	
	public String getPASSENGER_FULLNAME()
	{
		DatabaseHandler fnObject_tbl_keyvalue = new DatabaseHandler(ctxt);
		// Joins the last name, two spaces and the first name, so stored "LAST" and "FIRST" give
		// "LAST  FIRST".
		return fnObject_tbl_keyvalue.GetValueOfNameFromtbl_AndroidRegistration("P_LASTNAME")+"  "+fnObject_tbl_keyvalue.GetValueOfNameFromtbl_AndroidRegistration("P_FIRSTNAME");		
	}
	
	
	// Handler
    @Override
    public void ProcessServerJsonResponse(Context p_CallingActivityObj, JSONObject p_vResponse){        
       try
       { 
    	  	Log.i("Alex-ProcessServerResponse-response",p_vResponse.toString());
    	   	// Layer_Name carries a header such as "X-wsCreateOTP", whose second "-" part names the
    	   	// service. Layer_Response carries "+"-separated data whose first part is the status.
    	   	String vResponseHeader_JSON  =p_vResponse.getString("Layer_Name");
    	   	String vResponseData_JSON    =p_vResponse.getString("Layer_Response");

    	   	// "\\++" splits on runs of one or more "+", so "SUCCESS++OK" gives ["SUCCESS","OK"]
    	   	// with no empty part.
    	   	String[] vResponse=vResponseData_JSON.split("\\++");
			String[] vListenerResponse=vResponseHeader_JSON.split("-");
			
			// A header with no "-" throws on index 1 and ends in the catch alert. Headers naming
			// other services fall through with no action.
			if (vListenerResponse[1].equalsIgnoreCase("wsCreateOTP"))
			{
				
				if (vResponse[0].equalsIgnoreCase("SUCCESS"))
				{   			
					// The marker is written before the next screen starts and this one finishes.
					MarkOTPCreated_On_Android();
					Intent p_intCaller= new Intent(myCaller, B04_OTP_Step2.class);
					myCaller.startActivity(p_intCaller);	
					myCaller.finish();
				} 
				else if (p_vResponse.getString("Layer_SuccessFailure").equalsIgnoreCase("FAILED"))
				{   			
					Log.i("ProcessServerResponse"," 7 ");					 
					Lib_ObrifenAlert p_objObrifenAlert =new Lib_ObrifenAlert(p_CallingActivityObj);
					p_objObrifenAlert.Build_Show_OK_Alert(p_CallingActivityObj,"FAILED @ ProcessServerResponse ", "details are "+vResponse[1], "OK");
				}
			}
		
		}
		catch (Exception ex)
		{
			Lib_ObrifenAlert p_objObrifenAlert =new Lib_ObrifenAlert(p_CallingActivityObj);
			p_objObrifenAlert.Build_Show_OK_Alert(p_CallingActivityObj,"Catch Exception @ ProcessServerResponse ",  "details are : "+ex.getMessage(), "OK");
		}
	}
    @Override
    public void ProcessServerResponse(Context p_CallingActivityObj, String vResponse){        
       try
       { 
    	  	Log.i("Alex-ProcessServerResponse-response",vResponse);
	    	// Every "[" and "]" is removed, including any inside the data. For example,
	    	// "[FAILED##X-wsCreateOTP##ERR+bad code]" splits on "##" into status "FAILED", header
	    	// "X-wsCreateOTP" and data "ERR+bad code".
	    	vResponse=vResponse.replace("[","");
	    	vResponse=vResponse.replace("]","");

			String[] str=vResponse.split("##");
			String[] s=str[1].split("-");
			String[] s1=str[2].split("\\++");
			
			if (s[1].equalsIgnoreCase("wsCreateOTP"))
			{
				
				if (s1[0].equalsIgnoreCase("SUCCESS"))
				{   			
					MarkOTPCreated_On_Android();
					Intent p_intCaller= new Intent(myCaller, B04_OTP_Step2.class);
					myCaller.startActivity(p_intCaller);	
					myCaller.finish();
				} 
				else if (str[0].equalsIgnoreCase("FAILED"))
				{   			
					Log.i("ProcessServerResponse"," 7 ");					
					
					Lib_ObrifenAlert p_objObrifenAlert =new Lib_ObrifenAlert(p_CallingActivityObj);
					p_objObrifenAlert.Build_Show_OK_Alert(p_CallingActivityObj,"FAILED @ ProcessServerResponse ", "details are "+s1[1], "OK");
				}
			}
		
		}
		catch (Exception ex)
		{
			Lib_ObrifenAlert p_objObrifenAlert =new Lib_ObrifenAlert(p_CallingActivityObj);
			p_objObrifenAlert.Build_Show_OK_Alert(p_CallingActivityObj,"Catch Exception @ ProcessServerResponse ",  "details are : "+ex.getMessage(), "OK");
		}
	}


    // Main --------------------------------------------------------------
    public void MarkOTPCreated_On_Android()
	{
	   try
	   {
		    
		    DatabaseHandler fnObject_tbl_keyvalue = new DatabaseHandler(ctxt);
		    Log.i("MarkOTPCreated_On_Android","01"); 
		    // Stores SHAH_OTP_CREATED with the value OTP_CREATED. A failure is logged and shown in
		    // an alert on myCaller rather than ctxt.
		    fnObject_tbl_keyvalue.InsertSingleRecord_tbl_AndroidRegistration("SHAH_OTP_CREATED", "OTP_CREATED");
		 }
		 catch (Exception ex)
		 {
		    Log.e(" Catch - MarkOTPCreated_On_Android =",ex.getMessage()); 		 
            Lib_ObrifenAlert p_objObrifenAlert =new Lib_ObrifenAlert(myCaller);
    		p_objObrifenAlert.Build_Show_OK_Alert(myCaller,"Exception",  ex.getMessage(), "Try again");	     			
		 }
		 finally
		 {
		    Log.i(" finally - MarkOTPCreated_On_Android =","01");
		 }
	}	
	

	 
	public void fnOTP_Step_1_Create_OTP()
	{
		try
		{
			String p_vSendData="";
		
			Manager_Passenger objManager_Passenger =new Manager_Passenger(ctxt);
		
			// Builds "PASSENGER_ID:<id>#PASSENGER_MOBILENO:<mobile>", reading both values through
			// Manager_Passenger rather than this class's getters.
			p_vSendData+="PASSENGER_ID:"+objManager_Passenger.getPASSENGER_CLIENTID();
			p_vSendData+="#PASSENGER_MOBILENO:"+objManager_Passenger.getPASSENGER_MOBILE();
			
			
			JarTask4All_PreProcessing obj_LoginValidation =new JarTask4All_PreProcessing(ctxt);
			// Passes this object as the callback together with the progress message, payload and
			// service name, and processRequest then sends the request. Exceptions here are only
			// logged and show no alert.
			obj_LoginValidation.PreProcessing(this,
										"Authentication : \n Generating OTP....",
										p_vSendData,
										"wsCreateOTP");
			
			obj_LoginValidation.processRequest();
		}
		catch (Exception ex)
		{
			  Log.e("Catch-fnGetAndCreateREGDataSturcture "," 1"+ex.getMessage()); 		  
		}
		finally
		{
			Log.i("Finally-fnGetAndCreateREGDataSturcture "," 1"); 		     
		}
	}

	
}
