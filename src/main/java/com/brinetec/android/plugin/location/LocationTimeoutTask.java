package com.brinetec.android.plugin.location;

import android.util.Log;

/**
 * Waits TIMEOUT_MS for a live fix. Without one it stops the updates, ends the request
 * thread's loop and falls back to the providers' last known location.
 */
final class LocationTimeoutTask implements Runnable {

	static final long TIMEOUT_MS = 5000L;

	private final LocationFetcher fetcher;

	LocationTimeoutTask(LocationFetcher fetcher) {
		this.fetcher = fetcher;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(TIMEOUT_MS);
		} catch (InterruptedException e) {
			return;
		}
		if (fetcher.gotLocation) {
			return;
		}
		LocationFetcher.removeListeners(fetcher);
		if (fetcher.looper != null) {
			fetcher.looper.quit();
		}
		try {
			LocationFetcher.readLastKnownLocation(fetcher);
		} catch (RuntimeException e) {
			Log.w("LocationFetcher", "last known location not read", e);
		}
		LocationFetcher.markLocationReceived(fetcher);
	}
}
