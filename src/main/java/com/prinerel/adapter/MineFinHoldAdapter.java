/*
 * Binds held assets (MineFinHoldCyzcData) to list rows with three action buttons, whose visibility
 * follows the item's two transfer flags. initView caches the row widgets. refreshData fills the
 * amounts and dates, then attaches listeners that launch TransferDetailsActivity, PledgeActivity
 * or MineFinDetailActivity with this item's id. The transfer and pledge buttons act only when
 * Utils reports the user's bank check as passed.
 */
package com.prinerel.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinerel.adapter.base.RootAdapter;
import com.prinerel.adapter.base.RootHolder;
import com.prinerel.goldserve.MineFinDetailActivity;
import com.prinerel.goldserve.PledgeActivity;
import com.prinerel.goldserve.R;
import com.prinerel.goldserve.TransferDetailsActivity;
import com.prinerel.model.MineFinHoldCyzcData;
import com.prinerel.utils.Utils;

import java.util.ArrayList;

public class MineFinHoldAdapter extends
		RootAdapter<MineFinHoldCyzcData> {

	public MineFinHoldAdapter(Context ctx,
			ArrayList<MineFinHoldCyzcData> data) {
		super(ctx, data);
	}

	@Override
	protected RootHolder<MineFinHoldCyzcData> getHolder() {
		return new MyHolder(super.getContext());
	}

	private class MyHolder extends
			RootHolder<MineFinHoldCyzcData> {

		private TextView tvname, tvyscy, tvltje, tvnhll, tvsjfw, tvzt;
		private LinearLayout llcz;
		private Button bt0, bt1, bt2;

		public MyHolder(Context ctx) {
			super(ctx);
		}

		@Override
		public View initView(Context ctx) {
			View v = View.inflate(ctx, R.layout.lv_mine_fin_hold, null);
			tvname = (TextView) v.findViewById(R.id.tvname);
			tvyscy = (TextView) v.findViewById(R.id.tvyscy);
			tvltje = (TextView) v.findViewById(R.id.tvltje);
			tvnhll = (TextView) v.findViewById(R.id.tvnhll);
			tvsjfw = (TextView) v.findViewById(R.id.tvsjfw);
			tvzt = (TextView) v.findViewById(R.id.tvzt);
			llcz = (LinearLayout) v.findViewById(R.id.llcz);
			bt0 = (Button) v.findViewById(R.id.bt0);
			bt1 = (Button) v.findViewById(R.id.bt1);
			bt2 = (Button) v.findViewById(R.id.bt2);

			return v;
		}

		@Override
		public void refreshData(final MineFinHoldCyzcData data)
		{
			tvname.setText(data.getName());
			tvyscy.setText(data.getOriginalprincipal()+"元");
			tvltje.setText(data.getNegotiableamount()+"元");
			tvnhll.setText(data.getRate()+"%");
			tvsjfw.setText(data.getInteresttime() + " - " + data.getDuetime());
			tvzt.setText(data.getRemark());
			
			// Passes what the transfer screen reads: the id, asset type "0" as a string, the
			// negotiable amount, the remaining and due times, and an int origin marker of 1.
			bt0.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (Utils.getUserIsBank(mCtx)) {
						Intent intent = new Intent(mCtx,
								TransferDetailsActivity.class);
						intent.putExtra("id", data.getId());
						intent.putExtra("zctype", "0");
						intent.putExtra("Kltfe", data.getNegotiableamount());
						intent.putExtra("Syrq", data.getRemainingtime());
						intent.putExtra("dqsj", data.getDuetime());
						intent.putExtra("from", 1);
						mCtx.startActivity(intent);
					}
				}
			});
			
			
			bt1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Same bank gate as the transfer button. Without it the tap is ignored, and
					// only the id and the string "0" asset type are passed.
					if (Utils.getUserIsBank(mCtx)) {
						Intent intent = new Intent(mCtx,
								PledgeActivity.class);
						intent.putExtra("id", data.getId());
						intent.putExtra("zctype", "0");
						mCtx.startActivity(intent);
					}
				}
			});
			
			bt2.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(mCtx, MineFinDetailActivity.class);
					intent.putExtra("id", data.getId());
					// getExtras returns a copy of the intent's extras. It is non-null here because
					// id was just put. The bundle must therefore be written back with putExtras so
					// that the serialized item and the istransfer flag reach the detail screen.
					Bundle bundle = intent.getExtras();
					bundle.putSerializable("data", data);
					bundle.putString("istransfer", data.getIstransfer());
					intent.putExtras(bundle);
					mCtx.startActivity(intent);
				}
			});
			
			// An istransfer value of "1" shows the transfer and pledge buttons. Any other value,
			// including null, hides them.
			if ("1".equals(data.getIstransfer())) {
				bt0.setVisibility(View.VISIBLE);
				bt1.setVisibility(View.VISIBLE);
			} else {
				bt0.setVisibility(View.GONE);
				bt1.setVisibility(View.GONE);
			}

			if ("1".equals(data.getIstransferlist())) {
				bt2.setVisibility(View.VISIBLE);
			} else {
				bt2.setVisibility(View.GONE);
			}

			// The action row is hidden only when both flags are exactly "0". For example,
			// istransfer "1" with istransferlist "0" shows bt0 and bt1, hides bt2 and keeps the
			// row visible.
			if ("0".equals(data.getIstransfer())
					&& "0".equals(data.getIstransferlist())) {
				llcz.setVisibility(View.GONE);
			} else {
				llcz.setVisibility(View.VISIBLE);
			}

		}
	}
}
