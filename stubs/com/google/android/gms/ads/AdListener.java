// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: it serves blank ads with no network.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
