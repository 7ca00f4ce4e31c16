/*
 * Asks for a password under a phone label, with two buttons, in a window without a title bar. The
 * constructor builds the content at once and does not call show(), so the setters work before the
 * caller shows it.
 */
package com.prinerel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinerel.goldserve.R;
import com.prinerel.utils.PhoneUtil;
import com.prinerel.utils.Utils;

public class GestureBtnBxDialog extends Dialog {
	
	Context context;
	private EditText mPass;
	private TextView mPhone;
	private Button yes;
	private Button no;
	private LinearLayout mLinearLayout;
	
	public GestureBtnBxDialog(Context context) {
		super(context);
		// requestWindowFeature must come before setContentView. initView comes after it, since it
		// looks up views in that content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = getLayoutInflater().inflate(R.layout.dialog_gesture_button_bx, null);
		DisplayMetrics metrics = PhoneUtil.getMetrics(getContext());
		setContentView(view);
		initView(context);
		android.view.WindowManager.LayoutParams params = this.getWindow()
				.getAttributes();
		// Replaces the window background with the bg drawable before any resizing.
		getWindow().setBackgroundDrawableResource(R.drawable.bg);
		// Applies only when the dialog is narrower than half the screen. It then becomes the
		// screen width minus 33 dp. If dp2px gives 99 px, a 1080 px screen yields 981 px.
		if (params.width < (metrics.widthPixels / 2)) {
			this.getWindow()
					.setLayout(metrics.widthPixels - Utils.dp2px(context, 33),
							WindowManager.LayoutParams.WRAP_CONTENT);
		}
	}

	private void initView(Context context) {
		mPhone = (TextView) findViewById(R.id.text_phone);
		mPass = (EditText) findViewById(R.id.edit_pass);
		yes = (Button) findViewById(R.id.yes);
		no = (Button) findViewById(R.id.no);
	}

	public void setText(String phone) {
		mPhone.setText(phone);
	}
	
	/**
	 * Returns the EditText's current text, which is empty rather than null if nothing was typed.
	 */
	public String getTextPass() {
		return mPass.getText().toString();
	}

	/**
	 * This only sets the text and listener, so neither button closes the dialog unless the
	 * listener does.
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
