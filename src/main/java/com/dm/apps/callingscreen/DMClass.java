/*
 * Static helpers for an Android app: they open store pages and share links through ACTION_VIEW and
 * ACTION_SEND intents, show a rate-this-app confirm dialog, check connectivity, and format the
 * current date and time into public static fields. Each public entry point first stores its
 * Context argument in the shared static mContext, and RateApp hands off to
 * GotoAppStoreDialog_Rate_Us. Store URLs and the font path come from DMHelper's static fields.
 * GetCurrentDateTime has to run before current_date, current_time and the other date fields are
 * read, because it fills them as a side effect.
 */
package com.dm.apps.callingscreen;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DMClass {
	
	/**
	 * Overwritten by the constructor and by most helpers, so it holds whichever Context was passed
	 * last.
	 */
	private static Context mContext;
	/**
	 * Kept static so the button listeners can dismiss the dialog; each GotoAppStoreDialog_Rate_Us
	 * call replaces these references.
	 */
	static Dialog ad_conform_dialog;
	static Button btn_ad_yes, btn_ad_no;
	static TextView txt_ad_message, txt_ad_header;
	static String ad_header, ad_message;
	
	/**
	 * These date fields stay null until GetCurrentDateTime first runs.
	 */
	public static Date current_datetime;
	public static boolean is_online;
	public static String current_date_time, current_date, current_time,
			current_date_for_live;

	public static SimpleDateFormat df, sdf, sdt, sdf_for_live;
	
	public static Typeface font_type;
	
	public DMClass(Context context) {
		mContext = context;
	}

	public static void RateApp(Context mContext1) {
		try {
			mContext = mContext1;
			GotoAppStoreDialog_Rate_Us(mContext);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void GoToApp(Context mContext1,String strurl) {
		try {
			mContext = mContext1;
			
			// Trimmed so that stray leading or trailing spaces do not become part of the parsed
			// Uri.
			strurl = strurl.trim();
			Uri uri = Uri.parse(strurl);
			Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				mContext.startActivity(rateIntent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void ShareApp(Context mContext1) {
		try {
			mContext = mContext1;
			String Share_Title = mContext.getResources().getString(
					R.string.app_name)
					+ " :";
			// rate_url ends in a query key, so appending the running package's name gives that
			// app's store details link.
			String Share_URL = DMHelper.rate_url
					+ mContext.getPackageName();
			Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, Share_Title
					+ "\n" + Share_URL);
			// The chooser makes the user pick a target app on every share.
			mContext.startActivity(Intent.createChooser(sendIntent, "Share via"));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void MoreApps(Context mContext1) {
		try {
			mContext = mContext1;
			Intent myAppsIntent = new Intent(Intent.ACTION_VIEW);
			myAppsIntent.setData(Uri.parse(DMHelper.more_url));
			mContext.startActivity(myAppsIntent);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public static String GetCurrentDateTime() {
		try {
			Calendar c = Calendar.getInstance();
			System.out.println("Current time => " + c.getTime());

			df = new SimpleDateFormat("dd-MM-yyyy HH:mm aa");

			current_date_time = df.format(c.getTime());
			// Parsing the formatted text back gives current_datetime, which carries no seconds
			// because the pattern has none; the date, live and time strings below are all derived
			// from it.
			current_datetime = df.parse(current_date_time);

			sdf = new SimpleDateFormat("dd-MM-yyyy");
			sdf_for_live = new SimpleDateFormat("yyyyMMdd");
			sdt = new SimpleDateFormat("HH:mm aa");

			current_date = sdf.format(current_datetime);
			current_date_for_live = sdf_for_live.format(current_datetime);

			current_time = sdt.format(current_datetime);

			// This replaces the value from the line above with a 12-hour "hh" form read from a
			// fresh clock call.
			current_time = (String) DateFormat.format("hh:mm aaa",
					Calendar.getInstance().getTime());

		} catch (ParseException e) {
			e.printStackTrace();
		}
		// format has already run before the parse, so a ParseException still returns the new
		// date-time string.
		return current_date_time;
	}

	public static boolean isOnline(Context mContext1) {
	    ConnectivityManager cm = (ConnectivityManager) mContext1.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    // A network that is only connecting gives false, because isConnected must also hold; the
	    // result is also cached in is_online.
	    if (netInfo != null && netInfo.isConnectedOrConnecting() && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
			is_online = true;
	    } else {
	        is_online = false;
	    }
	    return is_online;
	}
	
	public static void GotoAppStoreDialog_Rate_Us(Context context) {

		// A new dialog is built on every call, with no reuse of any earlier one.
		ad_conform_dialog = new Dialog(context, R.style.TransparentBackground);
		ad_conform_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ad_conform_dialog.setContentView(R.layout.dialog_conform_general);

		btn_ad_yes = ad_conform_dialog
				.findViewById(R.id.dialog_conform_btn_yes);
		btn_ad_no = ad_conform_dialog
				.findViewById(R.id.dialog_conform_btn_no);

		txt_ad_header = ad_conform_dialog
				.findViewById(R.id.dialog_conform_txt_header);
		txt_ad_message = ad_conform_dialog
				.findViewById(R.id.dialog_conform_txt_message);

		// The font is loaded from assets on every call; RateApp's catch absorbs a failure here,
		// but a direct caller does not.
		Typeface typeface = Typeface.createFromAsset(context.getAssets(),
				DMHelper.roboto_font_path);
		
		btn_ad_yes.setTypeface(typeface);
		btn_ad_no.setTypeface(typeface);

		btn_ad_yes.setText("Rate Now.");
		btn_ad_no.setText("No, thanks.");

		txt_ad_header.setTypeface(typeface);
		txt_ad_message.setTypeface(typeface);

		ad_header = "Rate This App";
		ad_message = "We would be very happy if you could rate our application on Google Play."
				+ "\nThanks for your support!";

		txt_ad_header.setText(ad_header);
		txt_ad_message.setText(ad_message);

		btn_ad_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					Uri uri1 = Uri.parse(DMHelper.rate_url
							+ context.getPackageName());

					Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri1);
					// This inner catch keeps a missing store handler from skipping the dismiss
					// below.
					try {
						context.startActivity(rateIntent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
					ad_conform_dialog.dismiss();
				} catch (android.content.ActivityNotFoundException anfe) {
					ad_conform_dialog.dismiss();
				}
			}
		});

		btn_ad_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Declining only closes the dialog, with no other state change.
				ad_conform_dialog.dismiss();
			}
		});
		ad_conform_dialog.show();
	}
}
