/*
 * Checks the order screen's client and trip tabs for an order the driver has reached. The first
 * test reads the client's details and avatar, follows the call button through the CALL_PHONE
 * request to the dial intent, and then checks the trip's addresses, payment icon, route figures,
 * taximeter and wait button before and after boarding. The second test takes the trip timer from
 * the order info presenter and checks that it no longer ticks once the screen is destroyed.
 */
package com.briritia.taxi10driver.screens.detailedorderscreen

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.business.order.OrderStatus
import com.briritia.taxi10driver.repositories.orders.models.PaymentType
import com.briritia.taxi10driver.screens.detailedorderscreen.orderinfo.OrderInfoFragment
import com.briritia.taxi10driver.texts
import com.briritia.taxi10driver.waitFor
import com.google.android.gms.maps.model.LatLng
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ClientAndTripTabsTest {

    @Test
    fun theTabsShowTheClientAndTheTripAndTheCallButtonDials() {
        // The server is reset and the seed driver signed in, with the socket connected.
        signedIn()
        val order = idleOrder(101)
        // At ARRIVED the screen's next action is boarding.
        serverOrder(101, OrderStatus.ARRIVED)
        val activity = openOrder(order)
        activity.waitForAction(R.string.board)

        // The client tab.
        assertTrue(activity.texts().containsAll(listOf("Анна Ковалёва", "375336541122", "Подъезд со двора")))
        // Exactly one trip feature view is expected for order 101.
        assertEquals(1, activity.findViewById<ViewGroup>(R.id.trip_features_container).childCount)
        val avatar = activity.findViewById<ImageView>(R.id.image_client_avatar_detailed_order_activity)
        // Picasso hands its pictures over in batches 200 ms apart on the app's clock: the stand-in's 64 px square.
        waitFor { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); (avatar.drawable as? BitmapDrawable)?.bitmap?.width == 64 }
        activity.click(R.id.buttonCall)
        // The call button first asks for CALL_PHONE alone; the test grants it on the shadow
        // application and feeds the grant back to the activity as the system would.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CALL_PHONE), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Once permission is granted, the activity must start a call intent.
        val call = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        // The tab shows the number without a plus, but the call is dialled with one; scheme and
        // scheme-specific part are joined so the whole URI text is compared.
        assertEquals("tel:+375336541122", "${call.data!!.scheme}:${call.data!!.schemeSpecificPart}")

        // The trip tab: addresses, payment, then distance and time of the route, the taximeter and the wait button.
        assertTrue(activity.text(R.id.textViewFrom).contains("проспект Независимости, 10"))
        // Before boarding, the destination line is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.textViewTo).visibility)
        // The payment icon is compared by the resource id it was created from, which must be the
        // cash type's icon.
        assertEquals(PaymentType.CASH.iconRes, shadowOf(activity.findViewById<ImageView>(R.id.tvPaymentType).drawable).createdFromResId)
        // Before the trip starts, the distance shows dashes instead of a figure.
        assertEquals("-- --", activity.text(R.id.tripDistanceText))

        val map = activity.map()
        // A driver position at the pickup (53.8975, 27.5505) is sent with each check until the map
        // shows a marker there.
        waitFor { fix(53.8975, 27.5505); map.markers.any { near(it.position, LatLng(53.8975, 27.5505)) } }
        // Boarding starts the trip; the time, distance and destination are read only after that.
        activity.click(R.id.fab_order_action_detailed_order_activity)
        // The time is awaited first, and the distance, destination and taximeter are read once it
        // reads "2".
        waitFor { activity.text(R.id.tripTimeText) == "2" }
        assertEquals("1", activity.text(R.id.tripDistanceText))
        assertTrue(activity.text(R.id.textViewTo).contains("проспект Победителей, 4"))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.taximeterlayout).visibility)

        activity.click(R.id.waitButton)
        // The wait button's label switches to the off string once waiting is on.
        waitFor { activity.text(R.id.waitButton) == activity.getString(R.string.off) }
    }

    @Test
    fun theTripTimerStopsWhenTheScreenCloses() {
        signedIn()
        val order = idleOrder(101)
        serverOrder(101, OrderStatus.ARRIVED)
        // Built here instead of with openOrder so the controller is kept for driving the lifecycle
        // afterwards.
        val controller = Robolectric.buildActivity(DetailedOrderActivity::class.java, DetailedOrderActivity.newIntent(app, order)).setup()
        val activity = controller.get()
        activity.waitForAction(R.string.board)
        activity.click(R.id.fab_order_action_detailed_order_activity)
        activity.waitForAction(R.string.ended)
        // The timer is taken from the order info presenter while the trip runs, and it must be the
        // only OrderInfoFragment.
        val timer = activity.supportFragmentManager.fragments.filterIsInstance<OrderInfoFragment>().single().presenter.timer

        activity.click(R.id.fab_order_action_detailed_order_activity)
        // A position at the drop-off is sent with each check until the screen finishes.
        waitFor { fix(53.9087, 27.5484); activity.isFinishing }
        // The screen is taken through pause, stop and destroy, as the system does when it closes.
        controller.pause().stop().destroy()
        var ticks = 0
        // The callback is swapped in only after destroy, so any tick counted comes from a timer
        // still scheduled.
        timer.timerUpdateCallback = { ticks++ }
        // A full second of main-looper time must pass with no tick.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(0, ticks)
    }
}
