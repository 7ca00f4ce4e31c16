/*
 * Shows the bank card confirmation step of top-up and order payment. onCreate sets the title,
 * whose back button just finishes, then looks up the card views. Only the add-card row gets the
 * click listener, and tapping it opens NewAddBankCardActivity while this screen stays on the back
 * stack.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prinerel.mgr.BaseActivity;
import com.prinerel.view.TitleView;

/**
 * 确认银行卡页面
 * 
 */
public class CheckBankCardActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout mRelativeCheckBankcard;
	private LinearLayout mLinearCheckBankcard;
	private Button mButCheck;
	private ImageView mImgCheckBank;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkbankcard_newadd);
		initTitleView();
		initView();
	}
	// 初始化顶部
	private void initTitleView() {
		TitleView mTitleView = (TitleView) findViewById(R.id.titleview);
		mTitleView.setTitleName("充值/订单支付");
		mTitleView.setBack(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				finish();
			}
		}, R.drawable.xbmp_title_back);
	}

	private void initView() {
		mRelativeCheckBankcard = (RelativeLayout) findViewById(R.id.relative_checkbank);
		mImgCheckBank = (ImageView) findViewById(R.id.img_checkbank);
		mLinearCheckBankcard = (LinearLayout) findViewById(R.id.linear_check_addbankcard);
		mButCheck = (Button) findViewById(R.id.btnext_check);
		// The other views looked up above get no listener, so onClick only ever receives this row.
		mLinearCheckBankcard.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linear_check_addbankcard:
			// There is no finish call here, so returning from the add-card screen lands back on
			// this one.
			startActivity(new Intent(CheckBankCardActivity.this, NewAddBankCardActivity.class));
			break;

		default:
			break;
		}
	}
	
}
