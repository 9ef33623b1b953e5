/*
 * Answers order-info queries from an injected current order and forwards stand-status changes to
 * the orders repository. The app component fills both fields in init.
 */
package com.briritia.taxi10driver.business.orderinfo

import com.briritia.taxi10driver.business.order.OrderStatus
import com.briritia.taxi10driver.dagger.components.Components
import com.briritia.taxi10driver.repositories.orders.OrdersRepository
import com.briritia.taxi10driver.repositories.orders.models.Order

import io.reactivex.Single

import javax.inject.Inject

class OrderInfoInteractorImpl : OrderInfoInteractor {

    @Inject lateinit var currentOrder: Order
    @Inject
    lateinit var ordersRep: OrdersRepository

    init {
        Components.appComponent.inject(this)
    }

    override fun changeDriverStandStatus(order: Order, standing: Boolean): Single<Boolean> {
        return ordersRep.changeDriverStandStatus(order, standing)
    }

    /**
     * True only when the order's status is exactly STARTED, so ARRIVED or ENDED give false.
     */
    override fun isTripStarted(): Boolean {
        return currentOrder.orderStatus == OrderStatus.STARTED
    }
}
