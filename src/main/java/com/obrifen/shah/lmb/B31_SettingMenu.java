/*
 * Settings menu that shows or hides its buttons by passenger login state, registration state and a
 * stored feature flag, then routes each tap to another screen. Erase-registration and
 * data-management are guarded by a dialog that compares the typed text, ignoring case, to the
 * stored registration "CODE" plus an action suffix. Logout and about open their screens directly
 * after an animation and a beep, keeping this menu on the back stack. The remaining handler
 * returns to home and finishes this screen.
 */
package com.obrifen.shah.lmb;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class B31_SettingMenu extends Lib_ObrifenActivity {
	String vRefreshBtnClickStatus = "";
	String vServerResponse = "";
	String vAuthentication_Result = "";
	
	Button vbtnScanFarecardMenu = null;
	Button vbtnEraseRegistration = null;
	Button vbtnDataManagement = null;
	Button vbtnLogout = null;
	
	/**
	 * Read once in onCreate from the registration table; only the value "ENABLE", in any case,
	 * shows the data-management button.
	 */
	String vFEATURE_7_DATAMANAGEMENT_MENU;
	
	Button vbtnAnyTrip4Today;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b31_settingmenu);
		
		(findViewById(R.id.btnSettingWithIcon)).setVisibility(View.GONE);
		fnCreateMasterPage(this, (ImageView) findViewById(R.id.btnDriverIcon), (TextView) findViewById(R.id.txtDriverName), (TextView) findViewById(R.id.CompanyName));
		
		
		// Load the data management feature flag
		vFEATURE_7_DATAMANAGEMENT_MENU = (new DatabaseHandler(getBaseContext())).GetValueOfNameFromtbl_AndroidRegistration("FEATURE_7_DATAMANAGEMENT_MENU");
		

		vbtnScanFarecardMenu = (Button) findViewById(R.id.btnScanFarecardMenu);
		vbtnEraseRegistration = (Button) findViewById(R.id.btnEraseRegistration);
		vbtnDataManagement = (Button) findViewById(R.id.btnDataManagement);
		vbtnLogout = (Button) findViewById(R.id.btnLogout);

		// Fetch Value from Database to manage the UI display & functionality
		// Check Registration
		Manager_Passenger_Registration oManager_Passenger_Registration = new Manager_Passenger_Registration(this);
		
		// Check Passenger Login
		Manager_Passenger oManager_Passenger_Login = new Manager_Passenger(this);
		// Logged-in passengers see logout and, when the flag allows, data management; scan and
		// erase stay hidden.
		if (oManager_Passenger_Login.isPassengerLogin() == true) {
			Log.i("vDB_USER_CATEGORY_VALUE_4_DRIVER", "1");
			vbtnScanFarecardMenu.setVisibility(View.GONE);
			vbtnEraseRegistration.setVisibility(View.GONE);
			vbtnLogout.setVisibility(View.VISIBLE);
			// For example, "enable" shows the button, while "DISABLE" or any other text hides it.
			if(vFEATURE_7_DATAMANAGEMENT_MENU.equalsIgnoreCase("ENABLE"))
			{
				vbtnDataManagement.setVisibility(View.VISIBLE);
			}
			else{
				vbtnDataManagement.setVisibility(View.GONE);
			}
		} else if (oManager_Passenger_Login.isPassengerLogin() == false) {
			Log.i("isDriverLoggedIn", "3");
			vbtnScanFarecardMenu.setVisibility(View.GONE);
			vbtnDataManagement.setVisibility(View.GONE);
			vbtnLogout.setVisibility(View.GONE);
			if (oManager_Passenger_Registration.isRegistered() == true) {
				vbtnEraseRegistration.setVisibility(View.VISIBLE);
			} else {
				vbtnEraseRegistration.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * Plays the slide animation, opens the home screen and finishes this menu so Back does not
	 * return to it.
	 */
	public void fnUnderDevelopmentAT(View v) {
		Animation animTranslate = AnimationUtils.loadAnimation(this, R.anim.anim_translate);
		v.startAnimation(animTranslate);
		try {
			 Intent myIntent = new Intent(B31_SettingMenu.this,
			 B02_LMB_Home.class);
			 startActivity(myIntent);
			 finish();

		} catch (Exception e) {
			Log.e("Catch ", " fnUnderDevelopmentAT msg" + e.getMessage());

		} finally {
			Log.i("Finally ", " fnUnderDevelopmentAT");
		}
	}

	/**
	 * Asks for a password in a dialog built from a31_settingmenu_alert before opening the
	 * registration-erasing screen.
	 */
	public void fnEraseRegistration(View v) {
		Animation animTranslate = AnimationUtils.loadAnimation(this, R.anim.anim_translate);
		v.startAnimation(animTranslate);
		try {

			LayoutInflater li = LayoutInflater.from(this);
			View promptsView = li.inflate(R.layout.a31_settingmenu_alert, null);

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

			// set the prompt view to alertdialog builder
			alertDialogBuilder.setView(promptsView);

			final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);

			// set dialog message
			alertDialogBuilder.setCancelable(false).setPositiveButton("Continue", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// the expected password is the registration code followed by the action suffix
					String vDB_LastPassword = (new DatabaseHandler(getBaseContext())).GetValueOfNameFromtbl_AndroidRegistration("CODE");
					// The stored code is read at click time, so a code changed while the dialog is
					// open is still honoured.
					String vCurrentPassword = userInput.getText().toString().toUpperCase();

					// Example: with CODE "AB12", typing "ab12erasereg" matches "AB12ERASEREG"
					// because the comparison ignores case; a match opens A05_CIDErasing on top of
					// this menu, any other text only shows a toast.
					if (vCurrentPassword.equalsIgnoreCase(vDB_LastPassword + "ERASEREG")) {
						Intent myIntent = new Intent(getBaseContext(), A05_CIDErasing.class);
						startActivity(myIntent);
					} else {
						Toast.makeText(getApplicationContext(), " Wrong password!  ", Toast.LENGTH_LONG).show();
					}

				}
			}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();

		} catch (Exception e) {
			Log.e("Catch ", " fnEraseRegistration msg" + e.getMessage());

		} finally {
			Log.i("Finally ", " fnEraseRegistration");
		}
	}

	/**
	 * The scale animation replaces the slide started just before; after the beep the login screen
	 * opens without finishing this menu or changing login state here.
	 */
	public void fnLogout(View v) {
		Animation animTranslate = AnimationUtils.loadAnimation(this, R.anim.anim_translate);
		v.startAnimation(animTranslate);
		try {

			// Play a confirm beep
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_scale);
			v.startAnimation(anim);
			MakeSucessToggleBeep();

			Log.i(" 2 ", v.toString());

			Intent myIntent = new Intent(B31_SettingMenu.this, B01_PassengerLogin.class);
			 startActivity(myIntent);

		} catch (Exception e) {
			Log.e("Catch ", " fnLogout msg" + e.getMessage());

		} finally {
			Log.i("Finally ", " fnLogout");
		}
	}

	/**
	 * Same sequence as fnLogout but opens the about screen; its log tags reuse the fnLogout text.
	 */
	public void fnAboutApp(View v) {
		Animation animTranslate = AnimationUtils.loadAnimation(this, R.anim.anim_translate);
		v.startAnimation(animTranslate);
		try {

			// Play a confirm beep
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_scale);
			v.startAnimation(anim);
			MakeSucessToggleBeep();

			Log.i(" 2 ", v.toString());

			Intent myIntent = new Intent(B31_SettingMenu.this, B12_AboutApp.class);
			 startActivity(myIntent);

		} catch (Exception e) {
			Log.e("Catch ", " fnLogout msg" + e.getMessage());

		} finally {
			Log.i("Finally ", " fnLogout");
		}
	}
	
	
	/**
	 * Same password dialog as fnEraseRegistration, but with the suffix "DM" and opening the
	 * data-management menu on success.
	 */
	public void fnDataManagement(View v) {
		Animation animTranslate = AnimationUtils.loadAnimation(this, R.anim.anim_translate);
		v.startAnimation(animTranslate);
		try {

			LayoutInflater li = LayoutInflater.from(this);
			View promptsView = li.inflate(R.layout.a31_settingmenu_alert, null);

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

			// set the prompt view to alertdialog builder
			alertDialogBuilder.setView(promptsView);

			final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);

			// set dialog message
			alertDialogBuilder.setCancelable(false).setPositiveButton("Continue", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// the expected password is the registration code followed by the action suffix
					String vDB_LastPassword = (new DatabaseHandler(getBaseContext())).GetValueOfNameFromtbl_AndroidRegistration("CODE");
					String vCurrentPassword = userInput.getText().toString().toUpperCase();

					// Example: with CODE "AB12", the text "AB12DM" in any case passes; anything
					// else shows "Wrong password!".
					if (vCurrentPassword.equalsIgnoreCase(vDB_LastPassword + "DM")) {
						Intent myIntent = new Intent(getBaseContext(), B51_DataManagementMenu.class);
						startActivity(myIntent);
					} else {
						Toast.makeText(getApplicationContext(), " Wrong password!  ", Toast.LENGTH_LONG).show();
					}

				}
			}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();

		} catch (Exception e) {
			Log.e("Catch ", " fnDataManagement msg" + e.getMessage());

		} finally {
			Log.i("Finally ", " fnDataManagement");
		}
	}

}
