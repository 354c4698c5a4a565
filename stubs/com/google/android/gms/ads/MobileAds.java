// Stand-in for the ad library's start-up entry point: no ad service can be had here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	/** The app id given at start-up; the stand-in only keeps it. */
	public static String appId;

	public static void initialize(Context context, String appId) {
		MobileAds.appId = appId;
	}
}
