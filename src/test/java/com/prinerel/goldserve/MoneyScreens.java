package com.prinerel.goldserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.prinerel.AppTest;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.LoginModel;
import com.prinerel.net.SoapClient;

import backend.Store;

import org.json.JSONObject;
import org.robolectric.Robolectric;

/** What the Money group's screen tests share: a verified, logged-in user with cards, and the next screen. */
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

	/** The app's session for the user, as a log-in leaves it. */
	protected void login(Store.User u) {
		LoginModel m = new LoginModel();
		m.setMobile(u.mobile);
		m.setRealName(u.realName);
		m.setIdentityNo(u.identityNo);
		m.setIsauthentication(u.realName.isEmpty() ? "0" : "1");
		m.setIsbk(u.cards.isEmpty() ? "0" : "1");
		m.setKyye(String.format(java.util.Locale.US, "%.2f", u.balance));
		MyApplication.getInstance().setLoginInfo(m);
	}

	/** Waits for the screen to start another, checks which, and starts it with the intent it was given. */
	protected static <T extends Activity> T next(Activity from, Class<T> cls) {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Taps a row of a list. */
	protected static void tapRow(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}
}
