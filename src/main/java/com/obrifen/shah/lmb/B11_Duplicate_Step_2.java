/*
 * Shows the text passed in the launching Intent's "WSDuplicateServiceResponse" extra and lets the
 * user return home. onCreate builds the shared header through fnCreateMasterPage, then copies the
 * extra into the cancel-message view. fnBackToMainPage opens B02_LMB_Home and closes this screen.
 */
package com.obrifen.shah.lmb;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class B11_Duplicate_Step_2 extends Lib_ObrifenActivity {

	String vRefreshBtnClickStatus = "";
	String vServerResponse = "";
	String vAuthentication_Result = "";

	Button vBtnLogin, vBtnLogout;

	TextView vtxtLoginLogoutdetails;
	TextView vtv_CancelMsg;
	TextView vTripDetails;
	Object_SingleTrip vCurrentTripObject;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b11_duplicate_step_2);
		fnCreateMasterPage(this, (ImageView) findViewById(R.id.btnDriverIcon), (TextView) findViewById(R.id.txtDriverName), (TextView) findViewById(R.id.CompanyName));
		
		vtxtLoginLogoutdetails = (TextView) findViewById(R.id.txtLoginLogoutDetails);
		vtv_CancelMsg = (TextView) findViewById(R.id.tv_CancelMsg);
		
		Log.i("fnProceedCancel-Trc", " landed ");

		Bundle bundle = getIntent().getExtras();
		String WSDuplicate_ServiceResponse = "";
		// With no extras at all the message view keeps its layout text; with extras but no such
		// key, getString returns null.
		if (bundle != null) {
			WSDuplicate_ServiceResponse = bundle.getString("WSDuplicateServiceResponse");
			vtv_CancelMsg.setText(WSDuplicate_ServiceResponse);

		}

	}

	public void fnBackToMainPage(View view) {
		try {
			
			Log.i("fnBackToMainPage-Trc", " 1 ");
			Intent intent = new Intent(B11_Duplicate_Step_2.this, B02_LMB_Home.class);
			Log.i("fnProceedCancel-Trc", " 2");
			// Finishing after starting home removes this screen from the back stack, so Back from
			// home does not return here.
			startActivity(intent);
			finish();

			Log.i("fnBackToMainPage-Trc", " 3 ");
		} catch (Exception e) {
			Log.i("fnBackToMainPage-exce", " 8 " + e.getMessage());
		}

	}

}
