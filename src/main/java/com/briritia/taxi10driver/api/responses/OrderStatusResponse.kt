/*
 * Pairs a nullable order with a nullable status string.
 */
package com.briritia.taxi10driver.api.responses

data class OrderStatusResponse(
    val order: OrderResponse?,
    val status: String?
)
