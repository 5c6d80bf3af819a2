/*
 * Shows a server-driven web page for the action named in the launching intent, but only after a
 * remote licence check passes. onCreate stores the intent's "ActionTaken" extra and starts
 * AsyncTask4Licence. That task shows a progress dialog the user cannot cancel, calls the SOAP
 * method CheckForLicenseExpired on a worker thread, and keeps the reply in a shared field. Back on
 * the UI thread, a reply containing LICENCE_NOT_EXPIRED leads to LoadCommonWebView, which sets the
 * title and loads the page; a LICENCE_EXPIRED reply shows a contact message instead. Any other
 * reply, including the "0" returned on failure, leaves the screen without a page.
 */
package com.obrifen.shah.lmb;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/** AndroidServerDelegate activity is used as a common delegate for all webpages 
 * which are server driven.
 * This activity doesn't have its own logic or html; the page shown is loaded
 * from the server for the action passed in the intent.
 */

public class AndroidServerDelegate extends Activity {
	
	private WebView wv;
	String vRefreshBtnClickStatus = "";
	
	/**
	 * Written by the background task and read in onPostExecute; it holds "0" when the SOAP call
	 * failed.
	 */
	String vIsLicenseExpired_ServerResponse = "";
	
	static final String vTitle_1_WhereIsMyBus = "Where is my ride?";
	/**
	 * Each action constant is compared case-insensitively with the intent extra in
	 * LoadCommonWebView, only to pick the screen title.
	 */
	static final String vAction_1_WhereIsMyBus = "WhereIsMyRide";
	
	
	static final String vTitle_2_AnyTripsForToday = "Any trips for today?";
	static final String vAction_2_AnyTripsForToday = "AnyTripsForToday";
	
	static final String vTitle_3_LocateMyBus = "Locate my bus?";
	static final String vAction_3_LocateMyBus = "LocateMyBus";

	
	static final String vTitle_4_GetFareCardBalance = "Farecard Balance";
	static final String vAction_4_GetFareCardBalance = "GetFareCardBalance";
	
	static final String vCUSTOMTITLE = "ActionTaken";
	
	/**
	 * Set from the intent extra in onCreate; LoadCommonWebView picks the title from it and also
	 * sends it unchanged as the page's Svc parameter.
	 */
	String vActionTakenSignal = "";

	
	private static String TAG = "";
	private static long SLEEP_TIME = 4;
	
	WebView myBrowser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_android_server_delegate_web_view);
		vActionTakenSignal = getIntent().getStringExtra("ActionTaken");
		Log.i(vCUSTOMTITLE, vActionTakenSignal);
		// The page loads through the licence check, and only for a valid licence.
		LicenceCheckAndLoadMap();
	}

	/**
	 * The catch only covers failures in starting the task, since the task's own work runs later.
	 */
	public void LicenceCheckAndLoadMap() {
		try {
			new AsyncTask4Licence().execute();
		} catch (Exception e) {
			Log.i("REF_LOG", "msg" + e.getMessage());
		}
	}

	/** This method is the actual SOAP client calling the licence webservice
	 * at the remote server. Also the parameters passed to the method defined
	 * at the server are set in this routine.
	 * @param cid CompanyId
	 * @return returns the response we get from webservice, or "0" if the call fails.
	 */
	public String CheckForLicenseExpired(String cid)
	{
		// Stays "0" unless the call returns, so any transport or parsing exception yields "0",
		// which matches neither licence marker in onPostExecute.
		String resTxt = "0";
		
		final String NAMESPACE = "http://tempuri.org/";
		// Endpoint, parameter name, method name and SOAP action come from string resources; only
		// the namespace is fixed here.
		final String URL = getString(R.string.app_ValidClientWSpath);
			
		final String PARAM_1 = getString(R.string.app_isLicenseExpired_Param_1_vString);
			
		final String METHOD_NAME = getString(R.string.app_isLicenseExpired_Method_Name);
		final String SOAP_ACTION = getString(R.string.app_isLicenseExpired_SOAP_ACTION);
		// Passed as the version argument of SoapSerializationEnvelope.
		final int STORED_PROCEDURE_BOOLEAN = 110;
		
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		
		//
		//Use this to add parameters
		//
		PropertyInfo pi1 = new PropertyInfo();
		PropertyInfo pi2 = new PropertyInfo();
		PropertyInfo pi3 = new PropertyInfo();
		PropertyInfo pi4 = new PropertyInfo();
		
		// The company id is the only parameter sent, under the resource-defined name and typed as
		// a string.
		pi1.setName(PARAM_1);
		pi1.setValue(cid);
		pi1.setType(String.class);
		
		request.addProperty(pi1);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				STORED_PROCEDURE_BOOLEAN);
		// Makes ksoap2 write the request in the form .NET web services expect.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

		try {
			Log.i("SOAP", "1");
			// Blocks on the network, so this method must run off the UI thread, as
			// AsyncTask4Licence does.
			androidHttpTransport.call(SOAP_ACTION, envelope);
			Log.i("SOAP", "2");
			// The string form of the reply body's value is what onPostExecute searches for the
			// licence markers.
			String resultString = envelope.getResponse().toString();
			resTxt = resultString;
			
			Log.i("SOAP-PassParam-1", cid);
			
		} catch (Exception e) {
			Log.e("SOAP-Exc", "2");
			Log.i("SOAP-Exc-Msg",e.toString());
			
		}
		Log.i("SOAP-Exc", "3");
		return resTxt;
	}
	
	
	
	
	
	
	/**
	 * onPreExecute and onPostExecute run on the UI thread, doInBackground on a worker thread; the
	 * SOAP reply passes between them through vIsLicenseExpired_ServerResponse.
	 */
	private class AsyncTask4Licence extends AsyncTask<String, Void, String> {
		
		private ProgressDialog Dialog;
		String response = "";
		@Override
		protected void onPreExecute() {
			Log.i("LB", "1");
			Dialog = new ProgressDialog(AndroidServerDelegate.this); 
			Log.i("LB", "2");
			Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			Log.i("LB", "3");
			Dialog.setMessage("Licence Verification...");
			Log.i("LB", "4");
			Dialog.setCancelable(false);
			Log.i("LB", "5");
			Dialog.show();
			Log.i("LB", "6");
		}

		@Override
		protected String doInBackground(String... params) {
			Log.i("LB", "6.1");
			try {
				Log.i("BG", "1");
				// CheckForLicenseExpired catches its own exceptions, so this path normally sets
				// "Success". onPostExecute ignores this result and branches on the shared field.
				vIsLicenseExpired_ServerResponse = CheckForLicenseExpired(
						getString(R.string.app_CID));
				Log.i("BG_expiry_Resp", vIsLicenseExpired_ServerResponse);
				Log.i("BG", "2");
				response = "Success";
				Log.i("BG", "3");
			} catch (Exception e) {
				Log.e("BG-Exc", "1");
				response = "Failed";
				Log.e("BG-Exc-Msg", e.getMessage());
			}
			return response;
		}
		@Override
		protected void onPostExecute(String result) {
			Log.i("PE", "1");
			Dialog.dismiss();
			Log.i("PE", "2");
			// Check which response server has sent and act accordingly
			Log.i("Auth", "1");
			// The not-expired marker is tested first; neither marker string contains the other.
			Log.i("Auth", String.valueOf(vIsLicenseExpired_ServerResponse.contains("LICENCE_NOT_EXPIRED")));
			// If the licence has not expired, automatically load webservice
			if (vIsLicenseExpired_ServerResponse.contains("LICENCE_NOT_EXPIRED")) {
				Log.i("Auth", "2");
				LoadCommonWebView();
			}
			else if (vIsLicenseExpired_ServerResponse.contains("LICENCE_EXPIRED")) {
				String conNumber = "";
				try {
					
					// The contact number is the text after the first hyphen: a reply
					// "LICENCE_EXPIRED-abc" gives "abc". With no hyphen, data[1] throws, the catch
					// logs it, and the message shows empty parentheses.
					String[]  data = vIsLicenseExpired_ServerResponse.split("-");
					Log.i("CID-Contact-Number", data[1]);
					conNumber = data[1];
				} catch (Exception e) {
					Log.i("CID-Contact-Number-Exc", e.getMessage());
				}
				Log.i("Auth", "3");
				
				new AlertDialog.Builder(AndroidServerDelegate.this)
				.setTitle("Information")
				.setMessage("Unable to access your information \n" +
						"Please contact "+  getString(R.string.app_CompanyName) + "\n" + 
						"(" + conNumber + ")")
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
								// OK only logs; the activity stays open with no page loaded.
								@Override
								public void onClick(
										DialogInterface dialog,
										int which) {
									Log.i("Refresh", "4");
							
								}
						}).show();
			}
			Log.i("PE", "4");
			// Each execute creates a fresh dialog in onPreExecute.
			Dialog = null;
			Log.i("PE", "5");
			
		}
	}
	
	/**
	 * Runs only after a valid licence reply. An action matching none of the four constants keeps
	 * the default title but still loads the page.
	 */
	public void LoadCommonWebView()
	{
		if (vActionTakenSignal.equalsIgnoreCase(vAction_1_WhereIsMyBus)){
			setTitle(vTitle_1_WhereIsMyBus);
		}else if (vActionTakenSignal.equalsIgnoreCase(vAction_2_AnyTripsForToday)){
			setTitle(vTitle_2_AnyTripsForToday);
		}else if (vActionTakenSignal.equalsIgnoreCase(vAction_3_LocateMyBus)){
			setTitle(vTitle_3_LocateMyBus);
		}
		
		else if (vActionTakenSignal.equalsIgnoreCase(vAction_4_GetFareCardBalance)){
			setTitle(vTitle_4_GetFareCardBalance);
		}
		
		
		 // Shown at once; the WebViewClient reshows it at every page start and hides it at every
		 // page finish, so links and redirects reuse the same dialog.
		 final ProgressDialog pd = ProgressDialog.show(this, "",
		 "Loading...", true);
		 wv = (WebView) findViewById(R.id.mybrowser);
		 wv.getSettings().setJavaScriptEnabled(true);
		 wv.getSettings().setLoadWithOverviewMode(true);
		 wv.getSettings().setUseWideViewPort(true);
		 wv.getSettings().setBuiltInZoomControls(true);

		 // Load errors appear only as a short toast carrying the WebView's description.
		 wv.setWebViewClient(new WebViewClient() {
		 public void onReceivedError(WebView view, int errorCode,
		 String description, String failingUrl) {
				Toast.makeText(AndroidServerDelegate.this.getApplicationContext(), description,
						Toast.LENGTH_SHORT).show();
			}

		 public void onPageStarted(WebView view, String url,
		 Bitmap favicon) {
		 pd.show();
		 }

		 public void onPageFinished(WebView view, String url) {
		 pd.dismiss();
		 wv.getUrl(); 
		 }
		 });
		
		// Example: action WhereIsMyRide gives the MServer_URL value followed by
		// "?Svc=WhereIsMyRide" and the fixed Mc, Trk and C parameters; the action is not
		// URL-encoded.
		wv.loadUrl(getString(R.string.MServer_URL) + "?Svc=" + vActionTakenSignal + "&Mc=Adr&Trk=29777&C=RCT");
		
		TextView vCompanyName = (TextView) findViewById(R.id.lblCompanyName);
		// The resource text is parsed as HTML, so markup in it is rendered rather than shown.
		vCompanyName.setText(Html.fromHtml(getString(R.string.app_CompanyName)));
		
	}
	
	

}
