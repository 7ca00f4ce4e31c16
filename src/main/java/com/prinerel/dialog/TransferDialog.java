/*
 * Shows a transfer confirmation dialog as soon as it is built. setText fills it with amount, date,
 * rate and two further values, and the caller supplies listeners for the submit and back buttons.
 */
package com.prinerel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prinerel.goldserve.R;

public class TransferDialog extends Dialog {
	Context context;
	private TextView transfer_amount;
	private TextView transfer_date;
	private TextView year_rate;
	private Button submit;
	private Button back_write;
	private TextView transfer_money_date;
	private TextView transfer_shouxu_date;
	/**
	 * show() runs onCreate, which binds all seven views, so setText and the button methods must
	 * wait until the constructor returns. The theme argument is unused.
	 */
	public TransferDialog(Context context, int theme) {
		super(context,R.style.TextDialog);
		this.context=context;
		show();
	}

	public TransferDialog(Context context) {
		super(context, R.style.TextDialog);
		this.context=context;
		show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_transfer);
		transfer_amount=(TextView) findViewById(R.id.transfer_amount);
		transfer_date=(TextView) findViewById(R.id.transfer_date);
		year_rate=(TextView) findViewById(R.id.year_rate);
		submit=(Button) findViewById(R.id.submit);
		back_write=(Button) findViewById(R.id.back_write);
		transfer_money_date=(TextView) findViewById(R.id.transfer_money_date);
		transfer_shouxu_date=(TextView) findViewById(R.id.transfer_shouxu_date);
	}
	/**
	 * The argument order differs from the view order: the fourth argument, shouxu, fills
	 * transfer_shouxu_date, and the fifth, money, fills transfer_money_date.
	 */
	public void setText(String amount,String date,String rate,String shouxu,String money){
		transfer_amount.setText(amount);
		transfer_date.setText(date);
		year_rate.setText(rate);
		transfer_money_date.setText(money);
		transfer_shouxu_date.setText(shouxu);
	}
	public void submitApply(View.OnClickListener listener){
		submit.setOnClickListener(listener);
	}
	public void backApply(View.OnClickListener listener){
		back_write.setOnClickListener(listener);
	}
}
