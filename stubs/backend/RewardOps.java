/*
 * Part of the stand-in of the platform's service: the rise/fall guessing game (牛熊宝: page
 * figures, what a guess may be staked from, guesses, records and statistics) and inviting
 * friends (reward figures and the invited users, by page). Rules and amounts are in reward.json.
 *
 * A guess is staked from the balance (store.move), from today's settling principal, or from the
 * user's financial currency (理财金, earned by inviting friends). It stays pending until the result
 * of its round (its due date) is published; then it pays back its cash principal plus the profit
 * on the whole stake, at the winning or losing rate.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import backend.PlatformServer.Refused;
import backend.Store.User;

public class RewardOps {

	/** One guess. */
	static class Guess {
		String mobile;
		String type; // "1" rise, "2" fall
		double cash; // from the balance and today's settling principal
		double financial; // from the financial currency
		double bonus; // the first cash guess's experience money
		Date addTime;
		String dueDate; // yyyy-MM-dd, the round it is settled in
		String saiguo = "-1"; // "-1" pending, "0" won, "1" lost
		double profit;
		double rolled; // cash principal staked again before it was paid back

		double stake() {
			return cash + financial;
		}
	}

	/** An invited user and when the invitation registered. */
	static class Invite {
		String mobile;
		Date time;
	}

	/** The stand-in runs once per process, so its state here is kept once per process too. */
	private static Store store;
	private static JsonObject rules;
	private static final List<Guess> guesses = new ArrayList<Guess>(); // newest first
	private static final Map<String, List<Invite>> invites = new HashMap<String, List<Invite>>();
	private static final Map<String, Double> financialSpent = new HashMap<String, Double>();
	private static final Set<String> financialClaimed = new HashSet<String>();
	private static final Map<String, String> results = new HashMap<String, String>();
	private static int flowNumber;

	static void register(final PlatformServer server) {
		store = server.store;
		rules = Store.seed("reward");
		final JsonObject guess = rules.getAsJsonObject("guess");
		final JsonObject invite = rules.getAsJsonObject("invite");

		server.register("GetPageInfo", req -> {
			double winamount = 0, loseamount = 0;
			Set<String> winners = new HashSet<String>(), losers = new HashSet<String>();
			for (Guess g : guesses) {
				if ("-1".equals(g.saiguo)) {
					if ("1".equals(g.type)) {
						winamount += g.stake();
						winners.add(g.mobile);
					} else {
						loseamount += g.stake();
						losers.add(g.mobile);
					}
				}
			}
			double total = winamount + loseamount;
			JsonObject m = new JsonObject();
			m.addProperty("winnumber", String.valueOf(winners.size()));
			m.addProperty("losenumber", String.valueOf(losers.size()));
			m.addProperty("winamount", plain(winamount));
			m.addProperty("loseamount", plain(loseamount));
			m.addProperty("wininterest", guess.get("wininterest").getAsString());
			m.addProperty("loseinterest", guess.get("loseinterest").getAsString());
			m.addProperty("winpro", total == 0 ? "0" : plain(Math.round(winamount * 100 / total)));
			m.addProperty("losepro", total == 0 ? "0" : plain(100 - Math.round(winamount * 100 / total)));
			return PlatformServer.ok(m);
		});

		server.register("GetBalance", req -> {
			User user = store.user(AccountOps.text(req, "mobile"));
			double financial = financial(user.mobile);
			JsonObject m = new JsonObject();
			m.addProperty("flag", financial > 0 && !financialClaimed.contains(user.mobile) ? "0" : "1");
			m.addProperty("isexistcash", hasCashGuess(user.mobile) ? "1" : "0");
			m.addProperty("multiple", guess.get("multiple").getAsString());
			m.addProperty("maxamount", guess.get("maxamount").getAsString());
			m.addProperty("financial", plain(financial));
			m.addProperty("surplusassets", plain(user.balance));
			m.addProperty("settlementamount", plain(settling(user.mobile)));
			m.addProperty("financialbalance", plain(financial));
			return PlatformServer.ok(m);
		});

		server.register("GuessWinOrLose", req -> {
			User user = store.user(AccountOps.text(req, "mobile"));
			String type = type(req);
			double cash = amount(req, "surplusandsettlement");
			double financial = amount(req, "financialbalance");
			if (cash + financial < guess.get("minStake").getAsDouble()) {
				throw new Refused("购买金额必须大于" + guess.get("minStake").getAsString());
			}
			if (financial > financial(user.mobile) + 0.000001) {
				throw new Refused("理财金不足");
			}
			double settling = settling(user.mobile);
			if (cash > user.balance + settling + 0.000001) {
				throw new Refused("可用余额不足");
			}
			Guess g = newGuess(user.mobile, type);
			g.cash = cash;
			g.financial = financial;
			if (cash > 0 && !hasCashGuess(user.mobile)) {
				g.bonus = Math.min((cash + financial) * guess.get("multiple").getAsDouble(),
						guess.get("maxamount").getAsDouble());
			}
			double fromBalance = Math.min(cash, user.balance);
			if (fromBalance > 0) {
				store.move(user, -fromBalance, code(g), "牛熊宝竞猜投资（猜" + zhangdie(type) + "）");
			}
			roll(user.mobile, cash - fromBalance);
			spend(user.mobile, financial);
			guesses.add(0, g);
			return PlatformServer.ok(null);
		});

		server.register("GuessWinOrLoseByFinancialCurrency", req -> {
			User user = store.user(AccountOps.text(req, "mobile"));
			String type = type(req);
			double financial = financial(user.mobile);
			if (financial <= 0) {
				throw new Refused("暂无可用体验金");
			}
			Guess g = newGuess(user.mobile, type);
			g.financial = financial;
			spend(user.mobile, financial);
			financialClaimed.add(user.mobile);
			guesses.add(0, g);
			return PlatformServer.ok(null);
		});

		server.register("GetNiuXiongList", req -> {
			User user = store.user(AccountOps.text(req, "mobile"));
			String period = AccountOps.text(req, "type");
			String now = new SimpleDateFormat("by".equals(period) ? "yyyy-MM" : "yyyy", Locale.US).format(new Date());
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (Guess g : guesses) {
				boolean inPeriod = period.isEmpty() || time(g.addTime).startsWith(now);
				if (g.mobile.equals(user.mobile) && inPeriod) {
					rows.add(record(g));
				}
			}
			JsonObject m = new JsonObject();
			m.add("list", page(rows, number(req, "pageindex", 1) - 1, number(req, "pagesize", 10)));
			return PlatformServer.ok(m);
		});

		server.register("GetInfo", req -> {
			User user = store.user(AccountOps.text(req, "mobile"));
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DAY_OF_MONTH, -1);
			String yesterday = day(c.getTime());
			int count = 0, won = 0, settled = 0;
			double yesterdayProfit = 0;
			for (Guess g : guesses) {
				if (g.mobile.equals(user.mobile)) {
					count++;
					if (!"-1".equals(g.saiguo)) {
						settled++;
						won += "0".equals(g.saiguo) ? 1 : 0;
						yesterdayProfit += g.dueDate.equals(yesterday) ? g.profit : 0;
					}
				}
			}
			Map<String, Double> earned = new HashMap<String, Double>();
			for (Guess g : guesses) {
				Double e = earned.get(g.mobile);
				earned.put(g.mobile, (e == null ? 0 : e) + g.profit);
			}
			double mine = earned.containsKey(user.mobile) ? earned.get(user.mobile) : 0;
			int beaten = 0;
			for (Map.Entry<String, Double> e : earned.entrySet()) {
				beaten += !e.getKey().equals(user.mobile) && e.getValue() < mine ? 1 : 0;
			}
			int others = earned.size() - (earned.containsKey(user.mobile) ? 1 : 0);
			JsonObject m = new JsonObject();
			m.addProperty("zuorishouyi", AccountOps.money(yesterdayProfit));
			m.addProperty("leijishouyi", AccountOps.money(mine));
			m.addProperty("caileiji", String.valueOf(count));
			m.addProperty("caidui", String.valueOf(won));
			m.addProperty("shenglv", (settled == 0 ? 0 : Math.round(won * 100.0 / settled)) + "%");
			m.addProperty("dabaiqita", (others == 0 ? 0 : Math.round(beaten * 100.0 / others)) + "%");
			return PlatformServer.ok(m);
		});

		server.register("MyInvite", req -> {
			User user = store.user(AccountOps.text(req, "mobile"));
			int traders = 0;
			for (Invite i : invited(user.mobile)) {
				traders += traded(i.mobile) ? 1 : 0;
			}
			JsonObject m = new JsonObject();
			m.addProperty("bannerUrl", invite.get("bannerUrl").getAsString());
			m.addProperty("inviteDescript", invite.get("inviteDescript").getAsString());
			m.addProperty("inviteUrl", inviteUrl(user.mobile));
			m.addProperty("inviteNum", invited(user.mobile).size());
			m.addProperty("orderNum", traders);
			m.addProperty("hbNum", plain(traders * invite.get("redPacketPerTrader").getAsDouble()));
			m.addProperty("lcjNum", plain(earnedFinancial(user.mobile)));
			return PlatformServer.ok(m);
		});

		server.register("MyInvitePersons", req -> {
			User user = store.user(AccountOps.text(req, "mobile"));
			double perTrader = invite.get("redPacketPerTrader").getAsDouble();
			double hb = 0, cashback = 0;
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (Invite i : invited(user.mobile)) {
				boolean traded = traded(i.mobile);
				double back = invested(i.mobile) * invite.get("cashbackPercent").getAsDouble() / 100;
				hb += traded ? perTrader : 0;
				cashback += back;
				JsonObject row = new JsonObject();
				row.addProperty("registerTime", time(i.time));
				row.addProperty("registerPhone", i.mobile.length() == 11
						? i.mobile.substring(0, 3) + "****" + i.mobile.substring(7) : i.mobile);
				row.addProperty("typeValue", traded ? "已投资" : "已注册");
				row.addProperty("hbString", traded ? plain(perTrader) + "元红包" : "");
				row.addProperty("reMark", "奖励" + plain(invite.get("financialPerRegistration").getAsDouble()) + "元理财金"
						+ (traded ? "，" + plain(perTrader) + "元红包" : "")
						+ (back > 0 ? "，返现" + AccountOps.money(back) + "元" : ""));
				rows.add(0, row);
			}
			JsonObject m = new JsonObject();
			m.addProperty("hbNum", Math.round(hb));
			m.addProperty("fxNum", Math.round(cashback));
			m.add("inviteList", page(rows, number(req, "PageIndex", 0), number(req, "PageSize", 10)));
			return PlatformServer.ok(m);
		});
	}

	/** The user's invite link (the page where a friend registers as invited by this user). */
	public static String inviteUrl(String mobile) {
		return rules.getAsJsonObject("invite").get("inviteUrl").getAsString() + mobile;
	}

	/** Records that the inviter's link registered the invited user (registration is the Account group's). */
	public static void invite(String inviter, String invited) {
		synchronized (store) {
			Invite i = new Invite();
			i.mobile = invited;
			i.time = new Date();
			invited(inviter).add(i);
		}
	}

	/**
	 * Publishes the result of the round due on dueDate (yyyy-MM-dd): "1" it rose, "2" it fell.
	 * Its pending guesses are settled and paid back into their users' balances.
	 */
	public static void publish(String dueDate, String type) throws Refused {
		synchronized (store) {
			results.put(dueDate, type);
			JsonObject guess = rules.getAsJsonObject("guess");
			for (Guess g : guesses) {
				if ("-1".equals(g.saiguo) && g.type.equals(results.get(g.dueDate))) {
					g.saiguo = "0";
				} else if ("-1".equals(g.saiguo) && results.containsKey(g.dueDate)) {
					g.saiguo = "1";
				} else {
					continue;
				}
				double rate = guess.get("0".equals(g.saiguo) ? "wininterest" : "loseinterest").getAsDouble();
				g.profit = round2((g.stake() + g.bonus) * rate / 100 * guess.get("days").getAsInt() / 365);
				double payback = g.cash - g.rolled + g.profit;
				if (payback > 0) {
					store.move(store.user(g.mobile), payback, code(g), "牛熊宝竞猜结算");
				}
			}
		}
	}

	/** The guesses of a user, newest first, as the records list shows them. */
	public static List<JsonObject> records(String mobile) {
		synchronized (store) {
			List<JsonObject> list = new ArrayList<JsonObject>();
			for (Guess g : guesses) {
				if (g.mobile.equals(mobile)) {
					list.add(record(g));
				}
			}
			return list;
		}
	}

	/** The financial currency the user may stake: what invitations earned less what was staked. */
	public static double financial(String mobile) {
		Double spent = financialSpent.get(mobile);
		return earnedFinancial(mobile) - (spent == null ? 0 : spent);
	}

	private static double earnedFinancial(String mobile) {
		return invited(mobile).size() * rules.getAsJsonObject("invite").get("financialPerRegistration").getAsDouble();
	}

	private static void spend(String mobile, double amount) {
		Double spent = financialSpent.get(mobile);
		financialSpent.put(mobile, (spent == null ? 0 : spent) + amount);
	}

	private static List<Invite> invited(String inviter) {
		List<Invite> list = invites.get(inviter);
		if (list == null) {
			list = new ArrayList<Invite>();
			invites.put(inviter, list);
		}
		return list;
	}

	private static boolean traded(String mobile) {
		return invested(mobile) > 0;
	}

	/** The principal of the user's paid holdings (a holding waiting for its payment is "unpaid"). */
	private static double invested(String mobile) {
		User u = store.users.get(mobile);
		double sum = 0;
		if (u != null) {
			for (JsonObject h : u.holdings) {
				boolean paid = !h.has("state") || !"unpaid".equals(h.get("state").getAsString());
				sum += paid && h.has("principal") ? h.get("principal").getAsDouble() : 0;
			}
		}
		return sum;
	}

	private static boolean hasCashGuess(String mobile) {
		for (Guess g : guesses) {
			if (g.mobile.equals(mobile) && g.cash > 0) {
				return true;
			}
		}
		return false;
	}

	/** The cash principal of the user's guesses that settle today and is not staked again yet. */
	private static double settling(String mobile) {
		double sum = 0;
		String today = day(new Date());
		for (Guess g : guesses) {
			if (g.mobile.equals(mobile) && "-1".equals(g.saiguo) && g.dueDate.equals(today)) {
				sum += g.cash - g.rolled;
			}
		}
		return sum;
	}

	/** Stakes the given part of today's settling principal again. */
	private static void roll(String mobile, double amount) {
		String today = day(new Date());
		for (Guess g : guesses) {
			if (amount > 0 && g.mobile.equals(mobile) && "-1".equals(g.saiguo) && g.dueDate.equals(today)) {
				double part = Math.min(amount, g.cash - g.rolled);
				g.rolled += part;
				amount -= part;
			}
		}
	}

	private static Guess newGuess(String mobile, String type) {
		Guess g = new Guess();
		g.mobile = mobile;
		g.type = type;
		g.addTime = new Date();
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, rules.getAsJsonObject("guess").get("days").getAsInt());
		g.dueDate = day(c.getTime());
		return g;
	}

	private static JsonObject record(Guess g) {
		JsonObject r = new JsonObject();
		r.addProperty("zhangdie", zhangdie(g.type));
		r.addProperty("saiguo", g.saiguo);
		r.addProperty("ProfitMoney", g.profit == 0 ? "0" : AccountOps.money(g.profit));
		r.addProperty("AddTime", time(g.addTime));
		r.addProperty("DueTime", g.dueDate + " 15:00:00");
		r.addProperty("BuyShare", Math.round(g.stake()));
		r.addProperty("FinancialCurrency", Math.round(g.financial + g.bonus));
		r.addProperty("RedEnvelope", 0);
		return r;
	}

	private static String type(JsonObject req) throws Refused {
		String type = AccountOps.text(req, "type");
		if (!"1".equals(type) && !"2".equals(type)) {
			throw new Refused("请选择猜涨或猜跌");
		}
		return type;
	}

	private static double amount(JsonObject req, String key) throws Refused {
		String text = AccountOps.text(req, key);
		try {
			double value = text.isEmpty() ? 0 : Double.parseDouble(text);
			if (value < 0 || Double.isNaN(value) || Double.isInfinite(value)) {
				throw new NumberFormatException();
			}
			return value;
		} catch (NumberFormatException e) {
			throw new Refused("请输入正确的投资金额");
		}
	}

	private static int number(JsonObject req, String key, int fallback) {
		String text = AccountOps.text(req, key);
		try {
			return text.isEmpty() ? fallback : Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/** The index-th page (0-based) of size rows. */
	private static JsonArray page(List<JsonObject> rows, int index, int size) {
		JsonArray page = new JsonArray();
		for (int i = Math.max(index, 0) * size; size > 0 && i < rows.size() && i < (index + 1) * size; i++) {
			page.add(rows.get(i));
		}
		return page;
	}

	private static String zhangdie(String type) {
		return "1".equals(type) ? "涨" : "跌";
	}

	private static String code(Guess g) {
		return "NXB" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + (++flowNumber);
	}

	private static String day(Date d) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(d);
	}

	private static String time(Date d) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(d);
	}

	private static double round2(double v) {
		return new BigDecimal(v).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/** A figure without trailing zeros, e.g. 1500 or 12.5. */
	private static String plain(double v) {
		return new BigDecimal(String.valueOf(round2(v))).stripTrailingZeros().toPlainString();
	}
}
