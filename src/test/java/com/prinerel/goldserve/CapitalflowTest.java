/*
 * Checks the fund-flow screen of CapitalflowActivity against six movements the test makes through
 * direct service calls. It pages through the list five rows at a time until the footer says there
 * is no more. Picking a time range restarts from a full first page, and picking a type keeps only
 * the withdrawals. Rows are read through the adapter that wraps the list's header and footer.
 */
package com.prinerel.goldserve;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import backend.Store;

import com.prinerel.view.XListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 4: the fund flow lists the money moved, a page at a time, and by time range and type. */
@RunWith(RobolectricTestRunner.class)
public class CapitalflowTest extends MoneyScreens {

	/**
	 * Renders the given row from the wrapped adapter and reads its trading-type text, so row
	 * numbers count the list's header.
	 */
	private static String remark(ListView list, int row) {
		return text(wrappedRows(list).getView(row, null, list), R.id.tv_flow_tradingtype);
	}

	@Test
	public void theMovementsShowByPageAndByType() throws Exception {
		Store.User u = user("13900000401", 1000);
		bind("BindBankCard", u, ICBC);
		String bankid = u.cards.get(0).get("bankid").getAsString();
		JSONObject move = new JSONObject().put("mobile", u.mobile).put("Num", "10");
		// Each of the two rounds adds a withdrawal of 20 and two moves of 10 each, which is six
		// movements in all.
		for (int i = 0; i < 2; i++) {
			call("WithDraw", new JSONObject().put("mobile", u.mobile).put("bankid", bankid).put("amount", "20"));
			call("ZrOperation", move);
			call("ZcOperation", move);
		}
		logIn(u);
		CapitalflowActivity flow = Robolectric.buildActivity(CapitalflowActivity.class).setup().get();
		ListView list = (ListView) flow.findViewById(R.id.capitalflowlv);
		// Five rows on the first page, so a page holds five movements.
		waitFor(() -> wrappedRows(list).getCount() == 5);
		assertEquals("牛宝宝转出", remark(list, 0));

		footer(list).performClick(); // 查看更多
		// The second page brings only the sixth movement, and the footer still offers more until a
		// page comes back empty.
		waitFor(() -> wrappedRows(list).getCount() == 6 && !((XListView) list).isLoadingMore());
		assertEquals(XListView.HINT_LOAD_MORE, ((XListView) list).getFooterHint().toString());
		footer(list).performClick(); // the last page is empty
		waitFor(() -> !((XListView) list).isLoadingMore());
		assertEquals(XListView.HINT_NO_MORE, ((XListView) list).getFooterHint().toString());

		flow.findViewById(R.id.flow_trade_time).performClick();
		tapRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv), 1); // 7天: a full first page anew
		waitFor(() -> wrappedRows(list).getCount() == 5);
		assertEquals(XListView.HINT_LOAD_MORE, ((XListView) list).getFooterHint().toString());

		flow.findViewById(R.id.flow_trade_type).performClick();
		tapRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv), 1); // 提现
		// Two rows, one for each WithDraw call made in the loop.
		waitFor(() -> wrappedRows(list).getCount() == 2);
		assertEquals("提现至尾号7890（手续费2元）", remark(list, 1));
	}
}
