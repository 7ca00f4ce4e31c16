/*
 * Opens a page in a WebView, using the URL and title from the Intent extras. Unless the title
 * equals "原始项目", it turns on zoom controls and a wide, overview-fit layout. Analytics JavaScript
 * interfaces are bound to the view before the page loads. When the page starts a navigation,
 * MyWebViewClient intercepts it: depending on the optional "parameter" extra it sends a broadcast
 * or starts another activity, and then it finishes this activity.
 */
package com.prinerel.goldserve;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.mobstat.StatService;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.view.TitleView;
import com.umeng.analytics.MobclickAgentJSInterface;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends BaseActivity {

	private String url;
	private String title;
	private String parameter;
	private String context;
	private WebView web;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		Intent intent = getIntent();
		// Extras holding "url" and "title" are required: getExtras is dereferenced directly, and
		// title is compared with equals further down.
		Bundle extras = intent.getExtras();
		url = extras.getString("url");
		title = extras.getString("title");
		// parameter stays null when the extra is missing or empty, which later makes the client
		// launch nothing.
		if (!TextUtils.isEmpty(extras.getString("parameter"))) {
			parameter = extras.getString("parameter");
		}
		if (!TextUtils.isEmpty(extras.getString("Activity"))) {
			context = extras.getString("Activity");
		}
		// Runs after title is assigned, because the title bar shows that value.
		initTitleView();

		web = (WebView) findViewById(R.id.webView);
		WebSettings settings = web.getSettings();
		// 支持js
		settings.setJavaScriptEnabled(true);
          if(!title.equals("原始项目")){
		// 设置支持缩放
		settings.setSupportZoom(true);

		// 设置出现缩放工具
		settings.setBuiltInZoomControls(true);           
		settings.setUseWideViewPort(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setLoadWithOverviewMode(true);
          }
		new MobclickAgentJSInterface(
				this, web, new WebChromeClient());
		StatService.bindJSInterface(this, web);

		// The loadUrl call below is not routed through shouldOverrideUrlLoading; only navigations
		// that the page itself starts are intercepted.
		web.setWebViewClient(new MyWebViewClient());
		web.loadUrl(url);
	}

	/**
	 * 初始化TitleView
	 */
	private void initTitleView() {
		TitleView mTitleView = ((TitleView) findViewById(R.id.titleview));
		mTitleView.setTitleName(title);
		mTitleView.setBack(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				finish();
				overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
			}
		}, R.drawable.xbmp_title_back);

	}

	// 拦截页面内跳转，按 parameter 分发后关闭当前页
	private class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String murl) {
			  Intent intent = new Intent();
			// With no parameter, the click simply closes the page.
			if(!TextUtils.isEmpty(parameter)){
				  // Values "1" to "3" each send the same broadcast action with fragid "myFrag" and
				  // an id equal to the parameter.
				  if(parameter.equals("1")){			
					  intent.setAction("cn.abel.action.broadcast");
					  intent.putExtra("fragid", "myFrag");
					  intent.putExtra("id", "1");
					  sendBroadcast(intent);
						}
				  if(parameter.equals("2")){			
					  intent.setAction("cn.abel.action.broadcast");
					  intent.putExtra("fragid", "myFrag");
					  intent.putExtra("id", "2");
					  sendBroadcast(intent);
						}
				  if(parameter.equals("3")){			
					  intent.setAction("cn.abel.action.broadcast");
					  intent.putExtra("fragid", "myFrag");
					  intent.putExtra("id", "3");
					  sendBroadcast(intent);
						}
				  if(parameter.equals("4")){			
					  // Values "4" and "5" need cached login info; without it, the user is sent to
					  // LoginActivity.
					  if(MyApplication.getInstance().getLoginInfo() == null){					
							intent.setClass(WebViewActivity.this, LoginActivity.class);
							startActivity(intent);
						}else{						
							intent.setClass(WebViewActivity.this, InviteFriendsActivity.class);		
							startActivity(intent);			
						}
						}
				  //转入牛熊宝
				  if(parameter.equals("5")){			
					  if(MyApplication.getInstance().getLoginInfo() == null){						
							intent.setClass(WebViewActivity.this, LoginActivity.class);
							startActivity(intent);														
						}
					  else {				
							intent.setClass(WebViewActivity.this, NbbActivity.class);		
							startActivity(intent);													
						}		
						}
				  // Values "6" and "7" open their screens without a login check, and any other
				  // value opens nothing.
				  if(parameter.equals("6")){			
						   intent.setClass(WebViewActivity.this, NiuXiongBaoActivity.class);		
						   startActivity(intent);													 							
						}
				  
				if(parameter.equals("7")){			
					intent.setClass(WebViewActivity.this, InvestLCActivity.class);		
					startActivity(intent);													 							
					}
					
					}
					finish();			
			// Returning true stops the WebView from loading the clicked URL, so the page never
			// navigates onward.
			return true;
		}
	}

}
