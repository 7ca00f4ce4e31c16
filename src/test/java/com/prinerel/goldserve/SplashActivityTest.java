package com.prinerel.goldserve;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.prinerel.AppTest;
import com.prinerel.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The start job: where the splash leads once it runs out. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTest {

	private String next() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		settle(500);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void freshInstallLeadsToTheGuide() {
		assertEquals(GuideActivity.class.getName(), next());
	}

	@Test
	public void afterTheGuideLeadsToTheMainScreen() {
		PrefUtils.setBoolean(RuntimeEnvironment.getApplication(), "is_user_guide_showed", true);
		assertEquals(MainActivity.class.getName(), next());
	}

	@Test
	public void withAGestureCodeLeadsToTheGestureCheck() {
		Context app = RuntimeEnvironment.getApplication();
		PrefUtils.setBoolean(app, "is_user_guide_showed", true);
		app.getSharedPreferences("gesturecode", Context.MODE_PRIVATE).edit().putString("code", "x").commit();
		assertEquals(GestureVerifyActivity.class.getName(), next());
	}
}
