/*
 * Binds cards through the add-card screen, the plug-in and the older bind screen, removes them in
 * edit mode on the card list and opens the bank lists. Each test checks the backend store's
 * user.cards, each card's rechargesourceid and the session's isbk. Most tests log in after the
 * store holds the cards, so the screens read them from it; a removal also replaces the session
 * object, and removeOneOfTwoCards waits on that.
 */
package com.prinerel.goldserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brinetec.android.plugin.BrinetecPluginLoadingActivity;
import com.prinerel.mgr.MyApplication;

import backend.Store;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 3: cards are bound on the stand-in (directly or through the plug-in), listed, removed; the banks of each channel listed. */
@RunWith(RobolectricTestRunner.class)
public class BankCardsTest extends MoneyScreens {

	/**
	 * Typing the number starts a bank lookup. Waiting until the bank name shows, whether as a name
	 * or a refusal text, means the screen has settled before the caller taps.
	 */
	private NewAddBankCardActivity addCard(Intent intent, String cardno) {
		NewAddBankCardActivity add = Robolectric.buildActivity(NewAddBankCardActivity.class, intent).setup().get();
		((EditText) add.findViewById(R.id.edit_input_cardno)).setText(cardno);
		waitFor(() -> ((TextView) add.findViewById(R.id.tv_bankcard_name)).getText().length() > 0);
		return add;
	}

	/** Binds a 富友 and a 易联 card, then removes the given row of the card list in edit mode. */
	private ManageBankCardActivity removeOneOfTwoCards(Store.User u, int row, String channelName) throws Exception {
		// Binds one card per channel before logging in, so the list shows both cards. The row's
		// channel name is checked before the delete so that the intended card goes.
		bind("BandBankCardFY", u, CCB);
		bind("BindBankCard", u, ICBC);
		logIn(u);
		ManageBankCardActivity manage = Robolectric.buildActivity(ManageBankCardActivity.class).setup().get();
		ListView list = (ListView) manage.findViewById(R.id.editbankcardlv);
		waitFor(() -> list.getAdapter().getCount() == 3); // two cards and the add row
		// Edit mode shows each row's delete button.
		manage.findViewById(R.id.llright_editcard).performClick();
		View card = list.getAdapter().getView(row, null, list);
		assertEquals(channelName, ((TextView) card.findViewById(R.id.tv_edit_bankchannel)).getText().toString());
		Object session = MyApplication.getInstance().getLoginInfo();
		card.findViewById(R.id.edit_delete).performClick();
		// Compares identity: the wait ends once a new login model has replaced the one held before
		// the delete.
		waitFor(() -> MyApplication.getInstance().getLoginInfo() != session); // removed, then the login refreshed
		return manage;
	}

	private static String channel(Store.User u, int i) {
		// rechargesourceid tells which channel bound the card.
		return u.cards.get(i).get("rechargesourceid").getAsString();
	}

	@Test
	public void aFuiouCardIsBoundDirectly() {
		Store.User u = user("13900000301", 0);
		logIn(u);
		NewAddBankCardActivity add = addCard(new Intent(), CCB);
		assertEquals("中国建设银行", ((TextView) add.findViewById(R.id.tv_bankcard_name)).getText().toString());
		// The checkbox picks the direct channel; the screen finishes once the bind reply comes in.
		add.findViewById(R.id.checkbox_fy).performClick();
		add.findViewById(R.id.btnext_newadd).performClick();
		waitFor(add::isFinishing);
		assertEquals(1, u.cards.size());
		assertEquals("0006", channel(u, 0));
		assertEquals("1", MyApplication.getInstance().getLoginInfo().getIsbk());
	}

	@Test
	public void aYiLianCardIsBoundThroughThePlugIn() {
		Store.User u = user("13900000302", 0);
		logIn(u);
		// With from 0 and no checkbox, the add goes through the plug-in, whose request carries the
		// card number.
		NewAddBankCardActivity add = addCard(new Intent().putExtra("from", 0), ICBC);
		add.findViewById(R.id.btnext_newadd).performClick();
		BrinetecPluginLoadingActivity plugIn = next(add, BrinetecPluginLoadingActivity.class);
		assertTrue(plugIn.getIntent().getStringExtra("upPay.Req").contains(ICBC));
		waitFor(add::isFinishing);
		assertEquals("0003", channel(u, 0));
		assertEquals("1", MyApplication.getInstance().getLoginInfo().getIsbk());
	}

	@Test
	public void theCardListRemovesACardAndOpensTheBanksOfBothChannels() throws Exception {
		Store.User u = user("13900000303", 0);
		ManageBankCardActivity manage = removeOneOfTwoCards(u, 0, "富友");
		assertEquals(1, u.cards.size());
		// Row 0 was the first-channel card, so the other channel's card is left.
		assertEquals("0003", channel(u, 0));

		manage.findViewById(R.id.tv_edit_checkbank).performClick();
		BankListActivity banks = next(manage, BankListActivity.class);
		ListView bankList = (ListView) banks.findViewById(R.id.banklv);
		waitFor(() -> bankList.getAdapter().getCount() == 10); // five banks in each channel
	}

	@Test
	public void afterTheYiLianCardIsRemovedTheAddRowLetsEitherChannelBeChosen() throws Exception {
		ManageBankCardActivity manage = removeOneOfTwoCards(user("13900000307", 0), 1, "易联");
		ListView list = (ListView) manage.findViewById(R.id.editbankcardlv);
		list.getAdapter().getView(1, null, list).findViewById(R.id.lladd).performClick();
		// Row 1 is now the add row; the default of 99 tells a missing extra apart from the -1 the
		// intent must carry.
		assertEquals(-1, started(manage, NewAddBankCardActivity.class).getIntExtra("from", 99));
	}

	@Test
	public void theOlderBindScreenBindsForRechargeThroughThePlugInAndForWithdrawalDirectly() {
		Store.User u = user("13900000304", 0);
		logIn(u);
		BindBankCardActivity forRecharge = Robolectric.buildActivity(BindBankCardActivity.class).setup().get();
		((EditText) forRecharge.findViewById(R.id.etbankcard)).setText(ICBC);
		forRecharge.findViewById(R.id.btnext).performClick();
		next(forRecharge, BrinetecPluginLoadingActivity.class);
		waitFor(forRecharge::isFinishing);
		assertEquals("已绑卡", ShadowToast.getTextOfLatestToast());

		// With BIND_BANKCARD set to 1, the same screen binds directly and gives the second card
		// the same channel id as a direct bind.
		BindBankCardActivity forWithdrawal = Robolectric.buildActivity(BindBankCardActivity.class,
				new Intent().putExtra("BIND_BANKCARD", 1)).setup().get();
		((EditText) forWithdrawal.findViewById(R.id.etbankcard)).setText(CCB);
		forWithdrawal.findViewById(R.id.btnext).performClick();
		waitFor(forWithdrawal::isFinishing);
		assertEquals(2, u.cards.size());
		assertEquals("0006", channel(u, 1));
	}

	@Test
	public void theOlderCardScreensStartAndLeadToAddingACardAndToTheBanks() {
		logIn(user("13900000306", 0));
		// These screens only have to start without failing.
		Robolectric.buildActivity(BindCardAllActivity.class).setup();
		Robolectric.buildActivity(BindBankCardFYActivity.class).setup();
		CheckBankCardActivity check = Robolectric.buildActivity(CheckBankCardActivity.class).setup().get();
		check.findViewById(R.id.linear_check_addbankcard).performClick();
		next(check, NewAddBankCardActivity.class);
		BindBankCardOkActivity bound = Robolectric.buildActivity(BindBankCardOkActivity.class).setup().get();
		bound.findViewById(R.id.tv_check_bank).performClick();
		BankListActivity banks = next(bound, BankListActivity.class);
		waitFor(() -> ((ListView) banks.findViewById(R.id.banklv)).getAdapter().getCount() == 10);
	}

	@Test
	public void unsupportedCardsAndCardsWithAWithdrawalUnderWayAreRefused() throws Exception {
		Store.User u = user("13900000305", 100);
		logIn(u);
		NewAddBankCardActivity add = addCard(new Intent(), "9999991234567890");
		assertEquals("暂不支持该银行卡", ((TextView) add.findViewById(R.id.tv_bankcard_name)).getText().toString());
		// An unsupported card also hides the llzf block.
		assertEquals(View.GONE, add.findViewById(R.id.llzf).getVisibility());

		// the Fuiou channel's add row with a card only 易联 takes: the screen lets it through, the stand-in refuses
		NewAddBankCardActivity fuiouOnly = addCard(new Intent().putExtra("from", 1), "6216611234567890");
		fuiouOnly.findViewById(R.id.btnext_newadd).performClick();
		// A fixed wait for the refusal toast to come in.
		settle(300);
		assertEquals("富友不支持中国银行", ShadowToast.getTextOfLatestToast());
		assertTrue(u.cards.isEmpty());

		bind("BindBankCard", u, ICBC);
		String bankid = u.cards.get(0).get("bankid").getAsString();
		// A withdrawal is now under way from this card; after it, the list holds one card plus the
		// add row, and in edit mode the card's delete button is gone.
		call("WithDraw", new JSONObject().put("mobile", u.mobile).put("bankid", bankid).put("amount", "50"));
		ManageBankCardActivity manage = Robolectric.buildActivity(ManageBankCardActivity.class).setup().get();
		ListView list = (ListView) manage.findViewById(R.id.editbankcardlv);
		waitFor(() -> list.getAdapter().getCount() == 2);
		manage.findViewById(R.id.llright_editcard).performClick();
		assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.edit_delete).getVisibility());
	}
}
