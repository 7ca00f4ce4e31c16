/*
 * Shows the screen reached after a withdrawal. The layout's button and the title bar's back icon
 * both finish the activity. The right-hand title action opens WithdrawRecordsActivity without
 * finishing this one, so pressing back there returns here.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prinerel.mgr.BaseActivity;
import com.prinerel.view.TitleView;

public class WithdrawMoneyResultActivity extends BaseActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_withdrawmoneyresult);
		
		initTitleView();
		
		findViewById(R.id.btnext).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	

	private void initTitleView() {
		TitleView mTitleView = (TitleView) findViewById(R.id.titleview);
		mTitleView.setTitleName("提现");
		mTitleView.setBack(new TitleView.ITitleView() {
			
			@Override
			public void onCallback() {
				finish();
			}
		}, R.drawable.xbmp_title_back);
		
		mTitleView.setTitleViewRight0(new TitleView.ITitleView() {
			
			@Override
			public void onCallback() {
				startActivity(new Intent(WithdrawMoneyResultActivity.this, WithdrawRecordsActivity.class));
			}
		}, "提现记录");
	}
}
