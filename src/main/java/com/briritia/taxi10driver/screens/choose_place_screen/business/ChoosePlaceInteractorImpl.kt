/*
 * Answers the place-picking screen's requests by handing each one straight to PlaceRepository, or
 * to LocationRepository for the device position, and returns their Singles unchanged. Both
 * repositories are filled by field injection in the init block, so the dagger app component must
 * exist before this class is built.
 */
package com.briritia.taxi10driver.screens.choose_place_screen.business

import com.briritia.taxi10driver.dagger.components.Components
import com.briritia.taxi10driver.repositories.location.LocationRepository
import com.briritia.taxi10driver.repositories.orders.models.place.Place
import com.briritia.taxi10driver.repositories.orders.models.place.PlacePrediction
import com.briritia.taxi10driver.repositories.place.PlaceRepository
import com.google.android.gms.maps.model.LatLng

import io.reactivex.Single

import javax.inject.Inject

class ChoosePlaceInteractorImpl : ChoosePlaceInteractor {

    @Inject
    lateinit var placeRepository: PlaceRepository
    @Inject
    lateinit var locationRepository: LocationRepository

    /**
     * Injection runs in the constructor; if it ran later, any call made before it would hit an
     * uninitialized lateinit property and throw.
     */
    init {
        Components.appComponent.inject(this)
    }

    override fun getPlaceByLocation(location: LatLng) = placeRepository.getPlaceByLocation(location)

    override fun getCurrentPlace(): Single<Place> = placeRepository.getCurrentPlace()

    override fun getAutoCompletePredictions(query: String): Single<List<PlacePrediction>> = placeRepository.getPlacesPrediction(query)

    /**
     * Not part of ChoosePlaceInteractor, so callers need the concrete class. Joining with an empty
     * string always gives a String.
     */
    fun mapAddress(place: Place): String = "" + place.shortAddress

    override fun getCurrentLocation(): Single<LatLng> = locationRepository.getCurrentLocation()

    override fun requestPlaceById(placeId: Long): Single<Place> = placeRepository.getPlace(placeId)

    /**
     * Looks up a place by a suggestion's predictionId, the value SelectAddressPlacePrediction
     * copies from PlacePrediction.id.
     */
    override fun requestPlaceByPredictionId(predictionId: Long): Single<Place> = placeRepository.getPlaceByPredication(predictionId)
}
