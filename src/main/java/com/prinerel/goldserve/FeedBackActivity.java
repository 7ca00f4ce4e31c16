/*
 * Collects free-text feedback and posts it, with the user's mobile number, to the "FeedBack"
 * endpoint through NetAsyncTask. The screen closes once a reply is parsed. onCreate inflates the
 * layout, and initView wires the title back button and the submit button. A tap on the submit
 * button is the only path into FeedBack().
 */
package com.prinerel.goldserve;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.FeedBackModle;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {
	private EditText mEtFeedBack;
	private Button mButSubmit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_back);
		initView();
	}

	private void initView() {
		TitleView titleV = (TitleView) findViewById(R.id.titleview);
		titleV.setTitleName(getResources().getString(R.string.tv_feedback));
		titleV.setBack(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				FeedBackActivity.this.finish();
				// Called after finish() so that this slide pair animates the exit.
				overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
			}
		}, R.drawable.xbmp_title_back);

		mEtFeedBack = (EditText) findViewById(R.id.edit_feed_back);
		mButSubmit = (Button) findViewById(R.id.but_submit);

		mButSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FeedBack();
			};
		});

	}

	protected void FeedBack() {
		// Starts from the object Utils.getJson() returns and adds the mobile number and the raw
		// text. Empty input is sent as an empty string.
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", Utils.getUserMobile(this));
			json.put("ReContent", mEtFeedBack.getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		NetAsyncTask mNetAsyncTask = new NetAsyncTask(
				FeedBackActivity.this, FeedBackModle.class,
				new NetAsyncTask.AsyncThreadInter() {

					@Override
					public void onPreExecute() {
					}

					@Override
					public void onExecuteOK(Object o) {
						FeedBackModle mFeedBackModle = (FeedBackModle) o;
						mFeedBackModle.getTmodel();
						
						// Only a state of exactly "1" counts as success. Any other value,
						// including null, shows the failure toast.
						if("1".equals(mFeedBackModle.getState())){
							MyApplication.getInstance().showToastShort("提交成功！");
						}else{
							MyApplication.getInstance().showToastShort("提交失败！");
						}
						// The activity closes after either toast, so a failed submission also
						// leaves the screen.
						FeedBackActivity.this.finish();
					}

					@Override
					public void onExecuteFail(String errorInfo) {

					}
				}, json.toString());
		mNetAsyncTask.execute("FeedBack");
	}
}
