// Stand-in for the Appnext SDK, which is not rebuilt here: it serves blank ads with no network.
package com.appnext.core.callbacks;

public interface OnAdLoaded {
	void adLoaded();
}
