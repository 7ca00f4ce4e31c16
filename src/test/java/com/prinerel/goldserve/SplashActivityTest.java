/*
 * Starts SplashActivity with different saved preferences and checks which screen it opens once its
 * timer has run. It should open the guide on a fresh install, the main screen once
 * is_user_guide_showed is set, and the gesture check once the gesturecode preferences hold a code.
 * The last test covers AdSplashActivity with a saved advert image, and an advert screen left with
 * back.
 */
package com.prinerel.goldserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import com.prinerel.AppTest;
import com.prinerel.utils.PrefUtils;
import com.prinerel.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import java.time.Duration;

/** The start job: where the splash leads once it runs out. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTest {

	/**
	 * Returns the class name of the first activity the splash started; if it started none,
	 * getNextStartedActivity gives null and the chained call throws.
	 */
	private String next() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		settle(500);
		// Four seconds of main-looper time must outlast the splash's delay, or the next line finds
		// nothing started.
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
		// Any non-empty code will do; the value is not compared in this test.
		app.getSharedPreferences("gesturecode", Context.MODE_PRIVATE).edit().putString("code", "x").commit();
		assertEquals(GestureVerifyActivity.class.getName(), next());
	}

	/**
	 * A later start shows the advert that an earlier start saved, under the start command's graphics mode; an advert
	 * left with back leads nowhere.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void savedAdvertIsShownBeforeTheMainScreen() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		PrefUtils.setBoolean(app, "is_user_guide_showed", true);
		PrefUtils.setString(app, "URLJUMP", "http://127.0.0.1/ad.png");
		// A 4×4 PNG is written to the file Utils.getFile names for the URLJUMP address, so the
		// advert screen has an image at that path.
		try (FileOutputStream out = new FileOutputStream(Utils.getFile(app, "http://127.0.0.1/ad.png"))) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Activity ad = Robolectric.buildActivity(AdSplashActivity.class).setup().get();
		assertNotNull(((ImageView) ad.findViewById(R.id.imagead)).getDrawable());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());

		// A second advert screen is left with back and destroyed; idling four seconds afterwards
		// must start nothing.
		ActivityController<AdSplashActivity> left = Robolectric.buildActivity(AdSplashActivity.class).setup();
		left.get().onBackPressed();
		left.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertNull(shadowOf(left.get()).getNextStartedActivity());
	}
}
