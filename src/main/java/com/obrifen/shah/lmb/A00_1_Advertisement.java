package com.obrifen.shah.lmb;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows the advertisement page from the stored URL for the stored number of seconds, then opens
 * A01_CIDRegistration unless the skip button already did.
 */
public class A00_1_Advertisement extends Lib_ObrifenActivity 
{
   private WebView wv;
   private int     SLEEP_TIME        = 10;
   private String  Adv_Loading_URL   = "";
   private static String TAG              =  "com.obrifen.shah.lmb.A00_1_Advertisement";
   WebView 	 myBrowser;
   
   String vgetAddURL_Time_ServerResponse = "";
   IntentLauncher launcher = new IntentLauncher();
   volatile String vSkipSignal = "SKIP_NOT_CLICKED";
   
   
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.a00_1_advertisement);
	Log.e("A00_1", "1");
	
	// Get from database	
	DatabaseHandler db = new DatabaseHandler(getBaseContext());
	Adv_Loading_URL = db.GetValueOfNameFromtbl_AndroidRegistration("PREF_ADV_URL");
	// The duration is stored as text. One that is not a plain integer keeps the default of 10.
	try { SLEEP_TIME =  Integer.parseInt(db.GetValueOfNameFromtbl_AndroidRegistration("PREF_ADV_DURATION_SECONDS")); } catch (NumberFormatException e) { }

	Log.e("eeeeeeeeeee", String.valueOf(SLEEP_TIME));
	LoadCommonWebView();

       // The timer thread sleeps off the UI thread. It launches registration only while
       // vSkipSignal still holds its initial value and this screen has not been destroyed.
       new IntentLauncher().start();
    } // onCreate

    /**
     * Sets the skip flag before launching A01_CIDRegistration, so a timer thread that wakes later
     * finds it changed and starts nothing.
     */
    public void SkipAdv(View view)
   {
	try
	{
	     try
	     {
		vSkipSignal = "SKIP_IS_CLICKED";
		try {Log.e("Heloooooooooo", vSkipSignal);}catch(Exception exp2){}
		Intent intent = new Intent(this, A01_CIDRegistration.class);
		startActivity(intent);
		finish();	
	     }
	     catch(Exception exp1)
	     {
		 Log.i("Skip Button Clicked", "msg" + exp1.getMessage());   
	     }		
	}
	finally
	{			
	}	
   }
    
    
    public void LoadCommonWebView()
    {
	Log.e("A00_1", "2");
    	// The dialog is shown again in onPageStarted for every navigation and is dismissed in
    	// onPageFinished, or at once when no page is loaded.
    	final ProgressDialog pd = ProgressDialog.show(this, "", "Loading...", true);
	wv              		   =  (WebView) findViewById(R.id.mybrowser);
	wv.getSettings().setJavaScriptEnabled(true);
	
	wv.getSettings().setLoadWithOverviewMode(true);
	wv.getSettings().setUseWideViewPort(true);

	//Enable the Build In Zoom Controls
	wv.getSettings().setBuiltInZoomControls(true);

	wv.setWebViewClient
	(
		new WebViewClient() 
			{
				@Override
				public void onReceivedError(WebView view,int errorCode, String description, String failingUrl) 
				  {
					  Toast.makeText(getApplicationContext(), description, Toast.LENGTH_SHORT).show();
				  }

				@Override
				public void onPageStarted(WebView view, String url,Bitmap favicon) 
			    {
						pd.show();
		        }

				@Override
				public void onPageFinished(WebView view, String url) 
				{
						pd.dismiss();
						String currentUrl = wv.getUrl();
	            }
			 }
	);
	
	//Load url in the webView
	try
	{
	   // A stored URL of two characters or fewer, including an empty one, is never loaded.
	   if(Adv_Loading_URL.length() > 2) 
			wv.loadUrl(Adv_Loading_URL);
	   else
			pd.dismiss();
	}
	catch(Exception exp1)
	{
		Log.i("URL-Exc-Loading",exp1.getMessage());
	}
	
	
	TextView lblCompanyName = (TextView)findViewById(R.id.lblCompanyName);
    	lblCompanyName.setText(Html.fromHtml(getString(R.string.app_CompanyName)));

    }
    		
    private class IntentLauncher extends Thread 
    {	
	
	@Override
	public void run() 
	{
	    try 
	    {
		// Converts seconds to milliseconds, e.g. 10 gives 10000 ms.
		Thread.sleep(SLEEP_TIME*1000);	
		Log.e("eeeeeeeeeee", String.valueOf(SLEEP_TIME));
	    } catch (Exception e) 
	    {
		Log.e(TAG,e.getMessage());
	    }
	    
	    Log.e("Heloooooooooo", vSkipSignal);
	    
	    if(vSkipSignal.equalsIgnoreCase("SKIP_NOT_CLICKED") && !isDestroyed())
	    {
		Intent intent = new Intent(A00_1_Advertisement.this, A01_CIDRegistration.class);
	   	startActivity(intent);
	   	A00_1_Advertisement.this.finish();   	    
	    }
	}    
    }  //End Thread    
    
  
} // Main
