/*
 * Checks that a clock-change broadcast replaces a stale server time offset, so that order delays
 * are counted from the server's time again.
 */
package com.briritia.taxi10driver.receivers

import android.content.Intent
import com.briritia.taxi10driver.TestServer
import com.briritia.taxi10driver.repositories.orders.models.Order
import com.briritia.taxi10driver.utils.OrderUtils
import com.briritia.taxi10driver.utils.ServerTimeOffset
import com.briritia.taxi10driver.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TimeChangedReceiverTest {

    @Test
    fun clockChangeTakesTheServersTimeForOrderDelays() {
        TestServer.reset()
        TestServer.signIn()
        // The offset is an hour stale; the order opens 10 s from now by the server's (this machine's) clock.
        ServerTimeOffset.setTimeOffset(System.currentTimeMillis() + 3_600_000)
        val order = Order().apply { outsideAreaAvailableDate = System.currentTimeMillis() + 10_000 }

        RuntimeEnvironment.getApplication().sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED))

        // With the stale offset, the delay is about 10 000 − 3 600 000 = −3 590 000 ms. Once the
        // offset is back near zero, the delay is about 10 000 ms minus the time elapsed, which is
        // why the window is 8 to 10 s.
        waitFor { OrderUtils.getOrderEnableDelay(order) in 8_000..10_000 }
    }
}
