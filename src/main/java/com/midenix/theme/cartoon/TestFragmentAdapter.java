/*
 * Serves a pager one full-screen page per wallpaper drawable. getCount reports the array's length,
 * and getItem builds a fresh WallpaperFragment whose arguments carry the resource id at that
 * position, which the fragment reads back in onCreateView to fill a center-cropped ImageView.
 */
package com.midenix.theme.cartoon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One page a wallpaper, in the order of wallp.wallpapere.
 */
public class TestFragmentAdapter extends FragmentPagerAdapter {
	/**
	 * Page n of the pager shows entry n, so reordering or adding ids here changes the pages and
	 * the page count together.
	 */
	int[] wallpapere = {
			R.drawable.default_wallpaper,
			R.drawable.default_wallpaper_2,
			R.drawable.default_wallpaper_3,
			R.drawable.default_wallpaper_4
			};

	public TestFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		Fragment page = new WallpaperFragment();
		Bundle args = new Bundle();
		// The id goes in the arguments bundle under "image", so a fragment the framework recreates
		// from its arguments still finds it.
		args.putInt("image", wallpapere[position]);
		page.setArguments(args);
		return page;
	}

	@Override
	public int getCount() {
		return wallpapere.length;
	}

	public static class WallpaperFragment extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			ImageView image = new ImageView(getActivity());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setImageResource(getArguments().getInt("image"));
			return image;
		}
	}
}
