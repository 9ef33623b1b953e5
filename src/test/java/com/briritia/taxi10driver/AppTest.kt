package com.briritia.taxi10driver

import com.briritia.taxi10driver.services.TaxiService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun startBuildsTheGraphStartsTheServiceWhenOnlineAndRegistersThePushToken() {
        TestServer.reset()
        val app = RuntimeEnvironment.getApplication() as App
        // Signed out and offline: the graph is built and App injected (the driver repository
        // finds its MapStruct mapper as it is built), and no service runs.
        assertNotNull(app.driverApiRepository)
        assertNull(shadowOf(app).nextStartedService)
        assertEquals(false, app.accountPreferences.isFcmSubscribed)

        // The next start of the process finds a signed-in driver who was online.
        TestServer.signIn()
        app.accountPreferences.edit().setOnlineStatus(true)
        app.onCreate()

        assertEquals(TaxiService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        waitFor { app.accountPreferences.isFcmSubscribed }
    }
}
