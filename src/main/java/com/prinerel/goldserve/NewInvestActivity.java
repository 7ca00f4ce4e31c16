/*
 * Shows one newcomer investment product, fetched by the id from the launching intent, lets the
 * user type an amount and see the expected earnings, and sends a pre-purchase request. onCreate
 * renders the FAQ text, wires the two tabs and calls netNewInvest; only that request's success
 * callback stores productDetail and zsyje, then attaches the amount listeners through mEditText
 * and the buy button through netAsync. Taps on the surrounding layouts move focus off the amount
 * field, whose focus listener clamps the amount and rounds it to hundreds. The buy button runs
 * login, identity, bank card and stock checks before netBuyBefor posts the share count and, on
 * state "1", opens the purchase details screen.
 */
package com.prinerel.goldserve;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.prinerel.dialog.DoubleBtnDialog;
import com.prinerel.dialog.LucencyTextDialog;
import com.prinerel.dialog.SingBtnDialog;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.LoginModel;
import com.prinerel.model.ReProductBeforeBuy;
import com.prinerel.model.ReProductDetail;
import com.prinerel.model.ReProductDetail.ProductDetail;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.net.NetAsyncTask.AsyncThreadInter;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;
import com.umeng.analytics.MobclickAgent;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class NewInvestActivity extends FragmentActivity {
	private RadioGroup radioGroup;
	private RadioButton radioBtn1;
	private RadioButton radioBtn2;
	private TextView new_invest;
	private String id;
	private TextView product_name;
	private TextView product_mark;
	private TextView product_money;
	private TextView product_earnings;
	private TextView product_date;
	private TextView product_type;
	private TextView product_start;
	private EditText money_new_invest;
	private TextView ivest_earnings;
	private LinearLayout line_new;
	/**
	 * Null until the first product-detail response arrives; the earnings formulas and the buy
	 * handler all read its tmodel, which is why they are wired only from that response.
	 */
	public ReProductDetail productDetail;
	private LinearLayout new_lla;
	private TextView new_syje;
	private LoginModel loginModel;
	private TextView invest_rate;
	/**
	 * Holds SurplusAmount times 100, so "50" gives 5000; it caps the typed amount, and a value
	 * below 100 makes the buy button report the product as sold out.
	 */
	private int zsyje;// 获取产品可投金额
	private View mLine1;
	private View mLine2;
	private LinearLayout new_linear_wtdy;
	private LinearLayout new_linear_cpgs;
	private Button now_Buy;
	private TextView new_wtdy;
	private String faqHtml;
	private TextView dayline;
	private TextView add_rate;
	private View view;
	/**
	 * Interest start time and title are kept from the detail response so they can be passed as
	 * extras to the purchase details screen.
	 */
	private String time;
	private String name;

    // 常见问题
    private void initFaqText() {
        // Assigned on each onCreate before initView, which renders this HTML into new_wtdy.
        faqHtml = "<h4> <font size='14px' color='#999999'>1.“新手信托计划”是针对哪些用户群体的项目？ </font></h4><p> <font size='12px' color='#bbbbbb'>“新手信托计划”是专门针对新手的投资项目，用户注册之后可直接购买，购买过普通项目的用户不可购买新手信托计划。</font></p><h4> <font size='14px' color='#999999'>2.“新手信托计划”是否可以随意购买？有购买限额吗？</font></h4><p> <font size='12px' color='#bbbbbb'>“新手信托计划”只能是首次投资用户购买且是有购买限额的，具体的单人购买上限会在其产品说明中标明。</font></p><h4> <font size='14px' color='#999999'>3.为什么要购买“新手信托计划”，与普通项目有什么区别？</font></h4><p> <font size='12px' color='#bbbbbb'>“新手信托计划”是专门为新用户提供的专享投资项目，一般期限短于普通项目，并且平台会补贴相应利息给予投资者较高的优惠。</font></p><h4> <font size='14px' color='#999999'>4.购买“新手信托计划”产品需要哪些条件？</font></h4><p> <font size='12px' color='#bbbbbb'>购买“新手信托计划”需在平台注册并且完成实名认证。</p><h4> <font size='14px' color='#999999'>5.购买“新手信托计划”需在哪里充值？ </font></h4><p> <font size='12px' color='#bbbbbb'>购买“新手信托计划”充值可以在我的账户直接充值或者在选择产品后进行投资时充值，若充值不成功平台已经生成订单，订单会为您保留十分钟，十分钟后还未付款，平台取消订单。</font></p><h4> <font size='14px' color='#999999'>6.购买“新手信托计划”需要收取投资管理费吗？ </font></h4><p> <font size='12px' color='#bbbbbb'>不需要，安盈平台对于投资人投资目前是不收取任何费用的。只有在投资人投资金额到期，回款到账的本息提现时才会收取每笔2元的费用。</font></p><h4> <font size='14px' color='#999999'>7.“新手信托计划”投资到期是否需要本人操作赎回？ </font></h4><p> <font size='12px' color='#bbbbbb'>不需要，投资到期，平台会自动划回相应本息到投资者的个人账户。</font></p><h4> <font size='14px' color='#999999'>8.“新手信托计划”安全吗？</font></h4><p> <font size='12px' color='#bbbbbb'>“新手信托计划”产品是与个人金融资产相关的理财产品，投资人通过获得优质金融资产的质押权，实现本产品安全稳健的收益。本产品所质押金融资产为风险偏低的大型金融机构发行，预期收益丰厚，一般起步门槛都在50-100万元。安盈平台全程托管并监控其权利凭证，通过创新模式降低门槛（100元即可购买）使得购买本理财产品的投资者能够像百万土豪一样享有稳定收益。</font></p><h4> <font size='14px' color='#999999'>9.购买了“新手信托计划”后可以提前赎回吗？</font> </h4><p> <font size='12px' color='#bbbbbb'>”新手信托计划”产品到期后本金和收益将自动回款至您的理财账户，产品到期前暂不支持提前赎回。(注：本产品存在提前到期的可能性，若产品提前到期，本金和实际产品期限内的收益将提前自动回款至您的理财账户。)</font><p> ";
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_invest);
		Intent intent = getIntent();
		// The launching intent must carry an "id" extra, because it is the ProductId sent by
		// netNewInvest.
		id = intent.getExtras().getString("id");
        // Order matters: faqHtml must exist before initView renders it, and every view must be
        // bound before initData and the network callback touch it.
        initFaqText();
        initView();
		initData();
		netNewInvest();
		// Hides the second tab's underline so the first tab starts out marked as the selected one.
		mLine2.setAlpha(0);
	}

	private void initView() {
		initTitleView();
		radioGroup = (RadioGroup) findViewById(R.id.new_invest_radiogroup);
		mLine1 = findViewById(R.id.radiobtn1line);
		mLine2 = findViewById(R.id.radiobtn2line);
		radioBtn1 = (RadioButton) findViewById(R.id.radiobtn1);
		radioBtn2 = (RadioButton) findViewById(R.id.radiobtn2);
		new_invest = (TextView) findViewById(R.id.new_invest);
		now_Buy = (Button) findViewById(R.id.now_Buy);
		money_new_invest = (EditText) findViewById(R.id.money_new_invest);
		ivest_earnings = (TextView) findViewById(R.id.ivest_earnings);
		invest_rate = (TextView) findViewById(R.id.invest_rate);
		line_new = (LinearLayout) findViewById(R.id.line_new);
		new_lla = (LinearLayout) findViewById(R.id.new_lla);
		new_syje = (TextView) findViewById(R.id.new_syje);
		new_linear_wtdy = (LinearLayout) findViewById(R.id.new_linear_wtdy);
		new_linear_cpgs = (LinearLayout) findViewById(R.id.new_linear_cpgs);
		new_wtdy = (TextView) findViewById(R.id.new_wtdy);
		dayline=(TextView) findViewById(R.id.dayline);
		product_name = (TextView) findViewById(R.id.product_name);
		product_mark = (TextView) findViewById(R.id.product_mark);
		product_money = (TextView) findViewById(R.id.product_money);
		product_earnings = (TextView) findViewById(R.id.product_earnings);
		product_date = (TextView) findViewById(R.id.product_date);
		product_type = (TextView) findViewById(R.id.product_type);
		product_start = (TextView) findViewById(R.id.product_start);
		// Starts on the product description panel with the FAQ panel hidden, matching the first
		// tab.
		new_linear_cpgs.setVisibility(View.VISIBLE);
		new_linear_wtdy.setVisibility(View.GONE);
		new_wtdy.setText(Html.fromHtml(faqHtml));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Both analytics SDKs get paired pause and resume calls so each visible period of this
		// screen is tracked.
		MobclickAgent.onPause(this);
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		StatService.onResume(this);
	}

	@SuppressLint("ResourceAsColor")
	private void initData() {

		// Each tab shows its own panel and underline and hides the other's; any other checked id
		// leaves the screen unchanged.
		radioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radiobtn1:
					mLine1.setAlpha(100);
					new_linear_cpgs.setVisibility(View.VISIBLE);
					new_linear_wtdy.setVisibility(View.GONE);
					mLine2.setAlpha(0);
					break;
				case R.id.radiobtn2:
					new_linear_cpgs.setVisibility(View.GONE);
					new_linear_wtdy.setVisibility(View.VISIBLE);
					mLine2.setAlpha(100);
					mLine1.setAlpha(0);
					break;
				}
			}
		});

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Re-read on every start so a login done on another screen is seen here; netBuyBefor takes
		// the mobile number from it.
		loginModel = MyApplication.getInstance().getLoginInfo();
	}

	// 计算投资收益
	@SuppressLint("DefaultLocale")
	public void mEditText() {
		// Called only from the detail success callback, so productDetail is already set when these
		// listeners run.
		money_new_invest.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Earnings are recomputed whenever the field holds text. An empty field shows "0".
				if (s.length() > 0) {
					DecimalFormat df = new DecimalFormat("0.00");
					df.setRoundingMode(RoundingMode.DOWN);
					// Earnings are amount times rate divided by 36500, times the deadline in days.
					// For example, 1000 entered with rate "8" and deadline "30" gives
					// 1000*8/36500*30 ≈ 6.575, and RoundingMode.DOWN truncates it to "6.57".
					String earnings = df
							.format(Float
									.parseFloat(s.toString())
									* Float.parseFloat(productDetail.getTmodel()
											.getProductRate())
									/ 36500
									* Integer.parseInt(productDetail
											.getTmodel().getProductDeadline()));
					ivest_earnings.setText(earnings);
				} else {
					ivest_earnings.setText("0");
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

		// 点击空白处时让输入框失去焦点
		line_new.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Giving new_lla focus takes it away from the amount field, which fires that
				// field's focus listener. Returning false lets the touch carry on to normal
				// handling.
				new_lla.setFocusable(true);
				new_lla.setFocusableInTouchMode(true);
				new_lla.requestFocus();
				return false;
			}
		});
		// Same focus hand-off for taps inside the product description panel.
		new_linear_cpgs.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				new_lla.setFocusable(true);
				new_lla.setFocusableInTouchMode(true);
				new_lla.requestFocus();
				return false;
			}
		});
		// Same focus hand-off for taps inside the FAQ panel.
		new_linear_wtdy.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				new_lla.setFocusable(true);
				new_lla.setFocusableInTouchMode(true);
				new_lla.requestFocus();
				return false;
			}
		});

		// 当输入框没有焦点时得到数据，让键盘消失
		money_new_invest.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// If no product details are loaded when the field gains focus, they are
					// requested again.
					if (null == productDetail) {
						netNewInvest();
					}
				} else {
					// When focus leaves, the keyboard is closed first, and then the typed amount
					// is validated.
					InputMethodManager imm = (InputMethodManager) getSystemService(NewInvestActivity.this.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(
							money_new_invest.getWindowToken(), 0); // 强制隐藏键盘

					// 计算投资收益
					String edit_invest = money_new_invest.getText().toString();
					// Empty text skips clamping and rounding, and the earnings keep the "0" set by
					// the text watcher.
					if (!TextUtils.isEmpty(edit_invest)) {
						int parseInt = Integer.parseInt(edit_invest);
						// Amounts above the remaining capacity are replaced by zsyje, and earnings
						// are computed from it. For example, typing 8000 with zsyje 5000 makes the
						// field show 5000.
						if (parseInt > zsyje) {
							Toast.makeText(NewInvestActivity.this,
									"输入金额不能大于剩余金额" + zsyje,
									Toast.LENGTH_SHORT).show();
							// setText also fires the text watcher, which computes the same
							// earnings before the explicit update below.
							money_new_invest.setText(zsyje + "");
							DecimalFormat df = new DecimalFormat("0.00");
							df.setRoundingMode(RoundingMode.DOWN);
							String earning = df
									.format(zsyje
											* Float.parseFloat(productDetail
													.getTmodel()
													.getProductRate())
											/ 36500
											* Integer.parseInt(productDetail
													.getTmodel()
													.getProductDeadline()));
							ivest_earnings.setText(earning);
						} else {
							// Rounds down to a multiple of 100, so 1250 becomes 1200 and 80
							// becomes 0.
							money_new_invest.setText(parseInt / 100 * 100 + "");
							DecimalFormat df = new DecimalFormat("0.00");
							df.setRoundingMode(RoundingMode.DOWN);
							// parseInt / 100 + "00" rebuilds the rounded amount as text so the
							// earnings match the shown amount. For example, 1250 gives "12"+"00",
							// which is 1200, and 80 gives "000", which is 0.
							String earning = df
									.format(Float
											.parseFloat(parseInt
													/ 100
													+ "00")
											* Float.parseFloat(productDetail
													.getTmodel()
													.getProductRate())
											/ 36500
											* Integer.parseInt(productDetail
													.getTmodel()
													.getProductDeadline()));
							ivest_earnings.setText(earning);
						}
					}
				}
			}
		});
	}

	private void initTitleView() {
		// The back icon closes this screen, and the right-hand question icon opens
		// NewHelpActivity.
		TitleView mTitleView = (TitleView) findViewById(R.id.titleview);
		mTitleView.setTitleName("投资详情");
		mTitleView.setBack(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				NewInvestActivity.this.finish();
			}
		}, R.drawable.xbmp_title_back);
		mTitleView.setTitleViewRight0(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				startActivity(new Intent(NewInvestActivity.this,
						NewHelpActivity.class));
			}
		}, R.drawable.title_question);
	}

	private void netNewInvest() {
		// The request body is the common JSON from Utils.getJson plus ProductId. A JSONException
		// is only printed, and the request is still sent.
		JSONObject json = Utils.getJson();
		try {
			json.put("ProductId", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new NetAsyncTask(NewInvestActivity.this, ReProductDetail.class,
				new AsyncThreadInter() {

					@Override
					public void onPreExecute() {
					}
					@SuppressLint("DefaultLocale")
					@Override
					public void onExecuteOK(Object obj) {
						// Stored for the text watcher, the focus listener and the buy handler,
						// which all dereference it.
						productDetail = (ReProductDetail) obj;
						ProductDetail tmodel = productDetail.getTmodel();
						Float floatValue = Float.parseFloat(tmodel
								.getProductRate());
						DecimalFormat df = new DecimalFormat("0.0");
						String rate = df.format(floatValue / 2);
						// Shows the parsed float, so a rate of "8" appears here as "8.0%", while
						// product_earnings below shows the raw "8%".
						invest_rate.setText(floatValue + "%");
						time = tmodel.getInterestTime();
						// The surplus is multiplied by 100, so "50" becomes 5000, the cap used
						// when clamping the typed amount.
						zsyje = Integer.parseInt(tmodel.getSurplusAmount()) * 100;
						new_syje.setText(zsyje + "");
						product_name.setText(tmodel.getTitle());
						product_mark.setText(tmodel.getProductelement()
								.getUnderName());
						product_earnings.setText(tmodel.getProductRate() + "%");
						product_date.setText(tmodel.getProductDeadline() + "天");
						dayline.setText(tmodel.getProductDeadline() + "天");
						product_start.setText(tmodel.getInterestTime());
						new_invest.setText(tmodel.getTitle());
						name = tmodel.getTitle();
						// The amount listeners and the buy button are attached only now that
						// productDetail is set.
						mEditText();
						netAsync();
					}

					@Override
					public void onExecuteFail(String errorInfo) {
					}
				}, json.toString()).execute(ReProductDetail.class
				.getSimpleName());
	}

	/**
	 * Needs loginModel and productDetail to be set and the amount field to hold an integer. The
	 * buy handler calls it only after a login and a non-empty, non-zero amount.
	 */
	public void netBuyBefor() {
		String mobile = loginModel.getMobile();
		ProductDetail tmodel = productDetail.getTmodel();
		String proId = tmodel.getProId();
		String BuyShare = money_new_invest.getText().toString();
		int parseInt = Integer.parseInt(BuyShare);
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", mobile);
			json.put("ProductId", proId);
			// Sent as a count of 100-unit shares, so 1200 becomes 12.
			json.put("BuyShare", parseInt / 100);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new NetAsyncTask(NewInvestActivity.this, ReProductBeforeBuy.class,
				new AsyncThreadInter() {

					@Override
					public void onPreExecute() {
					}

					@Override
					public void onExecuteOK(Object obj) {
						ReProductBeforeBuy productBeforeBuy = (ReProductBeforeBuy) obj;
						// State "1" accepts the order. This screen closes, and the purchase
						// details screen receives the product type, title, amount text, product id
						// and interest time.
						if (productBeforeBuy.getState().equals("1")) {
							NewInvestActivity.this.finish();
							Intent intent = new Intent();
							intent.setClass(NewInvestActivity.this,
									PurchaseDetailsActivity.class);
							intent.putExtra("type", productDetail.getTmodel()
									.getProType());
							intent.putExtra("title", name);
							intent.putExtra("buyshare", money_new_invest
									.getText().toString());
							intent.putExtra("id", productDetail.getTmodel()
									.getProId());
							intent.putExtra("time", time);
							startActivity(intent);
						} else {
							String message2 = productBeforeBuy.getMessage();
							// Message "2" builds a single-button dialog whose button opens
							// AuthenticationActivity; any other message is toasted as it is.
							if (message2.equals("2")) {
								final SingBtnDialog singDialog = new SingBtnDialog(
										NewInvestActivity.this);
								singDialog
										.setPositiveButton(new OnClickListener() {

											@Override
											public void onClick(View v) {
												startActivity(new Intent( NewInvestActivity.this, AuthenticationActivity.class));
											}
										});
							} else {
								Toast.makeText(NewInvestActivity.this,
										productBeforeBuy.getMessage(),
										Toast.LENGTH_SHORT).show();
							}
						}
					}

					@Override
					public void onExecuteFail(String errorInfo) {
					}
				}, json.toString()).execute(ReProductBeforeBuy.class
				.getSimpleName());
	}

	private void netAsync() {
		mLine2.setAlpha(0);
		now_Buy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taking focus first lets the amount field's focus listener clamp and round the
				// amount before the checks below read it.
				new_lla.setFocusable(true);
				new_lla.setFocusableInTouchMode(true);
				new_lla.requestFocus();
				String state = productDetail.getState();
				ProductDetail tmodel = productDetail.getTmodel();
				// 只有 FinancialState 为 2 时可购买
				final String financialState = tmodel.getFinancialState();
				final LoginModel loginInfo = MyApplication.getInstance().getLoginInfo();
				// The checks run in this order: not logged in, identity status "0", identity
				// status "2", no bank card, then the product checks. The first one that matches
				// decides the outcome.
				if (null == loginInfo) {
					startActivity(new Intent(NewInvestActivity.this,LoginActivity.class));
					NewInvestActivity.this.finish();
				} else {
					if (loginInfo != null) {
						String isbk = loginInfo.getIsbk();
						// Status "0" offers a two-button dialog whose confirm button opens
						// CertificationActivity.
						if ("0".equals(loginInfo.getIsauthentication())) {
							final DoubleBtnDialog btnDialog = new DoubleBtnDialog(NewInvestActivity.this);
							btnDialog.setText("开始投资前须实名认证","实名认证确保用户身份，保证平台交易安全性。");
							btnDialog.setPositiveButton("立即认证",new OnClickListener() {

										@Override
										public void onClick(View v) {
											btnDialog.dismiss();
											Intent intent = new Intent();
											intent.setClass(NewInvestActivity.this,CertificationActivity.class);
											startActivity(intent);
										}
									});
							btnDialog.setNegativeButton("取消", new OnClickListener() {

										@Override
										public void onClick(View v) {
											btnDialog.dismiss();
										}
									});
						}else if ("2".equals(loginInfo.getIsauthentication())) {
							// Status "2" shows a waiting notice that a separate thread dismisses
							// after sleeping 5000 ms; no purchase request is sent.
							final LucencyTextDialog lucency = new LucencyTextDialog(
									NewInvestActivity.this);
									lucency.setText("实名认证中，请等待...");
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
						}  else if (isbk.equals("0")) {
                            // isbk "0" offers a dialog whose "是" button opens
                            // NewAddBankCardActivity to add a card.
                            final DoubleBtnDialog btnDialog = new DoubleBtnDialog(NewInvestActivity.this);
                            btnDialog.setText("绑定银行卡", "请进行绑卡支付");
                            btnDialog.setPositiveButton("是",
                                    new OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            btnDialog.dismiss();
                                            Intent intent = new Intent();
                                            intent.setClass(NewInvestActivity.this, NewAddBankCardActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                            btnDialog.setNegativeButton("否",
                                    new OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            btnDialog.dismiss();
                                        }
                                    });
						} else {
							// Amounts are rounded to hundreds, so a remaining capacity below 100
							// cannot be bought. This is checked before the product state.
							if (zsyje < 100) {
								Toast.makeText(NewInvestActivity.this,"产品已售罄", Toast.LENGTH_SHORT).show();
							} else if (state.equals("-1")) {
								Toast.makeText(NewInvestActivity.this,"已绑定相同卡", Toast.LENGTH_SHORT).show();
							} else if (!financialState.equals("2")) {
								Toast.makeText(NewInvestActivity.this,"此标不可购买", Toast.LENGTH_SHORT).show();
							} else {
								String BuyShare = money_new_invest.getText().toString();
								if (TextUtils.isEmpty(BuyShare)) {
									Toast.makeText(NewInvestActivity.this,"请输入购买金额", Toast.LENGTH_SHORT).show();
								} else if (Integer.parseInt(BuyShare) == 0) {
									Toast.makeText(NewInvestActivity.this,"请输入购买金额", Toast.LENGTH_SHORT).show();
								} else {
									netBuyBefor();
								}
							}
						}
					}
				}
			}
		});
	}
}
