/*
 * Sends SOAP 1.1 requests to a .NET-style web service through ksoap2 and returns a text fragment
 * cut from the response body. The public overloads fill in the action prefix, namespace and
 * endpoint, then hand off to two private workers. One worker adds every key/value pair from a list
 * of maps as request properties; the other sends a single "jsonString" property. Both post with a
 * 15-second timeout, turn bodyIn into a string and return the part between the first '=' and the
 * last ';'. They return null when there is no response or either delimiter is missing.
 */
package com.prinerel.net;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class SoapClient {
	
	private static final String NAME_SPACE = "http://tempuri.org/";
	public static final String SOAP_ACTION_HEAD_ILC = "http://tempuri.org/IPlatformService/";

	/**
	 * Read once at class load from the system property "goldserve.platform.url"; the default is
	 * used only when that property is unset.
	 */
	public static final String URL_ILCCLIENT = System.getProperty("goldserve.platform.url",
			"http://android.platform.example/PlatformService.svc");

	public static String execute(String name,
			List<HashMap<String, String>> propertyList)
			throws XmlPullParserException, IOException {
		// The operation name serves twice: appended to the action prefix it forms the SOAP action,
		// and on its own it names the body element.
		return SoapClient.execute(SOAP_ACTION_HEAD_ILC + name, NAME_SPACE,
				URL_ILCCLIENT, name, propertyList);
	}

	public static String execute(String head, String name,
			List<HashMap<String, String>> propertyList, String url)
			throws XmlPullParserException, IOException {
		// The caller chooses the action prefix and endpoint, while the namespace stays fixed.
		return SoapClient.execute(head + name, NAME_SPACE, url, name,
				propertyList);
	}

	public static String execute2(String name, String jsonStr)
			throws XmlPullParserException, IOException {
		return SoapClient.execute2(SOAP_ACTION_HEAD_ILC + name, NAME_SPACE,
				URL_ILCCLIENT, name, jsonStr);
	}

	private static String execute(String soapAction, String nameSpace,
			String endPoint, String methodName,
			List<HashMap<String, String>> propertyList)
			throws XmlPullParserException, IOException {
		String result = null;
		SoapObject rpc = new SoapObject(nameSpace, methodName);
		// A null or empty list sends a body with no properties. Keys repeated across maps are each
		// added, in list order.
		if (propertyList != null && !propertyList.isEmpty()) {
			for (int i = 0; i < propertyList.size(); i++) {
				Map<String, String> map = propertyList.get(i);
				Iterator iter = map.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry entry = (Map.Entry) iter.next();
					String key = (String) entry.getKey();
					String value = (String) entry.getValue();
					rpc.addProperty(key, value);
				}
			}
		}
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = rpc;
		// 设置是否调用的是.net开发的webservice
		envelope.dotNet = true;
		// Registers base64 marshalling so byte-array property values can be serialized.
		new MarshalBase64().register(envelope);

		// The second argument is the connection timeout in milliseconds.
		HttpTransportSE httpTransport = new HttpTransportSE(endPoint, 15000);
		httpTransport.call(soapAction, envelope);
		// With no response, result stays null and the empty check below returns null.
		if (envelope.getResponse() != null) {
			result = envelope.bodyIn.toString();
		}
		if (TextUtils.isEmpty(result)) {
			return null;
		} else {
			// 取 '=' 与最后一个 ';' 之间的内容
			int start = result.indexOf('=');
			int last = result.lastIndexOf(';');
			// For a body string such as "OpResponse{OpResult=abc; }", this takes the text after
			// the first '=' and before the last ';', giving "abc". A ';' inside the value is kept,
			// because only the last one bounds the cut.
			if (start == -1 || last == -1) {
				return null;
			}
			result = result.substring(start + 1, last);
		}
		return result;
	}

	private static String execute2(String soapAction, String nameSpace,
			String endPoint, String methodName, String jsonStr)
			throws XmlPullParserException, IOException {
		String result = null;
		String responseString = null;
		SoapObject rpc = new SoapObject(nameSpace, methodName);
		// The whole request travels as this one property, so the service gets the JSON text
		// unchanged.
		rpc.addProperty("jsonString", jsonStr);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = rpc;
		// 设置是否调用的是.net开发的webservice
		envelope.dotNet = true;
		new MarshalBase64().register(envelope);

		HttpTransportSE httpTransport = new HttpTransportSE(endPoint, 15000);
		httpTransport.call(soapAction, envelope);
		if (envelope.getResponse() != null) {
			result = envelope.bodyIn.toString();
		}
		if (TextUtils.isEmpty(result)) {
			return null;
		} else {
			// 取 '=' 与最后一个 ';' 之间的内容
			int start = result.indexOf('=');
			int last = result.lastIndexOf(';');
			if (start == -1 || last == -1) {
				return null;
			}
			responseString = result.substring(start + 1, last);
		}
		return responseString;
	}
}
