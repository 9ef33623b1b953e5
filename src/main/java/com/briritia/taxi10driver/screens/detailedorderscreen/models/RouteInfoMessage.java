/*
 * Wraps one Route so it can travel as a single object; with no setter, the constructor's route is
 * always the one returned.
 */
package com.briritia.taxi10driver.screens.detailedorderscreen.models;

import com.briritia.taxi10driver.directions.models.Route;

public class RouteInfoMessage {
    private Route route;

    public RouteInfoMessage(Route route) {
        this.route = route;
    }

    public Route getRoute() {
        return route;
    }
}
