/*
 * Shows the user's record: a header of stats from GetInfo and a paged, pull-to-refresh list from
 * GetNiuXiongList split into three tabs (this month, this year, past). Each tab keeps its own list
 * and adapter; tag picks which one a request fills and which adapter sits on the XListView. Tab
 * clicks restyle the tabs, ask for page 1 and swap in that tab's adapter; pulling down refreshes
 * from page 1 and pulling up asks for the next page. Every list response or failure ends in
 * onStopLoad, which closes the XListView's refresh or load state.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinerel.adapter.MyRecordMonthAdapter;
import com.prinerel.adapter.MyRecordPastAdapter;
import com.prinerel.adapter.MyRecordYearAdapter;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.MyRecordData;
import com.prinerel.model.MyRecordListData;
import com.prinerel.model.MyRecordListMolde;
import com.prinerel.model.MyRecordMolde;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;
import com.prinerel.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyRecordActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Header fields, filled once by the GetInfo response.
	 */
	private TextView mTvRecordNxbzrsy/* 昨日收益 */, mTvRecordNxbljsy/* 累计收益 */,
			mTvClj/* 猜累计 */, mTvCdlj/* 猜对累计 */, mTvSl/* 胜率 */,
			mTvBeatUser;/* 打败多少用户 */
	private TextView mTvRecordThisMonth, mTvRecordThisYear,/* 本月，本年 */
			mTvPastRecord;/* 往期记录 */
	private ImageView mImgRecordThisMonth, mImgRecordThisYear, mImgPastRecord;

	/**
	 * The year and past adapters stay null until their tab is first clicked; tag only becomes 1 or
	 * 2 in those clicks, and each click creates its adapter right after sending the request.
	 */
	private MyRecordMonthAdapter mMyRecordMonthAdapter;
	private MyRecordYearAdapter mMyRecordYearAdapter;
	private MyRecordPastAdapter mMyRecordPastAdapter;
	/**
	 * tag picks both the "type" sent with the request and the list and adapter that a response
	 * goes into. Its value when the request is sent decides where the response goes.
	 */
	private int tag = 0;// 0-代表本月 1-代表本年 2-代表往期记录
	private XListView mXlv;
	/**
	 * Page numbers start at 1. A refresh resets to 1. Load more increments before sending, and the
	 * increment is undone if the request fails.
	 */
	private int pageIndex = 1;
	/**
	 * Sent as "pagesize" with every list request.
	 */
	private int pageSize = 10;

	/**
	 * The three lists survive tab switches; a refresh clears only the list for the tag that sent
	 * it.
	 */
	private List<MyRecordListData> mMyRecordMonthList = new ArrayList<MyRecordListData>();
	private ArrayList<MyRecordListData> mMyRecordYearList = new ArrayList<MyRecordListData>();
	private ArrayList<MyRecordListData> mMyRecordPastList = new ArrayList<MyRecordListData>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_record);
		initTitleView();
		initView();
		initData();
		// The header request runs independently of the list request started in initData.
		getMyRecord();
	}

	private void initTitleView() {
		TitleView titleV = (TitleView) findViewById(R.id.titleview);
		titleV.setTitleName(getResources().getString(R.string.tv_my_record));
		titleV.setBack(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				finish();
				overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
			}
		}, R.drawable.xbmp_title_back);
		
		titleV.setTitleViewRight0(new TitleView.ITitleView() {
			
			@Override
			public void onCallback() {
				Intent intent = new Intent(MyRecordActivity.this,NewHelpActivity.class);
				startActivity(intent);
			}
		}, R.drawable.title_question);
	}

	private void initView() {
		mTvRecordNxbzrsy = (TextView) findViewById(R.id.tv_record_nxbzrsy);
		mTvRecordNxbljsy = (TextView) findViewById(R.id.tv_record_nxbljsy);
		mTvClj = (TextView) findViewById(R.id.tv_clj);
		mTvCdlj = (TextView) findViewById(R.id.tv_cdlj);
		mTvSl = (TextView) findViewById(R.id.tv_sl);
		mTvBeatUser = (TextView) findViewById(R.id.tv_beat_user);

		mTvRecordThisMonth = (TextView) findViewById(R.id.tvrecord_this_month);
		mTvRecordThisYear = (TextView) findViewById(R.id.tvrecord_this_year);
		mTvPastRecord = (TextView) findViewById(R.id.tvpast_record);
		mImgRecordThisMonth = (ImageView) findViewById(R.id.imgrecord_this_month);
		mImgRecordThisYear = (ImageView) findViewById(R.id.imgrecord_this_year);
		mImgPastRecord = (ImageView) findViewById(R.id.imgpast_record);
		mXlv = (XListView) findViewById(R.id.myrecordlv);
		mXlv.setDivider(null);// 将listview默认分割线设为空

		mTvRecordThisMonth.setOnClickListener(this);
		mTvRecordThisYear.setOnClickListener(this);
		mTvPastRecord.setOnClickListener(this);

		// Both pull directions are on: pulling down calls the list request with isRefresh true,
		// pulling up with false.
		mXlv.setPullLoadEnable(true);
		mXlv.setPullRefreshEnable(true);
		mXlv.setXListViewListener(new XListView.IXListViewListener() { 
			@Override
			public void onRefresh() {
				getMyRecordMoreList(true);
			}

			@Override
			public void onLoadMore() {
				getMyRecordMoreList(false);
			}
		});
	}

	private void initData() {
		/**
		 * 本月
		 */
		getMyRecordMoreList(true);
		mMyRecordMonthAdapter = new MyRecordMonthAdapter(this,
				mMyRecordMonthList);
		mXlv.setAdapter(mMyRecordMonthAdapter);
		Utils.setListViewHeightBasedOnChildren2(mXlv);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvrecord_this_month:
			mTvRecordThisMonth.setTextColor(getResources().getColor(
					R.color.red_de2c2c));
			mTvRecordThisYear.setTextColor(getResources()
					.getColor(R.color.grey_999));
			mTvPastRecord
					.setTextColor(getResources().getColor(R.color.grey_999));
			mImgRecordThisMonth.setVisibility(View.VISIBLE);
			mImgRecordThisYear.setVisibility(View.INVISIBLE);
			mImgPastRecord.setVisibility(View.INVISIBLE);
			tag = 0;
			pageIndex = 1;
			getMyRecordMoreList(true);

			mMyRecordMonthAdapter = new MyRecordMonthAdapter(this,
					mMyRecordMonthList);
			mXlv.setAdapter(mMyRecordMonthAdapter);
			break;
		case R.id.tvrecord_this_year:
			mTvRecordThisMonth.setTextColor(getResources()
					.getColor(R.color.grey_999));
			mTvRecordThisYear.setTextColor(getResources().getColor(
					R.color.red_de2c2c));
			mTvPastRecord
					.setTextColor(getResources().getColor(R.color.grey_999));
			mImgRecordThisMonth.setVisibility(View.INVISIBLE);
			mImgRecordThisYear.setVisibility(View.VISIBLE);
			mImgPastRecord.setVisibility(View.INVISIBLE);
			tag = 1;
			pageIndex = 1;
			getMyRecordMoreList(true);
			mMyRecordYearAdapter = new MyRecordYearAdapter(this,
					mMyRecordYearList);
			mXlv.setAdapter(mMyRecordYearAdapter);
			break;
		case R.id.tvpast_record:
			mTvRecordThisMonth.setTextColor(getResources()
					.getColor(R.color.grey_999));
			mTvRecordThisYear.setTextColor(getResources()
					.getColor(R.color.grey_999));
			mTvPastRecord.setTextColor(getResources().getColor(
					R.color.red_de2c2c));
			mImgRecordThisMonth.setVisibility(View.INVISIBLE);
			mImgRecordThisYear.setVisibility(View.INVISIBLE);
			mImgPastRecord.setVisibility(View.VISIBLE);
			tag = 2;
			pageIndex = 1;
			getMyRecordMoreList(true);
			mMyRecordPastAdapter = new MyRecordPastAdapter(this,
					mMyRecordPastList);
			mXlv.setAdapter(mMyRecordPastAdapter);
			break;

		default:
			break;
		}
	}

	/**
	 * 顶部的个人信息
	 */
	private void getMyRecord() {
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", Utils.getUserMobile(this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		@SuppressWarnings({ "rawtypes", "unchecked" })
		NetAsyncTask asyncTask = new NetAsyncTask(this, MyRecordMolde.class,
				new NetAsyncTask.AsyncThreadInter() {

					@Override
					public void onPreExecute() {

					}

					@Override
					public void onExecuteOK(Object result) {
						MyRecordMolde mMyRecordMolde = (MyRecordMolde) result;
						MyRecordData mMyRecordData = mMyRecordMolde.getTmodel();
						mTvRecordNxbzrsy.setText(mMyRecordData
								.getZuorishouyi());
						mTvRecordNxbljsy.setText(mMyRecordData.getLeijishouyi());
						mTvClj.setText("猜"+mMyRecordData.getCaileiji()+"次");
						// Html.fromHtml colours only the correct-guess count; the surrounding text
						// keeps the view's colour.
						mTvCdlj.setText(Html.fromHtml("猜对<font color=#dd3919>"+mMyRecordData.getCaidui()+"</font>次"));
						mTvSl.setText("胜率"+mMyRecordData.getShenglv());
						mTvBeatUser.setText(mMyRecordData.getDabaiqita());
					}

					@Override
					public void onExecuteFail(String error) {

					}
				}, json.toString());
		asyncTask.execute("GetInfo");
	}

	/**
	 * 本月，本年，往期列表数据
	 */
	private void getMyRecordMoreList(final boolean isRefresh) {
		JSONObject json = Utils.getJson();
		// Example: a refresh sends page 1, two pulls up send 2 then 3, and the next refresh goes
		// back to 1.
		if (isRefresh) {
			pageIndex = 1;
		} else {
			pageIndex += 1;
		}
		// Captured because a tab click or another pull can change tag and pageIndex before this
		// response arrives; the callback fills the list of the tab that sent the request.
		final int requestTag = tag;
		final int requestedPage = pageIndex;
		try {
			json.put("mobile", Utils.getUserMobile(this));
			json.put("pageindex", pageIndex);
			json.put("pagesize", pageSize);
			// A tag outside 0 to 2 sends no "type" field at all.
			switch (tag) {
			case 0:
				json.put("type", "by");// 表示本月
				break;
			case 1:
				json.put("type", "bn");// 表示本年
				break;
			case 2:
				json.put("type", "");// 表示往期记录
				break;

			default:
				break;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		@SuppressWarnings({ "rawtypes", "unchecked" })
		NetAsyncTask asyncTask = new NetAsyncTask(this,
				MyRecordListMolde.class, new NetAsyncTask.AsyncThreadInter() {

					@Override
					public void onPreExecute() {

					}

					@Override
					public void onExecuteOK(Object result) {
						MyRecordListMolde mMyRecordListMolde = (MyRecordListMolde) result;
						List<MyRecordListData> mList = mMyRecordListMolde
								.getTmodel().getList();

						// A refresh replaces the tab's rows and a load more appends them. Example:
						// a refresh gives 10 rows, then a load more for page 2 gives 4, so the
						// list holds 14.
						switch (requestTag) {
						case 0:
							if (isRefresh) {
								mMyRecordMonthList.clear();
								mMyRecordMonthList.addAll(mList);
								mMyRecordMonthAdapter
										.refresh(mMyRecordMonthList);
							} else {
								mMyRecordMonthList.addAll(mList);
								mMyRecordMonthAdapter
										.refresh(mMyRecordMonthList);
							}
							break;

						case 1:
							if (isRefresh) {
								mMyRecordYearList.clear();
								mMyRecordYearList.addAll(mList);
								mMyRecordYearAdapter
										.refresh(mMyRecordYearList);
							} else {
								mMyRecordYearList.addAll(mList);
								mMyRecordYearAdapter
										.refresh(mMyRecordYearList);
							}
							break;

						case 2:
							if (isRefresh) {
								mMyRecordPastList.clear();
								mMyRecordPastList.addAll(mList);
								mMyRecordPastAdapter
										.refresh(mMyRecordPastList);
							} else {
								mMyRecordPastList.addAll(mList);
								mMyRecordPastAdapter
										.refresh(mMyRecordPastList);
							}
							break;

						default:
							break;
						}
						// Called after every list response, in addition to the call made once in
						// initData.
						Utils.setListViewHeightBasedOnChildren2(mXlv);
						/**
						 * 获取数据后结束刷新或加载状态
						 */
						onStopLoad(isRefresh, mList.size());
						// The toast also shows when a refresh comes back empty, not only when
						// loading more.
						if (mList.size() == 0) {
							MyApplication.getInstance().showToastShort("没有更多数据啦！");
						}
					}

					@Override
					public void onExecuteFail(String error) {
						// A failure counts as an empty page for ending the refresh or load state. A
						// failed load more gives back its page number.
						if (!isRefresh && pageIndex == requestedPage) {
							pageIndex -= 1;
						}
						onStopLoad(isRefresh, 0);
					}
				}, json.toString(), false);

		asyncTask.execute("GetNiuXiongList");
	}
	
	/**
	 * @param isRefresh
	 *            true为刷新 ，false为加载
	 * @param size
	 *            本次获取的数据条数
	 */
	private void onStopLoad(boolean isRefresh, int size) {
		// Guards against a response arriving when the list view was never found.
		if (mXlv == null) {
			return;
		}
		// A refresh always ends with stopRefresh whatever the size. A load more with 0 rows,
		// whether empty or failed, ends with stopLoadNoMore; 1 or more rows ends with
		// stopLoadMore.
		if (isRefresh) {
			mXlv.stopRefresh();
		} else {
			if (size == 0) {
				mXlv.stopLoadNoMore();
			} else {
				mXlv.stopLoadMore();
			}
		}
	}
}
