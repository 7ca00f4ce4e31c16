/*
 * Builds a screen in code with a title bar, a square image and a hint line. It then reads the
 * logged-in user's share link from the application object and draws it as a QR bitmap through
 * createQRCode. The bitmap is requested at the same size as the view so it fills it. If there is
 * no application instance, no login or no link, or if encoding fails, the image stays empty and
 * the no-link hint is shown.
 */
package com.prinerel.goldserve;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.LoginModel;
import com.prinerel.view.TitleView;

import java.util.HashMap;
import java.util.Map;

/**
 * 邀请好友的二维码: 把登录用户的分享链接 (LoginModel.getShareUrl) 画成二维码。
 * 未登录或没有链接时只显示提示文字。界面在代码中创建。
 */
public class EwmActivity extends BaseActivity {

	public static final String HINT_SCAN = "扫一扫二维码, 注册即可领取奖励";
	public static final String HINT_NO_URL = "暂无邀请链接, 请登录后再试";

	private ImageView mQrImage;
	private TextView mHint;
	/**
	 * Null when no one is logged in; returned by getShareUrl.
	 */
	private String mShareUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		TitleView titleView = new TitleView(this);
		titleView.setTitleName("二维码");
		titleView.setBack(new TitleView.ITitleView() {
			@Override
			public void onCallback() {
				finish();
			}
		}, R.drawable.xbmp_title_back);
		root.addView(titleView, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Two thirds of the shorter side, so the square fits in either orientation: on a 1080 x
		// 1920 screen this is 720 px.
		int size = Math.min(metrics.widthPixels, metrics.heightPixels) * 2 / 3;
		mQrImage = new ImageView(this);
		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(size, size);
		imageParams.gravity = Gravity.CENTER_HORIZONTAL;
		// A 40 dp top gap converted to pixels with the same metrics.
		imageParams.topMargin = (int) (40 * metrics.density);
		root.addView(mQrImage, imageParams);

		mHint = new TextView(this);
		mHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		mHint.setTextColor(0xFF666666);
		mHint.setGravity(Gravity.CENTER);
		mHint.setPadding(0, (int) (20 * metrics.density), 0, 0);
		root.addView(mHint, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(root);

		// Both the application instance and its login info are checked for null before the share
		// URL is read.
		LoginModel login = MyApplication.getInstance() == null ? null
				: MyApplication.getInstance().getLoginInfo();
		mShareUrl = login == null ? null : login.getShareUrl();
		// An empty or null URL skips encoding, and createQRCode returns null on failure, so the
		// single null check below covers both cases.
		Bitmap bitmap = TextUtils.isEmpty(mShareUrl) ? null : createQRCode(mShareUrl, size);
		if (bitmap != null) {
			mQrImage.setImageBitmap(bitmap);
			mHint.setText(HINT_SCAN);
		} else {
			mHint.setText(HINT_NO_URL);
		}
	}

	/** 二维码中的链接 (未登录时为 null) */
	public String getShareUrl() {
		return mShareUrl;
	}

	/**
	 * 把 content 编码为 size x size 的黑白二维码; 失败时返回 null
	 */
	public static Bitmap createQRCode(String content, int size) {
		// Empty content or a non-positive size returns null without calling the encoder.
		if (TextUtils.isEmpty(content) || size <= 0) {
			return null;
		}
		try {
			Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
			// UTF-8 so that non-ASCII characters in the content are encoded as such. A margin of 1
			// module keeps a thin quiet zone instead of the encoder's wider default.
			hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
			hints.put(EncodeHintType.MARGIN, 1);
			BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size,
					size, hints);
			// The matrix dimensions are read back from the encoder's result rather than assumed
			// from size, and they size the pixel array.
			int width = matrix.getWidth();
			int height = matrix.getHeight();
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					// Row-major fill: point (x, y) goes to index y * width + x, so at width 720
					// the point (5, 2) lands at 1445.
					pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
			return null;
		}
	}
}
