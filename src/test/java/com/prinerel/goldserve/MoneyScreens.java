package com.prinerel.goldserve;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.prinerel.AppTest;
import com.prinerel.net.SoapClient;

import backend.Store;

import org.json.JSONObject;

/** What the Money group's screen tests share: a verified user with a balance, cards bound on the stand-in, the pay page's tabs. */
abstract class MoneyScreens extends AppTest {

	static final String ICBC = "6222021234567890";
	static final String CCB = "6217001234567890";

	/** A verified account with a balance, on the stand-in. */
	protected Store.User user(String mobile, double balance) {
		Store.User u = account(mobile, "pw123456");
		u.realName = "张三";
		u.identityNo = "110101199003071234";
		u.balance = balance;
		return u;
	}

	/** Binds a card through the stand-in's operation (BandBankCardFY or BindBankCard), as the bind screens do. */
	protected void bind(String op, Store.User u, String cardno) throws Exception {
		call(op, new JSONObject().put("mobile", u.mobile).put("cardno", cardno)
				.put("name", u.realName).put("idcardno", u.identityNo));
	}

	/** Sends one operation to the stand-in as the app does, and checks it succeeds. */
	protected static void call(String op, JSONObject request) throws Exception {
		String reply = SoapClient.execute2(op, request.toString());
		assertTrue(reply, reply.contains("\"state\":\"1\""));
	}

	/** The view of the pay page's tab of the fragment's class. */
	protected static View tab(BindCardActivity page, Class<? extends Fragment> cls) {
		FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) page.findViewById(R.id.view_pager)).getAdapter();
		for (int i = 0; i < tabs.getCount(); i++) {
			if (cls.isInstance(tabs.getItem(i))) {
				return tabs.getItem(i).getView();
			}
		}
		throw new AssertionError("no tab " + cls.getSimpleName());
	}

	/** Picks the tab's first card and pays. */
	protected static void payWithFirstCard(View tab) {
		tapRow((ListView) tab.findViewById(R.id.lv), 0);
		tab.findViewById(R.id.llnext).performClick();
	}

	/** Taps a row of a list. */
	protected static void tapRow(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}
}
