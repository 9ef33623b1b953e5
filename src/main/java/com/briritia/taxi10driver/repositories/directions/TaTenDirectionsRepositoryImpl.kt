/*
 * Fetches a route between two coordinates from the directions API and maps the response to a
 * Route. A second method reduces that route to its total time and distance.
 */
package com.briritia.taxi10driver.repositories.directions

import com.briritia.taxi10driver.api.DirectionsApi
import com.briritia.taxi10driver.directions.models.Route
import com.briritia.taxi10driver.directions.models.TaTenDirectionsResponse
import com.briritia.taxi10driver.repositories.directions.models.RouteTravelTimeAndDistance
import com.briritia.taxi10driver.repositories.orders.models.RouteMapper
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Single
import org.mapstruct.factory.Mappers

class TaTenDirectionsRepositoryImpl(
        private val directionApi: DirectionsApi
) : DirectionsRepository {

    /**
     * MapStruct generates the mapper implementation, and getMapper looks it up once per
     * repository.
     */
    private val routeMapper: RouteMapper = Mappers.getMapper(RouteMapper::class.java)

    override fun getRoute(from: LatLng, to: LatLng): Single<Route> {
        return directionApi
                .getDirection(from.latitude, from.longitude, to.latitude, to.longitude)
                .map(this::mapDirectionResponseToRoute)
    }

    private fun mapDirectionResponseToRoute(response: TaTenDirectionsResponse): Route {
        return routeMapper.toDoOut(response)
    }

    override fun getRouteTravelTimeAndDistance(from: LatLng, to: LatLng): Single<RouteTravelTimeAndDistance> {
        return getRoute(from, to)
                .map { route -> RouteTravelTimeAndDistance(route.timeTotal, route.distanceTotal) }
                .onErrorReturnItem(RouteTravelTimeAndDistance(0, 0))
    }
}
