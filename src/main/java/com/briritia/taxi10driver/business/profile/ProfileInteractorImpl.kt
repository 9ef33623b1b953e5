/*
 * Serves driver profile data by passing each call straight to the driver repository, which is
 * injected in init. Nothing is cached or transformed here.
 */
package com.briritia.taxi10driver.business.profile

import com.briritia.taxi10driver.api.responses.DriverOrdersStatisticsResponse
import com.briritia.taxi10driver.dagger.components.Components
import com.briritia.taxi10driver.repositories.driver.DriverApiRepository
import com.briritia.taxi10driver.repositories.driver.models.DriverModel

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

class ProfileInteractorImpl : ProfileInteractor {

    @Inject
    lateinit var driverRepository: DriverApiRepository

    init {
        Components.appComponent.inject(this)
    }

    override fun getProfile(): Single<DriverModel> {
        return driverRepository.getDriverProfileInfo()
    }

    /**
     * The nullable id list is passed on unchanged.
     */
    override fun updateTripFeatures(tripFeaturesIds: List<Long>?): Completable {
        return driverRepository.updateTripFeatures(tripFeaturesIds)
    }

    override fun getDriverOrdersStatistics(): Single<DriverOrdersStatisticsResponse> {
        return driverRepository.getDriverOrdersStatistics()
    }
}
