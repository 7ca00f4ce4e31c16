/*
 * Collects a new gesture pattern twice and, when both draws match, stores it under key "code" in
 * the "gesturecode" preferences as the saved phone number, a comma and the Encrypt-encoded
 * pattern. GestureContentView reports each finished draw to onGestureCodeInput. That callback
 * checks the length, keeps the first draw in mFirstPassword and flips mIsFirstInput, then compares
 * the second draw against it. The title's reset action returns to the first-draw state. After a
 * save, setBack uses the "fromact" extra to choose between returning a result and opening
 * MainActivity.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prinerel.mgr.BaseActivity;
import com.prinerel.utils.Encrypt;
import com.prinerel.utils.PrefUtils;
import com.prinerel.view.TitleView;
import com.prinerel.widget.GestureContentView;
import com.prinerel.widget.GestureDrawline;
import com.prinerel.widget.LockIndicator;

/**
 * 设置或修改手势密码
 */
public class GestureEditActivity extends BaseActivity {
	private int mParamIntentCode;
	private String mParamPhoneNumber, mParamSetUpcode = null;
	/**
	 * 用户可连续输入两次, 当 mIsFirstInput 为 true 时,则用户此时输入的是第一个密码
	 */
	private boolean mIsFirstInput = true;

	/**
	 * Holds the first valid draw until a matching second draw arrives; the reset action does not
	 * clear it, but the next first draw overwrites it.
	 */
	private String mFirstPassword = null;
	private String mConfirmPassword = null;
	
	public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";
	public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";
	public static final String PARAM_IS_FIRST_ADVICE = "PARAM_IS_FIRST_ADVICE";
	private LockIndicator mLockIndicator;
	private GestureContentView mGestureContentView;
	private TextView mTextTip;
	private FrameLayout mGestureContainer;
	private String phone;//手机号
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_edit);
		// Read once here and used as the prefix of the stored value; if no phone was saved, the
		// default leaves that prefix empty.
		phone=PrefUtils.getString(this, "phone", "");
		
		initTitleView();
		setUpViews();
	}
	private void initTitleView(){
		TitleView mTitleView=(TitleView)findViewById(R.id.top_layout_edit);
		// GestureReset equal to "set", as sent by GestureResetVerifyActivity, gives the modify
		// title; any other value or no extra gives the set title.
		if(getIntent()!=null&&!TextUtils.isEmpty(getIntent().getStringExtra("GestureReset"))){
			if(getIntent().getStringExtra("GestureReset").equals("set")){
				mTitleView.setTitleName("修改手势密码");
			}else{
				mTitleView.setTitleName("设置手势密码");
			}
		}else{
			mTitleView.setTitleName("设置手势密码");
		}
		mTitleView.setBack(new TitleView.ITitleView() {
			@Override
			public void onCallback() {
				finish();	
			}
		}, R.drawable.xbmp_title_back);
		mTitleView.setTitleViewRight0(new TitleView.ITitleView() {
			@Override
			public void onCallback() {
				// Going back to the first-draw state also blanks the indicator, so a user who
				// mistyped the first pattern can start over.
				mIsFirstInput = true;
				updateCodeList("");
				mTextTip.setText(getString(R.string.set_gesture_pattern));
				
			}
		}, "重置");
		
	}
	/**
	 * 初始化布局
	 */
	private void setUpViews() {
		mLockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
		mTextTip = (TextView) findViewById(R.id.text_tip);
		mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);

		// 初始化一个显示各个点的viewGroup
		mGestureContentView = new GestureContentView(this, false, "", new GestureDrawline.GestureCallBack() {

			@Override
			public void onGestureCodeInput(String inputCode) {
				// Short inputs are rejected before any state changes, so a short draw during
				// confirmation keeps the first pattern.
				if (!isInputPassValidate(inputCode)) {
					mTextTip.setText(Html.fromHtml("<font color='#c70c1e'>最少链接4个点, 请重新输入</font>"));
					mGestureContentView.clearDrawlineState(0L);
					return;
				}
				
				if (mIsFirstInput) {
					mFirstPassword = inputCode;
					mIsFirstInput = false;
					updateCodeList(inputCode);
					// The drawn lines are cleared at once because the indicator now shows the
					// first pattern.
					mGestureContentView.clearDrawlineState(0L);
				} else {
					// A mismatch leaves mIsFirstInput false and mFirstPassword unchanged, so only
					// the confirmation has to be redrawn.
					if (inputCode.equals(mFirstPassword)) {
						Toast.makeText(GestureEditActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
						SharedPreferences share=getSharedPreferences("gesturecode", 0);
						SharedPreferences.Editor edit=share.edit();
						//加密后的密码
						Encrypt encypt=new Encrypt("123456789");  
						String setEncode=encypt.setEncode(mFirstPassword);
						// Stored as phone, comma, encoded pattern; the verify screen splits on the
						// comma and reads part 0 as the phone and part 1 as the code.
						edit.putString("code", phone+","+setEncode);
						// commit writes before it returns, so the code is stored before setBack
						// leaves this screen.
						edit.commit();
						mGestureContentView.clearDrawlineState(0L);
						setBack();//设置完成
					} else {
						mTextTip.setText(Html.fromHtml("<font color='#c70c1e'>与上一次绘制不一致，请重新绘制</font>"));
						// 左右移动动画
						Animation shakeAnimation = AnimationUtils.loadAnimation(GestureEditActivity.this,R.anim.shake);
						mTextTip.startAnimation(shakeAnimation);
						
						// 保持绘制的线，1300毫秒后消失
						mGestureContentView.clearDrawlineState(1300L);
					}
				}
			}

			@Override
			public void checkedSuccess() {
				
			}

			@Override
			public void checkedFail() {
				
			}
		});

		// 设置手势解锁显示到哪个布局里面
		mGestureContentView.setParentView(mGestureContainer);
		updateCodeList("");
	}
	/**
	 * 返回调用界面,或跳到主界面
	 */
	protected void setBack() {
		// fromact equal to 1 means the caller wants a result and gets code 1; any other or missing
		// value (default 0) opens MainActivity instead.
		if(getIntent()!=null&&getIntent().getIntExtra("fromact", 0)==1){
			setResult(1);
			finish();
		}else{
			startActivity(new Intent(GestureEditActivity.this,MainActivity.class));
			finish();
		}
		
	}

	/**
	 * 更新手势布局
	 */
	private void updateCodeList(String inputCode) {
		// 更新选择的图案
		mLockIndicator.setPath(inputCode);
	}

	/**
	 * 检查用户输入手势密码
	 */
	private boolean isInputPassValidate(String inputPassword) {
		// Checks length only: null or "" fails through isEmpty, "123" fails, and "1234" or longer
		// passes.
		if (TextUtils.isEmpty(inputPassword) || inputPassword.length() < 4) {
			return false;
		}
		return true;
	}


}
