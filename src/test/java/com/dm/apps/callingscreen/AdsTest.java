/*
 * Robolectric tests of where ads appear: the home screen's native ad when online, hidden ad areas
 * when offline, and the theme screen's banner plus the interstitial shown on leaving.
 * ConsentAndExitTest also uses goOffline and assertNativeAdShown, so changing them affects those
 * tests.
 */
package com.dm.apps.callingscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * With no active network, ConnectivityManager reports no connection to any code that asks.
     * Call this before starting the activity so its setup sees it.
     */
    static void goOffline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static void assertNativeAdShown(MainActivity home) {
        ViewGroup frame = home.findViewById(R.id.native_ad_layout);
        // The frame must hold exactly one child, a NativeAppInstallAdView. Its headline and call
        // to action must carry the placeholder values, its body must be non-empty and its star
        // rating hidden.
        assertEquals(1, frame.getChildCount());
        NativeAppInstallAdView ad = (NativeAppInstallAdView) frame.getChildAt(0);
        assertEquals("Placeholder ad", ((TextView) ad.findViewById(R.id.native_ad_headline)).getText().toString());
        assertFalse(((TextView) ad.findViewById(R.id.native_ad_body)).getText().toString().isEmpty());
        assertEquals("Install", ((TextView) ad.findViewById(R.id.native_ad_call_to_action)).getText().toString());
        assertEquals(View.GONE, ad.findViewById(R.id.native_ad_stars).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ad_layout).getVisibility());
    }

    @Test
    public void homeShowsOneNativeAdOnline() {
        // The extra pause and resume run the resume path a second time, and the assertion then
        // requires that the frame still holds one ad, not two.
        MainActivity home = AppStartTest.start().pause().resume().get();
        assertNativeAdShown(home);
    }

    @Test
    public void homeHidesTheAdsOffline() {
        goOffline();
        MainActivity home = AppStartTest.start().get();
        assertEquals(View.GONE, home.findViewById(R.id.ad_layout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rel_staticad).getVisibility());
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.native_ad_layout)).getChildCount());
    }

    @Test
    public void themeScreenShowsABannerAndLeavesThroughTheInterstitial() {
        SelectThemeActivity picker = ThemePickerTest.openFromHome();
        assertEquals(1, ((ViewGroup) picker.findViewById(R.id.banner_ad)).getChildCount());
        InterstitialAd loaded = picker.admob_interstitial;
        assertTrue(loaded.isLoaded());
        // The one-element array lets the anonymous subclass write the flag. show() records whether
        // the activity was already finishing, then delegates to the real loaded ad. The test
        // expects false, so Done must show the interstitial before calling finish.
        boolean[] finishingWhenShown = {true};
        picker.admob_interstitial = new InterstitialAd(picker) {
            @Override
            public boolean isLoaded() {
                return loaded.isLoaded();
            }

            @Override
            public void show() {
                finishingWhenShown[0] = picker.isFinishing();
                loaded.show();
            }
        };

        picker.findViewById(R.id.bt_done).performClick();
        assertFalse(finishingWhenShown[0]);
        // The real ad reports not loaded after it has been shown, which proves the delegation
        // reached it.
        assertFalse(loaded.isLoaded());
        assertTrue(picker.isFinishing());
    }
}
