/*
 * Binds items awaiting redemption to rows that repeat the pledge figures, add interest and due
 * times, and carry a redeem button. refreshData fills the cached TextViews and replaces the
 * button's listener on each bind. A reused row therefore opens GoldBondActivity for the item it
 * currently shows, passing that item's id and name.
 */
package com.prinerel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.prinerel.adapter.base.RootAdapter;
import com.prinerel.adapter.base.RootHolder;
import com.prinerel.goldserve.GoldBondActivity;
import com.prinerel.goldserve.R;
import com.prinerel.model.MineFinRedeemItem;
import com.prinerel.utils.Utils;

import java.util.ArrayList;

public class MineFinRedeemAdapter extends RootAdapter<MineFinRedeemItem>
{

	public MineFinRedeemAdapter(Context ctx, ArrayList<MineFinRedeemItem> data)
	{
		super(ctx, data);
	}

	@Override
	protected RootHolder<MineFinRedeemItem> getHolder()
	{
		return new MyHolder(super.getContext());
	}

	private class MyHolder extends RootHolder<MineFinRedeemItem>
	{

		private TextView tvname, tvzt, tvzycp, tvzyje, tvdjje, tvzyll, tvsysj, tvqxrq,
				tvshrq, tvshje;
		private Button btredeem;

		public MyHolder(Context ctx)
		{
			super(ctx);
		}

		@Override
		public View initView(Context ctx)
		{
			View v = View.inflate(ctx, R.layout.lv_mine_fin_redeem, null);
			tvname = (TextView) v.findViewById(R.id.tvname);
			tvzt = (TextView) v.findViewById(R.id.tvzt);
			tvzycp = (TextView) v.findViewById(R.id.tvzycp);
			tvzyje = (TextView) v.findViewById(R.id.tvzyje);
			tvdjje = (TextView) v.findViewById(R.id.tvdjje);
			tvzyll = (TextView) v.findViewById(R.id.tvzyll);
			tvsysj = (TextView) v.findViewById(R.id.tvsysj);
			btredeem=(Button) v.findViewById(R.id.btredeem);
			tvqxrq = (TextView)v.findViewById(R.id.tvqxrq);
			tvshrq = (TextView)v.findViewById(R.id.tvshrq);
			tvshje = (TextView)v.findViewById(R.id.tvshje);
			return v;
		}

		@Override
		public void refreshData(final MineFinRedeemItem data)
		{
			tvname.setText(data.getUppername());
			tvzt.setText(data.getRemark());
			tvzycp.setText(data.getName());
			// Amounts carry the yuan suffix and the pledge rate a percent sign. The interest, due
			// and remaining times are shown unchanged.
			tvzyje.setText(data.getPledgeprincipa()+"元");
			tvdjje.setText(data.getFreezeamount()+"元");
			tvzyll.setText(data.getPledgerate()+"%");
			tvqxrq.setText(data.getInteresttime());
			tvshrq.setText(data.getDuetime());
			tvsysj.setText(data.getRemainingtime());
			tvshje.setText(data.getRedemptionamount()+"元");
			
			// The data parameter is final so the listener can capture this bind's item.
			btredeem.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The redeem screen opens only when getUserIsReadName and getUserIsBank both
					// return true. Otherwise the tap is ignored with no message. This matches the
					// type "4" branch of MineFinDetailAdapter.
					if(Utils.getUserIsReadName(mCtx) && Utils.getUserIsBank(mCtx)){
						Intent intent = new Intent(mCtx, GoldBondActivity.class);
						intent.putExtra("id", data.getId());
						intent.putExtra("name", data.getName());
						mCtx.startActivity(intent);
					}					
				}
			});

		}
	}
}
