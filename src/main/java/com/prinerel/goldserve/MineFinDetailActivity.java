/*
 * Shows one financing holding: a header filled from the intent extras, and a paged list of related
 * records fetched from the server. onCreate builds the title bar and header, reads the "id" extra
 * into mZCId and creates the list. onResume then resets pageIndex and loads page 0, so onCreate
 * must finish first. getData posts mobile, zcid, a page size of 5 and pageIndex to
 * "AccountYzxqlist". Its callbacks replace the rows on a refresh or append them on load-more,
 * adjust pageIndex, and end the list's pull state through onStopLoad.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.prinerel.adapter.MineFinDetailAdapter;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.MineFinDetailData;
import com.prinerel.model.MineFinDetailItem;
import com.prinerel.model.MineFinHoldCyzcData;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;
import com.prinerel.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 我的融资详情
 * 
 */
public class MineFinDetailActivity extends BaseActivity {
	private TitleView mTitleView;
	private MineFinDetailAdapter mMineFinDetailAdapter;
	private XListView mXLV;
	/**
	 * Backing list handed to the adapter; a refresh clears it and load-more appends to it, and the
	 * adapter is told through refresh(...).
	 */
	private ArrayList<MineFinDetailItem> mMineFinDetailList;
	/**
	 * Zero-based page number sent with each request. For example, after two load-mores it is 2; if
	 * the third returns nothing it goes to 3 and back to 2, so the next load-more asks for page 3
	 * again.
	 */
	private int pageIndex = 0;
	/**
	 * Holding id from the "id" extra, sent as "zcid" in every page request.
	 */
	private String mZCId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_mine_financing_detail);
		initTitleView();
		initView();
		mZCId = getIntent().getStringExtra("id");
		initListView();
	}

	/**
	 * Runs after onCreate and again each time the screen comes back, for example from the transfer
	 * or pledge screen, so the list always restarts from page 0.
	 */
	protected void onResume() {
		super.onResume();
		pageIndex = 0;
		getData(true);
	}

	private void initView() {
		Bundle extras = getIntent().getExtras();
		// Only the exact string "1" keeps the transfer and pledge controls; a missing extra or any
		// other value hides bt0, bt1 and rlcz.
		String isTransfer = extras.getString("istransfer");
		// 不可转让时隐藏转让、质押按钮
		if (!"1".equals(isTransfer)) {
			this.findViewById(R.id.bt0).setVisibility(View.GONE);
			this.findViewById(R.id.bt1).setVisibility(View.GONE);
			this.findViewById(R.id.rlcz).setVisibility(View.GONE);
		} else {
			findViewById(R.id.rlcz).setVisibility(View.VISIBLE);
		}
		// The "data" extra must hold a MineFinHoldCyzcData; its fields go into the header with
		// units appended and are captured by both button listeners.
		final MineFinHoldCyzcData data = (MineFinHoldCyzcData) extras
				.getSerializable("data");
		((TextView) this.findViewById(R.id.tvname)).setText(data.getName());
		((TextView) this.findViewById(R.id.tvzt)).setText(data.getRemark());
		((TextView) this.findViewById(R.id.tvyscy)).setText(data
				.getOriginalprincipal() + "元");
		((TextView) this.findViewById(R.id.tvltje)).setText(data
				.getNegotiableamount() + "元");
		((TextView) this.findViewById(R.id.tvnhll)).setText(data.getRate()
				+ "%");
		((TextView) this.findViewById(R.id.tvqxfw)).setText(data
				.getInteresttime()
				+ " - "
				+ data.getDuetime());
		((TextView) this.findViewById(R.id.tvsysj)).setText(data
				.getRemainingtime() + "天");
		((TextView) this.findViewById(R.id.tvdqjs)).setText(data
				.getSettlementamount() + "元");

		// Transfer opens only when Utils.getUserIsBank returns true; it passes the id, zctype "0",
		// the negotiable amount, the remaining time, the due time and from=3.
		findViewById(R.id.bt0).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (Utils.getUserIsBank(MineFinDetailActivity.this)) {
					Intent intent = new Intent(MineFinDetailActivity.this,
							TransferDetailsActivity.class);
					intent.putExtra("id", data.getId());
					intent.putExtra("zctype", "0");
					intent.putExtra("Kltfe", data.getNegotiableamount());
					intent.putExtra("Syrq", data.getRemainingtime());
					intent.putExtra("dqsj", data.getDuetime());
					intent.putExtra("from", 3);
					startActivity(intent);
				}
			}
		});
		// Pledge uses the same check and passes only the id and zctype "0".
		findViewById(R.id.bt1).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (Utils.getUserIsBank(MineFinDetailActivity.this)) {
					Intent intent = new Intent(MineFinDetailActivity.this,
							PledgeActivity.class);
					intent.putExtra("id", data.getId());
					intent.putExtra("zctype", "0");
					startActivity(intent);
				}
			}
		});
	}

	private void initTitleView() {
		mTitleView = (TitleView) findViewById(R.id.titleview);
		mTitleView.setTitleName("融资详情");
		mTitleView.setBack(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				MineFinDetailActivity.this.finish();
			}
		}, R.drawable.xbmp_title_back);
		// The right title button opens LoginActivity when no login info is stored, otherwise
		// NewHelpActivity.
		mTitleView.setTitleViewRight0(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				if (MyApplication.getInstance().getLoginInfo() == null) {
					MineFinDetailActivity.this.startActivity(new Intent(
							MineFinDetailActivity.this, LoginActivity.class));
				} else {
					MineFinDetailActivity.this.startActivity(new Intent(
							MineFinDetailActivity.this, NewHelpActivity.class));
				}
			}
		}, R.drawable.title_menu_more);
	}

	private void initListView() {
		mXLV = (XListView) findViewById(R.id.xlv);
		mMineFinDetailList = new ArrayList<MineFinDetailItem>();
		mMineFinDetailAdapter = new MineFinDetailAdapter(this,
				mMineFinDetailList);
		mXLV.setAdapter(mMineFinDetailAdapter);
		// Both pull directions are on; pull-down restarts at page 0 and pull-up fetches the next
		// page.
		mXLV.setPullLoadEnable(true);
		mXLV.setPullRefreshEnable(true);

		mXLV.setXListViewListener(new XListView.IXListViewListener() {
			public void onRefresh() {
				pageIndex = 0;
				getData(true);
			}
			@Override
			public void onLoadMore() {
				// The index is advanced before the request. An empty page or a failed request
				// steps it back.
				pageIndex++;
				getData(false);
			}
		});
	}

	/**
	 * isRefresh chooses between replacing and appending the rows, and between the stop calls in
	 * onStopLoad.
	 */
	private void getData(final boolean isRefresh) {
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", Utils.getUserMobile(this));
			json.put("zcid", mZCId);
			json.put("pageSize", 5);
			json.put("pageIndex", pageIndex);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new NetAsyncTask(this, MineFinDetailData.class,
				new NetAsyncTask.AsyncThreadInter() {

					@Override
					public void onPreExecute() {
						
					}

					@Override
					public void onExecuteOK(Object result) {
						MineFinDetailData data = (MineFinDetailData) result;
						List<MineFinDetailItem> zrzylist = data.getZrzylist();
						// A refresh drops the old rows and re-attaches the adapter before the new
						// page is added.
						if (isRefresh) {
							mMineFinDetailList.clear();
							mXLV.setAdapter(mMineFinDetailAdapter);
						}else{
							// An empty load-more page undoes the increment made in onLoadMore.
							if(zrzylist.size() == 0){
								pageIndex--;
							}
						}
						mMineFinDetailList.addAll(zrzylist);
						mMineFinDetailAdapter.refresh(mMineFinDetailList);
						// The toast shows for an empty page in both modes, including an empty
						// first page.
						if (zrzylist.size() == 0) {
							Toast.makeText(MineFinDetailActivity.this,
									"没有数据了亲", Toast.LENGTH_SHORT).show();
						}
						// The page size tells onStopLoad whether to show the no-more state after a
						// load-more.
						onStopLoad(isRefresh, zrzylist.size());
					}

					@Override
					public void onExecuteFail(String result) {
						//不显示错误信息
						if (!isRefresh) {
							pageIndex--;
						}
						// Passing 0 makes a failed load-more end in the no-more state.
						onStopLoad(isRefresh, 0);
					}
				}, json.toString(), false).execute("AccountYzxqlist");
	}

	/**
	 * A refresh always ends with stopRefresh; a load-more ends with stopLoadNoMore when 0 rows
	 * came back, otherwise with stopLoadMore.
	 */
	private void onStopLoad(boolean isRefresh, int resultSize) {
		if (mXLV != null) {
			if (isRefresh) {
				mXLV.stopRefresh();
			} else {
				if (resultSize == 0) {
					mXLV.stopLoadNoMore();
				} else {
					mXLV.stopLoadMore();
				}
			}
		}
	}
}
