package com.dm.apps.callingscreen.firebase;

import com.dm.apps.callingscreen.R;

/**
 * Fired daily at 18:00 by MainActivity's alarm: the same reminder as MorningReceiver with the
 * evening line.
 */
public class EveningReceiver extends MorningReceiver {

    @Override
    protected int ReminderText() {
        return R.string.evening_reminder;
    }
}
