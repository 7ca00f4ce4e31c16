/*
 * Menu screen whose rows open the help, contact, feedback, push-setting and about screens, plus a
 * logout button and a version label. initView wires all six views to this activity, and onClick
 * dispatches on the view id. Logout clears the in-memory login info, blanks the stored gesture
 * code, sends a broadcast and closes the screen.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.utils.PhoneUtil;
import com.prinerel.view.TitleView;

/**
 * @Description: 更多.
 * 
 */
public class MoreActivity extends BaseActivity implements View.OnClickListener{

	private RelativeLayout mRelativeHelp;//帮助
	private RelativeLayout mRelativeContactus;//联系我们
	private RelativeLayout mRelativeFeedback;//意见反馈
	private RelativeLayout mRelativePushsetting;//推送设置
	private RelativeLayout mRelativeAboutsuit;//关于
	private Button mButExitLogin;//退出登陆
	private TextView mVersion;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		initView();
	}
	private void initView() {
		TitleView titleV = (TitleView) findViewById(R.id.titleview);
		titleV.setTitleName(this.getResources().getString(R.string.tv_more));
		titleV.setBack(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				MoreActivity.this.finish();
				// A slide transition is applied as the screen closes.
				MoreActivity.this.overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
			}
		}, R.drawable.xbmp_title_back);
		mRelativeHelp = (RelativeLayout) findViewById(R.id.relative_help);
		mRelativeContactus = (RelativeLayout) findViewById(R.id.relative_contact_us);
		mRelativeFeedback = (RelativeLayout) findViewById(R.id.relative_feedback);
		mRelativePushsetting = (RelativeLayout) findViewById(R.id.relative_push_setting);
		mRelativeAboutsuit = (RelativeLayout) findViewById(R.id.relative_about_suit);
		mButExitLogin = (Button) findViewById(R.id.but_exit_login);
		mVersion = (TextView) findViewById(R.id.tv_more_version);
		
		// All six views share this activity as listener; onClick tells them apart by id.
		mRelativeHelp.setOnClickListener(this);
		mRelativeContactus.setOnClickListener(this);
		mRelativeFeedback.setOnClickListener(this);
		mRelativePushsetting.setOnClickListener(this);
		mRelativeAboutsuit.setOnClickListener(this);
		mButExitLogin.setOnClickListener(this);
		
		//版本显示
		String versionName = PhoneUtil.getVersionName(this);//获取版本
		// The version name from PhoneUtil is shown after a fixed prefix.
		mVersion.setText("当前版本"+versionName);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relative_help:
			//帮助
			Intent intent = new Intent(this, NewHelpActivity.class);
			startActivity(intent);
			break;
		case R.id.relative_contact_us:
			//联系我们
			Intent intentContactus = new Intent(this, ContactUsActivity.class);
			startActivity(intentContactus);
			break;
		case R.id.relative_feedback:
			//意见反馈
			Intent intentFeedback = new Intent(this, FeedBackActivity.class);
			startActivity(intentFeedback);
			break;
		case R.id.relative_push_setting:
			//推送设置
			Intent intentPushsetting = new Intent(this, PushSettingActivity.class);
			startActivity(intentPushsetting);
			break;
		case R.id.relative_about_suit:
			//关于
			Intent intentAboutSuit = new Intent(this, AboutHuifuJinfuActivity.class);
			startActivity(intentAboutSuit);
			break;
		case R.id.but_exit_login:
			//退出登陆
			MyApplication.getInstance().setLoginInfo(null);
			// Mode 0 is Context.MODE_PRIVATE.
			SharedPreferences share = getSharedPreferences("gesturecode", 0);
			SharedPreferences.Editor edit = share.edit();
			// The "code" key is overwritten with an empty string rather than removed, and commit
			// writes it synchronously before the broadcast.
			edit.putString("code","");
			edit.commit();
			
			Intent intent1 = new Intent();
			// Goes to any receiver registered for this action; the extra names the fragment
			// "myFrag".
			intent1.setAction("cn.abel.action.mbroadcast");
			intent1.putExtra("fragid", "myFrag");
			sendBroadcast(intent1);
			
			// Closes the menu once the logout steps are done.
			this.finish();
			break;
		default:
			break;
		}
	}
	
}
