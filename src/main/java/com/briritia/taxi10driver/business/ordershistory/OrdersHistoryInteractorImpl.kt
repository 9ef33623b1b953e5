/*
 * Fetches a driver's order history and per-order checks from the driver repository, which is
 * injected in init. History dates are set to UTC day bounds before the query, and checks run in a
 * coroutine that captures exceptions in a Result.
 */
package com.briritia.taxi10driver.business.ordershistory

import com.briritia.taxi10driver.api.responses.TaximeterResponse
import com.briritia.taxi10driver.dagger.components.Components
import com.briritia.taxi10driver.repositories.driver.DriverApiRepository
import com.briritia.taxi10driver.repositories.driver.models.OrderHistoryModel
import com.github.kittinunf.result.Result

import io.reactivex.Single

import java.util.Calendar
import java.util.TimeZone

import javax.inject.Inject

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class OrdersHistoryInteractorImpl : OrdersHistoryInteractor {
    @Inject
    lateinit var driverRepository: DriverApiRepository

    init {
        Components.appComponent.inject(this)
    }


    override fun getOrdersHistory(before: Long?, startDate: Calendar?, endDate: Calendar?): Single<List<OrderHistoryModel>> {

        // Setting UTC first makes the hour reset act on UTC fields. Both calls change the caller's
        // Calendar objects.
        startDate?.timeZone = TimeZone.getTimeZone("UTC")
        resetHoursMinutesAndSeconds(startDate)
        endDate?.timeZone = TimeZone.getTimeZone("UTC")
        // Lenient Calendar rolls hour 24 into 00:00:00 of the next day, so an end date of 5 March
        // becomes 6 March 00:00 UTC.
        resetHoursMinutesAndSeconds(endDate, 24)

        return driverRepository.getDriversOrderHistory(before, startDate, endDate)
    }

    private fun resetHoursMinutesAndSeconds(calendar: Calendar?, hour: Int = 0, min: Int = 0, sec: Int = 0) {
        calendar?.set(Calendar.HOUR_OF_DAY, hour)
        calendar?.set(Calendar.MINUTE, min)
        calendar?.set(Calendar.SECOND, sec)
    }

    override fun getCheck(orderId: Long): Deferred<Result<TaximeterResponse, Exception>> {
        // Result.of turns an exception from getCheck into a failure value, so await returns it
        // instead of throwing.
        return GlobalScope.async {
            Result.of { driverRepository.getCheck(orderId) }
        }
    }
}
