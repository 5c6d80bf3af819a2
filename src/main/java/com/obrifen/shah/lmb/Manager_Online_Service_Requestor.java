/*
 * Holds the fields of an online service request: app version, device, location, requested service,
 * posted data and two extra parameters. All of them start as empty strings, and the only
 * constructor stores the context without setting any of them.
 */
package com.obrifen.shah.lmb;

import android.content.Context;
import android.util.Log;

public class Manager_Online_Service_Requestor {
	String		vAppVersion			="";
	String		vAppSubVersion		="";
	String		vSTICKER			="";
	String		vDeviceDetails		="";
	String		vDeviceUID			="";
	String		vLatitude			="";
	String		vLogitude			="";
	String		vRequestedService	="";
	String		vPostedData			="";
	String		vExtraParam1		="";
	String		vExtraParam2		="";
	public Context 	ctxt; 
	
	// Constructor
	public Manager_Online_Service_Requestor(Context p_CallingActivityObj)
	{
	   Log.i("Manager_Online_Service_Requestor with context"," 1 ");
	   ctxt		=p_CallingActivityObj;
	}

}
