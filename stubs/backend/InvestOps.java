/*
 * Part of the stand-in of the platform's service: investing. The products on sale (seed.json's,
 * plus invest.json's), their lists, details and buying (from the balance, or an order for the
 * card plug-in that is made and left unpaid), red packets, the account totals, the user's
 * holdings (running, unpaid, transferring, pledged, finished), transfer and pledge of a holding,
 * redemption of a pledge, and asset applications for financing.
 *
 * Units as the app uses them: product totals and remaining amounts go out in shares of 100 yuan,
 * buy shares (BuyShare, buyshare, sharesale, zrfe) come in shares of 100 yuan, every other money
 * value is in yuan. Dates are yyyy-MM-dd.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import backend.PlatformServer.Refused;
import backend.Store.User;

public class InvestOps {

	static final String UNPAID = "unpaid", RUNNING = "running", TRANSFERRING = "transferring",
			TRANSFERRED = "transferred", PLEDGED = "pledged", FINISHED = "finished";

	private final Store store;
	private final JsonObject seed = Store.seed("invest");
	/** The products of invest.json, on sale beside the Store's. */
	private final List<JsonObject> extraProducts = new ArrayList<JsonObject>();
	/** Each product's purchases, newest first: Amount, DealTime, Mobile. */
	private final Map<String, List<JsonObject>> records = new HashMap<String, List<JsonObject>>();
	/** Asset applications (AddZichan) by mobile. */
	final Map<String, List<JsonObject>> applications = new HashMap<String, List<JsonObject>>();
	/** Users whose red packets were given from the seed. */
	private final Set<String> seeded = new HashSet<String>();
	private int serial;

	private InvestOps(Store store) {
		this.store = store;
		for (JsonElement e : seed.getAsJsonArray("products")) {
			extraProducts.add(e.getAsJsonObject());
		}
		for (JsonObject p : products()) {
			sync(p);
		}
	}

	static void register(final PlatformServer server) {
		final InvestOps o = new InvestOps(server.store);
		server.register("NiuBaoIndex", o::niuBaoIndex);
		server.register("NiuBaoDetail", o::niuBaoDetail);
		server.register("ReProductList", o::productList);
		server.register("ReProductDetail", o::productDetail);
		server.register("ReProductBeforeBuy", o::beforeBuy);
		server.register("PayTrustPledge", o::pay);
		server.register("AgainTrustPledge", o::payAgain);
		server.register("HbInformation", o::redPackets);
		server.register("AccountIndex", o::accountIndex);
		server.register("GetMyInvestment", o::myInvestment);
		server.register("GetOverransfer", o::overTransfer);
		server.register("GetTransferDetail", o::transferDetail);
		server.register("GetUserFlowAssets", o::flowAssets);
		server.register("GetTransferDynamicNhl", o::rateRange);
		server.register("TrustPledge", o::transferOrPledge);
		server.register("Stop", o::stop);
		server.register("ZyInit", o::pledgeInit);
		server.register("AccountCyz", o::financeHold);
		server.register("AccountYzxqlist", o::financeDetail);
		server.register("AccountZrrz", o::financeTransfer);
		server.register("AccountZyrz", o::financePledge);
		server.register("AccountYwj", o::financeFinished);
		server.register("ShInit", o::redeemInit);
		server.register("Redemption", o::redeem);
		server.register("ResZichanLx", req -> PlatformServer.ok(o.seed.get("assetTypes")));
		server.register("AddZichan", o::addAsset);
	}

	// ---------------------------------------------------------------- products

	/** The products on sale: the Store's (seed.json) first, then invest.json's, then the parts that users put up for transfer. */
	List<JsonObject> products() {
		List<JsonObject> all = new ArrayList<JsonObject>(store.products());
		all.addAll(extraProducts);
		for (User seller : store.users.values()) {
			for (JsonObject h : seller.holdings) {
				if (TRANSFERRING.equals(h.get("state").getAsString())) {
					all.add(transfer(seller, h));
				}
			}
		}
		return all;
	}

	/** A part put up for transfer as the transfer series (2) sells it: whole, at the rate its seller asked, for the days it has left. */
	static JsonObject transfer(User seller, JsonObject h) {
		JsonObject p = new JsonObject();
		p.addProperty("FinancialId", "Z" + h.get("id").getAsString());
		p.addProperty("Title", h.get("name").getAsString() + "转让");
		p.addProperty("productRate", h.get("askrate").getAsString());
		p.addProperty("ProductDeadline", String.valueOf(remaining(h)));
		p.addProperty("Amount", h.get("principal").getAsDouble());
		p.addProperty("SurplusAmount", h.get("principal").getAsDouble());
		p.addProperty("MinAmount", h.get("principal").getAsDouble());
		p.addProperty("isRecomond", "0");
		p.addProperty("ProType", "2");
		p.addProperty("seller", seller.mobile);
		p.addProperty("part", h.get("id").getAsString());
		sync(p);
		return p;
	}

	JsonObject product(String id) throws Refused {
		for (JsonObject p : products()) {
			if (p.get("FinancialId").getAsString().equals(id)) {
				return p;
			}
		}
		throw new Refused("产品不存在");
	}

	/** Progress and state follow the remaining amount: on sale ("2") while 100 yuan or more is left. */
	static void sync(JsonObject p) {
		double amount = p.get("Amount").getAsDouble();
		double left = p.get("SurplusAmount").getAsDouble();
		p.addProperty("ProgressNum", String.valueOf(progress(amount, left)));
		p.addProperty("FinancialState", left >= 100 ? "2" : "3");
	}

	static int progress(double amount, double left) {
		return amount <= 0 ? 100 : (int) Math.floor((amount - left) * 100 / amount);
	}

	private String term(JsonObject p, String key) {
		JsonObject terms = seed.getAsJsonObject("terms");
		JsonObject own = terms.getAsJsonObject(p.get("FinancialId").getAsString());
		if (own != null && own.has(key)) {
			return own.get(key).getAsString();
		}
		return terms.getAsJsonObject("default").get(key).getAsString();
	}

	/** Series 2 (the transfer zone) holds products of type "2"; series 1 the others; newcomer products ("-1") are in neither. */
	static int series(JsonObject p) {
		String type = p.get("ProType").getAsString();
		return "-1".equals(type) ? 0 : "2".equals(type) ? 2 : 1;
	}

	JsonElement niuBaoIndex(JsonObject req) {
		int lc = 0, zr = 0;
		String newId = "";
		for (JsonObject p : products()) {
			boolean onSale = "2".equals(p.get("FinancialState").getAsString());
			if (series(p) == 1 && onSale) {
				lc++;
			} else if (series(p) == 2 && onSale) {
				zr++;
			} else if (series(p) == 0 && newId.isEmpty()) {
				newId = p.get("FinancialId").getAsString();
			}
		}
		JsonObject t = new JsonObject();
		t.addProperty("NewId", newId);
		t.addProperty("Yield", seed.get("nbbYield").getAsString());
		t.addProperty("LcZs", String.valueOf(lc));
		t.addProperty("Zrzs", String.valueOf(zr));
		return PlatformServer.ok(t);
	}

	JsonElement niuBaoDetail(JsonObject req) throws Refused {
		for (JsonObject p : products()) {
			if (series(p) == 0) {
				JsonObject t = new JsonObject();
				t.addProperty("ProId", p.get("FinancialId").getAsString());
				t.addProperty("ProType", p.get("ProType").getAsString());
				t.addProperty("DeadLine", p.get("ProductDeadline").getAsString());
				t.addProperty("MinAmout", p.get("MinAmount").getAsString());
				return PlatformServer.ok(t);
			}
		}
		throw new Refused("暂无新手标");
	}

	JsonElement productList(JsonObject req) {
		int series = num(req, "Series", 1);
		int yield = num(req, "Yield", 0);
		int time = num(req, "InvestTime", 0);
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject p : products()) {
			double rate = p.get("productRate").getAsDouble();
			int days = p.get("ProductDeadline").getAsInt();
			if (series(p) == series && inBand(rate, yield, new double[] {0, 6, 10, 15})
					&& inBand(days, time, new double[] {0, 30, 90, 180, 360})) {
				list.add(p);
			}
		}
		String order = text(req, "Order");
		Comparator<JsonObject> by = null;
		if ("deadline".equals(order)) {
			by = Comparator.comparingInt(p -> p.get("ProductDeadline").getAsInt());
		} else if ("field".equals(order)) {
			by = Comparator.comparingDouble(p -> p.get("productRate").getAsDouble());
		} else if ("progress".equals(order)) {
			by = Comparator.comparingInt(p -> p.get("ProgressNum").getAsInt());
		}
		if (by != null) {
			list.sort("desc".equals(text(req, "EscType")) ? by.reversed() : by);
		}
		JsonArray rows = new JsonArray();
		for (JsonObject p : page(list, num(req, "PageIndex", 0), num(req, "PageSize", 5))) {
			JsonObject r = new JsonObject();
			r.addProperty("FinancialId", p.get("FinancialId").getAsString());
			r.addProperty("Title", p.get("Title").getAsString());
			r.addProperty("productRate", p.get("productRate").getAsString());
			r.addProperty("SurpseAmount", String.valueOf((long) (p.get("SurplusAmount").getAsDouble() / 100)));
			r.addProperty("progressValue", p.get("ProgressNum").getAsString());
			r.addProperty("ProductDeadline", p.get("ProductDeadline").getAsString());
			r.addProperty("FinancialState", p.get("FinancialState").getAsString());
			r.addProperty("isRecomond", "1".equals(p.get("isRecomond").getAsString()));
			r.addProperty("proType", p.get("ProType").getAsString());
			rows.add(r);
		}
		return PlatformServer.ok(rows);
	}

	/** Band 0 is "any"; band i (1..) lies between limits[i-1] (exclusive, but 0 inclusive) and limits[i] (inclusive); the last band is open. */
	static boolean inBand(double value, int band, double[] limits) {
		if (band <= 0 || band > limits.length) {
			return true;
		}
		double low = limits[band - 1];
		boolean aboveLow = band == 1 ? value >= low : value > low;
		return aboveLow && (band == limits.length || value <= limits[band]);
	}

	JsonElement productDetail(JsonObject req) throws Refused {
		JsonObject p = product(text(req, "ProductId"));
		String id = p.get("FinancialId").getAsString();
		JsonObject t = new JsonObject();
		t.addProperty("ProId", id);
		t.addProperty("Title", p.get("Title").getAsString());
		t.addProperty("TotalNumber", String.valueOf((long) (p.get("Amount").getAsDouble() / 100)));
		t.addProperty("SurplusAmount", String.valueOf((long) (p.get("SurplusAmount").getAsDouble() / 100)));
		t.addProperty("OrderInvestmentProgerss", p.get("ProgressNum").getAsString());
		t.addProperty("RedTax", term(p, "RedTax"));
		t.addProperty("ProductDeadline", p.get("ProductDeadline").getAsString());
		t.addProperty("InterestTime", date(today().plusDays(1)));
		t.addProperty("IsBuyAgain", "0");
		t.addProperty("ProType", p.get("ProType").getAsString());
		t.addProperty("Minimumorder", String.valueOf(p.get("MinAmount").getAsLong()));
		t.addProperty("FinancialState", p.get("FinancialState").getAsString());
		t.addProperty("IsContrcat", term(p, "IsContrcat"));
		t.addProperty("productRate", p.get("productRate").getAsString());
		JsonObject element = new JsonObject();
		element.addProperty("underName", term(p, "underName"));
		element.addProperty("riskUrl", term(p, "riskUrl") + id);
		element.addProperty("descUrl", term(p, "descUrl") + id);
		element.addProperty("aqUrl", term(p, "aqUrl") + id);
		t.add("productelement", element);
		JsonArray deals = new JsonArray();
		for (JsonObject r : records.getOrDefault(id, new ArrayList<JsonObject>())) {
			deals.add(r);
		}
		t.add("transactionrecords", deals);
		return PlatformServer.ok(t);
	}

	/** The rules of a purchase of the given shares: a product on sale, the minimum, the remaining amount, newcomers only once. */
	double checkPurchase(User user, JsonObject p, double shares) throws Refused {
		double amount = shares * 100;
		if (!"2".equals(p.get("FinancialState").getAsString())) {
			throw new Refused("此标不可购买");
		}
		if (amount <= 0) {
			throw new Refused("请输入购买金额");
		}
		if (amount < p.get("MinAmount").getAsDouble()) {
			throw new Refused("不能低于最低购买金额" + p.get("MinAmount").getAsLong() + "元");
		}
		if (amount > p.get("SurplusAmount").getAsDouble()) {
			throw new Refused("购买金额超过剩余可投金额" + money((long) p.get("SurplusAmount").getAsDouble()) + "元");
		}
		if (user.mobile.equals(text(p, "seller"))) {
			throw new Refused("不能购买自己转让的投资");
		}
		if (series(p) == 0) {
			for (JsonObject h : user.holdings) {
				if (!UNPAID.equals(h.get("state").getAsString())) {
					throw new Refused("新手标仅限首次投资");
				}
			}
		}
		return amount;
	}

	JsonElement beforeBuy(JsonObject req) throws Refused {
		User user = store.user(text(req, "mobile"));
		settle(user);
		checkPurchase(user, product(text(req, "ProductId")), number(req, "BuyShare"));
		return PlatformServer.ok(new JsonObject());
	}

	// ---------------------------------------------------------------- paying

	/**
	 * A purchase. With no card type (BanlancePayActivity) the balance, red packet and 牛宝宝 parts
	 * (the 牛宝宝 part up to what 牛宝宝 holds, taken off it when paid) must cover the amount and it
	 * is paid at once (state "999", "购买成功"; a transfer's seller is paid then); with a card type, or
	 * in the older form without one (PurchaseDetailsActivity), an amount left over makes an
	 * unpaid order whose order text goes to the payment plug-in (state "1").
	 */
	JsonElement pay(JsonObject req) throws Refused {
		User user = store.user(text(req, "mobile"));
		settle(user);
		JsonObject p = product(text(req, "id"));
		double amount = checkPurchase(user, p, number(req, "buyshare"));
		JsonObject h = new JsonObject();
		h.addProperty("id", "T" + (++serial));
		h.addProperty("productId", p.get("FinancialId").getAsString());
		h.addProperty("name", p.get("Title").getAsString());
		h.addProperty("code", "GS" + p.get("FinancialId").getAsString() + String.format(Locale.US, "%04d", serial));
		h.addProperty("rate", p.get("productRate").getAsString());
		h.addProperty("days", p.get("ProductDeadline").getAsInt());
		h.addProperty("principal", amount);
		h.addProperty("assettype", text(req, "type"));
		h.addProperty("buydate", date(today()));
		h.addProperty("interesttime", date(today().plusDays(1)));
		h.addProperty("duetime", date(today().plusDays(1 + p.get("ProductDeadline").getAsInt())));
		h.addProperty("state", UNPAID);
		return settlePayment(user, h, p, req, "购买" + p.get("Title").getAsString());
	}

	/** Pays an unpaid order again (MineInvestActivity's red-packet pay, SHDetailsActivity). */
	JsonElement payAgain(JsonObject req) throws Refused {
		User user = store.user(text(req, "mobile"));
		settle(user);
		JsonObject h = holding(user, text(req, "id"));
		if (!UNPAID.equals(h.get("state").getAsString())) {
			throw new Refused("该订单已支付");
		}
		JsonObject p = product(h.get("productId").getAsString());
		checkPurchase(user, p, h.get("principal").getAsDouble() / 100);
		return settlePayment(user, h, p, req, "支付" + h.get("name").getAsString());
	}

	private JsonElement settlePayment(User user, JsonObject h, JsonObject p, JsonObject req, String remark)
			throws Refused {
		double amount = h.get("principal").getAsDouble();
		double fromBalance = number(req, "money");
		double red = number(req, "redenvelope");
		double lcj = number(req, "financialcurrency");
		double nbb = number(req, "financialbalance");
		if (fromBalance < 0 || red < 0 || lcj < 0 || nbb < 0) {
			throw new Refused("支付金额有误");
		}
		if (red > 0) {
			double redTax = Double.parseDouble(term(p, "RedTax"));
			if (red > Math.floor(amount * redTax) + 0.000001) {
				throw new Refused("红包抵扣不能超过" + money(Math.floor(amount * redTax)) + "元");
			}
			if (red > unusedRedPackets(user) + 0.000001) {
				throw new Refused("红包余额不足");
			}
		}
		if (lcj > 0) {
			throw new Refused("理财金余额不足");
		}
		if (nbb > user.nbb + 0.000001) {
			throw new Refused("牛宝宝余额不足");
		}
		double left = amount - fromBalance - red - nbb;
		boolean card = req.has("rechargetype") ? !text(req, "rechargetype").isEmpty() : true;
		if (left > 0.000001) {
			if (!card) {
				throw new Refused("支付金额不足，还需支付" + money(left) + "元");
			}
			if (!user.holdings.contains(h)) {
				user.holdings.add(0, h);
			}
			return PlatformServer.ok(order(user, h.get("id").getAsString(), left, text(req, "rechargetype"),
					text(req, "cardno")));
		}
		if (left < -0.000001) {
			throw new Refused("支付金额超过购买金额");
		}
		store.move(user, -fromBalance, "02", remark);
		useRedPackets(user, red);
		user.nbb = round(user.nbb - nbb);
		p.addProperty("SurplusAmount", p.get("SurplusAmount").getAsDouble() - amount);
		sync(p);
		h.addProperty("state", RUNNING);
		h.addProperty("red", red);
		if (p.has("part")) { // a transfer: its seller is paid and the part is transferred
			User seller = store.user(p.get("seller").getAsString());
			JsonObject part = holding(seller, p.get("part").getAsString());
			part.addProperty("state", TRANSFERRED);
			store.move(seller, amount, "06", "转让回款" + part.get("name").getAsString());
		}
		if (!user.holdings.contains(h)) {
			user.holdings.add(0, h);
		}
		JsonObject deal = new JsonObject();
		deal.addProperty("Amount", money(amount));
		deal.addProperty("DealTime", date(today()));
		deal.addProperty("Mobile", user.mobile.substring(0, 3) + "****" + user.mobile.substring(user.mobile.length() - 4));
		records.computeIfAbsent(p.get("FinancialId").getAsString(), k -> new ArrayList<JsonObject>()).add(0, deal);
		JsonObject reply = new JsonObject();
		reply.addProperty("state", "999");
		reply.addProperty("message", "购买成功");
		return reply;
	}

	/** The order that the payment plug-in takes: 富友's fields for "0006", otherwise 易联's order text. */
	private JsonObject order(User user, String orderId, double amount, String type, String card) {
		JsonObject o = new JsonObject();
		if ("0006".equals(type)) {
			o.addProperty("mchntcd", "0001000F0000000");
			o.addProperty("amt", String.valueOf(Math.round(amount * 100)));
			o.addProperty("backurl", "http://127.0.0.1/notify");
			o.addProperty("bankcard", card);
			o.addProperty("mchntorderid", orderId);
			o.addProperty("idtype", "0");
			o.addProperty("userid", user.mobile);
			o.addProperty("idno", user.identityNo);
			o.addProperty("name", user.realName);
			o.addProperty("sign", Integer.toHexString((orderId + amount).hashCode()));
			o.addProperty("signtp", "md5");
			o.addProperty("type", "02");
			o.addProperty("version", "2.0");
		} else {
			o.addProperty("Version", "2.0.0");
			o.addProperty("MerchantId", "502050001234");
			o.addProperty("MerchOrderId", orderId);
			o.addProperty("Amount", money(amount));
			o.addProperty("UserId", user.mobile);
			o.addProperty("CardNo", card);
		}
		return o;
	}

	// ---------------------------------------------------------------- red packets and totals

	/** The user's red packets, given from invest.json the first time they are asked for. */
	List<JsonObject> packets(User user) {
		if (user.redPackets.isEmpty() && seeded.add(user.mobile)) {
			int n = 0;
			for (JsonElement e : seed.getAsJsonArray("redPackets")) {
				JsonObject s = e.getAsJsonObject();
				JsonObject r = new JsonObject();
				r.addProperty("id", "R" + user.mobile + "-" + (++n));
				r.addProperty("Title", s.get("Title").getAsString());
				r.addProperty("amount", s.get("amount").getAsDouble());
				r.addProperty("surplus", s.get("amount").getAsDouble());
				r.addProperty("state", "unused");
				r.addProperty("addtime", date(today()));
				r.addProperty("expiretime", date(today().plusDays(s.get("days").getAsInt())));
				user.redPackets.add(r);
			}
		}
		for (JsonObject r : user.redPackets) {
			if ("unused".equals(r.get("state").getAsString()) && expired(r)) {
				r.addProperty("state", "expired");
			}
		}
		return user.redPackets;
	}

	/** Whether the red packet's expiry day has passed. */
	static boolean expired(JsonObject r) {
		return r.has("expiretime") && LocalDate.parse(r.get("expiretime").getAsString()).isBefore(today());
	}

	static double surplus(JsonObject r) {
		return r.has("surplus") ? r.get("surplus").getAsDouble() : r.get("amount").getAsDouble();
	}

	double unusedRedPackets(User user) {
		packets(user);
		return redPacketsLeft(user);
	}

	/** What is left on the user's unused red packets (LoginModel's hb). */
	public static double redPacketsLeft(User user) {
		double sum = 0;
		for (JsonObject r : user.redPackets) {
			if ("unused".equals(r.get("state").getAsString()) && !expired(r)) {
				sum += surplus(r);
			}
		}
		return sum;
	}

	/** Spends the amount from the unused red packets, the one expiring first first; a spent packet is used. */
	void useRedPackets(User user, double amount) {
		List<JsonObject> unused = new ArrayList<JsonObject>();
		for (JsonObject r : packets(user)) {
			if ("unused".equals(r.get("state").getAsString())) {
				unused.add(r);
			}
		}
		unused.sort(Comparator.comparing(r -> r.has("expiretime") ? r.get("expiretime").getAsString() : "9"));
		for (JsonObject r : unused) {
			if (amount <= 0.000001) {
				break;
			}
			double take = Math.min(amount, surplus(r));
			amount -= take;
			r.addProperty("surplus", surplus(r) - take);
			r.addProperty("usetime", date(today()));
			if (surplus(r) <= 0.000001) {
				r.addProperty("state", "used");
			}
		}
	}

	JsonElement redPackets(JsonObject req) throws Refused {
		User user = store.user(text(req, "mobile"));
		JsonArray got = new JsonArray(), used = new JsonArray(), expired = new JsonArray();
		double usedSum = 0, waiting = 0;
		for (JsonObject r : packets(user)) {
			JsonObject item = new JsonObject();
			double amount = r.get("amount").getAsDouble();
			item.addProperty("Title", r.has("Title") ? r.get("Title").getAsString() : "红包");
			item.addProperty("Amount", amount);
			item.addProperty("GetAmount", amount);
			item.addProperty("SurplusAmount", surplus(r));
			item.addProperty("AddTime", text(r, "addtime"));
			item.addProperty("ObtainTime", text(r, "addtime"));
			item.addProperty("GetDate", text(r, "expiretime"));
			String state = r.get("state").getAsString();
			usedSum += amount - surplus(r);
			if ("unused".equals(state)) {
				waiting += surplus(r);
				got.add(item);
			} else if ("used".equals(state)) {
				used.add(item);
			} else {
				expired.add(item);
			}
		}
		JsonObject t = new JsonObject();
		t.addProperty("rulePage", seed.get("rulePage").getAsString());
		t.addProperty("alreadyUse", usedSum);
		t.addProperty("waitUse", waiting);
		t.add("GetList", got);
		t.add("UseList", used);
		t.add("ExpiredList", expired);
		return PlatformServer.ok(t);
	}

	JsonElement accountIndex(JsonObject req) throws Refused {
		User user = store.user(text(req, "mobile"));
		settle(user);
		double held = 0, earned = 0, settled = 0;
		for (JsonObject h : user.holdings) {
			String state = h.get("state").getAsString();
			if (RUNNING.equals(state) || TRANSFERRING.equals(state) || PLEDGED.equals(state)) {
				held += h.get("principal").getAsDouble();
				earned += accrued(h);
			} else if (FINISHED.equals(state)) {
				settled += interest(h);
			}
		}
		JsonObject t = new JsonObject();
		t.addProperty("zzc", money(user.balance + held + earned));
		t.addProperty("zsy", money(earned + settled));
		t.addProperty("ktx", money(user.balance));
		t.addProperty("lcj", money(0));
		t.addProperty("hb", money(unusedRedPackets(user)));
		t.addProperty("ljsy", money(settled));
		return PlatformServer.ok(t);
	}

	// ---------------------------------------------------------------- holdings

	JsonObject holding(User user, String id) throws Refused {
		for (JsonObject h : user.holdings) {
			if (h.get("id").getAsString().equals(id)) {
				return h;
			}
		}
		throw new Refused("该投资不存在");
	}

	/** Holdings that reached their due date are paid back (principal and interest) into the balance. */
	void settle(User user) throws Refused {
		for (JsonObject h : user.holdings) {
			String state = h.get("state").getAsString();
			if ((RUNNING.equals(state) || TRANSFERRING.equals(state))
					&& !LocalDate.parse(h.get("duetime").getAsString()).isAfter(today())) {
				h.addProperty("state", FINISHED);
				store.move(user, h.get("principal").getAsDouble() + interest(h), "05", "到期回款" + h.get("name").getAsString());
			}
		}
	}

	static double interest(JsonObject h) {
		return h.get("principal").getAsDouble() * h.get("rate").getAsDouble() / 100 * h.get("days").getAsInt() / 365;
	}

	static double accrued(JsonObject h) {
		long run = ChronoUnit.DAYS.between(LocalDate.parse(h.get("interesttime").getAsString()), today());
		run = Math.max(0, Math.min(run, h.get("days").getAsInt()));
		return h.get("principal").getAsDouble() * h.get("rate").getAsDouble() / 100 * run / 365;
	}

	static long remaining(JsonObject h) {
		return Math.max(0, ChronoUnit.DAYS.between(today(), LocalDate.parse(h.get("duetime").getAsString())));
	}

	static String stateName(String state) {
		switch (state) {
		case UNPAID: return "待支付";
		case RUNNING: return "持有中";
		case TRANSFERRING: return "转让中";
		case TRANSFERRED: return "已转让";
		case PLEDGED: return "质押中";
		default: return "已完结";
		}
	}

	/** A holding as the lists of my investments show it. */
	JsonObject item(JsonObject h) {
		String state = h.get("state").getAsString();
		JsonObject i = new JsonObject();
		i.addProperty("id", h.get("id").getAsString());
		i.addProperty("code", h.get("code").getAsString());
		i.addProperty("name", h.get("name").getAsString());
		i.addProperty("remainingtime", String.valueOf(remaining(h)));
		i.addProperty("principal", String.valueOf(h.get("principal").getAsLong()));
		i.addProperty("rate", h.get("rate").getAsString());
		i.addProperty("interesttime", h.get("interesttime").getAsString());
		i.addProperty("duetime", h.get("duetime").getAsString());
		i.addProperty("maxtranfter", String.valueOf(RUNNING.equals(state) ? h.get("principal").getAsLong() : 0));
		i.addProperty("type", text(h, "assettype"));
		i.addProperty("statename", stateName(state));
		i.addProperty("istranfter", RUNNING.equals(state) && remaining(h) > 1 ? "1" : "0");
		i.addProperty("isdetail", h.has("parent") || hasParts(h) ? "1" : "0");
		i.addProperty("ispayment", UNPAID.equals(state) ? "1" : "0");
		i.addProperty("tip", RUNNING.equals(state) ? "该投资即将到期，不可转让" : "该投资" + stateName(state) + "，不可转让");
		i.addProperty("collectpriprofitmoney", money(h.get("principal").getAsDouble() + interest(h)));
		i.addProperty("transferrate", seed.get("transferFee").getAsString());
		i.addProperty("settlementamount", money(h.get("principal").getAsDouble() + interest(h)));
		i.addProperty("originalname", h.get("name").getAsString());
		return i;
	}

	private boolean hasParts(JsonObject h) {
		return h.has("parts") && h.get("parts").getAsInt() > 0;
	}

	JsonElement myInvestment(JsonObject req) throws Refused {
		User user = store.user(text(req, "mobile"));
		settle(user);
		LocalDate from = day(text(req, "begintime")), to = day(text(req, "endtime"));
		boolean running = "1".equals(text(req, "type"));
		List<JsonObject> list = new ArrayList<JsonObject>();
		int transferred = 0;
		double principal = 0, interest = 0;
		for (JsonObject h : user.holdings) {
			String state = h.get("state").getAsString();
			transferred += TRANSFERRED.equals(state) ? 1 : 0;
			boolean wanted = running ? !FINISHED.equals(state) && !TRANSFERRED.equals(state) : FINISHED.equals(state);
			LocalDate bought = LocalDate.parse(h.get("buydate").getAsString());
			if (wanted && (from == null || !bought.isBefore(from)) && (to == null || !bought.isAfter(to))) {
				list.add(h);
				if (!UNPAID.equals(state)) {
					principal += h.get("principal").getAsDouble();
					interest += interest(h);
				}
			}
		}
		JsonObject page = holdingsPage(req, list, principal, interest);
		if (!running) {
			return PlatformServer.ok(page);
		}
		JsonObject t = new JsonObject();
		t.addProperty("total", String.valueOf(list.size()));
		t.addProperty("tranfercount", String.valueOf(transferred));
		t.addProperty("RedTax", seed.get("againRedTax").getAsString());
		t.add("alllist", page);
		return PlatformServer.ok(t);
	}

	/** The requested page of the holdings, with the principal and interest of them all. */
	JsonObject holdingsPage(JsonObject req, List<JsonObject> list, double principal, double interest) {
		JsonArray rows = new JsonArray();
		for (JsonObject h : page(list, num(req, "pageindex", 0), num(req, "pagesize", 5))) {
			rows.add(item(h));
		}
		JsonObject t = new JsonObject();
		t.addProperty("collectprincipal", money(principal));
		t.addProperty("collectinterest", money(interest));
		t.add("list", rows);
		return t;
	}

	JsonElement overTransfer(JsonObject req) throws Refused {
		User user = store.user(text(req, "mobile"));
		List<JsonObject> list = new ArrayList<JsonObject>();
		double principal = 0, interest = 0;
		for (JsonObject h : user.holdings) {
			if (TRANSFERRED.equals(h.get("state").getAsString())) {
				list.add(h);
				principal += h.get("principal").getAsDouble();
				interest += accrued(h);
			}
		}
		return PlatformServer.ok(holdingsPage(req, list, principal, interest));
	}

	/** The parts of a holding that were split off for transfer or pledge, and the holding itself unless it simply runs. */
	List<JsonObject> parts(User user, JsonObject h) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		String id = h.get("id").getAsString();
		for (JsonObject x : user.holdings) {
			if (x == h ? !RUNNING.equals(x.get("state").getAsString()) || x.has("redeemed")
					: id.equals(text(x, "parent"))) {
				list.add(x);
			}
		}
		return list;
	}

	JsonElement transferDetail(JsonObject req) throws Refused {
		User user = store.user(text(req, "mobile"));
		JsonObject h = holding(user, text(req, "id"));
		JsonObject t = item(h);
		t.addProperty("state", stateName(h.get("state").getAsString()));
		t.addProperty("collectprincipal", money(h.get("principal").getAsDouble() + accrued(h)));
		JsonArray rows = new JsonArray();
		for (JsonObject x : parts(user, h)) {
			String state = x.get("state").getAsString();
			JsonObject r = new JsonObject();
			r.addProperty("id", x.get("id").getAsString());
			r.addProperty("name", x.get("name").getAsString());
			r.addProperty("principal", String.valueOf(x.get("principal").getAsLong()));
			r.addProperty("rate", text(x, "askrate").isEmpty() ? x.get("rate").getAsString() : text(x, "askrate"));
			r.addProperty("surplusamount", money(accrued(x)));
			r.addProperty("tranfertime", text(x, "splittime"));
			r.addProperty("remainingtime", String.valueOf(remaining(x)));
			r.addProperty("collectingincome", money(interest(x)));
			r.addProperty("statename", stateName(state));
			r.addProperty("isrealization", "0");
			r.addProperty("isstop", TRANSFERRING.equals(state) ? "1" : "0");
			r.addProperty("variablecashamount", "0");
			r.addProperty("arrivalamount", money(x.get("principal").getAsDouble() + accrued(x)));
			r.addProperty("cashhandlingfee", "0");
			rows.add(r);
		}
		t.add("list", rows);
		return PlatformServer.ok(t);
	}

	JsonElement flowAssets(JsonObject req) throws Refused {
		User user = store.user(text(req, "mobile"));
		settle(user);
		JsonArray rows = new JsonArray();
		long total = 0;
		for (JsonObject h : user.holdings) {
			if (RUNNING.equals(h.get("state").getAsString()) && remaining(h) > 1) {
				JsonObject r = new JsonObject();
				r.addProperty("id", h.get("id").getAsString());
				r.addProperty("code", h.get("code").getAsString());
				r.addProperty("name", h.get("name").getAsString());
				r.addProperty("zfe", String.valueOf(h.get("principal").getAsLong()));
				r.addProperty("kltfe", String.valueOf(h.get("principal").getAsLong()));
				r.addProperty("rate", h.get("rate").getAsString());
				r.addProperty("qxsj", h.get("interesttime").getAsString());
				r.addProperty("jxsj", h.get("duetime").getAsString());
				r.addProperty("syrq", String.valueOf(remaining(h)));
				r.addProperty("dqjs", money(h.get("principal").getAsDouble() + interest(h)));
				r.addProperty("zctype", text(h, "assettype"));
				r.addProperty("iszr", "1");
				total += h.get("principal").getAsLong();
				rows.add(r);
			}
		}
		JsonObject reply = PlatformServer.ok(null);
		reply.addProperty("kzrze", String.valueOf(total));
		reply.add("list", rows);
		return reply;
	}

	/** The rate a transfer or pledge may ask: from one point under the holding's rate to three over (one over when 30 days or less remain). */
	double[] rates(JsonObject h, long days) {
		double rate = h.get("rate").getAsDouble();
		return new double[] {Math.max(1, rate - 1), rate + (days > 30 ? 3 : 1)};
	}

	JsonElement rateRange(JsonObject req) throws Refused {
		User user = store.user(text(req, "mobile"));
		JsonObject h = holding(user, text(req, "id"));
		double shares = number(req, "zrfe");
		if (shares < 1 || shares * 100 > h.get("principal").getAsDouble()) {
			throw new Refused("转让金额超出可转让金额");
		}
		double[] range = rates(h, num(req, "zrts", (int) remaining(h)));
		JsonObject t = new JsonObject();
		t.addProperty("zdnhl", money(range[0]));
		t.addProperty("zgnhl", money(range[1]));
		return PlatformServer.ok(t);
	}

	/** Splits off the given amount of a running holding into a part in the given state (the whole holding when it is all of it). */
	JsonObject split(User user, JsonObject h, double amount, String state) {
		JsonObject part = h;
		if (amount < h.get("principal").getAsDouble() - 0.000001) {
			part = h.deepCopy();
			part.addProperty("id", h.get("id").getAsString() + "-" + (++serial));
			part.addProperty("parent", h.get("id").getAsString());
			part.addProperty("principal", amount);
			part.remove("parts");
			h.addProperty("principal", h.get("principal").getAsDouble() - amount);
			h.addProperty("parts", (hasParts(h) ? h.get("parts").getAsInt() : 0) + 1);
			user.holdings.add(user.holdings.indexOf(h) + 1, part);
		}
		part.addProperty("state", state);
		part.addProperty("splittime", date(today()));
		return part;
	}

	/** TrustPledge: distributiontype "1" puts (part of) a running holding up for transfer, "2" pledges it for financing. */
	JsonElement transferOrPledge(JsonObject req) throws Refused {
		User user = store.user(text(req, "mobile"));
		settle(user);
		JsonObject h = holding(user, text(req, "id"));
		if (!RUNNING.equals(h.get("state").getAsString())) {
			throw new Refused("该投资" + stateName(h.get("state").getAsString()) + "，不能转让或质押");
		}
		double amount = number(req, "sharesale") * 100;
		boolean pledge = "2".equals(text(req, "distributiontype"));
		double max = pledge ? maxPledge(h) : h.get("principal").getAsDouble();
		if (amount < 100) {
			throw new Refused("金额必须是一百的整数倍");
		}
		if (amount > max + 0.000001) {
			throw new Refused((pledge ? "超出最高可质押金额" : "超出可转让金额") + money(max) + "元");
		}
		long days = pledge ? num(req, "financingday", 0) : remaining(h);
		if (pledge && (days < 1 || days > remaining(h))) {
			throw new Refused("融资天数不能超过剩余天数" + remaining(h) + "天");
		}
		double rate = number(req, "rate");
		double[] range = rates(h, days);
		if (rate < range[0] - 0.000001 || rate > range[1] + 0.000001) {
			throw new Refused("利率必须在" + money(range[0]) + "%-" + money(range[1]) + "%之间");
		}
		if (!pledge) {
			JsonObject part = split(user, h, amount, TRANSFERRING);
			part.addProperty("askrate", money(rate));
			return message("转让申请已提交");
		}
		String period = text(req, "raisingperiod");
		if (!period.matches("[1-3]")) {
			throw new Refused("请选择募集期");
		}
		JsonObject part = split(user, h, h.get("principal").getAsDouble(), PLEDGED);
		part.addProperty("askrate", money(rate));
		part.addProperty("pledgeamount", amount);
		part.addProperty("raisingperiod", Integer.parseInt(period));
		part.addProperty("financingday", days);
		part.addProperty("raisedtype", text(req, "raisedtype"));
		part.addProperty("pledgetime", date(today()));
		store.move(user, amount, "07", "质押融资" + h.get("name").getAsString());
		return message("质押成功");
	}

	double maxPledge(JsonObject h) {
		return Math.floor(h.get("principal").getAsDouble() * Double.parseDouble(seed.get("pledgeScale").getAsString()) / 100) * 100;
	}

	/** Stops a transfer: the part runs again. */
	JsonElement stop(JsonObject req) throws Refused {
		User user = store.user(text(req, "mobile"));
		JsonObject h = holding(user, text(req, "id"));
		if (!TRANSFERRING.equals(h.get("state").getAsString())) {
			throw new Refused("该投资不在转让中");
		}
		h.addProperty("state", RUNNING);
		h.remove("askrate");
		return message("已终止转让");
	}

	JsonElement pledgeInit(JsonObject req) throws Refused {
		User user = store.user(text(req, "mobile"));
		settle(user);
		JsonObject h = holding(user, text(req, "zcid"));
		JsonObject reply = PlatformServer.ok(null);
		reply.addProperty("syts", String.valueOf(remaining(h)));
		reply.addProperty("dqsj", h.get("duetime").getAsString());
		reply.addProperty("PledgeScale", seed.get("pledgeScale").getAsString());
		reply.addProperty("zgfe", String.valueOf(RUNNING.equals(h.get("state").getAsString()) ? (long) maxPledge(h) : 0));
		return reply;
	}

	// ---------------------------------------------------------------- financing

	/** The day a pledge's raising ends; until then it is raising, afterwards it waits for redemption. */
	static LocalDate raised(JsonObject h) {
		return LocalDate.parse(h.get("pledgetime").getAsString()).plusDays(h.get("raisingperiod").getAsInt());
	}

	/** What redeeming a pledge costs now: principal, interest for the days run (at least one), and a penalty past its term. */
	static double[] redemption(JsonObject h) {
		double amount = h.get("pledgeamount").getAsDouble();
		double rate = h.get("askrate").getAsDouble();
		LocalDate start = LocalDate.parse(h.get("pledgetime").getAsString());
		long run = Math.max(1, ChronoUnit.DAYS.between(start, today()));
		long term = h.get("financingday").getAsLong();
		double interest = amount * rate / 100 * Math.min(run, term) / 365;
		double penalty = run > term ? amount * 0.0005 * (run - term) : 0;
		return new double[] {amount, round(interest), round(penalty)};
	}

	JsonElement financeHold(JsonObject req) throws Refused {
		User user = store.user(text(req, "mobile"));
		settle(user);
		JsonArray rows = new JsonArray();
		double issued = 0, due = 0;
		for (JsonObject a : applications.getOrDefault(user.mobile, new ArrayList<JsonObject>())) {
			issued += a.get("originalprincipal").getAsDouble();
			rows.add(a);
		}
		for (JsonObject h : user.holdings) {
			String state = h.get("state").getAsString();
			if (RUNNING.equals(state) && !h.has("parent")) {
				JsonObject r = item(h);
				r.addProperty("istransfer", remaining(h) > 1 ? "1" : "0");
				r.addProperty("isauthentication", user.realName.isEmpty() ? "2" : "1");
				r.addProperty("istransferlist", parts(user, h).isEmpty() ? "0" : "1");
				r.addProperty("originalprincipal", money(h.get("principal").getAsDouble()));
				r.addProperty("negotiableamount", String.valueOf(h.get("principal").getAsLong()));
				r.addProperty("remark", stateName(state));
				rows.add(r);
				due += interest(h) - accrued(h);
			}
		}
		JsonObject reply = PlatformServer.ok(null);
		reply.addProperty("fxbj", money(issued));
		reply.addProperty("dssy", money(due));
		reply.add("cyzclist", rows);
		return reply;
	}

	JsonElement financeDetail(JsonObject req) throws Refused {
		User user = store.user(text(req, "mobile"));
		JsonObject h = holding(user, text(req, "zcid"));
		List<JsonObject> list = parts(user, h);
		JsonArray rows = new JsonArray();
		for (JsonObject x : page(list, num(req, "pageIndex", 0), num(req, "pageSize", 5))) {
			String state = x.get("state").getAsString();
			JsonObject r = new JsonObject();
			r.addProperty("id", x.get("id").getAsString());
			r.addProperty("name", x.get("name").getAsString());
			boolean pledged = x.has("pledgeamount");
			double amount = pledged ? x.get("pledgeamount").getAsDouble() : x.get("principal").getAsDouble();
			r.addProperty("transferamount", money(amount));
			r.addProperty("rate", text(x, "askrate").isEmpty() ? x.get("rate").getAsString() : text(x, "askrate"));
			r.addProperty("finishedamount", money(TRANSFERRED.equals(state) ? amount : 0));
			r.addProperty("surpluamount", money(TRANSFERRED.equals(state) ? 0 : amount));
			r.addProperty("endtime", x.get("duetime").getAsString());
			r.addProperty("paymentamount", money(x.get("principal").getAsDouble() + interest(x)));
			r.addProperty("type", TRANSFERRING.equals(state) ? "2" : TRANSFERRED.equals(state) ? "1"
					: PLEDGED.equals(state) ? "4" : x.has("redeemed") ? "3" : "0");
			rows.add(r);
		}
		JsonObject reply = PlatformServer.ok(null);
		reply.add("zrzylist", rows);
		return reply;
	}

	JsonElement financeTransfer(JsonObject req) throws Refused {
		User user = store.user(text(req, "mobile"));
		settle(user);
		boolean transferring = "1".equals(text(req, "type"));
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject h : user.holdings) {
			if ((transferring ? TRANSFERRING : TRANSFERRED).equals(h.get("state").getAsString())) {
				list.add(h);
			}
		}
		JsonArray rows = new JsonArray();
		// Here pageIndex counts rows, not pages: its one caller (MineFinTransferFragment) moves it by pageSize.
		int size = Math.max(1, num(req, "pageSize", 5));
		for (JsonObject h : page(list, num(req, "pageIndex", 0) / size, size)) {
			JsonObject r = new JsonObject();
			r.addProperty("id", h.get("id").getAsString());
			r.addProperty("uppercode", h.get("code").getAsString());
			r.addProperty("uppername", h.get("name").getAsString());
			r.addProperty("code", h.get("code").getAsString());
			r.addProperty("name", h.get("name").getAsString());
			r.addProperty("transferprincipal", money(h.get("principal").getAsDouble()));
			r.addProperty("transferrate", text(h, "askrate"));
			r.addProperty("finishamount", money(transferring ? 0 : h.get("principal").getAsDouble()));
			r.addProperty("offamount", money(transferring ? h.get("principal").getAsDouble() : 0));
			r.addProperty("remainingtime", remaining(h) + "天");
			r.addProperty("settlementamount", money(h.get("principal").getAsDouble() + interest(h)));
			r.addProperty("transfertime", text(h, "splittime"));
			r.addProperty("duetime", h.get("duetime").getAsString());
			r.addProperty("stockinterest", money(accrued(h)));
			r.addProperty("remark", stateName(h.get("state").getAsString()));
			rows.add(r);
		}
		JsonObject t = new JsonObject();
		if (transferring) {
			t.add("transferin", rows);
			t.addProperty("transferintotal", String.valueOf(list.size()));
		} else {
			t.add("transferalready", rows);
			t.addProperty("transferalreadytotal", String.valueOf(list.size()));
		}
		return PlatformServer.ok(t);
	}

	JsonElement financePledge(JsonObject req) throws Refused {
		User user = store.user(text(req, "mobile"));
		boolean raising = "1".equals(text(req, "type"));
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject h : user.holdings) {
			if (PLEDGED.equals(h.get("state").getAsString()) && raised(h).isAfter(today()) == raising) {
				list.add(h);
			}
		}
		JsonArray rows = new JsonArray();
		double total = 0, frozen = 0, penalty = 0;
		String repay = "";
		for (JsonObject h : list) {
			double[] due = redemption(h);
			total += due[0];
			frozen += h.get("principal").getAsDouble() - due[0];
			penalty += due[1] + due[2];
			String end = date(LocalDate.parse(h.get("pledgetime").getAsString()).plusDays(h.get("financingday").getAsLong()));
			repay = repay.isEmpty() || end.compareTo(repay) < 0 ? end : repay;
		}
		for (JsonObject h : page(list, num(req, "pageIndex", 0), num(req, "pageSize", 5))) {
			double[] due = redemption(h);
			JsonObject r = new JsonObject();
			r.addProperty("id", h.get("id").getAsString());
			r.addProperty("uppercode", h.get("code").getAsString());
			r.addProperty("uppername", h.get("name").getAsString());
			r.addProperty("code", h.get("code").getAsString());
			r.addProperty("name", h.get("name").getAsString());
			r.addProperty("pledgeprincipa", money(due[0]));
			r.addProperty("freezeamount", money(h.get("principal").getAsDouble() - due[0]));
			r.addProperty("pledgerate", text(h, "askrate"));
			r.addProperty("residualamount", money(maxPledge(h) - due[0]));
			r.addProperty("interesttime", h.get("pledgetime").getAsString());
			r.addProperty("duetime", date(LocalDate.parse(h.get("pledgetime").getAsString()).plusDays(h.get("financingday").getAsLong())));
			r.addProperty("remainingtime", remaining(h) + "天");
			r.addProperty("redemptionamount", money(due[0] + due[1] + due[2]));
			r.addProperty("penaltyamout", money(due[2]));
			r.addProperty("remark", raising ? "募集中" : "待赎回");
			rows.add(r);
		}
		JsonObject t = new JsonObject();
		if (raising) {
			t.addProperty("collecttotal", money(total));
			t.add("collectconcentration", rows);
		} else {
			t.addProperty("redemptiontotal", money(total));
			t.addProperty("penaltyinterest", money(penalty));
			t.addProperty("freezetotal", money(frozen));
			t.addProperty("repaymentdate", repay);
			t.add("waitingredemption", rows);
		}
		return PlatformServer.ok(t);
	}

	JsonElement financeFinished(JsonObject req) throws Refused {
		User user = store.user(text(req, "mobile"));
		settle(user);
		LocalDate from = day(text(req, "startTime")), to = day(text(req, "endTime"));
		List<JsonObject> list = new ArrayList<JsonObject>();
		double total = 0, income = 0;
		for (JsonObject h : user.holdings) {
			LocalDate due = LocalDate.parse(h.get("duetime").getAsString());
			if (FINISHED.equals(h.get("state").getAsString()) && (from == null || !due.isBefore(from))
					&& (to == null || !due.isAfter(to))) {
				list.add(h);
				total += h.get("principal").getAsDouble();
				income += interest(h);
			}
		}
		JsonArray rows = new JsonArray();
		for (JsonObject h : page(list, num(req, "pageIndex", 0), num(req, "pageSize", 5))) {
			JsonObject r = new JsonObject();
			r.addProperty("id", h.get("id").getAsString());
			r.addProperty("name", h.get("name").getAsString());
			r.addProperty("originalprincipal", money(h.get("principal").getAsDouble()));
			r.addProperty("negotiableamount", money(0));
			r.addProperty("rate", h.get("rate").getAsString());
			r.addProperty("interesttime", h.get("interesttime").getAsString());
			r.addProperty("duetime", h.get("duetime").getAsString());
			r.addProperty("settlementamount", money(h.get("principal").getAsDouble() + interest(h)));
			r.addProperty("remark", "已完结");
			rows.add(r);
		}
		JsonObject t = new JsonObject();
		t.addProperty("total", money(total));
		t.addProperty("totalincome", money(income));
		t.add("list", rows);
		return PlatformServer.ok(t);
	}

	JsonObject pledged(User user, String id) throws Refused {
		JsonObject h = holding(user, id);
		if (!PLEDGED.equals(h.get("state").getAsString())) {
			throw new Refused("该投资未质押");
		}
		return h;
	}

	JsonElement redeemInit(JsonObject req) throws Refused {
		User user = store.user(text(req, "mobile"));
		double[] due = redemption(pledged(user, text(req, "zcid")));
		JsonObject reply = PlatformServer.ok(null);
		reply.addProperty("yshbj", money(due[0]));
		reply.addProperty("yzflx", money(due[1]));
		reply.addProperty("ljfx", money(due[2]));
		reply.addProperty("zgxzf", money(due[0] + due[1] + due[2]));
		reply.addProperty("kyye", money(user.balance));
		return reply;
	}

	/** Redeems a pledge: paid from the balance when it covers the whole; otherwise an order for the plug-in, left unpaid. */
	JsonElement redeem(JsonObject req) throws Refused {
		User user = store.user(text(req, "mobile"));
		JsonObject h = pledged(user, text(req, "id"));
		double[] due = redemption(h);
		double total = due[0] + due[1] + due[2];
		double fromBalance = number(req, "money");
		if (fromBalance < 0 || fromBalance > total + 0.005) {
			throw new Refused("支付金额有误");
		}
		if (fromBalance < total - 0.005) {
			return PlatformServer.ok(order(user, h.get("id").getAsString(), total - fromBalance, "0003", ""));
		}
		store.move(user, -total, "08", "赎回" + h.get("name").getAsString());
		h.addProperty("state", RUNNING);
		h.addProperty("redeemed", date(today()));
		return PlatformServer.ok(order(user, h.get("id").getAsString(), 0, "0003", ""));
	}

	JsonElement addAsset(JsonObject req) throws Refused {
		User user = store.user(text(req, "mobile"));
		String type = "";
		for (JsonElement e : seed.getAsJsonArray("assetTypes")) {
			if (e.getAsJsonObject().get("id").getAsString().equals(text(req, "zclx"))) {
				type = e.getAsJsonObject().get("name").getAsString();
			}
		}
		if (type.isEmpty()) {
			throw new Refused("请选择资产类型");
		}
		String name = text(req, "zcmc").trim();
		if (name.isEmpty() || text(req, "shyrname").trim().isEmpty()) {
			throw new Refused("资产名称和受益人不能为空");
		}
		if (!text(req, "lxfs").trim().matches("[0-9-]{7,}")) {
			throw new Refused("请输入正确的联系方式");
		}
		double amount = number(req, "chyjine");
		double rate = number(req, "nhshylv");
		if (amount <= 0) {
			throw new Refused("请输入正确的持有金额");
		}
		if (rate <= 0 || rate >= 100) {
			throw new Refused("请输入正确的年化收益率");
		}
		JsonObject a = new JsonObject();
		a.addProperty("id", "Z" + (++serial));
		a.addProperty("name", name + "（" + type + "）");
		a.addProperty("istransfer", "0");
		a.addProperty("istransferlist", "0");
		a.addProperty("isauthentication", user.realName.isEmpty() ? "2" : "1");
		a.addProperty("originalprincipal", money(amount));
		a.addProperty("negotiableamount", "0");
		a.addProperty("rate", money(rate));
		a.addProperty("interesttime", date(today()));
		a.addProperty("duetime", "");
		a.addProperty("remainingtime", "");
		a.addProperty("settlementamount", money(amount));
		a.addProperty("remark", "审核中");
		a.addProperty("beneficiary", text(req, "shyrname").trim());
		a.addProperty("contact", text(req, "lxfs").trim());
		applications.computeIfAbsent(user.mobile, k -> new ArrayList<JsonObject>()).add(a);
		return PlatformServer.ok(new JsonObject());
	}

	// ---------------------------------------------------------------- helpers

	static JsonObject message(String message) {
		JsonObject reply = PlatformServer.ok(null);
		reply.addProperty("message", message);
		return reply;
	}

	static <T> List<T> page(List<T> list, int index, int size) {
		int from = Math.max(0, index) * Math.max(1, size);
		return from >= list.size() ? new ArrayList<T>() : list.subList(from, Math.min(list.size(), from + Math.max(1, size)));
	}

	static LocalDate today() {
		return LocalDate.now();
	}

	static String date(LocalDate d) {
		return d.format(DateTimeFormatter.ISO_LOCAL_DATE);
	}

	/** A date as the app writes it, padded or not ("2015-3-5"); null when empty or unreadable. */
	static LocalDate day(String s) {
		try {
			return s.trim().isEmpty() ? null : LocalDate.parse(s.trim(), DateTimeFormatter.ofPattern("y-M-d"));
		} catch (RuntimeException e) {
			return null;
		}
	}

	static String money(double amount) {
		return AccountOps.money(amount);
	}

	static double round(double v) {
		return Math.round(v * 100) / 100.0;
	}

	static String text(JsonObject req, String key) {
		for (Map.Entry<String, JsonElement> e : req.entrySet()) {
			if (e.getKey().equalsIgnoreCase(key) && !e.getValue().isJsonNull()) {
				return e.getValue().getAsString();
			}
		}
		return "";
	}

	/** A number sent as text or as a number; "" counts as 0; anything else is refused. */
	static double number(JsonObject req, String key) throws Refused {
		String s = text(req, key).trim();
		try {
			return s.isEmpty() ? 0 : Double.parseDouble(s);
		} catch (NumberFormatException e) {
			throw new Refused("参数有误：" + key);
		}
	}

	static int num(JsonObject req, String key, int fallback) {
		try {
			return (int) Double.parseDouble(text(req, key).trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
}
