// Stand-in for the ad library's banner size: no ad service can be had here.
package com.google.android.gms.ads;

import android.content.Context;

public class f {
	private final int widthDp, heightDp;

	private f(int widthDp, int heightDp) {
		this.widthDp = widthDp;
		this.heightDp = heightDp;
	}

	/** A banner as wide as widthDp, with the usual banner height for that width. */
	public static f a(Context context, int widthDp) {
		return new f(widthDp, widthDp < 468 ? 50 : widthDp < 728 ? 60 : 90);
	}

	/** The height in dp. */
	public int b() {
		return heightDp;
	}
}
