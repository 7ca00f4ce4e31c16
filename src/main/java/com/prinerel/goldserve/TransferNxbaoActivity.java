/*
 * Lets the user move an amount out of the account balance. As the user types, the balance label
 * shows what would remain. A checkbox fills in the whole balance, and a button posts the amount.
 * initView reads the cached balance string from MyApplication. onStart then refetches it with a
 * "NiuBaoBaoIndex" request, and the callback stores the fresh data and rewrites the field so the
 * text watcher recomputes the remainder. The transfer button sends the field text as "Num" in a
 * "ZrOperation" request, then shows a result toast and closes the screen.
 */
package com.prinerel.goldserve;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.FeedBackModle;
import com.prinerel.model.LoginModel;
import com.prinerel.model.NiuBaoBao;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.Utils;
import com.prinerel.view.TitleView;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferNxbaoActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener{
	
	private LinearLayout mLinearTransferCheck;
	private TextView mTvTransferAccountbalance;
	private EditText mEdTransfer;
	private CheckBox mTransferNxbaoCheck;
	private Button mButTransferNxb;
	private LoginModel loginInfo;
	/**
	 * Balance as a decimal string from getZhye(); the text watcher parses it with BigDecimal, so
	 * it must stay numeric.
	 */
	private String mStrAccount;
	/**
	 * Field text with "0" prepended, so an entry such as ".5" parses as "0.5" and an entry of "12"
	 * becomes "012", which BigDecimal still reads as 12.
	 */
	private String mStrInput;
	private TextView mTvRecharge;
	/**
	 * Index model kept from the latest onStart refresh.
	 */
	private NiuBaoBao.NiuBaoBaoIndex tmodel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_nxbao);
	    initTitleView();
	    initView();
	}
	
	private void initTitleView() {
		TitleView titleV = (TitleView) findViewById(R.id.titleview);
		titleV.setTitleName(getResources().getString(R.string.tv_transfer_nxbao));
		titleV.setBack(new TitleView.ITitleView() {
			@Override
			public void onCallback() {
				finish();
				overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			}
		}, R.drawable.xbmp_title_back);
	}
	
	private void initView() {
		// Kept so netNiuBaoBaoIndex can send the user's mobile.
		loginInfo = MyApplication.getInstance().getLoginInfo();
		
		mLinearTransferCheck = (LinearLayout) findViewById(R.id.linear_transfercheck);
		mTvTransferAccountbalance = (TextView) findViewById(R.id.tv_transfer_accountbalance);
		mEdTransfer = (EditText) findViewById(R.id.ed_transfer_nxb);
		// Limits the keyboard to digits and a decimal point, which keeps the text parseable by
		// BigDecimal in the watcher.
		mEdTransfer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		mTransferNxbaoCheck = (CheckBox) findViewById(R.id.transfer_nxbao_check);
		mTvRecharge = (TextView) findViewById(R.id.tv_recharge);
		mButTransferNxb = (Button) findViewById(R.id.but_transfer_nxb);
		
		mTvRecharge.setOnClickListener(this);
		mButTransferNxb.setOnClickListener(this);
		mLinearTransferCheck.setOnClickListener(this);
		
		// Shows the balance cached in MyApplication until the onStart refresh replaces
		// mStrAccount.
		mStrAccount = MyApplication.getInstance().getNbb().getTmodel().getZhye();
		
		mStrInput = "0"+mEdTransfer.getText().toString();
		
		mTvTransferAccountbalance.setText(mStrAccount + "元");
		
		mTransferNxbaoCheck.setOnCheckedChangeListener(this);
		
		mEdTransfer.addTextChangedListener(new TextWatcher() {   
		    
		    @Override  
		    public void onTextChanged(CharSequence s, int start, int before,  
		            int count) { 

		    	if(!TextUtils.isEmpty(mEdTransfer.getText().toString())){
		    		mStrInput = "0"+mEdTransfer.getText().toString();
		    		// Both sides are rounded half-up to two places before comparing; for example,
		    		// balance "100" and input "30.456" become 100.00 and 30.46, giving a label of
		    		// "69.54元".
		    		BigDecimal bigGInput = new BigDecimal(mStrInput).setScale(2, BigDecimal.ROUND_HALF_UP);
		    		BigDecimal bigGAccount = new BigDecimal(mStrAccount).setScale(2, BigDecimal.ROUND_HALF_UP);
		    		Log.e("bigG:", bigGInput.doubleValue()+"");
		    		Log.e("bigG:", bigGAccount.doubleValue()+"");
		    		Log.e("减:", (bigGAccount.subtract(bigGInput))+"");
		    		// An amount above the balance, or any amount against a zero balance, is
		    		// rejected by clearing the field; that clearing fires this watcher again with
		    		// empty text, which restores the full balance label.
		    		if(bigGInput.doubleValue() > bigGAccount.doubleValue() || bigGAccount.doubleValue() == 0.00){
		    			mEdTransfer.setText("");
		    			MyApplication.getInstance().showToastLong("账户余额不足！");
		    		}else{
		    			mTvTransferAccountbalance.setText((bigGAccount.subtract(bigGInput)) +"元");
		    		}
		    	}else{
		    		// With an empty field the label shows the balance string exactly as received,
		    		// without rounding.
		    		mTvTransferAccountbalance.setText(mStrAccount+"元");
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
		
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			// The check compares the label text. When the label reads "0.00元" while the field is
			// empty (a zero balance), checking only clears the field.
			if(mTvTransferAccountbalance.getText().toString().equals("0.00元")
					&& TextUtils.isEmpty(mEdTransfer.getText().toString())){
				mEdTransfer.setText("");
			}else{
				// Filling the field with the whole balance fires the text watcher first; the label
				// is then set to "0.00元" directly.
				mEdTransfer.setText(mStrAccount);
				mTvTransferAccountbalance.setText("0.00元");
			}
		}else{
			// Unchecking clears the field, and the watcher then puts the full balance back in the
			// label.
			mEdTransfer.setText("");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linear_transfercheck:
			// Tapping the row only flips the checkbox, so all field changes go through
			// onCheckedChanged.
			if(mTransferNxbaoCheck.isChecked()){
				mTransferNxbaoCheck.setChecked(false);
			}else{
				mTransferNxbaoCheck.setChecked(true);
			}
			break;
		case R.id.tv_recharge:
			Intent intent = new Intent(TransferNxbaoActivity.this, RechargeBankCardActivity.class);
			startActivity(intent);
			break;
		case R.id.but_transfer_nxb:
			// Only emptiness is checked here, because the watcher has already cleared any amount
			// above the balance.
			if(!TextUtils.isEmpty(mEdTransfer.getText().toString())){
				getTransferNxbao();
			}else{
				MyApplication.getInstance().showToastShort("请输入转入金额！");
			}
			
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so the balance is refetched when the user returns from the recharge
		// screen.
		netNiuBaoBaoIndex();
	}
	
	private void netNiuBaoBaoIndex() {
		JSONObject json = Utils.getJson();
		try {
			json.put("mobile", loginInfo.getMobile());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		NetAsyncTask mNetAsyncTask = new NetAsyncTask(
				this, NiuBaoBao.class, new NetAsyncTask.AsyncThreadInter() {
					@Override
					public void onPreExecute() {
					}

					@Override
					public void onExecuteOK(Object o) {
						NiuBaoBao tdata = (NiuBaoBao) o;
						tmodel = tdata.getTmodel();
						mStrAccount = tmodel.getZhye();
						// Setting the same text again fires the watcher against the new
						// mStrAccount; setSelection then puts the cursor back at the end of the
						// text.
						mEdTransfer.setText(mEdTransfer.getText().toString());
						mEdTransfer.setSelection(mEdTransfer.getText().length());
						MyApplication.getInstance().setNbb(tdata);
					}

					@Override
					public void onExecuteFail(String state) {
						
					}
				}, json.toString());
		mNetAsyncTask.execute(new String[]{"NiuBaoBaoIndex"});
	}
	
	protected void getTransferNxbao() {
		JSONObject json =Utils.getJson();
		try {
			// This request takes the mobile from Utils.getUserMobile, not from loginInfo.
			json.put("mobile",Utils.getUserMobile(this));
			Log.e("==========", mEdTransfer.getText().toString());
			json.put("Num", mEdTransfer.getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		NetAsyncTask nat = new NetAsyncTask(TransferNxbaoActivity.this,
				FeedBackModle.class, new NetAsyncTask.AsyncThreadInter() {
					@Override
					public void onPreExecute() {
					}
					@Override
					public void onExecuteOK(Object o) {
						FeedBackModle tdata = (FeedBackModle) o;
						tdata.getTmodel();
						// A state of "1" counts as success and any other state shows the failure
						// toast; the screen finishes in both cases.
						if("1".equals(tdata.getState())){
							MyApplication.getInstance().showToastShort("转入成功！");
						}else{
							MyApplication.getInstance().showToastShort("转入失败！");
						}
						finish();
					}
					@Override
					public void onExecuteFail(String state) {
						
					}
				}, json.toString());
		nat.execute(new String[]{"ZrOperation"});
	}
	
}
