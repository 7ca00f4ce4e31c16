/*
 * Shows a custom plan details screen holding only its layout and a title bar whose back button
 * closes it with a slide-out transition.
 */
package com.prinerel.goldserve;

import android.os.Bundle;

import com.prinerel.mgr.BaseActivity;
import com.prinerel.view.TitleView;

/**
 * 定制方案详情
 * 
 */
public class DetailsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details);
		initView();
	}

	private void initView() {
		// 自定义标题
		TitleView titleV = (TitleView) findViewById(R.id.titleview);
		// The title reuses the stock guide string resource, the same one the daily question screen
		// uses.
		titleV.setTitleName(getResources().getString(R.string.tv_stock_guide));
		titleV.setBack(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				finish();
				overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
			}
		}, R.drawable.xbmp_title_back);
	}
	
}
