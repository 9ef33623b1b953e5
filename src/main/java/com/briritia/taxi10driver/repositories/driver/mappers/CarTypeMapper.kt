/*
 * Declares one conversion from a car type API response into the CarType model.
 */
package com.briritia.taxi10driver.repositories.driver.mappers

import com.briritia.taxi10driver.api.responses.CarTypeResponse
import com.briritia.taxi10driver.repositories.driver.models.CarType

interface CarTypeMapper {
    fun carTypeResponseToCarType(response: CarTypeResponse): CarType
}
