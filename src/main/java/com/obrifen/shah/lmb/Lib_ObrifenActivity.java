/*
 * Base activity that other screens can extend. It fills a header with the app name and version
 * code, plays a short toggle beep, opens the settings or passenger login screen from tap handlers,
 * and can end the process. Each tap handler runs the same steps in order: a scale animation on the
 * tapped view, a beep through Lib_Obrifen_Common_Util, then the start of the target activity. Any
 * exception in those steps is logged, not thrown. fnCreateMasterPage needs header views that the
 * caller has already inflated.
 */
package com.obrifen.shah.lmb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

public class Lib_ObrifenActivity extends Activity 
{
	// =============================================================================
	// method : fnCreateMasterPage
	 /* Generic Standard code which needs to be add in most of activities */
	// =============================================================================	
    /*
     * Creates Master Page user interface: shows the application version
     * (app name - version code) and hides the user name label & icon.
     */
    public void fnCreateMasterPage(Context context,ImageView icon, TextView username,TextView applicationVersion )
    {
	 	Manager_Passenger_Registration objManager_Passenger_Registration = new Manager_Passenger_Registration(context); // call constructor
        String currentVersion = "";
		try 
		{	
			// The label is the app name, a hyphen, then the integer versionCode, so an app named
			// Taxi at versionCode 7 shows "Taxi-7". The name comes from this activity's resources,
			// while the package info comes from the passed context.
			currentVersion = getString(R.string.app_name) 
			        		    + "-"
			                      + String.valueOf(
			                    		           context.getPackageManager().getPackageInfo(
			                                                                                  context.getPackageName(), 
			                                                                                  0
			                                                                                  ).versionCode);
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
			// If the package cannot be found, the version text stays empty and the screen still
			// loads.
			currentVersion="";
			e.printStackTrace();
		}
        // Adding "" turns the value into a String, so an empty version leaves the label blank.
        applicationVersion.setText(""+currentVersion);
		Manager_Passenger oManager_Passenger_Login = new Manager_Passenger(this);
		// Both branches hide the user name label and the icon, so after this call they stay hidden
		// whatever the login state.
		if(oManager_Passenger_Login.isPassengerLogin())
		{
			username.setVisibility(View.GONE); // username label
			icon.setVisibility(View.GONE);  // hide icon
		}
	    else
		{
			username.setVisibility(View.GONE);
			icon.setVisibility(View.GONE);  // hide icon
		}
        return; 	
    }
		
    // =============================================================================
  	// method : MakeSucessToggleBeep
  	// =============================================================================	
    public void MakeSucessToggleBeep()
    {
        Lib_Obrifen_Common_Util  vLib_Obrifen_Common_Util = new Lib_Obrifen_Common_Util();
        vLib_Obrifen_Common_Util.MakeSucessToggleBeep(this);
    }
    
    /**
     * The public void (View) signature lets a layout bind this method through android:onClick. The
     * View argument is the tapped icon, and it gets the scale animation.
     */
    public void fnSettingWithMenuIcon(View v) //setting 
    {
		try
		{
			Animation sampleAnimation=AnimationUtils.loadAnimation(this, R.anim.anim_scale);
			v.startAnimation(sampleAnimation);
			MakeSucessToggleBeep();
			Log.i(" 2 ",v.toString());
			startActivity(new Intent(this, B31_SettingMenu.class));					
		}	catch (Exception e) {
			Log.e("Catch ", " fnSettingWithMenuIcon msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " 11fnSettingWithMenuIcon");			
		}		
	}
		
    /**
     * Follows the same sequence as fnSettingWithMenuIcon but opens B01_PassengerLogin. Its log
     * lines read fnDriverLoginLogout.
     */
    public void fnPassengerLoginLogout(View v)	// login
	{
		try
		{
			Animation sampleAnimation=AnimationUtils.loadAnimation(this, R.anim.anim_scale);
			v.startAnimation(sampleAnimation);
			MakeSucessToggleBeep();
			Log.i(" 2 ",v.toString());
			startActivity(new Intent(this, B01_PassengerLogin.class));
		}
		catch(Exception e)
		{
			Log.e("Catch " , " fnDriverLoginLogout msg" +e.getMessage());
		}
		finally
		{		
			Log.i("Finally " , " fnDriverLoginLogout");			
		}		
	}
    
 // =============================================================================
     // method : exitApp()
   // =============================================================================
     public void exitApp(String vCallerSource)
      {
   	   try
   	   {
   	    // System.exit(0) ends the whole process with status 0, not just this activity.
   	    // vCallerSource appears only in the log tags.
   	    System.exit(0);
   	   }
   	   catch(Exception e)
   	   {
   	    Log.i("Catch " + "exit called by " + vCallerSource, "01-"+e.getMessage());
   	   }
   	   finally
   	   {
   	    Log.i("Finally "+ "exit called by " + vCallerSource, "01");
   	   }	   
      }
}
