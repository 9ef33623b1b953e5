/*
 * Supplies driver coordinates as RxJava streams backed by ReactiveLocationProvider, converting
 * each Location fix to a LatLng. Every public method checks location permissions first and returns
 * an error stream instead of subscribing when the check fails. Two methods request a single
 * high-accuracy fix with a ten-second timeout, while the third streams filtered updates until
 * disposed. Each emitted LatLng is also written to LocationUtils.driverLocation.
 */
package com.briritia.taxi10driver.repositories.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location

import androidx.core.app.ActivityCompat

import com.briritia.taxi10driver.utils.LocationUtils
import com.briritia.taxi10driver.utils.errors.LocationException
import com.briritia.taxi10driver.utils.errors.PermissionException
import com.briritia.taxi10driver.utils.hasQ
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.model.LatLng

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import pl.charmas.android.reactivelocation2.ReactiveLocationProvider

class LocationRepositoryImpl(private val context: Context) : LocationRepository {

    private val rxLocation = ReactiveLocationProvider(context)

    private val UPDATE_LOCATION_INTERVAL = 3200L
    private val MAX_ACCURACY = 70
    private val UPDATE_LOCATION_MIN_DISRTANCE = 3f
    // Sentinel emitted when no location arrives in time
    private val NO_LOCATION = Location("")

    /**
     * True only when fine and coarse are both denied and either hasQ() is false or background
     * permission is also denied, so granting any one applicable permission lets the location calls
     * proceed.
     */
    private fun needRequestLocationPermission(context: Context): Boolean {
        return ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED
                && (!hasQ()
                || ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        ) != PackageManager.PERMISSION_GRANTED)
    }

    @SuppressLint("MissingPermission")
    override fun getCurrentLocation(): Single<LatLng> {
        val request = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setNumUpdates(1)
        // Failures surface as errors: the timeout emits TimeoutException, and elementAtOrError(0)
        // fails if the update stream completes without a fix.
        return if (needRequestLocationPermission(context)) {
            Single.error(PermissionException("don't have location permission"))
        } else
            rxLocation.getUpdatedLocation(request)
                .timeout(10, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .elementAtOrError(0)
                .map { LatLng(it.latitude, it.longitude) }
                .doAfterSuccess { LocationUtils.driverLocation = it }
    }

    @SuppressLint("MissingPermission")
    override fun getUserPosition(): Single<LatLng> {
        if (needRequestLocationPermission(context))
            return Single.error(PermissionException("don't have location permission"))
        val request =
            LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setNumUpdates(
                1
            )
                .setInterval(UPDATE_LOCATION_INTERVAL).setFastestInterval(UPDATE_LOCATION_INTERVAL)
        // Unlike getCurrentLocation, any upstream error including the timeout becomes the
        // NO_LOCATION sentinel, and first() supplies the same sentinel for an empty stream, so
        // every failure reaches the caller as LocationException rather than its original cause.
        return rxLocation.getUpdatedLocation(request)
            .timeout(10, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .onErrorReturnItem(NO_LOCATION)
            .first(NO_LOCATION)
            .flatMap { locationOrNull -> locationOrNull.toSingleLocationOrError() }
            .map { LatLng(it.latitude, it.longitude) }
            .doAfterSuccess { LocationUtils.driverLocation = it }
    }

    /**
     * Compares by identity, so only the sentinel instance itself is rejected; a real fix is passed
     * through unchanged.
     */
    private fun Location.toSingleLocationOrError(): Single<Location> =
        this.takeIf { it !== NO_LOCATION }?.let { Single.fromCallable { this } }
            ?: Single.error(
                LocationException(
                    "can't access location"
                )
            )

    @SuppressLint("MissingPermission")
    override fun requestLocationUpdates(): Observable<LatLng> {
        if (needRequestLocationPermission(context))
            return Observable.error(PermissionException("don't have location permission"))
        // Updates are requested every 3200 ms and only after at least 3 metres of movement.
        val request = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setSmallestDisplacement(UPDATE_LOCATION_MIN_DISRTANCE)
            .setInterval(UPDATE_LOCATION_INTERVAL)

        // No timeout applies here. Fixes with accuracy of 70 or worse are dropped, e.g. 69.5
        // passes and 70.0 does not; each remaining fix updates LocationUtils.driverLocation as it
        // arrives.
        return rxLocation.getUpdatedLocation(request)
            .filter { location -> location.accuracy < MAX_ACCURACY }
            .map { LatLng(it.latitude, it.longitude) }
            .doOnNext { LocationUtils.driverLocation = it }
    }

}
