/*
 * Tests the main drawer screen against the test server. It covers the notification permission
 * flow, the driver header, the screens and titles behind the menu, recreation, the battery
 * optimization settings, the online switch with the location service, dark mode, exit and refused
 * online requests. setUp resets the server, signs in, gives the package a signature and empties
 * the queue of stopped services; start() keeps the controller so tearDown can pause and stop the
 * screen. The helpers empty the application's queues of started activities and stopped services as
 * they read them, so what one read takes is not seen again.
 */
package com.briritia.taxi10driver.screens.drawerfragments

import android.Manifest
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.location.LocationManager
import android.os.PowerManager
import android.os.Process
import android.provider.Settings
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import com.briritia.taxi10driver.App
import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.TestServer
import com.briritia.taxi10driver.screens.drawerfragments.ordershistoryscreen.OrdersHistoryFragment
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.OrdersFragment
import com.briritia.taxi10driver.screens.drawerfragments.profilescreen.ProfileFragment
import com.briritia.taxi10driver.screens.feedback.FeedbackFragment
import com.briritia.taxi10driver.screens.notifications.NotificationActivity
import com.briritia.taxi10driver.services.TaxiService
import com.briritia.taxi10driver.socket.SocketHolder
import com.briritia.taxi10driver.waitFor
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.navigation.NavigationView
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DrawerActivityTest {

    /**
     * Private getter for the application, read on every access.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App
    private val driverApi get() = app.driverApiRepository

    @Before
    fun setUp() {
        // Each test starts from a reset server with the seed driver signed in, before the package
        // signature and the service queue are set up.
        TestServer.reset()
        // In the lines below, generateSequence stops at the first null and count() pulls every
        // item, which empties the queue of stopped services.
        TestServer.signIn()
        // Robolectric installs the app unsigned; a phone knows the signing certificate the app sends.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("3082010a"))
        // The app's start stopped the service of an offline driver; only the stops that follow count.
        generateSequence { shadowOf(app).nextStoppedService }.count()
    }

    /**
     * The controller of the screen the test started, or null if the test started none.
     */
    private var screen: ActivityController<DrawerActivity>? = null

    /** The main screen leaves the front when a test ends, as the service's alerts depend on it. */
    @After
    fun tearDown() {
        // Null-safe, so tests that never call start() end without error.
        screen?.pause()?.stop()
    }

    /**
     * Records the controller for tearDown as it returns it.
     */
    private fun start() = Robolectric.buildActivity(DrawerActivity::class.java).setup().also { screen = it }

    /**
     * The online switch is the first SwitchCompat among the toolbar's direct children; first()
     * throws if there is none.
     */
    private fun DrawerActivity.onlineSwitch() =
        findViewById<Toolbar>(R.id.toolbar_drawer_activity).children.filterIsInstance<SwitchCompat>().first()

    /**
     * The fragment now in the drawer's container, or null before any is added.
     */
    private fun DrawerActivity.content() = supportFragmentManager.findFragmentById(R.id.drawer_activity_fragment_container)

    /** Opens the drawer, taps the item, and lets the drawer finish closing. */
    private fun DrawerActivity.tapDrawerItem(id: Int) {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_drawer_activity)
        // With animation off, opening and closing take effect at once, and performIdentifierAction
        // runs the item as a tap would.
        drawer.openDrawer(GravityCompat.START, false)
        findViewById<NavigationView>(R.id.navigation_view_drawer_activity).menu.performIdentifierAction(id, 0)
        drawer.closeDrawer(GravityCompat.START, false)
    }

    /** Waits for the app to start the activity, and returns its intent. */
    private fun startedActivity(cls: Class<*>): Intent {
        var intent: Intent? = null
        waitFor {
            // Each check empties the queue of started activities and keeps the last one of the
            // class; the others are consumed and lost to later reads.
            generateSequence { shadowOf(app).nextStartedActivity }.forEach { if (it.component?.className == cls.name) intent = it }
            intent != null
        }
        return intent!!
    }

    private fun stoppedService(): Intent {
        var intent: Intent? = null
        // Each check takes the next stopped service, and the wait ends at the first one found.
        waitFor { intent = shadowOf(app).nextStoppedService; intent != null }
        return intent!!
    }

    @Test
    fun mainScreenAsksForNotificationsShowsTheDriverAndTheOrdersAndItsMenuOpensEachScreen() {
        val activity = start().get()
        // Android 13+: the screen asks for the notification permission and the driver allows it.
        val request = shadowOf(activity).lastRequestedPermission
        // single() requires the request to name exactly one permission.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions.single())
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        val header = activity.findViewById<NavigationView>(R.id.navigation_view_drawer_activity).getHeaderView(0)
        // The header shows the seed driver's full name once the profile has loaded.
        waitFor { header.findViewById<TextView>(R.id.text_user_name_drawer_activity).text == "Иван Петров Сергеевич" }
        waitFor { header.findViewById<ImageView>(R.id.image_user_drawer_activity).drawable is BitmapDrawable }
        // The default here is false, so the extra must be present and true: on start the screen
        // opens notifications read-only.
        assertTrue(startedActivity(NotificationActivity::class.java).getBooleanExtra("read_only", false))
        // The orders screen is the first content, with its own title in the action bar.
        assertTrue(activity.content() is OrdersFragment)
        assertEquals(activity.getString(R.string.orders_fragment_toolbar_title), activity.supportActionBar!!.title)

        // Each item must swap the content fragment and set the toolbar title to the item's own
        // title; the orders item comes last, which brings the screen back to where it started.
        for ((item, screen) in listOf(
            R.id.menu_profile to ProfileFragment::class.java,
            R.id.menu_orders_history to OrdersHistoryFragment::class.java,
            R.id.feedback to FeedbackFragment::class.java,
            R.id.menu_orders to OrdersFragment::class.java
        )) {
            activity.tapDrawerItem(item)
            waitFor { screen.isInstance(activity.content()) }
            val menu = activity.findViewById<NavigationView>(R.id.navigation_view_drawer_activity).menu
            assertEquals(menu.findItem(item).title, activity.supportActionBar!!.title)
        }
        activity.tapDrawerItem(R.id.notifications)
        // The default here is true, so the extra must be present and false when notifications are
        // opened from the menu.
        assertFalse(startedActivity(NotificationActivity::class.java).getBooleanExtra("read_only", true))
    }

    @Test
    fun currentTripItemKeepsTheScreenAndTheOtherItemsStillOpen() {
        val activity = start().get()
        // With an active order set up, the trip item leaves the orders fragment in place.
        activity.setupActiveOrderViewState()
        activity.tapDrawerItem(R.id.trip_navigation_menu)
        ShadowLooper.idleMainLooper()
        assertTrue(activity.content() is OrdersFragment)
        activity.tapDrawerItem(R.id.menu_profile)
        // The other items still switch the content.
        waitFor { activity.content() is ProfileFragment }
    }

    @Test
    fun aRecreatedScreenKeepsItsScreenAndTitle() {
        val controller = start()
        controller.get().tapDrawerItem(R.id.menu_profile)
        waitFor { controller.get().content() is ProfileFragment }
        // recreate keeps the controller but replaces its activity, and the profile fragment and
        // its title must survive the change.
        val activity = controller.recreate().get()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.content() is ProfileFragment)
        assertEquals(activity.getString(R.string.menu_profile), activity.supportActionBar!!.title)
    }

    @Test
    fun deniedNotificationsAreExplainedAndAskedAgainThenLeadToTheSettings() {
        val activity = start().get()
        // Sets whether Android would show a rationale, answers the latest request with a denial
        // and returns the dialog that follows.
        fun deny(rationale: Boolean): AlertDialog {
            shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, rationale)
            val request = shadowOf(activity).lastRequestedPermission
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            return ShadowDialog.getLatestDialog() as AlertDialog
        }
        val first = shadowOf(activity).lastRequestedPermission
        val explanation = deny(rationale = true)
        assertEquals(activity.getString(R.string.need_permission_msg), explanation.findViewById<TextView>(android.R.id.message)!!.text)
        // The positive button on the explanation asks again; assertNotSame compares identity, so a
        // new request object must have been recorded.
        explanation.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertNotSame(first, shadowOf(activity).lastRequestedPermission)

        // With no rationale, the driver is told to allow it by hand.
        val manual = deny(rationale = false)
        assertEquals(activity.getString(R.string.need_permission_manually_msg), manual.findViewById<TextView>(android.R.id.message)!!.text)
        manual.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // The positive button of that dialog must open the app's details settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun aDriverExemptFromBatteryOptimizationIsTakenToItsSettings() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The app counts as already exempt from battery optimization.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        // As on a phone, the settings app takes this action with no data.
        val settings = ComponentName("com.android.settings", "com.android.settings.Settings")
        // checkActivities(true) makes Robolectric fail a start whose intent nothing resolves, so
        // the settings activity is registered for the action with the default category beforehand.
        shadowOf(app.packageManager).addActivityIfNotPresent(settings)
        shadowOf(app.packageManager).addIntentFilterForActivity(settings, IntentFilter(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        shadowOf(app).checkActivities(true)
        start()
        // Any started activity with that settings action passes, and each check empties the queue.
        waitFor { generateSequence { shadowOf(app).nextStartedActivity }.any { it.action == Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS } }
    }

    @Test
    fun onlineSwitchStartsTheServiceThatSendsThePositionAndOfflineStopsIt() {
        // Both permissions are granted beforehand, so no request interrupts the switch.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = start().get()
        activity.onlineSwitch().performClick()
        // peek leaves the start in the queue, and the service is built from it below.
        waitFor { shadowOf(app).peekNextStartedService() != null }
        // Server and preferences must both record the driver as online.
        assertTrue(driverApi.getDriverStatus().blockingGet().online)
        assertTrue(app.accountPreferences.onlineStatus)

        // The service is built from the very intent the screen started, then created and given a
        // start command with flags 0 and start id 1; it must then run in the foreground with its
        // working notification.
        val service = Robolectric.buildService(TaxiService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        val notification = shadowOf(service.get()).lastForegroundNotification
        assertEquals(app.getString(R.string.app_working_in_foreground), shadowOf(notification).contentTitle)
        waitFor { SocketHolder.isConnected() }
        // The time is the current wall clock. The same position is sent with each check until the
        // server's online positions hold driver 1 at latitude 53.912.
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 53.912; longitude = 27.571; accuracy = 5f; time = System.currentTimeMillis() }
        val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))
        waitFor {
            locationManager.simulateLocation(fix)
            driverApi.getOnlineTaxiPositions().blockingGet().any { it.driverId == 1L && it.location.latitude == 53.912 }
        }
        // SendLocationToServerResult(true) reached the presenter, which stops listening for it.
        waitFor { !EventBus.getDefault().isRegistered(activity.presenter) }

        activity.onlineSwitch().performClick()
        // Going offline must stop TaxiService, and the stop is read from the application's queue.
        assertEquals(TaxiService::class.java.name, stoppedService().component!!.className)
        // The service is destroyed by hand, since the shadow only records the stop.
        service.destroy()
        assertFalse(driverApi.getDriverStatus().blockingGet().online)
        assertFalse(app.accountPreferences.onlineStatus)
    }

    @Test
    fun darkModeIconFlipsTheFlagAndTheRecreatedScreenDrawsItsMapDark() {
        val controller = start()
        val first = controller.get()
        // The dark mode icon is the last ImageView among the toolbar's children.
        first.findViewById<Toolbar>(R.id.toolbar_drawer_activity).children.filterIsInstance<ImageView>().last().performClick()
        assertTrue(app.accountPreferences.isDarkMode)
        // The controller's activity must change, which shows the flag recreated the screen.
        waitFor { controller.get() !== first }
        val activity = controller.get()
        var map: GoogleMap? = null
        // After recreation the orders fragment and its map may not exist yet, so each lookup is
        // null-safe and the map is asked for again with each check until a style is set.
        waitFor {
            val orders = activity.content()
            val mapFragment = orders?.childFragmentManager?.findFragmentById(R.id.map_container) as SupportMapFragment?
            mapFragment?.getMapAsync { map = it }
            map?.mapStyle != null
        }
        // The expected style is the raw JSON resource read as text and compared whole.
        val dark = app.resources.openRawResource(R.raw.map_style_dark_mode).reader().readText()
        assertEquals(dark, map!!.mapStyle!!.json)
    }

    @Test
    fun exitTellsTheServerOfflineStopsTheServiceAndEndsTheProcess() {
        // The driver is set online on both server and preferences before the screen starts, so
        // exit has a state to undo.
        driverApi.changeDriverStatus(true, 206, "").blockingAwait()
        app.accountPreferences.edit().setOnlineStatus(true)
        val activity = start().get()
        // Exit is reached through the drawer like any other item.
        activity.tapDrawerItem(R.id.menu_direct_exit)
        assertEquals(TaxiService::class.java.name, stoppedService().component!!.className)
        assertFalse(driverApi.getDriverStatus().blockingGet().online)
        assertFalse(app.accountPreferences.onlineStatus)
        // ShadowProcess records the kill of this process id instead of ending the test run.
        waitFor { ShadowProcess.wasKilled(Process.myPid()) }
    }

    @Test
    fun refusedOnlineRequestTurnsTheSwitchBackAndA401ClearsTheAccountAndEndsTheProcess() {
        // The installed version code is lowered before the screen starts; the update dialog and
        // the refusal below are expected to follow from it.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = 199
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = start().get()
        // The update dialog is searched for among all shown dialogs by its message text.
        waitFor { ShadowDialog.getShownDialogs().any { it.findViewById<TextView>(android.R.id.message)?.text == activity.getString(R.string.need_update_msg) } }
        activity.onlineSwitch().performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Версия приложения устарела, обновите приложение" }
        // A refused request turns the switch back off.
        assertFalse(activity.onlineSwitch().isChecked)
        // Locally the driver stays offline, as on the server.
        assertFalse(app.accountPreferences.onlineStatus)
        // No service may have been started.
        assertNull(shadowOf(app).nextStartedService)

        // Resetting the server drops its state; the next online request is then expected to clear
        // the stored token and end the process.
        TestServer.reset()
        activity.onlineSwitch().performClick()
        waitFor { app.accountPreferences.token.isEmpty() }
        waitFor { ShadowProcess.wasKilled(Process.myPid()) }
    }
}
