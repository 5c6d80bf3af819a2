/*
 * Builder that shows a simple message dialog in one call. Each Build_Show method sets the title
 * and message, attaches one or two buttons whose clicks only write a log line, shows the dialog
 * and returns null. All settings live in the inherited builder, so a reused instance keeps earlier
 * ones. For example, calling Build_Show_CANCEL_Alert and then Build_Show_OK_Alert on the same
 * object shows both buttons, with the newer title and message.
 */
package com.obrifen.shah.lmb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public class Lib_ObrifenAlert extends AlertDialog.Builder
{	
	public Context vAlert_Cnt;
	// =============================================================================
	// Constructor 
	// =============================================================================
	public Lib_ObrifenAlert(Context context) 
	{	
		// The builder creates its dialogs with this context. vAlert_Cnt keeps a reference to it.
		super(context);
		this.vAlert_Cnt = context;
	}	
	// =============================================================================
	// method : Build_Show_OK_Alert
	// Only used in small cases where you just want to only visibly see the message sent by the system
	//    INPUT	    :  Context vAlertCntxt, 
	//              :  String vTitle, 
	//              :  String vMessage, 
	//              :  String vButtonText
	//	OUTPUT      :  None
	// =============================================================================
    public Void Build_Show_OK_Alert(Context vAlertCntxt, String vTitle, String vMessage, String vButtonText)
    {		
    	// The argument replaces vAlert_Cnt, but the dialog is still built with the constructor's
    	// context, because the builder was created with that one.
    	vAlert_Cnt = vAlertCntxt;
		this.setTitle(vTitle);
		this.setMessage(vMessage);
		this.setPositiveButton(vButtonText, new DialogInterface.OnClickListener() 
		{  // add a button
		    // AlertDialog closes itself after a button click, so the listener only needs to log.
		    public void onClick(DialogInterface dialog, int which) 
		    {
		    	Log.i("Lib_ObrifenAlert","1");
		    }
		});
 	   this.show();
	// The return type is java.lang.Void, so null is the only value this method can return.
	return null;
	}
    
    
    public Void Build_Show_CANCEL_Alert(Context vAlertCntxt, String vTitle, String vMessage, String vButtonText)
    {		
    	vAlert_Cnt = vAlertCntxt;
		this.setTitle(vTitle);
		this.setMessage(vMessage);
		this.setNegativeButton(vButtonText, new DialogInterface.OnClickListener() 
		{  // add a button
		    public void onClick(DialogInterface dialog, int which) 
		    {
		    	Log.i("Lib_ObrifenAlert","2");
		    }
		});	    
		  this.show();
	return null;
	}
    
    /**
     * Both buttons just close the dialog, so callers cannot learn from this method which one was
     * pressed.
     */
    public Void Build_Show_OK_CANCEL_Alert(Context vAlertCntxt, String vTitle, String vMessage, String vOKButtonText, String vCANCELButtonText)
    {
    	vAlert_Cnt = vAlertCntxt;
		this.setTitle(vTitle);
		this.setMessage(vMessage);
		this.setPositiveButton(vOKButtonText, new DialogInterface.OnClickListener() 
		{  // add a button
		    public void onClick(DialogInterface dialog, int which) 
		    {
		    	Log.i("Lib_ObrifenAlert","3");
		    }
		});	     
		this.setNegativeButton(vCANCELButtonText, new DialogInterface.OnClickListener() 
		{  // add a button
		    public void onClick(DialogInterface dialog, int which) 
		    {
		    	Log.i("Lib_ObrifenAlert","4");
		    }
		});	     
		this.show();
    return null;
    }
    
    
    
}
