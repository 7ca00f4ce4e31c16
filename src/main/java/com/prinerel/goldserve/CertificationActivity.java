/*
 * Lets a signed-in user submit their real name and ID card number for identity verification.
 * initView shows the masked stored mobile and wires up the button. onClick validates the input
 * locally and only then calls getCertification, which sends a QuerySingle request. A state of "1"
 * in that reply starts a second RefreshUserInfo request, whose result replaces the login info held
 * by MyApplication before the screen closes, so the refresh never runs before verification
 * succeeds.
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
import com.prinerel.model.BaseData;
import com.prinerel.model.LoginData;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.IDCard;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输入身份证号码
 * 
 */
public class CertificationActivity extends BaseActivity implements View.OnClickListener {
	private EditText mEtCertificationName;
	private EditText mEtCertificationIdcard;
	private Button mButtonCertification;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_certification);
		initView();
	}

	private void initView() {
		// Masks the middle of the stored mobile by keeping characters 0-2 and everything from
		// index 8, so 13812345678 becomes 138*****678; the stored value must have at least 8
		// characters or substring throws.
		String mobileUser = Utils.getUserMobile(CertificationActivity.this);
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
		
		mEtCertificationName = (EditText)findViewById(R.id.et_certification_name);
		mEtCertificationIdcard = (EditText)findViewById(R.id.et_certification_idcard);
		mButtonCertification = (Button)findViewById(R.id.but_certification);
		mButtonCertification.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Checks run in order: empty name, empty ID number, then IDCard.verify. The first failure
		// shows its toast and returns, so no request is sent with invalid input.
		switch (v.getId()) {
		case R.id.but_certification:
			if (TextUtils.isEmpty(mEtCertificationName.getText().toString())) {
				MyApplication.getInstance().showToastShort("请输入姓名!");
				return;
			}
			if (TextUtils.isEmpty(mEtCertificationIdcard.getText().toString())) {
				MyApplication.getInstance().showToastShort("请输入身份证号!");
				return;
			}
			if (!IDCard.verify(mEtCertificationIdcard.getText().toString())) {
				MyApplication.getInstance().showToastShort("请输入正确的身份证号!");
				return;
			}
			getCertification();
			break;
		default:
			break;
		}
	}

	/**
	 * 进行认证操作
	 */
	private void getCertification() {
		// The body carries the stored mobile plus the raw name and ID text. A JSONException is
		// only printed, so the request still goes out with whatever fields were added.
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", Utils.getUserMobile(CertificationActivity.this));
			json.put("username", mEtCertificationName.getEditableText().toString());
			json.put("idcard", mEtCertificationIdcard.getEditableText().toString());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// Posts the body as QuerySingle and parses the reply into BaseData; the meaning of the
		// trailing false flag is defined by NetAsyncTask.
		new NetAsyncTask(CertificationActivity.this, BaseData.class,
				new NetAsyncTask.AsyncThreadInter() {

					@Override
					public void onPreExecute() {

					}

					@Override
					public void onExecuteOK(Object result) {
						BaseData code=(BaseData) result;
						String strState = code.getState();
						// State "1" means verification passed and starts the profile refresh, "0"
						// reports failure, and any other state value gets the illegal-access
						// toast.
						if(strState.equals("1")){
							getRefreshUserInfo();
						}else if(strState.equals("0")){
							MyApplication.getInstance().showToastShort("认证失败!");
						}else{
							MyApplication.getInstance().showToastShort("非法访问!");
						}
					}

					/**
					 * （成功后操作）刷新用户数据信息
					 */
					private void getRefreshUserInfo() {
						// The refresh needs only the mobile, and its reply is parsed into
						// LoginData.
						JSONObject json = Utils.getJson();
						try {
							json.put("mobile", Utils.getUserMobile(CertificationActivity.this));
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						new NetAsyncTask(CertificationActivity.this, LoginData.class,
								new NetAsyncTask.AsyncThreadInter() {

									@Override
									public void onPreExecute() {

									}

									@Override
									public void onExecuteOK(Object result) {
										LoginData data=(LoginData) result;
										// Storing the refreshed model lets other screens read the
										// new verification fields from MyApplication once this one
										// finishes.
										MyApplication.getInstance().setLoginInfo(data.getTmodel());
										MyApplication.getInstance().showToastShort("认证成功");
										finish();
									}

									// A failure of either request shows no message and leaves the
									// screen open.
									@Override
									public void onExecuteFail(String errorInfo) {

									}
								}, json.toString()).execute(new String[] { "RefreshUserInfo" });
					}
					
					@Override
					public void onExecuteFail(String errorInfo) {

					}
				}, json.toString(), false).execute(new String[] { "QuerySingle" });
	}
}
