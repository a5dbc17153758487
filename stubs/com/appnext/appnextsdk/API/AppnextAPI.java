// Stand-in for the Appnext SDK, which is not rebuilt here: it serves blank ads with no network.
package com.appnext.appnextsdk.API;

import android.content.Context;

import java.util.ArrayList;

public class AppnextAPI {
	public interface AppnextAdListener {
		void onAdsLoaded(ArrayList<AppnextAd> ads);

		void onError(String error);
	}

	private AppnextAdListener listener;

	public AppnextAPI(Context context, String placementId) {
	}

	public void setAdListener(AppnextAdListener listener) {
		this.listener = listener;
	}

	public void loadAds(AppnextAdRequest request) {
		ArrayList<AppnextAd> ads = new ArrayList<AppnextAd>();
		for (int i = 1; i <= request.count; i++) ads.add(new AppnextAd("Ad " + i));
		if (listener != null) listener.onAdsLoaded(ads);
	}

	public void adClicked(AppnextAd ad) {
	}
}
