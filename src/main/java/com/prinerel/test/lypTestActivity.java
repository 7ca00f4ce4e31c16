/*
 * Test screen whose single button runs get7_18. Each get7_* method issues one request through the
 * NetGetMethod singleton with fixed arguments and the shared cardno. On success it casts the
 * result and logs either its state or the size of a nested bank list. Every failure callback is
 * empty, so errors are not reported here. Only get7_18 is reachable from this file.
 */
package com.prinerel.test;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.prinerel.goldserve.R;
import com.prinerel.model.BaseData;
import com.prinerel.model.GetRechargeInfoInfo;
import com.prinerel.net.NetGetMethod;

public class lypTestActivity extends FragmentActivity {

	/**
	 * The same card number feeds every request method below.
	 */
	private String cardno = "6200000000000000";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lyptest); 
        
		findViewById(R.id.bt1).setOnClickListener(new View.OnClickListener() {  
			@Override
			public void onClick(View v) {
				get7_18();
			}
		});  
	}
	
	
	/**
	 * 7.18再次信任制（单独处理）
	 */
	private void get7_18(){
		// Arguments are positional; their meaning is fixed by NetGetMethod's signature.
		NetGetMethod.getInstence().AgainTrustPledge(this, "1", "217508AE-F8CD-4FAC-A752-5C0C2D2A00F1", "1",
				"1", "0", "0", "0006", cardno, new NetGetMethod.IGetNetData() {

				@Override
				public void executeOK(Object object) {
					// The cast assumes the success object is a BaseData; any other type throws
					// ClassCastException.
					BaseData baseData = (BaseData)object;
					Log.e("test", baseData.getState());
					
				}

				@Override
				public void executeFail(String info) {
				}
		});
	}
	
	/**
	 * 7.19根据卡号查询银行接口返回数据
	 */
	private void get7_19(){
		// The trailing false is passed through as NetGetMethod's final parameter.
		NetGetMethod.getInstence().GetCardInfo(this, cardno, new NetGetMethod.IGetNetData() {
			
			@Override
			public void executeOK(Object obj) {
				BaseData baseData = (BaseData)obj;
				Log.e("test", baseData.getState());
				
			}
			
			@Override
			public void executeFail(String errorInfo) {
			}
		}, false);
	}
	
	/**
	 * 7.5信任支付（单独处理）
	 */
	private void get7_5(){
		// Same pattern as get7_18, with one extra positional argument.
		NetGetMethod.getInstence().PayTrustPledge(this, "1", "3639a5e1-da07-4645-8965-7b8be19310c4", "1", "0.0", "0", "0", "0", "0006", cardno,
				new NetGetMethod.IGetNetData() {

					@Override
					public void executeOK(Object obj) {
						BaseData baseData = (BaseData)obj;
						Log.e("test", baseData.getState());						
					}

					@Override
					public void executeFail(String errorInfo) {
					}
		
		});
		
	}
	
	/**
	 * 充值接口
	 */
	private void get7_4(){
		// The result is expected to be a BaseData, like the other calls.
		NetGetMethod.getInstence().Recharge(this, "1000", "0006", cardno, new NetGetMethod.IGetNetData() {
			
			@Override
			public void executeOK(Object obj) {
				BaseData baseData = (BaseData)obj;
				Log.e("test", baseData.getState());
				
			}
			
			@Override
			public void executeFail(String errorInfo) {
			}
		});
	}
	
	/**
	 * 7.3绑卡接口
	 */
	private void get7_3(){
		// Routes through NetGetMethod rather than TestActivity's helper of the same name.
		NetGetMethod.getInstence().BandBankCardFY(this, cardno, new NetGetMethod.IGetNetData() {
			
			@Override
			public void executeOK(Object obj) {
				BaseData baseData = (BaseData)obj;
				Log.e("test", baseData.getState());
				
			}
			
			@Override
			public void executeFail(String errorInfo) {
			}
		});
	}

	/**
	 * 7.1充值接口
	 */
	private void get7_1(){
		NetGetMethod.getInstence().GetRechargeInfo(this, "1000", new NetGetMethod.IGetNetData() {
			
			@Override
			public void executeOK(Object obj) {
				// Unlike the other calls, the result here is cast to GetRechargeInfoInfo.
				GetRechargeInfoInfo info = (GetRechargeInfoInfo)obj;
				// Walks tmodel, then the recharge source, then the bank list. A null at any step
				// throws NullPointerException.
				Log.e("test", info.getTmodel().getRechargesourceyl().getBanklist().size()+"");
			}
			
			@Override
			public void executeFail(String errorInfo) {
			}
		});
	}
}
