/*
 * Finishes sign-up: the user enters the verification code, a password and its repeat. The code is
 * checked against the one passed from the previous page or fetched by a resend. A valid form calls
 * UserRegister, and its success triggers UserLogin. UserLogin stores the session and an encoded
 * password, blanks the gesture code and opens the gesture setup page. A Handler-driven 30-second
 * countdown, guarded by regist_code, decides when the resend link may ask for another code.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.LoginData;
import com.prinerel.model.LoginModel;
import com.prinerel.model.RegisterCode;
import com.prinerel.model.UserRegister;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Encrypt;
import com.prinerel.utils.PrefUtils;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPassActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText set_pass, register_code, set_password;
	private String mCode, mPhone, mPass;
	private TextView auth_code,code;
	private Button button;
	/**
	 * Seconds left in the resend countdown; it is reset to 30 when it reaches 0.
	 */
	private int mTime = 30;
	private final static int TIME_RUNNING = 0;
	private final static int TIME_STOP = 1;
	private final static int NET_ERRO = 2;
	/**
	 * True when no countdown is running; while it is false, taps on the resend link are ignored.
	 */
	private Boolean regist_code = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_passworld);
		initView();
		initData();
	}

	private void initData() {
		// Starts the countdown at once, because RegisterActivity has just requested a code.
		if (regist_code) {
			handler.sendEmptyMessageDelayed(TIME_RUNNING, 1000);
			regist_code = false;
		}
		button.setText("下一步，完成注册");
		button.setOnClickListener(this);
		auth_code.setOnClickListener(this);
	}

	private void initView() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Both extras are required: mCode is what onClick compares the user's entry against.
		mPhone = bundle.getString("phone");
		mCode = bundle.getString("code");
		initTitleView();
		button = (Button) findViewById(R.id.btnext);

		register_code = (EditText) findViewById(R.id.register_code);
		set_pass = (EditText) findViewById(R.id.set_pass);
		set_password = (EditText) findViewById(R.id.set_password);
		auth_code = (TextView) findViewById(R.id.auth_code);
		code = (TextView) findViewById(R.id.code);
		set_pass.setHint("设置登录密码，6—12位");
	}

	private void initTitleView() {
		TitleView mTitleView = (TitleView) findViewById(R.id.titleview);
		// 设置标题
		mTitleView.setTitleName("注册");
		// 设置返回
		mTitleView.setBack(new TitleView.ITitleView() {
			@Override
			public void onCallback() {
				finish();
			}
		}, R.drawable.xbmp_title_back);

	}

	/**
	 * Created during construction on the main thread, so its messages run on the UI thread and may
	 * update views.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TIME_RUNNING:
				// Each tick schedules the next one a second later, so the label counts from 29
				// down to 0 over 30 seconds; the following tick finds 0, resets mTime and sends
				// TIME_STOP.
				if (mTime > 0) {
					handler.sendEmptyMessageDelayed(TIME_RUNNING, 1000);
					mTime--;
					code.setText("没有收到验证码？" + mTime + "秒后");
				} else {

					handler.sendEmptyMessage(TIME_STOP);
					mTime = 30;
				}
				break;
			case TIME_STOP:
				code.setText("没有收到验证码!");
				// Re-opens the resend link for the next tap.
				regist_code = true;
				break;
			case NET_ERRO:
				// The error text travels in obj and is shown as a toast.
				String message = (String) msg.obj;
				Toast.makeText(RegisterPassActivity.this, message,
						Toast.LENGTH_SHORT).show();
				break;
			}
		}

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnext:
			String Code = register_code.getText().toString();
			mPass = set_pass.getText().toString();
			String nPass = set_password.getText().toString();
			// The checks run in order and stop at the first failure; the entered code must equal
			// mCode exactly.
			if (!mCode.equals(Code)) {
				Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
				break;
			}
			if (mPass.length() < 6) {
				Toast.makeText(this, "密码必须不少于六位", Toast.LENGTH_SHORT).show();
				break;
			}
			if (TextUtils.isEmpty(nPass) && TextUtils.isEmpty(mPass)) {
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			// The repeat must match character for character, e.g. "abc123" against "abc1234" is
			// rejected.
			if (!nPass.equals(mPass)) {
				Toast.makeText(this, "两次密码不相同", Toast.LENGTH_SHORT).show();
				break;
			}
			registerPass(mPhone, mPass);
			break;
		case R.id.auth_code:
			// Starts a new 30-second countdown and requests a fresh code; further taps do nothing
			// until TIME_STOP.
			if (regist_code) {
				handler.sendEmptyMessageDelayed(TIME_RUNNING, 1000);
				regist_code = false;
				sendReisterCode();
			}
			break;
		default:
			break;
		}
	}

	private void sendReisterCode() {
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", mPhone);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		final NetAsyncTask asyncTask = new NetAsyncTask(this,
				RegisterCode.class, new NetAsyncTask.AsyncThreadInter() {
					@Override
					public void onPreExecute() {
					}

					@Override
					public void onExecuteOK(Object result) {
						RegisterCode code = (RegisterCode) result;
						// Replaces the expected code, so after a resend only the newest code
						// passes the check in onClick.
						mCode = code.getTmodel();
					}

					@Override
					public void onExecuteFail(String errorInfo) {
					}
				}, json.toString());
		asyncTask.execute("SendRegisterCode");
	}

	/**
	 * Registers with mobile, password and a fixed usersourceid; on success it logs in with the
	 * same password, and on failure nothing happens.
	 */
	private void registerPass(final String mobile, final String password) {
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", mobile);
			json.put("password", password);
			json.put("usersourceid", "YOUR_USER_SOURCE_ID");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		final NetAsyncTask asyncTask = new NetAsyncTask(this,
				UserRegister.class, new NetAsyncTask.AsyncThreadInter() {
					@Override
					public void onPreExecute() {
					}

					@Override
					public void onExecuteOK(Object result) {
						UserRegister user = (UserRegister) result;
						user.getTmodel();
						// Uses mPhone, which is the same mobile number that onClick passed to
						// registerPass.
						UserLogin(mPhone, password);
					}

					@Override
					public void onExecuteFail(String errorInfo) {
					}
				}, json.toString());
		asyncTask.execute("UserRegister");
	}

	/**
	 * On success, saves the login model in MyApplication and stores the phone, plus the password
	 * encoded by Encrypt under a fixed key, in PrefUtils.
	 */
	protected void UserLogin(final String moblie, final String password) {
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", moblie);
			json.put("password", password);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		final NetAsyncTask asyncTask = new NetAsyncTask(RegisterPassActivity.this,
				LoginData.class, new NetAsyncTask.AsyncThreadInter() {
					@Override
					public void onPreExecute() {
					}

					@Override
					public void onExecuteOK(Object result) {
						LoginData loginData = (LoginData) result;
						LoginModel model = loginData.getTmodel();
						MyApplication.getInstance().setLoginInfo(model);
						PrefUtils.setString(RegisterPassActivity.this, "phone", moblie);
						Encrypt encypt = new Encrypt("123456789");
						String setEncode = encypt.setEncode(password);
						PrefUtils.setString(RegisterPassActivity.this, "pass",
								setEncode);
						SharedPreferences share = getSharedPreferences(
								"gesturecode", BaseActivity.MODE_PRIVATE);
						SharedPreferences.Editor edit = share.edit();
						// Written with commit, which finishes before the setup page is started, so
						// the stored gesture code is blank by the time that page opens.
						edit.putString("code", "");
						edit.commit();
						startActivity(new Intent(RegisterPassActivity.this,GestureRegisterEditActivity.class));
						finish();
					}

					@Override
					public void onExecuteFail(String errorInfo) {
					}
				}, json.toString());
		asyncTask.execute("UserLogin");
	}

}
