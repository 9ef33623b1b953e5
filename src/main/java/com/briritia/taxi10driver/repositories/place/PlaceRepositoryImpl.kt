/*
 * Implements place lookups by calling PlacesApi and converting each response into domain models
 * with MapStruct mappers. Each method maps the API's Single, so conversion happens only when a
 * result arrives. getCurrentPlace chains the location repository into the coordinate lookup.
 */
package com.briritia.taxi10driver.repositories.place

import com.briritia.taxi10driver.api.PlacesApi
import com.briritia.taxi10driver.dagger.components.Components
import com.briritia.taxi10driver.repositories.location.LocationRepository
import com.briritia.taxi10driver.repositories.orders.models.place.Place
import com.briritia.taxi10driver.repositories.orders.models.place.PlacePrediction
import com.google.android.gms.maps.model.LatLng

import io.reactivex.Single

import javax.inject.Inject

import org.mapstruct.factory.Mappers

class PlaceRepositoryImpl : PlaceRepository {

    @Inject
    lateinit var placesApi: PlacesApi

    @Inject
    lateinit var locationRepository: LocationRepository

    /**
     * Mappers.getMapper loads the MapStruct-generated implementation of each mapper interface.
     */
    private val placeMapper: PlaceMapper = Mappers.getMapper(PlaceMapper::class.java)
    private val placePredicationMapper: PlacePredictionMapper = Mappers.getMapper(PlacePredictionMapper::class.java)

    init {
        // Runs in init so both injected fields are set before any method call.
        Components.appComponent.inject(this)
    }

    override fun getPlace(placeId: Long): Single<Place> {
        return placesApi.getPlace(placeId).map{ placeMapper.map(it)}
    }

    override fun getPlaceByPredication(predicationPlaceId: Long): Single<Place> {
        return placesApi.getPlaceByPredication(predicationPlaceId).map{ placeMapper.map(it)}
    }

    override fun getPlacesPrediction(query: String): Single<List<PlacePrediction>> {
        return placesApi.getPlacesPredication(query).map{placePredicationMapper.mapList(it)}
    }

    override fun getCurrentPlace(): Single<Place> {

        // flatMap waits for the current location and then subscribes to the coordinate lookup, and
        // an error from either step ends the Single.
        return locationRepository.getCurrentLocation().flatMap {
            return@flatMap getPlaceByLocation(it)
        }

    }

    override fun getPlaceByLocation(location: LatLng): Single<Place> {
        return placesApi.getPlacesByLocation(location.latitude, location.longitude)
                .map{placeMapper.map(it)}
    }
}
