/*
 * Runs the home screen: an on/off button whose state is stored under SERVICE_ONOFF in shared
 * preferences, and buttons that open the theme and settings screens. A tap only changes the state
 * once the system lists this package among enabled notification listeners; otherwise it sends the
 * user to the access screen. Unless the REMOVE_ADS flag in FastSave is set, onCreate schedules two
 * daily alarms, and every onResume runs the consent checks before loading a native app-install ad
 * into the screen's frame. A back press opens the library exit screen when ads are on and the
 * device is online, and an exit dialog otherwise.
 */
package com.dm.apps.callingscreen;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appizona.yehiahd.fastsave.FastSave;
import com.dm.apps.callingscreen.firebase.EveningReceiver;
import com.dm.apps.callingscreen.firebase.MorningReceiver;
import com.dm.apps.callingscreen.util.AppConstant;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.Calendar;

import rb.exit.nativelibrary.MyExitView;

public class MainActivity extends Activity {
    Animation push_animation;
    ImageView btn_select_theme,img_setting;
    ImageView btn_onoff;
    /**
     * In-memory copy of the SERVICE_ONOFF preference. It is loaded in onCreate, and each permitted
     * tap updates it together with the stored value and the button image.
     */
    boolean IsServiceOn = false;
    private SharedPreferences sharedpreferences;
    //for ads
    Activity home_activity=null;
    /**
     * Ad containers. The native one is made visible by LoadAd, and both are hidden when ads are
     * removed or the device is offline.
     */
    RelativeLayout rel_native_ad,rel_static_ad_layout;
    AdRequest native_adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The whole setup runs inside one try block, so an exception stops every step after it and
        // is not rethrown.
        try{
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);
            home_activity=this;

            // Initialize the library at entry point of app
            MyExitView.init(this);

            // Alarms are scheduled only while ads are on. Each launch reschedules them, and the
            // reused PendingIntents replace the earlier alarms instead of adding new ones.
            if(!FastSave.getInstance().getBoolean("REMOVE_ADS",false)) {
                MorningTask();
                EveningTask();
            }

            //animation on button click
            push_animation= AnimationUtils.loadAnimation(this, R.anim.button_push);

            // for store on boolean value
            sharedpreferences = getSharedPreferences(AppConstant.MyPREFERENCES, Context.MODE_PRIVATE);
            // Defaults to off when the preference has never been written, as on first launch.
            IsServiceOn = sharedpreferences.getBoolean(AppConstant.SERVICE_ONOFF,false);

            //onoff button
            btn_onoff = findViewById(R.id.btn_onoff);
            // The image shows the stored state before any tap.
            if(IsServiceOn) {
                btn_onoff.setImageResource(R.drawable.service_on);
            }
            else{
                btn_onoff.setImageResource(R.drawable.service_off);
            }
            btn_onoff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Below Android 5.1 (API 22) the tap changes nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        // The secure setting holds all enabled listener components in one string.
                        // A substring match on this package name counts as having access.
                        String enabledListeners = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
                        if (enabledListeners != null && enabledListeners.contains(getApplicationContext().getPackageName())) {
                            // Flips the flag. commit writes synchronously, so the preference is
                            // saved before the field and the image follow.
                            if (IsServiceOn) {
                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                editor.putBoolean(AppConstant.SERVICE_ONOFF, false);
                                editor.commit();
                                IsServiceOn = false;
                                btn_onoff.setImageResource(R.drawable.service_off);
                            } else {
                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                editor.putBoolean(AppConstant.SERVICE_ONOFF, true);
                                editor.commit();
                                IsServiceOn = true;
                                btn_onoff.setImageResource(R.drawable.service_on);
                            }
                        } else {
                            // Without access the state stays as it was, and the user is sent to
                            // the screen that opens the system listener settings.
                            Intent intent = new Intent(MainActivity.this, NotificationAccessActivity.class);
                            startActivity(intent);

                        }
                    }
                }
            });

            /*Select Theme*/
            btn_select_theme = findViewById(R.id.btn_select_theme);
            btn_select_theme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The push animation plays on the tapped view while the next activity starts.
                    v.startAnimation(push_animation);
                    Intent i = new Intent(MainActivity.this, SelectThemeActivity.class);
                    startActivity(i);
                }
            });

            //setting
            img_setting= findViewById(R.id.img_setting);
            img_setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(push_animation);
                    Intent i = new Intent(MainActivity.this, SettingsActivity.class);
                    startActivity(i);
                }
            });
        }catch (Exception e){
            e.toString();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Consent and ad loading run on every resume, so coming back from another screen requests
        // a new ad.
        AdMobConsent();
    }

    /**
     * Checks run in this order. If ads are removed or the device is offline, both ad layouts are
     * hidden. A user outside the EEA, or an EEA user whose consent is already recorded, goes to
     * LoadAd. An EEA user without recorded consent goes to the consent process first. The static
     * ad layout is only ever hidden here.
     */
    private void AdMobConsent() {
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            if (DMClass.isOnline(this)) {
                if (FastSave.getInstance().getBoolean("EEA_USER", false)) {
                    if (FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) LoadAd();
                    else eu_consent_Class.DoConsentProcess(this, home_activity);
                } else LoadAd();
            } else {
                rel_native_ad = findViewById(R.id.ad_layout);
                rel_native_ad.setVisibility(View.GONE);

                rel_static_ad_layout = findViewById(R.id.rel_staticad);
                rel_static_ad_layout.setVisibility(View.GONE);
            }
        } else {
            //remove ads is true, hide ad layout
            rel_native_ad = findViewById(R.id.ad_layout);
            rel_native_ad.setVisibility(View.GONE);

            rel_static_ad_layout = findViewById(R.id.rel_staticad);
            rel_static_ad_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a request that carries the AdMob npa=1 extra (non-personalized ads) when
     * SHOW_NON_PERSONALIZE_ADS is set, shows the ad container and starts the native ad load.
     * Exceptions are only printed.
     */
    private void LoadAd() {
        try {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                native_adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            } else native_adRequest = new AdRequest.Builder().build();

            rel_native_ad = findViewById(R.id.ad_layout);
            // The container is shown before any ad arrives; the frame inside it is filled only
            // when the loader calls back.
            rel_native_ad.setVisibility(View.VISIBLE);
            DisplayNativeAd(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void DisplayNativeAd(boolean loadAppInstallAds) {
        // With false the method returns before building a loader; LoadAd always passes true.
        if (loadAppInstallAds == false) return;
        // The ad unit ID comes from eu_consent_Helper, the same ID that is passed to the exit
        // screen.
        AdLoader.Builder builder = new AdLoader.Builder(this, eu_consent_Helper.ad_mob_native_ad_id);

        if (loadAppInstallAds) {
            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                    // Each loaded ad replaces whatever the frame held, so after repeated resumes
                    // only the latest ad is shown.
                    FrameLayout frameLayout = findViewById(R.id.native_ad_layout);

                    // Inflated without a parent; it gets its layout params when it is added to the
                    // frame.
                    NativeAppInstallAdView adView = (NativeAppInstallAdView) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.native_app_install_custom_big, null);
                    PopulateAppInstallAdView(appInstallAd, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            });
        }

        // Video creatives start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);

        // Load failures are ignored, and the frame keeps its previous contents.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
            }
        }).build();

        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        // The request is rebuilt here with the same npa rule as in LoadAd.
        adLoader.loadAd(FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false) ? new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build() : new AdRequest.Builder().build());
    }

    /**
     * Registers each child view with the ad view so the SDK can track the assets. It then fills in
     * the text, icon, price, store and rating, and binds the ad last.
     */
    private void PopulateAppInstallAdView(NativeAppInstallAd appInstallAd, NativeAppInstallAdView myAppInstallAdView) {
        VideoController videoController = appInstallAd.getVideoController();
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        View adIcon = myAppInstallAdView.findViewById(R.id.native_ad_app_icon);
        View adHeading = myAppInstallAdView.findViewById(R.id.native_ad_headline);
        View adBody = myAppInstallAdView.findViewById(R.id.native_ad_body);
        View adRating = myAppInstallAdView.findViewById(R.id.native_ad_stars);
        View adPrice = myAppInstallAdView.findViewById(R.id.native_ad_price);
        View adStore = myAppInstallAdView.findViewById(R.id.native_ad_store);
        View adCTA = myAppInstallAdView.findViewById(R.id.native_ad_call_to_action);

        myAppInstallAdView.setIconView(adIcon);
        myAppInstallAdView.setHeadlineView(adHeading);
        myAppInstallAdView.setBodyView(adBody);
        myAppInstallAdView.setStarRatingView(adRating);
        myAppInstallAdView.setPriceView(adPrice);
        myAppInstallAdView.setStoreView(adStore);
        myAppInstallAdView.setCallToActionView(adCTA);

        MediaView mediaView = myAppInstallAdView.findViewById(R.id.native_ad_media);
        myAppInstallAdView.setMediaView(mediaView);

        String headline = appInstallAd.getHeadline().toString();
        String body = appInstallAd.getBody().toString();
        String callToAction = appInstallAd.getCallToAction().toString();

        ((TextView) myAppInstallAdView.getHeadlineView()).setText(headline);
        ((TextView) myAppInstallAdView.getBodyView()).setText(body);
        ((Button) myAppInstallAdView.getCallToActionView()).setText(callToAction);

        NativeAd.Image icon = appInstallAd.getIcon();
        // An ad without an icon leaves the icon as inflated.
        if (icon != null) {
            ImageView imageview = (ImageView) myAppInstallAdView.getIconView();
            imageview.setImageDrawable(icon.getDrawable());
        }

        //handle price
        if (appInstallAd.getPrice() == null) {
            // Price, store and rating are optional. Each view is hidden when the ad has no value
            // for it and shown with the value otherwise.
            myAppInstallAdView.getPriceView().setVisibility(View.GONE);
        } else {
            myAppInstallAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) myAppInstallAdView.getPriceView()).setText(appInstallAd.getPrice());
        }

        //handle store
        if (appInstallAd.getStore() == null) {
            myAppInstallAdView.getStoreView().setVisibility(View.GONE);
        } else {
            myAppInstallAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) myAppInstallAdView.getStoreView()).setText(appInstallAd.getStore());
        }

        //handle rating
        if (appInstallAd.getStarRating() == null) {
            myAppInstallAdView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) myAppInstallAdView.getStarRatingView()).setRating(appInstallAd.getStarRating().floatValue());
            myAppInstallAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        //media,body and install chain
        myAppInstallAdView.getMediaView().setVisibility(View.VISIBLE);
        myAppInstallAdView.getBodyView().setVisibility(View.VISIBLE);
        // Called only after every asset view is registered and filled, so the SDK binds the
        // complete layout.
        myAppInstallAdView.setNativeAd(appInstallAd);
    }

    @Override
    public void onBackPressed() {
        // Read once. Inside the branch below it is always false, so the exit screen is told that
        // ad removal was not bought.
        boolean remove_ads=FastSave.getInstance().getBoolean("REMOVE_ADS",false);
        if(!remove_ads){
            if(DMClass.isOnline(this)){
                // Online users with ads get the library's exit screen, which receives the consent
                // flags and the native ad ID so it can show its own ad.
                MyExitView.OpenExitScreen(
                        remove_ads, //purchase status
                        FastSave.getInstance().getBoolean("EEA_USER",false), //eea user or not
                        FastSave.getInstance().getBoolean("ADS_CONSENT_SET",false), //admob consent process has done or not
                        FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS",false), //show personalize ads or not
                        eu_consent_Helper.ad_mob_native_ad_id //admob native ads id
                );
            }else eu_consent_Class.ExitDialog(MainActivity.this,home_activity);
        }else eu_consent_Class.ExitDialog(MainActivity.this,home_activity);
    }

    //morning alarm schedule

    public void MorningTask(){
        // Targets 10:00:00.000 today in the device time zone, moved to tomorrow if that moment has
        // passed. For example, at 11:30 the first alarm is at 10:00 the next day, and it repeats
        // every 24 hours after that.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        if (Calendar.getInstance().after(calendar)){
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        Intent intent = new Intent(this, MorningReceiver.class);
        // Request code 10000 is also used by EveningTask, but the two intents name different
        // receivers, so the PendingIntents stay distinct.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 10000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // setRepeating replaces any alarm already set for an equal PendingIntent, so each launch
        // leaves a single morning alarm.
        AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP fires at wall-clock time and wakes the device.
        alarm.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }
    /**
     * Same scheduling as MorningTask, at 18:00. Launched at 17:59, the first alarm fires a minute
     * later; launched at 18:01, it waits until 18:00 the next day.
     */
    public void EveningTask(){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 18);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        if (Calendar.getInstance().after(calendar)){
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        Intent intent = new Intent(this, EveningReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 10000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarm.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

}
