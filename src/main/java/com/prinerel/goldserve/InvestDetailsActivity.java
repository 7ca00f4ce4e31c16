/*
 * Shows one investment product fetched by its id, keeps a live earnings estimate for the amount
 * typed, and sends a purchase through checks to a payment screen. onCreate reads the intent
 * extras, binds the widgets, sets the tab state and the purchase-record header, then requests the
 * product. The success callback fills the views and only then attaches the amount listeners and
 * the buy button, because both read productDetail. A buy click validates the user and the amount,
 * calls netBuyBefor, then netRefreshUserInfo, which opens the balance or red-packet payment
 * screen. productDetail, zsyje, RedTax, nMinimumorder, time, name and the amount field's text are
 * shared across these steps.
 */
package com.prinerel.goldserve;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.prinerel.adapter.TradingRecordAdapter;
import com.prinerel.dialog.DoubleBtnDialog;
import com.prinerel.dialog.LucencyTextDialog;
import com.prinerel.dialog.SingBtnDialog;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.LoginData;
import com.prinerel.model.LoginModel;
import com.prinerel.model.ReProductBeforeBuy;
import com.prinerel.model.ReProductDetail;
import com.prinerel.model.RedPayData;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;
import com.umeng.analytics.MobclickAgent;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestDetailsActivity extends FragmentActivity {
	private TextView datils_number_rate;// 投资标预期收益率
	private TextView details_number_date;// 投资标标的期限
	private ProgressBar details_investment_progress;// 投资标进度条
	private TextView investment_details_progress_text;// 投资标进度条的%
	private EditText invest_details_editText;// 投资金额edit
	private TextView ivest_details_earnings;// 预期收益
	private Button now_Buy_invest;// 立刻购买
	private LoginModel loginModel;
	private String URL;// h5网页的路径
	private String Typas;
	private TextView new_syje;// 剩余金额
	private String RedTax;// 满标奖励
	private WebView details_fksm;// h5网页的风控
	private WebView details_cpxq;// h5网页的产品详情
	private TextView details_number_name;// 投资标的名字
	private TextView product_money;
	private TextView product_earnings;
	private TextView product_date;
	private TextView product_type;
	private TextView product_start;
	private RadioButton radioBtn1, radioBtn2, radioBtn3;
	private RadioGroup radioGroup;
	private LinearLayout invest_fksm_cpxq;// 风控和项目
	private LinearLayout invest_cpxq;// 产品详情
	private LinearLayout invest_gmjl_ll;// 购买记录
	private LinearLayout invest_fksm_ll;// 风控声明
	private TextView product_name;// 项目名字
	private TextView product_mark;// 项目下任解
	private TextView number_date;
	private View view;
	/**
	 * Remaining amount, computed as the server's SurplusAmount times 100 (a SurplusAmount of "50"
	 * gives 5000). It caps the typed amount when the field loses focus, and a value below 100
	 * makes the buy button report the product as sold out.
	 */
	private int zsyje;
	private LinearLayout all;
	private String financialId;
	private String nMinimumorder;// 最小投资
	private ListView invest_gmjl;// 购买记录
	/**
	 * Rows for the purchase-record list. Index 0 is always the header row added in initData, and
	 * the server records are appended after it.
	 */
	private ArrayList<ReProductDetail.ProductDetail.Transactionrecords> transactionrecords;
	/**
	 * Focus sink: the touch listeners and the buy button request focus here, which takes focus off
	 * the amount field and runs its focus-loss cap and rounding.
	 */
	private LinearLayout lla;
	private ScrollView sc;
	private String type;

	private String jzj;// 净本金
	private String jxt;// 加息券
	/**
	 * Interest start date taken from the product; it is forwarded to both payment screens.
	 */
	private String time;

	/**
	 * Stays null until the detail request succeeds, so everything that reads it is wired up only
	 * inside that success callback.
	 */
	public ReProductDetail productDetail;

	/**
	 * Underline bars under the three tabs; an alpha of 0 hides a bar and a non-zero alpha shows
	 * it.
	 */
	private View mLine1, mLine2, mLine3;
	/**
	 * Product title from the "Title" extra; shown as the heading and forwarded to the payment
	 * screens.
	 */
	String name;

	/**
	 * Expects the extras "Title" and "FinancialId". The views are bound before initData touches
	 * them, and the network request is issued last so its callback finds every field set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_investment_details);
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		name = (String) extras.get("Title");
		financialId = (String) extras.get("FinancialId");
		loginModel = MyApplication.getInstance().getLoginInfo();
		Typas = extras.getString("type");
		initView();
		initData();
		NetInvestDetails();
	}

	/**
	 * Re-reads the cached login on every start, so coming back from the login screen updates the
	 * value that netBuyBefor takes the mobile number from.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		loginModel = MyApplication.getInstance().getLoginInfo();
	}

	private void initView() {
		initTitleView();
		invest_gmjl_ll = (LinearLayout) findViewById(R.id.invest_gmjl_ll);
		invest_cpxq = (LinearLayout) findViewById(R.id.invest_cpxq);
		invest_fksm_ll = (LinearLayout) findViewById(R.id.invest_fksm_ll);
		invest_fksm_cpxq = (LinearLayout) findViewById(R.id.invest_fksm_cpxq);
		radioGroup = (RadioGroup) findViewById(R.id.invest_details_radiogroup);
		radioBtn1 = (RadioButton) findViewById(R.id.invest_details_radiobtn1);
		radioBtn2 = (RadioButton) findViewById(R.id.invest_details_radiobtn2);
		radioBtn3 = (RadioButton) findViewById(R.id.invest_details_radiobtn3);
		mLine1 = findViewById(R.id.details_radiobtn1line);
		mLine2 = findViewById(R.id.details_radiobtn2line);
		mLine3 = findViewById(R.id.details_radiobtn3line);
		details_number_name = (TextView) findViewById(R.id.details_number_name);
		datils_number_rate = (TextView) findViewById(R.id.datils_number_rate);
		ivest_details_earnings = (TextView) findViewById(R.id.ivest_details_earnings);
		details_number_date = (TextView) findViewById(R.id.details_number_date);
		number_date = (TextView) findViewById(R.id.number_date);
		investment_details_progress_text = (TextView) findViewById(R.id.investment_details_progress_text);
		details_investment_progress = (ProgressBar) findViewById(R.id.details_investment_progress);
		invest_details_editText = (EditText) findViewById(R.id.invest_details_editText);
		now_Buy_invest = (Button) findViewById(R.id.now_Buy_invest);
		lla = (LinearLayout) findViewById(R.id.lla);
		all = (LinearLayout) findViewById(R.id.all);
		new_syje = (TextView) findViewById(R.id.new_syje);
		details_fksm = (WebView) findViewById(R.id.details_fksm);
		details_cpxq = (WebView) findViewById(R.id.details_cpxq);

		product_name = (TextView) findViewById(R.id.product_name);
		product_mark = (TextView) findViewById(R.id.product_mark);
		product_money = (TextView) findViewById(R.id.product_money);
		product_earnings = (TextView) findViewById(R.id.product_earnings);
		product_date = (TextView) findViewById(R.id.product_date);
		product_type = (TextView) findViewById(R.id.product_type);
		product_start = (TextView) findViewById(R.id.product_start);

		/*
		 * 购买记录控件
		 */
		invest_gmjl = (ListView) findViewById(R.id.invest_gmjl);

		// Both web views get the same client, so a link tapped in either one opens in
		// WebViewActivity instead of navigating inside the page.
		details_fksm.setWebViewClient(new MyWebViewClient());// 风控
		details_cpxq.setWebViewClient(new MyWebViewClient());// 产品详情

	}

	/**
	 * Pause and resume are reported to both analytics agents so they can measure time on this
	 * page.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		StatService.onResume(this);
	}

	/**
	 * Starts on the first tab: only invest_fksm_cpxq is visible and the underlines for tabs two
	 * and three are hidden.
	 */
	private void initData() {
		mLine2.setAlpha(0);
		mLine3.setAlpha(0);
		invest_cpxq.setVisibility(View.GONE);
		invest_fksm_cpxq.setVisibility(View.VISIBLE);
		invest_gmjl_ll.setVisibility(View.GONE);
		invest_fksm_ll.setVisibility(View.GONE);

		details_number_name.setText(name);// 投资标的名称
		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Each tab shows exactly one panel and highlights its own underline: tab 1
						// shows invest_fksm_cpxq, tab 2 invest_fksm_ll and tab 3 invest_gmjl_ll.
						// invest_cpxq stays hidden in every branch.
						switch (checkedId) {
						case R.id.invest_details_radiobtn1:
							mLine1.setAlpha(100);
							invest_fksm_cpxq.setVisibility(View.VISIBLE);
							invest_cpxq.setVisibility(View.GONE);
							invest_gmjl_ll.setVisibility(View.GONE);
							invest_fksm_ll.setVisibility(View.GONE);
							mLine2.setAlpha(0);
							mLine3.setAlpha(0);
							break;
						case R.id.invest_details_radiobtn2:
							mLine2.setAlpha(100);
							mLine1.setAlpha(0);
							invest_fksm_cpxq.setVisibility(View.GONE);
							invest_cpxq.setVisibility(View.GONE);
							invest_gmjl_ll.setVisibility(View.GONE);
							invest_fksm_ll.setVisibility(View.VISIBLE);
							mLine3.setAlpha(0);
							break;

						case R.id.invest_details_radiobtn3:
							mLine3.setAlpha(100);
							invest_fksm_cpxq.setVisibility(View.GONE);
							invest_cpxq.setVisibility(View.GONE);
							invest_gmjl_ll.setVisibility(View.VISIBLE);
							invest_fksm_ll.setVisibility(View.GONE);
							mLine2.setAlpha(0);
							mLine1.setAlpha(0);
							break;
						}

					}
				});
		// The list is created once, with a header row for amount, time and buyer, so the adapter
		// draws column titles above the records appended later.
		transactionrecords = new ArrayList<ReProductDetail.ProductDetail.Transactionrecords>();
		transactionrecords
				.add(new ReProductDetail().new ProductDetail().new Transactionrecords(
						"金额（元）", "成交时间", "买家"));

	}

	/**
	 * The back icon finishes the activity and the right icon opens the help page.
	 */
	private void initTitleView() {
		TitleView mTitleView = (TitleView) findViewById(R.id.details_titleview);
		mTitleView.setTitleName("投资详情");
		mTitleView.setBack(new TitleView.ITitleView() {
			@Override
			public void onCallback() {
				finish();
			}
		}, R.drawable.xbmp_title_back);
		mTitleView.setTitleViewRight0(new TitleView.ITitleView() {
			@Override
			public void onCallback() {
				startActivity(new Intent(InvestDetailsActivity.this,
						NewHelpActivity.class));// 帮助页
			}
		}, R.drawable.title_question);
	}

	/**
	 * Back sets result code 0 on the launching intent (with an empty bundle merged in) and
	 * finishes. Returning true consumes the key; any other key gets the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bol = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {// 如果返回键按下
			Bundle bundle = new Bundle();
			setResult(0, getIntent().putExtras(bundle));
			finish();
			bol = true;
		} else {
			bol = super.onKeyDown(keyCode, event);
		}
		return bol;

	}

	/**
	 * 投资标的详情
	 */

	public void NetInvestDetails() {

		// Utils.getJson supplies the shared request fields and ProductId is added to them. The
		// "ReProductDetail" name passed to execute selects the call, and the reply is parsed into
		// ReProductDetail.
		JSONObject json = Utils.getJson();
		try {
			json.put("ProductId", financialId);
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		new NetAsyncTask(this, ReProductDetail.class,
				new NetAsyncTask.AsyncThreadInter() {

					@Override
					public void onPreExecute() {

					}

					@SuppressLint("ResourceAsColor")
					@Override
					public void onExecuteOK(Object objModel) {

						productDetail = (ReProductDetail) objModel;

						ReProductDetail.ProductDetail tmodel = productDetail.getTmodel();

						datils_number_rate.setText(tmodel.getProductRate());// 预期收益率
						details_number_date
								.setText(tmodel.getProductDeadline());// 标的期限
						// The bar's maximum is the total and its progress is the sold part, total
						// minus surplus. A total of 1000 with 250 left fills 750 of 1000.
						details_investment_progress.setMax(Integer
								.parseInt(tmodel.getTotalNumber()));// 设置进度条的总长度
						details_investment_progress.setProgress(Integer
								.parseInt(tmodel.getTotalNumber())
								- Integer.parseInt(tmodel.getSurplusAmount()));// 已售出的进度条长度
						investment_details_progress_text.setText(tmodel
								.getOrderInvestmentProgerss() + "%");
						String pro = tmodel.getOrderInvestmentProgerss();
						// At a progress of 50 or more the percentage text turns white; below that
						// the layout's color is kept.
						if (Float.parseFloat(pro) >= 50) {
							investment_details_progress_text
									.setTextColor(getResources().getColor(
											R.color.white_ffffff));
						}
						zsyje = Integer.parseInt(tmodel
								.getSurplusAmount()) * 100;
						RedTax = tmodel.getRedTax();
						nMinimumorder = tmodel.getMinimumorder();
						invest_details_editText.setHint(nMinimumorder + "元起投");

						new_syje.setText(zsyje + "");// 剩余金额
						product_name.setText(tmodel.getTitle());// 产品名称
						product_mark.setText(tmodel.getProductelement()
								.getUnderName());// 产品标记
						URL = tmodel.getProductelement().getRiskUrl();// 风控网页
						// When a login was cached at this point, "&isLogin=1" is appended to the
						// risk page URL; otherwise the URL is loaded unchanged.
						if (loginModel != null) {
							details_fksm.loadUrl(URL + "&isLogin=1");
						} else {
							details_fksm.loadUrl(URL);
						}

						details_cpxq.loadUrl(tmodel.getProductelement()
								.getDescUrl());// 产品详情网页
						// 产品详情
						product_earnings.setText(tmodel.getProductRate() + "%");
						product_date.setText(tmodel.getProductDeadline() + "天");
						product_start.setText(tmodel.getInterestTime());// 起息日期
						time = tmodel.getInterestTime();

						// 购买记录
						ArrayList<ReProductDetail.ProductDetail.Transactionrecords> trecords = productDetail
								.getTmodel().getTransactionrecords();
						// When the reply has no records, no adapter is set and the list shows
						// nothing, not even the header row.
						if (trecords != null) {
							transactionrecords.addAll(trecords);

							TradingRecordAdapter adapter = new TradingRecordAdapter(
									transactionrecords,
									InvestDetailsActivity.this);
							invest_gmjl.setAdapter(adapter);

							Utils.setListViewHeightBasedOnChildren2(invest_gmjl);
						}

						// Wired here and not in onCreate because the estimate and the buy checks
						// read productDetail, which is only set now.
						mEditText();
						beforeBuy();
					}

					// On failure the views keep their defaults and the buy button never gets a
					// click listener.
					@Override
					public void onExecuteFail(String error_code) {

					}
				}, json.toString()).execute("ReProductDetail");
	}

	/**
	 * Attaches three behaviours to the amount field: a live estimate while typing, focus removal
	 * when the surrounding containers are touched, and a cap-and-round step when focus leaves the
	 * field.
	 */
	public void mEditText() {

		invest_details_editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Live estimate is amount × rate / 36500 × days, rounded down to 2 decimals. 10000
				// at 8% for 90 days gives 197.26. When the field is empty
				// the estimate is reset to "0" instead.
				if (s.length() > 0) {
					DecimalFormat df = new DecimalFormat("0.00");
					df.setRoundingMode(RoundingMode.DOWN);
					String p = df.format((Float.parseFloat(s.toString())
							* Float.parseFloat(productDetail.getTmodel()
									.getProductRate()) / 36500)
							* Integer.parseInt((productDetail.getTmodel()
									.getProductDeadline())));
					ivest_details_earnings.setText(p);
				} else {
					ivest_details_earnings.setText("0");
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

		// Returning false lets the touch carry on to children and scrolling; moving focus to lla
		// triggers the amount field's focus-loss handling.
		all.setOnTouchListener(new View.OnTouchListener() {  

			@Override  
			public boolean onTouch(View v, MotionEvent event) {
				lla.setFocusable(true);
				lla.setFocusableInTouchMode(true);
				lla.requestFocus();
				return false;
			}
		});
		invest_fksm_ll.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				lla.setFocusable(true);
				lla.setFocusableInTouchMode(true);
				lla.requestFocus();
				return false;
			}
		});

		invest_gmjl_ll.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				lla.setFocusable(true);
				lla.setFocusableInTouchMode(true);
				lla.requestFocus();
				return false;
			}
		});

		invest_cpxq.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				lla.setFocusable(true);
				lla.setFocusableInTouchMode(true);
				lla.requestFocus();
				return false;
			}
		});
		invest_details_editText
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						// On losing focus the keyboard is hidden, and a non-empty amount is either
						// capped at zsyje or rounded down to a multiple of 100. In both cases
						// setText fires the text watcher first, and the explicit estimate written
						// after it is the one that stays.
						if (!hasFocus) {
							InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(
									invest_details_editText.getWindowToken(), 0);
							String edit_invest = invest_details_editText
									.getText().toString();
							if (!TextUtils.isEmpty(edit_invest)) {// 判断是否合法
								int parseInt = Integer.parseInt(edit_invest);
								// With zsyje 5000, typing 6000 shows the toast, puts 5000 in the
								// field and bases the estimate on 5000.
								if (parseInt > zsyje) {
									Toast.makeText(
											InvestDetailsActivity.this,
											"输入金额不能大于剩余金额" + zsyje, Toast.LENGTH_SHORT)
											.show();
									invest_details_editText.setText(zsyje + "");
									DecimalFormat df = new DecimalFormat(
											"0.00");
									df.setRoundingMode(RoundingMode.DOWN);
									String p = df
											.format(zsyje
													* Float.parseFloat(productDetail
															.getTmodel()
															.getProductRate())
													/ 36500
													* Integer
															.parseInt(productDetail
																	.getTmodel()
																	.getProductDeadline()));
									// 设置可得收益
									ivest_details_earnings.setText(p);

								} else {

									// Integer division drops the last two digits and appends "00".
									// 1234 gives 12, then "1200", so the field becomes 1200 and
									// the estimate uses 1200. An input of 50 gives "000", so the
									// field becomes 0.
									DecimalFormat df = new DecimalFormat(
											"0.00");
									df.setRoundingMode(RoundingMode.DOWN);
									String p = df
											.format(Float
													.parseFloat(parseInt / 100
															+ "00")
													* Float.parseFloat(productDetail
															.getTmodel()
															.getProductRate())
													/ 36500
													* Integer
															.parseInt(productDetail
																	.getTmodel()
																	.getProductDeadline()));
									// 设置输入的金额的正整数界面
									invest_details_editText
											.setText(((parseInt / 100) * 100)
													+ "");
									// 设置可得收益
									ivest_details_earnings.setText(p);

								}
							}
						}
					}
				});
	}

	/**
	 * 购买接口
	 */

	public void netBuyBefor() {
		// The mobile number comes from the loginModel field, which onCreate and onStart keep
		// current.
		String mobile = loginModel.getMobile();

		ReProductDetail.ProductDetail tmodel = productDetail.getTmodel();
		String proId = tmodel.getProId();
		String BuyShare = invest_details_editText.getText().toString();// 投资的金额
		int parseInt = Integer.parseInt(BuyShare);
		JSONObject json = Utils.getJson();// 获取公共部分的json数据
		try {
			json.put("mobile", mobile);
			json.put("ProductId", proId);
			// The amount is sent in units of 100, so 1200 in the field sends BuyShare 12.
			json.put("BuyShare", parseInt / 100);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new NetAsyncTask(this, ReProductBeforeBuy.class,
				new NetAsyncTask.AsyncThreadInter() {

					@Override
					public void onPreExecute() {
					}

					@Override
					public void onExecuteOK(Object objModel) {
						ReProductBeforeBuy beforeBuy = (ReProductBeforeBuy) objModel;

						// A state of "1" means the pre-purchase check passed, and the user data is
						// refreshed before the payment screen is chosen. A message of "2" builds a
						// dialog whose button opens AuthenticationActivity; any other message is
						// shown as a toast.
						if (beforeBuy.getState().equals("1")) {
							netRefreshUserInfo();
						} else {
							if (beforeBuy.getMessage().equals("2")) {
								SingBtnDialog singDialog = new SingBtnDialog(
										InvestDetailsActivity.this);
								singDialog
										.setPositiveButton(new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												startActivity(new Intent(InvestDetailsActivity.this, AuthenticationActivity.class));
												finish();
											}
										});
							} else {
								Toast.makeText(InvestDetailsActivity.this,
										beforeBuy.getMessage(), Toast.LENGTH_SHORT).show();

							}
						}

					}

					@Override
					public void onExecuteFail(String error_code) {
					}
				}, json.toString()).execute("ReProductBeforeBuy");
	}

	/**
	 * 刷新用户信息
	 */
	private void netRefreshUserInfo() {
		// Fetches the latest account data and stores it app-wide, then uses the new balance and
		// red-packet amount to pick the payment screen.
		LoginModel loginInfo = MyApplication.getInstance().getLoginInfo();

		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", loginInfo.getMobile());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		new NetAsyncTask(this, LoginData.class, new NetAsyncTask.AsyncThreadInter() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onExecuteOK(Object objModel) {
				LoginData loginData = (LoginData) objModel;

				LoginModel loginModelNew = loginData.getTmodel();
				MyApplication.getInstance().setLoginInfo(loginModelNew);// 再把最近的账户金额保存到本地

				// 如果红包金额不为0，则跳转到红包支付界面
				String redPacketAmount = loginModelNew.getHb();
				// The red-packet amount is parsed before the branch, so it must parse as a number
				// even when RedTax is zero.
				double parseDouble = Double.parseDouble(redPacketAmount);
				// With a zero RedTax, or a zero red-packet balance, the balance payment screen
				// opens. Only when both are non-zero does RedPayActivity open, receiving the raw
				// fields as extras.
				if (Double.parseDouble(RedTax) == 0) {
					String proType = productDetail.getTmodel().getProType();
					// The RedPayData product type is the opposite code: "1" becomes "2" and any
					// other value becomes "1".
					if ("1".equals(proType)) {
						proType = "2";
					} else {
						proType = "1";
					}
					// The typed amount is passed twice, and "0" and "pay" are fixed values. The
					// activity finishes once payment starts, so going back does not return here.
					RedPayData redPayData = new RedPayData(productDetail
							.getTmodel().getProId(), proType, loginModelNew
							.getKyye(), loginModelNew.getNbDecimal(),
							InvestDetailsActivity.this.name, time, "0",
							invest_details_editText.getText().toString(),
							"pay", invest_details_editText.getText().toString(),productDetail.getTmodel().getIsContrcat());
					Bundle bundle = new Bundle();
					bundle.putSerializable("redPayData", redPayData);
					Intent intent = new Intent(InvestDetailsActivity.this,
							BanlancePayActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
					finish();
				} else {
					if (parseDouble == 0) {
						String proType = productDetail.getTmodel().getProType();
						if ("1".equals(proType)) {
							proType = "2";
						} else {
							proType = "1";
						}
						RedPayData redPayData = new RedPayData(productDetail
								.getTmodel().getProId(), proType, loginModelNew
								.getKyye(), loginModelNew.getNbDecimal(),
								InvestDetailsActivity.this.name, time, "0",
								invest_details_editText.getText().toString(),
								"pay", invest_details_editText.getText()
										.toString(),productDetail.getTmodel().getIsContrcat());
						Bundle bundle = new Bundle();
						bundle.putSerializable("redPayData", redPayData);
						Intent intent = new Intent(InvestDetailsActivity.this,
								BanlancePayActivity.class);
						intent.putExtras(bundle);
						startActivity(intent);
						finish();
					} else {
						Intent intent = new Intent();
						intent.setClass(InvestDetailsActivity.this,
								RedPayActivity.class);
						// This screen gets the unmapped product type, the raw RedTax string and
						// the amount text exactly as typed.
						intent.putExtra("type", productDetail.getTmodel()
								.getProType());
						intent.putExtra("title", name);
						intent.putExtra("redTax", RedTax);
						intent.putExtra("buyshare", invest_details_editText
								.getText().toString());
						intent.putExtra("id", productDetail.getTmodel()
								.getProId());
						intent.putExtra("IsContrcat", productDetail.getTmodel()
								.getIsContrcat());
						intent.putExtra("time", time);
						intent.putExtra("dete", "pay");
						startActivity(intent);
						finish();
					}
				}

			}

			@Override
			public void onExecuteFail(String error_code) {

			}
		}, json.toString()).execute("RefreshUserInfo");
	}

	// 点击购买按钮事件

	private void beforeBuy() {
		mLine2.setAlpha(0);
		mLine3.setAlpha(0);
		now_Buy_invest.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Focus is moved off the amount field first so its focus-loss handler caps and
				// rounds the value before it is read below.
				lla.setFocusable(true);
				lla.setFocusableInTouchMode(true);
				lla.requestFocus();
				String state = productDetail.getState();
				ReProductDetail.ProductDetail tmodel = productDetail.getTmodel();
				String financialState = tmodel.getFinancialState();

				LoginModel loginInfo = MyApplication.getInstance()
						.getLoginInfo(); // 获得当前用户信息
				// No cached login opens the login screen; nothing else happens on that click.
				if (loginInfo == null) {
					startActivity(new Intent(InvestDetailsActivity.this,
							LoginActivity.class));
				} else if (zsyje < 100) {

					Toast.makeText(InvestDetailsActivity.this, "产品已售罄", Toast.LENGTH_SHORT)
							.show();
				} else {
					loginInfo.getIdentityNo();
					if (loginInfo != null) {
						loginInfo.getIsbk();
						// An authentication value of "0" offers a dialog that leads to
						// CertificationActivity, and "2" shows a pending notice. Any other value
						// goes on to the card and product checks.
						if ("0".equals(loginInfo.getIsauthentication())) {
							final DoubleBtnDialog btnDialog = new DoubleBtnDialog(
									InvestDetailsActivity.this);// 双按钮
							btnDialog.setText("开始投资前须实名认证", "实名认证确保用户身份，保证平台交易安全性。");
							btnDialog.setPositiveButton("立即认证",
									new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											btnDialog.dismiss();
											Intent intent=new Intent();
											intent.setClass(InvestDetailsActivity.this, CertificationActivity.class);
											startActivity(intent);
										}
									});
							btnDialog
									.setNegativeButton(
											"取消",
											new View.OnClickListener() {

												@Override
												public void onClick(
														android.view.View v) {
													btnDialog.dismiss();
												}
											});
						} else if ("2".equals(loginInfo.getIsauthentication())) {

							final LucencyTextDialog lucency = new LucencyTextDialog(
									InvestDetailsActivity.this);// 透明对话框
							lucency.setText("实名认证中，请等待...");
							// The pending notice is closed after five seconds from a background
							// thread, so the click handler itself does not block.
							Thread t = new Thread(new Runnable() {

								@Override
								public void run() {
									try {
										Thread.sleep(5000);
										lucency.dismiss(true);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
							});
							t.start();
						} else if (state.equals("-1")) {
							Toast.makeText(InvestDetailsActivity.this,
									"已绑定相同卡", Toast.LENGTH_SHORT).show();

						} else if (financialState.equals("2")) {// 判断标的是否可购买
							String BuyShare = invest_details_editText.getText()
									.toString();

							// The amount checks run as empty, then zero, then below the minimum.
							// If the field had focus, an input of 50 was already rounded down to 0
							// and hits the zero message, not the minimum one.
							if (TextUtils.isEmpty(BuyShare)) {
								Toast.makeText(InvestDetailsActivity.this,
										"请输入购买金额", Toast.LENGTH_SHORT).show();
							} else if (Float.parseFloat(BuyShare) == 0) {
								Toast.makeText(InvestDetailsActivity.this,
										"请输入购买金额", Toast.LENGTH_SHORT).show();

							} else if (Float.parseFloat(BuyShare) < Float
									.parseFloat(nMinimumorder)) {
								Toast.makeText(InvestDetailsActivity.this,
										"不能低于最低购买金额", Toast.LENGTH_SHORT).show();

							} else {
								netBuyBefor();
							}

						} else {
							Toast.makeText(InvestDetailsActivity.this, "此标不可购买",
									Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		});
	}

	/**
	 * Intercepts every link tapped in either web view and opens it in WebViewActivity. The title
	 * is "原始项目" while the first tab is checked and "底层资产购买凭证" otherwise. Returning true stops the
	 * embedded view from loading the link itself.
	 */
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String murl) {
			Intent intent = new Intent();
			if (radioBtn1.isChecked()) {
				intent.putExtra("url", murl);
				intent.putExtra("title", "原始项目");
			} else {
				intent.putExtra("url", murl);
				intent.putExtra("title", "底层资产购买凭证");
			}
			intent.setClass(InvestDetailsActivity.this, WebViewActivity.class);
			startActivity(intent);
			return true;
		}
	}
}
