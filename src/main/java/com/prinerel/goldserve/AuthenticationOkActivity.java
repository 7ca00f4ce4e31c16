/*
 * Asks the user to complete real-name verification before investing. The "later" button goes to
 * MainActivity and the other button opens AuthenticationActivity; each finishes this screen, so
 * going back from the next screen does not return here. The title bar closes with a slide
 * animation or broadcasts the same fragid/id pair as the verification form.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prinerel.mgr.BaseActivity;
import com.prinerel.view.TitleView;

public class AuthenticationOkActivity extends BaseActivity implements
		View.OnClickListener {
	private Button mButLaterAuthen;
	private Button mButImAuthen;
	private TextView mTvStart;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authentication_ok);
		initView();
	}

	private void initView() {
		TitleView titleV = (TitleView) findViewById(R.id.titleview);
		titleV.setTitleName(getResources().getString(
				R.string.tv_authentication));
		titleV.setBack(new TitleView.ITitleView() {
			@Override
			public void onCallback() {
				AuthenticationOkActivity.this.finish();
				AuthenticationOkActivity.this.overridePendingTransition(
						android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
			}
		}, R.drawable.xbmp_title_back);
		titleV.setTitleViewRight0(new TitleView.ITitleView() {
			@Override
			public void onCallback() {
				Intent intent = new Intent();
				intent.setAction("cn.abel.action.broadcast");
				intent.putExtra("fragid", "myFrag");
				intent.putExtra("id", "3");
				AuthenticationOkActivity.this.sendBroadcast(intent);
				AuthenticationOkActivity.this.finish();
			}
		}, R.drawable.title_head);
		mTvStart = (TextView) findViewById(R.id.tv_start);
		// Html.fromHtml turns the font tag into a colored span, so only the second phrase shows in
		// red.
		mTvStart.setText(Html
				.fromHtml("开始投资前需要<font color=#dd3919>实名认证</font>"));
		mButLaterAuthen = (Button) findViewById(R.id.but_later_authentication);
		mButImAuthen = (Button) findViewById(R.id.but_imauthentication);
		mButLaterAuthen.setOnClickListener(this);
		mButImAuthen.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.but_later_authentication:
			// A new MainActivity is started rather than simply finishing, so the user lands on the
			// main screen whatever lies below in the back stack.
			startActivity(new Intent(AuthenticationOkActivity.this,
					MainActivity.class));
			AuthenticationOkActivity.this.finish();
			break;
		case R.id.but_imauthentication:
			startActivity(new Intent(AuthenticationOkActivity.this,
					AuthenticationActivity.class));
			AuthenticationOkActivity.this.finish();
			break;

		default:
			break;
		}
	}
}
