/*
 * Covers recharges that stop before payment: each test makes a user with a known balance, often
 * binds a card, logs in and opens the pay page through payPage. The Fuiou path writes its order
 * values into AppConfig; the YiLian path and the older recharge screen hand an order string to
 * BrinetecPluginLoadingActivity. Every path ends unpaid, so each test also asserts that the
 * balance is unchanged. Input checks on the amount, the card and the card's single limit are made
 * on the screens before any order is sent.
 */
package com.prinerel.goldserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brinetec.android.plugin.BrinetecPluginLoadingActivity;
import com.fuiou.pay.activity.RequestOrder;
import com.fuiou.pay.util.AppConfig;
import com.prinerel.frag.BindCardFYFragment;
import com.prinerel.frag.BindCardYLFragment;

import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job 1: a recharge makes an order on the stand-in; the payment stand-ins answer unpaid and the balance stays. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest extends MoneyScreens {

	/** RechargeBankCardActivity with the amount typed, then the pay page it opens. */
	private ActivityController<BindCardActivity> payPage(String amount) {
		// payPage types the amount, confirms it, and builds BindCardActivity from the intent that
		// the confirm started.
		RechargeBankCardActivity r = Robolectric.buildActivity(RechargeBankCardActivity.class).setup().get();
		((EditText) r.findViewById(R.id.edit_input_cardno)).setText(amount);
		r.findViewById(R.id.btnext_recharge).performClick();
		return Robolectric.buildActivity(BindCardActivity.class, started(r, BindCardActivity.class)).setup();
	}

	@Test
	public void byFuiouCardTheOrderIsMadeAndStaysUnpaid() throws Exception {
		Store.User u = user("13900000101", 500);
		// The card is bound through the Fuiou kind, so it shows on the Fuiou tab.
		bind("BandBankCardFY", u, ICBC);
		logIn(u);
		ActivityController<BindCardActivity> page = payPage("100");
		payWithFirstCard(tab(page.get(), BindCardFYFragment.class));
		// rsp_code is written once the Fuiou order has gone through, so it marks the point where
		// the order values can be read.
		waitFor(() -> !AppConfig.getData(RuntimeEnvironment.getApplication(), "rsp_code").isEmpty());
		// Worked case: 100 is sent as 10000, the amount times 100.
		assertEquals("10000", AppConfig.getData(page.get(), "mchnt_amt"));
		assertTrue(AppConfig.getData(page.get(), "mchnt_order_id").startsWith("CZ"));

		// The lifecycle steps replay a return from the SDK's screen, which triggers the unpaid
		// check.
		page.pause().stop().restart().start().resume(); // back from the SDK's screen
		assertEquals(RequestOrder.UNPAID_MSG, ShadowToast.getTextOfLatestToast()); // after "充值失败"
		started(page.get(), MainActivity.class);
		assertEquals(500, u.balance, 0.001);
	}

	@Test
	public void byTheYiLianPlugInTheOrderGoesToThePlugInAndStaysUnpaid() throws Exception {
		Store.User u = user("13900000102", 500);
		// The YiLian tab lists cards bound through this other kind.
		bind("BindBankCard", u, ICBC);
		logIn(u);
		BindCardActivity page = payPage("200").get();
		payWithFirstCard(tab(page, BindCardYLFragment.class));
		BrinetecPluginLoadingActivity plugIn = next(page, BrinetecPluginLoadingActivity.class);
		// The order string carries the amount with two decimals.
		assertTrue(plugIn.getIntent().getStringExtra("upPay.Req").contains("\"Amount\":\"200.00\""));
		started(page, MainActivity.class); // the plug-in's broadcast
		assertEquals(500, u.balance, 0.001);
	}

	@Test
	public void aCardBoundWhileTheCardListIsOpenShowsOnThePayPageAfterIt() throws Exception {
		Store.User u = user("13900000105", 500);
		bind("BandBankCardFY", u, ICBC);
		logIn(u);
		BindCardActivity page = payPage("100").get();
		page.findViewById(R.id.llright0).performClick(); // 银行卡管理
		Intent toList = started(page, ManageBankCardActivity.class);
		// The card list is opened from the intent the pay page started, and a second card is bound
		// while the list is open.
		ManageBankCardActivity list = Robolectric.buildActivity(ManageBankCardActivity.class, toList).setup().get();
		bind("BandBankCardFY", u, CCB);
		list.findViewById(R.id.btconfirm_edit).performClick();
		// The list's result is sent back to the pay page, which reopens itself; the fresh page
		// then lists both cards.
		shadowOf(page).receiveResult(toList, shadowOf(list).getResultCode(), null);
		BindCardActivity fresh = next(page, BindCardActivity.class);
		assertEquals(2, ((ListView) tab(fresh, BindCardFYFragment.class).findViewById(R.id.lv)).getAdapter().getCount());
	}

	@Test
	public void theOlderRechargeScreenSendsTheChosenAmountToThePlugIn() {
		Store.User u = user("13900000103", 0);
		logIn(u);
		RechargeActivity r = Robolectric.buildActivity(RechargeActivity.class).setup().get();
		// The second preset amount is chosen; the order below shows it as 500.00.
		r.findViewById(R.id.ll01).performClick();
		r.findViewById(R.id.btnext).performClick();
		Intent order = next(r, BrinetecPluginLoadingActivity.class).getIntent();
		assertTrue(order.getStringExtra("upPay.Req").contains("\"Amount\":\"500.00\""));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// After handing the order to the plug-in, the older screen finishes itself, and the
		// balance stays at zero.
		assertTrue(r.isFinishing());
		assertEquals(0, u.balance, 0.001);
	}

	@Test
	public void anEmptyAmountATooLargeOneAndNoCardAreStoppedOnTheScreens() throws Exception {
		Store.User u = user("13900000104", 500);
		logIn(u);
		RechargeBankCardActivity r = Robolectric.buildActivity(RechargeBankCardActivity.class).setup().get();
		// With the amount left empty, the screen refuses and starts nothing.
		r.findViewById(R.id.btnext_recharge).performClick();
		assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(r).getNextStartedActivity());
		((EditText) r.findViewById(R.id.edit_input_cardno)).setText("abc");
		r.findViewById(R.id.btnext_recharge).performClick();
		// A non-numeric amount shows the same toast again, so the count, not the text, proves a
		// second refusal.
		assertEquals(2, ShadowToast.shownToastCount()); // "请输入金额" again
		assertNull(shadowOf(r).getNextStartedActivity());

		View noCard = tab(payPage("100").get(), BindCardFYFragment.class);
		// Without a card the pay page offers the add-card row, and confirming asks for a card.
		assertEquals(View.VISIBLE, noCard.findViewById(R.id.lladd).getVisibility());
		noCard.findViewById(R.id.llnext).performClick();
		assertEquals("选择可用银行卡", ShadowToast.getTextOfLatestToast());

		bind("BandBankCardFY", u, ICBC); // single limit 50000
		// The 60000 amount exceeds the card's single limit and is refused before any order.
		payWithFirstCard(tab(payPage("60000").get(), BindCardFYFragment.class));
		assertEquals("超过该卡单笔限额，先充值或更换银行卡！", ShadowToast.getTextOfLatestToast());
		settle(300);
		// After a settle, rsp_code is still empty, so no Fuiou order went out.
		assertEquals("", AppConfig.getData(RuntimeEnvironment.getApplication(), "rsp_code"));
	}
}
