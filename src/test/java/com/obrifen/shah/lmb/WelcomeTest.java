package com.obrifen.shah.lmb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    /** Job 1: the welcome screen shows its texts, then opens A01 on a fresh database. */
    @Test
    public void welcomeShowsTextsThenOpensRegistration() throws Exception {
        ActivityController<A00_Welcome> c = Robolectric.buildActivity(A00_Welcome.class).setup();
        A00_Welcome a = c.get();
        assertEquals(a.getString(R.string.app_Copyright), ((TextView) a.findViewById(R.id.lblCopyRight)).getText().toString());
        assertEquals(a.getString(R.string.app_WelcomeMsg), ((TextView) a.findViewById(R.id.textView1)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.txtVersion)).getText().toString().contains("Version 1"));
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            next = shadowOf(a).getNextStartedActivity();
        }
        assertEquals(A01_CIDRegistration.class.getName(), next.getComponent().getClassName());
    }
}
