/*
 * Reports whether the device has a usable network by asking Android's ConnectivityManager for the
 * active network.
 */
package com.obrifen.shah.lmb;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class InternetChecker {
	
	// Private variables
	ConnectivityManager connectivityManager;
	boolean connected = false;
	
	
	public boolean isOnline(Context pContext) 
	{
		
		    Log.i("ChkIC","1");
		     
		    try 
		   {
		          Log.i("ChkIC","2");
		          connectivityManager = (ConnectivityManager) pContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		          Log.i("ChkIC","3");
		          NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		          // True only when an active network exists and is both available and connected; a
		          // null active network gives false.
		          connected = networkInfo != null && networkInfo.isAvailable() &&  networkInfo.isConnected();
		          Log.i("ChkIC","3.5");
		 
		          if (connected) 
		         {
		        	  Log.i("ChkIC","3.6");
		          }
			   else if (!connected)
		         {
			    	 Log.i("ChkIC","3.7");
		         }
			   else
		         {
		           Log.i("ChkIC","3.8");
			     }
		          Log.i("ChkIC","3.6");
		          return connected;
		   } 
		    catch (Exception e) 
	   {
	        Log.i("ChkIC","4");
	        Log.i("ChkIC_Xcpn",e.getMessage());
	        Log.v("connectivity", e.toString());
	        Log.i("ChkIC","4");
	    }
		      
		     // Reached only after an exception. It returns whatever connected last held: false on
		     // a new instance, or the previous result on a reused one.
		     return connected;
    }

}
