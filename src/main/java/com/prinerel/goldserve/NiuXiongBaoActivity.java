/*
 * Shows the rise/drop guessing page and carries a guess from button press to server request. The
 * page starts with zeroed counts, then fills them from the GetPageInfo request. A rise or drop
 * press first checks login and verification state, then asks for the balance. The GetBalance
 * reply's flags pick which confirm dialog appears, and that dialog sends the guess. After a guess
 * succeeds the page info is fetched again, so the counters update.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.prinerel.dialog.GuessDialog;
import com.prinerel.dialog.GuessFinancialDialog;
import com.prinerel.dialog.GuessFirstFinancialDialog;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.BaseData;
import com.prinerel.model.GetBalanceData;
import com.prinerel.model.GetBalanceModel;
import com.prinerel.model.GuessUIData;
import com.prinerel.model.GuessUIModel;
import com.prinerel.model.LoginModel;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;

import org.json.JSONException;
import org.json.JSONObject;

public class NiuXiongBaoActivity extends BaseActivity implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_niuxiongbao2);
		initTitleView();
		initOnClick();
		
		// Zero values fill every label right away, so the page never shows empty fields while
		// GetPageInfo is still running.
		GuessUIModel model = new GuessUIModel();
		model.setWinamount("0");
		model.setWininterest("0");
		model.setWinnumber("0");
		model.setWinpro("0");
		model.setLoseamount("0");
		model.setLoseinterest("0");
		model.setLosenumber("0");
		model.setLosepro("0");
		initTVUI(model);
		getNetGetPageInfo();
	}
	/**
	 * 初始化标题
	 * **/
	private void initTitleView(){
	    	TitleView mTitleView=(TitleView)findViewById(R.id.titleview);
	    	mTitleView.setTitleName("牛熊宝");
			mTitleView.setBack(new TitleView.ITitleView() {
				
				@Override
				public void onCallback() {
					NiuXiongBaoActivity.this.finish();
				}
			}, R.drawable.xbmp_title_back);
			// The right-hand title icon opens the help page; the back icon only finishes this
			// activity.
			mTitleView.setTitleViewRight0(new TitleView.ITitleView() {
				
				@Override
				public void onCallback() {
					startActivity(new Intent(NiuXiongBaoActivity.this,NewHelpActivity.class));
				}
			},R.drawable.title_question);
	}
	/***监听类**/
	private void initOnClick(){
	   	 findViewById(R.id.btrise).setOnClickListener(this);
	   	 findViewById(R.id.btdrop).setOnClickListener(this);
	   	 findViewById(R.id.btcheckincome).setOnClickListener(this);
	   	 findViewById(R.id.tvrule).setOnClickListener(this);
	   	 findViewById(R.id.tvexploits).setOnClickListener(this);
	}
	/**
	 * Builds the people, amount and rate labels and colours only the number inside each sentence,
	 * using fixed prefix and suffix lengths. If the fixed text around the numbers changes, the
	 * span offsets below must change with it.
	 */
	private void initTVUI(GuessUIModel model){
		TextView tvrisepeople  = (TextView)findViewById(R.id.tvrisepeople);
		TextView tvdroppeople  = (TextView)findViewById(R.id.tvdroppeople);
		tvrisepeople.setText("已有"+model.getWinnumber()+"人猜涨");
		tvdroppeople.setText("已有"+model.getLosenumber()+"人猜跌");
		
		TextView tvrisemoney  = (TextView)findViewById(R.id.tvrisemoney);
		TextView tvdropmoney  = (TextView)findViewById(R.id.tvdropmoney);
		String str = "已投"+model.getWinamount()+"元猜涨";
		SpannableStringBuilder builder = new SpannableStringBuilder(str);
		ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.red_dd3919));
		// The span skips the 2-character prefix and the 3-character suffix. For an amount of "120"
		// the text is 8 characters long, so the span is 2..5 and covers exactly "120".
		builder.setSpan(span, 2, str.length()-3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tvrisemoney.setText(builder);
		
		String str2 = "已投"+model.getLoseamount()+"元猜跌";
		SpannableStringBuilder builder2 = new SpannableStringBuilder(str2);
		ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.red_dd3919));
		builder2.setSpan(span2, 2, str2.length()-3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tvdropmoney.setText(builder2);
		
		TextView tvrightrate  = (TextView)findViewById(R.id.tvrightrate);
		TextView tvwrongrate  = (TextView)findViewById(R.id.tvwrongrate);
		String str3 = "猜对赚"+model.getWininterest()+"%；";
		SpannableStringBuilder builder3 = new SpannableStringBuilder(str3);
		ForegroundColorSpan span3 = new ForegroundColorSpan(getResources().getColor(R.color.red_dd3919));
		// The span starts after the 3-character prefix and stops one character before the end, so
		// the "%" is coloured but the closing mark is not. For "8" the text is 6 characters long
		// and the span 3..5 covers "8%".
		builder3.setSpan(span3, 3, str3.length()-1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tvrightrate.setText(builder3);
		
		String str4 = "猜错也可赚"+model.getLoseinterest()+"%；";
		SpannableStringBuilder builder4 = new SpannableStringBuilder(str4);
		ForegroundColorSpan span4 = new ForegroundColorSpan(getResources().getColor(R.color.red_dd3919));
		// Same rule with a 5-character prefix: for "2" the text is 8 characters long and the span
		// 5..7 covers "2%".
		builder4.setSpan(span4, 5, str4.length()-1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tvwrongrate.setText(builder4);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
			// "1" marks a rise guess and "2" a drop guess. This string passes unchanged through
			// the balance request and the dialogs into the "type" field of the guess request.
			case R.id.btrise:
				getBalance("1");
				break;
			case R.id.btdrop:
				getBalance("2");
				break;
			// The check-income button and the exploits label lead to the same screen, or to login
			// when no one is signed in.
			case R.id.btcheckincome:
				if (MyApplication.getInstance().getLoginInfo() != null) {
					startActivity(new Intent(NiuXiongBaoActivity.this,MyRecordActivity.class));
				}else {
					startActivity(new Intent(NiuXiongBaoActivity.this,LoginActivity.class));
				}
				break;
			case R.id.tvrule:
				startActivity(new Intent(NiuXiongBaoActivity.this,NxbRuleActivity.class));
				break;
			case R.id.tvexploits:
				if (MyApplication.getInstance().getLoginInfo() != null) {
					startActivity(new Intent(NiuXiongBaoActivity.this,MyRecordActivity.class));
				}else {
					startActivity(new Intent(NiuXiongBaoActivity.this,LoginActivity.class));
				}
				break;
			
			default:
				break;
		}
	}
	
	/**
	 * Only a signed-in user whose verification status is "1" reaches the balance request. Status
	 * "0" opens certification, "2" shows a waiting toast, and any other value does nothing.
	 */
	private void getBalance(String type) {
		LoginModel loginInfo = MyApplication.getInstance().getLoginInfo();
		if (loginInfo != null) {
			if ("1".equals(loginInfo.getIsauthentication())) {
				getNetGetBalance(type);
			} else if ("0".equals(loginInfo.getIsauthentication())){
				Intent intent = new Intent();
				intent.setClass(this, CertificationActivity.class);
				startActivity(intent);
			} else if ("2".equals(loginInfo.getIsauthentication())){
				MyApplication.getInstance().showToastLong("实名认证中，请等待");
			}
		} else {
			startActivity(new Intent(this, LoginActivity.class));
		}
		
	}
	
	/**
	 * Confirming here sends the financial-currency guess, which carries only mobile and type. The
	 * string the dialog passes back is not sent.
	 */
	private void showDialogFirst(final String type, GetBalanceModel data){
		GuessFinancialDialog dialog = new GuessFinancialDialog(NiuXiongBaoActivity.this, data, new GuessFinancialDialog.IGuessClick() {
			
			@Override
			public void onClickConfirm(String financial) {
				getNetGuessWinOrLoseByFinancialCurrency(type);
			}
		});
		dialog.show();
	}
	
	/**
	 * Confirming here forwards both amounts the user chose in the dialog to the GuessWinOrLose
	 * request.
	 */
	private void showDialogNonFirst(final String type, GetBalanceModel data){
		GuessDialog dialog = new GuessDialog(NiuXiongBaoActivity.this, data, new GuessDialog.IGuessClick() {
			
			@Override
			public void onClickConfirm(String surplusandsettlement, String financialbalance) {
				getNetGuessWinOrLose(type, surplusandsettlement, financialbalance);
			}
		});
		dialog.show();
	}
	
	/**
	 * This dialog does not send anything itself. Confirming it opens the non-first dialog with the
	 * same type and balance data, so this path also ends in GuessWinOrLose.
	 */
	private void showShiBeiDialog(final String type, final GetBalanceModel data){
		GuessFirstFinancialDialog dialog = new GuessFirstFinancialDialog(NiuXiongBaoActivity.this, data, new GuessFirstFinancialDialog.IGuessClick() {
			
			@Override
			public void onClickConfirm(String financial) {
				showDialogNonFirst(type, data);
			}
		});
		dialog.show();
	}
	
	/**
	 * This reads the mobile number from the login info without a null check. That holds because
	 * getBalance only calls it after confirming a login exists.
	 */
	private void getNetGetBalance (final String type){
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", MyApplication.getInstance().getLoginInfo().getMobile());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new NetAsyncTask(this, GetBalanceData.class, new NetAsyncTask.AsyncThreadInter() {
			@Override
			public void onPreExecute() {
			}
			@Override
			public void onExecuteOK(Object result) {
				GetBalanceData data = (GetBalanceData) result;
				if (data != null && data.getTmodel() != null) {
					String flag = data.getTmodel().getFlag();
					String isexistcash = data.getTmodel().getIsexistcash();
					// Routing by the reply's flags: flag "1" with isexistcash "0" goes to the
					// chained dialog, flag "1" otherwise goes straight to the non-first dialog,
					// flag "2" goes to the chained dialog, and flag "0" goes to the first-guess
					// dialog. Any other flag shows nothing.
					if ("1".equals(flag)) {
						if ("0".equals(isexistcash)) {
							showShiBeiDialog(type, data.getTmodel());
						} else {
							showDialogNonFirst(type, data.getTmodel());
						}
					} else if ("2".equals(flag)) {
						showShiBeiDialog(type, data.getTmodel());
					} else if ("0".equals(flag)) {
						showDialogFirst(type, data.getTmodel());
					}
				
				}
			}
			@Override
			public void onExecuteFail(String errorInfo) {									
			}
		}, json.toString()).execute("GetBalance");
	}
	
	/**
	 * Unlike the other requests, this one runs without a login and then sends an empty mobile
	 * number. That lets the counters load for anonymous visitors.
	 */
	private void getNetGetPageInfo(){
		JSONObject json = Utils.getJson();
		String mobile ="";
		if (MyApplication.getInstance().getLoginInfo() != null) {
			mobile = MyApplication.getInstance().getLoginInfo().getMobile();
		}
		try {
			json.put("mobile", mobile);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new NetAsyncTask(this, GuessUIData.class, new NetAsyncTask.AsyncThreadInter() {
			@Override
			public void onPreExecute() {
			}
			@Override
			public void onExecuteOK(Object result) {
				GuessUIData data = (GuessUIData) result;
				GuessUIModel tmodel = data.getTmodel();
				// The server model replaces the placeholder labels. Both successful guess requests
				// call this method again to refresh them.
				initTVUI(tmodel);
			}
			@Override
			public void onExecuteFail(String errorInfo) {									
			}
		}, json.toString()).execute("GetPageInfo");
	}
	
	private void getNetGuessWinOrLoseByFinancialCurrency (final String type){
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", MyApplication.getInstance().getLoginInfo().getMobile());
			json.put("type", type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A successful reply triggers a page refresh only; the result body is not read. A failure
		// leaves the page as it is.
		new NetAsyncTask(this, BaseData.class, new NetAsyncTask.AsyncThreadInter() {
			@Override
			public void onPreExecute() {
			}
			@Override
			public void onExecuteOK(Object result) {
				getNetGetPageInfo();
			}
			@Override
			public void onExecuteFail(String errorInfo) {									
			}
		}, json.toString()).execute("GuessWinOrLoseByFinancialCurrency");
	}
	
	protected void getNetGuessWinOrLose(String type, String surplusandsettlement, String financialbalance){
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", MyApplication.getInstance().getLoginInfo().getMobile());
			json.put("type", type);
			json.put("surplusandsettlement", surplusandsettlement);
			json.put("financialbalance", financialbalance);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// On success the page is refreshed just as after a financial-currency guess.
		new NetAsyncTask(this, BaseData.class, new NetAsyncTask.AsyncThreadInter() {
			@Override
			public void onPreExecute() {
			}
			@Override
			public void onExecuteOK(Object result) {
				BaseData data = (BaseData) result;
				getNetGetPageInfo();
			}
			@Override
			public void onExecuteFail(String errorInfo) {									
			}
		}, json.toString()).execute("GuessWinOrLose");
		
	}
}
