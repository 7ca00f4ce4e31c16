/*
 * Gets one device location and publishes it in three places: the static lastLocation, two
 * preference keys, and a PPI_location WebView cookie. start launches a worker thread and a second
 * task, each holding this fetcher. The static helpers take the fetcher explicitly and work on its
 * listeners, its looper, its attempts counter and its gotLocation flag. A live fix from
 * LocationUpdateListener sets gotLocation. readLastKnownLocation checks that flag, so a cached
 * location is never written over a live one.
 */
package com.brinetec.android.plugin.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.brinetec.android.plugin.util.PrefsUtil;

public final class LocationFetcher {
	/**
	 * Shared by every fetcher instance and by LocationUpdateListener; it stays null until some fix
	 * has been recorded, so callers of getLastLocation must handle null.
	 */
	static LocationInfo lastLocation = null;
	LocationListener gpsListener;
	LocationListener networkListener;
	LocationManager locationManager;
	Looper looper;
	private Context context;
	/**
	 * Set to true once a listener has recorded a live fix; readLastKnownLocation reads it before
	 * writing its cached result.
	 */
	boolean gotLocation;
	/**
	 * Counts getLastKnownLocation polls and is never reset here, so the 1000-poll cap covers every
	 * call on this fetcher together.
	 */
	int attempts;
	private Thread locationThread;
	
	public LocationFetcher(Context context) {
		this.context = context;
		this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}
	
	public static LocationInfo getLastLocation() {
		return lastLocation;
	}

	// 停止两种方式的定位
	static void removeListeners(LocationFetcher fetcher) {
		// Each listener is nulled after removal, so a second call does nothing.
		if (fetcher.gpsListener != null) {
			fetcher.locationManager.removeUpdates(fetcher.gpsListener);
			fetcher.gpsListener = null;
		}
		if (fetcher.networkListener != null) {
			fetcher.locationManager.removeUpdates(fetcher.networkListener);
			fetcher.networkListener = null;
		}
	}

	public static void setLocationCookie(String location) {
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.setCookie(ConfigHelper.getCookieUrl(), "PPI_location=" + location);
        // CookieSyncManager.getInstance throws IllegalStateException unless createInstance was
        // called earlier in the process.
        CookieSyncManager.getInstance().sync();
	}
	
	///////////////////////////////////////////////////////
	// 本地存储
	//////////////////////////////////////////////////////
	final void saveLocation(LocationInfo locationInfo) {
		// Coordinates are stored as decimal strings under brinetecLat and brinetecLon.
		PrefsUtil.putString(context, ConfigHelper.getPrefsName(), "brinetecLat", new StringBuilder(String.valueOf(locationInfo.latitude)).toString());
		PrefsUtil.putString(context, ConfigHelper.getPrefsName(), "brinetecLon", new StringBuilder(String.valueOf(locationInfo.longitude)).toString());
	}

	static void markLocationReceived(LocationFetcher fetcher) {
		fetcher.gotLocation = true;
	}

	static void requestUpdates(LocationFetcher fetcher) {
		// The 1000 ms default stays when the LbsTime value does not parse as an int, since the
		// exception is swallowed.
		int interval = 1000;
		try {
			interval = Integer.parseInt(ConfigHelper.getValue("LbsTime"));
		} catch (Exception e) {
			// 配置无效时使用默认间隔
		}
		// Network is registered before GPS, and each provider gets its own listener. Updates
		// arrive at that interval or after 1 m of movement and are delivered on fetcher.looper.
		if (fetcher.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			fetcher.networkListener = new LocationUpdateListener(fetcher);
			fetcher.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, interval, 1.0F, fetcher.networkListener, fetcher.looper);
		}
		if (fetcher.isGpsEnabled()) {
			fetcher.gpsListener = new LocationUpdateListener(fetcher);
			fetcher.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, interval, 1.0F, fetcher.gpsListener, fetcher.looper);
		}
	}
	
	final boolean isGpsEnabled() {
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	// 轮询最后已知位置，最多1000次
	static void readLastKnownLocation(LocationFetcher fetcher) {
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		String bestProvider = fetcher.locationManager.getBestProvider(criteria, true);
		// GPS is chosen whenever it is enabled, not only when no provider matches; the criteria
		// result is used only with GPS off.
		if (bestProvider == null || fetcher.isGpsEnabled()) {
			bestProvider = LocationManager.GPS_PROVIDER;
		}
		Location location = null;
		// Polls every 10 ms, so 1000 attempts cap the wait at roughly 10 s of sleeping.
		while (location == null && fetcher.attempts < 1000) {
			location = fetcher.locationManager.getLastKnownLocation(bestProvider);
			fetcher.attempts++;
			try {
				Thread.sleep(10L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Skipped if a listener already delivered a fix, so the cached value cannot replace it.
		if (location != null && !fetcher.gotLocation) {
			lastLocation = new LocationInfo();
			lastLocation.longitude = location.getLongitude();
			lastLocation.latitude = location.getLatitude();
			// The cookie value is longitude first, e.g. "116.4,39.9" before encoding.
			setLocationCookie(ConfigHelper.encode(lastLocation.longitude + "," + lastLocation.latitude));
			fetcher.saveLocation(lastLocation);
		}
	}
	
	public final void start() {
		// Both the worker thread and the second task get this fetcher; only the worker thread is
		// kept in a field.
		this.locationThread = new LocationRequestThread(this);
		this.locationThread.start();
		new Thread(new LocationTimeoutTask(this)).start();
	}
	
}
