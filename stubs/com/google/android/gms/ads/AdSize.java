// Stand-in for the ad library's banner size: no ad service can be had here.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
	private final int widthDp, heightDp;

	private AdSize(int widthDp, int heightDp) {
		this.widthDp = widthDp;
		this.heightDp = heightDp;
	}

	/** A banner as wide as widthDp, with the usual banner height for that width. */
	public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
		return new AdSize(widthDp, widthDp < 468 ? 50 : widthDp < 728 ? 60 : 90);
	}

	/** The height in dp. */
	public int getHeight() {
		return heightDp;
	}
}
