// Stand-in for the Google Mobile Ads SDK (an ad service: not rebuilt, nothing is fetched):
// loadAd hands the app-install listener one plain placeholder ad at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;

public class AdLoader {
    private NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
    private AdListener adListener;

    /**
     * Fetches nothing, unlike the real SDK's network request: it at once hands the install
     * listener a placeholder ad.
     */
    public void loadAd(AdRequest request) {
        if (appInstallListener != null) {
            appInstallListener.onAppInstallAdLoaded(new NativeAppInstallAd("Placeholder ad",
                    "A stand-in ad: nothing was fetched.", "Install"));
            if (adListener != null) adListener.onAdLoaded();
        }
    }

    public static class Builder {
        private final AdLoader loader = new AdLoader();

        /**
         * Context and ad unit id are ignored here.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            loader.appInstallListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            loader.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return loader;
        }
    }
}
