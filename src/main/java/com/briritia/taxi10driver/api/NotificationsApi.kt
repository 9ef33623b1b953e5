/*
 * Retrofit declaration of the driver notification endpoints, covering FCM token subscription,
 * listing notifications and marking one as read.
 */
package com.briritia.taxi10driver.api

import com.briritia.taxi10driver.services.notifications.models.Notification
import com.briritia.taxi10driver.services.notifications.models.TokenFirebase
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface NotificationsApi {

    @POST("notification/driver/subscribe")
    fun subscribeFcm(@Body tokenFirebase: TokenFirebase): Completable

    @GET("notification/driver/all_unread")
    fun getUnreadNotifications(): Single<List<Notification>>

    @GET("notification/driver")
    fun getNotifications(): Single<List<Notification>>

    /**
     * The id fills the path, so read(7) posts to notification/driver/7/read with no body.
     */
    @POST("notification/driver/{id}/read")
    fun read(@Path(value = "id") id: Int): Completable
}
