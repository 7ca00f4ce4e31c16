/*
 * Lets the user offer a holding for transfer. It reads the holding's id, type, transferable amount
 * and remaining days from the launching intent. It fetches an allowed annual-rate range from the
 * GetTransferDynamicNhl service and submits through TrustPledge. The quick button transfer_one
 * fetches the range for the whole amount and confirms in a TransferDialog at the top rate. The
 * form path rounds the typed amount, fetches a range for it, then checks the typed rate against
 * that range. tmodel, zgnhl and zdnhl stay null until a form-path fetch succeeds, and the submit
 * button sends nothing before then.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.prinerel.dialog.TransferDialog;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.BaseData;
import com.prinerel.model.GetTransferDynamicNhl;
import com.prinerel.model.GetTransferDynamicNhl.TransferDynamicNhl;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferDetailsActivity extends BaseActivity implements
		OnClickListener {

	private Button transfer_one;
	private Bundle extras;
	private String id;
	private String type;
	private String kltfe;
	private String syrq;
	private String dqsj;
	private TextView transfer_date;
	private TextView expire_interest;
	private Button start_transfer;
	private TransferDialog transferdialog;
	private TextView expire_sxf_interest;
	private EditText tranfer_rate_edit;
	private EditText transfer_money;
	private TextView rate_spectrum;
	private TextView transferable_money;
	private String mobile;
	/**
	 * Highest and lowest annual rate from the latest form-path fetch, as percent strings; they are
	 * set in the same callback as tmodel, so onClick can parse them once tmodel is non-null.
	 */
	private String zgnhl;
	private String zdnhl;
	/**
	 * When 4, a successful submit also finishes IWantTransferActivity.instance and opens
	 * MineInvestActivity before this screen closes.
	 */
	private int from;
	private String transferrate;
	/**
	 * Fee percent as a float; for example 0.5 takes 5 yuan from an amount of 1000.
	 */
	private float itransferrate;
	/**
	 * Range from the last form-path fetch; set to null when the amount is forced to 100, so the
	 * submit and rate checks wait for the new range.
	 */
	private TransferDynamicNhl tmodel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_start);
		// Read once here; netGetTransferDynamicNhl reads it again before its request.
		mobile = MyApplication.getInstance().getLoginInfo().getMobile();
		initView();
		initData();
	}

	private void initView() {
		initTitleView();
		transfer_one = (Button) findViewById(R.id.transfer_one);
		transfer_date = (TextView) findViewById(R.id.transfer_date);
		expire_interest = (TextView) findViewById(R.id.expire_interest);
		rate_spectrum = (TextView) findViewById(R.id.rate_spectrum);
		transfer_money = (EditText) findViewById(R.id.transfer_money);
		transferable_money = (TextView) findViewById(R.id.transferable_money);
		tranfer_rate_edit = (EditText) findViewById(R.id.tranfer_rate_edit);
		start_transfer = (Button) findViewById(R.id.start_transfer);
		expire_sxf_interest = (TextView) findViewById(R.id.expire_sxf_interest);
		Intent intent = getIntent();
		// getExtras() must return a bundle here, since every value below comes from it; getInt
		// yields 0 when "from" is absent.
		extras = intent.getExtras();
		id = extras.getString("id");
		type = extras.getString("zctype");
		kltfe = extras.getString("Kltfe");
		syrq = extras.getString("Syrq");
		dqsj = extras.getString("dqsj");
		from = extras.getInt("from");
		// The fee percentage charged on each successful transfer. Only MineInvestRunningAllAdapter
		// passes it; the other starters have none to pass, and no fee is shown as 0.
		transferrate = extras.getString("transferrate", "0");
		itransferrate = Float.parseFloat(transferrate);
		expire_sxf_interest.setText(itransferrate + "%（每笔转让成功后收取）");
	}

	private void initData() {
		transferable_money.setText("可转让金额" + kltfe + "元");
		// syrq is shown as the remaining days and dqsj as the expiry; the same syrq is later sent
		// as zrts and parsed as a number.
		transfer_date.setText("剩余" + syrq + "天，" + dqsj + "到期");
		// Listeners are attached after the labels are filled, so nothing recomputes during setup.
		EditChange();
		start_transfer.setOnClickListener(this);
		oneStart();
	}
	
	private void EditChange() {
		tranfer_rate_edit.addTextChangedListener(new TextWatcher() {
			
			// Recomputes the amount received after the fee whenever the rate changes, but only
			// once an amount is typed and a range is loaded. The rate only decides between 0元
			// (rate empty or zero) and the net amount. With amount 1000 and fee 0.5, p1 is "5.00"
			// and the text is 995.0元, because the float difference is concatenated unformatted.
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String money = transfer_money.getText().toString();
				if (!TextUtils.isEmpty(money)) {
					if (tmodel == null) {
						Toast.makeText(TransferDetailsActivity.this, "请重新输入以获取利率范围！",
								Toast.LENGTH_SHORT).show();
						return;
					}else if(TextUtils.isEmpty(zgnhl)){
						Toast.makeText(TransferDetailsActivity.this, "请重新输入金额获取转让利率",
								Toast.LENGTH_SHORT).show();
						return;
					}
					
					String rzll = s.toString();
					if (TextUtils.isEmpty(rzll)) {
						rzll = "0";
					}
					String zrje = money;
					float fzll = 0;
					float fzrje = 0;
					float fsyrq = 0;
					// A number that fails to parse leaves its value at 0, so an unparseable rate
					// falls into the 0元 branch.
					try {
						fzll = Float.parseFloat(rzll);
						fzrje = Float.parseFloat(zrje);
						fsyrq = Float.parseFloat(syrq);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					if (fzll == 0) {
						expire_interest.setText("0元");
					} else {
						DecimalFormat df = new DecimalFormat("0.00");
						df.format(fzll * fzrje / 36500 * fsyrq);
						String p1 =df.format(fzrje*itransferrate/100);
						expire_interest.setText(fzrje - Float.parseFloat(p1) + "元");
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		transfer_money.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Gaining focus clears the rate and the result, so no rate stays paired with an
				// amount about to change; clearing the rate also fires onTextChanged with empty
				// text.
				if (hasFocus) {
					tranfer_rate_edit.setText("");
					expire_interest.setText("0元");
				}else {
					// Losing focus normalises the amount, writes it back into the field and
					// fetches a range for exactly that value.
					String zrje = transfer_money.getText().toString();
					if (TextUtils.isEmpty(zrje)) {
						Toast.makeText(TransferDetailsActivity.this, "转让金额不能为空",
								Toast.LENGTH_SHORT).show();
					} else {
						int izfje = Integer.parseInt(zrje);
						// Amounts below 100 are reset to "100". The old range is dropped and a
						// range is fetched for "100".
						if (izfje < 100) {
							Toast.makeText(TransferDetailsActivity.this, "转让金额必须是一百的整数倍",
									Toast.LENGTH_SHORT).show();
							transfer_money.setText("100");
							tmodel = null;
							netGetTransferDynamicNhl1("100");
						} else {
							// Amounts above the transferable kltfe are clamped to it; others are
							// floored to a multiple of 100, so 250 becomes 200 and the range is
							// fetched for 200.
							int zxzf = Integer.parseInt(kltfe);
							if (izfje > zxzf) {
								transfer_money.setText(zxzf + "");
								netGetTransferDynamicNhl1(zxzf + "");
							} else {
								transfer_money.setText(100 * (izfje / 100) + "");
								netGetTransferDynamicNhl1(100 * (izfje / 100)
										+ "");
							}
						}
					}
					
				}
				
			}
		});
	}
	/**
	 * Submits a transfer: the amount is sent in hundreds, so "1000" becomes sharesale "10", the
	 * rate string is passed as given, and the remaining fields are fixed constants.
	 */
	private void netTransferSubmit(String sharesale, String rate, Boolean one) {
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", mobile);
			json.put("id", id);
			json.put("assettype", type);
			json.put("distributiontype", "1");
			json.put("sharesale", Integer.parseInt(sharesale) / 100 + "");
			json.put("rate", rate);
			json.put("raisingperiod", "0");
			json.put("financingday", "0");
			json.put("raisedtype", "0");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new NetAsyncTask(this, BaseData.class,
				new NetAsyncTask.AsyncThreadInter() {
					@Override
					public void onPreExecute() {
					}
					
					@Override
					public void onExecuteOK(Object result) {
						// Only success matters here: a toast confirms it, and the screen closes
						// whatever the value of from.
						BaseData model = (BaseData) result;
						Toast.makeText(TransferDetailsActivity.this, "转让成功",
								Toast.LENGTH_LONG).show();
						if (from == 4) {
							IWantTransferActivity.instance.finish();
							startActivity(new Intent(
									TransferDetailsActivity.this,
									MineInvestActivity.class));
						}
						TransferDetailsActivity.this.finish();
					}
					
					@Override
					public void onExecuteFail(String error) {

					}
				}, json.toString()).execute("TrustPledge");
		
	}
	
	/**
	 * Fetches the rate range for the given amount, sending zrfe as the amount in hundreds (for
	 * example "300" becomes "3") and zrts as the remaining days. Success stores tmodel and both
	 * bounds for the form path and shows them in rate_spectrum. A failure keeps the earlier
	 * values.
	 */
	private void netGetTransferDynamicNhl1(final String mKltfe) {
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", mobile);
			json.put("type", type);
			json.put("id", id);
			json.put("zrfe", (Integer.parseInt(mKltfe) / 100) + "");
			json.put("zrts", syrq);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new NetAsyncTask(this, GetTransferDynamicNhl.class,
				new NetAsyncTask.AsyncThreadInter() {
					@Override
					public void onPreExecute() {
					}
					
					@Override
					public void onExecuteOK(Object result) {
						GetTransferDynamicNhl model = (GetTransferDynamicNhl) result;
						tmodel = model.getTmodel();
						zdnhl = tmodel.getZdnhl(); // 最低利率
						zgnhl = tmodel.getZgnhl(); // 最高利率
						rate_spectrum.setText("最高" + zgnhl + "%" + " - " + 
								"最低" + zdnhl + "%");
					}
					
					@Override
					public void onExecuteFail(String error) {

					}
				}, json.toString()).execute("GetTransferDynamicNhl");
		
	}
	
	/**
	 * transfer_one is wired separately from onClick and goes straight to the dialog path.
	 */
	private void oneStart() {
		transfer_one.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				netGetTransferDynamicNhl();
			}
		});

	}

	/**
	 * Quick path: fetches the range for the whole transferable amount, then shows a dialog quoting
	 * the highest rate and the net amount after the fee. Confirming submits kltfe at that rate. It
	 * never sets tmodel, zgnhl or zdnhl, so the form path still needs its own fetch.
	 */
	private void netGetTransferDynamicNhl() {
		mobile = MyApplication.getInstance().getLoginInfo().getMobile();
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", mobile);
			json.put("type", type);
			json.put("id", id);
			json.put("zrfe", (Integer.parseInt(kltfe) / 100) + "");
			json.put("zrts", syrq);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new NetAsyncTask(this, GetTransferDynamicNhl.class,
				new NetAsyncTask.AsyncThreadInter() {
					@Override
					public void onPreExecute() {
					}

					@Override
					public void onExecuteOK(Object result) {
						GetTransferDynamicNhl e = (GetTransferDynamicNhl) result;
						TransferDynamicNhl model = e.getTmodel();
						model.getZdnhl();
						// This local zgnhl shadows the field, and the submit closure below
						// captures the local.
						final String zgnhl = model.getZgnhl(); // 最高利率
						transferdialog = new TransferDialog(
								TransferDetailsActivity.this);
						float ikltfe = Float.parseFloat(kltfe);
						float izgnhl = Float.parseFloat(zgnhl);
						float isyrq = Float.parseFloat(syrq);
						DecimalFormat df = new DecimalFormat("0.00");
						df.format(ikltfe*itransferrate/100);
						df.format(ikltfe * izgnhl / 36500 * isyrq);
						// The last value is the net amount: kltfe 2000 with fee 0.5 shows
						// 1990.00元.
						transferdialog.setText((kltfe + "元"),
								("剩余" + syrq + "天，" + dqsj + "到期"),
								("年化" + zgnhl + "%"), (itransferrate + "%"),
								(df.format(ikltfe - ikltfe*itransferrate/100)	+ "元"));
						transferdialog.submitApply(new OnClickListener() {
							@Override
							public void onClick(View v) {
								netTransferSubmit(kltfe, zgnhl, true);
								transferdialog.dismiss();
							}
						});
						transferdialog.backApply(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Back only dismisses; nothing is sent and the form keeps its
								// contents.
								transferdialog.dismiss();
							}
						});
					}

					@Override
					public void onExecuteFail(String error) {

					}
				}, json.toString()).execute("GetTransferDynamicNhl");
	}

	private void initTitleView() {
		TitleView mTitleView = (TitleView) findViewById(R.id.titleview);
		mTitleView.setTitleName("转让");
		// The back icon finishes this screen; the right icon opens NewHelpActivity.
		mTitleView.setBack(new TitleView.ITitleView() {
			@Override
			public void onCallback() {
				TransferDetailsActivity.this.finish();
			}
		}, R.drawable.xbmp_title_back);
		mTitleView.setTitleViewRight0(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				Intent intent = new Intent();
				intent.setClass(TransferDetailsActivity.this, NewHelpActivity.class);
				startActivity(intent);
			}
		}, R.drawable.title_question);
	}

	@Override
	public void onClick(View v) {
		// Form submit: each check below shows a toast and returns before any request. The range
		// check waits for tmodel, since zgnhl and zdnhl are parsed right after it.
		switch (v.getId()) {
		// 转让
		case R.id.start_transfer:
			String money = transfer_money.getText().toString();
			String rate = tranfer_rate_edit.getText().toString();
			if (TextUtils.isEmpty(money)) {
				Toast.makeText(this, "转让金额不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(rate)) {
				Toast.makeText(this, "转让利率不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if (tmodel == null) {
				Toast.makeText(this, "请再次输入以获取利率", Toast.LENGTH_SHORT).show();
				return;
			}
			float frate;
			try {
				frate = Float.parseFloat(rate);
			} catch (NumberFormatException e) {
				Toast.makeText(this, "利率不能低于或高于利率范围", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// Both bounds are inclusive: with a range of 6 to 8, a rate of 8 passes and 8.1 is
			// rejected.
			if (frate > Float.parseFloat(zgnhl)
					|| frate < Float.parseFloat(zdnhl)) {
				Toast.makeText(this, "利率不能低于或高于利率范围", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// The typed money and rate strings go out as typed; money is already a multiple of 100
			// or kltfe because the focus handler rewrote it.
			netTransferSubmit(money, rate, false);
			break;
		}
	}
}
