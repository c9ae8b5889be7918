// Stand-in for the ad SDK's AdMob adapter (an ad service: not rebuilt). The app only names the
// class to key its network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
