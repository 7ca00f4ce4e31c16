/*
 * Stand-in for the Brinetec (易联) payment plug-in's entry activity
 * (com.brinetec.android.plugin.BrinetecPluginLoadingActivity).
 * It takes the order (extra "upPay.Req"), makes NO payment and contacts no payment host.
 * Like the plug-in it starts the plug-in's LocationFetcher, then sends the broadcast named in
 * the extra "Broadcast" (action only, no result extras: the app reads only the action), and
 * finishes at once. It shows no layout.
 */
package com.brinetec.android.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieSyncManager;

import com.brinetec.android.plugin.location.LocationFetcher;

public class BrinetecPluginLoadingActivity extends Activity {

	public static final String EXTRA_ORDER = "upPay.Req";
	public static final String EXTRA_BROADCAST = "Broadcast";
	public static final String EXTRA_ENVIRONMENT = "Environment";

	private static final String TAG = "BrinetecPlugin";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String order = intent.getStringExtra(EXTRA_ORDER);
		String action = intent.getStringExtra(EXTRA_BROADCAST);
		String environment = intent.getStringExtra(EXTRA_ENVIRONMENT);
		Log.i(TAG, "stand-in: order taken (" + (order == null ? 0 : order.length())
				+ " chars, environment " + environment + "), not paid");

		startLocation();

		if (!TextUtils.isEmpty(action)) {
			sendBroadcast(new Intent(action));
		}
		finish();
	}

	private void startLocation() {
		Context app = getApplicationContext();
		try {
			// LocationFetcher sets a cookie through CookieSyncManager, which needs an instance.
			CookieSyncManager.createInstance(app);
			new LocationFetcher(app).start();
		} catch (RuntimeException e) {
			Log.w(TAG, "location not started", e);
		}
	}
}
