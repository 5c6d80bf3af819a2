/*
 * Shows the unregister-before-re-registration screen with the shared header. A tap on its register
 * button fades the button and moves to A07_ReRegistration, closing this screen.
 */
package com.obrifen.shah.lmb;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

public class A11_UnRegisterBeforeReReg extends Lib_ObrifenActivity {

	String vRefreshBtnClickStatus = "";
	String vServerResponse = "";
	String vAuthentication_Result = "";
	TextView vtxtUnregisterDetails;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.a11_unregisterbeforereg);

		fnCreateMasterPage(A11_UnRegisterBeforeReReg.this, (ImageView) findViewById(R.id.btnDriverIcon), (TextView) findViewById(R.id.txtDriverName),
				(TextView) findViewById(R.id.CompanyName));

		vtxtUnregisterDetails = (TextView) findViewById(R.id.txtUnregisterDetails);
	}

	// Opens the re-registration screen and closes this one
	public void TakeToReRegistrationScreen() {
		// Because this method needs no View, RegisterCID and any other caller share one navigation
		// path; finish() keeps this screen out of the back stack.
		startActivity(new Intent(A11_UnRegisterBeforeReReg.this, A07_ReRegistration.class));
		finish();
	}

	public void RegisterCID(View view) {
		view.startAnimation(new AlphaAnimation(1F, 0.8F));
		TakeToReRegistrationScreen();
		Log.i("Finally ", " Start_RegisterCID");
	}

}
