/*
 * Copies a directions response into a Route one field at a time, with no computation. Null input
 * gives null.
 */
package com.briritia.taxi10driver.repositories.orders.models;

import com.briritia.taxi10driver.directions.models.Route;
import com.briritia.taxi10driver.directions.models.TaTenDirectionsResponse;

public class RouteMapperImpl implements RouteMapper {

    @Override
    public Route toDoOut(TaTenDirectionsResponse response) {
        if ( response == null ) {
            return null;
        }

        Route route = new Route();

        // The start and end coordinates come first. The distances and times follow, each split
        // into a total, an in-city part and an out-of-city part, and the route data comes last.
        // All values are copied unchanged, so Route keeps whatever units and encoding the response
        // used.
        route.setLatFrom( response.getLatFrom() );
        route.setLngFrom( response.getLngFrom() );
        route.setLatTo( response.getLatTo() );
        route.setLngTo( response.getLngTo() );
        route.setDistanceTotal( response.getDistanceTotal() );
        route.setDistanceCity( response.getDistanceCity() );
        route.setDistanceOutCity( response.getDistanceOutCity() );
        route.setTimeTotal( response.getTimeTotal() );
        route.setTimeCity( response.getTimeCity() );
        route.setTimeOutCity( response.getTimeOutCity() );
        route.setRoute( response.getRoute() );

        return route;
    }
}
