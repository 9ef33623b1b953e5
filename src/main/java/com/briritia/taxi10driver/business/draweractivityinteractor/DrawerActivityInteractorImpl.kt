/*
 * Implements the drawer interactor by handing its calls to injected repositories and a preferences
 * store, with Dagger filling the fields from the app component during construction. Most methods
 * return the repository's Rx value untouched. getOrderInfo also records the fetched order status
 * into a shared injected Order object, and logout clears the stored account token.
 */
package com.briritia.taxi10driver.business.draweractivityinteractor

import com.briritia.taxi10driver.api.responses.DriverOrdersStatisticsResponse
import com.briritia.taxi10driver.api.responses.DriverStatusResponse
import com.briritia.taxi10driver.api.responses.NeedUpdateAppStatus
import com.briritia.taxi10driver.business.order.OrderStatus
import com.briritia.taxi10driver.business.order.OrderStatusModel
import com.briritia.taxi10driver.dagger.components.Components
import com.briritia.taxi10driver.fcm.FcmRepository
import com.briritia.taxi10driver.preferences.account.AccountPreferences
import com.briritia.taxi10driver.repositories.driver.DriverApiRepository
import com.briritia.taxi10driver.repositories.driver.models.DriverModel
import com.briritia.taxi10driver.repositories.notifications.NotificationRepository
import com.briritia.taxi10driver.repositories.orders.models.Order
import com.briritia.taxi10driver.services.notifications.models.Notification
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class DrawerActivityInteractorImpl : DrawerActivityInteractor {
    @Inject
    lateinit var driverApiRepository: DriverApiRepository

    @Inject
    lateinit var accountPreferences: AccountPreferences

    @Inject
    lateinit var driverStatus: Order

    @Inject
    lateinit var repository: NotificationRepository

    @Inject
    lateinit var fcmRepository: FcmRepository

    init {
        // Runs in the constructor, so every lateinit field is set before any method can read it;
        // reading one that was never injected would throw UninitializedPropertyAccessException.
        Components.appComponent.inject(this)
    }

    override fun getAllNotifications(): Single<List<Notification>> {
        return repository.getNotifications()
    }

    override fun getUnreadNotifications(): Single<List<Notification>> {
        return repository.getUnreadNotifications()
    }

    override fun getDriverProfile(): Single<DriverModel> {
        return driverApiRepository.getDriverProfileInfo()
    }

    /**
     * Makes the same repository call as getAllNotifications, so both give the same result.
     */
    override fun getNotifications(): Single<List<Notification>> {
        return repository.getNotifications()
    }

    override fun getDriverOrdersStatistics(): Single<DriverOrdersStatisticsResponse> {
        return driverApiRepository.getDriverOrdersStatistics()
    }

    override fun logout() {
        // Writes an empty token and applies the edit; LoginActivityInteractor.isUserLoggedIn
        // treats an empty token as logged out.
        val editor = accountPreferences.edit()
        editor.setToken("")
        editor.apply()
    }

    override fun changeDriversStatus(online: Boolean, versionCode : Int, signature : String): Completable {
        return driverApiRepository.changeDriverStatus(online, versionCode, signature)
    }

    override fun getOrderInfo(): Single<OrderStatusModel> {
        // The side effect runs only when the Single is subscribed and succeeds; an error leaves
        // driverStatus unchanged. A null response or a null orderStatus falls back to
        // OrderStatus.IDLE.
        return driverApiRepository.getOrderStatus().doOnSuccess {
            driverStatus.orderStatus = it?.orderStatus ?: OrderStatus.IDLE
        }
    }

    override fun getDriverStatus(): Single<DriverStatusResponse> {
        return driverApiRepository.getDriverStatus()
    }

    override fun isNeedUpdateApp(versionCode: Int): Single<NeedUpdateAppStatus> {
        return driverApiRepository.isNeedUpdateApp(versionCode)
    }

    override fun sendHackDetectedEvent(): Completable {
        return driverApiRepository.sendHackDetectedEvent()
    }

    override fun isFcmRegistred(): Boolean {
        return fcmRepository.isFcmSubscribed()
    }

    override fun sendFcmRegistration(): Completable {
        return fcmRepository.resendFcm()
    }

    override fun checkFcmRegistration() {
        fcmRepository.checkState()
    }
}
