/*
 * Part of the stand-in of the platform's service: what it holds, in memory, for one run.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Store {

	public final Map<String, User> users = new HashMap<String, User>();
	/** The last SMS code sent to each phone. */
	public final Map<String, String> smsCodes = new HashMap<String, String>();
	private final Random random = new Random();
	/** The seed lists (seed.json beside this class): products, banners, notices and the rest. */
	public final JsonObject seed;

	public Store() {
		seed = seed("seed");
	}

	/** A seed file of its own beside this class (e.g. "info" reads info.json), for one group of operations. */
	public static JsonObject seed(String name) {
		try (InputStreamReader in = new InputStreamReader(Store.class.getResourceAsStream(name + ".json"), "UTF-8")) {
			return JsonParser.parseReader(in).getAsJsonObject();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Moves money in (amount > 0) or out of the user's balance and records the movement in the fund flow. */
	public void move(User user, double amount, String code, String remark) throws PlatformServer.Refused {
		if (user.balance + amount < -0.000001) {
			throw new PlatformServer.Refused("可用余额不足");
		}
		user.balance += amount;
		JsonObject flow = new JsonObject();
		flow.addProperty("code", code);
		flow.addProperty("remark", remark);
		flow.addProperty("money", AccountOps.money(amount));
		flow.addProperty("addtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US)
				.format(new java.util.Date()));
		user.flows.add(0, flow);
	}

	/** The products on sale, as the seed lists them and purchases leave them. */
	public List<JsonObject> products() {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : seed.getAsJsonArray("products")) {
			JsonObject product = e.getAsJsonObject();
			double amount = product.get("Amount").getAsDouble();
			double sold = amount - product.get("SurplusAmount").getAsDouble();
			product.addProperty("ProgressNum", String.valueOf((int) (sold * 100 / amount)));
			list.add(product);
		}
		return list;
	}

	public User user(String mobile) throws PlatformServer.Refused {
		User user = mobile == null ? null : users.get(mobile);
		if (user == null) {
			throw new PlatformServer.Refused("用户不存在");
		}
		return user;
	}

	public String newSmsCode(String mobile) {
		String code = String.valueOf(100000 + random.nextInt(900000));
		smsCodes.put(mobile, code);
		return code;
	}

	/** One account. */
	public static class User {
		public final String mobile;
		public String password;
		public String realName = "";
		public String identityNo = "";
		public double balance;
		/** What the balance product 牛宝宝 holds (moved in with ZrOperation, out with ZcOperation; a payment may draw on it). */
		public double nbb;
		/** The fund flow, newest first: code, remark, money, addtime. */
		public final List<JsonObject> flows = new ArrayList<JsonObject>();
		/** Red packets: each with its id, amount, state (unused, used, expired) and dates. */
		public final List<JsonObject> redPackets = new ArrayList<JsonObject>();
		/** Holdings bought, each with its product, amount, state (running, transferring, pledged, finished). */
		public final List<JsonObject> holdings = new ArrayList<JsonObject>();
		/** Bound bank cards. */
		public final List<JsonObject> cards = new ArrayList<JsonObject>();

		public User(String mobile, String password) {
			this.mobile = mobile;
			this.password = password;
		}
	}
}
