// Stand-in for the ad library's banner view: no ad service can be had here. Once loaded it
// shows a plain band of the banner's height with the word "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class h extends TextView {
	private String adUnitId;
	private f adSize;

	public h(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(f adSize) {
		this.adSize = adSize;
	}

	/** Loads the banner for the request. */
	public void b(e_2 request) {
		setMinHeight((int) (adSize.b() * getResources().getDisplayMetrics().density));
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
		setText("Ad");
	}
}
