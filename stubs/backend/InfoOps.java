/*
 * Part of the stand-in of the platform's service: information. The user's messages by type with
 * read marks, the notices and pushes, the help centre's articles, feedback, and the classroom
 * service (videos, reports and lessons by type and page), from the seed in info.json and the
 * notices in seed.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.PlatformServer.Refused;

public class InfoOps {

	/** Read messages (sysid) and read notices (NoticeId) per mobile. */
	private static final Map<String, Set<String>> readMessages = new HashMap<String, Set<String>>();
	private static final Map<String, Set<String>> readNotices = new HashMap<String, Set<String>>();
	/** Feedback texts per mobile ("" for a visitor), oldest first. */
	private static final Map<String, List<String>> feedback = new HashMap<String, List<String>>();

	static void register(final PlatformServer server) {
		final Store store = server.store;
		final JsonObject seed = Store.seed("info");

		server.register("GetNewsLx", req -> PlatformServer.ok(seed.get("messageTypes")));
		server.register("ResSysNews", req -> {
			String mobile = user(store, req).mobile;
			Set<String> read = marks(readMessages, mobile);
			String typeid = AccountOps.text(req, "typeid");
			String newstype = AccountOps.text(req, "newstype");
			List<JsonObject> ofType = new ArrayList<JsonObject>();
			for (JsonObject m : list(seed, "messages")) {
				if (typeid.isEmpty() || typeid.equals(m.get("typeid").getAsString())) {
					ofType.add(m);
				}
			}
			ofType.sort((a, b) -> b.get("addtime").getAsString().compareTo(a.get("addtime").getAsString()));
			List<JsonObject> chosen = new ArrayList<JsonObject>();
			int unread = 0;
			for (JsonObject m : ofType) {
				boolean isRead = read.contains(m.get("sysid").getAsString());
				unread += isRead ? 0 : 1;
				// newstype "1" lists the read messages, "2" the unread ones
				if (!("1".equals(newstype) && !isRead) && !("2".equals(newstype) && isRead)) {
					chosen.add(m);
				}
			}
			int size = number(req, "pagesize", 10);
			JsonObject tmodel = new JsonObject();
			tmodel.addProperty("total", String.valueOf(chosen.size()));
			tmodel.addProperty("unreadct", String.valueOf(unread));
			tmodel.add("list", page(chosen, number(req, "pageindex", 0) * size, size));
			return PlatformServer.ok(tmodel);
		});
		server.register("SetSysNewsIsRead", req -> {
			String mobile = user(store, req).mobile;
			List<String> ids = new ArrayList<String>();
			for (String id : AccountOps.text(req, "sysid").split(",")) {
				if (find(seed, "messages", "sysid", id.trim()) == null) {
					throw new Refused("消息不存在");
				}
				ids.add(id.trim());
			}
			marks(readMessages, mobile).addAll(ids);
			return PlatformServer.ok(null);
		});

		server.register("ReNoticeList", req -> {
			Set<String> read = marks(readNotices, visitor(store, req));
			JsonArray list = new JsonArray();
			for (JsonObject n : list(store.seed, "notices")) {
				JsonObject row = new JsonObject();
				row.add("NoticeId", n.get("NoticeId"));
				row.add("Title", n.get("Title"));
				row.addProperty("IsRead", read.contains(n.get("NoticeId").getAsString()) ? "1" : "0");
				list.add(row);
			}
			return PlatformServer.ok(list);
		});
		server.register("RePushList", req -> PlatformServer.ok(visitor(store, req).isEmpty() ? new JsonArray()
				: seed.get("pushes")));
		server.register("ReNoticeDetail", req -> {
			visitor(store, req);
			JsonObject n = find(store.seed, "notices", "NoticeId", AccountOps.text(req, "articleId"));
			if (n == null) {
				throw new Refused("公告不存在");
			}
			JsonObject tmodel = new JsonObject();
			tmodel.add("Title", n.get("Title"));
			tmodel.add("Content", n.get("Content"));
			return PlatformServer.ok(tmodel);
		});
		server.register("SetNoticleRead", req -> {
			String mobile = user(store, req).mobile;
			JsonElement given = req.get("NoticleIdList");
			List<String> ids = new ArrayList<String>();
			if (given != null && given.isJsonArray()) {
				for (JsonElement id : given.getAsJsonArray()) {
					ids.add(id.getAsString());
				}
			}
			for (String id : ids) {
				if (find(store.seed, "notices", "NoticeId", id) == null) {
					throw new Refused("公告不存在");
				}
			}
			marks(readNotices, mobile).addAll(ids);
			return PlatformServer.ok(null);
		});

		server.register("ReArticleList", req -> {
			String type = AccountOps.text(req, "type");
			JsonArray list = new JsonArray();
			for (JsonObject a : list(seed, "articles")) {
				if (type.equals(a.get("Type").getAsString())) {
					JsonObject row = new JsonObject();
					row.add("Id", a.get("Id"));
					row.add("Title", a.get("Title"));
					list.add(row);
				}
			}
			return PlatformServer.ok(list);
		});
		server.register("ReArticleContent", req -> {
			JsonObject a = find(seed, "articles", "Id", AccountOps.text(req, "id"));
			if (a == null) {
				throw new Refused("文章不存在");
			}
			JsonObject tmodel = new JsonObject();
			tmodel.add("Title", a.get("Title"));
			tmodel.add("Content", a.get("Content"));
			tmodel.add("LinkUrl", a.get("LinkUrl"));
			return PlatformServer.ok(tmodel);
		});
		server.register("FeedBack", req -> {
			String mobile = visitor(store, req);
			String text = AccountOps.text(req, "ReContent").trim();
			if (text.isEmpty()) {
				throw new Refused("请输入反馈内容");
			}
			feedback.computeIfAbsent(mobile, k -> new ArrayList<String>()).add(text);
			return PlatformServer.ok(new JsonObject());
		});

		// The classroom service: its replies are its own JSON, without state and tmodel.
		server.register("GetVideoList", req -> {
			JsonArray banners = new JsonArray();
			Map<String, JsonArray> columns = new LinkedHashMap<String, JsonArray>();
			for (JsonObject v : list(seed, "videos")) {
				JsonObject video = new JsonObject();
				video.add("imgUrl", v.get("imgUrl"));
				video.add("title", v.get("title"));
				video.add("linkurl", v.get("linkurl"));
				if (v.get("banner").getAsBoolean()) {
					banners.add(video);
				}
				columns.computeIfAbsent(v.get("column").getAsString(), k -> new JsonArray()).add(video);
			}
			JsonArray columnList = new JsonArray();
			for (JsonArray videos : columns.values()) {
				JsonObject column = new JsonObject();
				column.add("videoList", videos);
				columnList.add(column);
			}
			JsonObject reply = new JsonObject();
			reply.add("bannerList", banners);
			reply.add("columnList", columnList);
			return reply;
		});
		server.register("GetInformationListsNew", req -> {
			int size = number(req, "PageSize", 10);
			JsonObject reply = new JsonObject();
			reply.add("data", page(information(seed, AccountOps.text(req, "Type")),
					(number(req, "PageIndex", 1) - 1) * size, size));
			return reply;
		});
		server.register("GetInformationDetailsNew", req -> {
			JsonObject reply = new JsonObject();
			JsonObject item = find(seed, "information", "Id", AccountOps.text(req, "Id"));
			if (item == null) {
				reply.addProperty("Status", "0");
				return reply;
			}
			List<JsonObject> same = information(seed, item.get("Type").getAsString());
			int at = same.indexOf(item);
			JsonObject information = new JsonObject();
			information.add("Title", item.get("Title"));
			information.add("Addtime", item.get("Addtime"));
			information.add("Linkurl", item.get("Linkurl"));
			reply.addProperty("Status", "1");
			reply.add("Information", information);
			reply.add("Prevois", at > 0 ? brief(same.get(at - 1)) : null);
			reply.add("Next", at + 1 < same.size() ? brief(same.get(at + 1)) : null);
			return reply;
		});
	}

	/** The feedback texts a user (mobile, "" for a visitor) has sent, oldest first. */
	public static List<String> feedback(String mobile) {
		List<String> texts = feedback.get(mobile);
		return texts == null ? new ArrayList<String>() : new ArrayList<String>(texts);
	}

	/** Whether the user has read the message (sysid) or the notice (NoticeId). */
	public static boolean readMessage(String mobile, String sysid) {
		return marks(readMessages, mobile).contains(sysid);
	}

	public static boolean readNotice(String mobile, String noticeId) {
		return marks(readNotices, mobile).contains(noticeId);
	}

	private static Store.User user(Store store, JsonObject req) throws Refused {
		if (AccountOps.text(req, "mobile").isEmpty()) {
			throw new Refused("请先登录");
		}
		return store.user(AccountOps.text(req, "mobile"));
	}

	/** The mobile of a signed-in caller, or "" for a visitor. */
	private static String visitor(Store store, JsonObject req) throws Refused {
		return AccountOps.text(req, "mobile").isEmpty() ? "" : user(store, req).mobile;
	}

	private static Set<String> marks(Map<String, Set<String>> marks, String mobile) {
		return marks.computeIfAbsent(mobile, k -> new HashSet<String>());
	}

	private static List<JsonObject> list(JsonObject seed, String name) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : seed.getAsJsonArray(name)) {
			list.add(e.getAsJsonObject());
		}
		return list;
	}

	private static JsonObject find(JsonObject seed, String name, String key, String value) {
		for (JsonObject e : list(seed, name)) {
			if (e.get(key).getAsString().equals(value)) {
				return e;
			}
		}
		return null;
	}

	/** The classroom's items of one type, newest first. */
	private static List<JsonObject> information(JsonObject seed, String type) {
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (JsonObject e : list(seed, "information")) {
			if (e.get("Type").getAsString().equals(type)) {
				items.add(e);
			}
		}
		items.sort((a, b) -> b.get("Addtime").getAsString().compareTo(a.get("Addtime").getAsString()));
		return items;
	}

	private static JsonObject brief(JsonObject item) {
		JsonObject b = new JsonObject();
		b.add("Id", item.get("Id"));
		b.add("Title", item.get("Title"));
		return b;
	}

	/** The rows from..from+size of the list (none past its end). */
	private static JsonArray page(List<JsonObject> rows, int from, int size) {
		JsonArray page = new JsonArray();
		for (int i = Math.max(from, 0); i < rows.size() && i < from + size; i++) {
			page.add(rows.get(i));
		}
		return page;
	}

	private static int number(JsonObject req, String key, int otherwise) {
		try {
			return Integer.parseInt(AccountOps.text(req, key).trim());
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}
}
