/*
 * Base for the app's activities. On resume and pause it forwards to the push SDK and two analytics
 * SDKs, all under one fixed page name. code_statue holds 16 from creation and after onStart, and
 * 17 after onStop.
 */
package com.prinerel.mgr;

import android.app.Activity;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends Activity {

	private final String mPageName = "BaseActivity";;
	//activity状态，默认为显示
	public int code_statue =16;
	
	protected void onStart(){
		super.onStart();
		code_statue = 16;
	}
	protected void onStop(){
		super.onStop();
		code_statue = 17;
	}

	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(this);
		StatService.onResume(this);
		
	}

	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(this);
		StatService.onPause(this);
	}

}
