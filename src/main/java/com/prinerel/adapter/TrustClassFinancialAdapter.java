/*
 * Shows TrustClassData titles as a list, one TextView per row on the item_trust_class layout with
 * alternating backgrounds. refresh swaps in a new list through setList and asks the widget to
 * redraw. getView reuses recycled rows through the holder kept in the view tag.
 */
package com.prinerel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinerel.goldserve.R;
import com.prinerel.model.TrustClassData;

import java.util.ArrayList;
import java.util.List;

public class TrustClassFinancialAdapter extends BaseAdapter {
	private Context context;
	private List<TrustClassData> mTrustClassList;

	public TrustClassFinancialAdapter(Context context,
			List<TrustClassData> entityList) {
		this.context = context;
		setList(entityList);
	}

	public List<TrustClassData> getList() {
		return mTrustClassList;
	}

	public void refresh(List<TrustClassData> list) {
		setList(list);
		notifyDataSetChanged();
	}

	/**
	 * Null becomes a new empty list, so the field is never null after construction. Any other list
	 * is kept by reference, not copied.
	 */
	public void setList(List<TrustClassData> list) {
		if (list == null) {
			list = new ArrayList<TrustClassData>();
		}
		mTrustClassList = list;
	}

	@Override
	public int getCount() {
		return mTrustClassList == null ? 0 : mTrustClassList.size();
	}

	@Override
	public Object getItem(int i) {
		return mTrustClassList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		viewHolder mViewHolder = null;
		// Only new rows inflate the layout and look up the TextView. A recycled view already
		// carries its holder as its tag, and the cast in the else branch relies on that.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.item_trust_class, null);
			mViewHolder = new viewHolder();
			mViewHolder.mTvTrustClassFinancial = (TextView) view
					.findViewById(R.id.tv_trust_class);
			view.setTag(mViewHolder);
		} else {
			mViewHolder = (viewHolder) view.getTag();
		}
		mViewHolder.mTvTrustClassFinancial.setText(mTrustClassList.get(i)
				.getTitle());
		// Odd positions are white_fafafa and even ones grey_f1f1f1, so position 3 is white. Both
		// branches set a colour, so a reused row never shows a stale one.
		if (i % 2 != 0) {
			mViewHolder.mTvTrustClassFinancial
					.setBackgroundColor(context.getResources().getColor(
							R.color.white_fafafa));
		} else {
			mViewHolder.mTvTrustClassFinancial
					.setBackgroundColor(context.getResources().getColor(
							R.color.grey_f1f1f1));
		}
		return view;
	}

	class viewHolder {
		TextView mTvTrustClassFinancial;
	}
}
