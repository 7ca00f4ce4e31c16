/*
 * Reads and writes single boolean and string values in the preferences file named config. Each
 * setter commits synchronously, so the value is on disk when it returns, at the cost of blocking
 * the calling thread.
 */
package com.prinerel.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写，统一存在 "config" 文件中。
 * 手势密码另存在 "gesturecode" 文件（键 "code"），由各手势页面直接读写，不经过这里。
 */
public class PrefUtils {

	public static final String PREF_NAME = "config";

	private static SharedPreferences getPrefs(Context ctx) {
		// MODE_PRIVATE limits the file to this app.
		return ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(Context ctx, String key, boolean defValue) {
		return getPrefs(ctx).getBoolean(key, defValue);
	}

	public static void setBoolean(Context ctx, String key, boolean value) {
		getPrefs(ctx).edit().putBoolean(key, value).commit();
	}

	public static String getString(Context ctx, String key, String defValue) {
		return getPrefs(ctx).getString(key, defValue);
	}

	public static void setString(Context ctx, String key, String value) {
		getPrefs(ctx).edit().putString(key, value).commit();
	}

}
