package com.brinetec.android.plugin.location;

/**
 * A position as LocationFetcher stores it.
 */
public class LocationInfo {

	public double latitude;
	public double longitude;
}
