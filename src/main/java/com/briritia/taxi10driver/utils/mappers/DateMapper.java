/*
 * Turns a count of seconds since the epoch into a Date.
 */
package com.briritia.taxi10driver.utils.mappers;

import com.briritia.taxi10driver.AppConstsKt;

import java.util.Date;

public class DateMapper {
    public Date asDateSeconds(Long seconds) {
        // A null argument throws NullPointerException when the Long is unboxed.
        return new Date(seconds * AppConstsKt.MILLIS_PER_SEC);
    }
}
