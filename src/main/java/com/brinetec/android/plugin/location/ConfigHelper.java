package com.brinetec.android.plugin.location;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Settings of the plug-in's location code.
 */
final class ConfigHelper {

	/** The SharedPreferences file the location is stored in (keys brinetecLat, brinetecLon). */
	static final String PREFS_NAME = "brinetec_plugin";

	/** Where the PPI_location cookie is set; a reserved, unreachable host. */
	static final String COOKIE_URL = "https://brinetec-plugin.invalid/";

	/** Update interval in ms for location requests. */
	static final String LBS_TIME = "1000";

	private ConfigHelper() {
	}

	static String getCookieUrl() {
		return COOKIE_URL;
	}

	static String getPrefsName() {
		return PREFS_NAME;
	}

	/** The setting's value, or null for an unknown key. */
	static String getValue(String key) {
		if ("LbsTime".equals(key)) {
			return LBS_TIME;
		}
		return null;
	}

	/** URL-encodes a cookie value such as "lon,lat". */
	static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
}
