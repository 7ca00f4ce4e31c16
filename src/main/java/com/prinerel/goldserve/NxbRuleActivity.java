/*
 * Shows the game rules from a web page that has JavaScript enabled and is linked to two analytics
 * libraries. The title bar has a back action with a slide animation and a help shortcut.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.mobstat.StatService;
import com.prinerel.constants.Constant;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.view.TitleView;
import com.umeng.analytics.MobclickAgentJSInterface;

public class NxbRuleActivity extends BaseActivity {

	private WebView mWebNxbRule;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nxb_rule);
		initView();
		initData();
	}
	private void initView(){
		mWebNxbRule = (WebView) findViewById(R.id.web_nxb_rule);
		TitleView titleV=(TitleView) findViewById(R.id.titleview);
		titleV.setTitleName(getResources().getString(R.string.tv_nxb_rule));
		titleV.setBack(new TitleView.ITitleView() {
			@Override
			public void onCallback() {
				finish();
				// Applied right after finish, this makes the page slide out to the right instead
				// of using the default transition.
				NxbRuleActivity.this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			}
		},R.drawable.xbmp_title_back);
		
		titleV.setTitleViewRight0(new TitleView.ITitleView() {
			
			@Override
			public void onCallback() {
				startActivity(new Intent(NxbRuleActivity.this,NewHelpActivity.class));
				
			}
		},R.drawable.title_question);
	}
	
	private void initData(){
		mWebNxbRule.getSettings().setJavaScriptEnabled(true);
		mWebNxbRule.loadUrl(Constant.NXBRULEURL);
		// These two calls register the Umeng and Baidu analytics JavaScript bridges on the same
		// WebView as the page loads.
		new MobclickAgentJSInterface(this, mWebNxbRule,new WebChromeClient());
		StatService.bindJSInterface(this, mWebNxbRule);
	}
	

	/**
	 * Keeps link navigation inside the WebView by loading the URL itself and returning true so the
	 * system does not handle it.
	 */
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

}
