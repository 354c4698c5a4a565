// Stand-in for the ad library's ad request and its builder: no ad service can be had here.
package com.google.android.gms.ads;

public class e_2 {
	public final boolean flag;

	private e_2(boolean flag) {
		this.flag = flag;
	}

	public static class a_2 {
		private boolean flag;

		public a_2 i(boolean flag) {
			this.flag = flag;
			return this;
		}

		public e_2 d() {
			return new e_2(flag);
		}
	}
}
