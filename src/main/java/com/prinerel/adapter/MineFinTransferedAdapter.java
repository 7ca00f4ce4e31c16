/*
 * Shows completed transfers as read-only rows. MyHolder inflates lv_mine_fin_trasfered and caches
 * nine TextViews. refreshData then copies a MineFinTransferedItem's two names, transfer principal
 * and rate, transfer and due times, stock interest and remark into them.
 */
package com.prinerel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prinerel.adapter.base.RootAdapter;
import com.prinerel.adapter.base.RootHolder;
import com.prinerel.goldserve.R;
import com.prinerel.model.MineFinTransferedItem;

import java.util.ArrayList;

public class MineFinTransferedAdapter extends RootAdapter<MineFinTransferedItem>
{

	public MineFinTransferedAdapter(Context ctx,
			ArrayList<MineFinTransferedItem> data)
	{
		super(ctx, data);
	}

	@Override
	protected RootHolder<MineFinTransferedItem> getHolder()
	{
		return new MyHolder(super.getContext());
	}

	private class MyHolder extends RootHolder<MineFinTransferedItem>
	{

		private TextView tvname, tvzrcp, tvzrje, tvzrll, tvzrrq, tvdqrq,
				tvjsrq, tvdssy, tvzt;

		public MyHolder(Context ctx)
		{
			super(ctx);
		}

		@Override
		public View initView(Context ctx)
		{
			View view = View.inflate(ctx, R.layout.lv_mine_fin_trasfered, null);
			tvname = (TextView) view.findViewById(R.id.tvname);
			tvzrcp = (TextView) view.findViewById(R.id.tvzrcp);
			tvzrje = (TextView) view.findViewById(R.id.tvzrje);
			tvzrll = (TextView) view.findViewById(R.id.tvzrll);
			tvzrrq = (TextView) view.findViewById(R.id.tvzrrq);
			tvdqrq = (TextView) view.findViewById(R.id.tvdqrq);
			tvjsrq = (TextView) view.findViewById(R.id.tvjsrq);
			tvdssy = (TextView) view.findViewById(R.id.tvdssy);
			tvzt = (TextView) view.findViewById(R.id.tvzt);
			return view;
		}

		@Override
		public void refreshData(MineFinTransferedItem data)
		{
			// The heading takes getUppername, while the transferred product's getName fills
			// tvzrcp.
			tvname.setText(data.getUppername());
			tvzrcp.setText(data.getName());
			// Principal and stock interest get a yuan suffix and the rate a percent sign. The
			// times and the remark are shown as returned, and a null amount would print as null
			// before the unit.
			tvzrje.setText(data.getTransferprincipal()+"元");
			tvzrll.setText(data.getTransferrate()+"%");
			tvzrrq.setText(data.getTransfertime());
			tvdqrq.setText(data.getDuetime());
			tvjsrq.setText(data.getDuetime());
			tvdssy.setText(data.getStockinterest()+"元");
			tvzt.setText(data.getRemark());

		}
	}

}
