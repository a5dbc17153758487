// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: it serves blank ads with no network.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
