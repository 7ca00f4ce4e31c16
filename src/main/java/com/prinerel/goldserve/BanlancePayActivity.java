/*
 * Lets a logged-in user cover a purchase from two balances (the available balance and the 牛宝宝
 * balance), then either submits the purchase or moves on to card payment. initView loads the login
 * and initData reads a RedPayData extra, parses the amounts into floats and simulates row clicks
 * to preselect deductions. onClick moves money between pay_m (amount still due) and the d_ fields
 * (balance left after deduction), keeping the labels in step, and ckmKXZT then locks or unlocks
 * the rows. The pay button sends a JSON request through YLNetAsyncTask when nothing is due, or
 * fetches recharge info and opens BindCardActivity. After a purchase completes, a broadcast makes
 * handlerReceiver finish the screen.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prinerel.AbInterface.AbYLActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.BaseData;
import com.prinerel.model.GetRechargeInfoInfo;
import com.prinerel.model.LoginModel;
import com.prinerel.model.PayData;
import com.prinerel.model.RedPayData;
import com.prinerel.net.NetGetMethod;
import com.prinerel.net.YLNetAsyncTask;
import com.prinerel.utils.Tools;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class BanlancePayActivity extends AbYLActivity implements
		View.OnClickListener {
	
	/**
	 * Static handle to the live screen; onDestroy clears it only while it still points at that
	 * instance, so a newer screen's reference is kept.
	 */
	static public BanlancePayActivity instance = null;
	private TextView mYE, mDYE, mNBB, mNBBYE, mZX,mAgreement;
	private RelativeLayout mRKYYE, mRNBB;
	private LoginModel loginInfo;
	private CheckBox mCNBB, mCKYYE,mHT;
	private String availableBalance, nbb, id, title, type, buypayShare, time,
			redpay, buyShare,dete,isContrcat;
	/**
	 * i_ fields hold each full balance, parsed once; pay_m is the amount still due after
	 * deductions; d_ fields hold what is left of each balance. For a checked source, i minus d
	 * equals the deduction shown in mYE or mNBB.
	 */
	private float i_kyye, i_nbb, pay_m, d_kyye, d_nbb;
	private TextView mTime;
	private Button mButton;
	private String queryString;
	
	private LinearLayout ll_isContrcat;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_balance_pay);
		instance = this;
		initView();
		// initView starts the login screen and finishes when there is no login info, and initData
		// reads loginInfo, so it must not run in that case.
		if (loginInfo == null) {
			return;
		}
		initData();
	}

	private void initView() {
		mTime = (TextView) findViewById(R.id.time_qx);
		mYE = (TextView) findViewById(R.id.dikoujine); // 当前余额的抵扣金额
		mDYE = (TextView) findViewById(R.id.dangqianye); // 当前余额
		mNBB = (TextView) findViewById(R.id.dikoujine1); // 牛宝宝的抵扣金额
		mNBBYE = (TextView) findViewById(R.id.dangqianye1); // 牛宝宝的余额
		mZX = (TextView) findViewById(R.id.zxzf_ba); // 除去抵扣剩余的需要支付的金额总数
		mRKYYE = (RelativeLayout) findViewById(R.id.yue_pay); // 选择当前余额点击项
		mRNBB = (RelativeLayout) findViewById(R.id.nbb_pay); // 选择牛宝宝点击项
		mCNBB = (CheckBox) findViewById(R.id.sure_yue1);
		mCKYYE = (CheckBox) findViewById(R.id.sure_yue);
		mButton = (Button) findViewById(R.id.pay_balance);
		mHT = (CheckBox) findViewById(R.id.sure_check);
		mAgreement = (TextView) findViewById(R.id.agreement);
		ll_isContrcat = (LinearLayout) findViewById(R.id.ll_isContrcat);
		// The boxes change only through the row click handler, so their check marks stay in step
		// with the computed amounts.
		mCNBB.setClickable(false);
		mCKYYE.setClickable(false);

		loginInfo = MyApplication.getInstance().getLoginInfo();
        if (loginInfo == null)
        {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
		// The contract box starts checked, so the pay button works unless the user unchecks it.
		mHT.setChecked(true);
	}

	private void initData() {
		Intent intent = getIntent();
		// Expects the starting intent to carry a RedPayData extra under "redPayData".
		RedPayData redPay = (RedPayData) intent.getExtras().getSerializable(
				"redPayData");
		availableBalance = Tools.delete(redPay.getKyye());
		nbb = Tools.delete(redPay.getNbb());
		id = redPay.getId();
		title = redPay.getTitle();
	    type = redPay.getType();
		buypayShare = Tools.delete(redPay.getBuypayShare());
		time = redPay.getTime();
		redpay = Tools.delete(redPay.getRed());
		buyShare = Tools.delete(redPay.getBuyShare());
		dete = redPay.getDete();
		isContrcat = redPay.getIsContrcat();
		
		mTime.setText(time);

		// Float.parseFloat throws NumberFormatException if a cleaned amount string is not a
		// number.
		i_kyye = Float.parseFloat(availableBalance);
		i_nbb = Float.parseFloat(nbb);
		pay_m = Float.parseFloat(buypayShare);

		mNBBYE.setText("牛宝宝余额" + nbb);
		mDYE.setText("当前余额" + availableBalance);
		mZX.setText(buypayShare);

		initTitleView();

		// 判断当前余额的多少，更进一步设置余额抵扣的默认数字
		mRKYYE.setOnClickListener(this);
		// Listeners must be registered before the performClick calls below, or no deduction would
		// be applied.
		mRNBB.setOnClickListener(this);
		// Both branches deduct from the available balance first; the second row is clicked only
		// when that balance cannot cover the total. Example: pay_m 100, i_kyye 60, i_nbb 50 gives
		// pay_m 40 after the first click, then d_nbb 10 and pay_m 0.
		if (i_kyye > pay_m) { // 当前余额足够購買
			mRKYYE.performClick();
		} else {
			mRKYYE.performClick();
			mRNBB.performClick();
		}
		
		// The contract row stays visible only when isContrcat equals "1"; null or any other value
		// hides it.
		if(isContrcat != null)
		{
			if(!isContrcat.equals("1"))
			{
				ll_isContrcat.setVisibility(View.GONE);
			}
		}else
		{
			ll_isContrcat.setVisibility(View.GONE);
		}

		mButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!mHT.isChecked())
				{
					MyApplication.getInstance().showToastShort("请先阅读合同");
				}
				else if(pay_m <= 0) // 如果應支付金額小於等於0,直接調用购买接口
				{
					// When dete equals "cx" the request goes to AgainTrustPledge, otherwise to
					// PayTrustPledge.
					if("cx".equals(dete))
					{
						netCXBuy();
					}
					else
					{
						netPayBuy();
					}
				}
				else { 
					// The remaining amount must be below getMaxAmount; an equal or larger amount
					// only shows a toast. Users whose getIsbk is "1" go on to card payment, the
					// others to adding a card.
					if (Double.parseDouble(loginInfo.getMaxAmount()) > pay_m) {
						if (loginInfo.getIsbk().equals("1")) {
							get7_1(pay_m+"");
						} else {
							Intent intent = new Intent();
							intent.setClass(BanlancePayActivity.this,
									NewAddBankCardActivity.class);
							startActivity(intent);
						}
	
					} else {
						Toast.makeText(BanlancePayActivity.this, "超出购买限额！请到pc端支付",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		// Built once from buyShare with its last two characters dropped, the same trimming the
		// payment requests use. A buyShare shorter than two characters throws
		// StringIndexOutOfBoundsException.
		queryString = "id=" + id+"&buyshare="+buyShare.substring(0,buyShare.length()-2)+"&type="+type+"&mobile="+loginInfo.getMobile()+"&encryptstring="+Utils.getTimeMd5();
		mAgreement.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Type "1" opens the transfer agreement page and any other type opens the pledge
				// page, both with the same query string.
				if(type.equals("1"))
				{
				intent.putExtra("url",
						"http://203.0.113.10:11833/TransferOfBeneficial.aspx?" + queryString);
				}
				else
				{
					intent.putExtra("url",
							"http://203.0.113.10:11833/PledgeOfBeneficial.aspx?" + queryString);
				}
				intent.setClass(BanlancePayActivity.this,
						AgreementActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			}
		});
		
	}

	/**
     * 获取充值信息后跳转到银行卡支付页面
     */
    private void get7_1(String money)
    {
        // On success, passes the recharge info, the remaining money and a PayData to the card
        // screen; a failure does nothing.
        NetGetMethod.getInstence().GetRechargeInfo(this, money, new NetGetMethod.IGetNetData()
        {
            
            @Override
            public void executeOK(Object obj)
            {
                GetRechargeInfoInfo info = (GetRechargeInfoInfo)obj;
                Intent intent = new Intent(BanlancePayActivity.this, BindCardActivity.class);
                // The deducted amounts are read back from the label text, so they reflect the last
                // row toggles.
                PayData pay = new PayData(id, type, buyShare.substring(0, buyShare.length() - 2), mYE.getText().toString(),  redpay.toString(), "0", mNBB.getText().toString());
                Bundle bundle = new Bundle();
                bundle.putSerializable("GetRechargeInfoInfo", info);
                bundle.putSerializable("payData", pay);
                intent.putExtras(bundle);
                intent.putExtra("money", money);
				// Follows the same dete split as the pay button, passing 4 or 2 as "from".
				if("cx".equals(dete))
				{
					intent.putExtra("from", 4);
				}
				else
				{
					intent.putExtra("from", 2);
				}
                startActivity(intent);
            }

            @Override
            public void executeFail(String errorInfo)
            {
            }
        });
    }
	
	private void netCXBuy()
	{
		// A JSONException is only printed, and the request is still sent with whatever fields were
		// put.
		JSONObject json = Utils.getJson();
		try
		{
			json.put("mobile", loginInfo.getMobile());
			json.put("type", type);
			json.put("id", id);
			json.put("buyshare", buyShare.subSequence(0, buyShare.length() - 2));
			json.put("money", mYE.getText().toString());
			json.put("redenvelope", redpay);
			json.put("financialcurrency", "0");
			json.put("financialbalance", mNBB.getText().toString());
			json.put("rechargetype", "");
			json.put("cardno", "");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		new YLNetAsyncTask(BanlancePayActivity.this, BaseData.class, new YLNetAsyncTask.AsyncThreadInter()
		{
			
			@Override
			public void onPreExecute()
			{
				
			}
			
			@Override
			public void onExecuteOK(Object data)
			{
			}
			
			@Override
			public void onExecuteFail(String errorInfo, BaseData basedata)
			{
				// Completion is handled in onExecuteFail: a state of "999" shows a toast, opens
				// MineInvestActivity, broadcasts the completion action and finishes. onExecuteOK
				// does nothing.
				if(basedata.getState().equals("999"))
                {
				MyApplication.getInstance().showToastShort("购买成功");
				
				startActivity(new Intent(BanlancePayActivity.this, MineInvestActivity.class));
				
				Intent intent = new Intent();
				// Any screen handling this action in handlerReceiver, including this one, finishes
				// on it.
				intent.setAction("com.merchant.demo.broadcast");
				sendBroadcast(intent);
				finish();
                }
			}
		}, json.toString()).execute(new String[] {"AgainTrustPledge"});
	}
	
	private void netPayBuy()
	{
		// Reads the login again instead of using the field. The body matches netCXBuy except for
		// the method name passed to execute.
		LoginModel loginInfo = MyApplication.getInstance().getLoginInfo();
		JSONObject json = Utils.getJson();
		try
		{
			json.put("mobile", loginInfo.getMobile());
			json.put("type", type);
			json.put("id", id);
			json.put("buyshare", buyShare.subSequence(0, buyShare.length() - 2));
			json.put("money", mYE.getText().toString());
			json.put("redenvelope", redpay);
			json.put("financialcurrency", "0");
			json.put("financialbalance", mNBB.getText().toString());
			json.put("rechargetype", "");
			json.put("cardno", "");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		new YLNetAsyncTask(BanlancePayActivity.this, BaseData.class, new YLNetAsyncTask.AsyncThreadInter()
		{
			
			@Override
			public void onPreExecute()
			{
				
			}
			
			@Override
			public void onExecuteOK(Object data)
			{
			}
			
			@Override
			public void onExecuteFail(String errorInfo, BaseData basedata)
			{
				if(basedata.getState().equals("999"))
                {
				MyApplication.getInstance().showToastShort("购买成功");
				
				startActivity(new Intent(BanlancePayActivity.this, MineInvestActivity.class));
				
				Intent intent = new Intent();
				intent.setAction("com.merchant.demo.broadcast");
				sendBroadcast(intent);
				finish();
                }
			}
		}, json.toString()).execute(new String[] {"PayTrustPledge"});
	}
	
	
	private void initTitleView()
	{
		TitleView mTitleView = (TitleView) findViewById(R.id.balanctitleview);
		mTitleView.setTitleName(title);
		mTitleView.setBack(new TitleView.ITitleView()
		{

			@Override
			public void onCallback()
			{
				finish();
			}
		}, R.drawable.xbmp_title_back);
		mTitleView.setTitleViewRight0(new TitleView.ITitleView()
		{

			@Override
			public void onCallback()
			{
				startActivity(new Intent(BanlancePayActivity.this, NewHelpActivity.class));
			}
		}, R.drawable.title_question);
	}

	/**
	 * Goes through BigDecimal built from Float.toString so decimal amounts such as 0.1 + 0.2 give
	 * 0.3 before converting back to float.
	 */
	public float add(float d1, float d2) {

		BigDecimal b1 = new BigDecimal(Float.toString(d1));
		BigDecimal b2 = new BigDecimal(Float.toString(d2));
		return b1.add(b2).floatValue();
	}

	public float sub(float d1, float d2) {
		BigDecimal b1 = new BigDecimal(Float.toString(d1));
		BigDecimal b2 = new BigDecimal(Float.toString(d2));
		return b1.subtract(b2).floatValue();
	}

	private void ckmCKYYE() {
		// Called after the amounts are computed, because onClick branches on the old check state.
		if (mCKYYE.isChecked()) {
			mCKYYE.setChecked(false);
		} else {
			mCKYYE.setChecked(true);
		}
	}

	private void ckmCNBB() {
		if (mCNBB.isChecked()) {
			mCNBB.setChecked(false);
		} else {
			mCNBB.setChecked(true);
		}
	}

	// 判断抵扣框是否可选
	private void ckmKXZT() {

		// With nothing left to pay and only one box checked, the other row is locked so no
		// needless deduction can be added. When both are checked, or money is still due, both rows
		// stay clickable.
		if (pay_m == 0) {
			if (mCNBB.isChecked() && mCKYYE.isChecked()) {
				mRKYYE.setClickable(true);
				mRNBB.setClickable(true);
			} else {
				if (mCNBB.isChecked()) {
					mRKYYE.setClickable(false);
				}
				if (mCKYYE.isChecked()) {
					mRNBB.setClickable(false);
				}
			}
		} else {
			mRKYYE.setClickable(true);
			mRNBB.setClickable(true);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.yue_pay:
			// Checking deducts the whole balance if it is smaller than the amount due, otherwise
			// only the amount due. Example: pay_m 30, i_kyye 50 gives d_kyye 20, label 30.0, pay_m
			// 0.
			if (!mCKYYE.isChecked()) { // 当前余额未被选中

				if (pay_m > i_kyye) { // 需要支付的总数大于用户当前余额
					d_kyye = 0;
					mDYE.setText("当前余额" + d_kyye + "元");
					mYE.setText(i_kyye + "");
					pay_m = sub(pay_m, i_kyye);
				} else { // 用户当前余额大于需要支付的总数
					d_kyye = sub(i_kyye, pay_m);
					mDYE.setText("当前余额" + d_kyye + "元");
					mYE.setText(pay_m + "");
					pay_m = 0f;
				}
			} else {
				// Unchecking returns the earlier deduction (i_kyye minus d_kyye) to pay_m, then
				// takes it from whatever is left of the other checked balance. Example: after 60
				// and 40 were deducted with d_nbb 10, pay_m becomes 60, then 50 with d_nbb 0.
				pay_m = add(pay_m, sub(i_kyye, d_kyye));
				d_kyye = i_kyye;
				mDYE.setText("当前余额" + d_kyye + "元");
				mYE.setText("0.0");
				if (mCNBB.isChecked() && (d_nbb > 0)) {
					if (pay_m > d_nbb) {
						// 当前剩余要缴多少钱
						pay_m = sub(pay_m, d_nbb);

						mNBBYE.setText("牛宝宝余额0.0元");
						mNBB.setText(i_nbb + "");
						d_nbb = 0;
					} else {
						d_nbb = sub(d_nbb, pay_m);
						mNBBYE.setText("牛宝宝余额" + d_nbb + "元");
						// The label shows the total taken from this balance: full amount minus
						// what remains.
						mNBB.setText(sub(i_nbb, d_nbb) + "");
						pay_m = 0f;
					}
				}
			}
			ckmCKYYE();
			ckmKXZT();
			mZX.setText(pay_m + "");

			break;

		case R.id.nbb_pay:
			// Mirrors the available-balance case with the roles of the two balances swapped.
			if (!mCNBB.isChecked()) {
				if (pay_m > i_nbb) {
					mNBBYE.setText("牛宝宝余额0.0元");
					d_nbb = 0;
					mNBB.setText(i_nbb + "");
					pay_m = sub(pay_m, i_nbb);
				} else {
					d_nbb = sub(i_nbb, pay_m);
					mNBBYE.setText("牛宝宝余额" + d_nbb + "元");
					mNBB.setText(pay_m + "");
					pay_m = 0f;
				}

			} else {

				pay_m = add(pay_m, sub(i_nbb, d_nbb));
				d_nbb = i_nbb;
				mNBBYE.setText("牛宝宝余额" + d_nbb + "元");
				mNBB.setText("0.0");
				if (mCKYYE.isChecked() && d_kyye > 0) {
					if (pay_m > d_kyye) {
						// 当前剩余要缴多少钱
						pay_m = sub(pay_m, d_kyye);
						d_kyye = 0;
						mDYE.setText("当前余额0.0元");
						mYE.setText(i_kyye + "");
					} else {
						d_kyye = sub(d_kyye, pay_m);
						mDYE.setText("当前余额" + d_kyye + "元");
						mYE.setText(sub(i_kyye, d_kyye) + "");
						pay_m = 0f;
					}
				}
			}
			mZX.setText(pay_m + "");
			ckmCNBB();
			ckmKXZT();
			break;
		}
	}
	@Override
    public void handlerReceiver(String intentStr)
    {
        // Closes this screen when the completion broadcast sent after a purchase arrives.
        if ("com.merchant.demo.broadcast".equals(intentStr))
        {
            finish();
        }
    }

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

}
