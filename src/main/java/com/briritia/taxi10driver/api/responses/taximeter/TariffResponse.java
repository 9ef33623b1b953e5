/*
 * Wraps one tariff value from JSON; a missing or unrecognised name leaves it null.
 */
package com.briritia.taxi10driver.api.responses.taximeter;

import com.google.gson.annotations.SerializedName;

public class TariffResponse {

    @SerializedName("tariff")
    private Tariff tariff;

    public Tariff getTariff() {
        return tariff;
    }
}
