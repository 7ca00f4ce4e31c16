/*
 * Renders NbbGetList.Nbbdata entries through MyBaseAdapter. getHolder supplies a new ViewHolder
 * whenever it is called. Each holder inflates list_nbb_item in initView, then in refreshView
 * labels the entry by the adapter-wide type and writes its signed amount and add time.
 */
package com.prinerel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prinerel.adapter.base.BaseHolder;
import com.prinerel.adapter.base.MyBaseAdapter;
import com.prinerel.goldserve.R;
import com.prinerel.model.NbbGetList;

import java.util.List;

public class NbbDetailAdapter extends MyBaseAdapter<NbbGetList.Nbbdata>{
	/**
	 * Shared by every row. setType must be called with a non-null value before rows are bound,
	 * because refreshView calls type.equals and a null type throws NullPointerException.
	 */
	private String type;
	public NbbDetailAdapter(Context context, List<NbbGetList.Nbbdata> datas) {
		super(context, datas);
	}
	

	public void setType(String type) {
		this.type = type;
	}


	@Override
	protected BaseHolder<NbbGetList.Nbbdata> getHolder() {
		return new ViewHolder(context);
	}

	class ViewHolder extends BaseHolder<NbbGetList.Nbbdata> {
		TextView list_item_sy;
		TextView list_item_sj;
		TextView nbb_jq;
		public ViewHolder(Context context) {
			super(context);
		}
		@Override
		protected void refreshView(NbbGetList.Nbbdata t) {
			// Types "1" and "2" add a plus sign in black_444, and "3" a minus sign in red_dd3919.
			// For example, type "3" with amount 20 shows "- 20元". Any other type leaves the label
			// and amount views untouched.
			if(NbbDetailAdapter.this.type.equals("1")){
				list_item_sy.setText("收益");
				nbb_jq.setTextColor(context.getResources().getColor(R.color.black_444));
				nbb_jq.setText("+ "+t.getAmount()+"元");
			}
			if(NbbDetailAdapter.this.type.equals("2")){
				list_item_sy.setText("转入");
				nbb_jq.setTextColor(context.getResources().getColor(R.color.black_444));
				nbb_jq.setText("+ "+t.getAmount()+"元");
			}
			if(NbbDetailAdapter.this.type.equals("3")){
				list_item_sy.setText("转出");
				nbb_jq.setTextColor(context.getResources().getColor(R.color.red_dd3919));
				nbb_jq.setText("- "+t.getAmount()+"元");
			}
			// The add time is written for every type.
			list_item_sj.setText(t.getAddTime());
		}

		@Override
		protected View initView() {
			
			       
			// The three TextViews are found once here and kept in the holder's fields for every
			// later refreshView.
			View view = View.inflate(context, R.layout.list_nbb_item, null);
			
			list_item_sy  = (TextView) view.findViewById(R.id.list_item_sy);
			list_item_sj  = (TextView) view.findViewById(R.id.list_item_sj);
			nbb_jq = (TextView) view.findViewById(R.id.nbb_jq);
			
			return view;
		}
		
	}

}
