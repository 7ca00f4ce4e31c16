/*
 * Lists running investments in rows of lv_mine_invest_running_all, each with up to three actions:
 * transfer (bt), detail (bt2) and red-packet payment (bt3). refreshData fills the texts and uses
 * the istranfter, isdetail and ispayment flags to set bt's color and which buttons show. Each
 * click builds an Intent from the bound record and starts TransferDetailsActivity,
 * MineInvestDetailActivity or RedPayActivity. RedTax is set on the adapter through setRedTax and
 * added to the RedPayActivity intent when bt3 is pressed.
 */
package com.prinerel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinerel.adapter.base.RootAdapter;
import com.prinerel.adapter.base.RootHolder;
import com.prinerel.goldserve.MineInvestDetailActivity;
import com.prinerel.goldserve.R;
import com.prinerel.goldserve.RedPayActivity;
import com.prinerel.goldserve.TransferDetailsActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.MineInvestRunningAllModelListItem;
import com.prinerel.utils.Utils;

import java.util.ArrayList;

/** 我的投资项目适配器 */
public class MineInvestRunningAllAdapter extends
		RootAdapter<MineInvestRunningAllModelListItem> {

	/**
	 * The value is read when bt3 is clicked, not when the row is bound, so a later setRedTax call
	 * reaches rows that are already shown. It stays null until it is set.
	 */
	private String RedTax;
	public MineInvestRunningAllAdapter(Context ctx,
			ArrayList<MineInvestRunningAllModelListItem> listData) {
		super(ctx, listData);
	}

	public void setRedTax(String redTax) {
		RedTax = redTax;
	}
	@Override
	protected RootHolder<MineInvestRunningAllModelListItem> getHolder() {
		return new ViewHolder(super.getContext());
	}

	private class ViewHolder extends RootHolder<MineInvestRunningAllModelListItem> {

		private TextView tvname;
		private TextView tvcode;
		private TextView tvinvestmoney;
		private TextView tvyearrate;
		private TextView tvtime;
		private TextView tvstatus;
		private TextView tvdsbx;
		private Button bt;
		private Button bt2;
		private Button bt3;
		private LinearLayout llcz;

		public ViewHolder(Context ctx) {
			super(ctx);
		}

		@Override
		public View initView(Context ctx) {
			View view = View
					.inflate(ctx, R.layout.lv_mine_invest_running_all, null);
			tvname = (TextView) view.findViewById(R.id.tvname);
			tvcode = (TextView) view.findViewById(R.id.tvcode);
			tvinvestmoney = (TextView) view.findViewById(R.id.tvinvestmoney);
			tvyearrate = (TextView) view.findViewById(R.id.tvyearrate);
			tvtime = (TextView) view.findViewById(R.id.tvtime);
			tvstatus = (TextView) view.findViewById(R.id.tvstatus);
			bt = (Button) view.findViewById(R.id.bt);
			bt2 = (Button) view.findViewById(R.id.bt2);
			bt3 = (Button) view.findViewById(R.id.bt3);
			llcz = (LinearLayout) view.findViewById(R.id.llcz);
			tvdsbx = (TextView) view.findViewById(R.id.tvdsbx);
			convertView = view;
			return view;
		}

		@Override
		public void refreshData(final MineInvestRunningAllModelListItem data) {
			tvname.setText(data.getName());
			tvcode.setText(data.getCode());
			tvinvestmoney.setText(data.getPrincipal() + "元");
			tvyearrate.setText(data.getRate() + "%");
			// Shows the period as interest time and due time joined by " - ".
			tvtime.setText(data.getInteresttime() + " - " + data.getDuetime());
			tvstatus.setText(data.getStatename());
			tvdsbx.setText(data.getCollectpriprofitmoney() + "元");
			// Only "1" gives the yellow color; every other value, including null, gives grey. Both
			// branches set the color, so a reused row gets a fresh one.
			if("1".equals(data.getIstranfter())){
				bt.setBackgroundColor(mCtx.getResources().getColor(R.color.yellow_ff9900));
			}else{
				bt.setBackgroundColor(mCtx.getResources().getColor(R.color.grey_ccc));
			}
			if ("1".equals(data.getIsdetail())) {
				bt2.setVisibility(View.VISIBLE);
			} else {
				bt2.setVisibility(View.GONE);
			}
			// bt is made visible on every bind before the payment check, so a reused row that was
			// hidden for a payment item shows again. With ispayment "1", bt3 takes bt's place.
			bt.setVisibility(View.VISIBLE);
			if ("1".equals(data.getIspayment())) {
				bt3.setVisibility(View.VISIBLE);
				bt.setVisibility(View.GONE);
			} else {
				bt3.setVisibility(View.GONE);
			}
			//转让
			bt.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Nothing happens unless getUserIsBank returns true. Then istranfter "0" shows
					// the item's tip as a long toast, and any other value opens the transfer
					// screen.
					if(Utils.getUserIsBank(mCtx)){
						if("0".equals(data.getIstranfter())){
							MyApplication.getInstance().showToastLong(data.getTip());
						}else{
							Intent intent = new Intent(mCtx,
									TransferDetailsActivity.class);
							intent.putExtra("id", data.getId());
							intent.putExtra("zctype", data.getType());
							intent.putExtra("Kltfe", data.getMaxtranfter());
							intent.putExtra("Syrq", data.getRemainingtime());
							intent.putExtra("dqsj", data.getDuetime());
							intent.putExtra("transferrate",
									data.getTransferrate());
							// The receiving screen must read these exact keys and types, for
							// example "from" as the int 2.
							intent.putExtra("from", 2);
							mCtx.startActivity(intent);
						}
					}
				}
			});
			// 详情
			bt2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Only the record id is passed; the detail screen has to load everything else
					// itself.
					Intent intent = new Intent(mCtx, MineInvestDetailActivity.class);
					intent.putExtra("id", data.getId());
					mCtx.startActivity(intent);
				}
			});
			// 红包支付
			bt3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mCtx, RedPayActivity.class);
					intent.putExtra("title", data.getName());
					intent.putExtra("buyshare", data.getPrincipal());
					intent.putExtra("id", data.getId());
					intent.putExtra("type", data.getType());
					intent.putExtra("time", data.getInteresttime());
					// This passes the adapter's current RedTax, which may be null, and "dete" is
					// always "cx".
					intent.putExtra("redTax", RedTax);
					intent.putExtra("dete", "cx");
					mCtx.startActivity(intent);
				}
			});
		}
	}
}
