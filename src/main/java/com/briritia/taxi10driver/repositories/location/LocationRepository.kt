/*
 * Declares the location contract: two single-fix LatLng lookups and one continuous stream of
 * LatLng updates.
 */
package com.briritia.taxi10driver.repositories.location

import com.google.android.gms.maps.model.LatLng

import io.reactivex.Observable
import io.reactivex.Single

interface LocationRepository {
    fun getCurrentLocation(): Single<LatLng>
    fun getUserPosition(): Single<LatLng>
    fun requestLocationUpdates(): Observable<LatLng>
}
