/*
 * Declares how a trip features API response is converted into a single TripFeature model.
 */
package com.briritia.taxi10driver.repositories.driver.mappers

import com.briritia.taxi10driver.api.responses.TripFeaturesResponse
import com.briritia.taxi10driver.repositories.driver.models.TripFeature

interface TripFeaturesMapper {
    fun mapTripFeatureResponseToTripFeature(response: TripFeaturesResponse): TripFeature
}
