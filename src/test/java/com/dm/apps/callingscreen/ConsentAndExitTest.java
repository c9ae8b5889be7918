/*
 * Tests the two confirmation dialogs from eu_consent_Class as they appear on the home screen, plus
 * the online back path, which uses an AlertDialog instead. dialogSaying takes the most recently
 * created dialog and checks its header, so each step must look the dialog up after the action that
 * opens it.
 */
package com.dm.apps.callingscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.appizona.yehiahd.fastsave.FastSave;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsentAndExitTest {

    static Dialog dialogSaying(String header) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(header, ((TextView) dialog.findViewById(R.id.dialog_conform_txt_header)).getText().toString());
        return dialog;
    }

    @Test
    public void anEeaUserIsAskedFirstAndTheAnswerLoadsTheAd() {
        // Marks the user as inside the EEA before start, so the consent dialog is shown on start.
        FastSave.getInstance().saveBoolean("EEA_USER", true);
        ActivityController<MainActivity> controller = AppStartTest.start();
        dialogSaying("Ads consent").findViewById(R.id.dialog_conform_btn_no).performClick();
        // Answering recreates the activity. Idling the main looper lets that recreation and the ad
        // load that follows finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false));
        assertTrue(FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false));
        AdsTest.assertNativeAdShown(controller.get());
    }

    @Test
    public void offlineBackAsksBeforeClosing() {
        // Offline, back opens the custom Exit dialog; No must leave the activity running and Yes
        // must finish it.
        AdsTest.goOffline();
        MainActivity home = AppStartTest.start().get();

        home.onBackPressed();
        dialogSaying("Exit").findViewById(R.id.dialog_conform_btn_no).performClick();
        assertFalse(home.isFinishing());

        home.onBackPressed();
        dialogSaying("Exit").findViewById(R.id.dialog_conform_btn_yes).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void onlineBackOpensTheExitScreen() {
        MainActivity home = AppStartTest.start().get();
        home.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }
}
