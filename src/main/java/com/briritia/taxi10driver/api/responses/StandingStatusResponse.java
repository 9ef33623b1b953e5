/*
 * Carries a single standing flag read from JSON; an absent key leaves it false.
 */
package com.briritia.taxi10driver.api.responses;

import com.google.gson.annotations.SerializedName;

public class StandingStatusResponse {

    @SerializedName("standing")
    private boolean standing;

    public boolean getStanding() {
        return standing;
    }
}
