/*
 * Stand-in for ksoap2 (org.ksoap2.serialization): writes the request envelope of bodyOut and
 * reads the reply into bodyIn.
 */
package org.ksoap2.serialization;

import android.util.Base64;
import android.util.Xml;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Leaf values come back as String here, not as the SoapPrimitive that ksoap2 builds, so
 * getResponse gives a String for a simple reply.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

	/** A .NET service: the properties are written in the method's namespace. */
	public boolean dotNet;
	boolean base64;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	/** The first property of the reply, or throws the fault that the service answered with. */
	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault) {
			throw (SoapFault) bodyIn;
		}
		SoapObject body = (SoapObject) bodyIn;
		return body == null || body.values.isEmpty() ? null : body.values.get(0);
	}

	public String write() {
		SoapObject rpc = (SoapObject) bodyOut;
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Body>");
		sb.append('<').append(rpc.name).append(" xmlns=\"").append(rpc.namespace).append("\">");
		for (int i = 0; i < rpc.names.size(); i++) {
			Object value = rpc.values.get(i);
			if (value instanceof byte[] && base64) {
				// Without MarshalBase64 registered, a byte[] is written here as the array's
				// default toString text, where ksoap2 fails with a cannot-serialize error.
				value = Base64.encodeToString((byte[]) value, Base64.NO_WRAP);
			}
			String key = rpc.names.get(i);
			sb.append('<').append(key).append(dotNet ? "" : " xmlns=\"\"").append('>');
			// A null value is written here as the text null, where ksoap2 marks the element null
			// with an attribute.
			sb.append(escape(String.valueOf(value))).append("</").append(key).append('>');
		}
		sb.append("</").append(rpc.name).append("></v:Body></v:Envelope>");
		return sb.toString();
	}

	public void parse(InputStream in) throws XmlPullParserException, IOException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(in, "UTF-8");
		boolean inBody = false;
		for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event != XmlPullParser.START_TAG) {
				continue;
			}
			if (!inBody) {
				inBody = "Body".equals(parser.getName());
				continue;
			}
			if ("Fault".equals(parser.getName())) {
				SoapObject fault = readObject(parser);
				bodyIn = new SoapFault(String.valueOf(find(fault, "faultcode")),
						String.valueOf(find(fault, "faultstring")));
			} else {
				bodyIn = readObject(parser);
			}
			return;
		}
		throw new XmlPullParserException("no SOAP body");
	}

	private static Object find(SoapObject o, String name) {
		int i = o.names.indexOf(name);
		return i < 0 ? null : o.values.get(i);
	}

	/** Reads the element the parser stands on; a child with children becomes a SoapObject. */
	private static SoapObject readObject(XmlPullParser parser) throws XmlPullParserException, IOException {
		SoapObject o = new SoapObject(parser.getNamespace(), parser.getName());
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			StringBuilder text = new StringBuilder();
			SoapObject child = null;
			while (parser.next() != XmlPullParser.END_TAG) {
				if (parser.getEventType() == XmlPullParser.TEXT) {
					text.append(parser.getText());
				} else if (parser.getEventType() == XmlPullParser.START_TAG) {
					if (child == null) {
						child = new SoapObject(parser.getNamespace(), name);
					}
					SoapObject sub = readObject(parser);
					child.addProperty(sub.name, sub.values.size() == 1 && !(sub.values.get(0) instanceof SoapObject)
							? sub.values.get(0) : sub);
				}
			}
			o.addProperty(name, child != null ? child : text.toString());
		}
		return o;
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
