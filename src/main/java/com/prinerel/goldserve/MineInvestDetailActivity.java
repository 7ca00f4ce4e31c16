/*
 * Shows one transfer record: header fields and a list of items, both taken from a single server
 * reply. onCreate sets up the title bar, reads the "id" extra, builds the list and requests the
 * data right away. getData sends mobile and id to "GetTransferDetail". On success it fills the
 * header through initView and replaces the rows; on success or failure it ends the refresh
 * spinner. There is no paging: pull-to-refresh repeats the same request.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.prinerel.adapter.MineInvestDetailAdapter;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.MineInestDetailModel;
import com.prinerel.model.MineInvestDetailData;
import com.prinerel.model.MineInvestDetailItem;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;
import com.prinerel.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 我的债权转让详情页面
 * 
 */
public class MineInvestDetailActivity extends BaseActivity {
	private TitleView mTitleView;
	private MineInvestDetailAdapter mDetailAdapter;
	private XListView mXLV;
	private ArrayList<MineInvestDetailItem> mDetailList;
	/**
	 * Record id from the "id" extra, sent with each request.
	 */
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_mine_invest_detail);
		initTitleView();
		id = getIntent().getStringExtra("id");
		initXLV();
		getData();
	}

	private void initXLV() {
		mXLV = (XListView) findViewById(R.id.xlv);
		mDetailList = new ArrayList<MineInvestDetailItem>();
		mDetailAdapter = new MineInvestDetailAdapter(this, mDetailList);
		mXLV.setAdapter(mDetailAdapter);
		// Load-more is off and onLoadMore is empty; only pull-down refresh reloads.
		mXLV.setPullLoadEnable(false);
		mXLV.setPullRefreshEnable(true);

		mXLV.setXListViewListener(new XListView.IXListViewListener() {
			public void onRefresh() {
				// A refresh re-requests the whole record, header included.
				getData();
			}

			@Override
			public void onLoadMore() {

			}
		});

	}

	private void getData() {
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", Utils.getUserMobile(this));
			json.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new NetAsyncTask(this, MineInvestDetailData.class,
				new NetAsyncTask.AsyncThreadInter() {

					@Override
					public void onPreExecute() {

					}

					@Override
					public void onExecuteOK(Object result) {
						MineInvestDetailData data = (MineInvestDetailData) result;
						// getTmodel() must be non-null. A null list is skipped below and leaves the
						// list empty.
						List<MineInvestDetailItem> zrzylist = data.getTmodel()
								.getList();
						// The header is refilled on every successful load, so a refresh also
						// updates the amounts and the state.
						initView(data);
						// The rows are always replaced, never appended, since each reply carries
						// the full list.
						mDetailList.clear();
						if (zrzylist != null) {
							mDetailList.addAll(zrzylist);
						}
						mDetailAdapter.refresh(mDetailList);
						// The toast shows only for a present but empty list; a null list shows
						// nothing.
						if (zrzylist != null && zrzylist.size() == 0) {
							Toast.makeText(MineInvestDetailActivity.this, "没有数据亲",
									Toast.LENGTH_SHORT).show();
						}
						// Both outcomes end the refresh so the spinner never stays up.
						mXLV.stopRefresh();
					}

					@Override
					public void onExecuteFail(String result) {
						mXLV.stopRefresh();
					}
				}, json.toString(), false).execute("GetTransferDetail");
	}

	/**
	 * Writes the tmodel fields into the header with "元", "%" and "天" appended; the interest period
	 * shows as start " - " due.
	 */
	private void initView(MineInvestDetailData data) {
		MineInestDetailModel tmodel = data.getTmodel();
		((TextView) this.findViewById(R.id.tvname)).setText(tmodel.getName());
		((TextView) this.findViewById(R.id.tvzt)).setText(tmodel.getState());
		((TextView) this.findViewById(R.id.tvtzbj)).setText(tmodel
				.getPrincipal() + "元");
		((TextView) this.findViewById(R.id.tvnhll))
				.setText(tmodel.getRate() + "%");
		((TextView) this.findViewById(R.id.tvqxfw)).setText(tmodel
				.getInteresttime() + " - " + tmodel.getDuetime());
		((TextView) this.findViewById(R.id.tvsysj)).setText(tmodel
				.getRemainingtime() + "天");
		((TextView) this.findViewById(R.id.tvdsbx)).setText(tmodel
				.getCollectprincipal() + "元");
	}

	private void initTitleView() {
		mTitleView = (TitleView) findViewById(R.id.titleview);
		mTitleView.setTitleName("投资详情");
		mTitleView.setBack(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				MineInvestDetailActivity.this.finish();
			}
		}, R.drawable.xbmp_title_back);
		// Opens LoginActivity when no login info is stored, otherwise NewHelpActivity.
		mTitleView.setTitleViewRight0(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				if (MyApplication.getInstance().getLoginInfo() == null) {
					MineInvestDetailActivity.this
							.startActivity(new Intent(
									MineInvestDetailActivity.this,
									LoginActivity.class));
				} else {
					MineInvestDetailActivity.this.startActivity(new Intent(
							MineInvestDetailActivity.this, NewHelpActivity.class));
				}
			}
		}, R.drawable.title_menu_more);
	}
}
