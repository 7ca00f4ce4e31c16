/*
 * Tests the balance product screens on Robolectric using MoneyScreens' verified user. The nbb
 * helper logs in and waits for NbbActivity's figures. heldAfterReturn cycles the activity through
 * its lifecycle and waits for a fresh load, so each test can check amounts after returning from
 * TransferNxbaoActivity, TurnOutActivity or BalanceFinancialActivity. The enter helper types an
 * amount, clicks, and lets the reply settle before the toast and the user's store balance are
 * checked.
 */
package com.prinerel.goldserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5 and 6: the balance product 牛宝宝: moving money in and out, its detail, and the auto-invest switch. */
@RunWith(RobolectricTestRunner.class)
public class NbbTest extends MoneyScreens {

	/** NbbActivity once its figures have come. */
	private ActivityController<NbbActivity> nbb(Store.User u) {
		// Logs in before building the screen, so its first load reads this user's figures.
		logIn(u);
		ActivityController<NbbActivity> c = Robolectric.buildActivity(NbbActivity.class).setup();
		// A non-empty held amount is the sign that the figures have arrived.
		waitFor(() -> ((TextView) c.get().findViewById(R.id.nbb_zj)).getText().length() > 0);
		return c;
	}

	/** Back on NbbActivity: it loads its figures again. */
	private static String heldAfterReturn(ActivityController<NbbActivity> c) {
		TextView held = (TextView) c.get().findViewById(R.id.nbb_zj);
		// Clears the text first so the wait below finishes only after a fresh load, not on the old
		// value.
		held.setText("");
		// Runs the lifecycle of leaving and coming back to the screen, which makes NbbActivity
		// load its figures again.
		c.pause().stop().restart().start().resume();
		waitFor(() -> held.getText().length() > 0);
		return held.getText().toString();
	}

	private static void enter(android.app.Activity screen, int field, String amount, int button) {
		((EditText) screen.findViewById(field)).setText(amount);
		screen.findViewById(button).performClick();
		// Waits 300 ms so the request's reply and its toast have arrived before the caller
		// asserts.
		settle(300);
	}

	@Test
	public void moneyMovedInAndOutShowsInTheBalanceTheTotalAndTheDetail() {
		Store.User u = user("13900000601", 1000);
		ActivityController<NbbActivity> c = nbb(u);
		c.get().findViewById(R.id.nbb_zr).performClick();
		TransferNxbaoActivity in = next(c.get(), TransferNxbaoActivity.class);
		enter(in, R.id.ed_transfer_nxb, "300", R.id.but_transfer_nxb);
		assertEquals("转入成功！", ShadowToast.getTextOfLatestToast());
		// Moving 300 in takes it from the balance of 1000, leaving 700. The product then holds
		// 300.00.
		assertEquals(700, u.balance, 0.001);
		assertEquals("300.00", heldAfterReturn(c));

		c.get().findViewById(R.id.nbb_zc).performClick();
		TurnOutActivity out = next(c.get(), TurnOutActivity.class);
		enter(out, R.id.ed_turn_out, "100.5", R.id.but_turn_out);
		assertEquals("转出成功！", ShadowToast.getTextOfLatestToast());
		// Moving 100.5 out gives 700 + 100.5 = 800.5 in the balance and 300 − 100.5 = 199.50 held.
		assertEquals(800.5, u.balance, 0.001);
		assertEquals("199.50", heldAfterReturn(c));

		c.get().findViewById(R.id.nbb_detail).performClick();
		NbbDetailActivity detail = next(c.get(), NbbDetailActivity.class);
		ListView list = (ListView) detail.findViewById(R.id.list_detail);
		detail.findViewById(R.id.nbb_radiobtn3).performClick(); // 转出
		waitFor(() -> wrappedRows(list).getCount() == 1);
		// The outflow tab shows the single transfer out as a signed amount to two decimals.
		assertEquals("- 100.50元", text(wrappedRows(list).getView(0, null, list), R.id.nbb_jq));
	}

	@Test
	public void theAutoInvestSwitchIsKeptAndShownAgain() {
		Store.User u = user("13900000602", 0);
		ActivityController<NbbActivity> c = nbb(u);
		// This entry opens BalanceFinancialActivity with its box unchecked. Ticking it turns the
		// feature on and closes the screen.
		c.get().findViewById(R.id.nbb_xs).performClick();
		BalanceFinancialActivity on = next(c.get(), BalanceFinancialActivity.class);
		CheckBox box = (CheckBox) on.findViewById(R.id.check_balance_financial);
		assertFalse(box.isChecked());
		box.performClick();
		waitFor(on::isFinishing);
		assertEquals("余额理财已开启！", ShadowToast.getTextOfLatestToast());

		heldAfterReturn(c);
		// Once the feature is on, the entry is hidden, so the screen is reached through the
		// top-right button instead.
		assertEquals(View.GONE, c.get().findViewById(R.id.nbb_xs).getVisibility());
		c.get().findViewById(R.id.llright1).performClick();
		BalanceFinancialActivity again = next(c.get(), BalanceFinancialActivity.class);
		CheckBox shown = (CheckBox) again.findViewById(R.id.check_balance_financial);
		assertTrue(shown.isChecked());
		shown.performClick();
		// Unticking turns the feature off and again closes the screen.
		waitFor(again::isFinishing);
		assertEquals("余额理财已关闭！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anEmptyOrTooLargeAmountIsRefused() {
		Store.User u = user("13900000603", 100);
		ActivityController<NbbActivity> c = nbb(u);
		c.get().findViewById(R.id.nbb_zr).performClick();
		TransferNxbaoActivity in = next(c.get(), TransferNxbaoActivity.class);
		enter(in, R.id.ed_transfer_nxb, "", R.id.but_transfer_nxb);
		// An empty field is refused before any request is made.
		assertEquals("请输入转入金额！", ShadowToast.getTextOfLatestToast());
		enter(in, R.id.ed_transfer_nxb, "100.01", R.id.but_transfer_nxb);
		assertEquals("请输入转入金额！", ShadowToast.getTextOfLatestToast()); // the field was cleared: 账户余额不足
		u.balance = 50; // spent elsewhere while the screen is open
		enter(in, R.id.ed_transfer_nxb, "80", R.id.but_transfer_nxb);
		// The server's own refusal shows when the balance drops under the amount after the
		// screen's check. The balance stays at 50.
		assertEquals("可用余额不足", ShadowToast.getTextOfLatestToast());
		assertEquals(50, u.balance, 0.001);

		c.get().findViewById(R.id.nbb_zc).performClick();
		TurnOutActivity out = next(c.get(), TurnOutActivity.class);
		enter(out, R.id.ed_turn_out, "1", R.id.but_turn_out);
		assertEquals("请输入转出金额！", ShadowToast.getTextOfLatestToast()); // nothing held: 可转余额不足
		// With nothing held, transferring out is refused and no flow is recorded for the user.
		assertTrue(u.flows.isEmpty());
	}
}
