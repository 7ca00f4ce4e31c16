/*
 * Shows TrustClassData titles as a list, one TextView per row on item_trust_class with alternating
 * row colours. The list arrives through the constructor or refresh, both via setList, and refresh
 * then triggers a redraw. Rows are recycled with a holder stored in the view tag.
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

public class TrustClassIndustryAdapter extends BaseAdapter {
	private Context context;
	private List<TrustClassData> mTrustClassIndustryList;

	public TrustClassIndustryAdapter(Context context,
			List<TrustClassData> entityList) {
		this.context = context;
		setList(entityList);
	}

	public List<TrustClassData> getList() {
		return mTrustClassIndustryList;
	}

	public void refresh(List<TrustClassData> list) {
		setList(list);
		notifyDataSetChanged();
	}

	/**
	 * Each branch assigns the field directly, so a null argument leaves an empty list, never null.
	 * getCount's own null check is therefore never the deciding case after construction.
	 */
	public void setList(List<TrustClassData> list) {
		if (list == null) {
			mTrustClassIndustryList = new ArrayList<TrustClassData>();
		} else {
			mTrustClassIndustryList = list;
		}
	}

	@Override
	public int getCount() {
		return mTrustClassIndustryList == null ? 0
				: mTrustClassIndustryList.size();
	}

	@Override
	public Object getItem(int i) {
		return mTrustClassIndustryList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		viewHolder mViewHolder = null;
		// Inflation and the view lookup happen only for new rows. Recycled ones fetch the holder
		// from their tag, which every view built here receives.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_trust_class, null);
			mViewHolder = new viewHolder();
			mViewHolder.mTvTrustClassIndustry = (TextView) view
					.findViewById(R.id.tv_trust_class);
			view.setTag(mViewHolder);
		} else {
			mViewHolder = (viewHolder) view.getTag();
		}
		mViewHolder.mTvTrustClassIndustry.setText(mTrustClassIndustryList
				.get(i).getTitle());
		// Alternates by parity: odd positions get white_fafafa and even ones grey_f1f1f1, so
		// position 2 is grey. Setting it on every call clears any colour left from the row's
		// previous use.
		if (i % 2 != 0) {
			mViewHolder.mTvTrustClassIndustry
					.setBackgroundColor(context.getResources().getColor(
							R.color.white_fafafa));
		} else {
			mViewHolder.mTvTrustClassIndustry
					.setBackgroundColor(context.getResources().getColor(
							R.color.grey_f1f1f1));
		}
		return view;
	}

	class viewHolder {
		TextView mTvTrustClassIndustry;
	}
}
