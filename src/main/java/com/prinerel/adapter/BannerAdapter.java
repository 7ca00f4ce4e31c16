/*
 * Turns a list of VideoBean into pager pages by building one SmartImageView per item ahead of time
 * in createImageView, then handing those same instances out in instantiateItem. The page count
 * follows the built views, not the list, so the views and the list can differ until
 * createImageView runs again. getItemPosition returning POSITION_NONE makes a notifyDataSetChanged
 * call drop every page the pager holds and ask for them afresh.
 */
package com.prinerel.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.loopj.android.image.SmartImageView;
import com.prinerel.goldserve.PlayVideoWebActivity;
import com.prinerel.model.VideoBean;

import java.util.ArrayList;

/**
 * 课堂页的视频广告条: 每个 VideoBean 一页, 图片取自 imgUrl。
 * setmList 换数据后需再调 createImageView 和 notifyDataSetChanged。
 * 点击图片打开 PlayVideoWebActivity (extra "video" = linkurl)。
 */
public class BannerAdapter extends PagerAdapter {

	private Context mContext;
	private ArrayList<VideoBean> mList;
	/**
	 * Reused across instantiate and destroy cycles; its size, not mList's, is the page count.
	 */
	private ArrayList<SmartImageView> mImageViews = new ArrayList<SmartImageView>();

	public BannerAdapter(Context context, ArrayList<VideoBean> list) {
		mContext = context;
		mList = list;
	}

	public void setmList(ArrayList<VideoBean> list) {
		mList = list;
	}

	/**
	 * 按当前列表为每一项创建一个 SmartImageView (列表为 null 时没有页面)
	 */
	public void createImageView() {
		// Clearing first makes a repeated call replace the pages instead of appending to them: a
		// list of 3 built twice still gives 3 views.
		mImageViews.clear();
		if (mList == null) {
			return;
		}
		for (final VideoBean bean : mList) {
			SmartImageView image = new SmartImageView(mContext);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setImageUrl(bean.imgUrl);
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each listener captures its own final bean; a null or empty link makes the
					// click do nothing.
					if (!TextUtils.isEmpty(bean.getLinkurl())) {
						Intent intent = new Intent(mContext, PlayVideoWebActivity.class);
						intent.putExtra("video", bean.getLinkurl());
						mContext.startActivity(intent);
					}
				}
			});
			mImageViews.add(image);
		}
	}

	@Override
	public int getCount() {
		return mImageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		// The pages are rebuilt by createImageView, so every old page is dropped on a change.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		SmartImageView image = mImageViews.get(position);
		// A reused view may still sit in a container, and adding a view that already has a parent
		// throws IllegalStateException, so it is detached first.
		if (image.getParent() != null) {
			((ViewGroup) image.getParent()).removeView(image);
		}
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view is only detached and stays in mImageViews, so instantiateItem can add the same
		// instance again later.
		container.removeView((View) object);
	}
}
