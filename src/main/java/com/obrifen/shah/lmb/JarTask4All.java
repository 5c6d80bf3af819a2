/*
 * Runs one call to the wsServiceGallery SOAP operation off the UI thread and passes the reply back
 * to a listener. A constructor stores the request values, and onPreExecute shows a blocking
 * progress dialog. doInBackground checks connectivity through InternetChecker and, when online,
 * has wsProcessAsync build and send the ksoap2 request. onPostExecute then runs on the UI thread:
 * it either warns about the network or logs the reply, calls the listener and dismisses the
 * dialog. Results cross threads through vCanAsyncProceed and vAsyncServerResponse, which AsyncTask
 * makes visible to onPostExecute because it runs after doInBackground returns.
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

// This class is responsible to call ASync process and manage it. Any
// type of async work for any module can be done with this.
public class JarTask4All extends  AsyncTask<String, Void, String> 
{

	// Variable Declaration 
	// input params
	String _vAppVersion="";
	String _vAppSubVersion="";
    String _vCODE="";
    String _vSTICKER="";
    String _vDeviceDetails="";
    String _vDeviceUID="";
    String _vLatitude="";
    String _vLogitude="";
    String _vRequestedService="";
    String _vPostedData="";
    String _vExtraParam1="";
    String _vExtraParam2="";
	
    String _v_GPS_Provider="";
    String _v_GPS_Accuracy="";
    String _v_GPS_Speed="";
    String _v_GPS_Direction="";
    String _v_GPS_Altitude="";
    String _v_GPS_LocationAge="";
    String _v_GPS_GPSTimeStamp="";
    String _v_vPassengerID="";
    String _v_vDeviceRepetativeValue="";
	
	
	public Context ctxt;
	/**
	 * Held as an Object but cast in onPostExecute to both JarTask4All_PreProcessing and
	 * JarTask4CallBack. Any non-null listener must therefore also implement JarTask4CallBack, or
	 * the cast throws on the UI thread.
	 */
	private Object mylistener;
	
	// Return Values
	String vCanAsyncProceed="";
	String response="";
	String vServerResponse="";
	String vAsyncServerResponse="";
	
	// Local variables
    String vLoadingMessage = "Loading...";
    /**
     * Created in onPreExecute and set to null in onPostExecute. AsyncTask allows execute only once
     * per instance, so each instance shows one dialog.
     */
    private ProgressDialog Dialog; 

    
   
    
    /**
     * Takes only the listener, context and message. Every request field keeps its empty-string
     * default, so wsProcessAsync sends each parameter as an empty string.
     */
    public JarTask4All(JarTask4All_PreProcessing obj,Context pContext,String pLoadingMessage,
    					String sumtotal,String sumavailable)
     {
    	 mylistener=obj;
    	 ctxt=pContext;
    	 vLoadingMessage=pLoadingMessage;
    	 
    	 
    }
           
     // Constructor
	 public JarTask4All(JarTask4All_PreProcessing obj,Context pContext,String pLoadingMessage,
			 			String vAppVersion,					String vAppSubVersion,
    			        String vCODE,						String vSTICKER,
    			        String vDeviceDetails,				String vDeviceUID,
    			        String vLatitude,					String vLogitude,
    			        String vRequestedService,			String vPostedData,
    			        String vExtraParam1,				String vExtraParam2,
		
		                String v_GPS_Provider,				String v_GPS_Accuracy,
		                String v_GPS_Speed,					String v_GPS_Direction,
		                String v_GPS_Altitude,				String v_GPS_LocationAge,
		                String v_GPS_GPSTimeStamp,			String v_vPassengerID,
		                String v_vDeviceRepetativeValue
    			        
			 		  )
	 {

		 // Copies each of the 21 request values into its matching field. wsProcessAsync reads
		 // these fields later on the worker thread, so they must be set here, before execute.
		 _vAppVersion=vAppVersion;
		 _vAppSubVersion=vAppSubVersion;
		 _vCODE=vCODE;
		 _vSTICKER=vSTICKER;
		 _vDeviceDetails=vDeviceDetails;
		 _vDeviceUID=vDeviceUID;
		 _vLatitude=vLatitude;
		 _vLogitude=vLogitude;
		 _vRequestedService=vRequestedService;
		 _vPostedData=vPostedData;
		 _vExtraParam1=vExtraParam1;
		 _vExtraParam2=vExtraParam2;
		
		 
		 _v_GPS_Provider=v_GPS_Provider;
		 _v_GPS_Accuracy=v_GPS_Accuracy;
		 _v_GPS_Speed=v_GPS_Speed;
		 _v_GPS_Direction=v_GPS_Direction;
		 _v_GPS_Altitude=v_GPS_Altitude;
		 _v_GPS_LocationAge=v_GPS_LocationAge;
		 _v_GPS_GPSTimeStamp=v_GPS_GPSTimeStamp;
		 _v_vPassengerID=v_vPassengerID;
		 _v_vDeviceRepetativeValue=v_vDeviceRepetativeValue;
		 
		 
		 mylistener=obj;
    	 ctxt=pContext;
    	 vLoadingMessage=pLoadingMessage;
		 
	 }

		 
		    @Override
		    protected void onPreExecute() 
		    {
		        
		        Log.i("onPreExecute"," 1");
		        // The dialog is not cancellable, so the user waits until onPostExecute dismisses
		        // it, whether the call succeeded, failed or found no network.
		        Dialog = new ProgressDialog(ctxt);
		        Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		        Dialog.setMessage(vLoadingMessage);
		        Dialog.setCancelable(false);
		        Dialog.show();
		        Log.i("onPreExecute"," 2");
		    }

		    @Override
		    protected String doInBackground(String... args) 
		    {
		    	Log.i("doInBackground"," 1");
		    	
		    	
		    	
		       // Any exception escaping CheckNProcessAsync, such as a missing string resource,
		       // sets response to "Failed". vCanAsyncProceed may then still be empty, so
		       // onPostExecute takes neither branch but still calls the listener with an empty
		       // reply.
		       try
		    	{   
		        
		    	   Log.i("doInBackground"," try");	   
		    	   
		    	   // Execute process
		           CheckNProcessAsync();
		    	
		    	   // set response
		    	   response ="Success";
		    	
		    
		        }
		    
		    	catch(Exception e)
		    	{
		    		
		    		response ="Failed";
		    	 
		    		Log.i("doInBackground"," catch");
		    		Log.e("BG-Exc-Msg",e.getMessage());
		    	}
		       
		        return response;
		    }

		    @Override
		    protected void onPostExecute(String result) 
		    {
		  	
		        Log.i("onPostExecute"," 1");
		        
		        // Compares case-insensitively against the two markers set in CheckNProcessAsync.
		        // With no internet the user gets an alert whose OK button only closes it, and the
		        // listener below still runs with an empty reply.
		        if(vCanAsyncProceed.equalsIgnoreCase("ASYNC_CANNOT_PROCEED"))
		     	{
		        	// put action to take for ASYNC_CANNOT_PROCEED
           		Log.i("onPostExecute"," ASYNC_CANNOT_PROCEED");
           	    new AlertDialog.Builder(ctxt)
            	.setTitle("Information")
            	.setMessage("\n No internet. Please check your network settings.")
            	.setPositiveButton("OK", new DialogInterface.OnClickListener()
            	{
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                    	
                    }
                    
            	}).show(); 
           	    
		       
        	}
			
			
         	else if(vCanAsyncProceed.equalsIgnoreCase("ASYNC_CAN_PROCEED"))
      		{
             // put action to take for ASYNC_CAN_PROCEED
         		Log.i("onPostExecute"," ASYNC_CAN_PROCEED");
         		
         		// Just for testing
         		Log.i("onPostExecute-response",vAsyncServerResponse);
         		
         		
        	}

		        Log.i("onPostExecute"," 2");
		        
		      
		    // Passing value back to caller 		        
		    if(mylistener!=null)
		      { 
		    	  // Gives the listener its own v_android_CallerBackClass, the context and
		    	  // vAsyncServerResponse. That reply is the server text, "0" after a failed SOAP
		    	  // call, or empty when no call was made. The dialog is dismissed only after this
		    	  // call returns.
		    	  Log.i("onPostExecute"," mylistener 1" +  mylistener.getClass().toString());
		    	  Log.i("onPostExecute"," mylistener 1");
		    	  ( (JarTask4CallBack) mylistener).JsonCallBack_AsyncTask4All(((JarTask4All_PreProcessing) mylistener).v_android_CallerBackClass,ctxt,vAsyncServerResponse);
		    	  Log.i("onPostExecute"," mylistener 2");
		      }
		        
		        Dialog.dismiss();
		         
		        Dialog = null;
		      
		    }

		    
		    // CheckNProcessAsync
		    public void CheckNProcessAsync() 
		    {
		    	// The connectivity check runs on the worker thread just before the call, and only
		    	// the online branch touches the network. onPostExecute branches on the marker
		    	// strings set here.
		    	Log.i("CheckNProcessAsync","1");
		    	
		    	// Without network connectivity the web service is not called
		    	if(!new InternetChecker().isOnline(ctxt))
		    	{
		    		Log.i("CheckNProcessAsync","2");
		          vCanAsyncProceed="ASYNC_CANNOT_PROCEED";
		    	}
		    	else
		    	{
		    		Log.i("CheckNProcessAsync" ,"just before wsProcessAsync");
		    		vAsyncServerResponse=wsProcessAsync();
		            vCanAsyncProceed="ASYNC_CAN_PROCEED";
		            Log.i("CheckNProcessAsync" ,"just after wsProcessAsync");
		    	}
		    	
		    }
		    
		  // wsProcessAsync
	        public String wsProcessAsync() 
	        {
	        	// variable declaration
	        	String vStr=ctxt.getString(R.string.app_FC_WS_Server_HTTP_Protocol).toString() +"://"+ ctxt.getString(R.string.app_FC_WS_Server_IP).toString() 
						+"/" + ctxt.getString(R.string.app_FC_WS_Website_Name).toString() 
						+ "/" + ctxt.getString(R.string.app_FC_WS_asmx_file_Name);
				
				Log.i("SOAP_ADDRESS",vStr);
				
				// The SOAPAction is the namespace string followed by the operation name, and the
				// same namespace qualifies the request element below.
				final String SOAP_ACTION = "http://tempuri.org/" + "wsServiceGallery";
				final String OPERATION_NAME = "wsServiceGallery";
				final String WSDL_TARGET_NAMESPACE = "http://tempuri.org/" ;
				final String SOAP_ADDRESS = vStr;
				String res = "";
			   
			    
			    // variable definition
			    SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE, OPERATION_NAME);
			    
			    //Use this to add parameters
			    
			    
			    PropertyInfo vAppVersion = new PropertyInfo();
			    PropertyInfo vAppSubVersion = new PropertyInfo();
			    PropertyInfo vCODE = new PropertyInfo();
			    PropertyInfo vSTICKER = new PropertyInfo();
			    PropertyInfo vDeviceDetails = new PropertyInfo();
			    PropertyInfo vDeviceUID = new PropertyInfo();
			    PropertyInfo vLatitude = new PropertyInfo();
			    PropertyInfo vLogitude = new PropertyInfo();
			    PropertyInfo vRequestedService = new PropertyInfo();
			    PropertyInfo vPostedData = new PropertyInfo();
			    PropertyInfo vExtraParam1 = new PropertyInfo();
			    PropertyInfo vExtraParam2 = new PropertyInfo();
			    
			    PropertyInfo v_GPS_Provider = new PropertyInfo();
			    PropertyInfo v_GPS_Accuracy = new PropertyInfo();
			    PropertyInfo v_GPS_Speed = new PropertyInfo();
			    PropertyInfo v_GPS_Direction = new PropertyInfo();
			    PropertyInfo v_GPS_Altitude = new PropertyInfo();
			    PropertyInfo v_GPS_LocationAge = new PropertyInfo();
			    PropertyInfo v_GPS_GPSTimeStamp = new PropertyInfo();
			    PropertyInfo v_vPassengerID = new PropertyInfo();
			    PropertyInfo v_vDeviceRepetativeValue = new PropertyInfo();
			    
			    
			  
			    // Each parameter is added as a String under the name passed to setName; those
			    // names, not the Java variable names, are what go into the request.
			    vAppVersion.setName("vAppVersion");
			    vAppVersion.setValue(_vAppVersion);
			    vAppVersion.setType(String.class);
			    request.addProperty(vAppVersion);
			  
			    vAppSubVersion.setName("vAppSubVersion");
			    vAppSubVersion.setValue(_vAppSubVersion);
			    vAppSubVersion.setType(String.class);
			    request.addProperty(vAppSubVersion);
			  
			    vCODE.setName("vCODE");
			    vCODE.setValue(_vCODE);
			    vCODE.setType(String.class);
			    request.addProperty(vCODE);
			  
			    vSTICKER.setName("vSTICKER");
			    vSTICKER.setValue(_vSTICKER);
			    vSTICKER.setType(String.class);
			    request.addProperty(vSTICKER);
			  
			    vDeviceDetails.setName("vDeviceDetails");
			    vDeviceDetails.setValue(_vDeviceDetails);
			    vDeviceDetails.setType(String.class);
			    request.addProperty(vDeviceDetails);
			  
			    vDeviceUID.setName("vDeviceUID");
			    vDeviceUID.setValue(_vDeviceUID);
			    vDeviceUID.setType(String.class);
			    request.addProperty(vDeviceUID);
			  
			    vLatitude.setName("vLatitude");
			    vLatitude.setValue(_vLatitude);
			    vLatitude.setType(String.class);
			    request.addProperty(vLatitude);
			  
			    vLogitude.setName("vLogitude");
			    vLogitude.setValue(_vLogitude);
			    vLogitude.setType(String.class);
			    request.addProperty(vLogitude);
			  
			    vRequestedService.setName("vRequestedService");
			    vRequestedService.setValue(_vRequestedService);
			    vRequestedService.setType(String.class);
			    request.addProperty(vRequestedService);
			    
			    vPostedData.setName("vPostedData");
			    vPostedData.setValue(_vPostedData);
			    vPostedData.setType(String.class);
			    request.addProperty(vPostedData);
			    
			    Log.i("SOAP_POSTED_DATA",_vPostedData);
			    
			    
			    vExtraParam1.setName("vExtraParam1");
			    vExtraParam1.setValue(_vExtraParam1);
			    vExtraParam1.setType(String.class);
			    request.addProperty(vExtraParam1);
			    
			    vExtraParam2.setName("vExtraParam2");
			    vExtraParam2.setValue(_vExtraParam2);
			    vExtraParam2.setType(String.class);
			    request.addProperty(vExtraParam2);
			    
                // Location Related properties
			    
			    v_GPS_Provider.setName("vProvider");
			    // The location values go out under shorter names, vProvider through vGPSTimeStamp,
			    // without the _GPS_ part of their field names. vPassengerID and
			    // vDeviceRepetativeValue follow.
			    v_GPS_Provider.setValue(_v_GPS_Provider);
			    v_GPS_Provider.setType(String.class);
			    request.addProperty(v_GPS_Provider);
			    
			    v_GPS_Accuracy.setName("vAccuracy");
			    v_GPS_Accuracy.setValue(_v_GPS_Accuracy);
			    v_GPS_Accuracy.setType(String.class);
			    request.addProperty(v_GPS_Accuracy);
			    
			    v_GPS_Speed.setName("vSpeed");
			    v_GPS_Speed.setValue(_v_GPS_Speed);
			    v_GPS_Speed.setType(String.class);
			    request.addProperty(v_GPS_Speed);
			    
			    v_GPS_Direction.setName("vDirection");
			    v_GPS_Direction.setValue(_v_GPS_Direction);
			    v_GPS_Direction.setType(String.class);
			    request.addProperty(v_GPS_Direction);
			    
			    v_GPS_Altitude.setName("vAltitude");
			    v_GPS_Altitude.setValue(_v_GPS_Altitude);
			    v_GPS_Altitude.setType(String.class);
			    request.addProperty(v_GPS_Altitude);
			    
			    v_GPS_LocationAge.setName("vLocationAge");
			    v_GPS_LocationAge.setValue(_v_GPS_LocationAge);
			    v_GPS_LocationAge.setType(String.class);
			    request.addProperty(v_GPS_LocationAge);
			    
			    v_GPS_GPSTimeStamp.setName("vGPSTimeStamp");
			    v_GPS_GPSTimeStamp.setValue(_v_GPS_GPSTimeStamp);
			    v_GPS_GPSTimeStamp.setType(String.class);
			    request.addProperty(v_GPS_GPSTimeStamp);
			   
			    v_vPassengerID.setName("vPassengerID");
			    v_vPassengerID.setValue(_v_vPassengerID);
			    v_vPassengerID.setType(String.class);
			    request.addProperty(v_vPassengerID);
			    
			    v_vDeviceRepetativeValue.setName("vDeviceRepetativeValue");
			    v_vDeviceRepetativeValue.setValue(_v_vDeviceRepetativeValue);
			    v_vDeviceRepetativeValue.setType(String.class);
			    request.addProperty(v_vDeviceRepetativeValue);
			    // Create envelope
			    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
			      SoapEnvelope.VER11);
			    // ksoap2's dotNet flag writes the parameters in the style ASP.NET .asmx services
			    // read, inside the SOAP 1.1 envelope chosen above.
			    envelope.dotNet = true;
			    envelope.setOutputSoapObject(request);
			    
			    
			    HttpTransportSE ht = new HttpTransportSE(SOAP_ADDRESS);

			    try 
			    {
			    	Log.i("SOAP","2222222222222222222---" + ht.requestDump);
			      // A blocking network call, allowed here because doInBackground runs off the UI
			      // thread; on the main thread Android would throw NetworkOnMainThreadException.
			      ht.call(SOAP_ACTION, envelope);
			      Log.i("SOAP","2");
			      // getResponse yields the result of the call, and its toString is the reply text.
			      // A SOAP fault, a transport error or a null response all end in the catch below.
			      res = envelope.getResponse().toString();
			      Log.i("SOAP-Response",res);
			    } 
			    catch (Exception E) 
			    {
			    	Log.i("SOAP","3333333333333333333---" + ht.responseDump);
			    	Log.i("SOAP-Exc-Msg",E.toString());
			      // A failure is returned as the string "0" rather than an exception, so the
			      // listener receives "0" for a failed call.
			      res = "0";
			    }
             return res ;	
		     

	        }
	
		
		
}
