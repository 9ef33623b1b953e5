/*
 * Contract for turning TaxiLocationResponse API responses into TaxiPostion models, either a single
 * response or a whole list at once.
 */
package com.galderen.taxidriver.repositories.driver.mappers

import com.briritia.taxi10driver.api.responses.TaxiLocationResponse
import com.briritia.taxi10driver.repositories.driver.models.TaxiPostion

interface TaxiPositionMapper {
    fun mapTaxiLocationResponseToTaxiPostion(response: TaxiLocationResponse): TaxiPostion
    fun mapTaxiLocationResponseListToTaxiPostion(response: List<TaxiLocationResponse>): List<TaxiPostion>
}
