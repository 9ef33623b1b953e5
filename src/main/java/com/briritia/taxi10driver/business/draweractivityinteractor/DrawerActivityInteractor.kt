/*
 * Declares the operations the drawer screen's logic needs: changing the driver's status, profile
 * and statistics lookups, order and notification fetches, app-update and FCM registration checks,
 * and logout. Network work comes back as RxJava Single or Completable values that do nothing until
 * subscribed. Logout and the FCM checks return directly rather than as Rx types.
 */
package com.briritia.taxi10driver.business.draweractivityinteractor

import com.briritia.taxi10driver.api.responses.DriverOrdersStatisticsResponse
import com.briritia.taxi10driver.api.responses.DriverStatusResponse
import com.briritia.taxi10driver.api.responses.NeedUpdateAppStatus
import com.briritia.taxi10driver.business.order.OrderStatusModel
import com.briritia.taxi10driver.repositories.driver.models.DriverModel
import com.briritia.taxi10driver.services.notifications.models.Notification
import io.reactivex.Completable
import io.reactivex.Single

interface DrawerActivityInteractor {
    /**
     * Returns a Completable, so callers learn of success or failure only through its completion or
     * error signal.
     */
    fun changeDriversStatus(online : Boolean, versionCode : Int, signature : String) : Completable
    fun getDriverProfile() : Single<DriverModel>
    fun getDriverOrdersStatistics() : Single<DriverOrdersStatisticsResponse>
    fun logout()
    fun getOrderInfo() : Single<OrderStatusModel>
    fun getDriverStatus() : Single<DriverStatusResponse>
    fun getNotifications() : Single<List<Notification>>
    fun isNeedUpdateApp(versionCode: Int): Single<NeedUpdateAppStatus>
    fun sendHackDetectedEvent() : Completable
    fun isFcmRegistred() : Boolean
    fun sendFcmRegistration() : Completable
    fun checkFcmRegistration()

    fun getAllNotifications(): Single<List<Notification>>
    fun getUnreadNotifications(): Single<List<Notification>>
}
