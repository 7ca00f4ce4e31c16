/*
 * Shows the details of one article. The id passed in the "idAccount" extra is sent as JSON to the
 * "ReArticleContent" service, and the reply's title fills a text view while its link URL loads in
 * a WebView. The plain-text content view is hidden at setup, so the web page is what the user
 * reads. onCreate must run initView before initData because the network callback writes into the
 * views found there. A nested task offers a second path that fetches raw JSON and renders the
 * content as HTML into the text view instead.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.webkit.WebView;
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

public class AccountDetailsActivity extends BaseActivity {

	private Intent intent;
	private String strAccount;
	private TextView mTvAccountTitle,mTvAccountContent;
	private WebView mWBAccountDetails;
	
	private int tag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_details);
		initView();
		initData();
	}

	private void initView(){
		TitleView titleV = (TitleView) findViewById(R.id.titleview);
		titleV.setTitleName(getResources().getString(R.string.tv_instruction_newbies));
		titleV.setBack(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				finish();
				overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);

			}
		},R.drawable.xbmp_title_back);
		mTvAccountTitle = (TextView) findViewById(R.id.tv_account_title);
		mTvAccountContent = (TextView) findViewById(R.id.tv_account_content);
		mTvAccountContent.setMovementMethod(ScrollingMovementMethod.getInstance());
		// Hidden because the details are shown through the WebView; the scrolling movement method
		// only matters if the view is made visible again.
		mTvAccountContent.setVisibility(View.GONE);
		mWBAccountDetails = (WebView) findViewById(R.id.wb_account_details);
	}
	
	private void initData(){
		intent = getIntent();
		strAccount = intent.getStringExtra("idAccount");
		getAccountDetails();
	}
	
	private void getAccountDetails(){
			JSONObject json =Utils.getJson();
			try {
				// A JSONException is only logged, so the request is still sent, possibly without
				// the id.
				json.put("id", strAccount);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			new NetAsyncTask(AccountDetailsActivity.this, ProductDetailsModle.class,new NetAsyncTask.AsyncThreadInter() {
					
					@Override
					public void onPreExecute() {
						
					}
					
					@Override
					public void onExecuteOK(Object object) {
						ProductDetailsModle mProductDetailsModle = (ProductDetailsModle) object;
						ProductDetailsData mProductDetailsData = mProductDetailsModle.getTmodel();
						mTvAccountTitle.setText(mProductDetailsData.getTitle());
						// Only the title and link URL are used from the reply; the failure
						// callback does nothing, leaving an empty title and a blank page.
						mWBAccountDetails.loadUrl(mProductDetailsData.getLinkUrl());
					}
					
					@Override
					public void onExecuteFail(String errorInfo) {
						
					}
				},json.toString()).execute("ReArticleContent");
	}
		
	/**
	 * Alternative loader: it takes the request argument as its first parameter and returns the raw
	 * reply string, or null on timeout. On the UI thread it then parses the reply and renders the
	 * content field as HTML.
	 */
	class AccountDetailAsyncTask extends AsyncTask<String, Void, String>{

		@Override
		protected String doInBackground(String... Params) {
			String result = null;
			try {
				result = FiDataApi.getNewListDetail(Params[0]);
			} catch (TimeoutException e) {
				Toast.makeText(AccountDetailsActivity.this,"请求超时",Toast.LENGTH_SHORT).show();
			}
			
			return result;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result!=null) {
				try {
					ProductDetailsModle mProductDetailsModle = JsonUtil.getObjectFromString(result, ProductDetailsModle.class);
					ProductDetailsData mProductDetailsData = mProductDetailsModle.getTmodel();
					mTvAccountTitle.setText(mProductDetailsData.getTitle());
					mTvAccountContent.setText(Html.fromHtml(mProductDetailsData.getContent()));
					
					
				} catch (Exception e) {
					// Any parse or null-field failure is only logged, leaving the views as they
					// were.
					e.printStackTrace();
				}
				
			}
		}
	}
	
}
