// Stand-in for the Appnext SDK, which is not rebuilt here: it serves blank ads with no network.
package com.appnext.appnextsdk.API;

public class AppnextAdRequest {
	int count = 1;

	public AppnextAdRequest setCount(int count) {
		this.count = count;
		return this;
	}
}
