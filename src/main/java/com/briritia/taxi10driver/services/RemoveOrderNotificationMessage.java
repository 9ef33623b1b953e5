package com.briritia.taxi10driver.services;

/**
 * Asks TaxiService to take down the new-order notification.
 */
public class RemoveOrderNotificationMessage {
    public RemoveOrderNotificationMessage() {
    }
}
