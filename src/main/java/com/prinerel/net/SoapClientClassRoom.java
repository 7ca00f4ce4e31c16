/*
 * Calls one SOAP 1.1 operation of the classroom service and returns the text of its result.
 * execute builds the request from ordered name/value maps and posts it over HTTP with a 15-second
 * timeout. It then cuts the result value out of the response object's string form. The endpoint is
 * read from a system property, with a default, once when the class is initialised.
 */
package com.prinerel.net;

import android.text.TextUtils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 理财课堂（视频、资讯）WebService 调用，与 SoapClient 相同的机制，参数值为 Object。
 * 地址可用系统属性 goldserve.classroom.url 替换（例如指向本地的替身服务）。
 */
public class SoapClientClassRoom {

	private static final String NAME_SPACE = "http://tempuri.org/";
	public static final String SOAP_ACTION_HEAD = "http://tempuri.org/IPlatformService/";

	public static final String URL = System.getProperty("goldserve.classroom.url",
			"http://android.classroom.example/ClassRoomService.svc");

	private static final int TIMEOUT = 15000;

	/**
	 * @param methodName 接口方法名，如 GetVideoList
	 * @param params 参数列表，可为 null；按顺序加入请求
	 * @return 返回结果中 '=' 与最后一个 ';' 之间的内容，没有结果时为 null
	 * @throws IOException 网络错误，或返回内容无法解析（XmlPullParserException 被包装）
	 */
	public static String execute(String methodName,
			List<LinkedHashMap<String, Object>> params) throws IOException {
		SoapObject rpc = new SoapObject(NAME_SPACE, methodName);
		if (params != null) {
			// Maps are applied in list order, and each LinkedHashMap in insertion order, so
			// properties reach the request in the order given; null maps are skipped.
			for (LinkedHashMap<String, Object> map : params) {
				if (map == null) {
					continue;
				}
				for (Map.Entry<String, Object> entry : map.entrySet()) {
					rpc.addProperty(entry.getKey(), entry.getValue());
				}
			}
		}
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = rpc;
		// 设置是否调用的是.net开发的webservice
		envelope.dotNet = true;
		// Registering MarshalBase64 lets byte[] parameter values be sent as base64 text.
		new MarshalBase64().register(envelope);

		HttpTransportSE httpTransport = new HttpTransportSE(URL, TIMEOUT);
		String result = null;
		try {
			httpTransport.call(SOAP_ACTION_HEAD + methodName, envelope);
			// With no response value, result stays null and execute returns null.
			if (envelope.getResponse() != null) {
				result = envelope.bodyIn.toString();
			}
		} catch (XmlPullParserException e) {
			throw new IOException("Invalid SOAP response for " + methodName, e);
		}
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		// 取 '=' 与最后一个 ';' 之间的内容
		int start = result.indexOf('=');
		int last = result.lastIndexOf(';');
		// Example: a body printed as XResponse{XResult=[1,2]; } gives [1,2], because the first '='
		// ends the property name and the last ';' ends its value. Without both, in that order,
		// null is returned.
		if (start == -1 || last == -1 || last <= start) {
			return null;
		}
		return result.substring(start + 1, last);
	}

}
