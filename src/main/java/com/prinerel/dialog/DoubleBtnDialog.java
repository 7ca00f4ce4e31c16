/*
 * Shows a title, content text and two buttons in the TextDialog style. The constructors show it at
 * once, so the views exist for the setters. The visibility setters hide parts: the title and
 * divider, the content and divider, or the yes button.
 */
package com.prinerel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prinerel.goldserve.R;

public class DoubleBtnDialog extends Dialog {
	
	Context context;
	private TextView title;
	private TextView content;
	private Button yes;
	private Button no;
	private View vline;
	
	// theme 参数被忽略,始终使用 TextDialog 样式
	public DoubleBtnDialog(Context context, int theme) {
		super(context, R.style.TextDialog);
		this.context = context;
		show();
	}

	public DoubleBtnDialog(Context context) {
		super(context, R.style.TextDialog);
		this.context = context;
		show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_double_button);
		title = (TextView) findViewById(R.id.title);
		vline = findViewById(R.id.vline);
		content = (TextView) findViewById(R.id.content);
		yes = (Button) findViewById(R.id.yes);
		no = (Button) findViewById(R.id.no);
	}
	
	public void setGoneType(){
		title.setVisibility(View.GONE);
		vline.setVisibility(View.GONE);
	}

	/**
	 * With only_title true, the content and the vline divider are hidden, leaving the title alone
	 * above the buttons; false leaves visibility unchanged.
	 */
	public void setText(String st1,boolean only_title) {
		title.setText(st1);
		if(only_title){
			content.setVisibility(View.GONE);
			vline.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Hides only the yes button; the no button stays.
	 */
	public void setGone(){
		yes.setVisibility(View.GONE);
	}

	public void setText(String title, String content) {
		this.title.setText(title);
		this.content.setText(content);
	}

	/**
	 * The listener alone handles the click, because the dialog does not dismiss itself.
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
