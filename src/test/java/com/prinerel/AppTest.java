package com.prinerel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import backend.AccountOps;
import backend.PlatformServer;
import backend.Store;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prinerel.goldserve.LoginActivity;
import com.prinerel.goldserve.NewInvestActivity;
import com.prinerel.goldserve.R;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.LoginModel;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the backend stand-in runs, and the main looper can be run until a result shows.
 * It holds what the tests share: logging in, the screen a screen started, and reading lists and texts.
 */
public abstract class AppTest {

	protected PlatformServer server;

	@Before
	public void startBackend() throws Exception {
		server = PlatformServer.start();
	}

	/** An account on the stand-in, as a registration leaves it. */
	protected Store.User account(String mobile, String password) {
		Store.User user = new Store.User(mobile, password);
		server.store.users.put(mobile, user);
		return user;
	}

	/** A verified account with a bank card (the card's number only) on the stand-in, as the buying screens want it. */
	protected Store.User verifiedWithACard(String mobile) {
		Store.User user = account(mobile, "pw123456");
		user.realName = "张三";
		JsonObject card = new JsonObject();
		card.addProperty("bankno", "6222000011112222");
		user.cards.add(card);
		return user;
	}

	/**
	 * Logs the app in as a log-in leaves it: the app's session is the login model that the stand-in sends for
	 * the user (verified when the user has a real name, with a card when user.cards has one, kyye the balance).
	 */
	protected static void logIn(Store.User user) {
		MyApplication.getInstance().setLoginInfo(new Gson().fromJson(AccountOps.loginModel(user), LoginModel.class));
	}

	/** Logs in through the app's log-in screen: types the phone and the password, taps log-in and waits for the login. */
	protected static void logInThroughScreen(String mobile, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_phone)).setText(mobile);
		((EditText) login.findViewById(R.id.login_pass)).setText(password);
		login.findViewById(R.id.login).performClick();
		waitFor(() -> MyApplication.getInstance().getLoginInfo() != null);
	}

	/**
	 * Logs the user in and asks to buy 100 yuan of the newcomer product on its screen (NewInvestActivity, as the
	 * home tab's buy button starts it); returns the screen.
	 */
	protected static Activity buyNewcomer(Store.User user) {
		logIn(user);
		Intent start = new Intent().putExtra("id", "100").putExtra("title", "新手体验标");
		Activity buy = Robolectric.buildActivity(NewInvestActivity.class, start).setup().get();
		waitFor(() -> text(buy, R.id.new_syje).length() > 0);
		((EditText) buy.findViewById(R.id.money_new_invest)).setText("100");
		buy.findViewById(R.id.now_Buy).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return buy;
	}

	/**
	 * The screen that from started next, which must be of the type, opened with the intent it was started with;
	 * waits for it to be started (it may start once a reply of the network came in).
	 */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		return Robolectric.buildActivity(type, started(from, type)).setup().get();
	}

	/** The intent of the screen that from started next, which must be of the type; waits for it to be started. */
	protected static Intent started(Activity from, Class<? extends Activity> type) {
		waitFor("no screen started from " + from.getClass().getSimpleName(),
				() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The class of the screen that the intent starts. */
	protected static Class<? extends Activity> classOf(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The text of the screen's text view. */
	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The text of the text view inside the view. */
	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The amount that a figure box of the screen (an included layout with its tvmoney) shows. */
	protected static String money(Activity activity, int box) {
		return text(activity.findViewById(box), R.id.tvmoney);
	}

	/** The rows the list shows between its one header and its one footer; 0 while it has no adapter. */
	protected static int rowCount(ListView list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 2;
	}

	/** The list's own rows: the adapter that the list wraps with its header and footer. */
	protected static ListAdapter wrappedRows(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** The clickable row of the list's footer (查看更多: it loads the next page). */
	protected static View footer(ListView list) {
		ListAdapter adapter = list.getAdapter();
		return ((ViewGroup) adapter.getView(adapter.getCount() - 1, null, list)).getChildAt(0);
	}

	/** Runs the main looper for a while, so that replies of the network come in. */
	protected static void settle(long millis) {
		long end = System.currentTimeMillis() + millis;
		waitFor(() -> System.currentTimeMillis() > end);
	}

	/** Runs the main looper until the condition holds (the network runs on background threads). */
	protected static void waitFor(BooleanSupplier condition) {
		waitFor("timed out", condition);
	}

	/** Runs the main looper until the condition holds; fails with the message when it does not within 15 s. */
	protected static void waitFor(String message, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError(message);
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
