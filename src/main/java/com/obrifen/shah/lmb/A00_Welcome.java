package com.obrifen.shah.lmb;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

/**
 * Displays a welcome message then launches the A00_1_Advertisement
 * or A01_CIDRegistration activity/screen
 */

public class A00_Welcome extends Lib_ObrifenActivity
{

	/**
	 * Delay in seconds before leaving this screen; 2 gives a 2000 ms sleep.
	 */
	private static long SLEEP_TIME = 2; // Sleep for some time
	private static String TAG          = "com.obrifen.shah.lmb.A00_Welcome";
	
	TextView    lblCopyRight,txtWelcome,txtVersion;
	String vFEATURE_ADVERTISEMENT;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a00_welcome);

		// Read advertisement enable or disable
		DatabaseHandler db = new DatabaseHandler(getBaseContext());
		// Case does not matter: "ENABLE" opens the advertisement screen, and every other value
		// opens registration.
		vFEATURE_ADVERTISEMENT = db.GetValueOfNameFromtbl_AndroidRegistration("FEATURE_6_ADVERTISEMENT");
		
		// Started before the labels are filled. The thread only sleeps and then launches the next
		// screen unless this one has been destroyed, so the order does not change what is shown.
		IntentLauncher launch = new IntentLauncher();
		launch.start();

		// Write the copyright text
		lblCopyRight = (TextView)findViewById(R.id.lblCopyRight);
		lblCopyRight.setText(getString(R.string.app_Copyright));
		
		// All displayed on the screen using a TextView.
		txtWelcome = (TextView)findViewById(R.id.textView1);
		txtWelcome.setText(getString(R.string.app_WelcomeMsg));

	       txtVersion = (TextView) findViewById(R.id.txtVersion);
	        String versionCode = "";
	        
	        try {
	            // If the package lookup fails, the label shows an empty version, as " (Version )
	            // ".
	            versionCode = String.valueOf(getPackageManager().getPackageInfo(
	                    getPackageName(), 0).versionCode);
	        } catch (Exception e) {
	            Log.e("VersionCode", e.getMessage());
	        }

	        String strVersion = " (Version " + versionCode + ") \n ";
		txtVersion.setText(strVersion);
			       	        
	} // End of OnCreate()  
	
	/**
	 * Sleeps for SLEEP_TIME seconds
	 */

	private class IntentLauncher extends Thread
	{
   
		@Override
		/**
		 * Sleep for some time and than start new activity.
		 */
		public void run() 
		{
			try 
			{
			   // Sleeping
				Thread.sleep(SLEEP_TIME*1000);
			} 
			catch (Exception e) 
			{
				Log.e(TAG,e.getMessage());
			}
			if (isDestroyed()) return;

                           // Both the "DISABLE" branch and the fallback branch go to
                           // A01_CIDRegistration. Only "ENABLE" shows the advertisement.
                           if(vFEATURE_ADVERTISEMENT.equalsIgnoreCase("ENABLE"))
                           {
				Log.e("A000000000", "1");
		                           
                            	 Intent intent = new Intent(A00_Welcome.this,A00_1_Advertisement.class);	
				 startActivity(intent);		
				 A00_Welcome.this.finish();
                                                                            	    
                            }	
                            else if (vFEATURE_ADVERTISEMENT.equalsIgnoreCase("DISABLE"))
                            {
				   Log.e("A000000000", "2");
				   Intent intent = new Intent(A00_Welcome.this,A01_CIDRegistration.class);
				   startActivity(intent);		
				   A00_Welcome.this.finish();
                            }
                            else
                            {
				Log.e("A000000000", "3");	
				Intent intent = new Intent(A00_Welcome.this,A01_CIDRegistration.class);
				startActivity(intent);		
				A00_Welcome.this.finish();
                            }
		}

	}	
} // End main
