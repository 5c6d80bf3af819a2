/*
 * Gathers the values a server request needs and starts a task that sends them. A caller first
 * stores its callback object, loading message, posted data and service name through PreProcessing.
 * Then processRequest or processRequestWithOutDialogue runs processUnsuppliedParameters, which
 * fills in the app version, registration code and sticker, device details and identifiers,
 * passenger ID and GPS readings. The filled fields are then passed to a new task. This object is
 * the task's listener, so JarTask4AllWithoutDialogue calls back on it together with the stored
 * callback object.
 */
package com.obrifen.shah.lmb;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import org.json.JSONObject;

public class JarTask4All_PreProcessing extends JarTask4CallBack {
	GPSTracker gps;
	Context v_android_ctxt;
	/**
	 * Not used in this class; it is only handed back to the listener when the task completes.
	 */
	Object v_android_CallerBackClass;
	String v_android_LoadingMsg;
	// variables
	String vAppVersion = "";
	/**
	 * These fields and vAppVersion are the SOAP parameters in string form. Each starts as "", so
	 * any value that no step manages to fill is sent empty.
	 */
	String vAppSubVersion = "";
	String vCODE = "";
	String vSTICKER = "";
	String vDeviceDetails = "";
	String vDeviceUID = "";
	String vLatitude = "";
	String vLogitude = "";
	String vRequestedService = "";
	String vPostedData = "";
	String vExtraParam1 = "";
	String vExtraParam2 = "";
	String v_GPS_Provider = "";
	String v_GPS_Accuracy = "";
	String v_GPS_Speed = "";
	String v_GPS_Direction = "";
	String v_GPS_Altitude = "";
	String v_GPS_LocationAge = "";
	String v_GPS_GPSTimeStamp = "";
	String v_PassengerID = "";
	String v_DeviceRepetativeValue = "";
	// Vars-Location
	double latitude; // latitude
	double longitude; // longitude
	String provider; // gps provider
	float accuracy; // gps accuracy
	float speed; // gps speed
	float bearing; // gps direction
	double altitude; // gps altitude
	/**
	 * Epoch milliseconds; locationAge is currentTime minus time, the age of the last fix.
	 */
	long currentTime;
	long time;
	long locationAge;

	public JarTask4All_PreProcessing(Context context)
	{
		v_android_ctxt = context;
	}

	@Override
	public void ProcessServerResponse(Context ctxt, String response) {
	}

	@Override
	public void ProcessServerJsonResponse(Context ctxt, JSONObject json) {
	}

	public void processUnsuppliedParameters()
	{
		Log.i("processUnsuppliedParameters", " 1 ");
		DatabaseHandler db = new DatabaseHandler(v_android_ctxt);
		// Only NameNotFoundException is caught here. If the package lookup fails, every later step
		// is skipped and those fields keep their earlier values; any other exception reaches the
		// caller.
		try {

			// String.valueOf turns a null versionName into the text "null".
			vAppVersion = String.valueOf(v_android_ctxt.getPackageManager().getPackageInfo(v_android_ctxt.getPackageName(), 0).versionCode);
			vAppSubVersion = String.valueOf(v_android_ctxt.getPackageManager().getPackageInfo(v_android_ctxt.getPackageName(), 0).versionName);
			vCODE = db.GetValueOfNameFromtbl_AndroidRegistration("CODE");
			vSTICKER = db.GetValueOfNameFromtbl_AndroidRegistration("STICKER");

			Manager_DeviceDetails _Manager_DeviceDetailsObj = new Manager_DeviceDetails(v_android_ctxt);
			vDeviceDetails =_Manager_DeviceDetailsObj.getDevice_NR_Paramters(); 

			vExtraParam1 = "";
			vExtraParam2 = "";

			try
			{

				Log.i("processUnsuppliedParameters", " 2 ");
				// A stored "-1" for either CODE or STICKER makes the posted data the source of
				// both values. For example, "CODE#A1|STICKER#B2" splits into "CODE#A1" and
				// "STICKER#B2", then into key and value, giving vCODE "A1" and vSTICKER "B2". Keys
				// in the other order leave the stored values in place. A missing '|' or '#' throws
				// on indexing, and the catch below keeps the stored values.
				if (vCODE.equalsIgnoreCase("-1") || vSTICKER.equalsIgnoreCase("-1")) {
					Log.i("processUnsuppliedParameters", " 3 ");
					// expected form: "CODE#<code>|STICKER#<sticker>"
					String _NewPostedData = this.vPostedData;
					String[] vNewPostedDataSegment = _NewPostedData.split("\\|");
					Log.i("processUnsuppliedParameters",vNewPostedDataSegment[0]+"--"+vNewPostedDataSegment[1]);
					Log.i("processUnsuppliedParameters", " 4 ");
					String[] vNewPostedDataSegment1 = vNewPostedDataSegment[0].split("#");
					Log.i("processUnsuppliedParameters", " 5 ");
					String[] vNewPostedDataSegment2 = vNewPostedDataSegment[1].split("#");
					Log.i("processUnsuppliedParameters", " 6 ");
					Log.i("processUnsuppliedParameters", vNewPostedDataSegment1[0]+"--"+vNewPostedDataSegment1[1]+"--"+vNewPostedDataSegment2[0]+"--"+vNewPostedDataSegment2[1]);
					if (vNewPostedDataSegment1[0].equalsIgnoreCase("CODE") && vNewPostedDataSegment2[0].equalsIgnoreCase("STICKER")) {
						vCODE = vNewPostedDataSegment1[1];
						vSTICKER = vNewPostedDataSegment2[1];
					}
				}
			}
			catch (Exception exception){
				Log.i("processUnsuppliedParameters-try",exception.getMessage());
			}

			Manager_Passenger_Registration objManager_Passenger_Registration = new Manager_Passenger_Registration(v_android_ctxt);
			vDeviceUID=objManager_Passenger_Registration.GetValueOfNameFromtbl_AndroidRegistration("SHAH_DEV_PK");

			//GPS
			setLocationParams();

			// These fixed markers overwrite the "" set above and are what the request sends as
			// vExtraParam1 and vExtraParam2.
			vExtraParam1 = "nvExtraParam1";
			vExtraParam2 = "nvExtraParam2";

			Manager_Passenger objManager_Passenger = new Manager_Passenger(v_android_ctxt);
			v_PassengerID = objManager_Passenger.getPASSENGER_CLIENTID(); 
			v_DeviceRepetativeValue = _Manager_DeviceDetailsObj.getDevice_RP_Paramters();

			Log.i("PAAAAARAAM_DeviceDetails", vDeviceDetails);
		} catch (PackageManager.NameNotFoundException exception) {
			Log.i("processUnsuppliedParameters-1",exception.getMessage());
		}
	}

	public void setLocationParams()
	{
		// Each reading has its own try, so a failing getter leaves only its own field unchanged
		// while the others still fill. The outer catch covers creating the tracker. If no location
		// is available, every GPS field and vLatitude and vLogitude keep their earlier values.
		try
		{
			gps = new GPSTracker(v_android_ctxt);
			// check if GPS enabled
			if (gps.canGetLocation()) {
				Log.i("iiiiiiiiiiiiiiiiii","2");
				latitude = gps.getLatitude();
				longitude = gps.getLongitude();

				try
				{
					v_GPS_Provider=gps.getProvider();
					Log.i("v_GPS_Provider-value-1",v_GPS_Provider);
				}
				catch(Exception exception)
				{
					{
						Log.i("v_GPS_Provider-exc-1",exception.getMessage());
					}
				}
				try
				{
					v_GPS_Accuracy=String.valueOf(gps.getAccuracy());
					Log.i("v_GPS_Accuracy-value-1",v_GPS_Accuracy);
				}
				catch(Exception exception)
				{
					{
						Log.i("v_GPS_Accuracy-exc-1",exception.getMessage());
					}
				}

				try
				{
					v_GPS_Speed=String.valueOf(gps.getSpeed());
					Log.i("v_GPS_Speed-value-1",v_GPS_Speed);
				}
				catch(Exception exception)
				{
					{
						Log.i("v_GPS_Speed-exc-1",exception.getMessage());
					}
				}

				try
				{
					v_GPS_Direction=String.valueOf(gps.getBearing());
					Log.i("v_GPS_Direction-value-1",v_GPS_Direction);
				}
				catch(Exception exception)
				{
					{
						Log.i("v_GPS_Direction-exc-1",exception.getMessage());
					}
				}

				try
				{
					v_GPS_Altitude=String.valueOf(gps.getAltitude());
					Log.i("v_GPS_Altitude-value-1",v_GPS_Altitude);
				}
				catch(Exception exception)
				{
					{
						Log.i("v_GPS_Altitude-exc-1",exception.getMessage());
					}
				}

				try
				{
					currentTime = System.currentTimeMillis();
					time = gps.getTime();
					// For example, a current time of 90000 and a fix time of 85000 give "5000".
					locationAge= (currentTime - time); 
					v_GPS_LocationAge=String.valueOf(locationAge);
					Log.i("v_GPS_LocationAge-value-1",v_GPS_LocationAge);
				}
				catch(Exception exception)
				{
					{
						Log.i("v_GPS_LocationAge-exc-1",exception.getMessage());
					}
				}

				try
				{
					v_GPS_GPSTimeStamp=String.valueOf(gps.getTime());
					Log.i("v_GPS_GPSTimeStamp-value-1",v_GPS_GPSTimeStamp);
				}
				catch(Exception exception)
				{
					{
						Log.i("v_GPS_GPSTimeStamp-exc-1",exception.getMessage());
					}
				}

				Log.i("wwwwwwwW",String.valueOf(locationAge < 20000));
				// Whichever branch runs, the coordinates are stored as Double.toString text, so
				// 12.5 becomes "12.5".
				if(latitude != 0.0 && locationAge <= 120000){
					{	
						vLatitude=Double.toString(latitude);
						vLogitude=Double.toString(longitude);
					}
				}
				else{
					{
						vLatitude=Double.toString(latitude);
						vLogitude=Double.toString(longitude);
					}
				}

			} else {

				Log.i("iiiiiiiiiiiiiiiiii","3");
				// Can't get location: GPS or network is not enabled
			}
		}
		catch (Exception exception) {
			Log.i("setLocationParams-try",exception.getMessage());
		}
	}

	/**
	 * Must be called before either processRequest method. processUnsuppliedParameters parses the
	 * vPostedData set here, and the task takes its loading message and service name from these
	 * fields.
	 */
	public void PreProcessing(Object callbackClass,
			String vLoadingMsg, String vPostedData,
			String vRequestedService)
	{
		v_android_CallerBackClass = callbackClass;
		v_android_LoadingMsg = vLoadingMsg;
		this.vPostedData=vPostedData;
		this.vRequestedService=vRequestedService;
	}

	public void processRequest()
	{
		// processUnsuppliedParameters runs on the calling thread, including its database reads and
		// GPS access, before the task starts. JarTask4All receives the same arguments in the same
		// order as the task below.
		processUnsuppliedParameters();
		new JarTask4All(this, v_android_ctxt,
				v_android_LoadingMsg, 
				vAppVersion, vAppSubVersion, vCODE,
				vSTICKER, vDeviceDetails, vDeviceUID,
				vLatitude, vLogitude, vRequestedService,
				vPostedData, vExtraParam1, vExtraParam2,
				v_GPS_Provider, v_GPS_Accuracy, v_GPS_Speed,
				v_GPS_Direction, v_GPS_Altitude, v_GPS_LocationAge, v_GPS_GPSTimeStamp,
				v_PassengerID, v_DeviceRepetativeValue
				).execute();
	}

	public void processRequestWithOutDialogue()
	{
		processUnsuppliedParameters();
		// Uses JarTask4AllWithoutDialogue, whose onPostExecute calls back on this object. As with
		// any AsyncTask, execute() must be called on the UI thread.
		new JarTask4AllWithoutDialogue( this, v_android_ctxt,
				v_android_LoadingMsg,
				vAppVersion, vAppSubVersion, vCODE,
				vSTICKER, vDeviceDetails, vDeviceUID,
				vLatitude, vLogitude, vRequestedService,
				vPostedData, vExtraParam1, vExtraParam2,
				v_GPS_Provider, v_GPS_Accuracy, v_GPS_Speed,
				v_GPS_Direction, v_GPS_Altitude, v_GPS_LocationAge, v_GPS_GPSTimeStamp,
				v_PassengerID, v_DeviceRepetativeValue
				).execute();
	}
}
