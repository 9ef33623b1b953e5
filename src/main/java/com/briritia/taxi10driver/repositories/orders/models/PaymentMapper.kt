/*
 * Converts an OrderPaymentResponse from the API into a Payment model.
 */
package com.briritia.taxi10driver.repositories.orders.models

import com.briritia.taxi10driver.api.responses.OrderPaymentResponse

interface PaymentMapper {
    fun map(response: OrderPaymentResponse): Payment
}
