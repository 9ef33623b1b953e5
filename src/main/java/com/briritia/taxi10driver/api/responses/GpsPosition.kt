/*
 * Holds a latitude and longitude pair, both null until set.
 */
package com.briritia.taxi10driver.api.responses

class GpsPosition {

    var lat: Double? = null
    var lng: Double? = null
}
