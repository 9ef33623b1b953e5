/*
 * Tests MapUtils.updateCurrentRoutePoints on a route that runs north and then east. The result
 * must begin with the driver's position, followed by only the route points still ahead. Running
 * under a plain Application keeps the app's own startup out of these tests.
 */
package com.briritia.taxi10driver.utils

import android.app.Application
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapUtilsTest {

    // A route north along a meridian, then east.
    private val start = LatLng(53.90, 27.50)
    private val corner = LatLng(53.91, 27.50)
    private val end = LatLng(53.91, 27.52)
    private val route = listOf(start, corner, end)

    @Test
    fun passedPointsDropAndTheRouteStartsAtTheDriver() {
        // The driver is on the east leg, past the corner, so both start and corner are dropped.
        val driver = LatLng(53.9101, 27.51)
        assertEquals(listOf(driver, end), MapUtils.updateCurrentRoutePoints(driver, route))
    }

    @Test
    fun theCornerAheadStaysEvenWhenTheStartIsNearer() {
        // The driver is about 0.002° north of the start on the north leg, far nearer the start
        // than the corner. The start is dropped, yet the corner is kept.
        val driver = LatLng(53.902, 27.5001)
        assertEquals(listOf(driver, corner, end), MapUtils.updateCurrentRoutePoints(driver, route))
    }
}
