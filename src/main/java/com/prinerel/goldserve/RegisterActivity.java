/*
 * Collects a mobile number for sign-up and requests a verification code for it. The next button
 * checks, in this order, that the number is non-empty, that the agreement box (ticked at start) is
 * still ticked and that Tools.isPhoneNumber accepts it. It stops at the first failure with a
 * toast. Only then is SendRegisterCode called. On success the number and the returned code go to
 * RegisterPassActivity and this page closes. The agreement link and a leftward swipe both open the
 * same local agreement page.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.prinerel.mgr.BaseActivity;
import com.prinerel.model.RegisterCode;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Tools;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements
		GestureDetector.OnGestureListener, View.OnClickListener {

	private Button button;
	private CheckBox checkBox;
	private TextView agreement;
	/**
	 * Fed every touch the activity receives; the activity is its own listener, and only onFling
	 * acts.
	 */
	private GestureDetector detector;
	private EditText login_phone;
	private String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initView();
		initTitleView();
		// Must follow initView because it uses the views found there.
		initDate();
	}

	private void initDate() {
		checkBox.setChecked(true);
		detector = new GestureDetector(this, this);
		button.setOnClickListener(this);
		agreement.setOnClickListener(this);
	}

	private void initView() {
		button = (Button) findViewById(R.id.btnext_register);
		agreement = (TextView) findViewById(R.id.agreement);
		checkBox = (CheckBox) findViewById(R.id.sure);
		login_phone = (EditText) findViewById(R.id.login_phone);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that reach the activity all pass through the detector, which is how swipes are
		// recognised.
		return detector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A leftward swipe opens the registration agreement
		if ((e1.getX() - e2.getX()) > 50) {
			Intent intent = new Intent();
			intent.putExtra("url", "file:///android_asset/html/regist.html");
			intent.setClass(this, AgreementActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			return true;
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the login page and closes this one; the event is still passed to the
		// superclass afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			Intent intent = new Intent();
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	private void initTitleView() {
		TitleView mTitleView = (TitleView) findViewById(R.id.register_title);
		// 设置标题
		mTitleView.setTitleName("注册示例理财");
		// 设置返回
		mTitleView.setBack(new TitleView.ITitleView() {
			@Override
			public void onCallback() {
				finish();
			}
		}, R.drawable.xbmp_title_back);

	}

	/**
	 * Sends the number that onClick stored in phone, so phone must be set first. The returned code
	 * travels in the intent so the next page can compare the user's entry locally; a failure
	 * leaves the user here.
	 */
	private void sendReisterCode() {
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", phone);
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
						String mCode = code.getTmodel();
						Intent intent = new Intent();
						intent.putExtra("phone", phone);
						intent.putExtra("code", mCode);
						intent.setClass(RegisterActivity.this,
								RegisterPassActivity.class);
						startActivity(intent);
						finish();
					}

					@Override
					public void onExecuteFail(String errorInfo) {
					}
				}, json.toString());
		asyncTask.execute("SendRegisterCode");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnext_register:
			// Kept in a field because the async success callback reads it later.
			phone = login_phone.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
				break;
			}
			if (!checkBox.isChecked()) {
				Toast.makeText(this, "请同意协议", Toast.LENGTH_SHORT).show();
				break;
			}
			if (!Tools.isPhoneNumber(phone)) {
				Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
				break;
			}
			sendReisterCode();
			break;
		case R.id.agreement:
			Intent intent = new Intent();
			intent.putExtra("url", "file:///android_asset/html/regist.html");
			intent.setClass(this, AgreementActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		default:
			break;
		}
	}
}
