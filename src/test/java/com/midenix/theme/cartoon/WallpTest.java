/*
 * Opens the wallp screen as a user would, by clicking bWallpapers on Two and picking the wallp
 * start out of those Two made, then checks setting the wallpaper, wrapping flings and back. Flings
 * go straight to a new MyGestureDetector as synthetic move events instead of through touch
 * dispatch.
 */
package com.midenix.theme.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;

import com.appnext.ads.interstitial.Interstitial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpTest {
	final Application app = RuntimeEnvironment.getApplication();

	wallp open() {
		Two two = Robolectric.buildActivity(Two.class).setup().get();
		two.findViewById(R.id.bWallpapers).performClick();
		Intent started;
		// Skips earlier starts such as Enter; if no wallp start is queued, getNextStartedActivity
		// returns null and the loop throws.
		do {
			started = shadowOf(app).getNextStartedActivity();
		} while (!started.getComponent().getClassName().equals(wallp.class.getName()));
		// Relaunching with the captured intent keeps any extras Two put in it.
		return Robolectric.buildActivity(wallp.class, started).setup().get();
	}

	static MotionEvent at(float x, float y) {
		// Only x and y matter to onFling here; down time, event time and meta state are all 0.
		return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0);
	}

	@Test
	public void setWallpaperAppliesTheSelectedPage() {
		wallp screen = open();
		assertEquals(4, screen.mPager.getAdapter().getCount());
		assertTrue(screen.mPager.getHeight() > 0 && screen.findViewById(R.id.btn_setwallpaper).getHeight() > 0);
		screen.mPager.setCurrentItem(2);
		// Idling lets the pager settle on page 2 before the click, so the third drawable is what
		// gets applied.
		shadowOf(Looper.getMainLooper()).idle();
		screen.findViewById(R.id.btn_setwallpaper).performClick();
		int pixel = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0);
		assertEquals(Color.rgb(40, 80, 220), pixel);
		assertEquals(app.getString(R.string.wallpmsg), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void flingsPastEitherEndWrapAround() {
		wallp screen = open();
		wallp.MyGestureDetector flings = screen.new MyGestureDetector();
		screen.mPager.setCurrentItem(3);
		// A 200 px leftward fling with 300 px of vertical travel is ignored and returns false,
		// even from the last page.
		assertFalse(flings.onFling(at(300, 100), at(100, 400), -1000, 0));
		assertEquals(3, screen.mPager.getCurrentItem());
		// A flat 200 px leftward fling from the last page wraps to page 0, and a rightward one
		// from page 0 wraps back to 3.
		assertTrue(flings.onFling(at(300, 100), at(100, 100), -1000, 0));
		assertEquals(0, screen.mPager.getCurrentItem());
		assertTrue(flings.onFling(at(100, 100), at(300, 100), 1000, 0));
		assertEquals(3, screen.mPager.getCurrentItem());
		screen.mPager.setCurrentItem(1);
		// From a middle page the fling returns false and the page stays at 1, so only the two ends
		// are handled here.
		assertFalse(flings.onFling(at(100, 100), at(300, 100), 1000, 0));
		assertEquals(1, screen.mPager.getCurrentItem());
	}

	@Test
	public void backFinishesOnlineAndOffline() {
		wallp screen = open();
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
		screen = open();
		Interstitial.nextError = "No Ads";
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
		// Offline from here on, so the last screen is built directly without going through Two.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		screen = Robolectric.buildActivity(wallp.class).setup().get();
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
	}
}
