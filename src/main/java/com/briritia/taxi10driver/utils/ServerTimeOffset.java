package com.briritia.taxi10driver.utils;

/**
 * Keeps the difference between the server clock and the device clock, both in milliseconds since
 * the epoch, so the server's "now" can be told without asking it again.
 */
public class ServerTimeOffset {

    private static volatile long timeOffset;

    public static void setTimeOffset(long serverTime) {
        timeOffset = serverTime - System.currentTimeMillis();
    }

    /**
     * The server's current time by the device clock; the device's own time until the first
     * setTimeOffset.
     */
    public static long getServerTime() {
        return System.currentTimeMillis() + timeOffset;
    }
}
