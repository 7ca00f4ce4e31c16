package com.prinerel.goldserve;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.FrameLayout;

import backend.Store;

import com.prinerel.AppTest;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.LoginModel;
import com.prinerel.utils.Encrypt;
import com.prinerel.utils.PrefUtils;
import com.prinerel.widget.GestureContentView;
import com.prinerel.widget.GestureDrawline;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the account jobs' tests share: screens opened as their starters open them, typing, gestures. */
public abstract class AccountTest extends AppTest {

	/** The key that the app encodes the saved password and gesture with. */
	protected static final String KEY = "123456789";

	protected static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** An account on the stand-in, logged in as a log-in leaves the app: its login model and saved phone and password. */
	protected Store.User loggedIn(String mobile, String password) {
		Store.User user = account(mobile, password);
		logIn(user);
		PrefUtils.setString(app(), "phone", mobile);
		PrefUtils.setString(app(), "pass", new Encrypt(KEY).setEncode(password));
		return user;
	}

	protected static LoginModel login() {
		return MyApplication.getInstance().getLoginInfo();
	}

	protected static <T extends Activity> T open(Class<T> type) {
		return open(type, new Intent(app(), type));
	}

	protected static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Clicks the view and waits until the screen finishes (its reply came in). */
	protected static void clickAndWaitForFinish(Activity activity, int id) {
		click(activity, id);
		waitFor(activity::isFinishing);
	}

	/** Clicks the view and waits for a new toast; returns its text. */
	protected static String clickForToast(Activity activity, int id) {
		int shown = ShadowToast.shownToastCount();
		click(activity, id);
		waitFor(() -> ShadowToast.shownToastCount() > shown);
		return ShadowToast.getTextOfLatestToast();
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Saves a gesture lock as the gesture screens save it. */
	protected static void saveGesture(String mobile, String code) {
		app().getSharedPreferences("gesturecode", Context.MODE_PRIVATE).edit()
				.putString("code", mobile + "," + new Encrypt(KEY).setEncode(code)).commit();
	}

	/** The saved gesture lock: "phone,encoded code", "" when off. */
	protected static String savedGesture() {
		return app().getSharedPreferences("gesturecode", Context.MODE_PRIVATE).getString("code", "");
	}

	/** The saved gesture's code, decoded. */
	protected static String savedGestureCode() {
		return new Encrypt(KEY).setDecode(savedGesture().split(",")[1]);
	}

	/** The saved password, decoded. */
	protected static String savedPassword() {
		return new Encrypt(KEY).setDecode(PrefUtils.getString(app(), "pass", ""));
	}

	/** Draws the code (points 1-9 row by row) with one finger on the screen's gesture grid. */
	protected static void draw(Activity activity, String code) {
		FrameLayout container = (FrameLayout) activity.findViewById(R.id.gesture_container);
		GestureDrawline line = ((GestureContentView) container.getChildAt(0)).getGestureDrawline();
		long down = SystemClock.uptimeMillis();
		for (int i = 0; i < code.length(); i++) {
			float[] p = line.getPointCenter(code.charAt(i) - '1');
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			line.dispatchTouchEvent(MotionEvent.obtain(down, down + i, action, p[0], p[1], 0));
			if (i == code.length() - 1) {
				line.dispatchTouchEvent(MotionEvent.obtain(down, down + i, MotionEvent.ACTION_UP, p[0], p[1], 0));
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
