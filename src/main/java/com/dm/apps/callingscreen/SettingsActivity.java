/*
 * Inflates the settings layout and wires its three text rows to the matching static helpers in
 * DMClass, passing this activity as their context. Nothing is stored here; what each tap opens or
 * shows is decided entirely by DMClass.
 */
package com.dm.apps.callingscreen;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Settings screen: rate the app, share it, and see the developer's other apps.
 */
public class SettingsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Each of these ids must exist in activity_settings, or findViewById returns null and
        // setting the listener throws during onCreate.
        findViewById(R.id.txt_rate_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DMClass.RateApp(SettingsActivity.this);
            }
        });
        findViewById(R.id.txt_share_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DMClass.ShareApp(SettingsActivity.this);
            }
        });
        findViewById(R.id.txt_more_apps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DMClass.MoreApps(SettingsActivity.this);
            }
        });
    }
}
