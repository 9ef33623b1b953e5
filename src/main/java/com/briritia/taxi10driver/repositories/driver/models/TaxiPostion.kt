/*
 * Mutable snapshot pairing a driver id with an order status and a location.
 */
package com.briritia.taxi10driver.repositories.driver.models

import com.briritia.taxi10driver.business.order.OrderStatus
import com.briritia.taxi10driver.directions.models.Location

class TaxiPostion {
    var driverId: Long = 0
    /**
     * Reading orderStatus or location before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orderStatus: OrderStatus
    lateinit var location: Location
    var driverPersonalId: String? = ""
}
