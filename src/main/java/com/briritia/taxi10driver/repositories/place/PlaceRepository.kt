/*
 * Contract for looking up places by id, by prediction id, by free-text query, by coordinates or at
 * the current location, each as an RxJava Single.
 */
package com.briritia.taxi10driver.repositories.place

import com.briritia.taxi10driver.repositories.orders.models.place.Place
import com.briritia.taxi10driver.repositories.orders.models.place.PlacePrediction
import com.google.android.gms.maps.model.LatLng

import io.reactivex.Single

interface PlaceRepository {

    fun getPlace(placeId: Long): Single<Place>

    fun getPlaceByPredication(predicationPlaceId: Long): Single<Place>

    fun getPlacesPrediction(query: String): Single<List<PlacePrediction>>

    fun getCurrentPlace(): Single<Place>

    fun getPlaceByLocation(location: LatLng): Single<Place>
}
