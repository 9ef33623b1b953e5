/*
 * Fixed arrival-time choices, each keeping its length in seconds after converting minutes with
 * TimeUnit.
 */
package com.briritia.taxi10driver.screens.detailedorderscreen;

import java.util.concurrent.TimeUnit;

public enum CustomArrivalTime {
    SMALL(TimeUnit.MINUTES.toSeconds(3)),
    SHORT(TimeUnit.MINUTES.toSeconds(5)),
    MIDDLE(TimeUnit.MINUTES.toSeconds(7)),
    LONG(TimeUnit.MINUTES.toSeconds(10)),
    XLONG(TimeUnit.MINUTES.toSeconds(15)),
    XXLONG(TimeUnit.MINUTES.toSeconds(20));

    /**
     * For example, MIDDLE is built from 7 minutes, which TimeUnit turns into 420 seconds.
     */
    public final long timeSeconds;

    CustomArrivalTime(long timeSeconds) {
        this.timeSeconds = timeSeconds;
    }
}
