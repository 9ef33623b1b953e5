package com.briritia.taxi10driver.screens.drawerfragments.ordersscreen;

/**
 * Posted when an order has been cancelled, so lists can drop it.
 */
public class OrderCanceledMessage {

    private final long orderId;

    public OrderCanceledMessage(long orderId) {
        this.orderId = orderId;
    }

    public long getOrderId() {
        return orderId;
    }
}
