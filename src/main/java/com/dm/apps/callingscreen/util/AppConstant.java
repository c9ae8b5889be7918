package com.dm.apps.callingscreen.util;

/**
 * Names of the app's own preferences file and of the keys stored in it.
 */
public class AppConstant {
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String SERVICE_ONOFF = "service_onoff";
    public static final String SELECTED_BG = "selected_bg";
}
