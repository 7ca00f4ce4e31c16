/*
 * Checks notices as a logged-in user and as a visitor. The open helper builds a notice screen with
 * the title extra that the home ticker passes and waits for the list; the notice helper reads the
 * model item at a position. Read marks are kept per user by InfoOps, so opening
 * AnnouncementDetailsActivity changes what a later list shows. The push list and its hint view
 * depend on whether a user is logged in and on whether the screen was opened with a title.
 */
package com.prinerel.goldserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prinerel.AppTest;
import com.prinerel.model.Announcement;

import backend.InfoOps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Notices: AnnouncementActivity's notices and pushes, AnnouncementDetailsActivity and the read marks. */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest extends AppTest {

	/** Opens the notices as the home page's ticker does, with the tapped title. */
	private Activity open(Class<? extends Activity> screen, String title) {
		// The tapped ticker title travels in the "str" extra; an empty one stands for opening the
		// screen without the ticker.
		Activity a = Robolectric.buildActivity(screen, new Intent().putExtra("str", title)).setup().get();
		ListView list = (ListView) a.findViewById(R.id.announcement_list);
		waitFor(() -> list.getAdapter().getCount() > 0);
		return a;
	}

	private static Announcement.AnnList notice(Activity a, int i) {
		// The item comes from the adapter the list reports, so position 0 is the adapter's first
		// item.
		return (Announcement.AnnList) ((ListView) a.findViewById(R.id.announcement_list)).getAdapter().getItem(i);
	}

	@Test
	public void openingANoticeShowsItAndMarksItRead() {
		account("13922000001", "pw1234");
		logInThroughScreen("13922000001", "pw1234");
		Activity list = open(AnnouncementActivity.class, "节假日充值提现安排");
		ListView notices = (ListView) list.findViewById(R.id.announcement_list);
		assertEquals(View.VISIBLE, notices.getVisibility());
		// Before the visit, the notice at position 1 is unread; its details carry id "2".
		assertEquals("0", notice(list, 1).getIsRead());
		notices.performItemClick(null, 1, 1);
		Intent next = started(list, AnnouncementDetailsActivity.class);
		assertEquals("2", next.getStringExtra("id"));

		Activity details = Robolectric.buildActivity(AnnouncementDetailsActivity.class, next).setup().get();
		TextView title = (TextView) details.findViewById(R.id.ann_title);
		TextView content = (TextView) details.findViewById(R.id.ann_content);
		// The read mark is saved by its own request, so the wait covers both the shown content and
		// the backend mark before the list is opened again.
		waitFor(() -> content.getText().length() > 0 && InfoOps.readNotice("13922000001", "2"));
		assertEquals("节假日充值提现安排", title.getText().toString());
		assertTrue(content.getText().toString().contains("照常进行"));

		// A new list screen loads the marks again: only the visited notice is now read.
		list = open(AnnouncementActivity.class, "");
		assertEquals("1", notice(list, 1).getIsRead());
		assertEquals("0", notice(list, 0).getIsRead());
		ListView pushes = (ListView) list.findViewById(R.id.announcement_tuisong_list);
		waitFor(() -> pushes.getAdapter().getCount() == 2);
		// A logged-in user gets two pushes here, and with pushes present the hint view is gone.
		assertEquals(View.GONE, list.findViewById(R.id.text_list).getVisibility());
	}

	@Test
	public void visitorHasNoPushesAndAnUnknownNoticeIsRefused() {
		Activity list = open(AnnouncementActivity.class, "");
		ListView pushes = (ListView) list.findViewById(R.id.announcement_tuisong_list);
		// A fixed settle is used because the assertion is that no push ever arrives.
		settle(500);
		assertEquals(0, pushes.getAdapter().getCount());
		// For a visitor the push tab's hint is shown, and nothing is marked read.
		assertEquals(View.VISIBLE, list.findViewById(R.id.text_list).getVisibility());
		assertEquals("0", notice(list, 1).getIsRead());

		// From the home ticker the notices tab shows, and the push tab's hint stays hidden.
		Activity ticker = open(AnnouncementActivity.class, "平台系统升级公告");
		settle(500);
		// Opened with a ticker title, the hint stays hidden even with no pushes.
		assertEquals(View.GONE, ticker.findViewById(R.id.text_list).getVisibility());

		// An id the backend does not know ends in a toast, not a details page.
		Robolectric.buildActivity(AnnouncementDetailsActivity.class, new Intent().putExtra("id", "99")).setup();
		waitFor(() -> "公告不存在".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void olderNoticeListOpensTheTappedNotice() {
		// The older list screen, opened with a ticker title, puts that notice first.
		Activity list = open(CopyOfAnnouncementActivity.class, "平台系统升级公告");
		assertEquals("平台系统升级公告", notice(list, 0).getTitle());
		((ListView) list.findViewById(R.id.announcement_list)).performItemClick(null, 1, 1);
		Intent next = started(list, AnnouncementDetailsActivity.class);
		assertEquals("2", next.getStringExtra("id"));
	}
}
