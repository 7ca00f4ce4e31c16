/*
 * Shows a TextDialog-styled menu of five text options as soon as it is built, and lets the caller
 * attach a click listener to each option.
 */
package com.prinerel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prinerel.goldserve.R;

public class SelectorDialog extends Dialog {
	Context context;
	private TextView Settlement_account;
	private TextView products;
	private TextView withdraw_deposit;
	private TextView top_up;
	private TextView all;
	/**
	 * Both constructors call show(), which runs onCreate and finds the five views, so the select
	 * methods work only after the constructor has returned. The theme argument is unused.
	 */
	public SelectorDialog(Context context, int theme) {
		super(context,R.style.TextDialog);
		this.context=context;
		show();
	}

	public SelectorDialog(Context context) {
		super(context, R.style.TextDialog);
		this.context=context;
		show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_sel);
		Settlement_account=(TextView) findViewById(R.id.Settlement_account);
		products=(TextView) findViewById(R.id.products);
		withdraw_deposit=(TextView) findViewById(R.id.withdraw_deposit);
		top_up=(TextView) findViewById(R.id.top_up);
		all=(TextView) findViewById(R.id.all);
	}
	/**
	 * None of these listeners closes the dialog by itself, so the caller's listener must do so if
	 * needed. One listener may be shared across several options.
	 */
	public void selectSettlement(View.OnClickListener listener){
		Settlement_account.setOnClickListener(listener);
	}
	public void selectProducts(View.OnClickListener listener){
		products.setOnClickListener(listener);
	}
	public void selectWithdrawDeposit(View.OnClickListener listener){
		withdraw_deposit.setOnClickListener(listener);
	}
	public void selectTopUp(View.OnClickListener listener){
		top_up.setOnClickListener(listener);
	}
	public void selectAll(View.OnClickListener listener){
		all.setOnClickListener(listener);
	}
}
