// Stand-in for the ad library's ad listener: no ad service can be had here.
package com.google.android.gms.ads;

public abstract class c_2 {
	/** The ad was closed. */
	public void D() {
	}

	/** The ad was opened. */
	public void X() {
	}
}
