/*
 * Binds each MineFinDetailItem to a list row that shows its transfer figures and a status chosen
 * from the item's type code, and wires the row's single action button. getHolder creates one
 * MyHolder per row view. initView inflates the layout and caches its widgets, then refreshData
 * fills them for the current item. The button's listener checks the type again at click time. Type
 * "2" builds a stop-transfer confirmation that posts a "Stop" request, and type "4" opens
 * GoldBondActivity when both Utils user checks pass.
 */
package com.prinerel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prinerel.adapter.base.RootAdapter;
import com.prinerel.adapter.base.RootHolder;
import com.prinerel.dialog.DoubleBtnDialog;
import com.prinerel.goldserve.GoldBondActivity;
import com.prinerel.goldserve.R;
import com.prinerel.model.BaseData;
import com.prinerel.model.MineFinDetailItem;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.net.NetAsyncTask.AsyncThreadInter;
import com.prinerel.utils.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFinDetailAdapter extends RootAdapter<MineFinDetailItem> {

	public MineFinDetailAdapter(Context ctx, ArrayList<MineFinDetailItem> data) {
		super(ctx, data);
	}

	@Override
	protected RootHolder<MineFinDetailItem> getHolder() {
		// Each call returns a new holder built on the adapter's context, which the holder later
		// uses as mCtx for the dialog, the toast, the network task and starting activities.
		return new MyHolder(super.getContext());
	}

	private class MyHolder extends RootHolder<MineFinDetailItem> {

		private TextView tvname, tvzrje, tvnhll, tvwcje, tvsyje, tvjsrq,
				tvdqjs, tvzt;
		private Button bt0;
		private RelativeLayout rlcz;

		public MyHolder(Context ctx) {
			super(ctx);
		}

		@Override
		public View initView(Context ctx) {

			View v = View.inflate(ctx, R.layout.lv_mine_fin_item_detail, null);
			tvname = (TextView) v.findViewById(R.id.tvname);
			tvzrje = (TextView) v.findViewById(R.id.tvzrje);
			tvnhll = (TextView) v.findViewById(R.id.tvnhll);
			tvwcje = (TextView) v.findViewById(R.id.tvwcje);
			tvsyje = (TextView) v.findViewById(R.id.tvsyje);
			tvjsrq = (TextView) v.findViewById(R.id.tvjsrq);
			tvdqjs = (TextView) v.findViewById(R.id.tvdqjs);
			tvzt = (TextView) v.findViewById(R.id.tvzt);
			bt0 = (Button) v.findViewById(R.id.bt0);
			rlcz = (RelativeLayout) v.findViewById(R.id.rlcz);

			return v;
		}

		@Override
		public void refreshData(final MineFinDetailItem data) {

			tvname.setText(data.getName());
			// Amounts get a yuan suffix and the rate a percent sign by string concatenation, so a
			// null value would display as the text null followed by the unit.
			tvzrje.setText(data.getTransferamount() + "元");
			tvnhll.setText(data.getRate() + "%");
			tvwcje.setText(data.getFinishedamount() + "元");
			tvsyje.setText(data.getSurpluamount() + "元");
			tvjsrq.setText(data.getEndtime());
			tvdqjs.setText(data.getPaymentamount() + "元");

			// Only types "2" and "4" show the action row and the button, relabelled 终止 or 赎回.
			// Types "0", "1", "3" and "-1" hide both. Calling equals on the literal keeps a null
			// type from throwing.
			if ("0".equals(data.getType())) {
				tvzt.setText("已结算");
				rlcz.setVisibility(View.GONE);
				bt0.setVisibility(View.GONE);
			} else if ("1".equals(data.getType())) {
				tvzt.setText("转让完成");
				rlcz.setVisibility(View.GONE);
				bt0.setVisibility(View.GONE);
			} else if ("2".equals(data.getType())) {
				tvzt.setText("正在转让");
				bt0.setText("终止");
				bt0.setVisibility(View.VISIBLE);
				rlcz.setVisibility(View.VISIBLE);
			} else if ("3".equals(data.getType())) {
				tvzt.setText("已赎回");
				bt0.setVisibility(View.GONE);
				rlcz.setVisibility(View.GONE);
			} else if ("4".equals(data.getType())) {
				tvzt.setText("待赎回");
				bt0.setText("赎回");
				bt0.setVisibility(View.VISIBLE);
				rlcz.setVisibility(View.VISIBLE);
			} else if ("-1".equals(data.getType())) {
				tvzt.setText("转让失败");
				bt0.setVisibility(View.GONE);
				rlcz.setVisibility(View.GONE);
			}

			// A new listener is set on every bind so that a reused row acts on the item it
			// currently shows, which is why the data parameter is final and captured.
			bt0.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if ("2".equals(data.getType())) {

						final DoubleBtnDialog dialog = new DoubleBtnDialog(
								mCtx);
						dialog.setText("确认终止本笔转让？", true);
						dialog.setNegativeButton("取消", new OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.setPositiveButton("确认终止",
								new OnClickListener() {

									@Override
									public void onClick(View v) {
										Toast.makeText(mCtx, "确认终止",
												Toast.LENGTH_SHORT).show();
										getDataFinish();
										dialog.dismiss();
									}

									// Sends the user's mobile and this item's id as JSON to the
									// "Stop" call and parses the reply as BaseData. A
									// JSONException while filling the object is only printed, so
									// the request still goes out with whichever fields were set.
									private void getDataFinish() {
										JSONObject json = Utils.getJson();
										try {
											json.put("mobile", Utils
													.getUserMobile(mCtx));
											json.put("id", data.getId());
										} catch (JSONException e) {
											e.printStackTrace();
										}
										new NetAsyncTask(mCtx, BaseData.class,
												new AsyncThreadInter() {

													@Override
													public void onPreExecute() {
													}

													// On success the holder's context is cast to
													// Activity and finished, so this adapter must be
													// given an Activity context.
													@Override
													public void onExecuteOK(
															Object result) {
														((Activity) mCtx)
																.finish();

													}

													@Override
													public void onExecuteFail(
															String msg) {
													}
												}, json.toString())

										.execute(new String[] { "Stop" });
									}
								});
					} else if ("4".equals(data.getType())) {

						// If either check fails, the click does nothing. The same two-check gate
						// guards the redeem button in MineFinRedeemAdapter.
						if (Utils.getUserIsReadName(mCtx)
								&& Utils.getUserIsBank(mCtx)) {
							Intent intent = new Intent(mCtx,
									GoldBondActivity.class);
							intent.putExtra("id", data.getId());
							intent.putExtra("name", data.getName());
							mCtx.startActivity(intent);
						}
					}
				}
			});

		}
	}
}
