/*
 * Robolectric tests of the passenger screens after login: home (B02), today's trips, the actions
 * on a single trip, cancel, duplicate, farecard balance, where-is-my-bus and server pages. Each
 * server-backed button is pressed first to see the licence alert. The test then drives what
 * follows with a made-up reply, through behind or Manager_AnyTrip.ProcessServerJsonResponse. It
 * checks the rebuilt table, the next screen's intent and what that screen shows. Trip screens get
 * their trip as an Object_SingleTrip under the extra OBJ_vSingleSelectedTripListObject, built by
 * aTrip and passed in by withTrip.
 */
package com.obrifen.shah.lmb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends AppTest {

    /**
     * A trip record for client 77 with id "T" + i. The pickup time ends in i % 10, so trip 12
     * gives "08:02". Only trip 0 has its pickup performed, and the destination is "Clinic " + i.
     */
    static String trip(int i) {
        return "{\"Clnt_No\":\"77\",\"Trip_ID\":\"T" + i + "\",\"CID\":\"C1\",\"dt_Start\":\"12-17-2026\",\"Pickup_Time\":\"08:0" + (i % 10)
                + "\",\"Dropoff_Time\":\"09:00\",\"Start_Desc\":\"Home\",\"Start_Addr1\":\"1 Main St\",\"Dest_Desc\":\"Clinic " + i
                + "\",\"Dest_Addr1\":\"2 Side St\",\"Flag_PickUpPerformed\":\"" + (i == 0 ? "YES" : "NO")
                + "\",\"Flag_DropOffPerformed\":\"NO\",\"Actual_Pickup_Time\":\"08:05\",\"Actual_Dropoff_Time\":\"\"}";
    }

    /**
     * Trip T5 with its pickup performed, which B06 shows as "YES".
     */
    static Object_SingleTrip aTrip() {
        Object_SingleTrip trip = new Object_SingleTrip();
        trip.setvTrip_ID("T5");
        trip.setvPickup_Time("08:00");
        trip.setvDropoff_Time("09:00");
        trip.setVdt_Start("12-17-2026");
        trip.setvStart_Desc("Home");
        trip.setvDest_Desc("Clinic");
        trip.setvFlag_PickUpPerformed("YES");
        return trip;
    }

    static <T extends Activity> T withTrip(Class<T> screen) {
        return start(screen, new Intent(app(), screen).putExtra("OBJ_vSingleSelectedTripListObject", aTrip()));
    }

    /** B02 greets the passenger and shows each button only when its feature is ENABLE. */
    @Test
    public void homeGreetsAndShowsEnabledFeatures() {
        // FEATURE_3_WHERE_IS_MY_BUS has no stored value, and its button is hidden just like the
        // disabled balance button.
        loggedIn("FEATURE_1_ANY_TRIP", "ENABLE", "FEATURE_2_FARE_BALANCE", "DISABLE");
        B02_LMB_Home home = start(B02_LMB_Home.class);
        assertEquals("Welcome Ann Lee", text(home, R.id.txtWelcomeMsg));
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnAnyTrip4Today).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.btnFarecareBalance).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.btnWhereIsMyBus).getVisibility());
    }

    /** Today's trips are refused at the licence layer; behind it tbl_AnyTrip is rebuilt and R01 lists every trip. */
    @Test
    public void todaysTripsAreListedAndOneOpensItsActions() throws Exception {
        loggedIn("FEATURE_1_ANY_TRIP", "ENABLE");
        B02_LMB_Home home = start(B02_LMB_Home.class);
        home.findViewById(R.id.btnAnyTrip4Today).performClick();
        assertEquals(LICENCE, alert());

        StringBuilder trips = new StringBuilder();
        // Builds trips T0 to T16, with a comma before every entry but the first.
        for (int i = 0; i < 17; i++) {
            trips.append(i == 0 ? "" : ",").append(trip(i));
        }
        behind(home, "wsAnyTripForToday", ok("\"TripsData\":[" + trips + "]"));
        // All 17 trips from the reply are stored in tbl_AnyTrip.
        assertEquals("17", new DatabaseHandler(app()).Rec_Count_From_SpecifiedTable("tbl_AnyTrip"));
        assertEquals("R01_AnyTripDb", screenOf(next()));

        R01_AnyTripDb list = start(R01_AnyTripDb.class);
        ListView trips17 = list.findViewById(R.id.lv_AnyTrip);
        assertEquals(17, trips17.getAdapter().getCount());
        // Row 0 is trip 0, the only one with its pickup performed, so its pickup status shows and
        // its drop-off status stays hidden.
        View first = trips17.getAdapter().getView(0, null, trips17);
        assertEquals("Clinic 0", ((TextView) first.findViewById(R.id.tv_Dest_Desc)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.LayPickStatus).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.LayDropStatus).getVisibility());
        // Clicking position 16 opens B05 for T16; the trip is passed as the string extra "TripID",
        // not as an object.
        shadowOf(trips17).performItemClick(16);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("B05_SingleTripAction", screenOf(open));
        assertEquals("T16", open.getStringExtra("TripID"));
    }

    /** SOAP: the trips that the SOAP reply carries fill tbl_AnyTrip and open R01. */
    @Test
    public void soapTripsFillTheTable() throws Exception {
        loggedIn();
        B02_LMB_Home home = start(B02_LMB_Home.class);
        // The reply's Layer_Response joins fields with "+", each name and value split by "#", and
        // the trips come last as a JSON array.
        new Manager_AnyTrip(home).ProcessServerJsonResponse(home, new JSONObject().put("Layer_SuccessFailure", "SUCCESS")
                .put("Layer_Name", "RESP-wsAnyTripForToday").put("Layer_Response", "SUCCESS+PASSENGER_ID#77+[" + trip(1) + "," + trip(2) + "]"));
        assertEquals("2", new DatabaseHandler(app()).Rec_Count_From_SpecifiedTable("tbl_AnyTrip"));
        assertEquals("R01_AnyTripDb", screenOf(next()));
    }

    /** B05 shows Duplicate and Cancel per feature; the check goes to the server; behind it B06 or the message. */
    @Test
    public void canTheTripBeCancelled() throws Exception {
        // Duplicate is disabled and cancel enabled, so only the cancel button shows.
        loggedIn("FEATURE_4_DUPLICATE_TRIP", "DISABLE", "FEATURE_5_CANCEL_TRIP", "ENABLE");
        B05_SingleTripAction b05 = withTrip(B05_SingleTripAction.class);
        assertEquals(View.GONE, b05.findViewById(R.id.btnDuplicate).getVisibility());
        View cancel = b05.findViewById(R.id.btnCancelTrip);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        assertEquals(LICENCE, alert());

        // A reply that forbids cancelling shows its CANCEL_MESSAGE as an alert; the allowed reply
        // below opens B06 instead.
        behind(b05, "wsCanWeCancelGivenTrip", ok("\"Layer_Response_Return_Params\":{\"TRIP_ID\":\"T5\","
                + "\"IS_CANCELLATION_ALLOWED\":\"CANCELLATION_NOT_ALLOWED\",\"CANCEL_MESSAGE\":\"Too late to cancel\"}"));
        assertEquals("Too late to cancel", alert());
        behind(b05, "wsCanWeCancelGivenTrip", ok("\"Layer_Response_Return_Params\":{\"TRIP_ID\":\"T5\","
                + "\"IS_CANCELLATION_ALLOWED\":\"CANCELLATION_ALLOWED\",\"CANCEL_MESSAGE\":\"\"}"));
        Intent open = next();
        assertEquals("B06_SingleTrip_Cancel_Step_1", screenOf(open));
        // The trip reaches B06 as the serialized object, and its id field is read directly.
        assertEquals("T5", ((Object_SingleTrip) open.getSerializableExtra("OBJ_vSingleSelectedTripListObject")).vTrip_ID);
    }

    /** A trip screen answers for its own trip, also after a second one has come and gone. */
    @Test
    public void eachTripScreenAnswersForItsOwnTrip() throws Exception {
        loggedIn();
        // The first screen, for T5, is kept as a controller. A second screen, for T6, is set up
        // and stopped, and then the first is brought back.
        ActivityController<B05_SingleTripAction> first = ShadowReceiverContext.build(B05_SingleTripAction.class,
                new Intent(app(), B05_SingleTripAction.class).putExtra("OBJ_vSingleSelectedTripListObject", aTrip())).setup();
        Object_SingleTrip other = aTrip();
        other.setvTrip_ID("T6");
        ShadowReceiverContext.build(B05_SingleTripAction.class,
                new Intent(app(), B05_SingleTripAction.class).putExtra("OBJ_vSingleSelectedTripListObject", other)).setup().pause().stop();
        first.pause().stop().start().resume();
        behind(first.get(), "wsCanWeCancelGivenTrip", ok("\"Layer_Response_Return_Params\":{\"TRIP_ID\":\"T5\","
                + "\"IS_CANCELLATION_ALLOWED\":\"CANCELLATION_ALLOWED\",\"CANCEL_MESSAGE\":\"\"}"));
        assertEquals("T5", ((Object_SingleTrip) next().getSerializableExtra("OBJ_vSingleSelectedTripListObject")).vTrip_ID);
        // Exactly one screen is started, for T5; the stopped T6 screen starts nothing in response.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** Cancel goes to the server; behind it B09 shows the message, whose button returns to B02. */
    @Test
    public void cancelTrip() throws Exception {
        loggedIn();
        B06_SingleTrip_Cancel_Step_1 b06 = withTrip(B06_SingleTrip_Cancel_Step_1.class);
        assertEquals("YES", text(b06, R.id.tv_PickPerform));
        press(b06, "Proceed Cancel (Web API)");
        assertEquals(LICENCE, alert());
        behind(b06, "wsCancelTrip", ok("\"Layer_Response_Return_Params\":{\"TRIP_CANCELED\":\"YES\",\"CANCEL_MESSAGE\":\"Trip T5 cancelled\"}"));
        // B09 is started with the very intent B06 started, so the reply's message reaches it
        // through the extras.
        B09_SingleTrip_Cancel_Step_2 b09 = start(B09_SingleTrip_Cancel_Step_2.class, next());
        assertEquals("Trip T5 cancelled", text(b09, R.id.tv_CancelMsg));
        press(b09, "Back To Home");
        assertEquals("B02_LMB_Home", screenOf(next()));
    }

    /** SOAP: the SOAP cancel reply's message reaches B09. */
    @Test
    public void soapCancelMessageReachesTheNextScreen() throws Exception {
        loggedIn();
        B06_SingleTrip_Cancel_Step_1 b06 = withTrip(B06_SingleTrip_Cancel_Step_1.class);
        Manager_AnyTrip manager = new Manager_AnyTrip(b06);
        // The manager is given the current trip before the SOAP cancel reply is handled.
        manager.Mgr_vCurrentTripObject = aTrip();
        manager.ProcessServerJsonResponse(b06, new JSONObject().put("Layer_SuccessFailure", "SUCCESS")
                .put("Layer_Name", "RESP-wsCancelTrip").put("Layer_Response", "SUCCESS+PASSENGER_ID#77+TRIP_ID#T5+CANCEL_MESSAGE#Trip T5 cancelled"));
        Intent open = next();
        assertEquals("B09_SingleTrip_Cancel_Step_2", screenOf(open));
        assertEquals("Trip T5 cancelled", text(start(B09_SingleTrip_Cancel_Step_2.class, open), R.id.tv_CancelMsg));
    }

    /** B05 opens B10; its pickers set date and times; behind the check B11 shows the message and returns to B02. */
    @Test
    public void duplicateTrip() throws Exception {
        loggedIn("FEATURE_4_DUPLICATE_TRIP", "ENABLE");
        B05_SingleTripAction b05 = withTrip(B05_SingleTripAction.class);
        b05.findViewById(R.id.btnDuplicate).performClick();
        // B10 is started with the intent that B05 itself started, read from B05's shadow.
        B10_Duplicate_Step_1 b10 = start(B10_Duplicate_Step_1.class, shadowOf(b05).getNextStartedActivity());

        press(b10, "Set Date");
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so this sets 5 January 2027.
        date.updateDate(2027, 0, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Only the year is checked in the shown date, and the shown text is the failure message.
        assertTrue(text(b10, R.id.tv_DupDate), text(b10, R.id.tv_DupDate).contains("2027"));
        press(b10, "Set Pick Time");
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The time picker opens at hour 8, taken from the trip's pickup time "08:00".
        assertEquals(8, shadowOf(time).getHourOfDay());
        time.updateTime(7, 45);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The picked time is shown zero-padded: 7:45 becomes "07:45".
        assertEquals("07:45", text(b10, R.id.txtDupPickTime));

        press(b10, "Proceed Duplicate (Web API)");
        assertEquals(LICENCE, alert());
        behind(b10, "wsDuplicateTrip", ok("\"Layer_Response_Return_Params\":{\"DUPLICATE_TRIP_ID\":\"T9\",\"DUPLICATE_MSG\":\"Trip T9 booked\"}"));
        B11_Duplicate_Step_2 b11 = start(B11_Duplicate_Step_2.class, next());
        assertEquals("Trip T9 booked", text(b11, R.id.tv_CancelMsg));
        press(b11, "Back To Home");
        assertEquals("B02_LMB_Home", screenOf(next()));
    }

    /** Farecard balance; behind the check tbl_FarecardBalance is rebuilt and B08 shows name, time and balances. */
    @Test
    public void farecardBalance() throws Exception {
        loggedIn("FEATURE_2_FARE_BALANCE", "ENABLE");
        B02_LMB_Home home = start(B02_LMB_Home.class);
        home.findViewById(R.id.btnFarecareBalance).performClick();
        assertEquals(LICENCE, alert());
        // The reply carries two farecards plus the server time; the name shown comes from the
        // stored first and last name.
        behind(home, "wsFareCardBalance", ok("\"FarecardData\":[{\"Fc_id\":\"FC1\",\"Fc_bal\":\"12.50\"},{\"Fc_id\":\"FC2\",\"Fc_bal\":\"3.00\"}],"
                + "\"Layer_Response_Return_Params\":{\"PASSENGER_ID\":\"77\",\"SERVER_DATETIME\":\"2026-12-17 10:00\"}"));
        B08_FareCardBalance b08 = start(B08_FareCardBalance.class, next());
        assertEquals("Name : Ann Lee", text(b08, R.id.tv_PsgName));
        assertEquals("Server Time : 2026-12-17 10:00", text(b08, R.id.tv_ServerTime));
        ListView rows = b08.findViewById(R.id.lv_AnyTrip);
        assertEquals(2, rows.getAdapter().getCount());
        View second = rows.getAdapter().getView(1, null, rows);
        assertEquals("FC2", ((TextView) second.findViewById(R.id.tv_FC_ID)).getText().toString());
        // Each balance is shown with the prefix "$ ": "3.00" becomes "$ 3.00".
        assertEquals("$ 3.00", ((TextView) second.findViewById(R.id.tv_FC_BALANCE)).getText().toString());
    }

    /** Where is my bus; behind the check B07 loads the map and shows bus, time and disclaimer. */
    @Test
    public void whereIsMyBus() throws Exception {
        loggedIn("FEATURE_3_WHERE_IS_MY_BUS", "ENABLE");
        B02_LMB_Home home = start(B02_LMB_Home.class);
        home.findViewById(R.id.btnWhereIsMyBus).performClick();
        assertEquals(LICENCE, alert());
        behind(home, "wsWhereIsMyBus", ok("\"Layer_Response_Return_Params\":{\"BUS_NO\":\"B42\",\"BUS_AVL_TIME\":\"08:10\","
                + "\"LMB_DISCLAIMER_TEXT\":\"Times may vary\",\"GOOGLE_MAP_IMAGE_URL\":\"http://127.0.0.1:18765/map.png\"}"));
        B07_WhereIsBus b07 = start(B07_WhereIsBus.class, next());
        assertEquals("http://127.0.0.1:18765/map.png", shadowOf((WebView) b07.findViewById(R.id.mybrowser)).getLastLoadedUrl());
        // The sentence is put together from BUS_AVL_TIME and BUS_NO.
        assertEquals(" On 08:10 your ride, vehicle number B42 - is at above location", text(b07, R.id.txtBusDetails));
        assertEquals("Times may vary", text(b07, R.id.txtDISCLAIMER));
    }

    /** A server page checks the licence first; the refusal asks to contact the company; behind it the page loads. */
    @Test
    public void serverPagesCheckTheLicenceFirst() throws Exception {
        loggedIn();
        B02_LMB_Home home = start(B02_LMB_Home.class);
        // This button opens AndroidServerDelegate directly, without waiting for a server reply.
        press(home, "Show Me Map");
        Intent open = next();
        assertEquals("AndroidServerDelegate", screenOf(open));
        AndroidServerDelegate page = start(AndroidServerDelegate.class, open);
        // The delegate runs the licence check on start, and the refusal leaves the WebView with no
        // URL loaded.
        assertEquals("Unable to access your information \nPlease contact City Transit\n(5550100)", alert());
        assertEquals(null, shadowOf((WebView) page.findViewById(R.id.mybrowser)).getLastLoadedUrl());

        // Calls the step that follows a passed check directly; it sets the title and loads the
        // page.
        page.LoadCommonWebView();
        assertEquals("Where is my ride?", page.getTitle().toString());
        // The loaded URL is the MServer_URL resource followed by the query for WhereIsMyRide.
        assertEquals(page.getString(R.string.MServer_URL) + "?Svc=WhereIsMyRide&Mc=Adr&Trk=29777&C=RCT",
                shadowOf((WebView) page.findViewById(R.id.mybrowser)).getLastLoadedUrl());
    }
}
