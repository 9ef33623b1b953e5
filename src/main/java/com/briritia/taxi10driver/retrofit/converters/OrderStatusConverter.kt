/*
 * Maps a raw string to the OrderStatus constant with exactly that name; an unknown name throws
 * IllegalArgumentException.
 */
package com.briritia.taxi10driver.retrofit.converters

import com.briritia.taxi10driver.business.order.OrderStatus

import retrofit2.Converter

class OrderStatusConverter : Converter<String, OrderStatus> {

    override fun convert(value: String): OrderStatus = OrderStatus.valueOf(value)
}
