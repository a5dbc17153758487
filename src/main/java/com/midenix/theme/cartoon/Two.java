/*
 * Acts as the theme's main screen: it shows ads, offers buttons to apply the theme, rate, search
 * the store and open the wallpaper picker, and arms a one-time notification alarm. The apply
 * button either shows a preloaded Google interstitial, whose close handler finishes the step, or
 * goes straight to apply() when the target launcher package is installed, or to get() when it is
 * not. apply() clears a stored flag, makes sure the launcher is running, then sends it a broadcast
 * and finishes on timed delays. Appnext native ads requested in onResume fill Singleton's arrays
 * with ads, titles and downloaded icons.
 */
package com.midenix.theme.cartoon;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.appnext.appnextsdk.API.AppnextAdRequest;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.plus.PlusOneButton;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Two extends Activity implements View.OnClickListener {

	String buton_set_theme_go = "1";
	String buton_more = "2";
	String buton_rate = "3";
	String finish = "4";
	String wallp = "5";
	/**
	 * Pending action tag. An online More tap sets it to buton_more's value, and it is reset to
	 * empty when the Google interstitial closes, in get(), and on the offline theme path.
	 */
	String todo = "";
	private PlusOneButton mPlusOneButton;
	private CustomAlertDialog mDialog;
	private InterstitialAd interstitial;
    
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
			"yyyy/MM/dd HH:mm:ss", Locale.getDefault());
	/**
	 * Shared by all instances. The static block fills it once, at class load, with the clock-tick,
	 * time-zone-change and time-change actions.
	 */
	private static IntentFilter s_intentFilter = new IntentFilter();

	static {
		s_intentFilter.addAction(Intent.ACTION_TIME_TICK);
		s_intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		s_intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
	}

	private String mThemeName;
	LinearLayout ll;
	Calendar today = Calendar.getInstance();
	SharedPreferences prefs;
	/**
	 * Each button handler replaces this with a fresh map whose "internet" entry is "true" or
	 * "false", from the connectivity check at click time.
	 */
	Map dimensions = new HashMap();
	private AdView adView;

	/**
	 * Fetches one ad icon over HTTP off the main thread; position is the slot in Singleton.ad_icon
	 * that onPostExecute fills on the main thread.
	 */
	private class download_icon extends AsyncTask<String, Void, Bitmap> {
		int position = 0;

		public download_icon(int pos) {
			position = pos;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			String imageHttpAddress = params[0];
			Bitmap imageBitmap = null;

			try (InputStream in = new URL(imageHttpAddress).openStream()) {
				imageBitmap = BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				// Any failure is logged and leaves the bitmap null, so null is what gets written
				// into the slot.
				e.printStackTrace();
			}

			return imageBitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			Singleton.ad_icon[position] = result;
		}

	}

	/**
	 * Requests the first Google interstitial for the apply button; the listener continues the
	 * theme flow when the ad closes.
	 */
	private void inst() {
		interstitial = new InterstitialAd(Two.this);
		interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener() {
			  public void onAdLoaded() {            
			  
			    super.onAdLoaded();
			   }
			  

			  @Override
			  public void onAdClosed()
			  {
			   super.onAdClosed();
			   todo = "";
			   
			   // Requests a new ad so the next tap can show one, then runs the theme step that
			   // onClick deferred: apply() if the launcher package exists, get() otherwise.
			   AdRequest adRequest = new AdRequest.Builder().build();
			   interstitial.loadAd(adRequest);
			   if (isPackageInstalled("home.solo.launcher.free")) {
					apply();
			   } else {
					get();
				}

			  }

			     
			  @Override
			  public void onAdFailedToLoad(int errorCode) {
			   super.onAdFailedToLoad(errorCode);
			  }
			 });	
	}
	
	private boolean appnext_error = false;
	/**
	 * Adds a 50-dp Facebook banner to the fbBanner container and starts loading it; adView is kept
	 * so onDestroy can release it.
	 */
	private void fbb() {
		adView = new AdView(this, "YOUR_FACEBOOK_PLACEMENT_ID",
				AdSize.BANNER_HEIGHT_50);
		LinearLayout ll = (LinearLayout) findViewById(R.id.fbBanner);
		ll.addView(adView);
		adView.loadAd();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);
		mThemeName = getString(R.string.app_name);
		ll = (LinearLayout) findViewById(R.id.ll);

		// Ads are set up only when online: Enter is started, an Appnext interstitial is loaded,
		// and inst() and fbb() run. Offline, interstitial and adView therefore stay null.
		boolean internet = checkForInternetConnection(this);

		if (internet) {
			Intent i = new Intent(Two.this,Enter.class);
			startActivity(i);
			InterstitialConfig interstitialConfig = new InterstitialConfig();
			interstitialConfig.setBackButtonCanClose(true);
			Interstitial interstitial = new Interstitial(Two.this, "YOUR_APPNEXT_PLACEMENT_ID", interstitialConfig);

			//SET CALLBACKS!
			interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
				@Override
				public void adLoaded() {
					

				}
			});

			interstitial.setOnAdClickedCallback(new OnAdClicked() {
				@Override
				public void adClicked() {
				}
			});

			interstitial.setOnAdClosedCallback(new OnAdClosed() {
				@Override
				public void onAdClosed() {

				}
			});

			interstitial.setOnAdErrorCallback(new OnAdError() {
				@Override
				public void adError(String error) {

				}
			});

			//LOAD AD
			interstitial.loadAd();
			
			inst();
			fbb();
		} else {
			Toast.makeText(getApplicationContext(), getString(R.string.connect),
					Toast.LENGTH_LONG).show();
		}

		prefs = getSharedPreferences("PREFS", Context.MODE_PRIVATE);

		// PlusOne button
		mPlusOneButton = (PlusOneButton) findViewById(R.id.plus_one_button);

		
		OnClickListen();

		// One-shot scheduling: the NOTIF flag is set right after the alarm is armed, so later
		// launches skip this block unless those preferences are cleared.
		SharedPreferences prefs_schedule = getSharedPreferences("NOTIF", Context.MODE_PRIVATE);
		boolean restored = prefs_schedule.getBoolean("NOTIF_ACTIVATED", false);
		if (!restored) {
			Intent intent = new Intent(this, NS.class);
			// FLAG_UPDATE_CURRENT reuses a matching pending intent for NS and replaces its extras
			// instead of creating a second one.
			PendingIntent pending = PendingIntent.getBroadcast(this, 192837,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarms = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			// 10 minutes from now
			long currentTime = System.currentTimeMillis();
			// 1000 ms × 60 × 10 = 600,000 ms. RTC_WAKEUP fires NS's broadcast at that wall-clock
			// time, even if the device is asleep.
			long tenMinutes = 1000 * 60 * 10;
			alarms.set(AlarmManager.RTC_WAKEUP, currentTime + tenMinutes,
					pending);

			SharedPreferences.Editor editor = prefs_schedule.edit();
			editor.putBoolean("NOTIF_ACTIVATED", true);
			editor.commit();
		}

		// api is created here, before onResume first runs, so the loadAds call there has an
		// instance.
		api = new AppnextAPI(this, "YOUR_APPNEXT_API_PLACEMENT_ID");
		api.setAdListener(new AppnextAPI.AppnextAdListener() {
			public void onAdsLoaded(ArrayList<AppnextAd> ads)
			{
				
				// Ad number cn fills slot cn of Singleton.api and Singleton.app_name at once,
				// while its icon arrives later through download_icon.
				for(int cn=0;cn<ads.size();cn++){
					Singleton.api[cn] = ads.get(cn);
					String icon_URL = ads.get(cn).getImageURL();
					Singleton.app_name[cn] = ads.get(cn).getAdTitle();
					new download_icon(cn).execute(icon_URL);
					Singleton.api_ = api;
				}
			}
			
			public void onError(String error){
				Log.d("ERRRROR", error);
			}
		});

	}
 
	AppnextAPI api;
	public void OnClickListen() {
		Button button = (Button) findViewById(R.id.set_theme_go);
		button.setOnClickListener(this);

		Button rateapp = (Button) findViewById(R.id.rateBtn);
		rateapp.setOnClickListener(this);

		Button more = (Button) findViewById(R.id.more);
		more.setOnClickListener(this);
		
		Button bWallpapers = (Button) findViewById(R.id.bWallpapers);
		bWallpapers.setOnClickListener(this);

		
	}

	@Override
	public void onBackPressed() {
		// Online, this activity stays open until the Appnext ad has loaded and been closed; only
		// then do Rate and finish() follow. Offline, or if the ad fails, it finishes at once.
		boolean internet = checkForInternetConnection(this);
		if(internet){
			InterstitialConfig interstitialConfig = new InterstitialConfig();
			interstitialConfig.setBackButtonCanClose(true);
			// A fresh Appnext interstitial is built on each back press and shown only from
			// adLoaded, so the screen stays until the ad arrives or errors.
			Interstitial interstitial_B = new Interstitial(Two.this, "YOUR_APPNEXT_PLACEMENT_ID", interstitialConfig);

			//SET CALLBACKS!
			interstitial_B.setOnAdLoadedCallback(new OnAdLoaded() {
				@Override
				public void adLoaded() {

					interstitial_B.showAd();

				}
			});

			interstitial_B.setOnAdClickedCallback(new OnAdClicked() {
				@Override
				public void adClicked() {
				}
			});

			interstitial_B.setOnAdClosedCallback(new OnAdClosed() {
				@Override
				public void onAdClosed() {
					// Rate is started before finish(), so it opens as this screen closes.
					Two.this.startActivity(new Intent(Two.this, Rate.class));
					finish();
				}
			});

			interstitial_B.setOnAdErrorCallback(new OnAdError() {
				@Override
				public void adError(String error) {
					finish();
				}
			});
			interstitial_B.loadAd();
		}else{
			finish();
		}
	}

	@Override
	public void onClick(View src) {
		switch (src.getId()) {
		// Apply button: a loaded Google interstitial is shown, and the theme step is left to its
		// onAdClosed. If no ad is loaded, or the device is offline, the theme step runs at once.
		case R.id.set_theme_go:
		
		dimensions = new HashMap();
			boolean internet = checkForInternetConnection(this);
			dimensions.put("internet", String.valueOf(internet));
			if (internet) {
				// the interstitial only exists if the device was online in onCreate
				if (interstitial != null && interstitial.isLoaded()) {
					interstitial.show();
				} else {
					// apply() relies on the launcher package receiving its broadcast; without that
					// package, get() offers its store page instead.
					if (isPackageInstalled("home.solo.launcher.free")) {
						apply();
					} else {
						get();
					}
				}
			} else {

				todo = "";
				if (isPackageInstalled("home.solo.launcher.free")) {
					apply();
				} else {
					get();
				}
			}

			break;

		case R.id.rateBtn:
		
		dimensions = new HashMap();
			boolean internet_checkrate = checkForInternetConnection(this);
			dimensions.put("internet", String.valueOf(internet_checkrate));
			// This button only starts Service_anim with MENU_BUTTON set to true.
			Intent myIntent = new Intent(Two.this, Service_anim.class);
			myIntent.putExtra("MENU_BUTTON", true);
			startService(myIntent);
			break;

		case R.id.more:
			dimensions = new HashMap();
			boolean internet_checkmore = checkForInternetConnection(this);
			dimensions.put("internet", String.valueOf(internet_checkmore));
			if (internet_checkmore) {
				todo = buton_more;

			}
			// Opens a publisher search through the market: URI scheme, whether or not the device
			// is online.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://search?q=pub:Sample Publisher")));

			break;
			
		case R.id.bWallpapers:
			
		    startActivity(new Intent(Two.this,wallp.class));
			
		default:
			break;
		}
	}

	/**
	 * True only when an active network exists and reports both available and connected.
	 * Short-circuiting returns false at the first failing check, for example at once when there is
	 * no active network.
	 */
	public static boolean checkForInternetConnection(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);

		return connectivityManager.getActiveNetworkInfo() != null
				&& connectivityManager.getActiveNetworkInfo().isAvailable()
				&& connectivityManager.getActiveNetworkInfo().isConnected();
	}

	/**
	 * Timeline for a call at t=0 ms: the launcher is started if it was not running. At 500 ms the
	 * apply broadcast goes out. At 1000 ms the launcher is started again if it had already been
	 * running, and this activity finishes.
	 */
	private void apply() {
		inactiveApplyThemeFlag(this);
		// Sampled before startSoloLauncher so the 1000 ms step knows whether the launcher was
		// already up; it is final so the runnable can read it.
		final boolean isSoloRunning = isSoloLauncherRunning(this);
		if (!isSoloRunning) {
			startSoloLauncher(this);
		}
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				sendApplyThemeBroadcast(Two.this, getPackageName(), mThemeName);
			}
		}, 500);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isSoloRunning) {
					startSoloLauncher(Two.this);
				}
				finish();
			}
		}, 1000);
	}

	/**
	 * Stores false under apply_current_theme in this app's "theme" preferences; commit() writes it
	 * before apply() continues.
	 */
	public static void inactiveApplyThemeFlag(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("theme",
				Context.MODE_PRIVATE);
		preferences.edit().putBoolean("apply_current_theme", false)
				.commit();
	}

	/**
	 * Scans the package list of every running process returned here for the launcher package, and
	 * returns true on the first match.
	 */
	public static boolean isSoloLauncherRunning(Context context) {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = manager
				.getRunningAppProcesses();

		for (ActivityManager.RunningAppProcessInfo prInfo : processes) {
			String[] packages = prInfo.pkgList;
			for (String pname : packages) {
				if (pname.equals("home.solo.launcher.free"))

					return true;
			}
		}
		return false;
	}

	public static void sendApplyThemeBroadcast(Context context,
			String packageName, String themeName) {
		Intent intent = new Intent("home.solo.launcher.free.APPLY_THEME");
		intent.putExtra("EXTRA_PACKAGENAME", packageName);
		intent.putExtra("EXTRA_THEMENAME", themeName);
		context.sendBroadcast(intent);
	}

	/**
	 * Returns false instead of throwing: any Throwable from looking up or starting the launch
	 * intent is swallowed.
	 */
	public static boolean startSoloLauncher(Context context) {
		boolean result = false;
		try {
			PackageManager packageManager = context.getPackageManager();
			Intent mainIntent = packageManager
					.getLaunchIntentForPackage("home.solo.launcher.free");
			context.startActivity(mainIntent);
			result = true;
		} catch (Throwable err) {
		}
		return result;
	}

	/**
	 * createPackageContext throws NameNotFoundException for an unknown package, which maps to
	 * false; otherwise the package counts as installed.
	 */
	public boolean isPackageInstalled(String packagename) {
		try {
			createPackageContext(packagename, Context.CONTEXT_IGNORE_SECURITY);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return true;
	}

	/**
	 * The positive button opens the launcher's store details page, pinned to the Play Store app
	 * and started in a new task. If that cannot be started, the exception is logged and nothing
	 * opens.
	 */
	private void get() {
		todo = "";
		mDialog = new CustomAlertDialog(Two.this);
		mDialog.setTitle(R.string.popuptitle);
		mDialog.setMessage(getResources().getString(R.string.popupcontent));
		mDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources()
				.getString(R.string.popupok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=home.solo.launcher.free"));
				intent.setPackage("com.android.vending");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					startActivity(intent);
				} catch (Exception err) {
					err.printStackTrace();
				}
			}
		});
		mDialog.show();
	}

	class CustomAlertDialog extends AlertDialog {

		public CustomAlertDialog(Context context) {
			super(context);
		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Runs after onCreate and on every return to this screen. When online, it initializes the +1
	 * button and requests three Appnext native ads, whose listener refills the Singleton slots.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Log.d("RESUME","RESUME Two");
		boolean internet = checkForInternetConnection(this);
		if (internet) {
			PlusOneButton mPlusOneButton = (PlusOneButton) findViewById(R.id.plus_one_button);
			mPlusOneButton.initialize("https://market.android.com/details?id="
					+ getPackageName(), 9000);
			api.loadAds(new AppnextAdRequest().setCount(3));
		}
	}
	
	/**
	 * adView is non-null only if fbb() ran, which happens only when onCreate saw a connection.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != adView) {
			adView.destroy();
		}
		
	}
}
