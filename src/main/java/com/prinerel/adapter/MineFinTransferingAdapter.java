/*
 * Binds each transfer record to a row of lv_mine_fin_trasfering and wires the row's button to a
 * confirm-then-stop flow. getHolder supplies a MyHolder. Its initView inflates the layout and
 * caches the child views, and refreshData then copies the record's fields into them. Pressing the
 * button opens a DoubleBtnDialog. Only its positive button posts the user's mobile and the record
 * id with the execute argument "Stop", and on success the screen is replaced by
 * MineInvestActivity.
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
import com.prinerel.goldserve.MineInvestActivity;
import com.prinerel.goldserve.R;
import com.prinerel.model.BaseData;
import com.prinerel.model.MineFinTransferingItem;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.net.NetAsyncTask.AsyncThreadInter;
import com.prinerel.utils.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/** 转让记录 */
public class MineFinTransferingAdapter extends RootAdapter<MineFinTransferingItem> {

	public MineFinTransferingAdapter(Context ctx,
			ArrayList<MineFinTransferingItem> listData) {
		super(ctx, listData);
	}

	@Override
	protected RootHolder<MineFinTransferingItem> getHolder() {
		// A new holder is made for each call, built with the adapter's context, which initView
		// inflates with.
		return new MyHolder(super.getContext());
	}

	private class MyHolder extends RootHolder<MineFinTransferingItem> {

		private TextView tvname;
		private TextView tvzrcp;
		private TextView tvzrbj;
		private TextView tvzrll;
		private TextView tvyzrje;
		private TextView tvsyje;
		private TextView tvsysj;
		private TextView tvdqjs;
		private Button btzt;
		private RelativeLayout rlcz;

		public MyHolder(Context ctx) {
			super(ctx);
		}

		@Override
		public View initView(Context ctx) {
			// The views are looked up once here, so refreshData can set text on each bind without
			// searching the tree again.
			View view = View.inflate(ctx, R.layout.lv_mine_fin_trasfering, null);
			tvname = (TextView) view.findViewById(R.id.tvname);
			btzt = (Button) view.findViewById(R.id.btzt);
			tvzrcp = (TextView) view.findViewById(R.id.tvzrcp);
			tvzrbj = (TextView) view.findViewById(R.id.tvzrbj);
			tvzrll = (TextView) view.findViewById(R.id.tvzrll);
			tvyzrje = (TextView) view.findViewById(R.id.tvyzrje);
			tvsyje = (TextView) view.findViewById(R.id.tvsyje);
			tvsysj = (TextView) view.findViewById(R.id.tvsysj);
			tvdqjs = (TextView) view.findViewById(R.id.tvdqjs);
			rlcz = (RelativeLayout) view.findViewById(R.id.rlcz);
			return view;
		}

		@Override
		public void refreshData(final MineFinTransferingItem data) {
			// The values are shown exactly as the getters return them, with no 元 or % suffix
			// added.
			tvname.setText(data.getUppername());
			tvzrcp.setText(data.getName());
			tvzrbj.setText(data.getTransferprincipal());
			tvzrll.setText(data.getTransferrate());
			tvyzrje.setText(data.getFinishamount());
			tvsyje.setText(data.getOffamount());
			tvsysj.setText(data.getRemainingtime());
			tvdqjs.setText(data.getSettlementamount());
			// The label is fixed. The listener below is set again on every bind and replaces the
			// previous one, so a reused row always acts on the record from its latest bind.
			btzt.setText("终止");

			btzt.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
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
							// The toast appears as soon as the user confirms, before the request
							// runs and whatever its outcome.
							Toast.makeText(mCtx, "确认终止", Toast.LENGTH_SHORT)
									.show();
							// The request is started first and the dialog is closed on the same
							// click, so the dialog is gone whether or not the request later
							// succeeds.
							getDataFinish();
							dialog.dismiss();
						}

						private void getDataFinish() {
							// If put throws, the stack trace is printed and the body is still sent
							// with whatever fields were added before the failure.
							JSONObject obj = Utils.getJson();
							try {
								obj.put("mobile",
										Utils.getUserMobile(mCtx));
								obj.put("id", data.getId());
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// The JSON body string and BaseData.class go to NetAsyncTask, with
							// "Stop" as the only execute argument.
							new NetAsyncTask(mCtx, BaseData.class,
									new AsyncThreadInter() {

										@Override
										public void onPreExecute() {

										}

										@Override
										public void onExecuteOK(Object result) {
											// On success this opens MineInvestActivity and
											// finishes the current screen. mCtx must be an
											// Activity, or the cast throws ClassCastException.
											mCtx.startActivity(new Intent(mCtx,
													MineInvestActivity.class));
											((Activity) mCtx).finish();
										}

										// Nothing happens on failure: the dialog is already
										// dismissed and the row keeps its old values.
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
