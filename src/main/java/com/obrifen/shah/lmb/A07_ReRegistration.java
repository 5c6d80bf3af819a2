/*
 * Shows the re-registration screen and handles its two buttons. One hands exit to exitApp on a new
 * Lib_ObrifenActivity, passing this layout's name. The other opens A01_CIDRegistration and
 * finishes this screen so Back does not return here.
 */
package com.obrifen.shah.lmb;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;

public class A07_ReRegistration extends Lib_ObrifenActivity {

	String vRefreshBtnClickStatus = "";
	String vServerResponse = "";
	String vAuthentication_Result = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a07_reregistration);
	}

	// ON_CLICK -- fnExitApp
	public void fnExitApp(View view) {
		// The fade from alpha 1 to 0.8 gives visual feedback on the tap before the action runs.
		view.startAnimation(new AlphaAnimation(1F, 0.8F));
		try {
			// Close the app.
			new Lib_ObrifenActivity().exitApp("a07_reregistration");
		} catch (Exception e) {
			Log.e("Catch ", " fnExitApp msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnExitApp");
		}
	}

	// ON_CLICK
	public void fnContinue(View view) {
		view.startAnimation(new AlphaAnimation(1F, 0.8F));
		try {
			Intent i = new Intent(A07_ReRegistration.this, A01_CIDRegistration.class);
			startActivity(i);
			finish();
		} catch (Exception e) {
			Log.e("Catch ", " fnContinue msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnContinue");
		}
	}

}
