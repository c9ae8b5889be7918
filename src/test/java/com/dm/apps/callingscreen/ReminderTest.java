/*
 * Fires each daily alarm that a real app start schedules and checks the single notification it
 * posts: its text, and that tapping it opens MainActivity.
 */
package com.dm.apps.callingscreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.dm.apps.callingscreen.firebase.EveningReceiver;
import com.dm.apps.callingscreen.firebase.MorningReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /**
     * Starts the app to schedule both alarms, then sends only the pending intent whose saved
     * intent targets the given receiver. Idling the main looper delivers that broadcast. Exactly
     * one notification must result, so the size check fails if the other receiver also fired.
     */
    static Notification fire(Class<?> receiver) throws Exception {
        AppStartTest.start();
        for (ScheduledAlarm alarm : AppStartTest.alarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) {
                alarm.operation.send();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        return notification;
    }

    @Test
    public void morningAlarmPostsTheMorningReminder() throws Exception {
        // The content text comes from ReminderText, so this is what tells the morning receiver
        // from the evening one.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.morning_reminder),
                shadowOf(fire(MorningReceiver.class)).getContentText());
    }

    @Test
    public void eveningAlarmPostsTheEveningReminder() throws Exception {
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.evening_reminder),
                shadowOf(fire(EveningReceiver.class)).getContentText());
    }
}
