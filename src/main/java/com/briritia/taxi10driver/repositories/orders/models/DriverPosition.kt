/*
 * Holds a driver coordinate pair and an optional float delta.
 */
package com.briritia.taxi10driver.repositories.orders.models

data class DriverPosition(val lat: Double, val lng: Double, val delta: Float?)
