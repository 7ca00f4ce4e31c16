/*
 * Collects a name and an ID-card number for real-name verification. Both fields must be non-empty,
 * and the number must pass IDCard.verify before anything is sent. The "QuerySingle" request sends
 * mobile, name and number. On state "1" it chains a "RefreshUserInfo" request, which replaces the
 * application's stored login model and then closes the screen. Other states only show a toast.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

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

public class AuthenticationActivity extends BaseActivity implements View.OnClickListener{
	private Button mButImmediateAuthentica;
	private EditText mEtAuthenticationName;
	private EditText mEtAuthenticationIdcard;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authentication);
		initView();
	}
	private void initView() {
		TitleView titleV = (TitleView) findViewById(R.id.titleview);
		titleV.setTitleName(getResources().getString(
				R.string.tv_authentication));
		titleV.setBack(new TitleView.ITitleView() {
			@Override
			public void onCallback() {
				AuthenticationActivity.this.finish();
				AuthenticationActivity.this.overridePendingTransition(
						android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
			}
		}, R.drawable.xbmp_title_back);
		
		titleV.setTitleViewRight0(new TitleView.ITitleView() {
			@Override
			public void onCallback() {
				Intent intent = new Intent();
				// Broadcasts an action with fragid "myFrag" and id "3" to whichever receiver
				// listens for it, then closes this screen.
				intent.setAction("cn.abel.action.broadcast");
				intent.putExtra("fragid", "myFrag");
				intent.putExtra("id", "3");
				AuthenticationActivity.this.sendBroadcast(intent);
				AuthenticationActivity.this.finish();
			}
		}, R.drawable.title_head);
		mEtAuthenticationName=(EditText) findViewById(R.id.et_authentication_name);
		mEtAuthenticationIdcard=(EditText) findViewById(R.id.et_authentication_idcard);
		mButImmediateAuthentica=(Button) findViewById(R.id.but_immediate_authentication);
		
		mButImmediateAuthentica.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.but_immediate_authentication:
			// Either field being empty shows a toast and breaks out without validation or a
			// request.
			if(TextUtils.isEmpty(mEtAuthenticationName.getText().toString())||TextUtils.isEmpty(mEtAuthenticationIdcard.getText().toString())){
				Toast.makeText(this, "请填写身份证和名字", Toast.LENGTH_SHORT).show();
				break;
			}
			// Local check only; an invalid number never reaches the server.
			if(IDCard.verify(mEtAuthenticationIdcard.getText().toString())){
				getAuthentication();
			}else{
				MyApplication.getInstance().showToastShort("请输入正确的身份证号!");
			}
			break;

		default:
			break;
		}
	}
	/**
	 * 实名认证
	 */
	private void getAuthentication() {
		JSONObject json = Utils.getJson();
		try {
			// The mobile comes from Utils.getUserMobile rather than from the login model held by
			// MyApplication.
			json.put("mobile", Utils.getUserMobile(this));
			json.put("username", mEtAuthenticationName.getText().toString());
			json.put("idcard", mEtAuthenticationIdcard.getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		NetAsyncTask task = new NetAsyncTask(this, BaseData.class,
				new NetAsyncTask.AsyncThreadInter() {

					@Override
					public void onPreExecute() {

					}

					@Override
					public void onExecuteOK(Object obj) {
						BaseData code = (BaseData) obj;
						String state = code.getState();
						// "1" means success and triggers the profile refresh, "0" means
						// verification failed, and any other state gets a third message.
						if (state.equals("1")) {
							MyApplication.getInstance().showToastShort("认证成功!");
							getRefreshUserInfo();
						} else if (state.equals("0")) {
							MyApplication.getInstance().showToastShort("认证失败!");
						}else{
							MyApplication.getInstance().showToastShort("非法访问!");
						}
					}

					@Override
					public void onExecuteFail(String strMsg) {

					}

					// Declared inside the callback, so it can only run after a successful
					// verification response.
					private void getRefreshUserInfo() {
						JSONObject json = Utils.getJson();
						try {
							json.put("mobile", Utils.getUserMobile(AuthenticationActivity.this));
						} catch (JSONException e) {
							e.printStackTrace();
						}
						NetAsyncTask task = new NetAsyncTask(AuthenticationActivity.this, LoginData.class,
								new NetAsyncTask.AsyncThreadInter() {
									@Override
									public void onPreExecute() {
										
									}

									@Override
									public void onExecuteOK(Object obj
											) {
										LoginData loginData = (LoginData) obj;
										// Replacing the shared login model lets other screens that
										// read MyApplication.getLoginInfo see the refreshed user
										// data.
										MyApplication.getInstance().setLoginInfo(loginData.getTmodel());
										MyApplication.getInstance().showToastShort("认证成功!");
										// The screen closes only after the refresh succeeds; if
										// the refresh fails, the user stays on the form.
										AuthenticationActivity.this.finish();
									}

									@Override
									public void onExecuteFail(String strMsg) {

									}
								}, json.toString());
						task.execute("RefreshUserInfo");
					}
				}, json.toString());
		task.execute("QuerySingle");
	}
}
