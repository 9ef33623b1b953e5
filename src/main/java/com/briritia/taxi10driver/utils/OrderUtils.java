package com.briritia.taxi10driver.utils;

import com.briritia.taxi10driver.repositories.orders.models.Order;

public class OrderUtils {

    /**
     * Milliseconds until the driver may take the order; 0 or less means now. The server sets
     * outsideAreaAvailableDate (its own clock, milliseconds) later for drivers outside the order's
     * area; an order without it is open at once.
     */
    public static long getOrderEnableDelay(Order order) {
        Long availableDate = order.getOutsideAreaAvailableDate();
        if (availableDate == null) return 0;
        return availableDate - ServerTimeOffset.getServerTime();
    }
}
