/*
 * Shows settled investments in rows of lv_mine_invest_finish. getHolder creates a ViewHolder that
 * inflates the row once and caches its views. refreshData copies name, code, principal, rate and
 * settlement amount into those views on each bind. The rows have no click handling.
 */
package com.prinerel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prinerel.adapter.base.RootAdapter;
import com.prinerel.adapter.base.RootHolder;
import com.prinerel.goldserve.R;
import com.prinerel.model.MineInvestFinishItem;

import java.util.ArrayList;

/**
 * 我的投资已结清适配器
 */
public class MineInvestFinishAdapter extends
		RootAdapter<MineInvestFinishItem> {

	public MineInvestFinishAdapter(Context ctx,
			ArrayList<MineInvestFinishItem> listData) {
		super(ctx, listData);
	}

	@Override
	protected RootHolder<MineInvestFinishItem> getHolder() {
		return new ViewHolder(super.getContext());
	}

	private class ViewHolder extends RootHolder<MineInvestFinishItem> {

		private TextView tvname;
		private TextView tvcode;
		private TextView tvtzbj;
		private TextView tvnhll;
		private TextView tvjsje;
		private Button bt;

		public ViewHolder(Context ctx) {
			super(ctx);
		}

		@Override
		public View initView(Context ctx) {
			View view = View.inflate(ctx, R.layout.lv_mine_invest_finish, null);
			tvname = (TextView) view.findViewById(R.id.tvname);
			tvcode = (TextView) view.findViewById(R.id.tvcode);
			tvtzbj = (TextView) view.findViewById(R.id.tvtzbj);
			tvnhll = (TextView) view.findViewById(R.id.tvnhll);
			tvjsje = (TextView) view.findViewById(R.id.tvjsje);
			bt = (Button) view.findViewById(R.id.bt);
			// The inflated view is also stored in convertView before it is returned.
			convertView = view;
			return view;
		}

		@Override
		public void refreshData(MineInvestFinishItem data) {
			tvname.setText(data.getName());
			tvcode.setText(data.getCode());
			// Principal and settlement amount are shown as returned, while the rate gets %
			// appended; a null rate shows as "null%".
			tvtzbj.setText(data.getPrincipal());
			tvnhll.setText(data.getRate() + "%");
			tvjsje.setText(data.getSettlementamount());
			// The button only carries the state name as its label; no click listener is set on it
			// here.
			bt.setText(data.getStatename());
		}

	}
}
