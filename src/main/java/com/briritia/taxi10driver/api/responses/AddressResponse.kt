package com.briritia.taxi10driver.api.responses

/**
 * One order address. Every field stays null when the payload omits it.
 */
class AddressResponse {
    var id: Long? = null
    var address: String? = null
    var lat: Double? = null
    var lng: Double? = null
    var entranceNum: String? = null
}
