package com.midenix.theme.cartoon;

import android.graphics.Bitmap;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;

/**
 * What Two keeps of the Appnext ads it preloads, for Rate to show after Two has finished. Slot n of
 * each array belongs to ad n; onResume asks for 3 ads.
 */
public class Singleton {
	public static AppnextAd[] api = new AppnextAd[3];
	public static String[] app_name = new String[3];
	public static Bitmap[] ad_icon = new Bitmap[3];
	public static AppnextAPI api_;
}
