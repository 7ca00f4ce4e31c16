/*
 * Checks the help centre with Robolectric. NewHelpActivity loads a topic's article into its
 * WebView, and the account topic instead lists questions that open AccountDetailsActivity with an
 * article id. The Product, Security and Financial detail screens are built directly from an id
 * extra and show that article's title and body. An unknown id produces a toast and leaves the
 * title empty. Both helpers read results through Robolectric shadows and poll with waitFor because
 * content arrives asynchronously.
 */
package com.prinerel.goldserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinerel.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Help centre: NewHelpActivity's four topics and the article screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class HelpCentreTest extends AppTest {

	/**
	 * Reads the last URL the WebView was asked to load through its Robolectric shadow. The result
	 * is null until the first load.
	 */
	private static String loaded(Activity a, int webView) {
		return shadowOf((WebView) a.findViewById(webView)).getLastLoadedUrl();
	}

	/**
	 * Polls until the WebView has loaded something, then returns that URL. Callers can therefore
	 * compare it without a null check.
	 */
	private static String shownOnce(Activity a, int webView) {
		waitFor(() -> loaded(a, webView) != null);
		return loaded(a, webView);
	}

	@Test
	public void topicsShowTheirArticlesAndAnAccountQuestionOpensItsOwn() {
		NewHelpActivity help = Robolectric.buildActivity(NewHelpActivity.class).setup().get();
		// Right after setup the default topic's article is already requested. Shown articles are
		// identified by their numbered page.
		assertEquals("https://help.example/article/21.html", shownOnce(help, R.id.wb_product_content));
		help.findViewById(R.id.help_safety_problem).performClick();
		// Clicking a topic changes the loaded page asynchronously, so the test waits for the new
		// page number rather than asserting.
		waitFor(() -> loaded(help, R.id.wb_product_content).endsWith("/41.html"));
		help.findViewById(R.id.help_financial_class).performClick();
		waitFor(() -> loaded(help, R.id.wb_product_content).endsWith("/11.html"));

		help.findViewById(R.id.help_account_problem).performClick();
		ListView questions = (ListView) help.findViewById(R.id.newhelptlv);
		// The account topic fills the question list instead of loading a page. Three questions are
		// expected.
		waitFor(() -> questions.getAdapter().getCount() == 3);
		// Position 1 is the second question. Its click starts AccountDetailsActivity with the
		// idAccount extra "32".
		questions.performItemClick(null, 1, 1);
		Intent next = started(help, AccountDetailsActivity.class);
		assertEquals("32", next.getStringExtra("idAccount"));

		// The detail screen is built from the captured intent, so it receives the same idAccount
		// extra the list passed on.
		Activity article = Robolectric.buildActivity(AccountDetailsActivity.class, next).setup().get();
		assertEquals("https://help.example/article/32.html", shownOnce(article, R.id.wb_account_details));
		assertEquals("忘记登录密码怎么办", ((TextView) article.findViewById(R.id.tv_account_title)).getText().toString());
	}

	/**
	 * Builds the screen with a single id extra and waits for the title to fill in. It then checks
	 * that the title equals the expected text and that the content view starts with that same
	 * text.
	 */
	private static void showsArticle(Class<? extends Activity> screen, String extra, String id, int title,
			int content, String expected) {
		Activity a = Robolectric.buildActivity(screen, new Intent().putExtra(extra, id)).setup().get();
		TextView t = (TextView) a.findViewById(title);
		waitFor(() -> t.getText().length() > 0);
		assertEquals(expected, t.getText().toString());
		assertTrue(((TextView) a.findViewById(content)).getText().toString().startsWith(expected));
	}

	@Test
	public void productSecurityAndFinancialScreensShowTheArticleTheyAreOpenedFor() {
		showsArticle(ProductDetailsActivity.class, "idProduct", "22", R.id.tv_product_title,
				R.id.tv_product_content, "产品问题：起投金额与期限");
		showsArticle(SecurityDetailsActivity.class, "idSecurity", "42", R.id.tv_security_title,
				R.id.tv_security_content, "安全保障：账户安全设置");
		showsArticle(FinancialDetailsActivity.class, "idFinancial", "12", R.id.tv_financial_title,
				R.id.tv_financial_content, "理财课堂：如何分散投资风险");
	}

	@Test
	public void unknownArticleIsRefused() {
		Activity a = Robolectric.buildActivity(ProductDetailsActivity.class, new Intent().putExtra("idProduct", "99"))
				.setup().get();
		// Id "99" has no article: the screen shows a toast and never fills in its title.
		waitFor(() -> "文章不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", ((TextView) a.findViewById(R.id.tv_product_title)).getText().toString());
	}
}
