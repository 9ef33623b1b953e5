package com.briritia.taxi10driver.utils

import android.app.Application
import com.briritia.taxi10driver.repositories.orders.models.Address
import com.briritia.taxi10driver.repositories.orders.models.Order
import com.google.android.gms.maps.model.LatLng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderUtilsTest {

    private val hour = 3_600_000L

    private fun order(availableAt: Long?, areaMeters: Int? = null) = Order().apply {
        outsideAreaAvailableDate = availableAt
        areaDistanceInMeters = areaMeters
        from = Address().apply { lat = 53.9; lng = 27.56 }
    }

    @After
    fun reset() {
        ServerTimeOffset.setTimeOffset(System.currentTimeMillis())
        LocationUtils.driverLocation = null
    }

    @Test
    fun orderWithoutDateIsOpenAtOnce() {
        assertEquals(0L, OrderUtils.getOrderEnableDelay(order(null, 1000)))
    }

    @Test
    fun delayCountsFromTheServerClock() {
        // The server runs an hour ahead of the device; the order opens 10 s from the server's now.
        ServerTimeOffset.setTimeOffset(System.currentTimeMillis() + hour)
        val delay = OrderUtils.getOrderEnableDelay(order(System.currentTimeMillis() + hour + 10_000))
        assertTrue("delay $delay", delay in 9_000..10_000)
    }

    @Test
    fun driverInsideTheAreaNeedNotWait() {
        LocationUtils.driverLocation = LatLng(53.9005, 27.56)
        assertEquals(0L, OrderUtils.getOrderEnableDelay(order(System.currentTimeMillis() + hour, 1000)))
    }

    @Test
    fun driverOutsideTheAreaWaitsForTheDate() {
        LocationUtils.driverLocation = LatLng(53.95, 27.56)
        assertTrue(OrderUtils.getOrderEnableDelay(order(System.currentTimeMillis() + hour, 1000)) > hour - 1_000)
    }
}
