/*
 * Finds the most recent last-known fix among the enabled location providers, once, in the
 * constructor, and exposes its fields through getters. The constructor returns early when neither
 * location permission is granted, and it logs any exception. In both cases location stays null.
 * canGetLocation() reports whether a fix was found; every other getter reads location directly, so
 * callers must check canGetLocation() first.
 */
package com.obrifen.shah.lmb;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

/**
 * Reads the device's last known location for the request's location fields. Without a location
 * permission, or with no fix from any provider, canGetLocation() is false.
 */
public class GPSTracker
{
	/**
	 * Null until some provider returns a fix; only the constructor sets it.
	 */
	Location location;

	public GPSTracker(Context context)
	{
		try
		{
			// The constructor returns only when both permissions are missing; either one is enough
			// to go on and read the providers.
			if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
					&& context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
			{
				return;
			}
			LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			// The newest fix of all providers is kept.
			for (String provider : locationManager.getProviders(true))
			{
				Location last = locationManager.getLastKnownLocation(provider);
				// Providers that return no fix are skipped. The comparison is strict, so on equal
				// times the fix from the earlier provider is kept.
				if (last != null && (location == null || last.getTime() > location.getTime()))
				{
					location = last;
				}
			}
		}
		catch (Exception e)
		{
			// Only the exception's message is logged. Prefixing "" makes a null message print as
			// "null".
			Log.i("GPSTracker", "" + e.getMessage());
		}
	}

	public boolean canGetLocation()
	{
		return location != null;
	}

	public double getLatitude()
	{
		// Throws NullPointerException when canGetLocation() is false; the same holds for every
		// getter below.
		return location.getLatitude();
	}

	public double getLongitude()
	{
		return location.getLongitude();
	}

	public double getAltitude()
	{
		return location.getAltitude();
	}

	public String getProvider()
	{
		return location.getProvider();
	}

	public float getAccuracy()
	{
		return location.getAccuracy();
	}

	public float getSpeed()
	{
		return location.getSpeed();
	}

	public float getBearing()
	{
		return location.getBearing();
	}

	public long getTime()
	{
		return location.getTime();
	}
}
