package com.briritia.taxi10driver.utils;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

public class LocationUtils {

    public static final LatLng MINSK_CENTER = new LatLng(53.9045398, 27.5615244);
    public static final LatLng BOBRUJSK_CENTER = new LatLng(53.1446, 29.2214);
    public static final LatLng SLONIM_CENTER = new LatLng(53.0869, 25.3186);
    public static final LatLng SMORGON_CENTER = new LatLng(54.4836, 26.3973);
    public static final LatLng VITEBSK_CENTER = new LatLng(55.1904, 30.2049);

    /**
     * The driver's last known position; null until the first fix.
     */
    public static volatile LatLng driverLocation;

    /**
     * Distance in metres between two points given in degrees.
     */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0];
    }
}
