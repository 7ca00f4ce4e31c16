/*
 * Tests the red-packet flow on Robolectric. A user is seeded with one unused packet and logged in
 * through the screen, and MyHbActivity shows it as awaiting use. BanlancePayActivity then pays
 * with that packet, and a fresh MyHbActivity shows it as used on the right tab. The rules button
 * opens MyHbRuleActivity, whose WebView loads the URL passed in the "rule" extra.
 */
package com.prinerel.goldserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import backend.Store;

import com.google.gson.JsonObject;
import com.prinerel.AppTest;
import com.prinerel.model.RedPayData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The red packets job: a red packet used in a purchase shows as used in MyHbActivity, and its rules page opens. */
@RunWith(RobolectricTestRunner.class)
public class MyHbTest extends AppTest {

	@Test
	public void aRedPacketUsedInAPurchaseShowsAsUsed() {
		Store.User user = account("13930000001", "pw123456");
		user.balance = 5000;
		user.realName = "张三";
		// The packet is a JSON object added to the user's store. Its far-off expiry keeps it
		// valid, and its state field is what the purchase changes.
		JsonObject red = new JsonObject();
		red.addProperty("id", "R1");
		red.addProperty("Title", "邀请红包");
		red.addProperty("amount", 20);
		red.addProperty("state", "unused");
		red.addProperty("expiretime", "2999-01-01");
		user.redPackets.add(red);
		logInThroughScreen(user.mobile, "pw123456");

		Activity hb = Robolectric.buildActivity(MyHbActivity.class).setup().get();
		// The awaiting-use total shows the packet's 20, formatted to two decimals.
		waitFor(() -> money(hb, R.id.myhb_dsy).equals("20.00"));

		// Bought as the detail screens hand on to the balance payment: 2000 yuan, 20 of them from the red packet.
		RedPayData data = new RedPayData("102", "1", "5000", "2", "稳盈90天", "2026-01-01", "20", "2000", "pay", "1980", "1");
		// The payment screen gets its order from the "redPayData" extra. The agreement is ticked
		// before the pay button is clicked.
		Activity pay = Robolectric.buildActivity(BanlancePayActivity.class, new Intent().putExtra("redPayData", data)).setup().get();
		pay.findViewById(R.id.agreement).performClick();
		pay.findViewById(R.id.pay_balance).performClick();
		// Polls the same JSON object held by the store until the purchase marks it "used".
		waitFor(() -> "used".equals(red.get("state").getAsString()));

		// A new instance is built so the figures are loaded again after the purchase.
		Activity again = Robolectric.buildActivity(MyHbActivity.class).setup().get();
		waitFor(() -> money(again, R.id.myhb_ljsy).equals("20.00"));
		// The used packet moves from the awaiting total (now 0.00) to the accumulated total
		// (20.00).
		assertEquals("0.00", money(again, R.id.myhb_dsy));
		again.findViewById(R.id.tv_myhb_ysy).performClick();
		ListView list = (ListView) again.findViewById(R.id.myhblv);
		// The used tab lists this one packet by its title. The tab clicked after it lists none.
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("邀请红包", text(list.getAdapter().getView(0, null, list), R.id.tv_myhb_title));
		again.findViewById(R.id.tv_myhb_ylq).performClick();
		waitFor(() -> list.getAdapter().getCount() == 0);

		again.findViewById(R.id.llright1).performClick();
		Intent next = started(again, MyHbRuleActivity.class);
		Activity rule = Robolectric.buildActivity(MyHbRuleActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The rule screen loads exactly the URL handed over in the "rule" extra, and the next line
		// checks it is an http address.
		assertEquals(next.getStringExtra("rule"), shadowOf((WebView) rule.findViewById(R.id.web_myhb_rule)).getLastLoadedUrl());
		assertTrue(next.getStringExtra("rule").startsWith("http"));
	}
}
