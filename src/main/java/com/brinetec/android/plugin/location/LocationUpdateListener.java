/*
 * Handles live fixes for LocationFetcher. The first callback on either provider's listener
 * unregisters both listeners and publishes the coordinates to LocationFetcher.lastLocation. It
 * then saves them to preferences, sets the PPI_location cookie, stops the fetcher's looper and
 * marks gotLocation. Status and provider-change callbacks are ignored.
 */
package com.brinetec.android.plugin.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

final class LocationUpdateListener implements LocationListener {

	final LocationFetcher fetcher;

	LocationUpdateListener(LocationFetcher locationFetcher) {
		fetcher = locationFetcher;
	}

	@Override
	public final void onLocationChanged(Location mylocation) {
		// 停止两种方式的定位
		if (fetcher.gpsListener != null) {
			fetcher.locationManager.removeUpdates(fetcher.gpsListener);
			fetcher.gpsListener = null;
		}
		
		if (fetcher.networkListener != null) {
			fetcher.locationManager.removeUpdates(fetcher.networkListener);
			fetcher.networkListener = null;
		}

		try {
			synchronized (this) {
				
				double latitude = mylocation.getLatitude();
				double longitude = mylocation.getLongitude();
				
				LocationFetcher.lastLocation = new LocationInfo();
				LocationFetcher.lastLocation.latitude = latitude;
				LocationFetcher.lastLocation.longitude = longitude;
				
				fetcher.saveLocation(LocationFetcher.lastLocation);
				LocationFetcher.setLocationCookie(ConfigHelper.encode(LocationFetcher.lastLocation.longitude + "," + LocationFetcher.lastLocation.latitude));
				// Quitting ends the loop on the thread that receives updates; if anything above
				// throws, the catch skips this step and gotLocation stays false.
				fetcher.looper.quit();
				fetcher.gotLocation = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onStatusChanged(String provider, int status,
			Bundle extras) {
		

	}

	@Override
	public final void onProviderEnabled(String provider) {

	}

	@Override
	public final void onProviderDisabled(String provider) {

	}
	
}
