/*
 * Shows a web page in a JavaScript-enabled WebView with two analytics bridges attached, plus a
 * checkbox whose starting state mirrors a flag from MyApplication.getInstance().getNbb(). Tapping
 * the checkbox sends a NetAsyncTask request named SwitchTheNiuBaoBao with the user's mobile
 * number. The reply is parsed as FeedBackModle: state "1" shows a success toast, any other state a
 * failure toast, and the activity then finishes.
 */
package com.prinerel.goldserve;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;

import com.baidu.mobstat.StatService;
import com.prinerel.constants.Constant;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.FeedBackModle;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;
import com.umeng.analytics.MobclickAgentJSInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceFinancialActivity extends BaseActivity implements
		View.OnClickListener {

	private CheckBox mCheckBalanceFinancial;

	private WebView mWebBalanceFinancial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_balance_financial);
		// initView must run first, because initData uses the WebView and checkbox that initView
		// finds.
		initView();
		initData();
	}

	private void initView() {
		TitleView titleV = (TitleView) findViewById(R.id.titleview);
		titleV.setTitleName(getResources().getString(
				R.string.tv_balance_financial));

		titleV.setBack(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				finish();
				overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
			}
		}, R.drawable.xbmp_title_back);

		mCheckBalanceFinancial = (CheckBox) findViewById(R.id.check_balance_financial);

		mWebBalanceFinancial = (WebView) findViewById(R.id.web_balance_financial);

		mCheckBalanceFinancial.setOnClickListener(this);

	}

	private void initData() {

		WebSettings ws = mWebBalanceFinancial.getSettings();
		ws.setJavaScriptEnabled(true);
		mWebBalanceFinancial.loadUrl(Constant.BALANCEURL);

		new MobclickAgentJSInterface(BalanceFinancialActivity.this,
				mWebBalanceFinancial, new WebChromeClient());
		StatService.bindJSInterface(BalanceFinancialActivity.this,
				mWebBalanceFinancial);

		// When getNbb() is null the checkbox keeps its checked state from the layout. Otherwise it
		// mirrors isOnoff(); the else-if is just the negation, so exactly one setChecked call
		// runs.
		if (MyApplication.getInstance().getNbb() != null) {
			if (MyApplication.getInstance().getNbb().getTmodel().isOnoff()) {
				mCheckBalanceFinancial.setChecked(true);
			} else if (!MyApplication.getInstance().getNbb().getTmodel()
					.isOnoff()) {
				mCheckBalanceFinancial.setChecked(false);
			}
		}
	}

	@Override
	public void onClick(View view) {
		// A CheckBox flips its checked state before the click listener runs, so isChecked() here
		// is the new state: checked leads to the open request, unchecked to the close request.
		if (mCheckBalanceFinancial.isChecked()) {
			getOpenBalanceFinancial();
		} else {
			getCloseBalanceFinancial();
		}
	}

	/**
	 * If put throws a JSONException it is only printed, so the request still goes out without the
	 * mobile field.
	 */
	protected void getOpenBalanceFinancial() {
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", Utils.getUserMobile(BalanceFinancialActivity.this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		NetAsyncTask task = new NetAsyncTask(BalanceFinancialActivity.this, FeedBackModle.class,
				new NetAsyncTask.AsyncThreadInter() {

					@Override
					public void onPreExecute() {
					}

					@Override
					public void onExecuteOK(Object result) {
						FeedBackModle mFeedBackModle = (FeedBackModle) result;
						mFeedBackModle.getTmodel();
						// Only the exact string "1" counts as success; a null state gets the
						// failure toast, because equals is called on the literal. finish runs
						// after either toast.
						if ("1".equals(mFeedBackModle.getState())) {
							MyApplication.getInstance().showToastShort(
									"余额理财已开启！");
						} else {
							MyApplication.getInstance().showToastShort("失败！");
						}
						finish();
					}

					@Override
					public void onExecuteFail(String error) {
					}
				}, json.toString());
		task.execute(new String[] { "SwitchTheNiuBaoBao" });
	}

	/**
	 * This sends the same payload and method name as getOpenBalanceFinancial; only the success
	 * toast text differs, so the request itself carries no on/off value.
	 */
	protected void getCloseBalanceFinancial() {

		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", Utils.getUserMobile(BalanceFinancialActivity.this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		NetAsyncTask task = new NetAsyncTask(BalanceFinancialActivity.this, FeedBackModle.class,
				new NetAsyncTask.AsyncThreadInter() {

					@Override
					public void onPreExecute() {
					}

					@Override
					public void onExecuteOK(Object result) {
						FeedBackModle mFeedBackModle = (FeedBackModle) result;
						mFeedBackModle.getTmodel();
						if ("1".equals(mFeedBackModle.getState())) {
							MyApplication.getInstance().showToastShort(
									"余额理财已关闭！");
						} else {
							MyApplication.getInstance().showToastShort("失败！");
						}
						finish();
					}

					@Override
					public void onExecuteFail(String error) {
					}
				}, json.toString());
		task.execute(new String[] { "SwitchTheNiuBaoBao" });
	}
	
	@SuppressWarnings("unused")
	private class MyWebViewClient extends WebViewClient {  
        @Override  
        public boolean shouldOverrideUrlLoading(WebView view, String url) {  
            view.loadUrl(url);  
            return true;  
        }  
    }
}
