/*
 * Holds a route's travel time and total distance as integers.
 */
package com.briritia.taxi10driver.repositories.directions.models

data class RouteTravelTimeAndDistance(val travelTime: Int, val totalDistance: Int)
