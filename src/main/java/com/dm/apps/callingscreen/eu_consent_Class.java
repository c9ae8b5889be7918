/*
 * Builds one styled confirmation dialog and reuses it for two questions: ads consent and leaving
 * the activity. ConformDialog applies the Roboto typeface and sets the four texts in the order
 * header, message, yes, no. The public methods then attach listeners to the yes and no buttons and
 * show the dialog.
 */
package com.dm.apps.callingscreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.appizona.yehiahd.fastsave.FastSave;

/**
 * The EEA ads consent question and the exit question, both in the dialog_conform_general dialog.
 */
public class eu_consent_Class {

    /**
     * Asks an EEA user whether ads may be personalised and stores the answer. The activity is
     * then recreated, so its onResume loads the ads with that answer.
     */
    public static void DoConsentProcess(Context context, final Activity activity) {
        final Dialog dialog = ConformDialog(context, "Ads consent",
                "We show ads to keep this app free. May they be personalised to your interests?",
                "Yes", "No");
        // One listener serves both buttons, and the clicked view's id decides the stored value.
        View.OnClickListener answer = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both keys are written before recreate so the new activity instance sees them. No
                // stores SHOW_NON_PERSONALIZE_ADS = true and Yes stores false; ADS_CONSENT_SET is
                // true either way. The dialog is dismissed before the activity that owns it is
                // recreated.
                FastSave.getInstance().saveBoolean("ADS_CONSENT_SET", true);
                FastSave.getInstance().saveBoolean("SHOW_NON_PERSONALIZE_ADS", v.getId() == R.id.dialog_conform_btn_no);
                dialog.dismiss();
                activity.recreate();
            }
        };
        dialog.findViewById(R.id.dialog_conform_btn_yes).setOnClickListener(answer);
        dialog.findViewById(R.id.dialog_conform_btn_no).setOnClickListener(answer);
        dialog.show();
    }

    public static void ExitDialog(Context context, final Activity activity) {
        final Dialog dialog = ConformDialog(context, "Exit", "Do you want to exit?", "Yes", "No");
        dialog.findViewById(R.id.dialog_conform_btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.finish();
            }
        });
        dialog.findViewById(R.id.dialog_conform_btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private static Dialog ConformDialog(Context context, String header, String message, String yes, String no) {
        Dialog dialog = new Dialog(context, R.style.TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_conform_general);
        // The font is loaded from assets on every call, so a missing file at
        // DMHelper.roboto_font_path throws here.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), DMHelper.roboto_font_path);
        // ids and texts are parallel arrays in which index i pairs a view with its text, so both
        // must keep the same order and length. Each id must name a TextView or Button in
        // dialog_conform_general.
        int[] ids = {R.id.dialog_conform_txt_header, R.id.dialog_conform_txt_message,
                R.id.dialog_conform_btn_yes, R.id.dialog_conform_btn_no};
        String[] texts = {header, message, yes, no};
        for (int i = 0; i < ids.length; i++) {
            TextView view = dialog.findViewById(ids[i]);
            view.setTypeface(typeface);
            view.setText(texts[i]);
        }
        return dialog;
    }
}
