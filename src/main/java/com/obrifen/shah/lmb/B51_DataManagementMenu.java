/*
 * Data-management menu whose three handlers each dim the tapped view as feedback and open one
 * maintenance screen: any-trip data, registration data or farecard balance. Each new screen opens
 * on top of this menu without finishing it, so Back returns here.
 */
package com.obrifen.shah.lmb;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

public class B51_DataManagementMenu extends Lib_ObrifenActivity {
	String vRefreshBtnClickStatus = "";
	String vServerResponse = "";
	String vAuthentication_Result = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b51_datamanagementmenu);
		fnCreateMasterPage(this, (ImageView) findViewById(R.id.btnDriverIcon), (TextView) findViewById(R.id.txtDriverName), (TextView) findViewById(R.id.CompanyName));

	
	}

	
	public void fnManageAnyTrip(View v) {
		// The alpha runs from full opacity to 80 percent, which serves only as tap feedback.
		AlphaAnimation alpha = new AlphaAnimation(1F, 0.8F); // change values
																// as you want
		v.startAnimation(alpha);
		try {
			// Any exception from starting the screen is logged and the user stays on this menu.
			Intent myIntent = new Intent(B51_DataManagementMenu.this, DataManager_AnyTrip.class);

			startActivity(myIntent);

		} catch (Exception e) {
			Log.e("Catch ", " fnManageAnyTrip msg" + e.getMessage());

		} finally {
			Log.i("Finally ", " fnManageAnyTrip");
		}

	}

	
	/**
	 * Opens the registration-table maintenance screen with the same dimming feedback.
	 */
	public void fnManageRegistrationTable(View v) {
		AlphaAnimation alpha = new AlphaAnimation(1F, 0.8F); // change values
																// as you want
		v.startAnimation(alpha);
		try {
			Intent myIntent = new Intent(B51_DataManagementMenu.this, DataManager_Registration.class);

			startActivity(myIntent);

		} catch (Exception e) {
			Log.e("Catch ", " fnManageRegistrationTable msg" + e.getMessage());

		} finally {
			Log.i("Finally ", " fnManageRegistrationTable");
		}

	}

	/**
	 * Opens the farecard-balance maintenance screen with the same dimming feedback.
	 */
	public void fnManageFarecardBalance(View v) {
		AlphaAnimation alpha = new AlphaAnimation(1F, 0.8F); // change values
																// as you want
		v.startAnimation(alpha);
		try {
			Intent myIntent = new Intent(B51_DataManagementMenu.this, DataManager_FarecardBalance.class);

			startActivity(myIntent);

		} catch (Exception e) {
			Log.e("Catch ", " fnManageFarecardBalance msg" + e.getMessage());

		} finally {
			Log.i("Finally ", " fnManageFarecardBalance");
		}
	}

}
