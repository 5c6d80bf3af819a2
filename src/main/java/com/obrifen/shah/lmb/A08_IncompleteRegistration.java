/*
 * Shows the incomplete-registration screen with the same exit and continue buttons as the
 * re-registration screen, except that continue routes to A11_UnRegisterBeforeReReg, which leads on
 * to A07_ReRegistration.
 */
package com.obrifen.shah.lmb;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;

public class A08_IncompleteRegistration extends Lib_ObrifenActivity {

	String vRefreshBtnClickStatus = "";
	String vServerResponse = "";
	String vAuthentication_Result = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a08_incompleteregistration);
	}

	// ON_CLICK -- fnExitApp
	public void fnExitApp(View view) {
		view.startAnimation(new AlphaAnimation(1F, 0.8F));
		try {
			// Close the app.
			new Lib_ObrifenActivity().exitApp("a08_incompleteregistration");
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
			Log.i("fnContinue ", " 1");
			// Calling finish() after startActivity takes this screen off the back stack, so
			// leaving A11 does not land back here; any exception is only logged.
			startActivity(new Intent(A08_IncompleteRegistration.this, A11_UnRegisterBeforeReReg.class));
			finish();
		} catch (Exception e) {
			Log.e("Catch ", " fnContinue msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnContinue");
		}
	}

}
