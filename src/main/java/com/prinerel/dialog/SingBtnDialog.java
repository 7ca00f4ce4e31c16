/*
 * Shows a single-button message dialog as soon as it is built, with two text lines and a button
 * whose label and click listener the caller sets.
 */
package com.prinerel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prinerel.goldserve.R;

public class SingBtnDialog extends Dialog {
	Context context;
	private Button btn;
	private TextView content;
	private TextView content2;
	/**
	 * show() runs onCreate, which finds btn, content and content2, so the setters below can be
	 * used once the constructor returns. The theme argument is unused.
	 */
	public SingBtnDialog(Context context, int theme) {
		super(context,R.style.TextDialog);
		this.context=context;
		show();
	}

	public SingBtnDialog(Context context) {
		super(context, R.style.TextDialog);
		this.context=context;
		show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_single_btn);
		btn=(Button) findViewById(R.id.bton);
		content=(TextView) findViewById(R.id.content);
		content2=(TextView) findViewById(R.id.content2);
	}
	public void setText(String text,String str){
		content.setText(text);
		content2.setText(str);
	}
	public void setBtnText(String str){
		btn.setText(str);
	}
	public void setPositiveButton(View.OnClickListener listener){
		btn.setOnClickListener(listener);
	}
}
