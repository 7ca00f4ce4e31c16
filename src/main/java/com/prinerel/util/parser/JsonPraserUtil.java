/*
 * Parses a daily-reading detail response into a DailyDetailsData, returning null for text that is
 * empty, the literal "anyType{}", or not a JSON object, and mapping empty or literal "null" field
 * values to an empty string.
 */
package com.prinerel.util.parser;

import android.text.TextUtils;

import com.prinerel.model.DailyDetailsData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON转化工具类
 * 
 * @ClassName JsonPraserUtil
 */
public class JsonPraserUtil {

	private static String null2(String str) {
		// Also catches JSON null, which getString hands back as the text "null".
		return (TextUtils.isEmpty(str) || "null".equals(str)) ? "" : str;
	}

	/*
	 * 解析每日一读详情信息
	 */
	public static DailyDetailsData decodeDailyDetail(String response)
			throws JSONException {

		if (TextUtils.isEmpty(response) || "anyType{}".equals(response)
				|| !response.startsWith("{")) {
			return null;
		}

		DailyDetailsData mDailyDetailsData = new DailyDetailsData();

		JSONObject object = new JSONObject(response);

		mDailyDetailsData.setTitle(null2(object.getString("Title")));
		mDailyDetailsData.setAddtime(null2(object.getString("Addtime")));
		mDailyDetailsData.setContent(null2(object.getString("Content")));

		return mDailyDetailsData;
	}

}
