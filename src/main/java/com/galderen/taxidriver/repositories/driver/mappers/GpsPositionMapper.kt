/*
 * Contract for converting one GpsPosition API response into a directions Location; implementations
 * supply the conversion.
 */
package com.galderen.taxidriver.repositories.driver.mappers

import com.briritia.taxi10driver.api.responses.GpsPosition
import com.briritia.taxi10driver.directions.models.Location

interface GpsPositionMapper {
    fun mapGpsPositioeToLocation(response: GpsPosition): Location
}
