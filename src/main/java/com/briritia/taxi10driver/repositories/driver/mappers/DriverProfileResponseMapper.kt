/*
 * Declares how a driver profile API response is turned into the DriverModel used by the app.
 */
package com.briritia.taxi10driver.repositories.driver.mappers

import com.briritia.taxi10driver.api.responses.DriverProfileResponse
import com.briritia.taxi10driver.repositories.driver.models.DriverModel

interface DriverProfileResponseMapper {
    fun mapDriverProfileResponseToDriveModel(response: DriverProfileResponse): DriverModel
}
