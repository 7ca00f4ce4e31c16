package com.prinerel.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prinerel.model.Banners;

import java.util.ArrayList;

/**
 * 本地图片的无限循环广告条: 页数为 Integer.MAX_VALUE, 第 position 页显示
 * position % size 项的图片 (Banners 的资源id)。
 */
public class ViewPagerBanner extends PagerAdapter {

	private Context mCtx;
	private ArrayList<Banners> mlist;

	public ViewPagerBanner(Context ctx, ArrayList<Banners> list) {
		mCtx = ctx;
		mlist = list == null ? new ArrayList<Banners>() : list;
	}

	@Override
	public int getCount() {
		// An empty list has no pages, so position % size never divides by zero.
		return mlist.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(mCtx);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		image.setImageResource(mlist.get(position % mlist.size()).getImgId());
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
