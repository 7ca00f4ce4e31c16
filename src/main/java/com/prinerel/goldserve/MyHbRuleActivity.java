/*
 * Shows the rule page whose address arrives in the "rule" extra, in a WebView with JavaScript and
 * zoom enabled, and hooks the page up to two analytics libraries' JavaScript bridges.
 */
package com.prinerel.goldserve;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.view.TitleView;
import com.umeng.analytics.MobclickAgentJSInterface;

public class MyHbRuleActivity extends BaseActivity{
	private LinearLayout mLlback;
	private LinearLayout mLlright1;
	private WebView mWebMyhbRule;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myhb_rule);
		initTitleView();
		initView();
		initData();
	}
	

	private void initTitleView() {
		TitleView titleV = (TitleView) findViewById(R.id.titleview);
		titleV.setTitleName(getResources().getString(R.string.tv_mine_hb_rule));
		titleV.setBack(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				finish();
				// The slide-in-left, slide-out-right pair plays the closing as a move back to the
				// previous screen.
				overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			}
		}, R.drawable.xbmp_title_back);
	}

	
	private void initView(){
		mLlback = (LinearLayout) findViewById(R.id.llback);
		mLlright1 = (LinearLayout) findViewById(R.id.llright1);
		mWebMyhbRule = (WebView) findViewById(R.id.web_myhb_rule);
		
		WebSettings webSettings = mWebMyhbRule.getSettings();
		webSettings.setJavaScriptEnabled(true);//网页JS脚本交互
		webSettings.setDisplayZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setUseWideViewPort(false);
		// Uses a cached copy even if it has expired and goes to the network only when nothing is
		// cached.
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		mWebMyhbRule.loadUrl(getIntent().getStringExtra("rule"));
		new MobclickAgentJSInterface(this,mWebMyhbRule,new WebChromeClient());
		StatService.bindJSInterface(this,mWebMyhbRule);
	}
	
	private void initData() {
		
	}
}
