/*
 * Reuses GroupAdapter's rows and selection colouring for the option column, with its own
 * background colours and a names array that can be replaced later.
 */
package com.prinerel.adapter;

import android.content.Context;

/**
 * 筛选弹窗的右列 (选项), 选中的一行用红字和浅红背景, 其余白色。
 */
public class ChildAdapter extends GroupAdapter {

	public ChildAdapter(Context context) {
		super(context, null);
		mSelectedBg = 0xFFFDECEA;
		mNormalBg = 0xFFFFFFFF;
	}

	public void setChildData(String[] childNames) {
		mGroupNames = childNames == null ? new String[0] : childNames;
		notifyDataSetChanged();
	}

	public void setSelectedChildPosition(int position) {
		setSelectedPosition(position);
	}
}
