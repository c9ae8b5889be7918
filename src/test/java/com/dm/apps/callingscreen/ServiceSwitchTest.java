/*
 * Tests the home screen's on/off button and the notification access screen it leads to. Access is
 * faked by writing the Secure setting enabled_notification_listeners, which lists component names.
 * The button's icon is identified by the resource it was created from.
 */
package com.dm.apps.callingscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dm.apps.callingscreen.util.AppConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceSwitchTest {

    /**
     * Writes the raw setting value; null clears it.
     */
    static void setListeners(String value) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                "enabled_notification_listeners", value);
    }

    static int icon(MainActivity home) {
        return shadowOf(((ImageView) home.findViewById(R.id.btn_onoff)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tapsFlipTheStoredStateWithAccess() {
        // With this app's component listed, each tap flips SERVICE_ONOFF in MyPREFERENCES and the
        // icon, and off is the default.
        setListeners("com.dm.apps.callingscreen/com.dm.apps.callingscreen.Listener");
        MainActivity home = AppStartTest.start().get();
        assertEquals(R.drawable.service_off, icon(home));

        home.findViewById(R.id.btn_onoff).performClick();
        assertTrue(home.getSharedPreferences(AppConstant.MyPREFERENCES, Context.MODE_PRIVATE)
                .getBoolean(AppConstant.SERVICE_ONOFF, false));
        assertEquals(R.drawable.service_on, icon(home));
        // A fresh start reads the stored value back, so the icon keeps its state across restarts.
        assertEquals(R.drawable.service_on, icon(AppStartTest.start().get()));

        home.findViewById(R.id.btn_onoff).performClick();
        assertFalse(home.getSharedPreferences(AppConstant.MyPREFERENCES, Context.MODE_PRIVATE)
                .getBoolean(AppConstant.SERVICE_ONOFF, true));
        assertEquals(R.drawable.service_off, icon(home));
        assertEquals(R.drawable.service_off, icon(AppStartTest.start().get()));
    }

    @Test
    public void withoutAccessTheTapOpensTheAccessScreen() {
        // Both an unset value and a list naming only another app count as no access and must send
        // the tap to the access screen.
        for (String listeners : new String[]{null, "com.other.app/com.other.app.Listener"}) {
            setListeners(listeners);
            openAccessScreen();
        }
    }

    /**
     * A tap without access starts NotificationAccessActivity and leaves the icon off. The returned
     * screen is built from the exact intent the home screen sent.
     */
    static NotificationAccessActivity openAccessScreen() {
        MainActivity home = AppStartTest.start().get();
        home.findViewById(R.id.btn_onoff).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(NotificationAccessActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(R.drawable.service_off, icon(home));
        return Robolectric.buildActivity(NotificationAccessActivity.class, open).setup().get();
    }

    @Test
    public void accessScreenEnablesThenOffersNext() {
        NotificationAccessActivity screen = openAccessScreen();
        Button enable = screen.findViewById(R.id.accessibility_btn_Enable);
        Button skip = screen.findViewById(R.id.accessibility_btn_skip);

        enable.performClick();
        Intent settings = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", settings.getAction());

        // Access is granted before the result arrives, so the screen has to recheck the setting on
        // return even with RESULT_CANCELED. After the recheck, Enable is hidden and Skip reads
        // Next.
        setListeners("com.dm.apps.callingscreen/com.dm.apps.callingscreen.Listener");
        shadowOf(screen).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, enable.getVisibility());
        assertEquals("Next", skip.getText().toString());

        skip.performClick();
        assertTrue(screen.isFinishing());
    }
}
