/*
 * Tests AllMessageActivity's message lists on Robolectric. The open helper builds the screen,
 * stores its list in a field and waits for rows. The row and loadMore helpers then read rows past
 * the header and click the "load more" footer. One test opens an unread message, checks through
 * InfoOps that it was marked read and finds it on the read tab. The other pages through one type
 * until it runs out, then switches type from the popup and checks that the new type starts from
 * its first page.
 */
package com.prinerel.goldserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.PopupWindow;

import com.prinerel.AppTest;
import com.prinerel.model.MsgItemData;

import backend.InfoOps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Messages: AllMessageActivity's unread and read lists by type and page, and the read marks. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends AppTest {

	/**
	 * Set by each call to open, and read by row and loadMore. It always refers to the most
	 * recently opened screen's list.
	 */
	private ListView list;

	private AllMessageActivity open() {
		AllMessageActivity a = Robolectric.buildActivity(AllMessageActivity.class).setup().get();
		list = (ListView) a.findViewById(R.id.list_message);
		// Waits until the first page has arrived, so callers can count rows at once.
		waitFor(() -> rowCount(list) > 0);
		return a;
	}

	private MsgItemData row(int i) {
		// Adapter position 0 is the list's header, so data row i sits at position i + 1.
		return (MsgItemData) list.getAdapter().getItem(i + 1);
	}

	/** Clicks the list's "load more" footer and waits for the reply. */
	private void loadMore() {
		int before = rowCount(list);
		footer(list).performClick();
		// Waits 300 ms so the footer's request can start before the count is polled.
		settle(300);
		// Accepts an equal count, because the last page adds nothing and a strict increase would
		// never be met.
		waitFor(() -> rowCount(list) >= before);
	}

	@Test
	public void openedMessageIsMarkedReadAndMovesToTheReadList() {
		account("13911000001", "pw1234");
		logInThroughScreen("13911000001", "pw1234");
		AllMessageActivity a = open();
		assertEquals(10, rowCount(list));
		String sysid = row(2).getSysid();
		// List position 3 is row(2), because of the header.
		list.performItemClick(null, 3, 3);
		a.findViewById(R.id.llback).performClick();
		waitFor(a::isFinishing);
		assertTrue(InfoOps.readMessage("13911000001", sysid));

		a = open();
		// After reopening, the unread list no longer has the opened message at that position.
		assertFalse(sysid.equals(row(2).getSysid()));
		a.findViewById(R.id.invest_details_radiobtn2).performClick();
		// The second radio button switches to the read list, whose single row is the opened
		// message.
		waitFor(() -> rowCount(list) == 1);
		assertEquals(sysid, row(0).getSysid());
	}

	@Test
	public void pagesRunOutAndAnotherTypeStartsAtItsFirstPage() {
		account("13911000002", "pw1234");
		logInThroughScreen("13911000002", "pw1234");
		AllMessageActivity a = open();
		loadMore();
		assertEquals(16, rowCount(list));
		loadMore();
		// A second load leaves the count at 16: the first page of 10 plus one more page of 6, and
		// nothing further.
		assertEquals(16, rowCount(list));

		a.findViewById(R.id.title_xl).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView types = (ListView) popup.getContentView().findViewById(R.id.grop_list);
		// Picks the second entry of the type popup. The list reloads from that type's first page
		// of 10.
		types.performItemClick(null, 1, 1);
		waitFor(() -> rowCount(list) == 10);
		loadMore();
		// One more page brings this type to 12 rows. The loop checks that every row carries the
		// system-message title prefix.
		assertEquals(12, rowCount(list));
		for (int i = 0; i < rowCount(list); i++) {
			assertTrue(row(i).getTitle().startsWith("系统消息"));
		}
	}
}
