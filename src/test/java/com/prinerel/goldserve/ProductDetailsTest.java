/*
 * Walks from the home and invest tabs of MainActivity to product screens and checks their numbers
 * against server.store. Screens are built directly from the intents that a tap starts, and every
 * read that depends on a backend reply happens inside waitFor. Tests that change the shared seed
 * or product data undo the change in a finally block. The home tab is also re-created as after a
 * rotation and after a killed process, with the cached start data cleared to stand for the latter.
 */
package com.prinerel.goldserve;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prinerel.AppTest;
import com.prinerel.mgr.MyApplication;

import backend.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The home and invest tabs lead to a product; its details; the newcomer product's pre-check. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsTest extends AppTest {

	@Test
	public void theHomeTabListsTheRecommendedProductsAndOpensTheirDetails() {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The list is looked up inside the lambda because the tab's views may not exist until its
		// data arrives.
		waitFor(() -> {
			ListView list = (ListView) main.findViewById(R.id.list_speciality);
			return list != null && list.getAdapter() != null && list.getAdapter().getCount() >= 3;
		});
		ListView list = (ListView) main.findViewById(R.id.list_speciality);
		// The row at position 2 opens the product with FinancialId 102.
		list.performItemClick(null, 2, 0);
		Intent next = started(main, InvestDetailsActivity.class);
		assertEquals("102", next.getStringExtra("FinancialId"));

		Activity details = Robolectric.buildActivity(InvestDetailsActivity.class, next).setup().get();
		TextView left = (TextView) details.findViewById(R.id.new_syje);
		waitFor(() -> left.getText().length() > 0);
		// The store's second product is the one the details screen shows, so its surplus amount is
		// the expected text.
		JsonObject product = server.store.products().get(1);
		assertEquals(String.valueOf(product.get("SurplusAmount").getAsLong()), left.getText().toString());
		assertEquals("1000元起投", ((EditText) details.findViewById(R.id.invest_details_editText)).getHint().toString());
		((EditText) details.findViewById(R.id.invest_details_editText)).setText("1000");
		// Worked case: 1000 × 6.50% × 90 / 365 ≈ 16.027, shown with the third decimal dropped.
		assertEquals("16.02", text(details, R.id.ivest_details_earnings)); // 6.50% for 90 days
	}

	@Test
	public void theHomeTabComesBackAfterARotationAndAfterTheProcessWasKilled() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		BooleanSupplier listed = () -> {
			ListView list = (ListView) main.get().findViewById(R.id.list_speciality);
			return list != null && list.getAdapter() != null && list.getAdapter().getCount() >= 3;
		};
		// The home tab with recommended products must come back after both kinds of re-creation.
		recreateAsARotationAndAKilledProcess(main, listed);

		// With no recommended product the tab shows the newcomer page, which is re-created the same way.
		List<JsonObject> recommended = new ArrayList<JsonObject>();
		for (JsonObject product : server.store.products()) {
			// Every recommended product is unmarked and remembered, so the finally block can mark
			// them again.
			if ("1".equals(product.get("isRecomond").getAsString())) {
				product.addProperty("isRecomond", "0");
				recommended.add(product);
			}
		}
		try {
			// The cached start data is cleared so the new MainActivity loads again and finds no
			// recommended product.
			MyApplication.getInstance().setAppStart(null);
			ActivityController<MainActivity> newcomer = Robolectric.buildActivity(MainActivity.class).setup();
			BooleanSupplier banners = () -> newcomer.get().findViewById(R.id.green_hands_title) != null
					&& ((ViewGroup) newcomer.get().findViewById(R.id.viewPager)).getChildCount() > 0;
			recreateAsARotationAndAKilledProcess(newcomer, banners);
		} finally {
			for (JsonObject product : recommended) {
				product.addProperty("isRecomond", "1");
			}
		}
	}

	/** Waits for the tab, then re-creates the screen twice and waits for it again each time. */
	private static void recreateAsARotationAndAKilledProcess(ActivityController<MainActivity> main, BooleanSupplier shown) {
		waitFor(shown);
		main.recreate(); // a rotation: the loaded start data is still cached
		waitFor(shown);
		MyApplication.getInstance().setAppStart(null); // a killed process has lost it
		main.recreate();
		waitFor(shown);
	}

	@Test
	public void aBannerOfTheHomeTabOpensItsZone() {
		JsonObject banner = new JsonObject();
		// Every other banner field is present but empty, so only the title, isInside and parameter
		// decide what the banner does.
		for (String key : new String[] {"ImgUrl", "ImgHref", "IsNew", "aType", "iosType"}) {
			banner.addProperty(key, "");
		}
		banner.addProperty("Title", "理财专区");
		banner.addProperty("isInside", "1");
		banner.addProperty("parameter", "7");
		// The banner is added to the shared seed and removed in finally, so other tests see the
		// seed unchanged.
		server.store.seed.getAsJsonArray("banners").add(banner);
		try {
			Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			waitFor(() -> main.findViewById(R.id.viewPager) != null
					&& ((ViewGroup) main.findViewById(R.id.viewPager)).getChildCount() > 0);
			ViewGroup pages = (ViewGroup) main.findViewById(R.id.viewPager);
			Intent opened = null;
			// Each page's image is clicked until one starts a screen, since other banners come
			// before the added one.
			for (int i = 0; i < pages.getChildCount() && opened == null; i++) {
				pages.getChildAt(i).findViewById(R.id.image).performClick();
				opened = shadowOf(main).getNextStartedActivity();
			}
			// An inside banner with parameter 7 opens the financing zone.
			assertEquals(InvestLCActivity.class.getName(), opened.getComponent().getClassName());
		} finally {
			server.store.seed.getAsJsonArray("banners").remove(banner);
		}
	}

	@Test
	public void theInvestTabCountsTheZonesAndOpensTheNewcomerProduct() {
		// typefragment 1 makes MainActivity open on the invest tab.
		Activity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("typefragment", 1)).setup().get();
		waitFor(() -> main.findViewById(R.id.lc_te) != null && ((TextView) main.findViewById(R.id.lc_te)).getText().length() > 0);
		// The zone counts come from the seeded products: 6 in financing and 2 in transfer.
		assertEquals("6", ((TextView) main.findViewById(R.id.lc_te)).getText().toString());
		assertEquals("2", ((TextView) main.findViewById(R.id.zr_te)).getText().toString());
		main.findViewById(R.id.frag_xszx_ll).performClick();
		Intent next = started(main, NewInvestDetailsActivity.class);
		// The newcomer entry opens the product with FinancialId 100.
		assertEquals("100", next.getStringExtra("FinancialId"));
	}

	@Test
	public void theNewcomerProductGoesOnToCheckoutOnlyForAFirstInvestment() {
		// A verified user with a card and no holdings goes on to checkout for 100 of the newcomer
		// product.
		Activity buy = buyNewcomer(verifiedWithACard("13800002001"));
		Intent checkout = started(buy, PurchaseDetailsActivity.class);
		assertEquals("100", checkout.getStringExtra("buyshare"));
		assertEquals("新手体验标", checkout.getStringExtra("title"));

		Store.User investor = verifiedWithACard("13800002002");
		JsonObject holding = new JsonObject();
		holding.addProperty("id", "X1");
		holding.addProperty("state", "running");
		holding.addProperty("duetime", "2999-01-01");
		// A running holding counts as an earlier investment.
		investor.holdings.add(holding);
		// Toasts are cleared so the wait below sees only the newcomer check's answer.
		ShadowToast.reset();
		buyNewcomer(investor);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("新手标仅限首次投资", ShadowToast.getTextOfLatestToast());
	}
}
