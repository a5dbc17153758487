// Stand-in for the Appnext SDK, which is not rebuilt here: it serves blank ads with no network.
package com.appnext.ads.interstitial;

public class InterstitialConfig {
	public void setBackButtonCanClose(boolean canClose) {
	}
}
