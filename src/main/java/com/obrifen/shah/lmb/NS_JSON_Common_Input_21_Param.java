/*
 * Collects the common parameters sent with a service request as strings: app version, device
 * identity, code and sticker, two fixed extra values, the passenger ID, the posted request body
 * and a GPS snapshot. Set_ALL_Common_21_Param is the entry point. It first calls
 * setLocationParams, which reads the GPSTracker into the v_GPS_ staging fields, then copies those
 * staging values and its own arguments into the fields the getters expose. Callers can override
 * any value through the setters afterwards, as the request builder does for the version fields and
 * the repeated device value.
 */
package com.obrifen.shah.lmb;

import android.content.Context;
import android.util.Log;

import java.io.Serializable;

public class NS_JSON_Common_Input_21_Param implements Serializable {

    /**
     * Only writes an info log line. Fields start as null, except the v_GPS_ strings, which start
     * empty, and the numeric fields, which start at zero.
     */
    public NS_JSON_Common_Input_21_Param() {
        Log.i("Manager_VehicleData with context", " 1 ");
    }

    String vCode;
    String vDeviceUID;
    String vSTICKER;
    String vLatitude;
    String vLogitude;
    String vRequestedService;
    NS_JSON_PostedData vPostedData;
    String vAppVersion;
    String vAppSubVersion;
    String vDeviceDetails;
    String vExtraParam1;
    String vExtraParam2;
    String vPassengerID;
    String vDeviceRepetativeValue;
    /**
     * Staging values written by setLocationParams and copied into the matching v fields by
     * Set_ALL_Common_21_Param. They default to empty strings, so a tracker that cannot get a
     * location produces empty location values rather than nulls.
     */
    String v_GPS_Provider = "";
    String v_GPS_Accuracy = "";
    String v_GPS_Speed = "";
    String v_GPS_Direction = "";
    String v_GPS_Altitude = "";
    String v_GPS_LocationAge = "";
    String v_GPS_GPSTimeStamp = "";
    String v_GPS_Latitude = "";
    String v_GPS_Logitude = "";

    /**
     * Outgoing GPS values, filled from the v_GPS_ staging fields when Set_ALL_Common_21_Param
     * runs, or set directly through the setters.
     */
    String vProvider;
    String vAccuracy;
    String vSpeed;
    String vDirection;
    String vAltitude;
    String vLocationAge;
    String vGPSTimeStamp;

    /**
     * Raw fix read by setLocationParams; both stay 0.0 if the tracker cannot get a location.
     */
    double latitude,longitude;
    long currentTime;
    long time;

    /**
     * Age of the last fix in milliseconds, recomputed on each setLocationParams call while a
     * location is available. Otherwise it keeps its previous value, which starts at 0.
     */
    long locationAge;


    public String getvAppVersion() {
        return vAppVersion;
    }

    public void setvAppVersion(String vAppVersion) {
        this.vAppVersion = vAppVersion;
    }

    public String getvAppSubVersion() {
        return vAppSubVersion;
    }

    public void setvAppSubVersion(String vAppSubVersion) {
        this.vAppSubVersion = vAppSubVersion;
    }

    public String getvCode() {
        return vCode;
    }

    public void setvCode(String vCode) {
        this.vCode = vCode;
    }

    public String getvSTICKER() {
        return vSTICKER;
    }

    public void setvSTICKER(String vSTICKER) {
        this.vSTICKER = vSTICKER;
    }

    public String getvDeviceDetails() {
        return vDeviceDetails;
    }

    public void setvDeviceDetails(String vDeviceDetails) {
        this.vDeviceDetails = vDeviceDetails;
    }

    public String getvDeviceUID() {
        return vDeviceUID;
    }

    public void setvDeviceUID(String vDeviceUID) {
        this.vDeviceUID = vDeviceUID;
    }

    public String getvLatitude() {
        return vLatitude;
    }

    public void setvLatitude(String vLatitude) {
        this.vLatitude = vLatitude;
    }

    public String getvLogitude() {
        return vLogitude;
    }

    public void setvLogitude(String vLogitude) {
        this.vLogitude = vLogitude;
    }

    public String getvRequestedService() {
        return vRequestedService;
    }

    public void setvRequestedService(String vRequestedService) {
        this.vRequestedService = vRequestedService;
    }

    public String getvExtraParam1() {
        return vExtraParam1;
    }

    public void setvExtraParam1(String vExtraParam1) {
        this.vExtraParam1 = vExtraParam1;
    }

    public String getvExtraParam2() {
        return vExtraParam2;
    }

    public void setvExtraParam2(String vExtraParam2) {
        this.vExtraParam2 = vExtraParam2;
    }

    public String getvProvider() {
        return vProvider;
    }

    public void setvProvider(String vProvider) {
        this.vProvider = vProvider;
    }

    public String getvAccuracy() {
        return vAccuracy;
    }

    public void setvAccuracy(String vAccuracy) {
        this.vAccuracy = vAccuracy;
    }

    public String getvSpeed() {
        return vSpeed;
    }

    public void setvSpeed(String vSpeed) {
        this.vSpeed = vSpeed;
    }

    public String getvDirection() {
        return vDirection;
    }

    public void setvDirection(String vDirection) {
        this.vDirection = vDirection;
    }

    public String getvAltitude() {
        return vAltitude;
    }

    public void setvAltitude(String vAltitude) {
        this.vAltitude = vAltitude;
    }

    public String getvLocationAge() {
        return vLocationAge;
    }

    public void setvLocationAge(String vLocationAge) {
        this.vLocationAge = vLocationAge;
    }

    public String getvGPSTimeStamp() {
        return vGPSTimeStamp;
    }

    public void setvGPSTimeStamp(String vGPSTimeStamp) {
        this.vGPSTimeStamp = vGPSTimeStamp;
    }

    public String getvPassengerID() {
        return vPassengerID;
    }

    public void setvPassengerID(String vPassengerID) {
        this.vPassengerID = vPassengerID;
    }

    public String getvDeviceRepetativeValue() {
        return vDeviceRepetativeValue;
    }

    public void setvDeviceRepetativeValue(String vDeviceRepetativeValue) {
        this.vDeviceRepetativeValue = vDeviceRepetativeValue;
    }

    public NS_JSON_PostedData getvPostedData() {
        return vPostedData;
    }

    public void setvPostedData(NS_JSON_PostedData vPostedData) {
        this.vPostedData = vPostedData;
    }



    /**
     * Fills the outgoing fields from the arguments and the GPS tracker. setLocationParams must run
     * first, because the latitude, longitude and GPS setters below copy the staging strings it
     * writes. The extra params get fixed placeholder strings, and the repeated device value is
     * cleared so the caller can replace it.
     */
    public void Set_ALL_Common_21_Param(Context ctxt,String pvCode, String pvSTICKER,GPSTracker pgps, String p_DeviceUID, String pvPassengerID, String pvDeviceDetails) {

        setLocationParams(pgps);

        String pvAppVersion;
        // Preset because the catch below only sets the main version. A throw from either package
        // lookup ends with version Excp10 and sub-version Excp11, since the sub-version is
        // assigned only after the second lookup returns.
        String pvAppSubVersion = "Excp11";
        try {
            pvAppVersion = String.valueOf(ctxt.getPackageManager().getPackageInfo(ctxt.getPackageName(), 0).versionCode);
            pvAppSubVersion = String.valueOf(ctxt.getPackageManager().getPackageInfo(ctxt.getPackageName(), 0).versionName);
        } catch (Exception e) {
            pvAppVersion = "Excp10";
        }
        setvAppVersion(pvAppVersion);
        setvAppSubVersion(pvAppSubVersion);
        setvCode(pvCode);
        setvSTICKER(pvSTICKER);
        setvDeviceDetails(pvDeviceDetails);
        setvDeviceUID(p_DeviceUID);
        setvLatitude(v_GPS_Latitude);
        setvLogitude(v_GPS_Logitude);
        setvExtraParam1("nvExtraParam1");
        setvExtraParam2("nvExtraParam2");
        setvProvider(v_GPS_Provider);
        setvAccuracy(v_GPS_Accuracy);
        setvSpeed(v_GPS_Speed);
        setvDirection(v_GPS_Direction);
        setvAltitude(v_GPS_Altitude);
        setvLocationAge(v_GPS_LocationAge);
        setvGPSTimeStamp(v_GPS_GPSTimeStamp);
        setvPassengerID(pvPassengerID);
        // The request builder in NS_JSON_Get_21_Param_Obj sets this afterwards from the device
        // details manager.
        setvDeviceRepetativeValue("");

    }
    /**
     * Reads a location snapshot from the tracker into the staging fields, but only when
     * canGetLocation is true. Otherwise nothing changes and the staging strings keep their earlier
     * values, which are empty on a new object. Each reading sits in its own try block, so a
     * failing getter is logged and skipped while the later readings still run.
     */
    public void setLocationParams(GPSTracker ngps) {

        if (ngps.canGetLocation()) { // gps enabled
            latitude = ngps.getLatitude();
            longitude = ngps.getLongitude();


            try {
                v_GPS_Provider = ngps.getProvider();
                Log.i("v_GPS_Provider-value-1", v_GPS_Provider);
            } catch (Exception e) {
                Log.i("v_GPS_Provider-exc-1", e.getMessage());
            }
            try {

                v_GPS_Accuracy = Float.toString(ngps.getAccuracy());
                Log.i("v_GPS_Accuracy-value-1", v_GPS_Accuracy);

            } catch (Exception e) {
                Log.i("v_GPS_Accuracy-exc-1", e.getMessage());
            }
            try {

                v_GPS_Speed = Float.toString(ngps.getSpeed());
                Log.i("v_GPS_Speed-value-1", v_GPS_Speed);

            } catch (Exception e) {
                Log.i("v_GPS_Speed-exc-1", e.getMessage());
            }
            try {

                v_GPS_Direction = Float.toString(ngps.getBearing());
                Log.i("v_GPS_Direction-value-1", v_GPS_Direction);

            } catch (Exception e) {
                Log.i("v_GPS_Direction-exc-1", e.getMessage());
            }
            try {
                v_GPS_Altitude = Double.toString(ngps.getAltitude());
                Log.i("v_GPS_Altitude-value-1", v_GPS_Altitude);

            } catch (Exception e) {
                Log.i("v_GPS_Altitude-exc-1", e.getMessage());
            }
            try {

                currentTime = System.currentTimeMillis();
                // Age in milliseconds: the current clock minus the fix time, sent as a decimal
                // string.
                time = ngps.getTime();
                // For example, a clock of 1,000,120,000 and a fix time of 1,000,000,000 give an
                // age of 120000, exactly the two-minute limit tested below, which still counts as
                // within it.
                locationAge = currentTime - time;
                v_GPS_LocationAge = Long.toString(locationAge);

                Log.i("v_GPS_LocationAge-value-1", v_GPS_LocationAge);

            } catch (Exception e) {
                Log.i("v_GPS_LocationAge-exc-1", e.getMessage());
            }
            try {

                // The fix time is sent as the tracker returns it, as a decimal string; it is read
                // again rather than reused from time.
                v_GPS_GPSTimeStamp
                        = Long.toString(ngps.getTime());

                Log.i("v_GPS_GPSTimeStamp-value-1", v_GPS_GPSTimeStamp);

            } catch (Exception e) {
                Log.i("v_GPS_GPSTimeStamp-exc-1", e.getMessage());
            }


            // 2 * 60 * 1000 msec = 2 mins
            if (latitude != 0.0 && locationAge <= 2 * 60 * 1000) {
                // In either branch the coordinates are formatted with Double.toString from the
                // values read at the top, so 43.65 becomes "43.65".
                v_GPS_Latitude
                        = Double.toString(latitude);
                v_GPS_Logitude
                        = Double.toString(longitude);
            }
            else{

                v_GPS_Latitude
                        = Double.toString(latitude);
                v_GPS_Logitude
                        = Double.toString(longitude);

            }
        }
    }

}
