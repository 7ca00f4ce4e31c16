/*
 * Sends UserLogin through NetAsyncTask from a bare activity and checks which callback answers. A
 * right password should reach onExecuteOK with a LoginData, and a wrong one should reach
 * onExecuteFail with the server's message.
 */
package com.prinerel.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.prinerel.AppTest;
import com.prinerel.model.LoginData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetAsyncTaskTest extends AppTest {

	/**
	 * Set by the callbacks; JUnit makes a new instance per test, so both start null.
	 */
	private Object ok;
	private String fail;

	private void login(String mobile, String password) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new NetAsyncTask(activity, LoginData.class, new NetAsyncTask.AsyncThreadInter() {
			public void onPreExecute() {
			}

			public void onExecuteOK(Object data) {
				ok = data;
			}

			public void onExecuteFail(String errorInfo) {
				fail = errorInfo;
			}
		}, "{\"mobile\":\"" + mobile + "\",\"password\":\"" + password + "\"}").execute("UserLogin");
		// Returns once either callback has run.
		waitFor(() -> ok != null || fail != null);
	}

	@Test
	public void registeredUserLogsIn() {
		account("13800000001", "secret1");
		login("13800000001", "secret1");
		assertTrue(ok instanceof LoginData);
		assertEquals("13800000001", ((LoginData) ok).getTmodel().getMobile());
	}

	@Test
	public void wrongPasswordFailsWithServerMessage() {
		account("13800000002", "secret2");
		login("13800000002", "other");
		// This is the same text AccountOps' UserLogin handler refuses a wrong password with.
		assertEquals("密码错误", fail);
		assertEquals(null, ok);
	}
}
