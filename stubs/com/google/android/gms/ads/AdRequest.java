// Stand-in for the ad library's ad request and its builder: no ad service can be had here.
package com.google.android.gms.ads;

public class AdRequest {
	public final boolean childDirected;

	private AdRequest(boolean childDirected) {
		this.childDirected = childDirected;
	}

	public static class Builder {
		private boolean childDirected;

		public Builder tagForChildDirectedTreatment(boolean childDirected) {
			this.childDirected = childDirected;
			return this;
		}

		public AdRequest build() {
			return new AdRequest(childDirected);
		}
	}
}
