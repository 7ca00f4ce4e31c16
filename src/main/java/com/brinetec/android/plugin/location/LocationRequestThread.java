package com.brinetec.android.plugin.location;

import android.os.Looper;
import android.util.Log;

/**
 * Gives the fetcher a Looper of its own, requests updates from the enabled providers on it and
 * loops until a fix (LocationUpdateListener) or the timeout (LocationTimeoutTask) quits it.
 */
final class LocationRequestThread extends Thread {

	private final LocationFetcher fetcher;

	LocationRequestThread(LocationFetcher fetcher) {
		super("LocationRequestThread");
		this.fetcher = fetcher;
	}

	@Override
	public void run() {
		Looper.prepare();
		fetcher.looper = Looper.myLooper();
		try {
			LocationFetcher.requestUpdates(fetcher);
		} catch (RuntimeException e) {
			// E.g. no location permission: the timeout task still reads the last known location.
			Log.w("LocationFetcher", "location updates not requested", e);
		}
		Looper.loop();
	}
}
