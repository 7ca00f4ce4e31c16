/*
 * Stand-in for the platform's SOAP service (PlatformService.svc) and its classroom service: the
 * JDK's HTTP server on a free local port, answering each operation from what it is sent and what
 * the in-memory Store holds. start() points the app at it through the system properties that
 * SoapClient and SoapClientClassRoom read.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class PlatformServer {

	public static final String PLATFORM_URL = "goldserve.platform.url";
	public static final String CLASSROOM_URL = "goldserve.classroom.url";

	/** One operation: the request's keys in, the whole JSON reply out. */
	public interface Op {
		JsonElement call(JsonObject req) throws Refused;
	}

	/** A refusal: the reply carries state "0" and this message. */
	public static class Refused extends Exception {
		public Refused(String message) {
			super(message);
		}
	}

	private static PlatformServer running;

	public final Store store = new Store();
	private final Map<String, Op> ops = new HashMap<String, Op>();
	private HttpServer http;

	/** Starts the stand-in once per process and points the app's addresses at it. */
	public static synchronized PlatformServer start() throws IOException {
		if (running == null) {
			PlatformServer server = new PlatformServer();
			AccountOps.register(server);
			StartOps.register(server);
			InvestOps.register(server);
			InfoOps.register(server);
			MoneyOps.register(server);
			RewardOps.register(server);
			server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			server.http.createContext("/", server::handle);
			server.http.start();
			String base = "http://127.0.0.1:" + server.http.getAddress().getPort();
			System.setProperty(PLATFORM_URL, base + "/PlatformService.svc");
			System.setProperty(CLASSROOM_URL, base + "/ClassRoomService.svc");
			running = server;
		}
		return running;
	}

	public void register(String name, Op op) {
		ops.put(name, op);
	}

	/** The reply of a success: state "1" with the given tmodel. */
	public static JsonObject ok(JsonElement tmodel) {
		JsonObject reply = new JsonObject();
		reply.addProperty("state", "1");
		reply.addProperty("message", "成功");
		if (tmodel != null) {
			reply.add("tmodel", tmodel);
		}
		return reply;
	}

	private void handle(HttpExchange ex) throws IOException {
		String status = "200";
		String body;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element call = firstChild((Element) factory.newDocumentBuilder().parse(ex.getRequestBody())
					.getElementsByTagNameNS("*", "Body").item(0));
			String name = call.getLocalName();
			body = "<" + name + "Response xmlns=\"http://tempuri.org/\"><" + name + "Result>"
					+ escape(answer(name, request(call)).toString()) + "</" + name + "Result></" + name + "Response>";
		} catch (Exception e) {
			status = "500";
			body = "<s:Fault><faultcode>s:Server</faultcode><faultstring>" + escape(String.valueOf(e.getMessage()))
					+ "</faultstring></s:Fault>";
		}
		byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
				+ body + "</s:Body></s:Envelope>").getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		ex.sendResponseHeaders(Integer.parseInt(status), bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private JsonElement answer(String name, JsonObject req) {
		Op op = ops.get(name);
		if (op == null) {
			throw new IllegalArgumentException("unknown operation " + name);
		}
		synchronized (store) {
			try {
				return op.call(req);
			} catch (Refused r) {
				JsonObject reply = new JsonObject();
				reply.addProperty("state", "0");
				reply.addProperty("message", r.getMessage());
				return reply;
			}
		}
	}

	/** The one jsonString property parsed, or the properties themselves as keys. */
	private static JsonObject request(Element call) {
		JsonObject req = new JsonObject();
		NodeList children = call.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node n = children.item(i);
			if (n instanceof Element) {
				req.addProperty(n.getLocalName(), n.getTextContent());
			}
		}
		if (req.size() == 1 && req.has("jsonString")) {
			String json = req.get("jsonString").getAsString().trim();
			return json.isEmpty() ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject();
		}
		return req;
	}

	private static Element firstChild(Element body) {
		for (Node n = body.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		throw new IllegalArgumentException("empty SOAP body");
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
