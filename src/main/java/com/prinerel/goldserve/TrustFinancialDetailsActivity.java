/*
 * Shows one article. It reads "idFinancial" from the launching intent, which TrustClassActivity
 * sets from the tapped row. A background task then fetches that article's details. On the UI
 * thread it fills the title and time views and loads the article's link URL into a WebView.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.prinerel.mgr.BaseActivity;
import com.prinerel.model.DailyDetailsData;
import com.prinerel.model.DailyDetailsModle;
import com.prinerel.util.parser.JsonUtil;
import com.prinerel.utils.FiDataApi;
import com.prinerel.view.TitleView;

import java.util.concurrent.TimeoutException;

public class TrustFinancialDetailsActivity extends BaseActivity{

	private TextView mTvFinanTitle;
	private String strFinancial;
	private TextView mTvFinanContent;
	private TextView mTvFinanTime;
	private Intent intent;
	private WebView mWBFinanContent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trust_finan_details);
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
				overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			}
		}, R.drawable.xbmp_title_back);
		
		mTvFinanTitle = (TextView) findViewById(R.id.tv_finan_title);
		mTvFinanTime = (TextView) findViewById(R.id.tv_finan_time);
		mTvFinanContent = (TextView) findViewById(R.id.tv_finan_content);
		mTvFinanContent.setMovementMethod(ScrollingMovementMethod.getInstance());//如果为文字的话这是支持滚动——多余
		mWBFinanContent = (WebView) findViewById(R.id.wb_finan_content);
		// Single-column layout fits the page to the screen width; zoom and JavaScript are enabled
		// for the loaded page.
		WebSettings settings = mWBFinanContent.getSettings();
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setSupportZoom(true);
		settings.setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
		// a browser app.
		mWBFinanContent.setWebViewClient(new WebViewClient());
	}
	
	private void initData() {
		intent = getIntent();
		strFinancial = intent.getStringExtra("idFinancial");
		new DailyDetailAsyncTask().execute(strFinancial);
	}

	class DailyDetailAsyncTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... iid) {
			String str = null;
			try {
				// Only TimeoutException is handled; it shows a toast and leaves str null, so
				// onPostExecute changes nothing.
				str = FiDataApi.getListDetail(iid[0]);
			} catch (TimeoutException e) {
				// toasts must be shown on the UI thread
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(TrustFinancialDetailsActivity.this, "请求超时", Toast.LENGTH_SHORT).show();
					}
				});
				str = null;
			}
			return str;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(result != null){
				try {
					// A parse error, or a null information object, is caught below and printed,
					// leaving the views empty.
					DailyDetailsModle mDailyDetailsModle = JsonUtil.getObjectFromString(result, DailyDetailsModle.class);
					DailyDetailsData mDailyDetailsData = mDailyDetailsModle.getInformation();
					mTvFinanTitle.setText(mDailyDetailsData.getTitle());
					mTvFinanTime.setText(mDailyDetailsData.getAddtime());
					mWBFinanContent.loadUrl(mDailyDetailsData.getLinkurl());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	}
	
}
