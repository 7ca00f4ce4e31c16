/*
 * Supplies bank-card rows for a dialog on the MyBaseAdapter base. getHolder builds a ViewHolder
 * whose initView inflates the row and finds its two TextViews, and whose refreshView fills them
 * with the bank name and the card's last four digits.
 */
package com.prinerel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prinerel.adapter.base.BaseHolder;
import com.prinerel.adapter.base.MyBaseAdapter;
import com.prinerel.goldserve.R;
import com.prinerel.model.ManageBankCardData;

import java.util.List;

public class DialogBankCardAdapter extends MyBaseAdapter<ManageBankCardData> {

	public DialogBankCardAdapter(Context context,
			List<ManageBankCardData> datas) {
		super(context, datas);
	}

	@Override
	protected BaseHolder<ManageBankCardData> getHolder() {
		return new ViewHolder(context);
	}

	class ViewHolder extends BaseHolder<ManageBankCardData> {
		TextView mName;
		TextView mNo;

		public ViewHolder(Context context) {
			super(context);
		}

		@Override
		protected void refreshView(ManageBankCardData data) {
			// mName and mNo are assigned only in initView, so it must run before this. The card
			// number must have at least 4 characters; "1234567890", for example, shows 尾号7890.
			mName.setText(data.getBankname());
			mNo.setText("尾号"+data.getBankno().substring(data.getBankno().length() - 4,data.getBankno().length()));
		}

		@Override
		protected View initView() {
			View view = View.inflate(context, R.layout.item_edit_bankcard_dialog, null);
			
			mName = (TextView) view.findViewById(R.id.tvbankcardname);
			mNo = (TextView) view.findViewById(R.id.tvbankcardno);
			return view;
		}

	}

}
