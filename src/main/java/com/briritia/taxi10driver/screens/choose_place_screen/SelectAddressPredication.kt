/*
 * Base item for the search list; placeType, which defaults to PLACE, picks its row type.
 */
package com.briritia.taxi10driver.screens.choose_place_screen

open class SelectAddressPredication {

    var placeType: SearchPlaceType = SearchPlaceType.PLACE
}
