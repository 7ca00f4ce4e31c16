/*
 * Shows an about screen whose title bar back button closes it and whose text view displays the
 * app's version name.
 */
package com.prinerel.goldserve;

import android.os.Bundle;
import android.widget.TextView;

import com.prinerel.mgr.BaseActivity;
import com.prinerel.utils.PhoneUtil;
import com.prinerel.view.TitleView;

public class AboutHuifuJinfuActivity extends BaseActivity {
	
	private TextView mTvAboutHuifujinfu;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_huifujinfu);
		initView();
	}
	
	private void initView(){
		
		TitleView titleV = (TitleView) findViewById(R.id.titleview);
		
		titleV.setTitleName(getResources().getString(R.string.tv_about_huifujinfu));	
		titleV.setBack(new TitleView.ITitleView() {
			
			@Override
			public void onCallback() {
				finish();
				// Reverses the default transition so the screen leaves by sliding out to the
				// right.
				overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
			}
		},R.drawable.xbmp_title_back);
		mTvAboutHuifujinfu = (TextView) findViewById(R.id.tv_about_huifujinfu);
		String versionName = PhoneUtil.getVersionName(this);
		// The label and version are joined with no separator, e.g. version 1.2.0 shows as
		// 版本号1.2.0.
		mTvAboutHuifujinfu.setText("版本号"+versionName);
	}

}
