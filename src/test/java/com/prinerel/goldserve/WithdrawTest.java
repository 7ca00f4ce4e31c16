/*
 * Runs withdrawals through WithdrawMoneyActivity, opened the way the 我的 tab's button opens it, for
 * users set up by the MoneyScreens helpers. It then checks the toast or next screen and reads the
 * balance and flows straight off the store's user.
 */
package com.prinerel.goldserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 2: a withdrawal to a bound card lowers the balance and is listed; what the balance cannot cover is refused. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest extends MoneyScreens {

	/** The withdraw screen as the 我的 tab's 提现 button opens it, once it has the fresh balance. */
	private WithdrawMoneyActivity withdrawScreen(Store.User u) {
		// Logs in before MainActivity starts, with typefragment 3 in its intent.
		logIn(u);
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra("typefragment", 3)).setup().get();
		main.findViewById(R.id.btwithdraw).performClick();
		WithdrawMoneyActivity w = next(main, WithdrawMoneyActivity.class);
		// Waits until the prompt shows text, taken here as the sign that the fresh balance has
		// arrived.
		waitFor(() -> ((TextView) w.findViewById(R.id.tvpromptmoney)).getText().length() > 0);
		return w;
	}

	private static void withdraw(WithdrawMoneyActivity w, String amount) {
		((EditText) w.findViewById(R.id.etmoney)).setText(amount);
		w.findViewById(R.id.btnext).performClick();
		// Gives the click's request 300 ms to be answered before the caller reads toasts or the
		// balance.
		settle(300);
	}

	@Test
	public void theBalanceFallsByTheAmountAndTheRecordListsIt() throws Exception {
		Store.User u = user("13900000201", 1000);
		bind("BindBankCard", u, ICBC);
		WithdrawMoneyActivity w = withdrawScreen(u);
		// The arriving amount, 998.0, is 2 less than the 1000.0 maximum, the same 2 yuan the
		// refusal test names as the floor.
		assertEquals("最多可提现1000.0元，到账998.0元", ((TextView) w.findViewById(R.id.tvpromptmoney)).getText().toString());
		withdraw(w, "100");
		next(w, WithdrawMoneyResultActivity.class);
		// 1000 - 100 = 900; the delta allows for the balance being a double.
		assertEquals(900, u.balance, 0.001);

		WithdrawRecordsActivity records = Robolectric.buildActivity(WithdrawRecordsActivity.class).setup().get();
		ListView list = (ListView) records.findViewById(R.id.lv);
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("100.00元", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvmoney)).getText().toString());
	}

	@Test
	public void aUserWithOnlyAFuiouCardCanWithdrawToIt() throws Exception {
		Store.User u = user("13900000202", 300);
		bind("BandBankCardFY", u, CCB);
		WithdrawMoneyActivity w = withdrawScreen(u);
		assertEquals("尾号7890", ((TextView) w.findViewById(R.id.tvbankcard_d)).getText().toString());
		withdraw(w, "50");
		// 300 - 50 = 250.
		assertEquals(250, u.balance, 0.001);
	}

	@Test
	public void anAmountNotAboveTheFeeOrAboveTheBalanceIsRefused() throws Exception {
		Store.User u = user("13900000203", 100);
		bind("BindBankCard", u, ICBC);
		WithdrawMoneyActivity w = withdrawScreen(u);
		// The refusals come in this order: nothing typed, 0.01 above the balance of 100, exactly
		// 2, which is not above the floor, and non-numeric text, which gets the same toast as
		// nothing.
		withdraw(w, "");
		assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
		withdraw(w, "100.01");
		assertEquals("输入金额不能超过最大可提现金额", ShadowToast.getTextOfLatestToast());
		withdraw(w, "2");
		assertEquals("提现金额应大于2元", ShadowToast.getTextOfLatestToast());
		withdraw(w, "abc");
		assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
		// The store's balance drops after the screen has read 100, so 60 passes the screen's
		// maximum check and is refused for lack of balance instead.
		u.balance = 40; // spent elsewhere while the screen is open
		withdraw(w, "60");
		assertEquals("可用余额不足", ShadowToast.getTextOfLatestToast());
		assertFalse(w.isFinishing());
		assertEquals(40, u.balance, 0.001);
		assertTrue(u.flows.isEmpty());
	}
}
