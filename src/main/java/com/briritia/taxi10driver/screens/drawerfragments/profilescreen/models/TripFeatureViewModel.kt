/*
 * Pairs a trip feature with a mutable selected flag for its checkbox row.
 */
package com.briritia.taxi10driver.screens.drawerfragments.profilescreen.models

import com.briritia.taxi10driver.repositories.driver.models.TripFeature

data class TripFeatureViewModel(val tripFeature: TripFeature, var isSelected: Boolean)
