/*
 * Shows classroom video columns with two videos per row: the first two videoList entries of each
 * ColumnVideoBean fill the left and right image and title. setmList swaps null for an empty list,
 * and refreshAdapter pairs it with notifyDataSetChanged. getView inflates item_class_room once for
 * each view it is not handed, and keeps the four child views in a viewHolder tag.
 */
package com.prinerel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinerel.goldserve.R;
import com.prinerel.model.ColumnVideoBean;
import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;

public class ClassRoomAdapter extends BaseAdapter {

	public ArrayList<ColumnVideoBean> getmList() {
		return mColumnVideoBean;
	}

	public void setmList(ArrayList<ColumnVideoBean> mResponsesVideoList) {

		if (mResponsesVideoList == null) {
			this.mColumnVideoBean = new ArrayList<ColumnVideoBean>();
		} else {
			this.mColumnVideoBean = mResponsesVideoList;
		}
	}

	public void refreshAdapter(ArrayList<ColumnVideoBean> list) {
		this.setmList(list);
		notifyDataSetChanged();
	}

	private Context context;
	/**
	 * This field is public, so assigning it directly skips the null replacement done in setmList;
	 * getCount still returns 0 for null.
	 */
	public ArrayList<ColumnVideoBean> mColumnVideoBean;

	public ClassRoomAdapter(Context context,
			ArrayList<ColumnVideoBean> mResponsesVideoList) {
		// The list is set before the context; the order does not matter because neither step reads
		// the other field.
		setmList(mResponsesVideoList);
		this.context = context;
	}

	@Override
	public int getCount() {
		return mColumnVideoBean == null ? 0 : mColumnVideoBean.size();
	}

	@Override
	public Object getItem(int position) {
		return mColumnVideoBean.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		viewHolder mViewHolder = null;
		if (convertView == null) {
			mViewHolder = new viewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_class_room, null);
			mViewHolder.mImg01 = (SmartImageView) convertView
					.findViewById(R.id.img01);
			mViewHolder.mImg02 = (SmartImageView) convertView
					.findViewById(R.id.img02);
			mViewHolder.mTxtTitle01 = (TextView) convertView
					.findViewById(R.id.tv01);
			mViewHolder.mTxtTitle02 = (TextView) convertView
					.findViewById(R.id.tv02);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (viewHolder) convertView.getTag();
		}

		// FIT_XY stretches each picture to fill its view in both directions, ignoring aspect
		// ratio, and setImageUrl loads the picture from the entry's imgUrl.
		mViewHolder.mImg01.setScaleType(ImageView.ScaleType.FIT_XY);
		// Every column needs at least two entries in getVideoList, or get(1) throws. Entries after
		// the second are not shown.
		mViewHolder.mImg01
				.setImageUrl(mColumnVideoBean.get(position).getVideoList()
						.get(0).imgUrl);
		mViewHolder.mImg02.setScaleType(ImageView.ScaleType.FIT_XY);
		mViewHolder.mImg02
				.setImageUrl(mColumnVideoBean.get(position).getVideoList()
						.get(1).imgUrl);
		// The titles read the same two entries as the images, so the left image and the left title
		// always belong to the same video.
		mViewHolder.mTxtTitle01.setText(mColumnVideoBean.get(position)
				.getVideoList().get(0).title);
		mViewHolder.mTxtTitle02.setText(mColumnVideoBean.get(position)
				.getVideoList().get(1).title);

		return convertView;
	}

	class viewHolder {
		SmartImageView mImg01;
		SmartImageView mImg02;
		TextView mTxtTitle01;
		TextView mTxtTitle02;
	}
}
