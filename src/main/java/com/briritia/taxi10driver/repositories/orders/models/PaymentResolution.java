/*
 * Parses a payment resolution name from a string and never throws. Null, empty and unrecognised
 * strings all map to UNKNOWN.
 */
package com.briritia.taxi10driver.repositories.orders.models;

import android.text.TextUtils;

import timber.log.Timber;

public enum PaymentResolution {
    PAYED_BY_CASH,
    UNPAID_ORDER,
    UNKNOWN;

    public static PaymentResolution fromValue(String value) {

        if (TextUtils.isEmpty(value)) {
            return UNKNOWN;
        }

        PaymentResolution result;
        // valueOf needs the exact, case-sensitive constant name, so "payed_by_cash" is logged as a
        // warning and becomes UNKNOWN.
        try {
            result = PaymentResolution.valueOf(value);
        } catch (Throwable e) {
            result = UNKNOWN;
            Timber.w("PaymentResolution: unknown value %s", value);
        }
        return result;
    }
}
