/*
 * Tests the about, contact and feedback screens as the "more" menu opens them. Each screen is
 * reached by tapping a row on a fresh MoreActivity and building the activity its intent names. The
 * feedback tests log in through the login screen first, then check the toast and what InfoOps
 * holds for that mobile number.
 */
package com.prinerel.goldserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.prinerel.AppTest;

import backend.InfoOps;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** About, contact and feedback, as the "more" menu opens them. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest extends AppTest {

	/** Taps a row of the "more" menu and opens the screen it starts. */
	private static Activity fromMore(int row) {
		// A new menu is built on every call, so the intent read next comes from this tap only.
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		more.findViewById(row).performClick();
		Intent next = shadowOf(more).getNextStartedActivity();
		return Robolectric.buildActivity(classOf(next), next).setup().get();
	}

	private static Activity send(String text) {
		// Types the text and submits without waiting; callers wait for the result they expect.
		Activity feedback = fromMore(R.id.relative_feedback);
		((EditText) feedback.findViewById(R.id.edit_feed_back)).setText(text);
		feedback.findViewById(R.id.but_submit).performClick();
		return feedback;
	}

	@Test
	public void feedbackIsStoredForTheUser() {
		account("13933000001", "pw1234");
		logInThroughScreen("13933000001", "pw1234");
		Activity feedback = send("希望增加更多理财课程");
		// The screen finishes once the feedback has been accepted, and only then are the toast and
		// the stored list checked.
		waitFor(feedback::isFinishing);
		assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
		// The stored feedback for this number holds just the one text, as typed.
		assertEquals(Arrays.asList("希望增加更多理财课程"), InfoOps.feedback("13933000001"));
	}

	@Test
	public void emptyFeedbackIsRefusedAndTheScreenStays() {
		account("13933000002", "pw1234");
		logInThroughScreen("13933000002", "pw1234");
		// Text of only spaces counts as empty.
		Activity feedback = send("   ");
		// The refusal comes as a toast; the wait is on its exact text, since nothing else signals
		// it.
		waitFor(() -> "请输入反馈内容".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(feedback.isFinishing());
		assertTrue(InfoOps.feedback("13933000002").isEmpty());
	}

	@Test
	public void aboutShowsTheVersionAndContactTheServicePhone() throws Exception {
		Activity about = fromMore(R.id.relative_about_suit);
		// The expected version is read from the package manager at run time, so the check keeps
		// holding when the version changes.
		String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
		assertEquals("版本号" + version, ((TextView) about.findViewById(R.id.tv_about_huifujinfu)).getText().toString());
		assertTrue(((TextView) fromMore(R.id.relative_contact_us).findViewById(R.id.tv_service_tel)).getText()
				.toString().contains("400-0000-000"));
	}
}
