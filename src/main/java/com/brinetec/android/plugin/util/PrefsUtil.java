package com.brinetec.android.plugin.util;

import android.content.Context;

/**
 * SharedPreferences helper of the plug-in.
 */
public final class PrefsUtil {

	private PrefsUtil() {
	}

	/** Stores the value at once (commit), since callers may run on a background thread. */
	public static void putString(Context context, String prefsName, String key, String value) {
		context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
				.putString(key, value).commit();
	}
}
