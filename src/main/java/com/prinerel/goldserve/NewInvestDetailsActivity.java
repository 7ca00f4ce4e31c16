/*
 * Shows one investment product, loaded by the id passed in the "FinancialId" intent extra, and
 * takes the user through buying it. onCreate binds the views, sets up the three tabs and the
 * header row of the records list, then requests the product detail. Only when that response
 * arrives are the views filled, the amount input listeners attached and the buy button wired.
 * Fields written in the response callback (productDetail, zsyje, nRedTax, nMinimumorder, name,
 * time) are read later by the input listeners and the buy chain, which runs netBuyBefor, then
 * netRefreshUserInfo, then opens a payment screen.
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
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.prinerel.adapter.TradingRecordAdapter;
import com.prinerel.dialog.DoubleBtnDialog;
import com.prinerel.dialog.LucencyTextDialog;
import com.prinerel.dialog.SingBtnDialog;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.LoginData;
import com.prinerel.model.LoginModel;
import com.prinerel.model.ReProductBeforeBuy;
import com.prinerel.model.ReProductDetail;
import com.prinerel.model.ReProductDetail.ProductDetail;
import com.prinerel.model.ReProductDetail.ProductDetail.Transactionrecords;
import com.prinerel.model.RedPayData;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.net.NetAsyncTask.AsyncThreadInter;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投资详情页面
 */
public class NewInvestDetailsActivity extends FragmentActivity{
	/**
	 * Product title copied from the detail response; passed on to the payment screens as the
	 * title.
	 */
	String name;
	private TextView  details_number_name;
	private TextView datils_number_rate, details_number_date, number_date;// productRate标的年化收益率
	private TextView ivest_details_earnings;	
	private ProgressBar details_investment_progress;
	private TextView investment_details_progress_text;
	private LoginModel loginModel;
	/**
	 * Stays null until the detail response arrives; every listener that reads it is registered
	 * only after that point.
	 */
	public ReProductDetail productDetail;
	private String financialId;
	// 资产分类选择
	private RadioGroup radioGroup;
	private LinearLayout invest_gmjl_ll,invest_fksm_ll,all;
	private RadioButton radioBtn1;
	private RadioButton radioBtn2;
	private RadioButton radioBtn3;
	private View mLine1, mLine2, mLine3;
	private EditText invest_details_editText;// edittext控件
	//点击立即购买
	private TextView new_syje;
	private Button now_Buy_invest;
	// 付款说明
	private WebView details_fksm;
	private LinearLayout invest_fksm_cpxq;
	private WebView details_cpxq;
	// 购买记录
	private ListView invest_gmjl;
	/**
	 * Starts with a header row built in initData; records from the response are appended after it,
	 * so the adapter shows the header as its first item.
	 */
	private ArrayList<Transactionrecords> transactionrecords;
	/**
	 * Both are kept as strings from the response: nRedTax is parsed as a double in
	 * netRefreshUserInfo, and nMinimumorder is parsed as a float in the buy click check.
	 */
	private String nRedTax,nMinimumorder;
    private LinearLayout lla;
	private String  URL;
	private String jxt;
	/**
	 * Interest time from the response, forwarded unchanged to both payment screens.
	 */
	private String time;
	/**
	 * Remaining amount times 100, e.g. a surplus of 25 gives 2500; it caps the typed amount, and
	 * any value below 100 means sold out.
	 */
	private int zsyje;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_investment_details);
		Intent intent = getIntent();
		// Precondition: the launching intent must carry extras with "FinancialId" as a String;
		// otherwise getExtras() or the cast fails here.
		financialId = (String) intent.getExtras().get("FinancialId");
		loginModel = MyApplication.getInstance().getLoginInfo();
		initView();
		initData();
		// Sent last so the views and the header row already exist when the callback fills them in.
		NetInvestDetails();// 网络请求 投资详情
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Re-read each time the screen becomes visible, so a login done on another screen is
		// picked up; netBuyBefor takes the mobile number from this cached copy.
		loginModel = MyApplication.getInstance().getLoginInfo();
	}

	private void initView() {
		initTitleView();
		invest_gmjl_ll = (LinearLayout) findViewById(R.id.invest_gmjl_ll);// 购买记录
		invest_fksm_ll = (LinearLayout) findViewById(R.id.invest_fksm_ll);// 付款说明
		invest_fksm_cpxq = (LinearLayout) findViewById(R.id.invest_fksm_cpxq);
		radioGroup = (RadioGroup) findViewById(R.id.invest_details_radiogroup);
		radioBtn1 = (RadioButton) findViewById(R.id.invest_details_radiobtn1);
		radioBtn2 = (RadioButton) findViewById(R.id.invest_details_radiobtn2);
		radioBtn3 = (RadioButton) findViewById(R.id.invest_details_radiobtn3);
		mLine1 = findViewById(R.id.details_radiobtn1line);
		mLine2 = findViewById(R.id.details_radiobtn2line);
		mLine3 = findViewById(R.id.details_radiobtn3line);
		details_number_name = (TextView) findViewById(R.id.details_number_name_new);
		datils_number_rate = (TextView) findViewById(R.id.datils_number_rate_new);
		ivest_details_earnings = (TextView)findViewById(R.id.ivest_details_earnings);
		details_number_date = (TextView) findViewById(R.id.details_number_date);
		number_date = (TextView) findViewById(R.id.number_date);// 限制投资金额
		investment_details_progress_text = (TextView) findViewById(R.id.investment_details_progress_text);// 百分比
		details_investment_progress = (ProgressBar) findViewById(R.id.details_investment_progress);// 投资进度条
		invest_details_editText = (EditText) findViewById(R.id.invest_details_editText);		
		now_Buy_invest = (Button) findViewById(R.id.now_Buy_invest);
		lla = (LinearLayout) findViewById(R.id.lla);
		all = (LinearLayout) findViewById(R.id.all);
		new_syje = (TextView) findViewById(R.id.new_syje);
		details_fksm = (WebView) findViewById(R.id.details_fksm);
		details_cpxq = (WebView) findViewById(R.id.details_cpxq);
		invest_gmjl = (ListView) findViewById(R.id.invest_gmjl);
	}

	private void initData() {
		// Starting state matches the first tab: the first underline stays visible and only the
		// invest_fksm_cpxq panel is shown.
		mLine2.setAlpha((float) 0.0);
		mLine3.setAlpha((float) 0.0);
		invest_fksm_cpxq.setVisibility(View.VISIBLE);
		invest_gmjl_ll.setVisibility(View.GONE);
		invest_fksm_ll.setVisibility(View.GONE);
		// Each tab shows exactly one of the three panels and makes only its own underline visible;
		// the other two underlines get alpha 0.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.invest_details_radiobtn1:
					mLine1.setAlpha(100);
					invest_fksm_cpxq.setVisibility(View.VISIBLE);
					invest_gmjl_ll.setVisibility(View.GONE);
					invest_fksm_ll.setVisibility(View.GONE);
					mLine2.setAlpha((float) 0.0);
					mLine3.setAlpha((float) 0.0);
					break;
				case R.id.invest_details_radiobtn2:
					mLine2.setAlpha(100);
					mLine1.setAlpha((float) 0.0);
					invest_fksm_cpxq.setVisibility(View.GONE);
					invest_gmjl_ll.setVisibility(View.GONE);
					invest_fksm_ll.setVisibility(View.VISIBLE);
					mLine3.setAlpha((float) 0.0);
					break;
				case R.id.invest_details_radiobtn3:
					mLine3.setAlpha(100);
					invest_fksm_cpxq.setVisibility(View.GONE);
					invest_gmjl_ll.setVisibility(View.VISIBLE);
					invest_fksm_ll.setVisibility(View.GONE);
					mLine2.setAlpha((float) 0.0);
					mLine1.setAlpha((float) 0.0);
					break;
				default:
					break;
				}
			}
		});
		// Header labels go in as a normal record. Transactionrecords is an inner class, so it
		// needs a ProductDetail instance, which in turn needs a ReProductDetail.
		transactionrecords = new ArrayList<ReProductDetail.ProductDetail.Transactionrecords>();
		ReProductDetail detail = new ReProductDetail();	
		ProductDetail d = detail.new ProductDetail();
		Transactionrecords records = d.new Transactionrecords("金额（元）", "成交时间", "买家");
		transactionrecords.add(records);
	}

	private void initTitleView() {
		TitleView mTitleView = (TitleView) findViewById(R.id.details_titleview);
		mTitleView.setTitleName("投资详情");
		// Back arrow closes the screen; the question-mark button on the right opens the help
		// screen.
		mTitleView.setBack(new TitleView.ITitleView() {// left
			@Override
			public void onCallback() {
				finish();
			}
		}, R.drawable.xbmp_title_back);
		// 问号右按钮
		mTitleView.setTitleViewRight0(new TitleView.ITitleView() {
			@Override
			public void onCallback() {// 右
				startActivity(new Intent(NewInvestDetailsActivity.this, NewHelpActivity.class));
			}
		}, R.drawable.title_question);
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consum = false;
		// Back returns result code 0 (RESULT_CANCELED) with the original intent and an empty
		// bundle. Returning true stops the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Bundle bundle = new Bundle();
			setResult(0, getIntent().putExtras(bundle));
			finish();
			consum = true;
		} else {
			consum = super.onKeyDown(keyCode, event);
		}
		return consum;
	}

	public void NetInvestDetails() {
		// Starts from the common request object and adds only the product id.
		JSONObject json = Utils.getJson();
		try {
			json.put("ProductId", financialId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The response is parsed into ReProductDetail. The failure callback is empty, so on
		// failure the buy button never gets a listener.
		NetAsyncTask netAsyncTask = new NetAsyncTask(NewInvestDetailsActivity.this,
				ReProductDetail.class, new com.prinerel.net.NetAsyncTask.AsyncThreadInter() {
					@SuppressLint("ResourceAsColor")
					@Override
					public void onExecuteOK(Object response) {	
						productDetail = (ReProductDetail)response;
						ProductDetail tmodel = productDetail.getTmodel();
						datils_number_rate.setText(tmodel.getProductRate());
						details_number_date.setText(tmodel.getProductDeadline()); // 期限						
						// Max is the total and progress is the sold part, e.g. total 1000 and
						// surplus 250 give 750 of 1000. Both strings must be integers or parseInt
						// throws.
						details_investment_progress.setMax(Integer.parseInt(tmodel.getTotalNumber()));						
						details_investment_progress.setProgress(Integer.parseInt(tmodel.getTotalNumber()) - Integer.parseInt(tmodel.getSurplusAmount()));
						investment_details_progress_text.setText(tmodel.getOrderInvestmentProgerss() + "%");
						details_number_name.setText(tmodel.getTitle());
						name = tmodel.getTitle();
						String pro = tmodel.getOrderInvestmentProgerss();						
						nRedTax =  tmodel.getRedTax();
						nMinimumorder = tmodel.getMinimumorder();
						invest_details_editText.setHint(nMinimumorder+"元起投");		
						number_date.setText(nMinimumorder);
						// The percent text turns white at 50% or more; there is no path that sets
						// it back.
						if (Float.parseFloat(pro) >= 50) {
							investment_details_progress_text.setTextColor(getResources().getColor(R.color.white_ffffff));
						}
						zsyje = Integer.parseInt(tmodel.getSurplusAmount())*100;
						new_syje.setText(zsyje+"");
						URL = tmodel.getProductelement().getAqUrl();
						details_fksm.loadUrl(URL);
						details_cpxq.loadUrl(tmodel.getProductelement().getDescUrl());
						time = tmodel.getInterestTime();
						// When the response has no records, no adapter is set and the list shows
						// nothing, not even the header row.
						ArrayList<Transactionrecords> transactionrecords2 = productDetail.getTmodel().getTransactionrecords();
						if(transactionrecords2 != null){
							transactionrecords.addAll(transactionrecords2);
							TradingRecordAdapter adapter = new TradingRecordAdapter(transactionrecords, NewInvestDetailsActivity.this);
							invest_gmjl.setAdapter(adapter);
							Utils.setListViewHeightBasedOnChildren2(invest_gmjl);
						}
						// Input handling and the buy button depend on productDetail and zsyje, so
						// they are attached only now. Each call adds another TextWatcher.
						mEditText();						
						beforeBuy();
					}

					@Override
					public void onPreExecute() {
					}

					@Override
					public void onExecuteFail(String errorInfo) {
					}
				}, json.toString());
		netAsyncTask.execute("ReProductDetail");
	}
	
	public void mEditText(){
		invest_details_editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Earnings are recomputed whenever the input holds text. An empty input resets
				// the shown earnings to "0".
				if(s.length() > 0){
					// Earnings = amount × rate ÷ 36500 × deadline, cut down to two decimals. E.g.
					// 10000 at rate 7.3 for deadline 30: 10000×7.3÷36500 = 2, ×30 = 60, shown as
					// "60.00". Non-numeric text makes parseFloat throw.
					DecimalFormat df=new DecimalFormat("0.00"); 
			        df.setRoundingMode(RoundingMode.DOWN);	
			        String p = df.format(((Float.parseFloat(s.toString())	*Float.parseFloat(productDetail.getTmodel().getProductRate()))/36500)*Integer.parseInt(productDetail.getTmodel().getProductDeadline()));
					ivest_details_earnings.setText(p);
				}else{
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
		
		// Tapping the page moves focus to lla, which takes it from the amount field and runs the
		// focus-loss check below. Returning false lets the touch reach the children.
		all.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				lla.setFocusable(true);
				lla.setFocusableInTouchMode(true);
				lla.requestFocus();
				return false;
			}
		});
		invest_fksm_ll.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				lla.setFocusable(true);
				lla.setFocusableInTouchMode(true);
				lla.requestFocus();
				return false;
			}
		});
		invest_gmjl_ll.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				lla.setFocusable(true);
				lla.setFocusableInTouchMode(true);
				lla.requestFocus();
				return false;
			}
		});
		// On focus loss the amount is clamped to zsyje or rounded down to a multiple of 100. The
		// setText calls fire the TextWatcher again, which recomputes earnings from the new text.
		invest_details_editText.setOnFocusChangeListener(new OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus){
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(invest_details_editText.getWindowToken(), 0);
					String edit_invest = invest_details_editText.getText().toString();
					if(!TextUtils.isEmpty(edit_invest)){	
						// The text must be a whole number; decimal input makes parseInt throw
						// here.
						int parseInt = Integer.parseInt(edit_invest);
						// E.g. with zsyje 2500, typing 3000 shows a toast and resets the field to
						// 2500, with earnings computed on 2500.
						if(parseInt > zsyje){
							Toast.makeText(NewInvestDetailsActivity.this, "输入金额不能大于剩余金额"+zsyje, Toast.LENGTH_SHORT).show();
							invest_details_editText.setText(zsyje+"");
							DecimalFormat df=new DecimalFormat("0.00"); 
					        df.setRoundingMode(RoundingMode.DOWN);
					        String p = df.format((zsyje*(Float.parseFloat(productDetail.getTmodel().getProductRate())	)/36500)*Integer.parseInt(productDetail.getTmodel().getProductDeadline()));
					        ivest_details_earnings.setText(p);
						}else{
							DecimalFormat df=new DecimalFormat("0.00"); 
					        df.setRoundingMode(RoundingMode.DOWN);
					        // Rounds down to whole hundreds, e.g. 2550 → 25 → "2500" and earnings
					        // on 2500. An input of 50 becomes "000", so the field is set to "0".
					        String p = df.format((Float.parseFloat((parseInt/100)+"00"))	*Float.parseFloat(productDetail.getTmodel().getProductRate())/36500*Integer.parseInt(productDetail.getTmodel().getProductDeadline()));
					        invest_details_editText.setText((parseInt/100)*100+"");
					        ivest_details_earnings.setText(p);
						}
					}
				}
				
			}			
		});
	}

	/**
	 * Asks the server whether this purchase may go ahead. State "1" continues to
	 * netRefreshUserInfo. Otherwise, message "2" builds a dialog whose button opens
	 * AuthenticationActivity and closes this screen, and any other message is shown as a toast.
	 */
	public void netBuyBefor(){
		String mobile = loginModel.getMobile();
		ProductDetail tmodel = productDetail.getTmodel();
		String proId = tmodel.getProId();
		String BuyShare = invest_details_editText.getText().toString();
		// Expected to be called only after the click checks, by which time the field has been
		// normalised to whole hundreds.
		int parseInt = Integer.parseInt(BuyShare);
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", mobile);
			json.put("ProductId", proId);
			// Share count is the amount in units of 100, e.g. 2500 is sent as 25.
			json.put("BuyShare", (parseInt/100));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		NetAsyncTask netAsyncTask = new NetAsyncTask(NewInvestDetailsActivity.this,ReProductBeforeBuy.class, new AsyncThreadInter() {
			@Override
			public void onExecuteOK(Object response) {
				ReProductBeforeBuy he = (ReProductBeforeBuy)response;
				if(! he.getState().equals("1")){
					if(he.getMessage().equals("2")){
						SingBtnDialog singDialog = new SingBtnDialog(NewInvestDetailsActivity.this);
						singDialog.setPositiveButton(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								startActivity(new Intent(NewInvestDetailsActivity.this, AuthenticationActivity.class));
								finish();
							}
						});
					}else{
						Toast.makeText(NewInvestDetailsActivity.this, he.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}else{
					netRefreshUserInfo();
				}
			}
			@Override
			public void onPreExecute() {
				
			}
			@Override
			public void onExecuteFail(String errorInfo) {
				
			}
		},json.toString());
		netAsyncTask.execute("ReProductBeforeBuy");
	}
	/**
	 * Fetches fresh login data, stores it in MyApplication, then chooses the payment screen. The
	 * balance screen opens when nRedTax or the user's Hb value is 0; otherwise the red-packet
	 * screen opens. Both parse as doubles, so non-numeric strings throw.
	 */
	private void netRefreshUserInfo() {		
		LoginModel userLoginInfo = MyApplication.getInstance().getLoginInfo();
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", userLoginInfo.getMobile());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		NetAsyncTask netAsyncTask = new NetAsyncTask (NewInvestDetailsActivity.this, LoginData.class, new NetAsyncTask.AsyncThreadInter() {
					@Override
					public void onExecuteOK(Object response) {
						LoginData data = (LoginData)response;
						LoginModel tmodel = data.getTmodel();
						MyApplication.getInstance().setLoginInfo(tmodel);// 更新用户信息
						String redPacketAmount = tmodel.getHb();
						double red = Double.parseDouble(redPacketAmount);
						if(Double.parseDouble(nRedTax) == 0){	
							// Product type is flipped for RedPayData: "1" becomes "2", and any
							// other value, including null, becomes "1".
							String proType = productDetail.getTmodel().getProType();
							if("1".equals(proType)){
								proType="2";
							}else{
								proType="1";
							}
							
							RedPayData redPayData = new RedPayData(productDetail.getTmodel().getProId(), proType , 
									tmodel.getKyye(),tmodel.getNbDecimal(),name,time,"0",invest_details_editText.getText().toString(), "pay",invest_details_editText.getText().toString(),productDetail.getTmodel().getIsContrcat());
							Bundle bundle = new Bundle();
							bundle.putSerializable("redPayData", redPayData);
							Intent intent = new Intent(NewInvestDetailsActivity.this, BanlancePayActivity.class);
							intent.putExtras(bundle);
							startActivity(intent);
							finish();
						}else if(red == 0){							
							// Builds the same RedPayData and target as the nRedTax branch above.
							String proType = productDetail.getTmodel().getProType();
							if("1".equals(proType)){
								proType="2";
							}else{
								proType="1";
							}
							
							RedPayData redPayData = new RedPayData(productDetail.getTmodel().getProId(), proType , 
									tmodel.getKyye(),tmodel.getNbDecimal(),name,time,"0",invest_details_editText.getText().toString(), "pay",invest_details_editText.getText().toString(),productDetail.getTmodel().getIsContrcat());
							Bundle bundle = new Bundle();
							bundle.putSerializable("redPayData", redPayData);
							Intent intent = new Intent(NewInvestDetailsActivity.this, BanlancePayActivity.class);
							intent.putExtras(bundle);
							startActivity(intent);
							finish();
						}else {
							// Here the product type is passed unflipped, with the amount as typed
							// and the flag "pay".
							Intent intent = new Intent();
							intent.setClass(NewInvestDetailsActivity.this,RedPayActivity.class);							
							intent.putExtra("type",productDetail.getTmodel().getProType());
							intent.putExtra("title", name);
							intent.putExtra("redTax", nRedTax);
							intent.putExtra("buyshare",invest_details_editText.getText().toString());
							intent.putExtra("id", productDetail.getTmodel().getProId());
							intent.putExtra("IsContrcat",productDetail.getTmodel().getIsContrcat());
							intent.putExtra("time", time);
							intent.putExtra("dete", "pay");
							startActivity(intent);
							finish();
						}
					}

					@Override
					public void onPreExecute() {
					}

					@Override
					public void onExecuteFail(String errorInfo) {
					}
		}, json.toString());
		netAsyncTask.execute("RefreshUserInfo");
	}
	
	/**
	 * Attaches the buy button handler. Checks run in order and the first one that fails stops the
	 * flow: login, sold out, identity status, product state, then the amount.
	 */
	private void beforeBuy(){
		mLine2.setAlpha((float) 0.0);
		mLine3.setAlpha((float) 0.0);
		now_Buy_invest.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {	
			// Focus moves away from the amount field first, so its focus-loss handler clamps and
			// rounds the text before it is read below.
			lla.setFocusable(true);
			lla.setFocusableInTouchMode(true);
			lla.requestFocus();
			String state = productDetail.getState();
			ProductDetail tmodel = productDetail.getTmodel();
			String financialState = tmodel.getFinancialState();
			LoginModel loginInfo = MyApplication.getInstance().getLoginInfo();
			if (loginInfo == null) {  // 判断用户信息是否为null
				startActivity(new Intent(NewInvestDetailsActivity.this,LoginActivity.class));
			} else {
				// Below 100 nothing remains to buy, because amounts are counted in hundreds.
				if(zsyje < 100){
					Toast.makeText(NewInvestDetailsActivity.this, "产品已售罄", Toast.LENGTH_SHORT).show();
					return;
				}
					
				loginInfo.getIdentityNo();
				if (loginInfo != null) {
					loginInfo.getIsbk();
					// Status "0" offers a dialog that leads to CertificationActivity; "cancel"
					// only closes the dialog.
					if ("0".equals(loginInfo.getIsauthentication())) { // 判断实名认证 0  1
						final DoubleBtnDialog btnDialog = new DoubleBtnDialog(NewInvestDetailsActivity.this);
						btnDialog.setText("开始投资前须实名认证", "实名认证确保用户身份，保证平台交易安全性。");
						btnDialog.setPositiveButton("立即认证", new OnClickListener() {
							@Override
							public void onClick(View v) {
								btnDialog.dismiss();
								Intent intent = new Intent();
								intent.setClass(NewInvestDetailsActivity.this,CertificationActivity.class);
								startActivity(intent);
							}

						});
						btnDialog.setNegativeButton("取消", new OnClickListener() {
							@Override
							public void onClick(View v) {
								btnDialog.dismiss();
							}
						});
					}else if("2".equals(loginInfo.getIsauthentication())){
						final LucencyTextDialog lucency =new LucencyTextDialog(NewInvestDetailsActivity.this);
						lucency.setText("实名认证中，请等待...");
						Thread t =new Thread(new Runnable() {
							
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
					}else if(state.equals("-1")){ // 如果经过实名认证
						Toast.makeText(NewInvestDetailsActivity.this, "已绑定相同卡", Toast.LENGTH_SHORT).show();
						return;
					} else if(!financialState.equals("2")) {
						Toast.makeText(NewInvestDetailsActivity.this, "此标不可购买",Toast.LENGTH_SHORT).show();
						return ;
					} else {	
						
						final String BuyShare = invest_details_editText.getText().toString();
						if(TextUtils.isEmpty(BuyShare)){ // 判断是否为空
							Toast.makeText(NewInvestDetailsActivity.this, "请输入购买金额", Toast.LENGTH_SHORT).show();
						}else if(Float.parseFloat(BuyShare) == 0){ 
							Toast.makeText(NewInvestDetailsActivity.this, "请输入购买金额", Toast.LENGTH_SHORT).show();
						}else if(Float.parseFloat(BuyShare) < Float.parseFloat(nMinimumorder)){
							Toast.makeText(NewInvestDetailsActivity.this, "最低购买金额为"+nMinimumorder, Toast.LENGTH_SHORT).show();
						}else{							
							netBuyBefor();
						}						
					}
				}
			}
		}
	});
	
	}	
}
