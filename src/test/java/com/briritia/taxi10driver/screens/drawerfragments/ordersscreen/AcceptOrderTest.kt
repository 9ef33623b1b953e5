/*
 * Tests AcceptOrderActivity against the test server, with a signed-in driver holding notification
 * and location permissions. openFromList taps accept on the first row of DrawerActivity's list and
 * builds the screen from the intent that tap started. open builds the screen from a given intent.
 * button tells the approve button from the others by its text. The tests cover the order's shown
 * fields, the distance estimate, approval leading to DetailedOrderActivity and ACCEPTED on the
 * server, and the dialog form over the list. They also cover decline, a cancel by the client, and
 * the accept and decline refusals, including the no-balance error.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordersscreen

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.TestServer
import com.briritia.taxi10driver.business.login.LoginActivityInteractor
import com.briritia.taxi10driver.business.order.OrderStatus
import com.briritia.taxi10driver.screens.detailedorderscreen.DetailedOrderActivity
import com.briritia.taxi10driver.screens.drawerfragments.DrawerActivity
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.business.OrdersInteractorImpl
import com.briritia.taxi10driver.screens.drawerfragments.ordersscreen.view.AcceptOrderDialogFragment
import com.briritia.taxi10driver.texts
import com.briritia.taxi10driver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AcceptOrderTest {

    @Before
    fun setUp() {
        TestServer.reset()
        TestServer.signIn()
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        grantLocation()
    }

    /** The accept screen the driver opens from the first row of the list. */
    private fun openFromList(drawer: ActivityController<DrawerActivity>): AcceptOrderActivity {
        val list = drawer.get().list
        waitFor { list.adapter!!.itemCount > 0 }
        list.row(0).findViewById<View>(R.id.btn_accept).performClick()
        // Drains the drawer's started activities until the AcceptOrderActivity one. The sequence
        // ends at null, and first() then throws if no such activity was started.
        val intent = generateSequence { shadowOf(drawer.get()).nextStartedActivity }
            .first { it.component?.className == AcceptOrderActivity::class.java.name }
        return open(intent)
    }

    private fun open(intent: Intent) = Robolectric.buildActivity(AcceptOrderActivity::class.java, intent).setup().get()

    /**
     * Picks, among the four action buttons, the first whose text equals or differs from
     * R.string.approve, depending on approve.
     */
    private fun AcceptOrderActivity.button(approve: Boolean): Button =
        listOf(R.id.btn_action1, R.id.btn_action2, R.id.btn_action3, R.id.btn_action4).map { findViewById<Button>(it) }
            .first { (it.text == getString(R.string.approve)) == approve }

    @Test
    fun orderIsShownItsRouteEstimatedAndApprovalOpensTheActiveOrder() {
        val accept = openFromList(openDrawer())
        val texts = accept.texts()
        // One text must look like a time and a date, e.g. 9:05 14.03.2024.
        assertTrue(texts.any { it.matches(Regex("\\d{1,2}:\\d\\d \\d\\d\\.\\d\\d\\.\\d{4}")) })
        assertTrue(texts.containsAll(listOf("проспект Независимости, 10 (2 под.)", "1 руб. 50 коп.", "Подъезд со двора")))
        assertFalse(texts.contains(accept.getString(R.string.card)))
        // Exactly one trip feature view for this order.
        assertEquals(1, accept.findViewById<ViewGroup>(R.id.trip_features_container).childCount)

        accept.findViewById<View>(R.id.imgRequestDistance).performClick()
        // The fix is sent again on every retry, so a location reaches the screen whenever it
        // starts listening.
        waitFor {
            fix(53.9006, 27.559)
            accept.findViewById<TextView>(R.id.textViewDistanceTime).text.matches(Regex("\\d+ мин\\. \\d\\d сек\\."))
        }
        assertTrue(accept.findViewById<TextView>(R.id.textViewDistance).text.matches(Regex("\\d+[.,]\\d км")))

        accept.button(approve = true).performClick()
        waitFor { accept.isFinishing }
        assertTrue(accept.started().contains(DetailedOrderActivity::class.java.name))
        // Reads the status back through the app's repository, so this checks the server's side,
        // not just the screen.
        val state = app.driverApiRepository.getOrderStatus().blockingGet()
        // Pairs are compared so that a mismatch shows both the status and the order id.
        assertEquals(OrderStatus.ACCEPTED to 101L, state.orderStatus to state.order!!.orderId)
    }

    @Test
    fun refusedAcceptAfterTheLastOrderWasCancelledLeavesTheDriverFree() {
        // Opens the first active order straight from an intent, skipping the list.
        val first = open(AcceptOrderActivity.newIntent(app, OrdersInteractorImpl().activeOrders.blockingGet().first()))
        first.button(approve = true).performClick()
        waitFor { first.isFinishing }
        // The driver cancels that order; the next one is gone by the time he takes it.
        call("POST", "order/101/cancel?reasonId=1", token)
        val next = OrdersInteractorImpl().activeOrders.blockingGet().first()
        TestServer.server.cancelByClient(next.orderId.toInt())
        val second = open(AcceptOrderActivity.newIntent(app, next))
        second.button(approve = true).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Заказ уже недоступен" }
        // The refused accept leaves no order bound to the driver.
        assertEquals(OrderStatus.IDLE, OrdersInteractorImpl().currentOrderStatus)
    }

    @Test
    fun acceptDialogOpensOverTheList() {
        val dialog = AcceptOrderDialogFragment.newInstance(OrdersInteractorImpl().activeOrders.blockingGet().first())
        dialog.show(openDrawer().get().supportFragmentManager, null)
        waitFor { dialog.dialog?.isShowing == true }
    }

    @Test
    fun declineAndACancelByTheClientCloseTheScreen() {
        val drawer = openDrawer()
        var accept = openFromList(drawer)
        // The drawer is paused and stopped while the accept screen is on top, as it would be on a
        // device.
        drawer.pause().stop()
        accept.button(approve = false).performClick()
        waitFor { accept.isFinishing }
        drawer.start().resume()
        // On resume the list reloads, and the declined order 101 is gone, leaving two rows.
        waitFor { drawer.get().list.adapter!!.itemCount == 2 }
        assertEquals(listOf(102L, 103L), OrdersInteractorImpl().activeOrders.blockingGet().map { it.orderId })
        // The drawer is destroyed before the second part uses a fresh accept screen.
        drawer.pause().stop().destroy()

        accept = open(AcceptOrderActivity.newIntent(app, OrdersInteractorImpl().activeOrders.blockingGet().first()))
        // The order became this driver's on the server (its reply was lost), then the client cancels it.
        call("POST", "order/102/accept_order?orderOnOrder=false", token)
        // Waits for the app's socket, so the client's cancel below is pushed to the app.
        socketConnected()
        TestServer.server.cancelByClient(102)
        // dialogWith waits for the showing dialog with the cancel text. Its positive button closes
        // the accept screen.
        dialogWith(accept.getString(R.string.order_cancelled_by_client)).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { accept.isFinishing }
    }

    @Test
    fun refusedAcceptOrDeclineSaysWhyAndTheDriverCanGoBack() {
        val accept = open(AcceptOrderActivity.newIntent(app, OrdersInteractorImpl().activeOrders.blockingGet().first()))
        // The client gives the order up while the driver (offline, so not told) looks at it.
        TestServer.server.cancelByClient(101)
        accept.button(approve = true).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Заказ уже недоступен" }
        // Declining the same cancelled order is refused too, with its own toast.
        accept.button(approve = false).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Заказ уже не выполняется" }
        assertFalse(accept.isFinishing)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Neither refusal started another screen.
        assertTrue(accept.started().isEmpty())
        accept.onBackPressed()
        assertTrue(accept.isFinishing)

        // Signs in as a second driver, for whom the server refuses approval with the no-balance
        // error.
        LoginActivityInteractor().login("375447654321", "222222").blockingAwait()
        val second = open(AcceptOrderActivity.newIntent(app, OrdersInteractorImpl().activeOrders.blockingGet().first()))
        second.button(approve = true).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == second.getString(R.string.no_balance_error) }
        assertFalse(second.isFinishing)
    }
}
