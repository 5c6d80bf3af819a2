/*
 * Builds the common request wrapper for one service call. For the register service it takes the
 * code and sticker from the posted register body; for any other service it takes them from the
 * local registration table. It then gathers device and passenger values from their managers and
 * hands them, with a new GPSTracker, to Set_ALL_Common_21_Param before overriding a few fields.
 */
package com.obrifen.shah.lmb;

import android.content.Context;
import android.util.Log;

public class NS_JSON_Get_21_Param_Obj {
    GPSTracker gps;

    public Context ctxt;
    public NS_JSON_Get_21_Param_Obj(Context pctxt) {
        Log.i("NS_JSON_Get_21_Param_Obj with context", " 1 ");
        this.ctxt = pctxt;
    }

    /**
     * Returns the wrapper even when a step inside the try throws: the error is logged and unset
     * fields keep their defaults. pvRequestedService must be non-null, and for the register
     * service ppostedData must be an NS_JSON_Request_Register, because the check and the cast sit
     * outside the try and would throw to the caller.
     */
    public NS_JSON_Common_Input_21_Param fn_Get_21_Param_Obj(String pvRequestedService,NS_JSON_PostedData ppostedData) {
        NS_JSON_Common_Input_21_Param vCommonParams = new NS_JSON_Common_Input_21_Param();
        String lv_CODE="";
        String lv_STICKER="";
        DatabaseHandler db = new DatabaseHandler(ctxt);
        if (pvRequestedService.equalsIgnoreCase("wsAndroidLMBRegister")) {
            NS_JSON_Request_Register lvobj_vehicle_reg_obj = (NS_JSON_Request_Register) ppostedData;
            lv_CODE=lvobj_vehicle_reg_obj.getvCode();
            lv_STICKER=lvobj_vehicle_reg_obj.getvSTICKER();
        }
        else {
            lv_CODE = db.GetValueOfNameFromtbl_AndroidRegistration("CODE");
            lv_STICKER = db.GetValueOfNameFromtbl_AndroidRegistration("STICKER");
        }

        try {


                Manager_Passenger lvobj_Passenger = new Manager_Passenger(ctxt);
                Manager_DeviceDetails NSobj_DeviceDetails = new  Manager_DeviceDetails(ctxt);
                String vDeviceDetails = NSobj_DeviceDetails.getDevice_NR_Paramters();
                String vDeviceRepetativeValue = NSobj_DeviceDetails.getDevice_RP_Paramters();
                String vPASSENGER_SHAH_DEV_PK=lvobj_Passenger.getPASSENGER_SHAH_DEV_PK();
                String vPASSENGER_CLIENTID=lvobj_Passenger.getPASSENGER_CLIENTID();

                // A value of -1 from the manager is sent as 0; any other value passes through
                // unchanged.
                if( vPASSENGER_SHAH_DEV_PK.equals("-1") ){ vPASSENGER_SHAH_DEV_PK="0"; }
                if( vPASSENGER_CLIENTID.equals("-1") ){ vPASSENGER_CLIENTID="0"; }



                    String pvAppVersion, pvAppSubVersion;
                    // A throw from these lookups skips everything below, so the returned wrapper
                    // then holds only its defaults.
                    pvAppVersion = String.valueOf(ctxt.getPackageManager().getPackageInfo(ctxt.getPackageName(), 0).versionCode);
                    pvAppSubVersion = String.valueOf(ctxt.getPackageManager().getPackageInfo(ctxt.getPackageName(), 0).versionName);

                    gps = new GPSTracker(ctxt);
                    // The passenger key fills the device UID slot, and the client ID fills the
                    // passenger ID slot of the wrapper.
                    vCommonParams.Set_ALL_Common_21_Param(ctxt,lv_CODE, lv_STICKER,gps, vPASSENGER_SHAH_DEV_PK, vPASSENGER_CLIENTID, vDeviceDetails);
                    vCommonParams.setvRequestedService(pvRequestedService);
                    // Set again after Set_ALL_Common_21_Param, so the values read here replace the
                    // ones it stored.
                    vCommonParams.setvAppVersion(pvAppVersion);
                    vCommonParams.setvAppSubVersion(pvAppSubVersion);
                    vCommonParams.setvPostedData(ppostedData);
                    // Replaces the empty value that Set_ALL_Common_21_Param stored.
                    vCommonParams.setvDeviceRepetativeValue(vDeviceRepetativeValue);




        } catch (Exception e) {
            Log.e("Catch-fn_Get_21_Param_Obj ", " 1"+e.getMessage());
        } finally {
            Log.i("Finally-fn_Get_21_Param_Obj ", " 1");
        }
        return vCommonParams;
    }

}
