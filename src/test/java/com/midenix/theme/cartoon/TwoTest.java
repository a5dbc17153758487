/*
 * Drives Two under Robolectric and checks what it starts, shows, schedules and broadcasts, with
 * online or offline set through the shadow ConnectivityManager. Each test builds Two through start
 * and then reads the activities it launched, oldest first, through next. An online start launches
 * Enter, and that launch has to be read off before the one under test. Delayed steps are checked
 * by idling the main looper for exact durations, so the tests pin the delays they expect from Two.
 */
package com.midenix.theme.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appnext.ads.interstitial.Interstitial;
import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TwoTest {
	/**
	 * Package that tests install as the launcher; the theme broadcast's action is this name plus
	 * ".APPLY_THEME".
	 */
	static final String SOLO = "home.solo.launcher.free";
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Shadow of the main looper, used to run posted and delayed work only when a test asks.
	 */
	final ShadowLooper main = shadowOf(Looper.getMainLooper());

	/**
	 * Passing true changes nothing: the network keeps the test environment's default or whatever
	 * the test last set. Because setup runs create, start and resume, any onResume work has
	 * already run when this returns.
	 */
	Two start(boolean online) {
		if (!online) {
			shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		}
		return Robolectric.buildActivity(Two.class).setup().get();
	}

	/**
	 * Removes and returns the oldest activity start not yet read, or null once every start has
	 * been read.
	 */
	Intent next() {
		return shadowOf(app).getNextStartedActivity();
	}

	/**
	 * Makes the package manager report SOLO as installed, with SOLO.Home answering MAIN with the
	 * LAUNCHER category.
	 */
	void installLauncher() {
		PackageInfo info = new PackageInfo();
		info.packageName = SOLO;
		shadowOf(app.getPackageManager()).installPackage(info);
		ComponentName home = new ComponentName(SOLO, SOLO + ".Home");
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(home);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(home, filter);
	}

	/** Opens the store page the Rate button asks for, through Service_anim. */
	void assertRateOpensStore() {
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(Service_anim.class.getName(), service.getComponent().getClassName());
		assertTrue(service.getBooleanExtra("MENU_BUTTON", false));
		// Robolectric only records startService, so the service is run here; startCommand(0, 1)
		// passes flags 0 and start id 1, and the store page it opens becomes the next started
		// activity.
		Robolectric.buildService(Service_anim.class, service).create().startCommand(0, 1);
		assertEquals("market://details?id=" + app.getPackageName(), next().getDataString());
	}

	@Test
	public void startOnlineOpensEnterAndBanner() {
		Two two = start(true);
		// A height above zero shows that each button was laid out on screen, not merely present in
		// the layout.
		for (int id : new int[] {R.id.set_theme_go, R.id.rateBtn, R.id.more, R.id.bWallpapers}) {
			assertTrue(two.findViewById(id).getHeight() > 0);
		}
		assertEquals(Enter.class.getName(), next().getComponent().getClassName());
		View banner = ((LinearLayout) two.findViewById(R.id.fbBanner)).getChildAt(0);
		assertTrue(banner instanceof AdView);
		// Expected height is 50 dp in pixels at the screen's density: at density 1.5,
		// Math.round(75.0) gives 75.
		assertEquals(Math.round(50 * app.getResources().getDisplayMetrics().density), banner.getHeight());
	}

	@Test
	public void startOfflineShowsConnectToast() {
		start(false);
		assertEquals(app.getString(R.string.connect), ShadowToast.getTextOfLatestToast());
		// Offline there is no launch at all, so Enter stays closed.
		assertNull(next());
		// A network that is known but not connected counts as offline too.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo
				.newInstance(NetworkInfo.DetailedState.DISCONNECTED, 1, 0, true, NetworkInfo.State.DISCONNECTED));
		Robolectric.buildActivity(Two.class).setup();
		assertNull(next());
	}

	@Test
	public void firstStartSchedulesReminderOnceAndItOpensMainScreen() throws Exception {
		long before = System.currentTimeMillis();
		start(false);
		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// The alarm must fall 10 to 11 minutes after start: 600000 ms is 10 minutes, and the extra
		// 60000 ms leaves room for the time start itself takes.
		assertTrue(alarm.triggerAtTime - before >= 600000 && alarm.triggerAtTime - before < 660000);
		Robolectric.buildActivity(Two.class).setup();
		// getNextScheduledAlarm removed the first alarm, so null here means the second start
		// scheduled nothing.
		assertNull(alarms.getNextScheduledAlarm());

		// Sending the alarm's PendingIntent and idling delivers its broadcast, which must post a
		// notification whose tap opens Two.
		alarm.operation.send();
		main.idle();
		Notification notification = shadowOf(app.getSystemService(NotificationManager.class))
				.getAllNotifications().get(0);
		assertEquals(Two.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void setThemeAppliesItThroughTheLauncher() {
		installLauncher();
		for (boolean online : new boolean[] {false, true}) {
			Two two = start(online);
			// Reads off any Enter launch from an online start; it returns null when there is none.
			next();
			// Set true first so that the click is seen clearing it.
			app.getSharedPreferences("theme", 0).edit().putBoolean("apply_current_theme", true).commit();
			two.findViewById(R.id.set_theme_go).performClick();
			assertFalse(app.getSharedPreferences("theme", 0).getBoolean("apply_current_theme", true));
			assertEquals(SOLO, next().getComponent().getPackageName());
			// Cleared so that only the broadcasts sent after the click are counted.
			shadowOf(app).clearBroadcastIntents();
			// At 499 ms nothing has been sent and at 500 ms the broadcast goes out; Two finishes
			// 500 ms after that, at 1000 ms.
			main.idleFor(Duration.ofMillis(499));
			assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
			main.idleFor(Duration.ofMillis(1));
			Intent applied = shadowOf(app).getBroadcastIntents().get(0);
			assertEquals(SOLO + ".APPLY_THEME", applied.getAction());
			assertEquals(app.getPackageName(), applied.getStringExtra("EXTRA_PACKAGENAME"));
			assertEquals(app.getString(R.string.app_name), applied.getStringExtra("EXTRA_THEMENAME"));
			assertFalse(two.isFinishing());
			main.idleFor(Duration.ofMillis(500));
			assertTrue(two.isFinishing());
		}
	}

	@Test
	public void setThemeBringsARunningLauncherToFrontAtTheEnd() {
		installLauncher();
		ActivityManager.RunningAppProcessInfo solo = new ActivityManager.RunningAppProcessInfo();
		solo.pkgList = new String[] {SOLO};
		shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(solo));
		// With SOLO among the running processes, the click launches nothing for 999 ms and brings
		// SOLO up at exactly 1000 ms.
		start(false).findViewById(R.id.set_theme_go).performClick();
		main.idleFor(Duration.ofMillis(999));
		assertNull(next());
		main.idleFor(Duration.ofMillis(1));
		assertEquals(SOLO, next().getComponent().getPackageName());
	}

	@Test
	public void setThemeWithoutLauncherOffersItInTheStore() {
		// With no launcher installed, the click shows a dialog offering SOLO on its store page.
		start(false).findViewById(R.id.set_theme_go).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.popuptitle), shadowOf(dialog).getTitle());
		assertEquals(app.getString(R.string.popupcontent), shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog's button handler runs through the main looper, so the store intent is only
		// started after idling.
		main.idle();
		Intent store = next();
		assertEquals("market://details?id=" + SOLO, store.getDataString());
		assertEquals("com.android.vending", store.getPackage());
	}

	@Test
	public void rateButtonOpensStorePage() {
		start(false).findViewById(R.id.rateBtn).performClick();
		assertRateOpensStore();
	}

	@Test
	public void moreButtonOpensPublisherSearchOnlineAndOffline() {
		for (boolean online : new boolean[] {true, false}) {
			Two two = start(online);
			// Empty body: each call reads off one start until none are left, so the next read is
			// the More click's.
			while (next() != null) {
			}
			two.findViewById(R.id.more).performClick();
			assertEquals("market://search?q=pub:Sample Publisher", next().getDataString());
		}
	}

	@Test
	public void backOnlineOpensRateAndFinishes() {
		Two two = start(true);
		next();
		two.onBackPressed();
		assertEquals(Rate.class.getName(), next().getComponent().getClassName());
		assertTrue(two.isFinishing());
		// An ad that fails to load finishes it too, without Rate.
		two = start(true);
		next();
		// The next loadAd call, whichever screen makes it, reports this error and then clears the
		// field.
		Interstitial.nextError = "No Ads";
		two.onBackPressed();
		assertNull(next());
		assertTrue(two.isFinishing());
	}

	@Test
	public void backOfflineJustFinishes() {
		Two two = start(false);
		two.onBackPressed();
		assertNull(next());
		assertTrue(two.isFinishing());
	}

	@Test
	public void resumeOnlineKeepsAdsAndClearsFailedIcons() {
		// Runs AsyncTasks inline, so any icon downloads finish within start and idle.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// A non-null icon in slot 0 must come out null, because the served ads have no image URL
		// to download.
		Singleton.ad_icon[0] = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		start(true);
		main.idle();
		// Three ads are requested, and they are titled Ad 1 to Ad 3 in order.
		assertEquals(Arrays.asList("Ad 1", "Ad 2", "Ad 3"), Arrays.asList(Singleton.app_name));
		assertEquals("Ad 3", Singleton.api[2].getAdTitle());
		assertNull(Singleton.ad_icon[0]);
	}

	@Test
	public void enterButtonClosesIt() {
		Enter enter = Robolectric.buildActivity(Enter.class).setup().get();
		enter.findViewById(R.id.enter).performClick();
		assertTrue(enter.isFinishing());
	}

	@Test
	public void rateListsPreloadedAdsAndItsButtonOpensStore() {
		start(true);
		// Changed after Two's load: Rate must skip the empty slot 1 and show an icon only for slot
		// 2.
		Singleton.api[1] = null;
		Singleton.ad_icon[2] = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		Rate rate = Robolectric.buildActivity(Rate.class).setup().get();
		LinearLayout ads = rate.findViewById(R.id.ads);
		// The layout holds two views of its own before the added rows, so the rows start at index
		// 2; with slot 1 skipped, that gives four children in all.
		TextView first = (TextView) ads.getChildAt(2);
		TextView third = (TextView) ads.getChildAt(3);
		assertEquals(4, ads.getChildCount());
		assertEquals("Ad 1", first.getText().toString());
		assertNull(first.getCompoundDrawables()[0]);
		assertEquals("Ad 3", third.getText().toString());
		assertTrue(third.getCompoundDrawables()[0] != null);
		rate.findViewById(R.id.rateBtn).performClick();
		assertRateOpensStore();
	}
}
