/*
 * Background task that checks the configured company ID against a SOAP web service while a
 * progress dialog covers the screen. AsyncTask fixes the call order. onPreExecute shows the dialog
 * on the UI thread, doInBackground runs CheckNAuthenticateCID on a worker thread, and
 * onPostExecute dismisses the dialog and reacts on the UI thread. The outcome travels through the
 * fields vRefreshBtnClickStatus and vAuthentication_Result, not through the returned string. Each
 * instance can be executed only once.
 */
package com.obrifen.shah.lmb;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Window;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Manager_Authentication2 extends AsyncTask<String, Void, String> 
{
	/**
	 * Created in onPreExecute, then set to null after dismissal in onPostExecute.
	 */
	private ProgressDialog Dialog;
	public Context ctxt;

	// =============================================================================
	//Constructor 
	// =============================================================================	
	public Manager_Authentication2(Context context, String vLoadingMessage) 
	{
		this.ctxt = context;
		this.vLoadingMessage = vLoadingMessage;
	}
	// =============================================================================
	// onPreExecute
	// =============================================================================
	@Override
	protected void onPreExecute() 
	{
			
		Log.i("LB","1");
		Dialog = new ProgressDialog(ctxt);
		Log.i("LB","2");
		// requestWindowFeature must come before show, because window features cannot change once
		// the dialog's content is set.
		Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Log.i("LB","3");
		Dialog.setMessage(vLoadingMessage);
		Log.i("LB","4");
		// Because the dialog is not cancelable, Back does not close it; only onPostExecute's
		// dismiss removes it.
		Dialog.setCancelable(false);
		Log.i("LB","5");
		Dialog.show();                                 	
		Log.i("LB","6");
	}

	// =============================================================================
	// doInBackground
	// =============================================================================
	String response = "";

	@Override
	protected String doInBackground(String... params) 
	{	
		Log.i("LB","6.1");
		try 
		{	
			Log.i("BG","1");
			CheckNAuthenticateCID();
			Log.i("BG","2");
			// "Success" only means no exception escaped. No network or a failed login still gives
			// "Success" here.
			response = "Success";
			Log.i("BG","3");
		}
		catch (Exception e) 
		{
			Log.e("BG-Exc","1");
			response = "Failed";
			Log.e("BG-Exc-Msg",e.getMessage());
		}
	return response;
	}
	
	// =============================================================================
	// onPostExecute
	// =============================================================================	
	@Override
	protected void onPostExecute(String result) 
	{
		Log.i("PE","1");
		Dialog.dismiss();
		// The status string picks the branch. If the background step threw before setting it, it
		// stays "", no branch runs, and only the dialog is dismissed.
		if(vRefreshBtnClickStatus.equalsIgnoreCase("INTERNET_NOT_AVAILABLE") )
		{
			// Offline case: shows an information dialog whose OK button only logs.
			new AlertDialog.Builder(ctxt).setTitle("Information").setMessage("\n No internet. Please check your network settings.")
			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int which) 
			    {
			    	Log.i("Refresh","4");
			    }
			}).show();
		}
		else if(vRefreshBtnClickStatus.equalsIgnoreCase("INTERNET_AVAILABLE_REQUIRED_REFRESH") )
		{
			Log.i("PE","2");
			Log.i("Auth","1");
			// Both outcomes only write log lines. On failure the logged response is the raw server
			// string, or "0" when the call itself failed.
			if(vAuthentication_Result.equalsIgnoreCase("AUTHENTICATION_SUCCESS"))
			{
				Log.i("Auth","2");
				Log.i("Action","need to start take action ");
			}
			else if(vAuthentication_Result.equalsIgnoreCase("AUTHENTICATION_FAILED") )
			{

				Log.i("F60","2");
				Log.i("FareClient_Records",vAsyncServerResponse);
				Log.i("NEed to show some user interface","3");
			}
			
		}
		else if(vRefreshBtnClickStatus.equalsIgnoreCase("INTERNET_AVAILABLE_NO_NEED_REQUIRED_REFRESH") )
		{
			Log.i("PE","3");
		}

		Log.i("PE","4");
		Dialog = null;
		Log.i("PE","5");
	}
	
	// =============================================================================
	// method : CheckNAuthenticateCID
	// =============================================================================
	String vAuthentication_Result ="";
	String vRefreshBtnClickStatus = "";
	String vServerResponse = "";
	String vAsyncServerResponse ="";
	/**
	 * Field initializers run before the constructor body, so the constructor's vLoadingMessage
	 * replaces this default, even when it is null.
	 */
	String vLoadingMessage = "Loading...";
	
	public void CheckNAuthenticateCID()
	{
		Log.i("CNR","1");
		InternetChecker oIC = new InternetChecker();
		// InternetChecker decides whether the device is online. When it is offline, the web
		// service is skipped and vAuthentication_Result is left unchanged.
		if(!oIC.isOnline(ctxt))
		{
			Log.i("CNR","2");
			vRefreshBtnClickStatus = "INTERNET_NOT_AVAILABLE";
		}
		else
		{
			Log.i("CNR","3");
			vAsyncServerResponse = wsAuthenticateCID(ctxt.getString(R.string.app_CID));
			
			// Any response containing SUCCESS counts as authenticated. Everything else, including
			// the "0" returned on a transport error, counts as failed. Both outcomes set the same
			// refresh status.
			if( vAsyncServerResponse.contains("SUCCESS") )
			{
				Log.i("CNR","4");
			 vRefreshBtnClickStatus = "INTERNET_AVAILABLE_REQUIRED_REFRESH";
			 vAuthentication_Result = "AUTHENTICATION_SUCCESS";
			}
			else
			{
				 vRefreshBtnClickStatus = "INTERNET_AVAILABLE_REQUIRED_REFRESH";
				 vAuthentication_Result = "AUTHENTICATION_FAILED";
					Log.i("CNR","5");
			}
			Log.i("CNR","6");
		}

	}
	
    // =============================================================================
    // method : wsAuthenticateCID
    // =============================================================================    
	 public String wsAuthenticateCID( String vCorpID  )
     {
   	   String SOAP_ADDRESS = ctxt.getString(R.string.app_FC_WS_Server_HTTP_Protocol).toString()+"://"+ctxt.getString(R.string.app_FC_WS_Server_IP).toString()+"/"+ctxt.getString(R.string.app_FC_WS_Website_Name).toString()+"/"+ctxt.getString(R.string.app_FC_WS_asmx_file_Name);
   	   Log.i("SOAP_ADDRESS",SOAP_ADDRESS);
   	   String OPERATION_NAME = "wsAuthenticateCID";
   	   String vRetVal ="0"; //0 means by default retval is false if connection not established properly
   	  
   	   // The SOAP action is the namespace plus the operation name, and the request element uses
   	   // the same namespace.
   	   String NAMESPACE = "http://tempuri.org/";
   	   String SOAP_ACTION = NAMESPACE + OPERATION_NAME ;   	
   	   SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME);// setup request   	  
   	   //PropertyInfo    
   	   PropertyInfo cidProp = new PropertyInfo();
   	   
   	   //PropertyInfo    
   	   final String PARAMETER_NAME_CID = ctxt.getString(R.string.app_FC_Param_1_wsGetPreferenceTable_Structure_vCID_String);

   	   cidProp = new PropertyInfo();    	   
   	   cidProp.setName(PARAMETER_NAME_CID);   
   	   cidProp.setValue(vCorpID);
   	   cidProp.setType(String.class);
   	   request.addProperty(cidProp);        	   

   	   SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);// setup envelope
   	   // dotNet = true switches ksoap2 to the encoding style that .NET-hosted services expect.
   	   envelope.dotNet = true;
   	   envelope.setOutputSoapObject(request);
       HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);// setup transport  
       try
       {  
    	Log.i("SOAP","1");  
        androidHttpTransport.call(SOAP_ACTION, envelope);// make the call
        Log.i("SOAP","2");         
        // getResponse gives the first result value of the reply, and toString gives its text.
        vRetVal = envelope.getResponse().toString();// get the response  
        Log.i("SOAP-Response",vRetVal);    	         
       }
       catch (Exception e) 
       {  
    	Log.e("SOAP-Exc","2");
    	Log.i("SOAP-Exc-Msg",e.toString());
    	// Any failure, including a network error, gives "0", which CheckNAuthenticateCID treats as
    	// failed authentication.
    	vRetVal = "0";
       }         
       Log.i("SOAP-Exc","3");    
     return vRetVal;   	
     }
	
	

}
