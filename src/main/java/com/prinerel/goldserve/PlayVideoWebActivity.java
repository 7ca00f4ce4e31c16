package com.prinerel.goldserve;

import android.content.Intent;
import android.os.Bundle;

/**
 * 视频播放页面: WebViewActivity 加载 extra "video" 的地址 (映射为 "url"), 默认标题 "视频"。
 */
public class PlayVideoWebActivity extends WebViewActivity {

	public static final String DEFAULT_TITLE = "视频";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extras must be complete before WebViewActivity.onCreate reads them.
		Intent intent = getIntent();
		if (intent.getStringExtra("url") == null) {
			intent.putExtra("url", intent.getStringExtra("video"));
		}
		if (intent.getStringExtra("title") == null) {
			intent.putExtra("title", DEFAULT_TITLE);
		}
		super.onCreate(savedInstanceState);
	}
}
