package com.dm.apps.callingscreen;

/**
 * Ad unit ids. These are AdMob's public test ids, which always serve test ads.
 */
public class eu_consent_Helper {
    public static String ad_mob_native_ad_id = "ca-app-pub-3940256099942544/2247696110",
            admob_interstial_ad_id = "ca-app-pub-3940256099942544/1033173712";
}
