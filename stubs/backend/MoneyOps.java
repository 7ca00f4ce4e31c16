/*
 * Part of the stand-in of the platform's service: money. Recharge orders (made here, paid by
 * nobody: the payment stand-ins answer unpaid, so a recharge adds nothing to the balance), bank
 * cards of the two channels (易联 "0003" through the plug-in, 富友 "0006" bound directly), the
 * banks and limits of each channel (money.json), withdrawals, the fund flow, and the balance
 * product 牛宝宝 (move in, move out, its earnings by day, the auto-invest switch).
 *
 * A card in Store.User.cards: bankid, rechargesourceid ("0003" or "0006"), bankno, bankname,
 * singlelimit, dailylimit, monthlimit (yuan, whole numbers). What 牛宝宝 holds is Store.User.nbb;
 * its earnings are counted for each whole day past. A fund-flow entry's type (the six of
 * GetFundFlow's TradeType) is read from the words of its remark and code.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.PlatformServer.Refused;
import backend.Store.User;

public class MoneyOps {

	static final String YL = "0003";
	static final String FY = "0006";
	/** GetFundFlow's TradeType 1..6 and the words that mark each. */
	private static final String[][] FLOW_TYPES = {
			{ "充值" }, { "提现" }, { "管理费", "手续费" }, { "保证金" },
			{ "结算", "回款", "到期", "赎回", "收益" }, { "理财", "投资", "购买", "牛宝宝", "转让" } };

	private final Store store;
	private final JsonObject seed = Store.seed("money");
	private final Map<String, Account> accounts = new HashMap<String, Account>();
	private int serial;

	/** What this group keeps of one user: orders, withdrawals, the balance product. */
	private static class Account {
		final List<JsonObject> orders = new ArrayList<JsonObject>();
		/** Newest first: AddTime, Amount, Mark, bankid, state (pending on its day, paid out from the next). */
		final List<JsonObject> withdrawals = new ArrayList<JsonObject>();
		boolean onoff;
		BigDecimal earned = BigDecimal.ZERO;
		/** The first day whose earnings are not yet counted (yyyy-MM-dd), null before money moves in. */
		String unsettled;
		/** Newest first, each Amount and AddTime: earnings, moves in, moves out. */
		final List<JsonObject> earnings = new ArrayList<JsonObject>();
		final List<JsonObject> moveIns = new ArrayList<JsonObject>();
		final List<JsonObject> moveOuts = new ArrayList<JsonObject>();
	}

	private MoneyOps(Store store) {
		this.store = store;
	}

	static void register(final PlatformServer server) {
		final MoneyOps m = new MoneyOps(server.store);
		server.register("GetRechargeInfo", m::rechargeInfo);
		server.register("Recharge", m::recharge);
		server.register("GetCardInfo", m::cardInfo);
		server.register("BindBankCard", req -> m.bind(req, YL));
		server.register("BandBankCardFY", req -> m.bind(req, FY));
		server.register("BindWithDrawCard", req -> m.bind(req, FY));
		server.register("GetBankList", m::bankList);
		server.register("CancleBankCard", m::cancelCard);
		server.register("GetLimitList", m::limitList);
		server.register("WithDraw", m::withdraw);
		server.register("GetWithDrawRecord",
				req -> PlatformServer.ok(array(m.withdrawals(m.user(req)))));
		server.register("GetFundFlow", m::fundFlow);
		server.register("SwitchTheNiuBaoBao", m::switchNbb);
		server.register("NiuBaoBaoIndex", m::nbbIndex);
		server.register("GetList", m::nbbList);
		server.register("ZrOperation", req -> m.moveNbb(req, true));
		server.register("ZcOperation", req -> m.moveNbb(req, false));
	}

	// ---------------------------------------------------------------- recharge

	private JsonElement rechargeInfo(JsonObject req) throws Refused {
		User user = user(req);
		amount(req, "orderamount");
		JsonObject tmodel = new JsonObject();
		for (String channel : new String[] { "yl", "fy" }) {
			JsonObject conf = seed.getAsJsonObject("channels").getAsJsonObject(channel);
			JsonObject source = new JsonObject();
			source.addProperty("isenabled", conf.get("isenabled").getAsString());
			source.addProperty("priority", conf.get("priority").getAsString());
			source.add("banklist", cards(user, conf.get("rechargetype").getAsString()));
			tmodel.add("rechargesource" + channel, source);
		}
		return PlatformServer.ok(tmodel);
	}

	/** An order on a bound card of the channel; nothing is paid, so the balance stays. */
	private JsonElement recharge(JsonObject req) throws Refused {
		User user = user(req);
		BigDecimal amount = amount(req, "amount");
		String type = AccountOps.text(req, "rechargetype");
		if (type.isEmpty()) {
			type = YL; // the older screen: the plug-in takes the card itself
		}
		if (!"1".equals(seed.getAsJsonObject("channels").getAsJsonObject(channel(type)).get("isenabled").getAsString())) {
			throw new Refused("该充值方式暂未开通");
		}
		String cardno = AccountOps.text(req, "cardno");
		if (!cardno.isEmpty() || FY.equals(type)) {
			JsonObject card = card(user, type, "bankno", cardno);
			if (amount.compareTo(new BigDecimal(card.get("singlelimit").getAsString())) > 0) {
				throw new Refused("超过该卡单笔限额");
			}
		}
		String orderId = "CZ" + stamp();
		JsonObject order = new JsonObject();
		order.addProperty("orderid", orderId);
		order.addProperty("amount", amount.toPlainString());
		order.addProperty("rechargetype", type);
		order.addProperty("cardno", cardno);
		order.addProperty("state", "unpaid");
		order.addProperty("addtime", now());
		account(user).orders.add(order);
		if (YL.equals(type)) {
			return PlatformServer.ok(pluginOrder(user, orderId, amount, cardno, "充值"));
		}
		JsonObject fy = seed.getAsJsonObject("fuiou");
		JsonObject t = new JsonObject();
		t.addProperty("mchntcd", fy.get("mchntcd").getAsString());
		t.addProperty("amt", amount.movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString());
		t.addProperty("backurl", fy.get("backurl").getAsString());
		t.addProperty("bankcard", cardno);
		t.addProperty("mchntorderid", orderId);
		t.addProperty("idtype", "0");
		t.addProperty("userid", user.mobile);
		t.addProperty("idno", user.identityNo);
		t.addProperty("name", user.realName);
		t.addProperty("signtp", "md5");
		t.addProperty("type", "02");
		t.addProperty("version", "2.0");
		t.addProperty("sign", md5("02|2.0|" + t.get("mchntcd").getAsString() + "|" + orderId + "|" + user.mobile
				+ "|" + t.get("amt").getAsString() + "|" + cardno + "|" + t.get("backurl").getAsString() + "|"
				+ user.realName + "|" + user.identityNo + "|0|" + fy.get("key").getAsString()));
		return PlatformServer.ok(t);
	}

	/** The order the 易联 plug-in takes (its extra upPay.Req). */
	private JsonObject pluginOrder(User user, String orderId, BigDecimal amount, String cardno, String desc) {
		JsonObject o = new JsonObject();
		o.addProperty("Version", "2.0.0");
		o.addProperty("MerchOrderId", orderId);
		o.addProperty("Amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
		o.addProperty("OrderDesc", desc);
		o.addProperty("TradeTime", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()));
		o.addProperty("BankCardNo", cardno);
		o.addProperty("MobileNo", user.mobile);
		o.addProperty("Sign", md5(orderId + "|" + o.get("Amount").getAsString() + "|" + cardno));
		return o;
	}

	// ---------------------------------------------------------------- cards

	private JsonElement cardInfo(JsonObject req) throws Refused {
		user(req);
		JsonObject bank = bank(AccountOps.text(req, "cardno"));
		JsonObject tmodel = new JsonObject();
		for (String channel : new String[] { "yl", "fy" }) {
			JsonObject info = new JsonObject();
			info.addProperty("bankname", bank.get("bankname").getAsString());
			JsonObject limits = bank.getAsJsonObject(channel);
			boolean on = limits != null
					&& "1".equals(seed.getAsJsonObject("channels").getAsJsonObject(channel).get("isenabled").getAsString());
			info.addProperty("isenabled", on ? "1" : "0");
			if (limits != null) {
				for (Map.Entry<String, JsonElement> e : limits.entrySet()) {
					info.add(e.getKey(), e.getValue());
				}
			}
			tmodel.add("rechargesource" + channel, info);
		}
		return PlatformServer.ok(tmodel);
	}

	/** Binds the card to the channel: 易联 through the plug-in (the bind order is its answer), 富友 at once. */
	private JsonElement bind(JsonObject req, String type) throws Refused {
		if (AccountOps.text(req, "mobile").isEmpty() || AccountOps.text(req, "cardno").isEmpty()) {
			throw new Refused("请先完成实名认证");
		}
		User user = user(req);
		if (user.realName.isEmpty()) {
			throw new Refused("请先完成实名认证");
		}
		if (req.has("name") && !user.realName.equals(AccountOps.text(req, "name"))
				|| req.has("idcardno") && !user.identityNo.equals(AccountOps.text(req, "idcardno"))) {
			throw new Refused("持卡人信息与实名认证信息不一致");
		}
		String cardno = AccountOps.text(req, "cardno").replace(" ", "");
		if (!cardno.matches("\\d{16,19}")) {
			throw new Refused("银行卡号格式不正确");
		}
		JsonObject bank = bank(cardno);
		String channel = channel(type);
		JsonObject limits = bank.getAsJsonObject(channel);
		if (limits == null) {
			throw new Refused(("yl".equals(channel) ? "易联" : "富友") + "不支持" + bank.get("bankname").getAsString());
		}
		JsonArray bound = cards(user, type);
		int max = seed.getAsJsonObject("channels").getAsJsonObject(channel).get("maxcards").getAsInt();
		for (JsonElement c : bound) {
			if (cardno.equals(c.getAsJsonObject().get("bankno").getAsString())) {
				throw new Refused("该银行卡已绑定");
			}
		}
		if (bound.size() >= max) {
			throw new Refused("最多可绑定" + max + "张银行卡");
		}
		JsonObject card = new JsonObject();
		card.addProperty("bankid", String.valueOf(1000 + ++serial));
		card.addProperty("rechargesourceid", type);
		card.addProperty("bankno", cardno);
		card.addProperty("bankname", bank.get("bankname").getAsString());
		for (Map.Entry<String, JsonElement> e : limits.entrySet()) {
			card.add(e.getKey(), e.getValue());
		}
		user.cards.add(card);
		if (YL.equals(type)) {
			return PlatformServer.ok(pluginOrder(user, "BK" + stamp(), BigDecimal.ZERO, cardno, "绑卡"));
		}
		return PlatformServer.ok(new JsonPrimitive(card.get("bankid").getAsString()));
	}

	private JsonElement bankList(JsonObject req) throws Refused {
		User user = user(req);
		JsonObject tmodel = new JsonObject();
		tmodel.add("banklistfy", cards(user, FY));
		tmodel.add("banklistyl", cards(user, YL));
		return PlatformServer.ok(tmodel);
	}

	private JsonElement cancelCard(JsonObject req) throws Refused {
		User user = user(req);
		JsonObject card = card(user, AccountOps.text(req, "rechargesourceid"), "bankid", AccountOps.text(req, "bankid"));
		if (pending(user, card)) {
			throw new Refused("该卡有处理中的提现，暂不能删除");
		}
		user.cards.remove(card);
		return PlatformServer.ok(new JsonPrimitive("删除成功"));
	}

	private JsonElement limitList(JsonObject req) {
		JsonObject tmodel = new JsonObject();
		for (String channel : new String[] { "yl", "fy" }) {
			JsonArray list = new JsonArray();
			for (JsonElement b : seed.getAsJsonArray("banks")) {
				JsonObject limits = b.getAsJsonObject().getAsJsonObject(channel);
				if (limits != null) {
					JsonObject row = limits.deepCopy();
					row.addProperty("bankname", b.getAsJsonObject().get("bankname").getAsString());
					row.addProperty("priority", String.valueOf(list.size() + 1));
					list.add(row);
				}
			}
			tmodel.add("banklist" + channel, list);
		}
		return PlatformServer.ok(tmodel);
	}

	// ---------------------------------------------------------------- withdraw, fund flow

	/** The amount leaves the balance at once; the fee is kept from what reaches the card. */
	private JsonElement withdraw(JsonObject req) throws Refused {
		User user = user(req);
		BigDecimal amount = amount(req, "amount");
		BigDecimal fee = seed.get("withdrawfee").getAsBigDecimal();
		if (amount.compareTo(fee) <= 0) {
			throw new Refused("提现金额应大于" + fee.toPlainString() + "元");
		}
		JsonObject card = null;
		for (JsonObject c : user.cards) {
			if (c.get("bankid").getAsString().equals(AccountOps.text(req, "bankid"))) {
				card = c;
			}
		}
		if (card == null) {
			throw new Refused("请选择已绑定的银行卡");
		}
		String bankno = card.get("bankno").getAsString();
		String tail = bankno.substring(bankno.length() - 4);
		store.move(user, -amount.doubleValue(), "TX" + stamp(),
				"提现至尾号" + tail + "（手续费" + fee.toPlainString() + "元）");
		JsonObject record = new JsonObject();
		record.addProperty("AddTime", now());
		record.addProperty("Amount", AccountOps.money(amount.doubleValue()));
		record.addProperty("Mark", "处理中，尾号" + tail + "到账" + AccountOps.money(amount.subtract(fee).doubleValue()) + "元");
		record.addProperty("paid", "已到账，尾号" + tail + "到账" + AccountOps.money(amount.subtract(fee).doubleValue()) + "元");
		record.addProperty("bankid", card.get("bankid").getAsString());
		record.addProperty("state", "pending");
		account(user).withdrawals.add(0, record);
		return PlatformServer.ok(new JsonPrimitive(record.get("Amount").getAsString()));
	}

	private JsonElement fundFlow(JsonObject req) throws Refused {
		User user = user(req);
		String type = AccountOps.text(req, "TradeType");
		String time = AccountOps.text(req, "TradeTimeType");
		String since = null;
		if (!time.isEmpty()) {
			Calendar c = Calendar.getInstance();
			switch (time) {
			case "1":
				c.add(Calendar.DAY_OF_MONTH, -7);
				break;
			case "2":
				c.add(Calendar.MONTH, -1);
				break;
			case "3":
				c.add(Calendar.MONTH, -3);
				break;
			case "0":
				break;
			default:
				throw new Refused("交易时间类型不正确");
			}
			since = day(c.getTime()) + (time.equals("0") ? "" : " " + new SimpleDateFormat("HH:mm:ss", Locale.US).format(c.getTime()));
		}
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject flow : user.flows) {
			if ((type.isEmpty() || type.equals(flowType(flow)))
					&& (since == null || flow.get("addtime").getAsString().compareTo(since) >= 0)) {
				rows.add(flow);
			}
		}
		return PlatformServer.ok(page(rows, req));
	}

	/** The TradeType ("1".."6") whose words the entry's remark (or code) holds, "" for none. */
	static String flowType(JsonObject flow) {
		String text = AccountOps.text(flow, "remark") + " " + AccountOps.text(flow, "code");
		for (int i = 0; i < FLOW_TYPES.length; i++) {
			for (String word : FLOW_TYPES[i]) {
				if (text.contains(word)) {
					return String.valueOf(i + 1);
				}
			}
		}
		return "";
	}

	// ---------------------------------------------------------------- the balance product

	private JsonElement switchNbb(JsonObject req) throws Refused {
		Account a = account(user(req));
		a.onoff = !a.onoff;
		JsonObject tmodel = new JsonObject();
		tmodel.addProperty("onoff", a.onoff);
		return PlatformServer.ok(tmodel);
	}

	private JsonElement nbbIndex(JsonObject req) throws Refused {
		User user = user(req);
		Account a = settle(user);
		JsonObject t = new JsonObject();
		t.addProperty("todayyield", seed.getAsJsonObject("nbb").get("yield").getAsString());
		t.addProperty("zjc", held(user).toPlainString());
		t.addProperty("zhye", AccountOps.money(user.balance));
		t.addProperty("ljsy", a.earned.setScale(2, RoundingMode.HALF_UP).toPlainString());
		String yesterday = day(addDays(new Date(), -1));
		BigDecimal zrsy = BigDecimal.ZERO;
		JsonArray syzx = new JsonArray();
		for (int i = 1; i <= 7; i++) {
			String d = day(addDays(new Date(), -i));
			BigDecimal sum = BigDecimal.ZERO;
			for (JsonObject e : a.earnings) {
				if (e.get("AddTime").getAsString().startsWith(d)) {
					sum = sum.add(new BigDecimal(e.get("Amount").getAsString()));
				}
			}
			if (d.equals(yesterday)) {
				zrsy = sum;
			}
			JsonObject point = new JsonObject();
			point.addProperty("Key", d);
			point.addProperty("amount", sum.doubleValue());
			syzx.add(point);
		}
		t.addProperty("zrsy", zrsy.setScale(2, RoundingMode.HALF_UP).toPlainString());
		t.addProperty("onoff", a.onoff);
		t.add("syzx", syzx);
		return PlatformServer.ok(t);
	}

	private JsonElement nbbList(JsonObject req) throws Refused {
		Account a = settle(user(req));
		switch (AccountOps.text(req, "queryType")) {
		case "1":
			return PlatformServer.ok(page(a.earnings, req));
		case "2":
			return PlatformServer.ok(page(a.moveIns, req));
		case "3":
			return PlatformServer.ok(page(a.moveOuts, req));
		default:
			throw new Refused("查询类型不正确");
		}
	}

	/** Moves Num from the balance into the product (in) or back (out). */
	private JsonElement moveNbb(JsonObject req, boolean in) throws Refused {
		User user = user(req);
		Account a = settle(user);
		BigDecimal amount = amount(req, "Num").setScale(2, RoundingMode.HALF_UP);
		if (amount.signum() <= 0) {
			throw new Refused("请输入正确的金额");
		}
		if (in) {
			store.move(user, -amount.doubleValue(), "ZR" + stamp(), "转入牛宝宝");
			user.nbb = held(user).add(amount).doubleValue();
			if (a.unsettled == null) {
				a.unsettled = day(new Date());
			}
		} else {
			if (amount.compareTo(held(user)) > 0) {
				throw new Refused("可转出金额不足");
			}
			store.move(user, amount.doubleValue(), "ZC" + stamp(), "牛宝宝转出");
			user.nbb = held(user).subtract(amount).doubleValue();
		}
		JsonObject row = new JsonObject();
		row.addProperty("Amount", amount.toPlainString());
		row.addProperty("AddTime", now());
		(in ? a.moveIns : a.moveOuts).add(0, row);
		JsonObject tmodel = new JsonObject();
		tmodel.addProperty("zjc", held(user).toPlainString());
		return PlatformServer.ok(tmodel);
	}

	/** Counts the earnings of each whole day past since the last count: the day's holding times the yield / 365. */
	private Account settle(User user) {
		Account a = account(user);
		String today = day(new Date());
		BigDecimal rate = new BigDecimal(seed.getAsJsonObject("nbb").get("yield").getAsString());
		while (a.unsettled != null && a.unsettled.compareTo(today) < 0) {
			BigDecimal earning = held(user).multiply(rate).divide(new BigDecimal(36500), 2, RoundingMode.DOWN);
			if (earning.signum() > 0) {
				user.nbb = held(user).add(earning).doubleValue();
				a.earned = a.earned.add(earning);
				JsonObject row = new JsonObject();
				row.addProperty("Amount", earning.toPlainString());
				row.addProperty("AddTime", a.unsettled + " 23:59:59");
				a.earnings.add(0, row);
			}
			try {
				a.unsettled = day(addDays(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(a.unsettled), 1));
			} catch (ParseException e) {
				throw new IllegalStateException(e);
			}
		}
		return a;
	}

	// ---------------------------------------------------------------- helpers

	/** What 牛宝宝 holds for the user, in yuan and fen. */
	private static BigDecimal held(User user) {
		return BigDecimal.valueOf(user.nbb).setScale(2, RoundingMode.HALF_UP);
	}

	private User user(JsonObject req) throws Refused {
		return store.user(AccountOps.text(req, "mobile"));
	}

	private Account account(User user) {
		Account a = accounts.get(user.mobile);
		if (a == null) {
			a = new Account();
			accounts.put(user.mobile, a);
		}
		return a;
	}

	/** A positive amount under the key, at most two decimals. */
	private static BigDecimal amount(JsonObject req, String key) throws Refused {
		try {
			BigDecimal amount = new BigDecimal(AccountOps.text(req, key).trim());
			if (amount.signum() > 0 && amount.stripTrailingZeros().scale() <= 2) {
				return amount;
			}
		} catch (NumberFormatException e) {
			// refused below
		}
		throw new Refused("请输入正确的金额");
	}

	/** "yl" or "fy" for a rechargetype. */
	private static String channel(String type) throws Refused {
		if (YL.equals(type)) {
			return "yl";
		}
		if (FY.equals(type)) {
			return "fy";
		}
		throw new Refused("不支持的充值方式");
	}

	private JsonObject bank(String cardno) throws Refused {
		String digits = cardno.replace(" ", "");
		if (digits.length() >= 6) {
			for (JsonElement b : seed.getAsJsonArray("banks")) {
				for (JsonElement bin : b.getAsJsonObject().getAsJsonArray("bins")) {
					if (digits.startsWith(bin.getAsString())) {
						return b.getAsJsonObject();
					}
				}
			}
		}
		throw new Refused("暂不支持该银行卡");
	}

	/** The user's cards of one channel, as the card lists show them. */
	private JsonArray cards(User user, String type) {
		JsonArray list = new JsonArray();
		for (JsonObject c : user.cards) {
			if (type.equals(AccountOps.text(c, "rechargesourceid"))) {
				JsonObject row = c.deepCopy();
				row.addProperty("isdelete", pending(user, c) ? "0" : "1");
				list.add(row);
			}
		}
		return list;
	}

	private JsonObject card(User user, String type, String key, String value) throws Refused {
		for (JsonObject c : user.cards) {
			if (type.equals(AccountOps.text(c, "rechargesourceid")) && value.equals(AccountOps.text(c, key))) {
				return c;
			}
		}
		throw new Refused("该银行卡未绑定");
	}

	/** The user's withdrawals, those of days past paid out. */
	private List<JsonObject> withdrawals(User user) {
		String today = day(new Date());
		List<JsonObject> list = account(user).withdrawals;
		for (JsonObject w : list) {
			if ("pending".equals(w.get("state").getAsString()) && w.get("AddTime").getAsString().compareTo(today) < 0) {
				w.addProperty("state", "paid");
				w.add("Mark", w.get("paid"));
			}
		}
		return list;
	}

	private boolean pending(User user, JsonObject card) {
		for (JsonObject w : withdrawals(user)) {
			if ("pending".equals(w.get("state").getAsString())
					&& w.get("bankid").getAsString().equals(card.get("bankid").getAsString())) {
				return true;
			}
		}
		return false;
	}

	/** One page of the rows (PageIndex from 0, PageSize). */
	private static JsonArray page(List<JsonObject> rows, JsonObject req) throws Refused {
		int index;
		int size;
		try {
			index = Integer.parseInt(AccountOps.text(req, "PageIndex"));
			size = Integer.parseInt(AccountOps.text(req, "PageSize"));
		} catch (NumberFormatException e) {
			throw new Refused("分页参数不正确");
		}
		if (index < 0 || size <= 0) {
			throw new Refused("分页参数不正确");
		}
		JsonArray page = new JsonArray();
		for (int i = index * size; i < rows.size() && i < (index + 1) * size; i++) {
			page.add(rows.get(i));
		}
		return page;
	}

	private static JsonArray array(List<JsonObject> rows) {
		JsonArray list = new JsonArray();
		for (JsonObject r : rows) {
			list.add(r);
		}
		return list;
	}

	private String stamp() {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + String.format("%04d", ++serial);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
	}

	private static String day(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
	}

	private static Date addDays(Date date, int days) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTime();
	}

	private static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
