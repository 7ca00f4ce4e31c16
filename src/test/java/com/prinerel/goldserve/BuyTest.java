package com.prinerel.goldserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prinerel.AppTest;

import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Buying from a product's details screen: from the balance with a red packet, and by card through the payment plug-in. */
@RunWith(RobolectricTestRunner.class)
public class BuyTest extends AppTest {

	/** The intent of the screen that from started next, waiting for the network if need be. */
	private static Intent next(Activity from, Class<? extends Activity> type) {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(type.getName(), next[0].getComponent().getClassName());
		return next[0];
	}

	@Test
	public void fromTheDetailsScreenBuyingFromTheBalanceWithARedPacketLowersItAddsTheHoldingAndUsesTheRedPacket() {
		Store.User user = account("13800003001", "pw123456");
		user.balance = 5000;
		JsonObject red = BalancePayTest.redPacket(user, 30);
		BalancePayTest.logIn(user);

		// As the home tab's product row starts it.
		Intent start = new Intent().putExtra("Title", "稳盈90天").putExtra("FinancialId", "102").putExtra("type", "2");
		Activity details = Robolectric.buildActivity(InvestDetailsActivity.class, start).setup().get();
		waitFor(() -> ((TextView) details.findViewById(R.id.new_syje)).getText().length() > 0);
		((EditText) details.findViewById(R.id.invest_details_editText)).setText("1000");
		details.findViewById(R.id.now_Buy_invest).performClick();

		Activity redPay = Robolectric.buildActivity(RedPayActivity.class, next(details, RedPayActivity.class)).setup().get();
		TextView toPay = (TextView) redPay.findViewById(R.id.zxzf_red);
		waitFor(() -> toPay.getText().length() > 0);
		assertEquals("990", toPay.getText().toString());
		redPay.findViewById(R.id.buy_sure_red).performClick();

		Activity pay = Robolectric.buildActivity(BanlancePayActivity.class, next(redPay, BanlancePayActivity.class)).setup().get();
		pay.findViewById(R.id.pay_balance).performClick();
		next(pay, MineInvestActivity.class);

		assertEquals(4010, user.balance, 0.001);
		assertEquals(1, user.holdings.size());
		assertEquals(1000, user.holdings.get(0).get("principal").getAsDouble(), 0.001);
		assertEquals("running", user.holdings.get(0).get("state").getAsString());
		assertEquals(20, red.get("surplus").getAsDouble(), 0.001);
		assertTrue(redPay.isFinishing());
	}

	@Test
	public void byCardThroughThePluginTheOrderIsMadeAndLeftUnpaid() {
		Store.User user = account("13800003002", "pw123456");
		user.balance = 30;
		JsonObject card = new JsonObject();
		card.addProperty("bankno", "6222000011112222");
		user.cards.add(card);
		BalancePayTest.logIn(user);

		// The newcomer product, as the home tab's buy button starts it.
		Intent start = new Intent().putExtra("id", "100").putExtra("title", "新手体验标");
		Activity details = Robolectric.buildActivity(NewInvestActivity.class, start).setup().get();
		waitFor(() -> ((TextView) details.findViewById(R.id.new_syje)).getText().length() > 0);
		((EditText) details.findViewById(R.id.money_new_invest)).setText("100");
		details.findViewById(R.id.now_Buy).performClick();

		Activity buy = Robolectric.buildActivity(PurchaseDetailsActivity.class, next(details, PurchaseDetailsActivity.class))
				.setup().get();
		waitFor(() -> "70.0".equals(((TextView) buy.findViewById(R.id.pay_money)).getText().toString()));
		buy.findViewById(R.id.buy_now).performClick();
		Intent plugin = next(buy, com.brinetec.android.plugin.BrinetecPluginLoadingActivity.class);
		Robolectric.buildActivity(com.brinetec.android.plugin.BrinetecPluginLoadingActivity.class, plugin).setup();
		shadowOf(Looper.getMainLooper()).idle();
		next(buy, MineInvestActivity.class);

		assertEquals(30, user.balance, 0.001);
		assertEquals(1, user.holdings.size());
		assertEquals("unpaid", user.holdings.get(0).get("state").getAsString());
		assertTrue(buy.isFinishing());
	}
}
