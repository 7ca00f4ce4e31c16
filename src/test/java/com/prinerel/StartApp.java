/*
 * Walks the app's first launch in one test: it builds the splash screen, advances the main looper
 * past its delay and builds whatever screen the splash started. If a consent dialog is showing it
 * accepts it, then pages through the guide's pager, taps the start button and builds the next
 * screen. At each stop, show lays the window out at 480x800, writes it as a numbered PNG under
 * target and prints its visible texts.
 */
package com.prinerel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinerel.goldserve.R;
import com.prinerel.goldserve.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start in its host, Robolectric (README: the start command): launches the launcher
 * activity against the backend stand-in, lets the splash run out, goes through the first-run
 * guide and saves each screen it reaches as target/start-N-Name.png, printing its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

	/**
	 * Numbers the PNG files; show increments it first, so the first file is start-1-….
	 */
	private int shown;

	@Test
	public void start() throws Exception {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		show(splash);
		// idleFor moves the looper's clock 4 s ahead and runs the posts due by then, so the
		// splash's delayed start can fire.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		Activity guide = next(splash);
		show(guide);
		Dialog consent = ShadowDialog.getLatestDialog();
		// There may be no dialog at all, or one already dismissed; then this step is skipped.
		if (consent != null && consent.isShowing()) {
			show(consent.getWindow().getDecorView(), "consent");
			consent.findViewById(R.id.yes).performClick();
		}
		ViewPager pages = (ViewPager) guide.findViewById(R.id.vp_guide);
		// Starts at 1 because page 0 is current when the guide opens.
		for (int i = 1; i < pages.getAdapter().getCount(); i++) {
			pages.setCurrentItem(i);
			shadowOf(android.os.Looper.getMainLooper()).idle();
		}
		show(guide);
		guide.findViewById(R.id.btn_start).performClick();
		Activity main = next(guide);
		settle(2000);
		show(main);
	}

	/**
	 * Unlike AppTest's next, this takes the screen's class from the intent itself and neither
	 * waits nor checks the type, so the screen must already have been started.
	 */
	private Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		System.out.println("-> " + intent.getComponent().getClassName());
		return Robolectric.buildActivity(classOf(intent), intent).setup().get();
	}

	private void show(Activity activity) throws Exception {
		shadowOf(android.os.Looper.getMainLooper()).idle();
		show(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
	}

	private void show(View root, String name) throws Exception {
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target directory must exist, or FileOutputStream throws.
		File file = new File("target/start-" + (++shown) + "-" + name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== " + name + " (" + file + ")");
		printTexts(root);
	}

	private static void printTexts(View view) {
		// A hidden view's whole subtree is skipped.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
