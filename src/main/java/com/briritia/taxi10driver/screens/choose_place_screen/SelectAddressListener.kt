/*
 * Callback for when an address has been picked and when an address search begins.
 */
package com.briritia.taxi10driver.screens.choose_place_screen

import com.briritia.taxi10driver.directions.models.Location

interface SelectAddressListener {

    fun onAddressSelected(address: Location)
    fun onAddressSearchStart()
}
