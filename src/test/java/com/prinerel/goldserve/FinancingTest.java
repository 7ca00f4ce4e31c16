/*
 * Tests selling off part of a holding, pledging a holding and redeeming the pledge, and applying
 * for financing. Each test buys a holding into a store user, then opens the screen for one step
 * with the extras the app's own lists would pass. It checks the toast, the screen that follows,
 * and the holdings' state and principal and the balances in the store. The helpers list and row
 * search any screen's view tree for the list whose adapter holds rows of a given model class. This
 * lets a test read the row a screen shows without knowing which view or tab holds it.
 */
package com.prinerel.goldserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prinerel.AppTest;
import com.prinerel.model.MineFinDetailItem;
import com.prinerel.model.MineFinHoldCyzcData;
import com.prinerel.model.MineFinPledgeItem;
import com.prinerel.model.MineFinTransferingItem;
import com.prinerel.model.ReProductList;
import com.prinerel.net.SoapClient;

import backend.Store;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Transfer and pledge of a holding, redemption of the pledge, and applying for financing. */
@RunWith(RobolectricTestRunner.class)
public class FinancingTest extends AppTest {

	private static void focus(View field, boolean has) {
		// Calls the field's focus listener directly and then runs the main looper's queued work,
		// so whatever the listener starts or posts has happened before the test goes on.
		field.getOnFocusChangeListener().onFocusChange(field, has);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The list on screen whose rows are of the given class, or null. */
	private static ListView list(View v, Class<?> type) {
		// Searches the view tree depth first. A list with an adapter is returned if any of its
		// items has the given class, and its children are not searched. A list without an adapter
		// is searched as an ordinary view group.
		if (v instanceof ListView && ((ListView) v).getAdapter() != null) {
			ListView list = (ListView) v;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				if (type.isInstance(list.getAdapter().getItem(i))) {
					return list;
				}
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ListView found = list(((ViewGroup) v).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static <T> T row(Activity a, Class<T> type) {
		// A one-element array holds the list found, because the lambda can only assign into an
		// effectively final variable.
		ListView[] found = new ListView[1];
		waitFor(() -> (found[0] = list(a.getWindow().getDecorView(), type)) != null);
		// The loop has no upper bound. It still ends, because list only returns a list in which
		// some item has the given class.
		for (int i = 0;; i++) {
			if (type.isInstance(found[0].getAdapter().getItem(i))) {
				return type.cast(found[0].getAdapter().getItem(i));
			}
		}
	}

	@Test
	public void transferringPartOfAHoldingSplitsItOffAsTransferring() {
		Store.User user = account("13800004001", "pw123456");
		user.balance = 2000;
		// The holding is 2000 of product 102, bought from the balance of 2000.
		JsonObject h = BalancePayTest.buy(user, "102", 2000);
		// As MineInvestRunningAllAdapter starts it.
		Intent start = new Intent().putExtra("id", h.get("id").getAsString()).putExtra("zctype", "1")
				.putExtra("Kltfe", "2000").putExtra("Syrq", "90").putExtra("dqsj", h.get("duetime").getAsString())
				.putExtra("transferrate", "0.5").putExtra("from", 2);
		Activity transfer = Robolectric.buildActivity(TransferDetailsActivity.class, start).setup().get();
		EditText amount = (EditText) transfer.findViewById(R.id.transfer_money);
		amount.setText("500");
		// Taking focus off the amount field is what makes the screen load the allowed rate range;
		// the range text contains a percent sign once it has arrived.
		focus(amount, false);
		TextView range = (TextView) transfer.findViewById(R.id.rate_spectrum);
		waitFor(() -> range.getText().toString().contains("%"));
		((EditText) transfer.findViewById(R.id.tranfer_rate_edit)).setText("7");
		transfer.findViewById(R.id.start_transfer).performClick();
		waitFor(transfer::isFinishing);

		assertEquals("转让成功", ShadowToast.getTextOfLatestToast());
		assertEquals(2, user.holdings.size());
		// The 500 is split off into a second holding marked transferring, and the original keeps
		// the other 1500 and stays running.
		assertEquals(1500, h.get("principal").getAsDouble(), 0.001);
		assertEquals("running", h.get("state").getAsString());
		JsonObject part = user.holdings.get(1);
		assertEquals(500, part.get("principal").getAsDouble(), 0.001);
		assertEquals("transferring", part.get("state").getAsString());

		// My financing holds the rest, and its details list the part in transfer.
		Activity mine = Robolectric.buildActivity(MineFinancingActivity.class).setup().get();
		MineFinHoldCyzcData held = row(mine, MineFinHoldCyzcData.class);
		assertEquals("1500", held.getNegotiableamount());
		// Passes the same extras my financing's own list passes: the row's id, the row itself and
		// its transfer flag.
		Intent open = new Intent().putExtra("id", held.getId()).putExtra("data", held).putExtra("istransfer", held.getIstransfer());
		Activity detail = Robolectric.buildActivity(MineFinDetailActivity.class, open).setup().get();
		MineFinDetailItem record = row(detail, MineFinDetailItem.class);
		assertEquals("500.00", record.getTransferamount());
		// The detail lists the 500 split off, under type 2.
		assertEquals("2", record.getType());

		// My financing's transfer tab lists it, and its stop button takes it back.
		mine.findViewById(R.id.rb2).performClick();
		MineFinTransferingItem item = row(mine, MineFinTransferingItem.class);
		assertEquals("500.00", item.getTransferprincipal());
		ListView rows = list(mine.getWindow().getDecorView(), MineFinTransferingItem.class);
		int at = 0;
		// The adapter may hold rows of other classes before the transferring item, such as
		// headers, so the loop walks to the first transferring one.
		while (!(rows.getAdapter().getItem(at) instanceof MineFinTransferingItem)) {
			at++;
		}
		rows.getAdapter().getView(at, null, rows).findViewById(R.id.btzt).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
		// Confirming the stop in the dialog sets the split-off part back to running.
		waitFor(() -> "running".equals(part.get("state").getAsString()));
	}

	/** A part put up for transfer by one user is sold in another user's transfer zone: the seller is paid, the buyer holds it. */
	@Test
	public void aTransferIsBoughtFromTheTransferZoneByAnotherUser() throws Exception {
		Store.User seller = account("13800004004", "pw123456");
		seller.balance = 2000;
		JsonObject h = BalancePayTest.buy(seller, "102", 2000);
		// Puts part of the holding up for transfer by calling the service directly instead of
		// through the screens.
		SoapClient.execute2("TrustPledge", new JSONObject().put("mobile", seller.mobile).put("id", h.get("id").getAsString())
				.put("sharesale", "5").put("distributiontype", "1").put("rate", "7").toString());
		JsonObject part = seller.holdings.get(1);
		assertEquals("transferring", part.get("state").getAsString());
		// Waits for the purchase to start my investments, so the seller's buy is over before the
		// buyer's steps begin.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null); // the purchase's my investments

		Store.User buyer = account("13800004005", "pw123456");
		// The buyer is given a real name so that the details screen will sell to them.
		buyer.realName = "李四";
		buyer.balance = 800;
		logIn(buyer);
		Activity zr = Robolectric.buildActivity(InvestZRActivity.class).setup().get();
		ListView list = (ListView) zr.findViewById(R.id.list);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 4);
		int at = 0;
		// Walks to the row whose financial id is Z followed by the part's id; other rows,
		// including ones of other classes, are skipped.
		while (!(list.getAdapter().getItem(at) instanceof ReProductList.ReProduct)
				|| !((ReProductList.ReProduct) list.getAdapter().getItem(at)).getFinancialId().equals("Z" + part.get("id").getAsString())) {
			at++;
		}
		list.performItemClick(null, at, at);
		Activity details = next(zr, InvestDetailsActivity.class);
		waitFor(() -> ((TextView) details.findViewById(R.id.new_syje)).getText().length() > 0);
		((EditText) details.findViewById(R.id.invest_details_editText)).setText("500");
		details.findViewById(R.id.now_Buy_invest).performClick();
		Activity pay = next(details, BanlancePayActivity.class); // no red packets
		pay.findViewById(R.id.pay_balance).performClick();
		started(pay, MineInvestActivity.class);

		assertEquals("transferred", part.get("state").getAsString());
		// The seller had spent all 2000 on the holding, so the 500 paid for the part is their
		// whole balance; the buyer has 800 less 500, which is 300.
		assertEquals(500, seller.balance, 0.001);
		assertEquals(300, buyer.balance, 0.001);
		assertEquals("running", buyer.holdings.get(0).get("state").getAsString());
		assertEquals(500, buyer.holdings.get(0).get("principal").getAsDouble(), 0.001);
		// The buyer's holding runs at the 7 percent rate the seller asked.
		assertEquals("7.00", buyer.holdings.get(0).get("rate").getAsString());
	}

	@Test
	public void pledgingRaisesMoneyAndRedeemingPaysItBackFromTheBalance() {
		Store.User user = account("13800004002", "pw123456");
		user.balance = 3000;
		// After buying 1000, the balance is 2000.
		JsonObject h = BalancePayTest.buy(user, "102", 1000);
		Activity pledge = Robolectric.buildActivity(PledgeActivity.class,
				new Intent().putExtra("id", h.get("id").getAsString()).putExtra("zctype", "1")).setup().get();
		// Waits for the screen to show the most that can be pledged before checking that no
		// missing-input toast has appeared yet.
		waitFor(() -> ((TextView) pledge.findViewById(R.id.highest)).getText().toString().equals("最高800元"));
		assertFalse(ShadowToast.showedToast("请先输入质押金额和质押天数")); // nothing typed yet
		((EditText) pledge.findViewById(R.id.pledge_share)).setText("800");
		((EditText) pledge.findViewById(R.id.pledge_date)).setText("30");
		// Gives the rate field focus before typing the rate, and lets the work this starts settle
		// first.
		focus(pledge.findViewById(R.id.pledge_rate), true);
		settle(300);
		((EditText) pledge.findViewById(R.id.pledge_rate)).setText("7");
		pledge.findViewById(R.id.pledge_submit).performClick();
		waitFor(pledge::isFinishing);
		assertEquals("质押成功", ShadowToast.getTextOfLatestToast());
		started(pledge, MineFinancingActivity.class);
		assertEquals("pledged", h.get("state").getAsString());
		// The 800 raised by the pledge is added to the 2000 left after the buy, giving 2800.
		assertEquals(2800, user.balance, 0.001);

		Activity mine = Robolectric.buildActivity(MineFinancingActivity.class).setup().get();
		mine.findViewById(R.id.rb1).performClick();
		MineFinPledgeItem raising = row(mine, MineFinPledgeItem.class);
		assertEquals("800.00", raising.getPledgeprincipa());
		assertEquals("募集中", raising.getRemark());

		// Ten days on, the raising is over and the pledge waits for redemption.
		h.addProperty("pledgetime", LocalDate.now().minusDays(10).toString());
		Activity bond = Robolectric.buildActivity(GoldBondActivity.class,
				new Intent().putExtra("id", h.get("id").getAsString()).putExtra("name", "稳盈90天")).setup().get();
		TextView due = (TextView) bond.findViewById(R.id.gold_zxzf);
		waitFor(() -> due.getText().length() > 0);
		// 801.53 matches the 800 pledged plus 7 percent a year over the 10 days: 800 × 0.07 × 10 /
		// 365 ≈ 1.53.
		assertEquals("801.53", due.getText().toString());
		bond.findViewById(R.id.gold_check_box).performClick();
		bond.findViewById(R.id.gold_buy).performClick();
		waitFor(bond::isFinishing);
		assertEquals("running", h.get("state").getAsString());
		// Redeeming takes the amount due from the balance and sets the holding back to running.
		assertEquals(2800 - 801.53, user.balance, 0.001);

		// Reopened after the redemption, the screen gets no redemption data; the check box still must not crash.
		Activity again = Robolectric.buildActivity(GoldBondActivity.class,
				new Intent().putExtra("id", h.get("id").getAsString()).putExtra("name", "稳盈90天")).setup().get();
		waitFor(() -> "该投资未质押".equals(ShadowToast.getTextOfLatestToast()));
		// The screen got no redemption data; tapping the check box only has to not crash, and
		// nothing after it is checked.
		again.findViewById(R.id.gold_check_box).performClick();
	}

	@Test
	public void anApplicationForFinancingShowsInMyFinancing() {
		Store.User user = account("13800004003", "pw123456");
		logIn(user);
		Activity apply = Robolectric.buildActivity(FinancingActivity.class).setup().get();
		// The spinner must have its three entries before the form is filled; the wait ensures its
		// data has arrived.
		waitFor(() -> ((android.widget.Spinner) apply.findViewById(R.id.financing_spinner)).getCount() == 3);
		((EditText) apply.findViewById(R.id.fina_name)).setText("应收账款一号");
		((EditText) apply.findViewById(R.id.benefit_name)).setText("张三");
		((EditText) apply.findViewById(R.id.phone_financing)).setText("abc");
		((EditText) apply.findViewById(R.id.fina_money)).setText("50000");
		((EditText) apply.findViewById(R.id.fina_rate)).setText("8");
		apply.findViewById(R.id.financing_start).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// A contact field that is not a phone number is refused with a toast.
		assertEquals("请输入正确的联系方式", ShadowToast.getTextOfLatestToast());

		((EditText) apply.findViewById(R.id.phone_financing)).setText("13800004003");
		apply.findViewById(R.id.financing_start).performClick();
		// With a valid number the screen asks for confirmation in a two-button dialog, and
		// confirming it sends the application.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.prinerel.dialog.DoubleBtnDialog);
		ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();

		Activity mine = next(apply, MineFinancingActivity.class);
		MineFinHoldCyzcData held = row(mine, MineFinHoldCyzcData.class);
		assertTrue(held.getName().startsWith("应收账款一号"));
		// The new application shows in my financing with the remark for one still under review.
		assertEquals("审核中", held.getRemark());
	}
}
