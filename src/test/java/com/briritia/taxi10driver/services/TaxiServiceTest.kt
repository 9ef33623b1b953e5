/*
 * Robolectric tests of TaxiService working against TestServer. setUp resets the server, signs the
 * driver in, grants fine location and records every MediaPlayer created, so the sounds played can
 * be read back. Each test starts the service through startService, and tearDown destroys it. The
 * tests drive server events (new orders, an offer during a trip, a dropped socket, a 401) and use
 * waitFor to poll for notifications, sounds, started activities or process state. Tests that lower
 * Build.VERSION.SDK_INT to P restore it in finally, so later tests see the real value.
 */
package com.briritia.taxi10driver.services

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.Signature
import android.location.Location
import android.location.LocationManager
import android.os.Build
import com.briritia.taxi10driver.repositories.orders.models.Order
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import android.os.Process
import com.briritia.taxi10driver.App
import com.briritia.taxi10driver.AppConstants
import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.TestServer
import com.briritia.taxi10driver.business.order.OrderStatus
import com.briritia.taxi10driver.repositories.location.LocationRepositoryImpl
import com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderActivity
import com.briritia.taxi10driver.screens.detailedorderscreen.serverOrder
import com.briritia.taxi10driver.screens.drawerfragments.DrawerActivity
import com.briritia.taxi10driver.socket.SocketHolder
import com.briritia.taxi10driver.utils.ServerTimeOffset
import com.briritia.taxi10driver.utils.errors.PermissionException
import com.briritia.taxi10driver.waitFor
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowProcess

@RunWith(RobolectricTestRunner::class)
class TaxiServiceTest {

    private val app get() = RuntimeEnvironment.getApplication() as App
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    /**
     * Filled by the create listener set in setUp. A test clears it so that sounds() reports only
     * players created after that point.
     */
    private val players = mutableListOf<ShadowMediaPlayer>()
    /**
     * Kept so tearDown can destroy the service. It stays null when a test never calls
     * startService, and then tearDown does nothing.
     */
    private var service: ServiceController<TaxiService>? = null

    @Before
    fun setUp() {
        TestServer.reset()
        TestServer.signIn()
        AppConstants.isDrawerActivityInFocus = false // no main screen of an earlier test is in front
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("3082010a"))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Every data source reports a 1000 ms duration and no preparation delay, so the shadow
        // players can be prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
    }

    @After
    fun tearDown() {
        service?.destroy()
    }

    private fun startService(): TaxiService {
        // Runs onCreate, then onStartCommand with no flags and start id 1, as the system would for
        // a first start.
        service = Robolectric.buildService(TaxiService::class.java).create().startCommand(0, 1)
        return service!!.get()
    }

    /** The sounds started so far, by resource id. */
    private fun sounds() = players.filter { it.state == ShadowMediaPlayer.State.STARTED }.map { it.sourceResId }

    /**
     * Order alerts are looked up under notification id 100.
     */
    private fun orderAlert() = notifications.getNotification(100)

    @Test
    fun newOrdersOnTheSocketAlertTheDriverUnlessTheMainScreenIsInFront() {
        // setup() takes DrawerActivity to resumed, so the main screen is in front for the first
        // order.
        val drawer = Robolectric.buildActivity(DrawerActivity::class.java).setup()
        val taxi = startService()
        // The driver stands by pickup 1 (orders within 3 km may be taken at once and ring).
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 53.899; longitude = 27.554; accuracy = 5f }
        // The fix is re-simulated on each poll until the server lists an online position at that
        // latitude, so the orders below are sent once the server knows where the driver is.
        waitFor {
            shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
            app.driverApiRepository.getOnlineTaxiPositions().blockingGet().any { it.location.latitude == 53.899 }
        }

        TestServer.server.newOrder(1, 3, 1, "CASH", false)
        waitFor { TestServer.server.acknowledged().contains("order/new_order 1") }
        // Idling lets any work posted to the main thread run before the test checks that no alert
        // was raised.
        ShadowLooper.idleMainLooper()
        assertNull(orderAlert())

        // Stopping the activity takes the main screen out of the front. Clearing players keeps
        // only the sounds of the next order.
        drawer.pause().stop()
        players.clear()
        TestServer.server.newOrder(1, 3, 1, "CASH", false)
        waitFor { orderAlert() != null }
        assertTrue(sounds().contains(R.raw.new_order))
        assertEquals(app.getString(R.string.new_order_notification_title), shadowOf(orderAlert()).contentTitle)
        assertEquals(DrawerActivity::class.java.name, shadowOf(orderAlert().contentIntent).savedIntent.component!!.className)

        // The order sent with its last argument true is expected to ring new_broadcast_order
        // rather than new_order.
        TestServer.server.newOrder(2, 4, 2, "CASH", true)
        waitFor { sounds().contains(R.raw.new_broadcast_order) }

        // Accepting, confirming and starting order 101 puts the driver on a trip. An offer then
        // leads both the tap and the full-screen intent to DetailedOrderActivity.
        taxi.ordersRep.acceptOrder(101, 0, 0, null, false).blockingAwait()
        taxi.ordersRep.confirmOrder(101, null).blockingAwait()
        taxi.ordersRep.startOrder(101).blockingAwait()
        TestServer.server.offerOrderOnOrder(1, 2, 3, 1, "CASH")
        waitFor { shadowOf(orderAlert().contentIntent).savedIntent.component!!.className == DetailedOrderActivity::class.java.name }
        assertEquals(DetailedOrderActivity::class.java.name, shadowOf(orderAlert().fullScreenIntent).savedIntent.component!!.className)

        EventBus.getDefault().post(RemoveOrderNotificationMessage())
        // The assertion follows the post with no wait, so the alert is expected to be cancelled
        // within the post itself.
        assertNull(orderAlert())
    }

    @Test
    fun onAndroid9AndOlderANewOrderOpensTheMainScreenInsteadOfANotification() {
        startService()
        // The order must reach a connected, online service, or no screen would open.
        waitFor { SocketHolder.isConnected() && app.driverApiRepository.getDriverStatus().blockingGet().online }
        val sdk = Build.VERSION.SDK_INT
        // Lowering SDK_INT to P makes the service take its Android 9 path, which opens an activity
        // instead of posting a notification.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        try {
            val id = TestServer.server.newOrder(1, 3, 1, "CASH", false)
            var screen: Intent? = null
            // nextStartedActivity takes the intent out of the queue, so each poll sees only
            // activities started since the last one.
            waitFor { screen = shadowOf(app).nextStartedActivity; screen != null }
            assertEquals(DrawerActivity::class.java.name, screen!!.component!!.className)
            assertEquals(TaxiService.NEW_ORDER_ACTION, screen!!.action)
            // The extra holds the Order whose id is the one newOrder returned.
            assertEquals(id.toLong(), (screen!!.getSerializableExtra(TaxiService.EXTRA_ORDER) as Order).orderId)

            // An order offered during a trip opens its own screen, in a new task as the service needs.
            serverOrder(101, OrderStatus.STARTED)
            TestServer.server.offerOrderOnOrder(1, 2, 3, 1, "CASH")
            waitFor { screen = shadowOf(app).nextStartedActivity; screen != null }
            assertEquals(DetailedOrderActivity::class.java.name, screen!!.component!!.className)
            // Masking with FLAG_ACTIVITY_NEW_TASK checks that this flag is set, whatever other
            // flags the intent carries.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, screen!!.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        // Neither order on this path leaves an order alert.
        assertNull(orderAlert())
    }

    @Test
    fun onAndroid9AndOlderAMissingLocationPermissionIsReportedAsSuch() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val sdk = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        try {
            // With the permission denied on SDK P, the location Single must fail with
            // PermissionException and not with some other error.
            LocationRepositoryImpl(app).getCurrentLocation().test().assertError(PermissionException::class.java)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    @Test
    fun serverTimeIsReadAndTheCheckEvery30sReconnectsADroppedSocket() {
        // Every Schedulers.single() call returns this TestScheduler, so the 30 s check runs only
        // when the clock is advanced by hand. The handler is cleared in finally.
        val clock = TestScheduler()
        RxJavaPlugins.setSingleSchedulerHandler { clock }
        try {
            // Setting the server time to 0 puts getServerTime far from the device clock. The wait
            // below therefore passes only once the service has read the real server time.
            ServerTimeOffset.setTimeOffset(0)
            val taxi = startService()
            waitFor { abs(ServerTimeOffset.getServerTime() - System.currentTimeMillis()) < 60_000 }
            waitFor { SocketHolder.isConnected() }
            taxi.socket.disconnect()
            waitFor { !SocketHolder.isConnected() }
            // Advancing 30 s fires one periodic check, which is expected to reconnect the socket
            // dropped above.
            clock.advanceTimeBy(30, TimeUnit.SECONDS)
            waitFor { SocketHolder.isConnected() }
            // The server must also record the socket as connected again.
            waitFor { app.driverApiRepository.isSocketStatusConnected().blockingGet().connected }
        } finally {
            RxJavaPlugins.setSingleSchedulerHandler(null)
        }
    }

    @Test
    fun a401OnTheServicesOnlineReportClearsTheAccountAndEndsTheProcess() {
        // This reset comes after setUp's sign-in while the app keeps its stored token. The
        // service's online report is then expected to draw a 401.
        TestServer.reset()
        val taxi = startService()
        // An emptied token shows the account was cleared. The service must also have stopped
        // itself and killed its own process.
        waitFor { app.accountPreferences.token.isEmpty() }
        assertTrue(shadowOf(taxi).isStoppedBySelf)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }
}
