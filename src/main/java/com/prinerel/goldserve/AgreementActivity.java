package com.prinerel.goldserve;

import android.content.Intent;
import android.os.Bundle;

/**
 * 协议页面: WebViewActivity 加载 extra "url"。调用方不传 title, 这里补一个默认标题,
 * 因为 WebViewActivity 会调用 title.equals(...)。
 */
public class AgreementActivity extends WebViewActivity {

	public static final String DEFAULT_TITLE = "协议";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extras must be complete before WebViewActivity.onCreate reads them.
		Intent intent = getIntent();
		if (intent.getStringExtra("title") == null) {
			intent.putExtra("title", DEFAULT_TITLE);
		}
		super.onCreate(savedInstanceState);
	}
}
