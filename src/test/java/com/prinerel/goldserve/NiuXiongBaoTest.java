/*
 * Drives the rise/fall guess from NiuXiongBaoActivity's buttons through its dialogs and checks the
 * outcome in two places: the backend state (the user's balance, financial currency and RewardOps
 * records) and MyRecordActivity's list. Each test logs a user in with loggedIn, clicks rise or
 * drop, and follows the dialog chain with dialogAfter, where an offer dialog leads to a
 * GuessDialog that stake fills in and confirms. Replies arrive asynchronously, so every check on
 * the backend or a screen is made inside waitFor. The list screen is read only after RewardOps
 * already holds the guess.
 */
package com.prinerel.goldserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import backend.RewardOps;
import backend.Store;

import com.prinerel.AppTest;
import com.prinerel.constants.Constant;
import com.prinerel.dialog.GuessDialog;
import com.prinerel.dialog.GuessFinancialDialog;
import com.prinerel.dialog.GuessFirstFinancialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rise/fall guessing job: a guess from NiuXiongBaoActivity's dialogs, and its records. */
@RunWith(RobolectricTestRunner.class)
public class NiuXiongBaoTest extends AppTest {

	/** A verified user with the given balance, logged in through the log-in screen. */
	private Store.User loggedIn(String mobile, double balance) {
		// Later assertions read balance from this same object, so it reflects the changes the
		// backend makes, and tests can also change the balance directly.
		Store.User user = account(mobile, "pw123456");
		// A real name is set because the helper's users must count as verified.
		user.realName = "张三";
		user.balance = balance;
		// The fields are set before logging in, so the session starts with them.
		logInThroughScreen(mobile, "pw123456");
		return user;
	}

	/** Clicks the button and runs the looper until a dialog of the given class shows. */
	private static <T extends Dialog> T dialogAfter(View button, Class<T> type) {
		button.performClick();
		// Both the class and the showing state are checked, because the offer dialog stays the
		// latest dialog until the next one opens; checking only isShowing would return the wrong
		// dialog.
		waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
		return type.cast(ShadowDialog.getLatestDialog());
	}

	/** Types the amount into the open GuessDialog, ticks the balance and confirms. */
	private static void stake(GuessDialog dialog, String amount) {
		((EditText) dialog.findViewById(R.id.etmoney)).setText(amount);
		// The balance box is clicked only while enabled, because performClick on a CompoundButton
		// toggles it even when it is disabled.
		if (dialog.findViewById(R.id.cb0).isEnabled()) {
			dialog.findViewById(R.id.cb0).performClick();
		}
		dialog.findViewById(R.id.btcomfirm).performClick();
		// Idling runs the work that the confirm click posted; the backend reply may still be
		// pending, which is why callers wait on RewardOps afterwards.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The rows the record screen's list shows (its own adapter, without the list's header and footer). */
	private static ListAdapter records(Activity record) {
		// The list's own adapter is unwrapped, so position 0 is the first record and not a header.
		return wrappedRows((ListView) record.findViewById(R.id.myrecordlv));
	}

	private static String row(Activity record, int position, int id) {
		// Inflates a fresh row view, with no convertView, for the position and reads the TextView
		// with the given id.
		return text(records(record).getView(position, null, (ListView) record.findViewById(R.id.myrecordlv)), id);
	}

	@Test
	public void aGuessIsStakedFromTheBalanceAndShowsInTheRecords() {
		// Worked case: 5000 less the 1500 stake leaves the 3500 asserted below.
		Store.User user = loggedIn("13910000001", 5000);
		NiuXiongBaoActivity nxb = Robolectric.buildActivity(NiuXiongBaoActivity.class).setup().get();
		GuessFirstFinancialDialog offer = dialogAfter(nxb.findViewById(R.id.btrise), GuessFirstFinancialDialog.class);
		GuessDialog guess = dialogAfter(offer.findViewById(R.id.fbtn), GuessDialog.class);
		stake(guess, "1500");
		// The balance is asserted only after the record exists, since the stake is applied by an
		// asynchronous request.
		waitFor(() -> !RewardOps.records(user.mobile).isEmpty());
		assertEquals(3500, user.balance, 0.001);
		assertEquals(1500, RewardOps.records(user.mobile).get(0).get("BuyShare").getAsInt());

		// The records screen is opened from the guess screen's link, and its row shows the stake
		// and the chosen direction.
		nxb.findViewById(R.id.tvexploits).performClick();
		Activity record = next(nxb, MyRecordActivity.class);
		waitFor(() -> records(record).getCount() > 0);
		assertEquals("投资1500元", row(record, 0, R.id.tvrecord_record));
		assertEquals("涨", row(record, 0, R.id.tvrecord_state));
		// The guess count is filled in separately from the list, so it is waited on by itself.
		waitFor(() -> text(record, R.id.tv_clj).equals("猜1次"));

		nxb.findViewById(R.id.tvrule).performClick();
		Activity rule = next(nxb, NxbRuleActivity.class);
		// The rule screen is checked by the URL its WebView last loaded.
		assertEquals(Constant.NXBRULEURL, shadowOf((WebView) rule.findViewById(R.id.web_nxb_rule)).getLastLoadedUrl());
	}

	@Test
	public void theFinancialCurrencyFromInvitesIsStaked() {
		// The user starts with zero balance, so the invite below is the only money the guess can
		// use.
		Store.User user = loggedIn("13910000002", 0);
		account("13910000003", "x");
		RewardOps.invite(user.mobile, "13910000003");
		NiuXiongBaoActivity nxb = Robolectric.buildActivity(NiuXiongBaoActivity.class).setup().get();
		// With invite currency waiting, the drop button opens GuessFinancialDialog instead of the
		// balance path, and the dialog offers the currency granted by one invite.
		GuessFinancialDialog offer = dialogAfter(nxb.findViewById(R.id.btdrop), GuessFinancialDialog.class);
		assertEquals("领1000元体验金\n涨跌收益全归您", ((TextView) offer.findViewById(R.id.tvmoney)).getText().toString());
		// Confirming stakes all of that currency, which leaves both it and the balance at zero.
		offer.findViewById(R.id.btconfirm).performClick();
		waitFor(() -> !RewardOps.records(user.mobile).isEmpty());
		assertEquals("跌", RewardOps.records(user.mobile).get(0).get("zhangdie").getAsString());
		assertEquals(1000, RewardOps.records(user.mobile).get(0).get("FinancialCurrency").getAsInt());
		assertEquals(0, RewardOps.financial(user.mobile), 0.001);
		assertEquals(0, user.balance, 0.001);
		// Staked once, the next guess goes through the balance dialogs, which may take the rest from it.
		account("13910000007", "x");
		// A second invite grants another 1000 of currency, and the balance is raised behind the
		// screen's back to 1500.
		RewardOps.invite(user.mobile, "13910000007");
		user.balance = 1500;
		GuessFirstFinancialDialog offer2 = dialogAfter(nxb.findViewById(R.id.btrise), GuessFirstFinancialDialog.class);
		GuessDialog guess = dialogAfter(offer2.findViewById(R.id.fbtn), GuessDialog.class);
		((EditText) guess.findViewById(R.id.etmoney)).setText("2000");
		// Both boxes are ticked. Worked case: the 2000 stake takes the whole 1500 balance and the
		// remaining 500 from the 1000 currency, which leaves the 0 and 500 asserted below.
		guess.findViewById(R.id.cb0).performClick();
		guess.findViewById(R.id.cb1).performClick();
		guess.findViewById(R.id.btcomfirm).performClick();
		// Records come newest first, so get(0) below is this 2000 stake.
		waitFor(() -> RewardOps.records(user.mobile).size() == 2);
		assertEquals(0, user.balance, 0.001);
		assertEquals(500, RewardOps.financial(user.mobile), 0.001);
		assertEquals(2000, RewardOps.records(user.mobile).get(0).get("BuyShare").getAsInt());
	}

	@Test
	public void aStakeFromTheFinancialCurrencyAloneLeavesTheBalance() {
		// With a 5000 balance, this test shows that staking only the currency never touches the
		// balance.
		Store.User user = loggedIn("13910000008", 5000);
		account("13910000009", "x");
		RewardOps.invite(user.mobile, "13910000009");
		NiuXiongBaoActivity nxb = Robolectric.buildActivity(NiuXiongBaoActivity.class).setup().get();
		// The first stake uses the currency from the first invite, so the currency from the next
		// two invites (2000) is what the later guesses draw on.
		dialogAfter(nxb.findViewById(R.id.btdrop), GuessFinancialDialog.class).findViewById(R.id.btconfirm).performClick();
		waitFor(() -> RewardOps.records(user.mobile).size() == 1);
		account("13910000010", "x");
		RewardOps.invite(user.mobile, "13910000010");
		account("13910000011", "x");
		RewardOps.invite(user.mobile, "13910000011");
		// The balance box ticked and unticked, then only the second box.
		GuessFirstFinancialDialog offer = dialogAfter(nxb.findViewById(R.id.btrise), GuessFirstFinancialDialog.class);
		GuessDialog guess = dialogAfter(offer.findViewById(R.id.fbtn), GuessDialog.class);
		((EditText) guess.findViewById(R.id.etmoney)).setText("1000");
		// Two clicks on the balance box leave it unticked.
		guess.findViewById(R.id.cb0).performClick();
		guess.findViewById(R.id.cb0).performClick();
		guess.findViewById(R.id.cb1).performClick();
		guess.findViewById(R.id.btcomfirm).performClick();
		waitFor(() -> RewardOps.records(user.mobile).size() == 2);
		// The 1000 came from the currency alone, so the balance is still 5000, and 1000 of
		// currency remains for the next round.
		assertEquals(5000, user.balance, 0.001);
		assertEquals(1000, RewardOps.records(user.mobile).get(0).get("BuyShare").getAsInt());
		// The balance box ticked, the amount changed, then only the second box.
		offer = dialogAfter(nxb.findViewById(R.id.btrise), GuessFirstFinancialDialog.class);
		guess = dialogAfter(offer.findViewById(R.id.fbtn), GuessDialog.class);
		((EditText) guess.findViewById(R.id.etmoney)).setText("1200");
		// The box is ticked while the amount reads 1200, then the amount is changed; the balance
		// still ends untouched, so the changed amount and the second box leave nothing drawn from
		// the balance.
		guess.findViewById(R.id.cb0).performClick();
		((EditText) guess.findViewById(R.id.etmoney)).setText("1000");
		guess.findViewById(R.id.cb1).performClick();
		guess.findViewById(R.id.btcomfirm).performClick();
		waitFor(() -> RewardOps.records(user.mobile).size() == 3);
		assertEquals(5000, user.balance, 0.001);
		assertEquals(1000, RewardOps.records(user.mobile).get(0).get("BuyShare").getAsInt());
	}

	@Test
	public void aStakeAboveWhatTheUserHoldsIsRefused() {
		// The balance of 2000 is what the dialog knows when it opens.
		Store.User user = loggedIn("13910000004", 2000);
		NiuXiongBaoActivity nxb = Robolectric.buildActivity(NiuXiongBaoActivity.class).setup().get();
		GuessFirstFinancialDialog offer = dialogAfter(nxb.findViewById(R.id.btrise), GuessFirstFinancialDialog.class);
		GuessDialog guess = dialogAfter(offer.findViewById(R.id.fbtn), GuessDialog.class);
		// Above the balance the dialog itself refuses.
		stake(guess, "2500");
		// This refusal is shown locally, and the dialog stays open, so the same dialog is used
		// again below.
		assertEquals("金额不足请充值", ShadowToast.getTextOfLatestToast());
		// Spent elsewhere after the dialog opened, the stand-in refuses.
		user.balance = 1200;
		// The dialog still believes the balance is 2000, so 1500 passes its own check and reaches
		// the backend, which refuses it against the real 1200.
		stake(guess, "1500");
		waitFor(() -> "可用余额不足".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1200, user.balance, 0.001);
		// After the refusal the balance is unchanged and no record was written.
		assertTrue(RewardOps.records(user.mobile).isEmpty());
	}

	@Test
	public void settledGuessesShowTheirResultAndPayBack() throws Exception {
		// Worked case: the 3000 balance less the 2000 stake leaves the 1000 that appears in the
		// sum below.
		Store.User user = loggedIn("13910000005", 3000);
		NiuXiongBaoActivity nxb = Robolectric.buildActivity(NiuXiongBaoActivity.class).setup().get();
		GuessFirstFinancialDialog offer = dialogAfter(nxb.findViewById(R.id.btrise), GuessFirstFinancialDialog.class);
		stake(dialogAfter(offer.findViewById(R.id.fbtn), GuessDialog.class), "2000");
		waitFor(() -> !RewardOps.records(user.mobile).isEmpty());
		// The first 10 characters of DueTime are its date, which is the key publish settles by.
		String due = RewardOps.records(user.mobile).get(0).get("DueTime").getAsString().substring(0, 10);
		// Publishing a result for the due date settles the guess; the 100% win rate later asserted
		// shows that this result counts the rise guess as won.
		RewardOps.publish(due, "1");
		// Principal 2000 and the first guess's experience money 4000 (capped at 5000) earn 12% a year for a day.
		assertEquals(1000 + 2000 + 1.97, user.balance, 0.001);

		// The records screen is built directly, not through the guess screen's link.
		Activity record = Robolectric.buildActivity(MyRecordActivity.class).setup().get();
		waitFor(() -> records(record).getCount() > 0);
		assertEquals("1.97元", row(record, 0, R.id.tvrecord_income));
		waitFor(() -> text(record, R.id.tv_sl).equals("胜率100%"));
		// The this-year filter reloads the list; the single settled guess is still in it.
		record.findViewById(R.id.tvrecord_this_year).performClick();
		waitFor(() -> records(record).getCount() == 1);
		assertEquals("涨", row(record, 0, R.id.tvrecord_state));
	}

	@Test
	public void noGuessesShowAnEmptyRecord() {
		loggedIn("13910000006", 0);
		Activity record = Robolectric.buildActivity(MyRecordActivity.class).setup().get();
		// An empty history is reported by a toast instead of rows.
		waitFor(() -> "没有更多数据啦！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, records(record).getCount());
		record.findViewById(R.id.tvpast_record).performClick();
		// Nothing can be waited for when the list stays empty, so a fixed settle gives the
		// past-records request time to answer first.
		settle(300);
		assertEquals(0, records(record).getCount());
	}
}
