/*
 * Shows a purchase confirmation screen for an amount passed in the launching intent, and lets the
 * user split that amount across three deduction sources: the balance box s_yeb, the box s_lcjb and
 * the box s_hbb. initData reads the extras and starts netRefreshUserInfo, whose reply loads the
 * available amounts and applies the balance first. Each checkbox click in onClick moves money
 * between s_pay (the amount still uncovered) and each source's paid and remaining TextViews. ck
 * then locks the unchecked boxes once s_pay reaches zero. The buy button sends the displayed
 * deductions to the AgainTrustPledge request and hands the reply to the payment plugin activity.
 */
package com.prinerel.goldserve;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.prinerel.dialog.DoubleBtnDialog;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.BaseData;
import com.prinerel.model.LoginData;
import com.prinerel.model.LoginModel;
import com.prinerel.model.YLJSONData;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.net.YLNetAsyncTask;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;
import com.brinetec.android.plugin.BrinetecPluginLoadingActivity;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ResourceAsColor")
public class SHDetailsActivity extends BaseActivity implements View.OnClickListener
{
	private static final String BROADCAST_PAY_END = "com.merchant.demo.broadcast";
	/**
	 * Stays null until the first RefreshUserInfo reply arrives, and NetPurchaseDetails uses that
	 * to decide whether it can submit yet.
	 */
	private LoginModel s_loginInfo;
	private String s_kyye;
	private String s_hb;
	private String s_lcj;
	private String s_id, s_type, s_title, s_buyShare;
	private TextView s_start_date, s_buy_money;
	private Button s_buy_now;
	private TextView s_yezf, s_hbzf, s_lcjdk, s_dqye, s_hbye, s_lcjye, s_all_red_packet_money, s_pay_money;
	private CheckBox s_yeb, s_lcjb, s_hbb;
	/**
	 * Part of the purchase not yet covered by any checked source. It starts as the buyshare extra,
	 * and every deduction branch either subtracts from it or adds a released amount back to it.
	 */
	private float s_pay;
	/**
	 * Available balance parsed from the refreshed user info. The balance branches compare s_pay
	 * against it and use it to restore the balance display when the box is unchecked.
	 */
	private float s_idqye;
	/**
	 * s_iihb and s_ilcj are the getHb and getLcj amounts cut to whole numbers, so "40.9" becomes
	 * 40. s_ihb is s_iihb capped at moneypay, which is the purchase amount divided by 100 and
	 * truncated.
	 */
	private int s_ihb, s_ilcj, moneypay, s_iihb;
	private float money_all;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// initView must run before initData, because initData writes into the views it looks up.
		this.setContentView(R.layout.activity_suhui);
		initView();// 控件初始化
		initData();// 绑定数据
	}
	
	private void initView()
	{
		s_start_date = (TextView) findViewById(R.id.s_start_date);
		s_buy_money = (TextView) findViewById(R.id.s_buy_money);
		s_yezf = (TextView) findViewById(R.id.s_balance_money);
		s_hbzf = (TextView) findViewById(R.id.s_red_packet);
		s_lcjdk = (TextView) findViewById(R.id.s_manage_money);
		s_dqye = (TextView) findViewById(R.id.s_now_balance);
		s_hbye = (TextView) findViewById(R.id.s_red_packet_money);
		s_lcjye = (TextView) findViewById(R.id.s_now_manage_money);
		s_all_red_packet_money = (TextView) findViewById(R.id.s_all_red_packet_money);
		s_pay_money = (TextView) findViewById(R.id.s_pay_money);
		s_yeb = (CheckBox) findViewById(R.id.s_now_balance_use);
		s_lcjb = (CheckBox) findViewById(R.id.s_now_manage_money_use);
		s_hbb = (CheckBox) findViewById(R.id.s_red_packet_use);
		s_yeb.setOnClickListener(this);
		s_lcjb.setOnClickListener(this);
		s_hbb.setOnClickListener(this);
		s_buy_now = (Button) findViewById(R.id.s_buy_now);
	}

	/**
	 * 刷新用户信息
	 */
	private void netRefreshUserInfo()
	{
		// The held login info is used here only for its mobile number; the reply replaces it in
		// MyApplication.
		LoginModel m = MyApplication.getInstance().getLoginInfo();
		JSONObject json = Utils.getJson();
		try
		{
			json.put("mobile", m.getMobile());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		new NetAsyncTask(this, LoginData.class, new NetAsyncTask.AsyncThreadInter()
		{
			@Override
			public void onPreExecute()
			{
			}
			
			@Override
			public void onExecuteOK(Object data)
			{
				LoginData l = (LoginData) data;
				MyApplication.getInstance().setLoginInfo(l.getTmodel());// 重置ApplicaitonLoginInfo
				s_loginInfo = MyApplication.getInstance().getLoginInfo();// 获取用户信息
				s_kyye = s_loginInfo.getKyye();
				s_hb = s_loginInfo.getHb();
				s_lcj = s_loginInfo.getLcj();
				s_all_red_packet_money.setText(s_hb);
				// The balance text is cleaned by Number before parsing, while the other two
				// amounts are parsed exactly as received.
				String number = Number(s_kyye);
				try
				{
					// If a parse fails, the assignments after it are skipped and those fields keep
					// their previous values, which are zero on first load.
					s_idqye = Float.parseFloat(number);
					s_iihb = (int) Float.parseFloat(s_hb);
					s_ilcj = (int) Float.parseFloat(s_lcj);
				}
				catch (NumberFormatException e)
				{
					e.printStackTrace();
				}
				// Takes the smaller of the two values. For example, moneypay 25 with s_iihb 40
				// gives s_ihb 25, and with s_iihb 10 it gives 10. s_hbye shows this capped value,
				// while s_all_red_packet_money shows the full text.
				if (moneypay < s_iihb)
				{
					s_ihb = moneypay;
				}
				else
				{
					s_ihb = s_iihb;
				}
				s_dqye.setText(s_kyye);
				s_lcjye.setText(s_lcj);
				s_hbye.setText(s_ihb + "");
				// Every reply sets the boxes to balance-only and then applies the balance the same
				// way the balance branch of onClick does.
				s_yeb.setChecked(true);
				s_hbb.setChecked(false);
				s_lcjb.setChecked(false);
				// For example, s_pay 250 with a balance of 100 means the balance pays 100, shows 0
				// remaining, and s_pay becomes 150. With a balance of 300, the balance pays 250,
				// 50 remains, and s_pay becomes 0.
				if (s_pay > s_idqye)
				{
					float subs_pay = sub(s_pay, s_idqye);
					s_pay = subs_pay;
					s_yezf.setText(s_idqye + "");
					s_dqye.setText("0");
				}
				else
				{
					s_yezf.setText(s_pay + "");
					float dqye = sub(s_idqye, s_pay);
					s_dqye.setText(dqye + "");
					s_pay = 0;
				}
				s_pay_money.setText(s_pay + "");
				// Runs after s_pay is final, so a fully covered amount immediately locks the two
				// unchecked boxes.
				ck();
			}
			
			@Override
			public void onExecuteFail(String errorInfo)
			{
			}
		}, json.toString()).execute("RefreshUserInfo");
	}
	
	private void initData()
	{
		Intent a = getIntent();
		Bundle b = a.getExtras();
		// Expects the intent to carry extras. A missing or non-numeric buyshare makes the
		// parseFloat below throw.
		s_title = b.getString("title");
		s_buyShare = b.getString("buyshare");
		s_id = b.getString("id");
		s_type = b.getString("type");
		String time = b.getString("time");
		s_buy_money.setText(s_buyShare);
		// A missing or empty time extra shows a fixed text instead of a date.
		if (TextUtils.isEmpty(time))
		{
			s_start_date.setText("次日");
		}
		else
		{
			s_start_date.setText(time);
		}
		s_pay = Float.parseFloat(s_buyShare);
		// Capacity cap for the s_hbb source. For example, buyshare "2500" gives s_pay 2500 and
		// moneypay 25, while "250.5" gives 2 after truncation.
		moneypay = (int) (s_pay / 100);
		s_hbb.setOnClickListener(this);
		s_lcjb.setOnClickListener(this);
		s_yeb.setOnClickListener(this);
		initTitleView();
		// The amounts are filled only by the refresh reply. Until it arrives, the buy button just
		// requests the refresh again.
		netRefreshUserInfo();
		s_buy_now.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				NetPurchaseDetails();
			}
		});
	}
	@Override
	protected void onStart()
	{
		super.onStart();
		// ck is re-run at each lifecycle step. Before the refresh reply, s_pay still holds the
		// full amount, so all three boxes stay clickable.
		ck();
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		ck();
	}
	@Override
	protected void onPause()
	{
		super.onPause();
		ck();
	}
	
	/**
	 * 网络请求数据
	 */
	public void NetPurchaseDetails()
	{
		// A tap that comes before the refresh reply only starts another refresh and returns. The
		// user has to tap again to submit.
		if (s_loginInfo == null)
		{
			netRefreshUserInfo();
			return;
		}
		String mobile = s_loginInfo.getMobile();
		// An isbk value of "0" leads to the bank card dialog instead of a submission; any other
		// value submits.
		if (s_loginInfo.getIsbk().equals("0"))
		{
			DoubleBtnDialog btnDialog = new DoubleBtnDialog(SHDetailsActivity.this);
			btnDialog.setText("绑定银行卡", "请进行绑卡支付");
			btnDialog.setPositiveButton("是", new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					btnDialog.dismiss();
					Intent myIntent = new Intent();
					// "Yes" closes the dialog and opens NewAddBankCardActivity, while "No" only
					// closes it.
					myIntent.setClass(SHDetailsActivity.this,NewAddBankCardActivity.class);
					startActivity(myIntent);
				}
			});
			btnDialog.setNegativeButton("否", new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					btnDialog.dismiss();
				}
			});;
		}
		else
		{
			JSONObject mj = Utils.getJson();
			try
			{
				mj.put("mobile", mobile);
				mj.put("type", s_type);
				mj.put("id", s_id);
				// Each amount is read back from its TextView and cast to int, which drops any
				// fraction, so "100.5" is sent as 100. financialcurrency is sent as a string and
				// the other two as numbers.
				mj.put("money", (int) Float.parseFloat(s_yezf.getText().toString()));
				mj.put("redenvelope", (int) Float.parseFloat(s_hbzf.getText().toString()));
				mj.put("financialcurrency", (int) Float.parseFloat(s_lcjdk.getText().toString()) + "");
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			new YLNetAsyncTask(SHDetailsActivity.this, YLJSONData.class,
					new YLNetAsyncTask.AsyncThreadInter()
					{
						@Override
						public void onPreExecute()
						{
						}
						
						@Override
						public void onExecuteOK(Object data)
						{
							// 得到服务端返回的数据进行处理
							String data_result = (String)data;
                            // The server reply goes unchanged to the Brinetec plugin as "upPay.Req".
                            // BROADCAST_PAY_END is the broadcast action the plugin is given, and
                            // "Environment" is passed as it is.
                            Intent mPluginIntent = new Intent(SHDetailsActivity.this, BrinetecPluginLoadingActivity.class);
                            mPluginIntent.putExtra("upPay.Req", data_result);
                            mPluginIntent.putExtra("Broadcast", BROADCAST_PAY_END);
                            mPluginIntent.putExtra("Environment", "01");
                            SHDetailsActivity.this.startActivity(mPluginIntent);
                            finish();
						}
						
						// The screen closes only when the server message equals one of the two
						// listed texts. Any other failure leaves the screen open with the current
						// split.
						@Override
						public void onExecuteFail(String errorInfo, BaseData basedata)
						{
							// 数据提交出错返回错误信息
							if (basedata.getMessage().equals("购买成功"))
							{
								finish();
							}
							else if (basedata.getMessage().equals("赎回成功"))
							{
								finish();
							}
						}
					}, mj.toString()).execute("AgainTrustPledge");
		}
	}
	
	/**
	 * When s_pay is zero, every unchecked box becomes unclickable. Checked boxes stay clickable so
	 * the user can still release their amount, and any nonzero s_pay re-enables all three. The
	 * exact comparison with 0 holds because each covering branch assigns exactly 0.
	 */
	private void ck()
	{
		if (s_pay == 0)
		{
			if (!s_yeb.isChecked())
			{
				s_yeb.setClickable(false);
			}
			if (!s_lcjb.isChecked())
			{
				s_lcjb.setClickable(false);
			}
			if (!s_hbb.isChecked())
			{
				s_hbb.setClickable(false);
			}
		}
		else
		{
			s_yeb.setClickable(true);
			s_lcjb.setClickable(true);
			s_hbb.setClickable(true);
		}
	}
	
	/**
	 * add and sub both build BigDecimal values from Float.toString, so the arithmetic runs on the
	 * short decimal text. For example, 0.3 minus 0.1 gives 0.2 before the result is converted back
	 * to float.
	 */
	public float add(float d1, float d2)
	{
		BigDecimal b1 = new BigDecimal(Float.toString(d1));
		BigDecimal b2 = new BigDecimal(Float.toString(d2));
		return b1.add(b2).floatValue();
	}
	
	public float sub(float d1, float d2)
	{
		BigDecimal b1 = new BigDecimal(Float.toString(d1));
		BigDecimal b2 = new BigDecimal(Float.toString(d2));
		return b1.subtract(b2).floatValue();
	}
	
	/**
	 * Android toggles a CheckBox before calling its click listener, so isChecked here is the new
	 * state. Checked means the source was just turned on and should cover as much of s_pay as it
	 * can. Unchecked means its used amount goes back into s_pay for the other checked sources to
	 * absorb.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.s_now_balance_use:
				if (s_yeb.isChecked())
				{
					if (s_pay > s_idqye)
					{
						float subs_pay = sub(s_pay, s_idqye);
						s_pay = subs_pay;
						s_yezf.setText(s_idqye + "");
						s_dqye.setText("0");
					}
					else
					{
						s_yezf.setText(s_pay + "");
						float dqye = sub(s_idqye, s_pay);
						s_dqye.setText(dqye + "");
						s_pay = 0;
					}
				}
				else
				{
					// The used balance is rebuilt as the available balance minus the displayed
					// remainder. For example, 100 available with 30 shown as remaining puts 70
					// back into s_pay.
					String adqye = s_dqye.getText().toString();
					float iadpye = Float.parseFloat(adqye);
					float sydqye = sub(s_idqye, iadpye);
					s_dqye.setText(s_idqye + "");
					s_yezf.setText("0");
					s_pay = add(s_pay, sydqye);// 没用（现在可用）余额-当前余额(将余额 还原)
					// The returned amount goes first to the s_lcjb source and then to s_hbb. Each
					// one takes from its displayed remainder and adds to its displayed deduction
					// until s_pay reaches zero or that source runs out.
					if (s_lcjb.isChecked())
					{ // 理财金抵扣 勾选
						if (Float.parseFloat(s_lcjye.getText().toString()) > s_pay)
						{ // 理财金余额＞需还原
														// 还原完毕
							s_lcjye.setText(sub(Float.parseFloat(s_lcjye.getText().toString()), s_pay) + "");
							s_lcjdk.setText(add(Float.parseFloat(s_lcjdk.getText().toString()), s_pay) + "");
							s_pay = 0;
						}
						else
						{ // 理财金余额≤ 需还原
							s_pay = sub(s_pay, Float.parseFloat(s_lcjye.getText().toString()));
							s_lcjye.setText("0");
							s_lcjdk.setText(s_ilcj + "");
							if (s_hbb.isChecked())
							{ // 红包抵扣 勾选
								if (Float.parseFloat(s_hbye.getText().toString()) > s_pay)
								{ // 红包余额＞需还原
																// 还原完毕
									s_hbye.setText(sub(Float.parseFloat(s_hbye.getText().toString()), s_pay) + "");
									s_hbzf.setText(add(Float.parseFloat(s_hbzf.getText().toString()), s_pay) + "");
									s_pay = 0;
								}
								else
								{ // 红包余额≤ 需还原
									s_pay = sub(s_pay, Float.parseFloat(s_hbye.getText().toString()));
									s_hbye.setText("0");
									s_hbzf.setText(s_ihb + "");
								}
							}
						}
					}
					else
					{ // 理财金抵扣 未勾选
						if (s_hbb.isChecked())
						{ // 红包抵扣 勾选
							if (Float.parseFloat(s_hbye.getText().toString()) > s_pay)
							{ // 红包余额＞需还原
															// 还原完毕
								s_hbye.setText(sub(Float.parseFloat(s_hbye.getText().toString()), s_pay) + "");
								s_hbzf.setText(add(Float.parseFloat(s_hbzf.getText().toString()), s_pay) + "");
								s_pay = 0;
							}
							else
							{ // 红包余额≤ 需还原
								s_pay = sub(s_pay, Float.parseFloat(s_hbye.getText().toString()));
								s_hbye.setText("0");
								s_hbzf.setText(s_ihb + "");
							}
						}
					}
				}
				s_pay_money.setText(s_pay + "");
				ck();
				break;
			case R.id.s_now_manage_money_use:
				if (s_lcjb.isChecked())
				{ // 当前勾选
					// Uses s_ilcj as this source's whole capacity. For example, s_pay 300 with
					// s_ilcj 200 deducts all 200 and leaves 100 uncovered.
					if (s_pay > s_ilcj)
					{ // 当前理财金余额(获取 需求)
						s_pay = sub(s_pay, s_ilcj);
						s_lcjye.setText("0");
						s_lcjdk.setText(s_ilcj + "");
					}
					else
					{ // 当前理财金≥ 需求
						if (s_yeb.isChecked())
						{ // 余额抵扣 已勾选
							// If the balance deduction has a fraction, this source takes the next
							// whole number and the balance deduction is floored, so the total
							// stays the same. For example, a balance deduction of 100.5 and s_pay
							// 149.5 become 150 here and 100 from the balance, leaving 0.5 as the
							// remaining balance.
							if ((Float.parseFloat(s_yezf.getText().toString())) % 1 == 0)
							{ // 余额抵扣整数
								s_lcjye.setText(sub(s_ilcj, s_pay) + "");
								s_lcjdk.setText(s_pay + "");
								s_pay = 0;
							}
							else
							{ // 余额抵扣有小数
								s_lcjye.setText(sub(s_ilcj, (float) Math.ceil(s_pay)) + "");
								s_lcjdk.setText(Math.ceil(s_pay) + "");
								s_yezf.setText(Math.floor(Float.parseFloat(s_yezf.getText().toString())) + "");
								s_dqye.setText(sub(s_idqye, (float) Math.floor(Float.parseFloat(s_yezf.getText()
										.toString()))) + "");
								s_pay = 0;
							}
						}
						else
						{ // 余额抵扣 未勾选
							s_lcjye.setText(sub(s_ilcj, s_pay) + "");
							s_lcjdk.setText(s_pay + "");
							s_pay = 0;
						}
					}
				}
				else
				{ // 当前不勾选
					// Like the balance uncheck: the used amount is s_ilcj minus the shown
					// remainder. It is offered back to the balance first and then to s_hbb, with
					// the same whole-number adjustment when the balance deduction has a fraction.
					float ilcjye = Float.parseFloat(s_lcjye.getText().toString());
					float sylcjye = sub(s_ilcj, ilcjye);
					s_lcjdk.setText("0");
					s_lcjye.setText(s_ilcj + "");
					s_pay = add(s_pay, sylcjye);
					if (s_yeb.isChecked())
					{ // 余额抵扣 勾选
						if (Float.parseFloat(s_dqye.getText().toString()) > s_pay)
						{ // 当前余额＞需求
							s_dqye.setText(sub(Float.parseFloat(s_dqye.getText().toString()), s_pay) + "");
							s_yezf.setText(add(Float.parseFloat(s_yezf.getText().toString()), s_pay) + ""); // 完毕
							s_pay = 0;
						}
						else
						{ // 当前余额≤ 需求
							s_pay = sub(s_pay, Float.parseFloat(s_dqye.getText().toString()));
							s_dqye.setText("0");
							s_yezf.setText(s_idqye + "");
							if (s_hbb.isChecked())
							{ // 红包抵扣 勾选
								// A remainder smaller than s_pay is used up entirely. An equal or
								// larger remainder covers s_pay in full and sets it to 0.
								if (Float.parseFloat(s_hbye.getText().toString()) < s_pay)
								{ // 当前红包＜需求
									s_pay = sub(s_pay, Float.parseFloat(s_hbye.getText().toString()));
									s_hbye.setText("0");
									s_hbzf.setText(s_ihb + "");
								}
								else
								{ // 当前红包≥ 需求
									if ((Float.parseFloat(s_yezf.getText().toString())) % 1 == 0)
									{ // 余额抵
										s_hbye.setText(sub(Float.parseFloat(s_hbye.getText().toString()), s_pay) + "");
										s_hbzf.setText(add(Float.parseFloat(s_hbzf.getText().toString()), s_pay) + "");
										s_pay = 0;
									}
									else
									{ // 余额抵
										s_hbye.setText(sub(Float.parseFloat(s_hbye.getText().toString()), (float) Math
												.ceil(s_pay)) + "");
										s_hbzf.setText(add(Float.parseFloat(s_hbzf.getText().toString()),
												(float) Math.ceil(s_pay)) + "");
										s_yezf.setText(Math.floor(Float.parseFloat(s_yezf.getText().toString())) + "");
										s_dqye.setText(sub(s_idqye, (float) Math.floor(Float.parseFloat(s_yezf
												.getText().toString()))) + "");
										s_pay = 0;
									}
								}
							}
						}
					}
					else
					{ // 余额抵扣 未勾选
						if (s_hbb.isChecked())
						{ // 红包抵扣 勾选
							if (Float.parseFloat(s_hbye.getText().toString()) < s_pay)
							{ // 当前红包＜需求
								s_pay = sub(s_pay, Float.parseFloat(s_hbye.getText().toString()));
								s_hbye.setText("0");
								s_hbzf.setText(s_ihb + "");
							}
							else
							{ // 当前红包≥ 需求
								s_hbye.setText(sub(Float.parseFloat(s_hbye.getText().toString()), s_pay) + "");
								s_hbzf.setText(add(Float.parseFloat(s_hbzf.getText().toString()), s_pay) + "");
								s_pay = 0;
							}
						}
					}
				}
				s_pay_money.setText(s_pay + "");
				ck();
				break;
			case R.id.s_red_packet_use:
				if (s_hbb.isChecked())
				{
					// Uses the capped s_ihb as this source's capacity. For example, s_pay 40 with
					// s_ihb 25 deducts 25 and leaves 15 uncovered.
					if (s_pay > s_ihb)
					{
						s_pay = sub(s_pay, s_ihb);
						s_hbye.setText("0");
						s_hbzf.setText(s_ihb + "");
					}
					else
					{
						if (s_yeb.isChecked())
						{
							if ((Float.parseFloat(s_yezf.getText().toString())) % 1 == 0)
							{
								s_hbye.setText(s_ihb - s_pay + "");
								s_hbzf.setText(s_pay + "");
								s_pay = 0;
							}
							else
							{
								s_hbye.setText(sub(s_ihb, (float) Math.ceil(s_pay)) + "");
								s_hbzf.setText(Math.ceil(s_pay) + "");
								s_yezf.setText(Math.floor(Float.parseFloat(s_yezf.getText().toString())) + "");
								s_dqye.setText(sub(s_idqye, (float) Math.floor(Float.parseFloat(s_yezf.getText()
										.toString()))) + "");
								s_pay = 0;
							}
						}
						else
						{
							s_hbye.setText(sub(s_ihb, s_pay) + "");
							s_hbzf.setText(s_pay + "");
							s_pay = 0;
						}
					}
				}
				else
				{
					// Mirrors the s_lcjb uncheck: the released amount goes to the balance first
					// and then to the s_lcjb source, with the same whole-number adjustment.
					float ihbye = Float.parseFloat(s_hbye.getText().toString());
					float syhbye = sub(s_ihb, ihbye);
					s_hbzf.setText("0");
					s_hbye.setText(s_ihb + "");
					s_pay = add(s_pay, syhbye);
					if (s_yeb.isChecked())
					{
						if (Float.parseFloat(s_dqye.getText().toString()) > s_pay)
						{
							s_dqye.setText(sub(Float.parseFloat(s_dqye.getText().toString()), s_pay) + "");
							s_yezf.setText(add(Float.parseFloat(s_yezf.getText().toString()), s_pay) + "");
							s_pay = 0;
						}
						else
						{
							s_pay = sub(s_pay, Float.parseFloat(s_dqye.getText().toString()));
							s_dqye.setText("0");
							s_yezf.setText(s_idqye + "");
							if (s_lcjb.isChecked())
							{
								if (Float.parseFloat(s_lcjye.getText().toString()) < s_pay)
								{
									s_pay = sub(s_pay, Float.parseFloat(s_lcjye.getText().toString()));
									s_lcjye.setText("0");
									s_lcjdk.setText(s_ilcj + "");
								}
								else
								{
									if ((Float.parseFloat(s_yezf.getText().toString())) % 1 == 0)
									{
										s_lcjye.setText(sub(Float.parseFloat(s_lcjye.getText().toString()), s_pay) + "");
										s_lcjdk.setText(add(Float.parseFloat(s_lcjdk.getText().toString()), s_pay) + "");
										s_pay = 0;
									}
									else
									{
										s_lcjye.setText(sub(Float.parseFloat(s_lcjye.getText().toString()),
												(float) Math.ceil(s_pay)) + "");
										s_lcjdk.setText(add(Float.parseFloat(s_lcjdk.getText().toString()),
												(float) Math.ceil(s_pay)) + "");
										s_yezf.setText(Math.floor(Float.parseFloat(s_yezf.getText().toString())) + "");
										s_dqye.setText(sub(s_idqye, (float) Math.floor(Float.parseFloat(s_yezf
												.getText().toString()))) + "");
										s_pay = 0;
									}
								}
							}
						}
					}
					else
					{
						if (s_lcjb.isChecked())
						{
							if (Float.parseFloat(s_lcjye.getText().toString()) < s_pay)
							{
								s_pay = sub(s_pay, Float.parseFloat(s_lcjye.getText().toString()));
								s_lcjye.setText("0");
								s_lcjdk.setText(s_ilcj + "");
							}
							else
							{
								s_lcjye.setText(sub(Float.parseFloat(s_lcjye.getText().toString()), s_pay) + "");
								s_lcjdk.setText(add(Float.parseFloat(s_lcjdk.getText().toString()), s_pay) + "");
								s_pay = 0;
							}
						}
					}
				}
				s_pay_money.setText(s_pay + "");
				ck();
				break;
		}
	}
	
	/**
	 * The title text comes from the title extra. Back closes this screen and the right icon opens
	 * NewHelpActivity.
	 */
	private void initTitleView()
	{
		TitleView mTitleView = (TitleView) findViewById(R.id.titleview);
		mTitleView.setTitleName(s_title);
		mTitleView.setBack(new TitleView.ITitleView()
		{
			@Override
			public void onCallback()
			{
				SHDetailsActivity.this.finish();
			}
		}, R.drawable.xbmp_title_back);
		mTitleView.setTitleViewRight0(new TitleView.ITitleView()
		{
			@Override
			public void onCallback()
			{
				Intent myIntent = new Intent();
				myIntent.setClass(SHDetailsActivity.this,NewHelpActivity.class);
				startActivity(myIntent);
			}
		}, R.drawable.title_question);
	}
	
	/**
	 * Removes every character in the listed ASCII and full-width punctuation set, then trims.
	 * ASCII '.' and '-' are not in the set, so "1,234.50" becomes "1234.50" and the decimal point
	 * is kept.
	 */
	private String Number(String string)
	{
		String all_name = string;
		String reg = "[`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]"; // 定义要去掉的字符
		Pattern p = Pattern.compile(reg);
		Matcher m = p.matcher(all_name);
		string = m.replaceAll("").trim();
		return string;
	}
}
