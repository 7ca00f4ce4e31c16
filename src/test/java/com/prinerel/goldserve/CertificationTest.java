/*
 * Tests the real-name check through its two entry screens. The first test reaches it from the
 * account manager and checks that the name and ID number are stored, that the login is marked as
 * verified, and that the settings screen and the verified screen show them masked. The second test
 * reaches it from the prompt screen and checks that the login is updated with the name and ID
 * number.
 */
package com.prinerel.goldserve;

import static org.junit.Assert.assertEquals;

import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: the real-name check, from the account screen and from the prompt after the gesture set-up. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest extends AccountTest {

	@Test
	public void verifiedIdentityIsKeptAndShown() {
		Store.User user = loggedIn("13900000041", "secret41");
		AccountManagerActivity manager = open(AccountManagerActivity.class);
		assertEquals("立即开户（未认证）", text(manager, R.id.tv_certification));
		click(manager, R.id.relative_account);
		CertificationActivity check = next(manager, CertificationActivity.class);
		type(check, R.id.et_certification_name, "王小明");
		type(check, R.id.et_certification_idcard, "11010519491231002X");
		// Taps the check's button and waits until the screen finishes, which happens once the
		// check has been accepted.
		clickAndWaitForFinish(check, R.id.but_certification);

		assertEquals("王小明", user.realName);
		assertEquals("11010519491231002X", user.identityNo);
		// The login's authentication flag turns to 1 once the check is stored.
		assertEquals("1", login().getIsauthentication());

		SettingsActivity settings = open(SettingsActivity.class);
		assertEquals("已认证", text(settings, R.id.tv_certification));
		click(settings, R.id.relative_account);
		CertificationOkActivity ok = next(settings, CertificationOkActivity.class);
		// The name is masked from its second character, and the ID number keeps its first six and
		// last four characters with eight stars between them.
		assertEquals("王*明", text(ok, R.id.et_certification_name));
		assertEquals("110105********002X", text(ok, R.id.et_certification_idcard));
	}

	@Test
	public void promptLeadsToTheCheckThatUpdatesTheLogin() {
		Store.User user = loggedIn("13900000042", "secret42");
		AuthenticationOkActivity prompt = open(AuthenticationOkActivity.class);
		click(prompt, R.id.but_imauthentication);
		AuthenticationActivity check = next(prompt, AuthenticationActivity.class);
		type(check, R.id.et_authentication_name, "李四");
		type(check, R.id.et_authentication_idcard, "110101199003070011");
		clickAndWaitForFinish(check, R.id.but_immediate_authentication);

		assertEquals("李四", user.realName);
		assertEquals("李四", login().getRealName());
		assertEquals("110101199003070011", login().getIdentityNo());
	}
}
