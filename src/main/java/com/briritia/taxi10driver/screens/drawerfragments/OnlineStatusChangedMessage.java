package com.briritia.taxi10driver.screens.drawerfragments;

/**
 * Carries one online flag, fixed at construction and read through isOnline.
 */
public class OnlineStatusChangedMessage {

    final boolean isOnline;

    public OnlineStatusChangedMessage(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public boolean isOnline() {
        return isOnline;
    }
}
