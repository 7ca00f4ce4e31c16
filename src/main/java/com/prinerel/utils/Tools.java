/*
 * Offers two string checks. delete normalises amount text for numeric parsing, and isPhoneNumber
 * tests for eleven digits starting with 1 after trimming.
 */
package com.prinerel.utils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class Tools {

	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

	/**
	 * 规范金额文本，使 Float.parseFloat 可用：去掉千分位逗号、空格和"元"，去掉多余的小数零
	 * （"1,000" -> "1000"，"12.50" -> "12.5"）。BanlancePayActivity 从 delete(buyShare) 的结果中
	 * 截掉末尾两个字符，把 100 元整数倍的金额变成份数（"1000" -> "10"），与 buyshare 的单位一致。
	 * null 或空文本返回 "0.0"；无法解析时返回去掉格式后的文本。
	 */
	public static String delete(String amount) {
		if (amount == null) {
			return "0.0";
		}
		String s = amount.replace(",", "").replace("，", "").replace("元", "")
				.replace(" ", "").replace("\u00a0", "").trim();
		if (s.length() == 0) {
			return "0.0";
		}
		try {
			// Example: "1,000.00元" becomes "1000.00", strips to 1E+3 and prints plainly as "1000".
			// Text such as "abc" throws and comes back unchanged.
			BigDecimal value = new BigDecimal(s);
			return value.stripTrailingZeros().toPlainString();
		} catch (NumberFormatException e) {
			return s;
		}
	}

	/**
	 * 中国大陆手机号：以 1 开头的 11 位数字。
	 */
	public static boolean isPhoneNumber(String phone) {
		return phone != null && PHONE.matcher(phone.trim()).matches();
	}

}
