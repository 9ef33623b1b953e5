/*
 * MapStruct mapper that turns order history responses into OrderHistoryModel objects, either one
 * at a time or as a whole list. MapStruct builds the list method by applying the single-item
 * conversion to each element.
 */
package com.briritia.taxi10driver.repositories.driver.mappers

import com.briritia.taxi10driver.api.responses.OrderHistoryResponse
import com.briritia.taxi10driver.repositories.driver.models.OrderHistoryModel
import org.mapstruct.Mapper
import org.mapstruct.factory.Mappers

@Mapper
interface DriverOrderHistoryMapper {

    fun mapDriverOrderHistoryResponseToDriverOrderHistoryModel(from: OrderHistoryResponse): OrderHistoryModel

    fun mapDriverOrdersToDriverOrderModels(from: List<OrderHistoryResponse>): List<OrderHistoryModel>

    companion object {
        // Loads the MapStruct-generated implementation once, when the companion is initialised, so
        // every caller shares this instance.
        val INSTANCE: DriverOrderHistoryMapper = Mappers.getMapper(DriverOrderHistoryMapper::class.java)
    }
}
