package com.prinerel.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * @ClassName: SingleToast
 * @Description: Toast 单例
 */
public class SingleToast {

	/**
	 * One shared Toast, so a new message replaces the one showing instead of queueing. Its context
	 * comes from the first call; each call sets its own text and duration.
	 */
	private static Toast mToast;

	/****
	 * 提示较长消息
	 * 
	 * @param ctx
	 *            上下文环境
	 * @param msg
	 *            提示消息
	 */
	public static void showToastLong(Context ctx, String msg) {
		if (mToast == null) {
			mToast = Toast.makeText(ctx.getApplicationContext(), msg, Toast.LENGTH_LONG);
		} else {
			mToast.setText(msg);
			mToast.setDuration(Toast.LENGTH_LONG);
		}
		mToast.show();
	}

	/****
	 * 提示较长消息
	 * 
	 * @param ctx
	 *            上下文环境
	 * @param msg
	 *            提示消息
	 */
	public static void showToastLong(Context ctx, int msg) {
		if (mToast == null) {
			mToast = Toast.makeText(ctx.getApplicationContext(), msg, Toast.LENGTH_LONG);
		} else {
			// Here msg is a string resource id, which setText(int) resolves.
			mToast.setText(msg);
			mToast.setDuration(Toast.LENGTH_LONG);
		}
		mToast.show();
	}
	
	/****
	 * 显示短消息提示
	 * 
	 * @param ctx
	 *            上下文
	 * @param msg
	 *            要显示的消息提示
	 */
	public static void showToastShort(Context ctx, String msg) {
		if (mToast == null) {
			mToast = Toast.makeText(ctx.getApplicationContext(), msg, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(msg);
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		mToast.show();
	}
	
	/****
	 * 显示短消息提示
	 * 
	 * @param ctx
	 *            上下文
	 * @param msg
	 *            要显示的消息提示
	 */
	public static void showToastShort(Context ctx, int msg) {
		if (mToast == null) {
			mToast = Toast.makeText(ctx.getApplicationContext(), msg, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(msg);
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		mToast.show();
	}
}
