/*
 * Checks both answers of KeepAliveServiceActivity under Robolectric. OK starts TaxiService and
 * finishes the screen. No finishes it and starts LoginActivity. That intent is then replayed into
 * LoginActivity and, through it, into DrawerActivity, and each of them closes as it starts. The
 * same intent is replayed twice: once with no driver signed in and once after sign-in, so both
 * ways through LoginActivity are covered.
 */
package com.briritia.taxi10driver.screens.drawerfragments.keep_alive_service_screen

import android.view.View
import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.TestServer
import com.briritia.taxi10driver.screens.drawerfragments.DrawerActivity
import com.briritia.taxi10driver.screens.loginscreen.LoginActivity
import com.briritia.taxi10driver.services.TaxiService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KeepAliveServiceActivityTest {

    @Test
    fun okKeepsTheServiceAndNoClosesTheAppThroughLogin() {
        val ok = Robolectric.buildActivity(KeepAliveServiceActivity::class.java).setup().get()
        ok.findViewById<View>(R.id.btn_ok).performClick()
        // nextStartedService takes the first entry from the application shadow's queue of started
        // services, so this is the first service started in this test.
        assertEquals(TaxiService::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedService.component!!.className)
        assertTrue(ok.isFinishing)

        val no = Robolectric.buildActivity(KeepAliveServiceActivity::class.java).setup().get()
        no.findViewById<View>(R.id.btn_no).performClick()
        assertTrue(no.isFinishing)
        // This intent is kept and passed to the later buildActivity calls, so whatever it carries
        // reaches the login and main screens unchanged.
        val exit = shadowOf(no).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, exit.component!!.className)
        // The login screen started with EXIT is closed as it starts, so no screen of the app stays.
        val login = Robolectric.buildActivity(LoginActivity::class.java, exit).setup().get()
        assertTrue(login.isFinishing)

        // A signed-in driver is forwarded, with EXIT, to the main screen, which closes as it starts.
        TestServer.reset()
        // The first replay ran with no session. reset then signIn give the second replay of the
        // same intent a signed-in driver.
        TestServer.signIn()
        val forwarding = Robolectric.buildActivity(LoginActivity::class.java, exit).setup().get()
        val main = shadowOf(forwarding).nextStartedActivity
        assertEquals(DrawerActivity::class.java.name, main.component!!.className)
        assertTrue(Robolectric.buildActivity(DrawerActivity::class.java, main).setup().get().isFinishing)
    }
}
