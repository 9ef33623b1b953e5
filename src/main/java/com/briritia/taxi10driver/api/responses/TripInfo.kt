/*
 * Holds expected arrival and trip distances and times as immutable Floats.
 */
package com.briritia.taxi10driver.api.responses

class TripInfo(
    val expectedArrivalDistance: Float,
    val expectedArrivalTime: Float,
    val expectedDistance: Float,
    val expectedTime: Float
)
