/*
 * Checks an ID number's shape and its embedded birth date, and for 18 characters also its check
 * character. verify trims and upper-cases the input first, so a lowercase x is accepted.
 */
package com.prinerel.utils;

import java.util.Calendar;

/**
 * 居民身份证号校验：18 位（格式、出生日期、ISO 7064 MOD 11-2 校验码）和 15 位旧号码（格式、出生日期）。
 */
public class IDCard {

	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7,
			9, 10, 5, 8, 4, 2 };
	private static final char[] CHECK_CODES = { '1', '0', 'X', '9', '8', '7',
			'6', '5', '4', '3', '2' };

	public static boolean verify(String idNumber) {
		if (idNumber == null) {
			return false;
		}
		String id = idNumber.trim().toUpperCase();
		if (id.length() == 18) {
			if (!id.matches("^[1-9]\\d{16}[0-9X]$")) {
				return false;
			}
			// Characters 7 to 14 hold the birth date as yyyyMMdd.
			int year = Integer.parseInt(id.substring(6, 10));
			int month = Integer.parseInt(id.substring(10, 12));
			int day = Integer.parseInt(id.substring(12, 14));
			if (!isValidDate(year, month, day)) {
				return false;
			}
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				sum += (id.charAt(i) - '0') * WEIGHTS[i];
			}
			// Each of the first 17 digits is multiplied by its weight; for example, a sum with
			// remainder 2 mod 11 requires X as the last character.
			return CHECK_CODES[sum % 11] == id.charAt(17);
		} else if (id.length() == 15) {
			if (!id.matches("^[1-9]\\d{14}$")) {
				return false;
			}
			// Old numbers carry a two-digit year read as 19xx, e.g. 80 becomes 1980.
			int year = 1900 + Integer.parseInt(id.substring(6, 8));
			int month = Integer.parseInt(id.substring(8, 10));
			int day = Integer.parseInt(id.substring(10, 12));
			return isValidDate(year, month, day);
		}
		return false;
	}

	private static boolean isValidDate(int year, int month, int day) {
		Calendar now = Calendar.getInstance();
		if (year < 1900 || month < 1 || month > 12 || day < 1) {
			return false;
		}
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month - 1, 1);
		// Days are checked against the real month length, so 29 February 1900 fails while 29
		// February 2000 passes.
		if (day > cal.getActualMaximum(Calendar.DAY_OF_MONTH)) {
			return false;
		}
		cal.set(Calendar.DAY_OF_MONTH, day);
		// The date is set to midnight, so today counts as valid and only future dates fail.
		return !cal.after(now);
	}

}
