/*
 * Browses InvestLCActivity and InvestZRActivity through their lists. The rows helper collects the
 * ReProduct items that a list's adapter holds, so each check can wait for an exact count as pages
 * arrive. The financing zone pages by five, loads more from its footer until a toast reports the
 * end, and sorts by term; the transfer zone must hold only products of type "2".
 */
package com.prinerel.goldserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.prinerel.AppTest;
import com.prinerel.model.ReProductList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Browsing products: the zones of the invest tab, their pages and their filter by series. */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest extends AppTest {

	/**
	 * Returns an empty list until the adapter exists, and skips adapter items that are not
	 * products.
	 */
	private static List<ReProductList.ReProduct> rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		List<ReProductList.ReProduct> rows = new ArrayList<ReProductList.ReProduct>();
		// The list gets its adapter when the first reply arrives.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof ReProductList.ReProduct) {
				rows.add((ReProductList.ReProduct) adapter.getItem(i));
			}
		}
		return rows;
	}

	@Test
	public void theFinancingZoneShowsFivePerPageAndLoadsTheRestUntilTheLastPage() {
		Activity lc = Robolectric.buildActivity(InvestLCActivity.class).setup().get();
		ListView list = (ListView) lc.findViewById(R.id.list);
		// The first page holds exactly five products.
		waitFor(() -> rows(list).size() == 5);
		// Sorted by term, longest first.
		assertEquals("安享一年", rows(list).get(0).getTitle());

		// The footer loads the next page; only one more product exists, which makes six.
		footer(list).performClick();
		waitFor(() -> rows(list).size() == 6);
		assertEquals("安享30天", rows(list).get(5).getTitle());

		// Toasts are cleared so the wait below sees only the answer to this footer click.
		ShadowToast.reset();
		footer(list).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("没有更多的数据了", ShadowToast.getTextOfLatestToast());
		// At the last page, the footer adds no rows.
		assertEquals(6, rows(list).size());

		// A row on sale opens its details.
		list.performItemClick(null, 1, 0);
		Intent next = started(lc, InvestDetailsActivity.class);
		// The tapped row at position 1 is a product on sale, and its details open with FinancialId
		// 107.
		assertEquals("107", next.getStringExtra("FinancialId"));
	}

	@Test
	public void theTransferZoneShowsOnlyTransferProducts() {
		Activity zr = Robolectric.buildActivity(InvestZRActivity.class).setup().get();
		ListView list = (ListView) zr.findViewById(R.id.list);
		waitFor(() -> !rows(list).isEmpty());
		// Idling after the first rows lets any remaining replies land before the ids are counted.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> ids = new ArrayList<String>();
		for (ReProductList.ReProduct p : rows(list)) {
			ids.add(p.getFinancialId());
			assertEquals("2", p.getProType());
		}
		// The ids are the failure message, so a failing run shows what the zone listed.
		assertTrue(ids.toString(), ids.contains("102") && ids.contains("103") && ids.contains("108"));
		// There are exactly three products, so nothing other than the expected three slips in.
		assertEquals(3, ids.size());
	}
}
