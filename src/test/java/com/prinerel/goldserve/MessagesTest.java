package com.prinerel.goldserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.view.ViewGroup;

import com.prinerel.AppTest;
import com.prinerel.mgr.MyApplication;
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

	private ListView list;

	private AllMessageActivity open() {
		AllMessageActivity a = Robolectric.buildActivity(AllMessageActivity.class).setup().get();
		list = (ListView) a.findViewById(R.id.list_message);
		waitFor(() -> rows() > 0);
		return a;
	}

	/** The messages listed (the header and footer left out). */
	private int rows() {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 2;
	}

	private MsgItemData row(int i) {
		return (MsgItemData) list.getAdapter().getItem(i + 1);
	}

	/** Clicks the list's "load more" footer and waits for the reply. */
	private void loadMore() {
		int before = rows();
		ListAdapter adapter = list.getAdapter();
		((ViewGroup) adapter.getView(adapter.getCount() - 1, null, list)).getChildAt(0).performClick();
		settle(300);
		waitFor(() -> rows() >= before);
	}

	@Test
	public void openedMessageIsMarkedReadAndMovesToTheReadList() {
		account("13911000001", "pw1234");
		login("13911000001");
		AllMessageActivity a = open();
		assertEquals(10, rows());
		String sysid = row(2).getSysid();
		list.performItemClick(null, 3, 3);
		a.findViewById(R.id.llback).performClick();
		waitFor(a::isFinishing);
		assertTrue(InfoOps.readMessage("13911000001", sysid));

		a = open();
		assertFalse(sysid.equals(row(2).getSysid()));
		a.findViewById(R.id.invest_details_radiobtn2).performClick();
		waitFor(() -> rows() == 1);
		assertEquals(sysid, row(0).getSysid());
	}

	@Test
	public void pagesRunOutAndAnotherTypeStartsAtItsFirstPage() {
		account("13911000002", "pw1234");
		login("13911000002");
		AllMessageActivity a = open();
		loadMore();
		assertEquals(16, rows());
		loadMore();
		assertEquals(16, rows());

		a.findViewById(R.id.title_xl).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView types = (ListView) popup.getContentView().findViewById(R.id.grop_list);
		types.performItemClick(null, 1, 1);
		waitFor(() -> rows() == 10);
		loadMore();
		assertEquals(12, rows());
		for (int i = 0; i < rows(); i++) {
			assertTrue(row(i).getTitle().startsWith("系统消息"));
		}
	}

	/** Logs in through the app's log-in screen (the account made with password pw1234). */
	static void login(String mobile) {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) a.findViewById(R.id.login_phone)).setText(mobile);
		((EditText) a.findViewById(R.id.login_pass)).setText("pw1234");
		a.findViewById(R.id.login).performClick();
		waitFor(() -> MyApplication.getInstance().getLoginInfo() != null);
	}
}
