/*
 * Lets the user page through bundled wallpapers and set the one on screen as the device wallpaper,
 * with ads around it. The indicator's page-change listener keeps selected_wallp_position in step
 * with the pager, and the set button passes that index to selectWallpaper. A gesture detector
 * attached to the pager turns a swipe past either end into a jump to the other end. On back, when
 * online, an Appnext interstitial is loaded and shown, and the activity finishes only after it
 * closes or fails.
 */
package com.midenix.theme.cartoon;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.plus.PlusOneButton;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.IOException;
import java.io.InputStream;

public class wallp extends FragmentActivity{
	
	
    private GestureDetector gestureDetector;
    View.OnTouchListener gestureListener;
    ViewPager mPager;
    CirclePageIndicator mIndicator;
	TestFragmentAdapter mAdapter;
	int selected_wallp_position=0;
    private boolean doubleBackToExitPressedOnce=false;
    private AdView adView;
	 
	/**
	 * Drawable ids indexed by selected_wallp_position. An index outside 0 to 3 throws
	 * ArrayIndexOutOfBoundsException, which selectWallpaper's IOException handler does not catch.
	 */
	int[] wallpapere={
			R.drawable.default_wallpaper,
			R.drawable.default_wallpaper_2,
			R.drawable.default_wallpaper_3,
			R.drawable.default_wallpaper_4
			};
	 
    /**
     * Same test as Two.checkForInternetConnection: true only with an active network that is both
     * available and connected.
     */
    public static boolean checkForInternetConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        return connectivityManager.getActiveNetworkInfo() != null &&
                connectivityManager.getActiveNetworkInfo().isAvailable() &&
                connectivityManager.getActiveNetworkInfo().isConnected();
    }
    
	/**
	 * Adds the 50-dp Facebook banner to fbBanner. It is called before any connectivity check, so
	 * the banner is built even offline.
	 */
	private void fbb() {
		adView = new AdView(this, "YOUR_FACEBOOK_PLACEMENT_ID",
				AdSize.BANNER_HEIGHT_50);
		LinearLayout ll = (LinearLayout) findViewById(R.id.fbBanner);
		ll.addView(adView);
		adView.loadAd();
	}

    
	 String todo="";
	 String finish="4";
	 
    
    
    private boolean appnext_error = false;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wallpaper);
        
        fbb();
        
        
        InterstitialConfig interstitialConfig = new InterstitialConfig();
		interstitialConfig.setBackButtonCanClose(true);
		// Loaded as the screen opens, with callbacks that do nothing.
		Interstitial interstitial = new Interstitial(this, "YOUR_APPNEXT_PLACEMENT_ID", interstitialConfig);

		//SET CALLBACKS!
		interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
			@Override
			public void adLoaded() {}
		});

		interstitial.setOnAdClickedCallback(new OnAdClicked() {
			@Override
			public void adClicked() {}
		});

		interstitial.setOnAdClosedCallback(new OnAdClosed() {
			@Override
			public void onAdClosed() {}
		});

		interstitial.setOnAdErrorCallback(new OnAdError() {
			@Override
			public void adError(String error) {
			}
		});

		//LOAD AD
		interstitial.loadAd();
		
        mAdapter = new TestFragmentAdapter(getSupportFragmentManager());
        mPager = (ViewPager)findViewById(R.id.pager);
        mPager.setAdapter(mAdapter);
        mIndicator = (CirclePageIndicator)findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);
        // Each touch on the pager is fed to gestureDetector, which is assigned further down;
        // touches only arrive after onCreate returns, so it is set by then. Returning the
        // detector's result lets the pager page normally unless a wrap-around jump consumed the
        // fling.
        mPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                view.performClick();

                return gestureDetector.onTouchEvent(motionEvent);
            }
        });

        // Set on the indicator, which is bound to the pager above; only the selected index is
        // kept.
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int item) {
            	selected_wallp_position=item;
            	
            }
        });
        
        
        
        
        findViewById(R.id.btn_setwallpaper).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sets whichever page was last reported selected; before any page change that is
				// 0.
				selectWallpaper(selected_wallp_position);
				
				}
		});
        
        gestureDetector = new GestureDetector(this, new MyGestureDetector());
        gestureListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.performClick();

                return gestureDetector.onTouchEvent(event);
            }
        };
    }

	
    
	 /**
	  * Opens the wallpaper resource as a raw stream and hands it to setWallpaper.
	  * Try-with-resources closes the stream, and an IOException shows the failure toast instead of
	  * the success one.
	  */
	 private void selectWallpaper(int position){
     	try (InputStream in = getResources().openRawResource(getResources().getIdentifier(String.valueOf(wallpapere[position]), "drawable", getApplication().getPackageName()))) {
				setWallpaper(in);
		   
				 Toast.makeText(getBaseContext(), getString(R.string.wallpmsg), Toast.LENGTH_SHORT).show();
		   
		} catch (IOException e) {
	          Log.e("Paperless System", "Failed to set wallpaper: " + e);
	          Toast.makeText(getBaseContext(), getString(R.string.wallpmsg2), Toast.LENGTH_SHORT).show();
	        }
		}
             
  
	@Override
	public void onBackPressed() {
		// Offline, back finishes at once. Online, it finishes only after the Appnext ad has loaded
		// and been closed, or has failed.
		boolean internet = checkForInternetConnection(this);
		if(internet){
			InterstitialConfig interstitialConfig = new InterstitialConfig();
			interstitialConfig.setBackButtonCanClose(true);
			Interstitial interstitial_B = new Interstitial(wallp.this, "YOUR_APPNEXT_PLACEMENT_ID", interstitialConfig);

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
					wallp.this.finish();
						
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
    
    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                // A fling counts only if vertical travel is at most 250 px. It is then a swipe
                // when horizontal travel exceeds 120 px and speed exceeds 200 px/s.
                if (Math.abs(e1.getY() - e2.getY()) > 250) {
                    return false;
                }

                // right to left swipe
                if(e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200) {
                    //RTL

                	if(selected_wallp_position==mAdapter.getCount()-1)
                	{
                		
                		// Wrap: with n pages, a leftward swipe on page n-1 jumps to page 0, for
                		// example page 3 to 0 with four pages. Returning true consumes the event.
                		mPager.setCurrentItem(0);
                		return true;
                	}

                }  
                else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200) {

                	//LTR

                	if(selected_wallp_position==0)
                	{
                		
                		// Mirror case: a rightward swipe on page 0 jumps to the last page, n-1.
                		mPager.setCurrentItem(mAdapter.getCount()-1);
                		return true;
                	}

                }
            } catch (Exception e) {
                // nothing
            }
            // Any other fling, or any exception inside the try, returns false and leaves paging to
            // the ViewPager.
            return false;
        }
    }
    
    @Override
	protected void onResume() {
		super.onResume();
		boolean internet = checkForInternetConnection(this);
		// The +1 button is initialized with this app's store URL only when online.
		if (internet) {
			PlusOneButton mPlusOneButton = (PlusOneButton) findViewById(R.id.plus_one_button);
			mPlusOneButton.initialize("https://market.android.com/details?id=" + getPackageName(), 9000);
		}
	}
    
    @Override
   	protected void onDestroy() {
   		// Releases the banner that fbb() created in onCreate.
   		super.onDestroy();
   		if (null != adView) {
   			adView.destroy();
   		}
		
   	}
}
