// Stand-in for the ad library's ad listener: no ad service can be had here.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}

	public void onAdOpened() {
	}
}
