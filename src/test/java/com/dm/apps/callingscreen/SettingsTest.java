/*
 * Tests the settings screen's three rows and two DMClass helpers through the intents they start.
 * STORE_LINK is DMHelper.rate_url followed by the package name, and it is the page both rating and
 * sharing point to.
 */
package com.dm.apps.callingscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    static final String STORE_LINK = DMHelper.rate_url + "com.dm.apps.callingscreen";

    /**
     * Reaches SettingsActivity the way a user does, from the home screen's settings icon, and
     * builds it from the intent that icon started.
     */
    static SettingsActivity openFromHome() {
        MainActivity home = AppStartTest.start().get();
        home.findViewById(R.id.img_setting).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
    }

    @Test
    public void rateUsAsksThenOpensTheStorePage() {
        SettingsActivity settings = openFromHome();
        settings.findViewById(R.id.txt_rate_us).performClick();
        // Rate us first shows a confirmation dialog. No closes it without starting anything; Yes
        // starts ACTION_VIEW on the store link and closes it.
        Dialog rate = ConsentAndExitTest.dialogSaying("Rate This App");
        rate.findViewById(R.id.dialog_conform_btn_no).performClick();
        assertFalse(rate.isShowing());
        assertNull(shadowOf(settings).getNextStartedActivity());

        settings.findViewById(R.id.txt_rate_us).performClick();
        rate = ConsentAndExitTest.dialogSaying("Rate This App");
        rate.findViewById(R.id.dialog_conform_btn_yes).performClick();
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(STORE_LINK), store.getData());
        assertFalse(rate.isShowing());
    }

    @Test
    public void shareAndMoreAppsOpenTheirPages() {
        SettingsActivity settings = openFromHome();
        settings.findViewById(R.id.txt_share_app).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the label "Calling Screen :" and a newline before the store link,
        // sent through a chooser.
        assertEquals("Calling Screen :\n" + STORE_LINK, send.getStringExtra(Intent.EXTRA_TEXT));

        settings.findViewById(R.id.txt_more_apps).performClick();
        Intent more = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(Uri.parse(DMHelper.more_url), more.getData());
    }

    @Test
    public void goToAppOpensALinkAndOnlyLogsNull() {
        SettingsActivity settings = openFromHome();
        // GoToApp trims surrounding spaces before parsing the link; a null link starts no
        // activity.
        DMClass.GoToApp(settings, " https://example.com/app ");
        assertEquals(Uri.parse("https://example.com/app"), shadowOf(settings).getNextStartedActivity().getData());

        DMClass.GoToApp(settings, null);
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void currentDateTimeFillsTheDateFields() {
        String now = DMClass.GetCurrentDateTime();
        // The value is two digits, dash, two digits, dash, four digits, then hours:minutes and one
        // more non-space token. The call also sets current_date to the first ten characters.
        assertTrue(now, now.matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d \\S+"));
        assertEquals(now.substring(0, 10), DMClass.current_date);
    }
}
