/*
 * Lists banks with their single, daily and monthly limits. setList never stores null and puts an
 * empty list in its place, so getCount, getItem and getView use banklist without checks. refresh
 * swaps the list and calls notifyDataSetChanged so the ListView redraws. Rows are inflated once
 * and then reused through the viewHolder kept in each view's tag.
 */
package com.prinerel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinerel.goldserve.R;
import com.prinerel.model.BankListYLFY;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Bank Info Adapter
 */
public class BankListAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<BankListYLFY> banklist;
	public BankListAdapter(Context context,ArrayList<BankListYLFY> banklist) {
		this.context = context;
		setList(banklist);
	}
    /**
     * Returns the stored list itself, so changes made to it appear after the next
     * notifyDataSetChanged.
     */
    public List<BankListYLFY> getList() {
        return this.banklist;
    }
    public void refresh(ArrayList<BankListYLFY> stocklist) {
        setList(stocklist);
        notifyDataSetChanged();
    }
    public void setList(ArrayList<BankListYLFY> list) {
        if (list == null) {
            this.banklist = new ArrayList<BankListYLFY>();
        } else {
            this.banklist = list;
        }

    }
	@Override
	public int getCount() {
		return banklist.size();
	}

	@Override
	public Object getItem(int position) {
		return banklist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		viewHolder mViewHolder = null;
		if(convertView==null){
			mViewHolder = new viewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_bank_list, null);
			mViewHolder.mTvBank = (TextView) convertView.findViewById(R.id.txt_bank);
			mViewHolder.mTvStockLimit = (TextView) convertView.findViewById(R.id.txt_stock_limit);
			mViewHolder.mTvDailyLimit = (TextView) convertView.findViewById(R.id.txt_daily_limit);
			mViewHolder.mTvTradenumMonth = (TextView) convertView.findViewById(R.id.txt_tradenum_month);
			convertView.setTag(mViewHolder);
		}else{
			mViewHolder = (viewHolder) convertView.getTag();
		}
		
		mViewHolder.mTvBank.setText(banklist.get(position).getBankname());
		// Each limit must be an integer string, or Integer.parseInt throws. Dividing by 10000
		// gives units of 万 with no rounding: "50000" shows 5万 and "12345" shows 1.2345万. A
		// quotient by 10000 is always a finite decimal, so BigDecimal.divide without a scale does
		// not throw here.
		mViewHolder.mTvStockLimit.setText(new BigDecimal(Integer.parseInt(banklist.get(position).getSinglelimit())).divide(new BigDecimal("10000"))+"万");

		mViewHolder.mTvDailyLimit.setText(new BigDecimal(Integer.parseInt(banklist.get(position).getDailylimit())).divide(new BigDecimal("10000"))+"万");
		
		mViewHolder.mTvTradenumMonth.setText(new BigDecimal(Integer.parseInt(banklist.get(position).getMonthlimit())).divide(new BigDecimal("10000"))+"万");
		
		return convertView;
	}
	/**
	 * Holds the four TextViews found once at inflation, so later getView calls skip findViewById.
	 */
	class viewHolder{
		TextView mTvBank;
		TextView mTvStockLimit;
		TextView mTvDailyLimit;
		TextView mTvTradenumMonth;
	}

}
