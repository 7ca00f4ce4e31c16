/*
 * Shows a plain String array as code-built TextView rows and colours the row at mSelectedPosition
 * differently in both background and text. ChildAdapter writes mGroupNames and the two background
 * fields directly; setSelectedPosition triggers the redraw.
 */
package com.prinerel.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 筛选弹窗的左列 (分组), 选中的一行用白色背景, 其余灰色。
 */
public class GroupAdapter extends BaseAdapter {

	private static final int COLOR_SELECTED_TEXT = 0xFFDD3919;
	private static final int COLOR_NORMAL_TEXT = 0xFF444444;

	private Context mContext;
	/**
	 * Package-visible so ChildAdapter can replace it; both writers map null to an empty array, so
	 * it is never null.
	 */
	String[] mGroupNames;
	/**
	 * Starts at 0, so the first row is highlighted before any selection; a position outside the
	 * array highlights no row.
	 */
	private int mSelectedPosition = 0;
	/** 选中行与其余行的背景色 */
	int mSelectedBg = 0xFFFFFFFF;
	int mNormalBg = 0xFFF0F0F0;

	public GroupAdapter(Context context, String[] groupNames) {
		mContext = context;
		mGroupNames = groupNames == null ? new String[0] : groupNames;
	}

	public void setSelectedPosition(int position) {
		mSelectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mGroupNames.length;
	}

	@Override
	public Object getItem(int position) {
		return mGroupNames[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Colours are set on every call because a recycled row may still carry the previous row's
		// selected state.
		TextView text = convertView instanceof TextView ? (TextView) convertView : newRow();
		text.setText(mGroupNames[position]);
		boolean selected = position == mSelectedPosition;
		text.setBackgroundColor(selected ? mSelectedBg : mNormalBg);
		text.setTextColor(selected ? COLOR_SELECTED_TEXT : COLOR_NORMAL_TEXT);
		return text;
	}

	/** 一行: 居中的文字, 高 45dp */
	private TextView newRow() {
		TextView text = new TextView(mContext);
		float density = mContext.getResources().getDisplayMetrics().density;
		// Height in pixels from dp: at density 2.0, 45 dp gives 90 px; at 1.5 the cast truncates
		// 67.5 to 67.
		text.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				(int) (45 * density)));
		text.setGravity(Gravity.CENTER);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		return text;
	}
}
