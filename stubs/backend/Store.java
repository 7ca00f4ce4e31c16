/*
 * Part of the stand-in of the platform's service: what it holds, in memory, for one run.
 */
package backend;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class Store {

	public final Map<String, User> users = new HashMap<String, User>();
	/** The last SMS code sent to each phone. */
	public final Map<String, String> smsCodes = new HashMap<String, String>();
	private final Random random = new Random();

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
