/*
 * Checks a drawn gesture pattern and, if it matches, logs the user back in with stored
 * credentials. onCreate reads the saved phone and encoded password from PrefUtils and decodes the
 * password. setUpViews then reads the "gesturecode" preference, decodes the stored pattern code
 * and gives it to a GestureContentView drawn inside the gesture container. A match calls
 * UserLogin, which stores the returned LoginModel in MyApplication and opens MainActivity; a
 * failed login opens LoginActivity. Four wrong patterns lead to LoginActivity, and both text links
 * lead to OtherLoginActivity.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.prinerel.widget.GestureContentView;
import com.prinerel.widget.GestureDrawline;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名：GestureVerifyActivity
 * 用途：手势密码验证
 * 功能：用户输入手势密码，密码正确则进入主页，如果忘记手势密码，可以进入登录页
 */
public class GestureVerifyActivity extends BaseActivity implements View.OnClickListener {

	private ImageView mImgUserLogo;
	private TextView mTextTip;// 提示错误信息
	private FrameLayout mGestureContainer;
	private GestureContentView mGestureContentView;
	private SharedPreferences mShare;
	private TextView mTextForget, mTextOther;
	private TextView mTextPhoneNumber;


	/**
	 * 意图标识码
	 */
	public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";
	/**
	 * 手机号码
	 */
	public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";

	/**
	 * Remaining attempts. checkedFail decrements this before showing it, so the first failure
	 * shows 3 and the fourth failure reaches 0, which triggers the jump to LoginActivity.
	 */
	private long mExitTime = 4;
	private String code;
	private String phone,pass;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_verify);
		phone = PrefUtils.getString(GestureVerifyActivity.this, "phone", "");
		pass = PrefUtils.getString(GestureVerifyActivity.this, "pass", "");

		// The same key decodes the gesture code in setUpViews, so both stored values must have
		// been encoded with it.
		Encrypt encrypt = new Encrypt("123456789");
		// An empty stored password leaves nothing to log in with, so the user is sent to
		// MainActivity and this screen is finished.
		if(!TextUtils.isEmpty(pass)){
			pass =encrypt.setDecode(pass);
		}else{
			Intent intent = new Intent(GestureVerifyActivity.this,MainActivity.class);
			startActivity(intent);
			finish();
		}
		initTitleView();
		setUpViews();
		setUpListeners();
	}

	private void setUpListeners() {
		mTextForget.setOnClickListener(this);
		mTextOther.setOnClickListener(this);

	}

	private void setUpViews() {

		mTextTip = (TextView) findViewById(R.id.text_tip);
		mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
		mTextForget = (TextView) findViewById(R.id.text_forget_gesture);
		mTextOther = (TextView) findViewById(R.id.text_other_account);
		mShare = this.getSharedPreferences("gesturecode", MODE_PRIVATE);
		// 初始化一个显示各个点的viewGroup
		String strCode = mShare.getString("code", "");
		if (!TextUtils.isEmpty(strCode)) {
			// The stored value has the form "phone,encodedCode". split[0] replaces the phone read
			// in onCreate, but the title was already set from the preference phone because
			// initTitleView runs before setUpViews.
			String[] split = strCode.split(",");
			phone = split[0];
			code = split[1];
			Encrypt encrypt = new Encrypt("123456789");
			code =encrypt.setDecode(code);
		}else{
			Intent intent = new Intent(GestureVerifyActivity.this,MainActivity.class);
			startActivity(intent);
			finish();
			// Returning here keeps the gesture view from being built with a null code.
			return;
		}
		// The decoded code is given to the view, which compares each drawn pattern with it and
		// reports the outcome through the callbacks below.
		mGestureContentView = new GestureContentView(this, true, code,
				new GestureDrawline.GestureCallBack() {

					@Override
					public void onGestureCodeInput(String inputCode) {

					}

					@Override
					public void checkedSuccess() {
						// On success the drawing is cleared at once, while on failure it stays
						// visible for 1300 ms so the user can see the wrong pattern.
						mGestureContentView.clearDrawlineState(0L);
						//登录
						UserLogin(phone,pass);

					}

					@Override
					public void checkedFail() {
						mGestureContentView.clearDrawlineState(1300L);
						// 左右移动动画
						mTextTip.setVisibility(View.VISIBLE);
						mExitTime = mExitTime-1;
						// The HTML font tag turns the attempts message red.
						mTextTip.setText(Html.fromHtml("<font color='#c70c1e'>错误,您还有" + mExitTime + "次机会</font>"));
						Animation shakeAnimation = AnimationUtils.loadAnimation(
								GestureVerifyActivity.this, R.anim.shake);
						mTextTip.startAnimation(shakeAnimation);

						// 机会用完后进入登录页
						if (mExitTime==0 ) {
							Intent intent = new Intent();
							intent.putExtra("Gesture",0);
						intent.setClass(GestureVerifyActivity.this,LoginActivity.class);
							GestureVerifyActivity.this.startActivity(intent);
							finish();
						}

					}
				});
		// 设置手势解锁显示到哪个布局里面
		mGestureContentView.setParentView(mGestureContainer);
	}

	/**
	 *用户登录
	 */
	protected void UserLogin(String moblie, String password){
		// The body starts from Utils.getJson() and adds mobile and password. A JSONException is
		// only printed, so the request is still sent.
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile",moblie);
			json.put("password",password);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// NetAsyncTask parses the reply into LoginData, then calls onExecuteOK or onExecuteFail.
		// The JSON body goes to the constructor, and execute receives the name "UserLogin".
		NetAsyncTask asyncTask = new NetAsyncTask(GestureVerifyActivity.this, LoginData.class, new NetAsyncTask.AsyncThreadInter() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onExecuteOK(Object result) {
				LoginData data = (LoginData)result;
				LoginModel login = data.getTmodel();
				MyApplication.getInstance().setLoginInfo(login);
				Intent i = new Intent(GestureVerifyActivity.this,MainActivity.class);
				startActivity(i);
				finish();
			}

			@Override
			public void onExecuteFail(String warnInfo) {
				// Every failure reason is shown to the user as an expired password, followed by a
				// redirect to LoginActivity.
				Toast.makeText(GestureVerifyActivity.this,"密码过期，请重新登录", Toast.LENGTH_LONG).show();

				Intent i = new Intent(GestureVerifyActivity.this,LoginActivity.class);
				startActivity(i);
				finish();


			}
		},json.toString());
		asyncTask.execute("UserLogin");

	}
	/**
	 * 隐藏手机号中间四位数
	 *
	 * @param mobile
	 * @return
	 */
	private String getProtectedMobile(String mobile) {
		String protectedMobile = "";
		// Keeps characters 0–2 and 7–10. For example, "12345678901" becomes "123****8901". An
		// empty or shorter input gives "".
		if (!TextUtils.isEmpty(mobile) && mobile.length() >= 11) {
			protectedMobile = mobile.subSequence(0, 3) + "****"
					+ mobile.subSequence(7, 11);
		}
		return protectedMobile;
	}
	/**
	 * 初始化标题栏
	 */
	private void initTitleView() {
		TitleView mTitleView  = (TitleView) findViewById(R.id.titleview);
		mTitleView.setTitleName(getProtectedMobile(phone));
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Both links lead to OtherLoginActivity and close this screen.
			case R.id.text_forget_gesture:
			case R.id.text_other_account:
				startActivity(new Intent(GestureVerifyActivity.this,OtherLoginActivity.class));
				finish();
		}

	}
}
