/*
 * Formats the current moment in the device's time zone as a date string precise to the minute.
 */
package com.prinerel.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

	/**
	 * 当前时间，格式 yyyy-MM-dd HH:mm（用于列表的刷新时间）。
	 */
	public static String getTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
				.format(new Date());
	}

}
