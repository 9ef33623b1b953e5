/*
 * The data needs of the place-picking screen: the current place and location, a place from
 * coordinates, autocomplete suggestions for a query, and full place details by place id or
 * suggestion id. Each one comes back as an RxJava Single.
 */
package com.briritia.taxi10driver.screens.choose_place_screen.business

import com.briritia.taxi10driver.repositories.orders.models.place.Place
import com.briritia.taxi10driver.repositories.orders.models.place.PlacePrediction
import com.google.android.gms.maps.model.LatLng

import io.reactivex.Single

interface ChoosePlaceInteractor {

    fun getCurrentPlace(): Single<Place>
    fun getPlaceByLocation(location: LatLng): Single<Place>

    fun getAutoCompletePredictions(query: String): Single<List<PlacePrediction>>

    fun getCurrentLocation(): Single<LatLng>

    fun requestPlaceById(placeId: Long): Single<Place>
    fun requestPlaceByPredictionId(predictionId: Long): Single<Place>
}
