/*
 * Shows one daily industry item. The id from the launching Intent's "idIndustry" extra goes to a
 * background task, which fetches JSON through FiDataApi.getListDetail. Back on the UI thread, the
 * parsed DailyDetailsModle sets the title and time views, and its link URL is loaded into the
 * WebView. initView must run before initData, because the task's result is written into the views
 * that initView looks up.
 */
package com.prinerel.goldserve;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.prinerel.mgr.BaseActivity;
import com.prinerel.model.DailyDetailsData;
import com.prinerel.model.DailyDetailsModle;
import com.prinerel.util.parser.JsonUtil;
import com.prinerel.utils.FiDataApi;
import com.prinerel.view.TitleView;

import java.util.concurrent.TimeoutException;

//每日行业详情
@SuppressLint("SetJavaScriptEnabled")
public class TrustIndustryDetailsActivity extends BaseActivity {

	private TextView mTvIndustryTitle;
	private TextView mTvIndustryTime;
	private TextView mTvIndustryContent;
	private Intent intent;
	private String strIndustry;
	private WebView mWBIndustryContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trust_industry_details);
		initView();
		initData();
	}

	private void initView() {
		TitleView titleV = (TitleView) findViewById(R.id.titleview);
		titleV.setTitleName(getResources().getString(R.string.tv_stock_guide));
		titleV.setBack(new TitleView.ITitleView() {
			
			@Override
			public void onCallback() {
				finish();
				overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
			}
		}, R.drawable.xbmp_title_back);
		mTvIndustryTitle = (TextView) findViewById(R.id.tv_industry_title);
		mTvIndustryTime = (TextView) findViewById(R.id.tv_industry_time);
		mTvIndustryContent = (TextView) findViewById(R.id.tv_industry_content);
		mTvIndustryContent.setMovementMethod(ScrollingMovementMethod
				.getInstance());
		mWBIndustryContent = (WebView) findViewById(R.id.wb_industry_content);
	}

	private void initData() {
		intent = getIntent();
		// getStringExtra returns null when the extra is absent, and that null is passed on to the
		// task as params[0].
		strIndustry = intent.getStringExtra("idIndustry");
		new DailyDetailAsyncTask().execute(strIndustry);
	}

	// 每日行业异步加载数据
	class DailyDetailAsyncTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			// Stays null when the request times out, which makes onPostExecute skip all view
			// updates.
			String listDetail = null;
			try {
				listDetail = FiDataApi.getListDetail(params[0]);
			} catch (TimeoutException e) {
				// Toast 只能在主线程显示
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(TrustIndustryDetailsActivity.this, "请求超时", Toast.LENGTH_SHORT).show();
					}
				});
			}
			// Null here means the timeout branch ran and its toast is already queued on the UI
			// thread.
			return listDetail;
		}

		@Override
		protected void onPostExecute(String infoDatail) {
			super.onPostExecute(infoDatail);
			// A null result leaves the title, time and web content exactly as the layout set them.
			if (infoDatail != null) {
				// Covers both JSON parse errors and a model or information object that is missing;
				// the trace is printed and the views keep their current state.
				try {
					DailyDetailsModle mDailyDetailsModle = JsonUtil
							.getObjectFromString(infoDatail,
									DailyDetailsModle.class);
					DailyDetailsData mDailyDetailsData = mDailyDetailsModle
							.getInformation();
					mTvIndustryTitle.setText(mDailyDetailsData.getTitle());
					mTvIndustryTime.setText(mDailyDetailsData.getAddtime());
					// The body is shown by loading the item's link URL, not by setting text into
					// mTvIndustryContent.
					mWBIndustryContent.loadUrl(mDailyDetailsData.getLinkurl());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
