/*
 * Declares the notification operations as RxJava streams: fetching all or unread notifications,
 * marking one as read, and registering a Firebase Cloud Messaging token.
 */
package com.briritia.taxi10driver.repositories.notifications

import com.briritia.taxi10driver.services.notifications.models.Notification

import io.reactivex.Completable
import io.reactivex.Single

interface NotificationRepository {
    fun getNotifications(): Single<List<Notification>>
    fun getUnreadNotifications(): Single<List<Notification>>
    fun readNotfication(notification: Notification): Completable
    fun subscribeFcm(token: String): Completable
}
