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
		try (InputStreamReader in = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), "UTF-8")) {
			seed = JsonParser.parseReader(in).getAsJsonObject();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The products on sale, as the seed lists them and purchases leave them. */
	public List<JsonObject> products() {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : seed.getAsJsonArray("products")) {
			list.add(e.getAsJsonObject());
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

		public User(String mobile, String password) {
			this.mobile = mobile;
			this.password = password;
		}
	}
}
