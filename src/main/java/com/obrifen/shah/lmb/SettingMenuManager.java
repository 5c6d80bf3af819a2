package com.obrifen.shah.lmb;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * Shows the settingmenumanager layout when created, and fnFareClient, which is shaped as a View
 * click handler, only writes one info log line.
 */
public class SettingMenuManager extends Activity {
	String vRefreshBtnClickStatus = "";
	String vServerResponse = "";
	String vAuthentication_Result = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingmenumanager);

	}

	public void fnFareClient(android.view.View lbtn) {
		Log.i("Finally ", " Start_fnFareClient");
	}
}
