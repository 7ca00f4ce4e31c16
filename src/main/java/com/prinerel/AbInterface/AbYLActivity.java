package com.prinerel.AbInterface;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.prinerel.mgr.BaseActivity;

/**
 * 易联支付页面的基类: 在 onCreate 中注册支付插件的结果广播, 收到后把 action 交给
 * handlerReceiver, onDestroy 时反注册。
 */
public abstract class AbYLActivity extends BaseActivity {

	//------------------------------------------易联支付广播接收器--------------------------------------------------------

	public static final String BROADCAST_PAY_END = "com.merchant.demo.broadcast";
	/**
	 * 易联支付 广播接收器实例
	 */
	private BroadcastReceiver brinetecPayBroadcastReceiver = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initBrinetecPayBroadcastReceiver();
		registerBrinetecPayBroadcastReceiver();
	}

	/**
	 * 支付插件返回时调用, action 为广播的 action (即 BROADCAST_PAY_END)
	 */
	public abstract void handlerReceiver(String action);

	/**
	 * 初始化 易联支付 广播接收器实例
	 */
	private void initBrinetecPayBroadcastReceiver() {
		brinetecPayBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				handlerReceiver(intent.getAction());
			}
		};
	}

	/** 注册 广播接收器实例 */
	private void registerBrinetecPayBroadcastReceiver() {
		IntentFilter localIntentFilter = new IntentFilter();
		localIntentFilter.addAction(BROADCAST_PAY_END);
		localIntentFilter.addCategory(Intent.CATEGORY_DEFAULT);
		// From API 33 a receiver of app broadcasts must say whether it is exported (required
		// with targetSdk 34); the plugin's broadcast is not a system one.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(brinetecPayBroadcastReceiver, localIntentFilter,
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(brinetecPayBroadcastReceiver, localIntentFilter);
		}
	}

	/** 反注册 广播接收器实例 */
	private void unRegisterBrinetecPayBroadcastReceiver() {
		if (brinetecPayBroadcastReceiver != null) {
			unregisterReceiver(brinetecPayBroadcastReceiver);
			brinetecPayBroadcastReceiver = null;
		}
	}

	@Override
	protected void onDestroy() {
		unRegisterBrinetecPayBroadcastReceiver();
		super.onDestroy();
	}
}
