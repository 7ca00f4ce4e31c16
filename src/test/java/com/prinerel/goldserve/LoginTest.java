/*
 * Tests logging in on Robolectric. A correct login is saved to preferences and moves on to the
 * gesture registration screen. A wrong password shows the server's message and keeps the screen
 * open. Switching account from GestureVerifyActivity through OtherLoginActivity saves the new
 * account and clears the previous user's gesture. Accounts and saved state are seeded with the
 * AccountTest helpers and PrefUtils.
 */
package com.prinerel.goldserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.prinerel.utils.Encrypt;
import com.prinerel.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: log in, and switch account from the gesture screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountTest {

	/**
	 * Opens the login screen with the extra "fromact" set to 1.
	 */
	private LoginActivity loginScreen() {
		Intent intent = new Intent(app(), LoginActivity.class);
		intent.putExtra("fromact", 1);
		return open(LoginActivity.class, intent);
	}

	@Test
	public void registeredUserLogsIn() {
		account("13900000011", "secret11");
		LoginActivity screen = loginScreen();
		type(screen, R.id.login_phone, "13900000011");
		type(screen, R.id.login_pass, "secret11");
		clickAndWaitForFinish(screen, R.id.login);

		assertEquals("13900000011", login().getMobile());
		assertEquals("13900000011", PrefUtils.getString(app(), "phone", ""));
		// The kept password reads back as the plain text that was typed.
		assertEquals("secret11", savedPassword());
		GestureRegisterEditActivity offer = next(screen, GestureRegisterEditActivity.class);
		// After login, the gesture offer is opened with the extra "loginone" set to "one".
		assertEquals("one", offer.getIntent().getStringExtra("loginone"));
	}

	@Test
	public void wrongPasswordShowsTheServersMessageAndLogsNobodyIn() {
		account("13900000012", "secret12");
		LoginActivity screen = loginScreen();
		type(screen, R.id.login_phone, "13900000012");
		type(screen, R.id.login_pass, "secret13");
		// clickForToast clicks and returns the toast text, here the message the server sent for a
		// wrong password.
		assertEquals("密码错误", clickForToast(screen, R.id.login));
		assertNull(login());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void otherAccountFromTheGestureScreenLogsInAndIsSaved() {
		account("13900000013", "secret13");
		account("13900000014", "secret14");
		PrefUtils.setString(app(), "phone", "13900000013");
		// Stands in for an earlier session: saved phone, password encrypted with KEY, and a
		// gesture for that account.
		PrefUtils.setString(app(), "pass", new Encrypt(KEY).setEncode("secret13"));
		saveGesture("13900000013", "1235");

		GestureVerifyActivity gesture = open(GestureVerifyActivity.class);
		click(gesture, R.id.text_other_account);
		OtherLoginActivity other = next(gesture, OtherLoginActivity.class);
		type(other, R.id.login_phone, "13900000014");
		type(other, R.id.login_pass, "secret14");
		clickAndWaitForFinish(other, R.id.login);

		assertEquals("13900000014", login().getMobile());
		assertEquals("13900000014", PrefUtils.getString(app(), "phone", ""));
		assertEquals("secret14", savedPassword());
		// Logging in as another account leaves the stored gesture empty, so the old user's pattern
		// no longer applies.
		assertEquals("", savedGesture());
		started(other, MainActivity.class);
	}
}
