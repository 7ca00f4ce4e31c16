/*
 * Confirms an investment purchase: it reads the amount and product details from the launching
 * intent, fetches the user's current funds from the server, and lets the user split the amount
 * across three checkbox-controlled sources. The field pay holds the amount still uncovered. Each
 * source's used and remaining amounts live only as text in paired TextViews, which onClick
 * re-reads and rewrites so the checked sources cover pay in a cascade. The buy button sends the
 * split to the server and hands the reply to a payment plugin activity; the broadcast it sends
 * back, caught in handlerReceiver, leads to MineInvestActivity. netRefreshUserInfo must succeed
 * before the split or the purchase can work, because it sets loginInfo and the source totals.
 */
package com.prinerel.goldserve;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinerel.AbInterface.AbYLActivity;
import com.prinerel.dialog.DoubleBtnDialog;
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
public class PurchaseDetailsActivity extends AbYLActivity implements
		OnClickListener {
	private Button buy_now;
	/**
	 * yezf, hbzf and lcjdk show what each of the three sources currently contributes, and dqye,
	 * hbye and lcjye show what is left in that source; onClick parses these texts back as floats,
	 * so they must always hold plain numbers.
	 */
	private TextView start_date, pay_money, buy_money, yezf, hbzf, lcjdk, dqye,
			hbye, lcjye, all_red_packet_money;
	private CheckBox yeb, lcjb, hbb;
	private LoginModel loginInfo;
	private String title, lcj, hb, kyye, id, type, buyShare;
	/**
	 * pay is the amount not yet covered by any checked source; it starts at the purchase amount
	 * and reaches 0 once the sources cover it, which ck uses to lock the unchecked boxes. idqye is
	 * the source total behind yeb and dqye.
	 */
	private float pay, idqye, money_all;
	/**
	 * ihb and ilcj are the whole-number totals behind hbb and lcjb, and moneypay is the purchase
	 * amount truncated to an int, used to cap ihb.
	 */
	private int ihb, ilcj, moneypay;
	private LinearLayout linear;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_invest);
		// initView must run before initData, since initData writes to the views and registers
		// listeners on them.
		initView();
		initData();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		this.yezf = (TextView) findViewById(R.id.balance_money);
		this.hbzf = (TextView) findViewById(R.id.red_packet);
		this.lcjdk = (TextView) findViewById(R.id.manage_money);
		this.dqye = (TextView) findViewById(R.id.now_balance);
		this.hbye = (TextView) findViewById(R.id.red_packet_money);
		this.lcjye = (TextView) findViewById(R.id.now_manage_money);
		this.pay_money = (TextView) findViewById(R.id.pay_money);
		this.yeb = (CheckBox) findViewById(R.id.now_balance_use);
		this.lcjb = (CheckBox) findViewById(R.id.now_manage_money_use);
		this.hbb = (CheckBox) findViewById(R.id.red_packet_use);
		this.all_red_packet_money = (TextView) findViewById(R.id.all_red_packet_money);
		this.start_date = (TextView) findViewById(R.id.start_date);
		this.buy_money = (TextView) findViewById(R.id.buy_money);
		this.buy_now = (Button) findViewById(R.id.buy_now);
	}

	/**
	 * Posts the stored mobile number to the RefreshUserInfo call; nothing happens on failure, so
	 * loginInfo stays null and a tap on the buy button retries this request.
	 */
	private void netRefreshUserInfo() {
		LoginModel mLoginModelLocal = MyApplication.getInstance()
				.getLoginInfo();
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", mLoginModelLocal.getMobile());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new NetAsyncTask(this, LoginData.class, new NetAsyncTask.AsyncThreadInter() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onExecuteOK(Object o) {
				// The fresh login model replaces both the app-wide copy and loginInfo, which
				// NetPurchaseDetails needs for the mobile number and the bank-card flag.
				LoginData loadmodelData = (LoginData) o;
				MyApplication.getInstance().setLoginInfo(
						loadmodelData.getTmodel());
				loginInfo = loadmodelData.getTmodel();
				kyye = loginInfo.getKyye();
				hb = loginInfo.getHb();
				lcj = loginInfo.getLcj();
				// Number strips punctuation such as thousands separators before parsing; hb and
				// lcj are parsed directly and truncated to whole numbers, so any fraction in them
				// is dropped.
				String kye = Number(kyye);
				idqye = Float.parseFloat(kye);
				ihb = (int) Float.parseFloat(hb);
				ilcj = (int) Float.parseFloat(lcj);
				// Starts from a fixed selection: only yeb is checked, matching the balance
				// deduction applied below.
				yeb.setChecked(true);
				hbb.setChecked(false);
				lcjb.setChecked(false);
				// Caps ihb at one hundredth of the purchase amount using integer division, e.g.
				// moneypay 2500 gives 25, so a total of 40 becomes 25; all_red_packet_money still
				// shows the uncapped total.
				if (moneypay / 100 < ihb) {
					ihb = moneypay / 100;
				}
				all_red_packet_money.setText(hb);
				dqye.setText(kyye);
				lcjye.setText(lcj);
				hbye.setText(ihb + "");
				// Applies the balance to pay: with pay 2500 and idqye 1000.5, pay becomes 1499.5,
				// yezf shows 1000.5 and dqye 0; with idqye 3000 instead, yezf shows 2500, dqye 500
				// and pay 0.
				if (pay > idqye) {
					pay = sub(pay, idqye);
					yezf.setText(idqye + "");
					dqye.setText("0");
				} else {
					yezf.setText(pay + "");
					float yue = sub(idqye, pay);
					dqye.setText(yue + "");
					pay = 0;
				}
				pay_money.setText(pay + "");
				// ck runs after pay is updated so the clickability of the boxes matches the new
				// remainder.
				ck();
			}

			@Override
			public void onExecuteFail(String errorInfo) {

			}

		}, json.toString()).execute("RefreshUserInfo");
	}

	/**
	 * 数据初始化
	 */
	private void initData() {
		Intent intent = getIntent();
		Bundle mBundle = intent.getExtras();
		// Extras are read without null checks, so the launching intent must supply buyshare as a
		// number; the other strings only feed the title, the time label and the request.
		buyShare = mBundle.getString("buyshare");
		title = mBundle.getString("title");
		id = mBundle.getString("id");
		type = mBundle.getString("type");
		initTitleView();
		// Maps the incoming type for the request: "1" becomes "2" and every other value, including
		// null, becomes "1".
		if ("1".equals(type)) {
			type = "2";
		} else {
			type = "1";
		}
		String time = mBundle.getString("time");
		buy_money.setText(buyShare);
		start_date.setText(time);
		// pay starts at the full purchase amount; netRefreshUserInfo later subtracts the balance
		// from it asynchronously.
		pay = Float.parseFloat(buyShare);
		moneypay = (int) pay;
		this.hbb.setOnClickListener(this);
		this.lcjb.setOnClickListener(this);
		this.yeb.setOnClickListener(this);

		netRefreshUserInfo();

		/* listener */
		this.buy_now.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NetPurchaseDetails();
			}
		});
	}

	@Override
	protected void onStart() {
		// ck is re-run on each lifecycle step so the box clickability follows the current pay
		// value.
		super.onStart();
		ck();
	}

	@Override
	protected void onResume() {
		super.onResume();
		ck();
	}

	@Override
	protected void onPause() {
		super.onPause();
		ck();
	}

	/**
	 * 立即购买按钮，并跳转支付页
	 */
	public void NetPurchaseDetails() {
		// Without user data the purchase cannot be built, so it fetches the data and returns; the
		// user has to tap again after the refresh lands.
		if (loginInfo == null) {
			netRefreshUserInfo();
			return;
		}
		final String mobile = loginInfo.getMobile();
		// A value of "0" from getIsbk leads to a two-button dialog whose positive button opens
		// NewAddBankCardActivity; no request is sent on this path.
		if (loginInfo.getIsbk().equals("0")) {
			final DoubleBtnDialog btnDialog = new DoubleBtnDialog(this);
			btnDialog.setText("绑定银行卡", "请进行绑卡支付");
			btnDialog.setPositiveButton("是", new OnClickListener() {

				@Override
				public void onClick(View v) {
					btnDialog.dismiss();
					Intent intent = new Intent();
					intent.setClass(PurchaseDetailsActivity.this,
							NewAddBankCardActivity.class);
					startActivity(intent);
				}
			});
			btnDialog.setNegativeButton("否", new OnClickListener() {

				@Override
				public void onClick(View v) {
					btnDialog.dismiss();
				}
			});
		} else {
			JSONObject json = Utils.getJson();
			try {
				json.put("mobile", mobile);
				json.put("type", type);
				json.put("id", id);
				// buyShare must be an integer string here, since Integer.parseInt rejects
				// decimals; e.g. "2500" is sent as "25".
				json.put(
						"buyshare",
						(Integer.parseInt(buyShare) / 100)
								+ "");
				// The amounts are read back from the contribution labels and truncated to ints, so
				// a label of 1000.5 is sent as 1000.
				json.put("money",
						(int) Float.parseFloat(yezf.getText().toString()));
				json.put("redenvelope",
						(int) Float.parseFloat(hbzf.getText().toString()));
				json.put("financialcurrency",
						(int) (Float.parseFloat(lcjdk.getText().toString()))
								+ "");
			} catch (JSONException e) {

				e.printStackTrace();
			}
			new YLNetAsyncTask(this, YLJSONData.class, new YLNetAsyncTask.AsyncThreadInter() {

				@Override
				public void onPreExecute() {

				}

				@Override
				public void onExecuteOK(Object o) {
					// The server reply string is handed unchanged to the payment plugin activity,
					// together with the broadcast action it should answer with, which
					// handlerReceiver listens for.
					String yeePayMessage = (String) o;
					Intent intent = new Intent(PurchaseDetailsActivity.this,
							BrinetecPluginLoadingActivity.class);
					intent.putExtra("upPay.Req", yeePayMessage);
					intent.putExtra("Broadcast", "com.merchant.demo.broadcast");
					intent.putExtra("Environment", "01");
					startActivity(intent);
				}

				@Override
				public void onExecuteFail(String errorInfo, BaseData basedata) {
					// A failure callback whose message is the purchase-succeeded text is still
					// treated as a completed purchase and opens MineInvestActivity.
					if (basedata.getMessage().equals("购买成功")) {
						startActivity(new Intent(
								PurchaseDetailsActivity.this,
								MineInvestActivity.class));
						PurchaseDetailsActivity.this.finish();
					}
				}
			}, json.toString()).execute("PayTrustPledge");

		}
	}

	/**
	 * 待付金额为0时，禁止点击未勾选的扣款方式
	 */
	private void ck() {
		// Once pay is 0, unchecked boxes become unclickable so no extra source can be added, while
		// checked ones stay clickable so they can be released; any remaining amount re-enables all
		// three.
		if (pay == 0) {
			if (!yeb.isChecked()) {
				yeb.setClickable(false);
			}
			if (!lcjb.isChecked()) {
				lcjb.setClickable(false);
			}
			if (!hbb.isChecked()) {
				hbb.setClickable(false);
			}
		} else {
			yeb.setClickable(true);
			lcjb.setClickable(true);
			hbb.setClickable(true);
		}
	}

	/**
	 * 
	 * 提供（相对）精确的加法运算
	 * 
	 * @param v1
	 *            被加数
	 * @param v2
	 *            加数
	 * @return 两个参数的和
	 */
	public float add(float v1, float v2) {
		// Going through Float.toString makes BigDecimal work on the short decimal text, e.g. 100.5
		// and 30.2, rather than the exact binary values; the result is still rounded back to
		// float.
		BigDecimal b1 = new BigDecimal(Float.toString(v1));
		BigDecimal b2 = new BigDecimal(Float.toString(v2));
		return b1.add(b2).floatValue();
	}

	/**
	 * 
	 * 提供（相对）精确的减法运算
	 * 
	 * @param v1
	 *            被减数
	 * @param v2
	 *            减数
	 * @return 两个参数的差
	 */
	public float sub(float v1, float v2) {
		// Every deduction in this class goes through here, with the same decimal-text conversion
		// as add.
		BigDecimal b1 = new BigDecimal(Float.toString(v1));
		BigDecimal b2 = new BigDecimal(Float.toString(v2));
		return b1.subtract(b2).floatValue();
	}

	/**
	 * 点击支付切换扣款方式
	 */
	@Override
	public void onClick(View v) {
		// By the time this runs the CheckBox has already toggled, so isChecked gives the new
		// state.
		switch (v.getId()) {
		case R.id.now_balance_use:// 余额
			if (this.yeb.isChecked() == true) {
				// Checking yeb applies the balance the same way netRefreshUserInfo does.
				if (this.pay > idqye) {
					this.pay = sub(pay, idqye);
					this.yezf.setText(idqye + "");
					this.dqye.setText("0");
				} else {
					this.yezf.setText(pay + "");
					float yue = sub(idqye, pay);
					this.dqye.setText(yue + "");
					pay = 0;
				}
			} else {
				// Unchecking yeb returns what it had covered: the used amount is idqye minus the
				// shown remainder, e.g. idqye 1000 with dqye 0 gives 1000 back to pay; then lcjb
				// and hbb, in that order, absorb as much of the new pay as their remaining labels
				// allow.
				String adqye = this.dqye.getText().toString();
				float iadpye = Float.parseFloat(adqye);
				float sydqye = sub(idqye, iadpye);
				this.dqye.setText(idqye + "");
				this.yezf.setText("0");
				pay = add(pay, sydqye);
				if (lcjb.isChecked() == true) {
					// If lcjye exceeds pay, only pay moves from lcjye to lcjdk; otherwise all of
					// it is used, lcjdk is set to the full ilcj and the rest falls through to hbb.
					if (Float.parseFloat(this.lcjye.getText().toString()) > pay) {
						String q = sub(
								Float.parseFloat(this.lcjye.getText()
										.toString()), pay) + "";
						this.lcjye.setText(q);
						String w = add(
								Float.parseFloat(this.lcjdk.getText()
										.toString()), pay) + "";
						this.lcjdk.setText(w);
						pay = 0;
					} else {
						pay = sub(pay,
								Float.parseFloat(this.lcjye.getText().toString()));
						this.lcjye.setText("0");
						this.lcjdk.setText(ilcj + "");
						if (hbb.isChecked() == true) {
							if (Float.parseFloat(this.hbye.getText().toString()) > pay) {
								float e = sub(Float.parseFloat(this.hbye
										.getText().toString()), pay);
								this.hbye.setText(e + "");
								float m = add(
										Float.parseFloat(this.hbzf.getText()
												.toString()), pay);
								this.hbzf.setText(m + "");
								pay = 0;
							} else {
								pay = sub(pay, Float.parseFloat(this.hbye
										.getText().toString()));
								this.hbye.setText("0");
								this.hbzf.setText(ihb + "");
							}
						}
					}
				} else {
					if (hbb.isChecked() == true) {
						if (Float.parseFloat(this.hbye.getText().toString()) > pay) {
							String t = sub(
									Float.parseFloat(this.hbye.getText()
											.toString()), pay) + "";
							this.hbye.setText(t);
							float yy = add(
									Float.parseFloat(this.hbzf.getText()
											.toString()), pay);
							this.hbzf.setText(yy + "");
							pay = 0;
						} else {
							pay = sub(pay,
									Float.parseFloat(this.hbye.getText()
											.toString()));
							this.hbye.setText("0");
							this.hbzf.setText(ihb + "");
						}
					}
				}
			}
			this.pay_money.setText(pay + "");
			ck();
			break;
		case R.id.now_manage_money_use:// 理财金
			// Checking lcjb takes the whole ilcj when pay is larger; otherwise it covers the rest
			// of pay.
			if (this.lcjb.isChecked() == true) {
				if (pay > ilcj) {
					pay = sub(pay, ilcj);
					this.lcjye.setText("0");
					this.lcjdk.setText(ilcj + "");
				} else {
					if (yeb.isChecked() == true) {
						// When the balance contribution has a fraction, that fraction moves back
						// to the balance so lcjdk gets a whole number: yezf 1000.5, idqye 1000.5,
						// pay 1499.5 and ilcj 2000 give lcjdk 1500.0, lcjye 500, yezf 1000.0 and
						// dqye 0.5.
						if (Float.parseFloat(this.yezf.getText().toString()) % 1 == 0) {
							String iop = sub(ilcj, pay) + "";
							this.lcjye.setText(iop);
							this.lcjdk.setText(pay + "");
							pay = 0;
						} else {
							String qw = sub(ilcj, (float) Math.ceil(pay)) + "";
							this.lcjye.setText(qw);
							this.lcjdk.setText(Math.ceil(pay) + "");
							this.yezf.setText(Math.floor(Float
									.parseFloat(this.yezf.getText().toString())) + "");
							float k = sub(
									idqye,
									(float) Math.floor(Float.parseFloat(this.yezf.getText().toString())));
							dqye.setText(k + "");
							pay = 0;
						}
					} else {
						String iop = sub(ilcj, pay) + "";
						this.lcjye.setText(iop);
						this.lcjdk.setText(pay + "");
						pay = 0;
					}
				}
			} else {
				// Unchecking lcjb gives back ilcj minus the shown remainder and restores both
				// labels, then lets yeb cover the new pay first and hbb after it.
				float ilcjye = Float.parseFloat(this.lcjye.getText().toString());
				float sylcjye = sub(ilcj, ilcjye);
				this.lcjdk.setText("0");
				this.lcjye.setText(ilcj + "");
				pay = add(pay, sylcjye);
				if (yeb.isChecked() == true) {
					if (Float.parseFloat(this.dqye.getText().toString()) > pay) {
						String big = sub(
								Float.parseFloat(this.dqye.getText().toString()),
								pay)
								+ "";
						this.dqye.setText(big);
						String big1 = add(
								Float.parseFloat(this.yezf.getText().toString()),
								pay)
								+ "";
						this.yezf.setText(big1);
						pay = 0;
					} else {
						String big2 = sub(pay,
								Float.parseFloat(this.dqye.getText().toString()))
								+ "";
						pay = Float.parseFloat(big2);
						this.dqye.setText("0");
						this.yezf.setText(idqye + "");
						if (hbb.isChecked() == true) {
							// hbb either gives all of hbye when it is smaller than pay, or covers
							// pay with the same whole-number rounding against yezf used when
							// checking lcjb.
							if (Float.parseFloat(this.hbye.getText().toString()) < pay) {
								String ds = sub(pay, Float.parseFloat(this.hbye
										.getText().toString()))
										+ "";
								pay = Float.parseFloat(ds);
								this.hbye.setText("0");
								this.hbzf.setText(ihb + "");
							} else {
								if (Float.parseFloat(this.yezf.getText()
										.toString()) % 1 == 0) {
									String uui = sub(
											Float.parseFloat(this.hbye.getText()
													.toString()), pay)
											+ "";
									this.hbye.setText(uui);
									String sl = add(
											Float.parseFloat(this.hbzf.getText()
													.toString()), pay)
											+ "";
									this.hbzf.setText(sl);
									pay = 0;
								} else {
									String n = sub(
											Float.parseFloat(this.hbye.getText()
													.toString()),
											(float) Math.ceil(pay))
											+ "";
									this.hbye.setText(n);
									String c = add(
											Float.parseFloat(this.hbzf.getText()
													.toString()),
											(float) Math.ceil(pay))
											+ "";
									this.hbzf.setText(c);
									this.yezf.setText(Math.floor(Float
											.parseFloat(this.yezf.getText()
													.toString())) + "");
									float k = sub(
											idqye,
											(float) Math.floor(Float.parseFloat(this.yezf.getText().toString())));
									dqye.setText(k + "");
									pay = 0;
								}

							}
						}
					}
				} else {
					if (hbb.isChecked() == true) {
						if (Float.parseFloat(this.hbye.getText().toString()) < pay) {
							String hy = sub(pay, Float.parseFloat(this.hbye
									.getText().toString()))
									+ "";
							pay = Float.parseFloat(hy);
							this.hbye.setText("0");
							this.hbzf.setText(ihb + "");
						} else {
							String hu = sub(
									Float.parseFloat(this.hbye.getText()
											.toString()), pay)
									+ "";
							this.hbye.setText(hu);
							String aj = add(
									Float.parseFloat(this.hbzf.getText()
											.toString()), pay)
									+ "";
							this.hbzf.setText(aj);
							pay = 0;
						}
					}
				}

			}
			this.pay_money.setText(pay + "");
			ck();
			break;
		case R.id.red_packet_use:// 红包
			// Mirrors the lcjb case with the two roles swapped: checking takes all of ihb or the
			// rest of pay, and unchecking gives back what was used and lets yeb, then lcjb, absorb
			// it.
			if (this.hbb.isChecked() == true) {
				if (pay > ihb) {
					pay = sub(pay, ihb);
					this.hbye.setText("0");
					this.hbzf.setText(ihb + "");
				} else {
					if (yeb.isChecked() == true) {
						if (Float.parseFloat(this.yezf.getText().toString()) % 1 == 0) {
							String ls = ihb - pay + "";
							this.hbye.setText(ls);
							this.hbzf.setText(pay + "");
							pay = 0;
						} else {
							String fk = sub(ihb, (float) Math.ceil(pay)) + "";
							this.hbye.setText(fk);
							this.hbzf.setText(Math.ceil(pay) + "");
							this.yezf.setText(Math.floor(Float
									.parseFloat(this.yezf.getText().toString())) + "");
							float k = sub(
									idqye,
									(float) Math.floor(Float.parseFloat(this.yezf.getText().toString())));
							dqye.setText(k + "");
							pay = 0;
						}
					} else {
						String ls = sub(ihb, pay) + "";
						this.hbye.setText(ls);
						this.hbzf.setText(pay + "");
						pay = 0;
					}
				}
			} else {
				float ihbye = Float.parseFloat(this.hbye.getText().toString());
				float syhbye = sub(ihb, ihbye);
				this.hbzf.setText("0");
				this.hbye.setText(ihb + "");
				pay = add(pay, syhbye);
				if (yeb.isChecked() == true) {
					if (Float.parseFloat(this.dqye.getText().toString()) > pay) {
						String big = sub(
								Float.parseFloat(this.dqye.getText().toString()),
								pay)
								+ "";
						this.dqye.setText(big);
						String big1 = add(
								Float.parseFloat(this.yezf.getText().toString()),
								pay)
								+ "";
						this.yezf.setText(big1);
						pay = 0;
					} else {
						String big2 = sub(pay,
								Float.parseFloat(this.dqye.getText().toString()))
								+ "";
						pay = Float.parseFloat(big2);
						this.dqye.setText("0");
						this.yezf.setText(idqye + "");
						// Once the balance is exhausted, lcjb covers what is left, rounding its
						// share up to a whole number and moving the balance's fraction back when
						// yezf is not whole.
						if (lcjb.isChecked() == true) {
							if (Float.parseFloat(this.lcjye.getText().toString()) < pay) {
								String ds = sub(pay, Float.parseFloat(this.lcjye
										.getText().toString()))
										+ "";
								pay = Float.parseFloat(ds);
								this.lcjye.setText("0");
								this.lcjdk.setText(ilcj + "");
							} else {
								if (Float.parseFloat(this.yezf.getText()
										.toString()) % 1 == 0) {
									String uui = sub(
											Float.parseFloat(this.lcjye.getText()
													.toString()), pay)
											+ "";
									this.lcjye.setText(uui);
									String sl = add(
											Float.parseFloat(this.lcjdk.getText()
													.toString()), pay)
											+ "";
									this.lcjdk.setText(sl);
									pay = 0;
								} else {
									String n = sub(
											Float.parseFloat(this.lcjye
													.getText().toString()),
											(float) Math.ceil(pay))
											+ "";
									this.lcjye.setText(n);
									String c = add(
											Float.parseFloat(this.lcjdk
													.getText().toString()),
											(float) Math.ceil(pay))
											+ "";
									this.lcjdk.setText(c);
									this.yezf.setText(Math.floor(Float
											.parseFloat(this.yezf.getText()
													.toString())) + "");
									float k = sub(
											idqye,
											(float) Math.floor(Float.parseFloat(this.yezf.getText().toString())));
									dqye.setText(k + "");
									pay = 0;
								}

							}
						}
					}
				} else {
					if (lcjb.isChecked() == true) {
						if (Float.parseFloat(this.lcjye.getText().toString()) < pay) {
							String hy = sub(pay, Float.parseFloat(this.lcjye
									.getText().toString()))
									+ "";
							pay = Float.parseFloat(hy);
							this.lcjye.setText("0");
							this.lcjdk.setText(ilcj + "");
						} else {
							String hu = sub(
									Float.parseFloat(this.lcjye.getText()
											.toString()), pay)
									+ "";
							this.lcjye.setText(hu);
							String aj = add(
									Float.parseFloat(this.lcjdk.getText()
											.toString()), pay)
									+ "";
							this.lcjdk.setText(aj);
							pay = 0;
						}
					}
				}
			}
			// Each branch ends by showing the new pay and refreshing box clickability.
			this.pay_money.setText(pay + "");
			ck();
			break;
		}
	}

	/**
	 * 
	 * 标题
	 * 
	 * **/
	private void initTitleView() {
		// The back icon finishes this screen and the right-hand icon opens NewHelpActivity.
		TitleView mTitleView = (TitleView) findViewById(R.id.titleview);
		mTitleView.setTitleName(title);
		mTitleView.setBack(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				PurchaseDetailsActivity.this.finish();
			}

		}, R.drawable.xbmp_title_back);

		mTitleView.setTitleViewRight0(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				startActivity(new Intent(PurchaseDetailsActivity.this,
						NewHelpActivity.class));
			}

		}, R.drawable.title_question);
	}

	/**
	 * 处理获得的金额（只需要数字）
	 * */
	private String Number(String num) {
		// 要验证的字符串
		String str = num;
		// 正则表达式规则
		String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
		// 编译正则表达式
		Pattern pattern = Pattern.compile(regEx);
		// Removes each ASCII and full-width punctuation character in the class; dot and minus are
		// not in it, so "1,234.50" becomes "1234.50", and surrounding whitespace is trimmed.
		Matcher matcher = pattern.matcher(str);
		// 去掉匹配到的符号
		str = matcher.replaceAll("").trim();
		return str;
	}

	@Override
	public void handlerReceiver(String action) {
		// Only the action passed to the payment plugin is handled; MineInvestActivity opens with
		// FLAG_ACTIVITY_CLEAR_TOP, so if it is already in the task the screens above it are
		// cleared, and this screen then closes.
		if ("com.merchant.demo.broadcast".equals(action)) {
			Intent intent = new Intent(this, MineInvestActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	}
}
