package com.prinerel.adapter;

import android.content.Context;

import com.prinerel.model.Banners;

import java.util.ArrayList;

/**
 * 本地图片的无限循环广告条: 页数为 Integer.MAX_VALUE, 第 position 页显示
 * position % size 项的图片 (Banners 的资源id)。
 */
public class ViewPagerBanner extends ViewPagerG {

	public ViewPagerBanner(Context ctx, ArrayList<Banners> list) {
		super(ctx, list);
	}

	@Override
	public int getCount() {
		// An empty list has no pages, so position % size never divides by zero.
		return mlist.isEmpty() ? 0 : Integer.MAX_VALUE;
	}
}
