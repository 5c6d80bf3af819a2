package com.obrifen.shah.lmb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

public class PassengerTest extends AppTest {

    static void type(android.app.Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** A login is refused at the licence layer (web API, the Login button). */
    @Test
    public void loginIsRefusedAtTheLicenceLayer() throws Exception {
        stored("CODE", "C1", "STICKER", "S1");
        B01_PassengerLogin b01 = start(B01_PassengerLogin.class);
        type(b01, R.id.txtPassengerFirstName, "Ann");
        type(b01, R.id.txtPassengerLastName, "Lee");
        type(b01, R.id.txtMobileNum, "555");
        b01.findViewById(R.id.btnLogin).performClick();
        assertEquals(LICENCE, alert());
    }

    /** A blank field gets an alert. */
    @Test
    public void loginWithBlankMobileAsksForIt() throws Exception {
        stored("CODE", "C1", "STICKER", "S1");
        B01_PassengerLogin b01 = start(B01_PassengerLogin.class);
        type(b01, R.id.txtPassengerFirstName, "Ann");
        type(b01, R.id.txtPassengerLastName, "Lee");
        b01.findViewById(R.id.btnLogin).performClick();
        assertEquals("Please fill required information", alert());
    }

    /** Behind the check: the passenger is stored, the preferences are asked for; then stored, B03 opens. */
    @Test
    public void acceptedLoginStoresPassengerThenPreferencesOpenOtp() throws Exception {
        stored("CODE", "C1", "STICKER", "S1");
        B01_PassengerLogin b01 = start(B01_PassengerLogin.class);
        behind(b01, "wsPassengerLogin", ok("\"Layer_Response_Return_Params\":{\"PASSENGER_ID\":\"77\","
                + "\"PASSENGER_FIRST_NAME\":\"Ann\",\"PASSENGER_LAST_NAME\":\"Lee\",\"PASSENGER_MOBILENO\":\"555\"}"));
        assertEquals("Ann", value("P_FIRSTNAME"));
        assertEquals("77", value("P_CLIENTID"));
        assertEquals(LICENCE, alert()); // the preference request went to the server and was refused

        behind(b01, "wsGetRequestedLMBPrefValues", ok("\"LMBPrefData\":[{\"Pref_Name\":\"FEATURE_1_ANY_TRIP\",\"Pref_Value\":\"ENABLE\"},"
                + "{\"Pref_Name\":\"PREF_ADV_URL\",\"Pref_Value\":\"http://ads\"}]"));
        assertEquals("ENABLE", value("FEATURE_1_ANY_TRIP"));
        assertEquals("http://ads", value("PREF_ADV_URL"));
        assertEquals("B03_OTP_Step1", screenOf(next()));
    }

    /** Create OTP; behind the check SHAH_OTP_CREATED is stored and B04 opens. */
    @Test
    public void createOtp() throws Exception {
        loggedIn();
        B03_OTP_Step1 b03 = start(B03_OTP_Step1.class);
        press(b03, "Create OTP (Web API)");
        assertEquals(LICENCE, alert());
        behind(b03, "wsCreateOTP", ok("\"Layer_Response_Return_Params\":{}"));
        assertEquals("OTP_CREATED", value("SHAH_OTP_CREATED"));
        assertEquals("B04_OTP_Step2", screenOf(next()));
    }

    /** An empty OTP gets an alert; behind the check SHAH_OTP_VALIDATED is stored and B02 opens. */
    @Test
    public void validateOtp() throws Exception {
        loggedIn();
        B04_OTP_Step2 b04 = start(B04_OTP_Step2.class);
        press(b04, "Validate OTP (Web API)");
        assertEquals("Please fill required information", alert());
        type(b04, R.id.txtOTP, "1234");
        press(b04, "Validate OTP (Web API)");
        assertEquals(LICENCE, alert());
        behind(b04, "wsValidateOTP", ok("\"Layer_Response_Return_Params\":{}"));
        assertEquals("OTP_VALIDATED", value("SHAH_OTP_VALIDATED"));
        assertEquals("B02_LMB_Home", screenOf(next()));
    }

    /** Logged in, B01 shows the passenger and Logout; behind the check the keys go and A01 opens. */
    @Test
    public void logout() throws Exception {
        loggedIn("FEATURE_1_ANY_TRIP", "ENABLE");
        B01_PassengerLogin b01 = start(B01_PassengerLogin.class);
        assertEquals("Ann Lee", ((TextView) b01.findViewById(R.id.txtPassengerFirstName)).getText().toString());
        assertEquals(View.GONE, b01.findViewById(R.id.btnLogin).getVisibility());
        View logout = b01.findViewById(R.id.btnLogout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        assertEquals(LICENCE, alert());

        behind(b01, "wsPassengerLogout", ok("\"Layer_Response_Return_Params\":{}"));
        assertEquals("-1", value("P_FIRSTNAME"));
        assertEquals("-1", value("SHAH_OTP_CREATED"));
        assertEquals("-1", value("FEATURE_1_ANY_TRIP"));
        assertEquals("C1", value("CODE"));
        assertEquals("A01_CIDRegistration", screenOf(next()));
        assertFalse(new Manager_Passenger(app()).isPassengerLogin());
    }
}
