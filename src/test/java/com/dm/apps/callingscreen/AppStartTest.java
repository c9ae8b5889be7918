/*
 * Starts MainActivity the way the launcher would and checks what that start sets up: two repeating
 * wake-up alarms for the daily reminders, or no alarms when ads are removed. start is the entry
 * point for the other test classes, and ReminderTest reuses alarms.
 */
package com.dm.apps.callingscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.appizona.yehiahd.fastsave.FastSave;
import com.dm.apps.callingscreen.firebase.EveningReceiver;
import com.dm.apps.callingscreen.firebase.MorningReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Returns the next hour:00:00.000 in local time: today if that moment is still ahead,
     * otherwise tomorrow. At 11:30, nextAt(10) gives tomorrow at 10:00 and nextAt(18) gives today
     * at 18:00. Seconds and milliseconds are zeroed because the scheduled trigger time is compared
     * to the millisecond.
     */
    static long nextAt(int hour) {
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, 0);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        if (Calendar.getInstance().after(at)) at.add(Calendar.DAY_OF_MONTH, 1);
        return at.getTimeInMillis();
    }

    /** Starts the app as Android does: the manifest's launcher activity, created and resumed. */
    static ActivityController<MainActivity> start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Fails if the manifest's launcher is some other activity, so the tests start the same
        // screen a user sees first.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup();
    }

    static List<ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    @Test
    public void startSchedulesBothDailyReminders() {
        MainActivity home = start().get();
        assertTrue(home.getApplication() instanceof DMHelper);

        List<ScheduledAlarm> alarms = alarms();
        assertEquals(2, alarms.size());
        for (ScheduledAlarm alarm : alarms) {
            String receiver = shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName();
            // A receiver other than MorningReceiver is taken as the 18:00 alarm and must then be
            // EveningReceiver. Each alarm must wake the device, start at its next hour and repeat
            // every day.
            int hour = receiver.equals(MorningReceiver.class.getName()) ? 10 : 18;
            if (hour == 18) assertEquals(EveningReceiver.class.getName(), receiver);
            assertEquals(nextAt(hour), alarm.getTriggerAtMs());
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        }
    }

    @Test
    public void removedAdsScheduleNothingAndHideTheAds() {
        // The flag is set before start so the activity sees it while setting up.
        FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
        MainActivity home = start().get();

        assertTrue(alarms().isEmpty());
        assertEquals(View.GONE, home.findViewById(R.id.ad_layout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rel_staticad).getVisibility());
    }
}
