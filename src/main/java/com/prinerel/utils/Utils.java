/*
 * Gathers helpers used across screens: request parameters signed with a per-minute MD5, and
 * login-state checks that open the login, bank card or certification screen. It also covers pixel
 * and money rounding, a background file cache for URLs, JavaScript-style unescaping and ListView
 * sizing. Login checks read the user from the application singleton on every call, so they reflect
 * the latest login info.
 */
package com.prinerel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.prinerel.constants.Constant;
import com.prinerel.goldserve.CertificationActivity;
import com.prinerel.goldserve.LoginActivity;
import com.prinerel.goldserve.NewAddBankCardActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.LoginModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 通用工具：请求参数、登录用户信息、尺寸换算、广告图片缓存等。
 */
public class Utils {

	/**
	 * 请求公共参数：只含签名 encryptstring（= getTimeMd5()）。不会返回 null。
	 */
	public static JSONObject getJson() {
		JSONObject json = new JSONObject();
		try {
			// The signature changes each minute, so an object built just before a minute boundary
			// carries the previous minute's value.
			json.put(Constant.SIGN_KEY, getTimeMd5());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * 公共参数加上登录用户的 mobile。没有登录时返回 null。
	 */
	public static JSONObject getLoginJson() {
		LoginModel login = getLoginModel();
		if (login == null) {
			return null;
		}
		JSONObject json = getJson();
		try {
			// A logged-in user without a mobile still gets the key, with an empty value.
			json.put("mobile", login.getMobile() == null ? "" : login.getMobile());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * 登录用户的手机号，未登录返回 ""。
	 */
	public static String getUserMobile(Context context) {
		LoginModel login = getLoginModel();
		if (login == null || login.getMobile() == null) {
			return "";
		}
		return login.getMobile();
	}

	/**
	 * 是否已绑卡（isbk 为 "1"）。否则提示并进入绑卡页面（未登录则进入登录页面）。
	 */
	public static boolean getUserIsBank(Context context) {
		LoginModel login = getLoginModel();
		if (login == null) {
			startActivity(context, LoginActivity.class);
			return false;
		}
		// Only the exact string "1" counts as bound; null or any other value leads to the prompt
		// and redirect.
		if ("1".equals(login.getIsbk())) {
			return true;
		}
		showToast(context, "请先绑定银行卡");
		startActivity(context, NewAddBankCardActivity.class);
		return false;
	}

	/**
	 * 是否已实名认证（isauthentication 为 "1"）。"2" 为认证中，只提示；否则提示并进入认证页面
	 * （未登录则进入登录页面）。
	 */
	public static boolean getUserIsReadName(Context context) {
		LoginModel login = getLoginModel();
		if (login == null) {
			startActivity(context, LoginActivity.class);
			return false;
		}
		if ("1".equals(login.getIsauthentication())) {
			return true;
		}
		// "2" only shows a notice, without opening the certification screen.
		if ("2".equals(login.getIsauthentication())) {
			showToast(context, "实名认证中，请等待");
			return false;
		}
		showToast(context, "未认证，请先认证");
		startActivity(context, CertificationActivity.class);
		return false;
	}

	private static LoginModel getLoginModel() {
		MyApplication app = MyApplication.getInstance();
		// Returns null when there is no application instance; otherwise it returns whatever
		// getLoginInfo holds.
		return app == null ? null : app.getLoginInfo();
	}

	private static void showToast(Context context, String msg) {
		if (context != null) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}

	private static void startActivity(Context context, Class<?> cls) {
		if (context == null) {
			return;
		}
		Intent intent = new Intent(context, cls);
		// Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
		// Android throws.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static int dp2px(Context context, int dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
		return (int) (dp * density + 0.5f);
	}

	/**
	 * 保留两位小数（四舍五入）。
	 */
	public static double getBig(double value) {
		// Going through Double.toString keeps the decimal text, so 2.675 rounds to 2.68; new
		// BigDecimal(2.675) would hold 2.67499… and round down.
		return new BigDecimal(Double.toString(value)).setScale(2,
				RoundingMode.HALF_UP).doubleValue();
	}

	/**
	 * url 对应的本地缓存文件（缓存目录下，以 url 的 MD5 命名），不一定存在。
	 */
	public static File getFile(Context context, String url) {
		// The same url always maps to the same 32-character file name, so getFile finds what
		// saveFile wrote.
		return new File(context.getCacheDir(), md5(url == null ? "" : url));
	}

	/**
	 * 在后台线程把 url 下载到 getFile(context, url)。type（"ads"/"adst"）只用于区分调用者，
	 * 失败时忽略。
	 */
	public static void saveFile(Context context, final String url, String type) {
		if (context == null || url == null || url.length() == 0) {
			return;
		}
		final File file = getFile(context, url);
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				// Writing to a .tmp file and renaming it means the cache file only appears once
				// the download is complete.
				File tmp = new File(file.getAbsolutePath() + ".tmp");
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(15000);
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						return;
					}
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(tmp);
					try {
						byte[] buf = new byte[8192];
						int len;
						while ((len = in.read(buf)) != -1) {
							out.write(buf, 0, len);
						}
					} finally {
						out.close();
						in.close();
					}
					if (!tmp.renameTo(file)) {
						tmp.delete();
					}
				} catch (Exception e) {
					// Any failure removes the partial .tmp file and leaves an existing cache file
					// as it was.
					tmp.delete();
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}).start();
	}

	/**
	 * 请求签名：当前北京时间（GMT+8，yyyyMMddHHmm）的 MD5（32 位小写十六进制），与设备时区无关。
	 */
	public static String getTimeMd5() {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
		// Fixing GMT+8 makes devices in any time zone produce the same string for the same
		// instant.
		format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
		return md5(format.format(new Date()));
	}

	private static String md5(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff and formatting with %02x gives two lowercase hex digits per
				// byte, 32 characters for the 16-byte digest.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * JS unescape：还原 %uXXXX 和 %XX，其余字符原样保留。
	 */
	public static String unescape(String src) {
		if (src == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(src.length());
		int i = 0;
		int n = src.length();
		while (i < n) {
			char c = src.charAt(i);
			// Examples: "%u4E2D" yields one char from hex 4E2D and "%41" yields 'A'; "%zz" and a
			// trailing "%4" stay as written.
			if (c == '%') {
				if (i + 1 < n && src.charAt(i + 1) == 'u'
						&& isHex(src, i + 2, 4)) {
					sb.append((char) Integer.parseInt(src.substring(i + 2, i + 6), 16));
					i += 6;
					continue;
				}
				if (i + 2 < n && isHex(src, i + 1, 2)) {
					sb.append((char) Integer.parseInt(src.substring(i + 1, i + 3), 16));
					i += 3;
					continue;
				}
			}
			sb.append(c);
			i++;
		}
		return sb.toString();
	}

	private static boolean isHex(String s, int start, int len) {
		// Guards the substring reads in unescape when a % sits near the end of the text.
		if (start + len > s.length()) {
			return false;
		}
		for (int i = start; i < start + len; i++) {
			if (Character.digit(s.charAt(i), 16) < 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 按子项实际高度设置 ListView 高度（用于嵌在 ScrollView 中）。
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		setHeight(listView, 0);
	}

	/**
	 * 同上，但子项按 ListView 的宽度测量（适合多行文字的条目，及带头尾的 XListView）。
	 */
	public static void setListViewHeightBasedOnChildren2(ListView listView) {
		int width = listView.getWidth();
		// AT_MOST at the list's width lets text wrap as it does on screen. Before layout the width
		// is 0, so the unspecified spec is used instead.
		setHeight(listView, width > 0 ? View.MeasureSpec.makeMeasureSpec(width,
				View.MeasureSpec.AT_MOST) : 0);
	}

	/** 按 widthSpec 测量每个子项，把高度之和（加分隔线与内边距）设为列表的高度。 */
	private static void setHeight(ListView listView, int widthSpec) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			// Views created without a parent may lack layout params, so default ones are supplied
			// before measuring.
			if (item.getLayoutParams() == null) {
				item.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			// A spec of 0 means UNSPECIFIED, so each item reports its full natural height.
			item.measure(widthSpec, 0);
			totalHeight += item.getMeasuredHeight();
		}
		int count = adapter.getCount();
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Example: three 100 px items, a 2 px divider and 10 px padding top and bottom give 300 +
		// 4 + 20 = 324 px.
		int height = totalHeight + listView.getDividerHeight()
				* Math.max(count - 1, 0) + listView.getPaddingTop()
				+ listView.getPaddingBottom();
		if (params == null) {
			params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, height);
		} else {
			params.height = height;
		}
		listView.setLayoutParams(params);
	}

}
