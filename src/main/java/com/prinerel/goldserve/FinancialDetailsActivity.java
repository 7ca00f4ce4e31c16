/*
 * Shows one financial-news article. The id passed in the launching Intent under "idFinancial" is
 * sent with the user's mobile number to the "ReArticleContent" endpoint. The returned title and
 * HTML content then fill two TextViews. An inner AsyncTask parses the same ProductDetailsModle
 * shape from a string fetched through FiDataApi and fills the same two views.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;
import android.widget.Toast;

import com.prinerel.mgr.BaseActivity;
import com.prinerel.model.ProductDetailsData;
import com.prinerel.model.ProductDetailsModle;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.util.parser.JsonUtil;
import com.prinerel.utils.FiDataApi;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;

import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 金融资讯详情
 */
public class FinancialDetailsActivity extends BaseActivity {

	private TextView mTvFinancialTitle;
	private TextView mTvFinancialContent;
	private Intent intent;
	private String strFinancial;
	private int tag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_financial_details);
		initView();
		initData();
	}

	private void initView() {
		// TitleView
		TitleView titleV = (TitleView) findViewById(R.id.titleview);
		titleV.setTitleName(getResources().getString(
				R.string.tv_instruction_newbies));
		titleV.setBack(new TitleView.ITitleView() {
			@Override
			public void onCallback() {
				FinancialDetailsActivity.this.finish();
				overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
			}
		}, R.drawable.xbmp_title_back);

		mTvFinancialTitle = (TextView) findViewById(R.id.tv_financial_title);
		mTvFinancialContent = (TextView) findViewById(R.id.tv_financial_content);
		// 设置内容可滑动
		mTvFinancialContent.setMovementMethod(ScrollingMovementMethod
				.getInstance());
	}

	private void initData() {
		intent = getIntent();
		// If the extra is absent this is null. The later JSONObject.put with a null value removes
		// the mapping, so "id" is then left out of the request.
		strFinancial = intent.getStringExtra("idFinancial");
		getFinancialDetails();
	}

	/**
	 * 金融资讯 详细接口
	 */
	private void getFinancialDetails() {
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", Utils.getUserMobile(this));
			json.put("id", strFinancial);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		NetAsyncTask mNetAsyncTask = new NetAsyncTask(
				FinancialDetailsActivity.this, ProductDetailsModle.class,
				new NetAsyncTask.AsyncThreadInter() {

					@Override
					public void onPreExecute() {
					}

					@Override
					public void onExecuteOK(Object o) {
						ProductDetailsModle mProductDetailsModle = (ProductDetailsModle) o;
						// The article data sits in the model's tmodel. If it is null, the title
						// lookup below throws.
						ProductDetailsData mProductDetailsData = mProductDetailsModle
								.getTmodel();
						mTvFinancialTitle.setText(mProductDetailsData.getTitle());
						// Html.fromHtml turns the content's markup into styled text, so tags show
						// as formatting and not as raw characters.
						mTvFinancialContent.setText(Html
								.fromHtml(mProductDetailsData.getContent()));
					}

					@Override
					public void onExecuteFail(String errorInfo) {

					}
				}, json.toString());
		mNetAsyncTask.execute("ReArticleContent");
	}

	/**
	 * 证券详情异步请求
	 */
	class SecurityDetailAsyncTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			try {
				// params[0] is the identifier given to execute(). The raw response string is
				// handed to onPostExecute.
				String tmpRealSource = FiDataApi.getNewListDetail(params[0]);
				return tmpRealSource;
			} catch (TimeoutException e) {
				Toast.makeText(FinancialDetailsActivity.this, "请求超时",
						Toast.LENGTH_SHORT).show();
				// Returning null on timeout makes onPostExecute skip parsing entirely.
				return null;
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null) {
				try {
					// Any parse or null error in this block is caught and printed, and the views
					// keep whatever they showed before.
					ProductDetailsModle mProductDetailsModle = JsonUtil
							.getObjectFromString(result,
									ProductDetailsModle.class);
					ProductDetailsData mProductDetailsData = mProductDetailsModle
							.getTmodel();
					mTvFinancialTitle.setText(mProductDetailsData.getTitle());
					mTvFinancialContent.setText(Html
							.fromHtml(mProductDetailsData.getContent()));

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
