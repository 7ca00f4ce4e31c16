/*
 * Renders bank-card rows on the RootAdapter base. getHolder supplies a MyHolder whose initView
 * inflates the row and caches its views, and whose refreshData writes a masked card number and the
 * bank's limits into them.
 */
package com.prinerel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinerel.adapter.base.RootAdapter;
import com.prinerel.adapter.base.RootHolder;
import com.prinerel.goldserve.R;
import com.prinerel.model.BankCardData;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class BankCardInfoAdapter extends RootAdapter<BankCardData> {
	public BankCardInfoAdapter(Context ctx, ArrayList<BankCardData> list) {
		super(ctx, list);
	}
	@Override
	protected RootHolder<BankCardData> getHolder() {
		return new MyHolder(super.getContext());
	}

	private class MyHolder extends RootHolder<BankCardData> {
		private LinearLayout mllmain;
		private TextView mTVCode;
		private TextView mTVName;

		public MyHolder(Context ctx) {
			super(ctx);
		}

		@Override
		public View initView(Context ctx) {
			View inflate = View.inflate(ctx, R.layout.lv_bankcard_item, null);
			mllmain = (LinearLayout) inflate.findViewById(R.id.ll);
			mTVName = (TextView) inflate.findViewById(R.id.tvname);
			mTVCode = (TextView) inflate.findViewById(R.id.tvcode);
			return inflate;
		}

		@Override
		public void refreshData(BankCardData data) {
			// Only numbers longer than 8 characters are masked and shown; a 16-character number,
			// for example, gives its first 4 characters, 8 stars, then its last 4. Shorter numbers
			// leave both texts as they were.
			if(data.getBankno().length()>8){
				// mask the middle digits of the card number
				StringBuilder mBankno = new StringBuilder();
				mBankno.append(data.getBankno().substring(0, 4));
				for (int i = 0; i < data.getBankno().length()-8; i++) {
					mBankno.append("*");
				}
				mBankno.append(data.getBankno().substring(data.getBankno().length()-4, data.getBankno().length()));
				mTVCode.setText(mBankno.toString());
				Double mSingleLimit = 0.0;
				Double mDailyLimit = 0.0;
				try {
					// Limits are divided by 10000 to show them in units of 万, so "50000" becomes
					// 5.0. A parse failure leaves that limit, and any limit after it, at 0.0.
					mSingleLimit = Double.parseDouble(data.getSinglelimit())/10000;
					mDailyLimit = Double.parseDouble(data.getDailylimit())/10000;
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				
				// The single limit prints as a double, such as 5.0. The daily limit is rounded to
				// a whole number by DecimalFormat("0"), which rounds half-even, so 20.0 prints 20
				// and 12.5 prints 12.
				mTVName.setText(data.getBankname()+ "（单笔"+ mSingleLimit +"万，日限额"+ Integer.parseInt(new DecimalFormat("0").format(mDailyLimit)) +"万）");
			}
			
		}

	}

}
