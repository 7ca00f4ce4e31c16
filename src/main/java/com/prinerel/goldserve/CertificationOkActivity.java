/*
 * Shows the current user's already-verified identity as read-only text. initView reuses the
 * certification field ids, masks the stored mobile and hides the submit button. It then fills the
 * name and ID fields from MyApplication's login info, with most characters replaced by asterisks.
 * If there is no login info, both fields stay empty and editable.
 */
package com.prinerel.goldserve;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.LoginModel;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;

/**
 * 认证成功处理
 * 
 */
public class CertificationOkActivity extends BaseActivity {
	private EditText mEtCertificationName;
	private EditText mEtCertificationIdcard;
	private Button mButtonCertification;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_certification_ok);
		initView();
	}

	private void initView() {
		String mobileUser = Utils.getUserMobile(CertificationOkActivity.this);
		// Uses the same masking as the certification screen: the first three characters and
		// everything from index 8 are kept, so an 11-digit number shows 3 digits, five asterisks,
		// then 3 digits.
		String mobilePhone = mobileUser.substring(0, 3) + "*****"
				+ mobileUser.substring(8, mobileUser.length());
		TextView tvUser = (TextView) findViewById(R.id.tvphone);
		tvUser.setText(mobilePhone);
		// 自定义标题
		TitleView titleV = (TitleView) findViewById(R.id.titleview);
		titleV.setTitleName(getResources().getString(R.string.tv_certification));
		titleV.setBack(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				finish();
				overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
			}
		}, R.drawable.xbmp_title_back);

		mEtCertificationName = (EditText) findViewById(R.id.et_certification_name);
		mEtCertificationIdcard = (EditText) findViewById(R.id.et_certification_idcard);
		mButtonCertification = (Button) findViewById(R.id.but_certification);
		// INVISIBLE keeps the button's space in the layout while giving no way to submit again.
		mButtonCertification.setVisibility(View.INVISIBLE);
		LoginModel loginInfo = MyApplication.getInstance().getLoginInfo();
		if (loginInfo != null) {
			if (!TextUtils.isEmpty(loginInfo.getRealName())){
				String realName = loginInfo.getRealName();
				// Four-character names keep the first and last character, so "ABCD" gives "A***D",
				// and three characters give "A*C" in the next branch. Any other length shows only
				// the first character plus one asterisk, so "AB" becomes "A*".
				if (loginInfo.getRealName().length() == 4) {
					String name = realName.substring(0, 1) + "***" + realName.substring(3, realName.length());
					mEtCertificationName.setText(name);
				} else if (loginInfo.getRealName().length() == 3) {
					String name = realName.substring(0, 1) + "*" + realName.substring(2, realName.length());
					mEtCertificationName.setText(name);
				} else {
					String name = realName.substring(0, 1) + "*";
					mEtCertificationName.setText(name);
				}
				// The name field is locked only when a real name was present.
				mEtCertificationName.setFocusable(false);
				mEtCertificationName.setEnabled(false);
			}
			if (!TextUtils.isEmpty(loginInfo.getIdentityNo())) {
				String idcard = loginInfo.getIdentityNo();
				// An 18-character number keeps the first 6 and last 4 around 8 asterisks, and a
				// 15-character number keeps the first 6 and last 4 around 5 asterisks. Other
				// lengths leave the field blank, but it is still locked below.
				if (loginInfo.getIdentityNo().length() == 18) {
					String code = idcard.substring(0, 6) + "********" + idcard.substring(14, idcard.length());
					mEtCertificationIdcard.setText(code);
				} else if (loginInfo.getIdentityNo().length() == 15) {
					String code = idcard.substring(0, 6) + "*****" + idcard.substring(11, idcard.length());
					mEtCertificationIdcard.setText(code);
				}
				mEtCertificationIdcard.setFocusable(false);
				mEtCertificationIdcard.setEnabled(false);
			}
			
		}
	}
	
}
