package com.briritia.taxi10driver.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.List;

public class MapUtils {

    private static final long FRAME_MS = 16;

    /**
     * Moves the marker from where it is to toPosition in a straight line over durationMs, on the
     * main thread. hideMarker hides it once it arrives.
     */
    public static void animateMarker(GoogleMap googleMap, final Marker marker, final LatLng toPosition,
                                     final boolean hideMarker, final long durationMs) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final long start = SystemClock.uptimeMillis();
        final LatLng startPosition = marker.getPosition();
        handler.post(new Runnable() {
            @Override
            public void run() {
                float t = Math.min(1f, (float) (SystemClock.uptimeMillis() - start) / durationMs);
                double lat = startPosition.latitude + t * (toPosition.latitude - startPosition.latitude);
                double lng = startPosition.longitude + t * (toPosition.longitude - startPosition.longitude);
                marker.setPosition(new LatLng(lat, lng));
                if (t < 1f) {
                    handler.postDelayed(this, FRAME_MS);
                } else if (hideMarker) {
                    marker.setVisible(false);
                }
            }
        });
    }

    /**
     * The rest of the route from the driver on: the driver's position, then every point after the
     * route segment nearest to it. The points the driver has passed drop off. A route of fewer
     * than two points is returned as it is.
     */
    public static List<LatLng> updateCurrentRoutePoints(LatLng driverLocation, List<LatLng> route) {
        if (route == null || route.size() < 2) return route;
        int nearest = 0;
        double nearestDistance = Double.MAX_VALUE;
        for (int i = 0; i < route.size() - 1; i++) {
            double distance = PolyUtil.distanceToLine(driverLocation, route.get(i), route.get(i + 1));
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = i;
            }
        }
        List<LatLng> result = new ArrayList<>();
        result.add(driverLocation);
        result.addAll(route.subList(nearest + 1, route.size()));
        return result;
    }

    /**
     * Distance in metres.
     */
    public static double distanceBetweenTwoPoints(LatLng from, LatLng to) {
        return LocationUtils.distance(from.latitude, from.longitude, to.latitude, to.longitude);
    }
}
