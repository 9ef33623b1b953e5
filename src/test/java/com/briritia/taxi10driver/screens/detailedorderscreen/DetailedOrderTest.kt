/*
 * Holds the shared helpers of the order-screen tests and the tests of the order screen itself. The
 * helpers reset the test server and sign in, move an order's status through the app's own
 * repository calls, open the screen for an order and send GPS positions through the shadow
 * LocationManager. They also read views, maps, list rows and the check dialog. The tests walk an
 * order from accept to the check and cover the state shown for each server status, a failed card
 * payment, route trimming, the choice of navigator, offers during a trip, cancels and back
 * handling. Each test signs in before idleOrder or serverOrder, since those go through the
 * signed-in app.
 */
package com.briritia.taxi10driver.screens.detailedorderscreen

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.briritia.taxi10driver.App
import com.briritia.taxi10driver.AppConstants
import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.TestServer
import com.briritia.taxi10driver.brokenTexts
import com.briritia.taxi10driver.business.order.OrderStatus
import com.briritia.taxi10driver.repositories.orders.OrdersRepositoryImpl
import com.briritia.taxi10driver.repositories.orders.models.Order
import com.briritia.taxi10driver.screens.choose_place_screen.models.AddressViewModel
import com.briritia.taxi10driver.screens.detailedorderscreen.business.NavApp
import com.briritia.taxi10driver.screens.dialog.DialogActivity
import com.briritia.taxi10driver.services.TaxiService
import com.briritia.taxi10driver.texts
import com.briritia.taxi10driver.waitFor
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * The Robolectric application cast to App; it is read on every access, so each test reaches the
 * application Robolectric built for it.
 */
internal val app get() = RuntimeEnvironment.getApplication() as App

/** The seed data on the server, the seed driver signed in, fine location granted. */
internal fun signedIn() {
    // The server is reset before signing in, so every test starts from the same seed orders and
    // statuses.
    TestServer.reset()
    TestServer.signIn()
    // Location is granted before any screen opens, so screens can take the simulated positions.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    // The server's pushes reach the app only once the socket is connected.
    waitFor { app.driverApiRepository.isSocketStatusConnected().blockingGet().connected }
}

/** A seed order as the orders list gets it (GET order/idle_orders). */
internal fun idleOrder(id: Long): Order = OrdersRepositoryImpl().getCurrentOrders().blockingGet().first { it.orderId == id }

/** Moves the order on the server up to the status through the app's own calls, as another screen would. */
internal fun serverOrder(id: Long, status: OrderStatus) {
    // Each repository call is awaited before the next, so the server has taken each step before
    // the following one is sent.
    val orders = OrdersRepositoryImpl()
    // Each call runs when the target status is at or past its step, so ARRIVED makes three calls
    // (accept, confirm, arrived) and ENDED makes all five.
    if (status >= OrderStatus.ACCEPTED) orders.acceptOrder(id, 0, 0, null, false).blockingAwait()
    if (status >= OrderStatus.CONFIRMED) orders.confirmOrder(id, null).blockingAwait()
    if (status >= OrderStatus.ARRIVED) orders.arrivedOrder(id).blockingAwait()
    if (status >= OrderStatus.STARTED) orders.startOrder(id).blockingAwait()
    if (status == OrderStatus.ENDED) orders.endOrder(id, null).blockingGet()
}

/**
 * Each call builds a new DetailedOrderActivity from the screen's own newIntent and takes it
 * through setup to a resumed, visible screen.
 */
internal fun openOrder(order: Order): DetailedOrderActivity = Robolectric
    .buildActivity(DetailedOrderActivity::class.java, DetailedOrderActivity.newIntent(app, order)).setup().get()

/**
 * Time of the last simulated position in milliseconds; it lives at file level and nothing here
 * resets it, so it keeps rising across the tests of a run and each position is later than the one
 * before.
 */
private var fixTime = 0L

/** A GPS fix, 5 s after the previous one. */
internal fun fix(lat: Double, lng: Double) {
    // The first call gives time 5000 ms and elapsedRealtimeNanos 5_000_000_000; the second gives
    // 10000 ms and 10_000_000_000.
    fixTime += 5000
    shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(
        Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; accuracy = 5f; time = fixTime; elapsedRealtimeNanos = fixTime * 1_000_000
        })
}

/**
 * On failure the message names both points.
 */
internal fun assertNear(expected: LatLng, actual: LatLng) =
    assertTrue("$actual is not $expected", near(expected, actual))

/**
 * Both coordinates must differ by less than 1e-6 degrees, about 0.1 m: 53.9028 against 53.90280005
 * passes, 53.9028 against 53.9029 does not.
 */
internal fun near(a: LatLng, b: LatLng) = Math.abs(a.latitude - b.latitude) < 1e-6 && Math.abs(a.longitude - b.longitude) < 1e-6

/**
 * findViewById gives null for a missing id, and performClick on it throws, so a missing view fails
 * the test at the click.
 */
internal fun Activity.click(id: Int) = findViewById<View>(id).performClick()

/**
 * Same for reading: a missing id or a view that is not a TextView fails here.
 */
internal fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

/** The label of the order action button once the screen shows the state whose label it is. */
internal fun DetailedOrderActivity.waitForAction(label: Int) = waitFor {
    // The title must be visible and carry the label at the same time, so a hidden title that
    // already holds the label does not count.
    findViewById<View>(R.id.fab_order_action_detailed_order_activity_title).visibility == View.VISIBLE &&
        text(R.id.fab_order_action_detailed_order_activity_title) == getString(label)
}

/** The row's holder, once the list is laid out as on a phone's screen. */
internal fun RecyclerView.holder(position: Int): RecyclerView.ViewHolder {
    // The width is fixed at 1080 px and the height is left unspecified, so the rows are not cut
    // off at a screen height. The layout pass then binds them; without it
    // findViewHolderForAdapterPosition finds nothing and the !! throws.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
    layout(0, 0, measuredWidth, measuredHeight)
    return findViewHolderForAdapterPosition(position)!!
}

/**
 * Asks the map fragment for its GoogleMap and returns it only after the callback has delivered it.
 */
internal fun DetailedOrderActivity.map(): GoogleMap {
    var map: GoogleMap? = null
    (supportFragmentManager.findFragmentById(R.id.map_container) as SupportMapFragment).getMapAsync { map = it }
    waitFor { map != null }
    return map!!
}

/** The check that DialogActivity shows for the intent the screen started it with. */
private fun check(): View {
    // Takes the application's next started activity off its queue, so a later call sees the one
    // after it; that activity must be DialogActivity.
    val intent = shadowOf(app).nextStartedActivity
    assertEquals(DialogActivity::class.java.name, intent.component!!.className)
    // The dialog activity is built from that same intent and must hold exactly one fragment, a
    // DialogFragment, whose view is returned.
    val dialogActivity = Robolectric.buildActivity(DialogActivity::class.java, intent).setup().get()
    return (dialogActivity.supportFragmentManager.fragments.single() as DialogFragment).requireView()
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths
class DetailedOrderTest {

    /**
     * Every test here starts with the server reset, the seed driver signed in and the socket
     * connected.
     */
    @Before
    fun setUp() = signedIn()

    @Test
    fun servesAnOrderFromAcceptToTheCheck() {
        val activity = openOrder(idleOrder(101))
        // A new order first offers accept.
        activity.waitForAction(R.string.accept)
        activity.click(R.id.fab_order_action_detailed_order_activity)
        // A driver position is sent with each check until the confirm panel appears.
        waitFor { fix(53.9006, 27.5590); activity.findViewById<View>(R.id.rl_confirm).visibility == View.VISIBLE }
        assertEquals("проспект Независимости, 10", activity.text(R.id.acceptOrderAddress))

        // The chips confirm the arrival time, each labelled with what it sends; the route to the
        // client is drawn from the driver.
        val chips = listOf(R.id.cpCustomArrivalTimeSmall, R.id.cpCustomArrivalTimeShort, R.id.cpCustomArrivalTimeMiddle,
            R.id.cpCustomArrivalTimeLong, R.id.cpCustomArrivalTimeXLong, R.id.cpCustomArrivalTimeXXLong)
        // Each label is the chip's time in whole minutes plus " мин", so a value of 600 seconds
        // would read "10 мин". The chip ids are listed in the order of CustomArrivalTime's values,
        // and the two lists must match in that order.
        assertEquals(CustomArrivalTime.values().map { "${it.timeSeconds / 60} мин" }, chips.map { activity.text(it) })
        // Tapping the first chip confirms the order, and the action then turns to arrived.
        activity.click(R.id.cpCustomArrivalTimeSmall)
        activity.waitForAction(R.string.arrived)
        val map = activity.map()
        // The route runs from the last position sent (53.9006, 27.5590) to the pickup (53.8975,
        // 27.5505).
        waitFor { map.polylines.isNotEmpty() }
        assertNear(LatLng(53.9006, 27.5590), map.polylines[0].points.first())
        assertNear(LatLng(53.8975, 27.5505), map.polylines[0].points.last())

        // Arrived, then boarding, brings the order to the started state, where the taximeter
        // shows.
        activity.click(R.id.fab_order_action_detailed_order_activity)
        activity.waitForAction(R.string.board)
        activity.click(R.id.fab_order_action_detailed_order_activity)
        activity.waitForAction(R.string.ended)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.taximeterlayout).visibility)
        // Two seconds of main-looper time let the trip timer run before its text is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertTrue(activity.text(R.id.tripTimeTextView).isNotEmpty())

        // Fixes while started are stored and uploaded; the server's taximeter comes back on the socket.
        var lat = 53.8975
        // Each check moves the driver 0.002 degrees north, about 220 m, with each new position 5 s
        // after the last, until the fare text is filled; the first step goes to 53.8995.
        waitFor { lat += 0.002; fix(lat, 27.5505); activity.text(R.id.taximeterRublesTextView).isNotEmpty() }
        assertTrue(activity.text(R.id.tv_included_distance).isNotEmpty())

        // The normal-mode button is expected to become disabled while the included-mode button
        // stays enabled.
        activity.click(R.id.fab_trip_mode_normal)
        waitFor { !activity.findViewById<View>(R.id.fab_trip_mode_normal).isEnabled }
        assertTrue(activity.findViewById<View>(R.id.fab_trip_mode_included).isEnabled)
        // The standing toggle shows its state through isSelected.
        activity.click(R.id.fab_trip_standing_status)
        waitFor { activity.findViewById<View>(R.id.fab_trip_standing_status).isSelected }

        activity.click(R.id.fab_order_action_detailed_order_activity)
        // Positions keep moving north with each check until ending finishes the screen.
        waitFor { lat += 0.002; fix(lat, 27.5505); activity.isFinishing }
        // The expected total comes from the server's check for order 101 and is formatted with the
        // same rubles template the check dialog is compared against.
        val total = app.driverApiRepository.getCheck(101).totalPrice
        val check = check()
        assertEquals(app.getString(R.string.rubles_template, total.rubles, total.penny),
            check.findViewById<TextView>(R.id.tv_total).text.toString())
        // The check reads whole on a 320 dp screen.
        assertEquals(emptyList<String>(), check.brokenTexts())
    }

    @Test
    fun eachServerStatusShowsItsState() {
        // The order is read once before any status change, and the same Order object reopens the
        // screen after each move.
        val order = idleOrder(101)
        serverOrder(101, OrderStatus.ACCEPTED)
        var activity = openOrder(order)
        waitFor { activity.findViewById<View>(R.id.rl_confirm).visibility == View.VISIBLE }
        // While the order is only accepted, the confirm panel shows and the action button is
        // hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.fab_order_action_detailed_order_activity).visibility)

        val orders = OrdersRepositoryImpl()
        // Each pair moves the server one step and names the label the reopened screen must show:
        // confirmed shows arrived, arrived shows board, and started shows ended.
        for ((move, label) in listOf(
            { orders.confirmOrder(101, null).blockingAwait() } to R.string.arrived,
            { orders.arrivedOrder(101).blockingAwait() } to R.string.board,
            { orders.startOrder(101).blockingAwait() } to R.string.ended
        )) {
            move()
            // A new screen is opened for each step, so its state comes from the server when it
            // opens and not from the previous screen.
            activity = openOrder(order)
            activity.waitForAction(label)
            // The trip mode buttons must be visible in the started state and in no other.
            assertEquals(label == R.string.ended, activity.findViewById<View>(R.id.fab_trip_mode_normal).visibility == View.VISIBLE)
        }
    }

    @Test
    fun aFailedCardPaymentOffersTheNotPaidButtons() {
        // Order 103 is the seed order whose card charge fails on ending, as the toast below shows.
        val order = idleOrder(103)
        serverOrder(103, OrderStatus.STARTED)
        val activity = openOrder(order)
        activity.waitForAction(R.string.ended)
        // The not-paid controls stay hidden until ending is tried.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.not_payed_order_controls).visibility)

        activity.click(R.id.fab_order_action_detailed_order_activity)
        // A position at the drop-off is sent with each check until the not-paid controls show.
        waitFor { fix(53.9028, 27.5536); activity.findViewById<View>(R.id.not_payed_order_controls).visibility == View.VISIBLE }
        assertEquals("Не удалось списать оплату с карты клиента", ShadowToast.getTextOfLatestToast())

        // Trying to charge again shows a second toast and leaves the screen open.
        activity.click(R.id.btn_try_pay_again)
        waitFor { ShadowToast.shownToastCount() == 2 }
        assertFalse(activity.isFinishing)

        // Marking the order paid in cash finishes the screen, and the check names cash as the
        // payment type.
        activity.click(R.id.btn_payed_by_cash)
        waitFor { activity.isFinishing }
        assertEquals(app.getString(R.string.cash), check().findViewById<TextView>(R.id.tv_payment_type).text.toString())
    }

    @Test
    fun theCheckStaysSingleWhenItsScreenIsRecreated() {
        // The check for order 93 is taken straight from the repository; showCheckDialog starts
        // DialogActivity, whose intent is then taken from the application's queue.
        DialogActivity.showCheckDialog(app, app.driverApiRepository.getCheck(93))
        val screen = Robolectric.buildActivity(DialogActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // After recreate exactly one fragment must exist, so the restored dialog is not joined by
        // a second one.
        screen.recreate()
        assertEquals(1, screen.get().supportFragmentManager.fragments.size)
    }

    @Test
    fun theRouteIsTrimmedAsTheDriverMovesAndAskedAgainOffIt() {
        val order = idleOrder(101)
        // At ACCEPTED the screen starts at confirm, with no route drawn yet.
        serverOrder(101, OrderStatus.ACCEPTED)
        val activity = openOrder(order)
        waitFor { activity.findViewById<View>(R.id.rl_confirm).visibility == View.VISIBLE }
        val map = activity.map()
        // The driver marker is awaited first, so the route is asked from this position.
        waitFor { fix(53.9006, 27.5590); map.markers.any { near(it.position, LatLng(53.9006, 27.5590)) } }
        activity.click(R.id.cpCustomArrivalTimeMiddle)
        waitFor { map.polylines.isNotEmpty() }
        val route = map.polylines[0]
        // The route from 53.9006 has three points: the driver, one point between, and the pickup.
        assertEquals(3, route.points.size)

        // Past the middle point of the route to the client: the line starts at the driver.
        val driver = LatLng(53.8985, 27.5530)
        fix(driver.latitude, driver.longitude)
        // The same Polyline object is read again, so trimming is expected to change its points in
        // place rather than add another line.
        waitFor { route.points.first() == driver }
        // Two points remain: the driver's position and the pickup at 53.8975, 27.5505.
        assertEquals(2, route.points.size)
        assertNear(LatLng(53.8975, 27.5505), route.points.last())

        activity.click(R.id.fab_order_action_detailed_order_activity)
        activity.waitForAction(R.string.board)
        activity.click(R.id.fab_order_action_detailed_order_activity)
        activity.waitForAction(R.string.ended)
        // Once the trip has started, the same line leads to the drop-off at 53.9087, 27.5484.
        waitFor { near(LatLng(53.9087, 27.5484), route.points.last()) }

        // Two kilometres off the route to the destination: a new route is asked from there.
        val away = LatLng(53.8800, 27.5300)
        fix(away.latitude, away.longitude)
        // Each check sends another position 0.0001 degrees east. The line counts as redrawn from
        // there once it has more than two points and its second point lies south of 53.885, near
        // the away position at 53.88 instead of on the old route.
        waitFor { fix(away.latitude, away.longitude + 0.0001); route.points.size > 2 && route.points[1].latitude < 53.885 }
        assertNear(LatLng(53.9087, 27.5484), route.points.last())
    }

    @Test
    fun theNavigationButtonOpensTheOneNavigatorAChooserOrSaysNoneIsInstalled() {
        val order = idleOrder(101)
        // At CONFIRMED the navigation target is the pickup at 53.8975, 27.5505.
        serverOrder(101, OrderStatus.CONFIRMED)
        val activity = openOrder(order)
        activity.waitForAction(R.string.arrived)

        activity.click(R.id.btnNavigation)
        // With no app resolving the navigator intents, the screen only shows a toast.
        assertEquals("Отсутствуют поддерживаемые приложения на устройстве", ShadowToast.getTextOfLatestToast())

        // Registers an activity for the exact intent that the navigator value builds for the
        // pickup, so the package manager resolves it.
        fun install(navApp: NavApp, pkg: String) = shadowOf(app.packageManager).addResolveInfoForIntent(
            navApp.getIntent(53.8975, 27.5505),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main" } })
        install(NavApp.YANDEX, "ru.yandex.yandexnavi")
        // With only one navigator installed, it is started directly, with no chooser.
        activity.click(R.id.btnNavigation)
        assertEquals(NavApp.YANDEX.getIntent(53.8975, 27.5505).data, shadowOf(activity).nextStartedActivity.data)

        install(NavApp.WAZE, "com.waze")
        activity.click(R.id.btnNavigation)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        assertEquals(NavApp.WAZE.getIntent(53.8975, 27.5505).data, shadowOf(activity).nextStartedActivity.data)
        assertEquals(NavApp.WAZE, app.accountPreferences.getNavAppDef())
    }

    @Test
    fun atTheClientTheAddressAndNavigationLeadToTheDropOff() {
        val order = idleOrder(101)
        serverOrder(101, OrderStatus.ARRIVED)
        val activity = openOrder(order)
        activity.waitForAction(R.string.board)
        // At ARRIVED the address row switches to the drop-off.
        waitFor { activity.text(R.id.addressTextView) == "проспект Победителей, 4" }

        // Only the intent for the drop-off is registered, so the navigator that starts must be
        // aimed at it.
        val yandex = NavApp.YANDEX.getIntent(53.9087, 27.5484)
        shadowOf(app.packageManager).addResolveInfoForIntent(yandex,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "ru.yandex.yandexnavi"; name = "Main" } })
        activity.click(R.id.btnNavigation)
        assertEquals(yandex.data, shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun aDropOffChosenForAnOrderWithoutOneIsMarkedAfterArrival() {
        // The destination is cleared on the local Order only, so the screen opens with no
        // drop-off.
        val order = idleOrder(101).apply { to = null }
        serverOrder(101, OrderStatus.CONFIRMED)
        val activity = openOrder(order)
        activity.waitForAction(R.string.arrived)
        activity.click(R.id.fab_order_action_detailed_order_activity)
        activity.waitForAction(R.string.board)

        // Tapping the address starts the place chooser; the test answers for it with an
        // AddressViewModel under the "address" extra.
        activity.click(R.id.addressLayout)
        val goal = AddressViewModel().apply { address = "улица Немига, 5"; lat = 53.9028; lng = 27.5536 }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_OK, Intent().putExtra("address", goal))
        val map = activity.map()
        // The chosen drop-off must appear as a marker at its coordinates.
        waitFor { map.markers.any { near(it.position, LatLng(53.9028, 27.5536)) } }
    }

    @Test
    fun ordersOfferedDuringTheTripAreSwipedToAcceptOrDecline() {
        val order = idleOrder(101)
        serverOrder(101, OrderStatus.STARTED)
        // The value each offer returns is kept for comparison below: a later offer must return a
        // larger one. This first offer waits on the server before the screen opens, and the second
        // arrives while the screen is open.
        val offered = TestServer.server.offerOrderOnOrder(1, 4, 8, 3, "CASH")
        val activity = openOrder(order)
        val list = activity.findViewById<RecyclerView>(R.id.rvOrderOnOrder)
        waitFor { list.adapter!!.itemCount == 1 }
        TestServer.server.offerOrderOnOrder(1, 10, 5, 2, "CARD")
        waitFor { list.adapter!!.itemCount == 2 }

        fun swipe(position: Int, direction: Int) {
            // The list's ItemTouchHelper is found among its item decorations, and exactly one is
            // expected.
            val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
            // ItemTouchHelper keeps its callback in the private field mCallback, which is read by
            // reflection so that onSwiped can be called directly with no touch gesture.
            val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
            callback.onSwiped(list.holder(position), direction)
        }
        // A left swipe on the second row takes it off the list.
        swipe(1, ItemTouchHelper.LEFT)
        waitFor { list.adapter!!.itemCount == 1 }
        // A right swipe on the remaining row accepts it; positions are sent while waiting for the
        // list to empty.
        swipe(0, ItemTouchHelper.RIGHT)
        waitFor { fix(53.9000, 27.5500); list.adapter!!.itemCount == 0 }
        assertEquals(app.getString(R.string.order_on_order_accepted), ShadowToast.getTextOfLatestToast())
        // After that the server lists no offers for the driver.
        assertTrue(OrdersRepositoryImpl().requestOrdersOnOrder().blockingGet().isEmpty())

        // TaxiService's alert for an offer opens the screen, which lists the offer.
        AppConstants.isDrawerActivityInFocus = false
        AppConstants.isAcceptOrderActivityInFocus = false
        // The service is created but given no start command; finally destroys it even when an
        // assertion fails, so it does not outlive the test.
        val service = Robolectric.buildService(TaxiService::class.java).create().get()
        try {
            val alerted = TestServer.server.offerOrderOnOrder(1, 2, 7, 1, "CASH")
            val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager)
            // Waits for a notification whose content PendingIntent opens DetailedOrderActivity;
            // the null check skips notifications without one.
            waitFor { manager.allNotifications.any { it.contentIntent != null && shadowOf(it.contentIntent).savedIntent.component?.className == DetailedOrderActivity::class.java.name } }
            val intent = manager.allNotifications.map { shadowOf(it.contentIntent).savedIntent }
                .first { it.component?.className == DetailedOrderActivity::class.java.name }
            // The screen opened from that saved intent must list exactly the alerted offer.
            val alertScreen = Robolectric.buildActivity(DetailedOrderActivity::class.java, intent).setup().get()
            val alertList = alertScreen.findViewById<RecyclerView>(R.id.rvOrderOnOrder)
            waitFor { alertList.adapter!!.itemCount == 1 }
            assertTrue(alerted > offered)
        } finally {
            service.onDestroy()
        }
    }

    @Test
    fun aCancelByTheClientOrTheDispatcherClosesTheScreen() {
        // Each pair holds an order id and the server call that cancels it, taken as a function of
        // the id as Int: the client cancels 101 and the dispatcher cancels 102.
        for ((id, cancel) in listOf<Pair<Long, (Int) -> Unit>>(
            101L to TestServer.server::cancelByClient, 102L to TestServer.server::cancelByDispatcher
        )) {
            val order = idleOrder(id)
            serverOrder(id, OrderStatus.CONFIRMED)
            val activity = openOrder(order)
            activity.waitForAction(R.string.arrived)
            // Either cancel must finish the screen.
            cancel(id.toInt())
            waitFor { activity.isFinishing }
        }
    }

    @Test
    fun backOnlyCollapsesTheSheetWhileTheOrderRuns() {
        val order = idleOrder(101)
        serverOrder(101, OrderStatus.CONFIRMED)
        val activity = openOrder(order)
        activity.waitForAction(R.string.arrived)
        // The sheet's behavior is read from the sheet view itself.
        val sheet = BottomSheetBehavior.from(activity.findViewById<View>(R.id.bottom_shit_detailed_order_activity))

        activity.click(R.id.fab_show_bottom_menu_activity_detailed_order)
        // Each check advances the main looper by 100 ms, so the expand animation can settle.
        waitFor { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); sheet.state == BottomSheetBehavior.STATE_EXPANDED }
        // The first back press collapses the expanded sheet and keeps the screen open.
        activity.onBackPressed()
        waitFor { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); sheet.state == BottomSheetBehavior.STATE_COLLAPSED }
        assertFalse(activity.isFinishing)

        // The second back press, with the sheet collapsed and the order still running, only shows
        // a toast.
        activity.onBackPressed()
        assertEquals("Заказ еще не окончен.", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}
