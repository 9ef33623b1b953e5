/*
 * Holds one recorded GPS sample for an order. ORMLite stores it as a table row, and Gson
 * serializes it, writing the time delta under the key delta and the tariff under type.
 */
package com.briritia.taxi10driver.repositories.database

import com.briritia.taxi10driver.api.responses.taximeter.Tariff
import com.google.gson.annotations.SerializedName
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable
class PointGps {

    @DatabaseField
    var lat: Double = 0.0
    @DatabaseField
    var lng: Double = 0.0
    @DatabaseField
    @SerializedName("delta")
    var timeDelta: Float = 0.0f
    @DatabaseField
    var orderId: Long? = null
    @DatabaseField
    @SerializedName("type")
    var tariff: Tariff? = null
    @DatabaseField
    var standing: Boolean = false
    /**
     * Stays null until the DAO inserts the row and fills in the generated key.
     */
    @DatabaseField(generatedId = true)
    var id: Long? = null

    constructor()

    constructor(lat: Double, lng: Double, timeDelta: Float, orderId: Long, tariff: Tariff?, standing:Boolean) {
        this.lat = lat
        this.lng = lng
        this.timeDelta = timeDelta
        this.orderId = orderId
        this.tariff = tariff
        this.standing = standing
    }

    /**
     * Copies every field including id, so the copy refers to the same stored row.
     */
    constructor(pointGps: PointGps) {
        this.id = pointGps.id
        this.timeDelta = pointGps.timeDelta
        this.lat = pointGps.lat
        this.lng = pointGps.lng
        this.orderId = pointGps.orderId
        this.tariff = pointGps.tariff
        this.standing = pointGps.standing
    }

}
