/*
 * Dialog where the user types an investment amount and chooses which balances pay for it: the
 * first checkbox uses the account balance and then the pending settlement principal, and the
 * second uses a separate financial balance. The constructor parses the balances once. On each
 * edit, the text watcher resets both boxes and stores the typed total. The two checkbox listeners
 * then split that total between the sources, sharing ktMoney, nbbMoney and the remaining shortfall
 * in tzdfyeMoney. Confirm passes the two drawn amounts to IGuessClick only once the shortfall is
 * covered; otherwise it shows a toast.
 */
package com.prinerel.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinerel.goldserve.R;
import com.prinerel.goldserve.RechargeBankCardActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.GetBalanceModel;
import com.prinerel.utils.Utils;

import java.math.BigDecimal;

/**
 * 猜涨跌买入金
 */
@SuppressLint("SetTextI18n")
public class GuessDialog extends Dialog {

	private Context mContext;
	private GetBalanceModel mData;
	private TextView mtvktje,mtvnbb,mtvzhye,mtvdjsbj,mtvnbbsy,mCzje,mCfje,mtvprompt;
	private EditText mEtmoney;
	private CheckBox mCb0,mCb1;
	private LinearLayout mLLPrompt,mLLSccz;
	private IGuessClick iClick;
	/**
	 * Minimum total that confirm accepts once a payment box is ticked.
	 */
	private double standardMoney =  1000;//起投金额标准
	private double mSettlementamount;//待结算本金
	private double mSurplusassets;//账户结余
	private double mFinancialBalance;//牛百宝余额
	/**
	 * Shortfall the ticked sources do not yet cover; confirm needs it at or below zero. It is
	 * reset to the full total whenever a source is released.
	 */
	private double tzdfyeMoney = 0;//有效投资一次所需充值多少元
	/**
	 * Total the user typed; 0 while the field is empty.
	 */
	private double tzdfzeMoney = 0;//理财总共充值多少元
	/**
	 * Part drawn from the account balance plus settlement principal, sent as the first callback
	 * argument.
	 */
	private double ktMoney = 0;//可投金额
	/**
	 * Part drawn from the financial balance, sent as the second callback argument.
	 */
	private double nbbMoney = 0;//牛百宝金额

    public GuessDialog(Context context, GetBalanceModel data, IGuessClick ig) {
        super(context, R.style.MyDialogStyleTop);
		this.mContext = context;
		this.mData = data;
        this.iClick = ig;

		// Parsing here rather than in onCreate means the balances are set before any view code
		// reads them.
		initData();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

	/**
	 * 初始化数据
	 */
	private void initData(){
		String strsurplusassets = mData.getSurplusassets();
		String strsettlementamount = mData.getSettlementamount();
		String strfinancialBalance = mData.getFinancialbalance();

		// The three values are parsed in turn inside one try block, so an unparsable or null
		// string leaves that field and every later one at 0.
		try{
			mSurplusassets = Double.valueOf(strsurplusassets);
			mSettlementamount = Double.valueOf(strsettlementamount);
			mFinancialBalance = Double.valueOf(strfinancialBalance);
		}catch(Exception e){}

	}
    private void initView() {
        initFindView();
		initCheckBox();
		// The isEnabled guard makes programmatic setChecked calls on a disabled box, as in
		// initCheckBox, skip all recalculation.
		mCb0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(!mCb0.isEnabled()){
					return;
				}
				if(isChecked){
					// If the financial box is already ticked, this restarts from the full total,
					// so the account sources are drawn first and the financial balance covers only
					// what remains.
					if(mCb1.isChecked()){
						tzdfyeMoney = tzdfzeMoney;
					}
					double money = tzdfyeMoney;
					// Case 1: the account balance alone covers the total. Example: balance 1500
					// and total 1000 leave 500, ktMoney 1000 and no shortfall. The financial box
					// is disabled and, if ticked, cleared by hand, because its listener returns
					// while it is disabled.
					if(money<=mSurplusassets){//有效投资一次最小充值金额，小于等于账户结余
						mtvzhye.setText("账户余额"+Utils.getBig(mSurplusassets-money)+"元");
						tzdfyeMoney = 0;
						ktMoney = money;
						nbbMoney = 0;
						mtvktje.setText(ktMoney+"元");
						mCb1.setEnabled(false);
						if(mCb1.isChecked()){
							mCb1.setChecked(false);
							mtvnbb.setText("0元");
							mtvnbbsy.setText("剩余："+mFinancialBalance+"元");
						}
					}else if(money>mSurplusassets && (money-mSurplusassets) <= mSettlementamount){//有效投资一次最小充值金额，大于账户结余，小于等于未结算余额
						mtvzhye.setText("账户余额0元");
						mtvdjsbj.setText("今日待结算本金"+Utils.getBig(mSettlementamount-(money-mSurplusassets))+"元");
						tzdfyeMoney = 0;
						ktMoney = money;
						nbbMoney = 0;
						mtvktje.setText(ktMoney+"元");
						mCb1.setEnabled(false);
						if(mCb1.isChecked()){
							mCb1.setChecked(false);
							mtvnbb.setText("0元");
							mtvnbbsy.setText("剩余："+mFinancialBalance+"元");
						}
					}else if(money>mSurplusassets && (money-mSurplusassets-mSettlementamount)>0){//有效投资一次最小充值金额，大于账户结余和未结算余额
						mtvzhye.setText("账户余额0元");
						mtvdjsbj.setText("今日待结算本金0元");
						tzdfyeMoney = Utils.getBig(money-mSurplusassets-mSettlementamount);
						ktMoney = Utils.getBig(mSurplusassets+mSettlementamount);
						mtvktje.setText(ktMoney+"元");
						mCb1.setEnabled(true);
						// Continuing the example with a financial balance of 1000: the 800 fits,
						// so nbbMoney becomes 800, 200 remains and the shortfall drops to 0.
						if(mCb1.isChecked()){
							//计算牛百宝是否够用
							if(tzdfyeMoney>mFinancialBalance){//牛百宝不够再去计算补缴的使用银行卡充值余额
								tzdfyeMoney = Utils.getBig(tzdfyeMoney - mFinancialBalance);
								mtvnbb.setText(mFinancialBalance+"元");
								mtvnbbsy.setText("剩余：0元");
								nbbMoney = mFinancialBalance;
							}else{
								mtvnbb.setText(tzdfyeMoney+"元");
								mtvnbbsy.setText("剩余："+Utils.getBig(mFinancialBalance-tzdfyeMoney)+"元");
								nbbMoney = tzdfyeMoney;
								tzdfyeMoney = 0;
							}

						}

					}
				}else{
					// Unticking returns the account sources, and the financial box alone is then
					// tried against the full total.
					mCb1.setEnabled(true);
					if(mCb1.isChecked()){
						tzdfyeMoney = tzdfzeMoney;
						double money = tzdfyeMoney;
						mtvktje.setText("0元");
						mtvzhye.setText("账户余额"+mSurplusassets+"元");
						mtvdjsbj.setText("今日待结算本金"+mSettlementamount+"元");

						if(money<=mFinancialBalance){//有效投资一次最小充值金额，小于等于牛百宝余额
							mtvnbb.setText(money+"元");
							mtvnbbsy.setText("剩余："+Utils.getBig(mFinancialBalance-money)+"元");
							tzdfyeMoney = 0;
							ktMoney = 0;
							nbbMoney = money;
							// When the financial balance alone covers the total, the account box
							// is disabled so it cannot be added.
							mCb0.setEnabled(false);
						}else{//有效投资一次最小充值金额，大于理财剩余余额，则账户余额只能全部使用，剩余差多少走充值
							mtvnbb.setText(mFinancialBalance+"元");
							mtvnbbsy.setText("剩余：0元");
							tzdfyeMoney = Utils.getBig(money-mFinancialBalance);
							ktMoney = 0;
							nbbMoney = mFinancialBalance;
							mCb0.setEnabled(true);
						}
					}else{
						 // No source is ticked, so the whole total is outstanding again.
						 tzdfyeMoney = tzdfzeMoney;
						 ktMoney = 0;
						 mtvktje.setText("0元");
						 mtvzhye.setText("账户余额"+mSurplusassets+"元");
						 mtvdjsbj.setText("今日待结算本金"+mSettlementamount+"元");
					}
				}
			}
		});

		// Covers whatever shortfall the account box left, or the full total when that box is
		// unticked.
		mCb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				//牛百宝
				if(!mCb1.isEnabled()){
					return;
				}
				if(isChecked){
					double money = tzdfyeMoney;
					if(mCb0.isChecked()){
						if(money<=mFinancialBalance){//有效投资一次最小充值金额，小于等于牛百宝余额
							mtvnbb.setText(money+"元");
							mtvnbbsy.setText("剩余："+Utils.getBig(mFinancialBalance-money)+"元");
							nbbMoney = money;
							tzdfyeMoney = 0;
						}else{//有效投资一次最小充值金额，大于理财剩余余额，则账户余额只能全部使用，剩余差多少走充值
							mtvnbbsy.setText("剩余：0元");
							nbbMoney = mFinancialBalance;
							mtvnbb.setText(nbbMoney+"元");
							tzdfyeMoney = Utils.getBig(money-mFinancialBalance);
						}
					}else{
						if(money<=mFinancialBalance){
							mtvnbb.setText(money+"元");
							mtvnbbsy.setText("剩余："+Utils.getBig(mFinancialBalance-money)+"元");
							nbbMoney = money;
							tzdfyeMoney = 0;
							// Re-enables the account box so it can cover any remainder or replace
							// this source.
							mCb0.setEnabled(true);
						}else{
							mtvnbbsy.setText("剩余：0元");
							nbbMoney = mFinancialBalance;
							mtvnbb.setText(nbbMoney+"元");
							tzdfyeMoney = Utils.getBig(money-mFinancialBalance);
							mCb0.setEnabled(true);
						}
					}
				}else{
					// Unticking hands the financial portion back to the shortfall: only nbbMoney
					// when the account box is ticked, otherwise the whole total.
					mCb0.setEnabled(true);
					mtvnbb.setText("0元");
					mtvnbbsy.setText("剩余："+mFinancialBalance+"元");
					if(mCb0.isChecked()){
						tzdfyeMoney = nbbMoney;
					}else{
						tzdfyeMoney = tzdfzeMoney;
					}
					nbbMoney = 0;
				}
			}
		});

		mEtmoney.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit recalculates from scratch: the boxes are reset and the new total
				// stored, so any earlier split is discarded.
				if (s.length() > 0) {
					String strmoney = mEtmoney.getEditableText().toString();
					Log.e("num", "strmoney:  "+strmoney);
					double money = 0;
					try {
						// Text that is not a number leaves money at 0.
						money = Double.valueOf(strmoney);
					} catch (Exception e) {
					}

					// When getIsexistcash is "0", a bonus of money times multiple, capped at
					// maxamount, is added to the principal and shown. Example: 1000 with multiple
					// 2 and cap 5000 shows 3000.0; 3000 gives 6000, which is capped, so 8000.0 is
					// shown.
					if("0".equals(mData.getIsexistcash())){
						mLLSccz.setVisibility(View.VISIBLE);
						String multiple = mData.getMultiple();
						String maxamount = mData.getMaxamount();

						float nMultiple = 0;
						float maxMoney = 0;

						try {
							nMultiple = Float.parseFloat(multiple);
							maxMoney = Float.parseFloat(maxamount);
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
						double tymoney = money*nMultiple;

						if(tymoney>maxMoney){
							// maxMoney and money are added as numbers before the string is built,
							// and BigDecimal.toPlainString keeps large sums out of exponent
							// notation.
							String sjtz = maxMoney+money+"";
							BigDecimal db = new BigDecimal(sjtz);
							String mSjzc = db.toPlainString();
							String str1 = "实际投资"+ mSjzc +"元";
							SpannableStringBuilder style1=new SpannableStringBuilder(str1);
							// The span runs from index 4 to just before the last character,
							// colouring the number between the four-character prefix and the
							// trailing unit.
							style1.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red_dd3919)),4,str1.length()-1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
							mCzje.setText(style1);

							String strCf = "(本金"+strmoney+"元，体验金"+maxamount+"元)";
							mCfje.setText(strCf);
						}else{
							String str = "实际投资"+ (nMultiple * money +money) +"元";
							SpannableStringBuilder style=new SpannableStringBuilder(str);
							style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red_dd3919)),4,str.length()-1,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
							mCzje.setText(style);
							String strCf = "(本金"+strmoney+"元，体验金"+nMultiple*money+"元)";
							mCfje.setText(strCf);
						}

					}

					// A total above all three balances combined cannot be paid, so both boxes stay
					// disabled and the recharge prompt appears.
					if(money>(mSurplusassets+mSettlementamount+mFinancialBalance)){
						mCb0.setEnabled(false);
						mCb1.setEnabled(false);
						mLLPrompt.setVisibility(View.VISIBLE);
						tzdfyeMoney = money;
						tzdfzeMoney = money;
						Log.e("dialog","充值");
					}else{
						mLLPrompt.setVisibility(View.GONE);
						// Below 1000 the boxes stay disabled after the reset, so no source can be
						// chosen.
						if(money>=1000){
							initCheckBox();
							mCb0.setEnabled(true);
							mCb1.setEnabled(true);
							tzdfyeMoney = money;
							tzdfzeMoney = money;
						}else{
							initCheckBox();
							tzdfzeMoney = money;
						}
					}
				}else {
					if("0".equals(mData.getIsexistcash())){
						mLLSccz.setVisibility(View.GONE);
					}
					// An emptied field clears the boxes and sets the total to 0.
					initCheckBox();
					tzdfzeMoney = 0;
				}
			}
		});

		findViewById(R.id.btcancl).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GuessDialog.this.dismiss();
			}
		});

		findViewById(R.id.btcomfirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// With no box ticked, confirm only explains why it stops: the total is too small,
				// too large, or no method is chosen.
				if(!mCb0.isChecked() && !mCb1.isChecked()){
					if(tzdfzeMoney<1000){
						MyApplication.getInstance().showToastShort("购买金额必须大于1000");
						return;
					}
					if(tzdfzeMoney>(mSurplusassets+mSettlementamount+mFinancialBalance)){
						MyApplication.getInstance().showToastShort("金额不足请充值");
						return;
					}
					MyApplication.getInstance().showToastShort("请正确勾选您想要使用的付款方式！");
				}else if(!(tzdfyeMoney<=0 && tzdfzeMoney >= standardMoney)){
					MyApplication.getInstance().showToastShort("请输入正确的投资金额");
				}else{
					// The amounts are sent as double strings, for example "700.0" and "800.0".
					iClick.onClickConfirm(ktMoney+"",nbbMoney+"");
					GuessDialog.this.dismiss();
				}
			}
		});

		/**
		 * 立即充值
		 */
		findViewById(R.id.tvrecharge).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is cancelled first; the recharge screen opens only when
				// Utils.getUserIsBank returns true.
				cancel();
				if(Utils.getUserIsBank(mContext)){
					mContext.startActivity(new Intent(mContext, RechargeBankCardActivity.class));
				}
			}
		});

    }
	
	private void initFindView(){
        // The layout is set first so that the lookups below resolve against it.
        setContentView(R.layout.dialog_guess);
        mtvktje = findViewById(R.id.tvktje);
        mtvnbb = findViewById(R.id.tvnbb);
		mtvzhye = findViewById(R.id.tvzhye);
		mtvdjsbj = findViewById(R.id.tvdjsbj);
		mtvnbbsy = findViewById(R.id.tvnbbsy);
		mEtmoney = findViewById(R.id.etmoney);
		mCzje = findViewById(R.id.tvsjtz);
		mCfje = findViewById(R.id.tvcf);
		mCb0 = findViewById(R.id.cb0);
		mCb1 = findViewById(R.id.cb1);
		mLLPrompt = findViewById(R.id.llpromt);
		mLLSccz = findViewById(R.id.llsccz);

		// Both optional sections start hidden; the text watcher shows them when the input calls
		// for it.
		mLLPrompt.setVisibility(View.GONE);
		mLLSccz.setVisibility(View.GONE);
		mtvprompt = findViewById(R.id.tvprompt);
	}
	
	/**
	 * Disabling the boxes before unchecking them makes both listeners return early, so the reset
	 * triggers no recalculation; the shortfall and total are left for the caller to set.
	 */
	private void initCheckBox(){
		mCb0.setEnabled(false);
		mCb1.setEnabled(false);
		mCb0.setChecked(false);
		mCb1.setChecked(false);
        mtvzhye.setText("账户余额"+mSurplusassets+"元");
        mtvdjsbj.setText("今日待结算本金"+mSettlementamount+"元");
		mtvnbbsy.setText("剩余："+ mFinancialBalance +"元");
        System.out.println("mFinancialBalance------"+ mFinancialBalance);
        mtvktje.setText("0元");
        ktMoney = 0;
        mtvnbb.setText("0元");
	}

	/**
	 * Receives the account-side and financial amounts when confirm succeeds.
	 */
	public interface IGuessClick{
        void onClickConfirm(String ktJe, String nbbJe);
    }

}
