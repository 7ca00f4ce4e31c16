/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics): the calls the app makes, reporting
 * nothing anywhere.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public enum EScenarioType {
		E_UM_NORMAL
	}

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void openActivityDurationTrack(boolean track) {
	}

	public static void enableEncrypt(boolean encrypt) {
	}

	public static void setScenarioType(Context context, EScenarioType type) {
	}
}
