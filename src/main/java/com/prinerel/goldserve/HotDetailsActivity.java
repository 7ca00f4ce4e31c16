/*
 * Shows the detail of one hot item. initData reads the "idHot" extra and starts
 * HotDetailAsyncTask, which fetches the detail text through FiDataApi.getListDetail off the main
 * thread. onPostExecute parses it into HotDetailsModle, sets the title and time, and loads the
 * item's link URL into the WebView. If the request times out, a toast is shown and the views stay
 * empty.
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
import com.prinerel.model.HotDetailsData;
import com.prinerel.model.HotDetailsModle;
import com.prinerel.util.parser.JsonUtil;
import com.prinerel.utils.FiDataApi;
import com.prinerel.view.TitleView;

import java.util.concurrent.TimeoutException;

/**
 * 热点详情界面
 */
public class HotDetailsActivity extends BaseActivity {

	private Intent intent;
	private WebView mWebHotContent;
	private TextView mTvHotTitle,mTvHotTime,mTvHotContent;
	private String strHot;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hot_details);
		initView();
		initData();
	}

	private void initView() {
		TitleView titleV = (TitleView) this.findViewById(R.id.titleview);
		titleV.setTitleName(getResources().getString(R.string.tv_stock_guide));
		titleV.setBack(new TitleView.ITitleView(){

			@Override
			public void onCallback() {
				finish();
				// The slide animation is applied right after finish so the screen leaves to the
				// right.
				overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			}

		},R.drawable.xbmp_title_back);
		mTvHotTitle = (TextView)findViewById(R.id.tv_hot_title);
		mTvHotTime = (TextView)findViewById(R.id.tv_hot_time);
		mTvHotContent = (TextView)findViewById(R.id.tv_hot_content);
		// Lets the TextView scroll its own text instead of needing a surrounding ScrollView.
		mTvHotContent.setMovementMethod(ScrollingMovementMethod.getInstance());
		mWebHotContent = (WebView)findViewById(R.id.wb_hot_content);
	}

	private void initData() {
		intent = getIntent();
		strHot =intent.getStringExtra("idHot");
		// The id goes to the task unchanged, null included.
		new HotDetailAsyncTask().execute(strHot);
	}

	class HotDetailAsyncTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			String listDetail = null;
			try {
				listDetail = FiDataApi.getListDetail(params[0]);
			} catch (TimeoutException e) {
				// Toast 只能在主线程显示
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(HotDetailsActivity.this,"请求超时", Toast.LENGTH_SHORT).show();
					}
				});
			}
			return listDetail;
		}
		@Override
		protected void onPostExecute(String reuslt) {
			super.onPostExecute(reuslt);
			// A null result skips all updates. A parse or access error is caught and printed,
			// leaving the views blank.
			if (reuslt != null) {
				try {
					HotDetailsModle mHotDetailsModle = JsonUtil
							.getObjectFromString(reuslt,HotDetailsModle.class);
					HotDetailsData mHotDetailsData=mHotDetailsModle.getInformation();
					mTvHotTitle.setText(mHotDetailsData.getTitle());
					mTvHotTime.setText(mHotDetailsData.getAddtime());
					// The body is shown by loading its link URL in the WebView rather than as
					// text.
					mWebHotContent.loadUrl(mHotDetailsData.getLinkurl());
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}

	}
}
