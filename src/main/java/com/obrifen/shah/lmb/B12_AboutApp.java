package com.obrifen.shah.lmb;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

public class B12_AboutApp extends Lib_ObrifenActivity {
	TextView lblCopyRight;
	TextView txtWelcome;
	TextView txtVersion;

	private static String TAG = "com.obrifen.shah.lmb.B12_AboutApp";
	private static long SLEEP_TIME = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b12_aboutapp);
		lblCopyRight = (TextView) findViewById(R.id.lblCopyRight);
		lblCopyRight.setText(getString(R.string.app_Copyright));

		txtWelcome = (TextView) findViewById(R.id.textView1);
		txtWelcome.setText(getString(R.string.app_WelcomeMsg));

		txtVersion = (TextView) findViewById(R.id.txtVersion);

		String version = "";
		// The version code comes from the package manager; if the lookup throws, version stays
		// empty and the label reads just " Version ".
		try {
			version = String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
		} catch (Exception e) {
			Log.e("VersionCode", e.getMessage());

		}

		// For example, version code 12 gives " Version 12" followed by a line break.
		txtVersion.setText(" Version " + version + "\n");
	}
}
