/*
 * Builds the account settings screen, a list of rows that each route to another screen depending
 * on the logged-in user's state held by the application singleton. Setup in onCreate masks the
 * stored mobile number and shows the version. onResume re-reads the gesture-password preference
 * and the verification and bank-card flags, so the labels reflect changes made on screens opened
 * from here. Row clicks are dispatched in onClick by view id; logging out clears the stored login
 * info and finishes with result code 2.
 */
package com.prinerel.goldserve;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.utils.PhoneUtil;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;

public class AccountManagerActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout mRelativeAccount, mRelativeResetPass, mRelativeGesturesPwdo,
			mRelativeGesturesPwd, mRelativeBoundbankInfo, mRelativeExitLogin;
	private TextView mTvCertification, mTvAccountPhone, mTvBoundbankInfo, mTvAccountManagerVersion;
	private CheckBox mCheckGesure;
	private SharedPreferences mShare;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_manager);
		initView();
	}

	private void initView() {

		TitleView titleV = (TitleView) findViewById(R.id.titleview);

		titleV.setTitleName(getResources().getString(R.string.tv_account_manager));
		titleV.setBack(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				finish();
				overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
			}
		}, R.drawable.xbmp_title_back);
		mRelativeAccount = (RelativeLayout) findViewById(R.id.relative_account);
		mRelativeResetPass = (RelativeLayout) findViewById(R.id.relative_resetpass);
		mRelativeGesturesPwdo = (RelativeLayout) findViewById(R.id.relative_gestures_open_password);
		mRelativeGesturesPwd = (RelativeLayout) findViewById(R.id.relative_gestures_password);
		mRelativeBoundbankInfo = (RelativeLayout) findViewById(R.id.relative_bound_bank_info);
		mRelativeExitLogin = (RelativeLayout) findViewById(R.id.relative_exit_login);
		mCheckGesure = (CheckBox) findViewById(R.id.check_gesture);
		// The checkbox only mirrors state; taps go to the surrounding row, whose handler decides
		// whether to enable or disable the gesture password.
		mCheckGesure.setClickable(false);
		mRelativeAccount.setOnClickListener(this);
		mRelativeResetPass.setOnClickListener(this);
		mRelativeGesturesPwd.setOnClickListener(this);
		mRelativeBoundbankInfo.setOnClickListener(this);
		mRelativeExitLogin.setOnClickListener(this);
		mRelativeGesturesPwdo.setOnClickListener(this);
		mTvCertification = (TextView) findViewById(R.id.tv_certification);
		mTvAccountPhone = (TextView) findViewById(R.id.tv_account_phone);
		mTvBoundbankInfo = (TextView) findViewById(R.id.tv_bound_bank_info);
		mTvAccountManagerVersion = (TextView) findViewById(R.id.tv_account_manager_version);

		String versionName = PhoneUtil.getVersionName(this);
		mTvAccountManagerVersion.setText("版本号 v" + versionName);
		mShare = getSharedPreferences("gesturecode", Context.MODE_PRIVATE);
		String mobile = Utils.getUserMobile(this);
		// Keeps the first three characters and everything from index 8 on, e.g. 13812345678
		// becomes 138*****678; the number must have at least 8 characters or substring throws.
		String maskNumber = mobile.substring(0, 3) + "*****"
				+ mobile.substring(8, mobile.length());
		mTvAccountPhone.setText(maskNumber);

	}

	private void initdData() {
		// Checked whenever any gesture code is saved under "code" in the "gesturecode"
		// preferences, the same store the splash screen reads.
		mCheckGesure.setChecked(!TextUtils.isEmpty(mShare.getString("code", "")));
		// Any value other than "0" or "1" (such as "2" while pending) shows the layout's default,
		// empty text.
		if ("0".equals(MyApplication.getInstance().getLoginInfo().getIsauthentication())) {
			mTvCertification.setText("立即开户（未认证）");
		} else if ("1".equals(MyApplication.getInstance().getLoginInfo().getIsauthentication())) {
			mTvCertification.setText("已认证");
		} else {
			mTvCertification.setText("");
		}
		// Values other than "0" or "1" leave the bank label unchanged.
		if ("0".equals(MyApplication.getInstance().getLoginInfo().getIsbk())) {
			mTvBoundbankInfo.setText("未绑卡");
		} else if ("1".equals(MyApplication.getInstance().getLoginInfo().getIsbk())) {
			mTvBoundbankInfo.setText("已绑卡");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		initdData();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {

			case R.id.relative_account:
				// A status of "2" (pending) or any other value makes this row do nothing.
				if ("0".equals(MyApplication.getInstance().getLoginInfo().getIsauthentication())) {
					intent = new Intent(this, CertificationActivity.class);
					startActivity(intent);
				} else if ("1".equals(MyApplication.getInstance().getLoginInfo()
						.getIsauthentication())) {
					intent = new Intent(this, CertificationOkActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.relative_bound_bank_info:
				// With no login info, the user is prompted and sent to the login screen instead of
				// reading the flags below.
				if (MyApplication.getInstance().getLoginInfo() == null) {
					MyApplication.getInstance().showToastShort("您尚未登录，请先登录！");
					startActivity(new Intent(this, LoginActivity.class));
					return;
				}
				if ("0".equals(MyApplication.getInstance().getLoginInfo().getIsauthentication())) {
					intent = new Intent(this, CertificationActivity.class);
					startActivityForResult(intent, 0);
					Toast.makeText(this, "未认证，请先认证", Toast.LENGTH_SHORT).show();
				} else if ("2".equals(MyApplication.getInstance().getLoginInfo()
						.getIsauthentication())) {
					Toast.makeText(this, "实名认证中，请等待", Toast.LENGTH_SHORT).show();
				} else {
					if ("0".equals(MyApplication.getInstance().getLoginInfo().getIsbk())) {
						startActivity(new Intent(this, NewAddBankCardActivity.class));
					} else if ("1".equals(MyApplication.getInstance().getLoginInfo().getIsbk())) {
						startActivity(new Intent(this, ManageBankCardActivity.class));
					}
				}
				break;
			case R.id.relative_resetpass:
				intent = new Intent(this, AmendLoginPwdActivity.class);
				startActivity(intent);
				break;
			case R.id.relative_gestures_open_password:
				// Turning off: the verify screen is told so through the "offGesture" extra, and
				// the box is unchecked at once; onResume re-checks it if a code is still saved
				// when this screen returns.
				if (mCheckGesure.isChecked()) {
					Intent offintent = new Intent();
					offintent.putExtra("offGesture", "off");
					offintent.setClass(this, GestureResetVerifyActivity.class);
					startActivity(offintent);
					mCheckGesure.setChecked(false);
				} else {
					// Turning on: opens the editor to draw a new gesture; the box updates on
					// resume.
					startActivity(new Intent(this, GestureEditActivity.class));
					break;
				}
				break;
			case R.id.relative_gestures_password:
				startActivity(new Intent(this, GestureResetVerifyActivity.class));
				break;
			case R.id.relative_exit_login:
				// Login info is cleared before finishing so later reads of the singleton see no
				// user; the caller receives result code 2.
				MyApplication.getInstance().setLoginInfo(null);
				setResult(2);
				finish();
				break;
			default:
				break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
