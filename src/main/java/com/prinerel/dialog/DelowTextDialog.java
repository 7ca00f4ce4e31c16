/*
 * Shows two stacked lines of text in the TextDialog style, with the text views looked up in
 * onCreate.
 */
package com.prinerel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.prinerel.goldserve.R;

public class DelowTextDialog  extends Dialog{
	
	Context context;
	private TextView text;
	private TextView below_text;

	// theme 参数被忽略,始终使用 TextDialog 样式
	public DelowTextDialog(Context context, int theme) {
		super(context, R.style.TextDialog);
		this.context = context;
	}

	public DelowTextDialog(Context context) {
		super(context, R.style.TextDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_double_text);
		text = (TextView) findViewById(R.id.text);
		below_text = (TextView) findViewById(R.id.below_text);
	}

	/**
	 * The text views are only found in onCreate, which runs on the first show() or create(), so
	 * calling this earlier fails on null fields.
	 */
	public void setText(String st1, String st2) {
		text.setText(st1);
		below_text.setText(st2);
	}
}
