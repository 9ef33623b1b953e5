/*
 * Checks under Robolectric that an explicit broadcast to RestartServiceReceiver makes the app
 * start TaxiService. The main looper is idled first, so the broadcast has been handled before the
 * next started service is read.
 */
package com.briritia.taxi10driver.services

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RestartServiceReceiverTest {

    @Test
    fun restartBroadcastStartsTaxiServiceAgain() {
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(Intent(app, RestartServiceReceiver::class.java))
        // Without this idle, the broadcast would still be queued and nextStartedService would be
        // null.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(TaxiService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }
}
