/*
 * Stand-in for the ShareSDK social-share library (cn.sharesdk.framework.ShareSDK).
 * It shares nothing: no platform SDK is contacted and no network call is made.
 * Only the members the app calls are here, written from those calls.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	/** Nothing to set up: there is no platform SDK behind this stand-in. */
	public static void initSDK(Context context) {
	}

	/**
	 * Returns a stand-in platform for the given name (one of the platform classes' NAME).
	 */
	public static Platform getPlatform(String name) {
		return new Platform(name);
	}
}
