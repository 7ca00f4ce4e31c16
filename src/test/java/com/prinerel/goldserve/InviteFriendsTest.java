/*
 * Tests the invite-friends screens on Robolectric, with the backend store seeded directly through
 * Store and RewardOps. One test invites twelve users, checks InviteFriendsActivity's figures, then
 * pages through InviteRecordActivity until no more data is left. Another clicks each share
 * platform in ShareDialog and decodes the QR code on EwmActivity with ZXing. The last checks the
 * empty hint. Each test first logs in through the real login screen with the loggedIn helper.
 */
package com.prinerel.goldserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import backend.RewardOps;
import backend.Store;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.prinerel.AppTest;
import com.prinerel.dialog.ShareDialog;
import com.prinerel.mgr.MyApplication;
import com.prinerel.view.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The invite-friends job: the reward figures, sharing the invite, the QR code and the invited users. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsTest extends AppTest {

	/**
	 * Creates the account with a fixed password and logs in through the screen. It returns the
	 * stored user so the test can change its data afterwards.
	 */
	private Store.User loggedIn(String mobile) {
		Store.User user = account(mobile, "pw123456");
		logInThroughScreen(mobile, "pw123456");
		return user;
	}

	@Test
	public void theRewardsAndTheInvitedUsersShowPageByPage() {
		Store.User user = loggedIn("13920000001");
		// With i running from 10 to 21, twelve accounts are created and invited, ending in
		// 13920000021. This gives the "12人" registration count.
		for (int i = 10; i < 22; i++) {
			account("139200000" + i, "x");
			RewardOps.invite(user.mobile, "139200000" + i);
		}
		JsonObject holding = new JsonObject();
		holding.addProperty("principal", 10000);
		// Only the last invitee gets a holding, which makes the trading count "1人".
		server.store.users.get("13920000021").holdings.add(holding);

		Activity invite = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
		waitFor(() -> text(invite, R.id.tvinvite_rigisternumber).equals("12人"));
		assertEquals("1人", text(invite, R.id.tvinvite_tradenumber));
		assertEquals("20.00元", text(invite, R.id.tvinvite_red));
		assertEquals("12000元", text(invite, R.id.tvinvite_managemoney));

		invite.findViewById(R.id.relative_ljjl).performClick();
		Activity record = next(invite, InviteRecordActivity.class);
		XListView list = (XListView) record.findViewById(R.id.invitefriendslv);
		waitFor(() -> list.getAdapter().getCount() == 12); // 10 rows, the header and the footer
		assertEquals("20.00", money(record, R.id.invite_record_hblj));
		assertEquals("50.00", money(record, R.id.invite_record_fxlj));
		// Adapter position 1 skips the header. The first row is the last invitee, with its mobile
		// masked, marked as having invested.
		View first = list.getAdapter().getView(1, null, list);
		assertEquals("139****0021", text(first, R.id.tv_invite_zchm));
		assertEquals("已投资", text(first, R.id.tv_invite_czlx));

		View more = footer(list);
		more.performClick();
		// One more page brings the count from 12 to 14: two more rows, making all twelve invitees.
		// The wait also requires loading to have ended, so the hint check below sees the final
		// state.
		waitFor(() -> list.getAdapter().getCount() == 14 && !list.isLoadingMore());
		assertEquals(XListView.HINT_LOAD_MORE, list.getFooterHint().toString());
		more.performClick();
		// A further click finds nothing left. The toast, the no-more hint and the unchanged count
		// of 14 show that the list stops paging.
		waitFor(() -> "没有更多数据啦！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(XListView.HINT_NO_MORE, list.getFooterHint().toString());
		assertEquals(14, list.getAdapter().getCount());
	}

	@Test
	public void eachPlatformShowsItsShareAnswerAndTheQrCodeHoldsTheLink() throws Exception {
		loggedIn("13920000002");
		Activity invite = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
		// Each answer's index matches its platform's position in the share grid, and the loop
		// relies on that order.
		String[] answers = { "微博分享成功", "微信好友分享成功", "微信朋友圈分享成功", "QQ好友分享成功", "QQ空间分享成功",
				"发送短信分享成功", "发送邮件分享成功" };
		for (int i = 0; i < answers.length; i++) {
			invite.findViewById(R.id.but_invite).performClick();
			ShareDialog share = (ShareDialog) ShadowDialog.getLatestDialog();
			GridView grid = share.getGridView();
			// The click passes the item view built by the adapter, so the dialog's listener
			// receives a real view for that position.
			grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
			// Idles the main looper so the toast posted by the share handler exists before it is
			// read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(answers[i], ShadowToast.getTextOfLatestToast());
		}
		invite.findViewById(R.id.but_invite).performClick();
		GridView grid = ((ShareDialog) ShadowDialog.getLatestDialog()).getGridView();
		// Position 7 is the item after the seven platforms. It opens EwmActivity rather than
		// showing a toast.
		grid.performItemClick(null, 7, 7);
		EwmActivity ewm = next(invite, EwmActivity.class);
		assertNotNull(MyApplication.getInstance().getLoginInfo().getShareUrl());
		assertEquals(MyApplication.getInstance().getLoginInfo().getShareUrl(), qrText(ewm));
	}

	/** What the QR code that the screen shows reads. */
	private static String qrText(Activity ewm) throws Exception {
		// The QR image is taken as the second child of the layout's root view, so this lookup
		// depends on that layout order.
		ViewGroup root = (ViewGroup) ((ViewGroup) ewm.findViewById(android.R.id.content)).getChildAt(0);
		Bitmap qr = ((BitmapDrawable) ((ImageView) root.getChildAt(1)).getDrawable()).getBitmap();
		// Copies the bitmap into an ARGB int array, the pixel form that RGBLuminanceSource
		// accepts.
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
		// HybridBinarizer turns the luminance into black and white before QRCodeReader decodes it.
		// Decoding throws if no code is found, which fails the test.
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
	}

	@Test
	public void noInvitedUsersShowTheEmptyHint() {
		loggedIn("13920000003");
		Activity record = Robolectric.buildActivity(InviteRecordActivity.class).setup().get();
		waitFor(() -> "没有更多数据啦！".equals(ShadowToast.getTextOfLatestToast()));
		// With no invitees, the first load already reports no more data and shows the empty-record
		// view.
		assertEquals(View.VISIBLE, record.findViewById(R.id.tv_invite_norecord).getVisibility());
	}
}
