/*
 * Maps an event-type string to one of four constants, falling back to UNKNOWN.
 */
package com.briritia.taxi10driver.services.notifications.models;

import android.text.TextUtils;

public enum FcmEventType {

    ORDER_STATUS_CHANGED,
    NOTIFICATION,
    NEW_OFFER,
    UNKNOWN;

    public static FcmEventType fromValue(String value) {

        if (TextUtils.isEmpty(value)) {
            return UNKNOWN;
        }

        for (FcmEventType eventType : FcmEventType.values()) {
            // The match is exact and case-sensitive: "NEW_OFFER" gives NEW_OFFER, but "new_offer"
            // gives UNKNOWN.
            if (eventType.name().equals(value)) {
                return eventType;
            }
        }

        return UNKNOWN;
    }

}
