package com.briritia.taxi10driver.screens.choose_place_screen.models

import java.io.Serializable

/**
 * The address chosen on the place screen, returned under the extra "address". lat stays
 * Double.MIN_VALUE while the address has no position.
 */
class AddressViewModel : Serializable {
    var address: String? = null
    var lat: Double = Double.MIN_VALUE
    var lng: Double = 0.0
    var placeId: Long = -1
}
