/*
 * Runs one SOAP call to the server's wsServiceGallery operation on a background thread and hands
 * the raw reply to a listener on the UI thread. A constructor copies the request values into
 * fields. execute() then runs doInBackground, which calls CheckNProcessAsync to test connectivity
 * and, if the device is online, wsProcessAsync to build and send the request. Those two methods
 * write vCanAsyncProceed and vAsyncServerResponse, which onPostExecute reads to decide whether to
 * show a no-network dialog and which string to pass to the listener's JsonCallBack_AsyncTask4All.
 * No progress dialog is ever shown.
 */
package com.obrifen.shah.lmb;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * The String... params given to execute() are ignored. The String result is only "Success" or
 * "Failed", and onPostExecute ignores it in favour of vAsyncServerResponse.
 */
public class JarTask4AllWithoutDialogue extends AsyncTask<String, Void, String> {

	/**
	 * Used on both threads: doInBackground reads resource strings and checks connectivity with it,
	 * and onPostExecute builds the alert dialog with it, so it must be a context that can host a
	 * dialog.
	 */
	public Context ctxt;
	String _vAppVersion = "";
	String _vAppSubVersion = "";
	String _vCODE = "";
	String _vSTICKER = "";
	String _vDeviceDetails = "";
	String _vDeviceUID = "";
	String _vLatitude = "";
	String _vLogitude = "";
	String _vRequestedService = "";
	String _vPostedData = "";
	String _vExtraParam1 = "";
	String _vExtraParam2 = "";
	String _v_GPS_Provider = "";
	String _v_GPS_Accuracy = "";
	String _v_GPS_Speed = "";
	String _v_GPS_Direction = "";
	String _v_GPS_Altitude = "";
	String _v_GPS_LocationAge = "";
	String _v_GPS_GPSTimeStamp = "";
	String _v_vPassengerID = "";
	String _v_vDeviceRepetativeValue = "";
	/**
	 * Typed as Object but only ever set from a JarTask4All_PreProcessing argument, so both casts
	 * in onPostExecute hold whenever it is non-null.
	 */
	private Object mylistener;
	private ProgressDialog Dialog;

	/**
	 * Stays "" if CheckNProcessAsync throws before setting it; onPostExecute then takes neither
	 * branch but still calls the listener.
	 */
	String vCanAsyncProceed = ""; // {"ASYNC_CAN_PROCEED","ASYNC_CANNOT_PROCEED"}
	String response = "";
	String vServerResponse = "";
	/**
	 * What the listener receives: "" when offline or when no call was made, "0" when the SOAP call
	 * fails, and otherwise the text of the server's reply.
	 */
	String vAsyncServerResponse = "";
	/**
	 * Stored by both constructors but never displayed, since this task creates no dialog while
	 * loading.
	 */
	String vLoadingMessage = "Loading...";

	/**
	 * Stores the listener, context, loading message and both extra parameters. Every other SOAP
	 * field keeps its "" default, so a call made through this constructor posts empty values for
	 * them.
	 */
	public JarTask4AllWithoutDialogue(JarTask4All_PreProcessing _mylistener,
			Context _ctxt, String _vLoadingMessage, String _vExtraParam1,
			String _vExtraParam2) {
		this.mylistener = _mylistener;
		ctxt = _ctxt;
		vLoadingMessage = _vLoadingMessage;
		this._vExtraParam1 = _vExtraParam1;
		this._vExtraParam2 = _vExtraParam2;
	}

	/**
	 * processRequestWithOutDialogue passes its gathered values here by position, and many of them
	 * are Strings, so the parameter order must not change.
	 */
	public JarTask4AllWithoutDialogue(JarTask4All_PreProcessing _mylistener, Context _ctxt,
			String _vLoadingMessage, String _vAppVersion,
			String _vAppSubVersion, String _vCODE, String _vSTICKER,
			String _vDeviceDetails, String _vDeviceUID, String _vLatitude,
			String _vLogitude, String _vRequestedService, String _vPostedData,
			String _vExtraParam1, String _vExtraParam2, String _v_GPS_Provider,
			String _v_GPS_Accuracy, String _v_GPS_Speed,
			String _v_GPS_Direction, String _v_GPS_Altitude,
			String _v_GPS_LocationAge, String _v_GPS_GPSTimeStamp,
			String _v_vPassengerID, String _v_vDeviceRepetativeValue

	) {

		this._vAppVersion = _vAppVersion;
		this._vAppSubVersion = _vAppSubVersion;
		this._vCODE = _vCODE;
		this._vSTICKER = _vSTICKER;
		this._vDeviceDetails = _vDeviceDetails;
		this._vDeviceUID = _vDeviceUID;
		this._vLatitude = _vLatitude;
		this._vLogitude = _vLogitude;
		this._vRequestedService = _vRequestedService;
		this._vPostedData = _vPostedData;
		this._vExtraParam1 = _vExtraParam1;
		this._vExtraParam2 = _vExtraParam2;
		this._v_GPS_Provider = _v_GPS_Provider;
		this._v_GPS_Accuracy = _v_GPS_Accuracy;
		this._v_GPS_Speed = _v_GPS_Speed;
		this._v_GPS_Direction = _v_GPS_Direction;
		this._v_GPS_Altitude = _v_GPS_Altitude;
		this._v_GPS_LocationAge = _v_GPS_LocationAge;
		this._v_GPS_GPSTimeStamp = _v_GPS_GPSTimeStamp;
		this._v_vPassengerID = _v_vPassengerID;
		this._v_vDeviceRepetativeValue = _v_vDeviceRepetativeValue;
		this.mylistener = _mylistener;
		ctxt = _ctxt;
		vLoadingMessage = _vLoadingMessage;
	}

	@Override
	protected void onPreExecute() {
		Log.i("onPreExecute", " 1");
		Log.i("onPreExecute", " 2");
	}

	@Override
	protected String doInBackground(String... params) {
		Log.i("doInBackground", " 1");
		// CheckNProcessAsync catches SOAP failures itself, so "Failed" comes only from errors
		// outside that call, such as a missing address resource or the connectivity check
		// throwing.
		try {
			Log.i("doInBackground", " try");
			CheckNProcessAsync();
			response = "Success";
		} catch (Exception e) {
			response = "Failed";
			Log.i("doInBackground", " catch");
			Log.e("BG-Exc-Msg", e.getMessage());
		}

		return response;
	}

	@Override
	protected void onPostExecute(final String result) {
		Log.i("onPostExecute", " 1");

		// Runs on the UI thread after doInBackground; the fields set on the worker thread decide
		// what happens here.
		if (vCanAsyncProceed.equalsIgnoreCase("ASYNC_CANNOT_PROCEED")) {
			Log.i("onPostExecute", " ASYNC_CANNOT_PROCEED");
			// show() does not block, so the listener call below runs at once, not after the user
			// taps OK; the OK handler does nothing beyond closing the dialog.
			new AlertDialog.Builder(ctxt)
					.setTitle("Information")
					.setMessage("\n No internet. Please check your network settings.")
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).show();

		} else if (vCanAsyncProceed.equalsIgnoreCase("ASYNC_CAN_PROCEED")) {
			Log.i("onPostExecute", " ASYNC_CAN_PROCEED");
			Log.i("onPostExecute-response", vAsyncServerResponse);
		}

		Dialog = null;

		Log.i("onPostExecute", " 2");
		// Reached in every case, including offline, where the listener gets "". The first argument
		// is the caller object stored earlier through PreProcessing.
		if (mylistener != null) {
			Log.i("onPostExecute",
					" mylistener 1" + mylistener.getClass().toString());
			Log.i("onPostExecute", " mylistener 1");
			((JarTask4CallBack) mylistener)
					.JsonCallBack_AsyncTask4All(
							((JarTask4All_PreProcessing) mylistener).v_android_CallerBackClass,
							ctxt, vAsyncServerResponse);
			Log.i("onPostExecute", " mylistener 2");
		}

	}

	public void CheckNProcessAsync() {
		Log.i("CheckNProcessAsync", "1");
		if (!new InternetChecker().isOnline(ctxt)) {
			Log.i("CheckNProcessAsync", "2");
			vCanAsyncProceed = "ASYNC_CANNOT_PROCEED";
		} else {
			Log.i("CheckNProcessAsync", "just before wsProcessAsync");
			vAsyncServerResponse = wsProcessAsync();
			// Set only after wsProcessAsync returns, so an exception thrown by it leaves the flag
			// at "" rather than marking it as able to proceed.
			vCanAsyncProceed = "ASYNC_CAN_PROCEED";
			Log.i("CheckNProcessAsync", "just after wsProcessAsync");
		}
	}

	public String wsProcessAsync() {
		String _final_Server_Response = "";

		// The endpoint has the form <protocol>://<server>/<site>/<asmx file>, each part read from
		// string resources. A missing resource throws here, before the try below, and ends
		// doInBackground with "Failed".
		String SOAP_ADDRESS = this.ctxt.getString(R.string.app_FC_WS_Server_HTTP_Protocol)
				.toString()
				+ "://"
				+ this.ctxt.getString(R.string.app_FC_WS_Server_IP).toString()
				+ "/"
				+ this.ctxt.getString(R.string.app_FC_WS_Website_Name).toString()
				+ "/"
				+ this.ctxt.getString(R.string.app_FC_WS_asmx_file_Name);
		Log.i("SOAP_ADDRESS",SOAP_ADDRESS);
		String SOAP_ACTION = "http://tempuri.org/" + "wsServiceGallery";
		String SOAP_METHOD = "wsServiceGallery";

		SoapObject request = new SoapObject("http://tempuri.org/",
				SOAP_METHOD);

		PropertyInfo pi_vAppVersion = new PropertyInfo();
		PropertyInfo pi_vAppSubVersion = new PropertyInfo();
		PropertyInfo pi_vCODE = new PropertyInfo();
		PropertyInfo pi_vSTICKER = new PropertyInfo();
		PropertyInfo pi_vDeviceDetails = new PropertyInfo();
		PropertyInfo pi_vDeviceUID = new PropertyInfo();
		PropertyInfo pi_vLatitude = new PropertyInfo();
		PropertyInfo pi_vLogitude = new PropertyInfo();
		PropertyInfo pi_vRequestedService = new PropertyInfo();
		PropertyInfo pi_vPostedData = new PropertyInfo();
		PropertyInfo pi_vExtraParam1 = new PropertyInfo();
		PropertyInfo pi_vExtraParam2 = new PropertyInfo();
		PropertyInfo pi_v_GPS_Provider = new PropertyInfo();
		PropertyInfo pi_v_GPS_Accuracy = new PropertyInfo();
		PropertyInfo pi_v_GPS_Speed = new PropertyInfo();
		PropertyInfo pi_v_GPS_Direction = new PropertyInfo();
		PropertyInfo pi_v_GPS_Altitude = new PropertyInfo();
		PropertyInfo pi_v_GPS_LocationAge = new PropertyInfo();
		PropertyInfo pi_v_GPS_GPSTimeStamp = new PropertyInfo();
		PropertyInfo pi_v_vPassengerID = new PropertyInfo();
		PropertyInfo pi_v_vDeviceRepetativeValue = new PropertyInfo();

		// Properties are serialized in the order they are added. The names set here, not the field
		// names, are what the service sees; for example _v_GPS_Provider goes out as vProvider and
		// _v_GPS_Speed as vSpeed.
		pi_vAppVersion.setName("vAppVersion");
		pi_vAppVersion.setValue(_vAppVersion);
		pi_vAppVersion.setType(String.class);
		request.addProperty(pi_vAppVersion);

		pi_vAppSubVersion.setName("vAppSubVersion");
		pi_vAppSubVersion.setValue(_vAppSubVersion);
		pi_vAppSubVersion.setType(String.class);
		request.addProperty(pi_vAppSubVersion);

		pi_vCODE.setName("vCODE");
		pi_vCODE.setValue(_vCODE);
		pi_vCODE.setType(String.class);
		request.addProperty(pi_vCODE);

		pi_vSTICKER.setName("vSTICKER");
		pi_vSTICKER.setValue(_vSTICKER);
		pi_vSTICKER.setType(String.class);
		request.addProperty(pi_vSTICKER);

		pi_vDeviceDetails.setName("vDeviceDetails");
		pi_vDeviceDetails.setValue(_vDeviceDetails);
		pi_vDeviceDetails.setType(String.class);
		request.addProperty(pi_vDeviceDetails);

		pi_vDeviceUID.setName("vDeviceUID");
		pi_vDeviceUID.setValue(_vDeviceUID);
		pi_vDeviceUID.setType(String.class);
		request.addProperty(pi_vDeviceUID);

		pi_vLatitude.setName("vLatitude");
		pi_vLatitude.setValue(_vLatitude);
		pi_vLatitude.setType(String.class);
		request.addProperty(pi_vLatitude);

		pi_vLogitude.setName("vLogitude");
		pi_vLogitude.setValue(_vLogitude);
		pi_vLogitude.setType(String.class);
		request.addProperty(pi_vLogitude);

		pi_vRequestedService.setName("vRequestedService");
		pi_vRequestedService.setValue(_vRequestedService);
		pi_vRequestedService.setType(String.class);
		request.addProperty(pi_vRequestedService);

		pi_vPostedData.setName("vPostedData");
		pi_vPostedData.setValue(_vPostedData);
		pi_vPostedData.setType(String.class);
		request.addProperty(pi_vPostedData);
		pi_vExtraParam1.setName("vExtraParam1");
		pi_vExtraParam1.setValue(_vExtraParam1);
		pi_vExtraParam1.setType(String.class);
		request.addProperty(pi_vExtraParam1);

		pi_vExtraParam2.setName("vExtraParam2");
		pi_vExtraParam2.setValue(_vExtraParam2);
		pi_vExtraParam2.setType(String.class);
		request.addProperty(pi_vExtraParam2);

		pi_v_GPS_Provider.setName("vProvider");
		pi_v_GPS_Provider.setValue(_v_GPS_Provider);
		pi_v_GPS_Provider.setType(String.class);
		request.addProperty(pi_v_GPS_Provider);

		pi_v_GPS_Accuracy.setName("vAccuracy");
		pi_v_GPS_Accuracy.setValue(_v_GPS_Accuracy);
		pi_v_GPS_Accuracy.setType(String.class);
		request.addProperty(pi_v_GPS_Accuracy);

		pi_v_GPS_Speed.setName("vSpeed");
		pi_v_GPS_Speed.setValue(_v_GPS_Speed);
		pi_v_GPS_Speed.setType(String.class);
		request.addProperty(pi_v_GPS_Speed);

		pi_v_GPS_Direction.setName("vDirection");
		pi_v_GPS_Direction.setValue(_v_GPS_Direction);
		pi_v_GPS_Direction.setType(String.class);
		request.addProperty(pi_v_GPS_Direction);

		pi_v_GPS_Altitude.setName("vAltitude");
		pi_v_GPS_Altitude.setValue(_v_GPS_Altitude);
		pi_v_GPS_Altitude.setType(String.class);
		request.addProperty(pi_v_GPS_Altitude);

		pi_v_GPS_LocationAge.setName("vLocationAge");
		pi_v_GPS_LocationAge.setValue(_v_GPS_LocationAge);
		pi_v_GPS_LocationAge.setType(String.class);
		request.addProperty(pi_v_GPS_LocationAge);

		pi_v_GPS_GPSTimeStamp.setName("vGPSTimeStamp");
		pi_v_GPS_GPSTimeStamp.setValue(_v_GPS_GPSTimeStamp);
		pi_v_GPS_GPSTimeStamp.setType(String.class);
		request.addProperty(pi_v_GPS_GPSTimeStamp);

		pi_v_vPassengerID.setName("vPassengerID");
		pi_v_vPassengerID.setValue(_v_vPassengerID);
		pi_v_vPassengerID.setType(String.class);
		request.addProperty(pi_v_vPassengerID);

		pi_v_vDeviceRepetativeValue.setName("vDeviceRepetativeValue");
		pi_v_vDeviceRepetativeValue.setValue(_v_vDeviceRepetativeValue);
		pi_v_vDeviceRepetativeValue.setType(String.class);
		request.addProperty(pi_v_vDeviceRepetativeValue);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		// Switches ksoap2 to the encoding that .NET web services expect.
		envelope.dotNet = true;

		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);

		try {
			Log.i("SOAP", "2222222222222222222---" + androidHttpTransport.requestDump);
			// Blocks the worker thread until the server answers or the transport fails. Any
			// failure here, or while reading the response, ends in the catch below.
			androidHttpTransport.call(SOAP_ACTION, envelope);
			Log.i("SOAP", "2");

			_final_Server_Response = envelope.getResponse().toString();

			Log.i("SOAP-Response", _final_Server_Response);
		} catch (Exception exception) {
			Log.i("SOAP", "3333333333333333333---" + androidHttpTransport.responseDump);
			Log.i("SOAP-Exc-Msg", exception.toString());
			// A SOAP fault also lands here, so the listener cannot tell a failed call from a
			// server that itself replied "0".
			_final_Server_Response = "0";
		}
		return _final_Server_Response;

	}

}
