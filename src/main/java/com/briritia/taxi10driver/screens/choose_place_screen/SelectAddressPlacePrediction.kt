/*
 * A suggestion row for an address search, built from a PlacePrediction by copying its main text,
 * secondary text and id. placeType is inherited and stays PLACE until set. The adapter shows
 * primaryText, and shows secondaryText only on PLACE rows.
 */
package com.briritia.taxi10driver.screens.choose_place_screen

import com.briritia.taxi10driver.repositories.orders.models.place.PlacePrediction

class SelectAddressPlacePrediction() : SelectAddressPredication() {

    var primaryText: String? = ""
    var secondaryText: String? = ""
    /**
     * Stays -1 when the object is made with the empty constructor.
     */
    var predictionId: Long = -1

    constructor(predication: PlacePrediction) : this() {
        primaryText = predication.main
        secondaryText = predication.secondary
        predictionId = predication.id
    }

    override fun toString(): String {
        return "PlacePrediction(primaryText='$primaryText', secondaryText='$secondaryText', predictionId=$predictionId, placeType=$placeType)"
    }
}
