package com.midenix.theme.cartoon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appnext.appnextsdk.API.AppnextAd;

/**
 * Opened as Two is left: asks for a rating and lists the ads Two preloaded into Singleton, each
 * slot that holds one by its name, with its icon where the download succeeded.
 */
public class Rate extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rate);
		findViewById(R.id.rateBtn).setOnClickListener(this);

		LinearLayout ads = (LinearLayout) findViewById(R.id.ads);
		for (int cn = 0; cn < Singleton.api.length; cn++) {
			final AppnextAd ad = Singleton.api[cn];
			if (ad == null) {
				continue;
			}
			TextView row = new TextView(this);
			row.setText(Singleton.app_name[cn]);
			if (Singleton.ad_icon[cn] != null) {
				row.setCompoundDrawablesWithIntrinsicBounds(
						new BitmapDrawable(getResources(), Singleton.ad_icon[cn]), null, null, null);
			}
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Singleton.api_.adClicked(ad);
				}
			});
			ads.addView(row);
		}
	}

	@Override
	public void onClick(View src) {
		Intent myIntent = new Intent(Rate.this, Service_anim.class);
		myIntent.putExtra("MENU_BUTTON", true);
		startService(myIntent);
	}
}
