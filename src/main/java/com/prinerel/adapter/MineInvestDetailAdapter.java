/*
 * Fills rows of lv_mine_invest_detail from investment detail records and drives a single action
 * button, bt0, from two string flags, isrealization and isstop. refreshData sets the texts with
 * unit suffixes and chooses the button's label and visibility. The click handler chooses between a
 * realization dialog and the stop flow using the same flags. Each flow posts the user's mobile and
 * the record id through NetAsyncTask, with "Realization" or "Stop" as the execute argument. On
 * success, each flow restarts MineInvestActivity and finishes the current Activity.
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
import com.prinerel.dialog.DoubleBtnBxDialog;
import com.prinerel.dialog.DoubleBtnDialog;
import com.prinerel.goldserve.MineInvestActivity;
import com.prinerel.goldserve.R;
import com.prinerel.model.BaseData;
import com.prinerel.model.MineInvestDetailItem;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.net.NetAsyncTask.AsyncThreadInter;
import com.prinerel.utils.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MineInvestDetailAdapter extends
		RootAdapter<MineInvestDetailItem> {

	public MineInvestDetailAdapter(Context ctx,
			ArrayList<MineInvestDetailItem> listData) {
		super(ctx, listData);
	}

	@Override
	protected RootHolder<MineInvestDetailItem> getHolder() {
		return new MyHolder(super.getContext());
	}

	private class MyHolder extends RootHolder<MineInvestDetailItem> {

		private TextView tvname;
		private TextView tvzrbj;
		private TextView tvnhll;
		private TextView tvzrsj;
		private TextView tvsysj;
		private TextView tvsyje;
		private TextView tvdssy;
		private TextView tvzrje;
		private TextView tvzt;
		private Button bt0;
		private RelativeLayout rlcz;

		public MyHolder(Context ctx) {
			super(ctx);
		}

		@Override
		public View initView(Context ctx) {
			// bt0 is one shared button whose label and action both depend on the record's flags,
			// and rlcz holds the operation area that is hidden when there is nothing to do.
			View view = View.inflate(ctx, R.layout.lv_mine_invest_detail , null);
			tvname = (TextView) view.findViewById(R.id.tvname);
			tvzrbj = (TextView) view.findViewById(R.id.tvzrbj);
			tvnhll = (TextView) view.findViewById(R.id.tvnhll);
			tvzrsj = (TextView) view.findViewById(R.id.tvzrsj);
			tvsysj = (TextView) view.findViewById(R.id.tvsysj);
			tvsyje = (TextView) view.findViewById(R.id.tvsyje);
			tvdssy = (TextView) view.findViewById(R.id.tvdssy);
			tvzt = (TextView) view.findViewById(R.id.tvzt);
			bt0 = (Button) view.findViewById(R.id.bt0);
			rlcz = (RelativeLayout) view.findViewById(R.id.rlcz);
			return view;
		}

		@Override
		public void refreshData(final MineInvestDetailItem data) {
			tvname.setText(data.getName());
			tvzrbj.setText(data.getPrincipal() + "元");
			tvnhll.setText(data.getRate() + "%");
			tvzrsj.setText(data.getTranfertime());
			// Time gets 天 appended and amounts get 元. A null getter result would show as "null"
			// followed by the suffix, because of string concatenation.
			tvsysj.setText(data.getRemainingtime() + "天");
			tvsyje.setText(data.getSurplusamount() + "元");
			tvdssy.setText(data.getCollectingincome() + "元");
			tvzt.setText(data.getStatename());
			// Any value other than "0", including null, counts as set. Example: isrealization "1"
			// with isstop "0" labels the button 收益变现. With isstop also "1", the next check
			// overwrites the label with 终止.
			if(!"0".equals(data.getIsrealization())){
				bt0.setText("收益变现");
				bt0.setVisibility(View.VISIBLE);
			}
			if(!"0".equals(data.getIsstop())){
				bt0.setText("终止");
				bt0.setVisibility(View.VISIBLE);
			}
			// Every path sets the visibility of both bt0 and rlcz, so a reused row never keeps an
			// earlier record's state. When this test fails, one of the branches above has already
			// made bt0 visible.
			if("0".equals(data.getIsrealization()) && "0".equals(data.getIsstop())){
				bt0.setVisibility(View.GONE);
				rlcz.setVisibility(View.GONE);
			}else{
				rlcz.setVisibility(View.VISIBLE);
			}
			// The listener reads the flags again at click time, from the same data the label was
			// chosen from, so the action always matches the visible label.
			bt0.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Realization runs only when isstop is "0", so a row with both flags set
					// opens the stop dialog, matching the button label.
					if(!"0".equals(data.getIsrealization()) && "0".equals(data.getIsstop())){
						final DoubleBtnBxDialog dialog = new DoubleBtnBxDialog(
								mCtx);
						// The dialog gets three amount strings, each with 元 appended: variable
						// cash amount, handling fee and arrival amount.
						dialog.setText(data.getVariablecashamount() + "元", data.getCashhandlingfee() + "元",
								data.getArrivalamount() + "元");
						dialog.setNegativeButton("取消", new OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						// Confirming here sends "Realization" rather than "Stop", with the same
						// mobile and id body as the stop flow.
						dialog.setPositiveButton("确认终止", new OnClickListener() {

							@Override
							public void onClick(View v) {
								Toast.makeText(mCtx, "确认终止", Toast.LENGTH_SHORT)
										.show();
								getBxData();
								dialog.dismiss();
							}

							private void getBxData() {
								JSONObject obj = Utils.getJson();
								// If a put fails, the trace is printed and the request still goes
								// out with the fields added so far.
								try {
									obj.put("mobile",
											Utils.getUserMobile(mCtx));
									obj.put("id", data.getId());
								} catch (JSONException e) {
									e.printStackTrace();
								}
								new NetAsyncTask(mCtx, BaseData.class,
										new AsyncThreadInter() {

											@Override
											public void onPreExecute() {

											}

											@Override
											public void onExecuteOK(Object result) {
												// Same success handling as the stop flow: mCtx must
												// be an Activity for the finish cast to work, and
												// failures are ignored.
												mCtx.startActivity(new Intent(mCtx, MineInvestActivity.class));
												((Activity) mCtx).finish();
											}
											
											@Override
											public void onExecuteFail(
													String errorInfo) {
												
											}
										}, obj.toString())
										.execute(new String[] { "Realization" });
							}

						});
					}else if(!"0".equals(data.getIsstop())){
						// This branch runs when isstop is not "0", whatever isrealization holds.
						// When both flags are "0", the button is hidden, so neither branch can
						// run.
						stop(data);
					}
				}
				
				// Stop flow, run whenever isstop is not "0". It confirms
				// first, then sends "Stop" with mobile and id.
				private void stop(final MineInvestDetailItem data) {
					final DoubleBtnDialog dialog = new DoubleBtnDialog(mCtx);
					dialog.setText("确认终止本笔转让？", true);
					dialog.setNegativeButton("取消", new OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.setPositiveButton("确认终止", new OnClickListener() {

						@Override
						public void onClick(View v) {
							Toast.makeText(mCtx, "确认终止", Toast.LENGTH_SHORT)
									.show();
							getDataFinish();
							dialog.dismiss();
						}

						// The body and callbacks match the realization request; only the execute
						// argument "Stop" differs.
						private void getDataFinish() {
							JSONObject obj = Utils.getJson();
							try {
								obj.put("mobile",
										Utils.getUserMobile(mCtx));
								obj.put("id", data.getId());
							} catch (JSONException e) {
								e.printStackTrace();
							}
							new NetAsyncTask(mCtx, BaseData.class,
									new AsyncThreadInter() {

										@Override
										public void onPreExecute() {

										}

										@Override
										public void onExecuteOK(Object result) {
											// On success, MineInvestActivity is started and the
											// current Activity is finished, which needs mCtx to be
											// an Activity.
											mCtx.startActivity(new Intent(mCtx,
													MineInvestActivity.class));
											((Activity) mCtx).finish();
										}

										@Override
										public void onExecuteFail(
												String errorInfo) {

										}
									}, obj.toString()).execute(new String[] {
									"Stop" });
						}

					});
				}
			});
		}

	}
}
