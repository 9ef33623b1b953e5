/*
 * Holds an immutable place: an id, optional address texts, street and house, required coordinates,
 * and whether it lies inside the main city.
 */
package com.briritia.taxi10driver.api.responses

data class PlaceResponse(
        val id: Long,
        val formattedAddress: String?,
        val fullAddress: String?,
        val shortAddress: String?,
        val street: String?,
        val house: String?,				//номер дома
        val lat: Double,
        val lng: Double,
        val insideMainCity: Boolean
)
