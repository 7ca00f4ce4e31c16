/*
 * Shows capital flow records. Each row holds the order code, the remark as the trading type, the
 * amount followed by 元, and the time the record was added. setList keeps the list non-null and
 * refresh pairs it with notifyDataSetChanged. Rows are inflated only when no recycled view is
 * passed in.
 */
package com.prinerel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinerel.goldserve.R;
import com.prinerel.model.CapitalflowData;

import java.util.ArrayList;
import java.util.List;

public class CapitalflowAdapter extends BaseAdapter{
	private Context context;
	private List<CapitalflowData> mCapitalflowList;
	public CapitalflowAdapter(Context context,List<CapitalflowData> list) {
		this.context = context;
		setList(list);
	}
    public List<CapitalflowData> getList() {
        return this.mCapitalflowList;
    }
    public void refresh(List<CapitalflowData> stocklist) {
        setList(stocklist);
        notifyDataSetChanged();
    }
    /**
     * A null argument becomes a new empty ArrayList. A non-null list is kept by reference, so the
     * caller's later edits to it show after notifyDataSetChanged.
     */
    public void setList(List<CapitalflowData> list) {
        if (list == null) {
            this.mCapitalflowList = new ArrayList<CapitalflowData>();
        } else {
            this.mCapitalflowList = list;
        }

    }
	@Override
	public int getCount() {
		// An empty list gives 0 rows, so getView is never asked for a position.
		return mCapitalflowList==null ? 0 : mCapitalflowList.size();
	}

	@Override
	public Object getItem(int position) {
		return mCapitalflowList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		viewHolder mViewHolder = null;
		// When convertView is null a row is inflated and its four TextViews are cached in a
		// viewHolder tag. Otherwise the tag from that earlier inflation is read back, so every
		// view passed in must have come from this method.
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_capital_flow, null);
			mViewHolder = new viewHolder();
			mViewHolder.mTvFlowOrdernumber = (TextView) convertView.findViewById(R.id.tv_flow_ordernumber);
			mViewHolder.mTvFlowTradingtype = (TextView) convertView.findViewById(R.id.tv_flow_tradingtype);
			mViewHolder.mTvFlowMoney = (TextView) convertView.findViewById(R.id.tv_flow_money);
			mViewHolder.mTvFlowTradingtime = (TextView) convertView.findViewById(R.id.tv_flow_tradingtime);
			convertView.setTag(mViewHolder);
		}else{
			mViewHolder = (viewHolder) convertView.getTag();
		}
		  
		mViewHolder.mTvFlowOrdernumber.setText(mCapitalflowList.get(position).getCode());
		mViewHolder.mTvFlowTradingtype.setText(mCapitalflowList.get(position).getRemark());
		// getMoney is joined to 元 with no formatting, so the amount appears exactly as the model
		// returns it.
		mViewHolder.mTvFlowMoney.setText(mCapitalflowList.get(position).getMoney()+"元");
		mViewHolder.mTvFlowTradingtime.setText(mCapitalflowList.get(position).getAddtime());

		
		return convertView;
	}
	class viewHolder{
		TextView mTvFlowOrdernumber;
		TextView mTvFlowTradingtype;
		TextView mTvFlowMoney;
		TextView mTvFlowTradingtime;
	}
}
