/*
 * Declares the driver-side server operations the app uses: profile, order statistics and history,
 * online status, current order, trip features, socket state, feedback, taximeter check, update
 * check, taxi positions, server time and a hack-detected report. Most methods return an RxJava
 * Single or Completable for the caller to subscribe to. sendFeedback and getCheck instead return
 * plain values.
 */
package com.briritia.taxi10driver.repositories.driver

import com.briritia.taxi10driver.api.responses.DriverOrdersStatisticsResponse
import com.briritia.taxi10driver.api.responses.DriverStatusResponse
import com.briritia.taxi10driver.api.responses.NeedUpdateAppStatus
import com.briritia.taxi10driver.api.responses.ServerTimeResponse
import com.briritia.taxi10driver.api.responses.SocketStatusConnected
import com.briritia.taxi10driver.api.responses.TaximeterResponse
import com.briritia.taxi10driver.business.order.OrderStatusModel
import com.briritia.taxi10driver.repositories.driver.models.DriverModel
import com.briritia.taxi10driver.repositories.driver.models.OrderHistoryModel
import com.briritia.taxi10driver.repositories.driver.models.TaxiPostion

import io.reactivex.Completable
import io.reactivex.Single

import java.util.Calendar

interface DriverApiRepository {
    fun getDriverProfileInfo(): Single<DriverModel>
    fun getDriverOrdersStatistics(): Single<DriverOrdersStatisticsResponse>
    /**
     * before, startDate and endDate may each be null; the implementation converts the two dates to
     * epoch seconds.
     */
    fun getDriversOrderHistory(
        before: Long?,
        startDate: Calendar?,
        endDate: Calendar?
    ): Single<List<OrderHistoryModel>>

    fun changeDriverStatus(
        online: Boolean,
        versionCode: Int,
        signature: String
    ): Completable

    fun getDriverStatus(): Single<DriverStatusResponse>
    fun getOrderStatus(): Single<OrderStatusModel>
    fun updateTripFeatures(selectedTripFeatures: List<Long>?): Completable
    fun isSocketStatusConnected(): Single<SocketStatusConnected>
    /**
     * In the implementation this runs synchronously and reports only whether the request
     * succeeded, so it must not be called on the Android main thread.
     */
    fun sendFeedback(text: String): Boolean
    /**
     * Blocks the caller like sendFeedback and returns the body directly rather than a stream.
     */
    fun getCheck(orderId: Long): TaximeterResponse
    fun isNeedUpdateApp(versionCode: Int): Single<NeedUpdateAppStatus>
    fun getOnlineTaxiPositions(): Single<List<TaxiPostion>>
    fun getServerTime(): Single<ServerTimeResponse>
    fun sendHackDetectedEvent(): Completable
}
