/*
 * Settings screen that shows and changes account state: real-name certification, bound bank card,
 * gesture lock, push notifications and login. Each row is a clickable layout, and its checkbox is
 * made unclickable so only the row's handler changes it. The displayed state comes from the
 * MyApplication login info, the "gesturecode" preferences and JPush. initView and initdData run
 * again in onResume, so changes made in screens opened from here show when the user returns.
 * Logging out clears the login info and finishes with result code 2.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.prinerel.dialog.DoubleBtnDialog;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.utils.PhoneUtil;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;

public class SettingsActivity extends BaseActivity implements View.OnClickListener{

	private RelativeLayout mRelativeAccount;
	private RelativeLayout mRelativeResetPass;
	private RelativeLayout mRelativeBoundbankInfo;
	private RelativeLayout mRelativeExitLogin;
	private RelativeLayout mRelativeGesturesPwdo;
	private RelativeLayout mRelativeGesturesPwd;
	private CheckBox mCheckGesure;
	private SharedPreferences mShare;
	private TextView mTvCertification;
	private TextView mTvAccountPhone;
	private TextView mTvBoundbankInfo;
	private TextView mTvAccountManagerVersion;
	private RelativeLayout mRelativeSettingPush;
	private CheckBox mCheckPush;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		initView();
	 	initdData();
	}
	private void initView() {
		TitleView titleV=(TitleView)findViewById(R.id.titleview);
		titleV.setTitleName(getResources().getString(R.string.tv_setting_name));
		titleV.setBack(new TitleView.ITitleView() {
			
			@Override
			public void onCallback() {
				finish();
				overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			}
		} , R.drawable.xbmp_title_back);
		mRelativeAccount = (RelativeLayout)findViewById(R.id.relative_account);
		mRelativeResetPass = (RelativeLayout)findViewById(R.id.relative_resetpass);
		mRelativeGesturesPwdo = (RelativeLayout)findViewById(R.id.relative_gestures_open_password);
		mRelativeGesturesPwd = (RelativeLayout)findViewById(R.id.relative_gestures_password);
		mRelativeBoundbankInfo = (RelativeLayout)findViewById(R.id.relative_bound_bank_info);
		mRelativeExitLogin = (RelativeLayout)findViewById(R.id.relative_exit_login);
		mRelativeSettingPush = (RelativeLayout)findViewById(R.id.settings_push);
		mCheckGesure = (CheckBox)findViewById(R.id.check_gesture);
		mCheckPush = (CheckBox)findViewById(R.id.settings_push_gesture);
		// The checkboxes only display state; taps are handled by the surrounding rows.
		mCheckGesure.setClickable(false);
		mCheckPush.setClickable(false);
		// The push checkbox mirrors JPush's current stopped state each time the views are set up.
		if(JPushInterface.isPushStopped(getApplicationContext())){
			mCheckPush.setChecked(false);
		} else {
			mCheckPush.setChecked(true);
		}
		mRelativeAccount.setOnClickListener(this);
		mRelativeResetPass.setOnClickListener(this);
		mRelativeGesturesPwd.setOnClickListener(this);
		mRelativeBoundbankInfo.setOnClickListener(this);
		mRelativeExitLogin.setOnClickListener(this);
		mRelativeGesturesPwdo.setOnClickListener(this);
		mRelativeSettingPush.setOnClickListener(this);
		
		mTvCertification = (TextView)findViewById(R.id.tv_certification);
		mTvAccountPhone = (TextView)findViewById(R.id.tv_account_phone);
		mTvBoundbankInfo = (TextView)findViewById(R.id.tv_bound_bank_info);
		mTvAccountManagerVersion = (TextView)findViewById(R.id.tv_account_manager_version);
		String versionName = PhoneUtil.getVersionName(this);
		mTvAccountManagerVersion.setText("版本号 v"+versionName);

		// A non-empty saved gesture code means the lock is on, which also shows the row for
		// changing it.
		mShare = getSharedPreferences("gesturecode", MODE_PRIVATE);
		String strCode = mShare.getString("code", "");
		if(!TextUtils.isEmpty(strCode)){
			mCheckGesure.setChecked(true);
			mRelativeGesturesPwd.setVisibility(View.VISIBLE);
		} else {
			mCheckGesure.setChecked(false);
			mRelativeGesturesPwd.setVisibility(View.GONE);
		}
		
		String mobile = Utils.getUserMobile(this);
		// Keeps the first three characters and everything from index 8 on; for 12345678901 this
		// gives 123*****901. Needs a string of at least 8 characters.
		String  maskNumber = new StringBuilder(mobile.substring(0, 3)).append("*****").append(mobile.substring(8, mobile.length())).toString();
		mTvAccountPhone.setText(maskNumber);
		// Only "0" and "1" change the label; any other value leaves the text from the layout.
		if("0".equals(MyApplication.getInstance().getLoginInfo().getIsauthentication())){
			mTvCertification.setText("立即开户（未认证）");
		} else if("1".equals(MyApplication.getInstance().getLoginInfo().getIsauthentication())){
			mTvCertification.setText("已认证");
		}
	}
	
	private void initdData() {
		if("0".equals(MyApplication.getInstance().getLoginInfo().getIsbk())){
			mTvBoundbankInfo.setText("未绑卡");
		} else if("1".equals(MyApplication.getInstance().getLoginInfo().getIsbk())){
			mTvBoundbankInfo.setText("已绑卡");
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reads every state again on return from a child screen, for example after a gesture code
		// is saved or a card is bound.
		initView();
		initdData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relative_account:
			if("0".equals(MyApplication.getInstance().getLoginInfo().getIsauthentication())){
				Intent intent = new Intent(SettingsActivity.this,CertificationActivity.class);
				startActivity(intent);
			} else if("1".equals(MyApplication.getInstance().getLoginInfo().getIsauthentication())){
				Intent intent = new Intent(SettingsActivity.this,CertificationOkActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.relative_bound_bank_info:
			// This row checks for missing login info and sends the user to the login screen in
			// that case.
			if(MyApplication.getInstance().getLoginInfo() == null){
				MyApplication.getInstance().showToastShort("您尚未登录，请先登录！");
				startActivity(new Intent(SettingsActivity.this,LoginActivity.class));
			} else {
				if("0".equals(MyApplication.getInstance().getLoginInfo().getIsauthentication())){
					Intent intent = new Intent(this, CertificationActivity.class);
					// Request code 0; onActivityResult only passes the result on to the
					// superclass.
					startActivityForResult(intent, 0);
					Toast.makeText(this, "未认证，请先认证", Toast.LENGTH_SHORT).show();
				} else if("2".equals(MyApplication.getInstance().getLoginInfo().getIsauthentication())){
					Toast.makeText(this, "实名认证中，请等待", Toast.LENGTH_SHORT).show();
				} else {
					if("0".equals(MyApplication.getInstance().getLoginInfo().getIsbk())){
						startActivity(new Intent(SettingsActivity.this,NewAddBankCardActivity.class));
					} else if("1".equals(MyApplication.getInstance().getLoginInfo().getIsbk())){
						startActivity(new Intent(SettingsActivity.this,ManageBankCardActivity.class));
					}
				}
			}
			break;
		case R.id.relative_resetpass:
			Intent intent = new Intent(SettingsActivity.this,AmendLoginPwdActivity.class);
			startActivity(intent);
			break;
		case R.id.relative_gestures_open_password:
			if(mCheckGesure.isChecked()){
				Intent offintent=new Intent();
				// This launch carries the "offGesture" extra. The box is unchecked at once, and
				// onResume later sets it again from the saved code.
				offintent.putExtra("offGesture", "off");
				offintent.setClass(this,GestureResetVerifyActivity.class);
				startActivity(offintent);
				mCheckGesure.setChecked(false);
			} else {
				startActivity(new Intent(SettingsActivity.this,GestureEditActivity.class));
			}
			break;
		case R.id.relative_gestures_password:
			startActivity(new Intent(SettingsActivity.this,GestureResetVerifyActivity.class));
			break;
		case R.id.relative_exit_login:
			MyApplication.getInstance().setLoginInfo(null);
			setResult(2);
			finish();
			break;
		case R.id.settings_push:
			// Checked means push is on, so the tap offers to turn it off, and unchecked offers to
			// turn it on.
			if(mCheckPush.isChecked()){
				setDialog(false, "关掉后，您将收不到最新活动通知\n确定要关闭吗?\n");

			} else {
				setDialog(true, "“通知”可能包含提醒、声音和图标标记。这些可以在“设置”中配置。");
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * bon is the target state: true resumes push and false stops it. The checkbox changes only
	 * when the positive button is pressed, so cancelling leaves both push and the box as they
	 * were.
	 */
	private void setDialog(final boolean bon, final String text) {
		final DoubleBtnDialog btnDialog = new DoubleBtnDialog(SettingsActivity.this);
		btnDialog.setText("“示例理财”想给您发送推送通知", text);
		btnDialog.setPositiveButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btnDialog.dismiss();
				if(bon){
					JPushInterface.resumePush(getApplicationContext());
					mCheckPush.setChecked(true);
				} else {
					JPushInterface.stopPush(getApplicationContext());
					mCheckPush.setChecked(false);
				}
			}
		});
		
		btnDialog.setNegativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btnDialog.dismiss();
			}
		});
		if(!bon){
			// Only the dialog for turning push off calls setGoneType.
			btnDialog.setGoneType();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
