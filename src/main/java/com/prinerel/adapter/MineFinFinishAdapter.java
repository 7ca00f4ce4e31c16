/*
 * Shows finished holdings in read-only list rows. MyHolder inflates the row layout once and caches
 * six TextViews, then refreshData copies the item's name, principals, rate, time span and remark
 * into them, with no click handling.
 */
package com.prinerel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prinerel.adapter.base.RootAdapter;
import com.prinerel.adapter.base.RootHolder;
import com.prinerel.goldserve.R;
import com.prinerel.model.MineFinFinishItem;

import java.util.ArrayList;

public class MineFinFinishAdapter extends RootAdapter<MineFinFinishItem>
{

	public MineFinFinishAdapter(Context ctx, ArrayList<MineFinFinishItem> data)
	{
		super(ctx, data);
	}

	@Override
	protected RootHolder<MineFinFinishItem> getHolder()
	{
		return new MyHolder(super.getContext());
	}

	private class MyHolder extends RootHolder<MineFinFinishItem>
	{

		private TextView tvname, tvyscy, tvltje, tvnhll, tvsjfw, tvzt;

		public MyHolder(Context ctx)
		{
			super(ctx);
		}

		@Override
		public View initView(Context ctx)
		{
			View view = View.inflate(ctx, R.layout.lv_mine_fin_finish, null);
			tvname = (TextView) view.findViewById(R.id.tvname);
			tvyscy = (TextView) view.findViewById(R.id.tvyscy);
			tvltje = (TextView) view.findViewById(R.id.tvltje);
			tvnhll = (TextView) view.findViewById(R.id.tvnhll);
			tvsjfw = (TextView) view.findViewById(R.id.tvsjfw);
			tvzt = (TextView) view.findViewById(R.id.tvzt);
			return view;
		}

		@Override
		public void refreshData(MineFinFinishItem data)
		{
			tvname.setText(data.getName());
			// Unlike most adapters here, the amounts and the rate are shown as returned, without a
			// yuan or percent suffix.
			tvyscy.setText(data.getOriginalprincipal());
			tvltje.setText(data.getNegotiableamount());
			tvnhll.setText(data.getRate());
			// The period is the interest time and the due time joined by " - ".
			tvsjfw.setText(data.getInteresttime() + " - " + data.getDuetime());
			tvzt.setText(data.getRemark());

		}
	}

}
