/*
 * Retrofit declaration of place lookups: by coordinates, by text prediction, and by place or
 * prediction id.
 */
package com.briritia.taxi10driver.api

import com.briritia.taxi10driver.api.responses.PlacePredictionResponse
import com.briritia.taxi10driver.api.responses.PlaceResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface PlacesApi {

    /**
     * The Kotlin parameter lon is sent under the query name "lng".
     */
    @GET("places/by_location")
    fun getPlacesByLocation(@Query("lat") lat: Double,
                            @Query("lng") lon: Double): Single<PlaceResponse>

    @GET("places/place_predication")
    fun getPlacesPredication(@Query("query") query: String): Single<List<PlacePredictionResponse>>

    /**
     * The id goes in the placeId query parameter, appended after the trailing slash of "places/".
     */
    @GET("places/")
    fun getPlace(@Query("placeId") id: Long): Single<PlaceResponse>

    @GET("places/by_predication")
    fun getPlaceByPredication(@Query("predicationId") placeId: Long): Single<PlaceResponse>
}
