/*
 * Shows the red-packet layout, and its confirm button opens TransferDetailsActivity. It also holds
 * a helper that sends a bank-card binding request. That helper builds a JSON body on the shared
 * base object from Utils.getJson and submits it through NetAsyncTask, which parses the reply as
 * BaseData. getNetTask adapts NetAsyncTask's callbacks to NetGetMethod.IGetNetData so callers
 * receive either executeOK or executeFail.
 */
package com.prinerel.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinerel.goldserve.R;
import com.prinerel.goldserve.TransferDetailsActivity;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.model.BaseData;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.net.NetGetMethod;
import com.prinerel.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class TestActivity extends BaseActivity {
	private Button mSure;
	private String id;
	private String buyShare;
	private TextView mZXZF;
	private TextView mGMJE;
	private TextView mHBDK;
	private TextView mKYHB;
	private TextView mDQYE;
	private CheckBox mRedSure;
	private String hb;
	private TextView mTime;
	private String lcj;
	private RelativeLayout mRedUse;
	private String kyye;
	private String type;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_red_packet);
		mSure = (Button) findViewById(R.id.buy_sure_red);
		mSure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(TestActivity.this,
						TransferDetailsActivity.class));
			}
		});
	}
	
	/**
	 * 绑定银行卡绑卡接口(7.3)
	 */
	public void BandBankCardFY(Context mCtx, String cardNO, NetGetMethod.IGetNetData idata) {
		// When the base object is null, no request is sent at all.
		JSONObject json = Utils.getJson();
		if (json != null) {
			try {
				json.put("mobile", "13000000000");
				json.put("cardno", cardNO);
			} catch (JSONException e) {
				// A failed put is only logged, and the request still goes out with whatever fields
				// were added.
				e.printStackTrace();
			}
			// The string "BandBankCardFY" becomes the SOAP operation name once it reaches execute.
			getNetTask(mCtx, BaseData.class, idata, json.toString(),
					"BandBankCardFY");
		}

	}
	
    //公共方法请求数据
	private void getNetTask(Context mCtx, Class<?> cl, final NetGetMethod.IGetNetData idata,
			String json, String methodName) {
		// Forwards success and failure straight to idata. The pre-execute hook does nothing.
		new NetAsyncTask(mCtx, cl, new NetAsyncTask.AsyncThreadInter() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onExecuteOK(Object tag) {
				idata.executeOK(tag);
			}

			@Override
			public void onExecuteFail(String info) {
				idata.executeFail(info);
			}

		}, json.toString()).execute(methodName);
	}
}
