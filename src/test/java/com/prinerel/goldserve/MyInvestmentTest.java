/*
 * Tests the account tab and the investment screens on Robolectric. Holdings are created with
 * BalancePayTest.buy and can be backdated by editing the returned JSON. The first test checks
 * MainActivity's account tab total and the link to MineInvestActivity. The second filters holdings
 * by purchase time and opens a holding's details by id. The third sets a start date on the
 * finished tab and pulls the XListView down to refresh, so only holdings bought from that date
 * remain.
 */
package com.prinerel.goldserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.prinerel.AppTest;
import com.prinerel.model.MineInvestFinishItem;
import com.prinerel.view.XListView;

import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** The my-account tab's totals and my investments with their date filter and details. */
@RunWith(RobolectricTestRunner.class)
public class MyInvestmentTest extends AppTest {

	@Test
	public void theAccountTabTotalsTheBalanceAndTheHoldings() {
		Store.User user = account("13800003001", "pw123456");
		user.balance = 3000;
		BalancePayTest.buy(user, "102", 1000);
		// The "typefragment" extra set to 3 opens MainActivity on the account tab.
		Activity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("typefragment", 3)).setup().get();
		// The total view is checked for null first, because the tab's layout may not exist yet
		// when polling starts.
		waitFor(() -> main.findViewById(R.id.tvallmoney) != null && "3000.00".equals(text(main, R.id.tvallmoney)));
		main.findViewById(R.id.inlistinvest).performClick();
		started(main, MineInvestActivity.class);
	}

	@Test
	public void myInvestmentsListTheHoldingsFilteredByTheDateBoughtAndOpenTheirDetails() {
		Store.User user = account("13800003002", "pw123456");
		user.balance = 5000;
		JsonObject recent = BalancePayTest.buy(user, "102", 1000);
		// Backdating this holding's buydate by two months puts it outside the time filter used
		// below.
		BalancePayTest.buy(user, "103", 2000).addProperty("buydate", LocalDate.now().minusMonths(2).toString());

		Activity mine = Robolectric.buildActivity(MineInvestActivity.class).setup().get();
		// Before filtering, the all tab's label counts both holdings.
		waitFor(() -> text(mine, R.id.rb0).equals("全部（2）"));
		mine.findViewById(R.id.intyper).findViewById(R.id.rltime).performClick();
		Dialog times = ShadowDialog.getLatestDialog();
		((ListView) times.findViewById(R.id.lv)).performItemClick(null, 1, 0);
		waitFor(() -> text(mine, R.id.rb0).equals("全部（1）"));
		assertEquals("1000.00", money(mine, R.id.indsbj));

		// The detail screen loads the holding named by the "id" extra, taken from the JSON that
		// buy returned.
		Intent open = new Intent().putExtra("id", recent.get("id").getAsString());
		Activity detail = Robolectric.buildActivity(MineInvestDetailActivity.class, open).setup().get();
		waitFor(() -> text(detail, R.id.tvname).length() > 0);
		assertEquals("稳盈90天", text(detail, R.id.tvname));
		assertEquals("持有中", text(detail, R.id.tvzt));
	}

	@Test
	public void theFinishedTabListsOnlyTheHoldingsBoughtFromThePickedStart() {
		Store.User user = account("13800003003", "pw123456");
		user.balance = 5000;
		// Both holdings are marked finished, and the second is bought two months back, so the
		// finished tab starts with two rows.
		BalancePayTest.buy(user, "102", 1000).addProperty("state", "finished");
		JsonObject old = BalancePayTest.buy(user, "103", 2000);
		old.addProperty("state", "finished");
		old.addProperty("buydate", LocalDate.now().minusMonths(2).toString());

		Activity mine = Robolectric.buildActivity(MineInvestActivity.class).setup().get();
		mine.findViewById(R.id.tvfinish).performClick();
		XListView list = (XListView) mine.findViewById(R.id.xlv);
		waitFor(() -> rowCount(list) == 2);
		mine.findViewById(R.id.intyper).findViewById(R.id.rltime).performClick();
		DatePickerDialog start = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The start date is set one month back, which falls between the two purchase dates. The
		// month is reduced by one because DatePickerDialog counts months from zero.
		LocalDate from = LocalDate.now().minusMonths(1);
		start.updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
		start.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles so the date choice is applied before the refresh is triggered.
		shadowOf(Looper.getMainLooper()).idle();

		// Pulled down past the header: the list refreshes.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
		// Moving 500 pixels down from the press point pulls the list well past its header, and the
		// release below starts a refresh.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 500, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 500, 0));
		// The refresh starts on release, so the flag is already set before the reply arrives.
		assertTrue(list.isRefreshing());
		waitFor(() -> !list.isRefreshing());
		assertEquals(1, rowCount(list));
		// Only the holding bought after the start date remains. The row keeps its principal as the
		// raw "1000".
		assertEquals("1000", ((MineInvestFinishItem) wrappedRows(list).getItem(0)).getPrincipal());
	}
}
