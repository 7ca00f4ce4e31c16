/*
 * Part of the stand-in of the platform's service: registration, SMS codes, log-in, password
 * changes, the real-name check and the account's login model.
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
		// The code is sent back, as SendRegisterCode does: the app compares it itself.
		server.register("SendCheckCode", req -> {
			User user = store.user(text(req, "mobile"));
			return PlatformServer.ok(new JsonPrimitive(store.newSmsCode(user.mobile)));
		});
		// The app sends no code: it has compared the one SendCheckCode gave. A reset needs a
		// code sent to the phone, and uses it up.
		server.register("ModifyPasswordByCheckCode", req -> {
			User user = store.user(text(req, "mobile"));
			if (store.smsCodes.remove(user.mobile) == null) {
				throw new Refused("请先获取验证码");
			}
			user.password = newPassword(req);
			return PlatformServer.ok(new JsonPrimitive(user.mobile));
		});
		server.register("ModifyPasswordByOldPassword", req -> {
			User user = store.user(text(req, "mobile"));
			if (!user.password.equals(text(req, "oldpassword"))) {
				throw new Refused("原密码错误");
			}
			user.password = newPassword(req);
			return PlatformServer.ok(new JsonPrimitive(user.mobile));
		});
		// The real-name check: name and identity number are kept on the account.
		server.register("QuerySingle", req -> {
			User user = store.user(text(req, "mobile"));
			String name = text(req, "username").trim();
			String idcard = text(req, "idcard").trim().toUpperCase(java.util.Locale.US);
			if (name.isEmpty() || idcard.isEmpty()) {
				throw new Refused("姓名和身份证号不能为空");
			}
			for (User other : store.users.values()) {
				if (other != user && idcard.equals(other.identityNo)) {
					throw new Refused("该身份证号已认证其他账户");
				}
			}
			user.realName = name;
			user.identityNo = idcard;
			return PlatformServer.ok(null);
		});
		server.register("RefreshUserInfo", req -> PlatformServer.ok(loginModel(store.user(text(req, "mobile")))));
	}

	private static String newPassword(JsonObject req) throws Refused {
		String password = text(req, "newpassword");
		if (password.isEmpty()) {
			throw new Refused("新密码不能为空");
		}
		return password;
	}

	/** The most that one purchase may pay by card in the app (LoginModel's maxAmount). */
	static final String CARD_PAY_LIMIT = "50000";

	/** The account as LoginModel reads it. */
	public static JsonObject loginModel(User user) {
		JsonObject m = new JsonObject();
		m.addProperty("mobile", user.mobile);
		m.addProperty("realName", user.realName);
		m.addProperty("identityNo", user.identityNo);
		m.addProperty("isauthentication", user.realName.isEmpty() ? "0" : "1");
		m.addProperty("isbk", user.cards.isEmpty() ? "0" : "1");
		m.addProperty("lastusebank", user.cards.isEmpty() ? ""
				: user.cards.get(user.cards.size() - 1).get("bankno").getAsString());
		m.addProperty("kyye", money(user.balance));
		m.addProperty("nbDecimal", money(user.nbb)); // the app's 牛宝宝余额
		m.addProperty("hb", money(InvestOps.redPacketsLeft(user)));
		m.addProperty("lcj", money(0));
		m.addProperty("maxAmount", CARD_PAY_LIMIT);
		m.addProperty("shareUrl", RewardOps.inviteUrl(user.mobile));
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
