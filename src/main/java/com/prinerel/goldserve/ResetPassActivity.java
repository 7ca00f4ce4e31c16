/*
 * Lets a user set a new password once a verification code is confirmed. The phone number and the
 * expected code arrive as intent extras. onCreate wires the views and starts a 30-second countdown
 * on the Handler, and taps on auth_code are ignored while it runs. When the countdown ends, the
 * regist_code flag is set again, so a tap on auth_code can request a new code from SendCheckCode,
 * whose reply replaces mCode. The next button checks the input against mCode and then posts the
 * phone and new password to ModifyPasswordByCheckCode.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.prinerel.mgr.BaseActivity;
import com.prinerel.model.RegisterCode;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Encrypt;
import com.prinerel.utils.PrefUtils;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPassActivity extends BaseActivity implements View.OnClickListener {

	private Button btnext;
	/**
	 * Seconds left in the resend countdown; the Handler puts it back to 30 once it reaches zero.
	 */
	private int mTime = 30;
	private static final int TIME_RUNNING = 0;
	private static final int TIME_STOP = 1;
	private static final int NET_ERRO = 2;
	private TextView code;
	/**
	 * True while a new code may be requested; cleared when a countdown starts and set again by
	 * TIME_STOP.
	 */
	private Boolean regist_code = true;
	private EditText register_code;
	private EditText set_pass;
	private EditText set_password;
	private TextView auth_code;
	/**
	 * The code the entered value must equal; it starts as the intent's "code" extra and is
	 * overwritten by each SendCheckCode reply.
	 */
	private String mCode;
	private String mPhone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_passworld);
		initTitleView();
		initView();
		initData();
	}

	private void initData() {
		// The first countdown starts on entry, so auth_code taps do nothing for the first 30
		// seconds on this screen.
		if (regist_code) {
			handler.sendEmptyMessageDelayed(TIME_RUNNING, 1000);
			regist_code = false;
		}
		btnext.setOnClickListener(this);
		auth_code.setOnClickListener(this);

	}

	private void initView() {
		btnext = (Button) findViewById(R.id.btnext);
		register_code = (EditText) findViewById(R.id.register_code);
		set_pass = (EditText) findViewById(R.id.set_pass);
		set_password = (EditText) findViewById(R.id.set_password);
		auth_code = (TextView) findViewById(R.id.auth_code);
		code = (TextView) findViewById(R.id.code);
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		mPhone = extras.getString("phone");
		mCode = extras.getString("code");
	}

	private void initTitleView() {
		TitleView mTitleView = (TitleView) findViewById(R.id.titleview);
		mTitleView.setTitleName("重置密码");
		mTitleView.setBack(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				finish();

			}
		}, R.drawable.xbmp_title_back);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TIME_RUNNING:
				// Each tick reschedules itself one second later and decrements first, so from 30
				// the label reads 29 down to 0; the tick after that sees 0, sends TIME_STOP and
				// restores 30 for the next run.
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
				code.setText("没有收到验证码？");
				regist_code = true;
				break;
			// NET_ERRO: shows the String carried in msg.obj as a toast.
			case 2:

				String net = (String) msg.obj;
				Toast.makeText(ResetPassActivity.this, net, Toast.LENGTH_SHORT)
						.show();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnext:
			String Code = register_code.getText().toString();
			String nPass = set_pass.getText().toString();
			String mPass = set_password.getText().toString();

			if (TextUtils.isEmpty(Code)) {
				Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
				break;
			}
			// The code is compared only here; the reset request below sends just the phone and the
			// password.
			if (!mCode.equals(Code)) {
				Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
				break;
			}
			// Only both fields empty is rejected here; if just one is empty, the mismatch check
			// below catches it.
			if (TextUtils.isEmpty(nPass) && TextUtils.isEmpty(mPass)) {
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			if (!nPass.equals(mPass)) {
				Toast.makeText(this, "两次密码不相同", Toast.LENGTH_SHORT).show();
				break;
			}
			setPassWord(mPhone,mPass);
			break;
		case R.id.auth_code:
			// Taps during a running countdown do nothing; otherwise a new countdown starts and a
			// code is requested.
			if (regist_code) {
				handler.sendEmptyMessageDelayed(TIME_RUNNING, 1000);
				regist_code = false;
				sendCheckCode();
			}
			break;
		default:
			break;
		}

	}

	private void sendCheckCode() {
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
						// Later checks on the next button compare against this code from the
						// reply.
						mCode = code.getTmodel();
					}

					@Override
					public void onExecuteFail(String errorInfo) {
					}
				}, json.toString());
		asyncTask.execute("SendCheckCode");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the login screen and closes this one instead of returning to the previous
		// screen; super still runs afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void setPassWord(String phone,final String mPass) {
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", phone);
			json.put("newpassword", mPass);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		NetAsyncTask mTask = new NetAsyncTask(ResetPassActivity.this,
				RegisterCode.class, new NetAsyncTask.AsyncThreadInter() {

					@Override
					public void onPreExecute() {

					}

					@Override
					public void onExecuteOK(Object o) {
						RegisterCode code = (RegisterCode) o;
						String state = code.getState();
						// State "1" means success: the new password is encoded and stored under
						// "pass" before the screen closes. "-1" and any other state only show a
						// message and keep the screen open.
						if (state.equals("1")) {
							Toast.makeText(ResetPassActivity.this, "密码修改成功,请登录!",
									Toast.LENGTH_SHORT).show();
							startActivity(new Intent(ResetPassActivity.this,
									LoginActivity.class));
							Encrypt encypt =new Encrypt("123456789");
							String setEncode = encypt.setEncode(mPass);
							PrefUtils.setString(ResetPassActivity.this, "pass", setEncode);
							finish();
						} else if (state.equals("-1")) {
							Toast.makeText(ResetPassActivity.this, "用户不存在 无法修改", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(ResetPassActivity.this, "非法访问", Toast.LENGTH_SHORT).show();
						}

					}

					@Override
					public void onExecuteFail(String errorInfo) {
					}
				}, json.toString());

		mTask.execute("ModifyPasswordByCheckCode");
	}

}
