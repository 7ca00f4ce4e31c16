/*
 * Lists HotReadData titles in rows built from the same item_trust_class layout as the
 * financial-service list, with odd and even rows on different backgrounds. Data enters through the
 * constructor or refresh, and both pass through setList. refresh also calls notifyDataSetChanged
 * so a replaced list is redrawn.
 */
package com.prinerel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinerel.goldserve.R;
import com.prinerel.model.HotReadData;

import java.util.ArrayList;
import java.util.List;

public class HotReadAdapter extends BaseAdapter {

	private List<HotReadData> mHotReadList;
	private Context context;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param mHotReadList
	 *            数据源
	 */
	public HotReadAdapter(Context context, List<HotReadData> mHotReadList) {
		this.context = context;
		setList(mHotReadList);
	}

	/**
	 * 获取数据
	 * 
	 * @return 数据源
	 */
	public List<HotReadData> getList() {
		return mHotReadList;
	}

	/**
	 * 刷新数据
	 * 
	 * @param mHotReadList
	 *            数据源
	 */
	public void refresh(List<HotReadData> mHotReadList) {
		setList(mHotReadList);
		notifyDataSetChanged();
	}

	/**
	 * 设置数据
	 * 
	 * @param mHotReadList
	 *            数据源
	 */
	public void setList(List<HotReadData> mHotReadList) {
		// A null argument becomes a fresh empty list, so the count is 0 and no row is built. A
		// non-null list is kept by reference.
		if (mHotReadList == null) {
			this.mHotReadList = new ArrayList<HotReadData>();
		} else {
			this.mHotReadList = mHotReadList;
		}
	}

	@Override
	public int getCount() {
		return mHotReadList == null ? 0 : mHotReadList.size();
	}

	@Override
	public Object getItem(int position) {

		return mHotReadList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder mViewHolder;
		// Only a new row is inflated and searched with findViewById; a recycled row gets its
		// holder back from the tag set here.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_trust_class, null);
			mViewHolder = new viewHolder();
			mViewHolder.mTvHotRead = (TextView) convertView.findViewById(R.id.tv_trust_class);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (viewHolder) convertView.getTag();
		}
		mViewHolder.mTvHotRead.setText(mHotReadList.get(position).getTitle());
		// Position parity picks the colour: odd rows get white_fafafa and even rows get
		// grey_f1f1f1. The colour is set every time, so recycled rows lose their old colour.
		if (position % 2 != 0) {
			mViewHolder.mTvHotRead.setBackgroundColor(context.getResources().getColor(R.color.white_fafafa));
		} else {
			mViewHolder.mTvHotRead.setBackgroundColor(context.getResources().getColor(R.color.grey_f1f1f1));
		}
		return convertView;
	}

	class viewHolder {
		TextView mTvHotRead;
	}

}
