/*
 * Maps a driver location update from JSON keys through @SerializedName, with every field nullable
 * and unset by default.
 */
package com.briritia.taxi10driver.api.responses

import com.google.gson.annotations.SerializedName

class TaxiLocationResponse {

    @SerializedName("driverId")
    var driverId: Long? = null

    @SerializedName("driverPersonalId")
    var driverPersonalId: String? = null

    /**
     * The JSON key driverLocation fills this differently named field.
     */
    @SerializedName("driverLocation")
    var gpsPostion: GpsPosition? = null

    @SerializedName("orderStatus")
    var orderStatus: String? = null

}
