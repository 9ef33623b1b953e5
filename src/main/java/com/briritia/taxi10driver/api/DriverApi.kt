/*
 * Retrofit declaration of the driver endpoints. Each path is relative and is resolved against the
 * base URL of the Retrofit instance that creates it. Most methods return RxJava Single or
 * Completable, so that instance needs an RxJava call adapter. sendFeedback instead returns a plain
 * Call that the caller must execute or enqueue.
 */
package com.briritia.taxi10driver.api

import com.briritia.taxi10driver.api.requests.UpdateTripFeaturesRequest
import com.briritia.taxi10driver.api.responses.DriverOrdersStatisticsResponse
import com.briritia.taxi10driver.api.responses.DriverProfileResponse
import com.briritia.taxi10driver.api.responses.DriverStatusResponse
import com.briritia.taxi10driver.api.responses.NeedUpdateAppStatus
import com.briritia.taxi10driver.api.responses.OrderHistoryResponse
import com.briritia.taxi10driver.api.responses.OrderStatusResponse
import com.briritia.taxi10driver.api.responses.ServerTimeResponse
import com.briritia.taxi10driver.api.responses.SocketStatusConnected
import com.briritia.taxi10driver.api.responses.TaxiLocationResponse
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface DriverApi {

    @GET("driver")
    fun getDriverProfile(): Single<DriverProfileResponse>

    @GET("driver/online")
    fun getDriverStatus(): Single<DriverStatusResponse>

    /**
     * All three values go in the query string. The Completable only reports success or failure and
     * ignores any response body.
     */
    @PUT("driver/online")
    fun changeDriverStatus(@Query("online") isOnline: Boolean,
                           @Query("appcode") versionCode: Int,
                           @Query("sign") sign: String): Completable

    @GET("driver/locations/online")
    fun getOnlineTaxiPostions(): Single<List<TaxiLocationResponse>>

    @GET("driver/order/state")
    fun getCurrentOrderStatus(): Single<OrderStatusResponse>

    /**
     * The version fills the path segment, so 42 requests driver/app/check_update/42.
     */
    @GET("driver/app/check_update/{version}")
    fun isNeedUpdateApp(@Path("version") appVersion: Int): Single<NeedUpdateAppStatus>

    @GET("driver/orders_statistics")
    fun getDriverOrdersStatistics(): Single<DriverOrdersStatisticsResponse>

    @GET("driver/socket/connected")
    fun isSocketStatusConnected(): Single<SocketStatusConnected>

    @GET("driver/app/servertime")
    fun getServerTime(): Single<ServerTimeResponse>

    @GET("driver/order/history")
    fun getOrdersHistory(@Query("before") before: Long?,
                         @Query("startDate") startDate: Long?,
                         @Query("endDate") endDate: Long?): Single<List<OrderHistoryResponse>>

    @GET("driver/app/servertime")
    fun sendHackDetectedEvent(): Completable

    /**
     * The map is turned into the request body by the configured converter. The raw ResponseBody is
     * returned unparsed, and the caller must close it.
     */
    @POST("driver/feedback")
    fun sendFeedback(@Body feedbackData: Map<String, String>): Call<ResponseBody>

    /**
     * Posts the request object as the body and signals only completion or error.
     */
    @POST("driver/tripfeature")
    fun updateTripFeatures(@Body tripFeaturesRequest: UpdateTripFeaturesRequest): Completable

}
