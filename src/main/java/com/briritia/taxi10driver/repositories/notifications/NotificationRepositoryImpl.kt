/*
 * Implements the notification repository by forwarding each call straight to the injected
 * NotificationsApi, with no caching or mapping in between.
 */
package com.briritia.taxi10driver.repositories.notifications

import com.briritia.taxi10driver.api.NotificationsApi
import com.briritia.taxi10driver.dagger.components.Components
import com.briritia.taxi10driver.services.notifications.models.Notification
import com.briritia.taxi10driver.services.notifications.models.TokenFirebase

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

class NotificationRepositoryImpl : NotificationRepository {

    /**
     * Injection has to run in init, because api is lateinit and any method called before injection
     * would throw UninitializedPropertyAccessException.
     */
    init {
        Components.appComponent.inject(this)
    }

    @Inject
    lateinit var api: NotificationsApi

    /**
     * Only the notification's id is sent to the API.
     */
    override fun readNotfication(notification: Notification): Completable {
        return api.read(notification.id)
    }

    override fun getNotifications(): Single<List<Notification>> {
        return api.getNotifications()
    }

    override fun getUnreadNotifications(): Single<List<Notification>> {
        return api.getUnreadNotifications()
    }

    override fun subscribeFcm(token: String): Completable {
        // The raw token is wrapped in a TokenFirebase together with the fixed platform tag
        // "ANDROID".
        return api.subscribeFcm(TokenFirebase(token, "ANDROID"))
    }
}
