/*
 * Mutable record of one past or scheduled order. It holds API response objects for price and
 * addresses directly, and derives whether the order is scheduled and its hour-and-minute label
 * from futureDate.
 */
package com.briritia.taxi10driver.repositories.driver.models

import com.briritia.taxi10driver.MILLIS_PER_SEC
import com.briritia.taxi10driver.api.responses.AddressResponse
import com.briritia.taxi10driver.api.responses.MoneyResponse
import com.briritia.taxi10driver.repositories.orders.models.Payment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class OrderHistoryModel {
    var id: Long = 0
    var date: Long = 0
    var totalPrice: MoneyResponse? = null
    var payment: Payment? = null
    var totalDistance: Double = 0.0
    var totalTime: Int = 0
    var to: AddressResponse? = null
    var from: AddressResponse? = null
    /**
     * Zero means no scheduled time, which is exactly what isFutureDate tests.
     */
    var futureDate: Long = 0

    val isFutureDate: Boolean
        get() = futureDate != 0L

    val futureDateString: String
        get() {
            // Converts seconds to milliseconds, then subtracts the local zone offset so the
            // default-zone formatter below prints the UTC clock time. For example, with a +3h
            // offset, 12:00 UTC becomes 09:00 UTC and is printed as 12:00.
            val date = Date((futureDate * MILLIS_PER_SEC).minus(TimeZone.getDefault().getOffset(futureDate * MILLIS_PER_SEC)))
            // A new formatter is built on every read, and only hours and minutes are shown.
            val df2 = SimpleDateFormat("HH:mm")
            return df2.format(date)
        }
}
