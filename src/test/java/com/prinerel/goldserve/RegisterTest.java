/*
 * Drives the registration screens under Robolectric and checks what they leave in server.store,
 * the login and the preferences. The main path runs from LoginActivity's free_reg link through
 * RegisterActivity, where the phone is entered, to RegisterPassActivity, which takes the SMS code
 * stored for that phone and the password twice, and ends on GestureRegisterEditActivity. The other
 * tests open one screen directly.
 */
package com.prinerel.goldserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.prinerel.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job 1: register from the log-in screen's link, through the SMS code and the password, to the automatic log-in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AccountTest {

	@Test
	public void newPhoneRegistersAndIsLoggedIn() {
		LoginActivity login = open(LoginActivity.class);
		click(login, R.id.free_reg);
		RegisterActivity register = next(login, RegisterActivity.class);
		type(register, R.id.login_phone, "13900000001");
		clickAndWaitForFinish(register, R.id.btnext_register);

		RegisterPassActivity pass = next(register, RegisterPassActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// Expecting 27 seconds after idling 3 ties this text to the countdown's start value and
		// step; changing either breaks the assertion.
		assertEquals("没有收到验证码？27秒后", text(pass, R.id.code));
		// The code is read from smsCodes, so the register screen's request must have reached the
		// server before this step.
		type(pass, R.id.register_code, server.store.smsCodes.get("13900000001"));
		type(pass, R.id.set_pass, "secret11");
		type(pass, R.id.set_password, "secret11");
		clickAndWaitForFinish(pass, R.id.btnext);

		// The result is checked in four places: the account in the store, the login model, the
		// phone preference and the saved password.
		assertEquals("secret11", server.store.users.get("13900000001").password);
		assertEquals("13900000001", login().getMobile());
		assertEquals("13900000001", PrefUtils.getString(app(), "phone", ""));
		assertEquals("secret11", savedPassword());
		next(pass, GestureRegisterEditActivity.class);
	}

	@Test
	public void agreementLinkOpensTheRegistrationAgreement() {
		RegisterActivity register = open(RegisterActivity.class);
		click(register, R.id.agreement);
		AgreementActivity agreement = next(register, AgreementActivity.class);
		WebView web = (WebView) agreement.findViewById(R.id.webView);
		assertEquals("file:///android_asset/html/regist.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void registeredPhoneIsRefusedWithTheServersMessage() {
		account("13900000002", "secret22");
		RegisterActivity register = open(RegisterActivity.class);
		type(register, R.id.login_phone, "13900000002");
		// The expected toast is the refusal text AccountOps gives when the mobile is already a key
		// of store.users.
		assertEquals("该手机号已注册", clickForToast(register, R.id.btnext_register));
		assertFalse(register.isFinishing());
		assertNull(shadowOf(register).getNextStartedActivity());
	}

	/** The screen's own checks: the SMS code, the length and the repeat of the password. */
	@Test
	public void wrongCodeShortOrUnlikePasswordRegistersNobody() {
		Intent intent = new Intent(app(), RegisterPassActivity.class);
		intent.putExtra("phone", "13900000003");
		// newSmsCode also files the code under this phone in smsCodes, where the second attempt
		// reads it back.
		intent.putExtra("code", server.store.newSmsCode("13900000003"));
		RegisterPassActivity pass = open(RegisterPassActivity.class, intent);
		type(pass, R.id.register_code, "000000");
		type(pass, R.id.set_pass, "secret33");
		type(pass, R.id.set_password, "secret33");
		assertEquals("请输入正确的验证码", clickForToast(pass, R.id.btnext));

		type(pass, R.id.register_code, server.store.smsCodes.get("13900000003"));
		// Five characters, one short of the six the toast asks for.
		type(pass, R.id.set_pass, "abc12");
		type(pass, R.id.set_password, "abc12");
		assertEquals("密码必须不少于六位", clickForToast(pass, R.id.btnext));

		type(pass, R.id.set_pass, "secret33");
		type(pass, R.id.set_password, "secret34");
		assertEquals("两次密码不相同", clickForToast(pass, R.id.btnext));

		// None of the three refused attempts may create the account or open another screen.
		assertFalse(server.store.users.containsKey("13900000003"));
		assertNull(shadowOf(pass).getNextStartedActivity());
	}
}
