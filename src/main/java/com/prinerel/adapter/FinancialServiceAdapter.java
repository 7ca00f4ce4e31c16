/*
 * Feeds a ListView-style widget with StockInfoData rows, showing each row's title in a single
 * TextView with alternating background colours. The constructor and refresh both go through
 * setList, which replaces a null list with an empty one. refresh then calls notifyDataSetChanged
 * so the widget redraws. getView reuses recycled rows by storing a holder in each row's tag.
 */
package com.prinerel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinerel.goldserve.R;
import com.prinerel.model.StockInfoData;

import java.util.ArrayList;
import java.util.List;

public class FinancialServiceAdapter extends BaseAdapter {

	/**
	 * Held by reference, not copied: changes the caller makes to the same list show up after the
	 * next notifyDataSetChanged.
	 */
	private List<StockInfoData> mFinancialServiceList;
	private Context context;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param mFinancialServiceList
	 *            数据源
	 */
	public FinancialServiceAdapter(Context context, List<StockInfoData> mFinancialServiceList) {
		this.context = context;
		setList(mFinancialServiceList);
	}

	/**
	 * 获取数据
	 * 
	 * @return 数据源
	 */
	public List<StockInfoData> getList() {
		return mFinancialServiceList;
	}

	/**
	 * 刷新数据
	 * 
	 * @param mFinancialServiceList
	 *            数据源
	 */
	public void refresh(List<StockInfoData> mFinancialServiceList) {
		setList(mFinancialServiceList);
		notifyDataSetChanged();
	}

	/**
	 * 设置数据
	 * 
	 * @param mFinancialServiceList
	 *            数据源
	 */
	public void setList(List<StockInfoData> mFinancialServiceList) {
		// Turning null into an empty list lets getCount, getItem and getView index the list
		// without further null checks.
		if (mFinancialServiceList == null) {
			this.mFinancialServiceList = new ArrayList<StockInfoData>();
		} else {
			this.mFinancialServiceList = mFinancialServiceList;
		}
	}

	@Override
	public int getCount() {
		return mFinancialServiceList == null ? 0 : mFinancialServiceList.size();
	}

	@Override
	public Object getItem(int position) {

		return mFinancialServiceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder mViewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_trust_class, null);
			mViewHolder = new viewHolder();
			mViewHolder.mTvFinancialService = (TextView) convertView.findViewById(R.id.tv_trust_class);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (viewHolder) convertView.getTag();
		}
		// Both colour branches set a colour every time, because a recycled row still carries the
		// colour of the row it last showed. For example, position 3 gets white_fafafa and position
		// 4 gets grey_f1f1f1.
		mViewHolder.mTvFinancialService.setText(mFinancialServiceList.get(position).getTitle());
		if (position % 2 != 0) {
			mViewHolder.mTvFinancialService.setBackgroundColor(context.getResources().getColor(R.color.white_fafafa));
		} else {
			mViewHolder.mTvFinancialService.setBackgroundColor(context.getResources().getColor(R.color.grey_f1f1f1));
		}
		return convertView;
	}

	class viewHolder {
		TextView mTvFinancialService;
	}
}
