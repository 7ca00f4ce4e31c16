/*
 * Checks that the payment plug-in records the device location in its own SharedPreferences file.
 * startPlugIn grants the location permissions, gives the GPS provider a last known location, logs
 * a user in and opens the plug-in from RechargeActivity. One test lets the plug-in fall back to
 * the last known location; the other sends a live location first and expects that one to be stored
 * instead.
 */
package com.prinerel.goldserve;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;

import com.brinetec.android.plugin.BrinetecPluginLoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

/** Job 7: the plug-in, once a payment screen starts it, stores the device's last location. */
@RunWith(RobolectricTestRunner.class)
public class PluginLocationTest extends MoneyScreens {

	/**
	 * The preferences are read straight from the file the plug-in writes, under the name it uses.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences stored = app.getSharedPreferences("brinetec_plugin", Context.MODE_PRIVATE);

	/** A device with a last known GPS location; a payment screen then starts the plug-in. */
	private ShadowLocationManager startPlugIn(String mobile) {
		// Both location permissions are granted first, since the plug-in reads the location only
		// when they are held.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// This last known location is what ends up stored when no live location arrives.
		locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, location(31.2304, 121.4737));

		logIn(user(mobile, 0));
		RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
		// The first amount is chosen, and confirming it starts the plug-in's loading screen.
		recharge.findViewById(R.id.ll00).performClick();
		recharge.findViewById(R.id.btnext).performClick();
		next(recharge, BrinetecPluginLoadingActivity.class);
		return locations;
	}

	private static Location location(double latitude, double longitude) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(latitude);
		l.setLongitude(longitude);
		return l;
	}

	@Test
	public void thePlugInStoresTheLastKnownLocation() {
		startPlugIn("13900000701");
		waitFor(() -> stored.contains("brinetecLon")); // no live fix comes: read after the plug-in's 5 s wait
		assertEquals("31.2304", stored.getString("brinetecLat", null));
		assertEquals("121.4737", stored.getString("brinetecLon", null));
	}

	@Test
	public void aLiveFixIsStoredInsteadOfTheLastKnownOne() {
		ShadowLocationManager locations = startPlugIn("13900000702");
		// The live location is sent only after the plug-in has registered a listener; sent
		// earlier, it would reach no one.
		waitFor(() -> !locations.getLocationUpdateListeners().isEmpty());
		locations.simulateLocation(location(39.9042, 116.4074));
		waitFor(() -> stored.contains("brinetecLon"));
		// The later settle covers the point where a fallback write would happen, so the assertions
		// would catch the last known location overwriting the live one.
		settle(5500); // past the plug-in's wait for a fix
		assertEquals("39.9042", stored.getString("brinetecLat", null));
		assertEquals("116.4074", stored.getString("brinetecLon", null));
	}
}
