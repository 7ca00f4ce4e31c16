/*
 * Runs a withdrawal to a bank card. Cards come from the EditBankCardModle in the "BANKDETAIL"
 * extra, and the first card is preselected. The user's login info is then refreshed from the
 * server, and initData is called only from that refresh's success callback, so the available
 * amount it reads is the refreshed one. The next button checks the amount against the 2 yuan
 * deducted in the prompt and against that balance. It then posts the mobile number, the selected
 * bankid and the amount as "WithDraw", and on success opens the result screen.
 */
package com.prinerel.goldserve;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prinerel.adapter.EditBankCardAdapter;
import com.prinerel.dialog.ListViewDialog;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.EditBankCardModle;
import com.prinerel.model.LoginData;
import com.prinerel.model.LoginModel;
import com.prinerel.model.ManageBankCardData;
import com.prinerel.model.StringModel;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.SingleToast;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawMoneyActivity extends BaseActivity {

	private TextView tvbankcard, tvbankno;
	private ManageBankCardData manageBankCardData;
	String cardid;
	private EditBankCardAdapter mEditBankCardAdapter;
	private List<ManageBankCardData> mManageBankCardList = new ArrayList<ManageBankCardData>();
	private EditBankCardModle mData;
	/**
	 * Stays true unless the first card of the second list has a number already present in the
	 * first list.
	 */
	private Boolean mBoolean = true; // 定义全局boolean变量，用来判断列表中是否有重复元素
	private double mDTX;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_withdrawmoney);
		
		tvbankcard = (TextView) findViewById(R.id.tvbankcard);
		tvbankno = (TextView) findViewById(R.id.tvbankcard_d);
		//获取银行卡信息
		Intent intent = getIntent();
		if(intent.getExtras() != null){
			mData = (EditBankCardModle) intent.getExtras().getSerializable("BANKDETAIL");
			// The first list always goes in first. The second list is added whole, or skipped
			// whole: with fy [A,B] and yl [B,C], the match on B means C is not added either.
			mManageBankCardList.addAll(mData.getTmodel().getBanklistfy());
			for (ManageBankCardData m : mManageBankCardList) {
				// An empty second list never clears the flag, and adding that empty list changes
				// nothing.
				if(!mData.getTmodel().getBanklistyl().isEmpty() && m.getBankno().equals(mData.getTmodel().getBanklistyl().get(0).getBankno())){
					mBoolean = false;
				}
			}
			if(mBoolean){
				mManageBankCardList.addAll(mData.getTmodel().getBanklistyl());
			}
		}	
		if (mManageBankCardList.size() == 0) {
			SingleToast.showToastShort(this, "银行卡信息不详");
			finish();
		} else {
			// This is the card that getNetData submits until a selection from the dialog replaces
			// it.
			manageBankCardData = mManageBankCardList.get(0);
			String bankno = mManageBankCardList.get(0).getBankno();
			tvbankcard.setText(mManageBankCardList.get(0).getBankname());
			// Shows the last four characters of the card number, so "6222001234" becomes "尾号1234".
			tvbankno.setText("尾号" + bankno.substring(bankno.length() - 4,bankno.length()));
		}
		refreshLoginInfo(this);
		
		
		initTitleView();

	}

	private void initData() {

		// Commas are stripped so "1,234.50" parses as 1234.5; an unparsable value leaves mDTX at
		// 0.
		String tx = MyApplication.getInstance().getLoginInfo().getKyye()
				.replace(",", "");
		mDTX = 0;
		try {
			mDTX = Double.valueOf(tx);
		} catch (Exception e) {
		}
		final EditText etmoney = (EditText) findViewById(R.id.etmoney);

		// Example: with 10 available the prompt shows a maximum of 10 and an arrival of 8; with
		// 1.5 the arrival shows 0.
		if (mDTX - 2 > 0) {
			((TextView) findViewById(R.id.tvpromptmoney)).setText("最多可提现"
					+ Utils.getBig(mDTX) + "元" + "，" + "到账"
					+ Utils.getBig(mDTX - 2) + "元");
		} else {
			((TextView) findViewById(R.id.tvpromptmoney)).setText("最多可提现"
					+ Utils.getBig(mDTX) + "元" + "，" + "到账" + "0" + "元");
		}
		findViewById(R.id.tvpromptall).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Fills the field with the whole available amount, formatted by Utils.getBig.
				etmoney.setText(""+Utils.getBig(mDTX));
				
			}
		});

		Button btNext = (Button) findViewById(R.id.btnext);
		btNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String inputMoney = etmoney.getEditableText().toString();
				if (TextUtils.isEmpty(inputMoney)) {
					SingleToast.showToastLong(WithdrawMoneyActivity.this,"请输入金额");
					return;
				}
				double dInputMoney;
				try {
					dInputMoney = Double.parseDouble(inputMoney);
				} catch (NumberFormatException e) {
					SingleToast.showToastLong(WithdrawMoneyActivity.this,"请输入金额");
					return;
				}
				// Rejects zero, negative values and NaN, since every comparison with NaN is false.
				if (!(dInputMoney > 0)) {
					SingleToast.showToastLong(WithdrawMoneyActivity.this,"提现金额为0元");
				} else if (dInputMoney <= 2) {
					SingleToast.showToastLong(WithdrawMoneyActivity.this,"提现金额应大于2元");
				} else {
					// Example with 100 available: an input of 100 is sent, while 100.01 shows the
					// limit toast.
					if (mDTX >= dInputMoney) {
						
						getNetData(dInputMoney);
					} else {
						SingleToast.showToastLong(WithdrawMoneyActivity.this,"输入金额不能超过最大可提现金额");
					}
				}
			}
		});
		
		findViewById(R.id.tvbanklist).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialogBankList();
			}
		});
	}

	private void showDialogBankList() {
		ListViewDialog listDialog = new ListViewDialog(this, "银行卡列表",
				mManageBankCardList);
		listDialog.setonClick(new ListViewDialog.ICallBack() {
			@Override
			public void onCallBack(int position) {
				// Replaces the card that the next withdrawal request uses.
				manageBankCardData = mManageBankCardList.get(position);
				String bankno = manageBankCardData.getBankno();
				tvbankcard.setText(manageBankCardData.getBankname());
				tvbankno.setText("尾号"
						+ bankno.substring(bankno.length() - 4,
								bankno.length()));
			}
		});
		listDialog.show();
	}

	public void refreshLoginInfo(Context mCtx) {
		// Only a logged-in user triggers the refresh, and initData runs only from its success
		// callback.
		if (MyApplication.getInstance() != null
				&& MyApplication.getInstance().getLoginInfo() != null) {
			JSONObject json = Utils.getJson();
			try {
				json.put("mobile", Utils.getUserMobile(this));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			new NetAsyncTask(mCtx, LoginData.class,
					new NetAsyncTask.AsyncThreadInter() {
						@Override
						public void onPreExecute() {
						}

						@Override
						public void onExecuteOK(Object o) {
							LoginData data = (LoginData) o;
							LoginModel tmodel = data.getTmodel();
							// The cached login info must be replaced before initData reads kyye
							// from it.
							MyApplication.getInstance().setLoginInfo(tmodel);
							initData();
						}

						@Override
						public void onExecuteFail(String errorInfo) {
							// A failed refresh closes the screen, because the amount controls are
							// never wired.
							finish();
							MyApplication.getInstance().showToastShort("获取提现信息失败");
						}
					}, json.toString()).execute("RefreshUserInfo");
		}
	}

	/**
	 * 初始化TitleView
	 */
	private void initTitleView() {
		TitleView mTitleView = ((TitleView) findViewById(R.id.titleview));
		mTitleView.setTitleName("提现");
		mTitleView.setBack(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				finish();
			}
		}, R.drawable.xbmp_title_back);

		// The right title action opens the withdrawal records screen.
		mTitleView.setTitleViewRight0(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				startActivity(new Intent(WithdrawMoneyActivity.this,
						WithdrawRecordsActivity.class));
			}
		}, "提现记录");
	}

	private void getNetData(double amount) {
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", Utils.getUserMobile(this));
			json.put("bankid", manageBankCardData.getBankid());
			// String.valueOf on a double sends 100 as "100.0".
			json.put("amount", String.valueOf(amount));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new NetAsyncTask(this, StringModel.class,
				new NetAsyncTask.AsyncThreadInter() {
					@Override
					public void onPreExecute() {
					}

					@Override
					public void onExecuteOK(Object o) {
						// Any successful response opens the result screen; the StringModel content
						// is not inspected.
						startActivity(new Intent(WithdrawMoneyActivity.this,
								WithdrawMoneyResultActivity.class));
						finish();
					}

					@Override
					public void onExecuteFail(String errorInfo) {
					}
				}, json.toString()).execute("WithDraw");
	}
}
