/*
 * Shows one daily question. After the title bar is set, the id from the "idDaily" extra is handed
 * to DailyDetailAsyncTask. Its background step fetches the detail JSON through FiDataApi, and its
 * UI-thread step parses it into DailyDetailsModle. It then fills the title and time and loads the
 * item's link into the WebView; mTvDailyContent gets scrolling but receives no text.
 */
package com.prinerel.goldserve;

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

/**
 * 每日一题内容详情
 *
 */
public class DailyDetailsActivity extends BaseActivity {
	private TextView mTvDailyTitle;
	private TextView mTvDailyTime;
	private TextView mTvDailyContent;

	private Intent intent;
	private String strDaily;
	
	private WebView mWebDailyContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_details);
		initView();
		initData();
	}

	private void initView() {
		// 自定义标题
		TitleView titleV = (TitleView) findViewById(R.id.titleview);
		titleV.setTitleName(getResources().getString(R.string.tv_stock_guide));
		titleV.setBack(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				finish();
				overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			}
		}, R.drawable.xbmp_title_back);


		mTvDailyTitle = (TextView) findViewById(R.id.tv_daily_title);
		mTvDailyTime = (TextView) findViewById(R.id.tv_daily_time);
		mTvDailyContent = (TextView) findViewById(R.id.tv_daily_content);
		// Scrolling movement lets the text view scroll its own content without an enclosing
		// ScrollView.
		mTvDailyContent.setMovementMethod(ScrollingMovementMethod.getInstance());
		mWebDailyContent = (WebView)findViewById(R.id.wb_daily_content);
	}

	private void initData() {
		intent = getIntent();
		// This is null if the extra is missing, and it is passed to the task unchanged.
		strDaily = intent.getStringExtra("idDaily");
		DailyDetailAsyncTask mDailyDetailTask = new DailyDetailAsyncTask();
		mDailyDetailTask.execute(strDaily);
	}

	// 异步访问网络获取每日一题详情
	class DailyDetailAsyncTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			String strUrl = null;
			try {
				strUrl = FiDataApi.getListDetail(params[0]);
			} catch (TimeoutException e) {
				// Toast 只能在主线程显示
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(DailyDetailsActivity.this, "请求超时", Toast.LENGTH_SHORT).show();
					}
				});
			}
			return strUrl;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			// The null check covers the timeout path. Parse errors or missing fields inside are
			// caught below and only printed, leaving the views empty.
			if (s != null) {
				try {
					DailyDetailsModle mDailyDetailsModle = JsonUtil.getObjectFromString(s, DailyDetailsModle.class);
					DailyDetailsData mDailyDetailsData = mDailyDetailsModle.getInformation();
					mTvDailyTitle.setText(mDailyDetailsData.getTitle());
					mTvDailyTime.setText(mDailyDetailsData.getAddtime());
					// The body comes from loading the link URL in the WebView rather than from
					// text in the reply.
					mWebDailyContent.loadUrl(mDailyDetailsData.getLinkurl());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
