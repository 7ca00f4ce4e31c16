/*
 * Handles sign-in by phone and password. Both fields must be non-empty before a UserLogin request
 * is sent. On success the server's login model is stored in the application singleton. The phone
 * and an encoded password are saved to preferences, the saved gesture code is cleared, and the
 * main screen opens. The back key and the title back icon both go to gesture verification rather
 * than simply closing this screen.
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

public class OtherLoginActivity extends BaseActivity implements View.OnClickListener{
	
	private EditText textPhone;
	private EditText password;
	private Button Login;
	private TextView FreeReg;
	private TextView forgetPass;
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
	 * A failed request does nothing visible here, and the user stays on the form.
	 */
	protected void UserLogin(final String moblie, final String password) {
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", moblie);
			json.put("password", password);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		new NetAsyncTask(this, LoginData.class, new NetAsyncTask.AsyncThreadInter() {					
		
			@Override
			public void onPreExecute() {
			}							
			@Override
			public void onExecuteOK(Object result) {
				LoginData loginData = (LoginData) result;
				LoginModel model = loginData.getTmodel();
				
				// Other screens treat a non-null login model in the singleton as signed in, so
				// this step is what unlocks them.
				MyApplication.getInstance().setLoginInfo(model);
				
				Encrypt encypt=new Encrypt("123456789");
				// The password is run through Encrypt before being stored under "pass"; the phone
				// number is stored as typed.
				String setEncode = encypt.setEncode(password);
				PrefUtils.setString(OtherLoginActivity.this, "phone", moblie);
				PrefUtils.setString(OtherLoginActivity.this, "pass", setEncode);
				
				SharedPreferences share=getSharedPreferences("gesturecode",MODE_PRIVATE);
				SharedPreferences.Editor edit=share.edit();
				// After each successful login the stored gesture code is overwritten with an empty
				// string, using commit so the write finishes before the next screen starts.
				edit.putString("code", "");
				edit.commit();
				
				startActivity(new Intent(OtherLoginActivity.this,MainActivity.class));
				finish();
			}														
			@Override
			public void onExecuteFail(String errorInfo) {
			}
		}, json.toString()).execute("UserLogin");
	}
	
	/**
	 * This does the same for the hardware back key and the title back icon: it opens gesture
	 * verification and finishes this screen.
	 */
	protected void setBack() {
		startActivity(new Intent(this,GestureVerifyActivity.class));
		finish();
	}
	private void initView() {
			
		textPhone=(EditText)findViewById(R.id.login_phone);
		password=(EditText)findViewById(R.id.login_pass);
		Login=(Button)findViewById(R.id.login);
		FreeReg=(TextView)findViewById(R.id.free_reg);
		forgetPass=(TextView) findViewById(R.id.forget_password);
		initTitleView();
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.free_reg:
			startActivity(new Intent(this, RegisterActivity.class));
			// Register and forgot-password both finish this activity, so returning from them does
			// not come back to this form.
			finish();
			break;
		case R.id.forget_password:
			startActivity(new Intent(this, ForgetActivity.class));
			finish();
			break;
		case R.id.login:
			phone = textPhone.getText().toString();
			pass = password.getText().toString();
			// The phone is checked first, so an empty phone shows only its own toast even when the
			// password is also empty.
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
				break;
			}else if (TextUtils.isEmpty(pass)) {
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			UserLogin(phone, pass);
			
			break;
			
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true for back consumes the key, so the default finish does not run; setBack
		// finishes the screen itself. Other keys keep their normal handling.
		boolean b=true;
		//捕获返回键
		if(KeyEvent.KEYCODE_BACK==keyCode){
			setBack();
		}else {
			b= super.onKeyDown(keyCode, event);
		}
		return b;
	}
	/**
	 * 初始化标题
	 * */
	private void initTitleView(){
    	TitleView mTitleView=(TitleView)findViewById(R.id.titleview);
    	mTitleView.setTitleName("登录");
    	mTitleView.setBack(new TitleView.ITitleView() {
			@Override
			public void onCallback() {
				setBack();
				
			}
		}, R.drawable.xbmp_title_back);
		
    }
}
