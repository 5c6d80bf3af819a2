/*
 * Follows the app's start screens: the welcome screen's texts and its choice between the
 * advertisement and registration, the advertisement's page, wait and skip, what a splash screen
 * left early does, and where A01 sends each stored registration, login and OTP state. In the
 * routing test each step adds keys to the stored state, and routeOf() starts a fresh A01 to read
 * which screen it opens.
 */
package com.obrifen.shah.lmb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTest {

    /** The welcome screen shows its texts, then opens A01 on a fresh database. */
    @Test
    public void welcomeShowsTextsThenOpensRegistration() throws Exception {
        A00_Welcome welcome = start(A00_Welcome.class);
        assertEquals(welcome.getString(R.string.app_Copyright), text(welcome, R.id.lblCopyRight));
        assertEquals(welcome.getString(R.string.app_WelcomeMsg), text(welcome, R.id.textView1));
        // A contains check, not equality, so the test still passes when the version text has more
        // around it.
        assertTrue(text(welcome, R.id.txtVersion).contains("Version 1"));
        assertEquals("A01_CIDRegistration", screenOf(next()));
    }

    /** With FEATURE_6_ADVERTISEMENT on, the welcome opens the advertisement. */
    @Test
    public void welcomeOpensAdvertisementWhenEnabled() throws Exception {
        // The value is in lower case, and the advertisement still opens.
        stored("FEATURE_6_ADVERTISEMENT", "enable");
        start(A00_Welcome.class);
        assertEquals("A00_1_Advertisement", screenOf(next()));
    }

    /** The advertisement loads PREF_ADV_URL and opens A01 after its duration. */
    @Test
    public void advertisementLoadsUrlThenOpensRegistration() throws Exception {
        // A one-second duration with a local page; the WebView's last loaded URL shows that the
        // page was requested.
        stored("PREF_ADV_URL", "http://127.0.0.1:18765/adv.html", "PREF_ADV_DURATION_SECONDS", "1");
        A00_1_Advertisement adv = start(A00_1_Advertisement.class);
        assertEquals("http://127.0.0.1:18765/adv.html", shadowOf((WebView) adv.findViewById(R.id.mybrowser)).getLastLoadedUrl());
        assertEquals("A01_CIDRegistration", screenOf(next()));
    }

    /** With no page to load and no plain duration, nothing waits; SkipAdv opens A01 at once. */
    @Test
    public void skipOpensRegistrationAtOnce() throws Exception {
        stored("PREF_ADV_URL", "", "PREF_ADV_DURATION_SECONDS", "");
        A00_1_Advertisement adv = start(A00_1_Advertisement.class);
        // With an empty URL and an empty duration, the latest dialog is not showing, so nothing is
        // waiting.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        press(adv, "Skip");
        // Read from the advertisement's own record of started activities; the skip also finishes
        // the screen.
        assertEquals("A01_CIDRegistration", screenOf(shadowOf(adv).getNextStartedActivity()));
        assertTrue(adv.isFinishing());
    }

    /** A splash screen that is left before its time is up opens nothing. */
    @Test
    public void leftSplashOpensNothing() throws Exception {
        stored("PREF_ADV_URL", "", "PREF_ADV_DURATION_SECONDS", "1");
        // Built through ShadowReceiverContext so each screen is its context's outer context, then
        // taken from setup all the way to destroy before its time runs out.
        ShadowReceiverContext.build(A00_Welcome.class, new Intent(app(), A00_Welcome.class)).setup().pause().stop().destroy();
        ShadowReceiverContext.build(A00_1_Advertisement.class, new Intent(app(), A00_1_Advertisement.class)).setup().pause().stop().destroy();
        // Sleeps past the one-second duration, then lets delayed work run, so a start that fired
        // late would show up here.
        Thread.sleep(2500);
        idle();
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** The start routing of A01 for each stored state. */
    @Test
    public void registrationRoutesByStoredState() throws Exception {
        // On an empty database A01 opens nothing and shows its Code field.
        A01_CIDRegistration fresh = start(A01_CIDRegistration.class);
        assertNull(shadowOf(fresh).getNextStartedActivity());
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.Code).getVisibility());

        // Each line keeps the keys of the lines before it, and each routeOf() starts a new A01, so
        // the route moves forward one state at a time.
        stored("CODE", "C1", "STICKER", "S1");
        assertEquals("B01_PassengerLogin", routeOf());
        stored("P_FIRSTNAME", "Ann", "P_LASTNAME", "Lee", "P_MOBILENO", "555", "P_CLIENTID", "77");
        assertEquals("B03_OTP_Step1", routeOf());
        stored("SHAH_OTP_CREATED", "OTP_CREATED");
        assertEquals("B04_OTP_Step2", routeOf());
        stored("SHAH_OTP_VALIDATED", "OTP_VALIDATED");
        assertEquals("B02_LMB_Home", routeOf());
    }

    /**
     * Starts A01, requires that it finishes itself and returns the name of the screen it started.
     */
    static String routeOf() {
        A01_CIDRegistration a01 = start(A01_CIDRegistration.class);
        assertTrue(a01.isFinishing());
        Intent next = shadowOf(a01).getNextStartedActivity();
        return screenOf(next);
    }

    /** About shows copyright, welcome text and version. */
    @Test
    public void aboutShowsItsTexts() {
        B12_AboutApp about = start(B12_AboutApp.class);
        assertEquals(about.getString(R.string.app_Copyright), text(about, R.id.lblCopyRight));
        assertEquals(about.getString(R.string.app_WelcomeMsg), text(about, R.id.textView1));
        assertTrue(text(about, R.id.txtVersion).contains("1"));
    }
}
