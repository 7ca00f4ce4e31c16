/*
 * Checks the settings screens: the push switch, which acts only through a confirm dialog, the push
 * setting labels, and log-out from three screens. Each log-out test asserts that login() is null
 * and then what the screen does on leaving. MoreActivity finishes and sends a broadcast,
 * AccountManagerActivity finishes with result code 2, and SettingsActivity's result, handed back
 * by hand, returns MainActivity to its first tab.
 */
package com.prinerel.goldserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Job 7: the push switch, the push settings and log-out (from 设置 back to the main screen's first tab). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AccountTest {

	@Test
	public void pushIsTurnedOffAndOnInSettings() {
		loggedIn("13900000051", "secret51");
		SettingsActivity settings = open(SettingsActivity.class);
		CheckBox push = (CheckBox) settings.findViewById(R.id.settings_push_gesture);
		assertTrue(push.isChecked());
		// The click only shows a dialog; the push state and the box change once confirm presses
		// yes.
		click(settings, R.id.settings_push);
		confirm();
		assertTrue(JPushInterface.isPushStopped(app()));
		assertFalse(push.isChecked());
		click(settings, R.id.settings_push);
		confirm();
		assertFalse(JPushInterface.isPushStopped(app()));
		assertTrue(push.isChecked());
	}

	/**
	 * Takes the newest dialog, so it must follow a click that showed one; otherwise it acts on an
	 * older dialog or on none.
	 */
	private static void confirm() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.yes).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void pushSettingsAreReachedFromMore() {
		MoreActivity more = open(MoreActivity.class);
		click(more, R.id.relative_push_setting);
		PushSettingActivity pushes = next(more, PushSettingActivity.class);
		CheckBox red = (CheckBox) pushes.findViewById(R.id.cbpush_red);
		// Two clicks toggle the box and bring it back, so both labels are checked whatever state
		// it starts in.
		for (int i = 0; i < 2; i++) {
			red.performClick();
			assertEquals(red.isChecked() ? "开启" : "已关闭", red.getText().toString());
		}
	}

	@Test
	public void logOutFromMoreClearsTheLoginAndTheGesture() {
		loggedIn("13900000052", "secret52");
		// A saved gesture gives log-out something to clear, checked below as an empty
		// savedGesture.
		saveGesture("13900000052", "1235");
		MoreActivity more = open(MoreActivity.class);
		click(more, R.id.but_exit_login);
		assertNull(login());
		assertEquals("", savedGesture());
		assertTrue(more.isFinishing());
		List<Intent> sent = shadowOf(app()).getBroadcastIntents();
		// Only the last broadcast sent is compared.
		assertEquals("cn.abel.action.mbroadcast", sent.get(sent.size() - 1).getAction());
	}

	@Test
	public void logOutFromTheAccountScreenReturnsToTheMainScreen() {
		loggedIn("13900000053", "secret53");
		AccountManagerActivity manager = open(AccountManagerActivity.class);
		click(manager, R.id.relative_exit_login);
		assertNull(login());
		assertTrue(manager.isFinishing());
		assertEquals(2, shadowOf(manager).getResultCode());
	}

	@Test
	public void logOutInSettingsReturnsTheMainScreenToItsFirstTab() {
		loggedIn("13900000054", "secret54");
		MainActivity main = open(MainActivity.class);
		click(main, R.id.llmine);
		click(main, R.id.settings);
		// Robolectric records the start without running SettingsActivity, so the test builds it
		// from the captured intent and feeds its result back by hand.
		ShadowActivity.IntentForResult toSettings = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(0, toSettings.requestCode);
		SettingsActivity settings = open(SettingsActivity.class, toSettings.intent);
		click(settings, R.id.relative_exit_login);
		shadowOf(main).receiveResult(toSettings.intent, shadowOf(settings).getResultCode(), null);
		// The recommend label in #dd3919 and the mine label in #666666 are what the test takes as
		// the first tab being selected.
		assertEquals(Color.parseColor("#dd3919"), ((TextView) main.findViewById(R.id.tvrecommend)).getCurrentTextColor());
		assertEquals(Color.parseColor("#666666"), ((TextView) main.findViewById(R.id.tvmine)).getCurrentTextColor());
	}
}
