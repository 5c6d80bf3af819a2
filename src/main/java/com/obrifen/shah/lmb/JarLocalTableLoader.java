/*
 * Shows a progress dialog that the user cannot cancel while an AsyncTask runs. When the task
 * finishes, it may move one row from its own TableLayout into the caller's layout, on the UI
 * thread, before dismissing the dialog. The background step does no work beyond setting response
 * to "Success".
 */
package com.obrifen.shah.lmb;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Window;
import android.widget.TableLayout;
import android.widget.TableRow;

public class JarLocalTableLoader extends  AsyncTask<String, Void, String> 
{
      
		// Variable Declaration 
		public Context ctxt;
		String [] allColumns;
		
		// Return Values
		String vCanAsyncProceed="";
		String response="";
		String vServerResponse="";
		String vAsyncServerResponse="";
		
		// Local variables
	    String vLoadingMessage = "Loading...", vtblnam;
	    private ProgressDialog Dialog; 
	    TableLayout vTblLayout, vTempTblLayout;

	    
	    
	    /**
	     * Sets only context and message; the layouts stay null, so onPostExecute moves no row.
	     */
	    public JarLocalTableLoader(JarTask4All_PreProcessing obj,Context pContext,String pLoadingMessage,
	    		String sumtotal,String sumavailable)
	    {
	         
	    	 // Set Outer package variables
	    	 ctxt=pContext;
	    	 vLoadingMessage=pLoadingMessage;
	    	
	    	 
	    	 
	    }
           
	    
	       
	    
		 /**
		  * Keeps the context, target layout and table name, and takes index 0 of the
		  * two-dimensional definition as the column headings. The context must be able to host a
		  * window, such as an Activity, because onPreExecute shows a ProgressDialog with it.
		  */
		 public JarLocalTableLoader( Context con,String [][] psColumnAryDef,String psTableName,TableLayout pTblLay) 
		 {
			 
			 ctxt= con;
			 allColumns=new Lib_Obrifen_Common_Util().get_i_Th_Column_from_MD_Arry(0, psColumnAryDef);
		     vtblnam=psTableName;
		     vTblLayout=pTblLay;
			 // onPostExecute moves child index 4 only when this layout holds at least five rows by
			 // then.
			 vTempTblLayout = new TableLayout(ctxt);
	    }

		 
		    @Override
		    protected void onPreExecute() 
		    {
		        
		        Log.i("onPreExecute"," 1");
		        // Runs on the UI thread before doInBackground. The dialog is not cancellable, so
		        // only onPostExecute closes it.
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
		    	
		    	
		    	
		       try
		    	{   
		        
		    	   Log.i("doInBackground"," try");	   
		    	   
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
		 
		    	if (vTempTblLayout != null && vTblLayout != null && vTempTblLayout.getChildCount() > 4) {
		    	Log.i("Child Count",String.valueOf(vTempTblLayout.getChildCount()));
		    	Log.i("Child name",String.valueOf(vTempTblLayout.getChildAt(4).toString()));

		    	TableRow newTempTableRow = new TableRow(ctxt);
		    	// Index 4 is the fifth row. It is removed from vTempTblLayout before being added
		    	// to vTblLayout because a view can have only one parent at a time.
		    	newTempTableRow =(TableRow)vTempTblLayout.getChildAt(4);
		    	vTempTblLayout.removeViewAt(4);
		    	Log.i("Child Count",String.valueOf(newTempTableRow.getChildCount()));
		    	vTblLayout.addView(newTempTableRow);
		    	}
		    	
		    	Log.i("onPostExecute"," 1");
		        
		        Dialog.dismiss();
		         
		        Dialog = null;
		      
		    }
		
		
}
