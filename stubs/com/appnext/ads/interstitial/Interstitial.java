// Stand-in for the Appnext SDK, which is not rebuilt here: it serves blank ads with no network.
package com.appnext.ads.interstitial;

import android.content.Context;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

public class Interstitial {
	/** Set only by a test: the next loadAd reports this error instead of a blank ad. */
	public static String nextError;
	private OnAdLoaded loaded;
	private OnAdClosed closed;
	private OnAdError error;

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
		error = callback;
	}

	public void loadAd() {
		if (nextError != null && error != null) error.adError(nextError);
		else if (loaded != null) loaded.adLoaded();
		nextError = null;
	}

	public void showAd() {
		if (closed != null) closed.onAdClosed();
	}
}
