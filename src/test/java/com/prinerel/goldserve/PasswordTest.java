/*
 * Covers two password jobs through the screens, using the open, click, type and waiting helpers
 * inherited from AccountTest and reading the results from server.store. The reset job goes login,
 * forgotten password, then the reset screen, where the SMS code is resent before use, so only the
 * newest code can be expected to work. The change job is refused for a wrong old password and for
 * a mismatched confirmation before it succeeds.
 */
package com.prinerel.goldserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Jobs 3 and 4: reset a forgotten password with an SMS code (a resent one); change the login password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends AccountTest {

	@Test
	public void forgottenPasswordIsResetAndOnlyTheNewOneLogsIn() {
		account("13900000021", "secret21");
		LoginActivity login = open(LoginActivity.class);
		click(login, R.id.forget_password);
		ForgetActivity forget = next(login, ForgetActivity.class);
		type(forget, R.id.login_phone, "13900000021");
		clickAndWaitForFinish(forget, R.id.btnext);

		ResetPassActivity reset = next(forget, ResetPassActivity.class);
		// The first code is kept so the resend can be detected as a different value in the store.
		String first = server.store.smsCodes.get("13900000021");
		// The clock is moved past the wait before the code button will send again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		click(reset, R.id.auth_code);
		waitFor(() -> !first.equals(server.store.smsCodes.get("13900000021")));
		// A short settle lets the screen finish handling the resend reply before the code is
		// typed.
		settle(500);
		// The newest code is read at typing time, after the resend replaced the first one.
		type(reset, R.id.register_code, server.store.smsCodes.get("13900000021"));
		type(reset, R.id.set_pass, "renewed21");
		type(reset, R.id.set_password, "renewed21");
		clickAndWaitForFinish(reset, R.id.btnext);
		assertEquals("renewed21", server.store.users.get("13900000021").password);

		LoginActivity again = next(reset, LoginActivity.class);
		type(again, R.id.login_phone, "13900000021");
		type(again, R.id.login_pass, "secret21");
		// The old password is refused after the reset, and only the new one logs in.
		assertEquals("密码错误", clickForToast(again, R.id.login));
		type(again, R.id.login_pass, "renewed21");
		clickAndWaitForFinish(again, R.id.login);
		assertEquals("13900000021", login().getMobile());
	}

	@Test
	public void loginPasswordIsChangedFromTheAccountScreen() {
		loggedIn("13900000022", "secret22");
		AccountManagerActivity manager = open(AccountManagerActivity.class);
		click(manager, R.id.relative_resetpass);
		AmendLoginPwdActivity amend = next(manager, AmendLoginPwdActivity.class);
		// The two new entries match, so this click fails on the old password alone.
		type(amend, R.id.et_amend_old, "wrong22");
		type(amend, R.id.et_amend_new, "renewed22");
		type(amend, R.id.et_amend_new_again, "renewed22");
		assertEquals("原密码错误", clickForToast(amend, R.id.but_certification));
		// A refused change leaves the screen open.
		assertFalse(amend.isFinishing());

		type(amend, R.id.et_amend_old, "secret22");
		// The old password is now right, but the confirmation differs from the new entry, and the
		// stored password must stay unchanged.
		type(amend, R.id.et_amend_new_again, "renewed23");
		assertEquals("两次输入的新密码不一致，请重新输入!", clickForToast(amend, R.id.but_certification));
		assertEquals("secret22", server.store.users.get("13900000022").password);

		type(amend, R.id.et_amend_new_again, "renewed22");
		clickAndWaitForFinish(amend, R.id.but_certification);
		assertEquals("renewed22", server.store.users.get("13900000022").password);
	}
}
