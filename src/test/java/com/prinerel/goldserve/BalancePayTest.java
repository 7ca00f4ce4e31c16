/*
 * Drives BanlancePayActivity with a RedPayData built as the detail screens build it and taps pay
 * from the balance. Each test then checks the backend store's user directly: balance, nbb,
 * holdings, red packet states and the product's remaining amount. pay checks the contract link
 * before every payment and reads nbb from the session, so callers log in first. One test follows
 * the bind-card screens the pay screen starts, one reaches it through my investments and the red
 * packet screen, and the last collects the refusal toasts.
 */
package com.prinerel.goldserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.fuiou.pay.util.AppConfig;
import com.prinerel.frag.BindCardFYFragment;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.RedPayData;

import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Buying a product from the balance and 牛宝宝 (BanlancePayActivity, as the detail screens start it), the card paying the rest, and the refusals. */
@RunWith(RobolectricTestRunner.class)
public class BalancePayTest extends MoneyScreens {

	/**
	 * The id comes from the mobile, so two packets for one user share it, and the far expiry keeps
	 * the packet usable. The returned object is the one added to user.redPackets, so states the
	 * store writes to it can be read through it.
	 */
	static JsonObject redPacket(Store.User user, double amount) {
		JsonObject r = new JsonObject();
		r.addProperty("id", "R" + user.mobile);
		r.addProperty("Title", "红包");
		r.addProperty("amount", amount);
		r.addProperty("state", "unused");
		r.addProperty("expiretime", "2999-01-01");
		user.redPackets.add(r);
		return r;
	}

	/**
	 * Linear search of the store's products by FinancialId; fails the test with the id when none
	 * matches.
	 */
	private JsonObject product(String id) {
		for (JsonObject p : server.store.products()) {
			if (p.get("FinancialId").getAsString().equals(id)) {
				return p;
			}
		}
		throw new AssertionError(id);
	}

	/** A purchase from the balance through BanlancePayActivity; the holding it adds. */
	static JsonObject buy(Store.User user, String id, int amount) {
		// The session must come from this user before pay reads nbb from it. kyye is the balance
		// as a double string, e.g. "5000.0". The method returns the list's first holding, which is
		// the new one when the user held none before.
		logIn(user);
		int before = user.holdings.size();
		pay(id, String.valueOf(user.balance), String.valueOf(amount), "0");
		waitFor(() -> user.holdings.size() > before);
		return user.holdings.get(0);
	}

	/** Pays as InvestDetailsActivity/RedPayActivity hand on: kyye as the app last knew it, 牛宝宝 as the login has it, the amount in yuan, the red packet used. */
	private static Activity pay(String id, String kyye, String amount, String red) {
		return pay(id, kyye, amount, red, "pay");
	}

	private static Activity pay(String id, String kyye, String amount, String red, String dete) {
		String nbb = MyApplication.getInstance().getLoginInfo().getNbDecimal();
		// The last but one field is the amount minus the red packet: "1000" and "10" give "990";
		// both must be whole numbers, or parseInt throws.
		RedPayData data = new RedPayData(id, "1", kyye, nbb, "稳盈", "2026-01-01", red, amount, dete,
				String.valueOf(Integer.parseInt(amount) - Integer.parseInt(red)), "1");
		Intent intent = new Intent().putExtra("redPayData", data);
		Activity pay = Robolectric.buildActivity(BanlancePayActivity.class, intent).setup().get();
		pay.findViewById(R.id.agreement).performClick();
		// The agreement tap starts the contract screen. Its url must carry buyshare as the amount
		// over 100 in integer division, so 1000 gives 10, and the trailing & keeps buyshare=10
		// from matching buyshare=100.
		String contract = shadowOf(pay).getNextStartedActivity().getStringExtra("url");
		assertTrue(contract, contract.contains("id=" + id + "&buyshare=" + Integer.parseInt(amount) / 100 + "&"));
		pay.findViewById(R.id.pay_balance).performClick();
		// The reply comes in on a background thread, so callers wait for its effect after this
		// returns.
		shadowOf(Looper.getMainLooper()).idle();
		return pay;
	}

	@Test
	public void buyingFromTheBalanceLowersItAddsTheHoldingAndUsesTheRedPacket() {
		Store.User user = account("13800001001", "pw123456");
		user.balance = 5000;
		JsonObject red = redPacket(user, 10);
		logIn(user);
		double left = product("102").get("SurplusAmount").getAsDouble();

		Activity pay = pay("102", "5000", "1000", "10");
		// Waits for either a started screen or the success toast, whichever the reply brings
		// first.
		waitFor(() -> shadowOf(pay).getNextStartedActivity() != null || "购买成功".equals(ShadowToast.getTextOfLatestToast()));

		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
		// 5000 less 990: the 10 packet covers part of the 1000, while the product's remaining
		// amount drops by the full 1000.
		assertEquals(4010, user.balance, 0.001);
		assertEquals(1, user.holdings.size());
		assertEquals(1000, user.holdings.get(0).get("principal").getAsDouble(), 0.001);
		assertEquals("running", user.holdings.get(0).get("state").getAsString());
		assertEquals("used", red.get("state").getAsString());
		assertEquals(left - 1000, product("102").get("SurplusAmount").getAsDouble(), 0.001);
		assertTrue(pay.isFinishing());
	}

	@Test
	public void theBalanceAndNbbPayTogetherAndNbbIsTakenOff() {
		Store.User user = account("13800001006", "pw123456");
		user.balance = 500;
		user.nbb = 600;
		logIn(user);
		pay("102", "500", "1000", "0");
		waitFor(() -> user.holdings.size() == 1);
		assertEquals("running", user.holdings.get(0).get("state").getAsString());
		// The balance goes first: it pays 500 of the 1000, then 500 of the 600 nbb pays the rest,
		// leaving 100.
		assertEquals(0, user.balance, 0.001);
		assertEquals(100, user.nbb, 0.001);
	}

	/** Short of both, the card pays the rest, unpaid by its stand-in; a card added on the way keeps the purchase. */
	@Test
	public void shortOfBalanceAndNbbTheCardPaysTheRest() throws Exception {
		Store.User user = user("13800001005", 500);
		user.nbb = 300;
		bind("BandBankCardFY", user, ICBC);
		logIn(user);
		Activity pay = pay("102", "500", "1000", "0");
		assertEquals("牛宝宝余额0.0元", ((TextView) pay.findViewById(R.id.dangqianye1)).getText().toString());
		Intent toPage = started(pay, BindCardActivity.class);
		BindCardActivity page = Robolectric.buildActivity(BindCardActivity.class, toPage).setup().get();
		page.findViewById(R.id.llright0).performClick(); // 银行卡管理
		Intent toList = started(page, ManageBankCardActivity.class);
		ManageBankCardActivity list = Robolectric.buildActivity(ManageBankCardActivity.class, toList).setup().get();
		bind("BandBankCardFY", user, CCB);
		list.onBackPressed();
		// Hands the list's result back to the bind page as if the list had returned, after a
		// second card was bound while it was open. The page then starts a fresh BindCardActivity,
		// whose tab lists both cards.
		shadowOf(page).receiveResult(toList, shadowOf(list).getResultCode(), null);
		BindCardActivity fresh = next(page, BindCardActivity.class);
		View tab = tab(fresh, BindCardFYFragment.class);
		assertEquals(2, ((ListView) tab.findViewById(R.id.lv)).getAdapter().getCount());
		payWithFirstCard(tab);
		waitFor(() -> !AppConfig.getData(fresh, "mchnt_order_id").isEmpty());
		// 1000 less 500 of balance and 300 of nbb leaves 200, sent as 20000, i.e. in hundredths of
		// a yuan.
		assertEquals("20000", AppConfig.getData(fresh, "mchnt_amt"));
		// The card order is the holding the store created unpaid; balance and nbb are not taken
		// off while it is unpaid.
		assertEquals(user.holdings.get(0).get("id").getAsString(), AppConfig.getData(fresh, "mchnt_order_id"));
		assertEquals("unpaid", user.holdings.get(0).get("state").getAsString());
		assertEquals(300, user.nbb, 0.001);
		assertEquals(500, user.balance, 0.001);
	}

	@Test
	public void anUnpaidOrderIsPaidAgainFromMyInvestmentsThroughTheRedPacketScreen() {
		Store.User user = account("13800001003", "pw123456");
		user.balance = 1500;
		user.realName = "张三";
		logIn(user);
		JsonObject order = new JsonObject();
		for (String[] kv : new String[][] {{"id", "U1"}, {"productId", "102"}, {"name", "稳盈90天"}, {"code", "GS1"},
				{"rate", "6.50"}, {"assettype", "1"}, {"state", "unpaid"}, {"buydate", LocalDate.now().toString()},
				{"interesttime", LocalDate.now().toString()}, {"duetime", "2999-01-01"}}) {
			order.addProperty(kv[0], kv[1]);
		}
		order.addProperty("principal", 1000.0);
		order.addProperty("days", 90);
		user.holdings.add(order);

		Activity mine = Robolectric.buildActivity(MineInvestActivity.class).setup().get();
		ListView rows = (ListView) mine.findViewById(R.id.xlv);
		// More than 2 adapter rows means at least one row besides the header and footer; position
		// 1 is the first real row, whose bt3 starts RedPayActivity.
		waitFor(() -> rows.getAdapter().getCount() > 2);
		rows.getAdapter().getView(1, null, rows).findViewById(R.id.bt3).performClick();
		Activity redPay = next(mine, RedPayActivity.class);
		waitFor(() -> ((TextView) redPay.findViewById(R.id.zxzf_red)).getText().length() > 0);
		redPay.findViewById(R.id.buy_sure_red).performClick();
		Activity pay = next(redPay, BanlancePayActivity.class);
		pay.findViewById(R.id.pay_balance).performClick();
		waitFor(() -> "running".equals(order.get("state").getAsString()));
		// 1500 less the order's 1000; the holding count stays 1, so the existing order was paid
		// and no new one was added.
		assertEquals(500, user.balance, 0.001);
		assertEquals(1, user.holdings.size());
	}

	@Test
	public void withoutATaxRateTheRedPacketScreenUsesNoRedPacket() {
		Store.User user = account("13800001007", "pw123456");
		user.balance = 1500;
		redPacket(user, 30);
		logIn(user);
		// As a row of my investments hands it on before the list has given the rate.
		Intent start = new Intent().putExtra("title", "稳盈90天").putExtra("buyshare", "1000").putExtra("id", "U1")
				.putExtra("type", "1").putExtra("time", LocalDate.now().toString()).putExtra("dete", "cx");
		Activity redPay = Robolectric.buildActivity(RedPayActivity.class, start).setup().get();
		TextView toPay = (TextView) redPay.findViewById(R.id.zxzf_red);
		waitFor(() -> toPay.getText().length() > 0);
		// With no rate in the intent, the amount to pay stays the full 1000 although the user
		// holds a 30 packet.
		assertEquals("1000", toPay.getText().toString());
	}

	@Test
	public void myRedPacketsShowWhatIsLeftUsedAndExpired() {
		Store.User user = account("13800001004", "pw123456");
		logIn(user);
		Activity hb = Robolectric.buildActivity(MyHbActivity.class).setup().get();
		// A new account already holds two packets, and the screen's first figure reads 70.00.
		waitFor(() -> money(hb, R.id.myhb_dsy).equals("70.00"));
		assertEquals(2, user.redPackets.size());
		user.redPackets.get(0).addProperty("surplus", 0.0);
		user.redPackets.get(0).addProperty("state", "used");
		// With the first packet used up and the second expired by yesterday's date, the next
		// listing shows 0.00 and 20.00, and the store has marked the second packet expired.
		user.redPackets.get(1).addProperty("expiretime", LocalDate.now().minusDays(1).toString());
		Activity again = Robolectric.buildActivity(MyHbActivity.class).setup().get();
		waitFor(() -> money(again, R.id.myhb_dsy).equals("0.00"));
		assertEquals("20.00", money(again, R.id.myhb_ljsy));
		assertEquals("expired", user.redPackets.get(1).get("state").getAsString());
	}

	@Test
	public void aboveTheBalanceAboveTheRemainingAmountOrBelowTheMinimumIsRefused() {
		Store.User user = account("13800001002", "pw123456");
		user.balance = 500;
		logIn(user);

		// The balance fell since the app last read it.
		pay("102", "5000", "1000", "0");
		// The refusal comes from the store's balance of 500, not the 5000 the screen was given.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("可用余额不足", ShadowToast.getTextOfLatestToast());

		user.balance = 1000000;
		logIn(user);
		long left = product("103").get("SurplusAmount").getAsLong();
		// Resetting the toasts makes the wait below see only this attempt's toast.
		ShadowToast.reset();
		pay("103", "1000000", String.valueOf(left + 1000), "0");
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("购买金额超过剩余可投金额"));

		ShadowToast.reset();
		pay("103", "1000000", "500", "0");
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("不能低于最低购买金额1000元", ShadowToast.getTextOfLatestToast());

		// A red packet beyond the product's share of red packets (1% of 1000 for product 102).
		redPacket(user, 50);
		ShadowToast.reset();
		pay("102", "1000000", "1000", "50");
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("红包抵扣不能超过10.00元", ShadowToast.getTextOfLatestToast());

		// None of the four refusals took money or added a holding.
		assertEquals(1000000, user.balance, 0.001);
		assertTrue(user.holdings.isEmpty());
	}
}
