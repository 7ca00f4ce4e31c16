/*
 * Tests the classroom tab and the article lists it leads to. MainActivity opened on tab 2 shows
 * the video rows, and the stock information and trust class screens show paged lists. The tests
 * page each list by tapping its footer or calling onLoadMore, refresh it with a simulated pull,
 * switch tabs, and open rows. Each opened article is checked through one string joining its title,
 * time and the address its WebView last loaded.
 */
package com.prinerel.goldserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prinerel.AppTest;
import com.prinerel.constants.Constant;
import com.prinerel.view.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The classroom tab: its videos, the stock information and the trust class lists (paged, pulled to refresh) and their articles. */
@RunWith(RobolectricTestRunner.class)
public class ClassRoomTest extends AppTest {

	/** Taps row i (the header counted) and opens the screen it starts; returns the started screen. */
	private static Activity open(Activity from, ListView list, int i) {
		// The view argument is null and the id is the position; the position counts the list's
		// header row.
		list.performItemClick(null, i, i);
		Intent next = shadowOf(from).getNextStartedActivity();
		// Builds whichever activity class the row's intent names, so the caller checks which
		// screen it got.
		return Robolectric.buildActivity(classOf(next), next).setup().get();
	}

	/** Waits for the article's title and returns "title|time|address". */
	private static String article(Activity a, int title, int time, int web) {
		TextView t = (TextView) a.findViewById(title);
		// An article's title is filled in only once its data has arrived, and the loaded title
		// contains a full-width colon; reading earlier would get an empty title.
		waitFor(() -> t.getText().toString().contains("："));
		return t.getText() + "|" + ((TextView) a.findViewById(time)).getText() + "|"
				+ shadowOf((WebView) a.findViewById(web)).getLastLoadedUrl();
	}

	/** Pulls the list down past its header and lets go (pull-to-refresh); then waits for the refresh to stop. */
	private static void pullToRefresh(ListView list) {
		XListView x = (XListView) list;
		// The down, move and up events share one x and drag 1000 pixels down in total, which is
		// far enough past the header for letting go to start a refresh.
		x.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
		x.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 1000, 0));
		x.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 1000, 0));
		// Refreshing must be under way right after letting go; otherwise the pull was not far
		// enough or was not taken as a pull.
		assertTrue(x.isRefreshing());
		waitFor("the refresh header never stopped", () -> !x.isRefreshing());
	}

	@Test
	public void videoRowsShowTheirVideosAndARowOpensItsOwnVideo() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra("typefragment", 2)).setup().get();
		ListView videos = (ListView) main.findViewById(R.id.classlv);
		// Two video rows; each row holds two videos.
		waitFor(() -> videos.getAdapter().getCount() == 2);
		View row = videos.getAdapter().getView(1, null, videos);
		assertEquals("股市解读：读懂K线", ((TextView) row.findViewById(R.id.tv01)).getText().toString());
		assertEquals("股市解读：成交量的含义", ((TextView) row.findViewById(R.id.tv02)).getText().toString());
		// The thumbnail is checked through the address the image loader is loading for that view,
		// which only has to start with the expected one.
		assertTrue(ImageLoader.getInstance().getLoadingUriForView((ImageView) row.findViewById(R.id.img02))
				.startsWith("https://video.example/thumb/5.jpg"));

		// Position 1 is the first row after the header; it opens that row's play page.
		Activity play = open(main, videos, 1);
		assertEquals(PlayVideoWebActivity.class, play.getClass());
		assertEquals("https://video.example/play/4.html",
				shadowOf((WebView) play.findViewById(R.id.webView)).getLastLoadedUrl());

		main.findViewById(R.id.relative_class_hot_read).performClick();
		Intent hot = started(main, StockInformationActivity.class);
		// The hot-reading entry opens stock information with the fragment tag 3.
		assertEquals("3", hot.getStringExtra(Constant.FRAGMENTTAG));
		main.findViewById(R.id.txt_free_video).performClick();
		started(main, PlayVideoActivity.class);
	}

	@Test
	public void stockInformationPagesToItsLastPageAndOpensEachKind() {
		StockInformationActivity info = Robolectric.buildActivity(StockInformationActivity.class,
				new Intent().putExtra(Constant.FRAGMENTTAG, "2")).setup().get();
		ListView list = (ListView) info.findViewById(R.id.stockinformationlv);
		// The first page holds ten articles.
		waitFor(() -> rowCount(list) == 10);
		pullToRefresh(list);
		footer(list).performClick(); // 查看更多
		waitFor(() -> rowCount(list) == 12);
		// Loading again after the twelfth article brings nothing, so the count stays 12 once the
		// queued work has settled.
		info.onLoadMore();
		settle(500);
		assertEquals(12, rowCount(list));
		assertEquals("每日晨报：11月28日市场早知道|2026-11-28 08:00|https://news.example/information/501.html",
				article(open(info, list, 1), R.id.tv_daily_title, R.id.tv_daily_time, R.id.wb_daily_content));

		info.findViewById(R.id.tvstock_hot_read).performClick();
		// Switching to the hot-reading tab replaces the rows with its three articles.
		waitFor(() -> rowCount(list) == 3);
		assertEquals("必读热点：新股发行节奏|2026-11-27 08:00|https://news.example/information/514.html",
				article(open(info, list, 2), R.id.tv_hot_title, R.id.tv_hot_time, R.id.wb_hot_content));

		info.findViewById(R.id.tvstock_stock_class).performClick();
		// The three rows alone could still be the previous tab's; waiting for item 1 to carry id
		// 516 makes sure the stock-class rows have arrived.
		waitFor(() -> rowCount(list) == 3 && list.getAdapter().getItem(1) != null
				&& ((com.prinerel.model.StockInfoData) list.getAdapter().getItem(1)).getId().equals("516"));
		assertEquals("股票课堂：止损的纪律|2026-11-26 08:00|https://news.example/information/518.html",
				article(open(info, list, 3), R.id.tv_stock_title, R.id.tv_stock_time, R.id.wb_stock_content));
	}

	@Test
	public void trustClassKeepsItsFirstPageOnRefreshAndOpensGuidesAndNews() {
		TrustClassActivity trust = Robolectric.buildActivity(TrustClassActivity.class,
				new Intent().putExtra(Constant.FRAGMENTTAG, "0")).setup().get();
		ListView list = (ListView) trust.findViewById(R.id.trustlv);
		waitFor(() -> rowCount(list) == 2);
		// The trust list has only one page, so loading more leaves its two rows.
		trust.onLoadMore();
		settle(500);
		assertEquals(2, rowCount(list));
		// A refresh reloads only the first page, so the count is still two.
		pullToRefresh(list);
		assertEquals(2, rowCount(list));
		assertEquals("投资指导：稳健型组合|2026-10-28 08:00|https://news.example/information/519.html",
				article(open(trust, list, 1), R.id.tv_finan_title, R.id.tv_finan_time, R.id.wb_finan_content));

		trust.findViewById(R.id.trust_industry).performClick();
		// Both trust tabs hold two rows, so the wait also checks that item 1 carries id 521, from
		// the industry tab.
		waitFor(() -> rowCount(list) == 2 && ((com.prinerel.model.StockInfoData) list.getAdapter().getItem(1))
				.getId().equals("521"));
		assertEquals("行业要闻：银行存管全面落地|2026-10-27 08:00|https://news.example/information/522.html",
				article(open(trust, list, 2), R.id.tv_industry_title, R.id.tv_industry_time,
						R.id.wb_industry_content));
	}
}
