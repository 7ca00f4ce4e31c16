/*
 * Stand-in for the ShareSDK social-share library (cn.sharesdk.framework.Platform).
 * It shares nothing: share() only records the parameters and reports them back to the
 * listener through onComplete on the main thread. No platform app or network is reached.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {

	/** Share type: a web page (link with title, text and image). */
	public static final int SHARE_WEBPAGE = 1;

	/** The action reported to the listener for a share. */
	public static final int ACTION_SHARE = 1;

	private final String name;
	private PlatformActionListener listener;
	private ShareParams lastShared;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Records the parameters and posts onComplete(this, ACTION_SHARE, a copy of what was shared)
	 * to the main Looper, so the listener may touch the UI.
	 */
	public void share(ShareParams params) {
		lastShared = params;
		final PlatformActionListener l = listener;
		if (l == null) {
			return;
		}
		final HashMap<String, Object> res = params == null
				? new HashMap<String, Object>()
				: new HashMap<String, Object>(params.values);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				l.onComplete(Platform.this, ACTION_SHARE, res);
			}
		});
	}

	/** What was shared: title, titleUrl, text, imageUrl, url, siteUrl, shareType. */
	public static class ShareParams {

		final HashMap<String, Object> values = new HashMap<String, Object>();

		public ShareParams() {
		}

		public void setTitle(String title) {
			values.put("title", title);
		}

		public void setTitleUrl(String titleUrl) {
			values.put("titleUrl", titleUrl);
		}

		public void setText(String text) {
			values.put("text", text);
		}

		public void setImageUrl(String imageUrl) {
			values.put("imageUrl", imageUrl);
		}

		public void setUrl(String url) {
			values.put("url", url);
		}

		public void setSiteUrl(String siteUrl) {
			values.put("siteUrl", siteUrl);
		}

		public void setShareType(int shareType) {
			values.put("shareType", Integer.valueOf(shareType));
		}
	}
}
