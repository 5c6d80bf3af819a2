/*
 * Base class for the Robolectric tests. Before each test it starts CompanyServer and gives
 * MediaPlayer media info. Its static helpers seed the app's tables, start screens, press buttons
 * and wait for results. The waiting helpers (await, next, alert, toast) alternate main-looper
 * idling with 50 ms sleeps for up to 300 tries, about 15 s, so work the app does on its own
 * threads can finish. behind hands a reply payload straight to the web-API handler, so a test can
 * reach what follows a server-backed button whose press only shows the licence alert.
 */
package com.obrifen.shah.lmb;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.obrifen.shah.lmb.stub.CompanyServer;

import java.util.function.Supplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The host's part for the tests: the server stand-in, sounds, screens, clicks and waits. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowReceiverContext.class)
public abstract class AppTest {

    /**
     * The alert that the tests expect when a server-backed button is pressed.
     */
    static final String LICENCE = "LIC-Authorization failed. License renewal pending.";

    @Before
    public void host() throws Exception {
        CompanyServer.start();
        // MediaPlayer plays under Robolectric only when it has media info for its source, as in
        // AppStart.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The registration table as A01 makes it on a fresh database, holding these names and values. */
    static void stored(String... namesAndValues) {
        // Arguments are read as name, value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException when the last name has no value.
        new Manager_Passenger_Registration(app()).fnGetAndCreateREGDataSturcture();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            new DatabaseHandler(app()).InsertSingleRecord_tbl_AndroidRegistration(namesAndValues[i], namesAndValues[i + 1]);
        }
    }

    /** A registered device with a logged-in passenger whose OTP is validated. */
    static void loggedIn(String... more) {
        // A fixed passenger, client 77, with both OTP flags set; loggedIn's extra pairs go in
        // through a second call to stored.
        stored("CODE", "C1", "STICKER", "S1", "P_FIRSTNAME", "Ann", "P_LASTNAME", "Lee", "P_MOBILENO", "555",
                "P_CLIENTID", "77", "SHAH_OTP_CREATED", "OTP_CREATED", "SHAH_OTP_VALIDATED", "OTP_VALIDATED");
        stored(more);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A table of the app's own column list, as the server's loaders would have left it. */
    static void table(String name, String[][] columns) {
        new DatabaseHandler(app()).Create_Specified_Struct(app(), new Lib_Obrifen_Common_Util().getCreateQueryFromArry(name, columns));
    }

    static String value(String name) {
        return new DatabaseHandler(app()).GetValueOfNameFromtbl_AndroidRegistration(name);
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(app(), screen));
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // One idle runs what setup posted to the main looper; the app's background threads are not
        // waited for here.
        T activity = ShadowReceiverContext.build(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Presses the shown button with this word, as a user does. */
    static void press(Activity activity, String word) {
        // The failure message names the word when no shown button carries it.
        assertTrue("no button " + word, AppStart.press(activity.getWindow().getDecorView(), word));
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the app's own threads (server calls, the splash) and the main looper. */
    static <T> T await(Supplier<T> what) throws InterruptedException {
        // Up to 300 tries, 50 ms apart, about 15 s; after that it returns null and the caller's
        // assertNotNull fails.
        for (int i = 0; i < 300; i++) {
            idle();
            T got = what.get();
            if (got != null) {
                return got;
            }
            Thread.sleep(50);
        }
        return null;
    }

    static Intent next() throws InterruptedException {
        // Takes the oldest activity started through the application, so each call consumes one
        // started screen.
        Intent next = await(() -> shadowOf(app()).getNextStartedActivity());
        assertNotNull("no screen was started", next);
        return next;
    }

    static String screenOf(Intent intent) {
        // For a class in the app's package the short name starts with a dot, so ".MainActivity"
        // becomes "MainActivity".
        return intent.getComponent().getShortClassName().substring(1);
    }

    static String alert() throws InterruptedException {
        // ProgressDialog is a kind of AlertDialog, so a progress dialog that is still the latest
        // one counts as no alert yet.
        AlertDialog dialog = await(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog ? null : ShadowAlertDialog.getLatestAlertDialog());
        assertNotNull("no alert", dialog);
        return shadowOf(dialog).getMessage().toString();
    }

    static String toast() throws InterruptedException {
        Toast toast = await(ShadowToast::getLatestToast);
        assertNotNull("no toast", toast);
        return ShadowToast.getTextOfLatestToast();
    }

    /** What follows the licence check: the reply's payload handed to the code behind it. */
    static void behind(Activity screen, String api, String payload) {
        // Runs, on the given screen, both steps that follow a web-API reply, for the API named
        // here.
        NS_Manager_Call_WEB_API_WithDialogue call = new NS_Manager_Call_WEB_API_WithDialogue(screen);
        call.vInput_WEBAPI_Name = api;
        call.ProcessServerResponse(payload);
        call.Call_Broadcast_Function(payload, "SUCCESS", api, "", "SUCCESS", "");
        // The idle lets the screens and alerts these steps post reach the queues that next() and
        // alert() read.
        idle();
    }

    static String ok(String params) {
        // params must be JSON members without braces: ok("\"A\":\"1\"") gives
        // {"Layer_Response_STATUS_Success_Fail":"SUCCESS","Layer_Response_Message":"ok","A":"1"}.
        return "{\"Layer_Response_STATUS_Success_Fail\":\"SUCCESS\",\"Layer_Response_Message\":\"ok\"," + params + "}";
    }
}
