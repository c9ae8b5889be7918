/*
 * Lets the user pick one of ten bundled backgrounds from a two-column grid and saves the choice in
 * shared preferences when done is tapped. The current choice lives in the static selected_bg,
 * which is loaded from preferences on create and written back only by the done button. When ads
 * are on and an interstitial has loaded, leaving the screen shows it first. Closing that ad, or
 * having none, finishes the activity with no transition. A banner and an interstitial are
 * requested on every resume, after the same consent checks as the home screen.
 */
package com.dm.apps.callingscreen;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.appizona.yehiahd.fastsave.FastSave;
import com.dm.apps.callingscreen.adapter.BgListAdapter;
import com.dm.apps.callingscreen.util.AppConstant;
import com.dm.apps.callingscreen.util.GridSpacingItemDecoration;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SelectThemeActivity extends Activity{
    /**
     * Public static, so any class can read or change the selection without a reference to this
     * activity. It defaults to 0 when nothing has been saved.
     */
    public static int selected_bg;
    /**
     * Screen size from the default display, stored statically on each create; nothing in this
     * class reads it.
     */
    public static int display_height,display_width;
    RecyclerView backgroundRecyclerView;
    BgListAdapter bgListAdapter;
    int[] bg_list;
    ImageView bt_done;
    SharedPreferences sharedpreferences;
    public Activity mActivity,activity;

    //for ads
    RelativeLayout rel_ad_layout;
    AdView admob_banner_view;
    AdRequest banner_adRequest,interstitial_adRequest;
    InterstitialAd admob_interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_select_theme);

            Display mDisplay = getWindowManager().getDefaultDisplay();
            display_height = mDisplay.getHeight();
            display_width = mDisplay.getWidth();

            // The ten drawables are handed to the adapter in this order.
            bg_list = new int[]{
                    R.drawable.bg1, R.drawable.bg2, R.drawable.bg3,
                    R.drawable.bg4, R.drawable.bg5, R.drawable.bg6,
                    R.drawable.bg7, R.drawable.bg8, R.drawable.bg9, R.drawable.bg10};

            sharedpreferences = getSharedPreferences(AppConstant.MyPREFERENCES, MODE_PRIVATE);
            selected_bg = sharedpreferences.getInt(AppConstant.SELECTED_BG,0);

            mActivity=this;

            backgroundRecyclerView = findViewById(R.id.backgroundRecyclerView);
            backgroundRecyclerView.setHasFixedSize(true);
            // Two columns; the decoration below is given the same span count.
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
            backgroundRecyclerView.setHasFixedSize(true);
            backgroundRecyclerView.setLayoutManager(mLayoutManager);
            backgroundRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 30, false));
            bgListAdapter= new BgListAdapter(this, bg_list);
            backgroundRecyclerView.setAdapter(bgListAdapter);
            backgroundRecyclerView.setVisibility(View.VISIBLE);

            bt_done=findViewById(R.id.bt_done);
            bt_done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves the current selection before leaving. Leaving with back instead of
                    // done leaves the stored value unchanged.
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putInt(AppConstant.SELECTED_BG,selected_bg);
                    editor.commit();
                    // Goes through the same exit path as the back key, so an interstitial may
                    // appear first.
                    onBackPressed();
                }
            });
        }catch(Exception e){
            e.toString();
        }
    }


    @Override
    public void onResume() {
        try{
            super.onResume();
            // Set here, before AdMobConsent passes it to the consent process.
            activity=this;
            AdMobConsent();
        }catch(Exception e){
            e.toString();
        }
    }

    /**
     * Same branching as the home screen. Removed ads or being offline hides the banner layout;
     * otherwise the consent state decides between LoadAd and the consent process.
     */
    private void AdMobConsent(){
        if(!FastSave.getInstance().getBoolean("REMOVE_ADS",false)) {
            if(DMClass.isOnline(this)) {
                if (FastSave.getInstance().getBoolean("EEA_USER", false)) {
                    if (FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) LoadAd();
                    else eu_consent_Class.DoConsentProcess(this,activity);
                } else LoadAd();
            }
            else{
                rel_ad_layout=findViewById(R.id.ad_layout);
                rel_ad_layout.setVisibility(View.GONE);
            }
        }else{
            //remove ads is true, hide ad layout
            rel_ad_layout=findViewById(R.id.ad_layout);
            rel_ad_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the banner and interstitial requests, both with the npa=1 extra when non-personalized
     * ads are selected. It loads the banner, then starts loading the interstitial.
     */
    private void LoadAd(){
        try{
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            if(FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS",false)){
                banner_adRequest= new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                interstitial_adRequest= new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            }
            else{
                banner_adRequest=new AdRequest.Builder().build();
                interstitial_adRequest=new AdRequest.Builder().build();
            }

            admob_banner_view=findViewById(R.id.banner_ad);
            admob_banner_view.loadAd(banner_adRequest);

            admob_interstitial=new InterstitialAd(this);
            admob_interstitial.setAdUnitId(eu_consent_Helper.admob_interstial_ad_id);
            admob_interstitial.loadAd(interstitial_adRequest);

            // The listener is attached after loadAd. Closing the interstitial finishes the screen,
            // which is how a back press completes when an ad was shown.
            admob_interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int i) {
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    BackScreen();
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if(!FastSave.getInstance().getBoolean("REMOVE_ADS",false)) ShowInterstitialAd();
        else BackScreen();
    }

    /**
     * Finishes right away when no interstitial was created (for example when offline) or when it
     * has not loaded yet, so back never waits on the network.
     */
    private void ShowInterstitialAd(){
        if(admob_interstitial!=null){
            if (admob_interstitial.isLoaded()){
                admob_interstitial.show();
            }
            else{
                BackScreen();
            }
        }
        else BackScreen();
    }

    private void BackScreen(){
        this.finish();
        // Zero resource IDs turn off the exit animation.
        overridePendingTransition(0,0);
    }
}
