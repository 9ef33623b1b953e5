/*
 * Declares a Retrofit GET to the directions path, sending both endpoints as fromLat, fromLng,
 * toLat and toLng query parameters, and delivers one TaTenDirectionsResponse or an error through
 * an RxJava Single.
 */
package com.briritia.taxi10driver.api

import com.briritia.taxi10driver.directions.models.TaTenDirectionsResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface DirectionsApi {

    /**
     * The route between two points, computed by the server.
     */
    @GET("directions")
    fun getDirection(@Query("fromLat") fromLat: Double,
                     @Query("fromLng") fromLng: Double,
                     @Query("toLat") toLat: Double,
                     @Query("toLng") toLng: Double): Single<TaTenDirectionsResponse>
}
