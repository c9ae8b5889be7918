/*
 * Posts one notification each time its alarm broadcast arrives, with the app name as its title and
 * ReminderText as its body; tapping it opens MainActivity and clears it. Subclasses change only
 * ReminderText. It is used three times: as the pending intent's request code, as the body text and
 * as the notification id.
 */
package com.dm.apps.callingscreen.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dm.apps.callingscreen.MainActivity;
import com.dm.apps.callingscreen.R;

/**
 * Fired daily at 10:00 by MainActivity's alarm: posts a reminder that opens the home screen.
 */
public class MorningReceiver extends BroadcastReceiver {
    static final String CHANNEL_ID = "daily_reminder";

    /** The reminder's text; its resource id doubles as the notification id. */
    protected int ReminderText() {
        return R.string.morning_reminder;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8.0 a notification needs a channel. Creating a channel whose id already
            // exists does not add a second one, so this can run on every broadcast.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.reminder_channel), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else builder = new Notification.Builder(context);

        // Using the text id as the request code keeps the morning and evening pending intents
        // distinct, and FLAG_UPDATE_CURRENT refreshes an existing one instead of failing.
        PendingIntent openHome = PendingIntent.getActivity(context, ReminderText(),
                new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setSmallIcon(R.drawable.service_on)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(ReminderText()))
                .setContentIntent(openHome)
                .setAutoCancel(true);
        manager.notify(ReminderText(), builder.build());
    }
}
