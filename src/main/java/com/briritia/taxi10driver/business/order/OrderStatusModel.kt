/*
 * Pairs a possibly null order with its OrderStatus; both fields are mutable.
 */
package com.briritia.taxi10driver.business.order

import com.briritia.taxi10driver.repositories.orders.models.Order

data class OrderStatusModel(var order: Order?, var orderStatus: OrderStatus)
