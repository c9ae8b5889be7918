/*
 * Application subclass that initialises FastSave with the application context at startup and holds
 * the static store URLs and font asset names that DMClass reads.
 */
package com.dm.apps.callingscreen;

import android.app.Application;

import com.appizona.yehiahd.fastsave.FastSave;

public class DMHelper extends Application {

	public static String rate_url = "https://play.google.com/store/apps/details?id=",
			more_url = "https://play.google.com/store/apps/developer?id=Sample+Developer",
			font_path = "Aller_Rg.ttf", roboto_font_path = "Roboto-Regular.ttf";

	@Override
	public void onCreate() {
		super.onCreate();
		FastSave.init(getApplicationContext());
	}
}
