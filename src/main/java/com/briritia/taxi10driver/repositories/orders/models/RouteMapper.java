/*
 * Declares conversion of a directions response into the app's Route model.
 */
package com.briritia.taxi10driver.repositories.orders.models;

import com.briritia.taxi10driver.directions.models.Route;
import com.briritia.taxi10driver.directions.models.TaTenDirectionsResponse;

public interface RouteMapper {
    Route toDoOut(TaTenDirectionsResponse response);
}
