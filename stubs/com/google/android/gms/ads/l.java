// Stand-in for the ad library's interstitial ad: no ad service can be had here, so a load
// makes it loaded at once, and show reports it opened and then closed.
package com.google.android.gms.ads;

import android.content.Context;

public class l {
	private String adUnitId;
	private c_2 listener;
	private boolean loaded;

	public l(Context context) {
	}

	public void f(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void d(c_2 listener) {
		this.listener = listener;
	}

	/** Loads an ad for the request. */
	public void c(e_2 request) {
		loaded = true;
	}

	/** Whether an ad is loaded. */
	public boolean b() {
		return loaded;
	}

	/** Shows the loaded ad: opened, then closed, and unloaded until the next load. */
	public void i() {
		if (!loaded) {
			return;
		}
		loaded = false;
		listener.X();
		listener.D();
	}
}
