/*
 * Part of the stand-in of the platform's service: registration, SMS codes and log-in.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import backend.PlatformServer.Refused;
import backend.Store.User;

public class AccountOps {

	static void register(final PlatformServer server) {
		final Store store = server.store;
		server.register("SendRegisterCode", req -> {
			String mobile = text(req, "mobile");
			if (store.users.containsKey(mobile)) {
				throw new Refused("该手机号已注册");
			}
			return PlatformServer.ok(new JsonPrimitive(store.newSmsCode(mobile)));
		});
		server.register("UserRegister", req -> {
			String mobile = text(req, "mobile");
			String password = text(req, "password");
			if (mobile.isEmpty() || password.isEmpty()) {
				throw new Refused("手机号和密码不能为空");
			}
			if (store.users.containsKey(mobile)) {
				throw new Refused("该手机号已注册");
			}
			store.users.put(mobile, new User(mobile, password));
			return PlatformServer.ok(new JsonPrimitive(mobile));
		});
		server.register("UserLogin", req -> {
			User user = store.user(text(req, "mobile"));
			if (!user.password.equals(text(req, "password"))) {
				throw new Refused("密码错误");
			}
			return PlatformServer.ok(loginModel(user));
		});
	}

	/** The account as LoginModel reads it. */
	static JsonObject loginModel(User user) {
		JsonObject m = new JsonObject();
		m.addProperty("mobile", user.mobile);
		m.addProperty("realName", user.realName);
		m.addProperty("identityNo", user.identityNo);
		m.addProperty("isauthentication", user.realName.isEmpty() ? "0" : "1");
		m.addProperty("isbk", "0");
		m.addProperty("kyye", money(user.balance));
		m.addProperty("nbDecimal", "2");
		return m;
	}

	static String money(double amount) {
		return String.format(java.util.Locale.US, "%.2f", amount);
	}

	/** A request key as text, "" when absent. */
	static String text(JsonObject req, String key) {
		return req.has(key) && !req.get(key).isJsonNull() ? req.get(key).getAsString() : "";
	}
}
