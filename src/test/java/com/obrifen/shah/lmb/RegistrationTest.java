package com.obrifen.shah.lmb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;

public class RegistrationTest extends AppTest {

    /** Register with a code and a sticker ends in the licence alert of the server (web API). */
    @Test
    public void registerIsRefusedAtTheLicenceLayer() throws Exception {
        A01_CIDRegistration a01 = start(A01_CIDRegistration.class);
        ((TextView) a01.findViewById(R.id.Code)).setText("C1");
        ((TextView) a01.findViewById(R.id.Sticker)).setText("S1");
        press(a01, "Register");
        assertEquals(LICENCE, alert());
    }

    /** A blank field gets an alert and no request. */
    @Test
    public void registerWithBlankStickerAsksForIt() throws Exception {
        A01_CIDRegistration a01 = start(A01_CIDRegistration.class);
        ((TextView) a01.findViewById(R.id.Code)).setText("C1");
        press(a01, "Register");
        assertEquals("Please fill required information", alert());
    }

    /** Behind the licence check: the registration is stored and B01 opens. */
    @Test
    public void acceptedRegistrationIsStoredAndOpensLogin() throws Exception {
        A01_CIDRegistration a01 = start(A01_CIDRegistration.class);
        behind(a01, "wsAndroidLMBRegister", ok("\"Layer_Response_Return_Params\":"
                + "{\"CODE\":\"C1\",\"STICKER\":\"S1\",\"COMPANYNAME\":\"Bus Co\",\"SHAH_DEVICEID_PK\":\"9\"}"));
        assertEquals("C1", value("CODE"));
        assertEquals("S1", value("STICKER"));
        assertEquals("Bus Co", value("COMPANY"));
        assertEquals("9", value("SHAH_DEV_PK"));
        assertEquals("B01_PassengerLogin", screenOf(next()));
    }

    /** A logged-in passenger must log out before unregistering. */
    @Test
    public void unregisterWhileLoggedInAsksToLogOut() {
        loggedIn();
        A05_CIDErasing a05 = start(A05_CIDErasing.class);
        press(a05, "Unregister (Web API)");
        assertEquals("You need to first logout from application. ", ((TextView) a05.findViewById(R.id.txtUnregisterDetails)).getText().toString());
    }

    /** The SOAP unregister is refused at the licence layer. */
    @Test
    public void soapUnregisterIsRefusedAtTheLicenceLayer() throws Exception {
        stored("CODE", "C1", "STICKER", "S1");
        A05_CIDErasing a05 = start(A05_CIDErasing.class);
        press(a05, "Unregister");
        assertEquals("Authorization failed. License renewal pending.", alert());
    }

    /** Behind the check (web API and SOAP): the whole database is deleted and A01 opens. */
    @Test
    public void acceptedUnregisterDeletesTheDatabase() throws Exception {
        stored("CODE", "C1", "STICKER", "S1");
        A05_CIDErasing a05 = start(A05_CIDErasing.class);
        behind(a05, "wsAndroidLMBUnRegister", ok("\"Layer_Response_Return_Params\":{}"));
        assertEquals("A01_CIDRegistration", screenOf(next()));
        assertFalse(app().getDatabasePath(DatabaseHandler.DATABASE_NAME).exists());

        stored("CODE", "C1", "STICKER", "S1");
        new Manager_Unregister(a05).ProcessServerJsonResponse(a05,
                new JSONObject("{\"Layer_SuccessFailure\":\"SUCCESS\",\"Layer_Response\":\"UNREG+done\"}"));
        assertEquals("A01_CIDRegistration", screenOf(next()));
        assertTrue(value("CODE").equals("-1"));
    }
}
