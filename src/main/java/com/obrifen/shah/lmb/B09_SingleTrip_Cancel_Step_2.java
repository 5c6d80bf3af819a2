/*
 * Final screen of a single trip cancellation: it shows the message passed in as
 * "Cancel_WS_Message" and leads back to the home screen. fnBackToMainPage takes a View, the shape
 * of a layout click handler, starts B02_LMB_Home and finishes this activity.
 */
package com.obrifen.shah.lmb;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class B09_SingleTrip_Cancel_Step_2 extends Lib_ObrifenActivity
{
	TextView vtxtLoginLogoutdetails;
	TextView vtv_CancelMsg;

	Button vBtnLogin;
	Button vBtnLogout;
	Object_SingleTrip vCurrentTripObject;
	TextView vTripDetails;

	String vRefreshBtnClickStatus = "";
	String vServerResponse = "";
	String vAuthentication_Result = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);

		setContentView(R.layout.b09_singletrip_cancel_step_2);

		fnCreateMasterPage(B09_SingleTrip_Cancel_Step_2.this, (ImageView) findViewById(R.id.btnDriverIcon), (TextView) findViewById(R.id.txtDriverName),
				(TextView) findViewById(R.id.CompanyName));

		vtxtLoginLogoutdetails = ((TextView) findViewById(R.id.txtLoginLogoutDetails));

		vtv_CancelMsg = ((TextView) findViewById(R.id.tv_CancelMsg));

		Log.i("fnProceedCancel-Trc", " landed ");

		String vSelected_Trip_ID = "";
		String vCancel_WS_Message = "";
		Bundle vMyBundle = getIntent().getExtras();
		if (vMyBundle != null)
		{
			vSelected_Trip_ID = vMyBundle.getString("Selected_Trip_ID");
			vCancel_WS_Message = vMyBundle.getString("Cancel_WS_Message");

			// The message is set only when extras exist, and TextView shows empty text for a null
			// message.
			vtv_CancelMsg.setText(vCancel_WS_Message);
		}

	}

	public void fnBackToMainPage(View view)
	{
		try
		{
			Log.i("fnBackToMainPage-Trc", " 1 ");
			Intent vIntent = new Intent(B09_SingleTrip_Cancel_Step_2.this, B02_LMB_Home.class);
			Log.i("fnProceedCancel-Trc", " 2");
			startActivity(vIntent);
			// Finishing after starting the home screen removes this screen from the back stack, so
			// Back does not return to it.
			B09_SingleTrip_Cancel_Step_2.this.finish();
			Log.i("fnBackToMainPage-Trc", " 3 ");

		}
		catch (Exception e)
		{
			// If starting fails, the error is only logged and the user stays on this screen.
			Log.i("fnBackToMainPage-exce", " 8 " + e.getMessage());
		}
	}

}
