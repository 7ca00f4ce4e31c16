/*
 * Lets a logged-in user pledge an asset for financing. On creation it binds the views, then
 * requests ZyInit for the asset id from the launching intent; the reply sets the maximum amount,
 * the remaining days and the pledge scale. Focus changes on the amount, days and rate fields reset
 * or clamp the inputs. When the rate field gains focus with valid inputs, GetTransferDynamicNhl
 * fetches the allowed rate range. Typing a rate recomputes the redemption amount, frozen amount
 * and unlock date. Submitting checks the rate against that range and posts TrustPledge.
 */
package com.prinerel.goldserve;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.BaseData;
import com.prinerel.model.GetTransferDynamicNhl;
import com.prinerel.model.LoginModel;
import com.prinerel.model.ZyInit;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 质押
 *
 */
public class PledgeActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

	private EditText pledge_share;
	private EditText pledge_date;
	private EditText pledge_rate;
	private TextView highest;
	private TextView expiration_time;
	private TextView pledge_range;
	private TextView sh_date;
	private TextView pledge_redemption;
	private TextView pledge_get_money;
	private TextView pledge_dj_money;
	private TextView pledge_time;
	private Spinner pledge_spinner;
	private Button pledge_submit;
	private RadioGroup pledge_radioG;
	private RadioButton pledge_radio_j;
	private RadioButton pledge_radio_y;
	/**
	 * Financing-period choice, taken from the spinner's selected text ("1" to "3"); it defaults to
	 * "1" until the first selection arrives.
	 */
	private String PledgeDate = "1";
	private Bundle extras;
	private ArrayList<String> spinner;
	private String id;
	private String type;
	private String mobile;
	private String zdnhl;
	private String zgnhl;
	private LoginModel loginInfo;
	private String zgfe;
	private ZyInit zyInit;
	private String rzje;
	private String rzts;
	/**
	 * Total days until unlock (financing days plus the spinner period), set in netPledge and sent
	 * as financingday.
	 */
	private int sysjd;
	private String pledgeScale;
	/**
	 * Rate-range reply; onClick refuses to submit while this is still null.
	 */
	private GetTransferDynamicNhl.TransferDynamicNhl tmodel2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pledge);
		loginInfo = MyApplication.getInstance().getLoginInfo();
		mobile = loginInfo.getMobile();
		initView();
		initData();
	}

	private void initData() {
		Intent intent = getIntent();
		extras = intent.getExtras();
		// The launching intent must carry extras with the asset id, because extras is dereferenced
		// without a check.
		id = extras.getString("id");
		type = getIntent().getStringExtra("zctype");
		netZyInit();
		// 给控件添加点击事件
		pledge_submit.setOnClickListener(this);
		spinner = new ArrayList<String>();

		// Offers the financing periods "1", "2" and "3".
		for (int i = 1; i <= 3; i++) {
			spinner.add(i + "");
		}
		ArrayAdapter<String> _Adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinner);
		pledge_spinner.setPrompt("选择您的融资天数：");
		// 设置下拉框的风格
		_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		pledge_spinner.setAdapter(_Adapter);
		pledge_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			// The spinner reports its initial selection when the adapter is set, so the first
			// callback is treated as automatic and shows no toast.
			private boolean firstSelection = true;

			@SuppressLint("ResourceAsColor")
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The row view comes from simple_spinner_item, which is a TextView, so its text is
				// the chosen period.
				TextView text = (TextView) arg1;
				text.setTextColor(getResources().getColor(R.color.grey_eee));
				PledgeDate = text.getText().toString();
				rzts = pledge_date.getText().toString();
				boolean initialSelection = firstSelection;
				firstSelection = false;
				if (TextUtils.isEmpty(rzts)) {
					if (!initialSelection) {
						Toast.makeText(PledgeActivity.this, "请先输入质押金额和质押天数", Toast.LENGTH_SHORT).show();
					}
				} else if (!sh_date.getText().toString().equals("0天")) {
					int frzts = Integer.parseInt(rzts);
					int fdjbl = Integer.parseInt(PledgeDate);
					int sysjd = frzts + fdjbl;
					String backTime = getDate(frzts + fdjbl);
					sh_date.setText("剩余" + sysjd + "天," + backTime + "到期");
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		EditChange();

	}

	private void netZyInit() {
		JSONObject json = Utils.getJson();
		try {
			json.put("zcid", id);
			json.put("mobile", mobile);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		new NetAsyncTask(this, ZyInit.class, new NetAsyncTask.AsyncThreadInter() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onExecuteOK(Object result) {
				// Caches the init reply; the focus and rate handlers check zyInit and zgfe before
				// comparing input against the maximum amount and remaining days.
				zyInit = (ZyInit) result;
				zgfe = zyInit.getZgfe();
				String dqsj1 = zyInit.getDqsj();
				String syts = zyInit.getSyts();
				// pledgeScale is later used as the ratio for the frozen amount.
				pledgeScale = zyInit.getPledgeScale();
				highest.setText("最高" + zgfe + "元");
				expiration_time.setText("剩余" + syts + "天，" + dqsj1 + "到期");

			}

			@Override
			public void onExecuteFail(String result) {

			}
		}, json.toString()).execute("ZyInit");

	}

	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {

		// Gaining focus clears the rate and every computed output, so stale results never sit
		// beside a changed amount.
		case R.id.pledge_share:
			if (hasFocus) {
				pledge_rate.setText("");
				pledge_dj_money.setText("0");
				pledge_redemption.setText("0");
				sh_date.setText("0天");
				pledge_get_money.setText("0");
			} else {
				// On losing focus the amount is cleared below 100, clamped to the maximum zgfe, or
				// otherwise rounded down to a multiple of 100 (1234 becomes 1200). The clamped
				// maximum itself is not rounded.
				if (!TextUtils.isEmpty(pledge_share.getText().toString())) {
					int zyje = Integer.parseInt(pledge_share.getText().toString());
					if (zyje<100) {
						pledge_share.setText("");
						Toast.makeText(this, "质押金额必须是100的整数倍", Toast.LENGTH_SHORT).show();
					}else{
					if (!TextUtils.isEmpty(zgfe)) {
						int izgfe = Integer.parseInt(zgfe);
						if (zyje>izgfe) {
							pledge_share.setText(izgfe+"");
						} else{
							pledge_share.setText(Integer.parseInt(pledge_share.getText().toString())/100*100 + "");
						}
						
						
					}}
				}
			}
			break;
		// The rate range is fetched only if both inputs are present, the init reply has arrived,
		// and amount and days are within zgfe and syts. If zyInit is still null, nothing happens.
		case R.id.pledge_rate:// 输入后获取利率

			if (hasFocus) {
				String zyje = pledge_share.getText().toString();
				String zyts = pledge_date.getText().toString();
				if (TextUtils.isEmpty(zyts)||TextUtils.isEmpty(zyje)) {
					Toast.makeText(this, "质押金额和天数不能为空", Toast.LENGTH_SHORT).show();
				} else if (zyInit != null && !TextUtils.isEmpty(zyInit.getZgfe())) {
					if (Integer.parseInt(zyInit.getZgfe()) >= Integer.parseInt(zyje)
							&& Integer.parseInt(zyInit.getSyts()) >= Integer.parseInt(zyts)) {
						netGetTransferDynamicNhl1(zyje, zyts);
					} else {
						Toast.makeText(this, "质押金额和质押天数不能大于最高金额和剩余天数", Toast.LENGTH_SHORT).show();
					}
				}
				
			}
			break;

		// Changing the days also invalidates the rate and computed outputs; losing focus does
		// nothing here.
		case R.id.pledge_date:
			if (hasFocus) {
				pledge_rate.setText("");
				pledge_dj_money.setText("0");
				sh_date.setText("0天");
				pledge_redemption.setText("0");
				pledge_get_money.setText("0");
			}
			break;
		}

	}

	/**
	 * Registers this activity as the focus listener for the three input fields, then adds the rate
	 * text watcher.
	 */
	private void EditChange() {
		pledge_share.setOnFocusChangeListener(this);
		pledge_rate.setOnFocusChangeListener(this);
		pledge_date.setOnFocusChangeListener(this);
		EditChangeLL();
	}

	private void EditChangeLL() {

		pledge_rate.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String zyje = pledge_share.getText().toString();
				String zyts = pledge_date.getText().toString();

				// Recalculation runs only while neither the amount nor the days field has focus,
				// so typing in those fields does not trigger it.
				if (!pledge_date.isFocused() && !pledge_share.isFocused()) {
					if (TextUtils.isEmpty(zyts)||TextUtils.isEmpty(zyje)) {
						Toast.makeText(PledgeActivity.this, "质押金额和天数不能为空", Toast.LENGTH_SHORT).show();
					} else if (zyInit == null || TextUtils.isEmpty(zgfe)) {
						Toast.makeText(PledgeActivity.this, "请先获取利率", Toast.LENGTH_SHORT).show();
					} else {
					if (Integer.parseInt(zyInit.getZgfe()) >= Integer.parseInt(zyje)
							&& Integer.parseInt(zyInit.getSyts()) >= Integer.parseInt(zyts)) {
						
						if (TextUtils.isEmpty(zgfe)) {
							Toast.makeText(PledgeActivity.this, "请先获取利率", Toast.LENGTH_SHORT).show();
						} else {
							String rzll = s.toString();
							// An empty rate is treated as 0, which takes the reset branch below.
							if (TextUtils.isEmpty(rzll)) {
								rzll = "0";
							}
							rzje = pledge_share.getText().toString();
							rzts = pledge_date.getText().toString();

							float frzll = (float) 0.0;
							float fdjbl = 0;
							float frzje = 0;
							float frzts = 0;
							float tdate = 0;
							// A parse failure leaves that value at 0; for example, a missing
							// pledgeScale makes fdjbl 0.
							try {
								frzll = Float.parseFloat(rzll);
								fdjbl = Float.parseFloat(pledgeScale);
								frzje = Float.parseFloat(rzje);
								frzts = Float.parseFloat(rzts);
								tdate = Float.parseFloat(PledgeDate);
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}

							if (frzll == 0) {
								pledge_redemption.setText("0");
								pledge_get_money.setText("0");
								pledge_dj_money.setText("0");
								sh_date.setText("0天");
							} else {

								DecimalFormat decimalFormat = new DecimalFormat("0.00");// 构造方法的字符格式这里如果小数不足2位,会以0补足.
								// 赎回金额(本+利)
								String q = decimalFormat.format(frzje * frzll / 100 * frzts / 365 + frzje);
								// 金额
								float djje;
								pledge_redemption.setText(q + "");
								pledge_get_money.setText(frzje + "");
								// 计算向上取整的冻结金额
								djje = frzje / fdjbl * (1 - fdjbl);
								if (djje % 100 > 0) {
									pledge_dj_money.setText(((((int) (djje / 100)) + 1) * 100) + "");
								} else {
									pledge_dj_money.setText(djje + "");
								}
								// 解冻时间
								String backTime = getDate(fdjbl + frzts + tdate);
								// The day count adds the scale, the financing days and the period,
								// then truncates. Scale 0.8 with 30 days and period 2 gives 32.8,
								// shown as 32.
								sh_date.setText("剩余" + (int) (fdjbl + frzts + tdate) + "天," + backTime + "到期");
							}
						}
					   }else {
							Toast.makeText(PledgeActivity.this, "质押金额和质押天数不能大于最高金额和剩余天数", Toast.LENGTH_SHORT).show();
					   }
					}

				}

			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			public void afterTextChanged(Editable s) {

			}
		});

	}

	private void netGetTransferDynamicNhl1(String mKltfe, String zrrq) {
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", mobile);
			json.put("type", type);
			json.put("id", id);

			try {
				// The amount is sent in units of 100: 1200 becomes "12". If it does not parse,
				// zrfe is omitted.
				json.put("zrfe", ((Integer.parseInt(mKltfe) / 100) + ""));
			} catch (NumberFormatException e1) {
				e1.printStackTrace();
			}
			json.put("zrts", zrrq);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new NetAsyncTask(this, GetTransferDynamicNhl.class, new NetAsyncTask.AsyncThreadInter() {
			@Override
			public void onPreExecute() {

			}

			@Override
			public void onExecuteOK(Object result) {
				GetTransferDynamicNhl result2 = (GetTransferDynamicNhl) result;

				tmodel2 = result2.getTmodel();

				zdnhl = tmodel2.getZdnhl();
				zgnhl = tmodel2.getZgnhl();
				// Stores both bounds for the range checks in onClick and netPledge.
				pledge_range.setText("利率最高" + zgnhl + "% - 最低" + zdnhl + "%");

			}

			@Override
			public void onExecuteFail(String result) {

			}
		}, json.toString()).execute("GetTransferDynamicNhl");

	}

	// 计算解冻时间
	private String getDate(float tDate) {
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		sdf.format(d);
		Calendar ca = Calendar.getInstance(); // 获取这个calendar的实例

		// The day offset is truncated to an int before being added to today's date; the result is
		// formatted as yyyy-MM-dd.
		ca.add(Calendar.DATE, (int) tDate);// 加上tDate，得到时间值
		d = ca.getTime(); // 从ca这个calendar实例中获取time.
		String backTime = sdf.format(d);
		return backTime;
	}

	// 初始化控件
	private void initView() {
		initTitleView();
		pledge_share = (EditText) findViewById(R.id.pledge_share);
		pledge_date = (EditText) findViewById(R.id.pledge_date);
		pledge_rate = (EditText) findViewById(R.id.pledge_rate);
		highest = (TextView) findViewById(R.id.highest);
		expiration_time = (TextView) findViewById(R.id.expiration_time);
		pledge_range = (TextView) findViewById(R.id.pledge_range);
		sh_date = (TextView) findViewById(R.id.sh_date);
		pledge_redemption = (TextView) findViewById(R.id.pledge_redemption);
		pledge_get_money = (TextView) findViewById(R.id.pledge_get_money);
		pledge_dj_money = (TextView) findViewById(R.id.pledge_dj_money);
		pledge_time = (TextView) findViewById(R.id.pledge_time);
		pledge_spinner = (Spinner) findViewById(R.id.pledge_spinner);
		pledge_submit = (Button) findViewById(R.id.pledge_submit);
		pledge_radioG = (RadioGroup) findViewById(R.id.pledge_radioG);
		pledge_radio_j = (RadioButton) findViewById(R.id.pledge_radio_j);
		pledge_radio_y = (RadioButton) findViewById(R.id.pledge_radio_y);
	}

	private void netPledge() {
		String ttype = null;
		JSONObject json = Utils.getJson();

		String rate = pledge_rate.getText().toString();

		float irate = 0;
		float izdnhl = 0;
		float izgnhl = 0;
		try {
			// Rate and bounds are parsed again here; any value that fails to parse stays 0 for the
			// range test.
			irate = Float.parseFloat(rate);
			izdnhl = Float.parseFloat(zdnhl);
			izgnhl = Float.parseFloat(zgnhl);
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
		}
		// 判断利率是否在范围内
		if (izdnhl > irate || irate > izgnhl) {
			Toast.makeText(this, "利率必须在区间范围内！！", Toast.LENGTH_SHORT).show();
		} else {
			String sharesale = pledge_share.getText().toString();
			pledge_dj_money.getText().toString();

			// The raised type is "1" or "2" depending on which radio button is checked, and stays
			// null if neither is.
			if (pledge_radio_j.isChecked()) {
				ttype = "1";
			}
			if (pledge_radio_y.isChecked()) {
				ttype = "2";
			}
			if (!sh_date.getText().toString().equals("0")) {
				// Recomputes sysjd from rzts and the spinner period. rzts must be a parsable
				// integer, which the rate watcher or spinner callback sets.
				int frzts = Integer.parseInt(rzts);
				int fdjbl = Integer.parseInt(PledgeDate);
				sysjd = frzts + fdjbl;
				String backTime = getDate(frzts + fdjbl);
				sh_date.setText("剩余" + sysjd + "天," + backTime + "到期");
			}
			try {
				json.put("mobile", mobile);
				json.put("id", id);
				json.put("assettype", type);
				json.put("distributiontype", "2");
				// Shares are sent in units of 100, as in the rate request.
				json.put("sharesale", Integer.parseInt(sharesale) / 100 + "");
				json.put("rate", rate);
				json.put("raisingperiod", PledgeDate);
				json.put("financingday", sysjd + "");
				json.put("raisedtype", ttype);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			new NetAsyncTask(this, BaseData.class, new NetAsyncTask.AsyncThreadInter() {
				@Override
				public void onPreExecute() {

				}

				@Override
				public void onExecuteOK(Object result) {
					BaseData result2 = (BaseData) result;
					Toast.makeText(PledgeActivity.this, result2.getMessage(), Toast.LENGTH_SHORT).show();
					// State "1" means the pledge succeeded: the user moves to the financing list
					// and this screen closes. Any other state only shows the server message.
					if (result2.getState().equals("1")) {
						startActivity(new Intent(PledgeActivity.this, MineFinancingActivity.class));
						finish();
					}
				}

				@Override
				public void onExecuteFail(String result) {

				}
			}, json.toString()).execute("TrustPledge");
		}
	}

	// 点击事件
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pledge_submit:
			// A submit needs the range reply first, because tmodel2 is set only by a successful
			// rate-range request.
			if (tmodel2 == null) {
				Toast.makeText(this, "请再次输入获取利率范围", Toast.LENGTH_SHORT).show();
			} else {
				String rate = pledge_rate.getText().toString();
				// 判断利率是否为空
				if (TextUtils.isEmpty(rate)) {
					Toast.makeText(this, "利率不能为空", Toast.LENGTH_SHORT).show();

				} else {

					// If either bound is empty, no request is sent and no message is shown.
					if (!TextUtils.isEmpty(zgnhl) && !TextUtils.isEmpty(zdnhl)) {

						try {
							if (Float.parseFloat(rate) > Float.parseFloat(zgnhl)
									|| Float.parseFloat(rate) < Float.parseFloat(zdnhl)) {
								Toast.makeText(this, "利率不能低于或高于利率范围", Toast.LENGTH_SHORT).show();
								// The break leaves the switch, so netPledge is skipped for an
								// out-of-range rate.
								break;
							}
						} catch (NumberFormatException e) {

							e.printStackTrace();
							// An unparsable rate or bound is reported with the same out-of-range
							// message.
							Toast.makeText(this, "利率不能低于或高于利率范围", Toast.LENGTH_SHORT).show();
							break;
						}
						// 质押
						netPledge();
					}
				}

			}
			break;
		}
	}

	/**
	 * 初始化标题
	 */
	private void initTitleView() {
		TitleView mTitleView = (TitleView) findViewById(R.id.titleview);
		mTitleView.setTitleName("质押");
		mTitleView.setBack(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				finish();
			}
		}, R.drawable.xbmp_title_back);
		mTitleView.setTitleViewRight0(new TitleView.ITitleView() {

			@Override
			public void onCallback() {
				// The help button sends a user with no login to the login screen instead.
				if (MyApplication.getInstance().getLoginInfo() == null) {
					Intent intent2 = new Intent();
					intent2.setClass(PledgeActivity.this, LoginActivity.class);
					startActivity(intent2);
				} else {
					Intent intent = new Intent();
					intent.setClass(PledgeActivity.this, NewHelpActivity.class);
					startActivity(intent);
				}
			}
		}, R.drawable.title_question);
	}
}
