/*
 * Turns JSON text into an instance of the given class through one shared Gson instance.
 */
package com.prinerel.util.parser;

import com.google.gson.Gson;

/**
 * Gson 解析。
 */
public class JsonUtil {

	private static final Gson GSON = new Gson();

	public static <T> T getObjectFromString(String json, Class<T> cls) {
		return GSON.fromJson(json, cls);
	}

}
