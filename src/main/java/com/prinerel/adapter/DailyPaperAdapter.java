/*
 * Lists daily paper items by title in the item_trust_class layout, with alternating row shades.
 * setList replaces null with an empty list and refresh adds notifyDataSetChanged. getView reuses
 * rows through the viewHolder kept in each view's tag.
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

public class DailyPaperAdapter extends BaseAdapter{
	private Context context;
	public List<StockInfoData> mDailyPaperList;
	public DailyPaperAdapter(Context context,List<StockInfoData> mList) {
		this.context = context;
		setList(mList);
	}
    public List<StockInfoData> getList() {
        return this.mDailyPaperList;
    }
    /**
     * Calling setList alone changes the data without telling the ListView; this method does both.
     */
    public void refresh(List<StockInfoData> stocklist) {
        setList(stocklist);
        notifyDataSetChanged();
    }
    public void setList(List<StockInfoData> list) {
        if (list == null) {
            this.mDailyPaperList = new ArrayList<StockInfoData>();
        } else {
            this.mDailyPaperList = list;
        }

    }
	@Override
	public int getCount() {
		return mDailyPaperList==null ? 0 : mDailyPaperList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDailyPaperList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		viewHolder mViewHolder = null;
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_trust_class, null);
			mViewHolder = new viewHolder();
			mViewHolder.mTvDailyPaper = (TextView) convertView.findViewById(R.id.tv_trust_class);
			convertView.setTag(mViewHolder);
		}else{
			mViewHolder = (viewHolder) convertView.getTag();
		}
		  
		mViewHolder.mTvDailyPaper.setText(mDailyPaperList.get(position).getTitle());
		
		// Odd positions get white_fafafa and even ones grey_f1f1f1, so position 0 is grey, 1 is
		// white and 2 is grey. Both branches set a color because a recycled row keeps the shade of
		// its old position, and the color goes on the TextView rather than the whole row.
		if(position%2!=0){
			mViewHolder.mTvDailyPaper.setBackgroundColor(context.getResources().getColor(R.color.white_fafafa));
			
		}else{
			mViewHolder.mTvDailyPaper.setBackgroundColor(context.getResources().getColor(R.color.grey_f1f1f1));
		}
		
		return convertView;
	}
	class viewHolder{
		TextView mTvDailyPaper;
		
	}

}
