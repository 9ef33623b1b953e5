/*
 * Holds one past order: a numeric id and times, optional addresses, price and payment, and trip
 * time and distance that default to zero.
 */
package com.briritia.taxi10driver.api.responses

class OrderHistoryResponse {

    var id: Long = 0
    var date: Long = 0
    var futureDate: Long = 0
    var from: AddressResponse? = null
    var to: AddressResponse? = null
    var totalPrice: MoneyResponse? = null
    var totalTime: Int = 0
    var totalDistance: Double = 0.0
    var payment: OrderPaymentResponse? = null
}
