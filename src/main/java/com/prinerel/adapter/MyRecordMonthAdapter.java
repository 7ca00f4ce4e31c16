/*
 * Binds MyRecordListData entries to item_my_record rows for a list view, reusing rows through a
 * viewHolder kept in each row's tag. Each row shows the first ten characters of the due time, the
 * bought share as an invested amount, and a state text colored by whether it reads 涨. It also
 * shows an icon chosen by getSaiguo, and the profit, or "--" when the profit is "0". setList keeps
 * the list non-null, and refresh replaces it and notifies the list view.
 */
package com.prinerel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinerel.goldserve.R;
import com.prinerel.model.MyRecordListData;

import java.util.ArrayList;
import java.util.List;

public class MyRecordMonthAdapter extends BaseAdapter {
        private Context context;
        /**
         * Never null after construction, because setList turns null into an empty list.
         */
        private List<MyRecordListData> mMyRecordList;
        
        public MyRecordMonthAdapter(Context context, List<MyRecordListData> mMyRecordList) {
                this.context = context;
                setList(mMyRecordList);
        }
         public List<MyRecordListData> getList() {
                return mMyRecordList;
        }
         
         /**
          * Swaps in the new list and calls notifyDataSetChanged so visible rows are rebound.
          */
         public void refresh(List<MyRecordListData> mMyRecordList) {
                 setList(mMyRecordList);
                 this.notifyDataSetChanged();
         }
         /**
          * Stores the caller's list reference as given, or a new empty list for null.
          */
         public void setList(List<MyRecordListData> mMyRecordList) {
                 if (mMyRecordList == null) {
                         this.mMyRecordList = new ArrayList<MyRecordListData>();
                 } else {
                         this.mMyRecordList = mMyRecordList;
                 }
         }
        @Override
        public int getCount() {
                return mMyRecordList == null ? 0 : mMyRecordList.size();
        }
        @Override
        public Object getItem(int position) {
                return mMyRecordList.get(position);
        }
        @Override
        public long getItemId(int position) {
                // The position doubles as the row id.
                return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	viewHolder mViewHolder;
			// Inflate and look up the five child views only when the list view has no row to
			// recycle. The holder goes into the tag for reuse.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_my_record, null);
				mViewHolder = new viewHolder();
				
				mViewHolder.mTvData = (TextView) convertView
						.findViewById(R.id.tvrecord_data);
				mViewHolder.mTvRecord= (TextView) convertView
						.findViewById(R.id.tvrecord_record);
				mViewHolder.mTvRecordState=(TextView) convertView
						.findViewById(R.id.tvrecord_state);
				mViewHolder.mTvRecordImgState=(ImageView)convertView
						.findViewById(R.id.tvrecordimg_state);
				mViewHolder.mTvIncome=(TextView) convertView
						.findViewById(R.id.tvrecord_income);
				
				convertView.setTag(mViewHolder);
			} else {
				// 使用缓存区的数据
				mViewHolder = (viewHolder) convertView.getTag();
			}
			
			 // getDueTime must return a non-null string of at least ten characters, or the
			 // substring call below throws. A 19-character timestamp, for example, keeps only its
			 // first ten characters.
			 String mStrData=mMyRecordList.get(position).getDueTime();
			 
			 mViewHolder.mTvData.setText(mStrData.substring(0, 10));
			 mViewHolder. mTvRecord.setText("投资"+mMyRecordList.get(position).getBuyShare()+"元");
			 mViewHolder.mTvRecordState.setText(mMyRecordList.get(position).getZhangdie());
			 // getSaiguo is compared with equals on the returned value, so it must not be null.
			 // "0", "1" and "-1" each pick a background drawable, and any other value sets none.
			 if(mMyRecordList.get(position).getSaiguo().equals("0")){	
				 mViewHolder.mTvRecordImgState.setBackgroundResource(R.drawable.winrecord);
				 mViewHolder.mTvRecordState.setTextColor(context.getResources().getColor(R.color.red_dd3919));
			 }else if(mMyRecordList.get(position).getSaiguo().equals("1")){			 
				 mViewHolder.mTvRecordImgState.setBackgroundResource(R.drawable.failrexord);
				 mViewHolder.mTvRecordState.setTextColor(context.getResources().getColor(R.color.green_0c9a0d));
			 }else if(mMyRecordList.get(position).getSaiguo().equals("-1")){
				 mViewHolder.mTvRecordImgState.setBackgroundResource(R.drawable.isrecord);
				 
			 }
			 // This runs after the getSaiguo block, and its color is the one the row shows. Text
			 // exactly equal to 涨 gives red_dd3919, and anything else, empty text included, gives
			 // green_0c9a0d.
			 if(mViewHolder.mTvRecordState.getText().toString().equals("涨")){
				 mViewHolder.mTvRecordState.setTextColor(context.getResources().getColor(R.color.red_dd3919));
			 }else{
				 mViewHolder.mTvRecordState.setTextColor(context.getResources().getColor(R.color.green_0c9a0d));
			 }
			 // Profit is compared as the string "0", so a value such as "0.00" does not match and
			 // shows as "0.00元".
			 if(mMyRecordList.get(position).getProfitMoney().equals("0")){
				 mViewHolder.mTvIncome.setText("--");
			 }else{
				 mViewHolder.mTvIncome.setText(mMyRecordList.get(position).getProfitMoney()+"元");
				
				 
			 }
			return convertView;
        }
         
        class viewHolder {
        		TextView mTvData;
        		TextView mTvRecord;
        		TextView mTvRecordState;
        		ImageView mTvRecordImgState;
        		TextView mTvIncome;
        }
}
