/*
 * Shows the FC_FareCardUniqueID and FullName of every FareClientData row in tableLayout_show,
 * using a table built by Lib_TableDataBinderZebra_RawQuery. fnLoadTable is the button handler. It
 * shows the progress bar, disables and relabels the load button, then has a worker thread post
 * buildFareClientTable to the UI thread, which builds the table and restores the button.
 * doSomeWork and doSomeWork2 post the same build through mHandler, and the three AsyncTask classes
 * are other routes to the same query. The progress bar and load button are shared by every route,
 * and the Dialog field by the AsyncTasks. All views must be found in onCreate before any route
 * runs.
 */
package com.obrifen.shah.lmb;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

public class X001_RescueOptions extends Lib_ObrifenActivity 
{
	public TableLayout table_layout=null;
	/**
	 * Target table for every load route; found in onCreate.
	 */
	public TableLayout table_layout_showme=null;
	
	/**
	 * Created by each AsyncTask class in onPreExecute and dismissed in its onPostExecute. It is
	 * one field, so a second task overwrites the first task's dialog.
	 */
	private ProgressDialog Dialog;
	
	/**
	 * Message that the AsyncTask classes set on Dialog.
	 */
	String vLoadingMessage = "Loading...";
	
	
	/**
	 * Disabled and relabelled by fnLoadTable and hidden by the AsyncTasks. It is restored by
	 * buildFareClientTable or by an AsyncTask's onPostExecute.
	 */
	Button vLoadButton = null;
	
    EditText inputSearch;	
		
    /**
     * Shown at the start of each load route and hidden at its end: set to GONE in
     * buildFareClientTable and to INVISIBLE in the AsyncTasks.
     */
    private ProgressBar mProgressBar ;
    
    /**
     * Created while the activity is constructed on the UI thread, so runnables posted to it from
     * any thread run on the UI thread.
     */
    private Handler mHandler = new Handler();
    
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.x001_rescueoptions);
		
		// Passes the driver icon, driver name and company name views to fnCreateMasterPage from
		// Lib_ObrifenActivity. If any of these IDs is missing from x001_rescueoptions,
		// findViewById passes null instead.
		fnCreateMasterPage(X001_RescueOptions.this,(ImageView)findViewById(R.id.btnDriverIcon),(TextView)findViewById(R.id.txtDriverName),(TextView)findViewById(R.id.CompanyName));
		
		table_layout_showme=(TableLayout)findViewById(R.id.tableLayout_show);
		
		mProgressBar = (ProgressBar)findViewById(R.id.progressBar1);
		vLoadButton = (Button)findViewById(R.id.btnLoadTable);
			
		try{
			Log.i("fnShowStoredData", "1");			
			
			Log.i("fnShowStoredData", "2");
			
			// The table starts visible but empty; no data loads until the button is pressed.
			table_layout_showme.setVisibility(View.VISIBLE);
		} catch (Exception e){
			Log.i("fnShowStoredData", e.getMessage());
		}
		
		Log.i("fnShowStoredData ", " 1");	
	
	}
	
	/**
	 * Button handler that starts the load. The button stays disabled, with the text Loading, until
	 * buildFareClientTable finishes.
	 */
	public void fnLoadTable(View view){
		
		
		// animation of objects
		
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.8F);  
		
		// Starts an alpha animation from opacity 1.0 to 0.8 on the pressed view; no duration is
		// set on it.
		view.startAnimation(alpha);

		Log.i("Reached","Position");

		// FullName is last name, a space, then first name; for example, "Doe" and "Jo" give "Doe
		// Jo". If either part is NULL, SQLite makes the whole FullName NULL. In SQLite, LIKE '%A%'
		// is case-insensitive for ASCII. This filtered query is only logged, and
		// buildFareClientTable builds the table from an unfiltered one.
		final String selectQuery = "select FC_FareCardUniqueID, FullName "+
				" from (select *,(FClient_LastNm  || ' ' || FClient_FirstNm) AS FullName from FareClientData) as d "+
				" where d.FullName like '%A%' ";	 
	 
		
		Log.i("selectQuery",selectQuery);
		
		// the table itself is built on the UI thread by buildFareClientTable()
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
			    runOnUiThread(new Runnable() {
			      @Override
			      public void run() {
			        buildFareClientTable();
			      }
			    });
			  }
			});
		// The thread only posts buildFareClientTable to the UI thread, so it runs after this handler
		// returns. The button is therefore disabled and relabelled before the table build starts,
		// and buildFareClientTable enables it again.
		mProgressBar.setVisibility(View.VISIBLE);
		vLoadButton.setClickable(false);
		vLoadButton.setText("Loading");
		t.start();
    }
    
    /**
     * buildFareClientTable is posted after the progress bar is shown, so it hides the bar and
     * restores the button.
     */
    public void doSomeWork2()
    {
    // Everything below runs in one UI-thread runnable, so both mHandler posts are queued behind it
    // and run in posting order: first the bar is shown, then the table is built.
    runOnUiThread(new Runnable()
    {
    @Override
    public void run()
    {
    mHandler.post(new Runnable()
    {
    @Override
    public void run()
    {
    	mProgressBar.setVisibility(View.VISIBLE);
    }
    });
    
    try
    {
    	// Posted after the progress bar is shown, so buildFareClientTable hides it last.
    	mHandler.post(X001_RescueOptions.this::buildFareClientTable);
    }
    catch (Exception e)
    {
    Log.i("Thread"," 2.5 "+e.getMessage());
    }
    }
    });
    }
    
    
    
    /**
     * Here a new thread posts buildFareClientTable to the UI thread.
     */
    public void doSomeWork()
    {
     // The worker thread makes the two posts in order, so the UI thread shows the bar before the
     // build. The worker ends right after posting.
     new Thread(new Runnable()
     {
     @Override
     public void run()
     {
     mHandler.post(new Runnable()
     {
     @Override
     public void run()
     {
    	 mProgressBar.setVisibility(View.VISIBLE);
     }
     });
     
     try
     {
      // buildFareClientTable touches views and shows a Toast, so it runs on the UI thread.
      mHandler.post(X001_RescueOptions.this::buildFareClientTable);
     }
     catch (Exception e)
     {
     Log.i("Thread"," 2.5 "+e.getMessage());
     }
     }
     }).start(); 
    } 

    
    /**
     * Builds the table synchronously on the calling thread, which must be the UI thread because it
     * shows a Toast and changes views. When the build is done it hides the bar and restores the
     * load button as visible, clickable and labelled Load Table.
     */
    public void buildFareClientTable(){
    	Toast.makeText(this, "processing   :  ", Toast.LENGTH_SHORT).show();
		
    	 // This query has no WHERE clause, so every FareClientData row is listed.
    	 final String selectQuery = "select FC_FareCardUniqueID, FullName "+
 				" from (select *,(FClient_LastNm  || ' ' || FClient_FirstNm) AS FullName from FareClientData) as d ";	 
 	 
 		 
    	Log.i("doInBackground", " 2.5 "+selectQuery);
		
		
		Lib_TableDataBinderZebra_RawQuery oT = new Lib_TableDataBinderZebra_RawQuery(getApplicationContext(), selectQuery);
																				
		Log.i("doInBackground", " 5 ");
		
		// BuildTable gets the on-screen table directly, which is why this method must run on the
		// UI thread.
		oT.BuildTable(table_layout_showme);
		
		mProgressBar.setVisibility(View.GONE);
		
		
		// Made visible again because the AsyncTask routes hide the button in onPreExecute.
		vLoadButton.setVisibility(View.VISIBLE);
    	vLoadButton.setText("Load Table");
    	vLoadButton.setClickable(true);
		
    }
    
    /**
     * Builds a detached TableLayout in doInBackground. In onPostExecute it wraps that table in a
     * centered TableRow, which replaces the contents of table_layout_showme. The load button is
     * hidden and the bar shown before the work, and both are reversed after it.
     */
    class LoadTable extends AsyncTask<String,String,TableLayout>{
	    
	    @Override
	    protected void onPreExecute() {
	    	
	    	try {
	    		
	    		vLoadButton.setVisibility(View.INVISIBLE);
	    		
	    		Log.i("onPreExecute", " 1 ");
	    	
	    		mProgressBar.setVisibility(View.VISIBLE);
	    	
	    		Log.i("onPreExecute", " 2 ");
	    		
    	        // The dialog is configured here but not shown; onPostExecute dismisses it.
    	        Dialog = new ProgressDialog(getApplicationContext());
    	        
    	        Log.i("onPreExecute", " 3 ");
    	        
    	        Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	        
    	        Log.i("onPreExecute", " 4 ");
    	        
    	        Dialog.setMessage(vLoadingMessage);
    	        
    	        Log.i("onPreExecute", " 5 ");

    	        Dialog.setCancelable(false);
    	        
    	        Log.i("onPreExecute", " 6 ");
    	        	        	        
    	        Log.i("onPreExecute", " 7 ");
			} catch (Exception e) {
				Log.i("onPreExecute-exce", " 8 "+e.getMessage());
			}   	        
	                	            }
	    	
	    @Override
	    protected TableLayout doInBackground(String... params) {
	    	TableLayout table_layout_return;
	        try {
	        	
	        	Log.i("doInBackground", " 1 ");
				
				Log.i("doInBackground", " 2 ");
				
				final String selectQuery = "select FC_FareCardUniqueID, FullName "+
		 				" from (select *,(FClient_LastNm  || ' ' || FClient_FirstNm) AS FullName from FareClientData) as d ";
				
				Log.i("doInBackground", " 2.5 "+selectQuery);
				
				Log.i("doInBackground", " 3 ");
				
				Lib_TableDataBinderZebra_RawQuery oT = new Lib_TableDataBinderZebra_RawQuery(getApplicationContext(), selectQuery);
			
				
				// These views are created off the UI thread and are attached to the window only in
				// onPostExecute.
				table_layout_return = new TableLayout(getApplicationContext());
				
				Log.i("doInBackground", " 5 ");
				oT.BuildTable(table_layout_return);
				
				
			} catch (Exception e){
				Log.i("doInBackground", " 6 ");								
				Log.e("doInBackground-exce",String.valueOf(e.getMessage()));
				// A null result tells onPostExecute that the build failed.
				table_layout_return = null;
				Log.i("doInBackground", " 7 ");
				Log.i("doInBackground", " 8 ");
			}
			return table_layout_return;
	     }

	    @Override
	    protected void onPostExecute(TableLayout result) {
	        
	    	Log.i("onPostExecute-returndetails", String.valueOf(result));
	    	Log.i("onPostExecute", " 1 ");
	    	
	    	Log.i("onPostExecute", " 2 ");
	    	
	    	TableRow nTR = new TableRow(getApplicationContext());
	    	Log.i("onPostExecute", " 3 ");
	    	
	    	// The row spans the parent's width and has a fixed height of 850 pixels.
	    	nTR.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 850));	    		    		    	
	    	Log.i("onPostExecute", " 4 ");
	    	nTR.setGravity(Gravity.CENTER);
	    	Log.i("onPostExecute", " 5 ");
	    	// A failed build returns null, and the row is left empty.
	    	if (result != null) nTR.addView(result);
	    	Log.i("onPostExecute", " 6 ");
	    	
	    	Lib_TableDataBinderZebra_RawQuery oT = new Lib_TableDataBinderZebra_RawQuery(getApplicationContext(), "");
			// Clears the old rows before the new row is added, so a repeated load replaces the
			// table instead of appending to it.
			oT.ClearTable(table_layout_showme);
	    			    	   	
	    	table_layout_showme.addView(nTR);
		   	Log.i("onPostExecute", " 7 ");
		   	
		   	mProgressBar.setVisibility(View.INVISIBLE);
		   	
		   	vLoadButton.setVisibility(View.VISIBLE);

		   	
		   	Dialog.dismiss();
		   }
	    }
    
    
    /**
     * Works like LoadTable, except that doInBackground prepares a Looper on its worker thread
     * before calling BuildTable.
     */
    class LoadTable_type13 extends AsyncTask<String,String,TableLayout>{
        
    @Override
    protected void onPreExecute() {
    	
    	try {
    		
    		vLoadButton.setVisibility(View.INVISIBLE);
    		
    		Log.i("onPreExecute", " 1 ");
    	
    		mProgressBar.setVisibility(View.VISIBLE);
    	
    		Log.i("onPreExecute", " 2 ");
    		
	        Dialog = new ProgressDialog(getApplicationContext());
	        
	        Log.i("onPreExecute", " 3 ");
	        
	        Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        
	        Log.i("onPreExecute", " 4 ");
	        
	        Dialog.setMessage(vLoadingMessage);
	        
	        Log.i("onPreExecute", " 5 ");

	        Dialog.setCancelable(false);
	        
	        Log.i("onPreExecute", " 6 ");
	        	        	        
	        Log.i("onPreExecute", " 7 ");
		} catch (Exception e) {
			Log.i("onPreExecute-exce", " 8 "+e.getMessage());
		}   	        
                	            }
    	
    @Override
    protected TableLayout doInBackground(String... params) {
    	TableLayout table_layout_return;
        try {
        	
        	Log.i("doInBackground", " 1 ");
			
			Log.i("doInBackground", " 2 ");
			
			final String selectQuery = "select FC_FareCardUniqueID, FullName "+
	 				" from (select *,(FClient_LastNm  || ' ' || FClient_FirstNm) AS FullName from FareClientData) as d ";
			
			Log.i("doInBackground", " 2.5 "+selectQuery);
			
			Log.i("doInBackground", " 3 ");
			
			Lib_TableDataBinderZebra_RawQuery oT = new Lib_TableDataBinderZebra_RawQuery(getApplicationContext(), selectQuery);
		
			
			table_layout_return = new TableLayout(getApplicationContext());
			
			Log.i("doInBackground", " 5 ");
			// A reused pool thread may already have its Looper.
			if (Looper.myLooper() == null) Looper.prepare();
			oT.BuildTable(table_layout_return);
			
			
		} catch (Exception e){
			Log.i("doInBackground", " 6 ");								
			Log.e("doInBackground-exce",String.valueOf(e.getMessage()));
			table_layout_return = null;
			Log.i("doInBackground", " 7 ");
			Log.i("doInBackground", " 8 ");
		}
		return table_layout_return;
     }

    @Override
    protected void onPostExecute(TableLayout result) {
        
    	Log.i("onPostExecute-returndetails", String.valueOf(result));
    	Log.i("onPostExecute", " 1 ");
    	
    	Log.i("onPostExecute", " 2 ");
    	
    	TableRow nTR = new TableRow(getApplicationContext());
    	Log.i("onPostExecute", " 3 ");
    	
    	nTR.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 850));	    		    		    	
    	Log.i("onPostExecute", " 4 ");
    	nTR.setGravity(Gravity.CENTER);
    	Log.i("onPostExecute", " 5 ");
    	// A failed build (null) leaves the row empty, but the row is still added after the table
    	// is cleared, so the old table disappears.
    	if (result != null) nTR.addView(result);
    	Log.i("onPostExecute", " 6 ");
    	
    	Lib_TableDataBinderZebra_RawQuery oT = new Lib_TableDataBinderZebra_RawQuery(getApplicationContext(), "");
		oT.ClearTable(table_layout_showme);
    			    	   	
    	table_layout_showme.addView(nTR);
	   	Log.i("onPostExecute", " 7 ");
	   	
	   	mProgressBar.setVisibility(View.INVISIBLE);
	   	
	   	vLoadButton.setVisibility(View.VISIBLE);

	   	
	   	Dialog.dismiss();
	   }
    }
    
    
	
    
    /**
     * doInBackground always returns null and never builds a table itself. The build is posted to
     * the UI thread through buildFareClientTable, which can run before or after onPostExecute;
     * onPostExecute leaves the table alone.
     */
    class LoadTable_type15 extends AsyncTask<String,String,TableLayout>{
        
    @Override
    protected void onPreExecute() {
    	
    	try {
    		
    		vLoadButton.setVisibility(View.INVISIBLE);
    		
    		Log.i("onPreExecute", " 1 ");
    	
    		mProgressBar.setVisibility(View.VISIBLE);
    	
    		Log.i("onPreExecute", " 2 ");
    		
	        Dialog = new ProgressDialog(getApplicationContext());
	        
	        Log.i("onPreExecute", " 3 ");
	        
	        Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        
	        Log.i("onPreExecute", " 4 ");
	        
	        Dialog.setMessage(vLoadingMessage);
	        
	        Log.i("onPreExecute", " 5 ");

	        Dialog.setCancelable(false);
	        
	        Log.i("onPreExecute", " 6 ");
	        	        	        
	        Log.i("onPreExecute", " 7 ");
		} catch (Exception e) {
			Log.i("onPreExecute-exce", " 8 "+e.getMessage());
		}   	        
                	            }
    	
    @Override
    protected TableLayout doInBackground(String... params) {
        try {
        	
        	Log.i("doInBackground", " 1 ");
			
			Log.i("doInBackground", " 2 ");
			
			final String selectQuery = "select FC_FareCardUniqueID, FullName "+
	 				" from (select *,(FClient_LastNm  || ' ' || FClient_FirstNm) AS FullName from FareClientData) as d ";
			
			Log.i("doInBackground", " 2.5 "+selectQuery);
			
			Log.i("doInBackground", " 3 ");
			
			// the table is built on the UI thread by buildFareClientTable()
			new Thread(new Runnable() {
				@Override
				public void run() {
				    runOnUiThread(new Runnable() {
				      @Override
				      public void run() {
				        buildFareClientTable();
				      }
				    });
				  }
				}).start();
			
		} catch (Exception e){
			Log.i("doInBackground", " 6 ");								
			Log.e("doInBackground-exce",String.valueOf(e.getMessage()));
			Log.i("doInBackground", " 7 ");
			Log.i("doInBackground", " 8 ");
		}
		return null;
     }
    
    @Override
    protected void onPostExecute(TableLayout result) {
        
    	Log.i("onPostExecute", " 1 ");
    	
    	Log.i("onPostExecute", " 2 ");
    	
    	TableRow nTR = new TableRow(getApplicationContext());
    	Log.i("onPostExecute", " 3 ");
    	
    	nTR.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 850));	    		    		    	
    	Log.i("onPostExecute", " 4 ");
    	nTR.setGravity(Gravity.CENTER);
    	Log.i("onPostExecute", " 5 ");
    	if (result != null) nTR.addView(result);
    	Log.i("onPostExecute", " 6 ");
    	
    	// The result is null here, so the table that buildFareClientTable builds is left in place.
    	Lib_TableDataBinderZebra_RawQuery oT = new Lib_TableDataBinderZebra_RawQuery(getApplicationContext(), "");
		if (result != null) oT.ClearTable(table_layout_showme);
    			    	   	
    	if (result != null) table_layout_showme.addView(nTR);
	   	Log.i("onPostExecute", " 7 ");
	   	
	   	// Hides the bar and shows the button even if buildFareClientTable has not run yet. When it
	   	// does run, it hides the bar and restores the button again.
	   	mProgressBar.setVisibility(View.INVISIBLE);
	   	
	   	vLoadButton.setVisibility(View.VISIBLE);

	   	
	   	Dialog.dismiss();
	   }
    }
    
}
