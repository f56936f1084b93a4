package com.alsatix.kasmagline.utility;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known location from its enabled providers, read once when made; 0, 0 when
 * there is none or location access is not granted.
 */
public class GPSTracker {
    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    break;
                }
            }
        } catch (SecurityException e) {
            // no location permission: stays 0, 0
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
