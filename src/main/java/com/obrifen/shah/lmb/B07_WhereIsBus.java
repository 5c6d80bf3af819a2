/*
 * Shows where a vehicle is by loading a map page into a WebView, with a caption and a disclaimer
 * under it, all taken from the launching Intent's extras. onCreate builds the shared master header
 * and then calls LoadMapWebView, which sets up the WebView and its client, fills both text views
 * and loads the URL last.
 */
package com.obrifen.shah.lmb;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class B07_WhereIsBus extends Lib_ObrifenActivity
{
	WebView myBrowser;
	TextView txtBusDetails;
	private WebView wv;
	TextView txtDisclaimer;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b07_whereismybus);
		fnCreateMasterPage(B07_WhereIsBus.this, (ImageView) findViewById(R.id.btnDriverIcon), (TextView) findViewById(R.id.txtDriverName),
				(TextView) findViewById(R.id.CompanyName));

		LoadMapWebView();
	}

	public void LoadMapWebView()
	{
		Log.i("Trc", "1");

		// The dialog is shown at once and again on each page start, and only onPageFinished
		// dismisses it.
		final ProgressDialog pd = ProgressDialog.show(B07_WhereIsBus.this, "", "Loading...", true);
		wv = (WebView) findViewById(R.id.mybrowser);
		wv.getSettings().setJavaScriptEnabled(false);
		// Overview mode with a wide viewport zooms the page out so its full width fits the view,
		// while scripts and zoom buttons stay off.
		wv.getSettings().setLoadWithOverviewMode(true);
		wv.getSettings().setUseWideViewPort(true);
		wv.getSettings().setBuiltInZoomControls(false);
		Log.i("Trc", "2");

		wv.setWebViewClient(new WebViewClient()
		{
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
			{
				// The toast shows the WebView's own error text, and the dialog is not dismissed
				// here.
				Toast.makeText(getApplicationContext(), description, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon)
			{
				pd.show();
			}

			@Override
			public void onPageFinished(WebView view, String url)
			{
				pd.dismiss();
				url = wv.getUrl();
			}
		});
		Log.i("Trc", "3");

		// Get the string which is going to be the URL address
		String vUrlAddress = "";
		String vBus_Availibility_Time = "";
		String vDisclaimerText = "";
		String vUrlVehicleNo = "";

		Bundle vMyBundle = getIntent().getExtras();
		// Without extras all four strings stay empty, and a missing key inside the extras gives
		// null, which the concatenation below prints as "null".
		if (vMyBundle != null)
		{
			vUrlAddress = vMyBundle.getString("MAP_URL");
			vUrlVehicleNo = vMyBundle.getString("BUS_NO");
			vBus_Availibility_Time = vMyBundle.getString("BUS_AVL_TIME");
			vDisclaimerText = vMyBundle.getString("DISCLAIMER_TEXT");
		}

		// For example, BUS_AVL_TIME "10:15" and BUS_NO "42" give " On 10:15 your ride, vehicle
		// number 42 - is at above location".
		String vBus_Info_Text = " On " + vBus_Availibility_Time + " your ride, vehicle number " + vUrlVehicleNo + " - is at above location";

		txtBusDetails = ((TextView) findViewById(R.id.txtBusDetails));
		txtBusDetails.setText(vBus_Info_Text);

		txtDisclaimer = ((TextView) findViewById(R.id.txtDISCLAIMER));
		txtDisclaimer.setText(vDisclaimerText);

		wv.loadUrl(vUrlAddress);
		Log.i("Trc", "4");
		Log.i("Map_URL", vUrlAddress);
	}
}
