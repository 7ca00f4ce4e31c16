/*
 * Shows the red-packet deduction step of a purchase. It first refreshes the user's account with
 * the RefreshUserInfo call. Only when that succeeds does it read the purchase extras, work out how
 * much red-packet balance may be applied and fill the labels. A tap on the row turns the deduction
 * on or off and keeps the checkbox, the amount to pay and the remaining balance in step. The
 * confirm button packs the current choice into a RedPayData and opens BanlancePayActivity. A
 * static field holds the live instance.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinerel.AbInterface.AbYLActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.LoginData;
import com.prinerel.model.LoginModel;
import com.prinerel.model.RedPayData;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Tools;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;

import org.json.JSONException;
import org.json.JSONObject;

public class RedPayActivity extends AbYLActivity {
	/**
	 * In order, these labels show the time, the purchase amount, the deduction applied, the usable
	 * red packet, the remaining red-packet balance and the amount actually to pay.
	 */
	private TextView mTime,mGMJE,mHBDK,mKYHB,mDQYE,mZXZF;
	private CheckBox mRedSure;
	private RelativeLayout mRedUse;
	private Button mSure;
	private LoginModel loginInfo;
	private String buyShare,contrcat;
	private String type,RedTax;
	private String time,nbb,kyye;
	/**
	 * These are whole-yuan amounts: moneypay is the purchase, s_iihb the truncated red-packet
	 * balance, s_ihb the usable deduction and u_red the deduction in force, which is either 0 or
	 * s_ihb.
	 */
	private int moneypay,s_ihb,s_iihb,u_red,s_pay;
	private float mHb;
	private String title,id,dete,lcj,hb;
	/**
	 * Set in onCreate and cleared in onDestroy only when it still points at this object, so a
	 * newer instance that replaced it is left in place.
	 */
	public static RedPayActivity instance=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_red_packet);
		instance=this;
		initView();

	}

	private void initView() {
		mTime = (TextView) findViewById(R.id.red_time);
		mGMJE = (TextView) findViewById(R.id.buy_count);
		mHBDK = (TextView) findViewById(R.id.dikoujine);
		mKYHB = (TextView) findViewById(R.id.keyong);
		mDQYE = (TextView) findViewById(R.id.new_ye);
		mZXZF = (TextView) findViewById(R.id.zxzf_red);
		mSure = (Button) findViewById(R.id.buy_sure_red);
		mRedSure = (CheckBox) findViewById(R.id.red_sure);
		mRedUse = (RelativeLayout) findViewById(R.id.buy_red_use);
		// The checkbox only mirrors state; taps go to the mRedUse row, whose listener flips the
		// checkbox together with u_red, so the two stay consistent.
		mRedSure.setClickable(false);
		// All remaining setup runs from the refresh callback, so the labels stay empty until the
		// server answers.
		netRefreshUserInfo();
	}

	/**
	 * Posts the stored mobile number and, on success, saves the returned login model, keeps hb,
	 * kyye and nbb after Tools.delete, then runs initData, which needs hb to parse as a float; on
	 * failure nothing happens.
	 */
	private void netRefreshUserInfo() {
		LoginModel currentLogin = MyApplication.getInstance().getLoginInfo();
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", currentLogin.getMobile());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		final NetAsyncTask asyncTask = new NetAsyncTask(RedPayActivity.this,
				LoginData.class, new NetAsyncTask.AsyncThreadInter() {
					@Override
					public void onPreExecute() {
					}

					@Override
					public void onExecuteOK(Object result) {
						LoginData data = (LoginData) result;
						LoginModel tmodel = data.getTmodel();
						MyApplication.getInstance().setLoginInfo(tmodel);
						hb = Tools.delete(tmodel.getHb());
						kyye = Tools.delete(tmodel.getKyye());
						nbb = Tools.delete(tmodel.getNbDecimal());
						initData();
					}

					@Override
					public void onExecuteFail(String errorInfo) {

					}
				}, json.toString());
		asyncTask.execute("RefreshUserInfo");
	}
                       

	/**
	 * Needs the extras buyshare (an integer string), dete and the others read below; redTax is
	 * optional and is kept only when non-empty.
	 */
	private void initData() {
		loginInfo = MyApplication.getInstance().getLoginInfo();
		if (loginInfo == null) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		}
		Intent intent = getIntent();
		
		Bundle bundle = intent.getExtras();
		buyShare = bundle.getString("buyshare");
		title = bundle.getString("title");
		id = bundle.getString("id");
		type = bundle.getString("type");
		time = bundle.getString("time");
		dete = bundle.getString("dete");
		contrcat = bundle.getString("IsContrcat");
		if(!TextUtils.isEmpty(bundle.getString("redTax"))){
		RedTax = bundle.getString("redTax");
		}
		initTitleView();
		// Unless dete is "cx", type is swapped: "1" becomes "2" and any other value, including
		// null, becomes "1".
		if(!dete.equals("cx")){
			if("1".equals(type)){
				type="2";
			}else{
				type="1";
			}
		}
		// Without a tax rate no red packet can be used.
		float redTaxRate=TextUtils.isEmpty(RedTax) ? 0 : Float.parseFloat(RedTax);
		mTime.setText(time);
		moneypay = Integer.parseInt(buyShare);
		mHb = Float.parseFloat(hb);
		// Fractions of the balance are dropped, e.g. hb "25.6" gives 25.
		s_iihb = (int) mHb;
		mGMJE.setText(buyShare);
		// The usable deduction is the lesser of purchase times rate and the whole balance,
		// truncated: buyShare "1000" with redTax "0.01" gives 10, which is under 25, so s_ihb is
		// 10; with a balance of 8 it would be 8.
		if(moneypay*redTaxRate>s_iihb){
			s_ihb= s_iihb;
		}else{
			s_ihb= (int) (moneypay*redTaxRate);
		}
		mKYHB.setText("可用红包"+s_ihb+"元");
		mDQYE.setText("当前余额"+s_iihb+"元");
		mZXZF.setText(moneypay+"");
		mRedUse.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Applying the deduction: with the numbers above, the amount to pay drops to 990
				// and the shown balance to 15.
				if (!mRedSure.isChecked()) {
					mKYHB.setText("可用红包0.0元");
					mZXZF.setText((moneypay - s_ihb) + "");
					mHBDK.setText(s_ihb + "元");
					u_red = s_ihb;
					mRedSure.setChecked(true);
					mDQYE.setText((s_iihb - s_ihb) + "元");
				} else {
					mKYHB.setText("可用红包" + s_ihb + "元");
					mZXZF.setText(moneypay + "");
					mHBDK.setText("0.0元");
					u_red=0;
					mDQYE.setText(s_iihb + "元");
					mRedSure.setChecked(false);
				}
			}
		});
		mSure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 // The amount to pay is read from the label text, so it always matches what the
				 // last toggle displayed.
				 RedPayData redPay = new RedPayData(id, type, kyye, nbb, title, time, u_red+"", buyShare,dete,mZXZF.getText().toString(),contrcat);
				Bundle bundle = new Bundle();
				bundle.putSerializable("redPayData", redPay);
				Intent intent = new Intent(RedPayActivity.this,BanlancePayActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		// Runs the row toggle once, so the screen opens with the checkbox's initial state flipped;
		// this applies the deduction when the box starts unchecked.
		mRedUse.performClick();
		
	}
	

	/**
	 * The title comes from the title extra, back closes the page and the right icon opens the help
	 * page.
	 */
	private void initTitleView() {
		TitleView mTitleView = (TitleView) findViewById(R.id.redtitleview);
		// 设置标题
		mTitleView.setTitleName(title);
		// 设置返回
		mTitleView.setBack(new TitleView.ITitleView() {
			@Override
			public void onCallback() {
				finish();
			}
		}, R.drawable.xbmp_title_back);
		// 设置右侧
		mTitleView.setTitleViewRight0(new TitleView.ITitleView() {
			@Override
			public void onCallback() {
				startActivity(new Intent(RedPayActivity.this,NewHelpActivity.class));
			}
		}, R.drawable.title_question);

	}


	@Override
	public void handlerReceiver(String action) {
		if ("com.merchant.demo.broadcast".equals(action)) {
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
