/*
 * Stateless static helpers that read device and app facts from Android system services: screen
 * metrics, this package's version code and name, telephony identifiers and SIM operator, build
 * model, ROM and release strings, and the active network. call is the one helper that acts,
 * starting a phone call. Each method looks up its service on every call, so nothing is held
 * between calls.
 */
package com.prinerel.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class PhoneUtil {

	/*****
	 * 获取屏幕像素
	 * 
	 * 
	 * @param context
	 *            上下文
	 * @return 屏幕像素对象
	 */
	public static DisplayMetrics getMetrics(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		return dm;
	}

	/****
	 * 打电话功能
	 * 
	 * @param context
	 *            上下文
	 * @param phoneName
	 *            电话号码
	 */
	public static void call(Context context, String phoneName) {
		// A null context or number makes this a silent no-op. ACTION_CALL places the call without
		// dialer confirmation and needs the CALL_PHONE permission. The number is appended to
		// "tel:" as given.
		if (null != context && null != phoneName) {
			Uri uri = Uri.parse("tel:" + phoneName);
			Intent intent = new Intent(Intent.ACTION_CALL, uri);
			context.startActivity(intent);
		}
	}

	/**
	 * 获得应用程序版本号
	 * 
	 * @param ctx
	 *            应用程序上下文环境
	 * @return 版本号
	 */
	public static int getVersionCode(Context ctx) {
		// Stays -1 when the package manager cannot find this package, since that exception is
		// swallowed.
		int versionCode = -1;
		try {
			versionCode = ctx.getPackageManager().getPackageInfo(
					ctx.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionCode;
	}

	/**
	 * 获得应用程序版本名
	 * 
	 * @param ctx
	 *            应用程序上下文环境
	 * @return 版本名
	 */
	public static String getVersionName(Context ctx) {
		// Stays null when the package lookup fails.
		String versionName = null;
		try {
			versionName = ctx.getPackageManager().getPackageInfo(
					ctx.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionName;
	}
	
	/**
	 * 获取手机IMSI号
	 *
	 * @param context   上下文环境
	 * @return IMSI号
	 */
	public static String getImsi(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// getSubscriberId yields the SIM's IMSI. It needs READ_PHONE_STATE and can be null when no
		// SIM is present.
		String imei = telephonyManager.getSubscriberId();
		return imei;
	}
	
	/**
	 * 获取手机电话号码
	 *
	 * @param context   上下文环境
	 * @return 返回手机号码
	 */
	public static String getMdn(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// getLine1Number can be null or empty when the SIM does not store the number.
		String mdn = telephonyManager.getLine1Number();
		return mdn;
	}

	/**
	 * 获取手机IMEI号
	 * 
	 * @param context
	 *            上下文环境
	 * @return IMEI号
	 */
	public static String getImei(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId gives the IMEI on GSM phones and the MEID or ESN on CDMA ones, and also
		// needs READ_PHONE_STATE.
		String esn = tm.getDeviceId();
		return esn;
	}

	/**
	 * 获取手机型号
	 * 
	 * @return 手机型号
	 */
	public static String getModel() {
		String model = Build.MODEL;
		return model;
	}

	/**
	 * 获取rom信息
	 * 
	 * @return rom信息
	 */
	public static String getRom() {
		String display = Build.DISPLAY;
		return display;
	}

	/**
	 * 获取系统版本号
	 * 
	 * @return 版本号
	 */
	public static String getOsRelease() {
		String osRelease = Build.VERSION.RELEASE;
		return osRelease;
	}

	/**
	 * 判断网络状态是否可用
	 * 
	 * @param context
	 *            上下文环境
	 * @return true可以上网，false没有网络
	 */
	public static boolean isNetworkOK(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// With no active network getActiveNetworkInfo returns null, which counts as offline.
		if (network == null) {
			return false;
		} else {
			return network.isAvailable();
		}
	}

	/**
	 * 获取当前网络类型
	 * 
	 * @param context
	 *            上下文环境
	 * @return 网络类型
	 */
	public static String getNetworkType(Context context) {
		String networkType = null;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// The result is the type name such as "WIFI" or "MOBILE", followed by "-" and the extra
		// info when present. It stays null with no active network.
		if (null != info) {
			networkType = info.getTypeName();
			if (null != info.getExtraInfo()) {
				networkType += "-" + info.getExtraInfo();
			}
		}
		return networkType;
	}
	
	/**
	 * 获取运营商名称
	 * 
	 * @param context   上下文环境 
	 * @return 返回联通电信等类型
	 */
	public static String getNetworkOperator(Context context){
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSimOperatorName();
	}
}
