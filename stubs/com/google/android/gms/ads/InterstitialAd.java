// Stand-in for the ad library's interstitial ad: no ad service can be had here, so a load
// makes it loaded at once, and show reports it opened and then closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** Loads an ad for the request. */
	public void loadAd(AdRequest request) {
		loaded = true;
	}

	/** Whether an ad is loaded. */
	public boolean isLoaded() {
		return loaded;
	}

	/** Shows the loaded ad: opened, then closed, and unloaded until the next load. */
	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		listener.onAdOpened();
		listener.onAdClosed();
	}
}
