package com.briritia.taxi10driver.utils;

import com.briritia.taxi10driver.repositories.orders.models.Order;
import com.google.android.gms.maps.model.LatLng;

public class OrderUtils {

    /**
     * Milliseconds until the driver may take the order; 0 or less means now. Drivers within
     * areaDistanceInMeters of the pickup may take it at once; the others wait until
     * outsideAreaAvailableDate (server time, milliseconds). An order without that date is open to
     * all; with an unknown area, pickup or driver position the date alone decides.
     */
    public static long getOrderEnableDelay(Order order) {
        Long availableDate = order.getOutsideAreaAvailableDate();
        if (availableDate == null) return 0;
        Integer areaDistance = order.getAreaDistanceInMeters();
        LatLng driver = LocationUtils.driverLocation;
        LatLng from = order.getFromLatLng();
        if (areaDistance != null && driver != null && from != null
                && LocationUtils.distance(driver.latitude, driver.longitude, from.latitude, from.longitude) <= areaDistance) {
            return 0;
        }
        return availableDate - ServerTimeOffset.getServerTime();
    }
}
