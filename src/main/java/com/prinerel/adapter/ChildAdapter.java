package com.prinerel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 筛选弹窗的右列 (选项), 选中的一行用红字和浅红背景, 其余白色。
 */
public class ChildAdapter extends BaseAdapter {

	private static final int COLOR_SELECTED_BG = 0xFFFDECEA;

	private Context mContext;
	private String[] mChildNames = new String[0];
	private int mSelectedPosition = 0;

	public ChildAdapter(Context context) {
		mContext = context;
	}

	public void setChildData(String[] childNames) {
		mChildNames = childNames == null ? new String[0] : childNames;
		notifyDataSetChanged();
	}

	public void setSelectedChildPosition(int position) {
		mSelectedPosition = position;
		notifyDataSetChanged();
	}

	public int getSelectedChildPosition() {
		return mSelectedPosition;
	}

	@Override
	public int getCount() {
		return mChildNames.length;
	}

	@Override
	public Object getItem(int position) {
		return mChildNames[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView text = convertView instanceof TextView ? (TextView) convertView
				: GroupAdapter.newRow(mContext);
		text.setText(mChildNames[position]);
		boolean selected = position == mSelectedPosition;
		text.setBackgroundColor(selected ? COLOR_SELECTED_BG : GroupAdapter.COLOR_SELECTED_BG);
		text.setTextColor(selected ? GroupAdapter.COLOR_SELECTED_TEXT
				: GroupAdapter.COLOR_NORMAL_TEXT);
		return text;
	}
}
