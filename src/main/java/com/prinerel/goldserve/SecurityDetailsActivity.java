/*
 * Shows one article. Its id arrives as the "idSecurity" intent extra and is posted with the user's
 * mobile to ReArticleContent. The reply's title and HTML content fill two text views, and the
 * content view scrolls through ScrollingMovementMethod. An inner AsyncTask can load the same
 * fields by parsing a raw JSON string fetched through FiDataApi.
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

public class SecurityDetailsActivity extends BaseActivity {
	
	private TextView mTvSecurityTitle;
	private TextView mTvSecurityContent;
	private Intent intent;
	private String strSecurity;
	private int tag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_security_details);
		initView();
		initData();
	}
	
	private void initView() {
		TitleView titleV=(TitleView)findViewById(R.id.titleview);
		titleV.setTitleName(getResources().getString(R.string.tv_instruction_newbies));
		titleV.setBack(new TitleView.ITitleView() {
			
			@Override
			public void onCallback() {
				finish();
				// Closing uses a slide-out-to-the-right animation in place of the default
				// transition.
				overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			}
		} , R.drawable.xbmp_title_back);
		mTvSecurityTitle = (TextView) findViewById(R.id.tv_security_title);
		mTvSecurityContent = (TextView) findViewById(R.id.tv_security_content);
		// Lets long content scroll inside the TextView itself.
		mTvSecurityContent.setMovementMethod(ScrollingMovementMethod.getInstance());
	}
	
	private void initData() {
		intent = getIntent();
		strSecurity = intent.getStringExtra("idSecurity");
		// Runs after initView because the network callback writes into the views found there.
		getSecurityDetails();
	}
	
	private void getSecurityDetails() {
		JSONObject json = Utils.getJson();

		try {
			json.put("mobile",
					Utils.getUserMobile(this));
			json.put("id", strSecurity);
		} catch (JSONException e) {

			e.printStackTrace();
		}

		NetAsyncTask mTask = new NetAsyncTask(SecurityDetailsActivity.this,
				ProductDetailsModle.class, new NetAsyncTask.AsyncThreadInter() {

					@Override
					public void onPreExecute() {

					}

					@Override
					public void onExecuteOK(Object o) {
						ProductDetailsModle mProductDetailsModle =(ProductDetailsModle) o;
						ProductDetailsData mProductDetailsData =mProductDetailsModle.getTmodel();
						mTvSecurityTitle.setText(mProductDetailsData.getTitle());
						// The content is HTML, so Html.fromHtml renders it instead of showing the
						// markup.
						mTvSecurityContent.setText(Html.fromHtml(mProductDetailsData.getContent()));
					}

					@Override
					public void onExecuteFail(String errorInfo) {

					}
				}, json.toString());

		mTask.execute("ReArticleContent");
	}
	
	/**
	 * Fetches in the background with FiDataApi using params[0], then parses the JSON itself into
	 * the same model and fields that getSecurityDetails uses.
	 */
	class SecurityDetailAsyncTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				result = FiDataApi.getNewListDetail(params[0]);
			} catch (TimeoutException e) {
				Toast.makeText(SecurityDetailsActivity.this, "请求超时", Toast.LENGTH_SHORT).show();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null) {
				try {
					ProductDetailsModle mProductDetailsModle = JsonUtil
							.getObjectFromString(result, ProductDetailsModle.class);
					ProductDetailsData mProductDetailsData =mProductDetailsModle.getTmodel();
					mTvSecurityTitle.setText(mProductDetailsData.getTitle());
					mTvSecurityContent.setText(Html.fromHtml(mProductDetailsData.getContent()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
