// Stand-in for the Appnext SDK, which is not rebuilt here: it serves blank ads with no network.
package com.appnext.appnextsdk.API;

public class AppnextAd {
	private final String title;

	AppnextAd(String title) {
		this.title = title;
	}

	public String getAdTitle() {
		return title;
	}

	public String getImageURL() {
		return null;
	}
}
