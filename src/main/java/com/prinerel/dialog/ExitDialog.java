/*
 * Builds a confirm/cancel dialog without a title bar, whose title, message, divider lines and
 * buttons the setters fill in and make visible. Both constructors inflate the layout, bind the
 * views and may widen the window. The setters then show each part and store the button listeners,
 * and onClick routes clicks from the two buttons to those listeners. The message and button
 * setters skip null text, so a null leaves the previous state in place.
 */
package com.prinerel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinerel.goldserve.R;
import com.prinerel.utils.PhoneUtil;

public class ExitDialog extends Dialog implements View.OnClickListener {

	private TextView dialog_title;
	private TextView dialog_content;
	private Button dialog_confrim;
	private Button dialog_cancel;
	private ImageView dialog_line;
	private ImageView dialog_line1;
	private ImageView dialog_line2;

	private DialogInterface.OnClickListener positiveListener;
	private DialogInterface.OnClickListener negativeListener;

	public ExitDialog(Context context) {
		super(context);
		// requestWindowFeature must run before setContentView or Android throws. init must run
		// after it, since findViewById searches the content just set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = getLayoutInflater().inflate(R.layout.dialog_exit, null);
		DisplayMetrics metrics = PhoneUtil.getMetrics(getContext());
		setContentView(view);
		init(context);
		android.view.WindowManager.LayoutParams params = this.getWindow()
				.getAttributes();
		// The dialog is widened only if its width is under half the screen. On a 1080 px screen it
		// becomes 1040 px wide, because 40 is raw pixels, not dp.
		if (params.width < (metrics.widthPixels / 2)) {
			this.getWindow()
					.setLayout(metrics.widthPixels - 40, WindowManager.LayoutParams.WRAP_CONTENT);
		}
	}

	/**
	 * Same setup as the one-argument constructor, but with the caller's theme.
	 */
	public ExitDialog(Context context, int theme) {
		super(context, theme);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = getLayoutInflater().inflate(R.layout.dialog_exit, null);
		DisplayMetrics metrics = PhoneUtil.getMetrics(getContext());
		setContentView(view);
		init(context);
		android.view.WindowManager.LayoutParams params = this.getWindow()
				.getAttributes();
		if (params.width < (metrics.widthPixels / 2)) {
			this.getWindow()
					.setLayout(metrics.widthPixels - 40, WindowManager.LayoutParams.WRAP_CONTENT);
		}
	}

	/**
	 * Binds the views and makes this dialog the click listener for both buttons, so clicks go
	 * through onClick.
	 */
	private void init(Context context) {
		dialog_title = (TextView) findViewById(R.id.alert_dialog_title);
		dialog_content = (TextView) findViewById(R.id.alert_dialog_content);
		dialog_confrim = (Button) findViewById(R.id.alert_dialog_confrim);
		dialog_cancel = (Button) findViewById(R.id.alert_dialog_cancel);
		dialog_line = (ImageView) findViewById(R.id.alert_dialog_title_line);
		dialog_line1 = (ImageView) findViewById(R.id.alert_dialog_title_line2);
		dialog_line2 = (ImageView) findViewById(R.id.alert_dialog_line3);
		dialog_confrim.setOnClickListener(this);
		dialog_cancel.setOnClickListener(this);
	}

	/**
	 * getString throws Resources.NotFoundException for an unknown id, and this method passes it on
	 * to the caller.
	 */
	public void setTitle(int resId) throws Resources.NotFoundException {
		String msg = getContext().getResources().getString(resId);
		if (msg != null) {
			setTitle(msg);
		}
	}

	/**
	 * Makes the title and its divider visible on every call, whatever the layout set at first.
	 */
	public void setTitle(String str) {
		dialog_title.setText(str);
		dialog_title.setVisibility(View.VISIBLE);
		dialog_line.setVisibility(View.VISIBLE);
	}

	public void setContent(int resId) {
		String msg = getContext().getResources().getString(resId);
		if (msg != null) {
			setMessage(msg);
		}
	}

	/**
	 * Empty or null text is ignored, so earlier content stays shown.
	 */
	public void setContent(String str) {
		if (!TextUtils.isEmpty(str)) {
			setMessage(str);
		}
	}

	/**
	 * Looks up the string, then colors it through the spanned setMessage with the same offsets.
	 */
	public void setContent(int resId, int start, int end, int start2, int end2,
			int color) {
		String msg = getContext().getResources().getString(resId);
		if (msg != null) {
			setMessage(msg, start, end, start2, end2, color);
		}
	}

	/**
	 * Shows plain text and sets dialog_line1 to INVISIBLE, which hides it but keeps its space; the
	 * colored variant makes it VISIBLE instead.
	 */
	public void setMessage(String str) {

		if (str != null) {
			dialog_content.setText(str);
			dialog_content.setVisibility(View.VISIBLE);
			dialog_line1.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Colors the whole text black, then colors two ranges. Offsets are char indexes with the end
	 * exclusive, so for "Leave now?" start 0 and end 5 color "Leave". Ranges outside the text make
	 * setSpan throw IndexOutOfBoundsException.
	 */
	public void setMessage(String str, int start, int end, int start2, int end2, int color) {
		
		if (str != null) {
			SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(
					str);
			mSpannableStringBuilder.setSpan(new ForegroundColorSpan(
					Color.BLACK), 0, str.length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			mSpannableStringBuilder.setSpan(
					new ForegroundColorSpan(color), start, end,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			mSpannableStringBuilder.setSpan(
					new ForegroundColorSpan(color), start2, end2,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			dialog_content.setText(mSpannableStringBuilder);
			dialog_content.setVisibility(View.VISIBLE);
			dialog_line1.setVisibility(View.VISIBLE);
		}
	}

	public void setNegativeButton(int msgRid,
			DialogInterface.OnClickListener listener)
			throws Resources.NotFoundException {
		String msg = getContext().getResources().getString(msgRid);

		if (msg != null)
			setNegativeButton(msg, listener);
	}

	/**
	 * Stores the listener and shows the cancel button; null text changes nothing, not even the
	 * listener.
	 */
	public void setNegativeButton(String text,
			DialogInterface.OnClickListener listener) {
		if (text != null) {
			this.negativeListener = listener;
			this.dialog_cancel.setText(text);
			this.dialog_cancel.setVisibility(View.VISIBLE);

			// dialog_line2 is shown once both buttons are visible, whichever of
			// setPositiveButton and setNegativeButton is called first.
			if (this.dialog_confrim.getVisibility() == View.VISIBLE) {
				this.dialog_line2.setVisibility(View.VISIBLE);
			}
		}
	}

	public void setPositiveButton(int msgRid,
			DialogInterface.OnClickListener listener)
			throws Resources.NotFoundException {
		String msg = getContext().getResources().getString(msgRid);
		if (msg != null)
			setPositiveButton(msg, listener);
	}

	public void setPositiveButton(String text,
			DialogInterface.OnClickListener listener) {
		if (text != null) {
			this.positiveListener = listener;
			this.dialog_confrim.setText(text);
			this.dialog_confrim.setVisibility(View.VISIBLE);

			if (this.dialog_cancel.getVisibility() == View.VISIBLE) {
				this.dialog_line2.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Confirm only calls its listener and leaves the dialog open, so that listener must dismiss it
	 * if needed. Cancel calls its listener, if any, and then always dismisses.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.alert_dialog_confrim:
			if (this.positiveListener != null)
				this.positiveListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
			break;
		case R.id.alert_dialog_cancel:
			if (this.negativeListener != null)
				this.negativeListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
			dismiss();
			break;
		}
	}
}
