/*
 * Login screen that checks the phone and password fields are filled, then posts them to the
 * "UserLogin" service. On success it stores the returned login model in the application and saves
 * the phone and an encoded password in preferences. It also clears the saved gesture code and then
 * chooses the next screen. A per-phone counter stored as "Loginone" plus the phone decides whether
 * gesture setup is shown or the normal exit route in setBack is taken. Leaving without logging in,
 * by the back key or the title arrow, goes through setBackB.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.LoginData;
import com.prinerel.model.LoginModel;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Encrypt;
import com.prinerel.utils.PrefUtils;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private EditText password;
	private Button Login;
	private TextView FreeReg;
	private TextView forgetPass;
	private EditText textPhone;
	private String phone;
	private String pass;
	private int CODE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initView();
		initDate();

	}

	private void initDate() {
		Login.setOnClickListener(this);
		FreeReg.setOnClickListener(this);
		forgetPass.setOnClickListener(this);
	}

	/**
	 * Builds the request from the given phone and password and runs it asynchronously; every later
	 * step happens in the success callback.
	 */
	protected void UserLogin(final String modil, final String paswod) {

		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", modil);
			json.put("password", paswod);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		NetAsyncTask mNetAsyncTask = new NetAsyncTask(LoginActivity.this,
				LoginData.class, new NetAsyncTask.AsyncThreadInter() {

					@Override
					public void onPreExecute() {

					}

					@Override
					public void onExecuteOK(Object obj) {

						LoginData loginData = (LoginData) obj;
						LoginModel model = loginData.getTmodel();
						MyApplication.getInstance().setLoginInfo(model);
						// The password is not stored as typed; only the output of
						// Encrypt.setEncode is saved under "pass", next to the plain phone under
						// "phone".
						Encrypt encypt = new Encrypt("123456789");
						String setEncode = encypt.setEncode(paswod);
						PrefUtils.setString(LoginActivity.this, "phone",
								modil);
						PrefUtils.setString(LoginActivity.this, "pass",
								setEncode);

						// On every successful login, any gesture code kept in the "gesturecode"
						// preferences is overwritten with an empty one.
						SharedPreferences share = LoginActivity.this
								.getSharedPreferences("gesturecode",
										MODE_PRIVATE);
						SharedPreferences.Editor edit = share.edit();
						edit.putString("code", "");
						edit.commit();

						// Login counter for this phone, read with default "0". The first login
						// reads "0", opens gesture setup and stores "1". The second reads "1",
						// opens gesture setup again and stores "2". From the third login on, "2"
						// goes to setBack.
						String one = PrefUtils.getString(LoginActivity.this,
								"Loginone" + modil, "0");
						if ("0".equals(one)) {
							Intent intent = new Intent();
							intent.putExtra("loginone", "one");
							intent.setClass(LoginActivity.this,
									GestureRegisterEditActivity.class);
							LoginActivity.this.startActivity(intent);
							PrefUtils.setString(LoginActivity.this, "Loginone"
									+ modil, "1");
							LoginActivity.this.finish();
						} else if ("1".equals(one)) {
							Intent intent = new Intent();
							intent.putExtra("loginone", "one");
							intent.setClass(LoginActivity.this,
									GestureRegisterEditActivity.class);
							LoginActivity.this.startActivity(intent);
							PrefUtils.setString(LoginActivity.this, "Loginone"
									+ modil, "2");
							LoginActivity.this.finish();

						} else {
							setBack();
						}

					}


					// A failed login is not handled here, so the screen stays open with the
					// entered values.
					@Override
					public void onExecuteFail(String info) {


					}

				}, json.toString());
		mNetAsyncTask.execute(new String[] { "UserLogin" });

	}

	/**
	 * Routing after login, checked in order. The extra "mrul" equal to "url" opens
	 * InviteFriendsActivity. Otherwise "fromact" equal to 1 returns result code 1 to the caller.
	 * In every other case MainActivity is opened.
	 */
	protected void setBack() {

		if (getIntent() != null
				&& !TextUtils.isEmpty(getIntent().getStringExtra("mrul"))
				&& getIntent().getStringExtra("mrul").equals("url")) {
			startActivity(new Intent(this, InviteFriendsActivity.class));
			finish();

		} else {
			if (getIntent() != null
					&& getIntent().getIntExtra("fromact", 0) == 1) {
				setResult(1);
				finish();
			} else {
				startActivity(new Intent(this, MainActivity.class));
				finish();
			}
		}
	}

	/**
	 * Exit without logging in: result code 1 is set only when "fromact" is 1, and the screen is
	 * closed either way.
	 */
	protected void setBackB() {

		if (getIntent() != null
				&& getIntent().getIntExtra("fromact", 0) == 1) {
			setResult(1);
			finish();
		} else {
		
			finish();
		}
	}

	private void initView() {
		textPhone = (EditText) findViewById(R.id.login_phone);
		password = (EditText) findViewById(R.id.login_pass);
		Login = (Button) findViewById(R.id.login);
		FreeReg = (TextView) findViewById(R.id.free_reg);
		forgetPass = (TextView) findViewById(R.id.forget_password);

		initTitleView();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Registration and password recovery replace this screen rather than stack on top of it.
		case R.id.free_reg:
			startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
			finish();

			break;
		case R.id.forget_password:
			startActivity(new Intent(LoginActivity.this, ForgetActivity.class));
			finish();
			break;
		case R.id.login:
			phone = textPhone.getText().toString();
			pass = password.getText().toString();
			// The phone is checked before the password, so when both are empty only the phone
			// message appears.
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
			} else {
				if (TextUtils.isEmpty(pass)) {
					Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
				} else {
					UserLogin(phone, pass);

				}
			}
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed so that it takes the same exit path as the title bar's back
		// arrow.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			setBackB();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 标题设置
	 */
	private void initTitleView() {

		TitleView mTitleView = (TitleView) this.findViewById(R.id.titleview);
		mTitleView.setTitleName("登录");
		mTitleView.setBack(new TitleView.ITitleView() {
			@Override
			public void onCallback() {
				setBackB();
			}
		}, R.drawable.xbmp_title_back);

	}

}
