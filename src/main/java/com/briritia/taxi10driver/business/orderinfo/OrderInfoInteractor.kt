/*
 * Declares checks on whether the trip has started and a call that reports the driver's standing
 * state.
 */
package com.briritia.taxi10driver.business.orderinfo

import com.briritia.taxi10driver.repositories.orders.models.Order

import io.reactivex.Single

interface OrderInfoInteractor {
    fun isTripStarted(): Boolean
    fun changeDriverStandStatus (order: Order, standing: Boolean) : Single<Boolean>
}
