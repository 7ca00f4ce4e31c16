/*
 * Shows one stock-guide article whose id arrives as the "idStock" intent extra. An AsyncTask
 * fetches the article JSON off the main thread through FiDataApi. On the main thread it is parsed
 * into StockDetailsModle. Its title and time fill two TextViews, and its link URL is loaded into
 * the WebView.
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
import com.prinerel.model.StockDetailsData;
import com.prinerel.model.StockDetailsModle;
import com.prinerel.util.parser.JsonUtil;
import com.prinerel.utils.FiDataApi;
import com.prinerel.view.TitleView;

import java.util.concurrent.TimeoutException;

public class StockDetailsActivity extends BaseActivity {
	private TextView mTvStockTitle;
	private TextView mTvStockTime;
	private TextView mTvStockContent;
	private WebView mWebStockContent;
	private Intent intent;
	private String strStock;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stock_details);
		
		initView();
		initData();
	}

	// 初始化布局
	private void initView() {
		TitleView titleV=(TitleView) findViewById(R.id.titleview);
		titleV.setTitleName(getResources().getString(R.string.tv_stock_guide));
		titleV.setBack(new TitleView.ITitleView() {
			@Override
			public void onCallback() {
				finish();
				// The back button closes the screen with a slide-left/slide-right transition
				// instead of the default one.
				overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
			}
		}, R.drawable.xbmp_title_back);
		
		mTvStockTitle=(TextView) findViewById(R.id.tv_stock_title);
		
		mTvStockTime=(TextView) findViewById(R.id.tv_stock_time);
		
		mTvStockContent=(TextView) findViewById(R.id.tv_stock_content);
		mTvStockContent.setMovementMethod(ScrollingMovementMethod.getInstance());
		
		mWebStockContent=(WebView) findViewById(R.id.wb_stock_content);
		
	}

	// 初始化数据
	private void initData() {
		intent = getIntent();
		strStock=intent.getStringExtra("idStock");
		// The id is passed through unchecked, so a missing extra sends null to
		// FiDataApi.getListDetail.
		new StockDetailAsyncTask().execute(strStock);
	}

	class StockDetailAsyncTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			String listDetail = null;
			try {
				listDetail = FiDataApi.getListDetail(params[0]);
			} catch (TimeoutException e) {
				// Toast必须在主线程显示
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(StockDetailsActivity.this, "请求超时", Toast.LENGTH_SHORT).show();
					}
				});
			}
			return listDetail;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A null result, such as after a timeout, leaves all views blank.
			if (result != null) {
				try {
					StockDetailsModle mStockDetailsModle = JsonUtil.getObjectFromString(result,	StockDetailsModle.class);
					StockDetailsData mStockDetailsData=mStockDetailsModle.getInformation();
					
					mTvStockTitle.setText(mStockDetailsData.getTitle());
					mTvStockTime.setText(mStockDetailsData.getAddtime());
					mWebStockContent.loadUrl(mStockDetailsData.getLinkurl());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
