/*
 * Shows an explanation screen with a button that opens the system notification-listener settings
 * and a skip button; skip and back both just finish. When the settings screen returns, it rechecks
 * whether this package is now an enabled listener. If it is, the enable button is hidden and skip
 * is relabelled Next.
 */
package com.dm.apps.callingscreen;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class NotificationAccessActivity extends Activity {
    String TAG = "NotificationAccessActivity :";
    int accessability_pick=1;
    Button btn_enable,btn_skip;
    TextView txt_header,txt_message;
    Typeface roboto_regular_font_type;
    boolean accessibility_service_onoff=false;
    private Notification mNotification;
    private int NOTIFICATION_ID = 10;
    private int NOTIFICATION_ACCESS=1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and flags are set before super.onCreate and setContentView, because a
        // window feature cannot be requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setview();
    }

    private void setview(){
        setContentView(R.layout.activity_notification_access);

        // A single typeface, loaded from the font path in DMHelper, is shared by the header, the
        // message and both buttons.
        roboto_regular_font_type = Typeface.createFromAsset(getAssets(), DMHelper.roboto_font_path);
        txt_header=findViewById(R.id.accessibility_txt_header);
        txt_message=findViewById(R.id.accessibility_txt_message);

        txt_header.setTypeface(roboto_regular_font_type);
        txt_message.setTypeface(roboto_regular_font_type);

        btn_skip=findViewById(R.id.accessibility_btn_skip);
        btn_enable=findViewById(R.id.accessibility_btn_Enable);
        btn_skip.setTypeface(roboto_regular_font_type);
        btn_enable.setTypeface(roboto_regular_font_type);

        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeScreen();
            }
        });

        btn_enable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                // The request code lets onActivityResult recognise the return from settings. The
                // result code from the settings screen is not checked.
                startActivityForResult(i, NOTIFICATION_ACCESS);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == NOTIFICATION_ACCESS){
            // On API 22 and up, access is read again from the secure setting; if it is still
            // missing, the buttons keep their current state. Below API 22 the enable button stays
            // visible with the Skip label.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                String enabledListeners = Settings.Secure.getString(this.getContentResolver(), "enabled_notification_listeners");
                if (enabledListeners != null && enabledListeners.contains(getApplicationContext().getPackageName())){
                    btn_enable.setVisibility(View.GONE);
                    btn_skip.setText("Next");
                }
            } else {
                btn_enable.setVisibility(View.VISIBLE);
                btn_skip.setText("Skip");
            }
        }

    }

    private void HomeScreen(){
        this.finish();
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    private void showOngoingNotification() {
    }
}
