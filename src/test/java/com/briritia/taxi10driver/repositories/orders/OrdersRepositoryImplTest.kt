/*
 * Runs OrdersRepositoryImpl against the test server, with a signed-in driver and order 101 seeded
 * in the given status. The tests check that GPS points reach the server's check for the order,
 * that refused points stay stored locally, and that switching off elevated mode returns the
 * server's tariff state.
 */
package com.briritia.taxi10driver.repositories.orders

import com.briritia.taxi10driver.api.responses.taximeter.Tariff
import com.briritia.taxi10driver.business.order.OrderStatus
import com.briritia.taxi10driver.screens.detailedorderscreen.app
import com.briritia.taxi10driver.screens.detailedorderscreen.serverOrder
import com.briritia.taxi10driver.screens.detailedorderscreen.signedIn
import com.briritia.taxi10driver.waitFor
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrdersRepositoryImplTest {

    @Test
    fun pointsAreStillUploadedAfterASendThatFoundNoneStored() {
        signedIn()
        serverOrder(101, OrderStatus.STARTED)
        val orders = OrdersRepositoryImpl()
        // A send of the order's stored points while none is stored.
        OrdersRepositoryImpl::class.java.getDeclaredMethod("sendGpsPoints", Long::class.javaPrimitiveType)
            .apply { isAccessible = true }.invoke(orders, 101L)

        var lat = 53.8975
        // Each pass moves the point 0.001° north, about 111 m, so every send adds distance. The
        // loop repeats until the server's check reports a positive total distance.
        waitFor {
            lat += 0.001
            orders.sendLocationAndTimeDelta(LatLng(lat, 27.5505), 5000, 101, Tariff.INCLUDED, false)
            app.driverApiRepository.getCheck(101).totalDistance!! > 0
        }
    }

    @Test
    fun pointsTheServerRefusesAreKeptForTheNextSend() {
        signedIn()
        // The server takes points only once the order is confirmed.
        serverOrder(101, OrderStatus.ACCEPTED)
        val orders = OrdersRepositoryImpl()
        orders.sendLocationAndTimeDelta(LatLng(53.8975, 27.5505), 5000, 101, null, false)

        val sending = OrdersRepositoryImpl::class.java.getDeclaredField("isSending").apply { isAccessible = true }
        // Polls the private isSending flag until it is false, and only then checks that the
        // refused points for order 101 are still stored.
        waitFor { !sending.getBoolean(orders) }
        assertTrue(orders.databaseRepository!!.getGpsPoints(101).isNotEmpty())
    }

    @Test
    fun elevatedModeOffSetsTheIncludedTariff() {
        signedIn()
        serverOrder(101, OrderStatus.STARTED)
        val orders = OrdersRepositoryImpl()
        // The answer is the server's tariff after the change: NORMAL means elevated.
        assertFalse(orders.setElevatedTripModeEnabled(101, false).blockingGet())
    }
}
