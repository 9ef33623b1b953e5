package com.briritia.taxi10driver.screens.drawerfragments.ordersscreen;

/**
 * Posted when the driver has declined an order, so lists can drop it.
 */
public class OrderDeclinedMessage {

    private final long orderId;

    public OrderDeclinedMessage(long orderId) {
        this.orderId = orderId;
    }

    public long getOrderId() {
        return orderId;
    }
}
