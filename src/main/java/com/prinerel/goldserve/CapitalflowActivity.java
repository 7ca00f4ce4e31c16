/*
 * Shows the user's fund-flow records in a paged pull-to-refresh list that can be filtered by trade
 * time and trade type. Choosing a filter clears the list and reloads page 0. Pulling down reloads
 * page 0, and pulling up asks for the next page. initCapitalflow builds the JSON request from
 * pageIndex, pageSize, mTimeType and mTradeType and sends it as "GetFundFlow". Its callback
 * replaces or appends rows and stops the list's loading indicator.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinerel.adapter.CapitalflowAdapter;
import com.prinerel.dialog.ListDialog;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.CapitalflowData;
import com.prinerel.model.CapitalflowModle;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;
import com.prinerel.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资金流水
 */
public class CapitalflowActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout mFlowTradetime;
	private RelativeLayout mFlowTradetype;

	private TextView mTvflowTradetime;
	private TextView mTvflowTradetype;
	private ImageView mImgflowTradetime;
	private ImageView mImgflowTradetype;
	private XListView mCapitalflowLv;
	private CapitalflowAdapter mCapitalflowAdapter;
	private List<CapitalflowData> mCapitalflowList = new ArrayList<CapitalflowData>();
	/**
	 * Zero-based page last requested: reset on refresh, incremented on load-more, and stepped back
	 * if that load fails.
	 */
	private int pageIndex = 0;
	private int pageSize = 5;
	/**
	 * Both filters store the chosen dialog position plus one, so 0 means no filter has been
	 * chosen.
	 */
	private int mTimeType = 0;
	private int mTradeType = 0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capital_flow);

		initView();
		// initData relies on mCapitalflowLv, which initView looks up.
		initData();
	};

	private void initView() {
		TitleView titleV = (TitleView) findViewById(R.id.titleview);
		titleV.setTitleName(getResources().getString(R.string.tv_trade_list));

		titleV.setBack(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				CapitalflowActivity.this.finish();
				CapitalflowActivity.this.overridePendingTransition(
						android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
			}
		}, R.drawable.xbmp_title_back);

		titleV.setTitleViewRight0(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				startActivity(new Intent(CapitalflowActivity.this,
						NewHelpActivity.class));
			}
		}, R.drawable.title_question);

		mFlowTradetime = (RelativeLayout) findViewById(R.id.flow_trade_time);
		mFlowTradetype = (RelativeLayout) findViewById(R.id.flow_trade_type);

		mTvflowTradetime = (TextView) findViewById(R.id.tvflow_trade_time);
		mTvflowTradetype = (TextView) findViewById(R.id.tvflow_trade_type);

		mFlowTradetime.setOnClickListener(this);
		mFlowTradetype.setOnClickListener(this);

		mCapitalflowLv = (XListView) findViewById(R.id.capitalflowlv);
		mCapitalflowLv.setDivider(null);

		initCapitalflow(true);
	}

	private void initData() {
		mCapitalflowAdapter = new CapitalflowAdapter(CapitalflowActivity.this,
				mCapitalflowList);
		mCapitalflowLv.setPullLoadEnable(true);
		mCapitalflowLv.setPullRefreshEnable(true);
		mCapitalflowLv.setAdapter(mCapitalflowAdapter);

		mCapitalflowLv.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				initCapitalflow(true);
			}

			@Override
			public void onLoadMore() {
				initCapitalflow(false);
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.flow_trade_time:
			ListDialog listDialogTime = new ListDialog(this, "选择交易时间",
					new String[] { "今天", "7天", "1个月", "3个月" });
			listDialogTime.setonClick(new ListDialog.ICallBack() {
				@Override
				public void onCallBack(int position) {
					mTvflowTradetime.setText(new String[] { "今天", "7天",
							"1个月", "3个月" }[position]);
					// E.g. picking "7天" (position 1) stores 2, which initCapitalflow sends as
					// TradeTimeType "1".
					mTimeType = position + 1;
					mCapitalflowList.clear();
					// The shared list was just cleared, so reattaching the adapter shows it empty
					// while the new request runs.
					mCapitalflowLv.setAdapter(mCapitalflowAdapter);
					initCapitalflow(true);

				}
			});
			listDialogTime.show();

			break;

		case R.id.flow_trade_type:
			ListDialog listDialogType = new ListDialog(this, "请选择类型",
					new String[] { "充值", "提现", "管理费", "保证金", "结算", "理财" });
			listDialogType.setonClick(new ListDialog.ICallBack() {
				@Override
				public void onCallBack(int position) {
					mTvflowTradetype.setText(new String[] { "充值", "提现", "管理费",
							"保证金", "结算", "理财" }[position]);
					// Picking the first type stores 1, which is sent unchanged as TradeType "1".
					mTradeType = position + 1;
					mCapitalflowList.clear();
					mCapitalflowLv.setAdapter(mCapitalflowAdapter);
					initCapitalflow(true);
				}
			});
			listDialogType.show();

			break;
		}

	}

	private void initCapitalflow(final boolean isRefresh) {
		// A JSON error is only printed, and the request still goes out with whatever fields were
		// added.
		JSONObject json = Utils.getJson();
		if (isRefresh) {
			pageIndex = 0;
		} else {
			pageIndex++;
		}
		try {
			json.put("mobile", Utils.getUserMobile(this));
			json.put("PageIndex", pageIndex);
			json.put("PageSize", pageSize);
			// Unset filters are sent as empty strings; a set time type is shifted back by one, so
			// the first dialog entry goes out as "0".
			if (mTradeType > 0) {
				json.put("TradeType", String.valueOf(mTradeType));
			} else {
				json.put("TradeType", "");
			}
			if (mTimeType > 0) {
				json.put("TradeTimeType", String.valueOf(mTimeType - 1));
			} else {
				json.put("TradeTimeType", "");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		NetAsyncTask asyncTask = new NetAsyncTask(this, CapitalflowModle.class,
				new NetAsyncTask.AsyncThreadInter() {

					@Override
					public void onPreExecute() {

					}

					@Override
					public void onExecuteOK(Object o) {
						CapitalflowModle dataCapitalflow = (CapitalflowModle) o;
						List<CapitalflowData> tmodel = dataCapitalflow
								.getTmodel();
						// Refresh replaces the rows with the first page and load-more appends;
						// both hand the same list object to the adapter.
						if (isRefresh) {
							mCapitalflowList.clear();
							mCapitalflowList.addAll(tmodel);
							mCapitalflowAdapter.refresh(mCapitalflowList);
						} else {
							mCapitalflowList.addAll(tmodel);
							mCapitalflowAdapter.refresh(mCapitalflowList);
						}
						onStopLoad(isRefresh, tmodel.size());
						// An empty page shows the no-more-data toast on refresh as well as on
						// load-more.
						if(tmodel.size() == 0){
							MyApplication.getInstance().showToastShort("没有更多数据啦！");
						}
						

					}

					@Override
					public void onExecuteFail(String errorInfo) {
						// A failed load-more undoes its increment, so the next pull asks for the
						// same page again.
						if (!isRefresh) {
							pageIndex--;
						}
						// Passing 0 puts a failed load-more into the no-more state.
						onStopLoad(isRefresh, 0);
					}
				}, json.toString(), false);
		asyncTask.execute(new String[] { "GetFundFlow" });
	}

	/**
	 * Ends the gesture that started the request; for load-more, an empty page calls stopLoadNoMore
	 * and any other size calls stopLoadMore.
	 */
	private void onStopLoad(boolean isRefresh, int size) {
		if (mCapitalflowLv != null) {
			if (isRefresh) {
				mCapitalflowLv.stopRefresh();
			} else {
				if (size == 0) {
					mCapitalflowLv.stopLoadNoMore();
				} else {
					mCapitalflowLv.stopLoadMore();
				}

			}
		}
	}
}
