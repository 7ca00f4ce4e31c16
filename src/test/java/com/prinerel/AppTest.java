package com.prinerel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.PlatformServer;
import backend.Store;

import org.junit.Before;

import java.util.function.BooleanSupplier;

/** Base of the app's tests: the backend stand-in runs, and the main looper can be run until a result shows. */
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

	/** Runs the main looper for a while, so that replies of the network come in. */
	protected static void settle(long millis) {
		long end = System.currentTimeMillis() + millis;
		waitFor(() -> System.currentTimeMillis() > end);
	}

	/** Runs the main looper until the condition holds (the network runs on background threads). */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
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
