package com.midenix.theme.cartoon;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

/**
 * Started with MENU_BUTTON true by the Rate buttons: opens this app's store page, then stops.
 */
public class Service_anim extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && intent.getBooleanExtra("MENU_BUTTON", false)) {
			Intent market = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + getPackageName()));
			market.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(market);
		}
		stopSelf();
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
