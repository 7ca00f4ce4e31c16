/*
 * Shows a see-through, untitled text dialog as soon as it is built, and it can be closed only
 * through dismiss(true).
 */
package com.prinerel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.prinerel.goldserve.R;

/**
 * 半透明---无标题text--对话框
 */


public class LucencyTextDialog extends Dialog {
	Context context;
	private TextView lunce_text;
	/**
	 * Both constructors call show(), which runs onCreate, so lunce_text exists and setText works
	 * once the constructor returns. The theme argument is unused.
	 */
	public LucencyTextDialog(Context context, int theme) {
		super(context,R.style.TextDialog);
		this.context=context;
		show();
	}
	public LucencyTextDialog(Context context) {
		super(context, R.style.TextDialog);
		this.context=context;
		show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lucency_text);
		lunce_text = (TextView) findViewById(R.id.lunce_text);
	}
	public void setText(String text){
		lunce_text.setText(text);
	}
	// 不能使用这个了
	@Override
	public void dismiss() {
	}

	/**
	 * Passing false leaves the dialog open.
	 */
	public void dismiss(Boolean DIS) { // 要用这个去取消dialog
		if(DIS)
		super.dismiss();
	}
}
