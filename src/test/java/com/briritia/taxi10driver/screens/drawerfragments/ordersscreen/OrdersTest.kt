/*
 * Robolectric tests drive the drivers' orders list, its map, the broadcast list and the accept
 * screen against a TestServer that is reset and signed in before each test. Each test acts through
 * the UI, through direct HTTP calls with `call`, or through server hooks such as newOrder and
 * cancelByClient. It then polls with waitFor until list counts, texts or map markers match. The
 * seed state holds three active orders, 101, 102 and 103, in that order. One test swaps the Rx
 * computation scheduler for a TestScheduler to step a 45 s timer, and puts it back in a finally
 * block.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordersscreen

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.TestServer
import com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderActivity
import com.briritia.taxi10driver.screens.drawerfragments.OnlineStatusChangedMessage
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.business.OrdersInteractorImpl
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.view.AcceptOrdersFragment
import com.briritia.taxi10driver.texts
import com.briritia.taxi10driver.waitFor
import com.google.android.gms.maps.model.LatLng
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OrdersTest {

    @Before
    fun setUp() {
        // Reset comes before signIn so every test starts from the same seed orders. signIn leaves
        // a stored token, which the direct calls below pass as `token`.
        TestServer.reset()
        TestServer.signIn()
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
    }

    @Test
    fun listShowsOrdersAndTaxisTakesNewOnesAndDeclines() {
        grantLocation()
        goOnline()
        // Signs a second driver in over HTTP and cuts its token out of the raw JSON, between
        // `"token":"` and the next quote.
        val other = call("POST", "account/driver/signin", "", """{"phone":"375447654321","password":"222222"}""")
            .substringAfter("\"token\":\"").substringBefore('"')
        // That driver goes online with its own token, and the map below is then expected to show a
        // marker titled 1042.
        call("PUT", "driver/online?online=true", other)
        val activity = openDrawer().get()
        val list = activity.list
        // Three rows are the three seed orders.
        waitFor { list.adapter!!.itemCount == 3 }
        assertTrue(activity.texts().contains("проспект Независимости, 10 (2 под.)"))

        val map = activity.map
        waitFor { map.markers.any { it.title == "1042" } }
        fix(53.9, 27.56)
        // The driver's own marker is told apart from titled taxi markers by its exact position and
        // its null title.
        waitFor { map.markers.any { it.position == LatLng(53.9, 27.56) && it.title == null } }

        // Sounds are captured before the new order arrives, so the new_order sound it triggers can
        // be checked afterwards.
        val sounds = soundsPlayed()
        val id = TestServer.server.newOrder(2, 4, 1, "CASH", false)
        waitFor { list.adapter!!.itemCount == 4 }
        assertTrue(sounds.any { it.sourceResId == R.raw.new_order })
        // The client's cancel removes the fourth row again, leaving the three seed orders.
        TestServer.server.cancelByClient(id)
        waitFor { list.adapter!!.itemCount == 3 }

        list.row(0).findViewById<View>(R.id.btn_decline).performClick()
        waitFor { list.adapter!!.itemCount == 2 }
        // Declining row 0 drops order 101 on the server too, so only 102 and 103 remain active, in
        // that order.
        assertEquals(listOf(102L, 103L), OrdersInteractorImpl().activeOrders.blockingGet().map { it.orderId })
    }

    @Test
    fun activeOrderOpensItsScreenAndTheListShowsWhyWithRetryThenEmpty() {
        // Order 101 is accepted before the drawer opens. The list then explains that an active
        // order exists and starts DetailedOrderActivity.
        call("POST", "order/101/accept_order?orderOnOrder=false", token)
        val activity = openDrawer().get()
        waitFor { activity.texts().contains("У вас уже есть активный заказ") }
        assertTrue(activity.started().contains(DetailedOrderActivity::class.java.name))

        TestServer.server.cancelByDispatcher(101)
        call("POST", "order/102/decline", token)
        call("POST", "order/103/decline", token)
        // With 101 cancelled and 102 and 103 declined, nothing is left, so the retry button's
        // reload ends in the no-orders message.
        activity.findViewById<View>(R.id.psv_btn_action).performClick()
        waitFor { activity.texts().contains(activity.getString(R.string.no_orders_message)) }
    }

    @Test
    fun listReloadsOnRefreshOnceAMinuteAndOnGoingOnline() {
        val activity = openDrawer().get()
        val list = activity.list
        waitFor { list.adapter!!.itemCount == 3 }

        TestServer.server.newOrder(2, 4, 1, "CASH", false)
        // A manual refresh picks up the fourth order.
        shadowOf(activity).clickMenuItem(R.id.refresh_orders_list)
        waitFor { list.adapter!!.itemCount == 4 }
        TestServer.server.newOrder(3, 4, 1, "CASH", false)
        shadowOf(activity).clickMenuItem(R.id.refresh_orders_list)
        // A second refresh right after the first does not load the fifth order. waitFor throws
        // when its condition stays false for 1000 ms, so runCatching fails.
        assertFalse(runCatching { waitFor(1000) { list.adapter!!.itemCount == 5 } }.isSuccess)

        // Going offline hides the list and shows the not-online text at once, without waiting.
        EventBus.getDefault().post(OnlineStatusChangedMessage(false))
        assertTrue(activity.texts().contains(activity.getString(R.string.dlg_not_online)))
        assertEquals(View.GONE, list.visibility)
        EventBus.getDefault().post(OnlineStatusChangedMessage(true))
        // Coming back online reloads the list even though a manual refresh was just refused, so it
        // now shows all five orders and is visible again.
        waitFor { list.adapter!!.itemCount == 5 && list.visibility == View.VISIBLE }
    }

    @Test
    fun locationPermissionDialogsLeadToTrackingTheDriver() {
        val activity = openDrawer().get()
        // Fine location is asked for first, behind an explanation dialog, and background location
        // only after it is granted.
        dialogWith(activity.getString(R.string.location_permission_explanation_title))
            .getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        activity.grantRequested(ACCESS_FINE_LOCATION)
        dialogWith(activity.getString(R.string.background_location_permission_title))
            .getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        activity.grantRequested(ACCESS_BACKGROUND_LOCATION)

        val map = activity.map
        waitFor {
            // fix is repeated inside the poll, because tracking may begin only after the grants
            // take effect and earlier fixes would be missed.
            fix(53.9, 27.56)
            map.markers.any { it.position == LatLng(53.9, 27.56) }
        }
    }

    @Test
    fun locationPermissionAskedAfterTheListViewIsMadeAgainLeadsOn() {
        val activity = openDrawer().get()
        // The orders view is rebuilt before the permission dialogs are answered. The chain must
        // still reach the background-location dialog afterwards.
        activity.recreateOrdersView()
        dialogWith(activity.getString(R.string.location_permission_explanation_title))
            .getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        activity.grantRequested(ACCESS_FINE_LOCATION)
        dialogWith(activity.getString(R.string.background_location_permission_title))
    }

    @Test
    fun driverIsOnTheNewMapAfterTheListViewIsMadeAgain() {
        grantLocation()
        val activity = openDrawer().get()
        val old = activity.map
        waitFor { fix(53.9, 27.56); old.markers.any { it.position == LatLng(53.9, 27.56) } }
        activity.recreateOrdersView()
        val map = activity.map
        // A different point is used after the rebuild, so the marker found can only come from a
        // fix drawn on the new map.
        waitFor { fix(53.91, 27.57); map.markers.any { it.position == LatLng(53.91, 27.57) } }
    }

    @Test
    fun closedListLetsGoOfItsPresenter() {
        val drawer = openDrawer()
        val presenter = drawer.get().orders.presenter
        drawer.pause().stop().destroy()
        // Destroying the activity must unregister the list's presenter from EventBus.
        assertFalse(EventBus.getDefault().isRegistered(presenter))
    }

    @Test
    fun routesAreEstimatedForTheNearbyOrders() {
        grantLocation()
        // The orders are copied into a list that stays in hand, because the route estimate is read
        // back from these same objects afterwards.
        val orders = ArrayList(OrdersInteractorImpl().activeOrders.blockingGet())
        OrdersInteractorImpl().requestRouteForOrders(orders).test()
        // The fix is placed next to the first order, and its distanceTime must turn positive.
        waitFor { fix(53.9006, 27.559); orders.first().distanceTime > 0 }
    }

    @Test
    fun broadcastOrdersAreListedAndReloadedEvery45sAlsoAfterTheScreenComesBack() {
        val clock = TestScheduler()
        // Every computation-scheduler timer now runs on `clock`, so the 45 s reload is reached
        // with advanceTimeBy instead of real waiting.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            val drawer = openDrawer()
            val list = drawer.get().show(BroadcastOrdersFragment.newInstance()).requireView()
                .findViewById<RecyclerView>(R.id.recycler_view)
            // One broadcast order is in the seed.
            waitFor { list.adapter!!.itemCount == 1 }
            // The screen goes through pause and stop and comes back, so the reload timer must work
            // after a restart.
            drawer.pause().stop().start().resume()
            // Added with the last flag true, this order goes on the broadcast list and shows up
            // only after the 45 s step.
            TestServer.server.newOrder(2, 4, 1, "CASH", true)
            clock.advanceTimeBy(45, TimeUnit.SECONDS)
            waitFor { list.adapter!!.itemCount == 2 }
        } finally {
            // The handler is cleared even on failure, so later tests get the real scheduler.
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }

    @Test
    fun ordersLoadOnTheAcceptScreenWhenTheDriverDeniesLocation() {
        // All three seed orders are declined before the screen opens.
        listOf(101, 102, 103).forEach { call("POST", "order/$it/decline", token) }
        val activity = openDrawer().get()
        val screen = activity.show(AcceptOrdersFragment())
        activity.grantRequested(ACCESS_FINE_LOCATION, grant = false)
        // Even with location denied, loading must finish and show the status message view.
        waitFor { screen.requireView().findViewById<View>(R.id.psv_tv_message).visibility == View.VISIBLE }
    }

    @Test
    fun onlyOrdersOpenToTheDriverCanBeSwipedRightOrTaken() {
        goOnline()
        val activity = openDrawer().get()
        val list = activity.list
        waitFor { list.adapter!!.itemCount == 3 }
        // Its pickup is 6 km from the driver: the server opens it to him in a minute.
        TestServer.server.newOrder(5, 8, 1, "CASH", false)
        waitFor { list.adapter!!.itemCount == 4 }

        list.swipe(0, right = true)
        // A right swipe on a row open to the driver starts AcceptOrderActivity.
        assertTrue(activity.started().contains(AcceptOrderActivity::class.java.name))
        list.swipe(3, right = true)
        list.row(3).findViewById<View>(R.id.btn_accept).performClick()
        // started() is called again here, so this check covers only what was started after the
        // previous call. Neither a right swipe nor the accept button starts AcceptOrderActivity
        // for the far order in row 3.
        assertFalse(activity.started().contains(AcceptOrderActivity::class.java.name))

        // A left swipe declines the far order, leaving the three seed orders.
        list.swipe(3, right = false)
        waitFor { list.adapter!!.itemCount == 3 }
        assertEquals(listOf(101L, 102L, 103L), OrdersInteractorImpl().activeOrders.blockingGet().map { it.orderId })
    }
}
