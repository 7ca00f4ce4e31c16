/*
 * First step of password recovery. It posts the entered mobile number to "SendCheckCode". When a
 * reply is parsed, it opens ResetPassActivity with the number under "phone" and the returned
 * tmodel string under "code". initDate relies on initView having run, because it attaches the
 * click listener to the button that initView looks up. Both the back key and the title-bar back
 * button leave this screen, and the key also reopens LoginActivity.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.prinerel.mgr.BaseActivity;
import com.prinerel.model.RegisterCode;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码
 * 
 */
public class ForgetActivity extends BaseActivity implements View.OnClickListener {

	private EditText login_phone;
	private Button next;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpass);

		initView();
		initDate();
		initTitleView();
	}

	private void initDate() {
		next.setOnClickListener(this);
	}

	private void initView() {
		next = (Button) findViewById(R.id.btnext);
		login_phone = (EditText) findViewById(R.id.login_phone);// 手机号
	}

	/** 忘记密码标题栏 */
	private void initTitleView() {
		TitleView mTitleView = (TitleView) findViewById(R.id.titleview);
		mTitleView.setTitleName("忘记密码");
		mTitleView.setBack(new TitleView.ITitleView() {
			@Override
			public void onCallback() {
				ForgetActivity.this.finish();
			}
		}, R.drawable.xbmp_title_back);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key starts LoginActivity and finishes this screen. The event is still passed to
		// super, whose default back handling also finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK // 点击了返回键
		) {
			Intent intent = new Intent();
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnext:// 下一步
			// Declared final so the network callback can put the number into the next screen's
			// Intent.
			final String phone= login_phone.getText().toString();
			// Only emptiness is checked; any non-empty text is sent as the mobile number.
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
				return;
			}

			JSONObject json = Utils.getJson();
			try {
				json.put("mobile", phone);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			NetAsyncTask mNetAsyncTask = new NetAsyncTask(ForgetActivity.this,
					RegisterCode.class, new NetAsyncTask.AsyncThreadInter() {

						@Override
						public void onPreExecute() {

						}

						@Override
						public void onExecuteOK(Object o) {
							RegisterCode code = (RegisterCode) o;
							// The returned tmodel is forwarded unchanged as the "code" extra, next
							// to the phone number.
							String tmodel = code.getTmodel();

							Intent intent = new Intent();
							intent.putExtra("phone", phone);
							intent.putExtra("code", tmodel);
							intent.setClass(ForgetActivity.this,
									ResetPassActivity.class);
							startActivity(intent);
							// Finishing here keeps this step off the back stack once the reset
							// screen is open.
							ForgetActivity.this.finish();
						}

						@Override
						public void onExecuteFail(String errorInfo) {

						}
					}, json.toString());
			mNetAsyncTask.execute("SendCheckCode");
			break;

		default:
			break;
		}
	}

}
