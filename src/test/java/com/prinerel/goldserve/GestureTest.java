/*
 * Runs the gesture-lock flows end to end on Robolectric, using the AccountTest helpers to seed
 * accounts, open screens, draw patterns and read back what was saved. The first test logs in
 * through LoginActivity, registers a pattern, clears the logged-in user and unlocks again through
 * GestureVerifyActivity. The second test changes the pattern from SettingsActivity and turns it
 * off from AccountManagerActivity, each time after the old pattern is checked. The third test
 * shows that the remaining-chances count stops at zero after the password dialog is dismissed.
 */
package com.prinerel.goldserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.prinerel.mgr.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Job 5: the gesture lock set after log-in, unlocking at start, changed and turned off. */
@RunWith(RobolectricTestRunner.class)
public class GestureTest extends AccountTest {

	@Test
	public void lockSetAfterLogInUnlocksAtStart() {
		account("13900000031", "secret31");
		LoginActivity login = open(LoginActivity.class);
		type(login, R.id.login_phone, "13900000031");
		type(login, R.id.login_pass, "secret31");
		clickAndWaitForFinish(login, R.id.login);
		GestureRegisterEditActivity edit = next(login, GestureRegisterEditActivity.class);
		// The second draw confirms the first. The asserts below show the edit screen finishing and
		// saving only after the two draws match.
		draw(edit, "1235");
		draw(edit, "1235");
		assertTrue(edit.isFinishing());
		// The stored gesture value begins with the account's mobile and a comma. The code is read
		// back separately through savedGestureCode.
		assertTrue(savedGesture().startsWith("13900000031,"));
		assertEquals("1235", savedGestureCode());

		// The next start: nobody is logged in until the gesture is drawn.
		MyApplication.getInstance().setLoginInfo(null);
		GestureVerifyActivity verify = open(GestureVerifyActivity.class);
		draw(verify, "1236");
		// A wrong pattern only shows the tip. The login info stays null until the right pattern is
		// drawn.
		assertEquals("错误,您还有3次机会", text(verify, R.id.text_tip));
		assertNull(login());
		// Runs the looper's work for the next 1300 ms, so the screen's delayed handling of the
		// wrong attempt finishes before the next draw.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
		draw(verify, "1235");
		// Unlocking logs the user in off the draw call, so the test polls for the screen to finish
		// instead of asserting at once.
		waitFor(verify::isFinishing);
		assertEquals("13900000031", login().getMobile());
		started(verify, MainActivity.class);
	}

	@Test
	public void lockIsChangedInSettingsAndTurnedOffInTheAccountScreen() {
		loggedIn("13900000032", "secret32");
		// Seeds a saved pattern directly, which makes the settings screen show its gesture row as
		// visible.
		saveGesture("13900000032", "1235");

		SettingsActivity settings = open(SettingsActivity.class);
		assertEquals(View.VISIBLE, settings.findViewById(R.id.relative_gestures_password).getVisibility());
		click(settings, R.id.relative_gestures_password);
		GestureResetVerifyActivity check = next(settings, GestureResetVerifyActivity.class);
		// The reset-verify screen must accept the current pattern before it hands on to
		// GestureEditActivity.
		draw(check, "1235");
		GestureEditActivity edit = next(check, GestureEditActivity.class);
		draw(edit, "7415");
		draw(edit, "7415");
		assertTrue(edit.isFinishing());
		assertEquals("7415", savedGestureCode());

		AccountManagerActivity manager = open(AccountManagerActivity.class);
		assertTrue(((CheckBox) manager.findViewById(R.id.check_gesture)).isChecked());
		click(manager, R.id.relative_gestures_open_password);
		GestureResetVerifyActivity off = next(manager, GestureResetVerifyActivity.class);
		draw(off, "7415");
		assertTrue(off.isFinishing());
		// Drawing the current pattern on the screen opened from the account manager clears the
		// stored value to an empty string.
		assertEquals("", savedGesture());
	}

	@Test
	public void chancesStopAtZeroWhenThePasswordDialogIsCancelled() {
		loggedIn("13900000033", "secret33");
		saveGesture("13900000033", "1235");
		GestureResetVerifyActivity check = open(GestureResetVerifyActivity.class);
		// Draws four wrong patterns, each followed by 1300 ms of idle time for the delayed reset.
		// After these the latest dialog is the password dialog whose "no" button is clicked next.
		for (int i = 0; i < 4; i++) {
			draw(check, "1236");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
		}
		ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
		draw(check, "1236");
		// A fifth wrong draw after the dialog is cancelled shows zero chances. The count does not
		// go below zero.
		assertEquals("错误,您还有0次机会", text(check, R.id.text_tip));
	}
}
