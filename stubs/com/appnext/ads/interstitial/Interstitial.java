// Stand-in for the Appnext SDK, which is not rebuilt here: it serves blank ads with no network.
package com.appnext.ads.interstitial;

import android.content.Context;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

public class Interstitial {
	private OnAdLoaded loaded;
	private OnAdClosed closed;

	public Interstitial(Context context, String placementId, InterstitialConfig config) {
	}

	public void setOnAdLoadedCallback(OnAdLoaded callback) {
		loaded = callback;
	}

	public void setOnAdClickedCallback(OnAdClicked callback) {
	}

	public void setOnAdClosedCallback(OnAdClosed callback) {
		closed = callback;
	}

	public void setOnAdErrorCallback(OnAdError callback) {
	}

	public void loadAd() {
		if (loaded != null) loaded.adLoaded();
	}

	public void showAd() {
		if (closed != null) closed.onAdClosed();
	}
}
