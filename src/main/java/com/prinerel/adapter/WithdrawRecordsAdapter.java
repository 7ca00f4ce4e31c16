/*
 * Lists withdrawal records, one row per entry with time, amount and mark text. The list comes in
 * through the constructor or refresh, both going through setmList, and refresh then tells the
 * widget to redraw. Rows are recycled with a ViewHolder kept in the view tag.
 */
package com.prinerel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinerel.goldserve.R;
import com.prinerel.model.WithDrawRecordDetailData;

import java.util.ArrayList;

public class WithdrawRecordsAdapter extends BaseAdapter {

	private Context mCtx;
	private ArrayList<WithDrawRecordDetailData> mList;

	public ArrayList<WithDrawRecordDetailData> getmList() {
		return mList;
	}

	/**
	 * 设置
	 * @param list
	 */
	public void setmList(ArrayList<WithDrawRecordDetailData> list) {
		// Null becomes an empty list. getCount depends on this, since it calls size with no null
		// check of its own.
		if (list == null) {
			mList = new ArrayList<WithDrawRecordDetailData>();
		} else {
			mList = list;
		}
	}

	/**
	 * 刷新
	 * @param list
	 */
	public void refresh(ArrayList<WithDrawRecordDetailData> list) {
		// The list must be swapped before notifyDataSetChanged, so the redraw reads the new rows.
		setmList(list);
		notifyDataSetChanged();
	}

	/**
	 * 构造
	 * @param ctx
	 * @param list
	 */
	public WithdrawRecordsAdapter(Context ctx,
								  ArrayList<WithDrawRecordDetailData> list) {
		super();
		mCtx = ctx;
		setmList(list);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder = null;
		// New rows inflate list_item_withdrawrecords and cache its three TextViews in the holder.
		// Recycled rows take the holder back from the tag.
		if (convertView == null) {
			mViewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mCtx).inflate(
					R.layout.list_item_withdrawrecords, null);
			mViewHolder.tvtime = (TextView) convertView.findViewById(R.id.tvtime);
			// The holder's tvprice field is bound to the view with id tvmoney.
			mViewHolder.tvprice = (TextView) convertView.findViewById(R.id.tvmoney);
			mViewHolder.tvresult = (TextView) convertView.findViewById(R.id.tvresult);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		WithDrawRecordDetailData model=mList.get(position);
		mViewHolder.tvtime.setText(model.getAddTime());
		// The amount is shown with the 元 suffix appended, so an amount of 100 displays as "100元".
		mViewHolder.tvprice.setText(model.getAmount()+"元");
		mViewHolder.tvresult.setText(model.getMark());
		
		return convertView;
	}

	class ViewHolder {
		TextView tvtime;
		TextView tvprice;
		TextView tvresult;
	}

}
