// Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: the banner is an empty
// view as wide as it is given and as high as its size names.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private final AdSize size;

	public AdView(Context context, String placementId, AdSize size) {
		super(context);
		this.size = size;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				Math.round(size.heightDp * getResources().getDisplayMetrics().density));
	}

	public void loadAd() {
	}

	public void destroy() {
	}
}
