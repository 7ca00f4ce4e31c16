/*
 * Stand-in for the Fuiou (富友) payment SDK (com.fuiou.pay.util.AppConfig).
 * A plain key/value store shared by the app and the stand-in RequestOrder: the order fields
 * (mchnt_*) go in, the result (rsp_code, rsp_desc, sdk_data) comes out.
 * Kept in SharedPreferences of its own file, PREFS_NAME.
 */
package com.fuiou.pay.util;

import android.content.Context;

public class AppConfig {

	public static final String PREFS_NAME = "fuiou_pay_config";

	public static void setData(Context context, String key, String value) {
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putString(key, value).commit();
	}

	/** The stored value, or "" when the key was never set. */
	public static String getData(Context context, String key) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
				.getString(key, "");
	}
}
