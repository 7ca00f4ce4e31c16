/*
 * A TextView subclass with no behaviour of its own; its three constructors pass straight to
 * TextView's, which lets layouts inflate it.
 */
package com.prinerel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示长段中文的TextView (公告正文、提示文字)。
 */
public class AutoSplitTextView extends TextView {

	public AutoSplitTextView(Context context) {
		super(context);
	}

	public AutoSplitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoSplitTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
