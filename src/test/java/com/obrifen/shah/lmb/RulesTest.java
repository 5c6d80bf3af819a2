/*
 * Checks rules that every web-API call and its request body share, using screen B03: how the
 * failure texts of several layers join into one alert, how a non-200 reply or no reply ends, and
 * which location fields a request carries. The call() helper drives the web-API caller directly
 * with a chosen URL and body, so the same caller can be tried against addresses the buttons never
 * use.
 */
package com.obrifen.shah.lmb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class RulesTest extends AppTest {

    /**
     * Fills the caller's public input fields with the URL, the fixed name wsCreateOTP and the raw
     * body, then runs it; the caller of this helper reads the resulting alert afterward.
     */
    static void call(B03_OTP_Step1 screen, String url, String json) {
        NS_Manager_Call_WEB_API_WithDialogue call = new NS_Manager_Call_WEB_API_WithDialogue(screen);
        call.vInput_WEBAPI_URL = url;
        call.vInput_WEBAPI_Name = "wsCreateOTP";
        call.vInput_JSON = json;
        call.execute();
    }

    /** Every web-API call: each failing layer adds its text to the alert, one line each. */
    @Test
    public void everyFailingLayerJoinsTheMessage() throws Exception {
        stored("P_CLIENTID", "77");
        B03_OTP_Step1 b03 = start(B03_OTP_Step1.class);
        press(b03, "Create OTP (Web API)"); // no code or sticker stored: AUTH fails beside the licence
        // The AUTH line comes first and the licence text last, joined by a newline.
        assertEquals("AUTH-Invalid CID\n" + LICENCE, alert());

        // A body that is not JSON puts a DM line ahead of the two lines above, so three layers
        // report at once.
        call(b03, "http://127.0.0.1:18765/api/", "not json");
        assertEquals("DM##FAILED##The request could not be read\nAUTH-Invalid CID\n" + LICENCE, alert());
    }

    /** Every web-API call: a reply other than HTTP 200, or no reply at all, fails with the default message. */
    @Test
    public void otherHttpStatusFails() throws Exception {
        B03_OTP_Step1 b03 = start(B03_OTP_Step1.class);
        call(b03, "http://127.0.0.1:18765/none/", "{}");
        assertEquals("Invalid Input", alert());
        // Clears Robolectric's record of shown dialogs, so the second check cannot pass on the
        // alert from the first call.
        ShadowAlertDialog.reset();
        call(b03, "http://127.0.0.1:1/api/", "{}");
        assertEquals("Invalid Input", alert());
    }

    /** The request carries the device's last known location when the app may read it, else blanks. */
    @Test
    public void requestCarriesTheLastKnownLocation() {
        stored("CODE", "C1", "STICKER", "S1");
        // Without location permission the request still carries the stored code, but the provider
        // is blank.
        NS_JSON_Common_Input_21_Param blind = new NS_JSON_Get_21_Param_Obj(app()).fn_Get_21_Param_Obj("wsCreateOTP", new NS_JSON_Request_CreateOTP());
        assertEquals("", blind.getvProvider());
        assertEquals("C1", blind.getvCode());

        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // The network fix dates from near the epoch and the GPS fix is five seconds old; the test
        // expects the GPS values, turned into strings.
        Location old = new Location(LocationManager.NETWORK_PROVIDER);
        old.setTime(1000);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(43.65);
        fix.setLongitude(-79.38);
        fix.setAccuracy(12.5f);
        fix.setTime(System.currentTimeMillis() - 5000);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, old);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        NS_JSON_Common_Input_21_Param located = new NS_JSON_Get_21_Param_Obj(app()).fn_Get_21_Param_Obj("wsCreateOTP", new NS_JSON_Request_CreateOTP());
        assertEquals("gps", located.getvProvider());
        assertEquals("43.65", located.getvLatitude());
        assertEquals("-79.38", located.getvLogitude());
        assertEquals("12.5", located.getvAccuracy());
        // The fix is 5000 ms old at setup, so its age is at least that; the 60000 limit leaves
        // room for a slow run.
        assertTrue(located.getvLocationAge(), Long.parseLong(located.getvLocationAge()) < 60000);
    }
}
