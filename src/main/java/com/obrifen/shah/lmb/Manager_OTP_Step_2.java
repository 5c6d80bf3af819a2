/*
 * Runs the second OTP step and manages the passenger's registration state on the device.
 * btnOTPStep_2_Validate sends the entered code, the stored client ID and the mobile number as a
 * "wsValidateOTP" request, with this object as the callback. The handlers parse the reply as in
 * step one; on SUCCESS they store an OTP-validated marker, open B02_LMB_Home and finish the
 * calling screen. RegisterPassenger writes four passenger keys, isPassengerLogin checks that all
 * four exist, and UnRegisterPassengerFromAndroidDevice deletes them along with driver and tuning
 * settings. Every database call goes through a new DatabaseHandler on ctxt.
 */
package com.obrifen.shah.lmb;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONObject;

public class Manager_OTP_Step_2 extends JarTask4CallBack  
{
	/**
	 * Message shown by the blank-input alerts in btnOTPStep_2_Validate and PassengerLogin.
	 */
	String 			vBlankString ="Please fill required information";
	    
	public Context 	ctxt; 
	/**
	 * Only the two-argument constructor sets this. The handlers' success path and
	 * RegisterPassenger start the next screen from it.
	 */
	public B04_OTP_Step2		myCaller;
	 
	//  -  Constructor
	public Manager_OTP_Step_2(Context p_CallingActivityObj)
	{
	   Log.i("Manager_OTP with context"," 1 ");
	   ctxt		=p_CallingActivityObj;
	}	

	public Manager_OTP_Step_2(B04_OTP_Step2 p_CallingActivityObj ,Context p_CallingActivityObj1)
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
		// Builds the last name, then two spaces, then the first name.
		return fnObject_tbl_keyvalue.GetValueOfNameFromtbl_AndroidRegistration("P_LASTNAME")+"  "+fnObject_tbl_keyvalue.GetValueOfNameFromtbl_AndroidRegistration("P_FIRSTNAME");		
	}
	
	
	// Handler
    @Override
    public void ProcessServerJsonResponse(Context p_CallingActivityObj, JSONObject p_vResponse){        
       try
       { 
    	  	Log.i("Alex-ProcessServerResponse-response",p_vResponse.toString());
    	   	String vResponseHeader_JSON  =p_vResponse.getString("Layer_Name");
    	   	String vResponseData_JSON    =p_vResponse.getString("Layer_Response");

    	   	// Splits on runs of "+". The first part is the status and the second is the failure
    	   	// detail, so a failure reply with no "+" ends in the catch alert.
    	   	String[] vResponse=vResponseData_JSON.split("\\++");
			String[] vListenerResponse=vResponseHeader_JSON.split("-");
			
			// Action is taken only when the header's second "-" part is "wsValidateOTP". Replies
			// for other services pass through with nothing done, including wsCreateOTP and
			// wsPassengerLogin, which this class also sends.
			if (vListenerResponse[1].equalsIgnoreCase("wsValidateOTP"))
			{
				
				if (vResponse[0].equalsIgnoreCase("SUCCESS"))
				{   			
					// The validated marker is stored before the home screen starts and this screen
					// finishes.
					MarkOTP_Validated_On_Android();
					Intent p_intCaller= new Intent(myCaller, B02_LMB_Home.class);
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
	    	// All brackets are removed, then the text is split on "##" into status, header and
	    	// data. For example, "[SUCCESS##X-wsValidateOTP##SUCCESS+ok]" gives service
	    	// "wsValidateOTP" and data status "SUCCESS", which takes the success branch. A reply
	    	// with fewer than three "##" parts throws and shows the catch alert.
	    	vResponse=vResponse.replace("[","");
	    	vResponse=vResponse.replace("]","");

			String[] str=vResponse.split("##");
			String[] s=str[1].split("-");
			String[] s1=str[2].split("\\++");
			
			if (s[1].equalsIgnoreCase("wsValidateOTP"))
			{
				
				if (s1[0].equalsIgnoreCase("SUCCESS"))
				{   			
					MarkOTP_Validated_On_Android();
					Intent p_intCaller= new Intent(myCaller, B02_LMB_Home.class);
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
    public void MarkOTP_Validated_On_Android()
	{
	   try
	   {
		    
		    DatabaseHandler fnObject_tbl_keyvalue = new DatabaseHandler(ctxt);
		    Log.i("MarkOTP_Validated_On_Android","01"); 
		    // Stores SHAH_OTP_VALIDATED with the value OTP_VALIDATED. On failure the alert is
		    // shown on myCaller, not ctxt.
		    fnObject_tbl_keyvalue.InsertSingleRecord_tbl_AndroidRegistration("SHAH_OTP_VALIDATED", "OTP_VALIDATED");
		 }
		 catch (Exception ex)
		 {
		    Log.e(" Catch - RegisterMe =",ex.getMessage()); 		 
            Lib_ObrifenAlert p_objObrifenAlert =new Lib_ObrifenAlert(myCaller);
    		p_objObrifenAlert.Build_Show_OK_Alert(myCaller,"Exception",  ex.getMessage(), "Try again");	     			
		 }
		 finally
		 {
		    Log.i(" finally - RegisterMe =","01");
		 }
	}
	
	
	
	public void UnRegisterPassengerFromAndroidDevice()
	{
	   try
	   {
		    DatabaseHandler fnObject_tbl_keyvalue = new DatabaseHandler(ctxt);
		    Log.i("UnRegisterDriverFromAndroidDevice","01"); 
		    					
		    // Keys are deleted one at a time in this order. An exception stops the sequence, so
		    // every key after the failing one remains. The SHAH_OTP_CREATED and SHAH_OTP_VALIDATED
		    // markers are not among these keys.
		    fnObject_tbl_keyvalue.DeleteSingleRecord_tbl_AndroidRegistration("P_FIRSTNAME");
		    fnObject_tbl_keyvalue.DeleteSingleRecord_tbl_AndroidRegistration("P_LASTNAME");
		    fnObject_tbl_keyvalue.DeleteSingleRecord_tbl_AndroidRegistration("P_MOBILENO");		    
		    fnObject_tbl_keyvalue.DeleteSingleRecord_tbl_AndroidRegistration("P_CLIENTID");

		   
		    fnObject_tbl_keyvalue.DeleteSingleRecord_tbl_AndroidRegistration("DRIVER_RENEWAL_DATE"); 
		    fnObject_tbl_keyvalue.DeleteSingleRecord_tbl_AndroidRegistration("DRIVER_RENEWAL_NOTIFY_DAYS");  
		    
		    // Fine Tunning Parameter START
		    fnObject_tbl_keyvalue.DeleteSingleRecord_tbl_AndroidRegistration("DUPLICATE_NFC_SCAN_TIMEGAPINSECONDS");
		    fnObject_tbl_keyvalue.DeleteSingleRecord_tbl_AndroidRegistration("ANDROIDBACKGROUNDPROCESSREPEATFREQINSECONDS");
		    fnObject_tbl_keyvalue.DeleteSingleRecord_tbl_AndroidRegistration("ANDROIDBGRECEIVETIMEFREQINSECONDS");
		    fnObject_tbl_keyvalue.DeleteSingleRecord_tbl_AndroidRegistration("ANDROIDFORCEUNLOCKTIMEFREQINSECONDS");
		    
		    // Depending on Service
		    fnObject_tbl_keyvalue.DeleteSingleRecord_tbl_AndroidRegistration("SCAN_NFC_MODE");
		    fnObject_tbl_keyvalue.DeleteSingleRecord_tbl_AndroidRegistration("NFC_LISTENING_MODE");
		    fnObject_tbl_keyvalue.DeleteSingleRecord_tbl_AndroidRegistration("PIPELINE_MODE");  	   		    	    		    
		 }
		 catch (Exception ex)
		 {
		    Log.e(" Catch - UnRegisterDriverFromAndroidDevice =",ex.getMessage()); 		      			
		 }
		 finally
		 {
		    Log.i(" finally - UnRegisterDriverFromAndroidDevice =","01");
		 }
	}	
	
	public boolean isPassengerLogin()
	{
		   boolean		response=false;
		   
		   try
		   {
		   
			    DatabaseHandler fnObject_tbl_keyvalue = new DatabaseHandler(ctxt);
			    
			    // DoesNameExistIntbl_AndroidRegistration returns a string, and each of the four
			    // keys must give exactly "1". The result is true only when all four do; for
			    // example, a missing P_CLIENTID alone gives false.
			    String 	vGetPASSENGER_FIRSTNAME			=fnObject_tbl_keyvalue.DoesNameExistIntbl_AndroidRegistration("P_FIRSTNAME");
			    String 	vGetPASSENGER_LASTNAME			=fnObject_tbl_keyvalue.DoesNameExistIntbl_AndroidRegistration("P_LASTNAME");
			    String 	vGetPASSENGER_MOBILE			=fnObject_tbl_keyvalue.DoesNameExistIntbl_AndroidRegistration("P_MOBILENO");
			    String 	vGetPASSENGER_CLIENT	=fnObject_tbl_keyvalue.DoesNameExistIntbl_AndroidRegistration("P_CLIENTID");
			    
			    Log.e("A01A01A01A01A01A01A01 vGetPASSENGER_FIRSTNAME",vGetPASSENGER_FIRSTNAME);
			    Log.e("A01A01A01A01A01A01A01 vGetPASSENGER_LASTNAME",vGetPASSENGER_LASTNAME);				
			    Log.e("A01A01A01A01A01A01A01 vGetPASSENGER_MOBILE",vGetPASSENGER_MOBILE);
			    Log.e("A01A01A01A01A01A01A01 vGetPASSENGER_CLIENT",vGetPASSENGER_CLIENT);
			    
			    // The first three keys are checked together and the client ID separately, but both
			    // paths return false unless every value is "1".
			    if (!vGetPASSENGER_FIRSTNAME.equals("1") || !vGetPASSENGER_LASTNAME.equals("1") || !vGetPASSENGER_MOBILE.equals("1") )
			    {			    	
			    	response=false;
			    	return response;
			    }
			    else 
			    {
			    	if (!vGetPASSENGER_CLIENT.equals("1"))
				    {			    	
				    	response=false;
				    	return response;
				    }
			    	else
			    	{
			    		response=true;
			    	}
			    }
		 }
		 catch (Exception ex)
		 {
		    Log.e(" Catch - isPassengerLogin =",ex.getMessage()); 		      			
		    // Any exception in the lookups, logging or comparisons, such as one from a null lookup
		    // result, makes the method return false.
		    response= false;
		 }
		 finally
		 {
		    Log.i(" finally - RegisterMe =","01");
		 }
	     return response;
	}
	
	public void fnOTP_Step_1_Create_OTP()
	{
		try
		{
				String p_vSendData="";
		
				// Sends a "wsCreateOTP" request carrying only "PASSENGER_ID:<id>", without the
				// mobile number. Exceptions are only logged.
				p_vSendData+="PASSENGER_ID:"+new Manager_Passenger(ctxt).getPASSENGER_CLIENTID();
				
				JarTask4All_PreProcessing obj_LoginValidation =new JarTask4All_PreProcessing(ctxt);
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
	
	
	/**
	 * Returns null when the request is sent or an exception occurs. When the field is empty it
	 * shows an alert and returns "FALSE|CODE cannot be blank". The validation outcome is handled
	 * in the response handlers, not returned here.
	 */
	public String btnOTPStep_2_Validate(EditText vOTP)
	{
		String response=null;
		try
		{
			String p_vSendData="";
			// The length check counts any characters, so a code made only of spaces is still sent.
			if (vOTP.getText().length()>0)
			{
				Manager_Passenger objManager_Passenger =new Manager_Passenger(ctxt);
				
				// The payload becomes "PASSENGER_ID:<id>#OTP:<code>#PASSENGER_MOBILENO:<mobile>",
				// with "#" between fields and ":" between each name and value.
				p_vSendData+="PASSENGER_ID:"+objManager_Passenger.getPASSENGER_CLIENTID();

				p_vSendData+="#OTP:"+vOTP.getText().toString();								
				p_vSendData+="#PASSENGER_MOBILENO:"+objManager_Passenger.getPASSENGER_MOBILE();				
							
				JarTask4All_PreProcessing obj_LoginValidation =new JarTask4All_PreProcessing(ctxt);
				obj_LoginValidation.PreProcessing(this,
											"Authentication : \n Validating OTP....",
											p_vSendData,
											"wsValidateOTP");
				
				obj_LoginValidation.processRequest();					
			}
			else
			{
				Log.i("btnOTPStep_2_Validate"," 2 ");
				Lib_ObrifenAlert p_objObrifenAlert =new Lib_ObrifenAlert(ctxt);
				p_objObrifenAlert.Build_Show_OK_Alert(ctxt,"Information", vBlankString, "OK");
				response="FALSE|CODE cannot be blank";
			}
		}
		catch (Exception ex)
		{		
		  	Log.e("Catch-fnGetAndCreateREGDataSturcture "," 1"+ex.getMessage()); 		  
		}
		finally
		{
			Log.i("Finally-fnGetAndCreateREGDataSturcture "," 1"); 		     
		}
		return response;
	}
	
	/**
	 * Writes the four keys that isPassengerLogin checks and logs them as read back through the
	 * getters. It then shows a toast and opens B02_LMB_Home from myCaller, so it needs the
	 * two-argument constructor. An exception is only logged and skips the navigation.
	 */
	public void RegisterPassenger(String p_vFIRSTNAME,String p_vLASTNAME,String p_vMOBILE,String p_vCLIENT)
	{
	   try
	   {
		    
		    DatabaseHandler fnObject_tbl_keyvalue = new DatabaseHandler(ctxt);
		    Log.i("RegisterPassenger","01"); 
		    				
		 
		    fnObject_tbl_keyvalue.InsertSingleRecord_tbl_AndroidRegistration("P_FIRSTNAME", p_vFIRSTNAME);
		    fnObject_tbl_keyvalue.InsertSingleRecord_tbl_AndroidRegistration("P_LASTNAME", p_vLASTNAME);
		    fnObject_tbl_keyvalue.InsertSingleRecord_tbl_AndroidRegistration("P_MOBILENO", p_vMOBILE);
		    
		    fnObject_tbl_keyvalue.InsertSingleRecord_tbl_AndroidRegistration("P_CLIENTID", p_vCLIENT);
			
			Log.i("RegisterPassenger-FName",getPASSENGER_FIRSTNAME());
			Log.i("RegisterPassenger-LName",getPASSENGER_LASTNAME());
			Log.i("RegisterPassenger-Mobile",getPASSENGER_MOBILE());
			Log.i("RegisterPassenger-CLIENTID",getPASSENGER_CLIENTID());
				
			Toast.makeText(ctxt, " Valid client & now redirecting to LMB home page. ", Toast.LENGTH_SHORT).show();	
				
			Intent p_intCaller= new Intent(myCaller, B02_LMB_Home.class);
			myCaller.startActivity(p_intCaller);	
			myCaller.finish();
		 }
		 catch (Exception ex)
		 {
		    Log.e(" Catch - RegisterMe =",ex.getMessage()); 		 			
		 }
		 finally
		 {
		    Log.i(" finally - RegisterMe =","01");
		 }
	}
	
	public void PassengerLogin(EditText vDriverID,EditText vDriverPassword,EditText vVehicleID)
	{		
			try
			{
				Log.i("PassengerLogin "," 1");
			
				String p_vSendData="";
				// The request is sent only when all three fields are non-empty, as
				// "DRIVERUN:<id>#DRIVERPSW:<password>#VEHICLENO:<vehicle>" under
				// "wsPassengerLogin". Otherwise the blank-field alert is shown.
				if (vDriverID.getText().length()>0 && vDriverPassword.getText().length()>0 && vVehicleID.getText().length()>0)
				{									
					p_vSendData+="DRIVERUN:"+vDriverID.getText().toString();
					p_vSendData+="#DRIVERPSW:"+vDriverPassword.getText().toString();
					p_vSendData+="#VEHICLENO:"+vVehicleID.getText().toString();
								
					// The password is masked in the log
					Log.i("PassengerLogin send data","DRIVERUN:"+vDriverID.getText().toString()+"#DRIVERPSW:****#VEHICLENO:"+vVehicleID.getText().toString());

					JarTask4All_PreProcessing obj_LoginValidation =new JarTask4All_PreProcessing(ctxt);
					
					obj_LoginValidation.PreProcessing(this,
												"Login :  Driver / User ....",
												p_vSendData,
												"wsPassengerLogin");
					
					obj_LoginValidation.processRequest();
										
					Log.i("PassengerLogin "," 2");
				}
				else
				{
					Log.i("PassengerLogin"," 2 ");
					Lib_ObrifenAlert p_objObrifenAlert =new Lib_ObrifenAlert(ctxt);
					p_objObrifenAlert.Build_Show_OK_Alert(ctxt,"Information", vBlankString, "OK");
				}		
			}
			catch (Exception ex)
			{		
			  	Log.e("Catch-PassengerLogin "," 1"+ex.getMessage()); 		  
			}
			finally
			{
				Log.i("Finally-PassengerLogin "," 1"); 		     
			}
	}
		
}
