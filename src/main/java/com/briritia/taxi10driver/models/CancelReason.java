/*
 * Enumerates three cancellation kinds: by client, by dispatcher, or plain canceled.
 */
package com.briritia.taxi10driver.models;

public enum CancelReason {
    BY_CLIENT,
    BY_DISPATCHER,
    CANCELED
}
