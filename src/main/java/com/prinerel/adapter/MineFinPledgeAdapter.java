/*
 * Renders pledged holdings as read-only rows. MyHolder inflates lv_mine_fin_pledge and caches nine
 * TextViews, then refreshData fills them from a MineFinPledgeItem on each bind without attaching
 * any listeners.
 */
package com.prinerel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prinerel.adapter.base.RootAdapter;
import com.prinerel.adapter.base.RootHolder;
import com.prinerel.goldserve.R;
import com.prinerel.model.MineFinPledgeItem;

import java.util.ArrayList;

public class MineFinPledgeAdapter extends RootAdapter<MineFinPledgeItem>
{

	public MineFinPledgeAdapter(Context ctx, ArrayList<MineFinPledgeItem> data)
	{
		super(ctx, data);
	}

	@Override
	protected RootHolder<MineFinPledgeItem> getHolder()
	{
		return new MyHolder(super.getContext());
	}

	private class MyHolder extends RootHolder<MineFinPledgeItem>
	{

		private TextView tvname, tvzt, tvzycp, tvzyje, tvdjje, tvzyll, tvsyje,
				tvsysj, tvxshje;

		public MyHolder(Context ctx)
		{
			super(ctx);
		}

		@Override
		public View initView(Context ctx)
		{
			View v = View.inflate(ctx, R.layout.lv_mine_fin_pledge, null);
			tvname = (TextView) v.findViewById(R.id.tvname);
			tvzt = (TextView) v.findViewById(R.id.tvzt);
			tvzycp = (TextView) v.findViewById(R.id.tvzycp);
			tvzyje = (TextView) v.findViewById(R.id.tvzyje);
			tvdjje = (TextView) v.findViewById(R.id.tvdjje);
			tvzyll = (TextView) v.findViewById(R.id.tvzyll);
			tvsyje = (TextView) v.findViewById(R.id.tvsyje);
			tvsysj = (TextView) v.findViewById(R.id.tvsysj);
			tvxshje = (TextView) v.findViewById(R.id.tvxshje);
			return v;
		}

		@Override
		public void refreshData(MineFinPledgeItem data)
		{
			// The heading takes getUppername, while the product's getName goes to tvzycp, so the
			// two name fields are not interchangeable.
			tvname.setText(data.getUppername());
			tvzt.setText(data.getRemark());
			tvzycp.setText(data.getName());
			// The principal, frozen, residual and redemption amounts get a yuan suffix and the
			// pledge rate a percent sign. Remaining time and remark are shown as given. A null
			// amount would print as null before the unit.
			tvzyje.setText(data.getPledgeprincipa()+"元");
			tvdjje.setText(data.getFreezeamount()+"元");
			tvzyll.setText(data.getPledgerate()+"%");
			tvsyje.setText(data.getResidualamount()+"元");
			tvsysj.setText(data.getRemainingtime());
			tvxshje.setText(data.getRedemptionamount()+"元");

		}
	}
}
