/*
 * Lists NewHelpProductData titles in item_new_help rows, one TextView per row, with alternating
 * background colors. setList keeps the list non-null, and refresh swaps it and notifies the list
 * view. getView reuses rows through a viewHolder stored as each row's tag.
 */
package com.prinerel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinerel.goldserve.R;
import com.prinerel.model.NewHelpProductData;

import java.util.ArrayList;
import java.util.List;

public class NewHelpAccountAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Public, so callers can read it directly. It holds the caller's own list, or a fresh empty
	 * list when null was passed.
	 */
	public List<NewHelpProductData> mNewHelpAccountList;

	public NewHelpAccountAdapter(Context context,
			List<NewHelpProductData> mNewHelpAccountList) {
		this.context = context;
		setList(mNewHelpAccountList);
	}

	public List<NewHelpProductData> getList() {
		return mNewHelpAccountList;
	}



	/**
	 * Replaces the list and calls notifyDataSetChanged so the list view rebinds its rows.
	 */
	public void refresh(List<NewHelpProductData> mNewHelpAccountList) {
		setList(mNewHelpAccountList);
		this.notifyDataSetChanged();
	}

	/**
	 * Null becomes an empty ArrayList, which keeps getItem and getView from reading a null list.
	 */
	public void setList(List<NewHelpProductData> mNewHelpAccountList) {
		if (mNewHelpAccountList == null) {
			this.mNewHelpAccountList = new ArrayList<NewHelpProductData>();
		} else {
			this.mNewHelpAccountList = mNewHelpAccountList;
		}
	}

	@Override
	public int getCount() {
		return mNewHelpAccountList == null ? 0 : mNewHelpAccountList.size();
	}

	@Override
	public Object getItem(int position) {
		return mNewHelpAccountList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder mViewHolder;
		// Inflate item_new_help and find its single TextView only when there is no row to recycle.
		// The holder travels in the view's tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_new_help, null);
			mViewHolder = new viewHolder();
			
			mViewHolder.mTvNewHelpAccount = (TextView) convertView
					.findViewById(R.id.tv_new_help);

			
			convertView.setTag(mViewHolder);
		} else {

			mViewHolder = (viewHolder) convertView.getTag();	
		}
		mViewHolder.mTvNewHelpAccount.setText(mNewHelpAccountList.get(position).getTitle());
		// Odd positions get white_fafafa and even ones grey_f1f1f1, e.g. position 0 grey and
		// position 1 white. Because both branches set a color, a recycled row never keeps the
		// color from its previous position.
		if(position%2!=0){
			mViewHolder.mTvNewHelpAccount.setBackgroundColor(context.getResources().getColor(R.color.white_fafafa));
		}
		else{
			mViewHolder.mTvNewHelpAccount.setBackgroundColor(context.getResources().getColor(R.color.grey_f1f1f1));
		}
		return convertView;
	}

	class viewHolder {
		TextView mTvNewHelpAccount;
	}
}
