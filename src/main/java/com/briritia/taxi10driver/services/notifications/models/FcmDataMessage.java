/*
 * Abstract base type with no members; it cannot be instantiated directly.
 */
package com.briritia.taxi10driver.services.notifications.models;

public abstract class FcmDataMessage {
}
