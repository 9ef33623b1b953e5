/*
 * Declares asynchronous route lookups between two map points. Each lookup is an RxJava Single,
 * which emits exactly one result or one error.
 */
package com.briritia.taxi10driver.repositories.directions;

import com.briritia.taxi10driver.directions.models.Route;
import com.briritia.taxi10driver.repositories.directions.models.RouteTravelTimeAndDistance;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Single;

public interface DirectionsRepository {
    /**
     * Resolves to a full Route, including its encoded path.
     */
    Single<Route> getRoute(LatLng start, LatLng end);
    /**
     * Resolves to travel time and distance only.
     */
    Single<RouteTravelTimeAndDistance> getRouteTravelTimeAndDistance(LatLng start, LatLng end);
}
