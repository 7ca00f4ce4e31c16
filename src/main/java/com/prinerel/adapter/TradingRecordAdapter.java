/*
 * Lists transaction records, one row per entry with mobile, amount and deal time in three
 * TextViews inside a LinearLayout whose background marks the row. Rows are recycled through a
 * ViewHolde stored as the view tag, so the layout is inflated and its views looked up only for new
 * rows. The first row is drawn differently from all later ones.
 */
package com.prinerel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinerel.goldserve.R;
import com.prinerel.model.ReProductDetail;

import java.util.ArrayList;

/**
 * 交易记录
 */
public class TradingRecordAdapter extends BaseAdapter {
	private  ArrayList<ReProductDetail.ProductDetail.Transactionrecords> transactionrecords;
	private Context context;
	/**
	 * Leaves both fields null, so getCount returns 0 and no row is requested.
	 */
	public TradingRecordAdapter() {
		super();
	}

	public TradingRecordAdapter(
			ArrayList<ReProductDetail.ProductDetail.Transactionrecords> transactionrecords,
			Context context) {
		super();
		this.context = context;
		// When null is passed, the new empty list is assigned to the parameter, not the field. The
		// field then stays null, and getCount reports 0 through its null check.
		if (transactionrecords==null) {
			transactionrecords = new ArrayList<ReProductDetail.ProductDetail.Transactionrecords>();
		} else {
			this.transactionrecords = transactionrecords;
		}
	}

	@Override
	public int getCount() {
		return transactionrecords == null ? 0 : transactionrecords.size();
	}

	@Override
	public Object getItem(int position) {
		return transactionrecords.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolde viewHolde = null;
		// New rows inflate item_one_transactionrecords and cache its four views. A recycled row
		// reuses the holder from its tag, so findViewById runs once per created view.
		if (convertView == null) {
			viewHolde = new ViewHolde();
			convertView = View.inflate(context,
					R.layout.item_one_transactionrecords, null);
			viewHolde.text_phone = (TextView) convertView
					.findViewById(R.id.one_phone);
			viewHolde.transaction_m = (TextView) convertView
					.findViewById(R.id.one_m);
			viewHolde.transaction_d = (TextView) convertView
					.findViewById(R.id.one_d);
			viewHolde.lll = (LinearLayout) convertView.findViewById(R.id.lll);
			convertView.setTag(viewHolde);
		} else {
			viewHolde = (ViewHolde) convertView.getTag();
		}
		ReProductDetail.ProductDetail.Transactionrecords tran = transactionrecords.get(position);
		// Row 0 shows the amount unchanged on a grey_e9e9e9 background. Every later row has "00"
		// appended to the amount text, so "15" shows as "1500". Later rows also alternate
		// grey_f1f1f1 on odd positions and white_fafafa on even ones.
		if (position == 0) {
			viewHolde.text_phone.setText(tran.getMobile());
			viewHolde.transaction_m.setText(tran.getAmount());
			viewHolde.transaction_d.setText(tran.getDealTime());
			viewHolde.lll.setBackgroundColor(context.getResources().getColor(
							R.color.grey_e9e9e9));
		} else {
			viewHolde.text_phone.setText(tran.getMobile());
			viewHolde.transaction_m.setText(tran.getAmount() + "00");
			viewHolde.transaction_d.setText(tran.getDealTime());
			if (position % 2 != 0) {
				viewHolde.lll.setBackgroundColor(context.getResources().getColor(
						R.color.grey_f1f1f1));
			} else {
				viewHolde.lll.setBackgroundColor(context.getResources().getColor(
						R.color.white_fafafa));
			}
		}
		return convertView;
	}

	class ViewHolde {
		TextView text_phone, transaction_m, transaction_d;
		LinearLayout lll;
	}
}
