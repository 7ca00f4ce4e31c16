/*
 * Tests buying from a product's details screen in three ways: from the balance with a red packet,
 * by card through the payment plug-in, and a buy screen whose user-info refresh fails. Each test
 * sets up a store user with AppTest helpers such as account and verifiedWithACard. It then drives
 * the screens in the order the app opens them, using next or started to build each following
 * activity from the intent the previous one started. At the end it checks the user's balance,
 * holdings and red packets in the store.
 */
package com.prinerel.goldserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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

	@Test
	public void fromTheDetailsScreenBuyingFromTheBalanceWithARedPacketLowersItAddsTheHoldingAndUsesTheRedPacket() {
		Store.User user = account("13800003001", "pw123456");
		user.realName = "张三"; // verified: the details screen sells only to a verified user
		user.balance = 5000;
		// Makes two red packets, of 30 and 15; the second gets its own id and a past expiry, so
		// only the first counts towards what the red-packet screen later shows as left.
		JsonObject red = BalancePayTest.redPacket(user, 30);
		JsonObject expired = BalancePayTest.redPacket(user, 15);
		expired.addProperty("id", "R-expired");
		expired.addProperty("expiretime", "2000-01-01");
		logIn(user);

		// As the home tab's product row starts it.
		Intent start = new Intent().putExtra("Title", "稳盈90天").putExtra("FinancialId", "102").putExtra("type", "2");
		Activity details = Robolectric.buildActivity(InvestDetailsActivity.class, start).setup().get();
		// Waits until the details screen has loaded the product; typing the amount and tapping buy
		// before that would act on an empty screen.
		waitFor(() -> ((TextView) details.findViewById(R.id.new_syje)).getText().length() > 0);
		((EditText) details.findViewById(R.id.invest_details_editText)).setText("1000");
		details.findViewById(R.id.now_Buy_invest).performClick();

		Activity redPay = next(details, RedPayActivity.class);
		TextView toPay = (TextView) redPay.findViewById(R.id.zxzf_red);
		waitFor(() -> toPay.getText().length() > 0);
		// 990 is the 1000 typed less 10 taken from the 30 red packet, which leaves the 20 checked
		// next and at the end.
		assertEquals("990", toPay.getText().toString());
		assertEquals("20元", ((TextView) redPay.findViewById(R.id.new_ye)).getText().toString()); // red packets left after this one, the expired one not
		redPay.findViewById(R.id.buy_sure_red).performClick();

		Activity pay = next(redPay, BanlancePayActivity.class);
		pay.findViewById(R.id.pay_balance).performClick();
		started(pay, MineInvestActivity.class);

		// 5000 on the balance less the 990 actually paid gives 4010.
		assertEquals(4010, user.balance, 0.001);
		assertEquals(1, user.holdings.size());
		assertEquals(1000, user.holdings.get(0).get("principal").getAsDouble(), 0.001);
		assertEquals("running", user.holdings.get(0).get("state").getAsString());
		assertEquals(20, red.get("surplus").getAsDouble(), 0.001);
		assertTrue(redPay.isFinishing());
	}

	@Test
	public void byCardThroughThePluginTheOrderIsMadeAndLeftUnpaid() {
		Store.User user = verifiedWithACard("13800003002");
		user.balance = 30;

		Activity details = buyNewcomer(user);
		Activity buy = next(details, PurchaseDetailsActivity.class);
		// With 30 on the balance, the buy screen asks 70.0 for the card part.
		waitFor(() -> "70.0".equals(((TextView) buy.findViewById(R.id.pay_money)).getText().toString()));
		buy.findViewById(R.id.buy_now).performClick();
		next(buy, com.brinetec.android.plugin.BrinetecPluginLoadingActivity.class);
		// Runs the main looper's queued work so the plug-in loading step finishes before the buy
		// screen is checked for starting my investments.
		shadowOf(Looper.getMainLooper()).idle();
		started(buy, MineInvestActivity.class);

		// The balance is still 30 because the card order is only created, with its state left
		// unpaid.
		assertEquals(30, user.balance, 0.001);
		assertEquals(1, user.holdings.size());
		assertEquals("unpaid", user.holdings.get(0).get("state").getAsString());
		assertTrue(buy.isFinishing());
	}

	@Test
	public void whenTheUserInfoCannotBeRefreshedBuyNowStaysOnTheScreen() {
		Store.User user = verifiedWithACard("13800003003");
		Intent toBuy = started(buyNewcomer(user), PurchaseDetailsActivity.class);
		server.store.users.remove(user.mobile); // the buy screen's user-info refresh is refused
		// Builds the buy screen from the intent started before the user was removed, so its own
		// refresh of the user info is the call that fails.
		Activity buy = Robolectric.buildActivity(PurchaseDetailsActivity.class, toBuy).setup().get();
		settle(300);
		buy.findViewById(R.id.buy_now).performClick();
		settle(300);
		// Neither a started screen nor finishing: buy now does nothing while the refresh has
		// failed.
		assertNull(shadowOf(buy).getNextStartedActivity());
		assertFalse(buy.isFinishing());
	}
}
