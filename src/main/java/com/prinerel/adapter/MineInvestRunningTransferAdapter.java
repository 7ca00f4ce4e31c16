/*
 * Fills rows of lv_mine_invest_running_transfer from investment transfer records. getHolder
 * creates a ViewHolder whose initView inflates the row once and caches its seven text views.
 * refreshData writes the record's fields into them on each bind. The rows have no buttons or click
 * handling.
 */
package com.prinerel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prinerel.adapter.base.RootAdapter;
import com.prinerel.adapter.base.RootHolder;
import com.prinerel.goldserve.R;
import com.prinerel.model.MineInvestRunningTransferItem;

import java.util.ArrayList;

/**
 * 我的投资投转让适配器
 */
public class MineInvestRunningTransferAdapter extends
		RootAdapter<MineInvestRunningTransferItem> {

	public MineInvestRunningTransferAdapter(Context ctx,
			ArrayList<MineInvestRunningTransferItem> listData) {
		super(ctx, listData);
	}

	@Override
	protected RootHolder<MineInvestRunningTransferItem> getHolder() {
		return new ViewHolder(super.getContext());
	}

	private class ViewHolder extends RootHolder<MineInvestRunningTransferItem> {

		private TextView tvname;
		private TextView tvzrcp;
		private TextView tvzrje;
		private TextView tvnhll;
		private TextView tvqxfw;
		private TextView tvdssy;
		private TextView tvzt;

		public ViewHolder(Context ctx) {
			super(ctx);
		}

		@Override
		public View initView(Context ctx) {
			View view = View.inflate(ctx, R.layout.lv_mine_invest_running_transfer, null);
			tvname = (TextView) view.findViewById(R.id.tvname);
			tvzrcp = (TextView) view.findViewById(R.id.tvzrcp);
			tvzrje = (TextView) view.findViewById(R.id.tvzrje);
			tvnhll = (TextView) view.findViewById(R.id.tvnhll);
			tvqxfw = (TextView) view.findViewById(R.id.tvqxfw);
			tvdssy = (TextView) view.findViewById(R.id.tvdssy);
			tvzt = (TextView) view.findViewById(R.id.tvzt);
			// The inflated view is also kept in convertView before it is returned.
			convertView = view;
			return view;
		}

		@Override
		public void refreshData(MineInvestRunningTransferItem data) {
			tvname.setText(data.getOriginalname());
			tvzrcp.setText(data.getName());
			// Principal gets 元 and rate gets %. A null value would show as "null" followed by the
			// suffix.
			tvzrje.setText(data.getPrincipal()+"元");
			tvnhll.setText(data.getRate()+"%");
			// Shows the interest time and due time joined by " - ".
			tvqxfw.setText(data.getInteresttime() + " - " + data.getDuetime());
			// The settlement amount is shown as returned, without the 元 suffix used for principal.
			tvdssy.setText(data.getSettlementamount());
			tvzt.setText(data.getStatename());
		}

	}
}
