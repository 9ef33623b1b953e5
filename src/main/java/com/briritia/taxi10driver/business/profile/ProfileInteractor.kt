/*
 * Declares driver profile operations: loading the profile, loading order statistics, and updating
 * the trip features from a nullable id list.
 */
package com.briritia.taxi10driver.business.profile

import com.briritia.taxi10driver.api.responses.DriverOrdersStatisticsResponse
import com.briritia.taxi10driver.repositories.driver.models.DriverModel

import io.reactivex.Completable
import io.reactivex.Single

interface ProfileInteractor {
    fun updateTripFeatures (tripFeaturesIds: List<Long>?) : Completable
    fun getProfile (): Single<DriverModel>
    fun getDriverOrdersStatistics () : Single<DriverOrdersStatisticsResponse>
}
