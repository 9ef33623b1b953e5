/*
 * Plain JUnit tests, with no Robolectric, of OrderUtils.getOrderEnableDelay measured against the
 * server clock held in ServerTimeOffset. After each test the server time is set back to the device
 * clock, so the shared offset does not leak into other tests.
 */
package com.briritia.taxi10driver.utils

import com.briritia.taxi10driver.repositories.orders.models.Order
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class OrderUtilsTest {

    /**
     * One hour in milliseconds.
     */
    private val hour = 3_600_000L

    private fun order(availableAt: Long?) = Order().apply { outsideAreaAvailableDate = availableAt }

    @After
    fun reset() {
        ServerTimeOffset.setTimeOffset(System.currentTimeMillis())
    }

    @Test
    fun orderWithoutDateIsOpenAtOnce() {
        assertEquals(0L, OrderUtils.getOrderEnableDelay(order(null)))
    }

    @Test
    fun delayCountsFromTheServerClock() {
        // The server runs an hour ahead of the device; the order opens 10 s from the server's now.
        ServerTimeOffset.setTimeOffset(System.currentTimeMillis() + hour)
        val delay = OrderUtils.getOrderEnableDelay(order(System.currentTimeMillis() + hour + 10_000))
        // The order opens at device now + 1 h + 10 s, and the server's now is about device now + 1
        // h, giving about 10 000 ms. The lower bound allows for time elapsed between the two clock
        // reads.
        assertTrue("delay $delay", delay in 9_000..10_000)
    }
}
