/*
 * Creates a fresh full-size ImageView for each page from a Banners resource id and removes it
 * again on destroy. ViewPagerBanner inflates getCount, so instantiateItem wraps the position with
 * a modulo.
 */
package com.prinerel.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prinerel.model.Banners;

import java.util.ArrayList;

/**
 * 引导页: 每个 Banners 一页, 显示其资源id的图片。
 */
public class ViewPagerG extends PagerAdapter {

	private Context mCtx;
	/**
	 * Package-visible for ViewPagerBanner; a null list becomes an empty one, so it is never null.
	 */
	ArrayList<Banners> mlist;

	public ViewPagerG(Context ctx, ArrayList<Banners> list) {
		mCtx = ctx;
		mlist = list == null ? new ArrayList<Banners>() : list;
	}

	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(mCtx);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		// The modulo maps large positions back into the list: with 3 banners, position 7 shows
		// item 1. With the plain count it changes nothing.
		image.setImageResource(mlist.get(position % mlist.size()).getImgId());
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
