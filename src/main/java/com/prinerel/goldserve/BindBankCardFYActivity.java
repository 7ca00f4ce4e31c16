/*
 * Sets up an order payment screen with a back action that finishes the activity, a prompt view, an
 * underlined label and a next button; the label and button get click listeners with empty bodies.
 */
package com.prinerel.goldserve;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.prinerel.mgr.BaseActivity;
import com.prinerel.view.AutoSplitTextView;
import com.prinerel.view.TitleView;

@SuppressLint("NewApi")
public class BindBankCardFYActivity extends BaseActivity {

	private AutoSplitTextView mText1;
	private TextView tvhtml;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_bindbankcard_fy);
		TitleView mtitleview = (TitleView) findViewById(R.id.titleview);
		mtitleview.setTitleName("订单支付");
		mtitleview.setBack(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				BindBankCardFYActivity.this.finish();
			}
		}, R.drawable.back);
		
		mText1=(AutoSplitTextView) findViewById(R.id.tvprompt);
		tvhtml = (TextView) findViewById(R.id.tvhtml);
		// Html.fromHtml turns the u tag into underline styling for the label text.
		tvhtml.setText(Html.fromHtml("<u>查看支持银行卡限额</u>"));
		tvhtml.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		
		findViewById(R.id.btnext).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
	}

}
