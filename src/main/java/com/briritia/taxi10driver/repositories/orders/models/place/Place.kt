/*
 * Mutable model of a map place with its addresses, coordinates and place type.
 */
package com.briritia.taxi10driver.repositories.orders.models.place

data class Place(
    var id: Long,
    var formattedAddress: String?,
    var fullAddress: String?,
    var shortAddress: String?,
    var street: String?,
    var house: String?,
    var lat: Double,
    var lng: Double,
    var insideMainCity: Boolean,
    var type: PlaceType
) {
    /**
     * Builds an empty placeholder with id -1, all addresses null, coordinates 0.0/0.0, outside the
     * main city, and type PLACE.
     */
    constructor() : this(-1, null, null, null, null, null, 0.0, 0.0, false, PlaceType.PLACE)
}
