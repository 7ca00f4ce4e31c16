/*
 * Shows three amounts and a yes/no button pair in the TextDialog style. Both constructors call
 * show() at once, which runs onCreate, so the setters work right after construction.
 */
package com.prinerel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prinerel.goldserve.R;

public class DoubleBtnBxDialog extends Dialog {
	
	Context context;
	private TextView tvkbxje;
	private TextView tvbxsxf;
	private TextView tvsjdzje;
	private Button yes;
	private Button no;

	// theme 参数被忽略,始终使用 TextDialog 样式
	public DoubleBtnBxDialog(Context context, int theme) {
		super(context, R.style.TextDialog);
		this.context = context;
		show();
	}

	public DoubleBtnBxDialog(Context context) {
		super(context, R.style.TextDialog);
		this.context = context;
		show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_double_button_bx);
		tvkbxje = (TextView) findViewById(R.id.tvkbxje); // 可保险金额
		tvbxsxf = (TextView) findViewById(R.id.tvbxsxf); // 保险手续费
		tvsjdzje = (TextView) findViewById(R.id.tvsjdzje); // 实际到帐金额
		yes = (Button) findViewById(R.id.yes);
		no = (Button) findViewById(R.id.no);
	}

	/**
	 * Fills the three amount labels in layout order, showing the strings as given with no
	 * formatting.
	 */
	public void setText(String kbxje, String bxsxf, String sjdzje) {
		tvkbxje.setText(kbxje);
		tvbxsxf.setText(bxsxf);
		tvsjdzje.setText(sjdzje);
	}

	/**
	 * A click only runs the given listener and nothing here dismisses the dialog, so the listener
	 * must call dismiss() if it should close.
	 */
	public void setPositiveButton(String str, View.OnClickListener listener) {
		yes.setText(str);
		yes.setOnClickListener(listener);
	}
	
	public void setNegativeButton(String str, View.OnClickListener listener) {
		no.setText(str);
		no.setOnClickListener(listener);
	}
	
	
}
