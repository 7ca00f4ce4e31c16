/*
 * Lets the user change their login password by typing the old one and the new one twice. After the
 * local checks pass, getCertification sends the mobile number and both passwords to
 * ModifyPasswordByOldPassword. Each returned state code is shown as a toast, and only state "1"
 * closes the screen.
 */
package com.prinerel.goldserve;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.AmendLoginPwdModle;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;

import org.json.JSONException;
import org.json.JSONObject;

public class AmendLoginPwdActivity extends BaseActivity implements View.OnClickListener {

	private Button mButtonCertification;
	private EditText mEtAmendOld;
	private EditText mEtAmendNew;
	private EditText mEtAmendNewAgain;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_amend_login_pwd);
		initView();
		
	}
	private void initView(){
		
		TitleView titleV = (TitleView) findViewById(R.id.titleview);
		titleV.setTitleName(getResources().getString(R.string.tv_amend_loginpassword));
		titleV.setBack(new TitleView.ITitleView() {
			@Override
			public void onCallback() {
				// Closing from the title bar plays a slide-left-in and slide-right-out transition.
				AmendLoginPwdActivity.this.finish();
				AmendLoginPwdActivity.this.overridePendingTransition(
						android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
			}
		}, R.drawable.xbmp_title_back);
		
		mEtAmendOld = (EditText)findViewById(R.id.et_amend_old);
		mEtAmendNew = (EditText)findViewById(R.id.et_amend_new);
		mEtAmendNewAgain = (EditText)findViewById(R.id.et_amend_new_again);
		mButtonCertification = (Button)findViewById(R.id.but_certification);
		mButtonCertification.setOnClickListener(this);
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.but_certification:
			// Checks run in order: old password is non-empty, new password is non-empty, new
			// differs from old, and the repeated new password matches. The first check that fails
			// shows its toast and stops.
			if(TextUtils.isEmpty(mEtAmendOld.getText().toString())){
				MyApplication.getInstance().showToastShort("请输入原密码!");
				return;
			}
			if(TextUtils.isEmpty(mEtAmendNew.getText().toString())){
				MyApplication.getInstance().showToastShort("请输入新密码!");
				return;
			}
			// This is an exact string comparison, so "abc" and "abc " count as different
			// passwords.
			if(mEtAmendNew.getText().toString().equals(mEtAmendOld.getText().toString())){
				MyApplication.getInstance().showToastShort("新密码与原密码相同，请重新输入新密码!");
			return;
			}
			if(!mEtAmendNew.getText().toString().equals(mEtAmendNewAgain.getText().toString())){
				MyApplication.getInstance().showToastShort("两次输入的新密码不一致，请重新输入!");
				return;
			}
			getCertification();
			break;

		default:
			break;
		}
		
	}
	private void getCertification(){
		// Only the old and new passwords go into the request; the repeated entry is used only for
		// the local match check.
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", Utils.getUserMobile(this));
			json.put("oldpassword", mEtAmendOld.getEditableText().toString());
			json.put("newpassword", mEtAmendNew.getEditableText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new NetAsyncTask(this, AmendLoginPwdModle.class, new NetAsyncTask.AsyncThreadInter() {
			
			@Override
			public void onPreExecute() {
				
			}
			
			@Override
			public void onExecuteOK(Object result) {
				AmendLoginPwdModle mAmendLoginPwdModle = (AmendLoginPwdModle)result;
				String state = mAmendLoginPwdModle.getState();
				// State "1" shows success and closes the screen; "0", "-1" and any other value
				// show a message and keep the input for another try.
				if(state.equals("1")){
					MyApplication.getInstance().showToastLong("密码修改成功!");
				    finish();
				}else if(state.equals("0")){
					MyApplication.getInstance().showToastLong("密码修改失败!");
				}else if(state.equals("-1")){
					MyApplication.getInstance().showToastLong("用户不存在!");
				}else{
					MyApplication.getInstance().showToastLong("非法请求!");
				}
			}
			
			// A failed request shows nothing here and leaves the screen open.
			@Override
			public void onExecuteFail(String errorInfo) {
				
			}
		},json.toString(),false).execute(new String[]{"ModifyPasswordByOldPassword"});
		
	}

	
}
