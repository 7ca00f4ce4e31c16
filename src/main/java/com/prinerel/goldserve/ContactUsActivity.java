/*
 * Displays fixed contact details. The title bar gets a sliding back transition, then four text
 * views are filled with HTML snippets whose values are wrapped in a red font tag. All text comes
 * from string resources or literals, and nothing is loaded over the network.
 */
package com.prinerel.goldserve;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.prinerel.mgr.BaseActivity;
import com.prinerel.view.TitleView;

// 联系我们
public class ContactUsActivity  extends BaseActivity {
	private TextView mTvAddress;
	private TextView mTvServiceTel;
	private TextView mTvServiceWeixin;
	private TextView mTvBusinessCooperationContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_us);
		initTitleView();
		initView();
	}

	private void initTitleView() {
		// 自定义标题
		TitleView titleV = (TitleView) findViewById(R.id.titleview);
		titleV.setTitleName(getResources().getString(R.string.tv_contactus));
		titleV.setBack(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				finish();
				overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
			}
		}, R.drawable.xbmp_title_back);
	}
	
	private void initView() {
		mTvAddress = (TextView) findViewById(R.id.tv_address);
		mTvServiceTel = (TextView) findViewById(R.id.tv_service_tel);
		mTvServiceWeixin = (TextView) findViewById(R.id.tv_service_weixin);
		mTvBusinessCooperationContent = (TextView) findViewById(R.id.tv_business_cooperation_content);
		// Html.fromHtml turns the font tag into a colored span, so the label keeps the default
		// color and only the value after it appears in #e12d2d.
		mTvAddress.setText(Html.fromHtml("地址：<font color=#e12d2d>" + getResources().getString(R.string.tv_address) + "</font>"));
		mTvServiceTel.setText(Html.fromHtml("客服电话：<font color=#e12d2d>400-0000-000</font>"));
		mTvServiceWeixin.setText(Html.fromHtml("客服微信：<font color=#e12d2d>service_wechat_id</font>"));
		// The cooperation text is the resource string, then the red email address, then a fixed
		// closing sentence.
		mTvBusinessCooperationContent.setText(Html.fromHtml(getResources().getString(R.string.tvmore_business_cooperation_content) + "<font color=#e12d2d>" + "bd@contact.example" + "</font>" + "，我们第一时间与您联系。"));
	}

}
