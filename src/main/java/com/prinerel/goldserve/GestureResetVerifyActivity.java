/*
 * Asks for the saved gesture before it is changed or turned off, with the login password as a
 * fallback. onCreate loads and decodes the saved login password. setUpViews then reads the stored
 * "code" entry, splits it into phone and encoded gesture, decodes the gesture and hands it to
 * GestureContentView, whose results arrive through checkedSuccess or checkedFail. mExitTime counts
 * the remaining tries. At zero, or when the forget text is tapped, showMyDialog asks for the login
 * password instead. A pass by either route ends in setBack, which clears the stored gesture when
 * "offGesture" is "off" and otherwise opens GestureEditActivity in modify mode.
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
import android.widget.TextView;
import android.widget.Toast;

import com.prinerel.dialog.GestureBtnBxDialog;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.utils.Encrypt;
import com.prinerel.utils.PrefUtils;
import com.prinerel.view.TitleView;
import com.prinerel.widget.GestureContentView;
import com.prinerel.widget.GestureDrawline;

/**
 * 修改或关闭手势密码前,验证原手势密码
 */
public class GestureResetVerifyActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Remaining wrong draws before the fallback dialog; it starts at 4, drops by one per failure
	 * and never goes below 0.
	 */
	private long mExitTime = 4;

	public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";
	public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";
	private TextView mTextTip;

	private FrameLayout mGestureContainer;
	private GestureContentView mGestureContentView;

	private TextView mTextForget;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_gesture_reset_verify);
		phone=PrefUtils.getString(this, "phone", "");
		// The saved login password is stored encoded and is decoded below so showMyDialog can
		// compare it with typed text.
		pass=PrefUtils.getString(this, "pass", "");
		//解密保存的登录密码
		Encrypt encrypt=new Encrypt("123456789");  
		// Without a saved login password there is nothing to fall back on, so the login screen is
		// opened.
		if(TextUtils.isEmpty(pass)){
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		}else
			pass=encrypt.setDecode(pass);
		
		initTitleView();
		// 初始化控件
		setUpViews();
		// 初始化事件
		setUpListeners();

	}

	private void setUpViews() {
		mTextTip = (TextView) findViewById(R.id.text_tip);
		mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
		mTextForget = (TextView) findViewById(R.id.text_forget_gesture);
		// Same preferences file and key that both edit screens write.
		mShare=getSharedPreferences("gesturecode", 0);
		String strCode=mShare.getString("code", "");
		if(!TextUtils.isEmpty(strCode)){
			// The value is stored as phone, comma, encoded gesture; an entry written with an empty
			// phone starts with the comma, so split[0] is "" and the dialog then shows no number.
			String[] split=strCode.split(",");
			// This replaces the phone read from PrefUtils in onCreate with the one saved alongside
			// the gesture.
			phone=split[0];
			code=split[1];
			// Must use the same key string the edit screens encode with.
			Encrypt encrypt=new Encrypt("123456789");
			code=encrypt.setDecode(code);
		}else{
			finish();
		}
		// 初始化一个显示各个点的viewGroup
		mGestureContentView = new GestureContentView(this, true, code, new GestureDrawline.GestureCallBack() {
			@Override
			public void onGestureCodeInput(String inputCode) {
				
			}

			@Override
			public void checkedSuccess() {
				mGestureContentView.clearDrawlineState(0L);
				// Once all tries are used, even a correct draw must go through the login password
				// dialog.
				if(mExitTime<=0){
					showMyDialog();
					return;
				}
				Toast.makeText(GestureResetVerifyActivity.this, "密码正确", 1000).show();
				setBack();
			}

			@Override
			public void checkedFail() {
				// Wrong lines stay for 1300 ms so the user can see the failed draw.
				mGestureContentView.clearDrawlineState(1300L);
				mTextTip.setVisibility(View.VISIBLE);
				// Trace from 4: failures leave 3, 2, 1, then 0, and the dialog opens on the
				// fourth; later failures keep 0 and show it again.
				if(mExitTime>0)
					mExitTime=mExitTime-1;
				mTextTip.setText(Html.fromHtml("<font color='#c70c1e'>错误,您还有"+mExitTime+"次机会</font>"));
				// 左右移动动画
				Animation shakeAnimation = AnimationUtils.loadAnimation(GestureResetVerifyActivity.this, R.anim.shake);
				mTextTip.startAnimation(shakeAnimation);
				if(mExitTime==0){//最后一次输入错误 登录密码提示框
					showMyDialog();
				}
			}
		});

		// 设置手势解锁显示到哪个布局里面
		mGestureContentView.setParentView(mGestureContainer);

	}
	
	/**
	 * 关闭手势密码时清空保存的手势,否则跳到修改手势密码界面
	 */
	private void setBack() {
		// offGesture "off" sets the stored code to "", so a later visit here finishes in
		// setUpViews; any other value or no extra opens GestureEditActivity with GestureReset
		// "set" so it shows the modify title.
		if(getIntent()!=null&&!TextUtils.isEmpty(getIntent().getStringExtra("offGesture"))){
			if(getIntent().getStringExtra("offGesture").equals("off")){
				SharedPreferences share=getSharedPreferences("gesturecode", 0);
				SharedPreferences.Editor edit=share.edit();
				edit.putString("code", "");
				edit.commit();
				finish();
			}else{
				Intent setintent = new Intent();
				setintent.putExtra("GestureReset", "set");
				setintent.setClass(GestureResetVerifyActivity.this, GestureEditActivity.class);
				startActivity(setintent);

				finish();
			}
		}else{
			Intent setintent = new Intent();
			setintent.putExtra("GestureReset", "set");
			setintent.setClass(GestureResetVerifyActivity.this, GestureEditActivity.class);
			startActivity(setintent);

			finish();
		}
	}

	private String pass;
	private void setUpListeners() {
		mTextForget.setOnClickListener(this);
	}
	/**
	 * 显示自定义Dialog
	 */
	private void showMyDialog() {
		final GestureBtnBxDialog gestureDialog = new GestureBtnBxDialog(GestureResetVerifyActivity.this);
		// Shows the masked form of the phone taken from the stored code entry.
		gestureDialog.setText(getProtectedMobile(phone));
		gestureDialog.setPositiveButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String textPass=gestureDialog.getTextPass();
						// Compares with the decoded login password; a match ends the same way a
						// correct gesture does, and a miss keeps the dialog open.
						if(pass.equals(textPass)){
							gestureDialog.dismiss();
							setBack();
						}else
							Toast.makeText(GestureResetVerifyActivity.this, "输入的密码错误", Toast.LENGTH_SHORT).show();
					}
				});
				gestureDialog.setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						gestureDialog.dismiss();					
					}
				});

		if(gestureDialog!=null&&!gestureDialog.isShowing())
				gestureDialog.show();
	}
	private String phone,code;
	private SharedPreferences mShare;
	/**截取手机中间的位数变“****”*/
	private String getProtectedMobile(String mobile) { 
		// An empty mobile or one shorter than 11 characters yields ""; e.g. "13812345678" gives
		// "138****5678", and anything past the 11th character is dropped.
		String mobileCall = "";
		if(!TextUtils.isEmpty(mobile) && mobile.length()>=11){
			StringBuilder builder = new StringBuilder();
			builder.append(mobile.subSequence(0, 3));
			builder.append("****");
			builder.append(mobile.subSequence(7, 11));
			mobileCall = builder.toString();
		}
		
		return mobileCall; 
	}	 

	private void initTitleView() {
		TitleView mTitleView = (TitleView) findViewById(R.id.titleview);
		mTitleView.setTitleName("请输入原手势密码");
		mTitleView.setBack(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				finish();
			}
		}, R.drawable.xbmp_title_back);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		
		// The forget link skips the gesture tries and goes straight to the password dialog.
		case R.id.text_forget_gesture:
			showMyDialog();
			break;
		default:
			break;
		}

	}
	
	
}
